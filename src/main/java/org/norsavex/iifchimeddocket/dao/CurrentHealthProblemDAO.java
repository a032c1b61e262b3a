/*
 * Maps CurrentHealthProblem objects to and from rows of the current_health_problem SQLite table.
 * The table holds hypertension, diabetes, heart, lung, kidney, liver and one open "other" entry,
 * each with Since, OnRx and Rx text, plus comorbidity. CREATE_SQL defines the table, fromCursor
 * turns the cursor's current row into an object, and values turns an object into ContentValues;
 * all three must list the same columns. findAllByEitherField runs its own raw query over the
 * inherited db handle, matching on either of two columns. It reuses fromCursor for every row
 * before closing the cursor.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.norsavex.iifchimeddocket.pojo.CurrentHealthProblem;
import org.norsavex.iifchimeddocket.utils.CursorUtils;
import org.norsavex.iifchimeddocket.utils.StringUtils;

public class CurrentHealthProblemDAO extends BaseDAO<CurrentHealthProblem>{

    private static final String TAG = "CurrentHealthProblemDAO";

    public static final String TABLE_NAME = "current_health_problem";

    /**
     * These column names are public, so callers can pass them as the field arguments of
     * findAllByEitherField. CURRENT_ID is an ordinary INTEGER column, separate from the ID key.
     */
    public static final String CURRENT_ID = "currentid";
    public static final String PADA_MASTER_ID = "padamasterid";
    public static final String HOUSEHOLD_DETAILS_ID = "householddetailsid";
    public static final String HOUSE_MEMBER_ID = "housememberid";
    public static final String MEM_ID = "memId";
    public static final String CHI_USER_ID = "chiuserid";
    public static final String CHO_VISIT_ID = "chovisitid";
    public static final String HYPERTENSION = "hypertension";
    public static final String HYPERTENSION_SINCE = "hypertensionSince";
    public static final String HYPERTENSION_ON_RX = "hypertensionOnRx";
    public static final String HYPERTENSION_RX = "hypertensionRx";
    public static final String DIABETES = "diabetes";
    public static final String DIABETES_SINCE = "diabetesSince";
    public static final String DIABETES_ON_RX = "diabetesOnRx";
    public static final String DIABETES_RX = "diabetesRx";
    public static final String HEART = "heart";
    public static final String HEART_SINCE = "heartSince";
    public static final String HEART_ON_RX = "heartOnRx";
    public static final String HEART_RX = "heartRx";
    public static final String LUNG = "lung";
    public static final String LUNG_SINCE = "lungSince";
    public static final String LUNG_ON_RX = "lungOnRx";
    public static final String LUNG_RX = "lungRx";
    public static final String KIDNEY = "kidney";
    public static final String KIDNEY_SINCE = "kidneySince";
    public static final String KIDNEY_ON_RX = "kidneyOnRx";
    public static final String KIDNEY_RX = "kidneyRx";
    public static final String LIVER = "liver";
    public static final String LIVER_SINCE = "liverSince";
    public static final String LIVER_ON_RX = "liverOnRx";
    public static final String LIVER_RX = "liverRx";
    public static final String ANY_OTHER_HEALTH = "anyOtherHealth";
    public static final String ANY_OTHER_HEALTH_DETAIL = "anyOtherHealthDetail";
    public static final String ANY_OTHER_HEALTH_SINCE = "anyOtherHealthSince";
    public static final String ANY_OTHER_HEALTH_ON_RX = "anyOtherHealthOnRx";
    public static final String ANY_OTHER_HEALTH_RX = "anyOtherHealthRx";
    /**
     * COMORBIDITY is a single TEXT column with no Since, OnRx or Rx companions.
     */
    public static final String COMORBIDITY = "comorbidity";
    public static final String DATE_OF_EXAMINATION = "dateofexamination";

    /**
     * The statement has no IF NOT EXISTS, so it fails if the table is already present. Identifier
     * columns are INTEGER. Every condition answer, comorbidity and the examination date are TEXT
     * and unchecked here. fresh is INTEGER and receives 1 or 0 from values. Adding a column means
     * changing this string, fromCursor and values together.
     */
    public static final String CREATE_SQL =
            "CREATE TABLE " + TABLE_NAME + " (" +
                    ID + " INTEGER  PRIMARY KEY, " +
                    CURRENT_ID + " INTEGER, " +
                    PADA_MASTER_ID + " INTEGER, " +
                    HOUSEHOLD_DETAILS_ID + " INTEGER, " +
                    HOUSE_MEMBER_ID + " INTEGER, " +
                    MEM_ID + " INTEGER, " +
                    CHI_USER_ID + " INTEGER, " +
                    CHO_VISIT_ID + " INTEGER, " +
                    HYPERTENSION + " TEXT, " +
                    HYPERTENSION_SINCE + " TEXT, " +
                    HYPERTENSION_ON_RX + " TEXT, " +
                    HYPERTENSION_RX + " TEXT, " +
                    DIABETES + " TEXT, " +
                    DIABETES_SINCE + " TEXT, " +
                    DIABETES_ON_RX + " TEXT, " +
                    DIABETES_RX + " TEXT, " +
                    HEART + " TEXT, " +
                    HEART_SINCE + " TEXT, " +
                    HEART_ON_RX + " TEXT, " +
                    HEART_RX + " TEXT, " +
                    LUNG + " TEXT, " +
                    LUNG_SINCE + " TEXT, " +
                    LUNG_ON_RX + " TEXT, " +
                    LUNG_RX + " TEXT, " +
                    KIDNEY + " TEXT, " +
                    KIDNEY_SINCE + " TEXT, " +
                    KIDNEY_ON_RX + " TEXT, " +
                    KIDNEY_RX + " TEXT, " +
                    LIVER + " TEXT, " +
                    LIVER_SINCE + " TEXT, " +
                    LIVER_ON_RX + " TEXT, " +
                    LIVER_RX + " TEXT, " +
                    ANY_OTHER_HEALTH + " TEXT, " +
                    ANY_OTHER_HEALTH_DETAIL + " TEXT, " +
                    ANY_OTHER_HEALTH_SINCE + " TEXT, " +
                    ANY_OTHER_HEALTH_ON_RX + " TEXT, " +
                    ANY_OTHER_HEALTH_RX + " TEXT, " +
                    COMORBIDITY + " TEXT, " +
                    DATE_OF_EXAMINATION + " TEXT, " +
                    "fresh" + " INTEGER " +
                    ");";

    /**
     * Holds no state of its own; the db handle that findAllByEitherField queries is not declared
     * in this class.
     */
    public CurrentHealthProblemDAO(Context context, SQLiteDatabase db) {
        super(context, db);
    }

    /**
     * Copies the row the cursor is on into a new object and leaves the cursor where it is;
     * findAllByEitherField relies on this and advances the cursor itself. Columns are fetched by
     * name, so the order of columns in a select * result does not matter.
     */
    @Override
    public CurrentHealthProblem fromCursor(Cursor c) {
        CurrentHealthProblem currentHealthProblem = new CurrentHealthProblem();
        currentHealthProblem.setId(CursorUtils.extractLongOrNull(c, ID));
        currentHealthProblem.setCurrentId(CursorUtils.extractLongOrNull(c, CURRENT_ID));
        currentHealthProblem.setPadamasterid(CursorUtils.extractLongOrNull(c, PADA_MASTER_ID));
        currentHealthProblem.setHouseholddetailsid(CursorUtils.extractLongOrNull(c, HOUSEHOLD_DETAILS_ID));
        currentHealthProblem.setHousememberid(CursorUtils.extractLongOrNull(c, HOUSE_MEMBER_ID));
        currentHealthProblem.setMemId(CursorUtils.extractLongOrNull(c, MEM_ID));
        currentHealthProblem.setChiuserid(CursorUtils.extractLongOrNull(c, CHI_USER_ID));
        currentHealthProblem.setChovisitid(CursorUtils.extractLongOrNull(c, CHO_VISIT_ID));
        currentHealthProblem.setHypertension(CursorUtils.extractStringOrNull(c, HYPERTENSION));
        currentHealthProblem.setHypertensionSince(CursorUtils.extractStringOrNull(c, HYPERTENSION_SINCE));
        currentHealthProblem.setHypertensionOnRx(CursorUtils.extractStringOrNull(c, HYPERTENSION_ON_RX));
        currentHealthProblem.setHypertensionRx(CursorUtils.extractStringOrNull(c, HYPERTENSION_RX));
        currentHealthProblem.setDiabetes(CursorUtils.extractStringOrNull(c, DIABETES));
        currentHealthProblem.setDiabetesSince(CursorUtils.extractStringOrNull(c, DIABETES_SINCE));
        currentHealthProblem.setDiabetesOnRx(CursorUtils.extractStringOrNull(c, DIABETES_ON_RX));
        currentHealthProblem.setDiabetesRx(CursorUtils.extractStringOrNull(c, DIABETES_RX));
        currentHealthProblem.setHeart(CursorUtils.extractStringOrNull(c, HEART));
        currentHealthProblem.setHeartSince(CursorUtils.extractStringOrNull(c, HEART_SINCE));
        currentHealthProblem.setHeartOnRx(CursorUtils.extractStringOrNull(c, HEART_ON_RX));
        currentHealthProblem.setHeartRx(CursorUtils.extractStringOrNull(c, HEART_RX));
        currentHealthProblem.setLung(CursorUtils.extractStringOrNull(c, LUNG));
        currentHealthProblem.setLungSince(CursorUtils.extractStringOrNull(c, LUNG_SINCE));
        currentHealthProblem.setLungOnRx(CursorUtils.extractStringOrNull(c, LUNG_ON_RX));
        currentHealthProblem.setLungRx(CursorUtils.extractStringOrNull(c, LUNG_RX));
        currentHealthProblem.setKidney(CursorUtils.extractStringOrNull(c, KIDNEY));
        currentHealthProblem.setKidneySince(CursorUtils.extractStringOrNull(c, KIDNEY_SINCE));
        currentHealthProblem.setKidneyOnRx(CursorUtils.extractStringOrNull(c, KIDNEY_ON_RX));
        currentHealthProblem.setKidneyRx(CursorUtils.extractStringOrNull(c, KIDNEY_RX));
        currentHealthProblem.setLiver(CursorUtils.extractStringOrNull(c, LIVER));
        currentHealthProblem.setLiverSince(CursorUtils.extractStringOrNull(c, LIVER_SINCE));
        currentHealthProblem.setLiverOnRx(CursorUtils.extractStringOrNull(c, LIVER_ON_RX));
        currentHealthProblem.setLiverRx(CursorUtils.extractStringOrNull(c, LIVER_RX));
        currentHealthProblem.setAnyOtherHealth(CursorUtils.extractStringOrNull(c, ANY_OTHER_HEALTH));
        currentHealthProblem.setAnyOtherHealthDetail(CursorUtils.extractStringOrNull(c, ANY_OTHER_HEALTH_DETAIL));
        currentHealthProblem.setAnyOtherHealthSince(CursorUtils.extractStringOrNull(c, ANY_OTHER_HEALTH_SINCE));
        currentHealthProblem.setAnyOtherHealthOnRx(CursorUtils.extractStringOrNull(c, ANY_OTHER_HEALTH_ON_RX));
        currentHealthProblem.setAnyOtherHealthRx(CursorUtils.extractStringOrNull(c, ANY_OTHER_HEALTH_RX));
        currentHealthProblem.setComorbidity(CursorUtils.extractStringOrNull(c, COMORBIDITY));
        currentHealthProblem.setDateofexamination(CursorUtils.extractStringOrNull(c, DATE_OF_EXAMINATION));
        // fresh is spelled as a literal here, in CREATE_SQL and in values, and all three must
        // agree.
        currentHealthProblem.setFresh(CursorUtils.extractBoolean(c, "fresh"));
        return currentHealthProblem;
    }

    /**
     * Puts every column, ID included, so the values stand for a complete row in the layout
     * CREATE_SQL defines.
     */
    @Override
    public ContentValues values(CurrentHealthProblem currentHealthProblem) {
        ContentValues cv = new ContentValues();
        // With a null id, an insert of these values lets SQLite assign the key, because an INTEGER
        // PRIMARY KEY column stands for the rowid. A set id names that exact row.
        cv.put(ID, currentHealthProblem.getId());
        cv.put(CURRENT_ID, currentHealthProblem.getCurrentId());
        cv.put(PADA_MASTER_ID, currentHealthProblem.getPadamasterid());
        cv.put(HOUSEHOLD_DETAILS_ID, currentHealthProblem.getHouseholddetailsid());
        cv.put(HOUSE_MEMBER_ID, currentHealthProblem.getHousememberid());
        cv.put(MEM_ID, currentHealthProblem.getMemId());
        cv.put(CHI_USER_ID, currentHealthProblem.getChiuserid());
        cv.put(CHO_VISIT_ID, currentHealthProblem.getChovisitid());
        cv.put(HYPERTENSION, currentHealthProblem.getHypertension());
        cv.put(HYPERTENSION_SINCE, currentHealthProblem.getHypertensionSince());
        cv.put(HYPERTENSION_ON_RX, currentHealthProblem.getHypertensionOnRx());
        cv.put(HYPERTENSION_RX, currentHealthProblem.getHypertensionRx());
        cv.put(DIABETES, currentHealthProblem.getDiabetes());
        cv.put(DIABETES_SINCE, currentHealthProblem.getDiabetesSince());
        cv.put(DIABETES_ON_RX, currentHealthProblem.getDiabetesOnRx());
        cv.put(DIABETES_RX, currentHealthProblem.getDiabetesRx());
        cv.put(HEART, currentHealthProblem.getHeart());
        cv.put(HEART_SINCE, currentHealthProblem.getHeartSince());
        cv.put(HEART_ON_RX, currentHealthProblem.getHeartOnRx());
        cv.put(HEART_RX, currentHealthProblem.getHeartRx());
        cv.put(LUNG, currentHealthProblem.getLung());
        cv.put(LUNG_SINCE, currentHealthProblem.getLungSince());
        cv.put(LUNG_ON_RX, currentHealthProblem.getLungOnRx());
        cv.put(LUNG_RX, currentHealthProblem.getLungRx());
        cv.put(KIDNEY, currentHealthProblem.getKidney());
        cv.put(KIDNEY_SINCE, currentHealthProblem.getKidneySince());
        cv.put(KIDNEY_ON_RX, currentHealthProblem.getKidneyOnRx());
        cv.put(KIDNEY_RX, currentHealthProblem.getKidneyRx());
        cv.put(LIVER, currentHealthProblem.getLiver());
        cv.put(LIVER_SINCE, currentHealthProblem.getLiverSince());
        cv.put(LIVER_ON_RX, currentHealthProblem.getLiverOnRx());
        cv.put(LIVER_RX, currentHealthProblem.getLiverRx());
        cv.put(ANY_OTHER_HEALTH, currentHealthProblem.getAnyOtherHealth());
        cv.put(ANY_OTHER_HEALTH_DETAIL, currentHealthProblem.getAnyOtherHealthDetail());
        cv.put(ANY_OTHER_HEALTH_SINCE, currentHealthProblem.getAnyOtherHealthSince());
        cv.put(ANY_OTHER_HEALTH_ON_RX, currentHealthProblem.getAnyOtherHealthOnRx());
        cv.put(ANY_OTHER_HEALTH_RX, currentHealthProblem.getAnyOtherHealthRx());
        cv.put(COMORBIDITY, currentHealthProblem.getComorbidity());
        cv.put(DATE_OF_EXAMINATION, currentHealthProblem.getDateofexamination());
        // Stored as 1 or 0, because SQLite has no boolean type.
        cv.put("fresh", currentHealthProblem.isFresh() ? 1 : 0);
        return cv;
    }

    // Rows where either field matches its value; whereClause is appended as-is after the condition.
    public List<CurrentHealthProblem> findAllByEitherField(String field1, String paramValue1, String field2,String paramValue2, String whereClause) {
        // Declared outside the try so the finally block can close it. It stays null if rawQuery
        // throws before returning.
        Cursor c = null;
        // field1 and field2 are pasted into the SQL text as column names, so they must be real
        // columns such as the constants above; only the two values are bound as parameters. For
        // example, MEM_ID and HOUSE_MEMBER_ID give "select * from current_health_problem where
        // (memId = ?  or housememberid = ?) " ahead of the trailing text. The parentheses keep the
        // OR together, so trailing text such as "and fresh = 1" limits both comparisons, not only
        // the second.
        StringBuilder where = new StringBuilder("select * from ").append(getTableName()).append(" where (").append(field1).append(" = ? ").append(" or ").append(field2).append(" = ?) ").append(StringUtils.safe(whereClause));

        try {
            // Android binds these arguments as strings. Because bound values carry no affinity,
            // SQLite applies the INTEGER columns' numeric affinity before comparing, so passing
            // "42" still matches an id column holding 42.
            c = db.rawQuery(where.toString(), new String[]{paramValue1, paramValue2});
            // No matching rows gives an empty list, never null.
            List<CurrentHealthProblem> result = new ArrayList<>();
            // moveToFirst returns false on an empty result, which skips the loop. The do/while
            // reads the first row before the first moveToNext, so no row is skipped.
            if (c.moveToFirst()) {
                do {
                    result.add(fromCursor(c));
                } while (c.moveToNext());
            }
            // The finally block still runs after this return, so the cursor is closed before the
            // list reaches the caller. The list holds built objects rather than cursor data, so
            // closing does not affect it.
            return result;
        } finally {
            // A null cursor here means rawQuery threw, and that exception carries on to the caller
            // after this check.
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Used in the SQL of findAllByEitherField, so it must stay equal to the table CREATE_SQL
     * creates.
     */
    @Override
    public String getTableName() {
        return TABLE_NAME;
    }
}
