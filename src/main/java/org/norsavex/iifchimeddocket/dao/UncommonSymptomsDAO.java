/*
 * Maps UncommonSymptoms objects to and from rows of the uncommon_symptoms SQLite table, and runs
 * two lookups over that table. The column-name constants are used by CREATE_SQL, fromCursor and
 * values, so those three must list the same columns. fromCursor reads the current row by column
 * name into a new object. values turns an object back into ContentValues for writing. Both
 * findFirstByFields overloads build a select from column names the caller passes in, bind only the
 * id, and pass the first matching row to fromCursor.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

import org.norsavex.iifchimeddocket.pojo.UncommonSymptoms;
import org.norsavex.iifchimeddocket.utils.CursorUtils;

public class UncommonSymptomsDAO extends BaseDAO<UncommonSymptoms> {

	private static final String TAG=UncommonSymptomsDAO.class.getSimpleName();

	/**
	 * Only forwards the context and open database to BaseDAO; the lookups below run their queries
	 * through the db handle that BaseDAO provides.
	 */
	public UncommonSymptomsDAO(Context ctx, SQLiteDatabase db) {
        super(ctx, db);
    }

	public static final String TABLE_NAME = "uncommon_symptoms";

	/**
	 * Kept apart from BaseColumns._ID, which is the local primary key; like the other id columns
	 * below, it is read with extractLongOrNull and written as a Long.
	 */
	public static final String UNCOMMON_ID = "uncommonid";
	
	public static final String PADA_MASTER_ID = "padamasterid";

	public static final String HOUSEHOLD_DETAILS_ID = "householddetailsid";

	public static final String HOUSE_MEMBER_ID = "housememberid";

	public static final String MEM_ID = "memId";

	public static final String CHI_USER_ID = "chiuserid";

	public static final String CHO_VISIT_ID = "chovisitid";

	/**
	 * Each symptom has three TEXT columns: the answer, a Prev column and a Since column. The first
	 * findFirstByFields overload tests an answer column together with a partner column that the
	 * caller passes in.
	 */
	public static final String SKIN_RASH = "skinRash";
	public static final String SKIN_RASH_PREV = "skinRashPrev";
	public static final String SKIN_RASH_SINCE = "skinRashSince";

	public static final String ERYTHRODERMA = "erythroderma";
	public static final String ERYTHRODERMA_PREV = "erythrodermaPrev";
	public static final String ERYTHRODERMA_SINCE = "erythrodermaSince";

	public static final String DISCOMFORT_THROAT = "discomfortThroat";
	public static final String DISCOMFORT_THROAT_PREV = "discomfortThroatPrev";
	public static final String DISCOMFORT_THROAT_SINCE = "discomfortThroatSince";

	public static final String NEURO_ILLNESS = "neuroIllness";
	public static final String NEURO_ILLNESS_PREV = "neuroIllnessPrev";
	public static final String NEURO_ILLNESS_SINCE = "neuroIllnessSince";

	public static final String STROKE = "stroke";
	public static final String STROKE_PREV = "strokePrev";
	public static final String STROKE_SINCE = "strokeSince";

	public static final String HEART_INFLAMATION = "heartInflamation";
	public static final String HEART_INFLAMATION_PREV = "heartInflamationPrev";
	public static final String HEART_INFLAMATION_SINCE = "heartInflamationSince";

	public static final String RARE_ORGAN_INVOLVED = "rareOrganInvolved";

	public static final String DATE_OF_EXAMINATION = "dateofexamination";

	/**
	 * Stored as INTEGER 1 or 0 by values, and turned back into a boolean by fromCursor.
	 */
	public static final String IS_FOLLOW_UP = "isFollowUp";

	/**
	 * This column list is the table definition, and _ID as INTEGER PRIMARY KEY is SQLite's rowid.
	 * A column added here must also be read in fromCursor and written in values. The 'fresh'
	 * column has no constant and appears only as a literal, so all three places must spell it the
	 * same.
	 */
	public static final String CREATE_SQL = "CREATE TABLE " 
			+ TABLE_NAME + " ("
			+ BaseColumns._ID + " INTEGER  PRIMARY KEY, " 
			+ UNCOMMON_ID + " INTEGER, " 
			+ PADA_MASTER_ID + " INTEGER, " 
			+ HOUSEHOLD_DETAILS_ID + " INTEGER, " 
			+ HOUSE_MEMBER_ID + " INTEGER, " 
			+ MEM_ID + " INTEGER, " 
			+ CHI_USER_ID + " INTEGER, " 
			+ CHO_VISIT_ID + " INTEGER, "

			+ SKIN_RASH + " TEXT, " 
			+ SKIN_RASH_PREV + " TEXT, " 
			+ SKIN_RASH_SINCE + " TEXT, "

			+ ERYTHRODERMA + " TEXT, "
			+ ERYTHRODERMA_PREV + " TEXT, "
			+ ERYTHRODERMA_SINCE + " TEXT, "

			+ DISCOMFORT_THROAT + " TEXT, " 
			+ DISCOMFORT_THROAT_PREV + " TEXT, " 
			+ DISCOMFORT_THROAT_SINCE + " TEXT, "

			+ NEURO_ILLNESS + " TEXT, "
			+ NEURO_ILLNESS_PREV + " TEXT, "
			+ NEURO_ILLNESS_SINCE + " TEXT, "

			+ STROKE + " TEXT, "
			+ STROKE_PREV + " TEXT, "
			+ STROKE_SINCE + " TEXT, "

			+ HEART_INFLAMATION + " TEXT, "
			+ HEART_INFLAMATION_PREV + " TEXT, "
			+ HEART_INFLAMATION_SINCE + " TEXT, "

			+ RARE_ORGAN_INVOLVED + " TEXT, "+ DATE_OF_EXAMINATION + " TEXT, "
			+ IS_FOLLOW_UP + " INTEGER, "
			+ "fresh" + " INTEGER " + ");";

	/**
	 * Reads the row the cursor already points at and never moves the cursor, so callers must call
	 * moveToFirst or moveToNext first. Every column is fetched by name, so the query must return
	 * all of them, as select * does.
	 */
	@Override
	public UncommonSymptoms fromCursor(Cursor cursor) {

		UncommonSymptoms symptoms = new UncommonSymptoms();
		symptoms.setId(CursorUtils.extractLongOrNull(cursor, BaseColumns._ID));
		symptoms.setUncommonid(CursorUtils.extractLongOrNull(cursor, UNCOMMON_ID));
		symptoms.setPadamasterid(CursorUtils.extractLongOrNull(cursor, PADA_MASTER_ID));
		symptoms.setHouseholddetailsid(CursorUtils.extractLongOrNull(cursor, HOUSEHOLD_DETAILS_ID));
		symptoms.setHousememberid(CursorUtils.extractLongOrNull(cursor, HOUSE_MEMBER_ID));
		symptoms.setMemId(CursorUtils.extractLongOrNull(cursor, MEM_ID));
		symptoms.setChiuserid(CursorUtils.extractLongOrNull(cursor, CHI_USER_ID));
		symptoms.setChovisitid(CursorUtils.extractLongOrNull(cursor, CHO_VISIT_ID));
		symptoms.setSkinRash(CursorUtils.extractStringOrNull(cursor, SKIN_RASH));
		symptoms.setSkinRashPrev(CursorUtils.extractStringOrNull(cursor, SKIN_RASH_PREV));
		symptoms.setSkinRashSince(CursorUtils.extractStringOrNull(cursor, SKIN_RASH_SINCE));
		symptoms.setErythroderma(CursorUtils.extractStringOrNull(cursor, ERYTHRODERMA));
		symptoms.setErythrodermaPrev(CursorUtils.extractStringOrNull(cursor, ERYTHRODERMA_PREV));
		symptoms.setErythrodermaSince(CursorUtils.extractStringOrNull(cursor, ERYTHRODERMA_SINCE));
		symptoms.setDiscomfortThroat(CursorUtils.extractStringOrNull(cursor, DISCOMFORT_THROAT));
		symptoms.setDiscomfortThroatPrev(CursorUtils.extractStringOrNull(cursor, DISCOMFORT_THROAT_PREV));
		symptoms.setDiscomfortThroatSince(CursorUtils.extractStringOrNull(cursor, DISCOMFORT_THROAT_SINCE));
		symptoms.setNeuroIllness(CursorUtils.extractStringOrNull(cursor, NEURO_ILLNESS));
		symptoms.setNeuroIllnessPrev(CursorUtils.extractStringOrNull(cursor, NEURO_ILLNESS_PREV));
		symptoms.setNeuroIllnessSince(CursorUtils.extractStringOrNull(cursor, NEURO_ILLNESS_SINCE));
		symptoms.setStroke(CursorUtils.extractStringOrNull(cursor, STROKE));
		symptoms.setStrokePrev(CursorUtils.extractStringOrNull(cursor, STROKE_PREV));
		symptoms.setStrokeSince(CursorUtils.extractStringOrNull(cursor, STROKE_SINCE));
		symptoms.setHeartInflamation(CursorUtils.extractStringOrNull(cursor, HEART_INFLAMATION));
		symptoms.setHeartInflamationPrev(CursorUtils.extractStringOrNull(cursor, HEART_INFLAMATION_PREV));
		symptoms.setHeartInflamationSince(CursorUtils.extractStringOrNull(cursor, HEART_INFLAMATION_SINCE));
		symptoms.setRareOrganInvolved(CursorUtils.extractStringOrNull(cursor, RARE_ORGAN_INVOLVED));
		symptoms.setDateofexamination(CursorUtils.extractStringOrNull(cursor, DATE_OF_EXAMINATION));
		// Both flag columns go through extractBoolean, which pairs with the 1 or 0 that values
		// writes.
		symptoms.setFollowUp(CursorUtils.extractBoolean(cursor, IS_FOLLOW_UP));
		symptoms.setFresh(CursorUtils.extractBoolean(cursor, "fresh"));
		return symptoms;
	}

	/**
	 * Puts every column, _ID included. A null id is stored as SQL NULL, and for an INTEGER PRIMARY
	 * KEY SQLite then assigns the next rowid on insert; a set id addresses exactly that row.
	 */
	@Override
	public ContentValues values(UncommonSymptoms symptoms) {
		ContentValues values = new ContentValues();
		values.put(BaseColumns._ID, symptoms.getId());
		values.put(UNCOMMON_ID, symptoms.getUncommonid());
		values.put(PADA_MASTER_ID, symptoms.getPadamasterid());
		values.put(HOUSEHOLD_DETAILS_ID, symptoms.getHouseholddetailsid());
		values.put(HOUSE_MEMBER_ID, symptoms.getHousememberid());
		values.put(MEM_ID, symptoms.getMemId());
		values.put(CHI_USER_ID, symptoms.getChiuserid());
		values.put(CHO_VISIT_ID, symptoms.getChovisitid());
		values.put(SKIN_RASH, symptoms.getSkinRash());
		values.put(SKIN_RASH_PREV, symptoms.getSkinRashPrev());
		values.put(SKIN_RASH_SINCE, symptoms.getSkinRashSince());
		values.put(ERYTHRODERMA, symptoms.getErythroderma());
		values.put(ERYTHRODERMA_PREV, symptoms.getErythrodermaPrev());
		values.put(ERYTHRODERMA_SINCE, symptoms.getErythrodermaSince());
		values.put(DISCOMFORT_THROAT, symptoms.getDiscomfortThroat());
		values.put(DISCOMFORT_THROAT_PREV, symptoms.getDiscomfortThroatPrev());
		values.put(DISCOMFORT_THROAT_SINCE, symptoms.getDiscomfortThroatSince());
		values.put(NEURO_ILLNESS, symptoms.getNeuroIllness());
		values.put(NEURO_ILLNESS_PREV, symptoms.getNeuroIllnessPrev());
		values.put(NEURO_ILLNESS_SINCE, symptoms.getNeuroIllnessSince());
		values.put(STROKE, symptoms.getStroke());
		values.put(STROKE_PREV, symptoms.getStrokePrev());
		values.put(STROKE_SINCE, symptoms.getStrokeSince());
		values.put(HEART_INFLAMATION, symptoms.getHeartInflamation());
		values.put(HEART_INFLAMATION_PREV, symptoms.getHeartInflamationPrev());
		values.put(HEART_INFLAMATION_SINCE, symptoms.getHeartInflamationSince());
		values.put(RARE_ORGAN_INVOLVED, symptoms.getRareOrganInvolved());
		values.put(DATE_OF_EXAMINATION, symptoms.getDateofexamination());
		values.put(IS_FOLLOW_UP, symptoms.isFollowUp()? 1: 0);
		values.put("fresh", symptoms.isFresh() ? 1: 0);
		return values;
	}


	/**
	 * Returns the first row for the given id where any symptom is 'Yes'
	 * and its paired column is 'Moderate' or 'Severe'.
	 */
	public UncommonSymptoms findFirstByFields(String idColumn, String id, String skinRash, String skinRashSince,
											  String erythroderma, String erythrodermaSince, String stroke, String strokeSince
			, String neuroIllness, String neuroIllnessSince, String discomfortThroat, String discomfortThroatSince,
											   String heartInflamation, String heartInflamationSince) throws DAOException
	{
		// Stays null when no row matches, so callers get null rather than an exception for "not
		// found".
		UncommonSymptoms result = null;
		Cursor cursor = null;
		try {
			StringBuilder builder = new StringBuilder();
			// Column names are written into the SQL text as given, and only id is bound. A clause
			// needs both parts true. For example, skinRash 'Yes' with skinRashSince 'Severe'
			// matches, but skinRashSince 'Mild' or NULL makes that clause false, so another
			// symptom would have to match. The default '=' is case-sensitive, so 'yes' does not
			// count.
			builder.append("select * from ").append(getTableName()).append(" where ").append(idColumn).append(" = ? and ((").append(skinRash).append(" = 'Yes' and (").append(skinRashSince).append(" = 'Moderate' or ").append(skinRashSince).append(" = 'Severe')) or (")
					.append(erythroderma).append(" = 'Yes' and (").append(erythrodermaSince).append(" = 'Moderate' or ").append(erythrodermaSince).append(" = 'Severe')) or (")
					.append(stroke).append(" = 'Yes' and (").append(strokeSince).append(" = 'Moderate' or ").append(strokeSince).append(" = 'Severe')) or (")
					.append(neuroIllness).append(" = 'Yes' and (").append(neuroIllnessSince).append(" = 'Moderate' or ").append(neuroIllnessSince).append(" = 'Severe')) or (")
					.append(discomfortThroat).append(" = 'Yes' and (").append(discomfortThroatSince).append(" = 'Moderate' or ").append(discomfortThroatSince).append(" = 'Severe')) or (")
					.append(heartInflamation).append(" = 'Yes' and (").append(heartInflamationSince).append(" = 'Moderate' or ").append(heartInflamationSince).append(" = 'Severe')))");
			String sql = builder.toString();
			// Writes the full built statement to the debug log on every call.
			Log.d(TAG, sql);
			// id is bound as text. When idColumn is an INTEGER column, SQLite applies numeric
			// affinity to the bound value, so '42' matches a stored 42.
			cursor = db.rawQuery(sql, new String[] {id});
			// The query has no ORDER BY, so when several rows match, SQLite decides which one
			// comes first.
			if (cursor.moveToFirst()) {
				result = fromCursor(cursor);
			}
		} catch (Exception e) {
			// Any failure, including an unknown column name in the built SQL, is rethrown wrapped
			// in DAOException. The finally block still closes the cursor on both paths.
			throw new DAOException(e);
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return result;
	}


	/**
	 * Same lookup as the overload above, but a symptom counts as soon as its answer column is
	 * 'Yes', with no partner-column check. A row with only stroke 'Yes' and strokeSince 'Mild'
	 * matches here but not in the other overload.
	 */
	public UncommonSymptoms findFirstByFields(String idColumn, String id, String skinRash, String erythroderma,
			 String stroke, String neuroIllness, String discomfortThroat,
							  String heartInflamation) throws DAOException
	{
		UncommonSymptoms result = null;
		Cursor cursor = null;
		try {
			StringBuilder builder = new StringBuilder();
			// Six clauses joined by OR; a NULL answer column makes its clause false, not true.
			builder.append("select * from ").append(getTableName()).append(" where ").append(idColumn).append(" = ? and ((").append(skinRash).append(" = 'Yes') or (")
					.append(erythroderma).append(" = 'Yes') or (").append(stroke).append(" = 'Yes') or (")
					.append(neuroIllness).append(" = 'Yes') or (").append(discomfortThroat).append(" = 'Yes') or (")
					.append(heartInflamation).append(" = 'Yes'))");
			String sql = builder.toString();
			Log.d(TAG, sql);
			cursor = db.rawQuery(sql, new String[] {id});
			if (cursor.moveToFirst()) {
				result = fromCursor(cursor);
			}
		} catch (Exception e) {
			throw new DAOException(e);
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return result;
	}


	@Override
	public String getTableName() {
		// The table name the built queries select from.
		return TABLE_NAME;
	}

}
