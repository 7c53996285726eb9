package org.telvobex.dto.address;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Район
 */
@NoArgsConstructor
@AllArgsConstructor
@Data
// equals and hashCode cover only districtFiasCode and districtName; the inherited index, name and
// type brief are ignored because callSuper is false.
@EqualsAndHashCode(callSuper = false)
public class DistrictDto extends AbstractAddressEntityDto implements Convertable {
	/**
	 * полное название
	 */
	public static final String DISTRICT_NAME = "districtName";
	
	/**
	 * код ФИАС
	 */
	public static final String DISTRICT_FIAS_CODE = "districtFiasCode";
	
	public static final String DISTRICT_CODE = "districtCode";
	
	/**
	 * код ФИАС
	 */
	private String districtFiasCode;
	
	/**
	 * полное название
	 */
	private String districtName;
}
