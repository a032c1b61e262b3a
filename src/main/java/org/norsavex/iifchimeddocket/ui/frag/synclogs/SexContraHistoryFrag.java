/*
 * Provides SyncLogsFrag's adapter. The base class opens a database connection, calls getAdapter
 * once during onCreateView, then closes that connection.
 */
package org.norsavex.iifchimeddocket.ui.frag.synclogs;

import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;

import org.norsavex.iifchimeddocket.adapter.SexContraHisLogsAdapter;
import org.norsavex.iifchimeddocket.dao.SexContraHistoryDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;

/**
 * Sync report page: the sexual and contraceptive history records not yet uploaded.
 */
public class SexContraHistoryFrag extends SyncLogsFrag {

    @Override
    protected RecyclerView.Adapter<?> getAdapter(SQLiteDatabase db) throws DAOException {
        // Reading happens now, while the connection is open. A DAOException propagates to the
        // base, which prints it and leaves the list without an adapter.
        return new SexContraHisLogsAdapter(getActivity(), new SexContraHistoryDAO(getActivity(), db).findAllUnuploaded());
    }
}
