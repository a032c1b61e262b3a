/*
 * Supplies SyncLogsFrag's list. The base opens the database, calls getAdapter in onCreateView and
 * closes it after.
 */
package org.norsavex.iifchimeddocket.ui.frag.synclogs;

import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;

import org.norsavex.iifchimeddocket.adapter.SF36LogsAdapter;
import org.norsavex.iifchimeddocket.dao.SF36DAO;
import org.norsavex.iifchimeddocket.dao.DAOException;

/**
 * Sync report page: the SF-36 records not yet uploaded.
 */
public class SF36Frag extends SyncLogsFrag {

    @Override
    protected RecyclerView.Adapter<?> getAdapter(SQLiteDatabase db) throws DAOException {
        // The DAO reads its rows before the close. If it throws DAOException, the base sets no
        // adapter and the page stays empty.
        return new SF36LogsAdapter(getActivity(), new SF36DAO(getActivity(), db).findAllUnuploaded());
    }
}
