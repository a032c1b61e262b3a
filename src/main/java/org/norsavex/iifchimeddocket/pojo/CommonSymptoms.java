/*
 * Holds one symptom-screening record as a flat set of fields that Gson maps to and from JSON by
 * the key in each @SerializedName, so the key strings, not the Java names, fix the JSON shape.
 * Most symptoms come as a group of three strings: a main value, a "Since" value and a "Previous"
 * value. Cough adds a type field and fever adds a range field. Several Long identifier fields and
 * the ErrorCode/ErrorMessage pair sit in the same object as the symptom data. Accessors only read
 * and write fields; nothing is checked, converted or derived.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommonSymptoms implements WsModel, Model {

    /**
     * Fixed stream version for Java serialization. It takes effect only if one of the implemented
     * interfaces makes the class Serializable, and changing it stops earlier serialized instances
     * from reading back.
     */
    private static final long serialVersionUID = 1146528940267507063L;
    @Expose
    @SerializedName("id")
    private Long id;

    /**
     * The error keys are capitalised ("ErrorCode", "ErrorMessage"), unlike the other keys. Key
     * matching is exact, so a JSON key spelled "errorCode" would leave this field null.
     */
    @Expose
    @SerializedName("ErrorCode")
    private Long errorCode;
    @Expose
    @SerializedName("ErrorMessage")
    private String errorMessage;

    /**
     * Kept separately from id, and both are exposed. Nothing in this class copies one into the
     * other, so each must be set on its own.
     */
    @Expose
    @SerializedName("commonid")
    private Long commonid;

    /**
     * Identifier fields are boxed Long, so a key missing from the JSON leaves them null rather
     * than 0. Callers that unbox them into long need a null check first.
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
    @SerializedName("chovisitid")
    private Long chovisitid;

    /**
     * Symptom values are kept as raw strings with no parsing and no allowed-value check. Whatever
     * text arrives, including an empty string or null, is stored and sent back unchanged.
     */
    @Expose
    @SerializedName("fever")
    private String fever;
    @Expose
    @SerializedName("feverSince")
    private String feverSince;
    /**
     * The Java field ends in "Prev" while the JSON key ends in "Previous". The same split holds
     * for every group from fever through seizures, whose accessors are named
     * getXxxPrev/setXxxPrev. The groups from stomach pain onward use the full word "Previous" in
     * both field and accessor names.
     */
    @Expose
    @SerializedName("feverPrevious")
    private String feverPrev;
    /**
     * Only fever has a range field. Like the others it is a free-form string, so any text is kept
     * as is and never split into numbers or compared.
     */
    @Expose
    @SerializedName("feverRange")
    private String feverRange;

    @Expose
    @SerializedName("lossTaste")
    private String lossTaste;
    @Expose
    @SerializedName("lossTasteSince")
    private String lossTasteSince;
    @Expose
    @SerializedName("lossTastePrevious")
    private String lossTastePrev;

    @Expose
    @SerializedName("lossSmell")
    private String lossSmell;
    @Expose
    @SerializedName("lossSmellSince")
    private String lossSmellSince;
    @Expose
    @SerializedName("lossSmellPrevious")
    private String lossSmellPrev;

    @Expose
    @SerializedName("vomit")
    private String vomit;
    @Expose
    @SerializedName("vomitSince")
    private String vomitSince;
    @Expose
    @SerializedName("vomitPrevious")
    private String vomitPrev;

    @Expose
    @SerializedName("diarrhea")
    private String diarrhea;
    @Expose
    @SerializedName("diarrheaSince")
    private String diarrheaSince;
    @Expose
    @SerializedName("diarrheaPrevious")
    private String diarrheaPrev;

    @Expose
    @SerializedName("weakTired")
    private String weakTired;
    @Expose
    @SerializedName("weakTiredSince")
    private String weakTiredSince;
    @Expose
    @SerializedName("weakTiredPrevious")
    private String weakTiredPrev;

    @Expose
    @SerializedName("musclePain")
    private String musclePain;
    @Expose
    @SerializedName("musclePainSince")
    private String musclePainSince;
    @Expose
    @SerializedName("musclePainPrevious")
    private String musclePainPrev;

    @Expose
    @SerializedName("headache")
    private String headache;
    @Expose
    @SerializedName("headacheSince")
    private String headacheSince;
    @Expose
    @SerializedName("headachePrevious")
    private String headachePrev;

    @Expose
    @SerializedName("nasalCongestion")
    private String nasalCongestion;
    @Expose
    @SerializedName("nasalCongestionSince")
    private String nasalCongestionSince;
    @Expose
    @SerializedName("nasalCongestionPrevious")
    private String nasalCongestionPrev;

    @Expose
    @SerializedName("cough")
    private String cough;
    @Expose
    @SerializedName("coughSince")
    private String coughSince;
    /**
     * Cough is the only group with a type value beside its since and previous values. Any handling
     * that treats all symptom groups alike has to account for this extra field.
     */
    @Expose
    @SerializedName("coughType")
    private String coughType;
    @Expose
    @SerializedName("coughPrevious")
    private String coughPrev;

    @Expose
    @SerializedName("shortBreath")
    private String shortBreath;
    /**
     * In this group, and for seizures, Previous is declared before Since. Gson matches keys by
     * name, so declaration order does not affect parsing.
     */
    @Expose
    @SerializedName("shortBreathPrevious")
    private String shortBreathPrev;
    @Expose
    @SerializedName("shortBreathSince")
    private String shortBreathSince;

    @Expose
    @SerializedName("fastHeartBeat")
    private String fastHeartBeat;
    @Expose
    @SerializedName("fastHeartBeatSince")
    private String fastHeartBeatSince;
    @Expose
    @SerializedName("fastHeartBeatPrevious")
    private String fastHeartBeatPrev;

    @Expose
    @SerializedName("chestPain")
    private String chestPain;
    @Expose
    @SerializedName("chestPainSince")
    private String chestPainSince;
    @Expose
    @SerializedName("chestPainPrevious")
    private String chestPainPrev;

    @Expose
    @SerializedName("seizures")
    private String seizures;
    @Expose
    @SerializedName("seizuresPrevious")
    private String seizuresPrev;
    @Expose
    @SerializedName("seizuresSince")
    private String seizuresSince;

    /**
     * The Java name is all lower case, while the JSON key is "dateofExamination". The date stays a
     * string, so its format is whatever the sender used, and no parsing happens here.
     */
    @Expose
    @SerializedName("dateofExamination")
    private String dateofexamination;

    /**
     * This is a primitive boolean, so an absent "fresh" key leaves it false. There is then no way
     * to tell an absent key from an explicit false, and unlike the Long fields it can never be
     * null.
     */
    @Expose
    @SerializedName("fresh")
    private boolean fresh;

    @Expose
    @SerializedName("stomachPain")
    private String stomachPain;
    @Expose
    @SerializedName("stomachPainSince")
    private String stomachPainSince;
    @Expose
    @SerializedName("stomachPainPrevious")
    private String stomachPainPrevious;

    @Expose
    @SerializedName("inadequateFeed")
    private String inadequateFeed;
    @Expose
    @SerializedName("inadequateFeedSince")
    private String inadequateFeedSince;
    @Expose
    @SerializedName("inadequateFeedPrevious")
    private String inadequateFeedPrevious;

    @Expose
    @SerializedName("redEye")
    private String redEye;
    @Expose
    @SerializedName("redEyeSince")
    private String redEyeSince;
    @Expose
    @SerializedName("redEyePrevious")
    private String redEyePrevious;

    @Expose
    @SerializedName("swollenHandsFeet")
    private String swollenHandsFeet;
    @Expose
    @SerializedName("swollenHandsFeetSince")
    private String swollenHandsFeetSince;
    @Expose
    @SerializedName("swollenHandsFeetPrevious")
    private String swollenHandsFeetPrevious;

    @Expose
    @SerializedName("swollenLymph")
    private String swollenLymph;
    @Expose
    @SerializedName("swollenLymphSince")
    private String swollenLymphSince;
    @Expose
    @SerializedName("swollenLymphPrevious")
    private String swollenLymphPrevious;

    @Expose
    @SerializedName("crackedLip")
    private String crackedLip;
    @Expose
    @SerializedName("crackedLipSince")
    private String crackedLipSince;
    @Expose
    @SerializedName("crackedLipPrevious")
    private String crackedLipPrevious;

    /**
     * The JSON keys for this group are spelled "swollenTounge…", while the field and accessor
     * names use "Tongue". Renaming the Java side is harmless, but the key strings must match the
     * sender exactly, or these fields stay null.
     */
    @Expose
    @SerializedName("swollenTounge")
    private String swollenTongue;
    @Expose
    @SerializedName("swollenToungeSince")
    private String swollenTongueSince;
    @Expose
    @SerializedName("swollenToungePrevious")
    private String swollenTonguePrevious;

    /**
     * A single string with no Since or Previous companion, unlike the symptom groups around it.
     */
    @Expose
    @SerializedName("pasc")
    private String pasc;

    /**
     * Because the field is named isFollowUp, the bean accessors are isFollowUp() and
     * setFollowUp(). The JSON key stays "isFollowUp", since Gson goes by the field annotation, not
     * the methods. As a primitive it defaults to false when the key is absent.
     */
    @Expose
    @SerializedName("isFollowUp")
    private boolean isFollowUp;


    /**
     * Returns the value carried under the "id" key, not commonid.
     */
    @Override
    public Long getId() {
        return id;
    }

    /**
     * Replaces only id. commonid is untouched, so the two can hold different values.
     */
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
     * Accessors from here on return and assign the stored reference directly, with no trimming or
     * defaulting. A null set here stays null, and default Gson output then omits the key unless
     * serializeNulls is enabled.
     */
    public String getFever() {
        return fever;
    }

    public void setFever(String fever) {
        this.fever = fever;
    }

    public String getFeverSince() {
        return feverSince;
    }

    /**
     * Since values are stored as the given text. Nothing here turns them into durations or dates,
     * so any arithmetic on them needs parsing first.
     */
    public void setFeverSince(String feverSince) {
        this.feverSince = feverSince;
    }

    public String getFeverRange() {
        return feverRange;
    }

    public void setFeverRange(String feverRange) {
        this.feverRange = feverRange;
    }

    public String getLossTaste() {
        return lossTaste;
    }

    public void setLossTaste(String lossTaste) {
        this.lossTaste = lossTaste;
    }

    public String getLossTasteSince() {
        return lossTasteSince;
    }

    public void setLossTasteSince(String lossTasteSince) {
        this.lossTasteSince = lossTasteSince;
    }

    public String getLossSmell() {
        return lossSmell;
    }

    public void setLossSmell(String lossSmell) {
        this.lossSmell = lossSmell;
    }

    public String getLossSmellSince() {
        return lossSmellSince;
    }

    public void setLossSmellSince(String lossSmellSince) {
        this.lossSmellSince = lossSmellSince;
    }

    public String getVomit() {
        return vomit;
    }

    public void setVomit(String vomit) {
        this.vomit = vomit;
    }

    public String getVomitSince() {
        return vomitSince;
    }

    public void setVomitSince(String vomitSince) {
        this.vomitSince = vomitSince;
    }

    public String getDiarrhea() {
        return diarrhea;
    }

    public void setDiarrhea(String diarrhea) {
        this.diarrhea = diarrhea;
    }

    public String getDiarrheaSince() {
        return diarrheaSince;
    }

    public void setDiarrheaSince(String diarrheaSince) {
        this.diarrheaSince = diarrheaSince;
    }

    public String getWeakTired() {
        return weakTired;
    }

    public void setWeakTired(String weakTired) {
        this.weakTired = weakTired;
    }

    public String getWeakTiredSince() {
        return weakTiredSince;
    }

    public void setWeakTiredSince(String weakTiredSince) {
        this.weakTiredSince = weakTiredSince;
    }

    public String getMusclePain() {
        return musclePain;
    }

    public void setMusclePain(String musclePain) {
        this.musclePain = musclePain;
    }

    public String getMusclePainSince() {
        return musclePainSince;
    }

    public void setMusclePainSince(String musclePainSince) {
        this.musclePainSince = musclePainSince;
    }

    public String getHeadache() {
        return headache;
    }

    public void setHeadache(String headache) {
        this.headache = headache;
    }

    public String getHeadacheSince() {
        return headacheSince;
    }

    public void setHeadacheSince(String headacheSince) {
        this.headacheSince = headacheSince;
    }

    public String getNasalCongestion() {
        return nasalCongestion;
    }

    public void setNasalCongestion(String nasalCongestion) {
        this.nasalCongestion = nasalCongestion;
    }

    public String getNasalCongestionSince() {
        return nasalCongestionSince;
    }

    public void setNasalCongestionSince(String nasalCongestionSince) {
        this.nasalCongestionSince = nasalCongestionSince;
    }

    public String getCough() {
        return cough;
    }

    public void setCough(String cough) {
        this.cough = cough;
    }

    public String getCoughSince() {
        return coughSince;
    }

    public void setCoughSince(String coughSince) {
        this.coughSince = coughSince;
    }

    /**
     * This getter and setter pair exists only for cough; no other symptom group has a type value.
     */
    public String getCoughType() {
        return coughType;
    }

    public void setCoughType(String coughType) {
        this.coughType = coughType;
    }

    public String getShortBreath() {
        return shortBreath;
    }

    public void setShortBreath(String shortBreath) {
        this.shortBreath = shortBreath;
    }

    public String getShortBreathSince() {
        return shortBreathSince;
    }

    public void setShortBreathSince(String shortBreathSince) {
        this.shortBreathSince = shortBreathSince;
    }

    public String getFastHeartBeat() {
        return fastHeartBeat;
    }

    public void setFastHeartBeat(String fastHeartBeat) {
        this.fastHeartBeat = fastHeartBeat;
    }

    public String getFastHeartBeatSince() {
        return fastHeartBeatSince;
    }

    public void setFastHeartBeatSince(String fastHeartBeatSince) {
        this.fastHeartBeatSince = fastHeartBeatSince;
    }

    public String getChestPain() {
        return chestPain;
    }

    public void setChestPain(String chestPain) {
        this.chestPain = chestPain;
    }

    public String getChestPainSince() {
        return chestPainSince;
    }

    public void setChestPainSince(String chestPainSince) {
        this.chestPainSince = chestPainSince;
    }

    public String getSeizures() {
        return seizures;
    }

    public void setSeizures(String seizures) {
        this.seizures = seizures;
    }

    public String getSeizuresSince() {
        return seizuresSince;
    }

    public void setSeizuresSince(String seizuresSince) {
        this.seizuresSince = seizuresSince;
    }

    /**
     * Returns the date text exactly as received. Compare or sort by it only after parsing: string
     * order matches date order only for formats such as year-month-day, where "2023-01-05" sorts
     * before "2023-11-02" but "05-01-2023" and "02-11-2023" would not.
     */
    public String getDateofexamination() {
        return dateofexamination;
    }

    public void setDateofexamination(String dateofexamination) {
        this.dateofexamination = dateofexamination;
    }

    /**
     * Returns false both when the JSON said false and when the key was absent.
     */
    public boolean isFresh() {
        return fresh;
    }

    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }

    /**
     * errorCode is a boxed Long, so a response with no ErrorCode key yields null here. Test for
     * null before comparing it with a number, or unboxing throws a NullPointerException.
     */
    public Long getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Long errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Returns the "ErrorMessage" text as sent; it is null when the key is absent.
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Returns commonid, which is independent of getId.
     */
    public Long getCommonid() {
        return commonid;
    }

    public void setCommonid(Long commonid) {
        this.commonid = commonid;
    }

    /**
     * getFeverPrev reads the value carried under the "feverPrevious" key. The other …Prev
     * accessors below map the same way, from a short Java name to a long JSON key.
     */
    public String getFeverPrev() {
        return feverPrev;
    }

    public void setFeverPrev(String feverPrev) {
        this.feverPrev = feverPrev;
    }

    public String getLossTastePrev() {
        return lossTastePrev;
    }

    public void setLossTastePrev(String lossTastePrev) {
        this.lossTastePrev = lossTastePrev;
    }

    public String getLossSmellPrev() {
        return lossSmellPrev;
    }

    public void setLossSmellPrev(String lossSmellPrev) {
        this.lossSmellPrev = lossSmellPrev;
    }

    public String getVomitPrev() {
        return vomitPrev;
    }

    public void setVomitPrev(String vomitPrev) {
        this.vomitPrev = vomitPrev;
    }

    public String getDiarrheaPrev() {
        return diarrheaPrev;
    }

    public void setDiarrheaPrev(String diarrheaPrev) {
        this.diarrheaPrev = diarrheaPrev;
    }

    public String getWeakTiredPrev() {
        return weakTiredPrev;
    }

    public void setWeakTiredPrev(String weakTiredPrev) {
        this.weakTiredPrev = weakTiredPrev;
    }

    public String getMusclePainPrev() {
        return musclePainPrev;
    }

    public void setMusclePainPrev(String musclePainPrev) {
        this.musclePainPrev = musclePainPrev;
    }

    public String getHeadachePrev() {
        return headachePrev;
    }

    public void setHeadachePrev(String headachePrev) {
        this.headachePrev = headachePrev;
    }

    public String getNasalCongestionPrev() {
        return nasalCongestionPrev;
    }

    public void setNasalCongestionPrev(String nasalCongestionPrev) {
        this.nasalCongestionPrev = nasalCongestionPrev;
    }

    public String getCoughPrev() {
        return coughPrev;
    }

    public void setCoughPrev(String coughPrev) {
        this.coughPrev = coughPrev;
    }

    public String getShortBreathPrev() {
        return shortBreathPrev;
    }

    public void setShortBreathPrev(String shortBreathPrev) {
        this.shortBreathPrev = shortBreathPrev;
    }

    public String getFastHeartBeatPrev() {
        return fastHeartBeatPrev;
    }

    public void setFastHeartBeatPrev(String fastHeartBeatPrev) {
        this.fastHeartBeatPrev = fastHeartBeatPrev;
    }

    public String getChestPainPrev() {
        return chestPainPrev;
    }

    public void setChestPainPrev(String chestPainPrev) {
        this.chestPainPrev = chestPainPrev;
    }

    public String getSeizuresPrev() {
        return seizuresPrev;
    }

    public void setSeizuresPrev(String seizuresPrev) {
        this.seizuresPrev = seizuresPrev;
    }

    /**
     * From here the "Previous" fields keep the full word in their accessor names, for example
     * getStomachPainPrevious. Callers therefore cannot build accessor names from one uniform
     * pattern across all groups.
     */
    public String getStomachPain() {
        return stomachPain;
    }

    public void setStomachPain(String stomachPain) {
        this.stomachPain = stomachPain;
    }

    public String getStomachPainSince() {
        return stomachPainSince;
    }

    public void setStomachPainSince(String stomachPainSince) {
        this.stomachPainSince = stomachPainSince;
    }

    public String getStomachPainPrevious() {
        return stomachPainPrevious;
    }

    public void setStomachPainPrevious(String stomachPainPrevious) {
        this.stomachPainPrevious = stomachPainPrevious;
    }

    public String getInadequateFeed() {
        return inadequateFeed;
    }

    public void setInadequateFeed(String inadequateFeed) {
        this.inadequateFeed = inadequateFeed;
    }

    public String getInadequateFeedSince() {
        return inadequateFeedSince;
    }

    public void setInadequateFeedSince(String inadequateFeedSince) {
        this.inadequateFeedSince = inadequateFeedSince;
    }

    public String getInadequateFeedPrevious() {
        return inadequateFeedPrevious;
    }

    public void setInadequateFeedPrevious(String inadequateFeedPrevious) {
        this.inadequateFeedPrevious = inadequateFeedPrevious;
    }

    public String getRedEye() {
        return redEye;
    }

    public void setRedEye(String redEye) {
        this.redEye = redEye;
    }

    public String getRedEyeSince() {
        return redEyeSince;
    }

    public void setRedEyeSince(String redEyeSince) {
        this.redEyeSince = redEyeSince;
    }

    public String getRedEyePrevious() {
        return redEyePrevious;
    }

    public void setRedEyePrevious(String redEyePrevious) {
        this.redEyePrevious = redEyePrevious;
    }

    public String getSwollenHandsFeet() {
        return swollenHandsFeet;
    }

    public void setSwollenHandsFeet(String swollenHandsFeet) {
        this.swollenHandsFeet = swollenHandsFeet;
    }

    public String getSwollenHandsFeetSince() {
        return swollenHandsFeetSince;
    }

    public void setSwollenHandsFeetSince(String swollenHandsFeetSince) {
        this.swollenHandsFeetSince = swollenHandsFeetSince;
    }

    public String getSwollenHandsFeetPrevious() {
        return swollenHandsFeetPrevious;
    }

    public void setSwollenHandsFeetPrevious(String swollenHandsFeetPrevious) {
        this.swollenHandsFeetPrevious = swollenHandsFeetPrevious;
    }

    public String getSwollenLymph() {
        return swollenLymph;
    }

    public void setSwollenLymph(String swollenLymph) {
        this.swollenLymph = swollenLymph;
    }

    public String getSwollenLymphSince() {
        return swollenLymphSince;
    }

    public void setSwollenLymphSince(String swollenLymphSince) {
        this.swollenLymphSince = swollenLymphSince;
    }

    public String getSwollenLymphPrevious() {
        return swollenLymphPrevious;
    }

    public void setSwollenLymphPrevious(String swollenLymphPrevious) {
        this.swollenLymphPrevious = swollenLymphPrevious;
    }

    public String getCrackedLip() {
        return crackedLip;
    }

    public void setCrackedLip(String crackedLip) {
        this.crackedLip = crackedLip;
    }

    public String getCrackedLipSince() {
        return crackedLipSince;
    }

    public void setCrackedLipSince(String crackedLipSince) {
        this.crackedLipSince = crackedLipSince;
    }

    public String getCrackedLipPrevious() {
        return crackedLipPrevious;
    }

    public void setCrackedLipPrevious(String crackedLipPrevious) {
        this.crackedLipPrevious = crackedLipPrevious;
    }

    /**
     * Accessor names use "Tongue" while the wire key uses "Tounge". Search by both spellings when
     * tracing this value.
     */
    public String getSwollenTongue() {
        return swollenTongue;
    }

    public void setSwollenTongue(String swollenTongue) {
        this.swollenTongue = swollenTongue;
    }

    public String getSwollenTongueSince() {
        return swollenTongueSince;
    }

    public void setSwollenTongueSince(String swollenTongueSince) {
        this.swollenTongueSince = swollenTongueSince;
    }

    public String getSwollenTonguePrevious() {
        return swollenTonguePrevious;
    }

    public void setSwollenTonguePrevious(String swollenTonguePrevious) {
        this.swollenTonguePrevious = swollenTonguePrevious;
    }

    /**
     * No companion fields; returns the raw string as received.
     */
    public String getPasc() {
        return pasc;
    }

    public void setPasc(String pasc) {
        this.pasc = pasc;
    }

    /**
     * Primitive getter: returns false when the key was absent from the JSON.
     */
    public boolean isFollowUp() {
        return isFollowUp;
    }

    /**
     * The parameter followUp is written to the isFollowUp field. On a newly constructed object the
     * field is false until this setter runs or Gson sets it while parsing.
     */
    public void setFollowUp(boolean followUp) {
        isFollowUp = followUp;
    }
}
