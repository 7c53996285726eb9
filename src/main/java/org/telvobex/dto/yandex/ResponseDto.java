/*
 * Serializable Lombok bean holding the GeoObjectCollection object of a geocoder response.
 */
package org.telvobex.dto.yandex;

import java.io.Serializable;

import lombok.Data;

@Data
public class ResponseDto implements Serializable {
    private GeoObjectCollectionDto GeoObjectCollection;
}
