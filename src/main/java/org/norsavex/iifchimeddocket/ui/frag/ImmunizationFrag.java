/*
 * Shows and saves a household member's immunization form as one step of a multi-step survey, then
 * moves to the comments step and re-checks whether the member and the household are complete.
 * onCreate opens one writable database, builds the three DAOs on it, loads the member and
 * household by the ids in the fragment arguments, and prepares the spinner adapters. onCreateView
 * binds the views and fills them from the stored immunization record. Submit copies the widgets
 * back into that record, saves it with the member and household, adds one to the forms counter in
 * the shared arguments and replaces the fragment. The back arrow only navigates and saves nothing.
 */
package org.norsavex.iifchimeddocket.ui.frag;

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
import org.norsavex.iifchimeddocket.dao.ImmunizationDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.Immunization;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.threeten.bp.LocalDate;
import org.threeten.bp.Period;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoUnit;

/**
 * Acts as the click listener for both the back arrow and the Submit button, which onClick tells
 * apart by view id.
 */
public class ImmunizationFrag extends BaseFrag implements View.OnClickListener {

    /**
     * Primary key of the member being edited, read from the "_id" argument; it is -1 when the
     * argument is absent, and then memberDetails stays null.
     */
    private Long id;
    private MemberDetails memberDetails;
    /**
     * Household key read from the "household_details_id" argument; it is -1 when absent, and then
     * householdDetails stays null and every household step is skipped.
     */
    private Long householdDetailsId;
    private HouseholdDetails householdDetails;

    /**
     * Sections that the spinner listeners show or hide: the source and card section, the reason
     * box, and the partial-shot details.
     */
    private LinearLayout llImmunizationTaken,llImmunizationNotTakenReason,llSomeImmunizationTaken;
    /**
     * Yes/no style spinners treat position 0 as "not answered"; submitDetails skips position 0,
     * and updateImmunization falls back to it.
     */
    private Spinner spnTakenAllImmunization,spnImmunizationFrom,spnImmunizationCardOpt,spnSomeImmunizationOpt,spnSomeImmunizationFrom,spnImmuneCardOpt;
    private EditText txtIncompleteImmunizationReason,txtImmunizationNames;

    private ImageView imgPrev;
    private Button btnSubmit;
    private SQLiteDatabase db;
    private ImmunizationDAO immunizationDAO;
    private MemberDetailsDAO memberDetailsDAO;
    private HouseholdDetailsDAO householdDetailsDAO;
    /**
     * Record found by updateImmunization, or null when none matched; submitDetails updates it in
     * place or creates a new one.
     */
    private Immunization immunization;
    /**
     * Running count of forms done, carried between survey steps through args; submitDetails adds
     * one and writes it back before navigating.
     */
    private int formsWorked;
    /**
     * The Bundle received as arguments is passed on unchanged to the next or previous fragment, so
     * values put into it travel with navigation.
     */
    private Bundle args;
    /**
     * Option labels behind the spinners; immunizationSourceArr is also searched by text to restore
     * saved sources, so a saved value must equal an entry exactly.
     */
    private String[] knowledgeConfArr;
    private String[] immunizationSourceArr;
    private String[] confArr;

    /**
     * Built once in onCreate and attached in initViews; the three yes/no spinners each get their
     * own adapter over the same confArr.
     */
    private ArrayAdapter<String> allImmunizationDoneAdapter;
    private ArrayAdapter<String> immunizationSourceAdapter;
    private ArrayAdapter<String> immunizationCardAdapter;
    private ArrayAdapter<String> immuneShotsAdapter;
    private ArrayAdapter<String> immuneCardAdapter;
    private ArrayAdapter<String> someImmuneSourceAdapter;

    /**
     * Tags used to find an existing fragment instance in the FragmentManager before a new one is
     * created.
     */
    private static final String DEVELOPMENTAL_STATUS_FRAG = "DevelopmentalStatusFrag";
    private static final String CHO_COMMENTS_FRAG = "CHOCommentsFrag";
    private static final String SEXUAL_CONTRA_HISTORY_FRAG = "SexualContraceptiveHistoryFrag";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing keys default to -1 (or 0 for the counter), which the checks below read as
        // "nothing to load".
        args = getArguments();
        if(args!=null){
            id = args.getLong("_id",-1L);
            householdDetailsId = args.getLong("household_details_id",-1L);
            formsWorked = args.getInt("forms_worked",0);
        }
        // One writable connection shared by all three DAOs for the fragment's lifetime; onDestroy
        // closes it.
        db = new DatabaseHelper(getActivity()).getWritableDatabase();
        householdDetailsDAO = new HouseholdDetailsDAO(getActivity(),db);
        memberDetailsDAO = new MemberDetailsDAO(getActivity(),db);
        immunizationDAO = new ImmunizationDAO(getActivity(),db);

