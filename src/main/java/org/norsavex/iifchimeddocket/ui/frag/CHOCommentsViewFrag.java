/*
 * Shows and records an interviewer's closing notes on one household member's survey visit: whether
 * the person was available or had died, who gave the data, how cooperative the respondent was,
 * which sections they hesitated over or left unfinished, free comments and a finishing time.
 * onCreate loads the member, the household and an optional earlier comment record using ids from
 * the arguments, then builds the spinner adapters and the section checklists. initViews binds the
 * widgets, whose listeners show or hide dependent rows, and then populateItems fills them from the
 * loaded record. addCHOComments turns the widget state into a new record, saves it, marks the
 * member and household fresh, then finishes the activity or opens the head-of-family screen. The
 * options menu lists earlier comments and reopens this screen on the one picked, by writing its id
 * into the shared arguments bundle.
 */
package org.norsavex.iifchimeddocket.ui.frag;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.adapter.CHOCommentsAdapter;
import org.norsavex.iifchimeddocket.adapter.MemberNamesAdapter;
import org.norsavex.iifchimeddocket.dao.CHOCommentsDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.listener.MultiSpinnerListener;
import org.norsavex.iifchimeddocket.pojo.CHOComments;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.utils.StringUtils;
import org.norsavex.iifchimeddocket.view.MultiSpinner;
import org.threeten.bp.LocalDate;
import org.threeten.bp.Period;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoUnit;

/**
 * Acts as its own click, date-set and time-set listener. One onClick therefore dispatches by view
 * id, and onTimeSet relies on timePickFlag to know which of the two time fields it serves.
 */
