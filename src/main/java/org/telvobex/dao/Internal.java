package org.telvobex.dao;

import org.telvobex.exception.RestException;

/**
 * Интерфейс доступа к хранилищу для внутренних сервисов.
 */
public interface Internal extends OnlineApprovalBase {

    /**
     * The whole list of phone numbers arrives as one string.
     */
    void deleteTestAccount(String phoneNumberList) throws RestException;

    String getSmsText(String phoneNumber) throws RestException;
}
