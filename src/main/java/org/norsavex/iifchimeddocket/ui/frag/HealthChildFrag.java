/*
 * Loads and saves a child member's current and past illness answers, each stored as its own
 * OtherDetails row keyed by house member, member, household and a question id (64, 65, 66 and 68
 * for current illness; 69 to 72 for past illness). onCreate reads the ids from the fragment
 * arguments, opens one writable database shared by three DAOs and builds the spinner adapters.
 * onCreateView then binds the views and prefills them through updateHealthChild, which also
 * remembers the row id of each answer it finds. submitDetails passes those ids back to
 * createOrUpdate, marks the member's health section done and hands the same argument Bundle to the
 * next screen.
 */
package org.norsavex.iifchimeddocket.ui.frag;

import android.app.DatePickerDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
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
import org.threeten.bp.Period;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Health frag class handles the current and past illness info of a child member.
 */
public class HealthChildFrag extends BaseFrag implements View.OnClickListener {

    /**
     * Tags under which the target screens are placed in content_frame; each goto method looks its
     * fragment up by the same tag and reuses it before creating a new one.
     */
    private static final String DEMOGRAPHIC_INFO_FRAG = "DemographicInfoFrag";
    private static final String EDUCATION_FRAG = "EducationFrag";
    private static final String DEVELOPMENTAL_STATUS_FRAG = "DevelopmentalStatusFrag";

    /**
     * Primary key of the member being edited, read from the _id argument; -1 marks a missing
     * argument and skips the member lookup in onCreate.
     */
    private Long id;
    /**
     * Household key read from household_details_id, with -1 meaning absent in the same way as id.
     */
    private Long householdDetailsId;

    /**
     * Count of forms completed in this flow; it comes in through forms_worked and goes out through
     * the same key, one higher after each successful submit.
     */
    private int formsWorked = 0;

    // Private vars
    private Spinner spnIllnessOpt;
    private Spinner spnPastIllnessOpt;
    private EditText txtIllness;
    private EditText txtIllnessDate;
    private EditText txtPastIllness;
    private EditText txtPastIllnessWhenDiagnosed;
    private EditText txtTreatment;
    private EditText txtPastTreatment;

    /**
     * Containers of the detail inputs; each is visible only while its spinner sits at position 1.
     */
    private LinearLayout llIllness;
    private LinearLayout llPastIllness;

    /**
     * Dates set by the pickers or parsed from stored answers; submitDetails saves a date only when
     * this value is non-null and its text field is non-empty.
     */
    private LocalDate illnessDate;
    private LocalDate pastIllnessDate;

    private Button btnSubmit;
    private ImageView imgPrev;
    private ImageView imgNext;
    private HouseholdDetails householdDetails;
    private MemberDetails memberDetails;
    /**
     * The fragment's own arguments; submitDetails writes forms_worked into this object and every
     * goto method passes this same Bundle to the next fragment.
     */
    private Bundle args;
    /**
     * One writable connection, opened in onCreate, shared by all three DAOs and closed in
     * onDestroy.
     */
    private SQLiteDatabase db;
    private HouseholdDetailsDAO householdDetailsDAO;
    private MemberDetailsDAO memberDetailsDAO;
    private OtherDetailsDAO otherDetailsDAO;

    // Other details ids
    private Long illnessOptId;
    /**
     * These row ids, like illnessOptId above, are filled by updateHealthChild when a stored answer
     * exists and stay null otherwise; submitDetails sets each one as the id of the row it writes
     * for that question.
     */
    private Long illnessId;
    private Long illnessDateId;
    private Long illnessTreatmentId;
    private Long pastIllnessOptId;
    private Long pastIllnessId;
    private Long pastIllnessDateDetailsId;
    private Long pastIllnessTreatmentId;

    // Others
    private List<OtherDetails> socioEcoInfoList;
    /**
     * Entries of R.array.yes_no_opt shared by both spinners; prefill selects the entry whose text
     * equals the stored answer, and submit stores the selected entry's text.
     */
    private String[] confArr;
    private ArrayAdapter<String> illnessOptAdapter;
    private ArrayAdapter<String> pastIllnessOptAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing keys default to -1 and a missing count to 0, matching the -1 checks below.
        args = this.getArguments();
        if (args != null) {
            id = args.getLong("_id", -1l);
            householdDetailsId = args.getLong("household_details_id", -1l);
            formsWorked = args.getInt("forms_worked", 0);
        }

