/*
 * Reads and writes rows of the md_and_normalrange_master_head_circumference table as
 * HCNormalRangeData objects. Each row holds an integer chart id and x value plus a set of double
 * columns running from l through sd3. fromCursor and values share the same column constants.
 * findFirstByFields looks up one row by two column values, such as CHART_ID and XVALUE, which are
 * public so callers can name them.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.norsavex.iifchimeddocket.pojo.HCNormalRangeData;
import org.norsavex.iifchimeddocket.utils.CursorUtils;

public class HCNormalRangeDataDAO extends BaseDAO<HCNormalRangeData> {

    public static final String TABLE_NAME = "md_and_normalrange_master_head_circumference";

    /**
     * ID, CHART_ID and XVALUE are public so other classes can name these columns, for example as
     * the field names given to findFirstByFields.
     */
    public static final String ID = "_id";

    public static final String CHART_ID = "chart_id";

    public static final String XVALUE = "xvalue";

    private static final String L = "l";

    private static final String M = "m";

    private static final String S = "s";

    private static final String SD = "sd";

    private static final String SD3NEG = "sd3neg";

    private static final String SD2NEG = "sd2neg";

    private static final String SD1NEG = "sd1neg";

    private static final String SD0 = "sd0";

    private static final String SD1 = "sd1";

    private static final String SD2 = "sd2";

    private static final String SD3 = "sd3";

    private static final String CREATED_DATE = "created_date";

    private static final String MODIFIED_DATE = "modified_date";

    private static final String TAG = HCNormalRangeDataDAO.class.getSimpleName();

    public HCNormalRangeDataDAO(Context context, final SQLiteDatabase db) {
        super(context, db);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public HCNormalRangeData fromCursor(Cursor c) {
        HCNormalRangeData instance = new HCNormalRangeData();
        instance.setId(CursorUtils.extractLongOrNull(c, ID));
        instance.setChartId(CursorUtils.extractIntegerOrNull(c, CHART_ID));
        instance.setxValue(CursorUtils.extractIntegerOrNull(c, XVALUE));
        // Every column from l through sd3 is read as a Double, while chart_id and xvalue are read
        // as Integers.
        instance.setL(CursorUtils.extractDoubleOrNull(c, L));
        instance.setM(CursorUtils.extractDoubleOrNull(c, M));
        instance.setS(CursorUtils.extractDoubleOrNull(c, S));
        instance.setSd(CursorUtils.extractDoubleOrNull(c, SD));
        instance.setSd3Neg(CursorUtils.extractDoubleOrNull(c, SD3NEG));
        instance.setSd2Neg(CursorUtils.extractDoubleOrNull(c, SD2NEG));
        instance.setSd1Neg(CursorUtils.extractDoubleOrNull(c, SD1NEG));
        instance.setSd0(CursorUtils.extractDoubleOrNull(c, SD0));
        instance.setSd1(CursorUtils.extractDoubleOrNull(c, SD1));
        instance.setSd2(CursorUtils.extractDoubleOrNull(c, SD2));
        instance.setSd3(CursorUtils.extractDoubleOrNull(c, SD3));
        instance.setCreatedDate(CursorUtils.extractStringOrNull(c, CREATED_DATE));
        instance.setModifiedDate(CursorUtils.extractStringOrNull(c, MODIFIED_DATE));
        return instance;
    }

    @Override
    public ContentValues values(HCNormalRangeData instance) {
        // No _id is put, so this map never sets or changes a row's key.
        final ContentValues contentValues = new ContentValues();
        contentValues.put(CHART_ID, instance.getChartId());
        contentValues.put(XVALUE, instance.getxValue());
        contentValues.put(L, instance.getL());
        contentValues.put(M, instance.getM());
        contentValues.put(S, instance.getS());
        contentValues.put(SD, instance.getSd());
        contentValues.put(SD3NEG, instance.getSd3Neg());
        contentValues.put(SD2NEG, instance.getSd2Neg());
        contentValues.put(SD1NEG, instance.getSd1Neg());
        contentValues.put(SD0, instance.getSd0());
        contentValues.put(SD1, instance.getSd1());
        contentValues.put(SD2, instance.getSd2());
        contentValues.put(SD3, instance.getSd3());
        contentValues.put(CREATED_DATE, instance.getCreatedDate());
        contentValues.put(MODIFIED_DATE, instance.getModifiedDate());
        return contentValues;
    }

    @Override
    public HCNormalRangeData findFirstByFields(final String fieldName1, final String fieldValue1, final String fieldName2, final String fieldValue2) throws DAOException {
        HCNormalRangeData instance = null;
        Cursor cursor = null;
        try {
            // The field names are placed into the SQL text as given, so they must be real column
            // names. With no ORDER BY, the first of several matches is chosen by SQLite.
            String sql = "select * from " + getTableName() + " where " + fieldName1 + " = ?  and " + fieldName2 + " = ?";
            // Only the placeholder form of the query is logged, never the values.
            Log.d(TAG, sql);
            cursor = db.rawQuery(sql, new String[]{fieldValue1, fieldValue2});
            if (cursor.moveToFirst()) {
                instance = fromCursor(cursor);
            }
        } catch (Exception e) {
            // Any error is rethrown as a DAOException holding the cause, and the cursor is closed
            // in finally either way.
            throw new DAOException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return instance;
    }
}
