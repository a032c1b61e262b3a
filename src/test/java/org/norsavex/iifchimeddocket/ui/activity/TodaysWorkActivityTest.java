/*
 * End-to-end tests of the day's field-work screen, TodaysWorkActivity, opened from the home
 * screen. setUp stores a user, three padas under two PHCs, and one household whose seven members
 * cover the cases the tabs list. It then runs GetCommentsTask once against the backend that
 * TestBackend.start returns, so comments are already stored. openAtPada chooses PHC, village and
 * pada through the spinners. worksADayAtAPada starts the day with one location, opens each tab's
 * record, replies to a comment, ends the day with a second location and syncs the reply. The other
 * tests cover switching pada and the order of the selection checks.
 */
package org.norsavex.iifchimeddocket.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.LayerDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.IIFCHIMedDocketApplication;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.Task.GetCommentsTask;
import org.norsavex.iifchimeddocket.dao.CommentsDAO;
import org.norsavex.iifchimeddocket.dao.DailyWorkDAO;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.dao.PadaDAO;
import org.norsavex.iifchimeddocket.dao.UserDetailsDAO;
import org.norsavex.iifchimeddocket.dao.VaccinationDAO;
import org.norsavex.iifchimeddocket.dao.PadaDetailsDAO;
import org.norsavex.iifchimeddocket.pojo.Comments;
import org.norsavex.iifchimeddocket.pojo.DailyWork;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.pojo.Pada;
import org.norsavex.iifchimeddocket.pojo.UserDetails;
import org.norsavex.iifchimeddocket.pojo.Vaccination;
import org.norsavex.iifchimeddocket.pojo.PadaDetails;
import org.norsavex.iifchimeddocket.service.AutoSyncService;
import org.norsavex.iifchimeddocket.testing.TestBackend;
import org.norsavex.iifchimeddocket.view.CountDrawable;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import backendstub.BackendStub;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class TodaysWorkActivityTest {

    private Application app;
    private SQLiteDatabase db;
    private long householdId;
    /**
     * Kept from setUp so the last step of worksADayAtAPada can read what the backend received.
     */
    private BackendStub stub;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        db = new DatabaseHelper(app).getWritableDatabase();
        // The user as sign-in stores it.
        UserDetails user = new UserDetails();
        user.setUserId(1L);
        user.setChiUserId(11L);
        user.setProject("Janani");
        new UserDetailsDAO(app, db).create(user);
        ((IIFCHIMedDocketApplication) app).getSettings().setCHIUserId(11L);

        PadaDAO padas = new PadaDAO(app, db);
        // Padas 7 and 8 share one PHC but sit in different villages, which gives openAtPada three
        // village entries and then two pada entries.
        padas.create(pada(7L, "Kurlod", "Kurlod", "Khodala"));
        padas.create(pada(8L, "Dhamni", "Dhamni", "Khodala"));
        padas.create(pada(9L, "Ase", "Ase", "Mokhada"));

        HouseholdDetails h = new HouseholdDetails();
        h.setHouseholdDetailsId(900L);
        h.setPadaMasterId(7L);
        h.setGpNo("GP4");
        h.setHouseHoldNo("IIF12");
        h.setNoOfMember(6L);
        h.setFamilyHeadTitle("Mr");
        h.setFamilyHeadFName("Ramesh");
        h.setFamilyHeadLName("Bhoir");
        h.setRelation("Self");
        h.setNutriSupEli(1);
        h.setIsDelete(0L);
        // member() reads householdId for hofId, so the household must be stored before any member
        // is built.
        householdId = new HouseholdDetailsDAO(app, db).create(h);

        MemberDetailsDAO members = new MemberDetailsDAO(app, db);
        MemberDetails hof = member("Ramesh", 500L);
        hof.setRelation("Self");
        members.create(hof);
        MemberDetails covid = member("Sita", 501L);
        // Positive with a follow-up date, this member is the one expected on page 1.
        covid.setCovidStatus(app.getString(R.string.lbl_positive));
        covid.setFollowUpDate("2026-12-20");
        members.create(covid);
        MemberDetails sf36 = member("Gita", 502L);
        // SF-36 due with a date of yesterday, and PASC due with today's date below, put these
        // members on pages 2 and 3. The dates are taken from now, so the setup stays current.
        sf36.setSf36Filled(2);
        sf36.setSf36Date(LocalDate.now().minusDays(1).toString());
        members.create(sf36);
        MemberDetails pasc = member("Rita", 503L);
        pasc.setPascFilled(2);
        pasc.setSf36Date(LocalDate.now().toString());
        members.create(pasc);
        // These three members, matched to vaccination rows by houseMemberId 504, 505 and 506, are
        // expected on vaccination sub-pages 0, 1 and 2 in that order.
        members.create(member("Mohan", 504L));
        members.create(member("Sohan", 505L));
        members.create(member("Rohan", 506L));
        VaccinationDAO vaccinations = new VaccinationDAO(app, db);
        vaccinations.create(vaccination(504L, "Yes", "Yes", "Yes"));
        vaccinations.create(vaccination(505L, "No", "No", null));
        vaccinations.create(vaccination(506L, "No", "Yes", null));

        // The comments as the first sync's GetCommentsTask stores them from the backend stand-in.
        stub = TestBackend.start();
        // run() is called directly on the test thread, so the comments are stored before setUp
        // returns.
        new GetCommentsTask(app, new Intent()).run();
    }

    private static Pada pada(long id, String name, String village, String phc) {
        Pada p = new Pada();
        p.setPadaMasterId(id);
        p.setPada(name);
        p.setVillage(village);
        p.setPhc(phc);
        return p;
    }

    private MemberDetails member(String fName, long houseMemberId) {
        // Every member shares household 900, pada 7 and the household and GP numbers; relation
        // defaults to "Daughter" unless a test overrides it.
        MemberDetails m = new MemberDetails();
        m.setHouseMemberId(houseMemberId);
        m.setHouseholdDetailsId(900L);
        m.setHofId(householdId);
        m.setPadaMasterId(7L);
        m.setfName(fName);
        m.setlName("Bhoir");
        m.setRelation("Daughter");
        m.setHouseholdNo("IIF12");
        m.setGpNo("GP4");
        m.setIsDelete(0);
        return m;
    }

    private static Vaccination vaccination(long houseMemberId, String vaccinated, String willing, String doseOne) {
        Vaccination v = new Vaccination();
        v.setVaccinationId(0L);
        v.setPadaMasterId(7L);
        v.setHouseholdDetailsId(900L);
        v.setHouseMemberId(houseMemberId);
        v.setVaccination(vaccinated);
        v.setWillingVaccination(willing);
        v.setDoseOne(doseOne);
        return v;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home screen with a stored user, Today's work button, PHC, village and pada chosen. */
    static ActivityController<TodaysWorkActivity> openAtPada(Application app) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btnTodaysWork).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Checks that the button opens this activity, then builds it from that same intent.
        assertEquals(TodaysWorkActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<TodaysWorkActivity> controller = Robolectric.buildActivity(TodaysWorkActivity.class, intent).setup();
        idle();
        TodaysWorkActivity activity = controller.get();
        ((Spinner) activity.findViewById(R.id.spnPHC)).setSelection(1);
        idle();
        Spinner village = activity.findViewById(R.id.spnVillage);
        // One leading entry plus the two villages of the chosen PHC. Position 2 is pada 7's
        // village, as the extras checked later confirm.
        assertEquals(3, village.getCount());
        village.setSelection(2);
        idle();
        Spinner pada = activity.findViewById(R.id.sspnPada);
        // The leading entry plus the one pada in that village.
        assertEquals(2, pada.getCount());
        pada.setSelection(1);
        idle();
        return controller;
    }

    private static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Stamped with the current time, so the location is recent when the activity reads it.
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private static void confirm() {
        // Presses the positive button of the newest dialog, then advances the main looper by ten
        // seconds so delayed work posted after confirming also runs.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    private static View firstRow(Fragment page) {
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        // Exactly one row is expected. findViewByPosition returns null if that row has not been
        // laid out.
        assertEquals(1, list.getAdapter().getItemCount());
        return list.getLayoutManager().findViewByPosition(0);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private Intent openFromRow(TodaysWorkActivity activity, View row, Class<?> screen) {
        row.performClick();
        idle();
        // A row click must start the given screen; the intent is returned so its extras can be
        // checked.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void worksADayAtAPada() throws Exception {
        ActivityController<TodaysWorkActivity> controller = openAtPada(app);
        TodaysWorkActivity activity = controller.get();
        // The summary shows 1 household and 6 members. The 6 is the household's noOfMember,
        // although seven member rows exist.
        assertEquals(String.format(app.getString(R.string.formatted_str_pada_details), 1, 6),
                ((TextView) activity.findViewById(R.id.lblPadaDetails)).getText().toString());

        // Before the day is started, this button shows the start-daily-work alert instead of
        // opening the form.
        activity.findViewById(R.id.btnAddHousehold).performClick();
        idle();
        assertEquals(app.getString(R.string.start_daily_work_alert_msg),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The location is delivered before the fab is pressed, and the saved start latitude comes
        // from it.
        shadowOf(lm).simulateLocation(fix(19.8734, 73.3312));
        idle();
        activity.findViewById(R.id.fab).performClick();
        idle();
        confirm();
        DailyWorkDAO dailyWork = new DailyWorkDAO(app, db);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis());
        // The day's row is found by user id and today's date; a null endTime means the day is
        // still open.
        DailyWork work = dailyWork.findFirstByField("chiuserid", "11", "todaydate", today);
        assertEquals("19.8734", work.getStartLatitude());
        assertNull(work.getEndTime());

        // Once the day has started, the same button opens the household form for the chosen pada.
        activity.findViewById(R.id.btnAddHousehold).performClick();
        idle();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(HouseholdDetailsAddActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(7L, add.getLongExtra("pada_master_id", -1));
        assertEquals("Kurlod", add.getStringExtra("pada_name"));

        // Each tab lists what the database holds and opens its record.
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        Fragment households = page(activity, pager, 0);
        View row = firstRow(households);
        assertTrue(text(row, R.id.lblHOF).contains("Ramesh"));
        assertEquals(householdId, openFromRow(activity, row, HouseholdDetailsAddActivity.class).getLongExtra("_id", -1));

        row = firstRow(page(activity, pager, 1));
        assertTrue(text(row, R.id.lblMemberName).contains("Sita"));
        Intent test = openFromRow(activity, row, CovidTestActivity.class);
        // Rows on the COVID page open the test screen in follow-up mode, carrying the household's
        // id.
        assertTrue(test.getBooleanExtra("follow_up", false));
        assertEquals(householdId, test.getLongExtra("household_details_id", -1));

        row = firstRow(page(activity, pager, 2));
        assertTrue(text(row, R.id.lblMemberName).contains("Gita"));
        // The SF-36 and PASC pages open the same activity and differ only in the pasc extra.
        assertEquals(false, openFromRow(activity, row, LongCovidActivity.class).getBooleanExtra("pasc", true));

        row = firstRow(page(activity, pager, 3));
        assertTrue(text(row, R.id.lblMemberName).contains("Rita"));
        assertEquals(true, openFromRow(activity, row, LongCovidActivity.class).getBooleanExtra("pasc", false));

        row = firstRow(page(activity, pager, 4));
        assertTrue(text(row, R.id.lblHouseNo).contains("IIF12"));
        assertEquals(householdId, openFromRow(activity, row, HouseholdDetailsAddActivity.class).getLongExtra("_id", -1));

        Fragment vaccination = page(activity, pager, 5);
        // The vaccination tab has its own inner pager, whose fragments live in the tab fragment's
        // child fragment manager.
        ViewPager2 vaccinationPager = vaccination.getView().findViewById(R.id.viewPager);
        String[] expected = {"Mohan", "Sohan", "Rohan"};
        for (int i = 0; i < 3; i++) {
            vaccinationPager.setCurrentItem(i, false);
            idle();
            row = firstRow(vaccination.getChildFragmentManager().findFragmentByTag("f" + i));
            assertTrue(text(row, R.id.lblMemberName).contains(expected[i]));
            openFromRow(activity, row, CovidTestActivity.class);
        }

        // Comments as the sync stored them: the badge, the list with each date, a reply.
        activity.invalidateOptionsMenu();
        idle();
        LayerDrawable icon = (LayerDrawable) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.menuOptPrevComments).getIcon();
        assertTrue(icon.findDrawableByLayerId(R.id.ic_group_count) instanceof CountDrawable);
        shadowOf(activity).clickMenuItem(R.id.menuOptPrevComments);
        idle();
        // Opening the comments list sets the stored comment count back to 0.
        assertEquals(0, ((IIFCHIMedDocketApplication) app).getSettings().getCommentsCount());
        RecyclerView comments = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.recyclerView);
        View comment = null;
        // The row is found by its text rather than by its position in the dialog's list.
        for (int i = 0; i < comments.getChildCount(); i++) {
            if (text(comments.getChildAt(i), R.id.lblComments).equals("Please revisit the households with fever")) {
                comment = comments.getChildAt(i);
            }
        }
        // Expected in the medium localized date-time style, the format the row uses.
        String date = LocalDateTime.of(2024, 5, 2, 10, 15).format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM));
        assertEquals(date, text(comment, R.id.lblDateTime));
        // A pada comment is about no household, so it has nothing to open.
        assertEquals(View.INVISIBLE, comment.findViewById(R.id.imgReply).getVisibility());
        comment.performClick();
        idle();
        AlertDialog reply = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(date, ((TextView) reply.findViewById(R.id.lblDateTime)).getText().toString());
        // An empty reply shows the required-comment toast, and the lookup below confirms nothing
        // was stored.
        reply.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(app.getString(R.string.comments_req_err_msg), ShadowToast.getTextOfLatestToast());
        CommentsDAO commentsDAO = new CommentsDAO(app, db);
        assertTrue(commentsDAO.findAllByField("replyid", "701", null).isEmpty());
        comment.performClick();
        idle();
        reply = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) reply.findViewById(R.id.txtComments)).setText("Revisited, two still have fever");
        reply.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        List<Comments> replies = commentsDAO.findAllByField("replyid", "701", null);
        assertEquals(1, replies.size());
        assertEquals("Revisited, two still have fever", replies.get(0).getComment());
        // The reply carries the stored user's userId, 1, rather than the CHI user id 11, and pada
        // 7 as chosen on screen.
        assertEquals(Long.valueOf(1), replies.get(0).getReplyUserId());
        assertEquals(Long.valueOf(7), replies.get(0).getPadaId());

        // Back from the screens opened above, the day ends where the worker is then. While the
        // screen is paused it listens for no fix.
        controller.pause().resume().pause();
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
        controller.resume();
        // The second location arrives after resume, and the day ends with it as the end latitude.
        shadowOf(lm).simulateLocation(fix(19.9001, 73.3502));
        idle();
        activity.findViewById(R.id.fab).performClick();
        idle();
        confirm();
        work = dailyWork.findFirstByField("chiuserid", "11", "todaydate", today);
        assertNotNull(work.getEndTime());
        assertEquals("19.9001", work.getEndLatitude());
        // A further press after the day has ended only shows that the day is over.
        activity.findViewById(R.id.fab).performClick();
        idle();
        assertEquals(app.getString(R.string.todays_daily_word_ended),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Sync data from the home screen uploads the reply.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btnSync).performClick();
        // The service is built and started by hand from the intent the button queued, because
        // Robolectric only records started services.
        Robolectric.buildService(AutoSyncService.class, shadowOf(home).getNextStartedService()).create().startCommand(0, 1);
        // Waits until the backend has received a comment list that contains the reply text.
        TestBackend.idleUntil(() -> stub.kept("commentlist").toString().contains("Revisited, two still have fever"));
    }

    private static Fragment page(TodaysWorkActivity activity, ViewPager2 pager, int position) {
        // Moving the pager without animation and idling creates the page's fragment, which then
        // carries the tag "f" plus its position.
        pager.setCurrentItem(position, false);
        idle();
        return activity.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    @Test
    public void switchingPadaShowsOnlyTheNewPadasContacts() throws Exception {
        // A second pada in the Dhamni village gives that village's pada spinner two entries after
        // the leading one.
        new PadaDAO(app, db).create(pada(10L, "Dhamni Budruk", "Dhamni", "Khodala"));
        PadaDetailsDAO details = new PadaDetailsDAO(app, db);
        PadaDetails dhamni = new PadaDetails();
        dhamni.setPadamasterid(8L);
        dhamni.setAFname("Asha");
        dhamni.setAPhonenum("9876500000");
        // Each pada fills different contact fields, so switching must clear any field the new pada
        // leaves empty.
        details.create(dhamni);
        PadaDetails budruk = new PadaDetails();
        budruk.setPadamasterid(10L);
        budruk.setAnmName("Kamala");
        details.create(budruk);
        TodaysWorkActivity activity = openAtPada(app).get();
        ((Spinner) activity.findViewById(R.id.spnVillage)).setSelection(1);
        idle();
        Spinner pada = activity.findViewById(R.id.sspnPada);
        pada.setSelection(1);
        idle();
        assertEquals("9876500000", ((EditText) activity.findViewById(R.id.txtAshaPhNo)).getText().toString());

        pada.setSelection(2);
        idle();
        assertEquals("Kamala", ((EditText) activity.findViewById(R.id.txtAnmName)).getText().toString());
        // Empty ASHA fields show the previous pada's values were cleared, not left in place.
        assertEquals("", ((EditText) activity.findViewById(R.id.txtAshaName)).getText().toString());
        assertEquals("", ((EditText) activity.findViewById(R.id.txtAshaPhNo)).getText().toString());
    }

    @Test
    public void asksForPhcVillageAndPadaFirst() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btnTodaysWork).performClick();
        TodaysWorkActivity activity = Robolectric.buildActivity(TodaysWorkActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
        // With no PHC chosen, the pada button asks for the PHC. Once a PHC is chosen, the
        // household button asks for the village, so the checks follow PHC, then village, then
        // pada.
        activity.findViewById(R.id.btnAddPada).performClick();
        assertEquals("Please select PHC", ShadowToast.getTextOfLatestToast());
        ((Spinner) activity.findViewById(R.id.spnPHC)).setSelection(1);
        idle();
        activity.findViewById(R.id.btnAddHousehold).performClick();
        assertEquals("Please select Village", ShadowToast.getTextOfLatestToast());
        // Neither click started a screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
