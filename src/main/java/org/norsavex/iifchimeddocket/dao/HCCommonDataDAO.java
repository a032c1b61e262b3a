/*
 * Stores and reads the chart setting rows of the md_and_common_master_head_circumference table as
 * HCCommonData objects. Column names are kept in constants so that fromCursor, values and the
 * queries all use the same spelling. GENDER and RANGE are public so callers can name them as the
 * fields to match. findFirstByFields fetches one row where two columns equal given values, such as
 * a gender and a range, and returns null when none match. values leaves out _id, so a row written
 * from it gets its key from SQLite.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.norsavex.iifchimeddocket.pojo.HCCommonData;
import org.norsavex.iifchimeddocket.utils.CursorUtils;

public class HCCommonDataDAO extends BaseDAO<HCCommonData> {

    public static final String TABLE_NAME = "md_and_common_master_head_circumference";

    private static final String TAG = HCCommonDataDAO.class.getSimpleName();

    /**
     * Each constant is a column name from CREATE_SQL and is shared by fromCursor and values.
     * Renaming one here changes both methods but not CREATE_SQL, which spells the names out.
     */
    private static final String CHART_ID = "chart_id";

    private static final String TYPE = "type";

    /**
     * It is public, unlike most of the column constants, so other classes can pass it as a field
     * name to findFirstByFields.
     */
    public static final String GENDER = "gender";

    public static final String RANGE = "range";

    private static final String XMIN = "xmin";

    private static final String XMAX = "xmax";

    private static final String YMIN = "ymin";

    private static final String YMAX = "ymax";

    private static final String CREATED_DATE = "created_date";

    private static final String CHART_TITLE = "chart_title";

    private static final String XTITLE = "xtitle";

    private static final String YTITLE = "ytitle";

    private static final String YINTERVAL = "yinterval";

    private static final String XINTERVAL = "xinterval";

    private static final String MODIFIED_DATE = "modified_date";

    /**
     * Axis bounds and intervals are INTEGER and the dates are TEXT. _id is the INTEGER PRIMARY
     * KEY, so SQLite assigns it when a row is inserted without one.
     */
    public static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + " (" +
            "_id INTEGER PRIMARY KEY, " +
            "chart_id INTEGER, " +
            "type TEXT, " +
            "gender TEXT, " +
            "range TEXT, " +
            "xmin INTEGER, " +
            "xmax INTEGER, " +
            "ymin INTEGER, " +
            "ymax INTEGER, " +
            "created_date TEXT, " +
            "chart_title TEXT, " +
            "xtitle TEXT, " +
            "ytitle TEXT, " +
            "yinterval INTEGER, " +
            "xinterval INTEGER, " +
            "modified_date TEXT );";

    public HCCommonDataDAO(Context context, final SQLiteDatabase db) {
        super(context, db);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public HCCommonData fromCursor(Cursor c) {
        HCCommonData instance = new HCCommonData();
        // _id is read here although values never writes it, so the id seen on a read is the key
        // the table gave the row.
        instance.setId(CursorUtils.extractLongOrNull(c, "_id"));
        // The chart id, axis bounds and intervals are read as Integers, not Longs.
        instance.setChartId(CursorUtils.extractIntegerOrNull(c, CHART_ID));
        instance.setType(CursorUtils.extractStringOrNull(c, TYPE));
        instance.setGender(CursorUtils.extractStringOrNull(c, GENDER));
        instance.setRange(CursorUtils.extractStringOrNull(c, RANGE));
        instance.setXmin(CursorUtils.extractIntegerOrNull(c, XMIN));
        instance.setXmax(CursorUtils.extractIntegerOrNull(c, XMAX));
        instance.setYmin(CursorUtils.extractIntegerOrNull(c, YMIN));
        instance.setYmax(CursorUtils.extractIntegerOrNull(c, YMAX));
        instance.setCreatedDate(CursorUtils.extractStringOrNull(c, CREATED_DATE));
        instance.setChartTitle(CursorUtils.extractStringOrNull(c, CHART_TITLE));
        instance.setxTitle(CursorUtils.extractStringOrNull(c, XTITLE));
        instance.setyTitle(CursorUtils.extractStringOrNull(c, YTITLE));
        instance.setyInterval(CursorUtils.extractIntegerOrNull(c, YINTERVAL));
        instance.setxInterval(CursorUtils.extractIntegerOrNull(c, XINTERVAL));
        instance.setModifiedDate(CursorUtils.extractStringOrNull(c, MODIFIED_DATE));
        return instance;
    }

    @Override
    public ContentValues values(HCCommonData instance) {
        // There is no _id entry, so a row inserted from this map gets a new rowid, and an update
        // with it leaves the row's key unchanged.
        final ContentValues contentValues = new ContentValues();
        contentValues.put(CHART_ID, instance.getChartId());
        contentValues.put(TYPE, instance.getType());
        contentValues.put(GENDER, instance.getGender());
        contentValues.put(RANGE, instance.getRange());
        contentValues.put(XMIN, instance.getXmin());
        contentValues.put(XMAX, instance.getXmax());
        contentValues.put(YMIN, instance.getYmin());
        contentValues.put(YMAX, instance.getYmax());
        contentValues.put(CREATED_DATE, instance.getCreatedDate());
        contentValues.put(CHART_TITLE, instance.getChartTitle());
        contentValues.put(XTITLE, instance.getxTitle());
        contentValues.put(YTITLE, instance.getyTitle());
        contentValues.put(YINTERVAL, instance.getyInterval());
        contentValues.put(XINTERVAL, instance.getxInterval());
        contentValues.put(MODIFIED_DATE, instance.getModifiedDate());
        return contentValues;
    }

    @Override
    public HCCommonData findFirstByFields(final String fieldName1, final String fieldValue1, final String fieldName2, final String fieldValue2) throws DAOException {
        HCCommonData instance = null;
        Cursor cursor = null;
        try {
            // Only the two values are bound. The field names go into the SQL text, so they must be
            // real column names such as GENDER or RANGE. With no ORDER BY, SQLite decides which of
            // several matching rows comes first.
            String sql = "select * from " + getTableName() + " where " + fieldName1 + " = ?  and " + fieldName2 + " = ?";
            // The logged text holds the ? placeholders, not the bound values.
            Log.d(TAG, sql);
            cursor = db.rawQuery(sql, new String[]{fieldValue1, fieldValue2});
            if (cursor.moveToFirst()) {
                instance = fromCursor(cursor);
            }
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return instance;
    }

}
