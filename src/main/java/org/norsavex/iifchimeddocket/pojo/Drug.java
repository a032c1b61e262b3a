/*
 * Holds one drug entry for Gson, with each JSON key in a public constant that @SerializedName
 * reuses. The getters and setters store values without checks. No field has @Expose, so a Gson set
 * to require that annotation would skip all of them.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.SerializedName;

public class Drug implements WsModel, Model {

    public static final String CHO_NAME = "choname";
    public static final String GENERIC_NAME = "genericname";
    public static final String BRAND = "brand";
    public static final String TRADE_ID = "tradeid";
    public static final String GENERIC_ID = "genericid";
    public static final String DOSAGE_FORM = "dosageform";
    public static final String PACK_FORM = "packform";
    public static final String IND_PACK = "indpack";
    public static final String TOTAL_QUANTITY = "totalquantity";
    /**
     * DRUG_ID holds allocid, so the drugId field reads and writes the JSON key allocid rather than
     * drugid.
     */
    public static final String DRUG_ID = "allocid";
    public static final String QUANTITY = "quantity";
    public static final String CHI_USER_ID = "chiuserid";

    @SerializedName(DRUG_ID)
    private Long drugId;

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDrugId() {
        return drugId;
    }

    public void setDrugId(Long drugId) {
        this.drugId = drugId;
    }

    @SerializedName(CHI_USER_ID)
    private Long chiUserId;
    /**
     * quantity, indpack and totalquantity are nullable Integers held independently; the class
     * never computes one from another, so a caller that needs a total must set it.
     */
    @SerializedName(QUANTITY)
    private Integer quantity;

    public Long getChiUserId() {
        return chiUserId;
    }

    public void setChiUserId(Long chiUserId) {
        this.chiUserId = chiUserId;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    @SerializedName(CHO_NAME)
    private String choName;
    @SerializedName(GENERIC_NAME)
    private String genericName;
    @SerializedName(BRAND)
    private String brand;
    @SerializedName(TRADE_ID)
    private Long tradeId;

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

    public Long getTradeId() {
        return tradeId;
    }

    public void setTradeId(Long tradeId) {
        this.tradeId = tradeId;
    }

    public Long getGenericId() {
        return genericId;
    }

    public void setGenericId(Long genericId) {
        this.genericId = genericId;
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

    public Integer getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(Integer totalQty) {
        this.totalQty = totalQty;
    }

    @SerializedName(GENERIC_ID)
    private Long genericId;
    @SerializedName(DOSAGE_FORM)
    private String dosageForm;
    @SerializedName(PACK_FORM)
    private String packForm;
    @SerializedName(IND_PACK)
    private Integer indPack;
    /**
     * The key totalquantity maps to a field named totalQty, with accessors getTotalQty and
     * setTotalQty; renaming the field or its accessors does not change the key.
     */
    @SerializedName(TOTAL_QUANTITY)
    private Integer totalQty;

}
