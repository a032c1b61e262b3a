/*
 * Holds one answer to one question for a household or household member, as a data object that Gson
 * maps to JSON. Several Long id fields link the answer to its question, household, member and
 * user. Each key is a public constant. "householddetailsid" and "chiuserid" match the keys
 * NutriSupEligibility uses.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Pojo class for Other Details table
 */
public class OtherDetails implements WsModel, Model {


    public static final String ID = "id";
    public static final String IS_DELETE = "isdelete";
    public static final String HOUSE_DETAILS_ID = "householddetailsid";
    public static final String CHI_USER_ID = "chiuserid";
    public static final String ANSWER = "answer";
    public static final String QUESTION_ID = "questionid";
    public static final String HOUSE_MEMBER_ID = "housememid";
    public static final String HOUSEHOLD_OTHER_DETAILS_ID = "householdotherdetailsid";
    /**
     * Unlike the other keys here, this one is underscore-separated; Gson needs the exact string,
     * so it cannot be unified with the others without changing the JSON.
     */
    public static final String MEMBER_DETAILS_ID="member_details_id";

    @SerializedName(ANSWER)
    private String answer;

    @SerializedName(QUESTION_ID)
    private Long questionId;

    /**
     * Uses the literal "id" instead of the ID constant; the two agree only while both hold the
     * same text.
     */
    @SerializedName("id")
    private Long id;

    /**
     * houseMemberId ("housememid") and memberDetailsId ("member_details_id") are separate keys and
     * are stored independently; setting one does not fill the other.
     */
    @SerializedName(HOUSE_MEMBER_ID)
    private Long houseMemberId;

    @SerializedName(MEMBER_DETAILS_ID)
    private Long memberDetailsId;

    @SerializedName(HOUSE_DETAILS_ID)
    private Long householdDetailsId;

    @SerializedName(HOUSEHOLD_OTHER_DETAILS_ID)
    private Long householdOtherDetailsId;

    @SerializedName(CHI_USER_ID)
    private Long chiUserId;

    /**
     * Stored as a boxed Integer, so it is null when "isdelete" is absent; PadaDetails reads the
     * same key into a Long.
     */
    @SerializedName(IS_DELETE)
    private Integer delete;

    /**
     * No annotation, so a default Gson instance uses the key "fresh" for it; false until setFresh
     * is called.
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

    public Long getHouseholdOtherDetailsId() {
        return householdOtherDetailsId;
    }

    public void setHouseholdOtherDetailsId(Long householdOtherDetailsId) {
        this.householdOtherDetailsId = householdOtherDetailsId;
    }

    public Long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Long questionId) {
        this.questionId = questionId;
    }

    public Long getHouseMemberId() {
        return houseMemberId;
    }

    public void setHouseMemberId(Long houseMemberId) {
        this.houseMemberId = houseMemberId;
    }

    public Long getMemberDetailsId() {
        return memberDetailsId;
    }

    public void setMemberDetailsId(Long memberDetailsId) {
        this.memberDetailsId = memberDetailsId;
    }

    public Long getHouseholdDetailsId() {
        return householdDetailsId;
    }

    public void setHouseholdDetailsId(Long householdDetailsId) {
        this.householdDetailsId = householdDetailsId;
    }

    public Long getChiUserId() {
        return chiUserId;
    }

    public void setChiUserId(Long chiUserId) {
        this.chiUserId = chiUserId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public Integer getDelete() {
        return delete;
    }

    public void setDelete(Integer delete) {
        this.delete = delete;
    }

    public boolean isFresh() {
        return fresh;
    }

    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }
}
