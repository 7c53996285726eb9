/*
 * Runs PL/SQL blocks through JDBC CallableStatements on the connection ServerFactory holds for the
 * current call, binding arguments by position. Function calls reserve placeholder 1 for the OUT
 * result and bind arguments from 2; procedure calls bind from 1; getOptions reads a returned
 * REF_CURSOR into JepOption rows through a caller's mapper. createWebVisit shows the pattern for
 * subclasses: an anonymous block with named PL/SQL arguments, the Java arguments passed in the
 * same order to create, all wrapped in DaoHelper.callMethod so SQL errors become RestException.
 */
package org.telvobex.dao;

import com.technology.jep.telvobex.server.ServerFactory;
import com.technology.jep.telvobex.server.dao.ResultSetMapper;
import com.technology.jep.telvobex.shared.field.option.JepOption;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.telvobex.dao.util.DaoHelper;
import org.telvobex.exception.RestException;

/**
 * Базовый репозиторий: вызовы PL/SQL на соединении, которое ServerFactory открыл для текущего вызова.
 */
public abstract class OnlineApprovalBaseRepository implements OnlineApprovalBase {

    /**
     * Вызов функции: первый параметр запроса - результат функции, остальные - params по порядку.
     */
    protected <T> T create(String sql, Class<T> resultClass, Object... params) throws SQLException {
        return executeAndReturn(sql, resultClass, params);
    }

    protected <T> T executeAndReturn(String sql, Class<T> resultClass, Object... params) throws SQLException {
        // Only the statement is closed here; the connection came from
        // ServerFactory.getCurrentConnection and is left open.
        try (CallableStatement statement = prepare(sql, params, 2)) {
            // Integer gets INTEGER and every other class gets VARCHAR, so resultClass should be
            // Integer or String; any other class makes cast throw ClassCastException.
            statement.registerOutParameter(1, Integer.class.equals(resultClass) ? Types.INTEGER : Types.VARCHAR);
            statement.execute();
            return resultClass.cast(statement.getObject(1));
        }
    }

    /**
     * Вызов процедуры: параметры запроса - params по порядку.
     */
    protected void execute(String sql, Object... params) throws SQLException {
        try (CallableStatement statement = prepare(sql, params, 1)) {
            statement.execute();
        }
    }

    /**
     * Вызов функции, возвращающей курсор: каждая строка курсора - новая опция, заполненная mapper.
     */
    protected List<JepOption> getOptions(String sql, ResultSetMapper<JepOption> mapper, Object[] params) throws SQLException {
        final List<JepOption> options = new ArrayList<>();
        try (CallableStatement statement = prepare(sql, params, 2)) {
            statement.registerOutParameter(1, Types.REF_CURSOR);
            statement.execute();
            try (ResultSet rs = (ResultSet) statement.getObject(1)) {
                while (rs.next()) {
                    final JepOption option = new JepOption();
                    // Each row gets a new JepOption; the mapper fills it from the current row and
                    // must not call rs.next itself, or rows would be skipped.
                    mapper.map(rs, option);
                    options.add(option);
                }
            }
        }
        // An empty cursor yields an empty list, not null.
        return options;
    }

    /**
     * Binds params[i] at firstIndex + i: with firstIndex 2 and three params they land on
     * placeholders 2, 3 and 4. Any java.util.Date becomes a Timestamp so the time of day survives;
     * null is passed to setObject unchanged.
     */
    private static CallableStatement prepare(String sql, Object[] params, int firstIndex) throws SQLException {
        final CallableStatement statement = ServerFactory.getCurrentConnection().prepareCall(sql);
        for (int i = 0; i < params.length; i++) {
            final Object param = params[i];
            statement.setObject(firstIndex + i, param instanceof Date ? new Timestamp(((Date) param).getTime()) : param);
        }
        return statement;
    }

    @Override
    public Integer createWebVisit(String siteName, String moduleName, String marker, String url, String referrer,
            Integer visitCount, String ipAddress, String eventType,
            String string1, String string2, String string3, String string4, String string5,
            Integer number1, Integer number2, Integer number3, Integer number4, Integer number5,
            Date date1, Date date2, Date date3, Date date4, Date date5,
            String sessionId, Integer accountId) throws RestException {
        final String sqlQuery = "begin ? := pkg_OnlineApproval.createWebVisit("
                + "siteName => ? , moduleName => ? , marker => ? , url => ? , referrer => ? , "
                + "visitCount => ? , ipAddress => ? , eventType => ? , "
                + "string1 => ? , string2 => ? , string3 => ? , string4 => ? , string5 => ? , "
                + "number1 => ? , number2 => ? , number3 => ? , number4 => ? , number5 => ? , "
                + "date1 => ? , date2 => ? , date3 => ? , date4 => ? , date5 => ? , "
                + "sessionId => ? , accountId => ? );end;";
        // The 25 arguments must stay in the order of the 25 named placeholders in sqlQuery,
        // because binding is positional from index 2; the leading ? receives the Integer the
        // function returns.
        return DaoHelper.callMethod(() -> create(sqlQuery, Integer.class, siteName, moduleName, marker, url, referrer,
                visitCount, ipAddress, eventType,
                string1, string2, string3, string4, string5,
                number1, number2, number3, number4, number5,
                date1, date2, date3, date4, date5,
                sessionId, accountId));
    }
}
