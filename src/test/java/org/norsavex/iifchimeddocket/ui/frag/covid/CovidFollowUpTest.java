package org.norsavex.iifchimeddocket.ui.frag.covid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import java.util.List;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.IIFCHIMedDocketApplication;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.CommonSymptomsDAO;
import org.norsavex.iifchimeddocket.dao.EvaluationDAO;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.dao.PastCovidHistoryDAO;
import org.norsavex.iifchimeddocket.pojo.CommonSymptoms;
import org.norsavex.iifchimeddocket.pojo.Evaluation;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.pojo.PastCovidHistory;
import org.norsavex.iifchimeddocket.ui.activity.CovidTestActivity;

@RunWith(RobolectricTestRunner.class)
public class CovidFollowUpTest {

    private CovidTestActivity activity;

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void positiveMemberIsFollowedUpAfterSignsAndInvestigations() throws Exception {
        IIFCHIMedDocketApplication app = (IIFCHIMedDocketApplication) RuntimeEnvironment.getApplication();
        app.getSettings().setCHIUserId(11L);
        SQLiteDatabase db = new DatabaseHelper(app).getWritableDatabase();
        String yesterday = LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        HouseholdDetails household = new HouseholdDetails();
        household.setHouseholdDetailsId(7L);
        long householdId = new HouseholdDetailsDAO(app, db).create(household);
        MemberDetails member = new MemberDetails();
        member.setHouseholdDetailsId(7L);
        member.setfName("Sita"); member.setGender("Female"); member.setDob("1990-05-10"); member.setRelation("Self");
        member.setCovidStatus("Positive"); member.setCovidPositiveDate(yesterday); member.setSf36Date("2030-01-01");
        long memberId = new MemberDetailsDAO(app, db).create(member);
        // yesterday's test, saved as CovidSymptomsFrag and EvaluationFrag save it
        CommonSymptoms symptoms = new CommonSymptoms();
        symptoms.setMemId(memberId); symptoms.setFever("Yes"); symptoms.setFeverPrev("Moderate");
        symptoms.setChovisitid(Long.parseLong(yesterday.replace("-", ""))); symptoms.setDateofexamination(yesterday + " 10:00:00");
        new CommonSymptomsDAO(app, db).create(symptoms);
        Evaluation evaluation = new Evaluation();
        evaluation.setMemId(memberId); evaluation.setCovidStatus("Positive"); evaluation.setCategory(2);
        evaluation.setChovisitid(Long.parseLong(yesterday.replace("-", ""))); evaluation.setDateofexamination(yesterday + " 10:05:00");
        new EvaluationDAO(app, db).create(evaluation);

        // as CovidPatientsFrag.takeCovidTest starts it
        Intent intent = new Intent(app, CovidTestActivity.class)
                .putExtra("_id", memberId).putExtra("household_details_id", householdId)
                .putExtra("hof", true).putExtra("start_time", "2024-01-02 09:00:00")
                .putExtra(CovidTestActivity.FOLLOW_UP, true);
        activity = Robolectric.buildActivity(CovidTestActivity.class, intent).setup().get();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CovidFollowUpFrag);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llFever).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llCough).getVisibility());

        click(R.id.btnSubmit);
        assertEquals("Please select whether Fever continues today.", ShadowToast.getTextOfLatestToast());
        click(R.id.rbtnFeverYes);
        click(R.id.btnSubmit);
        assertEquals("Please select whether compared to previous visit is Fever same, better, worsen.", ShadowToast.getTextOfLatestToast());
        click(R.id.rbtnFeverBetter);
        click(R.id.btnSubmit);
        assertEquals(app.getString(R.string.signs_and_investigations_req_err_msg), ShadowToast.getTextOfLatestToast());

        // today's investigations, entered through the evaluation section the button opens
        click(R.id.btnAddInvestigation);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof EvaluationFrag);
        assertEquals(View.GONE, activity.findViewById(R.id.llSign).getVisibility());
        ((EditText) activity.findViewById(R.id.txtPulseOximetry)).setText("95");
        ((EditText) activity.findViewById(R.id.txtRandomBloodSugar)).setText("120");
        click(R.id.btnSubmit);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CovidFollowUpFrag);

        click(R.id.btnSubmit);
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"));
        CommonSymptoms followUp = new CommonSymptomsDAO(app, db).findFirstByField("memId", String.valueOf(memberId), "chovisitid", today);
        assertEquals("Yes", followUp.getFever());
        assertEquals("Better", followUp.getFeverPrev());
        assertTrue(followUp.isFollowUp());
        Evaluation todays = new EvaluationDAO(app, db).findFirstByField("memId", String.valueOf(memberId), "chovisitid", today);
        // SpO2 95 and a fever only better than before: category 1, negative, next visit at the SF-36 date
        assertEquals(1, (int) todays.getCategory());
        assertEquals(Long.valueOf(95), todays.getPulse());
        MemberDetails saved = new MemberDetailsDAO(app, db).findByPrimaryKey(memberId);
        assertEquals("Negative", saved.getCovidStatus());
        assertEquals(LocalDate.now().toString(), saved.getCovidNegativeDate());
        assertTrue(saved.isHadCovid());
        assertEquals("2030-01-01", saved.getFollowUpDate());
        // the follow-up's past-COVID record is left marked for the sync's upload
        List<PastCovidHistory> unsent = new PastCovidHistoryDAO(app, db).findAllUnuploaded();
        assertEquals(1, unsent.size());
        assertTrue(unsent.get(0).isHadCovid());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof InterventionFrag);
    }
}
