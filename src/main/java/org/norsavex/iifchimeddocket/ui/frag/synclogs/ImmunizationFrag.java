/*
 * Provides SyncLogsFrag's adapter. The base opens a database connection, calls getAdapter with it
 * in onCreateView and closes it after.
 */
package org.norsavex.iifchimeddocket.ui.frag.synclogs;

import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;

import org.norsavex.iifchimeddocket.adapter.ImmunizationLogsAdapter;
import org.norsavex.iifchimeddocket.dao.ImmunizationDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;

/**
 * Sync report page: the immunization records not yet uploaded.
 */
public class ImmunizationFrag extends SyncLogsFrag {

    @Override
    protected RecyclerView.Adapter<?> getAdapter(SQLiteDatabase db) throws DAOException {
        // The query completes inside this call, before the close. A thrown DAOException leaves the
        // recycler view with no adapter and no rows.
        return new ImmunizationLogsAdapter(getActivity(), new ImmunizationDAO(getActivity(), db).findAllUnuploaded());
    }
}
