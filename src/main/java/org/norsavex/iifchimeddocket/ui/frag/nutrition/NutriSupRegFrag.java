/*
 * Records one nutrition support eligibility survey for a household and saves it. onCreate loads
 * the member and household rows named by the arguments, through DAOs that share one writable
 * database. All nine radio groups report to onCheckedChanged. It keeps the "selected for program"
 * checkbox enabled only while the ration card is orange or yellow and at least four of the eight
 * criteria answers qualify, and choosing a card colour clears the other answers. On submit, the
 * code first checks that every group has an answer, then builds a NutriSupEligibility from the
 * answers, sets the household's flag to 1 or 2 from the checkbox, saves both and finishes the
 * activity. selectedId and rbtnChoice are shared scratch fields that each helper overwrites.
 */
package org.norsavex.iifchimeddocket.ui.frag.nutrition;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.dao.NutriSupEligibilityDAO;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.pojo.NutriSupEligibility;
import org.norsavex.iifchimeddocket.ui.frag.BaseFrag;

public class NutriSupRegFrag extends BaseFrag implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private Bundle args;
    private Button btnSubmit;
    private View view;
    private RadioGroup rgRationCardColor, rgKatchaHouse,rgBasicAmenities, rgNoEarningMember,rgSeniorCitizens,rgFarmLand,rgLactatingMother,rgMalnourishChild,rgCovidPositive;
    /**
     * Row ids from the "_id" and "household_details_id" arguments, -1 when absent; onCreate loads
     * memberDetails and householdDetails from them.
     */
    private Long id, householdDetailsId;
    private HouseholdDetails householdDetails;
    private MemberDetails memberDetails;
    private CheckBox chkNutriSupProgSel;
    /**
     * Scratch state: every helper that reads a group writes these, so their values mean nothing
     * between calls.
     */
    private RadioButton rbtnChoice;
    private int selectedId;
    private Boolean hof;

    private MemberDetailsDAO memberDetailsDAO;
    private HouseholdDetailsDAO householdDetailsDAO;
    private NutriSupEligibilityDAO nutriSupEligibilityDAO;
    private SQLiteDatabase db;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        args = getArguments();
        if (args != null) {
            id = args.getLong("_id", -1);
            householdDetailsId = args.getLong("household_details_id",-1);
            hof = args.getBoolean("hof",false);
        }

        // Shared by all three DAOs and closed in onDestroy, after which none of them may be used.
        db =  new DatabaseHelper(getActivity()).getWritableDatabase();

        memberDetailsDAO = new MemberDetailsDAO(getActivity(), db);
        householdDetailsDAO = new HouseholdDetailsDAO(getActivity(), db);
        nutriSupEligibilityDAO=new NutriSupEligibilityDAO(getActivity(), db);

        if (id != -1) {
            try {
                // A failed lookup only prints the trace and leaves memberDetails null;
                // submitDetails then takes the pada id from the household instead.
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

    }

    @Override
    public void onDestroy() {
        if (db != null && db.isOpen()) {
            db.close();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because every helper finds the checked button through this view.
        view = inflater.inflate(R.layout.frag_nutri_sup_reg, container, false);
        initViews(view, savedInstanceState);
        return view;
    }

    /**
     * Casts the host to AppCompatActivity and uses its support action bar, so the host must be one
     * and must have an action bar.
     */
    public void initViews(View view, Bundle savedInstanceState) {
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(R.string.title_nutri_sup_reg);

        rgRationCardColor = (RadioGroup) view.findViewById(R.id.rgRationCardColor);
        // Every group shares this listener, so each answer re-evaluates whether the program
        // checkbox may be ticked.
        rgRationCardColor.setOnCheckedChangeListener(this);

        rgKatchaHouse = (RadioGroup) view.findViewById(R.id.rgKatchaHouse);
        rgKatchaHouse.setOnCheckedChangeListener(this);

        rgBasicAmenities = (RadioGroup) view.findViewById(R.id.rgBasicAmenities);
        rgBasicAmenities.setOnCheckedChangeListener(this);

        rgNoEarningMember = (RadioGroup) view.findViewById(R.id.rgNoEarningMember);
        rgNoEarningMember.setOnCheckedChangeListener(this);

        rgSeniorCitizens = (RadioGroup) view.findViewById(R.id.rgSeniorCitizens);
        rgSeniorCitizens.setOnCheckedChangeListener(this);

        rgFarmLand = (RadioGroup) view.findViewById(R.id.rgFarmLand);
        rgFarmLand.setOnCheckedChangeListener(this);

        rgLactatingMother = (RadioGroup) view.findViewById(R.id.rgLactatingMother);
        rgLactatingMother.setOnCheckedChangeListener(this);

        rgMalnourishChild = (RadioGroup) view.findViewById(R.id.rgMalnourishChild);
        rgMalnourishChild.setOnCheckedChangeListener(this);

        rgCovidPositive = (RadioGroup) view.findViewById(R.id.rgCovidPositive);
        rgCovidPositive.setOnCheckedChangeListener(this);

        // Its enabled state changes only in onCheckedChanged; validation does not look at it, and
        // its ticked state is saved as it stands.
        chkNutriSupProgSel=(CheckBox)view.findViewById(R.id.chkNutriSupProgSel);

        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                if (isValidationSuccess()){
                    submitDetails();
                }
                break;
        }
    }

    /**
     * Checks the groups in a fixed order and shows a toast for the first unanswered one only. It
     * returns true only when all nine have a selection, which submitDetails relies on when it
     * reads each checked button.
     */
    public boolean isValidationSuccess() {

        if (rgRationCardColor.getCheckedRadioButtonId()==-1){
            longToast("Please select colour of ration card");
        }else if (rgKatchaHouse.getCheckedRadioButtonId()==-1){
            longToast("Please select option for whether katcha house");
        }else if (rgBasicAmenities.getCheckedRadioButtonId()==-1){
            longToast("Please select option for availability of basic amenities");
        }else if (rgNoEarningMember.getCheckedRadioButtonId()==-1){
            longToast("Please select option for currently no regular earning member in the household");
        }else if (rgSeniorCitizens.getCheckedRadioButtonId()==-1){
            longToast("Please select option for senior citizens / widows with children");
        }else if (rgFarmLand.getCheckedRadioButtonId()==-1){
            longToast("Please select option for farmland");
        }else if (rgLactatingMother.getCheckedRadioButtonId()==-1){
            longToast("Please select option for lactating mother with malnourishment");
        }else if (rgMalnourishChild.getCheckedRadioButtonId()==-1){
            longToast("Please select option for growing child with malnourishment");
        }else if (rgCovidPositive.getCheckedRadioButtonId()==-1){
            longToast("Please select option for any COVID positive case in the previous 4 months");
        }else{
            return true;
        }
        return false;
    }

    public void submitDetails(){

        NutriSupEligibility nutriSupEligibility = new NutriSupEligibility();

        // The pada id comes from the member when one was loaded, otherwise from the household;
        // with neither, it is left unset.
        if (memberDetails != null) {
            nutriSupEligibility.setPadaMasterId(memberDetails.getPadaMasterId());
        } else if (householdDetails != null) {
            nutriSupEligibility.setPadaMasterId(householdDetails.getPadaMasterId());
        }

        if (householdDetails != null) {
            // A non-null, non-zero householdDetailsId on the loaded record is copied over;
            // otherwise the record's own row id is stored as the hof id instead.
            if (householdDetails.getHouseholdDetailsId()!=null&&householdDetails.getHouseholdDetailsId()!=0) {
                nutriSupEligibility.setHouseholdDetailsId(householdDetails.getHouseholdDetailsId());
            } else {
                nutriSupEligibility.setHofId(householdDetails.getId());
            }
        }

        Long chiId = getApp().getSettings().getCHIUserId();
        // A value of -1 from the settings falls back to the id held by the application object.
        if (chiId == -1L) {
            chiId = getApp().getCHIUserId();
        }
        nutriSupEligibility.setChiUserId(chiId);
        // The day stamp from the base class must be all digits, because Long.parseLong throws
        // NumberFormatException otherwise.
        nutriSupEligibility.setChoVisitId(Long.parseLong(getCurrentDayStamp()));
        if (householdDetails != null) {
            nutriSupEligibility.setHouseholdNo(householdDetails.getHouseHoldNo());
            nutriSupEligibility.setGpNo(householdDetails.getGpNo());
        }

        selectedId = rgRationCardColor.getCheckedRadioButtonId();
        rbtnChoice = (RadioButton) view.findViewById(selectedId);
        // This field and the two malnourishment fields store the chosen button's label text as
        // shown, so stored values change if the labels change.
        nutriSupEligibility.setRationCardColor(rbtnChoice.getText().toString());

        selectedId = rgLactatingMother.getCheckedRadioButtonId();
        rbtnChoice = (RadioButton) view.findViewById(selectedId);
        nutriSupEligibility.setMalNourishLactateMother(rbtnChoice.getText().toString());

        selectedId = rgMalnourishChild.getCheckedRadioButtonId();
        rbtnChoice = (RadioButton) view.findViewById(selectedId);
        nutriSupEligibility.setMalNourishChild(rbtnChoice.getText().toString());

        // Uses this class's own override of getCurrentDateTime below.
        nutriSupEligibility.setDateOfExamination(getCurrentDateTime());

        selectedId = rgKatchaHouse.getCheckedRadioButtonId();
        rbtnChoice = (RadioButton) view.findViewById(selectedId);
        // Yes/no answers become booleans by matching the label against the yes string, so any
        // other label, such as the no option, gives false.
        nutriSupEligibility.setKacchaHouse(rbtnChoice.getText().toString()
                .equals(getString(R.string.btn_lbl_yes)));

        selectedId = rgBasicAmenities.getCheckedRadioButtonId();
        rbtnChoice = (RadioButton) view.findViewById(selectedId);
        nutriSupEligibility.setBasicAmenities(rbtnChoice.getText().toString()
                .equals(getString(R.string.btn_lbl_yes)));

        selectedId = rgNoEarningMember.getCheckedRadioButtonId();
        rbtnChoice = (RadioButton) view.findViewById(selectedId);
        // True only for the "only daily wagers" option; the salaried and both options give false.
        nutriSupEligibility.setNonEarningMember(rbtnChoice.getText().toString()
                .equals(getString(R.string.rbtn_lbl_only_daily_wagers)));

        selectedId = rgSeniorCitizens.getCheckedRadioButtonId();
        rbtnChoice = (RadioButton) view.findViewById(selectedId);
        nutriSupEligibility.setSeniorCitizen(rbtnChoice.getText().toString()
                .equals(getString(R.string.btn_lbl_yes)));

        selectedId = rgFarmLand.getCheckedRadioButtonId();
        rbtnChoice = (RadioButton) view.findViewById(selectedId);
        nutriSupEligibility.setFarmLand(rbtnChoice.getText().toString()
                .equals(getString(R.string.btn_lbl_yes)));

        selectedId = rgCovidPositive.getCheckedRadioButtonId();
        rbtnChoice = (RadioButton) view.findViewById(selectedId);
        nutriSupEligibility.setCovidPositive(rbtnChoice.getText().toString()
                .equals(getString(R.string.btn_lbl_yes)));

        nutriSupEligibility.setSelectedForProgram(chkNutriSupProgSel.isChecked());
        nutriSupEligibility.setFresh(true);

        // The household flag is written before the eligibility row. A DAOException from either
        // call is only printed and skips finish(), so the form stays open and any household update
        // already made stays in place.
        try {
            if (householdDetails != null) {
                if (chkNutriSupProgSel.isChecked()) {
                    // 1 marks a household selected for the program and 2 marks one assessed but
                    // not selected; NutriSupHouseholdListFrag lists only households with 1.
                    householdDetails.setNutriSupEli(1);
                } else {
                    householdDetails.setNutriSupEli(2);
                }
                householdDetails.setFresh(true);
                householdDetailsDAO.update(householdDetails);
            }
             nutriSupEligibilityDAO.createOrUpdate(nutriSupEligibility);
             getActivity().finish();
        } catch (DAOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getCurrentDateTime() {
        // Uses the 24-hour clock in the device's default time zone; DateFormat.format accepts the
        // long millisecond value as a Number.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(System.currentTimeMillis());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // clearCheck makes each group call this with checkedId -1, which matches no case, so
        // removeAllSelection does not set off further re-evaluation.
        switch (checkedId) {
            // White card: the answers are cleared and the checkbox is unticked and disabled. Later
            // answers reach the last branch, where neither card check passes, so the checkbox
            // stays disabled.
            case R.id.rbtnWhite:
                removeAllSelection();
                chkNutriSupProgSel.setChecked(false);
                chkNutriSupProgSel.setEnabled(false);
                chkNutriSupProgSel.setBackgroundColor(getResources().getColor(R.color.colorPrimary_opaque));
                break;
            case R.id.rbtnOrange:
            case R.id.rbtnYellow:
                // Clearing first means count is 0 at the check below, so switching colour disables
                // the checkbox until four qualifying answers are given again.
                removeAllSelection();
                if (isEligibleCriteriaMet()) {
                    chkNutriSupProgSel.setEnabled(true);
                    chkNutriSupProgSel.setBackgroundColor(getResources().getColor(R.color.fully_transparent));
                } else {
                    chkNutriSupProgSel.setChecked(false);
                    chkNutriSupProgSel.setEnabled(false);
                    chkNutriSupProgSel.setBackgroundColor(getResources().getColor(R.color.colorPrimary_opaque));
                }
                break;
            case R.id.rbtnKatchaHouseYes:
            case R.id.rbtnKatchaHouseNo:
            case R.id.rbtnBasicAmenitiesYes:
            case R.id.rbtnBasicAmenitiesNo:
            case R.id.rbtnOnlyDailyWagers:
            case R.id.rbtnSalariedPersons:
            case R.id.rbtnBoth:
            case R.id.rbtnSeniorCitizensYes:
            case R.id.rbtnSeniorCitizensNo:
            case R.id.rbtnNoFarmLandYes:
            case R.id.rbtnNoFarmLandNo:
            case R.id.rbtnLactatingMotherSAM:
            case R.id.rbtnLactatingMotherMAM:
            case R.id.rbtnMalnourishChildSAM:
            case R.id.rbtnMalnourishChildMAM:
            case R.id.rbtnCovidPositiveYes:
            case R.id.rbtnCovidPositiveNo:
                // Both enabling branches do the same thing, so this amounts to an orange or yellow
                // card with the criteria met. With no card chosen, the checkbox is unticked and
                // disabled.
                if (isYellowRationCard() && isEligibleCriteriaMet()) {
                    chkNutriSupProgSel.setEnabled(true);
                    chkNutriSupProgSel.setBackgroundColor(getResources().getColor(R.color.fully_transparent));
                } else if (isOrangeRationCard() && isEligibleCriteriaMet()) {
                    chkNutriSupProgSel.setEnabled(true);
                    chkNutriSupProgSel.setBackgroundColor(getResources().getColor(R.color.fully_transparent));
                } else {
                    chkNutriSupProgSel.setChecked(false);
                    chkNutriSupProgSel.setEnabled(false);
                    chkNutriSupProgSel.setBackgroundColor(getResources().getColor(R.color.colorPrimary_opaque));
                }
                break;
        }
    }

    /**
     * Clears the eight criteria groups but not the ration card group.
     */
    public void removeAllSelection() {
        rgKatchaHouse.clearCheck();
        rgBasicAmenities.clearCheck();
        rgNoEarningMember.clearCheck();
        rgSeniorCitizens.clearCheck();
        rgFarmLand.clearCheck();
        rgLactatingMother.clearCheck();
        rgMalnourishChild.clearCheck();
        rgCovidPositive.clearCheck();
    }

    /**
     * Matches the chosen button's label against the orange string resource, so the result depends
     * on the label text, not the button id; returns false when no card is chosen.
     */
    public boolean isOrangeRationCard() {
        if (rgRationCardColor.getCheckedRadioButtonId() != -1) {
            selectedId = rgRationCardColor.getCheckedRadioButtonId();
            rbtnChoice = (RadioButton) view.findViewById(selectedId);
            if (rbtnChoice.getText().toString()
                    .equals(getString(R.string.lbl_orange))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Works like isOrangeRationCard but matches against lbl_yellow_.
     */
    public boolean isYellowRationCard() {
        if (rgRationCardColor.getCheckedRadioButtonId() != -1) {
            selectedId = rgRationCardColor.getCheckedRadioButtonId();
            rbtnChoice = (RadioButton) view.findViewById(selectedId);
            if (rbtnChoice.getText().toString()
                    .equals(getString(R.string.lbl_yellow_))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts qualifying answers by the chosen button's position among the group's children.
     * Position 0 counts for six groups; position 1 counts for the earning-member and farmland
     * groups. Unanswered groups add nothing. For example, katcha 0, amenities 0, earning member 1
     * and farmland 1 give a count of 4 and return true, while any three give false. Reordering
     * buttons in the layout changes which answers count.
     */
    public boolean isEligibleCriteriaMet() {
        int count=0;
        if (rgKatchaHouse.getCheckedRadioButtonId() != -1) {
            selectedId = rgKatchaHouse.getCheckedRadioButtonId();
            rbtnChoice = (RadioButton) view.findViewById(selectedId);
            if (rgKatchaHouse.indexOfChild(rbtnChoice)==0){
                count++;
            }
        }
        if (rgBasicAmenities.getCheckedRadioButtonId() != -1) {
            selectedId = rgBasicAmenities.getCheckedRadioButtonId();
            rbtnChoice = (RadioButton) view.findViewById(selectedId);
            if (rgBasicAmenities.indexOfChild(rbtnChoice)==0){
                count++;
            }
        }
        if (rgNoEarningMember.getCheckedRadioButtonId() != -1) {
            selectedId = rgNoEarningMember.getCheckedRadioButtonId();
            rbtnChoice = (RadioButton) view.findViewById(selectedId);
            if (rgNoEarningMember.indexOfChild(rbtnChoice)==1){
                count++;
            }
        }
        if (rgSeniorCitizens.getCheckedRadioButtonId() != -1) {
            selectedId = rgSeniorCitizens.getCheckedRadioButtonId();
            rbtnChoice = (RadioButton) view.findViewById(selectedId);
            if (rgSeniorCitizens.indexOfChild(rbtnChoice)==0){
                count++;
            }
        }
        if (rgFarmLand.getCheckedRadioButtonId() != -1) {
            selectedId = rgFarmLand.getCheckedRadioButtonId();
            rbtnChoice = (RadioButton) view.findViewById(selectedId);
            if (rgFarmLand.indexOfChild(rbtnChoice)==1){
                count++;
            }
        }
        if (rgLactatingMother.getCheckedRadioButtonId() != -1) {
            selectedId = rgLactatingMother.getCheckedRadioButtonId();
            rbtnChoice = (RadioButton) view.findViewById(selectedId);
            if (rgLactatingMother.indexOfChild(rbtnChoice)==0){
                count++;
            }
        }
        if (rgMalnourishChild.getCheckedRadioButtonId() != -1) {
            selectedId = rgMalnourishChild.getCheckedRadioButtonId();
            rbtnChoice = (RadioButton) view.findViewById(selectedId);
            if (rgMalnourishChild.indexOfChild(rbtnChoice)==0){
                count++;
            }
        }
        if (rgCovidPositive.getCheckedRadioButtonId() != -1) {
            selectedId = rgCovidPositive.getCheckedRadioButtonId();
            rbtnChoice = (RadioButton) view.findViewById(selectedId);
            if (rgCovidPositive.indexOfChild(rbtnChoice)==0){
                count++;
            }
        }
        if (count>=4){
            return true;
        }else {
            return false;
        }
    }
}
