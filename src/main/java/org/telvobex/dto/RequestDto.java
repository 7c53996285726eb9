package org.telvobex.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import lombok.Data;

/**
 * Ответ CRM на заявку: пустое error_message означает успех.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestDto implements Serializable {

    /**
     * The field is named exactly as the JSON key. Unknown keys are ignored.
     */
    private String error_message;
}
