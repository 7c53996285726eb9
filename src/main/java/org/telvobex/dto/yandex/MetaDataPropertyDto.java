/*
 * Serializable Lombok bean holding the GeocoderResponseMetaData object of a geocoder metadata
 * property.
 */
package org.telvobex.dto.yandex;

import java.io.Serializable;

import lombok.Data;

@Data
public class MetaDataPropertyDto implements Serializable {
    private GeocoderResponseMetaDataDto GeocoderResponseMetaData;
}
