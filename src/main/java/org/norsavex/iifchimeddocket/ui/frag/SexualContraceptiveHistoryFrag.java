/*
 * Loads, shows and saves one household member's sexual and contraceptive history, then moves on to
 * the comments screen. onCreate reads ids from the arguments bundle, opens one writable database
 * shared by three DAOs and builds the spinner adapters. onCreateView inflates the layout, and
 * initViews wires spinners whose selections show or hide dependent sections, then fills the form
 * from any stored record. Submit builds a fresh SexContraHistory, saves it with the member and
 * household, recomputes completion flags and replaces this fragment with CHOCommentsFrag. The back
 * arrow picks the previous screen from gender and age, and onDestroy closes the database.
 */
package org.norsavex.iifchimeddocket.ui.frag;

import android.app.DatePickerDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.dao.SexContraHistoryDAO;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.pojo.SexContraHistory;
import org.threeten.bp.LocalDate;
import org.threeten.bp.Period;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoUnit;

/**
 * Handles clicks on the back arrow, the submit button and the STD date field; onClick tells them
 * apart by view id.
 */
public class SexualContraceptiveHistoryFrag extends BaseFrag  implements View.OnClickListener{
	private EditText txtSexPartnerDetails, txtUsageContraceptiveSince, txtProtectionSymptoms,
			txtNoProtectionReason, txtWhenHadSTD,
			txtSTDTreatment, txtSTDTreatmentFrom, txtSexualActiveDetails;
	private Spinner spnSexuallyActiveOpt, spnSexPartnerOpt, spnContraceptiveAwareness, spnProtectionOpt, spnContraceptiveOpt,
			spnContraceptivePref,spnProtectionFreq, spnProtectionSideEffects, spnProtectionMethods,
			spnHasContraceptiveSurgery, spnPlaceOfContraSurg, spnContraceptiveStopped, spnPregnancyOnContraceptive, spnHadSTD;
	private LinearLayout llEverSexuallyActive, llProtectionUsed, llOnContraceptive, llUseContraceptive, llNotUsingContraceptive,
			llPlaceOfContraSurg, llHadSTD;
	private ImageView imgPrev;
	private Button btnSubmit;

	/**
	 * The arguments bundle is kept because it is handed on, with an updated forms_worked count, to
	 * whichever fragment this one navigates to.
	 */
	private Bundle args;
	/**
	 * Count carried in the arguments; submitDetails adds one for each save before passing the
	 * bundle on.
	 */
	private int formsWorked;
	/**
	 * Each defaults to -1 when absent from the arguments; id selects the member and
	 * householdDetailsId the household loaded in onCreate.
	 */
	private Long id, householdDetailsId, menOBGYHistoryId;
	private HouseholdDetails householdDetails;
	private MemberDetails memberDetails;
	/**
	 * Date of the STD entry, set either by parsing the stored yyyy-MM-dd value or by the date
	 * picker; submitDetails saves this value, not the text of txtWhenHadSTD.
	 */
	private LocalDate stdDate;
	/**
	 * Record found when the form was filled; its ids are copied onto the new record at submit so
	 * the save targets the same row.
	 */
	private SexContraHistory loadedSexContraHistory;
	/**
	 * One writable connection opened in onCreate, shared by all three DAOs and closed in
	 * onDestroy.
	 */
	private SQLiteDatabase db;
	private MemberDetailsDAO memberDetailsDAO;
	private HouseholdDetailsDAO householdDetailsDAO;
	private SexContraHistoryDAO sexContraHistoryDAO;

	/**
	 * Tags serve both to look up an existing fragment instance and to register the replacement, so
	 * returning to a screen reuses the instance if the manager still holds it.
	 */
	private static final String HEALTH_INFO_FRAG = "HealthInfoFrag", OBGY_HISTORY_FRAG = "OBGYHistoryFrag",
			IMMUNIZATION_FRAG = "ImmunizationFrag", CHO_COMMENTS_FRAG = "CHOCommentsFrag";
	/**
	 * Adapters built from confArr share one option order: position 0 is skipped when saving, 1
	 * maps to true and 2 to false. contraMethodAwareAdapter uses confAndDenialArr instead, and its
	 * chosen item is stored as text.
	 */
	private ArrayAdapter<String> sexuallyActiveAdapter, sexPartnerAdapter, protectiveMeasuresAdapter, contraceptiveOptAdapter,
			contraceptiveMethodsAdapter, protectionFreqAdapter, protectionSideEffectAdapter, otherMethodsAdapter,
			hasContraSurgeryAdapter, placeOfContraSurgAdapter, contStoppedAdapter, pregUsingContraAdapter, stdOptAdapter,
			contraMethodAwareAdapter;
	/**
	 * Kept as fields because loading matches stored text against these arrays to find spinner
	 * positions, and saving stores the selected item's text.
	 */
	private String[] sexPartnerArr, contMethodArr, protectionFreqArr, protectionSourceArr ;
	private String[] confArr, confAndDenialArr;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The ids default to -1 and the form count to 0 when a key is missing.
		args = getArguments();
		if (args != null) {
			id = args.getLong("_id", -1);
			householdDetailsId = args.getLong("household_details_id", -1);
			menOBGYHistoryId = args.getLong("men_obgy_history_id", -1);
			formsWorked = args.getInt("forms_worked", 0);
		}

		// A single writable database is shared by the three DAOs, so every read and write in this
		// fragment goes through the same connection.
		db = new DatabaseHelper(getActivity()).getWritableDatabase();
		householdDetailsDAO = new HouseholdDetailsDAO(getActivity(), db);
		memberDetailsDAO = new MemberDetailsDAO(getActivity(), db);
		sexContraHistoryDAO = new SexContraHistoryDAO(getActivity(), db);