        // A failed lookup is only printed and leaves memberDetails null; updateImmunization then
        // does nothing, but submitDetails reads memberDetails, so a member must be loaded for
        // Submit to work.
        if(id != -1L){
            try {
                memberDetails = memberDetailsDAO.findByPrimaryKey(id);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }
        // A failed household lookup leaves householdDetails null; submitDetails and the completion
        // update then skip the household.
        if(householdDetailsId != -1L){
            try {
                householdDetails = householdDetailsDAO.findByPrimaryKey(householdDetailsId);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }
        knowledgeConfArr = getResources().getStringArray(R.array.yes_no_dont_know_opt);

        // Adapters are made here, before any view exists, so initViews can attach them directly.
        allImmunizationDoneAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, knowledgeConfArr);
        immunizationSourceArr = getResources().getStringArray(R.array.immunization_source);

        immunizationSourceAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, immunizationSourceArr);

        confArr = getResources().getStringArray(R.array.yes_no_opt);

        immunizationCardAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
        immuneCardAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
        immuneShotsAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
        someImmuneSourceAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, immunizationSourceArr);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the connection opened in onCreate; the DAOs built on it must not be used after
        // this.
        if(db != null){
            db.close();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View fragment = inflater.inflate(R.layout.frag_immunization,
                container, false);

        initViews(fragment,savedInstanceState);

        return fragment;
    }

    /**
     * Binds each widget, wires the visibility listeners and click handlers, then fills the form
     * from the stored record. The listeners are attached before updateImmunization sets
     * selections, so the dependent sections open to match the restored answers.
     */
    public void initViews(View fragment,Bundle savedInstanceState){
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(R.string.title_immunization);

        llImmunizationTaken = (LinearLayout) fragment.findViewById(R.id.llImmunizationTaken);
        llImmunizationNotTakenReason=(LinearLayout)fragment.findViewById(R.id.llImmunizationNotTakenReason);
        llSomeImmunizationTaken=(LinearLayout) fragment.findViewById(R.id.llSomeImmunizationTaken);

        spnTakenAllImmunization = (Spinner) fragment.findViewById(R.id.spnTakenAllImmunization);
        spnTakenAllImmunization.setAdapter(allImmunizationDoneAdapter);

        spnTakenAllImmunization.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View view, int position, long itemId) {
                // Position 1 shows the source and card section, position 2 shows the reason box,
                // and any other position (0 or 3) hides both.
                if (position == 1){
                    llImmunizationTaken.setVisibility(View.VISIBLE);
                    llImmunizationNotTakenReason.setVisibility(View.GONE);
                }
                else if (position == 2)
                {
                    llImmunizationTaken.setVisibility(View.GONE);
                    llImmunizationNotTakenReason.setVisibility(View.VISIBLE);
                }
                else{
                    llImmunizationTaken.setVisibility(View.GONE);
                    llImmunizationNotTakenReason.setVisibility(View.GONE);

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        spnImmunizationFrom = (Spinner) fragment.findViewById(R.id.spnImmunizationFrom);
        spnImmunizationFrom.setAdapter(immunizationSourceAdapter);

        spnImmunizationCardOpt = (Spinner) fragment.findViewById(R.id.spnImmunizationCardOpt);
        spnImmunizationCardOpt.setAdapter(immunizationCardAdapter);

        spnSomeImmunizationOpt = (Spinner) fragment.findViewById(R.id.spnSomeImmunizationOpt);
        spnSomeImmunizationOpt.setAdapter(immuneShotsAdapter);

        spnSomeImmunizationOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View view, int position, long itemId) {
                // Only position 1 shows the partial-shot details; every other position hides them.
                if (position == 1){
                    llSomeImmunizationTaken.setVisibility(View.VISIBLE);
                }
                else{
                    llSomeImmunizationTaken.setVisibility(View.GONE);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        spnSomeImmunizationFrom = (Spinner) fragment.findViewById(R.id.spnSomeImmunizationFrom);
        spnSomeImmunizationFrom.setAdapter(someImmuneSourceAdapter);

        spnImmuneCardOpt = (Spinner) fragment.findViewById(R.id.spnImmuneCardOpt);
        spnImmuneCardOpt.setAdapter(immuneCardAdapter);

        txtIncompleteImmunizationReason = (EditText)fragment.findViewById(R.id.txtIncompleteImmunizationReason);
        txtImmunizationNames = (EditText)fragment.findViewById(R.id.txtImmunizationNames);

        // Both the back arrow and Submit route to onClick.
        imgPrev = (ImageView)fragment.findViewById(R.id.imgPrev);
        imgPrev.setOnClickListener(this);
        btnSubmit = (Button)fragment.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);

        // Uses the member loaded in onCreate; when it is null the form keeps its defaults.
        updateImmunization(memberDetails);
    }

    /**
     * Restores widget state from the immunization record matched to this member. The record is
     * kept in the immunization field, so a later submit updates it rather than making a new one.
     */
    public void updateImmunization(MemberDetails memberDetails){
        if(memberDetails != null){
            // A null or zero id becomes the string "-1" so the lookup gets a value for every
            // field; the household id becomes "-1" only when null.
            String houseMemberId = (memberDetails.getHouseMemberId() == null || memberDetails.getHouseMemberId() == 0)?"-1":String.valueOf(memberDetails.getHouseMemberId());
            String memberDetailsId = (memberDetails.getId() == null || memberDetails.getId() == 0)?"-1":String.valueOf(memberDetails.getId());
            String householdDetailsId = (memberDetails.getHouseholdDetailsId() != null)?String.valueOf(memberDetails.getHouseholdDetailsId()):"-1";

            // Matches on any of member id, member-details id or household id, with an ordering by
            // descending _id passed to the DAO.
            immunization = immunizationDAO.findByEitherField("memberid", houseMemberId, "member_details_id", memberDetailsId, "housevalid", householdDetailsId,"order by _id desc");
            if(immunization != null){
                if(immunization.getAllImmuneShotsTaken() != null){
                    // Stored codes map back to spinner positions: 1 to 1, 0 to 2, 2 to 3. Any
                    // other value, or null, leaves the spinner at position 0; submitDetails
                    // applies the reverse map.
                    if(immunization.getAllImmuneShotsTaken() == 1){
                        spnTakenAllImmunization.setSelection(1);
                    }
                    else if(immunization.getAllImmuneShotsTaken() == 0){
                        spnTakenAllImmunization.setSelection(2);
                    }
                    else if(immunization.getAllImmuneShotsTaken() == 2){
                        spnTakenAllImmunization.setSelection(3);
                    }
                }
                if(!isEmpty(immunization.getWhereTaken())){
                    // Selects by exact text match. If the saved text is not in the array the
                    // spinner keeps its default, and if it appeared twice the later index would
                    // win.
                    for(int i=0; i<immunizationSourceArr.length; i++){
                        if(immunizationSourceArr[i].equals(immunization.getWhereTaken()))
                            spnImmunizationFrom.setSelection(i,true);
                    }
                }
                // A false flag could mean "answered no" or "never answered", so isPageVisited
                // decides: once the member's page has reached 16, which submitDetails sets, false
                // shows as position 2; before that the position 0 prompt stays.
                if(immunization.isHaveCard()){
                    spnImmunizationCardOpt.setSelection(1);
                }
                else if(isPageVisited(memberDetails)){
                    spnImmunizationCardOpt.setSelection(2);
                }
                else {
                    spnImmunizationCardOpt.setSelection(0);
                }
                if(!isEmpty(immunization.getNotTakenReason())){
                    txtIncompleteImmunizationReason.setText(immunization.getNotTakenReason());
                }
                // Same three-way rule as the card spinner above: true gives 1, false after a visit
                // gives 2, otherwise 0.
                if(immunization.isSomeImmuneShotsTaken()){
                    spnSomeImmunizationOpt.setSelection(1);
                }
                else if(isPageVisited(memberDetails)){
                    spnSomeImmunizationOpt.setSelection(2);
                }
                else {
                    spnSomeImmunizationOpt.setSelection(0);
                }
                if(!isEmpty(immunization.getWhichShot())){
                    txtImmunizationNames.setText(immunization.getWhichShot());
                }
                // Restores the partial-shot source the same way, but matching against
                // immunizationSourceArr, which also backs someImmuneSourceAdapter.
                if(!isEmpty(immunization.getSomeWhereTaken())){
                    for(int i=0; i<immunizationSourceArr.length; i++){
                        if(immunizationSourceArr[i].equals(immunization.getSomeWhereTaken()))
                            spnSomeImmunizationFrom.setSelection(i,true);
                    }
                }
                // Same three-way rule as the other card spinner.
                if(immunization.isImmuneHaveCard()){
                    spnImmuneCardOpt.setSelection(1);
                }
                else if(isPageVisited(memberDetails)){
                    spnImmuneCardOpt.setSelection(2);
                }
                else {
                    spnImmuneCardOpt.setSelection(0);
                }
            }
        }
    }

    /**
     * True when the stored page number is at least 16; a null member or null page gives false. For
     * example, page 16 after one submit gives true and page 15 gives false.
     */
    public boolean isPageVisited(MemberDetails memberDetails){
        return ( memberDetails != null && memberDetails.getPage() != null && memberDetails.getPage() >= 16 );
    }

    @Override
    public void onClick(View v) {
        // Submit saves only after validation passes; the back arrow goes to the developmental
        // status step directly.
        switch (v.getId()){
            case R.id.btnSubmit:
                if (isValidationSuccess())
                    submitDetails();
                break;
            case R.id.imgPrev:
                gotoDevelopmentalStatus();
                break;
        }
    }

    /**
     * Returns true every time, so each Submit tap goes straight to submitDetails.
     */
    public boolean isValidationSuccess(){
        boolean result = true;

        return result;
    }

    /**
     * Copies the form into the immunization record and saves it with the member and household,
     * then moves forward. memberDetails must be non-null here.
     */
    public void submitDetails(){
        // No record was found in updateImmunization, so a new one starts with id 0 and goes
        // through createOrUpdate like an existing record.
        if(immunization == null){
            immunization = new Immunization();
            immunization.setImmunizationId(0L);
        }
        // The household id is set only when the household was loaded; otherwise any value already
        // on the record is kept.
        if(householdDetails != null){
            immunization.setHouseDetailsId(householdDetails.getHouseholdDetailsId());
        }
        immunization.setMemberId(memberDetails.getHouseMemberId());
        immunization.setMemberDetailsId(memberDetails.getId());
        // A settings value of -1 falls back to the user id held by the application object.
        Long userId = getApp().getSettings().getCHIUserId();
        if(userId == -1){
            userId = getApp().getCHIUserId();
        }
        immunization.setChiUserId(userId);

        // Position 0 leaves the stored value as it was, so an unanswered spinner never overwrites
        // an earlier answer. Example: position 3 stores 2, which updateImmunization turns back
        // into position 3.
        if(spnTakenAllImmunization.getSelectedItemPosition() != 0){
            if(spnTakenAllImmunization.getSelectedItemPosition() == 1){
                immunization.setAllImmuneShotsTaken(1);
            }
            else if(spnTakenAllImmunization.getSelectedItemPosition() == 2){
                immunization.setAllImmuneShotsTaken(0);
            }
            else if(spnTakenAllImmunization.getSelectedItemPosition() == 3){
                immunization.setAllImmuneShotsTaken(2);
            }
        }
        // Stores the label text, not the index, because updateImmunization restores the selection
        // by matching text.
        if(spnImmunizationFrom.getSelectedItemPosition() != 0){
            immunization.setWhereTaken(spnImmunizationFrom.getSelectedItem().toString());
        }

        // Position 1 stores true and position 2 stores false; position 0 keeps the previous flag.
        if(spnImmunizationCardOpt.getSelectedItemPosition() != 0){
            immunization.setHaveCard(spnImmunizationCardOpt.getSelectedItemPosition() == 1);
        }

        // Free-text fields are written every time, so clearing a box saves an empty string.
        immunization.setNotTakenReason(txtIncompleteImmunizationReason.getText().toString());

        if(spnSomeImmunizationOpt.getSelectedItemPosition() != 0){
            immunization.setSomeImmuneShotsTaken(spnSomeImmunizationOpt.getSelectedItemPosition() == 1);
        }
        immunization.setWhichShot(txtImmunizationNames.getText().toString());

        // Like the main source, the partial-shot source is saved as label text and only when a
        // real option is chosen.
        if(spnSomeImmunizationFrom.getSelectedItemPosition() != 0){
            immunization.setSomeWhereTaken(spnSomeImmunizationFrom.getSelectedItem().toString());
        }
        if(spnImmuneCardOpt.getSelectedItemPosition() != 0){
            immunization.setImmuneHaveCard(spnImmuneCardOpt.getSelectedItemPosition() == 1);
        }

        // Marks the row as not deleted and fresh on each save, including updates to an existing
        // record.
        immunization.setDelete(0);
        immunization.setFresh(true);
        // Sets page 16, the threshold isPageVisited checks, and the immunization flag that
        // updateDetailsCompleted reads right after.
        memberDetails.setModifiedDate(getCurrentDateTime());
        memberDetails.setJananiModifiedDate(getCurrentDateTime());
        memberDetails.setPage(16);
        memberDetails.setImmunizationCompleted(true);
        memberDetails.setFresh(true);
        // The immunization is saved before the member and household; a DAOException is only
        // printed, and navigation still happens.
        try {
            immunizationDAO.createOrUpdate(immunization);
            memberDetailsDAO.update(memberDetails);
            if(householdDetails != null){
                householdDetails.setFresh(true);
                householdDetailsDAO.update(householdDetails);
            }
        } catch (DAOException e) {
            e.printStackTrace();
        }
        // The increment goes into the shared args, which the next fragment receives.
        formsWorked = formsWorked + 1;
        args.putInt("forms_worked",formsWorked);
        gotoCHOComments();
    }

    /**
     * Re-checks completion for the member first and the household second, then switches fragments;
     * the household check reads each member's complete flag, so the member must be updated first.
     */
    public void gotoCHOComments(){
        updateDetailsCompleted(memberDetails);
        updateHouseholdDetailsCompleted(householdDetails);

        FragmentManager fm = getActivity().getSupportFragmentManager();
        // Reuses a fragment already registered under the tag, otherwise creates one.
        CHOCommentsFrag fragNew = (CHOCommentsFrag) fm.findFragmentByTag(CHO_COMMENTS_FRAG);
        if(fragNew == null){
            fragNew = new CHOCommentsFrag();
        }
        fragNew.setArguments(args);

        // replace is committed without addToBackStack, so the system Back button does not return
        // here through the fragment stack.
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.content_frame,fragNew,CHO_COMMENTS_FRAG);
        ft.commit();
    }

    /**
     * Goes back to the developmental status step with the same args and saves nothing from this
     * form.
     */
    public void gotoDevelopmentalStatus(){
        FragmentManager fm = getActivity().getSupportFragmentManager();
        DevelopmentalStatusFrag fragNew = (DevelopmentalStatusFrag) fm.findFragmentByTag(DEVELOPMENTAL_STATUS_FRAG);
        if(fragNew == null){
            fragNew = new DevelopmentalStatusFrag();
        }
        fragNew.setArguments(args);

        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.content_frame,fragNew,DEVELOPMENTAL_STATUS_FRAG);
        ft.commit();
    }

    /**
     * Sets detailsCompleted and completeFlag and saves the member when every form required for its
     * group is done; otherwise the flags are left as they are and never cleared. Groups are tried
     * in order newborn, up to 12, up to 17, head of family, then everyone else, and the first
     * match decides which forms are required.
     */
    public void updateDetailsCompleted(MemberDetails memberDetails){
        if(memberDetails != null){
            if(isChildMemberNewbornInfant(memberDetails)){
                // Newborns need only the child details, pregnancy, delivery and natal histories.
                if(memberDetails.isBasicChildDetailsCompleted() && memberDetails.isPregHistoryCompleted() && memberDetails.isDeliveryHistoryCompleted()
                        && memberDetails.isNatalHistoryCompleted()){
                    memberDetails.setDetailsCompleted(true);
                    memberDetails.setCompleteFlag(true);
                    try {
                        memberDetailsDAO.update(memberDetails);
                    } catch (DAOException e) {
                        e.printStackTrace();
                    }
                }
            }
            else if(isChildMemberAgeUpTo12(memberDetails)){
                // Education is waived when isChildMemberAgeUpTo2 holds. Example: a child of 1 year
                // 6 months needs identification, demographic, health info, developmental status
                // and immunization, but not education.
                if(memberDetails.isIdentificationCompleted() && memberDetails.isDemographicCompleted() && (memberDetails.isEducationCompleted() || isChildMemberAgeUpTo2(memberDetails))
                        && memberDetails.isHealthInfoCompleted() && memberDetails.isDevelopmentStatusCompleted() && memberDetails.isImmunizationCompleted()){
                    memberDetails.setDetailsCompleted(true);
                    memberDetails.setCompleteFlag(true);
                    try {
                        memberDetailsDAO.update(memberDetails);
                    } catch (DAOException e) {
                        e.printStackTrace();
                    }
                }
            }
            else if(isChildMemberAgeUpTo17(memberDetails)){
                // Gender must be exactly "Male" or "Female"; an empty or other value leaves the
                // flags unchanged.
                if(!isEmpty(memberDetails.getGender())){
                    if(memberDetails.getGender().equals("Male")){
                        if(memberDetails.isIdentificationCompleted() && memberDetails.isDemographicCompleted() && memberDetails.isEducationCompleted()
                                && memberDetails.isOccupationCompleted() && memberDetails.isHealthInfoCompleted() && memberDetails.isSexContraHistoryCompleted()){
                            memberDetails.setDetailsCompleted(true);
                            memberDetails.setCompleteFlag(true);
                            try {
                                memberDetailsDAO.update(memberDetails);
                            } catch (DAOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    else if(memberDetails.getGender().equals("Female")){
                        // Females aged 13 whole years or more also need menstrual and obstetric
                        // histories. getAge returns null for an empty dob or a birth date of
                        // today, and then nothing is updated.
                        Pair<Integer, String> age = getAge(memberDetails.getDob());
                        if(age!=null){
                            if(age.first >= 13 && age.second.equals("Years")){
                                if(memberDetails.isIdentificationCompleted() && memberDetails.isDemographicCompleted() && memberDetails.isEducationCompleted()
                                        && memberDetails.isOccupationCompleted() && memberDetails.isHealthInfoCompleted() && memberDetails.isMenstrualHistoryCompleted()
                                        && memberDetails.isObgyHistoryCompleted() && memberDetails.isSexContraHistoryCompleted()){
                                    memberDetails.setDetailsCompleted(true);
                                    memberDetails.setCompleteFlag(true);
                                    try {
                                        memberDetailsDAO.update(memberDetails);
                                    } catch (DAOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            else{
                                if(memberDetails.isIdentificationCompleted() && memberDetails.isDemographicCompleted() && memberDetails.isEducationCompleted()
                                        && memberDetails.isOccupationCompleted() && memberDetails.isHealthInfoCompleted() && memberDetails.isSexContraHistoryCompleted()){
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
            else if(isHOF(memberDetails)){
                // Reached only when no child group matched, that is, over 17 whole years or no
                // dob; head of family adds the socio-economic and agricultural forms.
                if(!isEmpty(memberDetails.getGender())){
                    if(memberDetails.getGender().equals("Male")){
                        if(memberDetails.isIdentificationCompleted() && memberDetails.isDemographicCompleted() && memberDetails.isSocioEcoCompleted()
                                && memberDetails.isAgriCompleted() && memberDetails.isEducationCompleted() && memberDetails.isOccupationCompleted()
                                && memberDetails.isHealthInfoCompleted() && memberDetails.isSexContraHistoryCompleted()){
                            memberDetails.setDetailsCompleted(true);
                            memberDetails.setCompleteFlag(true);
                            try {
                                memberDetailsDAO.update(memberDetails);
                            } catch (DAOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    else if(memberDetails.getGender().equals("Female")){
                        Pair<Integer, String> age = getAge(memberDetails.getDob());
                        if(age!=null){
                            if(age.first >= 13 && age.second.equals("Years")){
                                if(memberDetails.isIdentificationCompleted() && memberDetails.isDemographicCompleted() && memberDetails.isSocioEcoCompleted()
                                        && memberDetails.isAgriCompleted() && memberDetails.isEducationCompleted() && memberDetails.isOccupationCompleted()
                                        && memberDetails.isHealthInfoCompleted() && memberDetails.isMenstrualHistoryCompleted() && memberDetails.isObgyHistoryCompleted()
                                        && memberDetails.isSexContraHistoryCompleted()){
                                    memberDetails.setDetailsCompleted(true);
                                    memberDetails.setCompleteFlag(true);
                                    try {
                                        memberDetailsDAO.update(memberDetails);
                                    } catch (DAOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            else{
                                if(memberDetails.isIdentificationCompleted() && memberDetails.isDemographicCompleted() && memberDetails.isSocioEcoCompleted()
                                        && memberDetails.isAgriCompleted() && memberDetails.isEducationCompleted() && memberDetails.isOccupationCompleted()
                                        && memberDetails.isHealthInfoCompleted() && memberDetails.isSexContraHistoryCompleted()){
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
            else{
                // Other adults need the same forms as head of family except the agricultural one.
                if(!isEmpty(memberDetails.getGender())){
                    if(memberDetails.getGender().equals("Male")){
                        if(memberDetails.isIdentificationCompleted() && memberDetails.isDemographicCompleted() && memberDetails.isSocioEcoCompleted()
                                && memberDetails.isEducationCompleted() && memberDetails.isOccupationCompleted()
                                && memberDetails.isHealthInfoCompleted() && memberDetails.isSexContraHistoryCompleted()){
                            memberDetails.setDetailsCompleted(true);
                            memberDetails.setCompleteFlag(true);
                            try {
                                memberDetailsDAO.update(memberDetails);
                            } catch (DAOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    else if(memberDetails.getGender().equals("Female")){
                        Pair<Integer, String> age = getAge(memberDetails.getDob());
                        if(age!=null){
                            if(age.first >= 13 && age.second.equals("Years")){
                                if(memberDetails.isIdentificationCompleted() && memberDetails.isDemographicCompleted() && memberDetails.isSocioEcoCompleted()
                                        && memberDetails.isEducationCompleted() && memberDetails.isOccupationCompleted() && memberDetails.isHealthInfoCompleted()
                                        && memberDetails.isMenstrualHistoryCompleted() && memberDetails.isObgyHistoryCompleted() && memberDetails.isSexContraHistoryCompleted()){
                                    memberDetails.setDetailsCompleted(true);
                                    memberDetails.setCompleteFlag(true);
                                    try {
                                        memberDetailsDAO.update(memberDetails);
                                    } catch (DAOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            else{
                                if(memberDetails.isIdentificationCompleted() && memberDetails.isDemographicCompleted() && memberDetails.isSocioEcoCompleted()
                                        && memberDetails.isEducationCompleted() && memberDetails.isOccupationCompleted()
                                        && memberDetails.isHealthInfoCompleted() && memberDetails.isSexContraHistoryCompleted()){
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
     * Marks the household complete only when the number of non-deleted members found equals the
     * recorded member count and each of them has completeFlag set; it is saved either way.
     */
    public void updateHouseholdDetailsCompleted(HouseholdDetails householdDetails){
        if(householdDetails != null){
            // An id of 0 becomes "-1" before the lookup.
            String hofId = "-1";
            if(householdDetails.getId() != 0){
                hofId = String.valueOf(householdDetails.getId());
            }
            String houseDetailsId = "-1";
            if(householdDetails.getHouseholdDetailsId() != 0){
                houseDetailsId = String.valueOf(householdDetails.getHouseholdDetailsId());
            }
            // Matches members by either household key, keeps rows whose isdelete is 0, and orders
            // by dob.
            List<MemberDetails> memberDetailsList =  memberDetailsDAO.findAllByEitherField("hofid",hofId,
                    "householddetailsid",houseDetailsId,"isdelete",
                    String.valueOf(0),"order by dob");
            // Example: noOfMember 4 with 3 members found gives false even if all three are
            // complete; 4 found with one incomplete also gives false. A count of 0 with no members
            // found skips the loop and gives true.
            if((householdDetails.getNoOfMember() == memberDetailsList.size())){
                boolean isCompleteFlagSet = true;
                for(MemberDetails memberDetailsObj : memberDetailsList){
                    if(!memberDetailsObj.isCompleteFlag())
                        isCompleteFlagSet = false;
                }
                householdDetails.setCompleteFlag(isCompleteFlagSet);
            }
            else{
                householdDetails.setCompleteFlag(false);
            }
            // Marked fresh even when the complete flag did not change.
            householdDetails.setFresh(true);
            try {
                householdDetailsDAO.update(householdDetails);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True only for a member under a month old whose age in days is 1 to 28. Years and months must
     * both be zero, and a birth date of today gives 0 days and so false. Example: 17 days old
     * gives 0 years, 0 months, 17 days, so true.
     */
    public boolean isChildMemberNewbornInfant(MemberDetails memberDetails){
        boolean result = false;
        // The dob must be in yyyy-MM-dd form; LocalDate.parse throws otherwise.
        if(memberDetails != null && !isEmpty(memberDetails.getDob())){
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate dob = LocalDate.parse(memberDetails.getDob(), formatter);
            LocalDate currentDate = LocalDate.now();
            Period period = Period.between(dob,currentDate);
            if(period.getYears() != 0)
                return false;
            if(period.getMonths() != 0)
                return false;
            if(ChronoUnit.WEEKS.between(dob,currentDate) != 0 && ChronoUnit.WEEKS.between(dob,currentDate) > 4)
                return false;
            // With years and months both zero, days decide: 29 or 30 days old falls through and
            // gives false.
            if(period.getDays() != 0 && period.getDays() <= 28)
                return true;
        }
        return result;
    }

    /**
     * True when the whole years are 2 or fewer, that is, up to the day before the third birthday.
     * Example: 2 years 11 months gives true; exactly 3 years gives false.
     */
    public boolean isChildMemberAgeUpTo2(MemberDetails memberDetails){
        if(memberDetails != null && !isEmpty(memberDetails.getDob())){
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate dob = LocalDate.parse(memberDetails.getDob(), formatter);
            LocalDate currentDate = LocalDate.now();
            Period period = Period.between(dob,currentDate);
            // Education is not asked up to 2 years, as in the activity's drawer.
            if(period.getYears() <= 2)
                return true;
        }
        return false;
    }

    /**
     * True when the whole years are 12 or fewer; for example 12 years 8 months gives true. An
     * empty dob gives false.
     */
    public boolean isChildMemberAgeUpTo12(MemberDetails memberDetails){
        if(memberDetails != null && !isEmpty(memberDetails.getDob())){
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate dob = LocalDate.parse(memberDetails.getDob(), formatter);
            LocalDate currentDate = LocalDate.now();
            Period period = Period.between(dob,currentDate);
            if(period.getYears() <= 12)
                return true;
        }
        return false;
    }

    /**
     * True when the whole years are 17 or fewer; because updateDetailsCompleted tests the up-to-12
     * group first, this group there covers 13 to 17 whole years.
     */
    public boolean  isChildMemberAgeUpTo17(MemberDetails memberDetails){
        if(memberDetails != null && !isEmpty(memberDetails.getDob())){
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate dob = LocalDate.parse(memberDetails.getDob(), formatter);
            LocalDate currentDate = LocalDate.now();
            Period period = Period.between(dob,currentDate);
            if(period.getYears() <= 17)
                return true;
        }
        return false;
    }

    /**
     * Head of family is recognised only by the exact relation text "Self".
     */
    public boolean isHOF(MemberDetails memberDetails){
        return (memberDetails != null && !isEmpty(memberDetails.getRelation()) && memberDetails.getRelation().equals("Self"));
    }

    /**
     * Returns the age in the largest non-zero unit: years, then months, then whole weeks, then
     * days. Example: 1 year 3 months gives (1, "Years"); 20 days gives (2, "Weeks") because weeks
     * are checked before days, so "Days" appears only for ages of 1 to 6 days.
     */
    public Pair<Integer,String> getAge(String dobObj){
        if(!isEmpty(dobObj)){
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate dob = LocalDate.parse(dobObj, formatter);
            LocalDate currentDate = LocalDate.now();
            Period period = Period.between(dob,currentDate);
            if(period.getYears() != 0)
                return new Pair<Integer, String>(period.getYears(),"Years");
            if(period.getMonths() != 0)
                return new Pair<Integer, String>(period.getMonths(),"Months");
            if(ChronoUnit.WEEKS.between(dob,currentDate) != 0)
                return new Pair<Integer, String>((int) ChronoUnit.WEEKS.between(dob,currentDate),"Weeks");
            if(period.getDays() != 0)
                return new Pair<Integer, String>(period.getDays(),"Days");
        }
        // Null for an empty dob or a birth date of today, since every unit is then zero; callers
        // must check for it.
        return null;
    }
}
