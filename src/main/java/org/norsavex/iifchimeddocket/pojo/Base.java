/*
 * Serves as the envelope for web-service responses: one Gson-mapped object whose fields cover
 * every payload the service may return, from login user data and pada and household lists through
 * health, vaccination, medication, food and SF36 records. The JSON keys live in private constants
 * that feed the @SerializedName annotations, so renaming a field never changes the wire format,
 * but editing a constant does. Gson fills only the keys present in a given response. Every other
 * field keeps its default: null for objects and lists, false for the flag. ErrorCode and
 * ErrorMessage sit alongside the payload fields rather than replacing them.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Base implements WsModel {
	/**
	 * The key constants are compile-time strings because annotation values must be constants; each
	 * is used by exactly one field below.
	 */
	private static final String USER_DATA = "LoginData";
	private static final String PADA_DETAILS_LIST = "PadaDetailsList";
	private static final String HOUSEHOLD_DETAILS_LIST = "HouseHoldDetailsList";
	private static final String FOOD_CYCLE_DETAILS = "cycles";
	private static final String PAST_COVID_HISTORY = "hospitalHistorys";
	private static final String COVID_VACCINATIONS = "covidVaccinations";
	private static final String CHRONIC_HEALTH_PROBLEM = "chronicHealthPro";
	private static final String CURR_HEALTH_PROBLEM = "currHealthPro";
	private static final String COMMON_SYMP = "commonSymp";
	private static final String UNCOMMON_SYMP = "uncommonSymp";
	private static final String EVALUATIONS = "evaluations";
	private static final String ACC_TO_HEALTH_CARE = "accToHealthCare";
	private static final String COMMENTS_LIST = "commentlist";
	private static final String SYNC_LIST = "synclist";
	private static final String CHI_USER_ID = "chiuserid";
	private static final String WORK_DETAILS_LIST = "HouseHoldWorkDetailsList";
	private static final String ERROR_MSG = "ErrorMessage";
	private static final String ERROR_CODE = "ErrorCode";
	private static final String MEDICATIONS = "medications";
	private static final String FOOD_DISBURSE = "foodDisburses";
	private static final String PADA_DETAILS = "PadaDetails";
	private static final String PADA_ASSIGN_STATUS = "assignstatus";
	private static final String ALLOCATED_DRUG = "CHOAllocatedDrug";
	private static final String FOOD_ALLOCATION = "foodallocation";
	private static final String SF36_LIST = "sf36List";
	private static final String HOUSEHOLD_SELECTIONS = "householdSelections";

	@SerializedName(ERROR_CODE)
	private Long errorCode;
	/**
	 * The field is named errorMsg, but its key is ErrorMessage, the same key AccessToHealthCare
	 * uses for its errorMessage field.
	 */
	@SerializedName(ERROR_MSG)
	private String errorMsg;

	@SerializedName(USER_DATA)
	private List<UserDetails> userDetailsList;
	/**
	 * Bound to assignstatus; the field is primitive, so a response without that key reads as
	 * false.
	 */
	@SerializedName(PADA_ASSIGN_STATUS)
	private boolean padaAssignmentChanged;
	/**
	 * Boxed Long, so it is null when the response omits chiuserid.
	 */
	@SerializedName(CHI_USER_ID)
	private Long chiUserId;

	/**
	 * The names cross: padaList of Pada maps to the PadaDetails key, while padaDetailsList of
	 * PadaDetails maps to PadaDetailsList. Gson builds the declared element type, whatever the key
	 * says.
	 */
	@SerializedName(PADA_DETAILS)
	private List<Pada> padaList;
	@SerializedName(HOUSEHOLD_DETAILS_LIST)
	private List<HouseholdDetails> householdDetailsList;
	@SerializedName(PADA_DETAILS_LIST)
	private List<PadaDetails> padaDetailsList;
	@SerializedName(WORK_DETAILS_LIST)
	private List<DailyWork> workDetailsList;
	@SerializedName(COMMENTS_LIST)
	private List<Comments> commentsList;
	@SerializedName(SYNC_LIST)
	private List<SyncDetails> syncDetailsList;
	/**
	 * The health sections from here through uncommonSymptoms are single objects, not lists, so one
	 * response carries at most one of each.
	 */
	@SerializedName(ACC_TO_HEALTH_CARE)
	private AccessToHealthCare accessToHealthCare;
	@SerializedName(CURR_HEALTH_PROBLEM)
	private CurrentHealthProblem currentHealthProblem;
	@SerializedName(CHRONIC_HEALTH_PROBLEM)
	private ChronicConditions chronicConditions;
	@SerializedName(COMMON_SYMP)
	private CommonSymptoms commonSymptoms;
	@SerializedName(UNCOMMON_SYMP)
	private UncommonSymptoms uncommonSymptoms;
	@SerializedName(EVALUATIONS)
	private List<Evaluation> evaluations;
	@SerializedName(COVID_VACCINATIONS)
	private List<Vaccination> covidVaccinations;
	@SerializedName(MEDICATIONS)
	private List<Medication> medicationList;
	@SerializedName(FOOD_DISBURSE)
	private List<FoodDistribution> foodDistributionList;
	/**
	 * foodCycleList and cycleDetailsList share the element type FoodCycle but bind to different
	 * keys, foodallocation and cycles. A caller must read the getter that matches the key its
	 * response used, since Gson fills only that one.
	 */
	@SerializedName(FOOD_ALLOCATION)
	private List<FoodCycle> foodCycleList;
	@SerializedName(FOOD_CYCLE_DETAILS)
	private List<FoodCycle> cycleDetailsList;
	@SerializedName(PAST_COVID_HISTORY)
	private List<PastCovidHistory> pastCovidHistoryList;
	@SerializedName(ALLOCATED_DRUG)
	private List<Drug> drugList;
	@SerializedName(SF36_LIST)
	private List<SF36> sf36List;

	/**
	 * Field name and key differ: the householdSelections key arrives as a list of
	 * NutriSupEligibility.
	 */
	@SerializedName(HOUSEHOLD_SELECTIONS)
	private List<NutriSupEligibility> nutriSupEligibilityList;

	public Long getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(Long errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	/**
	 * List getters return the stored reference itself, not a copy, so edits through the returned
	 * list change this object. Each returns null when its key was absent.
	 */
	public List<UserDetails> getUserDetailsList() {
		return userDetailsList;
	}

	/**
	 * Setters store the given reference without copying it or checking for null.
	 */
	public void setUserDetailsList(List<UserDetails> userDetailsList) {
		this.userDetailsList = userDetailsList;
	}

	public List<Pada> getPadaList() {
		return padaList;
	}

	public void setPadaList(List<Pada> padaList) {
		this.padaList = padaList;
	}

	public List<FoodCycle> getFoodCycleList() {
		return foodCycleList;
	}

	public void setFoodCycleList(List<FoodCycle> foodCycleList) {
		this.foodCycleList = foodCycleList;
	}

	/**
	 * Reads the list bound to cycles, whereas getFoodCycleList reads the one bound to
	 * foodallocation.
	 */
	public List<FoodCycle> getCycleDetailsList() {
		return cycleDetailsList;
	}

	public void setCycleDetailsList(List<FoodCycle> cycleDetailsList) {
		this.cycleDetailsList = cycleDetailsList;
	}

	public List<Drug> getDrugList() {
		return drugList;
	}

	public void setDrugList(List<Drug> drugList) {
		this.drugList = drugList;
	}

	/**
	 * The boolean getter uses the is prefix, while the wire key stays assignstatus.
	 */
	public boolean isPadaAssignmentChanged() {
		return padaAssignmentChanged;
	}

	public void setPadaAssignmentChanged(boolean padaAssignmentChanged) {
		this.padaAssignmentChanged = padaAssignmentChanged;
	}

	public Long getChiUserId() {
		return chiUserId;
	}

	public void setChiUserId(Long chiUserId) {
		this.chiUserId = chiUserId;
	}

	public List<HouseholdDetails> getHouseholdDetailsList() {
		return householdDetailsList;
	}

	public void setHouseholdDetailsList(List<HouseholdDetails> householdDetailsList) {
		this.householdDetailsList = householdDetailsList;
	}

	/**
	 * Returns the content of the PadaDetailsList key, whereas getPadaList returns the content of
	 * the PadaDetails key.
	 */
	public List<PadaDetails> getPadaDetailsList() {
		return padaDetailsList;
	}

	public void setPadaDetailsList(List<PadaDetails> padaDetailsList) {
		this.padaDetailsList = padaDetailsList;
	}

	public List<DailyWork> getWorkDetailsList() {
		return workDetailsList;
	}

	public void setWorkDetailsList(List<DailyWork> workDetailsList) {
		this.workDetailsList = workDetailsList;
	}

	public List<Comments> getCommentsList() {
		return commentsList;
	}

	public void setCommentsList(List<Comments> commentsList) {
		this.commentsList = commentsList;
	}

	public List<SyncDetails> getSyncDetailsList() {
		return syncDetailsList;
	}

	public void setSyncDetailsList(List<SyncDetails> syncDetailsList) {
		this.syncDetailsList = syncDetailsList;
	}

	/**
	 * Returns the nested record, whose own ErrorCode and ErrorMessage are separate from the ones
	 * on this object.
	 */
	public AccessToHealthCare getAccessToHealthCare() {
		return accessToHealthCare;
	}

	public void setAccessToHealthCare(AccessToHealthCare accessToHealthCare) {
		this.accessToHealthCare = accessToHealthCare;
	}

	public CurrentHealthProblem getCurrentHealthProblem() {
		return currentHealthProblem;
	}

	public void setCurrentHealthProblem(CurrentHealthProblem currentHealthProblem) {
		this.currentHealthProblem = currentHealthProblem;
	}

	public ChronicConditions getChronicConditions() {
		return chronicConditions;
	}

	public void setChronicConditions(ChronicConditions chronicConditions) {
		this.chronicConditions = chronicConditions;
	}

	public CommonSymptoms getCommonSymptoms() {
		return commonSymptoms;
	}

	public void setCommonSymptoms(CommonSymptoms commonSymptoms) {
		this.commonSymptoms = commonSymptoms;
	}

	public UncommonSymptoms getUncommonSymptoms() {
		return uncommonSymptoms;
	}

	public void setUncommonSymptoms(UncommonSymptoms uncommonSymptoms) {
		this.uncommonSymptoms = uncommonSymptoms;
	}

	public List<Evaluation> getEvaluations() {
		return evaluations;
	}

	public void setEvaluations(List<Evaluation> evaluations) {
		this.evaluations = evaluations;
	}

	public List<Vaccination> getCovidVaccinations() {
		return covidVaccinations;
	}

	public void setCovidVaccinations(List<Vaccination> covidVaccinations) {
		this.covidVaccinations = covidVaccinations;
	}

	public List<Medication> getMedicationList() {
		return medicationList;
	}

	public void setMedicationList(List<Medication> medicationList) {
		this.medicationList = medicationList;
	}

	public List<FoodDistribution> getFoodDistributionList() {
		return foodDistributionList;
	}

	public void setFoodDistributionList(List<FoodDistribution> foodDistributionList) {
		this.foodDistributionList = foodDistributionList;
	}

	public List<PastCovidHistory> getPastCovidHistoryList() {
		return pastCovidHistoryList;
	}

	public void setPastCovidHistoryList(List<PastCovidHistory> pastCovidHistoryList) {
		this.pastCovidHistoryList = pastCovidHistoryList;
	}

	public List<SF36> getSf36List() {
		return sf36List;
	}

	public void setSf36List(List<SF36> sf36List) {
		this.sf36List = sf36List;
	}

	/**
	 * Returns the householdSelections payload, or null when the response did not include that key.
	 */
	public List<NutriSupEligibility> getNutriSupEligibilityList() {
		return nutriSupEligibilityList;
	}

	public void setNutriSupEligibilityList(List<NutriSupEligibility> nutriSupEligibilityList) {
		this.nutriSupEligibilityList = nutriSupEligibilityList;
	}
}
