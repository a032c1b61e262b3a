/*
 * Holds one locked-household record as a Gson-mapped bean. Each field is mapped to the JSON key in
 * its matching constant, and the accessors only assign or return stored values. The record carries
 * its own id, its householdlockedid, and the householddetailsid and householdno of the household
 * it refers to. Instances are read either on their own or as elements of a HouseholdDetails
 * household-locked list.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.SerializedName;

public class HouseholdLocked implements WsModel, Model  {

    /**
     * DB Column
     */
    public static final String ID = "id";
    /**
     * Keys must stay distinct, because Gson rejects a class in which two fields share a serialized
     * name.
     */
    public static final String HOUSEHOLD_LOCKED_ID = "householdlockedid";
    public static final String HOUSEHOLD_DETAILS_ID = "householddetailsid";
    public static final String HOF_ID = "hofid";
    public static final String GP_NO = "gpno";
    public static final String HOUSEHOLD_NO = "householdno";
    public static final String HOUSEHOLD_DETAILS_DATE = "householddetailsdate";
    public static final String COMMENT_VALUE = "commentvalue";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String PADA_MASTER_ID = "padamasterid";
    public static final String CHI_USER_ID = "chiuserid";
    public static final String ERROR_CODE = "ErrorCode";
    public static final String ERROR_MESSAGE = "ErrorMessage";
    public static final String LOCKED = "locked";
    /**
     * Unlike the other two classes, this one gives fresh an explicit key. The field is therefore
     * always read and written as fresh, whatever naming policy the Gson instance uses.
     */
    public static final String FRESH = "fresh";

    @SerializedName(ID)
    private Long id;

    @SerializedName(HOF_ID)
    private Long hofId;

    /**
     * Both this and id are boxed Long. Either can be null independently when its key is missing.
     */
    @SerializedName(HOUSEHOLD_LOCKED_ID)
    private Long houseHoldLockedId;

    /**
     * The householddetailsid key is the same string used by HouseholdDetails and FoodDistribution.
     */
    @SerializedName(HOUSEHOLD_DETAILS_ID)
    private Long houseHoldDetailsId;

    @SerializedName(HOUSEHOLD_NO)
    private String houseHoldNo;

    @SerializedName(LATITUDE)
    private String latitude;

    @SerializedName(LONGITUDE)
    private String longitude;

    @SerializedName(COMMENT_VALUE)
    private String commentValue;

    @SerializedName(PADA_MASTER_ID)
    private Long padaMasterId;

    @SerializedName(CHI_USER_ID)
    private Long chiUserId;

    @SerializedName(GP_NO)
    private String gpNo;

    /**
     * A date kept as raw text. Gson performs no parsing or format check on it.
     */
    @SerializedName(HOUSEHOLD_DETAILS_DATE)
    private String householdDetailsDate;

    /**
     * Null when no ErrorCode key is present. Unboxing the getter's result without a null check
     * would throw.
     */
    @SerializedName(ERROR_CODE)
    private Long errorCode;

    @SerializedName(ERROR_MESSAGE)
    private String errorMessage;

    /**
     * This is a primitive, so an absent locked key reads as false and cannot be told apart from an
     * explicit false.
     */
    @SerializedName(LOCKED)
    private boolean locked;

    @SerializedName(FRESH)
    private boolean fresh;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(final Long id) {
        this.id = id;
    }

    public String getHouseholdDetailsDate() {
        return householdDetailsDate;
    }

    public void setHouseholdDetailsDate(final String householdDetailsDate) {
        this.householdDetailsDate = householdDetailsDate;
    }

    public String getHouseHoldNo() {
        return houseHoldNo;
    }

    public void setHouseHoldNo(final String houseHoldNo) {
        this.houseHoldNo = houseHoldNo;
    }

    public Long getHouseHoldDetailsId() {
        return houseHoldDetailsId;
    }

    public void setHouseHoldDetailsId(final Long houseHoldDetailsId) {
        this.houseHoldDetailsId = houseHoldDetailsId;
    }

    public Long getHofId() {
        return hofId;
    }

    public void setHofId(final Long hofId) {
        this.hofId = hofId;
    }

    public Long getHouseHoldLockedId() {
        return houseHoldLockedId;
    }

    public void setHouseHoldLockedId(final Long houseHoldLockedId) {
        this.houseHoldLockedId = houseHoldLockedId;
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

    public String getCommentValue() {
        return commentValue;
    }

    public void setCommentValue(final String commentValue) {
        this.commentValue = commentValue;
    }

    /**
     * Returns the stored flag only. Nothing in this class sets it from commentValue or any other
     * field.
     */
    public boolean isLocked() {
        return locked;
    }

    public void setLocked(final boolean locked) {
        this.locked = locked;
    }

    public Long getPadaMasterId() {
        return padaMasterId;
    }

    public void setPadaMasterId(final Long padaMasterId) {
        this.padaMasterId = padaMasterId;
    }

    public Long getChiUserId() {
        return chiUserId;
    }

    public void setChiUserId(final Long chiUserId) {
        this.chiUserId = chiUserId;
    }

    public String getGpNo() {
        return gpNo;
    }

    public void setGpNo(final String gpNo) {
        this.gpNo = gpNo;
    }

    public boolean isFresh() {
        return fresh;
    }

    public void setFresh(final boolean fresh) {
        this.fresh = fresh;
    }

    public Long getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(final Long errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(final String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
