/*
 * Holds one evaluation record as a flat bean that Gson maps to and from JSON: several Long
 * identifiers, vital-sign and lab readings, COVID-related answers, and an error code and message
 * pair. Gson reads and writes the fields directly by reflection under their @SerializedName keys,
 * so the JSON shape comes from those annotations and the getters and setters play no part in it.
 * Every instance field carries @Expose, so the same keys are used whether or not the Gson instance
 * is built to require that annotation. The accessors only store and return values, with no checks
 * and no derived values, so nothing keeps bmi in step with weight and height.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Evaluation implements WsModel, Model {
    /**
     * Gson skips static fields by default, so this value never appears in the JSON. Under Java
     * serialization it is the stream version, and changing it stops instances written under the
     * old value from being read back.
     */
    private static final long serialVersionUID = -1139855253063601533L;
    /**
     * Missing JSON keys leave wrapper fields such as this one null, because Gson only assigns keys
     * it finds. A caller therefore cannot tell an absent reading from an explicit JSON null.
     */
    @Expose
    @SerializedName("id")
    private Long id;
    /**
     * The identifier fields from here to chovisitid are stored as given. Nothing in this class
     * checks them against each other or requires any of them to be set.
     */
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
    @Expose
    @SerializedName("chiuserid")
    private Long chiuserid;
    @Expose
    @SerializedName("visitid")
    private Long visitid;
    @Expose
    @SerializedName("chovisitid")
    private Long chovisitid;
    /**
     * The JSON key is "dateofExamination" with a capital E, while the field and its accessors use
     * all lower case. Gson matches keys case-sensitively, so a payload sending "dateofexamination"
     * leaves this field null. The value is kept as a raw String and never parsed as a date here.
     */
    @Expose
    @SerializedName("dateofExamination")
    private String dateofexamination;
    /**
     * Primitive booleans such as this one default to false when the key is missing. So "not sent"
     * and "sent as false" look the same after parsing.
     */
    @Expose
    @SerializedName("fresh")
    private boolean fresh;
    @Expose
    @SerializedName("heartRate")
    private Long heartRate;
    @Expose
    @SerializedName("respiratoryRate")
    private Long respiratoryRate;
    /**
     * The measurements from here to temperature use Double where fractions are expected and Long
     * for whole-number readings. A JSON value such as 72.5 sent for a Long field makes Gson fail
     * to parse instead of rounding it.
     */
    @Expose
    @SerializedName("bmi")
    private Double bmi;
    @Expose
    @SerializedName("bpSystolic")
    private Long bpSystolic;
    @Expose
    @SerializedName("bpDiastolic")
    private Long bpDiastolic;
    /**
     * This flag is independent of bpSystolic and bpDiastolic. Setting it to true does not clear
     * them, and null readings do not set it.
     */
    @Expose
    @SerializedName("bpRefused")
    private boolean bpRefused;
    @Expose
    @SerializedName("weight")
    private Double weight;
    @Expose
    @SerializedName("height")
    private Double height;
    /**
     * This field is kept beside height with no conversion between them, so each one holds only
     * what was last set or parsed.
     */
    @Expose
    @SerializedName("heightInches")
    private Double heightInches;
    @Expose
    @SerializedName("pulse")
    private Long pulse;
    @Expose
    @SerializedName("temperature")
    private Double temperature;
    /**
     * The keys "ErrorCode" and "ErrorMessage" start with capitals, unlike the other keys in this
     * class. Because Gson matches case-sensitively, a payload using "errorCode" will not fill
     * these fields.
     */
    @Expose
    @SerializedName("ErrorCode")
    private Long errorCode;
    @Expose
    @SerializedName("ErrorMessage")
    private String errorMessage;
    @Expose
    @SerializedName("bloodSugar")
    private Long bloodSugar;
    @Expose
    @SerializedName("bloodSugarRefused")
    private boolean bloodSugarRefused;
    @Expose
    @SerializedName("evaluationid")
    private Long evaluationid;
    @Expose
    @SerializedName("category")
    private Integer category;
    @Expose
    @SerializedName("covidStatus")
    private String covidStatus;
    @Expose
    @SerializedName("covidSymptom")
    private String covidSymptom;
    @Expose
    @SerializedName("sign")
    private String sign;
    @Expose
    @SerializedName("investigations")
    private String investigations;
    @Expose
    @SerializedName("earlyDangerSign")
    private String earlyDangerSign;
    @Expose
    @SerializedName("categoryDesc")
    private String categoryDesc;
    @Expose
    @SerializedName("intervention")
    private String intervention;
    /**
     * This is a Long, so only whole-number JSON values parse into it.
     */
    @Expose
    @SerializedName("ctTime")
    private Long ctTime;
    @Expose
    @SerializedName("ldh")
    private Long ldh;
    @Expose
    @SerializedName("serCreatinine")
    private Double serCreatinine;
    @Expose
    @SerializedName("medicationDispensed")
    private String medicationDispensed;
    /**
     * This String is mapped to the key "followUp". It is separate from the boolean isFollowUp
     * field further down, which uses the key "isFollowUp". The two keys differ, so Gson does not
     * reject the class for a duplicate name.
     */
    @Expose
    @SerializedName("followUp")
    private String followup;
    @Expose
    @SerializedName("contactPlace")
    private String contactPlace;
    @Expose
    @SerializedName("contactPlaceName")
    private String contactPlaceName;
    @Expose
    @SerializedName("contactOn")
    private String contactOn;
    /**
     * The field name is shortened, but the JSON key is the full "contactCovidPatient", and
     * likewise "contactCovidPatientDied" below. Renaming the field is safe only as long as the
     * annotation keeps the key.
     */
    @Expose
    @SerializedName("contactCovidPatient")
    private String contCovidPatient;
    @Expose
    @SerializedName("contactCovidPatientDied")
    private String contCovidPatientDied;
    /**
     * Like the other boolean fields, this defaults to false when the key is missing. The date
     * beside it is a separate String, and neither value is checked against the other.
     */
    @Expose
    @SerializedName("diedToCovid")
    private boolean diedToCovid;
    @Expose
    @SerializedName("diedToCovidDate")
    private String diedToCovidDate;
    /**
     * The boolean field itself is named isFollowUp, so its getter is isFollowUp() and its setter
     * is setFollowUp(). The String followup has getFollowup() and setFollowup(). The two getter
     * names differ only in the case of one letter, so a caller can easily pick the wrong one.
     */
    @Expose
    @SerializedName("isFollowUp")
    private boolean isFollowUp;
    @Expose
    @SerializedName("mentalStatus")
    private String mentalStatus;
    @Expose
    @SerializedName("dehydration")
    private String dehydration;
    @Expose
    @SerializedName("hb")
    private Double hb;
    @Expose
    @SerializedName("wbc")
    private Long wbc;
    @Expose
    @SerializedName("crp")
    private Double crp;
    @Expose
    @SerializedName("ferritin")
    private Double ferritin;
    @Expose
    @SerializedName("dimer")
    private Long dimer;
    @Expose
    @SerializedName("rtpcr")
    private String rtpcr;
    @Expose
    @SerializedName("rapidAntigen")
    private String rapidAntigen;
    @Expose
    @SerializedName("unVerbInstruction")
    private String unVerbInstruction;
    @Expose
    @SerializedName("confuse")
    private String confuse;
    @Expose
    @SerializedName("unreposive")
    private String unreposive;
    @Expose
    @SerializedName("skinRash")
    private String skinRash;
    @Expose
    @SerializedName("erythroderma")
    private String erythroderma;
    /**
     * The String fields from here down are stored and returned exactly as given. Nothing in this
     * class reads them together with the numeric readings or the unit fields.
     */
    @Expose
    @SerializedName("temperatureUnit")
    private String temperatureUnit;
    @Expose
    @SerializedName("temperatureInt")
    private String temperatureInt;
    @Expose
    @SerializedName("heartRateInt")
    private String heartRateInt;
    @Expose
    @SerializedName("respiratoryRateInt")
    private String respiratoryRateInt;
    @Expose
    @SerializedName("bpInt")
    private String bpInt;
    @Expose
    @SerializedName("weightUnit")
    private String weightUnit;
    @Expose
    @SerializedName("weightInt")
    private String weightInt;
    @Expose
    @SerializedName("heightUnit")
    private String heightUnit;
    @Expose
    @SerializedName("heightInt")
    private String heightInt;
    @Expose
    @SerializedName("bmiInt")
    private String bmiInt;
    @Expose
    @SerializedName("pulseInt")
    private String pulseInt;
    @Expose
    @SerializedName("bloodSugarInt")
    private String bloodSugarInt;

    /**
     * Implements the interface accessor using the "id" field. This is separate from evaluationid,
     * and the class never copies one into the other.
     */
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

    public Long getVisitid() {
        return visitid;
    }

    public void setVisitid(Long visitid) {
        this.visitid = visitid;
    }

    public Long getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(Long heartRate) {
        this.heartRate = heartRate;
    }

    public Long getBpSystolic() {
        return bpSystolic;
    }

    public void setBpSystolic(Long bpSystolic) {
        this.bpSystolic = bpSystolic;
    }

    public Long getBpDiastolic() {
        return bpDiastolic;
    }

    public void setBpDiastolic(Long bpDiastolic) {
        this.bpDiastolic = bpDiastolic;
    }

    /**
     * Returns only the stored flag and does not look at the blood pressure values.
     */
    public boolean isBpRefused() {
        return bpRefused;
    }

    public void setBpRefused(boolean bpRefused) {
        this.bpRefused = bpRefused;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Double getHeight() {
        return height;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public Double getBmi() {
        return bmi;
    }

    public void setBmi(Double bmi) {
        this.bmi = bmi;
    }

    public Long getRespiratoryRate() {
        return respiratoryRate;
    }

    public void setRespiratoryRate(Long respiratoryRate) {
        this.respiratoryRate = respiratoryRate;
    }

    public String getMentalStatus() {
        return mentalStatus;
    }

    public void setMentalStatus(String mentalStatus) {
        this.mentalStatus = mentalStatus;
    }

    public String getDehydration() {
        return dehydration;
    }

    public void setDehydration(String dehydration) {
        this.dehydration = dehydration;
    }

    public Long getPulse() {
        return pulse;
    }

    public void setPulse(Long pulse) {
        this.pulse = pulse;
    }

    public Long getBloodSugar() {
        return bloodSugar;
    }

    public void setBloodSugar(Long bloodSugar) {
        this.bloodSugar = bloodSugar;
    }

    public String getBloodSugarInt() {
        return bloodSugarInt;
    }

    public void setBloodSugarInt(String bloodSugarInt) {
        this.bloodSugarInt = bloodSugarInt;
    }

    /**
     * Returns only the stored flag, which is separate from bloodSugar. A reading and a refusal can
     * both be set at once.
     */
    public boolean isBloodSugarRefused() {
        return bloodSugarRefused;
    }

    public void setBloodSugarRefused(boolean bloodSugarRefused) {
        this.bloodSugarRefused = bloodSugarRefused;
    }

    public Double getHb() {
        return hb;
    }

    public void setHb(Double hb) {
        this.hb = hb;
    }

    public Long getWbc() {
        return wbc;
    }

    public void setWbc(Long wbc) {
        this.wbc = wbc;
    }

    public Double getCrp() {
        return crp;
    }

    public void setCrp(Double crp) {
        this.crp = crp;
    }

    public Double getFerritin() {
        return ferritin;
    }

    public void setFerritin(Double ferritin) {
        this.ferritin = ferritin;
    }

    public Long getDimer() {
        return dimer;
    }

    public void setDimer(Long dimer) {
        this.dimer = dimer;
    }

    public String getRapidAntigen() {
        return rapidAntigen;
    }

    public void setRapidAntigen(String rapidAntigen) {
        this.rapidAntigen = rapidAntigen;
    }

    public String getRtpcr() {
        return rtpcr;
    }

    public void setRtpcr(String rtpcr) {
        this.rtpcr = rtpcr;
    }

    public Long getCtTime() {
        return ctTime;
    }

    public void setCtTime(Long ctTime) {
        this.ctTime = ctTime;
    }

    public Double getTemperature() {
        return temperature;
    }

    public void setTemperature(Double temperature) {
        this.temperature = temperature;
    }

    public String getUnVerbInstruction() {
        return unVerbInstruction;
    }

    public void setUnVerbInstruction(String unVerbInstruction) {
        this.unVerbInstruction = unVerbInstruction;
    }

    public String getConfuse() {
        return confuse;
    }

    public void setConfuse(String confuse) {
        this.confuse = confuse;
    }

    public String getUnreposive() {
        return unreposive;
    }

    public void setUnreposive(String unreposive) {
        this.unreposive = unreposive;
    }

    public String getSkinRash() {
        return skinRash;
    }

    public void setSkinRash(String skinRash) {
        this.skinRash = skinRash;
    }

    public String getErythroderma() {
        return erythroderma;
    }

    public void setErythroderma(String erythroderma) {
        this.erythroderma = erythroderma;
    }

    public String getTemperatureUnit() {
        return temperatureUnit;
    }

    public void setTemperatureUnit(String temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }

    public String getTemperatureInt() {
        return temperatureInt;
    }

    public void setTemperatureInt(String temperatureInt) {
        this.temperatureInt = temperatureInt;
    }

    public String getHeartRateInt() {
        return heartRateInt;
    }

    public void setHeartRateInt(String heartRateInt) {
        this.heartRateInt = heartRateInt;
    }

    public String getRespiratoryRateInt() {
        return respiratoryRateInt;
    }

    public void setRespiratoryRateInt(String respiratoryRateInt) {
        this.respiratoryRateInt = respiratoryRateInt;
    }

    public String getBpInt() {
        return bpInt;
    }

    public void setBpInt(String bpInt) {
        this.bpInt = bpInt;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public String getWeightInt() {
        return weightInt;
    }

    public void setWeightInt(String weightInt) {
        this.weightInt = weightInt;
    }

    public String getHeightUnit() {
        return heightUnit;
    }

    public void setHeightUnit(String heightUnit) {
        this.heightUnit = heightUnit;
    }

    /**
     * Returns exactly what was stored. There is no conversion from height or heightUnit.
     */
    public Double getHeightInches() {
        return heightInches;
    }

    public void setHeightInches(Double heightInches) {
        this.heightInches = heightInches;
    }

    public String getHeightInt() {
        return heightInt;
    }

    public void setHeightInt(String heightInt) {
        this.heightInt = heightInt;
    }

    public String getBmiInt() {
        return bmiInt;
    }

    public void setBmiInt(String bmiInt) {
        this.bmiInt = bmiInt;
    }

    public String getPulseInt() {
        return pulseInt;
    }

    public void setPulseInt(String pulseInt) {
        this.pulseInt = pulseInt;
    }

    public Long getLdh() {
        return ldh;
    }

    public void setLdh(Long ldh) {
        this.ldh = ldh;
    }

    public Double getSerCreatinine() {
        return serCreatinine;
    }

    public void setSerCreatinine(Double serCreatinine) {
        this.serCreatinine = serCreatinine;
    }

    /**
     * The accessor name follows the field's all-lower-case spelling, not the camel-case JSON key.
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
     * Returns null unless an error code was parsed or set. Callers that check it for a value must
     * handle null before unboxing it.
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

    public Long getEvaluationid() {
        return evaluationid;
    }

    public void setEvaluationid(Long evaluationid) {
        this.evaluationid = evaluationid;
    }

    /**
     * category is an Integer, and categoryDesc is a separate String. This class does not derive
     * either one from the other.
     */
    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public String getCovidStatus() {
        return covidStatus;
    }

    public void setCovidStatus(String covidStatus) {
        this.covidStatus = covidStatus;
    }

    public String getCovidSymptom() {
        return covidSymptom;
    }

    public void setCovidSymptom(String covidSymptom) {
        this.covidSymptom = covidSymptom;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getInvestigations() {
        return investigations;
    }

    public void setInvestigations(String investigations) {
        this.investigations = investigations;
    }

    public String getEarlyDangerSign() {
        return earlyDangerSign;
    }

    public void setEarlyDangerSign(String earlyDangerSign) {
        this.earlyDangerSign = earlyDangerSign;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public String getIntervention() {
        return intervention;
    }

    public void setIntervention(String intervention) {
        this.intervention = intervention;
    }

    public String getFollowup() {
        return followup;
    }

    public void setFollowup(String followup) {
        this.followup = followup;
    }

    public String getMedicationDispensed() {
        return medicationDispensed;
    }

    public void setMedicationDispensed(String medicationDispensed) {
        this.medicationDispensed = medicationDispensed;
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

    public boolean isDiedToCovid() {
        return diedToCovid;
    }

    public void setDiedToCovid(boolean diedToCovid) {
        this.diedToCovid = diedToCovid;
    }

    public String getDiedToCovidDate() {
        return diedToCovidDate;
    }

    public void setDiedToCovidDate(String diedToCovidDate) {
        this.diedToCovidDate = diedToCovidDate;
    }

    /**
     * Reads the boolean isFollowUp field, not the String followup.
     */
    public boolean isFollowUp() {
        return isFollowUp;
    }

    /**
     * The parameter is named followUp, so it does not shadow the isFollowUp field, and the plain
     * assignment needs no "this.".
     */
    public void setFollowUp(boolean followUp) {
        isFollowUp = followUp;
    }
}
