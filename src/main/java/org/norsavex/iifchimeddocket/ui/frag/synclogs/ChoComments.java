/*
 * Supplies the sync report page with the CHO comment rows that CHOCommentsDAO returns as
 * unuploaded.
 */
package org.norsavex.iifchimeddocket.ui.frag.synclogs;

import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;

import org.norsavex.iifchimeddocket.adapter.ChoCommentsLogsAdapter;
import org.norsavex.iifchimeddocket.dao.CHOCommentsDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;

/**
 * Sync report page: the CHO comments not yet uploaded.
 */
public class ChoComments extends SyncLogsFrag {

    /**
     * Uses the caller's database handle; a DAOException is not caught here and passes to the
     * caller.
     */
    @Override
    protected RecyclerView.Adapter<?> getAdapter(SQLiteDatabase db) throws DAOException {
        return new ChoCommentsLogsAdapter(getActivity(), new CHOCommentsDAO(getActivity(), db).findAllUnuploaded());
    }
}
