/*
 * Reads percentile rows for growth charts from md_and_chart_normalrange_indian. fromCursor maps
 * one cursor row into ChartNormalRangeData, values maps the object back to columns, and
 * findFirstByFields overrides the BaseDAO lookup to fetch one row matching two column conditions,
 * such as chart_id and xvalue. The database handle comes from the constructor and is not closed by
 * the code here.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.norsavex.iifchimeddocket.pojo.ChartNormalRangeData;
import org.norsavex.iifchimeddocket.utils.CursorUtils;

/**
 * Each row holds, for a chart_id and xvalue (age in months), the percentile values of that chart.
 */
public class ChartNormalRangeIndianDataDAO extends BaseDAO<ChartNormalRangeData> {

    public static final String TABLE_NAME = "md_and_chart_normalrange_indian";

    private static final String TAG = ChartNormalRangeIndianDataDAO.class.getSimpleName();

    private static final String CHART_ID = "chart_id";

    private static final String XVALUE = "xvalue";

    private static final String Y3 = "y3";

    private static final String Y5 = "y5";

    private static final String Y85 = "y85";

    private static final String Y95 = "y95";

    private static final String Y97 = "y97";

    /**
     * Two columns do not go to like-named fields: fromCursor reads y23 into overWeight and y27
     * into obese, and values writes those two fields back to y23 and y27. Both mappings must
     * change together, or a row read and then written would move values between columns.
     */
    private static final String Y23 = "y23";

    private static final String Y27 = "y27";

    public ChartNormalRangeIndianDataDAO(Context context, SQLiteDatabase db) {
        super(context, db);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public ChartNormalRangeData fromCursor(Cursor c) {
        ChartNormalRangeData instance = new ChartNormalRangeData();
        instance.setId(CursorUtils.extractLongOrNull(c, "_id"));
        instance.setChartId(CursorUtils.extractIntegerOrNull(c, CHART_ID));
        // chart_id and xvalue are read as integers, and every y column as a double, so fractional
        // percentile values are kept.
        instance.setXvalue(CursorUtils.extractIntegerOrNull(c, XVALUE));
        instance.setY3(CursorUtils.extractDoubleOrNull(c, Y3));
        instance.setY5(CursorUtils.extractDoubleOrNull(c, Y5));
        instance.setY85(CursorUtils.extractDoubleOrNull(c, Y85));
        instance.setY95(CursorUtils.extractDoubleOrNull(c, Y95));
        instance.setY97(CursorUtils.extractDoubleOrNull(c, Y97));
        instance.setOverWeight(CursorUtils.extractDoubleOrNull(c, Y23));
        instance.setObese(CursorUtils.extractDoubleOrNull(c, Y27));
        return instance;
    }

    @Override
    public ContentValues values(ChartNormalRangeData instance) {
        // Unlike fromCursor, this map has no _id; it carries the chart key, the x position and all
        // seven y columns.
        final ContentValues contentValues = new ContentValues();
        contentValues.put(CHART_ID, instance.getChartId());
        contentValues.put(XVALUE, instance.getXvalue());
        contentValues.put(Y3, instance.getY3());
        contentValues.put(Y5, instance.getY5());
        contentValues.put(Y85, instance.getY85());
        contentValues.put(Y95, instance.getY95());
        contentValues.put(Y97, instance.getY97());
        contentValues.put(Y23, instance.getOverWeight());
        contentValues.put(Y27, instance.getObese());
        return contentValues;
    }

    /**
     * Returns the first row matching both field values, or null when none does.
     */
    @Override
    public ChartNormalRangeData findFirstByFields(final String fieldName1, final String fieldValue1, final String fieldName2, final String fieldValue2) throws DAOException {
        ChartNormalRangeData instance = null;
        Cursor cursor = null;
        try {
            // Example trace: findFirstByFields("chart_id", "5", "xvalue", "24") runs "select *
            // from md_and_chart_normalrange_indian where chart_id = ?  and xvalue = ?" with 5 and
            // 24 bound. The names become part of the statement itself, so each must be a column of
            // this table.
            String sql = "select * from " + getTableName() + " where " + fieldName1 + " = ?  and " + fieldName2 + " = ?";
            Log.d(TAG, sql);
            cursor = db.rawQuery(sql, new String[]{fieldValue1, fieldValue2});
            // Only the first row of the result is mapped, and no match leaves null as the return
            // value.
            if (cursor.moveToFirst()) {
                instance = fromCursor(cursor);
            }
        } catch (Exception e) {
            // Every failure is wrapped in DAOException, and the finally block still closes the
            // cursor.
            throw new DAOException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return instance;
    }
}
