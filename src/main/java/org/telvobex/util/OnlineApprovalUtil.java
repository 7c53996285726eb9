/*
 * Reads the client's application id from the applicationId HTTP session attribute.
 */
package org.telvobex.util;

import javax.servlet.http.HttpServletRequest;

/**
 * Вспомогательные методы онлайн-заявки.
 */
public final class OnlineApprovalUtil {

    public static final String APPLICATION_ID_ATTRIBUTE = "applicationId";

    private OnlineApprovalUtil() {
    }

    /**
     * Идентификатор заявки клиента из сессии.
     */
    public static Integer getApplicationId(HttpServletRequest request) {
        // getSession() creates a missing session, so a first request yields null rather than
        // failing.
        return (Integer) request.getSession().getAttribute(APPLICATION_ID_ATTRIBUTE);
    }
}
