/*
 * Maps rows of household_locked to HouseholdLocked objects and back, and finds rows by a pair of
 * alternative keys plus one required key. fromCursor and values mirror each other column for
 * column, storing the locked and fresh flags as 1 or 0. findAllByEitherField builds SQL from
 * caller-supplied column names, binds the three values, and closes the cursor in a finally block.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.norsavex.iifchimeddocket.pojo.HouseholdLocked;
import org.norsavex.iifchimeddocket.utils.CursorUtils;
import org.norsavex.iifchimeddocket.utils.StringUtils;

public class HouseholdLockedDAO extends BaseDAO<HouseholdLocked> {

	public static final String TABLE_NAME = "household_locked";
	private static final String TAG = "HouseholdLockedDAO";
	
	/**
	 * Table columns; names must match those used in fromCursor and values.
	 */
	public static final String CREATE_SQL = "CREATE TABLE household_locked (_id INTEGER  PRIMARY KEY, "
			+ "householdlockedid INTEGER, chiuserid INTEGER, padamasterid INTEGER, "
			+ "householddetailsid INTEGER, hofid INTEGER, householddetailsdate TEXT, householdno TEXT, "
			+ "gpno TEXT, latitude TEXT, longitude TEXT, commentvalue TEXT, locked INTEGER, fresh INTEGER );";

	public HouseholdLockedDAO(Context context, SQLiteDatabase database) {
		super(context, database);
	}
	@Override
	public HouseholdLocked fromCursor(Cursor cursor) {
		// Reads the row the cursor is already on, so the caller positions it first.
		HouseholdLocked houseHoldLocked = new HouseholdLocked();
		houseHoldLocked.setId(CursorUtils.extractLongOrNull(cursor, "_id"));
		houseHoldLocked.setHouseHoldLockedId(CursorUtils.extractLongOrNull(cursor, "householdlockedid"));
		houseHoldLocked.setChiUserId(CursorUtils.extractLongOrNull(cursor, "chiuserid"));
		houseHoldLocked.setPadaMasterId(CursorUtils.extractLongOrNull(cursor, "padamasterid"));
		houseHoldLocked.setHouseHoldDetailsId(CursorUtils.extractLongOrNull(cursor,"householddetailsid"));
		houseHoldLocked.setHofId(CursorUtils.extractLongOrNull(cursor, "hofid"));
		houseHoldLocked.setHouseholdDetailsDate(CursorUtils.extractStringOrNull(cursor,"householddetailsdate"));
		houseHoldLocked.setHouseHoldNo(CursorUtils.extractStringOrNull(cursor,"householdno"));
		houseHoldLocked.setGpNo(CursorUtils.extractStringOrNull(cursor,"gpno"));
		houseHoldLocked.setLatitude(CursorUtils.extractStringOrNull(cursor, "latitude"));
		houseHoldLocked.setLongitude(CursorUtils.extractStringOrNull(cursor, "longitude"));
		houseHoldLocked.setCommentValue(CursorUtils.extractStringOrNull(cursor, "commentvalue"));
		houseHoldLocked.setLocked(CursorUtils.extractBoolean(cursor, "locked"));
		houseHoldLocked.setFresh(CursorUtils.extractBoolean(cursor, "fresh"));
		return houseHoldLocked;
	}

	@Override
	public ContentValues values(HouseholdLocked houseHoldLocked) {
		// The id goes in along with the data, so a null id yields an explicit NULL _id entry.
		ContentValues values = new ContentValues();
		values.put("_id", houseHoldLocked.getId());
		values.put("householdlockedid", houseHoldLocked.getHouseHoldLockedId());
		values.put("chiuserid", houseHoldLocked.getChiUserId());
		values.put("padamasterid", houseHoldLocked.getPadaMasterId());
		values.put("householddetailsid", houseHoldLocked.getHouseHoldDetailsId());
		values.put("hofid", houseHoldLocked.getHofId());
		values.put("householddetailsdate", houseHoldLocked.getHouseholdDetailsDate());
		values.put("householdno", houseHoldLocked.getHouseHoldNo());
		values.put("gpno", houseHoldLocked.getGpNo());
		values.put("latitude", houseHoldLocked.getLatitude());
		values.put("longitude", houseHoldLocked.getLongitude());
		values.put("commentvalue", houseHoldLocked.getCommentValue());
		values.put("locked", houseHoldLocked.isLocked() ? 1 : 0);
		values.put("fresh", houseHoldLocked.isFresh() ? 1 : 0);
		return values;
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	public List<HouseholdLocked> findAllByEitherField(String field1, String value1,
			String field2, String value2,
			String field3, String value3, String extraClause) {
		Cursor cursor = null;
		try {
			// The WHERE clause is (field1 = value1 or field2 = value2) and field3 = value3, with
			// extraClause appended. For example, householddetailsid "12" or hofid "12", with
			// chiuserid "3", matches rows linked either way for user 3. The column names are
			// spliced into the SQL text, and only the values are bound.
			cursor = db.rawQuery("select * from " + getTableName() + " where ("+ field1 + " = ? "+ " or " +field2 +" = ?)  and " +field3+" = ? "+ StringUtils.safe(extraClause), new String[] {value1 , value2 , value3});
			List<HouseholdLocked> list = new ArrayList<HouseholdLocked>();
			// No matches gives an empty list rather than null.
			if (cursor.moveToFirst()) {
				do {
					list.add(fromCursor(cursor));
				} while (cursor.moveToNext());
			}
			return list;
		} finally {
			// Closes the cursor even if mapping a row throws; the null check covers a failed
			// rawQuery.
			if (cursor != null)
				cursor.close();
		}
	}	
}
