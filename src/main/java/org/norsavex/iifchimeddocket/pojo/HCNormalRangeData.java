/*
 * Holds one reference row of a chart: the chart_id and xvalue that place it, the values l, m, s
 * and sd, seven sd columns, and the created and modified dates. All numbers except the two
 * locating fields are Doubles, so each may be null when its key is absent. The class stores them
 * and computes nothing from them.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * A normal-range row of the master database.
 */
public class HCNormalRangeData implements WsModel, Model {

    @SerializedName("chart_id")
    private Integer chartId;

    /**
     * The field is xValue, but the key is xvalue and the accessors are getxValue and setxValue.
     * Gson uses the key, so the accessor names do not affect the JSON.
     */
    @SerializedName("xvalue")
    private Integer xValue;

    /**
     * The single-letter keys l, m and s are matched exactly and case-sensitively, so they must
     * stay lower-case.
     */
    @SerializedName("l")
    private Double l;

    @SerializedName("m")
    private Double m;

    @SerializedName("s")
    private Double s;

    @SerializedName("sd")
    private Double sd;

    /**
     * The seven columns run from sd3neg through sd0 to sd3, each stored separately. None of them
     * is derived here from l, m, s or from another column.
     */
    @SerializedName("sd3neg")
    private Double sd3Neg;

    @SerializedName("sd2neg")
    private Double sd2Neg;

    @SerializedName("sd1neg")
    private Double sd1Neg;

    @SerializedName("sd0")
    private Double sd0;

    @SerializedName("sd1")
    private Double sd1;

    @SerializedName("sd2")
    private Double sd2;

    @SerializedName("sd3")
    private Double sd3;

    /**
     * The dates are strings and are not parsed.
     */
    @SerializedName("created_date")
    private String createdDate;

    @SerializedName("modified_date")
    private String modifiedDate;

    /**
     * id has no annotation and is reached only through getId and setId.
     */
    private Long id;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public Integer getChartId() {
        return chartId;
    }

    public void setChartId(Integer chartId) {
        this.chartId = chartId;
    }

    public Integer getxValue() {
        return xValue;
    }

    public void setxValue(Integer xValue) {
        this.xValue = xValue;
    }

    public Double getL() {
        return l;
    }

    public void setL(Double l) {
        this.l = l;
    }

    public Double getM() {
        return m;
    }

    public void setM(Double m) {
        this.m = m;
    }

    public Double getS() {
        return s;
    }

    public void setS(Double s) {
        this.s = s;
    }

    public Double getSd() {
        return sd;
    }

    public void setSd(Double sd) {
        this.sd = sd;
    }

    public Double getSd3Neg() {
        return sd3Neg;
    }

    public void setSd3Neg(Double sd3Neg) {
        this.sd3Neg = sd3Neg;
    }

    public Double getSd2Neg() {
        return sd2Neg;
    }

    public void setSd2Neg(Double sd2Neg) {
        this.sd2Neg = sd2Neg;
    }

    public Double getSd1Neg() {
        return sd1Neg;
    }

    public void setSd1Neg(Double sd1Neg) {
        this.sd1Neg = sd1Neg;
    }

    public Double getSd0() {
        return sd0;
    }

    public void setSd0(Double sd0) {
        this.sd0 = sd0;
    }

    public Double getSd1() {
        return sd1;
    }

    public void setSd1(Double sd1) {
        this.sd1 = sd1;
    }

    public Double getSd2() {
        return sd2;
    }

    public void setSd2(Double sd2) {
        this.sd2 = sd2;
    }

    public Double getSd3() {
        return sd3;
    }

    public void setSd3(Double sd3) {
        this.sd3 = sd3;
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
