/*
 * Holds one immunization record as a plain data object that Gson fills from JSON and writes back
 * to JSON using the key constants declared at the top of the class. Long identifiers tie the
 * record to a user, a household and a member, and the remaining fields hold answers about shots
 * taken, where they were taken, cards and reasons for not taking them. The fresh flag sits outside
 * that key list. There is no logic beyond get and set and no state shared between methods, so
 * calls can come in any order.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.SerializedName;

public class Immunization implements WsModel, Model {

    /**
     * The key strings are public, so code outside the class can use the same text the annotations
     * use. Editing a constant changes the JSON key its field reads and writes.
     */
    public static final String ID = "id";
    public static final String IMMUNIZATION_ID = "immunizationid";
    public static final String CHI_USER_ID = "chiuserid";
    public static final String HOUSE_VAL_ID = "housevalid";
    /**
     * Unlike the other keys, this one contains underscores. Gson matches keys exactly, so the
     * constant must keep the spelling used on the wire.
     */
    public static final String MEMBER_DETAILS_ID = "member_details_id";
    public static final String MEMBER_ID = "memberid";
    public static final String ALL_TAKEN_IMMUNIZATION_SHOTS = "alltakenimmunizationshots";
    public static final String WHERE_TAKEN = "wheretaken";
    public static final String HAVE_CARD = "havecard";
    public static final String NOT_TAKEN_REASON = "nottakenreason";
    public static final String SOME_TAKEN_IMMUNIZATION_SHOTS = "sometakenimmunizationshots";
    public static final String WHICH_SHOT = "whichshot";
    public static final String SOME_WHERE_TAKEN = "somewheretaken";
    public static final String IMMU_HAVE_CARD = "immuhavecard";
    public static final String IS_DELETE = "isdelete";

    @SerializedName(ID)
    private Long id;

    @SerializedName(IMMUNIZATION_ID)
    private Long immunizationId;

    @SerializedName(CHI_USER_ID)
    private Long chiUserId;

    /**
     * The Java name differs from its key, and the JSON reads and writes housevalid. Renaming the
     * field does not change that key, because the annotation decides it.
     */
    @SerializedName(HOUSE_VAL_ID)
    private Long houseDetailsId;

    @SerializedName(MEMBER_DETAILS_ID)
    private Long memberDetailsId;

    @SerializedName(MEMBER_ID)
    private Long memberId;

    /**
     * Boxed Long and Integer fields stay null when a key is missing from incoming JSON. The
     * primitive boolean fields below stay false in that case, so for them a missing answer cannot
     * be told apart from a false one.
     */
    @SerializedName(ALL_TAKEN_IMMUNIZATION_SHOTS)
    private Integer allImmuneShotsTaken;

    @SerializedName(WHERE_TAKEN)
    private String whereTaken;

    @SerializedName(HAVE_CARD)
    private boolean haveCard;

    @SerializedName(NOT_TAKEN_REASON)
    private String notTakenReason;

    @SerializedName(SOME_TAKEN_IMMUNIZATION_SHOTS)
    private boolean someImmuneShotsTaken;

    @SerializedName(WHICH_SHOT)
    private String whichShot;

    @SerializedName(SOME_WHERE_TAKEN)
    private String someWhereTaken;

    @SerializedName(IMMU_HAVE_CARD)
    private boolean immuneHaveCard;

    /**
     * This is stored as an Integer under isdelete rather than as a boolean, so whatever number the
     * JSON carries is kept as it is.
     */
    @SerializedName(IS_DELETE)
    private Integer delete;

    private boolean fresh;

    /**
     * getId and setId override methods of one of the implemented interfaces, so code that holds
     * the object as WsModel or Model reaches the id field here.
     */
    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public Long getImmunizationId() {
        return immunizationId;
    }

    public void setImmunizationId(Long immunizationId) {
        this.immunizationId = immunizationId;
    }

    public Long getHouseDetailsId() {
        return houseDetailsId;
    }

    public void setHouseDetailsId(Long houseDetailsId) {
        this.houseDetailsId = houseDetailsId;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public Integer getAllImmuneShotsTaken() {
        return allImmuneShotsTaken;
    }

    public void setAllImmuneShotsTaken(Integer allImmuneShotsTaken) {
        this.allImmuneShotsTaken = allImmuneShotsTaken;
    }

    public String getWhereTaken() {
        return whereTaken;
    }

    public void setWhereTaken(String whereTaken) {
        this.whereTaken = whereTaken;
    }

    public boolean isHaveCard() {
        return haveCard;
    }

    public void setHaveCard(boolean haveCard) {
        this.haveCard = haveCard;
    }

    public String getNotTakenReason() {
        return notTakenReason;
    }

    public void setNotTakenReason(String notTakenReason) {
        this.notTakenReason = notTakenReason;
    }

    public boolean isSomeImmuneShotsTaken() {
        return someImmuneShotsTaken;
    }

    public void setSomeImmuneShotsTaken(boolean someImmuneShotsTaken) {
        this.someImmuneShotsTaken = someImmuneShotsTaken;
    }

    public String getWhichShot() {
        return whichShot;
    }

    public void setWhichShot(String whichShot) {
        this.whichShot = whichShot;
    }

    public String getSomeWhereTaken() {
        return someWhereTaken;
    }

    public void setSomeWhereTaken(String someWhereTaken) {
        this.someWhereTaken = someWhereTaken;
    }

    public boolean isImmuneHaveCard() {
        return immuneHaveCard;
    }

    public void setImmuneHaveCard(boolean immuneHaveCard) {
        this.immuneHaveCard = immuneHaveCard;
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

    /**
     * The flag is independent of the JSON fields, and setting it changes no other field.
     */
    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }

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
