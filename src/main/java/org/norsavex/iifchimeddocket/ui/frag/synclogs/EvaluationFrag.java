/*
 * Supplies the sync report page with the evaluation rows that EvaluationDAO returns as unuploaded.
 */
package org.norsavex.iifchimeddocket.ui.frag.synclogs;

import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;

import org.norsavex.iifchimeddocket.adapter.EvaluationLogsAdapter;
import org.norsavex.iifchimeddocket.dao.EvaluationDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;

/**
 * Sync report page: the evaluation records not yet uploaded.
 */
public class EvaluationFrag extends SyncLogsFrag {

    /**
     * Uses the caller's database handle; a DAOException is not caught here and passes to the
     * caller.
     */
    @Override
    protected RecyclerView.Adapter<?> getAdapter(SQLiteDatabase db) throws DAOException {
        return new EvaluationLogsAdapter(getActivity(), new EvaluationDAO(getActivity(), db).findAllUnuploaded());
    }
}
