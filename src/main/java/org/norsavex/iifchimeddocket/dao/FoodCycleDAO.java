/*
 * Maps food_cycle rows to FoodCycle objects and back, for use through BaseDAO. CREATE_SQL defines
 * the columns, fromCursor reads them by literal name, and values writes them under the same
 * literals. There are no column constants, so renaming a column means changing the same string in
 * all three places.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.norsavex.iifchimeddocket.pojo.FoodCycle;
import org.norsavex.iifchimeddocket.utils.CursorUtils;

public class FoodCycleDAO extends BaseDAO<FoodCycle> {
	private static final String TAG = "FoodCycleDAO";

	public static final String TABLE_NAME = "food_cycle";

	public static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + " (" +
			"_id INTEGER  PRIMARY KEY, " +
			"cycleid INTEGER, " +
			"cycleno INTEGER, " +
			"households INTEGER, " +
			"allocations INTEGER, " +
			"chiuserid INTEGER );";

	public FoodCycleDAO(Context context, SQLiteDatabase db) {
		super(context, db);
	}

	@Override
	public FoodCycle fromCursor(Cursor c) {
		FoodCycle foodCycle = new FoodCycle();
		foodCycle.setId(CursorUtils.extractLongOrNull(c, "_id"));
		foodCycle.setCycleId(CursorUtils.extractLongOrNull(c, "cycleid"));
		foodCycle.setCycleNo(CursorUtils.extractLongOrNull(c, "cycleno"));
		// households and allocations are read as Integer, while _id, cycleid, cycleno and
		// chiuserid are read as Long, so the FoodCycle accessors differ in boxed type.
		foodCycle.setHouseholds(CursorUtils.extractIntegerOrNull(c, "households"));
		foodCycle.setAllocations(CursorUtils.extractIntegerOrNull(c, "allocations"));
		foodCycle.setChiUserId(CursorUtils.extractLongOrNull(c, "chiuserid"));
		return foodCycle;
	}

	@Override
	public ContentValues values(FoodCycle foodCycle) {
		ContentValues values = new ContentValues();
		// A null getId() stores NULL in the INTEGER PRIMARY KEY column, and SQLite then assigns
		// the next rowid on insert.
		values.put("_id", foodCycle.getId());
		values.put("cycleid", foodCycle.getCycleId());
		values.put("cycleno", foodCycle.getCycleNo());
		values.put("households", foodCycle.getHouseholds());
		values.put("allocations", foodCycle.getAllocations());
		values.put("chiuserid", foodCycle.getChiUserId());
		return values;
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}
}
