/*
 * Holds a point and a metadata property for one geocoder object.
 */
package org.telvobex.dto.yandex;

import java.io.Serializable;

public class GeoObjectDto implements Serializable {

    private YandexPointDto Point;
    private MetaDataProperty metaDataProperty;

    public YandexPointDto getPoint() {
        return Point;
    }

    public void setPoint(YandexPointDto point) {
        Point = point;
    }

    public MetaDataProperty getMetaDataProperty() {
        // Returns a new empty MetaDataProperty when unset, so getter chains down to Country never
        // meet null; getPoint has no such fallback.
        return metaDataProperty == null ? new MetaDataProperty() : metaDataProperty;
    }

    public void setMetaDataProperty(MetaDataProperty metaDataProperty) {
        this.metaDataProperty = metaDataProperty;
    }
}
