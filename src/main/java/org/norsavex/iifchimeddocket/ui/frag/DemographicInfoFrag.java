/*
 * Drives the demographic page of a household member's form: it loads the member and household
 * records named in the fragment arguments, fills the widgets from the saved member, and on submit
 * writes the widget values back and saves them. onCreate reads the arguments, builds every option
 * array and adapter, and opens one writable database shared by both DAOs; onCreateView then wires
 * the widgets in initViews, and updateHousehold restores saved values last. Date of birth and age
 * are kept in step in both directions: a picked date fills age and unit, while a typed age or a
 * changed unit derives a date unless the isDOB flag says the date came from the picker or the
 * record. The education and occupation lists gain or lose a not-applicable entry as the age
 * changes. After a successful save, and on the next arrow, the member's stored date of birth picks
 * the following page, and the same arguments Bundle, with the id and forms counter updated, is
 * handed to it.
 */
package org.norsavex.iifchimeddocket.ui.frag;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.Period;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoUnit;

/**
 * The fragment is its own click, date-set and focus listener, so onClick and onFocusChange branch
 * on the id of the view that fired.
 */
public class DemographicInfoFrag extends BaseFrag implements View.OnClickListener, DatePickerDialog.OnDateSetListener, View.OnFocusChangeListener {

    /**
     * These tags are used both to find an existing fragment and to tag the one put into
     * content_frame, so each page is reused rather than rebuilt when it is still held by the
     * fragment manager.
     */
    private static final String IDENTIFICATION_INFO_FRAG = "IdentificationInfoFrag";
    private static final String SOCIOECONOMIC_INFO_FRAG = "SocioEconomicInfoFrag";
    private static final String HEALTH_CHILD_FRAG = "HealthChildFrag";
    private static final String EDUCATION_FRAG = "EducationFrag";

    private EditText txtDOB;
    private EditText txtAge;
    private EditText txtBirthCity;
    private EditText txtBirthCountry;
    private EditText txtMaritalStatus;
    private EditText txtMarriageAge;
    private EditText txtSeparationNoOfYears;
    private EditText txtNoOfChildren;
    private Spinner spnAgeUnit;
    private Spinner spnGender;
    private Spinner spnWifeStays;
    private Spinner spnHasChildrenOpt;
    private Spinner spnChildLivingTogetherOpt;
    private Spinner spnEthnicity;
    private Spinner spnEducation;
    private Spinner spnOccupation;
    private Spinner spnReligionFollows;
    private Spinner spnHaemoglobinopathies;
    private Spinner spnMarriageAgeUnit;
    private Spinner spnMaritalStatus;
    private Spinner spnReligion;
    private Spinner spnRHFactor;
    private Spinner spnBloodGroup;
    private AutoCompleteTextView autoTxtMotherTongue;

    private Button btnSubmit;
    private ImageView imgNext;
    private ImageView imgPrev;
    private TextView lblRHFactor;

    /**
     * Set only by onDateSet and read only by setAge; updateHousehold parses the saved date into a
     * local of the same name and leaves this field alone.
     */
    private LocalDate birthDate;
    private LinearLayout llMarried;
    private LinearLayout llMarriedAtAge;
    private LinearLayout llHusbandWifeStays;
    private LinearLayout llWidowedSeparated;
    private LinearLayout llMaritalStatus;
    private LinearLayout llHasChildrenOpt;
    private LinearLayout llNoOfChildren;
    private LinearLayout llStayTogether;

    private String[] confArr;
    private String[] ageUnitArr;
    private String[] genderArr;
    private String[] motherTongueArr;
    private String[] relationshipArr;
    private String[] maritalStatusArr;
    private String[] husbandWifeStayArr;
    private String[] educationArr;
    private String[] occupationArr;
    private String[] bldgrpArr;
    private String[] rhFactorArr;
    private String[] ethnicityArr;
    private String[] religionArr;
    private String[] religionFollowArr;
    private String[] haemoglobinopathiesArr;

    private ArrayAdapter<String> ageUnitAdapter;
    private ArrayAdapter<String> marriageAgeUnitAdapter;
    private ArrayAdapter<String> genderAdapter;
    private ArrayAdapter<String> motherTongueAdapter;
    private ArrayAdapter<String> relationshipAdapter;
    private ArrayAdapter<String> maritalStatusAdapter;
    private ArrayAdapter<String> husbandWifeStayAdapter;
    private ArrayAdapter<String> childrenOptAdapter;
    private ArrayAdapter<String> childrenLivingTogetherOptAdapter;
    private ArrayAdapter<String> educationAdapter;
    private ArrayAdapter<String> occupationAdapter;
    private ArrayAdapter<String> bldgrpAdapter;
    private ArrayAdapter<String> rhFactorAdapter;
    private ArrayAdapter<String> ethnicityAdapter;
    private ArrayAdapter<String> religionAdapter;
    private ArrayAdapter<String> religionFollowsAdapter;
    private ArrayAdapter<String> haemoglobinopathiesAdapter;

    private HouseholdDetails householdDetails;
    private MemberDetails memberDetails;

    private HouseholdDetailsDAO householdDetailsDAO;
    private MemberDetailsDAO memberDetailsDAO;
    private Bundle args;
    /**
     * Holds -1L when no member record was passed; submitDetails replaces it with the id returned
     * by create and puts that id back into args.
     */
    private Long id;
    /**
     * Counter carried in args from page to page; it is incremented once per successful save here.
     */
    private int formsWorked;
    private Long householdDetailsId;
    /**
     * True after a date is picked and false after a date is derived from an age; submitDetails
     * stores it on the member.
     */
    private boolean ageAccuracy;
    /**
     * One-shot guard for setDOB: while true, the next setDOB call leaves txtDOB alone and then
     * clears the flag. It is raised before the picker opens and when a saved date is restored.
     */
    private boolean isDOB;
    /**
     * Mutable copies of the option arrays, because setEducationOptForChildren and
     * setOccupationOptForChildren add and remove entries, which the fixed-size list from
     * Arrays.asList does not support.
     */
    private List<String> educationList;
    private List<String> occupationList;

