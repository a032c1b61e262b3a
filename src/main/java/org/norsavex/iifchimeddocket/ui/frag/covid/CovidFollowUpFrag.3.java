package org.norsavex.iifchimeddocket.ui.frag.covid;

import android.app.DatePickerDialog;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.EvaluationDAO;
import org.norsavex.iifchimeddocket.pojo.Evaluation;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.ui.frag.BaseFrag;
import org.threeten.bp.LocalDate;
import org.threeten.bp.Period;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Follow-up screen that shows today's recorded vital signs and investigation results for one
 * member, marking out-of-range values as early danger signs.
 */
public class CovidFollowUpFrag extends BaseFrag implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, DatePickerDialog.OnDateSetListener {

    private TextView lblSign;
    private TextView lblInvestigations;
    private TextView lblNewSymptoms;
    private StringBuilder symptomBuilder;
    private EvaluationDAO evaluationDAO;
    private MemberDetails memberDetails;
    private Long heartRate;
    private Long respRate;
    private Long bpSystolic;
    private Long bpDiastolic;
    private Double temperature;
    private Long bloodSugar;
    private String temperatureUnit;
    private boolean unableToFollowInstr;
    private boolean confused;
    private Long o2Saturation;


    /**
     * True only when the date of birth is at least one full month and less than one year ago. For
     * example, 14 months gives Period 1y2m, so the result is false. Three weeks gives 0y0m, also
     * false.
     */
    public boolean isChildMemberInfant(MemberDetails memberDetails){
        if(memberDetails != null && !isEmpty(memberDetails.getDob())) {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate date = LocalDate.now();
            // The date of birth must be in yyyy-MM-dd form, or parse throws instead of returning
            // false.
            LocalDate date2 = LocalDate.parse(memberDetails.getDob(), formatter);
            Period diff1 = Period.between(date2, date);
            if(diff1.getYears() == 0) {
                // A baby under one full calendar month is not counted as an infant here.
                if(diff1.getMonths() == 0)
                    return false;
                // Once years is 0, a month count from 1 to 11 always passes this check.
                if (diff1.getMonths() <= 12)
                    return true;
            }
        }
        return false;
    }

    /**
     * Uses whole years only, so 18 years 11 months still returns true. The result turns false from
     * the 19th birthday. A null member or empty date of birth gives false.
     */
    public boolean isChildMemberAgeUpTo18(MemberDetails memberDetails){
        if(memberDetails != null && !isEmpty(memberDetails.getDob())) {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate date = LocalDate.now();
            LocalDate date2 = LocalDate.parse(memberDetails.getDob(), formatter);
            Period diff1 = Period.between(date2, date);
            if(diff1.getYears() <= 18){
                return true;
            }
        }
        return false;
    }


