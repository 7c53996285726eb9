package com.technology.jep.telvobex.server.dao;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Stand-in for the outside framework: fills an object from the current row of a result set.
 */
public abstract class ResultSetMapper<T> {

    public abstract void map(ResultSet rs, T dto) throws SQLException;

    /**
     * The column's integer, or null for SQL NULL.
     */
    protected Integer getInteger(ResultSet rs, String column) throws SQLException {
        final int value = rs.getInt(column);
        return rs.wasNull() ? null : value;
    }
}
