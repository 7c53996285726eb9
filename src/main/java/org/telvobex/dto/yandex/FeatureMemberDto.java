/*
 * Holds one GeoObjectDto; Lombok does not replace the hand-written accessors because they already
 * exist.
 */
package org.telvobex.dto.yandex;

import java.io.Serializable;

import lombok.Data;

@Data
public class FeatureMemberDto implements Serializable {

    private GeoObjectDto GeoObject;

    public GeoObjectDto getGeoObject() {
        return GeoObject;
    }

    public void setGeoObject(GeoObjectDto geoObject) {
        GeoObject = geoObject;
    }
}
