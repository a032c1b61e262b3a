/*
 * Holds one menstrual and obstetric history record as a flat Gson-mapped bean, so a JSON object
 * can be read into it and written back out key by key. Each field carries an @SerializedName key,
 * and a public static String constant beside it repeats that same key text so other code can refer
 * to the key without retyping it. The class has no logic beyond plain getters and setters: no
 * validation, no defaults and no links between fields. Any rule, such as a details text going with
 * its flag, must therefore be kept by callers. Model supplies the id contract.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Implements Model through getId and setId. Nothing but the constants is final, so every instance
 * is mutable and uses the implicit no-argument constructor, which leaves boxed fields null and
 * primitive booleans false until a setter or Gson fills them. For example, reading
 * {"gravida":3,"pregnantnow":true} gives gravida 3L and pregnantNow true, while para stays null
 * and justDelivered stays false.
 */
public class MenOBGYHistory implements WsModel, Model {

    /**
     * Record key returned by getId; it is a boxed Long, so null can stand for a record with no id
     * yet, which a primitive long could not express.
     */
    @SerializedName("id")
    private Long id;
    public final static String ID = "id";

    /**
     * These link ids are boxed Long, and an absent key leaves them null, so callers must check for
     * null before unboxing to long.
     */
    @SerializedName("member_details_id")
    private Long memberDetailsId;
    public final static String MEMBER_DETAILS_ID = "member_details_id";

    /**
     * The Java name differs from its key in letter case; Gson goes by the annotation, so only the
     * key text has to match the JSON.
     */
    @SerializedName("obgymenshistoryid")
    private Long obgymenshistoryId;
    public final static String OBGY_MENS_HISTORY_ID = "obgymenshistoryid";

    /**
     * Stored exactly as received; nothing here checks that it agrees with mainHouseId below.
     */
    @SerializedName("mainhousememid")
    private Long mainHouseMemId;
    public final static String MAIN_HOUSE_MEM_ID = "mainhousememid";

    @SerializedName("mainhouseid")
    private Long mainHouseId;
    public final static String MAIN_HOUSE_ID = "mainhouseid";

    /**
     * This age, gravida and para are Long, while the counts from noOfAbortion on are Integer. Gson
     * rejects a number that does not fit the declared type, such as 1.5, or a value above
     * Integer.MAX_VALUE in an Integer field, with a JsonSyntaxException.
     */
    @SerializedName("firstpregnantage")
    private Long firstPregAge;
    public final static String FIRST_PREGNANT_AGE = "firstpregnantage";

    @SerializedName("gravida")
    private Long gravida;
    public final static String GRAVIDA = "gravida";

    @SerializedName("para")
    private Long para;
    public final static String PARA = "para";

    /**
     * These counts are kept apart, and nothing here sums them or checks them against gravida or
     * para, so any total must be computed by the caller.
     */
    @SerializedName("noofabortion")
    private Integer noOfAbortion;
    public final static String NO_OF_ABORTION = "noofabortion";

    @SerializedName("noofmiscarriages")
    private Integer noOfMiscarriages;
    public final static String NO_OF_MISCARRIAGES = "noofmiscarriages";

    @SerializedName("noofectopicpregnancy")
    private Integer noOfEctopicPregnancy;
    public final static String NO_OF_ECTOPIC_PREGNANCY = "noofectopicpregnancy";

    @SerializedName("noofterminations")
    private Integer noOfTerminations;
    public final static String NO_OF_TERMINATIONS = "noofterminations";

    @SerializedName("noofoffspringalive")
    private Integer noOfOffSpringAlive;
    public final static String NO_OF_OFF_SPRING_ALIVE = "noofoffspringalive";

    /**
     * The pubertal fields are free-text Strings with no parsing or format check; whatever the JSON
     * holds, including an empty string, is stored as is.
     */
    @SerializedName("pubertalchange")
    private String pubertalChange;
    public final static String PUBERTAL_CHANGE = "pubertalchange";

    @SerializedName("pubertalchangedetails")
    private String pubertalChangeDetails;
    public final static String PUBERTAL_CHANGE_DETAILS = "pubertalchangedetails";

    @SerializedName("spurtgrowth")
    private String spurtGrowthBeginAt;
    public final static String SPURT_GROWTH = "spurtgrowth";

    @SerializedName("bdevelopement")
    private String breastDevelopmentBeginAt;
    public final static String BREAST_DEVELOPMENT_BEGIN_AT = "bdevelopement";

