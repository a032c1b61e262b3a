/*
 * Maps UserDetails objects to and from rows of the user_details table. fromCursor reads the
 * current cursor row by column name, and values builds the ContentValues used when writing.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import org.norsavex.iifchimeddocket.pojo.UserDetails;
import org.norsavex.iifchimeddocket.utils.CursorUtils;

public class UserDetailsDAO extends BaseDAO<UserDetails> {

	private static final String TAG=UserDetailsDAO.class.getSimpleName();

	public UserDetailsDAO(Context ctx, SQLiteDatabase db) {
        super(ctx, db);
    }

	public static final String TABLE_NAME = "user_details";

	public static final String USER_ID = "userid";

	public static final String CHI_USER_ID = "chiuserid";

	public static final String IIF_USER = "iifuser";

	public static final String PROJECT = "project";

	public static final String DESIGNATION = "designation";

	/**
	 * Defines the table; a column added here must also be read in fromCursor and written in
	 * values.
	 */
	public static final String CREATE_SQL = "CREATE TABLE " 
			+ TABLE_NAME + " ("
			+ BaseColumns._ID + " INTEGER  PRIMARY KEY, " 
			+ USER_ID + " INTEGER, " 
			+ CHI_USER_ID + " INTEGER, " 
			+ IIF_USER + " TEXT, "
			+ PROJECT + " TEXT, "
			+ DESIGNATION + " TEXT " + ");";

	@Override
	public UserDetails fromCursor(Cursor cursor) {
		UserDetails details = new UserDetails();
		details.setId(CursorUtils.extractLongOrNull(cursor, BaseColumns._ID));
		details.setUserId(CursorUtils.extractLongOrNull(cursor, USER_ID));
		details.setChiUserId(CursorUtils.extractLongOrNull(cursor, CHI_USER_ID));
		details.setIifUser(CursorUtils.extractStringOrNull(cursor, IIF_USER));
		details.setProject(CursorUtils.extractStringOrNull(cursor, PROJECT));
		details.setDesignation(CursorUtils.extractStringOrNull(cursor, DESIGNATION));
		return details;
	}

	/**
	 * _ID is put even when it is null, so in that case SQLite assigns a rowid on insert. The two
	 * id columns are stored as INTEGER and the other three as TEXT.
	 */
	@Override
	public ContentValues values(UserDetails details) {
		ContentValues values = new ContentValues();
		values.put(BaseColumns._ID, details.getId());
		values.put(USER_ID, details.getUserId());
		values.put(CHI_USER_ID, details.getChiUserId());
		values.put(IIF_USER, details.getIifUser());
		values.put(PROJECT, details.getProject());
		values.put(DESIGNATION, details.getDesignation());
		return values;
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}
}
