/*
 * Root of a geocoder result: collection metadata plus the list of feature members.
 */
package org.telvobex.dto.yandex;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GeoObjectCollectionDto implements Serializable {

    private MetaDataPropertyDto metaDataProperty;
    private List<FeatureMemberDto> featureMember;

    public MetaDataPropertyDto getMetaDataProperty() {
        return metaDataProperty;
    }

    /**
     * Returned as stored, so this can be null rather than an empty list; callers that iterate over
     * it must check.
     */
    public List<FeatureMemberDto> getFeatureMember() {
        return featureMember;
    }

    public void setMetaDataProperty(MetaDataPropertyDto metaDataProperty) {
        this.metaDataProperty = metaDataProperty;
    }

    public void setFeatureMember(List<FeatureMemberDto> featureMember) {
        this.featureMember = featureMember;
    }
}
