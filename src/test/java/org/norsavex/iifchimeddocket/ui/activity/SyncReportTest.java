/*
 * Walks the sync report screen opened from the home screen. Page 0 lists stored log entries, and
 * later pages each list one table's records still marked fresh. The helpers find a page's fragment
 * by the tag "f" plus its position, the tag ViewPager2's FragmentStateAdapter gives the fragments
 * it adds. A page must therefore have been shown before it can be read.
 */
package org.norsavex.iifchimeddocket.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.IIFCHIMedDocketApplication;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.LogsDAO;
import org.norsavex.iifchimeddocket.dao.PadaDetailsDAO;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.LogsModel;
import org.norsavex.iifchimeddocket.pojo.PadaDetails;

@RunWith(RobolectricTestRunner.class)
public class SyncReportTest {

    /**
     * Throws NullPointerException if the page has not been created or the row has not been laid
     * out.
     */
    private static String rowText(SyncReport report, int page, int row, int id) {
        RecyclerView list = (RecyclerView) report.getSupportFragmentManager().findFragmentByTag("f" + page).getView();
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static int rows(SyncReport report, int page) {
        RecyclerView list = (RecyclerView) report.getSupportFragmentManager().findFragmentByTag("f" + page).getView();
        return list.getAdapter().getItemCount();
    }

    @Test
    public void pagesThroughTheLogAndTheUnsentRecords() throws Exception {
        IIFCHIMedDocketApplication app = (IIFCHIMedDocketApplication) RuntimeEnvironment.getApplication();
        SQLiteDatabase db = new DatabaseHelper(app).getWritableDatabase();
        LogsModel log = new LogsModel();
        log.setModule_name("AddCommentsTask");
        log.setResult("success");
        new LogsDAO(app, db).create(log);
        HouseholdDetailsDAO householdDAO = new HouseholdDetailsDAO(app, db);
        HouseholdDetails unsent = new HouseholdDetails();
        unsent.setChiUserId(11L);
        // Only this fresh household should be listed. The one below has fresh unset, and a row
        // count of 1 shows it is left out.
        unsent.setFresh(true);
        householdDAO.create(unsent);
        HouseholdDetails sent = new HouseholdDetails();
        sent.setChiUserId(11L);
        householdDAO.create(sent);
        PadaDetails pada = new PadaDetails();
        pada.setChiuserid(11L);
        pada.setFresh(true);
        new PadaDetailsDAO(app, db).create(pada);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnSyncReport).performClick();
        SyncReport report = Robolectric.buildActivity(SyncReport.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = report.findViewById(R.id.tabLayout);
        ViewPager2 pager = report.findViewById(R.id.viewPager2);
        // Tabs and pages must line up one to one, or selecting a tab would show the wrong page.
        assertEquals(tabs.getTabCount(), pager.getAdapter().getItemCount());

        assertEquals(1, rows(report, 0));
        assertEquals("AddCommentsTask", rowText(report, 0, 0, R.id.lblTask));
        assertEquals("success", rowText(report, 0, 0, R.id.lblStatus));

        // Page 21 is the HouseholdDetails table. Switching without animation and idling makes its
        // fragment exist before rows reads it.
        pager.setCurrentItem(21, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("HouseholdDetails", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        assertEquals(1, rows(report, 21));
        assertEquals(String.valueOf(unsent.getId()), rowText(report, 21, 0, R.id.lblDataId));
        assertEquals("11", rowText(report, 21, 0, R.id.lblUserId));
        // A record not yet sent is shown with status "failed".
        assertEquals("failed", rowText(report, 21, 0, R.id.lblStatus));

        // Selecting tab 22 must also move the pager, which getCurrentItem confirms, and that page
        // lists the fresh pada details row.
        tabs.getTabAt(22).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(22, pager.getCurrentItem());
        assertEquals(String.valueOf(pada.getId()), rowText(report, 22, 0, R.id.lblDataId));
    }
}
