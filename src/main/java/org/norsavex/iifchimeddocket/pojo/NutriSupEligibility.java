/*
 * Holds one household's answers to a nutrition-support eligibility check as a data object that
 * Gson fills from JSON or writes to JSON. Each field is tied to its JSON key through a public
 * string constant declared at the top, so other code can use the same key text. Identifier fields
 * are boxed Long and stay null when their key is missing. The yes/no criteria are primitive
 * booleans and stay false. The fresh flag has no key constant and changes only through its setter.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Pojo class for Nutrisupport Eligibility data
 */
public class NutriSupEligibility implements WsModel, Model {


    /**
     * These two keys start with capitals while the rest do not; Gson matches key text exactly, so
     * the case here must match what the JSON sends.
     */
    public static final String ERROR_CODE = "ErrorCode";
    public static final String ERROR_MESSAGE = "ErrorMessage";
    public static final String ID = "id";
    /**
     * The "householddetailsid", "padamasterid" and "chiuserid" strings also appear as key
     * constants in the other classes of this package, so the same key text links these objects.
     */
    public static final String HOUSEHOLD_DETAILS_ID = "householddetailsid";
    public static final String HOF_ID = "hofid";
    public static final String PADA_MASTER_ID = "padamasterid";
    public static final String SELECTION_ID = "selectionid";
    public static final String CHI_USER_ID = "chiuserid";
    public static final String CHO_VISIT_ID = "chovisitid";
    public static final String HOUSEHOLD_NO = "householdno";
    public static final String GP_NO = "gpno";
    public static final String RATION_CARD_COLOR = "rationCardColor";
    public static final String SENIOR_CITIZEN = "seniorCitizen";
    public static final String NON_EARNING_MEMBER = "nonEarningMember";
    public static final String KACCHA_HOUSE = "kacchaHouse";
    /**
     * Both malnutrition keys map to String fields rather than booleans, so their JSON values are
     * kept as text and not reduced to true/false.
     */
    public static final String MALNOURISH_LACTATE_MOTHER = "malnourishLactateMother";
    public static final String MALNOURISH_CHILD = "malnourishChild";
    /**
     * The constant holds "noFarmland", so the farmLand field below and its isFarmLand/setFarmLand
     * accessors read and write the value found under that key.
     */
    public static final String FARM_LAND = "noFarmland";
    public static final String COVID_POSITIVE = "covidPositive";
    public static final String BASIC_AMENITIES = "basicAmenities";
    public static final String DATE_OF_EXAMINATION = "dateofExamination";
    public static final String SELECTED_FOR_PROGRAM = "selectedForProgram";


    /**
     * Set only when the JSON carries an "ErrorMessage" key; otherwise it stays null, and errorCode
     * below behaves the same for "ErrorCode".
     */
    @SerializedName(ERROR_MESSAGE)
    private String errorMessage;

    @SerializedName(ERROR_CODE)
    private Long errorCode;

    /**
     * Boxed Long, so a missing "hofid" key leaves null rather than 0; callers that unbox it must
     * check for null first.
     */
    @SerializedName(HOF_ID)
    private Long hofId;

    @SerializedName(PADA_MASTER_ID)
    private Long padaMasterId;

    @SerializedName(SELECTION_ID)
    private Long selectionId;

    @SerializedName(CHO_VISIT_ID)
    private Long choVisitId;

    @SerializedName(HOUSEHOLD_NO)
    private String householdNo;

    @SerializedName(GP_NO)
    private String gpNo;

    @SerializedName(RATION_CARD_COLOR)
    private String rationCardColor;

    /**
     * A primitive boolean keeps its default false when the key is absent, so a missing answer
     * reads the same as an explicit false; the other boolean criteria below follow the same rule.
     */
    @SerializedName(SENIOR_CITIZEN)
    private boolean seniorCitizen;

    @SerializedName(NON_EARNING_MEMBER)
    private boolean nonEarningMember;

    @SerializedName(KACCHA_HOUSE)
    private boolean kacchaHouse;

    @SerializedName(MALNOURISH_LACTATE_MOTHER)
    private String malNourishLactateMother;

    @SerializedName(MALNOURISH_CHILD)
    private String malNourishChild;

    /**
     * The field name and the key differ (farmLand versus "noFarmland"); Gson goes by the
     * annotation, so renaming the field does not change the wire key.
     */
    @SerializedName(FARM_LAND)
    private boolean farmLand;

    @SerializedName(COVID_POSITIVE)
    private boolean covidPositive;

