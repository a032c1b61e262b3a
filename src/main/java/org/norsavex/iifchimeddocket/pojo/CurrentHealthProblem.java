/*
 * Holds one member's current health-problem record as exchanged through Gson. Every field carries
 * @Expose plus a @SerializedName key, and each getter or setter only reads or writes its field,
 * with no checks or conversion. Identifiers are nullable Long values, the per-condition answers
 * are kept as raw Strings, and fresh is a primitive flag that stays false unless set. The same
 * object also carries ErrorCode and ErrorMessage, so a caller can read either record data or an
 * error report from one parsed response.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CurrentHealthProblem implements WsModel, Model {

    /**
     * Fixes the stream identifier that Java serialization checks when reading an object back; it
     * matters only if a supertype makes this class Serializable, and changing it would make
     * previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 7919481490597479225L;
    /**
     * Gson reads the JSON key fresh into this primitive; when the key is absent the field keeps
     * Java's default of false, while the Long and String fields stay null.
     */
    @Expose
    @SerializedName("fresh")
    private boolean fresh;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Gson binds fields by reflection, so placing this declaration below its getter and setter has
     * no effect on binding; the key id maps here.
     */
    @Expose
    @SerializedName("id")
    private Long id;

    /**
     * Kept apart from id under its own key, currentid; the class never sets one from the other, so
     * callers must fill each one they need.
     */
    @Expose
    @SerializedName("currentid")
    private Long currentId;

    @Expose
    @SerializedName("housememberid")
    private Long housememberid;

    /**
     * The key memId is mixed-case while the neighbouring keys are lowercase; Gson matches keys
     * case-sensitively by default, so the literal must match the peer exactly.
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
     * Each condition uses a group of String fields: the base answer plus Since and Rx, with an
     * OnRx field declared further down. Values are stored as received, so a blank, a null or any
     * free text passes through unchanged.
     */
    @Expose
    @SerializedName("hypertension")
    private String hypertension;

    @Expose
    @SerializedName("hypertensionSince")
    private String hypertensionSince;

    @Expose
    @SerializedName("hypertensionRx")
    private String hypertensionRx;

    @Expose
    @SerializedName("diabetes")
    private String diabetes;

    @Expose
    @SerializedName("diabetesSince")
    private String diabetesSince;

    @Expose
    @SerializedName("diabetesRx")
    private String diabetesRx;

    @Expose
    @SerializedName("heart")
    private String heart;

    @Expose
    @SerializedName("heartSince")
    private String heartSince;

    @Expose
    @SerializedName("heartRx")
    private String heartRx;

    @Expose
    @SerializedName("lung")
    private String lung;

    @Expose
    @SerializedName("lungSince")
    private String lungSince;

    @Expose
    @SerializedName("lungRx")
    private String lungRx;

    @Expose
    @SerializedName("kidney")
    private String kidney;

    @Expose
    @SerializedName("kidneySince")
    private String kidneySince;

    @Expose
    @SerializedName("kidneyRx")
    private String kidneyRx;

    @Expose
    @SerializedName("liver")
    private String liver;

    @Expose
    @SerializedName("liverSince")
    private String liverSince;

    @Expose
    @SerializedName("liverRx")
    private String liverRx;

    /**
     * The catch-all condition follows the same pattern but adds a Detail field; its Since, OnRx
     * and Rx companions are declared later, among the other OnRx fields.
     */
    @Expose
    @SerializedName("anyOtherHealth")
    private String anyOtherHealth;

    @Expose
    @SerializedName("anyOtherHealthDetail")
    private String anyOtherHealthDetail;

    @Expose
    @SerializedName("padamasterid")
    private Long padamasterid;

    @Expose
    @SerializedName("householddetailsid")
    private Long householddetailsid;

    @Expose
    @SerializedName("comorbidity")
    private String comorbidity;

    /**
     * Each OnRx field sits beside the Rx field of the same condition; both are plain Strings, and
     * nothing here keeps them consistent with each other or with the base answer.
     */
    @Expose
    @SerializedName("hypertensionOnRx")
    private String hypertensionOnRx;

    @Expose
    @SerializedName("diabetesOnRx")
    private String diabetesOnRx;

    @Expose
    @SerializedName("heartOnRx")
    private String heartOnRx;

    @Expose
    @SerializedName("lungOnRx")
    private String lungOnRx;

    @Expose
    @SerializedName("kidneyOnRx")
    private String kidneyOnRx;

    @Expose
    @SerializedName("liverOnRx")
    private String liverOnRx;

    @Expose
    @SerializedName("anyOtherHealthSince")
    private String anyOtherHealthSince;

    @Expose
    @SerializedName("anyOtherHealthOnRx")
    private String anyOtherHealthOnRx;

    @Expose
    @SerializedName("anyOtherHealthRx")
    private String anyOtherHealthRx;

    /**
     * The JSON key dateofExamination differs in case from the field name, so renaming the field
     * leaves the wire key unchanged; only the annotation decides it. The date stays a String, with
     * no parsing or format check.
     */
    @Expose
    @SerializedName("dateofExamination")
    private String dateofexamination;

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

    public String getHypertension() {
        return hypertension;
    }

    public void setHypertension(String hypertension) {
        this.hypertension = hypertension;
    }

    public String getHypertensionSince() {
        return hypertensionSince;
    }

    public void setHypertensionSince(String hypertensionSince) {
        this.hypertensionSince = hypertensionSince;
    }

    public String getHypertensionRx() {
        return hypertensionRx;
    }

    public void setHypertensionRx(String hypertensionRx) {
        this.hypertensionRx = hypertensionRx;
    }

    public String getDiabetes() {
        return diabetes;
    }

    public void setDiabetes(String diabetes) {
        this.diabetes = diabetes;
    }

    public String getDiabetesSince() {
        return diabetesSince;
    }

    public void setDiabetesSince(String diabetesSince) {
        this.diabetesSince = diabetesSince;
    }

    public String getDiabetesRx() {
        return diabetesRx;
    }

    public void setDiabetesRx(String diabetesRx) {
        this.diabetesRx = diabetesRx;
    }

    public String getHeart() {
        return heart;
    }

    public void setHeart(String heart) {
        this.heart = heart;
    }

    public String getHeartSince() {
        return heartSince;
    }

    public void setHeartSince(String heartSince) {
        this.heartSince = heartSince;
    }

    public String getHeartRx() {
        return heartRx;
    }

    public void setHeartRx(String heartRx) {
        this.heartRx = heartRx;
    }

    public String getLung() {
        return lung;
    }

    public void setLung(String lung) {
        this.lung = lung;
    }

    public String getLungSince() {
        return lungSince;
    }

    public void setLungSince(String lungSince) {
        this.lungSince = lungSince;
    }

    public String getLungRx() {
        return lungRx;
    }

    public void setLungRx(String lungRx) {
        this.lungRx = lungRx;
    }

    public String getKidney() {
        return kidney;
    }

    public void setKidney(String kidney) {
        this.kidney = kidney;
    }

    public String getKidneySince() {
        return kidneySince;
    }

    public void setKidneySince(String kidneySince) {
        this.kidneySince = kidneySince;
    }

    public String getKidneyRx() {
        return kidneyRx;
    }

    public void setKidneyRx(String kidneyRx) {
        this.kidneyRx = kidneyRx;
    }

    public String getLiver() {
        return liver;
    }

    public void setLiver(String liver) {
        this.liver = liver;
    }

    public String getLiverSince() {
        return liverSince;
    }

    public void setLiverSince(String liverSince) {
        this.liverSince = liverSince;
    }

    public String getLiverRx() {
        return liverRx;
    }

    public void setLiverRx(String liverRx) {
        this.liverRx = liverRx;
    }

    public String getAnyOtherHealth() {
        return anyOtherHealth;
    }

    public void setAnyOtherHealth(String anyOtherHealth) {
        this.anyOtherHealth = anyOtherHealth;
    }

    public String getAnyOtherHealthDetail() {
        return anyOtherHealthDetail;
    }

    public void setAnyOtherHealthDetail(String anyOtherHealthDetail) {
        this.anyOtherHealthDetail = anyOtherHealthDetail;
    }

    public String getComorbidity() {
        return comorbidity;
    }

    public void setComorbidity(String comorbidity) {
        this.comorbidity = comorbidity;
    }

    public String getHypertensionOnRx() {
        return hypertensionOnRx;
    }

    public void setHypertensionOnRx(String hypertensionOnRx) {
        this.hypertensionOnRx = hypertensionOnRx;
    }

    public String getDiabetesOnRx() {
        return diabetesOnRx;
    }

    public void setDiabetesOnRx(String diabetesOnRx) {
        this.diabetesOnRx = diabetesOnRx;
    }

    public String getHeartOnRx() {
        return heartOnRx;
    }

    public void setHeartOnRx(String heartOnRx) {
        this.heartOnRx = heartOnRx;
    }

    public String getLungOnRx() {
        return lungOnRx;
    }

    public void setLungOnRx(String lungOnRx) {
        this.lungOnRx = lungOnRx;
    }

    public String getKidneyOnRx() {
        return kidneyOnRx;
    }

    public void setKidneyOnRx(String kidneyOnRx) {
        this.kidneyOnRx = kidneyOnRx;
    }

    public String getLiverOnRx() {
        return liverOnRx;
    }

    public void setLiverOnRx(String liverOnRx) {
        this.liverOnRx = liverOnRx;
    }

    public String getAnyOtherHealthSince() {
        return anyOtherHealthSince;
    }

    public void setAnyOtherHealthSince(String anyOtherHealthSince) {
        this.anyOtherHealthSince = anyOtherHealthSince;
    }

    public String getAnyOtherHealthOnRx() {
        return anyOtherHealthOnRx;
    }

    public void setAnyOtherHealthOnRx(String anyOtherHealthOnRx) {
        this.anyOtherHealthOnRx = anyOtherHealthOnRx;
    }

    public String getAnyOtherHealthRx() {
        return anyOtherHealthRx;
    }

    public void setAnyOtherHealthRx(String anyOtherHealthRx) {
        this.anyOtherHealthRx = anyOtherHealthRx;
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
     * The capitalized keys ErrorCode and ErrorMessage differ from the lowercase data keys; with
     * Gson's default case-sensitive matching, a JSON key spelled errorcode would leave this field
     * null.
     */
    @Expose
    @SerializedName("ErrorCode")
    private Long errorCode;

    @Expose
    @SerializedName("ErrorMessage")
    private String errorMessage;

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

    public Long getCurrentId() {
        return currentId;
    }

    public void setCurrentId(Long currentId) {
        this.currentId = currentId;
    }
}
