/*
 * Maps DailyWork objects to and from rows of the daily_work table, where each row records one
 * user's work period for a work-detail entry, with start and end times and start and end
 * coordinates. fromCursor and values are the two halves of that mapping and must use the same
 * column names as CREATE_SQL, with fresh kept as 0 or 1. The one custom query picks the first row
 * that matches a field value and whose date column sorts before a given day.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.norsavex.iifchimeddocket.pojo.DailyWork;
import org.norsavex.iifchimeddocket.utils.CursorUtils;
import org.norsavex.iifchimeddocket.utils.StringUtils;

public class DailyWorkDAO extends BaseDAO<DailyWork> {

    private static final String TAG = "DailyWorkDAO";

    public static final String TABLE_NAME = "daily_work";
    /**
     * This is the schema used when the table is created; no column has a NOT NULL constraint, and
     * _id, as the INTEGER PRIMARY KEY, is the SQLite rowid.
     */
    public static final String CREATE_SQL = "CREATE TABLE daily_work (_id INTEGER  PRIMARY KEY, householdworkdetailid INTEGER, chiuserid INTEGER, todaydate TEXT, starttime TEXT, endtime TEXT, startlat TEXT, startlong TEXT, endlat TEXT, endlong TEXT, fresh INTEGER );";

    public DailyWorkDAO(Context context, SQLiteDatabase db) {
        super(context, db);
    }

    @Override
    public DailyWork fromCursor(Cursor c) {
        DailyWork daily = new DailyWork();
        daily.setId(CursorUtils.extractLongOrNull(c, "_id"));
        daily.setWorkDetailsId(CursorUtils.extractLongOrNull(c, "householdworkdetailid"));
        daily.setChiUserId(CursorUtils.extractLongOrNull(c, "chiuserid"));
        daily.setTodayDate(CursorUtils.extractStringOrNull(c, "todaydate"));
        daily.setStartTime(CursorUtils.extractStringOrNull(c, "starttime"));
        daily.setEndTime(CursorUtils.extractStringOrNull(c, "endtime"));
        daily.setStartLatitude(CursorUtils.extractStringOrNull(c, "startlat"));
        daily.setStartLongitude(CursorUtils.extractStringOrNull(c, "startlong"));
        daily.setEndLatitude(CursorUtils.extractStringOrNull(c, "endlat"));
        daily.setEndLongitude(CursorUtils.extractStringOrNull(c, "endlong"));
        daily.setFresh(CursorUtils.extractBoolean(c, "fresh"));
        return daily;
    }

    @Override
    public ContentValues values(DailyWork daily) {
        ContentValues values = new ContentValues();
        values.put("_id", daily.getId());
        values.put("householdworkdetailid", daily.getWorkDetailsId());
        values.put("chiuserid", daily.getChiUserId());
        values.put("todaydate", daily.getTodayDate());
        values.put("starttime", daily.getStartTime());
        values.put("endtime", daily.getEndTime());
        values.put("startlat", daily.getStartLatitude());
        values.put("startlong", daily.getStartLongitude());
        values.put("endlat", daily.getEndLatitude());
        values.put("endlong", daily.getEndLongitude());
        // fresh is written as 1 or 0 so that extractBoolean in fromCursor reads the same flag
        // back.
        values.put("fresh", daily.isFresh()?1:0);
        return values;
    }


    /**
     * Returns the first matching row, or null when none match; the value and the day are bound as
     * parameters, while the column names and the trailing context clause are placed into the SQL
     * text. The less-than test on a TEXT column compares strings, so it follows date order only
     * when all dates share one fixed-width, most-significant-first format. Any exception,
     * including one from rawQuery, is rethrown as DAOException, and the cursor is closed either
     * way.
     */
    public DailyWork findFirstByFieldAndDateWhichIsPriorToCurrent(String oneField, String oneValue, String dailyDate, String toDay, String context) throws DAOException {
		DailyWork daily = null;
		Cursor c = null;
		try {
			String cmd = String.format("select * from %s where %s = ? and %s < ? %s",getTableName(),oneField,dailyDate,StringUtils.safe(context));
            Log.d(TAG, cmd);
            c = db.rawQuery(cmd, new String[]{oneValue, toDay});
			if (c.moveToFirst()) {
				daily = fromCursor(c);
			}
		} catch (Exception e) {
			throw new DAOException(e);
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return daily;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }
}
