/*
 * Holds one chart definition: its chart_id; the type, gender and range that name it; the axis
 * bounds, intervals and titles; and the created and modified dates. Gson maps each field through
 * its annotated key. The class only stores values; it checks no bound against another, so for
 * example it would keep an xmin larger than xmax.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * A common master row of the master database.
 */
public class HCCommonData implements WsModel, Model {

    @SerializedName("chart_id")
    private Integer chartId;

    @SerializedName("type")
    private String type;

    @SerializedName("gender")
    private String gender;

    @SerializedName("range")
    private String range;

    /**
     * The axis limits are Integers. A missing key leaves null, and unboxing such a value into an
     * int throws NullPointerException.
     */
    @SerializedName("xmin")
    private Integer xmin;

    @SerializedName("xmax")
    private Integer xmax;

    @SerializedName("ymin")
    private Integer ymin;

    @SerializedName("ymax")
    private Integer ymax;

    /**
     * The created and modified dates are plain strings, and no format is imposed.
     */
    @SerializedName("created_date")
    private String createdDate;

    @SerializedName("chart_title")
    private String chartTitle;

    /**
     * The accessors for xTitle and yTitle are named getxTitle and setxTitle style. Gson reads
     * fields, not accessors, so renaming an accessor does not change the JSON keys xtitle and
     * ytitle.
     */
    @SerializedName("xtitle")
    private String xTitle;

    @SerializedName("ytitle")
    private String yTitle;

    /**
     * The intervals are declared y before x, unlike the bounds above. Gson matches by key, so the
     * order of declaration has no effect on reading.
     */
    @SerializedName("yinterval")
    private Integer yInterval;

    @SerializedName("xinterval")
    private Integer xInterval;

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

    public Integer getChartId() {
        return chartId;
    }

    public void setChartId(Integer chartId) {
        this.chartId = chartId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public Integer getXmin() {
        return xmin;
    }

    public void setXmin(Integer xmin) {
        this.xmin = xmin;
    }

    public Integer getXmax() {
        return xmax;
    }

    public void setXmax(Integer xmax) {
        this.xmax = xmax;
    }

    public Integer getYmin() {
        return ymin;
    }

    public void setYmin(Integer ymin) {
        this.ymin = ymin;
    }

    public Integer getYmax() {
        return ymax;
    }

    public void setYmax(Integer ymax) {
        this.ymax = ymax;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getChartTitle() {
        return chartTitle;
    }

    public void setChartTitle(String chartTitle) {
        this.chartTitle = chartTitle;
    }

    public String getxTitle() {
        return xTitle;
    }

    public void setxTitle(String xTitle) {
        this.xTitle = xTitle;
    }

    public String getyTitle() {
        return yTitle;
    }

    public void setyTitle(String yTitle) {
        this.yTitle = yTitle;
    }

    public Integer getyInterval() {
        return yInterval;
    }

    public void setyInterval(Integer yInterval) {
        this.yInterval = yInterval;
    }

    public Integer getxInterval() {
        return xInterval;
    }

    public void setxInterval(Integer xInterval) {
        this.xInterval = xInterval;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }
}
