/*
 * Wraps a Country whose getter never returns null.
 */
package org.telvobex.dto.yandex;

import java.io.Serializable;

public class AddressDetails implements Serializable {
    private Country Country;

    public Country getCountry() {
        // The empty Country is not stored, so any changes made to it are lost.
        return Country == null ? new Country() : Country;
    }

    public void setCountry(Country country) {
        Country = country;
    }
}
