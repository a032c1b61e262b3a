/*
 * Supplies the sync report page with the development status rows that DevelopmentStatusDAO returns
 * as unuploaded.
 */
package org.norsavex.iifchimeddocket.ui.frag.synclogs;

import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;

import org.norsavex.iifchimeddocket.adapter.DevelopmentStatusLogAdapter;
import org.norsavex.iifchimeddocket.dao.DevelopmentStatusDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;

/**
 * Sync report page: the development status records not yet uploaded.
 */
public class DevelopmentStatusFrag extends SyncLogsFrag {

    /**
     * Reads through the database handle passed in; a DAOException is not caught here and goes to
     * the caller.
     */
    @Override
    protected RecyclerView.Adapter<?> getAdapter(SQLiteDatabase db) throws DAOException {
        return new DevelopmentStatusLogAdapter(getActivity(), new DevelopmentStatusDAO(getActivity(), db).findAllUnuploaded());
    }
}
