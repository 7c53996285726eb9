/*
 * Lombok data holder for address parts; JAXB binds its fields directly rather than through its
 * properties.
 */
package org.telvobex.dto.yandex;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class Country implements Serializable {

    private String address;

    private String AddressLine;

    private String city;

    private AdministrativeArea AdministrativeArea;

    private Locality Locality;

    /**
     * Declared explicitly because the two-argument constructor below removes the default one.
     */
    public Country(){}

    /**
     * Sets only AddressLine and city; every other field stays null.
     */
    public Country(String addressLine, String city){
        AddressLine = addressLine;
        this.city = city;
    }
}