        // The connection is opened before the DAOs because each DAO is given this same database
        // object.
        db = new DatabaseHelper(getActivity()).getWritableDatabase();

        householdDetailsDAO = new HouseholdDetailsDAO(getActivity(), db);
        memberDetailsDAO = new MemberDetailsDAO(getActivity(), db);
        otherDetailsDAO = new OtherDetailsDAO(getActivity(), db);

        // A failed lookup is only printed and leaves memberDetails null, in which case
        // updateHealthChild returns without prefilling anything.
        if (id != -1) {
            try {
                memberDetails = memberDetailsDAO.findByPrimaryKey(id);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        // householdDetails stays null when this lookup is skipped or fails; submitDetails then
        // sets no household key on the rows and skips the household update.
        if (householdDetailsId != -1) {
            try {
                householdDetails =
                        householdDetailsDAO.findByPrimaryKey(householdDetailsId);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        socioEcoInfoList = new ArrayList<>();

        confArr = getResources().getStringArray(R.array.yes_no_opt);

        // Two adapters over the same array give each spinner its own adapter instance.
        illnessOptAdapter = new ArrayAdapter(this.getActivity(),
                R.layout.spinner_item,
                R.id.itemText, confArr);

        pastIllnessOptAdapter = new ArrayAdapter(this.getActivity(),
                R.layout.spinner_item,
                R.id.itemText, confArr);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the connection from onCreate, skipping the call if it is already closed.
        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_health_child, container, false);
        // initViews needs the inflated layout because it looks up its child views and then fills
        // them from stored answers.
        initViews(view, savedInstanceState);
        return view;
    }

    /**
     * Binds the views and listeners and ends with the prefill, so the spinner listeners are
     * already attached when a stored selection is applied and the detail layouts follow it.
     */
    public void initViews(View view, Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity) getActivity())
                .getSupportActionBar()
                .setTitle(R.string.title_health_info);


        llIllness = (LinearLayout) view.findViewById(R.id.llIllness);
        llPastIllness = (LinearLayout) view.findViewById(R.id.llPastIllness);

        spnIllnessOpt = (Spinner) view.findViewById(R.id.spnIllnessOpt);
        spnIllnessOpt.setAdapter(illnessOptAdapter);
        spnIllnessOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 shows the current-illness inputs; position 0 or any other position
                // hides them again.
                if (position == 1) {
                    llIllness.setVisibility(View.VISIBLE);
                } else {
                    llIllness.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnPastIllnessOpt = (Spinner) view.findViewById(R.id.spnPastIllnessOpt);
        spnPastIllnessOpt.setAdapter(pastIllnessOptAdapter);
        spnPastIllnessOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same visibility rule for the past-illness inputs.
                if (position == 1) {
                    llPastIllness.setVisibility(View.VISIBLE);
                } else {
                    llPastIllness.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        txtIllness = (EditText) view.findViewById(R.id.txtIllness);
        txtIllnessDate = (EditText) view.findViewById(R.id.txtIllnessDate);
        // Clicks on the date field go through onClick to the date picker.
        txtIllnessDate.setOnClickListener(this);
        txtTreatment = (EditText) view.findViewById(R.id.txtTreatment);
        txtPastIllness = (EditText) view.findViewById(R.id.txtPastIllness);
        txtPastIllnessWhenDiagnosed =
                (EditText) view.findViewById(R.id.txtPastIllnessWhenDiagnosed);
        txtPastIllnessWhenDiagnosed.setOnClickListener(this);
        txtPastTreatment = (EditText) view.findViewById(R.id.txtPastTreatment);

        imgPrev = (ImageView) view.findViewById(R.id.imgPrev);
        imgPrev.setOnClickListener(this);
        imgNext = (ImageView) view.findViewById(R.id.imgNext);
        imgNext.setOnClickListener(this);
        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);

        // Prefill runs last, once every view it writes to has been bound.
        updateHealthChild(memberDetails);
    }

    /**
     * Prefills every input with one findByEitherField call per question id and records the id of
     * each row found; a null member leaves the form empty and all row ids null.
     */
    public void updateHealthChild(MemberDetails memberDetails) {
        if (memberDetails == null) {
            return;
        }
        // The house member id and member id fall back to the string -1 when null or 0; the
        // household id below falls back only when null.
        String memberDetailId = "-1";
        if (memberDetails.getHouseMemberId() != null &&
                memberDetails.getHouseMemberId() != 0)  {
            memberDetailId = String.valueOf(memberDetails.getHouseMemberId());
        }

        String memberId = "-1";
        if (memberDetails.getId() != null && memberDetails.getId() != 0) {
            memberId = String.valueOf(memberDetails.getId());
        }

        String householdDetId = "-1";
        if (memberDetails.getHouseholdDetailsId() != null) {
            householdDetId = String.valueOf(memberDetails.getHouseholdDetailsId());
        }

        // Each lookup passes the three member keys plus the question id, and the DAO decides which
        // key matches; a null result leaves that input and its row id untouched.
        OtherDetails otherDetails =
                otherDetailsDAO
                        .findByEitherField("housememid",
                                 memberDetailId,
                                "member_details_id",
                                memberId, "householddetailsid", householdDetId,
                                 "questionid", String.valueOf(64),
                                null);
        if (otherDetails != null) {
            illnessOptId = otherDetails.getId();

            // The loop does not break, so the last matching entry wins; with no match the spinner
            // keeps its current position.
            for (int i = 0; i < confArr.length; i++) {
                if (confArr[i].equals(otherDetails.getAnswer())) {
                    spnIllnessOpt.setSelection(i,true);
                }
            }
        }

        otherDetails =
                otherDetailsDAO
                        .findByEitherField("housememid",
                                memberDetailId,
                                "member_details_id",
                                memberId, "householddetailsid", householdDetId,
                                "questionid", String.valueOf(65),
                                null);
        if (otherDetails != null) {
            illnessId = otherDetails.getId();
            txtIllness.setText(otherDetails.getAnswer());
        }

        otherDetails =
                otherDetailsDAO
                        .findByEitherField("housememid",
                                memberDetailId,
                                "member_details_id",
                                memberId, "householddetailsid", householdDetId,
                                "questionid", String.valueOf(66),
                                null);
        // Stored dates use yyyy-MM-dd and are shown as dd-MM-yyyy, the same shape the picker
        // writes into the field.
        DateTimeFormatter formaterForDisplay = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        DateTimeFormatter formatterForDatabase = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        if (otherDetails != null) {
            illnessDateId = otherDetails.getId();
            // An empty answer keeps illnessDate null and the field blank; a non-empty answer must
            // follow the database pattern, or LocalDate.parse throws.
            if (!isEmpty(otherDetails.getAnswer())) {
                illnessDate = LocalDate.parse(otherDetails.getAnswer(), formatterForDatabase);
                if (illnessDate != null) {
                    txtIllnessDate.setText(illnessDate.format(formaterForDisplay));
                }
            }
        }

        otherDetails =
                otherDetailsDAO
                        .findByEitherField("housememid",
                                memberDetailId,
                                "member_details_id",
                                memberId, "householddetailsid", householdDetId,
                                "questionid", String.valueOf(68),
                                null);
        if (otherDetails != null) {
            illnessTreatmentId = otherDetails.getId();
            txtTreatment.setText(otherDetails.getAnswer());
        }

        // past illness
        otherDetails =
                otherDetailsDAO
                        .findByEitherField("housememid",
                                memberDetailId,
                                "member_details_id",
                                memberId, "householddetailsid", householdDetId,
                                "questionid", String.valueOf(69),
                                null);
        if (otherDetails != null) {
            pastIllnessOptId = otherDetails.getId();

            for (int i = 0; i < confArr.length; i++) {
                if (confArr[i].equals(otherDetails.getAnswer())) {
                    spnPastIllnessOpt.setSelection(i,true);
                }
            }
        }

        otherDetails =
                otherDetailsDAO
                        .findByEitherField("housememid",
                                memberDetailId,
                                "member_details_id",
                                memberId, "householddetailsid", householdDetId,
                                "questionid", String.valueOf(70),
                                null);
        if (otherDetails != null) {
            pastIllnessId = otherDetails.getId();
            txtPastIllness.setText(otherDetails.getAnswer());
        }

        // Question 71 is parsed the same way as question 66, but into pastIllnessDate and the
        // diagnosis field.
        otherDetails =
                otherDetailsDAO
                        .findByEitherField("housememid",
                                memberDetailId,
                                "member_details_id",
                                memberId, "householddetailsid", householdDetId,
                                "questionid", String.valueOf(71),
                                null);
        if (otherDetails != null) {
            pastIllnessDateDetailsId = otherDetails.getId();
            if (!isEmpty(otherDetails.getAnswer())) {
                pastIllnessDate = LocalDate.parse(otherDetails.getAnswer(), formatterForDatabase);
                if (pastIllnessDate != null) {
                    txtPastIllnessWhenDiagnosed.setText(pastIllnessDate.format(formaterForDisplay));
                }
            }
        }

        otherDetails =
                otherDetailsDAO
                        .findByEitherField("housememid",
                                memberDetailId,
                                "member_details_id",
                                 memberId, "householddetailsid", householdDetId,
                                "questionid", String.valueOf(72),
                                null);
        if (otherDetails != null) {
            pastIllnessTreatmentId = otherDetails.getId();
            txtPastTreatment.setText(otherDetails.getAnswer());
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id: the date fields open their pickers, submit saves, and the arrows
        // move to the neighbouring screens.
        switch (v.getId()) {
            case R.id.txtIllnessDate:
                showDatePickerForIllnessDialog();
                break;
            case R.id.txtPastIllnessWhenDiagnosed:
                showDatePickerForPastIllnessDialog();
                break;
            case R.id.btnSubmit:
                // On click of submit, save the health details in the database.
                if (isValidationSuccess()) {
                    submitDetails();
                }
                break;
            case R.id.imgPrev:
                // Back goes to the demographic screen for a child with 2 or fewer completed years,
                // otherwise to the education screen; a null member or empty birth date also leads
                // to education.
                if (isChildMemberAgeUpTo2(memberDetails)) {
                    gotoDemographicInfo();
                } else {
                    gotoEducation();
                }
                break;
            case R.id.imgNext:
                // Next moves on without saving anything entered on this screen.
                gotoDevelopmentalStatus();
                break;
        }
    }

    private void showDatePickerForIllnessDialog() {
        // The picker opens at today's date.
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog =
                new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // A future date is rejected before any field changes, so the previous date and
                // text remain.
                if (!isEventDateSelectedValid(year, monthOfYear, dayOfMonth)) return;
                // DatePicker months are zero-based while LocalDate expects 1 to 12, so a picked
                // index of 2 becomes 3 and is shown as 03.
                monthOfYear++;
                DecimalFormat decimalFormat = new DecimalFormat("00");
                illnessDate = LocalDate.of(year, monthOfYear, dayOfMonth);
                String day = decimalFormat.format(dayOfMonth);
                String month = decimalFormat.format(monthOfYear);
                txtIllnessDate.setText(day + "-" + month + "-" + year);
                // Clears any error shown on the field.
                txtIllnessDate.setError(null);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }

    private void showDatePickerForPastIllnessDialog() {
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog =
                new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Same steps as the current-illness picker, but the result goes to
                        // pastIllnessDate and the diagnosis field.
                        if (!isEventDateSelectedValid(year, monthOfYear, dayOfMonth)) return;
                        monthOfYear++;
                        DecimalFormat decimalFormat = new DecimalFormat("00");
                        pastIllnessDate = LocalDate.of(year, monthOfYear, dayOfMonth);
                        String day = decimalFormat.format(dayOfMonth);
                        String month = decimalFormat.format(monthOfYear);
                        txtPastIllnessWhenDiagnosed.setText(day + "-" + month + "-" + year);
                        txtPastIllnessWhenDiagnosed.setError(null);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }

    /**
     * Compares the picked date with today field by field, with zero-based months on both sides,
     * and fails on a later year, a later month in this year or a later day in this month, showing
     * a toast each time. If today is day 10 of month index 4, day 11 of month index 4 fails at the
     * third check, while day 31 of month index 3 passes because its month is earlier; today itself
     * passes.
     */
    public boolean isEventDateSelectedValid(int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);
        int curMonth = calendar.get(Calendar.MONTH);
        int curDay = calendar.get(Calendar.DAY_OF_MONTH);
        if(year > curYear) {
            longToast(getString(R.string.date_invalid_err_msg));
            return false;
        } else if (monthOfYear > curMonth && year == curYear) {
            longToast(getString(R.string.date_invalid_err_msg));
            return false;
        } else if (dayOfMonth > curDay &&  year == curYear && monthOfYear == curMonth) {
            longToast(getString(R.string.date_invalid_err_msg));
            return false;
        }
        return true;
    }

    /**
     * Writes each answered question as an OtherDetails row, then updates the member and household
     * and moves to the developmental status screen.
     */
    public void submitDetails() {
        DateTimeFormatter formaterForDisplay = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        DateTimeFormatter formatterForDatabase = DateTimeFormatter.ofPattern("yyyy-MM-dd");

        try {
            // One OtherDetails object is reused for every question; between writes only its id,
            // question id, answer and fresh flag change.
            OtherDetails otherDetails = new OtherDetails();
            // The member and household keys set here apply to every row saved below.
            // The household key is only set when householdDetails was loaded.
            otherDetails.setDelete(0);
            otherDetails.setMemberDetailsId(memberDetails.getId());
            otherDetails.setHouseMemberId(memberDetails.getHouseMemberId());
            if (householdDetails != null) {
                otherDetails.setHouseholdDetailsId(householdDetails.getHouseholdDetailsId());
            }

            // A settings user id of -1 falls back to the user id held by the app.
            Long userId = getApp().getSettings().getCHIUserId();
            if (userId == - 1) {
                userId = getApp().getCHIUserId();
            }

            otherDetails.setChiUserId(userId);

            // illness opt
            if (spnIllnessOpt.getSelectedItemPosition() != 0) {
                // Position 0 is not saved; any other position is stored as the entry's text under
                // question 64.
                otherDetails.setId(illnessOptId);
                otherDetails.setQuestionId(Long.valueOf(64));
                otherDetails.setAnswer(spnIllnessOpt.getSelectedItem().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }

            // illness
            if (!isEmpty(txtIllness.getText().toString())) {
                // Text answers are written only when non-empty; clearing a field leaves any stored
                // row for that question as it was.
                otherDetails.setId(illnessId);
                otherDetails.setQuestionId(Long.valueOf(65));
                otherDetails.setAnswer(txtIllness.getText().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }

            // illness date
            if (!isEmpty(txtIllnessDate.getText().toString()) && illnessDate != null) {
                // A date needs both its text and its parsed value, and is stored in yyyy-MM-dd,
                // the pattern the prefill parses.
                otherDetails.setId(illnessDateId);
                otherDetails.setQuestionId(Long.valueOf(66));
                otherDetails.setAnswer(illnessDate.format(formatterForDatabase));
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }

            // treatment
            if (!isEmpty(txtTreatment.getText().toString())) {
                otherDetails.setId(illnessTreatmentId);
                otherDetails.setQuestionId(Long.valueOf(68));
                otherDetails.setAnswer(txtTreatment.getText().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }

            // past illness opt
            if (spnPastIllnessOpt.getSelectedItemPosition() != 0) {
                // Same rule as question 64: position 0 is skipped.
                otherDetails.setId(pastIllnessOptId);
                otherDetails.setQuestionId(Long.valueOf(69));
                otherDetails.setAnswer(spnPastIllnessOpt.getSelectedItem().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }

            // past illness
            if (!isEmpty(txtPastIllness.getText().toString())) {
                otherDetails.setId(pastIllnessId);
                otherDetails.setQuestionId(Long.valueOf(70));
                otherDetails.setAnswer(txtPastIllness.getText().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }

            // past illness date
            if (!isEmpty(txtPastIllnessWhenDiagnosed.getText().toString()) && pastIllnessDate != null) {
                otherDetails.setId(pastIllnessDateDetailsId);
                otherDetails.setQuestionId(Long.valueOf(71));
                otherDetails.setAnswer(pastIllnessDate.format(formatterForDatabase));
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }

            // past treatment
            if (!isEmpty(txtPastTreatment.getText().toString())) {
                otherDetails.setId(pastIllnessTreatmentId);
                otherDetails.setQuestionId(Long.valueOf(72));
                otherDetails.setAnswer(txtPastTreatment.getText().toString());
                otherDetails.setFresh(true);
                otherDetailsDAO.createOrUpdate(otherDetails);
                otherDetails.setId(null);
            }

        } catch (DAOException e) {
            // A failed write returns here, before the member is marked complete and before any
            // navigation.
            e.printStackTrace();
            return;
        }

        // The timestamps, page 7 and the completed flag mark this member's health section as done;
        // a failed member update is only printed and the steps below still run.
        memberDetails.setModifiedDate(getCurrentDateTime());
        memberDetails.setJananiModifiedDate(getCurrentDateTime());
        memberDetails.setPage(7);
        memberDetails.setHealthInfoCompleted(true);
        memberDetails.setFresh(true);
        try {
            memberDetailsDAO.update(memberDetails);
        } catch (DAOException e) {
            e.printStackTrace();
        }

        try {
            // The household row is re-saved with fresh set only when it was loaded in onCreate.
            if (householdDetails != null) {
                householdDetails.setFresh(true);
                householdDetailsDAO.update(householdDetails);
            }

            // The count is raised inside the shared args so the next screen sees it; a count of 3
            // becomes 4.
            formsWorked = formsWorked + 1;
            args.putInt("forms_worked", formsWorked);

            // Navigation comes after the household update, so a DAOException from that update
            // keeps the user on this screen.
            gotoDevelopmentalStatus();

        } catch (DAOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true on every call, so submit always reaches submitDetails.
     */
    public boolean isValidationSuccess() {
        return true;
    }

    /**
     * Counts completed years between the stored yyyy-MM-dd birth date and today; two years and
     * eleven months gives 2 and returns true, three full years gives 3 and returns false. A null
     * member or empty birth date returns false.
     */
    public boolean isChildMemberAgeUpTo2(MemberDetails memberDetails) {
        MemberDetails member = memberDetails;
        if (member != null) {
            if (!isEmpty(member.getDob())) {
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                LocalDate lDob = LocalDate.parse(member.getDob(), formatter);
                Period period = Period.between(lDob, LocalDate.now());
                int years = period.getYears();
                if (years <= 2l) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same computation with a limit of 12: twelve years and some months gives 12 and returns true,
     * while thirteen full years returns false.
     */
    public boolean isChildMemberAgeUpTo12(MemberDetails memberDetails) {
        MemberDetails member = memberDetails;
        if (member != null) {
            if (!isEmpty(member.getDob())) {
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                LocalDate lDob = LocalDate.parse(member.getDob(), formatter);
                Period period = Period.between(lDob, LocalDate.now());
                int years = period.getYears();
                if (years <= 12l) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reuses the fragment already registered under the tag if there is one, gives it this screen's
     * args and replaces the content of content_frame with it, which removes this fragment from
     * that container.
     */
    public void gotoDevelopmentalStatus() {

        FragmentManager fm = getActivity().getSupportFragmentManager();
        DevelopmentalStatusFrag frag = (DevelopmentalStatusFrag) fm.findFragmentByTag(DEVELOPMENTAL_STATUS_FRAG);
        if (frag == null) {
            frag = new DevelopmentalStatusFrag();
        }
        frag.setArguments(args);
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.content_frame, frag, DEVELOPMENTAL_STATUS_FRAG);
        ft.commit();
    }

    /**
     * Same reuse-or-create steps, targeting the education screen.
     */
    public void gotoEducation() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        EducationFrag frag = (EducationFrag) fm.findFragmentByTag(EDUCATION_FRAG);
        if (frag == null) {
            frag = new EducationFrag();
        }
        frag.setArguments(args);
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.content_frame, frag, EDUCATION_FRAG);
        ft.commit();
    }

    /**
     * Same reuse-or-create steps, targeting the demographic screen.
     */
    public void gotoDemographicInfo() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        DemographicInfoFrag frag = (DemographicInfoFrag) fm.findFragmentByTag(DEMOGRAPHIC_INFO_FRAG);
        if (frag == null) {
            frag = new DemographicInfoFrag();
        }
        frag.setArguments(args);
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.content_frame, frag, DEMOGRAPHIC_INFO_FRAG);
        ft.commit();
    }
}
