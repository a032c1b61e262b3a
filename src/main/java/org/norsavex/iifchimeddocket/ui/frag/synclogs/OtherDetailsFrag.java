/*
 * Supplies SyncLogsFrag's list. The base opens the database, hands it to getAdapter once in
 * onCreateView, then closes the connection.
 */
package org.norsavex.iifchimeddocket.ui.frag.synclogs;

import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;

import org.norsavex.iifchimeddocket.adapter.OtherDetailsLogsAdapter;
import org.norsavex.iifchimeddocket.dao.OtherDetailsDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;

/**
 * Sync report page: the other details records not yet uploaded.
 */
public class OtherDetailsFrag extends SyncLogsFrag {

    @Override
    protected RecyclerView.Adapter<?> getAdapter(SQLiteDatabase db) throws DAOException {
        // findAllUnuploaded runs here while the connection is open. A DAOException makes the base
        // skip setAdapter, so no rows appear.
        return new OtherDetailsLogsAdapter(getActivity(), new OtherDetailsDAO(getActivity(), db).findAllUnuploaded());
    }
}
