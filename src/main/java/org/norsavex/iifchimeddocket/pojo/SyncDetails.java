/*
 * Carries the record of one sync run between the local table and the web service, with Gson
 * mapping each annotated field to its JSON key. The run's time and location are kept as strings,
 * so no number or date parsing happens here.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * One sync run, as sync_details stores it and the web service receives it.
 */
public class SyncDetails implements WsModel, Model {

    /**
     * syncDetailsId holds the value under the syncdetailsid key and is separate from id, the
     * unannotated field behind getId and setId.
     */
    @SerializedName("syncdetailsid")
    private Long syncDetailsId;

    @SerializedName("chiuserid")
    private Long chiUserId;

    @SerializedName("syncdatetime")
    private String syncDateTime;

    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    /**
     * A primitive, so a reply that omits fresh leaves it false rather than null.
     */
    @SerializedName("fresh")
    private boolean fresh;

    private Long id;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public Long getSyncDetailsId() {
        return syncDetailsId;
    }

    public void setSyncDetailsId(Long syncDetailsId) {
        this.syncDetailsId = syncDetailsId;
    }

    public Long getChiUserId() {
        return chiUserId;
    }

    public void setChiUserId(Long chiUserId) {
        this.chiUserId = chiUserId;
    }

    public String getSyncDateTime() {
        return syncDateTime;
    }

    public void setSyncDateTime(String syncDateTime) {
        this.syncDateTime = syncDateTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public boolean isFresh() {
        return fresh;
    }

    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }
}
