/*
 * Shows and saves the neonatal history form for one household member. onCreate loads the member,
 * household and history records through three DAOs that share one writable database, and initViews
 * binds the spinners and text fields and fills them from the loaded history. submitDetails copies
 * the form back into the history and member objects, writes them, recomputes the member and
 * household completion flags, and replaces this screen with the comments fragment; the back image
 * swaps in the delivery history fragment without saving. The arguments bundle travels forward to
 * whichever fragment comes next, carrying the history id and an incremented forms-worked count.
 * The database is opened in onCreate and closed in onDestroy, so every DAO call must happen
 * between them.
 */
package org.norsavex.iifchimeddocket.ui.frag.neonatal;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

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
import org.norsavex.iifchimeddocket.ui.frag.CHOCommentsFrag;
import org.norsavex.iifchimeddocket.ui.frag.DevelopmentalStatusFrag;
import org.threeten.bp.LocalDate;
import org.threeten.bp.Period;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoUnit;

/**
 * Also acts as the click listener for the back image and the submit button, and onClick dispatches
 * on the view id.
 */
public class NatalHistoryFrag extends BaseFrag implements View.OnClickListener {

    /**
     * These tags are used both to look up an existing instance in the fragment manager and to tag
     * the replacement, so a fragment already registered under a tag is reused rather than created
     * again.
     */
    private static final String CHO_COMMENTS_FRAG = "CHOCommentsFrag";
    private static final String DEVELOPMENTAL_STATUS_FRAG = "DevelopmentalStatusFrag";
    private static final String DELIVERY_HISTORY_FRAG = "DeliveryHistoryFrag";

    /**
     * Detail rows that the spinner listeners show or hide; each stays GONE unless its spinner sits
     * on the position that asks for details.
     */
    private LinearLayout llSuckWellNotDetails, llStreamDetails, llWhenDidCame, llPoorActivityDetails, llFeedProblemDetails, llCongAnomaliesDetails, llSeizuresDetails, llJaundiceDetails, llBleedingDetails, llFeverDetails, llColdToTouchDetails, llAbdominalDistentionDetails, llConstipationDetails, llVomitingDetails;

    /**
     * One spinner per yes/no question, each backed by its own adapter over confArr. Position 0
     * means unanswered, and submitDetails only writes a value when the position is not 0.
     */
    private Spinner spnCriedAfterDeliveryOpt, spnRespiratoryDistressOpt, spnSuckWellOpt, spnUrinePassedOpt, spnJaundiceNoticedOpt, spnPoorActivityOpt, spnFeedProblemOpt, spnCongAnomaliesOpt, spnSeizuresOpt, spnJaundiceOpt, spnBleedingOpt, spnFeverOpt, spnColdToTouchOpt, spnAbdominalDistentionOpt, spnConstipationOpt, spnVomitingOpt;

    /**
     * Free-text inputs: the first three are always shown, and the rest sit inside the matching
     * detail rows. submitDetails saves all of them whether their row is visible or hidden.
     */
    private EditText txtBirthWeight, txtApgarScore, txtBreastFeedingInitiatedAt, txtSuckWellNotDetails, txtStreamDetails, txtWhenDidCame, txtPoorActivityDetails, txtFeedProblemDetails, txtCongAnomaliesDetails, txtSeizuresDetails, txtJaundiceDetails, txtBleedingDetails, txtFeverDetails, txtColdToTouchDetails, txtAbdominalDistentionDetails, txtConstipationDetails, txtVomitingDetails;

    private ImageView imgPrev;

    private Button btnSubmit;

    //    Bundle input
    private Bundle args;
    /**
     * Primary key of the member record, read from the _id argument; a value of -1 skips the member
     * lookup.
     */
    private Long id;
    /**
     * Explicit history row to edit; -1 makes onCreate fall back to the member's newest history
     * row.
     */
    private Long neonatalHistoryId;
    /**
     * Household row id, loaded into householdDetails unless it is -1.
     */
    private Long householdDetailsId;
    /**
     * Counter carried in the arguments; submitDetails increments it once per successful save, just
     * before navigating.
     */
    private int formsWorked;

    //    Array Adapter
    private ArrayAdapter<String> criedAfterDeliOptAdapter, respDistOptAdapter, didSuckWellAdapter, urinePassedOptAdapter, jaundiceNoticedOptAdapter, poorActivityOptAdapter, feedingProbOptAdapter, congenitalAnomaliesOptAdapter, seizuresOptAdapter, jaundiceAdapter, bleedingAdapter, feverAdapter, coldToTouchAdapter, abdominalAdapter, constipationAdapter, vomitingAdapter;

    //    Intermediate Objects
    private HouseholdDetails householdDetails;
    /**
     * Member being edited. Its page decides how unanswered spinners are restored, and its section
     * flags decide whether it counts as complete.
     */
    private MemberDetails memberDetails;
    /**
     * History row bound to the form: loaded in onCreate, filled from the views in submitDetails,
     * then written back through neonatalHistoryDAO.
     */
    private NeonatalHistory history;

    //    DAO Object
    private NeonatalHistoryDAO neonatalHistoryDAO;
    private HouseholdDetailsDAO householdDetailsDAO;
    private MemberDetailsDAO memberDetailsDAO;
    /**
     * Single writable connection shared by all three DAOs; opened in onCreate and closed in
     * onDestroy.
     */
    private SQLiteDatabase db;

    //    spinner data
    private String[] confArr;

