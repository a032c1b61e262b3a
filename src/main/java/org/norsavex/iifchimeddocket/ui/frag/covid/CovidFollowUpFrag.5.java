package org.norsavex.iifchimeddocket.ui.frag.covid;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.EvaluationDAO;
import org.norsavex.iifchimeddocket.pojo.Evaluation;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.ui.frag.BaseFrag;

/**
 * Each symptom has two questions on this screen: whether it continues today (the plain layout and
 * radio group) and how it compares with the previous visit (the "Prev" pair).
 */
public class CovidFollowUpFrag extends BaseFrag implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, DatePickerDialog.OnDateSetListener {

    /**
     * Used by isEvaluationDone to look up an evaluation recorded for today's visit.
     */
    private EvaluationDAO evaluationDAO;
    /**
     * Set as a side effect of isEvaluationDone, which overwrites it with whatever the lookup
     * returns.
     */
    private Evaluation evaluation;
    /**
     * Must be set before isEvaluationDone runs, because both lookup branches read it without a
     * null check.
     */
    private MemberDetails memberDetails;



   /**
    * Each layout wraps one question. Its visibility decides whether isCurrentSymptomsSelected
    * requires an answer for it, so hidden questions never block the form.
    */
   private LinearLayout llFever,llFeverPrev,llLossOfTaste,llLossOfTastePrev,llLossOfSmell,llLossOfSmellPrev,llWeakness,llWeaknessPrev,llCough,llCoughPrev,
           llShortnessOfBreath,llShortnessOfBreathPrev,llFastHeartBeat,llFastHeartBeatPrev,llNausea,llNauseaPrev,llDiarrhea,llDiarrheaPrev,llStomachPain,llStomachPainPrev,
           llInadequateFeeding,llInadequateFeedingPrev,llMusclePain,llMusclePainPrev,llHeadache,llHeadachePrev,llNasalCongestion,llNasalCongestionPrev,llChestPain,llChestPainPrev,
           llSeizures,llSeizuresPrev,llKawasakiDisease,llKawasakiDiseasePrev,llNeuroIllness,llNeuroIllnessPrev,llHeartInflam,llHeartInflamPrev,
           llSkinRash,llSkinRashPrev,llRedEye,llRedEyePrev,llSwollenHands,llSwollenHandsPrev,llSwollenLymph,llSwollenLymphPrev,llCrackedLips,llCrackedLipsPrev,
           llSwollenTongue,llSwollenTonguePrev,llThroatDiscomfort,llThroatDiscomfortPrev,llStroke,llStrokePrev;

   /**
    * Each radio group pairs with the layout of the same symptom name. A group with no button
    * checked reports -1 from getCheckedRadioButtonId.
    */
   private RadioGroup rgFever,rgFeverPrev,rgLossOfTaste,rgLossOfTastePrev,rgLossOfSmell,rgLossOfSmellPrev,rgCough,rgCoughPrev,
           rgShortnessOfBreath,rgShortnessOfBreathPrev,rgFastHeartBeat,rgFastHeartBeatPrev,rgNausea,rgNauseaPrev,rgDiarrhea,rgDiarrheaPrev,rgStomachPain,rgStomachPainPrev,
           rgInadequateFeeding,rgInadequateFeedingPrev,rgMusclePain,rgMusclePainPrev,rgHeadache,rgHeadachePrev,rgNasalCongestion,rgNasalCongestionPrev,rgChestPain,rgChestPainPrev,
           rgSeizures,rgSeizuresPrev,rgKawasakiDisease,rgKawasakiDiseasePrev,rgNeuroIllness,rgNeuroIllnessPrev,rgHeartInflam,rgHeartInflamPrev,
           rgSkinRash,rgSkinRashPrev,rgRedEye,rgRedEyePrev,rgSwollenHands,rgSwollenHandsPrev,rgSwollenLymph,rgSwollenLymphPrev,rgCrackedLips,rgCrackedLipsPrev,
           rgSwollenTongue,rgStroke,rgStrokePrev;



