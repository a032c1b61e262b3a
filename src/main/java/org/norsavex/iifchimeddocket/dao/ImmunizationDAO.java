/*
 * Maps rows of immunization_details to Immunization objects and back, and looks records up by a
 * pair of alternative keys plus one required key. fromCursor and values mirror each other column
 * for column, with the havecard, sometakenimmunizationshots, immuhavecard and fresh flags stored
 * as 1 or 0. findByEitherField and findAllByEitherField share the same WHERE clause: the first
 * returns one record or null, the second every match. Each closes its cursor in a finally block.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.norsavex.iifchimeddocket.pojo.Immunization;
import org.norsavex.iifchimeddocket.utils.CursorUtils;
import org.norsavex.iifchimeddocket.utils.StringUtils;

public class ImmunizationDAO extends BaseDAO<Immunization> {
	private static final String TAG = "ImmunizationDAO";
	public static final String TABLE_NAME = "immunization_details";
	
	/**
	 * The housevalid column is carried by the object's HouseDetailsId property, as fromCursor and
	 * values show.
	 */
	public static final String CREATE_SQL = "CREATE TABLE immunization_details (_id INTEGER  PRIMARY KEY, "
			+ "immunizationid INTEGER, housevalid INTEGER, memberid INTEGER, "
			+ "member_details_id INTEGER, chiuserid INTEGER, "
			+ "alltakenimmunizationshots INTEGER, wheretaken TEXT, havecard INTEGER, "
			+ "nottakenreason TEXT, sometakenimmunizationshots INTEGER, whichshot TEXT, "
			+ "somewheretaken TEXT, immuhavecard INTEGER, isdelete INTEGER, fresh INTEGER );";

	public ImmunizationDAO(Context context, SQLiteDatabase database) {
		super(context, database);
	}
	
	@Override
	public Immunization fromCursor(Cursor cursor) {
		// Reads the row the cursor is on, so the caller positions it first.
		Immunization houseHoldImmunization = new Immunization();
		houseHoldImmunization.setId(CursorUtils.extractLongOrNull(cursor, "_id"));
		houseHoldImmunization.setImmunizationId(CursorUtils.extractLongOrNull(cursor, "immunizationid"));
		houseHoldImmunization.setHouseDetailsId(CursorUtils.extractLongOrNull(cursor, "housevalid"));
		houseHoldImmunization.setMemberId(CursorUtils.extractLongOrNull(cursor, "memberid"));
		houseHoldImmunization.setMemberDetailsId(CursorUtils.extractLongOrNull(cursor,	"member_details_id"));
		houseHoldImmunization.setChiUserId(CursorUtils.extractLongOrNull(cursor, "chiuserid"));
		// alltakenimmunizationshots is read as an Integer and written back unchanged, while
		// sometakenimmunizationshots goes through extractBoolean and is written as 1 or 0.
		houseHoldImmunization.setAllImmuneShotsTaken(CursorUtils.extractIntegerOrNull(cursor,"alltakenimmunizationshots"));
		houseHoldImmunization.setWhereTaken(CursorUtils.extractStringOrNull(cursor, "wheretaken"));
		houseHoldImmunization.setHaveCard(CursorUtils.extractBoolean(cursor, "havecard"));
		houseHoldImmunization.setNotTakenReason(CursorUtils.extractStringOrNull(cursor,"nottakenreason"));
		houseHoldImmunization.setSomeImmuneShotsTaken(CursorUtils.extractBoolean(cursor,"sometakenimmunizationshots"));
		houseHoldImmunization.setWhichShot(CursorUtils.extractStringOrNull(cursor, "whichshot"));
		houseHoldImmunization.setSomeWhereTaken(CursorUtils.extractStringOrNull(cursor, "somewheretaken"));
		houseHoldImmunization.setImmuneHaveCard(CursorUtils.extractBoolean(cursor, "immuhavecard"));
		// isdelete is held as an Integer and written back without conversion.
		houseHoldImmunization.setDelete(CursorUtils.extractIntegerOrNull(cursor, "isdelete"));
		houseHoldImmunization.setFresh(CursorUtils.extractBoolean(cursor, "fresh"));
		return houseHoldImmunization;
	}

	@Override
	public ContentValues values(Immunization houseHoldImmunization) {
		ContentValues values = new ContentValues();
		// The id is included in the map, so a null id becomes an explicit NULL _id entry.
		values.put("_id", houseHoldImmunization.getId());
		values.put("immunizationid", houseHoldImmunization.getImmunizationId());
		values.put("housevalid", houseHoldImmunization.getHouseDetailsId());
		values.put("memberid", houseHoldImmunization.getMemberId());
		values.put("member_details_id", houseHoldImmunization.getMemberDetailsId());
		values.put("chiuserid", houseHoldImmunization.getChiUserId());
		values.put("alltakenimmunizationshots",houseHoldImmunization.getAllImmuneShotsTaken());
		values.put("wheretaken", houseHoldImmunization.getWhereTaken());
		values.put("havecard", houseHoldImmunization.isHaveCard() ? 1 : 0);
		values.put("nottakenreason", houseHoldImmunization.getNotTakenReason());
		values.put("sometakenimmunizationshots",houseHoldImmunization.isSomeImmuneShotsTaken() ? 1 : 0);
		values.put("whichshot", houseHoldImmunization.getWhichShot());
		values.put("somewheretaken", houseHoldImmunization.getSomeWhereTaken());
		values.put("immuhavecard", houseHoldImmunization.isImmuneHaveCard() ? 1 : 0);
		values.put("isdelete",houseHoldImmunization.getDelete());
		values.put("fresh",houseHoldImmunization.isFresh() ? 1 : 0);
		return values;
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	public Immunization findByEitherField(String field1, String value1,
			String field2, String value2,
			String field3, String value3, String extraClause) {
		Cursor cursor = null;
		try {
			// The filter is (field1 = value1 or field2 = value2) and field3 = value3, plus
			// extraClause; the SQL has no ORDER BY unless extraClause adds one. For that reason,
			// which row comes first among several matches is up to SQLite.
			cursor = db.rawQuery("select * from " + getTableName() + " where ("+ field1 + " = ? "+ " or " +field2 +" = ?)  and " +field3+" = ? "+ StringUtils.safe(extraClause), new String[] {value1 , value2 , value3});
			// Only the first row is mapped; with no match the method returns null instead of
			// throwing.
			if (cursor.moveToFirst()) {
				return fromCursor(cursor);
			} else {
				return null;
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}
	public List<Immunization> findAllByEitherField(String field1, String value1,
			String field2, String value2,
			String field3, String value3, String extraClause) {
		Cursor cursor = null;
		try {
			// Same filter as findByEitherField, but every matching row is collected.
			cursor = db.rawQuery("select * from " + getTableName() + " where ("+ field1 + " = ? "+ " or " +field2 +" = ?)  and " +field3+" = ? "+ StringUtils.safe(extraClause), new String[] {value1 , value2 , value3});
			List<Immunization> list = new ArrayList<Immunization>();
			// No matches gives an empty list, not null.
			if (cursor.moveToFirst()) {
				do {
					list.add(fromCursor(cursor));
				} while (cursor.moveToNext());
			}
			return list;
		} finally {
			// Closes the cursor on every exit path; it is null only if rawQuery failed.
			if (cursor != null)
				cursor.close();
		}
	}	
}
