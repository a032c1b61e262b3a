/*
 * Collects one household member's symptom answers for the current visit, saves them as two
 * database records, and then opens the evaluation screen. onCreate reads the member id from the
 * fragment arguments, opens one writable database that all the DAOs share, and loads the member.
 * initViews binds the widgets and calls setVisibility, which uses the member's date of birth to
 * choose which symptom sections to show. Tapping an onset field stores a symptom code in
 * symptomType and opens a date picker, and onDateSet uses that code to pick the field that gets
 * the date. Submit runs isValidationSuccess, then submitDetails writes the common and uncommon
 * records for the member and visit day stamp, puts their ids into the arguments and calls
 * gotoEvaluation.
 */
package org.norsavex.iifchimeddocket.ui.frag.covid;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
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

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.CommonSymptomsDAO;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.dao.UncommonSymptomsDAO;
import org.norsavex.iifchimeddocket.pojo.CommonSymptoms;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.pojo.UncommonSymptoms;
import org.norsavex.iifchimeddocket.ui.frag.BaseFrag;
import org.threeten.bp.LocalDate;
import org.threeten.bp.Period;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * A single instance listens to every button, radio group and date picker on the form, so each
 * callback switches on the view id or checked id to tell the sources apart. The fields below hold
 * widget references that initViews fills, plus a little state that is shared between callbacks.
 */
public class CovidSymptomsFrag extends BaseFrag implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, DatePickerDialog.OnDateSetListener {

    /**
     * All four DAOs are built in onCreate on the same database handle. They can only be used until
     * onDestroy closes that handle.
     */
    private MemberDetailsDAO memberDetailsDAO;
    private CommonSymptomsDAO commonSymptomsDAO;
    private UncommonSymptomsDAO uncommonSymptomsDAO;
    private HouseholdDetailsDAO householdDetailsDAO;
    /**
     * Opened in onCreate and closed in onDestroy. The DAOs hold it, so no DAO call may run after
     * onDestroy.
     */
    private SQLiteDatabase db;
    /**
     * Root of the inflated layout. submitDetails searches it by id to find the checked radio
     * button whose label text it stores.
     */
    private View view;
    /**
     * The bundle from getArguments. submitDetails adds the saved record ids to this same object
     * and gotoEvaluation passes it to the next fragment, so later screens see both the incoming
     * keys and the new ids.
     */
    private Bundle args;
    /**
     * Member primary key read from "_id". It is -1 when the key is missing and stays null when
     * there were no arguments; in both cases no member is loaded.
     */
    private Long id;
    private Long householdDetailsId;
    private Boolean hof;
    /**
     * Stays null when there is no usable id or the lookup fails. setVisibility then changes
     * nothing, and submitDetails refuses to save.
     */
    private MemberDetails memberDetails;
    //radio button components
    private RadioGroup rgFever, rgLossOfTaste, rgLossOfSmell, rgWeakness, rgCough, rgShortnessOfBreath, rgFastHeartBeat,
            rgNausea, rgDiarrhea, rgStomachPain, rgInadequateFeeding, rgMusclePain,
            rgHeadache, rgNasalCongestion, rgChestPain, rgSeizures,
            rgKawasakiDisease, rgNeuroIllness, rgHeartInflam, rgSkinRash,
            rgRedEye, rgSwollenHands, rgSwollenLymph, rgCrackedLips, rgSwollenTongue,
            rgThroatDiscomfort, rgStroke;
    /**
     * Scratch reference reused by every switch in submitDetails. It holds the checked Yes or No
     * button so its label text can be copied into the record.
     */
    private RadioButton rbtnChoice;
    /**
     * Two container sets. Those ending in Details are shown or hidden by age in setVisibility. The
     * rest are shown on Yes and hidden on No by onCheckedChanged, which lets a section stay
     * available while its follow-up inputs collapse.
     */
    private LinearLayout llFeverDetails, llLossOfTasteDetails, llLossOfSmellDetails, llWeaknessDetails, llCoughDetails,
            llShortnessOfBreathDetails, llFastHeartBeatDetails, llNauseaDetails, llDiarrheaDetails, llStomachPainDetails,
            llInadequateFeedingDetails, llMusclePainDetails, llHeadacheDetails, llNasalCongestionDetails, llChestPainDetails,
            llSeizuresDetails, llKawasakiDiseaseDetails, llSkinRashDetails, llRedEyeDetails, llSwollenHandsDetails,
            llSwollenLymphDetails, llCrackedLipsDetails, llSwollenTongueDetails, llNeuroIllnessDetails, llHeartInflamDetails,
            llThroatDiscomfortDetails, llStrokeDetails, llFever, llLossOfTaste, llLossOfSmell, llWeakness, llCough,
            llShortnessOfBreath, llFastHeartBeat,
            llNausea, llDiarrhea, llStomachPain, llInadequateFeeding, llMusclePain,
            llHeadache, llNasalCongestion, llChestPain, llSeizures,
            llKawasakiDisease, llNeuroIllness, llHeartInflam, llSkinRash,
            llRedEye, llSwollenHands, llSwollenLymph, llCrackedLips, llSwollenTongue,
            llThroatDiscomfort, llStroke;
    /**
     * Onset date fields. They are filled only by onDateSet, in dd-MM-yyyy form, and submitDetails
     * parses them back with that exact pattern.
     */
    private EditText txtDOFever, txtDOLossOfTaste, txtDOLossOfSmell, txtDOWeakness, txtDOCough,
            txtDOShortnessOfBreath, txtDOFastHeartBeat,
            txtDONausea, txtDODiarrhea, txtDOStomachPain, txtDOInadequateFeeding, txtDOMusclePain,
            txtDOHeadache, txtDONasalCongestion, txtDOChestPain, txtDOSeizures, txtDOKawasakiDisease,
            txtDOSkinRash, txtDORedEye, txtDOSwollenHands,
            txtDOSwollenLymph, txtDOCrackedLips, txtDOSwollenTongue, txtDONeuroIllness,
            txtDOHeartInflam, txtDOThroatDiscomfort, txtDOStroke;
    //spinner components
    private Spinner spnFeverSeverity, spnLossOfTasteSeverity, spnLossOfSmellSeverity, spnWeaknessSeverity,
            spnShortnessOfBreathSeverity, spnFastHeartBeatSeverity,
            spnNauseaSeverity, spnDiarrheaSeverity, spnStomachPainSeverity, spnInadequateFeedingSeverity,
            spnMusclePainSeverity, spnHeadacheSeverity,
            spnNasalCongestionSeverity, spnChestPainSeverity, spnSeizuresSeverity, spnKawasakiDiseaseSeverity,
            spnSkinRashSeverity, spnRedEyeSeverity,
            spnSwollenHandsSeverity, spnSwollenLymphSeverity, spnCrackedLipsSeverity, spnSwollenTongueSeverity,
            spnNeuroIllnessSeverity, spnHeartInflamSeverity,
            spnThroatDiscomfortSeverity, spnStrokeSeverity;
    /**
     * Cough is the one symptom with two spinners, a type and a severity. A Yes answer needs a
     * non-zero choice in both.
     */
    private Spinner spnCoughSeverity, spnCoughType;

    private Button btnSubmit;
    private ImageView imgNext;
    private TextView lblErythroderma, lblCrackedLips, lblSwollenTongue;
    /**
     * One adapter per spinner, all built over the same severity array, so each spinner gets its
     * own adapter object even though they list identical items.
     */
    private ArrayAdapter<String> feverSeverityAdapter, lossOfTasteSeverityAdapter, lossOfSmellSeverityAdapter, weaknessSeverityAdapter,
            shortnessOfBreathSeverityAdapter, fastHeartBeatSeverityAdapter,
            nauseaSeverityAdapter, diarrheaSeverityAdapter, stomachPainSeverityAdapter, inadequateFeedingSeverityAdapter,
            musclePainSeverityAdapter, headacheSeverityAdapter,
            nasalCongestionSeverityAdapter, chestPainSeverityAdapter, seizuresSeverityAdapter, kawasakiDiseaseSeverityAdapter,
            skinRashSeverityAdapter, redEyeSeverityAdapter,
            swollenHandsSeverityAdapter, swollenLymphSeverityAdapter, crackedLipsSeverityAdapter, swollenTongueSeverityAdapter,
            neuroIllnessSeverityAdapter, heartInflamSeverityAdapter,
            throatDiscomfortSeverityAdapter, strokeSeverityAdapter;
    private ArrayAdapter<String> coughSeverityAdapter, coughTypeAdapter;
    /**
     * Loaded from resources in onCreate. Position 0 of each array is treated as "nothing chosen"
     * by both validation and saving.
     */
    private String[] coughArr, severityArr;
    /**
     * selectedId is scratch for submitDetails. symptomType holds a code from 1 to 27 that onClick
     * sets just before opening the date picker and that onDateSet reads to route the chosen date.
     */
    private int selectedId, symptomType;

    /**
     * Last valid date chosen in any picker. It is null until the first valid pick; after that
     * every picker opens at that date rather than today, whichever symptom is being edited.
     */
    private Calendar c;

    /**
     * Tag used both to look up an existing evaluation fragment and to tag the one that replaces
     * this screen, so repeated navigation reuses one instance when the manager still holds it.
     */
    private static final String EVALUATION_FRAG = "EvaluationFrag";

