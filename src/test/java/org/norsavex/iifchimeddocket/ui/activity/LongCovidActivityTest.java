/*
 * Drives LongCovidActivity in its two modes, which the boolean "pasc" extra chooses, against a
 * database opened through DatabaseHelper. setUp stores one household and one member whose SF-36
 * and PASC flags both start at 2. start launches the activity with that member and household. Each
 * test submits once with nothing filled to check the first validation toast, fills the form,
 * submits again, then reads back the saved rows and sees the member's flag set to 1.
 */
package org.norsavex.iifchimeddocket.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.IIFCHIMedDocketApplication;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.CommonSymptomsDAO;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.dao.SF36DAO;
import org.norsavex.iifchimeddocket.dao.UncommonSymptomsDAO;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.pojo.SF36;
import org.norsavex.iifchimeddocket.view.MultiSpinner;

@RunWith(RobolectricTestRunner.class)
public class LongCovidActivityTest {

    private IIFCHIMedDocketApplication app;
    private SQLiteDatabase db;
    /**
     * Values returned by the DAOs' create calls. start passes them as the "_id" and
     * "household_details_id" extras, and the tests look the member up again by memberId.
     */
    private long memberId, householdId;

    @Before
    public void setUp() throws Exception {
        app = (IIFCHIMedDocketApplication) RuntimeEnvironment.getApplication();
        // Set before any activity starts, so whatever the activity reads from settings during its
        // first launch already holds this user id.
        app.getSettings().setCHIUserId(11L);
        db = new DatabaseHelper(app).getWritableDatabase();
        HouseholdDetails household = new HouseholdDetails();
        household.setHouseholdDetailsId(7L);
        householdId = new HouseholdDetailsDAO(app, db).create(household);
        // a member whose long-COVID forms are due, as EvaluationFrag leaves a positive member
        MemberDetails member = new MemberDetails();
        member.setHouseholdDetailsId(7L);
        member.setfName("Sita"); member.setGender("Female"); member.setDob("1990-05-10"); member.setRelation("Self");
        // Both filled flags start at 2, so the later assertions that they read 1 show the submit
        // changed them.
        member.setCovidStatus("Negative"); member.setSf36Date("2024-01-01"); member.setSf36Filled(2); member.setPascFilled(2);
        memberId = new MemberDetailsDAO(app, db).create(member);
    }

    /** Started as PASCFollowUpListFrag (pasc true) and SF36FollowUpListFrag (pasc false) start it. */
    private LongCovidActivity start(boolean pasc) {
        Intent intent = new Intent(app, LongCovidActivity.class)
                .putExtra("_id", memberId).putExtra("household_details_id", householdId)
                .putExtra("hof", true).putExtra("start_time", "2024-02-01 09:00:00")
                .putExtra("pasc", pasc);
        // setup() takes the activity through create, start, resume and visible. The idle after it
        // runs any posted work, so the views are filled before a test clicks.
        LongCovidActivity activity = Robolectric.buildActivity(LongCovidActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void pascIsSavedForTheMember() throws Exception {
        LongCovidActivity activity = start(true);
        // An empty submit stops at the first required field and shows that field's message as a
        // toast.
        activity.findViewById(R.id.btnSubmit).performClick();
        assertEquals(app.getString(R.string.symptoms_of_pasc_req_err_msg), ShadowToast.getTextOfLatestToast());
        // Item 1 of the symptoms spinner is the one read back as "Breathlessness" below, and item
        // 0 of the organ spinner is the one read back as "Lungs".
        CovidTestActivityTest.pick(activity.findViewById(R.id.mSpnSymptoms), 1);
        activity.findViewById(R.id.btnSubmit).performClick();
        assertEquals(app.getString(R.string.organs_affected_due_to_pasc_req_err_msg), ShadowToast.getTextOfLatestToast());
        CovidTestActivityTest.pick(activity.findViewById(R.id.mSpnOrganInvolvement), 0);
        activity.findViewById(R.id.btnSubmit).performClick();

        // The PASC answers are split over two tables keyed by memId: symptoms go to the
        // common-symptoms row and affected organs to the uncommon-symptoms row.
        assertEquals("Breathlessness", new CommonSymptomsDAO(app, db).findFirstByField("memId", memberId).getPasc());
        assertEquals("Lungs", new UncommonSymptomsDAO(app, db).findFirstByField("memId", memberId).getRareOrganInvolved());
        assertEquals(1, (int) new MemberDetailsDAO(app, db).findByPrimaryKey(memberId).getPascFilled());
        // After a successful save the activity closes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sf36IsSavedWithTheChosenAnswerPositions() throws Exception {
        LongCovidActivity activity = start(false);
        activity.findViewById(R.id.btnSubmit).performClick();
        // In SF-36 mode the first error toast is the text of question 1 itself, R.string.sf1.
        assertEquals(app.getString(R.string.sf1), ShadowToast.getTextOfLatestToast());
        // Question 1 gets its third button and every other question its first. The stored values
        // show each answer is kept as a one-based position: index 2 is saved as 3 and index 0 as
        // 1.
        for (int q = 1; q <= 36; q++) {
            // The 36 groups are found by the names rgSF1 to rgSF36 through getIdentifier. If the
            // layout renames one, group is null and the next line throws.
            RadioGroup group = activity.findViewById(activity.getResources().getIdentifier("rgSF" + q, "id", activity.getPackageName()));
            ((RadioButton) group.getChildAt(q == 1 ? 2 : 0)).setChecked(true);
        }
        activity.findViewById(R.id.btnSubmit).performClick();

        SF36 sf36 = new SF36DAO(app, db).findFirstByField("memId", memberId);
        assertEquals(3, (int) sf36.getSf1());
        assertEquals(1, (int) sf36.getSf36());
        assertEquals(1, (int) new MemberDetailsDAO(app, db).findByPrimaryKey(memberId).getSf36Filled());
        assertTrue(activity.isFinishing());
    }
}
