/*
 * Shows and saves the education and child-work answers for one household member inside a
 * multi-page survey. onCreate reads the member and household ids from the argument Bundle, loads
 * both records through DAOs on one writable database, and builds spinner adapters from
 * string-array resources. initViews then binds the widgets and calls updateHousehold to copy the
 * saved member values back into them. Submit copies the widget values onto the same MemberDetails,
 * marks it as page 5, updates the member and household rows and moves on, while the arrow images
 * only move. Each move replaces content_frame with another page that receives this fragment's own
 * args Bundle, and the target depends on the member's relation and on an age computed from the
 * stored date of birth.
 */
package org.norsavex.iifchimeddocket.ui.frag;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.threeten.bp.LocalDate;
import org.threeten.bp.Period;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Handles clicks for its own Submit, previous and next views in onClick. The database opened in
 * onCreate is closed in onDestroy, so the DAOs can only be used between those two callbacks.
 */
public class EducationFrag extends BaseFrag implements View.OnClickListener {
    /**
     * Writable handle opened in onCreate and shared by both DAOs; onDestroy closes it.
     */
    private SQLiteDatabase db;
    /**
     * The argument Bundle as received; it is handed unchanged to whichever page comes next and
     * carries the updated forms_worked count.
     */
    private Bundle args;

    //declaring the HouseholdDetails and MemberDetails objects
    private HouseholdDetails householdDetails;
    /**
     * The member being edited; updateHousehold reads it into the widgets and submitDetails writes
     * the widgets back into this same object before saving.
     */
    private MemberDetails memberDetails;

    //declaring all the DAO objects
    private HouseholdDetailsDAO householdDetailsDAO;
    private MemberDetailsDAO memberDetailsDAO;

    //values read from the arguments
    private Long id;
    /**
     * Stays -1 when the argument is missing, in which case no household row is loaded and
     * householdDetails stays null.
     */
    private Long householdDetailsId;
    private Long neonatalHistoryId;
    /**
     * Running count of submitted forms; it goes up by one for each successful submit and is
     * written back into args.
     */
    private int formsWorked;

    /**
     * Backs all three yes/no style spinners. Position 0 means no answer, position 1 is stored as
     * true and any other non-zero position as false.
     */
    private String[] confArr;
    private String[] educationArr;
    /**
     * Mutable copy of educationArr, so the not-applicable label can be added or removed; the
     * fixed-size list from Arrays.asList would reject add and remove.
     */
    private List<String> educationList;
    private String[] schoolType;
    private String[] schoolMediumArr;
    /**
     * Backs both the school location and the boarding school location adapters, so both index
     * searches in updateHousehold use this array.
     */
    private String[] schoolLocation;
    private String[] modeOfTransportArr;
    private String[] schoolInfrastructure;
    private String[] notGoingSchReasonArr;
    private String[] occupationArr;
    /**
     * Mutable copy of occupationArr for the same reason as educationList.
     */
    private List<String> occupationList;
    private String[] reasonForWorkArr;
    private String[] workDurationArr;

    //declaring all the adapters
    private ArrayAdapter<String> studyingOptAdapter;
    private ArrayAdapter<String> educationAdapter;
    private ArrayAdapter<String> schoolTypeAdapter;
    private ArrayAdapter<String> schoolMediumAdapter;
    private ArrayAdapter<String> schoolLocationAdapter;
    private ArrayAdapter<String> dayScholarOptAdapter;
    private ArrayAdapter<String> modeOfTransportAdapter;
    private ArrayAdapter<String> borderStudentOptAdapter;
    private ArrayAdapter<String> borderStudSchLocAdapter;
    private ArrayAdapter<String> schoolInfrastructureAdapter;
    private ArrayAdapter<String> occupationAdapter;
    private ArrayAdapter<String> notGoingSchReasonAdapter;
    private ArrayAdapter<String> reasonForWorkAdapter;
    private ArrayAdapter<String> workDurationAdapter;

    //declaring all the components
    private LinearLayout llStudying;
    private LinearLayout llModeOfTransportation;
    private LinearLayout llSchoolLocation;
    private LinearLayout llPartTimeWork;

