/*
 * Form screen that records a household's head of family and its members for the pada named in the
 * launch extras, and links to the follow-up, COVID test, nutrition, personal-detail and
 * head-change screens. onCreate opens one writable database that every DAO shares and loads the
 * pada and household rows; onResume starts location updates and redraws the header and member list
 * through updateHousehold. A save starts in onClick on the add button: isValidationSuccess checks
 * the form and isTodaysWorkStarted requires a daily work row. Then submitDetails writes the
 * household row for a head of family, addMember writes the member row, the list is reloaded and
 * clearData resets the form. Age, age unit and date of birth are kept in step by setAge, setDOB
 * and the age and unit listeners, which share the isDOB and dobAgeUnitPosition flags, while
 * location fixes and the camera or gallery photo fill the fields those saves read.
 */
package org.norsavex.iifchimeddocket.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.adapter.HouseholdMembersAdapter;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.DailyWorkDAO;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.HouseholdLockedDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.dao.NutriSupEligibilityDAO;
import org.norsavex.iifchimeddocket.dao.PadaDAO;
import org.norsavex.iifchimeddocket.dao.UserDetailsDAO;
import org.norsavex.iifchimeddocket.listener.RecyclerViewClickListener;
import org.norsavex.iifchimeddocket.listener.ViewClickListener;
import org.norsavex.iifchimeddocket.pojo.DailyWork;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.HouseholdLocked;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.pojo.Pada;
import org.norsavex.iifchimeddocket.pojo.UserDetails;
import org.norsavex.iifchimeddocket.utils.NetworkConnection;
import org.norsavex.iifchimeddocket.view.SegmentedGroup;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.Period;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoUnit;

/**
 * Besides its own view clicks, focus changes and date picks, it implements ViewClickListener and
 * RecyclerViewClickListener and passes itself as the last two arguments of every
 * HouseholdMembersAdapter it builds, so icon clicks on member rows come back to onViewClicked.
 */
