/*
 * Runs test-support database calls as PL/SQL anonymous blocks: each method builds the block text
 * and passes it with its arguments to the base repository's execute methods inside a
 * DaoHelper.callMethod lambda. The bind markers are positional, so arguments must follow the order
 * of the question marks.
 */
package org.telvobex.dao;

import com.technology.jep.telvobex.server.dao.transaction.annotation.After;
import com.technology.jep.telvobex.server.dao.transaction.handler.EndTransactionHandlerImpl;

import org.telvobex.dao.util.DaoHelper;
import org.telvobex.exception.RestException;

/**
 * Репозиторий для внутренних сервисов
 */
public class InternalRepository extends OnlineApprovalBaseRepository implements Internal {


    public static final String TEST_PACKAGE_NAME = "pkg_onlineapprovaltest";
    public static final String PACKAGE_NAME = "pkg_OnlineApprovalInternal";

    /**
     * Метод удаления тестовой учетной записи
     *
     * @param phoneNumberList Перечень телефонов для удаления (мультивыбор) перечсление через запятую
     * @throws RestException Ошибка выполнения запроса
     */
    @After(endTransactionHandler = EndTransactionHandlerImpl.class)
    @Override
    public void deleteTestAccount(String phoneNumberList) throws RestException {
        // The whole comma-separated list is bound as one string, so the database procedure splits
        // it.
        String sqlQuery = "begin pkg_onlineapprovaltest.deleteTestAccount( phoneNumber => ? );end;";
        DaoHelper.callMethod(() -> {
            super.execute(sqlQuery, phoneNumberList);
        });
    }

    @Override
    public String getSmsText(String phoneNumber) throws RestException {
        // The first marker receives the function result and the second binds phoneNumber;
        // String.class tells executeAndReturn the result type.
        final String sqlQuery = "begin ? := " + PACKAGE_NAME + ".getLastSmsText(phoneNumber => ? );END;";
        return DaoHelper.callMethod(() -> {
            return super.executeAndReturn(
                    sqlQuery,
                    String.class,
                    phoneNumber
            );
        });
    }
}
