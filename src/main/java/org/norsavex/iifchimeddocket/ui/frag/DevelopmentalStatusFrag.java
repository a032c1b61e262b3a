/*
 * Shows and saves the developmental-status form for one household member, as the step between the
 * child-health and immunization screens. onCreate reads the member and household ids from the
 * arguments, opens one writable database shared by three DAOs and builds spinner adapters from
 * string arrays. onCreateView then wires the views and fills them from the status record the DAO
 * finds. On the yes/no spinners, position 0 means no answer, 1 yes and 2 no, and the same
 * positions decide which reason panels show. Submitting copies the form into the status record,
 * marks the member as past page 15, writes all records in one transaction and moves on to the
 * immunization screen.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.DevelopmentStatusDAO;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.pojo.DevelopmentStatus;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;

public class DevelopmentalStatusFrag extends BaseFrag implements View.OnClickListener {

	/**
	 * Tags used to look up an existing screen in the fragment manager before making a new one, so
	 * moving back and forth reuses the same instance.
	 */
	private static final String HEALTH_CHILD_FRAG = "HealthChildFrag";
	private static final String IMMUNIZATION_FRAG = "ImmunizationFrag";
	/**
	 * Opened in onCreate and closed in onDestroy; all three DAOs share it, which lets
	 * submitDetails wrap their writes in one transaction.
	 */
	private SQLiteDatabase db;
	private HouseholdDetailsDAO householdDetailsDAO;
	private MemberDetailsDAO memberDetailsDAO;
	private DevelopmentStatusDAO developmentStatusDAO;
	
	private MemberDetails memberDetails;
	/**
	 * The same Bundle this fragment received is handed on to the next and previous screens, so the
	 * raised forms_worked count travels with it.
	 */
	private Bundle args;
	private Long id;
	/**
	 * Read from the arguments and raised by one after each successful save.
	 */
	private int formsWorked;
	private Long householdDetailsId;
	/**
	 * Loaded by updateDevelopmentalStatus; if it is still null at submit time, submitDetails
	 * creates a new record.
	 */
	private DevelopmentStatus status;
	private HouseholdDetails householdDetails;
	private EditText txtReasonNotDoingWellInStudies,txtExtracurricularActivities,txtReasonNoExtracurricularActivities;
	private Button btnSubmit;
	
	private ArrayAdapter<String> doingWellInStudiesAdapter,extraCurricularActivityAdapter,heightCompStatusAdapter,activityCompStatusAdapter,studyCompStatusAdapter;
	/**
	 * confArr backs both yes/no spinners, and its order matters: index 1 is read as yes and index
	 * 2 as no.
	 */
	private String [] confArr,heightCompStatusArr, activityCompStatusArr,studyCompStatusArr;
	
	private Spinner spnDoingWellInStudiesOpt,spnExtracurricularActivities,spnHeightComparison,spnActivityComparison,spnStudiesComparison;
	private ImageView imgPrev,imgNext;
	private LinearLayout llReasonNotDoingWellInStudies,llExtraActivities,llNoExtraActivitiesReason;
	
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 args = getArguments();
			if(args!=null){
				// -1 is the default when a key is absent, and it is tested below to skip the
				// lookup.
				id = args.getLong("_id",-1);
				householdDetailsId = args.getLong("household_details_id",-1);
				formsWorked = args.getInt("forms_worked", 0);
			}
		 db = new DatabaseHelper(getActivity()).getWritableDatabase();
		householdDetailsDAO = new HouseholdDetailsDAO(getActivity(),db);
		memberDetailsDAO = new MemberDetailsDAO(getActivity(), db);
		developmentStatusDAO = new DevelopmentStatusDAO(getActivity(), db);
		// A failed lookup only logs, leaving memberDetails null, and updateDevelopmentalStatus
		// then leaves the form empty.
		if(id!=-1){
			try {
				memberDetails = memberDetailsDAO.findByPrimaryKey(id);
			} catch (DAOException e) {
			
				e.printStackTrace();
			}
		}
		if(householdDetailsId!=-1){
			try {
				householdDetails = householdDetailsDAO.findByPrimaryKey(householdDetailsId);
			} catch (DAOException e) {
				
				e.printStackTrace();
			}
		}
		confArr = getResources().getStringArray(R.array.yes_no_opt);
		heightCompStatusArr = getResources().getStringArray(R.array.height_comparison_status);
		activityCompStatusArr = getResources().getStringArray(R.array.activity_comparison_status);
		studyCompStatusArr = getResources().getStringArray(R.array.study_comparison_status);
		
		// Both yes/no adapters use the same array but are separate objects, one per spinner.
		doingWellInStudiesAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
		extraCurricularActivityAdapter  = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
		heightCompStatusAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, heightCompStatusArr);
		activityCompStatusAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, activityCompStatusArr);
		studyCompStatusAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, R.id.itemText, studyCompStatusArr);
	}

	@Override
	public void onDestroy() {
		// The checks stop close from running when the connection was never opened or is already
		// closed.
		if(db!=null && db.isOpen()){
			db.close();
		}
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_developmental_status, container, false);
		initViews(view,savedInstanceState);
		return view;
	}
	
	
	


	/**
	 * Must run after onCreate, because it attaches the adapters built there and fills the views
	 * from the memberDetails loaded there.
	 */
	public void initViews(View view,Bundle savedInstanceState) {
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_developmental_status);
		llReasonNotDoingWellInStudies = (LinearLayout) view.findViewById(R.id.llReasonNotDoingWellInStudies);
		llExtraActivities = (LinearLayout) view.findViewById(R.id.llExtraActivities);
		llNoExtraActivitiesReason = (LinearLayout) view.findViewById(R.id.llNoExtraActivitiesReason);
		spnDoingWellInStudiesOpt = (Spinner) view.findViewById(R.id.spnDoingWellInStudiesOpt);
		spnDoingWellInStudiesOpt.setAdapter(doingWellInStudiesAdapter);
		spnDoingWellInStudiesOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Index 2 is "no", so the reason field shows only when the child is not doing
				// well; indexes 0 and 1 hide it.
				if(position==2){
					llReasonNotDoingWellInStudies.setVisibility(View.VISIBLE);
				}else{
					llReasonNotDoingWellInStudies.setVisibility(View.GONE);
				}
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
				
			}
		});
		spnExtracurricularActivities = (Spinner) view.findViewById(R.id.spnExtracurricularActivities);
		spnExtracurricularActivities.setAdapter(extraCurricularActivityAdapter);
		spnExtracurricularActivities.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Yes shows the field naming the activities, no shows the reason field, and index
				// 0 hides both, so at most one of the two panels is visible.
				if(position==1){
					llExtraActivities.setVisibility(View.VISIBLE);
					llNoExtraActivitiesReason.setVisibility(View.GONE);
				}else if(position==2){
					llExtraActivities.setVisibility(View.GONE);
					llNoExtraActivitiesReason.setVisibility(View.VISIBLE);
				}else{
					llExtraActivities.setVisibility(View.GONE);
					llNoExtraActivitiesReason.setVisibility(View.GONE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		spnHeightComparison = (Spinner) view.findViewById(R.id.spnHeightComparison);
		spnHeightComparison.setAdapter(heightCompStatusAdapter);
		spnActivityComparison = (Spinner) view.findViewById(R.id.spnActivityComparison);
		spnActivityComparison.setAdapter(activityCompStatusAdapter);
		spnStudiesComparison = (Spinner) view.findViewById(R.id.spnStudiesComparison);
		spnStudiesComparison.setAdapter(studyCompStatusAdapter);
		txtReasonNotDoingWellInStudies  = (EditText) view.findViewById(R.id.txtReasonNotDoingWellInStudies);
		txtExtracurricularActivities  = (EditText) view.findViewById(R.id.txtExtracurricularActivities);
		txtReasonNoExtracurricularActivities  = (EditText) view.findViewById(R.id.txtReasonNoExtracurricularActivities);
		imgPrev = (ImageView) view.findViewById(R.id.imgPrev);
		imgPrev.setOnClickListener(this);
		imgNext = (ImageView) view.findViewById(R.id.imgNext);
		imgNext.setOnClickListener(this);
		btnSubmit  = (Button) view.findViewById(R.id.btnSubmit);
		btnSubmit.setOnClickListener(this);
		// Called last, so every view it writes to has already been found.
		updateDevelopmentalStatus(memberDetails);
		
	}
	
	/**
	 * Fills the form from a stored status for this member; when memberDetails is null or no record
	 * is found, nothing is set and every spinner stays at position 0.
	 */
	public void updateDevelopmentalStatus(MemberDetails memberDetails){
		if(memberDetails!=null){
			// A null or zero id becomes the string "-1", so each of the three match values passed
			// to the lookup is a non-null string.
			String houseMemberId = memberDetails.getHouseMemberId()==null || memberDetails.getHouseMemberId()==0?"-1":String.valueOf(memberDetails.getHouseMemberId());
			String memberDetailsId = memberDetails.getId()==null || memberDetails.getId()==0?"-1":String.valueOf(memberDetails.getId());
			String mainHouseId = memberDetails.getHouseholdDetailsId()!=null?String.valueOf(memberDetails.getHouseholdDetailsId()):"-1";
			// Looks for a record by member id, member-details row id or household id; the last
			// argument asks for descending _id order.
			status = developmentStatusDAO.findByEitherField("memid",houseMemberId,"member_details_id",memberDetailsId,"mainhouseid",mainHouseId,"order by _id desc");
			if(status!=null){
				// A stored false cannot tell "no" from "never answered", so the page counter
				// decides: with page 15 or more a false flag shows as No (2), otherwise as the
				// blank choice (0).
				if(status.isDoingWellInStudies()){
					spnDoingWellInStudiesOpt.setSelection(1);
				}else{
					if(isPageVisited(memberDetails)){
						spnDoingWellInStudiesOpt.setSelection(2);
					}else{
						spnDoingWellInStudiesOpt.setSelection(0);
					}
				}
				if(!isEmpty(status.getGiveReason())){
					txtReasonNotDoingWellInStudies.setText(status.getGiveReason());
				}
				if(status.isExtraCurricularActivity()){
					spnExtracurricularActivities.setSelection(1);
				}else{
					if(isPageVisited(memberDetails)){
						spnExtracurricularActivities.setSelection(2);
					}else{
						spnExtracurricularActivities.setSelection(0);
					}
				}
				if(!isEmpty(status.getWhichActivity())){
					txtExtracurricularActivities.setText(status.getWhichActivity());
				}
				if(!isEmpty(status.getActivityDetails())){
					txtReasonNoExtracurricularActivities.setText(status.getActivityDetails());
				}
				if(!isEmpty(status.getHeightDevelopment())){
					// Compares the saved text with each entry without stopping at a match, so if
					// the array held a duplicate the last matching index would win; text not found
					// in the array leaves the spinner where it was.
					for (int i = 0; i < heightCompStatusArr.length; i++) {
						if(heightCompStatusArr[i].equals(status.getHeightDevelopment())){
							spnHeightComparison.setSelection(i,true);
						}
					}
				}
				if(!isEmpty(status.getActivityWise())){
					for (int i = 0; i < activityCompStatusArr.length; i++) {
						if(activityCompStatusArr[i].equals(status.getActivityWise())){
							spnActivityComparison.setSelection(i,true);
						}
					}
				}
				if(!isEmpty(status.getStudyWise())){
					for (int i = 0; i < studyCompStatusArr.length; i++) {
						if(studyCompStatusArr[i].equals(status.getStudyWise())){
							spnStudiesComparison.setSelection(i,true);
						}
					}
				}
			}
		}
		
	}
	
	
	/**
	 * True only for a non-null page of 15 or more; for example, page 14 gives false, while 15 or
	 * 20 gives true. submitDetails sets page to 15, so any member saved through this form counts
	 * as visited.
	 */
	public boolean isPageVisited(MemberDetails memberDetails){
		if(memberDetails!=null && memberDetails.getPage()!=null){
			if(memberDetails.getPage()>=15){
				return true;
			}
		}
		return false;
		
	}
	

	@Override
	public void onClick(View v) {
		// Next and Previous move between screens without saving; only Submit writes, and it then
		// also ends on the immunization screen.
		switch (v.getId()) {
		case R.id.btnSubmit:
			if(isValidationSuccess()){
				submitDetails();
			}
			break;
		case R.id.imgNext:
			gotoImmunization();
			break;
		case R.id.imgPrev:
			gotoHealthChild();
			break;

		}
		
	}
	
	/**
	 * Copies the form into the status record and saves it together with the member and household;
	 * it relies on memberDetails having been loaded.
	 */
	public void submitDetails(){
		// A new record starts with development id 0, while a loaded one keeps its id, so later
		// saves reuse the same object.
		if(status==null){
			status = new DevelopmentStatus();
			status.setDevelopmentId(0L);
		}
		if(householdDetails!=null){
			status.setMainHouseId(householdDetails.getHouseholdDetailsId());
		}
		status.setMemberId(memberDetails.getHouseMemberId());
		status.setMemberDetailsId(memberDetails.getId());
		Long chiUserId = getApp().getSettings().getCHIUserId();
		// A settings value of -1 means none is stored, so the id held by the application is used
		// instead.
		chiUserId = chiUserId==-1?getApp().getCHIUserId():chiUserId;
		status.setChiUserId(chiUserId);
		// Position 0 writes nothing, so a loaded record keeps its earlier value; otherwise
		// position 1 stores true and position 2 stores false.
		if(spnDoingWellInStudiesOpt.getSelectedItemPosition()!=0){
			status.setDoingWellInStudies(spnDoingWellInStudiesOpt.getSelectedItemPosition()==1);
		}
		// The text fields are written even when their panel is hidden, so an empty box replaces a
		// previously saved reason with an empty string.
		status.setGiveReason(txtReasonNotDoingWellInStudies.getText().toString());
		if(spnExtracurricularActivities.getSelectedItemPosition()!=0){
			status.setExtraCurricularActivity(spnExtracurricularActivities.getSelectedItemPosition()==1);
		}
		status.setWhichActivity(txtExtracurricularActivities.getText().toString());
		status.setActivityDetails(txtReasonNoExtracurricularActivities.getText().toString());
		// The comparison spinners store the chosen text itself, which updateDevelopmentalStatus
		// later matches back to an index; renaming an entry in the string array stops older
		// records from matching it.
		if(spnHeightComparison.getSelectedItemPosition()!=0){
			status.setHeightDevelopment(spnHeightComparison.getSelectedItem().toString());
		}
		if(spnActivityComparison.getSelectedItemPosition()!=0){
			status.setActivityWise(spnActivityComparison.getSelectedItem().toString());
		}
		if(spnStudiesComparison.getSelectedItemPosition()!=0){
			status.setStudyWise(spnStudiesComparison.getSelectedItem().toString());
		}
		status.setDelete(0);
		status.setFresh(true);
		memberDetails.setModifiedDate(getCurrentDateTime());
		memberDetails.setJananiModifiedDate(getCurrentDateTime());
		// Setting page to 15 is what makes isPageVisited true on the next load, so a false answer
		// then shows as No rather than blank.
		memberDetails.setPage(15);
		memberDetails.setDevelopmentStatusCompleted(true);
		memberDetails.setFresh(true);
		
		// All three DAOs write through db, so a DAOException from any of them leaves the
		// transaction unmarked, and endTransaction then rolls back the status, member and
		// household changes together.
		db.beginTransaction();
		try {
			developmentStatusDAO.createOrUpdate(status);
			memberDetailsDAO.update(memberDetails);
			if(householdDetails!=null){
				householdDetails.setFresh(true);
				householdDetailsDAO.update(householdDetails);
			}
			db.setTransactionSuccessful();
			// Raised only after the transaction is marked successful, and stored in the shared
			// args before moving to the next screen. The in-memory objects above have already been
			// changed even when the save fails.
			args.putInt("forms_worked",++formsWorked);
			gotoImmunization();
		} catch (DAOException e) {
			e.printStackTrace();
			Toast.makeText(getActivity(), "Unable to save developmental status", Toast.LENGTH_LONG).show();
		} finally {
			db.endTransaction();
		}
	}


	/**
	 * Reuses the fragment held under the tag if the manager still has one, gives it the shared
	 * args and swaps it into the content frame; commit schedules the change rather than applying
	 * it at once.
	 */
	public void gotoImmunization() {
		FragmentManager fm = getActivity().getSupportFragmentManager();
		ImmunizationFrag frag = (ImmunizationFrag) fm.findFragmentByTag(IMMUNIZATION_FRAG);
		if (frag == null) {
			frag = new ImmunizationFrag();
		}
		frag.setArguments(args);
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.content_frame, frag, IMMUNIZATION_FRAG);
		ft.commit();		
	}
	
	/**
	 * Works the same way as gotoImmunization, but opens the child-health screen.
	 */
	public void gotoHealthChild() {
		FragmentManager fm = getActivity().getSupportFragmentManager();
		HealthChildFrag frag = (HealthChildFrag) fm.findFragmentByTag(HEALTH_CHILD_FRAG);
		if (frag == null) {
			frag = new HealthChildFrag();
		}
		frag.setArguments(args);
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.content_frame, frag, HEALTH_CHILD_FRAG);
		ft.commit();		
	}

	/**
	 * submitDetails runs only when this returns true.
	 */
	public boolean isValidationSuccess(){
		boolean flag = true;
		
		return flag;
		
	}
	
}
