/*
 * Collects a household member's past illness history on one screen: ten chronic-condition
 * questions, a previous COVID episode, contact with a COVID patient, access-to-care contacts and
 * vaccination status. onCreate reads the member ids from the arguments, opens one writable
 * database shared by every DAO and loads the member and pada records; initViews binds the widgets
 * and prefills the ASHA and ANM fields. Radio, checkbox and click listeners show or hide dependent
 * sections, and the date fields share a single picker routed by probType. On submit,
 * isValidationSuccess gates submitDetails, which writes up to five new records, updates the member
 * and household rows, and then hands the same argument bundle to CovidSymptomsFrag.
 */
package org.norsavex.iifchimeddocket.ui.frag.covid;

import android.app.DatePickerDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.AccessToHealthCareDAO;
import org.norsavex.iifchimeddocket.dao.ChronicConditionsDAO;
import org.norsavex.iifchimeddocket.dao.CurrentHealthProblemDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.dao.PadaDetailsDAO;
import org.norsavex.iifchimeddocket.dao.PastCovidHistoryDAO;
import org.norsavex.iifchimeddocket.dao.VaccinationDAO;
import org.norsavex.iifchimeddocket.listener.MultiSpinnerListener;
import org.norsavex.iifchimeddocket.pojo.AccessToHealthCare;
import org.norsavex.iifchimeddocket.pojo.ChronicConditions;
import org.norsavex.iifchimeddocket.pojo.CurrentHealthProblem;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.pojo.PadaDetails;
import org.norsavex.iifchimeddocket.pojo.PastCovidHistory;
import org.norsavex.iifchimeddocket.pojo.Vaccination;
import org.norsavex.iifchimeddocket.ui.frag.BaseFrag;
import org.norsavex.iifchimeddocket.utils.StringUtils;
import org.norsavex.iifchimeddocket.view.MultiSpinner;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * The fragment is its own listener for three kinds of events. Field clicks go to onClick, radio
 * selections in any of the bound groups go to onCheckedChanged, and the shared date picker result
 * goes to onDateSet, so these switches must stay in step with the ids used in initViews.
 */
public class PastIllnessHistoryFrag extends BaseFrag implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, DatePickerDialog.OnDateSetListener{

    private LinearLayout llHyp, llDiab, llHeartProblem, llLungProb, llKidneyProb, llLiverProb, llOtherProb, llHIV, llTb, llOtherCondi, llHadCovid, llSymptoms, llTests, llHospitalized, llHomeQuarantined, llContWithCovidPatient, llContWithCovidPatientDetails, llVaccineTaken, llDose1, llDose2, llGetVaccinated, llVaccineUnwillingReason, llAlreadyRegOnCowin, llRegOnCowinNow, llRegOnCowin;
    private TextInputLayout tilRxHyp, tilRxDiab, tilRxHeartProb, tilRxLungProb, tilRxKidneyProb, tilRxLiverProb, tilRxOtherProb, tilRxHIV, tilRxTb, tilRxOtherCondi;
    private RadioButton rbtnChoice;
    private RadioGroup rgHypertension, rgDiabetes, rgHeartProb, rgLungProb, rgKidneyProb, rgLiverProb, rgOtherProb, rgHIV, rgTb, rgOtherCondi, rgCovidDiagnosisBy, rgTreatmentOpt, rgPatientDiedDueToCovid, rgContCovidPatient, rgVaccinated, rgGetVaccinated, rgRegOnCowin, rgRegOnCowinNow;
    private EditText txtDOHyp, txtDODiab, txtDOHeartProb, txtDOLungProb, txtDOKidneyProb, txtDOLiverProb, txtDOOtherProb, txtDOHIV, txtDOTb, txtDOOtherCondi, txtDOPositiveReport, txtDONegativeReport, txtDOAdmission, txtDODischarge, txtDOStartQuarantined, txtDOEndQuarantined, txtDoctorName, txtDoctorContNo, txtNurseName, txtNurseContNo, txtANMName, txtANMContNo, txtASHAName, txtASHAContNo, txtHospitalName, txtHospitalContNo, txtCovidCentreName, txtCovidCentreContNo, txtContCovidPatientDate, txtVaccineUnwillingReason, txtRegOnMobNo, txtContLocation, txtDODose1, txtDODose2;
    private EditText txtOtherProblem, txtOtherCondition, txtRxHyp, txtRxDiab, txtRxHeartProb, txtRxLungProb, txtRxKidneyProb, txtRxLiverProb, txtRxOtherProb, txtRxHIV, txtRxTb, txtRxOtherCondi;
    private CheckBox chkHadCovid, chkRTPCR, chkAntigen, chkInICU, chkOxygenNeeded, chkDose1, chkDose2, chkHypTreat, chkDiabTreat, chkHeartProbTreat, chkLungProbTreat, chkKidneyProbTreat, chkLiverProbTreat, chkOtherProblemTreat, chkHIVTreat, chkTbTreat,chkOtherCondiTreat;
    private MultiSpinner mSpnComorbidity, mSpnSymptoms, mSpnMedications;
    /**
     * Says which date field the open picker should fill, from 1 to 19 as set in onClick. It is
     * read back in onDateSet, so one picker can serve every date field as long as only one dialog
     * is open at a time.
     */
    private int probType;
    private Spinner spnContAt, spnRelationship, spnDose1Vaccine, spnDose2Vaccine;
    private TextView lblTestedPositiveOn, lblTestedNegativeOn;
    private Button btnSubmit;
    private ImageView imgNext;
    /**
     * Holds the date picked for the positive report (probType 11), and stays null until that field
     * is set. Pickers for the later episode dates (probTypes 12 to 17) open on this date so they
     * start near the episode; while it is null they open on today.
     */
    private Calendar c;

    private String[] comorbidityArr, covidSymptomsArr, medicationArr, contPlaceArr, relationshipArr, vaccineArr;
    /**
     * Option label to selected flag for each multi-select spinner, every entry false at start.
     * LinkedHashMap keeps the order of the resource arrays, so the spinner lists options in
     * resource order; a label repeated in an array would collapse into one key.
     */
    private LinkedHashMap<String, Boolean> comorbidityOpt, symptomsOpt, medicationOpt;
    private ArrayAdapter<String> relationshipAdapter, contPlaceAdapter, dose1VaccineAdapter, dose2VaccineAdapter;
    /**
     * Relationship labels for the registration spinner: the resource array plus one extra label
     * appended in onCreate.
     */
    private List<String> relationshipList;

    /**
     * Member and household ids from the arguments; getLong returns -1 when a key is absent, and
     * only id is used in this class.
     */
    private Long id, householdDetailsId;
    /**
     * The argument bundle received by this fragment. submitDetails adds curr_health_prob_id to it,
     * and gotoCovidSymptoms passes this same bundle to the next fragment.
     */
    private Bundle args;
    private Boolean hof;

    /**
     * Single writable connection opened in onCreate and passed to every DAO below; onDestroy
     * closes it, so no DAO here can be used after that.
     */
    private SQLiteDatabase db;
    private AccessToHealthCareDAO accessToHealthCareDAO;
    private ChronicConditionsDAO chronicConditionsDAO;
    private CurrentHealthProblemDAO problemDAO;
    private MemberDetailsDAO memberDetailsDAO;
    private HouseholdDetailsDAO householdDetailsDAO;
    private PadaDetailsDAO padaDetailsDAO;
    /**
     * The member being examined, loaded in onCreate. submitDetails changes its follow-up dates and
     * flags, then writes it back through memberDetailsDAO.
     */
    private MemberDetails memberDetails;
    private PastCovidHistoryDAO pastCovidHistoryDAO;
    private VaccinationDAO vaccinationDAO;

    /**
     * Scratch holder for the checked radio id. It is reused across every question in
     * submitDetails, so each read must follow the getCheckedRadioButtonId call for that group.
     */
    private int selectedId;

    /**
     * Pada record for the member, looked up in onCreate. It only feeds the ASHA and ANM prefill in
     * populateItems.
     */
    private PadaDetails padaDetails;

    /**
     * Fragment tag used both to look up an existing CovidSymptomsFrag and to register the
     * replacement, so the two uses stay matched.
     */
    private static final String COVID_SYMPTOMS_FRAG = "CovidSymptomsFrag";

    /**
     * Root view kept from onCreateView so submitDetails can turn checked radio ids back into
     * buttons and read their labels.
     */
    private View view;


    /**
     * Sets up everything that does not need the view: ids from the arguments, option lists, the
     * database and DAOs, the member and pada records, and the spinner adapters. It runs before
     * onCreateView, so initViews can rely on these being ready.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        args = getArguments();
        if (args != null) {
            // -1 stands for an absent id; the member lookup below runs only when a real id was
            // passed.
            id = args.getLong("_id", -1);
            householdDetailsId = args.getLong("household_details_id", -1);
            hof = args.getBoolean("hof",false);
        }

        // Option labels come from string-array resources. The first entry of the place,
        // relationship and vaccine arrays acts as a "no choice" slot, because submitDetails skips
        // spinner position 0.
        comorbidityArr = getResources().getStringArray(R.array.comorbidity_opt);
        covidSymptomsArr = getResources().getStringArray(R.array.covid_symptoms);
        medicationArr = getResources().getStringArray(R.array.medicines_opt);
        contPlaceArr = getResources().getStringArray(R.array.cont_place);
        relationshipArr = getResources().getStringArray(R.array.relationship);
        vaccineArr = getResources().getStringArray(R.array.vaccine_opt);


        /*Relationship options plus the CHO entry for the spinner*/
        relationshipList = new ArrayList<>();
        // The array is copied into a growable list so one more label can be added after the
        // resource entries.
        for(String item : relationshipArr)
            relationshipList.add(item);
        // The appended label becomes the last relationship option; its position depends on the
        // length of the relationship array.
        relationshipList.add(getString(R.string.lbl_cho));

        // Each comorbidity label starts unselected. MultiSpinner receives this map in initViews,
        // and submitDetails reads the chosen labels back through getSelectedItems.
        comorbidityOpt = new LinkedHashMap<>();
        for (String str : comorbidityArr) {
            comorbidityOpt.put(str, false);
        }

        symptomsOpt = new LinkedHashMap<>();
        for (String str : covidSymptomsArr) {
            symptomsOpt.put(str, false);
        }

        medicationOpt = new LinkedHashMap<>();
        for (String str : medicationArr) {
            medicationOpt.put(str, false);
        }