    public CovidSymptomsFrag() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read and the database opened here, before onCreateView. The adapters built
        // below must exist when initViews attaches them to spinners.
        super.onCreate(savedInstanceState);
        this.args = this.getArguments();
        // Without arguments, id, householdDetailsId and hof stay null. The null check on id below
        // then skips the member lookup.
        if (args != null) {
            // Missing keys fall back to -1 for the two ids and false for hof, so a bundle without
            // "_id" behaves like having no member.
            this.id = args.getLong("_id", -1);
            this.householdDetailsId = args.getLong("household_details_id", -1);
            this.hof = args.getBoolean("hof", false);
        }
        // A single writable connection is opened per fragment instance and passed to every DAO.
        // onDestroy closes it.
        this.db = new DatabaseHelper(getActivity()).getWritableDatabase();
        this.commonSymptomsDAO = new CommonSymptomsDAO(getActivity(), db);
        this.uncommonSymptomsDAO = new UncommonSymptomsDAO(getActivity(), db);
        this.memberDetailsDAO = new MemberDetailsDAO(getActivity(), db);
        this.householdDetailsDAO = new HouseholdDetailsDAO(getActivity(), db);
        // Both conditions are needed because id is a boxed Long: it is null when there were no
        // arguments and -1 when the key was absent.
        if (id != null && id != -1) {
            try {
                //find member details for the given member id
                memberDetails = memberDetailsDAO.findByPrimaryKey(id);
            } catch (DAOException e) {
                // A failed lookup is only printed, so memberDetails stays null and the screen
                // carries on. Saving is blocked later by the null check in submitDetails.
                e.printStackTrace();
            }
        }
        // Every severity spinner shares this array; the cough type spinner uses the second one.
        severityArr = getResources().getStringArray(R.array.severity_opt);
        coughArr = getResources().getStringArray(R.array.cough_type);
        // Each adapter inflates spinner_item for its rows and writes the item text into the
        // itemText view inside it.
        feverSeverityAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, severityArr);
        lossOfTasteSeverityAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, severityArr);
        lossOfSmellSeverityAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, severityArr);
        weaknessSeverityAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, severityArr);
        // The cough type adapter is the only one built over coughArr.
        coughTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, coughArr);
        coughSeverityAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, severityArr);
        shortnessOfBreathSeverityAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, severityArr);
        fastHeartBeatSeverityAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, severityArr);
        nauseaSeverityAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, severityArr);
        diarrheaSeverityAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, severityArr);
        stomachPainSeverityAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, severityArr);
        inadequateFeedingSeverityAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, severityArr);
        musclePainSeverityAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, severityArr);
        headacheSeverityAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, severityArr);
        nasalCongestionSeverityAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, severityArr);
        chestPainSeverityAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, severityArr);
        seizuresSeverityAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, severityArr);
        kawasakiDiseaseSeverityAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, severityArr);
        skinRashSeverityAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, severityArr);
        redEyeSeverityAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, severityArr);
        swollenHandsSeverityAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, severityArr);
        swollenLymphSeverityAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, severityArr);
        crackedLipsSeverityAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, severityArr);
        swollenTongueSeverityAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, severityArr);
        neuroIllnessSeverityAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, severityArr);
        heartInflamSeverityAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, severityArr);
        throatDiscomfortSeverityAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, severityArr);
        strokeSeverityAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, severityArr);
    }

    @Override
    public void onDestroy() {
        // Closed only if it is still open, so a repeated destroy or a handle closed elsewhere does
        // not fail. It runs before super.onDestroy.
        if (this.db != null && this.db.isOpen()) {
            this.db.close();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, as onCreateView requires. initViews then
        // binds everything before the view is returned.
        this.view = inflater.inflate(R.layout.frag_covid_symtoms, container, false);
        this.initViews(view, savedInstanceState);
        return view;
    }

    /**
     * Order matters here: every widget lookup and listener must be in place before the final
     * setVisibility call, which dereferences the Details containers.
     */
    public void initViews(View view, Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_symptoms);

        // Each radio group reports to onCheckedChanged, which shows or hides that symptom's
        // follow-up container for Yes or No.
        this.rgFever = view.findViewById(R.id.rgFever);
        this.rgFever.setOnCheckedChangeListener(this);

        this.rgLossOfTaste = view.findViewById(R.id.rgLossOfTaste);
        this.rgLossOfTaste.setOnCheckedChangeListener(this);

        this.rgLossOfSmell = view.findViewById(R.id.rgLossOfSmell);
        this.rgLossOfSmell.setOnCheckedChangeListener(this);

        this.rgWeakness = view.findViewById(R.id.rgWeakness);
        this.rgWeakness.setOnCheckedChangeListener(this);

        this.rgCough = view.findViewById(R.id.rgCough);
        this.rgCough.setOnCheckedChangeListener(this);

        this.rgShortnessOfBreath = view.findViewById(R.id.rgShortnessOfBreath);
        this.rgShortnessOfBreath.setOnCheckedChangeListener(this);

        this.rgFastHeartBeat = view.findViewById(R.id.rgFastHeartBeat);
        this.rgFastHeartBeat.setOnCheckedChangeListener(this);

        this.rgNausea = view.findViewById(R.id.rgNausea);
        this.rgNausea.setOnCheckedChangeListener(this);

        this.rgDiarrhea = view.findViewById(R.id.rgDiarrhea);
        this.rgDiarrhea.setOnCheckedChangeListener(this);

        this.rgStomachPain = view.findViewById(R.id.rgStomachPain);
        this.rgStomachPain.setOnCheckedChangeListener(this);

        this.rgInadequateFeeding = view.findViewById(R.id.rgInadequateFeeding);
        this.rgInadequateFeeding.setOnCheckedChangeListener(this);

        this.rgMusclePain = view.findViewById(R.id.rgMusclePain);
        this.rgMusclePain.setOnCheckedChangeListener(this);

        this.rgHeadache = view.findViewById(R.id.rgHeadache);
        this.rgHeadache.setOnCheckedChangeListener(this);

        this.rgNasalCongestion = view.findViewById(R.id.rgNasalCongestion);
        this.rgNasalCongestion.setOnCheckedChangeListener(this);

        this.rgChestPain = view.findViewById(R.id.rgChestPain);
        this.rgChestPain.setOnCheckedChangeListener(this);

        this.rgSeizures = view.findViewById(R.id.rgSeizures);
        this.rgSeizures.setOnCheckedChangeListener(this);

        this.rgKawasakiDisease = view.findViewById(R.id.rgKawasakiDisease);
        this.rgKawasakiDisease.setOnCheckedChangeListener(this);

        this.rgNeuroIllness = view.findViewById(R.id.rgNeuroIllness);
        this.rgNeuroIllness.setOnCheckedChangeListener(this);

        this.rgHeartInflam = view.findViewById(R.id.rgHeartInflam);
        this.rgHeartInflam.setOnCheckedChangeListener(this);

        this.rgSkinRash = view.findViewById(R.id.rgSkinRash);
        this.rgSkinRash.setOnCheckedChangeListener(this);

        this.rgRedEye = view.findViewById(R.id.rgRedEye);
        this.rgRedEye.setOnCheckedChangeListener(this);

        this.rgSwollenHands = view.findViewById(R.id.rgSwollenHands);
        this.rgSwollenHands.setOnCheckedChangeListener(this);

        this.rgSwollenLymph = view.findViewById(R.id.rgSwollenLymph);
        this.rgSwollenLymph.setOnCheckedChangeListener(this);

        this.rgCrackedLips = view.findViewById(R.id.rgCrackedLips);
        this.rgCrackedLips.setOnCheckedChangeListener(this);

        this.rgSwollenTongue = view.findViewById(R.id.rgSwollenTongue);
        this.rgSwollenTongue.setOnCheckedChangeListener(this);

        this.rgThroatDiscomfort = view.findViewById(R.id.rgThroatDiscomfort);
        this.rgThroatDiscomfort.setOnCheckedChangeListener(this);

        this.rgStroke = view.findViewById(R.id.rgStroke);
        this.rgStroke.setOnCheckedChangeListener(this);

        // Containers whose visibility depends on the member's age. Only setVisibility changes
        // them.
        llFeverDetails = view.findViewById(R.id.llFeverDetails);
        llLossOfTasteDetails = view.findViewById(R.id.llLossOfTasteDetails);
        llLossOfSmellDetails = view.findViewById(R.id.llLossOfSmellDetails);
        llWeaknessDetails = view.findViewById(R.id.llWeaknessDetails);
        llCoughDetails = view.findViewById(R.id.llCoughDetails);
        llShortnessOfBreathDetails = view.findViewById(R.id.llShortnessOfBreathDetails);
        llFastHeartBeatDetails = view.findViewById(R.id.llFastHeartBeatDetails);
        llNauseaDetails = view.findViewById(R.id.llNauseaDetails);
        llDiarrheaDetails = view.findViewById(R.id.llDiarrheaDetails);
        llStomachPainDetails = view.findViewById(R.id.llStomachPainDetails);
        llInadequateFeedingDetails = view.findViewById(R.id.llInadequateFeedingDetails);
        llMusclePainDetails = view.findViewById(R.id.llMusclePainDetails);
        llHeadacheDetails = view.findViewById(R.id.llHeadacheDetails);
        llNasalCongestionDetails = view.findViewById(R.id.llNasalCongestionDetails);
        llChestPainDetails = view.findViewById(R.id.llChestPainDetails);
        llSeizuresDetails = view.findViewById(R.id.llSeizuresDetails);
        llKawasakiDiseaseDetails = view.findViewById(R.id.llKawasakiDiseaseDetails);
        llSkinRashDetails = view.findViewById(R.id.llSkinRashDetails);
        llRedEyeDetails = view.findViewById(R.id.llRedEyeDetails);
        llSwollenHandsDetails = view.findViewById(R.id.llSwollenHandsDetails);
        llSwollenLymphDetails = view.findViewById(R.id.llSwollenLymphDetails);
        llCrackedLipsDetails = view.findViewById(R.id.llCrackedLipsDetails);
        llSwollenTongueDetails = view.findViewById(R.id.llSwollenTongueDetails);
        llNeuroIllnessDetails = view.findViewById(R.id.llNeuroIllnessDetails);
        llHeartInflamDetails = view.findViewById(R.id.llHeartInflamDetails);
        llThroatDiscomfortDetails = view.findViewById(R.id.llThroatDiscomfortDetails);
        llStrokeDetails = view.findViewById(R.id.llStrokeDetails);

        // Containers that show on a Yes answer and hide on No. Only onCheckedChanged changes them.
        llFever = view.findViewById(R.id.llFever);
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

        // The onset fields take clicks rather than typing: onClick maps each one to a symptomType
        // code and opens the date picker.
        this.txtDOFever = view.findViewById(R.id.txtDOFever);
        this.txtDOFever.setOnClickListener(this);

        this.txtDOLossOfTaste = view.findViewById(R.id.txtDOLossOfTaste);
        this.txtDOLossOfTaste.setOnClickListener(this);

        this.txtDOLossOfSmell = view.findViewById(R.id.txtDOLossOfSmell);
        this.txtDOLossOfSmell.setOnClickListener(this);

        this.txtDOWeakness = view.findViewById(R.id.txtDOWeakness);
        this.txtDOWeakness.setOnClickListener(this);

        this.txtDOCough = view.findViewById(R.id.txtDOCough);
        this.txtDOCough.setOnClickListener(this);

        this.txtDOShortnessOfBreath = view.findViewById(R.id.txtDOShortnessOfBreath);
        this.txtDOShortnessOfBreath.setOnClickListener(this);

        this.txtDOFastHeartBeat = view.findViewById(R.id.txtDOFastHeartBeat);
        this.txtDOFastHeartBeat.setOnClickListener(this);

        this.txtDONausea = view.findViewById(R.id.txtDONausea);
        this.txtDONausea.setOnClickListener(this);

        this.txtDODiarrhea = view.findViewById(R.id.txtDODiarrhea);
        this.txtDODiarrhea.setOnClickListener(this);

        this.txtDOStomachPain = view.findViewById(R.id.txtDOStomachPain);
        this.txtDOStomachPain.setOnClickListener(this);

        this.txtDOInadequateFeeding = view.findViewById(R.id.txtDOInadequateFeeding);
        this.txtDOInadequateFeeding.setOnClickListener(this);

        this.txtDOMusclePain = view.findViewById(R.id.txtDOMusclePain);
        this.txtDOMusclePain.setOnClickListener(this);

        this.txtDOHeadache = view.findViewById(R.id.txtDOHeadache);
        this.txtDOHeadache.setOnClickListener(this);

        this.txtDONasalCongestion = view.findViewById(R.id.txtDONasalCongestion);
        this.txtDONasalCongestion.setOnClickListener(this);

        this.txtDOChestPain = view.findViewById(R.id.txtDOChestPain);
        this.txtDOChestPain.setOnClickListener(this);

        this.txtDOSeizures = view.findViewById(R.id.txtDOSeizures);
        this.txtDOSeizures.setOnClickListener(this);

        this.txtDOKawasakiDisease = view.findViewById(R.id.txtDOKawasakiDisease);
        this.txtDOKawasakiDisease.setOnClickListener(this);

        this.txtDOSkinRash = view.findViewById(R.id.txtDOSkinRash);
        this.txtDOSkinRash.setOnClickListener(this);

        this.txtDORedEye = view.findViewById(R.id.txtDORedEye);
        this.txtDORedEye.setOnClickListener(this);

        this.txtDOSwollenHands = view.findViewById(R.id.txtDOSwollenHands);
        this.txtDOSwollenHands.setOnClickListener(this);

        this.txtDOSwollenLymph = view.findViewById(R.id.txtDOSwollenLymph);
        this.txtDOSwollenLymph.setOnClickListener(this);

        this.txtDOCrackedLips = view.findViewById(R.id.txtDOCrackedLips);
        this.txtDOCrackedLips.setOnClickListener(this);

        this.txtDOSwollenTongue = view.findViewById(R.id.txtDOSwollenTongue);
        this.txtDOSwollenTongue.setOnClickListener(this);

        this.txtDONeuroIllness = view.findViewById(R.id.txtDONeuroIllness);
        this.txtDONeuroIllness.setOnClickListener(this);

        this.txtDOHeartInflam = view.findViewById(R.id.txtDOHeartInflam);
        this.txtDOHeartInflam.setOnClickListener(this);

        this.txtDOThroatDiscomfort = view.findViewById(R.id.txtDOThroatDiscomfort);
        this.txtDOThroatDiscomfort.setOnClickListener(this);

        this.txtDOStroke = view.findViewById(R.id.txtDOStroke);
        this.txtDOStroke.setOnClickListener(this);

        // Spinners get the adapters built in onCreate. Because onCreate always runs before
        // onCreateView, the adapters are never null here.
        spnFeverSeverity = view.findViewById(R.id.spnFeverSeverity);
        spnFeverSeverity.setAdapter(feverSeverityAdapter);

        spnLossOfTasteSeverity = view.findViewById(R.id.spnLossOfTasteSeverity);
        spnLossOfTasteSeverity.setAdapter(lossOfTasteSeverityAdapter);

        spnLossOfSmellSeverity = view.findViewById(R.id.spnLossOfSmellSeverity);
        spnLossOfSmellSeverity.setAdapter(lossOfSmellSeverityAdapter);

        spnWeaknessSeverity = view.findViewById(R.id.spnWeaknessSeverity);
        spnWeaknessSeverity.setAdapter(weaknessSeverityAdapter);

        spnCoughType = view.findViewById(R.id.spnCoughType);
        spnCoughType.setAdapter(coughTypeAdapter);

        spnCoughSeverity = view.findViewById(R.id.spnCoughSeverity);
        spnCoughSeverity.setAdapter(coughSeverityAdapter);

        spnShortnessOfBreathSeverity = view.findViewById(R.id.spnShortnessOfBreathSeverity);
        spnShortnessOfBreathSeverity.setAdapter(shortnessOfBreathSeverityAdapter);

        spnFastHeartBeatSeverity = view.findViewById(R.id.spnFastHeartBeatSeverity);
        spnFastHeartBeatSeverity.setAdapter(fastHeartBeatSeverityAdapter);

        spnNauseaSeverity = view.findViewById(R.id.spnNauseaSeverity);
        spnNauseaSeverity.setAdapter(nauseaSeverityAdapter);

        spnDiarrheaSeverity = view.findViewById(R.id.spnDiarrheaSeverity);
        spnDiarrheaSeverity.setAdapter(diarrheaSeverityAdapter);

        spnStomachPainSeverity = view.findViewById(R.id.spnStomachPainSeverity);
        spnStomachPainSeverity.setAdapter(stomachPainSeverityAdapter);

        spnInadequateFeedingSeverity = view.findViewById(R.id.spnInadequateFeedingSeverity);
        spnInadequateFeedingSeverity.setAdapter(inadequateFeedingSeverityAdapter);

        spnMusclePainSeverity = view.findViewById(R.id.spnMusclePainSeverity);
        spnMusclePainSeverity.setAdapter(musclePainSeverityAdapter);

        spnHeadacheSeverity = view.findViewById(R.id.spnHeadacheSeverity);
        spnHeadacheSeverity.setAdapter(headacheSeverityAdapter);

        spnNasalCongestionSeverity = view.findViewById(R.id.spnNasalCongestionSeverity);
        spnNasalCongestionSeverity.setAdapter(nasalCongestionSeverityAdapter);

        spnChestPainSeverity = view.findViewById(R.id.spnChestPainSeverity);
        spnChestPainSeverity.setAdapter(chestPainSeverityAdapter);

        spnSeizuresSeverity = view.findViewById(R.id.spnSeizuresSeverity);
        spnSeizuresSeverity.setAdapter(seizuresSeverityAdapter);

        spnKawasakiDiseaseSeverity = view.findViewById(R.id.spnKawasakiDiseaseSeverity);
        spnKawasakiDiseaseSeverity.setAdapter(kawasakiDiseaseSeverityAdapter);

        spnSkinRashSeverity = view.findViewById(R.id.spnSkinRashSeverity);
        spnSkinRashSeverity.setAdapter(skinRashSeverityAdapter);

        spnRedEyeSeverity = view.findViewById(R.id.spnRedEyeSeverity);
        spnRedEyeSeverity.setAdapter(redEyeSeverityAdapter);

        spnSwollenHandsSeverity = view.findViewById(R.id.spnSwollenHandsSeverity);
        spnSwollenHandsSeverity.setAdapter(swollenHandsSeverityAdapter);

        spnSwollenLymphSeverity = view.findViewById(R.id.spnSwollenLymphSeverity);
        spnSwollenLymphSeverity.setAdapter(swollenLymphSeverityAdapter);

        spnCrackedLipsSeverity = view.findViewById(R.id.spnCrackedLipsSeverity);
        spnCrackedLipsSeverity.setAdapter(crackedLipsSeverityAdapter);

        spnSwollenTongueSeverity = view.findViewById(R.id.spnSwollenTongueSeverity);
        spnSwollenTongueSeverity.setAdapter(swollenTongueSeverityAdapter);

        spnNeuroIllnessSeverity = view.findViewById(R.id.spnNeuroIllnessSeverity);
        spnNeuroIllnessSeverity.setAdapter(neuroIllnessSeverityAdapter);

        spnHeartInflamSeverity = view.findViewById(R.id.spnHeartInflamSeverity);
        spnHeartInflamSeverity.setAdapter(heartInflamSeverityAdapter);

        spnThroatDiscomfortSeverity = view.findViewById(R.id.spnThroatDiscomfortSeverity);
        spnThroatDiscomfortSeverity.setAdapter(throatDiscomfortSeverityAdapter);

        spnStrokeSeverity = view.findViewById(R.id.spnStrokeSeverity);
        spnStrokeSeverity.setAdapter(strokeSeverityAdapter);

        // These three labels open a reference picture through showImageDialog when tapped.
        lblErythroderma = view.findViewById(R.id.lblErythroderma);
        lblErythroderma.setOnClickListener(this);

        lblCrackedLips = view.findViewById(R.id.lblCrackedLips);
        lblCrackedLips.setOnClickListener(this);

        lblSwollenTongue = view.findViewById(R.id.lblSwollenTongue);
        lblSwollenTongue.setOnClickListener(this);

        // Submit validates and saves, while the next arrow goes to the evaluation screen without
        // either step.
        this.btnSubmit = view.findViewById(R.id.btnSubmit);
        this.btnSubmit.setOnClickListener(this);

        this.imgNext = view.findViewById(R.id.imgNext);
        this.imgNext.setOnClickListener(this);

        // Runs after all lookups so that the age-based layout is applied as soon as the view is
        // created.
        setVisibility();
    }

    /*
       * This method will set visibility of the symptom sections relevant to the member's age.
       **/
    public void setVisibility() {

        // With no loaded member, nothing is changed and every section keeps the visibility set in
        // the layout file.
        if (this.memberDetails != null) {
            //if age of member is up to 18 yrs
            if (isChildMemberAgeUpTo18(this.memberDetails)) {

                // Members aged up to 18 see stomach pain and the eye, hands, lymph node, lips and
                // tongue sections. Nasal congestion, neurologic illness, heart inflammation and
                // stroke are hidden for them.
                llFeverDetails.setVisibility(View.VISIBLE);
                llLossOfTasteDetails.setVisibility(View.VISIBLE);
                llLossOfSmellDetails.setVisibility(View.VISIBLE);
                llWeaknessDetails.setVisibility(View.VISIBLE);
                llCoughDetails.setVisibility(View.VISIBLE);
                llShortnessOfBreathDetails.setVisibility(View.VISIBLE);
                llFastHeartBeatDetails.setVisibility(View.VISIBLE);
                llNauseaDetails.setVisibility(View.VISIBLE);
                llDiarrheaDetails.setVisibility(View.VISIBLE);
                llStomachPainDetails.setVisibility(View.VISIBLE);
                //if age of member is between 0 - 12 months
                if (isChildMemberInfant(this.memberDetails)) {
                    // Inadequate feeding appears only when isChildMemberInfant is true; for
                    // example, a member aged 0 years and 7 months sees it, and one aged 2 years
                    // does not.
                    llInadequateFeedingDetails.setVisibility(View.VISIBLE);
                } else {
                    llInadequateFeedingDetails.setVisibility(View.GONE);
                }
                llMusclePainDetails.setVisibility(View.VISIBLE);
                llHeadacheDetails.setVisibility(View.VISIBLE);
                llNasalCongestionDetails.setVisibility(View.GONE);
                llChestPainDetails.setVisibility(View.VISIBLE);
                llSeizuresDetails.setVisibility(View.VISIBLE);
                llKawasakiDiseaseDetails.setVisibility(View.VISIBLE);
                llSkinRashDetails.setVisibility(View.VISIBLE);
                llRedEyeDetails.setVisibility(View.VISIBLE);
                llSwollenHandsDetails.setVisibility(View.VISIBLE);
                llSwollenLymphDetails.setVisibility(View.VISIBLE);
                llCrackedLipsDetails.setVisibility(View.VISIBLE);
                llSwollenTongueDetails.setVisibility(View.VISIBLE);
                llNeuroIllnessDetails.setVisibility(View.GONE);
                llHeartInflamDetails.setVisibility(View.GONE);
                llThroatDiscomfortDetails.setVisibility(View.VISIBLE);
                llStrokeDetails.setVisibility(View.GONE);
            } else {
                //for age of member above 18 yrs
                llFeverDetails.setVisibility(View.VISIBLE);
                // Members over 18 get the reverse set: the child-only sections are hidden and
                // nasal congestion, neurologic illness, heart inflammation and stroke are shown.
                // Both branches set every Details container explicitly, so a later call fully
                // replaces an earlier layout.
                llLossOfTasteDetails.setVisibility(View.VISIBLE);
                llLossOfSmellDetails.setVisibility(View.VISIBLE);
                llWeaknessDetails.setVisibility(View.VISIBLE);
                llCoughDetails.setVisibility(View.VISIBLE);
                llShortnessOfBreathDetails.setVisibility(View.VISIBLE);
                llFastHeartBeatDetails.setVisibility(View.VISIBLE);
                llNauseaDetails.setVisibility(View.VISIBLE);
                llDiarrheaDetails.setVisibility(View.VISIBLE);
                llStomachPainDetails.setVisibility(View.GONE);
                llInadequateFeedingDetails.setVisibility(View.GONE);
                llMusclePainDetails.setVisibility(View.VISIBLE);
                llHeadacheDetails.setVisibility(View.VISIBLE);
                llNasalCongestionDetails.setVisibility(View.VISIBLE);
                llChestPainDetails.setVisibility(View.VISIBLE);
                llSeizuresDetails.setVisibility(View.VISIBLE);
                llKawasakiDiseaseDetails.setVisibility(View.VISIBLE);
                llSkinRashDetails.setVisibility(View.VISIBLE);
                llRedEyeDetails.setVisibility(View.GONE);
                llSwollenHandsDetails.setVisibility(View.GONE);
                llSwollenLymphDetails.setVisibility(View.GONE);
                llCrackedLipsDetails.setVisibility(View.GONE);
                llSwollenTongueDetails.setVisibility(View.GONE);
                llNeuroIllnessDetails.setVisibility(View.VISIBLE);
                llHeartInflamDetails.setVisibility(View.VISIBLE);
                llThroatDiscomfortDetails.setVisibility(View.VISIBLE);
                llStrokeDetails.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showImageDialog(int image) {
        // Builds a dialog from the alert_dialog_image layout, showing the given drawable with a
        // close button. The layout is inflated with no parent because the dialog becomes its
        // parent through setView.
        AlertDialog.Builder imageDialog = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.alert_dialog_image, null);
        ImageView img = dialogLayout.findViewById(R.id.img);
        img.setImageResource(image);
        Button btnClose = dialogLayout.findViewById(R.id.btnClose);
        imageDialog.setView(dialogLayout);
        // The dialog is created before the close listener is set so the listener can capture this
        // same instance and dismiss it.
        AlertDialog alert = imageDialog.create();
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });

        alert.show();
    }

    public boolean isChildMemberInfant(MemberDetails memberDetails) {
        // A missing or empty date of birth gives false, so such a member is never treated as an
        // infant.
        if (memberDetails != null && !isEmpty(memberDetails.getDob())) {
            // The stored date of birth must be in yyyy-MM-dd form. Other text makes
            // LocalDate.parse throw DateTimeParseException, which this method does not catch.
            DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate birthDate = LocalDate.parse(memberDetails.getDob(), fmt);
            LocalDate now = LocalDate.now();
            // Period.between splits the age into years, months and days relative to today's date
            // on the device clock.
            Period period = Period.between(birthDate, now);
            // Only ages of 0 whole years can qualify. With years at 0 the month part is 0 to 11,
            // so the check below is always met once months are non-zero. For example, 0 years and
            // 3 months gives true, while 0 years and 20 days gives months 0 and therefore false.
            if (period.getYears() != 0) {
                return false;
            } else if (period.getMonths() == 0) {
                return false;
            } else if (period.getMonths() <= 12) {
                return true;
            }
        }
        return false;
    }

    public boolean isChildMemberAgeUpTo18(MemberDetails memberDetails) {
        // A missing or empty date of birth gives false, which sends setVisibility down the adult
        // branch.
        if (memberDetails != null && !isEmpty(memberDetails.getDob())) {
            DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            LocalDate birthDate = LocalDate.parse(memberDetails.getDob(), fmt);
            LocalDate now = LocalDate.now();
            // Only the year part is compared, so anyone whose whole years are 18 or less counts.
            // For example, 18 years and 11 months gives true, and 19 years and 0 months gives
            // false. A date of birth after today gives a negative year count, which also passes.
            Period period = Period.between(birthDate, now);
            if (period.getYears() <= 18) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // Each onset field sets its own symptomType code and then opens the picker. The code must
        // match the branch in onDateSet that writes to the same field, because the picker callback
        // has no other way to know which field was tapped.
        switch (view.getId()) {

            case R.id.txtDOFever:
                // The picker opens at c, the last date chosen, or at today when nothing has been
                // chosen yet.
                symptomType = 1;
                showDatePickerDialog(c);
                break;

            case R.id.txtDOLossOfTaste:
                symptomType = 2;
                showDatePickerDialog(c);
                break;

            case R.id.txtDOLossOfSmell:
                symptomType = 3;
                showDatePickerDialog(c);
                break;

            case R.id.txtDOWeakness:
                symptomType = 4;
                showDatePickerDialog(c);
                break;

            case R.id.txtDOCough:
                symptomType = 5;
                showDatePickerDialog(c);
                break;

            case R.id.txtDOShortnessOfBreath:
                symptomType = 6;
                showDatePickerDialog(c);
                break;

            case R.id.txtDOFastHeartBeat:
                symptomType = 7;
                showDatePickerDialog(c);
                break;

            case R.id.txtDONausea:
                symptomType = 8;
                showDatePickerDialog(c);
                break;

            case R.id.txtDODiarrhea:
                symptomType = 9;
                showDatePickerDialog(c);
                break;

            case R.id.txtDOStomachPain:
                // Stomach pain and inadequate feeding use 21 and 22 even though they sit in the
                // middle of this list; onDateSet matches on the number, not on the order.
                symptomType = 21;
                showDatePickerDialog(c);
                break;

            case R.id.txtDOInadequateFeeding:
                symptomType = 22;
                showDatePickerDialog(c);
                break;

            case R.id.txtDOMusclePain:
                symptomType = 10;
                showDatePickerDialog(c);
                break;

            case R.id.txtDOHeadache:
                symptomType = 11;
                showDatePickerDialog(c);
                break;

            case R.id.txtDONasalCongestion:
                symptomType = 12;
                showDatePickerDialog(c);
                break;

            case R.id.txtDOChestPain:
                symptomType = 13;
                showDatePickerDialog(c);
                break;

            case R.id.txtDOSeizures:
                symptomType = 14;
                showDatePickerDialog(c);
                break;

            case R.id.txtDOKawasakiDisease:
                symptomType = 15;
                showDatePickerDialog(c);
                break;

            case R.id.txtDOSkinRash:
                symptomType = 16;
                showDatePickerDialog(c);
                break;

            case R.id.txtDONeuroIllness:
                symptomType = 17;
                showDatePickerDialog(c);
                break;

            case R.id.txtDOHeartInflam:
                symptomType = 18;
                showDatePickerDialog(c);
                break;

            case R.id.txtDOThroatDiscomfort:
                symptomType = 19;
                showDatePickerDialog(c);
                break;

            case R.id.txtDOStroke:
                symptomType = 20;
                showDatePickerDialog(c);
                break;

            case R.id.txtDORedEye:
                // Codes 23 to 27 cover the five child-only signs. The numbering only has to agree
                // with the branches in onDateSet.
                symptomType = 23;
                showDatePickerDialog(c);
                break;

            case R.id.txtDOSwollenHands:
                symptomType = 24;
                showDatePickerDialog(c);
                break;

            case R.id.txtDOSwollenLymph:
                symptomType = 25;
                showDatePickerDialog(c);
                break;

            case R.id.txtDOCrackedLips:
                symptomType = 26;
                showDatePickerDialog(c);
                break;

            case R.id.txtDOSwollenTongue:
                symptomType = 27;
                showDatePickerDialog(c);
                break;

            case R.id.btnSubmit:
                // Saving happens only after every Yes answer has its onset date and severity. A
                // failed check has already shown its own toast.
                if (isValidationSuccess()) {
                    submitDetails();
                }
                break;
            case R.id.imgNext:
                // Goes on without validating or saving, so the arguments carry saved ids only if
                // an earlier submit on this fragment added them.
                gotoEvaluation();
                break;

            case R.id.lblErythroderma:
                // The erythroderma label belongs to the group whose answer is saved to the
                // erythroderma fields of the uncommon record.
                showImageDialog(R.drawable.erythroderma);
                break;

            case R.id.lblCrackedLips:
                showImageDialog(R.drawable.cracked_lips);
                break;

            case R.id.lblSwollenTongue:
                showImageDialog(R.drawable.swollen_tongue);
                break;

            // Clicks from any other view are ignored.
            default:
                break;
        }
    }

    public boolean isValidationSuccess() {
        // Checks run in a fixed order and stop at the first failure, so only one toast is shown at
        // a time. Only Yes answers are checked: a No or an unanswered group passes. Visibility is
        // not consulted, so the checks also cover groups in hidden sections.
        if (rgFever.getCheckedRadioButtonId() == R.id.rbtnFeverYes) {
            if (isEmpty(txtDOFever.getText().toString())) {
                longToast("Please enter date of onset of Fever");
                return false;
            }
        }
        if (rgFever.getCheckedRadioButtonId() == R.id.rbtnFeverYes) {
            // Position 0 of a severity spinner counts as no choice. Any other position is
            // accepted.
            if (spnFeverSeverity.getSelectedItemPosition() == 0) {
                longToast("Please select Fever severity");
                return false;
            }
        }
        if (rgLossOfTaste.getCheckedRadioButtonId() == R.id.rbtnLossOfTasteYes) {
            // Each symptom checks its onset date before its severity, so a Yes with both missing
            // reports the date first.
            if (isEmpty(txtDOLossOfTaste.getText().toString())) {
                longToast("Please enter date of onset of Loss of sensation of taste");
                return false;
            }
        }
        if (rgLossOfTaste.getCheckedRadioButtonId() == R.id.rbtnLossOfTasteYes) {
            if (spnLossOfTasteSeverity.getSelectedItemPosition() == 0) {
                longToast("Please select Loss of sensation of taste severity");
                return false;
            }
        }
        if (rgLossOfSmell.getCheckedRadioButtonId() == R.id.rbtnLossOfSmellYes) {
            if (isEmpty(txtDOLossOfSmell.getText().toString())) {
                longToast("Please enter date of onset of Loss of sense of smell");
                return false;
            }
        }
        if (rgLossOfSmell.getCheckedRadioButtonId() == R.id.rbtnLossOfSmellYes) {
            if (spnLossOfSmellSeverity.getSelectedItemPosition() == 0) {
                longToast("Please select Loss of sense of smell severity");
                return false;
            }
        }
        if (rgNausea.getCheckedRadioButtonId() == R.id.rbtnNauseaYes) {
            // Nausea/vomiting, diarrhea, stomach pain and inadequate feeding follow the same
            // date-then-severity pattern as the first three.
            if (isEmpty(txtDONausea.getText().toString())) {
                longToast("Please enter date of onset of Nausea/vomiting");
                return false;
            }
        }
        if (rgNausea.getCheckedRadioButtonId() == R.id.rbtnNauseaYes) {
            if (spnNauseaSeverity.getSelectedItemPosition() == 0) {
                longToast("Please select Nausea/vomiting severity");
                return false;
            }
        }
        if (rgDiarrhea.getCheckedRadioButtonId() == R.id.rbtnDiarrheaYes) {
            if (isEmpty(txtDODiarrhea.getText().toString())) {
                longToast("Please enter date of onset of Loose motions (Diarrhea)");
                return false;
            }
        }
        if (rgDiarrhea.getCheckedRadioButtonId() == R.id.rbtnDiarrheaYes) {
            if (spnDiarrheaSeverity.getSelectedItemPosition() == 0) {
                longToast("Please select Loose motions (Diarrhea) severity");
                return false;
            }
        }
        if (rgStomachPain.getCheckedRadioButtonId() == R.id.rbtnStomachPainYes) {
            if (isEmpty(txtDOStomachPain.getText().toString())) {
                longToast("Please enter date of onset of Stomach pain");
                return false;
            }
        }
        if (rgStomachPain.getCheckedRadioButtonId() == R.id.rbtnStomachPainYes) {
            if (spnStomachPainSeverity.getSelectedItemPosition() == 0) {
                longToast("Please select Stomach pain severity");
                return false;
            }
        }
        if (rgInadequateFeeding.getCheckedRadioButtonId() == R.id.rbtnInadequateFeedingYes) {
            if (isEmpty(txtDOInadequateFeeding.getText().toString())) {
                longToast("Please enter date of onset of Inadequate feeding");
                return false;
            }
        }
        if (rgInadequateFeeding.getCheckedRadioButtonId() == R.id.rbtnInadequateFeedingYes) {
            if (spnInadequateFeedingSeverity.getSelectedItemPosition() == 0) {
                longToast("Please select Inadequate feeding severity");
                return false;
            }
        }
        if (rgRedEye.getCheckedRadioButtonId() == R.id.rbtnRedEyeYes) {
            // The five child-only signs are checked here whatever the member's age.
            if (isEmpty(txtDORedEye.getText().toString())) {
                longToast("Please enter date of onset of Red eyes (conjunctival hyperemia)");
                return false;
            }
        }
        if (rgRedEye.getCheckedRadioButtonId() == R.id.rbtnRedEyeYes) {
            if (spnRedEyeSeverity.getSelectedItemPosition() == 0) {
                longToast("Please select Red eyes (conjunctival hyperemia) severity");
                return false;
            }
        }
        if (rgSwollenHands.getCheckedRadioButtonId() == R.id.rbtnSwollenHandsYes) {
            if (isEmpty(txtDOSwollenHands.getText().toString())) {
                longToast("Please enter date of onset of Swollen hands or feet");
                return false;
            }
        }
        if (rgSwollenHands.getCheckedRadioButtonId() == R.id.rbtnSwollenHandsYes) {
            if (spnSwollenHandsSeverity.getSelectedItemPosition() == 0) {
                longToast("Please select Swollen hands or feet severity");
                return false;
            }
        }
        if (rgSwollenLymph.getCheckedRadioButtonId() == R.id.rbtnSwollenLymphYes) {
            if (isEmpty(txtDOSwollenLymph.getText().toString())) {
                longToast("Please enter date of onset of Swollen lymph nodes in the neck");
                return false;
            }
        }
        if (rgSwollenLymph.getCheckedRadioButtonId() == R.id.rbtnSwollenLymphYes) {
            if (spnSwollenLymphSeverity.getSelectedItemPosition() == 0) {
                longToast("Please select Swollen lymph nodes in the neck severity");
                return false;
            }
        }
        if (rgCrackedLips.getCheckedRadioButtonId() == R.id.rbtnCrackedLipsYes) {
            if (isEmpty(txtDOCrackedLips.getText().toString())) {
                longToast("Please enter date of onset of Red, cracked lips");
                return false;
            }
        }
        if (rgCrackedLips.getCheckedRadioButtonId() == R.id.rbtnCrackedLipsYes) {
            if (spnCrackedLipsSeverity.getSelectedItemPosition() == 0) {
                longToast("Please select Red, cracked lips severity");
                return false;
            }
        }
        if (rgSwollenTongue.getCheckedRadioButtonId() == R.id.rbtnSwollenTongueYes) {
            if (isEmpty(txtDOSwollenTongue.getText().toString())) {
                longToast("Please enter date of onset of Swollen red tongue with bumps");
                return false;
            }
        }
        if (rgSwollenTongue.getCheckedRadioButtonId() == R.id.rbtnSwollenTongueYes) {
            if (spnSwollenTongueSeverity.getSelectedItemPosition() == 0) {
                longToast("Please select Swollen red tongue with bumps severity");
                return false;
            }
        }
        if (rgWeakness.getCheckedRadioButtonId() == R.id.rbtnWeaknessYes) {
            // Weakness, muscle pain, headache and nasal congestion come next. The order here is
            // the order in which the problems are reported.
            if (isEmpty(txtDOWeakness.getText().toString())) {
                longToast("Please enter date of onset of Feeling weak and tired");
                return false;
            }
        }
        if (rgWeakness.getCheckedRadioButtonId() == R.id.rbtnWeaknessYes) {
            if (spnWeaknessSeverity.getSelectedItemPosition() == 0) {
                longToast("Please select Feeling weak and tired severity");
                return false;
            }
        }
        if (rgMusclePain.getCheckedRadioButtonId() == R.id.rbtnMusclePainYes) {
            if (isEmpty(txtDOMusclePain.getText().toString())) {
                longToast("Please enter date of onset of Muscle pain (Myalgia)");
                return false;
            }
        }
        if (rgMusclePain.getCheckedRadioButtonId() == R.id.rbtnMusclePainYes) {
            if (spnMusclePainSeverity.getSelectedItemPosition() == 0) {
                longToast("Please select Muscle pain (Myalgia) severity");
                return false;
            }
        }
        if (rgHeadache.getCheckedRadioButtonId() == R.id.rbtnHeadacheYes) {
            if (isEmpty(txtDOHeadache.getText().toString())) {
                longToast("Please enter date of onset of Headache");
                return false;
            }
        }
        if (rgHeadache.getCheckedRadioButtonId() == R.id.rbtnHeadacheYes) {
            if (spnHeadacheSeverity.getSelectedItemPosition() == 0) {
                longToast("Please select Headache severity");
                return false;
            }
        }
        if (rgNasalCongestion.getCheckedRadioButtonId() == R.id.rbtnNasalCongestionYes) {
            if (isEmpty(txtDONasalCongestion.getText().toString())) {
                longToast("Please enter date of onset of Nasal congestion/coryza");
                return false;
            }
        }
        if (rgNasalCongestion.getCheckedRadioButtonId() == R.id.rbtnNasalCongestionYes) {
            if (spnNasalCongestionSeverity.getSelectedItemPosition() == 0) {
                longToast("Please select Nasal congestion/coryza severity");
                return false;
            }
        }
        if (rgCough.getCheckedRadioButtonId() == R.id.rbtnCoughYes) {
            // Cough is the only symptom with three required inputs on Yes: onset date, then type,
            // then severity, each at a non-zero position.
            if (isEmpty(txtDOCough.getText().toString())) {
                longToast("Please enter date of onset of Cough");
                return false;
            }
        }
        if (rgCough.getCheckedRadioButtonId() == R.id.rbtnCoughYes) {
            if (spnCoughType.getSelectedItemPosition() == 0) {
                longToast("Please select Cough type");
                return false;
            }
        }
        if (rgCough.getCheckedRadioButtonId() == R.id.rbtnCoughYes) {
            if (spnCoughSeverity.getSelectedItemPosition() == 0) {
                longToast("Please select Cough severity");
                return false;
            }
        }
        if (rgShortnessOfBreath.getCheckedRadioButtonId() == R.id.rbtnShortnessOfBreathYes) {
            // Shortness of breath, fast heartbeat, chest pain and seizures each need an onset date
            // and a non-zero severity when answered Yes.
            if (isEmpty(txtDOShortnessOfBreath.getText().toString())) {
                longToast("Please enter date of onset of Shortness of breath");
                return false;
            }
        }
        if (rgShortnessOfBreath.getCheckedRadioButtonId() == R.id.rbtnShortnessOfBreathYes) {
            if (spnShortnessOfBreathSeverity.getSelectedItemPosition() == 0) {
                longToast("Please select Shortness of breath severity");
                return false;
            }
        }
        if (rgFastHeartBeat.getCheckedRadioButtonId() == R.id.rbtnFastHeartBeatYes) {
            if (isEmpty(txtDOFastHeartBeat.getText().toString())) {
                longToast("Please enter date of onset of Fast Heart beat");
                return false;
            }
        }
        if (rgFastHeartBeat.getCheckedRadioButtonId() == R.id.rbtnFastHeartBeatYes) {
            if (spnFastHeartBeatSeverity.getSelectedItemPosition() == 0) {
                longToast("Please select Fast Heart beat severity");
                return false;
            }
        }
        if (rgChestPain.getCheckedRadioButtonId() == R.id.rbtnChestPainYes) {
            if (isEmpty(txtDOChestPain.getText().toString())) {
                longToast("Please enter date of onset of Chest Pain");
                return false;
            }
        }
        if (rgChestPain.getCheckedRadioButtonId() == R.id.rbtnChestPainYes) {
            if (spnChestPainSeverity.getSelectedItemPosition() == 0) {
                longToast("Please select Chest Pain severity");
                return false;
            }
        }
        if (rgSeizures.getCheckedRadioButtonId() == R.id.rbtnSeizuresYes) {
            if (isEmpty(txtDOSeizures.getText().toString())) {
                longToast("Please enter date of onset of Fits (Seizures)");
                return false;
            }
        }
        if (rgSeizures.getCheckedRadioButtonId() == R.id.rbtnSeizuresYes) {
            if (spnSeizuresSeverity.getSelectedItemPosition() == 0) {
                longToast("Please select Fits (Seizures) severity");
                return false;
            }
        }
        if (rgSkinRash.getCheckedRadioButtonId() == R.id.rbtnSkinRashYes) {
            // The remaining checks cover the groups that submitDetails writes to the uncommon
            // record.
            if (isEmpty(txtDOSkinRash.getText().toString())) {
                longToast("Please enter date of onset of Skin rash of any other type");
                return false;
            }
        }
        if (rgSkinRash.getCheckedRadioButtonId() == R.id.rbtnSkinRashYes) {
            if (spnSkinRashSeverity.getSelectedItemPosition() == 0) {
                longToast("Please select Skin rash of any other type severity");
                return false;
            }
        }
        if (rgKawasakiDisease.getCheckedRadioButtonId() == R.id.rbtnKawasakiDiseaseYes) {
            // This group's onset and severity messages refer to erythroderma, matching where
            // submitDetails stores its answer.
            if (isEmpty(txtDOKawasakiDisease.getText().toString())) {
                longToast("Please enter date of onset of Severe erythroderma (Diffuse redness of skin)");
                return false;
            }
        }
        if (rgKawasakiDisease.getCheckedRadioButtonId() == R.id.rbtnKawasakiDiseaseYes) {
            if (spnKawasakiDiseaseSeverity.getSelectedItemPosition() == 0) {
                longToast("Please select Severe erythroderma (Diffuse redness of skin) severity");
                return false;
            }
        }
        if (rgThroatDiscomfort.getCheckedRadioButtonId() == R.id.rbtnThroatDiscomfortYes) {
            if (isEmpty(txtDOThroatDiscomfort.getText().toString())) {
                longToast("Please enter date of onset of Discomfort in throat");
                return false;
            }
        }
        if (rgThroatDiscomfort.getCheckedRadioButtonId() == R.id.rbtnThroatDiscomfortYes) {
            if (spnThroatDiscomfortSeverity.getSelectedItemPosition() == 0) {
                longToast("Please select Discomfort in throat severity");
                return false;
            }
        }
        if (rgNeuroIllness.getCheckedRadioButtonId() == R.id.rbtnNeuroIllnessYes) {
            if (isEmpty(txtDONeuroIllness.getText().toString())) {
                longToast("Please enter date of onset of Neurologic illnesses including severe weakness of lower limbs");
                return false;
            }
        }
        if (rgNeuroIllness.getCheckedRadioButtonId() == R.id.rbtnNeuroIllnessYes) {
            if (spnNeuroIllnessSeverity.getSelectedItemPosition() == 0) {
                longToast("Please select Neurologic illnesses including severe weakness of lower limbs severity");
                return false;
            }
        }
        if (rgStroke.getCheckedRadioButtonId() == R.id.rbtnStrokeYes) {
            if (isEmpty(txtDOStroke.getText().toString())) {
                longToast("Please enter date of onset of Stroke");
                return false;
            }
        }
        if (rgStroke.getCheckedRadioButtonId() == R.id.rbtnStrokeYes) {
            if (spnStrokeSeverity.getSelectedItemPosition() == 0) {
                longToast("Please select Stroke severity");
                return false;
            }
        }
        if (rgHeartInflam.getCheckedRadioButtonId() == R.id.rbtnHeartInflamYes) {
            if (isEmpty(txtDOHeartInflam.getText().toString())) {
                longToast("Please enter date of onset of Sudden inflammation of heart");
                return false;
            }
        }
        if (rgHeartInflam.getCheckedRadioButtonId() == R.id.rbtnHeartInflamYes) {
            if (spnHeartInflamSeverity.getSelectedItemPosition() == 0) {
                longToast("Please select Sudden inflammation of heart severity");
                return false;
            }
        }
        // Reached only when every Yes answer has its date and severity, and for cough also its
        // type.
        return true;
    }

    public void submitDetails() {
        // Without a loaded member there are no keys to save against, so nothing is written and the
        // screen stays as it is.
        if (this.memberDetails == null) {
            longToast("Member details could not be loaded");
            return;
        }
        // Onset fields hold dd-MM-yyyy text written by onDateSet, and the record stores the same
        // dates reformatted as yyyy-MM-dd.
        DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        DateTimeFormatter form1 = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        CommonSymptoms commonSymptoms = null;
        try {
            //find if an existing record is available for member with the same visit day stamp
            if (this.memberDetails.getHouseMemberId() != null && this.memberDetails.getHouseMemberId() != 0) {
                // The lookup key is the house member id when it is set and non-zero, otherwise the
                // member's own id, each paired with today's visit day stamp. A matching record is
                // reused, so submitting again on the same day changes that record instead of
                // starting a new one.
                commonSymptoms = this.commonSymptomsDAO.findFirstByField("housememberid",
                        String.valueOf(memberDetails.getHouseMemberId()), "chovisitid", getCurrentDayStamp());
            } else {
                commonSymptoms = this.commonSymptomsDAO.findFirstByField("memId",
                        String.valueOf(memberDetails.getId()), "chovisitid", getCurrentDayStamp());
            }
            // No match, or a null result, starts an empty record.
            if (commonSymptoms == null) {
                commonSymptoms = new CommonSymptoms();
            }
        } catch (DAOException e) {
            // A failed lookup is logged and reported, and the save stops here.
            e.printStackTrace();
            // A failed lookup stops the save before anything is written, so neither record is
            // touched.
            longToast("Could not load symptom details");
            return;
        }
        // Location and household links are copied from the member on every save, so a reused
        // record picks up the member's current values.
        commonSymptoms.setPadamasterid(this.memberDetails.getPadaMasterId());
        commonSymptoms.setHouseholddetailsid(this.memberDetails.getHouseholdDetailsId());
        // Exactly one of the two member keys is set, using the same rule as the lookup above, so
        // the record can be found again the next time this runs.
        if (this.memberDetails.getHouseMemberId() != null && this.memberDetails.getHouseMemberId() != 0) {
            commonSymptoms.setHousememberid(this.memberDetails.getHouseMemberId());
        } else {
            commonSymptoms.setMemId(this.memberDetails.getId());
        }
        // A settings value of -1 means no user is stored there, and the application-level user id
        // is used instead. The result is reused for the uncommon record.
        Long chiUserId = getApp().getSettings().getCHIUserId();
        if (chiUserId == -1)
            chiUserId = getApp().getCHIUserId();
        commonSymptoms.setChiuserid(chiUserId);
        //get today date
        commonSymptoms.setChovisitid(Long.parseLong(getCurrentDayStamp()));

        // Every group follows this pattern. With nothing checked the id is -1, no case matches,
        // and the record's fields for that symptom keep whatever a reused record already held. Yes
        // stores the button's label with the onset date and severity; No stores only the label and
        // leaves any earlier onset and severity as they were.
        selectedId = rgFever.getCheckedRadioButtonId();
        switch (selectedId) {
            case R.id.rbtnFeverYes:
                rbtnChoice = this.view.findViewById(selectedId);
                // The stored answer is the button's displayed text, not its id, so the saved value
                // follows the label string the layout shows.
                commonSymptoms.setFever(rbtnChoice.getText().toString());
                if (!isEmpty(txtDOFever.getText().toString())) {
                    // Converts the picker format to the stored one. For example, "05-03-" followed
                    // by a year becomes that year followed by "-03-05".
                    LocalDate localDate = LocalDate.parse(txtDOFever.getText().toString(), dateFormat);
                    if (localDate != null) {
                        commonSymptoms.setFeverSince(localDate.format(form1));
                    }
                }
                if (spnFeverSeverity.getSelectedItemPosition() != 0) {
                    // Fever is the only symptom whose severity goes into two fields, range and
                    // prev, both with the same selected text.
                    commonSymptoms.setFeverRange(spnFeverSeverity.getSelectedItem().toString());
                    commonSymptoms.setFeverPrev(spnFeverSeverity.getSelectedItem().toString());
                }
                break;
            case R.id.rbtnFeverNo:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setFever(rbtnChoice.getText().toString());
                break;
        }

        // Loss of taste answers go to the loss-taste fields. Severity is stored only when a
        // non-zero position is chosen.
        selectedId = rgLossOfTaste.getCheckedRadioButtonId();
        switch (selectedId) {
            case R.id.rbtnLossOfTasteYes:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setLossTaste(rbtnChoice.getText().toString());
                if (!isEmpty(txtDOLossOfTaste.getText().toString())) {
                    LocalDate localDate = LocalDate.parse(txtDOLossOfTaste.getText().toString(), dateFormat);
                    if (localDate != null) {
                        commonSymptoms.setLossTasteSince(localDate.format(form1));
                    }
                }
                if (spnLossOfTasteSeverity.getSelectedItemPosition() != 0) {
                    commonSymptoms.setLossTastePrev(spnLossOfTasteSeverity.getSelectedItem().toString());
                }
                break;
            case R.id.rbtnLossOfTasteNo:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setLossTaste(rbtnChoice.getText().toString());
                break;
        }

        // Loss of smell follows the same pattern, writing to the loss-smell fields.
        selectedId = rgLossOfSmell.getCheckedRadioButtonId();
        switch (selectedId) {
            case R.id.rbtnLossOfSmellYes:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setLossSmell(rbtnChoice.getText().toString());
                if (!isEmpty(txtDOLossOfSmell.getText().toString())) {
                    LocalDate localDate = LocalDate.parse(txtDOLossOfSmell.getText().toString(), dateFormat);
                    if (localDate != null) {
                        commonSymptoms.setLossSmellSince(localDate.format(form1));
                    }
                }
                if (spnLossOfSmellSeverity.getSelectedItemPosition() != 0) {
                    commonSymptoms.setLossSmellPrev(spnLossOfSmellSeverity.getSelectedItem().toString());
                }
                break;
            case R.id.rbtnLossOfSmellNo:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setLossSmell(rbtnChoice.getText().toString());
                break;
        }

        // The nausea group is saved in the record's vomit fields.
        selectedId = rgNausea.getCheckedRadioButtonId();
        switch (selectedId) {
            case R.id.rbtnNauseaYes:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setVomit(rbtnChoice.getText().toString());
                if (!isEmpty(txtDONausea.getText().toString())) {
                    LocalDate localDate = LocalDate.parse(txtDONausea.getText().toString(), dateFormat);
                    if (localDate != null) {
                        commonSymptoms.setVomitSince(localDate.format(form1));
                    }
                }
                if (spnNauseaSeverity.getSelectedItemPosition() != 0) {
                    commonSymptoms.setVomitPrev(spnNauseaSeverity.getSelectedItem().toString());
                }
                break;
            case R.id.rbtnNauseaNo:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setVomit(rbtnChoice.getText().toString());
                break;
        }

        // Diarrhea answers go to the diarrhea fields. An empty onset field skips the date without
        // failing.
        selectedId = rgDiarrhea.getCheckedRadioButtonId();
        switch (selectedId) {
            case R.id.rbtnDiarrheaYes:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setDiarrhea(rbtnChoice.getText().toString());
                if (!isEmpty(txtDODiarrhea.getText().toString())) {
                    LocalDate localDate = LocalDate.parse(txtDODiarrhea.getText().toString(), dateFormat);
                    if (localDate != null) {
                        commonSymptoms.setDiarrheaSince(localDate.format(form1));
                    }
                }
                if (spnDiarrheaSeverity.getSelectedItemPosition() != 0) {
                    commonSymptoms.setDiarrheaPrev(spnDiarrheaSeverity.getSelectedItem().toString());
                }
                break;
            case R.id.rbtnDiarrheaNo:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setDiarrhea(rbtnChoice.getText().toString());
                break;
        }

        // Stomach pain stores its severity through setStomachPainPrevious, using the longer
        // suffix.
        selectedId = rgStomachPain.getCheckedRadioButtonId();
        switch (selectedId) {
            case R.id.rbtnStomachPainYes:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setStomachPain(rbtnChoice.getText().toString());
                if (!isEmpty(txtDOStomachPain.getText().toString())) {
                    LocalDate localDate = LocalDate.parse(txtDOStomachPain.getText().toString(), dateFormat);
                    if (localDate != null) {
                        commonSymptoms.setStomachPainSince(localDate.format(form1));
                    }
                }
                if (spnStomachPainSeverity.getSelectedItemPosition() != 0) {
                    commonSymptoms.setStomachPainPrevious(spnStomachPainSeverity.getSelectedItem().toString());
                }
                break;
            case R.id.rbtnStomachPainNo:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setStomachPain(rbtnChoice.getText().toString());
                break;
        }

        // Inadequate feeding is saved to the inadequate-feed fields, again with the Previous
        // suffix for severity.
        selectedId = rgInadequateFeeding.getCheckedRadioButtonId();
        switch (selectedId) {
            case R.id.rbtnInadequateFeedingYes:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setInadequateFeed(rbtnChoice.getText().toString());
                if (!isEmpty(txtDOInadequateFeeding.getText().toString())) {
                    LocalDate localDate = LocalDate.parse(txtDOInadequateFeeding.getText().toString(), dateFormat);
                    if (localDate != null) {
                        commonSymptoms.setInadequateFeedSince(localDate.format(form1));
                    }
                }
                if (spnInadequateFeedingSeverity.getSelectedItemPosition() != 0) {
                    commonSymptoms.setInadequateFeedPrevious(spnInadequateFeedingSeverity.getSelectedItem().toString());
                }
                break;
            case R.id.rbtnInadequateFeedingNo:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setInadequateFeed(rbtnChoice.getText().toString());
                break;
        }

        // The five child-only signs from here to the tongue group all go into the common record,
        // not the uncommon one.
        selectedId = rgRedEye.getCheckedRadioButtonId();
        switch (selectedId) {
            case R.id.rbtnRedEyeYes:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setRedEye(rbtnChoice.getText().toString());
                if (!isEmpty(txtDORedEye.getText().toString())) {
                    LocalDate localDate = LocalDate.parse(txtDORedEye.getText().toString(), dateFormat);
                    if (localDate != null) {
                        commonSymptoms.setRedEyeSince(localDate.format(form1));
                    }
                }
                if (spnRedEyeSeverity.getSelectedItemPosition() != 0) {
                    commonSymptoms.setRedEyePrevious(spnRedEyeSeverity.getSelectedItem().toString());
                }
                break;
            case R.id.rbtnRedEyeNo:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setRedEye(rbtnChoice.getText().toString());
                break;
        }

        // Swollen hands or feet answers go to the swollen-hands-feet fields.
        selectedId = rgSwollenHands.getCheckedRadioButtonId();
        switch (selectedId) {
            case R.id.rbtnSwollenHandsYes:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setSwollenHandsFeet(rbtnChoice.getText().toString());
                if (!isEmpty(txtDOSwollenHands.getText().toString())) {
                    LocalDate localDate = LocalDate.parse(txtDOSwollenHands.getText().toString(), dateFormat);
                    if (localDate != null) {
                        commonSymptoms.setSwollenHandsFeetSince(localDate.format(form1));
                    }
                }
                if (spnSwollenHandsSeverity.getSelectedItemPosition() != 0) {
                    commonSymptoms.setSwollenHandsFeetPrevious(spnSwollenHandsSeverity.getSelectedItem().toString());
                }
                break;
            case R.id.rbtnSwollenHandsNo:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setSwollenHandsFeet(rbtnChoice.getText().toString());
                break;
        }

        // Swollen lymph node answers go to the swollen-lymph fields.
        selectedId = rgSwollenLymph.getCheckedRadioButtonId();
        switch (selectedId) {
            case R.id.rbtnSwollenLymphYes:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setSwollenLymph(rbtnChoice.getText().toString());
                if (!isEmpty(txtDOSwollenLymph.getText().toString())) {
                    LocalDate localDate = LocalDate.parse(txtDOSwollenLymph.getText().toString(), dateFormat);
                    if (localDate != null) {
                        commonSymptoms.setSwollenLymphSince(localDate.format(form1));
                    }
                }
                if (spnSwollenLymphSeverity.getSelectedItemPosition() != 0) {
                    commonSymptoms.setSwollenLymphPrevious(spnSwollenLymphSeverity.getSelectedItem().toString());
                }
                break;
            case R.id.rbtnSwollenLymphNo:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setSwollenLymph(rbtnChoice.getText().toString());
                break;
        }

        // Cracked lips answers go to the cracked-lip fields.
        selectedId = rgCrackedLips.getCheckedRadioButtonId();
        switch (selectedId) {
            case R.id.rbtnCrackedLipsYes:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setCrackedLip(rbtnChoice.getText().toString());
                if (!isEmpty(txtDOCrackedLips.getText().toString())) {
                    LocalDate localDate = LocalDate.parse(txtDOCrackedLips.getText().toString(), dateFormat);
                    if (localDate != null) {
                        commonSymptoms.setCrackedLipSince(localDate.format(form1));
                    }
                }
                if (spnCrackedLipsSeverity.getSelectedItemPosition() != 0) {
                    commonSymptoms.setCrackedLipPrevious(spnCrackedLipsSeverity.getSelectedItem().toString());
                }
                break;
            case R.id.rbtnCrackedLipsNo:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setCrackedLip(rbtnChoice.getText().toString());
                break;
        }

        // Swollen tongue answers go to the swollen-tongue fields.
        selectedId = rgSwollenTongue.getCheckedRadioButtonId();
        switch (selectedId) {
            case R.id.rbtnSwollenTongueYes:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setSwollenTongue(rbtnChoice.getText().toString());
                if (!isEmpty(txtDOSwollenTongue.getText().toString())) {
                    LocalDate localDate = LocalDate.parse(txtDOSwollenTongue.getText().toString(), dateFormat);
                    if (localDate != null) {
                        commonSymptoms.setSwollenTongueSince(localDate.format(form1));
                    }
                }
                if (spnSwollenTongueSeverity.getSelectedItemPosition() != 0) {
                    commonSymptoms.setSwollenTonguePrevious(spnSwollenTongueSeverity.getSelectedItem().toString());
                }
                break;
            case R.id.rbtnSwollenTongueNo:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setSwollenTongue(rbtnChoice.getText().toString());
                break;
        }

        // The weakness group is saved in the weak-tired fields.
        selectedId = rgWeakness.getCheckedRadioButtonId();
        switch (selectedId) {
            case R.id.rbtnWeaknessYes:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setWeakTired(rbtnChoice.getText().toString());
                if (!isEmpty(txtDOWeakness.getText().toString())) {
                    LocalDate localDate = LocalDate.parse(txtDOWeakness.getText().toString(), dateFormat);
                    if (localDate != null) {
                        commonSymptoms.setWeakTiredSince(localDate.format(form1));
                    }
                }
                if (spnWeaknessSeverity.getSelectedItemPosition() != 0) {
                    commonSymptoms.setWeakTiredPrev(spnWeaknessSeverity.getSelectedItem().toString());
                }
                break;
            case R.id.rbtnWeaknessNo:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setWeakTired(rbtnChoice.getText().toString());
                break;
        }

        // Muscle pain answers go to the muscle-pain fields.
        selectedId = rgMusclePain.getCheckedRadioButtonId();
        switch (selectedId) {
            case R.id.rbtnMusclePainYes:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setMusclePain(rbtnChoice.getText().toString());
                if (!isEmpty(txtDOMusclePain.getText().toString())) {
                    LocalDate localDate = LocalDate.parse(txtDOMusclePain.getText().toString(), dateFormat);
                    if (localDate != null) {
                        commonSymptoms.setMusclePainSince(localDate.format(form1));
                    }
                }
                if (spnMusclePainSeverity.getSelectedItemPosition() != 0) {
                    commonSymptoms.setMusclePainPrev(spnMusclePainSeverity.getSelectedItem().toString());
                }
                break;
            case R.id.rbtnMusclePainNo:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setMusclePain(rbtnChoice.getText().toString());
                break;
        }

        // Headache answers go to the headache fields.
        selectedId = rgHeadache.getCheckedRadioButtonId();
        switch (selectedId) {
            case R.id.rbtnHeadacheYes:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setHeadache(rbtnChoice.getText().toString());
                if (!isEmpty(txtDOHeadache.getText().toString())) {
                    LocalDate localDate = LocalDate.parse(txtDOHeadache.getText().toString(), dateFormat);
                    if (localDate != null) {
                        commonSymptoms.setHeadacheSince(localDate.format(form1));
                    }
                }
                if (spnHeadacheSeverity.getSelectedItemPosition() != 0) {
                    commonSymptoms.setHeadachePrev(spnHeadacheSeverity.getSelectedItem().toString());
                }
                break;
            case R.id.rbtnHeadacheNo:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setHeadache(rbtnChoice.getText().toString());
                break;
        }

        // Nasal congestion answers go to the nasal-congestion fields.
        selectedId = rgNasalCongestion.getCheckedRadioButtonId();
        switch (selectedId) {
            case R.id.rbtnNasalCongestionYes:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setNasalCongestion(rbtnChoice.getText().toString());
                if (!isEmpty(txtDONasalCongestion.getText().toString())) {
                    LocalDate localDate = LocalDate.parse(txtDONasalCongestion.getText().toString(), dateFormat);
                    if (localDate != null) {
                        commonSymptoms.setNasalCongestionSince(localDate.format(form1));
                    }
                }
                if (spnNasalCongestionSeverity.getSelectedItemPosition() != 0) {
                    commonSymptoms.setNasalCongestionPrev(spnNasalCongestionSeverity.getSelectedItem().toString());
                }
                break;
            case R.id.rbtnNasalCongestionNo:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setNasalCongestion(rbtnChoice.getText().toString());
                break;
        }

        // Cough saves type and severity separately, each only when its spinner is away from
        // position 0.
        selectedId = rgCough.getCheckedRadioButtonId();
        switch (selectedId) {
            case R.id.rbtnCoughYes:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setCough(rbtnChoice.getText().toString());
                if (!isEmpty(txtDOCough.getText().toString())) {
                    LocalDate localDate = LocalDate.parse(txtDOCough.getText().toString(), dateFormat);
                    if (localDate != null) {
                        commonSymptoms.setCoughSince(localDate.format(form1));
                    }
                }
                if (spnCoughType.getSelectedItemPosition() != 0) {
                    commonSymptoms.setCoughType(spnCoughType.getSelectedItem().toString());
                }
                if (spnCoughSeverity.getSelectedItemPosition() != 0) {
                    commonSymptoms.setCoughPrev(spnCoughSeverity.getSelectedItem().toString());
                }
                break;
            case R.id.rbtnCoughNo:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setCough(rbtnChoice.getText().toString());
                break;
        }

        // The shortness-of-breath group is saved in the short-breath fields.
        selectedId = rgShortnessOfBreath.getCheckedRadioButtonId();
        switch (selectedId) {
            case R.id.rbtnShortnessOfBreathYes:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setShortBreath(rbtnChoice.getText().toString());
                if (!isEmpty(txtDOShortnessOfBreath.getText().toString())) {
                    LocalDate localDate = LocalDate.parse(txtDOShortnessOfBreath.getText().toString(), dateFormat);
                    if (localDate != null) {
                        commonSymptoms.setShortBreathSince(localDate.format(form1));
                    }
                }
                if (spnShortnessOfBreathSeverity.getSelectedItemPosition() != 0) {
                    commonSymptoms.setShortBreathPrev(spnShortnessOfBreathSeverity.getSelectedItem().toString());
                }
                break;
            case R.id.rbtnShortnessOfBreathNo:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setShortBreath(rbtnChoice.getText().toString());
                break;
        }

        // Fast heartbeat answers go to the fast-heart-beat fields.
        selectedId = rgFastHeartBeat.getCheckedRadioButtonId();
        switch (selectedId) {
            case R.id.rbtnFastHeartBeatYes:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setFastHeartBeat(rbtnChoice.getText().toString());
                if (!isEmpty(txtDOFastHeartBeat.getText().toString())) {
                    LocalDate localDate = LocalDate.parse(txtDOFastHeartBeat.getText().toString(), dateFormat);
                    if (localDate != null) {
                        commonSymptoms.setFastHeartBeatSince(localDate.format(form1));
                    }
                }
                if (spnFastHeartBeatSeverity.getSelectedItemPosition() != 0) {
                    commonSymptoms.setFastHeartBeatPrev(spnFastHeartBeatSeverity.getSelectedItem().toString());
                }
                break;
            case R.id.rbtnFastHeartBeatNo:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setFastHeartBeat(rbtnChoice.getText().toString());
                break;
        }

        // Chest pain answers go to the chest-pain fields.
        selectedId = rgChestPain.getCheckedRadioButtonId();
        switch (selectedId) {
            case R.id.rbtnChestPainYes:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setChestPain(rbtnChoice.getText().toString());
                if (!isEmpty(txtDOChestPain.getText().toString())) {
                    LocalDate localDate = LocalDate.parse(txtDOChestPain.getText().toString(), dateFormat);
                    if (localDate != null) {
                        commonSymptoms.setChestPainSince(localDate.format(form1));
                    }
                }
                if (spnChestPainSeverity.getSelectedItemPosition() != 0) {
                    commonSymptoms.setChestPainPrev(spnChestPainSeverity.getSelectedItem().toString());
                }
                break;
            case R.id.rbtnChestPainNo:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setChestPain(rbtnChoice.getText().toString());
                break;
        }

        // Seizures is the last group stored in the common record.
        selectedId = rgSeizures.getCheckedRadioButtonId();
        switch (selectedId) {
            case R.id.rbtnSeizuresYes:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setSeizures(rbtnChoice.getText().toString());
                if (!isEmpty(txtDOSeizures.getText().toString())) {
                    LocalDate localDate = LocalDate.parse(txtDOSeizures.getText().toString(), dateFormat);
                    if (localDate != null) {
                        commonSymptoms.setSeizuresSince(localDate.format(form1));
                    }
                }
                if (spnSeizuresSeverity.getSelectedItemPosition() != 0) {
                    commonSymptoms.setSeizuresPrev(spnSeizuresSeverity.getSelectedItem().toString());
                }
                break;
            case R.id.rbtnSeizuresNo:
                rbtnChoice = this.view.findViewById(selectedId);
                commonSymptoms.setSeizures(rbtnChoice.getText().toString());
                break;
        }
        // Each save stamps the current date and time and sets the fresh flag, whether the record
        // is new or reused.
        commonSymptoms.setDateofexamination(this.getCurrentDateTime());
        commonSymptoms.setFresh(true);
        try {
            // The returned id is put into the arguments only when it is not -1. A failure here
            // stops the method, so the uncommon record is not saved and navigation does not
            // happen.
            long commonSymptomsId = this.commonSymptomsDAO.createOrUpdate(commonSymptoms);
            if (commonSymptomsId != -1) {
                this.args.putLong("common_symp_id", commonSymptomsId);
            }
        } catch (DAOException e) {
            e.printStackTrace();
            longToast("Could not save symptom details");
            return;
        }

        // The second record uses the same member key and day stamp rules as the first, so both
        // records of one visit share their lookup keys.
        UncommonSymptoms uncommonSymptoms = null;
        try {
            //find if an existing record is available for member with the same visit day stamp
            if (this.memberDetails.getHouseMemberId() != null && this.memberDetails.getHouseMemberId() != 0) {
                uncommonSymptoms = this.uncommonSymptomsDAO.findFirstByField("housememberid",
                        String.valueOf(memberDetails.getHouseMemberId()), "chovisitid", getCurrentDayStamp());
            } else {
                uncommonSymptoms = this.uncommonSymptomsDAO.findFirstByField("memId",
                        String.valueOf(memberDetails.getId()), "chovisitid", getCurrentDayStamp());
            }
            if (uncommonSymptoms == null) {
                uncommonSymptoms = new UncommonSymptoms();
            }
        } catch (DAOException e) {
            e.printStackTrace();
            // If this lookup fails, the common record has already been saved, but the uncommon one
            // is not written and the screen does not move on.
            longToast("Could not load symptom details");
            return;
        }
        uncommonSymptoms.setPadamasterid(this.memberDetails.getPadaMasterId());
        uncommonSymptoms.setHouseholddetailsid(this.memberDetails.getHouseholdDetailsId());
        if (this.memberDetails.getHouseMemberId() != null && this.memberDetails.getHouseMemberId() != 0) {
            uncommonSymptoms.setHousememberid(this.memberDetails.getHouseMemberId());
        } else {
            uncommonSymptoms.setMemId(this.memberDetails.getId());
        }
        // Same user id as chosen for the common record, so both records of a visit share it.
        uncommonSymptoms.setChiuserid(chiUserId);
        //get today date
        uncommonSymptoms.setChovisitid(Long.parseLong(getCurrentDayStamp()));

        // Skin rash is the first of the groups stored in the uncommon record.
        selectedId = rgSkinRash.getCheckedRadioButtonId();
        switch (selectedId) {
            case R.id.rbtnSkinRashYes:
                rbtnChoice = this.view.findViewById(selectedId);
                uncommonSymptoms.setSkinRash(rbtnChoice.getText().toString());
                if (!isEmpty(txtDOSkinRash.getText().toString())) {
                    LocalDate localDate = LocalDate.parse(txtDOSkinRash.getText().toString(), dateFormat);
                    if (localDate != null) {
                        uncommonSymptoms.setSkinRashSince(localDate.format(form1));
                    }
                }
                if (spnSkinRashSeverity.getSelectedItemPosition() != 0) {
                    uncommonSymptoms.setSkinRashPrev(spnSkinRashSeverity.getSelectedItem().toString());
                }
                break;
            case R.id.rbtnSkinRashNo:
                rbtnChoice = this.view.findViewById(selectedId);
                uncommonSymptoms.setSkinRash(rbtnChoice.getText().toString());
                break;
        }

        // This group's answers are saved in the uncommon record's erythroderma fields.
        selectedId = rgKawasakiDisease.getCheckedRadioButtonId();
        switch (selectedId) {
            case R.id.rbtnKawasakiDiseaseYes:
                rbtnChoice = this.view.findViewById(selectedId);
                uncommonSymptoms.setErythroderma(rbtnChoice.getText().toString());
                if (!isEmpty(txtDOKawasakiDisease.getText().toString())) {
                    LocalDate localDate = LocalDate.parse(txtDOKawasakiDisease.getText().toString(), dateFormat);
                    if (localDate != null) {
                        uncommonSymptoms.setErythrodermaSince(localDate.format(form1));
                    }
                }
                if (spnKawasakiDiseaseSeverity.getSelectedItemPosition() != 0) {
                    uncommonSymptoms.setErythrodermaPrev(spnKawasakiDiseaseSeverity.getSelectedItem().toString());
                }
                break;
            case R.id.rbtnKawasakiDiseaseNo:
                rbtnChoice = this.view.findViewById(selectedId);
                uncommonSymptoms.setErythroderma(rbtnChoice.getText().toString());
                break;
        }

        // The throat discomfort group is saved in the discomfort-throat fields.
        selectedId = rgThroatDiscomfort.getCheckedRadioButtonId();
        switch (selectedId) {
            case R.id.rbtnThroatDiscomfortYes:
                rbtnChoice = this.view.findViewById(selectedId);
                uncommonSymptoms.setDiscomfortThroat(rbtnChoice.getText().toString());
                if (!isEmpty(txtDOThroatDiscomfort.getText().toString())) {
                    LocalDate localDate = LocalDate.parse(txtDOThroatDiscomfort.getText().toString(), dateFormat);
                    if (localDate != null) {
                        uncommonSymptoms.setDiscomfortThroatSince(localDate.format(form1));
                    }
                }
                if (spnThroatDiscomfortSeverity.getSelectedItemPosition() != 0) {
                    uncommonSymptoms.setDiscomfortThroatPrev(spnThroatDiscomfortSeverity.getSelectedItem().toString());
                }
                break;
            case R.id.rbtnThroatDiscomfortNo:
                rbtnChoice = this.view.findViewById(selectedId);
                uncommonSymptoms.setDiscomfortThroat(rbtnChoice.getText().toString());
                break;
        }

        // Neurologic illness answers go to the neuro-illness fields.
        selectedId = rgNeuroIllness.getCheckedRadioButtonId();
        switch (selectedId) {
            case R.id.rbtnNeuroIllnessYes:
                rbtnChoice = this.view.findViewById(selectedId);
                uncommonSymptoms.setNeuroIllness(rbtnChoice.getText().toString());
                if (!isEmpty(txtDONeuroIllness.getText().toString())) {
                    LocalDate localDate = LocalDate.parse(txtDONeuroIllness.getText().toString(), dateFormat);
                    if (localDate != null) {
                        uncommonSymptoms.setNeuroIllnessSince(localDate.format(form1));
                    }
                }
                if (spnNeuroIllnessSeverity.getSelectedItemPosition() != 0) {
                    uncommonSymptoms.setNeuroIllnessPrev(spnNeuroIllnessSeverity.getSelectedItem().toString());
                }
                break;
            case R.id.rbtnNeuroIllnessNo:
                rbtnChoice = this.view.findViewById(selectedId);
                uncommonSymptoms.setNeuroIllness(rbtnChoice.getText().toString());
                break;
        }

        // Stroke answers go to the stroke fields.
        selectedId = rgStroke.getCheckedRadioButtonId();
        switch (selectedId) {
            case R.id.rbtnStrokeYes:
                rbtnChoice = this.view.findViewById(selectedId);
                uncommonSymptoms.setStroke(rbtnChoice.getText().toString());
                if (!isEmpty(txtDOStroke.getText().toString())) {
                    LocalDate localDate = LocalDate.parse(txtDOStroke.getText().toString(), dateFormat);
                    if (localDate != null) {
                        uncommonSymptoms.setStrokeSince(localDate.format(form1));
                    }
                }
                if (spnStrokeSeverity.getSelectedItemPosition() != 0) {
                    uncommonSymptoms.setStrokePrev(spnStrokeSeverity.getSelectedItem().toString());
                }
                break;
            case R.id.rbtnStrokeNo:
                rbtnChoice = this.view.findViewById(selectedId);
                uncommonSymptoms.setStroke(rbtnChoice.getText().toString());
                break;
        }

        // Heart inflammation is saved through setters spelled HeartInflamation.
        selectedId = rgHeartInflam.getCheckedRadioButtonId();
        switch (selectedId) {
            case R.id.rbtnHeartInflamYes:
                rbtnChoice = this.view.findViewById(selectedId);
                uncommonSymptoms.setHeartInflamation(rbtnChoice.getText().toString());
                if (!isEmpty(txtDOHeartInflam.getText().toString())) {
                    LocalDate localDate = LocalDate.parse(txtDOHeartInflam.getText().toString(), dateFormat);
                    if (localDate != null) {
                        uncommonSymptoms.setHeartInflamationSince(localDate.format(form1));
                    }
                }
                if (spnHeartInflamSeverity.getSelectedItemPosition() != 0) {
                    uncommonSymptoms.setHeartInflamationPrev(spnHeartInflamSeverity.getSelectedItem().toString());
                }
                break;
            case R.id.rbtnHeartInflamNo:
                rbtnChoice = this.view.findViewById(selectedId);
                uncommonSymptoms.setHeartInflamation(rbtnChoice.getText().toString());
                break;
        }
        // Stamped and flagged the same way as the common record.
        uncommonSymptoms.setDateofexamination(this.getCurrentDateTime());
        uncommonSymptoms.setFresh(true);
        try {
            // Only after this save succeeds does control reach gotoEvaluation, with both ids in
            // the arguments when neither came back as -1.
            long uncommonSymptomsId = this.uncommonSymptomsDAO.createOrUpdate(uncommonSymptoms);
            if (uncommonSymptomsId != -1) {
                this.args.putLong("uncommon_symp_id", uncommonSymptomsId);
            }
        } catch (DAOException e) {
            e.printStackTrace();
            longToast("Could not save symptom details");
            return;
        }
        //call function to go to evaluation frag
        gotoEvaluation();
    }

    @Override
    protected String getCurrentDateTime() {
        // Formats the current instant with a 24-hour pattern in the device's default time zone and
        // locale, for example a value of the form yyyy-MM-dd 14:05:09.
        SimpleDateFormat formatter;
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(System.currentTimeMillis());
    }

    private void showDatePickerDialog() {
        // Always opens the picker at today's date, because it ignores the shared c field.
        final Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    private void showDatePickerDialog(Calendar c) {
        // A null c means no valid date has been picked yet, so the picker starts at today.
        if (c == null) {
            c = Calendar.getInstance();
        }
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // An invalid date has already been reported by a toast in isEventDateSelectedValid, and no
        // field is changed.
        if (isEventDateSelectedValid(year, month, day)) {
            // The picker reports months starting at 0. For example, month 2 and day 5 become the
            // text "05-03-" followed by the year, with both numbers zero-padded by the "00"
            // pattern.
            month = month + 1;
            DecimalFormat mFormat = new DecimalFormat("00");
            StringBuilder builder = new StringBuilder();
            builder.append(mFormat.format(day)).append("-").append(
                    mFormat.format(month)).append("-").append(year);
            // The picked date is remembered so the next picker, for any symptom, opens on it.
            c = Calendar.getInstance();
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, month - 1); //Month is 0 based so subtract 1
            c.set(Calendar.DATE, day);

            // The code stored by onClick selects which onset field gets the date. A value matching
            // none of the 27 branches writes nothing. setError(null) removes any error marker
            // already on the field.
            if (this.symptomType == 1) {
                txtDOFever.setText(builder.toString());
                txtDOFever.setError(null);
            } else if (this.symptomType == 2) {
                txtDOLossOfTaste.setText(builder.toString());
                txtDOLossOfTaste.setError(null);
            } else if (this.symptomType == 3) {
                txtDOLossOfSmell.setText(builder.toString());
                txtDOLossOfSmell.setError(null);
            } else if (this.symptomType == 4) {
                txtDOWeakness.setText(builder.toString());
                txtDOWeakness.setError(null);
            } else if (this.symptomType == 5) {
                txtDOCough.setText(builder.toString());
                txtDOCough.setError(null);
            } else if (this.symptomType == 6) {
                txtDOShortnessOfBreath.setText(builder.toString());
                txtDOShortnessOfBreath.setError(null);
            } else if (this.symptomType == 7) {
                txtDOFastHeartBeat.setText(builder.toString());
                txtDOFastHeartBeat.setError(null);
            } else if (this.symptomType == 8) {
                txtDONausea.setText(builder.toString());
                txtDONausea.setError(null);
            } else if (this.symptomType == 9) {
                txtDODiarrhea.setText(builder.toString());
                txtDODiarrhea.setError(null);
            } else if (this.symptomType == 10) {
                txtDOMusclePain.setText(builder.toString());
                txtDOMusclePain.setError(null);
            } else if (this.symptomType == 11) {
                txtDOHeadache.setText(builder.toString());
                txtDOHeadache.setError(null);
            } else if (this.symptomType == 12) {
                txtDONasalCongestion.setText(builder.toString());
                txtDONasalCongestion.setError(null);
            } else if (this.symptomType == 13) {
                txtDOChestPain.setText(builder.toString());
                txtDOChestPain.setError(null);
            } else if (this.symptomType == 14) {
                txtDOSeizures.setText(builder.toString());
                txtDOSeizures.setError(null);
            } else if (this.symptomType == 15) {
                txtDOKawasakiDisease.setText(builder.toString());
                txtDOKawasakiDisease.setError(null);
            } else if (this.symptomType == 16) {
                txtDOSkinRash.setText(builder.toString());
                txtDOSkinRash.setError(null);
            } else if (this.symptomType == 17) {
                txtDONeuroIllness.setText(builder.toString());
                txtDONeuroIllness.setError(null);
            } else if (this.symptomType == 18) {
                txtDOHeartInflam.setText(builder.toString());
                txtDOHeartInflam.setError(null);
            } else if (this.symptomType == 19) {
                txtDOThroatDiscomfort.setText(builder.toString());
                txtDOThroatDiscomfort.setError(null);
            } else if (this.symptomType == 20) {
                txtDOStroke.setText(builder.toString());
                txtDOStroke.setError(null);
            } else if (this.symptomType == 21) {
                txtDOStomachPain.setText(builder.toString());
                txtDOStomachPain.setError(null);
            } else if (this.symptomType == 22) {
                txtDOInadequateFeeding.setText(builder.toString());
                txtDOInadequateFeeding.setError(null);
            } else if (this.symptomType == 23) {
                txtDORedEye.setText(builder.toString());
                txtDORedEye.setError(null);
            } else if (this.symptomType == 24) {
                txtDOSwollenHands.setText(builder.toString());
                txtDOSwollenHands.setError(null);
            } else if (this.symptomType == 25) {
                txtDOSwollenLymph.setText(builder.toString());
                txtDOSwollenLymph.setError(null);
            } else if (this.symptomType == 26) {
                txtDOCrackedLips.setText(builder.toString());
                txtDOCrackedLips.setError(null);
            } else if (this.symptomType == 27) {
                txtDOSwollenTongue.setText(builder.toString());
                txtDOSwollenTongue.setError(null);
            }
        }
    }

    public boolean isEventDateSelectedValid(int year, int month, int day) {

        // A date is rejected only when it falls after today on the device clock; today and any
        // earlier date pass.
        Calendar calender = Calendar.getInstance();
        int currYear = calender.get(Calendar.YEAR);
        int currMonth = calender.get(Calendar.MONTH);
        int currDay = calender.get(Calendar.DAY_OF_MONTH);


        // A later year is rejected. Any earlier year passes, whatever its month and day.
        if (year > currYear) {
            longToast(getString(R.string.date_invalid_err_msg));

        } else {
            // In the current year, a later month is rejected. For example, with the current month
            // index at 4, a pick of index 5 fails and 3 passes.
            if (month > currMonth && year == currYear) {

                longToast(getString(R.string.date_invalid_err_msg));
            } else {
                // In the current month, only a later day is rejected, so picking today's date
                // returns true.
                if (day > currDay && year == currYear && month == currMonth) {

                    longToast(getString(R.string.date_invalid_err_msg));
                } else {

                    return true;
                }

            }
        }
        // Each rejection path has already shown the invalid-date message before reaching here.
        return false;
    }

    public void gotoEvaluation() {
        // Reuses the evaluation fragment held under the shared tag when there is one, otherwise
        // creates a new one.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        EvaluationFrag frag = (EvaluationFrag) fm.findFragmentByTag(EVALUATION_FRAG);
        if (frag == null) {
            frag = new EvaluationFrag();
        }
        // The same bundle this fragment received, now possibly holding the common and uncommon
        // record ids, becomes the evaluation fragment's arguments.
        frag.setArguments(args);
        FragmentTransaction transaction = fm.beginTransaction();
        // Replaces whatever is in content_frame and tags the new fragment so the next call can
        // find it. The transaction is not added to the back stack here.
        transaction.replace(R.id.content_frame, frag, EVALUATION_FRAG);
        transaction.commit();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // All 27 groups share this one callback, so the checked button id alone decides which
        // follow-up container changes. Yes shows it and No hides it. A group cleared to -1 falls
        // to the default, and its container keeps its current visibility.
        switch (checkedId) {
            case R.id.rbtnChestPainNo:
                // Hiding the follow-up container does not clear the onset date or severity already
                // entered. Validation and saving skip them anyway once No is checked, because both
                // read them only for Yes.
                llChestPain.setVisibility(View.GONE);
                break;
            case R.id.rbtnChestPainYes:
                llChestPain.setVisibility(View.VISIBLE);
                break;
            case R.id.rbtnCoughNo:
                llCough.setVisibility(View.GONE);
                break;
            case R.id.rbtnCoughYes:
                llCough.setVisibility(View.VISIBLE);
                break;
            case R.id.rbtnCrackedLipsNo:
                llCrackedLips.setVisibility(View.GONE);
                break;
            case R.id.rbtnCrackedLipsYes:
                llCrackedLips.setVisibility(View.VISIBLE);
                break;
            case R.id.rbtnDiarrheaNo:
                llDiarrhea.setVisibility(View.GONE);
                break;
            case R.id.rbtnDiarrheaYes:
                llDiarrhea.setVisibility(View.VISIBLE);
                break;
            case R.id.rbtnFastHeartBeatNo:
                llFastHeartBeat.setVisibility(View.GONE);
                break;
            case R.id.rbtnFastHeartBeatYes:
                llFastHeartBeat.setVisibility(View.VISIBLE);
                break;
            case R.id.rbtnFeverNo:
                llFever.setVisibility(View.GONE);
                break;
            case R.id.rbtnFeverYes:
                llFever.setVisibility(View.VISIBLE);
                break;
            case R.id.rbtnHeadacheNo:
                llHeadache.setVisibility(View.GONE);
                break;
            case R.id.rbtnHeadacheYes:
                llHeadache.setVisibility(View.VISIBLE);
                break;
            case R.id.rbtnHeartInflamNo:
                llHeartInflam.setVisibility(View.GONE);
                break;
            case R.id.rbtnHeartInflamYes:
                llHeartInflam.setVisibility(View.VISIBLE);
                break;
            case R.id.rbtnInadequateFeedingNo:
                llInadequateFeeding.setVisibility(View.GONE);
                break;
            case R.id.rbtnInadequateFeedingYes:
                llInadequateFeeding.setVisibility(View.VISIBLE);
                break;
            case R.id.rbtnKawasakiDiseaseNo:
                llKawasakiDisease.setVisibility(View.GONE);
                break;
            case R.id.rbtnKawasakiDiseaseYes:
                llKawasakiDisease.setVisibility(View.VISIBLE);
                break;
            case R.id.rbtnLossOfSmellNo:
                llLossOfSmell.setVisibility(View.GONE);
                break;
            case R.id.rbtnLossOfSmellYes:
                llLossOfSmell.setVisibility(View.VISIBLE);
                break;
            case R.id.rbtnLossOfTasteNo:
                llLossOfTaste.setVisibility(View.GONE);
                break;
            case R.id.rbtnLossOfTasteYes:
                llLossOfTaste.setVisibility(View.VISIBLE);
                break;
            case R.id.rbtnMusclePainNo:
                llMusclePain.setVisibility(View.GONE);
                break;
            case R.id.rbtnMusclePainYes:
                llMusclePain.setVisibility(View.VISIBLE);
                break;
            case R.id.rbtnNasalCongestionNo:
                llNasalCongestion.setVisibility(View.GONE);
                break;
            case R.id.rbtnNasalCongestionYes:
                llNasalCongestion.setVisibility(View.VISIBLE);
                break;
            case R.id.rbtnNauseaNo:
                llNausea.setVisibility(View.GONE);
                break;
            case R.id.rbtnNauseaYes:
                llNausea.setVisibility(View.VISIBLE);
                break;
            case R.id.rbtnNeuroIllnessNo:
                llNeuroIllness.setVisibility(View.GONE);
                break;
            case R.id.rbtnNeuroIllnessYes:
                llNeuroIllness.setVisibility(View.VISIBLE);
                break;
            case R.id.rbtnRedEyeNo:
                llRedEye.setVisibility(View.GONE);
                break;
            case R.id.rbtnRedEyeYes:
                llRedEye.setVisibility(View.VISIBLE);
                break;
            case R.id.rbtnSeizuresNo:
                llSeizures.setVisibility(View.GONE);
                break;
            case R.id.rbtnSeizuresYes:
                llSeizures.setVisibility(View.VISIBLE);
                break;
            case R.id.rbtnShortnessOfBreathNo:
                llShortnessOfBreath.setVisibility(View.GONE);
                break;
            case R.id.rbtnShortnessOfBreathYes:
                llShortnessOfBreath.setVisibility(View.VISIBLE);
                break;
            case R.id.rbtnSkinRashNo:
                llSkinRash.setVisibility(View.GONE);
                break;
            case R.id.rbtnSkinRashYes:
                llSkinRash.setVisibility(View.VISIBLE);
                break;
            case R.id.rbtnStomachPainNo:
                llStomachPain.setVisibility(View.GONE);
                break;
            case R.id.rbtnStomachPainYes:
                llStomachPain.setVisibility(View.VISIBLE);
                break;
            case R.id.rbtnStrokeNo:
                llStroke.setVisibility(View.GONE);
                break;
            case R.id.rbtnStrokeYes:
                llStroke.setVisibility(View.VISIBLE);
                break;
            case R.id.rbtnSwollenHandsNo:
                llSwollenHands.setVisibility(View.GONE);
                break;
            case R.id.rbtnSwollenHandsYes:
                llSwollenHands.setVisibility(View.VISIBLE);
                break;
            case R.id.rbtnSwollenLymphNo:
                llSwollenLymph.setVisibility(View.GONE);
                break;
            case R.id.rbtnSwollenLymphYes:
                llSwollenLymph.setVisibility(View.VISIBLE);
                break;
            case R.id.rbtnSwollenTongueNo:
                llSwollenTongue.setVisibility(View.GONE);
                break;
            case R.id.rbtnSwollenTongueYes:
                llSwollenTongue.setVisibility(View.VISIBLE);
                break;
            case R.id.rbtnThroatDiscomfortNo:
                llThroatDiscomfort.setVisibility(View.GONE);
                break;
            case R.id.rbtnThroatDiscomfortYes:
                llThroatDiscomfort.setVisibility(View.VISIBLE);
                break;
            case R.id.rbtnWeaknessNo:
                llWeakness.setVisibility(View.GONE);
                break;
            case R.id.rbtnWeaknessYes:
                llWeakness.setVisibility(View.VISIBLE);
                break;

            // Ids that belong to none of the listed Yes or No buttons leave every container
            // unchanged.
            default:
                break;
        }
    }
}