    @SerializedName("phairgrowth")
    private String pubicHairGrowthBeginAt;
    public final static String PUBIC_HAIR_GROWTH_BEGIN_AT = "phairgrowth";

    /**
     * Flags such as this one are primitive boolean: a missing key leaves false, and Gson writes
     * them on every serialization, whereas null boxed fields are dropped from output under Gson's
     * default settings.
     */
    @SerializedName("monthlyperiodstatus")
    private boolean monthlyPeriodStatus;
    public final static String MONTHLY_PERIOD_STATUS = "monthlyperiodstatus";

    /**
     * The details text is independent of the flag above; setting the flag false does not clear it.
     */
    @SerializedName("periodstatusdetails")
    private String periodStatusDetails;
    public final static String PERIOD_STATUS_DETAILS = "periodstatusdetails";

    /**
     * The constant and the annotation share the same key spelling, "periodstopeage", so both must
     * change together. Because the field is a Long, a fractional number under this key is rejected
     * on read.
     */
    @SerializedName("periodstopeage")
    private Long periodStopage;
    public final static String PERIOD_STOP_AGE = "periodstopeage";

    @SerializedName("menstruationstart")
    private String menstruationStart;
    public final static String MENSTRUATION_START = "menstruationstart";

    /**
     * Dates here and in lastMonthLmp, pregnantLmp, babyDOB and expectedDeliveryDate are kept as
     * raw Strings. No date parsing, time zone or format rule applies in this class, so two records
     * can hold the same day in different text forms.
     */
    @SerializedName("lmpdate")
    private String lmpDate;
    public final static String LMP_DATE = "lmpdate";

    @SerializedName("periodduration")
    private String periodDuration;
    public final static String PERIOD_DURATION = "periodduration";

    @SerializedName("intervalbetweenperiod")
    private String intervalBetweenPeriod;
    public final static String INTERVAL_BETWEEN_PERIOD = "intervalbetweenperiod";

    @SerializedName("amountbloodflow")
    private String amountBloodFlow;
    public final static String AMOUNT_BLOOD_FLOW = "amountbloodflow";

    @SerializedName("typeofpadused")
    private String typeOfPadUsed;
    public final static String TYPE_OF_PAD_USED = "typeofpadused";

    @SerializedName("changefrequency")
    private String changeFrequency;
    public final static String CHANGE_FREQUENCY = "changefrequency";

    /**
     * Each boolean from here to patternChange pairs with the details String that follows it. The
     * pairs are stored separately, so a true flag with a null details text, or the reverse, is
     * accepted.
     */
    @SerializedName("painduringperiod")
    private boolean painDuringPeriod;
    public final static String PAIN_DURING_PERIOD = "painduringperiod";

    @SerializedName("painduringperioddetails")
    private String painDuringPeriodDetails;
    public final static String PAIN_DURING_PERIOD_DETAILS = "painduringperioddetails";

    @SerializedName("periodsymtoms")
    private boolean periodSymptoms;
    public final static String PERIOD_SYMTOMS = "periodsymtoms";

    @SerializedName("periodsymtomsdetails")
    private String periodSymtomsDetails;
    public final static String PERIOD_SYMTOMS_DETAILS = "periodsymtomsdetails";

    @SerializedName("intermenstrualpain")
    private boolean interMenstrualPain;
    public final static String INTER_MENSTRUAL_PAIN = "intermenstrualpain";

    @SerializedName("intermenstrualpaindetails")
    private String interMenstrualPainDetails;
    public final static String INTER_MENSTRUAL_PAIN_DETAILS = "intermenstrualpaindetails";

    @SerializedName("patternchange")
    private boolean patternChange;
    public final static String PATTERN_CHANGE = "patternchange";

    @SerializedName("patternchangetime")
    private String patternChangeTime;
    public final static String PATTERN_CHANGE_TIME = "patternchangetime";

    /**
     * Standalone flag with no details field of its own; anySymtoms below is a separate free-text
     * field.
     */
    @SerializedName("sexualactive")
    private boolean sexualActive;
    public final static String SEXUAL_ACTIVE = "sexualactive";

    @SerializedName("anysymtoms")
    private String anySymtoms;
    public final static String ANY_SYMTOMS = "anysymtoms";

    @SerializedName("periodsmissed")
    private boolean periodMissed;
    public final static String PERIODS_MISSED = "periodsmissed";

