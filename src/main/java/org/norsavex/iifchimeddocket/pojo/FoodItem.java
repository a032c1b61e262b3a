/*
 * Describes one item of a food cycle: its item id, name, unit, quantity and the cycle it belongs
 * to, with Gson reading each from the key shown. id is separate from itemid: id serves getId and
 * setId, while itemid comes from the JSON.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * An item of a food cycle, as the web service gives it and food_item stores it.
 */
public class FoodItem implements WsModel, Model {

    @SerializedName("itemid")
    private Long itemId;

    @SerializedName("name")
    private String name;

    @SerializedName("unit")
    private String unit;

    /**
     * The quantity is an Integer, and its unit is a separate string. Nothing here ties the two
     * together or converts between units, and a missing quantity is null.
     */
    @SerializedName("quantity")
    private Integer quantity;

    /**
     * cycleid and cycleno are separate keys; both are stored, and neither is derived from the
     * other.
     */
    @SerializedName("cycleid")
    private Long cycleId;

    @SerializedName("cycleno")
    private Long cycleNo;

    private Long id;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Long getCycleId() {
        return cycleId;
    }

    public void setCycleId(Long cycleId) {
        this.cycleId = cycleId;
    }

    public Long getCycleNo() {
        return cycleNo;
    }

    public void setCycleNo(Long cycleNo) {
        this.cycleNo = cycleNo;
    }
}
