package org.norsavex.iifchimeddocket.ui.frag.synclogs;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.ui.frag.BaseFrag;

/**
 * One page of the sync report: a list of the rows that getAdapter reads from the app database
 * when the page is shown.
 */
public abstract class SyncLogsFrag extends BaseFrag {

    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_sync_logs, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The rows are read once into the adapter's list, so the connection is closed right after.
        SQLiteDatabase db = new DatabaseHelper(getActivity()).getWritableDatabase();
        try {
            recyclerView.setAdapter(getAdapter(db));
        } catch (DAOException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return view;
    }

    protected abstract RecyclerView.Adapter<?> getAdapter(SQLiteDatabase db) throws DAOException;
}