    @SerializedName("lastmonthlmp")
    private String lastMonthLmp;
    public final static String LAST_MONTH_LMP = "lastmonthlmp";

    /**
     * Despite the key name, this is a boxed Integer rather than a boolean, so the JSON must carry
     * a number here. A JSON true or false fails to read into it, and an absent key leaves null,
     * which differs from every number.
     */
    @SerializedName("isdelete")
    private Integer delete;
    public final static String IS_DELETE = "isdelete";

    /**
     * The pregnancy and treatment flags are primitive booleans like the others, so a record read
     * from JSON without these keys returns false for them rather than unknown.
     */
    @SerializedName("everbeenpreg")
    private boolean everBeenPreg;
    public final static String EVER_BEEN_PREG = "everbeenpreg";

    @SerializedName("takingtreatmenttoconceivebaby")
    private boolean takingTreatmentToConceiveBaby;
    public final static String TAKING_TREATMENT_TO_CONCEIVE_BABY = "takingtreatmenttoconceivebaby";

    @SerializedName("wheretakingtreatment")
    private String whereTakingTreatment;
    public final static String WHERE_TAKING_TREATMENT = "wheretakingtreatment";

    @SerializedName("wheretakingtreatmentdetails")
    private String whereTakingTreatmentDetails;
    public final static String WHERE_TAKING_TREATMENT_DETAILS = "wheretakingtreatmentdetails";

    @SerializedName("pregnantnow")
    private boolean pregnantNow;
    public final static String PREGNANT_NOW = "pregnantnow";

    @SerializedName("preganantlmp")
    private String pregnantLmp;
    public final static String PREGNANT_LMP = "preganantlmp";

    /**
     * pregMonth and pregDay are two separate Integers with no carrying between them. For example,
     * 2 and 45 stay 2 and 45, because nothing here folds days into months.
     */
    @SerializedName("pregmonth")
    private Integer pregMonth;
    public final static String PREGNANT_MONTH = "pregmonth";

    @SerializedName("pregday")
    private Integer pregDay;
    public final static String PREGNANT_DAY = "pregday";

    @SerializedName("justdelivered")
    private boolean justDelivered;
    public final static String JUST_DELIVERED = "justdelivered";

    @SerializedName("babyageinmonths")
    private Integer babyAgeInMonths;
    public final static String BABY_AGE_IN_MONTHS = "babyageinmonths";

    /**
     * The key is "babyageinds"; the field name babyAgeInDays does not affect the JSON because the
     * annotation overrides it.
     */
    @SerializedName("babyageinds")
    private Integer babyAgeInDays;
    public final static String BABY_AGE_IN_DAYS = "babyageinds";

    @SerializedName("babydob")
    private String babyDOB;
    public final static String BABY_DOB = "babydob";

    /**
     * This Java field name is all lower case, unlike its neighbours, and its accessors follow it
     * as getNoofchilddelivered and setNoofchilddelivered.
     */
    @SerializedName("noofchilddel")
    private Integer noofchilddelivered;
    public final static String NO_OF_CHILD_DEL = "noofchilddel";

    @SerializedName("pregnancygroup")
    private String pregnancyGroup;
    public final static String PREGNANCY_GROUP = "pregnancygroup";

    @SerializedName("expecteddeliverydate")
    private String expectedDeliveryDate;
    public final static String EXPECTED_DELIVERY_DATE = "expecteddeliverydate";

    /**
     * The photo text, its path and hasImg below are three independent fields; none of them is set
     * from the others.
     */
    @SerializedName("expectantmothersphoto")
    private String expectantMothersPhoto;
    public final static String EXPECTANT_MOTHERS_PHOTO = "expectantmothersphoto";

    @SerializedName("expectantmothersphotopath")
    private String expectantMothersPhotoPath;
    public final static String EXPECTANT_MOTHERS_PHOTO_PATH = "expectantmothersphotopath";

    @SerializedName("has_img")
    private boolean hasImg;
    public final static String HAS_IMG = "has_img";

    /**
     * Last annotated field; it stays false when the key is missing.
     */
    @SerializedName("signedconsentcollected")
    private boolean signedConsentCollected;
    public final static String SIGNED_CONSENT_COLLECTED = "signedconsentcollected";

    private boolean fresh;

    /**
     * Satisfies Model; returns the boxed id as stored, so it may return null.
     */
    @Override
    public Long getId() {
        return id;
    }

