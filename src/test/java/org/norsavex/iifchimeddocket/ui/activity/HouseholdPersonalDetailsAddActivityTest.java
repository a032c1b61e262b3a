/*
 * Walks a household member through the chain of detail forms hosted in
 * HouseholdPersonalDetailsAddActivity, down to the closing comments form. Each test seeds a
 * household and one or more members, opens the screen with the extras the add flow uses, and
 * records which fragment appears in content_frame after each submit. Which forms appear depends on
 * the member's age, gender and role as head of family. The helper fill answers every visible
 * question generically, and a per-test callback can set specific answers first. The tests then
 * read the saved member, history and comment rows back through the DAOs.
 */
package org.norsavex.iifchimeddocket.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.CHOCommentsDAO;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.dao.NeonatalHistoryDAO;
import org.norsavex.iifchimeddocket.dao.SexContraHistoryDAO;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.pojo.NeonatalHistory;
import org.norsavex.iifchimeddocket.pojo.SexContraHistory;
import org.threeten.bp.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class HouseholdPersonalDetailsAddActivityTest {

    /**
     * household is the head-of-family record that every member row points at through hofId.
     */
    private Context ctx;
    private MemberDetailsDAO members;
    private HouseholdDetails household;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = new DatabaseHelper(ctx).getWritableDatabase();
        members = new MemberDetailsDAO(ctx, db);
        household = new HouseholdDetails();
        // Server id 0, like a household that has not been synced.
        household.setHouseholdDetailsId(0L);
        household.setPadaMasterId(1L);
        household.setFamilyHeadTitle("Mrs");
        household.setFamilyHeadFName("Sita");
        household.setFamilyHeadMName("Ram");
        household.setFamilyHeadLName("Bhoir");
        household.setHouseHoldNo("12");
        household.setNoOfMember(3L);
        household.setIsDelete(0L);
        new HouseholdDetailsDAO(ctx, db).create(household);
    }

    /** A member as HouseholdDetailsAddActivity stores it before the details screens. */
    private MemberDetails member(String title, String fName, String relation, String gender, LocalDate dob) throws Exception {
        MemberDetails m = new MemberDetails();
        // Members are linked to the household by its local id, while their own household details
        // id stays 0.
        m.setHofId(household.getId());
        m.setHouseholdDetailsId(0L);
        m.setTitle(title);
        m.setfName(fName);
        m.setmName("Ram");
        m.setlName("Bhoir");
        m.setRelation(relation);
        m.setGender(gender);
        // Stored as ISO text, for example 30 years before today. The formsFollowAgeAndGender test
        // shows the form sequence depends on this date.
        m.setDob(dob.toString());
        m.setAgeUnit("Years");
        m.setIsDelete(0);
        // create sets the local id that open passes as the "_id" extra.
        members.create(m);
        return m;
    }

    /** Started with the extras HouseholdDetailsAddActivity passes. */
    private HouseholdPersonalDetailsAddActivity open(MemberDetails m, boolean hof) {
        Intent i = new Intent(ctx, HouseholdPersonalDetailsAddActivity.class);
        i.putExtra("_id", m.getId());
        i.putExtra("household_details_id", household.getId());
        i.putExtra("hof", hof);
        i.putExtra("edit", false);
        i.putExtra("forms_worked", 0);
        i.putExtra("start_time", "2024-01-01 10:00:00");
        HouseholdPersonalDetailsAddActivity a = Robolectric.buildActivity(HouseholdPersonalDetailsAddActivity.class, i).setup().get();
        // Lets the first form fragment attach before current() is read.
        idle();
        return a;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment current(HouseholdPersonalDetailsAddActivity a) {
        // Returns null if no fragment is in content_frame yet.
        return a.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Answers every visible open question: "No" or the second choice, and "1" in empty fields. */
    private static void fill(View v) {
        // Hidden views are skipped, so only questions revealed by earlier answers get filled.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof Spinner) {
            Spinner s = (Spinner) v;
            // Only untouched spinners that start with "Select" change. For example, [Select, Yes,
            // No] moves to index 2, and [Select, Other] moves to index 1.
            if (s.getSelectedItemPosition() == 0 && s.getAdapter() != null && s.getAdapter().getCount() > 1
                    && "Select".equals(String.valueOf(s.getAdapter().getItem(0))))
                s.setSelection(s.getAdapter().getCount() > 2 ? 2 : 1);
        } else if (v instanceof EditText) {
            if (((EditText) v).getText().length() == 0) ((EditText) v).setText("1");
        } else if (v instanceof ViewGroup) {
            // Checks the group's first child, which must be a RadioButton or the cast fails.
            if (v instanceof RadioGroup && ((RadioGroup) v).getCheckedRadioButtonId() == -1)
                ((RadioButton) ((ViewGroup) v).getChildAt(0)).setChecked(true);
            // Recursion also reaches the RadioButtons inside groups and any nested layouts.
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) fill(((ViewGroup) v).getChildAt(k));
        }
    }

    private static void takePhoto(HouseholdPersonalDetailsAddActivity a) throws Exception {
        a.findViewById(R.id.btnCapturePhoto).performClick();
        idle();
        android.app.AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        // The first choice in the photo source dialog must lead to the camera, as the intent check
        // confirms.
        shadowOf(choose).clickOnItem(0);
        idle();
        // Robolectric records the camera launch rather than running it.
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a tiny 4x4 PNG to the output path the activity chose, standing in for the
        // camera's picture.
        try (FileOutputStream fos = new FileOutputStream(out.getPath())) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        // The result data is null, so the activity has to take the photo from its own output file.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
    }

    private List<String> walk(HouseholdPersonalDetailsAddActivity a) {
        // Walks the forms with no form-specific answers, so fill alone answers everything.
        return walk(a, v -> { });
    }

    /** Goes through the forms in the order the screens lead, up to the comments form, and saves it;
     *  answer gives each form's own answers before the rest are filled. */
    private List<String> walk(HouseholdPersonalDetailsAddActivity a, Consumer<View> answer) {
        List<String> forms = new ArrayList<>();
        // The loop ends only at the comments form. If a submit fails to advance, the assertion at
        // the bottom fails instead of looping forever.
        while (!"CHOCommentsFrag".equals(current(a).getClass().getSimpleName())) {
            Fragment f = current(a);
            forms.add(f.getClass().getSimpleName());
            for (int id : new int[] {R.id.imgPrev, R.id.imgNext}) {   // the arrows show their placeholder
                View arrow = f.getView().findViewById(id);
                // A form may have no arrows, and null is allowed for that case. Otherwise the
                // ImageView must already show a drawable.
                assertTrue(forms.toString(), arrow == null || ((ImageView) arrow).getDrawable() != null);
            }
            // The callback runs before fill, so fill leaves the callback's answers alone and only
            // fills what is still empty.
            answer.accept(f.getView());
            idle();
            // Answers can reveal follow-up fields, so after idling, a second pass fills those too.
            fill(f.getView());
            idle();
            fill(f.getView());
            f.getView().findViewById(R.id.btnSubmit).performClick();
            idle();
            // Includes the latest toast text in the failure message so a validation error shows
            // why the form did not advance.
            assertTrue(f.getClass().getSimpleName() + ": " + ShadowToast.getTextOfLatestToast(), current(a) != f);
        }
        // The comments form is filled explicitly instead of through fill, and submitting it must
        // finish the activity.
        View c = current(a).getView();
        ((Spinner) c.findViewById(R.id.spnInfoSource)).setSelection(1);
        ((Spinner) c.findViewById(R.id.spnCoopRecd)).setSelection(1);
        ((Spinner) c.findViewById(R.id.spnHesitantToAnswer)).setSelection(2);
        ((EditText) c.findViewById(R.id.txtComments)).setText("Answered all");
        ((EditText) c.findViewById(R.id.txtCompletionTime)).setText("10:30 AM");
        idle();
        c.findViewById(R.id.btnSubmit).performClick();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast(), a.isFinishing());
        return forms;
    }

    @Test
    public void addsAdultWomanHeadOfFamily() throws Exception {
        MemberDetails woman = member("Mrs", "Sita", "Self", "Female", LocalDate.now().minusYears(30));
        // An adult woman who is head of family gets the full set of ten forms, including
        // agriculture, menstrual and OBGY history.
        assertEquals(Arrays.asList("IdentificationInfoFrag", "DemographicInfoFrag", "SocioEconomicInfoFrag",
                "AgricultureAndAnimalInfoFrag", "EducationFrag", "OccupationFrag", "HealthInfoFrag",
                "MenstrualHistoryFrag", "OBGYHistoryFrag", "SexualContraceptiveHistoryFrag"), walk(open(woman, true)));

        MemberDetails saved = members.findByPrimaryKey(woman.getId());
        assertTrue(saved.isDetailsCompleted() && saved.isCompleteFlag());
        assertTrue(saved.isMenstrualHistoryCompleted() && saved.isObgyHistoryCompleted() && saved.isAgriCompleted());
        // Exactly one comment row is written for the walk.
        assertEquals(1, new CHOCommentsDAO(ctx, new DatabaseHelper(ctx).getReadableDatabase()).findAll().size());
    }

    @Test
    public void addsMan() throws Exception {
        MemberDetails man = member("Mr", "Ram", "Husband", "Male", LocalDate.now().minusYears(35));
        // A man skips the agriculture, menstrual and OBGY forms.
        assertEquals(Arrays.asList("IdentificationInfoFrag", "DemographicInfoFrag", "SocioEconomicInfoFrag",
                "EducationFrag", "OccupationFrag", "HealthInfoFrag", "SexualContraceptiveHistoryFrag"), walk(open(man, false)));

        MemberDetails saved = members.findByPrimaryKey(man.getId());
        assertEquals("Husband", saved.getRelation());
        assertTrue(saved.isDetailsCompleted() && saved.isSexContraHistoryCompleted());

        // Edited again from the drawer, the sexual history is updated rather than added twice.
        HouseholdPersonalDetailsAddActivity again = open(man, false);
        ((NavigationView) again.findViewById(R.id.nvView)).getMenu().performIdentifierAction(R.id.navSexContraHistory, 0);
        idle();
        View v = current(again).getView();
        ((Spinner) v.findViewById(R.id.spnSexuallyActiveOpt)).setSelection(1);
        idle();
        fill(v);
        v.findViewById(R.id.btnSubmit).performClick();
        idle();
        List<SexContraHistory> histories = new SexContraHistoryDAO(ctx, new DatabaseHelper(ctx).getReadableDatabase()).findAll();
        // A single row after two saves means the second save updated the existing history instead
        // of inserting a new one.
        assertEquals(1, histories.size());
        assertTrue(histories.get(0).isSexuallyActive());
    }

    @Test
    public void addsChildWithMotherConsentAndPhoto() throws Exception {
        // The mother is created first so she can be offered as the child's mother.
        member("Mrs", "Sita", "Self", "Female", LocalDate.now().minusYears(30));
        MemberDetails child = member("Master", "Raju", "Son", "Male", LocalDate.now().minusYears(3));
        HouseholdPersonalDetailsAddActivity a = open(child, false);
        ((Spinner) a.findViewById(R.id.spnMotherName)).setSelection(1);
        idle();
        ((android.widget.CheckBox) a.findViewById(R.id.chkConsent)).setChecked(true);
        // Consent is ticked before the photo because consent makes a photo required, as the
        // identification test shows.
        takePhoto(a);
        // A three-year-old gets education and then the child-specific health, development and
        // immunization forms, without socio-economic, occupation or agriculture forms.
        assertEquals(Arrays.asList("IdentificationInfoFrag", "DemographicInfoFrag", "EducationFrag", "HealthChildFrag",
                "DevelopmentalStatusFrag", "ImmunizationFrag"), walk(a));

        MemberDetails saved = members.findByPrimaryKey(child.getId());
        assertEquals("Sita", saved.getMothername());
        assertTrue(saved.isSignedConsentCollected());
        // The saved photo path must point at the non-empty file written in takePhoto.
        assertTrue(new File(saved.getMemberPhotoPath()).length() > 0);
        assertTrue(saved.isDetailsCompleted() && saved.isImmunizationCompleted());
    }

    /** Picks a day in the date picker that the field opens. */
    private static void pickDate(View v, int field, LocalDate day) {
        v.findViewById(field).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0 and LocalDate months from 1, so a 5 March date becomes
        // updateDate(year, 2, 5).
        date.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void addsNewbornThroughBirthHistories() throws Exception {
        member("Mrs", "Sita", "Self", "Female", LocalDate.now().minusYears(30));
        MemberDetails baby = member("Master", "Babu", "Son", "Male", LocalDate.now().minusDays(10));
        // 290 days back makes LMP plus 280 days land 10 days ago, on the baby's birth date.
        LocalDate lmp = LocalDate.now().minusDays(290);
        assertEquals(Arrays.asList("BasicChildDetailsFrag", "PregnancyHistoryFrag", "DeliveryHistoryFrag", "NatalHistoryFrag"),
                walk(open(baby, false), v -> {
                    // Only the first newborn form has a time-of-birth field.
                    if (v.findViewById(R.id.txtTOB) != null) {
                        ((Spinner) v.findViewById(R.id.spnMotherName)).setSelection(1);
                        ((EditText) v.findViewById(R.id.txtAge)).setText("24");
                        pickDate(v, R.id.txtDOB, LocalDate.now().minusDays(10));   // the baby's age goes to the baby
                        v.findViewById(R.id.txtTOB).performClick();
                        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
                        time.updateTime(6, 30);
                        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                    } else if (v.findViewById(R.id.txtLMPDate) != null) {
                        // Only the pregnancy form has an LMP date field.
                        pickDate(v, R.id.txtLMPDate, lmp);
                    }
                }));

        MemberDetails saved = members.findByPrimaryKey(baby.getId());
        assertEquals("Sita", saved.getMothername());
        // A 10-day-old is saved as age 1 with the unit "Weeks".
        assertEquals(Arrays.asList(1, "Weeks"), Arrays.asList(saved.getAge(), saved.getAgeUnit()));
        assertTrue(saved.isDetailsCompleted() && saved.isCompleteFlag() && saved.isNatalHistoryCompleted());
        List<NeonatalHistory> histories = new NeonatalHistoryDAO(ctx, new DatabaseHelper(ctx).getReadableDatabase()).findAll();
        assertEquals(1, histories.size());
        NeonatalHistory h = histories.get(0);
        assertEquals(LocalDate.now().minusDays(10) + " 06:30:10", h.getTimeofbirth());
        assertEquals(Integer.valueOf(24), h.getAgeofmother());
        // The expected delivery date must be LMP plus 280 days.
        assertEquals(lmp.plusDays(280).toString(), h.getExpecteddeliverydate());
        // These delivery and suckling answers come from fill's default choices and the "1" it
        // types, not from the callback.
        assertEquals(Arrays.asList("Cesarean", "Emergency", "1"), Arrays.asList(h.getTypeofdelivery(), h.getCeaserdetails(), h.getEmergencydetails()));
        assertEquals(Arrays.asList("No", "1"), Arrays.asList(h.getSuckwell(), h.getSuckdetails()));
    }

    @Test
    public void addsNewbornWhoseMotherExpired() throws Exception {
        // No mother member exists here, so the mother's name is typed after ticking mother
        // expired.
        MemberDetails baby = member("Master", "Babu", "Son", "Male", LocalDate.now().minusDays(10));
        LocalDate lmp = LocalDate.now().minusDays(290);
        assertEquals(Arrays.asList("BasicChildDetailsFrag", "PregnancyHistoryFrag", "DeliveryHistoryFrag", "NatalHistoryFrag"),
                walk(open(baby, false), v -> {
                    if (v.findViewById(R.id.chkMotherExpired) != null) {
                        ((android.widget.CheckBox) v.findViewById(R.id.chkMotherExpired)).setChecked(true);
                        ((EditText) v.findViewById(R.id.txtMotherName)).setText("Laxmi");
                    } else if (v.findViewById(R.id.txtLMPDate) != null) {
                        pickDate(v, R.id.txtLMPDate, lmp);
                    }
                }));

        MemberDetails saved = members.findByPrimaryKey(baby.getId());
        assertEquals("Laxmi", saved.getMothername());
        assertTrue(saved.isMotherExpired() && saved.isDetailsCompleted());
    }

    @Test
    public void marksChildOfOneYearCompleteWithoutEducation() throws Exception {
        member("Mrs", "Sita", "Self", "Female", LocalDate.now().minusYears(30));
        MemberDetails child = member("Master", "Raju", "Son", "Male", LocalDate.now().minusYears(1));
        HouseholdPersonalDetailsAddActivity a = open(child, false);
        ((Spinner) a.findViewById(R.id.spnMotherName)).setSelection(1);
        idle();
        // A one-year-old skips EducationFrag altogether.
        assertEquals(Arrays.asList("IdentificationInfoFrag", "DemographicInfoFrag", "HealthChildFrag",
                "DevelopmentalStatusFrag", "ImmunizationFrag"), walk(a));

        MemberDetails saved = members.findByPrimaryKey(child.getId());
        // Immunization is completed while education stays uncompleted, yet the member still counts
        // as complete.
        assertTrue(saved.isImmunizationCompleted() && !saved.isEducationCompleted());
        assertTrue(saved.isDetailsCompleted() && saved.isCompleteFlag());
    }

    @Test
    public void identificationRequiresSelfForHeadMotherForChildAndPhotoWithConsent() throws Exception {
        MemberDetails woman = member("Mrs", "Sita", "Self", "Female", LocalDate.now().minusYears(30));
        HouseholdPersonalDetailsAddActivity a = open(woman, true);
        ((Spinner) a.findViewById(R.id.spnRelationship)).setSelection(2);
        a.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Relationship 'Self' to be selected for Head of family", ShadowToast.getTextOfLatestToast());

        MemberDetails child = member("Master", "Raju", "Son", "Male", LocalDate.now().minusYears(3));
        // A second activity is built for the child, and the first one is left open.
        a = open(child, false);
        // Submitting without choosing a mother gives the mother-name error.
        a.findViewById(R.id.btnSubmit).performClick();
        assertEquals(a.getString(R.string.mothers_name_req_err_msg), ShadowToast.getTextOfLatestToast());
        ((Spinner) a.findViewById(R.id.spnMotherName)).setSelection(1);
        idle();
        ((android.widget.CheckBox) a.findViewById(R.id.chkConsent)).setChecked(true);
        a.findViewById(R.id.btnSubmit).performClick();
        // With consent ticked but no photo taken, submitting gives the photo-required error.
        assertEquals(a.getString(R.string.baby_profile_photo_req_err_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void formsFollowAgeAndGender() throws Exception {
        MemberDetails newborn = member("Master", "Babu", "Son", "Male", LocalDate.now().minusDays(10));
        // A newborn starts at the basic child details form rather than identification.
        assertEquals("BasicChildDetailsFrag", current(open(newborn, false)).getClass().getSimpleName());

        MemberDetails girl = member("Ms", "Gita", "Daughter", "Female", LocalDate.now().minusYears(12));
        // The saved page makes the screen reopen on that form.
        girl.setPage(7);
        members.update(girl);
        // At 12 the stored page opens DevelopmentalStatusFrag. After the birth date moves two
        // years back, the same page opens MenstrualHistoryFrag, so the page is resolved together
        // with age and gender.
        assertEquals("DevelopmentalStatusFrag", current(open(girl, false)).getClass().getSimpleName());
        girl.setDob(LocalDate.now().minusYears(14).toString());
        members.update(girl);
        assertEquals("MenstrualHistoryFrag", current(open(girl, false)).getClass().getSimpleName());
    }
}
