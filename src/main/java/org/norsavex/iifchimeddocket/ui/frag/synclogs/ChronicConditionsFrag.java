/*
 * Supplies the sync report page with the chronic condition rows that ChronicConditionsDAO returns
 * as unuploaded.
 */
package org.norsavex.iifchimeddocket.ui.frag.synclogs;

import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;

import org.norsavex.iifchimeddocket.adapter.ChronicCondLogsAdapter;
import org.norsavex.iifchimeddocket.dao.ChronicConditionsDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;

/**
 * Sync report page: the chronic conditions records not yet uploaded.
 */
public class ChronicConditionsFrag extends SyncLogsFrag {

    /**
     * Reads through the database handle passed in; a DAOException is not caught here and goes to
     * the caller.
     */
    @Override
    protected RecyclerView.Adapter<?> getAdapter(SQLiteDatabase db) throws DAOException {
        return new ChronicCondLogsAdapter(getActivity(), new ChronicConditionsDAO(getActivity(), db).findAllUnuploaded());
    }
}
