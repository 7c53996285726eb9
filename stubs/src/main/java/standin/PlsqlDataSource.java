package standin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.DataSource;

/**
 * Stand-in for the Oracle data source jdbc/OnlineAutoDS: wraps the PostgreSQL data source so that
 * its connections rewrite an anonymous PL/SQL block into a JDBC call escape, "begin ? := X; end;"
 * into "{? = call X}" and "begin X; end;" into "{call X}" (any case and spacing); other SQL passes
 * as it is.
 */
public final class PlsqlDataSource {

    private static final Pattern FUNCTION_BLOCK = Pattern.compile("(?is)^\\s*begin\\s+\\?\\s*:=\\s*(.*?)\\s*;\\s*end\\s*;\\s*$");

    private static final Pattern PROCEDURE_BLOCK = Pattern.compile("(?is)^\\s*begin\\s+(.*?)\\s*;\\s*end\\s*;\\s*$");

    private PlsqlDataSource() {
    }

    static String rewrite(String sql) {
        final Matcher function = FUNCTION_BLOCK.matcher(sql);
        return function.matches() ? function.replaceFirst("{? = call $1}") : PROCEDURE_BLOCK.matcher(sql).replaceFirst("{call $1}");
    }

    public static DataSource wrap(DataSource dataSource) {
        return (DataSource) Proxy.newProxyInstance(PlsqlDataSource.class.getClassLoader(), new Class<?>[]{DataSource.class},
                (proxy, method, args) -> {
                    final Object result = invoke(dataSource, method, args);
                    return result instanceof Connection ? wrap((Connection) result) : result;
                });
    }

    private static Connection wrap(Connection connection) {
        return (Connection) Proxy.newProxyInstance(PlsqlDataSource.class.getClassLoader(), new Class<?>[]{Connection.class},
                (proxy, method, args) -> {
                    if (method.getName().startsWith("prepare") && args[0] instanceof String) {
                        args[0] = rewrite((String) args[0]);
                    }
                    return invoke(connection, method, args);
                });
    }

    private static Object invoke(Object target, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
