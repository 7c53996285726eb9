package org.telvobex.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * dto, вид
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PropertyTypeDto {

    /**
     * Same text as the matching key in PropertyAddressTypeDto, so both dtos name the address type
     * fields alike.
     */
    public static final String PROPERTY_ADDRESS_TYPE_NAME = "propertyAddressTypeName";

    /**
     * Same text as PROPERTY_ADDRESS_TYPE_ID_QUERY_PARAMETER_NAME below; keep the two matched.
     */
    public static final String PROPERTY_ADDRESS_TYPE_ID = "propertyAddressTypeId";

    /**
     * Key with the same text as the propertyTypeName property.
     */
    public static final String PROPERTY_TYPE_NAME = "propertyTypeName";

    /**
     * Same text as PROPERTY_TYPE_ID_QUERY_PARAMETER_NAME; keep the two matched.
     */
    public static final String PROPERTY_TYPE_ID = "propertyTypeId";

    /**
     * имя параметра запроса для uid вида
     */
    public static final String PROPERTY_TYPE_ID_QUERY_PARAMETER_NAME = "propertyTypeId";

    /**
     * имя параметра запроса для uid типа адреса
     */
    public static final String PROPERTY_ADDRESS_TYPE_ID_QUERY_PARAMETER_NAME = "propertyAddressTypeId";

    /**
     * uid вида
     */
    @JsonProperty
    private Integer propertyTypeId;

    /**
     * название вида
     */
    @JsonProperty
    private String propertyTypeName;

    /**
     * uid типа адреса
     */
    @JsonProperty
    private Integer propertyAddressTypeId;

    /**
     * название типа адреса
     */
    @JsonProperty
    private String propertyAddressTypeName;

}
