/*
 * Supplies SyncLogsFrag's list. The base opens the database, calls getAdapter from onCreateView
 * and closes the connection afterwards.
 */
package org.norsavex.iifchimeddocket.ui.frag.synclogs;

import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;

import org.norsavex.iifchimeddocket.adapter.HouseHoldDetailLogsAdapter;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;

/**
 * Sync report page: the household details records not yet uploaded.
 */
public class HouseholdDetailsFrag extends SyncLogsFrag {

    @Override
    protected RecyclerView.Adapter<?> getAdapter(SQLiteDatabase db) throws DAOException {
        // The rows are read now, while the connection is still open. If a DAOException is thrown,
        // no adapter is set and the page stays blank.
        return new HouseHoldDetailLogsAdapter(getActivity(), new HouseholdDetailsDAO(getActivity(), db).findAllUnuploaded());
    }
}
