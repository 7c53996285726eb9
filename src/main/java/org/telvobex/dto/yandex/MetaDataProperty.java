/*
 * One step in the null-avoiding getter chain from GeoObjectDto down to Country.
 */
package org.telvobex.dto.yandex;

import java.io.Serializable;

public class MetaDataProperty implements Serializable {

    private GeocoderMetaData GeocoderMetaData;

    public GeocoderMetaData getGeocoderMetaData() {
        // Returns an unstored empty GeocoderMetaData when unset.
        return GeocoderMetaData == null ? new GeocoderMetaData() : GeocoderMetaData;
    }

    public void setGeocoderMetaData(GeocoderMetaData geocoderMetaData) {
        GeocoderMetaData = geocoderMetaData;
    }
}
