/*
 * Runs a form that loads one household member from SQLite, lets the user edit the identity,
 * mother, consent group, photo, address, voter, ration card and contact fields, and saves the
 * record before moving on to DemographicInfoFrag. onCreate reads the argument Bundle and opens one
 * writable database that four DAOs share. onCreateView binds the views and their listeners, then
 * updateHousehold copies the stored values into them. Listeners on the relationship, mother,
 * mother-expired and consent controls keep the shared groupIn field and the group label in step,
 * using the mother's latest OB/GY history row. Submit validates, writes the view state back into
 * memberDetails, saves it, notifies the host and passes the same Bundle on.
 */
package org.norsavex.iifchimeddocket.ui.frag;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.adapter.MotherNameAdapter;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MenOBGYHistoryDAO;
import org.norsavex.iifchimeddocket.dao.PadaDAO;
import org.norsavex.iifchimeddocket.listener.ViewClickListener;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.pojo.MenOBGYHistory;
import org.norsavex.iifchimeddocket.pojo.Pada;
import org.norsavex.iifchimeddocket.view.SegmentedGroup;
import org.threeten.bp.LocalDate;
import org.threeten.bp.Period;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * The hosting activity must implement ViewClickListener, which onAttach enforces. This class is
 * the click handler for the photo, submit and next controls.
 */
public class IdentificationInfoFrag extends BaseFrag implements View.OnClickListener {

    public static final int PERM_REQ_WRITE_EXT_STORAGE = 1;
    /**
     * Tag used both to look up an existing DemographicInfoFrag and to register the replacement, so
     * repeated navigation reuses one tagged instance.
     */
    private static final String DEMOGRAPHIC_INFO_FRAG = "DemographicInfoFrag";
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; the camera
     * and gallery results are told apart only by these two values.
     */
    private static final int REQUEST_CAMERA = 0;
    private static final int SELECT_FILE = 1;
    //fields
    private SegmentedGroup sgTitle;
    private RadioButton rbMr, rbMrs, rbMaster, rbMs;
    private LinearLayout llMotherNameCont, llMotherName, llGroupIn, llPermAddress, llRationCardNo, llVoterIdNo, llHowLongLiving, llOriginalVillage, llReasonForComingHere, llSeparateRationCard;
    private EditText txtAadharNoUID, txtFName, txtMName, txtLName, txtMotherName, txtAlaisName, txtPetName, txtMadienFName, txtMadienMName, txtMadienSurname, txtCurrAddress, txtGPNo, txtHouseNo, txtPadaName, txtVillageName, txtTaluka, txtDistrict, txtPincode, txtCountry, txtLivingHereSince, txtOriginalVillage, txtReasonForMigration, txtVoterIdNo, txtRationCardNo, txtTelephoneNo, txtAltTelephoneNo, txtEmailId;
    private Spinner spnRelationship, spnMotherName, spnTelephoneNoRelationship, spnAltTelephoneNoRelationship, spnPermanentResidentOpt, spnState, spnHaveVoterIdOpt, spnRationCardOpt, spnLivingHereSinceUnit;
    private ArrayAdapter<String> relationshipAdapter, contNoRelationshipAdapter, altContNoRelationshipAdapter, permanentResidentOptAdapter, ageUnitAdapter, stateAdapter, voterIdOptAdapter, rationCardOptAdapter;
    private CheckBox chkPermAddrSameAsCurrent, chkConsent, chkMotherExpired;
    private TextView lblGroupIn, lblRationCardOpt;
    /**
     * Group the member would join: "Control Group", "Intervention Group" or null. The mother,
     * mother-expired and restore paths set it, the consent listener reads it, and submitDetails
     * saves it only while consent is checked.
     */
    private String groupIn;
    private ImageView imgNext, imgMemberPhoto;
    private Button btnCapturePhoto, btnSubmit;
    private String[] ageUnitArr, confArr, stateArr, relationshipArr;
    /**
     * title is set only by titleListener (directly or through restored radio buttons), and
     * validation rejects an empty one. The two profile image fields come from the stored record or
     * from a camera or gallery result.
     */
    private String title, profileImgPath, profileImgName;
    /**
     * The same Bundle that getArguments returned. submitDetails writes the new "_id" and the
     * "forms_worked" count into it, and gotoDemographicInfo hands it to the next fragment.
     */
    private Bundle args;
    /**
     * Both ids are -1 when their argument key is missing, and both stay null when there are no
     * arguments at all.
     */
    private Long id, householdDetailsId;
    private Boolean hof;
    private int formsWorked;
    /**
     * One writable connection opened in onCreate and shared by every DAO below; onDestroy closes
     * it.
     */
    private SQLiteDatabase db;
    private MemberDetailsDAO memberDetailsDAO;
    private HouseholdDetailsDAO householdDetailsDAO;
    private MenOBGYHistoryDAO menObgyHistoryDAO;
    private PadaDAO padaDAO;
    private ViewClickListener viewClickListener;
    private Uri imgUri;
    private Pada pada;
    private HouseholdDetails householdDetails;
    private MemberDetails memberDetails;
    /**
     * Female household members ordered by date of birth, with a placeholder "Select" entry
     * inserted at index 0. Spinner position i therefore equals list index i, and position 0 means
     * no mother chosen.
     */
    private List<MemberDetails> femaleMembers;
    private MotherNameAdapter motherNameAdapter;
    /**
     * Set while restoring a record whose signed consent was collected, so the mother spinner's
     * next selection callback is ignored.
     */
    private boolean skipRestoredMotherSelection;

