/*
 * Binds one row of chart reference values to JSON whose keys start with capitals, such as
 * "ChartId", "XValue" and "Y3", through private key constants. Each Double field has its own key
 * and accessor pair. Nothing here relates the values, orders them or checks that rangeStart is not
 * above rangeEnd. Every numeric field is a wrapper, so a key absent from the JSON yields null
 * rather than zero. Apart from extending Base, the class adds only plain accessors.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.SerializedName;

public class ChartNormalRangeData extends Base implements WsModel, Model {

    /**
     * These constants are private, so other classes cannot reuse the key names and must work
     * through the getters. Their order differs from the field order, which has no effect on key
     * matching.
     */
    private static final String CHART_ID = "ChartId";
    private static final String ID = "ID";
    private static final String XVALUE = "XValue";
    private static final String Y3 = "Y3";
    private static final String RANGE_START = "RangeStart";
    private static final String RANGE_END = "RangeEnd";
    private static final String Y5 = "Y5";
    private static final String Y10 = "Y10";
    private static final String Y15 = "Y15";
    private static final String Y25 = "Y25";
    private static final String YNORMAL = "YNormal";
    private static final String Y75 = "Y75";
    private static final String Y85 = "Y85";
    private static final String Y97 = "Y97";
    private static final String Y95 = "Y95";
    private static final String Y90 = "Y90";
    /**
     * OVER_WEIGHT23 and OBESE27 supply the keys "Y23" and "Y27". Those keys fill overWeight and
     * obese, so these two fields do not follow the y-number naming used by the other fields.
     */
    private static final String OVER_WEIGHT23 = "Y23";
    private static final String OBESE27 = "Y27";
    private static final String FLAG = "Flag";
    private static final String CREATED_BY = "CreatedBy";
    private static final String CREATED_DATE = "CreatedDate";
    private static final String MODIFIED_DATE = "ModifiedDate";

    /**
     * id is a Long while chartId and xvalue are Integer, so a JSON number outside the int range
     * for either of those makes Gson throw JsonSyntaxException during parsing.
     */
    @SerializedName(ID)
    private Long id;
    @SerializedName(CHART_ID)
    private Integer chartId;
    @SerializedName(XVALUE)
    private Integer xvalue;
    @SerializedName(Y3)
    private Double y3;
    /**
     * rangeStart and rangeEnd are set independently, and either may be null.
     */
    @SerializedName(RANGE_START)
    private Double rangeStart;
    @SerializedName(RANGE_END)
    private Double rangeEnd;
    @SerializedName(Y5)
    private Double y5;
    @SerializedName(Y10)
    private Double y10;
    @SerializedName(Y15)
    private Double y15;
    @SerializedName(Y25)
    private Double y25;
    @SerializedName(YNORMAL)
    private Double yNormal;
    @SerializedName(Y75)
    private Double y75;
    @SerializedName(Y85)
    private Double y85;
    @SerializedName(Y90)
    private Double y90;
    @SerializedName(Y95)
    private Double y95;
    @SerializedName(Y97)
    private Double y97;
    @SerializedName(OVER_WEIGHT23)
    private Double overWeight;
    @SerializedName(OBESE27)
    private Double obese;
    /**
     * flag and the three audit fields are kept as raw strings, and no date parsing happens here.
     */
    @SerializedName(FLAG)
    private String flag;
    @SerializedName(CREATED_BY)
    private String createdBy;
    @SerializedName(CREATED_DATE)
    private String createdDate;
    @SerializedName(MODIFIED_DATE)
    private String modifiedDate;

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

    public Integer getXvalue() {
        return xvalue;
    }

    public void setXvalue(Integer xvalue) {
        this.xvalue = xvalue;
    }

    public Double getY3() {
        return y3;
    }

    public void setY3(Double y3) {
        this.y3 = y3;
    }

    public Double getY5() {
        return y5;
    }

    public void setY5(Double y5) {
        this.y5 = y5;
    }

    public Double getY15() {
        return y15;
    }

    public void setY15(Double y15) {
        this.y15 = y15;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public Double getY10() {
        return y10;
    }

    public void setY10(Double y10) {
        this.y10 = y10;
    }

    public Double getY25() {
        return y25;
    }

    public void setY25(Double y25) {
        this.y25 = y25;
    }

    /**
     * The accessors keep a lowercase y after get and set, as getyNormal and setyNormal, so callers
     * must use that exact spelling.
     */
    public Double getyNormal() {
        return yNormal;
    }

    public void setyNormal(Double yNormal) {
        this.yNormal = yNormal;
    }

    public Double getY75() {
        return y75;
    }

    public void setY75(Double y75) {
        this.y75 = y75;
    }

    public Double getY85() {
        return y85;
    }

    public void setY85(Double y85) {
        this.y85 = y85;
    }

    public Double getY90() {
        return y90;
    }

    public void setY90(Double y90) {
        this.y90 = y90;
    }

    public Double getY95() {
        return y95;
    }

    public void setY95(Double y95) {
        this.y95 = y95;
    }

    public Double getY97() {
        return y97;
    }

    public void setY97(Double y97) {
        this.y97 = y97;
    }

    /**
     * Returns null when the row came from JSON without a "RangeStart" key, so comparisons must
     * check it before unboxing.
     */
    public Double getRangeStart() {
        return rangeStart;
    }

    public void setRangeStart(Double rangeStart) {
        this.rangeStart = rangeStart;
    }

    public Double getRangeEnd() {
        return rangeEnd;
    }

    public void setRangeEnd(Double rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    public Double getOverWeight() {
        return overWeight;
    }

    public void setOverWeight(Double overWeight) {
        this.overWeight = overWeight;
    }

    public Double getObese() {
        return obese;
    }

    public void setObese(Double obese) {
        this.obese = obese;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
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