    /**
     * Reads the arguments, opens the database, loads the three records and builds the adapters
     * before any view exists, so initViews can attach adapters and restore values at once. A
     * DAOException during any lookup is printed, and that record stays null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same bundle is later passed to the next fragment, so keys written in submitDetails
        // travel forward with it.
        args = getArguments();
        if (args != null) {
            // getLong and getInt return the supplied defaults when a key is missing, and the
            // lookups below treat -1 as "no record".
            id = args.getLong("_id", -1);
            householdDetailsId = args.getLong("household_details_id", -1);
            neonatalHistoryId = args.getLong("neo_natal_history_id", -1);
            formsWorked = args.getInt("forms_worked", 0);
        }
        db = new DatabaseHelper(getActivity()).getWritableDatabase();
        householdDetailsDAO = new HouseholdDetailsDAO(getActivity(), db);
        memberDetailsDAO = new MemberDetailsDAO(getActivity(), db);
        neonatalHistoryDAO = new NeonatalHistoryDAO(getActivity(), db);

        if (id != -1) {
            try {
                memberDetails = memberDetailsDAO.findByPrimaryKey(id);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }
        // The household is optional; when it is absent, submitDetails and
        // updateHouseholdDetailsCompleted skip the household write.
        if (householdDetailsId != -1) {
            try {
                householdDetails = householdDetailsDAO.findByPrimaryKey(householdDetailsId);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        // An explicit history id takes priority. Otherwise the latest row for the member is taken
        // by ordering on _id descending; for example, rows 5 and 9 for one member give row 9.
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

        // Option labels shared by every adapter; their positions line up with the selection
        // indexes used in updateNatalHistory and submitDetails.
        confArr = getResources().getStringArray(R.array.yes_no_opt);

        // Each spinner gets a separate adapter instance, all showing the same labels through
        // R.layout.spinner_item and its itemText view.
        criedAfterDeliOptAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
        respDistOptAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
        didSuckWellAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
        urinePassedOptAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
        jaundiceNoticedOptAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
        poorActivityOptAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
        feedingProbOptAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
        congenitalAnomaliesOptAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
        seizuresOptAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
        jaundiceAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
        bleedingAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
        feverAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
        coldToTouchAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
        abdominalAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
        constipationAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
        vomitingAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
    }

    /**
     * Inflates the form and wires it up; this relies on the adapters and history that onCreate has
     * already built or loaded.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_natal_history, container, false);
        initViews(view, savedInstanceState);
        return view;
    }

    /**
     * Closes the shared database only when the fragment itself is destroyed, not when its view is,
     * so the DAOs stay usable if the view is recreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (db != null) {
            db.close();
        }
    }

    /**
     * Looks up every view, attaches adapters and visibility listeners, hooks up the two clickable
     * views, then restores saved answers. The casts assume the host is an AppCompatActivity with a
     * support action bar.
     */
    public void initViews(View view, Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_natal_history);

        llSuckWellNotDetails = view.findViewById(R.id.llSuckWellNotDetails);
        llStreamDetails = view.findViewById(R.id.llStreamDetails);
        llWhenDidCame = view.findViewById(R.id.llWhenDidCame);
        llPoorActivityDetails = view.findViewById(R.id.llPoorActivityDetails);
        llFeedProblemDetails = view.findViewById(R.id.llFeedProblemDetails);
        llCongAnomaliesDetails = view.findViewById(R.id.llCongAnomaliesDetails);
        llSeizuresDetails = view.findViewById(R.id.llSeizuresDetails);
        llJaundiceDetails = view.findViewById(R.id.llJaundiceDetails);
        llBleedingDetails = view.findViewById(R.id.llBleedingDetails);
        llFeverDetails = view.findViewById(R.id.llFeverDetails);
        llColdToTouchDetails = view.findViewById(R.id.llColdToTouchDetails);
        llAbdominalDistentionDetails = view.findViewById(R.id.llAbdominalDistentionDetails);
        llConstipationDetails = view.findViewById(R.id.llConstipationDetails);
        llVomitingDetails = view.findViewById(R.id.llVomitingDetails);

