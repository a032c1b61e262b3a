/*
 * Holds one sync log entry: the task name, its result text, its request type, the created and
 * modified dates, and a fresh flag. Gson maps these through the keys below. The field and accessor
 * names keep the underscores of the keys, as in getModule_name and getDate_created.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the sync log: the task, its request type and its result.
 */
public class LogsModel implements WsModel, Model {

    /**
     * The key module_name equals the field name. Gson still matches on the annotation, so renaming
     * the field leaves the JSON unchanged as long as the annotation stays.
     */
    @SerializedName("module_name")
    private String module_name;

    @SerializedName("result")
    private String result;

    @SerializedName("type")
    private String type;

    /**
     * Both dates are strings, so no format is enforced.
     */
    @SerializedName("date_created")
    private String date_created;

    @SerializedName("date_modified")
    private String date_modified;

    /**
     * fresh is a primitive boolean, so it starts as false and stays false when a read entry lacks
     * the key.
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

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate_created() {
        return date_created;
    }

    public void setDate_created(String date_created) {
        this.date_created = date_created;
    }

    public String getDate_modified() {
        return date_modified;
    }

    public void setDate_modified(String date_modified) {
        this.date_modified = date_modified;
    }

    public boolean isFresh() {
        return fresh;
    }

    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }
}
