/*
 * Carries one comment record between JSON and Java objects. Each field except fresh is bound to a
 * lowercase JSON key through a public constant, so Gson reads and writes the record by those keys
 * while the rest of the app uses the getters and setters. There is no logic here: every accessor
 * reads or replaces one field with no validation, so any value, including null for the object
 * fields, is stored as given. Times, coordinates and the remaining-seconds value are held as
 * strings and never parsed here, so callers must convert them.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.SerializedName;

public class CHOComments implements WsModel, Model {

    /**
     * The key constants are public so other code can use the same JSON key names without repeating
     * literals. Editing a value renames the key for both reading and writing, and a payload that
     * still uses the old key then leaves the field at its default.
     */
    public static final String ID = "id";
    public static final String CHO_COMMENT_ID = "chocommentid";
    public static final String CHI_USER_ID = "chiuserid";
    public static final String HOUSE_ID = "houseid";
    /**
     * HOUSE_MEM_ID and MEMBER_DETAILS_ID are distinct keys, "memdetailsid" and
     * "member_details_id", bound to two separate fields below. A payload may carry both, and
     * setting one field never changes the other.
     */
    public static final String HOUSE_MEM_ID = "memdetailsid";
    public static final String MEMBER_DETAILS_ID = "member_details_id";
    public static final String STARTING_TIME = "startingtime";
    public static final String FINISHING_TIME = "finishingtime";
    public static final String PERSON_AVAILABLE = "personavailable";
    public static final String PERSON_EXPIRED = "personexpired";
    public static final String EXPIRE_REASON = "expirereason";
    public static final String EXPIRE_REASON_DETAILS = "expirereasondetails";
    public static final String DATA_COLL_FROM = "datacollfrom";
    public static final String IF_OTHER_FROM_WHOM = "ifotherfromwhom";
    public static final String REASON = "reason";
    public static final String UN_AVAIL_REASON_DETAILS = "unavailreasondetails";
    public static final String UN_AVAIL_OTHER_DETAILS = "unavailotherdetails";
    public static final String MEET_DAY_DETAILS = "meetdaydetails";
    public static final String MEET_TIME_DETAILS = "meettimedetails";
    public static final String MIGRATED_RETURNING_ON = "migratedreturningon";
    /**
     * Gson matches keys exactly, by spelling and case, so this value must stay "fullcopornot" for
     * as long as payloads use that spelling; the same holds for LATITUDE's "lattitude".
     */
    public static final String FULL_COOP_OR_NOT = "fullcopornot";
    public static final String HESITANT = "hesitant";
    public static final String HESITANT_DETAILS = "hesitantdetails";
    public static final String CHO_COMMENT = "chocomment";
    public static final String REMAINING_SEC = "remainingsec";
    public static final String BACK_FINISHING_TIME = "backfinishingtime";
    public static final String FORM_COMPLETE = "formcomplete";
    public static final String LATITUDE="lattitude";
    public static final String LONGITUDE="longitude";
    public static final String NO_OF_FORMS_WORKED="noofformsworked";

    /**
     * id and the other Long and Integer fields are wrappers, so a key missing from the JSON leaves
     * them null. Unboxing them without a check throws NullPointerException, and by default Gson
     * leaves null fields out when it writes JSON.
     */
    @SerializedName(ID)
    private Long id;
    @SerializedName(CHO_COMMENT_ID)
    private Long choCommentId;
    @SerializedName(CHI_USER_ID)
    private Long chiUserId;
    @SerializedName(HOUSE_ID)
    private Long houseId;
    /**
     * houseMemId is filled from the key "memdetailsid", not from a key named after the field, so
     * searching payloads by the field name finds nothing.
     */
    @SerializedName(HOUSE_MEM_ID)
    private Long houseMemId;
    @SerializedName(MEMBER_DETAILS_ID)
    private Long memberDetailsId;
    /**
     * The field and accessor names say startTime, but the wire key is "startingtime"; any rename
     * must keep the annotation value.
     */
    @SerializedName(STARTING_TIME)
    private String startTime;
    @SerializedName(FINISHING_TIME)
    private String finishingTime;
    /**
     * personAvailable and personExpired are primitives. A missing key leaves them false, so an
     * absent answer cannot be told apart from an explicit false, and unlike null wrappers they are
     * always written out.
     */
    @SerializedName(PERSON_AVAILABLE)
    private boolean personAvailable;
    @SerializedName(PERSON_EXPIRED)
    private boolean personExpired;
    @SerializedName(EXPIRE_REASON)
    private String expireReason;
    @SerializedName(EXPIRE_REASON_DETAILS)
    private String expireReasonDetails;
    @SerializedName(DATA_COLL_FROM)
    private String dataCollFrom;
    /**
     * The long field name is bound to the short key "ifotherfromwhom".
     */
    @SerializedName(IF_OTHER_FROM_WHOM)
    private String ifDataCollFromOtherFromWhom;
    @SerializedName(REASON)
    private String reason;
    @SerializedName(UN_AVAIL_REASON_DETAILS)
    private String unAvailReasonDetails;
    @SerializedName(UN_AVAIL_OTHER_DETAILS)
    private String unAvailOtherDetails;
    @SerializedName(MEET_DAY_DETAILS)
    private String meetDayDetails;
    @SerializedName(MEET_TIME_DETAILS)
    private String meetTimeDetails;
    @SerializedName(MIGRATED_RETURNING_ON)
    private String migratedReturningOn;
    @SerializedName(FULL_COOP_OR_NOT)
    private String fullCoopOrNot;
    @SerializedName(HESITANT)
    private String hesitant;
    @SerializedName(HESITANT_DETAILS)
    private String hesitantDetails;
    @SerializedName(CHO_COMMENT)
    private String choComment;
    @SerializedName(BACK_FINISHING_TIME)
    private String backFinishingTime;
    /**
     * remainingSec is text even though the name points to a count; arithmetic on it needs parsing,
     * which fails on null or non-numeric text.
     */
    @SerializedName(REMAINING_SEC)
    private String remainingSec;
    /**
     * formComplete defaults to false, so a record built in code counts as incomplete until
     * setFormComplete(true) is called.
     */
    @SerializedName(FORM_COMPLETE)
    private boolean formComplete;
    private boolean fresh;
    @SerializedName(LATITUDE)
    private String latitude;
    @SerializedName(LONGITUDE)
    private String longitude;
    /**
     * noOfFormsWorked is an Integer, so it stays null when the key is absent instead of reading as
     * zero.
     */
    @SerializedName(NO_OF_FORMS_WORKED)
    private Integer noOfFormsWorked;

    /**
     * Returns null until set by setId or filled from the "id" key.
     */
    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public Long getChoCommentId() {
        return choCommentId;
    }

    public void setChoCommentId(Long choCommentId) {
        this.choCommentId = choCommentId;
    }

    public Long getChiUserId() {
        return chiUserId;
    }

    public void setChiUserId(Long chiUserId) {
        this.chiUserId = chiUserId;
    }

    public Long getHouseId() {
        return houseId;
    }

    public void setHouseId(Long houseId) {
        this.houseId = houseId;
    }

    public Long getHouseMemId() {
        return houseMemId;
    }

    public void setHouseMemId(Long houseMemId) {
        this.houseMemId = houseMemId;
    }

    public Long getMemberDetailsId() {
        return memberDetailsId;
    }

    public void setMemberDetailsId(Long memberDetailsId) {
        this.memberDetailsId = memberDetailsId;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Stores the string as given, with no format check, so the format used for startingtime has to
     * be agreed between callers and payloads.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public boolean isPersonAvailable() {
        return personAvailable;
    }

    public void setPersonAvailable(boolean personAvailable) {
        this.personAvailable = personAvailable;
    }

    public boolean isPersonExpired() {
        return personExpired;
    }

    public void setPersonExpired(boolean personExpired) {
        this.personExpired = personExpired;
    }

    public String getExpireReason() {
        return expireReason;
    }

    public void setExpireReason(String expireReason) {
        this.expireReason = expireReason;
    }

    public String getExpireReasonDetails() {
        return expireReasonDetails;
    }

    public void setExpireReasonDetails(String expireReasonDetails) {
        this.expireReasonDetails = expireReasonDetails;
    }

    public String getDataCollFrom() {
        return dataCollFrom;
    }

    public void setDataCollFrom(String dataCollFrom) {
        this.dataCollFrom = dataCollFrom;
    }

    public String getIfDataCollFromOtherFromWhom() {
        return ifDataCollFromOtherFromWhom;
    }

    public void setIfDataCollFromOtherFromWhom(String ifDataCollFromOtherFromWhom) {
        this.ifDataCollFromOtherFromWhom = ifDataCollFromOtherFromWhom;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getUnAvailReasonDetails() {
        return unAvailReasonDetails;
    }

    public void setUnAvailReasonDetails(String unAvailReasonDetails) {
        this.unAvailReasonDetails = unAvailReasonDetails;
    }

    public String getUnAvailOtherDetails() {
        return unAvailOtherDetails;
    }

    public void setUnAvailOtherDetails(String unAvailOtherDetails) {
        this.unAvailOtherDetails = unAvailOtherDetails;
    }

    public String getMeetDayDetails() {
        return meetDayDetails;
    }

    public void setMeetDayDetails(String meetDayDetails) {
        this.meetDayDetails = meetDayDetails;
    }

    public String getMeetTimeDetails() {
        return meetTimeDetails;
    }

    public void setMeetTimeDetails(String meetTimeDetails) {
        this.meetTimeDetails = meetTimeDetails;
    }

    public String getMigratedReturningOn() {
        return migratedReturningOn;
    }

    public void setMigratedReturningOn(String migratedReturningOn) {
        this.migratedReturningOn = migratedReturningOn;
    }

    public String getFullCoopOrNot() {
        return fullCoopOrNot;
    }

    public void setFullCoopOrNot(String fullCoopOrNot) {
        this.fullCoopOrNot = fullCoopOrNot;
    }

    public String getHesitant() {
        return hesitant;
    }

    public void setHesitant(String hesitant) {
        this.hesitant = hesitant;
    }

    public String getHesitantDetails() {
        return hesitantDetails;
    }

    public void setHesitantDetails(String hesitantDetails) {
        this.hesitantDetails = hesitantDetails;
    }

    public boolean isFormComplete() {
        return formComplete;
    }

    public void setFormComplete(boolean formComplete) {
        this.formComplete = formComplete;
    }

    public String getRemainingSec() {
        return remainingSec;
    }

    public void setRemainingSec(String remainingSec) {
        this.remainingSec = remainingSec;
    }

    public String getChoComment() {
        return choComment;
    }

    public void setChoComment(String choComment) {
        this.choComment = choComment;
    }

    public String getFinishingTime() {
        return finishingTime;
    }

    public void setFinishingTime(String finishingTime) {
        this.finishingTime = finishingTime;
    }

    public String getBackFinishingTime() {
        return backFinishingTime;
    }

    public void setBackFinishingTime(String backFinishingTime) {
        this.backFinishingTime = backFinishingTime;
    }

    /**
     * Nothing in this class sets fresh, so it stays false unless setFresh or the JSON "fresh" key
     * sets it.
     */
    public boolean isFresh() {
        return fresh;
    }

    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * May return null, so callers that add or compare counts must check before unboxing.
     */
    public Integer getNoOfFormsWorked() {
        return noOfFormsWorked;
    }

    public void setNoOfFormsWorked(Integer noOfFormsWorked) {
        this.noOfFormsWorked = noOfFormsWorked;
    }
}
