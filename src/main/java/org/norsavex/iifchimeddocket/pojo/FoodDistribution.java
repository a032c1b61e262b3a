/*
 * Holds one food distribution record as a Gson-mapped bean. Each annotated field is read from and
 * written to the JSON key held in its matching constant. Gson sets and reads the fields directly
 * by reflection, so the getters and setters are for the rest of the program and only assign or
 * return the stored value, with no checks and nothing derived. Identifier and count fields are
 * boxed Long, so a missing key leaves them null. The two booleans are primitives and fall back to
 * false.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.SerializedName;

public class FoodDistribution implements WsModel, Model {
    /**
     * Constant values for Column name
     */
    public static final String ID = "id";
    /**
     * Keys must stay distinct within the class, because Gson rejects a class in which two fields
     * map to the same JSON name. The householddetailsid string is also used as a key by
     * HouseholdDetails and HouseholdLocked.
     */
    public static final String DID = "did";
    public static final String CYCLE_ID = "cycleid";
    public static final String CYCLE_NO = "cycleno";
    public static final String GP_NO = "gpno";
    public static final String HOUSEHOLD_NO = "householdno";
    public static final String HOUSEHOLD_DETAILS_ID = "householddetailsid";
    /**
     * Gson matches keys case-sensitively, so the capital D here must appear exactly that way in
     * the payload. A lower-case dateofdisburse key would leave the field null.
     */
    public static final String DATE_OF_DISBURSE = "dateofDisburse";
    public static final String COMMENTS = "comments";
    public static final String HOF_ID = "hofid";
    public static final String CHI_USER_ID = "chiuserid";
    public static final String CHO_VISIT_ID = "chovisitid";
    public static final String PADA_MASTER_ID = "padamasterid";
    public static final String IMAGE_NAME = "imagename";
    public static final String DATE_OF_EXAMINATION = "dateofExamination";
    public static final String IMAGE_PATH = "imagepath";
    public static final String HAS_IMG = "has_img";
    /**
     * The error key and the data keys sit in one object, so a reply that reports a failure is read
     * into the same type as a successful one.
     */
    public static final String ERROR_CODE = "ErrorCode";
    public static final String ERROR_MSG = "ErrorMessage";

    @SerializedName(ID)
    private Long id;

    @SerializedName(DID)
    private Long did;

    @SerializedName(CYCLE_ID)
    private Long cycleId;

    @SerializedName(CYCLE_NO)
    private Long cycleNo;

    @SerializedName(GP_NO)
    private String gpNo;

    @SerializedName(HOUSEHOLD_NO)
    private String householdNo;

    @SerializedName(HOUSEHOLD_DETAILS_ID)
    private Long householdDetailsId;

    /**
     * Dates are kept as the raw text of the payload. Gson does no parsing here, so the format is
     * whatever the sender used, and any ordering or comparison must parse the text first.
     */
    @SerializedName(DATE_OF_DISBURSE)
    private String dateOfDisburse;

    @SerializedName(COMMENTS)
    private String comments;

    @SerializedName(HOF_ID)
    private Long hofId;

    @SerializedName(CHI_USER_ID)
    private Long chiUserId;

    @SerializedName(CHO_VISIT_ID)
    private Long choVisitId;

    @SerializedName(PADA_MASTER_ID)
    private Long padaMasterId;

    @SerializedName(IMAGE_NAME)
    private String imgName;

    @SerializedName(DATE_OF_EXAMINATION)
    private String dateOfExamination;

    @SerializedName(IMAGE_PATH)
    private String imgPath;

    /**
     * As a primitive this cannot be null. An absent has_img key leaves it false, the same as an
     * explicit false, so the two cases cannot be told apart afterwards.
     */
    @SerializedName(HAS_IMG)
    private boolean hasImg;

    /**
     * Null when the payload carries no ErrorCode. A caller that unboxes the result of getErrorCode
     * to a long would throw NullPointerException in that case.
     */
    @SerializedName(ERROR_CODE)
    private Long errorCode;

    @SerializedName(ERROR_MSG)
    private String errorMsg;


    private boolean fresh;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(final Long id) {
        this.id = id;
    }

    public Long getDid() {
        return did;
    }

    public void setDid(final Long did) {
        this.did = did;
    }

    public Long getCycleId() {
        return cycleId;
    }

    public void setCycleId(final Long cycleId) {
        this.cycleId = cycleId;
    }

    public Long getCycleNo() {
        return cycleNo;
    }

    public void setCycleNo(final Long cycleNo) {
        this.cycleNo = cycleNo;
    }

    public String getGpNo() {
        return gpNo;
    }

    public void setGpNo(final String gpNo) {
        this.gpNo = gpNo;
    }

    public String getHouseholdNo() {
        return householdNo;
    }

    public void setHouseholdNo(final String householdNo) {
        this.householdNo = householdNo;
    }

    public Long getHouseholdDetailsId() {
        return householdDetailsId;
    }

    public void setHouseholdDetailsId(final Long householdDetailsId) {
        this.householdDetailsId = householdDetailsId;
    }

    public String getDateOfDisburse() {
        return dateOfDisburse;
    }

    public void setDateOfDisburse(final String dateOfDisburse) {
        this.dateOfDisburse = dateOfDisburse;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(final String comments) {
        this.comments = comments;
    }

    public Long getHofId() {
        return hofId;
    }

    public void setHofId(final Long hofId) {
        this.hofId = hofId;
    }

    public Long getChiUserId() {
        return chiUserId;
    }

    public void setChiUserId(final Long chiUserId) {
        this.chiUserId = chiUserId;
    }

    public Long getChoVisitId() {
        return choVisitId;
    }

    public void setChoVisitId(final Long choVisitId) {
        this.choVisitId = choVisitId;
    }

    public Long getPadaMasterId() {
        return padaMasterId;
    }

    public void setPadaMasterId(final Long padaMasterId) {
        this.padaMasterId = padaMasterId;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(final String imgName) {
        this.imgName = imgName;
    }

    public String getDateOfExamination() {
        return dateOfExamination;
    }

    public void setDateOfExamination(final String dateOfExamination) {
        this.dateOfExamination = dateOfExamination;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(final String imgPath) {
        this.imgPath = imgPath;
    }

    public boolean isHasImg() {
        return hasImg;
    }

    public void setHasImg(final boolean hasImg) {
        this.hasImg = hasImg;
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

    public boolean isFresh() {
        return fresh;
    }

    public void setFresh(final boolean fresh) {
        this.fresh = fresh;
    }
}
