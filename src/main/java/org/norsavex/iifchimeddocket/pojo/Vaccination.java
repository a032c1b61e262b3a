/*
 * Holds one vaccination survey record that Gson maps to and from JSON, with each annotated field
 * bound to the key given in its @SerializedName. Each public String constant repeats the key of
 * the field declared just above it, so other code can refer to a key without retyping the literal.
 * The static constants are left out of Gson's output because Gson skips static fields by default.
 * Among the instance fields, only fresh has no annotation, so Gson reads and writes it under its
 * own field name. The getId and setId overrides come from Model, because WsModel declares no
 * methods.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.SerializedName;

public class Vaccination implements WsModel, Model {

    /**
     * Record key for this row, separate from vaccinationId below, which is read from "vacid";
     * getId and setId work on this field only.
     */
    @SerializedName("id")
    private Long id;
    private boolean fresh;

    public static final String ID = "id";

    @SerializedName("vacid")
    private Long vaccinationId;

    public static final String VACCINATION_ID = "vacid";

    @SerializedName("padamasterid")
    private Long padaMasterId;

    public static final String PADA_MASTER_ID = "padamasterid";

    @SerializedName("householddetailsid")
    private Long householdDetailsId;

    public static final String HOUSEHOLD_DETAILS_ID = "householddetailsid";

    @SerializedName("housememberid")
    private Long houseMemberId;

    public static final String HOUSE_MEMBER_ID = "housememberid";

    /**
     * Unlike the neighbouring all-lowercase keys, this key is camel case ("memId"). Gson matches
     * keys case-sensitively, so "memid" in the JSON would leave the field null.
     */
    @SerializedName("memId")
    private Long memId;

    public static final String MEM_ID = "memId";

    @SerializedName("chiuserid")
    private Long chiUserId;

    public static final String CHI_USER_ID = "chiuserid";

    @SerializedName("chovisitid")
    private Long choVisitId;

    public static final String CHO_VISIT_ID = "chovisitid";

    /**
     * The key spells "dateofExamination" with a lowercase 'o' while the field uses "dateOf". The
     * JSON must use the key exactly as written here. The date is kept as a raw String and is never
     * parsed.
     */
    @SerializedName("dateofExamination")
    private String dateOfExamination;

    public static final String DATE_OF_EXAMINATION = "dateofExamination";

    /**
     * The CoWIN registration answer is held as free text, not a boolean, so any value the server
     * sends is kept as is.
     */
    @SerializedName("registeredOnCoWIN")
    private String regOnCowin;

    public static final String REG_ON_COWIN = "registeredOnCoWIN";

    @SerializedName("registeredNumber")
    private String regNum;

    public static final String REG_NUM = "registeredNumber";

    @SerializedName("registeredBy")
    private String regBy;

    public static final String REG_BY = "registeredBy";

    @SerializedName("registeredByName")
    private String regByName;

    public static final String REG_BY_NAME = "registeredByName";

    @SerializedName("vaccination")
    private String vaccination;

    public static final String VACCINATION = "vaccination";

    @SerializedName("doseOne")
    private String doseOne;

    public static final String DOSE_ONE = "doseOne";

    @SerializedName("doseOneOn")
    private String doseOneOn;

    public static final String DOSE_ONE_ON = "doseOneOn";

    @SerializedName("doseTwo")
    private String doseTwo;

    public static final String DOSE_TWO = "doseTwo";

    @SerializedName("doseTwoOn")
    private String doseTwoOn;

    public static final String DOSE_TWO_ON = "doseTwoOn";

    @SerializedName("doseOneVaccine")
    private String doseOneVaccine;

    public static final String DOSE_ONE_VACCINE = "doseOneVaccine";

    @SerializedName("doseTwoVaccine")
    private String doseTwoVaccine;

    public static final String DOSE_TWO_VACCINE = "doseTwoVaccine";

    @SerializedName("regOnCoWINNow")
    private String regOnCowinNow;

    public static final String REG_ON_COWIN_NOW = "regOnCoWINNow";

    @SerializedName("willingVaccination")
    private String willingVaccination;

    public static final String WILLING_VACCINATION = "willingVaccination";

    @SerializedName("unwillingReason")
    private String unWillingReason;

    public static final String UNWILLING_REASON = "unwillingReason";

    /**
     * A primitive boolean, unlike the wrapper types used elsewhere, so a payload without this key
     * leaves it false rather than null.
     */
    @SerializedName("expVaccineBenefit")
    private boolean expVaccineBenefit;

    public static final String EXP_VACCINE_BENEFIT = "expVaccineBenefit";

    /**
     * The error keys start with a capital letter ("ErrorCode", "ErrorMessage"), unlike the other
     * keys. An absent code stays null because the field is a Long.
     */
    @SerializedName("ErrorCode")
    private Long errorCode;

    public static final String ERROR_CODE = "ErrorCode";

    @SerializedName("ErrorMessage")
    private String errorMessage;

    public static final String ERROR_MESSAGE = "ErrorMessage";

    /**
     * Required by Model. It returns the value bound to "id", not the one bound to "vacid".
     */
    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public Long getVaccinationId() {
        return vaccinationId;
    }

    public void setVaccinationId(Long vaccinationId) {
        this.vaccinationId = vaccinationId;
    }

    public Long getPadaMasterId() {
        return padaMasterId;
    }

    public void setPadaMasterId(Long padaMasterId) {
        this.padaMasterId = padaMasterId;
    }

    public Long getHouseholdDetailsId() {
        return householdDetailsId;
    }

    public void setHouseholdDetailsId(Long householdDetailsId) {
        this.householdDetailsId = householdDetailsId;
    }

    public Long getHouseMemberId() {
        return houseMemberId;
    }

    public void setHouseMemberId(Long houseMemberId) {
        this.houseMemberId = houseMemberId;
    }

    public Long getMemId() {
        return memId;
    }

    public void setMemId(Long memId) {
        this.memId = memId;
    }

    public Long getChiUserId() {
        return chiUserId;
    }

    public void setChiUserId(Long chiUserId) {
        this.chiUserId = chiUserId;
    }

    public Long getChoVisitId() {
        return choVisitId;
    }

    public void setChoVisitId(Long choVisitId) {
        this.choVisitId = choVisitId;
    }

    public String getDateOfExamination() {
        return dateOfExamination;
    }

    public void setDateOfExamination(String dateOfExamination) {
        this.dateOfExamination = dateOfExamination;
    }

    public String getRegOnCowin() {
        return regOnCowin;
    }

    public void setRegOnCowin(String regOnCowin) {
        this.regOnCowin = regOnCowin;
    }

    public String getRegNum() {
        return regNum;
    }

    public void setRegNum(String regNum) {
        this.regNum = regNum;
    }

    public String getRegBy() {
        return regBy;
    }

    public void setRegBy(String regBy) {
        this.regBy = regBy;
    }

    public String getRegByName() {
        return regByName;
    }

    public void setRegByName(String regByName) {
        this.regByName = regByName;
    }

    public String getVaccination() {
        return vaccination;
    }

    public void setVaccination(String vaccination) {
        this.vaccination = vaccination;
    }

    public String getDoseOne() {
        return doseOne;
    }

    public void setDoseOne(String doseOne) {
        this.doseOne = doseOne;
    }

    public String getDoseOneOn() {
        return doseOneOn;
    }

    public void setDoseOneOn(String doseOneOn) {
        this.doseOneOn = doseOneOn;
    }

    public String getDoseTwo() {
        return doseTwo;
    }

    public void setDoseTwo(String doseTwo) {
        this.doseTwo = doseTwo;
    }

    public String getDoseTwoOn() {
        return doseTwoOn;
    }

    public void setDoseTwoOn(String doseTwoOn) {
        this.doseTwoOn = doseTwoOn;
    }

    public String getDoseOneVaccine() {
        return doseOneVaccine;
    }

    public void setDoseOneVaccine(String doseOneVaccine) {
        this.doseOneVaccine = doseOneVaccine;
    }

    public String getDoseTwoVaccine() {
        return doseTwoVaccine;
    }

    public void setDoseTwoVaccine(String doseTwoVaccine) {
        this.doseTwoVaccine = doseTwoVaccine;
    }

    public String getRegOnCowinNow() {
        return regOnCowinNow;
    }

    public void setRegOnCowinNow(String regOnCowinNow) {
        this.regOnCowinNow = regOnCowinNow;
    }

    public String getWillingVaccination() {
        return willingVaccination;
    }

    public void setWillingVaccination(String willingVaccination) {
        this.willingVaccination = willingVaccination;
    }

    public String getUnWillingReason() {
        return unWillingReason;
    }

    public void setUnWillingReason(String unWillingReason) {
        this.unWillingReason = unWillingReason;
    }

    /**
     * Named with the "is" prefix because the field is a primitive boolean.
     */
    public boolean isExpVaccineBenefit() {
        return expVaccineBenefit;
    }

    public void setExpVaccineBenefit(boolean expVaccineBenefit) {
        this.expVaccineBenefit = expVaccineBenefit;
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

    /**
     * The fresh flag is set only through setFresh or by a "fresh" key in the JSON.
     */
    public boolean isFresh() {
        return fresh;
    }

    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }
}
