package com.technology.jep.telvobex.server;

import com.technology.jep.telvobex.server.dao.transaction.annotation.After;
import com.technology.jep.telvobex.server.dao.transaction.handler.EndTransactionHandlerImpl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Stand-in for the outside framework: hands out the dao as a proxy whose every call runs on a new
 * connection of the JNDI data source, with autocommit off and made current for the thread; the
 * handler named by the repository method's @After (EndTransactionHandlerImpl where there is none)
 * then ends the transaction.
 */
public class ServerFactory<D> {

    private static final String JNDI_PREFIX = "java:/comp/env/";

    private static final ThreadLocal<Connection> CURRENT_CONNECTION = new ThreadLocal<>();

    private final D dao;

    private final String jndiName;

    private DataSource dataSource;

    public ServerFactory(D dao, String jndiName) {
        this.dao = dao;
        this.jndiName = jndiName;
    }

    /**
     * The connection of the dao call running on this thread.
     */
    public static Connection getCurrentConnection() {
        return CURRENT_CONNECTION.get();
    }

    @SuppressWarnings("unchecked")
    public D getDao() {
        return (D) Proxy.newProxyInstance(dao.getClass().getClassLoader(), dao.getClass().getInterfaces(), this::invoke);
    }

    private synchronized DataSource getDataSource() throws NamingException {
        if (dataSource == null) {
            dataSource = (DataSource) new InitialContext().lookup(JNDI_PREFIX + jndiName);
        }
        return dataSource;
    }

    private Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(dao, args);
        }
        final Method target = dao.getClass().getMethod(method.getName(), method.getParameterTypes());
        final After after = target.getAnnotation(After.class);
        final EndTransactionHandlerImpl handler = (after == null ? EndTransactionHandlerImpl.class : after.endTransactionHandler())
                .getDeclaredConstructor().newInstance();
        final Connection connection = getDataSource().getConnection();
        final Connection outer = CURRENT_CONNECTION.get();
        CURRENT_CONNECTION.set(connection);
        try {
            connection.setAutoCommit(false);
            final Object result = target.invoke(dao, args);
            handler.endTransaction(connection, null);
            return result;
        } catch (InvocationTargetException e) {
            handler.endTransaction(connection, e.getCause());
            throw e.getCause();
        } finally {
            CURRENT_CONNECTION.set(outer);
        }
    }
}
