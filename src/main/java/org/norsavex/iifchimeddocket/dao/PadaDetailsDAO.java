/*
 * Maps pada contact records (names, titles and phone numbers for several roles, plus team and
 * start date) between the pada_details table and PadaDetails objects. fromCursor and values
 * convert one row in each direction, using the column names CREATE_SQL fixes. In both queries the
 * second condition also accepts rows where that column is NULL. findAllByFieldIn takes a
 * comma-separated list for the first column, which splitList breaks into separate values so that
 * one placeholder and one bound argument are generated per value.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.norsavex.iifchimeddocket.pojo.PadaDetails;
import org.norsavex.iifchimeddocket.utils.CursorUtils;
import org.norsavex.iifchimeddocket.utils.StringUtils;

public class PadaDetailsDAO extends BaseDAO<PadaDetails> {

    private static final String TAG = PadaDetailsDAO.class.getSimpleName();
    public static final String TABLE_NAME = "pada_details";
    public static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + " (_id INTEGER  PRIMARY KEY, detailsid INTEGER, padamasterid INTEGER, chiuserid INTEGER, padaname TEXT, a_title TEXT, a_fname TEXT, a_mname INTEGER, a_lname TEXT, a_phonenum TEXT, anganwadiname TEXT, an_title TEXT, an_fname TEXT, an_mname TEXT, an_lname TEXT, an_phonenum TEXT, ans_title TEXT, ans_fname TEXT, ans_mname TEXT, ans_lname TEXT, ans_phonenum TEXT, anm_name TEXT, anm_phonenum TEXT, startworkingdate TEXT, team TEXT, isdelete INTEGER, fresh INTEGER );";

    public PadaDetailsDAO(Context context, SQLiteDatabase db) {
        super(context, db);
    }

    @Override
    public PadaDetails fromCursor(Cursor c) {
        PadaDetails item = new PadaDetails();
        item.setId(CursorUtils.extractLongOrNull(c, "_id"));
        item.setDetailsId(CursorUtils.extractLongOrNull(c, "detailsid"));
        item.setPadamasterid(CursorUtils.extractLongOrNull(c, "padamasterid"));
        item.setChiuserid(CursorUtils.extractLongOrNull(c, "chiuserid"));
        item.setPadaname(CursorUtils.extractStringOrNull(c, "padaname"));
        item.setATitle(CursorUtils.extractStringOrNull(c, "a_title"));
        item.setAFname(CursorUtils.extractStringOrNull(c, "a_fname"));
        item.setAMname(CursorUtils.extractStringOrNull(c, "a_mname"));
        item.setALname(CursorUtils.extractStringOrNull(c, "a_lname"));
        item.setAPhonenum(CursorUtils.extractStringOrNull(c, "a_phonenum"));
        item.setAnganwadiname(CursorUtils.extractStringOrNull(c, "anganwadiname"));
        item.setAnTitle(CursorUtils.extractStringOrNull(c, "an_title"));
        item.setAnFname(CursorUtils.extractStringOrNull(c, "an_fname"));
        item.setAnMname(CursorUtils.extractStringOrNull(c, "an_mname"));
        item.setAnLname(CursorUtils.extractStringOrNull(c, "an_lname"));
        item.setAnPhonenum(CursorUtils.extractStringOrNull(c, "an_phonenum"));
        item.setAnsTitle(CursorUtils.extractStringOrNull(c, "ans_title"));
        item.setAnsFname(CursorUtils.extractStringOrNull(c, "ans_fname"));
        item.setAnsMname(CursorUtils.extractStringOrNull(c, "ans_mname"));
        item.setAnsLname(CursorUtils.extractStringOrNull(c, "ans_lname"));
        item.setAnsPhonenum(CursorUtils.extractStringOrNull(c, "ans_phonenum"));
        item.setAnmName(CursorUtils.extractStringOrNull(c, "anm_name"));
        item.setAnmPhonenum(CursorUtils.extractStringOrNull(c, "anm_phonenum"));
        item.setStartworkingdate(CursorUtils.extractStringOrNull(c, "startworkingdate"));
        item.setTeam(CursorUtils.extractStringOrNull(c, "team"));
        // isdelete is read as a nullable Long, so an unset value stays null. fresh is read as a
        // boolean and written back as 1 or 0.
        item.setIsDelete(CursorUtils.extractLongOrNull(c, "isdelete"));
        item.setFresh(CursorUtils.extractBoolean(c, "fresh"));
        return item;
    }

    @Override
    public ContentValues values(PadaDetails item) {
        ContentValues values = new ContentValues();
        // _id is put even when null, like every other column here, which is put regardless of its
        // value.
        values.put("_id", item.getId());
        values.put("detailsid", item.getDetailsId());
        values.put("padamasterid", item.getPadamasterid());
        values.put("chiuserid", item.getChiuserid());
        values.put("padaname", item.getPadaname());
        values.put("a_title", item.getATitle());
        values.put("a_fname", item.getAFname());
        values.put("a_mname", item.getAMname());
        values.put("a_lname", item.getALname());
        values.put("a_phonenum", item.getAPhonenum());
        values.put("anganwadiname", item.getAnganwadiname());
        values.put("an_title", item.getAnTitle());
        values.put("an_fname", item.getAnFname());
        values.put("an_mname", item.getAnMname());
        values.put("an_lname", item.getAnLname());
        values.put("an_phonenum", item.getAnPhonenum());
        values.put("ans_title", item.getAnsTitle());
        values.put("ans_fname", item.getAnsFname());
        values.put("ans_mname", item.getAnsMname());
        values.put("ans_lname", item.getAnsLname());
        values.put("ans_phonenum", item.getAnsPhonenum());
        values.put("anm_name", item.getAnmName());
        values.put("anm_phonenum", item.getAnmPhonenum());
        values.put("startworkingdate", item.getStartworkingdate());
        values.put("team", item.getTeam());
        values.put("isdelete", item.getIsDelete());
        values.put("fresh", item.isFresh() ? 1 : 0);

        return values;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public List<PadaDetails> findAllByField( String field,  String value,  String fieldOne,  String valueOne,  String suffix) {
        List<PadaDetails> items = null;

        Cursor c = null;

        try {
            c = db.rawQuery("select * from " + getTableName() + " where " + field + " = ? "
                            + " and (" + fieldOne + " = ? " + "or " + fieldOne + " is NULL) " + StringUtils.safe(suffix),
                    new String[] { value, valueOne });
            items = new ArrayList<>();
            if (c.moveToFirst()) {
                do {
                    PadaDetails item = fromCursor(c);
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
     * Like findAllByField, except that value is a comma-separated list and field must equal any
     * one of its elements.
     */
    public List<PadaDetails> findAllByFieldIn( String field,  String value,  String fieldOne,  String valueOne,  String suffix) {
        List<PadaDetails> items = null;

        Cursor c = null;

        try {
            // The list is split and unquoted here instead of being placed into the SQL, so each
            // element is bound as its own argument.
            List<String> inValues = splitList(value);
            StringBuilder placeholders = new StringBuilder();
            List<String> args = new ArrayList<>();
            // One ? is emitted per element, and the element is added to args in the same order, so
            // placeholders and arguments stay aligned. valueOne is appended last to match the
            // final placeholder. For example, the value 'a', 7 yields in (?,?) with args a, 7,
            // valueOne. If splitList returns nothing, the IN list is empty and only valueOne is
            // bound.
            for (String inValue : inValues) {
                if (placeholders.length() > 0)
                    placeholders.append(",");
                placeholders.append("?");
                args.add(inValue);
            }
            args.add(valueOne);
            c = db.rawQuery("select * from " + getTableName() + " where " + field + " in ("  +
                            placeholders + ")" + " and (" + fieldOne + " = ? " + "or " + fieldOne + " is NULL) " + StringUtils.safe(suffix),
                    args.toArray(new String[0]));
            items = new ArrayList<>();
            if (c.moveToFirst()) {
                do {
                    PadaDetails item = fromCursor(c);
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
     * Splits on every comma before unquoting, so elements must not contain commas. Each part is
     * trimmed, a part wrapped in single quotes loses them and has doubled quotes collapsed, and
     * empty parts are dropped. A null value gives an empty list.
     */
    private static List<String> splitList(String value) {
        List<String> parts = new ArrayList<>();
        if (value == null)
            return parts;
        for (String part : value.split(",")) {
            String v = part.trim();
            // The length check stops a lone ' from counting as both the opening and the closing
            // quote, where substring(1, 0) would throw. For example, 'b''c' becomes b'c, while a
            // bare ' is kept as it is.
            if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'"))
                v = v.substring(1, v.length() - 1).replace("''", "'");
            if (!v.isEmpty())
                parts.add(v);
        }
        return parts;
    }

}
