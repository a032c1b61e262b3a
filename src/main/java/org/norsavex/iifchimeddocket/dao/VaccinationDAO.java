/*
 * Maps Vaccination objects to and from rows of the vaccination SQLite table, and offers one id
 * lookup. The constants name the columns used by CREATE_SQL, fromCursor and values, which must
 * stay in step. values turns an object into ContentValues and stores the two boolean flags as 1 or
 * 0. fromCursor does the reverse for the row a cursor currently points at.
 * findHouseMemberIdsOrMemberIdsByField runs its own select through the db handle that BaseDAO
 * provides and returns one id per matching row.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.List;

import org.norsavex.iifchimeddocket.pojo.Vaccination;
import org.norsavex.iifchimeddocket.utils.CursorUtils;
import org.norsavex.iifchimeddocket.utils.StringUtils;

public class VaccinationDAO extends BaseDAO<Vaccination> {

	private static final String TAG=VaccinationDAO.class.getSimpleName();

	public VaccinationDAO(Context ctx, SQLiteDatabase db) {
        super(ctx, db);
    }

	public static final String TABLE_NAME = "vaccination";

	/**
	 * Kept apart from BaseColumns._ID, which is the local primary key; both are read and written
	 * as Long values.
	 */
	public static final String VAC_ID = "vacid";

	public static final String PADA_MASTER_ID = "padamasterid";

	public static final String HOUSEHOLD_DETAILS_ID = "householddetailsid";

	public static final String HOUSE_MEMBER_ID = "housememberid";

	public static final String MEM_ID = "memId";

	public static final String CHI_USER_ID = "chiuserid";

	public static final String CHO_VISIT_ID = "chovisitid";
	
	public static final String DATE_OF_EXAMINATION = "dateofExamination";
	
	public static final String REGISTERED_ON_CO_WIN = "registeredOnCoWIN";
	
	public static final String REG_ON_CO_WIN_NOW = "regOnCoWINNow";
	
	public static final String REGISTERED_NUMBER = "registeredNumber";
	
	public static final String REGISTERED_BY = "registeredBy";
	
	public static final String REGISTERED_BY_NAME = "registeredByName";
	
	public static final String VACCINATION = "vaccination";
	
	public static final String WILLING_VACCINATION = "willingVaccination";
	
	public static final String UNWILLING_REASON = "unwillingReason";
	
	/**
	 * The only INTEGER column among the answer fields; it holds 1 or 0 for a boolean.
	 */
	public static final String EXP_VACCINE_BENEFIT = "expVaccineBenefit";
	
	public static final String DOSE_ONE = "doseOne";
	
	public static final String DOSE_ONE_ON = "doseOneOn";
	
	public static final String DOSE_ONE_VACCINE = "doseOneVaccine";
	
	public static final String DOSE_TWO = "doseTwo";
	
	public static final String DOSE_TWO_ON = "doseTwoOn";
	
	public static final String DOSE_TWO_VACCINE = "doseTwoVaccine";

	/**
	 * This column list is the table definition. 'fresh' has no constant and is named only by the
	 * literal that fromCursor and values also use.
	 */
	public static final String CREATE_SQL = "CREATE TABLE " 
			+ TABLE_NAME + " ("
			+ BaseColumns._ID + " INTEGER  PRIMARY KEY, " 
			+ VAC_ID + " INTEGER, " 
			+ PADA_MASTER_ID + " INTEGER, " 
			+ HOUSEHOLD_DETAILS_ID + " INTEGER, " 
			+ HOUSE_MEMBER_ID + " INTEGER, " 
			+ MEM_ID + " INTEGER, " 
			+ CHI_USER_ID + " INTEGER, " 
			+ CHO_VISIT_ID + " INTEGER, " 
			+ DATE_OF_EXAMINATION + " TEXT, "
			+ REGISTERED_ON_CO_WIN + " TEXT, "
			+ REG_ON_CO_WIN_NOW + " TEXT, " 
			+ REGISTERED_NUMBER + " TEXT, " 
			+ REGISTERED_BY + " TEXT, "
			+ REGISTERED_BY_NAME + " TEXT, "
			+ VACCINATION + " TEXT, " 
			+ WILLING_VACCINATION + " TEXT, " 
			+ UNWILLING_REASON + " TEXT, "
			+ EXP_VACCINE_BENEFIT + " INTEGER, "
			+ DOSE_ONE + " TEXT, "
			+ DOSE_ONE_ON + " TEXT, "
			+ DOSE_ONE_VACCINE + " TEXT, "
			+ DOSE_TWO + " TEXT, "
			+ DOSE_TWO_ON + " TEXT, "
			+ DOSE_TWO_VACCINE + " TEXT, "
			+ "fresh" + " INTEGER " + ");";

	/**
	 * Reads the current cursor row without moving the cursor, so the caller must position it
	 * first. Each column is fetched by name, so the query must return every column.
	 */
	@Override
	public Vaccination fromCursor(Cursor cursor) {
		
		Vaccination vaccination = new Vaccination();
		vaccination.setId(CursorUtils.extractLongOrNull(cursor, BaseColumns._ID));
		vaccination.setVaccinationId(CursorUtils.extractLongOrNull(cursor, VAC_ID));
		vaccination.setPadaMasterId(CursorUtils.extractLongOrNull(cursor, PADA_MASTER_ID));
		vaccination.setHouseholdDetailsId(CursorUtils.extractLongOrNull(cursor, HOUSEHOLD_DETAILS_ID));
		vaccination.setHouseMemberId(CursorUtils.extractLongOrNull(cursor, HOUSE_MEMBER_ID));
		vaccination.setMemId(CursorUtils.extractLongOrNull(cursor, MEM_ID));
		vaccination.setChiUserId(CursorUtils.extractLongOrNull(cursor, CHI_USER_ID));
		vaccination.setChoVisitId(CursorUtils.extractLongOrNull(cursor, CHO_VISIT_ID));
		vaccination.setDateOfExamination(CursorUtils.extractStringOrNull(cursor, DATE_OF_EXAMINATION));
		vaccination.setRegOnCowin(CursorUtils.extractStringOrNull(cursor, REGISTERED_ON_CO_WIN));
		vaccination.setRegOnCowinNow(CursorUtils.extractStringOrNull(cursor, REG_ON_CO_WIN_NOW));
		vaccination.setRegNum(CursorUtils.extractStringOrNull(cursor, REGISTERED_NUMBER));
		vaccination.setRegBy(CursorUtils.extractStringOrNull(cursor, REGISTERED_BY));
		vaccination.setRegByName(CursorUtils.extractStringOrNull(cursor, REGISTERED_BY_NAME));
		vaccination.setVaccination(CursorUtils.extractStringOrNull(cursor, VACCINATION));
		vaccination.setWillingVaccination(CursorUtils.extractStringOrNull(cursor, WILLING_VACCINATION));
		vaccination.setUnWillingReason(CursorUtils.extractStringOrNull(cursor, UNWILLING_REASON));
		// extractBoolean reads back the 1 or 0 that values writes, both for this column and for
		// 'fresh'.
		vaccination.setExpVaccineBenefit(CursorUtils.extractBoolean(cursor, EXP_VACCINE_BENEFIT));
		vaccination.setDoseOne(CursorUtils.extractStringOrNull(cursor, DOSE_ONE));
		vaccination.setDoseOneOn(CursorUtils.extractStringOrNull(cursor, DOSE_ONE_ON));
		vaccination.setDoseOneVaccine(CursorUtils.extractStringOrNull(cursor, DOSE_ONE_VACCINE));
		vaccination.setDoseTwo(CursorUtils.extractStringOrNull(cursor, DOSE_TWO));
		vaccination.setDoseTwoOn(CursorUtils.extractStringOrNull(cursor, DOSE_TWO_ON));
		vaccination.setDoseTwoVaccine(CursorUtils.extractStringOrNull(cursor, DOSE_TWO_VACCINE));
		vaccination.setFresh(CursorUtils.extractBoolean(cursor, "fresh"));
		return vaccination;
	}

	/**
	 * Every column is put, _ID included, so a null id becomes SQL NULL and SQLite assigns a rowid
	 * when the row is inserted.
	 */
	@Override
	public ContentValues values(Vaccination vaccination) {
		ContentValues values = new ContentValues();
		values.put(BaseColumns._ID, vaccination.getId());
		values.put(VAC_ID, vaccination.getVaccinationId());
		values.put(PADA_MASTER_ID, vaccination.getPadaMasterId());
		values.put(HOUSEHOLD_DETAILS_ID, vaccination.getHouseholdDetailsId());
		values.put(HOUSE_MEMBER_ID, vaccination.getHouseMemberId());
		values.put(MEM_ID, vaccination.getMemId());
		values.put(CHI_USER_ID, vaccination.getChiUserId());
		values.put(CHO_VISIT_ID, vaccination.getChoVisitId());
		values.put(DATE_OF_EXAMINATION, vaccination.getDateOfExamination());
		values.put(REGISTERED_ON_CO_WIN, vaccination.getRegOnCowin());
		values.put(REG_ON_CO_WIN_NOW, vaccination.getRegOnCowinNow());
		values.put(REGISTERED_NUMBER, vaccination.getRegNum());
		values.put(REGISTERED_BY, vaccination.getRegBy());
		values.put(REGISTERED_BY_NAME, vaccination.getRegByName());
		values.put(VACCINATION, vaccination.getVaccination());
		values.put(WILLING_VACCINATION, vaccination.getWillingVaccination());
		values.put(UNWILLING_REASON, vaccination.getUnWillingReason());
		values.put(EXP_VACCINE_BENEFIT, vaccination.isExpVaccineBenefit() ? 1 : 0);
		values.put(DOSE_ONE, vaccination.getDoseOne());
		values.put(DOSE_ONE_ON, vaccination.getDoseOneOn());
		values.put(DOSE_ONE_VACCINE, vaccination.getDoseOneVaccine());
		values.put(DOSE_TWO, vaccination.getDoseTwo());
		values.put(DOSE_TWO_ON, vaccination.getDoseTwoOn());
		values.put(DOSE_TWO_VACCINE, vaccination.getDoseTwoVaccine());
		values.put("fresh", vaccination.isFresh() ? 1: 0);
		return values;
	}

	/**
	 * Returns the columnName value of every row where the three given columns equal the three
	 * values and the returnAnother column is NULL or an empty string. For example, with
	 * returnAnother set to doseTwo, a row with doseTwo NULL or '' is kept, but one with doseTwo
	 * 'Yes' is left out. Column names go into the SQL text, and only the three values are bound.
	 */
	public List<Long> findHouseMemberIdsOrMemberIdsByField(String columnName,
			String otherColumn1, String otherValue1,
			String otherColumn2, String otherValue2, String otherColumn3, String otherValue3,
			String returnAnother, String chiId) {
		Cursor cursor = null;
		try {
			StringBuilder builder = new StringBuilder();
			builder.append("select ").append(columnName).append(" from ").append(getTableName()).append(" where ").append(otherColumn1)
			.append(" = ? ").append(" and ").append(otherColumn2).append(" = ? ").append(" and ").append(otherColumn3)
			.append(" = ? ").append(" and (").append(returnAnother)
			.append(" is null or ").append(returnAnother).append(" = '') ")
			.append(StringUtils.safe(chiId) );
			String sql = builder.toString();
			cursor = db.rawQuery(sql, new String[] {otherValue1, otherValue2, otherValue3});
			// Returns an empty list, not null, when no row matches. Rows are not de-duplicated, so
			// the same id can appear more than once.
			List<Long> ids = new ArrayList<>();
			if (cursor.moveToFirst()) {
				do {
					// Each row's value is read as a long from the columnName column, in the order
					// SQLite returns the rows.
					ids.add(cursor.getLong(cursor.getColumnIndex(columnName)));
				} while (cursor.moveToNext());
			}
			return ids;
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}


	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

}
