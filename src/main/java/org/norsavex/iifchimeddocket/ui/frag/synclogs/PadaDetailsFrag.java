/*
 * Fills SyncLogsFrag's page. The base class opens a connection, calls getAdapter with it during
 * onCreateView and closes it after.
 */
package org.norsavex.iifchimeddocket.ui.frag.synclogs;

import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;

import org.norsavex.iifchimeddocket.adapter.PadaDetailsLogsAdapter;
import org.norsavex.iifchimeddocket.dao.PadaDetailsDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;

/**
 * Sync report page: the pada details records not yet uploaded.
 */
public class PadaDetailsFrag extends SyncLogsFrag {

    @Override
    protected RecyclerView.Adapter<?> getAdapter(SQLiteDatabase db) throws DAOException {
        // The query finishes within this call, before the close. On DAOException the base prints
        // the error and the list shows nothing.
        return new PadaDetailsLogsAdapter(getActivity(), new PadaDetailsDAO(getActivity(), db).findAllUnuploaded());
    }
}
