/*
 * Carries device and app version details to the web service as JSON and reads the service's answer
 * back into the same type. Gson matches each field to its @SerializedName key. id has no
 * annotation; it serves the getId and setId overrides of the Model and WsModel interfaces.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * The device and app version details sent to the web service.
 */
public class AppData implements WsModel, Model {

    @SerializedName("deviceinfoid")
    private Long deviceInfoId;

    @SerializedName("chiuserid")
    private Long chiUserId;

    /**
     * The version code is kept as a string, like the OS version; nothing here converts or checks
     * them, so they go out as whatever text the caller put in.
     */
    @SerializedName("chiappversioncode")
    private String versionCode;

    @SerializedName("chiappversionname")
    private String versionName;

    @SerializedName("androidos")
    private String androidVersion;

    @SerializedName("androiddevicemodel")
    private String deviceModel;

    @SerializedName("networkoperator")
    private String networkOperator;

    /**
     * The web service's answer: 0 when the record was kept.
     */
    @SerializedName("ErrorCode")
    private Long errorCode;

    /**
     * Under Gson's default naming, this unannotated field would be written under the key id.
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

    public Long getDeviceInfoId() {
        return deviceInfoId;
    }

    public void setDeviceInfoId(Long deviceInfoId) {
        this.deviceInfoId = deviceInfoId;
    }

    public Long getChiUserId() {
        return chiUserId;
    }

    public void setChiUserId(Long chiUserId) {
        this.chiUserId = chiUserId;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getNetworkOperator() {
        return networkOperator;
    }

    public void setNetworkOperator(String networkOperator) {
        this.networkOperator = networkOperator;
    }

    /**
     * errorCode has no setter, so it gets a value only when Gson fills an object from a response.
     * It stays null on an object built locally, and on one read from a response that lacks the
     * ErrorCode key.
     */
    public Long getErrorCode() {
        return errorCode;
    }
}
