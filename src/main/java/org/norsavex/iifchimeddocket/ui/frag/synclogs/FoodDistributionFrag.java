/*
 * Gives SyncLogsFrag its adapter. The base class opens the database, calls getAdapter once in
 * onCreateView, then closes the connection.
 */
package org.norsavex.iifchimeddocket.ui.frag.synclogs;

import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;

import org.norsavex.iifchimeddocket.adapter.FoodDisLogsAdapter;
import org.norsavex.iifchimeddocket.dao.FoodDistributionDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;

/**
 * Sync report page: the food distribution records not yet uploaded.
 */
public class FoodDistributionFrag extends SyncLogsFrag {

    @Override
    protected RecyclerView.Adapter<?> getAdapter(SQLiteDatabase db) throws DAOException {
        // The query runs here, before the base closes the connection. A DAOException skips
        // setAdapter, so the list stays empty.
        return new FoodDisLogsAdapter(getActivity(), new FoodDistributionDAO(getActivity(), db).findAllUnuploaded());
    }
}