    /**
     * Replaces the id with no check; passing null clears it.
     */
    @Override
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The remaining accessors are plain field reads and writes with no copying, conversion or null
     * check, so a getter returns exactly what the last setter or Gson stored.
     */
    public Long getMemberDetailsId() {
        return memberDetailsId;
    }

    public void setMemberDetailsId(Long memberDetailsId) {
        this.memberDetailsId = memberDetailsId;
    }

    public Long getObgymenshistoryId() {
        return obgymenshistoryId;
    }

    public void setObgymenshistoryId(Long obgymenshistoryId) {
        this.obgymenshistoryId = obgymenshistoryId;
    }

    public Long getMainHouseMemId() {
        return mainHouseMemId;
    }

    public void setMainHouseMemId(Long mainHouseMemId) {
        this.mainHouseMemId = mainHouseMemId;
    }

    public Long getMainHouseId() {
        return mainHouseId;
    }

    public void setMainHouseId(Long mainHouseId) {
        this.mainHouseId = mainHouseId;
    }

    public Long getFirstPregAge() {
        return firstPregAge;
    }

    public void setFirstPregAge(Long firstPregAge) {
        this.firstPregAge = firstPregAge;
    }

    /**
     * Returns Long, unlike the count getters from getNoOfAbortion on, which return Integer, so
     * callers comparing them must convert one side.
     */
    public Long getGravida() {
        return gravida;
    }

    public void setGravida(Long gravida) {
        this.gravida = gravida;
    }

    public Long getPara() {
        return para;
    }

    public void setPara(Long para) {
        this.para = para;
    }

    public Integer getNoOfAbortion() {
        return noOfAbortion;
    }

    public void setNoOfAbortion(Integer noOfAbortion) {
        this.noOfAbortion = noOfAbortion;
    }

    public Integer getNoOfMiscarriages() {
        return noOfMiscarriages;
    }

    public void setNoOfMiscarriages(Integer noOfMiscarriages) {
        this.noOfMiscarriages = noOfMiscarriages;
    }

    public Integer getNoOfEctopicPregnancy() {
        return noOfEctopicPregnancy;
    }

    public void setNoOfEctopicPregnancy(Integer noOfEctopicPregnancy) {
        this.noOfEctopicPregnancy = noOfEctopicPregnancy;
    }

    public Integer getNoOfTerminations() {
        return noOfTerminations;
    }

    public void setNoOfTerminations(Integer noOfTerminations) {
        this.noOfTerminations = noOfTerminations;
    }

    public Integer getNoOfOffSpringAlive() {
        return noOfOffSpringAlive;
    }

    public void setNoOfOffSpringAlive(Integer noOfOffSpringAlive) {
        this.noOfOffSpringAlive = noOfOffSpringAlive;
    }

    public String getPubertalChange() {
        return pubertalChange;
    }

    public void setPubertalChange(String pubertalChange) {
        this.pubertalChange = pubertalChange;
    }

    public String getPubertalChangeDetails() {
        return pubertalChangeDetails;
    }

    public void setPubertalChangeDetails(String pubertalChangeDetails) {
        this.pubertalChangeDetails = pubertalChangeDetails;
    }

    public String getSpurtGrowthBeginAt() {
        return spurtGrowthBeginAt;
    }

    public void setSpurtGrowthBeginAt(String spurtGrowthBeginAt) {
        this.spurtGrowthBeginAt = spurtGrowthBeginAt;
    }

    public String getBreastDevelopmentBeginAt() {
        return breastDevelopmentBeginAt;
    }

    public void setBreastDevelopmentBeginAt(String breastDevelopmentBeginAt) {
        this.breastDevelopmentBeginAt = breastDevelopmentBeginAt;
    }

    public String getPubicHairGrowthBeginAt() {
        return pubicHairGrowthBeginAt;
    }

    public void setPubicHairGrowthBeginAt(String pubicHairGrowthBeginAt) {
        this.pubicHairGrowthBeginAt = pubicHairGrowthBeginAt;
    }

    /**
     * Getters for the primitive boolean fields use the is prefix and return false, never null,
     * when nothing was set.
     */
    public boolean isMonthlyPeriodStatus() {
        return monthlyPeriodStatus;
    }

    public void setMonthlyPeriodStatus(boolean monthlyPeriodStatus) {
        this.monthlyPeriodStatus = monthlyPeriodStatus;
    }

    public String getPeriodStatusDetails() {
        return periodStatusDetails;
    }

    public void setPeriodStatusDetails(String periodStatusDetails) {
        this.periodStatusDetails = periodStatusDetails;
    }

