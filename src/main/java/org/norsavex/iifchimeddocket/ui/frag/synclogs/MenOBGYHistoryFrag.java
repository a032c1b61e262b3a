/*
 * Supplies SyncLogsFrag's list. The base class opens the database, calls getAdapter during
 * onCreateView, and closes the connection straight after.
 */
package org.norsavex.iifchimeddocket.ui.frag.synclogs;

import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;

import org.norsavex.iifchimeddocket.adapter.MenOBGYHisLogsAdapter;
import org.norsavex.iifchimeddocket.dao.MenOBGYHistoryDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;

/**
 * Sync report page: the menstrual and OBGY history records not yet uploaded.
 */
public class MenOBGYHistoryFrag extends SyncLogsFrag {

    @Override
    protected RecyclerView.Adapter<?> getAdapter(SQLiteDatabase db) throws DAOException {
        // Reading must finish here because the connection is closed next. A DAOException means the
        // base sets no adapter and nothing is listed.
        return new MenOBGYHisLogsAdapter(getActivity(), new MenOBGYHistoryDAO(getActivity(), db).findAllUnuploaded());
    }
}
