package org.telvobex.dao;

import java.util.Date;

import org.telvobex.exception.RestException;

/**
 * Общий интерфейс доступа к хранилищу онлайн-заявки.
 */
public interface OnlineApprovalBase {

    /**
     * Сохраняет посещение сайта и возвращает его идентификатор.
     */
    Integer createWebVisit(String siteName, String moduleName, String marker, String url, String referrer,
            Integer visitCount, String ipAddress, String eventType,
            String string1, String string2, String string3, String string4, String string5,
            Integer number1, Integer number2, Integer number3, Integer number4, Integer number5,
            Date date1, Date date2, Date date3, Date date4, Date date5,
            String sessionId, Integer accountId) throws RestException;
}
