/*
 * Generic data-access contract for one entity type T: create, update, create-or-update, delete and
 * lookups by Long key. It also converts between T, a cursor row and ContentValues, and ID names
 * the "_id" key column.
 */
package org.norsavex.iifchimeddocket.dao;

import android.content.ContentValues;
import android.database.Cursor;

public interface DAO<T> {

    static final String ID = "_id";

    public long create(T t) throws DAOException;

    public long createOrUpdate(T t) throws DAOException;

    public long update(T t) throws DAOException;

    public void delete(Long id) throws DAOException;

    public T findByPrimaryKey(Long id) throws DAOException;

    public boolean exists(Long id)  throws DAOException;

    public T fromCursor(Cursor cursor);

    public ContentValues values(T t);
}
