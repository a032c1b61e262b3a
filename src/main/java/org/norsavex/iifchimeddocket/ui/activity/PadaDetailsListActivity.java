/*
 * Lists pada detail records in a RecyclerView and opens the detail screen for a tapped item.
 * onCreate opens a writable database, builds the DAOs, resolves the user id, and calls initViews
 * to prepare the toolbar and list. The list is filled in onResume by showAllRecipients, so it is
 * rebuilt each time the screen comes back to the front. The adapter receives the household and
 * member DAOs, the user id, and this activity as both click listeners. A tap passes the record's
 * id to PadaDetailsActivity under that activity's ID key.
 */
package org.norsavex.iifchimeddocket.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.adapter.PadaDetailsAdapter;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.dao.PadaDAO;
import org.norsavex.iifchimeddocket.dao.PadaDetailsDAO;
import org.norsavex.iifchimeddocket.listener.RecyclerViewClickListener;
import org.norsavex.iifchimeddocket.listener.ViewClickListener;
import org.norsavex.iifchimeddocket.pojo.Pada;
import org.norsavex.iifchimeddocket.pojo.PadaDetails;

public class PadaDetailsListActivity extends BaseActivity implements ViewClickListener, RecyclerViewClickListener {

    private Toolbar toolbar;
    private RecyclerView recyclerView;

    private SQLiteDatabase db;
    private PadaDetailsDAO padaDetailsDAO;
    private HouseholdDetailsDAO householdDetailsDAO;
    private MemberDetailsDAO memberDetailsDAO;

    private PadaDetailsAdapter padaDetailsAdapter;
    private boolean isAlive;
    private Long userId;

    private TextView lblTotalHousehold;
    private TextView lblTotalNOM;
    private TextView lblEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pada_details_list);

        db = new DatabaseHelper(this).getWritableDatabase();

        padaDetailsDAO = new PadaDetailsDAO(this, db);
        householdDetailsDAO = new HouseholdDetailsDAO(this, db);
        memberDetailsDAO = new MemberDetailsDAO(this, db);

        // The settings value wins; -1 there means unset, so the app-level id is used.
        userId = getApp().getSettings().getCHIUserId();
        if (userId == -1) {
            userId = getApp().getCHIUserId();
        }

        initViews();
    }

    public void initViews() {

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.getSupportActionBar().setTitle(R.string.title_pada_list);

        lblTotalHousehold = findViewById(R.id.lblTotalHousehold);
        lblTotalNOM = findViewById(R.id.lblTotalNOM);

        recyclerView = findViewById(R.id.recyclerView);
        lblEmptyView = findViewById(R.id.lblEmptyView);

        // A LinearLayoutManager gives a vertical list; setHasFixedSize lets RecyclerView skip a
        // full relayout when items change.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void onStart() {
        super.onStart();
        isAlive = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here instead of in onCreate picks up changes made while another screen was in
        // front.
        showAllRecipients();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isAlive = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    @Override
    public void onViewClicked(int id, Object data) {

    }

    public void showAllRecipients() {
        if (padaDetailsDAO != null) {
            // The arguments select rows whose padamasterid is in the pada table and whose isdelete
            // is 0, sorted by padaname. findAllByFieldIn takes the ids as a comma-separated list.
            StringBuilder padaMasterIds = new StringBuilder();
            // Each id is followed by a comma, so padas with ids 4 and 9 give "4,9,"; with no padas
            // the string is empty.
            for (Pada pada : new PadaDAO(this, db).findAll()) {
                padaMasterIds.append(pada.getPadaMasterId()).append(",");
            }
            List<PadaDetails> list = padaDetailsDAO.findAllByFieldIn("padamasterid",
                    padaMasterIds.toString(),
                    "isdelete", String.valueOf(0),
                    "order by padaname");
            // With no rows, the empty-state label is shown and the list hidden; otherwise a new
            // adapter replaces the old one on each resume and the visibilities are swapped back.
            if (list.isEmpty()) {
                lblEmptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                // This activity is passed twice, once as the ViewClickListener and once as the
                // RecyclerViewClickListener.
                padaDetailsAdapter = new PadaDetailsAdapter(this, userId, list,
                        householdDetailsDAO, memberDetailsDAO, this, this);
                recyclerView.setAdapter(padaDetailsAdapter);
                lblEmptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onListItemClicked(Object data) {

        // The adapter must supply a PadaDetails here, or the cast throws ClassCastException.
        PadaDetails padaDetails = (PadaDetails) data;
        Bundle args = new Bundle();
        args.putLong(PadaDetailsActivity.ID, padaDetails.getId());

        gotoScreen(this, PadaDetailsActivity.class, args);
    }

    @Override
    public void onListItemLongClicked(Object data) {

    }

    /**
     * Copies args into the intent's extras, so the target activity reads them through
     * getIntent().getExtras().
     */
    public void gotoScreen(Context context, Class<?> activityName, Bundle args) {
        Intent intent = new Intent(context, activityName);
        intent.putExtras(args);
        startActivity(intent);
    }


}
