/*
 * Holds one comment record that Gson reads from and writes to JSON, with each field bound by
 * @SerializedName to a fixed key. The public String constants repeat most of those keys so other
 * code can use the same names, though the "fresh" key has no constant. Beside the record's own
 * fields, the object also carries an ErrorCode and ErrorMessage pair, so a JSON body with those
 * keys fills them on the same instance. getId and setId override methods from WsModel or Model.
 */
package org.norsavex.iifchimeddocket.pojo;

import com.google.gson.annotations.SerializedName;

public class Comments implements WsModel, Model {
    public static final String ID = "id";
    public static final String COMMENT_ID = "commentid";
    public static final String COMMENT_TYPE = "commenttype";
    public static final String HOUSEHOLD_ID = "householdid";
    public static final String HOUSE_MEM_ID = "housememid";
    public static final String CHI_USER_ID = "chiuserid";
    public static final String COMMENTED_BY = "commentedby";
    public static final String COMMENTED_BY_DESN = "commentedbydesn";
    public static final String COMMENTED_BY_ID = "commentedbyid";
    public static final String COMMENT = "commentval";
    public static final String CREATED_ON = "createdon";
    public static final String IS_DELETE = "isdelete";
    public static final String REPLY_USER_ID = "replyuserid";
    public static final String PADA_ID = "padaid";
    public static final String PADA_NAME = "padaname";
    public static final String REPLY_ID = "replyid";

    /**
     * These keys are private and used only by the annotations on errorCode and errorMsg; unlike
     * the other keys they are capitalized, and Gson matches key names exactly.
     */
    private static final String ERROR_CODE = "ErrorCode";
    private static final String ERROR_MSG = "ErrorMessage";

    /**
     * Id fields use Long, so a key missing from the JSON leaves the field null, and unboxing a
     * null getter result into a long throws NullPointerException.
     */
    @SerializedName("id")
    private Long id;

    @SerializedName("commentid")
    private Long commentId;

    @SerializedName("commenttype")
    private String commentType;

    @SerializedName("householdid")
    private Long householdId;

    @SerializedName("housememid")
    private Long houseMemId;

    @SerializedName("chiuserid")
    private Long chiUserId;

    @SerializedName("replyuserid")
    private Long replyUserId;

    @SerializedName("padaid")
    private Long padaId;

    @SerializedName("padaname")
    private String padaName;

    @SerializedName("commentedby")
    private String commentedBy;

    @SerializedName("commentedbyid")
    private Long commentedById;

    @SerializedName("commentedbydesn")
    private String commentedByDesignation;

    @SerializedName("commentval")
    private String comment;

    @SerializedName("replyid")
    private Long replyId;

    /**
     * createdOn stays a String; nothing here parses it, so its format is whatever the JSON
     * carries.
     */
    @SerializedName("createdon")
    private String createdOn;

    /**
     * A primitive boolean cannot be null, so a body without "isdelete" leaves this false.
     */
    @SerializedName("isdelete")
    private boolean delete;

    /**
     * Like delete, fresh defaults to false when its key is absent.
     */
    @SerializedName("fresh")
    private boolean fresh;

    /**
     * errorCode and errorMsg stay null when the JSON has no error keys.
     */
    @SerializedName(ERROR_CODE)
    private Long errorCode;

    @SerializedName(ERROR_MSG)
    private String errorMsg;

    /**
     * id is read from the "id" key and is separate from commentId, which uses "commentid".
     */
    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public Long getCommentId() {
        return commentId;
    }

    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public Long getHouseholdId() {
        return householdId;
    }

    public void setHouseholdId(Long householdId) {
        this.householdId = householdId;
    }

    public Long getHouseMemId() {
        return houseMemId;
    }

    public void setHouseMemId(Long houseMemId) {
        this.houseMemId = houseMemId;
    }

    public Long getChiUserId() {
        return chiUserId;
    }

    public void setChiUserId(Long chiUserId) {
        this.chiUserId = chiUserId;
    }

    public Long getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(Long replyUserId) {
        this.replyUserId = replyUserId;
    }

    public Long getPadaId() {
        return padaId;
    }

    public void setPadaId(Long padaId) {
        this.padaId = padaId;
    }

    public String getPadaName() {
        return padaName;
    }

    public void setPadaName(String padaName) {
        this.padaName = padaName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCommentedBy() {
        return commentedBy;
    }

    public void setCommentedBy(String commentedBy) {
        this.commentedBy = commentedBy;
    }

    public Long getCommentedById() {
        return commentedById;
    }

    public void setCommentedById(Long commentedById) {
        this.commentedById = commentedById;
    }

    public String getCommentedByDesignation() {
        return commentedByDesignation;
    }

    public void setCommentedByDesignation(String commentedByDesignation) {
        this.commentedByDesignation = commentedByDesignation;
    }

    public Long getReplyId() {
        return replyId;
    }

    public void setReplyId(Long replyId) {
        this.replyId = replyId;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    /**
     * The property is named delete, but its JSON key is "isdelete", so code that builds JSON by
     * hand should use IS_DELETE.
     */
    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public boolean isFresh() {
        return fresh;
    }

    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }

    public Long getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Long errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