    // Looks up today's evaluation by house member id when one is set, otherwise by member id.
    public boolean isEvaluationDone(){
        try {
            // The house member id is compared with null, so it is a boxed value. The null test
            // must come first: the && short-circuit keeps a null from being unboxed for the != 0
            // test. A value of 0 counts as "no house member id", the same as null.
            if(memberDetails.getHouseMemberId()!=null&&memberDetails.getHouseMemberId()!=0) {

                // Matching on today's visit stamp as well means only an evaluation from the
                // current day counts. An older one for the same member does not. If there are
                // several matches, only the first is used.
                evaluation = evaluationDAO.findFirstByField("housememberid", String.valueOf(memberDetails.getHouseMemberId()), "chovisitid", getCurrentDayStamp());
            }else {
                // Fallback key, used when there is no usable house member id. The member's own id
                // is stored under the "memId" field.
                evaluation = evaluationDAO.findFirstByField("memId", String.valueOf(memberDetails.getId()), "chovisitid", getCurrentDayStamp());
            }if(evaluation!=null)
            return true;
        } catch (DAOException e) {
            // A DAO failure is only logged and the method then returns false, so the caller sees
            // it as "not done". If the lookup throws, the assignment never happens and evaluation
            // keeps its value from any earlier call.
            e.printStackTrace();
        }
        // Reached either when the lookup found nothing or after a DAOException.
        return false;
    }


