/*
 * Carries one access-to-health-care record as a Gson-mapped bean. Each field is bound to a JSON
 * key by @SerializedName and marked @Expose, and plain getters and setters read and write the
 * fields with no checks or conversion. The record ties together several identifiers (pada,
 * household, member, user and visit), name and contact strings for care providers and facilities,
 * an examination date kept as raw text, a fresh flag, and error code and message fields from the
 * same JSON object. Base holds one of these under the accToHealthCare key.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccessToHealthCare implements WsModel, Model {
    /**
     * Version tag for Java serialization; changing it makes instances serialized under the old
     * value fail to deserialize.
     */
    private static final long serialVersionUID = 2848333433983550945L;

    /**
     * All id-like fields are boxed Long, so a key that is missing from the JSON or set to null
     * leaves null rather than 0, and callers must check before unboxing.
     */
    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("padamasterid")
    @Expose
    private Long padamasterid;
    @SerializedName("householddetailsid")
    @Expose
    private Long householddetailsid;
    @SerializedName("housememberid")
    @Expose
    private Long housememberid;
    @SerializedName("memId")
    @Expose
    private Long memId;
    @SerializedName("chiuserid")
    @Expose
    private Long chiuserid;
    @SerializedName("chovisitid")
    @Expose
    private Long chovisitid;
    /**
     * Names and contacts are stored exactly as the JSON gives them: there is no format or length
     * check, and an empty string stays distinct from null.
     */
    @SerializedName("doctor")
    @Expose
    private String doctor;
    @SerializedName("doctorContact")
    @Expose
    private String doctorContact;
    @SerializedName("nurse")
    @Expose
    private String nurse;
    @SerializedName("nurseContact")
    @Expose
    private String nurseContact;
    @SerializedName("anm")
    @Expose
    private String anm;
    @SerializedName("anmContact")
    @Expose
    private String anmContact;
    @SerializedName("asha")
    @Expose
    private String asha;
    @SerializedName("ashaContact")
    @Expose
    private String ashaContact;
    @SerializedName("hospital")
    @Expose
    private String hospital;
    @SerializedName("hospitalContact")
    @Expose
    private String hospitalContact;
    @SerializedName("covidCenter")
    @Expose
    private String covidCenter;
    @SerializedName("covidCenterContact")
    @Expose
    private String covidCenterContact;
    /**
     * The JSON key is dateofExamination with a capital E, while the field is all lower case. Gson
     * matches on the annotated key, so renaming the field is harmless, but changing the key string
     * breaks parsing. The date stays a String, so any parsing is left to callers.
     */
    @SerializedName("dateofExamination")
    @Expose
    private String dateofexamination;
    /**
     * Primitive boolean, so a missing key leaves false and an absent value can't be told apart
     * from an explicit false.
     */
    @SerializedName("fresh")
    @Expose
    private boolean fresh;
    /**
     * Uses the same ErrorCode and ErrorMessage keys as the top-level Base response, holding errors
     * reported inside this record's own JSON object.
     */
    @SerializedName("ErrorCode")
    @Expose
    private Long errorCode;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;
    /**
     * accessid is separate from id: the two are bound to different keys, and nothing here keeps
     * them in step.
     */
    @SerializedName("accessid")
    @Expose
    private Long accessid;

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

    public String getDoctor() {
        return doctor;
    }

    public void setDoctor(String doctor) {
        this.doctor = doctor;
    }

    public String getDoctorContact() {
        return doctorContact;
    }

    public void setDoctorContact(String doctorContact) {
        this.doctorContact = doctorContact;
    }

    public String getNurse() {
        return nurse;
    }

    public void setNurse(String nurse) {
        this.nurse = nurse;
    }

    public String getNurseContact() {
        return nurseContact;
    }

    public void setNurseContact(String nurseContact) {
        this.nurseContact = nurseContact;
    }

    public String getAnm() {
        return anm;
    }

    public void setAnm(String anm) {
        this.anm = anm;
    }

    public String getAnmContact() {
        return anmContact;
    }

    public void setAnmContact(String anmContact) {
        this.anmContact = anmContact;
    }

    public String getAsha() {
        return asha;
    }

    public void setAsha(String asha) {
        this.asha = asha;
    }

    public String getAshaContact() {
        return ashaContact;
    }

    public void setAshaContact(String ashaContact) {
        this.ashaContact = ashaContact;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getHospitalContact() {
        return hospitalContact;
    }

    public void setHospitalContact(String hospitalContact) {
        this.hospitalContact = hospitalContact;
    }

    public String getCovidCenter() {
        return covidCenter;
    }

    public void setCovidCenter(String covidCenter) {
        this.covidCenter = covidCenter;
    }

    public String getCovidCenterContact() {
        return covidCenterContact;
    }

    public void setCovidCenterContact(String covidCenterContact) {
        this.covidCenterContact = covidCenterContact;
    }

    public String getDateofexamination() {
        return dateofexamination;
    }

    public void setDateofexamination(String dateofexamination) {
        this.dateofexamination = dateofexamination;
    }

    /**
     * The getter uses the is prefix for a boolean property, while the JSON key remains fresh.
     */
    public boolean isFresh() {
        return fresh;
    }

    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }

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

    public Long getAccessid() {
        return accessid;
    }

    public void setAccessid(Long accessid) {
        this.accessid = accessid;
    }
}
