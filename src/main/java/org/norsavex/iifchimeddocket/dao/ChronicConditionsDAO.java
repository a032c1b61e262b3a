/*
 * Maps ChronicConditions objects to and from rows of the chronic_conditions SQLite table.
 * CREATE_SQL defines the table. fromCursor builds an object from the row a cursor is currently on,
 * and values flattens an object into ContentValues under the same column names, so the schema and
 * both methods have to list the same columns. The key column ID is inherited rather than declared
 * here. Each condition group (HIV, tuberculosis and one open "other" entry) is kept as plain text
 * with matching Since, OnRx and Rx columns.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.norsavex.iifchimeddocket.pojo.ChronicConditions;
import org.norsavex.iifchimeddocket.utils.CursorUtils;

public class ChronicConditionsDAO extends BaseDAO<ChronicConditions> {

    private static final String TAG = "ChronicConditionsDAO";

    public static final String TABLE_NAME = "chronic_conditions";

    /**
     * These column names are public, so other code can use them to build selections against this
     * table. CHRONIC_ID is an ordinary INTEGER column, separate from the ID primary key.
     */
    public static final String CHRONIC_ID = "chronicid";
    public static final String PADA_MASTER_ID = "padamasterid";
    public static final String HOUSEHOLD_DETAILS_ID = "householddetailsid";
    public static final String HOUSE_MEMBER_ID = "housememberid";
    public static final String MEM_ID = "memId";
    public static final String CHI_USER_ID = "chiuserid";
    public static final String CHO_VISIT_ID = "chovisitid";
    public static final String HIV = "hiv";
    public static final String HIV_SINCE = "hivSince";
    public static final String HIV_ON_RX = "hivOnRx";
    public static final String HIV_RX = "hivRx";
    public static final String TB = "tuberculosis";
    public static final String TB_SINCE = "tuberculosisSince";
    public static final String TB_ON_RX = "tuberculosisOnRx";
    public static final String TB_RX = "tuberculosisRx";
    public static final String ANY_OTHER_CHRONIC = "anyOtherChronic";
    public static final String ANY_OTHER_CHRONIC_DETAILS = "anyOtherChronicDetail";
    public static final String ANY_OTHER_CHRONIC_SINCE = "anyOtherChronicSince";
    public static final String ANY_OTHER_CHRONIC_ON_RX = "anyOtherChronicOnRx";
    public static final String ANY_OTHER_CHRONIC_RX = "anyOtherChronicRx";
    public static final String DATE_OF_EXAMINATION = "dateofexamination";

    /**
     * The statement has no IF NOT EXISTS, so running it on a database that already has this table
     * fails. Identifier columns are INTEGER. Every condition answer and the examination date are
     * TEXT, with no format checked here. fresh is an INTEGER that values fills with 1 or 0. A new
     * column must be added here, in fromCursor and in values together.
     */
    public static final String CREATE_SQL =
            "CREATE TABLE " + TABLE_NAME + " (" +
                    ID + " INTEGER  PRIMARY KEY, " +
                    CHRONIC_ID + " INTEGER, " +
                    PADA_MASTER_ID + " INTEGER, " +
                    HOUSEHOLD_DETAILS_ID + " INTEGER, " +
                    HOUSE_MEMBER_ID + " INTEGER, " +
                    MEM_ID + " INTEGER, " +
                    CHI_USER_ID + " INTEGER, " +
                    CHO_VISIT_ID + " INTEGER, " +
                    HIV + " TEXT, " +
                    HIV_SINCE + " TEXT, " +
                    HIV_ON_RX + " TEXT, " +
                    HIV_RX + " TEXT, " +
                    TB + " TEXT, " +
                    TB_SINCE + " TEXT, " +
                    TB_ON_RX + " TEXT, " +
                    TB_RX + " TEXT, " +
                    ANY_OTHER_CHRONIC + " TEXT, " +
                    ANY_OTHER_CHRONIC_DETAILS + " TEXT, " +
                    ANY_OTHER_CHRONIC_SINCE + " TEXT, " +
                    ANY_OTHER_CHRONIC_ON_RX + " TEXT, " +
                    ANY_OTHER_CHRONIC_RX + " TEXT, " +
                    DATE_OF_EXAMINATION + " TEXT, " +
                    "fresh" + " INTEGER " +
                    ");";

    /**
     * Keeps no state of its own; the context and database are handed to the parent.
     */
    public ChronicConditionsDAO(Context context, SQLiteDatabase db) {
        super(context, db);
    }


    /**
     * Reads only the row the cursor already points at and never moves the cursor, so callers
     * position it first. Each column is fetched by name, not by position, so column order in the
     * query result does not matter.
     */
    @Override
    public ChronicConditions fromCursor(Cursor c) {
        ChronicConditions chronicConditions = new ChronicConditions();
        chronicConditions.setId(CursorUtils.extractLongOrNull(c, ID));
        chronicConditions.setChronicid(CursorUtils.extractLongOrNull(c, CHRONIC_ID));
        chronicConditions.setPadamasterid(CursorUtils.extractLongOrNull(c, PADA_MASTER_ID));
        chronicConditions.setHouseholddetailsid(CursorUtils.extractLongOrNull(c, HOUSEHOLD_DETAILS_ID));
        chronicConditions.setHousememberid(CursorUtils.extractLongOrNull(c, HOUSE_MEMBER_ID));
        chronicConditions.setMemId(CursorUtils.extractLongOrNull(c, MEM_ID));
        chronicConditions.setChiuserid(CursorUtils.extractLongOrNull(c, CHI_USER_ID));
        chronicConditions.setChovisitid(CursorUtils.extractLongOrNull(c, CHO_VISIT_ID));
        chronicConditions.setHiv(CursorUtils.extractStringOrNull(c, HIV));
        chronicConditions.setHivSince(CursorUtils.extractStringOrNull(c, HIV_SINCE));
        chronicConditions.setHivOnRx(CursorUtils.extractStringOrNull(c, HIV_ON_RX));
        chronicConditions.setHivRx(CursorUtils.extractStringOrNull(c, HIV_RX));
        chronicConditions.setTuberculosis(CursorUtils.extractStringOrNull(c, TB));
        chronicConditions.setTuberculosisSince(CursorUtils.extractStringOrNull(c, TB_SINCE));
        chronicConditions.setTuberculosisOnRx(CursorUtils.extractStringOrNull(c, TB_ON_RX));
        chronicConditions.setTuberculosisRx(CursorUtils.extractStringOrNull(c, TB_RX));
        chronicConditions.setAnyOtherChronic(CursorUtils.extractStringOrNull(c, ANY_OTHER_CHRONIC));
        chronicConditions.setAnyOtherChronicDetail(CursorUtils.extractStringOrNull(c, ANY_OTHER_CHRONIC_DETAILS));
        chronicConditions.setAnyOtherChronicSince(CursorUtils.extractStringOrNull(c, ANY_OTHER_CHRONIC_SINCE));
        chronicConditions.setAnyOtherChronicOnRx(CursorUtils.extractStringOrNull(c, ANY_OTHER_CHRONIC_ON_RX));
        chronicConditions.setAnyOtherChronicRx(CursorUtils.extractStringOrNull(c, ANY_OTHER_CHRONIC_RX));
        chronicConditions.setDateofexamination(CursorUtils.extractStringOrNull(c, DATE_OF_EXAMINATION));
        // fresh is named by a literal here, in CREATE_SQL and in values, so renaming it in only
        // one place breaks the round trip.
        chronicConditions.setFresh(CursorUtils.extractBoolean(c, "fresh"));
        return chronicConditions;
    }

    /**
     * Includes every column, the key ID as well, so these values describe a whole row rather than
     * a partial update.
     */
    @Override
    public ContentValues values(ChronicConditions chronicConditions) {
        ContentValues cv = new ContentValues();
        // With a null id, an insert of these values lets SQLite choose the key, because an INTEGER
        // PRIMARY KEY column stands for the rowid. A set id targets that exact row.
        cv.put(ID, chronicConditions.getId());
        cv.put(CHRONIC_ID, chronicConditions.getChronicid());
        cv.put(PADA_MASTER_ID, chronicConditions.getPadamasterid());
        cv.put(HOUSEHOLD_DETAILS_ID, chronicConditions.getHouseholddetailsid());
        cv.put(HOUSE_MEMBER_ID, chronicConditions.getHousememberid());
        cv.put(MEM_ID, chronicConditions.getMemId());
        cv.put(CHI_USER_ID, chronicConditions.getChiuserid());
        cv.put(CHO_VISIT_ID, chronicConditions.getChovisitid());
        cv.put(HIV, chronicConditions.getHiv());
        cv.put(HIV_SINCE, chronicConditions.getHivSince());
        cv.put(HIV_ON_RX, chronicConditions.getHivOnRx());
        cv.put(HIV_RX, chronicConditions.getHivRx());
        cv.put(TB, chronicConditions.getTuberculosis());
        cv.put(TB_SINCE, chronicConditions.getTuberculosisSince());
        cv.put(TB_ON_RX, chronicConditions.getTuberculosisOnRx());
        cv.put(TB_RX, chronicConditions.getTuberculosisRx());
        cv.put(ANY_OTHER_CHRONIC, chronicConditions.getAnyOtherChronic());
        cv.put(ANY_OTHER_CHRONIC_DETAILS, chronicConditions.getAnyOtherChronicDetail());
        cv.put(ANY_OTHER_CHRONIC_SINCE, chronicConditions.getAnyOtherChronicSince());
        cv.put(ANY_OTHER_CHRONIC_ON_RX, chronicConditions.getAnyOtherChronicOnRx());
        cv.put(ANY_OTHER_CHRONIC_RX, chronicConditions.getAnyOtherChronicRx());
        cv.put(DATE_OF_EXAMINATION, chronicConditions.getDateofexamination());
        // SQLite has no boolean type, so the flag goes in as 1 or 0, which fromCursor reads back
        // through extractBoolean.
        cv.put("fresh", chronicConditions.isFresh() ? 1 : 0);
        return cv;
    }

    /**
     * This is the same name CREATE_SQL creates, so table-level work through this DAO targets that
     * table.
     */
    @Override
    public String getTableName() {
        return TABLE_NAME;
    }
}
