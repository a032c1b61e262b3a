/*
 * Maps sync records between the sync_details SQLite table and SyncDetails objects, giving BaseDAO
 * the table name, the create statement, a row reader and a row writer. fromCursor and values must
 * list the same columns as CREATE_SQL.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.norsavex.iifchimeddocket.pojo.SyncDetails;
import org.norsavex.iifchimeddocket.utils.CursorUtils;

public class SyncDetailsDAO extends BaseDAO<SyncDetails> {

    private static final String TAG = "SyncDetailsDAO";

    public SyncDetailsDAO(Context context, SQLiteDatabase db) {
        super(context, db);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    public static final String TABLE_NAME = "sync_details";

    /**
     * syncdatetime, latitude and longitude are TEXT columns, so they are stored and read back as
     * strings. fresh holds 1 or 0.
     */
    public static final String CREATE_SQL = "CREATE TABLE "
            + TABLE_NAME
            + " (_id INTEGER  PRIMARY KEY, syncdetailsid INTEGER, chiuserid INTEGER, syncdatetime TEXT, latitude TEXT, longitude TEXT, fresh INTEGER );";

    /**
     * Reads each column by name from the cursor's current row and does not move the cursor.
     */
    @Override
    public SyncDetails fromCursor(Cursor cursor) {
        SyncDetails object = new SyncDetails();
        object.setId(CursorUtils.extractLongOrNull(cursor,"_id"));
        object.setSyncDetailsId(CursorUtils.extractLongOrNull(cursor,"syncdetailsid"));
        object.setChiUserId(CursorUtils.extractLongOrNull(cursor,"chiuserid"));
        object.setSyncDateTime(CursorUtils.extractStringOrNull(cursor, "syncdatetime"));
        object.setLatitude(CursorUtils.extractStringOrNull(cursor, "latitude"));
        object.setLongitude(CursorUtils.extractStringOrNull(cursor, "longitude"));
        object.setFresh(CursorUtils.extractBoolean(cursor, "fresh"));
        return object;
    }

    @Override
    public ContentValues values(SyncDetails syncDetails) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", syncDetails.getId());
        contentValues.put("syncdetailsid", syncDetails.getSyncDetailsId());
        contentValues.put("chiuserid", syncDetails.getChiUserId());
        contentValues.put("syncdatetime", syncDetails.getSyncDateTime());
        contentValues.put("latitude",syncDetails.getLatitude());
        contentValues.put("longitude",syncDetails.getLongitude());
        // fresh is the only boolean in the row, and it is written as 1 or 0 to fit its INTEGER
        // column.
        contentValues.put("fresh", (syncDetails.isFresh()) ? 1: 0);
        return contentValues;
    }
}
