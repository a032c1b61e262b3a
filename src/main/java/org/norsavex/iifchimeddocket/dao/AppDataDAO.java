/*
 * Maps AppData records to and from the app_data SQLite table. Each record holds the app version
 * name and code, Android OS, device model and network operator, tied to a device info id and a
 * user id. CREATE_SQL defines the columns, fromCursor reads one row into a new AppData, values()
 * writes one back, and getTableName() names the table for BaseDAO.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.norsavex.iifchimeddocket.pojo.AppData;
import org.norsavex.iifchimeddocket.utils.CursorUtils;

public class AppDataDAO extends BaseDAO<AppData> {


    public static final String TABLE_NAME = "app_data";

    /**
     * Column names here are plain literals, repeated in fromCursor and values(), so renaming a
     * column means changing all three places together. Version name and version code are both
     * stored as TEXT.
     */
    public static final String CREATE_SQL = "CREATE TABLE "+TABLE_NAME+" (" +
            "_id INTEGER  PRIMARY KEY, " +
            "deviceinfoid INTEGER, " +
            "chiuserid INTEGER, " +
            "chiappversionname TEXT, " +
            "chiappversioncode TEXT, " +
            "androidos TEXT, " +
            "androiddevicemodel TEXT, " +
            "networkoperator TEXT );";

    private static final String TAG = AppDataDAO.class.getSimpleName();

    public AppDataDAO(Context context, SQLiteDatabase db) {
        super(context, db);
    }

    @Override
    public AppData fromCursor(Cursor cursor) {
        AppData ret = new AppData();
        ret.setId((CursorUtils.extractLongOrNull(cursor, "_id")));
        ret.setDeviceInfoId(CursorUtils.extractLongOrNull(cursor, "deviceinfoid"));
        ret.setChiUserId(CursorUtils.extractLongOrNull(cursor, "chiuserid"));
        ret.setVersionCode(CursorUtils.extractStringOrNull(cursor, "chiappversioncode"));
        ret.setVersionName(CursorUtils.extractStringOrNull(cursor, "chiappversionname"));
        ret.setAndroidVersion(CursorUtils.extractStringOrNull(cursor, "androidos"));
        ret.setDeviceModel(CursorUtils.extractStringOrNull(cursor, "androiddevicemodel"));
        ret.setNetworkOperator(CursorUtils.extractStringOrNull(cursor, "networkoperator"));
        return ret;
    }

    @Override
    public ContentValues values(AppData AppData) {
        ContentValues values = new ContentValues();
        values.put("_id", AppData.getId());
        values.put("deviceinfoid", AppData.getDeviceInfoId());
        values.put("chiuserid", AppData.getChiUserId());
        values.put("chiappversionname", AppData.getVersionName());
        values.put("chiappversioncode", AppData.getVersionCode());
        values.put("androidos", AppData.getAndroidVersion());
        values.put("androiddevicemodel", AppData.getDeviceModel());
        values.put("networkoperator", AppData.getNetworkOperator());
        return values;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

}
