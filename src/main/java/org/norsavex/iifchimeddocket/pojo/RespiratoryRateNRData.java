/*
 * Holds one row of respiratory-rate reference data as Gson maps it from JSON keys onto fields,
 * with plain getters and setters for the database layer to fill and read. The age band and the
 * respiration label arrive as text. The numeric bounds of both ranges are boxed Integers, so any
 * key missing from the JSON leaves its field null.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * A respiratory-rate normal range for an age band, read from the master database.
 */
public class RespiratoryRateNRData implements WsModel, Model {

    @SerializedName("age")
    private String age;

    @SerializedName("respiration")
    private String respiration;

    /**
     * Boxed, so a missing agerange_start stays null; unboxing a null result of the getter into an
     * int throws NullPointerException, so callers must check for null first.
     */
    @SerializedName("agerange_start")
    private Integer ageRangeStart;

    @SerializedName("agerange_end")
    private Integer ageRangeEnd;

    @SerializedName("resp_range_start")
    private Integer respRangeStart;

    @SerializedName("resp_range_end")
    private Integer respRangeEnd;

    /**
     * Both dates are kept as the raw strings received; no format is parsed or checked here.
     */
    @SerializedName("created_date")
    private String createdDate;

    @SerializedName("modified_date")
    private String modifiedDate;

    private Long id;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getRespiration() {
        return respiration;
    }

    public void setRespiration(String respiration) {
        this.respiration = respiration;
    }

    public Integer getAgeRangeStart() {
        return ageRangeStart;
    }

    public void setAgeRangeStart(Integer ageRangeStart) {
        this.ageRangeStart = ageRangeStart;
    }

    public Integer getAgeRangeEnd() {
        return ageRangeEnd;
    }

    public void setAgeRangeEnd(Integer ageRangeEnd) {
        this.ageRangeEnd = ageRangeEnd;
    }

    public Integer getRespRangeStart() {
        return respRangeStart;
    }

    public void setRespRangeStart(Integer respRangeStart) {
        this.respRangeStart = respRangeStart;
    }

    public Integer getRespRangeEnd() {
        return respRangeEnd;
    }

    public void setRespRangeEnd(Integer respRangeEnd) {
        this.respRangeEnd = respRangeEnd;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }
}
