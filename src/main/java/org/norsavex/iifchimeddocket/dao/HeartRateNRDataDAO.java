/*
 * Maps heart rate reference rows of the md_and_school_heartrate_normalrange_master table to
 * HeartRateNRData objects and back. Each row holds age and awake as text, a mean, and integer
 * bounds for an age range and an awake range. getHeartRateByAge picks the row whose age range
 * contains a given age; the start is included and the end is not. It returns null when no row
 * fits.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.norsavex.iifchimeddocket.pojo.HeartRateNRData;
import org.norsavex.iifchimeddocket.utils.CursorUtils;

public class HeartRateNRDataDAO extends BaseDAO<HeartRateNRData> {

    public static final String TABLE_NAME = "md_and_school_heartrate_normalrange_master";

    private static final String TAG = HeartRateNRDataDAO.class.getSimpleName();

    /**
     * AGE and AWAKE are public, unlike the other column constants, so other classes can refer to
     * these two column names.
     */
    public static final String AGE = "age";

    public static final String AWAKE = "awake";

    private static final String MEAN = "mean";

    private static final String AGE_RANGE_START = "agerange_start";

    private static final String AGE_RANGE_END = "agerange_end";

    private static final String AWAKE_RANGE_START = "awakerange_start";

    private static final String AWAKE_RANGE_END = "awakerange_end";

    private static final String CREATED_DATE = "created_date";

    private static final String MODIFIED_DATE = "modified_date";


    public HeartRateNRDataDAO(Context context, SQLiteDatabase db) {
        super(context, db);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public HeartRateNRData fromCursor(Cursor c) {
        HeartRateNRData heartRateNRData = new HeartRateNRData();
        // _id is read back although values does not write it, so the id comes from the table
        // itself.
        heartRateNRData.setId(CursorUtils.extractLongOrNull(c, "_id"));
        heartRateNRData.setAge(CursorUtils.extractStringOrNull(c, AGE));
        heartRateNRData.setAwake(CursorUtils.extractStringOrNull(c, AWAKE));
        heartRateNRData.setMean(CursorUtils.extractIntegerOrNull(c, MEAN));
        heartRateNRData.setAgeRangeStart(CursorUtils.extractIntegerOrNull(c, AGE_RANGE_START));
        heartRateNRData.setAgeRangeEnd(CursorUtils.extractIntegerOrNull(c, AGE_RANGE_END));
        heartRateNRData.setAwakeRangeStart(CursorUtils.extractIntegerOrNull(c, AWAKE_RANGE_START));
        heartRateNRData.setAwakeRangeEnd(CursorUtils.extractIntegerOrNull(c, AWAKE_RANGE_END));
        heartRateNRData.setCreatedDate(CursorUtils.extractStringOrNull(c, CREATED_DATE));
        heartRateNRData.setModifiedDate(CursorUtils.extractStringOrNull(c, MODIFIED_DATE));
        return heartRateNRData;
    }

    @Override
    public ContentValues values(HeartRateNRData instance) {
        final ContentValues contentValues = new ContentValues();
        // There is no _id entry, so this map never sets or changes a row's key.
        contentValues.put(AGE, instance.getAge());
        contentValues.put(AWAKE, instance.getAwake());
        contentValues.put(MEAN, instance.getMean());
        contentValues.put(AGE_RANGE_START, instance.getAgeRangeStart());
        contentValues.put(AGE_RANGE_END, instance.getAgeRangeEnd());
        contentValues.put(AWAKE_RANGE_START, instance.getAwakeRangeStart());
        contentValues.put(AWAKE_RANGE_END, instance.getAwakeRangeEnd());
        contentValues.put(CREATED_DATE, instance.getCreatedDate());
        contentValues.put(MODIFIED_DATE, instance.getModifiedDate());
        return contentValues;
    }

    /**
     * Finds the row with agerange_start <= age < agerange_end. With ranges 0 to 1 and 1 to 3, age
     * "1" fails the first (1 < 1 is false) and matches the second, so a boundary age belongs to
     * the range that starts there.
     */
    public HeartRateNRData getHeartRateByAge(String age) throws DAOException {
        HeartRateNRData instance = null;
        Cursor cursor = null;
        try {
            String sql = "select * from " + getTableName() + " where agerange_start <= ? and agerange_end > ?";
            Log.d(TAG, sql);
            // The same age string is bound to both placeholders. It is passed as text, so its
            // comparison with the range columns follows SQLite's rules for those columns' types.
            cursor = db.rawQuery(sql, new String[]{age, age});
            if (cursor.moveToFirst()) {
                instance = fromCursor(cursor);
            }
        } catch (Exception e) {
            // Failures come back as DAOException with the cause inside, and the finally block
            // closes the cursor either way. If ranges overlap, only the first row the cursor
            // returns is used.
            throw new DAOException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return instance;
    }

}
