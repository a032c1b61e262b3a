/*
 * Records a member's vital signs, measurements, clinical signs and investigation results for the
 * current day, and interprets readings as they are typed. onCreate opens the reference and app
 * databases, loads the member, household and symptom records named in the arguments, and fetches
 * today's evaluation. initViews binds the widgets and listeners and ends with populateViews, which
 * refills them from that record. Watchers, unit spinners and focus changes convert height and
 * weight, recompute BMI and colour labels from fixed cut-offs or age-matched reference rows. On
 * submit, isValidationSuccess gates submitDetails, which derives category and status, saves the
 * evaluation, updates the member and household, then navigates.
 */
package org.norsavex.iifchimeddocket.ui.frag.covid;

import android.app.DatePickerDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.norsavex.iifchimeddocket.AssetDatabaseHelper;
import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.BaseDAO;
import org.norsavex.iifchimeddocket.dao.BloodPressureNRDataDAO;
import org.norsavex.iifchimeddocket.dao.ChartCommonMasterDataDAO;
import org.norsavex.iifchimeddocket.dao.ChartNormalRangeIndianDataDAO;
import org.norsavex.iifchimeddocket.dao.CommonSymptomsDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.EvaluationDAO;
import org.norsavex.iifchimeddocket.dao.HCCommonDataDAO;
import org.norsavex.iifchimeddocket.dao.HCNormalRangeDataDAO;
import org.norsavex.iifchimeddocket.dao.HeartRateNRDataDAO;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.dao.RespiratoryRateNRDataDAO;
import org.norsavex.iifchimeddocket.dao.UncommonSymptomsDAO;
import org.norsavex.iifchimeddocket.pojo.BloodPressureNRData;
import org.norsavex.iifchimeddocket.pojo.ChartCommonMasterData;
import org.norsavex.iifchimeddocket.pojo.ChartNormalRangeData;
import org.norsavex.iifchimeddocket.pojo.CommonSymptoms;
import org.norsavex.iifchimeddocket.pojo.Evaluation;
import org.norsavex.iifchimeddocket.pojo.HeartRateNRData;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.pojo.RespiratoryRateNRData;
import org.norsavex.iifchimeddocket.pojo.UncommonSymptoms;
import org.norsavex.iifchimeddocket.ui.frag.BaseFrag;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoUnit;

/**
 * The fragment is its own listener for focus changes (height, inch, weight, oximetry and blood
 * sugar boxes), for clicks (submit, the BMI box, the contact date), for the contact radio group
 * and for the date picker. Each callback therefore dispatches on the view or button id it
 * receives, and a new widget wired to the fragment needs its own case there.
 */
public class EvaluationFrag extends BaseFrag implements View.OnFocusChangeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener,DatePickerDialog.OnDateSetListener {

    /**
     * Argument key for the form section. Null shows the whole form, while "Sign" or
     * "Investigations" shows one block. The value also changes what isValidationSuccess checks and
     * where submitDetails navigates afterwards.
     */
    public static final String SECTION = "section";

    /**
     * Tag used both to look up an existing InterventionFrag and to register the replacement in
     * gotoIntervention, so the lookup and the transaction always agree.
     */
    private static final String INTERVENTION_FRAG = "InterventionFrag";

    private TextView lblTempInt, lblHRInt, lblRespRateInt, lblBPInt, lblHeightInchInt,
            lblWeightInt, lblBMIInt, lblPulseInt, lblDiabetesInt, lblSign ;
    private EditText txtTemp, txtHeartRate, txtRespRate, txtBPSystolic, txtBPDiastolic,
            txtHeight, txtHeightInch, txtWeight, txtBMI, txtPulseOximetry, txtHaemoglobin,
            txtWBC, txtRandomBloodSugar, txtLDH, txtSerCreatinine, txtCRP, txtFerritin, txtDDimer, txtCTTime,
            txtContCovidPatientDate, txtContLocation;
    private CheckBox chkBPRefused, chkRandomBloodSugarRefused;
    private Spinner spnTempUnit, spnHeightUnit, spnWeightUnit, spnSignOfDehydration, spnRapidAntigen, spnRTPCR, spnContAt;
    private ArrayAdapter<String> tempUnitsAdapter, heightUnitAdapter, weightUnitAdapter, severityAdapter, rapidAntigenResultAdapter,
            rtpcrResultAdapter, contPlaceAdapter;
    private RadioGroup rgUnableToFollowInstr, rgConfused, rgUnresponsive, rgSkinRash, rgErythroderma, rgContCovidPatient, rgPatientDiedDueToCovid;
    private RadioButton rbtnChoice, rbtnUnableToFollowInstrYes, rbtnUnableToFollowInstrNo, rbtnConfusedYes, rbtnConfusedNo,
            rbtnUnresponsiveYes, rbtnUnresponsiveNo;
    private Button btnSubmit;
    private LinearLayout llSign, llInvestigations, llCTTime, llContWithCovidPatient, llContWithCovidPatientDetails;
    private String[] tempUnitsArr, heightUnitArr, weightUnitArr, severityArr;

    /**
     * Today's stored record for this member, or null. submitDetails fills this same object when it
     * is present, so a second save on the same day goes through the loaded record instead of a new
     * one.
     */
    private Evaluation evaluation = null;
    /*Calculating Ideal Body Weight */
    private String ibw;
    /**
     * BMI from the last calculation, rounded to two decimals. calCBMI writes it and getBMIValue
     * reads it, so an interpretation is only current when calCBMI ran just before.
     */
    private double bmiInKgMeterSq = 0;
    /**
     * Pattern with optional integer digits and exactly two decimals: 167.6 becomes "167.60" and 0
     * becomes ".00". The converters and calCBMI format through it, and calCBMI parses the text
     * back into a number.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("##.00");
    /**
     * These strings are compared with the selected spinner text to choose a conversion. A unit
     * text that matches none of them leaves the shared result fields at their previous values.
     */
    private String weightKgs = "kgs", weightLbs = "lbs",  heightCms = "cms", heightMeter = "m",     // For Weight and Height
            heightInch = "inches", heightFeet = "feet";
    /**
     * Factors for pounds to kilograms, metres and inches to centimetres, and centimetres and
     * inches to metres. weightInKgs and heightInMeters keep their last value between calls, and
     * calCBMI divides them.
     */
    private double weightInKgs = 0, weightLbsToKgFactor = 0.4535970244035199, heightInMeters = 0, heightInCms = 0, heightMeterToCmsFactor = 100,
            heightInchToCmsFactor = 2.54, heightCmsToMeterFactor = 0.01, heightInchesToMeterFactor = 0.0254 ;

    private double hcInCMS = 0;

    /**
     * selectedId is scratch space for reading radio groups in submitDetails. formsWorked comes
     * from the arguments, with 0 when the key is absent.
     */
    private int selectedId, formsWorked ;

    /**
     * Set once in onCreate. Every age in months is counted up to this day, so a fragment kept open
     * past midnight still uses the day it was created.
     */
    private LocalDate todayDate;
    /**
     * The arguments bundle. submitDetails adds the saved evaluation id to it, and gotoIntervention
     * hands the same bundle to the next fragment.
     */
    private Bundle args;
    private View view;
    private String section;
    private Long id, householdDetailsId, commonSympId, unCommonSympId;
    private HouseholdDetails householdDetails;
    private MemberDetails memberDetails;
    private UncommonSymptoms uncommonSymptoms;
    private CommonSymptoms commonSymptoms;
    /**
     * Set in onCreate from the two symptom lookups. It decides whether the contact block is shown,
     * and it gives category 2 in submitDetails when oxygen saturation is not low.
     */
    private boolean hasCovidSymptoms;
    // The growth charts of the master database are KHA ones, as the length-for-age lookup uses.
    private String covidSymp, covidStatus, gcStnd = "KHA";
    private int category;

    private String[] rhFactorArr, contPlaceArr;

    /**
     * masterDB holds the reference ranges and growth charts, and db holds the app's own records.
     * Each DAO below is bound to one of the two handles, and both handles are closed in onDestroy.
     */
    private SQLiteDatabase masterDB, db;
    private AssetDatabaseHelper assetDatabaseHelper ;

    private HeartRateNRDataDAO heartRateDAO;
    private BloodPressureNRDataDAO bloodPressureDAO;
    private RespiratoryRateNRDataDAO respRateDAO;
    private HCCommonDataDAO hcCommonDAO;
    private HCNormalRangeDataDAO hcNormalDAO;
    private BaseDAO chartNormalDAO;
    private ChartCommonMasterDataDAO chartCommonMasterDAO;
    private HouseholdDetailsDAO householdDetailsDAO;
    private MemberDetailsDAO memberDetailsDAO;
    private UncommonSymptomsDAO uncommonSymptomsDAO;
    private CommonSymptomsDAO commonSymptomsDAO;
    private EvaluationDAO evaluationDAO;

    /**
     * Oxygen saturation parsed in submitDetails. It is only assigned when the box has text, and
     * while null it skips categories 4 and 3.
     */
    private Long o2Saturation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The asset helper is opened before copyDataBase runs. A copy failure is only printed, so
        // the reference DAOs below still receive the opened handle.
        assetDatabaseHelper = new AssetDatabaseHelper(getActivity());
        masterDB = assetDatabaseHelper.getWritableDatabase();

        try {
            assetDatabaseHelper.copyDataBase();
        } catch (IOException e) {

            e.printStackTrace();
        }

        // All reference-range and chart DAOs share masterDB. They are used only by the
        // interpretation methods further down.
        heartRateDAO = new HeartRateNRDataDAO(getActivity(), masterDB);
        bloodPressureDAO = new BloodPressureNRDataDAO(getActivity(), masterDB);
        respRateDAO = new RespiratoryRateNRDataDAO(getActivity(), masterDB);
        hcCommonDAO = new HCCommonDataDAO(getActivity(), masterDB);
        hcNormalDAO = new HCNormalRangeDataDAO(getActivity(), masterDB);
        chartNormalDAO = new ChartNormalRangeIndianDataDAO(getActivity(), masterDB);
        chartCommonMasterDAO = new ChartCommonMasterDataDAO(getActivity(), masterDB);

        // The record DAOs share one handle to the app database from DatabaseHelper.
        db = new DatabaseHelper(getActivity()).getWritableDatabase();
        householdDetailsDAO = new HouseholdDetailsDAO(getActivity(), db);
        memberDetailsDAO = new MemberDetailsDAO(getActivity(), db);
        commonSymptomsDAO = new CommonSymptomsDAO(getActivity(), db);
        uncommonSymptomsDAO = new UncommonSymptomsDAO(getActivity(), db);
        evaluationDAO = new EvaluationDAO(getActivity(), db);

        args = getArguments();
        // Absent keys give -1 for the ids, 0 for forms_worked and null for the section. An id of
        // -1 skips the matching lookup below, and a failed lookup is only printed and leaves that
        // record null.
        if(args != null) {
            id = args.getLong("_id", -1);
            householdDetailsId = args.getLong("household_details_id", -1);
            formsWorked = args.getInt("forms_worked", 0);
            commonSympId = args.getLong("common_symp_id", -1);
            unCommonSympId = args.getLong("uncommon_symp_id", -1);
            section = args.getString(SECTION, null);
        }

