/*
 * Maps rows of the household_details table to HouseholdDetails objects and back, and runs the
 * household lookups and counts built on that table. fromCursor reads one positioned row by column
 * name, and values builds the matching ContentValues, writing boolean flags as 1 or 0. The query
 * methods splice caller-supplied column names and IN lists into the SQL text and bind only single
 * comparison values as ? arguments. The list methods walk the cursor through fromCursor and close
 * it in a finally block. The count and report queries keep only rows whose isdelete is 0 or NULL,
 * and date filters compare the first ten characters of householddetailsdate.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.norsavex.iifchimeddocket.pojo.HouseholdDetails;
import org.norsavex.iifchimeddocket.utils.CursorUtils;
import org.norsavex.iifchimeddocket.utils.StringUtils;

public class HouseholdDetailsDAO extends BaseDAO<HouseholdDetails> {
	/**
	 * Tag for the debug log of the daily-report query.
	 */
	private static final String TAG = "PadaDetailsDAO";
	
	public static final String TABLE_NAME = "household_details";

	/**
	 * Column names here must match the names read in fromCursor and written in values; _id is the
	 * INTEGER PRIMARY KEY, so in SQLite it is the table's rowid alias.
	 */
	public static final String CREATE_SQL = "CREATE TABLE household_details (_id INTEGER  PRIMARY KEY, "
			+ "householddetailsid INTEGER, padamasterid INTEGER, chiuserid INTEGER, padaname TEXT, "
			+ "householddetailsdate TEXT, team TEXT, gpno TEXT, householdno TEXT, village TEXT, "
			+ "taluka TEXT, district TEXT, pincode TEXT, state TEXT, country TEXT, noofmembers INTEGER, "
			+ "familyheadtitle TEXT, familyheadfname TEXT, familyheadmname TEXT, familyheadlname TEXT, "
			+ "relation TEXT, dob TEXT, age INTEGER, ageunit TEXT, ageaccuracy INTEGER, "
			+ "gender TEXT, maritalstatus TEXT, education TEXT, occupation TEXT, ispregnant INTEGER, "
			+ "lmpdate TEXT, migrant INTEGER, latitude TEXT, "
			+ "longitude TEXT, householdimage TEXT, householdimage_path TEXT, "
			+ "has_img INTEGER, nonresponder INTEGER, completeflag INTEGER, nutrisupeli INTEGER, isdelete INTEGER, fresh INTEGER );";

	public HouseholdDetailsDAO(Context context, SQLiteDatabase database) {
		super(context, database);
	}

	@Override
	public HouseholdDetails fromCursor(Cursor cursor) {
		// Reads whatever row the cursor is on, so the caller must position it first; columns are
		// looked up by name, so "select *" works whatever the column order.
		HouseholdDetails houseHoldDetails = new HouseholdDetails();
		houseHoldDetails.setId(CursorUtils.extractLongOrNull(cursor, "_id"));
		houseHoldDetails.setHouseholdDetailsId(CursorUtils.extractLongOrNull(cursor, "householddetailsid"));
		houseHoldDetails.setPadaMasterId(CursorUtils.extractLongOrNull(cursor, "padamasterid"));
		houseHoldDetails.setChiUserId(CursorUtils.extractLongOrNull(cursor, "chiuserid"));
		houseHoldDetails.setPadaName(CursorUtils.extractStringOrNull(cursor, "padaname"));
		houseHoldDetails.setHouseHoldDetailsDate(CursorUtils.extractStringOrNull(cursor,"householddetailsdate"));
		houseHoldDetails.setTeam(CursorUtils.extractStringOrNull(cursor, "team"));
		houseHoldDetails.setGpNo(CursorUtils.extractStringOrNull(cursor, "gpno"));
		houseHoldDetails.setHouseHoldNo(CursorUtils.extractStringOrNull(cursor,"householdno"));
		houseHoldDetails.setVillage(CursorUtils.extractStringOrNull(cursor, "village"));
		houseHoldDetails.setTaluka(CursorUtils.extractStringOrNull(cursor, "taluka"));
		houseHoldDetails.setDistrict(CursorUtils.extractStringOrNull(cursor, "district"));
		houseHoldDetails.setPincode(CursorUtils.extractStringOrNull(cursor, "pincode"));
		houseHoldDetails.setState(CursorUtils.extractStringOrNull(cursor, "state"));
		houseHoldDetails.setCountry(CursorUtils.extractStringOrNull(cursor, "country"));
		houseHoldDetails.setNoOfMember(CursorUtils.extractLongOrNull(cursor, "noofmembers"));
		houseHoldDetails.setFamilyHeadTitle(CursorUtils.extractStringOrNull(cursor,"familyheadtitle"));
		houseHoldDetails.setFamilyHeadFName(CursorUtils.extractStringOrNull(cursor,"familyheadfname"));
		houseHoldDetails.setFamilyHeadMName(CursorUtils.extractStringOrNull(cursor,"familyheadmname"));
		houseHoldDetails.setFamilyHeadLName(CursorUtils.extractStringOrNull(cursor,"familyheadlname"));
		houseHoldDetails.setRelation(CursorUtils.extractStringOrNull(cursor, "relation"));
		houseHoldDetails.setDob(CursorUtils.extractStringOrNull(cursor, "dob"));
		houseHoldDetails.setAge(CursorUtils.extractIntegerOrNull(cursor, "age"));
		houseHoldDetails.setAgeUnit(CursorUtils.extractStringOrNull(cursor, "ageunit"));
		// Flags such as ageaccuracy are INTEGER columns read back through extractBoolean; values
		// writes them as 1 or 0 to keep the round trip consistent.
		houseHoldDetails.setAgeAccuracy(CursorUtils.extractBoolean(cursor, "ageaccuracy"));
		houseHoldDetails.setGender(CursorUtils.extractStringOrNull(cursor, "gender"));
		houseHoldDetails.setMaritalStatus(CursorUtils.extractStringOrNull(cursor,"maritalstatus"));
		houseHoldDetails.setEducation(CursorUtils.extractStringOrNull(cursor, "education"));
		houseHoldDetails.setOccupation(CursorUtils.extractStringOrNull(cursor,"occupation"));
		houseHoldDetails.setPregnant(CursorUtils.extractBoolean(cursor, "ispregnant"));
		houseHoldDetails.setLmpDate(CursorUtils.extractStringOrNull(cursor, "lmpdate"));
		houseHoldDetails.setMigrant(CursorUtils.extractBoolean(cursor, "migrant"));
		houseHoldDetails.setLatitude(CursorUtils.extractStringOrNull(cursor, "latitude"));
		houseHoldDetails.setLongitude(CursorUtils.extractStringOrNull(cursor, "longitude"));
		houseHoldDetails.setHouseHoldImage(CursorUtils.extractStringOrNull(cursor,"householdimage"));
		houseHoldDetails.setHouseHoldImagePath(CursorUtils.extractStringOrNull(cursor,"householdimage_path"));
		houseHoldDetails.setHasImg(CursorUtils.extractBoolean(cursor, "has_img"));
		houseHoldDetails.setNonresponder(CursorUtils.extractBoolean(cursor, "nonresponder"));
		houseHoldDetails.setCompleteFlag(CursorUtils.extractBoolean(cursor, "completeflag"));
		// nutrisupeli is read as an Integer and written back unchanged, not as a 1/0 flag, so
		// values other than 0 and 1 survive.
		houseHoldDetails.setNutriSupEli(CursorUtils.extractIntegerOrNull(cursor,"nutrisupeli"));
		// isdelete is kept as a Long; the queries below treat both 0 and NULL as "not deleted".
		houseHoldDetails.setIsDelete(CursorUtils.extractLongOrNull(cursor, "isdelete"));
		houseHoldDetails.setFresh(CursorUtils.extractBoolean(cursor, "fresh"));

		return houseHoldDetails;
	}

	@Override
	public ContentValues values(HouseholdDetails houseHoldDetails) {
		// The id is put into the map along with the data columns, so a null id becomes an explicit
		// NULL entry for _id.
		ContentValues values = new ContentValues();
		values.put("_id", houseHoldDetails.getId());
		values.put("householddetailsid", houseHoldDetails.getHouseholdDetailsId());
		values.put("padamasterid", houseHoldDetails.getPadaMasterId());
		values.put("chiuserid", houseHoldDetails.getChiUserId());
		values.put("padaname", houseHoldDetails.getPadaName());
		values.put("householddetailsdate",houseHoldDetails.getHouseHoldDetailsDate());
		values.put("team", houseHoldDetails.getTeam());
		values.put("gpno", houseHoldDetails.getGpNo());
		values.put("householdno", houseHoldDetails.getHouseHoldNo());
		values.put("village", houseHoldDetails.getVillage());
		values.put("taluka", houseHoldDetails.getTaluka());
		values.put("district", houseHoldDetails.getDistrict());
		values.put("pincode", houseHoldDetails.getPincode());
		values.put("state", houseHoldDetails.getState());
		values.put("country", houseHoldDetails.getCountry());
		values.put("noofmembers", houseHoldDetails.getNoOfMember());
		values.put("familyheadtitle", houseHoldDetails.getFamilyHeadTitle());
		values.put("familyheadfname", houseHoldDetails.getFamilyHeadFName());
		values.put("familyheadmname", houseHoldDetails.getFamilyHeadMName());
		values.put("familyheadlname", houseHoldDetails.getFamilyHeadLName());
		values.put("relation", houseHoldDetails.getRelation());
		values.put("dob", houseHoldDetails.getDob());
		values.put("age", houseHoldDetails.getAge());
		values.put("ageunit", houseHoldDetails.getAgeUnit());
		values.put("ageaccuracy", houseHoldDetails.isAgeAccuracy() ? 1 : 0);
		values.put("gender", houseHoldDetails.getGender());
		values.put("maritalstatus", houseHoldDetails.getMaritalStatus());
		values.put("education", houseHoldDetails.getEducation());
		values.put("occupation", houseHoldDetails.getOccupation());
		values.put("ispregnant", houseHoldDetails.isPregnant() ? 1 : 0);
		values.put("lmpdate", houseHoldDetails.getLmpDate());	
		values.put("migrant", houseHoldDetails.isMigrant() ? 1 : 0);
		values.put("latitude", houseHoldDetails.getLatitude());
		values.put("longitude", houseHoldDetails.getLongitude());
		values.put("householdimage", houseHoldDetails.getHouseHoldImage());
		values.put("householdimage_path", houseHoldDetails.getHouseHoldImagePath());
		values.put("has_img", houseHoldDetails.isHasImg() ? 1 : 0);
		values.put("nonresponder", houseHoldDetails.isNonresponder() ? 1 : 0);
		values.put("completeflag", houseHoldDetails.isCompleteFlag() ? 1 : 0);
		values.put("nutrisupeli", houseHoldDetails.getNutriSupEli());
		values.put("isdelete", houseHoldDetails.getIsDelete());
		values.put("fresh",houseHoldDetails.isFresh() ? 1 : 0);
		return values;
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	public List<HouseholdDetails> findAllByField(String field,
			String value, String secondaryField, String secondaryValue,
			String extraClause) {
		Cursor cursor = null;
		try {
			// The WHERE clause is field = value and (secondaryField = secondaryValue or
			// secondaryField is NULL), and extraClause is appended after it. For example,
			// padamasterid "5" with isdelete "0" returns rows with padamasterid 5 whose isdelete
			// is 0 or NULL. Because of that position, extraClause must begin with something like
			// "and ..." or "order by ...".
			cursor = db.rawQuery("select * from " + getTableName() + " where "+ field + " = ? "+ " and (" +secondaryField +" = ? or " +secondaryField+" is NULL) "+ StringUtils.safe(extraClause), new String[] {value , secondaryValue });
			List<HouseholdDetails> list = new ArrayList<HouseholdDetails>();
			// With no matching rows, moveToFirst fails and an empty list is returned, not null.
			if (cursor.moveToFirst()) {
				do {
					list.add(fromCursor(cursor));
				} while (cursor.moveToNext());
			}
			return list;
		} finally {
			// Runs even when rawQuery or fromCursor throws; cursor stays null if rawQuery itself
			// failed, hence the check.
			if (cursor != null)
				cursor.close();
		}
	}	
	public List<HouseholdDetails> findAllByFieldIn(String field,
			String values, String secondaryField, String secondaryValue,
			String extraClause) {
		Cursor cursor = null;
		try {
			// values is inserted as raw SQL, so it must already be a comma-separated list such as
			// "3,7,9"; only secondaryValue is bound as an argument.
			cursor = db.rawQuery("select * from " + getTableName() + " where "+ field + " in ("+values+") and (" +secondaryField +" = ? or " +secondaryField+" is NULL) "+ StringUtils.safe(extraClause), new String[] {secondaryValue });
			List<HouseholdDetails> list = new ArrayList<HouseholdDetails>();
			if (cursor.moveToFirst()) {
				do {
					list.add(fromCursor(cursor));
				} while (cursor.moveToNext());
			}
			return list;
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}
	public List<HouseholdDetails> findAllDailyReport(String field, String value, String secondaryField, String secondaryField1Values,
			String extraClause) throws DAOException{
		Cursor cursor = null;
		try {
			// Selects rows where field equals value or secondaryField is in the given list, skips
			// deleted rows, and groups by the first ten characters of householddetailsdate. The
			// result is one row per distinct prefix. SQLite fills the other columns of each
			// grouped row from one row of that group. extraClause follows the GROUP BY, so it can
			// hold HAVING or ORDER BY.
			String query = "select * from " + getTableName() + " where "
					+ "(" + field + " = ? or " +secondaryField+" in ("+ secondaryField1Values+ ")) and (isdelete = 0 or isdelete is NULL) group by substr(householddetailsdate,1,10) "+StringUtils.safe(extraClause);
			Log.d(TAG, query);
			cursor = db.rawQuery(query,
					new String[] { value });
			List<HouseholdDetails> list = new ArrayList<HouseholdDetails>();
			if (cursor.moveToFirst()) {
				do {
					list.add(fromCursor(cursor));
				} while (cursor.moveToNext());
			}
			return list;
		} catch (Exception e) {
            // Unlike the other finders here, any failure is wrapped in DAOException for the
            // caller.
            throw new DAOException(e);
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}
	
	public String getPadaVisited(String date) {
		// group_concat(DISTINCT) joins the distinct pada names with commas, and replace then turns
		// every comma into ", ". For example, A and B give "A, B", but a comma inside a name gets
		// a space too. Both sides are cut to ten characters, so the caller may pass a longer
		// timestamp string.
		return getQueryResult("select replace(group_concat(DISTINCT padaname),',',', ') as padaname from "
				+ getTableName()
				+ " where substr(householddetailsdate,1,10) = substr(?,1,10) and (isdelete = 0 or isdelete is NULL)", date);
	}	
	
	public int getHouseHoldCountByDate(String date) {
		// count(_id) counts every matching row, since the integer primary key is never NULL.
		return getRecordCount("select count(_id)from "
				+ getTableName()
				+ " where substr(householddetailsdate,1,10) = substr(?,1,10) and (isdelete = 0 or isdelete is NULL)", date);
	}
	
	/**
	 * Counts non-deleted rows where one column equals the bound value.
	 */
	public int getHouseHoldCount(String field, String value){
		return getRecordCount("select count(_id)from "
				+ getTableName()
				+ " where "+ field + " = ? and (isdelete = 0 or isdelete is NULL)", value);
	}	
	
	/**
	 * Both conditions must hold; value1 and value2 are bound in that order to field1 and field2.
	 */
	public int getHouseHoldCount(String field1, String value1, String field2, String value2){
		return getRecordCount("select count(_id)from "
				+ getTableName()
				+ " where "+ field1 + " = ? and "+ field2 + " = ? and (isdelete = 0 or isdelete is NULL)", new String[]{value1, value2});
	}
	
	public int getHouseHoldCountByFieldIn(String field1, String values){
		// values is spliced in as literal SQL inside the IN list, and nothing is bound.
		return getRecordCount("select count(_id)from "
				+ getTableName()
				+ " where "+ field1 + " in ("+values+") and (isdelete = 0 or isdelete is NULL)");
	}
	public int getHouseHoldCountByFieldIn(String field1, String values, String field2, String value2){
		// value2 is concatenated without quotes, so it is read as an SQL literal; a text value
		// would need its quotes supplied by the caller.
		return getRecordCount("select count(_id)from "
				+ getTableName()
				+ " where "+ field1 + " in ("+values+") and "+field2+" = "+ value2 + " and (isdelete = 0 or isdelete is NULL)");
	}
	
	public int getTotalHouseholdMembersCount(String field, String value){
		// total() ignores NULL noofmembers and yields 0.0 rather than NULL when nothing matches;
		// turning that float into an int is left to getRecordCount.
		return getRecordCount("select total(noofmembers) from "
				+ getTableName()
				+ " where "+ field + " = ? and (isdelete = 0 or isdelete is NULL)", value);
	}	
	
	public int getTotalHouseholdMembersCountByFieldIn(String field1, String values){
		// Same sum as above, but across every id in the spliced IN list.
		return getRecordCount("select total(noofmembers) from "
				+ getTableName()
				+ " where "+ field1 + " in ("+values+") and (isdelete = 0 or isdelete is NULL)");
	}
}
