/*
 * Robolectric tests for the household add and edit screen: saving a new head of family with
 * location and photo, editing it, listing members and opening their screens, locking a household,
 * and the order of required-field messages. setUp grants location and storage permissions, sets
 * CHI user 11, and stores a pada with master id 7 and a work day dated today. Each test opens the
 * screen through open(), which keeps the ActivityController so lifecycle steps can be driven. The
 * input helpers idle the main looper after each action so posted work runs before the next step.
 * Results are read back through the DAOs on the same database.
 */
package org.norsavex.iifchimeddocket.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.IIFCHIMedDocketApplication;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.DailyWorkDAO;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.HouseholdLockedDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.dao.PadaDAO;
import org.norsavex.iifchimeddocket.pojo.DailyWork;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.HouseholdLocked;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.pojo.Pada;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class HouseholdDetailsAddActivityTest {

    private Application app;
    private SQLiteDatabase db;

    /**
     * Runs before each test, so every test starts with the same pada, user and work day.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Granting these permissions up front lets the screen's permission checks pass without any
        // request dialog.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((IIFCHIMedDocketApplication) app).getSettings().setCHIUserId(11L);
        db = new DatabaseHelper(app).getWritableDatabase();
        // Master id 7 matches the pada_master_id extra sent by open() and the pada id on seeded
        // households.
        Pada pada = new Pada();
        pada.setPadaMasterId(7L);
        pada.setPada("Kurlod");
        pada.setVillage("Kurlod");
        pada.setPhc("Khodala");
        new PadaDAO(app, db).create(pada);
        // A work record for user 11 dated today, with work details id 0, is stored before the
        // screen opens.
        DailyWork work = new DailyWork();
        work.setWorkDetailsId(0L);
        work.setChiUserId(11L);
        work.setTodayDate(new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()));
        new DailyWorkDAO(app, db).create(work);
    }

    /**
     * Kept from the last open() so a test can pause and resume that activity.
     */
    private ActivityController<HouseholdDetailsAddActivity> controller;

    /** Opens the screen as TodaysWorkActivity (new household) or HouseholdsFrag (with _id) does. */
    private HouseholdDetailsAddActivity open(Long id) {
        // Without an id the screen opens for a new household; with one it opens that stored
        // household.
        Intent intent = new Intent(app, HouseholdDetailsAddActivity.class)
                .putExtra("pada_master_id", 7L).putExtra("pada_name", "Kurlod");
        if (id != null) {
            intent.putExtra("_id", id.longValue());
        }
        // setup runs create, start and resume; the idle after it finishes any work they posted.
        controller = Robolectric.buildActivity(HouseholdDetailsAddActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Setting text fires text watchers; idling then runs whatever they posted.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        idle();
    }

    private static void select(Activity a, int id, int position) {
        ((Spinner) a.findViewById(id)).setSelection(position);
        idle();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Fills every head-of-family field the form checks before location and photo, leaving those
     * two for each test to supply.
     */
    private void fillHeadOfFamily(Activity a) {
        type(a, R.id.txtGPNo, "GP4");
        type(a, R.id.txtHouseNo, "12");
        type(a, R.id.txtNoOfMembers, "3");
        // Position 1 is the head-of-family member type: with it, an empty form next asks for the
        // Gram Panchayat number.
        select(a, R.id.spnMemberType, 1);
        ((RadioButton) a.findViewById(R.id.rbMr)).setChecked(true);
        type(a, R.id.txtFName, "Ramesh");
        type(a, R.id.txtMName, "Kashinath");
        type(a, R.id.txtLName, "Bhoir");
        select(a, R.id.spnGender, 1);
        type(a, R.id.txtAge, "34");
        // Marital status position 1 is saved as Married.
        select(a, R.id.spnMaritalStatus, 1);
        select(a, R.id.spnEducation, 2);
        select(a, R.id.spnOccupation, 1);
    }

    /** A household and its head of family as the form saves them, members listed under it. */
    private long seedHousehold() throws Exception {
        HouseholdDetails h = new HouseholdDetails();
        h.setHouseholdDetailsId(0L);
        h.setPadaMasterId(7L);
        h.setPadaName("Kurlod");
        h.setGpNo("GP4");
        // House number 12 entered on the form is saved with the IIF prefix, as the first test
        // asserts.
        h.setHouseHoldNo("IIF12");
        h.setNoOfMember(3L);
        h.setRelation("Self");
        h.setFamilyHeadTitle("Mr");
        h.setFamilyHeadFName("Ramesh");
        h.setFamilyHeadMName("Kashinath");
        h.setFamilyHeadLName("Bhoir");
        h.setGender("Male");
        h.setAge(34);
        h.setAgeUnit("Years");
        h.setDob("1990-01-15");
        h.setHouseHoldImage("house.jpg");
        h.setHouseHoldImagePath("/sdcard/house.jpg");
        h.setIsDelete(0L);
        long id = new HouseholdDetailsDAO(app, db).create(h);
        MemberDetailsDAO members = new MemberDetailsDAO(app, db);
        // The Self member is the head of family; the son is the only other member.
        members.create(member(id, "Mr", "Ramesh", "Self", "1990-01-15", 34));
        members.create(member(id, "Master", "Suresh", "Son", "2014-05-01", 10));
        return id;
    }

    /**
     * Builds a member with houseMemberId and householdDetailsId 0; the middle name is always the
     * head's first name, so the son's full name reads title, first, head's first name, surname.
     */
    private static MemberDetails member(long hofId, String title, String fName, String relation, String dob, int age) {
        MemberDetails m = new MemberDetails();
        m.setHouseMemberId(0L);
        m.setHouseholdDetailsId(0L);
        m.setHofId(hofId);
        m.setPadaMasterId(7L);
        m.setTitle(title);
        m.setfName(fName);
        m.setmName("Ramesh");
        m.setlName("Bhoir");
        m.setRelation(relation);
        m.setDob(dob);
        m.setAge(age);
        m.setAgeUnit("Years");
        m.setGender("Male");
        m.setIsDelete(0);
        return m;
    }

    @Test
    public void addsHouseholdWithPhotoAndLocationThenUpdatesIt() throws Exception {
        HouseholdDetailsAddActivity activity = open(null);
        fillHeadOfFamily(activity);
        assertEquals("Head of family shows the relationship Self", "Self",
                ((Spinner) activity.findViewById(R.id.spnRelationship)).getSelectedItem());

        // The shadow LocationManager records listeners and can deliver a simulated fix to them.
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // While the screen is paused it listens for no fix; back, it listens again.
        controller.pause();
        // After pause no location listener remains registered.
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
        controller.resume();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(19.8734);
        fix.setLongitude(73.3312);
        fix.setTime(System.currentTimeMillis());
        // The fix reaches the listener registered again on resume; the latitude field then shows
        // it as text.
        shadowOf(lm).simulateLocation(fix);
        idle();
        assertEquals("19.8734", text(activity, R.id.txtLat));

        click(activity, R.id.btnCapturePhoto);
        // The first item of the photo source dialog leads to the camera intent checked below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera is asked to write its picture to this Uri; the test writes the file itself at
        // that path.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(output.getPath());
        // A real 64 by 48 JPEG is written so the screen finds an image file at the path it chose.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The result carries null data, so the screen has to take the photo from the path it
        // passed, not from the returned intent.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        idle();

        click(activity, R.id.btnAddDetails);
        HouseholdDetailsDAO households = new HouseholdDetailsDAO(app, db);
        List<HouseholdDetails> saved = households.findAll();
        // Exactly one household after the first save.
        assertEquals(1, saved.size());
        HouseholdDetails h = saved.get(0);
        assertEquals("IIF12", h.getHouseHoldNo());
        assertEquals("19.8734", h.getLatitude());
        assertEquals("73.3312", h.getLongitude());
        assertEquals(photo.getName(), h.getHouseHoldImage());
        assertEquals(photo.getPath(), h.getHouseHoldImagePath());
        assertEquals("Married", h.getMaritalStatus());
        // The head of family is stored as a member row whose hofid is the household's row id and
        // whose relation is Self.
        MemberDetails hof = new MemberDetailsDAO(app, db).findFirstByField("hofid", String.valueOf(h.getId()),
                "relation", "Self");
        assertEquals("Ramesh", hof.getfName());
        assertEquals("Mr Ramesh Kashinath Bhoir", text(activity, R.id.lblMemberName));
        assertEquals(app.getString(R.string.member_details_add_success_msg), ShadowToast.getTextOfLatestToast());

        // Reopened from the households list, edited and saved again.
        HouseholdDetailsAddActivity again = open(h.getId());
        // Reopened with the saved id, the screen shows the stored head of family.
        assertEquals("Mr Ramesh Kashinath Bhoir", text(again, R.id.lblMemberName));
        click(again, R.id.imgEdit);
        // The first item of the edit dialog loads the household back into the form.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        // The house number field shows 12 without the IIF prefix, and the save button now reads
        // update.
        assertEquals("12", text(again, R.id.txtHouseNo));
        assertEquals(app.getString(R.string.btn_update_details), text(again, R.id.btnAddDetails));
        type(again, R.id.txtNoOfMembers, "5");
        click(again, R.id.btnAddDetails);
        saved = households.findAll();
        // Still one household, so saving in edit mode updated the row instead of inserting
        // another; the photo is kept.
        assertEquals(1, saved.size());
        assertEquals(Long.valueOf(5), saved.get(0).getNoOfMember());
        assertEquals(photo.getName(), saved.get(0).getHouseHoldImage());
        assertEquals(app.getString(R.string.member_details_add_success_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listsMembersAndOpensEachScreenWithItsExtras() throws Exception {
        long id = seedHousehold();
        HouseholdDetailsAddActivity activity = open(id);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Only the son is listed: the head of family is reached through the screen's own buttons,
        // not a list row.
        assertEquals(1, list.getAdapter().getItemCount());
        android.view.View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Master Suresh Ramesh Bhoir", ((TextView) row.findViewById(R.id.lblMemberName)).getText().toString());
        long hofMemberId = new MemberDetailsDAO(app, db).findFirstByField("fname", "Ramesh").getId();
        long sonId = new MemberDetailsDAO(app, db).findFirstByField("fname", "Suresh").getId();

        // The screen-level buttons act on the head of family, so each launch carries the head's
        // member id and hof true.
        click(activity, R.id.imgFollowUp);
        assertOpened(activity, FollowUpActivity.class, hofMemberId, id, true);
        click(activity, R.id.imgCovidTest);
        assertOpened(activity, CovidTestActivity.class, hofMemberId, id, true);
        click(activity, R.id.imgNutrition);
        Intent nutrition = assertOpened(activity, NutritionalSupplementsActivity.class, hofMemberId, id, true);
        // The nutrition screen is opened with follow_up false; the default of true makes a missing
        // extra fail.
        assertFalse(nutrition.getBooleanExtra("follow_up", true));
        click(activity, R.id.imgAddDetails);
        assertOpened(activity, HouseholdPersonalDetailsAddActivity.class, hofMemberId, id, true);

        // The buttons on the son's row launch the same screens with the son's member id and hof
        // false.
        row.findViewById(R.id.imgFollowUp).performClick();
        idle();
        assertOpened(activity, FollowUpActivity.class, sonId, id, false);
        row.findViewById(R.id.imgCovidTest).performClick();
        idle();
        assertOpened(activity, CovidTestActivity.class, sonId, id, false);
        row.findViewById(R.id.imgAddDetails).performClick();
        idle();
        assertOpened(activity, HouseholdPersonalDetailsAddActivity.class, sonId, id, false);

        // The head of family recorded as expired leads to choosing a new head.
        click(activity, R.id.imgEdit);
        // Editing the head of family; the seeded record lacks marital status, education,
        // occupation and location, so these are filled before saving.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        select(activity, R.id.spnMaritalStatus, 2);
        select(activity, R.id.spnEducation, 1);
        select(activity, R.id.spnOccupation, 1);
        type(activity, R.id.txtLat, "19.8");
        type(activity, R.id.txtLong, "73.3");
        ((android.widget.CheckBox) activity.findViewById(R.id.chkHasExpired)).setChecked(true);
        // Checking has-expired may post work, so the looper is idled before saving.
        idle();
        click(activity, R.id.btnAddDetails);
        // With the head marked as expired, saving leads to choosing a new head instead of ending
        // with a success message.
        Intent change = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangeHOFRelationshipActivity.class.getName(), change.getComponent().getClassName());
        // The household's row id is passed on; -1 is the fallback if the extra is missing.
        assertEquals(id, change.getLongExtra("household_details_id", -1));
    }

    @Test
    public void savingAMemberOfAnUnsyncedHouseholdLeavesTheOtherHouseholdsNamesake() throws Exception {
        // Two households not yet synced (householdDetailsId 0), each with a son named Suresh.
        long first = seedHousehold();
        long second = seedHousehold();
        HouseholdDetailsDAO households = new HouseholdDetailsDAO(app, db);
        // The second household is given house number IIF13 so the two households differ.
        HouseholdDetails neighbour = households.findByPrimaryKey(second);
        neighbour.setHouseHoldNo("IIF13");
        households.update(neighbour);
        MemberDetailsDAO members = new MemberDetailsDAO(app, db);
        // The first household's son is found by hof id and first name so it can be checked after
        // the other son is saved.
        long firstSonId = members.findFirstByField("hofid", String.valueOf(first), "fname", "Suresh").getId();

        // The second household's Suresh is edited from its row and saved.
        HouseholdDetailsAddActivity activity = open(second);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Position 0 is the second household's son, the only listed member; the first dialog item
        // opens him for editing.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.imgEdit).performClick();
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        select(activity, R.id.spnEducation, 2);
        select(activity, R.id.spnOccupation, 1);
        // The selected education label is read so the stored value can be compared without relying
        // on the spinner's entries.
        String education = ((Spinner) activity.findViewById(R.id.spnEducation)).getSelectedItem().toString();
        click(activity, R.id.btnAddDetails);
        assertEquals(app.getString(R.string.member_details_add_success_msg), ShadowToast.getTextOfLatestToast());

        // The seed never sets education, so null shows the first household's son was untouched,
        // while the second's now holds the chosen value.
        MemberDetails firstSon = members.findByPrimaryKey(firstSonId);
        assertEquals("First household keeps its Suresh", Long.valueOf(first), firstSon.getHofId());
        assertNull("First household's Suresh is not overwritten", firstSon.getEducation());
        MemberDetails secondSon = members.findFirstByField("hofid", String.valueOf(second), "fname", "Suresh");
        assertEquals(education, secondSon.getEducation());
    }

    /**
     * Checks the latest started activity's class and extras and returns its intent for further
     * checks; each call takes the next recorded launch.
     */
    private Intent assertOpened(Activity activity, Class<?> screen, long memberId, long householdId, boolean hof) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The fallback -2 makes a missing id extra fail.
        assertEquals(memberId, intent.getLongExtra("_id", -2));
        assertEquals(householdId, intent.getLongExtra("household_details_id", -2));
        // The default is the opposite of the expected value, so a missing hof extra also fails.
        assertEquals(hof, intent.getBooleanExtra("hof", !hof));
        assertTrue(intent.hasExtra("start_time"));
        return intent;
    }

    @Test
    public void locksTheHousehold() throws Exception {
        long id = seedHousehold();
        HouseholdDetailsAddActivity activity = open(id);
        // The household-locked menu item opens a dialog holding a comments field.
        shadowOf(activity).clickMenuItem(R.id.menuOptHouseholdLocked);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.txtComments)).setText("House locked, family away for work");
        // The positive button saves the lock.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        List<HouseholdLocked> locks = new HouseholdLockedDAO(app, db).findAll();
        assertEquals(1, locks.size());
        assertEquals("House locked, family away for work", locks.get(0).getCommentValue());
        // The lock is tied to the household's row id and to pada master id 7, which both the
        // intent extra and the seeded household carry.
        assertEquals(Long.valueOf(id), locks.get(0).getHofId());
        assertEquals(Long.valueOf(7), locks.get(0).getPadaMasterId());
        assertEquals(app.getString(R.string.lbl_comments_added_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsTheMessagesForRequiredFields() {
        HouseholdDetailsAddActivity activity = open(null);
        click(activity, R.id.btnAddDetails);
        assertEquals("Please select member type", ShadowToast.getTextOfLatestToast());
        select(activity, R.id.spnMemberType, 1);
        click(activity, R.id.btnAddDetails);
        assertEquals("Please enter Gram Panchayat Number", ShadowToast.getTextOfLatestToast());
        // Position 2 is another member type; with no head of family saved yet the screen asks for
        // that first.
        select(activity, R.id.spnMemberType, 2);
        click(activity, R.id.btnAddDetails);
        assertEquals("Please fill up details of Head of family first", ShadowToast.getTextOfLatestToast());

        fillHeadOfFamily(activity);
        // Clearing the first name after a full fill shows that this check runs before location.
        type(activity, R.id.txtFName, "");
        click(activity, R.id.btnAddDetails);
        assertEquals("Please enter first name", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.txtFName, "Ramesh");
        click(activity, R.id.btnAddDetails);
        assertEquals("Please tag location", ShadowToast.getTextOfLatestToast());
        // Typed coordinates pass the location check, leaving only the missing photo.
        type(activity, R.id.txtLat, "19.8");
        type(activity, R.id.txtLong, "73.3");
        click(activity, R.id.btnAddDetails);
        assertEquals("Please capture house photograph", ShadowToast.getTextOfLatestToast());
        // No household was stored by any of the rejected saves.
        assertTrue(new HouseholdDetailsDAO(app, db).findAll().isEmpty());
    }
}
