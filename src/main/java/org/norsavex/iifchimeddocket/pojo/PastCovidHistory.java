/*
 * Holds one member's past COVID record as a mutable bean that Gson maps to and from JSON through
 * the @SerializedName key on each field. Identifiers and the error code are nullable Long. The
 * seven yes/no answers are primitive booleans. The rest, dates included, are Strings that this
 * class never parses or checks. A matching set of String constants repeats the JSON keys. Nothing
 * enforces an order of calls or a relation between fields: each setter writes one field and each
 * getter returns it unchanged.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Declares no constructor, so Java supplies the public no-argument one. An instance starts with
 * null Longs and Strings and false booleans until a setter or Gson fills it in.
 */
public class PastCovidHistory implements WsModel, Model {

    /**
     * Gson reads and writes this field under the key "id". With Gson's default settings a null
     * Long here is left out of serialized JSON rather than written as null.
     */
    @SerializedName("id")
    private Long id;

    /**
     * This and the following Long keys up to choVisitId are stored by value only; nothing here
     * checks that they are set or consistent with each other.
     */
    @SerializedName("padamasterid")
    private Long padaMasterId;

    @SerializedName("householddetailsid")
    private Long householdDetailsId;


    @SerializedName("housememberid")
    private Long houseMemberId;

    @SerializedName("memId")
    private Long memId;

    @SerializedName("chiuserid")
    private Long chiUserId;

    @SerializedName("chovisitid")
    private Long choVisitId;

    /**
     * Primitive boolean: when the JSON omits "hadCovid" the field stays false, so an absent answer
     * and an explicit false cannot be told apart. It is always written on serialization.
     */
    @SerializedName("hadCovid")
    private boolean hadCovid;

    @SerializedName("bySymptom")
    private boolean bySymptom;

    @SerializedName("symptomDesc")
    private String symptomDesc;

    @SerializedName("byTest")
    private boolean byTest;

    @SerializedName("testDesc")
    private String testDesc;

    /**
     * Kept as the raw string from JSON with no date format applied, so ordering or comparing these
     * dates depends on whatever format the sender used.
     */
    @SerializedName("positiveOn")
    private String positiveOn;

    /**
     * The JSON key "hospitalize" differs from the Java name. Renaming the field or its accessors
     * leaves the wire format unchanged, but editing the annotation value changes it.
     */
    @SerializedName("hospitalize")
    private boolean hospitalized;

    @SerializedName("homeQuarantine")
    private boolean homeQuarantine;

    /**
     * Same pattern: the JSON key is "inIcu" while the Java name is inICU, and the next field maps
     * "needOxygen" to neededOxygen.
     */
    @SerializedName("inIcu")
    private boolean inICU;

    @SerializedName("needOxygen")
    private boolean neededOxygen;

    @SerializedName("admissionOn")
    private String admissionOn;

    @SerializedName("dischargeOn")
    private String dischargeOn;

    @SerializedName("quarantineStartDate")
    private String quarantineStartDate;

    @SerializedName("quarantineEndDate")
    private String quarantineEndDate;

    @SerializedName("medicationTaken")
    private String medicationTaken;

    /**
     * Stored under "historyid" and independent of id above; setting one never updates the other.
     */
    @SerializedName("historyid")
    private Long pastCovidHistoryId;

    @SerializedName("negativeOn")
    private String negativeOn;

    @SerializedName("dateofExamination")
    private String dateOfExamination;

    /**
     * Unlike hadCovid this answer is a String, as is contCovidPatientDied below, so whatever value
     * the sender supplies passes through untouched.
     */
    @SerializedName("contactCovidPatient")
    private String contCovidPatient;

    @SerializedName("contactOn")
    private String contactOn;

    @SerializedName("contactPlace")
    private String contactPlace;

    @SerializedName("contactPlaceName")
    private String contactPlaceName;

    @SerializedName("contactCovidPatientDied")
    private String contCovidPatientDied;

    @Expose
    @SerializedName("ErrorCode")
    private Long errorCode;

    @Expose
    @SerializedName("ErrorMessage")
    private String errorMessage;

    private boolean fresh;

    public static final String ID = "id";
    public static final String PADA_MASTER_ID = "padamasterid";
    public static final String HOUSEHOLD_DETAILS_ID = "householddetailsid";
    public static final String HOUSE_MEMBER_ID = "housememberid";
    public static final String MEM_ID = "memId";
    public static final String CHI_USER_ID = "chiuserid";
    public static final String CHO_VISIT_ID = "chovisitid";
    public static final String HAD_COVID = "hadCovid";
    public static final String BY_SYMPTOM = "bySymptom";
    public static final String SYMPTOM_DESC = "symptomDesc";
    public static final String BY_TEST = "byTest";
    public static final String TEST_DESC = "testDesc";
    public static final String POSITIVE_ON = "positiveOn";
    public static final String HOSPITALIZE = "hospitalize";
    public static final String HOME_QUARANTINE = "homeQuarantine";
    public static final String IN_ICU = "inIcu";
    public static final String NEED_OXYGEN = "needOxygen";
    public static final String ADMISSION_ON = "admissionOn";
    public static final String DISCHARGE_ON = "dischargeOn";
    public static final String QUARANTINE_START_DATE = "quarantineStartDate";
    public static final String QUARANTINE_END_DATE = "quarantineEndDate";
    public static final String MEDICATION_TAKEN = "medicationTaken";
    public static final String NEGATIVE_ON = "negativeOn";
    public static final String DATE_OF_EXAMINATION = "dateofExamination";
    public static final String PAST_COVID_HISTORY_ID = "historyid";

