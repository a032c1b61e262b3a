/*
 * Holds one record of thirty-six numbered answers, sf1 to sf36, plus several Long identifiers, as
 * a mutable bean that Gson maps to and from JSON by the @SerializedName key on each field. Answers
 * are nullable Integer, so a missing answer stays null rather than becoming zero. A parallel set
 * of String constants equals the JSON keys. The static getSF1 to getSF36 return those constants,
 * while the instance getSf1 to getSf36 return the stored answers. No method computes or validates
 * anything: each setter stores its argument and each getter returns it.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Has only the implicit no-argument constructor, so every field starts null except fresh, which
 * starts false.
 */
public class SF36 implements WsModel, Model {

    /**
     * Serialized as "id" and separate from sfId below; this class never keeps the two in step.
     */
    @SerializedName("id")
    private Long id;

    @SerializedName("sfid")
    private Long sfId;

    @SerializedName("padamasterid")
    private Long padaMasterId;

    /**
     * Uses the same JSON key "householddetailsid" as PastCovidHistory, but the Java name here is
     * spelled houseHoldDetailsId. The accessor is therefore getHouseHoldDetailsId, not
     * getHouseholdDetailsId.
     */
    @SerializedName("householddetailsid")
    private Long houseHoldDetailsId;

    @SerializedName("housememberid")
    private Long houseMemberId;

    @SerializedName("memId")
    private Long memId;

    @SerializedName("chiuserid")
    private Long chiUserId;

    @SerializedName("chovisitid")
    private Long choVisitId;

    /**
     * Raw string as received; no date format is imposed or checked.
     */
    @SerializedName("dateofExamination")
    private String dateOfExamination;

    /**
     * Integer rather than int: when the JSON omits "sf1" or sends null, the field stays null, so
     * an unanswered item is distinguishable from an answer of 0. The same holds for sf2 through
     * sf36.
     */
    @SerializedName("sf1")
    private Integer sf1;

    @SerializedName("sf2")
    private Integer sf2;

    @SerializedName("sf3")
    private Integer sf3;

    @SerializedName("sf4")
    private Integer sf4;

    @SerializedName("sf5")
    private Integer sf5;

    @SerializedName("sf6")
    private Integer sf6;

    @SerializedName("sf7")
    private Integer sf7;

    @SerializedName("sf8")
    private Integer sf8;

    @SerializedName("sf9")
    private Integer sf9;

    @SerializedName("sf10")
    private Integer sf10;

    @SerializedName("sf11")
    private Integer sf11;

    @SerializedName("sf12")
    private Integer sf12;

    @SerializedName("sf13")
    private Integer sf13;

    @SerializedName("sf14")
    private Integer sf14;

    @SerializedName("sf15")
    private Integer sf15;

    @SerializedName("sf16")
    private Integer sf16;

    @SerializedName("sf17")
    private Integer sf17;

    @SerializedName("sf18")
    private Integer sf18;

    @SerializedName("sf19")
    private Integer sf19;

    @SerializedName("sf20")
    private Integer sf20;

    @SerializedName("sf21")
    private Integer sf21;

    @SerializedName("sf22")
    private Integer sf22;

    @SerializedName("sf23")
    private Integer sf23;

    @SerializedName("sf24")
    private Integer sf24;

    @SerializedName("sf25")
    private Integer sf25;

    @SerializedName("sf26")
    private Integer sf26;

    @SerializedName("sf27")
    private Integer sf27;

    @SerializedName("sf28")
    private Integer sf28;

    @SerializedName("sf29")
    private Integer sf29;

    @SerializedName("sf30")
    private Integer sf30;

    @SerializedName("sf31")
    private Integer sf31;

    @SerializedName("sf32")
    private Integer sf32;

    @SerializedName("sf33")
    private Integer sf33;

    @SerializedName("sf34")
    private Integer sf34;

    @SerializedName("sf35")
    private Integer sf35;

    /**
     * Last of the thirty-six answer fields; its key constant shares the class name SF36 (see
     * getSF36).
     */
    @SerializedName("sf36")
    private Integer sf36;

    @SerializedName("ErrorCode")
    private Long errorCode;

    @SerializedName("ErrorMessage")
    private String errorMessage;

    /**
     * Not annotated and not transient, so Gson writes and reads it under the key "fresh".
     */
    private boolean fresh;

