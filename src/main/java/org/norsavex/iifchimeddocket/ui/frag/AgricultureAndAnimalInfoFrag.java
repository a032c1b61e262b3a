/*
 * Shows one household member's agriculture and livestock questionnaire, restores earlier answers,
 * saves the new ones and moves the user to the next form. onCreate opens the database, loads the
 * member and household records and builds the spinner adapters. initViews then wires the views and
 * pre-fills them through updateOtherDetails. On submit, each answered question becomes an
 * OtherDetails row keyed by a fixed question id. The member is then marked as past this page, and
 * the user goes to the child-health form when the member is two or younger, or to the education
 * form otherwise. The arguments Bundle is handed to the next fragment, so every form shares the
 * same member, household and forms_worked values.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.dao.OtherDetailsDAO;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.pojo.OtherDetails;
import org.threeten.bp.LocalDate;
import org.threeten.bp.Period;
import org.threeten.bp.format.DateTimeFormatter;

public class AgricultureAndAnimalInfoFrag extends BaseFrag implements View.OnClickListener {

	private static final String HEALTH_CHILD_FRAG = "HealthChildFrag";
	private static final String EDUCATION_FRAG = "EducationFrag";
	private static final String SOCIOECONOMIC_INFO_FRAG = "SocioEconomicInfoFrag";
	private Button btnSubmit;
	private List<OtherDetails> socioEcoInfoList;
	private ArrayAdapter<String> ownlandAdapter;
	private ArrayAdapter<String> agriLandAdapter;
	private ArrayAdapter<String> labourSourceAdapter;
	private ArrayAdapter<String> kitchenGardenOptAdapter;
	private ArrayAdapter<String> cattleOptAdapter;
	private String[] confArr;
	private String[] labourSourceArr;
	private EditText txtLandProduce;
	private EditText txtKitchenGardenProduce;
	private EditText txtCattle;
	private EditText txtMilkProduction;
	private EditText txtMemberEmployment;
	private Bundle args;
	private Long id;
	/**
	 * These Long fields hold the row ids of answers found by updateOtherDetails, one per question.
	 * submitDetails passes each back with its answer, so a saved answer goes to createOrUpdate
	 * with its existing id. A question with no saved answer keeps null here.
	 */
	private Long memberEmploymentId;
	private Long noOfCattleId;
	private Long cattleOptId;
	private Long kitchenGardenId;
	private Long kitchenGardenProduceId;
	private Long agriLandId;
	private Long ownLandId;
	private Long labourSourceId;
	private Long landProduceId;
	private Long householdDetailsId;
	private Long milkProductionId;
	private Spinner spnOwnLand;
	private Spinner spnAgriLand;
	private Spinner spnLabourSource;
	private Spinner spnKitchenGarden;
	private Spinner spnCattleOpt;
	private SQLiteDatabase db;
	private MemberDetailsDAO memberDetailsDAO;
	private MemberDetails memberDetails;
	private OtherDetailsDAO otherDetailsDAO;
	/**
	 * Count of forms completed in this session, read from and written back to the shared arguments
	 * Bundle.
	 */
	private int formsWorked;
	private HouseholdDetailsDAO householdDetailsDAO;
	private HouseholdDetails householdDetails;
	private LinearLayout llAgriLand;
	private LinearLayout llAgriLandProduce;
	private LinearLayout llCultivationLabour;
	private LinearLayout llKitchenGardenProduce;
	private ImageView imgPrev;
	private ImageView imgNext;
	private LinearLayout llNoOfCattle;
	private LinearLayout llMilkProduction;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		args = getArguments();
		if (args != null) {
			// -1 is used as the "absent" marker for both keys, and the later lookups skip when
			// they see it.
			id = args.getLong("_id", -1L);
			householdDetailsId = args.getLong("household_details_id", -1L);
			formsWorked = args.getInt("forms_worked", 0);
		}
		// One writable connection is shared by all three DAOs and stays open until onDestroy
		// closes it.
		db = new DatabaseHelper(getActivity()).getWritableDatabase();
		householdDetailsDAO = new HouseholdDetailsDAO(getActivity(), db);
		memberDetailsDAO = new MemberDetailsDAO(getActivity(), db);
		otherDetailsDAO = new OtherDetailsDAO(getActivity(), db);
		try {
			if (id != -1L)
				memberDetails = memberDetailsDAO.findByPrimaryKey(id);
		} catch (DAOException e) {
			e.printStackTrace();
		}

		try {
			if (householdDetailsId != -1L)
				householdDetails = householdDetailsDAO.findByPrimaryKey(householdDetailsId);
		} catch (DAOException e) {
			e.printStackTrace();
		}

		socioEcoInfoList = new ArrayList<>();
		// The yes/no array backs four spinners, so their positions agree: position 0 counts as
		// unanswered and position 1 opens the dependent sections.
		confArr = getResources().getStringArray(R.array.yes_no_opt);
		labourSourceArr=getResources().getStringArray(R.array.labour_source);
		ownlandAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
		agriLandAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
		labourSourceAdapter=new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, labourSourceArr);
		kitchenGardenOptAdapter=new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
		cattleOptAdapter=new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);

	}

	@Override
	public void onDestroy() {
		if (db != null) {
			db.close();
		}
		super.onDestroy();
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_agriculture_and_animal_info, container, false);
		initViews(view, savedInstanceState);
		return view;
	}

	/**
	 * The selection listeners are attached before updateOtherDetails runs. Restoring a saved
	 * selection therefore also restores the visibility of the sections that depend on it.
	 */
	public void initViews(View view, Bundle savedInstanceState) {

		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_agri_animal);
		llAgriLand = (LinearLayout) view.findViewById(R.id.llAgriLand);
		llAgriLandProduce = (LinearLayout) view.findViewById(R.id.llAgriLandProduce);
		llCultivationLabour = (LinearLayout) view.findViewById(R.id.llCultivationLabour);
		llKitchenGardenProduce = (LinearLayout) view.findViewById(R.id.llKitchenGardenProduce);
		llNoOfCattle = (LinearLayout) view.findViewById(R.id.llNoOfCattle);
		llMilkProduction = (LinearLayout) view.findViewById(R.id.llMilkProduction);

		spnOwnLand = (Spinner) view.findViewById(R.id.spnOwnLand);
		spnOwnLand.setAdapter(ownlandAdapter);
		spnOwnLand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Only position 1 shows the land-detail sections, and any other position hides
				// them. For example, picking the second entry of the yes/no array shows all three
				// layouts, and switching back to position 0 hides them again.
				switch (position) {
					case 1:
						llAgriLand.setVisibility(View.VISIBLE);
						llAgriLandProduce.setVisibility(View.VISIBLE);
						llCultivationLabour.setVisibility(View.VISIBLE);
						break;

					default:
						llAgriLand.setVisibility(View.GONE);
						llAgriLandProduce.setVisibility(View.GONE);
						llCultivationLabour.setVisibility(View.GONE);
						break;
				}
			}

			@Override public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		spnAgriLand = (Spinner) view.findViewById(R.id.spnAgriLand);
		spnAgriLand.setAdapter(agriLandAdapter);
		spnLabourSource = (Spinner) view.findViewById(R.id.spnLabourSource);
		spnLabourSource.setAdapter(labourSourceAdapter);
		spnKitchenGarden = (Spinner) view.findViewById(R.id.spnKitchenGarden);
		spnKitchenGarden.setAdapter(kitchenGardenOptAdapter);
		spnKitchenGarden.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				switch (position) {
					case 1:
						llKitchenGardenProduce.setVisibility(View.VISIBLE);

						break;

					default:
						llKitchenGardenProduce.setVisibility(View.GONE);

						break;
				}
			}

			@Override public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		spnCattleOpt = (Spinner) view.findViewById(R.id.spnCattleOpt);
		spnCattleOpt.setAdapter(cattleOptAdapter);
		spnCattleOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				switch (position) {
					case 1:
						llNoOfCattle.setVisibility(View.VISIBLE);
						llMilkProduction.setVisibility(View.VISIBLE);
						break;

					default:
						llNoOfCattle.setVisibility(View.GONE);
						llMilkProduction.setVisibility(View.GONE);
						break;
				}
			}

			@Override public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		txtLandProduce = (EditText) view.findViewById(R.id.txtLandProduce);
		txtKitchenGardenProduce = (EditText) view.findViewById(R.id.txtKitchenGardenProduce);
		txtCattle = (EditText) view.findViewById(R.id.txtCattle);
		txtMilkProduction = (EditText) view.findViewById(R.id.txtMilkProduction);
		txtMemberEmployment = (EditText) view.findViewById(R.id.txtMemberEmployment);
		btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
		btnSubmit.setOnClickListener(this);
		imgPrev = (ImageView) view.findViewById(R.id.imgPrev);
		imgPrev.setOnClickListener(this);
		imgNext = (ImageView) view.findViewById(R.id.imgNext);
		imgNext.setOnClickListener(this);
		// This runs last, after every view and listener exists, because the restore writes into
		// these views.
		updateOtherDetails(memberDetails);
	}

	// Fills the form with answers already saved for this member, one lookup per question id.
	public void updateOtherDetails(MemberDetails memberDetails) {
		// With no member loaded, nothing is looked up and the form stays at its defaults.
		if (memberDetails != null) {
			// Each key falls back to the string "-1" when it is missing (and for the two id keys,
			// also when zero). A lookup on that key then gets a value no saved row should have.
			String memberId = "-1";
			if (memberDetails.getHouseMemberId() != null && memberDetails.getHouseMemberId() != 0) {
				memberId = String.valueOf(memberDetails.getHouseMemberId());
			}

			String memberIdGlobal = "-1";
			if (memberDetails.getId() != null && memberDetails.getId() != 0) {
				memberIdGlobal = String.valueOf(memberDetails.getId());
			}

			String houseMemId = "-1";
			if (memberDetails.getHouseholdDetailsId() != null) {
				houseMemId = String.valueOf(memberDetails.getHouseholdDetailsId());
			}

			// Question 40 backs the own-land spinner, and its row id is kept so the next submit
			// passes it along with the answer.
			OtherDetails details = otherDetailsDAO.findByEitherField("housememid", memberId,
					"member_details_id", memberIdGlobal,
					"householddetailsid", houseMemId,
					"questionid", String.valueOf(40), null);
			if (details != null) {
				this.ownLandId = details.getId();
				// Saved answers are matched to spinner entries by exact text. If the text no
				// longer appears in the array, the spinner stays at its default. The loop does not
				// stop at the first match, so the last matching index wins.
				for (int i = 0; i < confArr.length; i++) {
					if (confArr[i].equals(details.getAnswer())) {
						spnOwnLand.setSelection(i, true);
					}
				}
			}

			details = otherDetailsDAO.findByEitherField("housememid", memberId,
					"member_details_id", memberIdGlobal,
					"householddetailsid", houseMemId,
					"questionid", String.valueOf(41), null);
			if (details != null) {
				this.agriLandId = details.getId();
				for (int i = 0; i < confArr.length; i++) {
					if (confArr[i].equals(details.getAnswer())) {
						spnAgriLand.setSelection(i, true);
					}
				}
			}

			details = otherDetailsDAO.findByEitherField("housememid", memberId,
					"member_details_id", memberIdGlobal,
					"householddetailsid", houseMemId,
					"questionid", String.valueOf(42), null);
			if (details != null) {
				this.landProduceId = details.getId();
				txtLandProduce.setText(details.getAnswer());
			}

			details = otherDetailsDAO.findByEitherField("housememid", memberId,
					"member_details_id", memberIdGlobal,
					"householddetailsid", houseMemId,
					"questionid", String.valueOf(43), null);
			// Question 43 uses the labour-source array rather than the yes/no array, so it is
			// matched against labourSourceArr.
			if (details != null) {
				this.labourSourceId = details.getId();
				for (int i = 0; i < labourSourceArr.length; i++) {
					if (labourSourceArr[i].equals(details.getAnswer())) {
						spnLabourSource.setSelection(i, true);
					}
				}
			}

			details = otherDetailsDAO.findByEitherField("housememid", memberId,
					"member_details_id", memberIdGlobal,
					"householddetailsid", houseMemId,
					"questionid", String.valueOf(44), null);
			if (details != null) {
				this.kitchenGardenId = details.getId();
				for (int i = 0; i < confArr.length; i++) {
					if (confArr[i].equals(details.getAnswer())) {
						spnKitchenGarden.setSelection(i, true);
					}
				}
			}

			details = otherDetailsDAO.findByEitherField("housememid", memberId,
					"member_details_id", memberIdGlobal,
					"householddetailsid", houseMemId,
					"questionid", String.valueOf(45), null);
			if (details != null) {
				this.kitchenGardenProduceId = details.getId();
				txtKitchenGardenProduce.setText(details.getAnswer());
			}

			// The cattle questions use ids 98, 99 and 100, and member employment uses 47.
			// submitDetails must use the same ids, or saved answers will not be found on reload.
			details = otherDetailsDAO.findByEitherField("housememid", memberId,
					"member_details_id", memberIdGlobal,
					"householddetailsid", houseMemId,
					"questionid", String.valueOf(98), null);
			if (details != null) {
				this.cattleOptId = details.getId();
				for (int i = 0; i < confArr.length; i++) {
					if (confArr[i].equals(details.getAnswer())) {
						spnCattleOpt.setSelection(i, true);
					}
				}
			}

			details = otherDetailsDAO.findByEitherField("housememid", memberId,
					"member_details_id", memberIdGlobal,
					"householddetailsid", houseMemId,
					"questionid", String.valueOf(99), null);
			if (details != null) {
				this.noOfCattleId = details.getId();
				txtCattle.setText(details.getAnswer());
			}

			details = otherDetailsDAO.findByEitherField("housememid", memberId,
					"member_details_id", memberIdGlobal,
					"householddetailsid", houseMemId,
					"questionid", String.valueOf(100), null);
			if (details != null) {
				this.milkProductionId = details.getId();
				txtMilkProduction.setText(details.getAnswer());
			}

			details = otherDetailsDAO.findByEitherField("housememid", memberId,
					"member_details_id", memberIdGlobal,
					"householddetailsid", houseMemId,
					"questionid", String.valueOf(47), null);
			if (details != null) {
				this.memberEmploymentId = details.getId();
				txtMemberEmployment.setText(details.getAnswer());
			}
		}

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Moving back or forward with the arrows does not save the form. Only the submit
			// button writes to the database.
			case R.id.imgPrev:
				gotoSocioEconomicInfo();
				break;
			case R.id.imgNext:
				// The forward arrow uses the same age test as a successful submit, so both lead to
				// the same next form.
				if (isChildMemberAgeUpTo2(memberDetails)) {
					gotoHealthChild();
				} else {
					gotoEducation();
				}
				break;

			case R.id.btnSubmit:
				if (isValidationSuccess()) {
					submitDetails();
				}
				break;
		}
	}

	public void submitDetails() {

		try {
			// One OtherDetails object is reused for every question. The member, household and user
			// fields are set once, and only the id, question id and answer change between writes.
			OtherDetails details = new OtherDetails();
			details.setDelete(0);
			details.setMemberDetailsId(memberDetails.getId());
			details.setHouseMemberId(memberDetails.getHouseMemberId());
			details.setHouseholdDetailsId(householdDetails != null ? householdDetails.getHouseholdDetailsId() : null);
			Long chiUserId = getApp().getSettings().getCHIUserId();
			// A stored user id of -1 in settings means none is set, and the application-level id
			// is used instead.
			details.setChiUserId((chiUserId == -1L) ? getApp().getCHIUserId() : chiUserId);

			// Spinners at position 0 are treated as unanswered and are not written, so an answer
			// saved earlier is not cleared by leaving the spinner at its default.
			if (spnOwnLand.getSelectedItemPosition() != 0) {
				details.setId(ownLandId);
				details.setQuestionId((long) 40);
				details.setAnswer(spnOwnLand.getSelectedItem().toString());
				details.setFresh(true);
				otherDetailsDAO.createOrUpdate(details);
				// The id is reset after every write so the next question does not carry this
				// question's row id into its own createOrUpdate call.
				details.setId(null);
			}
			if (spnAgriLand.getSelectedItemPosition() != 0) {
				details.setId(agriLandId);
				details.setQuestionId((long) 41);
				details.setAnswer(spnAgriLand.getSelectedItem().toString());
				details.setFresh(true);
				otherDetailsDAO.createOrUpdate(details);
				details.setId(null);
			}

			// Text answers are written only when non-empty. Clearing a field and submitting leaves
			// the earlier saved value in place.
			if (!isEmpty(txtLandProduce.getText().toString())) {
				details.setId(landProduceId);
				details.setQuestionId((long) 42);
				details.setAnswer(txtLandProduce.getText().toString());
				details.setFresh(true);
				otherDetailsDAO.createOrUpdate(details);
				details.setId(null);
			}

			if (spnLabourSource.getSelectedItemPosition() != 0) {
				details.setId(labourSourceId);
				details.setQuestionId((long) 43);
				details.setAnswer(spnLabourSource.getSelectedItem().toString());
				details.setFresh(true);
				otherDetailsDAO.createOrUpdate(details);
				details.setId(null);
			}

			if (spnKitchenGarden.getSelectedItemPosition() != 0) {
				details.setId(kitchenGardenId);
				details.setQuestionId((long) 44);
				details.setAnswer(spnKitchenGarden.getSelectedItem().toString());
				details.setFresh(true);
				otherDetailsDAO.createOrUpdate(details);
				details.setId(null);
			}

			if (!isEmpty(txtKitchenGardenProduce.getText().toString())) {
				details.setId(kitchenGardenProduceId);
				details.setQuestionId((long) 45);
				details.setAnswer(txtKitchenGardenProduce.getText().toString());
				details.setFresh(true);
				otherDetailsDAO.createOrUpdate(details);
				details.setId(null);
			}

			if (spnCattleOpt.getSelectedItemPosition() != 0) {
				details.setId(cattleOptId);
				details.setQuestionId((long) 98);
				details.setAnswer(spnCattleOpt.getSelectedItem().toString());
				details.setFresh(true);
				otherDetailsDAO.createOrUpdate(details);
				details.setId(null);
			}

			// The cattle count and milk production fields are saved whenever they have text, even
			// if the cattle spinner has since hidden their sections.
			if (!isEmpty(txtCattle.getText().toString())) {
				details.setId(noOfCattleId);
				details.setQuestionId((long) 99);
				details.setAnswer(txtCattle.getText().toString());
				details.setFresh(true);
				otherDetailsDAO.createOrUpdate(details);
				details.setId(null);
			}

			if (!isEmpty(txtMilkProduction.getText().toString())) {
				details.setId(milkProductionId);
				details.setQuestionId((long) 100);
				details.setAnswer(txtMilkProduction.getText().toString());
				details.setFresh(true);
				otherDetailsDAO.createOrUpdate(details);
				details.setId(null);
			}

			if (!isEmpty(txtMemberEmployment.getText().toString())) {
				details.setId(memberEmploymentId);
				details.setQuestionId((long) 47);
				details.setAnswer(txtMemberEmployment.getText().toString());
				details.setFresh(true);
				otherDetailsDAO.createOrUpdate(details);
				details.setId(null);
			}

		} catch (DAOException e) {
			e.printStackTrace();
			return;
		}

		// Page 4 and the agriculture-complete flag record that the member has finished this form.
		// A failure in this update is only logged, and the flow still continues.
		memberDetails.setPage(4);
		memberDetails.setAgriCompleted(true);
		memberDetails.setFresh(true);

		try {
			memberDetailsDAO.update(memberDetails);
		} catch (DAOException e) {
			e.printStackTrace();
		}

		// The household row is only re-saved with its fresh flag set, and only when it was loaded
		// in onCreate.
		try {
			if (householdDetails != null) {
				householdDetails.setFresh(true);
				householdDetailsDAO.update(householdDetails);
			}

		} catch (DAOException e) {
			e.printStackTrace();
		}

		// The pre-increment stores the new count in the shared Bundle, which the next fragment
		// receives through setArguments.
		args.putInt("forms_worked", ++formsWorked);
		if (isChildMemberAgeUpTo2(memberDetails)) {
			gotoHealthChild();
		} else {
			gotoEducation();
		}

	}

	/**
	 * An existing fragment with this tag is reused instead of creating a new one. Either way it
	 * gets this fragment's args and replaces the content frame.
	 */
	public void gotoHealthChild() {
		FragmentManager mgr = getActivity().getSupportFragmentManager();
		HealthChildFrag frag = (HealthChildFrag) mgr.findFragmentByTag(HEALTH_CHILD_FRAG);
		if (frag == null) {
			frag = new HealthChildFrag();
		}
		frag.setArguments(args);
		FragmentTransaction fragmentTransaction = mgr.beginTransaction();
		fragmentTransaction.replace(R.id.content_frame, frag, HEALTH_CHILD_FRAG);
		fragmentTransaction.commit();
	}

	/**
	 * Always reports success, so submit never blocks on validation.
	 */
	public boolean isValidationSuccess() {
		boolean flag = true;
		return flag;
	}

	/**
	 * True when the member's date of birth, stored as yyyy-MM-dd, is at most two whole years
	 * before today. Period.getYears counts full years only. A child aged 2 years 11 months gives
	 * years = 2 and returns true, while exactly 3 years gives 3 and returns false. A missing
	 * member or empty date of birth returns false.
	 */
	public boolean isChildMemberAgeUpTo2(MemberDetails memberDetails) {
		boolean flag = false;
		if (memberDetails != null && !isEmpty(memberDetails.getDob())) {
			DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
			// A date of birth stored in any other layout makes LocalDate.parse throw
			// DateTimeParseException, and nothing here catches it.
			LocalDate memberDobDate = LocalDate.parse(memberDetails.getDob(), formatter);
			Period p = Period.between(memberDobDate, LocalDate.now());
			int years = p.getYears();
			if (years <= 2) {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * Goes back to the socio-economic form, reusing a tagged instance when one exists and passing
	 * the same args forward.
	 */
	public void gotoSocioEconomicInfo() {
		FragmentManager mgr = getActivity().getSupportFragmentManager();
		SocioEconomicInfoFrag frag = (SocioEconomicInfoFrag) mgr.findFragmentByTag(SOCIOECONOMIC_INFO_FRAG);
		if (frag == null) {
			frag = new SocioEconomicInfoFrag();
		}
		frag.setArguments(args);
		FragmentTransaction fragmentTransaction = mgr.beginTransaction();
		fragmentTransaction.replace(R.id.content_frame, frag, SOCIOECONOMIC_INFO_FRAG);
		fragmentTransaction.commit();
	}

	/**
	 * Goes on to the education form, the next step for any member whose date of birth does not
	 * pass the two-year test.
	 */
	public void gotoEducation() {
		FragmentManager mgr = getActivity().getSupportFragmentManager();
		EducationFrag frag = (EducationFrag) mgr.findFragmentByTag(EDUCATION_FRAG);
		if (frag == null) {
			frag = new EducationFrag();
		}
		frag.setArguments(args);
		FragmentTransaction fragmentTransaction = mgr.beginTransaction();
		fragmentTransaction.replace(R.id.content_frame, frag, EDUCATION_FRAG);
		fragmentTransaction.commit();
	}

}
