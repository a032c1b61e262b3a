/*
 * Holds one member's sexual and contraceptive history record as a plain bean mapped by Gson. Each
 * instance field but one carries a @SerializedName whose key is a string constant declared further
 * down, so JSON read or written through Gson uses those keys rather than the Java field names. The
 * getters and setters only read and write fields, with no validation, conversion or cross-field
 * checks. Keeping related answers consistent, such as a yes/no flag and its detail text, is left
 * to whoever fills the object. The id accessors override methods from WsModel or Model, and the
 * unannotated fresh flag sits beside the mapped data.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.SerializedName;

public class SexContraHistory implements WsModel, Model {


    /**
     * Row key returned by the overridden getId; Gson fills it from the "id" key, and as a wrapper
     * Long it stays null until set or read from JSON.
     */
    @SerializedName(ID)
    private Long id;
    /**
     * Its JSON key is "member_details_id", the only key in this class spelled with underscores, so
     * a payload must use exactly that spelling for Gson to fill the field.
     */
    @SerializedName(MEMBER_DETAILS_ID)
    private Long memberDetailsId;
    /**
     * Separate from id above: both are mapped Longs, under "sexualcontrahistoryid" and "id", so a
     * payload can carry one without the other and neither is derived from the other.
     */
    @SerializedName(SEX_CONT_HISTORY_ID)
    private Long sexContraHistoryId;
    /**
     * Gson matches the key exactly as MAIN_HOUSE_MEM_ID spells it; a payload using any other
     * spelling leaves this field null.
     */
    @SerializedName(MAIN_HOUSE_MEM_ID)
    private Long mainHouseMemId;
    @SerializedName(MAIN_HOUSE_DETAILS_ID)
    private Long mainHouseDetailsId;
    /**
     * The yes/no answers are primitive booleans, so a key missing from the JSON leaves them false
     * rather than null. For example, a payload of only {"sexuallyactive": true} gives
     * sexuallyActive true and protectionUse, stdDiagnosed and onContraceptive false, with no way
     * to tell an answered no from an unanswered question.
     */
    @SerializedName(SEXUALLY_ACTIVE)
    private boolean sexuallyActive;
    /**
     * Free text kept as sent; nothing here ties it to sexuallyActive, so it may be filled while
     * the flag is false.
     */
    @SerializedName(SEXUALLY_ACTIVE_DETAILS)
    private String sexuallyActiveDetails;
    /**
     * Counts are boxed Integers, so an absent key stays null, unlike the booleans; callers
     * unboxing them into int must check for null first.
     */
    @SerializedName(NO_OF_SEX_PARTNERS)
    private Integer noOfSexPartners;
    @SerializedName(SEX_PARTNER_TYPE)
    private String sexPartnerType;
    @SerializedName(RELATION_WITH_PARTNER)
    private String relationWithPartner;
    @SerializedName(PROTECTION_USE)
    private boolean protectionUse;
    @SerializedName(PROTECTION_MEASURES)
    private String protectionMeasures;
    @SerializedName(USED_FREQ)
    private String usedFreq;
    @SerializedName(STD_DIAGNOSED)
    private boolean stdDiagnosed;
    /**
     * Held as a String with no parsing, so any date format a client sends passes through unchanged
     * and unchecked.
     */
    @SerializedName(STD_DATE)
    private String stdDate;
    @SerializedName(WAY_OF_TREATMENT)
    private String wayOfTreatment;
    @SerializedName(PLACE_OF_TREATMENT)
    private String placeOfTreatment;
    @SerializedName(ON_CONTRACEPTIVE)
    private boolean onContraceptive;
    @SerializedName(TYPE_OF_CONTRACEPTIVE)
    private String typeOfContraceptive;
    /**
     * Integer with no unit or range enforced here; the value is stored exactly as given.
     */
    @SerializedName(LONG_USE_OF_CONTRACEPTIVE)
    private Integer longUseOfContraceptive;
    @SerializedName(SIDE_EFFECT)
    private boolean sideEffects;
    @SerializedName(SYMPTOMS)
    private String symptoms;
    @SerializedName(OTHER_METHODS)
    private String otherMethods;
    @SerializedName(WHY_DONT_USE)
    private String whyDontUse;
    @SerializedName(UNDER_GONE_SURG)
    private boolean undergonesurg;
    @SerializedName(PLACE_OF_SURG)
    private String placeOfSurg;
    @SerializedName(CONSTER)
    private boolean conster;
    @SerializedName(METHOD_OF_CONTRA)
    private String methodOFContra;
    @SerializedName(STOP_CONTRA)
    private boolean stopContra;
    @SerializedName(GOT_PREG_ON_CONT)
    private boolean gotPregOnContra;
    @SerializedName(FIRST_PREGNANT_AGE)
    private Integer firstPregAge;
    /**
     * gravida, para and the abortion, miscarriage, ectopic, termination and living-offspring
     * counts are independent Integers; no getter or setter checks that they agree with one another
     * or are non-negative.
     */
    @SerializedName(GRAVIDA)
    private Integer gravida;
    @SerializedName(PARA)
    private Integer para;
    @SerializedName(NO_OF_ABORTION)
    private Integer noOfAbortion;
    @SerializedName(NO_OF_MISCARRIAGES)
    private Integer noOfMiscarriages;
    @SerializedName(NO_OF_ECTOPIC_PREGNANCY)
    private Integer noOfEctopicPreg;
    @SerializedName(NO_OF_TERMINATIONS)
    private Integer noOfTerminations;
    @SerializedName(NO_OF_OFF_SPRING_ALIVE)
    private Integer noOfOffSpringAlive;
    /**
     * Typed String rather than boolean, so whatever text the client sends under
     * "knowanycontramethod" is kept verbatim.
     */
    @SerializedName(KNOW_ANY_CONTRA_METHOD)
    private String knowAnyContraMethod;
    /**
     * Mapped under "isdelete" but typed Integer, not boolean, so it can hold null or any number;
     * this class attaches no meaning to particular values.
     */
    @SerializedName(IS_DELETE)
    private Integer delete;


    public static final String ID = "id";
    public static final String PLACE_OF_TREATMENT = "placeoftreatment";
    public static final String PROTECTION_MEASURES = "protectionmeasures";
    public static final String PROTECTION_USE = "protectionuse";
    public static final String RELATION_WITH_PARTNER = "relationwithpartner";
    public static final String SEX_PARTNER_TYPE = "sexpartnertype";
    public static final String NO_OF_SEX_PARTNERS = "noofsexpartners";
    public static final String SEXUALLY_ACTIVE_DETAILS = "sexuallyactivedetails";
    public static final String SEXUALLY_ACTIVE = "sexuallyactive";
    public static final String MAIN_HOUSE_DETAILS_ID = "mainhousedetailsid";
    public static final String MAIN_HOUSE_MEM_ID = "mainhousemeberid";
    public static final String SEX_CONT_HISTORY_ID = "sexualcontrahistoryid";
    public static final String MEMBER_DETAILS_ID = "member_details_id";
    public static final String USED_FREQ = "usedfrequency";
    public static final String STD_DIAGNOSED = "stddiagnosed";
    public static final String STD_DATE = "stddate";
    public static final String WAY_OF_TREATMENT = "wayoftreatment";
    public static final String ON_CONTRACEPTIVE = "oncontraceptive";
    public static final String TYPE_OF_CONTRACEPTIVE = "typeofcontraceptive";
    public static final String LONG_USE_OF_CONTRACEPTIVE = "longuseofcontraceptive";
    public static final String SIDE_EFFECT = "sideeffect";
    public static final String SYMPTOMS = "symptoms";
    public static final String OTHER_METHODS = "othermethods";
    public static final String WHY_DONT_USE = "whydontuse";
    public static final String UNDER_GONE_SURG = "undergonesurg";
    public static final String PLACE_OF_SURG = "placeofsurg";
    public static final String CONSTER = "conster";
    public static final String METHOD_OF_CONTRA = "methodofcontra";
    public static final String STOP_CONTRA = "stopcontra";
    public static final String GOT_PREG_ON_CONT = "gotpregoncon";
    public static final String FIRST_PREGNANT_AGE = "firstpregnantage";
    public static final String GRAVIDA = "gravida";
    public static final String PARA = "para";
    public static final String NO_OF_ABORTION = "noofabortion";
    public static final String NO_OF_MISCARRIAGES = "noofmiscarriages";
    public static final String NO_OF_ECTOPIC_PREGNANCY = "noofectopicpregnancy";
    public static final String NO_OF_TERMINATIONS = "noofterminations";
    public static final String NO_OF_OFF_SPRING_ALIVE = "noofoffspringalive";
    public static final String KNOW_ANY_CONTRA_METHOD = "knowanycontramethod";
    public static final String IS_DELETE = "isdelete";

    private boolean fresh;

    public boolean isFresh() {
        return fresh;
    }

    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }

    /**
     * Overrides the interface accessor, so code working through WsModel or Model reads the same
     * field that Gson fills from "id".
     */
    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public Long getMemberDetailsId() {
        return memberDetailsId;
    }

    public void setMemberDetailsId(Long memberDetailsId) {
        this.memberDetailsId = memberDetailsId;
    }

    public Long getSexContraHistoryId() {
        return sexContraHistoryId;
    }

    public void setSexContraHistoryId(Long sexContraHistoryId) {
        this.sexContraHistoryId = sexContraHistoryId;
    }

    public Long getMainHouseMemId() {
        return mainHouseMemId;
    }

    public void setMainHouseMemId(Long mainHouseMemId) {
        this.mainHouseMemId = mainHouseMemId;
    }

    public Long getMainHouseDetailsId() {
        return mainHouseDetailsId;
    }

    public void setMainHouseDetailsId(Long mainHouseDetailsId) {
        this.mainHouseDetailsId = mainHouseDetailsId;
    }

    public boolean isSexuallyActive() {
        return sexuallyActive;
    }

    public void setSexuallyActive(boolean sexuallyActive) {
        this.sexuallyActive = sexuallyActive;
    }

    public String getSexuallyActiveDetails() {
        return sexuallyActiveDetails;
    }

    public void setSexuallyActiveDetails(String sexuallyActiveDetails) {
        this.sexuallyActiveDetails = sexuallyActiveDetails;
    }

    public Integer getNoOfSexPartners() {
        return noOfSexPartners;
    }

    public void setNoOfSexPartners(Integer noOfSexPartners) {
        this.noOfSexPartners = noOfSexPartners;
    }

    public String getSexPartnerType() {
        return sexPartnerType;
    }

    public void setSexPartnerType(String sexPartnerType) {
        this.sexPartnerType = sexPartnerType;
    }

    public String getRelationWithPartner() {
        return relationWithPartner;
    }

    public void setRelationWithPartner(String relationWithPartner) {
        this.relationWithPartner = relationWithPartner;
    }

    public boolean isProtectionUse() {
        return protectionUse;
    }

    public void setProtectionUse(boolean protectionUse) {
        this.protectionUse = protectionUse;
    }

    public String getProtectionMeasures() {
        return protectionMeasures;
    }

    public void setProtectionMeasures(String protectionMeasures) {
        this.protectionMeasures = protectionMeasures;
    }

    public String getUsedFreq() {
        return usedFreq;
    }

    public void setUsedFreq(String usedFreq) {
        this.usedFreq = usedFreq;
    }

    public boolean isStdDiagnosed() {
        return stdDiagnosed;
    }

    public void setStdDiagnosed(boolean stdDiagnosed) {
        this.stdDiagnosed = stdDiagnosed;
    }

    public String getStdDate() {
        return stdDate;
    }

    public void setStdDate(String stdDate) {
        this.stdDate = stdDate;
    }

    public String getWayOfTreatment() {
        return wayOfTreatment;
    }

    public void setWayOfTreatment(String wayOfTreatment) {
        this.wayOfTreatment = wayOfTreatment;
    }

    public String getPlaceOfTreatment() {
        return placeOfTreatment;
    }

    public void setPlaceOfTreatment(String placeOfTreatment) {
        this.placeOfTreatment = placeOfTreatment;
    }

    public boolean isOnContraceptive() {
        return onContraceptive;
    }

    public void setOnContraceptive(boolean onContraceptive) {
        this.onContraceptive = onContraceptive;
    }

    public String getTypeOfContraceptive() {
        return typeOfContraceptive;
    }

    public void setTypeOfContraceptive(String typeOfContraceptive) {
        this.typeOfContraceptive = typeOfContraceptive;
    }

    public Integer getLongUseOfContraceptive() {
        return longUseOfContraceptive;
    }

    public void setLongUseOfContraceptive(Integer longUseOfContraceptive) {
        this.longUseOfContraceptive = longUseOfContraceptive;
    }

    public boolean isSideEffects() {
        return sideEffects;
    }

    public void setSideEffects(boolean sideEffects) {
        this.sideEffects = sideEffects;
    }

    public String getSymptoms() {
        return symptoms;
    }

    public void setSymptoms(String symptoms) {
        this.symptoms = symptoms;
    }

    public String getOtherMethods() {
        return otherMethods;
    }

    public void setOtherMethods(String otherMethods) {
        this.otherMethods = otherMethods;
    }

    public String getWhyDontUse() {
        return whyDontUse;
    }

    public void setWhyDontUse(String whyDontUse) {
        this.whyDontUse = whyDontUse;
    }

    public boolean isUndergonesurg() {
        return undergonesurg;
    }

    public void setUndergonesurg(boolean undergonesurg) {
        this.undergonesurg = undergonesurg;
    }

    public String getPlaceOfSurg() {
        return placeOfSurg;
    }

    public void setPlaceOfSurg(String placeOfSurg) {
        this.placeOfSurg = placeOfSurg;
    }

    public boolean isConster() {
        return conster;
    }

    public void setConster(boolean conster) {
        this.conster = conster;
    }

    public String getMethodOFContra() {
        return methodOFContra;
    }

    public void setMethodOFContra(String methodOFContra) {
        this.methodOFContra = methodOFContra;
    }

    public boolean isStopContra() {
        return stopContra;
    }

    public void setStopContra(boolean stopContra) {
        this.stopContra = stopContra;
    }

    public boolean isGotPregOnContra() {
        return gotPregOnContra;
    }

    public void setGotPregOnContra(boolean gotPregOnContra) {
        this.gotPregOnContra = gotPregOnContra;
    }

    public Integer getFirstPregAge() {
        return firstPregAge;
    }

    public void setFirstPregAge(Integer firstPregAge) {
        this.firstPregAge = firstPregAge;
    }

    public Integer getGravida() {
        return gravida;
    }

    public void setGravida(Integer gravida) {
        this.gravida = gravida;
    }

    public Integer getPara() {
        return para;
    }

    public void setPara(Integer para) {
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

    public Integer getNoOfEctopicPreg() {
        return noOfEctopicPreg;
    }

    public void setNoOfEctopicPreg(Integer noOfEctopicPreg) {
        this.noOfEctopicPreg = noOfEctopicPreg;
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

    public String getKnowAnyContraMethod() {
        return knowAnyContraMethod;
    }

    public void setKnowAnyContraMethod(String knowAnyContraMethod) {
        this.knowAnyContraMethod = knowAnyContraMethod;
    }

    /**
     * Returns the raw boxed value, so null means the "isdelete" key was absent or null in the
     * JSON.
     */
    public Integer getDelete() {
        return delete;
    }

    public void setDelete(Integer delete) {
        this.delete = delete;
    }
}
