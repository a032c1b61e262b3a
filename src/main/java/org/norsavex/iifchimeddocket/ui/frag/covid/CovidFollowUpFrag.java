/*
 * Drives one member's follow-up visit form. onCreate reads the "_id" argument and loads the
 * member, the latest evaluation, SF36, vaccination and PASC records, and any symptom records
 * already saved under today's visit stamp, all through DAOs that share one writable database.
 * initViews shows the last visit and turns each symptom answered Yes last time into a "continues
 * today?" question; symptoms not answered Yes last time can be added through a spinner. Radio
 * handlers and saveSymptom collect answers in the shared commonSymptoms and uncommonSymptoms
 * objects, and the one date picker fills whichever field dateType names. Submit needs today's
 * evaluation; saveDetails then stores everything and opens InterventionFrag.
 */
package org.norsavex.iifchimeddocket.ui.frag.covid;

import android.app.DatePickerDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.CommonSymptomsDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.EvaluationDAO;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.dao.PastCovidHistoryDAO;
import org.norsavex.iifchimeddocket.dao.SF36DAO;
import org.norsavex.iifchimeddocket.dao.UncommonSymptomsDAO;
import org.norsavex.iifchimeddocket.dao.VaccinationDAO;
import org.norsavex.iifchimeddocket.listener.MultiSpinnerListener;
import org.norsavex.iifchimeddocket.pojo.CommonSymptoms;
import org.norsavex.iifchimeddocket.pojo.Evaluation;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.pojo.SF36;
import org.norsavex.iifchimeddocket.pojo.UncommonSymptoms;
import org.norsavex.iifchimeddocket.pojo.Vaccination;
import org.norsavex.iifchimeddocket.ui.frag.BaseFrag;
import org.norsavex.iifchimeddocket.view.MultiSpinner;
import android.os.Build;
import android.text.Html;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import androidx.appcompat.app.AppCompatActivity;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.Period;
import android.widget.DatePicker;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.PastCovidHistory;
import org.norsavex.iifchimeddocket.utils.StringUtils;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * This fragment is itself the listener for clicks, radio-group changes and date picks. onClick,
 * onCheckedChanged and onDateSet therefore tell their sources apart only by view or button id. Any
 * new view wired to this instance needs its own case in the matching switch, or its events fall
 * through and do nothing.
 */
public class CovidFollowUpFrag extends BaseFrag implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, DatePickerDialog.OnDateSetListener {
    /**
     * Same text as the tag literal that gotoEvaluation passes to findFragmentByTag and replace for
     * EvaluationFrag.
     */
    private static final String EVALUATION_FRAG = "EvaluationFrag";
    /**
     * Same text as the tag literal that gotoIntervention uses for InterventionFrag.
     */
    private static final String INTERVENTION_FRAG = "InterventionFrag";
    private View view;
    /**
     * Bundle from getArguments, kept and changed in place. onClick adds a "section" entry and
     * saveDetails adds common_symp_id and uncommon_symp_id. The same object is then set as the
     * arguments of EvaluationFrag and InterventionFrag, so both screens receive "_id" plus
     * whatever was added here.
     */
    private Bundle args;
    private LinearLayout llFollowUp;
    private LinearLayout llMediDisp;
    private LinearLayout llGetVaccinated;
    private TextView lblFollowUp;
    private TextView lblSymptoms;
    private TextView lblInvestigations;
    private TextView lblCategory;
    private TextView lblMediDisp;
    private TextView lblDose1;
    private TextView lblDose2;
    private TextView lblRx;
    private TextView lblSign;
    private TextView lblNewSymptoms;
    private TextView lblPrevInvestigations;
    private TextView lblLastVisitDate;
    private TextView lblPrevSign;
    private TextView lblSF36FillDate;
    private TextView lblPASCFillDate;
    /**
     * One writable connection opened in onCreate. Every DAO field below is built on it and
     * onDestroy closes it, so DAO calls are only valid between those two callbacks.
     */
    private SQLiteDatabase db;
    private MemberDetailsDAO memberDetailsDAO;

    private EvaluationDAO evaluationDAO;
    private CommonSymptomsDAO commonSymptomsDAO;
    private UncommonSymptomsDAO uncommonSymptomsDAO;
    private SF36DAO sf36DAO;
    private PastCovidHistoryDAO pastCovidHistoryDAO;
    private VaccinationDAO vaccinationDAO;
    private RadioGroup rgTreatmentOpt;
    private RadioGroup rgGetVaccinated;
    private MultiSpinner mSpnMedications;
    private Spinner spnSymptoms;
    private Spinner spnSeverity;
    private Spinner spnCoughType;
    private LinearLayout llSeverity;
    private Spinner spnDose1Vaccine;
    private Spinner spnDose2Vaccine;
    private CheckBox chkDose1;
    private CheckBox chkDose2;
    private LinearLayout llDose1;
    private LinearLayout llDose2;
    private RadioGroup rgVaccinated;
    private Button btnAdd;
    private LinearLayout llDangerSign;
    private Button btnSubmit;
    private Button btnAddSign;

   /**
    * Each symptom has a pair of groups. The plain one answers whether the symptom continues today;
    * its Yes/No is handled in onCheckedChanged. The Prev one rates the symptom against the
    * previous visit as same, better or worse, and saveDetails reads its checked label at save
    * time.
    */
   private RadioGroup rgFever,rgFeverPrev,rgLossOfTaste,rgLossOfTastePrev,rgLossOfSmell,rgLossOfSmellPrev,rgCough,rgCoughPrev,
           rgShortnessOfBreath,rgShortnessOfBreathPrev,rgFastHeartBeat,rgFastHeartBeatPrev,rgNausea,rgNauseaPrev,rgDiarrhea,rgDiarrheaPrev,rgStomachPain,rgStomachPainPrev,
           rgInadequateFeeding,rgInadequateFeedingPrev,rgMusclePain,rgMusclePainPrev,rgHeadache,rgHeadachePrev,rgNasalCongestion,rgNasalCongestionPrev,rgChestPain,rgChestPainPrev,
           rgSeizures,rgSeizuresPrev,rgKawasakiDisease,rgKawasakiDiseasePrev,rgNeuroIllness,rgNeuroIllnessPrev,rgHeartInflam,rgHeartInflamPrev,
           rgSkinRash,rgSkinRashPrev,rgRedEye,rgRedEyePrev,rgSwollenHands,rgSwollenHandsPrev,rgSwollenLymph,rgSwollenLymphPrev,rgCrackedLips,rgCrackedLipsPrev,
           rgSwollenTongue,rgStroke,rgStrokePrev;
    private Button btnAddInvestigation;



   /**
    * Row containers for the groups above. initViews shows a current row only when the previous
    * record said Yes, onCheckedChanged opens the Prev row on a Yes answer, and
    * isCurrentSymptomsSelected only demands answers for rows that are VISIBLE.
    */
   private LinearLayout llFever,llFeverPrev,llLossOfTaste,llLossOfTastePrev,llLossOfSmell,llLossOfSmellPrev,llWeakness,llWeaknessPrev,llCough,llCoughPrev,
           llShortnessOfBreath,llShortnessOfBreathPrev,llFastHeartBeat,llFastHeartBeatPrev,llNausea,llNauseaPrev,llDiarrhea,llDiarrheaPrev,llStomachPain,llStomachPainPrev,
           llInadequateFeeding,llInadequateFeedingPrev,llMusclePain,llMusclePainPrev,llHeadache,llHeadachePrev,llNasalCongestion,llNasalCongestionPrev,llChestPain,llChestPainPrev,
           llSeizures,llSeizuresPrev,llKawasakiDisease,llKawasakiDiseasePrev,llNeuroIllness,llNeuroIllnessPrev,llHeartInflam,llHeartInflamPrev,
           llSkinRash,llSkinRashPrev,llRedEye,llRedEyePrev,llSwollenHands,llSwollenHandsPrev,llSwollenLymph,llSwollenLymphPrev,llCrackedLips,llCrackedLipsPrev,
           llSwollenTongue,llSwollenTonguePrev,llThroatDiscomfort,llThroatDiscomfortPrev,llStroke,llStrokePrev;
    private RadioGroup rgThroatDiscomfort;
    private RadioGroup rgThroatDiscomfortPrev;
    private Spinner spnRelationship;
    private LinearLayout llRegOnCowin;
    private RadioGroup rgRegOnCowin;
    private EditText txtRegOnMobNo;
    private LinearLayout llAlreadyRegOnCowin;
    private RadioGroup rgRegOnCowinNow;
    private LinearLayout llVaccineTaken;
    private LinearLayout llVaccineUnwillingReason;
    private EditText txtVaccineUnwillingReason;
    /**
     * Scratch slots that saveDetails reuses for each radio group in turn. selectedId takes the
     * checked id and rbtnChoice the RadioButton found for it; that button's visible label is the
     * value written to the record.
     */
    private RadioButton rbtnChoice;
    private int selectedId;
    private LinearLayout llCoughType;
    private LinearLayout llHospitalized;
    private RadioGroup rgWeakness;
    private RadioGroup rgWeaknessPrev;
    /**
     * commSymptomsList and uncommSymptomsList hold the age-dependent labels built in onCreate.
     * symtomsList is both of them behind the lbl_select placeholder at index 0, which validation
     * treats as "nothing chosen".
     */
    private List<String> commSymptomsList;
    private List<String> uncommSymptomsList;
    private List<String> symtomsList;
    private ArrayAdapter<String> coughAdapter;
    private ArrayAdapter<String> dose1VaccineAdapter;
    private ArrayAdapter<String> dose2VaccineAdapter;
    private ArrayAdapter<String> severityAdapter;
    private ArrayAdapter<String> symptomsAdapter;
    private ArrayAdapter<String> relationshipAdapter;
    /**
     * Newline-separated labels of the symptoms added with btnAdd since this fragment was created.
     * saveSymptom and onResume both write it into lblNewSymptoms, so the list reappears whenever
     * the screen resumes.
     */
    private StringBuilder symptomBuilder;
    private RadioGroup rgSwollenTonguePrev;
    /**
     * Member primary key taken from the "_id" argument; -1 when the bundle has no such key.
     */
    private Long id;
    /**
     * Starts as the latest evaluation of any day, loaded in onCreate. isEvaluationDone overwrites
     * it with today's lookup result, which saveDetails then updates and saves.
     */
    private Evaluation evaluation;
    private String[] severityArr;
    private String[] vaccineArr;
    private String[] coughArr;
    private String[] relationshipArr;
    private String[] medicationArr;
    private EditText txtDODose1;
    private EditText txtDODose2;
    /**
     * Today's symptom records found by visit stamp, or blank objects when none exist yet. Radio
     * answers and saveSymptom accumulate here until saveDetails writes them with createOrUpdate.
     */
    private CommonSymptoms commonSymptoms;
    private UncommonSymptoms uncommonSymptoms;
    /**
     * Set by saveDetails to the lbl_positive or lbl_negative string. It is compared with
     * prevCovidStatus to detect a change from positive to negative.
     */
    private String covidStatus;
    private LinearLayout llCategory;
    private EditText txtFollowUpDate;
    private EditText txtDODischarge;
    private EditText txtDONegativeReport;
    private LinearLayout llTestedNegativeOn;

    /**
     * Class from 1 to 4 that saveDetails derives from oxygen saturation and symptoms; the larger
     * numbers come from lower saturation.
     */
    private int category;
    private SF36 sf36;
    private MemberDetails memberDetails;

    /**
     * Selects which date field the shared picker fills. onClick sets it just before showing the
     * dialog and onDateSet reads it. Values: follow-up date 1, symptom onset 2, admission 3,
     * discharge 4, quarantine start 5, quarantine end 6, negative report 7, death 8, dose one 9,
     * dose two 10.
     */
    private int dateType;
    private String covidSymp;
    private LinearLayout llRegOnCowinNow;
    private HouseholdDetailsDAO householdDetailsDAO;
    private LinearLayout llIntervention;
    /**
     * Newest common-symptoms record that passes the DAO's check on the pasc column. Only its
     * examination date is used, for lblPASCFillDate.
     */
    private CommonSymptoms pascCommSymp;
    private LinearLayout llDiedOn;
    private EditText txtDiedDate;
    private LinearLayout llHomeQuarantined;
    private EditText txtDOStartQuarantined;
    private CheckBox chkDiedDueToCovid;
    private EditText txtDOEndQuarantined;
    private EditText txtDOAdmission;

    private EditText txtDOSymptoms;
    /**
     * Vitals copied from today's evaluation by populateSignAndInvestigations; they keep their
     * earlier values when today has no evaluation. o2Saturation is the one saveDetails reads when
     * choosing the category.
     */
    private Long bpSystolic;
    private Long bpDiastolic;
    private Long o2Saturation;
    private String temperatureUnit;
    /**
     * Covid status of the latest earlier evaluation, set in initViews. A change from positive to
     * the new negative marks had-covid in both the history row and the member.
     */
    private String prevCovidStatus;
    private Long bloodSugar;
    private CheckBox chkInICU;
    private CheckBox chkOxygenNeeded;

    private Vaccination vaccination;
    /**
     * Set in saveDetails when either symptom lookup returns a record. This class only ever sets it
     * to true, so it stays true for any later submit from the same fragment.
     */
    private boolean hasCovidSymptoms;
    /**
     * Set from today's evaluation in populateSignAndInvestigations, where they decide whether the
     * early-danger tag follows the matching line.
     */
    private boolean unableToFollowInstr;
    private boolean confused;
    private boolean unresponsive;
    private Long respRate;
    private Long heartRate;

    /**
     * Newest symptom records by examination date, loaded in initViews. The Yes branches of
     * onCheckedChanged copy their since values into today's record.
     */
    private CommonSymptoms prevCommSymp = null;
    private UncommonSymptoms prevUncommSymp = null;
    private Double temperature;
    /**
     * Every medicine name from medicines_opt mapped to false. LinkedHashMap keeps resource order,
     * so the multi-spinner lists items as the resource does.
     */
    private LinkedHashMap<String, Boolean> medicationOpt;
    private List<String> relationshipList;
    private CheckBox chkExpVaccinationBenefit;

    /**
     * Selection callback for the medication multi-spinner. It does nothing; saveDetails reads
     * getSelectedItems directly when home quarantine is chosen.
     */
    MultiSpinnerListener medicationListener = new MultiSpinnerListener() {
        @Override
        public void onItemsSelected(boolean[] selected) {

        }
    };

    /**
     * Loads every record before the view exists. Each lookup prefers housememberid when the member
     * has a nonzero one, otherwise uses memId. A DAOException is printed and leaves that field as
     * it was, so later null checks in initViews skip the section.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing "_id" becomes -1, the value tested before the member lookup.
        args = getArguments();
        if (args != null) {
            id = args.getLong("_id", -1);
        }

        // String arrays behind the spinners. Position 0 of each is what validation rejects, or
        // what saveDetails declines to store, as "no choice".
        severityArr = getResources().getStringArray(R.array.severity_opt);
        coughArr = getResources().getStringArray(R.array.cough_type);
        vaccineArr = getResources().getStringArray(R.array.vaccine_opt);
        relationshipArr = getResources().getStringArray(R.array.relationship);

        severityAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, severityArr);
        coughAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, coughArr);
        // Dose one and dose two get separate adapters over the same vaccineArr, so an index found
        // in vaccineArr in initViews is also the spinner position for either dose.
        dose1VaccineAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, vaccineArr);
        dose2VaccineAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, vaccineArr);

        symtomsList = new ArrayList<>();
        commSymptomsList = new ArrayList<>();
        uncommSymptomsList = new ArrayList<>();


        // A DatabaseHelper made by this fragment, opened writable. All DAOs below receive this one
        // handle.
        db = new DatabaseHelper(getActivity()).getWritableDatabase();
        memberDetailsDAO = new MemberDetailsDAO(getActivity(), db);
        evaluationDAO = new EvaluationDAO(getActivity(), db);
        commonSymptomsDAO = new CommonSymptomsDAO(getActivity(), db);
        uncommonSymptomsDAO = new UncommonSymptomsDAO(getActivity(), db);
        pastCovidHistoryDAO = new PastCovidHistoryDAO(getActivity(), db);
        vaccinationDAO = new VaccinationDAO(getActivity(), db);
        sf36DAO = new SF36DAO(getActivity(), db);
        householdDetailsDAO = new HouseholdDetailsDAO(getActivity(), db);
        symptomBuilder = new StringBuilder();

        // Skips the member lookup when no id was passed; memberDetails then stays null.
        if (id != -1) {
            try {
                memberDetails = memberDetailsDAO.findByPrimaryKey(id);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        // Records are looked up by household member id when one is set, otherwise by member id
        if (memberDetails != null) {
            try {
                if (memberDetails.getHouseMemberId() != null && memberDetails.getHouseMemberId() != 0) {
                    // The trailing clause sorts newest first, so findFirstByField yields the
                    // latest evaluation of any day. Its text fields fill the previous-visit labels
                    // in initViews.
                    evaluation = evaluationDAO.findFirstByField("housememberid", String.valueOf(memberDetails.getHouseMemberId()), "order by dateofexamination desc");
                } else {
                    evaluation = evaluationDAO.findFirstByField("memId", String.valueOf(memberDetails.getId()), "order by dateofexamination desc");
                }
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        try {
            if (memberDetails.getHouseMemberId() != null && memberDetails.getHouseMemberId() != 0) {
                // Newest SF36 record by examination date. Only its date is shown, in
                // lblSF36FillDate.
                sf36 = sf36DAO.findFirstByField("housememberid", String.valueOf(memberDetails.getHouseMemberId()), "order by dateofExamination desc");
            } else {
                sf36 = sf36DAO.findFirstByField("memId", String.valueOf(memberDetails.getId()), "order by dateofExamination desc");
            }
        } catch (DAOException e) {
            e.printStackTrace();
        }

        try {
            if (memberDetails.getHouseMemberId() != null && memberDetails.getHouseMemberId() != 0) {
                // Newest vaccination record. initViews restores the vaccinated choice, the dose
                // checkboxes, the vaccine spinners and the dose dates from it.
                vaccination = vaccinationDAO.findFirstByField("housememberid", String.valueOf(memberDetails.getHouseMemberId()), "order by dateofExamination desc");
            } else {
                vaccination = vaccinationDAO.findFirstByField("memId", String.valueOf(memberDetails.getId()), "order by dateofExamination desc");
            }
        } catch (DAOException e) {
            e.printStackTrace();
        }

        try {
            if (memberDetails.getHouseMemberId() != null && memberDetails.getHouseMemberId() != 0) {
                // Uses the DAO's variant that also checks the pasc column for null or empty, again
                // ordered newest first.
                pascCommSymp = commonSymptomsDAO.findFirstByFieldsWithNullEmptyCheck("housememberid", String.valueOf(memberDetails.getHouseMemberId()), "pasc", "order by dateofexamination desc");
            } else {
                pascCommSymp = commonSymptomsDAO.findFirstByFieldsWithNullEmptyCheck("memId", String.valueOf(memberDetails.getId()), "pasc", "order by dateofexamination desc");
            }
        } catch (DAOException e) {
            e.printStackTrace();
        }

        try {
            if (memberDetails.getHouseMemberId() != null && memberDetails.getHouseMemberId() != 0) {
                // Here the extra pair is field chovisitid with value getCurrentDayStamp(), so only
                // a record already saved under today's visit stamp matches. Answers saved earlier
                // today therefore carry on into this session.
                commonSymptoms = commonSymptomsDAO.findFirstByField("housememberid", String.valueOf(memberDetails.getHouseMemberId()), "chovisitid", getCurrentDayStamp());
            } else {
                commonSymptoms = commonSymptomsDAO.findFirstByField("memId", String.valueOf(memberDetails.getId()), "chovisitid", getCurrentDayStamp());
            }
            // A blank record when today has none, so the radio handlers and saveSymptom have an
            // object to write into. saveDetails fills the ids and the visit stamp before saving.
            if (commonSymptoms == null) {
                commonSymptoms = new CommonSymptoms();
            }
        } catch (DAOException e) {
            e.printStackTrace();
        }

        try {
            if (memberDetails.getHouseMemberId() != null && memberDetails.getHouseMemberId() != 0) {
                uncommonSymptoms = uncommonSymptomsDAO.findFirstByField("housememberid", String.valueOf(memberDetails.getHouseMemberId()), "chovisitid", getCurrentDayStamp());
            } else {
                uncommonSymptoms = uncommonSymptomsDAO.findFirstByField("memId", String.valueOf(memberDetails.getId()), "chovisitid", getCurrentDayStamp());
            }
            // Same fallback for the uncommon record, which holds the erythroderma, rash, throat,
            // neurologic, stroke and heart fields.
            if (uncommonSymptoms == null) {
                uncommonSymptoms = new UncommonSymptoms();
            }
        } catch (DAOException e) {
            e.printStackTrace();
        }

        // Index 0 is the placeholder. isNewSymptomValidationSuccess rejects position 0, and labels
        // are appended after it.
        symtomsList.add(getString(R.string.lbl_select));

        // Members aged 18 or under by isChildMemberAgeUpTo18 get the child list: stomach pain,
        // plus eye, hand, lymph, lip and tongue signs, and no nasal congestion. Adults get nasal
        // congestion, neurologic illness, myocarditis and stroke instead. A null member or empty
        // dob falls to the adult list.
        if (isChildMemberAgeUpTo18(memberDetails)) {
            commSymptomsList.add("Fever (Oral temperature of at least 100.5\u00b0 F or 38. 5\u00b0 C)");
            commSymptomsList.add("Loss of sensation of taste or unusual or bad taste in mouth (Agusia/Dysgusia)");
            commSymptomsList.add("Loss of sense of smell  (Anosmia)");
            commSymptomsList.add("Feeling weak and tired (Malaise / Fatigue)");
            commSymptomsList.add("Cough");
            commSymptomsList.add("Shortness of breath / Dyspnea (breathing > 22/minute)");
            commSymptomsList.add("Fast Heart beat ( Tachycardia HR >80)");
            commSymptomsList.add("Nausea/vomiting");
            commSymptomsList.add("Loose motions (Diarrhea)");
            commSymptomsList.add("Stomach pain");
            // Inadequate feeding joins the child list only when isChildMemberInfant is true, that
            // is, at least one month and under one year old.
            if (isChildMemberInfant(memberDetails))
                commSymptomsList.add("Inadequate feeding");


            commSymptomsList.add("Muscle pain (Myalgia)");
            commSymptomsList.add("Headache");
            commSymptomsList.add("Chest Pain");
            commSymptomsList.add("Fits (Seizures)");

            // This label must equal the erythroderma text that saveSymptom compares against.
            uncommSymptomsList.add("Severe erythroderma (Diffuse redness of skin)");
            // These child-only labels are listed as uncommon here, but saveSymptom stores red
            // eyes, swollen hands, lymph, lips and tongue in the common record. Only the text
            // matters for matching, not which list a label came from.
            uncommSymptomsList.add("Skin rash of any other type");
            uncommSymptomsList.add("Red eyes (conjunctival hyperemia)");
            uncommSymptomsList.add("Swollen hands or feet");
            uncommSymptomsList.add("Swollen lymph nodes in the neck");
            uncommSymptomsList.add("Red, cracked lips");
            uncommSymptomsList.add("Swollen red tongue with bumps that resembles a strawberry (known as \u201cstrawberry tongue\u201d)");
            uncommSymptomsList.add("Discomfort in throat");
        } else {
            // Adult order differs from the child order: nausea and diarrhea come early, and cough
            // and breathing come after headache and nasal congestion.
            commSymptomsList.add("Fever (Oral temperature of at least 100.5\u00b0 F or 38. 5\u00b0 C)");
            commSymptomsList.add("Loss of sensation of taste or unusual or bad taste in mouth (Agusia/Dysgusia)");
            commSymptomsList.add("Loss of sense of smell  (Anosmia)");
            commSymptomsList.add("Nausea/vomiting");
            commSymptomsList.add("Loose motions (Diarrhea)");
            commSymptomsList.add("Feeling weak and tired (Malaise / Fatigue)");
            commSymptomsList.add("Muscle pain (Myalgia)");
            commSymptomsList.add("Headache");
            commSymptomsList.add("Nasal congestion/coryza");
            commSymptomsList.add("Cough");
            commSymptomsList.add("Shortness of breath / Dyspnea (breathing > 22/minute)");
            commSymptomsList.add("Fast Heart beat ( Tachycardia HR >80)");
            commSymptomsList.add("Chest Pain");
            commSymptomsList.add("Fits (Seizures)");

            // Erythroderma heads both uncommon lists, and saveSymptom writes it to the uncommon
            // record's erythroderma fields.
            uncommSymptomsList.add("Severe erythroderma (Diffuse redness of skin)");
            uncommSymptomsList.add("Neurologic illnesses including severe weakness of lower limbs (Guillain- Barre syndrome)");
            uncommSymptomsList.add("Sudden inflammation of heart (Myocarditis)");
            uncommSymptomsList.add("Skin rash of any other type");
            uncommSymptomsList.add("Discomfort in throat");
            uncommSymptomsList.add("Stroke");
        }
        // Common labels come before uncommon ones, and positions shift with age, so no code relies
        // on an index; selection is always compared by text.
        symtomsList.addAll(commSymptomsList);
        symtomsList.addAll(uncommSymptomsList);

        // Initial adapter. initViews swaps in one filtered by the previous visit whenever
        // memberDetails is known.
        symptomsAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, symtomsList);

        // Relationship choices are copied into a list so an extra entry can be appended.
        // saveDetails stores any choice except position 0 as the person who registered.
        relationshipList = new ArrayList<>();
        for (String item : relationshipArr) {
            relationshipList.add(item);
        }
        // lbl_cho is added as the last relationship choice.
        relationshipList.add(getString(R.string.lbl_cho));
        relationshipAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, relationshipList);

        medicationArr = getResources().getStringArray(R.array.medicines_opt);
        // Every medicine starts unselected; the map is handed to mSpnMedications.setItems in
        // initViews.
        medicationOpt = new LinkedHashMap<String, Boolean>();
        for (String med : medicationArr) {
            medicationOpt.put(med, false);
        }
    }

    /**
     * Inflates without attaching (false), since the fragment manager adds the returned view.
     * initViews runs here because it needs both the inflated views and the records onCreate
     * loaded.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle saveState) {
        // frag_covid_follow_up must contain every id initViews looks up; a missing one leaves that
        // field null.
        view = inflater.inflate(R.layout.frag_covid_follow_up, root, false);
        initViews(view, saveState);
        return view;
    }

    /**
     * Closes the shared connection only when the fragment itself is destroyed, not when its view
     * is. The DAOs therefore stay usable while this screen waits on the back stack behind
     * EvaluationFrag.
     */
    @Override
    public void onDestroy() {
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }

    // Wires up the views and listeners, then fills the form from the latest evaluation,
    // vaccination record and symptom records of the member.
    public void initViews(View view, Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_follow_up);
        // Column: 1
        llDangerSign = view.findViewById(R.id.llDangerSign);
        llCategory = view.findViewById(R.id.llCategory);
        llIntervention = view.findViewById(R.id.llIntervention);
        llFollowUp = view.findViewById(R.id.llFollowUp);
        llMediDisp = view.findViewById(R.id.llMediDisp);
        llVaccineTaken = view.findViewById(R.id.llVaccineTaken);
        // Previous-visit summary labels. initViews fills them from the evaluation loaded in
        // onCreate; any value the record lacks leaves the layout text in place.
        lblLastVisitDate = view.findViewById(R.id.lblLastVisitDate);
        lblSymptoms = view.findViewById(R.id.lblSymptoms);
        lblPrevSign = view.findViewById(R.id.lblPrevSign);
        lblPrevInvestigations = view.findViewById(R.id.lblPrevInvestigations);
        lblCategory = view.findViewById(R.id.lblCategory);
        lblRx = view.findViewById(R.id.lblRx);
        lblFollowUp = view.findViewById(R.id.lblFollowUp);
        lblMediDisp = view.findViewById(R.id.lblMediDisp);
        lblPASCFillDate = view.findViewById(R.id.lblPASCFillDate);
        lblSF36FillDate = view.findViewById(R.id.lblSF36FillDate);
        lblDose1 = view.findViewById(R.id.lblDose1);
        lblDose2 = view.findViewById(R.id.lblDose2);
        // Symptoms
        rgFever = view.findViewById(R.id.rgFever);
        // Every current-symptom group reports to this fragment's onCheckedChanged. That handler
        // writes Yes or No into today's record and shows or hides the matching Prev row.
        rgFever.setOnCheckedChangeListener(this);
        rgLossOfTaste = view.findViewById(R.id.rgLossOfTaste);
        rgLossOfTaste.setOnCheckedChangeListener(this);
        rgLossOfSmell = view.findViewById(R.id.rgLossOfSmell);
        rgLossOfSmell.setOnCheckedChangeListener(this);
        rgWeakness = view.findViewById(R.id.rgWeakness);
        rgWeakness.setOnCheckedChangeListener(this);
        rgCough = view.findViewById(R.id.rgCough);
        rgCough.setOnCheckedChangeListener(this);
        rgShortnessOfBreath = view.findViewById(R.id.rgShortnessOfBreath);
        rgShortnessOfBreath.setOnCheckedChangeListener(this);
        rgFastHeartBeat = view.findViewById(R.id.rgFastHeartBeat);
        rgFastHeartBeat.setOnCheckedChangeListener(this);
        rgNausea = view.findViewById(R.id.rgNausea);
        rgNausea.setOnCheckedChangeListener(this);
        rgDiarrhea = view.findViewById(R.id.rgDiarrhea);
        rgDiarrhea.setOnCheckedChangeListener(this);
        rgStomachPain = view.findViewById(R.id.rgStomachPain);
        rgStomachPain.setOnCheckedChangeListener(this);
        rgInadequateFeeding = view.findViewById(R.id.rgInadequateFeeding);
        rgInadequateFeeding.setOnCheckedChangeListener(this);
        rgMusclePain = view.findViewById(R.id.rgMusclePain);
        rgMusclePain.setOnCheckedChangeListener(this);
        rgHeadache = view.findViewById(R.id.rgHeadache);
        rgHeadache.setOnCheckedChangeListener(this);
        rgNasalCongestion = view.findViewById(R.id.rgNasalCongestion);
        rgNasalCongestion.setOnCheckedChangeListener(this);
        rgChestPain = view.findViewById(R.id.rgChestPain);
        rgChestPain.setOnCheckedChangeListener(this);
        rgSeizures = view.findViewById(R.id.rgSeizures);
        rgSeizures.setOnCheckedChangeListener(this);
        rgKawasakiDisease = view.findViewById(R.id.rgKawasakiDisease);
        rgKawasakiDisease.setOnCheckedChangeListener(this);
        rgNeuroIllness = view.findViewById(R.id.rgNeuroIllness);
        rgNeuroIllness.setOnCheckedChangeListener(this);
        rgHeartInflam = view.findViewById(R.id.rgHeartInflam);
        rgHeartInflam.setOnCheckedChangeListener(this);
        rgSkinRash = view.findViewById(R.id.rgSkinRash);
        rgSkinRash.setOnCheckedChangeListener(this);
        rgRedEye = view.findViewById(R.id.rgRedEye);
        rgRedEye.setOnCheckedChangeListener(this);
        rgSwollenHands = view.findViewById(R.id.rgSwollenHands);
        rgSwollenHands.setOnCheckedChangeListener(this);
        rgSwollenLymph = view.findViewById(R.id.rgSwollenLymph);
        rgSwollenLymph.setOnCheckedChangeListener(this);
        rgCrackedLips = view.findViewById(R.id.rgCrackedLips);
        rgCrackedLips.setOnCheckedChangeListener(this);
        rgSwollenTongue = view.findViewById(R.id.rgSwollenTongue);
        rgSwollenTongue.setOnCheckedChangeListener(this);
        rgThroatDiscomfort = view.findViewById(R.id.rgThroatDiscomfort);
        rgThroatDiscomfort.setOnCheckedChangeListener(this);
        rgStroke = view.findViewById(R.id.rgStroke);
        rgStroke.setOnCheckedChangeListener(this);
        // llSymptoms
        llFever = view.findViewById(R.id.llFever);
        // Current rows keep the layout's initial visibility until initViews finds a previous Yes
        // for them.
        llLossOfTaste = view.findViewById(R.id.llLossOfTaste);
        llLossOfSmell = view.findViewById(R.id.llLossOfSmell);
        llWeakness = view.findViewById(R.id.llWeakness);
        llCough = view.findViewById(R.id.llCough);
        llShortnessOfBreath = view.findViewById(R.id.llShortnessOfBreath);
        llFastHeartBeat = view.findViewById(R.id.llFastHeartBeat);
        llNausea = view.findViewById(R.id.llNausea);
        llDiarrhea = view.findViewById(R.id.llDiarrhea);
        llStomachPain = view.findViewById(R.id.llStomachPain);
        llInadequateFeeding = view.findViewById(R.id.llInadequateFeeding);
        llMusclePain = view.findViewById(R.id.llMusclePain);
        llHeadache = view.findViewById(R.id.llHeadache);
        llNasalCongestion = view.findViewById(R.id.llNasalCongestion);
        llChestPain = view.findViewById(R.id.llChestPain);
        llSeizures = view.findViewById(R.id.llSeizures);
        llKawasakiDisease = view.findViewById(R.id.llKawasakiDisease);
        llNeuroIllness = view.findViewById(R.id.llNeuroIllness);
        llHeartInflam = view.findViewById(R.id.llHeartInflam);
        llSkinRash = view.findViewById(R.id.llSkinRash);
        llRedEye = view.findViewById(R.id.llRedEye);
        llSwollenHands = view.findViewById(R.id.llSwollenHands);
        llSwollenLymph = view.findViewById(R.id.llSwollenLymph);
        llCrackedLips = view.findViewById(R.id.llCrackedLips);
        llSwollenTongue = view.findViewById(R.id.llSwollenTongue);
        llThroatDiscomfort = view.findViewById(R.id.llThroatDiscomfort);
        llStroke = view.findViewById(R.id.llStroke);
        // Previous Symptoms
        llFeverPrev = view.findViewById(R.id.llFeverPrev);
        // Prev rows open when the matching current question gets Yes and close again on No.
        llLossOfTastePrev = view.findViewById(R.id.llLossOfTastePrev);
        llLossOfSmellPrev = view.findViewById(R.id.llLossOfSmellPrev);
        llWeaknessPrev = view.findViewById(R.id.llWeaknessPrev);
        llCoughPrev = view.findViewById(R.id.llCoughPrev);
        llShortnessOfBreathPrev = view.findViewById(R.id.llShortnessOfBreathPrev);
        llFastHeartBeatPrev = view.findViewById(R.id.llFastHeartBeatPrev);
        llNauseaPrev = view.findViewById(R.id.llNauseaPrev);
        llDiarrheaPrev = view.findViewById(R.id.llDiarrheaPrev);
        llStomachPainPrev = view.findViewById(R.id.llStomachPainPrev);
        llInadequateFeedingPrev = view.findViewById(R.id.llInadequateFeedingPrev);
        llMusclePainPrev = view.findViewById(R.id.llMusclePainPrev);
        llHeadachePrev = view.findViewById(R.id.llHeadachePrev);
        llNasalCongestionPrev = view.findViewById(R.id.llNasalCongestionPrev);
        llChestPainPrev = view.findViewById(R.id.llChestPainPrev);
        llSeizuresPrev = view.findViewById(R.id.llSeizuresPrev);
        llKawasakiDiseasePrev = view.findViewById(R.id.llKawasakiDiseasePrev);
        llNeuroIllnessPrev = view.findViewById(R.id.llNeuroIllnessPrev);
        llSkinRashPrev = view.findViewById(R.id.llSkinRashPrev);
        llRedEyePrev = view.findViewById(R.id.llRedEyePrev);
        llSwollenHandsPrev = view.findViewById(R.id.llSwollenHandsPrev);
        llSwollenLymphPrev = view.findViewById(R.id.llSwollenLymphPrev);
        llCrackedLipsPrev = view.findViewById(R.id.llCrackedLipsPrev);
        llSwollenTonguePrev = view.findViewById(R.id.llSwollenTonguePrev);
        llHeartInflamPrev = view.findViewById(R.id.llHeartInflamPrev);
        llThroatDiscomfortPrev = view.findViewById(R.id.llThroatDiscomfortPrev);
        llStrokePrev = view.findViewById(R.id.llStrokePrev);
        // The Prev groups get no listener; saveDetails reads their checked button's text directly.
        rgFeverPrev = view.findViewById(R.id.rgFeverPrev);
        rgLossOfTastePrev = view.findViewById(R.id.rgLossOfTastePrev);
        rgLossOfSmellPrev = view.findViewById(R.id.rgLossOfSmellPrev);
        rgWeaknessPrev = view.findViewById(R.id.rgWeaknessPrev);
        rgCoughPrev = view.findViewById(R.id.rgCoughPrev);
        rgShortnessOfBreathPrev = view.findViewById(R.id.rgShortnessOfBreathPrev);
        rgFastHeartBeatPrev = view.findViewById(R.id.rgFastHeartBeatPrev);
        rgNauseaPrev = view.findViewById(R.id.rgNauseaPrev);
        rgDiarrheaPrev = view.findViewById(R.id.rgDiarrheaPrev);
        rgStomachPainPrev = view.findViewById(R.id.rgStomachPainPrev);
        rgInadequateFeedingPrev = view.findViewById(R.id.rgInadequateFeedingPrev);
        rgMusclePainPrev = view.findViewById(R.id.rgMusclePainPrev);
        rgHeadachePrev = view.findViewById(R.id.rgHeadachePrev);
        rgNasalCongestionPrev = view.findViewById(R.id.rgNasalCongestionPrev);
        rgChestPainPrev = view.findViewById(R.id.rgChestPainPrev);
        rgSeizuresPrev = view.findViewById(R.id.rgSeizuresPrev);
        rgKawasakiDiseasePrev = view.findViewById(R.id.rgKawasakiDiseasePrev);
        rgSkinRashPrev = view.findViewById(R.id.rgSkinRashPrev);
        rgRedEyePrev = view.findViewById(R.id.rgRedEyePrev);
        rgSwollenHandsPrev = view.findViewById(R.id.rgSwollenHandsPrev);
        rgSwollenLymphPrev = view.findViewById(R.id.rgSwollenLymphPrev);
        rgCrackedLipsPrev = view.findViewById(R.id.rgCrackedLipsPrev);
        rgSwollenTonguePrev = view.findViewById(R.id.rgSwollenTonguePrev);
        rgNeuroIllnessPrev = view.findViewById(R.id.rgNeuroIllnessPrev);
        rgHeartInflamPrev = view.findViewById(R.id.rgHeartInflamPrev);
        rgThroatDiscomfortPrev = view.findViewById(R.id.rgThroatDiscomfortPrev);
        rgStrokePrev = view.findViewById(R.id.rgStrokePrev);

        llSeverity = view.findViewById(R.id.llSeverity);
        llCoughType = view.findViewById(R.id.llCoughType);

        // Tapping the follow-up date sets dateType 1 and opens the picker; initViews prefills
        // today's date further down.
        txtFollowUpDate = view.findViewById(R.id.txtFollowUpDate);
        txtFollowUpDate.setOnClickListener(this);

