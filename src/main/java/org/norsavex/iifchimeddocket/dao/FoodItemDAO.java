/*
 * Maps food items between the food_item table and FoodItem objects. CREATE_SQL declares the seven
 * columns, fromCursor reads one cursor row into a FoodItem, and values writes a FoodItem back as a
 * column map under the same names. No query of its own is defined; the table name and the two
 * mappings are its overrides of BaseDAO.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.norsavex.iifchimeddocket.pojo.FoodItem;
import org.norsavex.iifchimeddocket.utils.CursorUtils;

/**
 * Object access for Food items.
 */
public class FoodItemDAO extends BaseDAO<FoodItem> {

    private static final String TAG = FoodItemDAO.class.getSimpleName();
    public static final String TABLE_NAME = "food_item";

    /**
     * _id is the INTEGER PRIMARY KEY, so a row inserted with a NULL _id gets its key from SQLite.
     */
    public static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + " (" +
            "_id INTEGER  PRIMARY KEY, " +
            "itemid INTEGER, " +
            "name TEXT, " +
            "unit TEXT, " +
            "quantity INTEGER, " +
            "cycleid INTEGER, " +
            "cycleno INTEGER );";

    public FoodItemDAO(Context context, final SQLiteDatabase db) {
        super(context, db);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public FoodItem fromCursor(Cursor c) {
        FoodItem instance = new FoodItem();
        instance.setId(CursorUtils.extractLongOrNull(c, "_id"));
        instance.setItemId(CursorUtils.extractLongOrNull(c, "itemid"));
        instance.setName(CursorUtils.extractStringOrNull(c, "name"));
        instance.setUnit(CursorUtils.extractStringOrNull(c, "unit"));
        // Only quantity is read as an Integer; the ids and cycleno are read as Longs.
        instance.setQuantity(CursorUtils.extractIntegerOrNull(c, "quantity"));
        instance.setCycleId(CursorUtils.extractLongOrNull(c, "cycleid"));
        instance.setCycleNo(CursorUtils.extractLongOrNull(c, "cycleno"));
        return instance;
    }

    @Override
    public ContentValues values(FoodItem instance) {
        final ContentValues contentValues = new ContentValues();
        // _id is written with the rest. A null id lets SQLite choose the rowid on insert, and a
        // set id writes that key.
        contentValues.put("_id", instance.getId());
        contentValues.put("itemid", instance.getItemId());
        contentValues.put("name", instance.getName());
        contentValues.put("unit", instance.getUnit());
        contentValues.put("quantity", instance.getQuantity());
        contentValues.put("cycleid", instance.getCycleId());
        contentValues.put("cycleno", instance.getCycleNo());
        return contentValues;
    }
}
