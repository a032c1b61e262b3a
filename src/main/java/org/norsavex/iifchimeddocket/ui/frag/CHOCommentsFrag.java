/*
 * Collects an interviewer's closing remarks about one household member and saves them as a
 * comments record. onCreate reads the member id, household id, start time and forms-worked count
 * from the arguments and loads the member and household through DAOs that share one writable
 * database. It then builds the spinner adapters and fills the two section maps from the member's
 * age, gender and relation. initViews binds the widgets and adds listeners that show or hide
 * dependent rows as choices change; the submit click validates and then calls addCHOComments,
 * which inserts the record, updates member and household, and either closes the activity or opens
 * the head-of-family relationship screen. The options menu lists earlier comments in a dialog and
 * opens a picked one in a view fragment.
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
 * The fragment is its own click, date-set and time-set listener, so button clicks and both picker
 * results come back into this class's onClick, onDateSet and onTimeSet.
 */
public class CHOCommentsFrag extends BaseFrag implements View.OnClickListener,
    DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    /**
     * Tags under which the two follow-on fragments are registered, so an instance already in the
     * fragment manager is looked up and reused before a new one is built.
     */
    private static final String CHANGE_HOF_REL_FRAG = "ChangeHOFRelationshipFrag";
    private static final String CHO_COMMENTS_VIEW_FRAG = "CHOCommentsViewFrag";

    private Button btnSubmit;
    private CheckBox chkPersonUnavailable, chkPersonExpired;
    private ArrayAdapter<String> deathReasonAdapter, dataCollFromAdapter, dataCollFromOthersReasonAdapter,
        personUnAvailableReasonAdapter, daysOfWeekAdapter, coopRecdOptAdapter, hesitantOptAdapter;
    private LinearLayout llDeathReason, llDataSourceOthers, llUnavailableReason, llMeetingTime,
        llReturningOn, llSectionsHesitantToAns, llSectionsRemaining;
    private Spinner spnDeathReason, spnInfoSource, spnMemberName, spnReason, spnUnavailableReason,
        spnMeetingDay, spnCoopRecd, spnHesitantToAnswer;
    private String[] confArr, confNotApplicableArr, deathReasonArr, sectionsArr, dataCollFromArr,
            dataCollFromOthersReasonArr, personUnAvailableReasonArr, daysOfWeekArr;
    private EditText txtComments, txtCompletionTime, txtDeathReason, txtMeetingTime,
        txtReturningOn, txtUnavailableReason;
    /**
     * Set only by onDateSet, after the picked date passes isFutureEventDateSelectedValid;
     * addCHOComments stores it only when it is non-null and the returning-on text is filled.
     */
    private LocalDate returnDate;
    private Boolean hof;
    /**
     * Taken unchanged from the "start_time" argument and copied into the saved record; this class
     * never changes it.
     */
    private String startTime;
    private CHOCommentsDAO choCommentsDAO;
    private HouseholdDetails householdDetails;
    private HouseholdDetailsDAO householdDetailsDAO;
    /**
     * Both come from the arguments with -1 as the default, and onCreate skips the database lookup
     * for either one when it equals -1.
     */
    private Long householdDetailsId, id;
    /**
     * Each map is keyed by section title in insertion order and handed to a multi-spinner;
     * sectionOpt pairs every title with false, while sectionRemOpt pairs each title with the
     * negation of the member's completion flag for that section.
     */
    private LinkedHashMap<String, Boolean> sectionOpt, sectionRemOpt;
    private MemberDetails memberDetails;
    private MemberDetailsDAO memberDetailsDAO;
    private MemberNamesAdapter memberNamesAdapter;
    private MultiSpinner mSpnSectionsHesitantToAns, mSpnSectionsRemaining;
    private Bundle args;
    private SQLiteDatabase db;
    private TextView lblFormStatus;
    /**
     * timePickFlag tells onTimeSet which text field the picked time belongs to: 0 for the meeting
     * time, 1 for the completion time.
     */
    private int formsWorked, hours, mins, endHours, endMins, timePickFlag = 0;

    /**
     * Selection callback for the hesitant-sections spinner; it does nothing, because
     * addCHOComments reads the selection directly with getSelectedItems at save time.
     */
    MultiSpinnerListener sectionListener = new  MultiSpinnerListener() {
        public void onItemsSelected(boolean[] selected) {
        }
    };

    /**
     * Selection callback for the remaining-sections spinner; it does nothing, and the selection is
     * likewise read only when saving.
     */
    MultiSpinnerListener sectionRemListener = new  MultiSpinnerListener() {
        public void onItemsSelected(boolean[] selected) {
        }
    };

    /**
     * Runs before onCreateView, so the member, household, adapters and section maps that initViews
     * binds have to be ready by the end of this method.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is kept in a field because the same object is later passed to the next
        // fragment, with "cho_comments_id" added when a previous comment is picked.
        args = getArguments();
        if (args != null) {
            id = args.getLong("_id", -1);
            householdDetailsId = args.getLong("household_details_id", -1);
            hof = args.getBoolean("hof", false);
            startTime = args.getString("start_time", null);
            formsWorked = args.getInt("forms_worked", 0);
        }
        setHasOptionsMenu(true);
        // One writable database is opened here and given to all three DAOs, so the comment insert
        // and the member and household updates go through the same connection.
        db = new DatabaseHelper(getActivity()).getWritableDatabase();
        householdDetailsDAO = new HouseholdDetailsDAO(getActivity(), db);
        memberDetailsDAO = new MemberDetailsDAO(getActivity(), db);
        choCommentsDAO = new CHOCommentsDAO(getActivity(), db);
        // A DAOException is only printed; memberDetails then stays null, and showPrevComments and
        // addCHOComments both do nothing while it is null.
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
        // Spinner contents come from resource arrays, and later code tests fixed positions in
        // them, such as index 8 of the death reasons and index 2 of the data sources, so the order
        // of each array matters.
        deathReasonArr = getResources().getStringArray(R.array.death_reason);
        dataCollFromArr = getResources().getStringArray(R.array.data_collected_from);
        dataCollFromOthersReasonArr = getResources().getStringArray(R.array.data_coll_from_others_reason);
        personUnAvailableReasonArr = getResources().getStringArray(R.array.person_unavailable_reason);
        daysOfWeekArr = getResources().getStringArray(R.array.days_of_week);
        confArr = getResources().getStringArray(R.array.yes_no_opt);
        confNotApplicableArr = getResources().getStringArray(R.array.yes_no_not_applicable_opt);
        sectionsArr = getResources().getStringArray(R.array.sections);
        deathReasonAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, deathReasonArr);
        dataCollFromAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, dataCollFromArr);
        dataCollFromOthersReasonAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,
            R.id.itemText, dataCollFromOthersReasonArr);
        personUnAvailableReasonAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,
            R.id.itemText, personUnAvailableReasonArr);
        daysOfWeekAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,
            R.id.itemText, daysOfWeekArr);
        // The cooperation and hesitant spinners share the yes/no/not-applicable array; validation
        // treats position 0 as unanswered, and position 1 of the hesitant spinner reveals the
        // section picker.
        coopRecdOptAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,
            R.id.itemText, confNotApplicableArr);
        hesitantOptAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,
            R.id.itemText, confNotApplicableArr);
        // Both maps must exist before setSectionVisibility fills them and before initViews passes
        // them to the multi-spinners.
        sectionOpt = new LinkedHashMap<>();
        sectionRemOpt = new LinkedHashMap<>();
        // Called with the member loaded above; when that lookup failed or was skipped the argument
        // is null and both maps stay empty.
        setSectionVisibility(memberDetails);
        // A zero id is turned into -1 before the query; for example getId() 0 and
        // getHouseholdDetailsId() 57 give the values "-1" and "57".
        String hofId = householdDetails.getId() == 0 ? String.valueOf(-1) :
            String.valueOf(householdDetails.getId());
        String householdId = householdDetails.getHouseholdDetailsId() == 0 ? String.valueOf(-1) :
            String.valueOf(householdDetails.getHouseholdDetailsId());
        // Members are requested by hofid and householddetailsid, filtered on isdelete 0 and
        // ordered by dob, giving the choices for who supplied the data.
        List<MemberDetails> memberDetailsList = memberDetailsDAO.findAllByEitherField(
            "hofid", hofId,
            "householddetailsid", householdId,
            "isdelete", String.valueOf(0), "order by dob");
        // A placeholder member named "Select" is put at index 0, so position 0 of the member
        // spinner means no choice; validation and addCHOComments both test for that position.
        if (memberDetailsList != null) {
            MemberDetails memDetails = new MemberDetails();
            memDetails.setfName("Select");
            memberDetailsList.add(0, memDetails);
        }
        // When the DAO returns null, no placeholder is added and the adapter receives the null
        // list.
        memberNamesAdapter = new MemberNamesAdapter(getActivity(), R.layout.spinner_dropdown_view_item,
            R.layout.spinner_item, R.id.itemText, memberDetailsList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_cho_comments, container, false);
        initViews(view, savedInstanceState);
        return view;
    }

    /**
     * Listeners set up here refer to views such as txtDeathReason and txtUnavailableReason, which
     * are looked up further down; they read those fields only when a selection or check event is
     * delivered.
     */
    public void initViews(View v, Bundle savedInstanceState) {
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(R.string.title_cho_comments);
        llDeathReason = v.findViewById(R.id.llDeathReason);
        llDataSourceOthers = v.findViewById(R.id.llDataSourceOthers);
        llUnavailableReason = v.findViewById(R.id.llUnavailableReason);
        llMeetingTime = v.findViewById(R.id.llMeetingTime);
        llReturningOn = v.findViewById(R.id.llReturningOn);
        llSectionsHesitantToAns = v.findViewById(R.id.llSectionsHesitantToAns);
        llSectionsRemaining = v.findViewById(R.id.llSectionsRemaining);
        chkPersonUnavailable = v.findViewById(R.id.chkPersonUnavailable);
        // Unchecking resets the reason spinner to position 0 and hides the reason, meeting-time
        // and returning-on rows, so hidden choices do not stay selected and get saved by
        // addCHOComments.
        chkPersonUnavailable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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
        // The death-reason row is shown only while the expired box is checked; addCHOComments
        // stores the reason only when the box is checked.
        chkPersonExpired = v.findViewById(R.id.chkPersonExpired);
        chkPersonExpired.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llDeathReason.setVisibility(View.VISIBLE);
                } else {
                    llDeathReason.setVisibility(View.GONE);
                }
            }
        });
        spnDeathReason = v.findViewById(R.id.spnDeathReason);
        spnDeathReason.setAdapter(deathReasonAdapter);
        spnDeathReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 8 is the death reason that asks for free text; addCHOComments checks
                // the same index before saving the details text, so both checks must change
                // together if the array changes.
                if (position == 8) {
                    txtDeathReason.setVisibility(View.VISIBLE);
                } else {
                    txtDeathReason.setVisibility(View.GONE);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
                // Another interface callback
            }
        });
        txtDeathReason = v.findViewById(R.id.txtDeathReason);
        spnInfoSource = v.findViewById(R.id.spnInfoSource);
        spnInfoSource.setAdapter(dataCollFromAdapter);
        spnInfoSource.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 2 of the data-source array opens the rows for which member gave the
                // data and why; isValidationSuccess and addCHOComments use the same index.
                if (position == 2) {
                    llDataSourceOthers.setVisibility(View.VISIBLE);
                } else {
                    llDataSourceOthers.setVisibility(View.GONE);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
                // Another interface callback
            }
        });
        spnMemberName = v.findViewById(R.id.spnMemberName);
        spnMemberName.setAdapter(memberNamesAdapter);
        spnReason = v.findViewById(R.id.spnReason);
        spnReason.setAdapter(dataCollFromOthersReasonAdapter);
        spnUnavailableReason = v.findViewById(R.id.spnUnavailableReason);
        spnUnavailableReason.setAdapter(personUnAvailableReasonAdapter);
        spnUnavailableReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reasons map to rows: positions 1 and 5 show the meeting time, positions 2 to 4
                // show the returning-on date, and position 5 also shows free text; for example
                // position 3 shows only the returning-on row.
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

            public void onNothingSelected(AdapterView<?> parent) {
                // Another interface callback
            }
        });
        txtUnavailableReason = v.findViewById(R.id.txtUnavailableReason);
        spnMeetingDay = v.findViewById(R.id.spnMeetingDay);
        spnMeetingDay.setAdapter(daysOfWeekAdapter);
        spnCoopRecd = v.findViewById(R.id.spnCoopRecd);
        spnCoopRecd.setAdapter(coopRecdOptAdapter);
        spnHesitantToAnswer = v.findViewById(R.id.spnHesitantToAnswer);
        spnHesitantToAnswer.setAdapter(hesitantOptAdapter);
        spnHesitantToAnswer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 of the yes/no/not-applicable array opens the hesitant-sections
                // picker; any other choice hides it.
                if (position == 1) {
                    llSectionsHesitantToAns.setVisibility(View.VISIBLE);
                } else {
                    llSectionsHesitantToAns.setVisibility(View.GONE);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
                // Another interface callback
            }
        });
        mSpnSectionsHesitantToAns = v.findViewById(R.id.mSpnSectionsHesitantToAns);
        // The hesitant map holds only false values, so the sections offered are the ones that fit
        // this member's age, gender and relation.
        mSpnSectionsHesitantToAns.setItems(sectionOpt, sectionListener);
        txtMeetingTime = v.findViewById(R.id.txtMeetingTime);
        txtMeetingTime.setOnClickListener(this);
        txtReturningOn = v.findViewById(R.id.txtReturningOn);
        txtReturningOn.setOnClickListener(this);
        lblFormStatus = v.findViewById(R.id.lblFormStatus);
        // Complete forms show the complete label and hide the remaining-sections row; incomplete
        // forms show it. When memberDetails is null, both keep whatever the layout defines.
        if (memberDetails != null) {
            if (memberDetails.isCompleteFlag()) {
                lblFormStatus.setText(getString(R.string.lbl_complete));
                llSectionsRemaining.setVisibility(View.GONE);
            } else {
                lblFormStatus.setText(getString(R.string.lbl_incomplete));
                llSectionsRemaining.setVisibility(View.VISIBLE);
            }
        }
        mSpnSectionsRemaining = v.findViewById(R.id.mSpnSectionsRemaining);
        // The remaining-sections map comes from the member's completion flags, and the selection
        // is joined into the record's remaining-sections text when saving.
        mSpnSectionsRemaining.setItems(sectionRemOpt, sectionRemListener);
        txtComments = v.findViewById(R.id.txtComments);
        txtCompletionTime = v.findViewById(R.id.txtCompletionTime);
        // Clicking the completion-time field opens the time picker with flag 1, and the picked
        // time is written back into this field as text.
        txtCompletionTime.setOnClickListener(this);
        btnSubmit = v.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);
    }

    /**
     * checks whether member has HOF relation or not
     * @param member member
     * @return
     * boolean: true or false
     */
    public boolean isHOF(MemberDetails member) {
        // True only for a non-null member whose relation is exactly "Self", compared
        // case-sensitively; a null or empty relation gives false.
        return member != null && !isEmpty(member.getRelation()) &&
            member.getRelation().equals("Self") ? true : false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.cho_comments_opt_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so the click is reported as handled even when it is not the
        // previous-comments entry.
        if (item.getItemId() == R.id.menuOptPrevComments) {
            showPrevComments();
        }
        return true;
    }

    /**
     * shows previous cho comments of the member in a dialog
     * @return
     * void
     */
    public void showPrevComments() {
        if (memberDetails != null) {
            // The same zero-to-minus-one substitution as in onCreate; comments are requested by
            // member_details_id or memdetailsid, together with the CHI user id.
            String memId = memberDetails.getId() == 0 ? String.valueOf(-1) : String.valueOf(memberDetails.getId());
            String memDetailsId = memberDetails.getHouseMemberId() == 0 ?
                    String.valueOf(-1) : String.valueOf(memberDetails.getHouseMemberId());
            Long chiUserId = getApp().getSettings().getCHIUserId();
            // A settings value of -1 means no user is set there, so the app-level CHI user id is
            // used; any other value, for example 12, is kept.
            chiUserId = chiUserId.longValue() == -1 ? getApp().getCHIUserId() : chiUserId;
            List<CHOComments> choCommentsList = choCommentsDAO.findAllByEitherField("member_details_id", memId,
                    "memdetailsid", memDetailsId,
                    "chiuserid", String.valueOf(chiUserId),
                    null);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getString(R.string.title_prev_comments));
            // The clicked row index "which" is used to index choCommentsList, so the dialog rows
            // have to appear in list order for the right comment to open.
            builder.setAdapter(new CHOCommentsAdapter(getActivity(),
                    R.layout.list_item_prev_comments, choCommentsList),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            CHOComments choComments = choCommentsList.get(which);
                            if (choComments != null) {
                                // The comment id goes into the shared argument bundle, which
                                // gotoCHOCommentsDetails then hands to the view fragment.
                                args.putLong("cho_comments_id", choComments.getId());
                                gotoCHOCommentsDetails();
                            }
                        }
                    });
            builder.create().show();
        }
    }

    /**
     * handles click event
     * @param view view
     * @return
     * void
     */
    public void onClick(View view) {
        // Routes clicks by view id: submit saves only after validation passes, the meeting-time
        // field opens the time picker with flag 0, the returning-on field opens the date picker,
        // and the completion-time field opens the time picker with flag 1.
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
     * validates input form data
     * @return
     * boolean : true or false
     */
    public boolean isValidationSuccess() {
        // Checks run in a fixed order and stop at the first failure with one long toast, so with
        // no data source chosen only that message appears even when comments are also empty.
        // Fields tied to the unavailable and expired boxes are not checked; addCHOComments saves
        // them only when filled.
        if (spnInfoSource.getSelectedItemPosition() == 0) {
            longToast("Please select the source from whom data collected");
            return false;
        } else if (spnInfoSource.getSelectedItemPosition() == 2 && spnMemberName.getSelectedItemPosition() == 0) {
            longToast("Please select name of person from whom data collected");
            return false;
        } else if (spnInfoSource.getSelectedItemPosition() == 2 && spnReason.getSelectedItemPosition() == 0) {
            longToast("Please select reason for data collected from Other member");
            return false;
        } else if (spnCoopRecd.getSelectedItemPosition() == 0) {
            longToast("Please provide your input on co-operation from respondent");
            return false;
        } else if (spnHesitantToAnswer.getSelectedItemPosition() == 0) {
            longToast("Please provide your input on whether respondent hesitant to answer to the questions");
            return false;
        } else if (spnHesitantToAnswer.getSelectedItemPosition() == 1 &&
                mSpnSectionsHesitantToAns.getSelectedItems().isEmpty()) {
            longToast("Please select the sections for which respondent hesitant to answer to the questions");
            return false;
        } else if (isEmpty(txtComments.getText().toString())) {
            longToast("Please write your comments.");
            return false;
        } else if (isEmpty(txtCompletionTime.getText().toString())) {
            longToast("Please enter time of finishing interview");
            return false;
        }
        return true;
    }

    /**
     * adds new cho comments for a mem details
     * @return
     * void
     */
    public void addCHOComments() {
        // Nothing is saved when the member failed to load; the screen stays open without a
        // message.
        if (memberDetails != null) {
            CHOComments choComments = new CHOComments();
            Long chiUserId = getApp().getSettings().getCHIUserId();
            // The same fallback as in showPrevComments: a settings user id of -1 is replaced by
            // the app-level CHI user id.
            chiUserId = chiUserId.longValue() == -1 ? getApp().getCHIUserId() : chiUserId;
            choComments.setChiUserId(chiUserId);
            choComments.setHouseMemId(memberDetails.getHouseMemberId());
            choComments.setMemberDetailsId(memberDetails.getId());
            choComments.setHouseId(householdDetails.getHouseholdDetailsId());
            choComments.setStartTime(startTime);
            choComments.setNoOfFormsWorked(formsWorked);
            // Availability is stored as the inverse of the unavailable box, so a checked box saves
            // false.
            choComments.setPersonAvailable(chkPersonUnavailable.isChecked() ? false : true);
            choComments.setPersonExpired(chkPersonExpired.isChecked());
            // Spinner position 0 is the placeholder and is not stored; each choice is stored as
            // the selected item's text, not its index.
            if (chkPersonExpired.isChecked() && spnDeathReason.getSelectedItemPosition() != 0) {
                choComments.setExpireReason(spnDeathReason.getSelectedItem().toString());
            }
            if (chkPersonExpired.isChecked() && spnDeathReason.getSelectedItemPosition() == 8) {
                choComments.setExpireReasonDetails(txtDeathReason.getText().toString());
            }
            if (spnInfoSource.getSelectedItemPosition() != 0) {
                choComments.setDataCollFrom(spnInfoSource.getSelectedItem().toString());
            }
            // The name is built from an optional title, a space and the first name; a member with
            // title T gives "T " followed by the first name, and one without a title gives the
            // first name alone.
            if (spnInfoSource.getSelectedItemPosition() == 2 && spnMemberName.getSelectedItemPosition() != 0) {
                MemberDetails selectedMember = (MemberDetails)spnMemberName.getSelectedItem();
                StringBuilder memberName = new StringBuilder();
                if (!TextUtils.isEmpty(selectedMember.getTitle())) {
                    memberName.append(selectedMember.getTitle());
                    memberName.append(" ");
                }
                memberName.append(selectedMember.getfName());
                choComments.setIfDataCollFromOtherFromWhom(memberName.toString());
            }
            if (spnInfoSource.getSelectedItemPosition() == 2 && spnReason.getSelectedItemPosition() != 0) {
                choComments.setReason(spnReason.getSelectedItem().toString());
            }
            // Saved whenever a reason is selected; unchecking the unavailable box resets this
            // spinner to 0, which keeps the saved reason tied to the box.
            if (spnUnavailableReason.getSelectedItemPosition() != 0) {
                choComments.setUnAvailReasonDetails(spnUnavailableReason.getSelectedItem().toString());
            }
            if (chkPersonUnavailable.isChecked() && !isEmpty(txtUnavailableReason.getText().toString())) {
                choComments.setUnAvailOtherDetails(txtUnavailableReason.getText().toString());
            }
            if (chkPersonUnavailable.isChecked() && spnMeetingDay.getSelectedItemPosition() != 0) {
                choComments.setMeetDayDetails(spnMeetingDay.getSelectedItem().toString());
            }
            if (chkPersonUnavailable.isChecked() && !isEmpty(txtMeetingTime.getText().toString())) {
                choComments.setMeetTimeDetails(txtMeetingTime.getText().toString());
            }
            // The picked date is stored as yyyy-MM-dd from returnDate, not from the field text;
            // day 5, month 3 of year Y appears as "05-03-Y" on screen and is stored as "Y-03-05".
            if (chkPersonUnavailable.isChecked() && !isEmpty(txtReturningOn.getText().toString()) && returnDate != null) {
                DateTimeFormatter fromDF = DateTimeFormatter.ofPattern("dd-MM-yyyy");
                DateTimeFormatter toDF = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                choComments.setMigratedReturningOn(returnDate.format(toDF));
            }
            if (spnCoopRecd.getSelectedItemPosition() != 0) {
                choComments.setFullCoopOrNot(spnCoopRecd.getSelectedItem().toString());
            }
            if (spnHesitantToAnswer.getSelectedItemPosition() != 0) {
                choComments.setHesitant(spnHesitantToAnswer.getSelectedItem().toString());
            }
            // The chosen section titles are joined with a comma and a space; the joined value is
            // set even when nothing is chosen.
            choComments.setHesitantDetails(StringUtils.join(mSpnSectionsHesitantToAns.getSelectedItems(), ", "));
            // The form-complete value is copied from the member, the same flag that chose the
            // status label in initViews.
            choComments.setFormComplete(memberDetails.isCompleteFlag());
            choComments.setRemainingSec(StringUtils.join(mSpnSectionsRemaining.getSelectedItems(), ", "));
            choComments.setChoComment(txtComments.getText().toString());
            // Today's date from getCurrentDate is prefixed to the picked time, so the record holds
            // a date and a time such as "<date> 14:30:02". The second timestamp comes from this
            // class's getCurrentDateTime.
            String formCompletionTime = getCurrentDate() + " " + txtCompletionTime.getText().toString();
            choComments.setFinishingTime(formCompletionTime);
            choComments.setBackFinishingTime(getCurrentDateTime());
            choComments.setFresh(true);
            // An expired member is flagged and also marked deleted (isDelete 1), which removes
            // them from member lists filtered on isdelete 0, such as the one built in onCreate.
            if (chkPersonExpired.isChecked()) {
                memberDetails.setHasExpired(true);
                memberDetails.setIsDelete(1);
            }
            // Member timestamps use the base-class getCurrentDateTime through super, not the
            // override in this class.
            memberDetails.setModifiedDate(super.getCurrentDateTime());
            memberDetails.setJananiModifiedDate(super.getCurrentDateTime());
            memberDetails.setFresh(true);
            try {
                long rowId = choCommentsDAO.create(choComments);
                // A row id of -1 is treated as a failed insert, and the screen stays open. The
                // member and household updates run only after a successful insert.
                if (rowId != -1) {
                    memberDetailsDAO.update(memberDetails);
                    if (householdDetails != null) {
                        householdDetails.setFresh(true);
                        householdDetailsDAO.update(householdDetails);
                    }
                    // A head of family marked as expired leads to the relationship-change screen
                    // with the same arguments; every other successful save closes the activity.
                    if (isHOF(memberDetails) && chkPersonExpired.isChecked()) {
                        gotoChangeHOFRelationship();
                    } else {
                        getActivity().finish();
                    }
                }
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * directs to HOFRelationship frag
     * @return
     * void
     */
    public void gotoChangeHOFRelationship() {
        // Reuses a relationship fragment already registered under its tag, otherwise creates one,
        // and replaces the content frame with it; the transaction calls no addToBackStack.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        ChangeHOFRelationshipFrag changeHOFRelationshipFrag = null;
        changeHOFRelationshipFrag = (ChangeHOFRelationshipFrag)fragmentManager.
            findFragmentByTag(CHANGE_HOF_REL_FRAG);
        if (changeHOFRelationshipFrag == null) {
            changeHOFRelationshipFrag = new ChangeHOFRelationshipFrag();
        }
        changeHOFRelationshipFrag.setArguments(args);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content_frame, changeHOFRelationshipFrag, CHANGE_HOF_REL_FRAG);
        transaction.commit();
    }

    /**
     * directs to CHO Comments details frag
     * @return
     * void
     */
    public void gotoCHOCommentsDetails() {
        // Same pattern as gotoChangeHOFRelationship, applied to the comment view fragment, which
        // receives the bundle that carries "cho_comments_id".
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        CHOCommentsViewFrag choCommentsViewFrag = null;
        choCommentsViewFrag = (CHOCommentsViewFrag)fragmentManager.
            findFragmentByTag(CHO_COMMENTS_VIEW_FRAG);
        if (choCommentsViewFrag == null) {
            choCommentsViewFrag = new CHOCommentsViewFrag();
        }
        choCommentsViewFrag.setArguments(args);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content_frame, choCommentsViewFrag, CHO_COMMENTS_VIEW_FRAG);
        transaction.commit();
    }

    /**
     * provides current date in yyyy-MM-dd HH:mm:ss format
     * @return current date and time
     */
    protected String getCurrentDateTime() {
        // Uses the device's default time zone and locale; 2:05:09 PM comes out as "... 14:05:09"
        // after the date part.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(System.currentTimeMillis());
    }

    /**
     * handles click event on select date text
     * @return
     * void
     */
    private void showDatePickerDialog() {
        // The date picker opens on today's date; the result comes back through onDateSet, since
        // this fragment is the listener.
        final Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog.OnDateSetListener dateListener = this;
        new DatePickerDialog(getActivity(), dateListener, year, month, day).show();
    }

    /**
     * handles click event on select time text
     * @return
     * void
     */
    private void showTimePickerDialog(int timePickFlag) {
        // The flag is kept in a field before the dialog opens, because onTimeSet is not told which
        // field asked for the time; the local hours and mins only set the picker's starting time
        // to now in 24-hour mode.
        final Calendar cal = Calendar.getInstance();
        int hours = cal.get(Calendar.HOUR_OF_DAY);
        int mins = cal.get(Calendar.MINUTE);
        this.timePickFlag = timePickFlag;
        new TimePickerDialog(getActivity(), this, hours, mins, true).show();
    }

    /**
     * handles date set event
     * @param view date picker view
     * @param year passed year
     * @param monthOfYear passed month
     * @return
     * void
     */
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        //checks whether selected date is valid or not,if not,then shows error msg
        //otherwise,sets text
        if (isFutureEventDateSelectedValid(year, monthOfYear, dayOfMonth)) {
            DecimalFormat mFormat= new DecimalFormat("00");
            // picker months are 0-based, LocalDate months are 1-based
            returnDate = LocalDate.of(year, monthOfYear + 1, dayOfMonth);
            // Day and month are zero-padded; picker month index 2 with day 7 in year Y gives
            // "07-03-Y".
            String day = mFormat.format(dayOfMonth);
            String month = mFormat.format(monthOfYear + 1);
            txtReturningOn.setText(day + "-" + month + "-" + year);
            // Clearing the error removes any error marker left on the field once a valid date is
            // set.
            txtReturningOn.setError(null);
        }
    }

    /**
     * checks whether selected future event date is valid or not
     * @param year passed year
     * @param monthOfYear passed month
     * @return
     * boolean : true or false
     */
    public boolean isFutureEventDateSelectedValid(int year, int monthOfYear, int dayOfMonth) {
        // Compares year, then month, then day against today, and today itself counts as valid;
        // with today at month index 5, day 10, a pick of month 5 day 9 in the same year is
        // rejected and month 6 day 1 is accepted.
        Calendar c = Calendar.getInstance();
        int currYear = c.get(Calendar.YEAR);
        int currMonth = c.get(Calendar.MONTH);
        int currDay = c.get(Calendar.DAY_OF_MONTH);
        if (year < currYear) {
            //checks year,future event year not allowed to be less than current year
            shortToast(getString(R.string.date_invalid_err_msg));
            return false;
        } else if (monthOfYear < currMonth && year == currYear) {
            //checks month,future event month not allowed to be less than current month
            shortToast(getString(R.string.date_invalid_err_msg));
            return false;
        } else if (dayOfMonth < currDay && year == currYear &&
                monthOfYear == currMonth) {
            //checks day,future event day not allowed to be less than current day
            shortToast(getString(R.string.date_invalid_err_msg));
            return false;
        }
        return true;
    }

    /**
     * Time set Event
     * @param view view
     * @param hourOfDay hour of the day
     * @param minute minutes
     * @return
     * void
     */
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        DecimalFormat mFormat = new DecimalFormat("00");
        // Only the text fields are read when saving; the hour and minute fields keep the raw
        // picked values. A flag other than 0 or 1 changes nothing.
        if (timePickFlag == 0) {
            hours = hourOfDay;
            mins = minute;
            // Hour and minute are zero-padded. Hour 9 and minute 5 give "09:05:02".
            txtMeetingTime.setText(mFormat.format(hours) + ":" + mFormat.format(mins) + ":" + "02");
        } else if (timePickFlag == 1) {
            endHours = hourOfDay;
            endMins = minute;
            txtCompletionTime.setText(mFormat.format(endHours) + ":" + mFormat.format(endMins) + ":" + "02");
        }
    }

    /**
     * sets section visibility
     * @param memDetails mem details
     * @return
     * void
     */
    public void setSectionVisibility(MemberDetails memDetails) {
        // Age tests run in order (newborn, up to 2, up to 12, up to 17), then head of family, then
        // everyone else, and the first match wins; a 1-year-old gets the up-to-2 list, and a head
        // of family under 18 gets a child list.
        if (memDetails != null) {
            if (isChildMemberNewbornInfant(memDetails)) {
                // Newborns get the four birth-related sections, each remaining flag set to the
                // negation of that section's completion flag.
                sectionOpt.put("Basic Data of the child", false);
                sectionOpt.put("Pregnancy History", false);
                sectionOpt.put("Delivery History", false);
                sectionOpt.put("Natal History", false);

                sectionRemOpt.put("Basic Data of the child", !memDetails.isBasicChildDetailsCompleted());
                sectionRemOpt.put("Pregnancy History", !memDetails.isPregHistoryCompleted());
                sectionRemOpt.put("Delivery History", !memDetails.isDeliveryHistoryCompleted());
                sectionRemOpt.put("Natal History", !memDetails.isNatalHistoryCompleted());
            } else if (isChildMemberAgeUpTo2(memDetails)) {
                sectionOpt.put("Identification Information", false);
                sectionOpt.put("Demographic Information", false);
                sectionOpt.put("Health Information", false);
                sectionOpt.put("Developmental Status", false);
                sectionOpt.put("Immunization", false);

                sectionRemOpt.put("Identification Information", !memDetails.isIdentificationCompleted());
                sectionRemOpt.put("Demographic Information", !memDetails.isDemographicCompleted());
                sectionRemOpt.put("Health Information", !memDetails.isHealthInfoCompleted());
                sectionRemOpt.put("Developmental Status", !memDetails.isDevelopmentStatusCompleted());
                sectionRemOpt.put("Immunization", !memDetails.isImmunizationCompleted());
            }  else if (isChildMemberAgeUpTo12(memDetails)) {
                sectionOpt.put("Identification Information", false);
                sectionOpt.put("Demographic Information", false);
                sectionOpt.put("Education", false);
                sectionOpt.put("Health Information", false);
                sectionOpt.put("Developmental Status", false);
                sectionOpt.put("Immunization", false);

                sectionRemOpt.put("Identification Information", !memDetails.isIdentificationCompleted());
                sectionRemOpt.put("Demographic Information", !memDetails.isDemographicCompleted());
                sectionRemOpt.put("Education", !memDetails.isEducationCompleted());
                sectionRemOpt.put("Health Information", !memDetails.isHealthInfoCompleted());
                sectionRemOpt.put("Developmental Status", !memDetails.isDevelopmentStatusCompleted());
                sectionRemOpt.put("Immunization", !memDetails.isImmunizationCompleted());
            } else if (isChildMemberAgeUpTo17(memDetails)) {
                sectionOpt.put("Identification Information", false);
                sectionOpt.put("Demographic Information", false);
                sectionOpt.put("Education", false);
                sectionOpt.put("Occupation", false);
                sectionOpt.put("Health Information", false);

                sectionRemOpt.put("Identification Information", !memDetails.isIdentificationCompleted());
                sectionRemOpt.put("Demographic Information", !memDetails.isDemographicCompleted());
                sectionRemOpt.put("Education", !memDetails.isEducationCompleted());
                sectionRemOpt.put("Occupation", !memDetails.isOccupationCompleted());
                sectionRemOpt.put("Health Information", !memDetails.isHealthInfoCompleted());
                // Gender adds more sections: "Male" adds sexual/contraceptive history; "Female"
                // adds menstrual, OBGY and sexual history when getAge reports 13 or more years,
                // otherwise only sexual history. Any other gender text adds nothing, and a null
                // age adds nothing.
                if (!isEmpty(memDetails.getGender())) {
                    if (memDetails.getGender().equals("Male")) {
                        sectionOpt.put("Sexual / Contraceptive History", false);
                        sectionRemOpt.put("Sexual / Contraceptive History", !memDetails.isSexContraHistoryCompleted());
                    } else if (memDetails.getGender().equals("Female")) {
                        Pair<Integer, String> age = getAge(memDetails.getDob());
                        if (age != null) {
                            if (age.first >= 13 && age.second.equals("Years")) {
                                sectionOpt.put("Menstrual History", false);
                                sectionOpt.put("OBGY History", false);
                                sectionOpt.put("Sexual / Contraceptive History", false);

                                sectionRemOpt.put("Menstrual History", !memDetails.isMenstrualHistoryCompleted());
                                sectionRemOpt.put("OBGY History", !memDetails.isObgyHistoryCompleted());
                                sectionRemOpt.put("Sexual / Contraceptive History", !memDetails.isSexContraHistoryCompleted());
                            } else {
                                sectionOpt.put("Sexual / Contraceptive History", false);
                                sectionRemOpt.put("Sexual / Contraceptive History", !memDetails.isSexContraHistoryCompleted());
                            }
                        }
                    }
                }
            } else if (isHOF(memDetails)){
                sectionOpt.put("Identification Information", false);
                sectionOpt.put("Demographic Information", false);
                sectionOpt.put("Socio-Economic Information", false);
                sectionOpt.put("Agriculture and Animal", false);
                sectionOpt.put("Education", false);
                sectionOpt.put("Occupation", false);
                sectionOpt.put("Health Information", false);

                sectionRemOpt.put("Identification Information", !memDetails.isIdentificationCompleted());
                sectionRemOpt.put("Demographic Information", !memDetails.isDemographicCompleted());
                sectionRemOpt.put("Socio-Economic Information", !memDetails.isSocioEcoCompleted());
                sectionRemOpt.put("Agriculture and Animal", !memDetails.isAgriCompleted());
                sectionRemOpt.put("Education", !memDetails.isEducationCompleted());
                sectionRemOpt.put("Occupation", !memDetails.isOccupationCompleted());
                sectionRemOpt.put("Health Information", !memDetails.isHealthInfoCompleted());
                if (!isEmpty(memDetails.getGender())) {
                    if (memDetails.getGender().equals("Male")) {
                        sectionOpt.put("Sexual / Contraceptive History", false);
                        sectionRemOpt.put("Sexual / Contraceptive History", !memDetails.isSexContraHistoryCompleted());
                    } else if (memDetails.getGender().equals("Female")) {
                        Pair<Integer, String> age = getAge(memDetails.getDob());
                        if (age != null) {
                            if (age.first >= 13 && age.second.equals("Years")) {
                                sectionOpt.put("Menstrual History", false);
                                sectionOpt.put("OBGY History", false);
                                sectionOpt.put("Sexual / Contraceptive History", false);

                                sectionRemOpt.put("Menstrual History", !memDetails.isMenstrualHistoryCompleted());
                                sectionRemOpt.put("OBGY History", !memDetails.isObgyHistoryCompleted());
                                sectionRemOpt.put("Sexual / Contraceptive History", !memDetails.isSexContraHistoryCompleted());
                            } else {
                                sectionOpt.put("Sexual / Contraceptive History", false);
                                sectionRemOpt.put("Sexual / Contraceptive History", !memDetails.isSexContraHistoryCompleted());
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

                sectionRemOpt.put("Identification Information", !memDetails.isIdentificationCompleted());
                sectionRemOpt.put("Demographic Information", !memDetails.isDemographicCompleted());
                sectionRemOpt.put("Socio-Economic Information", !memDetails.isSocioEcoCompleted());
                sectionRemOpt.put("Education", !memDetails.isEducationCompleted());
                sectionRemOpt.put("Occupation", !memDetails.isOccupationCompleted());
                sectionRemOpt.put("Health Information", !memDetails.isHealthInfoCompleted());
                if (!isEmpty(memDetails.getGender())) {
                    if (memDetails.getGender().equals("Male")) {
                        sectionOpt.put("Sexual / Contraceptive History", false);
                        sectionRemOpt.put("Sexual / Contraceptive History", !memDetails.isSexContraHistoryCompleted());
                    } else if (memDetails.getGender().equals("Female")) {
                        Pair<Integer, String> age = getAge(memDetails.getDob());
                        if (age != null) {
                            if (age.first >= 13 && age.second.equals("Years")) {
                                sectionOpt.put("Menstrual History", false);
                                sectionOpt.put("OBGY History", false);
                                sectionOpt.put("Sexual / Contraceptive History", false);

                                sectionRemOpt.put("Menstrual History", !memDetails.isMenstrualHistoryCompleted());
                                sectionRemOpt.put("OBGY History", !memDetails.isObgyHistoryCompleted());
                                sectionRemOpt.put("Sexual / Contraceptive History", !memDetails.isSexContraHistoryCompleted());
                            } else {
                                sectionOpt.put("Sexual / Contraceptive History", false);
                                sectionRemOpt.put("Sexual / Contraceptive History", !memDetails.isSexContraHistoryCompleted());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * checks whether member's age is between newborn to infant
     * @param memberDetails member details
     * @return
     * boolean: true or false
     */
    public boolean isChildMemberNewbornInfant(MemberDetails memberDetails) {
        // Returns true only when the period has 0 years, 0 months and between 1 and 28 days; a
        // child born 10 days ago passes, and a child born today (0 days) fails and falls to the
        // up-to-2 check.
        if (memberDetails != null && !isEmpty(memberDetails.getDob())) {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            // The dob must be in yyyy-MM-dd format; any other text makes the parse throw, and this
            // method does not catch it.
            LocalDate  childDob = LocalDate.parse(memberDetails.getDob(), formatter);
            LocalDate  today = LocalDate.now();
            Period p = Period.between(childDob , today) ;
            if (p.getYears() == 0) {
                //checks whether child's age is less than a year
                if (p.getMonths() == 0) {
                    //checks whether child's age is less than a month
                    if (ChronoUnit.WEEKS.between(childDob , today) == 0 ||
                            ChronoUnit.WEEKS.between(childDob , today) <= 4) {
                        //checks whether child's age is less than or equal to a month
                        if (p.getDays() != 0 && p.getDays() <= 28) {
                            //checks whether child's age is less than or equal to 28 days
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * checks whether member's age is up to 2 years
     * @param memberDetails member details
     * @return
     * boolean: true or false
     */
    public boolean isChildMemberAgeUpTo2(MemberDetails memberDetails) {
        if (memberDetails != null && !isEmpty(memberDetails.getDob())) {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate  childDob = LocalDate.parse(memberDetails.getDob(), formatter);
            LocalDate  today = LocalDate.now();
            Period p = Period.between(childDob , today) ;
            // Compares whole years only, so 2 years 11 months still gives true; the check does not
            // stop at the second birthday.
            if (p.getYears() <= 2) {
                //checks whether child's age is less than or equal to 2 years
                return true;
            }
        }
        return false;
    }

    /**
     * checks whether member's age is up to 12 years
     * @param memberDetails member details
     * @return
     * boolean: true or false
     */
    public boolean isChildMemberAgeUpTo12(MemberDetails memberDetails) {
        if (memberDetails != null && !isEmpty(memberDetails.getDob())) {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate  childDob = LocalDate.parse(memberDetails.getDob(), formatter);
            LocalDate  today = LocalDate.now();
            Period p = Period.between(childDob , today) ;
            // Whole-year comparison as above: 12 years 11 months gives true, while 13 years
            // exactly gives false.
            if (p.getYears() <= 12) {
                //checks whether child's age is less than or equal to 12 years
                return true;
            }
        }
        return false;
    }

    /**
     * checks whether member's age is up to 17 years
     * @param memberDetails member details
     * @return
     * boolean: true or false
     */
    public boolean isChildMemberAgeUpTo17(MemberDetails memberDetails) {
        if (memberDetails != null && !isEmpty(memberDetails.getDob())) {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate  childDob = LocalDate.parse(memberDetails.getDob(), formatter);
            LocalDate  today = LocalDate.now();
            Period p = Period.between(childDob , today) ;
            // Reached in setSectionVisibility only after the up-to-12 check failed, so there it
            // matches 13 to 17 whole years.
            if (p.getYears() <= 17) {
                //checks whether child's age is less than or equal to 17 years
                return true;
            }
        }
        return false;
    }

    /**
     * gives age in years,months,weeks or days for passed date of birth
     * @param dob date of birth
     * @return
     * Pair : age in years,months,weeks or days
     */
    public Pair<Integer, String> getAge(String dob) {
        // Returns the largest non-zero unit: 1 year 3 months gives (1, "Years"), 2 months gives
        // (2, "Months"), 17 days gives (2, "Weeks"), 5 days gives (5, "Days"). A dob of today or
        // an empty dob gives null, and a future dob gives a negative count.
        if (!isEmpty(dob)) {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate memberDOB = LocalDate.parse(dob, formatter);
            LocalDate today = LocalDate.now();
            Period p = Period.between(memberDOB, today);
            if (p.getYears() != 0) {
                return new Pair<>(p.getYears(), "Years");
            } else {
                if (p.getMonths() != 0) {
                    return new Pair<>(p.getMonths(), "Months");
                } else {
                    if (ChronoUnit.WEEKS.between(memberDOB , today) != 0) {
                        return new Pair<>((int) ChronoUnit.WEEKS.between(memberDOB , today), "Weeks");
                    } else {
                        if (p.getDays() != 0) {
                            return new Pair<>(p.getDays(), "Days");
                        }
                    }
                }
            }
        }
        return null;
    }
}
