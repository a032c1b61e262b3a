/*
 * Shows one household member's health answers in spinners and text fields, lets the user edit
 * them, and writes each answer back as its own row tagged with a fixed question number. onCreate
 * opens the database, reads the member and household, and builds the adapters. initViews then
 * binds the views and calls updateOtherDetails, which fills them and remembers the row id of each
 * stored answer. Five conditions each have an onset date plus a count and unit, kept in step by a
 * date picker, a count watcher, a unit spinner and a guard flag. submitDetails saves the answers,
 * marks the member's health section done and routes to the next screen by gender and age.
 */
package org.norsavex.iifchimeddocket.ui.frag;

import android.app.DatePickerDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.dao.OtherDetailsDAO;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.pojo.OtherDetails;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.Period;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoUnit;

/**
 * Extends BaseFrag, from which isEmpty, longToast, getApp and getCurrentDateTime are inherited,
 * and handles clicks on the five date fields, submit and both arrows itself. The adapters built in
 * onCreate must exist before initViews binds them. updateOtherDetails needs every view bound
 * before it runs.
 */
public class HealthInfoFrag extends BaseFrag implements View.OnClickListener {
    /**
     * The arguments Bundle this fragment was created with. The same object is handed to whichever
     * screen comes next, after submitDetails writes the raised forms_worked count into it, so
     * values travel along the chain of screens.
     */
    private Bundle args;
    /**
     * Onset dates that were picked, loaded or derived from a typed count. These, not the date
     * texts, are what submitDetails saves.
     */
    private LocalDate diabetesDate, hypertensionDate, heartProblemDate, tbDate, illnessDate;
    /**
     * Primary keys read from the arguments, -1 when a key is absent. onCreate loads the member and
     * the household only when the matching key is not -1.
     */
    private Long id, householdDetailsId;
    /**
     * Read from the arguments, 0 when absent. submitDetails raises it by one and stores it back
     * under forms_worked before navigating.
     */
    private int formsWorked;

    /**
     * One writable database opened in onCreate and shared by the three DAOs. onDestroy closes it,
     * so no DAO call may follow that.
     */
    private SQLiteDatabase db;
    private HouseholdDetailsDAO householdDetailsDAO;
    /**
     * Member loaded by id in onCreate. It stays null when id is -1 or the lookup throws, and then
     * updateOtherDetails fills nothing. submitDetails and the next arrow read its id, gender and
     * birth date.
     */
    private MemberDetails memberDetails;
    private MemberDetailsDAO memberDetailsDAO;
    /**
     * Loaded by householdDetailsId. When it is null, answers are saved without a household id and
     * submitDetails makes no household update.
     */
    private HouseholdDetails householdDetails;
    private OtherDetailsDAO otherDetailsDAO;
    private List<OtherDetails> socioEcoInfoList;

    private EditText txtSmokeOpt,txtSmokeFreq,txtCigaretteCount,txtAlcoholFreq,txtTobaccoFreq,txtAlcoholQuantity,
            txtDiabetesDate,txtDiabetesTreat,txtHypertensionDate,txtHypertensionTreat,txtHeartProblemDate,
            txtHeartProblemTreat,txtTBDate,txtTBTreat,txtIllness,txtIllnessDate,txtIllnessTreat,txtPastIllness,
            txtPastIllnessTreat,txtHypertensionSince,txtHeartProblemSince,txtTBSince,txtIllnessSince,
            txtDiabetesSince;
    private AutoCompleteTextView autoTxtAlcoholType;
    /**
     * The yes/no spinners treat position 0 as unanswered, so submitDetails skips them there. The
     * spinners that own a section show it only at position 1.
     */
    private Spinner spnSmoke,spnAlcohol,spnTobacco,spnDiabetes,spnDiabetesTreatment,spnHypertension,
            spnHypertensionTreat,spnHeartProblem,spnHeartProblemTreat,spnTB,spnTBTreat,spnIllness,spnIllnessTreat,
            spnPastIllness,spnPastIllnessTreat,spnAdultDiedInFiveYears,spnAdolescentDiedInFiveYears,
            spnChronicDisease,spnHypertensionSinceUnit, spnHeartProblemSinceUnit, spnDiabetesSinceUnit,
            spnTBSinceUnit,spnIllnessSinceUnit, spnFiveYearOrLessChildDiedInFiveYears,
            spnOneYearOrLessChildDiedInFiveYears, spn28DaysOrLessChildDiedInFiveYears, spnAbortionInFiveYears,
            spnStillBirthInFiveYears, spnPregnantDiedInFiveYears,spnChildImmunization;
    /**
     * Each spinner gets its own adapter, though most wrap the same confArr. The five since-unit
     * adapters wrap ageUnitArr, and alcoholTypeAdapter feeds the auto-complete field.
     */
    private ArrayAdapter<String> smokeOptAdapter, drinkOptAdapter, chewTobaccoOptAdapter, diabetesOptAdapter,
            hypertensionOptAdapter, heartProbOptAdapter, tbOptAdapter, illnessOptAdapter, alcoholTypeAdapter,
            adultDiedFiveYearAdapter, adolescentDiedInFiveYearsAdapter, chronicDiseaseAdapter,
            diabetesSinceUnitAdapter, hypertensionSinceUnitAdapter, heartProblemSinceUnitAdapter, tbSinceUnitAdapter,
            illnessSinceUnitAdapter, fiveYrChildDiedAdapter, oneYrChildDiedAdapter, twentyEightDaysChildDiedAdapter,
            abortionInFiveYrAdapter, stillBirthInFiveYrAdapter, pregDiedInFiveYrAdapter, pastIllnessOptAdapter,
            diabetesTreatAdapter, hypertensionTreatAdapter, heartProbTreatAdapter, tbTreatAdapter, illnessTreatAdapter,
            pastIllnessTreatAdapter, childhoodImmunizationOptAdapter;
    /**
     * Sections shown or hidden by their yes/no spinner, plus the verbal autopsy block, which is
     * shown only when isHOF holds. Hiding a section does not clear its fields, and submitDetails
     * saves whatever they hold.
     */
    private LinearLayout llSmoke,llAlcohol,llTobacco,llDiabetes,llHypertension,llHeartProblem,llTB,llIllness,llPastIllness,llVerbalAutopsy;
    /**
     * confArr supplies the yes/no choices and also maps a stored answer back to a spinner index by
     * exact string match. ageUnitArr feeds the five unit spinners. alcoholTypeArr only offers
     * suggestions.
     */
    private String[] confArr, ageUnitArr, alcoholTypeArr;
    private Button btnSubmit;
    private ImageView imgPrev, imgNext;

    /**
     * Row ids of the answers found by updateOtherDetails, one per question, null when no row was
     * found. submitDetails sets each one as the id of the matching answer before calling
     * createOrUpdate, so a question without a stored row goes in with a null id.
     */
    private Long smokeOptId,smokeThingsId, smokeFreqId, cigaretteCountId, alcoholOptId, alcoholFreqId,alcoholTypeId,
            alcoholQuantityId, tobaccoOptId, tobaccoFreqId,diabetesOptId, diabetesDateDetailsId,
            diabetesTreatmentOptId, diabetesTreatmentId, hypertensionOptId, hypertensionDateDetailsId,
            hypertensionTreatOptId, hypertensionTreatId, heartProblemOptId, heartProblemDateDetailsId,
            heartProblemTreatOptId, heartProblemTreatId, tbOptId, tbDateDetailsId, tbTreatOptId, tbTreatId,
            illnessOptId, illnessId, illnessDateDetailsId, illnessTreatOptId, illnessTreatId, pastIllnessOptId,
            pastIllnessId, pastIllnessTreatOptId, pastIllnessTreatId, adultDiedInFiveYearsOptId,
            adolescentDiedInFiveYearsOptId,chronicDiseaseOptId,fiveYearOrLessChildDiedInFiveYearsOptId,
            oneYearOrLessChildDiedInFiveYearsOptId,days28OrLessChildDiedInFiveYearsId, abortionInFiveYearsOptId,
            stillBirthInFiveYearsId, pregnantDiedInFiveYearsOptId,childImmunizationId;

    /**
     * Fragment tags used both to look up an instance the fragment manager still holds and to tag
     * the replacement, so a held instance is reused instead of a new one being made.
     */
    private static final String MENSTRUAL_HISTORY_FRAG = "MenstrualHistoryFrag";
    private static final String SEXUAL_CONTRA_HISTORY_FRAG = "SexualContraceptiveHistoryFrag";
    private static final String OCCUPATION_FRAG = "OccupationFrag";
    /**
     * isDOD and the four flags after it follow one pattern. The flag is set just before code
     * writes the date or the count itself, either on a date field click or when a stored date is
     * loaded. The next call of the matching set...DateOfOnset reads it and clears it, and while it
     * is set that call leaves the date text and the date field untouched.
     */
    private boolean isDOD;  // flag to identify one time assign for Date of Diabetes.
    private boolean isDOHypT; // flag to identify one time assign for Date of Hypertension.
    private boolean isHP; // flag to identify one time assign for Heart Problem.
    private boolean isTB; // flag to identify one time assign for TB.
    private boolean isIll; // flag to identify one time assign for a illness.