        if(id != -1) {
            try {
                memberDetails = memberDetailsDAO.findByPrimaryKey(id);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        if(householdDetailsId != -1) {
            try {
                householdDetails = householdDetailsDAO.findByPrimaryKey(householdDetailsId);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        if(commonSympId != -1) {
            try {
                commonSymptoms = commonSymptomsDAO.findByPrimaryKey(commonSympId);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        if(unCommonSympId != -1) {
            try {
                uncommonSymptoms = uncommonSymptomsDAO.findByPrimaryKey(unCommonSympId);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        // A symptom record counts as symptomatic when the DAO returns a row for the record's id
        // together with the listed symptom columns. The uncommon check below can only set the
        // flag, never clear it.
        if( commonSymptoms != null ) {
            try {
                if(commonSymptomsDAO.findFirstByFields("_id", String.valueOf(commonSymptoms.getId()),
                        "fever", "feverPrev",
                        "lossTaste", "lossTastePrev",
                        "lossSmell", "lossSmellPrev",
                        "vomit", "vomitPrev",
                        "diarrhea", "diarrheaPrev",
                        "weakTired", "weakTiredPrev",
                        "musclePain", "musclePainPrev",
                        "headache", "headachePrev",
                        "nasalCongestion", "nasalCongestionPrev",
                        "cough", "coughPrev",
                        "shortBreath", "shortBreathPrev",
                        "fastHeartBeat", "fastHeartBeatPrev",
                        "chestPain", "chestPainPrev",
                        "seizures", "seizuresPrev",
                        "stomachPain", "stomachPainPrevious",
                        "inadequateFeed", "inadequateFeedPrevious",
                        "redEye", "redEyePrevious",
                        "swollenHandsFeet", "swollenHandsFeetPrevious",
                        "swollenLymph", "swollenLymphPrevious",
                        "crackedLip", "crackedLipPrevious",
                        "swollenTongue", "swollenTonguePrevious") != null) {
                    hasCovidSymptoms = true;
                }
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        if( uncommonSymptoms != null ) {
            try {
                if(uncommonSymptomsDAO.findFirstByFields("_id", String.valueOf(uncommonSymptoms.getId()),
                        "skinRash", "skinRashPrev",
                        "erythroderma", "erythrodermaPrev",
                        "discomfortThroat", "discomfortThroatPrev",
                        "neuroIllness", "neuroIllnessPrev",
                        "stroke", "strokePrev",
                        "heartInflamation", "heartInflamationPrev") != null) {
                    hasCovidSymptoms = true;
                }
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        try {
            if( memberDetails.getHouseMemberId() == null
                    || memberDetails.getHouseMemberId() == 0 ) {
                // Members without a house member id (null or 0) are keyed by their own id, the
                // others by their house member id. Both queries also match today's visit stamp, so
                // only an evaluation from today is reloaded. submitDetails writes the same keys,
                // so a save is found again on reload.
                evaluation = evaluationDAO.findFirstByField("memId",
                        String.valueOf(memberDetails.getId()), "chovisitid", getCurrentDayStamp());
            } else {
                evaluation = evaluationDAO.findFirstByField("housememberid",
                        String.valueOf(memberDetails.getHouseMemberId()), "chovisitid", getCurrentDayStamp());
            }
        } catch (DAOException e) {
            e.printStackTrace();
        }

        todayDate = org.threeten.bp.LocalDate.now();

        // Each spinner's adapter is built here. populateViews later searches the same arrays for
        // stored strings to find the position to select.
        tempUnitsArr = getResources().getStringArray(R.array.temp_units);
        tempUnitsAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, tempUnitsArr);

        heightUnitArr = getResources().getStringArray(R.array.height_units);
        heightUnitAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, heightUnitArr);

        weightUnitArr = getResources().getStringArray(R.array.weight_units);
        weightUnitAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, weightUnitArr);

        severityArr = getResources().getStringArray(R.array.severity_opt);
        severityAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, severityArr);

        rhFactorArr = getResources().getStringArray(R.array.rh_factor_opt);
        // The rapid antigen and RT-PCR spinners share rhFactorArr, and populateViews looks up both
        // stored results in that same array.
        rapidAntigenResultAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, rhFactorArr);

        rtpcrResultAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, rhFactorArr);

        contPlaceArr = getResources().getStringArray(R.array.cont_place);
        contPlaceAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, contPlaceArr);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews needs the inflated root. submitDetails later finds the checked radio buttons
        // through the saved view field.
        view = inflater.inflate(R.layout.frag_evaluation, container, false);
        initViews(view, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroy() {
        // Both handles are closed here, so no DAO of this fragment may be used after onDestroy.
        if(masterDB != null) {
            masterDB.close();
        }
        if(db != null) {
            db.close();
        }
        super.onDestroy();
    }

    /**
     * Binds every widget and listener, sets which blocks the section shows, and ends with
     * populateViews. That call has to stay last, because setText and setSelection fire watchers
     * and listeners that read spinners and labels bound earlier in this method.
     */
    public void initViews(View view, Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_evaluation);

        lblSign = (TextView) view.findViewById(R.id.lblSign);
        llSign = (LinearLayout) view.findViewById(R.id.llSign);
        llInvestigations = (LinearLayout) view.findViewById(R.id.llInvestigations);
        llCTTime = (LinearLayout) view.findViewById(R.id.llCTTime);
        llContWithCovidPatient = (LinearLayout) view.findViewById(R.id.llContWithCovidPatient);
        llContWithCovidPatientDetails = (LinearLayout) view.findViewById(R.id.llContWithCovidPatientDetails);
        // With no section, signs and investigations both show. The contact block appears only when
        // symptoms were found, and otherwise keeps the visibility the layout gives it. A section
        // other than the three handled here changes none of the blocks.
        if( section == null ) {
            lblSign.setText(R.string.lbl_sign);
            llSign.setVisibility(View.VISIBLE);
            llInvestigations.setVisibility(View.VISIBLE);
            if( hasCovidSymptoms)
                llContWithCovidPatient.setVisibility(View.VISIBLE);
        } else if( section.equals("Sign") ) {
            lblSign.setText(R.string.sign);
            llSign.setVisibility(View.VISIBLE);
            llInvestigations.setVisibility(View.GONE);
            llContWithCovidPatient.setVisibility(View.GONE);
        } else if( section.equals("Investigations") ) {
            llSign.setVisibility(View.GONE);
            llInvestigations.setVisibility(View.VISIBLE);
            llContWithCovidPatient.setVisibility(View.GONE);
        }

        /***Instantiate the view objects***/
        txtTemp = (EditText) view.findViewById(R.id.txtTemp);txtTemp.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Interprets only once a unit past the first entry is chosen and a value is typed;
                // otherwise the label is cleared. A lone "." is treated like an empty box.
                if( spnTempUnit.getSelectedItemPosition() != 0 &&  !isEmpty(txtTemp.getText().toString())
                        && !txtTemp.getText().toString().equals(".")) {

                    // The interpretation is computed twice, once for the text and once for the
                    // colour. The label is black only for "Normal" and red for anything else.
                    // Example in Celsius: 36.8 gives "Normal" in black, and 38.2 gives
                    // "Fever/Hyperthermia" in red.
                    lblTempInt.setText(calCTempratureInterpretation(String.valueOf(spnTempUnit.getSelectedItem().toString()),
                            Double.valueOf(txtTemp.getText().toString()) ));
                    String temperatureInterpretation = calCTempratureInterpretation(String.valueOf(spnTempUnit.getSelectedItem().toString()),
                            Double.parseDouble(txtTemp.getText().toString()));
                    if(!isEmpty(temperatureInterpretation) && temperatureInterpretation.equals("Normal")) {
                        lblTempInt.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        lblTempInt.setTextColor(getResources().getColor(R.color.red));
                    }
                } else {
                    lblTempInt.setText(null);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The unit spinner's listener repeats the interpretation when a unit is picked after the
        // value was typed.
        spnTempUnit = (Spinner) view.findViewById(R.id.spnTempUnit); spnTempUnit.setAdapter(tempUnitsAdapter);
        spnTempUnit.setOnItemSelectedListener(tempUnitListener);
        lblTempInt = (TextView) view.findViewById(R.id.lblTempInt);

        txtHeartRate = (EditText) view.findViewById(R.id.txtHeartRate); txtHeartRate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty entry is classed by getPulseRateInterpretation. Only "Normal
                // Range" keeps the label black, while Bradycardia, Tachycardia or a null from a
                // failed lookup turn it red. Example for an adult: 110 gives "Tachycardia".
                if( !isEmpty(txtHeartRate.getText().toString()) ) {
                    lblHRInt.setText(getPulseRateInterpretation(txtHeartRate.getText().toString()));

                    String heartrateInterpretation = getPulseRateInterpretation(txtHeartRate.getText().toString());
                    if(!isEmpty(heartrateInterpretation) && heartrateInterpretation.equals("Normal Range")){
                        lblHRInt.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        lblHRInt.setTextColor(getResources().getColor(R.color.red));
                    }
                }
                else {
                    lblHRInt.setText(null);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        lblHRInt = (TextView) view.findViewById(R.id.lblHRInt);

        txtRespRate = (EditText) view.findViewById(R.id.txtRespRate); txtRespRate.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same scheme as heart rate, against the respiratory reference. An adult at 24
                // breaths gets "Tachypnea" in red, and at 16 gets "Normal Range" in black.
                if( !isEmpty(txtRespRate.getText().toString()) ) {
                    lblRespRateInt.setText(getRespiratoryRateInterpretation(txtRespRate.getText().toString()));

                    String respInterpretation = getRespiratoryRateInterpretation(txtRespRate.getText().toString());
                    if(!isEmpty(respInterpretation) && respInterpretation.equals("Normal Range")){
                        lblRespRateInt.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        lblRespRateInt.setTextColor(getResources().getColor(R.color.red));
                    }
                } else {
                    lblRespRateInt.setText(null);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        lblRespRateInt = (TextView) view.findViewById(R.id.lblRespRateInt);

        // One watcher serves both boxes, so editing either recalculates the combined label. It
        // only interprets once both are filled.
        txtBPSystolic = (EditText) view.findViewById(R.id.txtBPSystolic); txtBPSystolic.addTextChangedListener(bpKeyChangeListener);
        txtBPDiastolic = (EditText) view.findViewById(R.id.txtBPDiastolic); txtBPDiastolic.addTextChangedListener(bpKeyChangeListener);
        lblBPInt = (TextView) view.findViewById(R.id.lblBPInt);
        chkBPRefused = (CheckBox) view.findViewById(R.id.chkBPRefused);

        // Height, inch and weight boxes rewrite their text on focus change through onFocusChange.
        // BMI is recomputed by the weight watcher, the unit spinners and a tap on the BMI box.
        txtHeight = (EditText) view.findViewById(R.id.txtHeight); txtHeight.setOnFocusChangeListener(this);
        txtHeightInch =(EditText) view.findViewById(R.id.txtHeightInch); txtHeightInch.setOnFocusChangeListener(this);
        spnHeightUnit = (Spinner) view.findViewById(R.id.spnHeightUnit); spnHeightUnit.setAdapter(heightUnitAdapter);
        spnHeightUnit.setOnItemSelectedListener(heightUnitListener);
        lblHeightInchInt = (TextView) view.findViewById(R.id.lblHeightInchInt);

        // Weight has both a focus listener and this watcher. Typing recomputes BMI in the current
        // unit, and leaving the box rewrites the text in kilograms, which fires this watcher
        // again.
        txtWeight = (EditText) view.findViewById(R.id.txtWeight); txtWeight.setOnFocusChangeListener(this);
        txtWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // BMI needs both units chosen and both values present, and in feet mode the inch
                // box must be filled too. Any missing input clears BMI and its label instead. The
                // early returns stop the clearing lines from wiping a fresh result.
                if( spnWeightUnit.getSelectedItemPosition() != 0 &&  !isEmpty(txtWeight.getText().toString())
                            && spnHeightUnit.getSelectedItemPosition() != 0 && !isEmpty(txtHeight.getText().toString())) {

                    if( txtHeightInch.getVisibility() == View.GONE ) {
                        calCNPopulateBMI();
                        return;
                    } else if( txtHeightInch.getVisibility() == View.VISIBLE && !isEmpty(txtHeightInch.getText().toString() )) {
                        calCNPopulateBMI();
                        return;
                    }
                }
                txtBMI.setText(null);
                lblBMIInt.setText(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        spnWeightUnit = (Spinner) view.findViewById(R.id.spnWeightUnit); spnWeightUnit.setAdapter(weightUnitAdapter);
        spnWeightUnit.setOnItemSelectedListener(WeightUnitListener);
        lblWeightInt = (TextView) view.findViewById(R.id.lblWeightInt);

        // Tapping the BMI box recalculates it through onClick, under the same conditions as the
        // weight watcher.
        txtBMI = (EditText) view.findViewById(R.id.txtBMI);  txtBMI.setOnClickListener(this);

        lblBMIInt = (TextView) view.findViewById(R.id.lblBMIInt);

        txtPulseOximetry = (EditText) view.findViewById(R.id.txtPulseOximetry); txtPulseOximetry.setOnFocusChangeListener(this);
        txtPulseOximetry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: 92 gives "Mild Hypoxia" in red and 96 gives "Normal" in black. An empty
                // box clears the label.
                if(!isEmpty(txtPulseOximetry.getText().toString())) {
                    String oxygenSaturationInt = getOxygenSaturationInterpretation(txtPulseOximetry.getText().toString());
                    lblPulseInt.setText(oxygenSaturationInt);
                    if(!isEmpty(oxygenSaturationInt) && oxygenSaturationInt.equals("Normal")) {
                        lblPulseInt.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        lblPulseInt.setTextColor(getResources().getColor(R.color.red));
                    }
                } else {
                    lblPulseInt.setText(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        lblPulseInt = (TextView) view.findViewById(R.id.lblPulseInt);

        lblDiabetesInt = (TextView) view.findViewById(R.id.lblDiabetesInt);

        txtHaemoglobin = (EditText) view.findViewById(R.id.txtHaemoglobin);
        txtWBC = (EditText) view.findViewById(R.id.txtWBC);
        txtRandomBloodSugar = (EditText) view.findViewById(R.id.txtRandomBloodSugar);txtRandomBloodSugar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: 150 gives "Prediabetes" in red and 120 gives "Normal" in black. The box
                // also has the fragment as its focus listener, which repeats this on each focus
                // change.
                if(!isEmpty(txtRandomBloodSugar.getText().toString())) {
                    String randomBloodSugarInt = getRandomBloodSugarInterpretation(txtRandomBloodSugar.getText().toString());
                    lblDiabetesInt.setText(randomBloodSugarInt);
                    if(!isEmpty(randomBloodSugarInt) && randomBloodSugarInt.equals("Normal")) {
                        lblDiabetesInt.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        lblDiabetesInt.setTextColor(getResources().getColor(R.color.red));
                    }
                } else {
                    lblDiabetesInt.setText(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });txtRandomBloodSugar.setOnFocusChangeListener(this);
        txtLDH = (EditText) view.findViewById(R.id.txtLDH);
        txtSerCreatinine = (EditText) view.findViewById(R.id.txtSerCreatinine);
        txtCRP = (EditText) view.findViewById(R.id.txtCRP);
        txtFerritin = (EditText) view.findViewById(R.id.txtFerritin);
        txtDDimer = (EditText) view.findViewById(R.id.txtDDimer);
        // The investigation boxes have no listeners. submitDetails parses them directly, as Double
        // or Long depending on the field.
        txtCTTime = (EditText) view.findViewById(R.id.txtCTTime);

        // The contact date box opens a date picker on click. onDateSet writes the chosen date as
        // dd-MM-yyyy, the pattern that submitDetails parses.
        txtContCovidPatientDate = (EditText) view.findViewById(R.id.txtContCovidPatientDate);
        txtContCovidPatientDate.setOnClickListener(this);
        txtContLocation = (EditText) view.findViewById(R.id.txtContLocation);
        rgUnableToFollowInstr = (RadioGroup) view.findViewById(R.id.rgUnableToFollowInstr);
        rgConfused = (RadioGroup) view.findViewById(R.id.rgConfused);
        rgUnresponsive = (RadioGroup) view.findViewById(R.id.rgUnresponsive);
        rbtnUnableToFollowInstrYes = (RadioButton) view.findViewById(R.id.rbtnUnableToFollowInstrYes);
        rbtnUnableToFollowInstrNo = (RadioButton) view.findViewById(R.id.rbtnUnableToFollowInstrNo);
        rbtnConfusedYes = (RadioButton) view.findViewById(R.id.rbtnConfusedYes);
        rbtnConfusedNo = (RadioButton) view.findViewById(R.id.rbtnConfusedNo);
        rbtnUnresponsiveYes = (RadioButton) view.findViewById(R.id.rbtnUnresponsiveYes);
        rbtnUnresponsiveNo = (RadioButton) view.findViewById(R.id.rbtnUnresponsiveNo);
        spnSignOfDehydration = (Spinner) view.findViewById(R.id.spnSignOfDehydration); spnSignOfDehydration.setAdapter(severityAdapter);
        rgSkinRash = (RadioGroup) view.findViewById(R.id.rgSkinRash);
        rgErythroderma = (RadioGroup) view.findViewById(R.id.rgErythroderma);
        // The fragment's onCheckedChanged shows the contact details block only for the Yes button.
        rgContCovidPatient = (RadioGroup) view.findViewById(R.id.rgContCovidPatient); rgContCovidPatient.setOnCheckedChangeListener(this);
        rgPatientDiedDueToCovid = (RadioGroup) view.findViewById(R.id.rgPatientDiedDueToCovid);
        spnRapidAntigen = (Spinner) view.findViewById(R.id.spnRapidAntigen); spnRapidAntigen.setAdapter(rapidAntigenResultAdapter);
        spnRTPCR = (Spinner) view.findViewById(R.id.spnRTPCR); spnRTPCR.setAdapter(rtpcrResultAdapter);
        spnRTPCR.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The CT time row shows for any RT-PCR choice past the first entry.
                if( position == 0 ) {
                    llCTTime.setVisibility(View.GONE);
                } else {
                    llCTTime.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The contact place spinner is read only when a contact answer is chosen, and its first
        // entry is never saved.
        spnContAt = (Spinner) view.findViewById(R.id.spnContAt); spnContAt.setAdapter(contPlaceAdapter);
        /**
         * Instantiate the check box view objects
         */
        chkRandomBloodSugarRefused = (CheckBox) view.findViewById(R.id.chkRandomBloodSugarRefused);

        // Submit runs isValidationSuccess first and calls submitDetails only when it passes.
        btnSubmit = (Button) view.findViewById(R.id.btnSubmit); btnSubmit.setOnClickListener(this);

        populateViews();

    }

    /**
     * Copies today's stored evaluation into the widgets; with no record nothing happens. Stored
     * interpretation texts are put back directly, but setText also fires the text watchers, so a
     * label may be recomputed from the restored value unless a stored label is set after it.
     */
    public void populateViews() {
        if(evaluation != null) {
            if(evaluation.getTemperature() != null) {
                txtTemp.setText(String.valueOf(evaluation.getTemperature()));

                if(!isEmpty(evaluation.getTemperatureUnit())) {
                    // Finds the index of the stored unit in the spinner array. With no match the
                    // spinner stays where it was. Every stored spinner value below is restored
                    // with the same search.
                    for(int i = 0; i < tempUnitsArr.length; i++) {
                        if(tempUnitsArr[i].equals(evaluation.getTemperatureUnit())) {
                            spnTempUnit.setSelection(i, true);
                        }
                    }
                }
                if(!isEmpty(evaluation.getTemperatureInt())) {
                    lblTempInt.setText(evaluation.getTemperatureInt());
                }
            }

            // The watcher recomputes the heart rate label as soon as the text is set. The stored
            // label is then written over it when it is present, so the record's text wins.
            if(evaluation.getHeartRate() != null) {
                txtHeartRate.setText(String.valueOf(evaluation.getHeartRate()));
                if(!isEmpty(evaluation.getHeartRateInt())) {
                    lblHRInt.setText(evaluation.getHeartRateInt());
                }
            }

            if(evaluation.getRespiratoryRate() != null) {
                txtRespRate.setText(String.valueOf(evaluation.getRespiratoryRate()));
            }

            if(!isEmpty(evaluation.getRespiratoryRateInt())) {
                lblRespRateInt.setText(evaluation.getRespiratoryRateInt());
            }

            if(evaluation.getBpSystolic() != null) {
                txtBPSystolic.setText(String.valueOf(evaluation.getBpSystolic()));
            }

            if(evaluation.getBpDiastolic() != null) {
                txtBPDiastolic.setText(String.valueOf(evaluation.getBpDiastolic()));
            }

            if(!isEmpty(evaluation.getBpInt())) {
                lblBPInt.setText(evaluation.getBpInt());
            }

            // Both refusal flags are set explicitly, checked or unchecked, so the boxes always
            // reflect the record.
            if(evaluation.isBpRefused()) {
                chkBPRefused.setChecked(true);
            } else {
                chkBPRefused.setChecked(false);
            }

            if(evaluation.getWeight() != null) {
                txtWeight.setText(String.valueOf(evaluation.getWeight()));

                if(!isEmpty(evaluation.getWeightUnit())) {
                    for(int i = 0; i < weightUnitArr.length; i++) {
                        if(weightUnitArr[i].equals(evaluation.getWeightUnit())) {
                            spnWeightUnit.setSelection(i, true);
                        }
                    }
                }
                if(!isEmpty(evaluation.getWeightInt())) {
                    lblWeightInt.setText(evaluation.getWeightInt());
                }
            }

            if(evaluation.getHeight() != null) {
                txtHeight.setText(String.valueOf(evaluation.getHeight()));
            }
            if(evaluation.getHeightInches() != null) {
                txtHeightInch.setText(String.valueOf(evaluation.getHeightInches()));
            }
            if(!isEmpty(evaluation.getHeightUnit())) {
                for(int i = 0; i < heightUnitArr.length; i++) {
                    if(heightUnitArr[i].equals(evaluation.getHeightUnit())) {
                        spnHeightUnit.setSelection(i, true);
                    }
                }
            }

            if(!isEmpty(evaluation.getHeightInt())) {
                lblHeightInchInt.setText(evaluation.getHeightInt());
            }

            if(evaluation.getBmi() != null) {
                txtBMI.setText(String.valueOf(evaluation.getBmi()));
            }
            if(!isEmpty(evaluation.getBmiInt())) {
                lblBMIInt.setText(evaluation.getBmiInt());
            }

            // Yes or No is chosen by comparing the stored text with the btn_lbl_yes string, and
            // any other text selects No. submitDetails stores the button's visible text, so the
            // Yes label must equal that string for the answer to come back as Yes.
            if(!isEmpty(evaluation.getUnVerbInstruction())) {
                if(evaluation.getUnVerbInstruction().equals(getString(R.string.btn_lbl_yes))) {
                    rgUnableToFollowInstr.check(R.id.rbtnUnableToFollowInstrYes);
                } else {
                    rgUnableToFollowInstr.check(R.id.rbtnUnableToFollowInstrNo);
                }
            }

            if(!isEmpty(evaluation.getConfuse())) {
                if(evaluation.getConfuse().equals(getString(R.string.btn_lbl_yes))) {
                    rgConfused.check(R.id.rbtnConfusedYes);
                } else {
                    rgConfused.check(R.id.rbtnConfusedNo);
                }
            }
            if(!isEmpty(evaluation.getUnreposive())) {
                if(evaluation.getUnreposive().equals(getString(R.string.btn_lbl_yes))) {
                    rgUnresponsive.check(R.id.rbtnUnresponsiveYes);
                } else {
                    rgUnresponsive.check(R.id.rbtnUnresponsiveNo);
                }
            }

            if(!isEmpty(evaluation.getDehydration())) {
                for(int i = 0; i < severityArr.length; i++) {
                    if(severityArr[i].equals(evaluation.getDehydration())) {
                        spnSignOfDehydration.setSelection(i, true);
                    }
                }
            }

            if(!isEmpty(evaluation.getSkinRash())) {
                if(evaluation.getSkinRash().equals(getString(R.string.btn_lbl_yes))) {
                    rgSkinRash.check(R.id.rbtnSkinRashYes);
                } else {
                    rgSkinRash.check(R.id.rbtnSkinRashNo);
                }
            }

            if(!isEmpty(evaluation.getErythroderma())) {
                if(evaluation.getErythroderma().equals(getString(R.string.btn_lbl_yes))) {
                    rgErythroderma.check(R.id.rbtnErythrodermaYes);
                } else {
                    rgErythroderma.check(R.id.rbtnErythrodermaNo);
                }
            }

            if(evaluation.getPulse() != null) {
                txtPulseOximetry.setText(String.valueOf(evaluation.getPulse()));
            }

            if(!isEmpty(evaluation.getPulseInt())) {
                lblPulseInt.setText(evaluation.getPulseInt());
            }

            if(evaluation.getHb() != null) {
                txtHaemoglobin.setText(String.valueOf(evaluation.getHb()));
            }

            if(evaluation.getWbc() != null) {
                txtWBC.setText(String.valueOf(evaluation.getWbc()));
            }

            if(evaluation.getBloodSugar() != null) {
                txtRandomBloodSugar.setText(String.valueOf(evaluation.getBloodSugar()));
            }

            if(evaluation.isBloodSugarRefused()) {
                chkRandomBloodSugarRefused.setChecked(true);
            } else {
                chkRandomBloodSugarRefused.setChecked(false);
            }

            if(evaluation.getLdh() != null) {
                txtLDH.setText(String.valueOf(evaluation.getLdh()));
            }

            if(evaluation.getSerCreatinine() != null) {
                txtSerCreatinine.setText(String.valueOf(evaluation.getSerCreatinine()));
            }

            if(evaluation.getCrp() != null) {
                txtCRP.setText(String.valueOf(evaluation.getCrp()));
            }

            if(evaluation.getFerritin() != null) {
                txtFerritin.setText(String.valueOf(evaluation.getFerritin()));
            }

            if(evaluation.getDimer() != null) {
                txtDDimer.setText(String.valueOf(evaluation.getDimer()));
            }

            if(!isEmpty(evaluation.getRapidAntigen())) {
                for(int i = 0; i < rhFactorArr.length; i++) {
                    if(rhFactorArr[i].equals(evaluation.getRapidAntigen())) {
                        spnRapidAntigen.setSelection(i, true);
                    }
                }
            }

            if(!isEmpty(evaluation.getRtpcr())) {
                for(int i = 0; i < rhFactorArr.length; i++) {
                    if(rhFactorArr[i].equals(evaluation.getRtpcr())) {
                        spnRTPCR.setSelection(i, true);
                    }
                }
            }

            // CT time is restored whatever the RT-PCR choice. Its row only becomes visible when
            // that spinner is past the first entry.
            if(evaluation.getCtTime() != null) {
                txtCTTime.setText(String.valueOf(evaluation.getCtTime()));
            }


        }
    }


    /**
     * Spinner listeners that update the interpretations when a unit is selected
     */
    AdapterView.OnItemSelectedListener tempUnitListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            // Choosing the first entry does nothing here, so the previous label stays. The text
            // watcher, in contrast, clears the label while the unit is the first entry.
            if( position != 0 ) {
                if( !isEmpty(txtTemp.getText().toString()) && !txtTemp.getText().toString().equals(".") ) {

                    lblTempInt.setText(calCTempratureInterpretation(String.valueOf(spnTempUnit.getSelectedItem().toString()),
                            Double.valueOf(txtTemp.getText().toString())));

                    String temperatureInterpretation = calCTempratureInterpretation(spnTempUnit.getSelectedItem().toString(),
                            Double.parseDouble(txtTemp.getText().toString()));
                    if (!isEmpty(temperatureInterpretation) && temperatureInterpretation.equals("Normal")) {
                        lblTempInt.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        lblTempInt.setTextColor(getResources().getColor(R.color.red));

                    }
                }
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }

    };

    AdapterView.OnItemSelectedListener heightUnitListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            // Position 4 is the feet mode. It alone shows the inch box with its hint, and the inch
            // text is cleared on every selection.
            txtHeightInch.setVisibility(position == 4 ? View.VISIBLE : View.GONE);
            txtHeightInch.setHint(position == 4 ? getString(R.string.lbl_inches): null);
            txtHeightInch.setText(null);

            // In feet mode the height box hint reads as feet; otherwise it shows the plain height
            // hint.
            txtHeight.setHint(position == 4 ?getString(R.string.lbl_feet): getString(R.string.lbl_height) );

            // Position 1 is the one convertHeightInCms selects after writing centimetres, so it is
            // exempt from clearing. Any other choice wipes the height, the BMI and both labels, so
            // old text is not read in the new unit.
            if(spnHeightUnit.getSelectedItemPosition() != 1) {
                txtHeight.setText(null);
                txtBMI.setText(null);
                lblBMIInt.setText(null);
                lblHeightInchInt.setText(null);
            }
            // In feet mode the keyboard action moves on to the inch box; otherwise no IME action
            // is offered.
            txtHeight.setImeOptions(position == 4 ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_NONE);
            // Other choices have just emptied the height box, so in practice BMI is recomputed
            // here only when position 1 is chosen.
            if( spnWeightUnit.getSelectedItemPosition() != 0 &&  !isEmpty(txtWeight.getText().toString())
                        && spnHeightUnit.getSelectedItemPosition() != 0 && !isEmpty(txtHeight.getText().toString())) {

                if( txtHeightInch.getVisibility() == View.GONE ) {
                    calCNPopulateBMI();
                } else if( txtHeightInch.getVisibility() == View.VISIBLE && !isEmpty(txtHeightInch.getText().toString() )) {
                    calCNPopulateBMI();
                }
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    AdapterView.OnItemSelectedListener WeightUnitListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Position 1 is the one convertWeightInKgs selects after writing kilograms. Any other
            // choice clears weight and BMI, so the recalculation below can only run for position
            // 1.
            if(spnWeightUnit.getSelectedItemPosition() != 1) {
                txtWeight.setText(null);
                txtBMI.setText(null);
                lblBMIInt.setText(null);
            }
            if( spnWeightUnit.getSelectedItemPosition() != 0 &&  !isEmpty(txtWeight.getText().toString())
                        && spnHeightUnit.getSelectedItemPosition() != 0 && !isEmpty(txtHeight.getText().toString())) {

                if( txtHeightInch.getVisibility() == View.GONE ) {
                    calCNPopulateBMI();
                } else if( txtHeightInch.getVisibility() == View.VISIBLE && !isEmpty(txtHeightInch.getText().toString() )) {
                    calCNPopulateBMI();
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    TextWatcher bpKeyChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Both boxes must be filled, and clearing either one clears the label. Adult examples:
            // 110 and 70 give "Normal Range" in black, and 125 and 75 give "Prehypertension" in
            // red.
            if( !isEmpty(txtBPSystolic.getText().toString()) && !isEmpty(txtBPDiastolic.getText().toString()) ) {
                lblBPInt.setText(getBloodPressureInterpretation(txtBPSystolic.getText().toString(), txtBPDiastolic.getText().toString()));

                String bloodPressureInterpretation = getBloodPressureInterpretation(txtBPSystolic.getText().toString(), txtBPDiastolic.getText().toString());
                if(!isEmpty(bloodPressureInterpretation) && bloodPressureInterpretation.equals("Normal Range")) {
                    lblBPInt.setTextColor(getResources().getColor(R.color.black));
                } else {
                    lblBPInt.setTextColor(getResources().getColor(R.color.red));
                }
            } else {
                lblBPInt.setText(null);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Turns the height text into centimetres with two decimals using the selected unit, then
     * selects position 1 and sets the stature label. With no unit or empty text it returns the
     * input unchanged. Example in feet mode: 5 feet and 6 inches give (60 + 6) × 2.54 = 167.64,
     * returned as "167.64".
     */
    private String convertHeightInCms(String heightcms) {
        double hInch = 0;
        if( spnHeightUnit.getSelectedItemPosition() != 0 && !isEmpty(heightcms) ) {
            // A lone "." is treated as 0, which then fails the 45 cm minimum below.
            if(heightcms.equals(".")) {
                heightcms = String.valueOf(0);
            }
            double value = Double.valueOf(heightcms);
            // The inch box only counts while it is visible, that is in feet mode.
            if( txtHeightInch.getVisibility() == View.VISIBLE && !isEmpty(txtHeightInch.getText().toString())) {
                hInch = Double.valueOf(txtHeightInch.getText().toString());
            }

            // cms passes through, m is multiplied by 100 and inches by 2.54, while feet are turned
            // into inches, added to the inch box and then multiplied by 2.54.
            if(spnHeightUnit.getSelectedItem().toString().equals(heightCms))
            {
                heightInCms = value;
            } else if(spnHeightUnit.getSelectedItem().toString().equals(heightMeter))
            {
                heightInCms = value * heightMeterToCmsFactor;
            } else if(spnHeightUnit.getSelectedItem().toString().equals(heightInch))
            {
                heightInCms = value * heightInchToCmsFactor;
            }else if(spnHeightUnit.getSelectedItem().toString().equals(heightFeet))
            {
                double feetToInch = value * 12;
                heightInCms = (feetToInch + hInch) * heightInchToCmsFactor;
            }

            // Selecting position 1 marks the text as centimetres, and the height unit listener
            // leaves the text alone for that position.
            spnHeightUnit.setSelection(1, true);

            // Below 45 cm a toast is shown and null is returned, which empties the height box in
            // onFocusChange. The spinner has already moved to position 1 by then.
            if(heightInCms < 45) {
                shortToast(getString(R.string.min_height_req));
                return null;
            }

            try {

                // Stature is looked up twice, once for the text and once for the colour, and only
                // short stature is red. A DAOException skips both and keeps the old label.
                lblHeightInchInt.setText(getHeightStature(heightInCms));

                String stature = getHeightStature(heightInCms);
                if(!isEmpty(stature) && stature.equals(getString(R.string.lbl_short_stature))) {
                    lblHeightInchInt.setTextColor(getResources().getColor(R.color.red));
                } else {
                    lblHeightInchInt.setTextColor(getResources().getColor(R.color.black));
                }

            } catch (DAOException e) {
                e.printStackTrace();
            }

            // heightInCms is a field, so a unit text that matches none of the four branches
            // formats the previous conversion here.
            heightcms = String.valueOf(decimalFormat.format(heightInCms));

        }
        return heightcms;
    }

    /**
     * Classes a height in centimetres against the length-for-age chart row for the member's age in
     * whole months, only from 60 to 216 months inclusive. Outside that range, for a gender other
     * than "Male" or "Female", or with no row for that month, it returns null. Lookup errors are
     * thrown to the caller.
     */
    public String getHeightStature(double hcc) throws DAOException {

        StringBuilder height = new StringBuilder();

        ChartNormalRangeData chartNormalRange = null;
        ChartCommonMasterData chartCommonMaster = null;

        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd");

        Date date = null;
        try {
            date = parser.parse(memberDetails.getDob());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar months are zero-based, hence the + 1. until counts whole months only, so a
        // member born on the 15th has one month fewer on the 14th of a month than on the 15th.
        LocalDate startDate = LocalDate.of(cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
        long months = startDate.until(todayDate, ChronoUnit.MONTHS);

        if(months >=60 && months <= 216) {

            if (memberDetails.getGender().equals("Male")) {

                // The chart is picked by type, source, gender and range, and then its row whose x
                // value equals the month count.
                chartCommonMaster = chartCommonMasterDAO
                        .findFirstByFields("type", "Length for Age", "data_source", "KHA",
                                "gender", "Boys", "range", "Birth to 18 Years");

                chartNormalRange = (ChartNormalRangeData) chartNormalDAO
                        .findFirstByFields("chart_id", String.valueOf(chartCommonMaster.getChartId()), "xvalue", String.valueOf(months));

            } else if (memberDetails.getGender().equals("Female")) {

                chartCommonMaster = chartCommonMasterDAO
                        .findFirstByFields("type", "Length for Age", "data_source", "KHA",
                                "gender", "Girls", "range", "Birth to 18 Years");

                chartNormalRange = (ChartNormalRangeData) chartNormalDAO
                        .findFirstByFields("chart_id", String.valueOf(chartCommonMaster.getChartId()), "xvalue", String.valueOf(months));

            }
            if (chartNormalRange != null) {

                // Below the row's Y3 is short, from Y3 up to but excluding Y97 is normal, and Y97
                // and above is tall. Example with Y3 = 140 and Y97 = 165: 150 is normal and 165 is
                // tall.
                if (hcc < chartNormalRange.getY3()) {
                    height.append(getString(R.string.lbl_short_stature));
                    return height.toString();
                } else if (hcc >= chartNormalRange.getY3() && hcc < chartNormalRange.getY97()) {
                    height.append(getString(R.string.lbl_normal_stature));
                    return height.toString();
                } else if (hcc >= chartNormalRange.getY97()) {
                    height.append(getString(R.string.lbl_tall_stature));
                    return height.toString();
                }
            }

        }

        return null;
    }

    /**
     * Method to calculate Temperature Interpretation when Temperature and its unit are not null
     */
    public String calCTempratureInterpretation(String temperatureUnit, Double temperature) {

        // The unit must equal the Celsius or Fahrenheit label resource exactly. Celsius bands are
        // below 35, 35 to 37.5, above 37.5 to 39.99, and 40 to 41.5. Fahrenheit bands are below
        // 95, 95 to 99.5, above 99.5 to 103.9, and 104 to 106.7. A reading above the top band,
        // such as 42 °C, or any other unit gives null.
        if(!isEmpty(temperatureUnit) && temperature != null) {

            if (temperatureUnit.equals(getString(R.string.lbl_degree_c))) {
                // A reading of 0 gives an empty label rather than Hypothermia, so the label shows
                // no text for it.
                if (temperature == 0) {
                    return "";
                } else if (temperature < 35) {
                    return "Hypothermia";
                } else if (temperature >= 35 && temperature <= 37.5) {
                    return "Normal";
                } else if (temperature > 37.5 && temperature <= 39.99) {
                    return "Fever/Hyperthermia";
                } else if (temperature >= 40 && temperature <= 41.5) {
                    return "Hyperpyrexia";
                }
            } else if (temperatureUnit.equals(getString(R.string.lbl_degree_f))) {
                if (temperature == 0) {
                    return "";
                } else if (temperature < 95) {
                    return "Hypothermia";
                } else if (temperature >= 95 && temperature <= 99.5) {
                    return "Normal";
                } else if (temperature > 99.5 && temperature <= 103.9) {
                    return "Fever/Hyperthermia";
                } else if (temperature >= 104 && temperature <= 106.7) {
                    return "Hyperpyrexia";
                }
            }
        }

        return null;

    }

    /**
     * Method to populate Pulse Interpretation
     */
    public String getPulseRateInterpretation(String pulse) {
        // Over 216 months (18 years) the fixed range 60 to 100 applies, inclusive. Younger members
        // use the awake range of the row for their age in months. Integer.parseInt throws on a
        // decimal entry. It returns null when the reference lookup fails. The birth date is parsed
        // as yyyy-MM-dd.
        if(!isEmpty(pulse)) {
            HeartRateNRData heartRate = null;
            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd");

            Date date = null;
            try {
                date = parser.parse(memberDetails.getDob());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            LocalDate startDate = LocalDate.of(cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
            long months = startDate.until(todayDate, ChronoUnit.MONTHS);

            Integer pulseRate = Integer.parseInt(pulse);

            if (months > 216) {
                if (pulseRate < 60) {
                    return "Bradycardia";
                } else if (pulseRate > 100) {
                    return "Tachycardia";
                } else {
                    return "Normal Range";
                }
            }

            try {
                // The row is fetched by the month count as text. A pulse below the awake start is
                // Bradycardia and one above the awake end is Tachycardia, with both ends counting
                // as normal.
                heartRate = heartRateDAO.getHeartRateByAge(String.valueOf(months));
                if (pulseRate < heartRate.getAwakeRangeStart())
                    return "Bradycardia";
                if (pulseRate > heartRate.getAwakeRangeEnd())
                    return "Tachycardia";
                else {
                    return "Normal Range";
                }

            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Method to populate Diabetes Interpretation
     */
    public String getRandomBloodSugarInterpretation(String randomBloodSugar) {
        if(!isEmpty(randomBloodSugar)) {
            // Below 140 is Normal, 140 to 199 is Prediabetes, and 200 and above is Diabetes.
            // Integer.parseInt throws on a decimal or non-numeric entry rather than returning
            // null.
            Integer rbs = Integer.parseInt(randomBloodSugar);

            if(rbs != null) {

                if( rbs < 140) {
                    return "Normal";
                } else if( rbs >= 140 && rbs < 200) {
                    return "Prediabetes";
                } else if( rbs >= 200) {
                    return "Diabetes";
                }
            }
        }
        return null;
    }

    public String getOxygenSaturationInterpretation(String pulseOx) {
        if(!isEmpty(pulseOx)) {
            Integer os = Integer.parseInt(pulseOx);

            // Below 90 is severe, 90 to 93 is mild, and 94 and up is normal. These are the same
            // limits submitDetails uses for categories 4 and 3.
            if ( os < 90) {
                return "Severe Hypoxia";
            } else if(os < 94) {
                return "Mild Hypoxia";
            }
            else {
                return "Normal";
            }
        }
        return null;

    }

    /**
     * Method to get Respiratory Rate Interpretation wrt Age
     */
    public String getRespiratoryRateInterpretation(String rr) {

        // Over 216 months the range 12 to 20 is normal, inclusive. Younger members use their age
        // row's range. The birth date is parsed as yyyy-MM-dd.
        if(!isEmpty(rr)) {

            RespiratoryRateNRData respiratoryRate = null;
            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd");

            Date date = null;
            try {
                date = parser.parse(memberDetails.getDob());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            LocalDate startDate = LocalDate.of(cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
            long months = startDate.until(todayDate, ChronoUnit.MONTHS);

            Integer respRate = Integer.parseInt(rr);

            if (months > 216) {
                if (respRate < 12) {
                    return "Bradypnea";
                } else if (respRate > 20) {
                    return "Tachypnea";
                } else {
                    return "Normal Range";
                }
            } else {
                try {
                    // The reference row is fetched by the month count, and its start and end both
                    // count as normal. A failed lookup prints the error and falls through to null.
                    respiratoryRate = respRateDAO.getRespiratoryRateByAge(String.valueOf(months));
                    if (respRate < respiratoryRate.getRespRangeStart())
                        return "Bradypnea";
                    else if (respRate > respiratoryRate.getRespRangeEnd())
                        return "Tachypnea";
                    else {
                        return "Normal Range";
                    }

                } catch (DAOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;

    }

    /**
     * Method to get Blood Pressure Interpretaton wrt Age
     */
    public String getBloodPressureInterpretation(String bpSys, String bpDia) {

        // Each side is classed on its own and the results are merged. Both normal gives "Normal
        // Range". If only systolic is normal, the diastolic label is returned; otherwise the
        // systolic label wins. An empty side counts as 0, whose label is the empty string. Adult
        // examples: 130/85 gives "Prehypertension", 118/92 gives "Stage 1 Hypertension", 150/70
        // gives "Stage 1 Hypertension". At 216 months or younger the age row's inclusive start and
        // end are used, with Low or High Blood Pressure labels. The birth date is parsed as
        // yyyy-MM-dd.
        String systolicInt = null, diastolicInt = null;

        // Runs when either side has text, although the watcher in this class only calls it with
        // both filled.
        if(!isEmpty(bpSys) || !isEmpty(bpDia)) {

            BloodPressureNRData bloodPressure = null;
            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd");

            Date date = null;
            try {
                date = parser.parse(memberDetails.getDob());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            LocalDate startDate = LocalDate.of(cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
            long months = startDate.until(todayDate, ChronoUnit.MONTHS);

            if(isEmpty(bpSys)) {
                bpSys = "0";
            }
            if(isEmpty(bpDia)) {
                bpDia = "0";
            }

            // Both sides go through Integer.parseInt, so a decimal reading throws.
            Integer bloodpressureSys = Integer.parseInt(bpSys);
            Integer bloodpressureDia = Integer.parseInt(bpDia);

            // Adults are graded per side with fixed bands that cover every integer. Younger
            // members are compared with their age row instead.
            if (months > 216) {

                if(bloodpressureSys == 0) {
                    systolicInt = "";
                } else if (bloodpressureSys < 90) {
                    systolicInt = "Hypotension";
                } else if (bloodpressureSys <= 120) {
                    systolicInt = "Normal";
                } else if (bloodpressureSys > 120 && bloodpressureSys <= 139) {
                    systolicInt = "Prehypertension";
                } else if (bloodpressureSys >= 140 && bloodpressureSys <= 159) {
                    systolicInt = "Stage 1 Hypertension";
                } else if (bloodpressureSys >= 160) {
                    systolicInt = "Stage 2 Hypertension";
                }

                if(bloodpressureDia == 0) {
                    diastolicInt = "";
                } else if (bloodpressureDia < 60) {
                    diastolicInt = "Hypotension";
                } else if (bloodpressureDia <= 80) {
                    diastolicInt = "Normal";
                } else if (bloodpressureDia > 80 && bloodpressureDia <= 89) {
                    diastolicInt = "Prehypertension";
                } else if (bloodpressureDia >= 90 && bloodpressureDia <= 99) {
                    diastolicInt = "Stage 1 Hypertension";
                } else if (bloodpressureDia >= 100) {
                    diastolicInt = "Stage 2 Hypertension";
                }
            } else {
                try {
                    // A failed lookup leaves both side labels null, which makes the method return
                    // null below.
                    bloodPressure = bloodPressureDAO.getBloodPressureRangeByAge(String.valueOf(months));

                    if(bloodpressureSys == 0) {
                        systolicInt = "";
                    } else if (bloodpressureSys >= bloodPressure.getSystolicRangeStart() &&
                            bloodpressureSys <= bloodPressure.getSystolicRangeEnd()) {
                        systolicInt = "Normal";
                    } else if (bloodpressureSys < bloodPressure.getSystolicRangeStart()) {
                        systolicInt = "Low Blood Pressure";
                    } else if (bloodpressureSys > bloodPressure.getSystolicRangeEnd()) {
                        systolicInt = "High Blood Pressure";
                    }

                    if(bloodpressureDia == 0) {
                        diastolicInt = "";
                    } else if (bloodpressureDia >= bloodPressure.getDiastolicRangeStart() &&
                            bloodpressureDia <= bloodPressure.getDiastolicRangeEnd()) {
                        diastolicInt = "Normal";
                    } else if (bloodpressureDia < bloodPressure.getDiastolicRangeStart()) {
                        diastolicInt = "Low Blood Pressure";
                    } else if (bloodpressureDia > bloodPressure.getDiastolicRangeEnd()) {
                        diastolicInt = "High Blood Pressure";
                    }

                } catch (DAOException e) {
                    e.printStackTrace();
                }
            }

            // Both labels are always set in the adult branch, and in the child branch whenever the
            // row was found.
            if(systolicInt != null && diastolicInt != null) {
                if (systolicInt.equals("Normal") && diastolicInt.equals("Normal")) {
                    return "Normal Range";
                } else if (systolicInt.equals("Normal") && !diastolicInt.equals("Normal")) {
                    return diastolicInt;
                } else if (!systolicInt.equals("Normal") && diastolicInt.equals("Normal")) {
                    return systolicInt;
                } else if (!systolicInt.equals("Normal") && !diastolicInt.equals("Normal")) {
                    return systolicInt;
                }
            }
        }

        return null;
    }

    /**
     * Ideal body weight in kilograms, taken from a height given in the unit named by heightUnit:
     * "feet" (plus the inch argument), "inches", "cms" or "m". The result is 50 for "Male" or 45.5
     * for "Female", plus 2.3 per inch above 60 inches, and never below that base. It returns null
     * at 216 months or younger, for an empty first argument or a lone ".", and for any other unit
     * or gender. Examples: a male at 170 cm gives 170 × 0.39 = 66.3 inches, so 6.3 × 2.3 + 50 =
     * "64.49". A female at 1.65 m gives 1.65 × 39.37 = 64.96 inches, so 4.96 × 2.3 + 45.5 =
     * "56.91". The birth date is parsed as yyyy-MM-dd.
     */
    public String getIdealBodyWeight(String feet, String inch, String heightUnit) {

        if(!isEmpty(feet) && !feet.equals(".")) {


            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd");

            Date date = null;
            try {
                date = parser.parse(memberDetails.getDob());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            LocalDate startDate = LocalDate.of(cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
            long months = startDate.until(todayDate, ChronoUnit.MONTHS);

            // An empty inch text counts as 0, so the parse below succeeds.
            if(isEmpty(inch)) {
                inch = "0";
            }

            // The first argument holds the height in whatever unit heightUnit names. onFocusChange
            // passes the height box text, usually right after converting it.
            Double feetValue = Double.parseDouble(feet);
            Double inchValue = Double.parseDouble(inch);

            if(months > 216) {   // Ideal Body Weight is applicable from 18 years
                if(!isEmpty(feet) && !isEmpty(inch) && heightUnit.equals("feet")) {

                    /*  To Convert feet into inches, formula is: 1 feet = 12 inches */
                    /* Ideal body weight (IBW) = 50 kgs + 2.3 kgs for each additional inch over 5 ft (152 cm) for Man*/
                    /* Ideal body weight (IBW) = 45.5 kgs + 2.3 kgs for each additional inch over 5 ft (152 cm) for Woman*/

                    double convFeetToInch = inchValue / 12;
                    // Feet and inches are merged into decimal feet, so 5 ft 9 in is 5.75 ft. The
                    // part over 5 ft times 12 gives 9 inches, and a male gets 50 + 9 × 2.3 =
                    // "70.70".
                    double finalFeet = feetValue + convFeetToInch;
                    if(finalFeet > 5) {
                        double inchOverFeet = finalFeet - 5;
                        double ibwInches = inchOverFeet * 12;
                        if(memberDetails.getGender().equals("Male")) {
                            double ibw = 50 + (ibwInches * 2.3);
                            return decimalFormat.format(ibw);
                        } else if(memberDetails.getGender().equals("Female")) {
                            double ibw = 45.5 + (ibwInches * 2.3);
                            return decimalFormat.format(ibw);
                        }
                    } else {
                        if(memberDetails.getGender().equals("Male")) {
                            // A height of 5 ft or less gets only the base value, formatted as
                            // "50.00" or "45.50".
                            return decimalFormat.format(50);
                        } else if(memberDetails.getGender().equals("Female")) {
                            return decimalFormat.format(45.5);
                        }
                    }
                } else if(!isEmpty(feet) && heightUnit.equals("feet")) {

                    if(feetValue > 5) {
                        double inchOverFeet = feetValue - 5;
                        double ibwInches = inchOverFeet * 12;
                        if(memberDetails.getGender().equals("Male")) {
                            double ibw = 50 + (ibwInches * 2.3);
                            return decimalFormat.format(ibw);
                        } else if(memberDetails.getGender().equals("Female")) {
                            double ibw = 45.5 + (ibwInches * 2.3);
                            return decimalFormat.format(ibw);
                        }
                    }else {
                        if(memberDetails.getGender().equals("Male")) {
                            return decimalFormat.format(50);
                        } else if(memberDetails.getGender().equals("Female")) {
                            return decimalFormat.format(45.5);
                        }
                    }
                } else if(!isEmpty(feet) && heightUnit.equals("inches")) {

                    // Example in inches: a female at 64 inches gets 45.5 + 4 × 2.3 = "54.70".
                    if(feetValue > 60) {
                        double ibwInches = feetValue - 60;
                        if(memberDetails.getGender().equals("Male")) {
                            double ibw = 50 + (ibwInches * 2.3);
                            return decimalFormat.format(ibw);
                        } else if(memberDetails.getGender().equals("Female")) {
                            double ibw = 45.5 + (ibwInches * 2.3);
                            return decimalFormat.format(ibw);
                        }
                    } else {

                        if(memberDetails.getGender().equals("Male")) {
                            return decimalFormat.format(50);
                        } else if(memberDetails.getGender().equals("Female")) {
                            return decimalFormat.format(45.5);
                        }
                    }
                } else if(!isEmpty(feet) && heightUnit.equals("cms")) {

                    if(feetValue * 0.39 > 60) {
                        // 0.39 inches per centimetre, so only heights over 60 inches add to the base.
                        double inchValues = feetValue * 0.39;
                        double ibwInches = inchValues - 60;
                        if(memberDetails.getGender().equals("Male")) {
                            double ibw = 50 + (ibwInches * 2.3);
                            return decimalFormat.format(ibw);
                        } else if(memberDetails.getGender().equals("Female")) {
                            double ibw = 45.5 + (ibwInches * 2.3);
                            return decimalFormat.format(ibw);
                        }
                    } else {

                        if(memberDetails.getGender().equals("Male")) {
                            return decimalFormat.format(50);
                        } else if(memberDetails.getGender().equals("Female")) {
                            return decimalFormat.format(45.5);
                        }
                    }
                } else if(!isEmpty(feet) && heightUnit.equals("m")) {

                    if(feetValue * 39.37 > 60) {
                        // 39.37 inches per metre, so only heights over 60 inches add to the base.
                        double inchValues = feetValue * 39.37;
                        double ibwInches = inchValues - 60;
                        if(memberDetails.getGender().equals("Male")) {
                            double ibw = 50 + (ibwInches * 2.3);
                            return decimalFormat.format(ibw);
                        } else if(memberDetails.getGender().equals("Female")) {
                            double ibw = 45.5 + (ibwInches * 2.3);
                            return decimalFormat.format(ibw);
                        }
                    } else {

                        if(memberDetails.getGender().equals("Male")) {
                            return decimalFormat.format(50);
                        } else if(memberDetails.getGender().equals("Female")) {
                            return decimalFormat.format(45.5);
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Turns the weight text into kilograms with two decimals and selects position 1, so the weight
     * unit listener keeps the value. Example: 150 in pounds becomes 150 × 0.4536 = 68.04, returned
     * as "68.04". With no unit or empty text the input comes back unchanged, and a lone "." comes
     * back as ".00".
     */
    private String convertWeightInKgs(String weight) {

        if(spnWeightUnit.getSelectedItemPosition() != 0 && !isEmpty(weight) ) {

            if(weight.equals(".")) {
                weight = String.valueOf(0);
            }
            double value = Double.valueOf(weight);

            if(spnWeightUnit.getSelectedItem().toString().equals(weightKgs))
            {
                weightInKgs = value;
            }else if(spnWeightUnit.getSelectedItem().toString().equals(weightLbs))
            {
                weightInKgs = value * weightLbsToKgFactor;
            }

            // Position 1 marks the text as kilograms, and the weight unit listener leaves it alone
            // for that position.
            spnWeightUnit.setSelection(1, true);

            weight = String.valueOf(decimalFormat.format(weightInKgs));
        }

        return weight;
    }

    /**
     * Order matters: both conversions update the shared weightInKgs and heightInMeters fields that
     * calCBMI then divides. Callers first check that both units and values, and in feet mode the
     * inch box, are filled.
     */
    public void calCNPopulateBMI() {
        calCWeightInKg();
        calCHeightInMeter();
        calCBMI();
    }

    /**
     * Reads the weight box in its selected unit. A unit other than kgs or lbs, or an empty box,
     * leaves weightInKgs at its previous value.
     */
    public void calCWeightInKg() {
        double valueOfWeight = 0;
        if(spnWeightUnit.getSelectedItemPosition() != 0 && !isEmpty(txtWeight.getText().toString()) ) {

            String weight = txtWeight.getText().toString();

            if(weight.equals(".")) {
                weight = String.valueOf(0);
            }
            double value = Double.valueOf(weight);
            if(spnWeightUnit.getSelectedItem().toString().equals(weightKgs))
                weightInKgs = value;
            else if(spnWeightUnit.getSelectedItem().toString().equals(weightLbs)) {
                valueOfWeight = value * weightLbsToKgFactor;
                weightInKgs =  valueOfWeight;
            }

        }
    }

    public void calCHeightInMeter() {
        // Needs a chosen unit and a non-empty height; otherwise heightInMeters keeps its previous
        // value.
        if(spnHeightUnit.getSelectedItemPosition() != 0 && !isEmpty(txtHeight.getText().toString()) ) {

            double hInch = 0;
            double heightin = 0;
            String height = txtHeight.getText().toString();

            if(height.equals(".")) {
                height = String.valueOf(0);
            }
            double value = Double.valueOf(height);
            // In feet mode the inch box is parsed without an emptiness check, which is why every
            // caller requires it to be filled first.
            if( txtHeightInch.getVisibility() == View.VISIBLE) {
                hInch = Double.valueOf(txtHeightInch.getText().toString());
            }
            // Example: 170 cm gives 1.70 m, and 5 ft 6 in gives 66 × 0.0254 = 1.6764 m.
            if(spnHeightUnit.getSelectedItem().toString().equals(heightCms))
                heightInMeters = value * heightCmsToMeterFactor;
            else if(spnHeightUnit.getSelectedItem().toString().equals(heightMeter))
                heightInMeters =  value;
            else if(spnHeightUnit.getSelectedItem().toString().equals(heightInch))
                heightInMeters =  value * heightInchesToMeterFactor;
            else if(spnHeightUnit.getSelectedItem().toString().equals(heightFeet))
            {
                double feetToInch = value * 12;
                heightin = feetToInch + hInch;
                // here convert inches to meters
                heightInMeters =  heightin * heightInchesToMeterFactor;
            }
        }
    }

    public void calCBMI() {

        // Example: 68.04 kg over 1.6764 m squared (2.8103) gives 24.21 after the two-decimal round
        // trip through decimalFormat. The same value lands in bmiInKgMeterSq for getBMIValue.
        if(heightInMeters != 0 && weightInKgs != 0) {
            Double bmi = 0d;
            bmiInKgMeterSq = bmi = Double.valueOf(decimalFormat.format(weightInKgs / (heightInMeters * heightInMeters)));
            // A result that rounds to 0 returns early and leaves the box and label as they were.
            if(Double.isNaN(bmi) || bmi == 0) {
                return;
            }
            // The box shows the rounded value as a double, so 24.21 stays as it is but 24.20 shows
            // as 24.2.
            txtBMI.setText(String.valueOf(bmi));

            calCBMIInterpretation();

        } else {
            // Either conversion still at 0, for example before any height was read, clears BMI and
            // its label.
            txtBMI.setText(null);
            lblBMIInt.setText(null);
        }
    }

    public void calCBMIInterpretation() {

        // A null or empty result keeps the previous label text but still turns it red. Only
        // "Normal" is black, which covers both the child and the adult normal bands.
        try {
            String bmiInt = getBMIValue();
            if(!isEmpty(bmiInt)) {
                lblBMIInt.setText(bmiInt);
            }

            if(!isEmpty(bmiInt) && bmiInt.equals("Normal")) {
                lblBMIInt.setTextColor(getResources().getColor(R.color.black));
            } else {
                lblBMIInt.setTextColor(getResources().getColor(R.color.red));
            }

        } catch (DAOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Classes bmiInKgMeterSq by age in whole months. From 24 to 59 and from 60 to 216 months it
     * uses the gcStnd BMI-for-age chart row for that month, above 216 months fixed adult cut-offs,
     * and below 24 months nothing. Lookup errors are thrown to calCBMIInterpretation.
     */
    public String getBMIValue() throws DAOException {

        ChartNormalRangeData chartNormalRange = null;
        ChartCommonMasterData chartCommonMaster = null;

        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd");

        Date date = null;
        try {
            date = parser.parse(memberDetails.getDob());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        LocalDate startDate = LocalDate.of(cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
        long months = startDate.until(todayDate, ChronoUnit.MONTHS);

        if(months >=24 && months < 60) {

            if (memberDetails.getGender().equals("Male")) {

                chartCommonMaster = chartCommonMasterDAO
                        .findFirstByFields("type", "BMI for Age", "data_source", gcStnd,
                                "gender", "Boys", "range", "Birth to 18 Years");

                chartNormalRange = (ChartNormalRangeData) chartNormalDAO
                        .findFirstByFields("chart_id", String.valueOf(chartCommonMaster.getChartId()), "xvalue", String.valueOf(months));

            } else if (memberDetails.getGender().equals("Female")) {

                chartCommonMaster = chartCommonMasterDAO
                        .findFirstByFields("type", "BMI for Age", "data_source", gcStnd,
                                "gender", "Girls", "range", "Birth to 18 Years");

                chartNormalRange = (ChartNormalRangeData) chartNormalDAO
                        .findFirstByFields("chart_id", String.valueOf(chartCommonMaster.getChartId()), "xvalue", String.valueOf(months));
            }
            // WHO grades against the Y3, Y85 and Y97 columns and CDC against Y5, Y85 and Y95; no
            // other gcStnd value is handled in this age band.
            if(gcStnd.equals("WHO")) {
                if (chartNormalRange != null) {

                    if (bmiInKgMeterSq < chartNormalRange.getY3()) {
                        return "Underweight";
                    } else if (bmiInKgMeterSq >= chartNormalRange.getY3() && bmiInKgMeterSq < chartNormalRange.getY85()) {
                        return "Normal";
                    } else if (bmiInKgMeterSq >= chartNormalRange.getY85() && bmiInKgMeterSq < chartNormalRange.getY97()) {
                        return "Overweight";
                    } else if (bmiInKgMeterSq >= chartNormalRange.getY97()) {
                        return "Obese";
                    }
                }
            } else if(gcStnd.equals("CDC")) {
                if (chartNormalRange != null) {

                    if (bmiInKgMeterSq < chartNormalRange.getY5()) {
                        return "Underweight";
                    } else if (bmiInKgMeterSq >= chartNormalRange.getY5() && bmiInKgMeterSq < chartNormalRange.getY85()) {
                        return "Normal";
                    } else if (bmiInKgMeterSq >= chartNormalRange.getY85() && bmiInKgMeterSq < chartNormalRange.getY95()) {
                        return "Overweight";
                    } else if (bmiInKgMeterSq >= chartNormalRange.getY95()) {
                        return "Obese";
                    }
                }
            }

        } else if(months >=60 && months <= 216) {

            if (memberDetails.getGender().equals("Male")) {

                chartCommonMaster = chartCommonMasterDAO
                        .findFirstByFields("type", "BMI for Age", "data_source", gcStnd,
                                "gender", "Boys", "range", "Birth to 18 Years");

                chartNormalRange = (ChartNormalRangeData) chartNormalDAO
                        .findFirstByFields("chart_id", String.valueOf(chartCommonMaster.getChartId()), "xvalue", String.valueOf(months));

            } else if (memberDetails.getGender().equals("Female")) {

                chartCommonMaster = chartCommonMasterDAO
                        .findFirstByFields("type", "BMI for Age", "data_source", gcStnd,
                                "gender", "Girls", "range", "Birth to 18 Years");

                chartNormalRange = (ChartNormalRangeData) chartNormalDAO
                        .findFirstByFields("chart_id", String.valueOf(chartCommonMaster.getChartId()), "xvalue", String.valueOf(months));
            }
            if(gcStnd.equals("WHO")) {
                if (chartNormalRange != null) {

                    if (bmiInKgMeterSq < chartNormalRange.getY3()) {
                        return "Underweight";
                    } else if (bmiInKgMeterSq >= chartNormalRange.getY3() && bmiInKgMeterSq < chartNormalRange.getY85()) {
                        return "Normal";
                    } else if (bmiInKgMeterSq >= chartNormalRange.getY85() && bmiInKgMeterSq < chartNormalRange.getY97()) {
                        return "Overweight";
                    } else if (bmiInKgMeterSq >= chartNormalRange.getY97()) {
                        return "Obese";
                    }
                }
            } else if(gcStnd.equals("CDC")) {
                if (chartNormalRange != null) {

                    if (bmiInKgMeterSq < chartNormalRange.getY5()) {
                        return "Underweight";
                    } else if (bmiInKgMeterSq >= chartNormalRange.getY5() && bmiInKgMeterSq < chartNormalRange.getY85()) {
                        return "Normal";
                    } else if (bmiInKgMeterSq >= chartNormalRange.getY85() && bmiInKgMeterSq < chartNormalRange.getY95()) {
                        return "Overweight";
                    } else if (bmiInKgMeterSq >= chartNormalRange.getY95()) {
                        return "Obese";
                    }
                }
            }else if(gcStnd.equals("KHA")) {
                // The KHA row carries its own overweight and obese thresholds, with Y3 as the
                // lower limit. Example with Y3 = 13.5, overweight 21 and obese 25: a BMI of 22 is
                // "Overweight".
                if (chartNormalRange != null) {

                    if (bmiInKgMeterSq < chartNormalRange.getY3()) {
                        return "Underweight";
                    } else if (bmiInKgMeterSq >= chartNormalRange.getY3() && bmiInKgMeterSq < chartNormalRange.getOverWeight()) {
                        return "Normal";
                    } else if (bmiInKgMeterSq >= chartNormalRange.getOverWeight() && bmiInKgMeterSq < chartNormalRange.getObese()) {
                        return "Overweight";
                    } else if (bmiInKgMeterSq >= chartNormalRange.getObese()) {
                        return "Obese";
                    }
                }
            }
        }
        else if (months > 216) {

            // Adult bands: up to 18.5 is underweight, up to 23 normal, up to 30 grade I, up to 35
            // grade II, below 40 grade III, and 40 and above grade IV. Example: 24.21 gives
            // "Overweight, Grade-I Obesity".
            if(bmiInKgMeterSq <= 18.5) {
                return "Underweight";
            } else if (bmiInKgMeterSq > 18.5 && bmiInKgMeterSq <= 23) {
                return "Normal";
            } else if (bmiInKgMeterSq > 23 && bmiInKgMeterSq <= 30) {
                return "Overweight, Grade-I Obesity";
            } else if (bmiInKgMeterSq > 30 && bmiInKgMeterSq <= 35) {
                return "Obese, Grade-II Obesity";
            } else if (bmiInKgMeterSq > 35 && bmiInKgMeterSq < 40) {
                return "Moderately Obese, Grade-III Obesity";
            } else if (bmiInKgMeterSq >= 40) {
                return "Morbid Obesity, Grade-IV Obesity";
            }
        }
        return null;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // hasFocus is not read, so each case runs both when its box gains focus and when it loses
        // it.
        switch (view.getId()) {
            case R.id.txtHeight:
                // Outside feet mode the height is converted at once. In feet mode it is converted
                // only once feet and inches are both present, because the conversion parses the
                // inch box.
                if(spnHeightUnit.getSelectedItemPosition() != 4) {
                    txtHeight.setText(convertHeightInCms(txtHeight.getText().toString()));
                } else {
                    if(spnHeightUnit.getSelectedItemPosition() == 4 && !isEmpty(txtHeight.getText().toString()) &&
                            !isEmpty(txtHeightInch.getText().toString())) {
                        txtHeight.setText(convertHeightInCms(txtHeight.getText().toString()));
                    }
                }
                // Ideal body weight uses the height text after conversion and the unit now
                // selected. A null result leaves the weight label as it was.
                ibw = getIdealBodyWeight(txtHeight.getText().toString(), txtHeightInch.getText().toString(), spnHeightUnit.getSelectedItem().toString());
                if(!isEmpty(ibw)) {
                    lblWeightInt.setText(String.format(getString(R.string.lbl_ibw), ibw));
                }
                break;
            case R.id.txtHeightInch:
                if(spnHeightUnit.getSelectedItemPosition() != 4) {
                    // Leaving the inch box repeats the height conversion, so finishing the inches
                    // in feet mode produces the centimetre value.
                    txtHeight.setText(convertHeightInCms(txtHeight.getText().toString()));
                } else {
                    if(spnHeightUnit.getSelectedItemPosition() == 4 && !isEmpty(txtHeight.getText().toString()) &&
                            !isEmpty(txtHeightInch.getText().toString())) {
                        txtHeight.setText(convertHeightInCms(txtHeight.getText().toString()));
                    }
                }
                ibw = getIdealBodyWeight(txtHeight.getText().toString(), txtHeightInch.getText().toString(), spnHeightUnit.getSelectedItem().toString());
                if(!isEmpty(ibw)) {
                    lblWeightInt.setText(String.format(getString(R.string.lbl_ibw), ibw));
                }
                break;

            case R.id.txtPulseOximetry:
                // Repeats the oximetry interpretation. With an empty box the getter returns null,
                // so the label is cleared and turned red.
                String oxygenSaturationInt = getOxygenSaturationInterpretation(txtPulseOximetry.getText().toString());
                lblPulseInt.setText(oxygenSaturationInt);
                if(!isEmpty(oxygenSaturationInt) && oxygenSaturationInt.equals("Normal")) {
                    lblPulseInt.setTextColor(getResources().getColor(R.color.black));
                } else {
                    lblPulseInt.setTextColor(getResources().getColor(R.color.red));
                }

                break;

            case R.id.txtRandomBloodSugar:
                if(!isEmpty(txtRandomBloodSugar.getText().toString())) {
                    String randomBloodSugarInt = getRandomBloodSugarInterpretation(txtRandomBloodSugar.getText().toString());
                    lblDiabetesInt.setText(randomBloodSugarInt);
                    if(!isEmpty(randomBloodSugarInt) && randomBloodSugarInt.equals("Normal")) {
                        lblDiabetesInt.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        lblDiabetesInt.setTextColor(getResources().getColor(R.color.red));
                    }
                } else {
                    lblDiabetesInt.setText(null);
                }
                break;

            case R.id.txtWeight:
                // The weight text is rewritten in kilograms, with position 1 selected by the
                // converter.
                txtWeight.setText(convertWeightInKgs(txtWeight.getText().toString()));
                break;

        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows one toast and returns false. The
     * refusal boxes waive blood pressure and blood sugar. Weight and height units are not checked,
     * though feet mode requires the inch part. "Sign" passes without checks, "Investigations"
     * checks only oxygen saturation and blood sugar, and any other section returns false without a
     * toast.
     */
    public boolean isValidationSuccess() {
        if(isEmpty(section)) {
            if (isEmpty(txtTemp.getText().toString()) || txtTemp.getText().toString().equals(".")) {
                longToast("Please enter temperature");
            } else if (spnTempUnit.getSelectedItemPosition() == 0) {
                longToast("Please select temperature unit");
            } else if (isEmpty(txtHeartRate.getText().toString())) {
                longToast("Please enter heart rate");
            } else if (isEmpty(txtRespRate.getText().toString())) {
                longToast("Please enter respiratory rate");
            } else if (isEmpty(txtBPSystolic.getText().toString()) && !chkBPRefused.isChecked()) {
                longToast("Please enter blood pressure systolic ");
            } else if (isEmpty(txtBPDiastolic.getText().toString()) && !chkBPRefused.isChecked()) {
                longToast("Please enter blood pressure diastolic");
            } else if (isEmpty(txtWeight.getText().toString())) {
                longToast("Please enter weight");
            } else if (isEmpty(txtHeight.getText().toString())) {
                longToast("Please enter height");
            }else if(spnHeightUnit.getSelectedItemPosition() == 4 && isEmpty(txtHeightInch.getText().toString())) {
                longToast("Please enter height inch");
            } else if (isEmpty(txtPulseOximetry.getText().toString())) {
                longToast("Please enter oxygen saturation");
            } else if(isEmpty(txtRandomBloodSugar.getText().toString()) && !chkRandomBloodSugarRefused.isChecked()) {
                longToast("Please enter random blood sugar");
            }
            else {
                return true;
            }
        } else {
            if(section.equals("Sign")) {
                return true;
            } else if(section.equals("Investigations")) {
                if (isEmpty(txtPulseOximetry.getText().toString())) {
                    longToast("Please enter oxygen saturation");
                }else if(isEmpty(txtRandomBloodSugar.getText().toString()) && !chkRandomBloodSugarRefused.isChecked()) {
                    longToast("Please enter random blood sugar");
                } else {
                    return true;
                }
            }
        }

        return false;
    }
    /**
     * Fills the evaluation from the widgets, derives category and COVID status, and saves the
     * record. It then updates the member's status dates and follow-up, marks the household fresh,
     * and navigates. Call it only after isValidationSuccess, since numeric boxes are parsed here
     * without further checks.
     */
    public void submitDetails() {

        if(evaluation == null) {
            evaluation = new Evaluation();
        }

        evaluation.setPadamasterid(memberDetails.getPadaMasterId());
        evaluation.setHouseholddetailsid(memberDetails.getHouseholdDetailsId());
        // Uses the same key as the onCreate lookup: memId when there is no house member id,
        // housememberid otherwise.
        if( memberDetails.getHouseMemberId() == null
                || memberDetails.getHouseMemberId() == 0 ) {
            evaluation.setMemId(memberDetails.getId());
        } else {
            evaluation.setHousememberid(memberDetails.getHouseMemberId());
        }

        // fall back to the app's CHI user id when the settings hold the default -1
        Long chiUserId = getApp().getSettings().getCHIUserId();
        chiUserId = chiUserId == -1L ? getApp().getCHIUserId() : chiUserId;
        evaluation.setChiuserid(chiUserId);

        /*populate fields*/
        evaluation.setChovisitid(Long.parseLong(getCurrentDayStamp()));

        // Empty boxes skip their setter, so a reused record keeps its earlier value for that field
        // instead of being cleared.
        if( !isEmpty(txtTemp.getText().toString()) && !txtTemp.getText().toString().equals(".") ) {
            evaluation.setTemperature(Double.parseDouble(txtTemp.getText().toString()));
        }
        // Spinner values are saved only past the first entry; with the first entry the record
        // keeps whatever it held before.
        if(spnTempUnit.getSelectedItemPosition() != 0) {
            evaluation.setTemperatureUnit(spnTempUnit.getSelectedItem().toString());
        }

        // Interpretations are copied from the labels as displayed, so the stored text is whatever
        // the last watcher or restore left there. A cleared label stores an empty string.
        evaluation.setTemperatureInt(lblTempInt.getText().toString());

        if( !isEmpty(txtHeartRate.getText().toString()) ) {
            evaluation.setHeartRate(Long.parseLong(txtHeartRate.getText().toString()));
        }
        evaluation.setHeartRateInt(lblHRInt.getText().toString());

        if( !isEmpty(txtRespRate.getText().toString()) ) {
            evaluation.setRespiratoryRate(Long.parseLong(txtRespRate.getText().toString()));
        }
        evaluation.setRespiratoryRateInt(lblRespRateInt.getText().toString());


        if( !isEmpty(txtBPSystolic.getText().toString()) ) {
            evaluation.setBpSystolic(Long.parseLong(txtBPSystolic.getText().toString()));
        }

        if( !isEmpty(txtBPDiastolic.getText().toString()) ) {
            evaluation.setBpDiastolic(Long.parseLong(txtBPDiastolic.getText().toString()));
        }
        evaluation.setBpInt(lblBPInt.getText().toString());

        if(chkBPRefused.isChecked()) {
            evaluation.setBpRefused(true);
        } else {
            evaluation.setBpRefused(false);
        }

        // Weight and height are saved as their box text together with the selected unit, so the
        // stored pair matches whether or not a conversion ran.
        if( !isEmpty(txtWeight.getText().toString()) ) {
            evaluation.setWeight(Double.parseDouble(txtWeight.getText().toString()));
        }
        if(spnWeightUnit.getSelectedItemPosition() != 0) {
            evaluation.setWeightUnit(spnWeightUnit.getSelectedItem().toString());
        }
        evaluation.setWeightInt(lblWeightInt.getText().toString());

        if( !isEmpty(txtHeight.getText().toString()) ) {
            evaluation.setHeight(Double.parseDouble(txtHeight.getText().toString()));
        }

        // Inches are saved only in feet mode.
        if(spnHeightUnit.getSelectedItemPosition() == 4) {
            if(!isEmpty(txtHeightInch.getText().toString())) {
                evaluation.setHeightInches(Double.parseDouble(txtHeightInch.getText().toString()));
            }
        }
        if(spnHeightUnit.getSelectedItemPosition() != 0) {
            evaluation.setHeightUnit(spnHeightUnit.getSelectedItem().toString());
        }
        evaluation.setHeightInt(lblHeightInchInt.getText().toString());


        if( !isEmpty(txtBMI.getText().toString()) ) {
            evaluation.setBmi(Double.parseDouble(txtBMI.getText().toString()));
        }
        evaluation.setBmiInt(lblBMIInt.getText().toString());

        // Each group stores the checked button's visible text, and the Yes and No branches do the
        // same thing. With nothing checked the field keeps its old value.
        selectedId = rgUnableToFollowInstr.getCheckedRadioButtonId();
        // only when an option is selected
        if (selectedId != -1) {
            rbtnChoice = (RadioButton) view.findViewById(selectedId);
            if (selectedId == R.id.rbtnUnableToFollowInstrYes) {
                evaluation.setUnVerbInstruction(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnUnableToFollowInstrNo) {
                evaluation.setUnVerbInstruction(rbtnChoice.getText().toString());
            }
        }

        selectedId = rgConfused.getCheckedRadioButtonId();
        // only when an option is selected
        if (selectedId != -1) {
            rbtnChoice = (RadioButton) view.findViewById(selectedId);
            if (selectedId == R.id.rbtnConfusedYes) {
                evaluation.setConfuse(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnConfusedNo) {
                evaluation.setConfuse(rbtnChoice.getText().toString());
            }
        }

        selectedId = rgUnresponsive.getCheckedRadioButtonId();
        // only when an option is selected
        if (selectedId != -1) {
            rbtnChoice = (RadioButton) view.findViewById(selectedId);
            if (selectedId == R.id.rbtnUnresponsiveYes) {
                evaluation.setUnreposive(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnUnresponsiveNo) {
                evaluation.setUnreposive(rbtnChoice.getText().toString());
            }
        }

        if(spnSignOfDehydration.getSelectedItemPosition() != 0) {
            evaluation.setDehydration(spnSignOfDehydration.getSelectedItem().toString());
        }

        selectedId = rgSkinRash.getCheckedRadioButtonId();
        // only when an option is selected
        if (selectedId != -1) {
            rbtnChoice = (RadioButton) view.findViewById(selectedId);
            if (selectedId == R.id.rbtnSkinRashYes) {
                evaluation.setSkinRash(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnSkinRashNo) {
                evaluation.setSkinRash(rbtnChoice.getText().toString());
            }
        }

        selectedId = rgErythroderma.getCheckedRadioButtonId();
        // only when an option is selected
        if (selectedId != -1) {
            rbtnChoice = (RadioButton) view.findViewById(selectedId);
            if (selectedId == R.id.rbtnErythrodermaYes) {
                evaluation.setErythroderma(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnErythrodermaNo) {
                evaluation.setErythroderma(rbtnChoice.getText().toString());
            }
        }

        // o2Saturation drives the category below. A decimal or non-numeric entry makes
        // Long.parseLong throw.
        if( !isEmpty(txtPulseOximetry.getText().toString()) ) {
            o2Saturation = Long.parseLong(txtPulseOximetry.getText().toString());
            evaluation.setPulse(Long.parseLong(txtPulseOximetry.getText().toString()));
        }
        evaluation.setPulseInt(lblPulseInt.getText().toString());

        if( !isEmpty(txtHaemoglobin.getText().toString()) ) {
            evaluation.setHb(Double.parseDouble(txtHaemoglobin.getText().toString()));
        }

        if( !isEmpty(txtWBC.getText().toString()) ) {
            evaluation.setWbc(Long.parseLong(txtWBC.getText().toString()));
        }

        // The blood sugar interpretation is stored only together with a value, so a refusal
        // without a reading leaves it unset.
        if( !isEmpty(txtRandomBloodSugar.getText().toString()) ) {
            evaluation.setBloodSugar(Long.parseLong(txtRandomBloodSugar.getText().toString()));
            evaluation.setBloodSugarInt(lblDiabetesInt.getText().toString());
        }

        if(chkRandomBloodSugarRefused.isChecked()) {
            evaluation.setBloodSugarRefused(true);
        } else {
            evaluation.setBloodSugarRefused(false);
        }

        if( !isEmpty(txtLDH.getText().toString()) ) {
            evaluation.setLdh(Long.parseLong(txtLDH.getText().toString()));
        }

        if( !isEmpty(txtSerCreatinine.getText().toString()) ) {
            evaluation.setSerCreatinine(Double.parseDouble(txtSerCreatinine.getText().toString()));
        }

        if( !isEmpty(txtCRP.getText().toString()) ) {
            evaluation.setCrp(Double.parseDouble(txtCRP.getText().toString()));
        }

        if( !isEmpty(txtFerritin.getText().toString()) ) {
            evaluation.setFerritin(Double.parseDouble(txtFerritin.getText().toString()));
        }

        if( !isEmpty(txtDDimer.getText().toString()) ) {
            evaluation.setDimer(Long.parseLong(txtDDimer.getText().toString()));
        }

        if(spnRapidAntigen.getSelectedItemPosition() != 0) {
            evaluation.setRapidAntigen(spnRapidAntigen.getSelectedItem().toString());
        }
        if(spnRTPCR.getSelectedItemPosition() != 0) {
            evaluation.setRtpcr(spnRTPCR.getSelectedItem().toString());
        }

        if( !isEmpty(txtCTTime.getText().toString()) ) {
            evaluation.setCtTime(Long.parseLong(txtCTTime.getText().toString()));
        }

        // formatter reads the dd-MM-yyyy text written by onDateSet, and formatterDBSave gives the
        // yyyy-MM-dd form used for every stored date.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        DateTimeFormatter formatterDBSave = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        LocalDate today = LocalDate.now();
        LocalDate tomorrow = today.plusDays(1);
        String followUpDate = null;

        /*populate Category and calculate follow up date based on SpO2 and symptoms*/
        if(o2Saturation != null && o2Saturation < 90) {
            // Checks run from most to least severe: SpO2 below 90 gives 4, below 94 gives 3, then
            // symptoms give 2, and otherwise 1. Categories 2 to 4 are positive with follow-up
            // tomorrow. Example: SpO2 92 without symptoms gives 3, positive; SpO2 97 without
            // symptoms gives 1, negative with no follow-up date yet.
            category = 4;

            covidStatus = getString(R.string.lbl_positive);
            followUpDate = tomorrow.format(formatterDBSave);

        } else if(o2Saturation != null && o2Saturation < 94) {
            category = 3;

            covidStatus = getString(R.string.lbl_positive);
            followUpDate = tomorrow.format(formatterDBSave);

        } else if (hasCovidSymptoms) {
            category = 2;

            covidStatus = getString(R.string.lbl_positive);
            followUpDate = tomorrow.format(formatterDBSave);

        } else {
            category = 1;

            covidStatus = getString(R.string.lbl_negative);

        }

        // The symptom answer follows hasCovidSymptoms alone, whatever the category.
        if(hasCovidSymptoms) {
            covidSymp = getString(R.string.btn_lbl_yes);
        } else {
            covidSymp = getString(R.string.btn_lbl_no);
        }

        evaluation.setCategory(category);
        evaluation.setCovidSymptom(covidSymp);
        evaluation.setCovidStatus(covidStatus);

        // only when an option is selected
        if (rgContCovidPatient.getCheckedRadioButtonId() != -1) {
            // Contact details are saved only when a contact answer is chosen. The date, place and
            // name are read even when the details block is hidden.
            selectedId = rgContCovidPatient.getCheckedRadioButtonId();
            rbtnChoice = (RadioButton) view.findViewById(selectedId);
            evaluation.setContCovidPatient(rbtnChoice.getText().toString());
            if( !isEmpty(txtContCovidPatientDate.getText().toString()) ) {
                // LocalDate.parse throws on text outside dd-MM-yyyy; the text comes from
                // onDateSet, which writes that pattern.
                LocalDate contactDate = LocalDate.parse(txtContCovidPatientDate.getText().toString(), formatter);
                if(contactDate != null) {
                    evaluation.setContactOn(contactDate.format(formatterDBSave));
                }

            }
            if(spnContAt.getSelectedItemPosition() != 0) {
                evaluation.setContactPlace(spnContAt.getSelectedItem().toString());
            }

            if( !isEmpty(txtContLocation.getText().toString()) ) {
                evaluation.setContactPlaceName(txtContLocation.getText().toString());
            }

            // only when an option is selected
            if (rgPatientDiedDueToCovid.getCheckedRadioButtonId() != -1) {
                selectedId = rgPatientDiedDueToCovid.getCheckedRadioButtonId();
                rbtnChoice = (RadioButton) view.findViewById(selectedId);
                evaluation.setContCovidPatientDied(rbtnChoice.getText().toString());
            }
        }

        // The examination time uses this class's override of getCurrentDateTime, while the
        // member's modified date below calls the superclass version.
        evaluation.setDateofexamination(getCurrentDateTime());

        evaluation.setFresh(true);

        // A saved id other than -1 goes into args for the next fragment. A DAO failure shows a
        // toast and returns before the member is touched or any navigation happens.
        long evaluationId = -1;
        try {
            evaluationId = evaluationDAO.createOrUpdate(evaluation);

            if( evaluationId != -1) {
                args.putLong("evaluation_id", evaluationId);
            }
        } catch (DAOException e) {
            e.printStackTrace();
            longToast("Unable to save evaluation");
            return;
        }

        if(memberDetails != null) {
            // The first positive result sets the positive date to today, sets the Sf36 date 28
            // days later and sets both filled flags to 2. Later positives keep the existing dates.
            if(covidStatus.equals(getString(R.string.lbl_positive))) {
                if(isEmpty(memberDetails.getCovidPositiveDate())) {
                    memberDetails.setCovidPositiveDate(today.format(formatterDBSave));
                    memberDetails.setSf36Date(today.plusDays(28).format(formatterDBSave));
                    memberDetails.setSf36Filled(2);
                    memberDetails.setPascFilled(2);
                }
            } else if(covidStatus.equals(getString(R.string.lbl_negative))) {
                // A negative date is recorded only once, and only after a positive one. The
                // follow-up date then becomes the stored Sf36 date, or stays null without one.
                if(isEmpty(memberDetails.getCovidNegativeDate()) && !isEmpty(memberDetails.getCovidPositiveDate())) {
                    memberDetails.setCovidNegativeDate(today.format(formatterDBSave));
                }

                if(!isEmpty(memberDetails.getSf36Date())) {
                    // Parsing and reformatting with the same pattern makes a stored Sf36 text
                    // outside yyyy-MM-dd throw here.
                    LocalDate sf36Date = LocalDate.parse(memberDetails.getSf36Date(), formatterDBSave);
                    followUpDate = sf36Date.format(formatterDBSave);
                }
            }

            // Status, follow-up, modified date and the fresh flag are written on every save, and
            // an update failure is only printed.
            memberDetails.setCovidStatus(covidStatus);
            memberDetails.setFollowUpDate(followUpDate);
            memberDetails.setModifiedDate(super.getCurrentDateTime());
            memberDetails.setFresh(true);
            try {
                memberDetailsDAO.update(memberDetails);
            } catch (DAOException e) {
                e.printStackTrace();
            }

            // The member was just marked fresh, so its household is looked up by household id and
            // marked fresh too.
            if(memberDetails.isFresh()) {
                try {
                    HouseholdDetails houseHold = householdDetailsDAO.findFirstByField("householddetailsid",
                            memberDetails.getHouseholdDetailsId());
                    if(houseHold != null) {
                        houseHold.setFresh(true);
                        householdDetailsDAO.update(houseHold);
                    }
                } catch (DAOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The full form continues to InterventionFrag, while a single-section form returns to the
        // previous screen.
        if(isEmpty(section)) {
            gotoIntervention();
        } else {
            // popBackStackImmediate returns to whatever fragment was below this one on the back
            // stack.
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        }

    }

    /**
     * Local time as yyyy-MM-dd HH:mm:ss in the device's default time zone, used here for the
     * examination time.
     */
    @Override
    protected String getCurrentDateTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(System.currentTimeMillis());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // Submit validates first; submitDetails then saves and navigates away on its own.
                if(isValidationSuccess()) {
                    submitDetails();
                }
                break;
            case R.id.txtBMI:
                // Uses the same preconditions as the weight watcher before recomputing BMI,
                // including a filled inch box in feet mode.
                if( spnWeightUnit.getSelectedItemPosition() != 0 &&  !isEmpty(txtWeight.getText().toString())
                            && spnHeightUnit.getSelectedItemPosition() != 0 && !isEmpty(txtHeight.getText().toString())) {
                        if( txtHeightInch.getVisibility() == View.GONE ) {
                            calCNPopulateBMI();
                        } else if( txtHeightInch.getVisibility() == View.VISIBLE ) {
                            if(!isEmpty(txtHeightInch.getText().toString())) {
                                calCNPopulateBMI();
                            }
                        }
                    }
                break;
            case R.id.txtContCovidPatientDate:
                showDatePickerDialog();
                break;
        }
    }

    /**
     * Opens on today's date. Calendar months and DatePickerDialog months are both zero-based, so
     * the value passes through unchanged. The result arrives in onDateSet.
     */
    private void showDatePickerDialog() {
        final Calendar cal = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this,
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Reuses an InterventionFrag already registered under the tag, or else makes one. It hands
     * over the shared args, including evaluation_id when a save succeeded, and replaces the
     * content frame. No addToBackStack call is made, so this transaction does not keep this
     * fragment on the back stack.
     */
    public void gotoIntervention() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        InterventionFrag frag = (InterventionFrag) fragmentManager.findFragmentByTag(INTERVENTION_FRAG);
        if(frag == null) {
            frag = new InterventionFrag();
        }
        frag.setArguments(args);

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, frag, INTERVENTION_FRAG);
        fragmentTransaction.commit();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Only the contact group uses this listener. Yes shows the details block, while No and the
        // DonotKnow button hide it.
        switch (id) {
            case R.id.rbtnContCovidPatientNo:
                llContWithCovidPatientDetails.setVisibility(View.GONE);
                break;
            case R.id.rbtnContCovidPatientYes:
                llContWithCovidPatientDetails.setVisibility(View.VISIBLE);
                break;
            case R.id.rbtnContCovidPatientDonotKnow:
                llContWithCovidPatientDetails.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Rejected dates leave the text unchanged. Day and month are padded to two digits after
        // adding one to the zero-based month, so day 5 with month index 2 becomes "05-03-"
        // followed by the year.
        if(isEventDateSelectedValid(year, month, dayOfMonth)) {
            DecimalFormat decimalFormat = new DecimalFormat("00");
            String day = decimalFormat.format(dayOfMonth);
            String monthStr = decimalFormat.format((month + 1));
            String date = day + "-" + monthStr + "-" + year;
            txtContCovidPatientDate.setText(date);

            // Clears any error shown on the box once a valid date is written.
            txtContCovidPatientDate.setError(null);
        }
    }

    /**
     * Rejects dates after today with a toast and returns false, while today and earlier pass. Both
     * months are zero-based, so they compare directly. Example: with today at month index 5, day
     * 10, choosing day 11 of the same month fails, while any day of month index 4 passes.
     */
    public boolean isEventDateSelectedValid(int year, int month, int day) {

        boolean isValid = true;
        String errorMsg = getString(R.string.date_invalid_err_msg);

        Calendar calendar = Calendar.getInstance();
        int presentYear = calendar.get(Calendar.YEAR);
        int month1 = calendar.get(Calendar.MONTH);
        int day1 = calendar.get(Calendar.DAY_OF_MONTH);

        // if selected year is greater than present year
        if(year > presentYear) {
            // Each rejection shows the same date_invalid_err_msg toast.
            longToast(errorMsg);
            isValid = false;
        }
        // if selected year is current year but month is greater than the current month
        else if(month > month1 && year == presentYear){
            longToast(errorMsg);
            isValid = false;
        }
        // if selected date is later than the current date it is considered as invalid
        else if(day > day1 && year == presentYear && month == month1) {
            longToast(errorMsg);
            isValid = false;
        }
        else {
            isValid = true;
        }

        return isValid;
    }
}
