/*
 * Holds the systolic and diastolic bounds for one age band, as BloodPressureNRDataDAO reads them;
 * the band's own age limits are not kept here. Each bound is an Integer and may be null.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * A blood-pressure normal range for an age band, read from the master database.
 */
public class BloodPressureNRData implements WsModel, Model {

    /**
     * The keys match the column names that BloodPressureNRDataDAO uses, so one name serves both
     * the JSON and the table.
     */
    @SerializedName("systolic_range_start")
    private Integer systolicRangeStart;

    @SerializedName("systolic_range_end")
    private Integer systolicRangeEnd;

    @SerializedName("diastolic_range_start")
    private Integer diastolicRangeStart;

    @SerializedName("diastolic_range_end")
    private Integer diastolicRangeEnd;

    private Long id;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The getters return Integer, so a caller that unboxes a null bound into an int gets a
     * NullPointerException.
     */
    public Integer getSystolicRangeStart() {
        return systolicRangeStart;
    }

    public void setSystolicRangeStart(Integer systolicRangeStart) {
        this.systolicRangeStart = systolicRangeStart;
    }

    public Integer getSystolicRangeEnd() {
        return systolicRangeEnd;
    }

    public void setSystolicRangeEnd(Integer systolicRangeEnd) {
        this.systolicRangeEnd = systolicRangeEnd;
    }

    public Integer getDiastolicRangeStart() {
        return diastolicRangeStart;
    }

    public void setDiastolicRangeStart(Integer diastolicRangeStart) {
        this.diastolicRangeStart = diastolicRangeStart;
    }

    public Integer getDiastolicRangeEnd() {
        return diastolicRangeEnd;
    }

    public void setDiastolicRangeEnd(Integer diastolicRangeEnd) {
        this.diastolicRangeEnd = diastolicRangeEnd;
    }
}
