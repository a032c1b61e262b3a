/*
 * Drives a form screen that records one woman's obstetric and gynaecological history and the
 * babies she has delivered, reading and writing it through three DAOs that share one SQLite
 * connection opened in onCreate and closed in onDestroy. Spinner listeners show or hide form
 * sections and work out whether a pregnant or just-delivered woman falls in the "Control Group" or
 * the "Intervention Group". The group is worked out from the LMP date or from the month of
 * pregnancy. Added children are kept in memory and saved only when the form is submitted, which
 * also saves the history, marks the member's page as 9 and moves to the next screen. The same
 * arguments Bundle is updated and passed on to the previous and next fragments.
 */
package org.norsavex.iifchimeddocket.ui.frag;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.adapter.ChildMembersAdapter;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MenOBGYHistoryDAO;
import org.norsavex.iifchimeddocket.listener.MultiSpinnerListener;
import org.norsavex.iifchimeddocket.listener.ViewClickListener;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.pojo.MenOBGYHistory;
import org.norsavex.iifchimeddocket.utils.StringUtils;
import org.norsavex.iifchimeddocket.view.MultiSpinner;
import org.norsavex.iifchimeddocket.view.SegmentedGroup;
import org.threeten.bp.LocalDate;
import org.threeten.bp.Period;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoUnit;

/**
 * Acts as its own click listener, date-picker callback and adapter-row click listener, so onClick,
 * onDateSet and onViewClicked tell events apart by view id or by the dateType field.
 */
public class OBGYHistoryFrag extends BaseFrag implements View.OnClickListener, DatePickerDialog.OnDateSetListener, ViewClickListener {

