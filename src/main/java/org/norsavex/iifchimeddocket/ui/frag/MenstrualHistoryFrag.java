/*
 * Shows and saves one household member's menstrual history form, as one screen in a chain of form
 * screens. onCreate reads ids from the arguments bundle, opens one writable database shared by
 * three DAOs, loads the member and household records and builds spinner adapters from string-array
 * resources. onCreateView inflates the layout, and initViews binds the widgets, wires the
 * listeners that show or hide dependent sections, then fills the widgets from a stored history
 * row. Submitting copies widget values into that same history object, creates or updates it,
 * stamps the member record and moves to OBGYHistoryFrag, passing the same bundle on with an
 * updated counter. onDestroy closes the database opened in onCreate.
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
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;

import org.norsavex.iifchimeddocket.DatabaseHelper;
import org.norsavex.iifchimeddocket.R;
import org.norsavex.iifchimeddocket.dao.DAOException;
import org.norsavex.iifchimeddocket.dao.HouseholdDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MemberDetailsDAO;
import org.norsavex.iifchimeddocket.dao.MenOBGYHistoryDAO;
import org.norsavex.iifchimeddocket.listener.MultiSpinnerListener;
import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.pojo.MemberDetails;
import org.norsavex.iifchimeddocket.pojo.MenOBGYHistory;
import org.norsavex.iifchimeddocket.utils.StringUtils;
import org.norsavex.iifchimeddocket.view.MultiSpinner;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Acts as its own click listener for the arrows, the submit button and the date field, and as the
 * callback for the date picker dialog it opens.
 */
