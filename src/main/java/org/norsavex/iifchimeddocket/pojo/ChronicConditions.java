/*
 * Carries one chronic-condition record as JSON. Every instance field has both @Expose and
 * @SerializedName, so it is mapped even when the Gson instance only handles exposed fields. The
 * record links to user, visit, household and member ids, then holds three groups of condition
 * answers, for HIV, tuberculosis and any other condition. Each group has a status, an OnRx answer,
 * a Since value and an Rx value, all as unparsed strings. ErrorCode and ErrorMessage keys travel
 * in the same object, and the accessors only read or replace single fields.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChronicConditions implements WsModel, Model {

    /**
     * The field is static, so Gson skips it by default. It only fixes the Java serialization
     * stream version, which matters only if the type is Serializable.
     */
    private static final long serialVersionUID = 2661150967397200086L;
    /**
     * Only the any-other group also has a Detail field; the HIV and tuberculosis groups have no
     * free-text detail.
     */
    @Expose
    @SerializedName("anyOtherChronic")
    private String anyOtherChronic;
    @Expose
    @SerializedName("anyOtherChronicOnRx")
    private String anyOtherChronicOnRx;
    @Expose
    @SerializedName("anyOtherChronicDetail")
    private String anyOtherChronicDetail;
    @Expose
    @SerializedName("anyOtherChronicSince")
    private String anyOtherChronicSince;
    @Expose
    @SerializedName("anyOtherChronicRx")
    private String anyOtherChronicRx;
    @Expose
    @SerializedName("chiuserid")
    private Long chiuserid;
    @Expose
    @SerializedName("chovisitid")
    private Long chovisitid;
    /**
     * The field dateofexamination maps to the mixed-case key "dateofExamination". Matching is
     * case-sensitive, so a payload key written all in lowercase would leave the field null.
     */
    @Expose
    @SerializedName("dateofExamination")
    private String dateofexamination;
    @Expose
    @SerializedName("hiv")
    private String hiv;
    @Expose
    @SerializedName("hivOnRx")
    private String hivOnRx;
    @Expose
    @SerializedName("hivSince")
    private String hivSince;
    @Expose
    @SerializedName("hivRx")
    private String hivRx;
    @Expose
    @SerializedName("tuberculosis")
    private String tuberculosis;
    @Expose
    @SerializedName("tuberculosisOnRx")
    private String tuberculosisOnRx;
    @Expose
    @SerializedName("tuberculosisSince")
    private String tuberculosisSince;
    @Expose
    @SerializedName("tuberculosisRx")
    private String tuberculosisRx;
    /**
     * id and chronicid are separate fields with separate keys, and setting one never changes the
     * other. All the id fields are Long and stay null when their key is absent.
     */
    @Expose
    @SerializedName("id")
    private Long id;
    @Expose
    @SerializedName("chronicid")
    private Long chronicid;
    @Expose
    @SerializedName("padamasterid")
    private Long padamasterid;
    @Expose
    @SerializedName("householddetailsid")
    private Long householddetailsid;
    @Expose
    @SerializedName("housememberid")
    private Long housememberid;
    @Expose
    @SerializedName("memId")
    private Long memId;
    /**
     * fresh is a primitive, so it reads false when absent and is always written. Null wrapper and
     * String fields are left out of the output unless the Gson instance serializes nulls.
     */
    @Expose
    @SerializedName("fresh")
    private boolean fresh;
    /**
     * These keys are capitalised, "ErrorCode" and "ErrorMessage", unlike the rest of this record,
     * and a payload without them leaves both null.
     */
    @Expose
    @SerializedName("ErrorCode")
    private Long errorCode;
    @Expose
    @SerializedName("ErrorMessage")
    private String errorMessage;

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

    /**
     * Returns the raw string from the "hiv" key; no set of allowed values is checked here.
     */
    public String getHiv() {
        return hiv;
    }

    public void setHiv(String hiv) {
        this.hiv = hiv;
    }

    public String getHivSince() {
        return hivSince;
    }

    public void setHivSince(String hivSince) {
        this.hivSince = hivSince;
    }

    public String getHivRx() {
        return hivRx;
    }

    public void setHivRx(String hivRx) {
        this.hivRx = hivRx;
    }

    public String getTuberculosis() {
        return tuberculosis;
    }

    public void setTuberculosis(String tuberculosis) {
        this.tuberculosis = tuberculosis;
    }



    public String getTuberculosisSince() {
        return tuberculosisSince;
    }

    public void setTuberculosisSince(String tuberculosisSince) {
        this.tuberculosisSince = tuberculosisSince;
    }

    public String getTuberculosisRx() {
        return tuberculosisRx;
    }

    public void setTuberculosisRx(String tuberculosisRx) {
        this.tuberculosisRx = tuberculosisRx;
    }

    public String getAnyOtherChronic() {
        return anyOtherChronic;
    }

    public void setAnyOtherChronic(String anyOtherChronic) {
        this.anyOtherChronic = anyOtherChronic;
    }

    public String getAnyOtherChronicDetail() {
        return anyOtherChronicDetail;
    }

    public void setAnyOtherChronicDetail(String anyOtherChronicDetail) {
        this.anyOtherChronicDetail = anyOtherChronicDetail;
    }

    public String getHivOnRx() {
        return hivOnRx;
    }

    public void setHivOnRx(String hivOnRx) {
        this.hivOnRx = hivOnRx;
    }

    public String getTuberculosisOnRx() {
        return tuberculosisOnRx;
    }

    public void setTuberculosisOnRx(String tuberculosisOnRx) {
        this.tuberculosisOnRx = tuberculosisOnRx;
    }

    public String getAnyOtherChronicSince() {
        return anyOtherChronicSince;
    }

    public void setAnyOtherChronicSince(String anyOtherChronicSince) {
        this.anyOtherChronicSince = anyOtherChronicSince;
    }

    public String getAnyOtherChronicOnRx() {
        return anyOtherChronicOnRx;
    }

    public void setAnyOtherChronicOnRx(String anyOtherChronicOnRx) {
        this.anyOtherChronicOnRx = anyOtherChronicOnRx;
    }

    public String getAnyOtherChronicRx() {
        return anyOtherChronicRx;
    }

    public void setAnyOtherChronicRx(String anyOtherChronicRx) {
        this.anyOtherChronicRx = anyOtherChronicRx;
    }

    /**
     * The date is returned exactly as received, so any parsing and its failure handling belong to
     * the caller.
     */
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
     * Returns null when the payload had no "ErrorCode" key, so a null check must come before any
     * numeric comparison.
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

    public Long getChronicid() {
        return chronicid;
    }

    public void setChronicid(Long chronicid) {
        this.chronicid = chronicid;
    }
}
