/*
 * Maps medication rows between Medication objects and the medication SQLite table for BaseDAO.
 * CREATE_SQL fixes twenty columns, fromCursor reads one cursor row into a Medication by column
 * name, and values builds ContentValues with the same keys. A column added to one of the three has
 * to be added to the other two. Identifier columns pass through Long accessors, count columns
 * through Integer ones, and the fresh flag is stored as 1 or 0.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.norsavex.iifchimeddocket.pojo.Medication;
import org.norsavex.iifchimeddocket.utils.CursorUtils;

public class MedicationDAO extends BaseDAO<Medication> {

    private static final String TAG = "MedicationDAO";

    /**
     * This constant and the table name inside CREATE_SQL must stay identical, since getTableName
     * hands this constant to BaseDAO.
     */
    public static final String TABLE_NAME = "medication";

    public MedicationDAO(Context context, SQLiteDatabase db) {
        super(context, db);
    }

    /**
     * memId is the only mixed-case column name; the cursor lookup in fromCursor and the key in
     * values both use exactly this spelling, so keep all three in step if it changes.
     */
    public static final String CREATE_SQL =
            "CREATE TABLE medication (" +
                    "_id INTEGER  PRIMARY KEY, " +
                    "medid INTEGER, " +
                    "genericid INTEGER, " +
                    "genericname TEXT, " +
                    "tradeid INTEGER, " +
                    "brand TEXT, " +
                    "quantity INTEGER, " +
                    "dosageform TEXT, " +
                    "packform TEXT, " +
                    "indpack INTEGER, " +
                    "totalquantity INTEGER, " +
                    "chiuserid INTEGER, " +
                    "choname TEXT, " +
                    "chovisitid INTEGER, " +
                    "padamasterid INTEGER, " +
                    "householddetailsid INTEGER, " +
                    "housememberid INTEGER, " +
                    "memId INTEGER, " +
                    "meddate TEXT, " +
                    "fresh INTEGER " +
                    ");";

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public Medication fromCursor(Cursor cursor) {
        Medication medication = new Medication();
        // The key strings read here must match the CREATE_SQL column names exactly, because each
        // value is looked up by name rather than by position.
        medication.setId(CursorUtils.extractLongOrNull(cursor,"_id"));
        medication.setMedicationId(CursorUtils.extractLongOrNull(cursor,"medid"));
        medication.setGenericId(CursorUtils.extractLongOrNull(cursor,"genericid"));
        medication.setGenericName(CursorUtils.extractStringOrNull(cursor,"genericname"));
        medication.setTradeId(CursorUtils.extractLongOrNull(cursor,"tradeid"));
        medication.setBrand(CursorUtils.extractStringOrNull(cursor,"brand"));
        // quantity, indpack and totalquantity are read as Integer while the id columns are read as
        // Long, and the Medication setters must accept those types.
        medication.setQuantity(CursorUtils.extractIntegerOrNull(cursor,"quantity"));
        medication.setDosageForm(CursorUtils.extractStringOrNull(cursor,"dosageform"));
        medication.setPackForm(CursorUtils.extractStringOrNull(cursor,"packform"));
        medication.setIndPack(CursorUtils.extractIntegerOrNull(cursor,"indpack"));
        medication.setTotalQty(CursorUtils.extractIntegerOrNull(cursor,"totalquantity"));
        medication.setChiUserId(CursorUtils.extractLongOrNull(cursor,"chiuserid"));
        medication.setChoName(CursorUtils.extractStringOrNull(cursor,"choname"));
        medication.setChoVisitId(CursorUtils.extractLongOrNull(cursor,"chovisitid"));
        medication.setPadaMasterId(CursorUtils.extractLongOrNull(cursor,"padamasterid"));
        medication.setHouseHoldDetailsId(CursorUtils.extractLongOrNull(cursor,"householddetailsid"));
        medication.setHouseMemberId(CursorUtils.extractLongOrNull(cursor,"housememberid"));
        medication.setMemId(CursorUtils.extractLongOrNull(cursor,"memId"));
        medication.setMedDate(CursorUtils.extractStringOrNull(cursor,"meddate"));
        // fresh comes back as a boolean from the INTEGER column that values writes as 1 or 0.
        medication.setFresh(CursorUtils.extractBoolean(cursor,"fresh"));
        return medication;
    }

    @Override
    public ContentValues values(Medication value) {
        ContentValues values = new ContentValues();
        // A null id becomes SQL NULL, which on insert lets SQLite choose the INTEGER PRIMARY KEY
        // value.
        values.put("_id", value.getId());
        values.put("medid", value.getMedicationId());
        values.put("genericid", value.getGenericId());
        values.put("genericname", value.getGenericName());
        values.put("tradeid", value.getTradeId());
        values.put("brand", value.getBrand());
        // The count columns are put from their Integer getters unchanged, so a null count is
        // stored as SQL NULL rather than as zero.
        values.put("quantity", value.getQuantity());
        values.put("dosageform", value.getDosageForm());
        values.put("packform", value.getPackForm());
        values.put("indpack", value.getIndPack());
        values.put("totalquantity", value.getTotalQty());
        values.put("chiuserid", value.getChiUserId());
        values.put("choname", value.getChoName());
        values.put("chovisitid", value.getChoVisitId());
        values.put("padamasterid", value.getPadaMasterId());
        values.put("householddetailsid", value.getHouseHoldDetailsId());
        values.put("housememberid", value.getHouseMemberId());
        values.put("memId", value.getMemId());
        values.put("meddate", value.getMedDate());
        // SQLite stores no native boolean, so true is written as 1 and false as 0, the encoding
        // fromCursor reads back.
        values.put("fresh", value.isFresh() ? 1 : 0);
        return values;
    }
}
