/*
 * Binds one child entry to JSON keys held in public constants and links it to a parent household
 * record and member through id fields. Every accessor just reads or replaces its field. Age and
 * the delete flag are Integer and the ids Long, so each is null when its key is missing.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Suppresses all warnings for the whole class. This changes nothing at run time, but it also hides
 * warnings raised by later edits.
 */
@SuppressWarnings("ALL")
public class ChildInfo implements WsModel, Model {

    public static final String ID = "id";
    public static final String HOUSE_MEM_CHILD_INFO_ID = "housememchildinfoid";
    /**
     * The key is "mainhousedetailid", singular, while the field is mainHouseDetailsId; payloads
     * must use the key spelling.
     */
    public static final String MAIN_HOUSE_DETAILS_ID="mainhousedetailid";
    public static final String MAIN_HOUSE_MEM_ID="mainhousememid";
    public static final String CHILD_AGE = "childage";
    public static final String CHILD_GENDER = "childgender";
    public static final String CHILD_LIVING = "childliving";
    public static final String IS_DELETE = "isdelete";

    @SerializedName(ID)
    private Long id;
    @SerializedName(HOUSE_MEM_CHILD_INFO_ID)
    private Long houseMemChildInfoId;
    @SerializedName(MAIN_HOUSE_DETAILS_ID)
    private Long mainHouseDetailsId;
    @SerializedName(MAIN_HOUSE_MEM_ID)
    private Long mainHouseMemId;
    /**
     * childAge is an Integer: Gson rejects a fractional or out-of-range number with
     * JsonSyntaxException, and a missing key gives null.
     */
    @SerializedName(CHILD_AGE)
    private Integer childAge;
    /**
     * childGender and childLiving are free strings, and no fixed set of values is enforced.
     */
    @SerializedName(CHILD_GENDER)
    private String childGender;
    @SerializedName(CHILD_LIVING)
    private String childLiving;
    /**
     * isDelete holds a number rather than a boolean, so any integer is accepted. Check for null
     * before unboxing it.
     */
    @SerializedName(IS_DELETE)
    private Integer isDelete;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public Long getHouseMemChildInfoId() {
        return houseMemChildInfoId;
    }

    public void setHouseMemChildInfoId(Long houseMemChildInfoId) {
        this.houseMemChildInfoId = houseMemChildInfoId;
    }

    public Long getMainHouseDetailsId() {
        return mainHouseDetailsId;
    }

    public void setMainHouseDetailsId(Long mainHouseDetailsId) {
        this.mainHouseDetailsId = mainHouseDetailsId;
    }

    public Long getMainHouseMemId() {
        return mainHouseMemId;
    }

    public void setMainHouseMemId(Long mainHouseMemId) {
        this.mainHouseMemId = mainHouseMemId;
    }

    public Integer getChildAge() {
        return childAge;
    }

    public void setChildAge(Integer childAge) {
        this.childAge = childAge;
    }

    public String getChildGender() {
        return childGender;
    }

    public void setChildGender(String childGender) {
        this.childGender = childGender;
    }

    public String getChildLiving() {
        return childLiving;
    }

    public void setChildLiving(String childLiving) {
        this.childLiving = childLiving;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }
}