    /**
     * The text is rebuilt on every resume so that symptoms and evaluations entered on other
     * screens show up on return. symptomBuilder must be set before the first resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        lblNewSymptoms.setText(symptomBuilder.toString());
        populateSignAndInvestigations();
    }

    /**
     * memberDetails must be non-null. The lookup is scoped to the current day's visit stamp, so
     * only today's evaluation is shown.
     */
    public void populateSignAndInvestigations() {
        Evaluation evaluation = null;
        try {
            // A house member id of null or 0 means the member has none, so the lookup uses the
            // member's own id under memId.
            if (memberDetails.getHouseMemberId() == null || memberDetails.getHouseMemberId() == 0L) {
                evaluation = evaluationDAO.findFirstByField("memId", String.valueOf(memberDetails.getId()), "chovisitid", getCurrentDayStamp());
            } else {
                evaluation = evaluationDAO.findFirstByField("housememberid", String.valueOf(memberDetails.getHouseMemberId()), "chovisitid", getCurrentDayStamp());
            }
        } catch (DAOException e) {
            // On a DAO failure the evaluation stays null, and both labels and all cached fields
            // keep their previous values.
            e.printStackTrace();
        }
        if (evaluation != null) {

            // Every cached vital is overwritten, including with null when the evaluation lacks it,
            // so the danger checks below see only today's values.
            o2Saturation = evaluation.getPulse();
            heartRate = evaluation.getHeartRate();
            respRate = evaluation.getRespiratoryRate();
            bpSystolic = evaluation.getBpSystolic();
            bpDiastolic = evaluation.getBpDiastolic();
            temperature = evaluation.getTemperature();
            temperatureUnit = evaluation.getTemperatureUnit();
            bloodSugar = evaluation.getBloodSugar();
            // This flag is set on the literal "Yes", while the paragraph further down checks the
            // localized yes label. The red danger mark appears only when the stored value matches
            // both.
            if (!isEmpty(evaluation.getUnVerbInstruction()) && evaluation.getUnVerbInstruction().equals("Yes")) {
                // Both flags are only ever set to true here and never cleared, so a "Yes" seen
                // once stays in effect for later refreshes.
                unableToFollowInstr = true;
            }
            if (!isEmpty(evaluation.getConfuse()) && evaluation.getConfuse().equals("Yes")) {
                confused = true;
            }

            // The first builder feeds the signs label and the second feeds the investigations
            // label. Each section is emitted only for the values that are present.
            StringBuilder htmlTextBuiler = new StringBuilder();
            StringBuilder htmlTextBuiler1 = new StringBuilder();
            htmlTextBuiler.append("<html>");
            htmlTextBuiler.append("<body>");
            htmlTextBuiler1.append("<html>");
            htmlTextBuiler1.append("<body>");
            // Temperature is displayed but never flagged as a danger sign.
            if (evaluation.getTemperature() != null) {
                htmlTextBuiler.append("<p align=justify>");
                htmlTextBuiler.append(getString(R.string.lbl_temperature));
                htmlTextBuiler.append(" ");
                htmlTextBuiler.append(evaluation.getTemperature());
                htmlTextBuiler.append(" ");
                htmlTextBuiler.append(evaluation.getTemperatureUnit());
                htmlTextBuiler.append(" ");
                htmlTextBuiler.append(evaluation.getTemperatureInt());
                htmlTextBuiler.append("</p>");
            }
            if (evaluation.getHeartRate() != null) {
                htmlTextBuiler.append("<p align=justify>");
                htmlTextBuiler.append(getString(R.string.lbl_heart_rate));
                htmlTextBuiler.append(" ");
                htmlTextBuiler.append(evaluation.getHeartRate());
                htmlTextBuiler.append(" ");
                htmlTextBuiler.append(getString(R.string.per_min));
                htmlTextBuiler.append(" ");
                htmlTextBuiler.append(evaluation.getHeartRateInt());
                // Boundaries are exclusive: 110 and 50 are not flagged, while 111 and 49 are.
                if (heartRate != null && (heartRate > 110L || heartRate < 50L)) {
                    htmlTextBuiler.append(" ");
                    htmlTextBuiler.append("<font color=#FF0000>");
                    htmlTextBuiler.append(getString(R.string.lbl_early_danger_sign));
                    htmlTextBuiler.append("</font>");
                }
                htmlTextBuiler.append("</p>");
            }
            if (evaluation.getRespiratoryRate() != null) {
                htmlTextBuiler.append("<p align=justify>");
                htmlTextBuiler.append(getString(R.string.respiratory_rate));
                htmlTextBuiler.append(" ");
                htmlTextBuiler.append(evaluation.getRespiratoryRate());
                htmlTextBuiler.append(" ");
                htmlTextBuiler.append(getString(R.string.per_min));
                htmlTextBuiler.append(" ");
                htmlTextBuiler.append(evaluation.getRespiratoryRateInt());
                // Flags a rate above 30 or below 12 per minute. 30 and 12 themselves are not
                // flagged.
                if (respRate != null && (respRate > 30L || respRate < 12L)) {
                    htmlTextBuiler.append(" ");
                    htmlTextBuiler.append("<font color=#FF0000>");
                    htmlTextBuiler.append(getString(R.string.lbl_early_danger_sign));
                    htmlTextBuiler.append("</font>");
                }
                htmlTextBuiler.append("</p>");
            }
            // Blood pressure is shown only when both readings exist, and only a systolic value
            // below 90 triggers the danger mark. Diastolic is never checked.
            if (evaluation.getBpSystolic() != null && evaluation.getBpDiastolic() != null) {
                htmlTextBuiler.append("<p align=justify>");
                htmlTextBuiler.append(getString(R.string.blood_pressure));
                htmlTextBuiler.append(" ");
                htmlTextBuiler.append(evaluation.getBpSystolic());
                htmlTextBuiler.append(" / ");
                htmlTextBuiler.append(evaluation.getBpDiastolic());
                htmlTextBuiler.append(" ");
                htmlTextBuiler.append(getString(R.string.mmhg));
                htmlTextBuiler.append(" ");
                htmlTextBuiler.append(evaluation.getBpInt());
                if (bpSystolic != null && bpSystolic < 90L) {
                    htmlTextBuiler.append(" ");
                    htmlTextBuiler.append("<font color=#FF0000>");
                    htmlTextBuiler.append(getString(R.string.lbl_early_danger_sign));
                    htmlTextBuiler.append("</font>");
                }
                htmlTextBuiler.append("</p>");
            }
            // BMI is shown with its interpretation text but has no danger threshold.
            if (evaluation.getBmi() != null) {
                htmlTextBuiler.append("<p align=justify>");
                htmlTextBuiler.append(getString(R.string.lbl_bmi));
                htmlTextBuiler.append(" ");
                htmlTextBuiler.append(evaluation.getBmi());
                htmlTextBuiler.append(" ");
                htmlTextBuiler.append("kg/m2");
                htmlTextBuiler.append(" ");
                htmlTextBuiler.append(evaluation.getBmiInt());
                htmlTextBuiler.append("</p>");
            }
            if (!isEmpty(evaluation.getUnVerbInstruction()) && evaluation.getUnVerbInstruction().equals(getString(R.string.btn_lbl_yes))) {
                htmlTextBuiler.append("<p align=justify>");
                htmlTextBuiler.append(getString(R.string.lbl_unable_to_follow_verbal_instruction));
                if (unableToFollowInstr) {
                    htmlTextBuiler.append(" ");
                    htmlTextBuiler.append("<font color=#FF0000>");
                    htmlTextBuiler.append(getString(R.string.lbl_early_danger_sign));
                    htmlTextBuiler.append("</font>");
                }
                htmlTextBuiler.append("</p>");
            }
            if (!isEmpty(evaluation.getConfuse()) && evaluation.getConfuse().equals(getString(R.string.btn_lbl_yes))) {
                htmlTextBuiler.append("<p align=justify>");
                htmlTextBuiler.append(getString(R.string.lbl_confused));
                if (confused) {
                    htmlTextBuiler.append(" ");
                    htmlTextBuiler.append("<font color=#FF0000>");
                    htmlTextBuiler.append(getString(R.string.lbl_early_danger_sign));
                    htmlTextBuiler.append("</font>");
                }
                htmlTextBuiler.append("</p>");
            }
            // Unresponsive, skin rash and erythroderma are shown only as labels with no danger
            // mark, even when answered yes.
            if (!isEmpty(evaluation.getUnreposive()) && evaluation.getUnreposive().equals(getString(R.string.btn_lbl_yes))) {
                htmlTextBuiler.append("<p align=justify>");
                htmlTextBuiler.append(getString(R.string.lbl_unresponsive));
                htmlTextBuiler.append("</p>");
            }

            // Any non-empty dehydration value is shown verbatim, not just a yes answer.
            if (!isEmpty(evaluation.getDehydration())) {
                htmlTextBuiler.append("<p align=justify>");
                htmlTextBuiler.append(getString(R.string.lbl_signs_of_dehydration));
                htmlTextBuiler.append(" ");
                htmlTextBuiler.append(evaluation.getDehydration());
                htmlTextBuiler.append("</p>");
            }

            if (!isEmpty(evaluation.getSkinRash()) && evaluation.getSkinRash().equals(getString(R.string.btn_lbl_yes))) {
                htmlTextBuiler.append("<p align=justify>");
                htmlTextBuiler.append(getString(R.string.lbl_skin_rash));
                htmlTextBuiler.append("</p>");
            }

            if (!isEmpty(evaluation.getErythroderma()) && evaluation.getErythroderma().equals(getString(R.string.btn_lbl_yes))) {
                htmlTextBuiler.append("<p align=justify>");
                htmlTextBuiler.append(getString(R.string.lbl_diffuse_erythroderma));
                htmlTextBuiler.append("</p>");
            }

            htmlTextBuiler.append("</body>");
            htmlTextBuiler.append("</html>");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // In this case, the second parameter is
                // the flag, which is for HTML rendering
                lblSign.setText(Html.fromHtml(htmlTextBuiler.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                // Below API 24, the single-argument form is the only one available.
                lblSign.setText(Html.fromHtml(htmlTextBuiler.toString()));
            }
            // Now Investigations Lable
            if (evaluation.getPulse() != null) {
                // Oxygen saturation is read from the pulse field of the evaluation. Below 90
                // percent it gets the danger mark, and exactly 90 does not.
                htmlTextBuiler1.append("<p align=justify>");
                htmlTextBuiler1.append(getString(R.string.lbl_pulse_oximetry));
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(evaluation.getPulse());
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(getString(R.string.lbl_percentage));
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(evaluation.getPulseInt());
                // Unboxes o2Saturation. This relies on it holding the value read from getPulse()
                // at the top, which the enclosing check requires to be non-null.
                if (o2Saturation < 90L) {
                    htmlTextBuiler1.append(" ");
                    htmlTextBuiler1.append("<font color=#FF0000>");
                    htmlTextBuiler1.append(getString(R.string.lbl_early_danger_sign));
                    htmlTextBuiler1.append("</font>");
                }
                htmlTextBuiler1.append("</p>");
            }
            // Laboratory values are displayed as stored, with fixed unit labels and no range
            // checks.
            if (evaluation.getHb() != null) {
                htmlTextBuiler1.append("<p align=justify>");
                htmlTextBuiler1.append(getString(R.string.lbl_haemoglobin));
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(evaluation.getHb());
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append("-g/L");
                htmlTextBuiler1.append("</p>");
            }
            if (evaluation.getWbc() != null) {
                htmlTextBuiler1.append("<p align=justify>");
                htmlTextBuiler1.append(getString(R.string.lbl_wbc));
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(evaluation.getWbc());
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append("10^3\u03bc/ml");
                htmlTextBuiler1.append("</p>");
            }
            if (evaluation.getBloodSugar() != null) {
                htmlTextBuiler1.append("<p align=justify>");
                htmlTextBuiler1.append(getString(R.string.lbl_random_blood_sugar));
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(evaluation.getBloodSugar());
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(getString(R.string.lbl_mgdl));
                htmlTextBuiler1.append("</p>");
            }
            if (evaluation.getLdh() != null) {
                htmlTextBuiler1.append("<p align=justify>");
                htmlTextBuiler1.append(getString(R.string.lbl_ldh));
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(evaluation.getLdh());
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(getString(R.string.lbl_iul));
                htmlTextBuiler1.append("</p>");
            }
            if (evaluation.getSerCreatinine() != null) {
                htmlTextBuiler1.append("<p align=justify>");
                htmlTextBuiler1.append(getString(R.string.lbl_ser_creatinine));
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(evaluation.getSerCreatinine());
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(getString(R.string.lbl_mgdl));
                htmlTextBuiler1.append("</p>");
            }
            if (evaluation.getCrp() != null) {
                htmlTextBuiler1.append("<p align=justify>");
                htmlTextBuiler1.append(getString(R.string.lbl_crp));
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(evaluation.getCrp());
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(getString(R.string.lbl_mgl));
                htmlTextBuiler1.append("</p>");
            }
            if (evaluation.getFerritin() != null) {
                htmlTextBuiler1.append("<p align=justify>");
                htmlTextBuiler1.append(getString(R.string.lbl_ferritin));
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(evaluation.getFerritin());
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(getString(R.string.lbl_ngml));
                htmlTextBuiler1.append("</p>");
            }
            if (evaluation.getDimer() != null) {
                htmlTextBuiler1.append("<p align=justify>");
                htmlTextBuiler1.append(getString(R.string.lbl_d_dimer));
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(evaluation.getDimer());
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(getString(R.string.lbl_ngml));
                htmlTextBuiler1.append("</p>");
            }
            // The rapid antigen and RT-PCR results are free text, shown whenever they are
            // non-empty.
            if (!isEmpty(evaluation.getRapidAntigen())) {
                htmlTextBuiler1.append("<p align=justify>");
                htmlTextBuiler1.append(getString(R.string.lbl_rapid_antigen));
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(evaluation.getRapidAntigen());
                htmlTextBuiler1.append("</p>");
            }
            if (!isEmpty(evaluation.getRtpcr())) {
                htmlTextBuiler1.append("<p align=justify>");
                htmlTextBuiler1.append(getString(R.string.lbl_rtpcr));
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(evaluation.getRtpcr());
                htmlTextBuiler1.append("</p>");
            }
            if (evaluation.getCtTime() != null) {
                htmlTextBuiler1.append("<p align=justify>");
                htmlTextBuiler1.append(getString(R.string.lbl_ct_time));
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(evaluation.getCtTime());
                htmlTextBuiler1.append("</p>");
            }

            htmlTextBuiler1.append("</body>");
            htmlTextBuiler1.append("</html>");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // In this case, the second parameter is
                // the flag, which is for HTML rendering
                lblInvestigations.setText(Html.fromHtml(htmlTextBuiler1.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                lblInvestigations.setText(Html.fromHtml(htmlTextBuiler1.toString()));
            }
        }
    }
}
