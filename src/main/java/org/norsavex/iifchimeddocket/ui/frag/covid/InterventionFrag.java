/*
 * Builds an intervention summary for one member's visit on the current day stamp. onCreate opens
 * one writable database and builds DAOs over it, then loads the member, the CHI user, today's
 * evaluation and symptom records and the latest current-health-problem record, and sets two
 * symptom flags. initViews binds the labels and buttons and then calls showIntervention, which
 * turns those records into HTML sections for symptoms, signs, investigations, category, treatment
 * and follow-up, picks a category from 1 to 4, gathers matching drugs into drugList and writes the
 * sections back on the evaluation. The medication dialog uses drugList to record dispensed
 * medicines, and two buttons open LongCovidActivity with the received arguments.
 */
package org.norsavex.iifchimeddocket.ui.frag.covid;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.adapter.DosageFormAdapter;
import org.norsavex.iifchimeddocket.adapter.DrugMasterAdapter;
import org.norsavex.iifchimeddocket.adapter.MedicationGivenAdapter;
import org.norsavex.iifchimeddocket.dao.CommonSymptomsDAO;
import org.norsavex.iifchimeddocket.dao.CurrentHealthProblemDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.DrugDAO;
import org.norsavex.iifchimeddocket.dao.EvaluationDAO;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MedicationDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.dao.UncommonSymptomsDAO;
import org.norsavex.iifchimeddocket.dao.UserDetailsDAO;
import org.norsavex.iifchimeddocket.pojo.CommonSymptoms;
import org.norsavex.iifchimeddocket.pojo.CurrentHealthProblem;
import org.norsavex.iifchimeddocket.pojo.Drug;
import org.norsavex.iifchimeddocket.pojo.Evaluation;
import org.norsavex.iifchimeddocket.pojo.Medication;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.pojo.UncommonSymptoms;
import org.norsavex.iifchimeddocket.pojo.UserDetails;
import org.norsavex.iifchimeddocket.ui.activity.LongCovidActivity;
import org.norsavex.iifchimeddocket.ui.frag.BaseFrag;
import org.threeten.bp.LocalDate;
import org.threeten.bp.Period;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Acts as the click listener for the PASC and SF-36 buttons, which initViews registers with
 * setOnClickListener(this); every other listener here is an anonymous class.
 */
public class InterventionFrag extends BaseFrag implements View.OnClickListener{

    /**
     * Argument keys read in onCreate next to _id; getLong returns -1 for any key that is not in
     * the bundle.
     */
    public static final String EVALUATION_ID = "evaluation_id";
    public static final String CURR_HEALTH_PROB_ID = "curr_health_prob_id";
    public static final String COMMON_SYMP_ID = "common_symp_id";
    public static final String UNCOMMON_SYMP_ID = "uncommon_symp_id";
    /**
     * Fragment tags that gotoPASC and gotoSF36 use with findFragmentByTag to reuse a fragment
     * already in the manager before they create a new one.
     */
    private static final String PASC_FRAG = "PASCFrag";

    private static final String SF36_FRAG = "SF36Frag";

    /**
     * All DAOs are created in onCreate over the same SQLiteDatabase db, so they share one
     * connection. After onDestroy closes db, none of them can be used.
     */
    private MemberDetailsDAO memberDetailsDAO;

    private HouseholdDetailsDAO householdDetailsDAO;

    private CurrentHealthProblemDAO currentHealthProblemDAO;

    private EvaluationDAO evaluationDAO;

    private CommonSymptomsDAO commonSymptomsDAO;

    private UncommonSymptomsDAO uncommonSymptomsDAO;

    private  DrugDAO drugDAO;

    private UserDetailsDAO userDetailsDAO;

    /**
     * The bundle from getArguments. onClick writes the pasc flag into this same object and passes
     * it on, so the next screen also gets _id and the other keys that were set here.
     */
    private Bundle args;

    /**
     * Member primary key from the _id argument, or -1 when the key is missing; the member lookup
     * runs only when it is not -1.
     */
    private Long id;

    /**
     * Read from the arguments with -1 as the default; the lookups below find their records by
     * member key and day stamp instead.
     */
    private Long evaluationId;

    private Long currHealthProbId;

    private Long commonSympId;

    private Long unCommonSympId;

    private TextView lblSymptoms;

    private TextView lblSign;

    private TextView lblInvestigations;

    private TextView lblCategory;

    private TextView lblRx;

    private TextView lblFollowUp;

    /**
     * CHI user id from the settings; onCreate falls back to the application's value when the
     * settings return -1. It filters the drug suggestions and is stored on each medication row.
     */
    private Long userId;

    /**
     * Loaded once in onCreate. Each stays null when its lookup finds nothing or throws a
     * DAOException, and every later use checks for null first, apart from the medication dialog's
     * use of memberDetails.
     */
    private MemberDetails memberDetails;

    private UserDetails userDetails;

    private SQLiteDatabase db;

    private Evaluation evaluation;

    private CommonSymptoms commonSymptoms;

    private UncommonSymptoms uncommonSymptoms;

    private CurrentHealthProblem currentHealthProblem;

    /**
     * One builder per section. showIntervention starts each one afresh, fills its labels from them
     * and copies their HTML strings onto the evaluation before updating it.
     */
    private StringBuilder symptomsBuilder;

    private StringBuilder signBuilder;

    private StringBuilder investBuilder;

    private StringBuilder categoryBuilder;

    private StringBuilder rxBuilder;

    private StringBuilder followupBuilder;

    /**
     * hasSymptoms is set from the list of current symptom columns only. hasCovidSymptoms is set
     * from the list that also holds each matching Prev column, so it can be true while hasSymptoms
     * stays false.
     */
    private boolean hasSymptoms = false;

    private boolean hasCovidSymptoms = false;

    /**
     * Vital signs copied from today's evaluation at the start of showIntervention; they stay null
     * when there is no evaluation. o2Saturation takes the evaluation's pulse value, which is shown
     * as the pulse-oximetry percentage.
     */
    private Long o2Saturation;

    private Long heartRate;

    private Long respRate;

    private Long bpSystolic;

    private Long bpDiastolic;

    private Long bloodSugar;

    private Double temperature;

    private String temperatureUnit;

    /**
     * Set to true only when the evaluation value equals the literal Yes; showIntervention never
     * sets them back to false, and nothing shown sets unresponsive.
     */
    private boolean unableToFollowInstr = false;

    private boolean confused = false;

    private boolean unresponsive = false;

    /**
     * Scratch text reused for every symptom line: either the raw Prev value, or that value passed
     * through the compared-to-previous-visit format when the record is a follow-up.
     */
    private String severity;

    private TextView lblPrecautions;

    private CheckBox chkMedicationGiven;

    /**
     * A new adapter is made on each Add in the dialog. On submit the last one is set on
     * recyclerViewMedications, so the screen lists what was added in that dialog.
     */
    private MedicationGivenAdapter medicationGivenAdapter;

    /**
     * Medications added in the dialog. It is cleared whenever the dialog opens and saved with
     * medicationDAO.create when the dialog is submitted.
     */
    private List<Medication> medicationList;

    private MedicationDAO medicationDAO;

    private RecyclerView recyclerViewMedications;

    /**
     * Entry 0 is always the placeholder made in onCreate, whose generic name is the select label.
     * showIntervention cuts the list back to that entry and then adds suggestions, and the
     * dialog's Add treats position 0 as nothing chosen.
     */
    private List<Drug> drugList;

    private DrugMasterAdapter drugMasterAdapter;

    private DosageFormAdapter dosageFormAdapter;

    private String []drugFormArr;

    /**
     * HTML of medicines dispensed in the dialog; each accepted Add adds one paragraph, and submit
     * closes the tags and saves it on the evaluation.
     */
    private StringBuilder mediDispBuilder;

    private Button btnFillPASC;

    private Button btnFillSF36;

    /**
     * Set by showIntervention: 4 for adult saturation below 90, 3 for adult saturation below 94, 2
     * for an adult with COVID symptoms and 1 otherwise. covidStatus is the positive label for 2 to
     * 4 and the negative label for 1, and covidSymp mirrors hasCovidSymptoms as yes or no.
     */
    private int category;

    private String covidStatus;

    private String covidSymp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        args = getArguments();
        if (args != null) {
            id = args.getLong("_id", -1);
            evaluationId = args.getLong(EVALUATION_ID, -1);
            currHealthProbId = args.getLong(CURR_HEALTH_PROB_ID, -1);
            commonSympId = args.getLong(COMMON_SYMP_ID, -1);
            unCommonSympId = args.getLong(UNCOMMON_SYMP_ID, -1);
        }
        // Settings value first; -1 there means none is stored, so the application-level CHI user
        // id is used instead.
        userId = getApp().getSettings().getCHIUserId();
        if(userId == -1){
            userId = getApp().getCHIUserId();
        }
        // One writable connection for every DAO in this fragment; onDestroy closes it.
        db = new DatabaseHelper(getActivity()).getWritableDatabase();

        memberDetailsDAO = new MemberDetailsDAO(getActivity(), db);

        householdDetailsDAO = new HouseholdDetailsDAO(getActivity(), db);

        evaluationDAO = new EvaluationDAO(getActivity(), db);

        currentHealthProblemDAO = new CurrentHealthProblemDAO(getActivity(), db);

        commonSymptomsDAO = new CommonSymptomsDAO(getActivity(),db);

        uncommonSymptomsDAO = new UncommonSymptomsDAO(getActivity(),db);

        drugDAO = new DrugDAO(getActivity(), db);

        medicationDAO = new MedicationDAO(getActivity(), db);

        userDetailsDAO = new UserDetailsDAO(getActivity(), db);

        // Placeholder at index 0 so the trade-name spinner opens on the select label; the Add
        // check in the dialog depends on it being first.
        drugList = new ArrayList<Drug>();
        Drug drug = new Drug();
        drug.setGenericName(getString(R.string.lbl_select));
        drugList.add(drug);

