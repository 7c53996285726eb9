/*
 * Serializable Lombok bean carrying only a thoroughfare name.
 */
package org.telvobex.dto.yandex;

import java.io.Serializable;

import lombok.Data;

@Data
public class Thoroughfare implements Serializable {
    private String ThoroughfareName;
}
