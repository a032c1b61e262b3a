/*
 * Maps a past-COVID-history record to and from a row of the past_covid_history SQLite table.
 * values() flattens the object into ContentValues and writes each boolean flag as 1 or 0.
 * fromCursor() builds a new object from the cursor's current row, looking up each column by name.
 * Both methods use the same private column-name constants that CREATE_SQL uses to build the table.
 * The three must change together: a column added to only one of them is never written, or the
 * other side cannot find it.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import org.norsavex.iifchimeddocket.pojo.PastCovidHistory;
import org.norsavex.iifchimeddocket.utils.CursorUtils;

public class PastCovidHistoryDAO extends BaseDAO<PastCovidHistory> {
    /**
     * Both arguments are passed unchanged to BaseDAO.
     */
    public PastCovidHistoryDAO(Context context, SQLiteDatabase db) {
        super(context, db);
    }

    @Override
    public String getTableName() {
        // Returns the same TABLE_NAME that CREATE_SQL creates, so the name this DAO reports cannot
        // drift from the table that is built.
        return TABLE_NAME;
    }

    @Override
    public ContentValues values(PastCovidHistory pastCovidHistory) {
        // A new map is built on each call, with one key for each of the 31 columns, _id included.
        ContentValues cv = new ContentValues();
        // The object's own id goes into _id. CREATE_SQL declares _id as INTEGER PRIMARY KEY, which
        // makes it the row's SQLite rowid.
        cv.put(BaseColumns._ID, pastCovidHistory.getId());
        cv.put(COL_HISTORY_ID,pastCovidHistory.getPastCovidHistoryId());
        cv.put(COL_PADA_MASTER_ID,pastCovidHistory.getPadaMasterId());
        cv.put(COL_HOUSE_HOLD_DETAILS_ID,pastCovidHistory.getHouseholdDetailsId());
        cv.put(COL_HOUSE_MEMBER_ID,pastCovidHistory.getHouseMemberId());
        cv.put(COL_MEM_ID,pastCovidHistory.getMemId());
        cv.put(COL_CHI_USER_ID,pastCovidHistory.getChiUserId());
        cv.put(COL_CHO_VISIT_ID,pastCovidHistory.getChoVisitId());
        // SQLite has no boolean type, so each flag is stored as integer 1 for true and 0 for
        // false, and fromCursor reads it back with extractBoolean. For example, hadCovid true is
        // stored as 1 and false as 0.
        cv.put(COL_HAD_COVID,pastCovidHistory.isHadCovid() ? 1 :0);
        cv.put(COL_BY_SYMPTOM,pastCovidHistory.isBySymptom() ? 1 : 0);
        // Descriptions and date fields are stored as TEXT exactly as the object holds them.
        // Nothing here parses or formats dates, so the string format is whatever the caller set.
        cv.put(COL_SYMPTOM_DESC,pastCovidHistory.getSymptomDesc());
        cv.put(COL_BY_TEST,pastCovidHistory.isByTest() ? 1 : 0);
        cv.put(COL_TEST_DESC,pastCovidHistory.getTestDesc());
        cv.put(COL_POSITIVE_ON,pastCovidHistory.getPositiveOn());
        // COL_HOSPITALIZED holds "hospitalize" and COL_NEEDED_OXYGEN holds "needOxygen". These
        // strings, not the constant names, are the stored column names.
        cv.put(COL_HOSPITALIZED,pastCovidHistory.isHospitalized() ? 1 : 0);
        cv.put(COL_HOME_QUARANTINE,pastCovidHistory.isHomeQuarantine() ? 1 : 0);
        cv.put(COL_IN_ICU,pastCovidHistory.isInICU() ? 1 : 0);
        cv.put(COL_NEEDED_OXYGEN,pastCovidHistory.isNeededOxygen() ? 1 : 0);
        cv.put(COL_ADMISSION_ON,pastCovidHistory.getAdmissionOn());
        cv.put(COL_DISCHARGE_ON,pastCovidHistory.getDischargeOn());
        cv.put(COL_QUARANTINE_START_DATE,pastCovidHistory.getQuarantineStartDate());
        cv.put(COL_QUARANTINE_END_DATE,pastCovidHistory.getQuarantineEndDate());
        cv.put(COL_MEDICATION_TAKEN,pastCovidHistory.getMedicationTaken());
        cv.put(COL_NEGATIVE_ON,pastCovidHistory.getNegativeOn());
        cv.put(COL_DATE_OF_EXAMINATION,pastCovidHistory.getDateOfExamination());
        cv.put(COL_CONT_COVID_PATIENT,pastCovidHistory.getContCovidPatient());
        cv.put(COL_CONTACT_ON,pastCovidHistory.getContactOn());
        cv.put(COL_CONTACT_PLACE,pastCovidHistory.getContactPlace());
        cv.put(COL_CONTACT_PLACE_NAME,pastCovidHistory.getContactPlaceName());
        cv.put(COL_CONTACT_COVID_PATIENT_DIED,pastCovidHistory.getContCovidPatientDied());
        // fresh is written as 1 or 0 like the other flags, and the last step of fromCursor reads
        // it back.
        cv.put(COL_FRESH, pastCovidHistory.isFresh() ? 1 : 0);
        return cv;
    }

    @Override
    public PastCovidHistory fromCursor(Cursor cursor) {
        // Only the current row is read. The caller must first move the cursor onto a row and close
        // it afterwards, as getRespiratoryRateByAge in RespiratoryRateNRDataDAO does with
        // moveToFirst and finally.
        PastCovidHistory pastCovidHistory = new PastCovidHistory();
        // Each column is found by name through CursorUtils. The query behind the cursor must
        // therefore select every column read here, but the column order in the result does not
        // matter.
        pastCovidHistory.setId(
                CursorUtils.extractLongOrNull(cursor, BaseColumns._ID));
        pastCovidHistory.setPastCovidHistoryId(CursorUtils.extractLongOrNull(cursor,COL_HISTORY_ID));
        pastCovidHistory.setPadaMasterId(CursorUtils.extractLongOrNull(cursor,COL_PADA_MASTER_ID));
        pastCovidHistory.setHouseholdDetailsId(CursorUtils.extractLongOrNull(cursor,COL_HOUSE_HOLD_DETAILS_ID));
        pastCovidHistory.setHouseMemberId(CursorUtils.extractLongOrNull(cursor,COL_HOUSE_MEMBER_ID));
        pastCovidHistory.setMemId(CursorUtils.extractLongOrNull(cursor,COL_MEM_ID));
        pastCovidHistory.setChiUserId(CursorUtils.extractLongOrNull(cursor,COL_CHI_USER_ID));
        pastCovidHistory.setChoVisitId(CursorUtils.extractLongOrNull(cursor,COL_CHO_VISIT_ID));
        // Flags that values() stored as 1 or 0 come back as booleans through extractBoolean.
        pastCovidHistory.setHadCovid(CursorUtils.extractBoolean(cursor,COL_HAD_COVID));
        pastCovidHistory.setBySymptom(CursorUtils.extractBoolean(cursor,COL_BY_SYMPTOM));
        pastCovidHistory.setSymptomDesc(CursorUtils.extractStringOrNull(cursor,COL_SYMPTOM_DESC));
        pastCovidHistory.setByTest(CursorUtils.extractBoolean(cursor,COL_BY_TEST));
        pastCovidHistory.setTestDesc(CursorUtils.extractStringOrNull(cursor,COL_TEST_DESC));
        // Date-like columns come back as the same raw strings that values() stored.
        pastCovidHistory.setPositiveOn(CursorUtils.extractStringOrNull(cursor,COL_POSITIVE_ON));
        pastCovidHistory.setHospitalized(CursorUtils.extractBoolean(cursor,COL_HOSPITALIZED));
        pastCovidHistory.setHomeQuarantine(CursorUtils.extractBoolean(cursor,COL_HOME_QUARANTINE));
        pastCovidHistory.setInICU(CursorUtils.extractBoolean(cursor,COL_IN_ICU));
        pastCovidHistory.setNeededOxygen(CursorUtils.extractBoolean(cursor,COL_NEEDED_OXYGEN));
        pastCovidHistory.setAdmissionOn(CursorUtils.extractStringOrNull(cursor,COL_ADMISSION_ON));
        pastCovidHistory.setDischargeOn(CursorUtils.extractStringOrNull(cursor,COL_DISCHARGE_ON));
        pastCovidHistory.setQuarantineStartDate(CursorUtils.extractStringOrNull(cursor,COL_QUARANTINE_START_DATE));
        pastCovidHistory.setQuarantineEndDate(CursorUtils.extractStringOrNull(cursor,COL_QUARANTINE_END_DATE));
        pastCovidHistory.setMedicationTaken(CursorUtils.extractStringOrNull(cursor,COL_MEDICATION_TAKEN));
        pastCovidHistory.setNegativeOn(CursorUtils.extractStringOrNull(cursor,COL_NEGATIVE_ON));
        pastCovidHistory.setDateOfExamination(CursorUtils.extractStringOrNull(cursor,COL_DATE_OF_EXAMINATION));
        pastCovidHistory.setContCovidPatient(CursorUtils.extractStringOrNull(cursor,COL_CONT_COVID_PATIENT));
        pastCovidHistory.setContactOn(CursorUtils.extractStringOrNull(cursor,COL_CONTACT_ON));
        pastCovidHistory.setContactPlace(CursorUtils.extractStringOrNull(cursor,COL_CONTACT_PLACE));
        pastCovidHistory.setContactPlaceName(CursorUtils.extractStringOrNull(cursor,COL_CONTACT_PLACE_NAME));
        pastCovidHistory.setContCovidPatientDied(CursorUtils.extractStringOrNull(cursor,COL_CONTACT_COVID_PATIENT_DIED));
        pastCovidHistory.setFresh(CursorUtils.extractBoolean(cursor, COL_FRESH));
        return pastCovidHistory;



    }

    private static final String TAG = "PastCovidHistoryDAO";

    /**
     * Public, so other classes can use the same table name that getTableName() returns.
     */
    public static final String TABLE_NAME="past_covid_history";

    /**
     * Each COL_ string is the real column name used by CREATE_SQL, values() and fromCursor.
     * Changing one changes all three, but a table already created in an existing database keeps
     * its old column.
     */
    private static final String COL_HISTORY_ID="historyid";
    private static final String COL_PADA_MASTER_ID="padamasterid";

    private static final String COL_HOUSE_HOLD_DETAILS_ID="householddetailsid";
    private static final String COL_HOUSE_MEMBER_ID="housememberid";
    private static final String COL_MEM_ID="memId";
    private static final String COL_CHI_USER_ID="chiuserid";
    private static final String COL_CHO_VISIT_ID="chovisitid";
    private static final String COL_HAD_COVID="hadCovid";
    private static final String COL_BY_SYMPTOM="bySymptom";
    private static final String COL_SYMPTOM_DESC="symptomDesc";
    private static final String COL_BY_TEST="byTest";
    private static final String COL_TEST_DESC="testDesc";
    private static final String COL_POSITIVE_ON="positiveOn";
    private static final String COL_HOSPITALIZED="hospitalize";
    private static final String COL_HOME_QUARANTINE="homeQuarantine";
    private static final String COL_IN_ICU="inIcu";
    private static final String COL_NEEDED_OXYGEN="needOxygen";
    private static final String COL_ADMISSION_ON="admissionOn";
    private static final String COL_DISCHARGE_ON="dischargeOn";
    private static final String COL_QUARANTINE_START_DATE="quarantineStartDate";
    private static final String COL_QUARANTINE_END_DATE="quarantineEndDate";
    private static final String COL_MEDICATION_TAKEN="medicationTaken";
    private static final String COL_NEGATIVE_ON="negativeOn";
    private static final String COL_DATE_OF_EXAMINATION="dateofExamination";
    private static final String COL_CONT_COVID_PATIENT="contactCovidPatient";
    private static final String COL_CONTACT_ON="contactOn";
    private static final String COL_CONTACT_PLACE="contactPlace";
    private static final String COL_CONTACT_PLACE_NAME="contactPlaceName";
    private static final String COL_CONTACT_COVID_PATIENT_DIED="contactCovidPatientDied";
    private static final String COL_FRESH="fresh";

    /**
     * Every id column and flag is declared INTEGER and every description or date TEXT, matching
     * how values() puts them. All parts are compile-time constants, so the statement is fixed at
     * compile time even though these fields are declared after the methods. There is no IF NOT
     * EXISTS, so running it on a database that already holds the table fails.
     */
    public static final String CREATE_SQL ="CREATE TABLE "+ TABLE_NAME +
            " (_id INTEGER  PRIMARY KEY, " +
            ""+COL_HISTORY_ID+" INTEGER, "+
            ""+COL_PADA_MASTER_ID+" INTEGER, "+
            ""+COL_HOUSE_HOLD_DETAILS_ID+" INTEGER, "+
            ""+COL_HOUSE_MEMBER_ID+" INTEGER, "+
            ""+COL_MEM_ID+" INTEGER, "+
            ""+COL_CHI_USER_ID+" INTEGER, "+
            ""+COL_CHO_VISIT_ID+" INTEGER, "+
            ""+COL_HAD_COVID+" INTEGER, "+
            ""+COL_BY_SYMPTOM+" INTEGER, "+
            ""+COL_SYMPTOM_DESC+" TEXT, "+
            ""+COL_BY_TEST+" INTEGER, "+
            ""+COL_TEST_DESC+" TEXT, "+
            ""+COL_POSITIVE_ON+" TEXT, "+
            ""+COL_HOSPITALIZED+" INTEGER, "+
            ""+COL_HOME_QUARANTINE+" INTEGER, "+
            ""+COL_IN_ICU+" INTEGER, "+
            ""+COL_NEEDED_OXYGEN+" INTEGER, "+
            ""+COL_ADMISSION_ON+" TEXT, "+
            ""+COL_DISCHARGE_ON+" TEXT, "+
            ""+COL_QUARANTINE_START_DATE+" TEXT, "+
            ""+COL_QUARANTINE_END_DATE+" TEXT, "+
            ""+COL_MEDICATION_TAKEN+" TEXT, "+
            ""+COL_NEGATIVE_ON+" TEXT, "+
            ""+COL_DATE_OF_EXAMINATION+" TEXT, "+
            ""+COL_CONT_COVID_PATIENT+" TEXT, "+
            ""+COL_CONTACT_ON+" TEXT, "+
            ""+COL_CONTACT_PLACE+" TEXT, "+
            ""+COL_CONTACT_PLACE_NAME+" TEXT, "+
            ""+COL_CONTACT_COVID_PATIENT_DIED+" TEXT, "+
            ""+COL_FRESH+" INTEGER );";
}
