/*
 * Maps sexual and contraceptive history records between the sex_contra_history SQLite table and
 * SexContraHistory objects. As a BaseDAO subclass it supplies the table name, the create
 * statement, a row-to-object reader and an object-to-row writer. fromCursor and values must use
 * the same column names as CREATE_SQL, so adding or renaming a column means editing all three. The
 * two finder methods build a query from column names the caller passes in, bind only the three
 * values, and turn each matched row into an object through fromCursor.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.norsavex.iifchimeddocket.pojo.SexContraHistory;
import org.norsavex.iifchimeddocket.utils.CursorUtils;
import org.norsavex.iifchimeddocket.utils.StringUtils;

public class SexContraHistoryDAO extends BaseDAO<SexContraHistory> {

    private static final String TAG = "SexContraHistoryDAO";

    public SexContraHistoryDAO(Context context, SQLiteDatabase db) {
        super(context, db);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * Used by getTableName, CREATE_SQL and both finder queries, so a change here moves every
     * statement in this class to the new table name.
     */
    public static final String TABLE_NAME = "sex_contra_history";

    /**
     * Flag columns such as sexuallyactive, protectionuse and fresh are INTEGER and hold the 1 or 0
     * written by values. isdelete is also INTEGER, but it is stored straight from getDelete rather
     * than converted from a boolean.
     */
    public static final String CREATE_SQL = "CREATE TABLE "
            + TABLE_NAME
            + " (_id INTEGER  PRIMARY KEY, sexualcontrahistoryid INTEGER, member_details_id INTEGER, mainhousemeberid INTEGER, mainhousedetailsid INTEGER, sexuallyactive INTEGER, sexuallyactivedetails TEXT, noofsexpartners INTEGER, sexpartnertype TEXT, relationwithpartner TEXT, knowanycontramethod TEXT, protectionuse INTEGER, protectionmeasures TEXT, usedfrequency TEXT, stddiagnosed INTEGER, stddate TEXT, wayoftreatment TEXT, placeoftreatment TEXT, oncontraceptive INTEGER, typeofcontraceptive TEXT, longuseofcontraceptive INTEGER, sideeffect INTEGER, symptoms TEXT, othermethods TEXT, whydontuse TEXT, undergonesurg INTEGER, placeofsurg TEXT, conster INTEGER, methodofcontra TEXT, stopcontra INTEGER, gotpregoncon INTEGER, firstpregnantage INTEGER, gravida INTEGER, para INTEGER, noofabortion INTEGER, noofmiscarriages INTEGER, noofectopicpregnancy INTEGER, noofterminations INTEGER, noofoffspringalive INTEGER, isdelete INTEGER, fresh INTEGER );";

    /**
     * Reads every column by name, so the column order in the result does not matter. The cursor
     * must already be on a row, and this method does not move it. Ids are read with
     * extractLongOrNull, counts and ages with extractIntegerOrNull, flags with extractBoolean and
     * text with extractStringOrNull.
     */
    @Override
    public SexContraHistory fromCursor(Cursor cursor) {
        SexContraHistory object = new SexContraHistory();
        object.setId(CursorUtils.extractLongOrNull(cursor,"_id"));
        object.setMemberDetailsId(CursorUtils.extractLongOrNull(cursor,"member_details_id"));
        object.setSexContraHistoryId(CursorUtils.extractLongOrNull(cursor,"sexualcontrahistoryid"));
        object.setMainHouseMemId(CursorUtils.extractLongOrNull(cursor,"mainhousemeberid"));
        object.setMainHouseDetailsId(CursorUtils.extractLongOrNull(cursor,"mainhousedetailsid"));
        object.setSexuallyActive(CursorUtils.extractBoolean(cursor,"sexuallyactive"));
        object.setSexuallyActiveDetails(CursorUtils.extractStringOrNull(cursor,"sexuallyactivedetails"));
        object.setNoOfSexPartners(CursorUtils.extractIntegerOrNull(cursor,"noofsexpartners"));
        object.setSexPartnerType(CursorUtils.extractStringOrNull(cursor,"sexpartnertype"));
        object.setRelationWithPartner(CursorUtils.extractStringOrNull(cursor,"relationwithpartner"));
        object.setKnowAnyContraMethod(CursorUtils.extractStringOrNull(cursor,"knowanycontramethod"));
        object.setProtectionUse(CursorUtils.extractBoolean(cursor,"protectionuse"));
        object.setProtectionMeasures(CursorUtils.extractStringOrNull(cursor,"protectionmeasures"));
        object.setUsedFreq(CursorUtils.extractStringOrNull(cursor,"usedfrequency"));
        object.setStdDiagnosed(CursorUtils.extractBoolean(cursor,"stddiagnosed"));
        object.setStdDate(CursorUtils.extractStringOrNull(cursor,"stddate"));
        object.setWayOfTreatment(CursorUtils.extractStringOrNull(cursor,"wayoftreatment"));
        object.setPlaceOfTreatment(CursorUtils.extractStringOrNull(cursor,"placeoftreatment"));
        object.setOnContraceptive(CursorUtils.extractBoolean(cursor,"oncontraceptive"));
        object.setTypeOfContraceptive(CursorUtils.extractStringOrNull(cursor,"typeofcontraceptive"));
        object.setLongUseOfContraceptive(CursorUtils.extractIntegerOrNull(cursor,"longuseofcontraceptive"));
        object.setSideEffects(CursorUtils.extractBoolean(cursor,"sideeffect"));
        object.setSymptoms(CursorUtils.extractStringOrNull(cursor,"symptoms"));
        object.setOtherMethods(CursorUtils.extractStringOrNull(cursor,"othermethods"));
        object.setWhyDontUse(CursorUtils.extractStringOrNull(cursor,"whydontuse"));
        object.setUndergonesurg(CursorUtils.extractBoolean(cursor,"undergonesurg"));
        object.setPlaceOfSurg(CursorUtils.extractStringOrNull(cursor,"placeofsurg"));
        object.setConster(CursorUtils.extractBoolean(cursor, "conster"));
        object.setMethodOFContra(CursorUtils.extractStringOrNull(cursor,"methodofcontra"));
        object.setStopContra(CursorUtils.extractBoolean(cursor,"stopcontra"));
        object.setGotPregOnContra(CursorUtils.extractBoolean(cursor,"gotpregoncon"));
        object.setFirstPregAge(CursorUtils.extractIntegerOrNull(cursor,"firstpregnantage"));
        object.setGravida(CursorUtils.extractIntegerOrNull(cursor,"gravida"));
        object.setPara(CursorUtils.extractIntegerOrNull(cursor,"para"));
        object.setNoOfAbortion(CursorUtils.extractIntegerOrNull(cursor,"noofabortion"));
        object.setNoOfMiscarriages(CursorUtils.extractIntegerOrNull(cursor,"noofmiscarriages"));
        object.setNoOfEctopicPreg(CursorUtils.extractIntegerOrNull(cursor,"noofectopicpregnancy"));
        object.setNoOfTerminations(CursorUtils.extractIntegerOrNull(cursor,"noofterminations"));
        object.setNoOfOffSpringAlive(CursorUtils.extractIntegerOrNull(cursor, "noofoffspringalive"));
        // isdelete is read as an Integer rather than a boolean, which matches values writing
        // getDelete unchanged.
        object.setDelete(CursorUtils.extractIntegerOrNull(cursor,"isdelete"));
        object.setFresh(CursorUtils.extractBoolean(cursor,"fresh"));
        return object;
    }

    /**
     * Builds one row from the object, with every boolean field written as 1 for true and 0 for
     * false to fit its INTEGER column. _id is included, so an object read through fromCursor keeps
     * its row key when it is written back.
     */
    @Override
    public ContentValues values(SexContraHistory sexContraHistory) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", sexContraHistory.getId());
        contentValues.put("member_details_id", sexContraHistory.getMemberDetailsId());
        contentValues.put("sexualcontrahistoryid", sexContraHistory.getSexContraHistoryId());
        contentValues.put("mainhousemeberid", sexContraHistory.getMainHouseMemId());
        contentValues.put("mainhousedetailsid",sexContraHistory.getMainHouseDetailsId());
        contentValues.put("sexuallyactive", (sexContraHistory.isSexuallyActive()) ? 1: 0);
        contentValues.put("sexuallyactivedetails",sexContraHistory.getSexuallyActiveDetails());
        contentValues.put("noofsexpartners", sexContraHistory.getNoOfSexPartners());
        contentValues.put("sexpartnertype",sexContraHistory.getSexPartnerType());
        contentValues.put("relationwithpartner",sexContraHistory.getRelationWithPartner());
        contentValues.put("knowanycontramethod", sexContraHistory.getKnowAnyContraMethod());
        contentValues.put("protectionuse", (sexContraHistory.isProtectionUse()) ? 1: 0);
        contentValues.put("protectionmeasures",sexContraHistory.getProtectionMeasures());
        contentValues.put("usedfrequency",sexContraHistory.getUsedFreq());
        contentValues.put("stddiagnosed", (sexContraHistory.isStdDiagnosed()) ? 1: 0);
        contentValues.put("stddate",sexContraHistory.getStdDate());
        contentValues.put("wayoftreatment",sexContraHistory.getWayOfTreatment());
        contentValues.put("placeoftreatment", sexContraHistory.getPlaceOfTreatment());
        contentValues.put("oncontraceptive", (sexContraHistory.isOnContraceptive()) ? 1: 0);
        contentValues.put("typeofcontraceptive", sexContraHistory.getTypeOfContraceptive());
        contentValues.put("longuseofcontraceptive", sexContraHistory.getLongUseOfContraceptive());
        contentValues.put("sideeffect", (sexContraHistory.isSideEffects()) ? 1: 0);
        contentValues.put("symptoms",sexContraHistory.getSymptoms());
        contentValues.put("othermethods", sexContraHistory.getOtherMethods());
        contentValues.put("whydontuse",sexContraHistory.getWhyDontUse());
        contentValues.put("undergonesurg", (sexContraHistory.isUndergonesurg()) ? 1: 0);
        contentValues.put("placeofsurg",sexContraHistory.getPlaceOfSurg());
        contentValues.put("conster", (sexContraHistory.isConster()) ? 1:0);
        contentValues.put("methodofcontra", sexContraHistory.getMethodOFContra());
        contentValues.put("stopcontra", (sexContraHistory.isStopContra()) ? 1:0);
        contentValues.put("gotpregoncon", (sexContraHistory.isGotPregOnContra()) ? 1:0);
        contentValues.put("firstpregnantage", sexContraHistory.getFirstPregAge());
        contentValues.put("gravida", sexContraHistory.getGravida());
        contentValues.put("para",sexContraHistory.getPara());
        contentValues.put("noofabortion",sexContraHistory.getNoOfAbortion());
        contentValues.put("noofmiscarriages", sexContraHistory.getNoOfMiscarriages());
        contentValues.put("noofectopicpregnancy", sexContraHistory.getNoOfEctopicPreg());
        contentValues.put("noofterminations", sexContraHistory.getNoOfTerminations());
        contentValues.put("noofoffspringalive", sexContraHistory.getNoOfOffSpringAlive());
        contentValues.put("isdelete", sexContraHistory.getDelete());
        contentValues.put("fresh", (sexContraHistory.isFresh()) ? 1: 0);
        return contentValues;
    }

    /**
     * Returns the first row where either of two columns equals its value and a third column equals
     * criteriaValue, or null when nothing matches. The three column names and the suffix are
     * joined into the SQL text as given, so they must be real column names and valid SQL; only the
     * three values are bound. Example: member_details_id and mainhousemeberid, both with 5,
     * isdelete with 0 and suffix order by _id desc give select * from sex_contra_history where
     * (member_details_id = ? or mainhousemeberid = ?) and isdelete = ? order by _id desc, binding
     * 5, 5, 0.
     */
    public SexContraHistory findByEitherField(String firstField, String firstValue, String secondField, String secondValue, String sqlCondition, String criteriaValue, String suffix) {
        Cursor cursor = null;
        try {
            String criteria = "select * from " + getTableName() + " where (" + firstField + " = ?  or "
                    + secondField + " = ?)  and " + sqlCondition + " = ? "
                    + StringUtils.safe(suffix);
            cursor = db.rawQuery(criteria, new String[] {firstValue, secondValue, criteriaValue});
            // Which row comes first depends on the suffix, because without an ordering clause
            // SQLite gives no fixed order.
            if (cursor.moveToFirst()) {
                // All columns are read here, while the cursor is still open and before the finally
                // block closes it.
                return fromCursor(cursor);
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Runs the same query as findByEitherField but collects every matching row in cursor order.
     * When nothing matches, it returns an empty list rather than null.
     */
    public List<SexContraHistory> findAllByEitherField(String firstField, String firstValue, String secondField, String secondValue, String sqlCondition, String criteriaValue, String suffix) {
        Cursor cursor = null;
        try {
            String criteria = "select * from " + getTableName() + " where (" + firstField + " = ?  or "
                    + secondField + " = ?)  and " + sqlCondition + " = ? "
                    + StringUtils.safe(suffix);
            cursor = db.rawQuery(criteria, new String[] {firstValue, secondValue, criteriaValue});
            List<SexContraHistory> result = new ArrayList<SexContraHistory>();
            // moveToFirst already places the cursor on the first row, so the do-while reads that
            // row before it advances with moveToNext and stops after the last row.
            if (cursor.moveToFirst()) {
                do {
                    result.add(fromCursor(cursor));
                } while (cursor.moveToNext());
            }
            return result;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
