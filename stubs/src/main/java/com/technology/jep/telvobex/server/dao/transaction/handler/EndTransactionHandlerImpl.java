package com.technology.jep.telvobex.server.dao.transaction.handler;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Stand-in for the outside framework: ends a dao call's transaction, committing when the call
 * returned and rolling back when it threw, then closes the connection.
 */
public class EndTransactionHandlerImpl {

    public void endTransaction(Connection connection, Throwable failure) throws SQLException {
        try {
            if (failure == null) {
                connection.commit();
            } else {
                connection.rollback();
            }
        } finally {
            connection.close();
        }
    }
}
