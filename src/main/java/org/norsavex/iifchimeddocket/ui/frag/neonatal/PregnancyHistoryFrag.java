/*
 * Shows and saves the pregnancy history form for one member in a multi-step neonatal flow, placed
 * in R.id.content_frame between the basic child details and delivery history screens. onCreate
 * reads record ids from the argument Bundle, opens a writable database shared by three DAOs, loads
 * the member, household and neonatal history rows, and builds every spinner adapter. initViews,
 * called from onCreateView, then binds the views to those adapters and prefills them from the
 * loaded history, so it depends on onCreate having run first. updatePregnancyHistory copies stored
 * values into the widgets; submitDetails copies them back, writes all three records and moves on,
 * handing the same args Bundle, now carrying the history id and a forms_worked count, to the next
 * fragment.
 */
package org.norsavex.iifchimeddocket.ui.frag.neonatal;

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
import java.util.Calendar;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.dao.NeonatalHistoryDAO;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.pojo.NeonatalHistory;
import org.norsavex.iifchimeddocket.ui.frag.BaseFrag;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Serves as the click listener for the arrows, the submit button and both date fields, and as the
 * date-set listener for the one picker dialog it opens; isLMP tells the shared onDateSet which
 * field a picked date belongs to.
 */
public class PregnancyHistoryFrag extends BaseFrag implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener {

    /**
     * Tags used to look up the neighbouring fragments and to add them, so an instance the
     * FragmentManager already holds under that tag is reused instead of a new one being built.
     */
    private static final String BASIC_CHILD_DETAILS_FRAG = "BasicChildDetailsFrag";
    private static final String DELIVERY_HISTORY_FRAG = "DeliveryHistoryFrag";

    /**
     * Writable handle opened in onCreate, shared by all three DAOs and closed by this fragment in
     * onDestroy.
     */
    private SQLiteDatabase db;

    /**
     * The fragment's own arguments Bundle, kept as the same object: submitDetails writes the saved
     * history id and the new forms_worked count into it, and both navigation methods pass it on
     * with setArguments, so those values reach the next screen.
     */
    private Bundle args;
    /**
     * Count read from forms_worked; it is incremented once per successful submit and written back
     * into args.
     */
    private int formsWorked;
    /**
     * Row ids taken from args; each falls back to -1 when its key is missing, and -1 makes
     * onCreate skip the matching lookup.
     */
    private Long id, householdDetailsId, neonatalHistoryId;

    private HouseholdDetailsDAO householdDetailsDAO;
    private MemberDetailsDAO memberDetailsDAO;
    private NeonatalHistoryDAO neonatalHistoryDAO;

    /**
     * Loaded in onCreate; stays null when its id is -1 or the DAO throws, because each lookup only
     * prints the exception.
     */
    private MemberDetails memberDetails;
    private HouseholdDetails householdDetails;
    /**
     * Either the row named by neo_natal_history_id or, when that id is -1, the member's history
     * row found with order by _id desc; it feeds updatePregnancyHistory and takes the values
     * written by submitDetails.
     */
    private NeonatalHistory history;

    private ImageView imgNext;
    private ImageView imgPrev;

    /**
     * Answer spinners. Those backed by confArr are read as position 1 meaning true, any other
     * non-zero position meaning false and position 0 meaning no answer; the problem and
     * investigation-type spinners list entries from their own arrays and store the chosen text.
     */
    private Spinner spnBldInvestigationType,
            spnBfAfDelivery,
            spnTakeFolicAcid,
            spnProbWithFirstTrim,
            spnProblemDuringFirstTrim,
            spnFirstTrimAntenatalChkUpDone,
            spnFirstTrimUSGDone,
            spnFirstTrimMediGiven,
            spnSecTrimProb,
            spnSecTrimProbOpt,
            spnSecTrimAntenatalChkUpDone,
            spnSecTrimUSGDone,
            spnSecTrimMediGiven,
            spnThirdTrimProb,
            spnThirdTrimAntenatalChkUpDone,
            spnThirdTrimUSGDone,
            spnThirdTrimMediGiven,
            spnThirdTrimProbOpt,
            spnBldInvestigationDone;

    /**
     * Loaded once in onCreate. Apart from confArr, each array is both an adapter's item list and
     * the table updatePregnancyHistory searches to turn a stored text back into a spinner
     * position.
     */
    private String[] problemDuringFirstTrimArr, secTrimPregIssuesArr, thirdTrimProbArr, confArr, bldInvestTypeArr;

    /**
     * Free-text fields. The two date fields hold text in dd-MM-yyyy form, which submitDetails and
     * calAndShowExpectedDeliveryDate parse with that same pattern.
     */
    private EditText txtSecTrimAntenatalChUpDetails,
            txtSecTrimUSGDetails,
            txtSecTrimMediGivenDetails,
            txtThirdTrimProb,
            txtThirdTrimAntenatalChUpDetails,
            txtThirdTrimUSGDetails,
            txtThirdTrimMediGivenDetails,
            txtDeliveryDate,
            txtLMPDate,
            txtFirstTrimProbDetails,
            txtFirstTrimAntenatalChkUpDetails,
            txtFirstTrimUSGDetails,
            txtFirstTrimMediGivenDetails,
            txtSecTrimProb;

    /**
     * Panels shown only while their controlling spinner sits at position 1.
     */
    private LinearLayout llBldInvestigationType, llFirstTrimesterProblems;

    /**
     * One adapter per spinner, even where several share the confArr items, so no two spinners
     * share an adapter instance.
     */
    private ArrayAdapter<String> bfafExpDODAdapter,
            bldInvestDoneAdapter,
            bldInvestTypeAdapter,

