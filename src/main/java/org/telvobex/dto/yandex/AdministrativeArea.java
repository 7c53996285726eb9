/*
 * Lombok-generated holder for an area name and its nested Locality and SubAdministrativeArea;
 * these getters can return null.
 */
package org.telvobex.dto.yandex;

import java.io.Serializable;

import lombok.Data;

@Data
public class AdministrativeArea implements Serializable {

    private String AdministrativeAreaName;
    private Locality Locality;
    private SubAdministrativeArea SubAdministrativeArea;
}
