/*
 * Supplies a generic SQLite table accessor that a subclass binds to one table and one model type
 * by naming the table, turning a model into ContentValues and rebuilding a model from a cursor
 * row. Each read builds a select statement around getTableName(), runs it through rawQuery on the
 * shared database handle, maps rows with fromCursor and closes the cursor in a finally block, so
 * no match yields null, an empty list or zero. Writes go through the platform insert, update and
 * delete calls with _id as the key. A fresh column splits rows into the 1 and 0 groups that the
 * upload lookups and counts filter on. Column names and order clauses are pasted into the
 * statement text, while values travel as bind arguments.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.norsavex.iifchimeddocket.pojo.Model;
import org.norsavex.iifchimeddocket.utils.CursorUtils;
import org.norsavex.iifchimeddocket.utils.StringUtils;

/**
 * T must extend Model so that create can write the generated row id back through setId, and update
 * and createOrUpdate can read it through getId.
 */
public abstract class BaseDAO<T extends Model> implements DAO<T> {

    /**
     * Log tag for the debug output of the generated statements and of the list create.
     */
    private static final String TAG = "BaseDAO";
    /**
     * Name of the flag column: rows holding 1 are what findAllUnuploaded and getUnuploadedCount
     * select, and rows holding 0 are what findAllUploaded selects, so every table used with those
     * methods needs this column.
     */
    public static final String FRESH ="fresh";
    /**
     * Held for subclasses, which reach it as a protected field.
     */
    protected final Context context;
    /**
     * Open database handle supplied by the caller; this class only runs statements on it and never
     * opens or closes it, so its lifetime belongs to whoever created it.
     */
    protected final SQLiteDatabase db;

    public BaseDAO(Context context, SQLiteDatabase db) {
        this.context = context;
        this.db = db;
    }

