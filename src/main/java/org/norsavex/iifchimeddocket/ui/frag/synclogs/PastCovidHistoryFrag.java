/*
 * Gives SyncLogsFrag its adapter. The base opens the database, calls getAdapter once while
 * building the view, and then closes the connection.
 */
package org.norsavex.iifchimeddocket.ui.frag.synclogs;

import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;

import org.norsavex.iifchimeddocket.adapter.PastCovidHisLogsAdapter;
import org.norsavex.iifchimeddocket.dao.PastCovidHistoryDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;

/**
 * Sync report page: the past COVID history records not yet uploaded.
 */
public class PastCovidHistoryFrag extends SyncLogsFrag {

    @Override
    protected RecyclerView.Adapter<?> getAdapter(SQLiteDatabase db) throws DAOException {
        // The rows must be read here, since the connection is closed right after. A DAOException
        // leaves the page with no adapter and no rows.
        return new PastCovidHisLogsAdapter(getActivity(), new PastCovidHistoryDAO(getActivity(), db).findAllUnuploaded());
    }
}
