/*
 * Maps nutrition-support eligibility records between the nutri_sup_eligibility SQLite table and
 * NutriSupEligibility objects. CREATE_SQL fixes the column names, fromCursor reads one row into an
 * object, and values turns an object back into column values under those same names. getTableName
 * supplies the table name that the query here builds into its SQL. Identifier columns are read as
 * nullable longs and text columns as nullable strings, while the flag columns are read as booleans
 * and written back as 1 or 0. findAllByField runs a two-column equality query and collects every
 * matching row before closing its cursor.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.norsavex.iifchimeddocket.pojo.NutriSupEligibility;
import org.norsavex.iifchimeddocket.utils.CursorUtils;
import org.norsavex.iifchimeddocket.utils.StringUtils;

public class NutriSupEligibilityDAO extends BaseDAO<NutriSupEligibility> {

    private static final String TAG = NutriSupEligibilityDAO.class.getSimpleName();
    public static final String TABLE_NAME = "nutri_sup_eligibility";
    /**
     * Each flag column is INTEGER because values stores booleans as 1 or 0. The column names here
     * must match the keys used in fromCursor and values exactly, since rows are read and written
     * by name.
     */
    public static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + " (_id INTEGER  PRIMARY KEY, selectionid INTEGER, padamasterid INTEGER, householddetailsid INTEGER, hofid INTEGER, chiuserid INTEGER, chovisitid INTEGER, householdno TEXT, gpno TEXT, rationCardColor TEXT, malnourishLactateMother TEXT, malnourishChild TEXT, dateofExamination TEXT, kacchaHouse INTEGER, basicAmenities INTEGER, nonEarningMember INTEGER, seniorCitizen INTEGER, noFarmland INTEGER, covidPositive INTEGER, selectedForProgram INTEGER, fresh INTEGER );";

    public NutriSupEligibilityDAO(Context context, SQLiteDatabase db) {
        super(context, db);
    }

    @Override
    public NutriSupEligibility fromCursor(Cursor c) {
        NutriSupEligibility item = new NutriSupEligibility();
        item.setId(CursorUtils.extractLongOrNull(c, "_id"));
        item.setSelectionId(CursorUtils.extractLongOrNull(c, "selectionid"));
        item.setPadaMasterId(CursorUtils.extractLongOrNull(c, "padamasterid"));
        item.setHouseholdDetailsId(CursorUtils.extractLongOrNull(c, "householddetailsid"));
        item.setHofId(CursorUtils.extractLongOrNull(c, "hofid"));
        item.setChiUserId(CursorUtils.extractLongOrNull(c, "chiuserid"));
        item.setChoVisitId(CursorUtils.extractLongOrNull(c, "chovisitid"));
        item.setHouseholdNo(CursorUtils.extractStringOrNull(c, "householdno"));
        item.setGpNo(CursorUtils.extractStringOrNull(c, "gpno"));
        item.setRationCardColor(CursorUtils.extractStringOrNull(c, "rationCardColor"));
        item.setMalNourishLactateMother(CursorUtils.extractStringOrNull(c, "malnourishLactateMother"));
        item.setMalNourishChild(CursorUtils.extractStringOrNull(c, "malnourishChild"));
        item.setDateOfExamination(CursorUtils.extractStringOrNull(c, "dateofExamination"));
        item.setKacchaHouse(CursorUtils.extractBoolean(c, "kacchaHouse"));
        item.setBasicAmenities(CursorUtils.extractBoolean(c, "basicAmenities"));
        item.setNonEarningMember(CursorUtils.extractBoolean(c, "nonEarningMember"));
        item.setSeniorCitizen(CursorUtils.extractBoolean(c, "seniorCitizen"));
        // The noFarmland column is read into the farmLand property, and values writes isFarmLand
        // back to that same column, so the pairing holds in both directions.
        item.setFarmLand(CursorUtils.extractBoolean(c, "noFarmland"));
        item.setCovidPositive(CursorUtils.extractBoolean(c, "covidPositive"));
        item.setSelectedForProgram(CursorUtils.extractBoolean(c, "selectedForProgram"));
        item.setFresh(CursorUtils.extractBoolean(c, "fresh"));
        return item;
    }

    @Override
    public ContentValues values(NutriSupEligibility item) {
        ContentValues values = new ContentValues();
        // _id is put even when getId returns null, so an object without an id yields an explicit
        // null key in the values.
        values.put("_id", item.getId());
        values.put("selectionid", item.getSelectionId());
        values.put("padamasterid", item.getPadaMasterId());
        values.put("householddetailsid", item.getHouseholdDetailsId());
        values.put("hofid", item.getHofId());
        values.put("chiuserid", item.getChiUserId());
        values.put("chovisitid", item.getChoVisitId());
        values.put("householdno", item.getHouseholdNo());
        values.put("gpno", item.getGpNo());
        values.put("rationCardColor", item.getRationCardColor());
        values.put("malnourishLactateMother", item.getMalNourishLactateMother());
        values.put("malnourishChild", item.getMalNourishChild());
        values.put("dateofExamination", item.getDateOfExamination());
        // Each boolean becomes 1 or 0 to fit its INTEGER column; for example a true kacchaHouse
        // flag is stored as 1 and false as 0.
        values.put("kacchaHouse", item.isKacchaHouse() ? 1 : 0);
        values.put("basicAmenities", item.isBasicAmenities() ? 1 : 0);
        values.put("nonEarningMember", item.isNonEarningMember() ? 1 : 0);
        values.put("seniorCitizen", item.isSeniorCitizen() ? 1 : 0);
        values.put("noFarmland", item.isFarmLand() ? 1 : 0);
        values.put("covidPositive", item.isCovidPositive() ? 1 : 0);
        values.put("selectedForProgram", item.isSelectedForProgram() ? 1 : 0);
        values.put("fresh", item.isFresh() ? 1 : 0);

        return values;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public List<NutriSupEligibility> findAllByField( String field,  String value,  String fieldOne,  String valueOne,  String suffix) {
        List<NutriSupEligibility> items = null;

        Cursor c = null;

        try {
            c = db.rawQuery("select * from " + getTableName() + " where " + field + " = ? "
                            + " and " + fieldOne + " = ? " + StringUtils.safe(suffix),
                    new String[] { value, valueOne });
            // The list is created only after the query has run, so a normal return is never null.
            // No matches gives an empty list, and a failing query throws instead of returning.
            items = new ArrayList<>();
            if (c.moveToFirst()) {
                do {
                    NutriSupEligibility item = fromCursor(c);
                    items.add(item);
                } while (c.moveToNext());
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            if (c != null)
                c.close();
        }

        return items;
    }

}