    private Spinner spnEducation;
    private Spinner spnStudyingOpt;
    private EditText txtSchoolName;
    private EditText txtCurrStandard;
    private Spinner spnSchoolType;
    private Spinner spnSchoolMedium;
    private Spinner spnSchoolLocation;
    private Spinner spnDayScholarOpt;
    private Spinner spnModeOfTransport;
    private Spinner spnBorderStudentOpt;
    private Spinner spnBorderSchoolLocation;
    private Spinner spnInfrastructure;
    private Spinner spnNotGoingSchoolReason;
    private Spinner spnTypeOfWork;
    private AutoCompleteTextView autoTxtReasonForWork;
    private Spinner spnHowLongWorking;
    private EditText txtHowLongWorking;
    private EditText txtWorkLocation;
    private EditText txtNoOfHoursWorking;
    private EditText txtOtherTimeWork;
    private EditText txtKindOfWork;
    private Button btnSubmit;
    private ImageView imgPrev;
    private ImageView imgNext;

    //declare all the constants
    private static final String HEALTH_CHILD_FRAG="HealthChildFrag";
    private static final String OCCUPATION_FRAG="OccupationFrag";
    private static final String SOCIOECONOMIC_INFO_FRAG="SocioEconomicInfoFrag";
    private static final String DEMOGRAPHIC_INFO_FRAG="DemographicInfoFrag";
    private static final String AGRICULTURE_AND_ANIMAL_INFO_FRAG="AgricultureAndAnimalInfoFrag";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys fall back to -1 for the ids and 0 for the form count; -1 marks an id as
        // absent.
        args=getArguments();
        if(args!=null){
            id=args.getLong("_id",-1L);
            householdDetailsId=args.getLong("household_details_id",-1L);
            neonatalHistoryId=args.getLong("neo_natal_history_id",-1L);
            formsWorked=args.getInt("forms_worked",0);
        }
        // One writable connection for this fragment's lifetime; both DAOs below receive it.
        db=new DatabaseHelper(getActivity()).getWritableDatabase();

        householdDetailsDAO=new HouseholdDetailsDAO(getActivity(),db);
        memberDetailsDAO=new MemberDetailsDAO(getActivity(),db);

        if(id!=-1) {
            try {
                // On DAOException the stack trace is printed and memberDetails stays null.
                memberDetails = memberDetailsDAO.findByPrimaryKey(id);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        if(householdDetailsId!=-1) {
            try {
                // On failure householdDetails stays null, and submitDetails then skips the
                // household update.
                householdDetails = householdDetailsDAO.findByPrimaryKey(householdDetailsId);
            } catch (DAOException e) {
                e.printStackTrace();
            }
        }

        //initialize all the arrays
        confArr=getResources().getStringArray(R.array.yes_no_opt);
        educationArr=getResources().getStringArray(R.array.education);
        educationList=new ArrayList<String>(Arrays.asList(educationArr));
        schoolType=getResources().getStringArray(R.array.school_type);
        schoolMediumArr=getResources().getStringArray(R.array.school_medium);
        schoolLocation=getResources().getStringArray(R.array.school_location);
        modeOfTransportArr=getResources().getStringArray(R.array.mode_of_transportation);
        schoolInfrastructure=getResources().getStringArray(R.array.school_infrastructure);
        notGoingSchReasonArr=getResources().getStringArray(R.array.not_going_school_reason);
        occupationArr=getResources().getStringArray(R.array.occupation);
        occupationList=new ArrayList<String>(Arrays.asList(occupationArr));
        reasonForWorkArr=getResources().getStringArray(R.array.reason_for_work);
        workDurationArr=getResources().getStringArray(R.array.work_duration);

        //initialize all the adapters
        studyingOptAdapter=new ArrayAdapter<String>(getActivity(),R.layout.spinner_item,R.id.itemText,confArr);
        // educationAdapter and occupationAdapter wrap the mutable lists, so changes to those lists
        // appear after notifyDataSetChanged.
        educationAdapter=new ArrayAdapter<String>(getActivity(),R.layout.spinner_item,R.id.itemText,educationList);
        schoolTypeAdapter=new ArrayAdapter<String>(getActivity(),R.layout.spinner_item,R.id.itemText,schoolType);
        schoolMediumAdapter=new ArrayAdapter<String>(getActivity(),R.layout.spinner_item,R.id.itemText,schoolMediumArr);
        schoolLocationAdapter=new ArrayAdapter<String>(getActivity(),R.layout.spinner_item,R.id.itemText,schoolLocation);
        dayScholarOptAdapter=new ArrayAdapter<String>(getActivity(),R.layout.spinner_item,R.id.itemText,confArr);
        modeOfTransportAdapter=new ArrayAdapter<String>(getActivity(),R.layout.spinner_item,R.id.itemText,modeOfTransportArr);
        borderStudentOptAdapter=new ArrayAdapter<String>(getActivity(),R.layout.spinner_item,R.id.itemText,confArr);
        borderStudSchLocAdapter=new ArrayAdapter<String>(getActivity(),R.layout.spinner_item,R.id.itemText,schoolLocation);
        schoolInfrastructureAdapter=new ArrayAdapter<String>(getActivity(),R.layout.spinner_item,R.id.itemText,schoolInfrastructure);
        notGoingSchReasonAdapter=new ArrayAdapter<String>(getActivity(),R.layout.spinner_item,R.id.itemText,notGoingSchReasonArr);
        occupationAdapter=new ArrayAdapter<String>(getActivity(),R.layout.spinner_item,R.id.itemText,occupationList);
        reasonForWorkAdapter=new ArrayAdapter<String>(getActivity(),R.layout.spinner_item,R.id.itemText,reasonForWorkArr);
        workDurationAdapter=new ArrayAdapter<String>(getActivity(),R.layout.spinner_item,R.id.itemText,workDurationArr);

        // Runs after educationAdapter and occupationAdapter exist, because both methods call
        // notifyDataSetChanged on them.
        setEducationOptForChildren(memberDetails);
        setOccupationOptForChildren(memberDetails);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.frag_education,container,false);
        initViews(view,savedInstanceState);
        return view;
    }

