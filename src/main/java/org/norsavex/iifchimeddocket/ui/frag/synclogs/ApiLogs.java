package org.norsavex.iifchimeddocket.ui.frag.synclogs;

import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;

import org.norsavex.iifchimeddocket.adapter.LogsAdapter;
import org.norsavex.iifchimeddocket.dao.LogsDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;

/**
 * Sync report page: the result of each task of the last sync, as AutoSyncService logs it.
 */
public class ApiLogs extends SyncLogsFrag {

    @Override
    protected RecyclerView.Adapter<?> getAdapter(SQLiteDatabase db) throws DAOException {
        return new LogsAdapter(getActivity(), new LogsDAO(getActivity(), db).findAll(), null);
    }
}
