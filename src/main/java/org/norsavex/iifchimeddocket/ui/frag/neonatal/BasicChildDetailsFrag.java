/*
 * Shows a form of a child's basic birth details and the mother's pregnancy and family history for
 * one household member, saves it, and then moves on to the pregnancy history screen. onCreate
 * reads the member id, the household id and a forms-worked counter from the fragment arguments. It
 * also opens one writable database shared by three DAOs, loads the member and the household's
 * female members, and builds every spinner adapter. onCreateView wires the views and calls
 * updateHousehold, which fills the form from the member record and its latest neonatal history
 * row. The pickers, the photo chooser and activity results store values in fields that
 * submitDetails later reads. Submit validates, writes both records, puts the history id and the
 * incremented counter into the same arguments bundle, and replaces this fragment with the
 * pregnancy history fragment.
 */
package org.norsavex.iifchimeddocket.ui.frag.neonatal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.adapter.MotherNameAdapter;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.dao.NeonatalHistoryDAO;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.pojo.NeonatalHistory;
import org.norsavex.iifchimeddocket.ui.frag.BaseFrag;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.Period;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoUnit;

/**
 * Acts as its own listener for date picks, time picks and view clicks, so the dialogs it opens
 * call back into onDateSet and onTimeSet, and the buttons and date/time fields call back into
 * onClick.
 */