        // If this lookup fails, memberDetails stays null and every lookup in the block below is
        // skipped, leaving evaluation, symptoms and health problem null.
        if(id !=-1){
            try {
                memberDetails = memberDetailsDAO.findByPrimaryKey(id);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }
        if(userId!=null) {
            try {
                userDetails = userDetailsDAO.findFirstByField("chiuserid", userId);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        // Each record is found by housememberid when the member has a non-null, non-zero house
        // member id, otherwise by memId with the member's own id. For example, a house member id
        // of 0 makes the query use memId.
        if(memberDetails!=null) {
        try {
            if(memberDetails.getHouseMemberId()!=null && memberDetails.getHouseMemberId()!=0) {
                // The evaluation and both symptom records are also filtered on chovisitid equal to
                // getCurrentDayStamp(), so only today's visit is found; another day's records give
                // null.
                evaluation = evaluationDAO.findFirstByField("housememberid", String.valueOf(memberDetails.getHouseMemberId()), "chovisitid", getCurrentDayStamp());
            }else {
                evaluation = evaluationDAO.findFirstByField("memId", String.valueOf(memberDetails.getId()), "chovisitid", getCurrentDayStamp());
            }
        } catch (DAOException e) {
            e.printStackTrace();
        }

        try {
            if(memberDetails.getHouseMemberId()!=null && memberDetails.getHouseMemberId()!=0) {
                // No day filter here: the extra order clause sorts by dateofexamination
                // descending, so the first match is the latest health-problem record on any day.
                currentHealthProblem = currentHealthProblemDAO.findFirstByField("housememberid", String.valueOf(memberDetails.getHouseMemberId()), "order by dateofexamination desc");
            }else {
                currentHealthProblem = currentHealthProblemDAO.findFirstByField("memId", String.valueOf(memberDetails.getId()), "order by dateofexamination desc");
            }
        } catch (DAOException e) {
            e.printStackTrace();
        }

        try {
            if(memberDetails.getHouseMemberId()!=null && memberDetails.getHouseMemberId()!=0) {
                commonSymptoms = commonSymptomsDAO.findFirstByField("housememberid", String.valueOf(memberDetails.getHouseMemberId()), "chovisitid", getCurrentDayStamp());
            }else {
                commonSymptoms = commonSymptomsDAO.findFirstByField("memId", String.valueOf(memberDetails.getId()), "chovisitid", getCurrentDayStamp());
            }
        } catch (DAOException e) {
            e.printStackTrace();
        }

        try {
            if(memberDetails.getHouseMemberId()!=null && memberDetails.getHouseMemberId()!=0) {
                uncommonSymptoms = uncommonSymptomsDAO.findFirstByField("housememberid", String.valueOf(memberDetails.getHouseMemberId()), "chovisitid", getCurrentDayStamp());
            }else {
                uncommonSymptoms = uncommonSymptomsDAO.findFirstByField("memId", String.valueOf(memberDetails.getId()), "chovisitid", getCurrentDayStamp());
            }
        } catch (DAOException e) {
            e.printStackTrace();
        }
        }

        // findFirstByFields is called on this record's _id with a list of symptom columns; any
        // non-null result sets the flag. The first call includes the Prev columns and sets
        // hasCovidSymptoms, and the second uses the current columns only and sets hasSymptoms.
        if(commonSymptoms!=null){

            try {
                CommonSymptoms commonSymptoms1 = commonSymptomsDAO.findFirstByFields("_id",String.valueOf(commonSymptoms.getId()),
                        "fever","feverPrev","lossTaste","lossTastePrev",
                        "lossSmell","lossSmellPrev","vomit",
                        "vomitPrev","diarrhea","diarrheaPrev",
                        "weakTired","weakTiredPrev","musclePain",
                        "musclePainPrev","headache","headachePrev",
                        "nasalCongestion","nasalCongestionPrev","cough",
                        "coughPrev","shortBreath","shortBreathPrev",
                        "fastHeartBeat","fastHeartBeatPrev","chestPain",
                        "chestPainPrev","seizures","seizuresPrev",
                        "stomachPain","stomachPainPrevious","inadequateFeed",
                        "inadequateFeedPrevious","redEye","redEyePrevious",
                        "swollenHandsFeet","swollenHandsFeetPrevious",
                        "swollenLymph","swollenLymphPrevious",
                        "crackedLip", "crackedLipPrevious",
                        "swollenTongue", "swollenTonguePrevious");
                if(commonSymptoms1 !=null){
                    hasCovidSymptoms = true;
                }

                commonSymptoms1 = commonSymptomsDAO.findFirstByFields("_id",String.valueOf(commonSymptoms.getId()),
                        "fever","lossTaste", "lossSmell", "vomit","diarrhea",
                        "weakTired","musclePain", "headache", "nasalCongestion","cough",
                        "shortBreath","fastHeartBeat", "chestPain","seizures","stomachPain",
                        "inadequateFeed","redEye", "swollenHandsFeet",
                        "swollenLymph", "crackedLip", "swollenTongue");
                if(commonSymptoms1 !=null){
                    hasSymptoms = true;
                }

            } catch (DAOException e) {
                e.printStackTrace();
            }

        }

        // Same two-step check on the uncommon-symptom record. It can only set the flags to true,
        // so a match in either record is enough.
        if(uncommonSymptoms!=null){

            try {
                UncommonSymptoms uncommonSymptoms1 = uncommonSymptomsDAO.findFirstByFields("_id",String.valueOf(uncommonSymptoms.getId()),
                        "skinRash","skinRashPrev","erythroderma","erythrodermaPrev",
                        "discomfortThroat","discomfortThroatPrev","neuroIllness",
                        "neuroIllnessPrev","stroke","strokePrev","heartInflamation",
                        "heartInflamationPrev");
                if(uncommonSymptoms1 !=null){
                    hasCovidSymptoms = true;
                }

                uncommonSymptoms1 = uncommonSymptomsDAO.findFirstByFields("_id",String.valueOf(uncommonSymptoms.getId()),
                        "skinRash","erythroderma","discomfortThroat","neuroIllness",
                        "stroke","heartInflamation");
                if(uncommonSymptoms1 !=null){
                    hasSymptoms = true;
                }

            } catch (DAOException e) {
                e.printStackTrace();
            }

        }
        medicationList = new ArrayList<Medication>();

        // Dosage form names from the drug_form array resource.
        drugFormArr = getResources().getStringArray(R.array.drug_form);
    }

    /**
     * Inflates the intervention layout and fills it through initViews; savedInstanceState is
     * passed along but not read there.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_intervention, container, false);
        initViews(view, savedInstanceState);
        return view;
    }

    /**
     * Casts the host to AppCompatActivity and expects a support action bar. Both are dereferenced
     * without checks, so another host or a missing action bar throws here.
     */
    public void initViews(View view, Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_intervention);

        lblSymptoms = (TextView)view.findViewById(R.id.lblSymptoms);
        lblSign = (TextView)view.findViewById(R.id.lblSign);
        lblInvestigations = (TextView)view.findViewById(R.id.lblInvestigations);
        lblCategory = (TextView)view.findViewById(R.id.lblCategory);
        lblRx = (TextView)view.findViewById(R.id.lblRx);
        lblFollowUp = (TextView)view.findViewById(R.id.lblFollowUp);
        lblPrecautions = (TextView)view.findViewById(R.id.lblPrecautions);

        // The medication list starts with no adapter and shows nothing until the dialog's submit
        // sets one.
        recyclerViewMedications = (RecyclerView)view.findViewById(R.id.recyclerViewMedications);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getBaseContext());
        recyclerViewMedications.setLayoutManager(linearLayoutManager);
        recyclerViewMedications.setHasFixedSize(true);
        recyclerViewMedications.setItemAnimator(new DefaultItemAnimator());

        chkMedicationGiven = (CheckBox)view.findViewById(R.id.chkMedicationGiven);
        // Only a change to checked opens the dialog; unchecking does nothing. The box stays
        // checked after the dialog closes, so the user must uncheck and check again to open it a
        // second time.
        chkMedicationGiven.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    showMedicationDescriptionDialog();
                }
            }
        });

        btnFillPASC = (Button)view.findViewById(R.id.btnFillPASC);
        btnFillPASC.setOnClickListener(this);

        btnFillSF36 = (Button)view.findViewById(R.id.btnFillSF36);
        btnFillSF36.setOnClickListener(this);

        // The SF-36 date is parsed as yyyy-MM-dd; another format makes LocalDate.parse throw
        // DateTimeParseException. Without a member or an SF-36 date, both buttons keep the
        // visibility set in the layout.
        if(memberDetails!=null && !isEmpty(memberDetails.getSf36Date())){

            DateTimeFormatter isoFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
            DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");

            LocalDate dateTime = LocalDate.parse(memberDetails.getSf36Date(), dtf);

            LocalDate nwDate = LocalDate.now();

            // The long covid forms are only offered once the SF-36 date has been reached
            if(dateTime!=null){
                // A date equal to today or earlier shows both buttons; a date in the future hides
                // them.
                if(dateTime.equals(nwDate) || dateTime.isBefore(nwDate)){
                    btnFillPASC.setVisibility(View.VISIBLE);
                    btnFillSF36.setVisibility(View.VISIBLE);
                }else {
                    btnFillPASC.setVisibility(View.GONE);
                    btnFillSF36.setVisibility(View.GONE);
                }

            }
        }

        lblPrecautions = (TextView)view.findViewById(R.id.lblPrecautions);

        // Called last because it writes into every label bound above and reads the checkbox-free
        // state loaded in onCreate.
        showIntervention();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Closes the shared connection that all DAOs use; nothing may query through them after
        // this.
        super.onDestroy();
        if (db != null) {
            db.close();
        }
    }

    /**
     * Builds six HTML sections from the records loaded in onCreate, puts them into the labels and
     * saves them on the evaluation. The sign, investigation and follow-up sections read evaluation
     * directly and leave out its values when today's evaluation does not exist.
     */
    public void showIntervention(){
        // Copies the vitals once so the danger, category, treatment and follow-up checks below can
        // test them without repeating evaluation null checks.
        if(evaluation!=null){
            o2Saturation = evaluation.getPulse();
            heartRate = evaluation.getHeartRate();
            respRate = evaluation.getRespiratoryRate();
            bpSystolic = evaluation.getBpSystolic();
            bpDiastolic = evaluation.getBpDiastolic();
            temperature = evaluation.getTemperature();
            temperatureUnit = evaluation.getTemperatureUnit();
            bloodSugar = evaluation.getBloodSugar();

            // Compares with the literal Yes, while the sign section below tests the btn_lbl_yes
            // resource. The red danger tag shows only when the value matches both.
            if(!isEmpty(evaluation.getUnVerbInstruction()) && evaluation.getUnVerbInstruction().equals("Yes")){
                unableToFollowInstr = true;
            }

            if(!isEmpty(evaluation.getConfuse()) && evaluation.getConfuse().equals("Yes")){
                confused = true;
            }

        }

        // The symptom section lists only answers equal to the yes resource; a no answer, an empty
        // value or any other text adds nothing.
        symptomsBuilder = new StringBuilder();
        symptomsBuilder.append("<html>").append("<body>");

        if(commonSymptoms !=null) {
            if(!isEmpty(commonSymptoms.getFever())){
                if(commonSymptoms.getFever().equals(getString(R.string.btn_lbl_yes))){
                    // For a follow-up record the Prev value is formatted through the
                    // compared-to-previous-visit string; otherwise the Prev value is shown as it
                    // is. For example, a fever of yes on a first visit gives the fever line, a
                    // dash and the feverPrev text.
                    if(commonSymptoms.isFollowUp()) {
                        severity = String.format(getString(R.string.formatted_str_compared_to_prev_visit), commonSymptoms.getFeverPrev());
                    }else {
                        severity = commonSymptoms.getFeverPrev();
                    }
                    symptomsBuilder.append("<p align=justify>");
                    symptomsBuilder.append("Fever (Oral temperature of at least 100.5° F or 38. 5° C)").append(" - ").append(severity);
                    symptomsBuilder.append("</p>");
                }else if(commonSymptoms.getFever().equals(getString(R.string.btn_lbl_no))){

                }
            }

            if(!isEmpty(commonSymptoms.getLossTaste())){
                if(commonSymptoms.getLossTaste().equals(getString(R.string.btn_lbl_yes))){
                    if(commonSymptoms.isFollowUp()) {
                        severity = String.format(getString(R.string.formatted_str_compared_to_prev_visit), commonSymptoms.getLossTastePrev());
                    }else {
                        severity = commonSymptoms.getLossTastePrev();
                    }
                    symptomsBuilder.append("<p align=justify>");
                    symptomsBuilder.append("Loss of sensation of taste or unusual or bad taste in mouth (Agusia/Dysgusia)").append(" - ").append(severity);
                    symptomsBuilder.append("</p>");
                }else if(commonSymptoms.getLossTaste().equals(getString(R.string.btn_lbl_no))){

                }
            }

            if(!isEmpty(commonSymptoms.getLossSmell())){
                if(commonSymptoms.getLossSmell().equals(getString(R.string.btn_lbl_yes))) {
                    if(commonSymptoms.isFollowUp()) {
                        severity = String.format(getString(R.string.formatted_str_compared_to_prev_visit), commonSymptoms.getLossSmellPrev());
                    }else {
                        severity = commonSymptoms.getLossSmellPrev();
                    }
                    symptomsBuilder.append("<p align=justify>");
                    symptomsBuilder.append("Loss of sense of smell  (Anosmia)").append(" - ").append(severity);
                    symptomsBuilder.append("</p>");
                }else if(commonSymptoms.getLossSmell().equals(getString(R.string.btn_lbl_no))){

                }
            }

            if(!isEmpty(commonSymptoms.getVomit())){
                if(commonSymptoms.getVomit().equals(getString(R.string.btn_lbl_yes))) {
                    if(commonSymptoms.isFollowUp()) {
                        severity = String.format(getString(R.string.formatted_str_compared_to_prev_visit), commonSymptoms.getVomitPrev());
                    }else {
                        severity = commonSymptoms.getVomitPrev();
                    }
                    symptomsBuilder.append("<p align=justify>");
                    symptomsBuilder.append("Nausea/vomiting").append(" - ").append(severity);
                    symptomsBuilder.append("</p>");
                }else if(commonSymptoms.getVomit().equals(getString(R.string.btn_lbl_no))){

                }
            }

            if(!isEmpty(commonSymptoms.getDiarrhea())){
                if(commonSymptoms.getDiarrhea().equals(getString(R.string.btn_lbl_yes))) {
                    if(commonSymptoms.isFollowUp()) {
                        severity = String.format(getString(R.string.formatted_str_compared_to_prev_visit), commonSymptoms.getDiarrheaPrev());
                    }else {
                        severity = commonSymptoms.getDiarrheaPrev();
                    }
                    symptomsBuilder.append("<p align=justify>");
                    symptomsBuilder.append("Loose motions (Diarrhea)").append(" - ").append(severity);
                    symptomsBuilder.append("</p>");
                }else if(commonSymptoms.getDiarrhea().equals(getString(R.string.btn_lbl_no))){

                }
            }

            // From here to the strawberry-tongue line each test is one combined condition with no
            // empty no branch; the output follows the same pattern, using the columns ending in
            // Previous.
            if(!isEmpty(commonSymptoms.getStomachPain()) && commonSymptoms.getStomachPain().equals(getString(R.string.btn_lbl_yes))){
                if(commonSymptoms.isFollowUp()) {
                    severity = String.format(getString(R.string.formatted_str_compared_to_prev_visit), commonSymptoms.getStomachPainPrevious());
                }else {
                    severity = commonSymptoms.getStomachPainPrevious();
                }
                symptomsBuilder.append("<p align=justify>");
                symptomsBuilder.append("Stomach pain").append(" - ").append(severity);
                symptomsBuilder.append("</p>");
            }

            if(!isEmpty(commonSymptoms.getInadequateFeed()) && commonSymptoms.getInadequateFeed().equals(getString(R.string.btn_lbl_yes))){
                if(commonSymptoms.isFollowUp()) {
                    severity = String.format(getString(R.string.formatted_str_compared_to_prev_visit), commonSymptoms.getInadequateFeedPrevious());
                }else {
                    severity = commonSymptoms.getInadequateFeedPrevious();
                }
                symptomsBuilder.append("<p align=justify>");
                symptomsBuilder.append("Inadequate feeding").append(" - ").append(severity);
                symptomsBuilder.append("</p>");
            }

            if(!isEmpty(commonSymptoms.getRedEye()) && commonSymptoms.getRedEye().equals(getString(R.string.btn_lbl_yes))){
                if(commonSymptoms.isFollowUp()) {
                    severity = String.format(getString(R.string.formatted_str_compared_to_prev_visit), commonSymptoms.getRedEyePrevious());
                }else {
                    severity = commonSymptoms.getRedEyePrevious();
                }
                symptomsBuilder.append("<p align=justify>");
                symptomsBuilder.append("Red eyes (conjunctival hyperemia)").append(" - ").append(severity);
                symptomsBuilder.append("</p>");
            }

            if(!isEmpty(commonSymptoms.getSwollenHandsFeet()) && commonSymptoms.getSwollenHandsFeet().equals(getString(R.string.btn_lbl_yes))){
                if(commonSymptoms.isFollowUp()) {
                    severity = String.format(getString(R.string.formatted_str_compared_to_prev_visit), commonSymptoms.getSwollenHandsFeetPrevious());
                }else {
                    severity = commonSymptoms.getSwollenHandsFeetPrevious();
                }
                symptomsBuilder.append("<p align=justify>");
                symptomsBuilder.append("Swollen hands or feet").append(" - ").append(severity);
                symptomsBuilder.append("</p>");
            }

            if(!isEmpty(commonSymptoms.getSwollenLymph()) && commonSymptoms.getSwollenLymph().equals(getString(R.string.btn_lbl_yes))){
                if(commonSymptoms.isFollowUp()) {
                    severity = String.format(getString(R.string.formatted_str_compared_to_prev_visit), commonSymptoms.getSwollenLymphPrevious());
                }else {
                    severity = commonSymptoms.getSwollenLymphPrevious();
                }
                symptomsBuilder.append("<p align=justify>");
                symptomsBuilder.append("Swollen lymph nodes in the neck").append(" - ").append(severity);
                symptomsBuilder.append("</p>");
            }

            if(!isEmpty(commonSymptoms.getCrackedLip()) && commonSymptoms.getCrackedLip().equals(getString(R.string.btn_lbl_yes))){
                if(commonSymptoms.isFollowUp()) {
                    severity = String.format(getString(R.string.formatted_str_compared_to_prev_visit), commonSymptoms.getCrackedLipPrevious());
                }else {
                    severity = commonSymptoms.getCrackedLipPrevious();
                }
                symptomsBuilder.append("<p align=justify>");
                symptomsBuilder.append("Red, cracked lips").append(" - ").append(severity);
                symptomsBuilder.append("</p>");
            }

            if(!isEmpty(commonSymptoms.getSwollenTongue()) && commonSymptoms.getSwollenTongue().equals(getString(R.string.btn_lbl_yes))){
                if(commonSymptoms.isFollowUp()) {
                    severity = String.format(getString(R.string.formatted_str_compared_to_prev_visit), commonSymptoms.getSwollenTonguePrevious());
                }else {
                    severity = commonSymptoms.getSwollenTonguePrevious();
                }
                symptomsBuilder.append("<p align=justify>");
                symptomsBuilder.append("Swollen red tongue with bumps that resembles a strawberry (known as “strawberry tongue”)").append(" - ").append(severity);
                symptomsBuilder.append("</p>");
            }

            if(!isEmpty(commonSymptoms.getWeakTired())){
                if(commonSymptoms.getWeakTired().equals(getString(R.string.btn_lbl_yes))) {
                    if(commonSymptoms.isFollowUp()) {
                        severity = String.format(getString(R.string.formatted_str_compared_to_prev_visit), commonSymptoms.getWeakTiredPrev());
                    }else {
                        severity = commonSymptoms.getWeakTiredPrev();
                    }
                    symptomsBuilder.append("<p align=justify>");
                    symptomsBuilder.append("Feeling weak and tired (Malaise / Fatigue)").append(" - ").append(severity);
                    symptomsBuilder.append("</p>");
                }else if(commonSymptoms.getWeakTired().equals(getString(R.string.btn_lbl_no))){

                }
            }

            if(!isEmpty(commonSymptoms.getMusclePain())){
                if(commonSymptoms.getMusclePain().equals(getString(R.string.btn_lbl_yes))) {
                    if(commonSymptoms.isFollowUp()) {
                        severity = String.format(getString(R.string.formatted_str_compared_to_prev_visit), commonSymptoms.getMusclePainPrev());
                    }else {
                        severity = commonSymptoms.getMusclePainPrev();
                    }
                    symptomsBuilder.append("<p align=justify>");
                    symptomsBuilder.append("Muscle pain (Myalgia)").append(" - ").append(severity);
                    symptomsBuilder.append("</p>");
                }else if(commonSymptoms.getMusclePain().equals(getString(R.string.btn_lbl_no))){

                }
            }

            if(!isEmpty(commonSymptoms.getHeadache())){
                if(commonSymptoms.getHeadache().equals(getString(R.string.btn_lbl_yes))) {
                    if(commonSymptoms.isFollowUp()) {
                        severity = String.format(getString(R.string.formatted_str_compared_to_prev_visit), commonSymptoms.getHeadachePrev());
                    }else {
                        severity = commonSymptoms.getHeadachePrev();
                    }
                    symptomsBuilder.append("<p align=justify>");
                    symptomsBuilder.append("Headache").append(" - ").append(severity);
                    symptomsBuilder.append("</p>");
                }else if(commonSymptoms.getHeadache().equals(getString(R.string.btn_lbl_no))){

                }
            }

            if(!isEmpty(commonSymptoms.getNasalCongestion())){
                if(commonSymptoms.getNasalCongestion().equals(getString(R.string.btn_lbl_yes))) {
                    if(commonSymptoms.isFollowUp()) {
                        severity = String.format(getString(R.string.formatted_str_compared_to_prev_visit), commonSymptoms.getNasalCongestionPrev());
                    }else {
                        severity = commonSymptoms.getNasalCongestionPrev();
                    }
                    symptomsBuilder.append("<p align=justify>");
                    symptomsBuilder.append("Nasal congestion/coryza").append(" - ").append(severity);
                    symptomsBuilder.append("</p>");
                }else if(commonSymptoms.getNasalCongestion().equals(getString(R.string.btn_lbl_no))){

                }
            }

            if(!isEmpty(commonSymptoms.getCough())){
                if(commonSymptoms.getCough().equals(getString(R.string.btn_lbl_yes))) {
                    if(commonSymptoms.isFollowUp()) {
                        severity = String.format(getString(R.string.formatted_str_compared_to_prev_visit), commonSymptoms.getCoughPrev());
                    }else {
                        severity = commonSymptoms.getCoughPrev();
                    }
                    symptomsBuilder.append("<p align=justify>");
                    symptomsBuilder.append("Cough").append(" - ").append(severity);
                    symptomsBuilder.append("</p>");
                }else if(commonSymptoms.getCough().equals(getString(R.string.btn_lbl_no))){

                }
            }

            if(!isEmpty(commonSymptoms.getShortBreath())){
                if(commonSymptoms.getShortBreath().equals(getString(R.string.btn_lbl_yes))) {
                    if(commonSymptoms.isFollowUp()) {
                        severity = String.format(getString(R.string.formatted_str_compared_to_prev_visit), commonSymptoms.getShortBreathPrev());
                    }else {
                        severity = commonSymptoms.getShortBreathPrev();
                    }
                    symptomsBuilder.append("<p align=justify>");
                    symptomsBuilder.append("Shortness of breath / Dyspnea (breathing > 22/minute)").append(" - ").append(severity);
                    symptomsBuilder.append("</p>");
                }else if(commonSymptoms.getShortBreath().equals(getString(R.string.btn_lbl_no))){

                }
            }

            if(!isEmpty(commonSymptoms.getFastHeartBeat())){
                if(commonSymptoms.getFastHeartBeat().equals(getString(R.string.btn_lbl_yes))) {
                    if(commonSymptoms.isFollowUp()) {
                        severity = String.format(getString(R.string.formatted_str_compared_to_prev_visit), commonSymptoms.getFastHeartBeatPrev());
                    }else {
                        severity = commonSymptoms.getFastHeartBeatPrev();
                    }
                    symptomsBuilder.append("<p align=justify>");
                    symptomsBuilder.append("Fast Heart beat ( Tachycardia HR >80)").append(" - ").append(severity);
                    symptomsBuilder.append("</p>");
                }else if(commonSymptoms.getFastHeartBeat().equals(getString(R.string.btn_lbl_no))){

                }
            }

            if(!isEmpty(commonSymptoms.getChestPain())){
                if(commonSymptoms.getChestPain().equals(getString(R.string.btn_lbl_yes))) {
                    if(commonSymptoms.isFollowUp()) {
                        severity = String.format(getString(R.string.formatted_str_compared_to_prev_visit), commonSymptoms.getChestPainPrev());
                    }else {
                        severity = commonSymptoms.getChestPainPrev();
                    }
                    symptomsBuilder.append("<p align=justify>");
                    symptomsBuilder.append("Chest Pain").append(" - ").append(severity);
                    symptomsBuilder.append("</p>");
                }else if(commonSymptoms.getChestPain().equals(getString(R.string.btn_lbl_no))){

                }
            }

            if(!isEmpty(commonSymptoms.getSeizures())){
                if(commonSymptoms.getSeizures().equals(getString(R.string.btn_lbl_yes))) {
                    if(commonSymptoms.isFollowUp()) {
                        severity = String.format(getString(R.string.formatted_str_compared_to_prev_visit), commonSymptoms.getSeizuresPrev());
                    }else {
                        severity = commonSymptoms.getSeizuresPrev();
                    }
                    symptomsBuilder.append("<p align=justify>");
                    symptomsBuilder.append("Fits (Seizures)").append(" - ").append(severity);
                    symptomsBuilder.append("</p>");
                }else if(commonSymptoms.getSeizures().equals(getString(R.string.btn_lbl_no))){

                }
            }
        }

        // Uncommon symptoms are added to the same builder after the common ones, so both show in
        // one label and are saved together.
        if(uncommonSymptoms!=null) {
            if(!isEmpty(uncommonSymptoms.getSkinRash())){
                if(uncommonSymptoms.getSkinRash().equals(getString(R.string.btn_lbl_yes))) {
                    if(uncommonSymptoms.isFollowUp()) {
                        severity = String.format(getString(R.string.formatted_str_compared_to_prev_visit), uncommonSymptoms.getSkinRashPrev());
                    }else {
                        severity = uncommonSymptoms.getSkinRashPrev();
                    }
                    symptomsBuilder.append("<p align=justify>");
                    symptomsBuilder.append("Skin rash of any other type").append(" - ").append(severity);
                    symptomsBuilder.append("</p>");
                }else if(uncommonSymptoms.getSkinRash().equals(getString(R.string.btn_lbl_no))){

                }
            }

            if(!isEmpty(uncommonSymptoms.getErythroderma())){
                if(uncommonSymptoms.getErythroderma().equals(getString(R.string.btn_lbl_yes))) {
                    if(uncommonSymptoms.isFollowUp()) {
                        severity = String.format(getString(R.string.formatted_str_compared_to_prev_visit), uncommonSymptoms.getErythrodermaPrev());
                    }else {
                        severity = uncommonSymptoms.getErythrodermaPrev();
                    }
                    symptomsBuilder.append("<p align=justify>");
                    symptomsBuilder.append("Severe erythroderma (Diffuse redness of skin)").append(" - ").append(severity);
                    symptomsBuilder.append("</p>");
                }else if(uncommonSymptoms.getErythroderma().equals(getString(R.string.btn_lbl_no))){

                }
            }

            if(!isEmpty(uncommonSymptoms.getDiscomfortThroat())){
                if(uncommonSymptoms.getDiscomfortThroat().equals(getString(R.string.btn_lbl_yes))) {
                    if(uncommonSymptoms.isFollowUp()) {
                        severity = String.format(getString(R.string.formatted_str_compared_to_prev_visit), uncommonSymptoms.getDiscomfortThroatPrev());
                    }else {
                        severity = uncommonSymptoms.getDiscomfortThroatPrev();
                    }
                    symptomsBuilder.append("<p align=justify>");
                    symptomsBuilder.append("Discomfort in throat").append(" - ").append(severity);
                    symptomsBuilder.append("</p>");
                }else if(uncommonSymptoms.getDiscomfortThroat().equals(getString(R.string.btn_lbl_no))){

                }
            }

            if(!isEmpty(uncommonSymptoms.getNeuroIllness())){
                if(uncommonSymptoms.getNeuroIllness().equals(getString(R.string.btn_lbl_yes))) {
                    if(uncommonSymptoms.isFollowUp()) {
                        severity = String.format(getString(R.string.formatted_str_compared_to_prev_visit), uncommonSymptoms.getNeuroIllnessPrev());
                    }else {
                        severity = uncommonSymptoms.getNeuroIllnessPrev();
                    }
                    symptomsBuilder.append("<p align=justify>");
                    symptomsBuilder.append("Neurologic illnesses including severe weakness of lower limbs (Guillain -  Barre syndrome)").append(" - ").append(severity);
                    symptomsBuilder.append("</p>");
                }else if(uncommonSymptoms.getNeuroIllness().equals(getString(R.string.btn_lbl_no))){

                }
            }

            if(!isEmpty(uncommonSymptoms.getStroke())){
                if(uncommonSymptoms.getStroke().equals(getString(R.string.btn_lbl_yes))) {
                    if(uncommonSymptoms.isFollowUp()) {
                        severity = String.format(getString(R.string.formatted_str_compared_to_prev_visit), uncommonSymptoms.getStrokePrev());
                    }else {
                        severity = uncommonSymptoms.getStrokePrev();
                    }
                    symptomsBuilder.append("<p align=justify>");
                    symptomsBuilder.append("Stroke").append(" - ").append(severity);
                    symptomsBuilder.append("</p>");
                }else if(uncommonSymptoms.getStroke().equals(getString(R.string.btn_lbl_no))){

                }
            }

            if(!isEmpty(uncommonSymptoms.getHeartInflamation())){
                if(uncommonSymptoms.getHeartInflamation().equals(getString(R.string.btn_lbl_yes))) {
                    if(uncommonSymptoms.isFollowUp()) {
                        severity = String.format(getString(R.string.formatted_str_compared_to_prev_visit), uncommonSymptoms.getHeartInflamationPrev());
                    }else {
                        severity = uncommonSymptoms.getHeartInflamationPrev();
                    }
                    symptomsBuilder.append("<p align=justify>");
                    symptomsBuilder.append("Sudden inflammation of heart (Myocarditis)").append(" - ").append(severity);
                    symptomsBuilder.append("</p>");
                }else if(uncommonSymptoms.getHeartInflamation().equals(getString(R.string.btn_lbl_no))){

                }
            }
        }

        // From API 24 the flag-taking fromHtml overload is used in legacy mode; older devices use
        // the one-argument form. Every section below renders the same way.
        symptomsBuilder.append("</body>").append("</html>");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            lblSymptoms.setText(Html.fromHtml(symptomsBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            lblSymptoms.setText(Html.fromHtml(symptomsBuilder.toString()));
        }

        // The signs are left empty apart from the wrapper tags when there is no evaluation. Each
        // reading is followed by the evaluation's matching Int value.
        signBuilder = new StringBuilder();
        signBuilder.append("<html>").append("<body>");
        if(evaluation!=null) {
        if(evaluation.getTemperature()!=null) {
            signBuilder.append("<p align=justify>").append(getString(R.string.lbl_temperature)).append(" ").append(evaluation.getTemperature()).append(" ").append(evaluation.getTemperatureUnit())
                    .append(" ").append(evaluation.getTemperatureInt()).append("</p>");
        }
        if(evaluation.getHeartRate() !=null) {
            signBuilder.append("<p align=justify>").append(getString(R.string.lbl_heart_rate)).append(" ").append(evaluation.getHeartRate()).append(" ").append(getString(R.string.per_min)).append(" ").append(evaluation.getHeartRateInt());
            if(heartRate!=null){
                // The danger tag is added for a rate above 110 or below 50. For example, 115 and
                // 45 are flagged, while 110 and 50 are not.
                if(heartRate > 110L || heartRate < 50L){
                    signBuilder.append(" ").append("<font color=#FF0000>").append(getString(R.string.lbl_early_danger_sign)).append("</font>");
                }
            }
            signBuilder.append("</p>");
        }

        if(evaluation.getRespiratoryRate() !=null) {
            signBuilder.append("<p align=justify>").append(getString(R.string.respiratory_rate)).append(" ").append(evaluation.getRespiratoryRate()).append(" ").append(getString(R.string.per_min)).append(" ").append(evaluation.getRespiratoryRateInt());
            if(respRate!=null){
                // Flags a respiratory rate above 30 or below 12; 30 and 12 themselves pass without
                // the tag.
                if(respRate > 30L || respRate < 12L){
                    signBuilder.append(" ").append("<font color=#FF0000>").append(getString(R.string.lbl_early_danger_sign)).append("</font>");
                }
            }
            signBuilder.append("</p>");
        }

        // The line appears only when both systolic and diastolic values exist, and the danger tag
        // only when systolic is below 90, for example 85/60.
        if(evaluation.getBpSystolic() !=null && evaluation.getBpDiastolic()!=null) {
            signBuilder.append("<p align=justify>").append(getString(R.string.blood_pressure)).append(" ").append(evaluation.getBpSystolic()).append(" / ").append(evaluation.getBpDiastolic()).append(" ").append(getString(R.string.mmhg)).append(" ").append(evaluation.getBpInt());
            if(bpSystolic!=null) {
                if (bpSystolic < 90L) {
                    signBuilder.append(" ").append("<font color=#FF0000>").append(getString(R.string.lbl_early_danger_sign)).append("</font>");
                }
            }
            signBuilder.append("</p>");
        }

        if(evaluation.getBmi() !=null) {
            signBuilder.append("<p align=justify>").append(getString(R.string.lbl_bmi)).append(" ").append(evaluation.getBmi()).append(" ").append("kg/m2").append(" ").append(evaluation.getBmiInt())
                    .append("</p>");
        }

        if(!isEmpty(evaluation.getUnVerbInstruction()) && evaluation.getUnVerbInstruction().equals(getString(R.string.btn_lbl_yes))){
            signBuilder.append("<p align=justify>").append(getString(R.string.lbl_unable_to_follow_verbal_instruction));
            if(unableToFollowInstr){
                signBuilder.append(" ").append("<font color=#FF0000>").append(getString(R.string.lbl_early_danger_sign)).append("</font>");
            }
            signBuilder.append("</p>");
        }
        if(!isEmpty(evaluation.getConfuse()) && evaluation.getConfuse().equals(getString(R.string.btn_lbl_yes))){
            signBuilder.append("<p align=justify>").append(getString(R.string.lbl_confused));
            if(confused){
                signBuilder.append(" ").append("<font color=#FF0000>").append(getString(R.string.lbl_early_danger_sign)).append("</font>");
            }
            signBuilder.append("</p>");
        }
        if(!isEmpty(evaluation.getUnreposive()) && evaluation.getUnreposive().equals(getString(R.string.btn_lbl_yes))){
            signBuilder.append("<p align=justify>").append(getString(R.string.lbl_unresponsive));
            signBuilder.append("</p>");
        }
        if(!isEmpty(evaluation.getDehydration())){
            signBuilder.append("<p align=justify>").append(getString(R.string.lbl_signs_of_dehydration)).append(" ").append(evaluation.getDehydration());
            // Moderate or Severe dehydration gets the danger tag only when the member's age in
            // full years is 18 or less; an adult's line shows the level without the tag.
            if(evaluation.getDehydration().equals("Moderate") || evaluation.getDehydration().equals("Severe")){
                if(isChildMemberAgeUpTo18(memberDetails)) {
                    signBuilder.append(" ").append("<font color=#FF0000>").append(getString(R.string.lbl_early_danger_sign)).append("</font>");
                }
            }
            signBuilder.append("</p>");
        }
        if(!isEmpty(evaluation.getSkinRash()) && evaluation.getSkinRash().equals(getString(R.string.btn_lbl_yes))){
            signBuilder.append("<p align=justify>").append(getString(R.string.lbl_skin_rash));
            signBuilder.append("</p>");
        }
        if(!isEmpty(evaluation.getErythroderma()) && evaluation.getErythroderma().equals(getString(R.string.btn_lbl_yes))){
            signBuilder.append("<p align=justify>").append(getString(R.string.lbl_diffuse_erythroderma));
            signBuilder.append("</p>");
        }
        }
        signBuilder.append("</body>").append("</html>");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            lblSign.setText(Html.fromHtml(signBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            lblSign.setText(Html.fromHtml(signBuilder.toString()));
        }

        investBuilder = new StringBuilder();
        investBuilder.append("<html>").append("<body>");
        if(evaluation!=null) {
        // o2Saturation was copied from getPulse, so it is non-null whenever this branch runs. A
        // reading below 90 adds the danger tag, for example 88.
        if(evaluation.getPulse()!=null) {
            investBuilder.append("<p align=justify>").append(getString(R.string.lbl_pulse_oximetry)).append(" ").append(evaluation.getPulse()).append(" ").append(getString(R.string.lbl_percentage)).append(" ").append(evaluation.getPulseInt());
            if(o2Saturation < 90L){
                investBuilder.append(" ").append("<font color=#FF0000>");
                investBuilder.append(getString(R.string.lbl_early_danger_sign)).append("</font>");
            }
            investBuilder.append("</p>");
        }
        if(evaluation.getHb()!=null) {
            investBuilder.append("<p align=justify>").append(getString(R.string.lbl_haemoglobin)).append(" ").append(evaluation.getHb()).append(" ").append("-g/L").append("</p>");
        }
        if(evaluation.getWbc()!=null) {
            investBuilder.append("<p align=justify>").append(getString(R.string.lbl_wbc)).append(" ").append(evaluation.getWbc()).append(" ").append("10^3\u03bc/ml").append("</p>");
        }
        if(evaluation.getBloodSugar()!=null) {
            investBuilder.append("<p align=justify>").append(getString(R.string.lbl_random_blood_sugar)).append(" ").append(evaluation.getBloodSugar()).append(" ").append(getString(R.string.lbl_mgdl)).append("</p>");
        }
        if(evaluation.getLdh()!=null) {
            investBuilder.append("<p align=justify>").append(getString(R.string.lbl_ldh)).append(" ").append(evaluation.getLdh()).append(" ").append(getString(R.string.lbl_iul)).append("</p>");
        }
        if(evaluation.getSerCreatinine()!=null) {
            investBuilder.append("<p align=justify>").append(getString(R.string.lbl_ser_creatinine)).append(" ").append(evaluation.getSerCreatinine()).append(" ").append(getString(R.string.lbl_mgdl)).append("</p>");
        }
        if(evaluation.getCrp()!=null) {
            investBuilder.append("<p align=justify>").append(getString(R.string.lbl_crp)).append(" ").append(evaluation.getCrp()).append(" ").append(getString(R.string.lbl_mgl)).append("</p>");
        }
        if(evaluation.getFerritin()!=null) {
            investBuilder.append("<p align=justify>").append(getString(R.string.lbl_ferritin)).append(" ").append(evaluation.getFerritin()).append(" ").append(getString(R.string.lbl_ngml)).append("</p>");
        }
        if(evaluation.getDimer()!=null) {
            investBuilder.append("<p align=justify>").append(getString(R.string.lbl_d_dimer)).append(" ").append(evaluation.getDimer()).append(" ").append(getString(R.string.lbl_ngml)).append("</p>");
        }
        if(!isEmpty(evaluation.getRapidAntigen())) {
            investBuilder.append("<p align=justify>").append(getString(R.string.lbl_rapid_antigen)).append(" ").append(evaluation.getRapidAntigen()).append("</p>");
        }
        if(!isEmpty(evaluation.getRtpcr())) {
            investBuilder.append("<p align=justify>").append(getString(R.string.lbl_rtpcr)).append(" ").append(evaluation.getRtpcr()).append("</p>");
        }
        if(evaluation.getCtTime()!=null) {
            investBuilder.append("<p align=justify>").append(getString(R.string.lbl_ct_time)).append(" ").append(evaluation.getCtTime()).append("</p>");
        }

        }
        investBuilder.append("</body>").append("</html>");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            lblInvestigations.setText(Html.fromHtml(investBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            lblInvestigations.setText(Html.fromHtml(investBuilder.toString()));
        }

        // Always adds one line: Symptomatic or Asymptomatic, then a saturation band. For example,
        // 92 gives less than 94%, 88 gives less than 90%, and 94, 97 or a missing reading all give
        // greater than 94%.
        categoryBuilder = new StringBuilder();
        categoryBuilder.append("<html>").append("<body>");
        categoryBuilder.append("<p align=justify>");
        if(hasSymptoms){
            categoryBuilder.append("Symptomatic").append(" ").append("+").append(" ");
        }else{
            categoryBuilder.append("Asymptomatic").append(" ").append("+").append(" ");
        }

        if(o2Saturation!=null && o2Saturation < 94L){
            if(o2Saturation < 90L){
                categoryBuilder.append("Saturation less than 90%");
            }else{
                categoryBuilder.append("Saturation less than 94%");
            }
        }else{
            categoryBuilder.append("Saturation greater than 94%");
        }
        categoryBuilder.append("</p>");
        categoryBuilder.append("</body>").append("</html>");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            lblCategory.setText(Html.fromHtml(categoryBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            lblCategory.setText(Html.fromHtml(categoryBuilder.toString()));
        }

        rxBuilder = new StringBuilder();
        // Removes all entries after the placeholder, so the drug suggestions match only this run's
        // treatment.
        drugList.subList(1, drugList.size()).clear();
        rxBuilder.append("<html>").append("<body>");
        // The treatment branches are tested in order and only the first match runs: adult
        // saturation below 90, then adult below 94, then an adult with COVID symptoms. Anyone
        // whose full years are 18 or less, or whose dob is missing, always gets category 1 with an
        // empty treatment list.
        if(o2Saturation!=null && o2Saturation < 90L && isMemberAnAdult(memberDetails)){
            category = 4;
            covidStatus = getString(R.string.lbl_positive);
            rxBuilder.append("<p align=justify>");
            rxBuilder.append("Oxygen administration.");
            rxBuilder.append("</p>");

            rxBuilder.append("<p align=justify>");
            rxBuilder.append("Dexamethasone 4mg Twice a day x 5 days");
            rxBuilder.append("</p>");

            rxBuilder.append("<p align=justify>");
            rxBuilder.append("Rivaraoxaban (10mg) once a day x 5 days");
            rxBuilder.append("</p>");

            // High blood pressure is systolic above 160 or diastolic above 80. For example, 150/85
            // qualifies through diastolic. The line is left out only when the health-problem
            // record exists and says yes to hypertension on treatment.
            if ((bpSystolic != null && bpSystolic > 160L) || (bpDiastolic != null && bpDiastolic > 80L)) {
                if(currentHealthProblem==null || currentHealthProblem.getHypertensionOnRx()==null || !currentHealthProblem.getHypertensionOnRx().equals(getString(R.string.btn_lbl_yes))) {
                    rxBuilder.append("<p align=justify>");
                    rxBuilder.append("Amplodopine 2.5mg once a day x 5 days.");
                    rxBuilder.append("</p>");

                    try {
                        // Drugs matching the generic name for the current chiuserid are appended
                        // to drugList so the medication dialog offers them. Entries from an
                        // earlier run are removed first, so each run lists them only once.
                        List<Drug> drugList1 = drugDAO.getSuggestionsFor("genericname", "Amplodopine", "chiuserid", String.valueOf(userId));
                        if (drugList1 != null && !drugList1.isEmpty()) {
                            drugList.addAll(drugList1);
                        }
                    } catch (DAOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Blood sugar above 140 adds the line unless the latest health-problem record says yes
            // to diabetes on treatment; for example, 141 qualifies and 140 does not.
            if(bloodSugar!=null && bloodSugar > 140L){
                if(currentHealthProblem==null || currentHealthProblem.getDiabetesOnRx()==null || !currentHealthProblem.getDiabetesOnRx().equals(getString(R.string.btn_lbl_yes))) {
                    rxBuilder.append("<p align=justify>");
                    rxBuilder.append("Metformin 500mg twice a day (with meals)");
                    rxBuilder.append("</p>");

                    try {
                        List<Drug> drugList1 = drugDAO.getSuggestionsFor("genericname", "Metformin", "chiuserid", String.valueOf(userId));
                        if (drugList1 != null && !drugList1.isEmpty()) {
                            drugList.addAll(drugList1);
                        }
                    } catch (DAOException e) {
                        e.printStackTrace();
                    }
                }
            }


            // Needs both a unit and a value. Celsius must be above 37.5 and Fahrenheit above 99.5,
            // so 37.5 °C adds nothing while 37.6 °C does; any other unit string adds nothing.
            if(!isEmpty(temperatureUnit) && temperature!=null){
                String tempUnitC = getString(R.string.lbl_degree_c);
                String tempUnitF = getString(R.string.lbl_degree_f);
                if (temperatureUnit.equals(tempUnitC)) {
                    if (temperature > 37.5) {
                        rxBuilder.append("<p align=justify>");
                        rxBuilder.append("Paracetamol 650 mg SOS");
                        rxBuilder.append("</p>");

                        try {
                            List<Drug> drugList1 = drugDAO.getSuggestionsFor("genericname", "Paracetamol", "chiuserid", String.valueOf(userId));
                            if (drugList1 != null && !drugList1.isEmpty()) {
                                drugList.addAll(drugList1);
                            }
                        } catch (DAOException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (temperatureUnit.equals(tempUnitF)) {
                    if (temperature > 99.5) {
                        rxBuilder.append("<p align=justify>");
                        rxBuilder.append("Paracetamol 650 mg SOS");
                        rxBuilder.append("</p>");

                        try {
                            List<Drug> drugList1 = drugDAO.getSuggestionsFor("genericname", "Paracetamol", "chiuserid", String.valueOf(userId));
                            if (drugList1 != null && !drugList1.isEmpty()) {
                                drugList.addAll(drugList1);
                            }
                        } catch (DAOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // These two suggestions are added in every category 4 run, whatever the vitals, since
            // their treatment lines are always written above.
            try {
                List<Drug> drugList1 = drugDAO.getSuggestionsFor("genericname", "Dexamethasone", "chiuserid", String.valueOf(userId));
                if (drugList1 != null && !drugList1.isEmpty()) {
                    drugList.addAll(drugList1);
                }
            } catch (DAOException e) {
                e.printStackTrace();
            }

            try {
                List<Drug> drugList1 = drugDAO.getSuggestionsFor("genericname", "Rivaraoxaban", "chiuserid", String.valueOf(userId));
                if (drugList1 != null && !drugList1.isEmpty()) {
                    drugList.addAll(drugList1);
                }
            } catch (DAOException e) {
                e.printStackTrace();
            }

        }else if(o2Saturation!=null && o2Saturation < 94L && isMemberAnAdult(memberDetails)){
            category = 3;
            covidStatus = getString(R.string.lbl_positive);
            rxBuilder.append("<p align=justify>");
            rxBuilder.append("Dexamethasone 4mg Twice a day x 5 days");
            rxBuilder.append("</p>");

            rxBuilder.append("<p align=justify>");
            rxBuilder.append("Rivaraoxaban (10mg) once a day x 5 days");
            rxBuilder.append("</p>");

            // Tested against the literal Yes. It adds advice text only, with no drug suggestion.
            if(commonSymptoms!=null && !isEmpty(commonSymptoms.getCough()) && commonSymptoms.getCough().equals("Yes")){
                rxBuilder.append("<p align=justify>");
                rxBuilder.append("If cough is mild then inhaled budesonide");
                rxBuilder.append("</p>");
            }

            if ((bpSystolic != null && bpSystolic > 160L) || (bpDiastolic != null && bpDiastolic > 80L)) {
                if(currentHealthProblem==null || currentHealthProblem.getHypertensionOnRx()==null || !currentHealthProblem.getHypertensionOnRx().equals(getString(R.string.btn_lbl_yes))) {
                    rxBuilder.append("<p align=justify>");
                    rxBuilder.append("Amplodopine 2.5mg once a day x 5 days.");
                    rxBuilder.append("</p>");

                    try {
                        List<Drug> drugList1 = drugDAO.getSuggestionsFor("genericname", "Amplodopine", "chiuserid", String.valueOf(userId));
                        if (drugList1 != null && !drugList1.isEmpty()) {
                            drugList.addAll(drugList1);
                        }
                    } catch (DAOException e) {
                        e.printStackTrace();
                    }
                }
            }

            if(bloodSugar!=null && bloodSugar > 140L){
                if(currentHealthProblem==null || currentHealthProblem.getDiabetesOnRx()==null || !currentHealthProblem.getDiabetesOnRx().equals(getString(R.string.btn_lbl_yes))) {
                    rxBuilder.append("<p align=justify>");
                    rxBuilder.append("Metformin 500mg twice a day (with meals)");
                    rxBuilder.append("</p>");

                    try {
                        List<Drug> drugList1 = drugDAO.getSuggestionsFor("genericname", "Metformin", "chiuserid", String.valueOf(userId));
                        if (drugList1 != null && !drugList1.isEmpty()) {
                            drugList.addAll(drugList1);
                        }
                    } catch (DAOException e) {
                        e.printStackTrace();
                    }
                }
            }


            if(!isEmpty(temperatureUnit) && temperature!=null){
                String tempUnitC = getString(R.string.lbl_degree_c);
                String tempUnitF = getString(R.string.lbl_degree_f);
                if (temperatureUnit.equals(tempUnitC)) {
                    if (temperature > 37.5) {
                        rxBuilder.append("<p align=justify>");
                        rxBuilder.append("Paracetamol 650 mg SOS");
                        rxBuilder.append("</p>");

                        try {
                            List<Drug> drugList1 = drugDAO.getSuggestionsFor("genericname", "Paracetamol", "chiuserid", String.valueOf(userId));
                            if (drugList1 != null && !drugList1.isEmpty()) {
                                drugList.addAll(drugList1);
                            }
                        } catch (DAOException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (temperatureUnit.equals(tempUnitF)) {
                    if (temperature > 99.5) {
                        rxBuilder.append("<p align=justify>");
                        rxBuilder.append("Paracetamol 650 mg SOS");
                        rxBuilder.append("</p>");

                        try {
                            List<Drug> drugList1 = drugDAO.getSuggestionsFor("genericname", "Paracetamol", "chiuserid", String.valueOf(userId));
                            if (drugList1 != null && !drugList1.isEmpty()) {
                                drugList.addAll(drugList1);
                            }
                        } catch (DAOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            try {
                List<Drug> drugList1 = drugDAO.getSuggestionsFor("genericname", "Dexamethasone", "chiuserid", String.valueOf(userId));
                if (drugList1 != null && !drugList1.isEmpty()) {
                    drugList.addAll(drugList1);
                }
            } catch (DAOException e) {
                e.printStackTrace();
            }

            try {
                List<Drug> drugList1 = drugDAO.getSuggestionsFor("genericname", "Rivaraoxaban", "chiuserid", String.valueOf(userId));
                if (drugList1 != null && !drugList1.isEmpty()) {
                    drugList.addAll(drugList1);
                }
            } catch (DAOException e) {
                e.printStackTrace();
            }

        }else if(hasCovidSymptoms && isMemberAnAdult(memberDetails)){
            category = 2;
            covidStatus = getString(R.string.lbl_positive);
            rxBuilder.append("<p align=justify>");
            rxBuilder.append("Colchicine (Goutnil- 0.5 mg) twice a day 7 days");
            rxBuilder.append("</p>");

            rxBuilder.append("<p align=justify>");
            rxBuilder.append("Famotidine (Famocid, Famodin 40 mg) Twice  a day for 7 days");
            rxBuilder.append("</p>");

            rxBuilder.append("<p align=justify>");
            rxBuilder.append("N acetylcysteine (Mucinac, Mucotab) 600 mg (7 days) until symptoms resolve.");
            rxBuilder.append("</p>");

            if ((bpSystolic != null && bpSystolic > 160L) || (bpDiastolic != null && bpDiastolic > 80L)) {
                if(currentHealthProblem==null || currentHealthProblem.getHypertensionOnRx()==null || !currentHealthProblem.getHypertensionOnRx().equals(getString(R.string.btn_lbl_yes))) {
                    rxBuilder.append("<p align=justify>");
                    rxBuilder.append("Amplodopine 2.5mg once a day x 5 days.");
                    rxBuilder.append("</p>");

                    try {
                        List<Drug> drugList1 = drugDAO.getSuggestionsFor("genericname", "Amplodopine", "chiuserid", String.valueOf(userId));
                        if (drugList1 != null && !drugList1.isEmpty()) {
                            drugList.addAll(drugList1);
                        }
                    } catch (DAOException e) {
                        e.printStackTrace();
                    }
                }
            }

            if(bloodSugar!=null && bloodSugar > 140L){
                if(currentHealthProblem==null || currentHealthProblem.getDiabetesOnRx()==null || !currentHealthProblem.getDiabetesOnRx().equals(getString(R.string.btn_lbl_yes))) {
                    rxBuilder.append("<p align=justify>");
                    rxBuilder.append("Metformin 500mg twice a day (with meals)");
                    rxBuilder.append("</p>");

                    try {
                        List<Drug> drugList1 = drugDAO.getSuggestionsFor("genericname", "Metformin", "chiuserid", String.valueOf(userId));
                        if (drugList1 != null && !drugList1.isEmpty()) {
                            drugList.addAll(drugList1);
                        }
                    } catch (DAOException e) {
                        e.printStackTrace();
                    }
                }
            }


            if(!isEmpty(temperatureUnit) && temperature!=null){
                String tempUnitC = getString(R.string.lbl_degree_c);
                String tempUnitF = getString(R.string.lbl_degree_f);
                if (temperatureUnit.equals(tempUnitC)) {
                    if (temperature > 37.5) {
                        rxBuilder.append("<p align=justify>");
                        rxBuilder.append("Paracetamol 650 mg SOS");
                        rxBuilder.append("</p>");

                        try {
                            List<Drug> drugList1 = drugDAO.getSuggestionsFor("genericname", "Paracetamol", "chiuserid", String.valueOf(userId));
                            if (drugList1 != null && !drugList1.isEmpty()) {
                                drugList.addAll(drugList1);
                            }
                        } catch (DAOException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (temperatureUnit.equals(tempUnitF)) {
                    if (temperature > 99.5) {
                        rxBuilder.append("<p align=justify>");
                        rxBuilder.append("Paracetamol 650 mg SOS");
                        rxBuilder.append("</p>");

                        try {
                            List<Drug> drugList1 = drugDAO.getSuggestionsFor("genericname", "Paracetamol", "chiuserid", String.valueOf(userId));
                            if (drugList1 != null && !drugList1.isEmpty()) {
                                drugList.addAll(drugList1);
                            }
                        } catch (DAOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // The three base drugs of this category are suggested every time, after any
            // conditional ones added above.
            try {
                List<Drug> drugList1 = drugDAO.getSuggestionsFor("genericname", "Colchicine", "chiuserid", String.valueOf(userId));
                if (drugList1 != null && !drugList1.isEmpty()) {
                    drugList.addAll(drugList1);
                }
            } catch (DAOException e) {
                e.printStackTrace();
            }

            try {
                List<Drug> drugList1 = drugDAO.getSuggestionsFor("genericname", "Famotidine", "chiuserid", String.valueOf(userId));
                if (drugList1 != null && !drugList1.isEmpty()) {
                    drugList.addAll(drugList1);
                }
            } catch (DAOException e) {
                e.printStackTrace();
            }

            try {
                List<Drug> drugList1 = drugDAO.getSuggestionsFor("genericname", "N acetylcysteine", "chiuserid", String.valueOf(userId));
                if (drugList1 != null && !drugList1.isEmpty()) {
                    drugList.addAll(drugList1);
                }
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }else {
            // Category 1 writes no treatment lines, so the section holds only the wrapper tags,
            // and drugList keeps just the placeholder.
            category = 1;
            covidStatus = getString(R.string.lbl_negative);
        }

        if(hasCovidSymptoms){
            covidSymp = getString(R.string.btn_lbl_yes);
        }else{
            covidSymp = getString(R.string.btn_lbl_no);
        }
        rxBuilder.append("</body>").append("</html>");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            lblRx.setText(Html.fromHtml(rxBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            lblRx.setText(Html.fromHtml(rxBuilder.toString()));
        }

        // Follow-up tests saturation and symptoms without the adult check used for treatment, so a
        // child with low saturation still gets these lines plus the paediatrician message.
        followupBuilder = new StringBuilder();
        followupBuilder.append("<html>").append("<body>");
        if(o2Saturation!=null && o2Saturation < 90L) {
            followupBuilder.append("<p align=justify>").append("<font color=#FF0000>");
            followupBuilder.append("Ref to Covid Center or Hospitalization").append("</font>").append("</p>");

            followupBuilder.append("<p align=justify>").append("<font color=#FF0000>");
            followupBuilder.append("Should be enrolled in daily monitoring program (Oximetry and symptoms & signs screen).").append("</font>").append("</p>");

            if(isChildMemberAgeUpTo18(memberDetails)) {
                followupBuilder.append("<p align=justify>").append("<font color=#FF0000>");
                followupBuilder.append(getString(R.string.consult_your_paediatrician_for_treatment_of_covid_msg)).append("</font>").append("</p>");
            }
            // A single message is chosen: blood pressure high with sugar above 200 gives the
            // combined one, else high blood pressure alone, else sugar above 200 alone. For
            // example, 170/70 with sugar 250 gives the combined text, and 170/70 with sugar 150
            // gives blood pressure only. This sugar limit is 200, unlike 140 for treatment.
            if ((bpSystolic != null && bloodSugar != null && bpSystolic > 160L && bloodSugar > 200L) || (bpDiastolic != null && bloodSugar != null && bpDiastolic > 80L && bloodSugar > 200L)) {
                followupBuilder.append("<p align=justify>").append("<font color=#FF0000>");
                followupBuilder.append("Consult your doctor to get your Diabetes & Blood Pressure under control.").append("</font>").append("</p>");

            } else if ((bpSystolic != null && bpSystolic > 160L) || (bpDiastolic != null && bpDiastolic > 80L)) {
                followupBuilder.append("<p align=justify>").append("<font color=#FF0000>");
                followupBuilder.append("Consult your doctor to get your Blood Pressure under control.").append("</font>").append("</p>");
            } else if (bloodSugar != null && bloodSugar > 200L) {
                followupBuilder.append("<p align=justify>").append("<font color=#FF0000>");
                followupBuilder.append("Consult your doctor to get your Diabetes under control.").append("</font>").append("</p>");
            }

        }else if(o2Saturation!=null && o2Saturation < 94L){
            followupBuilder.append("<p align=justify>").append("<font color=#FF0000>");
            followupBuilder.append("Should be enrolled in daily monitoring program (Oximetry and symptoms & signs screen).").append("</font>").append("</p>");

            if(isChildMemberAgeUpTo18(memberDetails)) {
                followupBuilder.append("<p align=justify>").append("<font color=#FF0000>");
                followupBuilder.append(getString(R.string.consult_your_paediatrician_for_treatment_of_covid_msg)).append("</font>").append("</p>");
            }

            if ((bpSystolic != null && bloodSugar != null && bpSystolic > 160L && bloodSugar > 200L) || (bpDiastolic != null && bloodSugar != null && bpDiastolic > 80L && bloodSugar > 200L)) {
                followupBuilder.append("<p align=justify>").append("<font color=#FF0000>");
                followupBuilder.append("Consult your doctor to get your Diabetes & Blood Pressure under control.").append("</font>").append("</p>");
            } else if ((bpSystolic != null && bpSystolic > 160L) || (bpDiastolic != null && bpDiastolic > 80L)) {
                followupBuilder.append("<p align=justify>").append("<font color=#FF0000>");
                followupBuilder.append("Consult your doctor to get your Blood Pressure under control.").append("</font>").append("</p>");
            } else if (bloodSugar != null && bloodSugar > 200L) {
                followupBuilder.append("<p align=justify>").append("<font color=#FF0000>");
                followupBuilder.append("Consult your doctor to get your Diabetes under control.").append("</font>").append("</p>");
            }

        }else if(hasCovidSymptoms){
            followupBuilder.append("<p align=justify>").append("<font color=#FF0000>");
            followupBuilder.append("Should be enrolled in daily monitoring program (Oximetry and symptoms & signs screen).").append("</font>").append("</p>");
            if(isChildMemberAgeUpTo18(memberDetails)) {
                followupBuilder.append("<p align=justify>").append("<font color=#FF0000>");
                followupBuilder.append(getString(R.string.consult_your_paediatrician_for_treatment_of_covid_msg)).append("</font>").append("</p>");
            }
            if ((bpSystolic != null && bloodSugar != null && bpSystolic > 160L && bloodSugar > 200L) || (bpDiastolic != null && bloodSugar != null && bpDiastolic > 80L && bloodSugar > 200L)) {
                followupBuilder.append("<p align=justify>").append("<font color=#FF0000>");
                followupBuilder.append("Consult your doctor to get your Diabetes & Blood Pressure under control.").append("</font>").append("</p>");
            } else if ((bpSystolic != null && bpSystolic > 160L) || (bpDiastolic != null && bpDiastolic > 80L)) {
                followupBuilder.append("<p align=justify>").append("<font color=#FF0000>");
                followupBuilder.append("Consult your doctor to get your Blood Pressure under control.").append("</font>").append("</p>");
            } else if (bloodSugar != null && bloodSugar > 200L) {
                followupBuilder.append("<p align=justify>").append("<font color=#FF0000>");
                followupBuilder.append("Consult your doctor to get your Diabetes under control.").append("</font>").append("</p>");
            }
        }

        // Runs after the saturation branches and adds the paediatrician dehydration message for
        // Moderate or Severe dehydration in a member aged 18 or less.
        if(evaluation!=null && evaluation.getDehydration()!=null && (evaluation.getDehydration().equals("Moderate") || evaluation.getDehydration().equals("Severe"))){
            if(isChildMemberAgeUpTo18(memberDetails)) {
                followupBuilder.append("<p align=justify>").append("<font color=#FF0000>");
                followupBuilder.append(getString(R.string.consult_your_paediatrician_to_treat_dehydration_msg)).append("</font>").append("</p>");
            }
        }

        // Any comorbidity text that does not contain No comorbidity adds the doctor message,
        // including a list of several conditions.
        if(currentHealthProblem!=null && !isEmpty(currentHealthProblem.getComorbidity()) && !currentHealthProblem.getComorbidity().contains("No comorbidity")){
            followupBuilder.append("<p align=justify>").append("<font color=#FF0000>");
            followupBuilder.append(getString(R.string.consult_your_dr_for_treatment_of_comorbidity)).append("</font>").append("</p>");
        }
        followupBuilder.append("</body>").append("</html>");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            lblFollowUp.setText(Html.fromHtml(followupBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            lblFollowUp.setText(Html.fromHtml(followupBuilder.toString()));
        }

        // Reset to empty here. An empty medication-dispensed value is not written onto the
        // evaluation, so one saved by the dialog is kept.
        mediDispBuilder = new StringBuilder();

        // Fixed prevention guidance whose links appear as link text in the label; it is not saved
        // on the evaluation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            lblPrecautions.setText(Html.fromHtml("<html><body><p align=justify><h2 class=\"card-title mb-3 h4 text-left\">Important Ways to Slow the Spread</h2>\n<ul class=\"false\">\n<li>Wear&nbsp;<a href=\"https://www.cdc.gov/coronavirus/2019-ncov/prevent-getting-sick/how-to-wear-cloth-face-coverings.html\">a mask that covers your nose and mouth </a>to help protect yourself and others.</li>\n<li><a href=\"https://www.cdc.gov/coronavirus/2019-ncov/prevent-getting-sick/social-distancing.html\">Stay 6 feet apart from others </a>who don&rsquo;t live with you.</li>\n<li>Get a&nbsp;<a href=\"https://www.cdc.gov/coronavirus/2019-ncov/vaccines/index.html\">COVID-19 vaccine </a>when it is available to you.</li>\n<li>Avoid crowds and poorly ventilated indoor spaces.</li>\n<li><a href=\"https://www.cdc.gov/handwashing/when-how-handwashing.html\">Wash your hands often</a> with soap and water. Use hand sanitizer if soap and water aren&rsquo;t available.</li>\n<li><a href=\"https://www.cdc.gov/coronavirus/2019-ncov/symptoms-testing/symptoms.html\">Monitor your health daily</a> Be alert for symptoms. Watch for fever, cough, shortness of breath, or other symptoms of COVID-19. Take your temperature if symptoms develop.</li>\n</ul></p></body></html>", Html.FROM_HTML_MODE_LEGACY));
        } else {
            lblPrecautions.setText(Html.fromHtml("<html><body><p align=justify><h2 class=\"card-title mb-3 h4 text-left\">Important Ways to Slow the Spread</h2>\n<ul class=\"false\">\n<li>Wear&nbsp;<a href=\"https://www.cdc.gov/coronavirus/2019-ncov/prevent-getting-sick/how-to-wear-cloth-face-coverings.html\">a mask that covers your nose and mouth </a>to help protect yourself and others.</li>\n<li><a href=\"https://www.cdc.gov/coronavirus/2019-ncov/prevent-getting-sick/social-distancing.html\">Stay 6 feet apart from others </a>who don&rsquo;t live with you.</li>\n<li>Get a&nbsp;<a href=\"https://www.cdc.gov/coronavirus/2019-ncov/vaccines/index.html\">COVID-19 vaccine </a>when it is available to you.</li>\n<li>Avoid crowds and poorly ventilated indoor spaces.</li>\n<li><a href=\"https://www.cdc.gov/handwashing/when-how-handwashing.html\">Wash your hands often</a> with soap and water. Use hand sanitizer if soap and water aren&rsquo;t available.</li>\n<li><a href=\"https://www.cdc.gov/coronavirus/2019-ncov/symptoms-testing/symptoms.html\">Monitor your health daily</a> Be alert for symptoms. Watch for fever, cough, shortness of breath, or other symptoms of COVID-19. Take your temperature if symptoms develop.</li>\n</ul></p></body></html>"));
        }

        // Saves all six sections on today's evaluation; the symptom HTML goes into the
        // early-danger-sign field. Without an evaluation nothing is written, and a failed update
        // is only printed.
        if(evaluation!=null){
            evaluation.setEarlyDangerSign(symptomsBuilder.toString());

            evaluation.setSign(signBuilder.toString());

            evaluation.setInvestigations(investBuilder.toString());

            evaluation.setCategoryDesc(categoryBuilder.toString());

            evaluation.setIntervention(rxBuilder.toString());

            evaluation.setFollowup(followupBuilder.toString());

            if(mediDispBuilder.length() > 0) {
                evaluation.setMedicationDispensed(mediDispBuilder.toString());
            }

            try {
                evaluationDAO.update(evaluation);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses dob as yyyy-MM-dd and returns true only when the age is zero full years and at least
     * one full month. For example, three months gives true, and twenty days gives false because
     * getMonths is 0.
     */
    public boolean isChildMemberInfant(MemberDetails memberDetails1){
        if(memberDetails1 !=null && !isEmpty(memberDetails1.getDob())){
            DateTimeFormatter isoFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            Period period = Period.between(LocalDate.parse(memberDetails1.getDob(), isoFormatter), LocalDate.now());
            if(period.getYears() == 0) {
                if(period.getMonths() != 0) {
                    if (period.getMonths() <= 12) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * True for 18 full years or fewer, so someone just short of 19 still counts. A null member or
     * an empty dob returns false.
     */
    public boolean isChildMemberAgeUpTo18(MemberDetails memberDetails1){
        if(memberDetails1 !=null && !isEmpty(memberDetails1.getDob())){
            DateTimeFormatter isoFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            Period period = Period.between(LocalDate.parse(memberDetails1.getDob(), isoFormatter), LocalDate.now());
            if(period.getYears() < 18 || period.getYears()== 18) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only above 18 full years, the exact complement of the check above when a dob exists;
     * with no dob both checks return false.
     */
    public boolean isMemberAnAdult(MemberDetails memberDetails1){
        if(memberDetails1 !=null && !isEmpty(memberDetails1.getDob())){
            DateTimeFormatter isoFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            Period period = Period.between(LocalDate.parse(memberDetails1.getDob(), isoFormatter), LocalDate.now());
            if(period.getYears() > 18) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each opening starts a new list and a new dispensed HTML with only opening tags; submit adds
     * the closing tags. Entries from an earlier opening are dropped here, not on cancel.
     */
    public void showMedicationDescriptionDialog(){
        medicationList.clear();
        mediDispBuilder = new StringBuilder();
        mediDispBuilder.append("<html>").append("<body>");
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        final View dialogView = getLayoutInflater().inflate(R.layout.alert_dialog_medication_desc, null);
        Spinner spnTradeName = (Spinner)dialogView.findViewById(R.id.spnTradeName);
        // Offers the drugList built by the last showIntervention run, that is, the placeholder
        // followed by the current treatment's suggestions.
        drugMasterAdapter = new DrugMasterAdapter(getActivity(), R.layout.spinner_dropdown_view_item, R.layout.spinner_item, R.id.itemText, drugList);
        spnTradeName.setAdapter(drugMasterAdapter);
        spnTradeName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Drug drug = (Drug) parent.getItemAtPosition(position);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        final EditText txtQty = (EditText)dialogView.findViewById(R.id.txtQty);

        Spinner spnForm = (Spinner)dialogView.findViewById(R.id.spnForm);
        // The distinct dosage forms get the select label put at index 0, which the Add check
        // treats as nothing chosen.
        List<String> dosageForms = drugDAO.findAllDistinctDosageForm("order by dosageform");
        dosageForms.add(0, getString(R.string.lbl_select));
        dosageFormAdapter = new DosageFormAdapter(getActivity(), R.layout.spinner_dropdown_view_item, R.layout.spinner_item, R.id.itemText, dosageForms);
        spnForm.setAdapter(dosageFormAdapter);


        RecyclerView recyclerView = (RecyclerView)dialogView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity().getBaseContext());
        recyclerView.setLayoutManager(linearLayoutManager2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        Button btnAdd = (Button) dialogView.findViewById(R.id.btnAdd);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order: trade name, quantity, then dosage form. The first failure
                // shows its toast, and nothing is added.
                if (spnTradeName.getSelectedItemPosition() == 0) {
                    longToast(getString(R.string.trade_name_req_err_msg));
                } else if (isEmpty(txtQty.getText().toString())) {
                    longToast(getString(R.string.quantity_req_err_msg));
                } else if (spnForm.getSelectedItemPosition() == 0) {
                    longToast(getString(R.string.drug_form_req_err_msg));
                } else {
                    // memberDetails is dereferenced without a check, so the dialog needs a loaded
                    // member. The member key follows the same rule as the lookups: house member id
                    // when non-null and non-zero, otherwise memId.
                    Medication medication = new Medication();
                    medication.setChiUserId(userId);
                    if(userDetails!=null) {
                        medication.setChoName(userDetails.getIifUser());
                    }
                    // The visit id is the current day stamp parsed as a Long, which ties the row
                    // to the same day the evaluation lookup uses.
                    medication.setChoVisitId(Long.valueOf(getCurrentDayStamp()));
                    medication.setPadaMasterId(memberDetails.getPadaMasterId());
                    medication.setHouseHoldDetailsId(memberDetails.getHouseholdDetailsId());
                    if(memberDetails.getHouseMemberId()!=null && memberDetails.getHouseMemberId()!=0) {
                        medication.setHouseMemberId(memberDetails.getHouseMemberId());
                    }else {
                        medication.setMemId(memberDetails.getId());
                    }
                    medication.setMedDate(getCurrentDate());
                    medication.setFresh(true);

                    Drug drug = (Drug) spnTradeName.getSelectedItem();
                    medication.setGenericId(drug.getGenericId());
                    medication.setGenericName(drug.getGenericName());
                    medication.setTradeId(drug.getTradeId());
                    medication.setBrand(drug.getBrand());
                    medication.setPackForm(drug.getPackForm());
                    medication.setIndPack(drug.getIndPack());
                    medication.setDosageForm(spnForm.getSelectedItem().toString());
                    // The quantity text must parse as an int; Integer.valueOf throws
                    // NumberFormatException for anything else.
                    medication.setTotalQty(Integer.valueOf(txtQty.getText().toString()));

                    String genericName = drug.getGenericName();
                    String qty = txtQty.getText().toString();
                    String form = spnForm.getSelectedItem().toString();
                    // Adds one paragraph of generic name, quantity and form separated by spaces;
                    // for example, a drug with 10 entered gives its generic name, 10 and the
                    // chosen form.
                    mediDispBuilder.append("<p align=justify>").append(genericName + " " + qty + " " + form).append("</p>");

                    // A new adapter over the whole list is set each time, so the dialog list
                    // always shows every medication added so far.
                    medicationList.add(medication);
                    medicationGivenAdapter = new MedicationGivenAdapter(getActivity(), medicationList);
                    recyclerView.setAdapter(medicationGivenAdapter);

                    // Resets both spinners to the placeholder and clears the quantity, ready for
                    // the next entry.
                    spnTradeName.setSelection(0,true);
                    spnForm.setSelection(0, true);
                    txtQty.setText(null);
                }
            }
        });

        dialogBuilder.setView(dialogView);
        // Submit shows the dialog's list on the main screen, closes the HTML, saves it on the
        // evaluation and creates every medication row. With nothing added, the evaluation still
        // gets the empty HTML wrapper.
        dialogBuilder.setPositiveButton(R.string.btn_submit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                recyclerViewMedications.setAdapter(medicationGivenAdapter);
                mediDispBuilder.append("</body>").append("</html>");
                if(evaluation!=null){
                    evaluation.setMedicationDispensed(mediDispBuilder.toString());
                    try {
                        evaluationDAO.update(evaluation);
                    } catch (DAOException e) {
                        e.printStackTrace();
                    }
                }
                if (medicationList != null && !medicationList.isEmpty()) {
                    try {
                        medicationDAO.create(medicationList);
                    } catch (DAOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Cancel saves nothing; the list and the dispensed HTML keep their entries until the next
        // opening clears them.
        dialogBuilder.setNegativeButton(R.string.btn_lbl_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }


    @Override
    public void onClick(View view) {
        // Both buttons open LongCovidActivity with the same arguments bundle; only the pasc flag
        // differs, true for the PASC button and false for the SF-36 one.
        switch (view.getId()) {
            case R.id.btnFillPASC:
                args.putBoolean("pasc", true);
                gotoScreen(getActivity(), LongCovidActivity.class, args);
                break;

            case R.id.btnFillSF36:
                args.putBoolean("pasc", false);
                gotoScreen(getActivity(), LongCovidActivity.class, args);
                break;
        }
    }

    /**
     * Copies the bundle's entries into the intent extras and starts the activity from this
     * fragment.
     */
    public void gotoScreen(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Reuses a PASC fragment already tagged in the manager, or makes a new one. It gives it this
     * fragment's arguments, puts it in content_frame and adds the change to the back stack so Back
     * returns here.
     */
    public void gotoPASC() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        PASCFrag frag = (PASCFrag)fragmentManager.findFragmentByTag(PASC_FRAG);
        if (frag == null) {
            frag = new PASCFrag();
        }
        frag.setArguments(args);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content_frame, frag, PASC_FRAG);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Works the same way for the SF-36 fragment under its own tag, replacing content_frame and
     * adding the change to the back stack.
     */
    public void gotoSF36() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        SF36Frag frag = (SF36Frag)fragmentManager.findFragmentByTag(SF36_FRAG);
        if (frag == null) {
            frag = new SF36Frag();
        }
        frag.setArguments(args);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content_frame, frag, SF36_FRAG);
        transaction.addToBackStack(null);
        transaction.commit();
    }

}
