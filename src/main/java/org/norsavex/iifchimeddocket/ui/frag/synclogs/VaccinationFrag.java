/*
 * Fills SyncLogsFrag's list. The base opens a connection, passes it to getAdapter once in
 * onCreateView, then closes it.
 */
package org.norsavex.iifchimeddocket.ui.frag.synclogs;

import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;

import org.norsavex.iifchimeddocket.adapter.VaccinationLogsAdapter;
import org.norsavex.iifchimeddocket.dao.VaccinationDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;

/**
 * Sync report page: the vaccination records not yet uploaded.
 */
public class VaccinationFrag extends SyncLogsFrag {

    @Override
    protected RecyclerView.Adapter<?> getAdapter(SQLiteDatabase db) throws DAOException {
        // The rows are fetched while the connection is still open. On DAOException the base prints
        // it and the page lists nothing.
        return new VaccinationLogsAdapter(getActivity(), new VaccinationDAO(getActivity(), db).findAllUnuploaded());
    }
}