public class BasicChildDetailsFrag extends BaseFrag implements DatePickerDialog.OnDateSetListener,View.OnClickListener,
        TimePickerDialog.OnTimeSetListener {

    /**
     * Used both as the startActivityForResult request code and as the position of the matching
     * item in selectImage's list, so dialogItemClick can switch directly on the tapped index.
     * Changing either value or the item order breaks that match.
     */
    private static final int REQUEST_CAMERA = 0;
    private static final int SELECT_FILE = 1;
    /**
     * Kept in a field because onActivityResult reads the camera photo back from this URI rather
     * than from the result intent.
     */
    private Uri imgUri; //uri of the image taken with the camera
    /**
     * Blocks that the yes/no spinners, the mother-expired box and the relationship spinner show or
     * hide.
     */
    private LinearLayout llMotherNameCont,llMotherName,llGroupIn,llAbortionDetails,llPrevChildDeadDetails
            ,llPrevChildProblems,llWhomDidYouMarry,llMedicalProb,llLongTermMedication,llMedicalProbInFamily;
    private ImageView imgNext,imgMemberPhoto;
    private Button btnCapturePhoto,btnSubmit;
    private EditText txtBabyName,txtFatherName,txtMotherName,txtAge,txtDOB,txtTOB,txtAddress,txtPhoneNo,txtHeight,
            txtWeight,txtHeadCircumference,txtLivingChildren,txtAnyKnownReason,txtWhatAge,
           txtAnyCause,txtWhomDidYouMarry,txtMedicalProb,txtLongTermMedication,txtMedicalProbInFamily,
            txtOtherProblemWithPrevChild;
    private TextView lblGroupIn;
    private Spinner spnMotherName,spnRelationship,spnAgeUnit,spnGender,spnBloodGroup,spnRHFactor,spnAbortion,spnTrimester,spnPrevChildDead,
            spnOtherProblemWithPrevChildOpt,spnOtherProblemWithPrevChild,spnChronicIllnesses,spnDrugsUsed,spnConsanguinousMarriageOpt,
            spnMedicalProbOpt,spnLongTermMedicationOpt,spnMedicalProbInFamilyOpt;
    private ArrayAdapter<String> ageUnitAdapter,genderAdapter,bldgrpAdapter,rhFactorAdapter,abortionConfAdapter,trimesterAdapter,prevChildDeadConfAdapter,
            otherProbWithPrevChildConfAdapter,otherProbWithPrevChildAdapter,chronicIllnessOptAdapter,drugsOptAdapter,consanguinousMarriageConfAdapter,
            medicalProbConfAdapter,longTermMedicationConfAdapter,medicalProbInFamilyConfAdapter;
    private ArrayAdapter<String> relationshipAdapter;
    /**
     * For each list, position 0 is treated as "no choice". For the yes/no list confArr, position 1
     * means yes and any later position means no, both when saving and when restoring.
     */
    private String[] confArr,ageUnitArr,relationshipArr,genderArr,bldgrpArr,rhFactorArr,trimesterArr,childDeliveryProbArr,
            chronicIllnessArr,drugsOptArr;
    private MotherNameAdapter motherNameAdapter;
    private CheckBox chkConsent,chkMotherExpired;
    /**
     * groupIn holds "Control Group", "Intervention Group" or null. The mother controls and
     * updateHousehold set it, and it reaches the member only when consent is checked on submit.
     */
    private String profileImgName,profileImgPath,groupIn;
    private SQLiteDatabase db;
    private LocalDate birthDate;
    private MemberDetailsDAO memberDetailsDAO;
    private NeonatalHistoryDAO neonatalHistoryDAO;
    private HouseholdDetailsDAO householdDetailsDAO;
    private MemberDetails memberDetails;
    private HouseholdDetails householdDetails;
    /**
     * The same Bundle received in onCreate. submitDetails adds the history id and the counter to
     * it, and gotoPregnancyHistory passes it to the next fragment.
     */
    private Bundle args;
    /**
     * id and householdDetailsId use -1 as the "absent" value read from the arguments.
     * neonatalHistoryId is set only when updateHousehold finds an existing history row.
     */
    private Long id, neonatalHistoryId, householdDetailsId;
    private List<MemberDetails> femaleMembers;
    private NeonatalHistory history;
    /**
     * hours and mins are written by onTimeSet in 24-hour form and read by submitDetails when it
     * builds the time of birth.
     */
    private int hours, mins,formsWorked;
    private final static String PREGNANCY_HISTORY_FRAG = "PregnancyHistoryFrag";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read before any lookup, because the ids below decide which records are
        // loaded.
        args = getArguments();

        if (args != null) {
            id = args.getLong("_id", -1);
            householdDetailsId = args.getLong("household_details_id",-1);
            formsWorked = args.getInt("forms_worked",0);
        }
        // One writable connection is shared by all three DAOs and closed in onDestroy, so none of
        // them may be used after that point.
        db = new DatabaseHelper(getActivity()).getWritableDatabase();
        householdDetailsDAO = new HouseholdDetailsDAO(getActivity(),db);
        memberDetailsDAO = new MemberDetailsDAO(getActivity(),db);
        neonatalHistoryDAO = new NeonatalHistoryDAO(getActivity(),db);

            // A failed lookup is only printed, which leaves memberDetails null.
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
                    // A zero id is turned into the string "-1" before it is used as a query value.
                    String houseId = householdDetails.getId() == 0 ? String.valueOf(-1) : String.valueOf(householdDetails.getId());
                    String houseDetailsId = householdDetails.getHouseholdDetailsId() == 0 ? String.valueOf(-1) : String.valueOf(householdDetails.getHouseholdDetailsId());
                    // Asks for rows matching either household id column, with gender Female and
                    // isdelete 0, ordered by dob.
                    femaleMembers = memberDetailsDAO.findAllByEitherField("hofid", houseId, "householddetailsid", houseDetailsId,
                            "gender", "Female", "isdelete", String.valueOf(0), "order by dob");

                    // Putting a placeholder named Select at index 0 makes spinner position 0 mean
                    // "no mother chosen". isValidationSuccess and submitDetails both rely on that.
                    if (femaleMembers != null) {
                        MemberDetails item=new MemberDetails();
                        item.setfName("Select");
                        femaleMembers.add(0, item);
                    }
                } catch (DAOException e) {
                    e.printStackTrace();
                }

            }

            // Resource arrays are loaded before any view exists, because the adapters below and
            // the matching loops in updateHousehold both index into them.
            confArr = getResources().getStringArray(R.array.yes_no_opt);
            ageUnitArr = getResources().getStringArray(R.array.age_unit);
            relationshipArr = getResources().getStringArray(R.array.relationship);
            genderArr = getResources().getStringArray(R.array.gender);
            bldgrpArr = getResources().getStringArray(R.array.bldgrp_opt);
            rhFactorArr = getResources().getStringArray(R.array.rh_factor_opt);
            trimesterArr = getResources().getStringArray(R.array.trimester_opt);
            childDeliveryProbArr = getResources().getStringArray(R.array.child_delivery_problem);
            chronicIllnessArr = getResources().getStringArray(R.array.chronic_illness_opt);
            drugsOptArr = getResources().getStringArray(R.array.drugs_opt);

            // Every spinner uses the same item layout. The yes/no spinners each get their own
            // adapter over the shared confArr.
            ageUnitAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,R.id.itemText, ageUnitArr);
            relationshipAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,R.id.itemText, relationshipArr);
            genderAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,R.id.itemText, genderArr);
            bldgrpAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,R.id.itemText, bldgrpArr);
            rhFactorAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,R.id.itemText, rhFactorArr);
            abortionConfAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,R.id.itemText, confArr);
            trimesterAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,R.id.itemText, trimesterArr);
            prevChildDeadConfAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,R.id.itemText, confArr);
            otherProbWithPrevChildConfAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,R.id.itemText, confArr);
            otherProbWithPrevChildAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,R.id.itemText, childDeliveryProbArr);
            chronicIllnessOptAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,R.id.itemText, chronicIllnessArr);
            drugsOptAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,R.id.itemText, drugsOptArr);
            consanguinousMarriageConfAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,R.id.itemText, confArr);
            medicalProbConfAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,R.id.itemText, confArr);
            longTermMedicationConfAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,R.id.itemText, confArr);
            medicalProbInFamilyConfAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item,R.id.itemText, confArr);
            // femaleMembers is still null here when no household id was given or its lookup
            // failed.
            motherNameAdapter = new MotherNameAdapter(getActivity(), R.layout.spinner_dropdown_view_item,R.layout.spinner_item,R.id.itemText, femaleMembers);

        }


        @Override
        public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
            // The layout is inflated without attaching it, and initViews then binds and fills it
            // before it is returned.
            View view = inflater.inflate(R.layout.frag_basic_child_details, container, false);
            initViews(view, savedInstanceState);
            return view;
        }

        @Override
        public void onDestroy () {
            super.onDestroy();
            // Closing here rather than earlier keeps the shared connection open for every DAO call
            // made while the fragment lives.
            if (db != null) {
                db.close();
            }
        }

        /**
         * Several listeners registered here refer to fields, such as lblGroupIn, llGroupIn,
         * chkConsent and btnCapturePhoto, that are assigned further down. Listeners must therefore
         * not fire until all lookups are done. That is why updateHousehold, whose setChecked and
         * setSelection calls trigger them, runs last.
         */
        public void initViews (View view, Bundle savedInstanceState){
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_basic_data_of_child);

            llMotherNameCont = (LinearLayout) view.findViewById(R.id.llMotherNameCont);
            llMotherName = (LinearLayout) view.findViewById(R.id.llMotherName);
            llAbortionDetails = (LinearLayout) view.findViewById(R.id.llAbortionDetails);
            llPrevChildDeadDetails = (LinearLayout) view.findViewById(R.id.llPrevChildDeadDetails);
            llPrevChildProblems = (LinearLayout) view.findViewById(R.id.llPrevChildProblems);
            llWhomDidYouMarry = (LinearLayout) view.findViewById(R.id.llWhomDidYouMarry);
            llMedicalProb = (LinearLayout) view.findViewById(R.id.llMedicalProb);
            llLongTermMedication = (LinearLayout) view.findViewById(R.id.llLongTermMedication);
            llMedicalProbInFamily = (LinearLayout) view.findViewById(R.id.llMedicalProbInFamily);

            txtBabyName = (EditText) view.findViewById(R.id.txtBabyName);
            txtFatherName = (EditText) view.findViewById(R.id.txtFatherName);
            txtMotherName = (EditText) view.findViewById(R.id.txtMotherName);
            chkMotherExpired = (CheckBox) view.findViewById(R.id.chkMotherExpired);
            // Checking the box switches from the spinner to the free-text name and resets the
            // spinner to the Select placeholder. Unchecking switches back. In both cases the child
            // is put in Control Group and the group panel is shown, with the message chosen by the
            // consent box.
            chkMotherExpired.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        txtMotherName.setVisibility(View.VISIBLE);
                        spnMotherName.setSelection(0, true);
                        llMotherName.setVisibility(View.GONE);
                    } else {
                        txtMotherName.setVisibility(View.GONE);
                        llMotherName.setVisibility(View.VISIBLE);
                    }
                    groupIn = "Control Group";
                    lblGroupIn.setText(getString(chkConsent.isChecked() ? R.string.included_in_control_group_msg : R.string.can_be_include_in_control_group_msg));
                    llGroupIn.setVisibility(View.VISIBLE);
                }
            });

            spnMotherName = (Spinner) view.findViewById(R.id.spnMotherName);
            spnMotherName.setAdapter(motherNameAdapter);
            // The last index of femaleMembers is handled apart: it shows the free-text field and
            // sets Control Group. With a placeholder plus three women the size is 4, so position 3
            // takes that branch. When the list holds only the placeholder, position 0 is also the
            // last index. Any other position copies the chosen woman's group, and an empty or
            // unknown group clears groupIn and hides the panel.
            spnMotherName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position == femaleMembers.size() - 1) {
                        txtMotherName.setVisibility(View.VISIBLE);
                        groupIn = "Control Group";
                        lblGroupIn.setText(getString(chkConsent.isChecked() ? R.string.included_in_control_group_msg : R.string.can_be_include_in_control_group_msg));
                        llGroupIn.setVisibility(View.VISIBLE);
                    } else {
                        txtMotherName.setVisibility(View.GONE);
                        MemberDetails memDetails = (MemberDetails) parent.getItemAtPosition(position);
                        if (memDetails != null && !isEmpty(memDetails.getGroupin())) {
                            if (memDetails.getGroupin().equals("Control Group")) {
                                groupIn = "Control Group";
                                lblGroupIn.setText(getString(chkConsent.isChecked() ? R.string.included_in_control_group_msg : R.string.can_be_include_in_control_group_msg));
                                llGroupIn.setVisibility(View.VISIBLE);
                            } else if (memDetails.getGroupin().equals("Intervention Group")) {
                                groupIn = "Intervention Group";
                                lblGroupIn.setText(getString(chkConsent.isChecked() ? R.string.included_in_intervention_group_msg : R.string.can_be_include_in_intervention_group_msg));
                                llGroupIn.setVisibility(View.VISIBLE);
                            } else {
                                groupIn = null;
                                lblGroupIn.setText(null);
                                llGroupIn.setVisibility(View.GONE);
                            }

                        } else {
                            groupIn = null;
                            lblGroupIn.setText(null);
                            llGroupIn.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            llGroupIn = (LinearLayout) view.findViewById(R.id.llGroupIn);
            // The group panel starts visible only for a member whose dob gives 18 or fewer whole
            // years.
            llGroupIn.setVisibility(isChildMemberAgeUpTo18(memberDetails) ? View.VISIBLE : View.GONE);
            lblGroupIn = (TextView) view.findViewById(R.id.lblGroupIn);
            chkConsent = (CheckBox) view.findViewById(R.id.chkConsent);
            // Unchecking while a group is set opens a confirmation whose Cancel re-checks the box,
            // which runs this listener again with isChecked true and so opens no second dialog.
            // The photo button is enabled only while consent is checked. The group text switches
            // between the "included" and "can be included" messages.
            chkConsent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!isEmpty(groupIn) && !isChecked) {
                        if (groupIn.equals("Control Group")) {
                            showMembersWillGetRemovedFromGroupInDialog(getString(R.string.lbl_control_group), isChecked);
                        } else if (groupIn.equals("Intervention Group")) {
                            showMembersWillGetRemovedFromGroupInDialog(getString(R.string.lbl_intervention_group), isChecked);
                        }
                    }

                    if (isChecked) {
                        btnCapturePhoto.setEnabled(true);
                        btnCapturePhoto.setBackgroundResource(R.drawable.bg_btn);
                    } else {
                        btnCapturePhoto.setEnabled(false);
                        btnCapturePhoto.setBackgroundResource(R.drawable.bg_btn_disable);
                    }
                    if (!isEmpty(groupIn)) {
                        if (groupIn.equals("Control Group")) {
                            lblGroupIn.setText(getString(isChecked ? R.string.included_in_control_group_msg : R.string.can_be_include_in_control_group_msg));
                        } else if (groupIn.equals("Intervention Group")) {
                            lblGroupIn.setText(getString(isChecked ? R.string.included_in_intervention_group_msg : R.string.can_be_include_in_intervention_group_msg));
                        }
                    }
                }
            });
            imgMemberPhoto = (ImageView) view.findViewById(R.id.imgMemberPhoto);
            // Starts in its layout state. The consent listener enables or disables it only when
            // the box actually changes.
            btnCapturePhoto = (Button) view.findViewById(R.id.btnCapturePhoto);
            btnCapturePhoto.setOnClickListener(this);
            txtAge = (EditText) view.findViewById(R.id.txtAge);
            txtDOB = (EditText) view.findViewById(R.id.txtDOB);
            // The date and time fields are filled by the pickers opened from onClick.
            txtDOB.setOnClickListener(this);
            txtTOB = (EditText) view.findViewById(R.id.txtTOB);
            txtTOB.setOnClickListener(this);
            txtAddress = (EditText) view.findViewById(R.id.txtAddress);
            txtPhoneNo = (EditText) view.findViewById(R.id.txtPhoneNo);
            txtHeight = (EditText) view.findViewById(R.id.txtHeight);
            txtWeight = (EditText) view.findViewById(R.id.txtWeight);
            txtHeadCircumference = (EditText) view.findViewById(R.id.txtHeadCircumference);
            txtLivingChildren = (EditText) view.findViewById(R.id.txtLivingChildren);
            txtAnyKnownReason = (EditText) view.findViewById(R.id.txtAnyKnownReason);
            txtWhatAge = (EditText) view.findViewById(R.id.txtWhatAge);
            txtAnyCause = (EditText) view.findViewById(R.id.txtAnyCause);
            txtWhomDidYouMarry = (EditText) view.findViewById(R.id.txtWhomDidYouMarry);
            txtMedicalProb = (EditText) view.findViewById(R.id.txtMedicalProb);
            txtLongTermMedication = (EditText) view.findViewById(R.id.txtLongTermMedication);
            txtMedicalProbInFamily = (EditText) view.findViewById(R.id.txtMedicalProbInFamily);
            txtOtherProblemWithPrevChild = (EditText) view.findViewById(R.id.txtOtherProblemWithPrevChild);
            spnAgeUnit = (Spinner) view.findViewById(R.id.spnAgeUnit);
            spnAgeUnit.setAdapter(ageUnitAdapter);
            spnRelationship = (Spinner) view.findViewById(R.id.spnRelationship);
            spnRelationship.setAdapter(relationshipAdapter);
            // Shows the mother-name block for a female child only when the relationship does not
            // end in "in law", and for a male child whatever the relationship. Both cases also
            // require an age of 18 or under, and any other gender hides it. With memberDetails
            // null the block keeps its layout visibility. isValidationSuccess applies the same
            // conditions, so both must change together.
            spnRelationship.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (memberDetails != null)
                        if (memberDetails.getGender().equals("Female") && !isChildMemberIsAnInLaw(spnRelationship.getSelectedItem().toString()) && isChildMemberAgeUpTo18(memberDetails)) {
                            llMotherNameCont.setVisibility(View.VISIBLE);
                        } else if (memberDetails.getGender().equals("Male") && isChildMemberAgeUpTo18(memberDetails)) {
                            llMotherNameCont.setVisibility(View.VISIBLE);
                        } else {
                            llMotherNameCont.setVisibility(View.GONE);
                        }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            spnGender = (Spinner) view.findViewById(R.id.spnGender);
            spnGender.setAdapter(genderAdapter);
            spnBloodGroup = (Spinner) view.findViewById(R.id.spnBloodGroup);
            spnBloodGroup.setAdapter(bldgrpAdapter);
            spnRHFactor = (Spinner) view.findViewById(R.id.spnRHFactor);
            spnRHFactor.setAdapter(rhFactorAdapter);
            spnAbortion = (Spinner) view.findViewById(R.id.spnAbortion);
            spnAbortion.setAdapter(abortionConfAdapter);
            // Position 1, the "yes" answer, reveals the detail block, while the placeholder and
            // the "no" answer hide it. The five yes/no spinners that follow use the same rule for
            // their own blocks.
            spnAbortion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 1) {
                        llAbortionDetails.setVisibility(View.VISIBLE);
                    } else {
                        llAbortionDetails.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            spnTrimester = (Spinner) view.findViewById(R.id.spnTrimester);
            spnTrimester.setAdapter(trimesterAdapter);
            spnPrevChildDead = (Spinner) view.findViewById(R.id.spnPrevChildDead);
            spnPrevChildDead.setAdapter(prevChildDeadConfAdapter);
            // Shows the block about a previous child's death only for the "yes" answer.
            spnPrevChildDead.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 1) {
                        llPrevChildDeadDetails.setVisibility(View.VISIBLE);
                    } else {
                        llPrevChildDeadDetails.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            spnOtherProblemWithPrevChildOpt = (Spinner) view.findViewById(R.id.spnOtherProblemWithPrevChildOpt);
            spnOtherProblemWithPrevChildOpt.setAdapter(otherProbWithPrevChildConfAdapter);
            // Shows the choice of problem with a previous child only for the "yes" answer.
            spnOtherProblemWithPrevChildOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 1) {
                        llPrevChildProblems.setVisibility(View.VISIBLE);
                    } else {
                        llPrevChildProblems.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // The problem list itself has no listener. submitDetails stores its text only when a
            // position other than 0 is chosen.
            spnOtherProblemWithPrevChild = (Spinner) view.findViewById(R.id.spnOtherProblemWithPrevChild);
            spnOtherProblemWithPrevChild.setAdapter(otherProbWithPrevChildAdapter);
            spnChronicIllnesses = (Spinner) view.findViewById(R.id.spnChronicIllnesses);
            spnChronicIllnesses.setAdapter(chronicIllnessOptAdapter);
            spnDrugsUsed = (Spinner) view.findViewById(R.id.spnDrugsUsed);
            spnDrugsUsed.setAdapter(drugsOptAdapter);
            spnConsanguinousMarriageOpt = (Spinner) view.findViewById(R.id.spnConsanguinousMarriageOpt);
            spnConsanguinousMarriageOpt.setAdapter(consanguinousMarriageConfAdapter);
            // Shows whom the parent married only when consanguineous marriage is answered "yes".
            spnConsanguinousMarriageOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 1) {
                        llWhomDidYouMarry.setVisibility(View.VISIBLE);
                    } else {
                        llWhomDidYouMarry.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            spnMedicalProbOpt = (Spinner) view.findViewById(R.id.spnMedicalProbOpt);
            spnMedicalProbOpt.setAdapter(medicalProbConfAdapter);
            // Shows the field naming the medical condition only for the "yes" answer.
            spnMedicalProbOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 1) {
                        llMedicalProb.setVisibility(View.VISIBLE);
                    } else {
                        llMedicalProb.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            spnLongTermMedicationOpt = (Spinner) view.findViewById(R.id.spnLongTermMedicationOpt);
            spnLongTermMedicationOpt.setAdapter(longTermMedicationConfAdapter);
            // Shows the field naming the long-term medication only for the "yes" answer.
            spnLongTermMedicationOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 1) {
                        llLongTermMedication.setVisibility(View.VISIBLE);
                    } else {
                        llLongTermMedication.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            spnMedicalProbInFamilyOpt = (Spinner) view.findViewById(R.id.spnMedicalProbInFamilyOpt);
            spnMedicalProbInFamilyOpt.setAdapter(medicalProbInFamilyConfAdapter);
            // Shows the field describing the family's medical problem only for the "yes" answer.
            spnMedicalProbInFamilyOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 1) {
                        llMedicalProbInFamily.setVisibility(View.VISIBLE);
                    } else {
                        llMedicalProbInFamily.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
            // Only btnSubmit validates and saves. imgNext, wired below, moves to pregnancy history
            // without doing either.
            btnSubmit.setOnClickListener(this);
            imgNext = (ImageView) view.findViewById(R.id.imgNext);
            imgNext.setOnClickListener(this);
            // Must stay after every view lookup and listener, since filling the views fires those
            // listeners.
            updateHousehold(memberDetails);

        }

        /**
         * Takes the member as a parameter but also reads the memberDetails field, so both must be
         * the same record, as they are in the call from initViews. Member values are applied first
         * and history values second. A mother name stored in the history row therefore overrides
         * the one on the member, and a null member leaves the form empty.
         */
        public void updateHousehold (MemberDetails member){
            if (member != null) {
                // A missing or zero id becomes "-1". The three values feed a lookup over
                // housememid, member_details_id and houseid ordered with the highest _id first,
                // and its result is kept as history for both loading and saving.
                String houseMemId = memberDetails.getHouseMemberId() == null || memberDetails.getHouseMemberId() == 0 ? "-1" : String.valueOf(memberDetails.getHouseMemberId());
                String memId = memberDetails.getId() == null || memberDetails.getId() == 0 ? "-1" : String.valueOf(memberDetails.getId());
                String houseId = memberDetails.getHouseholdDetailsId() != null ? String.valueOf(memberDetails.getHouseholdDetailsId()) : "-1";
                history = neonatalHistoryDAO.findByEitherField("housememid", houseMemId, "member_details_id", memId, "houseid", houseId, "order by _id desc");
                if (history != null) {
                    // Keeping this id makes submitDetails update this row instead of creating
                    // another.
                    neonatalHistoryId = history.getId();
                }

                txtBabyName.setText(member.getfName());
                txtFatherName.setText(member.getmName());

                // The loop compares by first name and does not stop at a hit. If two women share a
                // first name, the later one in the list ends up selected.
                if (!isEmpty(memberDetails.getMothername())) {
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

                // setChecked calls the consent listener only when the state changes. Setting it to
                // true enables the photo button and never opens the removal dialog, which requires
                // isChecked to be false.
                if (memberDetails.isSignedConsentCollected()) {
                    chkConsent.setChecked(true);
                } else {
                    chkConsent.setChecked(false);
                }
                // Only the two known group names are restored. Any other value leaves groupIn as
                // it stands, and the panel's visibility is not changed here.
                if (!isEmpty(memberDetails.getGroupin())) {
                    if (memberDetails.getGroupin().equals("Control Group")) {
                        groupIn = "Control Group";
                        lblGroupIn.setText(getString(chkConsent.isChecked() ? R.string.included_in_control_group_msg : R.string.can_be_include_in_control_group_msg));
                    } else if (memberDetails.getGroupin().equals("Intervention Group")) {
                        groupIn = "Intervention Group";
                        lblGroupIn.setText(getString(chkConsent.isChecked() ? R.string.included_in_intervention_group_msg : R.string.can_be_include_in_intervention_group_msg));
                    }
                }
                // Loading the saved photo name and path lets an earlier photo satisfy the photo
                // check in isValidationSuccess without a new capture.
                profileImgName = memberDetails.getMemberPhoto();
                profileImgPath = memberDetails.getMemberPhotoPath();

                if (!isEmpty(profileImgPath)) {
                    // Glide loads the stored file path into the image view.
                    Glide.with(this).load(profileImgPath).into(imgMemberPhoto);
                }


                // The stored yyyy-MM-dd form is shown as dd-MM-yyyy, which is the form
                // submitDetails parses back. birthDate is not set here, so setAge runs only after
                // a date is picked.
                if (!isEmpty(member.getDob())) {
                    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
                    DateTimeFormatter fromatter2 = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                    LocalDate date = LocalDate.parse(member.getDob(), fromatter2);
                    txtDOB.setText(date.format(formatter));
                }

                // Selecting the stored relation lets the relationship listener decide whether the
                // mother block is shown.
                if (!isEmpty(member.getRelation())) {
                    for (int i = 0; i < relationshipArr.length; i++) {
                        if (relationshipArr[i].equals(member.getRelation())) {
                            spnRelationship.setSelection(i, true);
                        }

                    }

                }

                // Gender is matched by exact text against genderArr, and no match leaves the
                // placeholder selected.
                if (!isEmpty(member.getGender())) {
                    for (int i = 0; i < genderArr.length; i++) {
                        if (genderArr[i].equals(member.getGender())) {
                            spnGender.setSelection(i, true);
                        }

                    }
                }
                txtAddress.setText(member.getPermanentAddress());
                // Everything below restores the saved neonatal answers and runs only when a
                // history row was found.
                if (history != null) {

                    if (!isEmpty(history.getMothername())) {
                        if (history.isMotherExpired()) {
                            chkMotherExpired.setChecked(true);
                            txtMotherName.setText(history.getMothername());
                        } else {
                            chkMotherExpired.setChecked(false);

                            if (femaleMembers != null && !femaleMembers.isEmpty()) {
                                for (int i = 0; i < femaleMembers.size(); i++) {
                                    if (history.getMothername().equals(femaleMembers.get(i).getfName())) {
                                        spnMotherName.setSelection(i);
                                    }
                                }
                            }
                        }

                    }
                    // Blood group and Rh factor are matched by exact text. An unmatched value
                    // leaves position 0, which submitDetails then treats as "no choice".
                    if (!isEmpty(history.getBloodGroup())) {
                        for (int i = 0; i < bldgrpArr.length; i++) {
                            if (history.getBloodGroup().equals(bldgrpArr[i])) {
                                spnBloodGroup.setSelection(i, true);
                            }

                        }
                    }
                    if (!isEmpty(history.getRhFactor())) {
                        for (int i = 0; i < rhFactorArr.length; i++) {
                            if (history.getRhFactor().equals(rhFactorArr[i])) {
                                spnRHFactor.setSelection(i, true);
                            }

                        }
                    }

                    // Numeric values are shown as plain integers, and null values leave the field
                    // as laid out.
                    if (history.getAgeofmother() != null) {
                        txtAge.setText(String.valueOf(history.getAgeofmother()));
                    }
                    // Only hour and minute are taken from the stored timestamp. Calling onTimeSet
                    // with a null picker sets hours, mins and the 12-hour text exactly as a real
                    // pick would. A value not matching yyyy-MM-dd HH:mm:ss makes parse throw
                    // DateTimeParseException.
                    if (!isEmpty(history.getTimeofbirth())) {
                        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                        DateTimeFormatter formatter1 = DateTimeFormatter.ofPattern("dd-MM-yyyy");
                        DateTimeFormatter formatter2 = DateTimeFormatter.ofPattern("yyyy-MM-dd");

                        LocalDateTime toB ;

                            toB = LocalDateTime.parse(history.getTimeofbirth(), formatter);


                        if (toB != null) {
                            onTimeSet(null, toB.getHour(), toB.getMinute());
                        }

                    }
                    if (!isEmpty(history.getPhonenumber())) {
                        txtPhoneNo.setText(history.getPhonenumber());
                    }
                    if (history.getWeight() != null) {
                        txtWeight.setText(String.valueOf(history.getWeight()));
                    }
                    if (!isEmpty(history.getHeight())) {
                        txtHeight.setText(history.getHeight());
                    }
                    if (!isEmpty(history.getHeadcircumference())) {
                        txtHeadCircumference.setText(history.getHeadcircumference());
                    }
                    if (history.getLivingchildren() != null) {
                        txtLivingChildren.setText(String.valueOf(history.getLivingchildren()));
                    }
                    // Each yes/no answer is restored in three ways. A stored true selects position
                    // 1. A stored false selects position 2 only when isPageVisited holds, that is
                    // after this screen has been saved. Otherwise position 0, the unanswered
                    // placeholder, is selected. The same rule is repeated for the six yes/no
                    // answers below.
                    if (history.getAbortion()) {
                        spnAbortion.setSelection(1);
                    } else if (isPageVisited(memberDetails)) {
                        spnAbortion.setSelection(2);
                    } else {
                        spnAbortion.setSelection(0);
                    }

                    if (!isEmpty(history.getTrimester())) {
                        for (int i = 0; i < trimesterArr.length; i++) {
                            if (trimesterArr[i].equals(history.getTrimester())) {
                                spnTrimester.setSelection(i, true);
                            }

                        }
                    }
                    if (!isEmpty(history.getKnownreason())) {
                        txtAnyKnownReason.setText(history.getKnownreason());
                    }
                    // A previous child's death follows the same three-way rule.
                    if (history.getAnypreviouschilddead()) {
                        spnPrevChildDead.setSelection(1);
                    } else if (isPageVisited(memberDetails)) {
                        spnPrevChildDead.setSelection(2);
                    } else {
                        spnPrevChildDead.setSelection(0);
                    }
                    if (history.getWhatage() != null) {
                        txtWhatAge.setText(String.valueOf(history.getWhatage()));
                    }
                    if (!isEmpty(history.getCauseofdeath())) {
                        txtAnyCause.setText(history.getCauseofdeath());
                    }
                    // Other problems with a previous child follow the same three-way rule.
                    if (history.getOtherprobwithprevchild()) {
                        spnOtherProblemWithPrevChildOpt.setSelection(1);
                    } else if (isPageVisited(memberDetails)) {
                        spnOtherProblemWithPrevChildOpt.setSelection(2);
                    } else {
                        spnOtherProblemWithPrevChildOpt.setSelection(0);
                    }

                    // The stored problem text selects its entry in childDeliveryProbArr by exact
                    // match.
                    if (!isEmpty(history.getPrevchildprob())) {
                        for (int i = 0; i < childDeliveryProbArr.length; i++) {
                            if (childDeliveryProbArr[i].equals(history.getPrevchildprob())) {
                                spnOtherProblemWithPrevChild.setSelection(i, true);
                            }

                        }
                    }
                    if (!isEmpty(history.getPrevchildprobdeatil())) {
                        txtOtherProblemWithPrevChild.setText(history.getPrevchildprobdeatil());
                    }
                    // Chronic illness and drug answers are matched by exact text against their
                    // option arrays.
                    if (!isEmpty(history.getChronicillnesses())) {
                        for (int i = 0; i < chronicIllnessArr.length; i++) {
                            if (chronicIllnessArr[i].equals(history.getChronicillnesses())) {
                                spnChronicIllnesses.setSelection(i, true);
                            }

                        }
                    }
                    if (!isEmpty(history.getAnydrugs())) {
                        for (int i = 0; i < drugsOptArr.length; i++) {
                            if (drugsOptArr[i].equals(history.getAnydrugs())) {
                                spnDrugsUsed.setSelection(i, true);
                            }

                        }
                    }
                    // Consanguineous marriage, medical problem, long-term medication and family
                    // problem follow the same three-way rule.
                    if (history.getConsanguinousmarriage()) {
                        spnConsanguinousMarriageOpt.setSelection(1);
                    } else if (isPageVisited(memberDetails)) {
                        spnConsanguinousMarriageOpt.setSelection(2);
                    } else {
                        spnConsanguinousMarriageOpt.setSelection(0);
                    }
                    if (!isEmpty(history.getMarriedtowhom())) {
                        txtWhomDidYouMarry.setText(history.getMarriedtowhom());
                    }
                    if (history.getAnymediprob()) {
                        spnMedicalProbOpt.setSelection(1);
                    } else if (isPageVisited(memberDetails)) {
                        spnMedicalProbOpt.setSelection(2);
                    } else {
                        spnMedicalProbOpt.setSelection(0);
                    }
                    if (!isEmpty(history.getWhichcondition())) {
                        txtMedicalProb.setText(history.getWhichcondition());
                    }
                    if (history.getAnylongmedi()) {
                        spnLongTermMedicationOpt.setSelection(1);
                    } else if (isPageVisited(memberDetails)) {
                        spnLongTermMedicationOpt.setSelection(2);
                    } else {
                        spnLongTermMedicationOpt.setSelection(0);
                    }
                    if (!isEmpty(history.getWhatmedication())) {
                        txtLongTermMedication.setText(history.getWhatmedication());
                    }
                    if (history.getFamilyproblem()) {
                        spnMedicalProbInFamilyOpt.setSelection(1);
                    } else if (isPageVisited(memberDetails)) {
                        spnMedicalProbInFamilyOpt.setSelection(2);

                    } else {
                        spnMedicalProbInFamilyOpt.setSelection(0);

                    }
                    if (!isEmpty(history.getProblem())) {
                        txtMedicalProbInFamily.setText(history.getProblem());
                    }
                }
            }

        }

        /**
         * submitDetails sets page to 11, so this returns true once this screen has been saved, or
         * when the page is already further along. A null member or a null page gives false.
         */
        public boolean isPageVisited (MemberDetails memDetails){
            if (memDetails != null && (memDetails.getPage() != null && memDetails.getPage() >= 11)) {
                return true;
            }
            return false;

        }

        @Override
        public void onDateSet (DatePicker view,int year, int monthOfYear, int dayOfMonth){

            // Dates after today are rejected with a toast and change nothing.
            if (isEventDateSelectedValid(year, monthOfYear, dayOfMonth)) {
                // DatePicker months count from 0, so the month is made one-based before it is
                // used. Picking the third day of the first month shows 03-01 followed by the year.
                monthOfYear = monthOfYear + 1;
                final DecimalFormat formatter = new DecimalFormat("00");
                birthDate = LocalDate.of(year, monthOfYear, dayOfMonth);
                String day = formatter.format(dayOfMonth);
                String month = formatter.format(monthOfYear);


                String msg = day + "-" + month + "-" + year;
                txtDOB.setText(msg);

                txtDOB.setError(null);
                // The age is derived only after birthDate is set, which setAge needs.
                setAge();
            }
        }

        /**
         * Compares the year, then the month, then the day against today. Months are zero-based on
         * both sides, since Calendar and DatePicker both count from 0. Today itself passes. Each
         * rejection shows the same toast and returns false.
         */
        public boolean isEventDateSelectedValid ( int year, int monthOfYear, int dayOfMonth){
            Calendar cal = Calendar.getInstance();
            int currentYear = cal.get(Calendar.YEAR);
            int currentMonth = cal.get(Calendar.MONTH);
            int currentDay = cal.get(Calendar.DATE);
            if (year > currentYear) {
                longToast(getString(R.string.date_invalid_err_msg));
            } else if (monthOfYear > currentMonth && year == currentYear) {
                longToast(getString(R.string.date_invalid_err_msg));
            } else if (dayOfMonth > currentDay && year == currentYear && monthOfYear == currentMonth) {
                longToast(getString(R.string.date_invalid_err_msg));
            } else {
                return true;
            }
            return false;

        }

        /**
         * Requires birthDate from onDateSet and a non-null memberDetails, and writes only to the
         * member record.
         */
        private void setAge () {
            LocalDate curDate = LocalDate.now();
            Period diff = Period.between(birthDate, curDate);

            // The baby's age goes to the member, in the largest non-zero unit: years, then months,
            // then whole weeks, then days, as the member's own details screen sets it. txtAge is
            // the mother's age and is left as typed. Born 40 days ago gives 1 Months; born 10 days
            // ago gives 1 Weeks. The unit indexes assume age_unit lists years, months, weeks and
            // days in that order.
            memberDetails.setAge(diff.getYears() != 0 ? diff.getYears() : diff.getMonths() != 0 ? diff.getMonths() : ChronoUnit.WEEKS.between(birthDate, curDate) != 0 ? (int) ChronoUnit.WEEKS.between(birthDate, curDate) : diff.getDays());
            if (diff.getYears() != 0) {
                memberDetails.setAgeUnit(ageUnitArr[0]);
            } else if (diff.getMonths() != 0) {
                memberDetails.setAgeUnit(ageUnitArr[1]);
            } else if (ChronoUnit.WEEKS.between(birthDate, curDate) != 0) {
                memberDetails.setAgeUnit(ageUnitArr[2]);
            } else if (diff.getDays() != 0) {
                // Born today, every part is zero. The age becomes 0 and the unit is left as it
                // was.
                memberDetails.setAgeUnit(ageUnitArr[3]);
            }
        }

        /**
         * Compares whole years only, so a child of 18 years and 11 months passes, and only 19
         * whole years gives false. A null member or an empty dob gives false, and the dob must be
         * in yyyy-MM-dd form.
         */
        public boolean isChildMemberAgeUpTo18 (MemberDetails memDetails){

            if (memDetails != null && !isEmpty(memDetails.getDob())) {
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                LocalDate bDate = LocalDate.parse(memDetails.getDob(), formatter);
                Period diff = Period.between(bDate, LocalDate.now());
                if (diff.getYears() <= 18) {
                    return true;
                }
            }
            return false;
        }

        /**
         * The suffix match is exact and case-sensitive, so "Daughter in law" matches but
         * "Daughter-in-law" does not.
         */
        public boolean isChildMemberIsAnInLaw (String relation){
            if (relation.endsWith("in law")) {
                return true;
            }
            return false;
        }

        @Override
        public void onClick (View view){
            // Routes each wired view to its action. Submit goes through validation first, while
            // imgNext navigates directly.
            switch (view.getId()) {
                case R.id.txtDOB:
                    showDatePickerDialog();
                    break;
                case R.id.txtTOB:
                    showTimePickerDialog();
                    break;
                case R.id.btnCapturePhoto:
                    selectImage();
                    break;
                case R.id.imgNext:
                    gotoPregnancyHistory();
                    break;
                case R.id.btnSubmit:
                    if (isValidationSuccess()) {
                        submitDetails();
                    }
                    break;

            }
        }

        /**
         * isChecked is false whenever this is called. Proceed only closes the dialog and leaves
         * consent unchecked. Cancel re-checks the box, which reruns the consent listener with
         * true. The dialog is not cancelable, so one of the two buttons must be pressed.
         */
        public void showMembersWillGetRemovedFromGroupInDialog (String group,final boolean isChecked){

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.alert_dialog_title);
            builder.setMessage(String.format(getString(R.string.formatted_str_child_will_be_removed_from_group),
                    group));
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.btn_lbl_proceed, new DialogInterface.OnClickListener() {

                @Override
                public void onClick (DialogInterface dialog,int which){


                }
            });
            builder.setNegativeButton(R.string.btn_lbl_cancel_cap, new DialogInterface.OnClickListener() {

                @Override
                public void onClick (DialogInterface dialog,int which){
                    if (!isChecked) {
                        chkConsent.setChecked(true);
                    }
                    dialog.dismiss();
                }
            });
            final AlertDialog alert = builder.create();
            alert.show();
        }

        /**
         * The item order must stay aligned with REQUEST_CAMERA (0), SELECT_FILE (1) and the
         * literal 2 for Cancel in dialogItemClick.
         */
        private void selectImage () {
            final CharSequence[] items = {"Take Photo", "Pick From Gallery", "Cancel"};
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.dialg_title_add_photo);
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick (DialogInterface dialog,int item){
                    dialogItemClick(dialog, item);
                }
            });
            builder.show();
        }

        /**
         * Handles Image selection from camera / device storage.
         */


        public void dialogItemClick (DialogInterface dialog,int item){
            switch (item) {
                case REQUEST_CAMERA:
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The file gets a time-based name in the app's external pictures directory and
                    // is created empty first. The camera starts only if the file exists, so a
                    // failed creation makes the tap do nothing.
                    File f = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
                    if (!f.exists()) {
                        try {
                            f.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (f.exists()) {
                        imgUri = Uri.fromFile(f);
                        takePicture.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                        startActivityForResult(takePicture, REQUEST_CAMERA);
                    }
                    break;
                case SELECT_FILE:
                    // Asks for an image from the external media store through a chooser,
                    // restricted to local content.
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
         * Handles the result of the camera capture or of the device storage selection.
         */
        @Override
        public void onActivityResult (int requestCode,int resultCode, Intent data){
            super.onActivityResult(requestCode, resultCode, data);
            // Cancelled or failed results leave the current photo and paths unchanged.
            if (resultCode == Activity.RESULT_OK) {
                // The photo is decoded from imgUri. Its path and last path segment become the
                // stored photo path and name.
                if (requestCode == REQUEST_CAMERA) {
                    if (imgUri != null) {
                        try {
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity()
                                    .getContentResolver(), imgUri);
                            profileImgPath = imgUri.getPath();
                            profileImgName = imgUri.getLastPathSegment();
                            imgMemberPhoto.setImageBitmap(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                } else if (requestCode == SELECT_FILE) {
                    // The picked content Uri is resolved to a file path through the MediaStore
                    // DATA column. A provider that returns no row or an empty path leaves the
                    // photo unchanged.
                    Uri uri = data.getData();

                    if (uri != null) {
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getActivity().getContentResolver().query(uri, filePathColumn,
                                null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            String imgDecodablePath;
                            try {
                                // The cursor is closed in finally, so it is released even if the
                                // column lookup throws.
                                imgDecodablePath = cursor.getString(cursor.getColumnIndexOrThrow(filePathColumn[0]));
                            } finally {
                                cursor.close();
                            }
                            if (!isEmpty(imgDecodablePath)) {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                //just get the image size
                                options.inJustDecodeBounds = true;
                                //get image size
                                BitmapFactory.decodeFile(imgDecodablePath, options);
                                // scale doubles while both halved dimensions stay at least 200 px,
                                // giving a power of two. For a 1600x1200 image: 800 and 600 pass,
                                // so scale is 2; 400 and 300 pass, so scale is 4; then 200 and 150
                                // fail. Decoding therefore uses a sample size of 4 and gives
                                // 400x300.
                                int scale = 1;
                                //resize the image, output width and output height should be more than or equal to 200px
                                while (options.outWidth / scale / 2 >= 200 && options.outHeight / scale / 2 >= 200) {
                                    scale *= 2;
                                }
                                //use the scale value to decode the image
                                options.inSampleSize = scale;
                                options.inJustDecodeBounds = false;
                                Bitmap img = BitmapFactory.decodeFile(imgDecodablePath, options);
                                imgMemberPhoto.setImageBitmap(img);
                                profileImgPath = imgDecodablePath;
                                // The file name is the part after the last slash of the resolved
                                // path.
                                String[] splitPath = imgDecodablePath.split("/");
                                profileImgName = splitPath[splitPath.length - 1];
                            }
                        } else if (cursor != null) {
                            cursor.close();
                        }
                    }

                }
            }
        }


        /**
         * Validates all text field input values.
         *
         * @return validation success / failure based on boolean value.
         */

        public boolean isValidationSuccess () {
            // Checks run in a fixed order and only the first failure is toasted. The two mother
            // checks use the relationship listener's conditions. With the expired box checked a
            // typed name is needed; otherwise the spinner must be past the Select placeholder. A
            // photo is required only with consent. Position 0 of relationship and gender counts as
            // missing.
            if (isEmpty(txtBabyName.getText().toString())) {
                longToast(getString(R.string.baby_name_req_err_msg));
            } else if (isEmpty(txtFatherName.getText().toString())) {
                longToast(getString(R.string.fathers_name_req_err_msg));
            } else if (memberDetails != null && (memberDetails.getGender().equals("Female") && !isChildMemberIsAnInLaw(spnRelationship.getSelectedItem().toString()) && isChildMemberAgeUpTo18(memberDetails) && (chkMotherExpired.isChecked() ? isEmpty(txtMotherName.getText().toString()) : spnMotherName.getSelectedItemPosition() == 0))) {
                longToast(getString(R.string.mothers_name_req_err_msg));
            } else if (memberDetails != null && (memberDetails.getGender().equals("Male") && isChildMemberAgeUpTo18(memberDetails) && (chkMotherExpired.isChecked() ? isEmpty(txtMotherName.getText().toString()) : spnMotherName.getSelectedItemPosition() == 0))) {
                longToast(getString(R.string.mothers_name_req_err_msg));
            } else if ((chkConsent.isChecked()) && isEmpty(profileImgPath)) {
                longToast(getString(R.string.baby_profile_photo_req_err_msg));
            } else if (isEmpty(txtAge.getText().toString())) {
                longToast(getString(R.string.mothers_age_req_err_msg));
            } else if (isEmpty(txtDOB.getText().toString()) ) {
                longToast(getString(R.string.baby_dob_req_err_msg));
            } else if (isEmpty(txtTOB.getText().toString())) {
                longToast(getString(R.string.baby_tob_req_err_msg));
            } else if (spnRelationship.getSelectedItemPosition() == 0) {
                longToast(getString(R.string.mem_relationship_req_err_msg));
            } else if (spnGender.getSelectedItemPosition() == 0) {
                longToast(getString(R.string.gender_req_err_msg));
            } else {
                return true;
            }

            return false;
        }

        /**
         * Requires memberDetails to be non-null and is reached only after isValidationSuccess has
         * passed.
         */
        public void submitDetails () {
            // The mother is written when the spinner is past the placeholder or a name is typed.
            // The expired box then decides which one is stored, so with the box unchecked the
            // spinner's woman wins even if text was typed.
            if (spnMotherName.getSelectedItemPosition() != 0 || !isEmpty(txtMotherName.getText().toString())) {
                if (chkMotherExpired.isChecked()) {
                    memberDetails.setMotherExpired(true);
                    memberDetails.setMothername(txtMotherName.getText().toString());
                } else {
                    memberDetails.setMotherExpired(false);
                    memberDetails.setMothername(((MemberDetails) spnMotherName.getSelectedItem()).getfName());
                }
            }
            // Without consent the group and consent flag are cleared, but the member's photo
            // fields are left as they were.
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

            if (history == null) {
                history = new NeonatalHistory();
            }
            // Links the history row to the member, and to the household when one was loaded.
            history.setMemberDetailsId(memberDetails.getId());
            history.setHousememid(memberDetails.getHouseMemberId());
            if (householdDetails != null) {
                history.setHouseid(householdDetails.getHouseholdDetailsId());
            }
            // A settings value of -1 falls back to the CHI user id held by the app object.
            Long chiUserId = getApp().getSettings().getCHIUserId();
            chiUserId = chiUserId == -1 ? getApp().getCHIUserId() : chiUserId;
            history.setChiUserId(chiUserId);

            if (!isEmpty(txtBabyName.getText().toString())) {
                memberDetails.setfName(txtBabyName.getText().toString());
                history.setBabyName(txtBabyName.getText().toString());
            }
            if (!isEmpty(txtFatherName.getText().toString())) {
                memberDetails.setmName(txtFatherName.getText().toString());
                history.setFathername(txtFatherName.getText().toString());
            }
            if (spnMotherName.getSelectedItemPosition() != 0 || !isEmpty(txtMotherName.getText().toString())) {
                if (chkMotherExpired.isChecked()) {
                    history.setMotherExpired(true);
                    history.setMothername(txtMotherName.getText().toString());
                } else {
                    history.setMotherExpired(false);
                    history.setMothername(((MemberDetails) spnMotherName.getSelectedItem()).getfName());
                }
            }
            // The mother's age, weight, living children and the age at a previous child's death
            // are parsed as int, so text that is not a whole number makes parseInt throw
            // NumberFormatException.
            if (!isEmpty(txtAge.getText().toString())) {
                history.setAgeofmother(Integer.parseInt(txtAge.getText().toString()));
            }

            // The shown dd-MM-yyyy date is converted back to yyyy-MM-dd and joined with hours and
            // mins padded to two digits plus a fixed seconds part of 10. A picked 9:05 gives a
            // time part of 09:05:10. The converted date is also written to the member's dob.
            if (!isEmpty(txtDOB.getText().toString())) {
                final DecimalFormat formatter = new DecimalFormat("00");
                DateTimeFormatter formatter1 = DateTimeFormatter.ofPattern("dd-MM-yyyy");
                DateTimeFormatter formatter2 = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                LocalDate date = LocalDate.parse(txtDOB.getText().toString(), formatter1);
                String dob = date.format(formatter2);
                String hours1 = formatter.format(hours);
                String min = formatter.format(mins);

                history.setTimeofbirth(dob + " " + hours1 + ":" + min + ":" + "10");
                memberDetails.setDob(date.format(formatter2));
            }
            if (!isEmpty(txtPhoneNo.getText().toString())) {
                history.setPhonenumber(txtPhoneNo.getText().toString());
            }
            if (!isEmpty(txtWeight.getText().toString())) {
                history.setWeight(Integer.parseInt(txtWeight.getText().toString()));
            }
            if (!isEmpty(txtHeight.getText().toString())) {
                history.setHeight(txtHeight.getText().toString());
            }
            if (!isEmpty(txtHeadCircumference.getText().toString())) {
                history.setHeadcircumference(txtHeadCircumference.getText().toString());
            }
            // Blood group and Rh factor are written only when a choice past position 0 is made, so
            // an unanswered spinner keeps the history's earlier value.
            if (spnBloodGroup.getSelectedItemPosition() != 0) {
                history.setBloodGroup(spnBloodGroup.getSelectedItem().toString());
            }
            if (spnRHFactor.getSelectedItemPosition() != 0) {
                history.setRhFactor(spnRHFactor.getSelectedItem().toString());
            }
            if (!isEmpty(txtLivingChildren.getText().toString())) {
                history.setLivingchildren(Integer.parseInt(txtLivingChildren.getText().toString()));
            }
            // Each yes/no answer is stored only when answered. Position 1 saves true, any later
            // position saves false, and position 0 leaves the previous value in history.
            if (spnAbortion.getSelectedItemPosition() != 0) {
                history.setAbortion(spnAbortion.getSelectedItemPosition() == 1);
            }
            if (spnTrimester.getSelectedItemPosition() != 0) {
                history.setTrimester(spnTrimester.getSelectedItem().toString());
            }

            // Free-text answers are always written, even when empty, unlike the numeric fields,
            // which are skipped when blank.
            history.setKnownreason(txtAnyKnownReason.getText().toString());
            if (spnPrevChildDead.getSelectedItemPosition() != 0) {
                history.setAnypreviouschilddead(spnPrevChildDead.getSelectedItemPosition() == 1);
            }
            if (!isEmpty(txtWhatAge.getText().toString())) {
                history.setWhatage(Integer.parseInt(txtWhatAge.getText().toString()));
            }
            history.setCauseofdeath(txtAnyCause.getText().toString());
            if (spnOtherProblemWithPrevChildOpt.getSelectedItemPosition() != 0) {
                history.setOtherprobwithprevchild(spnOtherProblemWithPrevChildOpt.getSelectedItemPosition() == 1);
            }
            if (spnOtherProblemWithPrevChild.getSelectedItemPosition() != 0) {
                history.setPrevchildprob(spnOtherProblemWithPrevChild.getSelectedItem().toString());
            }
            history.setPrevchildprobdeatil(txtOtherProblemWithPrevChild.getText().toString());
            if (spnChronicIllnesses.getSelectedItemPosition() != 0) {
                history.setChronicillnesses(spnChronicIllnesses.getSelectedItem().toString());
            }
            if (spnDrugsUsed.getSelectedItemPosition() != 0) {
                history.setAnydrugs(spnDrugsUsed.getSelectedItem().toString());
            }
            if (spnConsanguinousMarriageOpt.getSelectedItemPosition() != 0) {
                history.setConsanguinousmarriage(spnConsanguinousMarriageOpt.getSelectedItemPosition() == 1);
            }
            history.setMarriedtowhom(txtWhomDidYouMarry.getText().toString());
            if (spnMedicalProbOpt.getSelectedItemPosition() != 0) {
                history.setAnymediprob(spnMedicalProbOpt.getSelectedItemPosition() == 1);
            }
            history.setWhichcondition(txtMedicalProb.getText().toString());
            if (spnLongTermMedicationOpt.getSelectedItemPosition() != 0) {
                history.setAnylongmedi(spnLongTermMedicationOpt.getSelectedItemPosition() == 1);
            }
            history.setWhatmedication(txtLongTermMedication.getText().toString());

            if (spnMedicalProbInFamilyOpt.getSelectedItemPosition() != 0) {
                history.setFamilyproblem(spnMedicalProbInFamilyOpt.getSelectedItemPosition() == 1);
            }
            history.setProblem(txtMedicalProbInFamily.getText().toString());

            // Marks the history row as not deleted and as fresh, and the member and household are
            // marked the same way below.
            history.setIsdelete(0);
            history.setFresh(true);

            // The created date is set only on the first save, and both modified dates are
            // refreshed on every save.
            if (isEmpty(memberDetails.getCreatedDate())) {
                memberDetails.setCreatedDate(getCurrentDateTime());
                memberDetails.setModifiedDate(getCurrentDateTime());
                memberDetails.setJananiModifiedDate(getCurrentDateTime());
            } else {
                memberDetails.setModifiedDate(getCurrentDateTime());
                memberDetails.setJananiModifiedDate(getCurrentDateTime());

            }
            // Storing page 11 is what makes isPageVisited true on the next load, so saved "no"
            // answers are then restored as position 2.
            memberDetails.setPage(11);
            memberDetails.setBasicChildDetailsCompleted(true);
            memberDetails.setFresh(true);
            try {
                // An existing history id decides between update and create. A DAO result of -1
                // leaves the id out of args. A DAOException shows a toast and keeps this screen,
                // without undoing any write that already succeeded.
                if (neonatalHistoryId != null && neonatalHistoryDAO.exists(neonatalHistoryId)) {
                    long hisId = neonatalHistoryDAO.update(history);
                    if (hisId != -1) {
                        args.putLong("neo_natal_history_id", neonatalHistoryId);
                    }
                } else {
                    long id = neonatalHistoryDAO.create(history);
                    if (id != -1) {
                        args.putLong("neo_natal_history_id", id);

                    }
                }
                memberDetailsDAO.update(memberDetails);
                if (householdDetails != null) {
                    householdDetails.setFresh(true);
                    householdDetailsDAO.update(householdDetails);
                }
                // The counter is incremented before it is stored, so a bundle that carried 0 now
                // carries 1.
                args.putInt("forms_worked", ++formsWorked);
                gotoPregnancyHistory();

            } catch (DAOException e) {
                e.printStackTrace();
                longToast(getString(R.string.member_details_update_fail_msg));
            }

        }

        /**
         * Reuses a fragment already registered under the tag, or creates a new one, and hands it
         * this fragment's args. The transaction replaces the content frame without adding to the
         * back stack.
         */
        public void gotoPregnancyHistory () {
            FragmentManager fragMgr = getActivity().getSupportFragmentManager();
            PregnancyHistoryFrag pregHistoryFrag = (PregnancyHistoryFrag) fragMgr.findFragmentByTag(PREGNANCY_HISTORY_FRAG);
            if (pregHistoryFrag == null) {
                pregHistoryFrag = new PregnancyHistoryFrag();
            }
            pregHistoryFrag.setArguments(args);
            FragmentTransaction transaction = fragMgr.beginTransaction();
            transaction.replace(R.id.content_frame, pregHistoryFrag, PREGNANCY_HISTORY_FRAG);
            transaction.commit();
        }


        private void showDatePickerDialog () {
            final Calendar c = Calendar.getInstance();
            // The date picker opens on today, which is also the latest date
            // isEventDateSelectedValid accepts.
            new DatePickerDialog(getActivity(), BasicChildDetailsFrag.this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        }

        private void showTimePickerDialog () {
            final Calendar c = Calendar.getInstance();
            // Passing false for 24-hour view matches the AM/PM text that updateTime produces.
            new TimePickerDialog(getActivity(), BasicChildDetailsFrag.this, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false).show();
        }

        @Override
        public void onTimeSet (TimePicker view,int hourOfDay,int minute){
            hours = hourOfDay;
            mins = minute;
            txtTOB.setText(updateTime(hourOfDay, minute));


        }

        /**
         * Converts the 24-hour clock to 12-hour text. Hour 0 gives 12 AM, 12 gives 12 PM, 13 gives
         * 01 PM and 9 gives 09 AM. Minutes are padded to two digits, so 14 and 5 give "02:05 PM".
         */
        private String updateTime (int hr,int min){
            final DecimalFormat formatter = new DecimalFormat("00");
            String timeSet = "AM";

            if (hr > 12) {
                hr -= 12;
                timeSet = "PM";
            } else if (hr == 0) {
                hr += 12;
            } else if (hr == 12)
                timeSet = "PM";
            else
                timeSet = "AM";
            String minutes = (min < 10) ? "0" + min : String.valueOf(min);

            String h = formatter.format(hr);

            return h + ":" + minutes + " " + timeSet;
        }




}
