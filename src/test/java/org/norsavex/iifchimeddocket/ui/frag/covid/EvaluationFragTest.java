package org.norsavex.iifchimeddocket.ui.frag.covid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.LocalDate;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.IIFCHIMedDocketApplication;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.CurrentHealthProblemDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.pojo.CurrentHealthProblem;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.ui.activity.CovidTestActivity;

@RunWith(RobolectricTestRunner.class)
public class EvaluationFragTest {

    private CovidTestActivity activity;

    /** Types a value and returns the interpretation label's text and whether it is marked red. */
    private String mark(int field, String value, int label) {
        ((EditText) activity.findViewById(field)).setText(value);
        return marked(label);
    }

    private String marked(int label) {
        TextView lbl = activity.findViewById(label);
        boolean red = lbl.getCurrentTextColor() == activity.getResources().getColor(R.color.red);
        return lbl.getText() + (red ? " (red)" : "");
    }

    @Test
    public void childValuesAreMarkedAgainstTheMasterRangesForTheirAge() throws Exception {
        IIFCHIMedDocketApplication app = (IIFCHIMedDocketApplication) RuntimeEnvironment.getApplication();
        app.getSettings().setCHIUserId(11L);
        SQLiteDatabase db = new DatabaseHelper(app).getWritableDatabase();
        MemberDetails child = new MemberDetails();
        child.setfName("Meena"); child.setGender("Female"); child.setRelation("Daughter");
        child.setDob(LocalDate.now().minusMonths(98).toString());   // 8 years 2 months
        long childId = new MemberDetailsDAO(app, db).create(child);
        // a past-illness record, so the test screen opens on symptoms; its next arrow opens evaluation
        CurrentHealthProblem history = new CurrentHealthProblem();
        history.setMemId(childId);
        history.setDateofexamination("2024-01-01 10:00:00");
        new CurrentHealthProblemDAO(app, db).create(history);
        Intent intent = new Intent(app, CovidTestActivity.class).putExtra("_id", childId)
                .putExtra("household_details_id", -1L).putExtra("hof", false);
        activity = Robolectric.buildActivity(CovidTestActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.imgNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof EvaluationFrag);

        // school-age ranges of assets/md.db: heart rate 75-118, respiration 18-25, BP 97-115 / 57-76
        assertEquals("Normal Range", mark(R.id.txtHeartRate, "118", R.id.lblHRInt));
        assertEquals("Tachycardia (red)", mark(R.id.txtHeartRate, "119", R.id.lblHRInt));
        assertEquals("Bradypnea (red)", mark(R.id.txtRespRate, "17", R.id.lblRespRateInt));
        assertEquals("Normal Range", mark(R.id.txtRespRate, "18", R.id.lblRespRateInt));
        ((EditText) activity.findViewById(R.id.txtBPDiastolic)).setText("60");
        assertEquals("Normal Range", mark(R.id.txtBPSystolic, "115", R.id.lblBPInt));
        assertEquals("High Blood Pressure (red)", mark(R.id.txtBPSystolic, "116", R.id.lblBPInt));
        // the adult cut-offs would call these normal: SpO2 and blood sugar have no age ranges
        assertEquals("Mild Hypoxia (red)", mark(R.id.txtPulseOximetry, "93", R.id.lblPulseInt));
        assertEquals("Normal", mark(R.id.txtPulseOximetry, "94", R.id.lblPulseInt));

        // stature against the girls' length-for-age chart at 98 months (3rd percentile 114.8 cm)
        ((Spinner) activity.findViewById(R.id.spnHeightUnit)).setSelection(2);   // m
        shadowOf(Looper.getMainLooper()).idle();
        EditText height = activity.findViewById(R.id.txtHeight);
        height.setText("1.14");
        height.getOnFocusChangeListener().onFocusChange(height, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("114.00", height.getText().toString());
        assertEquals("Short stature (red)", marked(R.id.lblHeightInchInt));
    }
}
