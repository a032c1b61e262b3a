/*
 * Maps Comments objects to and from rows of the comments SQLite table. CREATE_SQL defines the
 * table, fromCursor copies the cursor's current row into a new Comments, and values turns one back
 * into ContentValues under the same column names. The key column ID is inherited rather than
 * declared here. Unlike in ChronicConditionsDAO and CurrentHealthProblemDAO, the column constants
 * are private, so other classes cannot refer to these columns through them.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.norsavex.iifchimeddocket.pojo.Comments;
import org.norsavex.iifchimeddocket.utils.CursorUtils;

public class CommentsDAO extends BaseDAO<Comments> {

    private static final String TAG = "CommentsDAO";

    public static final String TABLE_NAME = "comments";

    /**
     * COMMENT maps to the column commentval, not comment, which matters when writing raw SQL
     * against this table.
     */
    private static final String COMMENT_ID= "commentid";
    private static final String COMMENT_TYPE = "commenttype";
    private static final String HOUSEHOLD_ID = "householdid";
    private static final String HOUSE_MEM_ID = "housememid";
    private static final String CHI_USER_ID = "chiuserid";
    private static final String REPLY_USER_ID = "replyuserid";
    private static final String PADA_ID = "padaid";
    private static final String PADA_NAME = "padaname";
    private static final String COMMENT = "commentval";
    private static final String COMMENTED_BY= "commentedby";
    private static final String COMMENTED_BY_ID = "commentedbyid";
    private static final String COMMENTED_BY_DESN = "commentedbydesn";
    private static final String REPLY_ID = "replyid";
    private static final String CREATED_ON = "createdon";
    private static final String IS_DELETE = "isdelete";

    /**
     * Ids are INTEGER and the text fields and creation time are TEXT. isdelete and fresh are
     * INTEGER columns that values fills with 1 or 0. Without IF NOT EXISTS, this statement fails
     * on a database that already has the table.
     */
    public static final String CREATE_SQL =
            "CREATE TABLE " + TABLE_NAME + " (" +
                    ID + " INTEGER  PRIMARY KEY, " +
                    COMMENT_ID + " INTEGER, " +
                    COMMENT_TYPE + " TEXT, " +
                    HOUSEHOLD_ID + " INTEGER, " +
                    HOUSE_MEM_ID + " INTEGER, " +
                    CHI_USER_ID + " INTEGER, " +
                    REPLY_USER_ID + " INTEGER, " +
                    PADA_ID + " INTEGER, " +
                    PADA_NAME + " TEXT, " +
                    COMMENT + " TEXT, " +
                    COMMENTED_BY + " TEXT, " +
                    COMMENTED_BY_ID + " INTEGER, " +
                    COMMENTED_BY_DESN + " TEXT, " +
                    REPLY_ID + " INTEGER, " +
                    CREATED_ON + " TEXT, " +
                    IS_DELETE + " INTEGER, " +
                    "fresh" + " INTEGER " +
                    ");";

    public CommentsDAO(Context context, SQLiteDatabase db) {
        super(context, db);
    }

    /**
     * Fills one Comments from the cursor's current row without moving the cursor, finding each
     * column by name. It does not filter on isdelete, so rows flagged as deleted come back like
     * any other.
     */
    @Override
    public Comments fromCursor(Cursor c) {
        Comments comment = new Comments();
        comment.setId(CursorUtils.extractLongOrNull(c, ID));
        comment.setCommentId(CursorUtils.extractLongOrNull(c, COMMENT_ID));
        comment.setCommentType(CursorUtils.extractStringOrNull(c, COMMENT_TYPE));
        comment.setHouseholdId(CursorUtils.extractLongOrNull(c, HOUSEHOLD_ID));
        comment.setHouseMemId(CursorUtils.extractLongOrNull(c, HOUSE_MEM_ID));
        comment.setChiUserId(CursorUtils.extractLongOrNull(c, CHI_USER_ID));
        comment.setReplyUserId(CursorUtils.extractLongOrNull(c, REPLY_USER_ID));
        comment.setPadaId(CursorUtils.extractLongOrNull(c, PADA_ID));
        comment.setPadaName(CursorUtils.extractStringOrNull(c, PADA_NAME));
        comment.setComment(CursorUtils.extractStringOrNull(c, COMMENT));
        comment.setCommentedBy(CursorUtils.extractStringOrNull(c, COMMENTED_BY));
        comment.setCommentedById(CursorUtils.extractLongOrNull(c, COMMENTED_BY_ID));
        comment.setCommentedByDesignation(CursorUtils.extractStringOrNull(c, COMMENTED_BY_DESN));
        comment.setReplyId(CursorUtils.extractLongOrNull(c, REPLY_ID));
        comment.setCreatedOn(CursorUtils.extractStringOrNull(c, CREATED_ON));
        // Both flags come back as booleans from INTEGER columns that values writes as 1 or 0.
        comment.setDelete(CursorUtils.extractBoolean(c, IS_DELETE));
        comment.setFresh(CursorUtils.extractBoolean(c, "fresh"));
        return comment;
    }

    /**
     * Writes every column including ID, so the result describes a whole row. A null id left in for
     * an insert lets SQLite assign the INTEGER PRIMARY KEY.
     */
    @Override
    public ContentValues values(Comments comments) {
        ContentValues cv = new ContentValues();
        cv.put(ID, comments.getId());
        cv.put(COMMENT_ID, comments.getCommentId());
        cv.put(COMMENT_TYPE, comments.getCommentType());
        cv.put(HOUSEHOLD_ID, comments.getHouseholdId());
        cv.put(HOUSE_MEM_ID, comments.getHouseMemId());
        cv.put(CHI_USER_ID, comments.getChiUserId());
        cv.put(REPLY_USER_ID, comments.getReplyUserId());
        cv.put(PADA_ID, comments.getPadaId());
        cv.put(PADA_NAME, comments.getPadaName());
        cv.put(COMMENT, comments.getComment());
        cv.put(COMMENTED_BY, comments.getCommentedBy());
        cv.put(COMMENTED_BY_ID, comments.getCommentedById());
        cv.put(COMMENTED_BY_DESN,comments.getCommentedByDesignation());
        cv.put(REPLY_ID, comments.getReplyId());
        cv.put(CREATED_ON, comments.getCreatedOn());
        // Both flags are stored as 1 or 0, since SQLite has no boolean type.
        cv.put(IS_DELETE, comments.isDelete() ? 1 : 0);
        cv.put("fresh", comments.isFresh() ? 1 : 0);
        return cv;
    }

    /**
     * Matches the table CREATE_SQL creates.
     */
    @Override
    public String getTableName() {
        return TABLE_NAME;
    }
}