public class HouseholdDetailsAddActivity extends BaseActivity
        implements View.OnClickListener, View.OnFocusChangeListener, DatePickerDialog.OnDateSetListener,
        ViewClickListener, RecyclerViewClickListener {

    /**
     * Log tag for the location listener's status messages and its null-fix message.
     */
    private static final String TAG = "HouseholdDetails";

    /**
     * Extra keys read by onCreate; the pada name and pada master id from these extras are copied
     * onto every household and member row this screen saves.
     */
    public static final String PADA_NAME = "pada_name";
    public static final String PADA_MASTER_ID = "pada_master_id";
    /**
     * The keys from here to START_TIME name the values put into bundles for the screens opened
     * from here. ID carries a member id, or -1 when no Self member is found, and is also the key
     * onCreate reads the household's local id from. HOUSEHOLD_DETAILS_ID carries the household's
     * local id.
     */
    public static final String HOUSEHOLD_DETAILS_ID = "household_details_id";
    public static final String ID = "_id";
    public static final String NEO_NATAL_HISTORY_ID = "neo_natal_history_id";
    public static final String MEN_OBGY_HISTORY_ID = "men_obgy_history_id";
    public static final String CHO_COMMENTS_ID = "cho_comments_id";
    public static final String HOF = "hof";
    /**
     * EDIT tells the next screen whether to open in edit mode. Every bundle built here puts 0
     * under FORMS_WORKED and the time from this class's getCurrentDateTime under START_TIME.
     */
    public static final String EDIT = "edit";
    public static final String FORMS_WORKED = "forms_worked";
    public static final String START_TIME = "start_time";

    /**
     * profileImgPath and profileImgName hold the last photo shot or picked, or the one loaded by
     * populateItems; submitDetails stores them as the house image, addMember as the member photo,
     * and clearData nulls them. title holds the title chosen in the segmented group or loaded from
     * a record.
     */
    private String padaName, currentLocation, profileImgPath, profileImgName, title;
    /**
     * Read with Bundle.getLong, which returns 0 for a missing key, so with any extras bundle
     * present these are non-null; only a launch without extras leaves them null.
     */
    private Long padaMasterId, id;
    /**
     * Spinner positions are matched to these arrays by index, so their order must fit the
     * positions the code hard-codes: member type 1 head of family and 2 family member,
     * relationship 1 Self, marital status 5 manual entry, and age units 0 to 3 Years, Months,
     * Weeks and Days.
     */
    private String[] memberTypeArr, relationshipArr, ageUnitArr, genderArr, maritalStatusArr, educationArr, occupationArr;
    /**
     * Mutable lists behind the education and occupation adapters, because the not-applicable
     * option is added and removed at runtime depending on age.
     */
    private List<String> educationList, occupationList;
    private ArrayAdapter<String> memberTypeAdapter, relationshipAdapter, ageUnitAdapter, genderAdapter,
            maritalStatusAdapter, educationAdapter, occupationAdapter;
    private Bundle args;
    /**
     * isDOB is a one-shot flag. Picking or loading a date of birth sets it, the next setDOB then
     * keeps that date instead of deriving one from the age, and setDOB clears it. ageAccuracy is
     * true only for a date from the picker. hofEditOn lets the head form be saved again once a
     * head exists, and isVisible is true between onStart and onStop.
     */
    private boolean isDOB, ageAccuracy, hofEditOn, isVisible;
    /**
     * birthDate is the picked date that setAge measures from; lmpDate is filled when the picker
     * runs with isDOB false.
     */
    private LocalDate birthDate, lmpDate;
    // Age unit position chosen by setAge for a picked DOB. Its selection callback keeps that DOB.
    private int dobAgeUnitPosition = -1;

    private Toolbar toolbar;

    private EditText txtGPNo, txtHouseNo, txtNoOfMembers, txtFName, txtMName, txtLName, txtDOB, txtAge,
            txtMaritalStatus, txtExpiredReason, txtLat, txtLong;
    private TextView lblMemberName, lblRelation, lblAge, lblGroupIn, lblDOB;
    private ImageView imgEdit, imgFollowUp, imgCovidTest, imgNutrition, imgAddDetails, imgHousePhoto;
    private CheckBox chkMigrant, chkHasExpired, chkDueToCovid;
    private LinearLayout llHOF, llMaritalStatus, llLocation, llMigrant, llExpiredReason;
    private Spinner spnMemberType, spnRelationship, spnGender, spnAgeUnit, spnMaritalStatus, spnEducation, spnOccupation;
    private SegmentedGroup sgTitle;
    private RadioButton rbMr, rbMrs, rbMaster, rbMs;
    private Button btnCapturePhoto, btnTagLocation, btnAddDetails;
    private RelativeLayout rlCapturePhoto;
    private RecyclerView recyclerView;

    private SQLiteDatabase db;
    private HouseholdDetailsDAO householdDAO;
    private MemberDetailsDAO memberDetailsDAO;
    private UserDetailsDAO userDetailsDAO;
    private PadaDAO padaDAO;
    private HouseholdLockedDAO householdLockedDAO;
    private DailyWorkDAO dailyWorkDAO;
    private NutriSupEligibilityDAO nutriSupEligibilityDAO;
    private Uri imgUri;
    /**
     * Request codes matched in onActivityResult for a gallery pick and a camera capture.
     */
    private static final int SELECT_FILE = 1;
    private static final int REQUEST_CAMERA = 0;
    /**
     * Request codes matched in onRequestPermissionsResult; a refused storage or location request
     * finishes the screen.
     */
    public static final int PERM_REQ_WRITE_EXT_STORAGE = 1;
    public static final int PERMS_REQ_ACCESS_FINE_LOCATION = 2;
    /**
     * Provider states refreshed by each getCurrentLocation call; when both are false the
     * enable-location dialog is shown.
     */
    private boolean gps_enabled = false;
    private boolean network_enabled = false;
    private LocationManager locationManager;
    /**
     * Coordinates of the last fix, null until locationListener receives one; the household-locked
     * dialog saves them as strings or null.
     */
    private Double latitude, longitude;
    /**
     * Member row currently loaded into the form or found for the head. While it is null the form
     * counts as a new member, which makes isValidationSuccess apply the member-count check;
     * clearData nulls it again.
     */
    private MemberDetails memberDetails;
    private HouseholdMembersAdapter membersAdapter;
    /**
     * Listed members, reloaded after every save and delete and regrouped by
     * getSortedMemberDetailsList; its size drives memberListlessThanEqualsTotalMembers.
     */
    private List<MemberDetails> memberDetailsList;
    /**
     * Household being worked on: loaded by id in onCreate, created by submitDetails when absent.
     * Most header actions do nothing while it is null.
     */
    private HouseholdDetails householdDetails;
    /**
     * Pada row whose village is copied onto saved households and members; when it is null the
     * village is left as it was.
     */
    private Pada pada;


    /**
     * The adapters are built before initViews because initViews attaches them to the spinners; the
     * header and member list are filled later, in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_household_details);

        args = getIntent().getExtras();
        if (args != null) {
            padaMasterId = args.getLong(PADA_MASTER_ID);
            padaName = args.getString(PADA_NAME);
            id = args.getLong(ID);
        }

        memberTypeArr = getResources().getStringArray(R.array.member_type);
        ageUnitArr = getResources().getStringArray(R.array.age_unit);
        genderArr = getResources().getStringArray(R.array.gender);
        relationshipArr = getResources().getStringArray(R.array.relationship);
        maritalStatusArr = getResources().getStringArray(R.array.marital_status);
        educationArr = getResources().getStringArray(R.array.education);
        // Copied into ArrayLists because Arrays.asList gives a fixed-size list, and the
        // not-applicable option is later added to and removed from these.
        educationList = new ArrayList<>(Arrays.asList(educationArr));
        occupationArr = getResources().getStringArray(R.array.occupation);
        occupationList = new ArrayList<>(Arrays.asList(occupationArr));


        // Every DAO below shares this one connection; onDestroy closes it.
        db = new DatabaseHelper(this).getWritableDatabase();
        householdDAO = new HouseholdDetailsDAO(this, db);
        memberDetailsDAO = new MemberDetailsDAO(this, db);
        userDetailsDAO = new UserDetailsDAO(this, db);
        padaDAO = new PadaDAO(this, db);
        householdLockedDAO = new HouseholdLockedDAO(this, db);
        dailyWorkDAO = new DailyWorkDAO(this, db);
        nutriSupEligibilityDAO = new NutriSupEligibilityDAO(this, db);

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        memberDetailsList = new ArrayList<MemberDetails>();
        memberTypeAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, R.id.itemText, memberTypeArr);
        ageUnitAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, R.id.itemText, ageUnitArr);
        genderAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, R.id.itemText, genderArr);
        relationshipAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, R.id.itemText, relationshipArr);
        maritalStatusAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, R.id.itemText, maritalStatusArr);
        educationAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, R.id.itemText, educationList);
        occupationAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, R.id.itemText, occupationList);

        // A failed lookup is only logged and leaves householdDetails null, so the screen then
        // behaves as if no household has been saved.
        if (id != null) {
            try {
                householdDetails = householdDAO.findByPrimaryKey(id);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }
        if (padaMasterId != null) {
            try {
                pada = padaDAO.findFirstByField("padamasterid", padaMasterId);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        // Runs last because it needs the adapters and arrays prepared above.
        initViews();
    }

    /**
     * Finds each view and attaches its listener or adapter, then ends with the storage permission
     * request; a refusal of that request finishes the activity.
     */
    public void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.title_household_details);

        txtGPNo = findViewById(R.id.txtGPNo);
        txtHouseNo = findViewById(R.id.txtHouseNo);
        txtNoOfMembers = findViewById(R.id.txtNoOfMembers);

        llHOF = findViewById(R.id.llHOF);
        llHOF.setOnLongClickListener(hofLongClickListener);

        lblMemberName = findViewById(R.id.lblMemberName);
        lblRelation = findViewById(R.id.lblRelation);
        lblAge = findViewById(R.id.lblAge);

        lblGroupIn = findViewById(R.id.lblGroupIn);
        lblDOB = findViewById(R.id.lblDOB);

        imgEdit = findViewById(R.id.imgEdit);
        imgEdit.setOnClickListener(this);
        imgFollowUp = findViewById(R.id.imgFollowUp);
        imgFollowUp.setOnClickListener(this);
        imgCovidTest = findViewById(R.id.imgCovidTest);
        imgCovidTest.setOnClickListener(this);
        imgNutrition = findViewById(R.id.imgNutrition);
        imgNutrition.setOnClickListener(this);
        imgAddDetails = findViewById(R.id.imgAddDetails);
        imgAddDetails.setOnClickListener(this);

        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        spnMemberType = findViewById(R.id.spnMemberType);
        spnMemberType.setAdapter(memberTypeAdapter);
        spnMemberType.setOnItemSelectedListener(memberTypeListener);

        spnRelationship = findViewById(R.id.spnRelationship);
        spnRelationship.setAdapter(relationshipAdapter);

        sgTitle = findViewById(R.id.sgTitle);
        sgTitle.setOnCheckedChangeListener(titleListener);
        rbMr = findViewById(R.id.rbMr);
        rbMrs = findViewById(R.id.rbMrs);
        rbMaster = findViewById(R.id.rbMaster);
        rbMs = findViewById(R.id.rbMs);

        txtFName = findViewById(R.id.txtFName);
        txtMName = findViewById(R.id.txtMName);
        txtLName = findViewById(R.id.txtLName);

        txtDOB = findViewById(R.id.txtDOB);
        txtDOB.setOnClickListener(this);

        txtAge = findViewById(R.id.txtAge);
        txtAge.setOnFocusChangeListener(this);
        // Each edit of the age text re-derives the date of birth and the age-dependent options
        // through ageTextChangeListener, and leaving the field repeats the date step through
        // onFocusChange.
        txtAge.addTextChangedListener(ageTextChangeListener);

        txtMaritalStatus = findViewById(R.id.txtMaritalStatus);

        spnGender = findViewById(R.id.spnGender);
        spnGender.setAdapter(genderAdapter);
        spnGender.setOnItemSelectedListener(genderListener);

        spnAgeUnit = findViewById(R.id.spnAgeUnit);
        spnAgeUnit.setAdapter(ageUnitAdapter);
        spnAgeUnit.setOnItemSelectedListener(spnAgeUnitListener);

        spnMaritalStatus = findViewById(R.id.spnMaritalStatus);
        spnMaritalStatus.setAdapter(maritalStatusAdapter);
        spnMaritalStatus.setOnItemSelectedListener(maritalStatusListener);

        spnEducation = findViewById(R.id.spnEducation);
        spnEducation.setAdapter(educationAdapter);

        spnOccupation = findViewById(R.id.spnOccupation);
        spnOccupation.setAdapter(occupationAdapter);

        chkMigrant = findViewById(R.id.chkMigrant);
        llMigrant = findViewById(R.id.llMigrant);

        llExpiredReason = findViewById(R.id.llExpiredReason);
        chkHasExpired = findViewById(R.id.chkHasExpired);
        // Checking expired shows the COVID checkbox and the reason field, and unchecking hides
        // both. chkDueToCovid is assigned just below, but this callback runs only on a later
        // change of the box.
        chkHasExpired.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    chkDueToCovid.setVisibility(View.VISIBLE);
                    llExpiredReason.setVisibility(View.VISIBLE);
                } else {
                    chkDueToCovid.setVisibility(View.GONE);
                    llExpiredReason.setVisibility(View.GONE);
                }
            }
        });

        chkDueToCovid = findViewById(R.id.chkDueToCovid);
        // A death marked as due to COVID needs no typed reason, so the reason field stays hidden
        // while this box is checked.
        chkDueToCovid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    llExpiredReason.setVisibility(View.GONE);
                } else {
                    llExpiredReason.setVisibility(View.VISIBLE);
                }
            }
        });

        txtExpiredReason = findViewById(R.id.txtExpiredReason);
        txtLat = findViewById(R.id.txtLat);
        txtLong = findViewById(R.id.txtLong);
        imgHousePhoto = findViewById(R.id.imgHousePhoto);

        btnTagLocation = findViewById(R.id.btnTagLocation);
        btnTagLocation.setOnClickListener(this);

        llMaritalStatus = findViewById(R.id.llMaritalStatus);
        llLocation = findViewById(R.id.llLocation);

        btnCapturePhoto = findViewById(R.id.btnCapturePhoto);
        btnCapturePhoto.setOnClickListener(this);

        rlCapturePhoto = findViewById(R.id.rlCapturePhoto);

        btnAddDetails = findViewById(R.id.btnAddDetails);
        btnAddDetails.setOnClickListener(this);

        // Asks for read and write external storage at startup, showing a rationale dialog first
        // when the system says one should be shown.
        askAccessStoragePermissionAndSavePdfFile();
    }

    /**
     * Loads the stored household into the form so the head of family can be edited. The row is
     * reread by id, each spinner is moved to the entry whose text equals the stored value, and the
     * expired fields come from the head's member row. The button is relabelled to update, which
     * also turns off the already-registered check in isValidationSuccess.
     */
    public void populateItems(HouseholdDetails household) {
        if (household != null) {
            try {
                // When the reread fails, the object that was passed in is used as it is.
                household = householdDAO.findByPrimaryKey(household.getId());
            } catch (DAOException e) {
                e.printStackTrace();
            }
            txtGPNo.setText(household.getGpNo());
            // The IIF prefix is cut off for editing and put back on save by the household-number
            // format; for example IIF123 is shown as 123.
            if (household.getHouseHoldNo() != null && household.getHouseHoldNo().startsWith("IIF")) {
                txtHouseNo.setText(household.getHouseHoldNo().substring(3));
            } else {
                txtHouseNo.setText(household.getHouseHoldNo());
            }
            txtNoOfMembers.setText(household.getNoOfMember().toString());
            // Position 1 is head of family; when the selection changes, memberTypeListener shows
            // the location and photo rows and selects Self.
            spnMemberType.setSelection(1, true);

            // Spinners are set by exact text match; a stored value that is not in the array leaves
            // the spinner where it was.
            if (!isEmpty(household.getRelation())) {
                for (int i = 0; i < relationshipArr.length; i++) {
                    if (relationshipArr[i].equals(household.getRelation())) {
                        spnRelationship.setSelection(i, true);
                    }
                }
            }

            if (household.getFamilyHeadTitle() != null) {
                title = household.getFamilyHeadTitle();
                if (title.equals("Mr")) {
                    rbMr.setChecked(true);
                }
                if (title.equals("Mrs")) {
                    rbMrs.setChecked(true);
                }
                if (title.equals("Master")) {
                    rbMaster.setChecked(true);
                }
                if (title.equals("Ms")) {
                    rbMs.setChecked(true);
                }
            }
            txtFName.setText(household.getFamilyHeadFName());
            txtMName.setText(household.getFamilyHeadMName());
            txtLName.setText(household.getFamilyHeadLName());

            if (!isEmpty(household.getGender())) {
                for (int i = 0; i < genderArr.length; i++) {
                    if (genderArr[i].equals(household.getGender())) {
                        spnGender.setSelection(i, true);
                    }
                }
            }

            // Stored as yyyy-MM-dd and shown as dd-MM-yyyy. isDOB is set so that the age text
            // written just below keeps this date instead of replacing it with one derived from the
            // age.
            if (!isEmpty(household.getDob())) {
                DateTimeFormatter printFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
                DateTimeFormatter parseFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                LocalDate localDate = LocalDate.parse(household.getDob(), parseFormatter);
                txtDOB.setText(localDate.format(printFormatter));
                isDOB = true;
            }

            // An age of 0 is not shown, so the field stays empty.
            if (household.getAge() != null) {
                if (household.getAge() != 0) {
                    txtAge.setText(String.valueOf(household.getAge()));
                }
            }

            if (!isEmpty(household.getAgeUnit())) {
                for (int i = 0; i < ageUnitArr.length; i++) {
                    if (ageUnitArr[i].equals(household.getAgeUnit())) {
                        spnAgeUnit.setSelection(i, true);
                    }
                }
            }

            // A value missing from the array is treated as free text: the spinner goes to position
            // 5, which maritalStatusListener uses to reveal the text field, and the value is put
            // there.
            if (!isEmpty(household.getMaritalStatus())) {
                if (Arrays.asList(maritalStatusArr).contains(household.getMaritalStatus())) {
                    for (int i = 0; i < maritalStatusArr.length; i++) {
                        if (maritalStatusArr[i].equals(household.getMaritalStatus())) {
                            spnMaritalStatus.setSelection(i, true);
                        }
                    }
                } else {
                    spnMaritalStatus.setSelection(5, true);//Other|Enter Manually
                    txtMaritalStatus.setText(household.getMaritalStatus());
                }
            }

            chkMigrant.setChecked(household.isMigrant());
            try {
                // The head's member row is found by hofid when the household has no
                // household-details id and by householddetailsid otherwise, matching the first
                // name just written into the form and ignoring deleted rows.
                if (household.getHouseholdDetailsId() == null) {
                    memberDetails = memberDetailsDAO.findFirstByField(
                            "hofid", String.valueOf(household.getId()), "fname", txtFName.getText().toString(), "isdelete", String.valueOf(0));
                    if (memberDetails != null) {
                        chkHasExpired.setChecked(memberDetails.isHasExpired());
                        txtExpiredReason.setText(memberDetails.getExpiredReason());
                        chkDueToCovid.setChecked(memberDetails.isDueToCovid());
                    }
                } else {
                    memberDetails = memberDetailsDAO.findFirstByField(
                            "householddetailsid", String.valueOf(household.getHouseholdDetailsId()), "fname", txtFName.getText().toString(), "isdelete", String.valueOf(0));
                    if (memberDetails != null) {
                        chkHasExpired.setChecked(memberDetails.isHasExpired());
                        txtExpiredReason.setText(memberDetails.getExpiredReason());
                        chkDueToCovid.setChecked(memberDetails.isDueToCovid());
                    }
                }
            } catch (DAOException e) {
                e.printStackTrace();
            }

            if (!isEmpty(household.getEducation())) {
                for (int i = 0; i < educationList.size(); i++) {
                    if (educationList.get(i).equals(household.getEducation())) {
                        spnEducation.setSelection(i, true);
                    }
                }
            }

            if (!isEmpty(household.getOccupation())) {
                for (int i = 0; i < occupationList.size(); i++) {
                    if (occupationList.get(i).equals(household.getOccupation())) {
                        spnOccupation.setSelection(i, true);
                    }
                }
            }

            txtLat.setText(household.getLatitude());
            txtLong.setText(household.getLongitude());

            // Keeping the stored image name and path means a save without a new photo keeps them,
            // and they also pass the photo check in isValidationSuccess.
            profileImgName = household.getHouseHoldImage();
            profileImgPath = household.getHouseHoldImagePath();
            if (!isEmpty(profileImgPath)) {
                Glide.with(this).load(profileImgPath).into(imgHousePhoto);
            }
            btnAddDetails.setText(R.string.btn_update_details);
        }

    }

    /**
     * Loads a member row into the form for editing, in the same way as the household version. The
     * member type is forced to family member, the expired fields come from the member itself, and
     * a photo is shown only for members that have a group.
     */
    public void populateItems(MemberDetails member) {
        if (member != null) {
            try {
                member = memberDetailsDAO.findByPrimaryKey(member.getId());
            } catch (DAOException e) {
                e.printStackTrace();
            }
            // The member-type listener is detached around this selection, since that listener
            // resets the relationship spinner to position 0 and hides the location and photo rows.
            spnMemberType.setOnItemSelectedListener(null);
            spnMemberType.setSelection(2, false);
            spnMemberType.setOnItemSelectedListener(memberTypeListener);

            if (!isEmpty(member.getRelation())) {
                for (int i = 0; i < relationshipArr.length; i++) {
                    if (relationshipArr[i].equals(member.getRelation())) {
                        spnRelationship.setSelection(i, true);
                    }
                }
            }

            if (member.getTitle() != null) {
                title = member.getTitle();
                if (title.equals("Mr")) {
                    rbMr.setChecked(true);
                }
                if (title.equals("Mrs")) {
                    rbMrs.setChecked(true);
                }
                if (title.equals("Master")) {
                    rbMaster.setChecked(true);
                }
                if (title.equals("Ms")) {
                    rbMs.setChecked(true);
                }
            }
            txtFName.setText(member.getfName());
            txtMName.setText(member.getmName());
            txtLName.setText(member.getlName());

            if (!isEmpty(member.getGender())) {
                for (int i = 0; i < genderArr.length; i++) {
                    if (genderArr[i].equals(member.getGender())) {
                        spnGender.setSelection(i, true);
                    }
                }
            }

            if (!isEmpty(member.getDob())) {
                DateTimeFormatter printFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
                DateTimeFormatter parseFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                LocalDate localDate = LocalDate.parse(member.getDob(), parseFormatter);
                txtDOB.setText(localDate.format(printFormatter));
                isDOB = true;
            }

            if (member.getAge() != null) {
                if (member.getAge() != 0) {
                    txtAge.setText(String.valueOf(member.getAge()));
                }
            }

            if (!isEmpty(member.getAgeUnit())) {
                for (int i = 0; i < ageUnitArr.length; i++) {
                    if (ageUnitArr[i].equals(member.getAgeUnit())) {
                        spnAgeUnit.setSelection(i, true);
                    }
                }
            }

            if (!isEmpty(member.getMaritalStatus())) {
                if (Arrays.asList(maritalStatusArr).contains(member.getMaritalStatus())) {
                    for (int i = 0; i < maritalStatusArr.length; i++) {
                        if (maritalStatusArr[i].equals(member.getMaritalStatus())) {
                            spnMaritalStatus.setSelection(i, true);
                        }
                    }
                } else {
                    spnMaritalStatus.setSelection(5, true);//Other|Enter Manually
                    txtMaritalStatus.setText(member.getMaritalStatus());
                }
            }

            chkMigrant.setChecked(member.isMigrant());
            chkHasExpired.setChecked(member.isHasExpired());
            txtExpiredReason.setText(member.getExpiredReason());
            chkDueToCovid.setChecked(member.isDueToCovid());

            if (!isEmpty(member.getEducation())) {
                for (int i = 0; i < educationList.size(); i++) {
                    if (educationList.get(i).equals(member.getEducation())) {
                        spnEducation.setSelection(i, true);
                    }
                }
            }

            if (!isEmpty(member.getOccupation())) {
                for (int i = 0; i < occupationList.size(); i++) {
                    if (occupationList.get(i).equals(member.getOccupation())) {
                        spnOccupation.setSelection(i, true);
                    }
                }
            }

            // The photo row is shown only when the member has both a group and a mother name.
            if (!isEmpty(member.getGroupin()) && !isEmpty(member.getMothername())) {
                rlCapturePhoto.setVisibility(View.VISIBLE);
            } else {
                rlCapturePhoto.setVisibility(View.GONE);
            }
            // Only members with a group carry a photo; addMember stores the photo under the same
            // rule.
            if (!isEmpty(member.getGroupin())) {
                profileImgName = member.getMemberPhoto();
                profileImgPath = member.getMemberPhotoPath();
                if (!isEmpty(profileImgPath)) {
                    Glide.with(this).load(profileImgPath).into(imgHousePhoto);
                }
            }

            btnAddDetails.setText(R.string.btn_update_details);
        }

    }

    /**
     * Redraws the header and member list from the stored household. It shows the action icons,
     * builds the name, relation, age and DOB labels, reloads the members, and takes the group
     * letter and the COVID and nutrition icons from the head's own member row. With no household,
     * only the edit and add-details icons are hidden.
     */
    public void updateHousehold(HouseholdDetails household) {
        if (household != null) {
            try {
                household = householdDAO.findByPrimaryKey(household.getId());
            } catch (DAOException e) {
                e.printStackTrace();
            }
            imgEdit.setVisibility(View.VISIBLE);
            imgAddDetails.setVisibility(View.VISIBLE);
            imgCovidTest.setVisibility(View.VISIBLE);
            imgNutrition.setVisibility(View.VISIBLE);
            txtGPNo.setText(household.getGpNo());
            txtHouseNo.setText(household.getHouseHoldNo());
            txtNoOfMembers.setText(household.getNoOfMember() != null ?
                    String.valueOf(household.getNoOfMember()) : null);
            // Name parts are joined with single spaces and empty parts are skipped; title Mr,
            // first name Ab, no middle name and last name Cd give the label Mr Ab Cd.
            StringBuilder name = new StringBuilder();
            if (!isEmpty(household.getFamilyHeadTitle())) {
                name.append(household.getFamilyHeadTitle());
                name.append(" ");
            }
            if (!isEmpty(household.getFamilyHeadFName())) {
                name.append(household.getFamilyHeadFName());
                name.append(" ");
            }
            if (!isEmpty(household.getFamilyHeadMName())) {
                name.append(household.getFamilyHeadMName());
                name.append(" ");
            }
            if (!isEmpty(household.getFamilyHeadLName())) {
                name.append(household.getFamilyHeadLName());
            }
            lblMemberName.setText(name.toString());
            lblRelation.setText(household.getRelation());
            // The number comes first, then the unit: age 3 with unit Months gives 3 Months.
            StringBuilder age = new StringBuilder();
            if (household.getAge() != null) {
                age.append(household.getAge());
                age.append(" ");
            }
            if (!isEmpty(household.getAgeUnit())) {
                age.append(household.getAgeUnit());
            }
            lblAge.setText(age.toString());
            if (household.getDob() != null) {
                DateTimeFormatter printFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
                DateTimeFormatter parseFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                LocalDate localDate = LocalDate.parse(household.getDob(), parseFormatter);
                lblDOB.setText(localDate.format(printFormatter));
            }

            // An id of 0 is passed to the member queries as -1; the same conversion is used
            // wherever these two ids are queried.
            String hofId = household.getId() == 0l ? String.valueOf(-1) : String.valueOf(household.getId());
            String hhId = household.getHouseholdDetailsId() == 0l ? String.valueOf(-1) :
                    String.valueOf(household.getHouseholdDetailsId());
            // Reloads the household's non-deleted members with both ids, the head's first name and
            // a dob ordering clause, then regroups them with getSortedMemberDetailsList.
            memberDetailsList = memberDetailsDAO.findAllByFieldExcept(
                    "hofid", hofId, "householddetailsid", hhId,
                    "isdelete", String.valueOf(0),
                    "fname", household.getFamilyHeadFName(), "order by dob");
            memberDetailsList = getSortedMemberDetailsList(memberDetailsList);

            // An empty result hides the list rather than showing an empty adapter.
            if (!memberDetailsList.isEmpty()) {
                membersAdapter = new HouseholdMembersAdapter(this, memberDetailsList, householdDAO, this, this);
                recyclerView.setAdapter(membersAdapter);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
            }
            // The head's own row, found with the same ids and first name, supplies the group
            // letter and the two icons. When it is missing, both icons keep their current images
            // and the group label is untouched.
            MemberDetails member = memberDetailsDAO.findFirstByEitherField(
                    "hofid", hofId, "householddetailsid", hhId,
                    "isdelete", String.valueOf(0),
                    "fname", household.getFamilyHeadFName(), "order by dob");

            if (member != null) {
                if (isEmpty(member.getGroupin())) {
                    lblGroupIn.setVisibility(View.INVISIBLE);
                } else {
                    lblGroupIn.setVisibility(View.VISIBLE);
                    // Only these two group names map to a letter; any other value shows the label
                    // with whatever text it had before.
                    if (member.getGroupin().equals("Control Group")) {
                        lblGroupIn.setText("C");
                    } else if (member.getGroupin().equals("Intervention Group")) {
                        lblGroupIn.setText("I");
                    }
                }

                // A past infection outranks the current status. An empty status shows the plain
                // icon, and a status that is neither positive nor negative leaves the icon as it
                // was.
                if (member.isHadCovid()) {
                    imgCovidTest.setImageResource(R.drawable.covidrecovered);
                } else if (isEmpty(member.getCovidStatus())) {
                    imgCovidTest.setImageResource(R.drawable.covid);
                } else if (member.getCovidStatus().equals(getString(R.string.lbl_positive))) {
                    imgCovidTest.setImageResource(R.drawable.covidpositive);
                } else if (member.getCovidStatus().equals(getString(R.string.lbl_negative))) {
                    imgCovidTest.setImageResource(R.drawable.covidnegative);
                }

                // null and 0 both show the plain nutrition icon, 1 the eligible icon and 2 the
                // not-eligible icon, matching the branches in nutritionalSupplementsProg; any
                // other value keeps the current icon.
                if (household.getNutriSupEli() == null) {
                    imgNutrition.setImageResource(R.drawable.nutri_sup);
                } else if (household.getNutriSupEli() == 0) {
                    imgNutrition.setImageResource(R.drawable.nutri_sup);
                } else if (household.getNutriSupEli() == 1) {
                    imgNutrition.setImageResource(R.drawable.nutri_sup_eli);
                } else if (household.getNutriSupEli() == 2) {
                    imgNutrition.setImageResource(R.drawable.nutri_sup_not_eli);
                }
            }
        } else {
            imgEdit.setVisibility(View.GONE);
            imgAddDetails.setVisibility(View.GONE);
        }
    }

    /**
     * isVisible lets locationListener stop GPS updates and geocode only while the screen is
     * started.
     */
    @Override
    protected void onStart() {
        super.onStart();
        isVisible = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location updates are started here and removed in onPause, so the listener is registered
        // only while the screen is in front. The header is rebuilt from the database on each
        // resume, so it reflects the stored rows after returning from another screen.
        getCurrentLocation();
        updateHousehold(householdDetails);
    }

    /**
     * Groups the members stably: Intervention Group first, then Control Group, then all others,
     * each group keeping the dob order of the query. For example none, Control, Intervention
     * becomes Intervention, Control, none.
     */
    public List<MemberDetails> getSortedMemberDetailsList(final List<MemberDetails> memberDetailsList) {
        List<MemberDetails> sortedMemDList = new ArrayList<>();
        List<MemberDetails> interventionGroupList = new ArrayList<>();
        List<MemberDetails> controlGroupList = new ArrayList<>();
        List<MemberDetails> notInGroupList = new ArrayList<>();

        for (MemberDetails mem :
                memberDetailsList) {
            if (!isEmpty(mem.getGroupin()) && (mem.getGroupin()).equals("Intervention Group")) {
                interventionGroupList.add(mem);
            } else if (!isEmpty(mem.getGroupin()) && (mem.getGroupin()).equals("Control Group")) {
                controlGroupList.add(mem);
            } else {
                notInGroupList.add(mem);
            }
        }

        sortedMemDList.addAll(interventionGroupList);
        sortedMemDList.addAll(controlGroupList);
        sortedMemDList.addAll(notInGroupList);

        return sortedMemDList;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isVisible = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume registers the listener again through getCurrentLocation.
        locationManager.removeUpdates(locationListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.household_opt_menu, menu);
        return true;
    }

    /**
     * Returns true for every item, including ones it does not handle; only the household-locked
     * entry opens a dialog.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menuOptHouseholdLocked) {
            showHouseholdLockedDialog();
        }
        return true;
    }

    /**
     * Does nothing when write permission is already held; otherwise it either shows the rationale
     * dialog or requests read and write storage directly.
     */
    public void askAccessStoragePermissionAndSavePdfFile() {

        //First checking if the app is already having the permission
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showAccessStoragePermsDialog();
            } else {
                //If the app has not the permission then asking for the permission
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERM_REQ_WRITE_EXT_STORAGE);
            }
        }
    }

    /**
     * Rationale dialog; its OK button requests the same two storage permissions, and there is no
     * cancel button.
     */
    public void showAccessStoragePermsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.permission_diag_title);
        builder.setMessage(R.string.req_storage_access_perms_msg);
        builder.setPositiveButton(R.string.lbl_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERM_REQ_WRITE_EXT_STORAGE);
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Collects a comment about a locked household and saves it as a new HouseholdLocked row,
     * together with the user, pada, both household ids, house and GP numbers, the last location
     * fix and a base-class timestamp.
     */
    public void showHouseholdLockedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogLayout = getLayoutInflater().inflate(R.layout.alert_dialog_household_locked, null);
        TextView lblDate = dialogLayout.findViewById(R.id.lblDate);
        LocalDate now = LocalDate.now();
        DateTimeFormatter printFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        String date = printFormatter.format(now);
        lblDate.setText("Date: " + date);
        EditText txtComments = dialogLayout.findViewById(R.id.txtComments);
        builder.setView(dialogLayout);
        builder.setPositiveButton(R.string.btn_submit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Nothing is saved when the comment is empty or no household is loaded, and the
                // dialog still closes.
                if (!isEmpty(txtComments.getText().toString()) && householdDetails != null) {
                    HouseholdLocked householdLocked = new HouseholdLocked();
                    // The CHI user id from settings is used unless it is -1, in which case the
                    // app-level id is taken; the same fallback is used wherever this screen saves
                    // a CHI user id.
                    Long chiId = getApp().getSettings().getCHIUserId();
                    if (chiId == -1) {
                        chiId = getApp().getCHIUserId();
                    }
                    householdLocked.setChiUserId(chiId);
                    householdLocked.setPadaMasterId(padaMasterId);
                    householdLocked.setHouseHoldDetailsId(householdDetails.getHouseholdDetailsId());
                    householdLocked.setHofId(householdDetails.getId());

                    householdLocked.setHouseHoldLockedId(0l);
                    householdLocked.setHouseholdDetailsDate(HouseholdDetailsAddActivity.super.getCurrentDateTime());
                    householdLocked.setHouseHoldNo(householdDetails.getHouseHoldNo());
                    householdLocked.setGpNo(householdDetails.getGpNo());
                    // Coordinates come from the last fix, not from the text fields, so a household
                    // locked before any fix arrives is saved with null coordinates.
                    householdLocked.setLatitude(latitude != null ? String.valueOf(latitude) : null);
                    householdLocked.setLongitude(longitude != null ? String.valueOf(longitude) : null);
                    householdLocked.setCommentValue(txtComments.getText().toString());
                    householdLocked.setLocked(true);
                    householdLocked.setFresh(true);
                    long id = 0;

                    try {
                        id = householdLockedDAO.create(householdLocked);
                        // The household row is also rewritten with fresh set, next to the new
                        // locked row.
                        if (householdDetails != null) {
                            householdDetails.setFresh(true);
                            householdDAO.update(householdDetails);
                        }
                        // The success toast depends only on create not returning -1; a DAO error
                        // is only logged.
                        if (id != -1) {
                            longToast(getString(R.string.lbl_comments_added_successfully));
                        }
                    } catch (DAOException e) {
                        e.printStackTrace();
                    }


                }

            }
        });

        builder.setNegativeButton(R.string.btn_lbl_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                return;
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * Storage: an empty or refused result finishes the activity. Location: a grant restarts
     * getCurrentLocation, while a refusal shows a toast and finishes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //Checking the request code of our request
        switch (requestCode) {
            case PERM_REQ_WRITE_EXT_STORAGE:
                // An empty result array, which Android delivers when the request is interrupted,
                // counts as a refusal here.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    finish();
                }
                break;

            case PERMS_REQ_ACCESS_FINE_LOCATION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getCurrentLocation();
                } else {
                    longToast(getString(R.string.grant_location_perms_msg));
                    finish();
                }
                break;
        }
    }

    /**
     * Reads both providers' state, then either asks for permission when neither fine nor coarse
     * location is held, or registers locationListener for each enabled provider with zero time and
     * distance limits, so fixes arrive as often as the providers give them. It is called from
     * onResume, after a location grant and from the tag-location button.
     */
    public void getCurrentLocation() {
        gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                showAccessLocationPermsDialog();
            } else {
                //If the app has not the permission then asking for the permission
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        PERMS_REQ_ACCESS_FINE_LOCATION);
            }

        } else {
            if (gps_enabled) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
            }
            if (network_enabled) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
            }
        }

        // This check runs whether or not permission is held, so with both providers off the enable
        // dialog can appear together with a permission request.
        if (!gps_enabled && !network_enabled) {
            // notify user
            showEnableLocationDialog();
        }
    }

    /**
     * Its OK button opens the system location settings screen; the dialog has no cancel button.
     */
    public void showEnableLocationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.location_service_title);
        builder.setMessage(R.string.enable_location_service_msg);
        builder.setPositiveButton(R.string.lbl_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Rationale dialog for location; its OK button repeats the fine and coarse location request.
     */
    public void showAccessLocationPermsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.permission_diag_title);
        builder.setMessage(R.string.grant_location_perms_msg);
        builder.setPositiveButton(R.string.lbl_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        PERMS_REQ_ACCESS_FINE_LOCATION);
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Shows the location and photo fields for the head of family and preselects the matching relationship
     */
    private AdapterView.OnItemSelectedListener memberTypeListener = new AdapterView.OnItemSelectedListener() {
        // Position 1 is head of family, relationship 1 is Self and relationship 0 is the
        // unselected entry, so any other member type clears the relationship choice.
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
            if (position == 1) {//Head of family
                llLocation.setVisibility(View.VISIBLE);
                rlCapturePhoto.setVisibility(View.VISIBLE);
                spnRelationship.setSelection(1, true);
            } else {
                llLocation.setVisibility(View.GONE);
                rlCapturePhoto.setVisibility(View.GONE);
                spnRelationship.setSelection(0, true);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * When the gender changes and an age is entered, the age, the selected unit and the new gender
     * are passed to setPregnancyVisibility.
     */
    private AdapterView.OnItemSelectedListener genderListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
            String gender = (String) adapterView.getItemAtPosition(position);
            gender.equals("Female");
            if (!isEmpty(txtAge.getText().toString())) {
                setPregnancyVisibility(Integer.parseInt(txtAge.getText().toString()),
                        spnAgeUnit.getSelectedItem().toString(), gender);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * Changing the unit re-derives the date of birth from the current age in the new unit; age 3
     * switched from Years to Months moves the date from about three years back to three months
     * back.
     */
    private AdapterView.OnItemSelectedListener spnAgeUnitListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
            // Skips the single callback caused by setAge's own unit change, so a picked date of
            // birth is not replaced by one derived from the age; the marker is reset after it is
            // used.
            if (position == dobAgeUnitPosition) {
                dobAgeUnitPosition = -1;
                return;
            }
            if (!isEmpty(txtAge.getText().toString())) {
                setDOB(String.valueOf(adapterView.getItemAtPosition(position)),
                        Integer.parseInt(txtAge.getText().toString()));
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * Position 5 is the manual-entry choice; the text field is shown only for it.
     */
    private AdapterView.OnItemSelectedListener maritalStatusListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
            if (position == 5) {//Other|Enter Manually
                txtMaritalStatus.setVisibility(View.VISIBLE);
            } else {
                txtMaritalStatus.setVisibility(View.GONE);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * Following code snippet will handle any operation related to title of the person
     */
    RadioGroup.OnCheckedChangeListener titleListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            // Only the four title buttons set the title; any other id leaves the previous value in
            // place.
            switch (i) {
                case R.id.rbMr:
                    title = "Mr";
                    break;
                case R.id.rbMrs:
                    title = "Mrs";
                    break;
                case R.id.rbMaster:
                    title = "Master";
                    break;
                case R.id.rbMs:
                    title = "Ms";
                    break;
            }
        }
    };

    /**
     * We will set age on changing the DOB, giving preference to year if year part is not 0 else month if month part is
     * not 0 else weeks if not 0 else days
     */
    private void setAge() {
        // Period splits the span into years, months and days: a child born 1 year 2 months ago has
        // years 1, while one born 20 days ago has years and months 0 and falls through to the week
        // count, 2.
        LocalDate now = LocalDate.now();
        Period period = Period.between(birthDate, now);

        // The first non-zero unit wins: born 5 days ago gives 0 weeks and so age 5, and born today
        // gives age 0 with no unit change below. Writing this text runs ageTextChangeListener with
        // the old unit, which keeps the picked date and clears isDOB.
        txtAge.setText(period.getYears() != 0 ? String.valueOf(period.getYears()) :
                (period.getMonths() != 0 ? String.valueOf(period.getMonths()) :
                        (ChronoUnit.WEEKS.between(birthDate, now) != 0 ? String.valueOf(ChronoUnit.WEEKS.between(birthDate, now)) : String.valueOf(period.getDays()))
                ));
        // The old position is kept so the unit listener's callback is skipped only when this
        // method really changed the unit; an unchanged selection fires no callback, so no marker
        // is set.
        int previousAgeUnitPosition = spnAgeUnit.getSelectedItemPosition();
        if (period.getYears() != 0) {
            spnAgeUnit.setSelection(0, true);//Years
        } else if (period.getMonths() != 0) {
            spnAgeUnit.setSelection(1, true);//Months
        } else if (ChronoUnit.WEEKS.between(birthDate, now) != 0) {
            spnAgeUnit.setSelection(2, true);//Weeks
        } else if (period.getDays() != 0) {
            spnAgeUnit.setSelection(3, true);//Days
        }
        // Recording the new position lets spnAgeUnitListener recognise and ignore the callback
        // this change causes.
        if (spnAgeUnit.getSelectedItemPosition() != previousAgeUnitPosition) {
            dobAgeUnitPosition = spnAgeUnit.getSelectedItemPosition();
        }
        // The age-dependent options are recomputed here with the new unit, because the text
        // watcher ran them with the unit that was selected before.
        setEducationOptForChildren(Integer.parseInt(txtAge.getText().toString()),
                spnAgeUnit.getSelectedItem().toString());
        setOccupationOptForChildren(Integer.parseInt(txtAge.getText().toString()),
                spnAgeUnit.getSelectedItem().toString());
        setMaritalStatusVisibility(Integer.parseInt(txtAge.getText().toString()),
                spnAgeUnit.getSelectedItem().toString());
        if (!isEmpty(txtAge.getText().toString())) {
            setPregnancyVisibility(Integer.parseInt(txtAge.getText().toString()),
                    spnAgeUnit.getSelectedItem().toString(), spnGender.getSelectedItem().toString());
        }
    }

    /**
     * We will set DOB based on age, just to keep both age and DOB in sync, preventing user from entering junk info
     *
     * @param ageUnit Can be Years, Months, Weeks or Days
     * @param age     Age in the given unit
     */
    private void setDOB(String ageUnit, int age) {
        // When isDOB is set, the date already in the field is kept. Otherwise the date becomes now
        // minus the age in the given unit, written as dd-MM-yyyy with day 5 and month 3 padded to
        // 05 and 03, and ageAccuracy is cleared because the date is an estimate. An unrecognised
        // unit gives today's date.
        if (!isDOB) {
            LocalDateTime ageDateAndTime = LocalDateTime.now();
            if (ageUnit.equals("Years")) {
                ageDateAndTime = LocalDateTime.now().minusYears(age);
            } else if (ageUnit.equals("Months")) {
                ageDateAndTime = LocalDateTime.now().minusMonths(age);
            } else if (ageUnit.equals("Weeks")) {
                ageDateAndTime = LocalDateTime.now().minusWeeks(age);
            } else if (ageUnit.equals("Days")) {
                ageDateAndTime = LocalDateTime.now().minusDays(age);
            }

            DecimalFormat mFormat2 = new DecimalFormat("00");
            String ageDay = mFormat2.format(ageDateAndTime.getDayOfMonth());
            String ageMonth = mFormat2.format(ageDateAndTime.getMonth().getValue());
            int ageYear = ageDateAndTime.getYear();
            txtDOB.setText(ageDay + "-" + ageMonth + "-" + ageYear);
            txtDOB.setError(null);
            ageAccuracy = false;
        }
        // Clearing the flag here means only the first age update after a picked or loaded date
        // keeps that date; later edits derive a new one.
        isDOB = false;
        setEducationOptForChildren(age, ageUnit);
        setOccupationOptForChildren(age, ageUnit);
        setMaritalStatusVisibility(age, ageUnit);
        if (!isEmpty(txtAge.getText().toString())) {
            setPregnancyVisibility(Integer.parseInt(txtAge.getText().toString()),
                    spnAgeUnit.getSelectedItem().toString(), spnGender.getSelectedItem().toString());
        }
    }

    /**
     * After confirmation the member is soft-deleted by saving it with isdelete 1 and fresh set;
     * the list is then reloaded without it and the form cleared. Whatever that outcome, the
     * household row is saved with fresh set, updated when it exists and otherwise created with the
     * new id stored back.
     */
    protected void showDeleteConfMessageDialog(String message, final MemberDetails memberDetails) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.lbl_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                memberDetails.setIsDelete(1);

                memberDetails.setFresh(true);
                try {
                    long memberId = memberDetailsDAO.createOrUpdate(memberDetails);
                    // Both -1 and 0 returned by createOrUpdate count as a failure.
                    if (memberId != -1 && memberId != 0) {
                        longToast(getString(R.string.member_details_remove_success_msg));

                        String hofId = householdDetails.getId() == 0l ? String.valueOf(-1) : String.valueOf(householdDetails.getId());
                        String hhId = householdDetails.getHouseholdDetailsId() == 0l ? String.valueOf(-1) :
                                String.valueOf(householdDetails.getHouseholdDetailsId());
                        memberDetailsList = memberDetailsDAO.findAllByFieldExcept(
                                "hofid", hofId, "householddetailsid", hhId,
                                "isdelete", String.valueOf(0),
                                "fname", householdDetails.getFamilyHeadFName(), "order by dob");
                        memberDetailsList = getSortedMemberDetailsList(memberDetailsList);

                        membersAdapter = new HouseholdMembersAdapter(HouseholdDetailsAddActivity.this, memberDetailsList,
                                householdDAO, HouseholdDetailsAddActivity.this, HouseholdDetailsAddActivity.this);
                        recyclerView.setAdapter(membersAdapter);
                        recyclerView.setVisibility(View.VISIBLE);
                        clearData();
                    } else {
                        longToast(getString(R.string.member_details_remove_fail_msg));
                    }
                } catch (DAOException e) {
                    e.printStackTrace();
                }
                householdDetails.setFresh(true);
                try {
                    if (householdDAO.exists(householdDetails.getId())) {
                        householdDAO.update(householdDetails);
                        long row = householdDetails.getId();
                    } else {
                        long row = householdDAO.create(householdDetails);
                        householdDetails.setId(row);
                    }
                } catch (DAOException e) {
                    e.printStackTrace();
                }
            }
        });

        builder.setNegativeButton(R.string.btn_lbl_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Option 0 loads the head into the form with hofEditOn set so the save is allowed again;
     * option 1 opens the personal-details screen in edit mode.
     */
    public void showEditDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select information type");
        builder.setItems(getResources().getStringArray(R.array.info_type), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        hofEditOn = true;
                        populateItems(householdDetails);
                        break;
                    case 1:
                        addOtherPersonalDetails(true);
                }
            }
        });
        builder.create().show();
    }

    /**
     * Looks up the household's non-deleted Self member and opens the head-change screen with its
     * id, or -1, plus the household's local id and HOF true; onClick calls it when a saved head is
     * marked expired.
     */
    public void changeHoFAndRelationships(boolean editMode) {
        if (householdDetails != null) {
            String hof = householdDetails.getId() == 0l ?
                    String.valueOf(-1) : String.valueOf(householdDetails.getId());
            String hh = householdDetails.getHouseholdDetailsId() == 0l ?
                    String.valueOf(-1) : String.valueOf(householdDetails.getHouseholdDetailsId());

            MemberDetails member = memberDetailsDAO.findFirstByEitherField(
                    "hofid", hof, "householddetailsid", hh,
                    "isdelete", String.valueOf(0),
                    "relation", "Self", "order by dob");
            Bundle bundle = new Bundle();
            bundle.putLong(ID, member == null ? -1 : member.getId());
            bundle.putLong(HOUSEHOLD_DETAILS_ID, householdDetails.getId());
            bundle.putBoolean(HOF, true);
            bundle.putBoolean(EDIT, editMode);
            bundle.putInt(FORMS_WORKED, 0);
            bundle.putString(START_TIME, getCurrentDateTime());
            gotoScreen(this, ChangeHOFRelationshipActivity.class, bundle);
        }
    }

    /**
     * Same lookup and bundle as changeHoFAndRelationships, but opens the personal-details screen.
     */
    public void addOtherPersonalDetails(boolean editMode) {
        if (householdDetails != null) {
            String hof = householdDetails.getId() == 0l ?
                    String.valueOf(-1) : String.valueOf(householdDetails.getId());
            String hh = householdDetails.getHouseholdDetailsId() == 0l ?
                    String.valueOf(-1) : String.valueOf(householdDetails.getHouseholdDetailsId());

            MemberDetails member = memberDetailsDAO.findFirstByEitherField(
                    "hofid", hof, "householddetailsid", hh,
                    "isdelete", String.valueOf(0),
                    "relation", "Self", "order by dob");
            Bundle bundle = new Bundle();
            bundle.putLong(ID, member == null ? -1 : member.getId());
            bundle.putLong(HOUSEHOLD_DETAILS_ID, householdDetails.getId());
            bundle.putBoolean(HOF, true);
            bundle.putBoolean(EDIT, editMode);
            bundle.putInt(FORMS_WORKED, 0);
            bundle.putString(START_TIME, getCurrentDateTime());
            gotoScreen(this, HouseholdPersonalDetailsAddActivity.class, bundle);
        }
    }

    /**
     * Same lookup and bundle again, but opens the follow-up screen.
     */
    public void addFollowUpDetails(boolean editMode) {
        if (householdDetails != null) {
            String hof = householdDetails.getId() == 0l ?
                    String.valueOf(-1) : String.valueOf(householdDetails.getId());
            String hh = householdDetails.getHouseholdDetailsId() == 0l ?
                    String.valueOf(-1) : String.valueOf(householdDetails.getHouseholdDetailsId());

            MemberDetails member = memberDetailsDAO.findFirstByEitherField(
                    "hofid", hof, "householddetailsid", hh,
                    "isdelete", String.valueOf(0),
                    "relation", "Self", "order by dob");
            Bundle bundle = new Bundle();
            bundle.putLong(ID, member == null ? -1 : member.getId());
            bundle.putLong(HOUSEHOLD_DETAILS_ID, householdDetails.getId());
            bundle.putBoolean(HOF, true);
            bundle.putBoolean(EDIT, editMode);
            bundle.putInt(FORMS_WORKED, 0);
            bundle.putString(START_TIME, getCurrentDateTime());
            gotoScreen(this, FollowUpActivity.class, bundle);
        }
    }

    /**
     * Opens the COVID test screen for the Self member, or asks for the basic details first when
     * there is none; follow_up is set only when that member already has a positive or negative
     * status.
     */
    public void takeCovidTest(boolean editMode) {
        if (householdDetails != null) {
            String hof = householdDetails.getId() == 0l ?
                    String.valueOf(-1) : String.valueOf(householdDetails.getId());
            String hh = householdDetails.getHouseholdDetailsId() == 0l ?
                    String.valueOf(-1) : String.valueOf(householdDetails.getHouseholdDetailsId());

            MemberDetails member = memberDetailsDAO.findFirstByEitherField(
                    "hofid", hof, "householddetailsid", hh,
                    "isdelete", String.valueOf(0),
                    "relation", "Self", "order by dob");
            if (member == null) {
                showEditFillBasicDetailsFirstAlertDialog();
            } else {
                Bundle bundle = new Bundle();
                bundle.putLong(ID, member == null ? -1 : member.getId());
                bundle.putLong(HOUSEHOLD_DETAILS_ID, householdDetails.getId());
                bundle.putBoolean(HOF, true);
                bundle.putBoolean(EDIT, editMode);
                bundle.putInt(FORMS_WORKED, 0);
                bundle.putString(START_TIME, getCurrentDateTime());
                if (member != null) {
                    if (!isEmpty(member.getCovidStatus()) &&
                            (member.getCovidStatus().equals(getString(R.string.lbl_positive)) ||
                                    member.getCovidStatus().equals(getString(R.string.lbl_negative)))) {
                        bundle.putBoolean("follow_up", true);
                    }
                }
                gotoScreen(this, CovidTestActivity.class, bundle);
            }
        }
    }

    /**
     * The household is reread first, so the branch uses the stored eligibility rather than the
     * copy in memory. null or 0 opens the screen with follow_up false, 1 opens it with follow_up
     * true, and 2 shows a not-eligible toast without opening it.
     */
    public void nutritionalSupplementsProg(boolean editMode) {
        if (householdDetails != null) {
            try {
                this.householdDetails = householdDAO.findByPrimaryKey(householdDetails.getId());
            } catch (DAOException e) {
                e.printStackTrace();
            }
            String hof = householdDetails.getId() == 0l ?
                    String.valueOf(-1) : String.valueOf(householdDetails.getId());
            String hh = householdDetails.getHouseholdDetailsId() == 0l ?
                    String.valueOf(-1) : String.valueOf(householdDetails.getHouseholdDetailsId());

            MemberDetails member = memberDetailsDAO.findFirstByEitherField(
                    "hofid", hof, "householddetailsid", hh,
                    "isdelete", String.valueOf(0),
                    "relation", "Self", "order by dob");
            Bundle bundle = new Bundle();
            bundle.putLong(ID, member == null ? -1 : member.getId());
            bundle.putLong(HOUSEHOLD_DETAILS_ID, householdDetails.getId());
            bundle.putBoolean(HOF, true);
            bundle.putBoolean(EDIT, editMode);
            bundle.putInt(FORMS_WORKED, 0);
            bundle.putString(START_TIME, getCurrentDateTime());
            if (householdDetails.getNutriSupEli() == null) {
                bundle.putBoolean("follow_up", false);
                gotoScreen(this, NutritionalSupplementsActivity.class, bundle);
            } else if ((householdDetails.getNutriSupEli() != null) && (householdDetails.getNutriSupEli() == 0)) {
                bundle.putBoolean("follow_up", false);
                gotoScreen(this, NutritionalSupplementsActivity.class, bundle);
            } else if ((householdDetails.getNutriSupEli() != null) && (householdDetails.getNutriSupEli() == 1)) {
                bundle.putBoolean("follow_up", true);
                gotoScreen(this, NutritionalSupplementsActivity.class, bundle);
            } else if ((householdDetails.getNutriSupEli() != null) && (householdDetails.getNutriSupEli() == 2)) {
                longToast(getString(R.string.household_not_eligible_for_nutri_sup_prog));
            }
        }
    }

    /**
     * Dispatches clicks on this screen's own views. The header actions and saving all require
     * today's daily work to have been started.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgEdit:
                showEditDialog();
                break;
            case R.id.imgFollowUp:
                if (isTodaysWorkStarted()) {
                    addFollowUpDetails(false);
                } else {
                    showStartDailyWorkFirstAlertDialog();
                }

                break;
            case R.id.imgCovidTest:
                if (isTodaysWorkStarted()) {
                    takeCovidTest(false);
                } else {
                    showStartDailyWorkFirstAlertDialog();
                }

                break;
            case R.id.imgNutrition:
                if (isTodaysWorkStarted()) {
                    nutritionalSupplementsProg(false);
                } else {
                    showStartDailyWorkFirstAlertDialog();
                }

                break;
            case R.id.imgAddDetails:
                if (isTodaysWorkStarted()) {
                    addOtherPersonalDetails(false);
                } else {
                    showStartDailyWorkFirstAlertDialog();
                }

                break;
            // isDOB tells onDateSet which date the picker is for; a picked birth date then also
            // sets the age.
            case R.id.txtDOB:
                isDOB = true;
                showDatePickerDialog();
                break;
            case R.id.txtLMPDate:
                isDOB = false;
                showDatePickerDialog();
                break;
            case R.id.btnTagLocation:
                getCurrentLocation();
                break;
            case R.id.btnCapturePhoto:
                selectImage();
                break;
            // Saving a head of family writes the household through submitDetails and then creates
            // or updates the head's member row under the returned id; any other member type is
            // written by addMember under the existing household.
            case R.id.btnAddDetails:
                if (isValidationSuccess()) {
                    if (isTodaysWorkStarted()) {
                        if ((spnMemberType.getSelectedItem().toString()).equals("Head of family")) {
                            long hofId = submitDetails();
                            try {
                                // When the household has a non-zero household-details id, the
                                // head's member row is found by that id; otherwise it is found by
                                // the local hof id. Both match the entered first name among
                                // non-deleted rows.
                                if (householdDetails != null && householdDetails.getHouseholdDetailsId() != 0) {
                                    MemberDetails member = memberDetailsDAO.findFirstByField(
                                            "householddetailsid", String.valueOf(householdDetails.getHouseholdDetailsId()),
                                            "fname", txtFName.getText().toString(),
                                            "isdelete", String.valueOf(0));
                                    addMember(hofId, member);
                                    // addMember copies the expired checkbox into this same object,
                                    // so this reads the state just saved, and an expired head
                                    // leads to the head-change screen. When no row existed,
                                    // addMember works on a new object and this step is skipped.
                                    if (member != null) {
                                        if (member.isHasExpired()) {
                                            changeHoFAndRelationships(false);
                                        }
                                    }
                                } else {
                                    MemberDetails member = memberDetailsDAO.findFirstByField(
                                            "hofid", String.valueOf(hofId),
                                            "fname", txtFName.getText().toString(),
                                            "isdelete", String.valueOf(0));
                                    addMember(hofId, member);
                                    if (member != null) {
                                        if (member.isHasExpired()) {
                                            changeHoFAndRelationships(false);
                                        }
                                    }
                                }
                            } catch (DAOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                // Members are looked up by hofid while the household has no
                                // household-details id and by householddetailsid otherwise,
                                // matching the first name; both branches pass the local household
                                // id as the hof id.
                                if (householdDetails.getHouseholdDetailsId() == null || householdDetails.getHouseholdDetailsId() == 0) {
                                    MemberDetails member = memberDetailsDAO.findFirstByField(
                                            "hofid", String.valueOf(householdDetails.getId()),
                                            "fname", txtFName.getText().toString(),
                                            "isdelete", String.valueOf(0));
                                    addMember(householdDetails.getId(), member);
                                } else {

                                    MemberDetails member = memberDetailsDAO.findFirstByField(
                                            "householddetailsid", String.valueOf(householdDetails.getHouseholdDetailsId()),
                                            "fname", txtFName.getText().toString(),
                                            "isdelete", String.valueOf(0));
                                    addMember(householdDetails.getId(), member);
                                }
                            } catch (DAOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        showStartDailyWorkFirstAlertDialog();
                    }
                }
                break;
        }
    }

    public void showStartDailyWorkFirstAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.alert_dialog_title);
        builder.setMessage(R.string.start_daily_work_alert_msg);
        builder.setPositiveButton(R.string.lbl_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Its OK button loads the head into the form with hofEditOn set, so the missing details can be
     * filled in and saved.
     */
    public void showEditFillBasicDetailsFirstAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.alert_dialog_title);
        builder.setMessage(R.string.fill_primary_details_alert_msg);
        builder.setPositiveButton(R.string.lbl_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                hofEditOn = true;
                populateItems(householdDetails);
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * True only when a daily work row exists for the current CHI user and today's date; a DAO
     * error counts as not started.
     */
    public boolean isTodaysWorkStarted() {
        Long chiId = getApp().getSettings().getCHIUserId();
        if (chiId == -1) {
            chiId = getApp().getCHIUserId();
        }
        DailyWork dailyWork = null;
        try {
            dailyWork = dailyWorkDAO.findFirstByField("chiuserid", String.valueOf(chiId),
                    "todaydate", getCurrentDate());

        } catch (DAOException e) {
            e.printStackTrace();
            return false;
        }
        if (dailyWork != null) {
            return true;
        }
        return false;
    }

    /**
     * dialogItemClick handles item positions 0, 1 and 2 as camera, gallery and cancel.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Pick From Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialg_title_add_photo);
        builder.setItems(items,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        dialogItemClick(dialog, item);
                    }
                });
        builder.show();
    }

    /**
     * Checks the form in a fixed order and shows a toast for the first failure only, returning
     * true only when every check passes. Positions: member type 0 none, 1 head of family, 2 family
     * member; relationship 1 Self.
     */
    public boolean isValidationSuccess() {
        boolean flag = false;
        if (spnMemberType.getSelectedItemPosition() == 1 && isEmpty(txtGPNo.getText().toString())) {
            longToast("Please enter Gram Panchayat Number");
        } else if (spnMemberType.getSelectedItemPosition() == 1 && isEmpty(txtNoOfMembers.getText().toString())) {
            longToast("Please enter number of members");
        } else if (spnMemberType.getSelectedItemPosition() == 0) {
            longToast("Please select member type");
        } else if (isEmpty(lblMemberName.getText().toString()) && spnMemberType.getSelectedItemPosition() == 2) {
            longToast("Please fill up details of Head of family first");
        } else if (!isEmpty(lblMemberName.getText().toString()) && spnMemberType.getSelectedItemPosition() == 1
                && !hofEditOn) {
            longToast("Head of family details already entered");
        } else if (spnRelationship.getSelectedItemPosition() == 0) {
            longToast("Please select relationship with Head of family");
        } else if (spnMemberType.getSelectedItemPosition() == 1 && spnRelationship.getSelectedItemPosition() != 1) {
            longToast("Relationship 'Self' to be selected for Head of family");
        } else if (spnMemberType.getSelectedItemPosition() == 2 && spnRelationship.getSelectedItemPosition() == 1) {
            longToast("Relationship 'Self' can't be selected for Family member");
        } else if (isEmpty(title)) {
            longToast("Please select title");
        } else if (isEmpty(txtFName.getText().toString())) {
            longToast("Please enter first name");
        } else if (isEmpty(txtMName.getText().toString())) {
            longToast("Please enter middle name");
        } else if (isEmpty(txtLName.getText().toString())) {
            longToast("Please enter last name");
        } else if (isMemberAlreadyRegistered() && btnAddDetails.getText().equals(getString(R.string.btn_add_details))) {
            longToast("Member already registered");
        } else if (spnGender.getSelectedItemPosition() == 0) {
            longToast("Please select gender");
        } else if (isEmpty(txtDOB.getText().toString())) {
            longToast("Please enter Date of birth");
        } else if (isEmpty(txtAge.getText().toString())) {
            longToast("Please enter age");
        } else if (isMemberAboveAge12(Integer.parseInt(txtAge.getText().toString()),
                spnAgeUnit.getSelectedItem().toString()) && spnMaritalStatus.getSelectedItemPosition() == 0) {
            longToast("Please select marital status");
        } else if (spnMaritalStatus.getSelectedItemPosition() == 5 && isEmpty(txtMaritalStatus.getText().toString())) {
            longToast("Please enter marital status");
        } else if (spnEducation.getSelectedItemPosition() == 0) {
            longToast("Please select members education");
        } else if (spnOccupation.getSelectedItemPosition() == 0) {
            longToast("Please select members occupation");
        } else if (spnMemberType.getSelectedItemPosition() == 1 && isEmpty(txtLat.getText().toString())) {
            longToast("Please tag location");
            if (!NetworkConnection.isTelephonyNetworkAvailable(this)) {
                setDefaultDummyLocationValue();
            }
        } else if (spnMemberType.getSelectedItemPosition() == 1 && isEmpty(txtLong.getText().toString())) {
            longToast("Please tag location");
        } else if (spnMemberType.getSelectedItemPosition() == 1 && isEmpty(profileImgName)) {
            longToast("Please capture house photograph");
        }
        else if (!(spnMemberType.getSelectedItemPosition() == 1) && memberDetails==null && !memberListlessThanEqualsTotalMembers()) {
            longToast("Number of Family Members and Total Members count doesn't match");
        }
        else {
            flag = true;
        }
        return flag;
    }

    /**
     * Returns the expired flag of the first member row with the household's household-details id,
     * or false when there is none or the lookup fails.
     */
    public boolean isHofExpired() {
        try {
            MemberDetails memberDetails = memberDetailsDAO.findFirstByField(
                    "householddetailsid", householdDetails.getHouseholdDetailsId());
            if (memberDetails != null) {
                return memberDetails.isHasExpired();
            }
        } catch (DAOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds the house number the same way submitDetails stores it, then returns true when any
     * member row matches the GP number, household number and all three names.
     */
    public boolean isMemberAlreadyRegistered() {
        String houseNo = txtHouseNo.getText().toString().startsWith("IIF") ? txtHouseNo.getText().toString() :
                String.format(getString(R.string.formatted_str_household_no), txtHouseNo.getText().toString());
        List<MemberDetails> memberDetailsList = memberDetailsDAO.findAllByField("gpno", txtGPNo.getText().toString(),
                "householdno", houseNo, "fname",
                txtFName.getText().toString(), "mname", txtMName.getText().toString(),
                "lname", txtLName.getText().toString(), null);
        if (memberDetailsList.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Years count only up to and including 2, while any age in Months, Weeks or Days counts as
     * within range, so 30 Months is true and 3 Years is false.
     */
    public boolean isMemberUpTo2YearsAge(int age, String ageUnit) {
        if (!isEmpty(ageUnit)) {
            if (ageUnit.equals("Years")) {
                if (age <= 2) {
                    return true;
                }
            } else if (ageUnit.equals("Months")) {
                return true;
            } else if (ageUnit.equals("Weeks")) {
                return true;
            } else if (ageUnit.equals("Days")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule as above with a limit of 6 Years.
     */
    public boolean isMemberUpTo6YearsAge(int age, String ageUnit) {
        if (!isEmpty(ageUnit)) {
            if (ageUnit.equals("Years")) {
                if (age <= 6) {
                    return true;
                }
            } else if (ageUnit.equals("Months")) {
                return true;
            } else if (ageUnit.equals("Weeks")) {
                return true;
            } else if (ageUnit.equals("Days")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only Years at 12 or more count, so 12 Years is true and 200 Months is false.
     */
    public boolean isMemberAboveAge12(int age, String ageUnit) {
        if (!isEmpty(ageUnit) && ageUnit.equals("Years") && age >= 12) {
            return true;
        }
        return false;
    }

    /**
     * Needs the text Female and 15 to 50 Years inclusive; any other unit gives false.
     */
    public boolean isMemberInRangeOfPregnancy(int age, String ageUnit, String gender) {
        if (!isEmpty(gender) && !isEmpty(ageUnit) && gender.equals("Female") && ageUnit.equals("Years") &&
                age >= 15 && age <= 50) {
            return true;
        }
        return false;
    }

    /**
     * Adds the not-applicable option to the end of the education list for members up to 2 years
     * and removes it otherwise. The contains check stops it from being added twice when the age is
     * edited repeatedly, and the adapter is told to refresh.
     */
    public void setEducationOptForChildren(int age, String ageUnit) {
        if (isMemberUpTo2YearsAge(age, ageUnit)) {
            if (!educationList.contains(getString(R.string.lbl_not_applicable))) {
                educationList.add(getString(R.string.lbl_not_applicable));
            }
        } else {
            educationList.remove(getString(R.string.lbl_not_applicable));
        }
        educationAdapter.notifyDataSetChanged();
    }

    /**
     * Same as the education version, with the 6-year limit.
     */
    public void setOccupationOptForChildren(int age, String ageUnit) {
        if (isMemberUpTo6YearsAge(age, ageUnit)) {
            if (!occupationList.contains(getString(R.string.lbl_not_applicable))) {
                occupationList.add(getString(R.string.lbl_not_applicable));
            }
        } else {
            occupationList.remove(getString(R.string.lbl_not_applicable));
        }
        occupationAdapter.notifyDataSetChanged();
    }

    /**
     * The marital status row is visible only from 12 Years up, the same limit isValidationSuccess
     * uses to require it.
     */
    public void setMaritalStatusVisibility(int age, String ageUnit) {
        if (isMemberAboveAge12(age, ageUnit)) {
            llMaritalStatus.setVisibility(View.VISIBLE);
        } else {
            llMaritalStatus.setVisibility(View.GONE);
        }
    }

    public void setPregnancyVisibility(int age, String ageUnit, String selectedItem) {
        if (isMemberInRangeOfPregnancy(age, ageUnit, selectedItem)) {

        }
    }


    /**
     * The total comes from the stored household when there is one, otherwise from the typed number
     * of members. Returns true while the listed members plus one stay below that total;
     * isValidationSuccess shows a worked case.
     */
    public boolean memberListlessThanEqualsTotalMembers() {
        int totalMembers = (householdDetails != null) ?
                householdDetails.getNoOfMember().intValue() :
                Integer.parseInt(txtNoOfMembers.getText().toString());
        return ((memberDetailsList.size() + 1) < totalMembers);
    }

    /**
     * Fills the placeholder coordinates only when both fields are empty, so a real fix is never
     * overwritten; submitDetails later replaces a stored placeholder with real coordinates.
     */
    public void setDefaultDummyLocationValue() {
        if (isEmpty(txtLat.getText().toString()) && isEmpty(txtLong.getText().toString())) {
            txtLat.setText(getString(R.string.no_location_lat));
            txtLong.setText(getString(R.string.no_location_lng));
        }
    }

    /**
     * Timestamp with milliseconds, used once as the household details date; getCurrentDateTime
     * omits the milliseconds.
     */
    public String getTodaysDate() {
        LocalDateTime currentDateTime = LocalDateTime.now();
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
        return dateTimeFormatter.format(currentDateTime);
    }


    /**
     * Writes the form into the given member row, or into a new one, and saves it. Missing ids
     * default to 0, village and the fixed region fields are filled in, and the house number
     * follows the same prefix rule as the household. On success the list is reloaded and the form
     * cleared, and the household row is then saved with fresh set whatever the outcome.
     */
    public void addMember(long hofId, MemberDetails memberDetails) {
        if (memberDetails == null) {
            memberDetails = new MemberDetails();
        }
        if (memberDetails.getHouseMemberId() == null) {
            memberDetails.setHouseMemberId(0l);
        }
        // The member always takes the household's current household-details id, and 0 when the
        // household has none.
        memberDetails.setHouseholdDetailsId(householdDetails.getHouseholdDetailsId());
        if (memberDetails.getHouseholdDetailsId() == null) {
            memberDetails.setHouseholdDetailsId(0l);
        }
        memberDetails.setPadaMasterId(padaMasterId);
        memberDetails.setHofId(hofId);
        if (pada != null) {
            memberDetails.setVillage(pada.getVillage());
        }
        if (!isEmpty(txtGPNo.getText().toString())) {
            memberDetails.setGpNo(txtGPNo.getText().toString());
        }
        if (!isEmpty(txtHouseNo.getText().toString())) {
            if (txtHouseNo.getText().toString().startsWith("IIF")) {
                memberDetails.setHouseholdNo(txtHouseNo.getText().toString());
            } else {
                memberDetails.setHouseholdNo(String.format(getString(R.string.formatted_str_household_no),
                        txtHouseNo.getText().toString()));
            }
        }
        // The taluka, district, pincode, state and country are fixed values written on every save.
        memberDetails.setPadaName(padaName);
        memberDetails.setTaluka("Mokhada");
        memberDetails.setDistrict("Palghar");
        memberDetails.setPincode("401604");
        memberDetails.setState("Maharashtra");
        memberDetails.setCountry("India");
        memberDetails.setTitle(title);
        memberDetails.setfName(txtFName.getText().toString());
        memberDetails.setmName(txtMName.getText().toString());
        memberDetails.setlName(txtLName.getText().toString());
        memberDetails.setRelation(spnRelationship.getSelectedItem().toString());
        DateTimeFormatter printFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        DateTimeFormatter parseFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        if (!isEmpty(txtDOB.getText().toString())) {
            LocalDate date = LocalDate.parse(txtDOB.getText().toString(), printFormatter);
            if (date != null) {
                memberDetails.setDob(date.format(parseFormatter));
            }
        }
        if (!isEmpty(txtAge.getText().toString())) {
            memberDetails.setAge(Integer.parseInt(txtAge.getText().toString()));
        }
        memberDetails.setAgeUnit(spnAgeUnit.getSelectedItem().toString());
        memberDetails.setAgeAccuracy(ageAccuracy);
        memberDetails.setGender(spnGender.getSelectedItem().toString());
        // The manual text is stored when position 5 is chosen; members under 12 Years get a null
        // marital status.
        if (isMemberAboveAge12(Integer.parseInt(txtAge.getText().toString()),
                spnAgeUnit.getSelectedItem().toString())) {
            if (spnMaritalStatus.getSelectedItemPosition() == 5) {//Other|Enter Manually
                memberDetails.setMaritalStatus(txtMaritalStatus.getText().toString());
            } else {
                memberDetails.setMaritalStatus(spnMaritalStatus.getSelectedItem().toString());
            }
        } else {
            memberDetails.setMaritalStatus(null);
        }
        memberDetails.setMigrant(chkMigrant.isChecked());
        memberDetails.setHasExpired(chkHasExpired.isChecked());
        // An expired member is stored with isdelete 1 plus the reason and COVID flag, which takes
        // it out of the non-deleted list; an unchecked box stores isdelete 0 and leaves the
        // earlier reason and flag on the object.
        if (chkHasExpired.isChecked()) {
            memberDetails.setIsDelete(1);
            memberDetails.setExpiredReason(txtExpiredReason.getText().toString());
            memberDetails.setDueToCovid(chkDueToCovid.isChecked());
        } else {
            memberDetails.setIsDelete(0);
        }
        memberDetails.setEducation(spnEducation.getSelectedItem().toString());
        memberDetails.setOccupation(spnOccupation.getSelectedItem().toString());
        // Photo fields are written only for members with a group, matching what populateItems
        // shows.
        if (!isEmpty(memberDetails.getGroupin())) {
            memberDetails.setMemberPhoto(profileImgName);
            memberDetails.setMemberPhotoPath(profileImgPath);
            memberDetails.setHasImg(true);
        }
        Long chiId = getApp().getSettings().getCHIUserId();
        if (chiId == -1) {
            chiId = getApp().getCHIUserId();
        }
        memberDetails.setChiUserId(chiId);
        // The created date is set only on the first save, while both modified dates are refreshed
        // on every save.
        if (isEmpty(memberDetails.getCreatedDate())){
            memberDetails.setCreatedDate(super.getCurrentDateTime());
            memberDetails.setModifiedDate(super.getCurrentDateTime());
            memberDetails.setJananiModifiedDate(super.getCurrentDateTime());
        } else {
            memberDetails.setModifiedDate(super.getCurrentDateTime());
            memberDetails.setJananiModifiedDate(super.getCurrentDateTime());
        }
        memberDetails.setFresh(true);
        try {
            long memberId = memberDetailsDAO.createOrUpdate(memberDetails);
            if (memberId != -1 && memberId != 0) {
                longToast(getString(R.string.member_details_add_success_msg));

                // A hof id of 0 is queried as -1, as in updateHousehold.
                String hof = hofId == 0 ? String.valueOf(-1) : String.valueOf(hofId);
                String hh = householdDetails.getHouseholdDetailsId() == 0l ? String.valueOf(-1) :
                        String.valueOf(householdDetails.getHouseholdDetailsId());
                memberDetailsList = memberDetailsDAO.findAllByFieldExcept(
                        "hofid", hof, "householddetailsid", hh,
                        "isdelete", String.valueOf(0),
                        "fname", householdDetails.getFamilyHeadFName(),
                        "order by dob");
                memberDetailsList = getSortedMemberDetailsList(memberDetailsList);

                membersAdapter = new HouseholdMembersAdapter(this, memberDetailsList,
                        householdDAO, this, this);
                recyclerView.setAdapter(membersAdapter);
                recyclerView.setVisibility(View.VISIBLE);
                // clearData also nulls memberDetails, so the next save counts as a new member.
                clearData();
            } else {
                longToast(getString(R.string.member_details_add_fail_msg));
            }
        } catch (DAOException e) {
            e.printStackTrace();
        }
        householdDetails.setFresh(true);
        try {
            if (householdDAO.exists(householdDetails.getId())) {
                householdDAO.update(householdDetails);
                long row = householdDetails.getId();
            } else {
                long row = householdDAO.create(householdDetails);
                householdDetails.setId(row);
            }
        } catch (DAOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the form into the current household, or a new one, and creates or updates its row.
     * Returns the row id, 0 when the DAO threw, or -1 when create returned it. Every required
     * field is parsed here, so it is meant to run only after isValidationSuccess has passed.
     */
    public long submitDetails() {
        long row = 0;
        if (householdDetails == null) {
            householdDetails = new HouseholdDetails();
        }
        if (householdDetails.getHouseholdDetailsId() == null) {
            householdDetails.setHouseholdDetailsId(0l);
        }
        householdDetails.setPadaMasterId(padaMasterId);
        householdDetails.setPadaName(padaName);
        Long chiId = getApp().getSettings().getCHIUserId();
        if (chiId == -1) {
            chiId = getApp().getCHIUserId();
        }
        householdDetails.setChiUserId(chiId);
        UserDetails userDetails = null;
        try {
            // The team comes from the user's project; when the user is not found, the previous
            // team is kept.
            userDetails = userDetailsDAO.findFirstByField("chiuserid", chiId);
        } catch (DAOException e) {
            e.printStackTrace();
        }
        if (userDetails != null) {
            householdDetails.setTeam(userDetails.getProject());
        }
        householdDetails.setGpNo(txtGPNo.getText().toString());
        // Numbers without the IIF prefix are stored through the household-number format string; an
        // empty field keeps the number already stored.
        if (!isEmpty(txtHouseNo.getText().toString())) {
            if (txtHouseNo.getText().toString().startsWith("IIF")) {
                householdDetails.setHouseHoldNo(txtHouseNo.getText().toString());
            } else {
                householdDetails.setHouseHoldNo(String.format(getString(R.string.formatted_str_household_no),
                        txtHouseNo.getText().toString()));
            }
        }
        if (pada != null) {
            householdDetails.setVillage(pada.getVillage());
        }
        householdDetails.setTaluka("Mokhada");
        householdDetails.setDistrict("Palghar");
        householdDetails.setPincode("401604");
        householdDetails.setState("Maharashtra");
        householdDetails.setCountry("India");
        // Parses the typed member count. isValidationSuccess has already rejected an empty value
        // for a head of family, the only path that calls this method.
        householdDetails.setNoOfMember(Long.valueOf(txtNoOfMembers.getText().toString()));
        householdDetails.setRelation(spnRelationship.getSelectedItem().toString());
        householdDetails.setFamilyHeadTitle(title);
        householdDetails.setFamilyHeadFName(txtFName.getText().toString());
        householdDetails.setFamilyHeadMName(txtMName.getText().toString());
        householdDetails.setFamilyHeadLName(txtLName.getText().toString());
        householdDetails.setGender(spnGender.getSelectedItem().toString());
        DateTimeFormatter printFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        DateTimeFormatter parseFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        // The shown day-month-year text is stored as year-month-day.
        LocalDate date = LocalDate.parse(txtDOB.getText().toString(), printFormatter);
        if (date != null) {
            householdDetails.setDob(date.format(parseFormatter));
        }
        householdDetails.setAge(Integer.parseInt(txtAge.getText().toString()));
        householdDetails.setAgeUnit(spnAgeUnit.getSelectedItem().toString());
        householdDetails.setAgeAccuracy(ageAccuracy);
        if (isMemberAboveAge12(Integer.parseInt(txtAge.getText().toString()),
                spnAgeUnit.getSelectedItem().toString())) {
            if (spnMaritalStatus.getSelectedItemPosition() == 5) {//Other|Enter Manually
                householdDetails.setMaritalStatus(txtMaritalStatus.getText().toString());
            } else {
                householdDetails.setMaritalStatus(spnMaritalStatus.getSelectedItem().toString());
            }
        } else {
            householdDetails.setMaritalStatus(null);
        }
        householdDetails.setMigrant(chkMigrant.isChecked());
        householdDetails.setEducation(spnEducation.getSelectedItem().toString());
        householdDetails.setOccupation(spnOccupation.getSelectedItem().toString());
        // A stored real location is kept; the field values are used only when none is stored or
        // the stored value is the placeholder.
        if (householdDetails.getLatitude() == null || householdDetails.getLatitude().equals(getString(R.string.no_location_lat)))
            householdDetails.setLatitude(txtLat.getText().toString());
        if (householdDetails.getLongitude() == null || householdDetails.getLongitude().equals(getString(R.string.no_location_lng)))
            householdDetails.setLongitude(txtLong.getText().toString());

        // The house photo is stored only once; later photos do not replace it here.
        if (isEmpty(householdDetails.getHouseHoldImage())) {
            householdDetails.setHouseHoldImage(profileImgName);
            householdDetails.setHouseHoldImagePath(profileImgPath);
            householdDetails.setHasImg(true);
        }
        // The details date is stamped on the first save only, and isDelete defaults to 0.
        if (isEmpty(householdDetails.getHouseHoldDetailsDate())) {
            householdDetails.setHouseHoldDetailsDate(getTodaysDate());
        }
        if (householdDetails.getIsDelete() == null) {
            householdDetails.setIsDelete(0l);
        }

        householdDetails.setFresh(true);
        try {
            // exists decides between update and create; a new row's id is written back so that
            // later saves update it.
            if (householdDAO.exists(householdDetails.getId())) {
                householdDAO.update(householdDetails);
                row = householdDetails.getId();
            } else {
                row = householdDAO.create(householdDetails);
                householdDetails.setId(row);
            }

            // Both -1 and 0 count as failure. On success the header is redrawn from the saved row
            // and hofEditOn is cleared, so the head form is refused again until edit is chosen.
            if (row != -1 && row != 0) {
                longToast(getString(R.string.household_details_add_success_msg));
                updateHousehold(this.householdDetails = householdDetails);
                if (hofEditOn) {
                    hofEditOn = false;
                }
            } else {
                longToast(getString(R.string.household_details_add_fail_msg));
            }
        } catch (DAOException e) {
            e.printStackTrace();
        }
        return row;
    }

    /**
     * Resets the form for the next entry. Member type 0 fires memberTypeListener, which hides the
     * location and photo rows and clears the relationship. Coordinates and photo are cleared,
     * memberDetails is nulled so the next save counts as new, and the button goes back to add,
     * which turns the duplicate check back on.
     */
    public void clearData() {
        spnMemberType.setSelection(0, true);
        spnRelationship.setSelection(0, true);
        sgTitle.clearCheck();
        txtFName.setText(null);
        txtMName.setText(null);
        txtLName.setText(null);
        spnGender.setSelection(0, true);
        txtDOB.setText(null);
        txtAge.setText(null);
        spnMaritalStatus.setSelection(0, true);
        txtMaritalStatus.setText(null);
        chkMigrant.setChecked(false);
        chkHasExpired.setChecked(false);
        spnEducation.setSelection(0, true);
        spnOccupation.setSelection(0, true);
        txtLat.setText(null);
        txtLong.setText(null);
        profileImgName = null;
        profileImgPath = null;
        imgHousePhoto.setImageDrawable(null);
        memberDetails = null;
        btnAddDetails.setText(R.string.btn_add_details);
        ageAccuracy = false;
    }

    /**
     * Writes each fix into the coordinate fields. While the screen is visible and both permissions
     * are held, a GPS fix removes all updates, but network fixes keep them running. Each fix
     * received while visible is also reverse geocoded into currentLocation.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(@NonNull Location location) {
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                txtLat.setText(String.valueOf(latitude));
                txtLong.setText(String.valueOf(longitude));
                if (latitude != null && longitude != null && isVisible) {
                    if (ActivityCompat.checkSelfPermission(HouseholdDetailsAddActivity.this,
                            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(HouseholdDetailsAddActivity.this,
                            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        if (location.getProvider().equals(LocationManager.GPS_PROVIDER)) {
                            locationManager.removeUpdates(locationListener);
                        }
                    }
                    // The geocoder lookup runs inside this callback, on the thread that registered
                    // the listener.
                    currentLocation = getAddress(latitude, longitude);
                }
            } else {
                setDefaultDummyLocationValue();
                Log.d(TAG, "Location is null");
            }
        }

        @Override
        public void onProviderDisabled(@NonNull String provider) {

        }

        @Override
        public void onProviderEnabled(@NonNull String provider) {

        }

        // The out-of-service and temporarily-unavailable statuses fill the placeholder
        // coordinates, but only when both fields are still empty.
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.d(TAG, ""+status);
            switch (status) {
                case LocationProvider.OUT_OF_SERVICE:
                    setDefaultDummyLocationValue();
                    Log.d(TAG, "location out of service");
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    setDefaultDummyLocationValue();
                    Log.d(TAG, "location temporarily unavailable");
                    break;
                case LocationProvider.AVAILABLE:
                    Log.d(TAG, "location available");
                    break;
            }
        }
    };

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getAddress(double latitude, double longitude) {
        StringBuilder result = new StringBuilder();
        try {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
            if (addressList != null && addressList.size() > 0) {
                Address address = addressList.get(0);
                if (address != null) {
                    int addressIndex = address.getMaxAddressLineIndex();

                    for (int i = 0; i <= addressIndex; i++) {
                        result.append(address.getAddressLine(i));
                        if (i < addressIndex) {
                            result.append(",");
                        }
                    }
                }
            } else {
                return null;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            return "Address not found";
        } catch (Exception ex) {
            ex.printStackTrace();
            return "Address not found";
        }

        return result.toString();
    }

    /**
     * Camera: creates an empty file named with the current milliseconds and .jpg under the app's
     * pictures directory, asks the camera to write into it, and keeps its Uri in imgUri for
     * onActivityResult. Gallery: opens a chooser for local images. Cancel only dismisses the
     * dialog.
     */
    public void dialogItemClick(DialogInterface dialog, int item) {
        switch (item) {
            case 0:
                // Installs a VM policy with no checks, replacing the current one, before a file
                // Uri is handed to another app.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                        System.currentTimeMillis() + ".jpg");
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // When the file could not be created, the camera is not started.
                if (file.exists()) {
                    imgUri = Uri.fromFile(file);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                    startActivityForResult(cameraIntent, REQUEST_CAMERA);
                }
                break;
            case 1:
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                startActivityForResult(Intent.createChooser(intent, getString(R.string.img_gallery_title)),
                        SELECT_FILE);
                break;
            case 2:
                dialog.dismiss();
                break;
        }
    }

    /**
     * Only RESULT_OK is handled; a cancelled capture leaves the empty file and the previous photo
     * fields unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    // The camera wrote into the file behind imgUri, so the path and the file name
                    // come from that Uri; a failed read keeps the previous photo fields.
                    if (imgUri != null) {
                        Bitmap thumbnail = null;
                        try {
                            thumbnail = MediaStore.Images.Media.getBitmap(getContentResolver(), imgUri);
                            imgHousePhoto.setImageBitmap(thumbnail);
                            profileImgPath = imgUri.getPath();
                            profileImgName = imgUri.getLastPathSegment();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case SELECT_FILE:
                    // The picked Uri is resolved to a file path through the DATA column; with no
                    // row or an empty path, nothing changes.
                    Uri selectedImageUri = data.getData();
                    if (selectedImageUri != null) {
                        Bitmap bm;
                        String selectedImagePath;
                        String[] projection = {MediaStore.MediaColumns.DATA};
                        Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null,
                                null);
                        if (cursor != null && cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                            selectedImagePath = cursor.getString(columnIndex);
                            cursor.close();
                            if (!isEmpty(selectedImagePath)) {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // The first decode reads only the image size, without loading
                                // pixels.
                                options.inJustDecodeBounds = true;

                                BitmapFactory.decodeFile(selectedImagePath, options);

                                // Calculate inSampleSize
                                int scale = 1;
                                // Doubles the sample size while half of the scaled width and
                                // height both stay at least 200. For 1600 by 1200, scales 1 and 2
                                // pass; scale 4 gives 200 and 150, so it stays 4 and the image
                                // decodes at about 400 by 300.
                                while (options.outWidth / scale / 2 >= 200
                                        && options.outHeight / scale / 2 >= 200) {
                                    scale *= 2;
                                }
                                options.inSampleSize = scale;
                                options.inJustDecodeBounds = false;

                                bm = BitmapFactory.decodeFile(selectedImagePath, options);

                                imgHousePhoto.setImageBitmap(bm);
                                profileImgPath = selectedImagePath;
                                // The file name is the text after the last slash.
                                String[] imgName = selectedImagePath.split("/");
                                profileImgName = imgName[imgName.length - 1];
                            }
                        } else if (cursor != null) {
                            cursor.close();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * For a non-empty age, each text change runs setDOB and then the marital status row, the two
     * not-applicable options and setPregnancyVisibility, all with the unit selected at that
     * moment. Emptying the field changes nothing.
     */
    TextWatcher ageTextChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!isEmpty(txtAge.getText().toString())) {
                setDOB(String.valueOf(spnAgeUnit.getSelectedItem()), Integer.parseInt(txtAge.getText().toString()));
            }

            if (!isEmpty(txtAge.getText().toString())) {
                setMaritalStatusVisibility(Integer.parseInt(txtAge.getText().toString()),
                        spnAgeUnit.getSelectedItem().toString());
            }

            if (!isEmpty(txtAge.getText().toString())) {
                setEducationOptForChildren(Integer.parseInt(txtAge.getText().toString()),
                        spnAgeUnit.getSelectedItem().toString());
            }

            if (!isEmpty(txtAge.getText().toString())) {
                setOccupationOptForChildren(Integer.parseInt(txtAge.getText().toString()),
                        spnAgeUnit.getSelectedItem().toString());
            }

            if (!isEmpty(txtAge.getText().toString())) {
                setPregnancyVisibility(Integer.parseInt(txtAge.getText().toString()),
                        spnAgeUnit.getSelectedItem().toString(), spnGender.getSelectedItem().toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Leaving the age field repeats the date update; it is skipped while the activity is
     * finishing.
     */
    @Override
    public void onFocusChange(View view, boolean focused) {
        if (isFinishing()) return;
        switch (view.getId()) {
            case R.id.txtAge:
                if (!focused && !isEmpty(txtAge.getText().toString())) {
                    setDOB(String.valueOf(spnAgeUnit.getSelectedItem()), Integer.parseInt(txtAge.getText().toString()));
                }
                break;
        }
    }

    /**
     * Show DatePickerDialog
     */
    private void showDatePickerDialog() {
        // The picker opens on today's date.
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dpd = new DatePickerDialog(this, this, year, month, day);
        // Cancelling clears isDOB, so the next age edit derives a date again.
        dpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                isDOB = false;
            }
        });
        dpd.show();
    }

    /**
     * DatePicker months are zero-based, so month is incremented before the LocalDate and the text
     * are built. A valid birth date is shown as dd-MM-yyyy, marked accurate and passed to setAge;
     * a future date only triggers the error toast.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        if (isDOB) {
            if (isEventDateSelectedValid(year, month, dayOfMonth)) {
                month = month + 1;
                DecimalFormat mFormat2 = new DecimalFormat("00");
                birthDate = LocalDate.of(year, month, dayOfMonth);

                String mDay = mFormat2.format(dayOfMonth);
                String mMonth = mFormat2.format(month);
                txtDOB.setText(mDay + "-" + mMonth + "-" + year);
                txtDOB.setError(null);
                ageAccuracy = true;

                setAge();
            }
        } else {
            // With isDOB false, a valid date is kept in lmpDate only.
            if (isEventDateSelectedValid(year, month, dayOfMonth)) {
                month = month + 1;
                DecimalFormat mFormat2 = new DecimalFormat("00");
                lmpDate = LocalDate.of(year, month, dayOfMonth);

                String mDay = mFormat2.format(dayOfMonth);
                String mMonth = mFormat2.format(month);

            }
        }
    }


    /**
     * Event date should not be of future
     */
    public boolean isEventDateSelectedValid(int selectedYear, int selectedMonth, int selectedDay) {
        // Rejects dates after today by comparing the year, then the month within the same year,
        // then the day within the same month, with months zero-based on both sides; day 10 of the
        // current month fails when today is day 9.
        Calendar cal = java.util.Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        if (selectedYear > year) {
            longToast(getString(R.string.date_invalid_err_msg));
            return false;
        } else if (selectedMonth > month && selectedYear == year) {
            longToast(getString(R.string.date_invalid_err_msg));
            return false;
        } else if (selectedDay > day && selectedYear == year && selectedMonth == month) {
            longToast(getString(R.string.date_invalid_err_msg));
            return false;
        }
        return true;
    }

    /**
     * Handles icon clicks coming from the member list rows, using the row object passed with each
     * click.
     */
    @Override
    public void onViewClicked(int id, Object o) {
        switch (id) {
            // Row actions send HOF false and EDIT false, while the header actions send HOF true.
            case R.id.imgAddDetails:
                if (isTodaysWorkStarted()) {
                    MemberDetails md = (MemberDetails) o;
                    Bundle bundle = new Bundle();
                    bundle.putLong(ID, md.getId());
                    bundle.putLong(HOUSEHOLD_DETAILS_ID, householdDetails.getId());
                    bundle.putBoolean(HOF, false);
                    bundle.putBoolean(EDIT, false);
                    bundle.putInt(FORMS_WORKED, 0);
                    bundle.putString(START_TIME, getCurrentDateTime());
                    gotoScreen(this, HouseholdPersonalDetailsAddActivity.class, bundle);
                } else {
                    showStartDailyWorkFirstAlertDialog();
                }

                break;
            case R.id.imgCovidTest:
                if (isTodaysWorkStarted()) {
                    MemberDetails member = (MemberDetails) o;
                    if (member == null) {
                        showEditFillBasicDetailsFirstAlertDialog();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putLong(ID, member.getId());
                        bundle.putLong(HOUSEHOLD_DETAILS_ID, householdDetails.getId());
                        bundle.putBoolean(HOF, false);
                        bundle.putBoolean(EDIT, false);
                        bundle.putInt(FORMS_WORKED, 0);
                        bundle.putString(START_TIME, getCurrentDateTime());
                        if (member != null) {
                            if (!isEmpty(member.getCovidStatus()) &&
                                    (member.getCovidStatus().equals(getString(R.string.lbl_positive)) ||
                                            member.getCovidStatus().equals(getString(R.string.lbl_negative)))) {
                                bundle.putBoolean("follow_up", true);
                            }
                        }
                        gotoScreen(this, CovidTestActivity.class, bundle);
                    }

                } else {
                    showStartDailyWorkFirstAlertDialog();
                }
                break;
            // Null name parts become empty strings before the confirmation text is formatted, and
            // the row is kept in memberDetails.
            case R.id.imgDelete:
                memberDetails = (MemberDetails) o;
                String title = memberDetails.getTitle() == null ? "" : memberDetails.getTitle();
                String fName = memberDetails.getfName() == null ? "" : memberDetails.getfName();
                String mName = memberDetails.getmName() == null ? "" : memberDetails.getmName();
                String lName = memberDetails.getlName() == null ? "" : memberDetails.getlName();
                showDeleteConfMessageDialog(
                        String.format(getString(R.string.delete_member_conf_msg), title + " " + fName + " " + mName + " " + lName), memberDetails);
                break;
            case R.id.imgEdit:
                showEditMemberDetailsDialog(o, true);
                break;
            case R.id.imgFollowUp:
                if (isTodaysWorkStarted()) {
                    MemberDetails member = (MemberDetails) o;
                    Bundle bundle = new Bundle();
                    bundle.putLong(ID, member.getId());
                    bundle.putLong(HOUSEHOLD_DETAILS_ID, householdDetails.getId());
                    bundle.putBoolean(HOF, false);
                    bundle.putBoolean(EDIT, false);
                    bundle.putInt(FORMS_WORKED, 0);
                    bundle.putString(START_TIME, getCurrentDateTime());
                    gotoScreen(this, FollowUpActivity.class, bundle);
                } else {
                    showStartDailyWorkFirstAlertDialog();
                }

                break;
            // viewPic casts the row object to HouseholdDetails.
            case R.id.imgViewPic:
                viewPic(o);
                break;
        }
    }

    /**
     * Second-precision timestamp without milliseconds, used for the START_TIME extras; member
     * dates and the locked row's date call the base class version through super instead.
     */
    @Override
    protected String getCurrentDateTime() {
        return (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(System.currentTimeMillis());
    }

    /**
     * Consumes long clicks on the head of family row without further action.
     */
    View.OnLongClickListener hofLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            return true;
        }
    };

    /**
     * Only the first entry acts: it loads the head into the form with hofEditOn set.
     */
    public void showUpdateHOFDetailsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(getResources().getStringArray(R.array.update_info), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        hofEditOn = true;
                        populateItems(householdDetails);
                        break;
                }
            }
        });
        builder.create().show();
    }

    /**
     * Only the first entry acts: it makes the row the current member and loads it into the form.
     */
    public void showUpdateMemberDetailsDialog(Object o) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(getResources().getStringArray(R.array.update_info), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        memberDetails = (MemberDetails) o;
                        populateItems(memberDetails);
                        break;
                }
            }
        });
        builder.create().show();
    }

    /**
     * Option 0 loads the member into the form; option 1 opens the personal-details screen for that
     * member with the given edit mode.
     */
    public void showEditMemberDetailsDialog(Object o, boolean editMode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select information type");
        builder.setItems(getResources().getStringArray(R.array.info_type), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        memberDetails = (MemberDetails) o;
                        populateItems(memberDetails);
                        break;
                    case 1:
                        MemberDetails md = (MemberDetails) o;
                        Bundle bundle = new Bundle();
                        bundle.putLong(ID, md.getId());
                        bundle.putLong(HOUSEHOLD_DETAILS_ID, householdDetails.getId());
                        bundle.putBoolean(HOF, false);
                        bundle.putBoolean(EDIT, editMode);
                        bundle.putInt(FORMS_WORKED, 0);
                        bundle.putString(START_TIME, getCurrentDateTime());
                        gotoScreen(HouseholdDetailsAddActivity.this, HouseholdPersonalDetailsAddActivity.class, bundle);
                }
            }
        });
        builder.create().show();
    }


    /**
     * Shows the household image in a dialog; the dialog is shown first and Glide then loads the
     * image into its view.
     */
    public void viewPic(Object o) {

        HouseholdDetails household = (HouseholdDetails) o;
        if (household != null) {
            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(HouseholdDetailsAddActivity.this);

            LayoutInflater li = LayoutInflater.from(HouseholdDetailsAddActivity.this);
            View promptsView = li.inflate(R.layout.img_layout, null);
            ImageView img = promptsView.findViewById(R.id.img);
            alertDialogBuilder.setView(promptsView);
            alertDialogBuilder.show();
            Glide.with(HouseholdDetailsAddActivity.this).load(household.getHouseHoldImagePath()).into(img);
        }
    }

    /**
     * Starts the target screen with the bundle as extras and does not finish this one, so
     * returning here runs onResume again.
     */
    public void gotoScreen(Context fromScreen, Class<?> toScreen, Bundle data) {
        Intent intent = new Intent(fromScreen, toScreen);
        intent.putExtras(data);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Updates are removed when either location permission is granted.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (locationManager != null)
                locationManager.removeUpdates(locationListener);
        }
        // Closed last, because every DAO on this screen shares this connection.
        if (db != null) {
            db.close();
        }
    }

    @Override
    public void onListItemClicked(Object o) {

    }

    @Override
    public void onListItemLongClicked(Object o) {

    }
}