    public static final String CONT_COVID_PATIENT = "contactCovidPatient";
    public static final String CONT_ON = "contactOn";
    public static final String CONT_PLACE = "contactPlace";
    public static final String CONT_PLACE_NAME = "contactPlaceName";
    public static final String CONT_COVID_PATIENT_DIED = "contactCovidPatientDied";

    /**
     * Overrides the id accessor of an implemented interface, so code using that interface reads
     * and writes the "id" field, never pastCovidHistoryId.
     */
    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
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

    /**
     * The boolean answers use is-prefixed getters, and each returns false on a newly built
     * instance.
     */
    public boolean isHadCovid() {
        return hadCovid;
    }

    public void setHadCovid(boolean hadCovid) {
        this.hadCovid = hadCovid;
    }

    public boolean isBySymptom() {
        return bySymptom;
    }

    public void setBySymptom(boolean bySymptom) {
        this.bySymptom = bySymptom;
    }

    public String getSymptomDesc() {
        return symptomDesc;
    }

    public void setSymptomDesc(String symptomDesc) {
        this.symptomDesc = symptomDesc;
    }

    public boolean isByTest() {
        return byTest;
    }

    public void setByTest(boolean byTest) {
        this.byTest = byTest;
    }

    public String getTestDesc() {
        return testDesc;
    }

    public void setTestDesc(String testDesc) {
        this.testDesc = testDesc;
    }

    public String getPositiveOn() {
        return positiveOn;
    }

    public void setPositiveOn(String positiveOn) {
        this.positiveOn = positiveOn;
    }

    /**
     * Returns the field serialized as "hospitalize"; the accessor name follows the Java field, not
     * the JSON key.
     */
    public boolean isHospitalized() {
        return hospitalized;
    }

    public void setHospitalized(boolean hospitalized) {
        this.hospitalized = hospitalized;
    }

    public boolean isHomeQuarantine() {
        return homeQuarantine;
    }

    public void setHomeQuarantine(boolean homeQuarantine) {
        this.homeQuarantine = homeQuarantine;
    }

    public boolean isInICU() {
        return inICU;
    }

    public void setInICU(boolean inICU) {
        this.inICU = inICU;
    }

    public boolean isNeededOxygen() {
        return neededOxygen;
    }

    public void setNeededOxygen(boolean neededOxygen) {
        this.neededOxygen = neededOxygen;
    }

    public String getAdmissionOn() {
        return admissionOn;
    }

    public void setAdmissionOn(String admissionOn) {
        this.admissionOn = admissionOn;
    }

    public String getDischargeOn() {
        return dischargeOn;
    }

    public void setDischargeOn(String dischargeOn) {
        this.dischargeOn = dischargeOn;
    }

    public String getQuarantineStartDate() {
        return quarantineStartDate;
    }

    public void setQuarantineStartDate(String quarantineStartDate) {
        this.quarantineStartDate = quarantineStartDate;
    }

    public String getQuarantineEndDate() {
        return quarantineEndDate;
    }

    public void setQuarantineEndDate(String quarantineEndDate) {
        this.quarantineEndDate = quarantineEndDate;
    }

    public String getMedicationTaken() {
        return medicationTaken;
    }

    public void setMedicationTaken(String medicationTaken) {
        this.medicationTaken = medicationTaken;
    }

    public String getNegativeOn() {
        return negativeOn;
    }

    public void setNegativeOn(String negativeOn) {
        this.negativeOn = negativeOn;
    }

    public String getDateOfExamination() {
        return dateOfExamination;
    }

    public void setDateOfExamination(String dateOfExamination) {
        this.dateOfExamination = dateOfExamination;
    }

    /**
     * Returns the "historyid" value, which may be null even when getId returns a value, and the
     * other way round.
     */
    public Long getPastCovidHistoryId() {
        return pastCovidHistoryId;
    }

    public void setPastCovidHistoryId(Long pastCovidHistoryId) {
        this.pastCovidHistoryId = pastCovidHistoryId;
    }

    /**
     * The flag changes only through setFresh or when Gson reads a "fresh" key; no other method
     * here touches it.
     */
    public boolean isFresh() {
        return fresh;
    }

    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }

    public String getContCovidPatient() {
        return contCovidPatient;
    }

    public void setContCovidPatient(String contCovidPatient) {
        this.contCovidPatient = contCovidPatient;
    }

    public String getContactOn() {
        return contactOn;
    }

    public void setContactOn(String contactOn) {
        this.contactOn = contactOn;
    }

    public String getContactPlace() {
        return contactPlace;
    }

    public void setContactPlace(String contactPlace) {
        this.contactPlace = contactPlace;
    }

    public String getContactPlaceName() {
        return contactPlaceName;
    }

    public void setContactPlaceName(String contactPlaceName) {
        this.contactPlaceName = contactPlaceName;
    }

    public String getContCovidPatientDied() {
        return contCovidPatientDied;
    }

    public void setContCovidPatientDied(String contCovidPatientDied) {
        this.contCovidPatientDied = contCovidPatientDied;
    }

    /**
     * Null unless the JSON carried "ErrorCode" or setErrorCode was called. Auto-unboxing a null
     * result to long throws NullPointerException.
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

    /**
     * Like every setter in this class, it stores the value as given, null included, with no
     * validation.
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
