package org.norsavex.iifchimeddocket.utils;

import android.database.Cursor;

/**
 * Reads a column of the cursor's current row by name. A column that is absent or NULL reads as
 * null, and as false for extractBoolean.
 */
public class CursorUtils {

    private static int index(Cursor cursor, String column) {
        int i = cursor.getColumnIndex(column);
        return (i < 0 || cursor.isNull(i)) ? -1 : i;
    }

    public static String extractStringOrNull(Cursor cursor, String column) {
        int i = index(cursor, column);
        return i < 0 ? null : cursor.getString(i);
    }

    public static Long extractLongOrNull(Cursor cursor, String column) {
        int i = index(cursor, column);
        return i < 0 ? null : cursor.getLong(i);
    }

    public static Integer extractIntegerOrNull(Cursor cursor, String column) {
        int i = index(cursor, column);
        return i < 0 ? null : cursor.getInt(i);
    }

    public static Double extractDoubleOrNull(Cursor cursor, String column) {
        int i = index(cursor, column);
        return i < 0 ? null : cursor.getDouble(i);
    }

    /**
     * 1 (or any non-zero number) is true.
     */
    public static boolean extractBoolean(Cursor cursor, String column) {
        int i = index(cursor, column);
        return i >= 0 && cursor.getInt(i) != 0;
    }
}