        // One helper call opens the connection, and every DAO below receives the same db handle so
        // that all reads and writes go through it.
        db = new DatabaseHelper(getActivity()).getWritableDatabase();
        memberDetailsDAO = new MemberDetailsDAO(getActivity(), db);
        householdDetailsDAO = new HouseholdDetailsDAO(getActivity(), db);
        padaDetailsDAO = new PadaDetailsDAO(getActivity(), db);
        problemDAO = new CurrentHealthProblemDAO(getActivity(), db);
        chronicConditionsDAO = new ChronicConditionsDAO(getActivity(), db);
        accessToHealthCareDAO = new AccessToHealthCareDAO(getActivity(), db);
        pastCovidHistoryDAO = new PastCovidHistoryDAO(getActivity(), db);
        vaccinationDAO = new VaccinationDAO(getActivity(), db);


        // The member is loaded only for a real id. A DAOException is printed and leaves
        // memberDetails null, and populateItems then has no pada record to prefill from.
        if (id != -1) {
            try {
                memberDetails = memberDetailsDAO.findByPrimaryKey(id);
                if (memberDetails != null) {
                    // The pada record is matched on the member's padamasterid, and only the first
                    // matching row is used.
                    padaDetails = padaDetailsDAO.findFirstByField("padamasterid", memberDetails.getPadaMasterId());
                }
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        // Each adapter renders entries through the spinner_item layout's itemText view. The two
        // dose spinners get separate adapters over the same vaccine array, so each keeps its own
        // selection.
        relationshipAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, relationshipList);
        contPlaceAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, contPlaceArr);
        dose1VaccineAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, vaccineArr);
        dose2VaccineAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, vaccineArr);
    }

    /**
     * Closes the shared connection that onCreate opened, but only if it is still open, before the
     * framework tears the fragment down.
     */
    @Override
    public void onDestroy() {
        if (db != null && db.isOpen())
            db.close();
        super.onDestroy();
    }

    /**
     * Inflates the layout and keeps the root in the view field before wiring it, because
     * submitDetails later looks radio buttons up through that field.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_past_illness_history, container, false);

        initViews(view, savedInstanceState);
        return view;
    }

    /**
     * Binds every widget, attaches listeners and then prefills fields. The cast assumes the host
     * is an AppCompatActivity with a support action bar, which is needed for the title call.
     */
    public void initViews(View view, final Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_history);

        // Every yes/no group reports to this fragment's onCheckedChanged, which switches on the
        // checked button id to toggle the matching detail layout.
        rgHypertension = (RadioGroup) view.findViewById(R.id.rgHypertension);
        rgHypertension.setOnCheckedChangeListener(this);

        rgDiabetes = (RadioGroup) view.findViewById(R.id.rgDiabetes);
        rgDiabetes.setOnCheckedChangeListener(this);

        rgHeartProb = (RadioGroup) view.findViewById(R.id.rgHeartProb);
        rgHeartProb.setOnCheckedChangeListener(this);

        rgLungProb = (RadioGroup) view.findViewById(R.id.rgLungProb);
        rgLungProb.setOnCheckedChangeListener(this);

        rgKidneyProb = (RadioGroup) view.findViewById(R.id.rgKidneyProb);
        rgKidneyProb.setOnCheckedChangeListener(this);

        rgLiverProb = (RadioGroup) view.findViewById(R.id.rgLiverProb);
        rgLiverProb.setOnCheckedChangeListener(this);

        rgOtherProb = (RadioGroup) view.findViewById(R.id.rgOtherProb);
        rgOtherProb.setOnCheckedChangeListener(this);

        rgHIV = (RadioGroup) view.findViewById(R.id.rgHIV);
        rgHIV.setOnCheckedChangeListener(this);

        rgTb = (RadioGroup) view.findViewById(R.id.rgTb);
        rgTb.setOnCheckedChangeListener(this);

        rgOtherCondi = (RadioGroup) view.findViewById(R.id.rgOtherCondi);
        rgOtherCondi.setOnCheckedChangeListener(this);

        //Layouts
        llHyp = (LinearLayout) view.findViewById(R.id.llHyp);
        llDiab = (LinearLayout) view.findViewById(R.id.llDiab);
        llHeartProblem = (LinearLayout) view.findViewById(R.id.llHeartProblem);
        llLungProb = (LinearLayout) view.findViewById(R.id.llLungProb);
        llKidneyProb = (LinearLayout) view.findViewById(R.id.llKidneyProb);
        llLiverProb = (LinearLayout) view.findViewById(R.id.llLiverProb);
        llOtherProb = (LinearLayout) view.findViewById(R.id.llOtherProb);
        llHIV = (LinearLayout) view.findViewById(R.id.llHIV);
        llTb = (LinearLayout) view.findViewById(R.id.llTb);
        llOtherCondi = (LinearLayout) view.findViewById(R.id.llOtherCondi);

        //Edit text
        txtDOHyp = (EditText) view.findViewById(R.id.txtDOHyp);
        txtDOHyp.setOnClickListener(this);

        txtDODiab = (EditText) view.findViewById(R.id.txtDODiab);
        txtDODiab.setOnClickListener(this);

        txtDOHeartProb = (EditText) view.findViewById(R.id.txtDOHeartProb);
        txtDOHeartProb.setOnClickListener(this);

        txtDOLungProb = (EditText) view.findViewById(R.id.txtDOLungProb);
        txtDOLungProb.setOnClickListener(this);

        txtDOKidneyProb = (EditText) view.findViewById(R.id.txtDOKidneyProb);
        txtDOKidneyProb.setOnClickListener(this);

        txtDOLiverProb = (EditText) view.findViewById(R.id.txtDOLiverProb);
        txtDOLiverProb.setOnClickListener(this);

        // The free-text description for "other problem" has no click listener; it is typed
        // directly and saved as entered.
        txtOtherProblem = (EditText) view.findViewById(R.id.txtOtherProblem);
        txtDOOtherProb = (EditText) view.findViewById(R.id.txtDOOtherProb);
        txtDOOtherProb.setOnClickListener(this);

        txtDOHIV = (EditText) view.findViewById(R.id.txtDOHIV);
        txtDOHIV.setOnClickListener(this);

        txtDOTb = (EditText) view.findViewById(R.id.txtDOTb);
        txtDOTb.setOnClickListener(this);

        txtDOOtherCondi = (EditText) view.findViewById(R.id.txtDOOtherCondi);
        txtDOOtherCondi.setOnClickListener(this);

        // Treatment text fields; submitDetails saves one only when its condition is answered yes,
        // its treatment box is checked and the text is not empty.
        txtRxHyp = (EditText) view.findViewById(R.id.txtRxHyp);
        txtRxDiab = (EditText) view.findViewById(R.id.txtRxDiab);
        txtRxHeartProb = (EditText) view.findViewById(R.id.txtRxHeartProb);
        txtRxLungProb = (EditText) view.findViewById(R.id.txtRxLungProb);
        txtRxKidneyProb = (EditText) view.findViewById(R.id.txtRxKidneyProb);
        txtRxLiverProb = (EditText) view.findViewById(R.id.txtRxLiverProb);
        txtRxOtherProb = (EditText) view.findViewById(R.id.txtRxOtherProb);
        txtRxHIV = (EditText) view.findViewById(R.id.txtRxHIV);
        txtRxTb = (EditText) view.findViewById(R.id.txtRxTb);
        txtRxOtherCondi = (EditText) view.findViewById(R.id.txtRxOtherCondi);

        txtOtherCondition = (EditText) view.findViewById(R.id.txtOtherCondition);
        txtDoctorName = (EditText) view.findViewById(R.id.txtDoctorName);
        txtNurseName = (EditText) view.findViewById(R.id.txtNurseName);
        txtANMName = (EditText) view.findViewById(R.id.txtANMName);
        txtASHAName = (EditText) view.findViewById(R.id.txtASHAName);
        txtHospitalName = (EditText) view.findViewById(R.id.txtHospitalName);
        txtCovidCentreName = (EditText) view.findViewById(R.id.txtCovidCentreName);
        txtDoctorContNo = (EditText) view.findViewById(R.id.txtDoctorContNo);
        txtNurseContNo = (EditText) view.findViewById(R.id.txtNurseContNo);
        txtANMContNo = (EditText) view.findViewById(R.id.txtANMContNo);
        txtASHAContNo = (EditText) view.findViewById(R.id.txtASHAContNo);
        txtHospitalContNo = (EditText) view.findViewById(R.id.txtHospitalContNo);
        txtCovidCentreContNo = (EditText) view.findViewById(R.id.txtCovidCentreContNo);



        //Treatment options
        tilRxHyp = (TextInputLayout) view.findViewById(R.id.tilRxHyp);
        tilRxDiab = (TextInputLayout) view.findViewById(R.id.tilRxDiab);
        tilRxHeartProb = (TextInputLayout) view.findViewById(R.id.tilRxHeartProb);
        tilRxLungProb = (TextInputLayout) view.findViewById(R.id.tilRxLungProb);
        tilRxKidneyProb = (TextInputLayout) view.findViewById(R.id.tilRxKidneyProb);
        tilRxLiverProb = (TextInputLayout) view.findViewById(R.id.tilRxLiverProb);
        tilRxOtherProb = (TextInputLayout) view.findViewById(R.id.tilRxOtherProb);
        tilRxHIV = (TextInputLayout) view.findViewById(R.id.tilRxHIV);
        tilRxTb = (TextInputLayout) view.findViewById(R.id.tilRxTb);
        tilRxOtherCondi = (TextInputLayout) view.findViewById(R.id.tilRxOtherCondi);

        // Checking the box reveals the treatment entry and unchecking hides it. Text typed before
        // hiding stays in the field, but submitDetails ignores it while the box is unchecked.
        chkHypTreat = (CheckBox) view.findViewById(R.id.chkHypTreat);
        chkHypTreat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b)
                    tilRxHyp.setVisibility(View.VISIBLE);
                else
                    tilRxHyp.setVisibility(View.GONE);
            }
        });

        chkDiabTreat = (CheckBox) view.findViewById(R.id.chkDiabTreat);
        chkDiabTreat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                    tilRxDiab.setVisibility(View.VISIBLE);
                else
                    tilRxDiab.setVisibility(View.GONE);
            }
        });

        chkHeartProbTreat = (CheckBox) view.findViewById(R.id.chkHeartProbTreat);
        chkHeartProbTreat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                    tilRxHeartProb.setVisibility(View.VISIBLE);
                else
                    tilRxHeartProb.setVisibility(View.GONE);
            }
        });

        chkLungProbTreat = (CheckBox) view.findViewById(R.id.chkLungProbTreat);
        chkLungProbTreat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                    tilRxLungProb.setVisibility(View.VISIBLE);
                else
                    tilRxLungProb.setVisibility(View.GONE);
            }
        });

        chkKidneyProbTreat = (CheckBox) view.findViewById(R.id.chkKidneyProbTreat);
        chkKidneyProbTreat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                    tilRxKidneyProb.setVisibility(View.VISIBLE);
                else
                    tilRxKidneyProb.setVisibility(View.GONE);
            }
        });

        chkLiverProbTreat = (CheckBox) view.findViewById(R.id.chkLiverProbTreat);
        chkLiverProbTreat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                    tilRxLiverProb.setVisibility(View.VISIBLE);
                else
                    tilRxLiverProb.setVisibility(View.GONE);
            }
        });

        chkOtherProblemTreat = (CheckBox) view.findViewById(R.id.chkOtherProblemTreat);
        chkOtherProblemTreat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                    tilRxOtherProb.setVisibility(View.VISIBLE);
                else
                    tilRxOtherProb.setVisibility(View.GONE);
            }
        });

        chkHIVTreat = (CheckBox) view.findViewById(R.id.chkHIVTreat);
        chkHIVTreat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                    tilRxHIV.setVisibility(View.VISIBLE);
                else
                    tilRxHIV.setVisibility(View.GONE);
            }
        });

        chkTbTreat = (CheckBox) view.findViewById(R.id.chkTbTreat);
        chkTbTreat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                    tilRxTb.setVisibility(View.VISIBLE);
                else
                    tilRxTb.setVisibility(View.GONE);
            }
        });

        chkOtherCondiTreat = (CheckBox) view.findViewById(R.id.chkOtherCondiTreat);
        chkOtherCondiTreat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                    tilRxOtherCondi.setVisibility(View.VISIBLE);
                else
                    tilRxOtherCondi.setVisibility(View.GONE);
            }
        });

        // The spinner receives the label-to-flag map and a listener that does nothing. The choice
        // is read only at submit, where isValidationSuccess requires at least one comorbidity.
        mSpnComorbidity = (MultiSpinner) view.findViewById(R.id.mSpnComorbidity);
        mSpnComorbidity.setItems(comorbidityOpt, comorbidityListener);

        // Shows or hides both the COVID episode section and the contact section together. The two
        // layouts are bound further down in this method; this still works because the listener
        // only runs on a later user check.
        chkHadCovid = (CheckBox) view.findViewById(R.id.chkHadCovid);
        chkHadCovid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llHadCovid.setVisibility(View.VISIBLE);
                    llContWithCovidPatient.setVisibility(View.VISIBLE);
                } else {
                    llHadCovid.setVisibility(View.GONE);
                    llContWithCovidPatient.setVisibility(View.GONE);
                }
            }
        });

        // The diagnosis choice swaps the date labels and the symptom or test panels in
        // onCheckedChanged; submitDetails branches on the same two button ids.
        rgCovidDiagnosisBy = (RadioGroup) view.findViewById(R.id.rgCovidDiagnosisBy);
        rgCovidDiagnosisBy.setOnCheckedChangeListener(this);

        mSpnSymptoms = (MultiSpinner) view.findViewById(R.id.mSpnSymptoms);
        mSpnSymptoms.setItems(symptomsOpt, symptomsListener);


        //Check boxes
        chkRTPCR = (CheckBox) view.findViewById(R.id.chkRTPCR);
        chkAntigen = (CheckBox) view.findViewById(R.id.chkAntigen);
        lblTestedPositiveOn = (TextView) view.findViewById(R.id.lblTestedPositiveOn);
        lblTestedNegativeOn = (TextView) view.findViewById(R.id.lblTestedNegativeOn);

        txtDOPositiveReport = (EditText) view.findViewById(R.id.txtDOPositiveReport);
        txtDOPositiveReport.setOnClickListener(this);

        llHadCovid = (LinearLayout) view.findViewById(R.id.llHadCovid);
        llSymptoms = (LinearLayout) view.findViewById(R.id.llSymptoms);
        llTests = (LinearLayout) view.findViewById(R.id.llTests);


        rgTreatmentOpt = (RadioGroup) view.findViewById(R.id.rgTreatmentOpt);
        rgTreatmentOpt.setOnCheckedChangeListener(this);

        rgContCovidPatient = (RadioGroup) view.findViewById(R.id.rgContCovidPatient);
        rgContCovidPatient.setOnCheckedChangeListener(this);

        // No listener here, since this answer reveals nothing; submitDetails reads it only when a
        // contact answer is given.
        rgPatientDiedDueToCovid = (RadioGroup) view.findViewById(R.id.rgPatientDiedDueToCovid);

        // The vaccination groups drive the nested visibility of the dose, willingness and
        // registration sections in onCheckedChanged.
        rgVaccinated = (RadioGroup) view.findViewById(R.id.rgVaccinated);
        rgVaccinated.setOnCheckedChangeListener(this);

        rgGetVaccinated = (RadioGroup) view.findViewById(R.id.rgGetVaccinated);
        rgGetVaccinated.setOnCheckedChangeListener(this);

        txtVaccineUnwillingReason = (EditText) view.findViewById(R.id.txtVaccineUnwillingReason);

        rgRegOnCowin = (RadioGroup) view.findViewById(R.id.rgRegOnCowin);
        rgRegOnCowin.setOnCheckedChangeListener(this);

        rgRegOnCowinNow = (RadioGroup) view.findViewById(R.id.rgRegOnCowinNow);
        rgRegOnCowinNow.setOnCheckedChangeListener(this);

        //Layouts
        llHospitalized = (LinearLayout) view.findViewById(R.id.llHospitalized);
        llHomeQuarantined = (LinearLayout) view.findViewById(R.id.llHomeQuarantined);
        llContWithCovidPatient = (LinearLayout) view.findViewById(R.id.llContWithCovidPatient);
        llContWithCovidPatientDetails = (LinearLayout) view.findViewById(R.id.llContWithCovidPatientDetails);
        llDose1 = (LinearLayout) view.findViewById(R.id.llDose1);
        llDose2 = (LinearLayout) view.findViewById(R.id.llDose2);
        llGetVaccinated = (LinearLayout) view.findViewById(R.id.llGetVaccinated);
        llVaccineUnwillingReason = (LinearLayout) view.findViewById(R.id.llVaccineUnwillingReason);
        llAlreadyRegOnCowin = (LinearLayout) view.findViewById(R.id.llAlreadyRegOnCowin);
        llRegOnCowinNow = (LinearLayout) view.findViewById(R.id.llRegOnCowinNow);
        llRegOnCowin = (LinearLayout) view.findViewById(R.id.llRegOnCowin);
        llVaccineTaken = (LinearLayout) view.findViewById(R.id.llVaccineTaken);

        // ICU and oxygen flags are saved only when the treatment choice is hospitalized.
        chkInICU = (CheckBox) view.findViewById(R.id.chkInICU);
        chkOxygenNeeded = (CheckBox) view.findViewById(R.id.chkOxygenNeeded);

        // Each dose box shows its vaccine spinner and date while checked. submitDetails saves a
        // dose's details only for a checked box.
        chkDose1 = (CheckBox) view.findViewById(R.id.chkDose1);
        chkDose1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked)
                    llDose1.setVisibility(View.VISIBLE);
                else
                    llDose1.setVisibility(View.GONE);
            }
        });

        chkDose2 = (CheckBox) view.findViewById(R.id.chkDose2);
        chkDose2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked)
                    llDose2.setVisibility(View.VISIBLE);
                else
                    llDose2.setVisibility(View.GONE);
            }
        });

        txtDOAdmission = (EditText) view.findViewById(R.id.txtDOAdmission);
        txtDOAdmission.setOnClickListener(this);

        txtDODischarge = (EditText) view.findViewById(R.id.txtDODischarge);
        txtDODischarge.setOnClickListener(this);

        txtDOStartQuarantined = (EditText) view.findViewById(R.id.txtDOStartQuarantined);
        txtDOStartQuarantined.setOnClickListener(this);

        txtDOEndQuarantined = (EditText) view.findViewById(R.id.txtDOEndQuarantined);
        txtDOEndQuarantined.setOnClickListener(this);

        mSpnMedications = (MultiSpinner) view.findViewById(R.id.mSpnMedications);
        mSpnMedications.setItems(medicationOpt, medicationListener);

        txtDONegativeReport = (EditText) view.findViewById(R.id.txtDONegativeReport);
        txtDONegativeReport.setOnClickListener(this);

        txtContCovidPatientDate = (EditText) view.findViewById(R.id.txtContCovidPatientDate);
        txtContCovidPatientDate.setOnClickListener(this);

        // Position 0 of the place, relationship and dose spinners is treated as no choice, so it
        // is never saved.
        spnContAt = (Spinner) view.findViewById(R.id.spnContAt);
        spnContAt.setAdapter(contPlaceAdapter);

        txtContLocation = (EditText) view.findViewById(R.id.txtContLocation);
        txtRegOnMobNo = (EditText) view.findViewById(R.id.txtRegOnMobNo);

        spnRelationship = (Spinner) view.findViewById(R.id.spnRelationship);
        spnRelationship.setAdapter(relationshipAdapter);

        spnDose1Vaccine = (Spinner) view.findViewById(R.id.spnDose1Vaccine);
        spnDose1Vaccine.setAdapter(dose1VaccineAdapter);

        spnDose2Vaccine = (Spinner) view.findViewById(R.id.spnDose2Vaccine);
        spnDose2Vaccine.setAdapter(dose2VaccineAdapter);

        txtDODose1 = (EditText) view.findViewById(R.id.txtDODose1);
        txtDODose1.setOnClickListener(this);

        txtDODose2 = (EditText) view.findViewById(R.id.txtDODose2);
        txtDODose2.setOnClickListener(this);

        // Submit validates first and saves only on success, while the next image goes forward
        // without saving anything.
        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);

        imgNext = (ImageView) view.findViewById(R.id.imgNext);
        imgNext.setOnClickListener(this);

        // Runs last, after the ASHA and ANM text fields have been bound, so the prefill has
        // targets.
        populateItems();
    }

    /**
     * Prefills the ASHA name and contact and the ANM name and contact from the pada record, when
     * one was loaded. Each field is written only when its source value is non-empty, so nothing is
     * blanked.
     */
    public void populateItems() {
        if (padaDetails != null) {
            // The ASHA name is built from title, first name and last name, each followed by a
            // space when present. For example, title "A" and last name "B" with no first name give
            // "A B", while a title alone gives "A " with a trailing space.
            StringBuilder ashaName = new StringBuilder();
            if (!isEmpty(padaDetails.getATitle())) {
                ashaName.append(padaDetails.getATitle());
                ashaName.append(" ");
            }
            if (!isEmpty(padaDetails.getAFname())) {
                ashaName.append(padaDetails.getAFname());
                ashaName.append(" ");
            }
            if (!isEmpty(padaDetails.getALname()))
                ashaName.append(padaDetails.getALname());
            if (!isEmpty(ashaName.toString()))
                txtASHAName.setText(ashaName.toString());
            if (!isEmpty(padaDetails.getAPhonenum()))
                txtASHAContNo.setText(padaDetails.getAPhonenum());

            if (!isEmpty(padaDetails.getAnmName()))
                txtANMName.setText(padaDetails.getAnmName());
            if (!isEmpty(padaDetails.getAnmPhonenum()))
                txtANMContNo.setText(padaDetails.getAnmPhonenum());
        }
    }

    /**
     * Routes clicks by view id. Each date field first records its probType and then opens the
     * picker, because onDateSet reads probType to pick the target.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtDOHyp: //probType 1
                probType = 1;
                showDatePickerDialog();
                break;

            case R.id.txtDODiab: //probType 2
                probType = 2;
                showDatePickerDialog();
                break;

            case R.id.txtDOHeartProb: //probType 3
                probType = 3;
                showDatePickerDialog();
                break;

            case R.id.txtDOLungProb: //probType 4
                probType = 4;
                showDatePickerDialog();
                break;

            case R.id.txtDOKidneyProb: //probType 5
                probType = 5;
                showDatePickerDialog();
                break;

            case R.id.txtDOLiverProb: //probType 6
                probType = 6;
                showDatePickerDialog();
                break;

            case R.id.txtDOOtherProb: //probType 7
                probType = 7;
                showDatePickerDialog();
                break;

            case R.id.txtDOHIV: //probType 8
                probType = 8;
                showDatePickerDialog();
                break;

            case R.id.txtDOTb: //probType 9
                probType = 9;
                showDatePickerDialog();
                break;

            case R.id.txtDOOtherCondi: //probType 10
                probType = 10;
                showDatePickerDialog();
                break;

            // The episode dates from here to probType 17 open on the stored positive-report date
            // in c when there is one; the other date fields open on today.
            case R.id.txtDOPositiveReport: //probType 11
                probType = 11;
                showDatePickerDialog(c);
                break;

            case R.id.txtDOAdmission: //probType 12
                probType = 12;
                showDatePickerDialog(c);
                break;

            case R.id.txtDODischarge: //probType 13
                probType = 13;
                showDatePickerDialog(c);
                break;

            case R.id.txtDOStartQuarantined: //probType 14
                probType = 14;
                showDatePickerDialog(c);
                break;

            case R.id.txtDOEndQuarantined: //probType 15
                probType = 15;
                showDatePickerDialog(c);
                break;

            case R.id.txtDONegativeReport: //probType 16
                probType = 16;
                showDatePickerDialog(c);
                break;

            case R.id.txtContCovidPatientDate: //probType 17
                probType = 17;
                showDatePickerDialog(c);
                break;

            case R.id.txtDODose1: //probType 18
                probType = 18;
                showDatePickerDialog();
                break;

            case R.id.txtDODose2: //probType 19
                probType = 19;
                showDatePickerDialog();
                break;

            // Nothing is written unless every rule in isValidationSuccess passes. On failure a
            // toast explains the first rule that failed and the user stays on this screen.
            case R.id.btnSubmit:
                if (isValidationSuccess()) {
                    submitDetails();
                }
                break;

            // Moves to the next screen without saving this one.
            case R.id.imgNext:
                gotoCovidSymptoms();
                break;
        }
    }

    /**
     * Builds and stores the records for this visit in a fixed order: current health problems,
     * chronic conditions, access to care, then the past COVID episode and vaccination when
     * answered. It updates the member and household if the member was flagged fresh, and finally
     * navigates on. It relies on isValidationSuccess having passed and on memberDetails having
     * been loaded.
     */
    public void submitDetails() {
        // Dates are shown as dd-MM-yyyy and stored as yyyy-MM-dd. For example, day 5 of month 3 is
        // entered as 05-03-yyyy and saved as yyyy-03-05.
        DateTimeFormatter dayMonthYearFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        DateTimeFormatter yearMonthDayFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");

        CurrentHealthProblem currentHealthProblem = new CurrentHealthProblem();
        currentHealthProblem.setPadamasterid(memberDetails.getPadaMasterId());
        currentHealthProblem.setHouseholddetailsid(memberDetails.getHouseholdDetailsId());
        // The row is linked through houseMemberId when that id is set and non-zero; otherwise it
        // uses the member's local id. Every record built below repeats this rule.
        if(memberDetails.getHouseMemberId() != null && memberDetails.getHouseMemberId() != 0L)
            currentHealthProblem.setHousememberid(memberDetails.getHouseMemberId());
        else
            currentHealthProblem.setMemId(memberDetails.getId());
        // The user id comes from settings, with -1 meaning unset, in which case the value held by
        // the application is used. The same id goes on every record in this save.
        Long chiUserId = getApp().getSettings().getCHIUserId();
        if(chiUserId == -1L)
            chiUserId = getApp().getCHIUserId();
        currentHealthProblem.setChiuserid(chiUserId);
        // The visit id is the day stamp parsed as a long, so Long.parseLong needs that stamp to be
        // digits only. The same parse repeats for each record below.
        currentHealthProblem.setChovisitid(Long.parseLong(getCurrentDayStamp()));
        // Validation has ensured this group has a checked button, so the lookup through the root
        // view finds it. The stored value is the button's visible label, not its id.
        selectedId = rgHypertension.getCheckedRadioButtonId();
        rbtnChoice = (RadioButton) view.findViewById(selectedId);
        currentHealthProblem.setHypertension(rbtnChoice.getText().toString());

        // The since-date is stored whenever its field has text, even for a "no" answer, because
        // hiding the section does not clear a date picked earlier.
        if (!isEmpty(txtDOHyp.getText().toString())) {
            LocalDate dateOfHyp = LocalDate.parse(txtDOHyp.getText().toString(), dayMonthYearFormatter);
            if (dateOfHyp != null) {
                currentHealthProblem.setHypertensionSince(dateOfHyp.format(yearMonthDayFormatter));
            }
        }
        // The on-treatment flag is set only for a "yes" answer, matched against the yes label
        // text. The treatment text is added only when the box is checked and the text is not
        // empty; a "no" answer leaves both unset.
        if (rbtnChoice.getText().toString().equals(getString(R.string.btn_lbl_yes))) {
            if (chkHypTreat.isChecked()) {
                currentHealthProblem.setHypertensionOnRx(getString(R.string.btn_lbl_yes));
                if (!isEmpty(txtRxHyp.getText().toString()))
                    currentHealthProblem.setHypertensionRx(txtRxHyp.getText().toString());
            }
            else {
                currentHealthProblem.setHypertensionOnRx(getString(R.string.btn_lbl_no));
            }
        }

        selectedId = rgDiabetes.getCheckedRadioButtonId();
        rbtnChoice = (RadioButton) view.findViewById(selectedId);
        currentHealthProblem.setDiabetes(rbtnChoice.getText().toString());

        if (!isEmpty(txtDODiab.getText().toString())) {
            LocalDate dateOfDiab = LocalDate.parse(txtDODiab.getText().toString(), dayMonthYearFormatter);
            if (dateOfDiab != null) {
                currentHealthProblem.setDiabetesSince(dateOfDiab.format(yearMonthDayFormatter));
            }
        }

        if (rbtnChoice.getText().toString().equals(getString(R.string.btn_lbl_yes))) {
            if (chkDiabTreat.isChecked()) {
                currentHealthProblem.setDiabetesOnRx(getString(R.string.btn_lbl_yes));
                if (!isEmpty(txtRxDiab.getText().toString()))
                    currentHealthProblem.setDiabetesRx(txtRxDiab.getText().toString());
            }
            else {
                currentHealthProblem.setDiabetesOnRx(getString(R.string.btn_lbl_no));
            }
        }

        selectedId = rgHeartProb.getCheckedRadioButtonId();
        rbtnChoice = (RadioButton) view.findViewById(selectedId);
        currentHealthProblem.setHeart(rbtnChoice.getText().toString());

        if (!isEmpty(txtDOHeartProb.getText().toString())) {
            LocalDate dateOfHeartProb = LocalDate.parse(txtDOHeartProb.getText().toString(), dayMonthYearFormatter);
            if (dateOfHeartProb != null) {
                currentHealthProblem.setHeartSince(dateOfHeartProb.format(yearMonthDayFormatter));
            }
        }

        if (rbtnChoice.getText().toString().equals(getString(R.string.btn_lbl_yes))) {
            if (chkHeartProbTreat.isChecked()) {
                currentHealthProblem.setHeartOnRx(getString(R.string.btn_lbl_yes));
                if (!isEmpty(txtRxHeartProb.getText().toString()))
                    currentHealthProblem.setHeartRx(txtRxHeartProb.getText().toString());
            }
            else {
                currentHealthProblem.setHeartOnRx(getString(R.string.btn_lbl_no));
            }
        }

        selectedId = rgLungProb.getCheckedRadioButtonId();
        rbtnChoice = (RadioButton) view.findViewById(selectedId);
        currentHealthProblem.setLung(rbtnChoice.getText().toString());

        if (!isEmpty(txtDOLungProb.getText().toString())) {
            LocalDate dateOfLungProb = LocalDate.parse(txtDOLungProb.getText().toString(), dayMonthYearFormatter);
            if (dateOfLungProb != null) {
                currentHealthProblem.setLungSince(dateOfLungProb.format(yearMonthDayFormatter));
            }
        }

        if (rbtnChoice.getText().toString().equals(getString(R.string.btn_lbl_yes))) {
            if (chkLungProbTreat.isChecked()) {
                currentHealthProblem.setLungOnRx(getString(R.string.btn_lbl_yes));
                if (!isEmpty(txtRxLungProb.getText().toString()))
                    currentHealthProblem.setLungRx(txtRxLungProb.getText().toString());
            }
            else {
                currentHealthProblem.setLungOnRx(getString(R.string.btn_lbl_no));
            }
        }

        selectedId = rgKidneyProb.getCheckedRadioButtonId();
        rbtnChoice = (RadioButton) view.findViewById(selectedId);
        currentHealthProblem.setKidney(rbtnChoice.getText().toString());

        if (!isEmpty(txtDOKidneyProb.getText().toString())) {
            LocalDate dateOfKidneyProb = LocalDate.parse(txtDOKidneyProb.getText().toString(), dayMonthYearFormatter);
            if (dateOfKidneyProb != null) {
                currentHealthProblem.setKidneySince(dateOfKidneyProb.format(yearMonthDayFormatter));
            }
        }

        if (rbtnChoice.getText().toString().equals(getString(R.string.btn_lbl_yes))) {
            if (chkKidneyProbTreat.isChecked()) {
                currentHealthProblem.setKidneyOnRx(getString(R.string.btn_lbl_yes));
                if (!isEmpty(txtRxKidneyProb.getText().toString()))
                    currentHealthProblem.setKidneyRx(txtRxKidneyProb.getText().toString());
            }
            else {
                currentHealthProblem.setKidneyOnRx(getString(R.string.btn_lbl_no));
            }
        }

        selectedId = rgLiverProb.getCheckedRadioButtonId();
        rbtnChoice = (RadioButton) view.findViewById(selectedId);
        currentHealthProblem.setLiver(rbtnChoice.getText().toString());

        if (!isEmpty(txtDOLiverProb.getText().toString())) {
            LocalDate dateOfLiverProb = LocalDate.parse(txtDOLiverProb.getText().toString(), dayMonthYearFormatter);
            if (dateOfLiverProb != null) {
                currentHealthProblem.setLiverSince(dateOfLiverProb.format(yearMonthDayFormatter));
            }
        }

        if (rbtnChoice.getText().toString().equals(getString(R.string.btn_lbl_yes))) {
            if (chkLiverProbTreat.isChecked()) {
                currentHealthProblem.setLiverOnRx(getString(R.string.btn_lbl_yes));
                if (!isEmpty(txtRxLiverProb.getText().toString()))
                    currentHealthProblem.setLiverRx(txtRxLiverProb.getText().toString());
            }
            else {
                currentHealthProblem.setLiverOnRx(getString(R.string.btn_lbl_no));
            }
        }

        selectedId = rgOtherProb.getCheckedRadioButtonId();
        rbtnChoice = (RadioButton) view.findViewById(selectedId);
        currentHealthProblem.setAnyOtherHealth(rbtnChoice.getText().toString());
        // The other-problem description is saved as typed, including empty text and including when
        // the answer is no.
        currentHealthProblem.setAnyOtherHealthDetail(txtOtherProblem.getText().toString());

        if (!isEmpty(txtDOOtherProb.getText().toString())) {
            LocalDate dateOfOtherProb = LocalDate.parse(txtDOOtherProb.getText().toString(), dayMonthYearFormatter);
            if (dateOfOtherProb != null) {
                currentHealthProblem.setAnyOtherHealthSince(dateOfOtherProb.format(yearMonthDayFormatter));
            }
        }

        if (rbtnChoice.getText().toString().equals(getString(R.string.btn_lbl_yes))) {
            if (chkOtherProblemTreat.isChecked()) {
                currentHealthProblem.setAnyOtherHealthOnRx(getString(R.string.btn_lbl_yes));
                if (!isEmpty(txtRxOtherProb.getText().toString()))
                    currentHealthProblem.setAnyOtherHealthRx(txtRxOtherProb.getText().toString());
            }
            else {
                currentHealthProblem.setAnyOtherHealthOnRx(getString(R.string.btn_lbl_no));
            }
        }

        // Chosen comorbidities are stored as one string joined with ", ", so two picks become
        // "first, second".
        currentHealthProblem.setComorbidity(StringUtils.join(mSpnComorbidity.getSelectedItems(), ", "));
        currentHealthProblem.setDateofexamination(getCurrentDateTime());
        currentHealthProblem.setFresh(true);

        try {
            // The local id here is the new row's id and shadows the member id field. It goes into
            // args only when the insert reported success (not -1), so the next fragment finds
            // curr_health_prob_id only after a real insert.
            long id = problemDAO.create(currentHealthProblem);
            if(id != -1L)
                args.putLong("curr_health_prob_id", id);
        } catch (DAOException e) {
            e.printStackTrace();
        }

        // Built with the same linking, user and visit rules as the health-problem record, for the
        // HIV, tuberculosis and other-chronic questions.
        ChronicConditions chronicConditions = new ChronicConditions();
        chronicConditions.setPadamasterid(memberDetails.getPadaMasterId());
        chronicConditions.setHouseholddetailsid(memberDetails.getHouseholdDetailsId());
        if(memberDetails.getHouseMemberId() != null && memberDetails.getHouseMemberId() != 0L)
            chronicConditions.setHousememberid(memberDetails.getHouseMemberId());
        else
            chronicConditions.setMemId(memberDetails.getId());
        chronicConditions.setChiuserid(chiUserId);
        chronicConditions.setChovisitid(Long.parseLong(getCurrentDayStamp()));
        selectedId = rgHIV.getCheckedRadioButtonId();
        rbtnChoice = (RadioButton) view.findViewById(selectedId);
        chronicConditions.setHiv(rbtnChoice.getText().toString());

        if (!isEmpty(txtDOHIV.getText().toString())) {
            LocalDate dateOfHIVProb = LocalDate.parse(txtDOHIV.getText().toString(), dayMonthYearFormatter);
            if (dateOfHIVProb != null) {
                chronicConditions.setHivSince(dateOfHIVProb.format(yearMonthDayFormatter));
            }
        }

        if (rbtnChoice.getText().toString().equals(getString(R.string.btn_lbl_yes))) {
            if (chkHIVTreat.isChecked()) {
                chronicConditions.setHivOnRx(getString(R.string.btn_lbl_yes));
                if (!isEmpty(txtRxHIV.getText().toString()))
                    chronicConditions.setHivRx(txtRxHIV.getText().toString());
            }
            else {
                chronicConditions.setHivOnRx(getString(R.string.btn_lbl_no));
            }
        }

        selectedId = rgTb.getCheckedRadioButtonId();
        rbtnChoice = (RadioButton) view.findViewById(selectedId);
        chronicConditions.setTuberculosis(rbtnChoice.getText().toString());

        if (!isEmpty(txtDOTb.getText().toString())) {
            LocalDate dateOfTbProb = LocalDate.parse(txtDOTb.getText().toString(), dayMonthYearFormatter);
            if (dateOfTbProb != null) {
                chronicConditions.setTuberculosisSince(dateOfTbProb.format(yearMonthDayFormatter));
            }
        }

        if (rbtnChoice.getText().toString().equals(getString(R.string.btn_lbl_yes))) {
            if (chkTbTreat.isChecked()) {
                chronicConditions.setTuberculosisOnRx(getString(R.string.btn_lbl_yes));
                if (!isEmpty(txtRxTb.getText().toString()))
                    chronicConditions.setTuberculosisRx(txtRxTb.getText().toString());
            }
            else {
                chronicConditions.setTuberculosisOnRx(getString(R.string.btn_lbl_no));
            }
        }

        selectedId = rgOtherCondi.getCheckedRadioButtonId();
        rbtnChoice = (RadioButton) view.findViewById(selectedId);
        chronicConditions.setAnyOtherChronic(rbtnChoice.getText().toString());
        // The other-condition description is stored as typed, including empty text and including
        // when the answer is no.
        chronicConditions.setAnyOtherChronicDetail(txtOtherCondition.getText().toString());

        if (!isEmpty(txtDOOtherCondi.getText().toString())) {
            LocalDate dateOfOtherCondi = LocalDate.parse(txtDOOtherCondi.getText().toString(), dayMonthYearFormatter);
            if (dateOfOtherCondi != null) {
                chronicConditions.setAnyOtherChronicSince(dateOfOtherCondi.format(yearMonthDayFormatter));
            }
        }

        if (rbtnChoice.getText().toString().equals(getString(R.string.btn_lbl_yes))) {
            if (chkOtherCondiTreat.isChecked()) {
                chronicConditions.setAnyOtherChronicOnRx(getString(R.string.btn_lbl_yes));
                if (!isEmpty(txtRxOtherCondi.getText().toString()))
                    chronicConditions.setAnyOtherChronicRx(txtRxOtherCondi.getText().toString());
            }
            else {
                chronicConditions.setAnyOtherChronicOnRx(getString(R.string.btn_lbl_no));
            }
        }
        chronicConditions.setDateofexamination(getCurrentDateTime());
        chronicConditions.setFresh(true);

        try {
            // Failures are printed and skipped; the access-to-care and later records are still
            // attempted.
            chronicConditionsDAO.create(chronicConditions);
        } catch (DAOException e) {
            e.printStackTrace();
        }


        // Access-to-care contacts are copied verbatim, so empty optional fields are stored as
        // empty strings. Lengths were checked only for numbers that were filled in.
        AccessToHealthCare accessToHealthCare = new AccessToHealthCare();
        accessToHealthCare.setPadamasterid(memberDetails.getPadaMasterId());
        accessToHealthCare.setHouseholddetailsid(memberDetails.getHouseholdDetailsId());
        if(memberDetails.getHouseMemberId() != null && memberDetails.getHouseMemberId() != 0L)
            accessToHealthCare.setHousememberid(memberDetails.getHouseMemberId());
        else
            accessToHealthCare.setMemId(memberDetails.getId());
        accessToHealthCare.setChiuserid(chiUserId);
        accessToHealthCare.setChovisitid(Long.parseLong(getCurrentDayStamp()));
        accessToHealthCare.setDoctor(txtDoctorName.getText().toString());
        accessToHealthCare.setDoctorContact(txtDoctorContNo.getText().toString());
        accessToHealthCare.setNurse(txtNurseName.getText().toString());
        accessToHealthCare.setNurseContact(txtNurseContNo.getText().toString());
        accessToHealthCare.setAnm(txtANMName.getText().toString());
        accessToHealthCare.setAnmContact(txtANMContNo.getText().toString());
        accessToHealthCare.setAsha(txtASHAName.getText().toString());
        accessToHealthCare.setAshaContact(txtASHAContNo.getText().toString());
        accessToHealthCare.setHospital(txtHospitalName.getText().toString());
        accessToHealthCare.setHospitalContact(txtHospitalContNo.getText().toString());
        accessToHealthCare.setCovidCenter(txtCovidCentreName.getText().toString());
        accessToHealthCare.setCovidCenterContact(txtCovidCentreContNo.getText().toString());
        accessToHealthCare.setDateofexamination(getCurrentDateTime());
        accessToHealthCare.setFresh(true);

        try {
            accessToHealthCareDAO.create(accessToHealthCare);
        } catch (DAOException e) {
            e.printStackTrace();
        }

        // The COVID history object is always built, but it is stored only inside the had-COVID
        // branch below.
        PastCovidHistory pastCovidHistory = new PastCovidHistory();
        pastCovidHistory.setDateOfExamination(getCurrentDateTime());
        pastCovidHistory.setPadaMasterId(memberDetails.getPadaMasterId());
        pastCovidHistory.setHouseholdDetailsId(memberDetails.getHouseholdDetailsId());
        if(memberDetails.getHouseMemberId() != null && memberDetails.getHouseMemberId() != 0L)
            pastCovidHistory.setHouseMemberId(memberDetails.getHouseMemberId());
        else
            pastCovidHistory.setMemId(memberDetails.getId());
        pastCovidHistory.setChiUserId(chiUserId);
        pastCovidHistory.setChoVisitId(Long.parseLong(getCurrentDayStamp()));

        // Everything in this block, including the contact-with-patient answers, is saved only when
        // the had-COVID box is checked, which matches the box showing both sections.
        if (chkHadCovid.isChecked()) {
            pastCovidHistory.setFresh(true);
            pastCovidHistory.setHadCovid(chkHadCovid.isChecked());

            // Validation requires a diagnosis choice when the box is checked, so this branch runs
            // whenever the record is saved.
            if (rgCovidDiagnosisBy.getCheckedRadioButtonId() != -1) {
                selectedId = rgCovidDiagnosisBy.getCheckedRadioButtonId();
                rbtnChoice = (RadioButton) view.findViewById(selectedId);

                if (selectedId == R.id.rbtnBySymptoms) {
                    pastCovidHistory.setBySymptom(true);
                    pastCovidHistory.setSymptomDesc(StringUtils.join(mSpnSymptoms.getSelectedItems(), ", "));
                } else if (selectedId == R.id.rbtnByTests) {
                    pastCovidHistory.setByTest(true);
                    // The test description joins the labels of the checked test boxes, adding ", "
                    // only between two entries. Both checked give "RT label, antigen label"; none
                    // checked gives an empty string.
                    StringBuilder sb = new StringBuilder();
                    if (chkRTPCR.isChecked()) {
                        sb.append(chkRTPCR.getText().toString());
                    }
                    if (chkAntigen.isChecked()) {
                        if (!sb.toString().isEmpty()) {
                            sb.append(", ");
                        }
                        sb.append(chkAntigen.getText().toString());
                    }
                    pastCovidHistory.setTestDesc(sb.toString());
                }

                // Validation has made the positive date required here. Besides storing it, the
                // date sets the member's SF-36 date to 28 days later (day 5 of a 31-day month
                // leads to day 2 of the next month), sets both filled flags to 2 and marks the
                // member fresh, so the final update block runs.
                if (!isEmpty(txtDOPositiveReport.getText().toString())) {
                    LocalDate covidPositiveReport = LocalDate.parse(txtDOPositiveReport.getText().toString(), dayMonthYearFormatter);
                    if (covidPositiveReport != null) {
                        pastCovidHistory.setPositiveOn(covidPositiveReport.format(yearMonthDayFormatter));
                        LocalDate sf36Date = covidPositiveReport.plusDays(28);
                        memberDetails.setSf36Date(sf36Date.format(yearMonthDayFormatter));
                        memberDetails.setSf36Filled(2);
                        memberDetails.setPascFilled(2);
                        memberDetails.setModifiedDate(super.getCurrentDateTime());
                        memberDetails.setFresh(true);
                    }

                }

                // Hospital fields are saved only for the hospitalized choice and quarantine fields
                // only for home quarantine; validation requires one of the two.
                if (rgTreatmentOpt.getCheckedRadioButtonId() != -1) {
                    selectedId = rgTreatmentOpt.getCheckedRadioButtonId();
                    if (selectedId == R.id.rbtnHospitalized) {
                        pastCovidHistory.setHospitalized(true);
                        if (chkInICU.isChecked()) {
                            pastCovidHistory.setInICU(true);
                        }
                        if (chkOxygenNeeded.isChecked()) {
                            pastCovidHistory.setNeededOxygen(true);
                        }
                        if (!isEmpty(txtDOAdmission.getText().toString())) {
                            LocalDate dateOfAdmission = LocalDate.parse(txtDOAdmission.getText().toString(), dayMonthYearFormatter);
                            // Unlike the other dates, the admission date is formatted without a
                            // null check.
                            pastCovidHistory.setAdmissionOn(dateOfAdmission.format(yearMonthDayFormatter));
                        }
                        if (!isEmpty(txtDODischarge.getText().toString())) {
                            LocalDate dateOfDischarge = LocalDate.parse(txtDODischarge.getText().toString(), dayMonthYearFormatter);
                            if (dateOfDischarge != null) {
                                pastCovidHistory.setDischargeOn(dateOfDischarge.format(yearMonthDayFormatter));
                            }
                        }
                    } else if (selectedId == R.id.rbtnHomeQuarantined) {
                        pastCovidHistory.setHomeQuarantine(true);
                        if (!isEmpty(txtDOStartQuarantined.getText().toString())) {
                            LocalDate dateOfStarQuarantined = LocalDate.parse(txtDOStartQuarantined.getText().toString(), dayMonthYearFormatter);
                            if (dateOfStarQuarantined != null) {
                                pastCovidHistory.setQuarantineStartDate(dateOfStarQuarantined.format(yearMonthDayFormatter));
                            }
                        }
                        if (!isEmpty(txtDOEndQuarantined.getText().toString())) {
                            LocalDate dateOfEndQuarantined = LocalDate.parse(txtDOEndQuarantined.getText().toString(), dayMonthYearFormatter);
                            if (dateOfEndQuarantined != null) {
                                pastCovidHistory.setQuarantineEndDate(dateOfEndQuarantined.format(yearMonthDayFormatter));
                            }
                        }
                        // Medications are stored as a ", "-joined string only when at least one
                        // was chosen; otherwise the field stays unset.
                        if (!mSpnMedications.getSelectedItems().isEmpty())
                            pastCovidHistory.setMedicationTaken(StringUtils.join(mSpnMedications.getSelectedItems(), ", "));
                    }
                }

                // The negative or last-onset date is optional and is saved only when picked.
                if (!isEmpty(txtDONegativeReport.getText().toString())) {
                    LocalDate dateOfNegativeReport = LocalDate.parse(txtDONegativeReport.getText().toString(), dayMonthYearFormatter);
                    if (dateOfNegativeReport != null)
                        pastCovidHistory.setNegativeOn(dateOfNegativeReport.format(yearMonthDayFormatter));
                }
            }

            // Contact with a Covid patient
            if (rgContCovidPatient.getCheckedRadioButtonId() != -1) {
                selectedId = rgContCovidPatient.getCheckedRadioButtonId();
                rbtnChoice = (RadioButton) view.findViewById(selectedId);
                pastCovidHistory.setContCovidPatient(rbtnChoice.getText().toString());

                if (!isEmpty(txtContCovidPatientDate.getText().toString())) {
                    LocalDate contCovidPatientDate = LocalDate.parse(txtContCovidPatientDate.getText().toString(), dayMonthYearFormatter);
                    if (contCovidPatientDate != null)
                        pastCovidHistory.setContactOn(contCovidPatientDate.format(yearMonthDayFormatter));
                }

                // A contact place is saved only for a real choice, since position 0 is the
                // placeholder.
                if(spnContAt.getSelectedItemPosition() != 0)
                    pastCovidHistory.setContactPlace(spnContAt.getSelectedItem().toString());

                if (!isEmpty(txtContLocation.getText().toString()))
                    pastCovidHistory.setContactPlaceName(txtContLocation.getText().toString());

                // The death answer is optional and is saved only when a button in that group is
                // checked.
                if (rgPatientDiedDueToCovid.getCheckedRadioButtonId() != -1) {
                    selectedId = rgPatientDiedDueToCovid.getCheckedRadioButtonId();
                    rbtnChoice = (RadioButton) view.findViewById(selectedId);
                    pastCovidHistory.setContCovidPatientDied(rbtnChoice.getText().toString());
                }
            }

            try {
                // The member row is written here on every had-COVID save, whether or not the
                // positive date changed it. The history row is inserted next, and a failure in
                // either step is printed without stopping the other.
                memberDetailsDAO.update(memberDetails);
            } catch (DAOException e) {
                e.printStackTrace();
            }

            try {
                pastCovidHistoryDAO.create(pastCovidHistory);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        // A vaccination row is created only when the vaccinated question is answered. The linking,
        // user and visit rules match the earlier records.
        if(rgVaccinated.getCheckedRadioButtonId() != -1) {
            Vaccination vaccination = new Vaccination();
            vaccination.setDateOfExamination(getCurrentDateTime());
            vaccination.setPadaMasterId(memberDetails.getPadaMasterId());
            vaccination.setHouseholdDetailsId(memberDetails.getHouseholdDetailsId());
            if(memberDetails.getHouseMemberId() != null && memberDetails.getHouseMemberId() != 0L)
                vaccination.setHouseMemberId(memberDetails.getHouseMemberId());
            else
                vaccination.setMemId(memberDetails.getId());
            vaccination.setChiUserId(chiUserId);
            vaccination.setChoVisitId(Long.parseLong(getCurrentDayStamp()));

            // Registration details are taken whenever that group is answered, in either vaccinated
            // branch. The number is stored when not empty and the relationship when not the
            // placeholder.
            if(rgRegOnCowin.getCheckedRadioButtonId() != -1) {
                selectedId = rgRegOnCowin.getCheckedRadioButtonId();
                rbtnChoice = (RadioButton) view.findViewById(selectedId);
                vaccination.setRegOnCowin(rbtnChoice.getText().toString());

                if(!isEmpty(txtRegOnMobNo.getText().toString()))
                    vaccination.setRegNum(txtRegOnMobNo.getText().toString());
                if(spnRelationship.getSelectedItemPosition() != 0)
                    vaccination.setRegBy(spnRelationship.getSelectedItem().toString());
            }

            if(rgVaccinated.getCheckedRadioButtonId() == R.id.rbtnVaccinatedYes) {
                vaccination.setVaccination(getString(R.string.btn_lbl_yes));

                // Each checked dose records "yes", plus the vaccine when not the placeholder and
                // the date when picked.
                if(chkDose1.isChecked()) {
                    vaccination.setDoseOne(getString(R.string.btn_lbl_yes));
                    if(spnDose1Vaccine.getSelectedItemPosition() != 0)
                        vaccination.setDoseOneVaccine(spnDose1Vaccine.getSelectedItem().toString());
                    if (!isEmpty(txtDODose1.getText().toString())) {
                        LocalDate dateOfDose1 = LocalDate.parse(txtDODose1.getText().toString(), dayMonthYearFormatter);
                        if(dateOfDose1 != null)
                            vaccination.setDoseOneOn(dateOfDose1.format(yearMonthDayFormatter));
                    }
                }

                if(chkDose2.isChecked()) {
                    vaccination.setDoseTwo(getString(R.string.btn_lbl_yes));
                    if(spnDose2Vaccine.getSelectedItemPosition() != 0)
                        vaccination.setDoseTwoVaccine(spnDose2Vaccine.getSelectedItem().toString());
                    if (!isEmpty(txtDODose2.getText().toString())) {
                        LocalDate dateOfDose2 = LocalDate.parse(txtDODose2.getText().toString(), dayMonthYearFormatter);
                        if(dateOfDose2 != null)
                            vaccination.setDoseTwoOn(dateOfDose2.format(yearMonthDayFormatter));
                    }
                }

                // A dose-two due date is computed only for the first dose alone: dose 1 checked
                // with a date and vaccine, and dose 2 unchecked with no date. The interval depends
                // on the dose-one vaccine label, 4 weeks for lbl_covaxin and 12 weeks for
                // lbl_covishield; other vaccines get no due date.
                if(chkDose1.isChecked() && !chkDose2.isChecked() && !isEmpty(vaccination.getDoseOneOn()) && !isEmpty(vaccination.getDoseOneVaccine()) && isEmpty(vaccination.getDoseTwoOn())) {
                    LocalDate doseOneOn = LocalDate.parse(vaccination.getDoseOneOn(), yearMonthDayFormatter);
                    if(doseOneOn != null) {
                        if(vaccination.getDoseOneVaccine().equals(getString(R.string.lbl_covaxin))) {
                            // For example, a first dose on the 5th of a 31-day month plus 4 weeks
                            // (28 days) gives the 2nd of the next month. The member is then marked
                            // fresh and updated at once.
                            LocalDate dose2Date = doseOneOn.plusWeeks(4);
                            memberDetails.setDose2Date(dose2Date.format(yearMonthDayFormatter));
                            memberDetails.setModifiedDate(super.getCurrentDateTime());
                            memberDetails.setFresh(true);
                            try {
                                memberDetailsDAO.update(memberDetails);
                            } catch (DAOException e) {
                                e.printStackTrace();
                            }
                        }
                        else if(vaccination.getDoseOneVaccine().equals(getString(R.string.lbl_covishield))) {
                            LocalDate dose2Date = doseOneOn.plusWeeks(12);
                            memberDetails.setDose2Date(dose2Date.format(yearMonthDayFormatter));
                            memberDetails.setModifiedDate(super.getCurrentDateTime());
                            memberDetails.setFresh(true);
                            try {
                                memberDetailsDAO.update(memberDetails);
                            } catch (DAOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            else if(rgVaccinated.getCheckedRadioButtonId() == R.id.rbtnVaccinatedNo) {
                vaccination.setVaccination(getString(R.string.btn_lbl_no));

                if(rgGetVaccinated.getCheckedRadioButtonId() != -1) {
                    if(rgGetVaccinated.getCheckedRadioButtonId() == R.id.rbtnGetVaccinatedYes)
                        vaccination.setWillingVaccination(getString(R.string.btn_lbl_yes));
                    else if(rgGetVaccinated.getCheckedRadioButtonId() == R.id.rbtnGetVaccinatedNo) {
                        vaccination.setWillingVaccination(getString(R.string.btn_lbl_no));
                        if(!isEmpty(txtVaccineUnwillingReason.getText().toString()))
                            vaccination.setUnWillingReason(txtVaccineUnwillingReason.getText().toString());
                    }
                }
            }
            try {
                // Marked fresh just before the insert; a failure is printed and the flow
                // continues.
                vaccination.setFresh(true);
                vaccinationDAO.create(vaccination);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        // Runs when the member was flagged fresh, which the steps above do after a positive-report
        // date or a dose-two date. The member's modified date is refreshed and the member saved
        // again, and the member's household row is looked up and marked fresh.
        if (memberDetails != null && memberDetails.isFresh()) {
            memberDetails.setModifiedDate(super.getCurrentDateTime());
            try {
                memberDetailsDAO.update(memberDetails);
            } catch (DAOException e) {
                e.printStackTrace();
            }

            HouseholdDetails householdDetails;
            try {
                householdDetails = householdDetailsDAO.findFirstByField("householddetailsid", memberDetails.getHouseholdDetailsId());
                if (householdDetails != null) {
                    householdDetails.setFresh(true);
                    householdDetailsDAO.update(householdDetails);
                }
            } catch (DAOException e) {
                e.printStackTrace();
            }

        }

        // Navigation follows every save, whether or not any DAO call failed, because failures
        // above are only printed.
        gotoCovidSymptoms();
    }

    /**
     * Checks the rules in order and stops at the first failure, showing a toast and returning
     * false. All ten condition questions must be answered, and the ANM and ASHA name and number
     * must be filled. Any contact number that is entered must have at least 10 characters; a
     * 9-character entry fails, and nothing here checks for digits or an upper limit. At least one
     * comorbidity is required, and when had-COVID is checked, a diagnosis method, a positive date
     * and a treatment choice are required too.
     */
    public boolean isValidationSuccess() {
        if (rgHypertension.getCheckedRadioButtonId() == -1) {
            longToast("Please check option for Hypertension");
            return false;
        } else if (rgDiabetes.getCheckedRadioButtonId() == -1) {
            longToast("Please check option for Diabetes");
            return false;
        } else if (rgHeartProb.getCheckedRadioButtonId() == -1) {
            longToast("Please check option for Heart problems");
            return false;
        } else if (rgLungProb.getCheckedRadioButtonId() == -1) {
            longToast("Please check option for Lung problems");
            return false;
        } else if (rgKidneyProb.getCheckedRadioButtonId() == -1) {
            longToast("Please check option for Kidney problems");
            return false;
        } else if (rgLiverProb.getCheckedRadioButtonId() == -1) {
            longToast("Please check option for Liver problems");
            return false;
        } else if (rgOtherProb.getCheckedRadioButtonId() == -1) {
            longToast("Please check option for Any other conditions");
            return false;
        } else if (rgHIV.getCheckedRadioButtonId() == -1) {
            longToast("Please check option for HIV");
            return false;
        } else if (rgTb.getCheckedRadioButtonId() == -1) {
            longToast("Please check option for Tuberculosis");
            return false;
        } else if (rgOtherCondi.getCheckedRadioButtonId() == -1) {
            longToast("Please check option for Any other conditions");
            return false;
        } else if (isEmpty(txtANMName.getText().toString())) {
            longToast("Please enter ANM name");
            return false;
        } else if (isEmpty(txtANMContNo.getText().toString())) {
            longToast("Please enter ANM contact no.");
            return false;
        } else if (isEmpty(txtASHAName.getText().toString())) {
            longToast("Please enter ASHA name");
            return false;
        } else if (isEmpty(txtASHAContNo.getText().toString())) {
            longToast("Please enter ASHA contact no.");
            return false;
        } else if (!isEmpty(txtDoctorContNo.getText().toString()) && txtDoctorContNo.getText().toString().length() < 10) {
            longToast("Please enter correct contact number of Doctor");
            return false;
        } else if (!isEmpty(txtNurseContNo.getText().toString()) && txtNurseContNo.getText().toString().length() < 10) {
            longToast("Please enter correct contact number of Nurse");
            return false;
        } else if (!isEmpty(txtANMContNo.getText().toString()) && txtANMContNo.getText().toString().length() < 10) {
            longToast("Please enter correct contact number of ANM");
            return false;
        } else if (!isEmpty(txtASHAContNo.getText().toString()) && txtASHAContNo.getText().toString().length() < 10) {
            longToast("Please enter correct contact number of ASHA");
            return false;
        } else if (!isEmpty(txtHospitalContNo.getText().toString()) && txtHospitalContNo.getText().toString().length() < 10) {
            longToast("Please enter correct contact number of Hospital");
            return false;
        } else if (!isEmpty(txtCovidCentreContNo.getText().toString()) && txtCovidCentreContNo.getText().toString().length() < 10) {
            longToast("Please enter correct contact number of Covid Centre");
            return false;
        } else if (mSpnComorbidity.getSelectedItems().isEmpty()) {
            longToast("Please select comorbidity");
            return false;
        } else if (chkHadCovid.isChecked() && rgCovidDiagnosisBy.getCheckedRadioButtonId() == -1) {
            longToast("Please select how were you diagnosed");
            return false;
        } else if (chkHadCovid.isChecked() && isEmpty(txtDOPositiveReport.getText().toString())) {
            longToast("Please select date on which you were tested COVID positive on");
            return false;
        } else if (chkHadCovid.isChecked() && rgTreatmentOpt.getCheckedRadioButtonId() == -1) {
            longToast("Please select option whether Hospitalized or Home Quarantined");
            return false;
        }
        return true;
    }

    /**
     * Builds the examination and modified timestamp in local time as yyyy-MM-dd HH:mm:ss on a
     * 24-hour clock, creating a new formatter on each call.
     */
    @Override
    protected String getCurrentDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(System.currentTimeMillis());
    }

    /**
     * Toggles dependent sections by the id of the newly checked button. The group argument is not
     * used, so button ids must be unique across groups; when a group is cleared, checkedId is -1
     * and no case matches.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbtnHypYes:
                llHyp.setVisibility(View.VISIBLE);
                break;

            case R.id.rbtnHypNo:
                llHyp.setVisibility(View.GONE);
                break;

            case R.id.rbtnDiabYes:
                llDiab.setVisibility(View.VISIBLE);
                break;

            case R.id.rbtnDiabNo:
                llDiab.setVisibility(View.GONE);
                break;

            case R.id.rbtnHeartProbYes:
                llHeartProblem.setVisibility(View.VISIBLE);
                break;

            case R.id.rbtnHeartProbNo:
                llHeartProblem.setVisibility(View.GONE);
                break;

            case R.id.rbtnLungProbYes:
                llLungProb.setVisibility(View.VISIBLE);
                break;

            case R.id.rbtnLungProbNo:
                llLungProb.setVisibility(View.GONE);
                break;

            case R.id.rbtnKidneyProbYes:
                llKidneyProb.setVisibility(View.VISIBLE);
                break;

            case R.id.rbtnKidneyProbNo:
                llKidneyProb.setVisibility(View.GONE);
                break;

            case R.id.rbtnLiverProbYes:
                llLiverProb.setVisibility(View.VISIBLE);
                break;

            case R.id.rbtnLiverProbNo:
                llLiverProb.setVisibility(View.GONE);
                break;

            case R.id.rbtnOtherProbYes:
                llOtherProb.setVisibility(View.VISIBLE);
                break;

            case R.id.rbtnOtherProbNo:
                llOtherProb.setVisibility(View.GONE);
                break;

            case R.id.rbtnHIVYes:
                llHIV.setVisibility(View.VISIBLE);
                break;

            case R.id.rbtnHIVNo:
                llHIV.setVisibility(View.GONE);
                break;

            case R.id.rbtnTbYes:
                llTb.setVisibility(View.VISIBLE);
                break;

            case R.id.rbtnTbNo:
                llTb.setVisibility(View.GONE);
                break;

            case R.id.rbtnOtherCondiYes:
                llOtherCondi.setVisibility(View.VISIBLE);
                break;

            case R.id.rbtnOtherCondiNo:
                llOtherCondi.setVisibility(View.GONE);
                break;

            // The symptom choice relabels the positive and negative date fields as first and last
            // onset of symptoms. The same two date fields are saved either way.
            case R.id.rbtnBySymptoms:
                lblTestedPositiveOn.setText(getString(R.string.lbl_date_of_first_onset_of_symptoms));
                lblTestedNegativeOn.setText(getString(R.string.lbl_date_of_last_onset_of_symptoms));
                llSymptoms.setVisibility(View.VISIBLE);
                llTests.setVisibility(View.GONE);
                break;

            case R.id.rbtnByTests:
                lblTestedPositiveOn.setText(getString(R.string.lbl_tested_covid_positive_on));
                lblTestedNegativeOn.setText(getString(R.string.lbl_tested_covid_negative_on));
                llSymptoms.setVisibility(View.GONE);
                llTests.setVisibility(View.VISIBLE);
                break;

            case R.id.rbtnHospitalized:
                llHospitalized.setVisibility(View.VISIBLE);
                llHomeQuarantined.setVisibility(View.GONE);
                break;

            case R.id.rbtnHomeQuarantined:
                llHospitalized.setVisibility(View.GONE);
                llHomeQuarantined.setVisibility(View.VISIBLE);
                break;

            // Only a "yes" contact answer shows the details; "no" and "don't know" both hide them.
            case R.id.rbtnContCovidPatientYes:
                llContWithCovidPatientDetails.setVisibility(View.VISIBLE);
                break;

            case R.id.rbtnContCovidPatientNo:
                llContWithCovidPatientDetails.setVisibility(View.GONE);
                break;

            case R.id.rbtnContCovidPatientDonotKnow:
                llContWithCovidPatientDetails.setVisibility(View.GONE);
                break;

            // A vaccinated "yes" hides the willingness question and shows the doses and the
            // existing-registration question; it leaves the register-now section as it was.
            case R.id.rbtnVaccinatedYes:
                llGetVaccinated.setVisibility(View.GONE);
                llVaccineUnwillingReason.setVisibility(View.GONE);
                llVaccineTaken.setVisibility(View.VISIBLE);
                llAlreadyRegOnCowin.setVisibility(View.VISIBLE);
                break;

            // A vaccinated "no" shows only the willingness question and hides all registration and
            // reason sections until willingness is answered.
            case R.id.rbtnVaccinatedNo:
                llGetVaccinated.setVisibility(View.VISIBLE);
                llVaccineTaken.setVisibility(View.GONE);
                llAlreadyRegOnCowin.setVisibility(View.GONE);
                llRegOnCowinNow.setVisibility(View.GONE);
                llVaccineUnwillingReason.setVisibility(View.GONE);
                break;

            // Already registered hides the offer to register now; not registered shows it.
            case R.id.rbtnRegYes:
                llRegOnCowinNow.setVisibility(View.GONE);
                break;

            case R.id.rbtnRegNo:
                llRegOnCowinNow.setVisibility(View.VISIBLE);
                break;

            case R.id.rbtnRegNowYes:
                llRegOnCowin.setVisibility(View.VISIBLE);
                break;

            case R.id.rbtnRegNowNo:
                llRegOnCowin.setVisibility(View.GONE);
                break;

            // Willing to get vaccinated brings back the registration question, and unwilling hides
            // it and asks for a reason instead.
            case R.id.rbtnGetVaccinatedYes:
                llAlreadyRegOnCowin.setVisibility(View.VISIBLE);
                llVaccineUnwillingReason.setVisibility(View.GONE);
                break;

            case R.id.rbtnGetVaccinatedNo:
                llAlreadyRegOnCowin.setVisibility(View.GONE);
                llRegOnCowinNow.setVisibility(View.GONE);
                llVaccineUnwillingReason.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Empty callbacks: selections live in each spinner, and submitDetails reads them through
     * getSelectedItems, so nothing has to be tracked here.
     */
    MultiSpinnerListener comorbidityListener = new MultiSpinnerListener() {
        @Override
        public void onItemsSelected(boolean[] selected) {

        }
    };

    MultiSpinnerListener symptomsListener = new MultiSpinnerListener() {
        @Override
        public void onItemsSelected(boolean[] selected) {

        }
    };

    MultiSpinnerListener medicationListener = new MultiSpinnerListener() {
        @Override
        public void onItemsSelected(boolean[] selected) {

        }
    };

    /**
     * Opens the shared picker on today's date. Calendar's 0-based month matches what
     * DatePickerDialog expects, and the result arrives in onDateSet.
     */
    private void showDatePickerDialog() {
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Opens the shared picker on the given date, or on today when the given date is null; it is
     * used with the stored positive-report date.
     */
    private void showDatePickerDialog(Calendar calendar) {
        if (calendar == null)
            calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Rejects future dates first; then turns the picker's 0-based month into a 1-based one and
     * writes the zero-padded dd-MM-yyyy text into the field chosen by probType. For example, year
     * y, month index 2 and day 5 give "05-03-y". Each accepted field also has its error cleared.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (isEventDateSelectedValid(year, monthOfYear, dayOfMonth)) {
            monthOfYear += 1;
            DecimalFormat formatter = new DecimalFormat("00");
            StringBuilder sb = new StringBuilder();
            sb.append(formatter.format(dayOfMonth)).append("-").append(formatter.format(monthOfYear)).append("-").append(year);

            if (probType == 1 /*Hypertension*/) {
                txtDOHyp.setText(sb.toString());
                txtDOHyp.setError(null);
            } else if (probType == 2 /*Diabetes*/) {
                txtDODiab.setText(sb.toString());
                txtDODiab.setError(null);
            } else if (probType == 3 /*Heart Problems*/) {
                txtDOHeartProb.setText(sb.toString());
                txtDOHeartProb.setError(null);
            } else if (probType == 4 /*Lung Problems*/) {
                txtDOLungProb.setText(sb.toString());
                txtDOLungProb.setError(null);
            } else if (probType == 5 /*Kidney Problems*/) {
                txtDOKidneyProb.setText(sb.toString());
                txtDOKidneyProb.setError(null);
            } else if (probType == 6 /*Liver Problems*/) {
                txtDOLiverProb.setText(sb.toString());
                txtDOLiverProb.setError(null);
            } else if (probType == 7 /*Other Problems*/) {
                txtDOOtherProb.setText(sb.toString());
                txtDOOtherProb.setError(null);
            } else if (probType == 8 /*HIV*/) {
                txtDOHIV.setText(sb.toString());
                txtDOHIV.setError(null);
            } else if (probType == 9 /*TB*/) {
                txtDOTb.setText(sb.toString());
                txtDOTb.setError(null);
            } else if (probType == 10 /*Other Condtions*/) {
                txtDOOtherCondi.setText(sb.toString());
                txtDOOtherCondi.setError(null);
            } else if (probType == 11 /*Positive Report*/) {
                txtDOPositiveReport.setText(sb.toString());
                txtDOPositiveReport.setError(null);
                // The positive-report date is kept for seeding later episode pickers. The month is
                // set back to 0-based because monthOfYear was already incremented above.
                c = Calendar.getInstance();
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, monthOfYear - 1);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            } else if (probType == 12 /*Admission*/) {
                txtDOAdmission.setText(sb.toString());
                txtDOAdmission.setError(null);
            } else if (probType == 13 /*Discharge*/) {
                txtDODischarge.setText(sb.toString());
                txtDODischarge.setError(null);
            } else if (probType == 14 /*Start Quarantined*/) {
                txtDOStartQuarantined.setText(sb.toString());
                txtDOStartQuarantined.setError(null);
            } else if (probType == 15 /*End Quarantined*/) {
                txtDOEndQuarantined.setText(sb.toString());
                txtDOEndQuarantined.setError(null);
            } else if (probType == 16 /*Negative*/) {
                txtDONegativeReport.setText(sb.toString());
                txtDONegativeReport.setError(null);
            } else if (probType == 17 /*Contact with Covid patient*/) {
                txtContCovidPatientDate.setText(sb.toString());
                txtContCovidPatientDate.setError(null);
            } else if (probType == 18 /*Dose1*/) {
                txtDODose1.setText(sb.toString());
                txtDODose1.setError(null);
                // Picking dose one clears dose two, so dose two must be picked again and is then
                // checked against the new dose-one date.
                txtDODose2.setText(null);
            } else if (probType == 19 /*Dose2*/) {
                // Receives the already 1-based month, which is what LocalDate.of inside the check
                // expects. A rejected date shows a toast and leaves the field unchanged.
                if(isVaccinationDateValid(year, monthOfYear, dayOfMonth)) {
                    txtDODose2.setText(sb.toString());
                    txtDODose2.setError(null);
                }
                else {
                    longToast(getString(R.string.date_invalid_err_msg));
                }
            }
        }
    }

    /**
     * Accepts any date up to and including today, comparing year, then month, then day. Month
     * values are 0-based on both sides, because onDateSet calls this before incrementing. A date
     * in the current year but a later month is rejected, and today itself passes. A rejected date
     * also shows a toast.
     */
    public boolean isEventDateSelectedValid(int year, int monthOfYear, int dayOfMonth) {
        final Calendar calendar = Calendar.getInstance();
        int currYear = calendar.get(Calendar.YEAR);
        int currMonth = calendar.get(Calendar.MONTH);
        int currDay = calendar.get(Calendar.DAY_OF_MONTH);

        if (year > currYear) {
            longToast(getString(R.string.date_invalid_err_msg));
            return false;
        } else if (monthOfYear > currMonth && year == currYear) {
            longToast(getString(R.string.date_invalid_err_msg));
            return false;
        } else if (dayOfMonth > currDay && year == currYear && monthOfYear == currMonth) {
            longToast(getString(R.string.date_invalid_err_msg));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Dose two must fall strictly after dose one: the same day returns false and the next day
     * returns true. With no dose-one date entered, any date passes. The month is 1-based.
     */
    public boolean isVaccinationDateValid(int year, int month, int day) {
        DateTimeFormatter dayMonthYearFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        DateTimeFormatter yearMonthDayFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");

        if (!isEmpty(txtDODose1.getText().toString())) {
            LocalDate dateOfDose1 = LocalDate.parse(txtDODose1.getText().toString(), dayMonthYearFormatter);
            if (dateOfDose1 != null) {
                LocalDate selectedDate = LocalDate.of(year, month, day);
                if (selectedDate.isAfter(dateOfDose1)) {
                    return true;
                } else
                    return false;
            }
        }
        return true;
    }

    /**
     * Reuses a CovidSymptomsFrag already registered under the tag or creates one. It gives it this
     * fragment's argument bundle, including any curr_health_prob_id, and replaces the content
     * frame with it without adding the change to the back stack.
     */
    public void gotoCovidSymptoms() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        CovidSymptomsFrag frag = (CovidSymptomsFrag)fm.findFragmentByTag(COVID_SYMPTOMS_FRAG);
        if (frag == null) {
            frag = new CovidSymptomsFrag();
        }
        frag.setArguments(args);

        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.content_frame, frag, COVID_SYMPTOMS_FRAG);
        ft.commit();
    }
}
