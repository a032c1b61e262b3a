/*
 * Maps a record to and from a row of the sf36 SQLite table. The record holds household, member,
 * user and visit identifiers, an examination date, 36 numbered integer fields sf1 to sf36, and a
 * fresh flag. values() writes each field under its column name, with fresh as 1 or 0. fromCursor()
 * builds a new object from the cursor's current row, reading each column by name. CREATE_SQL
 * builds the table from the same private constants, so any new column must be added in all three
 * places together.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import org.norsavex.iifchimeddocket.pojo.SF36;
import org.norsavex.iifchimeddocket.utils.CursorUtils;

public class SF36DAO extends BaseDAO<SF36> {
    /**
     * Both arguments are passed unchanged to BaseDAO.
     */
    public SF36DAO(Context context, SQLiteDatabase db) {
        super(context, db);
    }

    @Override
    public String getTableName() {
        // Returns the same TABLE_NAME that CREATE_SQL uses, so this DAO and the created table
        // always name the same table.
        return TABLE_NAME;
    }

    @Override
    public ContentValues values(SF36 sf36) {
        // A new map is built on each call, with one key for each of the 46 columns, _id included.
        ContentValues cv = new ContentValues();
        // The object's id fills _id, the INTEGER PRIMARY KEY column that SQLite uses as the rowid.
        cv.put(BaseColumns._ID, sf36.getId());
        cv.put(COL_SF_ID,sf36.getSfId());
        cv.put(COL_PADA_MASTER_ID,sf36.getPadaMasterId());
        // The getter is spelled getHouseHoldDetailsId here. The column string householddetailsid
        // is the same one past_covid_history uses.
        cv.put(COL_HOUSE_HOLD_DETAILS_ID,sf36.getHouseHoldDetailsId());
        cv.put(COL_HOUSE_MEMBER_ID,sf36.getHouseMemberId());
        cv.put(COL_MEM_ID,sf36.getMemId());
        cv.put(COL_CHI_USER_ID,sf36.getChiUserId());
        cv.put(COL_CHO_VISIT_ID,sf36.getChoVisitId());
        // The examination date is stored as the object's string, without parsing.
        cv.put(COL_DATE_OF_EXAMINATION,sf36.getDateOfExamination());
        // Each numbered item goes to the column with the same number. Any change to the item list
        // must touch this block, fromCursor and CREATE_SQL together, or the item stops being saved
        // or loaded.
        cv.put(COL_SF1,sf36.getSf1());
        cv.put(COL_SF2,sf36.getSf2());
        cv.put(COL_SF3,sf36.getSf3());
        cv.put(COL_SF4,sf36.getSf4());
        cv.put(COL_SF5,sf36.getSf5());
        cv.put(COL_SF6,sf36.getSf6());
        cv.put(COL_SF7,sf36.getSf7());
        cv.put(COL_SF8,sf36.getSf8());
        cv.put(COL_SF9,sf36.getSf9());
        cv.put(COL_SF10,sf36.getSf10());
        cv.put(COL_SF11,sf36.getSf11());
        cv.put(COL_SF12,sf36.getSf12());
        cv.put(COL_SF13,sf36.getSf13());
        cv.put(COL_SF14,sf36.getSf14());
        cv.put(COL_SF15,sf36.getSf15());
        cv.put(COL_SF16,sf36.getSf16());
        cv.put(COL_SF17,sf36.getSf17());
        cv.put(COL_SF18,sf36.getSf18());
        cv.put(COL_SF19,sf36.getSf19());
        cv.put(COL_SF20,sf36.getSf20());
        cv.put(COL_SF21,sf36.getSf21());
        cv.put(COL_SF22,sf36.getSf22());
        cv.put(COL_SF23,sf36.getSf23());
        cv.put(COL_SF24,sf36.getSf24());
        cv.put(COL_SF25,sf36.getSf25());
        cv.put(COL_SF26,sf36.getSf26());
        cv.put(COL_SF27,sf36.getSf27());
        cv.put(COL_SF28,sf36.getSf28());
        cv.put(COL_SF29,sf36.getSf29());
        cv.put(COL_SF30,sf36.getSf30());
        cv.put(COL_SF31,sf36.getSf31());
        cv.put(COL_SF32,sf36.getSf32());
        cv.put(COL_SF33,sf36.getSf33());
        cv.put(COL_SF34,sf36.getSf34());
        cv.put(COL_SF35,sf36.getSf35());
        cv.put(COL_SF36,sf36.getSf36());
        // SQLite has no boolean type, so fresh becomes 1 for true and 0 for false, and fromCursor
        // turns it back with extractBoolean.
        cv.put(COL_FRESH,sf36.isFresh() ? 1 : 0);
        return cv;
    }

    @Override
    public SF36 fromCursor(Cursor cursor) {
        // Only the current row is read. The caller must have moved the cursor onto a row and must
        // close it afterwards.
        SF36 sf36=new SF36();
        // Identifier columns are read as Long values by column name, so the query behind the
        // cursor must select every column listed here.
        sf36.setId(CursorUtils.extractLongOrNull(cursor,BaseColumns._ID));
        sf36.setSfId(CursorUtils.extractLongOrNull(cursor,COL_SF_ID));
        sf36.setPadaMasterId(CursorUtils.extractLongOrNull(cursor,COL_PADA_MASTER_ID));
        sf36.setHouseHoldDetailsId(CursorUtils.extractLongOrNull(cursor,COL_HOUSE_HOLD_DETAILS_ID));
        sf36.setHouseMemberId(CursorUtils.extractLongOrNull(cursor,COL_HOUSE_MEMBER_ID));
        sf36.setMemId(CursorUtils.extractLongOrNull(cursor,COL_MEM_ID));
        sf36.setChiUserId(CursorUtils.extractLongOrNull(cursor,COL_CHI_USER_ID));
        sf36.setChoVisitId(CursorUtils.extractLongOrNull(cursor,COL_CHO_VISIT_ID));
        // The date comes back as the same string that values() wrote.
        sf36.setDateOfExamination(CursorUtils.extractStringOrNull(cursor,COL_DATE_OF_EXAMINATION));
        // Item columns are read with extractIntegerOrNull, matching their INTEGER type in
        // CREATE_SQL.
        sf36.setSf1(CursorUtils.extractIntegerOrNull(cursor,COL_SF1));
        sf36.setSf2(CursorUtils.extractIntegerOrNull(cursor,COL_SF2));
        sf36.setSf3(CursorUtils.extractIntegerOrNull(cursor,COL_SF3));
        sf36.setSf4(CursorUtils.extractIntegerOrNull(cursor,COL_SF4));
        sf36.setSf5(CursorUtils.extractIntegerOrNull(cursor,COL_SF5));
        sf36.setSf6(CursorUtils.extractIntegerOrNull(cursor,COL_SF6));
        sf36.setSf7(CursorUtils.extractIntegerOrNull(cursor,COL_SF7));
        sf36.setSf8(CursorUtils.extractIntegerOrNull(cursor,COL_SF8));
        sf36.setSf9(CursorUtils.extractIntegerOrNull(cursor,COL_SF9));
        sf36.setSf10(CursorUtils.extractIntegerOrNull(cursor,COL_SF10));
        sf36.setSf11(CursorUtils.extractIntegerOrNull(cursor,COL_SF11));
        sf36.setSf12(CursorUtils.extractIntegerOrNull(cursor,COL_SF12));
        sf36.setSf13(CursorUtils.extractIntegerOrNull(cursor,COL_SF13));
        sf36.setSf14(CursorUtils.extractIntegerOrNull(cursor,COL_SF14));
        sf36.setSf15(CursorUtils.extractIntegerOrNull(cursor,COL_SF15));
        sf36.setSf16(CursorUtils.extractIntegerOrNull(cursor,COL_SF16));
        sf36.setSf17(CursorUtils.extractIntegerOrNull(cursor,COL_SF17));
        sf36.setSf18(CursorUtils.extractIntegerOrNull(cursor,COL_SF18));
        sf36.setSf19(CursorUtils.extractIntegerOrNull(cursor,COL_SF19));
        sf36.setSf20(CursorUtils.extractIntegerOrNull(cursor,COL_SF20));
        sf36.setSf21(CursorUtils.extractIntegerOrNull(cursor,COL_SF21));
        sf36.setSf22(CursorUtils.extractIntegerOrNull(cursor,COL_SF22));
        sf36.setSf23(CursorUtils.extractIntegerOrNull(cursor,COL_SF23));
        sf36.setSf24(CursorUtils.extractIntegerOrNull(cursor,COL_SF24));
        sf36.setSf25(CursorUtils.extractIntegerOrNull(cursor,COL_SF25));
        sf36.setSf26(CursorUtils.extractIntegerOrNull(cursor,COL_SF26));
        sf36.setSf27(CursorUtils.extractIntegerOrNull(cursor,COL_SF27));
        sf36.setSf28(CursorUtils.extractIntegerOrNull(cursor,COL_SF28));
        sf36.setSf29(CursorUtils.extractIntegerOrNull(cursor,COL_SF29));
        sf36.setSf30(CursorUtils.extractIntegerOrNull(cursor,COL_SF30));
        sf36.setSf31(CursorUtils.extractIntegerOrNull(cursor,COL_SF31));
        sf36.setSf32(CursorUtils.extractIntegerOrNull(cursor,COL_SF32));
        sf36.setSf33(CursorUtils.extractIntegerOrNull(cursor,COL_SF33));
        sf36.setSf34(CursorUtils.extractIntegerOrNull(cursor,COL_SF34));
        sf36.setSf35(CursorUtils.extractIntegerOrNull(cursor,COL_SF35));
        sf36.setSf36(CursorUtils.extractIntegerOrNull(cursor,COL_SF36));
        // fresh is the only boolean column in this table. values() stores it as 1 or 0.
        sf36.setFresh(CursorUtils.extractBoolean(cursor, COL_FRESH));
        return sf36;



    }

    private static final String TAG = "SF36DAO";

    //Table
    public static final String TABLE_NAME="sf36";

    //Fields
    private static final String COL_SF_ID="sfid";
    /**
     * These identifier strings are the same as in past_covid_history, so rows of the two tables
     * can be matched on these columns in SQL.
     */
    private static final String COL_PADA_MASTER_ID="padamasterid";
    private static final String COL_HOUSE_HOLD_DETAILS_ID="householddetailsid";
    private static final String COL_HOUSE_MEMBER_ID="housememberid";
    private static final String COL_MEM_ID="memId";
    private static final String COL_CHI_USER_ID="chiuserid";
    private static final String COL_CHO_VISIT_ID="chovisitid";
    private static final String COL_DATE_OF_EXAMINATION="dateofExamination";
    /**
     * The sfN strings are the stored column names. Renaming one does not change a table already
     * created, which keeps the old column.
     */
    private static final String COL_SF1="sf1";
    private static final String COL_SF2="sf2";
    private static final String COL_SF3="sf3";
    private static final String COL_SF4="sf4";
    private static final String COL_SF5="sf5";
    private static final String COL_SF6="sf6";
    private static final String COL_SF7="sf7";
    private static final String COL_SF8="sf8";
    private static final String COL_SF9="sf9";
    private static final String COL_SF10="sf10";
    private static final String COL_SF11="sf11";
    private static final String COL_SF12="sf12";
    private static final String COL_SF13="sf13";
    private static final String COL_SF14="sf14";
    private static final String COL_SF15="sf15";
    private static final String COL_SF16="sf16";
    private static final String COL_SF17="sf17";
    private static final String COL_SF18="sf18";
    private static final String COL_SF19="sf19";
    private static final String COL_SF20="sf20";
    private static final String COL_SF21="sf21";
    private static final String COL_SF22="sf22";
    private static final String COL_SF23="sf23";
    private static final String COL_SF24="sf24";
    private static final String COL_SF25="sf25";
    private static final String COL_SF26="sf26";
    private static final String COL_SF27="sf27";
    private static final String COL_SF28="sf28";
    private static final String COL_SF29="sf29";
    private static final String COL_SF30="sf30";
    private static final String COL_SF31="sf31";
    private static final String COL_SF32="sf32";
    private static final String COL_SF33="sf33";
    private static final String COL_SF34="sf34";
    private static final String COL_SF35="sf35";
    /**
     * SQLite keeps table and column names apart, so this column can share the name sf36 with its
     * table.
     */
    private static final String COL_SF36="sf36";
    private static final String COL_FRESH="fresh";

    /**
     * All ids and items are INTEGER and only the examination date is TEXT, matching the put calls
     * in values(). Every part is a compile-time constant, so the statement is fixed at compile
     * time even though it sits after the methods. There is no IF NOT EXISTS, so running it where
     * sf36 already exists fails.
     */
    public static final String CREATE_SQL="CREATE TABLE "+ TABLE_NAME +" (_id INTEGER  PRIMARY KEY, "+
            ""+COL_SF_ID+" INTEGER, "+
            ""+COL_PADA_MASTER_ID+" INTEGER, "+
            ""+COL_HOUSE_HOLD_DETAILS_ID+" INTEGER, "+
            ""+COL_HOUSE_MEMBER_ID+" INTEGER, "+
            ""+COL_MEM_ID+" INTEGER, "+
            ""+COL_CHI_USER_ID+" INTEGER, "+
            ""+COL_CHO_VISIT_ID+" INTEGER, "+
            ""+COL_DATE_OF_EXAMINATION+" TEXT, "+
            ""+COL_SF1+" INTEGER, "+
            ""+COL_SF2+" INTEGER, "+
            ""+COL_SF3+" INTEGER, "+
            ""+COL_SF4+" INTEGER, "+
            ""+COL_SF5+" INTEGER, "+
            ""+COL_SF6+" INTEGER, "+
            ""+COL_SF7+" INTEGER, "+
            ""+COL_SF8+" INTEGER, "+
            ""+COL_SF9+" INTEGER, "+
            ""+COL_SF10+" INTEGER, "+
            ""+COL_SF11+" INTEGER, "+
            ""+COL_SF12+" INTEGER, "+
            ""+COL_SF13+" INTEGER, "+
            ""+COL_SF14+" INTEGER, "+
            ""+COL_SF15+" INTEGER, "+
            ""+COL_SF16+" INTEGER, "+
            ""+COL_SF17+" INTEGER, "+
            ""+COL_SF18+" INTEGER, "+
            ""+COL_SF19+" INTEGER, "+
            ""+COL_SF20+" INTEGER, "+
            ""+COL_SF21+" INTEGER, "+
            ""+COL_SF22+" INTEGER, "+
            ""+COL_SF23+" INTEGER, "+
            ""+COL_SF24+" INTEGER, "+
            ""+COL_SF25+" INTEGER, "+
            ""+COL_SF26+" INTEGER, "+
            ""+COL_SF27+" INTEGER, "+
            ""+COL_SF28+" INTEGER, "+
            ""+COL_SF29+" INTEGER, "+
            ""+COL_SF30+" INTEGER, "+
            ""+COL_SF31+" INTEGER, "+
            ""+COL_SF32+" INTEGER, "+
            ""+COL_SF33+" INTEGER, "+
            ""+COL_SF34+" INTEGER, "+
            ""+COL_SF35+" INTEGER, "+
            ""+COL_SF36+" INTEGER, "+
            ""+COL_FRESH+" INTEGER );";
}
