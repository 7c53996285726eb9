/*
 * Serializable wrapper of one Integer, with Lombok accessors and an all-fields constructor.
 */
package org.telvobex.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Результат операции (идентификатор созданной записи).
 */
@Data
@AllArgsConstructor
public class ResultDto implements Serializable {

    private Integer result;
}
