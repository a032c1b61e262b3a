package org.norsavex.iifchimeddocket.dao;

/**
 * Wraps whatever a database call threw, so DAO callers catch one checked type.
 */
public class DAOException extends Exception {

    public DAOException(Throwable cause) {
        super(cause);
    }
}
