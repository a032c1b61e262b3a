/*
 * Holds one member's development record for Gson, with each JSON key kept in a public String
 * constant that the matching @SerializedName reuses, so other code can refer to the same key text.
 * No field carries @Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation would skip
 * every field here. The getters and setters only read and write fields. The two flags are
 * primitive booleans that default to false when their keys are missing, while the ids, the delete
 * marker and the texts stay null.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.SerializedName;

public class DevelopmentStatus implements WsModel, Model {

    /**
     * These literals must match the peer's keys character for character, including spellings such
     * as developementid and extracuricularactivity; changing a constant changes the wire name of
     * its field.
     */
    public static final String ID = "id";
    public static final String DEVELOPMENT_ID = "developementid";
    public static final String MAIN_HOUSE_ID = "mainhouseid";
    public static final String HEIGHT_DEVELOPMENT = "heightdevelopement";
    public static final String EXTRA_CURICULAR_ACTIVITY = "extracuricularactivity";
    public static final String ACTIVITY_DETAILS = "activitydetails";
    public static final String IS_DELETE = "isdelete";
    public static final String DOING_WELL_IN_STUDIES = "doingwellinstudies";
    public static final String ACTIVITY_WISE = "activitywise";
    public static final String STUDY_WISE = "studywise";
    public static final String GIVE_REASON = "givereason";
    public static final String WHICH_ACTIVITY = "whichactivity";
    public static final String MEMBER_DETAILS_ID = "member_details_id";
    public static final String CHI_USER_ID = "chiuserid";
    public static final String MEM_ID = "memid";

    @SerializedName(ID)
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @SerializedName(DEVELOPMENT_ID)
    private Long developmentId;


    public Long getDevelopmentId() {
        return developmentId;
    }

    public void setDevelopmentId(Long developmentId) {
        this.developmentId = developmentId;
    }

    @SerializedName(MAIN_HOUSE_ID)
    private Long mainHouseId;
    @SerializedName(HEIGHT_DEVELOPMENT)
    private String heightDevelopment;
    @SerializedName(EXTRA_CURICULAR_ACTIVITY)
    private boolean extraCurricularActivity;
    @SerializedName(ACTIVITY_DETAILS)
    private String activityDetails;
    /**
     * The isdelete key binds to a nullable Integer rather than a boolean, so null, 0 and any other
     * number stay distinct; the class gives no meaning to these values.
     */
    @SerializedName(IS_DELETE)
    private Integer delete;
    @SerializedName(DOING_WELL_IN_STUDIES)
    private boolean doingWellInStudies;
    @SerializedName(ACTIVITY_WISE)
    private String activityWise;
    @SerializedName(STUDY_WISE)
    private String studyWise;
    @SerializedName(GIVE_REASON)
    private String giveReason;
    @SerializedName(WHICH_ACTIVITY)
    private String whichActivity;
    @SerializedName(MEMBER_DETAILS_ID)
    private Long memberDetailsId;
    @SerializedName(CHI_USER_ID)
    private Long chiUserId;
    /**
     * The key memid binds to memberId, while member_details_id binds to memberDetailsId; these are
     * separate ids, and nothing here links them.
     */
    @SerializedName(MEM_ID)
    private Long memberId;

    public Long getMainHouseId() {
        return mainHouseId;
    }

    public void setMainHouseId(Long mainHouseId) {
        this.mainHouseId = mainHouseId;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public Integer getDelete() {
        return delete;
    }

    public void setDelete(Integer delete) {
        this.delete = delete;
    }

    public boolean isDoingWellInStudies() {
        return doingWellInStudies;
    }

    public void setDoingWellInStudies(boolean doingWellInStudies) {
        this.doingWellInStudies = doingWellInStudies;
    }

    public String getGiveReason() {
        return giveReason;
    }

    public void setGiveReason(String giveReason) {
        this.giveReason = giveReason;
    }

    public boolean isExtraCurricularActivity() {
        return extraCurricularActivity;
    }

    public void setExtraCurricularActivity(boolean extraCurricularActivity) {
        this.extraCurricularActivity = extraCurricularActivity;
    }

    public String getWhichActivity() {
        return whichActivity;
    }

    public void setWhichActivity(String whichActivity) {
        this.whichActivity = whichActivity;
    }

    public String getActivityDetails() {
        return activityDetails;
    }

    public void setActivityDetails(String activityDetails) {
        this.activityDetails = activityDetails;
    }

    public String getHeightDevelopment() {
        return heightDevelopment;
    }

    public void setHeightDevelopment(String heightDevelopment) {
        this.heightDevelopment = heightDevelopment;
    }

    public String getActivityWise() {
        return activityWise;
    }

    public void setActivityWise(String activityWise) {
        this.activityWise = activityWise;
    }

    public String getStudyWise() {
        return studyWise;
    }

    public void setStudyWise(String studyWise) {
        this.studyWise = studyWise;
    }

    public boolean isFresh() {
        return fresh;
    }

    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }

    private boolean fresh;

    public Long getMemberDetailsId() {
        return memberDetailsId;
    }

    public void setMemberDetailsId(Long memberDetailsId) {
        this.memberDetailsId = memberDetailsId;
    }

    public Long getChiUserId() {
        return chiUserId;
    }

    public void setChiUserId(Long chiUserId) {
        this.chiUserId = chiUserId;
    }
}
