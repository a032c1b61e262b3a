/*
 * Holds the contact details linked to one pada, as a data object that Gson maps to JSON. These are
 * names, titles and phone numbers grouped under the a_, an_, ans_ and anm_ key prefixes, plus
 * team, start date, delete flag and user id. Most fields carry @Expose as well as @SerializedName.
 * id, detailsId, errorCode, errorMsg and fresh lack @Expose, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation skips them, while a default Gson handles every field. The
 * accessors only store and return values and do not combine or check them.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PadaDetails implements WsModel, Model {
    public static final String DETAILS_ID = "detailsid";
    public static final String PADA_MASTER_ID = "padamasterid";
    public static final String PADA_NAME = "padaname";

    /**
     * The a_, an_ and ans_ groups each split a name into first, middle and last keys, followed by
     * title and phone keys; the anm_ group below has a single name key instead.
     */
    public static final String A_FNAME = "a_fname";
    public static final String A_MNAME = "a_mname";
    public static final String A_LNAME = "a_lname";

    public static final String A_TITLE = "a_title";
    public static final String A_PHONE_NUM = "a_phonenum";
    public static final String ANGANWADI_NAME = "anganwadiname";

    public static final String AN_FNAME = "an_fname";
    public static final String AN_MNAME = "an_mname";
    public static final String AN_LNAME = "an_lname";

    public static final String AN_TITLE = "an_title";
    public static final String AN_PHONE_NUM = "an_phonenum";

    public static final String ANS_FNAME = "ans_fname";
    public static final String ANS_MNAME = "ans_mname";
    public static final String ANS_LNAME = "ans_lname";

    public static final String ANS_TITLE = "ans_title";
    public static final String ANS_PHONE_NUM = "ans_phonenum";

    /**
     * Only two keys for this group, so there is no separate title or middle and last name to fill.
     */
    public static final String ANM_NAME = "anm_name";
    public static final String ANM_PHONE_NUM = "anm_phonenum";

    public static final String START_WORKING_DATE = "startworkingdate";
    public static final String IS_DELETE = "isdelete";
    public static final String TEAM = "team";
    public static final String CHI_USER_ID = "chiuserid";
    /**
     * Unlike every other key constant in this class, these two are private, so other classes
     * cannot refer to them through PadaDetails; their text equals the error keys in
     * NutriSupEligibility.
     */
    private static final String ERROR_CODE = "ErrorCode";
    private static final String ERROR_MSG = "ErrorMessage";
    public static final String ID = "id";

    @SerializedName(ID)
    private Long id;
    @SerializedName(DETAILS_ID)
    private Long detailsId;

    /**
     * Field and key are both "padaname", but the constant is PADA_NAME; the annotation, not the
     * field name, decides the JSON key.
     */
    @SerializedName(PADA_NAME)
    @Expose
    private String padaname;

    @SerializedName(PADA_MASTER_ID)
    @Expose
    private Long padamasterid;

    /**
     * Gson reads the field directly, so accessor names such as getAFname do not affect the JSON
     * key.
     */
    @SerializedName(A_FNAME)
    @Expose
    private String aFname;
    @SerializedName(A_MNAME)
    @Expose
    private String aMname;
    @SerializedName(A_LNAME)
    @Expose
    private String aLname;


    @SerializedName(A_TITLE)
    @Expose
    private String aTitle;
    /**
     * Phone numbers are kept as strings, so leading zeros or a plus sign survive; no format check
     * happens here.
     */
    @SerializedName(A_PHONE_NUM)
    @Expose
    private String aPhonenum;
    @SerializedName(ANGANWADI_NAME)
    @Expose
    private String anganwadiname;

    @SerializedName(AN_FNAME)
    @Expose
    private String anFname;
    @SerializedName(AN_MNAME)
    @Expose
    private String anMname;
    @SerializedName(AN_LNAME)
    @Expose
    private String anLname;

    @SerializedName(AN_TITLE)
    @Expose
    private String anTitle;
    @SerializedName(AN_PHONE_NUM)
    @Expose
    private String anPhonenum;

    @SerializedName(ANS_FNAME)
    @Expose
    private String ansFname;
    @SerializedName(ANS_MNAME)
    @Expose
    private String ansMname;
    @SerializedName(ANS_LNAME)
    @Expose
    private String ansLname;

    @SerializedName(ANS_TITLE)
    @Expose
    private String ansTitle;
    @SerializedName(ANS_PHONE_NUM)
    @Expose
    private String ansPhonenum;

    @SerializedName(ANM_NAME)
    @Expose
    private String anmName;
    @SerializedName(ANM_PHONE_NUM)
    @Expose
    private String anmPhonenum;

    /**
     * The start date is stored as the raw string from the JSON; nothing here parses it.
     */
    @SerializedName(START_WORKING_DATE)
    @Expose
    private String startworkingdate;
    /**
     * Boxed Long, null when "isdelete" is absent; OtherDetails maps the same key to an Integer, so
     * values move between the two types only with a conversion.
     */
    @SerializedName(IS_DELETE)
    @Expose
    private Long isDelete;

    @SerializedName(TEAM)
    @Expose
    private String team;

    @SerializedName(CHI_USER_ID)
    @Expose
    private Long chiuserid;

    @SerializedName(ERROR_CODE)
    private Long errorCode;

    @SerializedName(ERROR_MSG)
    private String errorMsg;

    /**
     * Has neither annotation: a default Gson uses the key "fresh", and an expose-only Gson skips
     * it.
     */
    private boolean fresh;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public Long getDetailsId() {
        return detailsId;
    }

    public void setDetailsId(Long detailsId) {
        this.detailsId = detailsId;
    }

    /**
     * This getter is spelled getPadamasterid, unlike getPadaMasterId in NutriSupEligibility and
     * Pada, so callers must use this exact name.
     */
    public Long getPadamasterid() {
        return padamasterid;
    }

    public void setPadamasterid(Long padamasterid) {
        this.padamasterid = padamasterid;
    }

    public String getPadaname() {
        return padaname;
    }

    public void setPadaname(String padaname) {
        this.padaname = padaname;
    }

    /**
     * Accessor names for the prefixed fields capitalise the first letter, so the field aFname
     * becomes getAFname and setAFname.
     */
    public String getAFname() {
        return aFname;
    }

    public void setAFname(String aFname) {
        this.aFname = aFname;
    }

    public String getAMname() {
        return aMname;
    }

    public void setAMname(String aMname) {
        this.aMname = aMname;
    }

    public String getALname() {
        return aLname;
    }

    public void setALname(String aLname) {
        this.aLname = aLname;
    }

    public String getAPhonenum() {
        return aPhonenum;
    }

    public void setAPhonenum(String aPhonenum) {
        this.aPhonenum = aPhonenum;
    }

    public String getATitle() {
        return aTitle;
    }

    public void setATitle(String aTitle) {
        this.aTitle = aTitle;
    }

    public String getAnganwadiname() {
        return anganwadiname;
    }

    public void setAnganwadiname(String anganwadiname) {
        this.anganwadiname = anganwadiname;
    }

    public String getAnTitle() {
        return anTitle;
    }

    public void setAnTitle(String anTitle) {
        this.anTitle = anTitle;
    }

    public String getAnFname() {
        return anFname;
    }

    public void setAnFname(String anFname) {
        this.anFname = anFname;
    }

    public String getAnMname() {
        return anMname;
    }

    public void setAnMname(String anMname) {
        this.anMname = anMname;
    }

    public String getAnLname() {
        return anLname;
    }

    public void setAnLname(String anLname) {
        this.anLname = anLname;
    }

    public String getAnPhonenum() {
        return anPhonenum;
    }

    public void setAnPhonenum(String anPhonenum) {
        this.anPhonenum = anPhonenum;
    }

    public String getAnsTitle() {
        return ansTitle;
    }

    public void setAnsTitle(String ansTitle) {
        this.ansTitle = ansTitle;
    }

    public String getAnsFname() {
        return ansFname;
    }

    public void setAnsFname(String ansFname) {
        this.ansFname = ansFname;
    }

    public String getAnsMname() {
        return ansMname;
    }

    public void setAnsMname(String ansMname) {
        this.ansMname = ansMname;
    }

    public String getAnsLname() {
        return ansLname;
    }

    public void setAnsLname(String ansLname) {
        this.ansLname = ansLname;
    }

    public String getAnsPhonenum() {
        return ansPhonenum;
    }

    public void setAnsPhonenum(String ansPhonenum) {
        this.ansPhonenum = ansPhonenum;
    }

    public String getAnmName() {
        return anmName;
    }

    public void setAnmName(String anmName) {
        this.anmName = anmName;
    }

    public String getAnmPhonenum() {
        return anmPhonenum;
    }

    public void setAnmPhonenum(String anmPhonenum) {
        this.anmPhonenum = anmPhonenum;
    }

    public String getStartworkingdate() {
        return startworkingdate;
    }

    public void setStartworkingdate(String startworkingdate) {
        this.startworkingdate = startworkingdate;
    }

    /**
     * Returns the stored Long as is, possibly null; callers that compare it to a number must
     * handle null.
     */
    public Long getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Long isDelete) {
        this.isDelete = isDelete;
    }

    /**
     * Spelled getChiuserid here, while NutriSupEligibility and OtherDetails use getChiUserId for
     * the same key.
     */
    public Long getChiuserid() {
        return chiuserid;
    }

    public void setChiuserid(Long chiuserid) {
        this.chiuserid = chiuserid;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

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
     * false until setFresh is called; nothing else in this class changes it.
     */
    public boolean isFresh() {
        return fresh;
    }

    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }
}
