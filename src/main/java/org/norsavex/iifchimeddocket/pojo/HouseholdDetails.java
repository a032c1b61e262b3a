/*
 * Holds one household as a Gson-mapped bean. The household-level fields, the family head's name,
 * location and address text, and a set of per-person attributes are each mapped to the JSON key in
 * its matching constant. Two nested lists carry MemberDetails and HouseholdLocked records, and
 * Gson builds their elements from those classes' own annotations, so one payload fills the whole
 * tree. The accessors only assign or return stored values. Nothing here derives one field from
 * another or keeps related fields consistent, such as the member count and the member list.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HouseholdDetails implements WsModel, Model {

    /**
     * Every key here must stay distinct, because Gson rejects a class with two fields serialized
     * under the same name. The keys are case-sensitive, so ErrorCode and ErrorMessage must keep
     * their capitals.
     */
    public static final String ID = "id";
    public static final String HOUSE_HOLD_DETAILS_ID = "householddetailsid";
    public static final String PADA_MASTER_ID = "padamasterid";
    public static final String PADA_NAME = "padaname";
    public static final String CHI_USER_ID = "chiuserid";
    public static final String TEAM = "team";
    public static final String HOUSE_HOLD_NO = "householdno";
    public static final String NO_OF_MEMBERS = "noofmembers";
    public static final String FAMILY_HEAD_TITLE = "familyheadtitle";
    public static final String FAMILY_HEAD_F_NAME = "familyheadfname";
    public static final String FAMILY_HEAD_M_NAME = "familyheadmname";
    public static final String FAMILY_HEAD_L_NAME = "familyheadlname";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String HOUSE_HOLD_IMAGE = "householdimage";
    public static final String HOUSE_HOLD_IMAGE_PATH = "householdimage_path";
    public static final String HAS_IMG = "has_img";
    public static final String HOUSE_HOLD_DETAILS_DATE = "householddetailsdate";
    public static final String IS_DELETE = "isdelete";
    public static final String ERROR_CODE = "ErrorCode";
    public static final String ERROR_MSG = "ErrorMessage";
    /**
     * These two constants name nested arrays rather than single values. They map to the list
     * fields further down.
     */
    public static final String MEMBER_DETAILS = "memberdetails";
    public static final String NUTRI_SUP_ELI = "nutrisupeli";
    public static final String GP_NO = "gpno";
    public static final String AGE = "age";
    public static final String AGE_UNIT = "ageunit";
    public static final String AGE_ACCURACY = "ageaccuracy";
    public static final String GENDER = "gender";
    public static final String RELATION = "relation";
    public static final String MARITAL_STATUS = "maritalstatus";
    public static final String EDUCATION = "education";
    public static final String OCCUPATION = "occupation";
    public static final String IS_PREGNANT = "ispregnant";
    public static final String MIGRANT = "migrant";
    public static final String LMP_DATE = "lmpdate";
    public static final String NON_RESPONDER = "nonresponder";
    public static final String COMPLETE_FLAG = "completeflag";
    public static final String HOUSEHOLD_LOCKED = "householdlocked";
    public static final String DOB = "dob";
    public static final String VILLAGE = "village";
    public static final String TALUKA = "taluka";
    public static final String DISTRICT = "district";
    public static final String STATE = "state";
    public static final String PINCODE = "pincode";
    public static final String COUNTRY= "country";

    /**
     * This is a boxed Long, like the other identifiers, so a payload without the key leaves it
     * null rather than zero.
     */
    @SerializedName(ID)
    private Long id;

    @SerializedName(HOUSE_HOLD_DETAILS_ID)
    private Long householdDetailsId;

    @SerializedName(PADA_MASTER_ID)
    private Long padaMasterId;

    @SerializedName(PADA_NAME)
    private String padaName;

    @SerializedName(CHI_USER_ID)
    private Long chiUserId;

    @SerializedName(TEAM)
    private String team;

    @SerializedName(HOUSE_HOLD_NO)
    private String houseHoldNo;

    /**
     * This count is stored as sent and is not recomputed from memberDetailsList. A payload with
     * noofmembers 4 and three member entries keeps both values unchanged.
     */
    @SerializedName(NO_OF_MEMBERS)
    private Long noOfMember;

    @SerializedName(FAMILY_HEAD_TITLE)
    private String familyHeadTitle;

    @SerializedName(FAMILY_HEAD_F_NAME)
    private String familyHeadFName;

    @SerializedName(FAMILY_HEAD_M_NAME)
    private String familyHeadMName;

    @SerializedName(FAMILY_HEAD_L_NAME)
    private String familyHeadLName;

    /**
     * Coordinates are strings, so the text is kept exactly as received. Any arithmetic or distance
     * check must parse it and handle a null or non-numeric value.
     */
    @SerializedName(LATITUDE)
    private String latitude;

    @SerializedName(LONGITUDE)
    private String longitude;

    @SerializedName(HOUSE_HOLD_IMAGE)
    private String houseHoldImage;

    @SerializedName(HOUSE_HOLD_IMAGE_PATH)
    private String houseHoldImagePath;

    @SerializedName(HAS_IMG)
    private boolean hasImg;

    @SerializedName(HOUSE_HOLD_DETAILS_DATE)
    private String houseHoldDetailsDate;

    /**
     * This is numeric, not boolean, so Gson expects a JSON number here. A JSON true or false under
     * isdelete fails to parse.
     */
    @SerializedName(IS_DELETE)
    private Long isDelete;

    /**
     * Error fields share the object with the household data. A failed reply is read into the same
     * type, and the data fields stay at their defaults.
     */
    @SerializedName(ERROR_CODE)
    private Long errorCode;

    @SerializedName(ERROR_MSG)
    private String errorMsg;

    /**
     * This is boxed, so an absent nutrisupeli leaves null, and unboxing it to int would throw.
     */
    @SerializedName(NUTRI_SUP_ELI)
    private Integer nutriSupEli;

    @SerializedName(GP_NO)
    private String gpNo;

    /**
     * The age value and its unit are separate fields, and nothing here converts between them. Any
     * comparison of ages must take ageUnit into account.
     */
    @SerializedName(AGE)
    private Integer age;

    @SerializedName(AGE_UNIT)
    private String ageUnit;

    /**
     * This is a primitive, so a missing ageaccuracy key reads as false, the same as an explicit
     * false.
     */
    @SerializedName(AGE_ACCURACY)
    private boolean ageAccuracy;

    @SerializedName(GENDER)
    private String gender;

    @SerializedName(RELATION)
    private String relation;

    @SerializedName(MARITAL_STATUS)
    private String maritalStatus;

    @SerializedName(EDUCATION)
    private String education;

    @SerializedName(OCCUPATION)
    private String occupation;

    /**
     * The JSON key ispregnant differs from the field name. Renaming the field is harmless, but
     * renaming the constant's string changes the key Gson reads.
     */
    @SerializedName(IS_PREGNANT)
    private boolean pregnant;

    @SerializedName(MIGRANT)
    private boolean migrant;

    /**
     * Kept as raw text like the other dates. No format is enforced, and the value is not checked
     * against dob or age.
     */
    @SerializedName(LMP_DATE)
    private String lmpDate;

    /**
     * Like the other primitive flags, this defaults to false when the key is missing.
     */
    @SerializedName(NON_RESPONDER)
    private boolean nonresponder;

    @SerializedName(COMPLETE_FLAG)
    private boolean completeFlag;

    /**
     * Gson builds each element as a MemberDetails using that class's mappings. If the key is
     * absent the field stays null rather than an empty list, so callers must check for null before
     * iterating.
     */
    @SerializedName(MEMBER_DETAILS)
    private List<MemberDetails> memberDetailsList;

    /**
     * This nests HouseholdLocked records inside the household. Each element carries its own
     * householddetailsid key as well.
     */
    @SerializedName(HOUSEHOLD_LOCKED)
    private List<HouseholdLocked> householdLockedList;

    /**
     * Stored independently of age and ageUnit. Setting one does not update the others.
     */
    @SerializedName(DOB)
    private String dob;

    @SerializedName(VILLAGE)
    private String village;

    @SerializedName(TALUKA)
    private String taluka;

    @SerializedName(DISTRICT)
    private String district;

    @SerializedName(STATE)
    private String state;

    /**
     * Kept as a string, so leading zeros survive. A numeric type would turn 012345 into 12345.
     */
    @SerializedName(PINCODE)
    private String pincode;

    @SerializedName(COUNTRY)
    private String country;

    private boolean fresh;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(final Long id) {
        this.id = id;
    }

    public Long getHouseholdDetailsId() {
        return householdDetailsId;
    }

    public void setHouseholdDetailsId(final Long householdDetailsId) {
        this.householdDetailsId = householdDetailsId;
    }

    public Long getPadaMasterId() {
        return padaMasterId;
    }

    public void setPadaMasterId(final Long padaMasterId) {
        this.padaMasterId = padaMasterId;
    }

    public String getPadaName() {
        return padaName;
    }

    public void setPadaName(final String padaName) {
        this.padaName = padaName;
    }

    public Long getChiUserId() {
        return chiUserId;
    }

    public void setChiUserId(final Long chiUserId) {
        this.chiUserId = chiUserId;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(final String team) {
        this.team = team;
    }

    public String getHouseHoldNo() {
        return houseHoldNo;
    }

    public void setHouseHoldNo(final String houseHoldNo) {
        this.houseHoldNo = houseHoldNo;
    }

    public Long getNoOfMember() {
        return noOfMember;
    }

    public void setNoOfMember(final Long noOfMember) {
        this.noOfMember = noOfMember;
    }

    public String getFamilyHeadTitle() {
        return familyHeadTitle;
    }

    public void setFamilyHeadTitle(final String familyHeadTitle) {
        this.familyHeadTitle = familyHeadTitle;
    }

    public String getFamilyHeadFName() {
        return familyHeadFName;
    }

    public void setFamilyHeadFName(final String familyHeadFName) {
        this.familyHeadFName = familyHeadFName;
    }

    public String getFamilyHeadMName() {
        return familyHeadMName;
    }

    public void setFamilyHeadMName(final String familyHeadMName) {
        this.familyHeadMName = familyHeadMName;
    }

    public String getFamilyHeadLName() {
        return familyHeadLName;
    }

    public void setFamilyHeadLName(final String familyHeadLName) {
        this.familyHeadLName = familyHeadLName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(final String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(final String longitude) {
        this.longitude = longitude;
    }

    public String getHouseHoldImage() {
        return houseHoldImage;
    }

    public void setHouseHoldImage(final String houseHoldImage) {
        this.houseHoldImage = houseHoldImage;
    }

    public String getHouseHoldImagePath() {
        return houseHoldImagePath;
    }

    public void setHouseHoldImagePath(final String houseHoldImagePath) {
        this.houseHoldImagePath = houseHoldImagePath;
    }

    public boolean isHasImg() {
        return hasImg;
    }

    public void setHasImg(final boolean hasImg) {
        this.hasImg = hasImg;
    }

    public String getHouseHoldDetailsDate() {
        return houseHoldDetailsDate;
    }

    public void setHouseHoldDetailsDate(final String houseHoldDetailsDate) {
        this.houseHoldDetailsDate = houseHoldDetailsDate;
    }

    public Long getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(final Long isDelete) {
        this.isDelete = isDelete;
    }

    public Long getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(final Long errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(final String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public Integer getNutriSupEli() {
        return nutriSupEli;
    }

    public void setNutriSupEli(final Integer nutriSupEli) {
        this.nutriSupEli = nutriSupEli;
    }

    public boolean isFresh() {
        return fresh;
    }

    public void setFresh(final boolean fresh) {
        this.fresh = fresh;
    }

    public String getGpNo() {
        return gpNo;
    }

    public void setGpNo(final String gpNo) {
        this.gpNo = gpNo;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(final String dob) {
        this.dob = dob;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(final Integer age) {
        this.age = age;
    }

    public String getAgeUnit() {
        return ageUnit;
    }

    public void setAgeUnit(final String ageUnit) {
        this.ageUnit = ageUnit;
    }

    public boolean isAgeAccuracy() {
        return ageAccuracy;
    }

    public void setAgeAccuracy(final boolean ageAccuracy) {
        this.ageAccuracy = ageAccuracy;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(final String gender) {
        this.gender = gender;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(final String relation) {
        this.relation = relation;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(final String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(final String education) {
        this.education = education;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(final String occupation) {
        this.occupation = occupation;
    }

    public boolean isPregnant() {
        return pregnant;
    }

    public void setPregnant(final boolean pregnant) {
        this.pregnant = pregnant;
    }

    public boolean isMigrant() {
        return migrant;
    }

    public void setMigrant(final boolean migrant) {
        this.migrant = migrant;
    }

    public String getLmpDate() {
        return lmpDate;
    }

    public void setLmpDate(final String lmpDate) {
        this.lmpDate = lmpDate;
    }

    public boolean isNonresponder() {
        return nonresponder;
    }

    public void setNonresponder(final boolean nonresponder) {
        this.nonresponder = nonresponder;
    }

    public boolean isCompleteFlag() {
        return completeFlag;
    }

    public void setCompleteFlag(final boolean completeFlag) {
        this.completeFlag = completeFlag;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing members through the result
     * changes this household's list directly.
     */
    public List<MemberDetails> getMemberDetailsList() {
        return memberDetailsList;
    }

    /**
     * Stores the caller's list reference. Later changes the caller makes to that list show up in
     * this object.
     */
    public void setMemberDetailsList(final List<MemberDetails> memberDetailsList) {
        this.memberDetailsList = memberDetailsList;
    }

    /**
     * Returns the stored list reference as well, and is null when the payload had no
     * householdlocked key.
     */
    public List<HouseholdLocked> getHouseholdLockedList() {
        return householdLockedList;
    }

    public void setHouseholdLockedList(final List<HouseholdLocked> householdLockedList) {
        this.householdLockedList = householdLockedList;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(final String village) {
        this.village = village;
    }

    public String getTaluka() {
        return taluka;
    }

    public void setTaluka(final String taluka) {
        this.taluka = taluka;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(final String district) {
        this.district = district;
    }

    public String getState() {
        return state;
    }

    public void setState(final String state) {
        this.state = state;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(final String pincode) {
        this.pincode = pincode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(final String country) {
        this.country = country;
    }
}
