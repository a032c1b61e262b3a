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

/**
 * Follow-up screen for one member. The fragment handles its own button clicks, radio-group changes
 * and date-picker results.
 */
public class CovidFollowUpFrag extends BaseFrag implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, DatePickerDialog.OnDateSetListener {
    private static final String EVALUATION_FRAG = "EvaluationFrag";
    private static final String INTERVENTION_FRAG = "InterventionFrag";
    private View view;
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
    private RadioGroup rgFever;
    private RadioGroup rgCough;
    private Button btnAddInvestigation;
    private RadioGroup rgShortnessOfBreath;
    private RadioGroup rgFastHeartBeat;
    private RadioGroup rgChestPain;
    private RadioGroup rgDiarrhea;
    private RadioGroup rgHeadache;
    private RadioGroup rgMusclePain;
    private RadioGroup rgSeizures;
    private RadioGroup rgFeverPrev;
    private RadioGroup rgCoughPrev;
    private RadioGroup rgShortnessOfBreathPrev;
    private RadioGroup rgFastHeartBeatPrev;
    private RadioGroup rgChestPainPrev;
    private RadioGroup rgDiarrheaPrev;
    private RadioGroup rgHeadachePrev;
    private RadioGroup rgMusclePainPrev;
    private RadioGroup rgSeizuresPrev;
    private LinearLayout llFever;
    private LinearLayout llShortnessOfBreath;
    private LinearLayout llFastHeartBeat;
    private LinearLayout llChestPain;
    private LinearLayout llDiarrhea;
    private LinearLayout llHeadache;
    private LinearLayout llMusclePain;
    private LinearLayout llSeizures;
    private LinearLayout llNasalCongestion;
    private LinearLayout llNasalCongestionPrev;
    private LinearLayout llSkinRash;
    private LinearLayout llSkinRashPrev;
    private LinearLayout llThroatDiscomfort;
    private LinearLayout llThroatDiscomfortPrev;
    private RadioGroup rgNasalCongestion;
    private RadioGroup rgSkinRash;
    private RadioGroup rgThroatDiscomfort;
    private LinearLayout llFeverPrev;
    private LinearLayout llShortnessOfBreathPrev;
    private LinearLayout llFastHeartBeatPrev;
    private LinearLayout llChestPainPrev;
    private LinearLayout llDiarrheaPrev;
    private LinearLayout llHeadachePrev;
    private LinearLayout llMusclePainPrev;
    private LinearLayout llSeizuresPrev;
    private RadioGroup rgNasalCongestionPrev;
    private RadioGroup rgSkinRashPrev;
    private RadioGroup rgThroatDiscomfortPrev;
    private RadioGroup rgInadequateFeeding;
    private LinearLayout llInadequateFeeding;
    private RadioGroup rgRedEye;
    private LinearLayout llRedEye;
    private RadioGroup rgRedEyePrev;
    private LinearLayout llRedEyePrev;
    private RadioGroup rgStroke;
    private LinearLayout llStroke;
    private RadioGroup rgStrokePrev;
    private LinearLayout llStrokePrev;
    private RadioGroup rgInadequateFeedingPrev;
    private LinearLayout llInadequateFeedingPrev;
    private Spinner spnRelationship;
    private LinearLayout llRegOnCowin;
    private RadioGroup rgRegOnCowin;
    private EditText txtRegOnMobNo;
    private LinearLayout llAlreadyRegOnCowin;
    private RadioGroup rgRegOnCowinNow;
    private LinearLayout llVaccineTaken;
    private LinearLayout llVaccineUnwillingReason;
    private EditText txtVaccineUnwillingReason;
    private RadioButton rbtnChoice;
    private int selectedId;
    private LinearLayout llCoughPrev;
    private LinearLayout llCoughType;
    private LinearLayout llCough;
    private LinearLayout llHospitalized;
    private LinearLayout llWeakness;
    private RadioGroup rgWeakness;
    private RadioGroup rgWeaknessPrev;
    private LinearLayout llWeaknessPrev;
    private List<String> commSymptomsList;
    private List<String> uncommSymptomsList;
    private List<String> symtomsList;
    private ArrayAdapter<String> coughAdapter;
    private ArrayAdapter<String> dose1VaccineAdapter;
    private ArrayAdapter<String> dose2VaccineAdapter;
    private ArrayAdapter<String> severityAdapter;
    private ArrayAdapter<String> symptomsAdapter;
    private ArrayAdapter<String> relationshipAdapter;
    private StringBuilder symptomBuilder;
    private LinearLayout llSwollenHands;
    private RadioGroup rgSwollenHands;
    private LinearLayout llSwollenHandsPrev;
    private RadioGroup rgSwollenHandsPrev;
    private RadioGroup rgSwollenTongue;
    private LinearLayout llSwollenTongue;
    private RadioGroup rgSwollenTonguePrev;
    private LinearLayout llSwollenTonguePrev;
    private RadioGroup rgSwollenLymph;
    private LinearLayout llSwollenLymph;
    private RadioGroup rgSwollenLymphPrev;
    private LinearLayout llSwollenLymphPrev;
    private RadioGroup rgCrackedLips;
    private LinearLayout llCrackedLips;
    private RadioGroup rgCrackedLipsPrev;
    private LinearLayout llCrackedLipsPrev;
    private RadioGroup rgHeartInflam;
    private LinearLayout llHeartInflam;
    private RadioGroup rgHeartInflamPrev;
    private LinearLayout llHeartInflamPrev;
    private RadioGroup rgNeuroIllnessPrev;
    private LinearLayout llNeuroIllnessPrev;
    private RadioGroup rgNeuroIllness;
    private LinearLayout llNeuroIllness;
    private LinearLayout llKawasakiDiseasePrev;
    private LinearLayout llKawasakiDisease;
    private RadioGroup rgKawasakiDisease;
    private RadioGroup rgKawasakiDiseasePrev;
    private LinearLayout llStomachPain;
    private LinearLayout llStomachPainPrev;
    private RadioGroup rgStomachPain;
    private RadioGroup rgStomachPainPrev;
    private Long id;
    private Evaluation evaluation;
    private LinearLayout llNausea;
    private LinearLayout llNauseaPrev;
    private RadioGroup rgNausea;
    private RadioGroup rgNauseaPrev;
    private String[] severityArr;
    private String[] vaccineArr;
    private String[] coughArr;
    private String[] relationshipArr;
    private String[] medicationArr;
    private EditText txtDODose1;
    private EditText txtDODose2;
    private CommonSymptoms commonSymptoms;
    private UncommonSymptoms uncommonSymptoms;
    private String covidStatus;
    private LinearLayout llLossOfSmellPrev;
    private LinearLayout llLossOfSmell;
    private RadioGroup rgLossOfSmellPrev;
    private RadioGroup rgLossOfSmell;
    private LinearLayout llLossOfTastePrev;
    private LinearLayout llLossOfTaste;
    private RadioGroup rgLossOfTastePrev;
    private RadioGroup rgLossOfTaste;
    private LinearLayout llCategory;
    private EditText txtFollowUpDate;
    private EditText txtDODischarge;
    private EditText txtDONegativeReport;
    private LinearLayout llTestedNegativeOn;
    private int category;
    private SF36 sf36;
    private MemberDetails memberDetails;
    private int dateType;
    private String covidSymp;
    private LinearLayout llRegOnCowinNow;
    private HouseholdDetailsDAO householdDetailsDAO;
    private LinearLayout llIntervention;
    private CommonSymptoms pascCommSymp;
    private LinearLayout llDiedOn;
    private EditText txtDiedDate;
    private LinearLayout llHomeQuarantined;
    private EditText txtDOStartQuarantined;
    private CheckBox chkDiedDueToCovid;
    private EditText txtDOEndQuarantined;
    private EditText txtDOAdmission;
    private EditText txtDOSymptoms;
    private Long bpSystolic;
    private Long bpDiastolic;
    private Long o2Saturation;
    private String temperatureUnit;
    private String prevCovidStatus;
    private Long bloodSugar;
    private CheckBox chkInICU;
    private CheckBox chkOxygenNeeded;

