/*
 * Records one working day for a user: the start and end times and the coordinates of each. The
 * object is sent to the web service through Gson under the annotated keys, and the service's
 * ErrorCode is read back into it. Times, dates and coordinates are all strings, so their format is
 * whatever the code filling them uses; nothing here parses them.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * A day's work at a pada: started, ended and where, as daily_work stores it.
 */
public class DailyWork implements WsModel, Model {

    /**
     * The Java name differs from the key householdworkdetailid. Gson goes by the key, so the field
     * can be renamed freely, but the key must stay exactly as written.
     */
    @SerializedName("householdworkdetailid")
    private Long workDetailsId;

    @SerializedName("chiuserid")
    private Long chiUserId;

    @SerializedName("todaydate")
    private String todayDate;

    @SerializedName("starttime")
    private String startTime;

    @SerializedName("endtime")
    private String endTime;

    /**
     * The coordinates are stored as text rather than numbers and pass through unchanged; no range
     * or format is checked.
     */
    @SerializedName("startlat")
    private String startLatitude;

    @SerializedName("startlong")
    private String startLongitude;

    @SerializedName("endlat")
    private String endLatitude;

    @SerializedName("endlong")
    private String endLongitude;

    /**
     * fresh is a primitive boolean, so a new object starts with false, and a response without the
     * fresh key also leaves false.
     */
    @SerializedName("fresh")
    private boolean fresh;

    /**
     * The web service's answer: 0 when the record was kept.
     */
    @SerializedName("ErrorCode")
    private Long errorCode;

    /**
     * id has no annotation and is used only through getId and setId.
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

    public Long getWorkDetailsId() {
        return workDetailsId;
    }

    public void setWorkDetailsId(Long workDetailsId) {
        this.workDetailsId = workDetailsId;
    }

    public Long getChiUserId() {
        return chiUserId;
    }

    public void setChiUserId(Long chiUserId) {
        this.chiUserId = chiUserId;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public void setTodayDate(String todayDate) {
        this.todayDate = todayDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(String startLatitude) {
        this.startLatitude = startLatitude;
    }

    public String getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(String startLongitude) {
        this.startLongitude = startLongitude;
    }

    public String getEndLatitude() {
        return endLatitude;
    }

    public void setEndLatitude(String endLatitude) {
        this.endLatitude = endLatitude;
    }

    public String getEndLongitude() {
        return endLongitude;
    }

    public void setEndLongitude(String endLongitude) {
        this.endLongitude = endLongitude;
    }

    public boolean isFresh() {
        return fresh;
    }

    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }

    /**
     * There is no setter, so only Gson, filling the object from a response, gives errorCode a
     * value. Otherwise it stays null.
     */
    public Long getErrorCode() {
        return errorCode;
    }
}
