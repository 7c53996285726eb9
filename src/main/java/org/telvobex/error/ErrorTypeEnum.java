/*
 * Each constant pairs an HTTP status with the error_code and error_message copied into ErrorDto;
 * of maps an exception back to a constant by the code in its ErrorDto.
 */
package org.telvobex.error;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.telvobex.exception.RestException;

/**
 * Типы ошибок: HTTP-статус, код и сообщение.
 */
@Getter
@AllArgsConstructor
public enum ErrorTypeEnum {

    UNKNOWN_ERROR(500, "UNKNOWN_ERROR", "Unknown error"),
    NOT_FOUND_ERROR(404, "NOT_FOUND_ERROR", "Not found");

    private final int status_code;

    private final String error_code;

    private final String error_message;

    /**
     * Тип, названный в ErrorDto исключения RestException; для любого другого исключения - UNKNOWN_ERROR.
     */
    public static ErrorTypeEnum of(Throwable exception) {
        // A RestException whose code matches no constant, a null code, or any other exception all
        // end at UNKNOWN_ERROR.
        if (exception instanceof RestException) {
            final String code = ((RestException) exception).getErrorDto().getError_code();
            for (ErrorTypeEnum type : values()) {
                if (type.error_code.equals(code)) {
                    return type;
                }
            }
        }
        return UNKNOWN_ERROR;
    }
}
