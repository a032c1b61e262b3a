/*
 * Maps question-and-answer records between the other_details table and OtherDetails objects, with
 * fromCursor and values as mirror-image conversions keyed by the column names in CREATE_SQL. Two
 * finders add queries in which either of two columns may match. findByEitherField returns the
 * first such row or null, and findAllByEitherField returns every such row in a list. Both finders
 * bind every value as an argument and put the column names and suffix into the SQL text.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.norsavex.iifchimeddocket.pojo.OtherDetails;
import org.norsavex.iifchimeddocket.utils.CursorUtils;
import org.norsavex.iifchimeddocket.utils.StringUtils;

public class OtherDetailsDAO extends BaseDAO<OtherDetails> {

    private static final String TAG = OtherDetailsDAO.class.getSimpleName();
    public static final String TABLE_NAME = "other_details";
    public static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + " (_id INTEGER  PRIMARY KEY, householdotherdetailsid INTEGER, housememid INTEGER, member_details_id INTEGER, householddetailsid INTEGER, chiuserid INTEGER, questionid INTEGER, answer TEXT, isdelete INTEGER, fresh INTEGER );";

    public OtherDetailsDAO(Context context, SQLiteDatabase db) {
        super(context, db);
    }

    @Override
    public OtherDetails fromCursor(Cursor c) {
        OtherDetails item = new OtherDetails();
        item.setId(CursorUtils.extractLongOrNull(c, "_id"));
        item.setHouseholdOtherDetailsId(CursorUtils.extractLongOrNull(c, "householdotherdetailsid"));
        item.setHouseMemberId(CursorUtils.extractLongOrNull(c, "housememid"));
        item.setMemberDetailsId(CursorUtils.extractLongOrNull(c, "member_details_id"));
        item.setHouseholdDetailsId(CursorUtils.extractLongOrNull(c, "householddetailsid"));
        item.setChiUserId(CursorUtils.extractLongOrNull(c, "chiuserid"));
        item.setQuestionId(CursorUtils.extractLongOrNull(c, "questionid"));
        item.setAnswer(CursorUtils.extractStringOrNull(c, "answer"));
        // isdelete is kept as a nullable Integer rather than a boolean, so a missing value stays
        // null instead of becoming false. fresh, by contrast, is read as a boolean and written
        // back as 1 or 0.
        item.setDelete(CursorUtils.extractIntegerOrNull(c, "isdelete"));
        item.setFresh(CursorUtils.extractBoolean(c, "fresh"));
        return item;
    }

    @Override
    public ContentValues values(OtherDetails item) {
        ContentValues values = new ContentValues();
        values.put("_id", item.getId());
        values.put("householdotherdetailsid", item.getHouseholdOtherDetailsId());
        values.put("housememid", item.getHouseMemberId());
        values.put("member_details_id", item.getMemberDetailsId());
        values.put("householddetailsid", item.getHouseholdDetailsId());
        values.put("chiuserid", item.getChiUserId());
        values.put("questionid", item.getQuestionId());
        values.put("answer", item.getAnswer());
        values.put("isdelete", item.getDelete());
        values.put("fresh", item.isFresh() ? 1 : 0);

        return values;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * Matches rows where fieldOne equals valueOne or fieldTwo equals valueTwo, and where
     * firstField and secondField also equal their values.
     */
    public OtherDetails findByEitherField( String fieldOne,  String valueOne,  String fieldTwo,  String valueTwo,  String firstField,  String firstValue,  String secondField,  String secondValue,  String suffix) {
        OtherDetails item = null;

        Cursor c = null;

        try {
            // The parentheses around the OR are needed because SQL gives AND higher precedence
            // than OR. Without them, any row matching fieldOne alone would pass, regardless of the
            // other two conditions. Arguments are bound in placeholder order: valueOne, valueTwo,
            // firstValue, secondValue.
            c = db.rawQuery("select * from " + getTableName() + " where ("  + fieldOne + " = ? "
                            + " or " + fieldTwo + " = ? " + ") "
                            + " and " + firstField + " = ? " + " and " + secondField + " = ? " + StringUtils.safe(suffix),
                    new String[] { valueOne, valueTwo, firstValue, secondValue});

            // Only the first row is read. When several rows match, which one comes first depends
            // on the query and any ordering in suffix. No match leaves item null.
            if (c.moveToFirst()) {
                item = fromCursor(c);
            }
        } finally {
            if (c != null)
                c.close();
        }

        return item;
    }


    /**
     * Uses the same OR-then-AND filter as findByEitherField with a single extra condition, but
     * collects every matching row. An empty result gives an empty list, not null.
     */
    public List<OtherDetails> findAllByEitherField( String fieldOne,  String valueOne,  String fieldTwo,  String valueTwo,  String firstField,  String firstValue,  String suffix) {
        List<OtherDetails> items = null;

        Cursor c = null;

        try {
            c = db.rawQuery("select * from " + getTableName() + " where ("  + fieldOne + " = ? "
                            + " or " + fieldTwo + " = ? " + ") "
                            + " and " + firstField + " = ? " + StringUtils.safe(suffix),
                    new String[] { valueOne, valueTwo, firstValue});
            items = new ArrayList<>();
            if (c.moveToFirst()) {
                do {
                    OtherDetails item = fromCursor(c);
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
