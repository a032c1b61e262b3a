/*
 * Maps rows of an age-based respiratory-rate normal-range table to objects and back. It also looks
 * up the row whose age range contains a given age. getRespiratoryRateByAge() runs a raw query on
 * the inherited db and turns the first matching row into an object with fromCursor(). It closes
 * any cursor it opened.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

import org.norsavex.iifchimeddocket.pojo.RespiratoryRateNRData;
import org.norsavex.iifchimeddocket.utils.CursorUtils;

public class RespiratoryRateNRDataDAO extends BaseDAO<RespiratoryRateNRData>{

    private static final String TAG = "RespiratoryRateNRDataDAO";

    public static final String TABLE_NAME="md_and_respiratoryrate_normalrange_master";

    public static final String AGE="age";
    public static final String RESPIRATION="respiration";
    private static final String AGE_RANGE_START="agerange_start";
    private static final String AGE_RANGE_END="agerange_end";
    private static final String RESP_RANGE_START="resp_range_start";
    private static final String RESP_RANGE_END="resp_range_end";
    private static final String CREATED_DATE="created_date";
    private static final String MODIFIED_DATE="modified_date";

    public RespiratoryRateNRDataDAO(Context context, SQLiteDatabase db) {
        super(context, db);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public ContentValues values(RespiratoryRateNRData nrData) {
        // No _id key is put, so this map never sets the row id, although fromCursor reads _id
        // back.
        ContentValues cv = new ContentValues();
        cv.put(AGE,nrData.getAge());
        cv.put(RESPIRATION,nrData.getRespiration());
        cv.put(AGE_RANGE_START,nrData.getAgeRangeStart());
        cv.put(AGE_RANGE_END,nrData.getAgeRangeEnd());
        cv.put(RESP_RANGE_START,nrData.getRespRangeStart());
        cv.put(RESP_RANGE_END,nrData.getRespRangeEnd());
        cv.put(CREATED_DATE,nrData.getCreatedDate());
        cv.put(MODIFIED_DATE,nrData.getModifiedDate());
        return cv;
    }

    @Override
    public RespiratoryRateNRData fromCursor(Cursor cursor) {
        RespiratoryRateNRData nrData = new RespiratoryRateNRData();
        nrData.setId(CursorUtils.extractLongOrNull(cursor, BaseColumns._ID));
        nrData.setAge(CursorUtils.extractStringOrNull(cursor,AGE));
        nrData.setRespiration(CursorUtils.extractStringOrNull(cursor,RESPIRATION));
        nrData.setAgeRangeStart(CursorUtils.extractIntegerOrNull(cursor,AGE_RANGE_START));
        nrData.setAgeRangeEnd(CursorUtils.extractIntegerOrNull(cursor,AGE_RANGE_END));
        nrData.setRespRangeStart(CursorUtils.extractIntegerOrNull(cursor,RESP_RANGE_START));
        nrData.setRespRangeEnd(CursorUtils.extractIntegerOrNull(cursor,RESP_RANGE_END));
        nrData.setCreatedDate(CursorUtils.extractStringOrNull(cursor, CREATED_DATE));
        nrData.setModifiedDate(CursorUtils.extractStringOrNull(cursor,MODIFIED_DATE));
        return nrData;
    }

    /**
     * Returns the first row whose age range covers age, or null when no row matches.
     */
    public RespiratoryRateNRData getRespiratoryRateByAge(String age) throws DAOException {
        RespiratoryRateNRData nrData = null;
        Cursor cursor = null;
        try {
            // The range test is half-open: start <= age < end. For example, with rows 0–1 and 1–5,
            // age "1" fails the first row (1 is not > 1) and matches only the second.
            String sql = "select * from " + getTableName()
                    + " where "+ AGE_RANGE_START + " <= ? and " + AGE_RANGE_END + " > ?";
            Log.d(TAG, sql);
            // The same age string is bound to both placeholders. The query has no ORDER BY, so if
            // several rows match, which one moveToFirst lands on is not fixed.
            cursor = db.rawQuery(sql,new String[]{age,age});
            if(cursor.moveToFirst()) {
                nrData = fromCursor(cursor);
            }
        } catch (Exception e) {
            // Any failure while querying or reading is rethrown as a DAOException that wraps the
            // cause.
            throw new DAOException(e);
        } finally {
            // cursor is still null if rawQuery threw, so this check is needed before closing.
            if (cursor != null) {
                cursor.close();
            }
        }
        return nrData;
    }



}
