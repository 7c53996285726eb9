/*
 * Links the metadata property to the address details in the getter chain.
 */
package org.telvobex.dto.yandex;

import java.io.Serializable;

public class GeocoderMetaData implements Serializable {

    private AddressDetails AddressDetails;

    public AddressDetails getAddressDetails() {
        // Returns an unstored empty AddressDetails when unset, so the chain continues to Country.
        return AddressDetails == null ? new AddressDetails() : AddressDetails;
    }

    public void setAddressDetails(AddressDetails addressDetails) {
        AddressDetails = addressDetails;
    }
}
