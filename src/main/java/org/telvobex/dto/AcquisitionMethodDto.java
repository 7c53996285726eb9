package org.telvobex.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * dto, способ получения
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AcquisitionMethodDto {

    /**
     * Key with the same text as the acquisitionMethodName property, for looking the value up by
     * name.
     */
    public static final String ACQUISITION_METHOD_NAME = "acquisitionMethodName";

    /**
     * Same text as ACQUISITION_METHOD_ID_QUERY_PARAMETER_NAME, so the field key and the query
     * parameter stay matched.
     */
    public static final String ACQUISITION_METHOD_ID = "acquisitionMethodId";

    /**
     * имя параметра запроса для id способа получения
     */
    public static final String ACQUISITION_METHOD_ID_QUERY_PARAMETER_NAME = "acquisitionMethodId";

    /**
     * id способа получения
     */
    @JsonProperty
    private Integer acquisitionMethodId;

    /**
     * название способа получения
     */
    @JsonProperty
    private String acquisitionMethodName;

}
