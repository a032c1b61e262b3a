/*
 * Supplies the sync report page with the access to health care rows that AccessToHealthCareDAO
 * returns as unuploaded.
 */
package org.norsavex.iifchimeddocket.ui.frag.synclogs;

import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;

import org.norsavex.iifchimeddocket.adapter.AccessToHealthCareLogAdapter;
import org.norsavex.iifchimeddocket.dao.AccessToHealthCareDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;

/**
 * Sync report page: the access to health care records not yet uploaded.
 */
public class AccessToHealthCareFrag extends SyncLogsFrag {

    /**
     * Reads through the database handle passed in; a DAOException is not caught here and goes to
     * the caller.
     */
    @Override
    protected RecyclerView.Adapter<?> getAdapter(SQLiteDatabase db) throws DAOException {
        return new AccessToHealthCareLogAdapter(getActivity(), new AccessToHealthCareDAO(getActivity(), db).findAllUnuploaded());
    }
}
