/*
 * Hands SyncLogsFrag the adapter for its page. The base class owns the database connection and
 * closes it once getAdapter returns.
 */
package org.norsavex.iifchimeddocket.ui.frag.synclogs;

import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;

import org.norsavex.iifchimeddocket.adapter.HouseHoldLockedLogsAdapter;
import org.norsavex.iifchimeddocket.dao.HouseholdLockedDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;

/**
 * Sync report page: the locked household records not yet uploaded.
 */
public class HouseholdLockedFrag extends SyncLogsFrag {

    @Override
    protected RecyclerView.Adapter<?> getAdapter(SQLiteDatabase db) throws DAOException {
        // findAllUnuploaded must finish reading here, since the connection closes next. On a
        // DAOException the base only prints it and sets no adapter.
        return new HouseHoldLockedLogsAdapter(getActivity(), new HouseholdLockedDAO(getActivity(), db).findAllUnuploaded());
    }
}