    /**
     * Reads the arguments, opens the database and DAOs, loads the member and household, and builds
     * every adapter. The views do not exist yet, so only initViews may bind these adapters.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments();

        // When a key is missing, both ids fall back to -1 and formsWorked falls back to 0.
        if (args != null) {
            id = args.getLong("_id", -1);
            householdDetailsId = args.getLong("household_details_id", -1);
            formsWorked = args.getInt("forms_worked", 0);
        }

        // The same handle goes to all three DAOs, so their reads and writes share one connection.
        DatabaseHelper databaseHelper = new DatabaseHelper(getActivity());
        db = databaseHelper.getWritableDatabase();
        householdDetailsDAO = new HouseholdDetailsDAO(getActivity(), db);
        memberDetailsDAO = new MemberDetailsDAO(getActivity(), db);
        otherDetailsDAO = new OtherDetailsDAO(getActivity(), db);

        // id is a Long, so this compares its numeric value with -1. A DAOException is only
        // printed, and memberDetails stays null.
        if (id != -1) {
            try {
                memberDetails = memberDetailsDAO.findByPrimaryKey(id);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }
        if (householdDetailsId != -1) {
            try {
                // A failed household lookup is only printed, so householdDetails stays null and
                // later steps skip the household.
                householdDetails = householdDetailsDAO.findByPrimaryKey(householdDetailsId);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }
        socioEcoInfoList = new ArrayList<>();

        // Read once here. updateOtherDetails matches stored answers against these exact strings,
        // and submitDetails saves the selected string itself, so stored answers are the resource
        // text as it was at save time.
        confArr = getResources().getStringArray(R.array.yes_no_opt);

        alcoholTypeArr = getResources().getStringArray(R.array.alcohol_type);
        // setDiabetesSince and its twins select a unit by index 0 to 3. setDiabetesDateOfOnset and
        // isSinceOfDate compare the item text with Years, Months, Weeks and Days. The two sides
        // agree only when this array holds those names in that order.
        ageUnitArr = getResources().getStringArray(R.array.age_unit);

        // Every adapter uses the spinner_item layout and shows each string in its itemText view.
        smokeOptAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
        drinkOptAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
        alcoholTypeAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,
                R.id.itemText, alcoholTypeArr);
        chewTobaccoOptAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
        diabetesOptAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
        diabetesSinceUnitAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,
                R.id.itemText, ageUnitArr);
        diabetesTreatAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
        hypertensionOptAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
        hypertensionSinceUnitAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,
                R.id.itemText, ageUnitArr);
        hypertensionTreatAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
        heartProbOptAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
        heartProblemSinceUnitAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,
                R.id.itemText, ageUnitArr);
        heartProbTreatAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
        tbOptAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
        tbSinceUnitAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,
                R.id.itemText, ageUnitArr);
        tbTreatAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
        illnessOptAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
        illnessSinceUnitAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,
                R.id.itemText, ageUnitArr);
        illnessTreatAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
        pastIllnessOptAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
        pastIllnessTreatAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
        adultDiedFiveYearAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
        adolescentDiedInFiveYearsAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
        chronicDiseaseAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
        fiveYrChildDiedAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
        oneYrChildDiedAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
        twentyEightDaysChildDiedAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
        abortionInFiveYrAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
        stillBirthInFiveYrAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
        pregDiedInFiveYrAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
        childhoodImmunizationOptAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
    }

    /**
     * Closes the database opened in onCreate before the fragment is destroyed. The DAOs keep their
     * reference to the closed handle.
     */
    @Override
    public void onDestroy() {
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }

    /**
     * Inflates without attaching to the container, since the fragment manager attaches the
     * returned view itself, then binds and fills the views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_health_info, container, false);
        initViews(view, savedInstanceState);
        return view;
    }

    /**
     * Sets the action bar title, looks up every view, attaches adapters and listeners, and loads
     * stored answers last. The listeners are attached before updateOtherDetails, so the selections
     * it makes also open the matching sections.
     */
    public void initViews(View view, Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_health_info);
        llSmoke = view.findViewById(R.id.llSmoke);
        llAlcohol = view.findViewById(R.id.llAlcohol);
        llTobacco = view.findViewById(R.id.llTobacco);
        llDiabetes = view.findViewById(R.id.llDiabetes);
        llHypertension = view.findViewById(R.id.llHypertension);
        llHeartProblem = view.findViewById(R.id.llHeartProblem);
        llTB = view.findViewById(R.id.llTB);
        llIllness = view.findViewById(R.id.llIllness);
        llPastIllness = view.findViewById(R.id.llPastIllness);
        llVerbalAutopsy = view.findViewById(R.id.llVerbalAutopsy);