    @Override
    public void onDestroy() {
        // Closes the connection opened in onCreate; the isOpen check stops a second close from
        // running.
        if(db!=null && db.isOpen()){
            db.close();
        }
        super.onDestroy();
    }

    /**
     * Binds every widget and attaches the adapters and the listeners that show or hide sections,
     * then fills the widgets from memberDetails. The restore runs last so that the widgets and
     * listeners already exist when selections are set.
     */
    public void initViews(View view, Bundle savedInstanceState){
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(R.string.title_education);
        llStudying=(LinearLayout)view.findViewById(R.id.llStudying);
        llModeOfTransportation=(LinearLayout)view.findViewById(R.id.llModeOfTransportation);
        llSchoolLocation=(LinearLayout)view.findViewById(R.id.llSchoolLocation);
        llPartTimeWork=(LinearLayout)view.findViewById(R.id.llPartTimeWork);

        spnEducation=(Spinner)view.findViewById(R.id.spnEducation);
        spnEducation.setAdapter(educationAdapter);

        spnStudyingOpt=(Spinner)view.findViewById(R.id.spnStudyingOpt);
        spnStudyingOpt.setAdapter(studyingOptAdapter);

        // Position 1 shows the studying section, and positions 0 and 2 hide it. updateHousehold
        // runs after this listener is attached, so a restored answer also sets the section's
        // visibility.
        spnStudyingOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long rowId) {
                if(position==1){
                    llStudying.setVisibility(View.VISIBLE);
                } else{
                    llStudying.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnSchoolType=(Spinner)view.findViewById(R.id.spnSchoolType);
        spnSchoolType.setAdapter(schoolTypeAdapter);

        spnSchoolMedium=(Spinner)view.findViewById(R.id.spnSchoolMedium);
        spnSchoolMedium.setAdapter(schoolMediumAdapter);

        spnSchoolLocation=(Spinner)view.findViewById(R.id.spnSchoolLocation);
        spnSchoolLocation.setAdapter(schoolLocationAdapter);

        spnDayScholarOpt=(Spinner)view.findViewById(R.id.spnDayScholarOpt);
        spnDayScholarOpt.setAdapter(dayScholarOptAdapter);

        // Same rule as the studying spinner: position 1 reveals the transport section.
        spnDayScholarOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long rowId) {
                if(position==1){
                    llModeOfTransportation.setVisibility(View.VISIBLE);
                } else{
                    llModeOfTransportation.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        spnModeOfTransport=(Spinner)view.findViewById(R.id.spnModeOfTransport);
        spnModeOfTransport.setAdapter(modeOfTransportAdapter);

        spnBorderStudentOpt=(Spinner)view.findViewById(R.id.spnBorderStudentOpt);
        spnBorderStudentOpt.setAdapter(borderStudentOptAdapter);

        // Position 1 reveals the boarding school location section.
        spnBorderStudentOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long rowId) {
                if(position==1){
                    llSchoolLocation.setVisibility(View.VISIBLE);
                } else{
                    llSchoolLocation.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        spnBorderSchoolLocation=(Spinner)view.findViewById(R.id.spnBorderSchoolLocation);
        spnBorderSchoolLocation.setAdapter(borderStudSchLocAdapter);

        spnInfrastructure=(Spinner)view.findViewById(R.id.spnInfrastructure);
        spnInfrastructure.setAdapter(schoolInfrastructureAdapter);

        spnNotGoingSchoolReason=(Spinner)view.findViewById(R.id.spnNotGoingSchoolReason);
        spnNotGoingSchoolReason.setAdapter(notGoingSchReasonAdapter);

        spnTypeOfWork=(Spinner)view.findViewById(R.id.spnTypeOfWork);
        spnTypeOfWork.setAdapter(occupationAdapter);

        autoTxtReasonForWork=(AutoCompleteTextView)view.findViewById(R.id.autoTxtReasonForWork);
        autoTxtReasonForWork.setAdapter(reasonForWorkAdapter);

        // Opens the suggestion list as soon as the field gains focus, without waiting for typed
        // text, and closes it when focus is lost.
        autoTxtReasonForWork.setOnFocusChangeListener(reasonForWorkListener);

        spnHowLongWorking=(Spinner)view.findViewById(R.id.spnHowLongWorking);
        spnHowLongWorking.setAdapter(workDurationAdapter);

        // Position 1 of the work duration options reveals the part-time work section; the check
        // uses only the position, not the option text.
        spnHowLongWorking.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long rowId) {
                if(position==1){
                    llPartTimeWork.setVisibility(View.VISIBLE);
                } else{
                    llPartTimeWork.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        txtSchoolName=(EditText)view.findViewById(R.id.txtSchoolName);
        txtCurrStandard=(EditText)view.findViewById(R.id.txtCurrStandard);
        txtHowLongWorking=(EditText)view.findViewById(R.id.txtHowLongWorking);
        txtWorkLocation=(EditText)view.findViewById(R.id.txtWorkLocation);
        txtNoOfHoursWorking=(EditText)view.findViewById(R.id.txtNoOfHoursWorking);
        txtOtherTimeWork=(EditText)view.findViewById(R.id.txtOtherTimeWork);
        txtKindOfWork=(EditText)view.findViewById(R.id.txtKindOfWork);

        btnSubmit=(Button)view.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);

        imgPrev=(ImageView)view.findViewById(R.id.imgPrev);
        imgPrev.setOnClickListener(this);

        imgNext=(ImageView)view.findViewById(R.id.imgNext);
        imgNext.setOnClickListener(this);

        // Needs memberDetails to have been loaded in onCreate, because updateHousehold calls its
        // getters directly.
        updateHousehold(memberDetails);
    }

    View.OnFocusChangeListener reasonForWorkListener=new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean focus) {
            if(focus)
                autoTxtReasonForWork.showDropDown();
            else  autoTxtReasonForWork.dismissDropDown();
        }
    };

    /**
     * Restores saved answers by matching each stored string against the option array behind its
     * spinner and selecting the matching index. A string with no match leaves the spinner at its
     * current position, and with duplicate options the last match wins because the loops do not
     * stop early. Text fields are set only when the stored value is non-empty.
     */
    public void updateHousehold(MemberDetails memberDetails){
        // educationList holds the not-applicable label only for members up to 2 years old, so a
        // stored not-applicable education is matched only then.
        if(!isEmpty(memberDetails.getEducation())){
            for(int i=0;i<educationList.size();i++){
                if(educationList.get(i).equals(memberDetails.getEducation())){
                    spnEducation.setSelection(i,true);
                }
            }
        }

        // A stored false cannot be told apart from an unanswered question, so the page number
        // decides. A member saved at page 5 or later shows position 2, and anyone else shows
        // position 0, meaning no answer. Example: getPage() 5 with isStudyingNow false gives
        // position 2.
        if(memberDetails.isStudyingNow()){
            spnStudyingOpt.setSelection(1);
        } else{
            if(isPageVisited(memberDetails)){
                spnStudyingOpt.setSelection(2);
            } else{
                spnStudyingOpt.setSelection(0);
            }
        }

        if(!isEmpty(memberDetails.getNameOfSchool())){
            txtSchoolName.setText(memberDetails.getNameOfSchool());
        }

        if(!isEmpty(memberDetails.getStandard())){
            txtCurrStandard.setText(memberDetails.getStandard());
        }

        if(!isEmpty(memberDetails.getTypeOfSchool())){
            for(int i=0;i<schoolType.length;i++){
                if(schoolType[i].equals(memberDetails.getTypeOfSchool())){
                   spnSchoolType.setSelection(i,true);
                }
            }
        }

        if(!isEmpty(memberDetails.getSchoolMedium())){
            for(int i=0;i<schoolMediumArr.length;i++){
                if(schoolMediumArr[i].equals(memberDetails.getSchoolMedium())){
                    spnSchoolMedium.setSelection(i,true);
                }
            }
        }

        if(!isEmpty(memberDetails.getSchoolLocation())){
            for(int i=0;i<schoolLocation.length;i++){
                if(schoolLocation[i].equals(memberDetails.getSchoolLocation())){
                    spnSchoolLocation.setSelection(i,true);
                }
            }
        }

        // Same three-way restore as the studying answer; position 1 also reveals the transport
        // section through its listener.
        if(memberDetails.isDayScholar()){
            spnDayScholarOpt.setSelection(1,true);
        } else{
            if(isPageVisited(memberDetails)){
                spnDayScholarOpt.setSelection(2,true);
            } else{
                spnDayScholarOpt.setSelection(0,true);
            }
        }

        if(!isEmpty(memberDetails.getModeOfTransportation())){
            for(int i=0;i<modeOfTransportArr.length;i++){
                if(modeOfTransportArr[i].equals(memberDetails.getModeOfTransportation())){
                    spnModeOfTransport.setSelection(i,true);
                }
            }
        }

        // Same three-way restore, driving the boarding school location section.
        if(memberDetails.isBoarderStudent()){
            spnBorderStudentOpt.setSelection(1,true);
        } else{
            if(isPageVisited(memberDetails)){
                spnBorderStudentOpt.setSelection(2,true);
            } else{
                spnBorderStudentOpt.setSelection(0,true);
            }
        }

        // The boarding location is looked up in schoolLocation because borderStudSchLocAdapter is
        // built from that array.
        if(!isEmpty(memberDetails.getBoarderLocation())){
            for(int i=0;i<schoolLocation.length;i++){
                if(schoolLocation[i].equals(memberDetails.getBoarderLocation())){
                    spnBorderSchoolLocation.setSelection(i,true);
                }
            }
        }

        if(!isEmpty(memberDetails.getTypeOfInfrastructure())){
            for(int i=0;i<schoolInfrastructure.length;i++){
                if(schoolInfrastructure[i].equals(memberDetails.getTypeOfInfrastructure())){
                    spnInfrastructure.setSelection(i,true);
                }
            }
        }

        if(!isEmpty(memberDetails.getReasonForNotSchooling())){
            for(int i=0;i<notGoingSchReasonArr.length;i++){
                if(notGoingSchReasonArr[i].equals(memberDetails.getReasonForNotSchooling())){
                    spnNotGoingSchoolReason.setSelection(i,true);
                }
            }
        }

        // occupationList ends with the not-applicable label only for members up to 6 years old, so
        // a saved not-applicable value is found only for them.
        if(!isEmpty(memberDetails.getWorkingOn())){
            for(int i=0;i<occupationList.size();i++){
                if(occupationList.get(i).equals(memberDetails.getWorkingOn())){
                    spnTypeOfWork.setSelection(i,true);
                }
            }
        }

        if(!isEmpty(memberDetails.getReasonForWorking())){
            autoTxtReasonForWork.setText(memberDetails.getReasonForWorking());
        }

        if(!isEmpty(memberDetails.getHowLongWorking())){
            txtHowLongWorking.setText(memberDetails.getHowLongWorking());
        }

        if(!isEmpty(memberDetails.getCurrentWorkDetails())){
            txtWorkLocation.setText(memberDetails.getCurrentWorkDetails());
        }

        // The per-day duration is stored as the option text, so the restore searches
        // workDurationArr; landing on index 1 also reveals the part-time section.
        if(!isEmpty(memberDetails.getPerDayWorking())){
            for(int i=0;i<workDurationArr.length;i++){
                if(workDurationArr[i].equals(memberDetails.getPerDayWorking())){
                    spnHowLongWorking.setSelection(i,true);
                }
            }
        }

        // Hours are a nullable number, so the check is against null and the value is converted
        // with String.valueOf.
        if(memberDetails.getHowManyHours()!=null){
            txtNoOfHoursWorking.setText(String.valueOf(memberDetails.getHowManyHours()));
        }

        if(!isEmpty(memberDetails.getOtherTimeWhatYouDo())){
            txtOtherTimeWork.setText(memberDetails.getOtherTimeWhatYouDo());
        }

        if(!isEmpty(memberDetails.getWhatWork())){
            txtKindOfWork.setText(memberDetails.getWhatWork());
        }
    }

    @Override
    public void onClick(View view) {
        // Submit saves and then moves forward, while the arrow images move without saving.
        switch (view.getId()){
            case R.id.btnSubmit:
                if(isValidationSuccess()){
                    submitDetails();
                }
                break;
            case R.id.imgPrev:
                // Going back: the head of family returns to the agriculture and animal page, other
                // members up to 17 years to the demographic page, and older members to the
                // socio-economic page.
                if(isHOF(memberDetails)){
                    gotoAgricultureAndAnimalInfo();
                } else{
                    if(isChildMemberAgeUpTo17(memberDetails)){
                        gotoDemographicInfo();
                    } else{
                        gotoSocioEconomicInfo();
                    }
                }
                break;
            case R.id.imgNext:
                // Going forward: members up to 12 years go to the child health page and everyone
                // else to the occupation page; submitDetails uses the same rule.
                if(isChildMemberAgeUpTo12(memberDetails)){
                    gotoHealthChild();
                } else{
                    gotoOccupation();
                }
                break;
        }
    }

    /**
     * Reuses a fragment already registered under its tag, or else creates one, gives it this
     * fragment's args Bundle and replaces content_frame without adding to the back stack.
     */
    public void gotoAgricultureAndAnimalInfo(){
        FragmentManager fragmentManager=getActivity().getSupportFragmentManager();
        AgricultureAndAnimalInfoFrag agricultureAndAnimalInfoFrag=(AgricultureAndAnimalInfoFrag)fragmentManager.findFragmentByTag(EducationFrag.AGRICULTURE_AND_ANIMAL_INFO_FRAG);
        if(agricultureAndAnimalInfoFrag==null){
            agricultureAndAnimalInfoFrag=new AgricultureAndAnimalInfoFrag();
        }
        agricultureAndAnimalInfoFrag.setArguments(args);
        FragmentTransaction ft=fragmentManager.beginTransaction();
        ft.replace(R.id.content_frame,agricultureAndAnimalInfoFrag,EducationFrag.AGRICULTURE_AND_ANIMAL_INFO_FRAG);
        ft.commit();
    }

    /**
     * Same reuse-or-create and replace pattern as gotoAgricultureAndAnimalInfo.
     */
    public void gotoDemographicInfo(){
        FragmentManager fragmentManager=getActivity().getSupportFragmentManager();
        DemographicInfoFrag demographicInfoFrag=(DemographicInfoFrag)fragmentManager.findFragmentByTag(EducationFrag.DEMOGRAPHIC_INFO_FRAG);
        if(demographicInfoFrag==null){
            demographicInfoFrag=new DemographicInfoFrag();
        }
        demographicInfoFrag.setArguments(args);
        FragmentTransaction ft=fragmentManager.beginTransaction();
        ft.replace(R.id.content_frame,demographicInfoFrag,EducationFrag.DEMOGRAPHIC_INFO_FRAG);
        ft.commit();
    }


    /**
     * Same reuse-or-create and replace pattern as gotoAgricultureAndAnimalInfo.
     */
    public void gotoSocioEconomicInfo(){
        FragmentManager fragmentManager=getActivity().getSupportFragmentManager();
        SocioEconomicInfoFrag socioEconomicInfoFrag=(SocioEconomicInfoFrag)fragmentManager.findFragmentByTag(EducationFrag.SOCIOECONOMIC_INFO_FRAG);
        if(socioEconomicInfoFrag==null){
            socioEconomicInfoFrag=new SocioEconomicInfoFrag();
        }
        socioEconomicInfoFrag.setArguments(args);
        FragmentTransaction ft=fragmentManager.beginTransaction();
        ft.replace(R.id.content_frame,socioEconomicInfoFrag,EducationFrag.SOCIOECONOMIC_INFO_FRAG);
        ft.commit();
    }

    public boolean isValidationSuccess(){
        return true;
    }

    /**
     * True only when the relation text is exactly "Self", compared case-sensitively. A null member
     * or an empty relation gives false.
     */
    public boolean isHOF(MemberDetails memberDetails){
        if(memberDetails!=null){
            if(!isEmpty(memberDetails.getRelation())){
                if(memberDetails.getRelation().equals("Self")){
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * For members up to 2 years the not-applicable label is appended once to the end of the
     * education options; for anyone else it is removed, and remove does nothing if the label is
     * absent. The contains check keeps repeated calls from adding it twice.
     */
    public void setEducationOptForChildren(MemberDetails memberDetails){
        if(isChildMemberAgeUpTo2(memberDetails)){
            if(!educationList.contains(getString(R.string.lbl_not_applicable))){
                educationList.add(getString(R.string.lbl_not_applicable));
            }
        } else{
            educationList.remove(getString(R.string.lbl_not_applicable));
        }
        educationAdapter.notifyDataSetChanged();
    }

    /**
     * Same as setEducationOptForChildren, with the age limit at 6 years for the occupation
     * options.
     */
    public void setOccupationOptForChildren(MemberDetails memberDetails){
        if(isChildMemberAgeUpTo6(memberDetails)){
            if(!occupationList.contains(getString(R.string.lbl_not_applicable))){
                occupationList.add(getString(R.string.lbl_not_applicable));
            }
        } else{
            occupationList.remove(getString(R.string.lbl_not_applicable));
        }
        occupationAdapter.notifyDataSetChanged();
    }

    /**
     * Age is the whole-years part of Period.between the DOB and today, so a member aged 2 years 11
     * months counts (years 2) and stops counting at the third birthday. A null member or empty DOB
     * returns false, and a DOB not in yyyy-MM-dd form makes parse throw DateTimeParseException,
     * which is not caught here.
     */
    public boolean isChildMemberAgeUpTo2(MemberDetails memberDetails){
        if(memberDetails!=null) {
            if(!isEmpty(memberDetails.getDob())) {
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                LocalDate dob = LocalDate.parse(memberDetails.getDob(), formatter);
                LocalDate curDate = LocalDate.now();
                Period period = Period.between(dob, curDate);
                if (period.getYears() <= 2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same calculation as isChildMemberAgeUpTo2 with a limit of 6 full years, so it holds until
     * the seventh birthday.
     */
    public boolean isChildMemberAgeUpTo6(MemberDetails memberDetails){
        if(memberDetails!=null) {
            if(!isEmpty(memberDetails.getDob())) {
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                LocalDate dob = LocalDate.parse(memberDetails.getDob(), formatter);
                LocalDate curDate = LocalDate.now();
                Period period = Period.between(dob, curDate);
                if (period.getYears() <= 6) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same calculation with a limit of 17 full years, so it holds until the eighteenth birthday.
     */
    public boolean isChildMemberAgeUpTo17(MemberDetails memberDetails){
        if(memberDetails!=null) {
            if(!isEmpty(memberDetails.getDob())) {
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                LocalDate dob = LocalDate.parse(memberDetails.getDob(), formatter);
                LocalDate curDate = LocalDate.now();
                Period period = Period.between(dob, curDate);
                if (period.getYears() <= 17) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Copies the widgets onto memberDetails, saves the member and household, and moves forward
     * only if both updates succeed.
     */
    public void submitDetails(){
        // Position 0 on a spinner means no choice, so the previous value is kept. The text fields
        // below are written unconditionally, so clearing one stores an empty string.
        if(spnEducation.getSelectedItemPosition()!=0){
            memberDetails.setEducation(spnEducation.getSelectedItem().toString());
        }
        if(spnStudyingOpt.getSelectedItemPosition()!=0){
            // Position 1 stores true and any other non-zero position stores false, matching how
            // updateHousehold restores these answers.
            memberDetails.setStudyingNow(spnStudyingOpt.getSelectedItemPosition()==1?true:false);
        }
        memberDetails.setNameOfSchool(txtSchoolName.getText().toString());
        memberDetails.setStandard(txtCurrStandard.getText().toString());
        if(spnSchoolType.getSelectedItemPosition()!=0){
            memberDetails.setTypeOfSchool(spnSchoolType.getSelectedItem().toString());
        }
        if(spnSchoolMedium.getSelectedItemPosition()!=0){
            memberDetails.setSchoolMedium(spnSchoolMedium.getSelectedItem().toString());
        }
        if(spnSchoolLocation.getSelectedItemPosition()!=0){
            memberDetails.setSchoolLocation(spnSchoolLocation.getSelectedItem().toString());
        }
        if(spnDayScholarOpt.getSelectedItemPosition()!=0){
            memberDetails.setDayScholar(spnDayScholarOpt.getSelectedItemPosition()==1?true:false);
        }
        if(spnModeOfTransport.getSelectedItemPosition()!=0){
            memberDetails.setModeOfTransportation(spnModeOfTransport.getSelectedItem().toString());
        }
        if(spnBorderStudentOpt.getSelectedItemPosition()!=0){
            memberDetails.setBoarderStudent(spnBorderStudentOpt.getSelectedItemPosition()==1?true:false);
        }
        if(spnBorderSchoolLocation.getSelectedItemPosition()!=0){
            memberDetails.setBoarderLocation(spnBorderSchoolLocation.getSelectedItem().toString());
        }
        if(spnInfrastructure.getSelectedItemPosition()!=0){
            memberDetails.setTypeOfInfrastructure(spnInfrastructure.getSelectedItem().toString());
        }
        if(spnNotGoingSchoolReason.getSelectedItemPosition()!=0){
            memberDetails.setReasonForNotSchooling(spnNotGoingSchoolReason.getSelectedItem().toString());
        }
        if(spnTypeOfWork.getSelectedItemPosition()!=0){
            memberDetails.setWorkingOn(spnTypeOfWork.getSelectedItem().toString());
        }
        memberDetails.setReasonForWorking(autoTxtReasonForWork.getText().toString());
        memberDetails.setHowLongWorking(txtHowLongWorking.getText().toString());
        memberDetails.setCurrentWorkDetails(txtWorkLocation.getText().toString());
        if(spnHowLongWorking.getSelectedItemPosition()!=0){
            memberDetails.setPerDayWorking(spnHowLongWorking.getSelectedItem().toString());
        }
        // An empty field leaves the stored hours unchanged; Integer.parseInt throws
        // NumberFormatException for text that is not a whole number.
        if(!isEmpty(txtNoOfHoursWorking.getText().toString())) {
            memberDetails.setHowManyHours(Integer.parseInt(txtNoOfHoursWorking.getText().toString()));
        }
        memberDetails.setOtherTimeWhatYouDo(txtOtherTimeWork.getText().toString());
        memberDetails.setWhatWork(txtKindOfWork.getText().toString());
        memberDetails.setModifiedDate(getCurrentDateTime());
        memberDetails.setJananiModifiedDate(getCurrentDateTime());
        // Page 5 is what isPageVisited checks, so after this save a false yes/no answer is
        // restored as position 2 rather than as unanswered.
        memberDetails.setPage(5);
        memberDetails.setEducationCompleted(true);
        memberDetails.setFresh(true);

        try {
            memberDetailsDAO.update(memberDetails);
            // The household row is updated only when it was loaded in onCreate; both records get
            // setFresh(true).
            if(householdDetails!=null){
                householdDetails.setFresh(true);
                householdDetailsDAO.update(householdDetails);
            }
            // The count is written into args before navigation, so the next page, which gets this
            // same Bundle, sees the new value. If either update throws, the count is not changed
            // and the page stays.
            formsWorked+=1;
            args.putInt("forms_worked",formsWorked);
            if(isChildMemberAgeUpTo12(memberDetails))
                gotoHealthChild();
            else gotoOccupation();
        } catch (DAOException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the saved page number is 5 or more; a null member or null page gives false.
     */
    public boolean isPageVisited(MemberDetails memberDetails){
        if(memberDetails!=null) {
            if (memberDetails.getPage() != null) {
                if (memberDetails.getPage() >= 5) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same calculation as isChildMemberAgeUpTo2 with a limit of 12 full years, so it holds until
     * the thirteenth birthday.
     */
    public boolean isChildMemberAgeUpTo12(MemberDetails memberDetails){
        if(memberDetails!=null) {
            if(!isEmpty(memberDetails.getDob())) {
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                LocalDate dob = LocalDate.parse(memberDetails.getDob(), formatter);
                LocalDate curDate = LocalDate.now();
                Period period = Period.between(dob, curDate);
                if (period.getYears() <= 12) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same reuse-or-create and replace pattern as gotoAgricultureAndAnimalInfo.
     */
    public void gotoOccupation(){
        FragmentManager fragmentManager=getActivity().getSupportFragmentManager();
        OccupationFrag occupationFrag=(OccupationFrag)fragmentManager.findFragmentByTag(EducationFrag.OCCUPATION_FRAG);
        if(occupationFrag==null){
            occupationFrag=new OccupationFrag();
        }
        occupationFrag.setArguments(args);
        FragmentTransaction ft=fragmentManager.beginTransaction();
        ft.replace(R.id.content_frame,occupationFrag,EducationFrag.OCCUPATION_FRAG);
        ft.commit();
    }

    /**
     * Same reuse-or-create and replace pattern as gotoAgricultureAndAnimalInfo.
     */
    public void gotoHealthChild(){
        FragmentManager fragmentManager=getActivity().getSupportFragmentManager();
        HealthChildFrag healthChildFrag=(HealthChildFrag)fragmentManager.findFragmentByTag(EducationFrag.HEALTH_CHILD_FRAG);
        if(healthChildFrag==null){
            healthChildFrag=new HealthChildFrag();
        }
        healthChildFrag.setArguments(args);
        FragmentTransaction ft=fragmentManager.beginTransaction();
        ft.replace(R.id.content_frame,healthChildFrag,EducationFrag.HEALTH_CHILD_FRAG);
        ft.commit();
    }
}