		// A failed lookup is only printed; the field stays null, and with a null member the form
		// loads nothing and gotoPrevScreen has no destination.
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
			} catch (DAOException e) {
				e.printStackTrace();
			}
		}

		// The arrays are read once, before any view exists, so the adapters and the load and save
		// matching all use the same item order.
		confArr = getResources().getStringArray(R.array.yes_no_opt);
		confAndDenialArr = getResources().getStringArray(R.array.yes_no_did_not_answer_opt);
		sexPartnerArr = getResources().getStringArray(R.array.sex_partner_opt);
		contMethodArr = getResources().getStringArray(R.array.contra_method_opt);
		protectionFreqArr = getResources().getStringArray(R.array.protection_freq_opt);
		protectionSourceArr = getResources().getStringArray(R.array.protection_source_opt);

		// Every adapter renders its items with the spinner_item layout, putting the text in its
		// itemText view.
		sexuallyActiveAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
		sexPartnerAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, sexPartnerArr);
		protectiveMeasuresAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
		contraceptiveOptAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
		contraceptiveMethodsAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, contMethodArr);
		protectionFreqAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, protectionFreqArr);
		protectionSideEffectAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
		otherMethodsAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, contMethodArr);
		placeOfContraSurgAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, protectionSourceArr);
		contStoppedAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
		pregUsingContraAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
		stdOptAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
		hasContraSurgeryAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, confArr);
		contraMethodAwareAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.itemText, confAndDenialArr);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.frag_sexual_contraceptive_history, container, false);
		initViews(rootView, savedInstanceState);
		return rootView;
	}

	/**
	 * Must run after onCreate has built the adapters. The listeners set here decide which sections
	 * become visible, and the final call fills the widgets from the stored record, so those
	 * selections drive the same visibility rules.
	 */
	public void initViews(View rootView, Bundle savedInstanceState) {
		((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
		((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(R.string.title_sexual_contraceptive_history);

		llEverSexuallyActive = rootView.findViewById(R.id.llEverSexuallyActive);
		llProtectionUsed = rootView.findViewById(R.id.llProtectionUsed);
		llOnContraceptive = rootView.findViewById(R.id.llOnContraceptive);
		llUseContraceptive = rootView.findViewById(R.id.llUseContraceptive);
		llNotUsingContraceptive = rootView.findViewById(R.id.llNotUsingContraceptive);
		llPlaceOfContraSurg = rootView.findViewById(R.id.llPlaceOfContraSurg);
		llHadSTD = rootView.findViewById(R.id.llHadSTD);

		spnSexuallyActiveOpt = rootView.findViewById(R.id.spnSexuallyActiveOpt);
		spnSexuallyActiveOpt.setAdapter(sexuallyActiveAdapter);
		spnSexuallyActiveOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Position 2 is the only choice that reveals the details section; with confArr
				// that is the position submitDetails saves as not sexually active.
				if (position == 2) {
					llEverSexuallyActive.setVisibility(View.VISIBLE);
				} else {
					llEverSexuallyActive.setVisibility(View.GONE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		spnSexPartnerOpt = rootView.findViewById(R.id.spnSexPartnerOpt);
		spnSexPartnerOpt.setAdapter(sexPartnerAdapter);
		spnProtectionOpt = rootView.findViewById(R.id.spnProtectionOpt);
		spnProtectionOpt.setAdapter(protectiveMeasuresAdapter);
		spnProtectionOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Position 1 opens both contraceptive sections and closes the reason-for-not-using
				// section, position 2 does the reverse, and position 0 hides all three.
				if (position == 1) {
					llOnContraceptive.setVisibility(View.VISIBLE);
					llUseContraceptive.setVisibility(View.VISIBLE);
					llNotUsingContraceptive.setVisibility(View.GONE);
				} else if (position == 2) {
					llOnContraceptive.setVisibility(View.GONE);
					llUseContraceptive.setVisibility(View.GONE);
					llNotUsingContraceptive.setVisibility(View.VISIBLE);
				} else {
					llOnContraceptive.setVisibility(View.GONE);
					llUseContraceptive.setVisibility(View.GONE);
					llNotUsingContraceptive.setVisibility(View.GONE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		spnContraceptiveAwareness = rootView.findViewById(R.id.spnContraceptiveAwareness);
		spnContraceptiveAwareness.setAdapter(contraMethodAwareAdapter);
		spnContraceptiveAwareness.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Any choice other than position 1 also hides llOnContraceptive, which the
				// protection spinner controls too, so whichever listener fires last decides that
				// section's visibility.
				if (position == 1) {
					llProtectionUsed.setVisibility(View.VISIBLE);
				} else {
					llProtectionUsed.setVisibility(View.GONE);
					llOnContraceptive.setVisibility(View.GONE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		spnContraceptiveOpt = rootView.findViewById(R.id.spnContraceptiveOpt);
		spnContraceptiveOpt.setAdapter(contraceptiveOptAdapter);
		spnContraceptiveOpt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Shares llUseContraceptive with the protection spinner's listener; the later
				// callback wins.
				if (position == 1) {
					llUseContraceptive.setVisibility(View.VISIBLE);
				} else {
					llUseContraceptive.setVisibility(View.GONE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		spnContraceptivePref = rootView.findViewById(R.id.spnContraceptivePref);
		spnContraceptivePref.setAdapter(contraceptiveMethodsAdapter);

		spnProtectionFreq = rootView.findViewById(R.id.spnProtectionFreq);
		spnProtectionFreq.setAdapter(protectionFreqAdapter);

		spnProtectionSideEffects = rootView.findViewById(R.id.spnProtectionSideEffects);
		spnProtectionSideEffects.setAdapter(protectionSideEffectAdapter);

		spnProtectionMethods = rootView.findViewById(R.id.spnProtectionMethods);
		spnProtectionMethods.setAdapter(otherMethodsAdapter);

		spnHasContraceptiveSurgery = rootView.findViewById(R.id.spnHasContraceptiveSurgery);
		spnHasContraceptiveSurgery.setAdapter(hasContraSurgeryAdapter);
		spnHasContraceptiveSurgery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position == 1) {
					llPlaceOfContraSurg.setVisibility(View.VISIBLE);
				} else {
					llPlaceOfContraSurg.setVisibility(View.GONE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		spnPlaceOfContraSurg = rootView.findViewById(R.id.spnPlaceOfContraSurg);
		spnPlaceOfContraSurg.setAdapter(placeOfContraSurgAdapter);

		spnContraceptiveStopped = rootView.findViewById(R.id.spnContraceptiveStopped);
		spnContraceptiveStopped.setAdapter(contStoppedAdapter);

		spnPregnancyOnContraceptive = rootView.findViewById(R.id.spnPregnancyOnContraceptive);
		spnPregnancyOnContraceptive.setAdapter(pregUsingContraAdapter);

		spnHadSTD = rootView.findViewById(R.id.spnHadSTD);
		spnHadSTD.setAdapter(stdOptAdapter);
		spnHadSTD.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position == 1) {
					llHadSTD.setVisibility(View.VISIBLE);
				} else {
					llHadSTD.setVisibility(View.GONE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		txtSexualActiveDetails = rootView.findViewById(R.id.txtSexualActiveDetails);
		txtSexPartnerDetails = rootView.findViewById(R.id.txtSexPartnerDetails);
		txtUsageContraceptiveSince = rootView.findViewById(R.id.txtUsageContraceptiveSince);
		txtProtectionSymptoms = rootView.findViewById(R.id.txtProtectionSymptoms);
		txtNoProtectionReason = rootView.findViewById(R.id.txtNoProtectionReason);
		txtWhenHadSTD = rootView.findViewById(R.id.txtWhenHadSTD);
		// The STD date field opens a date picker on click rather than taking typed text.
		txtWhenHadSTD.setOnClickListener(this);
		txtSTDTreatment = rootView.findViewById(R.id.txtSTDTreatment);
		txtSTDTreatmentFrom = rootView.findViewById(R.id.txtSTDTreatmentFrom);

		imgPrev = rootView.findViewById(R.id.imgPrev);
		imgPrev.setOnClickListener(this);
		btnSubmit = rootView.findViewById(R.id.btnSubmit);
		btnSubmit.setOnClickListener(this);
		// Fills the form for the member loaded in onCreate; a null member leaves every widget at
		// its default.
		updateSexualContraceptiveHistory(memberDetails);
	}

	public void updateSexualContraceptiveHistory(MemberDetails memberDetails) {
		if (memberDetails != null) {
			// Missing or zero member ids are sent as the string -1; the household id is replaced
			// whenever it is non-null, so a zero household id is sent as "0".
			String houseMemberId = "-1", memberDetailsId = "-1", householdDetailsId = "-1";

			if (memberDetails.getHouseMemberId() != null && memberDetails.getHouseMemberId() != 0) {
				houseMemberId = String.valueOf(memberDetails.getHouseMemberId());
			}
			if (memberDetails.getId() != null && memberDetails.getId() != 0) {
				memberDetailsId = String.valueOf(memberDetails.getId());
			}
			if (memberDetails.getHouseholdDetailsId() != null) {
				householdDetailsId = String.valueOf(memberDetails.getHouseholdDetailsId());
			}

			// Passes three column and value pairs: the house-member id, the member-details id and
			// the household id, with null as the last argument.
			SexContraHistory sexContraHistory = sexContraHistoryDAO.findByEitherField("mainhousemeberid", houseMemberId,
					"member_details_id", memberDetailsId, "mainhousedetailsid", householdDetailsId, null);
			loadedSexContraHistory = sexContraHistory;

			if (sexContraHistory != null) {
				// A stored false cannot tell an answered no from an untouched field, so false
				// becomes position 2 only once isPageVisited sees a page of 10 or more, which
				// submitDetails sets; otherwise the spinner stays at 0. Each yes/no spinner below
				// follows the same rule.
				if (sexContraHistory.isSexuallyActive()) {
					spnSexuallyActiveOpt.setSelection(1);
				} else {
					if (isPageVisited(memberDetails)) {
						spnSexuallyActiveOpt.setSelection(2);
					} else {
						spnSexuallyActiveOpt.setSelection(0);
					}
				}

				if (!isEmpty(sexContraHistory.getSexuallyActiveDetails())) {
					txtSexualActiveDetails.setText(sexContraHistory.getSexuallyActiveDetails());
				}

				if (sexContraHistory.getNoOfSexPartners() != null) {
					txtSexPartnerDetails.setText(String.valueOf(sexContraHistory.getNoOfSexPartners()));
				}

				if (!isEmpty(sexContraHistory.getSexPartnerType())) {
					// Selects the entry whose text equals the stored value. The loop does not stop
					// at a match, so with duplicate entries the last one wins, and text found
					// nowhere leaves the current selection unchanged.
					for (int i = 0; i < sexPartnerArr.length; i++) {
						if (sexPartnerArr[i].equals(sexContraHistory.getSexPartnerType())) {
							spnSexPartnerOpt.setSelection(i, true);
						}
					}
				}

				if (!isEmpty(sexContraHistory.getKnowAnyContraMethod())) {
					for (int i = 0; i < confAndDenialArr.length; i++) {
						if (confAndDenialArr[i].equals(sexContraHistory.getKnowAnyContraMethod())) {
							spnContraceptiveAwareness.setSelection(i, true);
						}
					}
				}

				if (sexContraHistory.isProtectionUse()) {
					spnProtectionOpt.setSelection(1);
				} else {
					if (isPageVisited(memberDetails)) {
						spnProtectionOpt.setSelection(2);
					} else {
						spnProtectionOpt.setSelection(0);
					}
				}

				if (sexContraHistory.isOnContraceptive()) {
					spnContraceptiveOpt.setSelection(1);
				} else {
					if (isPageVisited(memberDetails)) {
						spnContraceptiveOpt.setSelection(2);
					} else {
						spnContraceptiveOpt.setSelection(0);
					}
				}

				if (!isEmpty(sexContraHistory.getMethodOFContra())) {
					for (int i = 0; i < contMethodArr.length; i++) {
						if (contMethodArr[i].equals(sexContraHistory.getMethodOFContra())) {
							spnContraceptivePref.setSelection(i, true);
						}
					}
				}

				if (!isEmpty(sexContraHistory.getUsedFreq())) {
					for (int i = 0; i < protectionFreqArr.length; i++) {
						if (protectionFreqArr[i].equals(sexContraHistory.getUsedFreq())) {
							spnProtectionFreq.setSelection(i, true);
						}
					}
				}

				if (sexContraHistory.getLongUseOfContraceptive() != null) {
					txtUsageContraceptiveSince.setText(String.valueOf(sexContraHistory.getLongUseOfContraceptive()));
				}

				if (sexContraHistory.isSideEffects()) {
					spnProtectionSideEffects.setSelection(1);
				} else {
					if (isPageVisited(memberDetails)) {
						spnProtectionSideEffects.setSelection(2);
					} else {
						spnProtectionSideEffects.setSelection(0);
					}
				}

				if (!isEmpty(sexContraHistory.getSymptoms())) {
					txtProtectionSymptoms.setText(sexContraHistory.getSymptoms());
				}

				if (!isEmpty(sexContraHistory.getOtherMethods())) {
					for (int i = 0; i < contMethodArr.length; i++) {
						if (contMethodArr[i].equals(sexContraHistory.getOtherMethods())) {
							spnProtectionMethods.setSelection(i, true);
						}
					}
				}

				if (!isEmpty(sexContraHistory.getWhyDontUse())) {
					txtNoProtectionReason.setText(sexContraHistory.getWhyDontUse());
				}

				if (sexContraHistory.isUndergonesurg()) {
					spnHasContraceptiveSurgery.setSelection(1);
				} else {
					if (isPageVisited(memberDetails)) {
						spnHasContraceptiveSurgery.setSelection(2);
					} else {
						spnHasContraceptiveSurgery.setSelection(0);
					}
				}

				if (!isEmpty(sexContraHistory.getPlaceOfSurg())) {
					for (int i = 0; i < protectionSourceArr.length; i++) {
						if (protectionSourceArr[i].equals(sexContraHistory.getPlaceOfSurg())) {
							spnPlaceOfContraSurg.setSelection(i, true);
						}
					}
				}

				if (sexContraHistory.isStopContra()) {
					spnContraceptiveStopped.setSelection(1);
				} else {
					if (isPageVisited(memberDetails)) {
						spnContraceptiveStopped.setSelection(2);
					} else {
						spnContraceptiveStopped.setSelection(0);
					}
				}

				if (sexContraHistory.isGotPregOnContra()) {
					spnPregnancyOnContraceptive.setSelection(1);
				} else {
					if (isPageVisited(memberDetails)) {
						spnPregnancyOnContraceptive.setSelection(2);
					} else {
						spnPregnancyOnContraceptive.setSelection(0);
					}
				}

				if (sexContraHistory.isStdDiagnosed()) {
					spnHadSTD.setSelection(1);
				} else {
					if (isPageVisited(memberDetails)) {
						spnHadSTD.setSelection(2);
					} else {
						spnHadSTD.setSelection(0);
					}
				}

				if (!isEmpty(sexContraHistory.getStdDate())) {
					// Dates are stored as yyyy-MM-dd and shown as dd-MM-yyyy; the parsed value
					// also goes into stdDate, so resubmitting without touching the picker saves it
					// back. A stored value in any other shape makes LocalDate.parse throw
					// DateTimeParseException.
					DateTimeFormatter displayDateFormat = DateTimeFormatter.ofPattern("dd-MM-yyyy");
					DateTimeFormatter dbDateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd");
					stdDate = LocalDate.parse(sexContraHistory.getStdDate(), dbDateFormat);
					if (stdDate != null) {
						txtWhenHadSTD.setText(stdDate.format(displayDateFormat));
					}
				}

				if (!isEmpty(sexContraHistory.getWayOfTreatment())) {
					txtSTDTreatment.setText(sexContraHistory.getWayOfTreatment());
				}

				if (!isEmpty(sexContraHistory.getPlaceOfTreatment())) {
					txtSTDTreatmentFrom.setText(sexContraHistory.getPlaceOfTreatment());
				}
			}

		}
	}

	/**
	 * True once the member's page number is at least 10; submitDetails sets exactly 10, so a
	 * member saved from this form counts as visited. A null member or null page gives false.
	 */
	public boolean isPageVisited(MemberDetails memberDetails) {
		return memberDetails != null && memberDetails.getPage() != null && memberDetails.getPage() >= 10;
	}

	@Override
	public void onClick(View v) {
		// Submit goes through isValidationSuccess, which returns true in every case, so every
		// click on submit saves.
		switch (v.getId()) {
			case R.id.imgPrev:
				gotoPrevScreen();
				break;
			case R.id.btnSubmit:
				if (isValidationSuccess())
					submitDetails();
				break;
			case R.id.txtWhenHadSTD:
				showDatePickerForDiabetesDialog();
				break;
		}
	}

	/**
	 * Male members go back to the health screen; female members aged 13 years or more go to the
	 * OBGY history screen, and younger ones to the health screen. Any other gender text, an empty
	 * gender, or an age getAge cannot compute leaves the user on this screen.
	 */
	public void gotoPrevScreen() {
		if (memberDetails != null && !isEmpty(memberDetails.getGender())) {
			if (memberDetails.getGender().equals("Male")) {
				gotoHealthInfo();
			} else if (memberDetails.getGender().equals("Female")) {
				Pair<Integer, String> ageUnitPair = getAge(memberDetails.getDob());
				if (ageUnitPair != null) {
					if (ageUnitPair.first >= 13 && ageUnitPair.second.equals("Years")) {
						gotoOBGYHistory();
					} else {
						gotoHealthInfo();
					}
				}
			}
		}
	}

	/**
	 * Returns the largest nonzero unit of age between dob (yyyy-MM-dd) and today, trying years,
	 * then months, then whole weeks, then days. For example, 2 years 3 months gives (2, "Years"),
	 * 10 days gives (1, "Weeks") and 5 days gives (5, "Days"). An empty dob or a birth date of
	 * today gives null.
	 */
	public Pair<Integer, String> getAge(String dob) {
		if (!isEmpty(dob)) {
			DateTimeFormatter dbDateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd");
			LocalDate birthDate = LocalDate.parse(dob, dbDateFormat);
			LocalDate currDate = LocalDate.now();

			Period p = Period.between(birthDate, currDate);

			if (p.getYears() != 0) {
				return new Pair<Integer, String>(p.getYears(), "Years");
			} else if (p.getMonths() != 0) {
				return new Pair<Integer, String>(p.getMonths(), "Months");
			} else if (ChronoUnit.WEEKS.between(birthDate, currDate) != 0) {
				return new Pair<Integer, String>((int) ChronoUnit.WEEKS.between(birthDate, currDate), "Weeks");
			} else if (p.getDays() != 0) {
				return new Pair<Integer, String>(p.getDays(), "Days");
			}
		}
		return null;
	}

	/**
	 * Reuses a fragment registered under the tag if the manager still has one, gives it this
	 * fragment's arguments bundle and replaces the content frame with it; no back-stack entry is
	 * added.
	 */
	public void gotoHealthInfo() {
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		HealthInfoFrag frag = (HealthInfoFrag) fragmentManager
				.findFragmentByTag(HEALTH_INFO_FRAG);
		if (frag == null) {
			frag = new HealthInfoFrag();
		}
		frag.setArguments(args);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.content_frame, frag, HEALTH_INFO_FRAG);
		ft.commit();
	}

	public void gotoOBGYHistory() {
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		OBGYHistoryFrag frag = (OBGYHistoryFrag) fragmentManager
				.findFragmentByTag(OBGY_HISTORY_FRAG);
		if (frag == null) {
			frag = new OBGYHistoryFrag();
		}
		frag.setArguments(args);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.content_frame, frag, OBGY_HISTORY_FRAG);
		ft.commit();
	}

	/**
	 * The picker opens on today's date; an accepted date updates both stdDate and the visible
	 * text, while a rejected one changes neither.
	 */
	private void showDatePickerForDiabetesDialog() {
		// Get Current Date
		Calendar c = Calendar.getInstance();

		DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
										  int monthOfYear, int dayOfMonth) {
						if (isEventDateSelectedValid(year, monthOfYear, dayOfMonth)) {
							// DatePicker months start at 0 but LocalDate.of expects 1 to 12, so
							// one is added after validation, which compares 0-based months. For
							// day 5 with monthOfYear 2, the text becomes 05-03- followed by the
							// year.
							monthOfYear = monthOfYear+1;
							// The "00" pattern pads day and month to two digits, matching the
							// dd-MM-yyyy form used when loading.
							DecimalFormat mFormat = new DecimalFormat("00");
							stdDate = LocalDate.of(year, monthOfYear, dayOfMonth);
							String day = mFormat.format(Double.valueOf(dayOfMonth));
							String month = mFormat.format(Double.valueOf(monthOfYear));
							txtWhenHadSTD.setText(day + "-" + month + "-" + year);
							// Clears any error message previously attached to the field.
							txtWhenHadSTD.setError(null);
						}
					}
				}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.show();
	}

	/**
	 * Rejects any date after today with a long toast: a later year, a later month in this year, or
	 * a later day in this month. Both sides use 0-based months, so they compare directly. Today
	 * and earlier dates return true.
	 */
	public boolean isEventDateSelectedValid(int year, int monthOfYear, int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();

		int yearSys = calendar.get(Calendar.YEAR);
		int monthSys = calendar.get(Calendar.MONTH);
		int daySys = calendar.get(Calendar.DAY_OF_MONTH);

		if (year > yearSys) {
			// error msg
			longToast(getString(R.string.date_invalid_err_msg));
		} else if (monthOfYear > monthSys && year == yearSys) {
			// error msg
			longToast(getString(R.string.date_invalid_err_msg));
		} else if (dayOfMonth > daySys && year == yearSys && monthOfYear == monthSys) {
			// error msg
			longToast(getString(R.string.date_invalid_err_msg));
		} else {
			return true;
		}
		return false;
	}

	/**
	 * memberDetails and householdDetails are dereferenced before any save, so both must be loaded.
	 * A new record is built here; when one was loaded earlier it takes that record's ids, so the
	 * saved record is updated rather than duplicated.
	 */
	public void submitDetails() {
		DateTimeFormatter displayDateFormat = DateTimeFormatter.ofPattern("dd-MM-yyyy");
		DateTimeFormatter dbDateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd");
		SexContraHistory sexContraHistory = new SexContraHistory();
		sexContraHistory.setMemberDetailsId(memberDetails.getId());
		sexContraHistory.setMainHouseMemId(memberDetails.getHouseMemberId());
		sexContraHistory.setMainHouseDetailsId(householdDetails.getHouseholdDetailsId());
		if (loadedSexContraHistory != null) {
			sexContraHistory.setId(loadedSexContraHistory.getId());
			sexContraHistory.setSexContraHistoryId(loadedSexContraHistory.getSexContraHistoryId());
		}

		// Position 0 leaves the flag unset on the new object, 1 stores true and any other position
		// stores false. The other yes/no spinners below use the same mapping.
		if (spnSexuallyActiveOpt.getSelectedItemPosition() != 0) {
			if (spnSexuallyActiveOpt.getSelectedItemPosition() == 1) {
				sexContraHistory.setSexuallyActive(true);
			} else {
				sexContraHistory.setSexuallyActive(false);
			}
		}

		if (!isEmpty(txtSexualActiveDetails.getText().toString())) {
			sexContraHistory.setSexuallyActiveDetails(txtSexualActiveDetails.getText().toString());
		}

		// Numeric fields are written only when they hold text, which is then parsed with
		// Integer.parseInt.
		if (!isEmpty(txtSexPartnerDetails.getText().toString())) {
			sexContraHistory.setNoOfSexPartners(isEmpty(txtSexPartnerDetails.getText().toString()) ? 0 :
					Integer.parseInt(txtSexPartnerDetails.getText().toString()));
		}

		// Spinners backed by text arrays store the selected item's text and skip position 0, so
		// the load code can match it back to a position.
		if (spnSexPartnerOpt.getSelectedItemPosition() != 0) {
			sexContraHistory.setSexPartnerType(spnSexPartnerOpt.getSelectedItem().toString());
		}

		if (spnContraceptiveAwareness.getSelectedItemPosition() != 0) {
			sexContraHistory.setKnowAnyContraMethod(spnContraceptiveAwareness.getSelectedItem().toString());
		}

		if (spnProtectionOpt.getSelectedItemPosition() != 0) {
			if (spnProtectionOpt.getSelectedItemPosition() == 1) {
				sexContraHistory.setProtectionUse(true);
			} else {
				sexContraHistory.setProtectionUse(false);
			}
		}

		if (spnContraceptiveOpt.getSelectedItemPosition() != 0) {
			if (spnContraceptiveOpt.getSelectedItemPosition() == 1) {
				sexContraHistory.setOnContraceptive(true);
			} else {
				sexContraHistory.setOnContraceptive(false);
			}
		}

		if (spnContraceptivePref.getSelectedItemPosition() != 0) {
			sexContraHistory.setMethodOFContra(spnContraceptivePref.getSelectedItem().toString());
		}

		if (spnProtectionFreq.getSelectedItemPosition() != 0) {
			sexContraHistory.setUsedFreq(spnProtectionFreq.getSelectedItem().toString());
		}

		if (!isEmpty(txtUsageContraceptiveSince.getText().toString())) {
			sexContraHistory.setLongUseOfContraceptive(isEmpty(txtUsageContraceptiveSince.getText().toString()) ? 0 :
					Integer.parseInt(txtUsageContraceptiveSince.getText().toString()));
		}

		if (spnProtectionSideEffects.getSelectedItemPosition() != 0) {
			if (spnProtectionSideEffects.getSelectedItemPosition() == 1) {
				sexContraHistory.setSideEffects(true);
			} else {
				sexContraHistory.setSideEffects(false);
			}
		}

		// Unlike the other text fields, symptoms and the reason for not using protection are
		// stored even when empty, so an empty field is saved as an empty string.
		sexContraHistory.setSymptoms(txtProtectionSymptoms.getText().toString());

		if (spnProtectionMethods.getSelectedItemPosition() != 0) {
			sexContraHistory.setOtherMethods(spnProtectionMethods.getSelectedItem().toString());
		}

		sexContraHistory.setWhyDontUse(txtNoProtectionReason.getText().toString());

		if (spnHasContraceptiveSurgery.getSelectedItemPosition() != 0) {
			if (spnHasContraceptiveSurgery.getSelectedItemPosition() == 1) {
				sexContraHistory.setUndergonesurg(true);
			} else {
				sexContraHistory.setUndergonesurg(false);
			}
		}

		if (spnPlaceOfContraSurg.getSelectedItemPosition() != 0) {
			sexContraHistory.setPlaceOfSurg(spnPlaceOfContraSurg.getSelectedItem().toString());
		}

		if (spnContraceptiveStopped.getSelectedItemPosition() != 0) {
			if (spnContraceptiveStopped.getSelectedItemPosition() == 1) {
				sexContraHistory.setStopContra(true);
			} else {
				sexContraHistory.setStopContra(false);
			}
		}

		if (spnPregnancyOnContraceptive.getSelectedItemPosition() != 0) {
			if (spnPregnancyOnContraceptive.getSelectedItemPosition() == 1) {
				sexContraHistory.setGotPregOnContra(true);
			} else {
				sexContraHistory.setGotPregOnContra(false);
			}
		}

		if (spnHadSTD.getSelectedItemPosition() != 0) {
			if (spnHadSTD.getSelectedItemPosition() == 1) {
				sexContraHistory.setStdDiagnosed(true);
			} else {
				sexContraHistory.setStdDiagnosed(false);
			}
		}

		// The saved date comes from stdDate rather than from the field's text; the text check only
		// decides whether any date is saved.
		if (!isEmpty(txtWhenHadSTD.getText().toString())) {
			if (stdDate != null) {
				sexContraHistory.setStdDate(stdDate.format(dbDateFormat));
			}
		}

		if (!isEmpty(txtSTDTreatment.getText().toString())) {
			sexContraHistory.setWayOfTreatment(txtSTDTreatment.getText().toString());
		}

		if (!isEmpty(txtSTDTreatmentFrom.getText().toString())) {
			sexContraHistory.setPlaceOfTreatment(txtSTDTreatmentFrom.getText().toString());
		}

		// The history, member and household are all marked fresh. Page 10 is the value
		// isPageVisited checks on the next load to show false answers as position 2.
		sexContraHistory.setFresh(true);
		memberDetails.setModifiedDate(getCurrentDateTime());
		memberDetails.setJananiModifiedDate(getCurrentDateTime());
		memberDetails.setPage(10);
		memberDetails.setSexContraHistoryCompleted(true);
		memberDetails.setFresh(true);
		try {
			// A DAOException from any save skips the saves after it and is only printed; the code
			// still goes on to the comments screen.
			sexContraHistoryDAO.createOrUpdate(sexContraHistory);
			memberDetailsDAO.update(memberDetails);
			if (householdDetails != null) {
				householdDetails.setFresh(true);
				householdDetailsDAO.update(householdDetails);
			}
		} catch (DAOException e) {
			e.printStackTrace();
		}

		// The count goes into the same args bundle that the next fragment receives.
		formsWorked = formsWorked + 1;
		args.putInt("forms_worked", formsWorked);
		gotoCHOComments();
	}

	/**
	 * Completion flags for the member and the household are recalculated before leaving, and each
	 * changed row is saved again.
	 */
	public void gotoCHOComments() {
		updateDetailsCompleted(memberDetails);
		updateHouseholdDetailsCompleted(householdDetails);
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		CHOCommentsFrag frag = (CHOCommentsFrag) fragmentManager
				.findFragmentByTag(CHO_COMMENTS_FRAG);
		if (frag == null) {
			frag = new CHOCommentsFrag();
		}
		frag.setArguments(args);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.content_frame, frag, CHO_COMMENTS_FRAG);
		ft.commit();
	}

	/**
	 * Unlike the other navigation methods, this one gives the fragment no arguments bundle.
	 */
	public void gotoImmunization() {
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		ImmunizationFrag frag = (ImmunizationFrag) fragmentManager
				.findFragmentByTag(IMMUNIZATION_FRAG);
		if (frag == null) {
			frag = new ImmunizationFrag();
		}
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.content_frame, frag, IMMUNIZATION_FRAG);
		ft.commit();
	}

	/**
	 * Picks one rule set by the first matching category, in this order: newborn, up to 12 years,
	 * up to 17 years, isHOF, then everyone else. Because the age checks come first, an isHOF
	 * member aged 17 or less is judged by the child rules. Flags are only ever set to true here,
	 * and the row is written only when every required section is complete.
	 */
	public void updateDetailsCompleted(MemberDetails memberDetails) {
		if (memberDetails != null) {
			// Newborns need the basic child, pregnancy, delivery and natal sections; this form's
			// own section is not among them.
			if (isChildMemberNewbornInfant(memberDetails)) {
				if (memberDetails.isBasicChildDetailsCompleted() && memberDetails.isPregHistoryCompleted()
						&& memberDetails.isDeliveryHistoryCompleted() && memberDetails.isNatalHistoryCompleted()) {
					memberDetails.setDetailsCompleted(true);
					memberDetails.setCompleteFlag(true);
					try {
						memberDetailsDAO.update(memberDetails);
					} catch (DAOException e) {
						e.printStackTrace();
					}
				}
			} else if (isChildMemberAgeUpTo12(memberDetails)) {
				if (memberDetails.isIdentificationCompleted() && memberDetails.isDemographicCompleted()
						&& memberDetails.isEducationCompleted() && memberDetails.isHealthInfoCompleted()
						&& memberDetails.isDevelopmentStatusCompleted() && memberDetails.isImmunizationCompleted()) {
					memberDetails.setDetailsCompleted(true);
					memberDetails.setCompleteFlag(true);
					try {
						memberDetailsDAO.update(memberDetails);
					} catch (DAOException e) {
						e.printStackTrace();
					}
				}
			} else if (isChildMemberAgeUpTo17(memberDetails)) {
				// Males need identification, demographic, education, occupation, health info and
				// this form; females aged 13 years or more also need menstrual and OBGY history. A
				// gender other than Male or Female never completes here.
				if (!isEmpty(memberDetails.getGender())) {
					if (memberDetails.getGender().equals("Male")) {
						if (memberDetails.isIdentificationCompleted() && memberDetails.isDemographicCompleted()
								&& memberDetails.isEducationCompleted() && memberDetails.isOccupationCompleted()
								&& memberDetails.isHealthInfoCompleted() && memberDetails.isSexContraHistoryCompleted()) {
							memberDetails.setDetailsCompleted(true);
							memberDetails.setCompleteFlag(true);
							try {
								memberDetailsDAO.update(memberDetails);
							} catch (DAOException e) {
								e.printStackTrace();
							}
						}
					} else if (memberDetails.getGender().equals("Female")) {
						Pair<Integer, String> ageUnitPair = getAge(memberDetails.getDob());
						if (ageUnitPair != null) {
							if (ageUnitPair.first >= 13 && ageUnitPair.second.equals("Years")) {
								if (memberDetails.isIdentificationCompleted() && memberDetails.isDemographicCompleted()
										&& memberDetails.isEducationCompleted() && memberDetails.isOccupationCompleted()
										&& memberDetails.isHealthInfoCompleted() && memberDetails.isMenstrualHistoryCompleted()
										&& memberDetails.isObgyHistoryCompleted() && memberDetails.isSexContraHistoryCompleted()) {
									memberDetails.setDetailsCompleted(true);
									memberDetails.setCompleteFlag(true);
									try {
										memberDetailsDAO.update(memberDetails);
									} catch (DAOException e) {
										e.printStackTrace();
									}
								}
							} else {
								if (memberDetails.isIdentificationCompleted() && memberDetails.isDemographicCompleted()
										&& memberDetails.isEducationCompleted() && memberDetails.isOccupationCompleted()
										&& memberDetails.isHealthInfoCompleted() && memberDetails.isSexContraHistoryCompleted()) {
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

			} else if (isHOF(memberDetails)) {
				// Members isHOF accepts also need the socio-economic and agriculture sections on
				// top of the adult sections; females aged 13 years or more add menstrual and OBGY
				// history.
				if (!isEmpty(memberDetails.getGender())) {
					if (memberDetails.getGender().equals("Male")) {
						if (memberDetails.isIdentificationCompleted() && memberDetails.isDemographicCompleted()
								&& memberDetails.isSocioEcoCompleted() && memberDetails.isAgriCompleted()
								&& memberDetails.isEducationCompleted() && memberDetails.isOccupationCompleted()
								&& memberDetails.isHealthInfoCompleted() && memberDetails.isSexContraHistoryCompleted()) {
							memberDetails.setDetailsCompleted(true);
							memberDetails.setCompleteFlag(true);
							try {
								memberDetailsDAO.update(memberDetails);
							} catch (DAOException e) {
								e.printStackTrace();
							}
						}
					} else if (memberDetails.getGender().equals("Female")) {
						Pair<Integer, String> ageUnitPair = getAge(memberDetails.getDob());
						if (ageUnitPair != null) {
							if (ageUnitPair.first >= 13 && ageUnitPair.second.equals("Years")) {
								if (memberDetails.isIdentificationCompleted() && memberDetails.isDemographicCompleted()
										&& memberDetails.isSocioEcoCompleted() && memberDetails.isAgriCompleted()
										&& memberDetails.isEducationCompleted() && memberDetails.isOccupationCompleted()
										&& memberDetails.isHealthInfoCompleted() && memberDetails.isMenstrualHistoryCompleted()
										&& memberDetails.isObgyHistoryCompleted() && memberDetails.isSexContraHistoryCompleted()) {
									memberDetails.setDetailsCompleted(true);
									memberDetails.setCompleteFlag(true);
									try {
										memberDetailsDAO.update(memberDetails);
									} catch (DAOException e) {
										e.printStackTrace();
									}
								}
							} else {
								if (memberDetails.isIdentificationCompleted() && memberDetails.isDemographicCompleted()
										&& memberDetails.isSocioEcoCompleted() && memberDetails.isAgriCompleted()
										&& memberDetails.isEducationCompleted() && memberDetails.isOccupationCompleted()
										&& memberDetails.isHealthInfoCompleted() && memberDetails.isSexContraHistoryCompleted()) {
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
			} else {
				// Remaining members need the socio-economic section but not agriculture, with the
				// same female-only additions from 13 years.
				if (!isEmpty(memberDetails.getGender())) {
					if (memberDetails.getGender().equals("Male")) {
						if (memberDetails.isIdentificationCompleted() && memberDetails.isDemographicCompleted()
								&& memberDetails.isSocioEcoCompleted() && memberDetails.isEducationCompleted()
								&& memberDetails.isOccupationCompleted() && memberDetails.isHealthInfoCompleted()
								&& memberDetails.isSexContraHistoryCompleted()) {
							memberDetails.setDetailsCompleted(true);
							memberDetails.setCompleteFlag(true);
							try {
								memberDetailsDAO.update(memberDetails);
							} catch (DAOException e) {
								e.printStackTrace();
							}
						}
					} else if (memberDetails.getGender().equals("Female")) {
						Pair<Integer, String> ageUnitPair = getAge(memberDetails.getDob());
						if (ageUnitPair != null) {
							if (ageUnitPair.first >= 13 && ageUnitPair.second.equals("Years")) {
								if (memberDetails.isIdentificationCompleted() && memberDetails.isDemographicCompleted()
										&& memberDetails.isSocioEcoCompleted() && memberDetails.isEducationCompleted()
										&& memberDetails.isOccupationCompleted() && memberDetails.isHealthInfoCompleted()
										&& memberDetails.isMenstrualHistoryCompleted() && memberDetails.isObgyHistoryCompleted()
										&& memberDetails.isSexContraHistoryCompleted()) {
									memberDetails.setDetailsCompleted(true);
									memberDetails.setCompleteFlag(true);
									try {
										memberDetailsDAO.update(memberDetails);
									} catch (DAOException e) {
										e.printStackTrace();
									}
								}
							} else {
								if (memberDetails.isIdentificationCompleted() && memberDetails.isDemographicCompleted()
										&& memberDetails.isSocioEcoCompleted() && memberDetails.isEducationCompleted()
										&& memberDetails.isOccupationCompleted() && memberDetails.isHealthInfoCompleted()
										&& memberDetails.isSexContraHistoryCompleted()) {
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
	 * A household is complete only when the number of members found equals the recorded member
	 * count and each found member has its complete flag set. For example, a count of 4 with 3
	 * members found gives false whatever their flags. The household is marked fresh and saved in
	 * every case.
	 */
	public void updateHouseholdDetailsCompleted(HouseholdDetails hhDetails) {
		if (hhDetails != null) {
			// Zero ids are passed as the string -1; the query pairs hofid with the household's id,
			// householddetailsid with its details id, and isdelete with 0, ordered by dob.
			String hofId = hhDetails.getId() == 0 ? String.valueOf(-1) :
					String.valueOf(hhDetails.getId());
			String householdDetailsId = hhDetails.getHouseholdDetailsId() == 0 ? String.valueOf(-1) :
					String.valueOf(hhDetails.getHouseholdDetailsId());
			List<MemberDetails> members = memberDetailsDAO.findAllByEitherField("hofid", hofId,
					"householddetailsid", householdDetailsId, "isdelete", String.valueOf(0),
					"order by dob");
			if (hhDetails.getNoOfMember() == members.size()) {
				boolean completeFlag = true;
				// The loop does not stop at the first incomplete member; the result is the same
				// either way.
				for (MemberDetails memberDetails : members) {
					if (!memberDetails.isCompleteFlag()) {
						completeFlag = false;
					}
				}
				hhDetails.setCompleteFlag(completeFlag);
			} else {
				hhDetails.setCompleteFlag(false);
			}

			hhDetails.setFresh(true);
			try {
				householdDetailsDAO.update(hhDetails);
			} catch (DAOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * True only for ages of 1 to 28 days: any whole year or month, or more than 4 whole weeks,
	 * gives false, and a birth date of today also gives false. For example, 20 days gives 2 weeks
	 * and 20 days, so true; 29 days within one month gives 4 weeks and 29 days, so false.
	 */
	public boolean isChildMemberNewbornInfant(MemberDetails memberDetails) {
		if (memberDetails != null && !isEmpty(memberDetails.getDob())) {
			DateTimeFormatter dbDateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd");
			LocalDate birthDate = LocalDate.parse(memberDetails.getDob(), dbDateFormat);
			LocalDate currDate = LocalDate.now();

			Period p = Period.between(birthDate, currDate);

			if (p.getYears() != 0) {
				return false;
			} else if (p.getMonths() != 0) {
				return false;
			} else if (ChronoUnit.WEEKS.between(birthDate, currDate) != 0
					&& ChronoUnit.WEEKS.between(birthDate, currDate) > 4) {
				return false;
			} else if (p.getDays() != 0 && p.getDays() <= 28) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Compares whole years only, so someone aged 12 years and 11 months still passes, and so does
	 * every newborn.
	 */
	public boolean isChildMemberAgeUpTo12(MemberDetails memberDetails) {
		if (memberDetails != null && !isEmpty(memberDetails.getDob())) {
			DateTimeFormatter dbDateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd");
			LocalDate birthDate = LocalDate.parse(memberDetails.getDob(), dbDateFormat);
			LocalDate currDate = LocalDate.now();

			Period p = Period.between(birthDate, currDate);

			if (p.getYears() <= 12) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Same whole-year rule with 17 as the limit, so it accepts everyone isChildMemberAgeUpTo12
	 * accepts; updateDetailsCompleted checks the 12-year rule first.
	 */
	public boolean isChildMemberAgeUpTo17(MemberDetails memberDetails) {
		if (memberDetails != null && !isEmpty(memberDetails.getDob())) {
			DateTimeFormatter dbDateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd");
			LocalDate birthDate = LocalDate.parse(memberDetails.getDob(), dbDateFormat);
			LocalDate currDate = LocalDate.now();

			Period p = Period.between(birthDate, currDate);

			if (p.getYears() <= 17) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True only when the relation text is exactly Self; a null member or an empty relation gives
	 * false.
	 */
	public boolean isHOF(MemberDetails memberDetails) {
		return memberDetails != null && !isEmpty(memberDetails.getRelation())
				&& memberDetails.getRelation().equals("Self");
	}

	/**
	 * Returns true in every case, so onClick always goes on to submitDetails.
	 */
	public boolean isValidationSuccess() {
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the connection opened in onCreate; the isOpen check skips a connection that is
		// already closed.
		if (db != null && db.isOpen()) {
			db.close();
		}
	}
}