    @SerializedName(BASIC_AMENITIES)
    private boolean basicAmenities;

    /**
     * The date is kept as whatever string the JSON holds; nothing in this class parses or checks
     * its format.
     */
    @SerializedName(DATE_OF_EXAMINATION)
    private String dateOfExamination;

    @SerializedName(SELECTED_FOR_PROGRAM)
    private boolean selectedForProgram;

    /**
     * Read through getId, which all four classes in this package override in the same way, so code
     * can get the key without knowing the concrete class.
     */
    @SerializedName(ID)
    private Long id;

    @SerializedName(HOUSEHOLD_DETAILS_ID)
    private Long householdDetailsId;

    @SerializedName(CHI_USER_ID)
    private Long chiUserId;

    private boolean fresh;

    /**
     * Overrides an interface method; with setId it gives shared code one way to read and assign
     * the record key across these model classes.
     */
    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public Long getSelectionId() {
        return selectionId;
    }

    public void setSelectionId(Long selectionId) {
        this.selectionId = selectionId;
    }

    public Long getPadaMasterId() {
        return padaMasterId;
    }

    public void setPadaMasterId(Long padaMasterId) {
        this.padaMasterId = padaMasterId;
    }

    public Long getHouseholdDetailsId() {
        return householdDetailsId;
    }

    public void setHouseholdDetailsId(Long householdDetailsId) {
        this.householdDetailsId = householdDetailsId;
    }

    public Long getHofId() {
        return hofId;
    }

    public void setHofId(Long hofId) {
        this.hofId = hofId;
    }

    public Long getChiUserId() {
        return chiUserId;
    }

    public void setChiUserId(Long chiUserId) {
        this.chiUserId = chiUserId;
    }

    public Long getChoVisitId() {
        return choVisitId;
    }

    public void setChoVisitId(Long choVisitId) {
        this.choVisitId = choVisitId;
    }

    public String getHouseholdNo() {
        return householdNo;
    }

    public void setHouseholdNo(String householdNo) {
        this.householdNo = householdNo;
    }

    public String getGpNo() {
        return gpNo;
    }

    public void setGpNo(String gpNo) {
        this.gpNo = gpNo;
    }

    public String getRationCardColor() {
        return rationCardColor;
    }

    public void setRationCardColor(String rationCardColor) {
        this.rationCardColor = rationCardColor;
    }

    public String getMalNourishLactateMother() {
        return malNourishLactateMother;
    }

    public void setMalNourishLactateMother(String malNourishLactateMother) {
        this.malNourishLactateMother = malNourishLactateMother;
    }

    public String getMalNourishChild() {
        return malNourishChild;
    }

    public void setMalNourishChild(String malNourishChild) {
        this.malNourishChild = malNourishChild;
    }

    public String getDateOfExamination() {
        return dateOfExamination;
    }

    public void setDateOfExamination(String dateOfExamination) {
        this.dateOfExamination = dateOfExamination;
    }

    public boolean isKacchaHouse() {
        return kacchaHouse;
    }

    public void setKacchaHouse(boolean kacchaHouse) {
        this.kacchaHouse = kacchaHouse;
    }

    public boolean isBasicAmenities() {
        return basicAmenities;
    }

    public void setBasicAmenities(boolean basicAmenities) {
        this.basicAmenities = basicAmenities;
    }

    public boolean isNonEarningMember() {
        return nonEarningMember;
    }

    public void setNonEarningMember(boolean nonEarningMember) {
        this.nonEarningMember = nonEarningMember;
    }

    public boolean isSeniorCitizen() {
        return seniorCitizen;
    }

    public void setSeniorCitizen(boolean seniorCitizen) {
        this.seniorCitizen = seniorCitizen;
    }

    public boolean isFarmLand() {
        return farmLand;
    }

    public void setFarmLand(boolean farmLand) {
        this.farmLand = farmLand;
    }

    public boolean isCovidPositive() {
        return covidPositive;
    }

    public void setCovidPositive(boolean covidPositive) {
        this.covidPositive = covidPositive;
    }

    public boolean isSelectedForProgram() {
        return selectedForProgram;
    }

    public void setSelectedForProgram(boolean selectedForProgram) {
        this.selectedForProgram = selectedForProgram;
    }

    /**
     * Returns null unless the parsed JSON carried "ErrorCode"; check it before unboxing.
     */
    public Long getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Long errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Reports only the last value given to setFresh, or false if it was never called.
     */
    public boolean isFresh() {
        return fresh;
    }

    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }
}
