/*
 * Stores pada location records (pada, village, beat and phc names keyed by padamasterid) in the
 * pada table and converts them to and from Pada objects. Besides the row conversions, it offers
 * lookups that pick one padamasterid per village or per phc in a grouped subquery. They then
 * return the full rows carrying those ids, so each distinct village or phc is represented in the
 * result.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.norsavex.iifchimeddocket.pojo.Pada;
import org.norsavex.iifchimeddocket.utils.CursorUtils;
import org.norsavex.iifchimeddocket.utils.StringUtils;

public class PadaDAO extends BaseDAO<Pada> {

    private static final String TAG = PadaDAO.class.getSimpleName();
    public static final String TABLE_NAME = "pada";
    public static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + " (_id INTEGER  PRIMARY KEY, padamasterid INTEGER, pada TEXT, village TEXT, beat TEXT, phc TEXT );";

    public PadaDAO(Context context, SQLiteDatabase db) {
        super(context, db);
    }

    @Override
    public Pada fromCursor(Cursor c) {
        Pada item = new Pada();
        item.setId(CursorUtils.extractLongOrNull(c, "_id"));
        item.setPadaMasterId(CursorUtils.extractLongOrNull(c, "padamasterid"));
        item.setPada(CursorUtils.extractStringOrNull(c, "pada"));
        item.setVillage(CursorUtils.extractStringOrNull(c, "village"));
        item.setBeat(CursorUtils.extractStringOrNull(c, "beat"));
        item.setPhc(CursorUtils.extractStringOrNull(c, "phc"));
        return item;
    }

    @Override
    public ContentValues values(Pada item) {
        ContentValues values = new ContentValues();
        values.put("_id", item.getId());
        values.put("padamasterid", item.getPadaMasterId());
        values.put("pada", item.getPada());
        values.put("village", item.getVillage());
        values.put("beat", item.getBeat());
        values.put("phc", item.getPhc());

        return values;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * With no filter, the subquery groups all rows by village and yields one padamasterid per
     * group. SQLite takes that bare column from one row of the group, so which row represents a
     * village is not fixed by this query. The outer query then returns every row carrying one of
     * those ids.
     */
    public List<Pada> findAllDistinctVillage(String suffix) {
        List<Pada> items = null;

        Cursor c = null;

        try {
            c = db.rawQuery("select * from " + getTableName() + " where padamasterid in (select padamasterid from "
                    + getTableName() + " group by village) " + StringUtils.safe(suffix), null);

            items = new ArrayList<>();
            if (c.moveToFirst()) {
                do {
                    Pada item = fromCursor(c);
                    items.add(item);
                } while (c.moveToNext());
            }
        } finally {
            if (c != null)
                c.close();
        }

        return items;
    }

    /**
     * The field = ? filter sits inside the subquery, so it limits which rows are grouped and
     * picked per village. The outer select then matches on padamasterid alone, and value is the
     * only bound argument.
     */
    public List<Pada> findAllDistinctVillage(String field, String value, String suffix) {
        List<Pada> items = null;

        Cursor c = null;

        try {
            c = db.rawQuery("select * from " + getTableName() + " where padamasterid in (select padamasterid from "
                            + getTableName() + " where " + field + " = ? "
                            + " group by village) " + StringUtils.safe(suffix),
                    new String[] { value });

            items = new ArrayList<>();
            if (c.moveToFirst()) {
                do {
                    Pada item = fromCursor(c);
                    items.add(item);
                } while (c.moveToNext());
            }
        } finally {
            if (c != null)
                c.close();
        }

        return items;
    }

    /**
     * Works like the unfiltered village lookup but groups by phc, returning rows for one picked
     * padamasterid per phc value. Rows with a null phc form a single group of their own.
     */
    public List<Pada> findAllDistinctPHC(String suffix) {
        List<Pada> items = null;

        Cursor c = null;

        try {
            c = db.rawQuery("select * from " + getTableName() + " where padamasterid in (select padamasterid from "
                            + getTableName() + " group by phc) " + StringUtils.safe(suffix),  null);

            items = new ArrayList<>();
            if (c.moveToFirst()) {
                do {
                    Pada item = fromCursor(c);
                    items.add(item);
                } while (c.moveToNext());
            }
        } finally {
            if (c != null)
                c.close();
        }


        return items;
    }

}
