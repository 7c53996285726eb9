package org.telvobex.rest;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;

import org.telvobex.error.ErrorTypeEnum;
import org.telvobex.exception.RestException;
import org.telvobex.shared.dto.ErrorDto;

/**
 * Базовый ресурс онлайн-заявки: запрос, сессия клиента и ошибки для ответа.
 */
public abstract class OnlineApprovalResource extends AbstractResource {

    /**
     * Session key for the account id. A value of another type stored here makes getAccountId throw
     * ClassCastException.
     */
    public static final String ACCOUNT_ID_ATTRIBUTE = "accountId";

    @Context
    protected HttpServletRequest request;

    protected Response ok() {
        return Response.ok().build();
    }

    /**
     * Ошибка с заданным сообщением.
     */
    protected RestException exception(String message) {
        // Always UNKNOWN_ERROR. The message becomes error_message and the description stays null.
        final ErrorTypeEnum errorType = ErrorTypeEnum.UNKNOWN_ERROR;
        logger.error(message);
        return new RestException(new ErrorDto(errorType.getError_code(), message, null));
    }

    /**
     * Ошибка того типа, который соответствует исключению.
     */
    protected RestException exception(Throwable throwable) {
        // Logs and returns, not throws, so callers write "throw exception(e)".
        logger.error(throwable.getLocalizedMessage(), throwable);
        return new RestException(new ErrorDto(ErrorTypeEnum.of(throwable)), throwable);
    }

    /**
     * Идентификатор учетной записи клиента из сессии.
     */
    protected Integer getAccountId() {
        // getSession() creates a session if needed. A new client therefore gets null here rather
        // than a failure.
        return (Integer) request.getSession().getAttribute(ACCOUNT_ID_ATTRIBUTE);
    }
}
