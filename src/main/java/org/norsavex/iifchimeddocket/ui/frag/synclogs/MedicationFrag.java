/*
 * Fills SyncLogsFrag's page. The base opens the database, passes it to getAdapter once per
 * onCreateView and then closes it.
 */
package org.norsavex.iifchimeddocket.ui.frag.synclogs;

import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;

import org.norsavex.iifchimeddocket.adapter.MedicationLogsAdapter;
import org.norsavex.iifchimeddocket.dao.MedicationDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;

/**
 * Sync report page: the medication records not yet uploaded.
 */
public class MedicationFrag extends SyncLogsFrag {

    @Override
    protected RecyclerView.Adapter<?> getAdapter(SQLiteDatabase db) throws DAOException {
        // The DAO reads its rows while the connection is open. A DAOException propagates to the
        // base, which prints it and shows an empty list.
        return new MedicationLogsAdapter(getActivity(), new MedicationDAO(getActivity(), db).findAllUnuploaded());
    }
}