    private Vaccination vaccination;
    private boolean hasCovidSymptoms;
    private boolean unableToFollowInstr;
    private boolean confused;
    private boolean unresponsive;
    private Long respRate;
    private Long heartRate;
    private CommonSymptoms prevCommSymp = null;
    private UncommonSymptoms prevUncommSymp = null;
    private Double temperature;
    private LinkedHashMap<String, Boolean> medicationOpt;
    private List<String> relationshipList;
    private CheckBox chkExpVaccinationBenefit;

    MultiSpinnerListener medicationListener = new MultiSpinnerListener() {
        @Override
        public void onItemsSelected(boolean[] selected) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        args = getArguments();
        if (args != null) {
            // Falls back to -1 when no "_id" argument is passed. The member lookup below runs only
            // for other values.
            id = args.getLong("_id", -1);
        }

        severityArr = getResources().getStringArray(R.array.severity_opt);
        coughArr = getResources().getStringArray(R.array.cough_type);
        vaccineArr = getResources().getStringArray(R.array.vaccine_opt);
        relationshipArr = getResources().getStringArray(R.array.relationship);

        severityAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, severityArr);
        coughAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, coughArr);
        // Both dose spinners show the same vaccine array, but each gets its own adapter instance.
        dose1VaccineAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, vaccineArr);
        dose2VaccineAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, vaccineArr);

        symtomsList = new ArrayList<>();
        commSymptomsList = new ArrayList<>();
        uncommSymptomsList = new ArrayList<>();


        // One writable database handle is shared by every DAO below, so they all use the same
        // connection.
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
                    // A house member id of 0 counts as unset, the same as null. Descending date
                    // order makes this the most recent evaluation.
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
                // SQLite treats column names case-insensitively, so "dateofExamination" here and
                // "dateofexamination" above name the same column.
                sf36 = sf36DAO.findFirstByField("housememberid", String.valueOf(memberDetails.getHouseMemberId()), "order by dateofExamination desc");
            } else {
                sf36 = sf36DAO.findFirstByField("memId", String.valueOf(memberDetails.getId()), "order by dateofExamination desc");
            }
        } catch (DAOException e) {
            e.printStackTrace();
        }

        try {
            if (memberDetails.getHouseMemberId() != null && memberDetails.getHouseMemberId() != 0) {
                vaccination = vaccinationDAO.findFirstByField("housememberid", String.valueOf(memberDetails.getHouseMemberId()), "order by dateofExamination desc");
            } else {
                vaccination = vaccinationDAO.findFirstByField("memId", String.valueOf(memberDetails.getId()), "order by dateofExamination desc");
            }
        } catch (DAOException e) {
            e.printStackTrace();
        }

        try {
            if (memberDetails.getHouseMemberId() != null && memberDetails.getHouseMemberId() != 0) {
                // Newest common-symptoms record for the member, passed through the DAO's
                // null/empty check on the "pasc" column. This is separate from today's record
                // looked up below.
                pascCommSymp = commonSymptomsDAO.findFirstByFieldsWithNullEmptyCheck("housememberid", String.valueOf(memberDetails.getHouseMemberId()), "pasc", "order by dateofexamination desc");
            } else {
                pascCommSymp = commonSymptomsDAO.findFirstByFieldsWithNullEmptyCheck("memId", String.valueOf(memberDetails.getId()), "pasc", "order by dateofexamination desc");
            }
        } catch (DAOException e) {
            e.printStackTrace();
        }

        try {
            if (memberDetails.getHouseMemberId() != null && memberDetails.getHouseMemberId() != 0) {
                // Looks up the record for today's visit, keyed by chovisitid equal to the current
                // day stamp. A second visit on the same day finds and reuses this record instead
                // of starting a new one.
                commonSymptoms = commonSymptomsDAO.findFirstByField("housememberid", String.valueOf(memberDetails.getHouseMemberId()), "chovisitid", getCurrentDayStamp());
            } else {
                commonSymptoms = commonSymptomsDAO.findFirstByField("memId", String.valueOf(memberDetails.getId()), "chovisitid", getCurrentDayStamp());
            }
            // With no record for today, an empty object is used so later code can fill it without
            // a null check. If the DAO throws, this line is skipped and the field stays null.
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
            // Same fallback as for common symptoms. A DAO exception leaves the field null.
            if (uncommonSymptoms == null) {
                uncommonSymptoms = new UncommonSymptoms();
            }
        } catch (DAOException e) {
            e.printStackTrace();
        }

        // The placeholder sits at position 0, so spinner positions are one ahead of the list
        // indexes. Example: for an adult, position 1 is the first common symptom, positions 1–14
        // are the 14 common ones and 15–20 the 6 uncommon ones.
        symtomsList.add(getString(R.string.lbl_select));

        // Children and adults get different symptom sets in a different order. The same label,
        // such as "Cough", lands at a different spinner position in each case. The lists are built
        // once here, from the member's age at creation.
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
            // Only infants get this entry, so every later child symptom moves down one place. A
            // child's common list has 14 entries, an infant's 15.
            if (isChildMemberInfant(memberDetails))
                commSymptomsList.add("Inadequate feeding");


            commSymptomsList.add("Muscle pain (Myalgia)");
            commSymptomsList.add("Headache");
            commSymptomsList.add("Chest Pain");
            commSymptomsList.add("Fits (Seizures)");

            // This label has HTML font markup inside it. The markup is part of the string wherever
            // the label is shown or compared.
            uncommSymptomsList.add("Severe erythroderma (Diffuse redness of skin) <font color=\"#7e7e7e\">suggestive of Kawasaki disease: Multisystem inflammatory syndrome of Children");
            uncommSymptomsList.add("Skin rash of any other type");
            uncommSymptomsList.add("Red eyes (conjunctival hyperemia)");
            uncommSymptomsList.add("Swollen hands or feet");
            uncommSymptomsList.add("Swollen lymph nodes in the neck");
            uncommSymptomsList.add("Red, cracked lips");
            uncommSymptomsList.add("Swollen red tongue with bumps that resembles a strawberry (known as \u201cstrawberry tongue\u201d)");
            uncommSymptomsList.add("Discomfort in throat");
        } else {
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

            uncommSymptomsList.add("Severe erythroderma (Diffuse redness of skin)");
            uncommSymptomsList.add("Neurologic illnesses including severe weakness of lower limbs (Guillain- Barre syndrome)");
            uncommSymptomsList.add("Sudden inflammation of heart (Myocarditis)");
            uncommSymptomsList.add("Skin rash of any other type");
            uncommSymptomsList.add("Discomfort in throat");
            uncommSymptomsList.add("Stroke");
        }
        // Common symptoms must be added before uncommon ones, so any position past the placeholder
        // plus commSymptomsList.size() belongs to the uncommon list. Swapping these two calls
        // changes what every position means.
        symtomsList.addAll(commSymptomsList);
        symtomsList.addAll(uncommSymptomsList);

        symptomsAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, symtomsList);

        relationshipList = new ArrayList<>();
        // The resource array is copied into a list so the CHO label can be added as the last
        // relationship option.
        for (String item : relationshipArr) {
            relationshipList.add(item);
        }
        relationshipList.add(getString(R.string.lbl_cho));
        relationshipAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, relationshipList);

        medicationArr = getResources().getStringArray(R.array.medicines_opt);
        // LinkedHashMap keeps the medicines in resource order for the multi-select spinner. Every
        // option starts unselected.
        medicationOpt = new LinkedHashMap<String, Boolean>();
        for (String med : medicationArr) {
            medicationOpt.put(med, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle saveState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        // Attaching it here as well would add it twice.
        view = inflater.inflate(R.layout.frag_covid_follow_up, root, false);
        // Views are bound before the view is returned, so everything loaded in onCreate is
        // available when they are filled.
        initViews(view, saveState);
        return view;
    }

}
