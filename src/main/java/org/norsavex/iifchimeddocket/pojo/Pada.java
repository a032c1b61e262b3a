package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Describes one pada together with its village, beat and phc, as a Gson-mapped data object.
 * padaMasterId uses the same "padamasterid" key as the other classes in this package.
 */
public class Pada implements WsModel, Model {

    public static final String PHC = "phc";
    public static final String BEAT = "beat";
    public static final String PADA = "pada";
    public static final String PADA_MASTER_ID = "padamasterid";
    public static final String VILLAGE = "village";

    @SerializedName(PHC)
    private String phc;

    @SerializedName(BEAT)
    private String beat;

    @SerializedName(PADA)
    private String pada;

    @SerializedName(PADA_MASTER_ID)
    private Long padaMasterId;

    @SerializedName(VILLAGE)
    private String village;

    private Long id;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public Long getPadaMasterId() {
        return padaMasterId;
    }

    public void setPadaMasterId(Long padaMasterId) {
        this.padaMasterId = padaMasterId;
    }

    public String getBeat() {
        return beat;
    }

    public void setBeat(String beat) {
        this.beat = beat;
    }

    public String getPada() {
        return pada;
    }

    public void setPada(String pada) {
        this.pada = pada;
    }

    public String getPhc() {
        return phc;
    }

    public void setPhc(String phc) {
        this.phc = phc;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    /**
     * Returns only the pada field, so any code that turns a Pada into text shows just that value;
     * it returns null when pada was never set.
     */
    @Override
    public String toString() {
        return this.pada;
    }
}