    public IdentificationInfoFrag() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            viewClickListener = (ViewClickListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement ViewClickListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing keys fall back to -1 for both ids, false for hof and 0 for the forms count.
        // Later code compares id and householdDetailsId with -1 to decide whether a record should
        // be loaded.
        args = getArguments();
        if (args != null) {
            id = args.getLong("_id", -1);
            householdDetailsId = args.getLong("household_details_id", -1);
            hof = args.getBoolean("hof", false);
            formsWorked = args.getInt("forms_worked", 0);
        }

        // All four DAOs receive this same database object, so their reads and writes go through
        // one connection that stays open until onDestroy.
        db = new DatabaseHelper(getActivity()).getWritableDatabase();
        memberDetailsDAO = new MemberDetailsDAO(getActivity(), db);
        householdDetailsDAO = new HouseholdDetailsDAO(getActivity(), db);
        menObgyHistoryDAO = new MenOBGYHistoryDAO(getActivity(), db);
        padaDAO = new PadaDAO(getActivity(), db);

        if (id != -1) {
            try {
                memberDetails = memberDetailsDAO.findByPrimaryKey(id);
                if (memberDetails != null) {
                    // The pada row found by pada master id supplies the pada and village parts of
                    // the default current address that updateHousehold builds.
                    pada = padaDAO.findFirstByField("padamasterid", memberDetails.getPadaMasterId());
                }
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        if (householdDetailsId != -1) {
            try {
                householdDetails = householdDetailsDAO.findByPrimaryKey(householdDetailsId);

                // A zero id is replaced by "-1" before the lookup, so a zero is never passed as a
                // match value. The local householdDetailsId shadows the field of the same name.
                String hofId = householdDetails.getId() == 0 ? String.valueOf(-1) : String.valueOf(householdDetails.getId());
                String householdDetailsId = householdDetails.getHouseholdDetailsId() == 0 ? String.valueOf(-1) : String.valueOf(householdDetails.getHouseholdDetailsId());

                // Loads the household's female members that are not flagged deleted, ordered by
                // date of birth; this list feeds the mother-name spinner.
                femaleMembers = memberDetailsDAO.findAllByEitherField("hofid", hofId, "householddetailsid", householdDetailsId, "gender", "Female", "isdelete", String.valueOf(0), "order by dob");
                if (femaleMembers != null) {
                    MemberDetails dummy = new MemberDetails();
                    dummy.setfName("Select");
                    // The placeholder is added only when the query returned a list. When it
                    // returns null the adapter receives null and the mother spinner has no
                    // entries.
                    femaleMembers.add(0, dummy);
                }

            } catch (DAOException e) {
                e.printStackTrace();
            }
        }


        ageUnitArr = getResources().getStringArray(R.array.age_unit);
        confArr = getResources().getStringArray(R.array.yes_no_opt);
        stateArr = getResources().getStringArray(R.array.states);
        relationshipArr = getResources().getStringArray(R.array.relationship);

        // The relationship, telephone-relationship and alternate-telephone-relationship spinners
        // all show relationshipArr, but each gets its own adapter instance. The three yes/no
        // spinners likewise share confArr with separate adapters.
        relationshipAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, relationshipArr);
        motherNameAdapter = new MotherNameAdapter(getActivity(), R.layout.spinner_dropdown_view_item, R.layout.spinner_item, R.id.itemText, femaleMembers);
        contNoRelationshipAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, relationshipArr);
        altContNoRelationshipAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, relationshipArr);
        ageUnitAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, ageUnitArr);
        permanentResidentOptAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
        stateAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, stateArr);
        voterIdOptAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
        rationCardOptAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the connection that every DAO of this fragment uses, so no DAO call may run after
        // onDestroy.
        db.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_identification_info, container, false);
        // initViews binds every widget before calling updateHousehold, so restored values always
        // land on views that already exist.
        initViews(v, savedInstanceState);
        return v;
    }

    /**
     * Initialize controls
     */
    public void initViews(View v, Bundle savedInstanceState) {

        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_identification_info);

        llHowLongLiving = (LinearLayout) v.findViewById(R.id.llHowLongLiving);
        llOriginalVillage = (LinearLayout) v.findViewById(R.id.llOriginalVillage);
        llReasonForComingHere = (LinearLayout) v.findViewById(R.id.llReasonForComingHere);
        llVoterIdNo = (LinearLayout) v.findViewById(R.id.llVoterIdNo);
        llSeparateRationCard = (LinearLayout) v.findViewById(R.id.llSeparateRationCard);
        llRationCardNo = (LinearLayout) v.findViewById(R.id.llRationCardNo);

        sgTitle = (SegmentedGroup) v.findViewById(R.id.sgTitle);
        // The listener is attached before updateHousehold checks a radio button, so a restored
        // title reaches the title field through this listener as well as by direct assignment.
        sgTitle.setOnCheckedChangeListener(titleListener);
        rbMr = (RadioButton) v.findViewById(R.id.rbMr);
        rbMrs = (RadioButton) v.findViewById(R.id.rbMrs);
        rbMaster = (RadioButton) v.findViewById(R.id.rbMaster);
        rbMs = (RadioButton) v.findViewById(R.id.rbMs);

        spnRelationship = (Spinner) v.findViewById(R.id.spnRelationship);
        spnRelationship.setAdapter(relationshipAdapter);
        spnRelationship.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Shows the mother-name block for a female member whose relation does not end in
                // "in law" and who is up to 18 by year count, and for any male up to 18.
                // isValidationSuccess applies the same rules when it demands a mother's name.
                if (memberDetails != null) {
                    if (memberDetails.getGender().equals("Female") && !isChildMemberIsAnInLaw(spnRelationship.getSelectedItem().toString()) && isChildMemberAgeUpTo18(memberDetails)) {
                        llMotherNameCont.setVisibility(View.VISIBLE);
                    } else if (memberDetails.getGender().equals("Male") && isChildMemberAgeUpTo18(memberDetails)) {
                        llMotherNameCont.setVisibility(View.VISIBLE);
                    } else {
                        llMotherNameCont.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Assigned after the relationship listener is attached. That listener reads the field only
        // when it fires, and it fires later, after layout.
        llMotherNameCont = (LinearLayout) v.findViewById(R.id.llMotherNameCont);

        llMotherName = (LinearLayout) v.findViewById(R.id.llMotherName);
        chkMotherExpired = (CheckBox) v.findViewById(R.id.chkMotherExpired);
        chkMotherExpired.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // A checked box switches to the free-text mother name, resets the spinner to the
                // "Select" placeholder and hides the spinner row. Unchecking brings the spinner
                // row back.
                if (b) {
                    txtMotherName.setVisibility(View.VISIBLE);
                    spnMotherName.setSelection(0, true);
                    llMotherName.setVisibility(View.GONE);
                } else {
                    txtMotherName.setVisibility(View.GONE);
                    llMotherName.setVisibility(View.VISIBLE);
                }

                // Runs whether the box was checked or unchecked. A member up to 3 months old (year
                // count 0 and month count 3 or less) is offered the Control Group; otherwise
                // consent and the group are cleared.
                if (isChildMemberBelow3MonthsAge(memberDetails)) {
                    groupIn = "Control Group";
                    lblGroupIn.setText(getString(chkConsent.isChecked() ? R.string.included_in_control_group_msg : R.string.can_be_include_in_control_group_msg));
                    llGroupIn.setVisibility(View.VISIBLE);
                } else {
                    // Consent is unchecked before groupIn is cleared, so the consent listener
                    // still sees the old group and may show the removal dialog.
                    chkConsent.setChecked(false);

                    groupIn = null;
                    lblGroupIn.setText(null);
                    llGroupIn.setVisibility(View.GONE);
                }
            }
        });
        spnMotherName = (Spinner) v.findViewById(R.id.spnMotherName);
        spnMotherName.setAdapter(motherNameAdapter);
        spnMotherName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first callback after a restored consent reports the loaded selection, which
                // updateHousehold has already applied.
                if (skipRestoredMotherSelection) {
                    skipRestoredMotherSelection = false;
                    return;
                }
                // This local holds the selected mother and shadows the field.
                // IdentificationInfoFrag.this.memberDetails below is the member being edited,
                // passed as the child.
                MemberDetails memberDetails = (MemberDetails) parent.getItemAtPosition(position);

                if (memberDetails != null && !isEmpty(memberDetails.getGroupin())) {
                    // The child joins the mother's group only if her latest OB/GY record says she
                    // just delivered, or says she is pregnant with an expected delivery date
                    // within six months of the child's date of birth. A mother with no group, or
                    // the "Select" placeholder, falls to the final else.
                    if (hasMotherJustDelivered(memberDetails) || (wasMotherPregnant(memberDetails) && isDiffBetweenExpectedAndActualDeliveryDateNotMoreThanSixMonth(IdentificationInfoFrag.this.memberDetails, memberDetails))) {
                        //child can be added to the mother's group

                        if (memberDetails.getGroupin().equals("Control Group")) {
                            groupIn = "Control Group";
                            lblGroupIn.setText(getString(chkConsent.isChecked() ? R.string.included_in_control_group_msg : R.string.can_be_include_in_control_group_msg));
                            llGroupIn.setVisibility(View.VISIBLE);
                        } else if (memberDetails.getGroupin().equals("Intervention Group")) {
                            groupIn = "Intervention Group";
                            lblGroupIn.setText(getString(chkConsent.isChecked() ? R.string.included_in_intervention_group_msg : R.string.can_be_include_in_intervention_group_msg));
                            llGroupIn.setVisibility(View.VISIBLE);
                        } else {
                            // A group value other than the two known names is treated like no
                            // group.
                            chkConsent.setChecked(false);

                            groupIn = null;
                            lblGroupIn.setText(null);
                            llGroupIn.setVisibility(View.GONE);
                        }
                    } else {
                        //child can't be added to the mother's group
                        chkConsent.setChecked(false);

                        groupIn = null;
                        lblGroupIn.setText(null);
                        llGroupIn.setVisibility(View.GONE);
                    }
                } else {
                    //child can't be added to the mother's group
                    chkConsent.setChecked(false);

                    groupIn = null;
                    lblGroupIn.setText(null);
                    llGroupIn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        llGroupIn = (LinearLayout) v.findViewById(R.id.llGroupIn);
        // The initial visibility uses an age of up to 3 years by year count. The mother and
        // mother-expired listeners later show or hide the row by their own rules.
        llGroupIn.setVisibility(isChildMemberAgeUpTo3(memberDetails) ? View.VISIBLE : View.GONE);
        lblGroupIn = (TextView) v.findViewById(R.id.lblGroupIn);
        chkConsent = (CheckBox) v.findViewById(R.id.chkConsent);
        chkConsent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // Only unchecking a box that currently carries a group asks for confirmation. The
                // dialog's cancel button re-checks the box, which runs this listener again with b
                // true.
                if (!isEmpty(groupIn) && !b) {
                    if (groupIn.equals("Control Group")) {
                        showMembersWillGetRemovedFromGroupInDialog(getString(R.string.lbl_control_group), b);
                    } else if (groupIn.equals("Intervention Group")) {
                        showMembersWillGetRemovedFromGroupInDialog(getString(R.string.lbl_intervention_group), b);
                    }
                }

                // The photo button is usable only while consent is checked. isValidationSuccess
                // also requires a photo path whenever consent is checked.
                if (b) {
                    btnCapturePhoto.setEnabled(true);
                    btnCapturePhoto.setBackgroundResource(R.drawable.bg_btn);
                } else {
                    btnCapturePhoto.setEnabled(false);
                    btnCapturePhoto.setBackgroundResource(R.drawable.bg_btn_disable);
                }

                // Updates the label text between the "can be included" and "included" messages for
                // the current group. With no group the label is left unchanged.
                if (!isEmpty(groupIn)) {
                    if (groupIn.equals("Control Group")) {
                        lblGroupIn.setText(getString(b ? R.string.included_in_control_group_msg : R.string.can_be_include_in_control_group_msg));
                    } else if (groupIn.equals("Intervention Group")) {
                        lblGroupIn.setText(getString(b ? R.string.included_in_intervention_group_msg : R.string.can_be_include_in_intervention_group_msg));
                    }
                }
            }
        });

        imgMemberPhoto = (ImageView) v.findViewById(R.id.imgMemberPhoto);
        btnCapturePhoto = (Button) v.findViewById(R.id.btnCapturePhoto);
        btnCapturePhoto.setOnClickListener(this);

        spnTelephoneNoRelationship = (Spinner) v.findViewById(R.id.spnTelephoneNoRelationship);
        spnTelephoneNoRelationship.setAdapter(contNoRelationshipAdapter);
        spnAltTelephoneNoRelationship = (Spinner) v.findViewById(R.id.spnAltTelephoneNoRelationship);
        spnAltTelephoneNoRelationship.setAdapter(altContNoRelationshipAdapter);

        spnPermanentResidentOpt = (Spinner) v.findViewById(R.id.spnPermanentResidentOpt);
        spnPermanentResidentOpt.setAdapter(permanentResidentOptAdapter);
        spnPermanentResidentOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 is the answer that updateHousehold selects when isPermAddress is
                // true, and it shows the how-long-living row. Position 2 is the opposite answer
                // and shows the original village and reason rows. Position 0, unanswered, hides
                // all three.
                if (position == 1) {
                    llHowLongLiving.setVisibility(View.VISIBLE);
                    llOriginalVillage.setVisibility(View.GONE);
                    llReasonForComingHere.setVisibility(View.GONE);
                } else if (position == 2) {
                    llHowLongLiving.setVisibility(View.GONE);
                    llOriginalVillage.setVisibility(View.VISIBLE);
                    llReasonForComingHere.setVisibility(View.VISIBLE);
                } else {
                    llHowLongLiving.setVisibility(View.GONE);
                    llOriginalVillage.setVisibility(View.GONE);
                    llReasonForComingHere.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnState = (Spinner) v.findViewById(R.id.spnState);
        spnState.setAdapter(stateAdapter);

        spnHaveVoterIdOpt = (Spinner) v.findViewById(R.id.spnHaveVoterIdOpt);
        spnHaveVoterIdOpt.setAdapter(voterIdOptAdapter);
        spnHaveVoterIdOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only position 1, which updateHousehold selects when the member has a voter id,
                // shows the voter id number row. Positions 0 and 2 hide it.
                if (position == 1) {
                    llVoterIdNo.setVisibility(View.VISIBLE);
                } else if (position == 2) {
                    llVoterIdNo.setVisibility(View.GONE);
                } else {
                    llVoterIdNo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        lblRationCardOpt = (TextView) v.findViewById(R.id.lblRationCardOpt);

        // The head of family is asked about a ration card, while other members are asked about a
        // separate card. The answers are stored in different fields in updateHousehold and
        // submitDetails.
        if (hof) {
            lblRationCardOpt.setText(getString(R.string.do_you_have_ration_card));
        } else {
            lblRationCardOpt.setText(getString(R.string.do_you_have_separate_ration_card));
        }

        spnRationCardOpt = (Spinner) v.findViewById(R.id.spnRationCardOpt);
        spnRationCardOpt.setAdapter(rationCardOptAdapter);
        spnRationCardOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only position 1 shows the ration card number row. This listener can override the
                // visibility that updateHousehold sets from hof.
                if (position == 1) {
                    llRationCardNo.setVisibility(View.VISIBLE);
                } else if (position == 2) {
                    llRationCardNo.setVisibility(View.GONE);
                } else {
                    llRationCardNo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        txtAadharNoUID = (EditText) v.findViewById(R.id.txtAadharNoUID);
        txtFName = (EditText) v.findViewById(R.id.txtFName);
        txtMName = (EditText) v.findViewById(R.id.txtMName);
        txtLName = (EditText) v.findViewById(R.id.txtLName);
        txtMotherName = (EditText) v.findViewById(R.id.txtMotherName);
        txtAlaisName = (EditText) v.findViewById(R.id.txtAlaisName);
        txtPetName = (EditText) v.findViewById(R.id.txtPetName);
        txtMadienFName = (EditText) v.findViewById(R.id.txtMadienFName);
        txtMadienMName = (EditText) v.findViewById(R.id.txtMadienMName);
        txtMadienSurname = (EditText) v.findViewById(R.id.txtMadienSurname);
        txtCurrAddress = (EditText) v.findViewById(R.id.txtCurrAddress);

        chkPermAddrSameAsCurrent = (CheckBox) v.findViewById(R.id.chkPermAddrSameAsCurrent);
        chkPermAddrSameAsCurrent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking the box hides the permanent address block; submitDetails then copies
                // the permanent address from the record's current-address fields instead of
                // reading these text boxes.
                if (b) {
                    llPermAddress.setVisibility(View.GONE);
                } else {
                    llPermAddress.setVisibility(View.VISIBLE);
                }
            }
        });

        llPermAddress = (LinearLayout) v.findViewById(R.id.llPermAddress);
        txtGPNo = (EditText) v.findViewById(R.id.txtGPNo);
        txtHouseNo = (EditText) v.findViewById(R.id.txtHouseNo);
        txtPadaName = (EditText) v.findViewById(R.id.txtPadaName);
        txtVillageName = (EditText) v.findViewById(R.id.txtVillageName);
        txtTaluka = (EditText) v.findViewById(R.id.txtTaluka);
        txtDistrict = (EditText) v.findViewById(R.id.txtDistrict);
        txtPincode = (EditText) v.findViewById(R.id.txtPincode);
        txtCountry = (EditText) v.findViewById(R.id.txtCountry);
        txtLivingHereSince = (EditText) v.findViewById(R.id.txtLivingHereSince);

        spnLivingHereSinceUnit = (Spinner) v.findViewById(R.id.spnLivingHereSinceUnit);
        spnLivingHereSinceUnit.setAdapter(ageUnitAdapter);

        txtOriginalVillage = (EditText) v.findViewById(R.id.txtOriginalVillage);
        txtReasonForMigration = (EditText) v.findViewById(R.id.txtReasonForMigration);
        txtVoterIdNo = (EditText) v.findViewById(R.id.txtVoterIdNo);
        txtRationCardNo = (EditText) v.findViewById(R.id.txtRationCardNo);
        txtTelephoneNo = (EditText) v.findViewById(R.id.txtTelephoneNo);
        txtAltTelephoneNo = (EditText) v.findViewById(R.id.txtAltTelephoneNo);
        txtEmailId = (EditText) v.findViewById(R.id.txtEmailId);

        btnSubmit = (Button) v.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);

        imgNext = (ImageView) v.findViewById(R.id.imgNext);
        imgNext.setOnClickListener(this);

        // Runs last, so every listener is already attached when the stored values are applied;
        // several of the setSelection and setChecked calls below trigger them.
        updateHousehold(memberDetails);
    }

    /**
     * Copies stored values into the views. For the head of family it first takes the title and
     * names from the household row, then, when a member record exists, applies every member field,
     * so the member's own title and names override the head's. The spinners are matched by
     * comparing stored text with the resource arrays.
     */
    public void updateHousehold(MemberDetails memberDetails) {
        if (hof) {
            if (!isEmpty(householdDetails.getFamilyHeadTitle())) {
                title = householdDetails.getFamilyHeadTitle();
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
            txtFName.setText(householdDetails.getFamilyHeadFName());
            txtMName.setText(householdDetails.getFamilyHeadMName());
            txtLName.setText(householdDetails.getFamilyHeadLName());

            // The ration card number row is hidden for the head of family and shown for other
            // members. The ration card spinner's listener may change this once it fires.
            llRationCardNo.setVisibility(View.GONE);
        } else {
            llRationCardNo.setVisibility(View.VISIBLE);
        }

        if (memberDetails != null) {
            txtAadharNoUID.setText(memberDetails.getAadharNo());

            if (hof) {
                // The head of family defaults to position 1, which the validation messages call
                // 'Self'. A stored relation found in the array replaces this.
                spnRelationship.setSelection(1, true);
            }

            if (!isEmpty(memberDetails.getRelation())) {
                // The loop does not stop at the first hit, so the last matching entry wins. When
                // nothing matches, the earlier selection stays.
                for (int i = 0; i < relationshipArr.length; i++) {
                    if (relationshipArr[i].equals(memberDetails.getRelation())) {
                        spnRelationship.setSelection(i, true);
                    }
                }
            }

            if (!isEmpty(memberDetails.getTitle())) {
                title = memberDetails.getTitle();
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
            txtFName.setText(memberDetails.getfName());
            txtMName.setText(memberDetails.getmName());
            txtLName.setText(memberDetails.getlName());

            if (!isEmpty(memberDetails.getMothername())) {
                // An expired mother's name is restored as free text. Otherwise the name is matched
                // against the first names of the female members, where the last equal first name
                // wins, and the index doubles as the spinner position because of the placeholder
                // at 0.
                if (memberDetails.isMotherExpired()) {
                    chkMotherExpired.setChecked(true);
                    txtMotherName.setText(memberDetails.getMothername());
                } else {
                    chkMotherExpired.setChecked(false);
                    if (femaleMembers != null && !femaleMembers.isEmpty()) {
                        for (int i = 0; i < femaleMembers.size(); i++) {
                            if (memberDetails.getMothername().equals(femaleMembers.get(i).getfName())) {
                                spnMotherName.setSelection(i);
                            }
                        }
                    }
                }
            }

            // Consent is restored before the group because the group label below reads
            // chkConsent.isChecked(). The skip flag keeps the mother spinner's first callback from
            // recomputing, and possibly clearing, the restored group.
            if (memberDetails.isSignedConsentCollected()) {
                chkConsent.setChecked(true);
                skipRestoredMotherSelection = true;
            } else {
                chkConsent.setChecked(false);
            }

            if (!isEmpty(memberDetails.getGroupin())) {
                // Only the two known group names restore groupIn. Any other stored text leaves
                // groupIn at its current value.
                if (memberDetails.getGroupin().equals("Control Group")) {
                    groupIn = "Control Group";
                    lblGroupIn.setText(getString(chkConsent.isChecked() ? R.string.included_in_control_group_msg : R.string.can_be_include_in_control_group_msg));
                } else if (memberDetails.getGroupin().equals("Intervention Group")) {
                    groupIn = "Intervention Group";
                    lblGroupIn.setText(getString(chkConsent.isChecked() ? R.string.included_in_intervention_group_msg : R.string.can_be_include_in_intervention_group_msg));
                }
            }

            profileImgName = memberDetails.getMemberPhoto();
            profileImgPath = memberDetails.getMemberPhotoPath();
            if (!isEmpty(profileImgPath)) {
                // Glide loads the stored path asynchronously into the image view. An empty path
                // leaves the view as the layout defines it.
                Glide.with(this).load(profileImgPath).into(imgMemberPhoto);
            }

            txtAlaisName.setText(memberDetails.getAlaisName());
            txtPetName.setText(memberDetails.getPetName());
            txtMadienFName.setText(memberDetails.getMadienFName());
            // The three maiden-name fields are shown only when isAdultFemale returns true.
            txtMadienFName.setVisibility(isAdultFemale(memberDetails) ? View.VISIBLE : View.GONE);
            txtMadienMName.setText(memberDetails.getMadienMName());
            txtMadienMName.setVisibility(isAdultFemale(memberDetails) ? View.VISIBLE : View.GONE);
            txtMadienSurname.setText(memberDetails.getMadienLName());
            txtMadienSurname.setVisibility(isAdultFemale(memberDetails) ? View.VISIBLE : View.GONE);

            if (isEmpty(memberDetails.getCurrentAddress())) {
                // With no stored current address, one is assembled from the household and pada
                // values, each followed by ", ". For example house number 12 and pada Alpha in
                // village Beta give "12, Alpha, Beta, " with the trailing separator kept. Pada and
                // village are appended even when empty.
                StringBuilder sb = new StringBuilder();

                if (householdDetails != null) {
                    if (!isEmpty(householdDetails.getHouseHoldNo())) {
                        sb.append(householdDetails.getHouseHoldNo());
                        sb.append(", ");
                    }
                    if (!isEmpty(householdDetails.getGpNo())) {
                        sb.append(householdDetails.getGpNo());
                        sb.append(", ");
                    }
                }

                if (pada != null) {
                    sb.append(pada.getPada());
                    sb.append(", ");
                    sb.append(pada.getVillage());
                    sb.append(", ");
                }

                if (householdDetails != null) {
                    if (!isEmpty(householdDetails.getTaluka())) {
                        sb.append(householdDetails.getTaluka());
                        sb.append(", ");
                    }
                    if (!isEmpty(householdDetails.getDistrict())) {
                        sb.append(householdDetails.getDistrict());
                        sb.append(", ");
                    }
                    if (!isEmpty(householdDetails.getState())) {
                        sb.append(householdDetails.getState());
                        sb.append(", ");
                    }
                    if (!isEmpty(householdDetails.getPincode())) {
                        sb.append(householdDetails.getPincode());
                        sb.append(", ");
                    }
                    if (!isEmpty(householdDetails.getCountry())) {
                        sb.append(householdDetails.getCountry());
                        sb.append(", ");
                    }
                }
                txtCurrAddress.setText(sb.toString());
            } else {
                txtCurrAddress.setText(memberDetails.getCurrentAddress());
            }

            // Setting the checkbox fires its listener, which shows or hides the permanent address
            // block to match.
            if (memberDetails.isPermAddrSameAsCurr()) {
                chkPermAddrSameAsCurrent.setChecked(true);
            } else {
                chkPermAddrSameAsCurrent.setChecked(false);
            }

            // Each permanent field is written only when stored text exists, so empty stored values
            // leave the layout's defaults in place.
            if (!isEmpty(memberDetails.getPgpNo())) {
                txtGPNo.setText(memberDetails.getPgpNo());
            }

            if (!isEmpty(memberDetails.getPhouseholdNo())) {
                txtHouseNo.setText(memberDetails.getPhouseholdNo());
            }

            if (!isEmpty(memberDetails.getPpadaName())) {
                txtPadaName.setText(memberDetails.getPpadaName());
            }

            if (!isEmpty(memberDetails.getPvillage())) {
                txtVillageName.setText(memberDetails.getPvillage());
            }

            if (!isEmpty(memberDetails.getPtaluka())) {
                txtTaluka.setText(memberDetails.getPtaluka());
            }

            if (!isEmpty(memberDetails.getPdistrict())) {
                txtDistrict.setText(memberDetails.getPdistrict());
            }

            if (!isEmpty(memberDetails.getPstate())) {
                for (int i = 0; i < stateArr.length; i++) {
                    if (stateArr[i].equals(memberDetails.getPstate())) {
                        spnState.setSelection(i, true);
                    }
                }
            }

            if (!isEmpty(memberDetails.getPpincode())) {
                txtPincode.setText(memberDetails.getPpincode());
            }

            if (!isEmpty(memberDetails.getPcountry())) {
                txtCountry.setText(memberDetails.getPcountry());
            }

            // Stored booleans map onto three spinner positions: true gives 1; false on a record
            // whose page is at least 1 gives 2; false on a record never submitted gives 0, the
            // unanswered state.
            if (memberDetails.isPermAddress()) {
                spnPermanentResidentOpt.setSelection(1);
            } else if (isPageVisited(memberDetails)) {
                spnPermanentResidentOpt.setSelection(2);
            } else {
                spnPermanentResidentOpt.setSelection(0);
            }

            // The number and its unit are restored separately; a stored unit not found in
            // ageUnitArr leaves the unit spinner where it was.
            if (memberDetails.getNoOfYearsLiving() != null) {
                txtLivingHereSince.setText(String.valueOf(memberDetails.getNoOfYearsLiving()));
            }

            if (memberDetails.getNoOfYearsLivingUnit() != null) {
                for (int i = 0; i < ageUnitArr.length; i++) {
                    if (ageUnitArr[i].equals(memberDetails.getNoOfYearsLivingUnit())) {
                        spnLivingHereSinceUnit.setSelection(i, true);
                    }
                }
            }

            if (!isEmpty(memberDetails.getOriginalVillage())) {
                txtOriginalVillage.setText(memberDetails.getOriginalVillage());
            }

            if (!isEmpty(memberDetails.getReasonForMigration())) {
                txtReasonForMigration.setText(memberDetails.getReasonForMigration());
            }

            if (memberDetails.isHasVoterId()) {
                spnHaveVoterIdOpt.setSelection(1);
            } else if (isPageVisited(memberDetails)) {
                spnHaveVoterIdOpt.setSelection(2);
            } else {
                spnHaveVoterIdOpt.setSelection(0);
            }

            if (!isEmpty(memberDetails.getVoterIdNo())) {
                txtVoterIdNo.setText(memberDetails.getVoterIdNo());
            }

            if (hof) {
                // The head of family uses the have-ration-card flag and number, while other
                // members use the separate-ration-card flag and number. Both share the same
                // spinner and text box, with the same three-position mapping.
                if (memberDetails.isHaveRationCard()) {
                    spnRationCardOpt.setSelection(1);
                } else if (isPageVisited(memberDetails)) {
                    spnRationCardOpt.setSelection(2);
                } else {
                    spnRationCardOpt.setSelection(0);
                }

                if (!isEmpty(memberDetails.getRationCardNo())) {
                    txtRationCardNo.setText(memberDetails.getRationCardNo());
                }
            } else {
                if (memberDetails.isSeparateRationCard()) {
                    spnRationCardOpt.setSelection(1);
                } else if (isPageVisited(memberDetails)) {
                    spnRationCardOpt.setSelection(2);
                } else {
                    spnRationCardOpt.setSelection(0);
                }

                if (!isEmpty(memberDetails.getSepRationCardNo())) {
                    txtRationCardNo.setText(memberDetails.getSepRationCardNo());
                }
            }

            // Empty contact values leave the text boxes as they are. Relation strings are matched
            // against relationshipArr, where the last match wins.
            if (!isEmpty(memberDetails.getMobileNo())) {
                txtTelephoneNo.setText(memberDetails.getMobileNo());
            }

            if (!isEmpty(memberDetails.getMobileNoRelation())) {
                for (int i = 0; i < relationshipArr.length; i++) {
                    if (relationshipArr[i].equals(memberDetails.getMobileNoRelation())) {
                        spnTelephoneNoRelationship.setSelection(i, true);
                    }
                }
            }

            if (!isEmpty(memberDetails.getAltMobileNo())) {
                txtAltTelephoneNo.setText(memberDetails.getAltMobileNo());
            }

            if (!isEmpty(memberDetails.getAltMobileNoRelation())) {
                for (int i = 0; i < relationshipArr.length; i++) {
                    if (relationshipArr[i].equals(memberDetails.getAltMobileNoRelation())) {
                        spnAltTelephoneNoRelationship.setSelection(i, true);
                    }
                }
            }

            if (!isEmpty(memberDetails.getEmailId())) {
                txtEmailId.setText(memberDetails.getEmailId());
            }
        }
    }

    /**
     * Returns true when the year count of the age is 0 and the month count is 3 or less. An age of
     * 3 months and 25 days gives months 3 and is true; 4 months gives false. The date of birth
     * must be in yyyy-MM-dd form, or parse throws.
     */
    public boolean isChildMemberBelow3MonthsAge(MemberDetails memberDetails) {
        if (memberDetails != null && !isEmpty(memberDetails.getDob())) {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate dob = LocalDate.parse(memberDetails.getDob(), formatter);
            LocalDate currentDate = LocalDate.now();
            Period period = Period.between(dob, currentDate);

            if (period.getYears() == 0) {
                if (period.getMonths() <= 3) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Gender and marital status come from the argument, but the age is computed from the date of
     * birth of the fragment's own member record. A female counts as adult when married or when the
     * year count is 18 or more; a male, or an empty or other gender, returns false.
     */
    public boolean isAdultFemale(MemberDetails memberDetails) {
        if (memberDetails != null && !isEmpty(memberDetails.getGender())) {
            if (memberDetails.getGender().equals("Male")) {
                return false;
            } else if (memberDetails.getGender().equals("Female") && !isEmpty(this.memberDetails.getDob())) {
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                LocalDate dob = LocalDate.parse(this.memberDetails.getDob(), formatter);
                LocalDate currentDate = LocalDate.now();
                Period period = Period.between(dob, currentDate);

                if ((!isEmpty(memberDetails.getMaritalStatus()) && memberDetails.getMaritalStatus().equals("Married")) || (period.getYears() >= 18)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Warns that the child will leave the named group. Proceed only closes the dialog and leaves
     * consent unchecked. Cancel re-checks consent when b is false, which runs the consent listener
     * again, re-enables the photo button and restores the "included" label.
     */
    public void showMembersWillGetRemovedFromGroupInDialog(String msg, final boolean b) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.alert_dialog_title);
        builder.setMessage(String.format(getString(R.string.formatted_str_child_will_be_removed_from_group), msg));
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.btn_lbl_proceed, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        builder.setNegativeButton(R.string.btn_lbl_cancel_cap, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (!b) {
                    chkConsent.setChecked(true);
                }
                dialog.dismiss();
            }
        });

        AlertDialog userActionDialog = builder.create();
        userActionDialog.show();
    }

    @Override
    public void onClick(View view) {
        // Submit saves only after validation passes. The next arrow navigates without saving
        // anything.
        switch (view.getId()) {
            case R.id.btnCapturePhoto:
                selectImage();
                break;
            case R.id.btnSubmit:
                if (isValidationSuccess()) {
                    submitDetails();
                }
                break;
            case R.id.imgNext:
                gotoDemographicInfo();
                break;
        }
    }

    private void selectImage() {
        // The list positions 0, 1 and 2 are the cases handled in dialogItemClick: camera, gallery
        // and dismiss.
        final CharSequence[] items = {"Take Photo", "Pick From Gallery", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.dialg_title_add_photo);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                dialogItemClick(dialog, item);
            }
        });
        builder.show();

    }

    /**
     * Case 0 launches the camera into a new file, case 1 opens the image picker, and case 2 closes
     * the dialog.
     */
    public void dialogItemClick(DialogInterface dialog, int item) {
        switch (item) {
            case 0:
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());

                Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                // The target file lives in the app's external pictures folder and is named after
                // the current millisecond time, so each capture gets a fresh name. It is created
                // up front so that its existence can be checked.
                File file = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // The camera is launched only when the file exists. If creation failed nothing
                // happens and imgUri keeps its previous value.
                if (file.exists()) {
                    imgUri = Uri.fromFile(file);
                    takePicture.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                    startActivityForResult(takePicture, REQUEST_CAMERA);
                }
                break;
            case 1:
                // Picks from external image content only; EXTRA_LOCAL_ONLY asks the picker to
                // offer items already on the device.
                Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pickPhoto.setType("image/*");

                pickPhoto.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

                startActivityForResult(Intent.createChooser(pickPhoto, getString(R.string.img_gallery_title)), SELECT_FILE);
                break;
            case 2:
                dialog.dismiss();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the previous photo and path stay in place.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                if (imgUri != null) {
                    try {
                        // The camera image is read at full size from the file Uri. Its file path
                        // and last segment become the stored path and name.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imgUri);
                        profileImgPath = imgUri.getPath();
                        profileImgName = imgUri.getLastPathSegment();
                        imgMemberPhoto.setImageBitmap(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == SELECT_FILE) {
                // The picker returns a content Uri. The file path is read from its DATA column,
                // and the cursor is closed on both the hit and miss paths.
                Uri selectedImageUri = data.getData();

                if (selectedImageUri != null) {
                    String[] projection = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getActivity().getContentResolver().query(selectedImageUri, projection, null, null, null);

                    if (cursor != null && cursor.moveToFirst()) {
                        String selectedImagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        cursor.close();

                        if (!isEmpty(selectedImagePath)) {
                            // Decode image size
                            BitmapFactory.Options o = new BitmapFactory.Options();
                            // Only the image bounds are decoded in this pass, to learn the width
                            // and height without allocating pixels.
                            o.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(selectedImagePath, o);

                            // The new size we want to scale to
                            final int REQUIRED_SIZE = 200;

                            // Find the correct scale value. It should be the power of 2.
                            int width_tmp = o.outWidth, height_tmp = o.outHeight;
                            // The scale doubles while both halved sides stay at least 200. For a
                            // 1600x1200 image, 800x600 and 400x300 pass, then 150 is below 200, so
                            // the scale is 4 and the decode is about 400x300.
                            int scale = 1;
                            while (true) {
                                if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE) {
                                    break;
                                }
                                width_tmp /= 2;
                                height_tmp /= 2;
                                scale *= 2;
                            }

                            // Decode with inSampleSize
                            BitmapFactory.Options o2 = new BitmapFactory.Options();
                            o2.inSampleSize = scale;
                            o2.inJustDecodeBounds = false;
                            Bitmap bm = BitmapFactory.decodeFile(selectedImagePath, o2);

                            imgMemberPhoto.setImageBitmap(bm);
                            profileImgPath = selectedImagePath;
                            // The name is the text after the last "/" of the path, and the path
                            // itself is kept whole.
                            String[] urlSplits = profileImgPath.split("/");
                            profileImgName = urlSplits[urlSplits.length - 1];
                        }
                    } else if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
    }

    /**
     * Validate controls
     */
    public boolean isValidationSuccess() {
        // Checks run in order, and only the first failure shows a toast and returns false.
        // Position 0 of the relationship spinner means no choice, and position 1 is 'Self', which
        // is required for the head of family and refused for anyone else.
        if (spnRelationship.getSelectedItemPosition() == 0) {
            longToast("Please select relationship");
        } else if (hof && spnRelationship.getSelectedItemPosition() != 1) {
            longToast("Relationship \'Self\' to be selected for Head of family");
        } else if (!hof && spnRelationship.getSelectedItemPosition() == 1) {
            longToast("Relationship \'Self\' can't be selected for Family member");
        } else if (isEmpty(title)) {
            longToast("Please select title");
        } else if (isEmpty(txtFName.getText().toString())) {
            longToast("Please enter first name");
        } else if (isEmpty(txtMName.getText().toString())) {
            longToast("Please enter middle name");
        } else if (isEmpty(txtLName.getText().toString())) {
            longToast("Please enter last name");
        } else if (memberDetails != null && memberDetails.getGender().equals("Female") && !isChildMemberIsAnInLaw(spnRelationship.getSelectedItem().toString()) && isChildMemberAgeUpTo18(memberDetails) && spnMotherName.getSelectedItemPosition() == 0) {
            longToast(getString(R.string.mothers_name_req_err_msg));
        } else if (memberDetails != null && memberDetails.getGender().equals("Male") && isChildMemberAgeUpTo18(memberDetails) && spnMotherName.getSelectedItemPosition() == 0) {
            longToast(getString(R.string.mothers_name_req_err_msg));
        } else if (chkConsent.isChecked() && isEmpty(profileImgPath)) {
            longToast(getString(R.string.baby_profile_photo_req_err_msg));
        } else {
            return true;
        }

        return false;
    }

    /**
     * Submits details
     */
    public void submitDetails() {
        // Reuses the loaded record so that fields this screen does not edit keep their stored
        // values. A new record starts empty.
        if (memberDetails == null) {
            memberDetails = new MemberDetails();
        }

        if (memberDetails.getHouseMemberId() == null) {
            memberDetails.setHouseMemberId(0L);
        }

        // The household id is copied from the household row, and 0 replaces null. submitDetails
        // reads householdDetails without a null check.
        memberDetails.setHouseholdDetailsId(householdDetails.getHouseholdDetailsId());

        if (memberDetails.getHouseholdDetailsId() == null) {
            memberDetails.setHouseholdDetailsId(0L);
        }

        memberDetails.setPadaMasterId(householdDetails.getPadaMasterId());
        memberDetails.setHofId(householdDetails.getId());
        memberDetails.setAadharNo(txtAadharNoUID.getText().toString());
        memberDetails.setRelation(spnRelationship.getSelectedItem().toString());
        memberDetails.setTitle(title);
        memberDetails.setfName(txtFName.getText().toString());
        memberDetails.setmName(txtMName.getText().toString());
        memberDetails.setlName(txtLName.getText().toString());

        // The mother is written only for members up to 18 by year count, and only when a spinner
        // entry is chosen or free text is typed. Otherwise the stored mother fields stay as they
        // were.
        if (isChildMemberAgeUpTo18(memberDetails)) {
            if (spnMotherName.getSelectedItemPosition() != 0 || (spnMotherName.getSelectedItemPosition() == 0 && !isEmpty(txtMotherName.getText().toString()))) {
                if (chkMotherExpired.isChecked()) {
                    memberDetails.setMotherExpired(true);
                    memberDetails.setMothername(txtMotherName.getText().toString());
                } else {
                    memberDetails.setMotherExpired(false);
                    memberDetails.setMothername(((MemberDetails) spnMotherName.getSelectedItem()).getfName());
                }
            }
        }

        // The group, consent flag and photo are written only with consent. Without consent the
        // group and the consent flag are cleared; the photo fields keep their stored values.
        if (chkConsent.isChecked()) {
            memberDetails.setGroupin(groupIn);
            memberDetails.setSignedConsentCollected(chkConsent.isChecked());
            memberDetails.setMemberPhoto(profileImgName);
            memberDetails.setMemberPhotoPath(profileImgPath);
            memberDetails.setHasImg(true);
        } else {
            memberDetails.setGroupin(null);
            memberDetails.setSignedConsentCollected(false);
        }

        memberDetails.setAlaisName(txtAlaisName.getText().toString());
        memberDetails.setPetName(txtPetName.getText().toString());
        memberDetails.setMadienFName(txtMadienFName.getText().toString());
        memberDetails.setMadienMName(txtMadienMName.getText().toString());
        memberDetails.setMadienLName(txtMadienSurname.getText().toString());
        memberDetails.setCurrentAddress(txtCurrAddress.getText().toString());

        // The reverse of updateHousehold's mapping: position 1 stores true, position 2 false, and
        // position 0 leaves the stored value.
        if (spnPermanentResidentOpt.getSelectedItemPosition() != 0) {
            memberDetails.setPermAddress(spnPermanentResidentOpt.getSelectedItemPosition() == 1);
        }

        if (!isEmpty(txtLivingHereSince.getText().toString())) {
            // Integer.parseInt throws NumberFormatException for non-numeric text. The unit is
            // saved only together with a number.
            memberDetails.setNoOfYearsLiving(Integer.parseInt(txtLivingHereSince.getText().toString()));
            memberDetails.setNoOfYearsLivingUnit(spnLivingHereSinceUnit.getSelectedItem().toString());
        }

        memberDetails.setOriginalVillage(txtOriginalVillage.getText().toString());
        memberDetails.setReasonForMigration(txtReasonForMigration.getText().toString());

        memberDetails.setPermAddrSameAsCurr(chkPermAddrSameAsCurrent.isChecked());

        if (chkPermAddrSameAsCurrent.isChecked()) {
            // With the box checked, each permanent field is copied from the record's own
            // current-address fields, not from the text boxes. Empty current values leave the
            // permanent value unchanged.
            if (!isEmpty(memberDetails.getGpNo())) {
                memberDetails.setPgpNo(memberDetails.getGpNo());
            }

            if (!isEmpty(memberDetails.getHouseholdNo())) {
                memberDetails.setPhouseholdNo(memberDetails.getHouseholdNo());
            }

            if (!isEmpty(memberDetails.getPadaName())) {
                memberDetails.setPpadaName(memberDetails.getPadaName());
            }

            if (!isEmpty(memberDetails.getVillage())) {
                memberDetails.setPvillage(memberDetails.getVillage());
            }

            if (!isEmpty(memberDetails.getTaluka())) {
                memberDetails.setPtaluka(memberDetails.getTaluka());
            }

            if (!isEmpty(memberDetails.getDistrict())) {
                memberDetails.setPdistrict(memberDetails.getDistrict());
            }

            if (!isEmpty(memberDetails.getState())) {
                memberDetails.setPstate(memberDetails.getState());
            }

            if (!isEmpty(memberDetails.getPincode())) {
                memberDetails.setPpincode(memberDetails.getPincode());
            }

            if (!isEmpty(memberDetails.getCountry())) {
                memberDetails.setPcountry(memberDetails.getCountry());
            }
        } else {
            // With the box unchecked, only non-empty text boxes overwrite the stored permanent
            // fields, and the state is taken only when a position other than 0 is chosen.
            if (!isEmpty(txtGPNo.getText().toString())) {
                memberDetails.setPgpNo(txtGPNo.getText().toString());
            }

            if (!isEmpty(txtHouseNo.getText().toString())) {
                memberDetails.setPhouseholdNo(txtHouseNo.getText().toString());
            }

            if (!isEmpty(txtPadaName.getText().toString())) {
                memberDetails.setPpadaName(txtPadaName.getText().toString());
            }

            if (!isEmpty(txtVillageName.getText().toString())) {
                memberDetails.setPvillage(txtVillageName.getText().toString());
            }

            if (!isEmpty(txtTaluka.getText().toString())) {
                memberDetails.setPtaluka(txtTaluka.getText().toString());
            }

            if (!isEmpty(txtDistrict.getText().toString())) {
                memberDetails.setPdistrict(txtDistrict.getText().toString());
            }

            if (spnState.getSelectedItemPosition() != 0) {
                memberDetails.setPstate(spnState.getSelectedItem().toString());
            }

            if (!isEmpty(txtPincode.getText().toString())) {
                memberDetails.setPpincode(txtPincode.getText().toString());
            }

            if (!isEmpty(txtCountry.getText().toString())) {
                memberDetails.setPcountry(txtCountry.getText().toString());
            }
        }

        // Joins the non-empty permanent parts with ", "; every part except the country adds a
        // trailing separator. House 12 and village Beta alone give "12, Beta, ", and house 12 with
        // country Gamma gives "12, Gamma".
        StringBuilder sb = new StringBuilder();
        if (!isEmpty(memberDetails.getPhouseholdNo())) {
            sb.append(memberDetails.getPhouseholdNo());
            sb.append(", ");
        }
        if (!isEmpty(memberDetails.getPgpNo())) {
            sb.append(memberDetails.getPgpNo());
            sb.append(", ");
        }
        if (!isEmpty(memberDetails.getPpadaName())) {
            sb.append(memberDetails.getPpadaName());
            sb.append(", ");
        }
        if (!isEmpty(memberDetails.getPvillage())) {
            sb.append(memberDetails.getPvillage());
            sb.append(", ");
        }
        if (!isEmpty(memberDetails.getPtaluka())) {
            sb.append(memberDetails.getPtaluka());
            sb.append(", ");
        }
        if (!isEmpty(memberDetails.getPdistrict())) {
            sb.append(memberDetails.getPdistrict());
            sb.append(", ");
        }
        if (!isEmpty(memberDetails.getPstate())) {
            sb.append(memberDetails.getPstate());
            sb.append(", ");
        }
        if (!isEmpty(memberDetails.getPpincode())) {
            sb.append(memberDetails.getPpincode());
            sb.append(", ");
        }
        if (!isEmpty(memberDetails.getPcountry())) {
            sb.append(memberDetails.getPcountry());
        }

        memberDetails.setPermanentAddress(sb.toString());

        // The voter id flag follows the same tri-state rule; the number text is always saved, even
        // when empty.
        if (spnHaveVoterIdOpt.getSelectedItemPosition() != 0) {
            memberDetails.setHasVoterId(spnHaveVoterIdOpt.getSelectedItemPosition() == 1);
        }

        memberDetails.setVoterIdNo(txtVoterIdNo.getText().toString());

        // The head of family's answer goes to the have-ration-card flag, and other members'
        // answers go to the separate-ration-card flag.
        if (spnRationCardOpt.getSelectedItemPosition() != 0) {
            if (hof) {
                memberDetails.setHaveRationCard(spnRationCardOpt.getSelectedItemPosition() == 1);
            } else {
                memberDetails.setSeparateRationCard(spnRationCardOpt.getSelectedItemPosition() == 1);
            }
        }

        if (hof) {
            memberDetails.setRationCardNo(txtRationCardNo.getText().toString());
        } else {
            memberDetails.setSepRationCardNo(txtRationCardNo.getText().toString());
        }

        memberDetails.setMobileNo(txtTelephoneNo.getText().toString());

        if (spnTelephoneNoRelationship.getSelectedItemPosition() != 0) {
            memberDetails.setMobileNoRelation(spnTelephoneNoRelationship.getSelectedItem().toString());
        }

        memberDetails.setAltMobileNo(txtAltTelephoneNo.getText().toString());

        if (spnAltTelephoneNoRelationship.getSelectedItemPosition() != 0) {
            memberDetails.setAltMobileNoRelation(spnAltTelephoneNoRelationship.getSelectedItem().toString());
        }

        memberDetails.setEmailId(txtEmailId.getText().toString());
        // Page 1 marks the record as submitted; isPageVisited reads it so that false answers
        // reload as position 2 rather than unanswered.
        memberDetails.setPage(1);
        memberDetails.setIdentificationCompleted(true);

        // The created date is set only on the first save. The two modified dates are refreshed on
        // every save.
        if (isEmpty(memberDetails.getCreatedDate())) {
            memberDetails.setCreatedDate(getCurrentDateTime());
            memberDetails.setModifiedDate(getCurrentDateTime());
            memberDetails.setJananiModifiedDate(getCurrentDateTime());
        } else {
            memberDetails.setModifiedDate(getCurrentDateTime());
            memberDetails.setJananiModifiedDate(getCurrentDateTime());
        }

        Long chiUserId = getApp().getSettings().getCHIUserId();
        // A settings value of -1 means no user id is stored there, so the application-level id is
        // used.
        chiUserId = chiUserId == -1 ? getApp().getCHIUserId() : chiUserId;

        memberDetails.setChiUserId(chiUserId);
        memberDetails.setIsDelete(0);
        memberDetails.setFresh(true);

        try {
            // An existing id updates the row; otherwise the new row's id is stored both in the
            // field and in args, so the next fragment receives it.
            if (id != null && memberDetailsDAO.exists(id)) {
                memberDetailsDAO.update(memberDetails);
            } else {
                id = memberDetailsDAO.create(memberDetails);

                args.putLong("_id", id);
            }

            if (householdDetails != null) {
                // The household row is marked fresh and saved again along with the member.
                householdDetails.setFresh(true);
                householdDetailsDAO.update(householdDetails);
            }

            if (viewClickListener != null) {
                // The host receives the submit button's id and the saved record.
                viewClickListener.onViewClicked(btnSubmit.getId(), memberDetails);
            }

            formsWorked++;
            // The count goes into the shared Bundle before navigation so that DemographicInfoFrag
            // sees it.
            args.putInt("forms_worked", formsWorked);

            gotoDemographicInfo();

        } catch (DAOException e) {
            // On a DAO failure the stack trace is printed and the screen stays, with no navigation
            // and no notification of the host.
            e.printStackTrace();
        }
    }

    /**
     * True once the record has been submitted at least once, since submitDetails sets page 1. A
     * null record or null page gives false.
     */
    public boolean isPageVisited(MemberDetails memberDetails) {
        return memberDetails != null && memberDetails.getPage() != null && memberDetails.getPage() >= 1;
    }

    /**
     * Start DemographicInfoFrag fragment
     */
    public void gotoDemographicInfo() {
        // Reuses the tagged fragment when one exists, gives it this fragment's Bundle and replaces
        // content_frame with it. The transaction is not added to the back stack.
        FragmentManager fm = getActivity().getSupportFragmentManager();

        DemographicInfoFrag demographicInfoFrag = (DemographicInfoFrag) fm.findFragmentByTag(DEMOGRAPHIC_INFO_FRAG);
        if (demographicInfoFrag == null) {
            demographicInfoFrag = new DemographicInfoFrag();
        }

        demographicInfoFrag.setArguments(args);

        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.content_frame, demographicInfoFrag, DEMOGRAPHIC_INFO_FRAG);
        ft.commit();
    }

    /**
     * Maps the checked radio button to the title text that is saved and validated. Any other id
     * leaves title unchanged.
     */
    RadioGroup.OnCheckedChangeListener titleListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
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
     * Only the year count is compared, so 18 years and 11 months still gives 18 and true, while 19
     * years gives false. A birth date later than today gives a negative count and also true.
     */
    public boolean isChildMemberAgeUpTo18(MemberDetails memberDetails) {
        if (memberDetails != null && !isEmpty(memberDetails.getDob())) {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate dob = LocalDate.parse(memberDetails.getDob(), formatter);
            LocalDate currentDate = LocalDate.now();
            Period period = Period.between(dob, currentDate);

            if (period.getYears() <= 18) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks up the mother's OB/GY history rows by house member id, member id or household id,
     * newest _id first, and reports whether the row returned says pregnant now.
     */
    public boolean wasMotherPregnant(MemberDetails usedInNextPregnancyDetails) {

        if (usedInNextPregnancyDetails != null) {

            String houseMemberId;
            String memberId;
            String householdDetailsId;
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");

            // Null or zero ids become "-1" so that the lookup never receives a zero or "null"
            // match value. The household id is replaced only when null.
            if (usedInNextPregnancyDetails.getHouseMemberId() == null || usedInNextPregnancyDetails.getHouseMemberId() == 0) {
                houseMemberId = String.valueOf(-1);
            } else {
                houseMemberId = String.valueOf(usedInNextPregnancyDetails.getHouseMemberId());
            }

            if (usedInNextPregnancyDetails.getId() == null || usedInNextPregnancyDetails.getId() == 0) {
                memberId = String.valueOf(-1);
            } else {
                memberId = String.valueOf(usedInNextPregnancyDetails.getId());
            }

            if (usedInNextPregnancyDetails.getHouseholdDetailsId() == null) {
                householdDetailsId = String.valueOf(-1);
            } else {
                householdDetailsId = String.valueOf(usedInNextPregnancyDetails.getHouseholdDetailsId());
            }

            MenOBGYHistory menOBGYHistory = menObgyHistoryDAO.findByEitherField("mainhousememid", houseMemberId, "member_details_id", memberId, "mainhouseid", householdDetailsId, "order by _id desc");
            if (menOBGYHistory != null && menOBGYHistory.isPregnantNow()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same lookup as wasMotherPregnant, but tests the just-delivered flag of the newest row.
     */
    public boolean hasMotherJustDelivered(MemberDetails usedInNextPregnancyDetails) {

        if (usedInNextPregnancyDetails != null) {

            String houseMemberId;
            String memberId;
            String householdDetailsId;
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");

            if (usedInNextPregnancyDetails.getHouseMemberId() == null || usedInNextPregnancyDetails.getHouseMemberId() == 0) {
                houseMemberId = String.valueOf(-1);
            } else {
                houseMemberId = String.valueOf(usedInNextPregnancyDetails.getHouseMemberId());
            }

            if (usedInNextPregnancyDetails.getId() == null || usedInNextPregnancyDetails.getId() == 0) {
                memberId = String.valueOf(-1);
            } else {
                memberId = String.valueOf(usedInNextPregnancyDetails.getId());
            }

            if (usedInNextPregnancyDetails.getHouseholdDetailsId() == null) {
                householdDetailsId = String.valueOf(-1);
            } else {
                householdDetailsId = String.valueOf(usedInNextPregnancyDetails.getHouseholdDetailsId());
            }

            MenOBGYHistory menOBGYHistory = menObgyHistoryDAO.findByEitherField("mainhousememid", houseMemberId, "member_details_id", memberId, "mainhouseid", householdDetailsId, "order by _id desc");
            if (menOBGYHistory != null && menOBGYHistory.isJustDelivered()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Compares the child's date of birth with the expected delivery date in the mother's newest
     * OB/GY row. Any non-zero year count gives false; otherwise a month count of six or less gives
     * true, including negative counts when the expected date falls before the birth.
     */
    public boolean isDiffBetweenExpectedAndActualDeliveryDateNotMoreThanSixMonth(MemberDetails child, MemberDetails mother) {
        boolean b = false;

        if (child != null && !isEmpty(child.getDob()) && mother != null) {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate childDOB = LocalDate.parse(child.getDob(), formatter);

            String houseMemberId;
            String memberId;
            String householdDetailsId;

            if (mother.getHouseMemberId() == null || mother.getHouseMemberId() == 0) {
                houseMemberId = String.valueOf(-1);
            } else {
                houseMemberId = String.valueOf(mother.getHouseMemberId());
            }

            if (mother.getId() == null || mother.getId() == 0) {
                memberId = String.valueOf(-1);
            } else {
                memberId = String.valueOf(mother.getId());
            }

            if (mother.getHouseholdDetailsId() == null) {
                householdDetailsId = String.valueOf(-1);
            } else {
                householdDetailsId = String.valueOf(mother.getHouseholdDetailsId());
            }

            MenOBGYHistory menOBGYHistory = menObgyHistoryDAO.findByEitherField("mainhousememid", houseMemberId, "member_details_id", memberId, "mainhouseid", householdDetailsId, "order by _id desc");
            if (menOBGYHistory != null && menOBGYHistory.getExpectedDeliveryDate() != null) {
                LocalDate parsedDate = LocalDate.parse(menOBGYHistory.getExpectedDeliveryDate(), formatter);

                // For example, a birth two months before the expected date gives months 2 and
                // true; eight months gives false. A missing row or a null expected date returns
                // the initial false.
                Period period = Period.between(childDOB, parsedDate);

                if (period.getYears() != 0) {
                    return false;
                } else if (period.getMonths() == 0 || (period.getMonths() <= 6)) {
                    return true;
                }
            }
        }

        return b;
    }

    /*
        Returns true if the relationship given as a parameter ends with the suffix "in law"
     */
    public boolean isChildMemberIsAnInLaw(String relationship) {
        // A relation such as "Daughter in law" ends with "in law" and returns true. The match is
        // case-sensitive.
        if (relationship.endsWith("in law")) {
            return true;
        }

        return false;
    }

    /**
     * Only the year count is compared, so 3 years and 11 months still gives true, and 4 years
     * gives false.
     */
    public boolean isChildMemberAgeUpTo3(MemberDetails memberDetails) {
        if (memberDetails != null && !isEmpty(memberDetails.getDob())) {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate dob = LocalDate.parse(memberDetails.getDob(), formatter);
            LocalDate currentDate = LocalDate.now();
            Period period = Period.between(dob, currentDate);

            if (period.getYears() <= 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only for the unit "Years" with a value of 12 or more, so 144 with any other unit
     * returns false.
     */
    public boolean isMemberAboveAge12(int value, String unit) {
        if (!isEmpty(unit) && unit.equals("Years") && value >= 12)
            return true;

        return false;
    }
}
