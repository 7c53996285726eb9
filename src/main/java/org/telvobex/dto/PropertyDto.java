/*
 * Serializable value and name pair, with Lombok accessors, equals, hashCode and an all-fields
 * constructor.
 */
package org.telvobex.dto;

import com.technology.jep.telvobex.shared.field.option.JepOption;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Элемент справочника: идентификатор и название.
 */
@Data
@AllArgsConstructor
public class PropertyDto implements Serializable {

    private Integer value;

    private String name;

    /**
     * The option's value is cast straight to Integer, so it must be an Integer or null.
     */
    public static PropertyDto as(JepOption option) {
        return new PropertyDto((Integer) JepOption.getValue(option), option.getName());
    }
}