    /**
     * One writable connection, opened in onCreate, passed to both DAOs and closed in onDestroy.
     */
    private SQLiteDatabase db;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments the id, household id and counter keep their defaults; the -1L defaults
        // below mean that nothing is loaded.
        args = getArguments();

        if (args != null) {
            id = args.getLong("_id", -1L);
            householdDetailsId = args.getLong("household_details_id", -1L);
            formsWorked = args.getInt("forms_worked", 0);
        }

        // The yes/no options back two spinners, has-children and children-living-together, each
        // through its own adapter.
        confArr = getResources().getStringArray(R.array.yes_no_opt);

        ageUnitArr = getResources().getStringArray(R.array.age_unit);

        genderArr = getResources().getStringArray(R.array.gender);

        motherTongueArr = getResources().getStringArray(R.array.mother_tongue);

        relationshipArr = getResources().getStringArray(R.array.relationship);

        maritalStatusArr = getResources().getStringArray(R.array.marital_status);

        husbandWifeStayArr = getResources().getStringArray(R.array.husband_wife_stay_opt);

        educationArr = getResources().getStringArray(R.array.education);
        // The adapter built later wraps this list itself, so entries added or removed here show in
        // the spinner once notifyDataSetChanged is called.
        educationList = new ArrayList<>(Arrays.asList(educationArr));
        occupationArr = getResources().getStringArray(R.array.occupation);
        occupationList = new ArrayList<>(Arrays.asList(occupationArr));

        bldgrpArr = getResources().getStringArray(R.array.bldgrp_opt);
        rhFactorArr = getResources().getStringArray(R.array.rh_factor_opt);
        religionArr = getResources().getStringArray(R.array.religion_opt);
        religionFollowArr = getResources().getStringArray(R.array.religion_opt);
        ethnicityArr = getResources().getStringArray(R.array.ethnicity);
        haemoglobinopathiesArr = getResources().getStringArray(R.array.haemoglobinopathies_opt);

        // The DAOs are built on this connection before the records are loaded, so the loads below
        // run on it.
        db = new DatabaseHelper(getActivity()).getWritableDatabase();

        householdDetailsDAO = new HouseholdDetailsDAO(getActivity(), db);
        memberDetailsDAO = new MemberDetailsDAO(getActivity(), db);

        // When the load fails memberDetails stays null: updateHousehold then fills nothing and
        // submitDetails writes nothing.
        if (id != -1L) {
            try {
                memberDetails = memberDetailsDAO.findByPrimaryKey(id);
            } catch (DAOException e) {
                e.printStackTrace();
                longToast("Unable to load member details");
            }
        }

        // The household record is only marked fresh and updated on submit; a failed load here just
        // skips that update.
        if (householdDetailsId != -1L) {
            try {
                householdDetails = householdDetailsDAO.findByPrimaryKey(householdDetailsId);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        ageUnitAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, ageUnitArr);

        // Both age-unit spinners show the same array but each needs its own adapter instance.
        marriageAgeUnitAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, ageUnitArr);

        genderAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, genderArr);

        motherTongueAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, motherTongueArr);

        relationshipAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, relationshipArr);

        maritalStatusAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, maritalStatusArr);

        husbandWifeStayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, husbandWifeStayArr);

        childrenOptAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);

        childrenLivingTogetherOptAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);

        // Unlike the other adapters, these two are bound to the mutable lists rather than to the
        // arrays.
        educationAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, educationList);
        occupationAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, occupationList);

        bldgrpAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, bldgrpArr);
        rhFactorAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, rhFactorArr);

        ethnicityAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, ethnicityArr);
        religionAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, religionArr);
        religionFollowsAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, religionFollowArr);
        haemoglobinopathiesAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, haemoglobinopathiesArr);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the connection opened in onCreate; the DAOs hold it and must not be used after
        // this.
        db.close();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is not attached here; the fragment manager adds it to the container.
        View view = inflater.inflate(R.layout.frag_demographic_info, container, false);

        initViews(view, savedInstanceState);

        return view;
    }

    /**
     * Cases 0 and 2 hide all four dependent views. Only visibility changes; any text already typed
     * in a hidden field is left as it is.
     */
    private AdapterView.OnItemSelectedListener maritalStatusListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            // position 1: married, 3 and 4: widowed/separated, 5: other (free text)
            switch (position) {
                case 0:
                    llWidowedSeparated.setVisibility(View.GONE);
                    txtMaritalStatus.setVisibility(View.GONE);
                    llMarriedAtAge.setVisibility(View.GONE);
                    llHusbandWifeStays.setVisibility(View.GONE);
                    break;
                case 1:
                    llWidowedSeparated.setVisibility(View.GONE);
                    txtMaritalStatus.setVisibility(View.GONE);
                    llMarriedAtAge.setVisibility(View.VISIBLE);
                    llHusbandWifeStays.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    llWidowedSeparated.setVisibility(View.GONE);
                    txtMaritalStatus.setVisibility(View.GONE);
                    llMarriedAtAge.setVisibility(View.GONE);
                    llHusbandWifeStays.setVisibility(View.GONE);
                    break;
                case 3:
                    llWidowedSeparated.setVisibility(View.VISIBLE);
                    txtMaritalStatus.setVisibility(View.GONE);
                    llMarriedAtAge.setVisibility(View.GONE);
                    llHusbandWifeStays.setVisibility(View.GONE);
                    break;
                case 4:
                    llWidowedSeparated.setVisibility(View.VISIBLE);
                    txtMaritalStatus.setVisibility(View.GONE);
                    llMarriedAtAge.setVisibility(View.GONE);
                    llHusbandWifeStays.setVisibility(View.GONE);
                    break;
                case 5:
                    llWidowedSeparated.setVisibility(View.GONE);
                    txtMaritalStatus.setVisibility(View.VISIBLE);
                    llMarriedAtAge.setVisibility(View.GONE);
                    llHusbandWifeStays.setVisibility(View.GONE);
                    break;

            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * The host must be an AppCompatActivity with a support action bar, or these casts and calls
     * fail.
     */
    public void initViews(View view, Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_demographic_info);

        llMaritalStatus = (LinearLayout) view.findViewById(R.id.llMaritalStatus);
        llMarried = (LinearLayout) view.findViewById(R.id.llMarried);
        llMarriedAtAge = (LinearLayout) view.findViewById(R.id.llMarriedAtAge);
        llHusbandWifeStays = (LinearLayout) view.findViewById(R.id.llHusbandWifeStays);
        llWidowedSeparated = (LinearLayout) view.findViewById(R.id.llWidowedSeparated);
        llHasChildrenOpt = (LinearLayout) view.findViewById(R.id.llHasChildrenOpt);
        llNoOfChildren = (LinearLayout) view.findViewById(R.id.llNoOfChildren);
        llStayTogether = (LinearLayout) view.findViewById(R.id.llStayTogether);

        txtDOB = (EditText) view.findViewById(R.id.txtDOB);
        txtDOB.setOnClickListener(this);

        txtAge = (EditText) view.findViewById(R.id.txtAge);
        // Age reacts twice: every edit refreshes the option lists through the watcher, and losing
        // focus derives the date of birth through onFocusChange.
        txtAge.setOnFocusChangeListener(this);
        txtAge.addTextChangedListener(ageTextChangeListener);

        spnAgeUnit = (Spinner) view.findViewById(R.id.spnAgeUnit);
        spnAgeUnit.setAdapter(ageUnitAdapter);
        // Changing the unit re-derives the date of birth from the current age text, guarded by
        // isDOB in setDOB.
        spnAgeUnit.setOnItemSelectedListener(spnAgeUnitListener);

        autoTxtMotherTongue = (AutoCompleteTextView) view.findViewById(R.id.autoTxtMotherTongue);
        autoTxtMotherTongue.setAdapter(motherTongueAdapter);
        // The full list drops down as soon as the field gains focus, without waiting for typed
        // text, and is dismissed when focus leaves.
        autoTxtMotherTongue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    autoTxtMotherTongue.showDropDown();
                } else {
                    autoTxtMotherTongue.dismissDropDown();
                }
            }
        });

        spnGender = (Spinner) view.findViewById(R.id.spnGender);
        spnGender.setAdapter(genderAdapter);
        spnGender.setOnItemSelectedListener(genderListener);

        spnMaritalStatus = (Spinner) view.findViewById(R.id.spnMaritalStatus);
        spnMaritalStatus.setAdapter(maritalStatusAdapter);
        spnMaritalStatus.setOnItemSelectedListener(maritalStatusListener);

        spnWifeStays = (Spinner) view.findViewById(R.id.spnWifeStays);
        spnWifeStays.setAdapter(husbandWifeStayAdapter);

        spnHasChildrenOpt = (Spinner) view.findViewById(R.id.spnHasChildrenOpt);
        spnHasChildrenOpt.setAdapter(childrenOptAdapter);
        // Only position 1 reveals the number-of-children and stay-together rows; any other choice
        // hides both.
        spnHasChildrenOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 1) {
                    llNoOfChildren.setVisibility(View.VISIBLE);
                    llStayTogether.setVisibility(View.VISIBLE);
                } else {
                    llNoOfChildren.setVisibility(View.GONE);
                    llStayTogether.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnChildLivingTogetherOpt = (Spinner) view.findViewById(R.id.spnChildLivingTogetherOpt);
        spnChildLivingTogetherOpt.setAdapter(childrenLivingTogetherOptAdapter);

        lblRHFactor = (TextView) view.findViewById(R.id.lblRHFactor);

        spnRHFactor = (Spinner) view.findViewById(R.id.spnRHFactor);
        spnRHFactor.setAdapter(rhFactorAdapter);

        spnBloodGroup = (Spinner) view.findViewById(R.id.spnBloodGroup);
        spnBloodGroup.setAdapter(bldgrpAdapter);
        spnBloodGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // blood group option 5 hides the RH factor selection
                if (position == 5) {
                    lblRHFactor.setVisibility(View.GONE);
                    spnRHFactor.setVisibility(View.GONE);
                } else {
                    lblRHFactor.setVisibility(View.VISIBLE);
                    spnRHFactor.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        txtBirthCity = (EditText) view.findViewById(R.id.txtBirthCity);

        txtBirthCountry = (EditText) view.findViewById(R.id.txtBirthCountry);

        txtMaritalStatus = (EditText) view.findViewById(R.id.txtMaritalStatus);
        txtMarriageAge = (EditText) view.findViewById(R.id.txtMarriageAge);

        spnMarriageAgeUnit = (Spinner) view.findViewById(R.id.spnMarriageAgeUnit);
        spnMarriageAgeUnit.setAdapter(marriageAgeUnitAdapter);

        txtSeparationNoOfYears = (EditText) view.findViewById(R.id.txtSeparationNoOfYears);

        txtNoOfChildren = (EditText) view.findViewById(R.id.txtNoOfChildren);

        spnEthnicity = (Spinner) view.findViewById(R.id.spnEthnicity);
        spnEthnicity.setAdapter(ethnicityAdapter);

        spnReligion = (Spinner) view.findViewById(R.id.spnReligion);
        spnReligion.setAdapter(religionAdapter);

        spnReligionFollows = (Spinner) view.findViewById(R.id.spnReligionFollows);
        spnReligionFollows.setAdapter(religionFollowsAdapter);

        spnHaemoglobinopathies = (Spinner) view.findViewById(R.id.spnHaemoglobinopathies);
        spnHaemoglobinopathies.setAdapter(haemoglobinopathiesAdapter);

        spnEducation = (Spinner) view.findViewById(R.id.spnEducation);
        spnEducation.setAdapter(educationAdapter);

        spnOccupation = (Spinner) view.findViewById(R.id.spnOccupation);
        spnOccupation.setAdapter(occupationAdapter);

        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);

        imgPrev = (ImageView) view.findViewById(R.id.imgPrev);
        imgPrev.setOnClickListener(this);

        imgNext = (ImageView) view.findViewById(R.id.imgNext);
        imgNext.setOnClickListener(this);

        // Saved values are restored only after every adapter and listener is attached, so the
        // listeners above react to the restored selections, for example showing the married rows.
        updateHousehold(memberDetails);
    }

    /**
     * Does nothing unless the member and its stored date of birth exist; a member without a date
     * gets no other field restored either. The date is stored as yyyy-MM-dd and shown as
     * dd-MM-yyyy, so a stored 2010-04-09 is shown as 09-04-2010.
     */
    public void updateHousehold(MemberDetails memberDetails) {
        if (memberDetails != null && memberDetails.getDob() != null) {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
            DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate birthDate = LocalDate.parse(memberDetails.getDob(), df);
            String strDate = birthDate.format(formatter);
            txtDOB.setText(strDate);
            // Raised so that when the restored unit selection fires spnAgeUnitListener, setDOB
            // leaves the stored date in place instead of deriving one from the age, and then
            // clears the flag.
            isDOB = true;

            if (memberDetails.getAge() != null) {
                txtAge.setText(String.valueOf(memberDetails.getAge()));
            }

            // Spinners are restored by exact string match against their array; a saved value that
            // is not in the array leaves the spinner on its current position.
            if (!isEmpty(memberDetails.getAgeUnit())) {
                for (int i = 0; i < ageUnitArr.length; i++) {

                    if (memberDetails.getAgeUnit().equals(ageUnitArr[i])) {
                        spnAgeUnit.setSelection(i, true);
                    }
                }
            }

            // Needs both age and unit. With age 1 in "Years" both lists gain the not-applicable
            // entry, with 5 in "Years" only occupation does, and with 10 in "Years" neither does.
            if (memberDetails.getAge() != null && !isEmpty(memberDetails.getAgeUnit())) {
                setEducationOptForChildren(memberDetails.getAge(), memberDetails.getAgeUnit());
                setOccupationOptForChildren(memberDetails.getAge(), memberDetails.getAgeUnit());
            }

            if (!isEmpty(memberDetails.getMotherTongue())) {
                autoTxtMotherTongue.setText(memberDetails.getMotherTongue());
            }

            if (!isEmpty(memberDetails.getGender())) {

                for (int i = 0; i < genderArr.length; i++) {

                    if (genderArr[i].equals(memberDetails.getGender())) {
                        spnGender.setSelection(i, true);
                    }
                }
            }

            if (!isEmpty(memberDetails.getBldgrp())) {

                for (int i = 0; i < bldgrpArr.length; i++) {

                    if (memberDetails.getBldgrp().equals(bldgrpArr[i])) {
                        spnBloodGroup.setSelection(i, true);
                    }
                }
            }

            if (!isEmpty(memberDetails.getRhFactor())) {

                for (int i = 0; i < rhFactorArr.length; i++) {

                    if (memberDetails.getRhFactor().equals(rhFactorArr[i])) {
                        spnRHFactor.setSelection(i, true);
                    }
                }
            }

            if (!isEmpty(memberDetails.getCityOfBirth())) {
                txtBirthCity.setText(memberDetails.getCityOfBirth());
            }

            if (!isEmpty(memberDetails.getCountryOfBirth())) {
                txtBirthCountry.setText(memberDetails.getCountryOfBirth());
            }

            if (!isEmpty(memberDetails.getMaritalStatus())) {
                if (Arrays.asList(maritalStatusArr).contains(memberDetails.getMaritalStatus())) {
                    for (int i = 0; i < maritalStatusArr.length; i++) {

                        if (maritalStatusArr[i].equals(memberDetails.getMaritalStatus())) {
                            spnMaritalStatus.setSelection(i, true);
                        }
                    }
                } else {
                    // a status outside the list is shown as "other" with free text
                    spnMaritalStatus.setSelection(5, true);
                    txtMaritalStatus.setText(memberDetails.getMaritalStatus());
                }
            }

            if (memberDetails.getMarriageAge() != null) {

                txtMarriageAge.setText(String.valueOf(memberDetails.getMarriageAge()));
            }

            if (memberDetails.getMarriageAgeUnit() != null) {
                for (int i = 0; i < ageUnitArr.length; i++) {

                    if (ageUnitArr[i].equals(memberDetails.getMarriageAgeUnit())) {
                        spnMarriageAgeUnit.setSelection(i, true);
                    }
                }
            }

            if (!isEmpty(memberDetails.getWifeLocation())) {
                for (int i = 0; i < husbandWifeStayArr.length; i++) {

                    if (husbandWifeStayArr[i].equals(memberDetails.getWifeLocation())) {
                        spnWifeStays.setSelection(i, true);
                    }
                }
            }

            if (memberDetails.getSeparatedNoOfYears() != null) {
                txtSeparationNoOfYears.setText(String.valueOf(memberDetails.getSeparatedNoOfYears()));
            }

            // A boolean cannot tell "no" from "never answered", so the page counter decides.
            // Children present selects position 1; otherwise a member that has already reached
            // page 2 selects position 2, and a member that has not selects position 0.
            if (memberDetails.isChildrenExists()) {
                spnHasChildrenOpt.setSelection(1, true);
            } else if (isPageVisited(memberDetails)) {
                spnHasChildrenOpt.setSelection(2, true);
            } else {
                spnHasChildrenOpt.setSelection(0, true);
            }

            if (memberDetails.getNoOfChildren() != null) {
                txtNoOfChildren.setText(String.valueOf(memberDetails.getNoOfChildren()));
            }

            // The living-together value is matched against the yes/no array, the same one that
            // backs the has-children spinner.
            if (!isEmpty(memberDetails.getLivingTogether())) {
                for (int i = 0; i < confArr.length; i++) {

                    if (memberDetails.getLivingTogether().equals(confArr[i])) {
                        spnChildLivingTogetherOpt.setSelection(i, true);
                    }
                }
            }

            if (!isEmpty(memberDetails.getEthinicity())) {

                for (int i = 0; i < ethnicityArr.length; i++) {

                    if (ethnicityArr[i].equals(memberDetails.getEthinicity())) {
                        spnEthnicity.setSelection(i, true);
                    }
                }
            }

            if (!isEmpty(memberDetails.getReligion())) {

                for (int i = 0; i < religionArr.length; i++) {

                    if (memberDetails.getReligion().equals(religionArr[i])) {
                        spnReligion.setSelection(i, true);
                    }
                }
            }

            if (!isEmpty(memberDetails.getReligionFollow())) {

                for (int i = 0; i < religionFollowArr.length; i++) {

                    if (religionFollowArr[i].equals(memberDetails.getReligionFollow())) {
                        spnReligionFollows.setSelection(i, true);
                    }
                }
            }

            if (!isEmpty(memberDetails.getHaemoglobinopathies())) {
                for (int i = 0; i < haemoglobinopathiesArr.length; i++) {

                    if (memberDetails.getHaemoglobinopathies().equals(haemoglobinopathiesArr[i])) {
                        spnHaemoglobinopathies.setSelection(i, true);
                    }
                }
            }

            // The option lists were updated earlier in this method from the saved age and unit,
            // which may have added the not-applicable entry. That lets a saved not-applicable education or
            // occupation be found here.
            if (!isEmpty(memberDetails.getEducation())) {
                for (int i = 0; i < educationList.size(); i++) {

                    if (educationList.get(i).equals(memberDetails.getEducation())) {
                        spnEducation.setSelection(i, true);
                    }
                }
            }

            if (!isEmpty(memberDetails.getOccupation())) {
                for (int i = 0; i < occupationList.size(); i++) {

                    if (occupationList.get(i).equals(memberDetails.getOccupation())) {
                        spnOccupation.setSelection(i, true);
                    }
                }
            }

            // Members aged 12 or less by stored date of birth have the marital status, married and
            // children sections hidden.
            if (isChildMemberAgeUpTo12(memberDetails)) {
                llMaritalStatus.setVisibility(View.GONE);
                llMarried.setVisibility(View.GONE);
                llHasChildrenOpt.setVisibility(View.GONE);
            } else {
                llMaritalStatus.setVisibility(View.VISIBLE);
                llMarried.setVisibility(View.VISIBLE);
                llHasChildrenOpt.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Counts completed years from the stored date to today. A member 2 years and 11 months old
     * yields 2, so the check holds; at 3 full years it fails. A null or empty date gives false.
     */
    public boolean isChildMemberAgeUpTo2(MemberDetails memberDetails) {
        if (memberDetails != null && !isEmpty(memberDetails.getDob())) {
            DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate date = LocalDate.parse(memberDetails.getDob(), df);
            Period between = Period.between(date, LocalDate.now());

            return between.getYears() <= 2;
        }
        return false;
    }

    /**
     * Same calculation with a limit of 12 completed years; validation and the hiding of the
     * marital and children sections both rely on it.
     */
    public boolean isChildMemberAgeUpTo12(MemberDetails memberDetails) {
        if (memberDetails != null && !isEmpty(memberDetails.getDob())) {
            DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate date = LocalDate.parse(memberDetails.getDob(), df);
            Period between = Period.between(date, LocalDate.now());

            return between.getYears() <= 12;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                if (isValidationSuccess()) {
                    submitDetails();
                }
                break;

            // Next moves on without saving, using the stored date of birth. The checks run in
            // order: up to 2 years goes to the child health page, up to 17 goes to education, and
            // anyone older goes to the socio-economic page.
            case R.id.imgNext:
                if (isChildMemberAgeUpTo2(memberDetails)) {
                    gotoHealthChild();
                } else if (isChildMemberAgeUpTo17(memberDetails)) {
                    gotoEducation();
                } else {
                    gotoSocioEconomicInfo();
                }
                break;

            case R.id.imgPrev:
                gotoIdentificationInfo();
                break;

            case R.id.txtDOB:
                // Raised before the picker opens. When a date is set, setAge changes the unit
                // selection and the unit listener's setDOB call skips rewriting the picked date;
                // if the dialog is cancelled the flag is lowered again.
                isDOB = true;
                showDatePickerDialog();
                break;
        }
    }

    /**
     * Checks run in order and only the first failure is toasted. Position 0 counts as nothing
     * selected. The marital checks follow the saved record's date of birth, not the date currently
     * on screen.
     */
    public boolean isValidationSuccess() {
        if (isEmpty(txtDOB.getText().toString())) {
            longToast("Please enter Date of birth");
        } else if (isEmpty(txtAge.getText().toString())) {
            longToast("Please enter age");
        } else if (isEmpty(txtBirthCity.getText().toString())) {
            longToast("Please enter village/city of birth");
        } else if (isEmpty(txtBirthCountry.getText().toString())) {
            longToast("Please enter country of birth");
        } else if (spnGender.getSelectedItemPosition() == 0) {
            longToast("Please select gender");
        } else if (!isChildMemberAgeUpTo12(memberDetails) && spnMaritalStatus.getSelectedItemPosition() == 0) {
            longToast("Please select marital status");
        } else if (!isChildMemberAgeUpTo12(memberDetails) && spnMaritalStatus.getSelectedItemPosition() == 5 && isEmpty(txtMaritalStatus.getText().toString())) {
            longToast("Please enter marital status");
        } else if (spnEducation.getSelectedItemPosition() == 0) {
            longToast("Please select your education");
        } else if (spnOccupation.getSelectedItemPosition() == 0) {
            longToast("Please select your occupation");
        } else
            return true;
        return false;
    }

    private void showDatePickerDialog() {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on today's date.
        DatePickerDialog dpd = new DatePickerDialog(getActivity(), this,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                isDOB = false;
            }
        });
        dpd.show();
    }

    /**
     * The picker supplies a 0-based month. It is validated before the +1, because
     * isEventDateSelectedValid compares it with Calendar.MONTH, which is also 0-based. Day 9 of
     * month index 3 in year Y becomes the text 09-04-Y.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        if (isEventDateSelectedValid(year, monthOfYear, dayOfMonth)) {
            monthOfYear = monthOfYear + 1;
            DecimalFormat formatter = new DecimalFormat("00");

            birthDate = LocalDate.of(year, monthOfYear, dayOfMonth);
            String dayOfMonthStr = formatter.format(dayOfMonth);
            String monthOfYearStr = formatter.format(monthOfYear);
            txtDOB.setText(dayOfMonthStr + "-" + monthOfYearStr + "-" + year);
            txtDOB.setError(null);
            setAge();
            // Marks the age as coming from an exact date; setDOB sets the flag back to false when
            // a date is instead derived from an age.
            ageAccuracy = true;
        }
    }

    /**
     * Shows the largest non-zero unit. Age 0y 3m 10d gives 3 months. Age 0y 0m 17d gives 2 weeks
     * from the total week count. Age 0y 0m 5d has 0 whole weeks and gives 5 days.
     */
    private void setAge() {
        LocalDate now = LocalDate.now();
        Period p = Period.between(birthDate, now);
        // A birth date of today makes every part zero, so the text becomes 0 and no branch below
        // changes the unit spinner.
        txtAge.setText(p.getYears() != 0 ? String.valueOf(p.getYears()) : p.getMonths() != 0 ? String.valueOf(p.getMonths()) : ChronoUnit.WEEKS.between(birthDate, now) != 0 ? String.valueOf(ChronoUnit.WEEKS.between(birthDate, now)) : String.valueOf(p.getDays()));

        // age unit positions: 0 years, 1 months, 2 weeks, 3 days
        if (p.getYears() != 0) {
            spnAgeUnit.setSelection(0, true);
        } else if (p.getMonths() != 0) {
            spnAgeUnit.setSelection(1, true);
        } else if (ChronoUnit.WEEKS.between(birthDate, now) != 0) {
            spnAgeUnit.setSelection(2, true);
        } else if (p.getDays() != 0) {
            spnAgeUnit.setSelection(3, true);
        }

        // The option lists are refreshed from the age just written and the unit just selected, so
        // they match the picked date.
        setEducationOptForChildren(Integer.parseInt(txtAge.getText().toString()), spnAgeUnit.getSelectedItem().toString());
        setOccupationOptForChildren(Integer.parseInt(txtAge.getText().toString()), spnAgeUnit.getSelectedItem().toString());
    }

    /**
     * Rejects any date after today, comparing year, then the 0-based month, then the day; today
     * itself is accepted. Each rejection shows the same message and returns false.
     */
    public boolean isEventDateSelectedValid(int pickedYear, int pickedMonth, int pickedDay) {
        boolean dateSelectedValid = true;
        final Calendar calendar = Calendar.getInstance();

        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        if (pickedYear > currentYear) {
            longToast(getString(R.string.date_invalid_err_msg));
            dateSelectedValid = false;
        } else if (pickedMonth > currentMonth && pickedYear == currentYear) {
            longToast(getString(R.string.date_invalid_err_msg));
            dateSelectedValid = false;
        } else if (pickedDay > currentDay && pickedYear == currentYear && pickedMonth == currentMonth) {
            longToast(getString(R.string.date_invalid_err_msg));
            dateSelectedValid = false;
        }
        return dateSelectedValid;
    }

    /**
     * Refreshes the option lists on every change to the age text, using whatever unit is selected
     * at that moment; empty text skips both refreshes.
     */
    TextWatcher ageTextChangeListener = new TextWatcher() {
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (!isEmpty(txtAge.getText().toString())) {
                setEducationOptForChildren(Integer.parseInt(txtAge.getText().toString()), spnAgeUnit.getSelectedItem().toString());
            }

            if (!isEmpty(txtAge.getText().toString())) {
                setOccupationOptForChildren(Integer.parseInt(txtAge.getText().toString()), spnAgeUnit.getSelectedItem().toString());
            }
        }

        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * A unit change with an age present derives a date of birth. This listener also fires when
     * setAge or updateHousehold change the selection in code, which is why setDOB checks isDOB.
     */
    private AdapterView.OnItemSelectedListener spnAgeUnitListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (!isEmpty(txtAge.getText().toString())) {
                setDOB(String.valueOf(parent.getItemAtPosition(position)), Integer.parseInt(txtAge.getText().toString()));
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    private AdapterView.OnItemSelectedListener genderListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            String selectedValue = (String) parent.getItemAtPosition(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus changes that happen while the activity is finishing are ignored, so no date is
        // derived during teardown.
        if (!getActivity().isFinishing()) {
            switch (v.getId()) {
                case R.id.txtAge:
                    if (!hasFocus) {
                        if (!isEmpty(txtAge.getText().toString())) {
                            setDOB(String.valueOf(spnAgeUnit.getSelectedItem()), Integer.parseInt(txtAge.getText().toString()));
                        }
                    }
                    break;
            }
        }
    }

    /**
     * When the guard is down, the date of birth is the current moment minus the given amount, in
     * dd-MM-yyyy form. Age 3 with "Months" gives today minus three months. A unit matching none of
     * the four names leaves the current date.
     */
    private void setDOB(String unit, int value) {
        if (!isDOB) {
            LocalDateTime ldt = LocalDateTime.now();

            if (unit.equals("Years")) {
                ldt = LocalDateTime.now().minusYears(value);
            } else if (unit.equals("Months")) {
                ldt = LocalDateTime.now().minusMonths(value);
            } else if (unit.equals("Weeks")) {
                ldt = LocalDateTime.now().minusWeeks(value);
            } else if (unit.equals("Days")) {
                ldt = LocalDateTime.now().minusDays(value);
            }
            DecimalFormat formatter = new DecimalFormat("00");

            String dayOfMonthStr = formatter.format(ldt.getDayOfMonth());
            String monthOfYearStr = formatter.format(ldt.getMonth().getValue());
            txtDOB.setText(dayOfMonthStr + "-" + monthOfYearStr + "-" + ldt.getYear());
            txtDOB.setError(null);
            ageAccuracy = false;
        }
        // Cleared on every call, so a raised guard protects only the one call that follows it.
        isDOB = false;
        // The option lists are refreshed whether or not the date was rewritten.
        setEducationOptForChildren(value, unit);
        setOccupationOptForChildren(value, unit);
    }

    /**
     * The not-applicable entry is appended at the end of the list, and the contains check keeps it
     * from being added twice. Older ages remove it, which does nothing when it is absent.
     */
    public void setEducationOptForChildren(int value, String unit) {
        if (isMemberUpTo2YearsAge(value, unit)) {
            if (!educationList.contains(getString(R.string.lbl_not_applicable))) {
                educationList.add(getString(R.string.lbl_not_applicable));
            }
        } else {
            educationList.remove(getString(R.string.lbl_not_applicable));
        }
        educationAdapter.notifyDataSetChanged();
    }

    /**
     * Same as the education list, but with the 6-year limit from isMemberUpTo6YearsAge.
     */
    public void setOccupationOptForChildren(int value, String unit) {
        if (isMemberUpTo6YearsAge(value, unit)) {
            if (!occupationList.contains(getString(R.string.lbl_not_applicable))) {
                occupationList.add(getString(R.string.lbl_not_applicable));
            }
        } else {
            occupationList.remove(getString(R.string.lbl_not_applicable));
        }
        occupationAdapter.notifyDataSetChanged();
    }

    /**
     * Any value in months, weeks or days counts as young, so even 30 months returns true. In years
     * only 2 or less does. An empty or unknown unit returns false.
     */
    public boolean isMemberUpTo2YearsAge(int value, String unit) {
        if (!isEmpty(unit)) {
            if (unit.equals("Years")) {
                if (value <= 2) {
                    return true;
                }
            } else if (unit.equals("Months")) {
                return true;
            } else if (unit.equals("Weeks")) {
                return true;
            } else if (unit.equals("Days")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same unit rules as the 2-year check, with a 6-year limit on the years value.
     */
    public boolean isMemberUpTo6YearsAge(int value, String unit) {
        if (!isEmpty(unit)) {
            if (unit.equals("Years")) {
                if (value <= 6) {
                    return true;
                }
            } else if (unit.equals("Months")) {
                return true;
            } else if (unit.equals("Weeks")) {
                return true;
            } else if (unit.equals("Days")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes only when a member record was loaded. The date text is read back from dd-MM-yyyy and
     * stored as yyyy-MM-dd, so 09-04-2010 is stored as 2010-04-09.
     */
    public void submitDetails() {
        if (memberDetails != null) {

            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
            DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate date = LocalDate.parse(txtDOB.getText().toString(), formatter);

            memberDetails.setDob(date.format(df));

            memberDetails.setAge(Integer.parseInt(txtAge.getText().toString()));

            memberDetails.setAgeUnit(spnAgeUnit.getSelectedItem().toString());

            memberDetails.setAgeAccuracy(ageAccuracy);

            memberDetails.setMotherTongue(autoTxtMotherTongue.getText().toString());

            memberDetails.setGender(spnGender.getSelectedItem().toString());

            // Optional spinners left at position 0 are not written, so the member keeps whatever
            // value it had before.
            if (spnBloodGroup.getSelectedItemPosition() != 0) {
                memberDetails.setBldgrp(spnBloodGroup.getSelectedItem().toString());
            }

            // When blood group position 5 is chosen the RH factor is hidden and is not written.
            if (spnBloodGroup.getSelectedItemPosition() != 5 && spnRHFactor.getSelectedItemPosition() != 0) {
                memberDetails.setRhFactor(spnRHFactor.getSelectedItem().toString());
            }

            memberDetails.setCityOfBirth(txtBirthCity.getText().toString());

            memberDetails.setCountryOfBirth(txtBirthCountry.getText().toString());

            // Marital status is kept only for an age of 12 or more in years; 11 years or 8 months
            // clear it to null. Position 5 stores the free text in place of the list entry.
            if (isMemberAboveAge12(Integer.parseInt(txtAge.getText().toString()), spnAgeUnit.getSelectedItem().toString())) {
                if (spnMaritalStatus.getSelectedItemPosition() == 5) {
                    memberDetails.setMaritalStatus(txtMaritalStatus.getText().toString());
                } else if (spnMaritalStatus.getSelectedItemPosition() != 0) {
                    memberDetails.setMaritalStatus(spnMaritalStatus.getSelectedItem().toString());
                }
            } else {
                memberDetails.setMaritalStatus(null);
            }

            if (!isEmpty(txtMarriageAge.getText().toString())) {
                memberDetails.setMarriageAge(Integer.parseInt(txtMarriageAge.getText().toString()));
                memberDetails.setMarriageAgeUnit(spnMarriageAgeUnit.getSelectedItem().toString());
            }

            if (spnWifeStays.getSelectedItemPosition() != 0) {
                memberDetails.setWifeLocation(spnWifeStays.getSelectedItem().toString());
            }

            if (!isEmpty(txtSeparationNoOfYears.getText().toString())) {
                memberDetails.setSeparatedNoOfYears(Integer.parseInt(txtSeparationNoOfYears.getText().toString()));
            }

            // Position 1 stores true, position 2 stores false, and position 0 leaves the flag
            // unchanged.
            if (spnHasChildrenOpt.getSelectedItemPosition() != 0) {
                memberDetails.setChildrenExists(spnHasChildrenOpt.getSelectedItemPosition() == 1);
            }

            if (!isEmpty(txtNoOfChildren.getText().toString())) {
                memberDetails.setNoOfChildren(Integer.parseInt(txtNoOfChildren.getText().toString()));
            }

            if (spnChildLivingTogetherOpt.getSelectedItemPosition() != 0) {
                memberDetails.setLivingTogether(spnChildLivingTogetherOpt.getSelectedItem().toString());
            }

            if (spnEthnicity.getSelectedItemPosition() != 0) {
                memberDetails.setEthinicity(spnEthnicity.getSelectedItem().toString());
            }

            if (spnReligion.getSelectedItemPosition() != 0) {
                memberDetails.setReligion(spnReligion.getSelectedItem().toString());
            }

            if (spnReligionFollows.getSelectedItemPosition() != 0) {
                memberDetails.setReligionFollow(spnReligionFollows.getSelectedItem().toString());
            }

            // These three are always written, including position 0 of each spinner.
            memberDetails.setHaemoglobinopathies(spnHaemoglobinopathies.getSelectedItem().toString());

            memberDetails.setEducation(spnEducation.getSelectedItem().toString());

            memberDetails.setOccupation(spnOccupation.getSelectedItem().toString());

            memberDetails.setModifiedDate(getCurrentDateTime());

            memberDetails.setJananiModifiedDate(getCurrentDateTime());

            // Page 2 is what isPageVisited later treats as visited, so a saved false for children
            // is shown as an answered "no".
            memberDetails.setPage(2);

            memberDetails.setDemographicCompleted(true);

            memberDetails.setFresh(true);

            try {
                // A new record's id goes back into args, so later pages and later saves from this
                // page work on the same row instead of creating another.
                if (id != null && memberDetailsDAO.exists(id)) {
                    memberDetailsDAO.update(memberDetails);
                } else {
                    id = memberDetailsDAO.create(memberDetails);
                    args.putLong("_id", id);
                }

                if (householdDetails != null) {
                    householdDetails.setFresh(true);

                    householdDetailsDAO.update(householdDetails);
                }

                // Counted only after the member and household writes have succeeded; a
                // DAOException skips both the count and the navigation.
                formsWorked++;

                args.putInt("forms_worked", formsWorked);

                // Uses the date of birth just written, so the next page matches what was entered
                // rather than what was loaded.
                if (isChildMemberAgeUpTo2(memberDetails)) {
                    gotoHealthChild();
                } else if (isChildMemberAgeUpTo17(memberDetails)) {
                    gotoEducation();
                } else {
                    gotoSocioEconomicInfo();
                }

            } catch (DAOException e) {
                e.printStackTrace();
                longToast("Unable to save member details");
            }
        }
    }

    /**
     * True once the member has reached page 2 or later; a null member or page gives false.
     */
    public boolean isPageVisited(MemberDetails memberDetails) {
        return (memberDetails != null && memberDetails.getPage() != null && memberDetails.getPage() >= 2);
    }

    /**
     * Only an age given in years can pass, so 150 months still returns false; 12 years and over
     * return true.
     */
    public boolean isMemberAboveAge12(int value, String unit) {
        if (!isEmpty(unit)) {
            if (unit.equals("Years")) {
                if (value >= 12) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same completed-year count as the other age checks, with a limit of 17; onClick and
     * submitDetails use it after the 2-year check.
     */
    public boolean isChildMemberAgeUpTo17(MemberDetails memberDetails) {
        if (memberDetails != null && !isEmpty(memberDetails.getDob())) {
            DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate date = LocalDate.parse(memberDetails.getDob(), df);
            Period between = Period.between(date, LocalDate.now());

            return between.getYears() <= 17;
        }
        return false;
    }

    /**
     * Reuses a child health fragment still held under its tag, otherwise creates one. It is handed
     * this fragment's own args Bundle and swapped into content_frame without adding to the back
     * stack.
     */
    public void gotoHealthChild() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        HealthChildFrag healthChildFrag = (HealthChildFrag) fragmentManager.findFragmentByTag(HEALTH_CHILD_FRAG);
        if (healthChildFrag == null) {
            healthChildFrag = new HealthChildFrag();
        }
        healthChildFrag.setArguments(args);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content_frame, healthChildFrag, HEALTH_CHILD_FRAG);
        transaction.commit();
    }

    /**
     * Same replace pattern as gotoHealthChild, for the education page.
     */
    public void gotoEducation() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        EducationFrag educationFrag = (EducationFrag) fragmentManager.findFragmentByTag(EDUCATION_FRAG);
        if (educationFrag == null) {
            educationFrag = new EducationFrag();
        }
        educationFrag.setArguments(args);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content_frame, educationFrag, EDUCATION_FRAG);
        transaction.commit();
    }

    /**
     * Same replace pattern, for the socio-economic page, which onClick and submitDetails reach for
     * members older than 17.
     */
    public void gotoSocioEconomicInfo() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        SocioEconomicInfoFrag socioEconomicInfoFrag = (SocioEconomicInfoFrag) fragmentManager.findFragmentByTag(SOCIOECONOMIC_INFO_FRAG);
        if (socioEconomicInfoFrag == null) {
            socioEconomicInfoFrag = new SocioEconomicInfoFrag();
        }
        socioEconomicInfoFrag.setArguments(args);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content_frame, socioEconomicInfoFrag, SOCIOECONOMIC_INFO_FRAG);
        transaction.commit();
    }

    /**
     * Same replace pattern, going back to the identification page; the shared args carry any id
     * created here.
     */
    public void gotoIdentificationInfo() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        IdentificationInfoFrag identificationInfoFrag = (IdentificationInfoFrag) fragmentManager.findFragmentByTag(IDENTIFICATION_INFO_FRAG);
        if (identificationInfoFrag == null) {
            identificationInfoFrag = new IdentificationInfoFrag();
        }
        identificationInfoFrag.setArguments(args);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content_frame, identificationInfoFrag, IDENTIFICATION_INFO_FRAG);
        transaction.commit();
    }
}