        // Starts with the age-based adapter from onCreate; it is replaced later in this method
        // once the previous records are read.
        spnSymptoms = view.findViewById(R.id.spnSymptoms);
        spnSymptoms.setAdapter(symptomsAdapter);
        // The cough type row is only shown while "Cough" is the selected symptom
        spnSymptoms.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Compares the label text, so only the exact "Cough" entry shows the cough-type
                // row. INVISIBLE keeps the row's space in the layout while hidden, unlike GONE.
                String selectedItem = (String)parent.getItemAtPosition(position);
                if(selectedItem != null) {
                    if(selectedItem.equals("Cough")) {
                        llCoughType.setVisibility(View.VISIBLE);
                    } else {
                        llCoughType.setVisibility(View.INVISIBLE);
                    }
                } else {
                    llCoughType.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Severity and cough-type spinners both start at position 0, which
        // isNewSymptomValidationSuccess treats as unselected.
        spnSeverity = view.findViewById(R.id.spnSeverity);
        spnSeverity.setAdapter(severityAdapter);
        spnCoughType = view.findViewById(R.id.spnCoughType);
        spnCoughType.setAdapter(coughAdapter);
        // Onset date of a newly added symptom; a tap sets dateType 2. saveSymptom parses it as
        // dd-MM-yyyy.
        txtDOSymptoms = view.findViewById(R.id.txtDOSymptoms);
        txtDOSymptoms.setOnClickListener(this);
        // btnAdd validates the new-symptom inputs, merges them into today's records in memory and
        // resets the inputs. The database is not touched until Submit.
        btnAdd = view.findViewById(R.id.btnAdd);
        btnAdd.setOnClickListener(this);
        lblNewSymptoms = view.findViewById(R.id.lblNewSymptoms);
        lblSign = view.findViewById(R.id.lblSign);
        lblInvestigations = view.findViewById(R.id.lblInvestigations);
        // Both buttons open EvaluationFrag through gotoEvaluation; only the "section" value placed
        // in args differs.
        btnAddSign = view.findViewById(R.id.btnAddSign);
        btnAddSign.setOnClickListener(this);
        btnAddInvestigation = view.findViewById(R.id.btnAddInvestigation);
        btnAddInvestigation.setOnClickListener(this);

        // Treatment options
        rgTreatmentOpt = view.findViewById(R.id.rgTreatmentOpt);
        // Checking hospitalized or home quarantine swaps the detail blocks in onCheckedChanged,
        // and saveDetails reads only the block of the checked option.
        rgTreatmentOpt.setOnCheckedChangeListener(this);
        // Containers toggled by the treatment handler. llTestedNegativeOn is shown for either
        // treatment choice.
        llHospitalized = view.findViewById(R.id.llHospitalized);
        llHomeQuarantined = view.findViewById(R.id.llHomeQuarantined);
        llTestedNegativeOn = view.findViewById(R.id.llTestedNegativeOn);
        llDiedOn = view.findViewById(R.id.llDiedOn);
        chkInICU = view.findViewById(R.id.chkInICU);
        chkOxygenNeeded = view.findViewById(R.id.chkOxygenNeeded);
        txtDOAdmission = view.findViewById(R.id.txtDOAdmission);
        txtDOAdmission.setOnClickListener(this);
        txtDODischarge = view.findViewById(R.id.txtDODischarge);
        txtDODischarge.setOnClickListener(this);
        txtDOStartQuarantined = view.findViewById(R.id.txtDOStartQuarantined);
        txtDOStartQuarantined.setOnClickListener(this);
        txtDOEndQuarantined = view.findViewById(R.id.txtDOEndQuarantined);
        txtDOEndQuarantined.setOnClickListener(this);
        // Gets every medicine, unselected, with a listener that ignores changes.
        mSpnMedications = view.findViewById(R.id.mSpnMedications);
        mSpnMedications.setItems(medicationOpt, medicationListener);
        txtDONegativeReport = view.findViewById(R.id.txtDONegativeReport);
        txtDONegativeReport.setOnClickListener(this);
        chkDiedDueToCovid = view.findViewById(R.id.chkDiedDueToCovid);
        // Only toggles the death-date row. saveDetails reads the ticked state and, when it is
        // ticked, copies the date into today's evaluation.
        chkDiedDueToCovid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    llDiedOn.setVisibility(View.VISIBLE);
                } else {
                    llDiedOn.setVisibility(View.GONE);
                }
            }
        });
        txtDiedDate = view.findViewById(R.id.txtDiedDate);
        txtDiedDate.setOnClickListener(this);

        // Vaccination Information
        rgVaccinated = view.findViewById(R.id.rgVaccinated);
        // Vaccination radio groups feed the cascade in onCheckedChanged: vaccinated, then
        // willingness, then already-registered, then register-now.
        rgVaccinated.setOnCheckedChangeListener(this);
        rgGetVaccinated = view.findViewById(R.id.rgGetVaccinated);
        rgGetVaccinated.setOnCheckedChangeListener(this);
        // The refusal reason is stored only when willingness is answered No and the text is not
        // empty.
        txtVaccineUnwillingReason = view.findViewById(R.id.txtVaccineUnwillingReason);
        rgRegOnCowin = view.findViewById(R.id.rgRegOnCowin);
        rgRegOnCowin.setOnCheckedChangeListener(this);
        rgRegOnCowinNow = view.findViewById(R.id.rgRegOnCowinNow);
        rgRegOnCowinNow.setOnCheckedChangeListener(this);
        llDose1 = view.findViewById(R.id.llDose1);
        llDose2 = view.findViewById(R.id.llDose2);
        llGetVaccinated = view.findViewById(R.id.llGetVaccinated);
        llVaccineUnwillingReason = view.findViewById(R.id.llVaccineUnwillingReason);
        llAlreadyRegOnCowin = view.findViewById(R.id.llAlreadyRegOnCowin);
        llRegOnCowinNow = view.findViewById(R.id.llRegOnCowinNow);
        llRegOnCowin = view.findViewById(R.id.llRegOnCowin);
        llVaccineTaken = view.findViewById(R.id.llVaccineTaken);
        // Visibility of this checkbox is set from the stored willingness answer when a vaccination
        // record exists.
        chkExpVaccinationBenefit = view.findViewById(R.id.chkExpVaccinationBenefit);
        chkDose1 = view.findViewById(R.id.chkDose1);
        // Registered before the restore code further down, so chkDose1.setChecked(true) there
        // fires this listener and a restored dose shows its detail row.
        chkDose1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    llDose1.setVisibility(View.VISIBLE);
                } else {
                    llDose1.setVisibility(View.GONE);
                }
            }
        });
        chkDose2 = view.findViewById(R.id.chkDose2);
        // Same toggle for the second-dose detail row; a restored dose two also opens it.
        chkDose2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    llDose2.setVisibility(View.VISIBLE);
                } else {
                    llDose2.setVisibility(View.GONE);
                }
            }
        });
        // Registration number, saved as regNum when not empty.
        txtRegOnMobNo = view.findViewById(R.id.txtRegOnMobNo);
        spnRelationship = view.findViewById(R.id.spnRelationship);
        spnRelationship.setAdapter(relationshipAdapter);
        spnDose1Vaccine = view.findViewById(R.id.spnDose1Vaccine);
        spnDose1Vaccine.setAdapter(dose1VaccineAdapter);
        spnDose2Vaccine = view.findViewById(R.id.spnDose2Vaccine);
        spnDose2Vaccine.setAdapter(dose2VaccineAdapter);
        // Dose date fields take dateType 9 and 10, and saveDetails parses them as dd-MM-yyyy.
        txtDODose1 = view.findViewById(R.id.txtDODose1);
        txtDODose1.setOnClickListener(this);
        txtDODose2 = view.findViewById(R.id.txtDODose2);
        txtDODose2.setOnClickListener(this);

        // Submit runs isValidationSuccess and, only if that passes, saveDetails.
        btnSubmit = view.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);

        // Stored examination times use dtf (yyyy-MM-dd HH:mm:ss) while the screen shows oDtf
        // (dd-MM-yyyy), so stored values are parsed with the first and displayed with the second.
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        DateTimeFormatter oDtf = DateTimeFormatter.ofPattern("dd-MM-yyyy");

        // The follow-up field opens on today's date; the picker can replace it with any date that
        // is not in the future.
        LocalDate currentDate = LocalDate.now();
        if(currentDate != null) {
            txtFollowUpDate.setText(currentDate.format(oDtf));
        }

        // Each label below is set only when its value is non-empty, so missing parts keep the
        // layout text.
        if(evaluation != null) {
            if(!isEmpty(evaluation.getDateofexamination())) {
                // LocalDate.parse with a date-time pattern keeps only the date part. The stored
                // text must match yyyy-MM-dd HH:mm:ss exactly, or parse throws
                // DateTimeParseException.
                LocalDate lastVisitDate = LocalDate.parse(evaluation.getDateofexamination(), dtf);
                if (lastVisitDate != null) {
                    lblLastVisitDate.setText(lastVisitDate.format(oDtf));
                }
            }
            if(!isEmpty(evaluation.getEarlyDangerSign())) {
                // Html.fromHtml(String, int) exists from API 24 (N) on; older releases use the
                // one-argument form. Flag 0 is the value of FROM_HTML_MODE_LEGACY, so both
                // branches render alike.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    lblSymptoms.setText(Html.fromHtml(evaluation.getEarlyDangerSign(), 0));
                } else {
                    lblSymptoms.setText(Html.fromHtml(evaluation.getEarlyDangerSign()));
                }
            }
            // Signs, investigations, category, intervention, follow-up and medication text are
            // stored as HTML and rendered the same way.
            if(!isEmpty(evaluation.getSign())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    lblPrevSign.setText(Html.fromHtml(evaluation.getSign(), 0));
                } else {
                    lblPrevSign.setText(Html.fromHtml(evaluation.getSign()));
                }
            }
            if(!isEmpty(evaluation.getInvestigations())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    lblPrevInvestigations.setText(Html.fromHtml(evaluation.getInvestigations(), 0));
                } else {
                    lblPrevInvestigations.setText(Html.fromHtml(evaluation.getInvestigations()));
                }
            }
            if(!isEmpty(evaluation.getCategoryDesc())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    lblCategory.setText(Html.fromHtml(evaluation.getCategoryDesc(), 0));
                } else {
                    lblCategory.setText(Html.fromHtml(evaluation.getCategoryDesc()));
                }
            }
            if(!isEmpty(evaluation.getIntervention())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    lblRx.setText(Html.fromHtml(evaluation.getIntervention(), 0));
                } else {
                    lblRx.setText(Html.fromHtml(evaluation.getIntervention()));
                }
            }
            if(!isEmpty(evaluation.getFollowup())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    lblFollowUp.setText(Html.fromHtml(evaluation.getFollowup(), 0));
                } else {
                    lblFollowUp.setText(Html.fromHtml(evaluation.getFollowup()));
                }
            }
            if(!isEmpty(evaluation.getMedicationDispensed())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    lblMediDisp.setText(Html.fromHtml(evaluation.getMedicationDispensed(), 0));
                } else {
                    lblMediDisp.setText(Html.fromHtml(evaluation.getMedicationDispensed()));
                }
            }
            // Recorded only when not empty; saveDetails compares it with the new status to set
            // had-covid.
            if(!isEmpty(evaluation.getCovidStatus())) {
                prevCovidStatus = evaluation.getCovidStatus();
            }

            // These checks sit inside the evaluation block, so the SF36 and PASC dates are shown
            // only when an earlier evaluation exists.
            if(sf36 != null && !isEmpty(sf36.getDateOfExamination())) {
                LocalDateTime dateTime = LocalDateTime.parse(sf36.getDateOfExamination(), dtf);
                if (dateTime != null) {
                    lblSF36FillDate.setText(dateTime.format(oDtf));
                }
            }
            // The PASC date comes from pascCommSymp, parsed with the same stored pattern as the
            // other examination dates.
            if(pascCommSymp != null && !isEmpty(pascCommSymp.getDateofexamination())) {
                LocalDateTime dateTime = LocalDateTime.parse(pascCommSymp.getDateofexamination(), dtf);
                if (dateTime != null) {
                    lblPASCFillDate.setText(dateTime.format(oDtf));
                }
            }
        }
        // Restores the vaccination section from the newest vaccination record; each part is set
        // only when its value is present.
        if(vaccination != null) {
            // A stored true ticks the benefit box; false leaves the layout's default state.
            if(vaccination.isExpVaccineBenefit()) {
                chkExpVaccinationBenefit.setChecked(true);
            }
            if(!isEmpty(vaccination.getVaccination())) {
                // Yes/No answers are stored as the localized btn_lbl strings, so comparisons use
                // getString, not fixed words.
                if(vaccination.getVaccination().equals(getString(R.string.btn_lbl_yes))) {
                    rgVaccinated.check(R.id.rbtnVaccinatedYes);
                }
            }
            // A stored No to willingness shows the benefit checkbox; any other non-empty answer
            // hides it, and an empty one leaves it as it is.
            if(!isEmpty(vaccination.getWillingVaccination())) {
                if(vaccination.getWillingVaccination().equals(getString(R.string.btn_lbl_no))) {
                    chkExpVaccinationBenefit.setVisibility(View.VISIBLE);
                } else {
                    chkExpVaccinationBenefit.setVisibility(View.GONE);
                }
            }
            // Builds the dose-one summary from up to three parts, each added only when present:
            // the dose label after a Yes, the vaccine name, and the date. The first two parts end
            // with a space.
            if(!isEmpty(vaccination.getDoseOne())) {
                StringBuilder dose1String = new StringBuilder();
                if(vaccination.getDoseOne().equals(getString(R.string.btn_lbl_yes))) {
                    dose1String.append(getString(R.string.chk_lbl_dose1));
                    dose1String.append(" ");
                    chkDose1.setChecked(true);
                }
                if(!isEmpty(vaccination.getDoseOneVaccine())) {
                    dose1String.append(vaccination.getDoseOneVaccine());
                    dose1String.append(" ");
                    // Linear search over vaccineArr. Every match calls setSelection, so with
                    // duplicate names the last one wins; a name not in the array leaves the
                    // spinner where it was.
                    for(int i=0; i < vaccineArr.length; i++) {
                        if(vaccineArr[i].equals(vaccination.getDoseOneVaccine())) {
                            spnDose1Vaccine.setSelection(i, true);
                        }
                    }
                }
                // Dose dates are stored as yyyy-MM-dd and shown as dd-MM-yyyy, both in the summary
                // and in the editable date field.
                if(!isEmpty(vaccination.getDoseOneOn())) {
                    DateTimeFormatter oDtf2 = DateTimeFormatter.ofPattern("dd-MM-yyyy");
                    DateTimeFormatter iDtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                    LocalDate doseOneOn = LocalDate.parse(vaccination.getDoseOneOn(), iDtf);
                    if (doseOneOn != null) {
                        dose1String.append(doseOneOn.format(oDtf2));
                        txtDODose1.setText(doseOneOn.format(oDtf2));
                    }
                }
                // The label is set even when only some parts exist; for example, a vaccine and a
                // date without a Yes shows just those two.
                lblDose1.setText(dose1String.toString());
            }
            // Same three-part summary for dose two, with its own checkbox, spinner and date field.
            if(!isEmpty(vaccination.getDoseTwo())) {
                StringBuilder dose2String = new StringBuilder();
                if(vaccination.getDoseTwo().equals(getString(R.string.btn_lbl_yes))) {
                    dose2String.append(getString(R.string.chk_lbl_dose2));
                    dose2String.append(" ");
                    chkDose2.setChecked(true);
                }
                if(!isEmpty(vaccination.getDoseTwoVaccine())) {
                    dose2String.append(vaccination.getDoseTwoVaccine());
                    dose2String.append(" ");
                    for(int i=0; i < vaccineArr.length; i++) {
                        if(vaccineArr[i].equals(vaccination.getDoseTwoVaccine())) {
                            spnDose2Vaccine.setSelection(i, true);
                        }
                    }
                }
                if(!isEmpty(vaccination.getDoseTwoOn())) {
                    DateTimeFormatter oDtf2 = DateTimeFormatter.ofPattern("dd-MM-yyyy");
                    DateTimeFormatter iDtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                    LocalDate doseTwoOn = LocalDate.parse(vaccination.getDoseTwoOn(), iDtf);
                    if (doseTwoOn != null) {
                        dose2String.append(doseTwoOn.format(oDtf2));
                        txtDODose2.setText(doseTwoOn.format(oDtf2));
                    }
                }
                lblDose2.setText(dose2String.toString());
            }
        }
        // Rebuilds the add-symptom spinner from the previous visit. A symptom answered Yes last
        // time becomes a "continues today?" question. A No or a missing answer keeps it addable.
        // Any other stored text drops it from both.
        if(memberDetails != null) {
            // Independent of the age lists in onCreate: when a previous record exists, every
            // symptom below is considered whatever the member's age.
            List<String> symptomList = new ArrayList<>();
            symptomList.add(getString(R.string.lbl_select));
            // The lookup form has no visit-stamp filter and sorts by examination date descending,
            // so the newest record is used, whichever visit it came from.
            try {
                if(memberDetails.getHouseMemberId() != null && memberDetails.getHouseMemberId() != 0){
                    prevCommSymp = commonSymptomsDAO.findFirstByField("housememberid", String.valueOf(memberDetails.getHouseMemberId()), " order by dateofexamination desc");
                } else {
                    prevCommSymp = commonSymptomsDAO.findFirstByField("memId", String.valueOf(memberDetails.getId()), " order by dateofexamination desc");
                }
            } catch (DAOException e) {
                e.printStackTrace();
            }
            // With no earlier common record, the else branch offers the full age-based common list
            // from onCreate.
            if(prevCommSymp != null) {
                // Fever: Yes opens llFever, answered through rbtnFeverYes/No. No or empty offers
                // the fever label in the spinner. The same three-way rule repeats for each symptom
                // below.
                if(!isEmpty(prevCommSymp.getFever())) {
                    if (prevCommSymp.getFever().equals(getString(R.string.btn_lbl_yes))) {
                        // Showing the row also makes isCurrentSymptomsSelected require an answer
                        // for it before Submit.
                        llFever.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getFever().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Fever (Oral temperature of at least 100.5° F or 38. 5° C)");
                    }
                } else {
                    symptomList.add("Fever (Oral temperature of at least 100.5° F or 38. 5° C)");
                }

                // The lossTaste column drives llLossOfTaste, and the label offered must equal the
                // one saveSymptom compares against.
                if(!isEmpty(prevCommSymp.getLossTaste())) {
                    if (prevCommSymp.getLossTaste().equals(getString(R.string.btn_lbl_yes))) {
                        llLossOfTaste.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getLossTaste().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Loss of sensation of taste or unusual or bad taste in mouth (Agusia/Dysgusia)");
                    }
                } else {
                    symptomList.add("Loss of sensation of taste or unusual or bad taste in mouth (Agusia/Dysgusia)");
                }

                // The offered label keeps the two spaces before "(Anosmia)", which saveSymptom's
                // comparison needs.
                if(!isEmpty(prevCommSymp.getLossSmell())) {
                    if (prevCommSymp.getLossSmell().equals(getString(R.string.btn_lbl_yes))) {
                        llLossOfSmell.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getLossSmell().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Loss of sense of smell  (Anosmia)");
                    }
                } else {
                    symptomList.add("Loss of sense of smell  (Anosmia)");
                }

                // The vomit column answers the Nausea/vomiting question, so its Yes opens llNausea
                // and the answer is written back with setVomit.
                if(!isEmpty(prevCommSymp.getVomit())) {
                    if (prevCommSymp.getVomit().equals(getString(R.string.btn_lbl_yes))) {
                        llNausea.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getVomit().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Nausea/vomiting");
                    }
                } else {
                    symptomList.add("Nausea/vomiting");
                }

                // The diarrhea column maps to the "Loose motions (Diarrhea)" label and row.
                if(!isEmpty(prevCommSymp.getDiarrhea())) {
                    if (prevCommSymp.getDiarrhea().equals(getString(R.string.btn_lbl_yes))) {
                        llDiarrhea.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getDiarrhea().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Loose motions (Diarrhea)");
                    }
                } else {
                    symptomList.add("Loose motions (Diarrhea)");
                }

                // The stomachPain column; its comparison to the previous visit is saved with
                // setStomachPainPrevious, not a Prev-suffixed setter.
                if(!isEmpty(prevCommSymp.getStomachPain())) {
                    if (prevCommSymp.getStomachPain().equals(getString(R.string.btn_lbl_yes))) {
                        llStomachPain.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getStomachPain().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Stomach pain");
                    }
                } else {
                    symptomList.add("Stomach pain");
                }

                // This check is not limited to infants: an empty or No inadequateFeed value offers
                // "Inadequate feeding" to a member of any age.
                if(!isEmpty(prevCommSymp.getInadequateFeed())) {
                    if (prevCommSymp.getInadequateFeed().equals(getString(R.string.btn_lbl_yes))) {
                        llInadequateFeeding.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getInadequateFeed().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Inadequate feeding");
                    }
                } else {
                    symptomList.add("Inadequate feeding");
                }

                // The weakTired column maps to the weakness row and to "Feeling weak and tired
                // (Malaise / Fatigue)".
                if(!isEmpty(prevCommSymp.getWeakTired())) {
                    if (prevCommSymp.getWeakTired().equals(getString(R.string.btn_lbl_yes))) {
                        llWeakness.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getWeakTired().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Feeling weak and tired (Malaise / Fatigue)");
                    }
                } else {
                    symptomList.add("Feeling weak and tired (Malaise / Fatigue)");
                }

                // The musclePain column maps to the muscle pain row and label.
                if(!isEmpty(prevCommSymp.getMusclePain())) {
                    if (prevCommSymp.getMusclePain().equals(getString(R.string.btn_lbl_yes))) {
                        llMusclePain.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getMusclePain().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Muscle pain (Myalgia)");
                    }
                } else {
                    symptomList.add("Muscle pain (Myalgia)");
                }

                // The headache column maps to the headache row and label.
                if(!isEmpty(prevCommSymp.getHeadache())) {
                    if (prevCommSymp.getHeadache().equals(getString(R.string.btn_lbl_yes))) {
                        llHeadache.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getHeadache().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Headache");
                    }
                } else {
                    symptomList.add("Headache");
                }

                // Unlike onCreate's child list, nasal congestion is offered here to any member
                // whose record leaves it empty or No.
                if(!isEmpty(prevCommSymp.getNasalCongestion())) {
                    if (prevCommSymp.getNasalCongestion().equals(getString(R.string.btn_lbl_yes))) {
                        llNasalCongestion.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getNasalCongestion().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Nasal congestion/coryza");
                    }
                } else {
                    symptomList.add("Nasal congestion/coryza");
                }

                // A Yes opens llCough. Choosing Cough from the spinner later also reveals the
                // cough-type row through the item listener.
                if(!isEmpty(prevCommSymp.getCough())) {
                    if (prevCommSymp.getCough().equals(getString(R.string.btn_lbl_yes))) {
                        llCough.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getCough().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Cough");
                    }
                } else {
                    symptomList.add("Cough");
                }

                // The shortBreath column maps to the shortness-of-breath row and its long label.
                if(!isEmpty(prevCommSymp.getShortBreath())) {
                    if (prevCommSymp.getShortBreath().equals(getString(R.string.btn_lbl_yes))) {
                        llShortnessOfBreath.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getShortBreath().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Shortness of breath / Dyspnea (breathing > 22/minute)");
                    }
                } else {
                    symptomList.add("Shortness of breath / Dyspnea (breathing > 22/minute)");
                }

                // The fastHeartBeat column; the label text includes the spacing "( Tachycardia HR
                // >80)" exactly as saveSymptom expects.
                if(!isEmpty(prevCommSymp.getFastHeartBeat())) {
                    if (prevCommSymp.getFastHeartBeat().equals(getString(R.string.btn_lbl_yes))) {
                        llFastHeartBeat.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getFastHeartBeat().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Fast Heart beat ( Tachycardia HR >80)");
                    }
                } else {
                    symptomList.add("Fast Heart beat ( Tachycardia HR >80)");
                }

                // The chestPain column maps to the chest pain row.
                if(!isEmpty(prevCommSymp.getChestPain())) {
                    if (prevCommSymp.getChestPain().equals(getString(R.string.btn_lbl_yes))) {
                        llChestPain.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getChestPain().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Chest Pain");
                    }
                } else {
                    symptomList.add("Chest Pain");
                }

                // The seizures column maps to the "Fits (Seizures)" row and label.
                if(!isEmpty(prevCommSymp.getSeizures())) {
                    if (prevCommSymp.getSeizures().equals(getString(R.string.btn_lbl_yes))) {
                        llSeizures.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getSeizures().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Fits (Seizures)");
                    }
                } else {
                    symptomList.add("Fits (Seizures)");
                }

                // Red eye, swollen hands, lymph nodes, lips and tongue are read from the common
                // record here, matching where saveSymptom and onCheckedChanged store them.
                if(!isEmpty(prevCommSymp.getRedEye())) {
                    if (prevCommSymp.getRedEye().equals(getString(R.string.btn_lbl_yes))) {
                        llRedEye.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getRedEye().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Red eyes (conjunctival hyperemia)");
                    }
                } else {
                    symptomList.add("Red eyes (conjunctival hyperemia)");
                }

                // The swollenHandsFeet column maps to the swollen hands row.
                if(!isEmpty(prevCommSymp.getSwollenHandsFeet())) {
                    if (prevCommSymp.getSwollenHandsFeet().equals(getString(R.string.btn_lbl_yes))) {
                        llSwollenHands.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getSwollenHandsFeet().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Swollen hands or feet");
                    }
                } else {
                    symptomList.add("Swollen hands or feet");
                }

                // The swollenLymph column maps to the swollen lymph nodes row.
                if(!isEmpty(prevCommSymp.getSwollenLymph())) {
                    if (prevCommSymp.getSwollenLymph().equals(getString(R.string.btn_lbl_yes))) {
                        llSwollenLymph.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getSwollenLymph().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Swollen lymph nodes in the neck");
                    }
                } else {
                    symptomList.add("Swollen lymph nodes in the neck");
                }

                // The crackedLip column maps to the cracked lips row.
                if(!isEmpty(prevCommSymp.getCrackedLip())) {
                    if (prevCommSymp.getCrackedLip().equals(getString(R.string.btn_lbl_yes))) {
                        llCrackedLips.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getCrackedLip().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Red, cracked lips");
                    }
                } else {
                    symptomList.add("Red, cracked lips");
                }

                if(!isEmpty(prevCommSymp.getSwollenTongue())) {
                    if (prevCommSymp.getSwollenTongue().equals(getString(R.string.btn_lbl_yes))) {
                        llSwollenTongue.setVisibility(View.VISIBLE);
                    } else if (prevCommSymp.getSwollenTongue().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Swollen red tongue with bumps that resembles a strawberry (known as “strawberry tongue”)");
                    }
                } else {
                    symptomList.add("Swollen red tongue with bumps that resembles a strawberry (known as “strawberry tongue”)");
                }
            } else {
                // No earlier record: every common label from onCreate is offered.
                symptomList.addAll(commSymptomsList);
            }

            // Newest uncommon record, with the same lookup form and newest-first ordering as the
            // common one.
            try {
                if(memberDetails.getHouseMemberId() != null && memberDetails.getHouseMemberId() != 0){
                    prevUncommSymp = uncommonSymptomsDAO.findFirstByField("housememberid", String.valueOf(memberDetails.getHouseMemberId()), " order by dateofexamination desc");
                } else {
                    prevUncommSymp = uncommonSymptomsDAO.findFirstByField("memId", String.valueOf(memberDetails.getId()), " order by dateofexamination desc");
                }
            } catch (DAOException e) {
                e.printStackTrace();
            }
            // Uncommon symptoms follow the same three-way rule, but are appended in the order skin
            // rash, erythroderma, throat, neurologic, stroke, heart, which differs from onCreate's
            // order.
            if(prevUncommSymp != null) {
                // The skinRash column maps to the skin rash row and "Skin rash of any other type".
                if(!isEmpty(prevUncommSymp.getSkinRash())) {
                    if (prevUncommSymp.getSkinRash().equals(getString(R.string.btn_lbl_yes))) {
                        llSkinRash.setVisibility(View.VISIBLE);
                    } else if (prevUncommSymp.getSkinRash().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Skin rash of any other type");
                    }
                } else {
                    symptomList.add("Skin rash of any other type");
                }

                // Erythroderma uses the Kawasaki-named views; a Yes opens llKawasakiDisease.
                if(!isEmpty(prevUncommSymp.getErythroderma())) {
                    if (prevUncommSymp.getErythroderma().equals(getString(R.string.btn_lbl_yes))) {
                        llKawasakiDisease.setVisibility(View.VISIBLE);
                    } else if (prevUncommSymp.getErythroderma().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Severe erythroderma (Diffuse redness of skin)");
                    }
                } else {
                    symptomList.add("Severe erythroderma (Diffuse redness of skin)");
                }

                // The discomfortThroat column maps to the throat discomfort row.
                if(!isEmpty(prevUncommSymp.getDiscomfortThroat())) {
                    if (prevUncommSymp.getDiscomfortThroat().equals(getString(R.string.btn_lbl_yes))) {
                        llThroatDiscomfort.setVisibility(View.VISIBLE);
                    } else if (prevUncommSymp.getDiscomfortThroat().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Discomfort in throat");
                    }
                } else {
                    symptomList.add("Discomfort in throat");
                }

                // The neuroIllness column maps to the neurologic illness row.
                if(!isEmpty(prevUncommSymp.getNeuroIllness())) {
                    if (prevUncommSymp.getNeuroIllness().equals(getString(R.string.btn_lbl_yes))) {
                        llNeuroIllness.setVisibility(View.VISIBLE);
                    } else if (prevUncommSymp.getNeuroIllness().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Neurologic illnesses including severe weakness of lower limbs (Guillain- Barre syndrome)");
                    }
                } else {
                    symptomList.add("Neurologic illnesses including severe weakness of lower limbs (Guillain- Barre syndrome)");
                }

                // The stroke column maps to the stroke row.
                if(!isEmpty(prevUncommSymp.getStroke())) {
                    if (prevUncommSymp.getStroke().equals(getString(R.string.btn_lbl_yes))) {
                        llStroke.setVisibility(View.VISIBLE);
                    } else if (prevUncommSymp.getStroke().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Stroke");
                    }
                } else {
                    symptomList.add("Stroke");
                }

                // The heartInflamation column maps to the heart inflammation row and the
                // myocarditis label.
                if(!isEmpty(prevUncommSymp.getHeartInflamation())) {
                    if (prevUncommSymp.getHeartInflamation().equals(getString(R.string.btn_lbl_yes))) {
                        llHeartInflam.setVisibility(View.VISIBLE);
                    } else if (prevUncommSymp.getHeartInflamation().equals(getString(R.string.btn_lbl_no))) {
                        symptomList.add("Sudden inflammation of heart (Myocarditis)");
                    }
                } else {
                    symptomList.add("Sudden inflammation of heart (Myocarditis)");
                }
            } else {
                // No earlier uncommon record: the age-based uncommon list from onCreate is
                // offered.
                symptomList.addAll(uncommSymptomsList);
            }

            // Replaces the adapter from onCreate; index 0 is still the lbl_select placeholder.
            symptomsAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, symptomList);
            spnSymptoms.setAdapter(symptomsAdapter);
        }
    }


    /**
     * Age is Period.between the dob (yyyy-MM-dd) and today. Zero years and zero months gives
     * false; zero years with 1 to 11 months gives true, since Period months never exceed 11 and so
     * always pass the 12 test. One year or more gives false, as does a null member or an empty
     * dob. Example: 5 months 20 days gives true; 0 months 10 days gives false.
     */
    public boolean isChildMemberInfant(MemberDetails memberDetails){
        if(memberDetails != null && !isEmpty(memberDetails.getDob())) {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate date = LocalDate.now();
            LocalDate date2 = LocalDate.parse(memberDetails.getDob(), formatter);
            Period diff1 = Period.between(date2, date);
            if(diff1.getYears() == 0) {
                if(diff1.getMonths() == 0)
                    return false;
                if (diff1.getMonths() <= 12)
                    return true;
            }
        }
        return false;
    }

    /**
     * True when the Period's whole years are 18 or fewer, so 18 years 11 months still counts.
     * Example: 19 years 0 months gives false. A null member or empty dob gives false. A dob after
     * today gives negative years and so true.
     */
    public boolean isChildMemberAgeUpTo18(MemberDetails memberDetails){
        if(memberDetails != null && !isEmpty(memberDetails.getDob())) {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate date = LocalDate.now();
            LocalDate date2 = LocalDate.parse(memberDetails.getDob(), formatter);
            Period diff1 = Period.between(date2, date);
            if(diff1.getYears() <= 18){
                return true;
            }
        }
        return false;
    }


    /**
     * Runs on first display and again on returning from EvaluationFrag, so the new-symptom text
     * and the sign and investigation labels show what was entered meanwhile.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Restores the added-symptom list into the label each time the screen resumes.
        lblNewSymptoms.setText(symptomBuilder.toString());
        // Reloads today's evaluation; this is how values saved in EvaluationFrag reach this
        // screen.
        populateSignAndInvestigations();
    }

    /**
     * Reads today's evaluation by visit stamp, not the latest one of any day. It copies the vitals
     * into fields used by saveDetails and renders two HTML summaries: lblSign for vitals and
     * clinical signs, lblInvestigations for oximetry, labs and tests. When today has no
     * evaluation, nothing is changed.
     */
    public void populateSignAndInvestigations() {
        // This local shadows the evaluation field, so the lookup here does not replace the record
        // that saveDetails updates.
        Evaluation evaluation = null;
        // Lookup order here is memId first when the house member id is null or 0; otherwise
        // housememberid with today's stamp.
        try {
            if (memberDetails.getHouseMemberId() == null || memberDetails.getHouseMemberId() == 0L) {
                evaluation = evaluationDAO.findFirstByField("memId", String.valueOf(memberDetails.getId()), "chovisitid", getCurrentDayStamp());
            } else {
                evaluation = evaluationDAO.findFirstByField("housememberid", String.valueOf(memberDetails.getHouseMemberId()), "chovisitid", getCurrentDayStamp());
            }
        } catch (DAOException e) {
            e.printStackTrace();
        }
        // Every label below is rebuilt from scratch each call, so stale text never accumulates
        // across resumes.
        if (evaluation != null) {

            // getPulse holds the pulse oximetry reading, which is shown with lbl_percentage below
            // and stored in o2Saturation.
            o2Saturation = evaluation.getPulse();
            heartRate = evaluation.getHeartRate();
            respRate = evaluation.getRespiratoryRate();
            bpSystolic = evaluation.getBpSystolic();
            bpDiastolic = evaluation.getBpDiastolic();
            temperature = evaluation.getTemperature();
            temperatureUnit = evaluation.getTemperatureUnit();
            bloodSugar = evaluation.getBloodSugar();
            // Compares with the literal "Yes". These flags are set to true here but not cleared by
            // this method.
            if (!isEmpty(evaluation.getUnVerbInstruction()) && evaluation.getUnVerbInstruction().equals("Yes")) {
                unableToFollowInstr = true;
            }
            if (!isEmpty(evaluation.getConfuse()) && evaluation.getConfuse().equals("Yes")) {
                confused = true;
            }

            // The first builder collects signs and vitals, the second collects investigations;
            // each is wrapped in html/body tags and rendered separately.
            StringBuilder htmlTextBuiler = new StringBuilder();
            StringBuilder htmlTextBuiler1 = new StringBuilder();
            htmlTextBuiler.append("<html>");
            htmlTextBuiler.append("<body>");
            htmlTextBuiler1.append("<html>");
            htmlTextBuiler1.append("<body>");
            // Each paragraph is added only for a non-null value. The matching *Int getter's value
            // is appended after the unit as it is.
            if (evaluation.getTemperature() != null) {
                htmlTextBuiler.append("<p align=justify>");
                htmlTextBuiler.append(getString(R.string.lbl_temperature));
                htmlTextBuiler.append(" ");
                htmlTextBuiler.append(evaluation.getTemperature());
                htmlTextBuiler.append(" ");
                htmlTextBuiler.append(evaluation.getTemperatureUnit());
                htmlTextBuiler.append(" ");
                // getTemperatureInt() follows the unit; a null would append the text "null".
                htmlTextBuiler.append(evaluation.getTemperatureInt());
                htmlTextBuiler.append("</p>");
            }
            // Heart rate gets the red early-danger tag when above 110 or below 50 per minute.
            // Example: 112 and 49 are tagged; 50 and 110 are not.
            if (evaluation.getHeartRate() != null) {
                htmlTextBuiler.append("<p align=justify>");
                htmlTextBuiler.append(getString(R.string.lbl_heart_rate));
                htmlTextBuiler.append(" ");
                htmlTextBuiler.append(evaluation.getHeartRate());
                htmlTextBuiler.append(" ");
                htmlTextBuiler.append(getString(R.string.per_min));
                htmlTextBuiler.append(" ");
                htmlTextBuiler.append(evaluation.getHeartRateInt());
                if (heartRate != null && (heartRate > 110L || heartRate < 50L)) {
                    htmlTextBuiler.append(" ");
                    htmlTextBuiler.append("<font color=#FF0000>");
                    htmlTextBuiler.append(getString(R.string.lbl_early_danger_sign));
                    htmlTextBuiler.append("</font>");
                }
                htmlTextBuiler.append("</p>");
            }
            // Respiratory rate is tagged when above 30 or below 12 per minute. Example: 31 and 11
            // are tagged; 12 and 30 are not.
            if (evaluation.getRespiratoryRate() != null) {
                htmlTextBuiler.append("<p align=justify>");
                htmlTextBuiler.append(getString(R.string.respiratory_rate));
                htmlTextBuiler.append(" ");
                htmlTextBuiler.append(evaluation.getRespiratoryRate());
                htmlTextBuiler.append(" ");
                htmlTextBuiler.append(getString(R.string.per_min));
                htmlTextBuiler.append(" ");
                htmlTextBuiler.append(evaluation.getRespiratoryRateInt());
                if (respRate != null && (respRate > 30L || respRate < 12L)) {
                    htmlTextBuiler.append(" ");
                    htmlTextBuiler.append("<font color=#FF0000>");
                    htmlTextBuiler.append(getString(R.string.lbl_early_danger_sign));
                    htmlTextBuiler.append("</font>");
                }
                htmlTextBuiler.append("</p>");
            }
            // Shown only when both readings exist, as "systolic / diastolic" followed by mmhg.
            if (evaluation.getBpSystolic() != null && evaluation.getBpDiastolic() != null) {
                htmlTextBuiler.append("<p align=justify>");
                htmlTextBuiler.append(getString(R.string.blood_pressure));
                htmlTextBuiler.append(" ");
                htmlTextBuiler.append(evaluation.getBpSystolic());
                htmlTextBuiler.append(" / ");
                htmlTextBuiler.append(evaluation.getBpDiastolic());
                htmlTextBuiler.append(" ");
                htmlTextBuiler.append(getString(R.string.mmhg));
                htmlTextBuiler.append(" ");
                htmlTextBuiler.append(evaluation.getBpInt());
                // Only the systolic value is tested: below 90 is tagged. Example: 88 / 60 is
                // tagged; 90 / 50 is not.
                if (bpSystolic != null && bpSystolic < 90L) {
                    htmlTextBuiler.append(" ");
                    htmlTextBuiler.append("<font color=#FF0000>");
                    htmlTextBuiler.append(getString(R.string.lbl_early_danger_sign));
                    htmlTextBuiler.append("</font>");
                }
                htmlTextBuiler.append("</p>");
            }
            // BMI is shown with the fixed unit text kg/m2 and is never tagged.
            if (evaluation.getBmi() != null) {
                htmlTextBuiler.append("<p align=justify>");
                htmlTextBuiler.append(getString(R.string.lbl_bmi));
                htmlTextBuiler.append(" ");
                htmlTextBuiler.append(evaluation.getBmi());
                htmlTextBuiler.append(" ");
                htmlTextBuiler.append("kg/m2");
                htmlTextBuiler.append(" ");
                htmlTextBuiler.append(evaluation.getBmiInt());
                htmlTextBuiler.append("</p>");
            }
            // Needs a non-empty value equal to the yes label, and the tag also needs
            // unableToFollowInstr, which was set from the literal "Yes"; with matching strings the
            // line and the tag appear together.
            if (!isEmpty(evaluation.getUnVerbInstruction()) && evaluation.getUnVerbInstruction().equals(getString(R.string.btn_lbl_yes))) {
                htmlTextBuiler.append("<p align=justify>");
                htmlTextBuiler.append(getString(R.string.lbl_unable_to_follow_verbal_instruction));
                if (unableToFollowInstr) {
                    htmlTextBuiler.append(" ");
                    htmlTextBuiler.append("<font color=#FF0000>");
                    htmlTextBuiler.append(getString(R.string.lbl_early_danger_sign));
                    htmlTextBuiler.append("</font>");
                }
                htmlTextBuiler.append("</p>");
            }
            // Same pattern for confusion, using the confused flag.
            if (!isEmpty(evaluation.getConfuse()) && evaluation.getConfuse().equals(getString(R.string.btn_lbl_yes))) {
                htmlTextBuiler.append("<p align=justify>");
                htmlTextBuiler.append(getString(R.string.lbl_confused));
                if (confused) {
                    htmlTextBuiler.append(" ");
                    htmlTextBuiler.append("<font color=#FF0000>");
                    htmlTextBuiler.append(getString(R.string.lbl_early_danger_sign));
                    htmlTextBuiler.append("</font>");
                }
                htmlTextBuiler.append("</p>");
            }
            // An unresponsive Yes is listed without a danger tag.
            if (!isEmpty(evaluation.getUnreposive()) && evaluation.getUnreposive().equals(getString(R.string.btn_lbl_yes))) {
                htmlTextBuiler.append("<p align=justify>");
                htmlTextBuiler.append(getString(R.string.lbl_unresponsive));
                htmlTextBuiler.append("</p>");
            }

            // Any non-empty dehydration text is shown after its label as it is.
            if (!isEmpty(evaluation.getDehydration())) {
                htmlTextBuiler.append("<p align=justify>");
                htmlTextBuiler.append(getString(R.string.lbl_signs_of_dehydration));
                htmlTextBuiler.append(" ");
                htmlTextBuiler.append(evaluation.getDehydration());
                htmlTextBuiler.append("</p>");
            }

            // Skin rash and diffuse erythroderma are shown only as labels, each when the stored
            // value equals the yes label.
            if (!isEmpty(evaluation.getSkinRash()) && evaluation.getSkinRash().equals(getString(R.string.btn_lbl_yes))) {
                htmlTextBuiler.append("<p align=justify>");
                htmlTextBuiler.append(getString(R.string.lbl_skin_rash));
                htmlTextBuiler.append("</p>");
            }

            if (!isEmpty(evaluation.getErythroderma()) && evaluation.getErythroderma().equals(getString(R.string.btn_lbl_yes))) {
                htmlTextBuiler.append("<p align=justify>");
                htmlTextBuiler.append(getString(R.string.lbl_diffuse_erythroderma));
                htmlTextBuiler.append("</p>");
            }

            // The signs HTML is closed and rendered before the investigations builder is filled.
            htmlTextBuiler.append("</body>");
            htmlTextBuiler.append("</html>");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // In this case, the second parameter is
                // the flag, which is for HTML rendering
                lblSign.setText(Html.fromHtml(htmlTextBuiler.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                // Pre-N releases take the one-argument form, which renders in legacy mode as well.
                lblSign.setText(Html.fromHtml(htmlTextBuiler.toString()));
            }
            // Now Investigations Lable
            if (evaluation.getPulse() != null) {
                // Investigations start with pulse oximetry in percent, followed by its Int value.
                htmlTextBuiler1.append("<p align=justify>");
                htmlTextBuiler1.append(getString(R.string.lbl_pulse_oximetry));
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(evaluation.getPulse());
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(getString(R.string.lbl_percentage));
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(evaluation.getPulseInt());
                // Saturation under 90 is tagged; for example 89 is tagged and 90 is not.
                // saveDetails uses the same field: under 90 gives category 4 and under 94 gives
                // category 3.
                if (o2Saturation < 90L) {
                    htmlTextBuiler1.append(" ");
                    htmlTextBuiler1.append("<font color=#FF0000>");
                    htmlTextBuiler1.append(getString(R.string.lbl_early_danger_sign));
                    htmlTextBuiler1.append("</font>");
                }
                htmlTextBuiler1.append("</p>");
            }
            // Each lab value is listed only when non-null, with its unit, and none of them is
            // tagged.
            if (evaluation.getHb() != null) {
                htmlTextBuiler1.append("<p align=justify>");
                htmlTextBuiler1.append(getString(R.string.lbl_haemoglobin));
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(evaluation.getHb());
                htmlTextBuiler1.append(" ");
                // Haemoglobin uses the fixed unit text "-g/L", not a string resource.
                htmlTextBuiler1.append("-g/L");
                htmlTextBuiler1.append("</p>");
            }
            if (evaluation.getWbc() != null) {
                htmlTextBuiler1.append("<p align=justify>");
                htmlTextBuiler1.append(getString(R.string.lbl_wbc));
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(evaluation.getWbc());
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append("10^3\u03bc/ml");
                htmlTextBuiler1.append("</p>");
            }
            // Random blood sugar is shown in lbl_mgdl units; it is also copied into bloodSugar
            // above.
            if (evaluation.getBloodSugar() != null) {
                htmlTextBuiler1.append("<p align=justify>");
                htmlTextBuiler1.append(getString(R.string.lbl_random_blood_sugar));
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(evaluation.getBloodSugar());
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(getString(R.string.lbl_mgdl));
                htmlTextBuiler1.append("</p>");
            }
            // LDH, creatinine, CRP, ferritin and D-dimer follow, each with its own unit resource.
            if (evaluation.getLdh() != null) {
                htmlTextBuiler1.append("<p align=justify>");
                htmlTextBuiler1.append(getString(R.string.lbl_ldh));
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(evaluation.getLdh());
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(getString(R.string.lbl_iul));
                htmlTextBuiler1.append("</p>");
            }
            if (evaluation.getSerCreatinine() != null) {
                htmlTextBuiler1.append("<p align=justify>");
                htmlTextBuiler1.append(getString(R.string.lbl_ser_creatinine));
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(evaluation.getSerCreatinine());
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(getString(R.string.lbl_mgdl));
                htmlTextBuiler1.append("</p>");
            }
            if (evaluation.getCrp() != null) {
                htmlTextBuiler1.append("<p align=justify>");
                htmlTextBuiler1.append(getString(R.string.lbl_crp));
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(evaluation.getCrp());
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(getString(R.string.lbl_mgl));
                htmlTextBuiler1.append("</p>");
            }
            if (evaluation.getFerritin() != null) {
                htmlTextBuiler1.append("<p align=justify>");
                htmlTextBuiler1.append(getString(R.string.lbl_ferritin));
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(evaluation.getFerritin());
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(getString(R.string.lbl_ngml));
                htmlTextBuiler1.append("</p>");
            }
            if (evaluation.getDimer() != null) {
                htmlTextBuiler1.append("<p align=justify>");
                htmlTextBuiler1.append(getString(R.string.lbl_d_dimer));
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(evaluation.getDimer());
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(getString(R.string.lbl_ngml));
                htmlTextBuiler1.append("</p>");
            }
            // Rapid antigen and RT-PCR results are free text, shown when non-empty.
            if (!isEmpty(evaluation.getRapidAntigen())) {
                htmlTextBuiler1.append("<p align=justify>");
                htmlTextBuiler1.append(getString(R.string.lbl_rapid_antigen));
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(evaluation.getRapidAntigen());
                htmlTextBuiler1.append("</p>");
            }
            if (!isEmpty(evaluation.getRtpcr())) {
                htmlTextBuiler1.append("<p align=justify>");
                htmlTextBuiler1.append(getString(R.string.lbl_rtpcr));
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(evaluation.getRtpcr());
                htmlTextBuiler1.append("</p>");
            }
            // The CT time is shown without a unit.
            if (evaluation.getCtTime() != null) {
                htmlTextBuiler1.append("<p align=justify>");
                htmlTextBuiler1.append(getString(R.string.lbl_ct_time));
                htmlTextBuiler1.append(" ");
                htmlTextBuiler1.append(evaluation.getCtTime());
                htmlTextBuiler1.append("</p>");
            }

            // Closes the investigations HTML before rendering, mirroring the signs label.
            htmlTextBuiler1.append("</body>");
            htmlTextBuiler1.append("</html>");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // In this case, the second parameter is
                // the flag, which is for HTML rendering
                lblInvestigations.setText(Html.fromHtml(htmlTextBuiler1.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                lblInvestigations.setText(Html.fromHtml(htmlTextBuiler1.toString()));
            }
        }
    }

    /**
     * One handler for every registered group, dispatched on the checked button id alone.
     * Vaccination ids open and close rows in a cascade. Symptom Yes ids record Yes in today's
     * record, copy since values from the previous record and open the Prev row; No ids record No
     * and close it. Treatment ids swap detail blocks. An id no case lists, such as -1 after
     * clearCheck, does nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup rgrp, int btnId) {
        // Button ids must be unique across all groups, since the group argument rgrp is never
        // consulted.
        switch (btnId) {
            // Vaccinated: hide the willingness and refusal-reason rows, show the dose block and
            // the already-registered question.
            case R.id.rbtnVaccinatedYes: {
                llGetVaccinated.setVisibility(View.GONE);
                llVaccineUnwillingReason.setVisibility(View.GONE);
                llVaccineTaken.setVisibility(View.VISIBLE);
                llAlreadyRegOnCowin.setVisibility(View.VISIBLE);
                break;
            }
            // Not vaccinated: ask about willingness, and close the dose, registration and
            // refusal-reason rows until willingness is answered.
            case R.id.rbtnVaccinatedNo: {
                llGetVaccinated.setVisibility(View.VISIBLE);
                llVaccineTaken.setVisibility(View.GONE);
                llAlreadyRegOnCowin.setVisibility(View.GONE);
                llRegOnCowinNow.setVisibility(View.GONE);
                llVaccineUnwillingReason.setVisibility(View.GONE);
                break;
            }
            // Willing: show the already-registered question and hide the refusal reason.
            case R.id.rbtnGetVaccinatedYes: {
                llAlreadyRegOnCowin.setVisibility(View.VISIBLE);
                llVaccineUnwillingReason.setVisibility(View.GONE);
                break;
            }
            // Not willing: hide both registration rows and ask for the reason.
            case R.id.rbtnGetVaccinatedNo: {
                llAlreadyRegOnCowin.setVisibility(View.GONE);
                llRegOnCowinNow.setVisibility(View.GONE);
                llVaccineUnwillingReason.setVisibility(View.VISIBLE);
                break;
            }
            // Already registered: the register-now row is not needed.
            case R.id.rbtnRegYes: {
                llRegOnCowinNow.setVisibility(View.GONE);
                break;
            }
            // Not registered yet: ask whether to register now.
            case R.id.rbtnRegNo: {
                llRegOnCowinNow.setVisibility(View.VISIBLE);
                break;
            }
            // Register-now Yes shows llRegOnCowin; register-now No hides it again.
            case R.id.rbtnRegNowYes: {
                llRegOnCowin.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnRegNowNo: {
                llRegOnCowin.setVisibility(View.GONE);
                break;
            }
            // Fever Yes carries over the previous record's feverSince and feverRange, so a
            // continuing fever keeps its original onset and range.
            case R.id.rbtnFeverYes: {
                commonSymptoms.setFever(getString(R.string.btn_lbl_yes));
                commonSymptoms.setFeverSince(prevCommSymp.getFeverSince());
                commonSymptoms.setFeverRange(prevCommSymp.getFeverRange());
                llFeverPrev.setVisibility(View.VISIBLE);
                break;
            }
            // No records the answer only; any since or range values copied by an earlier Yes stay
            // on the record. This holds for every No case below.
            case R.id.rbtnFeverNo: {
                commonSymptoms.setFever(getString(R.string.btn_lbl_no));
                llFeverPrev.setVisibility(View.GONE);
                break;
            }
            // Cough Yes copies both the onset date and the cough type from the previous record.
            case R.id.rbtnCoughYes: {
                commonSymptoms.setCough(getString(R.string.btn_lbl_yes));
                commonSymptoms.setCoughSince(prevCommSymp.getCoughSince());
                commonSymptoms.setCoughType(prevCommSymp.getCoughType());
                llCoughPrev.setVisibility(View.VISIBLE);
                break;
            }
            // Cough No hides the comparison row but leaves the copied cough type on today's
            // record.
            case R.id.rbtnCoughNo: {
                commonSymptoms.setCough(getString(R.string.btn_lbl_no));
                llCoughPrev.setVisibility(View.GONE);
                break;
            }
            // Diarrhea Yes copies only the onset date; diarrhea has no range or type field.
            case R.id.rbtnDiarrheaYes: {
                commonSymptoms.setDiarrhea(getString(R.string.btn_lbl_yes));
                commonSymptoms.setDiarrheaSince(prevCommSymp.getDiarrheaSince());
                llDiarrheaPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnDiarrheaNo: {
                commonSymptoms.setDiarrhea(getString(R.string.btn_lbl_no));
                llDiarrheaPrev.setVisibility(View.GONE);
                break;
            }
            // Weakness answers go to the weakTired fields.
            case R.id.rbtnWeaknessYes: {
                commonSymptoms.setWeakTired(getString(R.string.btn_lbl_yes));
                commonSymptoms.setWeakTiredSince(prevCommSymp.getWeakTiredSince());
                llWeaknessPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnWeaknessNo: {
                commonSymptoms.setWeakTired(getString(R.string.btn_lbl_no));
                llWeaknessPrev.setVisibility(View.GONE);
                break;
            }
            // Loss of smell Yes carries the previous lossSmellSince.
            case R.id.rbtnLossOfSmellYes: {
                commonSymptoms.setLossSmell(getString(R.string.btn_lbl_yes));
                commonSymptoms.setLossSmellSince(prevCommSymp.getLossSmellSince());
                llLossOfSmellPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnLossOfSmellNo: {
                commonSymptoms.setLossSmell(getString(R.string.btn_lbl_no));
                llLossOfSmellPrev.setVisibility(View.GONE);
                break;
            }
            // Loss of taste Yes carries the previous lossTasteSince.
            case R.id.rbtnLossOfTasteYes: {
                commonSymptoms.setLossTaste(getString(R.string.btn_lbl_yes));
                commonSymptoms.setLossTasteSince(prevCommSymp.getLossTasteSince());
                llLossOfTastePrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnLossOfTasteNo: {
                commonSymptoms.setLossTaste(getString(R.string.btn_lbl_no));
                llLossOfTastePrev.setVisibility(View.GONE);
                break;
            }
            // Nasal congestion Yes carries its previous since date; this row is shown only when
            // last visit's answer was Yes.
            case R.id.rbtnNasalCongestionYes: {
                commonSymptoms.setNasalCongestion(getString(R.string.btn_lbl_yes));
                commonSymptoms.setNasalCongestionSince(prevCommSymp.getNasalCongestionSince());
                llNasalCongestionPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnNasalCongestionNo: {
                commonSymptoms.setNasalCongestion(getString(R.string.btn_lbl_no));
                llNasalCongestionPrev.setVisibility(View.GONE);
                break;
            }
            // Headache Yes carries its previous since date.
            case R.id.rbtnHeadacheYes: {
                commonSymptoms.setHeadache(getString(R.string.btn_lbl_yes));
                commonSymptoms.setHeadacheSince(prevCommSymp.getHeadacheSince());
                llHeadachePrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnHeadacheNo: {
                commonSymptoms.setHeadache(getString(R.string.btn_lbl_no));
                llHeadachePrev.setVisibility(View.GONE);
                break;
            }
            // Swollen hands answers go to the swollenHandsFeet fields of the common record.
            case R.id.rbtnSwollenHandsYes: {
                commonSymptoms.setSwollenHandsFeet(getString(R.string.btn_lbl_yes));
                commonSymptoms.setSwollenHandsFeetSince(prevCommSymp.getSwollenHandsFeetSince());
                llSwollenHandsPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnSwollenHandsNo: {
                commonSymptoms.setSwollenHandsFeet(getString(R.string.btn_lbl_no));
                llSwollenHandsPrev.setVisibility(View.GONE);
                break;
            }
            // Swollen lymph nodes are stored in the common record, like the other child signs.
            case R.id.rbtnSwollenLymphYes: {
                commonSymptoms.setSwollenLymph(getString(R.string.btn_lbl_yes));
                commonSymptoms.setSwollenLymphSince(prevCommSymp.getSwollenLymphSince());
                llSwollenLymphPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnSwollenLymphNo: {
                commonSymptoms.setSwollenLymph(getString(R.string.btn_lbl_no));
                llSwollenLymphPrev.setVisibility(View.GONE);
                break;
            }
            // Shortness of breath answers go to the shortBreath fields.
            case R.id.rbtnShortnessOfBreathYes: {
                commonSymptoms.setShortBreath(getString(R.string.btn_lbl_yes));
                commonSymptoms.setShortBreathSince(prevCommSymp.getShortBreathSince());
                llShortnessOfBreathPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnShortnessOfBreathNo: {
                commonSymptoms.setShortBreath(getString(R.string.btn_lbl_no));
                llShortnessOfBreathPrev.setVisibility(View.GONE);
                break;
            }
            // Chest pain Yes carries its previous since date.
            case R.id.rbtnChestPainYes: {
                commonSymptoms.setChestPain(getString(R.string.btn_lbl_yes));
                commonSymptoms.setChestPainSince(prevCommSymp.getChestPainSince());
                llChestPainPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnChestPainNo: {
                commonSymptoms.setChestPain(getString(R.string.btn_lbl_no));
                llChestPainPrev.setVisibility(View.GONE);
                break;
            }
            // Stomach pain Yes carries its previous since date into today's common record.
            case R.id.rbtnStomachPainYes: {
                commonSymptoms.setStomachPain(getString(R.string.btn_lbl_yes));
                commonSymptoms.setStomachPainSince(prevCommSymp.getStomachPainSince());
                llStomachPainPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnStomachPainNo: {
                commonSymptoms.setStomachPain(getString(R.string.btn_lbl_no));
                llStomachPainPrev.setVisibility(View.GONE);
                break;
            }
            // Red eye answers are stored in the common record, although onCreate lists the label
            // as uncommon for children.
            case R.id.rbtnRedEyeYes: {
                commonSymptoms.setRedEye(getString(R.string.btn_lbl_yes));
                commonSymptoms.setRedEyeSince(prevCommSymp.getRedEyeSince());
                llRedEyePrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnRedEyeNo: {
                commonSymptoms.setRedEye(getString(R.string.btn_lbl_no));
                llRedEyePrev.setVisibility(View.GONE);
                break;
            }
            // Nausea/vomiting answers go to the vomit fields.
            case R.id.rbtnNauseaYes: {
                commonSymptoms.setVomit(getString(R.string.btn_lbl_yes));
                commonSymptoms.setVomitSince(prevCommSymp.getVomitSince());
                llNauseaPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnNauseaNo: {
                commonSymptoms.setVomit(getString(R.string.btn_lbl_no));
                llNauseaPrev.setVisibility(View.GONE);
                break;
            }
            // Inadequate feeding answers go to the inadequateFeed fields.
            case R.id.rbtnInadequateFeedingYes: {
                commonSymptoms.setInadequateFeed(getString(R.string.btn_lbl_yes));
                commonSymptoms.setInadequateFeedSince(prevCommSymp.getInadequateFeedSince());
                llInadequateFeedingPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnInadequateFeedingNo: {
                commonSymptoms.setInadequateFeed(getString(R.string.btn_lbl_no));
                llInadequateFeedingPrev.setVisibility(View.GONE);
                break;
            }
            // Swollen tongue Yes carries its previous since date.
            case R.id.rbtnSwollenTongueYes: {
                commonSymptoms.setSwollenTongue(getString(R.string.btn_lbl_yes));
                commonSymptoms.setSwollenTongueSince(prevCommSymp.getSwollenTongueSince());
                llSwollenTonguePrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnSwollenTongueNo: {
                commonSymptoms.setSwollenTongue(getString(R.string.btn_lbl_no));
                llSwollenTonguePrev.setVisibility(View.GONE);
                break;
            }
            // Cracked lips answers go to the crackedLip fields.
            case R.id.rbtnCrackedLipsYes: {
                commonSymptoms.setCrackedLip(getString(R.string.btn_lbl_yes));
                commonSymptoms.setCrackedLipSince(prevCommSymp.getCrackedLipSince());
                llCrackedLipsPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnCrackedLipsNo: {
                commonSymptoms.setCrackedLip(getString(R.string.btn_lbl_no));
                llCrackedLipsPrev.setVisibility(View.GONE);
                break;
            }
            // Fast heart beat Yes carries its previous since date.
            case R.id.rbtnFastHeartBeatYes: {
                commonSymptoms.setFastHeartBeat(getString(R.string.btn_lbl_yes));
                commonSymptoms.setFastHeartBeatSince(prevCommSymp.getFastHeartBeatSince());
                llFastHeartBeatPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnFastHeartBeatNo: {
                commonSymptoms.setFastHeartBeat(getString(R.string.btn_lbl_no));
                llFastHeartBeatPrev.setVisibility(View.GONE);
                break;
            }
            // Muscle pain Yes carries its previous since date.
            case R.id.rbtnMusclePainYes: {
                commonSymptoms.setMusclePain(getString(R.string.btn_lbl_yes));
                commonSymptoms.setMusclePainSince(prevCommSymp.getMusclePainSince());
                llMusclePainPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnMusclePainNo: {
                commonSymptoms.setMusclePain(getString(R.string.btn_lbl_no));
                llMusclePainPrev.setVisibility(View.GONE);
                break;
            }
            // Seizures Yes carries its previous since date.
            case R.id.rbtnSeizuresYes: {
                commonSymptoms.setSeizures(getString(R.string.btn_lbl_yes));
                commonSymptoms.setSeizuresSince(prevCommSymp.getSeizuresSince());
                llSeizuresPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnSeizuresNo: {
                commonSymptoms.setSeizures(getString(R.string.btn_lbl_no));
                llSeizuresPrev.setVisibility(View.GONE);
                break;
            }
            // The Kawasaki-named buttons write the erythroderma fields of the uncommon record. For
            // uncommon symptoms the since values come from prevUncommSymp, not prevCommSymp.
            case R.id.rbtnKawasakiDiseaseNo: {
                uncommonSymptoms.setErythroderma(getString(R.string.btn_lbl_no));
                llKawasakiDiseasePrev.setVisibility(View.GONE);
                break;
            }
            case R.id.rbtnKawasakiDiseaseYes: {
                uncommonSymptoms.setErythroderma(getString(R.string.btn_lbl_yes));
                uncommonSymptoms.setErythrodermaSince(prevUncommSymp.getErythrodermaSince());
                llKawasakiDiseasePrev.setVisibility(View.VISIBLE);
                break;
            }
            // Stroke Yes carries strokeSince from the previous uncommon record.
            case R.id.rbtnStrokeYes: {
                uncommonSymptoms.setStroke(getString(R.string.btn_lbl_yes));
                uncommonSymptoms.setStrokeSince(prevUncommSymp.getStrokeSince());
                llStrokePrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnStrokeNo: {
                uncommonSymptoms.setStroke(getString(R.string.btn_lbl_no));
                llStrokePrev.setVisibility(View.GONE);
                break;
            }
            // Neurologic illness Yes carries neuroIllnessSince from the previous uncommon record.
            case R.id.rbtnNeuroIllnessYes: {
                uncommonSymptoms.setNeuroIllness(getString(R.string.btn_lbl_yes));
                uncommonSymptoms.setNeuroIllnessSince(prevUncommSymp.getNeuroIllnessSince());
                llNeuroIllnessPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnNeuroIllnessNo: {
                uncommonSymptoms.setNeuroIllness(getString(R.string.btn_lbl_no));
                llNeuroIllnessPrev.setVisibility(View.GONE);
                break;
            }
            // Skin rash Yes carries skinRashSince from the previous uncommon record.
            case R.id.rbtnSkinRashYes: {
                uncommonSymptoms.setSkinRash(getString(R.string.btn_lbl_yes));
                uncommonSymptoms.setSkinRashSince(prevUncommSymp.getSkinRashSince());
                llSkinRashPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnSkinRashNo: {
                uncommonSymptoms.setSkinRash(getString(R.string.btn_lbl_no));
                llSkinRashPrev.setVisibility(View.GONE);
                break;
            }
            // Heart inflammation uses the heartInflamation fields, spelled as they are.
            case R.id.rbtnHeartInflamYes: {
                uncommonSymptoms.setHeartInflamation(getString(R.string.btn_lbl_yes));
                uncommonSymptoms.setHeartInflamationSince(prevUncommSymp.getHeartInflamationSince());
                llHeartInflamPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnHeartInflamNo: {
                uncommonSymptoms.setHeartInflamation(getString(R.string.btn_lbl_no));
                llHeartInflamPrev.setVisibility(View.GONE);
                break;
            }
            // Throat discomfort Yes carries discomfortThroatSince from the previous uncommon
            // record.
            case R.id.rbtnThroatDiscomfortYes: {
                uncommonSymptoms.setDiscomfortThroat(getString(R.string.btn_lbl_yes));
                uncommonSymptoms.setDiscomfortThroatSince(prevUncommSymp.getDiscomfortThroatSince());
                llThroatDiscomfortPrev.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rbtnThroatDiscomfortNo: {
                uncommonSymptoms.setDiscomfortThroat(getString(R.string.btn_lbl_no));
                llThroatDiscomfortPrev.setVisibility(View.GONE);
                break;
            }
            // Home quarantine: show its start and end dates and the negative-report row, and hide
            // the hospital block.
            case R.id.rbtnHomeQuarantined: {
                llHospitalized.setVisibility(View.GONE);
                llHomeQuarantined.setVisibility(View.VISIBLE);
                llTestedNegativeOn.setVisibility(View.VISIBLE);
                break;
            }
            // Hospitalized: show the ICU, oxygen and admission/discharge block and the
            // negative-report row, and hide the quarantine block.
            case R.id.rbtnHospitalized: {
                llHospitalized.setVisibility(View.VISIBLE);
                llHomeQuarantined.setVisibility(View.GONE);
                llTestedNegativeOn.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Local wall-clock time in yyyy-MM-dd HH:mm:ss, the layout initViews parses from stored
     * examination dates. Every record saveDetails writes uses this override; only the member's
     * modified date uses super.getCurrentDateTime().
     */
    @Override
    protected String getCurrentDateTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(System.currentTimeMillis());
    }

    /**
     * Opens on today's date (Calendar months are 0-based, as DatePickerDialog expects). The chosen
     * date comes back through onDateSet on this fragment, so dateType must be set before this
     * call.
     */
    private void showDatePickerDialog() {
        Calendar cal = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Rejects future dates: by year, then by month within the same year, then by day within the
     * same month, with a date_invalid_err_msg toast. Example with today at month index 5, day 10:
     * month 5 day 11 is rejected; month 4 day 31 is accepted; any earlier year is accepted.
     */
    public boolean isEventDateSelectedValid(int aYear, int aMonth, int aDayOfMonth) {
        Calendar cal = Calendar.getInstance();
        int currYear = cal.get(Calendar.YEAR);
        int currMonth = cal.get(Calendar.MONTH);
        int currDay = cal.get(Calendar.DAY_OF_MONTH);
        // Month and day are compared only when the higher fields are equal, so a later month in an
        // earlier year passes.
        if (aYear > currYear) {
            longToast(getString(R.string.date_invalid_err_msg));
        } else if (aMonth > currMonth && aYear == currYear) {
            longToast(getString(R.string.date_invalid_err_msg));
        } else if (aDayOfMonth > currDay && aYear == currYear && aMonth == currMonth) {
            longToast(getString(R.string.date_invalid_err_msg));
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int aYear, int aMonth, int aDayOfMonth) {
        if (isEventDateSelectedValid(aYear, aMonth, aDayOfMonth)) {
            // Pads to two digits so the text matches the dd-MM-yyyy pattern saveDetails and
            // saveSymptom parse.
            DecimalFormat formatter = new DecimalFormat("00");
            StringBuilder selectedFromDate = new StringBuilder();
            // aMonth is 0-based, hence +1. Example: day 3, month index 5 gives "03-06-" followed
            // by the year.
            selectedFromDate.append(formatter.format(aDayOfMonth)).append("-").append(formatter.format(aMonth + 1)).append("-").append(aYear);
            // setError(null) clears any error icon left on the field; the validity check above
            // applies to every dateType.
            if (dateType == 1) {
                txtFollowUpDate.setText(selectedFromDate.toString());
                txtFollowUpDate.setError(null);
            } else if (dateType == 2) {
                txtDOSymptoms.setText(selectedFromDate.toString());
                txtDOSymptoms.setError(null);
            } else if (dateType == 3) {
                txtDOAdmission.setText(selectedFromDate.toString());
                txtDOAdmission.setError(null);
            } else if (dateType == 4) {
                txtDODischarge.setText(selectedFromDate.toString());
                txtDODischarge.setError(null);
            } else if (dateType == 5) {
                txtDOStartQuarantined.setText(selectedFromDate.toString());
                txtDOStartQuarantined.setError(null);
            } else if (dateType == 6) {
                txtDOEndQuarantined.setText(selectedFromDate.toString());
                txtDOEndQuarantined.setError(null);
            } else if (dateType == 7) {
                txtDONegativeReport.setText(selectedFromDate.toString());
                txtDONegativeReport.setError(null);
            } else if (dateType == 8) {
                txtDiedDate.setText(selectedFromDate.toString());
                txtDiedDate.setError(null);
            } else if (dateType == 9) {
                txtDODose1.setText(selectedFromDate.toString());
                txtDODose1.setError(null);
            } else if (dateType == 10) {
                txtDODose2.setText(selectedFromDate.toString());
                txtDODose2.setError(null);
            }
        }
    }

    /**
     * Dispatches on view id. Date fields set dateType and open the picker, the buttons add a
     * symptom, open EvaluationFrag or submit, and any other id does nothing.
     */
    @Override
    public void onClick(View view) {
        // Ids must be unique among the registered views, since all of them share this switch.
        switch (view.getId()) {
            case R.id.txtFollowUpDate:
                dateType = 1;
                showDatePickerDialog();
                break;
            // Validates, then merges the symptom into today's records in memory, then resets the
            // inputs. Nothing reaches the database until Submit.
            case R.id.btnAdd:
                if (isNewSymptomValidationSuccess()) {
                    saveSymptom();
                    clearNewSymptoms();
                }
                break;
            case R.id.txtDOSymptoms:
                dateType = 2;
                showDatePickerDialog();
                break;
            // Puts the section name into args, which gotoEvaluation hands to EvaluationFrag.
            // Returning to this screen runs onResume, which reloads the signs.
            case R.id.btnAddSign:
                args.putString("section", "Sign");
                gotoEvaluation();
                break;
            case R.id.txtDOAdmission:
                dateType = 3;
                showDatePickerDialog();
                break;
            case R.id.txtDODischarge:
                dateType = 4;
                showDatePickerDialog();
                break;
            case R.id.txtDOStartQuarantined:
                dateType = 5;
                showDatePickerDialog();
                break;
            case R.id.txtDOEndQuarantined:
                dateType = 6;
                showDatePickerDialog();
                break;
            case R.id.txtDONegativeReport:
                dateType = 7;
                showDatePickerDialog();
                break;
            // Same navigation with the "Investigations" section.
            case R.id.btnAddInvestigation:
                args.putString("section", "Investigations");
                gotoEvaluation();
                break;
            case R.id.txtDiedDate:
                dateType = 8;
                showDatePickerDialog();
                break;
            case R.id.txtDODose1:
                dateType = 9;
                showDatePickerDialog();
                break;
            case R.id.txtDODose2:
                dateType = 10;
                showDatePickerDialog();
                break;
            // saveDetails runs only after every visible symptom question is answered and today's
            // evaluation exists.
            case R.id.btnSubmit:
                if (isValidationSuccess()) {
                    saveDetails();
                }
                break;
        }
    }

    /**
     * Symptom answers are checked first (that method shows its own toast), then an evaluation
     * saved under today's visit stamp must exist.
     */
    public boolean isValidationSuccess() {
        // Stops at the first failure, so at most one toast appears per tap.
        if (!isCurrentSymptomsSelected()) {
            return false;
        } else if (!isEvaluationDone()) {
            longToast(getString(R.string.signs_and_investigations_req_err_msg));
            return false;
        }
        return true;
    }



    // Looks up today's evaluation by house member id when one is set, otherwise by member id.
    public boolean isEvaluationDone(){
        // Overwrites the evaluation field with the result, or with null when today has none. A
        // passing check therefore leaves today's evaluation as the object that saveDetails
        // updates.
        try {
            // The lookup key follows the same housememberid-first rule as onCreate, with today's
            // stamp added.
            if(memberDetails.getHouseMemberId()!=null&&memberDetails.getHouseMemberId()!=0) {

                evaluation = evaluationDAO.findFirstByField("housememberid", String.valueOf(memberDetails.getHouseMemberId()), "chovisitid", getCurrentDayStamp());
            }else {
                evaluation = evaluationDAO.findFirstByField("memId", String.valueOf(memberDetails.getId()), "chovisitid", getCurrentDayStamp());
            }if(evaluation!=null)
            return true;
        } catch (DAOException e) {
            e.printStackTrace();
        }
        return false;
    }


    // Shows a toast for the first visible symptom question left unanswered; true when all are answered.
    private boolean isCurrentSymptomsSelected() {
        // Checks run in a fixed order, each current question before its Prev comparison, and stop
        // at the first visible unanswered group. -1 is RadioGroup's no-selection id. GONE or
        // INVISIBLE rows are never required.
        if (llFever.getVisibility() == View.VISIBLE && rgFever.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Fever continues today.");
        } else if (llFeverPrev.getVisibility() == View.VISIBLE && rgFeverPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Fever same, better, worsen.");
        } else if (llLossOfTaste.getVisibility() == View.VISIBLE && rgLossOfTaste.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Loss of sensation of taste continues today.");
        } else if (llLossOfTastePrev.getVisibility() == View.VISIBLE && rgLossOfTastePrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Loss of sensation of taste same, better, worsen.");
        } else if (llLossOfSmell.getVisibility() == View.VISIBLE && rgLossOfSmell.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Loss of sense of smell continues today.");
        } else if (llLossOfSmellPrev.getVisibility() == View.VISIBLE && rgLossOfSmellPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Loss of sense of smell same, better, worsen.");
        } else if (llWeakness.getVisibility() == View.VISIBLE && rgWeakness.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Feeling weak and tired continues today.");
        } else if (llWeaknessPrev.getVisibility() == View.VISIBLE && rgWeaknessPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Feeling weak and tired same, better, worsen.");
        } else if (llCough.getVisibility() == View.VISIBLE && rgCough.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Cough continues today.");
        } else if (llCoughPrev.getVisibility() == View.VISIBLE && rgCoughPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Cough same, better, worsen.");
        } else if (llShortnessOfBreath.getVisibility() == View.VISIBLE && rgShortnessOfBreath.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Shortness of breath continues today.");
        } else if (llShortnessOfBreathPrev.getVisibility() == View.VISIBLE && rgShortnessOfBreathPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Shortness of breath same, better, worsen.");
        } else if (llFastHeartBeat.getVisibility() == View.VISIBLE && rgFastHeartBeat.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Fast Heart beat continues today.");
        } else if (llFastHeartBeatPrev.getVisibility() == View.VISIBLE && rgFastHeartBeatPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Fast Heart beat same, better, worsen.");
        } else if (llNausea.getVisibility() == View.VISIBLE && rgNausea.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Nausea/vomiting continues today.");
        } else if (llNauseaPrev.getVisibility() == View.VISIBLE && rgNauseaPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Nausea/vomiting same, better, worsen.");
        } else if (llDiarrhea.getVisibility() == View.VISIBLE && rgDiarrhea.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Loose motions (Diarrhea) continues today.");
        } else if (llDiarrheaPrev.getVisibility() == View.VISIBLE && rgDiarrheaPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Loose motions (Diarrhea) same, better, worsen.");
        } else if (llStomachPain.getVisibility() == View.VISIBLE && rgStomachPain.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Stomach pain continues today.");
        } else if (llStomachPainPrev.getVisibility() == View.VISIBLE && rgStomachPainPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Stomach pain same, better, worsen.");
        } else if (llInadequateFeeding.getVisibility() == View.VISIBLE && rgInadequateFeeding.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Inadequate feeding continues today.");
        } else if (llInadequateFeedingPrev.getVisibility() == View.VISIBLE && rgInadequateFeedingPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Inadequate feeding same, better, worsen.");
        } else if (llMusclePain.getVisibility() == View.VISIBLE && rgMusclePain.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Muscle pain continues today.");
        } else if (llMusclePainPrev.getVisibility() == View.VISIBLE && rgMusclePainPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Muscle pain same, better, worsen.");
        } else if (llHeadache.getVisibility() == View.VISIBLE && rgHeadache.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Headache continues today.");
        } else if (llHeadachePrev.getVisibility() == View.VISIBLE && rgHeadachePrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Headache same, better, worsen.");
        } else if (llNasalCongestion.getVisibility() == View.VISIBLE && rgNasalCongestion.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Nasal congestion/coryza continues today.");
        } else if (llNasalCongestionPrev.getVisibility() == View.VISIBLE && rgNasalCongestionPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Nasal congestion/coryza same, better, worsen.");
        } else if (llChestPain.getVisibility() == View.VISIBLE && rgChestPain.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Chest Pain continues today.");
        } else if (llChestPainPrev.getVisibility() == View.VISIBLE && rgChestPainPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Chest Pain same, better, worsen.");
        } else if (llSeizures.getVisibility() == View.VISIBLE && rgSeizures.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Fits (Seizures) continues today.");
        } else if (llSeizuresPrev.getVisibility() == View.VISIBLE && rgSeizuresPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Fits (Seizures) same, better, worsen.");
        } else if (llKawasakiDisease.getVisibility() == View.VISIBLE && rgKawasakiDisease.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Severe erythroderma (Diffuse redness of skin) continues today.");
        } else if (llKawasakiDiseasePrev.getVisibility() == View.VISIBLE && rgKawasakiDiseasePrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Severe erythroderma (Diffuse redness of skin) same, better, worsen.");
        } else if (llNeuroIllness.getVisibility() == View.VISIBLE && rgNeuroIllness.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Neurologic illnesses continues today.");
        } else if (llNeuroIllnessPrev.getVisibility() == View.VISIBLE && rgNeuroIllnessPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Neurologic illnesses same, better, worsen.");
        } else if (llHeartInflam.getVisibility() == View.VISIBLE && rgHeartInflam.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Sudden inflammation of heart continues today.");
        } else if (llHeartInflamPrev.getVisibility() == View.VISIBLE && rgHeartInflamPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Sudden inflammation of heart same, better, worsen.");
        } else if (llSkinRash.getVisibility() == View.VISIBLE && rgSkinRash.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Skin rash of any other type continues today.");
        } else if (llSkinRashPrev.getVisibility() == View.VISIBLE && rgSkinRashPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Skin rash of any other type same, better, worsen.");
        } else if (llRedEye.getVisibility() == View.VISIBLE && rgRedEye.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Red eyes (conjunctival hyperemia) continues today.");
        } else if (llRedEyePrev.getVisibility() == View.VISIBLE && rgRedEyePrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Red eyes (conjunctival hyperemia) same, better, worsen.");
        } else if (llSwollenHands.getVisibility() == View.VISIBLE && rgSwollenHands.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Swollen hands or feet continues today.");
        } else if (llSwollenHandsPrev.getVisibility() == View.VISIBLE && rgSwollenHandsPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Swollen hands or feet same, better, worsen.");
        } else if (llSwollenLymph.getVisibility() == View.VISIBLE && rgSwollenLymph.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Swollen lymph nodes in the neck continues today.");
        } else if (llSwollenLymphPrev.getVisibility() == View.VISIBLE && rgSwollenLymphPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Swollen lymph nodes in the neck same, better, worsen.");
        } else if (llCrackedLips.getVisibility() == View.VISIBLE && rgCrackedLips.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Red, cracked lips continues today.");
        } else if (llCrackedLipsPrev.getVisibility() == View.VISIBLE && rgCrackedLipsPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Red, cracked lips same, better, worsen.");
        } else if (llSwollenTongue.getVisibility() == View.VISIBLE && rgSwollenTongue.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Swollen red tongue with bumps continues today.");
        } else if (llSwollenTonguePrev.getVisibility() == View.VISIBLE && rgSwollenTonguePrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Swollen red tongue with bumps same, better, worsen.");
        } else if (llThroatDiscomfort.getVisibility() == View.VISIBLE && rgThroatDiscomfort.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Discomfort in throat continues today.");
        } else if (llThroatDiscomfortPrev.getVisibility() == View.VISIBLE && rgThroatDiscomfortPrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Discomfort in throat same, better, worsen.");
        } else if (llStroke.getVisibility() == View.VISIBLE && rgStroke.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether Stroke continues today.");
        } else if (llStrokePrev.getVisibility() == View.VISIBLE && rgStrokePrev.getCheckedRadioButtonId() == -1) {
            longToast("Please select whether compared to previous visit is Stroke same, better, worsen.");
        } else
            return true;
        // Reached only after a toast was shown; the final else returns true when every visible
        // group has an answer.
        return false;
    }

    /**
     * Stores the follow-up answers (symptom changes, vaccination, evaluation and covid history),
     * updates the member and household records and then moves on to the intervention screen.
     */
    public void saveDetails() {
        // Screen dates are dd-MM-yyyy and stored ones are yyyy-MM-dd; each date below is parsed
        // with formatter and written with formatter2.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        DateTimeFormatter formatter2 = DateTimeFormatter.ofPattern("yyyy-MM-dd");

        // Each Prev group stores its checked button's label text, not an id, so the saved value
        // follows the layout's wording. An id outside the three listed stores nothing.
        if (rgFeverPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgFeverPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnFeverSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setFeverPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnFeverBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setFeverPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnFeverWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setFeverPrev(rbtnChoice.getText().toString());
            }
        }

        // The loss of taste comparison goes to lossTastePrev.
        if (rgLossOfTastePrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgLossOfTastePrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnLossOfTasteSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setLossTastePrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnLossOfTasteBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setLossTastePrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnLossOfTasteWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setLossTastePrev(rbtnChoice.getText().toString());
            }
        }

        // The loss of smell comparison goes to lossSmellPrev.
        if (rgLossOfSmellPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgLossOfSmellPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnLossOfSmellSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setLossSmellPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnLossOfSmellBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setLossSmellPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnLossOfSmellWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setLossSmellPrev(rbtnChoice.getText().toString());
            }
        }

        // The weakness comparison goes to weakTiredPrev.
        if (rgWeaknessPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgWeaknessPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnWeaknessSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setWeakTiredPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnWeaknessBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setWeakTiredPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnWeaknessWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setWeakTiredPrev(rbtnChoice.getText().toString());
            }
        }

        // The cough comparison goes to coughPrev; saveSymptom writes new-symptom severity to the
        // same field.
        if (rgCoughPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgCoughPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnCoughSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setCoughPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnCoughBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setCoughPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnCoughWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setCoughPrev(rbtnChoice.getText().toString());
            }
        }

        // The shortness of breath comparison goes to shortBreathPrev.
        if (rgShortnessOfBreathPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgShortnessOfBreathPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnShortnessOfBreathSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setShortBreathPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnShortnessOfBreathBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setShortBreathPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnShortnessOfBreathWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setShortBreathPrev(rbtnChoice.getText().toString());
            }
        }

        // The fast heart beat comparison goes to fastHeartBeatPrev.
        if (rgFastHeartBeatPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgFastHeartBeatPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnFastHeartBeatSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setFastHeartBeatPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnFastHeartBeatBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setFastHeartBeatPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnFastHeartBeatWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setFastHeartBeatPrev(rbtnChoice.getText().toString());
            }
        }

        // The nausea comparison goes to vomitPrev.
        if (rgNauseaPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgNauseaPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnNauseaSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setVomitPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnNauseaBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setVomitPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnNauseaWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setVomitPrev(rbtnChoice.getText().toString());
            }
        }

        // The diarrhea comparison goes to diarrheaPrev.
        if (rgDiarrheaPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgDiarrheaPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnDiarrheaSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setDiarrheaPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnDiarrheaBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setDiarrheaPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnDiarrheaWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setDiarrheaPrev(rbtnChoice.getText().toString());
            }
        }

        // Stomach pain uses setStomachPainPrevious; the column pair later queried is stomachPain
        // and stomachPainPrevious.
        if (rgStomachPainPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgStomachPainPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnStomachPainSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setStomachPainPrevious(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnStomachPainBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setStomachPainPrevious(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnStomachPainWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setStomachPainPrevious(rbtnChoice.getText().toString());
            }
        }

        // Inadequate feeding uses setInadequateFeedPrevious.
        if (rgInadequateFeedingPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgInadequateFeedingPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnInadequateFeedingSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setInadequateFeedPrevious(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnInadequateFeedingBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setInadequateFeedPrevious(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnInadequateFeedingWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setInadequateFeedPrevious(rbtnChoice.getText().toString());
            }
        }

        // The muscle pain comparison goes to musclePainPrev.
        if (rgMusclePainPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgMusclePainPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnMusclePainSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setMusclePainPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnMusclePainBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setMusclePainPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnMusclePainWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setMusclePainPrev(rbtnChoice.getText().toString());
            }
        }

        // The headache comparison goes to headachePrev.
        if (rgHeadachePrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgHeadachePrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnHeadacheSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setHeadachePrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnHeadacheBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setHeadachePrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnHeadacheWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setHeadachePrev(rbtnChoice.getText().toString());
            }
        }

        // The nasal congestion comparison goes to nasalCongestionPrev.
        if (rgNasalCongestionPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgNasalCongestionPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnNasalCongestionSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setNasalCongestionPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnNasalCongestionBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setNasalCongestionPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnNasalCongestionWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setNasalCongestionPrev(rbtnChoice.getText().toString());
            }
        }

        // The chest pain comparison goes to chestPainPrev.
        if (rgChestPainPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgChestPainPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnChestPainSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setChestPainPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnChestPainBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setChestPainPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnChestPainWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setChestPainPrev(rbtnChoice.getText().toString());
            }
        }

        // The seizures comparison goes to seizuresPrev.
        if (rgSeizuresPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgSeizuresPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnSeizuresSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setSeizuresPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnSeizuresBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setSeizuresPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnSeizuresWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setSeizuresPrev(rbtnChoice.getText().toString());
            }
        }

        // The red eye comparison uses the Previous-suffixed setter, like the other child signs
        // below.
        if (rgRedEyePrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgRedEyePrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnRedEyeSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setRedEyePrevious(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnRedEyeBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setRedEyePrevious(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnRedEyeWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setRedEyePrevious(rbtnChoice.getText().toString());
            }
        }

        // The swollen hands comparison goes to swollenHandsFeetPrevious.
        if (rgSwollenHandsPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgSwollenHandsPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnSwollenHandsSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setSwollenHandsFeetPrevious(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnSwollenHandsBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setSwollenHandsFeetPrevious(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnSwollenHandsWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setSwollenHandsFeetPrevious(rbtnChoice.getText().toString());
            }
        }

        // The swollen lymph comparison goes to swollenLymphPrevious.
        if (rgSwollenLymphPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgSwollenLymphPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnSwollenLymphSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setSwollenLymphPrevious(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnSwollenLymphBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setSwollenLymphPrevious(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnSwollenLymphWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setSwollenLymphPrevious(rbtnChoice.getText().toString());
            }
        }

        // The cracked lips comparison goes to crackedLipPrevious.
        if (rgCrackedLipsPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgCrackedLipsPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnCrackedLipsSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setCrackedLipPrevious(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnCrackedLipsBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setCrackedLipPrevious(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnCrackedLipsWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setCrackedLipPrevious(rbtnChoice.getText().toString());
            }
        }

        // The swollen tongue comparison goes to swollenTonguePrevious, the last common field
        // before the record is saved.
        if (rgSwollenTonguePrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgSwollenTonguePrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnSwollenTongueSame) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setSwollenTonguePrevious(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnSwollenTongueBetter) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setSwollenTonguePrevious(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnSwollenTongueWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                commonSymptoms.setSwollenTonguePrevious(rbtnChoice.getText().toString());
            }
        }

        // Copies the member's area and household keys so the symptom row can be traced back to
        // them.
        commonSymptoms.setPadamasterid(memberDetails.getPadaMasterId());
        commonSymptoms.setHouseholddetailsid(memberDetails.getHouseholdDetailsId());
        // Sets exactly one member key: memId when the house member id is null or 0, otherwise
        // housememberid. The uncommon record and the vaccination row below follow the same rule.
        if (memberDetails.getHouseMemberId() == null || memberDetails.getHouseMemberId() == 0) {
            commonSymptoms.setMemId(memberDetails.getId());
        } else {
            commonSymptoms.setHousememberid(memberDetails.getHouseMemberId());
        }
        // Falls back to the app-level user id when the settings hold -1.
        Long intUserId = getApp().getSettings().getCHIUserId();
        if (intUserId == -1) {
            intUserId = getApp().getCHIUserId();
        }
        commonSymptoms.setChiuserid(intUserId);
        // The visit id is the day stamp parsed as a number, the same value onCreate and
        // isEvaluationDone search by, which ties all of today's rows together. The stamp must be
        // numeric or parseLong throws.
        commonSymptoms.setChovisitid(Long.parseLong(getCurrentDayStamp()));
        // The examination time is set to now on every save, so this row sorts first in the next
        // visit's newest-first lookups.
        commonSymptoms.setDateofexamination(getCurrentDateTime());
        // Marks the row as a follow-up and as fresh; the fresh flag is set on every record this
        // method writes.
        commonSymptoms.setFollowUp(true);
        commonSymptoms.setFresh(true);
        try {
            // An id other than -1 is passed on to InterventionFrag as common_symp_id.
            long commonSymptomId = commonSymptomsDAO.createOrUpdate(commonSymptoms);
            if (commonSymptomId != -1) {
                args.putLong("common_symp_id", commonSymptomId);
            }
        } catch (DAOException e) {
            e.printStackTrace();
        }

        // Uncommon comparisons are collected after the common record is saved; the two objects are
        // separate, so the order does not affect either.
        if (rgKawasakiDiseasePrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgKawasakiDiseasePrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnKawasakiDiseaseSame) {
                rbtnChoice = view.findViewById(selectedId);
                uncommonSymptoms.setErythrodermaPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnKawasakiDiseaseBetter) {
                rbtnChoice = view.findViewById(selectedId);
                uncommonSymptoms.setErythrodermaPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnKawasakiDiseaseWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                uncommonSymptoms.setErythrodermaPrev(rbtnChoice.getText().toString());
            }
        }

        // The skin rash comparison goes to skinRashPrev.
        if (rgSkinRashPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgSkinRashPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnSkinRashSame) {
                rbtnChoice = view.findViewById(selectedId);
                uncommonSymptoms.setSkinRashPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnSkinRashBetter) {
                rbtnChoice = view.findViewById(selectedId);
                uncommonSymptoms.setSkinRashPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnSkinRashWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                uncommonSymptoms.setSkinRashPrev(rbtnChoice.getText().toString());
            }
        }

        // The neurologic illness comparison goes to neuroIllnessPrev.
        if (rgNeuroIllnessPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgNeuroIllnessPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnNeuroIllnessSame) {
                rbtnChoice = view.findViewById(selectedId);
                uncommonSymptoms.setNeuroIllnessPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnNeuroIllnessBetter) {
                rbtnChoice = view.findViewById(selectedId);
                uncommonSymptoms.setNeuroIllnessPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnNeuroIllnessWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                uncommonSymptoms.setNeuroIllnessPrev(rbtnChoice.getText().toString());
            }
        }

        // The heart inflammation comparison goes to heartInflamationPrev.
        if (rgHeartInflamPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgHeartInflamPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnHeartInflamSame) {
                rbtnChoice = view.findViewById(selectedId);
                uncommonSymptoms.setHeartInflamationPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnHeartInflamBetter) {
                rbtnChoice = view.findViewById(selectedId);
                uncommonSymptoms.setHeartInflamationPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnHeartInflamWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                uncommonSymptoms.setHeartInflamationPrev(rbtnChoice.getText().toString());
            }
        }

        // The throat comparison goes to discomfortThroatPrev.
        if (rgThroatDiscomfortPrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgThroatDiscomfortPrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnThroatDiscomfortSame) {
                rbtnChoice = view.findViewById(selectedId);
                uncommonSymptoms.setDiscomfortThroatPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnThroatDiscomfortBetter) {
                rbtnChoice = view.findViewById(selectedId);
                uncommonSymptoms.setDiscomfortThroatPrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnThroatDiscomfortWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                uncommonSymptoms.setDiscomfortThroatPrev(rbtnChoice.getText().toString());
            }
        }

        // The stroke comparison goes to strokePrev.
        if (rgStrokePrev.getCheckedRadioButtonId() != -1) {
            selectedId = rgStrokePrev.getCheckedRadioButtonId();
            if (selectedId == R.id.rbtnStrokeSame) {
                rbtnChoice = view.findViewById(selectedId);
                uncommonSymptoms.setStrokePrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnStrokeBetter) {
                rbtnChoice = view.findViewById(selectedId);
                uncommonSymptoms.setStrokePrev(rbtnChoice.getText().toString());
            } else if (selectedId == R.id.rbtnStrokeWorsen) {
                rbtnChoice = view.findViewById(selectedId);
                uncommonSymptoms.setStrokePrev(rbtnChoice.getText().toString());
            }
        }

        // The uncommon record gets the same keys, user id and visit stamp as the common one, so
        // both belong to the same visit.
        uncommonSymptoms.setPadamasterid(memberDetails.getPadaMasterId());
        uncommonSymptoms.setHouseholddetailsid(memberDetails.getHouseholdDetailsId());
        if (memberDetails.getHouseMemberId() == null || memberDetails.getHouseMemberId() == 0) {
            uncommonSymptoms.setMemId(memberDetails.getId());
        } else {
            uncommonSymptoms.setHousememberid(memberDetails.getHouseMemberId());
        }
        uncommonSymptoms.setChiuserid(intUserId);
        uncommonSymptoms.setChovisitid(Long.parseLong(getCurrentDayStamp()));
        uncommonSymptoms.setDateofexamination(getCurrentDateTime());
        uncommonSymptoms.setFollowUp(true);
        uncommonSymptoms.setFresh(true);
        // An id other than -1 is passed on as uncommon_symp_id.
        try {
            long uncommonSymptomId = uncommonSymptomsDAO.createOrUpdate(uncommonSymptoms);
            if (uncommonSymptomId != -1) {
                args.putLong("uncommon_symp_id", uncommonSymptomId);
            }
        } catch (DAOException e) {
            e.printStackTrace();
        }

        // Stays null unless a category or the SF36 date sets it, and is finally written to the
        // member as it stands, null included.
        String followUpDate = null;
        // When death due to covid is ticked, today's evaluation is fetched again here and receives
        // the death flag and date.
        if (chkDiedDueToCovid.isChecked()) {
            Evaluation evaluation = null;
            try {
                // The evaluation is found by house member id, or by member id when there is none,
                // together with today's visit stamp.
                if (memberDetails.getHouseMemberId() == null || memberDetails.getHouseMemberId() == 0) {
                    evaluation = evaluationDAO.findFirstByField("memId", String.valueOf(memberDetails.getId()), "chovisitid", getCurrentDayStamp());
                } else {
                    evaluation = evaluationDAO.findFirstByField("housememberid", String.valueOf(memberDetails.getHouseMemberId()), "chovisitid", getCurrentDayStamp());
                }
            } catch (DAOException e) {
                e.printStackTrace();
            }
            if (evaluation != null) {
                evaluation.setDiedToCovid(chkDiedDueToCovid.isChecked());
                // The death date is stored as yyyy-MM-dd only when the field is not empty.
                if (!isEmpty(txtDiedDate.getText().toString())) {
                    LocalDate localDate = LocalDate.parse(txtDiedDate.getText().toString(), formatter);
                    if (localDate != null) {
                        evaluation.setDiedToCovidDate(localDate.format(formatter2));
                    }
                }
                // Replaces the field, so the category update below works on this same object,
                // which carries the death values.
                this.evaluation = evaluation;
            }
        }

        // A vaccination row is created only when rgRegOnCowin has an answer; otherwise the
        // vaccination section on screen is not stored.
        if (rgRegOnCowin.getCheckedRadioButtonId() != -1) {
            // A new row on every save, never an update of the record shown in initViews.
            Vaccination vaccination = new Vaccination();
            vaccination.setDateOfExamination(getCurrentDateTime());
            vaccination.setPadaMasterId(memberDetails.getPadaMasterId());
            vaccination.setHouseholdDetailsId(memberDetails.getHouseholdDetailsId());
            if (memberDetails.getHouseMemberId() == null || memberDetails.getHouseMemberId() == 0) {
                vaccination.setMemId(memberDetails.getId());
            } else {
                vaccination.setHouseMemberId(memberDetails.getHouseMemberId());
            }
            vaccination.setChiUserId(intUserId);
            vaccination.setChoVisitId(Long.parseLong(getCurrentDayStamp()));
            // The benefit flag is set only when ticked; unticked leaves the new object's default.
            if (chkExpVaccinationBenefit.isChecked()) {
                vaccination.setExpVaccineBenefit(true);
            }
            // Stores the checked button's visible label, as the symptom comparisons do.
            selectedId = rgRegOnCowin.getCheckedRadioButtonId();
            rbtnChoice = view.findViewById(selectedId);
            vaccination.setRegOnCowin(rbtnChoice.getText().toString());

            if (!isEmpty(txtRegOnMobNo.getText().toString())) {
                vaccination.setRegNum(txtRegOnMobNo.getText().toString());
            }

            // Position 0 of the relationship spinner is not stored.
            if (spnRelationship.getSelectedItemPosition() != 0) {
                vaccination.setRegBy(spnRelationship.getSelectedItem().toString());
            }

            // Dose details are read only when Yes is checked; a No stores the willingness answer
            // and, for an unwilling member, the reason.
            if (rgVaccinated.getCheckedRadioButtonId() == R.id.rbtnVaccinatedYes) {
                vaccination.setVaccination(getString(R.string.btn_lbl_yes));
                // Dose one is stored only when its box is ticked. Its vaccine is stored unless
                // position 0 is selected, and its date is converted from dd-MM-yyyy.
                if (chkDose1.isChecked()) {
                    vaccination.setDoseOne(getString(R.string.btn_lbl_yes));
                    if (spnDose1Vaccine.getSelectedItemPosition() != 0) {
                        vaccination.setDoseOneVaccine(spnDose1Vaccine.getSelectedItem().toString());
                    }
                    if (!isEmpty(txtDODose1.getText().toString())) {
                        LocalDate localDate = LocalDate.parse(txtDODose1.getText().toString(), formatter);
                        if (localDate != null) {
                            vaccination.setDoseOneOn(localDate.format(formatter2));
                        }
                    }
                }
                // Dose two follows the same rules with its own checkbox, spinner and date.
                if (chkDose2.isChecked()) {
                    vaccination.setDoseTwo(getString(R.string.btn_lbl_yes));
                    if (spnDose2Vaccine.getSelectedItemPosition() != 0) {
                        vaccination.setDoseTwoVaccine(spnDose2Vaccine.getSelectedItem().toString());
                    }
                    if (!isEmpty(txtDODose2.getText().toString())) {
                        LocalDate localDate = LocalDate.parse(txtDODose2.getText().toString(), formatter);
                        if (localDate != null) {
                            vaccination.setDoseTwoOn(localDate.format(formatter2));
                        }
                    }
                }

                // Only the first dose is known: schedule the second dose by the vaccine's interval.
                if (chkDose1.isChecked() && !chkDose2.isChecked() && !isEmpty(vaccination.getDoseOneOn()) && !isEmpty(vaccination.getDoseOneVaccine())) {
                    // The second dose date is computed only when none was entered. Example: dose
                    // one on day D with the vaccine named by lbl_covaxin gives D plus 4 weeks;
                    // with lbl_covishield it gives D plus 12 weeks (84 days). Any other vaccine
                    // sets nothing.
                    if (isEmpty(vaccination.getDoseTwoOn())) {
                        LocalDate localDate = LocalDate.parse(vaccination.getDoseOneOn(), formatter2);
                        if (localDate != null) {
                            // Matches the stored vaccine name against the string resource, so the
                            // spinner text must equal that resource exactly.
                            if (vaccination.getDoseOneVaccine().equals(getString(R.string.lbl_covaxin))) {
                                LocalDate doseTwoDate = localDate.plusWeeks(4);
                                memberDetails.setDose2Date(doseTwoDate.format(formatter2));
                                memberDetails.setFresh(true);
                                try {
                                    memberDetailsDAO.update(memberDetails);
                                } catch (DAOException e) {
                                    e.printStackTrace();
                                }
                            } else if (vaccination.getDoseOneVaccine().equals(getString(R.string.lbl_covishield))) {
                                // The 12-week interval applies to the lbl_covishield vaccine; the
                                // member update saves dose2Date at once, before the status update
                                // at the end of this method.
                                LocalDate doseTwoDate = localDate.plusWeeks(12);
                                memberDetails.setDose2Date(doseTwoDate.format(formatter2));
                                memberDetails.setFresh(true);
                                try {
                                    memberDetailsDAO.update(memberDetails);
                                } catch (DAOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } else if (rgVaccinated.getCheckedRadioButtonId() == R.id.rbtnVaccinatedNo) {
                // Not vaccinated: the willingness answer is stored as the yes or no label.
                vaccination.setVaccination(getString(R.string.btn_lbl_no));
                if (rgGetVaccinated.getCheckedRadioButtonId() == R.id.rbtnGetVaccinatedYes) {
                    vaccination.setWillingVaccination(getString(R.string.btn_lbl_yes));
                } else if (rgGetVaccinated.getCheckedRadioButtonId() == R.id.rbtnGetVaccinatedNo) {
                    vaccination.setWillingVaccination(getString(R.string.btn_lbl_no));
                    if (!isEmpty(txtVaccineUnwillingReason.getText().toString())) {
                        vaccination.setUnWillingReason(txtVaccineUnwillingReason.getText().toString());
                    }
                }
            }
            // Marked fresh and created; a DAOException is printed and the rest of the save
            // continues.
            try {
                vaccination.setFresh(true);
                vaccinationDAO.create(vaccination);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        // When the DAO's findFirstByFields call on this record's _id and the listed symptom column
        // pairs returns a record, the member counts as having covid symptoms. What the DAO matches
        // on those columns is decided inside it.
        if (commonSymptoms != null) {
            try {
                // Column names pair each symptom with its comparison column and must match the
                // DAO's table exactly, including the Previous-suffixed ones.
                CommonSymptoms commonSymptoms1 = commonSymptomsDAO.findFirstByFields("_id", String.valueOf(commonSymptoms.getId()),
                        "fever", "feverPrev",
                        "lossTaste", "lossTastePrev",
                        "lossSmell", "lossSmellPrev",
                        "vomit", "vomitPrev",
                        "diarrhea", "diarrheaPrev",
                        "weakTired", "weakTiredPrev",
                        "musclePain", "musclePainPrev",
                        "headache", "headachePrev",
                        "nasalCongestion", "nasalCongestionPrev",
                        "cough", "coughPrev",
                        "shortBreath", "shortBreathPrev",
                        "fastHeartBeat", "fastHeartBeatPrev",
                        "chestPain", "chestPainPrev",
                        "seizures", "seizuresPrev",
                        "stomachPain", "stomachPainPrevious",
                        "inadequateFeed", "inadequateFeedPrevious",
                        "redEye", "redEyePrevious",
                        "swollenHandsFeet", "swollenHandsFeetPrevious",
                        "swollenLymph", "swollenLymphPrevious",
                        "crackedLip", "crackedLipPrevious",
                        "swollenTongue", "swollenTonguePrevious");
                if (commonSymptoms1 != null) {
                    hasCovidSymptoms = true;
                }
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }
        // Same test over the six uncommon column pairs; a returned record also sets
        // hasCovidSymptoms.
        if (uncommonSymptoms != null) {
            try {
                // Column names match the uncommon setters used above, such as heartInflamation and
                // discomfortThroat.
                UncommonSymptoms uncommonSymptoms1 = uncommonSymptomsDAO.findFirstByFields("_id", String.valueOf(uncommonSymptoms.getId()),
                        "skinRash", "skinRashPrev",
                        "erythroderma", "erythrodermaPrev",
                        "discomfortThroat", "discomfortThroatPrev",
                        "neuroIllness", "neuroIllnessPrev",
                        "stroke", "strokePrev",
                        "heartInflamation", "heartInflamationPrev");
                if (uncommonSymptoms1 != null) {
                    hasCovidSymptoms = true;
                }
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        // Tomorrow is the follow-up date for any positive category.
        LocalDate currentDate = LocalDate.now();
        LocalDate nextDay = currentDate.plusDays(1);

        // Checks run in order. Saturation under 90 gives category 4 and under 94 gives 3, either
        // way positive with follow-up tomorrow. Example: 92 gives 3; 89 gives 4; null saturation
        // skips both checks.
        if (o2Saturation != null && o2Saturation < 90) {
            category = 4;
            covidStatus = getString(R.string.lbl_positive);
            followUpDate = nextDay.format(formatter2);
        } else if (o2Saturation != null && o2Saturation < 94) {
            // Category 3: saturation from 90 to 93 inclusive.
            category = 3;
            covidStatus = getString(R.string.lbl_positive);
            followUpDate = nextDay.format(formatter2);
        } else if (hasCovidSymptoms) {
            // Category 2: saturation null or at least 94, with symptoms found.
            category = 2;
            covidStatus = getString(R.string.lbl_positive);
            followUpDate = nextDay.format(formatter2);
        } else {
            // Category 1 is negative and leaves followUpDate null, unless the SF36 date below
            // fills it.
            category = 1;
            covidStatus = getString(R.string.lbl_negative);
        }

        // covidSymp is the localized yes or no label, not a boolean.
        if (hasCovidSymptoms) {
            covidSymp = getString(R.string.btn_lbl_yes);
        } else {
            covidSymp = getString(R.string.btn_lbl_no);
        }

        // This writes to the evaluation field, which also carries the died-due-to-covid values
        // when that box is ticked.
        evaluation.setCategory(category);
        // Category, symptom flag and status go onto the evaluation chosen by isEvaluationDone or,
        // after a death, the one fetched above.
        evaluation.setCovidSymptom(covidSymp);
        evaluation.setCovidStatus(covidStatus);
        // The examination time becomes now, so this evaluation is the newest one the next
        // follow-up's onCreate will find.
        evaluation.setDateofexamination(getCurrentDateTime());
        evaluation.setFollowUp(true);
        evaluation.setFresh(true);
        try {
            // createOrUpdate saves the existing evaluation rather than starting a new row each
            // submit.
            evaluationDAO.createOrUpdate(evaluation);
        } catch (DAOException e) {
            e.printStackTrace();
        }

        // A new history row on every submit, stamped with today's visit id like the other records.
        PastCovidHistory pastCovidHistory = new PastCovidHistory();
        pastCovidHistory.setDateOfExamination(getCurrentDateTime());
        pastCovidHistory.setPadaMasterId(memberDetails.getPadaMasterId());
        pastCovidHistory.setHouseholdDetailsId(memberDetails.getHouseholdDetailsId());
        // The house member id is copied as stored; no memId is set on this row.
        pastCovidHistory.setHouseMemberId(memberDetails.getHouseMemberId());
        pastCovidHistory.setChiUserId(intUserId);
        pastCovidHistory.setChoVisitId(Long.parseLong(getCurrentDayStamp()));
        pastCovidHistory.setFresh(true);
        // Had-covid is set only when the earlier status was positive and the new one is negative.
        if (!isEmpty(prevCovidStatus) && prevCovidStatus.equals(getString(R.string.lbl_positive)) &&
                covidStatus.equals(getString(R.string.lbl_negative))) {
            pastCovidHistory.setHadCovid(true);
        }

        // Treatment details are stored only for the checked option; with no option checked only
        // the negative date below can be added.
        if (rgTreatmentOpt.getCheckedRadioButtonId() != -1) {
            selectedId = rgTreatmentOpt.getCheckedRadioButtonId();
            // The ICU and oxygen flags are set only when ticked; admission and discharge dates are
            // converted to yyyy-MM-dd when present.
            if (selectedId == R.id.rbtnHospitalized) {
                pastCovidHistory.setHospitalized(true);
                if (chkInICU.isChecked()) {
                    pastCovidHistory.setInICU(true);
                }
                if (chkOxygenNeeded.isChecked()) {
                    pastCovidHistory.setNeededOxygen(true);
                }
                if (!isEmpty(txtDOAdmission.getText().toString())) {
                    LocalDate localDate = LocalDate.parse(txtDOAdmission.getText().toString(), formatter);
                    pastCovidHistory.setAdmissionOn(localDate.format(formatter2));
                }
                if (!isEmpty(txtDODischarge.getText().toString())) {
                    LocalDate localDate = LocalDate.parse(txtDODischarge.getText().toString(), formatter);
                    if (localDate != null) {
                        pastCovidHistory.setDischargeOn(localDate.format(formatter2));
                    }
                }
            } else if (selectedId == R.id.rbtnHomeQuarantined) {
                // Home quarantine stores its start and end dates and the selected medicines.
                pastCovidHistory.setHomeQuarantine(true);
                if (!isEmpty(txtDOStartQuarantined.getText().toString())) {
                    LocalDate localDate = LocalDate.parse(txtDOStartQuarantined.getText().toString(), formatter);
                    if (localDate != null) {
                        pastCovidHistory.setQuarantineStartDate(localDate.format(formatter2));
                    }
                }
                if (!isEmpty(txtDOEndQuarantined.getText().toString())) {
                    LocalDate localDate = LocalDate.parse(txtDOEndQuarantined.getText().toString(), formatter);
                    if (localDate != null) {
                        pastCovidHistory.setQuarantineEndDate(localDate.format(formatter2));
                    }
                }
                // Selected medicines are joined with a comma and space, e.g. two choices A and B
                // are stored as "A, B".
                if (!mSpnMedications.getSelectedItems().isEmpty()) {
                    pastCovidHistory.setMedicationTaken(StringUtils.join(mSpnMedications.getSelectedItems(), ", "));
                }
            }
        }

        // The negative report date is stored whichever treatment option is chosen.
        if (!isEmpty(txtDONegativeReport.getText().toString())) {
            LocalDate localDate = LocalDate.parse(txtDONegativeReport.getText().toString(), formatter);
            if (localDate != null) {
                pastCovidHistory.setNegativeOn(localDate.format(formatter2));
            }
        }

        // The history row is created even when nothing beyond the keys and the visit stamp was
        // filled.
        try {
            pastCovidHistoryDAO.create(pastCovidHistory);
        } catch (DAOException e) {
            e.printStackTrace();
        }

        // Updates the member's status, milestone dates and next follow-up date from the result
        // above.
        if (memberDetails != null) {
            if (covidStatus.equals(getString(R.string.lbl_positive))) {
                // Only the first positive result sets these: the positive date, the SF36 due date
                // 28 days later and both filled flags at 2. A member who already has a positive
                // date keeps all four. Example: positive today gives sf36Date today plus 28 days.
                if (isEmpty(memberDetails.getCovidPositiveDate())) {
                    memberDetails.setCovidPositiveDate(currentDate.format(formatter2));
                    memberDetails.setSf36Date(currentDate.plusDays(28).format(formatter2));
                    memberDetails.setSf36Filled(2);
                    memberDetails.setPascFilled(2);
                }
            } else if (covidStatus.equals(getString(R.string.lbl_negative))) {
                // The negative date is recorded once, and only after a positive date exists.
                if (isEmpty(memberDetails.getCovidNegativeDate()) && !isEmpty(memberDetails.getCovidPositiveDate())) {
                    memberDetails.setCovidNegativeDate(currentDate.format(formatter2));
                }
                // A negative member with an SF36 date gets that date as the next follow-up.
                // Parsing and formatting with the same pattern keeps the text but requires it to
                // be valid yyyy-MM-dd.
                if (!isEmpty(memberDetails.getSf36Date())) {
                    followUpDate = LocalDate.parse(memberDetails.getSf36Date(), formatter2).format(formatter2);
                }
            }
            // Same recovery test as the history row; the member's had-covid flag is only ever set
            // true here.
            if (!isEmpty(prevCovidStatus) && prevCovidStatus.equals(getString(R.string.lbl_positive)) && covidStatus.equals(getString(R.string.lbl_negative))) {
                memberDetails.setHadCovid(true);
            }
            memberDetails.setCovidStatus(covidStatus);
            // A null followUpDate is written as it is for a negative member without an SF36 date.
            memberDetails.setFollowUpDate(followUpDate);
            // The modified date uses the base class's timestamp, not this class's override.
            memberDetails.setModifiedDate(super.getCurrentDateTime());
            memberDetails.setFresh(true);
            try {
                memberDetailsDAO.update(memberDetails);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        // setFresh(true) ran just above whenever memberDetails is non-null, so the household row
        // is flagged fresh as well.
        if (memberDetails.isFresh()) {
            try {
                // The household row is found by its householddetailsid and only re-marked fresh,
                // with no other change.
                HouseholdDetails householdDetails = householdDetailsDAO.findFirstByField("householddetailsid", memberDetails.getHouseholdDetailsId());
                if (householdDetails != null) {
                    householdDetails.setFresh(true);
                    householdDetailsDAO.update(householdDetails);
                }
            } catch (DAOException ex) {
                ex.printStackTrace();
            }
        }

        // Navigation happens even if some of the saves above printed a DAOException.
        gotoIntervention();
    }

    /**
     * Matches the selected spinner text against each known label. The matching block sets that
     * symptom to Yes, stores the onset date as yyyy-MM-dd in its Since field and the severity text
     * in its Prev or Previous field, then appends the label to symptomBuilder. Labels are
     * distinct, so at most one block runs per call. Nothing is written to the database here.
     */
    public void saveSymptom() {
        DateTimeFormatter inputFormat = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        DateTimeFormatter storeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        // Fever alone also stores severity as feverRange, in addition to feverPrev.
        if (spnSymptoms.getSelectedItem().toString().equals("Fever (Oral temperature of at least 100.5° F or 38. 5° C)")) {
            commonSymptoms.setFever(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setFeverSince(date.format(storeFormat));
            }
            // Severity is stored only when a choice other than position 0 is selected; validation
            // already requires one.
            if (spnSeverity.getSelectedItemPosition() != 0){
                commonSymptoms.setFeverRange(spnSeverity.getSelectedItem().toString());
                commonSymptoms.setFeverPrev(spnSeverity.getSelectedItem().toString());}
            // A newline goes before each entry except the first. Example: after Fever then Cough
            // the text is the fever label, a newline, then Cough.
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Fever (Oral temperature of at least 100.5° F or 38. 5° C)");
        }
        // Loss of taste: Yes, onset into lossTasteSince, severity into lossTastePrev.
        if (spnSymptoms.getSelectedItem().toString().equals("Loss of sensation of taste or unusual or bad taste in mouth (Agusia/Dysgusia)")) {
            commonSymptoms.setLossTaste(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setLossTasteSince(date.format(storeFormat));
            }
            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setLossTastePrev(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Loss of sensation of taste or unusual or bad taste in mouth (Agusia/Dysgusia)");
        }
        // The match uses two spaces before "(Anosmia)", as in the spinner label.
        if (spnSymptoms.getSelectedItem().toString().equals("Loss of sense of smell  (Anosmia)")) {
            commonSymptoms.setLossSmell(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setLossSmellSince(date.format(storeFormat));
            }
            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setLossSmellPrev(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            // The shown text has one space where the matched label has two; only the comparison
            // needs the exact form.
            symptomBuilder.append("Loss of sense of smell (Anosmia)");
        }
        // The nausea label writes the vomit fields.
        if (spnSymptoms.getSelectedItem().toString().equals("Nausea/vomiting")) {
            commonSymptoms.setVomit(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setVomitSince(date.format(storeFormat));
            }
            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setVomitPrev(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Nausea/vomiting");
        }
        // Diarrhea: Yes, onset into diarrheaSince, severity into diarrheaPrev.
        if (spnSymptoms.getSelectedItem().toString().equals("Loose motions (Diarrhea)")) {
            commonSymptoms.setDiarrhea(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setDiarrheaSince(date.format(storeFormat));
            }
            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setDiarrheaPrev(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Loose motions (Diarrhea)");
        }
        // Stomach pain severity goes to the Previous-suffixed field.
        if (spnSymptoms.getSelectedItem().toString().equals("Stomach pain")) {
            commonSymptoms.setStomachPain(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setStomachPainSince(date.format(storeFormat));
            }
            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setStomachPainPrevious(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Stomach pain");
        }
        // Inadequate feeding is accepted here for any member, as long as its label was offered in
        // the spinner.
        if (spnSymptoms.getSelectedItem().toString().equals("Inadequate feeding")) {
            commonSymptoms.setInadequateFeed(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setInadequateFeedSince(date.format(storeFormat));
            }
            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setInadequateFeedPrevious(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Inadequate feeding");
        }
        // Red eye is written to the common record.
        if (spnSymptoms.getSelectedItem().toString().equals("Red eyes (conjunctival hyperemia)")) {
            commonSymptoms.setRedEye(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setRedEyeSince(date.format(storeFormat));
            }
            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setRedEyePrevious(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Red eyes (conjunctival hyperemia)");
        }
        // Swollen hands are written to the swollenHandsFeet fields.
        if (spnSymptoms.getSelectedItem().toString().equals("Swollen hands or feet")) {
            commonSymptoms.setSwollenHandsFeet(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setSwollenHandsFeetSince(date.format(storeFormat));
            }
            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setSwollenHandsFeetPrevious(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Swollen hands or feet");
        }
        // Swollen lymph nodes: Yes, onset date and severity go into the common record.
        if (spnSymptoms.getSelectedItem().toString().equals("Swollen lymph nodes in the neck")) {
            commonSymptoms.setSwollenLymph(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setSwollenLymphSince(date.format(storeFormat));
            }
            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setSwollenLymphPrevious(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Swollen lymph nodes in the neck");
        }
        // Cracked lips: severity goes to crackedLipPrevious.
        if (spnSymptoms.getSelectedItem().toString().equals("Red, cracked lips")) {
            commonSymptoms.setCrackedLip(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setCrackedLipSince(date.format(storeFormat));
            }
            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setCrackedLipPrevious(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Red, cracked lips");
        }
        // The tongue label with curly quotes must equal the spinner text exactly.
        if (spnSymptoms.getSelectedItem().toString().equals("Swollen red tongue with bumps that resembles a strawberry (known as “strawberry tongue”)")) {
            commonSymptoms.setSwollenTongue(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setSwollenTongueSince(date.format(storeFormat));
            }
            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setSwollenTonguePrevious(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Swollen red tongue with bumps that resembles a strawberry (known as “strawberry tongue”)");
        }
        // The weakness label writes the weakTired fields.
        if (spnSymptoms.getSelectedItem().toString().equals("Feeling weak and tired (Malaise / Fatigue)")) {
            commonSymptoms.setWeakTired(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setWeakTiredSince(date.format(storeFormat));
            }
            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setWeakTiredPrev(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Feeling weak and tired (Malaise / Fatigue)");
        }
        // Muscle pain: Yes, onset and severity into the musclePain fields.
        if (spnSymptoms.getSelectedItem().toString().equals("Muscle pain (Myalgia)")) {
            commonSymptoms.setMusclePain(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setMusclePainSince(date.format(storeFormat));
            }
            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setMusclePainPrev(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Muscle pain (Myalgia)");
        }
        // Headache: Yes, onset and severity into the headache fields.
        if (spnSymptoms.getSelectedItem().toString().equals("Headache")) {
            commonSymptoms.setHeadache(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setHeadacheSince(date.format(storeFormat));
            }
            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setHeadachePrev(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Headache");
        }
        // Nasal congestion: Yes, onset and severity into the nasalCongestion fields.
        if (spnSymptoms.getSelectedItem().toString().equals("Nasal congestion/coryza")) {
            commonSymptoms.setNasalCongestion(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setNasalCongestionSince(date.format(storeFormat));
            }
            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setNasalCongestionPrev(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Nasal congestion/coryza");
        }
        // Cough also stores the cough type unless position 0 is selected; validation requires a
        // type for Cough.
        if (spnSymptoms.getSelectedItem().toString().equals("Cough")) {
            commonSymptoms.setCough(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setCoughSince(date.format(storeFormat));
            }
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Cough");
            if (spnCoughType.getSelectedItemPosition() != 0)
                commonSymptoms.setCoughType(spnCoughType.getSelectedItem().toString());
            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setCoughPrev(spnSeverity.getSelectedItem().toString());
        }
        // Shortness of breath: Yes, onset and severity into the shortBreath fields.
        if (spnSymptoms.getSelectedItem().toString().equals("Shortness of breath / Dyspnea (breathing > 22/minute)")) {
            commonSymptoms.setShortBreath(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setShortBreathSince(date.format(storeFormat));
            }            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setShortBreathPrev(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Shortness of breath / Dyspnea (breathing > 22/minute)");
        }
        // Fast heart beat: the label must match the spinner text, spacing included.
        if (spnSymptoms.getSelectedItem().toString().equals("Fast Heart beat ( Tachycardia HR >80)")) {
            commonSymptoms.setFastHeartBeat(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setFastHeartBeatSince(date.format(storeFormat));
            }            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setFastHeartBeatPrev(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Fast Heart beat ( Tachycardia HR >80)");
        }
        // Chest pain: Yes, onset and severity into the chestPain fields.
        if (spnSymptoms.getSelectedItem().toString().equals("Chest Pain")) {
            commonSymptoms.setChestPain(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setChestPainSince(date.format(storeFormat));
            }            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setChestPainPrev(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Chest Pain");
        }
        // Seizures are matched by the "Fits (Seizures)" label.
        if (spnSymptoms.getSelectedItem().toString().equals("Fits (Seizures)")) {
            commonSymptoms.setSeizures(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) commonSymptoms.setSeizuresSince(date.format(storeFormat));
            }            if (spnSeverity.getSelectedItemPosition() != 0)
                commonSymptoms.setSeizuresPrev(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Fits (Seizures)");
        }

        // Uncommon symptoms from here on write to uncommonSymptoms; erythroderma matches the label
        // onCreate placed first in both uncommon lists.
        if (spnSymptoms.getSelectedItem().toString().equals("Severe erythroderma (Diffuse redness of skin)")) {
            uncommonSymptoms.setErythroderma(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) uncommonSymptoms.setErythrodermaSince(date.format(storeFormat));
            }            if (spnSeverity.getSelectedItemPosition() != 0)
                uncommonSymptoms.setErythrodermaPrev(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Severe erythroderma (Diffuse redness of skin)");
        }
        // The neurologic illness label is offered only to adults by onCreate, or to anyone through
        // the previous-record filtering in initViews.
        if (spnSymptoms.getSelectedItem().toString().equals("Neurologic illnesses including severe weakness of lower limbs (Guillain- Barre syndrome)")) {
            uncommonSymptoms.setNeuroIllness(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) uncommonSymptoms.setNeuroIllnessSince(date.format(storeFormat));
            }            if (spnSeverity.getSelectedItemPosition() != 0)
                uncommonSymptoms.setNeuroIllnessPrev(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Neurologic illnesses including severe weakness of lower limbs (Guillain- Barre syndrome)");
        }
        // Myocarditis writes the heartInflamation fields.
        if (spnSymptoms.getSelectedItem().toString().equals("Sudden inflammation of heart (Myocarditis)")) {
            uncommonSymptoms.setHeartInflamation(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) uncommonSymptoms.setHeartInflamationSince(date.format(storeFormat));
            }            if (spnSeverity.getSelectedItemPosition() != 0)
                uncommonSymptoms.setHeartInflamationPrev(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Sudden inflammation of heart (Myocarditis)");
        }
        // Skin rash: Yes, onset and severity into the skinRash fields.
        if (spnSymptoms.getSelectedItem().toString().equals("Skin rash of any other type")) {
            uncommonSymptoms.setSkinRash(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) uncommonSymptoms.setSkinRashSince(date.format(storeFormat));
            }            if (spnSeverity.getSelectedItemPosition() != 0)
                uncommonSymptoms.setSkinRashPrev(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Skin rash of any other type");
        }
        // Throat discomfort writes the discomfortThroat fields.
        if (spnSymptoms.getSelectedItem().toString().equals("Discomfort in throat")) {
            uncommonSymptoms.setDiscomfortThroat(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) uncommonSymptoms.setDiscomfortThroatSince(date.format(storeFormat));
            }            if (spnSeverity.getSelectedItemPosition() != 0)
                uncommonSymptoms.setDiscomfortThroatPrev(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Discomfort in throat");
        }
        // Stroke: Yes, onset and severity into the stroke fields.
        if (spnSymptoms.getSelectedItem().toString().equals("Stroke")) {
            uncommonSymptoms.setStroke(getString(R.string.btn_lbl_yes));
            if (!isEmpty(txtDOSymptoms.getText().toString())) {
                LocalDate date = LocalDate.parse(txtDOSymptoms.getText().toString(), inputFormat);
                if (date!=null) uncommonSymptoms.setStrokeSince(date.format(storeFormat));
            }            if (spnSeverity.getSelectedItemPosition() != 0)
                uncommonSymptoms.setStrokePrev(spnSeverity.getSelectedItem().toString());
            if (!symptomBuilder.toString().isEmpty()) symptomBuilder.append("\n");
            symptomBuilder.append("Stroke");
        }
        // Shows the accumulated list at once; onResume shows it again whenever the screen resumes.
        lblNewSymptoms.setText(symptomBuilder.toString());
    }

    /**
     * Resets symptom and severity to the placeholder and empties the onset date. spnCoughType
     * keeps its choice; the symptom listener hides its row because the placeholder is not "Cough".
     */
    public void clearNewSymptoms() {
        spnSymptoms.setSelection(0,true);
        spnSeverity.setSelection(0,true);
        // A null text empties the field, so the next add must pick an onset date again.
        txtDOSymptoms.setText(null);
    }

    /**
     * Checks in order: symptom, onset date, severity, then cough type for Cough only. The first
     * failure shows a toast and returns false.
     */
    public boolean isNewSymptomValidationSuccess() {
        boolean isSuccess       = false;
        // Position 0 is the lbl_select placeholder in whichever symptom adapter is current.
        if (spnSymptoms.getSelectedItemPosition()==0)
            longToast("Please select the new symptoms");
        else if (isEmpty(txtDOSymptoms.getText().toString()))
            longToast("Please enter date of onset of symptom");
        else if ( spnSeverity.getSelectedItemPosition()==0)
            longToast("Please select the symptoms severity");
        else if ( spnSymptoms.getSelectedItem().toString().equals("Cough") && spnCoughType.getSelectedItemPosition()==0)
            longToast("Please select Cough type");
        else
            isSuccess = true;
        return isSuccess;
    }

    /**
     * Reuses an InterventionFrag still registered under its tag, or else creates one, and gives it
     * args carrying "_id" and the saved symptom ids.
     */
    public void gotoIntervention() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // The tag literal equals INTERVENTION_FRAG.
        InterventionFrag frg = (InterventionFrag) fm.findFragmentByTag("InterventionFrag");
        if (frg == null) {
            frg = new InterventionFrag();
        }
        frg.setArguments(args);
        FragmentTransaction ft = fm.beginTransaction();
        // replace without addToBackStack, so pressing back does not return to this form.
        ft.replace(R.id.content_frame, frg, "InterventionFrag");
        ft.commit();
    }

    /**
     * Reuses an EvaluationFrag still registered under its tag, or else creates one, passing args
     * with the section just set by onClick.
     */
    public void gotoEvaluation() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // The tag literal equals EVALUATION_FRAG.
        EvaluationFrag  frg = (EvaluationFrag) fm.findFragmentByTag("EvaluationFrag");
        if (frg == null) {
            frg = new EvaluationFrag();
        }
        frg.setArguments(args);
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.content_frame, frg, "EvaluationFrag");
        // Added to the back stack, so back returns here; onResume then reloads today's evaluation
        // into the sign and investigation labels.
        ft.addToBackStack(null);
        ft.commit();
    }

}
