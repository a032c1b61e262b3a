/*
 * Supplies the sync report page with the current health problem rows that CurrentHealthProblemDAO
 * returns as unuploaded.
 */
package org.norsavex.iifchimeddocket.ui.frag.synclogs;

import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;

import org.norsavex.iifchimeddocket.adapter.CurrHealthPrblmLogsAdapter;
import org.norsavex.iifchimeddocket.dao.CurrentHealthProblemDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;

/**
 * Sync report page: the current health problem records not yet uploaded.
 */
public class CurrentHealthProblemFrag extends SyncLogsFrag {

    /**
     * Reads through the database handle passed in; a DAOException is not caught here and goes to
     * the caller.
     */
    @Override
    protected RecyclerView.Adapter<?> getAdapter(SQLiteDatabase db) throws DAOException {
        return new CurrHealthPrblmLogsAdapter(getActivity(), new CurrentHealthProblemDAO(getActivity(), db).findAllUnuploaded());
    }
}
