/*
 * Gives SyncLogsFrag the adapter for its page. The base opens the database, calls getAdapter from
 * onCreateView and closes it right after.
 */
package org.norsavex.iifchimeddocket.ui.frag.synclogs;

import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;

import org.norsavex.iifchimeddocket.adapter.UnCommonSymLogsAdapter;
import org.norsavex.iifchimeddocket.dao.UncommonSymptomsDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;

/**
 * Sync report page: the uncommon symptoms records not yet uploaded.
 */
public class UncommonSymptomsFrag extends SyncLogsFrag {

    @Override
    protected RecyclerView.Adapter<?> getAdapter(SQLiteDatabase db) throws DAOException {
        // The query completes inside this call, before the close. A DAOException means no adapter
        // is set, so no rows show.
        return new UnCommonSymLogsAdapter(getActivity(), new UncommonSymptomsDAO(getActivity(), db).findAllUnuploaded());
    }
}
