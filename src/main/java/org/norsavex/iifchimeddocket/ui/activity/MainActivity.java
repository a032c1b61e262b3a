/*
 * Serves as the menu screen. onCreate makes this activity the click listener for seven buttons,
 * and onClick maps the tapped view's id either to a new screen or to a start of AutoSyncService.
 * The two sync buttons share one branch and differ only in the boolean extra the service receives.
 */
package org.norsavex.iifchimeddocket.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.norsavex.iifchimeddocket.AttributeSet;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.service.AutoSyncService;

/**
 * The home screen after sign-in: a button for each section and the two syncs, the data sync and
 * the image sync. AutoSyncService shows its own message when a sync ends.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnTodaysWork).setOnClickListener(this);
        findViewById(R.id.btnSync).setOnClickListener(this);
        findViewById(R.id.btnSyncImg).setOnClickListener(this);
        findViewById(R.id.btnPadaList).setOnClickListener(this);
        findViewById(R.id.btnHouseholdList).setOnClickListener(this);
        findViewById(R.id.btnDailyReports).setOnClickListener(this);
        findViewById(R.id.btnSyncReport).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids are compared in an if-else chain; a view id that matches none of the branches does
        // nothing.
        int id = v.getId();
        if (id == R.id.btnTodaysWork) {
            startActivity(new Intent(this, TodaysWorkActivity.class));
        } else if (id == R.id.btnSync || id == R.id.btnSyncImg) {
            Intent intent = new Intent(this, AutoSyncService.class);
            // True only for the image sync button, so the data sync button sends false.
            intent.putExtra(AttributeSet.Constants.SYNC_IMG, id == R.id.btnSyncImg);
            startService(intent);
            // startService returns at once, so this toast marks the start of the sync, not its
            // end.
            shortToast(getString(R.string.sync_in_progress_msg));
        } else if (id == R.id.btnPadaList) {
            startActivity(new Intent(this, PadaDetailsListActivity.class));
        } else if (id == R.id.btnHouseholdList) {
            startActivity(new Intent(this, HouseholdListActivity.class));
        } else if (id == R.id.btnDailyReports) {
            startActivity(new Intent(this, DailyReportsActivity.class));
        } else if (id == R.id.btnSyncReport) {
            startActivity(new Intent(this, SyncReport.class));
        }
    }
}
