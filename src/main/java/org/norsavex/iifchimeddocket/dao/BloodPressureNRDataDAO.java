/*
 * Reads blood-pressure normal ranges from md_and_bloodpressure_normalrange_master. fromCursor
 * turns the current cursor row into a BloodPressureNRData, values builds the column map for the
 * other direction, and getBloodPressureRangeByAge picks the single row whose age span holds a
 * given age. The database handle comes from the constructor and is used as it is; the methods here
 * close only the cursors they open, never the database.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.norsavex.iifchimeddocket.pojo.BloodPressureNRData;
import org.norsavex.iifchimeddocket.utils.CursorUtils;

/**
 * Each row covers an age span in months from agerange_start up to agerange_end, with the
 * systolic and diastolic normal ranges for that span.
 */
public class BloodPressureNRDataDAO extends BaseDAO<BloodPressureNRData> {

    public static final String TABLE_NAME = "md_and_bloodpressure_normalrange_master";

    private static final String TAG = BloodPressureNRDataDAO.class.getSimpleName();

    /**
     * The two age columns appear only in the WHERE clause of getBloodPressureRangeByAge. Neither
     * fromCursor nor values reads or writes them, so a returned object carries no age bounds, and
     * a row written through values sets none.
     */
    private static final String AGE_RANGE_START = "agerange_start";

    private static final String AGE_RANGE_END = "agerange_end";

    private static final String SYSTOLIC_RANGE_START = "systolic_range_start";

    private static final String SYSTOLIC_RANGE_END = "systolic_range_end";

    private static final String DIASTOLIC_RANGE_START = "diastolic_range_start";

    private static final String DIASTOLIC_RANGE_END = "diastolic_range_end";

    public BloodPressureNRDataDAO(Context context, SQLiteDatabase db) {
        super(context, db);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public BloodPressureNRData fromCursor(Cursor c) {
        // Each column is looked up by name on the cursor, so the query that produced it must
        // include every one of them; the select * below does.
        BloodPressureNRData instance = new BloodPressureNRData();
        instance.setId(CursorUtils.extractLongOrNull(c, "_id"));
        instance.setSystolicRangeStart(CursorUtils.extractIntegerOrNull(c, SYSTOLIC_RANGE_START));
        instance.setSystolicRangeEnd(CursorUtils.extractIntegerOrNull(c, SYSTOLIC_RANGE_END));
        instance.setDiastolicRangeStart(CursorUtils.extractIntegerOrNull(c, DIASTOLIC_RANGE_START));
        instance.setDiastolicRangeEnd(CursorUtils.extractIntegerOrNull(c, DIASTOLIC_RANGE_END));
        return instance;
    }

    @Override
    public ContentValues values(BloodPressureNRData instance) {
        // Only the four pressure columns are put; neither _id nor the age bounds are written from
        // this map.
        final ContentValues contentValues = new ContentValues();
        contentValues.put(SYSTOLIC_RANGE_START, instance.getSystolicRangeStart());
        contentValues.put(SYSTOLIC_RANGE_END, instance.getSystolicRangeEnd());
        contentValues.put(DIASTOLIC_RANGE_START, instance.getDiastolicRangeStart());
        contentValues.put(DIASTOLIC_RANGE_END, instance.getDiastolicRangeEnd());
        return contentValues;
    }

    /**
     * Returns the row whose span holds the given age in months, or null when no span does. A span
     * includes its start and excludes its end.
     */
    public BloodPressureNRData getBloodPressureRangeByAge(String age) throws DAOException {
        BloodPressureNRData instance = null;
        Cursor cursor = null;
        try {
            // The same age string is bound to both placeholders. Example: with spans 0 to 12 and
            // 12 to 24, an age of 12 fails the first span (12 > 12 is false) and passes the second
            // (12 <= 12 and 24 > 12), so a shared boundary belongs to the later span. Only the age
            // is bound; the column names are constants of this class.
            String sql = "select * from " + getTableName() + " where " + AGE_RANGE_START + " <= ? and " + AGE_RANGE_END + " > ?";
            // The logged text shows the placeholders, not the age that was bound.
            Log.d(TAG, sql);
            cursor = db.rawQuery(sql, new String[]{age, age});
            // There is no ORDER BY, so if spans overlap, the row used is whichever one SQLite
            // returns first. When no span matches, the instance stays null and null is returned.
            if (cursor.moveToFirst()) {
                instance = fromCursor(cursor);
            }
        } catch (Exception e) {
            // Any failure, including one from fromCursor, reaches the caller as DAOException with
            // the original exception as its cause. The finally block still closes the cursor.
            throw new DAOException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return instance;
    }
}
