/*
 * Holds the signed-in user's identifiers and profile text as Gson maps them from the keys of the
 * login reply, with getters and setters for storing and reading them.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user, as the login reply gives it and user_details stores it.
 */
public class UserDetails implements WsModel, Model {

    /**
     * userId and chiUserId are two distinct Long keys; chiuserid is the same JSON key that
     * SyncDetails uses for its user.
     */
    @SerializedName("userid")
    private Long userId;

    @SerializedName("chiuserid")
    private Long chiUserId;

    @SerializedName("iifuser")
    private String iifUser;

    @SerializedName("project")
    private String project;

    @SerializedName("designation")
    private String designation;

    /**
     * The unannotated local key exposed through the getId and setId overrides, kept apart from
     * both user ids above.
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

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getChiUserId() {
        return chiUserId;
    }

    public void setChiUserId(Long chiUserId) {
        this.chiUserId = chiUserId;
    }

    public String getIifUser() {
        return iifUser;
    }

    public void setIifUser(String iifUser) {
        this.iifUser = iifUser;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }
}