        spnSmoke = view.findViewById(R.id.spnSmoke);
        spnSmoke.setAdapter(smokeOptAdapter);
        // Shows the smoking section only at position 1. Any other position hides it, including the
        // initial position 0, and the same rule holds for the alcohol, tobacco, condition and past
        // illness spinners below.
        spnSmoke.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position == 1) {
                    llSmoke.setVisibility(View.VISIBLE);
                }else{
                    llSmoke.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnAlcohol = view.findViewById(R.id.spnAlcohol);
        spnAlcohol.setAdapter(drinkOptAdapter);
        spnAlcohol.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position == 1) {
                    llAlcohol.setVisibility(View.VISIBLE);
                }else{
                    llAlcohol.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnTobacco = view.findViewById(R.id.spnTobacco);
        spnTobacco.setAdapter(chewTobaccoOptAdapter);
        spnTobacco.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position == 1) {
                    llTobacco.setVisibility(View.VISIBLE);
                }else{
                    llTobacco.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnDiabetes = view.findViewById(R.id.spnDiabetes);
        spnDiabetes.setAdapter(diabetesOptAdapter);
        spnDiabetes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position == 1) {
                    llDiabetes.setVisibility(View.VISIBLE);
                }else{
                    llDiabetes.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        txtDiabetesSince = view.findViewById(R.id.txtDiabetesSince);
        // A typed count rebuilds the diabetes date by counting back from today in the unit chosen
        // beside it. The watcher also fires when setDiabetesSince writes the count, which is why
        // isDOD is raised before every such write.
        txtDiabetesSince.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied field is ignored, so clearing the count keeps the date it last
                // produced, and parseInt never sees an empty string.
                if (isEmpty(txtDiabetesSince.getText().toString())) {
                } else {
                    // The unit comes from the spinner's current item. On a blank form, typing 3
                    // with Months selected sets the date three months before today.
                    setDiabetesDateOfOnset(String.valueOf(spnDiabetesSinceUnit.getSelectedItem()), Integer.parseInt(txtDiabetesSince.getText().toString()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        spnDiabetesSinceUnit = view.findViewById(R.id.spnDiabetesSinceUnit);
        spnDiabetesSinceUnit.setAdapter(diabetesSinceUnitAdapter);
        // Changing the unit re-applies the typed count in the new unit, so 3 switched to Weeks
        // puts the date 21 days back. setDiabetesSince also changes this spinner, and that
        // callback finds the count already matching diabetesDate through isSinceOfDate, so the
        // date stays as it is.
        spnDiabetesSinceUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (isEmpty(txtDiabetesSince.getText().toString())) {

                } else {
                    setDiabetesDateOfOnset(String.valueOf(parent.getItemAtPosition(position)), Integer.parseInt(txtDiabetesSince.getText().toString()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The treatment yes/no spinners have no listener. Their answer is read only on submit.
        spnDiabetesTreatment = view.findViewById(R.id.spnDiabetesTreatment);
        spnDiabetesTreatment.setAdapter(diabetesTreatAdapter);

        txtHypertensionSince = view.findViewById(R.id.txtHypertensionSince);
        // Same count-to-date wiring as for diabetes, feeding setHypertensionDateOfOnset with
        // isDOHypT as its guard. Typing 10 with Days gives a hypertension date ten days back.
        txtHypertensionSince.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isEmpty(txtHypertensionSince.getText().toString())) {
                } else {
                    setHypertensionDateOfOnset(String.valueOf(spnHypertensionSinceUnit.getSelectedItem()), Integer.parseInt(txtHypertensionSince.getText().toString()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        spnHypertensionSinceUnit = view.findViewById(R.id.spnHypertensionSinceUnit);
        spnHypertensionSinceUnit.setAdapter(hypertensionSinceUnitAdapter);
        spnHypertensionSinceUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (isEmpty(txtHypertensionSince.getText().toString())) {

                } else {
                    setHypertensionDateOfOnset(String.valueOf(parent.getItemAtPosition(position)), Integer.parseInt(txtHypertensionSince.getText().toString()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnHypertension = view.findViewById(R.id.spnHypertension);
        spnHypertension.setAdapter(hypertensionOptAdapter);
        spnHypertension.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position == 1) {
                    llHypertension.setVisibility(View.VISIBLE);
                }else{
                    llHypertension.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnHypertensionTreat = view.findViewById(R.id.spnHypertensionTreat);
        spnHypertensionTreat.setAdapter(hypertensionTreatAdapter);

        spnHeartProblem = view.findViewById(R.id.spnHeartProblem);
        spnHeartProblem.setAdapter(heartProbOptAdapter);
        spnHeartProblem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position == 1) {
                    llHeartProblem.setVisibility(View.VISIBLE);
                }else{
                    llHeartProblem.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        txtHeartProblemSince = view.findViewById(R.id.txtHeartProblemSince);
        // Heart problem count watcher with the same rules, guarded by isHP. Typing 2 with Years
        // moves the heart problem date two years back from today.
        txtHeartProblemSince.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isEmpty(txtHeartProblemSince.getText().toString())) {
                } else {
                    setHeartProblemDateOfOnset(String.valueOf(spnHeartProblemSinceUnit.getSelectedItem()), Integer.parseInt(txtHeartProblemSince.getText().toString()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        spnHeartProblemSinceUnit = view.findViewById(R.id.spnHeartProblemSinceUnit);
        spnHeartProblemSinceUnit.setAdapter(heartProblemSinceUnitAdapter);
        spnHeartProblemSinceUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (isEmpty(txtHeartProblemSince.getText().toString())) {

                } else {
                    setHeartProblemDateOfOnset(String.valueOf(parent.getItemAtPosition(position)), Integer.parseInt(txtHeartProblemSince.getText().toString()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnHeartProblemTreat = view.findViewById(R.id.spnHeartProblemTreat);
        spnHeartProblemTreat.setAdapter(heartProbTreatAdapter);

        spnTB = view.findViewById(R.id.spnTB);
        spnTB.setAdapter(tbOptAdapter);
        spnTB.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position == 1) {
                    llTB.setVisibility(View.VISIBLE);
                }else{
                    llTB.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        txtTBSince = view.findViewById(R.id.txtTBSince);
        // TB count watcher, guarded by isTB. With no date set, typing 0 with Days makes today the
        // TB date.
        txtTBSince.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isEmpty(txtTBSince.getText().toString())) {
                } else {
                    setTBDateOfOnset(String.valueOf(spnTBSinceUnit.getSelectedItem()), Integer.parseInt(txtTBSince.getText().toString()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        spnTBSinceUnit = view.findViewById(R.id.spnTBSinceUnit);
        spnTBSinceUnit.setAdapter(tbSinceUnitAdapter);
        spnTBSinceUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (isEmpty(txtTBSince.getText().toString())) {

                } else {
                    setTBDateOfOnset(String.valueOf(parent.getItemAtPosition(position)), Integer.parseInt(txtTBSince.getText().toString()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnTBTreat = view.findViewById(R.id.spnTBTreat);
        spnTBTreat.setAdapter(tbTreatAdapter);

        spnIllness = view.findViewById(R.id.spnIllness);
        spnIllness.setAdapter(illnessOptAdapter);
        spnIllness.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position == 1) {
                    llIllness.setVisibility(View.VISIBLE);
                }else{
                    llIllness.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        txtIllnessSince = view.findViewById(R.id.txtIllnessSince);
        // Illness count watcher, guarded by isIll. Typing 52 with Weeks puts the illness date 364
        // days back.
        txtIllnessSince.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isEmpty(txtIllnessSince.getText().toString())) {
                } else {
                    setIllnessDateOfOnset(String.valueOf(spnIllnessSinceUnit.getSelectedItem()), Integer.parseInt(txtIllnessSince.getText().toString()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        spnIllnessSinceUnit = view.findViewById(R.id.spnIllnessSinceUnit);
        spnIllnessSinceUnit.setAdapter(illnessSinceUnitAdapter);
        // Illness unit listener. With 2 typed, switching from Weeks to Years moves the illness
        // date from 14 days back to two years back, because isSinceOfDate fails for 2 Years on a
        // date 14 days old.
        spnIllnessSinceUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (isEmpty(txtIllnessSince.getText().toString())) {

                } else {
                    setIllnessDateOfOnset(String.valueOf(parent.getItemAtPosition(position)), Integer.parseInt(txtIllnessSince.getText().toString()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnIllnessTreat = view.findViewById(R.id.spnIllnessTreat);
        spnIllnessTreat.setAdapter(illnessTreatAdapter);

        spnPastIllness = view.findViewById(R.id.spnPastIllness);
        spnPastIllness.setAdapter(pastIllnessOptAdapter);
        spnPastIllness.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position == 1) {
                    llPastIllness.setVisibility(View.VISIBLE);
                }else{
                    llPastIllness.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnPastIllnessTreat = view.findViewById(R.id.spnPastIllnessTreat);
        spnPastIllnessTreat.setAdapter(pastIllnessTreatAdapter);
        // These spinners have no listeners and are read only by submitDetails.
        spnAdultDiedInFiveYears = view.findViewById(R.id.spnAdultDiedInFiveYears);
        spnAdultDiedInFiveYears.setAdapter(adultDiedFiveYearAdapter);
        spnAdolescentDiedInFiveYears = view.findViewById(R.id.spnAdolescentDiedInFiveYears);
        spnAdolescentDiedInFiveYears.setAdapter(adolescentDiedInFiveYearsAdapter);
        spnChronicDisease = view.findViewById(R.id.spnChronicDisease);
        spnChronicDisease.setAdapter(chronicDiseaseAdapter);
        spnFiveYearOrLessChildDiedInFiveYears = view.findViewById(R.id.spnFiveYearOrLessChildDiedInFiveYears);
        spnFiveYearOrLessChildDiedInFiveYears.setAdapter(fiveYrChildDiedAdapter);
        spnOneYearOrLessChildDiedInFiveYears = view.findViewById(R.id.spnOneYearOrLessChildDiedInFiveYears);
        spnOneYearOrLessChildDiedInFiveYears.setAdapter(oneYrChildDiedAdapter);
        spn28DaysOrLessChildDiedInFiveYears = view.findViewById(R.id.spn28DaysOrLessChildDiedInFiveYears);
        spn28DaysOrLessChildDiedInFiveYears.setAdapter(twentyEightDaysChildDiedAdapter);
        spnAbortionInFiveYears = view.findViewById(R.id.spnAbortionInFiveYears);
        spnAbortionInFiveYears.setAdapter(abortionInFiveYrAdapter);
        spnStillBirthInFiveYears = view.findViewById(R.id.spnStillBirthInFiveYears);
        spnStillBirthInFiveYears.setAdapter(stillBirthInFiveYrAdapter);
        spnPregnantDiedInFiveYears = view.findViewById(R.id.spnPregnantDiedInFiveYears);
        spnPregnantDiedInFiveYears.setAdapter(pregDiedInFiveYrAdapter);
        spnChildImmunization = view.findViewById(R.id.spnChildImmunization);
        spnChildImmunization.setAdapter(childhoodImmunizationOptAdapter);

        txtSmokeOpt = view.findViewById(R.id.txtSmokeOpt);
        txtSmokeFreq = view.findViewById(R.id.txtSmokeFreq);
        txtCigaretteCount = view.findViewById(R.id.txtCigaretteCount);
        txtAlcoholFreq = view.findViewById(R.id.txtAlcoholFreq);
        autoTxtAlcoholType = view.findViewById(R.id.autoTxtAlcoholType);
        autoTxtAlcoholType.setAdapter(alcoholTypeAdapter);
        // The alcohol type field offers the alcohol_type list as suggestions but accepts free
        // text. Opening the dropdown on focus shows the suggestions before anything is typed.
        autoTxtAlcoholType.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    autoTxtAlcoholType.showDropDown();
                }
            }
        });
        txtAlcoholQuantity = view.findViewById(R.id.txtAlcoholQuantity);
        txtTobaccoFreq = view.findViewById(R.id.txtTobaccoFreq);
        // The date fields act as buttons. A click goes to onClick, which raises the guard flag and
        // opens the picker.
        txtDiabetesDate = view.findViewById(R.id.txtDiabetesDate);
        txtDiabetesDate.setOnClickListener(this);
        txtDiabetesTreat = view.findViewById(R.id.txtDiabetesTreat);
        txtHypertensionDate = view.findViewById(R.id.txtHypertensionDate);
        txtHypertensionDate.setOnClickListener(this);
        txtHypertensionTreat = view.findViewById(R.id.txtHypertensionTreat);
        txtHeartProblemDate = view.findViewById(R.id.txtHeartProblemDate);
        txtHeartProblemDate.setOnClickListener(this);
        txtHeartProblemTreat = view.findViewById(R.id.txtHeartProblemTreat);
        txtTBDate = view.findViewById(R.id.txtTBDate);
        txtTBDate.setOnClickListener(this);
        txtTBTreat = view.findViewById(R.id.txtTBTreat);
        txtIllness = view.findViewById(R.id.txtIllness);
        txtIllnessDate = view.findViewById(R.id.txtIllnessDate);
        txtIllnessDate.setOnClickListener(this);
        txtIllnessTreat = view.findViewById(R.id.txtIllnessTreat);
        txtPastIllness = view.findViewById(R.id.txtPastIllness);
        txtPastIllnessTreat = view.findViewById(R.id.txtPastIllnessTreat);

        // Submit saves and moves on. The two arrows move without saving.
        btnSubmit = view.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);
        imgPrev = view.findViewById(R.id.imgPrev);
        imgPrev.setOnClickListener(this);
        imgNext = view.findViewById(R.id.imgNext);
        imgNext.setOnClickListener(this);

        // Runs last because it writes into the views bound above. It also calls setDiabetesSince
        // and its twins, which need the count fields and unit spinners.
        updateOtherDetails(memberDetails);
    }

    /**
     * Fills the form from stored answers. For each question number it fetches one row, keeps the
     * row id in the matching field and shows the answer, either by selecting the spinner item
     * whose text equals it or by setting the text field. Stored dates also fill the count and
     * unit. A null member leaves the form blank and the verbal autopsy block as laid out.
     */
    public void updateOtherDetails(MemberDetails memberDetails) {
        if (memberDetails != null) {
            // "-1" stands for an unknown id in the lookups below.
            String houseMemberId = "-1";
            String memberDetailsId = "-1";
            String householdDetailsId = "-1";
            // A house member id or member id of 0 counts as unknown, as null does. The household
            // id is used whenever it is non-null, even 0. The local householdDetailsId shadows the
            // field and comes from the member, not from the arguments.
            if (memberDetails.getHouseMemberId() != null &&memberDetails.getHouseMemberId().longValue() != 0) {
                houseMemberId = String.valueOf(memberDetails.getHouseMemberId());
            }
            if (memberDetails.getId() != null && memberDetails.getId() != 0) {
                memberDetailsId = String.valueOf(memberDetails.getId());
            }
            if (memberDetails.getHouseholdDetailsId() != null) {
                householdDetailsId = String.valueOf(memberDetails.getHouseholdDetailsId());
            }

            // Each lookup passes the three ids as strings, the question number, and null as the
            // last argument. Only the number tells which answer a row holds: here 37 is the
            // smoking yes/no answer.
            OtherDetails otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(37), null);
            if (otherDetails != null) {
                smokeOptId = otherDetails.getId();
                // The loop checks every entry without stopping. An answer that matches no confArr
                // entry leaves the spinner unchanged.
                for (int i = 0; i < confArr.length; i++) {
                    if (confArr[i].equals(otherDetails.getAnswer())) {
                        spnSmoke.setSelection(i, true);
                    }
                }
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(73), null);
            if (otherDetails != null) {
                smokeThingsId = otherDetails.getId();
                // Free-text answers go straight into their field, and a null answer leaves it
                // empty.
                txtSmokeOpt.setText(otherDetails.getAnswer());
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(48), null);
            if (otherDetails != null) {
                smokeFreqId = otherDetails.getId();
                txtSmokeFreq.setText(otherDetails.getAnswer());
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(49), null);
            if (otherDetails != null) {
                cigaretteCountId = otherDetails.getId();
                txtCigaretteCount.setText(otherDetails.getAnswer());
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(38), null);
            if (otherDetails != null) {
                alcoholOptId = otherDetails.getId();
                for (int i = 0; i < confArr.length; i++) {
                    if (confArr[i].equals(otherDetails.getAnswer())) {
                        spnAlcohol.setSelection(i, true);
                    }
                }
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(50), null);
            if (otherDetails != null) {
                alcoholFreqId = otherDetails.getId();
                txtAlcoholFreq.setText(otherDetails.getAnswer());
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(78), null);
            if (otherDetails != null) {
                alcoholTypeId = otherDetails.getId();
                autoTxtAlcoholType.setText(otherDetails.getAnswer());
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(79), null);
            if (otherDetails != null) {
                alcoholQuantityId = otherDetails.getId();
                txtAlcoholQuantity.setText(otherDetails.getAnswer());
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(39), null);
            if (otherDetails != null) {
                tobaccoOptId = otherDetails.getId();
                for (int i = 0; i < confArr.length; i++) {
                    if (confArr[i].equals(otherDetails.getAnswer())) {
                        spnTobacco.setSelection(i, true);
                    }
                }
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(51), null);
            if (otherDetails != null) {
                tobaccoFreqId = otherDetails.getId();
                txtTobaccoFreq.setText(otherDetails.getAnswer());
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(25), null);
            if (otherDetails != null) {
                diabetesOptId = otherDetails.getId();
                for (int i = 0; i < confArr.length; i++) {
                    if (confArr[i].equals(otherDetails.getAnswer())) {
                        spnDiabetes.setSelection(i, true);
                    }
                }
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(52), null);
            // Dates are stored as yyyy-MM-dd and shown as dd-MM-yyyy. Both formatters serve all
            // five stored dates below.
            final DateTimeFormatter destinationFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
            final DateTimeFormatter destinationFormatter2 = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            if (otherDetails != null) {
                diabetesDateDetailsId = otherDetails.getId();
                // An empty stored date leaves the date text blank and diabetesDate null, so
                // submitDetails does not write it back.
                if (!isEmpty(otherDetails.getAnswer())) {
                    // A stored value not in yyyy-MM-dd form makes parse throw
                    // DateTimeParseException, and nothing here catches it.
                    diabetesDate = LocalDate.parse(otherDetails.getAnswer(), destinationFormatter2);
                    if (diabetesDate != null) {
                        txtDiabetesDate.setText(diabetesDate.format(destinationFormatter));

                        // Fills the count and unit from the stored date. isDOD is set first so the
                        // count watcher leaves the loaded date text as it is.
                        isDOD = true;
                        setDiabetesSince();
                    }
                }
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(53), null);
            if (otherDetails != null) {
                diabetesTreatmentOptId = otherDetails.getId();
                for (int i = 0; i < confArr.length; i++) {
                    if (confArr[i].equals(otherDetails.getAnswer())) {
                        spnDiabetesTreatment.setSelection(i, true);
                    }
                }
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(54), null);
            if (otherDetails != null) {
                diabetesTreatmentId = otherDetails.getId();
                txtDiabetesTreat.setText(otherDetails.getAnswer());
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(26), null);
            if (otherDetails != null) {
                hypertensionOptId = otherDetails.getId();
                for (int i = 0; i < confArr.length; i++) {
                    if (confArr[i].equals(otherDetails.getAnswer())) {
                        spnHypertension.setSelection(i, true);
                    }
                }
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(55), null);
            if (otherDetails != null) {
                hypertensionDateDetailsId = otherDetails.getId();
                if (!isEmpty(otherDetails.getAnswer())) {
                    hypertensionDate = LocalDate.parse(otherDetails.getAnswer(), destinationFormatter2);
                    if (hypertensionDate != null) {
                        txtHypertensionDate.setText(hypertensionDate.format(destinationFormatter));
                        isDOHypT = true;
                        // A stored date 18 months back shows 1 with Years, because Period reports
                        // whole years first and the remaining six months are not shown.
                        setHypertensionSince();
                    }
                }
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(56), null);
            if (otherDetails != null) {
                hypertensionTreatOptId = otherDetails.getId();
                for (int i = 0; i < confArr.length; i++) {
                    if (confArr[i].equals(otherDetails.getAnswer())) {
                        spnHypertensionTreat.setSelection(i, true);
                    }
                }
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(57), null);
            if (otherDetails != null) {
                hypertensionTreatId = otherDetails.getId();
                txtHypertensionTreat.setText(otherDetails.getAnswer());
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(27), null);
            if (otherDetails != null) {
                heartProblemOptId = otherDetails.getId();
                for (int i = 0; i < confArr.length; i++) {
                    if (confArr[i].equals(otherDetails.getAnswer())) {
                        spnHeartProblem.setSelection(i, true);
                    }
                }
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(58), null);
            if (otherDetails != null) {
                heartProblemDateDetailsId = otherDetails.getId();
                if (!isEmpty(otherDetails.getAnswer())) {
                    heartProblemDate = LocalDate.parse(otherDetails.getAnswer(), destinationFormatter2);
                    if (heartProblemDate != null) {
                        txtHeartProblemDate.setText(heartProblemDate.format(destinationFormatter));
                        isHP = true;
                        // A stored date five weeks back shows 1 with Months, because 35 days
                        // already span one whole month before weeks are considered.
                        setHeartProblemSince();
                    }
                }
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(59), null);
            if (otherDetails != null) {
                heartProblemTreatOptId = otherDetails.getId();
                for (int i = 0; i < confArr.length; i++) {
                    if (confArr[i].equals(otherDetails.getAnswer())) {
                        spnHeartProblemTreat.setSelection(i, true);
                    }
                }
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(60), null);
            if (otherDetails != null) {
                heartProblemTreatId = otherDetails.getId();
                txtHeartProblemTreat.setText(otherDetails.getAnswer());
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(28), null);
            if (otherDetails != null) {
                tbOptId = otherDetails.getId();
                for (int i = 0; i < confArr.length; i++) {
                    if (confArr[i].equals(otherDetails.getAnswer())) {
                        spnTB.setSelection(i, true);
                    }
                }
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(61), null);
            if (otherDetails != null) {
                tbDateDetailsId = otherDetails.getId();
                if (!isEmpty(otherDetails.getAnswer())) {
                    tbDate = LocalDate.parse(otherDetails.getAnswer(), destinationFormatter2);
                    if (tbDate != null) {
                        txtTBDate.setText(tbDate.format(destinationFormatter));
                        isTB = true;
                        // A stored date 20 days back shows 2 with Weeks. Twenty days hold no whole
                        // month, and they make two whole weeks.
                        setTBSince();
                    }
                }
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(62), null);
            if (otherDetails != null) {
                tbTreatOptId = otherDetails.getId();
                for (int i = 0; i < confArr.length; i++) {
                    if (confArr[i].equals(otherDetails.getAnswer())) {
                        spnTBTreat.setSelection(i, true);
                    }
                }
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(63), null);
            if (otherDetails != null) {
                tbTreatId = otherDetails.getId();
                txtTBTreat.setText(otherDetails.getAnswer());
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(64), null);
            if (otherDetails != null) {
                illnessOptId = otherDetails.getId();
                for (int i = 0; i < confArr.length; i++) {
                    if (confArr[i].equals(otherDetails.getAnswer())) {
                        spnIllness.setSelection(i, true);
                    }
                }
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(65), null);
            if (otherDetails != null) {
                illnessId = otherDetails.getId();
                txtIllness.setText(otherDetails.getAnswer());
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(66), null);
            if (otherDetails != null) {
                illnessDateDetailsId = otherDetails.getId();
                if (!isEmpty(otherDetails.getAnswer())) {
                    illnessDate = LocalDate.parse(otherDetails.getAnswer(), destinationFormatter2);
                    if (illnessDate != null) {
                        txtIllnessDate.setText(illnessDate.format(destinationFormatter));
                        isIll = true;
                        // A stored date of today shows 0 and selects no unit, because every count
                        // is zero and the last branch of setIllnessSince needs a non-zero day
                        // count.
                        setIllnessSince();
                    }
                }
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(67), null);
            if (otherDetails != null) {
                illnessTreatOptId = otherDetails.getId();
                for (int i = 0; i < confArr.length; i++) {
                    if (confArr[i].equals(otherDetails.getAnswer())) {
                        spnIllnessTreat.setSelection(i, true);
                    }
                }
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(68), null);
            if (otherDetails != null) {
                illnessTreatId = otherDetails.getId();
                txtIllnessTreat.setText(otherDetails.getAnswer());
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(69), null);
            if (otherDetails != null) {
                pastIllnessOptId = otherDetails.getId();
                for (int i = 0; i < confArr.length; i++) {
                    if (confArr[i].equals(otherDetails.getAnswer())) {
                        spnPastIllness.setSelection(i, true);
                    }
                }
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(70), null);
            if (otherDetails != null) {
                pastIllnessId = otherDetails.getId();
                txtPastIllness.setText(otherDetails.getAnswer());
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(71), null);
            if (otherDetails != null) {
                pastIllnessTreatOptId = otherDetails.getId();
                for (int i = 0; i < confArr.length; i++) {
                    if (confArr[i].equals(otherDetails.getAnswer())) {
                        spnPastIllnessTreat.setSelection(i, true);
                    }
                }
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(72), null);
            if (otherDetails != null) {
                pastIllnessTreatId = otherDetails.getId();
                txtPastIllnessTreat.setText(otherDetails.getAnswer());
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(29), null);
            if (otherDetails != null) {
                adultDiedInFiveYearsOptId = otherDetails.getId();
                for (int i = 0; i < confArr.length; i++) {
                    if (confArr[i].equals(otherDetails.getAnswer())) {
                        spnAdultDiedInFiveYears.setSelection(i, true);
                    }
                }
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(101), null);
            if (otherDetails != null) {
                adolescentDiedInFiveYearsOptId = otherDetails.getId();
                for (int i = 0; i < confArr.length; i++) {
                    if (confArr[i].equals(otherDetails.getAnswer())) {
                        spnAdolescentDiedInFiveYears.setSelection(i, true);
                    }
                }
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(30), null);
            if (otherDetails != null) {
                chronicDiseaseOptId = otherDetails.getId();
                for (int i = 0; i < confArr.length; i++) {
                    if (confArr[i].equals(otherDetails.getAnswer())) {
                        spnChronicDisease.setSelection(i, true);
                    }
                }
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(31), null);
            if (otherDetails != null) {
                fiveYearOrLessChildDiedInFiveYearsOptId = otherDetails.getId();
                for (int i = 0; i < confArr.length; i++) {
                    if (confArr[i].equals(otherDetails.getAnswer())) {
                        spnFiveYearOrLessChildDiedInFiveYears.setSelection(i, true);
                    }
                }
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(32), null);
            if (otherDetails != null) {
                oneYearOrLessChildDiedInFiveYearsOptId = otherDetails.getId();
                for (int i = 0; i < confArr.length; i++) {
                    if (confArr[i].equals(otherDetails.getAnswer())) {
                        spnOneYearOrLessChildDiedInFiveYears.setSelection(i, true);
                    }
                }
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(33), null);
            if (otherDetails != null) {
                days28OrLessChildDiedInFiveYearsId = otherDetails.getId();
                for (int i = 0; i < confArr.length; i++) {
                    if (confArr[i].equals(otherDetails.getAnswer())) {
                        spn28DaysOrLessChildDiedInFiveYears.setSelection(i, true);
                    }
                }
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(34), null);
            if (otherDetails != null) {
                abortionInFiveYearsOptId = otherDetails.getId();
                for (int i = 0; i < confArr.length; i++) {
                    if (confArr[i].equals(otherDetails.getAnswer())) {
                        spnAbortionInFiveYears.setSelection(i, true);
                    }
                }
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(35), null);
            if (otherDetails != null) {
                stillBirthInFiveYearsId = otherDetails.getId();
                for (int i = 0; i < confArr.length; i++) {
                    if (confArr[i].equals(otherDetails.getAnswer())) {
                        spnStillBirthInFiveYears.setSelection(i, true);
                    }
                }
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(36), null);
            if (otherDetails != null) {
                pregnantDiedInFiveYearsOptId = otherDetails.getId();
                for (int i = 0; i < confArr.length; i++) {
                    if (confArr[i].equals(otherDetails.getAnswer())) {
                        spnPregnantDiedInFiveYears.setSelection(i, true);
                    }
                }
            }
            otherDetails = otherDetailsDAO.findByEitherField("housememid", houseMemberId, "member_details_id", memberDetailsId, "householddetailsid", householdDetailsId,
                    "questionid", String.valueOf(86), null);
            if (otherDetails != null) {
                childImmunizationId = otherDetails.getId();
                for (int i = 0; i < confArr.length; i++) {
                    if (confArr[i].equals(otherDetails.getAnswer())) {
                        spnChildImmunization.setSelection(i, true);
                    }
                }
            }
            // Verbal autopsy questions are shown only when isHOF holds, that is, when the relation
            // is exactly Self. Answers loaded into the hidden spinners are still written back on
            // submit.
            if (isHOF(memberDetails)) {
                llVerbalAutopsy.setVisibility(View.VISIBLE);
            } else {
                llVerbalAutopsy.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds the date text by counting back from now by a count and a unit. Example: 3 Months on
     * 20-05-2023 gives "20-02-2023". 3 Months on 31-05-2023 gives "28-02-2023", because
     * minusMonths clamps to the last valid day of the month. A unit that is none of the four names
     * leaves today's date. The text and diabetesDate are both set to that day, unless diabetesDate
     * already gives this count and unit. Day and month are padded to two digits by the "00"
     * pattern; the year is written as it comes.
     */
    private void setDiabetesDateOfOnset(String spinnerValue, int value) {
        // Example: with diabetesDate 10 days back, input 1 with Weeks matches isSinceOfDate, so
        // nothing is rewritten. Input 2 with Weeks does not match, and the date moves to 14 days
        // back.
        if (!isDOD && !isSinceOfDate(diabetesDate, spinnerValue, value)) {
            LocalDateTime minusedLocalDateTime = LocalDateTime.now();
            if (spinnerValue.equals("Years")) {
                minusedLocalDateTime = LocalDateTime.now().minusYears(value);
            } else if (spinnerValue.equals("Months")) {
                minusedLocalDateTime = LocalDateTime.now().minusMonths(value);
            } else if (spinnerValue.equals("Weeks")) {
                minusedLocalDateTime = LocalDateTime.now().minusWeeks(value);
            } else if (spinnerValue.equals("Days")) {
                minusedLocalDateTime = LocalDateTime.now().minusDays(value);
            }
            DecimalFormat df = new DecimalFormat("00");
            final String dayOfMonth = df.format(minusedLocalDateTime.getDayOfMonth());
            final String monthOfYear = df.format(minusedLocalDateTime.getMonth().getValue());
            final int year = minusedLocalDateTime.getYear();
            txtDiabetesDate.setText(dayOfMonth + "-" + monthOfYear + "-" + year);
            txtDiabetesDate.setError(null);
            // Only the date part is kept, and the time of day from now() is dropped.
            diabetesDate = minusedLocalDateTime.toLocalDate();
        }
        // The flag is used up by this call whether or not it skipped the recompute. Only the first
        // count or unit callback after a click on the date field is suppressed. Any later change
        // to the number or the unit rebuilds the date text again, unless it already matches
        // diabetesDate.
        isDOD = false;
    }

    /**
     * True when date is set and setDiabetesSince, or its twin for that date, would show this count
     * and unit for it.
     */
    private boolean isSinceOfDate(LocalDate date, String spinnerValue, int value) {
        // A date that is not yet set never matches, so the first count entered always produces a
        // date.
        if (date == null) {
            return false;
        }
        LocalDate today = LocalDate.now();
        // Units are tested in the same order as setDiabetesSince: years, then months, then whole
        // weeks, then days. A date 13 months back gives years 1, so only 1 with Years matches, and
        // 13 with Months does not.
        Period diff = Period.between(date, today);
        // Whole weeks over the full span. They are consulted only when years and months are both
        // zero, so there they are at most 4.
        long weeks = ChronoUnit.WEEKS.between(date, today);
        if (diff.getYears() != 0) {
            return spinnerValue.equals("Years") && value == diff.getYears();
        } else if (diff.getMonths() != 0) {
            return spinnerValue.equals("Months") && value == diff.getMonths();
        } else if (weeks != 0) {
            return spinnerValue.equals("Weeks") && value == weeks;
        }
        // Reached when the span is under one week. 0 with Days matches a date of today.
        return spinnerValue.equals("Days") && value == diff.getDays();
    }

    /**
     * Same rules as setDiabetesDateOfOnset, for the hypertension date text and hypertensionDate,
     * guarded by isDOHypT.
     */
    private void setHypertensionDateOfOnset(String spinnerValue, int value) {
        // Example: with hypertensionDate 1 year 8 months back, 1 with Years matches, so the extra
        // eight months are kept. Switching the unit to Months with 1 still typed resets the date
        // to one month back.
        if (!isDOHypT && !isSinceOfDate(hypertensionDate, spinnerValue, value)) {
            LocalDateTime minusedLocalDateTime = LocalDateTime.now();
            if (spinnerValue.equals("Years")) {
                minusedLocalDateTime = LocalDateTime.now().minusYears(value);
            } else if (spinnerValue.equals("Months")) {
                minusedLocalDateTime = LocalDateTime.now().minusMonths(value);
            } else if (spinnerValue.equals("Weeks")) {
                minusedLocalDateTime = LocalDateTime.now().minusWeeks(value);
            } else if (spinnerValue.equals("Days")) {
                minusedLocalDateTime = LocalDateTime.now().minusDays(value);
            }
            DecimalFormat df = new DecimalFormat("00");
            final String dayOfMonth = df.format(minusedLocalDateTime.getDayOfMonth());
            final String monthOfYear = df.format(minusedLocalDateTime.getMonth().getValue());
            final int year = minusedLocalDateTime.getYear();
            txtHypertensionDate.setText(dayOfMonth + "-" + monthOfYear + "-" + year);
            txtHypertensionDate.setError(null);
            hypertensionDate = minusedLocalDateTime.toLocalDate();
        }
        isDOHypT = false;
    }

    /**
     * Same rules as setDiabetesDateOfOnset, for the heart problem date text and heartProblemDate,
     * guarded by isHP.
     */
    private void setHeartProblemDateOfOnset(String spinnerValue, int value) {
        // Example: with no date picked yet and 6 typed with Months, isSinceOfDate fails on the
        // null date, so heartProblemDate becomes six months before today.
        if (!isHP && !isSinceOfDate(heartProblemDate, spinnerValue, value)) {
            LocalDateTime minusedLocalDateTime = LocalDateTime.now();
            if (spinnerValue.equals("Years")) {
                minusedLocalDateTime = LocalDateTime.now().minusYears(value);
            } else if (spinnerValue.equals("Months")) {
                minusedLocalDateTime = LocalDateTime.now().minusMonths(value);
            } else if (spinnerValue.equals("Weeks")) {
                minusedLocalDateTime = LocalDateTime.now().minusWeeks(value);
            } else if (spinnerValue.equals("Days")) {
                minusedLocalDateTime = LocalDateTime.now().minusDays(value);
            }
            DecimalFormat df = new DecimalFormat("00");
            final String dayOfMonth = df.format(minusedLocalDateTime.getDayOfMonth());
            final String monthOfYear = df.format(minusedLocalDateTime.getMonth().getValue());
            final int year = minusedLocalDateTime.getYear();
            txtHeartProblemDate.setText(dayOfMonth + "-" + monthOfYear + "-" + year);
            txtHeartProblemDate.setError(null);
            heartProblemDate = minusedLocalDateTime.toLocalDate();
        }
        isHP = false;
    }

    /**
     * Same rules as setDiabetesDateOfOnset, for the TB date text and tbDate, guarded by isTB.
     */
    private void setTBDateOfOnset(String spinnerValue, int value) {
        // Example: with tbDate 3 years back, 3 typed with Years matches, so the TB date keeps its
        // exact day rather than moving to today's day three years ago.
        if (!isTB && !isSinceOfDate(tbDate, spinnerValue, value)) {
            LocalDateTime minusedLocalDateTime = LocalDateTime.now();
            if (spinnerValue.equals("Years")) {
                minusedLocalDateTime = LocalDateTime.now().minusYears(value);
            } else if (spinnerValue.equals("Months")) {
                minusedLocalDateTime = LocalDateTime.now().minusMonths(value);
            } else if (spinnerValue.equals("Weeks")) {
                minusedLocalDateTime = LocalDateTime.now().minusWeeks(value);
            } else if (spinnerValue.equals("Days")) {
                minusedLocalDateTime = LocalDateTime.now().minusDays(value);
            }
            DecimalFormat df = new DecimalFormat("00");
            final String dayOfMonth = df.format(minusedLocalDateTime.getDayOfMonth());
            final String monthOfYear = df.format(minusedLocalDateTime.getMonth().getValue());
            final int year = minusedLocalDateTime.getYear();
            txtTBDate.setText(dayOfMonth + "-" + monthOfYear + "-" + year);
            txtTBDate.setError(null);
            tbDate = minusedLocalDateTime.toLocalDate();
        }
        isTB = false;
    }

    /**
     * Same rules as setDiabetesDateOfOnset, for the illness date text and illnessDate, guarded by
     * isIll.
     */
    private void setIllnessDateOfOnset(String spinnerValue, int value) {
        // Example: with the illness date 5 days back, 5 typed with Days matches and nothing
        // changes. Typing 6 moves the date to six days back.
        if (!isIll && !isSinceOfDate(illnessDate, spinnerValue, value)) {
            LocalDateTime minusedLocalDateTime = LocalDateTime.now();
            if (spinnerValue.equals("Years")) {
                minusedLocalDateTime = LocalDateTime.now().minusYears(value);
            } else if (spinnerValue.equals("Months")) {
                minusedLocalDateTime = LocalDateTime.now().minusMonths(value);
            } else if (spinnerValue.equals("Weeks")) {
                minusedLocalDateTime = LocalDateTime.now().minusWeeks(value);
            } else if (spinnerValue.equals("Days")) {
                minusedLocalDateTime = LocalDateTime.now().minusDays(value);
            }
            DecimalFormat df = new DecimalFormat("00");
            final String dayOfMonth = df.format(minusedLocalDateTime.getDayOfMonth());
            final String monthOfYear = df.format(minusedLocalDateTime.getMonth().getValue());
            final int year = minusedLocalDateTime.getYear();
            txtIllnessDate.setText(dayOfMonth + "-" + monthOfYear + "-" + year);
            txtIllnessDate.setError(null);
            illnessDate = minusedLocalDateTime.toLocalDate();
        }
        isIll = false;
    }

    public boolean isValidationSuccess() {
        boolean isValid = true;
        // Not validating now.
        return isValid;
    }

    /**
     * One handler for submit, both arrows and the five date fields, told apart by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                if (isValidationSuccess()) {
                    submitDetails();
                }
                break;
            case R.id.imgPrev:
                // Goes back to the occupation screen without saving anything entered here.
                gotoOccupation();
                break;
            case R.id.imgNext:
                // Next skips saving and routes as submitDetails does. A gender other than Male or
                // Female, or none, stays on this screen.
                if (!isEmpty(memberDetails.getGender())) {
                    if (memberDetails.getGender().equals("Male")) {
                        gotoSexualContraceptiveHistory();
                    } else if (memberDetails.getGender().equals("Female")) {
                        Pair<Integer, String> age = getAge(memberDetails.getDob());
                        if (age != null) {
                            // A female member goes to menstrual history only when getAge gives at
                            // least 13 with the unit Years. A 10-month-old gets (10, Months) and
                            // goes to sexual and contraceptive history. A null age, from an empty
                            // birth date or one of today, goes nowhere.
                            if (age.first >= 13 && age.second.equals("Years")) {
                                gotoMenstrualHistory();
                            } else {
                                gotoSexualContraceptiveHistory();
                            }
                        }
                    }
                }
                break;
            case R.id.txtDiabetesDate:
                // The flag is raised before the dialog opens, so the count written after a date is
                // picked does not rebuild the picked date.
                isDOD = true;
                showDatePickerForDiabetesDialog();
                break;
            case R.id.txtHypertensionDate:
                isDOHypT = true;
                showDatePickerForHypertensionDialog();
                break;
            case R.id.txtHeartProblemDate:
                isHP = true;
                showDatePickerForHeartProblemDialog();
                break;
            case R.id.txtTBDate:
                isTB = true;
                showDatePickerForTBDialog();
                break;
            case R.id.txtIllnessDate:
                isIll = true;
                showDatePickerForIllnessDialog();
                break;
        }
    }

    /**
     * Opens a date picker set to today. A picked date that passes isEventDateSelectedValid becomes
     * diabetesDate and the date text, and then drives the count and unit.
     */
    private void showDatePickerForDiabetesDialog() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // A rejected future date shows a toast and changes nothing.
                        boolean isEventDateSelectedValid = isEventDateSelectedValid(year, monthOfYear, dayOfMonth);
                        if (isEventDateSelectedValid) {
                            // The picker's month is zero-based while LocalDate.of needs 1 to 12,
                            // so a picked March arrives as 2 and is stored as 3.
                            int month = monthOfYear + 1;
                            DecimalFormat df = new DecimalFormat("00");
                            diabetesDate = LocalDate.of(year, month, dayOfMonth);
                            // Day and month are padded to two digits, so day 5 of the third month
                            // shows as 05-03 followed by the year.
                            String date_of_birth = df.format(dayOfMonth) + "-" + df.format(month) + "-" + year;
                            txtDiabetesDate.setText(date_of_birth);
                            txtDiabetesDate.setError(null);

                            // setDiabetesSince writes the count, whose watcher uses up isDOD, and
                            // may change the unit, whose listener is then held back by
                            // isSinceOfDate. The picked date survives both.
                            setDiabetesSince();
                        }
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Shows diabetesDate as a count in the largest unit that is non-zero: whole years, else
     * months, else whole weeks, else days. A date 2 years 3 months back shows 2 with Years, 10
     * days back shows 1 with Weeks, and 3 days back shows 3 with Days. diabetesDate must be set
     * before the call.
     */
    private void setDiabetesSince() {
        LocalDate today = LocalDate.now();
        Period diff = Period.between(diabetesDate, today);
        // The count is written before the unit, so the count watcher runs while the old unit is
        // still selected. The guard flag is what stops that call from rebuilding the date.
        txtDiabetesSince.setText(diff.getYears()!=0?String.valueOf(diff.getYears()):diff.getMonths()!=0?String.valueOf(diff.getMonths()):ChronoUnit.WEEKS.between(diabetesDate,today)!=0?String.valueOf(ChronoUnit.WEEKS.between(diabetesDate,today)):String.valueOf(diff.getDays()));
        // Indices 0 to 3 are where Years, Months, Weeks and Days are expected. When the span is
        // zero days no branch matches, so the count reads 0 while the unit spinner keeps its
        // previous choice.
        if (diff.getYears() != 0) {
            spnDiabetesSinceUnit.setSelection(0, true);
        } else if (diff.getMonths() != 0) {
            spnDiabetesSinceUnit.setSelection(1, true);
        } else if (ChronoUnit.WEEKS.between(diabetesDate,today)!=0) {
            spnDiabetesSinceUnit.setSelection(2, true);
        } else if (diff.getDays() != 0) {
            spnDiabetesSinceUnit.setSelection(3, true);
        }
    }

    /**
     * Same picker flow for hypertensionDate. It is opened only from a click on its date field,
     * which has already raised isDOHypT.
     */
    private void showDatePickerForHypertensionDialog() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        boolean isEventDateSelectedValid = isEventDateSelectedValid(year, monthOfYear, dayOfMonth);
                        if (isEventDateSelectedValid) {
                            int month = monthOfYear + 1;
                            DecimalFormat df = new DecimalFormat("00");
                            hypertensionDate = LocalDate.of(year, month, dayOfMonth);
                            String date_of_birth = df.format(dayOfMonth) + "-" + df.format(month) + "-" + year;
                            txtHypertensionDate.setText(date_of_birth);
                            txtHypertensionDate.setError(null);
                            setHypertensionSince();
                        }
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Same unit choice as setDiabetesSince, applied to hypertensionDate. A date 45 days back shows
     * 1 with Months.
     */
    private void setHypertensionSince() {
        LocalDate today = LocalDate.now();
        Period diff = Period.between(hypertensionDate, today);
        txtHypertensionSince.setText(diff.getYears()!=0?String.valueOf(diff.getYears()):diff.getMonths()!=0?String.valueOf(diff.getMonths()):ChronoUnit.WEEKS.between(hypertensionDate,today)!=0?String.valueOf(ChronoUnit.WEEKS.between(hypertensionDate,today)):String.valueOf(diff.getDays()));
        if (diff.getYears() != 0) {
            spnHypertensionSinceUnit.setSelection(0, true);
        } else if (diff.getMonths() != 0) {
            spnHypertensionSinceUnit.setSelection(1, true);
        } else if (ChronoUnit.WEEKS.between(hypertensionDate,today)!=0) {
            spnHypertensionSinceUnit.setSelection(2, true);
        } else if (diff.getDays() != 0) {
            spnHypertensionSinceUnit.setSelection(3, true);
        }
    }

    /**
     * Same picker flow for heartProblemDate, opened after isHP has been raised.
     */
    private void showDatePickerForHeartProblemDialog() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        boolean isEventDateSelectedValid = isEventDateSelectedValid(year, monthOfYear, dayOfMonth);
                        if (isEventDateSelectedValid) {
                            int month = monthOfYear + 1;
                            DecimalFormat df = new DecimalFormat("00");
                            heartProblemDate = LocalDate.of(year, month, dayOfMonth);
                            String date_of_birth = df.format(dayOfMonth) + "-" + df.format(month) + "-" + year;
                            txtHeartProblemDate.setText(date_of_birth);
                            txtHeartProblemDate.setError(null);

                            setHeartProblemSince();
                        }
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Same unit choice, for heartProblemDate. A date exactly one year back shows 1 with Years.
     */
    private void setHeartProblemSince() {
        LocalDate today = LocalDate.now();
        Period diff = Period.between(heartProblemDate, today);
        txtHeartProblemSince.setText(diff.getYears()!=0?String.valueOf(diff.getYears()):diff.getMonths()!=0?String.valueOf(diff.getMonths()):ChronoUnit.WEEKS.between(heartProblemDate,today)!=0?String.valueOf(ChronoUnit.WEEKS.between(heartProblemDate,today)):String.valueOf(diff.getDays()));
        if (diff.getYears() != 0) {
            spnHeartProblemSinceUnit.setSelection(0, true);
        } else if (diff.getMonths() != 0) {
            spnHeartProblemSinceUnit.setSelection(1, true);
        } else if (ChronoUnit.WEEKS.between(heartProblemDate,today)!=0) {
            spnHeartProblemSinceUnit.setSelection(2, true);
        } else if (diff.getDays() != 0) {
            spnHeartProblemSinceUnit.setSelection(3, true);
        }
    }

    /**
     * Same picker flow for tbDate, opened after isTB has been raised.
     */
    private void showDatePickerForTBDialog() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        boolean isEventDateSelectedValid = isEventDateSelectedValid(year, monthOfYear, dayOfMonth);
                        if (isEventDateSelectedValid) {
                            int month = monthOfYear + 1;
                            DecimalFormat df = new DecimalFormat("00");
                            tbDate = LocalDate.of(year, month, dayOfMonth);
                            String date_of_birth = df.format(dayOfMonth) + "-" + df.format(month) + "-" + year;
                            txtTBDate.setText(date_of_birth);
                            txtTBDate.setError(null);

                            setTBSince();
                        }
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Same unit choice, for tbDate. A date seven days back shows 1 with Weeks.
     */
    private void setTBSince() {
        LocalDate today = LocalDate.now();
        Period diff = Period.between(tbDate, today);
        txtTBSince.setText(diff.getYears()!=0?String.valueOf(diff.getYears()):diff.getMonths()!=0?String.valueOf(diff.getMonths()):ChronoUnit.WEEKS.between(tbDate,today)!=0?String.valueOf(ChronoUnit.WEEKS.between(tbDate,today)):String.valueOf(diff.getDays()));
        if (diff.getYears() != 0) {
            spnTBSinceUnit.setSelection(0, true);
        } else if (diff.getMonths() != 0) {
            spnTBSinceUnit.setSelection(1, true);
        } else if (ChronoUnit.WEEKS.between(tbDate,today)!=0) {
            spnTBSinceUnit.setSelection(2, true);
        } else if (diff.getDays() != 0) {
            spnTBSinceUnit.setSelection(3, true);
        }
    }

    /**
     * Same picker flow for illnessDate, opened after isIll has been raised.
     */
    private void showDatePickerForIllnessDialog() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        boolean isEventDateSelectedValid = isEventDateSelectedValid(year, monthOfYear, dayOfMonth);
                        if (isEventDateSelectedValid) {
                            int month = monthOfYear + 1;
                            DecimalFormat df = new DecimalFormat("00");
                            illnessDate = LocalDate.of(year, month, dayOfMonth);
                            String date_of_birth = df.format(dayOfMonth) + "-" + df.format(month) + "-" + year;
                            txtIllnessDate.setText(date_of_birth);
                            txtIllnessDate.setError(null);

                            setIllnessSince();
                        }
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Same unit choice, for illnessDate. A date six days back shows 6 with Days.
     */
    private void setIllnessSince() {
        LocalDate today = LocalDate.now();
        Period diff = Period.between(illnessDate, today);
        txtIllnessSince.setText(diff.getYears()!=0?String.valueOf(diff.getYears()):diff.getMonths()!=0?String.valueOf(diff.getMonths()):ChronoUnit.WEEKS.between(illnessDate,today)!=0?String.valueOf(ChronoUnit.WEEKS.between(illnessDate,today)):String.valueOf(diff.getDays()));
        if (diff.getYears() != 0) {
            spnIllnessSinceUnit.setSelection(0, true);
        } else if (diff.getMonths() != 0) {
            spnIllnessSinceUnit.setSelection(1, true);
        } else if (ChronoUnit.WEEKS.between(illnessDate,today)!=0) {
            spnIllnessSinceUnit.setSelection(2, true);
        } else if (diff.getDays() != 0) {
            spnIllnessSinceUnit.setSelection(3, true);
        }
    }

    /**
     * Accepts today or any earlier date and rejects later ones with a toast. m is the picker's
     * zero-based month and is compared with Calendar.MONTH, which is also zero-based, so no shift
     * is needed.
     */
    public boolean isEventDateSelectedValid(int y, int m, int d) {
        Calendar c_now = Calendar.getInstance();
        int nYear = c_now.get(Calendar.YEAR);
        int nMonth = c_now.get(Calendar.MONTH);
        int nDay = c_now.get(Calendar.DAY_OF_MONTH);
        boolean isDateValid = true;
        // Checks run from year down to day. An earlier year passes whatever the month and day. A
        // later month fails only within the current year, and a later day fails only within the
        // current year and month.
        if (y > nYear) {
            isDateValid = false;
            longToast(getString(R.string.date_invalid_err_msg));
        } else if (m > nMonth && y == nYear) {
            isDateValid = false;
            longToast(getString(R.string.date_invalid_err_msg));
        } else if (d > nDay && y == nYear && m == nMonth) {
            isDateValid = false;
            longToast(getString(R.string.date_invalid_err_msg));
        }

        return isDateValid;
    }

    /**
     * Writes each answered question as its own row, then marks the member's health section
     * finished and routes to the next screen. The member must be loaded, because its ids tag every
     * row.
     */
    public void submitDetails() {
        final DateTimeFormatter destinationFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        final DateTimeFormatter destinationFormatter2 = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        // All question writes share one try block. A DAOException stops the questions after it,
        // and the method then returns without updating the member or household or moving on.
        try {
            // One OtherDetails object is reused for every question. The fields set before the
            // first question stay the same for all rows, while the id, question number, answer and
            // fresh flag are set per row.
            OtherDetails otherDetails = new OtherDetails();
            otherDetails.setDelete(0);
            // The member's id and house member id tag every row. The household id is added only
            // when a household was loaded.
            otherDetails.setMemberDetailsId(memberDetails.getId());
            otherDetails.setHouseMemberId(memberDetails.getHouseMemberId());
            if (householdDetails != null) {
                otherDetails.setHouseholdDetailsId(householdDetails.getHouseholdDetailsId());
            }
            // When the settings value is -1, the user id comes from the app instead.
            Long chiUserId = getApp().getSettings().getCHIUserId();
            if (chiUserId == -1) {
                otherDetails.setChiUserId(getApp().getCHIUserId());
            } else {
                otherDetails.setChiUserId(chiUserId);
            }
            // Position 0 writes nothing, so moving a spinner back to position 0 leaves any answer
            // saved earlier for question 37 as it was.
            if (spnSmoke.getSelectedItemPosition() != 0) {
                otherDetails.setId(smokeOptId);
                otherDetails.setQuestionId(37L);
                // The answer is the spinner's item text, the same string updateOtherDetails later
                // matches against confArr.
                otherDetails.setAnswer(spnSmoke.getSelectedItem().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                // Cleared after each write, so the shared object holds no row id between
                // questions.
                otherDetails.setId(null);
            }
            // Text answers are written only when non-empty, so clearing a field also leaves its
            // earlier stored answer as it was.
            if(!isEmpty(txtSmokeOpt.getText().toString())){
                otherDetails.setId(smokeThingsId);
                otherDetails.setQuestionId(73L);
                otherDetails.setAnswer(txtSmokeOpt.getText().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
            if (!isEmpty(txtSmokeFreq.getText().toString())) {
                otherDetails.setId(smokeFreqId);
                otherDetails.setQuestionId(48L);
                otherDetails.setAnswer(txtSmokeFreq.getText().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
            if (!isEmpty(txtCigaretteCount.getText().toString())) {
                otherDetails.setId(cigaretteCountId);
                otherDetails.setQuestionId(49L);
                otherDetails.setAnswer(txtCigaretteCount.getText().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
            if (spnAlcohol.getSelectedItemPosition() != 0) {
                otherDetails.setId(alcoholOptId);
                otherDetails.setQuestionId(38L);
                otherDetails.setAnswer(spnAlcohol.getSelectedItem().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
            if (!isEmpty(txtAlcoholFreq.getText().toString())) {
                otherDetails.setId(alcoholFreqId);
                otherDetails.setQuestionId(50L);
                otherDetails.setAnswer(txtAlcoholFreq.getText().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
            // The alcohol type is saved as typed, whether or not it matches an alcohol_type entry.
            if (!isEmpty(autoTxtAlcoholType.getText().toString())) {
                otherDetails.setId(alcoholTypeId);
                otherDetails.setQuestionId(78L);
                otherDetails.setAnswer(autoTxtAlcoholType.getText().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
            if (!isEmpty(txtAlcoholQuantity.getText().toString())) {
                otherDetails.setId(alcoholQuantityId);
                otherDetails.setQuestionId(79L);
                otherDetails.setAnswer(txtAlcoholQuantity.getText().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
            if (spnTobacco.getSelectedItemPosition() != 0) {
                otherDetails.setId(tobaccoOptId);
                otherDetails.setQuestionId(39L);
                otherDetails.setAnswer(spnTobacco.getSelectedItem().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
            if (!isEmpty(txtTobaccoFreq.getText().toString())) {
                otherDetails.setId(tobaccoFreqId);
                otherDetails.setQuestionId(51L);
                otherDetails.setAnswer(txtTobaccoFreq.getText().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
            if (spnDiabetes.getSelectedItemPosition() != 0) {
                otherDetails.setId(diabetesOptId);
                otherDetails.setQuestionId(25L);
                otherDetails.setAnswer(spnDiabetes.getSelectedItem().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
            // A date is saved only when both the shown text and diabetesDate are set. The stored
            // value is diabetesDate in yyyy-MM-dd, not the dd-MM-yyyy text. The picker, the loaded
            // answer and a typed count set diabetesDate.
            if (!isEmpty(txtDiabetesDate.getText().toString())) {
                if(diabetesDate != null){
                    otherDetails.setId(diabetesDateDetailsId);
                    otherDetails.setQuestionId(52L);
                    otherDetails.setAnswer(diabetesDate.format(destinationFormatter2));
                    otherDetails.setFresh(true);
                    otherDetailsDAO.createOrUpdate(otherDetails);
                    otherDetails.setId(null);
                }
            }
            if (spnDiabetesTreatment.getSelectedItemPosition() != 0) {
                otherDetails.setId(diabetesTreatmentOptId);
                otherDetails.setQuestionId(53L);
                otherDetails.setAnswer(spnDiabetesTreatment.getSelectedItem().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
            if (!isEmpty(txtDiabetesTreat.getText().toString())) {
                otherDetails.setId(diabetesTreatmentId);
                otherDetails.setQuestionId(54L);
                otherDetails.setAnswer(txtDiabetesTreat.getText().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
            if (spnHypertension.getSelectedItemPosition() != 0) {
                otherDetails.setId(hypertensionOptId);
                otherDetails.setQuestionId(26L);
                otherDetails.setAnswer(spnHypertension.getSelectedItem().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
            if (!isEmpty(txtHypertensionDate.getText().toString())) {
                if(hypertensionDate != null) {
                    otherDetails.setId(hypertensionDateDetailsId);
                    otherDetails.setQuestionId(55L);
                    otherDetails.setAnswer(hypertensionDate.format(destinationFormatter2));
                    otherDetails.setFresh(true);
                    otherDetailsDAO.createOrUpdate(otherDetails);
                    otherDetails.setId(null);
                }
            }
            if (spnHypertensionTreat.getSelectedItemPosition() != 0) {
                otherDetails.setId(hypertensionTreatOptId);
                otherDetails.setQuestionId(56L);
                otherDetails.setAnswer(spnHypertensionTreat.getSelectedItem().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
            if (!isEmpty(txtHypertensionTreat.getText().toString())) {
                otherDetails.setId(hypertensionTreatId);
                otherDetails.setQuestionId(57L);
                otherDetails.setAnswer(txtHypertensionTreat.getText().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
            if (spnHeartProblem.getSelectedItemPosition() != 0) {
                otherDetails.setId(heartProblemOptId);
                otherDetails.setQuestionId(27L);
                otherDetails.setAnswer(spnHeartProblem.getSelectedItem().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
            if (!isEmpty(txtHeartProblemDate.getText().toString())) {
                if(heartProblemDate != null) {
                    otherDetails.setId(heartProblemDateDetailsId);
                    otherDetails.setQuestionId(58L);
                    otherDetails.setAnswer(heartProblemDate.format(destinationFormatter2));
                    otherDetails.setFresh(true);
                    otherDetailsDAO.createOrUpdate(otherDetails);
                    otherDetails.setId(null);
                }
            }
            if (spnHeartProblemTreat.getSelectedItemPosition() != 0) {
                otherDetails.setId(heartProblemTreatOptId);
                otherDetails.setQuestionId(59L);
                otherDetails.setAnswer(spnHeartProblemTreat.getSelectedItem().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
            if (!isEmpty(txtHeartProblemTreat.getText().toString())) {
                otherDetails.setId(heartProblemTreatId);
                otherDetails.setQuestionId(60L);
                otherDetails.setAnswer(txtHeartProblemTreat.getText().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
            if (spnTB.getSelectedItemPosition() != 0) {
                otherDetails.setId(tbOptId);
                otherDetails.setQuestionId(28L);
                otherDetails.setAnswer(spnTB.getSelectedItem().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
            if (!isEmpty(txtTBDate.getText().toString())) {
                if(tbDate != null) {
                    otherDetails.setId(tbDateDetailsId);
                    otherDetails.setQuestionId(61L);
                    otherDetails.setAnswer(tbDate.format(destinationFormatter2));
                    otherDetails.setFresh(true);
                    otherDetailsDAO.createOrUpdate(otherDetails);
                    otherDetails.setId(null);
                }
            }
            if (spnTBTreat.getSelectedItemPosition() != 0) {
                otherDetails.setId(tbTreatOptId);
                otherDetails.setQuestionId(62L);
                otherDetails.setAnswer(spnTBTreat.getSelectedItem().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
            if (!isEmpty(txtTBTreat.getText().toString())) {
                otherDetails.setId(tbTreatId);
                otherDetails.setQuestionId(63L);
                otherDetails.setAnswer(txtTBTreat.getText().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
            if (spnIllness.getSelectedItemPosition() != 0) {
                otherDetails.setId(illnessOptId);
                otherDetails.setQuestionId(64L);
                otherDetails.setAnswer(spnIllness.getSelectedItem().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
            if (!isEmpty(txtIllness.getText().toString())) {
                otherDetails.setId(illnessId);
                otherDetails.setQuestionId(65L);
                otherDetails.setAnswer(txtIllness.getText().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
            if (!isEmpty(txtIllnessDate.getText().toString())) {
                if( illnessDate != null) {
                    otherDetails.setId(illnessDateDetailsId);
                    otherDetails.setQuestionId(66L);
                    otherDetails.setAnswer(illnessDate.format(destinationFormatter2));
                    otherDetails.setFresh(true);
                    otherDetailsDAO.createOrUpdate(otherDetails);
                    otherDetails.setId(null);
                }
            }
            if (spnIllnessTreat.getSelectedItemPosition() != 0) {
                otherDetails.setId(illnessTreatOptId);
                otherDetails.setQuestionId(67L);
                otherDetails.setAnswer(spnIllnessTreat.getSelectedItem().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
            if (!isEmpty(txtIllnessTreat.getText().toString())) {
                otherDetails.setId(illnessTreatId);
                otherDetails.setQuestionId(68L);
                otherDetails.setAnswer(txtIllnessTreat.getText().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
            if (spnPastIllness.getSelectedItemPosition() != 0) {
                otherDetails.setId(pastIllnessOptId);
                otherDetails.setQuestionId(69L);
                otherDetails.setAnswer(spnPastIllness.getSelectedItem().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
            if (!isEmpty(txtPastIllness.getText().toString())) {
                otherDetails.setId(pastIllnessId);
                otherDetails.setQuestionId(70L);
                otherDetails.setAnswer(txtPastIllness.getText().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
            if (spnPastIllnessTreat.getSelectedItemPosition() != 0) {
                otherDetails.setId(pastIllnessTreatOptId);
                otherDetails.setQuestionId(71L);
                otherDetails.setAnswer(spnPastIllnessTreat.getSelectedItem().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
            if (!isEmpty(txtPastIllnessTreat.getText().toString())) {
                otherDetails.setId(pastIllnessTreatId);
                otherDetails.setQuestionId(72L);
                otherDetails.setAnswer(txtPastIllnessTreat.getText().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
            // The verbal autopsy questions are saved whenever they are answered, whether or not
            // their block is visible.
            if (spnAdultDiedInFiveYears.getSelectedItemPosition() != 0) {
                otherDetails.setId(adultDiedInFiveYearsOptId);
                otherDetails.setQuestionId(29L);
                otherDetails.setAnswer(spnAdultDiedInFiveYears.getSelectedItem().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
            if (spnAdolescentDiedInFiveYears.getSelectedItemPosition() != 0) {
                otherDetails.setId(adolescentDiedInFiveYearsOptId);
                otherDetails.setQuestionId(101L);
                otherDetails.setAnswer(spnAdolescentDiedInFiveYears.getSelectedItem().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
            if (spnChronicDisease.getSelectedItemPosition() != 0) {
                otherDetails.setId(chronicDiseaseOptId);
                otherDetails.setQuestionId(30L);
                otherDetails.setAnswer(spnChronicDisease.getSelectedItem().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
            if (spnFiveYearOrLessChildDiedInFiveYears.getSelectedItemPosition() != 0) {
                otherDetails.setId(fiveYearOrLessChildDiedInFiveYearsOptId);
                otherDetails.setQuestionId(31L);
                otherDetails.setAnswer(spnFiveYearOrLessChildDiedInFiveYears.getSelectedItem().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
            if (spnOneYearOrLessChildDiedInFiveYears.getSelectedItemPosition() != 0) {
                otherDetails.setId(oneYearOrLessChildDiedInFiveYearsOptId);
                otherDetails.setQuestionId(32L);
                otherDetails.setAnswer(spnOneYearOrLessChildDiedInFiveYears.getSelectedItem().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
            if (spn28DaysOrLessChildDiedInFiveYears.getSelectedItemPosition() != 0) {
                otherDetails.setId(days28OrLessChildDiedInFiveYearsId);
                otherDetails.setQuestionId(33L);
                otherDetails.setAnswer(spn28DaysOrLessChildDiedInFiveYears.getSelectedItem().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
            if (spnAbortionInFiveYears.getSelectedItemPosition() != 0) {
                otherDetails.setId(abortionInFiveYearsOptId);
                otherDetails.setQuestionId(34L);
                otherDetails.setAnswer(spnAbortionInFiveYears.getSelectedItem().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
            if (spnStillBirthInFiveYears.getSelectedItemPosition() != 0) {
                otherDetails.setId(stillBirthInFiveYearsId);
                otherDetails.setQuestionId(35L);
                otherDetails.setAnswer(spnStillBirthInFiveYears.getSelectedItem().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
            if (spnPregnantDiedInFiveYears.getSelectedItemPosition() != 0) {
                otherDetails.setId(pregnantDiedInFiveYearsOptId);
                otherDetails.setQuestionId(36L);
                otherDetails.setAnswer(spnPregnantDiedInFiveYears.getSelectedItem().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
            if (spnChildImmunization.getSelectedItemPosition() != 0) {
                otherDetails.setId(childImmunizationId);
                otherDetails.setQuestionId(86L);
                otherDetails.setAnswer(spnChildImmunization.getSelectedItem().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }
        } catch (DAOException e) {
            e.printStackTrace();
            return;
        }
        // Reached only after every question write succeeded. Both modified dates take the current
        // time from getCurrentDateTime.
        memberDetails.setModifiedDate(getCurrentDateTime());
        memberDetails.setJananiModifiedDate(getCurrentDateTime());
        // The page number and the completion flag are saved on the member row, not on the answer
        // rows.
        memberDetails.setPage(7);
        memberDetails.setHealthInfoCompleted(true);
        memberDetails.setFresh(true);
        // An update failure is only printed and does not stop the household update or the
        // navigation below.
        try {
            memberDetailsDAO.update(memberDetails);
        } catch (DAOException e) {
            e.printStackTrace();
        }
        try {
            // The household row is rewritten to set its fresh flag. Without a household, nothing
            // happens here.
            if (householdDetails != null) {
                householdDetails.setFresh(true);
                householdDetailsDAO.update(householdDetails);
            }
        } catch (DAOException e) {
            e.printStackTrace();
        }
        // The pre-increment stores the raised count, for example 2 becoming 3, both in the field
        // and in the shared arguments the next screen receives.
        args.putInt("forms_worked", ++formsWorked);
        // Male goes to sexual and contraceptive history. Female goes to menstrual history from 13
        // years up and to sexual and contraceptive history below that. Any other gender stays here
        // after saving.
        if (!isEmpty(memberDetails.getGender())) {
            if (memberDetails.getGender().equals("Male")) {
                gotoSexualContraceptiveHistory();
            } else if (memberDetails.getGender().equals("Female")) {
                Pair<Integer, String> age = getAge(memberDetails.getDob());
                if (age != null) {
                    if (age.first >= 13 && age.second.equals("Years")) {
                        gotoMenstrualHistory();
                    } else {
                        gotoSexualContraceptiveHistory();
                    }
                }
            }
        }
    }

    /**
     * Swaps the content frame to menstrual history, reusing the instance the fragment manager
     * holds under its tag or making a new one, and hands it this fragment's arguments.
     */
    public void gotoMenstrualHistory() {
        FragmentManager manager = getActivity().getSupportFragmentManager();
        MenstrualHistoryFrag menstrualHistoryFrag = (MenstrualHistoryFrag) manager.findFragmentByTag(MENSTRUAL_HISTORY_FRAG);
        if (menstrualHistoryFrag == null) {
            menstrualHistoryFrag = new MenstrualHistoryFrag();
        }
        menstrualHistoryFrag.setArguments(args);
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.content_frame, menstrualHistoryFrag, MENSTRUAL_HISTORY_FRAG);
        // commit schedules the swap to run later on the main thread, not before this method
        // returns.
        transaction.commit();
    }

    /**
     * Same swap for the sexual and contraceptive history screen, with the same shared arguments.
     */
    public void gotoSexualContraceptiveHistory() {
        FragmentManager manager = getActivity().getSupportFragmentManager();
        SexualContraceptiveHistoryFrag sexualContraceptiveHistoryFrag = (SexualContraceptiveHistoryFrag) manager.findFragmentByTag(SEXUAL_CONTRA_HISTORY_FRAG);
        if (sexualContraceptiveHistoryFrag == null) {
            sexualContraceptiveHistoryFrag = new SexualContraceptiveHistoryFrag();
        }
        sexualContraceptiveHistoryFrag.setArguments(args);
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.content_frame, sexualContraceptiveHistoryFrag, SEXUAL_CONTRA_HISTORY_FRAG);
        transaction.commit();
    }

    /**
     * Same swap back to the occupation screen, with the same shared arguments.
     */
    public void gotoOccupation() {
        FragmentManager manager = getActivity().getSupportFragmentManager();
        OccupationFrag occupationFrag = (OccupationFrag) manager.findFragmentByTag(OCCUPATION_FRAG);
        if (occupationFrag == null) {
            occupationFrag = new OccupationFrag();
        }
        occupationFrag.setArguments(args);
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.content_frame, occupationFrag, OCCUPATION_FRAG);
        transaction.commit();
    }

    /**
     * Age from a yyyy-MM-dd birth date as a count and unit, largest non-zero unit first. 13 years
     * 4 months gives (13, Years), 5 months gives (5, Months), 20 days gives (2, Weeks) and 4 days
     * gives (4, Days).
     */
    public Pair<Integer, String> getAge(String dob) {
        if (!isEmpty(dob)) {
            final DateTimeFormatter destinationFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            org.threeten.bp.LocalDate startDate = org.threeten.bp.LocalDate.parse(dob, destinationFormatter);
            org.threeten.bp.LocalDate endDate = org.threeten.bp.LocalDate.now();
            org.threeten.bp.Period diff = org.threeten.bp.Period.between(startDate, endDate);
            if (diff.getYears() != 0) {
                return new Pair<>(diff.getYears(), "Years");
            } else if (diff.getMonths() != 0) {
                return new Pair<>(diff.getMonths(), "Months");
            } else if (ChronoUnit.WEEKS.between(startDate, endDate) != 0) {
                return new Pair<>(((int) ChronoUnit.WEEKS.between(startDate, endDate)), "Weeks");
            } else if (diff.getDays() != 0) {
                return new Pair<>(diff.getDays(), "Days");
            }
        }
        // Returns null for an empty birth date or one of today, where every unit is zero. Callers
        // then route nowhere.
        return null;
    }

    /**
     * True only for a non-null member whose relation is exactly Self, compared case-sensitively.
     * Null members and empty relations give false.
     */
    public boolean isHOF(MemberDetails _memberDetails) {
        if (_memberDetails != null) {
            if (!isEmpty(_memberDetails.getRelation())) {
                if (_memberDetails.getRelation().equals("Self")) {
                    return true;
                }
            }
        }
        return false;
    }
}
