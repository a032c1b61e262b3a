package org.norsavex.iifchimeddocket.ui.frag.covid;

import android.app.DatePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.CommonSymptomsDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.pojo.CommonSymptoms;
import org.norsavex.iifchimeddocket.pojo.Evaluation;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.ui.frag.BaseFrag;
import org.norsavex.iifchimeddocket.view.MultiSpinner;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Follow-up form for a COVID case. It shows the member's previous evaluation, symptoms and
 * vaccination record beside the inputs for the new visit. The fragment itself is the listener for
 * clicks, radio group changes and date picks across all of its fields.
 */
public class CovidFollowUpFrag extends BaseFrag
        implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, DatePickerDialog.OnDateSetListener {

    // Data
    private CommonSymptomsDAO commonSymptomsDAO;
    private LinkedHashMap<String, Boolean> medicationOpt;
    private ArrayAdapter<String> coughAdapter;
    private ArrayAdapter<String> relationshipAdapter;
    private ArrayAdapter<String> dose1VaccineAdapter;
    private ArrayAdapter<String> dose2VaccineAdapter;
    /**
     * commSymptomsList is the full list of common symptoms, offered as a whole when the member has
     * no earlier record.
     */
    private List<String> commSymptomsList;
    private MemberDetails memberDetails;
    private Evaluation evaluation;
    private CommonSymptoms pascCommSymp;
    /**
     * Holds the COVID status from the latest evaluation. It stays null when there is no evaluation
     * or the status is empty.
     */
    private String prevCovidStatus;
    // Symptoms
    private RadioGroup rgFever, rgCough, rgChestPain, rgChestPainPrev;
    private Button btnAdd, btnAddSign, btnAddInvestigation;
    private TextView lblNewSymptoms, lblSign, lblInvestigations, lblCategory, lblRx, lblFollowUp, lblMediDisp, lblLastVisitDate, lblSymptoms, lblPrevSign, lblPrevInvestigations;
    private TextView lblPASCFillDate, lblSF36FillDate, lblDose1, lblDose2;
    private LinearLayout llDangerSign, llCategory, llIntervention, llFollowUp, llMediDisp, llSeverity, llCoughType, llVaccineTaken;
    // Pre-selected Symptoms
    private LinearLayout llFever, llFeverPrev, llLossOfTaste, llLossOfTastePrev, llLossOfSmell, llLossOfSmellPrev, llWeakness, llWeaknessPrev, llCough, llCoughPrev, llShortnessOfBreath, llShortnessOfBreathPrev;
    private LinearLayout llFastHeartBeat, llFastHeartBeatPrev, llNausea, llNauseaPrev, llDiarrhea, llDiarrheaPrev, llStomachPain, llStomachPainPrev, llInadequateFeeding, llInadequateFeedingPrev;
    private LinearLayout llMusclePain, llMusclePainPrev, llHeadache, llHeadachePrev, llNasalCongestion, llNasalCongestionPrev, llChestPain, llChestPainPrev;
    private LinearLayout llSeizures, llSeizuresPrev, llKawasakiDisease, llKawasakiDiseasePrev, llNeuroIllness, llNeuroIllnessPrev, llHeartInflam, llHeartInflamPrev, llSkinRash, llSkinRashPrev;
    private LinearLayout llRedEye, llRedEyePrev, llSwollenHands, llSwollenHandsPrev, llSwollenLymph, llSwollenLymphPrev, llCrackedLips, llCrackedLipsPrev, llSwollenTongue, llSwollenTonguePrev;
    private LinearLayout llThroatDiscomfort, llThroatDiscomfortPrev, llStroke, llStrokePrev;
    // Treatment options
    private LinearLayout llHospitalized, llHomeQuarantined, llTestedNegativeOn, llDiedOn;
    private CheckBox chkInICU, chkOxygenNeeded, chkDiedDueToCovid;
    private MultiSpinner mSpnMedications;
    private Button btnSubmit;
    // Vaccination
    private LinearLayout llDose1, llDose2, llGetVaccinated, llVaccineUnwillingReason, llAlreadyRegOnCowin, llRegOnCowinNow, llRegOnCowin;
    private CheckBox chkExpVaccinationBenefit, chkDose1, chkDose2;
    private Long id;

    // Wires up the views and listeners, then fills the form from the latest evaluation,
    // vaccination record and symptom records of the member.
    public void initViews(View view, Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_follow_up);
        // Column: 1
        llDangerSign = view.findViewById(R.id.llDangerSign);
        llCategory = view.findViewById(R.id.llCategory);
        llIntervention = view.findViewById(R.id.llIntervention);
        llFollowUp = view.findViewById(R.id.llFollowUp);
        llMediDisp = view.findViewById(R.id.llMediDisp);
        llVaccineTaken = view.findViewById(R.id.llVaccineTaken);
        lblLastVisitDate = view.findViewById(R.id.lblLastVisitDate);
        lblSymptoms = view.findViewById(R.id.lblSymptoms);
        lblPrevSign = view.findViewById(R.id.lblPrevSign);
        lblPrevInvestigations = view.findViewById(R.id.lblPrevInvestigations);
        lblCategory = view.findViewById(R.id.lblCategory);
        lblRx = view.findViewById(R.id.lblRx);
        lblFollowUp = view.findViewById(R.id.lblFollowUp);
        lblMediDisp = view.findViewById(R.id.lblMediDisp);
        lblPASCFillDate = view.findViewById(R.id.lblPASCFillDate);
        lblSF36FillDate = view.findViewById(R.id.lblSF36FillDate);
        lblDose1 = view.findViewById(R.id.lblDose1);
        lblDose2 = view.findViewById(R.id.lblDose2);
        // Symptoms
        rgFever = view.findViewById(R.id.rgFever);
        // All symptom radio groups share this fragment as their listener, so onCheckedChanged has
        // to tell them apart by group.
        rgFever.setOnCheckedChangeListener(this);
        rgLossOfTaste = view.findViewById(R.id.rgLossOfTaste);
        rgLossOfTaste.setOnCheckedChangeListener(this);
        rgLossOfSmell = view.findViewById(R.id.rgLossOfSmell);
        rgLossOfSmell.setOnCheckedChangeListener(this);
        rgWeakness = view.findViewById(R.id.rgWeakness);
        rgWeakness.setOnCheckedChangeListener(this);
        rgCough = view.findViewById(R.id.rgCough);
        rgCough.setOnCheckedChangeListener(this);
        rgShortnessOfBreath = view.findViewById(R.id.rgShortnessOfBreath);
        rgShortnessOfBreath.setOnCheckedChangeListener(this);
        rgFastHeartBeat = view.findViewById(R.id.rgFastHeartBeat);
        rgFastHeartBeat.setOnCheckedChangeListener(this);
        rgNausea = view.findViewById(R.id.rgNausea);
        rgNausea.setOnCheckedChangeListener(this);
        rgDiarrhea = view.findViewById(R.id.rgDiarrhea);
        rgDiarrhea.setOnCheckedChangeListener(this);
        rgStomachPain = view.findViewById(R.id.rgStomachPain);
        rgStomachPain.setOnCheckedChangeListener(this);
        rgInadequateFeeding = view.findViewById(R.id.rgInadequateFeeding);
        rgInadequateFeeding.setOnCheckedChangeListener(this);
        rgMusclePain = view.findViewById(R.id.rgMusclePain);
        rgMusclePain.setOnCheckedChangeListener(this);
        rgHeadache = view.findViewById(R.id.rgHeadache);
        rgHeadache.setOnCheckedChangeListener(this);
        rgNasalCongestion = view.findViewById(R.id.rgNasalCongestion);
        rgNasalCongestion.setOnCheckedChangeListener(this);
        rgChestPain = view.findViewById(R.id.rgChestPain);
        rgChestPain.setOnCheckedChangeListener(this);
        rgSeizures = view.findViewById(R.id.rgSeizures);
        rgSeizures.setOnCheckedChangeListener(this);
        rgKawasakiDisease = view.findViewById(R.id.rgKawasakiDisease);
        rgKawasakiDisease.setOnCheckedChangeListener(this);
        rgNeuroIllness = view.findViewById(R.id.rgNeuroIllness);
        rgNeuroIllness.setOnCheckedChangeListener(this);
        rgHeartInflam = view.findViewById(R.id.rgHeartInflam);
        rgHeartInflam.setOnCheckedChangeListener(this);
        rgSkinRash = view.findViewById(R.id.rgSkinRash);
        rgSkinRash.setOnCheckedChangeListener(this);
        rgRedEye = view.findViewById(R.id.rgRedEye);
        rgRedEye.setOnCheckedChangeListener(this);
        rgSwollenHands = view.findViewById(R.id.rgSwollenHands);
        rgSwollenHands.setOnCheckedChangeListener(this);
        rgSwollenLymph = view.findViewById(R.id.rgSwollenLymph);
        rgSwollenLymph.setOnCheckedChangeListener(this);
        rgCrackedLips = view.findViewById(R.id.rgCrackedLips);
        rgCrackedLips.setOnCheckedChangeListener(this);
        rgSwollenTongue = view.findViewById(R.id.rgSwollenTongue);
        rgSwollenTongue.setOnCheckedChangeListener(this);
        rgThroatDiscomfort = view.findViewById(R.id.rgThroatDiscomfort);
        rgThroatDiscomfort.setOnCheckedChangeListener(this);
        rgStroke = view.findViewById(R.id.rgStroke);
        rgStroke.setOnCheckedChangeListener(this);
        // llSymptoms
        llFever = view.findViewById(R.id.llFever);
        llLossOfTaste = view.findViewById(R.id.llLossOfTaste);
        llLossOfSmell = view.findViewById(R.id.llLossOfSmell);
        llWeakness = view.findViewById(R.id.llWeakness);
        llCough = view.findViewById(R.id.llCough);
        llShortnessOfBreath = view.findViewById(R.id.llShortnessOfBreath);
        llFastHeartBeat = view.findViewById(R.id.llFastHeartBeat);
        llNausea = view.findViewById(R.id.llNausea);
        llDiarrhea = view.findViewById(R.id.llDiarrhea);
        llStomachPain = view.findViewById(R.id.llStomachPain);
        llInadequateFeeding = view.findViewById(R.id.llInadequateFeeding);
        llMusclePain = view.findViewById(R.id.llMusclePain);
        llHeadache = view.findViewById(R.id.llHeadache);
        llNasalCongestion = view.findViewById(R.id.llNasalCongestion);
        llChestPain = view.findViewById(R.id.llChestPain);
        llSeizures = view.findViewById(R.id.llSeizures);
        llKawasakiDisease = view.findViewById(R.id.llKawasakiDisease);
        llNeuroIllness = view.findViewById(R.id.llNeuroIllness);
        llHeartInflam = view.findViewById(R.id.llHeartInflam);
        llSkinRash = view.findViewById(R.id.llSkinRash);
        llRedEye = view.findViewById(R.id.llRedEye);
        llSwollenHands = view.findViewById(R.id.llSwollenHands);
        llSwollenLymph = view.findViewById(R.id.llSwollenLymph);
        llCrackedLips = view.findViewById(R.id.llCrackedLips);
        llSwollenTongue = view.findViewById(R.id.llSwollenTongue);
        llThroatDiscomfort = view.findViewById(R.id.llThroatDiscomfort);
        llStroke = view.findViewById(R.id.llStroke);
        // Previous Symptoms
        llFeverPrev = view.findViewById(R.id.llFeverPrev);
        llLossOfTastePrev = view.findViewById(R.id.llLossOfTastePrev);
        llLossOfSmellPrev = view.findViewById(R.id.llLossOfSmellPrev);
        llWeaknessPrev = view.findViewById(R.id.llWeaknessPrev);
        llCoughPrev = view.findViewById(R.id.llCoughPrev);
        llShortnessOfBreathPrev = view.findViewById(R.id.llShortnessOfBreathPrev);
        llFastHeartBeatPrev = view.findViewById(R.id.llFastHeartBeatPrev);
        llNauseaPrev = view.findViewById(R.id.llNauseaPrev);
        llDiarrheaPrev = view.findViewById(R.id.llDiarrheaPrev);
        llStomachPainPrev = view.findViewById(R.id.llStomachPainPrev);
        llInadequateFeedingPrev = view.findViewById(R.id.llInadequateFeedingPrev);
        llMusclePainPrev = view.findViewById(R.id.llMusclePainPrev);
        llHeadachePrev = view.findViewById(R.id.llHeadachePrev);
        llNasalCongestionPrev = view.findViewById(R.id.llNasalCongestionPrev);
        llChestPainPrev = view.findViewById(R.id.llChestPainPrev);
        llSeizuresPrev = view.findViewById(R.id.llSeizuresPrev);
        llKawasakiDiseasePrev = view.findViewById(R.id.llKawasakiDiseasePrev);
        llNeuroIllnessPrev = view.findViewById(R.id.llNeuroIllnessPrev);
        llSkinRashPrev = view.findViewById(R.id.llSkinRashPrev);
        llRedEyePrev = view.findViewById(R.id.llRedEyePrev);
        llSwollenHandsPrev = view.findViewById(R.id.llSwollenHandsPrev);
        llSwollenLymphPrev = view.findViewById(R.id.llSwollenLymphPrev);
        llCrackedLipsPrev = view.findViewById(R.id.llCrackedLipsPrev);
        llSwollenTonguePrev = view.findViewById(R.id.llSwollenTonguePrev);
        llHeartInflamPrev = view.findViewById(R.id.llHeartInflamPrev);
        llThroatDiscomfortPrev = view.findViewById(R.id.llThroatDiscomfortPrev);
        llStrokePrev = view.findViewById(R.id.llStrokePrev);
        // The previous-visit groups get no change listener here.
        rgFeverPrev = view.findViewById(R.id.rgFeverPrev);
        rgLossOfTastePrev = view.findViewById(R.id.rgLossOfTastePrev);
        rgLossOfSmellPrev = view.findViewById(R.id.rgLossOfSmellPrev);
        rgWeaknessPrev = view.findViewById(R.id.rgWeaknessPrev);
        rgCoughPrev = view.findViewById(R.id.rgCoughPrev);
        rgShortnessOfBreathPrev = view.findViewById(R.id.rgShortnessOfBreathPrev);
        rgFastHeartBeatPrev = view.findViewById(R.id.rgFastHeartBeatPrev);
        rgNauseaPrev = view.findViewById(R.id.rgNauseaPrev);
        rgDiarrheaPrev = view.findViewById(R.id.rgDiarrheaPrev);
        rgStomachPainPrev = view.findViewById(R.id.rgStomachPainPrev);
        rgInadequateFeedingPrev = view.findViewById(R.id.rgInadequateFeedingPrev);
        rgMusclePainPrev = view.findViewById(R.id.rgMusclePainPrev);
        rgHeadachePrev = view.findViewById(R.id.rgHeadachePrev);
        rgNasalCongestionPrev = view.findViewById(R.id.rgNasalCongestionPrev);
        rgChestPainPrev = view.findViewById(R.id.rgChestPainPrev);
        rgSeizuresPrev = view.findViewById(R.id.rgSeizuresPrev);
        rgKawasakiDiseasePrev = view.findViewById(R.id.rgKawasakiDiseasePrev);
        rgSkinRashPrev = view.findViewById(R.id.rgSkinRashPrev);
        rgRedEyePrev = view.findViewById(R.id.rgRedEyePrev);
        rgSwollenHandsPrev = view.findViewById(R.id.rgSwollenHandsPrev);
        rgSwollenLymphPrev = view.findViewById(R.id.rgSwollenLymphPrev);
        rgCrackedLipsPrev = view.findViewById(R.id.rgCrackedLipsPrev);
        rgSwollenTonguePrev = view.findViewById(R.id.rgSwollenTonguePrev);
        rgNeuroIllnessPrev = view.findViewById(R.id.rgNeuroIllnessPrev);
        rgHeartInflamPrev = view.findViewById(R.id.rgHeartInflamPrev);
        rgThroatDiscomfortPrev = view.findViewById(R.id.rgThroatDiscomfortPrev);
        rgStrokePrev = view.findViewById(R.id.rgStrokePrev);

        llSeverity = view.findViewById(R.id.llSeverity);
        llCoughType = view.findViewById(R.id.llCoughType);

        txtFollowUpDate = view.findViewById(R.id.txtFollowUpDate);
        // A tap on this field is routed to this fragment's onClick.
        txtFollowUpDate.setOnClickListener(this);

        spnSymptoms = view.findViewById(R.id.spnSymptoms);
        spnSymptoms.setAdapter(symptomsAdapter);
        // The cough type row is only shown while "Cough" is the selected symptom
        spnSymptoms.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // The cough type row follows the symptom currently picked in the spinner.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedItem = (String)parent.getItemAtPosition(position);
                if(selectedItem != null) {
                    // This literal must equal the "Cough" entry added to the symptom list below.
                    // If either text changes, the cough type row never appears. INVISIBLE keeps
                    // the row's space in the layout, unlike GONE.
                    if(selectedItem.equals("Cough")) {
                        llCoughType.setVisibility(View.VISIBLE);
                    } else {
                        llCoughType.setVisibility(View.INVISIBLE);
                    }
                } else {
                    llCoughType.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnSeverity = view.findViewById(R.id.spnSeverity);
        spnSeverity.setAdapter(severityAdapter);
        spnCoughType = view.findViewById(R.id.spnCoughType);
        spnCoughType.setAdapter(coughAdapter);
        txtDOSymptoms = view.findViewById(R.id.txtDOSymptoms);
        txtDOSymptoms.setOnClickListener(this);
        btnAdd = view.findViewById(R.id.btnAdd);
        btnAdd.setOnClickListener(this);
        lblNewSymptoms = view.findViewById(R.id.lblNewSymptoms);
        lblSign = view.findViewById(R.id.lblSign);
        lblInvestigations = view.findViewById(R.id.lblInvestigations);
        btnAddSign = view.findViewById(R.id.btnAddSign);
        btnAddSign.setOnClickListener(this);
        btnAddInvestigation = view.findViewById(R.id.btnAddInvestigation);
        btnAddInvestigation.setOnClickListener(this);

        // Treatment options
        rgTreatmentOpt = view.findViewById(R.id.rgTreatmentOpt);
        // Treatment option changes go to the same onCheckedChanged as the symptom and vaccination
        // groups.
        rgTreatmentOpt.setOnCheckedChangeListener(this);
        llHospitalized = view.findViewById(R.id.llHospitalized);
        llHomeQuarantined = view.findViewById(R.id.llHomeQuarantined);
        llTestedNegativeOn = view.findViewById(R.id.llTestedNegativeOn);
        llDiedOn = view.findViewById(R.id.llDiedOn);
        chkInICU = view.findViewById(R.id.chkInICU);
        chkOxygenNeeded = view.findViewById(R.id.chkOxygenNeeded);
        txtDOAdmission = view.findViewById(R.id.txtDOAdmission);
        txtDOAdmission.setOnClickListener(this);
        txtDODischarge = view.findViewById(R.id.txtDODischarge);
        txtDODischarge.setOnClickListener(this);
        txtDOStartQuarantined = view.findViewById(R.id.txtDOStartQuarantined);
        txtDOStartQuarantined.setOnClickListener(this);
        txtDOEndQuarantined = view.findViewById(R.id.txtDOEndQuarantined);
        txtDOEndQuarantined.setOnClickListener(this);
        mSpnMedications = view.findViewById(R.id.mSpnMedications);
        mSpnMedications.setItems(medicationOpt, medicationListener);
        txtDONegativeReport = view.findViewById(R.id.txtDONegativeReport);
        txtDONegativeReport.setOnClickListener(this);
        chkDiedDueToCovid = view.findViewById(R.id.chkDiedDueToCovid);
        // When unchecked, GONE removes the died-on row from the layout entirely.
        chkDiedDueToCovid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    llDiedOn.setVisibility(View.VISIBLE);
                } else {
                    llDiedOn.setVisibility(View.GONE);
                }
            }
        });
        txtDiedDate = view.findViewById(R.id.txtDiedDate);
        txtDiedDate.setOnClickListener(this);

        // Vaccination Information
        rgVaccinated = view.findViewById(R.id.rgVaccinated);
        // Vaccination answers are also handled in the shared onCheckedChanged. This listener is
        // attached before the stored record is applied further down.
        rgVaccinated.setOnCheckedChangeListener(this);
        rgGetVaccinated = view.findViewById(R.id.rgGetVaccinated);
        rgGetVaccinated.setOnCheckedChangeListener(this);
        txtVaccineUnwillingReason = view.findViewById(R.id.txtVaccineUnwillingReason);
        rgRegOnCowin = view.findViewById(R.id.rgRegOnCowin);
        rgRegOnCowin.setOnCheckedChangeListener(this);
        rgRegOnCowinNow = view.findViewById(R.id.rgRegOnCowinNow);
        rgRegOnCowinNow.setOnCheckedChangeListener(this);
        llDose1 = view.findViewById(R.id.llDose1);
        llDose2 = view.findViewById(R.id.llDose2);
        llGetVaccinated = view.findViewById(R.id.llGetVaccinated);
        llVaccineUnwillingReason = view.findViewById(R.id.llVaccineUnwillingReason);
        llAlreadyRegOnCowin = view.findViewById(R.id.llAlreadyRegOnCowin);
        llRegOnCowinNow = view.findViewById(R.id.llRegOnCowinNow);
        llRegOnCowin = view.findViewById(R.id.llRegOnCowin);
        llVaccineTaken = view.findViewById(R.id.llVaccineTaken);
        chkExpVaccinationBenefit = view.findViewById(R.id.chkExpVaccinationBenefit);
        chkDose1 = view.findViewById(R.id.chkDose1);
        // Shows the dose one details only while the box is ticked.
        chkDose1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    llDose1.setVisibility(View.VISIBLE);
                } else {
                    llDose1.setVisibility(View.GONE);
                }
            }
        });
        chkDose2 = view.findViewById(R.id.chkDose2);
        chkDose2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    llDose2.setVisibility(View.VISIBLE);
                } else {
                    llDose2.setVisibility(View.GONE);
                }
            }
        });
        txtRegOnMobNo = view.findViewById(R.id.txtRegOnMobNo);
        spnRelationship = view.findViewById(R.id.spnRelationship);
        spnRelationship.setAdapter(relationshipAdapter);
        spnDose1Vaccine = view.findViewById(R.id.spnDose1Vaccine);
        spnDose1Vaccine.setAdapter(dose1VaccineAdapter);
        spnDose2Vaccine = view.findViewById(R.id.spnDose2Vaccine);
        spnDose2Vaccine.setAdapter(dose2VaccineAdapter);
        txtDODose1 = view.findViewById(R.id.txtDODose1);
        txtDODose1.setOnClickListener(this);
        txtDODose2 = view.findViewById(R.id.txtDODose2);
        txtDODose2.setOnClickListener(this);

        btnSubmit = view.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);

        // Stored timestamps are read with dtf. Everything displayed uses oDtf, which is
        // day-month-year without time.
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        DateTimeFormatter oDtf = DateTimeFormatter.ofPattern("dd-MM-yyyy");

        // The follow-up date starts as today in dd-MM-yyyy.
        LocalDate currentDate = LocalDate.now();
        if(currentDate != null) {
            txtFollowUpDate.setText(currentDate.format(oDtf));
        }

        if(evaluation != null) {
            if(!isEmpty(evaluation.getDateofexamination())) {
                // The stored examination text must match "yyyy-MM-dd HH:mm:ss" in full, time
                // included, or parse throws. Only the date part is kept and shown as dd-MM-yyyy; a
                // time such as 10:30:00 is simply dropped.
                LocalDate lastVisitDate = LocalDate.parse(evaluation.getDateofexamination(), dtf);
                if (lastVisitDate != null) {
                    lblLastVisitDate.setText(lastVisitDate.format(oDtf));
                }
            }
            if(!isEmpty(evaluation.getEarlyDangerSign())) {
                // From Android N the two-argument fromHtml is used. Flag 0 is the legacy mode,
                // matching the one-argument form used on older versions. The stored texts are
                // treated as HTML, so markup such as line breaks renders instead of appearing as
                // tags.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    lblSymptoms.setText(Html.fromHtml(evaluation.getEarlyDangerSign(), 0));
                } else {
                    lblSymptoms.setText(Html.fromHtml(evaluation.getEarlyDangerSign()));
                }
            }
            if(!isEmpty(evaluation.getSign())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    lblPrevSign.setText(Html.fromHtml(evaluation.getSign(), 0));
                } else {
                    lblPrevSign.setText(Html.fromHtml(evaluation.getSign()));
                }
            }
            if(!isEmpty(evaluation.getInvestigations())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    lblPrevInvestigations.setText(Html.fromHtml(evaluation.getInvestigations(), 0));
                } else {
                    lblPrevInvestigations.setText(Html.fromHtml(evaluation.getInvestigations()));
                }
            }
            if(!isEmpty(evaluation.getCategoryDesc())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    lblCategory.setText(Html.fromHtml(evaluation.getCategoryDesc(), 0));
                } else {
                    lblCategory.setText(Html.fromHtml(evaluation.getCategoryDesc()));
                }
            }
            if(!isEmpty(evaluation.getIntervention())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    lblRx.setText(Html.fromHtml(evaluation.getIntervention(), 0));
                } else {
                    lblRx.setText(Html.fromHtml(evaluation.getIntervention()));
                }
            }
            if(!isEmpty(evaluation.getFollowup())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    lblFollowUp.setText(Html.fromHtml(evaluation.getFollowup(), 0));
                } else {
                    lblFollowUp.setText(Html.fromHtml(evaluation.getFollowup()));
                }
            }
            if(!isEmpty(evaluation.getMedicationDispensed())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    lblMediDisp.setText(Html.fromHtml(evaluation.getMedicationDispensed(), 0));
                } else {
                    lblMediDisp.setText(Html.fromHtml(evaluation.getMedicationDispensed()));
                }
            }
            // prevCovidStatus is left unchanged when the evaluation has no status.
            if(!isEmpty(evaluation.getCovidStatus())) {
                prevCovidStatus = evaluation.getCovidStatus();
            }

            // The SF-36 and PASC fill dates are shown only when an evaluation exists, because they
            // sit inside the evaluation check.
            if(sf36 != null && !isEmpty(sf36.getDateOfExamination())) {
                // LocalDateTime needs both date and time in the text. Only the day-month-year part
                // is displayed.
                LocalDateTime dateTime = LocalDateTime.parse(sf36.getDateOfExamination(), dtf);
                if (dateTime != null) {
                    lblSF36FillDate.setText(dateTime.format(oDtf));
                }
            }
            if(pascCommSymp != null && !isEmpty(pascCommSymp.getDateofexamination())) {
                LocalDateTime dateTime = LocalDateTime.parse(pascCommSymp.getDateofexamination(), dtf);
                if (dateTime != null) {
                    lblPASCFillDate.setText(dateTime.format(oDtf));
                }
            }
        }
        if(vaccination != null) {
            // Only a true value ticks the box; false leaves its current state.
            if(vaccination.isExpVaccineBenefit()) {
                chkExpVaccinationBenefit.setChecked(true);
            }
            if(!isEmpty(vaccination.getVaccination())) {
                if(vaccination.getVaccination().equals(getString(R.string.btn_lbl_yes))) {
                    // rgVaccinated already has this fragment as its listener, so check() here runs
                    // onCheckedChanged just as a tap would. Only a stored "Yes" selects anything;
                    // any other value leaves the group as it was.
                    rgVaccinated.check(R.id.rbtnVaccinatedYes);
                }
            }
            if(!isEmpty(vaccination.getWillingVaccination())) {
                // The benefit checkbox is shown only when the stored willingness is "No". Any
                // other non-empty value hides it, and an empty value leaves its visibility
                // untouched.
                if(vaccination.getWillingVaccination().equals(getString(R.string.btn_lbl_no))) {
                    chkExpVaccinationBenefit.setVisibility(View.VISIBLE);
                } else {
                    chkExpVaccinationBenefit.setVisibility(View.GONE);
                }
            }
            if(!isEmpty(vaccination.getDoseOne())) {
                // The summary reads as dose label, vaccine name, then date, with a space after
                // each of the first two. Parts whose data is missing are left out, so the label
                // can be empty when the dose was not "Yes" and nothing else is stored.
                StringBuilder dose1String = new StringBuilder();
                if(vaccination.getDoseOne().equals(getString(R.string.btn_lbl_yes))) {
                    dose1String.append(getString(R.string.chk_lbl_dose1));
                    dose1String.append(" ");
                    // Checking the box fires the listener registered earlier in this method, which
                    // also makes llDose1 visible. That listener must be attached before this fill
                    // step, or the dose row stays hidden even though the box is ticked.
                    chkDose1.setChecked(true);
                }
                if(!isEmpty(vaccination.getDoseOneVaccine())) {
                    dose1String.append(vaccination.getDoseOneVaccine());
                    dose1String.append(" ");
                    // The loop has no break, so if vaccineArr held the name twice the last index
                    // wins. With no match the spinner keeps its current selection. Matching is by
                    // exact, case-sensitive text.
                    for(int i=0; i < vaccineArr.length; i++) {
                        if(vaccineArr[i].equals(vaccination.getDoseOneVaccine())) {
                            spnDose1Vaccine.setSelection(i, true);
                        }
                    }
                }
                if(!isEmpty(vaccination.getDoseOneOn())) {
                    DateTimeFormatter oDtf2 = DateTimeFormatter.ofPattern("dd-MM-yyyy");
                    DateTimeFormatter iDtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                    // Dose dates are stored as yyyy-MM-dd without a time, unlike the examination
                    // timestamps. A value in any other shape throws here. The same date fills both
                    // the summary label and the editable field.
                    LocalDate doseOneOn = LocalDate.parse(vaccination.getDoseOneOn(), iDtf);
                    if (doseOneOn != null) {
                        dose1String.append(doseOneOn.format(oDtf2));
                        txtDODose1.setText(doseOneOn.format(oDtf2));
                    }
                }
                lblDose1.setText(dose1String.toString());
            }
            if(!isEmpty(vaccination.getDoseTwo())) {
                StringBuilder dose2String = new StringBuilder();
                if(vaccination.getDoseTwo().equals(getString(R.string.btn_lbl_yes))) {
                    dose2String.append(getString(R.string.chk_lbl_dose2));
                    dose2String.append(" ");
                    // The same applies to dose two: setChecked(true) here reveals llDose2 through
                    // the listener set earlier.
                    chkDose2.setChecked(true);
                }
                if(!isEmpty(vaccination.getDoseTwoVaccine())) {
                    dose2String.append(vaccination.getDoseTwoVaccine());
                    dose2String.append(" ");
                    for(int i=0; i < vaccineArr.length; i++) {
                        if(vaccineArr[i].equals(vaccination.getDoseTwoVaccine())) {
                            spnDose2Vaccine.setSelection(i, true);
                        }
                    }
                }
                if(!isEmpty(vaccination.getDoseTwoOn())) {
                    DateTimeFormatter oDtf2 = DateTimeFormatter.ofPattern("dd-MM-yyyy");
                    DateTimeFormatter iDtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                    // Same date handling as dose one: yyyy-MM-dd in, dd-MM-yyyy out.
                    LocalDate doseTwoOn = LocalDate.parse(vaccination.getDoseTwoOn(), iDtf);
                    if (doseTwoOn != null) {
                        dose2String.append(doseTwoOn.format(oDtf2));
                        txtDODose2.setText(doseTwoOn.format(oDtf2));
                    }
                }
                lblDose2.setText(dose2String.toString());
            }
        }
        if(memberDetails != null) {
            List<String> symptomList = new ArrayList<>();
            // Index 0 is the "Select" placeholder, so real symptoms start at position 1.
            symptomList.add(getString(R.string.lbl_select));
            try {
                // A house member id of null or 0 counts as absent, and the lookup falls back to
                // the member id. The order clause makes the first match the most recent
                // examination.
                if(memberDetails.getHouseMemberId() != null && memberDetails.getHouseMemberId() != 0){
                    prevCommSymp = commonSymptomsDAO.findFirstByField("housememberid", String.valueOf(memberDetails.getHouseMemberId()), " order by dateofexamination desc");
                } else {
                    prevCommSymp = commonSymptomsDAO.findFirstByField("memId", String.valueOf(memberDetails.getId()), " order by dateofexamination desc");
                }
            } catch (DAOException e) {
                e.printStackTrace();
            }
            if(prevCommSymp != null) {
                // For each symptom the newest stored record decides the outcome. "Yes" shows that
                // symptom's row so it can be followed up. "No" or an empty value offers the
                // symptom again in the new-symptom spinner. Any other text does neither. The
                // comparison strings come from resources, so stored values must match the current
                // language's yes/no labels.
                if(!isEmpty(prevCommSymp.getFever())) {
                    if (prevCommSymp.getFever().equals(getString(R.string.btn_lbl_yes))) {
                        llFever.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getFever().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Fever (Oral temperature of at least 100.5° F or 38. 5° C)");
                    }
                } else {
                    symptomList.add("Fever (Oral temperature of at least 100.5° F or 38. 5° C)");
                }

                if(!isEmpty(prevCommSymp.getLossTaste())) {
                    if (prevCommSymp.getLossTaste().equals(getString(R.string.btn_lbl_yes))) {
                        llLossOfTaste.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getLossTaste().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Loss of sensation of taste or unusual or bad taste in mouth (Agusia/Dysgusia)");
                    }
                } else {
                    symptomList.add("Loss of sensation of taste or unusual or bad taste in mouth (Agusia/Dysgusia)");
                }

                if(!isEmpty(prevCommSymp.getLossSmell())) {
                    if (prevCommSymp.getLossSmell().equals(getString(R.string.btn_lbl_yes))) {
                        llLossOfSmell.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getLossSmell().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Loss of sense of smell (Anosmia)");
                    }
                } else {
                    symptomList.add("Loss of sense of smell (Anosmia)");
                }

                if(!isEmpty(prevCommSymp.getVomit())) {
                    if (prevCommSymp.getVomit().equals(getString(R.string.btn_lbl_yes))) {
                        llNausea.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getVomit().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Nausea/vomiting");
                    }
                } else {
                    symptomList.add("Nausea/vomiting");
                }

                if(!isEmpty(prevCommSymp.getDiarrhea())) {
                    if (prevCommSymp.getDiarrhea().equals(getString(R.string.btn_lbl_yes))) {
                        llDiarrhea.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getDiarrhea().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Loose motions (Diarrhea)");
                    }
                } else {
                    symptomList.add("Loose motions (Diarrhea)");
                }

                if(!isEmpty(prevCommSymp.getStomachPain())) {
                    if (prevCommSymp.getStomachPain().equals(getString(R.string.btn_lbl_yes))) {
                        llStomachPain.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getStomachPain().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Stomach pain");
                    }
                } else {
                    symptomList.add("Stomach pain");
                }

                if(!isEmpty(prevCommSymp.getInadequateFeed())) {
                    if (prevCommSymp.getInadequateFeed().equals(getString(R.string.btn_lbl_yes))) {
                        llInadequateFeeding.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getInadequateFeed().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Inadequate feeding");
                    }
                } else {
                    symptomList.add("Inadequate feeding");
                }

                if(!isEmpty(prevCommSymp.getWeakTired())) {
                    if (prevCommSymp.getWeakTired().equals(getString(R.string.btn_lbl_yes))) {
                        llWeakness.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getWeakTired().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Feeling weak and tired (Malaise / Fatigue)");
                    }
                } else {
                    symptomList.add("Feeling weak and tired (Malaise / Fatigue)");
                }

                if(!isEmpty(prevCommSymp.getMusclePain())) {
                    if (prevCommSymp.getMusclePain().equals(getString(R.string.btn_lbl_yes))) {
                        llMusclePain.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getMusclePain().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Muscle pain (Myalgia)");
                    }
                } else {
                    symptomList.add("Muscle pain (Myalgia)");
                }

                if(!isEmpty(prevCommSymp.getHeadache())) {
                    if (prevCommSymp.getHeadache().equals(getString(R.string.btn_lbl_yes))) {
                        llHeadache.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getHeadache().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Headache");
                    }
                } else {
                    symptomList.add("Headache");
                }

                if(!isEmpty(prevCommSymp.getNasalCongestion())) {
                    if (prevCommSymp.getNasalCongestion().equals(getString(R.string.btn_lbl_yes))) {
                        llNasalCongestion.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getNasalCongestion().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Nasal congestion/coryza");
                    }
                } else {
                    symptomList.add("Nasal congestion/coryza");
                }

                if(!isEmpty(prevCommSymp.getCough())) {
                    if (prevCommSymp.getCough().equals(getString(R.string.btn_lbl_yes))) {
                        llCough.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getCough().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Cough");
                    }
                } else {
                    symptomList.add("Cough");
                }

                if(!isEmpty(prevCommSymp.getShortBreath())) {
                    if (prevCommSymp.getShortBreath().equals(getString(R.string.btn_lbl_yes))) {
                        llShortnessOfBreath.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getShortBreath().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Shortness of breath / Dyspnea (breathing > 22/minute)");
                    }
                } else {
                    symptomList.add("Shortness of breath / Dyspnea (breathing > 22/minute)");
                }

                if(!isEmpty(prevCommSymp.getFastHeartBeat())) {
                    if (prevCommSymp.getFastHeartBeat().equals(getString(R.string.btn_lbl_yes))) {
                        llFastHeartBeat.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getFastHeartBeat().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Fast Heart beat ( Tachycardia HR >80)");
                    }
                } else {
                    symptomList.add("Fast Heart beat ( Tachycardia HR >80)");
                }

                if(!isEmpty(prevCommSymp.getChestPain())) {
                    if (prevCommSymp.getChestPain().equals(getString(R.string.btn_lbl_yes))) {
                        llChestPain.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getChestPain().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Chest Pain");
                    }
                } else {
                    symptomList.add("Chest Pain");
                }

                if(!isEmpty(prevCommSymp.getSeizures())) {
                    if (prevCommSymp.getSeizures().equals(getString(R.string.btn_lbl_yes))) {
                        llSeizures.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getSeizures().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Fits (Seizures)");
                    }
                } else {
                    symptomList.add("Fits (Seizures)");
                }

                if(!isEmpty(prevCommSymp.getRedEye())) {
                    if (prevCommSymp.getRedEye().equals(getString(R.string.btn_lbl_yes))) {
                        llRedEye.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getRedEye().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Red eyes (conjunctival hyperemia)");
                    }
                } else {
                    symptomList.add("Red eyes (conjunctival hyperemia)");
                }

                if(!isEmpty(prevCommSymp.getSwollenHandsFeet())) {
                    if (prevCommSymp.getSwollenHandsFeet().equals(getString(R.string.btn_lbl_yes))) {
                        llSwollenHands.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getSwollenHandsFeet().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Swollen hands or feet");
                    }
                } else {
                    symptomList.add("Swollen hands or feet");
                }

                if(!isEmpty(prevCommSymp.getSwollenLymph())) {
                    if (prevCommSymp.getSwollenLymph().equals(getString(R.string.btn_lbl_yes))) {
                        llSwollenLymph.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getSwollenLymph().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Swollen lymph nodes in the neck");
                    }
                } else {
                    symptomList.add("Swollen lymph nodes in the neck");
                }

                if(!isEmpty(prevCommSymp.getCrackedLip())) {
                    if (prevCommSymp.getCrackedLip().equals(getString(R.string.btn_lbl_yes))) {
                        llCrackedLips.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getCrackedLip().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Red, cracked lips");
                    }
                } else {
                    symptomList.add("Red, cracked lips");
                }

                if(!isEmpty(prevCommSymp.getSwollenTongue())) {
                    if (prevCommSymp.getSwollenTongue().equals(getString(R.string.btn_lbl_yes))) {
                        llSwollenTongue.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getSwollenTongue().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Swollen red tongue with bumps that resembles a strawberry (known as “strawberry tongue”)");
                    }
                } else {
                    symptomList.add("Swollen red tongue with bumps that resembles a strawberry (known as “strawberry tongue”)");
                }
            } else {
                // With no earlier record, every common symptom is offered as a new one.
                symptomList.addAll(commSymptomsList);
            }

            try {
                // Uses the same choice of key as the common-symptom lookup, so both records belong
                // to the same member.
                if(memberDetails.getHouseMemberId() != null && memberDetails.getHouseMemberId() != 0){
                    prevUncommSymp = uncommonSymptomsDAO.findFirstByField("housememberid", String.valueOf(memberDetails.getHouseMemberId()), " order by dateofexamination desc");
                } else {
                    prevUncommSymp = uncommonSymptomsDAO.findFirstByField("memId", String.valueOf(memberDetails.getId()), " order by dateofexamination desc");
                }
            } catch (DAOException e) {
                e.printStackTrace();
            }
            if(prevUncommSymp != null) {
                if(!isEmpty(prevUncommSymp.getSkinRash())) {
                    if (prevUncommSymp.getSkinRash().equals(getString(R.string.btn_lbl_yes))) {
                        llSkinRash.setVisibility(View.VISIBLE);
                    } else if (prevUncommSymp.getSkinRash().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Skin rash of any other type");
                    }
                } else {
                    symptomList.add("Skin rash of any other type");
                }

                // The erythroderma value drives the llKawasakiDisease row.
                if(!isEmpty(prevUncommSymp.getErythroderma())) {
                    if (prevUncommSymp.getErythroderma().equals(getString(R.string.btn_lbl_yes))) {
                        llKawasakiDisease.setVisibility(View.VISIBLE);
                    } else if (prevUncommSymp.getErythroderma().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Severe erythroderma (Diffuse redness of skin)");
                    }
                } else {
                    symptomList.add("Severe erythroderma (Diffuse redness of skin)");
                }

                if(!isEmpty(prevUncommSymp.getDiscomfortThroat())) {
                    if (prevUncommSymp.getDiscomfortThroat().equals(getString(R.string.btn_lbl_yes))) {
                        llThroatDiscomfort.setVisibility(View.VISIBLE);
                    } else if (prevUncommSymp.getDiscomfortThroat().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Discomfort in throat");
                    }
                } else {
                    symptomList.add("Discomfort in throat");
                }

                if(!isEmpty(prevUncommSymp.getNeuroIllness())) {
                    if (prevUncommSymp.getNeuroIllness().equals(getString(R.string.btn_lbl_yes))) {
                        llNeuroIllness.setVisibility(View.VISIBLE);
                    } else if (prevUncommSymp.getNeuroIllness().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Neurologic illnesses including severe weakness of lower limbs (Guillain- Barre syndrome)");
                    }
                } else {
                    symptomList.add("Neurologic illnesses including severe weakness of lower limbs (Guillain- Barre syndrome)");
                }

                if(!isEmpty(prevUncommSymp.getStroke())) {
                    if (prevUncommSymp.getStroke().equals(getString(R.string.btn_lbl_yes))) {
                        llStroke.setVisibility(View.VISIBLE);
                    } else if (prevUncommSymp.getStroke().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Stroke");
                    }
                } else {
                    symptomList.add("Stroke");
                }

                if(!isEmpty(prevUncommSymp.getHeartInflamation())) {
                    if (prevUncommSymp.getHeartInflamation().equals(getString(R.string.btn_lbl_yes))) {
                        llHeartInflam.setVisibility(View.VISIBLE);
                    } else if (prevUncommSymp.getHeartInflamation().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Sudden inflammation of heart (Myocarditis)");
                    }
                } else {
                    symptomList.add("Sudden inflammation of heart (Myocarditis)");
                }
            } else {
                // With no earlier record, every uncommon symptom is offered as a new one.
                symptomList.addAll(uncommSymptomsList);
            }

            // Replaces the adapter set when the spinner was wired up. When memberDetails is null,
            // the spinner keeps that earlier symptomsAdapter.
            symptomsAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, symptomList);
            spnSymptoms.setAdapter(symptomsAdapter);
        }
    }

}