    // Shows a toast for the first visible symptom question left unanswered; true when all are answered.
    private boolean isCurrentSymptomsSelected() {
        // The checks run in the on-screen order of the questions, and the chain stops at the first
        // unanswered visible one. The user sees one toast naming that symptom, fixes it, and
        // submits again to find the next gap.
        if (llFever.getVisibility() == View.VISIBLE && rgFever.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Fever continues today.");
        } else if (llFeverPrev.getVisibility() == View.VISIBLE && rgFeverPrev.getCheckedRadioButtonId() == -1) {
            // The "Prev" question asks whether the symptom is the same, better or worse than at
            // the previous visit. It is required only while its layout is visible.
            longToast("Please select whether compared to previous visit is Fever same, better, worsen.");
        } else if (llLossOfTaste.getVisibility() == View.VISIBLE && rgLossOfTaste.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Loss of sensation of taste continues today.");
        } else if (llLossOfTastePrev.getVisibility() == View.VISIBLE && rgLossOfTastePrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Loss of sensation of taste same, better, worsen.");
        } else if (llLossOfSmell.getVisibility() == View.VISIBLE && rgLossOfSmell.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Loss of sense of smell continues today.");
        } else if (llLossOfSmellPrev.getVisibility() == View.VISIBLE && rgLossOfSmellPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Loss of sense of smell same, better, worsen.");
        } else if (llWeakness.getVisibility() == View.VISIBLE && rgWeakness.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Feeling weak and tired continues today.");
        } else if (llWeaknessPrev.getVisibility() == View.VISIBLE && rgWeaknessPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Feeling weak and tired same, better, worsen.");
        } else if (llCough.getVisibility() == View.VISIBLE && rgCough.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Cough continues today.");
        } else if (llCoughPrev.getVisibility() == View.VISIBLE && rgCoughPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Cough same, better, worsen.");
        } else if (llShortnessOfBreath.getVisibility() == View.VISIBLE && rgShortnessOfBreath.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Shortness of breath continues today.");
        } else if (llShortnessOfBreathPrev.getVisibility() == View.VISIBLE && rgShortnessOfBreathPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Shortness of breath same, better, worsen.");
        } else if (llFastHeartBeat.getVisibility() == View.VISIBLE && rgFastHeartBeat.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Fast Heart beat continues today.");
        } else if (llFastHeartBeatPrev.getVisibility() == View.VISIBLE && rgFastHeartBeatPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Fast Heart beat same, better, worsen.");
        } else if (llNausea.getVisibility() == View.VISIBLE && rgNausea.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Nausea/vomiting continues today.");
        } else if (llNauseaPrev.getVisibility() == View.VISIBLE && rgNauseaPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Nausea/vomiting same, better, worsen.");
        } else if (llDiarrhea.getVisibility() == View.VISIBLE && rgDiarrhea.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Loose motions (Diarrhea) continues today.");
        } else if (llDiarrheaPrev.getVisibility() == View.VISIBLE && rgDiarrheaPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Loose motions (Diarrhea) same, better, worsen.");
        } else if (llStomachPain.getVisibility() == View.VISIBLE && rgStomachPain.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Stomach pain continues today.");
        } else if (llStomachPainPrev.getVisibility() == View.VISIBLE && rgStomachPainPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Stomach pain same, better, worsen.");
        } else if (llInadequateFeeding.getVisibility() == View.VISIBLE && rgInadequateFeeding.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Inadequate feeding continues today.");
        } else if (llInadequateFeedingPrev.getVisibility() == View.VISIBLE && rgInadequateFeedingPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Inadequate feeding same, better, worsen.");
        } else if (llMusclePain.getVisibility() == View.VISIBLE && rgMusclePain.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Muscle pain continues today.");
        } else if (llMusclePainPrev.getVisibility() == View.VISIBLE && rgMusclePainPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Muscle pain same, better, worsen.");
        } else if (llHeadache.getVisibility() == View.VISIBLE && rgHeadache.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Headache continues today.");
        } else if (llHeadachePrev.getVisibility() == View.VISIBLE && rgHeadachePrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Headache same, better, worsen.");
        } else if (llNasalCongestion.getVisibility() == View.VISIBLE && rgNasalCongestion.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Nasal congestion/coryza continues today.");
        } else if (llNasalCongestionPrev.getVisibility() == View.VISIBLE && rgNasalCongestionPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Nasal congestion/coryza same, better, worsen.");
        } else if (llChestPain.getVisibility() == View.VISIBLE && rgChestPain.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Chest Pain continues today.");
        } else if (llChestPainPrev.getVisibility() == View.VISIBLE && rgChestPainPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Chest Pain same, better, worsen.");
        } else if (llSeizures.getVisibility() == View.VISIBLE && rgSeizures.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Fits (Seizures) continues today.");
        } else if (llSeizuresPrev.getVisibility() == View.VISIBLE && rgSeizuresPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Fits (Seizures) same, better, worsen.");
        } else if (llKawasakiDisease.getVisibility() == View.VISIBLE && rgKawasakiDisease.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Severe erythroderma (Diffuse redness of skin) continues today.");
        } else if (llKawasakiDiseasePrev.getVisibility() == View.VISIBLE && rgKawasakiDiseasePrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Severe erythroderma (Diffuse redness of skin) same, better, worsen.");
        } else if (llNeuroIllness.getVisibility() == View.VISIBLE && rgNeuroIllness.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Neurologic illnesses continues today.");
        } else if (llNeuroIllnessPrev.getVisibility() == View.VISIBLE && rgNeuroIllnessPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Neurologic illnesses same, better, worsen.");
        } else if (llHeartInflam.getVisibility() == View.VISIBLE && rgHeartInflam.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Sudden inflammation of heart continues today.");
        } else if (llHeartInflamPrev.getVisibility() == View.VISIBLE && rgHeartInflamPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Sudden inflammation of heart same, better, worsen.");
        } else if (llSkinRash.getVisibility() == View.VISIBLE && rgSkinRash.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Skin rash of any other type continues today.");
        } else if (llSkinRashPrev.getVisibility() == View.VISIBLE && rgSkinRashPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Skin rash of any other type same, better, worsen.");
        } else if (llRedEye.getVisibility() == View.VISIBLE && rgRedEye.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Red eyes (conjunctival hyperemia) continues today.");
        } else if (llRedEyePrev.getVisibility() == View.VISIBLE && rgRedEyePrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Red eyes (conjunctival hyperemia) same, better, worsen.");
        } else if (llSwollenHands.getVisibility() == View.VISIBLE && rgSwollenHands.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Swollen hands or feet continues today.");
        } else if (llSwollenHandsPrev.getVisibility() == View.VISIBLE && rgSwollenHandsPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Swollen hands or feet same, better, worsen.");
        } else if (llSwollenLymph.getVisibility() == View.VISIBLE && rgSwollenLymph.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Swollen lymph nodes in the neck continues today.");
        } else if (llSwollenLymphPrev.getVisibility() == View.VISIBLE && rgSwollenLymphPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Swollen lymph nodes in the neck same, better, worsen.");
        } else if (llCrackedLips.getVisibility() == View.VISIBLE && rgCrackedLips.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Red, cracked lips continues today.");
        } else if (llCrackedLipsPrev.getVisibility() == View.VISIBLE && rgCrackedLipsPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Red, cracked lips same, better, worsen.");
        } else if (llSwollenTongue.getVisibility() == View.VISIBLE && rgSwollenTongue.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Swollen red tongue with bumps continues today.");
        } else if (llSwollenTonguePrev.getVisibility() == View.VISIBLE && rgSwollenTonguePrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Swollen red tongue with bumps same, better, worsen.");
        } else if (llThroatDiscomfort.getVisibility() == View.VISIBLE && rgThroatDiscomfort.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Discomfort in throat continues today.");
        } else if (llThroatDiscomfortPrev.getVisibility() == View.VISIBLE && rgThroatDiscomfortPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Discomfort in throat same, better, worsen.");
        } else if (llStroke.getVisibility() == View.VISIBLE && rgStroke.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Stroke continues today.");
        } else if (llStrokePrev.getVisibility() == View.VISIBLE && rgStrokePrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Stroke same, better, worsen.");
        } else
            return true;
        // Reached only after one of the branches above has shown a toast, so a false result always
        // comes with a message to the user.
        return false;
    }

}
