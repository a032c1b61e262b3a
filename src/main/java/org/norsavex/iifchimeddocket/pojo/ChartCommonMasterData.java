package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * A growth chart of the master database, named by type, data source, gender and range.
 */
public class ChartCommonMasterData implements WsModel, Model {

    @SerializedName("chart_id")
    private Integer chartId;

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
}
