/*
 * Shows and saves one household member's work and seasonal-migration answers as a step in a
 * fragment-based form flow. onCreate opens a writable database, loads the member and household
 * records by the ids in the argument Bundle, and builds the option lists. onCreateView binds the
 * widgets and calls updateHousehold to copy stored values into them. Submit writes the widget
 * values back into the same MemberDetails object, updates both records, counts the form in the
 * shared Bundle and moves on to HealthInfoFrag. The arrows switch between the Education and
 * HealthInfo fragments without saving.
 */
package org.norsavex.iifchimeddocket.ui.frag;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.listener.MultiSpinnerListener;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.utils.StringUtils;
import org.norsavex.iifchimeddocket.view.MultiSpinner;
import org.threeten.bp.LocalDate;
import org.threeten.bp.Period;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Implements OnClickListener itself so the Submit button and both arrow images share the onClick
 * switch.
 */
public class OccupationFrag extends BaseFrag implements View.OnClickListener {

    /**
     * Tag under which the health-info fragment is looked up and placed, so an existing instance is
     * reused.
     */
    private static final String HEALTH_INFO_FRAG = "HealthInfoFrag";

    private static final String EDUCATION_FRAG = "EducationFrag";

    private String[] occupationArr;

    private  String[] confArr;

    private String[] reasonForWorkArr;

    private String[] workDurationArr;

    private EditText txtHowLongWorking, txtNoOfHoursWorking, txtKindOfWork, txtOtherTimeWork, txtKindOfWorkInOtherTime,
            txtNotWorkingReason, txtMigrationReason;

    private ImageView imgPrev, imgNext;

    private Spinner spnWorkingOpt, spnHowLongWorking, spnSeasonalMigrantOpt, spnTypeOfWork;

    private MultiSpinner mSpnOccupation, mSpnSeasonOfMigration;

    private AutoCompleteTextView autoTxtReasonForWorking;

    private LinearLayout llWorking, llNotWorkingReason, llPartTimeWork, llMigrant;

    private Button btnSubmit;

    private ArrayAdapter<String> workingOptAdapter, occupationAdapter, reasonForWorkAdapter, workDurationAdapter, seasonalMigrantOptAdapter, typeOfWorkAdapter;

    /**
     * Every label from the occupation array mapped to its selected flag; LinkedHashMap keeps the
     * resource order, and updateHousehold sets flags to true for stored entries.
     */
    private LinkedHashMap<String, Boolean> occupationOpt;

    private LinkedHashMap<String, Boolean> migrationSeasonOpt;

    private String[] migrationSeasonArr;

    /**
     * Stays null when no arguments were passed, and is -1 when the "_id" key is absent; both cases
     * skip loading the member.
     */
    private Long id;

    /**
     * Mutable copy of the occupation labels backing the type-of-work spinner, so a "not
     * applicable" entry can be added or removed for young children.
     */
    private List<String> occupationList;

    /**
     * The same Bundle is passed on to the next or previous fragment, so the ids and the updated
     * forms_worked count travel with it.
     */
    private Bundle args;

    /**
     * Opened in onCreate and closed in onDestroy; both DAOs share this one connection.
     */
    private SQLiteDatabase db;

    private MemberDetailsDAO memberDetailsDAO;

    private MemberDetails memberDetails;

    private HouseholdDetailsDAO householdDetailsDAO;

    private HouseholdDetails householdDetails;

    private Long householdDetailsId;

    private Long neonatalHistoryId;

    /**
     * Running count of submitted forms, read from and written back to the "forms_worked" key.
     */
    private int formsWorked;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the ids here because the DAO lookups below need them before any view exists.
        args = getArguments();

        if (args != null) {
            id = args.getLong("_id", -1);
            householdDetailsId = args.getLong("household_details_id", -1);
            neonatalHistoryId = args.getLong("neo_natal_history_id", -1);
            formsWorked = args.getInt("forms_worked", 0);
        }

