/*
 * Walks CovidTestActivity through its steps in order: registration, past illness, symptoms,
 * evaluation, and intervention with a dispensed drug. At each step, a validation toast is
 * triggered first, then the required fields are filled, and the rows that step stores are
 * asserted. The second test calls the screen's own navigation methods to reach evaluation for a
 * ten-year-old and checks the BMI. storeMember must run before start, which needs the household id
 * it records. The click, select and pick helpers idle the main looper afterwards, so fragment
 * changes and listener work finish before the next check.
 */
package org.norsavex.iifchimeddocket.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.IIFCHIMedDocketApplication;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.CommonSymptomsDAO;
import org.norsavex.iifchimeddocket.dao.CurrentHealthProblemDAO;
import org.norsavex.iifchimeddocket.dao.DrugDAO;
import org.norsavex.iifchimeddocket.dao.EvaluationDAO;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MedicationDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.dao.VaccinationDAO;
import org.norsavex.iifchimeddocket.pojo.CommonSymptoms;
import org.norsavex.iifchimeddocket.pojo.Drug;
import org.norsavex.iifchimeddocket.pojo.Evaluation;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.Medication;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.pojo.Vaccination;
import org.norsavex.iifchimeddocket.ui.frag.covid.CovidSymptomsFrag;
import org.norsavex.iifchimeddocket.ui.frag.covid.EvaluationFrag;
import org.threeten.bp.LocalDate;
import org.norsavex.iifchimeddocket.ui.frag.covid.InterventionFrag;
import org.norsavex.iifchimeddocket.ui.frag.covid.PastIllnessHistoryFrag;
import org.norsavex.iifchimeddocket.view.MultiSpinner;

@RunWith(RobolectricTestRunner.class)
public class CovidTestActivityTest {

    /**
     * These fields are filled by setUp, storeMember and start, and the view helpers read them, so
     * none of the helpers work until start has run.
     */
    private IIFCHIMedDocketApplication app;
    private SQLiteDatabase db;
    private CovidTestActivity activity;
    private long householdId;

    @Before
    public void setUp() {
        app = (IIFCHIMedDocketApplication) RuntimeEnvironment.getApplication();
        // CHI user id 11 is the same id the first test's drug row is stored under.
        app.getSettings().setCHIUserId(11L);
        db = new DatabaseHelper(app).getWritableDatabase();
    }

    /** A household and its head of family as the household screens store them; returns the member's id. */
    private long storeMember(String dob, String gender) throws Exception {
        HouseholdDetails household = new HouseholdDetails();
        household.setHouseholdDetailsId(7L);
        household.setPadaMasterId(5L);
        household.setHouseHoldNo("H-1");
        // The id returned by create becomes the household_details_id extra. The member below
        // shares householdDetailsId 7 and padaMasterId 5 with this household.
        householdId = new HouseholdDetailsDAO(RuntimeEnvironment.getApplication(), db).create(household);
        MemberDetails member = new MemberDetails();
        member.setHouseholdDetailsId(7L);
        member.setPadaMasterId(5L);
        member.setTitle("Mrs"); member.setfName("Sita"); member.setmName("K"); member.setlName("Rao");
        member.setGender(gender); member.setDob(dob); member.setAge(34); member.setAgeUnit("Years");
        member.setRelation("Self");
        return new MemberDetailsDAO(RuntimeEnvironment.getApplication(), db).create(member);
    }

