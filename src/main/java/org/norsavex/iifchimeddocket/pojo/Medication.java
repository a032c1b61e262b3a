/*
 * Holds one medication entry as a plain data object that Gson fills from JSON and writes back to
 * JSON using the key constants declared at the top. Several Long identifiers tie the entry to a
 * household, a member, a user, a visit, and generic and trade records. String and Integer fields
 * hold names, forms, pack sizes, quantities and a date, and errorCode and errorMessage carry a
 * reply's error fields in the same object. The fresh flag has no key of its own. There is no logic
 * beyond get and set, so the order of calls does not matter.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.SerializedName;

public class Medication implements WsModel, Model {

    /**
     * The key strings are public so other code can refer to the exact text each annotation uses.
     * Editing a constant changes the JSON key its field reads and writes.
     */
    public static final String ID = "id";
    public static final String MEDICATION_ID = "medid";
    public static final String PADA_MASTER_ID = "padamasterid";
    public static final String HOUSEHOLD_DETAILS_ID = "householddetailsid";
    public static final String HOUSE_MEMBER_ID = "housememberid";
    /**
     * This key is mixed-case memId while most of the others are lower case. Gson matches names
     * case-sensitively, so the constant has to keep this exact spelling.
     */
    public static final String MEM_ID = "memId";
    public static final String CHI_USER_ID = "chiuserid";
    public static final String CHO_VISIT_ID = "chovisitid";
    public static final String GENERIC_ID = "genericid";
    public static final String TRADE_ID = "tradeid";
    public static final String CHO_NAME = "choname";
    public static final String GENERIC_NAME = "genericname";
    public static final String BRAND = "brand";
    public static final String DOSAGE_FORM = "dosageform";
    public static final String PACK_FORM = "packform";
    public static final String IND_PACK = "indpack";
    public static final String QUANTITY = "quantity";
    public static final String TOTAL_QUANTITY = "totalquantity";
    public static final String MED_DATE = "meddate";
    /**
     * ErrorCode and ErrorMessage begin with capitals. A reply that spelled them in lower case
     * would leave errorCode and errorMessage null.
     */
    public static final String ERROR_CODE = "ErrorCode";
    public static final String ERROR_MESSAGE = "ErrorMessage";

    @SerializedName(ID)
    private Long id;

    @SerializedName(MEDICATION_ID)
    private Long medicationId;

    @SerializedName(PADA_MASTER_ID)
    private Long padaMasterId;

    @SerializedName(HOUSEHOLD_DETAILS_ID)
    private Long houseHoldDetailsId;

    @SerializedName(HOUSE_MEMBER_ID)
    private Long houseMemberId;

    @SerializedName(MEM_ID)
    private Long memId;

    @SerializedName(CHI_USER_ID)
    private Long chiUserId;

    @SerializedName(CHO_VISIT_ID)
    private Long choVisitId;

    @SerializedName(GENERIC_ID)
    private Long genericId;

    @SerializedName(TRADE_ID)
    private Long tradeId;

    @SerializedName(CHO_NAME)
    private String choName;

    @SerializedName(GENERIC_NAME)
    private String genericName;

    @SerializedName(BRAND)
    private String brand;

    @SerializedName(DOSAGE_FORM)
    private String dosageForm;

    @SerializedName(PACK_FORM)
    private String packForm;

    /**
     * indPack, quantity and totalQty are separate Integers, and nothing here computes one from
     * another. A caller that changes quantity must set totalQty as well if the two are meant to
     * agree.
     */
    @SerializedName(IND_PACK)
    private Integer indPack;

    @SerializedName(QUANTITY)
    private Integer quantity;

    @SerializedName(TOTAL_QUANTITY)
    private Integer totalQty;

    /**
     * medDate stays a String, so this class does no date parsing or format check. Whatever text
     * arrives is returned unchanged by getMedDate.
     */
    @SerializedName(MED_DATE)
    private String medDate;

    /**
     * The error fields live beside the data fields. A JSON body holding only ErrorCode and
     * ErrorMessage therefore still deserializes into a Medication, with every other boxed field
     * null and fresh false.
     */
    @SerializedName(ERROR_CODE)
    private Long errorCode;

    @SerializedName(ERROR_MESSAGE)
    private String errorMessage;

    private boolean fresh;

    /**
     * getId and setId override methods from one of the implemented interfaces, so code that holds
     * the object through WsModel or Model reaches this id field.
     */
    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public Long getMedicationId() {
        return medicationId;
    }

    public void setMedicationId(Long medicationId) {
        this.medicationId = medicationId;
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

    public Long getGenericId() {
        return genericId;
    }

    public void setGenericId(Long genericId) {
        this.genericId = genericId;
    }

    public Long getTradeId() {
        return tradeId;
    }

    public void setTradeId(Long tradeId) {
        this.tradeId = tradeId;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getChoName() {
        return choName;
    }

    public void setChoName(String choName) {
        this.choName = choName;
    }

    public String getGenericName() {
        return genericName;
    }

    public void setGenericName(String genericName) {
        this.genericName = genericName;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDosageForm() {
        return dosageForm;
    }

    public void setDosageForm(String dosageForm) {
        this.dosageForm = dosageForm;
    }

    public String getPackForm() {
        return packForm;
    }

    public void setPackForm(String packForm) {
        this.packForm = packForm;
    }

    public Integer getIndPack() {
        return indPack;
    }

    public void setIndPack(Integer indPack) {
        this.indPack = indPack;
    }

    /**
     * This returns the boxed value. Unboxing it into an int throws NullPointerException when the
     * totalquantity key was absent from the JSON.
     */
    public Integer getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(Integer totalQty) {
        this.totalQty = totalQty;
    }

    public String getMedDate() {
        return medDate;
    }

    public void setMedDate(String medDate) {
        this.medDate = medDate;
    }

    public Long getErrorCode() {
        return errorCode;
    }

    /**
     * The setters assign directly, with no validation. Null is accepted for every boxed field.
     */
    public void setErrorCode(Long errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public boolean isFresh() {
        return fresh;
    }

    /**
     * Setting fresh touches no JSON field and no other state in the object.
     */
    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }
}