    /**
     * Fragment tags used by findFragmentByTag, so an existing instance of the previous or next
     * screen is reused before a new one is created.
     */
    private static final String SEXUAL_CONTRA_HISTORY_FRAG = "SexualContraceptiveHistoryFrag";
    private static final String MENSTRUAL_HISTORY_FRAG = "MenstrualHistoryFrag";
    /**
     * Read from the arguments Bundle in onCreate; -1 marks an absent id, and each id that is not
     * -1 triggers a primary-key lookup of its record.
     */
    private Long id, householdDetailsId, menOBGYHistoryId;
    private MemberDetails memberDetails, childMemberDetails;
    private HouseholdDetails householdDetails;
    private HouseholdDetailsDAO householdDetailsDAO;
    private MemberDetailsDAO memberDetailsDAO;
    private MenOBGYHistoryDAO menObgyHistoryDAO;
    private MenOBGYHistory history;
    private SQLiteDatabase db;
    /**
     * Running count of completed forms, read from and written back to the "forms_worked" argument;
     * submitDetails adds one before moving on.
     */
    private int formsWorked;
    private LinearLayout llDeliveredOpt, llJustDelivered, llPregnancy, llLMPDate, llGroupIn, llFirstChildDetails, llEverPregnant, llTreatmentToConceiveBaby;
    private Spinner spnChildCount, spnPregnantEverOpt, spnPregTreatmentOpt;
    private String[] relationshipArr, genderArr, ageUnitArr, noOfChildrenDeliveredArr, pregTreatArr, confArr;
    private ArrayAdapter<String> relationshipAdapter, genderAdapter, ageUnitAdapter, pregOptAdapter, deliveryOptAdapter,
            noOfChildrenDeliveredAdapter, pregEverOptAdapter, pregTreatOptAdapter;
    private Spinner spnFRelationship, spnFGender, spnAgeUnit, spnPregnantOpt, spnDeliveredOpt;
    private Button btnSubmit, btnCapturePhoto, btnFChildPhoto, btnAddChild;
    private EditText txtFFName, txtFDOB, txtAge, txtPregnancyCount, txtPregnancyBeyondSixMonth, txtAbortionCount, txtEctopicCount, txtPregnancyTerminationCount, txtOffSpring, txtLMPDate, txtPregnancyMonth, txtExpDeliveryDate, txtMiscarriagesCount, txtOtherTreatment;
    private CheckBox chkConsent;
    private ImageView imgHousePhoto, imgFChildPhoto;
    private String mothersImgName, mothersImgPath, ftitle, fchildImgName, fchildImgPath, fage, fageUnit;
    private String profileImgName, profileImgPath;
    private Uri imgUri;
    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell a camera
     * capture from a gallery pick.
     */
    private static final int REQUEST_CAMERA = 0;
    private static final int SELECT_FILE = 1;
    /**
     * Request code for the storage permission prompt, matched in onRequestPermissionsResult.
     */
    public static final int PERM_REQ_WRITE_EXT_STORAGE = 1;
    /**
     * personType records whose photo is being taken (1 mother, 2 child, 0 cancelled) across the
     * camera or gallery round trip; dateType records which field the shared date picker fills (0
     * LMP, 1 expected delivery, 2 baby's date of birth).
     */
    private int personType, dateType;
    /**
     * Set to true once a baby's date of birth is chosen in the picker, and copied onto the child
     * record by addChildMember.
     */
    private boolean ageAccuracy;
    private SegmentedGroup sgFTitle;
    private LocalDate lmpDate, expDeliveryDate, babyDOB, secBabyDOB;
    private RadioButton rbFMaster, rbFMs;
    private MultiSpinner mSpnPregTreat;
    private RecyclerView recyclerView;
    private TextView lblGroupIn, lblEmptyView;
    /**
     * Holds "Control Group", "Intervention Group" or null; these exact strings are compared
     * throughout and stored on the history and member records when consent is checked.
     */
    private String groupIn;
    /**
     * The same Bundle this fragment received; submitDetails writes the history id and form count
     * into it, and both navigation methods hand it to the next fragment.
     */
    private Bundle args;
    /**
     * init suppresses the "will be removed from group" dialogs while updateOBGYHistory sets
     * spinner positions from stored data; it starts true in onCreate and the delivered spinner's
     * listener clears it.
     */
    private boolean init, childMemEditOn;
    /**
     * Treatment options mapped to their checked state; insertion order keeps the multi-spinner
     * rows in resource order, and stored selections are marked true in updateOBGYHistory.
     */
    private LinkedHashMap<String, Boolean> pregTreatOpt;
    MultiSpinnerListener pregTreatmentListener = new MultiSpinnerListener() {
        @Override
        public void onItemsSelected(boolean[] selected) {

        }
    };
    /**
     * Children of this mother, either loaded from the database or added on this screen; the list
     * is shared with ChildMembersAdapter, and its size must match the chosen child count before
     * submit.
     */
    private List<MemberDetails> childMembers;
    private ChildMembersAdapter childMembersAdapter;
    private ImageView imgPrev, imgNext;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments();
        if (args != null) {
            // Each missing key falls back to -1 or 0, which the lookups below treat as "nothing to
            // load".
            id = args.getLong("_id", -1L);
            householdDetailsId = args.getLong("household_details_id", -1L);
            menOBGYHistoryId = args.getLong("men_obgy_history_id", -1L);
            formsWorked = args.getInt("forms_worked", 0);
        }
        // One writable connection is opened here and handed to all three DAOs, so they work on the
        // same database handle; onDestroy closes it.
        final DatabaseHelper dbh = new DatabaseHelper(getActivity());
        db = dbh.getWritableDatabase();
        householdDetailsDAO = new HouseholdDetailsDAO(getActivity(), db);
        memberDetailsDAO = new MemberDetailsDAO(getActivity(), db);
        menObgyHistoryDAO = new MenOBGYHistoryDAO(getActivity(), db);
        // Lookup failures are only printed, leaving the related field null.
        if (id != -1) {
            try {
                memberDetails = memberDetailsDAO.findByPrimaryKey(id);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }
        if (householdDetailsId != -1L) {
            try {
                householdDetails = householdDetailsDAO.findByPrimaryKey(householdDetailsId);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }
        if (menOBGYHistoryId != -1L) {
            try {
                history = menObgyHistoryDAO.findByPrimaryKey(menOBGYHistoryId);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }
        childMembers = new ArrayList<MemberDetails>();
        ageUnitArr = getResources().getStringArray(R.array.age_unit);
        confArr = getResources().getStringArray(R.array.yes_no_opt);
        pregTreatArr = getResources().getStringArray(R.array.preg_treat_opt);
        // Every treatment option starts unchecked; updateOBGYHistory later flips the stored ones
        // to true.
        pregTreatOpt = new LinkedHashMap<>();
        for (String val : pregTreatArr) {
            pregTreatOpt.put(val, false);
        }
        relationshipArr = getResources().getStringArray(R.array.child_relationship);
        genderArr = getResources().getStringArray(R.array.gender);
        noOfChildrenDeliveredArr = getResources().getStringArray(R.array.no_of_children_delivered);
        // The yes/no adapters share confArr; the listeners and validation treat position 1 as yes,
        // position 2 as no and position 0 as no answer.
        pregEverOptAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
        pregTreatOptAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
        ageUnitAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, ageUnitArr);
        pregOptAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
        deliveryOptAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
        noOfChildrenDeliveredAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, noOfChildrenDeliveredArr);
        relationshipAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, relationshipArr);
        genderAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, genderArr);
        // Raised so the first spinner callbacks caused by loading saved data do not prompt the
        // user.
        init = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the layout and wires every view before returning it, so all listeners are in
        // place before the framework first lays out the spinners.
        View v = inflater.inflate(R.layout.frag_obgy_history, container, false);
        initViews(v, savedInstanceState);
        return v;
    }

    /**
     * Finds each view and attaches its listeners, then loads saved data; updateOBGYHistory must
     * run last because the spinner positions it sets fire listeners that use views looked up
     * further down, such as btnCapturePhoto and spnDeliveredOpt.
     */
    public void initViews(View v, Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_obgy_history);

        llTreatmentToConceiveBaby = (LinearLayout) v.findViewById(R.id.llTreatmentToConceiveBaby);
        llEverPregnant = (LinearLayout) v.findViewById(R.id.llEverPregnant);
        llPregnancy = (LinearLayout) v.findViewById(R.id.llPregnancy);
        llGroupIn = (LinearLayout) v.findViewById(R.id.llGroupIn);
        llLMPDate = (LinearLayout) v.findViewById(R.id.llLMPDate);
        llDeliveredOpt = (LinearLayout) v.findViewById(R.id.llDeliveredOpt);
        llJustDelivered = (LinearLayout) v.findViewById(R.id.llJustDelivered);
        llFirstChildDetails = (LinearLayout) v.findViewById(R.id.llFirstChildDetails);
        lblGroupIn = (TextView) v.findViewById(R.id.lblGroupIn);
        chkConsent = (CheckBox) v.findViewById(R.id.chkConsent);
        // Consent controls both the mother's photo button and the wording of the group label;
        // unchecking it while a group is assigned first asks the user to confirm.
        chkConsent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The dialog opens only on unchecking; its cancel button checks the box again,
                // which re-enters this listener with b true.
                if (!isEmpty(groupIn) && !b) {
                    if (groupIn.equals("Control Group")) {
                        showMembersWillGetRemovedFromGroupInDialog(getString(R.string.lbl_control_group), b);
                    } else if (groupIn.equals("Intervention Group")) {
                        showMembersWillGetRemovedFromGroupInDialog(getString(R.string.lbl_intervention_group), b);
                    }
                }
                // Without consent the mother's photo cannot be captured, and the disabled
                // background signals this.
                if (b) {
                    btnCapturePhoto.setEnabled(true);
                    btnCapturePhoto.setBackgroundResource(R.drawable.bg_btn);
                } else {
                    btnCapturePhoto.setEnabled(false);
                    btnCapturePhoto.setBackgroundResource(R.drawable.bg_btn_disable);
                }
                // Label text is chosen from groupIn and the new checked state; for example
                // "Control Group" with b true shows the "included" message, with b false the "can
                // be included" message.
                if (!isEmpty(groupIn)) {
                    if (groupIn.equals("Control Group")) {
                        lblGroupIn.setText(b ? getString(R.string.included_in_control_group_msg) : getString(R.string.can_be_include_in_control_group_msg));
                    } else if (groupIn.equals("Intervention Group")) {
                        lblGroupIn.setText(b ? getString(R.string.included_in_intervention_group_msg) : getString(R.string.can_be_include_in_intervention_group_msg));
                    }
                }
            }
        });
        spnPregnantEverOpt = (Spinner) v.findViewById(R.id.spnPregnantEverOpt);
        spnPregnantEverOpt.setAdapter(pregEverOptAdapter);
        // Position 1 (yes) shows the pregnancy-history section and hides the treatment question;
        // position 2 (no) does the reverse; position 0 changes neither.
        spnPregnantEverOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 1) {
                    llEverPregnant.setVisibility(View.VISIBLE);
                    llTreatmentToConceiveBaby.setVisibility(View.GONE);
                } else if (i == 2) {
                    llTreatmentToConceiveBaby.setVisibility(View.VISIBLE);
                    llEverPregnant.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spnPregTreatmentOpt = (Spinner) v.findViewById(R.id.spnPregTreatmentOpt);
        spnPregTreatmentOpt.setAdapter(pregTreatOptAdapter);
        spnPregTreatmentOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mSpnPregTreat = (MultiSpinner) v.findViewById(R.id.mSpnPregTreat);
        // The listener passed here is called with the selection flags; submitDetails reads the
        // choices through getSelectedItems instead.
        mSpnPregTreat.setItems(pregTreatOpt, pregTreatmentListener);
        txtOtherTreatment = (EditText) v.findViewById(R.id.txtOtherTreatment);
        txtAge = (EditText) v.findViewById(R.id.txtAge);
        txtPregnancyCount = (EditText) v.findViewById(R.id.txtPregnancyCount);
        txtPregnancyBeyondSixMonth = (EditText) v.findViewById(R.id.txtPregnancyBeyondSixMonth);
        txtAbortionCount = (EditText) v.findViewById(R.id.txtAbortionCount);
        txtMiscarriagesCount = (EditText) v.findViewById(R.id.txtMiscarriagesCount);
        txtEctopicCount = (EditText) v.findViewById(R.id.txtEctopicCount);
        txtPregnancyTerminationCount = (EditText) v.findViewById(R.id.txtPregnancyTerminationCount);
        txtOffSpring = (EditText) v.findViewById(R.id.txtOffSpring);
        txtPregnancyMonth = (EditText) v.findViewById(R.id.txtPregnancyMonth);
        // The date and month fields respond to clicks by opening a picker or list, through onClick
        // below.
        txtPregnancyMonth.setOnClickListener(this);
        txtLMPDate = (EditText) v.findViewById(R.id.txtLMPDate);
        txtLMPDate.setOnClickListener(this);
        txtExpDeliveryDate = (EditText) v.findViewById(R.id.txtExpDeliveryDate);
        txtExpDeliveryDate.setOnClickListener(this);
        spnChildCount = (Spinner) v.findViewById(R.id.spnChildCount);
        spnChildCount.setAdapter(noOfChildrenDeliveredAdapter);
        spnChildCount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 1) {
                    llFirstChildDetails.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    llFirstChildDetails.setVisibility(View.VISIBLE);
                } else {
                    llFirstChildDetails.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        txtFFName = (EditText) v.findViewById(R.id.txtFFName);
        txtFDOB = (EditText) v.findViewById(R.id.txtFDOB);
        txtFDOB.setOnClickListener(this);
        spnFRelationship = (Spinner) v.findViewById(R.id.spnFRelationship);
        spnFRelationship.setAdapter(relationshipAdapter);
        spnFGender = (Spinner) v.findViewById(R.id.spnFGender);
        spnFGender.setAdapter(genderAdapter);
        spnAgeUnit = (Spinner) v.findViewById(R.id.spnAgeUnit);
        spnAgeUnit.setAdapter(ageUnitAdapter);
        spnPregnantOpt = (Spinner) v.findViewById(R.id.spnPregnantOpt);
        spnPregnantOpt.setAdapter(pregOptAdapter);
        // Shows the section that matches the "pregnant now" answer: yes shows pregnancy details
        // and the group label, no asks whether she has just delivered, and no answer hides both.
        spnPregnantOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 1) {
                    llPregnancy.setVisibility(View.VISIBLE);
                    llGroupIn.setVisibility(View.VISIBLE);
                    // Recomputes the group from whatever LMP date or month is already entered.
                    showGroupIn();
                    // A pregnant woman is not asked about a delivery, so the delivered answer is
                    // reset to "no answer" and its section hidden.
                    spnDeliveredOpt.setSelection(0, true);
                    llDeliveredOpt.setVisibility(View.GONE);
                    llGroupIn.setVisibility(View.VISIBLE);
                    btnCapturePhoto.setText(R.string.btn_lbl_expectant_mothers_photo);
                } else if (i == 2) {
                    llPregnancy.setVisibility(View.GONE);
                    llGroupIn.setVisibility(View.GONE);
                    llDeliveredOpt.setVisibility(View.VISIBLE);
                    llGroupIn.setVisibility(View.GONE);
                    btnCapturePhoto.setText(R.string.btn_lbl_expectant_mothers_photo);
                } else {
                    llPregnancy.setVisibility(View.GONE);
                    llGroupIn.setVisibility(View.GONE);
                    llDeliveredOpt.setVisibility(View.GONE);
                    llGroupIn.setVisibility(View.GONE);
                    btnCapturePhoto.setText(R.string.btn_lbl_expectant_mothers_photo);
                }
                // Moving away from yes after a group was assigned asks for confirmation, unless
                // the change comes from loading saved data while init is set.
                if (!isEmpty(groupIn) && i != 1 && !init) {
                    if (groupIn.equals("Control Group")) {
                        showMembersWillGetRemovedFromGroupInDialog(getString(R.string.lbl_control_group), spnPregnantOpt);
                    } else if (groupIn.equals("Intervention Group")) {
                        showMembersWillGetRemovedFromGroupInDialog(getString(R.string.lbl_intervention_group), spnPregnantOpt);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spnDeliveredOpt = (Spinner) v.findViewById(R.id.spnDeliveredOpt);
        spnDeliveredOpt.setAdapter(deliveryOptAdapter);
        // Shows the just-delivered section and assigns the group for a woman who has just
        // delivered, then reconciles the group label with the pregnant answer.
        spnDeliveredOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // As with the pregnant spinner, leaving yes with a group assigned asks for
                // confirmation, except during initial loading.
                if (!isEmpty(groupIn) && i != 1 && !init) {
                    if (groupIn.equals("Control Group")) {
                        showMembersWillGetRemovedFromGroupInDialog(getString(R.string.lbl_control_group), spnDeliveredOpt);
                    } else if (groupIn.equals("Intervention Group")) {
                        showMembersWillGetRemovedFromGroupInDialog(getString(R.string.lbl_intervention_group), spnDeliveredOpt);
                    }
                }
                // A woman who has just delivered is always placed in "Control Group" here, with
                // the label wording depending on consent.
                if (i == 1) {
                    llGroupIn.setVisibility(View.VISIBLE);
                    llJustDelivered.setVisibility(View.VISIBLE);
                    btnCapturePhoto.setText(R.string.btn_mothers_photo);
                    groupIn = "Control Group";
                    lblGroupIn.setText((chkConsent.isChecked() ? getString(R.string.included_in_control_group_msg) : getString(R.string.can_be_include_in_control_group_msg)));
                } else {
                    llGroupIn.setVisibility(View.GONE);
                    llJustDelivered.setVisibility(View.GONE);
                    btnCapturePhoto.setText(R.string.btn_mothers_photo);
                }
                // When she is also marked pregnant, the group is recomputed from the pregnancy
                // dates and may replace the "Control Group" assigned just above.
                if (spnPregnantOpt.getSelectedItemPosition() == 1) {
                    showGroupIn();
                }
                // The group label stays visible when either the delivered or the pregnant answer
                // is yes, and is hidden otherwise.
                if (i == 1 || spnPregnantOpt.getSelectedItemPosition() == 1) {
                    llGroupIn.setVisibility(View.VISIBLE);
                } else if (spnPregnantOpt.getSelectedItemPosition() == 2) {
                    llGroupIn.setVisibility(View.GONE);
                } else {
                    llGroupIn.setVisibility(View.GONE);
                }
                // From here on, spinner changes count as user edits and can trigger the removal
                // dialogs.
                init = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        imgHousePhoto = (ImageView) v.findViewById(R.id.imgHousePhoto);
        imgFChildPhoto = (ImageView) v.findViewById(R.id.imgFChildPhoto);
        imgFChildPhoto.setOnClickListener(this);
        imgPrev = (ImageView) v.findViewById(R.id.imgPrev);
        imgPrev.setOnClickListener(this);
        imgNext = (ImageView) v.findViewById(R.id.imgNext);
        imgNext.setOnClickListener(this);
        btnSubmit = (Button) v.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);
        btnCapturePhoto = (Button) v.findViewById(R.id.btnCapturePhoto);
        btnCapturePhoto.setOnClickListener(this);
        btnFChildPhoto = (Button) v.findViewById(R.id.btnFChildPhoto);
        btnFChildPhoto.setOnClickListener(this);
        btnAddChild = (Button) v.findViewById(R.id.btnAddChild);
        btnAddChild.setOnClickListener(this);
        sgFTitle = (SegmentedGroup) v.findViewById(R.id.sgFTitle);
        // Stores the chosen title as the text later written to the child record; clearCheck in
        // clearChildMemberDetails fires this with no matching case, so ftitle keeps its last
        // value.
        sgFTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rbFMaster:
                        ftitle = "Master";
                        break;
                    case R.id.rbFMs:
                        ftitle = "Ms";
                        break;
                }
            }
        });
        rbFMaster = (RadioButton) v.findViewById(R.id.rbFMaster);
        rbFMs = (RadioButton) v.findViewById(R.id.rbFMs);
        // The child list; its adapter is set only once children are loaded or added, and
        // lblEmptyView is looked up alongside it.
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getBaseContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        lblEmptyView = (TextView) v.findViewById(R.id.lblEmptyView);
        updateOBGYHistory(memberDetails);
        // Prompts for storage permission on every view creation; a refusal closes the activity in
        // onRequestPermissionsResult.
        askAccessStoragePermissionAndSavePdfFile();
    }

    /**
     * Fills the form from the stored history of the given member and loads her children; it does
     * nothing for a null member.
     */
    public void updateOBGYHistory(MemberDetails menDetails) {
        if (menDetails != null) {
            // Null or zero ids become "-1" so the query below matches on the ids that do exist.
            String selmainhousememid = (menDetails.getHouseMemberId() == null || menDetails.getHouseMemberId() == 0) ? "-1" : String.valueOf(menDetails.getHouseMemberId());
            String selmemberdetailsid = (menDetails.getId() == null || menDetails.getId() == 0) ? "-1" : String.valueOf(menDetails.getId());
            String selhousedetailsid = (menDetails.getHouseholdDetailsId() == null) ? "-1" : String.valueOf(menDetails.getHouseholdDetailsId());
            String mainCommonQry = "order by _id desc";
            // When no history was loaded by id, the most recent row (highest _id first) matching
            // any of the three ids is used.
            if (history == null) {
                history = menObgyHistoryDAO.findByEitherField("mainhousememid", selmainhousememid, "member_details_id", selmemberdetailsid, "mainhouseid", selhousedetailsid, mainCommonQry);
            }
            if (history != null) {
                // Stored true selects yes; false selects no only when isPageVisited says the form
                // was finished before, otherwise "no answer", so a never-completed form does not
                // show a false no.
                if (history.isEverBeenPreg()) {
                    spnPregnantEverOpt.setSelection(1, true);
                } else if (isPageVisited(menDetails)) {
                    spnPregnantEverOpt.setSelection(2, true);
                } else {
                    spnPregnantEverOpt.setSelection(0, true);
                }
                if (history.isTakingTreatmentToConceiveBaby()) {
                    spnPregTreatmentOpt.setSelection(1, true);
                } else if (isPageVisited(menDetails)) {
                    spnPregTreatmentOpt.setSelection(2, true);
                } else {
                    spnPregTreatmentOpt.setSelection(0, true);
                }
                // The stored value is the ", "-joined selection written by submitDetails; each
                // part is marked checked, and a part not among the resource options is appended to
                // the map as a new checked row.
                if (!isEmpty(history.getWhereTakingTreatment())) {
                    String[] pregTreatmentArr = history.getWhereTakingTreatment().split(", ");
                    for (String key : pregTreatmentArr) {
                        pregTreatOpt.put(key, true);
                    }
                    mSpnPregTreat.setItems(pregTreatOpt, pregTreatmentListener);
                }
                if (!isEmpty(history.getWhereTakingTreatmentDetails())) {
                    txtOtherTreatment.setText(history.getWhereTakingTreatmentDetails());
                }
                if (history.getFirstPregAge() != null) {
                    txtAge.setText(String.valueOf(history.getFirstPregAge()));
                }
                if (history.getGravida() != null) {
                    txtPregnancyCount.setText(String.valueOf(history.getGravida()));
                }
                if (history.getPara() != null) {
                    txtPregnancyBeyondSixMonth.setText(String.valueOf(history.getPara()));
                }
                if (history.getNoOfAbortion() != null) {
                    txtAbortionCount.setText(String.valueOf(history.getNoOfAbortion()));
                }
                if (history.getNoOfMiscarriages() != null) {
                    txtMiscarriagesCount.setText(String.valueOf(history.getNoOfMiscarriages()));
                }
                if (history.getNoOfEctopicPregnancy() != null) {
                    txtEctopicCount.setText(String.valueOf(history.getNoOfEctopicPregnancy()));
                }
                if (history.getNoOfTerminations() != null) {
                    txtPregnancyTerminationCount.setText(String.valueOf(history.getNoOfTerminations()));
                }
                if (history.getNoOfOffSpringAlive() != null) {
                    txtOffSpring.setText(String.valueOf(history.getNoOfOffSpringAlive()));
                }
                if (history.isPregnantNow()) {
                    spnPregnantOpt.setSelection(1, true);
                } else if (isPageVisited(menDetails)) {
                    spnPregnantOpt.setSelection(2, true);
                } else {
                    spnPregnantOpt.setSelection(0, true);
                }
                // Dates are stored as yyyy-MM-dd and shown as dd-MM-yyyy, so a stored "2024-03-05"
                // appears as "05-03-2024".
                if (!isEmpty(history.getLmpDate())) {
                    DateTimeFormatter dtf = DateTimeFormatter.ofPattern("dd-MM-yyyy");
                    DateTimeFormatter dtf1 = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                    LocalDate date = LocalDate.parse(history.getLmpDate(), dtf1);
                    if (date != null) {
                        txtLMPDate.setText(date.format(dtf));
                    }
                }
                // A month of 0 is treated like no month and leaves the field empty.
                if (history.getPregMonth() != null && history.getPregMonth() != 0) {
                    txtPregnancyMonth.setText(String.valueOf(history.getPregMonth()));
                }
                if (!isEmpty(history.getExpectedDeliveryDate())) {
                    DateTimeFormatter dtf = DateTimeFormatter.ofPattern("dd-MM-yyyy");
                    DateTimeFormatter dtf1 = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                    LocalDate date = LocalDate.parse(history.getExpectedDeliveryDate(), dtf1);
                    if (date != null) {
                        txtExpDeliveryDate.setText(date.format(dtf));
                    }
                }
                // The consent box is set before the group label below, because the label wording
                // depends on it.
                if (history.isSignedConsentCollected()) {
                    chkConsent.setChecked(true);
                } else {
                    chkConsent.setChecked(false);
                }
                if (!isEmpty(history.getPregnancyGroup())) {
                    if (history.getPregnancyGroup().equals("Control Group")) {
                        groupIn = "Control Group";
                        lblGroupIn.setText((chkConsent.isChecked() ? getString(R.string.included_in_control_group_msg) : getString(R.string.can_be_include_in_control_group_msg)));
                    } else if (history.getPregnancyGroup().equals("Intervention Group")) {
                        groupIn = "Intervention Group";
                        lblGroupIn.setText((chkConsent.isChecked() ? getString(R.string.included_in_intervention_group_msg) : getString(R.string.can_be_include_in_intervention_group_msg)));
                    }
                }
                // Photo name and path are copied even when empty; only a non-empty path is loaded
                // into the image view.
                mothersImgName = history.getExpectantMothersPhoto();
                mothersImgPath = history.getExpectantMothersPhotoPath();
                if (!isEmpty(mothersImgPath)) {
                    Glide.with(this).load(mothersImgPath).into(imgHousePhoto);
                }
                if (history.isJustDelivered()) {
                    spnDeliveredOpt.setSelection(1, true);
                } else if (isPageVisited(menDetails)) {
                    spnDeliveredOpt.setSelection(2, true);
                } else {
                    spnDeliveredOpt.setSelection(0, true);
                }
                // Index 0 is skipped; each later entry is parsed as a number and compared with the
                // stored count, selecting the match.
                if (history.getNoofchilddelivered() != null) {
                    for (int i = 1; i < noOfChildrenDeliveredArr.length; i++) {
                        if (Integer.parseInt(noOfChildrenDeliveredArr[i]) == history.getNoofchilddelivered()) {
                            spnChildCount.setSelection(i, true);
                        }
                    }
                }
                //childMembers
                String selhofid = (householdDetails.getId().longValue() == 0L) ? String.valueOf(-1) : String.valueOf(householdDetails.getId());
                String selhousedetailsid22 = (householdDetails.getHouseholdDetailsId().longValue() == 0L) ? String.valueOf(-1) : String.valueOf(householdDetails.getHouseholdDetailsId());
                String selmothername = menDetails.getfName();
                String selchildcategory = String.valueOf(3);
                String selisdelete = String.valueOf(0);
                String chilCommonQry = "order by dob";
                // Children are found by head-of-family id, household id, the mother's first name,
                // child category 3 and a delete flag of 0, ordered by date of birth; the category
                // and mother name match what addChildMember writes.
                List<MemberDetails> tmpChildMembers = memberDetailsDAO.findAllByEitherField("hofid", selhofid, "householddetailsid", selhousedetailsid22, "mothername", selmothername, "childcategory", selchildcategory, "isdelete", selisdelete, chilCommonQry);
                // An empty result leaves childMembers and the list adapter as they were.
                if (tmpChildMembers != null && !tmpChildMembers.isEmpty()) {
                    childMembers.clear();
                    childMembers.addAll(tmpChildMembers);
                    childMembersAdapter = new ChildMembersAdapter(getActivity(), childMembers, householdDetailsDAO, this, null);
                    recyclerView.setAdapter(childMembersAdapter);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the connection opened in onCreate; all three DAOs use it.
        if (db != null) {
            db.close();
        }
    }

    /**
     * Offers months 1 to 9 of pregnancy as an alternative to an LMP date; choosing one clears the
     * LMP and recomputes the group and expected delivery date.
     */
    public void selectPregnancyMonthsDialog() {
        AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
        adb.setTitle("Select month");
        String[] eventsArr = getResources().getStringArray(R.array.preg_months);
        adb.setItems(eventsArr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // List position i becomes month i + 1, so the third row (i = 2) gives month 3; an
                // unmatched position leaves 0.
                int selMonth = 0;
                switch (i) {
                    case 0:
                        selMonth = 1;
                        break;
                    case 1:
                        selMonth = 2;
                        break;
                    case 2:
                        selMonth = 3;
                        break;
                    case 3:
                        selMonth = 4;
                        break;
                    case 4:
                        selMonth = 5;
                        break;
                    case 5:
                        selMonth = 6;
                        break;
                    case 6:
                        selMonth = 7;
                        break;
                    case 7:
                        selMonth = 8;
                        break;
                    case 8:
                        selMonth = 9;
                        break;
                }
                // The LMP is cleared first because showGroupIn uses the LMP when it is present and
                // falls back to the month only when the LMP is empty.
                txtLMPDate.setText(null);
                txtPregnancyMonth.setText(String.valueOf(selMonth));
                showGroupIn();
            }
        });
        AlertDialog ad = adb.create();
        ad.show();
    }

    /**
     * Asks before adding a child while consent is unchecked; proceeding adds the child, whose
     * group addChildMember then leaves null.
     */
    public void showChildMemberWillNotBeAddedToGroupInDialog(final String groupIn) {
        AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
        adb.setTitle(R.string.alert_dialog_title);
        adb.setMessage(String.format(getString(R.string.formatted_str_child_member_will_not_be_added_to_group), groupIn));
        adb.setCancelable(false);
        adb.setPositiveButton(R.string.btn_lbl_proceed, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                addChildMember(memberDetails, childMemberDetails);
            }
        });
        adb.setNegativeButton(R.string.btn_lbl_cancel_cap, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog ad = adb.create();
        ad.show();
    }

    /**
     * Asks before saving a pregnant or just-delivered woman without consent; proceeding saves
     * through submitDetails with no group assigned.
     */
    public void showMemberWillNotBeAddedToGroupInDialog(final String groupIn) {
        AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
        adb.setTitle(R.string.alert_dialog_title);
        adb.setMessage(String.format(getString(R.string.formatted_str_member_will_not_be_added_to_group), groupIn));
        adb.setCancelable(false);
        adb.setPositiveButton(R.string.btn_lbl_proceed, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                submitDetails();
            }
        });
        adb.setNegativeButton(R.string.btn_lbl_cancel_cap, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog ad = adb.create();
        ad.show();
    }

    /**
     * Confirmation shown when the consent box is unchecked while a group is assigned; the message
     * depends on whether she is pregnant or has just delivered.
     */
    public void showMembersWillGetRemovedFromGroupInDialog(final String groupIn, final boolean b) {
        AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
        adb.setTitle(R.string.alert_dialog_title);
        String msg = null;
        // When neither answer is yes, msg stays null and the dialog shows only its title.
        if (spnPregnantOpt.getSelectedItemPosition() == 1) {
            msg = String.format(getString(R.string.formatted_str_mother_will_be_removed_from_group), groupIn);
        } else if (spnDeliveredOpt.getSelectedItemPosition() == 1) {
            msg = String.format(getString(R.string.formatted_str_members_will_be_removed_from_group), groupIn);
        }
        adb.setMessage(msg);
        adb.setCancelable(false);
        adb.setPositiveButton(R.string.btn_lbl_proceed, new DialogInterface.OnClickListener() {
            // Proceeding just closes the dialog, leaving consent unchecked; submitDetails then
            // stores no group.
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        adb.setNegativeButton(R.string.btn_lbl_cancel_cap, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Cancelling undoes the uncheck; b is false on this path, so the box is checked
                // again.
                if (!b) {
                    chkConsent.setChecked(true);
                }
                dialog.dismiss();
            }
        });
        AlertDialog ad = adb.create();
        ad.show();
    }

    /**
     * Confirmation shown when the pregnant or delivered answer moves away from yes while a group
     * is assigned; the spinner passed in decides the message and what Cancel restores.
     */
    public void showMembersWillGetRemovedFromGroupInDialog(final String groupIn, final Spinner spinner) {
        AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
        adb.setTitle(R.string.alert_dialog_title);
        String msg = null;
        if (spinner.getId() == spnPregnantOpt.getId()) {
            msg = String.format(getString(R.string.formatted_str_mother_will_be_removed_from_group), groupIn);
        } else if (spinner.getId() == spnDeliveredOpt.getId()) {
            msg = String.format(getString(R.string.formatted_str_members_will_be_removed_from_group_and_members_detail_can_be_edited_from_household_details_page), groupIn);
        }
        adb.setMessage(msg);
        adb.setCancelable(false);
        adb.setPositiveButton(R.string.btn_lbl_proceed, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Proceeding drops every pregnancy-specific entry: dates, month, mother's photo
                // and group.
                txtLMPDate.setText(null);
                txtPregnancyMonth.setText(null);
                txtExpDeliveryDate.setText(null);
                mothersImgPath = null;
                mothersImgName = null;
                imgHousePhoto.setImageBitmap(null);
                // groupIn is cleared before the consent box is unchecked, so the consent listener
                // that fires sees no group and does not open a second dialog.
                OBGYHistoryFrag.this.groupIn = null;
                lblGroupIn.setText(null);
                chkConsent.setChecked(false);
            }
        });
        adb.setNegativeButton(R.string.btn_lbl_cancel_cap, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Cancelling puts the spinner back on yes; this fires its listener again, which,
                // being on position 1, opens no further dialog.
                spinner.setSelection(1);
                dialog.dismiss();
            }
        });
        AlertDialog ad = adb.create();
        ad.show();
    }

    /**
     * Warns that changing the LMP date or month may move her to another group; proceeding opens
     * the matching picker for the view id passed in.
     */
    public void showGroupInMayGetChangedDialog(final int id) {
        AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
        adb.setTitle(R.string.alert_dialog_title);
        adb.setMessage(getString(R.string.this_edit_may_change_group_in));
        adb.setCancelable(false);
        adb.setPositiveButton(R.string.btn_lbl_proceed, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int btnid) {
                switch (id) {
                    case R.id.txtLMPDate:
                        dateType = 0;
                        showDatePickerDialog();
                        break;
                    case R.id.txtPregnancyMonth:
                        selectPregnancyMonthsDialog();
                        break;
                }
            }
        });
        adb.setNegativeButton(R.string.btn_lbl_cancel_cap, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog ad = adb.create();
        ad.show();
    }

    /**
     * Requests storage permissions when write access is missing, first explaining why if the
     * system says a rationale should be shown.
     */
    public void askAccessStoragePermissionAndSavePdfFile() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showAccessStoragePermsDialog();
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERM_REQ_WRITE_EXT_STORAGE);
            }
        }
    }

    public void showAccessStoragePermsDialog() {
        AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
        adb.setTitle(R.string.permission_diag_title);
        adb.setMessage(R.string.req_storage_access_perms_msg);
        adb.setPositiveButton(R.string.lbl_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERM_REQ_WRITE_EXT_STORAGE);
            }
        });
        AlertDialog ad = adb.create();
        ad.show();
    }

    /**
     * True once the member's page is 9 or more; submitDetails sets page 9, so a saved form counts
     * as visited and false answers then show as no.
     */
    public boolean isPageVisited(MemberDetails menDetails) {
        return (menDetails != null && menDetails.getPage() != null && menDetails.getPage() >= 9) ? true : false;
    }

    /**
     * Opens the shared date picker at today's date; onDateSet uses dateType to decide which field
     * receives the result.
     */
    private void showDatePickerDialog() {
        Calendar cldr = Calendar.getInstance();
        int day = cldr.get(Calendar.DAY_OF_MONTH);
        int month = cldr.get(Calendar.MONTH);
        int year = cldr.get(Calendar.YEAR);
        DatePickerDialog picker = new DatePickerDialog(getActivity(), this, year, month, day);
        picker.show();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        if (dateType == 0) {
            if (isPastEventDateSelectedValid(year, monthOfYear, dayOfMonth, dateType)) {
                monthOfYear = monthOfYear + 1;
                DecimalFormat formatter = new DecimalFormat("00");
                lmpDate = LocalDate.of(year, monthOfYear, dayOfMonth);
                String day = formatter.format(dayOfMonth);
                String month = formatter.format(monthOfYear);
                // Picking an LMP clears the month of pregnancy so showGroupIn works from the date.
                txtPregnancyMonth.setText(null);
                txtLMPDate.setText(day + "-" + month + "-" + year);
                txtLMPDate.setError(null);
                showGroupIn();
            }
        } else if (dateType == 1) {
            // An expected delivery date must not be before today; it is only stored and displayed,
            // with no effect on the group.
            if (isFutureEventDateSelectedValid(year, monthOfYear, dayOfMonth)) {
                monthOfYear = monthOfYear + 1;
                DecimalFormat formatter = new DecimalFormat("00");
                expDeliveryDate = LocalDate.of(year, monthOfYear, dayOfMonth);
                String day = formatter.format(dayOfMonth);
                String month = formatter.format(monthOfYear);
                txtExpDeliveryDate.setText(day + "-" + month + "-" + year);
                txtExpDeliveryDate.setError(null);
            }
        } else if (dateType == 2) {
            if (isPastEventDateSelectedValid(year, monthOfYear, dayOfMonth, dateType)) {
                monthOfYear = monthOfYear + 1;
                DecimalFormat formatter = new DecimalFormat("00");
                babyDOB = LocalDate.of(year, monthOfYear, dayOfMonth);
                String day = formatter.format(dayOfMonth);
                String month = formatter.format(monthOfYear);
                txtFDOB.setText(day + "-" + month + "-" + year);
                txtFDOB.setError(null);
                // The baby's age is recomputed from the new date of birth, and the date counts as
                // accurate because it was picked exactly.
                setFAge();
                ageAccuracy = true;
            }
        }
    }

    /**
     * Expresses the baby's age in the largest unit that is non-zero; for a baby born 17 days ago
     * the period is 0 years, 0 months, 17 days and whole weeks are 2, so fage is "2" and fageUnit
     * "Weeks".
     */
    private void setFAge() {
        LocalDate cDate = LocalDate.now();
        Period p = Period.between(babyDOB, cDate);
        fage = p.getYears() != 0 ? String.valueOf(p.getYears()) : (p.getMonths() != 0) ? String.valueOf(p.getMonths()) : (ChronoUnit.WEEKS.between(babyDOB, cDate) != 0) ? String.valueOf(ChronoUnit.WEEKS.between(babyDOB, cDate)) : String.valueOf(p.getDays());
        // When every unit is zero (born today), fage becomes "0" and fageUnit keeps its previous
        // value.
        fageUnit = p.getYears() != 0 ? "Years" : (p.getMonths() != 0) ? "Months" : (ChronoUnit.WEEKS.between(babyDOB, cDate) != 0) ? "Weeks" : (p.getDays() != 0) ? "Days" : fageUnit;
    }

    /**
     * Rejects a future date with a toast, comparing year, then 0-based month, then day with today;
     * it also caps an LMP at 9 months ago and a baby's birth at 3 months ago as counted by
     * monthsBetweenDates.
     */
    public boolean isPastEventDateSelectedValid(int year, int monthOfYear, int dayOfMonth, int dateType) {
        Calendar cldr = Calendar.getInstance();
        int curYear = cldr.get(Calendar.YEAR);
        int curMonthOfYear = cldr.get(Calendar.MONTH);
        int curDayOfMonth = cldr.get(Calendar.DAY_OF_MONTH);
        if (year > curYear) {
            longToast(getString(R.string.date_invalid_err_msg));
        } else if (monthOfYear > curMonthOfYear && year == curYear) {
            longToast(getString(R.string.date_invalid_err_msg));
        } else if (dayOfMonth > curDayOfMonth && year == curYear && monthOfYear == curMonthOfYear) {
            longToast(getString(R.string.date_invalid_err_msg));
        } else {
            if ((dateType == 0) && (monthsBetweenDates(year, monthOfYear, dayOfMonth) > 9)) {
                longToast(getString(R.string.date_invalid_err_msg));
            } else if ((dateType == 2) && (monthsBetweenDates(year, monthOfYear, dayOfMonth) > 3)) {
                longToast(getString(R.string.date_invalid_err_msg));
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Rejects a date before today, comparing year, then 0-based month, then day; today itself
     * passes.
     */
    public boolean isFutureEventDateSelectedValid(int y, int m, int d) {
        Calendar cldr = Calendar.getInstance();
        int curYear = cldr.get(Calendar.YEAR);
        int curMonthOfYear = cldr.get(Calendar.MONTH);
        int curDayOfMonth = cldr.get(Calendar.DAY_OF_MONTH);
        if (y < curYear) {
            longToast(getString(R.string.date_invalid_err_msg));
        } else if (m < curMonthOfYear && y == curYear) {
            longToast(getString(R.string.date_invalid_err_msg));
        } else if (d < curDayOfMonth && y == curYear && m == curMonthOfYear) {
            longToast(getString(R.string.date_invalid_err_msg));
        } else {
            return true;
        }
        return false;
    }

    /**
     * Counts months from the given date (0-based month) to today, rounding a partial month up;
     * with today the 15th and a date on the 10th five months earlier, dateDiff is 5, monthsBetween
     * starts at 1 and ends at 6, while the same date gives 1.
     */
    public int monthsBetweenDates(int year, int month, int dayOfMonth) {
        Calendar startDate = Calendar.getInstance();
        startDate.set(year, month, dayOfMonth);
        Calendar endDate = Calendar.getInstance();
        int monthsBetween = 0;
        int dateDiff = endDate.get(Calendar.DAY_OF_MONTH) - startDate.get(Calendar.DAY_OF_MONTH);
        // When the start day is later in the month, a month's days are borrowed; with today the
        // 15th of a 30-day month and a start day of 20, dateDiff becomes 25, the -1 is cancelled
        // back to 0, and five months apart gives 5.
        if (dateDiff < 0) {
            int borrrow = endDate.getActualMaximum(Calendar.DAY_OF_MONTH);
            dateDiff = (endDate.get(Calendar.DAY_OF_MONTH) + borrrow) - startDate.get(Calendar.DAY_OF_MONTH);
            monthsBetween--;
            if (dateDiff > 0) {
                monthsBetween++;
            }
        } else {
            monthsBetween++;
        }
        monthsBetween += endDate.get(Calendar.MONTH) - startDate.get(Calendar.MONTH);
        monthsBetween += (endDate.get(Calendar.YEAR) - startDate.get(Calendar.YEAR)) * 12;
        return monthsBetween;
    }

    @Override
    public void onClick(View v) {
        // Routes every click registered in initViews by view id.
        switch (v.getId()) {
            case R.id.txtLMPDate:
                // Changing the LMP or month while a group is set asks first, because showGroupIn
                // may move her to the other group.
                if (!isEmpty(groupIn)) {
                    showGroupInMayGetChangedDialog(v.getId());
                } else {
                    dateType = 0;
                    showDatePickerDialog();
                }
                break;
            case R.id.txtExpDeliveryDate:
                dateType = 1;
                showDatePickerDialog();
                break;
            case R.id.txtPregnancyMonth:
                if (!isEmpty(groupIn)) {
                    showGroupInMayGetChangedDialog(v.getId());
                } else {
                    selectPregnancyMonthsDialog();
                }
                break;
            case R.id.txtFDOB:
                dateType = 2;
                showDatePickerDialog();
                break;
            // Photo buttons record who the photo is for: 1 for the mother, 2 for the child.
            case R.id.btnCapturePhoto:
                selectImage(1);
                break;
            case R.id.btnFChildPhoto:
                selectImage(2);
                break;
            case R.id.btnSubmit:
                if (isValidationSuccess()) {
                    // A pregnant or just-delivered woman without consent gets a warning first,
                    // because she will be saved with no group.
                    if ((spnPregnantOpt.getSelectedItemPosition() == 1 || spnDeliveredOpt.getSelectedItemPosition() == 1) && !chkConsent.isChecked()) {
                        showMemberWillNotBeAddedToGroupInDialog(groupIn);
                    } else {
                        submitDetails();
                    }
                }
                break;
            case R.id.btnAddChild:
                // A child is added straight away with consent, otherwise only after the warning
                // dialog is accepted.
                if (isChildMemberValidationSuccess()) {
                    if (chkConsent.isChecked()) {
                        addChildMember(memberDetails, childMemberDetails);
                    } else {
                        showChildMemberWillNotBeAddedToGroupInDialog(groupIn);
                    }
                }
                break;
            case R.id.imgPrev:
                gotoMenstrualHistory();
                break;
            case R.id.imgNext:
                gotoSexualContraceptiveHistory();
                break;
        }
    }

    /**
     * Loads a child chosen for editing into the child entry fields; a child with no title is
     * ignored entirely.
     */
    public void populateChildMemberDetails(MemberDetails childMember) {
        if (childMember != null && childMember.getTitle() != null) {
            String title = childMember.getTitle();
            if (title.equals("Master")) rbFMaster.setChecked(true);
            if (title.equals("Ms")) rbFMs.setChecked(true);
            if (!isEmpty(childMember.getfName())) {
                txtFFName.setText(childMember.getfName());
            }
            if (!isEmpty(childMember.getDob())) {
                DateTimeFormatter dtf = DateTimeFormatter.ofPattern("dd-MM-yyyy");
                DateTimeFormatter dtf1 = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                // Sets babyDOB as well as the text, because setFAge reads it to recompute the age
                // fields.
                babyDOB = LocalDate.parse(childMember.getDob(), dtf1);
                if (babyDOB != null) {
                    txtFDOB.setText(babyDOB.format(dtf));
                    setFAge();
                }
            }
            if (!isEmpty(childMember.getRelation())) {
                // Selects the spinner entry whose text equals the stored relation; an unmatched
                // value leaves the selection unchanged.
                for (int ms = 0; ms < relationshipArr.length; ms++) {
                    if (relationshipArr[ms].equals(childMember.getRelation())) {
                        spnFRelationship.setSelection(ms, true);
                    }
                }
            }
            if (!isEmpty(childMember.getGender())) {
                for (int ms = 0; ms < genderArr.length; ms++) {
                    if (genderArr[ms].equals(childMember.getGender())) {
                        spnFGender.setSelection(ms, true);
                    }
                }
            }
            if (!isEmpty(childMember.getMemberPhotoPath())) {
                fchildImgPath = childMember.getMemberPhotoPath();
                fchildImgName = childMember.getMemberPhoto();
                Glide.with(this).load(childMember.getMemberPhotoPath()).into(imgFChildPhoto);
            }
            // The add button becomes an update button; clearChildMemberDetails switches it back.
            btnAddChild.setText(R.string.btn_lbl_update_child_details);
        }
    }

    /**
     * Assigns the group and expected delivery date from the LMP date when one is entered,
     * otherwise from the month of pregnancy; with neither, the group, label and delivery date are
     * cleared.
     */
    public void showGroupIn() {
        int month;
        if (isEmpty(txtLMPDate.getText().toString())) {
            if (!isEmpty(txtPregnancyMonth.getText().toString())) {
                month = Integer.parseInt(txtPregnancyMonth.getText().toString());
                // Months 1 to 3 give "Intervention Group", months 4 to 9 "Control Group".
                if (month <= 3) {
                    groupIn = "Intervention Group";
                    lblGroupIn.setText(!chkConsent.isChecked() ? getString(R.string.can_be_include_in_intervention_group_msg) : getString(R.string.included_in_intervention_group_msg));
                } else {
                    groupIn = "Control Group";
                    lblGroupIn.setText(!chkConsent.isChecked() ? getString(R.string.can_be_include_in_control_group_msg) : getString(R.string.included_in_control_group_msg));
                }
                DateTimeFormatter dtf = DateTimeFormatter.ofPattern("dd-MM-yyyy");
                DateTimeFormatter dtf1 = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                // The delivery date is today plus 280 days minus the middle of the chosen month
                // (30 × month − 15 days); month 1 gives today + 265 days, month 9 today + 25 days.
                switch (month) {
                    case 1:
                        expDeliveryDate = LocalDate.now().plusDays(280 - 15);
                        if (expDeliveryDate != null) {
                            txtExpDeliveryDate.setText(expDeliveryDate.format(dtf));
                        }
                        break;
                    case 2:
                        expDeliveryDate = LocalDate.now().plusDays(280 - 45);
                        if (expDeliveryDate != null) {
                            txtExpDeliveryDate.setText(expDeliveryDate.format(dtf));
                        }
                        break;
                    case 3:
                        expDeliveryDate = LocalDate.now().plusDays(280 - 75);
                        if (expDeliveryDate != null) {
                            txtExpDeliveryDate.setText(expDeliveryDate.format(dtf));
                        }
                        break;
                    case 4:
                        expDeliveryDate = LocalDate.now().plusDays(280 - 105);
                        if (expDeliveryDate != null) {
                            txtExpDeliveryDate.setText(expDeliveryDate.format(dtf));
                        }
                        break;
                    case 5:
                        expDeliveryDate = LocalDate.now().plusDays(280 - 135);
                        if (expDeliveryDate != null) {
                            txtExpDeliveryDate.setText(expDeliveryDate.format(dtf));
                        }
                        break;
                    case 6:
                        expDeliveryDate = LocalDate.now().plusDays(280 - 165);
                        if (expDeliveryDate != null) {
                            txtExpDeliveryDate.setText(expDeliveryDate.format(dtf));
                        }
                        break;
                    case 7:
                        expDeliveryDate = LocalDate.now().plusDays(280 - 195);
                        if (expDeliveryDate != null) {
                            txtExpDeliveryDate.setText(expDeliveryDate.format(dtf));
                        }
                        break;
                    case 8:
                        expDeliveryDate = LocalDate.now().plusDays(280 - 225);
                        if (expDeliveryDate != null) {
                            txtExpDeliveryDate.setText(expDeliveryDate.format(dtf));
                        }
                        break;
                    case 9:
                        expDeliveryDate = LocalDate.now().plusDays(280 - 255);
                        if (expDeliveryDate != null) {
                            txtExpDeliveryDate.setText(expDeliveryDate.format(dtf));
                        }
                        break;
                }
            } else {
                groupIn = null;
                lblGroupIn.setText(null);
                expDeliveryDate = null;
                txtExpDeliveryDate.setText(null);
            }
        } else {
            DateTimeFormatter dtf = DateTimeFormatter.ofPattern("dd-MM-yyyy");
            DateTimeFormatter dtf1 = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            // The field holds dd-MM-yyyy text written by onDateSet or updateOBGYHistory, so it is
            // parsed with that pattern.
            LocalDate ld = LocalDate.parse(txtLMPDate.getText().toString(), dtf);
            if (ld != null) {
                // The delivery date is the LMP plus 280 days.
                expDeliveryDate = ld.plusDays(280);
                if (expDeliveryDate != null) {
                    txtExpDeliveryDate.setText(expDeliveryDate.format(dtf));
                }
                // Only the months part of the period is compared; an LMP 2 months and 19 days ago
                // has months 2, giving "Intervention Group", while 4 months ago gives "Control
                // Group".
                Period p = Period.between(ld, LocalDate.now());
                if (p != null) {
                    if (p.getMonths() <= 3) {
                        groupIn = "Intervention Group";
                        lblGroupIn.setText(!chkConsent.isChecked() ? getString(R.string.can_be_include_in_intervention_group_msg) : getString(R.string.included_in_intervention_group_msg));
                    } else {
                        groupIn = "Control Group";
                        lblGroupIn.setText(!chkConsent.isChecked() ? getString(R.string.can_be_include_in_control_group_msg) : getString(R.string.included_in_control_group_msg));
                    }
                }
            }
        }
    }

    /**
     * Shows the take, pick or cancel choice; the selected index and personType go to
     * dialogItemClick.
     */
    private void selectImage(final int personType) {
        final CharSequence[] items = {"Take Photo", "Pick From Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.dialg_title_add_photo);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                dialogItemClick(dialog, item, personType);
            }
        });
        builder.show();
    }

    /**
     * Starts the camera or gallery for the given person and stores personType, which
     * onActivityResult passes to setProfileImage; Cancel resets it to 0.
     */
    public void dialogItemClick(DialogInterface dialog, int item, int personType) {
        switch (item) {
            case 0:
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Each capture gets a new file in the app's external pictures folder, named by the
                // current time in milliseconds.
                File photo = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
                if (!photo.exists()) {
                    try {
                        photo.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The camera starts only when the file exists; its Uri is kept in imgUri because
                // the result intent is not read for camera captures.
                if (photo.exists()) {
                    imgUri = Uri.fromFile(photo);
                    takePicture.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                    startActivityForResult(takePicture, REQUEST_CAMERA);
                }
                this.personType = personType;
                break;
            case 1:
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                i.setType("image/*");
                i.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                startActivityForResult(Intent.createChooser(i, getString(R.string.img_gallery_title)), SELECT_FILE);
                this.personType = personType;
                break;
            case 2:
                dialog.dismiss();
                this.personType = 0;
                break;
        }
    }

    /**
     * Handles camera and gallery results; cancelled or failed results change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                if (imgUri != null) {
                    Bitmap bitmap = null;
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imgUri);
                        // The file path and its last segment become the stored photo path and
                        // name.
                        this.profileImgPath = imgUri.getPath();
                        this.profileImgName = imgUri.getLastPathSegment();
                        setProfileImage(personType, profileImgPath, profileImgName, bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == SELECT_FILE) {
                // For a gallery pick, the file path is read from the media store's DATA column of
                // the returned Uri.
                Uri selectedFilePath = data.getData();
                Bitmap bitmap = null;
                if (selectedFilePath != null) {
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getActivity().getContentResolver().query(selectedFilePath, filePathColumn, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                        String imgDecodableString = cursor.getString(columnIndex);
                        cursor.close();
                        if (!isEmpty(imgDecodableString)) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(imgDecodableString, options);
                            // Downsample so that neither side drops below 200px
                            int scale = 1;
                            // For a 1600 × 1200 image the loop goes 1600/2 = 800 and 600 → scale
                            // 2, 400 and 300 → scale 4, then 200 and 150 stops it, so the bitmap
                            // is decoded at 400 × 300.
                            while (options.outWidth / scale / 2 >= 200 && options.outHeight / scale / 2 >= 200) {
                                scale *= 2;
                            }
                            options.inSampleSize = scale;
                            options.inJustDecodeBounds = false;
                            bitmap = BitmapFactory.decodeFile(imgDecodableString, options);
                            profileImgPath = imgDecodableString;
                            String[] temp = imgDecodableString.split("/");
                            // The file name is the text after the last slash of the path.
                            profileImgName = temp[temp.length - 1];
                            setProfileImage(personType, profileImgPath, profileImgName, bitmap);
                        }
                    } else if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
    }

    /**
     * Routes a new photo to the mother (1) or the child (2) fields and preview; any other
     * personType is ignored.
     */
    public void setProfileImage(int personType, String imgPath, String imgName, Bitmap bitmap) {
        if (personType == 1) {
            this.mothersImgPath = imgPath;
            this.mothersImgName = imgName;
            imgHousePhoto.setImageBitmap(bitmap);
        } else if (personType == 2) {
            this.fchildImgPath = imgPath;
            this.fchildImgName = imgName;
            imgFChildPhoto.setImageBitmap(bitmap);
        }
    }

    /**
     * A refused or dismissed storage request closes the whole activity; a granted one does nothing
     * more.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERM_REQ_WRITE_EXT_STORAGE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    getActivity().finish();
                }
                return;
            }
        }
    }

    /**
     * Child fields are required only when the delivered answer is yes; otherwise a child can be
     * added with any field blank.
     */
    public boolean isChildMemberValidationSuccess() {
        if (isEmpty(ftitle) && spnDeliveredOpt.getSelectedItemPosition() == 1) {
            longToast(getString(R.string.baby_title_req_err_msg));
            return false;
        }
        if (isEmpty(txtFFName.getText().toString()) && spnDeliveredOpt.getSelectedItemPosition() == 1) {
            longToast(getString(R.string.baby_first_name_req_err_msg));
            return false;
        }
        if (isEmpty(txtFDOB.getText().toString()) && spnDeliveredOpt.getSelectedItemPosition() == 1) {
            longToast(getString(R.string.baby_dob_req_err_msg));
            return false;
        }
        if (spnFRelationship.getSelectedItemPosition() == 0 && spnDeliveredOpt.getSelectedItemPosition() == 1) {
            longToast(getString(R.string.relationship_of_baby_with_hof_req_err_msg));
            return false;
        }
        if (spnFGender.getSelectedItemPosition() == 0 && spnDeliveredOpt.getSelectedItemPosition() == 1) {
            longToast(getString(R.string.baby_gender_req_err_msg));
            return false;
        }
        if (isEmpty(fchildImgPath) && spnDeliveredOpt.getSelectedItemPosition() == 1) {
            longToast(getString(R.string.baby_profile_photo_req_err_msg));
            return false;
        }
        return true;
    }

    /**
     * Checks the pregnancy, delivery and photo rules before saving; the first failure shows a
     * toast and stops.
     */
    public boolean isValidationSuccess() {
        if ((isEmpty(txtLMPDate.getText().toString()) && isEmpty(txtPregnancyMonth.getText().toString())) && spnPregnantOpt.getSelectedItemPosition() == 1) {
            longToast(getString(R.string.lmp_date_or_month_of_preg_req_err_msg));
            return false;
        }
        if (isEmpty(mothersImgPath) && spnPregnantOpt.getSelectedItemPosition() == 1) {
            longToast(getString(R.string.exp_mothers_photo_req_err_msg));
            return false;
        }
        if (spnChildCount.getSelectedItemPosition() == 0 && spnDeliveredOpt.getSelectedItemPosition() == 1) {
            longToast(getString(R.string.no_of_children_delivered_req_err_msg));
            return false;
        }
        // The chosen child count must equal the children entered; choosing "2" with one child in
        // the list fails.
        if (spnChildCount.getSelectedItemPosition() != 0 && (Integer.parseInt(String.valueOf(spnChildCount.getSelectedItem())) != childMembers.size())) {
            longToast(getString(R.string.no_of_children_delivered_and_those_childrens_details_entered_doesnot_match));
            return false;
        }
        // A just-delivered mother with consent must have a photo.
        if ((chkConsent.isChecked() && isEmpty(mothersImgPath)) && spnDeliveredOpt.getSelectedItemPosition() == 1) {
            longToast(getString(R.string.mothers_profile_photo_req_err_msg));
            return false;
        }
        return true;
    }

    /**
     * Saves each child, fills the history from the form, updates the member and household, then
     * moves to the next screen.
     */
    public void submitDetails() {
        // Each child is saved with its own toast; a failure does not stop the loop or the history
        // save.
        for (MemberDetails childMem : childMembers) {
            try {
                long childMemberId = memberDetailsDAO.createOrUpdate(childMem);
                if (childMemberId != -1L && childMemberId != 0) {
                    longToast(getString(R.string.member_details_add_success_msg));
                } else {
                    longToast(getString(R.string.member_details_add_fail_msg));
                }
            } catch (DAOException e) {
                e.printStackTrace();
                longToast(getString(R.string.member_details_add_fail_msg));
            }
        }
        // Without a stored history a new record is created and inserted below.
        if (history == null) {
            history = new MenOBGYHistory();
        }
        // The history is linked to the household, the main member id and the member-details id,
        // the same ids updateOBGYHistory searches by.
        history.setMainHouseId(householdDetails.getHouseholdDetailsId());
        history.setMainHouseMemId(memberDetails.getHouseMemberId());
        history.setMemberDetailsId(memberDetails.getId());
        String selhofid = (householdDetails.getId().longValue() == 0L) ? String.valueOf(-1) : String.valueOf(householdDetails.getId());
        String selhousedetailsid = (householdDetails.getHouseholdDetailsId().longValue() == 0L) ? String.valueOf(-1) : String.valueOf(householdDetails.getHouseholdDetailsId());
        String selmothername = memberDetails.getfName();
        String chilCommonQry = "order by dob";
        memberDetailsDAO.findAllByEitherField("hofid", selhofid, "householddetailsid", selhousedetailsid, "groupin", "Control Group", "mothername", selmothername, chilCommonQry);
        // Position 0 leaves the stored value as it was; 1 stores true and 2 false.
        if (spnPregnantEverOpt.getSelectedItemPosition() != 0) {
            history.setEverBeenPreg(spnPregnantEverOpt.getSelectedItemPosition() == 1 ? true : false);
        }
        if (spnPregTreatmentOpt.getSelectedItemPosition() != 0) {
            history.setTakingTreatmentToConceiveBaby(spnPregTreatmentOpt.getSelectedItemPosition() == 1 ? true : false);
        }
        // Selected treatments are joined with ", ", the separator updateOBGYHistory splits on.
        if (!mSpnPregTreat.getSelectedItems().isEmpty()) {
            history.setWhereTakingTreatment(StringUtils.join(mSpnPregTreat.getSelectedItems(), ", "));
        } else {
            history.setWhereTakingTreatment(null);
        }
        if (!isEmpty(txtOtherTreatment.getText().toString())) {
            history.setWhereTakingTreatmentDetails(txtOtherTreatment.getText().toString());
        }
        // Empty count fields are stored as null so they stay blank when reloaded.
        history.setFirstPregAge(isEmpty(txtAge.getText().toString()) ? null : Long.parseLong(txtAge.getText().toString()));
        history.setGravida(isEmpty(txtPregnancyCount.getText().toString()) ? null : Long.parseLong(txtPregnancyCount.getText().toString()));
        history.setPara(isEmpty(txtPregnancyBeyondSixMonth.getText().toString()) ? null : Long.parseLong(txtPregnancyBeyondSixMonth.getText().toString()));
        history.setNoOfAbortion(isEmpty(txtAbortionCount.getText().toString()) ? null : Integer.parseInt(txtAbortionCount.getText().toString()));
        history.setNoOfMiscarriages(isEmpty(txtMiscarriagesCount.getText().toString()) ? null : Integer.parseInt(txtMiscarriagesCount.getText().toString()));
        history.setNoOfEctopicPregnancy(isEmpty(txtEctopicCount.getText().toString()) ? null : Integer.parseInt(txtEctopicCount.getText().toString()));
        history.setNoOfTerminations(isEmpty(txtPregnancyTerminationCount.getText().toString()) ? null : Integer.parseInt(txtPregnancyTerminationCount.getText().toString()));
        history.setNoOfOffSpringAlive(isEmpty(txtOffSpring.getText().toString()) ? null : Integer.parseInt(txtOffSpring.getText().toString()));
        // The group is stored only with consent; without it both the history and the member get a
        // null group.
        if (chkConsent.isChecked()) {
            history.setPregnancyGroup(groupIn);
        } else {
            history.setPregnancyGroup(null);
        }
        history.setSignedConsentCollected(chkConsent.isChecked());
        if (spnPregnantOpt.getSelectedItemPosition() != 0) {
            history.setPregnantNow(spnPregnantOpt.getSelectedItemPosition() == 1 ? true : false);
        }
        // Dates, month and the mother's photo are written only when an LMP or month was entered;
        // otherwise the values already in the history are kept.
        if (!isEmpty(txtLMPDate.getText().toString()) || !isEmpty(txtPregnancyMonth.getText().toString())) {
            DateTimeFormatter dtf = DateTimeFormatter.ofPattern("dd-MM-yyyy");
            DateTimeFormatter dtf1 = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            if (!isEmpty(txtLMPDate.getText().toString())) {
                LocalDate m = LocalDate.parse(txtLMPDate.getText().toString(), dtf);
                if (m != null) {
                    history.setLmpDate(m.format(dtf1));
                }
            }
            if (!isEmpty(txtPregnancyMonth.getText().toString())) {
                history.setPregMonth(Integer.parseInt(txtPregnancyMonth.getText().toString()));
            }
            if (!isEmpty(txtExpDeliveryDate.getText().toString())) {
                LocalDate ead = LocalDate.parse(txtExpDeliveryDate.getText().toString(), dtf);
                if (ead != null) {
                    history.setExpectedDeliveryDate(ead.format(dtf1));
                }
            }
            if (!isEmpty(mothersImgPath)) {
                history.setExpectantMothersPhoto(mothersImgName);
                history.setExpectantMothersPhotoPath(mothersImgPath);
                history.setHasImg(true);
            }
        }
        if (spnDeliveredOpt.getSelectedItemPosition() != 0) {
            history.setJustDelivered(spnDeliveredOpt.getSelectedItemPosition() == 1 ? true : false);
        }
        // A just-delivered mother's photo is stored in the same photo fields used for an expectant
        // mother.
        if ((spnDeliveredOpt.getSelectedItemPosition() == 1 && !isEmpty(mothersImgPath))) {
            history.setExpectantMothersPhoto(mothersImgName);
            history.setExpectantMothersPhotoPath(mothersImgPath);
            history.setHasImg(true);
        }
        // The chosen spinner text is parsed as the delivered child count.
        if (spnChildCount.getSelectedItemPosition() != 0) {
            history.setNoofchilddelivered(Integer.parseInt(spnChildCount.getSelectedItem().toString()));
        }
        if (!isEmpty(txtFDOB.getText().toString())) {
            DateTimeFormatter dtf = DateTimeFormatter.ofPattern("dd-MM-yyyy");
            DateTimeFormatter dtf1 = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate m = LocalDate.parse(txtFDOB.getText().toString(), dtf);
            if (m != null) {
                history.setBabyDOB(m.format(dtf1));
            }
        }
        // Marks the record as changed.
        history.setFresh(true);
        if (chkConsent.isChecked()) {
            memberDetails.setGroupin(groupIn);
        } else {
            memberDetails.setGroupin(null);
        }
        memberDetails.setModifiedDate(getCurrentDateTime());
        memberDetails.setJananiModifiedDate(getCurrentDateTime());
        // Page 9 makes isPageVisited true for this member, so later loads show false answers as
        // no.
        memberDetails.setPage(9);
        memberDetails.setObgyHistoryCompleted(true);
        try {
            // An existing row is updated; otherwise a new row is inserted and its id saved into
            // args so later screens and reloads can find it.
            if (history.getId() != null && menObgyHistoryDAO.exists(history.getId())) {
                menObgyHistoryDAO.update(history);
                args.putLong("men_obgy_history_id", history.getId());
            } else {
                long historyId = menObgyHistoryDAO.create(history);
                if (historyId != -1) {
                    args.putLong("men_obgy_history_id", historyId);
                }
            }
            memberDetailsDAO.update(memberDetails);
            if (householdDetails != null) {
                householdDetails.setFresh(true);
                householdDetailsDAO.update(householdDetails);
            }
            // Only reached when every save above succeeded; a DAOException skips navigation and
            // leaves the user on this form.
            formsWorked = formsWorked + 1;
            args.putInt("forms_worked", formsWorked);
            gotoSexualContraceptiveHistory();
        } catch (DAOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the entry fields and the mother's location and surname onto a child record; children
     * are kept in memory and saved by submitDetails.
     */
    public void addChildMember(MemberDetails memberDetails, MemberDetails childMemberDetails) {
        // A new child is appended to the list; when editing, the object from onViewClicked is
        // already in the list and is changed in place.
        if (childMemberDetails == null) {
            childMemberDetails = new MemberDetails();
            childMembers.add(childMemberDetails);
        }
        if (childMemberDetails.getHouseMemberId() == null) {
            childMemberDetails.setHouseMemberId(0L);
        }
        // The household id is taken from the loaded household; a null id becomes 0.
        childMemberDetails.setHouseholdDetailsId(householdDetails.getHouseholdDetailsId());
        if (childMemberDetails.getHouseholdDetailsId() == null) {
            childMemberDetails.setHouseholdDetailsId(0L);
        }
        childMemberDetails.setPadaMasterId(memberDetails.getPadaMasterId());
        childMemberDetails.setHofId(memberDetails.getHofId());
        childMemberDetails.setVillage(memberDetails.getVillage());
        childMemberDetails.setPadaName(memberDetails.getPadaName());
        childMemberDetails.setTaluka(memberDetails.getTaluka());
        childMemberDetails.setDistrict(memberDetails.getDistrict());
        childMemberDetails.setPincode(memberDetails.getPincode());
        childMemberDetails.setState(memberDetails.getState());
        childMemberDetails.setCountry(memberDetails.getCountry());
        childMemberDetails.setTitle(ftitle);
        childMemberDetails.setfName(txtFFName.getText().toString());
        childMemberDetails.setmName(memberDetails.getmName());
        childMemberDetails.setlName(memberDetails.getlName());
        // The mother's first name and child category 3 are what updateOBGYHistory queries children
        // by.
        childMemberDetails.setMothername(memberDetails.getfName());
        childMemberDetails.setRelation(spnFRelationship.getSelectedItem().toString());
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        DateTimeFormatter dtf1 = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        if (!isEmpty(txtFDOB.getText().toString())) {
            LocalDate m = LocalDate.parse(txtFDOB.getText().toString(), dtf);
            if (m != null) {
                childMemberDetails.setDob(m.format(dtf1));
            }
        }
        // fage is set by setFAge when a date of birth is picked or loaded; an empty value leaves
        // the age untouched.
        if (!isEmpty(fage)) {
            childMemberDetails.setAge(Integer.parseInt(fage));
        }
        childMemberDetails.setAgeUnit(fageUnit);
        childMemberDetails.setAgeAccuracy(ageAccuracy);
        childMemberDetails.setGender(spnFGender.getSelectedItem().toString());
        childMemberDetails.setChildCategory(3);
        childMemberDetails.setMemberPhoto(fchildImgName);
        childMemberDetails.setMemberPhotoPath(fchildImgPath);
        childMemberDetails.setHasImg(true);
        if (chkConsent.isChecked()) {
            childMemberDetails.setGroupin(groupIn);
        } else {
            childMemberDetails.setGroupin(null);
        }
        if (isEmpty(childMemberDetails.getCreatedDate())) {
            childMemberDetails.setCreatedDate(getCurrentDateTime());
            childMemberDetails.setModifiedDate(getCurrentDateTime());
            childMemberDetails.setJananiModifiedDate(getCurrentDateTime());
        } else {
            childMemberDetails.setModifiedDate(getCurrentDateTime());
            childMemberDetails.setJananiModifiedDate(getCurrentDateTime());
        }
        // A settings user id of -1 falls back to the app-level user id.
        Long cHIUserId = getApp().getSettings().getCHIUserId();
        childMemberDetails.setChiUserId(cHIUserId == -1 ? getApp().getCHIUserId() : cHIUserId);
        childMemberDetails.setIsDelete(0);
        childMemberDetails.setFresh(true);
        // A new adapter is set so the list shows the added or edited child.
        childMembersAdapter = new ChildMembersAdapter(getActivity(), childMembers, householdDetailsDAO, this, null);
        recyclerView.setAdapter(childMembersAdapter);
        clearChildMemberDetails();
    }

    /**
     * Resets the child entry fields and the edited child, so the next add creates a new record.
     */
    public void clearChildMemberDetails() {
        sgFTitle.clearCheck();
        txtFFName.setText(null);
        spnFRelationship.setSelection(0, true);
        txtFDOB.setText(null);
        spnFGender.setSelection(0, true);
        fchildImgName = null;
        fchildImgPath = null;
        imgFChildPhoto.setImageBitmap(null);
        childMemberDetails = null;
        childMemEditOn = false;
        btnAddChild.setText(R.string.btn_lbl_add_child_details);
    }

    /**
     * Shows the previous screen, reusing any instance found by tag and passing the shared args.
     */
    public void gotoMenstrualHistory() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        MenstrualHistoryFrag mhf = (MenstrualHistoryFrag) fragmentManager.findFragmentByTag(MENSTRUAL_HISTORY_FRAG);
        if (mhf == null) {
            mhf = new MenstrualHistoryFrag();
        }
        mhf.setArguments(args);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.content_frame, mhf, MENSTRUAL_HISTORY_FRAG);
        ft.commit();
    }

    /**
     * Shows the next screen the same way; submitDetails calls it after a successful save.
     */
    public void gotoSexualContraceptiveHistory() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        SexualContraceptiveHistoryFrag schf = (SexualContraceptiveHistoryFrag) fragmentManager.findFragmentByTag(SEXUAL_CONTRA_HISTORY_FRAG);
        if (schf == null) {
            schf = new SexualContraceptiveHistoryFrag();
        }
        schf.setArguments(args);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.content_frame, schf, SEXUAL_CONTRA_HISTORY_FRAG);
        ft.commit();
    }

    /**
     * Handles the edit icon of a child row; the row's MemberDetails becomes the record that
     * addChildMember will update.
     */
    @Override
    public void onViewClicked(int id, Object data) {
        switch (id) {
            case R.id.imgEdit:
                childMemberDetails = (MemberDetails) data;
                childMemEditOn = true;
                populateChildMemberDetails(childMemberDetails);
                break;
        }
    }

}
