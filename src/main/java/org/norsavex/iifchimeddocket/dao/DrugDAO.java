/*
 * Maps Drug records to and from the drug_master table, where each record is a stock of a drug held
 * by a user, with generic and brand details, pack form and quantities. fromCursor and values use
 * the same column names as CREATE_SQL, with allocid holding the drug id and totalquantity the
 * total quantity. The extra finder lists each distinct dosage form in the table, optionally
 * narrowed by a clause the caller supplies.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.norsavex.iifchimeddocket.pojo.Drug;
import org.norsavex.iifchimeddocket.utils.CursorUtils;
import org.norsavex.iifchimeddocket.utils.StringUtils;

public class DrugDAO extends BaseDAO<Drug> {

    private static final String TAG = "DrugDAO";

    public static final String TABLE_NAME = "drug_master";
    public static final String CREATE_SQL = "CREATE TABLE drug_master (_id INTEGER  PRIMARY KEY, allocid INTEGER, genericid INTEGER, genericname TEXT, tradeid INTEGER, brand TEXT, chiuserid INTEGER, choname TEXT, quantity INTEGER, dosageform TEXT, packform TEXT, indpack INTEGER, totalquantity INTEGER );";

    public DrugDAO(Context context, SQLiteDatabase db) {
        super(context, db);
    }

    @Override
    public Drug fromCursor(Cursor c) {
        Drug medicines = new Drug();
        medicines.setId(CursorUtils.extractLongOrNull(c, "_id"));
        medicines.setDrugId(CursorUtils.extractLongOrNull(c, "allocid"));
        medicines.setGenericId(CursorUtils.extractLongOrNull(c, "genericid"));
        medicines.setGenericName(CursorUtils.extractStringOrNull(c, "genericname"));
        medicines.setTradeId(CursorUtils.extractLongOrNull(c, "tradeid"));
        medicines.setBrand(CursorUtils.extractStringOrNull(c, "brand"));
        medicines.setChiUserId(CursorUtils.extractLongOrNull(c, "chiuserid"));
        medicines.setChoName(CursorUtils.extractStringOrNull(c, "choname"));
        // Quantities are read as nullable integers, so an empty column gives null instead of 0.
        medicines.setQuantity(CursorUtils.extractIntegerOrNull(c, "quantity"));
        medicines.setDosageForm(CursorUtils.extractStringOrNull(c, "dosageform"));
        medicines.setPackForm(CursorUtils.extractStringOrNull(c, "packform"));
        medicines.setIndPack(CursorUtils.extractIntegerOrNull(c, "indpack"));
        medicines.setTotalQty(CursorUtils.extractIntegerOrNull(c, "totalquantity"));
        return medicines;
    }

    @Override
    public ContentValues values(Drug medicines) {
        ContentValues values = new ContentValues();
        // A null id is stored as SQL NULL, and for an INTEGER PRIMARY KEY column SQLite then picks
        // the rowid itself when the row is inserted.
        values.put("_id", medicines.getId());
        values.put("allocid", medicines.getDrugId());
        values.put("genericid", medicines.getGenericId());
        values.put("genericname", medicines.getGenericName());
        values.put("tradeid", medicines.getTradeId());
        values.put("brand", medicines.getBrand());
        values.put("chiuserid", medicines.getChiUserId());
        values.put("choname", medicines.getChoName());
        values.put("quantity", medicines.getQuantity());
        values.put("dosageform", medicines.getDosageForm());
        values.put("packform", medicines.getPackForm());
        values.put("indpack", medicines.getIndPack());
        values.put("totalquantity", medicines.getTotalQty());
        return values;
    }

    /**
     * The context text is placed right after the table name, so it must carry its own keyword; for
     * example, where chiuserid = 5 gives select distinct dosageform from drug_master where
     * chiuserid = 5. The query binds no arguments, which is why the selection array is null. Each
     * form appears once, in the order SQLite returns the rows, and the list is empty when the
     * table or filter yields no rows.
     */
    public List<String> findAllDistinctDosageForm(String context) {
        Cursor c = null;
        try {
            String cmd = String.format("select distinct %s from %s %s", "dosageform", getTableName(), StringUtils.safe(context));
            c = db.rawQuery(cmd, null);
            List<String> list = new ArrayList<String>();
            if (c.moveToFirst()) {
                do {
                    // Only the dosageform column is selected, so it is the one column read from
                    // each row.
                    list.add(CursorUtils.extractStringOrNull(c, "dosageform"));
                } while (c.moveToNext());
            }
            return list;
        } finally {
            if (c != null) {
                c.close();
            }
        }

    }
    @Override
    public String getTableName() {
        return TABLE_NAME;
    }
}
