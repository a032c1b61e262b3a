/*
 * Robolectric tests that put daily work and related records for CHI user 11 into the database,
 * open the daily reports screen the same way the main screen's button does, and check the rows it
 * lists. Each test sets the user id on the application and inserts rows through the DAOs on a
 * writable database. It then clicks btnDailyReports on MainActivity, builds DailyReportsActivity
 * from the intent that click started, and idles the main looper before reading the RecyclerView.
 * The first test checks row order, per-day counts, duration and the sync icon; the second checks a
 * day timed by MainActivity's own clock.
 */
package org.norsavex.iifchimeddocket.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.IIFCHIMedDocketApplication;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.DailyWorkDAO;
import org.norsavex.iifchimeddocket.dao.FoodDistributionDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.dao.NutriSupEligibilityDAO;
import org.norsavex.iifchimeddocket.pojo.DailyWork;
import org.norsavex.iifchimeddocket.pojo.FoodDistribution;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.pojo.NutriSupEligibility;

@RunWith(RobolectricTestRunner.class)
public class DailyReportsActivityTest {

    /**
     * Reads the text of a TextView found by id under a row view; the cast fails if the id names
     * another view type.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEachDaysWorkNewestFirst() throws Exception {
        // Every seeded row carries chi user id 11, matching the id set here, so the report has
        // rows for this user to show.
        IIFCHIMedDocketApplication app = (IIFCHIMedDocketApplication) RuntimeEnvironment.getApplication();
        app.setCHIUserId(11L);
        SQLiteDatabase db = new DatabaseHelper(app).getWritableDatabase();
        DailyWorkDAO dailyWorkDAO = new DailyWorkDAO(app, db);
        // The earlier day has both start and end times, 09:15 to 17:40, which the report later
        // shows as a duration of 8:25.
        DailyWork day1 = new DailyWork();
        day1.setChiUserId(11L);
        day1.setTodayDate("2024-03-05");
        day1.setStartTime("2024-03-05 09:15:00.000");
        day1.setEndTime("2024-03-05 17:40:00.000");
        dailyWorkDAO.create(day1);
        // The later day has a start time but no end time and is marked fresh, so its row expects
        // the not-reported message and a visible sync icon.
        DailyWork day2 = new DailyWork();
        day2.setChiUserId(11L);
        day2.setTodayDate("2024-03-06");
        day2.setStartTime("2024-03-06 10:00:00.000");
        day2.setFresh(true);
        dailyWorkDAO.create(day2);
        // The member, registration and distribution rows below share household 55 and carry times
        // on the earlier day, so each counts once in that day's row and adds no list row of its
        // own.
        MemberDetails member = new MemberDetails();
        member.setChiUserId(11L);
        member.setHouseholdDetailsId(55L);
        member.setPadaName("Khairpada");
        member.setModifiedDate("2024-03-05 11:00:00.000");
        member.setJananiModifiedDate("2024-03-05 11:00:00.000");
        member.setIsDelete(0);
        new MemberDetailsDAO(app, db).create(member);
        NutriSupEligibility registration = new NutriSupEligibility();
        registration.setChiUserId(11L);
        registration.setHouseholdDetailsId(55L);
        registration.setDateOfExamination("2024-03-05 12:00:00.000");
        new NutriSupEligibilityDAO(app, db).create(registration);
        FoodDistribution distribution = new FoodDistribution();
        distribution.setChiUserId(11L);
        distribution.setHouseholdDetailsId(55L);
        distribution.setDateOfExamination("2024-03-05 12:30:00.000");
        new FoodDistributionDAO(app, db).create(distribution);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnDailyReports).performClick();
        // Building from the intent the click actually started gives the report the same extras
        // real navigation would.
        DailyReportsActivity reports = Robolectric.buildActivity(DailyReportsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Runs any work posted to the main looper so the list is bound before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recyclerView = reports.findViewById(R.id.recyclerView);
        // Two rows, one for each DailyWork record.
        assertEquals(2, recyclerView.getAdapter().getItemCount());

        // Child 0 is adapter position 0 only because the list has not been scrolled yet.
        View newest = recyclerView.getChildAt(0);
        assertEquals("Wed, 6 Mar 2024", text(newest, R.id.lblDate));
        assertEquals(reports.getString(R.string.not_reported_msg), text(newest, R.id.lblHoursWorked));
        assertEquals(View.VISIBLE, newest.findViewById(R.id.imgSync).getVisibility());

        recyclerView.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        // After scrolling, child indexes no longer match adapter positions, so the row is looked
        // up by its adapter position.
        View first = recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Tue, 5 Mar 2024", text(first, R.id.lblDate));
        assertEquals("Pada: Khairpada", text(first, R.id.lblPada));
        // 09:15 to 17:40 is 8 hours 25 minutes, shown as hours:minutes.
        assertEquals("Duration: 8:25", text(first, R.id.lblHoursWorked));
        assertEquals("Households: 1", text(first, R.id.lblHouseholds));
        assertEquals("Household members: 1", text(first, R.id.lblHouseholdMembers));
        assertEquals("Nutri sup reg: 1", text(first, R.id.lblNutriSupReg));
        assertEquals("Nutri sup dist: 1", text(first, R.id.lblNutriSupDist));
        // The earlier day was not marked fresh, so its sync icon is hidden.
        assertEquals(View.GONE, first.findViewById(R.id.imgSync).getVisibility());
    }

    @Test
    public void reportsADayTimedAsTodaysWorkTimesIt() throws Exception {
        IIFCHIMedDocketApplication app = (IIFCHIMedDocketApplication) RuntimeEnvironment.getApplication();
        app.setCHIUserId(11L);
        // MainActivity is built first so the day can be stamped with its current date and time;
        // the report reads the database only when it is built later.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DailyWork day = new DailyWork();
        day.setChiUserId(11L);
        day.setTodayDate(main.getCurrentDate());
        day.setStartTime(main.getCurrentDateTime());
        // Start and end come from two calls to the same clock, so they differ by at most a few
        // milliseconds and the duration rounds to 0:00.
        day.setEndTime(main.getCurrentDateTime());
        new DailyWorkDAO(app, new DatabaseHelper(app).getWritableDatabase()).create(day);

        main.findViewById(R.id.btnDailyReports).performClick();
        DailyReportsActivity reports = Robolectric.buildActivity(DailyReportsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recyclerView = reports.findViewById(R.id.recyclerView);
        assertEquals("Duration: 0:00", text(recyclerView.getChildAt(0), R.id.lblHoursWorked));
    }
}