public class MenstrualHistoryFrag extends BaseFrag implements View.OnClickListener,
		DatePickerDialog.OnDateSetListener {

	/**
	 * Tags are used both to look up an existing fragment instance and to register the replacement,
	 * so a tagged instance is reused rather than rebuilt.
	 */
	private static final String OBGY_HISTORY_FRAG = "OBGYHistoryFrag";
	private static final String HEALTH_INFO_FRAG = "HealthInfoFrag";
	/**
	 * Member primary key taken from the "_id" argument; it is -1 when the key is absent from the
	 * bundle.
	 */
	private Long id;
	private Long householdDetailsId;
	/**
	 * The bundle this fragment was created with; submitDetails writes the saved history id and the
	 * form counter into it, and it is then handed unchanged to the next or previous screen.
	 */
	private Bundle args;
	/**
	 * Opened in onCreate, shared by all three DAOs and closed in onDestroy, so no DAO call may
	 * happen after the fragment is destroyed.
	 */
	private SQLiteDatabase db;
	private HouseholdDetailsDAO householdDetailsDAO;
	private HouseholdDetails householdDetails;
	private MemberDetailsDAO memberDetailsDAO;
	private MemberDetails memberDetails;
	private MenOBGYHistoryDAO menObgyHistoryDAO;
	/**
	 * Set by updateMenstrualHistory and reused by submitDetails, so a row that was loaded is
	 * updated in place instead of a second row being created.
	 */
	private MenOBGYHistory history;
	/**
	 * Counter carried in the bundle under "forms_worked"; it is raised by one only after a save
	 * succeeds.
	 */
	private int formsWorked;
	private LinearLayout llMonthlyPeriod;
	private LinearLayout llPeriodStop;
	private LinearLayout llPainDuringPeriodDetails;
	private LinearLayout llSymptomsBeforePeriod;
	private EditText txtAge;
	private EditText txtGrowthSpurt;
	private EditText txtBreastDevelopment;
	private EditText txtPublicHairGrowth;
	private CheckBox chkNoResponse;
	private Spinner spnAgeUnit;
	private EditText txtAgePeriodStop;
	private Spinner spnMonthlyPeriod;
	private EditText txtMenstruationStartAt;
	private EditText txtDOLMP;
	private LocalDate lmpDate;
	private EditText txtPeriodDuration;
	private Spinner spnIntervalBtwPeriod;
	private Spinner spnBldFlowAmt;
	private MultiSpinner mSpnPadTypeUsed;
	private EditText txtFreqOfPadChange;
	private Spinner spnPainDuringPeriod;
	private EditText txtPainDuringPeriod;
	private Spinner spnHasSympBeforePeriod;
	private MultiSpinner mSpnSymptomsBeforePeriod;
	private Spinner spnEffectsOfPeriod;
	private EditText txtEffectsOfPeriod;
	private Spinner spnPatternChangeInPeriod;
	private EditText txtPatternChangeInPeriod;
	private Spinner spnPeriodDetails;
	private ImageView imgPrev;
	private ImageView imgNext;
	private Button btnSubmit;
	private String[] ageUnitArr;
	private String[] confArr;
	private String[] periodIntervalArr;
	private String[] bloodFlowArr;
	private String[] periodDetailsArr;
	private ArrayAdapter<String> ageUnitAdapter;
	private ArrayAdapter<String> monthlyPeriodOptAdapter;
	private ArrayAdapter<String> periodIntervalAdapter;
	private ArrayAdapter<String> bloodFlowAdapter;
	private ArrayAdapter<String> symptomBeforePeriodAdapter;
	private ArrayAdapter<String> periodPainAdapter;
	private ArrayAdapter<String> symptomAdapter;
	private ArrayAdapter<String> intermenstrualPainAdapter;
	private ArrayAdapter<String> patternChangeAdapter;
	private ArrayAdapter<String> periodDetailsAdapter;
	/**
	 * Label-to-selected maps in resource order, handed to the multi-select spinners; true marks a
	 * label as chosen.
	 */
	private LinkedHashMap<String, Boolean> padOpt;
	private LinkedHashMap<String, Boolean> symptomBeforePeriodOpt;
	private String[] padTypeArr;
	private String[] symptomBeforePeriodArr;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		args = getArguments();
		if (args != null) {
			// getLong returns the -1 default when the key is missing, which the checks below use
			// to skip the lookup.
			id = args.getLong("_id", -1L);
			householdDetailsId = args.getLong("household_details_id", -1L);
			formsWorked = args.getInt("forms_worked", 0);
		}
		// One connection serves all three DAOs; the later writes in submitDetails all go through
		// it.
		db = new DatabaseHelper(getActivity()).getWritableDatabase();
		householdDetailsDAO = new HouseholdDetailsDAO(getActivity(), db);
		memberDetailsDAO = new MemberDetailsDAO(getActivity(), db);
		menObgyHistoryDAO = new MenOBGYHistoryDAO(getActivity(), db);

		// If the lookup throws, the exception is only printed and memberDetails stays null, which
		// makes updateMenstrualHistory do nothing and submitDetails return at once.
		if (id != -1L) {
			try {
				memberDetails = memberDetailsDAO.findByPrimaryKey(id);
			} catch (DAOException e) {
				e.printStackTrace();
			}
		}

		// A missing or failed household lookup leaves householdDetails null; submitDetails then
		// skips setting the main house id and updating the household.
		if (householdDetailsId != -1L) {
			try {
				householdDetails = householdDetailsDAO.
						findByPrimaryKey(householdDetailsId);
			} catch (DAOException e) {
				e.printStackTrace();
			}
		}
		ageUnitArr = getResources().getStringArray(R.array.age_unit);
		confArr = getResources().getStringArray(R.array.yes_no_opt);
		periodIntervalArr = getResources().
				getStringArray(R.array.period_interval_opt);
		bloodFlowArr = getResources().getStringArray(R.array.blood_flow_opt);
		symptomBeforePeriodArr = getResources().
				getStringArray(R.array.symptoms_before_period_opt);
		// A LinkedHashMap keeps the resource array's order, so the multi-select list shows labels
		// in that order; every label starts unselected.
		symptomBeforePeriodOpt = new LinkedHashMap<>();
		for (String symptom : symptomBeforePeriodArr) {
			symptomBeforePeriodOpt.put(symptom, false);
		}
		periodDetailsArr = getResources().getStringArray(R.array.period_details);
		padTypeArr = getResources().getStringArray(R.array.pad_type_opt);
		padOpt = new LinkedHashMap<>();
		for (String padType : padTypeArr) {
			padOpt.put(padType, false);
		}
		// Adapters are built before any view exists; initViews attaches them. The five yes/no
		// adapters share confArr, where the rest of the code treats position 0 as unanswered, 1 as
		// yes and 2 as no.
		ageUnitAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,
				R.id.itemText, ageUnitArr);
		monthlyPeriodOptAdapter = new ArrayAdapter<>(getActivity(),
				R.layout.spinner_item,
				R.id.itemText, confArr);
		periodIntervalAdapter = new ArrayAdapter<>(getActivity(),
				R.layout.spinner_item,
				R.id.itemText, periodIntervalArr);
		bloodFlowAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,
				R.id.itemText, bloodFlowArr);
		periodPainAdapter = new ArrayAdapter<>(getActivity(),
				R.layout.spinner_item,
				R.id.itemText, confArr);
		symptomBeforePeriodAdapter = new ArrayAdapter<>(getActivity(),
				R.layout.spinner_item,
				R.id.itemText, confArr);
		symptomAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item,
				R.id.itemText, symptomBeforePeriodArr);
		intermenstrualPainAdapter = new ArrayAdapter<>(getActivity(),
				R.layout.spinner_item,
				R.id.itemText, confArr);
		patternChangeAdapter = new ArrayAdapter<>(getActivity(),
				R.layout.spinner_item,
				R.id.itemText, confArr);
		periodDetailsAdapter = new ArrayAdapter<>(getActivity(),
				R.layout.spinner_item,
				R.id.itemText, periodDetailsArr);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.frag_menstrual_history,
				container, false);
		initViews(v, savedInstanceState);
		return v;
	}

	/**
	 * Runs from onCreateView. Listeners are attached before updateMenstrualHistory applies stored
	 * values at the end, so restored selections show or hide their sections the same way a user's
	 * choice would.
	 */
	public void initViews(View v, Bundle savedInstanceState) {
		((AppCompatActivity) getActivity()).getSupportActionBar().
				setDisplayShowHomeEnabled(true);
		((AppCompatActivity) getActivity()).getSupportActionBar().
				setTitle(R.string.title_menstrual_history);
		llMonthlyPeriod = (LinearLayout) v.findViewById(R.id.llMonthlyPeriod);
		llPeriodStop = (LinearLayout) v.findViewById(R.id.llPeriodStop);
		llPainDuringPeriodDetails = (LinearLayout) v.
				findViewById(R.id.llPainDuringPeriodDetails);
		llSymptomsBeforePeriod = (LinearLayout) v.
				findViewById(R.id.llSymptomsBeforePeriod);
		txtAge = (EditText) v.findViewById(R.id.txtAge);
		txtGrowthSpurt = (EditText) v.findViewById(R.id.txtGrowthSpurt);
		txtBreastDevelopment = (EditText) v.findViewById(R.id.txtBreastDevelopment);
		txtPublicHairGrowth = (EditText) v.findViewById(R.id.txtPublicHairGrowth);
		chkNoResponse = (CheckBox) v.findViewById(R.id.chkNoResponse);
		txtAgePeriodStop = (EditText) v.findViewById(R.id.txtAgePeriodStop);
		txtMenstruationStartAt = (EditText) v.
				findViewById(R.id.txtMenstruationStartAt);
		txtDOLMP = (EditText) v.findViewById(R.id.txtDOLMP);
		// Tapping the date field opens the date picker through onClick rather than typing a date.
		txtDOLMP.setOnClickListener(this);
		txtPeriodDuration = (EditText) v.findViewById(R.id.txtPeriodDuration);
		txtFreqOfPadChange = (EditText) v.findViewById(R.id.txtFreqOfPadChange);
		txtPainDuringPeriod = (EditText) v.findViewById(R.id.txtPainDuringPeriod);
		txtEffectsOfPeriod = (EditText) v.findViewById(R.id.txtEffectsOfPeriod);
		txtPatternChangeInPeriod = (EditText) v.
				findViewById(R.id.txtPatternChangeInPeriod);
		spnAgeUnit = (Spinner) v.findViewById(R.id.spnAgeUnit);
		spnAgeUnit.setAdapter(ageUnitAdapter);
		spnMonthlyPeriod = (Spinner) v.findViewById(R.id.spnMonthlyPeriod);
		spnMonthlyPeriod.setAdapter(monthlyPeriodOptAdapter);
		spnMonthlyPeriod.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				// Position 1 shows the monthly-period details and hides the stop section, 2 does
				// the reverse, and 0 or any other position hides both.
				switch (position) {
					case 1:
						llMonthlyPeriod.setVisibility(View.VISIBLE);
						llPeriodStop.setVisibility(View.GONE);
						break;
					case 2:
						llMonthlyPeriod.setVisibility(View.GONE);
						llPeriodStop.setVisibility(View.VISIBLE);
						break;
					default:
						llMonthlyPeriod.setVisibility(View.GONE);
						llPeriodStop.setVisibility(View.GONE);
						break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spnIntervalBtwPeriod = (Spinner) v.findViewById(R.id.spnIntervalBtwPeriod);
		spnIntervalBtwPeriod.setAdapter(periodIntervalAdapter);
		spnBldFlowAmt = (Spinner) v.findViewById(R.id.spnBldFlowAmt);
		spnBldFlowAmt.setAdapter(bloodFlowAdapter);
		mSpnPadTypeUsed = (MultiSpinner) v.findViewById(R.id.mSpnPadTypeUsed);
		// padOpt is still all false here; updateMenstrualHistory marks stored choices and calls
		// setItems again.
		mSpnPadTypeUsed.setItems(padOpt, padTypeListener);
		spnPainDuringPeriod = (Spinner) v.findViewById(R.id.spnPainDuringPeriod);
		spnPainDuringPeriod.setAdapter(periodPainAdapter);
		spnPainDuringPeriod.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				// Only the yes position (1) reveals the pain details; the placeholder and no both
				// hide them.
				switch (position) {
					case 1:
						llPainDuringPeriodDetails.setVisibility(View.VISIBLE);
						break;
					default:
						llPainDuringPeriodDetails.setVisibility(View.GONE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spnHasSympBeforePeriod = (Spinner) v.findViewById(R.id.spnHasSympBeforePeriod);
		spnHasSympBeforePeriod.setAdapter(symptomBeforePeriodAdapter);
		spnHasSympBeforePeriod.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				switch (position) {
					case 1:
						llSymptomsBeforePeriod.setVisibility(View.VISIBLE);
						break;
					default:
						llSymptomsBeforePeriod.setVisibility(View.GONE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		mSpnSymptomsBeforePeriod = (MultiSpinner) v.
				findViewById(R.id.mSpnSymptomsBeforePeriod);
		mSpnSymptomsBeforePeriod.setItems(symptomBeforePeriodOpt,
				symptomBeforePeriodListener);
		spnEffectsOfPeriod = (Spinner) v.findViewById(R.id.spnEffectsOfPeriod);
		spnEffectsOfPeriod.setAdapter(intermenstrualPainAdapter);
		spnEffectsOfPeriod.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				// INVISIBLE rather than GONE keeps the hidden text field's layout space, so the
				// rows below do not shift.
				switch (position) {
					case 1:
						txtEffectsOfPeriod.setVisibility(View.VISIBLE);
						break;
					default:
						txtEffectsOfPeriod.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spnPatternChangeInPeriod = (Spinner) v.
				findViewById(R.id.spnPatternChangeInPeriod);
		spnPatternChangeInPeriod.setAdapter(patternChangeAdapter);
		spnPatternChangeInPeriod.setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
											   int position, long id) {
						switch (position) {
							case 1:
								txtPatternChangeInPeriod.setVisibility(View.VISIBLE);
								break;
							default:
								txtPatternChangeInPeriod.
										setVisibility(View.INVISIBLE);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
		spnPeriodDetails = (Spinner) v.findViewById(R.id.spnPeriodDetails);
		spnPeriodDetails.setAdapter(periodDetailsAdapter);
		imgPrev = (ImageView) v.findViewById(R.id.imgPrev);
		imgPrev.setOnClickListener(this);
		imgNext = (ImageView) v.findViewById(R.id.imgNext);
		imgNext.setOnClickListener(this);
		btnSubmit = (Button) v.findViewById(R.id.btnSubmit);
		btnSubmit.setOnClickListener(this);
		// Receives the field, which may be null when no member was loaded; the method then leaves
		// every widget at its default.
		updateMenstrualHistory(memberDetails);
	}

	/**
	 * Fills the form from a stored history row. Ids that are null or zero become "-1", and the
	 * household id becomes "-1" only when null; the three column/value pairs and a clause ordering
	 * by _id descending are passed to findByEitherField.
	 */
	public void updateMenstrualHistory(MemberDetails memberDetails) {
		if (memberDetails != null) {
			String memberId = "-1";
			String details = "-1";
			String housedetails = "-1";
			if (memberDetails.getHouseMemberId() != null && memberDetails.
					getHouseMemberId() != 0L) {
				memberId = String.valueOf(memberDetails.getHouseMemberId());
			}
			if (memberDetails.getId() != null && memberDetails.getId() != 0L) {
				details = String.valueOf(memberDetails.getId());
			}
			if (memberDetails.getHouseholdDetailsId() != null) {
				housedetails = String.valueOf(memberDetails.getHouseholdDetailsId());
			}
			// The result is kept in the history field so a later submit updates this row.
			history = menObgyHistoryDAO.findByEitherField(
					"mainhousememid",
					memberId,
					"member_details_id",
					details,
					"mainhouseid",
					housedetails,
					"order by _id desc");
			if (history != null) {
				if (!isEmpty(history.getPubertalChangeDetails())) {
					// Stored as the age text, a space and the unit label, as written by
					// submitDetails; for "12" and a unit label the first part fills txtAge and the
					// second is matched against ageUnitArr.
					String[] pubertalChangeDArr =
							history.getPubertalChangeDetails().split(" ");
					if (pubertalChangeDArr.length >= 1) {
						txtAge.setText(pubertalChangeDArr[0]);
					}
					if (pubertalChangeDArr.length >= 2) {
						// The loop does not stop at the first match, so if a label appeared twice
						// the later index would be selected.
						for (int i = 0; i < ageUnitArr.length; i++) {
							if (ageUnitArr[i].equals(pubertalChangeDArr[1])) {
								spnAgeUnit.setSelection(i, true);
							}
						}
					}
				}
				if (!isEmpty(history.getSpurtGrowthBeginAt())) {
					txtGrowthSpurt.setText(history.getSpurtGrowthBeginAt());
				}
				if (!isEmpty(history.getBreastDevelopmentBeginAt())) {
					txtBreastDevelopment.setText(history.getBreastDevelopmentBeginAt());
				}
				if (!isEmpty(history.getPubicHairGrowthBeginAt())) {
					txtPublicHairGrowth.setText(history.getPubicHairGrowthBeginAt());
				}
				// submitDetails stores the checkbox's own label only when it is ticked, so any
				// non-empty value here means it was ticked.
				if (!isEmpty(history.getPubertalChange())) {
					chkNoResponse.setChecked(true);
				}
				// A stored boolean cannot tell no from never answered, so false shows as no (2)
				// only when isPageVisited says the form was saved before; otherwise the
				// placeholder (0) is shown. The same three-way rule is used for each yes/no
				// spinner below.
				if (history.isMonthlyPeriodStatus()) {
					spnMonthlyPeriod.setSelection(1);
				} else if (isPageVisited(memberDetails)) {
					spnMonthlyPeriod.setSelection(2);
				} else {
					spnMonthlyPeriod.setSelection(0);
				}
				if (!isEmpty(history.getMenstruationStart())) {
					txtMenstruationStartAt.setText(history.getMenstruationStart());
				}
				// The database holds the date as yyyy-MM-dd while the field shows dd-MM-yyyy, the
				// form onDateSet writes and submitDetails reads back.
				if (!isEmpty(history.getLastMonthLmp())) {
					DateTimeFormatter dtf =
							DateTimeFormatter.ofPattern("dd-MM-yyyy");
					// For retrieving date back from DB
					DateTimeFormatter dtfOut = DateTimeFormatter.ofPattern("yyyy-MM-dd");
					LocalDate parsedDate = LocalDate.parse(history.getLastMonthLmp(),
							dtfOut);
					if (parsedDate != null) {
						txtDOLMP.setText(parsedDate.format(dtf));
					}
				}
				if (!isEmpty(history.getPeriodDuration())) {
					txtPeriodDuration.setText(history.getPeriodDuration());
				}
				if (!isEmpty(history.getIntervalBetweenPeriod())) {
					for (int i = 0; i < periodIntervalArr.length; i++) {
						if (periodIntervalArr[i].equals(
								history.getIntervalBetweenPeriod())) {
							spnIntervalBtwPeriod.setSelection(i, true);
						}
					}
				}
				if (!isEmpty(history.getAmountBloodFlow())) {
					for (int i = 0; i < bloodFlowArr.length; i++) {
						if (bloodFlowArr[i].equals(history.getAmountBloodFlow())) {
							spnBldFlowAmt.setSelection(i, true);
						}
					}
				}
				// Labels are stored joined by ", " as in submitDetails; each one is marked true,
				// and a label missing from the resource array is added as a new key at the end of
				// the map before setItems rebuilds the list.
				if (!isEmpty(history.getTypeOfPadUsed())) {
					String[] typesOfPad =
							history.getTypeOfPadUsed().split(", ");
					for (String padType : typesOfPad) {
						padOpt.put(padType, true);
					}
					mSpnPadTypeUsed.setItems(padOpt, padTypeListener);
				}
				if (!isEmpty(history.getChangeFrequency())) {
					txtFreqOfPadChange.setText(history.getChangeFrequency());
				}
				if (history.isPainDuringPeriod()) {
					spnPainDuringPeriod.setSelection(1);
				} else if (isPageVisited(memberDetails)) {
					spnPainDuringPeriod.setSelection(2);
				} else {
					spnPainDuringPeriod.setSelection(0);
				}
				if (!isEmpty(history.getPainDuringPeriodDetails())) {
					txtPainDuringPeriod.setText(history.getPainDuringPeriodDetails());
				}
				if (history.isPeriodSymptoms()) {
					spnHasSympBeforePeriod.setSelection(1);
				} else if (isPageVisited(memberDetails)) {
					spnHasSympBeforePeriod.setSelection(2);
				} else {
					spnHasSympBeforePeriod.setSelection(0);
				}
				if (!isEmpty(history.getPeriodSymtomsDetails())) {
					String[] periodSymptoms = history.getPeriodSymtomsDetails().split(", ");
					for (String symptom : periodSymptoms) {
						symptomBeforePeriodOpt.put(symptom, true);
					}
					mSpnSymptomsBeforePeriod.setItems(symptomBeforePeriodOpt,
							symptomBeforePeriodListener);
				}
				if (history.isInterMenstrualPain()) {
					spnEffectsOfPeriod.setSelection(1);
				} else if (isPageVisited(memberDetails)) {
					spnEffectsOfPeriod.setSelection(2);
				} else {
					spnEffectsOfPeriod.setSelection(0);
				}
				if (!isEmpty(history.getInterMenstrualPainDetails())) {
					txtEffectsOfPeriod.setText(history.getInterMenstrualPainDetails());
				}
				if (history.isPatternChange()) {
					spnPatternChangeInPeriod.setSelection(1);
				} else if (isPageVisited(memberDetails)) {
					spnPatternChangeInPeriod.setSelection(2);
				} else {
					spnPatternChangeInPeriod.setSelection(0);
				}
				if (!isEmpty(history.getPatternChangeTime())) {
					txtPatternChangeInPeriod.setText(history.getPatternChangeTime());
				}
				// Stored as a Long and shown as its decimal text.
				if (history.getPeriodStopage() != null) {
					txtAgePeriodStop.setText(String.valueOf(history.getPeriodStopage()));
				}
				// Selection is by exact label match against the resource array.
				if (!isEmpty(history.getPeriodStatusDetails())) {
					for (int i = 0; i < periodDetailsArr.length; i++) {
						if (periodDetailsArr[i].equals(history.getPeriodStatusDetails())) {
							spnPeriodDetails.setSelection(i, true);
						}
					}
				}
			}
		}
	}

	/**
	 * Returns true when the member's page is 8 or more; submitDetails sets page to 8, so for
	 * example page 8 gives true while page 7 or a null page gives false.
	 */
	public boolean isPageVisited(MemberDetails memberDetails) {
		if (memberDetails != null && memberDetails.getPage() != null &&
				memberDetails.getPage() >= 8) {
			return true;
		}
		return false;
	}

	/**
	 * The previous arrow goes to HealthInfoFrag and the next arrow to OBGYHistoryFrag without
	 * saving; only the submit button saves, and only after isValidationSuccess passes.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.imgPrev:
				gotoHealthInfo();
				break;
			case R.id.imgNext:
				gotoOBGYHistory();
				break;
			case R.id.btnSubmit:
				if (isValidationSuccess()) {
					submitDetails();
				}
				break;
			case R.id.txtDOLMP:
				showDatePickerDialog();
				break;
		}
	}

	/**
	 * Both listeners ignore selection events; submitDetails reads the choices directly with
	 * getSelectedItems.
	 */
	public MultiSpinnerListener padTypeListener =
			new MultiSpinnerListener() {
				@Override
				public void onItemsSelected(boolean[] selected) {
				}
			};

	public MultiSpinnerListener symptomBeforePeriodListener =
			new MultiSpinnerListener() {
				@Override
				public void onItemsSelected(boolean[] selected) {
				}
			};

	/**
	 * Reuses a HealthInfoFrag already registered under its tag, otherwise creates one, gives it
	 * the shared bundle and swaps it into content_frame without adding to the back stack.
	 */
	public void gotoHealthInfo() {
		FragmentManager fragManager = getActivity().getSupportFragmentManager();
		HealthInfoFrag healthInfoFrag =(HealthInfoFrag) fragManager
				.findFragmentByTag(HEALTH_INFO_FRAG);
		if (healthInfoFrag == null) {
			healthInfoFrag = new HealthInfoFrag();
		}
		healthInfoFrag.setArguments(args);
		FragmentTransaction frgTransaction = fragManager.beginTransaction();
		frgTransaction.replace(R.id.content_frame, healthInfoFrag,
				HEALTH_INFO_FRAG);
		frgTransaction.commit();
	}

	/**
	 * Copies every widget into the history object and saves it. The history row is written first,
	 * then the member, then the household; a DAOException is only printed and stops the rest, so
	 * earlier writes stay, the counter is not raised and no navigation happens.
	 */
	public void submitDetails() {
		if (memberDetails == null) {
			return;
		}
		if (history == null) {
			history = new MenOBGYHistory();
		}
		if (householdDetails != null) {
			history.setMainHouseId(householdDetails.getHouseholdDetailsId());
		}
		// Both member ids are copied on every save, so the row keeps matching the lookup in
		// updateMenstrualHistory.
		history.setMainHouseMemId(memberDetails.getHouseMemberId());
		history.setMemberDetailsId(memberDetails.getId());
		String strPubertalChange = txtAge.getText().toString();
		String strAge = spnAgeUnit.getSelectedItem().toString();
		// Age text and unit are joined by one space, e.g. "12" and a unit label give "12 "
		// followed by the label, the form updateMenstrualHistory splits.
		history.setPubertalChangeDetails(strPubertalChange + " " + strAge);
		history.setSpurtGrowthBeginAt(txtGrowthSpurt.getText().toString());
		history.setBreastDevelopmentBeginAt(txtBreastDevelopment.getText()
				.toString());
		history.setPubicHairGrowthBeginAt(txtPublicHairGrowth.getText().toString());
		// The checkbox's label is stored as the marker; unticking clears it to null.
		if (chkNoResponse.isChecked()) {
			history.setPubertalChange(chkNoResponse.getText().toString());
		} else {
			history.setPubertalChange(null);
		}
		// Position 0 leaves the previously stored value unchanged; 1 stores true and 2 stores
		// false. The same rule applies to each yes/no spinner below.
		if (spnMonthlyPeriod.getSelectedItemPosition() != 0) {
			history.setMonthlyPeriodStatus(spnMonthlyPeriod.
					getSelectedItemPosition() == 1);
		}
		history.setMenstruationStart(txtMenstruationStartAt.getText().toString());
		// The field text must match dd-MM-yyyy; it is stored as yyyy-MM-dd. An empty field leaves
		// the stored date as it was.
		if (!isEmpty(txtDOLMP.getText().toString())) {
			// For displaying in proper format on screen
			DateTimeFormatter dtf = DateTimeFormatter.ofPattern("dd-MM-yyyy");
			// For saving date in DB
			DateTimeFormatter dtfOut = DateTimeFormatter.ofPattern("yyyy-MM-dd");
			LocalDate parsedDate = LocalDate.parse(txtDOLMP.getText().toString(), dtf);
			if (parsedDate != null) {
				history.setLastMonthLmp(parsedDate.format(dtfOut));
			}
		}
		history.setPeriodDuration(txtPeriodDuration.getText().toString());
		// Only a real choice overwrites; moving back to the placeholder does not clear an earlier
		// stored value.
		if (spnIntervalBtwPeriod.getSelectedItemPosition() != 0) {
			history.setIntervalBetweenPeriod(spnIntervalBtwPeriod.
					getSelectedItem().toString());
		}
		if (spnBldFlowAmt.getSelectedItemPosition() != 0) {
			history.setAmountBloodFlow(spnBldFlowAmt.getSelectedItem().toString());
		}
		// Joined with ", ", the separator updateMenstrualHistory splits on; no selection stores
		// null.
		if (!mSpnPadTypeUsed.getSelectedItems().isEmpty()) {
			history.setTypeOfPadUsed(StringUtils
					.join(mSpnPadTypeUsed.getSelectedItems(), ", "));
		} else {
			history.setTypeOfPadUsed(null);
		}
		history.setChangeFrequency(txtFreqOfPadChange.getText().toString());
		if (spnPainDuringPeriod.getSelectedItemPosition() != 0) {
			history.setPainDuringPeriod(spnPainDuringPeriod.
					getSelectedItemPosition() == 1);
		}
		history.setPainDuringPeriodDetails(txtPainDuringPeriod.getText().toString());
		if (spnHasSympBeforePeriod.getSelectedItemPosition() != 0) {
			history.setPeriodSymptoms(spnHasSympBeforePeriod.
					getSelectedItemPosition() == 1);
		}
		if (!mSpnSymptomsBeforePeriod.getSelectedItems().isEmpty()) {
			history.setPeriodSymtomsDetails(StringUtils
					.join(mSpnSymptomsBeforePeriod.getSelectedItems(), ", "));
		} else {
			history.setPeriodSymtomsDetails(null);
		}
		if (spnEffectsOfPeriod.getSelectedItemPosition() != 0) {
			history.setInterMenstrualPain(spnEffectsOfPeriod.
					getSelectedItemPosition() == 1);
		}
		history.setInterMenstrualPainDetails(txtEffectsOfPeriod.getText().toString());
		if (spnPatternChangeInPeriod.getSelectedItemPosition() != 0) {
			history.setPatternChange(spnPatternChangeInPeriod.
					getSelectedItemPosition() == 1);
		}
		history.setPatternChangeTime(txtPatternChangeInPeriod.getText().toString());
		// Empty text stores null; otherwise the text must parse as a long, e.g. "45" becomes 45.
		history.setPeriodStopage(isEmpty(txtAgePeriodStop.getText().toString()) ?
				null :
				Long.valueOf(Long.parseLong(txtAgePeriodStop.getText().toString())));
		if (spnPeriodDetails.getSelectedItemPosition() != 0) {
			history.setPeriodStatusDetails(spnPeriodDetails.
					getSelectedItem().toString());
		}
		// Page 8 is the threshold isPageVisited checks, so after this save unanswered-looking
		// false values reload as no.
		memberDetails.setModifiedDate(getCurrentDateTime());
		memberDetails.setJananiModifiedDate(getCurrentDateTime());
		memberDetails.setPage(8);
		memberDetails.setMenstrualHistoryCompleted(true);
		try {
			// Updates only when the object has an id and that row still exists; otherwise inserts,
			// and a -1 result from create leaves the id out of the bundle.
			if ((history.getId() != null
					&& menObgyHistoryDAO.exists(history.getId()))) {
				menObgyHistoryDAO.update(history);
				args.putLong("men_obgy_history_id", history.getId());
			} else {
				long menOBGYHistoryId = menObgyHistoryDAO.create(history);
				if (menOBGYHistoryId != -1L) {
					args.putLong("men_obgy_history_id", menOBGYHistoryId);
				}
			}
			memberDetailsDAO.update(memberDetails);
			// The household is flagged fresh and written back whenever it was loaded.
			if (householdDetails != null) {
				householdDetails.setFresh(true);
				householdDetailsDAO.update(householdDetails);
			}
			// Raised only after every write above succeeded, then stored so the next screen sees
			// the new count.
			formsWorked++;
			args.putInt("forms_worked", formsWorked);
			gotoOBGYHistory();
		} catch (DAOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called by the next arrow and after a successful save; reuses a tagged OBGYHistoryFrag or
	 * makes one, hands it the shared bundle and replaces content_frame without a back-stack entry.
	 */
	public void gotoOBGYHistory() {
		FragmentManager fragManager = getActivity().getSupportFragmentManager();
		OBGYHistoryFrag obgyHistoryFrag = (OBGYHistoryFrag) fragManager
				.findFragmentByTag(OBGY_HISTORY_FRAG);
		if (obgyHistoryFrag == null) {
			obgyHistoryFrag = new OBGYHistoryFrag();
		}
		obgyHistoryFrag.setArguments(args);
		FragmentTransaction frgTransaction = fragManager.beginTransaction();
		frgTransaction.replace(R.id.content_frame, obgyHistoryFrag,
				OBGY_HISTORY_FRAG);
		frgTransaction.commit();
	}

	/**
	 * The picker opens on today's date; the chosen date arrives in onDateSet.
	 */
	private void showDatePickerDialog() {
		final Calendar calendar = Calendar.getInstance();
		DatePickerDialog dpd = new DatePickerDialog(getActivity(), this,
				calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		dpd.show();
	}

	/**
	 * monthOfYear is zero-based here and is checked before the +1, since isEventDateSelectedValid
	 * compares it with Calendar.MONTH, also zero-based. Day 5 with month index 2 becomes "05-03-"
	 * followed by the year; the error marker on the field is cleared.
	 */
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
						  int dayOfMonth) {
		if (isEventDateSelectedValid(year, monthOfYear, dayOfMonth)) {
			monthOfYear += 1;
			DecimalFormat formatter = new DecimalFormat("00");
			lmpDate = LocalDate.of(year, monthOfYear, dayOfMonth);
			String day = formatter.format(dayOfMonth);
			String month = formatter.format(monthOfYear);
			txtDOLMP.setText(day + "-" + month + "-" + year);
			txtDOLMP.setError(null);
		}
	}

	/**
	 * Rejects dates after today by comparing the year, then the month within the same year, then
	 * the day within the same year and month, showing a toast and returning false. With today at
	 * month index 5, day 10, picking the same year, month 5, day 11 fails the third test, while
	 * any earlier year passes.
	 */
	public boolean isEventDateSelectedValid(int strYear, int strMonth,
											int strDay) {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		if (strYear > year) {
			longToast(getString(R.string.date_invalid_err_msg));
		} else if (strMonth > month && strYear == year) {
			longToast(getString(R.string.date_invalid_err_msg));
		} else if (strDay > day && strYear == year && strMonth == month) {
			longToast(getString(R.string.date_invalid_err_msg));
		} else {
			return true;
		}
		return false;
	}

	/**
	 * Returns true unconditionally, so a submit tap always reaches submitDetails.
	 */
	public boolean isValidationSuccess() {
		return true;
	}

	/**
	 * Closes the connection shared by the three DAOs after the superclass teardown.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (db != null) {
			db.close();
		}
	}
}