    /** Started as HouseholdDetailsAddActivity starts it for a member with no COVID status. */
    private CovidTestActivity start(long memberId) {
        Intent intent = new Intent(app, CovidTestActivity.class)
                .putExtra("_id", memberId)
                .putExtra("household_details_id", householdId)
                .putExtra("hof", true)
                .putExtra("edit", false)
                .putExtra("forms_worked", 0)
                .putExtra("start_time", "2024-01-01 10:00:00");
        // setup() takes the activity through create, start and resume. The looper is then idled so
        // the first fragment is attached before the test reads its views.
        activity = Robolectric.buildActivity(CovidTestActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Package-private and static so that pick, which is also static, can use it.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Idles after the selection so any work the spinner's listener posts has run before the caller
     * reads its effects.
     */
    private void select(int id, int position) {
        ((Spinner) activity.findViewById(id)).setSelection(position);
        idle();
    }

    private TextView label(int id) {
        return activity.findViewById(id);
    }

    /**
     * Returns the fragment now in content_frame. The test uses its type to tell which step is
     * showing.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Ticks one item of a MultiSpinner in its dialog and confirms with OK. */
    static void pick(MultiSpinner spinner, int item) {
        spinner.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getListView().performItemClick(dialog.getListView(), item, item);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void memberGoesFromRegistrationToInterventionWithMedication() throws Exception {
        long memberId = storeMember("1990-05-10", "Female");
        // the drugs allocated to the user, stored as GetAllocatedDrugsTask stores them
        DrugDAO drugDAO = new DrugDAO(app, db);
        // Existing drugs are cleared, so the one stored drug is this Paracetamol row that the
        // dispense steps later expect.
        drugDAO.deleteAll();
        Drug drug = new Drug();
        drug.setDrugId(3L); drug.setGenericId(4L); drug.setGenericName("Paracetamol"); drug.setTradeId(9L);
        drug.setBrand("Calpol"); drug.setChiUserId(11L); drug.setDosageForm("Tablet"); drug.setQuantity(100);
        drugDAO.create(drug);
        start(memberId);

        // registration
        select(R.id.spnBloodGroup, 1);
        select(R.id.spnRHFactor, 1);
        click(R.id.btnNext);
        MemberDetails member = new MemberDetailsDAO(app, db).findByPrimaryKey(memberId);
        assertEquals("A", member.getBldgrp());
        assertTrue(shown() instanceof PastIllnessHistoryFrag);

        // past illness: every condition must be answered first
        click(R.id.btnSubmit);
        assertEquals("Please check option for Hypertension", ShadowToast.getTextOfLatestToast());
        for (int no : new int[]{R.id.rbtnHypNo, R.id.rbtnDiabNo, R.id.rbtnHeartProbNo, R.id.rbtnLungProbNo,
                R.id.rbtnKidneyProbNo, R.id.rbtnLiverProbNo, R.id.rbtnOtherProbNo, R.id.rbtnHIVNo, R.id.rbtnOtherCondiNo}) {
            click(no);
        }
        // Answering yes to TB reveals the TB section and its radio group.
        click(R.id.rbtnTbYes);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llTb).getVisibility());
        assertTrue(activity.findViewById(R.id.rgTb).isShown());
        type(R.id.txtANMName, "Kamala"); type(R.id.txtANMContNo, "9876543210");
        type(R.id.txtASHAName, "Asha"); type(R.id.txtASHAContNo, "9876500000");
        click(R.id.btnSubmit);
        // Comorbidity is the next requirement once the contact names and numbers are filled in.
        assertEquals("Please select comorbidity", ShadowToast.getTextOfLatestToast());
        pick(activity.findViewById(R.id.mSpnComorbidity), 0);
        click(R.id.rbtnVaccinatedYes);
        ((android.widget.CheckBox) activity.findViewById(R.id.chkDose1)).setChecked(true);
        select(R.id.spnDose1Vaccine, 1);
        type(R.id.txtDODose1, "01-06-2021");
        click(R.id.btnSubmit);
        assertEquals("No comorbidity", new CurrentHealthProblemDAO(app, db).findFirstByField("memId", memberId).getComorbidity());
        Vaccination vaccination = new VaccinationDAO(app, db).findFirstByField("memId", memberId);
        assertEquals("Covishield", vaccination.getDoseOneVaccine());
        // The stored dose 2 date is 84 days after dose 1, which is typed as dd-MM-yyyy: 2021-06-01
        // plus 84 days is 2021-08-24.
        assertEquals("2021-08-24", new MemberDetailsDAO(app, db).findByPrimaryKey(memberId).getDose2Date());
        assertTrue(shown() instanceof CovidSymptomsFrag);

        // symptoms: fever yes needs its onset date
        click(R.id.rbtnFeverYes);
        click(R.id.btnSubmit);
        assertEquals("Please enter date of onset of Fever", ShadowToast.getTextOfLatestToast());
        type(R.id.txtDOFever, "01-01-2024");
        // Severity position 2 is expected to be stored as "Moderate".
        select(R.id.spnFeverSeverity, 2);
        click(R.id.rbtnCoughNo);
        click(R.id.btnSubmit);
        CommonSymptoms symptoms = new CommonSymptomsDAO(app, db).findFirstByField("memId", memberId);
        assertEquals("Yes", symptoms.getFever());
        assertEquals("Moderate", symptoms.getFeverPrev());
        assertTrue(shown() instanceof EvaluationFrag);

        // evaluation
        click(R.id.btnSubmit);
        // Temperature is the first requirement checked on the evaluation step.
        assertEquals("Please enter temperature", ShadowToast.getTextOfLatestToast());
        select(R.id.spnTempUnit, 1);
        type(R.id.txtTemp, "39");
        type(R.id.txtHeartRate, "80");
        type(R.id.txtRespRate, "26");
        type(R.id.txtBPSystolic, "118"); type(R.id.txtBPDiastolic, "76");
        select(R.id.spnHeightUnit, 1); type(R.id.txtHeight, "160");
        select(R.id.spnWeightUnit, 1); type(R.id.txtWeight, "64");
        type(R.id.txtPulseOximetry, "92");
        type(R.id.txtRandomBloodSugar, "210");
        // Each reading's interpretation label is checked for its text, and some are also checked
        // for colour: red for out-of-range values and black for normal ones.
        int red = activity.getResources().getColor(R.color.red), black = activity.getResources().getColor(R.color.black);
        assertEquals("Fever/Hyperthermia", label(R.id.lblTempInt).getText().toString());
        assertEquals(red, label(R.id.lblTempInt).getCurrentTextColor());
        assertEquals("Normal Range", label(R.id.lblHRInt).getText().toString());
        assertEquals(black, label(R.id.lblHRInt).getCurrentTextColor());
        assertEquals("Tachypnea", label(R.id.lblRespRateInt).getText().toString());
        assertEquals("Normal Range", label(R.id.lblBPInt).getText().toString());
        // With height in position 1 units read as centimetres, BMI = 64 / (1.60 × 1.60) = 25.0,
        // which is shown with one decimal.
        assertEquals("25.0", ((EditText) activity.findViewById(R.id.txtBMI)).getText().toString());
        assertEquals("Overweight, Grade-I Obesity", label(R.id.lblBMIInt).getText().toString());
        assertEquals("Mild Hypoxia", label(R.id.lblPulseInt).getText().toString());
        assertEquals("Diabetes", label(R.id.lblDiabetesInt).getText().toString());
        assertEquals(red, label(R.id.lblDiabetesInt).getCurrentTextColor());
        click(R.id.btnSubmit);
        Evaluation evaluation = new EvaluationDAO(app, db).findFirstByField("memId", memberId);
        // The saved evaluation is expected to have category 3. Saving it is also expected to set
        // the member's COVID status to "Positive".
        assertEquals(3, (int) evaluation.getCategory());
        assertEquals("Fever/Hyperthermia", evaluation.getTemperatureInt());
        assertEquals("Positive", new MemberDetailsDAO(app, db).findByPrimaryKey(memberId).getCovidStatus());
        assertTrue(shown() instanceof InterventionFrag);

        // intervention: paracetamol is offered for the fever and dispensed
        assertTrue(label(R.id.lblRx).getText().toString().contains("Paracetamol 650 mg SOS"));
        ((android.widget.CheckBox) activity.findViewById(R.id.chkMedicationGiven)).setChecked(true);
        // Checking "medication given" opens a dispense dialog. Add is refused until a trade name
        // is chosen. After that, 10 of form position 1 are added and OK saves a Medication row.
        // The evaluation's dispensed text is expected to read "Paracetamol 10 Tablet".
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.btnAdd).performClick();
        assertEquals(activity.getString(R.string.trade_name_req_err_msg), ShadowToast.getTextOfLatestToast());
        ((Spinner) dialog.findViewById(R.id.spnTradeName)).setSelection(1);
        ((EditText) dialog.findViewById(R.id.txtQty)).setText("10");
        ((Spinner) dialog.findViewById(R.id.spnForm)).setSelection(1);
        dialog.findViewById(R.id.btnAdd).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Medication medication = new MedicationDAO(app, db).findFirstByField("memId", memberId);
        assertEquals("Paracetamol", medication.getGenericName());
        assertEquals(10, (int) medication.getTotalQty());
        assertEquals("Tablet", medication.getDosageForm());
        assertTrue(new EvaluationDAO(app, db).findFirstByField("memId", memberId).getMedicationDispensed().contains("Paracetamol 10 Tablet"));
    }

    @Test
    public void readsAChildsBmiFromTheGrowthChart() throws Exception {
        // The dob is ten years before today in ISO form, so the member's age on the day the test
        // runs is ten years.
        start(storeMember(LocalDate.now().minusYears(10).toString(), "Male"));
        // The activity's and the fragment's own navigation methods are called to reach the
        // evaluation step without filling in the earlier steps.
        activity.gotoCovidSymptoms();
        idle();
        ((CovidSymptomsFrag) shown()).gotoEvaluation();
        idle();
        select(R.id.spnHeightUnit, 1); type(R.id.txtHeight, "140");
        select(R.id.spnWeightUnit, 1); type(R.id.txtWeight, "30");
        // 30 / (1.40 × 1.40) = 30 / 1.96 ≈ 15.306, which is shown as "15.31" with two decimals,
        // unlike the adult's "25.0". It is read from the growth chart as "Normal".
        assertEquals("15.31", ((EditText) activity.findViewById(R.id.txtBMI)).getText().toString());
        assertEquals("Normal", label(R.id.lblBMIInt).getText().toString());
    }

}