        db = new DatabaseHelper(getActivity()).getWritableDatabase();

        householdDetailsDAO = new HouseholdDetailsDAO(getActivity(), db);

        memberDetailsDAO = new MemberDetailsDAO(getActivity(), db);

        // A failed lookup is only logged, leaving memberDetails null; updateHousehold then fills
        // nothing, while submitDetails needs a loaded member.
        if(id != null && id != -1) {
            try {
                memberDetails = memberDetailsDAO.findByPrimaryKey(id);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        // householdDetails may stay null; submitDetails then updates only the member record.
        if(householdDetailsId != null && householdDetailsId != -1) {
            try {
                householdDetails = householdDetailsDAO.findByPrimaryKey(householdDetailsId);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        confArr = getResources().getStringArray(R.array.yes_no_opt);

        occupationArr = getResources().getStringArray(R.array.occupation);

        // Starts every occupation unselected; stored selections are applied later in
        // updateHousehold.
        occupationOpt = new LinkedHashMap<>();

        for (String occupation : occupationArr) {
            occupationOpt.put(occupation, false);
        }

        // Wrapped in an ArrayList because Arrays.asList alone is fixed-size and
        // setOccupationOptForChildren adds and removes elements.
        occupationList = new ArrayList<>(Arrays.asList(occupationArr));

        reasonForWorkArr = getResources().getStringArray(R.array.reason_for_work);

        workDurationArr = getResources().getStringArray(R.array.work_duration);

        migrationSeasonArr = getResources().getStringArray(R.array.migration_season);

        migrationSeasonOpt = new LinkedHashMap<>();

        for (String migrationSeason : migrationSeasonArr) {
            migrationSeasonOpt.put(migrationSeason, false);
        }

        // The working and seasonal-migrant spinners both use the yes_no_opt array; the code treats
        // position 1 as yes, 2 as no and 0 as no answer.
        workingOptAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);

        occupationAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, occupationList);

        reasonForWorkAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, reasonForWorkArr);

        workDurationAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, workDurationArr);

        seasonalMigrantOptAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);

        // Shares occupationList with occupationAdapter, so one list change is reflected by both
        // after notifyDataSetChanged.
        typeOfWorkAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, occupationList);

        // Runs after the adapters exist because it notifies them; memberDetails may be null here,
        // which keeps the "not applicable" entry out.
        setOccupationOptForChildren(memberDetails);
    }

    /**
     * Closes the connection opened in onCreate; the DAOs must not be used after this.
     */
    @Override
    public void onDestroy() {
        if (db != null) {
            db.close();
        }

        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.frag_occupation, container, false);

        initViews(rootView, savedInstanceState);

        return rootView;
    }

    /**
     * Must run after onCreate, since it attaches the adapters and option maps built there, and it
     * ends by restoring saved values into the new widgets.
     */
    public void initViews(View rootView, Bundle savedInstanceState) {

        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_occupation);

        llWorking = (LinearLayout) rootView.findViewById(R.id.llWorking);

        llPartTimeWork = (LinearLayout) rootView.findViewById(R.id.llPartTimeWork);

        llNotWorkingReason = (LinearLayout) rootView.findViewById(R.id.llNotWorkingReason);

        llMigrant = (LinearLayout) rootView.findViewById(R.id.llMigrant);

        spnWorkingOpt = (Spinner) rootView.findViewById(R.id.spnWorkingOpt);

        spnWorkingOpt.setAdapter(workingOptAdapter);

        // Shows the working section only for yes (1), the not-working reason only for no (2), and
        // hides both for position 0.
        spnWorkingOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if(position == 0) {
                    llWorking.setVisibility(View.GONE);

                    llNotWorkingReason.setVisibility(View.GONE);
                }
                else if(position == 1) {
                    llWorking.setVisibility(View.VISIBLE);

                    llNotWorkingReason.setVisibility(View.GONE);
                }
                else {
                    llWorking.setVisibility(View.GONE);

                    llNotWorkingReason.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mSpnOccupation = (MultiSpinner) rootView.findViewById(R.id.mSpnOccupation);

        // The occupation listener ignores callbacks; selections are read later through
        // getSelectedItems when saving.
        mSpnOccupation.setItems(occupationOpt, occupationListener);

        autoTxtReasonForWorking = (AutoCompleteTextView) rootView.findViewById(R.id.autoTxtReasonForWorking);

        autoTxtReasonForWorking.setAdapter(reasonForWorkAdapter);

        // Opens the suggestion list as soon as the field gains focus, so choices appear before
        // anything is typed.
        autoTxtReasonForWorking.setOnFocusChangeListener(reasonForWorkListener);

        spnHowLongWorking = (Spinner) rootView.findViewById(R.id.spnHowLongWorking);

        spnHowLongWorking.setAdapter(workDurationAdapter);

        // Position 1 of the work-duration array reveals the part-time section; every other
        // position hides it.
        spnHowLongWorking.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if(position == 1) {
                    llPartTimeWork.setVisibility(View.VISIBLE);
                }
                else {
                    llPartTimeWork.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnSeasonalMigrantOpt = (Spinner) rootView.findViewById(R.id.spnSeasonalMigrantOpt);

        spnSeasonalMigrantOpt.setAdapter(seasonalMigrantOptAdapter);

        spnSeasonalMigrantOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 1 (yes) reveals the migrant details section; no answer and no keep it
                // hidden.
                if(position == 1) {
                    llMigrant.setVisibility(View.VISIBLE);
                }
                else {
                    llMigrant.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnTypeOfWork = (Spinner) rootView.findViewById(R.id.spnTypeOfWork);

        spnTypeOfWork.setAdapter(typeOfWorkAdapter);

        txtHowLongWorking = (EditText) rootView.findViewById(R.id.txtHowLongWorking);

        txtNoOfHoursWorking = (EditText) rootView.findViewById(R.id.txtNoOfHoursWorking);

        txtKindOfWork = (EditText) rootView.findViewById(R.id.txtKindOfWork);

        txtOtherTimeWork = (EditText) rootView.findViewById(R.id.txtOtherTimeWork);

        txtKindOfWorkInOtherTime = (EditText) rootView.findViewById(R.id.txtKindOfWorkInOtherTime);

        txtNotWorkingReason = (EditText) rootView.findViewById(R.id.txtNotWorkingReason);

        txtMigrationReason = (EditText) rootView.findViewById(R.id.txtMigrationReason);

        mSpnSeasonOfMigration = (MultiSpinner) rootView.findViewById(R.id.mSpnSeasonOfMigration);

        mSpnSeasonOfMigration.setItems(migrationSeasonOpt, migrationSeasonListener);

        btnSubmit = (Button) rootView.findViewById(R.id.btnSubmit);

        btnSubmit.setOnClickListener(this);

        imgPrev = (ImageView) rootView.findViewById(R.id.imgPrev);

        imgPrev.setOnClickListener(this);

        imgNext = (ImageView) rootView.findViewById(R.id.imgNext);

        imgNext.setOnClickListener(this);

        // Called last so every widget it writes to has already been found and given its adapter.
        updateHousehold(memberDetails);
    }

    /**
     * Copies stored member values into the widgets; each field is applied only when set, so blank
     * stored values leave the widget defaults.
     */
    public void updateHousehold(MemberDetails memberDetails) {

        if(memberDetails != null) {

            // A false flag cannot tell "no" from "never answered", so "no" is shown only when
            // isPageVisited says this page was saved before; otherwise the empty position 0 stays.
            if (memberDetails.isWorking()) {
                spnWorkingOpt.setSelection(1);
            } else {
                if (isPageVisited(memberDetails)) {
                    spnWorkingOpt.setSelection(2);
                } else {
                    spnWorkingOpt.setSelection(0);
                }
            }

            // Stored occupations are a ", " joined list, for example "A, B" becomes A and B
            // flagged true; a label missing from the map is added at its end as selected.
            if (!isEmpty(memberDetails.getCurrentWorkDetails())) {
                String[] currentWork = memberDetails.getCurrentWorkDetails().split(", ");

                for (String s : currentWork) {
                    occupationOpt.put(s, true);
                }

                // Items are set again because the flags changed after the first setItems in
                // initViews.
                mSpnOccupation.setItems(occupationOpt, occupationListener);
            }

            if (!isEmpty(memberDetails.getWorkReason())) {
                autoTxtReasonForWorking.setText(memberDetails.getWorkReason());
            }

            if (!isEmpty(memberDetails.getHowLongWorkingDetails())) {
                txtHowLongWorking.setText(memberDetails.getHowLongWorkingDetails());
            }

            // Matches the stored text against the duration labels; with no match the spinner keeps
            // its current position.
            if (!isEmpty(memberDetails.getLongWorkDetails())) {

                for (int j = 0; j < workDurationArr.length; j++) {
                    if (workDurationArr[j].equals(memberDetails.getLongWorkDetails())) {
                        spnHowLongWorking.setSelection(j, true);
                    }
                }
            }

            // Hours are stored as a nullable number, so null rather than an empty string marks an
            // unset value.
            if (memberDetails.getHowMuchHoursWork() != null) {
                txtNoOfHoursWorking.setText(String.valueOf(memberDetails.getHowMuchHoursWork()));
            }

            if (!isEmpty(memberDetails.getWhatKindWork())) {
                txtKindOfWork.setText(memberDetails.getWhatKindWork());
            }

            if (!isEmpty(memberDetails.getOtherTimeDetails())) {
                txtOtherTimeWork.setText(memberDetails.getOtherTimeDetails());
            }

            if (!isEmpty(memberDetails.getOtherTimeWorkDetails())) {
                txtKindOfWorkInOtherTime.setText(memberDetails.getOtherTimeWorkDetails());
            }

            // Same yes/no/unanswered rule as the working spinner, decided by isPageVisited.
            if (memberDetails.isSeasonalMigrant()) {
                spnSeasonalMigrantOpt.setSelection(1, true);
            } else {
                if (isPageVisited(memberDetails)) {
                    spnSeasonalMigrantOpt.setSelection(2, true);
                } else {
                    spnSeasonalMigrantOpt.setSelection(0, true);
                }
            }

            if (!isEmpty(memberDetails.getReasonForNotWorking())) {
                txtNotWorkingReason.setText(memberDetails.getReasonForNotWorking());
            }

            if (!isEmpty(memberDetails.getMigrationReason())) {
                txtMigrationReason.setText(memberDetails.getMigrationReason());
            }

            // Parsed the same way as occupations; seasons absent from the array are added to the
            // map as selected.
            if (!isEmpty(memberDetails.getMigrationSeason())) {
                String[] migrationSeason = memberDetails.getMigrationSeason().split(", ");

                for (String s : migrationSeason) {
                    migrationSeasonOpt.put(s, true);
                }

                mSpnSeasonOfMigration.setItems(migrationSeasonOpt, migrationSeasonListener);
            }

            // Looked up in occupationList, which already has the "not applicable" entry for a
            // child aged six or under, so that value can be restored.
            if (!isEmpty(memberDetails.getWorkType())) {

                for (int i = 0; i < occupationList.size(); i++) {
                    if (occupationList.get(i).equals(memberDetails.getWorkType())) {
                        spnTypeOfWork.setSelection(i, true);
                    }
                }
            }
        }
    }

    /**
     * Adds the "not applicable" label for a child aged six or under, checking first so it is never
     * added twice, and removes it otherwise.
     */
    public void setOccupationOptForChildren(MemberDetails member) {

        if(isChildMemberAgeUpTo6(member)) {
            if(!occupationList.contains(getString(R.string.lbl_not_applicable))) {
                occupationList.add(getString(R.string.lbl_not_applicable));
            }
        }
        else {
            // List.remove(Object) does nothing when the label is absent, so this is safe to
            // repeat.
            occupationList.remove(getString(R.string.lbl_not_applicable));
        }

        // Both adapters wrap occupationList, so each is told that the list changed.
        occupationAdapter.notifyDataSetChanged();

        typeOfWorkAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true only when a date of birth is present and the member's age in whole years is six
     * or less.
     */
    public boolean isChildMemberAgeUpTo6(MemberDetails member) {

        if(member != null) {

            if(!isEmpty(member.getDob())) {

                // The stored date must match yyyy-MM-dd; any other format makes LocalDate.parse
                // throw a DateTimeParseException, which is not caught here.
                DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");

                LocalDate dobDate = LocalDate.parse(member.getDob(), dtf);

                LocalDate currentDate = LocalDate.now();

                // getYears counts completed years only, so a child aged six years and eleven
                // months gives 6 and returns true, while seven full years gives false.
                Period p = Period.between(dobDate, currentDate);

                int age = p.getYears();

                if(age <= 6) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Submit saves and then moves forward; the arrows navigate without saving.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btnSubmit:

                // The check returns true, so every Submit tap goes on to save.
                if(isValidationSuccess()) {

                    submitDetails();
                }

                break;

            case R.id.imgNext:

                gotoHealthInfo();

                break;

            case R.id.imgPrev:

                gotoEducation();

                break;
        }
    }

    /**
     * Writes the widget values into the loaded member, marks the occupation page as done and
     * saves; it needs memberDetails to be non-null.
     */
    public void submitDetails() {

        // Position 0 means no answer, so the stored flag is left as is; otherwise position 1 gives
        // true and 2 gives false.
        if(spnWorkingOpt.getSelectedItemPosition() != 0) {
            memberDetails.setWorking(spnWorkingOpt.getSelectedItemPosition() == 1);
        }

        // The selected occupations are joined with ", ", the same separator updateHousehold splits
        // on.
        if(!mSpnOccupation.getSelectedItems().isEmpty()) {
            memberDetails.setCurrentWorkDetails(StringUtils.join(mSpnOccupation.getSelectedItems(), ", "));
        }

        if(!isEmpty(autoTxtReasonForWorking.getText().toString())) {
            memberDetails.setWorkReason(autoTxtReasonForWorking.getText().toString());
        }

        // Plain text fields are written even when empty, which clears any earlier value; guarded
        // fields keep their old value when left blank.
        memberDetails.setHowLongWorkingDetails(txtHowLongWorking.getText().toString());

        if(spnHowLongWorking.getSelectedItemPosition() != 0) {
            memberDetails.setLongWorkDetails(spnHowLongWorking.getSelectedItem().toString());
        }

        // The field must hold a whole number, since Integer.parseInt throws NumberFormatException
        // otherwise.
        if(!isEmpty(txtNoOfHoursWorking.getText().toString())) {
            memberDetails.setHowMuchHoursWork(Integer.parseInt(txtNoOfHoursWorking.getText().toString()));
        }

        memberDetails.setWhatKindWork(txtKindOfWork.getText().toString());

        memberDetails.setOtherTimeDetails(txtOtherTimeWork.getText().toString());

        memberDetails.setOtherTimeWorkDetails(txtKindOfWorkInOtherTime.getText().toString());

        if(spnSeasonalMigrantOpt.getSelectedItemPosition() != 0) {
            memberDetails.setSeasonalMigrant(spnSeasonalMigrantOpt.getSelectedItemPosition() == 1);
        }

        if(!isEmpty(txtNotWorkingReason.getText().toString())) {
            memberDetails.setReasonForNotWorking(txtNotWorkingReason.getText().toString());
        }

        memberDetails.setMigrationReason(txtMigrationReason.getText().toString());

        // Written with no emptiness check, so deselecting every season stores the joined result of
        // an empty selection.
        memberDetails.setMigrationSeason(StringUtils.join(mSpnSeasonOfMigration.getSelectedItems(), ", "));

        // Position 0 is treated as no choice; note the "not applicable" entry is appended at the
        // end, so it is never position 0.
        if(spnTypeOfWork.getSelectedItemPosition() != 0) {
            memberDetails.setWorkType(spnTypeOfWork.getSelectedItem().toString());
        }

        memberDetails.setModifiedDate(getCurrentDateTime());

        memberDetails.setJananiModifiedDate(getCurrentDateTime());

        // Recording page 6 makes isPageVisited true on the next load, which lets an unset flag
        // show as "no".
        memberDetails.setPage(6);

        memberDetails.setOccupationCompleted(true);

        memberDetails.setFresh(true);

        // The member is saved first, then the household is marked fresh and saved; if either
        // update throws, the count is not raised and the form does not move on.
        try {
            memberDetailsDAO.update(memberDetails);

            if(householdDetails != null) {
                householdDetails.setFresh(true);

                householdDetailsDAO.update(householdDetails);
            }

            // The count is written back into the same Bundle that gotoHealthInfo hands to the next
            // fragment.
            formsWorked += 1;

            args.putInt("forms_worked", formsWorked);

            gotoHealthInfo();

        } catch (DAOException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the stored page number is 6 or more; a null member or a null page counts as not
     * visited.
     */
    public boolean isPageVisited(MemberDetails member) {

        if(member != null) {
            if ((member.getPage() != null) && (member.getPage() >= 6)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Reuses an existing HealthInfoFrag by tag or creates one, hands it the shared Bundle and
     * swaps it into content_frame.
     */
    public void gotoHealthInfo() {

        FragmentManager fm = getActivity().getSupportFragmentManager();

        HealthInfoFrag healthInfoFrag = (HealthInfoFrag) fm.findFragmentByTag(HEALTH_INFO_FRAG);

        if (healthInfoFrag == null) {
           healthInfoFrag = new HealthInfoFrag();
        }

        healthInfoFrag.setArguments(args);

        FragmentTransaction ft = fm.beginTransaction();

        // No back-stack entry is added, so the system back action does not return to this
        // fragment.
        ft.replace(R.id.content_frame, healthInfoFrag, HEALTH_INFO_FRAG);

        ft.commit();
    }

    /**
     * Mirrors gotoHealthInfo for the education fragment, passing the same Bundle back.
     */
    public void gotoEducation() {

        FragmentManager fm = getActivity().getSupportFragmentManager();

        EducationFrag educationFrag = (EducationFrag) fm.findFragmentByTag(EDUCATION_FRAG);

        if (educationFrag == null) {
            educationFrag = new EducationFrag();
        }

        educationFrag.setArguments(args);

        FragmentTransaction ft = fm.beginTransaction();

        ft.replace(R.id.content_frame, educationFrag, EDUCATION_FRAG);

        ft.commit();
    }

    /**
     * Returns true unconditionally, so submitDetails runs on every Submit tap.
     */
    public boolean isValidationSuccess() {

        return true;
    }

    /**
     * Showing on focus and dismissing on blur keeps the suggestion list tied to whether the field
     * is being edited.
     */
    View.OnFocusChangeListener reasonForWorkListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            if(hasFocus) {
                autoTxtReasonForWorking.showDropDown();
            }
            else {
                autoTxtReasonForWorking.dismissDropDown();
            }
        }
    };

    /**
     * Empty callback required by MultiSpinner.setItems; the chosen occupations are read in
     * submitDetails.
     */
    MultiSpinnerListener occupationListener = new MultiSpinnerListener() {

        @Override
        public void onItemsSelected(boolean[] selected) {

        }
    };

    /**
     * Empty callback for the season picker; the chosen seasons are read in submitDetails through
     * getSelectedItems.
     */
    MultiSpinnerListener migrationSeasonListener = new MultiSpinnerListener() {

        @Override
        public void onItemsSelected(boolean[] selected) {

        }
    };
}
