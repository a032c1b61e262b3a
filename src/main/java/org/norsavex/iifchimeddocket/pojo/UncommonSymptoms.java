/*
 * Carries one record of uncommon symptoms for a household member as a bean mapped by Gson. Each
 * symptom has three String fields: the current answer, a "Since" value and a "Previous" value.
 * Long identifiers link the record to household, member, user and visit. The same object also
 * carries ErrorCode and ErrorMessage, so one type serves as both request and response body.
 * Accessors only copy values in and out, with no parsing of the text dates or answers.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UncommonSymptoms implements WsModel, Model {


    /**
     * Static, so Gson skips it by default and it never appears in the JSON; it matters only to
     * Java serialization.
     */
    private static final long serialVersionUID = -3012888072615913078L;
    @Expose
    @SerializedName("id")
    private Long id;
    @Expose
    @SerializedName("padamasterid")
    private Long padamasterid;
    @Expose
    @SerializedName("householddetailsid")
    private Long householddetailsid;
    @Expose
    @SerializedName("housememberid")
    private Long housememberid;
    /**
     * memId and housememberid are separate fields under separate keys; nothing here copies one
     * into the other.
     */
    @Expose
    @SerializedName("memId")
    private Long memId;
    @Expose
    @SerializedName("chiuserid")
    private Long chiuserid;
    @Expose
    @SerializedName("chovisitid")
    private Long chovisitid;
    /**
     * The symptom answers are Strings, not booleans, so absent keys stay null and any value the
     * client sends is kept verbatim.
     */
    @Expose
    @SerializedName("skinRash")
    private String skinRash;
    /**
     * The "Since" strings are stored as sent, with no date parsing and no ordering check against
     * dateofexamination.
     */
    @Expose
    @SerializedName("skinRashSince")
    private String skinRashSince;
    @Expose
    @SerializedName("erythroderma")
    private String erythroderma;
    @Expose
    @SerializedName("erythrodermaSince")
    private String erythrodermaSince;
    @Expose
    @SerializedName("discomfortThroat")
    private String discomfortThroat;
    @Expose
    @SerializedName("discomfortThroatSince")
    private String discomfortThroatSince;
    @Expose
    @SerializedName("neuroIllness")
    private String neuroIllness;
    @Expose
    @SerializedName("neuroIllnessSince")
    private String neuroIllnessSince;
    @Expose
    @SerializedName("stroke")
    private String stroke;
    @Expose
    @SerializedName("strokeSince")
    private String strokeSince;
    @Expose
    @SerializedName("heartInflamation")
    private String heartInflamation;
    @Expose
    @SerializedName("heartInflamationSince")
    private String heartInflamationSince;
    //Request response variable
    @Expose
    @SerializedName("ErrorCode")
    private Long errorCode;
    /**
     * Both error keys start with a capital letter, and Gson matches keys case-sensitively, so a
     * payload sending "errorMessage" would leave this field null.
     */
    @Expose
    @SerializedName("ErrorMessage")
    private String errorMessage;
    /**
     * The key "dateofExamination" differs in case from the field name; only the annotation value
     * counts for JSON.
     */
    @Expose
    @SerializedName("dateofExamination")
    private String dateofexamination;
    /**
     * The field itself is named isFollowUp, which is why the setter is setFollowUp; as a primitive
     * it reads false when the key is missing.
     */
    @Expose
    @SerializedName("isFollowUp")
    private boolean isFollowUp;
    @Expose
    @SerializedName("fresh")
    private boolean fresh;
    /**
     * A second Long identifier beside id; both are mapped and neither is derived from the other.
     */
    @Expose
    @SerializedName("uncommonid")
    private Long uncommonid;
    /**
     * The "Previous" fields map to keys ending in "Previous" while the Java names end in "Prev";
     * renaming the fields leaves the JSON unchanged, but editing the annotation values changes the
     * wire format.
     */
    @Expose
    @SerializedName("skinRashPrevious")
    private String skinRashPrev;
    @Expose
    @SerializedName("erythrodermaPrevious")
    private String erythrodermaPrev;
    @Expose
    @SerializedName("discomfortThroatPrevious")
    private String discomfortThroatPrev;
    @Expose
    @SerializedName("neuroIllnessPrevious")
    private String neuroIllnessPrev;
    @Expose
    @SerializedName("strokePrevious")
    private String strokePrev;
    @Expose
    @SerializedName("heartInflamationPrevious")
    private String heartInflamationPrev;
    /**
     * Key "rareOrganInvolvement" maps to field rareOrganInvolved; it is a single String with no
     * Since or Previous partner.
     */
    @Expose
    @SerializedName("rareOrganInvolvement")
    private String rareOrganInvolved;
    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public Long getPadamasterid() {
        return padamasterid;
    }

    public void setPadamasterid(Long padamasterid) {
        this.padamasterid = padamasterid;
    }

    public Long getHouseholddetailsid() {
        return householddetailsid;
    }

    public void setHouseholddetailsid(Long householddetailsid) {
        this.householddetailsid = householddetailsid;
    }

    public Long getHousememberid() {
        return housememberid;
    }

    public void setHousememberid(Long housememberid) {
        this.housememberid = housememberid;
    }

    public Long getMemId() {
        return memId;
    }

    public void setMemId(Long memId) {
        this.memId = memId;
    }

    public Long getChiuserid() {
        return chiuserid;
    }

    public void setChiuserid(Long chiuserid) {
        this.chiuserid = chiuserid;
    }

    public Long getChovisitid() {
        return chovisitid;
    }

    public void setChovisitid(Long chovisitid) {
        this.chovisitid = chovisitid;
    }

    public String getSkinRash() {
        return skinRash;
    }

    public void setSkinRash(String skinRash) {
        this.skinRash = skinRash;
    }

    public String getSkinRashSince() {
        return skinRashSince;
    }

    public void setSkinRashSince(String skinRashSince) {
        this.skinRashSince = skinRashSince;
    }

    public String getErythroderma() {
        return erythroderma;
    }

    public void setErythroderma(String erythroderma) {
        this.erythroderma = erythroderma;
    }

    public String getErythrodermaSince() {
        return erythrodermaSince;
    }

    public void setErythrodermaSince(String erythrodermaSince) {
        this.erythrodermaSince = erythrodermaSince;
    }

    public String getDiscomfortThroat() {
        return discomfortThroat;
    }

    public void setDiscomfortThroat(String discomfortThroat) {
        this.discomfortThroat = discomfortThroat;
    }

    public String getDiscomfortThroatSince() {
        return discomfortThroatSince;
    }

    public void setDiscomfortThroatSince(String discomfortThroatSince) {
        this.discomfortThroatSince = discomfortThroatSince;
    }

    public String getNeuroIllness() {
        return neuroIllness;
    }

    public void setNeuroIllness(String neuroIllness) {
        this.neuroIllness = neuroIllness;
    }

    public String getNeuroIllnessSince() {
        return neuroIllnessSince;
    }

    public void setNeuroIllnessSince(String neuroIllnessSince) {
        this.neuroIllnessSince = neuroIllnessSince;
    }

    public String getStroke() {
        return stroke;
    }

    public void setStroke(String stroke) {
        this.stroke = stroke;
    }

    public String getStrokeSince() {
        return strokeSince;
    }

    public void setStrokeSince(String strokeSince) {
        this.strokeSince = strokeSince;
    }

    public String getHeartInflamation() {
        return heartInflamation;
    }

    public void setHeartInflamation(String heartInflamation) {
        this.heartInflamation = heartInflamation;
    }

    public String getHeartInflamationSince() {
        return heartInflamationSince;
    }

    public void setHeartInflamationSince(String heartInflamationSince) {
        this.heartInflamationSince = heartInflamationSince;
    }

    public String getDateofexamination() {
        return dateofexamination;
    }

    public void setDateofexamination(String dateofexamination) {
        this.dateofexamination = dateofexamination;
    }

    public boolean isFresh() {
        return fresh;
    }

    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }

    /**
     * Returns null when the response carried no ErrorCode, since the field is a boxed Long.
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

    public Long getUncommonid() {
        return uncommonid;
    }

    public void setUncommonid(Long uncommonid) {
        this.uncommonid = uncommonid;
    }

    public String getSkinRashPrev() {
        return skinRashPrev;
    }

    public void setSkinRashPrev(String skinRashPrev) {
        this.skinRashPrev = skinRashPrev;
    }

    public String getErythrodermaPrev() {
        return erythrodermaPrev;
    }

    public void setErythrodermaPrev(String erythrodermaPrev) {
        this.erythrodermaPrev = erythrodermaPrev;
    }

    public String getDiscomfortThroatPrev() {
        return discomfortThroatPrev;
    }

    public void setDiscomfortThroatPrev(String discomfortThroatPrev) {
        this.discomfortThroatPrev = discomfortThroatPrev;
    }

    public String getNeuroIllnessPrev() {
        return neuroIllnessPrev;
    }

    public void setNeuroIllnessPrev(String neuroIllnessPrev) {
        this.neuroIllnessPrev = neuroIllnessPrev;
    }

    public String getStrokePrev() {
        return strokePrev;
    }

    public void setStrokePrev(String strokePrev) {
        this.strokePrev = strokePrev;
    }

    public String getHeartInflamationPrev() {
        return heartInflamationPrev;
    }

    public void setHeartInflamationPrev(String heartInflamationPrev) {
        this.heartInflamationPrev = heartInflamationPrev;
    }

    public String getRareOrganInvolved() {
        return rareOrganInvolved;
    }

    public void setRareOrganInvolved(String rareOrganInvolved) {
        this.rareOrganInvolved = rareOrganInvolved;
    }

    public boolean isFollowUp() {
        return isFollowUp;
    }

    /**
     * Assigns the field named isFollowUp; because the parameter is named followUp rather than
     * isFollowUp, the bare assignment reaches the field without needing this.
     */
    public void setFollowUp(boolean followUp) {
        isFollowUp = followUp;
    }
}
