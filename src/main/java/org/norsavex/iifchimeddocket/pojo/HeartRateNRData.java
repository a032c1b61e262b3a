/*
 * Holds one heart-rate band: its age label, its awake text and mean, and the numeric start and end
 * of the age range and of the awake range. The label strings and the Integer bounds are stored
 * side by side, and nothing checks one against the other.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * A heart-rate normal range for an age band, read from the master database.
 */
public class HeartRateNRData implements WsModel, Model {

    @SerializedName("age")
    private String age;

    @SerializedName("awake")
    private String awake;

    /**
     * mean is an Integer, so it is null when the key is absent, and unboxing it then throws.
     */
    @SerializedName("mean")
    private Integer mean;

    /**
     * Each range keeps its start and end as separate fields. Nothing here checks that the start is
     * below the end, or decides whether the end is included.
     */
    @SerializedName("agerange_start")
    private Integer ageRangeStart;

    @SerializedName("agerange_end")
    private Integer ageRangeEnd;

    @SerializedName("awakerange_start")
    private Integer awakeRangeStart;

    @SerializedName("awakerange_end")
    private Integer awakeRangeEnd;

    /**
     * The created and modified dates are kept as text in whatever format they arrive.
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

    public String getAwake() {
        return awake;
    }

    public void setAwake(String awake) {
        this.awake = awake;
    }

    public Integer getMean() {
        return mean;
    }

    public void setMean(Integer mean) {
        this.mean = mean;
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

    public Integer getAwakeRangeStart() {
        return awakeRangeStart;
    }

    public void setAwakeRangeStart(Integer awakeRangeStart) {
        this.awakeRangeStart = awakeRangeStart;
    }

    public Integer getAwakeRangeEnd() {
        return awakeRangeEnd;
    }

    public void setAwakeRangeEnd(Integer awakeRangeEnd) {
        this.awakeRangeEnd = awakeRangeEnd;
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