            takeFolicAcidAdapter,
            probWithFirstTrimOptAdapter,
            problemDuringFirstTrimAdapter,
            firstTrimAntenatalChkUpDoneOptAdapter,
            firstTrimUSGDoneOptAdapter,
            firstTrimMediGivenOptAdapter,
            secTrimProbOptAdapter,
            secTrimPregIssuesAdapter,
            secTrimAntenatalChkUpDoneOptAdapter,
            secTrimUSGDoneOptAdapter,
            secTrimMediGivenOptAdapter,
            thirdTrimProbOptAdapter,
            thirdTrimProbAdapter,
            thirdTrimAntenatalChkUpDoneOptAdapter,
            thirdTrimUSGDoneOptAdapter,
            thirdTrimMediGivenOptAdapter;

    /**
     * Detail panels toggled by the listeners set up in initViews: VISIBLE at position 1, GONE at
     * any other position.
     */
    private LinearLayout llFirstTrimAntenatalChkUpDetails,
            llFirstTrimUSGDetails,
            llFirstTrimMediGivenDetails,
            llSecTrimProb,
            llSecTrimAntenatalChUpDetails,
            llSecTrimUSGDetails,
            llSecTrimMediGivenDetails,
            llThirdTrimProb,
            llThirdTrimAntenatalChUpDetails,
            llThirdTrimUSGDetails,
            llThirdTrimMediGivenDetails;

    /**
     * Set by onClick just before the picker opens: true routes the picked date to the LMP field,
     * false to the delivery field.
     */
    private boolean isLMP;
    /**
     * Assigned by onDateSet from the picked values; submitDetails and
     * calAndShowExpectedDeliveryDate parse the text fields into locals of the same names instead
     * of reading these.
     */
    private LocalDate lmpDate, deliveryDate;
    private Button btnSubmit;

    /**
     * Loads records and builds adapters before any view exists, so initViews can attach adapters
     * and prefill from history. The lookups run member, then household, then history, because the
     * history fallback query needs memberDetails.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments();
        if (args != null) {
            id = args.getLong("_id", -1);
            householdDetailsId = args.getLong("household_details_id", -1);
            neonatalHistoryId = args.getLong("neo_natal_history_id", -1);
            // formsWorked defaults to 0 when the key is absent.
            formsWorked = args.getInt("forms_worked", 0);
        }

        DatabaseHelper dbHelper = new DatabaseHelper(getActivity());
        // The database is opened here and kept open until onDestroy; the three DAOs built below
        // all use this one handle.
        db = dbHelper.getWritableDatabase();
        householdDetailsDAO = new HouseholdDetailsDAO(getActivity(), db);
        memberDetailsDAO = new MemberDetailsDAO(getActivity(), db);
        neonatalHistoryDAO = new NeonatalHistoryDAO(getActivity(), db);

        // A failed member lookup only prints its stack trace and leaves memberDetails null;
        // isPageVisited then returns false, and the fallback history query below is skipped.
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

        // An explicit history id takes precedence. Otherwise the member's rows are searched by
        // member_details_id with order by _id desc, so the first row returned is the one with the
        // largest _id.
        if (neonatalHistoryId != -1) {
            try {
                history = neonatalHistoryDAO.findByPrimaryKey(neonatalHistoryId);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        } else if (memberDetails != null) {
            try {
                history = neonatalHistoryDAO.findFirstByField("member_details_id", memberDetails.getId(), "order by _id desc");
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        // Every yes/no spinner draws from the single yes_no_opt array; the rest of the class maps
        // its position 1 to true and treats position 0 as unanswered.
        confArr = getResources().getStringArray(R.array.yes_no_opt);
        bldInvestTypeArr = getResources().getStringArray(R.array.bld_investigation_type);
        problemDuringFirstTrimArr = getResources().getStringArray(R.array.first_trimester_pregnancy_issues);
        secTrimPregIssuesArr = getResources().getStringArray(R.array.sec_trimester_pregnancy_issues);
        thirdTrimProbArr = getResources().getStringArray(R.array.third_trimester_pregnancy_issues);

        // Each adapter renders its entries with R.layout.spinner_item and places the text in that
        // layout's R.id.itemText view.
        bfafExpDODAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
        bldInvestDoneAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
        bldInvestTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,
                R.id.itemText, bldInvestTypeArr);
        takeFolicAcidAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
        probWithFirstTrimOptAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
        problemDuringFirstTrimAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,
                R.id.itemText, problemDuringFirstTrimArr);
        firstTrimAntenatalChkUpDoneOptAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
        firstTrimUSGDoneOptAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
        firstTrimMediGivenOptAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
        secTrimProbOptAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
        secTrimPregIssuesAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,
                R.id.itemText, secTrimPregIssuesArr);
        secTrimAntenatalChkUpDoneOptAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
        secTrimUSGDoneOptAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
        secTrimMediGivenOptAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
        thirdTrimProbOptAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
        thirdTrimProbAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,
                R.id.itemText, thirdTrimProbArr);
        thirdTrimAntenatalChkUpDoneOptAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
        thirdTrimUSGDoneOptAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
        thirdTrimMediGivenOptAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,
                R.id.itemText, confArr);
    }

    /**
     * Inflates frag_pregnancy_history and runs initViews on it before returning, so every view
     * field is bound and prefilled by the time the fragment is shown.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_pregnancy_history, container, false);
        initViews(view, savedInstanceState);
        return view;
    }

    /**
     * Closes the database opened in onCreate; the isOpen check stops a close call on a handle that
     * is already closed.
     */
    @Override
    public void onDestroy() {
        if (db != null && db.isOpen()) {
            db.close();
        }
        super.onDestroy();
    }

    /**
     * Binds each widget, attaches adapters and visibility listeners, and calls
     * updatePregnancyHistory last, because the prefill sets text and selections on views that must
     * already be found and wired.
     */
    public void initViews(View view, Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_pregnancy_history);

