/*
 * Maps CHOComments to and from the cho_comments SQLite table. Each record holds start and finish
 * times, a location, person availability and expiry details, cooperation and hesitancy notes, and
 * a free-text comment. CREATE_SQL defines the columns, and fromCursor and values() convert between
 * a row and an object using the same literal column names. findAllByEitherField runs a raw query
 * matching either of two columns plus a member column, builds each result through fromCursor and
 * closes its cursor afterwards.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.norsavex.iifchimeddocket.pojo.CHOComments;
import org.norsavex.iifchimeddocket.utils.CursorUtils;
import org.norsavex.iifchimeddocket.utils.StringUtils;

public class CHOCommentsDAO extends BaseDAO<CHOComments> {


    public static final String TABLE_NAME = "cho_comments";

    /**
     * personavailable, personexpired, formcomplete and fresh are INTEGER columns holding flags as
     * 0 or 1, while noofformsworked is a plain integer count. memdetailsid and member_details_id
     * are separate columns mapped to different fields. The latitude column is spelled lattitude,
     * and every read, write and query must use that exact spelling.
     */
    public static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + " (" +
            "_id INTEGER  PRIMARY KEY, " +
            "chocommentid INTEGER, " +
            "chiuserid INTEGER, " +
            "houseid INTEGER, " +
            "memdetailsid INTEGER, " +
            "member_details_id INTEGER, " +
            "startingtime TEXT, " +
            "lattitude TEXT, " +
            "longitude TEXT, " +
            "noofformsworked INTEGER, " +
            "personavailable INTEGER, " +
            "personexpired INTEGER, " +
            "expirereason TEXT, " +
            "expirereasondetails TEXT, " +
            "datacollfrom TEXT, " +
            "ifotherfromwhom TEXT, " +
            "reason TEXT, " +
            "unavailreasondetails TEXT, " +
            "unavailotherdetails TEXT, " +
            "meetdaydetails TEXT, " +
            "meettimedetails TEXT, " +
            "migratedreturningon TEXT, " +
            "fullcopornot TEXT, " +
            "hesitant TEXT, " +
            "hesitantdetails TEXT, " +
            "formcomplete INTEGER, " +
            "remainingsec TEXT, " +
            "chocomment TEXT, " +
            "finishingtime TEXT, " +
            "backfinishingtime TEXT, " +
            "fresh INTEGER );";

    private static final String TAG = CHOCommentsDAO.class.getSimpleName();

    public CHOCommentsDAO(Context context, SQLiteDatabase db) {
        super(context, db);
    }

    @Override
    public CHOComments fromCursor(Cursor cursor) {
        CHOComments comment = new CHOComments();
        comment.setId(CursorUtils.extractLongOrNull(cursor, "_id"));
        comment.setChoCommentId(CursorUtils.extractLongOrNull(cursor, "chocommentid"));
        comment.setChiUserId(CursorUtils.extractLongOrNull(cursor, "chiuserid"));
        comment.setHouseId(CursorUtils.extractLongOrNull(cursor, "houseid"));
        comment.setHouseMemId(CursorUtils.extractLongOrNull(cursor, "memdetailsid"));
        comment.setMemberDetailsId(CursorUtils.extractLongOrNull(cursor, "member_details_id"));
        comment.setStartTime(CursorUtils.extractStringOrNull(cursor, "startingtime"));
        comment.setLatitude(CursorUtils.extractStringOrNull(cursor, "lattitude"));
        comment.setLongitude(CursorUtils.extractStringOrNull(cursor, "longitude"));
        comment.setNoOfFormsWorked(CursorUtils.extractIntegerOrNull(cursor, "noofformsworked"));
        comment.setPersonAvailable(CursorUtils.extractBoolean(cursor, "personavailable"));
        comment.setPersonExpired(CursorUtils.extractBoolean(cursor, "personexpired"));
        comment.setExpireReason(CursorUtils.extractStringOrNull(cursor, "expirereason"));
        comment.setExpireReasonDetails(CursorUtils.extractStringOrNull(cursor, "expirereasondetails"));
        comment.setDataCollFrom(CursorUtils.extractStringOrNull(cursor, "datacollfrom"));
        comment.setIfDataCollFromOtherFromWhom(CursorUtils.extractStringOrNull(cursor, "ifotherfromwhom"));
        comment.setReason(CursorUtils.extractStringOrNull(cursor, "reason"));
        comment.setUnAvailReasonDetails(CursorUtils.extractStringOrNull(cursor, "unavailreasondetails"));
        comment.setUnAvailOtherDetails(CursorUtils.extractStringOrNull(cursor, "unavailotherdetails"));
        comment.setMeetDayDetails(CursorUtils.extractStringOrNull(cursor, "meetdaydetails"));
        comment.setMeetTimeDetails(CursorUtils.extractStringOrNull(cursor, "meettimedetails"));
        comment.setMigratedReturningOn(CursorUtils.extractStringOrNull(cursor, "migratedreturningon"));
        comment.setFullCoopOrNot(CursorUtils.extractStringOrNull(cursor, "fullcopornot"));
        comment.setHesitant(CursorUtils.extractStringOrNull(cursor, "hesitant"));
        comment.setHesitantDetails(CursorUtils.extractStringOrNull(cursor, "hesitantdetails"));
        comment.setFormComplete(CursorUtils.extractBoolean(cursor, "formcomplete"));
        comment.setRemainingSec(CursorUtils.extractStringOrNull(cursor, "remainingsec"));
        comment.setChoComment(CursorUtils.extractStringOrNull(cursor, "chocomment"));
        comment.setFinishingTime(CursorUtils.extractStringOrNull(cursor, "finishingtime"));
        comment.setBackFinishingTime(CursorUtils.extractStringOrNull(cursor, "backfinishingtime"));
        comment.setFresh(CursorUtils.extractBoolean(cursor, "fresh"));
        return comment;
    }

    @Override
    public ContentValues values(CHOComments comment) {
        ContentValues values = new ContentValues();
        values.put("_id", comment.getId());
        values.put("chocommentid", comment.getChoCommentId());
        values.put("chiuserid", comment.getChiUserId());
        values.put("houseid", comment.getHouseId());
        values.put("memdetailsid", comment.getHouseMemId());
        values.put("member_details_id", comment.getMemberDetailsId());
        values.put("startingtime", comment.getStartTime());
        values.put("lattitude", comment.getLatitude());
        values.put("longitude", comment.getLongitude());
        values.put("noofformsworked", comment.getNoOfFormsWorked());
        values.put("personavailable", comment.isPersonAvailable() ? 1 : 0);
        values.put("personexpired", comment.isPersonExpired() ? 1 : 0);
        values.put("expirereason", comment.getExpireReason());
        values.put("expirereasondetails", comment.getExpireReasonDetails());
        values.put("datacollfrom", comment.getDataCollFrom());
        values.put("ifotherfromwhom", comment.getIfDataCollFromOtherFromWhom());
        values.put("reason", comment.getReason());
        values.put("unavailreasondetails", comment.getUnAvailReasonDetails());
        values.put("unavailotherdetails", comment.getUnAvailOtherDetails());
        values.put("meetdaydetails", comment.getMeetDayDetails());
        values.put("meettimedetails", comment.getMeetTimeDetails());
        values.put("migratedreturningon", comment.getMigratedReturningOn());
        values.put("fullcopornot", comment.getFullCoopOrNot());
        values.put("hesitant", comment.getHesitant());
        values.put("hesitantdetails", comment.getHesitantDetails());
        values.put("formcomplete", comment.isFormComplete() ? 1 : 0);
        values.put("remainingsec", comment.getRemainingSec());
        values.put("chocomment", comment.getChoComment());
        values.put("finishingtime", comment.getFinishingTime());
        values.put("backfinishingtime", comment.getBackFinishingTime());
        values.put("fresh", comment.isFresh() ? 1 : 0);
        return values;
    }

    /**
     * Returns the rows where column f1 equals v1 or column f2 equals v2, and column member equals
     * memberId. The three column names are pasted into the SQL text, so they must be real columns
     * of this table. v1, v2 and memberId are bound, in that order, to the three placeholders.
     * orderBy is appended after the where clause, so it must carry its own ORDER BY keyword. For
     * example, f1 houseid, f2 memdetailsid and member chiuserid give: where (houseid = ? or
     * memdetailsid = ?) and chiuserid = ?.
     */
    public List<CHOComments> findAllByEitherField(String f1, String v1, String f2, String v2, String member, String memberId, String orderBy) {
        Cursor cursor = null;
        List<CHOComments> result;
        try {
            // The parentheses keep the or test as one condition, so memberId filters both
            // alternatives. Without them, and would bind tighter, and a row matching f1 alone
            // would pass whatever its member value.
            cursor = db.rawQuery("select * from " + getTableName() + " where (" + f1 + " = ?  or " + f2 + " = ?) " +
                            " and " + member + " = ? " + StringUtils.safe(orderBy),
                    new String[]{v1, v2 , memberId});
            result = new ArrayList<>();
            // moveToFirst is false for an empty result, which leaves result as an empty list
            // rather than null.
            if (cursor.moveToFirst()) {
                do {
                    result.add(fromCursor(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            // Runs even when rawQuery or fromCursor throws, so an opened cursor is closed on every
            // path. cursor stays null only if rawQuery itself failed. The exception still
            // propagates and no list is returned.
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }


    @Override
    public String getTableName() {
        return TABLE_NAME;
    }
}