    /**
     * Looks up one row by _id and maps it with fromCursor, or returns null when no row matches.
     * Any failure, including one thrown from fromCursor, is wrapped in DAOException, and the
     * cursor is closed in finally on both paths.
     */
    public T findByPrimaryKey(Long id) throws DAOException {
        T toReturn = null;
        Cursor cursor = null;
        try {
            String SQL = "select * from " + getTableName() + " where _id = ?";
            // whereArgsForId sends the id as decimal text, e.g. 42 binds as "42"; when _id has
            // integer affinity SQLite converts that text before comparing, so it still matches the
            // integer key.
            cursor = db.rawQuery(SQL, whereArgsForId(id));
            if (cursor.moveToFirst()) {
                toReturn = fromCursor(cursor);
            }
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return toReturn;
    }

    /**
     * Returns null regardless of its arguments, so a subclass that needs it must supply its own
     * query; the four-argument findFirstByField below is the one that actually queries.
     */
    public T findFirstByFields(String fieldOne, String valueOne, String fieldTwo, String valueTwo) throws DAOException{
        // default implementation, subclasses may override
        return null;
    }

    /**
     * Returns the first row where both columns equal their values, both bound as text; with no
     * order clause, which matching row counts as first is left to SQLite.
     */
    public T findFirstByField(String fieldOne, String valueOne, String fieldTwo, String valueTwo) throws DAOException {
        T toReturn = null;
        Cursor cursor = null;
        try {
            // The column names go into the text as given, so each must be a real column of this
            // table; an unknown name makes rawQuery throw, which surfaces as DAOException.
            String SQL = "select * from " + getTableName() + " where " + fieldOne + " = ? and " + fieldTwo + " = ?";
            Log.d(TAG, SQL);
            cursor = db.rawQuery(SQL, new String[]{valueOne, valueTwo});
            if (cursor.moveToFirst()) {
                toReturn = fromCursor(cursor);
            }
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return toReturn;
    }

    /**
     * Three-column version of the same exact-match lookup; the three values bind in the order of
     * the columns.
     */
    public T findFirstByField(String fieldOne, String valueOne, String fieldTwo, String valueTwo, String fieldThree, String valueThree) throws DAOException {
        T toReturn = null;
        Cursor cursor = null;
        try {
            String SQL = "select * from " + getTableName() + " where " + fieldOne + " = ? and " + fieldTwo + " = ? and " + fieldThree + " = ?";
            Log.d(TAG, SQL);
            cursor = db.rawQuery(SQL, new String[]{valueOne, valueTwo, valueThree});
            if (cursor.moveToFirst()) {
                toReturn = fromCursor(cursor);
            }
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return toReturn;
    }

    /**
     * Same two-column match with orderBy appended after StringUtils.safe, so the caller supplies
     * the whole clause, e.g. "order by date_created desc" makes this return the newest match.
     */
    public T findFirstByField(String fieldOne, String valueOne, String fieldTwo, String valueTwo, String orderby) throws DAOException {
        T toReturn = null;
        Cursor cursor = null;
        try {
            String SQL = "select * from " + getTableName() + " where " + fieldOne + " = ? and " + fieldTwo + " = ? " + StringUtils.safe(orderby);
            Log.d(TAG, SQL);
            cursor = db.rawQuery(SQL, new String[]{valueOne, valueTwo});
            if (cursor.moveToFirst()) {
                toReturn = fromCursor(cursor);
            }
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return toReturn;
    }

    /**
     * Matches one column against a numeric id that whereArgsForId binds as text, e.g. a reference
     * column pointing at another table's _id.
     */
    public T findFirstByField(String field, Long id) throws DAOException {
        T toReturn = null;
        Cursor cursor = null;
        try {
            String SQL = "select * from " + getTableName() + " where " + field + " = ?";
            Log.d(TAG, SQL);
            cursor = db.rawQuery(SQL, whereArgsForId(id));
            if (cursor.moveToFirst()) {
                toReturn = fromCursor(cursor);
            }
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return toReturn;
    }

    /**
     * Same numeric match with an order clause, so the caller decides which of several matching
     * rows is returned.
     */
    public T findFirstByField(String field, Long id, String orderedBy) throws DAOException {
        T toReturn = null;
        Cursor cursor = null;
        try {
            String SQL = "select * from " + getTableName() + " where " + field + " = ? " + StringUtils.safe(orderedBy);
            Log.d(TAG, SQL);
            cursor = db.rawQuery(SQL, whereArgsForId(id));
            if (cursor.moveToFirst()) {
                toReturn = fromCursor(cursor);
            }
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return toReturn;
    }
    /**
     * Case-insensitive lookup: both the column and the bound value pass through SQLite lower(), so
     * "Smith" finds "SMITH". The built-in lower() folds ASCII letters only, so letters of other
     * scripts still compare exactly.
     */
    public T findFirstByField(String field, String val) throws DAOException {
        T toReturn = null;
        Cursor cursor = null;
        try {
            String SQL = "select * from " + getTableName() + " where lower (" + field + ") = " + "lower (?)";
            Log.d(TAG, SQL);
            cursor = db.rawQuery(SQL, new String[]{val});
            if (cursor.moveToFirst()) {
                toReturn = fromCursor(cursor);
            }
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return toReturn;
    }

    /**
     * Case-insensitive match with an order clause choosing which match comes first.
     */
    public T findFirstByField(String field, String val, String orderBy) throws DAOException {
        T toReturn = null;
        Cursor cursor = null;
        try {
            String SQL = "select * from " + getTableName() + " where lower (" + field + ") = " + "lower (?) " + StringUtils.safe(orderBy);
            Log.d(TAG, SQL);
            cursor = db.rawQuery(SQL, new String[]{val});
            if (cursor.moveToFirst()) {
                toReturn = fromCursor(cursor);
            }
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return toReturn;
    }

    /**
     * Returns the first row where either column equals its value; without an order clause a row
     * matching only column2 can come back ahead of one matching column1.
     */
    public T findFirstByEitherField(String column1, String value1, String column2, String value2, String orderBy) throws DAOException {
        T toReturn = null;
        Cursor cursor = null;
        try {
            String SQL = "select * from " + getTableName() + " where (" + column1 + " = ?  or " + column2 + " = ?) " + StringUtils.safe(orderBy);
            Log.d(TAG, SQL);
            cursor = db.rawQuery(SQL, new String[]{value1, value2});
            if (cursor.moveToFirst()) {
                toReturn = fromCursor(cursor);
            }
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return toReturn;
    }

    /**
     * Collects every row whose fresh flag is 1; the list is empty, never null, when none match.
     */
    public List<T> findAllUnuploaded() throws DAOException {
        Cursor cursor = null;
        List<T> data;
        try {
            String SQL = "select * from " + getTableName() + " where " + FRESH + " = 1";
            Log.d(TAG, SQL);
            // No bind arguments are needed because the flag value is written into the statement
            // text.
            cursor = db.rawQuery(SQL, null);
            data = new ArrayList<>();
            // The do-while reads the row moveToFirst already positioned on before advancing, so
            // fromCursor must read the current row without moving the cursor, or rows would be
            // skipped.
            if (cursor.moveToFirst()) {
                do {
                    data.add(fromCursor(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Mirror of findAllUnuploaded for flag 0; rows whose flag is NULL or any other value appear in
     * neither list.
     */
    public List<T> findAllUploaded() throws DAOException {
        Cursor cursor = null;
        List<T> data;
        try {
            String SQL = "select * from " + getTableName() + " where " + FRESH + " = 0";
            Log.d(TAG, SQL);
            cursor = db.rawQuery(SQL, null);
            data = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    data.add(fromCursor(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Loads every row of the table. Unlike the finders above it has no catch, so a failure from
     * the database or from fromCursor propagates as an unchecked exception rather than
     * DAOException, after the finally has closed the cursor.
     */
    public List<T> findAll() {
        Cursor cursor = null;
        List<T> data;
        try {
            String SQL = "select * from " + getTableName();
            cursor = db.rawQuery(SQL, null);
            data = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    data.add(fromCursor(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return data;

    }

    /**
     * The search string becomes the rest of the statement after the table name, with no bind
     * arguments, e.g. "where is_active = 1 order by name"; any text values inside it must already
     * be quoted by the caller.
     */
    public List<T> findAll(String search) {
        Cursor cursor = null;
        List<T> data;
        try {
            String SQL = "select * from " + getTableName() + " " + StringUtils.safe(search);
            cursor = db.rawQuery(SQL, null);
            data = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    data.add(fromCursor(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return data;

    }

    /**
     * Applies no activity filter of its own: it returns every row where one column equals the
     * bound value, ordered by the caller's clause.
     */
    public List<T> findAllActive(String field, String value, String orderBy) throws DAOException {
        Cursor cursor = null;
        List<T> data;
        try {
            String SQL = "select * from " + getTableName() + " where " + field + " = ? " + StringUtils.safe(orderBy);
            Log.d(TAG, SQL);
            cursor = db.rawQuery(SQL, new String[]{value});
            data = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    data.add(fromCursor(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return data;

    }

    /**
     * Hard-codes the is_active and is_approved columns, so it only works on tables that have both,
     * and returns rows holding 1 in each.
     */
    public List<T> findAllActiveAndApproved(String orderBy) throws DAOException {
        Cursor cursor = null;
        List<T> data;
        try {
            String SQL = "select * from " + getTableName() + " where is_active = 1 and is_approved = 1 " + StringUtils.safe(orderBy);
            Log.d(TAG, SQL);
            cursor = db.rawQuery(SQL, null);
            data = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    data.add(fromCursor(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return data;

    }

    /**
     * Five-column exact-match list; values bind in the same order as the column names, and with no
     * catch any failure propagates unchecked.
     */
    public List<T> findAllByField(String columnOne, String valueOne, String columnTwo, String valueTwo, String columnThree, String valueThree, String columnFour, String valueFour, String columnFive, String valueFive, String orderBy) {
        Cursor cursor = null;
        List<T> data;
        try {
            String SQL = "select * from " + getTableName() + " where " + columnOne + " = ?  and " + columnTwo + " = ?  and " + columnThree + " = ? and " + columnFour + " = ? and " + columnFive + " = ? " + StringUtils.safe(orderBy);
            cursor = db.rawQuery(SQL, new String[]{valueOne, valueTwo, valueThree, valueFour, valueFive});
            data = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    data.add(fromCursor(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return data;

    }

    /**
     * Four-column variant of the same AND match.
     */
    public List<T> findAllByField(String columnOne, String valueOne, String columnTwo, String valueTwo, String columnThree, String valueThree, String columnFour, String valueFour, String orderBy) {
        Cursor cursor = null;
        List<T> data;
        try {
            String SQL = "select * from " + getTableName() + " where " + columnOne + " = ?  and " + columnTwo + " = ?  and " + columnThree + " = ? and " + columnFour + " = ? " + StringUtils.safe(orderBy);
            cursor = db.rawQuery(SQL, new String[]{valueOne, valueTwo, valueThree, valueFour});
            data = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    data.add(fromCursor(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return data;

    }

    /**
     * Three-column variant of the same AND match.
     */
    public List<T> findAllByField(String columnOne, String valueOne, String columnTwo, String valueTwo, String columnThree, String valueThree, String orderBy) {
        Cursor cursor = null;
        List<T> data;
        try {
            String SQL = "select * from " + getTableName() + " where " + columnOne + " = ?  and " + columnTwo + " = ?  and " + columnThree + " = ? " + StringUtils.safe(orderBy);
            cursor = db.rawQuery(SQL, new String[]{valueOne, valueTwo, valueThree});
            data = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    data.add(fromCursor(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return data;

    }

    /**
     * Two-column variant of the same AND match.
     */
    public List<T> findAllByField(String columnOne, String valueOne, String columnTwo, String valueTwo, String orderBy) {
        Cursor cursor = null;
        List<T> data;
        try {
            String SQL = "select * from " + getTableName() + " where " + columnOne + " = ?  and " + columnTwo + " = ? " + StringUtils.safe(orderBy);
            cursor = db.rawQuery(SQL, new String[]{valueOne, valueTwo});
            data = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    data.add(fromCursor(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return data;

    }

    /**
     * Adds the fresh flag to a one-column match: true selects flag 1 and false selects flag 0,
     * with the number written into the text, e.g. true gives "... = ? and fresh = 1".
     */
    public List<T> findAllByField(String field, String val, boolean fetchFreshRecords, String orderBy) {
        Cursor cursor = null;
        List<T> data;
        try {
            int fresh = 0;
            if (fetchFreshRecords)
                fresh = 1;
            String SQL = "select * from " + getTableName() + " where " + field + " = ? and "+FRESH+" = " + fresh + " " + StringUtils.safe(orderBy);
            cursor = db.rawQuery(SQL, new String[]{val});
            data = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    data.add(fromCursor(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return data;

    }

    /**
     * Single-column exact match returning all matching rows; it applies no lower(), so case
     * handling follows the column's collation, unlike the case-insensitive
     * findFirstByField(String, String).
     */
    public List<T> findAllByField(String field, String val, String orderBy) {
        Cursor cursor = null;
        List<T> data;
        try {
            String SQL = "select * from " + getTableName() + " where " + field + " = ? " + StringUtils.safe(orderBy);
            cursor = db.rawQuery(SQL, new String[]{val});
            data = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    data.add(fromCursor(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return data;

    }

    /**
     * The third condition is an IN list pasted from valuesDelimitedWithComma, so numbers pass as
     * "3,5,8" while text values need their own quotes, e.g. "'a','b'"; only the first two values
     * are bound. An empty string gives "in ()", which SQLite accepts as matching nothing.
     */
    public List<T> findAllByFieldIn(String columnOne, String valueOne, String columnTwo, String valueTwo, String columnThree, String valuesDelimitedWithComma, String orderBy) {
        Cursor cursor = null;
        List<T> data;
        try {
            String SQL =
                    "select * from " + getTableName() + " where " + columnOne + " = ?  and " + columnTwo +
                            " = ?  and " + columnThree + " in (" + valuesDelimitedWithComma + ") " + StringUtils.safe(orderBy);
            cursor = db.rawQuery(SQL, new String[]{valueOne, valueTwo});
            data = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    data.add(fromCursor(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return data;

    }

    /**
     * Prefix search: val gets a trailing %, so "ab" matches "abc" and also "ABD", since SQLite
     * LIKE ignores ASCII case by default. Any % or _ inside val also acts as a wildcard, and
     * results come back in ascending _id order.
     */
    public List<T> getSuggestionsFor(String field, String val) throws DAOException {
        Cursor cursor = null;
        List<T> suggestions;
        try {
            String SQL = "select * from " + getTableName() + " where " + field + " like ?  order by _id asc";
            Log.d(TAG, SQL);
            cursor = db.rawQuery(SQL, new String[]{val + "%"});
            suggestions = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    suggestions.add(fromCursor(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return suggestions;

    }

    /**
     * Same prefix match on columnOne, narrowed by an exact match on columnTwo.
     */
    public List<T> getSuggestionsFor(String columnOne, String valueOne, String columnTwo, String valueTwo) throws DAOException {
        Cursor cursor = null;
        List<T> suggestions;
        try {
            String SQL = "select * from " + getTableName() + " where " + columnOne + " like ?  and " + columnTwo + " = ?  order by _id asc";
            Log.d(TAG, SQL);
            cursor = db.rawQuery(SQL, new String[]{valueOne + "%", valueTwo});
            suggestions = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    suggestions.add(fromCursor(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return suggestions;

    }

    /**
     * Returns the largest _id. The aggregate yields a single row even on an empty table, holding
     * NULL, so moveToFirst succeeds and the result then depends on how the cursor's getLong treats
     * NULL rather than on the initial null.
     */
    public Long getMaxId() throws DAOException{
        Long maxId = null;
        Cursor cursor = null;
        try {
            // The alias _id lets getColumnIndex find the result by that name instead of by the
            // expression text.
            String SQL = "select MAX(_id) as _id from " + getTableName();
            Log.d(TAG, SQL);
            cursor = db.rawQuery(SQL, null);
            if (cursor.moveToFirst()) {
                maxId =cursor.getLong(cursor.getColumnIndex("_id"));
            }
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return maxId;
    }

    /**
     * Returns the greatest date_created as stored text. MAX uses SQLite ordering, so this is the
     * latest date only when the stored format sorts chronologically, as year-first text does.
     */
    public String getMaxDateCreated() throws DAOException{
        String dateCreated = null;
        Cursor cursor = null;
        try {
            String SQL = "select MAX(date_created) as date_created from " + getTableName();
            Log.d(TAG, SQL);
            cursor = db.rawQuery(SQL, null);
            if (cursor.moveToFirst()) {
                dateCreated =cursor.getString(cursor.getColumnIndex("date_created"));
            }
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return dateCreated;
    }

    /**
     * Same lookup for date_modified, with the same ordering rule and the same single-row result on
     * an empty table.
     */
    public String getMaxDateModified() throws DAOException{
        String dateModified = null;
        Cursor cursor = null;
        try {
            String SQL = "select MAX(date_modified) as date_modified from " + getTableName();
            Log.d(TAG, SQL);
            cursor = db.rawQuery(SQL, null);
            if (cursor.moveToFirst()) {
                dateModified =cursor.getString(cursor.getColumnIndex("date_modified"));
            }
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return dateModified;
    }

    /**
     * Counts rows with the fresh flag at 1 by passing 1L to the Long overload of getRecordCount,
     * which binds it as the text "1".
     */
    public int getUnuploadedCount(){
        String sql= "select count(_id)" +
                "from " + getTableName() +
                " where "+FRESH+" = ?";
        return getRecordCount(sql,1L);
    }

    /**
     * Counts every row through the overload that takes no bind arguments.
     */
    public int getCount(){
        String sql= "select count(_id)" +
                "from " + getTableName();
        return getRecordCount(sql);
    }

    /**
     * Runs any count-style query and returns the first column of its first row as an int, or 0
     * when the query yields no row. It has no catch, so errors propagate unchecked after the
     * cursor is closed.
     */
    public int getRecordCount(String sql){
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        }finally {
            if (cursor!=null){
                cursor.close();
            }
        }
        return 0;
    }
    /**
     * Same, with caller-built bind arguments; a null array runs the statement without parameters.
     */
    public int getRecordCount(String sql, String[] whereArgs){
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, whereArgs);
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        }finally {
            if (cursor!=null){
                cursor.close();
            }
        }
        return 0;
    }
    /**
     * Variant taking one text bind argument.
     */
    public int getRecordCount(String sql, String whereArg){
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, new String[]{whereArg});
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        }finally {
            if (cursor!=null){
                cursor.close();
            }
        }
        return 0;
    }
    /**
     * Variant taking a Long id, bound as text through whereArgsForId.
     */
    public int getRecordCount(String sql, Long id){
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, whereArgsForId(id));
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        }finally {
            if (cursor!=null){
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * Returns the first column of the first row as a string, or null when no row comes back; sql
     * is expected to hold one ? placeholder for whereArg.
     */
    public String getQueryResult(String sql, String whereArg){
        String result = null;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, new String[]{whereArg});
            if (cursor.moveToFirst()) {
                result = cursor.getString(0);
                return result;
            }
        }finally {
            if (cursor!=null){
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Inserts the model's values and, on success, writes the new row id back into the model so
     * later update or delete calls can find it. SQLiteDatabase.insert reports failure as -1
     * instead of throwing, and then the model keeps its old id. The second argument names the
     * column insert sets to NULL when the values are empty.
     */
    public synchronized long create(T model) throws DAOException {
        long rowId = db.insert(getTableName(), "XXX", values(model));
        if (rowId != -1) {
            model.setId(rowId);
        }
        return rowId;
    }
    /**
     * Each model is inserted by its own call with no surrounding transaction here, and the
     * returned row ids are dropped, so a failed insert does not stop the loop.
     */
    public synchronized void create(List<T> models) throws DAOException {
        for (T model : models) {
            Log.d(TAG, "table data row copied");
            create(model);
        }
    }

    /**
     * Rewrites every column from values(model) on the row whose _id equals the model's id and
     * returns the number of rows changed, so 0 means no such row and nothing was written.
     */
    public synchronized long update(T model) throws DAOException {
        return db.update(getTableName(), values(model), "_id = ?", whereArgsForId(model.getId()));
    }
    /**
     * Updates each model in turn and drops the per-row counts.
     */
    public synchronized void update(List<T> models) throws DAOException {
        for (T model : models) {
            update(model);
        }
    }

    /**
     * Chooses update when a row with the model's id exists, otherwise insert; a null id binds the
     * text "null", which finds no integer _id, so such a model is inserted. The lock is this DAO
     * instance, so another DAO on the same database does not wait for it.
     */
    public synchronized long createOrUpdate(T model) throws DAOException {
        if (exists(model.getId())) {
            return update(model);
        } else {
            return create(model);
        }
    }

    /**
     * Deletes by _id; an absent id changes nothing, raises no error, and the affected count is
     * dropped.
     */
    public void delete(Long id) throws DAOException {
        db.delete(getTableName(), "_id = ?", whereArgsForId(id));
    }

    /**
     * Removes every row whose column equals the id, not only the first.
     */
    public void deleteByField(String field, Long id) throws DAOException {
        db.delete(getTableName(), field + " = ?", whereArgsForId(id));
    }

    /**
     * A null where clause makes delete remove every row of the table.
     */
    public void deleteAll() throws DAOException {
        db.delete(getTableName(), null, null);
    }

    /**
     * Text-valued delete that, unlike the Long variant, returns the number of rows removed.
     */
    public int deleteByField(String field, String val){
        return db.delete(getTableName(), field + " = ?", new String[] {val});
    }

    /**
     * Removes rows where both columns equal their bound values.
     */
    public void deleteByFields(String fieldOne, String valueOne, String fieldTwo, String valueTwo) {
        db.delete(getTableName(), fieldOne + " = ? and "+fieldTwo+" = ?", new String[] {valueOne,valueTwo});
    }

    /**
     * Reads one column as Long values from rows matching a numeric condition and the fresh flag.
     * The same column name is selected and then passed to CursorUtils.extractLongOrNull, which
     * reads it by that name, adding one entry per row in the order the clause gives.
     */
    public List<Long> getIds(String column, String conditionColumn, Long conditionValue, boolean conditionFresh, String orderBy) throws DAOException{
        Cursor cursor = null;
        List<Long> data;
        try {
            int fresh = 0;
            if (conditionFresh)
                fresh = 1;
            String SQL = "select "+column+" from " + getTableName() + " where " + conditionColumn + " = ? and "+FRESH+" = "+fresh + " " + StringUtils.safe(orderBy);
            cursor = db.rawQuery(SQL, whereArgsForId(conditionValue));
            data = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    data.add(CursorUtils.extractLongOrNull(cursor, column));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return data;

    }
    /**
     * Reports whether any row has the given _id by checking for a first row; only _id is selected,
     * so no model is built.
     */
    public boolean exists(Long id) throws DAOException {
        Cursor cursor = null;
        try {
            String SQL = "select _id from " + getTableName() + " where _id = ?";
            cursor = db.rawQuery(SQL, whereArgsForId(id));
            return cursor.moveToFirst();
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Same existence test against any column holding a numeric id.
     */
    public boolean exists(String column, Long id) throws DAOException {
        Cursor cursor = null;
        try {
            String SQL = "select _id from " + getTableName() + " where " + column + " = ?";
            cursor = db.rawQuery(SQL, whereArgsForId(id));
            return cursor.moveToFirst();
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Same existence test against a text value.
     */
    public boolean exists(String column, String value) throws DAOException {
        Cursor cursor = null;
        try {
            String SQL = "select _id from " + getTableName() + " where " + column + " = ?";
            cursor = db.rawQuery(SQL, new String[]{value});
            return cursor.moveToFirst();
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The stored columnTwo value is stripped of surrounding spaces before comparing, but valueTwo
     * is sent as given, so a stored " abc " matches "abc" while a padded valueTwo can never match.
     */
    public boolean exists(String columnOne, String valueOne, String columnTwo, String valueTwo) throws DAOException {
        Cursor cursor = null;
        try {
            String SQL = "select _id from " + getTableName() + " where " + columnOne + " = ? and ltrim(rtrim(" + columnTwo + ")) = ?";
            cursor = db.rawQuery(SQL, new String[]{valueOne, valueTwo});
            return cursor.moveToFirst();
        } catch (Exception e) {
            throw new DAOException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * True for null or zero-length text as judged by TextUtils.isEmpty; a string of only spaces
     * counts as not empty.
     */
    protected boolean isEmpty(String string) {
        if (TextUtils.isEmpty(string))
            return true;
        return false;
    }

    /**
     * Wraps an id as the single bind argument; String.valueOf turns a null Long into the text
     * "null" instead of failing.
     */
    protected String[] whereArgsForId(Long id) {
        return new String[] { String.valueOf(id) };
    }

    /**
     * Concatenated into every statement above, so it must be a plain, valid table name.
     */
    public abstract String getTableName();

    /**
     * Maps a model to column values for both insert and update; update writes only the keys
     * returned here, so a column left out keeps its stored value.
     */
    public abstract ContentValues values(T model);

    /**
     * Builds a model from the row the cursor currently points at; callers move and close the
     * cursor themselves, so this must neither advance nor close it.
     */
    public abstract T fromCursor(Cursor cursor);
}
