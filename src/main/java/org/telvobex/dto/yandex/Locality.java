/*
 * Holds a locality name, a street-level Thoroughfare and a DependentLocality. Only the
 * DependentLocality getter substitutes an empty object for null; getLocalityName and
 * getThoroughfare may return null.
 */
package org.telvobex.dto.yandex;

import java.io.Serializable;

public class Locality implements Serializable {

    private String LocalityName;

    private Thoroughfare Thoroughfare;

    private DependentLocality DependentLocality;

    public String getLocalityName() {
        return LocalityName;
    }

    public void setLocalityName(String localityName) {
        LocalityName = localityName;
    }

    public Thoroughfare getThoroughfare() {
        return Thoroughfare;
    }

    public void setThoroughfare(Thoroughfare thoroughfare) {
        Thoroughfare = thoroughfare;
    }

    public DependentLocality getDependentLocality() {
        // The substitute is not stored, so setting fields on it leaves this Locality unchanged.
        return DependentLocality == null ? new DependentLocality() : DependentLocality;
    }

    public void setDependentLocality(DependentLocality dependentLocality) {
        DependentLocality = dependentLocality;
    }
}