        // The detail containers are looked up first so the listeners created below can refer to
        // them.
        llBldInvestigationType = (LinearLayout) view.findViewById(R.id.llBldInvestigationType);
        llFirstTrimesterProblems = (LinearLayout) view.findViewById(R.id.llFirstTrimesterProblems);
        llFirstTrimAntenatalChkUpDetails = (LinearLayout) view.findViewById(R.id.llFirstTrimAntenatalChkUpDetails);
        llFirstTrimUSGDetails = (LinearLayout) view.findViewById(R.id.llFirstTrimUSGDetails);
        llFirstTrimMediGivenDetails = (LinearLayout) view.findViewById(R.id.llFirstTrimMediGivenDetails);
        llSecTrimProb = (LinearLayout) view.findViewById(R.id.llSecTrimProb);
        llSecTrimAntenatalChUpDetails = (LinearLayout) view.findViewById(R.id.llSecTrimAntenatalChUpDetails);
        llSecTrimUSGDetails = (LinearLayout) view.findViewById(R.id.llSecTrimUSGDetails);
        llSecTrimMediGivenDetails = (LinearLayout) view.findViewById(R.id.llSecTrimMediGivenDetails);
        llThirdTrimProb = (LinearLayout) view.findViewById(R.id.llThirdTrimProb);
        llThirdTrimAntenatalChUpDetails = (LinearLayout) view.findViewById(R.id.llThirdTrimAntenatalChUpDetails);
        llThirdTrimUSGDetails = (LinearLayout) view.findViewById(R.id.llThirdTrimUSGDetails);
        llThirdTrimMediGivenDetails = (LinearLayout) view.findViewById(R.id.llThirdTrimMediGivenDetails);
        // Both date fields use this fragment as their click listener; onClick opens the date
        // picker for them.
        txtLMPDate = (EditText) view.findViewById(R.id.txtLMPDate);
        txtLMPDate.setOnClickListener(this);
        txtDeliveryDate = (EditText) view.findViewById(R.id.txtDeliveryDate);
        txtDeliveryDate.setOnClickListener(this);
        txtFirstTrimProbDetails = (EditText) view.findViewById(R.id.txtFirstTrimProbDetails);
        txtFirstTrimAntenatalChkUpDetails = (EditText) view.findViewById(R.id.txtFirstTrimAntenatalChkUpDetails);
        txtFirstTrimUSGDetails = (EditText) view.findViewById(R.id.txtFirstTrimUSGDetails);
        txtFirstTrimMediGivenDetails = (EditText) view.findViewById(R.id.txtFirstTrimMediGivenDetails);
        txtSecTrimProb = (EditText) view.findViewById(R.id.txtSecTrimProb);
        txtSecTrimAntenatalChUpDetails = (EditText) view.findViewById(R.id.txtSecTrimAntenatalChUpDetails);
        txtSecTrimUSGDetails = (EditText) view.findViewById(R.id.txtSecTrimUSGDetails);
        txtSecTrimMediGivenDetails = (EditText) view.findViewById(R.id.txtSecTrimMediGivenDetails);
        txtThirdTrimProb = (EditText) view.findViewById(R.id.txtThirdTrimProb);
        txtThirdTrimAntenatalChUpDetails = (EditText) view.findViewById(R.id.txtThirdTrimAntenatalChUpDetails);
        txtThirdTrimUSGDetails = (EditText) view.findViewById(R.id.txtThirdTrimUSGDetails);
        txtThirdTrimMediGivenDetails = (EditText) view.findViewById(R.id.txtThirdTrimMediGivenDetails);
        spnBfAfDelivery = (Spinner) view.findViewById(R.id.spnBfAfDelivery);
        spnBfAfDelivery.setAdapter(bfafExpDODAdapter);
        spnBldInvestigationDone = (Spinner) view.findViewById(R.id.spnBldInvestigationDone);
        spnBldInvestigationDone.setAdapter(bldInvestDoneAdapter);
        // Shows the investigation-type panel only at position 1. Selections made later by
        // updatePregnancyHistory also reach this listener, so a stored true reopens the panel,
        // while position 0 or 2 hides it.
        spnBldInvestigationDone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 1) {
                    llBldInvestigationType.setVisibility(View.VISIBLE);
                } else {
                    llBldInvestigationType.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnBldInvestigationType = (Spinner) view.findViewById(R.id.spnBldInvestigationType);
        spnBldInvestigationType.setAdapter(bldInvestTypeAdapter);
        spnTakeFolicAcid = (Spinner) view.findViewById(R.id.spnTakeFolicAcid);
        spnTakeFolicAcid.setAdapter(takeFolicAcidAdapter);
        spnProbWithFirstTrim = (Spinner) view.findViewById(R.id.spnProbWithFirstTrim);
        spnProbWithFirstTrim.setAdapter(probWithFirstTrimOptAdapter);
        // Same rule for the first-trimester problem panel; when the form is prefilled, its state
        // follows getProbinfirsttrime.
        spnProbWithFirstTrim.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 1) {
                    llFirstTrimesterProblems.setVisibility(View.VISIBLE);
                } else {
                    llFirstTrimesterProblems.setVisibility(View.GONE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnProblemDuringFirstTrim = (Spinner) view.findViewById(R.id.spnProblemDuringFirstTrim);
        spnProblemDuringFirstTrim.setAdapter(problemDuringFirstTrimAdapter);
        spnFirstTrimAntenatalChkUpDone = (Spinner) view.findViewById(R.id.spnFirstTrimAntenatalChkUpDone);
        spnFirstTrimAntenatalChkUpDone.setAdapter(firstTrimAntenatalChkUpDoneOptAdapter);
        // Hiding a detail panel does not clear its text field, so submitDetails still saves
        // whatever that field holds.
        spnFirstTrimAntenatalChkUpDone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 1) {
                    llFirstTrimAntenatalChkUpDetails.setVisibility(View.VISIBLE);
                } else {
                    llFirstTrimAntenatalChkUpDetails.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnFirstTrimUSGDone = (Spinner) view.findViewById(R.id.spnFirstTrimUSGDone);
        spnFirstTrimUSGDone.setAdapter(firstTrimUSGDoneOptAdapter);
        spnFirstTrimUSGDone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 1) {
                    llFirstTrimUSGDetails.setVisibility(View.VISIBLE);
                } else {
                    llFirstTrimUSGDetails.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnFirstTrimMediGiven = (Spinner) view.findViewById(R.id.spnFirstTrimMediGiven);
        spnFirstTrimMediGiven.setAdapter(firstTrimMediGivenOptAdapter);
        spnFirstTrimMediGiven.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 1) {
                    llFirstTrimMediGivenDetails.setVisibility(View.VISIBLE);
                } else {
                    llFirstTrimMediGivenDetails.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnSecTrimProbOpt = (Spinner) view.findViewById(R.id.spnSecTrimProbOpt);
        spnSecTrimProbOpt.setAdapter(secTrimProbOptAdapter);
        // Second-trimester problem panel. spnSecTrimProb inside it keeps its selection while the
        // panel is hidden, and submitDetails still saves any non-zero choice it holds.
        spnSecTrimProbOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 1) {
                    llSecTrimProb.setVisibility(View.VISIBLE);
                } else {
                    llSecTrimProb.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnSecTrimProb = (Spinner) view.findViewById(R.id.spnSecTrimProb);
        spnSecTrimProb.setAdapter(secTrimPregIssuesAdapter);
        spnSecTrimAntenatalChkUpDone = (Spinner) view.findViewById(R.id.spnSecTrimAntenatalChkUpDone);
        spnSecTrimAntenatalChkUpDone.setAdapter(secTrimAntenatalChkUpDoneOptAdapter);
        spnSecTrimAntenatalChkUpDone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 1) {
                    llSecTrimAntenatalChUpDetails.setVisibility(View.VISIBLE);
                } else {
                    llSecTrimAntenatalChUpDetails.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnSecTrimUSGDone = (Spinner) view.findViewById(R.id.spnSecTrimUSGDone);
        spnSecTrimUSGDone.setAdapter(secTrimUSGDoneOptAdapter);
        spnSecTrimUSGDone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 1) {
                    llSecTrimUSGDetails.setVisibility(View.VISIBLE);
                } else {
                    llSecTrimUSGDetails.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnSecTrimMediGiven = (Spinner) view.findViewById(R.id.spnSecTrimMediGiven);
        spnSecTrimMediGiven.setAdapter(secTrimMediGivenOptAdapter);
        spnSecTrimMediGiven.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 1) {
                    llSecTrimMediGivenDetails.setVisibility(View.VISIBLE);
                } else {
                    llSecTrimMediGivenDetails.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnThirdTrimProbOpt = (Spinner) view.findViewById(R.id.spnThirdTrimProbOpt);
        spnThirdTrimProbOpt.setAdapter(thirdTrimProbOptAdapter);
        // Same pattern for the third trimester: spnThirdTrimProb keeps its choice while hidden and
        // is still saved when non-zero.
        spnThirdTrimProbOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 1) {
                    llThirdTrimProb.setVisibility(View.VISIBLE);
                } else {
                    llThirdTrimProb.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnThirdTrimProb = (Spinner) view.findViewById(R.id.spnThirdTrimProb);
        spnThirdTrimProb.setAdapter(thirdTrimProbAdapter);
        spnThirdTrimAntenatalChkUpDone = (Spinner) view.findViewById(R.id.spnThirdTrimAntenatalChkUpDone);
        spnThirdTrimAntenatalChkUpDone.setAdapter(thirdTrimAntenatalChkUpDoneOptAdapter);
        spnThirdTrimAntenatalChkUpDone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 1) {
                    llThirdTrimAntenatalChUpDetails.setVisibility(View.VISIBLE);
                } else {
                    llThirdTrimAntenatalChUpDetails.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnThirdTrimUSGDone = (Spinner) view.findViewById(R.id.spnThirdTrimUSGDone);
        spnThirdTrimUSGDone.setAdapter(thirdTrimUSGDoneOptAdapter);
        spnThirdTrimUSGDone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 1) {
                    llThirdTrimUSGDetails.setVisibility(View.VISIBLE);
                } else {
                    llThirdTrimUSGDetails.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnThirdTrimMediGiven = (Spinner) view.findViewById(R.id.spnThirdTrimMediGiven);
        spnThirdTrimMediGiven.setAdapter(thirdTrimMediGivenOptAdapter);
        spnThirdTrimMediGiven.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 1) {
                    llThirdTrimMediGivenDetails.setVisibility(View.VISIBLE);
                } else {
                    llThirdTrimMediGivenDetails.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The prev and next arrows navigate without saving; only btnSubmit writes to the database
        // before moving on.
        imgPrev = (ImageView) view.findViewById(R.id.imgPrev);
        imgPrev.setOnClickListener(this);
        imgNext = (ImageView) view.findViewById(R.id.imgNext);
        imgNext.setOnClickListener(this);

        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);

        // Prefill runs after every listener is attached. When history is null nothing is set, and
        // each spinner stays at its initial position.
        updatePregnancyHistory(history);
    }

    /**
     * Copies a NeonatalHistory into the widgets and does nothing when it is null. Stored dates are
     * yyyy-MM-dd and are shown as dd-MM-yyyy, and text details are set only when non-empty. Each
     * boolean maps to position 1 when true. When false, it maps to position 2 once isPageVisited
     * reports that the member reached page 12, and to position 0 otherwise, so a form never
     * submitted shows unanswered rather than a false answer.
     */
    public void updatePregnancyHistory(NeonatalHistory history) {
        if (history != null) {
            DateTimeFormatter dtf = DateTimeFormatter.ofPattern("dd-MM-yyyy");
            DateTimeFormatter databaseFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");

            LocalDate localDate = null;

            if (!isEmpty(history.getLmpdateval())) {
                // The stored yyyy-MM-dd text is parsed and reformatted; a stored month 03 and day
                // 05 appear on screen as 05-03 followed by the year.
                localDate = LocalDate.parse(history.getLmpdateval(), databaseFormatter);
                if (localDate != null) {
                    txtLMPDate.setText(localDate.format(dtf));
                }
            }
            // Reuses localDate; the expected delivery date goes through the same conversion.
            if (!isEmpty(history.getExpecteddeliverydate())) {
                localDate = LocalDate.parse(history.getExpecteddeliverydate(), databaseFormatter);
                if (localDate != null) {
                    txtDeliveryDate.setText(localDate.format(dtf));
                }
            }

            // Empty stored texts are skipped, leaving whatever the field already shows.
            if (!isEmpty(history.getFirsttrimesterdetails())) {
                txtFirstTrimProbDetails.setText(history.getFirsttrimesterdetails());
            }
            if (!isEmpty(history.getFirstantenataldetails())) {
                txtFirstTrimAntenatalChkUpDetails.setText(history.getFirstantenataldetails());
            }
            if (!isEmpty(history.getFirstusgdetails())) {
                txtFirstTrimUSGDetails.setText(history.getFirstusgdetails());
            }
            if (!isEmpty(history.getFirstmedicationgivendetails())) {
                txtFirstTrimMediGivenDetails.setText(history.getFirstmedicationgivendetails());
            }

            if (!isEmpty(history.getHistsecondtridetails())) {
                txtSecTrimProb.setText(history.getHistsecondtridetails());
            }
            if (!isEmpty(history.getSecantenataldetails())) {
                txtSecTrimAntenatalChUpDetails.setText(history.getSecantenataldetails());
            }
            if (!isEmpty(history.getSecusegdetails())) {
                txtSecTrimUSGDetails.setText(history.getSecusegdetails());
            }
            if (!isEmpty(history.getSecmedicationgivendetails())) {
                txtSecTrimMediGivenDetails.setText(history.getSecmedicationgivendetails());
            }

            if (!isEmpty(history.getHistthirdtridetails())) {
                txtThirdTrimProb.setText(history.getHistthirdtridetails());
            }
            if (!isEmpty(history.getThirdantenataldetails())) {
                txtThirdTrimAntenatalChUpDetails.setText(history.getThirdantenataldetails());
            }
            if (!isEmpty(history.getThirdusegdetails())) {
                txtThirdTrimUSGDetails.setText(history.getThirdusegdetails());
            }
            if (!isEmpty(history.getThirdmedicationgivendetails())) {
                txtThirdTrimMediGivenDetails.setText(history.getThirdmedicationgivendetails());
            }

            // Worked case: false with memberDetails page 12 selects position 2; false with page
            // null or below 12 selects 0; true selects 1 whatever the page.
            if (history.getKidbornbfafdate()) {
                spnBfAfDelivery.setSelection(1);
            } else {
                if (isPageVisited(memberDetails)) {
                    spnBfAfDelivery.setSelection(2);
                } else {
                    spnBfAfDelivery.setSelection(0);
                }
            }

            if (history.getBloodinvestigation()) {
                spnBldInvestigationDone.setSelection(1);
            } else {
                if (isPageVisited(memberDetails)) {
                    spnBldInvestigationDone.setSelection(2);
                } else {
                    spnBldInvestigationDone.setSelection(0);
                }
            }

            // Looks for the stored text in bldInvestTypeArr and selects that index. If several
            // entries match, the last one wins; if none match, the spinner keeps its current
            // position.
            if (!isEmpty(history.getBloodinvestigationdetails())) {
                for (int i = 0; i < bldInvestTypeArr.length; i ++) {
                    if (bldInvestTypeArr[i].equals(history.getBloodinvestigationdetails())) {
                        spnBldInvestigationType.setSelection(i, true);
                    }
                }
            }

            // The same three-way mapping repeats for each remaining boolean answer below.
            if (history.getFolicacidintake()) {
                spnTakeFolicAcid.setSelection(1);
            } else {
                if (isPageVisited(memberDetails)) {
                    spnTakeFolicAcid.setSelection(2);
                } else {
                    spnTakeFolicAcid.setSelection(0);
                }
            }

            if (history.getProbinfirsttrime()) {
                spnProbWithFirstTrim.setSelection(1);
            } else {
                if (isPageVisited(memberDetails)) {
                    spnProbWithFirstTrim.setSelection(2);
                } else {
                    spnProbWithFirstTrim.setSelection(0);
                }
            }

            // The stored first-trimester problem text is matched against problemDuringFirstTrimArr
            // in the same way.
            if (!isEmpty(history.getFirsttrimesterproblem())) {
                for (int i = 0; i < problemDuringFirstTrimArr.length; i ++) {
                    if (problemDuringFirstTrimArr[i].equals(history.getFirsttrimesterproblem())) {
                        spnProblemDuringFirstTrim.setSelection(i, true);
                    }
                }
            }

            if (history.getFirstantenatalchkupdone()) {
                spnFirstTrimAntenatalChkUpDone.setSelection(1);
            } else {
                if (isPageVisited(memberDetails)) {
                    spnFirstTrimAntenatalChkUpDone.setSelection(2);
                } else {
                    spnFirstTrimAntenatalChkUpDone.setSelection(0);
                }
            }

            if (history.getFirstusgdone()) {
                spnFirstTrimUSGDone.setSelection(1);
            } else {
                if (isPageVisited(memberDetails)) {
                    spnFirstTrimUSGDone.setSelection(2);
                } else {
                    spnFirstTrimUSGDone.setSelection(0);
                }
            }
            if (history.getFirstmedicationgiven()) {
                spnFirstTrimMediGiven.setSelection(1);
            } else {
                if (isPageVisited(memberDetails)) {
                    spnFirstTrimMediGiven.setSelection(2);
                } else {
                    spnFirstTrimMediGiven.setSelection(0);
                }
            }

            if (history.getHistsecondtri()) {
                spnSecTrimProbOpt.setSelection(1);
            } else {
                if (isPageVisited(memberDetails)) {
                    spnSecTrimProbOpt.setSelection(2);
                } else {
                    spnSecTrimProbOpt.setSelection(0);
                }
            }

            // Second-trimester problem text is matched against secTrimPregIssuesArr; the last
            // matching index wins.
            if (!isEmpty(history.getSectrimesterproblem())) {
                for (int i = 0; i < secTrimPregIssuesArr.length; i ++) {
                    if (secTrimPregIssuesArr[i].equals(history.getSectrimesterproblem())) {
                        spnSecTrimProb.setSelection(i, true);
                    }
                }
            }

            if (history.getSecantenatalchkupdone()) {
                spnSecTrimAntenatalChkUpDone.setSelection(1);
            } else {
                if (isPageVisited(memberDetails)) {
                    spnSecTrimAntenatalChkUpDone.setSelection(2);
                } else {
                    spnSecTrimAntenatalChkUpDone.setSelection(0);
                }
            }

            if (history.getSecusgdone()) {
                spnSecTrimUSGDone.setSelection(1);
            } else {
                if (isPageVisited(memberDetails)) {
                    spnSecTrimUSGDone.setSelection(2);
                } else {
                    spnSecTrimUSGDone.setSelection(0);
                }
            }

            if (history.getSecmedicationgiven()) {
                spnSecTrimMediGiven.setSelection(1);
            } else {
                if (isPageVisited(memberDetails)) {
                    spnSecTrimMediGiven.setSelection(2);
                } else {
                    spnSecTrimMediGiven.setSelection(0);
                }
            }

            if (history.getHistthirdtri()) {
                spnThirdTrimProbOpt.setSelection(1);
            } else {
                if (isPageVisited(memberDetails)) {
                    spnThirdTrimProbOpt.setSelection(2);
                } else {
                    spnThirdTrimProbOpt.setSelection(0);
                }
            }

            // Third-trimester problem text is matched against thirdTrimProbArr the same way.
            if (!isEmpty(history.getThirdtrimesterproblem())) {
                for (int i = 0; i < thirdTrimProbArr.length; i ++) {
                    if (thirdTrimProbArr[i].equals(history.getThirdtrimesterproblem())) {
                        spnThirdTrimProb.setSelection(i, true);
                    }
                }
            }

            if (history.getThirdantenatalchkupdone()) {
                spnThirdTrimAntenatalChkUpDone.setSelection(1);
            } else {
                if (isPageVisited(memberDetails)) {
                    spnThirdTrimAntenatalChkUpDone.setSelection(2);
                } else {
                    spnThirdTrimAntenatalChkUpDone.setSelection(0);
                }
            }

            if (history.getThirdusgdone()) {
                spnThirdTrimUSGDone.setSelection(1);
            } else {
                if (isPageVisited(memberDetails)) {
                    spnThirdTrimUSGDone.setSelection(2);
                } else {
                    spnThirdTrimUSGDone.setSelection(0);
                }
            }

            if (history.getThirdmedicationgiven()) {
                spnThirdTrimMediGiven.setSelection(1);
            } else {
                if (isPageVisited(memberDetails)) {
                    spnThirdTrimMediGiven.setSelection(2);
                } else {
                    spnThirdTrimMediGiven.setSelection(0);
                }
            }
        }
    }

    /**
     * True only when the member exists and its page is at least 12, the value submitDetails
     * stores; a null page counts as not visited. Example: page 11 gives false, while 12 or 13
     * gives true.
     */
    public boolean isPageVisited(MemberDetails mDetails) {
        return mDetails != null && mDetails.getPage() != null && mDetails.getPage() >= 12;
    }

    /**
     * Dispatches by view id. Submit goes through isValidationSuccess before saving; the arrows
     * navigate straight away without saving edits.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgPrev:
                gotoBasicChildDetails();
                break;
            case R.id.imgNext:
                gotoDeliveryHistory();
                break;
            case R.id.btnSubmit:
                if (isValidationSuccess()) {
                    submitDetails();
                }
                break;
            case R.id.txtLMPDate:
                // isLMP must be set before the dialog opens, because the shared onDateSet callback
                // reads it to choose the target field.
                isLMP = true;
                showDatePickerDialog();
                break;
            case R.id.txtDeliveryDate:
                isLMP = false;
                showDatePickerDialog();
                break;
        }
    }

    /**
     * Reuses a BasicChildDetailsFrag already registered under its tag or builds a new one, gives
     * it this fragment's args Bundle, and replaces the content of content_frame with it. commit
     * schedules the transaction rather than running it at once.
     */
    public void gotoBasicChildDetails() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        BasicChildDetailsFrag frag = (BasicChildDetailsFrag) fm.findFragmentByTag(BASIC_CHILD_DETAILS_FRAG);
        if (frag == null) {
            frag = new BasicChildDetailsFrag();
        }
        frag.setArguments(args);
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.content_frame, frag, BASIC_CHILD_DETAILS_FRAG);
        ft.commit();
    }

    /**
     * Copies the widgets into history, marks the member and household as changed, writes all three
     * through their DAOs, then moves to the delivery history screen. It writes into history and
     * memberDetails directly, so both must have been loaded in onCreate.
     */
    public void submitDetails() {
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        final DateTimeFormatter databaseFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        // Date text is parsed as dd-MM-yyyy and stored as yyyy-MM-dd; an empty date field leaves
        // the stored date unchanged rather than clearing it.
        if (!isEmpty(txtLMPDate.getText().toString())) {
            LocalDate lmpDate = LocalDate.parse(txtLMPDate.getText().toString(), dtf);
            if (lmpDate != null) {
                history.setLmpdateval(lmpDate.format(databaseFormatter));
            }
        }
        if (!isEmpty(txtDeliveryDate.getText().toString())) {
            LocalDate deliveryDate = LocalDate.parse(txtDeliveryDate.getText().toString(), dtf);
            if (deliveryDate != null) {
                history.setExpecteddeliverydate(deliveryDate.format(databaseFormatter));
            }
        }

        // Text details are always overwritten, so an empty field clears the stored text, even when
        // its panel is hidden.
        history.setFirsttrimesterdetails(txtFirstTrimProbDetails.getText().toString());
        history.setFirstantenataldetails(txtFirstTrimAntenatalChkUpDetails.getText().toString());
        history.setFirstusgdetails(txtFirstTrimUSGDetails.getText().toString());
        history.setFirstmedicationgivendetails(txtFirstTrimMediGivenDetails.getText().toString());

        history.setHistsecondtridetails(txtSecTrimProb.getText().toString());
        history.setSecantenataldetails(txtSecTrimAntenatalChUpDetails.getText().toString());
        history.setSecusegdetails(txtSecTrimUSGDetails.getText().toString());
        history.setSecmedicationgivendetails(txtSecTrimMediGivenDetails.getText().toString());

        history.setHistthirdtridetails(txtThirdTrimProb.getText().toString());
        history.setThirdantenataldetails(txtThirdTrimAntenatalChUpDetails.getText().toString());
        history.setThirdusegdetails(txtThirdTrimUSGDetails.getText().toString());
        history.setThirdmedicationgivendetails(txtThirdTrimMediGivenDetails.getText().toString());

        // A spinner at position 0 leaves the stored value unchanged; position 1 stores true and
        // any other position stores false. Example: spnBfAfDelivery at 2 stores false, while at 0
        // it keeps whatever was loaded.
        if (spnBfAfDelivery.getSelectedItemPosition() != 0) {
            history.setKidbornbfafdate((spnBfAfDelivery.getSelectedItemPosition() == 1));
        }
        if (spnBldInvestigationDone.getSelectedItemPosition() != 0) {
            history.setBloodinvestigation((spnBldInvestigationDone.getSelectedItemPosition() == 1));
        }
        // Choice spinners store the text of the selected entry, which updatePregnancyHistory later
        // matches back to an index; position 0 is never stored.
        if (spnBldInvestigationType.getSelectedItemPosition() != 0) {
            history.setBloodinvestigationdetails(spnBldInvestigationType.getSelectedItem().toString());
        }
        if (spnTakeFolicAcid.getSelectedItemPosition() != 0) {
            history.setFolicacidintake((spnTakeFolicAcid.getSelectedItemPosition() == 1));
        }
        if (spnProbWithFirstTrim.getSelectedItemPosition() != 0) {
            history.setProbinfirsttrime((spnProbWithFirstTrim.getSelectedItemPosition() == 1));
        }
        if (spnProblemDuringFirstTrim.getSelectedItemPosition() != 0) {
            history.setFirsttrimesterproblem(spnProblemDuringFirstTrim.getSelectedItem().toString());
        }
        if (spnFirstTrimAntenatalChkUpDone.getSelectedItemPosition() != 0) {
            history.setFirstantenatalchkupdone((spnFirstTrimAntenatalChkUpDone.getSelectedItemPosition() == 1));
        }
        if (spnFirstTrimUSGDone.getSelectedItemPosition() != 0) {
            history.setFirstusgdone((spnFirstTrimUSGDone.getSelectedItemPosition() == 1));
        }
        if (spnFirstTrimMediGiven.getSelectedItemPosition() != 0) {
            history.setFirstmedicationgiven((spnFirstTrimMediGiven.getSelectedItemPosition() == 1));
        }
        if (spnSecTrimProbOpt.getSelectedItemPosition() != 0) {
            history.setHistsecondtri((spnSecTrimProbOpt.getSelectedItemPosition() == 1));
        }
        if (spnSecTrimProb.getSelectedItemPosition() != 0) {
            history.setSectrimesterproblem(spnSecTrimProb.getSelectedItem().toString());
        }
        if (spnSecTrimAntenatalChkUpDone.getSelectedItemPosition() != 0) {
            history.setSecantenatalchkupdone((spnSecTrimAntenatalChkUpDone.getSelectedItemPosition() == 1));
        }
        if (spnSecTrimUSGDone.getSelectedItemPosition() != 0) {
            history.setSecusgdone((spnSecTrimUSGDone.getSelectedItemPosition() == 1));
        }
        if (spnSecTrimMediGiven.getSelectedItemPosition() != 0) {
            history.setSecmedicationgiven((spnSecTrimMediGiven.getSelectedItemPosition() == 1));
        }
        if (spnThirdTrimProbOpt.getSelectedItemPosition() != 0) {
            history.setHistthirdtri((spnThirdTrimProbOpt.getSelectedItemPosition() == 1));
        }
        if (spnThirdTrimProb.getSelectedItemPosition() != 0) {
            history.setThirdtrimesterproblem(spnThirdTrimProb.getSelectedItem().toString());
        }
        if (spnThirdTrimAntenatalChkUpDone.getSelectedItemPosition() != 0) {
            history.setThirdantenatalchkupdone((spnThirdTrimAntenatalChkUpDone.getSelectedItemPosition() == 1));
        }
        if (spnThirdTrimUSGDone.getSelectedItemPosition() != 0) {
            history.setThirdusgdone((spnThirdTrimUSGDone.getSelectedItemPosition() == 1));
        }
        if (spnThirdTrimMediGiven.getSelectedItemPosition() != 0) {
            history.setThirdmedicationgiven((spnThirdTrimMediGiven.getSelectedItemPosition() == 1));
        }

        // Marks the history as not deleted and fresh, and sets fresh on the member and household
        // too. Page 12 makes isPageVisited true on the next load, so false answers then show at
        // position 2.
        history.setIsdelete(0);
        history.setFresh(true);
        memberDetails.setModifiedDate(getCurrentDateTime());
        memberDetails.setJananiModifiedDate(getCurrentDateTime());
        memberDetails.setPage(12);
        memberDetails.setPregHistoryCompleted(true);
        memberDetails.setFresh(true);

        // nhId stays -1 unless update returns another value; only then is the history id put into
        // args for later screens.
        long nhId = -1;
        try {
            nhId = neonatalHistoryDAO.update(history);
            if (nhId != -1) {
                args.putLong("neo_natal_history_id", history.getId());
            }
            memberDetailsDAO.update(memberDetails);
            if (householdDetails != null) {
                householdDetails.setFresh(true);
                householdDetailsDAO.update(householdDetails);
            }
            // Pre-increment, so the Bundle receives the new count, for example 0 becomes 1, and
            // the field holds the same value.
            args.putInt("forms_worked", ++formsWorked);
            // Navigation happens only after every write succeeds. A DAOException skips it and only
            // prints the stack trace, leaving the user on this form.
            gotoDeliveryHistory();
        } catch (DAOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors gotoBasicChildDetails for DeliveryHistoryFrag. It is reached from the next arrow
     * without saving and from submitDetails after saving.
     */
    public void gotoDeliveryHistory() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        DeliveryHistoryFrag frag = (DeliveryHistoryFrag) fm.findFragmentByTag(DELIVERY_HISTORY_FRAG);
        if (frag == null) {
            frag = new DeliveryHistoryFrag();
        }
        frag.setArguments(args);
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.content_frame, frag, DELIVERY_HISTORY_FRAG);
        ft.commit();
    }

    /**
     * Opens a DatePickerDialog set to today, with this fragment as listener, so every pick arrives
     * in onDateSet.
     */
    private void showDatePickerDialog() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dpd = new DatePickerDialog(
                getActivity(), this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dpd.show();
    }

    /**
     * Checks the pick against today before the month is shifted, because both the picker and
     * Calendar.MONTH count months from 0. Example: day 5 with picker month 2 passes the check and
     * then shows as 05-03 followed by the year. A rejected date changes nothing.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (isLMP) {
            if (isEventDateSelectedValid(year, monthOfYear, dayOfMonth)) {
                monthOfYear = monthOfYear + 1;
                DecimalFormat df = new DecimalFormat("00");
                lmpDate = LocalDate.of(year, monthOfYear, dayOfMonth);
                txtLMPDate.setText(df.format(dayOfMonth) + "-" + df.format(monthOfYear) + "-" + year);
                txtLMPDate.setError(null);
                // Called only after the LMP text is written, because the calculation parses that
                // text, not the lmpDate field.
                calAndShowExpectedDeliveryDate();
            }
        } else {
            // Picking a delivery date directly leaves the LMP field untouched.
            if (isEventDateSelectedValid(year, monthOfYear, dayOfMonth)) {
                monthOfYear = monthOfYear + 1;
                DecimalFormat df = new DecimalFormat("00");
                deliveryDate = LocalDate.of(year, monthOfYear, dayOfMonth);
                txtDeliveryDate.setText(df.format(dayOfMonth) + "-" + df.format(monthOfYear) + "-" + year);
                txtDeliveryDate.setError(null);
            }
        }
    }

    /**
     * Parses the LMP text, adds 280 days and overwrites the delivery field with the result in
     * dd-MM-yyyy; plusDays handles month and year rollover. Example: an LMP of day 1, month 1 in a
     * non-leap year gives day 8, month 10 of the same year. Any delivery date picked earlier is
     * replaced.
     */
    public void calAndShowExpectedDeliveryDate() {
        if (!isEmpty(txtLMPDate.getText().toString())) {
            final DateTimeFormatter dtf = DateTimeFormatter.ofPattern("dd-MM-yyyy");
            final DateTimeFormatter databaseFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate lmpDate = LocalDate.parse(txtLMPDate.getText().toString(), dtf);
            if (lmpDate != null) {
                // expected delivery date is 280 days after the last menstrual period
                LocalDate deliveryDate = lmpDate.plusDays(280);
                if (deliveryDate != null) {
                    txtDeliveryDate.setText(deliveryDate.format(dtf));
                }
            }
        }
    }

    /**
     * Rejects dates after today by comparing year, then month, then day. A rejected date gets a
     * long toast and a false result; today or any earlier date returns true. Months must be
     * 0-based here to match Calendar.MONTH. Example: in the same year, with current month index 4,
     * picked month 5 fails the month test.
     */
    public boolean isEventDateSelectedValid(int year, int monthOfYear, int dayOfMonth) {
        final Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        if (year > currentYear) {
            longToast(getString(R.string.date_invalid_err_msg));
        } else if ((!(monthOfYear <= currentMonth)) && year == currentYear) {
            longToast(getString(R.string.date_invalid_err_msg));
        } else if ((!(dayOfMonth <= currentDay)) && year == currentYear && monthOfYear == currentMonth) {
            longToast(getString(R.string.date_invalid_err_msg));
        } else {
            return true;
        }
        return false;
    }

    public boolean isValidationSuccess() {
        return true;
    }
}