        spnCriedAfterDeliveryOpt = view.findViewById(R.id.spnCriedAfterDeliveryOpt);
        spnCriedAfterDeliveryOpt.setAdapter(criedAfterDeliOptAdapter);
        spnRespiratoryDistressOpt = view.findViewById(R.id.spnRespiratoryDistressOpt);
        spnRespiratoryDistressOpt.setAdapter(respDistOptAdapter);
        spnSuckWellOpt = view.findViewById(R.id.spnSuckWellOpt);
        spnSuckWellOpt.setAdapter(didSuckWellAdapter);
        // Unlike the other toggles, this row is revealed at position 2, the position
        // updateNatalHistory uses for a stored false on the boolean questions. The suck-well
        // answer itself is stored as label text rather than as a boolean.
        spnSuckWellOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 2) {
                    llSuckWellNotDetails.setVisibility(View.VISIBLE);
                } else {
                    llSuckWellNotDetails.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spnUrinePassedOpt = view.findViewById(R.id.spnUrinePassedOpt);
        spnUrinePassedOpt.setAdapter(urinePassedOptAdapter);
        // Position 1, which submitDetails maps to true, reveals the stream details row; any other
        // position hides it.
        spnUrinePassedOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 1) {
                    llStreamDetails.setVisibility(View.VISIBLE);
                } else {
                    llStreamDetails.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spnJaundiceNoticedOpt = view.findViewById(R.id.spnJaundiceNoticedOpt);
        spnJaundiceNoticedOpt.setAdapter(jaundiceNoticedOptAdapter);
        // Follows the same position 1 rule, revealing the row for when the jaundice appeared.
        spnJaundiceNoticedOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 1) {
                    llWhenDidCame.setVisibility(View.VISIBLE);
                } else {
                    llWhenDidCame.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spnPoorActivityOpt = view.findViewById(R.id.spnPoorActivityOpt);
        spnPoorActivityOpt.setAdapter(poorActivityOptAdapter);
        // Each remaining toggle, from poor activity through vomiting, uses this same rule with its
        // own detail row.
        spnPoorActivityOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 1) {
                    llPoorActivityDetails.setVisibility(View.VISIBLE);
                } else {
                    llPoorActivityDetails.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spnFeedProblemOpt = view.findViewById(R.id.spnFeedProblemOpt);
        spnFeedProblemOpt.setAdapter(feedingProbOptAdapter);
        spnFeedProblemOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 1) {
                    llFeedProblemDetails.setVisibility(View.VISIBLE);
                } else {
                    llFeedProblemDetails.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spnCongAnomaliesOpt = view.findViewById(R.id.spnCongAnomaliesOpt);
        spnCongAnomaliesOpt.setAdapter(congenitalAnomaliesOptAdapter);
        spnCongAnomaliesOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 1) {
                    llCongAnomaliesDetails.setVisibility(View.VISIBLE);
                } else {
                    llCongAnomaliesDetails.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spnSeizuresOpt = view.findViewById(R.id.spnSeizuresOpt);
        spnSeizuresOpt.setAdapter(seizuresOptAdapter);
        spnSeizuresOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 1) {
                    llSeizuresDetails.setVisibility(View.VISIBLE);
                } else {
                    llSeizuresDetails.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spnJaundiceOpt = view.findViewById(R.id.spnJaundiceOpt);
        spnJaundiceOpt.setAdapter(jaundiceAdapter);
        spnJaundiceOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 1) {
                    llJaundiceDetails.setVisibility(View.VISIBLE);
                } else {
                    llJaundiceDetails.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spnBleedingOpt = view.findViewById(R.id.spnBleedingOpt);
        spnBleedingOpt.setAdapter(bleedingAdapter);
        spnBleedingOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 1) {
                    llBleedingDetails.setVisibility(View.VISIBLE);
                } else {
                    llBleedingDetails.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spnFeverOpt = view.findViewById(R.id.spnFeverOpt);
        spnFeverOpt.setAdapter(feverAdapter);
        spnFeverOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 1) {
                    llFeverDetails.setVisibility(View.VISIBLE);
                } else {
                    llFeverDetails.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spnColdToTouchOpt = view.findViewById(R.id.spnColdToTouchOpt);
        spnColdToTouchOpt.setAdapter(coldToTouchAdapter);
        spnColdToTouchOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 1) {
                    llColdToTouchDetails.setVisibility(View.VISIBLE);
                } else {
                    llColdToTouchDetails.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spnAbdominalDistentionOpt = view.findViewById(R.id.spnAbdominalDistentionOpt);
        spnAbdominalDistentionOpt.setAdapter(abdominalAdapter);
        spnAbdominalDistentionOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 1) {
                    llAbdominalDistentionDetails.setVisibility(View.VISIBLE);
                } else {
                    llAbdominalDistentionDetails.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spnConstipationOpt = view.findViewById(R.id.spnConstipationOpt);
        spnConstipationOpt.setAdapter(constipationAdapter);
        spnConstipationOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 1) {
                    llConstipationDetails.setVisibility(View.VISIBLE);
                } else {
                    llConstipationDetails.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spnVomitingOpt = view.findViewById(R.id.spnVomitingOpt);
        spnVomitingOpt.setAdapter(vomitingAdapter);
        spnVomitingOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 1) {
                    llVomitingDetails.setVisibility(View.VISIBLE);
                } else {
                    llVomitingDetails.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Looking up the fields after the listeners are attached is harmless, because the
        // listeners only touch the row containers, not these fields.
        txtBirthWeight = view.findViewById(R.id.txtBirthWeight);
        txtApgarScore = view.findViewById(R.id.txtApgarScore);
        txtBreastFeedingInitiatedAt = view.findViewById(R.id.txtBreastFeedingInitiatedAt);
        txtSuckWellNotDetails = view.findViewById(R.id.txtSuckWellNotDetails);
        txtStreamDetails = view.findViewById(R.id.txtStreamDetails);
        txtWhenDidCame = view.findViewById(R.id.txtWhenDidCame);
        txtPoorActivityDetails = view.findViewById(R.id.txtPoorActivityDetails);
        txtFeedProblemDetails = view.findViewById(R.id.txtFeedProblemDetails);
        txtCongAnomaliesDetails = view.findViewById(R.id.txtCongAnomaliesDetails);
        txtSeizuresDetails = view.findViewById(R.id.txtSeizuresDetails);
        txtJaundiceDetails = view.findViewById(R.id.txtJaundiceDetails);
        txtBleedingDetails = view.findViewById(R.id.txtBleedingDetails);
        txtFeverDetails = view.findViewById(R.id.txtFeverDetails);
        txtColdToTouchDetails = view.findViewById(R.id.txtColdToTouchDetails);
        txtAbdominalDistentionDetails = view.findViewById(R.id.txtAbdominalDistentionDetails);
        txtConstipationDetails = view.findViewById(R.id.txtConstipationDetails);
        txtVomitingDetails = view.findViewById(R.id.txtVomitingDetails);

        // Back navigation, which leaves without saving anything from this form.
        imgPrev = view.findViewById(R.id.imgPrev);
        imgPrev.setOnClickListener(this);

        // Save path; onClick gates it on isValidationSuccess.
        btnSubmit = view.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);

        // Runs last so every view exists. Because the spinner listeners are already attached,
        // restoring a selection also sets the visibility of the matching detail row.
        updateNatalHistory(history);
    }

    /**
     * Copies a stored history into the form and does nothing for null, leaving every spinner at
     * position 0. Boolean answers map true to position 1. False maps to position 2 only when
     * isPageVisited reports the member has reached page 14; otherwise it maps to 0, which shows
     * the answer as unanswered.
     */
    public void updateNatalHistory(NeonatalHistory history) {
        if (history != null) {
            // Example: criedafdelivery false with member page 14 gives position 2, while the same
            // value with page 10 or a null page gives position 0.
            if (history.getCriedafdelivery()) {
                spnCriedAfterDeliveryOpt.setSelection(1);
            } else {
                if (isPageVisited(memberDetails)) {
                    spnCriedAfterDeliveryOpt.setSelection(2);
                } else {
                    spnCriedAfterDeliveryOpt.setSelection(0);
                }
            }
            // Text fields are set only when the stored value is non-empty, so an empty value
            // leaves the field as the layout defines it.
            if (!isEmpty(history.getBirthweight())) {
                txtBirthWeight.setText(history.getBirthweight());
            }
            if (!isEmpty(history.getApgarscore())) {
                txtApgarScore.setText(history.getApgarscore());
            }
            if (history.getAnyrespdistress()) {
                spnRespiratoryDistressOpt.setSelection(1);
            } else {
                if (isPageVisited(memberDetails)) {
                    spnRespiratoryDistressOpt.setSelection(2);
                } else {
                    spnRespiratoryDistressOpt.setSelection(0);
                }
            }
            if (!isEmpty(history.getBreastfeedstaretedtime())) {
                txtBreastFeedingInitiatedAt.setText(history.getBreastfeedstaretedtime());
            }
            // The stored label text is matched against confArr by equality to find the position;
            // no match leaves the spinner where it was, and setSelection with true animates the
            // change.
            if (!isEmpty(history.getSuckwell())) {
                for (int x = 0; x < confArr.length; x++) {
                    if (confArr[x].equals(history.getSuckwell())) {
                        spnSuckWellOpt.setSelection(x, true);
                    }
                }
            }
            if (!isEmpty(history.getSuckdetails())) {
                txtSuckWellNotDetails.setText(history.getSuckdetails());
            }
            if (history.getUrinepassedtime()) {
                spnUrinePassedOpt.setSelection(1);
            } else {
                if (isPageVisited(memberDetails)) {
                    spnUrinePassedOpt.setSelection(2);
                } else {
                    spnUrinePassedOpt.setSelection(0);
                }
            }
            if (!isEmpty(history.getTreamdetails())) {
                txtStreamDetails.setText(history.getTreamdetails());
            }
            if (history.getJaundicenoticed()) {
                spnJaundiceNoticedOpt.setSelection(1);
            } else {
                if (isPageVisited(memberDetails)) {
                    spnJaundiceNoticedOpt.setSelection(2);
                } else {
                    spnJaundiceNoticedOpt.setSelection(0);
                }
            }
            if (!isEmpty(history.getWhendidcame())) {
                txtWhenDidCame.setText(history.getWhendidcame());
            }
            if (history.getPooractivity()) {
                spnPoorActivityOpt.setSelection(1);
            } else {
                if (isPageVisited(memberDetails)) {
                    spnPoorActivityOpt.setSelection(2);
                } else {
                    spnPoorActivityOpt.setSelection(0);
                }
            }
            if (!isEmpty(history.getActivitydetails())) {
                txtPoorActivityDetails.setText(history.getActivitydetails());
            }
            if (history.getFeedingprob()) {
                spnFeedProblemOpt.setSelection(1);
            } else {
                if (isPageVisited(memberDetails)) {
                    spnFeedProblemOpt.setSelection(2);
                } else {
                    spnFeedProblemOpt.setSelection(0);
                }
            }
            if (!isEmpty(history.getFeedprobdetails())) {
                txtFeedProblemDetails.setText(history.getFeedprobdetails());
            }
            if (history.getCongenitalanomalies()) {
                spnCongAnomaliesOpt.setSelection(1);
            } else {
                if (isPageVisited(memberDetails)) {
                    spnCongAnomaliesOpt.setSelection(2);
                } else {
                    spnCongAnomaliesOpt.setSelection(0);
                }
            }
            if (!isEmpty(history.getCongendetails())) {
                txtCongAnomaliesDetails.setText(history.getCongendetails());
            }
            if (history.getSeizures()) {
                spnSeizuresOpt.setSelection(1);
            } else {
                if (isPageVisited(memberDetails)) {
                    spnSeizuresOpt.setSelection(2);
                } else {
                    spnSeizuresOpt.setSelection(0);
                }
            }
            if (!isEmpty(history.getSeizuresdetails())) {
                txtSeizuresDetails.setText(history.getSeizuresdetails());
            }
            if (history.getJaundice()) {
                spnJaundiceOpt.setSelection(1);
            } else {
                if (isPageVisited(memberDetails)) {
                    spnJaundiceOpt.setSelection(2);
                } else {
                    spnJaundiceOpt.setSelection(0);
                }
            }
            if (!isEmpty(history.getJaundicedetails())) {
                txtJaundiceDetails.setText(history.getJaundicedetails());
            }
            if (history.getBleeding()) {
                spnBleedingOpt.setSelection(1);
            } else {
                if (isPageVisited(memberDetails)) {
                    spnBleedingOpt.setSelection(2);
                } else {
                    spnBleedingOpt.setSelection(0);
                }
            }
            if (!isEmpty(history.getBleeddetails())) {
                txtBleedingDetails.setText(history.getBleeddetails());
            }
            if (history.getFever()) {
                spnFeverOpt.setSelection(1);
            } else {
                if (isPageVisited(memberDetails)) {
                    spnFeverOpt.setSelection(2);
                } else {
                    spnFeverOpt.setSelection(0);
                }
            }
            if (!isEmpty(history.getFeverdetails())) {
                txtFeverDetails.setText(history.getFeverdetails());
            }
            if (history.getColdtotouch()) {
                spnColdToTouchOpt.setSelection(1);
            } else {
                if (isPageVisited(memberDetails)) {
                    spnColdToTouchOpt.setSelection(2);
                } else {
                    spnColdToTouchOpt.setSelection(0);
                }
            }
            if (!isEmpty(history.getColdtotouchdetails())) {
                txtColdToTouchDetails.setText(history.getColdtotouchdetails());
            }
            if (history.getAbdominal()) {
                spnAbdominalDistentionOpt.setSelection(1);
            } else {
                if (isPageVisited(memberDetails)) {
                    spnAbdominalDistentionOpt.setSelection(2);
                } else {
                    spnAbdominalDistentionOpt.setSelection(0);
                }
            }
            if (!isEmpty(history.getAbdominaldetails())) {
                txtAbdominalDistentionDetails.setText(history.getAbdominaldetails());
            }
            if (history.getConstipation()) {
                spnConstipationOpt.setSelection(1);
            } else {
                if (isPageVisited(memberDetails)) {
                    spnConstipationOpt.setSelection(2);
                } else {
                    spnConstipationOpt.setSelection(0);
                }
            }
            if (!isEmpty(history.getConstipationdetails())) {
                txtConstipationDetails.setText(history.getConstipationdetails());
            }
            if (history.getVommiting()) {
                spnVomitingOpt.setSelection(1);
            } else {
                if (isPageVisited(memberDetails)) {
                    spnVomitingOpt.setSelection(2);
                } else {
                    spnVomitingOpt.setSelection(0);
                }
            }
            if (!isEmpty(history.getVommitingdetails())) {
                txtVomitingDetails.setText(history.getVommitingdetails());
            }
        }
    }

    /**
     * True once the member's page is 14 or more, the value submitDetails stores. A null member or
     * null page counts as not visited; for example, page 13 gives false, while 14 or 20 gives
     * true.
     */
    public boolean isPageVisited(MemberDetails memberDetails) {
        return memberDetails != null && memberDetails.getPage() != null && memberDetails.getPage() >= 14;
    }

    /**
     * Any view id other than the two handled cases is ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // isValidationSuccess returns true unconditionally, so every submit click reaches
                // submitDetails.
                if (isValidationSuccess()) {
                    submitDetails();
                }
                break;
            case R.id.imgPrev:
                gotoDeliveryHistory();
                break;
        }
    }

    /**
     * Writes the form into history, marks the member's natal section done, saves history, member
     * and household in that order, then moves to the comments screen. Both history and
     * memberDetails are dereferenced without checks, so they must be non-null here. A DAOException
     * stops the sequence where it occurs and is printed, leaving the user on this screen with the
     * in-memory objects already changed.
     */
    public void submitDetails() {
        // Position 0 leaves the stored boolean untouched, so an unanswered question keeps its
        // previous value; position 1 stores true and position 2 stores false.
        if (spnCriedAfterDeliveryOpt.getSelectedItemPosition() != 0) {
            history.setCriedafdelivery(spnCriedAfterDeliveryOpt.getSelectedItemPosition() == 1);
        }
        // Text values are written on every save, even from hidden detail rows, so clearing a field
        // clears the stored value.
        history.setBirthweight(txtBirthWeight.getText().toString());
        history.setApgarscore(txtApgarScore.getText().toString());
        if (spnRespiratoryDistressOpt.getSelectedItemPosition() != 0) {
            history.setAnyrespdistress(spnRespiratoryDistressOpt.getSelectedItemPosition() == 1);
        }
        history.setBreastfeedstaretedtime(txtBreastFeedingInitiatedAt.getText().toString());
        // Stores the selected label text, which is the form updateNatalHistory reads back when it
        // matches against confArr.
        if (spnSuckWellOpt.getSelectedItemPosition() != 0) {
            history.setSuckwell(spnSuckWellOpt.getSelectedItem().toString());
        }
        history.setSuckdetails(txtSuckWellNotDetails.getText().toString());
        if (spnUrinePassedOpt.getSelectedItemPosition() != 0) {
            history.setUrinepassedtime(spnUrinePassedOpt.getSelectedItemPosition() == 1);
        }
        history.setTreamdetails(txtStreamDetails.getText().toString());
        if (spnJaundiceNoticedOpt.getSelectedItemPosition() != 0) {
            history.setJaundicenoticed(spnJaundiceNoticedOpt.getSelectedItemPosition() == 1);
        }
        history.setWhendidcame(txtWhenDidCame.getText().toString());
        if (spnPoorActivityOpt.getSelectedItemPosition() != 0) {
            history.setPooractivity(spnPoorActivityOpt.getSelectedItemPosition() == 1);
        }
        history.setActivitydetails(txtPoorActivityDetails.getText().toString());
        if (spnFeedProblemOpt.getSelectedItemPosition() != 0) {
            history.setFeedingprob(spnFeedProblemOpt.getSelectedItemPosition() == 1);
        }
        history.setFeedprobdetails(txtFeedProblemDetails.getText().toString());
        if (spnCongAnomaliesOpt.getSelectedItemPosition() != 0) {
            history.setCongenitalanomalies(spnCongAnomaliesOpt.getSelectedItemPosition() == 1);
        }
        history.setCongendetails(txtCongAnomaliesDetails.getText().toString());
        if (spnSeizuresOpt.getSelectedItemPosition() != 0) {
            history.setSeizures(spnSeizuresOpt.getSelectedItemPosition() == 1);
        }
        history.setSeizuresdetails(txtSeizuresDetails.getText().toString());
        if (spnJaundiceOpt.getSelectedItemPosition() != 0) {
            history.setJaundice(spnJaundiceOpt.getSelectedItemPosition() == 1);
        }
        history.setJaundicedetails(txtJaundiceDetails.getText().toString());
        if (spnBleedingOpt.getSelectedItemPosition() != 0) {
            history.setBleeding(spnBleedingOpt.getSelectedItemPosition() == 1);
        }
        history.setBleeddetails(txtBleedingDetails.getText().toString());
        if (spnFeverOpt.getSelectedItemPosition() != 0) {
            history.setFever(spnFeverOpt.getSelectedItemPosition() == 1);
        }
        history.setFeverdetails(txtFeverDetails.getText().toString());
        if (spnColdToTouchOpt.getSelectedItemPosition() != 0) {
            history.setColdtotouch(spnColdToTouchOpt.getSelectedItemPosition() == 1);
        }
        history.setColdtotouchdetails(txtColdToTouchDetails.getText().toString());
        if (spnAbdominalDistentionOpt.getSelectedItemPosition() != 0) {
            history.setAbdominal(spnAbdominalDistentionOpt.getSelectedItemPosition() == 1);
        }
        history.setAbdominaldetails(txtAbdominalDistentionDetails.getText().toString());
        if (spnConstipationOpt.getSelectedItemPosition() != 0) {
            history.setConstipation(spnConstipationOpt.getSelectedItemPosition() == 1);
        }
        history.setConstipationdetails(txtConstipationDetails.getText().toString());
        if (spnVomitingOpt.getSelectedItemPosition() != 0) {
            history.setVommiting(spnVomitingOpt.getSelectedItemPosition() == 1);
        }
        history.setVommitingdetails(txtVomitingDetails.getText().toString());

        // The fresh flag is set on all three records written here, and the history row is also
        // given isdelete 0.
        history.setIsdelete(0);
        history.setFresh(true);
        // Both modified dates are stamped from getCurrentDateTime, called once for each.
        memberDetails.setModifiedDate(getCurrentDateTime());
        memberDetails.setJananiModifiedDate(getCurrentDateTime());
        // Setting page 14 satisfies isPageVisited, so on a later visit any false answer reloads as
        // position 2 instead of 0.
        memberDetails.setPage(14);
        memberDetails.setNatalHistoryCompleted(true);
        memberDetails.setFresh(true);
        try {
            // The history id is put into the arguments whenever the update result is not -1, so
            // the next fragment and later visits can load this exact row.
            if (neonatalHistoryDAO.update(history) != -1) {
                args.putLong("neo_natal_history_id", history.getId());
            }
            memberDetailsDAO.update(memberDetails);
            // The household is written only if onCreate managed to load it.
            if (householdDetails != null) {
                householdDetails.setFresh(true);
                householdDetailsDAO.update(householdDetails);
            }
            // Pre-increment: with formsWorked at 3, both the field and the bundle end up holding
            // 4.
            args.putInt("forms_worked", ++formsWorked);
            // Reached only when every update above has completed without a DAOException.
            gotoCHOComments();
        } catch (DAOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Recomputes completion before leaving. The member is checked and written first, so the
     * household check, which reloads members through the DAO, sees the member's new complete flag.
     */
    public void gotoCHOComments() {
        updateDetailsCompleted(memberDetails);
        updateHouseholdDetailsCompleted(householdDetails);

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // Reuses a fragment already registered under the tag if there is one; either way it
        // receives this fragment's arguments bundle.
        CHOCommentsFrag fragment = ((CHOCommentsFrag) fragmentManager.findFragmentByTag(CHO_COMMENTS_FRAG));
        if (fragment == null) {
            fragment = new CHOCommentsFrag();
        }
        fragment.setArguments(args);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The replace call swaps this fragment out of content_frame, and no back-stack entry is
        // added.
        transaction.replace(R.id.content_frame, fragment, CHO_COMMENTS_FRAG);
        transaction.commit();
    }

    /**
     * Returns to the delivery history form with the same arguments, without saving anything
     * entered here.
     */
    public void gotoDeliveryHistory() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        DeliveryHistoryFrag fragment = ((DeliveryHistoryFrag) fragmentManager.findFragmentByTag(DELIVERY_HISTORY_FRAG));
        if (fragment == null) {
            fragment = new DeliveryHistoryFrag();
        }
        fragment.setArguments(args);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content_frame, fragment, DELIVERY_HISTORY_FRAG);
        transaction.commit();
    }

    /**
     * Uses the same reuse-or-create and replace pattern, targeting the developmental status
     * fragment.
     */
    public void gotoDevelopmentalStatus() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        DevelopmentalStatusFrag fragment = ((DevelopmentalStatusFrag) fragmentManager.findFragmentByTag(DEVELOPMENTAL_STATUS_FRAG));
        if (fragment == null) {
            fragment = new DevelopmentalStatusFrag();
        }
        fragment.setArguments(args);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content_frame, fragment, DEVELOPMENTAL_STATUS_FRAG);
        transaction.commit();
    }

    /**
     * Sets detailsCompleted and completeFlag and saves the member when every section required for
     * its group is complete; this method only sets the flags to true and never clears them. Groups
     * are tried in order (newborn, up to 12, up to 17, head of family, everyone else), so the
     * first match wins; for example, a 10-year-old whose relation is Self uses the child rule.
     */
    public void updateDetailsCompleted(MemberDetails memberDetails) {
        if (memberDetails != null) {
            // Newborns need only the four early-life sections, including the natal history that
            // submitDetails has just marked done.
            if (isChildMemberNewbornInfant(memberDetails)) {
                if (memberDetails.isBasicChildDetailsCompleted() && memberDetails.isPregHistoryCompleted() && memberDetails.isDeliveryHistoryCompleted() && memberDetails.isNatalHistoryCompleted()) {
                    memberDetails.setDetailsCompleted(true);
                    memberDetails.setCompleteFlag(true);
                    try {
                        memberDetailsDAO.update(memberDetails);
                    } catch (DAOException e) {
                        e.printStackTrace();
                    }
                }
            } else if (isChildMemberAgeUpTo12(memberDetails)) {
                // Children up to 12 need identification, demographics, education, health info,
                // development status and immunization.
                if (memberDetails.isIdentificationCompleted() && memberDetails.isDemographicCompleted() && memberDetails.isEducationCompleted() && memberDetails.isHealthInfoCompleted() && memberDetails.isDevelopmentStatusCompleted() && memberDetails.isImmunizationCompleted()) {
                    memberDetails.setDetailsCompleted(true);
                    memberDetails.setCompleteFlag(true);
                    try {
                        memberDetailsDAO.update(memberDetails);
                    } catch (DAOException e) {
                        e.printStackTrace();
                    }
                }
            } else if (isChildMemberAgeUpTo17(memberDetails)) {
                // Gender must be exactly Male or Female; any other value, or an empty one, leaves
                // the flags unchanged.
                if (!isEmpty(memberDetails.getGender())) {
                    if (memberDetails.getGender().equals("Male")) {
                        if (memberDetails.isIdentificationCompleted() && memberDetails.isDemographicCompleted() && memberDetails.isEducationCompleted() && memberDetails.isOccupationCompleted() && memberDetails.isHealthInfoCompleted() && memberDetails.isSexContraHistoryCompleted()) {
                            memberDetails.setDetailsCompleted(true);
                            memberDetails.setCompleteFlag(true);
                            try {
                                memberDetailsDAO.update(memberDetails);
                            } catch (DAOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (memberDetails.getGender().equals("Female")) {
                        // age is null when the date of birth equals today, and then no flag is set
                        // for this member.
                        Pair<Integer, String> age = getAge(memberDetails.getDob());
                        if (age != null) {
                            // Only a Years result of 13 or more adds the menstrual and obgy
                            // sections; for example, (15, Years) needs them, while (12, Years) or
                            // (8, Months) uses the shorter list.
                            if (age.first >= 13 && age.second.equals("Years")) {
                                if (memberDetails.isIdentificationCompleted() && memberDetails.isDemographicCompleted() && memberDetails.isEducationCompleted() && memberDetails.isOccupationCompleted() && memberDetails.isHealthInfoCompleted() && memberDetails.isMenstrualHistoryCompleted() && memberDetails.isObgyHistoryCompleted() && memberDetails.isSexContraHistoryCompleted()) {
                                    memberDetails.setDetailsCompleted(true);
                                    memberDetails.setCompleteFlag(true);
                                    try {
                                        memberDetailsDAO.update(memberDetails);
                                    } catch (DAOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                if (memberDetails.isIdentificationCompleted() && memberDetails.isDemographicCompleted() && memberDetails.isEducationCompleted() && memberDetails.isOccupationCompleted() && memberDetails.isHealthInfoCompleted() && memberDetails.isSexContraHistoryCompleted()) {
                                    memberDetails.setDetailsCompleted(true);
                                    memberDetails.setCompleteFlag(true);
                                    try {
                                        memberDetailsDAO.update(memberDetails);
                                    } catch (DAOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (isHOF(memberDetails)) {
                // Head-of-family members additionally need the socio-economic and agriculture
                // sections, with the same gender and age split.
                if (!isEmpty(memberDetails.getGender())) {
                    if (memberDetails.getGender().equals("Male")) {
                        if (memberDetails.isIdentificationCompleted() && memberDetails.isDemographicCompleted() && memberDetails.isSocioEcoCompleted() && memberDetails.isAgriCompleted() && memberDetails.isEducationCompleted() && memberDetails.isOccupationCompleted() && memberDetails.isHealthInfoCompleted() && memberDetails.isSexContraHistoryCompleted()) {
                            memberDetails.setDetailsCompleted(true);
                            memberDetails.setCompleteFlag(true);
                            try {
                                memberDetailsDAO.update(memberDetails);
                            } catch (DAOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (memberDetails.getGender().equals("Female")) {
                        Pair<Integer, String> age = getAge(memberDetails.getDob());
                        if (age != null) {
                            if (age.first >= 13 && age.second.equals("Years")) {
                                if (memberDetails.isIdentificationCompleted() && memberDetails.isDemographicCompleted() && memberDetails.isSocioEcoCompleted() && memberDetails.isAgriCompleted() && memberDetails.isEducationCompleted() && memberDetails.isOccupationCompleted() && memberDetails.isHealthInfoCompleted() && memberDetails.isMenstrualHistoryCompleted() && memberDetails.isObgyHistoryCompleted() && memberDetails.isSexContraHistoryCompleted()) {
                                    memberDetails.setDetailsCompleted(true);
                                    memberDetails.setCompleteFlag(true);
                                    try {
                                        memberDetailsDAO.update(memberDetails);
                                    } catch (DAOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if (memberDetails.isIdentificationCompleted() && memberDetails.isDemographicCompleted() && memberDetails.isSocioEcoCompleted() && memberDetails.isAgriCompleted() && memberDetails.isEducationCompleted() && memberDetails.isOccupationCompleted() && memberDetails.isHealthInfoCompleted() && memberDetails.isSexContraHistoryCompleted()) {
                                memberDetails.setDetailsCompleted(true);
                                memberDetails.setCompleteFlag(true);
                                try {
                                    memberDetailsDAO.update(memberDetails);
                                } catch (DAOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } else {
                // All other members need the socio-economic section but not agriculture; otherwise
                // the rules mirror the head-of-family ones.
                if (!isEmpty(memberDetails.getGender())) {
                    if (memberDetails.getGender().equals("Male")) {
                        if (memberDetails.isIdentificationCompleted() && memberDetails.isDemographicCompleted() && memberDetails.isSocioEcoCompleted() && memberDetails.isEducationCompleted() && memberDetails.isOccupationCompleted() && memberDetails.isHealthInfoCompleted() && memberDetails.isSexContraHistoryCompleted()) {
                            memberDetails.setDetailsCompleted(true);
                            memberDetails.setCompleteFlag(true);
                            try {
                                memberDetailsDAO.update(memberDetails);
                            } catch (DAOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (memberDetails.getGender().equals("Female")) {
                        Pair<Integer, String> age = getAge(memberDetails.getDob());
                        if (age != null) {
                            if (age.first >= 13 && age.second.equals("Years")) {
                                if (memberDetails.isIdentificationCompleted() && memberDetails.isDemographicCompleted() && memberDetails.isSocioEcoCompleted() && memberDetails.isEducationCompleted() && memberDetails.isOccupationCompleted() && memberDetails.isHealthInfoCompleted() && memberDetails.isMenstrualHistoryCompleted() && memberDetails.isObgyHistoryCompleted() && memberDetails.isSexContraHistoryCompleted()) {
                                    memberDetails.setDetailsCompleted(true);
                                    memberDetails.setCompleteFlag(true);
                                    try {
                                        memberDetailsDAO.update(memberDetails);
                                    } catch (DAOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                if (memberDetails.isIdentificationCompleted() && memberDetails.isDemographicCompleted() && memberDetails.isSocioEcoCompleted() && memberDetails.isEducationCompleted() && memberDetails.isOccupationCompleted() && memberDetails.isHealthInfoCompleted() && memberDetails.isSexContraHistoryCompleted()) {
                                    memberDetails.setDetailsCompleted(true);
                                    memberDetails.setCompleteFlag(true);
                                    try {
                                        memberDetailsDAO.update(memberDetails);
                                    } catch (DAOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Recomputes the household complete flag from its members and saves the household whether the
     * flag ends up true or false; a null household is skipped.
     */
    public void updateHouseholdDetailsCompleted(HouseholdDetails householdDetails) {
        if (householdDetails != null) {
            String id;
            // A zero id is passed to the query as the string -1 rather than 0, and the same
            // applies to householdDetailsId below.
            if (householdDetails.getId() == 0) {
                id = String.valueOf(-1);
            } else {
                id = String.valueOf(householdDetails.getId());
            }
            String houseHoldId;
            if (householdDetails.getHouseholdDetailsId() == 0) {
                houseHoldId = String.valueOf(-1);
            } else {
                houseHoldId = String.valueOf(householdDetails.getHouseholdDetailsId());
            }
            // Queries members using the hofid and householddetailsid values with isdelete 0,
            // ordered by dob; this call sits outside the try block.
            List<MemberDetails> memberDetailsList = memberDetailsDAO.findAllByEitherField("hofid", id, "householddetailsid", houseHoldId, "isdelete", String.valueOf(0), "order by dob");
            // The household is complete only when the row count equals noOfMember and every row
            // has its complete flag set. For example, noOfMember 4 with 3 rows gives false, 4 rows
            // with one incomplete gives false, and noOfMember 0 with no rows gives true.
            if (householdDetails.getNoOfMember() == memberDetailsList.size()) {
                boolean isAllFormsCompleted = true;
                for (MemberDetails memberDetails : memberDetailsList) {
                    if (!memberDetails.isCompleteFlag()) {
                        isAllFormsCompleted = false;
                    }
                }
                householdDetails.setCompleteFlag(isAllFormsCompleted);
            } else {
                householdDetails.setCompleteFlag(false);
            }
            // The fresh flag is set before saving, whatever the completion result.
            householdDetails.setFresh(true);
            try {
                householdDetailsDAO.update(householdDetails);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the age in the largest nonzero unit (years, then months, then whole weeks, then
     * days) as a value and unit label. For example, born 2020-01-15 and measured on 2020-03-20
     * gives 2 months 5 days, so (2, Months); at 10 days old it gives (1, Weeks) and at 3 days (3,
     * Days). An empty date of birth, or one equal to today, returns null, and text not in
     * yyyy-MM-dd form throws from parse.
     */
    public Pair<Integer, String> getAge(String dateOfBirth) {
        Pair<Integer, String> res = null;
        if (!isEmpty(dateOfBirth)) {
            LocalDate birthDate = LocalDate.parse(dateOfBirth, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
            LocalDate currDate = LocalDate.now();
            Period period = Period.between(birthDate, currDate);
            if (period.getYears() != 0) {
                res = new Pair<>(period.getYears(), "Years");
            } else if (period.getMonths() != 0) {
                res = new Pair<>(period.getMonths(), "Months");
            } else if (ChronoUnit.WEEKS.between(birthDate, currDate) != 0) {
                res = new Pair<>((int) ChronoUnit.WEEKS.between(birthDate, currDate), "Weeks");
            } else if (period.getDays() != 0) {
                res = new Pair<>(period.getDays(), "Days");
            }
        }
        return res;
    }

    /**
     * True only for a member born 1 to 28 days ago by the period's day count. For example, 20 days
     * old gives 0 years, 0 months, 2 weeks and 20 days, so true; 29 days within one month gives
     * false; born today gives 0 days and false.
     */
    public boolean isChildMemberNewbornInfant(MemberDetails memberDetails) {
        if (memberDetails != null && !isEmpty(memberDetails.getDob())) {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate dateOfBirth = LocalDate.parse(memberDetails.getDob(), formatter);
            LocalDate currentDate = LocalDate.now();

            Period period = Period.between(dateOfBirth, currentDate);

            if (period.getYears() != 0) {
                return false;
            } else if (period.getMonths() != 0) {
                return false;
            } else if (ChronoUnit.WEEKS.between(dateOfBirth, currentDate) != 0 && ChronoUnit.WEEKS.between(dateOfBirth, currentDate) > 4) {
                return false;
            } else if (period.getDays() != 0 && period.getDays() <= 28) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses whole years only, so anyone under 13 full years passes, newborns included;
     * updateDetailsCompleted checks newborns first, so they never reach the branch that uses this.
     */
    public boolean isChildMemberAgeUpTo12(MemberDetails memberDetails) {
        if (memberDetails != null && !isEmpty(memberDetails.getDob())) {

            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate dateOfBirth = LocalDate.parse(memberDetails.getDob(), formatter);
            LocalDate currentDate = LocalDate.now();

            Period period = Period.between(dateOfBirth, currentDate);

            if (period.getYears() <= 12) {
                return true;
            }
        }
        return false;
    }

    /**
     * Passes when whole years are 17 or less, so 17 years 11 months passes and 18 fails. It is
     * called only after the 12-and-under check has failed, so there it covers ages 13 to 17.
     */
    public boolean isChildMemberAgeUpTo17(MemberDetails memberDetails) {
        if (memberDetails != null && !isEmpty(memberDetails.getDob())) {

            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate dateOfBirth = LocalDate.parse(memberDetails.getDob(), formatter);
            LocalDate currentDate = LocalDate.now();

            Period period = Period.between(dateOfBirth, currentDate);

            if (period.getYears() <= 17) {
                return true;
            }
        }
        return false;
    }

    /**
     * A head of family is recognised purely by the relation text equalling Self; a null or empty
     * relation gives false.
     */
    public boolean isHOF(MemberDetails memberDetails) {
        return memberDetails != null && !isEmpty(memberDetails.getRelation()) && memberDetails.getRelation().equals("Self");
    }

    /**
     * Performs no checks and returns true for any form state.
     */
    public boolean isValidationSuccess() {
        return true;
    }
}
