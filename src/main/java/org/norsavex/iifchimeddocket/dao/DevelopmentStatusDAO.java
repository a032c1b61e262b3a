/*
 * Maps DevelopmentStatus records to and from the development_status table, with one record per
 * household member holding study, activity and height answers, and looks them up by either of two
 * identifying columns. fromCursor and values mirror each other column for column; yes/no answers
 * and the fresh flag are stored as 1 or 0, while isdelete is kept as a nullable integer. The two
 * finders build the same WHERE clause, one returning the first matching row and the other every
 * matching row, and both close their cursor before returning.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.norsavex.iifchimeddocket.pojo.DevelopmentStatus;
import org.norsavex.iifchimeddocket.utils.CursorUtils;
import org.norsavex.iifchimeddocket.utils.StringUtils;

public class DevelopmentStatusDAO extends BaseDAO<DevelopmentStatus> {

    private static final String TAG = "DevelopmentStatusDAO";

    public static final String TABLE_NAME = "development_status";
    /**
     * These column names are the ones fromCursor and values use, so renaming a column means
     * changing all three places.
     */
    public static final String CREATE_SQL = "CREATE TABLE development_status (_id INTEGER  PRIMARY KEY, developementid INTEGER, mainhouseid INTEGER, memid INTEGER, member_details_id INTEGER, chiuserid INTEGER, doingwellinstudies INTEGER, givereason TEXT, extracuricularactivity INTEGER, whichactivity TEXT, activitydetails INTEGER, heightdevelopement TEXT, activitywise TEXT, studywise INTEGER, isdelete INTEGER, fresh INTEGER );";

    public DevelopmentStatusDAO(Context context, SQLiteDatabase db) {
        super(context, db);
    }

    @Override
    public DevelopmentStatus fromCursor(Cursor c) {
        DevelopmentStatus chihealthdevelopment = new DevelopmentStatus();
        chihealthdevelopment.setId(CursorUtils.extractLongOrNull(c, "_id"));
        chihealthdevelopment.setDevelopmentId(CursorUtils.extractLongOrNull(c, "developementid"));
        chihealthdevelopment.setMainHouseId(CursorUtils.extractLongOrNull(c, "mainhouseid"));
        chihealthdevelopment.setMemberId(CursorUtils.extractLongOrNull(c, "memid"));
        chihealthdevelopment.setMemberDetailsId(CursorUtils.extractLongOrNull(c, "member_details_id"));
        chihealthdevelopment.setChiUserId(CursorUtils.extractLongOrNull(c, "chiuserid"));
        chihealthdevelopment.setDoingWellInStudies(CursorUtils.extractBoolean(c, "doingwellinstudies"));
        chihealthdevelopment.setGiveReason(CursorUtils.extractStringOrNull(c, "givereason"));
        chihealthdevelopment.setExtraCurricularActivity(CursorUtils.extractBoolean(c, "extracuricularactivity"));
        chihealthdevelopment.setWhichActivity(CursorUtils.extractStringOrNull(c, "whichactivity"));
        chihealthdevelopment.setActivityDetails(CursorUtils.extractStringOrNull(c, "activitydetails"));
        chihealthdevelopment.setHeightDevelopment(CursorUtils.extractStringOrNull(c, "heightdevelopement"));
        chihealthdevelopment.setActivityWise(CursorUtils.extractStringOrNull(c, "activitywise"));
        chihealthdevelopment.setStudyWise(CursorUtils.extractStringOrNull(c, "studywise"));
        // isdelete is read as a nullable integer, so a NULL in the column stays null instead of
        // becoming 0.
        chihealthdevelopment.setDelete(CursorUtils.extractIntegerOrNull(c, "isdelete"));
        chihealthdevelopment.setFresh(CursorUtils.extractBoolean(c, "fresh"));
        return chihealthdevelopment;
    }

    @Override
    public ContentValues values(DevelopmentStatus chihealthdevelopment) {
        ContentValues values = new ContentValues();
        values.put("_id", chihealthdevelopment.getId());
        values.put("developementid", chihealthdevelopment.getDevelopmentId());
        values.put("mainhouseid", chihealthdevelopment.getMainHouseId());
        values.put("memid", chihealthdevelopment.getMemberId());
        values.put("member_details_id", chihealthdevelopment.getMemberDetailsId());
        values.put("chiuserid", chihealthdevelopment.getChiUserId());
        // Booleans are written as 1 or 0 to match the extractBoolean reads in fromCursor.
        values.put("doingwellinstudies", chihealthdevelopment.isDoingWellInStudies()?1:0);
        values.put("givereason", chihealthdevelopment.getGiveReason());
        values.put("extracuricularactivity", chihealthdevelopment.isExtraCurricularActivity()?1:0);
        values.put("whichactivity", chihealthdevelopment.getWhichActivity());
        values.put("activitydetails", chihealthdevelopment.getActivityDetails());
        values.put("heightdevelopement", chihealthdevelopment.getHeightDevelopment());
        values.put("activitywise", chihealthdevelopment.getActivityWise());
        values.put("studywise", chihealthdevelopment.getStudyWise());
        values.put("isdelete", chihealthdevelopment.getDelete());
        values.put("fresh", chihealthdevelopment.isFresh()?1:0);
        return values;
    }
    /**
     * With oneField "memid", secondField "member_details_id", both values "12", deleteField
     * "isdelete" and deleteValue "0", the query becomes select * from development_status where
     * (memid = ? or member_details_id = ?) and isdelete = ? followed by the context text, and it
     * matches rows where either id is 12 and isdelete is 0. The parentheses matter because AND
     * binds tighter than OR, so without them the isdelete test would apply only to the second
     * field. Exceptions are not wrapped and pass straight to the caller.
     */
    public DevelopmentStatus findByEitherField(String oneField, String oneValue, String secondField, String secondValue, String deleteField, String deleteValue, String context) {
        DevelopmentStatus chihealthdevelopment = null;
        Cursor c = null;
        try {
            String cmd = String.format("select * from %s where (%s = ?  or %s = ?)  and %s = ? %s", getTableName(), oneField, secondField,deleteField, StringUtils.safe(context));
            c = db.rawQuery(cmd, new String[]{oneValue, secondValue, deleteValue});
            // Only the first row is mapped, and which row comes first depends on any ordering in
            // the context clause.
            if (c.moveToFirst()) {
                chihealthdevelopment = fromCursor(c);

            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return chihealthdevelopment;
    }

    /**
     * Runs the same query as findByEitherField, but maps every matching row in cursor order and
     * returns an empty list, not null, when nothing matches.
     */
    public List<DevelopmentStatus> findAllByEitherField(String oneField, String oneValue, String secondField, String secondValue, String deleteField, String deleteValue, String context) {
        Cursor c = null;
        try {
            String cmd = String.format("select * from %s where (%s = ?  or %s = ?)  and %s = ? %s", getTableName(), oneField, secondField,deleteField, StringUtils.safe(context));
            c = db.rawQuery(cmd, new String[]{oneValue, secondValue, deleteValue});
            List<DevelopmentStatus> list = new ArrayList<DevelopmentStatus>();

            if (c.moveToFirst()) {
                do {
                    list.add(fromCursor(c));
                } while (c.moveToNext());
            }
            // The list is returned from inside the try block, and the finally block still closes
            // the cursor after all rows have been read.
            return list;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }


    @Override
    public String getTableName() {
        return TABLE_NAME;
    }
}
