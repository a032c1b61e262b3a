/*
 * Provides the adapter for SyncLogsFrag's page. The base class opens the database, calls
 * getAdapter from onCreateView and closes it afterwards.
 */
package org.norsavex.iifchimeddocket.ui.frag.synclogs;

import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;

import org.norsavex.iifchimeddocket.adapter.NutriSupEligLogsAdapter;
import org.norsavex.iifchimeddocket.dao.NutriSupEligibilityDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;

/**
 * Sync report page: the nutritional supplement eligibility records not yet uploaded.
 */
public class NutriSupEligibilityFrag extends SyncLogsFrag {

    @Override
    protected RecyclerView.Adapter<?> getAdapter(SQLiteDatabase db) throws DAOException {
        // The rows are read during this call, before the base closes the connection. A
        // DAOException is printed by the base, and the list stays empty.
        return new NutriSupEligLogsAdapter(getActivity(), new NutriSupEligibilityDAO(getActivity(), db).findAllUnuploaded());
    }
}