    public static final String ID = "id";
    public static final String SF_ID = "sfid";
    public static final String PADA_MASTER_ID = "padamasterid";
    public static final String HOUSEHOLD_DETAILS_ID = "householddetailsid";
    public static final String HOUSE_MEMBER_ID = "housememberid";
    public static final String MEM_ID = "memId";
    public static final String CHI_USER_ID = "chiuserid";
    public static final String CHO_VISIT_ID = "chovisitid";
    public static final String SF1 = "sf1";
    public static final String SF2 = "sf2";
    public static final String SF3 = "sf3";
    public static final String SF4 = "sf4";
    public static final String SF5 = "sf5";
    public static final String SF6 = "sf6";
    public static final String SF7 = "sf7";
    public static final String SF8 = "sf8";
    public static final String SF9 = "sf9";
    public static final String SF10 = "sf10";
    public static final String SF11 = "sf11";
    public static final String SF12 = "sf12";
    public static final String SF13 = "sf13";
    public static final String SF14 = "sf14";
    public static final String SF15 = "sf15";
    public static final String SF16 = "sf16";
    public static final String SF17 = "sf17";
    public static final String SF18 = "sf18";
    public static final String SF19 = "sf19";
    public static final String SF20 = "sf20";
    public static final String SF21 = "sf21";
    public static final String SF22 = "sf22";
    public static final String SF23 = "sf23";
    public static final String SF24 = "sf24";
    public static final String SF25 = "sf25";
    public static final String SF26 = "sf26";
    public static final String SF27 = "sf27";
    public static final String SF28 = "sf28";
    public static final String SF29 = "sf29";
    public static final String SF30 = "sf30";
    public static final String SF31 = "sf31";
    public static final String SF32 = "sf32";
    public static final String SF33 = "sf33";
    public static final String SF34 = "sf34";
    public static final String SF35 = "sf35";
    public static final String SF36 = "sf36";
    /**
     * Unlike PastCovidHistory, this class also defines constants for the two error keys.
     */
    public static final String ERROR_CODE = "ErrorCode";
    public static final String ERROR_MESSAGE = "ErrorMessage";
    public static final String DATE_OF_EXAMINATION = "dateofExamination";

    /**
     * Interface override: code holding this object through its implemented interface reaches this
     * "id" field, not sfId.
     */
    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public Long getSfId() {
        return sfId;
    }

    public void setSfId(Long sfId) {
        this.sfId = sfId;
    }

    public Long getPadaMasterId() {
        return padaMasterId;
    }

    public void setPadaMasterId(Long padaMasterId) {
        this.padaMasterId = padaMasterId;
    }

    public Long getHouseHoldDetailsId() {
        return houseHoldDetailsId;
    }

    public void setHouseHoldDetailsId(Long houseHoldDetailsId) {
        this.houseHoldDetailsId = houseHoldDetailsId;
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

    /**
     * Returns null when the answer was never set. Unboxing that into an int, for example in
     * arithmetic, throws NullPointerException, so code summing answers must check each one first.
     */
    public Integer getSf1() {
        return sf1;
    }

    /**
     * Accepts null, which clears a previously stored answer.
     */
    public void setSf1(Integer sf1) {
        this.sf1 = sf1;
    }

    public Integer getSf2() {
        return sf2;
    }

    public void setSf2(Integer sf2) {
        this.sf2 = sf2;
    }

    public Integer getSf3() {
        return sf3;
    }

    public void setSf3(Integer sf3) {
        this.sf3 = sf3;
    }

    public Integer getSf4() {
        return sf4;
    }

    public void setSf4(Integer sf4) {
        this.sf4 = sf4;
    }

    public Integer getSf5() {
        return sf5;
    }

    public void setSf5(Integer sf5) {
        this.sf5 = sf5;
    }

    public Integer getSf6() {
        return sf6;
    }

    public void setSf6(Integer sf6) {
        this.sf6 = sf6;
    }

    public Integer getSf7() {
        return sf7;
    }

    public void setSf7(Integer sf7) {
        this.sf7 = sf7;
    }

    public Integer getSf8() {
        return sf8;
    }

    public void setSf8(Integer sf8) {
        this.sf8 = sf8;
    }

    public Integer getSf9() {
        return sf9;
    }

    public void setSf9(Integer sf9) {
        this.sf9 = sf9;
    }

    public Integer getSf10() {
        return sf10;
    }

    public void setSf10(Integer sf10) {
        this.sf10 = sf10;
    }

    public Integer getSf11() {
        return sf11;
    }

    public void setSf11(Integer sf11) {
        this.sf11 = sf11;
    }

    public Integer getSf12() {
        return sf12;
    }

    public void setSf12(Integer sf12) {
        this.sf12 = sf12;
    }

    public Integer getSf13() {
        return sf13;
    }

    public void setSf13(Integer sf13) {
        this.sf13 = sf13;
    }

    public Integer getSf14() {
        return sf14;
    }

    public void setSf14(Integer sf14) {
        this.sf14 = sf14;
    }

    public Integer getSf15() {
        return sf15;
    }

    public void setSf15(Integer sf15) {
        this.sf15 = sf15;
    }

    /**
     * Accessors from here to sf36 follow the same pattern as sf1. There is no range check, so any
     * Integer, negative included, is stored and returned as given.
     */
    public Integer getSf16() {
        return sf16;
    }

    public void setSf16(Integer sf16) {
        this.sf16 = sf16;
    }

    public Integer getSf17() {
        return sf17;
    }

    public void setSf17(Integer sf17) {
        this.sf17 = sf17;
    }

    public Integer getSf18() {
        return sf18;
    }

    public void setSf18(Integer sf18) {
        this.sf18 = sf18;
    }

    public Integer getSf19() {
        return sf19;
    }

    public void setSf19(Integer sf19) {
        this.sf19 = sf19;
    }

    public Integer getSf20() {
        return sf20;
    }

    public void setSf20(Integer sf20) {
        this.sf20 = sf20;
    }

    public Integer getSf21() {
        return sf21;
    }

    public void setSf21(Integer sf21) {
        this.sf21 = sf21;
    }

    public Integer getSf22() {
        return sf22;
    }

    public void setSf22(Integer sf22) {
        this.sf22 = sf22;
    }

    public Integer getSf23() {
        return sf23;
    }

    public void setSf23(Integer sf23) {
        this.sf23 = sf23;
    }

    public Integer getSf24() {
        return sf24;
    }

    public void setSf24(Integer sf24) {
        this.sf24 = sf24;
    }

    public Integer getSf25() {
        return sf25;
    }

    public void setSf25(Integer sf25) {
        this.sf25 = sf25;
    }

    public Integer getSf26() {
        return sf26;
    }

    public void setSf26(Integer sf26) {
        this.sf26 = sf26;
    }

    public Integer getSf27() {
        return sf27;
    }

    public void setSf27(Integer sf27) {
        this.sf27 = sf27;
    }

    public Integer getSf28() {
        return sf28;
    }

    public void setSf28(Integer sf28) {
        this.sf28 = sf28;
    }

    public Integer getSf29() {
        return sf29;
    }

    public void setSf29(Integer sf29) {
        this.sf29 = sf29;
    }

    public Integer getSf30() {
        return sf30;
    }

    public void setSf30(Integer sf30) {
        this.sf30 = sf30;
    }

    public Integer getSf31() {
        return sf31;
    }

    public void setSf31(Integer sf31) {
        this.sf31 = sf31;
    }

    public Integer getSf32() {
        return sf32;
    }

    public void setSf32(Integer sf32) {
        this.sf32 = sf32;
    }

    public Integer getSf33() {
        return sf33;
    }

    public void setSf33(Integer sf33) {
        this.sf33 = sf33;
    }

    public Integer getSf34() {
        return sf34;
    }

    public void setSf34(Integer sf34) {
        this.sf34 = sf34;
    }

    public Integer getSf35() {
        return sf35;
    }

    public void setSf35(Integer sf35) {
        this.sf35 = sf35;
    }

    /**
     * Instance getter for the stored answer. It differs from the static getSF36 further down only
     * by letter case, and that method returns the key "sf36", not an answer.
     */
    public Integer getSf36() {
        return sf36;
    }

    public void setSf36(Integer sf36) {
        this.sf36 = sf36;
    }

    /**
     * Only setFresh or a "fresh" key in the JSON changes this flag.
     */
    public boolean isFresh() {
        return fresh;
    }

    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }

    /**
     * May return null; only setErrorCode or Gson reading "ErrorCode" sets a value.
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

    /**
     * Static and needs no instance: returns the JSON key constant "sf1", not the stored answer,
     * which getSf1 (lower-case f) returns. Each of getSF1 to getSF36 maps its number n to the
     * string "sf" followed by n.
     */
    public static String getSF1() {
        return SF1;
    }

    public static String getSF2() {
        return SF2;
    }

    public static String getSF3() {
        return SF3;
    }

    public static String getSF4() {
        return SF4;
    }

    public static String getSF5() {
        return SF5;
    }

    public static String getSF6() {
        return SF6;
    }

    public static String getSF7() {
        return SF7;
    }

    public static String getSF8() {
        return SF8;
    }

    public static String getSF9() {
        return SF9;
    }

    public static String getSF10() {
        return SF10;
    }

    public static String getSF11() {
        return SF11;
    }

    public static String getSF12() {
        return SF12;
    }

    public static String getSF13() {
        return SF13;
    }

    public static String getSF14() {
        return SF14;
    }

    public static String getSF15() {
        return SF15;
    }

    public static String getSF16() {
        return SF16;
    }

    public static String getSF17() {
        return SF17;
    }

    public static String getSF18() {
        return SF18;
    }

    public static String getSF19() {
        return SF19;
    }

    /**
     * Returns "sf20". Because these methods are static, calling one through an instance still
     * yields the key, never that instance's answer.
     */
    public static String getSF20() {
        return SF20;
    }

    public static String getSF21() {
        return SF21;
    }

    public static String getSF22() {
        return SF22;
    }

    public static String getSF23() {
        return SF23;
    }

    public static String getSF24() {
        return SF24;
    }

    public static String getSF25() {
        return SF25;
    }

    public static String getSF26() {
        return SF26;
    }

    public static String getSF27() {
        return SF27;
    }

    public static String getSF28() {
        return SF28;
    }

    public static String getSF29() {
        return SF29;
    }

    public static String getSF30() {
        return SF30;
    }

    public static String getSF31() {
        return SF31;
    }

    public static String getSF32() {
        return SF32;
    }

    public static String getSF33() {
        return SF33;
    }

    public static String getSF34() {
        return SF34;
    }

    public static String getSF35() {
        return SF35;
    }

    /**
     * Inside class SF36 the simple name SF36 in an expression resolves to the constant field, not
     * the class, because Java prefers a variable over a type when a name could be either. So this
     * returns "sf36".
     */
    public static String getSF36() {
        return SF36;
    }
}
