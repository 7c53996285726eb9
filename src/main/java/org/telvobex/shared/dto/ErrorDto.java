/*
 * Serializable JSON body of an error response, with Lombok accessors and an all-fields
 * constructor.
 */
package org.telvobex.shared.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

import org.telvobex.error.ErrorTypeEnum;

/**
 * Тело ответа с ошибкой.
 */
@Data
@AllArgsConstructor
public class ErrorDto implements Serializable {

    private String error_code;

    private String error_message;

    /**
     * Подробности ошибки (необязательно).
     */
    private String error_description;

    /**
     * Code and message come from the error type; error_description stays null.
     */
    public ErrorDto(ErrorTypeEnum errorType) {
        this(errorType.getError_code(), errorType.getError_message(), null);
    }
}
