/*
 * Holds an address type's integer id and name, serialized by Jackson under the field names; Lombok
 * supplies accessors, equality and both constructors.
 */
package org.telvobex.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * dto, тип адреса
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PropertyAddressTypeDto {

    public static final String PROPERTY_ADDRESS_TYPE_NAME = "propertyAddressTypeName";

    /**
     * Same string as the query parameter constant below, so the id field and the request parameter
     * share one key.
     */
    public static final String PROPERTY_ADDRESS_TYPE_ID = "propertyAddressTypeId";

    /**
     * имя параметра запроса для uid типа
     */
    public static final String PROPERTY_ADDRESS_TYPE_ID_QUERY_PARAMETER_NAME = "propertyAddressTypeId";

    /**
     * uid типа
     */
    @JsonProperty
    private Integer propertyAddressTypeId;

    /**
     * название типа
     */
    @JsonProperty
    private String propertyAddressTypeName;

}