public class CHOCommentsViewFrag extends BaseFrag implements View.OnClickListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * Fragment tags passed to findFragmentByTag and replace, so a later navigation can find an
     * instance already registered under the same tag.
     */
    private static final String CHO_COMMENTS_VIEW_FRAG = "CHOCommentsViewFrag";
    private static final String CHANGE_HOF_REL_FRAG = "ChangeHOFRelationshipFrag";
    /**
     * Member primary key from the arguments; -1 when absent, which skips loading memberDetails in
     * onCreate.
     */
    private Long id;
    private Long householdDetailsId;
    private Boolean hof;
    /**
     * Kept by reference: showPrevComments writes cho_comments_id into this bundle, and both
     * navigation methods hand the same bundle to the next fragment.
     */
    private Bundle args;
    /**
     * Copied unchanged into each saved record, together with formsWorked.
     */
    private String startTime;
    private MemberDetails memberDetails;
    private HouseholdDetails householdDetails;
    private int formsWorked;
    private SQLiteDatabase db;
    private HouseholdDetailsDAO householdDetailsDAO;
    private MemberDetailsDAO memberDetailsDAO;
    /**
     * Household members shown in the name spinner, with a placeholder inserted at index 0, so
     * spinner position i maps directly to currentMembers.get(i).
     */
    private List<MemberDetails> currentMembers;
    private CHOCommentsDAO choCommentsDAO;

    private Spinner spnDeathReason;
    private ArrayAdapter<String> deathReasonAdapter;
    private String[] deathReasonArr;
    private EditText txtDeathReason;
    private Spinner spnInfoSource;
    private ArrayAdapter<String> dataCollFromAdapter;
    private String[] dataCollFromArr;
    private ArrayAdapter<String> personUnAvailableReasonAdapter;
    private String[] personUnAvailableReasonArr;
    private Spinner spnUnavailableReason;
    private EditText txtUnavailableReason;
    private EditText txtMeetingTime;
    private EditText txtReturningOn;
    private Button btnSubmit;
    private ArrayAdapter<String> daysOfWeekAdapter;
    private String[] daysOfWeekArr;
    private Spinner spnReason;
    private ArrayAdapter<String> dataCollFromOthersReasonAdapter;
    private String[] dataCollFromOthersReasonArr;
    private Spinner spnCoopRecd;
    private ArrayAdapter<String> coopRecdOptAdapter;
    private Spinner spnHesitantToAnswer;
    private ArrayAdapter<String> hesitantOptAdapter;
    private CheckBox chkPersonUnavailable;
    private CheckBox chkPersonExpired;
    private LinearLayout llDeathReason;
    private String[] confArr;
    /**
     * Backs both the cooperation and the hesitation spinners, so both list the same options and
     * populateItems matches both against this one array.
     */
    private String[] confNotApplicableArr;
    /**
     * 0 when the time picker serves the meeting time and 1 when it serves the completion time; set
     * before the dialog opens and read in onTimeSet.
     */
    private int timePickFlag;
    /**
     * Earlier record loaded by choCommentId; null for a new entry, in which case populateItems
     * leaves the form as initViews set it.
     */
    private CHOComments choComments;
    private Long choCommentId;
    private MemberNamesAdapter memberNamesAdapter;
    private Spinner spnMemberName;
    private LinearLayout llDataSourceOthers;
    private LinearLayout llUnavailableReason;
    private LinearLayout llMeetingTime;
    private LinearLayout llReturningOn;
    private Spinner spnMeetingDay;
    private MultiSpinner mSpnSectionsHesitantToAns;
    private MultiSpinner mSpnSectionsRemaining;
    private LinearLayout llSectionsHesitantToAns;
    private LinearLayout llSectionsRemaining;
    private String[] sectionsArr;
    /**
     * Set only by onDateSet; addCHOComments saves the returning-on date from this value, not from
     * the text field.
     */
    private LocalDate returnDate;
    private TextView lblFormStatus;
    private EditText txtComments;
    /**
     * Last picked meeting time (hours, mins) and completion time (endHours, endMins), written by
     * onTimeSet.
     */
    private int hours;
    private int mins;
    private int endHours;
    private int endMins;
    private EditText txtCompletionTime;
    /**
     * Maps each section name to its checked state for the hesitant and remaining checklists.
     * Insertion order is the display order; setSectionVisibility fills the maps and populateItems
     * marks saved sections true.
     */
    private LinkedHashMap<String, Boolean> sectionOpt;
    private LinkedHashMap<String, Boolean> sectionRemOpt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each id defaults to -1 when it is missing from the bundle, and the -1 checks below then
        // skip the matching lookup.
        args = getArguments();
        if (args != null) {
            id = args.getLong("_id", -1L);
            householdDetailsId = args.getLong("household_details_id", -1L);
            hof = args.getBoolean("hof", false);
            startTime = args.getString("start_time", null);
            formsWorked = args.getInt("forms_worked", 0);
            choCommentId = args.getLong("cho_comments_id", -1L);
        }

        setHasOptionsMenu(true);

        // One writable connection is shared by all three DAOs and closed in onDestroy.
        db = new DatabaseHelper(getActivity()).getWritableDatabase();

        householdDetailsDAO = new HouseholdDetailsDAO(getActivity(), db);
        memberDetailsDAO = new MemberDetailsDAO(getActivity(), db);
        choCommentsDAO = new CHOCommentsDAO(getActivity(), db);

        // A failed lookup only prints the stack trace and leaves the field null.
        if (id != -1) {
            try {
                memberDetails = memberDetailsDAO.findByPrimaryKey(id);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        if (householdDetailsId != -1) {
            try {
                householdDetails = householdDetailsDAO.findByPrimaryKey(householdDetailsId);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        if (choCommentId != -1) {
            try {
                choComments = choCommentsDAO.findByPrimaryKey(choCommentId);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        // Spinner options come from string-array resources. The saved record stores the chosen
        // text, so populateItems later matches saved strings against these same arrays.
        deathReasonArr = getResources().getStringArray(R.array.death_reason);
        dataCollFromArr = getResources().getStringArray(R.array.data_collected_from);
        dataCollFromOthersReasonArr = getResources().getStringArray(R.array.data_coll_from_others_reason);
        personUnAvailableReasonArr = getResources().getStringArray(R.array.person_unavailable_reason);
        daysOfWeekArr = getResources().getStringArray(R.array.days_of_week);
        confArr = getResources().getStringArray(R.array.yes_no_opt);
        confNotApplicableArr = getResources().getStringArray(R.array.yes_no_not_applicable_opt);
        sectionsArr = getResources().getStringArray(R.array.sections);
        // Each adapter renders its array through the shared spinner_item layout and its itemText
        // view.
        deathReasonAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, deathReasonArr);
        dataCollFromAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, dataCollFromArr);
        dataCollFromOthersReasonAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, dataCollFromOthersReasonArr);
        personUnAvailableReasonAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, personUnAvailableReasonArr);
        daysOfWeekAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText,
                daysOfWeekArr);
        coopRecdOptAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, confNotApplicableArr);
        hesitantOptAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, confNotApplicableArr);

        // The maps must exist before setSectionVisibility fills them and before initViews hands
        // them to the multi-select spinners.
        sectionOpt = new LinkedHashMap<>();
        sectionRemOpt = new LinkedHashMap<>();
        // Chooses the section list from the member's age, relationship and gender. The first
        // branch that matches wins, so a 1-year-old gets the up-to-2 list even though the up-to-12
        // test would also pass.
        setSectionVisibility(memberDetails);

        // A zero id is replaced by "-1" before it is used as a query value, for both the
        // head-of-family id and the household id.
        String hofId = householdDetails.getId() == 0 ? String.valueOf(-1) : String.valueOf(householdDetails.getId());
        String hhId = householdDetails.getHouseholdDetailsId() == 0 ? String.valueOf(-1) : String.valueOf(householdDetails.getHouseholdDetailsId());
        // Passes two column/value pairs, an isdelete value of 0 and an order-by clause; the result
        // feeds the member-name spinner.
        currentMembers = memberDetailsDAO.findAllByEitherField("hofid", hofId, "householddetailsid", hhId,
                "isdelete", String.valueOf(0), "order by dob");
        // The placeholder named "Select" sits at position 0, which validation and save treat as no
        // member chosen.
        if (currentMembers != null) {
            MemberDetails defSpinnerVal = new MemberDetails();
            defSpinnerVal.setfName("Select");
            currentMembers.add(0, defSpinnerVal);
        }
        // Supplies separate layouts for the dropdown rows and the collapsed spinner, both over
        // currentMembers including the placeholder.
        memberNamesAdapter = new MemberNamesAdapter(getActivity(), R.layout.spinner_dropdown_view_item, R.layout.spinner_item, R.id.itemText, currentMembers);
    }

    @Override
    public void onDestroy() {
        // Closes the connection opened in onCreate before the fragment is torn down; all three
        // DAOs hold this same instance.
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment framework adds the returned
        // view itself.
        View view = inflater.inflate(R.layout.frag_cho_comments, container, false);
        initViews(view, savedInstanceState);

        return view;
    }

    /**
     * Called from onCreateView. Binds every widget, registers the listeners that show or hide
     * dependent rows, and ends with populateItems, so selections restored from a saved record pass
     * through those same listeners.
     */
    public void initViews(View view, Bundle savedInstanceState) {

        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_cho_comments);

        llDeathReason = (LinearLayout) view.findViewById(R.id.llDeathReason);
        llDataSourceOthers = (LinearLayout) view.findViewById(R.id.llDataSourceOthers);
        llUnavailableReason = (LinearLayout) view.findViewById(R.id.llUnavailableReason);
        llMeetingTime = (LinearLayout) view.findViewById(R.id.llMeetingTime);
        llReturningOn = (LinearLayout) view.findViewById(R.id.llReturningOn);
        llSectionsHesitantToAns = (LinearLayout) view.findViewById(R.id.llSectionsHesitantToAns);
        llSectionsRemaining = (LinearLayout) view.findViewById(R.id.llSectionsRemaining);

        chkPersonUnavailable = (CheckBox) view.findViewById(R.id.chkPersonUnavailable);
        // Unchecking resets the reason spinner to position 0 and hides the reason, meeting-time
        // and returning-on rows together, so no dependent row stays visible.
        chkPersonUnavailable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    llUnavailableReason.setVisibility(View.VISIBLE);
                } else {
                    spnUnavailableReason.setSelection(0);
                    llUnavailableReason.setVisibility(View.GONE);
                    llMeetingTime.setVisibility(View.GONE);
                    llReturningOn.setVisibility(View.GONE);
                }
            }
        });

        chkPersonExpired = (CheckBox) view.findViewById(R.id.chkPersonExpired);
        // The death-reason row is visible only while this box is checked; its spinner keeps its
        // selection while hidden.
        chkPersonExpired.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    llDeathReason.setVisibility(View.VISIBLE);
                } else {
                    llDeathReason.setVisibility(View.GONE);
                }
            }
        });

        spnDeathReason = (Spinner) view.findViewById(R.id.spnDeathReason);
        spnDeathReason.setAdapter(deathReasonAdapter);
        // Position 8 of the death-reason array shows the free-text field, and addCHOComments saves
        // that text only at this same position.
        spnDeathReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (position == 8) {
                    txtDeathReason.setVisibility(View.VISIBLE);
                } else {
                    txtDeathReason.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        txtDeathReason = (EditText) view.findViewById(R.id.txtDeathReason);

        spnInfoSource = (Spinner) view.findViewById(R.id.spnInfoSource);
        spnInfoSource.setAdapter(dataCollFromAdapter);
        // Position 2 of the data-source array reveals the member-name and reason row, and
        // isValidationSuccess requires both only at that position.
        spnInfoSource.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (position == 2) {
                    llDataSourceOthers.setVisibility(View.VISIBLE);
                } else {
                    llDataSourceOthers.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spnMemberName = (Spinner) view.findViewById(R.id.spnMemberName);
        spnMemberName.setAdapter(memberNamesAdapter);

        spnReason = (Spinner) view.findViewById(R.id.spnReason);
        spnReason.setAdapter(dataCollFromOthersReasonAdapter);

        spnUnavailableReason = (Spinner) view.findViewById(R.id.spnUnavailableReason);
        spnUnavailableReason.setAdapter(personUnAvailableReasonAdapter);
        // One selection drives three rows: positions 1 and 5 show the meeting time, positions 2 to
        // 4 show the returning-on date, and position 5 alone shows the free-text reason. Example:
        // position 3 hides the meeting time and the free text and shows returning-on.
        spnUnavailableReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                if (position == 1 || position == 5) {
                    llMeetingTime.setVisibility(View.VISIBLE);
                } else {
                    llMeetingTime.setVisibility(View.GONE);
                }

                if (position == 2 || position == 3 || position == 4) {
                    llReturningOn.setVisibility(View.VISIBLE);
                } else {
                    llReturningOn.setVisibility(View.GONE);
                }

                if (position == 5) {
                    txtUnavailableReason.setVisibility(View.VISIBLE);
                } else {
                    txtUnavailableReason.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        txtUnavailableReason = (EditText) view.findViewById(R.id.txtUnavailableReason);

        spnMeetingDay = (Spinner) view.findViewById(R.id.spnMeetingDay);
        spnMeetingDay.setAdapter(daysOfWeekAdapter);

        spnCoopRecd = (Spinner) view.findViewById(R.id.spnCoopRecd);
        spnCoopRecd.setAdapter(coopRecdOptAdapter);

        spnHesitantToAnswer = (Spinner) view.findViewById(R.id.spnHesitantToAnswer);
        spnHesitantToAnswer.setAdapter(hesitantOptAdapter);
        // Position 1 reveals the sections checklist, which matches the rule in isValidationSuccess
        // requiring at least one section at that position.
        spnHesitantToAnswer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                if (position == 1) {
                    llSectionsHesitantToAns.setVisibility(View.VISIBLE);
                } else {
                    llSectionsHesitantToAns.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mSpnSectionsHesitantToAns = (MultiSpinner) view.findViewById(R.id.mSpnSectionsHesitantToAns);
        // Receives the map filled by setSectionVisibility; populateItems may call setItems again
        // after marking saved sections.
        mSpnSectionsHesitantToAns.setItems(sectionOpt, sectionListener);

        txtMeetingTime = (EditText) view.findViewById(R.id.txtMeetingTime);
        // These text fields open pickers on click instead of taking typed input; onClick
        // dispatches on their view ids.
        txtMeetingTime.setOnClickListener(this);

        txtReturningOn = (EditText) view.findViewById(R.id.txtReturningOn);
        txtReturningOn.setOnClickListener(this);

        lblFormStatus = (TextView) view.findViewById(R.id.lblFormStatus);

        // With no member loaded, the status label and the remaining-sections row keep their layout
        // defaults.
        if (memberDetails != null) {
            if (memberDetails.isCompleteFlag()) {
                lblFormStatus.setText(getString(R.string.lbl_complete));
                // The remaining-sections checklist is shown only for an incomplete form.
                llSectionsRemaining.setVisibility(View.GONE);
            } else {
                lblFormStatus.setText(getString(R.string.lbl_incomplete));
                llSectionsRemaining.setVisibility(View.VISIBLE);
            }
        }

        mSpnSectionsRemaining = (MultiSpinner) view.findViewById(R.id.mSpnSectionsRemaining);
        mSpnSectionsRemaining.setItems(sectionRemOpt, sectionRemListener);

        txtComments = (EditText) view.findViewById(R.id.txtComments);

        txtCompletionTime = (EditText) view.findViewById(R.id.txtCompletionTime);
        txtCompletionTime.setOnClickListener(this);

        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        // Hidden here, though its click stays routed through onClick.
        btnSubmit.setVisibility(View.GONE);
        btnSubmit.setOnClickListener(this);

        // Runs last so that every widget it sets is already bound; with a null record nothing
        // changes.
        populateItems(choComments);

    }

    /**
     * Selections are not handled as they change; getSelectedItems is read at validation and save
     * time instead.
     */
    MultiSpinnerListener sectionListener = new MultiSpinnerListener() {
        @Override
        public void onItemsSelected(boolean[] booleans) {

        }
    };

    MultiSpinnerListener sectionRemListener = new MultiSpinnerListener() {
        @Override
        public void onItemsSelected(boolean[] booleans) {

        }
    };

    /**
     * Matches each saved string against the array behind its spinner and selects it by index. A
     * value that matches no entry leaves the spinner where it is, and if several entries matched,
     * the last one would win.
     */
    public void populateItems(CHOComments choComments) {

        if (choComments != null) {
            // The record stores availability while the box asks about unavailability, so the flag
            // is inverted. setChecked triggers the box listeners, which show or hide the dependent
            // rows.
            if (!(choComments.isPersonAvailable())) {
                chkPersonUnavailable.setChecked(true);
            } else {
                chkPersonUnavailable.setChecked(false);
            }

            if (choComments.isPersonExpired()) {
                chkPersonExpired.setChecked(true);
            } else {
                chkPersonExpired.setChecked(false);
            }

            if (!isEmpty(choComments.getExpireReason())) {
                for (int i = 0; i < deathReasonArr.length; i++) {
                    if (choComments.getExpireReason().equals(deathReasonArr[i])) {
                        spnDeathReason.setSelection(i, true);
                    }
                }
                // Checked right after the loop, because setSelection updates the position at once.
                // The details are restored only at position 8, the same position under which
                // addCHOComments saves them.
                if (spnDeathReason.getSelectedItemPosition() == 8) {
                    txtDeathReason.setText(choComments.getExpireReasonDetails());
                }
            }

            // Returning-on text is restored only inside this block, when an unavailability reason
            // was saved. It is shown as stored, and returnDate stays null until a date is picked
            // again.
            if (!isEmpty(choComments.getUnAvailReasonDetails())) {
                for (int i = 0; i < personUnAvailableReasonArr.length; i++) {
                    if (choComments.getUnAvailReasonDetails().equals(personUnAvailableReasonArr[i])) {
                        spnUnavailableReason.setSelection(i, true);
                    }
                }
                if (spnUnavailableReason.getSelectedItemPosition() == 5) {
                    txtUnavailableReason.setText(choComments.getUnAvailOtherDetails());
                }
                if (!isEmpty(choComments.getMigratedReturningOn())) {
                    txtReturningOn.setText(choComments.getMigratedReturningOn());
                }
            }

            if (!isEmpty(choComments.getMeetDayDetails())) {
                for (int i = 0; i < daysOfWeekArr.length; i++) {
                    if (choComments.getMeetDayDetails().equals(daysOfWeekArr[i])) {
                        spnMeetingDay.setSelection(i, true);
                    }
                }
            }

            if (!isEmpty(choComments.getMeetTimeDetails())) {
                txtMeetingTime.setText(choComments.getMeetTimeDetails());
            }

            if (!isEmpty(choComments.getDataCollFrom())) {
                for (int i = 0; i < dataCollFromArr.length; i++) {
                    if (choComments.getDataCollFrom().equals(dataCollFromArr[i])) {
                        spnInfoSource.setSelection(i, true);
                    }
                }
            }

            // Rebuilds each member's label the same way addCHOComments builds it, an optional
            // title and a space followed by the first name, so the saved name maps back to a
            // spinner position. Example: title T and first name N give "T N".
            if (!isEmpty(choComments.getIfDataCollFromOtherFromWhom())) {
                for (int i = 0; i < currentMembers.size(); i++) {
                    StringBuilder stringBuilder = new StringBuilder();
                    if (!TextUtils.isEmpty(currentMembers.get(i).getTitle())) {
                        stringBuilder.append(currentMembers.get(i).getTitle()).append(" ");
                    }
                    stringBuilder.append(currentMembers.get(i).getfName());
                    if (choComments.getIfDataCollFromOtherFromWhom().equals(stringBuilder.toString())) {
                        spnMemberName.setSelection(i, true);
                    }
                }
            }

            if (!isEmpty(choComments.getReason())) {
                for (int i = 0; i < dataCollFromOthersReasonArr.length; i++) {
                    if (choComments.getReason().equals(dataCollFromOthersReasonArr[i])) {
                        spnReason.setSelection(i, true);
                    }
                }
            }

            if (!isEmpty(choComments.getFullCoopOrNot())) {
                for (int i = 0; i < confNotApplicableArr.length; i++) {
                    if (choComments.getFullCoopOrNot().equals(confNotApplicableArr[i])) {
                        spnCoopRecd.setSelection(i, true);
                    }
                }
            }

            if (!isEmpty(choComments.getHesitant())) {
                for (int i = 0; i < confNotApplicableArr.length; i++) {
                    if (choComments.getHesitant().equals(confNotApplicableArr[i])) {
                        spnHesitantToAnswer.setSelection(i, true);
                    }
                }
            }

            // The string was joined with ", " on save, so splitting on the same separator recovers
            // the section names. put keeps a known key in place and marks it true, while a name
            // not already in the map is appended at its end.
            if (!isEmpty(choComments.getHesitantDetails())) {
                for (String hesitantOpt : choComments.getHesitantDetails().split(", ")) {
                    sectionOpt.put(hesitantOpt, true);
                }
                mSpnSectionsHesitantToAns.setItems(sectionOpt, sectionListener);
            }

            if (!isEmpty(choComments.getRemainingSec())) {
                for (String remainingSec : choComments.getRemainingSec().split(", ")) {
                    sectionRemOpt.put(remainingSec, true);
                }
                mSpnSectionsRemaining.setItems(sectionRemOpt, sectionRemListener);
            }

            if (!isEmpty(choComments.getChoComment())) {
                txtComments.setText(choComments.getChoComment());
            }

            // The saved finishing time carries the date prefix added on save, so the field shows
            // the date and the time together.
            if (!isEmpty(choComments.getFinishingTime())) {
                txtCompletionTime.setText(choComments.getFinishingTime());
            }
        }
    }

    /**
     * A member counts as head of family only when the relation text is exactly "Self"; a null
     * member or an empty relation gives false.
     */
    public boolean isHOF(MemberDetails memberDetails) {
        if (memberDetails != null && !isEmpty(memberDetails.getRelation()) && memberDetails.getRelation().equals("Self")) {
            return true;
        }
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.cho_comments_opt_menu, menu);
    }

    /**
     * Returns true for every item, so each menu selection is reported as handled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menuOptPrevComments) {
            showPrevComments();
        }

        return true;
    }

    /**
     * Looks up earlier comments by the member's two ids and the current user id, then lists them
     * in a dialog. Zero ids become "-1" as in onCreate, and a settings user id of -1 falls back to
     * the application's own id.
     */
    public void showPrevComments() {

        String memId = memberDetails.getId() == 0 ? String.valueOf(-1) : String.valueOf(memberDetails.getId());
        String houseMemId = memberDetails.getHouseMemberId() == 0 ? String.valueOf(-1) : String.valueOf(memberDetails.getHouseMemberId());

        Long chiUserId = getApp().getSettings().getCHIUserId();
        chiUserId = (chiUserId == -1L) ? getApp().getCHIUserId() : chiUserId;

        List<CHOComments> choCommentsList = choCommentsDAO.findAllByEitherField("member_details_id", memId, "memdetailsid",
                houseMemId, "chiuserid", String.valueOf(chiUserId), null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.title_prev_comments));

        builder.setAdapter(new CHOCommentsAdapter(getActivity(), R.layout.list_item_prev_comments, choCommentsList),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Writing the chosen id into the shared args makes the new fragment load
                        // that record in onCreate and fill the form from it.
                        CHOComments choComments = choCommentsList.get(which);
                        if (choComments != null) {
                            args.putLong("cho_comments_id", choComments.getId());
                            gotoCHOCommentsDetails();
                        }
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * The flag passed to showTimePickerDialog, 0 for the meeting time and 1 for the completion
     * time, decides which field onTimeSet writes.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                if (isValidationSuccess()) {
                    addCHOComments();
                }
                break;

            case R.id.txtMeetingTime:
                showTimePickerDialog(0);
                break;

            case R.id.txtReturningOn:
                showDatePickerDialog();
                break;

            case R.id.txtCompletionTime:
                showTimePickerDialog(1);
                break;

        }
    }

    /**
     * Runs the checks in order, and only the first failing rule shows a toast; returns true only
     * when every rule passes. Spinner position 0 counts as not chosen. Example: source at position
     * 2 with a member chosen but the reason at 0 shows the reason message.
     */
    public boolean isValidationSuccess() {

        if (spnInfoSource.getSelectedItemPosition() == 0) {
            longToast("Please select the source from whom data collected");
        } else if (spnInfoSource.getSelectedItemPosition() == 2 && spnMemberName.getSelectedItemPosition() == 0) {
            longToast("Please select name of person from whom data collected");
        } else if (spnInfoSource.getSelectedItemPosition() == 2 && spnReason.getSelectedItemPosition() == 0) {
            longToast("Please select reason for data collected from Other member");
        } else if (spnCoopRecd.getSelectedItemPosition() == 0) {
            longToast("Please provide your input on co-operation from respondent");
        } else if (spnHesitantToAnswer.getSelectedItemPosition() == 0) {
            longToast("Please provide your input on whether respondent hesitant to answer to the questions");
        } else if (spnHesitantToAnswer.getSelectedItemPosition() == 1 && mSpnSectionsHesitantToAns.getSelectedItems().isEmpty()) {
            longToast("Please select the sections for which respondent hesitant to answer to the questions");
        } else if (isEmpty(txtComments.getText().toString())) {
            longToast("Please write your comments.");
        } else if (isEmpty(txtCompletionTime.getText().toString())) {
            longToast("Please enter time of finishing interview");
        } else {
            return true;
        }

        return false;
    }

    /**
     * Always builds and creates a new record, even when the form was opened from an earlier one.
     * Each optional field is set only when its spinner is past position 0 or its text is
     * non-empty, so values left unset keep the record's defaults.
     */
    public void addCHOComments() {

        CHOComments choComments = new CHOComments();
        // Same fallback as in showPrevComments: a settings user id of -1 is replaced by the
        // application's id.
        Long chiUserId = getApp().getSettings().getCHIUserId();
        chiUserId = (chiUserId == -1L) ? getApp().getCHIUserId() : chiUserId;
        choComments.setChiUserId(chiUserId);
        choComments.setHouseMemId(memberDetails.getHouseMemberId());
        choComments.setMemberDetailsId(memberDetails.getId());
        choComments.setHouseId(householdDetails.getHouseholdDetailsId());
        choComments.setStartTime(startTime);
        choComments.setNoOfFormsWorked(formsWorked);

        choComments.setPersonAvailable(!chkPersonUnavailable.isChecked());
        choComments.setPersonExpired(chkPersonExpired.isChecked());

        // Position 0 leaves the reason unset; position 8 additionally stores the free-text
        // details.
        if (spnDeathReason.getSelectedItemPosition() != 0) {
            choComments.setExpireReason(spnDeathReason.getSelectedItem().toString());
        }

        if (spnDeathReason.getSelectedItemPosition() == 8) {
            choComments.setExpireReasonDetails(txtDeathReason.getText().toString());
        }

        if (spnInfoSource.getSelectedItemPosition() != 0) {
            choComments.setDataCollFrom(spnInfoSource.getSelectedItem().toString());
        }

        // Builds the same "title first-name" label that populateItems later matches against.
        if (spnMemberName.getSelectedItemPosition() != 0){
            MemberDetails member = (MemberDetails) spnMemberName.getSelectedItem();
            StringBuilder stringBuilder  = new StringBuilder();
            if (!TextUtils.isEmpty(member.getTitle())){
                stringBuilder.append(member.getTitle()).append(" ");
            }
            stringBuilder.append(member.getfName());
            choComments.setIfDataCollFromOtherFromWhom(stringBuilder.toString());
        }

        if (spnReason.getSelectedItemPosition() != 0) {
            choComments.setReason(spnReason.getSelectedItem().toString());
        }

        if (spnUnavailableReason.getSelectedItemPosition() != 0) {
            choComments.setUnAvailReasonDetails(spnUnavailableReason.getSelectedItem().toString());
        }

        // The free text is saved whenever it is non-empty, whichever reason position is selected.
        if (!isEmpty(txtUnavailableReason.getText().toString())) {
            choComments.setUnAvailOtherDetails(txtUnavailableReason.getText().toString());
        }

        if (spnMeetingDay.getSelectedItemPosition() != 0) {
            choComments.setMeetDayDetails(spnMeetingDay.getSelectedItem().toString());
        }

        if (!isEmpty(txtMeetingTime.getText().toString())) {
            choComments.setMeetTimeDetails(txtMeetingTime.getText().toString());
        }

        // Saved from returnDate in yyyy-MM-dd form while the field shows dd-MM-yyyy, and both must
        // be set. Text restored by populateItems without a new pick is therefore not saved.
        // Example: day 5 of the third month shows as 05-03-YYYY and is saved as YYYY-03-05.
        if (!isEmpty(txtReturningOn.getText().toString()) && returnDate != null) {
            DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
            DateTimeFormatter migDateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            choComments.setMigratedReturningOn(returnDate.format(migDateTimeFormatter));
        }

        if (spnCoopRecd.getSelectedItemPosition() != 0) {
            choComments.setFullCoopOrNot(spnCoopRecd.getSelectedItem().toString());
        }

        if (spnHesitantToAnswer.getSelectedItemPosition() != 0) {
            choComments.setHesitant(spnHesitantToAnswer.getSelectedItem().toString());
        }

        // Joins the selected section names with ", ", the separator populateItems splits on.
        choComments.setHesitantDetails(StringUtils.join(mSpnSectionsHesitantToAns.getSelectedItems(), ", "));

        choComments.setFormComplete(memberDetails.isCompleteFlag());
        choComments.setRemainingSec(StringUtils.join(mSpnSectionsRemaining.getSelectedItems(), ", "));

        choComments.setChoComment(txtComments.getText().toString());
        // Prefixes the picked time text with the date from getCurrentDate; a separate full
        // timestamp comes from getCurrentDateTime on the next line.
        choComments.setFinishingTime(getCurrentDate() + " " + txtCompletionTime.getText().toString());
        choComments.setBackFinishingTime(getCurrentDateTime());
        choComments.setFresh(true);

        // The fresh flag is set on the comment, the member and the household before each is
        // written.
        memberDetails.setFresh(true);

        // A DAOException prints the trace and leaves the screen open. On success with a valid id,
        // an expired head of family leads to the relationship screen; otherwise the activity
        // finishes.
        try {
            long id = choCommentsDAO.create(choComments);
            memberDetailsDAO.update(memberDetails);
            if (householdDetails != null) {
                householdDetails.setFresh(true);
                householdDetailsDAO.update(householdDetails);
            }

            if (id != -1) {
                if (isHOF(memberDetails) && chkPersonExpired.isChecked()) {
                  gotoChangeHOFRelationship();
                }else {
                    getActivity().finish();
                }
            }
        } catch (DAOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reuses a fragment already tagged CHANGE_HOF_REL_FRAG or creates one, hands it the same args
     * bundle, and replaces the content frame with it.
     */
    public void gotoChangeHOFRelationship() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        ChangeHOFRelationshipFrag changeHOFRelationshipFrag = (ChangeHOFRelationshipFrag) fragmentManager.findFragmentByTag(CHANGE_HOF_REL_FRAG);
        if (changeHOFRelationshipFrag == null){
            changeHOFRelationshipFrag = new ChangeHOFRelationshipFrag();
        }
        changeHOFRelationshipFrag.setArguments(args);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame,  changeHOFRelationshipFrag, CHANGE_HOF_REL_FRAG);
        fragmentTransaction.commit();
    }

    /**
     * Creates a new instance when the tagged fragment is missing or is this very fragment, so the
     * replacement is a separate object that runs onCreate with the updated args.
     */
    public void gotoCHOCommentsDetails(){
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        CHOCommentsViewFrag choCommentsViewFrag = (CHOCommentsViewFrag) fragmentManager.findFragmentByTag(CHO_COMMENTS_VIEW_FRAG);
        if (choCommentsViewFrag == null || choCommentsViewFrag == this){
            choCommentsViewFrag = new CHOCommentsViewFrag();
        }
        choCommentsViewFrag.setArguments(args);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame,  choCommentsViewFrag, CHO_COMMENTS_VIEW_FRAG);
        fragmentTransaction.commit();
    }

    /**
     * Returns Current date time
     */
    @Override
    protected String getCurrentDateTime() {
        // A new formatter is built on each call. The output uses a 24-hour clock in the default
        // time zone, for example "YYYY-MM-DD 14:05:09".
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(System.currentTimeMillis());
    }

    /**
     * Opens on today's date; the chosen date arrives in onDateSet.
     */
    private void showDatePickerDialog() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);

        datePickerDialog.show();
    }

    /**
     * Stores the flag first because onTimeSet is shared by both time fields; the dialog opens at
     * the current time in 24-hour mode.
     */
    private void showTimePickerDialog(int timePickFlag) {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        this.timePickFlag = timePickFlag;

        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), this, hour, minute, true);

        timePickerDialog.show();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            // A date before today shows a toast and changes nothing. An accepted date sets
            // returnDate and shows zero-padded day-month-year text; for example, day 7 with month
            // index 0 shows "07-01-" followed by the year.
            if (isFutureEventDateSelectedValid(year, month, day)) {
                DecimalFormat df = new DecimalFormat("00");
                // DatePicker months are zero-based, LocalDate months start at 1
                returnDate = LocalDate.of(year, month + 1, day);
                String selectedDay = df.format(day);
                String selectedMonth = df.format(month + 1);

                String date = selectedDay + "-" + selectedMonth + "-" + year;

                txtReturningOn.setText(date);
                txtReturningOn.setError(null);
            }
    }

    /**
     * Compares the year, then the month, then the day against today, so today itself passes.
     * Example: today is month index 5, day 10; month 5 day 9 fails while month 6 day 1 passes. A
     * failing date shows a toast and returns false.
     */
    public boolean isFutureEventDateSelectedValid(int year, int month, int day) {

        Calendar c = Calendar.getInstance();

        int currentYear = c.get(Calendar.YEAR);
        int currentMonth = c.get(Calendar.MONTH);
        int currentDay = c.get(Calendar.DAY_OF_MONTH);

        if (year < currentYear) {
            shortToast(getString(R.string.date_invalid_err_msg));
        } else if (month < currentMonth && year == currentYear) {
            shortToast(getString(R.string.date_invalid_err_msg));
        } else if (day < currentDay && year == currentYear && month == currentMonth) {
            shortToast(getString(R.string.date_invalid_err_msg));
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int min) {

        // Hours and minutes are not zero-padded and a fixed ":02" is appended, so hour 9 and
        // minute 5 give "9:5:02".
        if (timePickFlag == 0) {
            this.hours = hour;
            this.mins = min;

            String format = hour + ":" + min + ":02";
            txtMeetingTime.setText(format);
        } else if (timePickFlag == 1) {
            this.endHours = hour;
            this.endMins = min;

            String format = hour + ":" + min + ":02";
            txtCompletionTime.setText(format);
        }

    }

    /**
     * Fills both checklists with the same section names, all unchecked, choosing the list by the
     * first test that passes: newborn, up to 2 years, up to 12, up to 17, head of family, then
     * everyone else. Order matters because the age tests overlap; a 10-year-old also passes the
     * up-to-17 test but gets the up-to-12 list.
     */
    public void setSectionVisibility(MemberDetails memberDetails) {

        if (isChildMemberNewbornInfant(memberDetails)) {
            sectionOpt.put("Basic Data of the child", false);
            sectionOpt.put("Pregnancy History", false);
            sectionOpt.put("Delivery History", false);
            sectionOpt.put("Natal History", false);
            sectionRemOpt.put("Basic Data of the child", false);
            sectionRemOpt.put("Pregnancy History", false);
            sectionRemOpt.put("Delivery History", false);
            sectionRemOpt.put("Natal History", false);
        } else if (isChildMemberAgeUpTo2(memberDetails)) {
            sectionOpt.put("Identification Information", false);
            sectionOpt.put("Demographic Information", false);
            sectionOpt.put("Health Information", false);
            sectionOpt.put("Developmental Status", false);
            sectionOpt.put("Immunization", false);
            sectionRemOpt.put("Identification Information", false);
            sectionRemOpt.put("Demographic Information", false);
            sectionRemOpt.put("Health Information", false);
            sectionRemOpt.put("Developmental Status", false);
            sectionRemOpt.put("Immunization", false);
        } else if (isChildMemberAgeUpTo12(memberDetails)) {
            sectionOpt.put("Identification Information", false);
            sectionOpt.put("Demographic Information", false);
            sectionOpt.put("Education", false);
            sectionOpt.put("Health Information", false);
            sectionOpt.put("Developmental Status", false);
            sectionOpt.put("Immunization", false);
            sectionRemOpt.put("Identification Information", false);
            sectionRemOpt.put("Demographic Information", false);
            sectionRemOpt.put("Education", false);
            sectionRemOpt.put("Health Information", false);
            sectionRemOpt.put("Developmental Status", false);
            sectionRemOpt.put("Immunization", false);
        } else if (isChildMemberAgeUpTo17(memberDetails)) {
            sectionOpt.put("Identification Information", false);
            sectionOpt.put("Demographic Information", false);
            sectionOpt.put("Education", false);
            sectionOpt.put("Occupation", false);
            sectionOpt.put("Health Information", false);
            sectionRemOpt.put("Identification Information", false);
            sectionRemOpt.put("Demographic Information", false);
            sectionRemOpt.put("Education", false);
            sectionRemOpt.put("Occupation", false);
            sectionRemOpt.put("Health Information", false);
            // Male adds one extra section. Female adds three when the age is at least 13 years and
            // one otherwise. Any other or empty gender adds nothing. Example: a 15-year-old female
            // gets Menstrual, OBGY and Sexual / Contraceptive History.
            if (!isEmpty(memberDetails.getGender())) {
                if (memberDetails.getGender().equals("Male")) {
                    sectionOpt.put("Sexual / Contraceptive History", false);
                    sectionRemOpt.put("Sexual / Contraceptive History", false);
                } else if (memberDetails.getGender().equals("Female")) {
                    // getAge returns the largest non-zero unit, so an age of 11 months gives (11,
                    // "Months") and takes the else branch, while a null result adds nothing.
                    Pair<Integer, String> age = getAge(memberDetails.getDob());
                    if (age != null) {
                        if (age.first >= 13 && age.second.equals("Years")) {
                            sectionOpt.put("Menstrual History", false);
                            sectionOpt.put("OBGY History", false);
                            sectionOpt.put("Sexual / Contraceptive History", false);
                            sectionRemOpt.put("Menstrual History", false);
                            sectionRemOpt.put("OBGY History", false);
                            sectionRemOpt.put("Sexual / Contraceptive History", false);
                        } else {
                            sectionOpt.put("Sexual / Contraceptive History", false);
                            sectionRemOpt.put("Sexual / Contraceptive History", false);
                        }
                    }
                }
            }
        } else if (isHOF(memberDetails)) {
            sectionOpt.put("Identification Information", false);
            sectionOpt.put("Demographic Information", false);
            sectionOpt.put("Socio-Economic Information", false);
            sectionOpt.put("Agriculture and Animal", false);
            sectionOpt.put("Education", false);
            sectionOpt.put("Occupation", false);
            sectionOpt.put("Health Information", false);
            sectionRemOpt.put("Identification Information", false);
            sectionRemOpt.put("Demographic Information", false);
            sectionRemOpt.put("Socio-Economic Information", false);
            sectionRemOpt.put("Agriculture and Animal", false);
            sectionRemOpt.put("Education", false);
            sectionRemOpt.put("Occupation", false);
            sectionRemOpt.put("Health Information", false);
            if (!isEmpty(memberDetails.getGender())) {
                if (memberDetails.getGender().equals("Male")) {
                    sectionOpt.put("Sexual / Contraceptive History", false);
                    sectionRemOpt.put("Sexual / Contraceptive History", false);
                } else if (memberDetails.getGender().equals("Female")) {
                    Pair<Integer, String> age = getAge(memberDetails.getDob());
                    if (age != null) {
                        if (age.first >= 13 && age.second.equals("Years")) {
                            sectionOpt.put("Menstrual History", false);
                            sectionOpt.put("OBGY History", false);
                            sectionOpt.put("Sexual / Contraceptive History", false);
                            sectionRemOpt.put("Menstrual History", false);
                            sectionRemOpt.put("OBGY History", false);
                            sectionRemOpt.put("Sexual / Contraceptive History", false);
                        } else {
                            sectionOpt.put("Sexual / Contraceptive History", false);
                            sectionRemOpt.put("Sexual / Contraceptive History", false);
                        }
                    }
                }
            }
        } else {
            sectionOpt.put("Identification Information", false);
            sectionOpt.put("Demographic Information", false);
            sectionOpt.put("Socio-Economic Information", false);
            sectionOpt.put("Education", false);
            sectionOpt.put("Occupation", false);
            sectionOpt.put("Health Information", false);
            sectionRemOpt.put("Identification Information", false);
            sectionRemOpt.put("Demographic Information", false);
            sectionRemOpt.put("Socio-Economic Information", false);
            sectionRemOpt.put("Education", false);
            sectionRemOpt.put("Occupation", false);
            sectionRemOpt.put("Health Information", false);
            if (!isEmpty(memberDetails.getGender())) {
                if (memberDetails.getGender().equals("Male")) {
                    sectionOpt.put("Sexual / Contraceptive History", false);
                    sectionRemOpt.put("Sexual / Contraceptive History", false);
                } else if (memberDetails.getGender().equals("Female")) {
                    Pair<Integer, String> age = getAge(memberDetails.getDob());
                    if (age != null) {
                        if (age.first >= 13 && age.second.equals("Years")) {
                            sectionOpt.put("Menstrual History", false);
                            sectionOpt.put("OBGY History", false);
                            sectionOpt.put("Sexual / Contraceptive History", false);
                            sectionRemOpt.put("Menstrual History", false);
                            sectionRemOpt.put("OBGY History", false);
                            sectionRemOpt.put("Sexual / Contraceptive History", false);
                        } else {
                            sectionOpt.put("Sexual / Contraceptive History", false);
                            sectionRemOpt.put("Sexual / Contraceptive History", false);
                        }
                    }
                }
            }
        }

    }

    /**
     * True only for a birth 1 to 28 days ago: any full year or month rules it out, more than 4
     * weeks does too, and zero days (born today) gives false. Example: 20 days old gives 0 years,
     * 0 months, 2 weeks and 20 days, so true; 30 days within one long month gives 30 days and
     * false.
     */
    public boolean isChildMemberNewbornInfant(MemberDetails memberDetails) {
        if (memberDetails != null && !isEmpty(memberDetails.getDob())) {
            DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            // The birth date must be in yyyy-MM-dd form, otherwise LocalDate.parse throws.
            LocalDate userDob = LocalDate.parse(memberDetails.getDob(), dateTimeFormatter);
            LocalDate present = LocalDate.now();

            Period period = Period.between(userDob, present);

            if (period.getYears() != 0) {
                return false;
            }

            if (period.getMonths() != 0) {
                return false;
            }

            // Whole weeks between the two dates, for example 4 for a 30-day gap.
            if (ChronoUnit.WEEKS.between(userDob, present) != 0) {
                if (ChronoUnit.WEEKS.between(userDob, present) > 4) {
                    return false;
                }
            }

            if (!(period.getDays() == 0) && period.getDays() <= 28) {
                return true;
            }
        }

        return false;
    }

    public boolean isChildMemberAgeUpTo2(MemberDetails memberDetails) {

        if (memberDetails != null && !isEmpty(memberDetails.getDob())) {

            DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate userDob = LocalDate.parse(memberDetails.getDob(), dateTimeFormatter);
            LocalDate present = LocalDate.now();

            Period period = Period.between(userDob, present);

            // Counts full years only, so anything under 3 full years passes, for example 2 years
            // 11 months.
            if (period.getYears() <= 2) {
                return true;
            }

        }

        return false;
    }

    public boolean isChildMemberAgeUpTo12(MemberDetails memberDetails) {

        if (memberDetails != null && !isEmpty(memberDetails.getDob())) {
            DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate userDob = LocalDate.parse(memberDetails.getDob(), dateTimeFormatter);
            LocalDate present = LocalDate.now();

            Period period = Period.between(userDob, present);

            // Same full-year rule: 12 years 11 months still passes.
            if (period.getYears() <= 12) {
                return true;
            }
        }

        return false;
    }

    public boolean isChildMemberAgeUpTo17(MemberDetails memberDetails) {

        if (memberDetails != null && !isEmpty(memberDetails.getDob())) {
            DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate userDob = LocalDate.parse(memberDetails.getDob(), dateTimeFormatter);
            LocalDate present = LocalDate.now();

            Period period = Period.between(userDob, present);

            // Same full-year rule: 17 years 11 months still passes.
            if (period.getYears() <= 17) {
                return true;
            }

        }

        return false;
    }

    /**
     * Returns the age in the largest non-zero unit, checking years, then months, weeks and days,
     * or null for an empty birth date or one equal to today. Example: 1 year 3 months gives (1,
     * "Years"); 20 days gives (2, "Weeks"), so the days case is reached only for 1 to 6 days.
     */
    public Pair<Integer, String> getAge(String dob) {
        if (!(isEmpty(dob))) {

            DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate userDob = LocalDate.parse(dob, dateTimeFormatter);
            LocalDate present = LocalDate.now();

            Period period = Period.between(userDob, present);

            if (period.getYears() != 0) {
                return new Pair<>(period.getYears(), "Years");
            }

            if (period.getMonths() != 0) {
                return new Pair<>(period.getMonths(), "Months");
            }

            if (ChronoUnit.WEEKS.between(userDob, present) != 0) {
                return new Pair<>((int) ChronoUnit.WEEKS.between(userDob, present), "Weeks");
            }

            if (period.getDays() != 0) {
                return new Pair<>(period.getDays(), "Days");
            }

        }
        return null;
    }

}
