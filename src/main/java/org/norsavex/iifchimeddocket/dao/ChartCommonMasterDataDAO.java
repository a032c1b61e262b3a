/*
 * Looks up growth charts in md_and_chart_common_master. findFirstByFields builds a query with four
 * equality conditions, runs it on the database given to the constructor, and maps only the first
 * row it gets through fromCursor. values is the reverse mapping for writes. Only _id and chart_id
 * pass between the table and ChartCommonMasterData.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.norsavex.iifchimeddocket.pojo.ChartCommonMasterData;
import org.norsavex.iifchimeddocket.utils.CursorUtils;

/**
 * Growth charts of the master database, one row per chart_id, named by type, data_source, gender
 * and range.
 */
public class ChartCommonMasterDataDAO extends BaseDAO<ChartCommonMasterData> {

    public static final String TABLE_NAME = "md_and_chart_common_master";

    private static final String TAG = ChartCommonMasterDataDAO.class.getSimpleName();

    private static final String CHART_ID = "chart_id";

    public ChartCommonMasterDataDAO(Context context, SQLiteDatabase db) {
        super(context, db);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public ChartCommonMasterData fromCursor(Cursor c) {
        // The naming columns, such as type and gender, stay in the table; the object carries only
        // the row id and the chart_id.
        ChartCommonMasterData instance = new ChartCommonMasterData();
        instance.setId(CursorUtils.extractLongOrNull(c, "_id"));
        instance.setChartId(CursorUtils.extractIntegerOrNull(c, CHART_ID));
        return instance;
    }

    @Override
    public ContentValues values(ChartCommonMasterData instance) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put(CHART_ID, instance.getChartId());
        return contentValues;
    }

    /**
     * Returns the first row where all four fields match their values, or null when none does.
     */
    public ChartCommonMasterData findFirstByFields(final String fieldName1, final String fieldValue1, final String fieldName2, final String fieldValue2,
                                                   final String fieldName3, final String fieldValue3, final String fieldName4, final String fieldValue4) throws DAOException {
        ChartCommonMasterData instance = null;
        Cursor cursor = null;
        try {
            // The four names are pasted into the statement text while the four values are bound,
            // so every name must be an exact column name of this table. The conditions are joined
            // with and, so a row must match all four. Example: names gender and type as the first
            // two give "... where gender = ?  and type = ?  and ...", with fieldValue1 and
            // fieldValue2 bound in that order.
            String sql = "select * from " + getTableName() + " where " + fieldName1 + " = ?  and " + fieldName2 + " = ?  and "
                    + fieldName3 + " = ?  and " + fieldName4 + " = ?";
            Log.d(TAG, sql);
            cursor = db.rawQuery(sql, new String[]{fieldValue1, fieldValue2, fieldValue3, fieldValue4});
            // Only the first matching row is mapped. Without an ORDER BY, the query does not fix
            // which row comes first among several, and no match returns null.
            if (cursor.moveToFirst()) {
                instance = fromCursor(cursor);
            }
        } catch (Exception e) {
            // Any failure is rethrown as DAOException carrying the cause, and the cursor is still
            // closed in finally.
            throw new DAOException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return instance;
    }
}
