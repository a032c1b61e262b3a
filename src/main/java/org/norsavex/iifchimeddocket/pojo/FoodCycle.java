/*
 * Maps one food cycle to and from JSON with Gson: a few identifiers and counts, plus a list of
 * FoodItem entries. The public constants are used as the @SerializedName keys, so other code can
 * refer to the same keys. No field carries @Expose, so a Gson instance built to require @Expose
 * writes and reads none of them. A plain Gson instance handles all of them.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FoodCycle implements WsModel, Model {

    public static final String ID = "id";
    public static final String CHI_USER_ID = "chiuserid";
    public static final String ALLOCATIONS = "allocations";
    public static final String CYCLE_ID = "cycleid";
    public static final String HOUSEHOLDS = "households";

    public static final String CYCLE_NO = "cycleno";
    public static final String FOOD_ITEMS = "fooditems";

    /**
     * Fields whose keys are missing from the JSON stay null, and that includes the list.
     */
    @SerializedName(ID)
    private Long id;

    @SerializedName(CHI_USER_ID)
    private Long chiUserId;
    @SerializedName(ALLOCATIONS)
    private Integer allocations;

    @SerializedName(CYCLE_ID)
    private Long cycleId;

    @SerializedName(HOUSEHOLDS)
    private Integer households;

    @SerializedName(CYCLE_NO)
    private Long cycleNo;

    /**
     * When Gson parses a JSON array into this field, it fills it with a new list by default. The
     * getter returns that same reference, so changes made through it reach this object.
     */
    @SerializedName(FOOD_ITEMS)
    private List<FoodItem> foodItemList;


    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public Long getChiUserId() {
        return chiUserId;
    }

    public void setChiUserId(Long chiUserId) {
        this.chiUserId = chiUserId;
    }

    public Integer getAllocations() {
        return allocations;
    }

    public void setAllocations(Integer allocations) {
        this.allocations = allocations;
    }

    public Long getCycleId() {
        return cycleId;
    }

    public void setCycleId(Long cycleId) {
        this.cycleId = cycleId;
    }

    public Integer getHouseholds() {
        return households;
    }

    public void setHouseholds(Integer households) {
        this.households = households;
    }

    public Long getCycleNo() {
        return cycleNo;
    }

    public void setCycleNo(Long cycleNo) {
        this.cycleNo = cycleNo;
    }

    public List<FoodItem> getFoodItemList() {
        return foodItemList;
    }

    public void setFoodItemList(List<FoodItem> foodItemList) {
        this.foodItemList = foodItemList;
    }
}
