/*
 * Serializable Lombok bean for a sub-administrative area, holding its name and nested Locality.
 */
package org.telvobex.dto.yandex;

import java.io.Serializable;

import lombok.Data;

@Data
public class SubAdministrativeArea implements Serializable {
    private String SubAdministrativeAreaName;
    private Locality Locality;
}