    /**
     * Returns null when the "periodstopeage" key was absent; auto-unboxing that result into a long
     * would throw NullPointerException.
     */
    public Long getPeriodStopage() {
        return periodStopage;
    }

    public void setPeriodStopage(Long periodStopage) {
        this.periodStopage = periodStopage;
    }

    public String getMenstruationStart() {
        return menstruationStart;
    }

    public void setMenstruationStart(String menstruationStart) {
        this.menstruationStart = menstruationStart;
    }

    public String getLmpDate() {
        return lmpDate;
    }

    public void setLmpDate(String lmpDate) {
        this.lmpDate = lmpDate;
    }

    public String getPeriodDuration() {
        return periodDuration;
    }

    public void setPeriodDuration(String periodDuration) {
        this.periodDuration = periodDuration;
    }

    public String getIntervalBetweenPeriod() {
        return intervalBetweenPeriod;
    }

    public void setIntervalBetweenPeriod(String intervalBetweenPeriod) {
        this.intervalBetweenPeriod = intervalBetweenPeriod;
    }

    public String getAmountBloodFlow() {
        return amountBloodFlow;
    }

    public void setAmountBloodFlow(String amountBloodFlow) {
        this.amountBloodFlow = amountBloodFlow;
    }

    public String getTypeOfPadUsed() {
        return typeOfPadUsed;
    }

    public void setTypeOfPadUsed(String typeOfPadUsed) {
        this.typeOfPadUsed = typeOfPadUsed;
    }

    public String getChangeFrequency() {
        return changeFrequency;
    }

    public void setChangeFrequency(String changeFrequency) {
        this.changeFrequency = changeFrequency;
    }

    public boolean isPainDuringPeriod() {
        return painDuringPeriod;
    }

    public void setPainDuringPeriod(boolean painDuringPeriod) {
        this.painDuringPeriod = painDuringPeriod;
    }

    public String getPainDuringPeriodDetails() {
        return painDuringPeriodDetails;
    }

    public void setPainDuringPeriodDetails(String painDuringPeriodDetails) {
        this.painDuringPeriodDetails = painDuringPeriodDetails;
    }

    public boolean isPeriodSymptoms() {
        return periodSymptoms;
    }

    public void setPeriodSymptoms(boolean periodSymptoms) {
        this.periodSymptoms = periodSymptoms;
    }

    public String getPeriodSymtomsDetails() {
        return periodSymtomsDetails;
    }

    public void setPeriodSymtomsDetails(String periodSymtomsDetails) {
        this.periodSymtomsDetails = periodSymtomsDetails;
    }

    public boolean isInterMenstrualPain() {
        return interMenstrualPain;
    }

    public void setInterMenstrualPain(boolean interMenstrualPain) {
        this.interMenstrualPain = interMenstrualPain;
    }

    public String getInterMenstrualPainDetails() {
        return interMenstrualPainDetails;
    }

    public void setInterMenstrualPainDetails(String interMenstrualPainDetails) {
        this.interMenstrualPainDetails = interMenstrualPainDetails;
    }

    public boolean isPatternChange() {
        return patternChange;
    }

    public void setPatternChange(boolean patternChange) {
        this.patternChange = patternChange;
    }

    public String getPatternChangeTime() {
        return patternChangeTime;
    }

    public void setPatternChangeTime(String patternChangeTime) {
        this.patternChangeTime = patternChangeTime;
    }

    public boolean isSexualActive() {
        return sexualActive;
    }

    public void setSexualActive(boolean sexualActive) {
        this.sexualActive = sexualActive;
    }

    public String getAnySymtoms() {
        return anySymtoms;
    }

    public void setAnySymtoms(String anySymtoms) {
        this.anySymtoms = anySymtoms;
    }

    public boolean isPeriodMissed() {
        return periodMissed;
    }

    public void setPeriodMissed(boolean periodMissed) {
        this.periodMissed = periodMissed;
    }

    public String getLastMonthLmp() {
        return lastMonthLmp;
    }

    public void setLastMonthLmp(String lastMonthLmp) {
        this.lastMonthLmp = lastMonthLmp;
    }

    /**
     * Returns the raw Integer from the "isdelete" key; this class gives no meaning to particular
     * values.
     */
    public Integer getDelete() {
        return delete;
    }

    public void setDelete(Integer delete) {
        this.delete = delete;
    }

    public boolean isEverBeenPreg() {
        return everBeenPreg;
    }

