/*
 * Maps AccessToHealthCare objects to and from rows of the access_to_health_care SQLite table.
 * CREATE_SQL builds the table from the column-name constants. fromCursor reads a row into a new
 * object, and values() turns an object back into ContentValues. Both mappers use the same
 * constants, so each column keeps one name across schema, read and write. getTableName(),
 * fromCursor and values() override members of BaseDAO, whose constructor receives the Context and
 * open database.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.norsavex.iifchimeddocket.pojo.AccessToHealthCare;
import org.norsavex.iifchimeddocket.utils.CursorUtils;

public class AccessToHealthCareDAO extends BaseDAO<AccessToHealthCare> {

    /**
     * Column names shared by CREATE_SQL, fromCursor and values(). Editing a constant here changes
     * the schema text and both mappings at once, so the three stay consistent.
     */
    public static final String TABLE_NAME = "access_to_health_care";
    public static final String ACCESS_ID = "accessid";
    public static final String PADA_MASTER_ID = "padamasterid";
    public static final String HOUSEHOLD_DETAILS_ID = "householddetailsid";
    public static final String HOUSE_MEMBER_ID = "housememberid";
    public static final String MEM_ID = "memId";
    public static final String CHI_USER_ID = "chiuserid";
    public static final String CHO_VISIT_ID = "chovisitid";
    public static final String DOCTOR = "doctor";
    public static final String DOCTOR_CONTACT = "doctorContact";
    public static final String NURSE = "nurse";
    public static final String NURSE_CONTACT = "nurseContact";
    public static final String ANM = "anm";
    public static final String ANM_CONTACT = "anmContact";
    public static final String ASHA = "asha";
    public static final String ASHA_CONTACT = "ashaContact";
    public static final String HOSPITAL = "hospital";
    public static final String HOSPITAL_CONTACT = "hospitalContact";
    public static final String COVID_CENTER = "covidCenter";
    public static final String COVID_CENTER_CONTACT = "covidCenterContact";
    public static final String DATE_OF_EXAMINATION = "dateofexamination";

    /**
     * Because _id is declared INTEGER PRIMARY KEY, it is an alias of SQLite's rowid, and a row
     * inserted with a null _id gets a key assigned by SQLite. Id columns are INTEGER, while names,
     * contacts and the examination date are TEXT. fresh holds a flag as 0 or 1 because SQLite has
     * no boolean type.
     */
    public static final String CREATE_SQL = "CREATE TABLE "+TABLE_NAME+" (" +
            "_id INTEGER  PRIMARY KEY, " +
            ACCESS_ID+" INTEGER, " +
            PADA_MASTER_ID+" INTEGER, " +
            HOUSEHOLD_DETAILS_ID+" INTEGER, " +
            HOUSE_MEMBER_ID+" INTEGER, " +
            MEM_ID+" INTEGER, " +
            CHI_USER_ID+" INTEGER, " +
            CHO_VISIT_ID+" INTEGER, " +
            DOCTOR+" TEXT, " +
            DOCTOR_CONTACT+" TEXT, " +
            NURSE+" TEXT, " +
            NURSE_CONTACT+" TEXT, " +
            ANM+" TEXT, " +
            ANM_CONTACT+" TEXT, " +
            ASHA+" TEXT, " +
            ASHA_CONTACT+" TEXT, " +
            HOSPITAL+" TEXT, " +
            HOSPITAL_CONTACT+" TEXT, " +
            COVID_CENTER+" TEXT, " +
            COVID_CENTER_CONTACT+" TEXT, " +
            DATE_OF_EXAMINATION+" TEXT, " +
            "fresh INTEGER );";

    private static final String TAG = AccessToHealthCareDAO.class.getSimpleName();

    /**
     * Passes the context and database straight to BaseDAO. This class keeps no instance state of
     * its own.
     */
    public AccessToHealthCareDAO(Context context, SQLiteDatabase db) {
        super(context, db);
    }

    @Override
    public AccessToHealthCare fromCursor(Cursor cursor) {
        AccessToHealthCare ret = new AccessToHealthCare();
        ret.setId(CursorUtils.extractLongOrNull(cursor, "_id"));
        ret.setAccessid(CursorUtils.extractLongOrNull(cursor, ACCESS_ID));
        ret.setPadamasterid(CursorUtils.extractLongOrNull(cursor, PADA_MASTER_ID));
        ret.setHouseholddetailsid(CursorUtils.extractLongOrNull(cursor, HOUSEHOLD_DETAILS_ID));
        ret.setHousememberid(CursorUtils.extractLongOrNull(cursor, HOUSE_MEMBER_ID));
        ret.setMemId(CursorUtils.extractLongOrNull(cursor, MEM_ID));
        ret.setChiuserid(CursorUtils.extractLongOrNull(cursor, CHI_USER_ID));
        ret.setChovisitid(CursorUtils.extractLongOrNull(cursor, CHO_VISIT_ID));
        ret.setDoctor(CursorUtils.extractStringOrNull(cursor, DOCTOR));
        ret.setDoctorContact(CursorUtils.extractStringOrNull(cursor, DOCTOR_CONTACT));
        ret.setNurse(CursorUtils.extractStringOrNull(cursor, NURSE));
        ret.setNurseContact(CursorUtils.extractStringOrNull(cursor, NURSE_CONTACT));
        ret.setAnm(CursorUtils.extractStringOrNull(cursor, ANM));
        ret.setAnmContact(CursorUtils.extractStringOrNull(cursor, ANM_CONTACT));
        ret.setAsha(CursorUtils.extractStringOrNull(cursor, ASHA));
        ret.setAshaContact(CursorUtils.extractStringOrNull(cursor, ASHA_CONTACT));
        ret.setHospital(CursorUtils.extractStringOrNull(cursor, HOSPITAL));
        ret.setHospitalContact(CursorUtils.extractStringOrNull(cursor, HOSPITAL_CONTACT));
        ret.setCovidCenter(CursorUtils.extractStringOrNull(cursor, COVID_CENTER));
        ret.setCovidCenterContact(CursorUtils.extractStringOrNull(cursor, COVID_CENTER_CONTACT));
        ret.setDateofexamination(CursorUtils.extractStringOrNull(cursor, DATE_OF_EXAMINATION));
        // fresh holds the 1 or 0 written by values(), and extractBoolean turns it back into the
        // flag.
        ret.setFresh(CursorUtils.extractBoolean(cursor, "fresh"));
        return ret;
    }

    @Override
    public ContentValues values(AccessToHealthCare accessToHealthCare) {
        ContentValues values = new ContentValues();
        values.put("_id", accessToHealthCare.getId());
        values.put(ACCESS_ID, accessToHealthCare.getAccessid());
        values.put(PADA_MASTER_ID, accessToHealthCare.getPadamasterid());
        values.put(HOUSEHOLD_DETAILS_ID, accessToHealthCare.getHouseholddetailsid());
        values.put(HOUSE_MEMBER_ID, accessToHealthCare.getHousememberid());
        values.put(MEM_ID, accessToHealthCare.getMemId());
        values.put(CHI_USER_ID, accessToHealthCare.getChiuserid());
        values.put(CHO_VISIT_ID, accessToHealthCare.getChovisitid());
        values.put(DOCTOR, accessToHealthCare.getDoctor());
        values.put(DOCTOR_CONTACT, accessToHealthCare.getDoctorContact());
        values.put(NURSE, accessToHealthCare.getNurse());
        values.put(NURSE_CONTACT, accessToHealthCare.getNurseContact());
        values.put(ANM, accessToHealthCare.getAnm());
        values.put(ANM_CONTACT, accessToHealthCare.getAnmContact());
        values.put(ASHA, accessToHealthCare.getAsha());
        values.put(ASHA_CONTACT, accessToHealthCare.getAshaContact());
        values.put(HOSPITAL, accessToHealthCare.getHospital());
        values.put(HOSPITAL_CONTACT, accessToHealthCare.getHospitalContact());
        values.put(COVID_CENTER, accessToHealthCare.getCovidCenter());
        values.put(COVID_CENTER_CONTACT, accessToHealthCare.getCovidCenterContact());
        values.put(DATE_OF_EXAMINATION, accessToHealthCare.getDateofexamination());
        // True becomes 1 and false becomes 0, matching the INTEGER fresh column.
        values.put("fresh", accessToHealthCare.isFresh() ? 1 : 0);
        return values;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

}
