/*
 * Supplies the sync report page with the common symptom rows that CommonSymptomsDAO returns as
 * unuploaded.
 */
package org.norsavex.iifchimeddocket.ui.frag.synclogs;

import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;

import org.norsavex.iifchimeddocket.adapter.CommonSymLogsAdapter;
import org.norsavex.iifchimeddocket.dao.CommonSymptomsDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;

/**
 * Sync report page: the common symptoms records not yet uploaded.
 */
public class CommonSymptomsFrag extends SyncLogsFrag {

    /**
     * Uses the caller's database handle; a DAOException is not caught here and goes to the caller.
     */
    @Override
    protected RecyclerView.Adapter<?> getAdapter(SQLiteDatabase db) throws DAOException {
        return new CommonSymLogsAdapter(getActivity(), new CommonSymptomsDAO(getActivity(), db).findAllUnuploaded());
    }
}
