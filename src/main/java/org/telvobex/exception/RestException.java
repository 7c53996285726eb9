/*
 * Carries the ErrorDto that ApplicationExceptionMapper sends to the client, using its
 * error_message as the exception message.
 */
package org.telvobex.exception;

import com.technology.jep.telvobex.shared.exceptions.ApplicationException;

import lombok.Getter;

import org.telvobex.shared.dto.ErrorDto;

/**
 * Ошибка, которую клиент получает как ErrorDto.
 */
@Getter
public class RestException extends ApplicationException {

    private final ErrorDto errorDto;

    public RestException(ErrorDto errorDto) {
        this(errorDto, null);
    }

    public RestException(ErrorDto errorDto, Throwable cause) {
        // errorDto must not be null, because its message is read before the field is assigned.
        super(errorDto.getError_message(), cause);
        this.errorDto = errorDto;
    }
}