    public void setEverBeenPreg(boolean everBeenPreg) {
        this.everBeenPreg = everBeenPreg;
    }

    public boolean isTakingTreatmentToConceiveBaby() {
        return takingTreatmentToConceiveBaby;
    }

    public void setTakingTreatmentToConceiveBaby(boolean takingTreatmentToConceiveBaby) {
        this.takingTreatmentToConceiveBaby = takingTreatmentToConceiveBaby;
    }

    public String getWhereTakingTreatment() {
        return whereTakingTreatment;
    }

    public void setWhereTakingTreatment(String whereTakingTreatment) {
        this.whereTakingTreatment = whereTakingTreatment;
    }

    public String getWhereTakingTreatmentDetails() {
        return whereTakingTreatmentDetails;
    }

    public void setWhereTakingTreatmentDetails(String whereTakingTreatmentDetails) {
        this.whereTakingTreatmentDetails = whereTakingTreatmentDetails;
    }

    public boolean isPregnantNow() {
        return pregnantNow;
    }

    public void setPregnantNow(boolean pregnantNow) {
        this.pregnantNow = pregnantNow;
    }

    public String getPregnantLmp() {
        return pregnantLmp;
    }

    public void setPregnantLmp(String pregnantLmp) {
        this.pregnantLmp = pregnantLmp;
    }

    public Integer getPregMonth() {
        return pregMonth;
    }

    public void setPregMonth(Integer pregMonth) {
        this.pregMonth = pregMonth;
    }

    public Integer getPregDay() {
        return pregDay;
    }

    public void setPregDay(Integer pregDay) {
        this.pregDay = pregDay;
    }

    public boolean isJustDelivered() {
        return justDelivered;
    }

    public void setJustDelivered(boolean justDelivered) {
        this.justDelivered = justDelivered;
    }

    public Integer getBabyAgeInMonths() {
        return babyAgeInMonths;
    }

    public void setBabyAgeInMonths(Integer babyAgeInMonths) {
        this.babyAgeInMonths = babyAgeInMonths;
    }

    public Integer getBabyAgeInDays() {
        return babyAgeInDays;
    }

    public void setBabyAgeInDays(Integer babyAgeInDays) {
        this.babyAgeInDays = babyAgeInDays;
    }

    public Integer getNoofchilddelivered() {
        return noofchilddelivered;
    }

    public void setNoofchilddelivered(Integer noofchilddelivered) {
        this.noofchilddelivered = noofchilddelivered;
    }

    /**
     * There is no key constant for this field, so code that builds or reads the JSON by hand has
     * to use the literal "fresh".
     */
    public boolean isFresh() {
        return fresh;
    }

    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }

    /**
     * Returns the date-of-birth text unparsed, in whatever form it was received or set.
     */
    public String getBabyDOB() {
        return babyDOB;
    }

    public void setBabyDOB(String babyDOB) {
        this.babyDOB = babyDOB;
    }

    public String getPregnancyGroup() {
        return pregnancyGroup;
    }

    public void setPregnancyGroup(String pregnancyGroup) {
        this.pregnancyGroup = pregnancyGroup;
    }

    public String getExpectedDeliveryDate() {
        return expectedDeliveryDate;
    }

    public void setExpectedDeliveryDate(String expectedDeliveryDate) {
        this.expectedDeliveryDate = expectedDeliveryDate;
    }

    public String getExpectantMothersPhoto() {
        return expectantMothersPhoto;
    }

    public void setExpectantMothersPhoto(String expectantMothersPhoto) {
        this.expectantMothersPhoto = expectantMothersPhoto;
    }

    public String getExpectantMothersPhotoPath() {
        return expectantMothersPhotoPath;
    }

    public void setExpectantMothersPhotoPath(String expectantMothersPhotoPath) {
        this.expectantMothersPhotoPath = expectantMothersPhotoPath;
    }

    /**
     * Named isHasImg after the field hasImg. Its JSON key "has_img" is one of only two keys here
     * with underscores; the other is "member_details_id".
     */
    public boolean isHasImg() {
        return hasImg;
    }

    public void setHasImg(boolean hasImg) {
        this.hasImg = hasImg;
    }

    public boolean isSignedConsentCollected() {
        return signedConsentCollected;
    }

    /**
     * Like every setter here, stores the value with no side effect on other fields.
     */
    public void setSignedConsentCollected(boolean signedConsentCollected) {
        this.signedConsentCollected = signedConsentCollected;
    }
}
