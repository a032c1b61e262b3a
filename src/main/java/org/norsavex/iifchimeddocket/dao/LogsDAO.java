/*
 * Maps log records between LogsModel objects and the logs SQLite table on behalf of BaseDAO.
 * CREATE_SQL defines the columns, fromCursor turns the current cursor row into a model, and values
 * turns a model back into ContentValues keyed by the same column names. The three must therefore
 * be edited together.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.norsavex.iifchimeddocket.pojo.LogsModel;
import org.norsavex.iifchimeddocket.utils.CursorUtils;

public class LogsDAO extends BaseDAO<LogsModel> {
    public static final String TAG="LogsDAO";

    public static final String TABLE_NAME = "logs";

    public LogsDAO(Context context, SQLiteDatabase db) {
        super(context, db);
    }

    /**
     * Only _id is a key; date_created and date_modified are plain TEXT, so any ordering on them
     * depends on the string form that callers write.
     */
    public static final String CREATE_SQL =
            "CREATE TABLE logs (" +
                    "_id INTEGER PRIMARY KEY, " +
                    "module_name TEXT, " +
                    "result TEXT, " +
                    "type TEXT, " +
                    "date_created TEXT, " +
                    "date_modified TEXT, " +
                    "fresh INTEGER " +
            ");";

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public LogsModel fromCursor(Cursor cursor) {
        LogsModel logsModel = new LogsModel();
        logsModel.setId(CursorUtils.extractLongOrNull(cursor,"_id"));
        logsModel.setModule_name(CursorUtils.extractStringOrNull(cursor,"module_name"));
        logsModel.setResult(CursorUtils.extractStringOrNull(cursor,"result"));
        logsModel.setType(CursorUtils.extractStringOrNull(cursor,"type"));
        logsModel.setDate_created(CursorUtils.extractStringOrNull(cursor,"date_created"));
        logsModel.setDate_modified(CursorUtils.extractStringOrNull(cursor,"date_modified"));
        // fresh is read back as a boolean from the INTEGER column that values fills with 1 or 0.
        logsModel.setFresh(CursorUtils.extractBoolean(cursor,"fresh"));

        return logsModel;
    }

    @Override
    public ContentValues values(LogsModel value) {
        ContentValues values = new ContentValues();
        // A null id is put as SQL NULL, which on insert lets SQLite assign the INTEGER PRIMARY KEY
        // itself.
        values.put("_id", value.getId());
        values.put("module_name",value.getModule_name());
        values.put("result", value.getResult());
        values.put("type", value.getType());
        values.put("date_created", value.getDate_created());
        values.put("date_modified", value.getDate_modified());
        // SQLite has no boolean type, so true is stored as 1 and false as 0, the form fromCursor
        // reads back.
        values.put("fresh", value.isFresh()?1:0);

        return values;
    }
}
