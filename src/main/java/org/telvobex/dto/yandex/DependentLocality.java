/*
 * Lombok data holder for one Thoroughfare, which may be null.
 */
package org.telvobex.dto.yandex;

import java.io.Serializable;

import lombok.Data;

@Data
public class DependentLocality implements Serializable {

    private Thoroughfare Thoroughfare;
}
