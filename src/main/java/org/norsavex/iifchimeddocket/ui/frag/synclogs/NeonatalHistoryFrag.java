/*
 * Gives SyncLogsFrag its adapter. The base opens a connection, calls getAdapter once while
 * building the view, then closes the connection.
 */
package org.norsavex.iifchimeddocket.ui.frag.synclogs;

import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;

import org.norsavex.iifchimeddocket.adapter.NeonatalHisLogsAdapter;
import org.norsavex.iifchimeddocket.dao.NeonatalHistoryDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;

/**
 * Sync report page: the neonatal history records not yet uploaded.
 */
public class NeonatalHistoryFrag extends SyncLogsFrag {

    @Override
    protected RecyclerView.Adapter<?> getAdapter(SQLiteDatabase db) throws DAOException {
        // The rows are fetched now, inside the open connection. If the DAO throws DAOException,
        // the base leaves the list without any adapter.
        return new NeonatalHisLogsAdapter(getActivity(), new NeonatalHistoryDAO(getActivity(), db).findAllUnuploaded());
    }
}
