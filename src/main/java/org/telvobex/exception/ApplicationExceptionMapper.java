/*
 * Turns an ApplicationException thrown by a resource into a JSON response whose HTTP status comes
 * from ErrorTypeEnum.of.
 */
package org.telvobex.exception;

import com.technology.jep.telvobex.shared.exceptions.ApplicationException;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

import org.telvobex.error.ErrorTypeEnum;
import org.telvobex.shared.dto.ErrorDto;

/**
 * Отвечает на брошенное ресурсом исключение его ErrorDto в JSON со статусом его типа ошибки.
 */
@Provider
public class ApplicationExceptionMapper implements ExceptionMapper<ApplicationException> {

    @Override
    public Response toResponse(ApplicationException exception) {
        final ErrorTypeEnum errorType = ErrorTypeEnum.of(exception);
        // A RestException keeps its own ErrorDto, including a custom message or description; any
        // other ApplicationException gets the generic UNKNOWN_ERROR body with status 500.
        final ErrorDto error = exception instanceof RestException
                ? ((RestException) exception).getErrorDto() : new ErrorDto(errorType);
        return Response.status(errorType.getStatus_code()).entity(error).type(MediaType.APPLICATION_JSON).build();
    }
}
