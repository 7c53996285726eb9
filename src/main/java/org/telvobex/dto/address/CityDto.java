package org.telvobex.dto.address;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Поселение
 */
@NoArgsConstructor
@AllArgsConstructor
@Data
// equals and hashCode cover only cityFiasCode and cityName; the inherited index, name and
// type brief are ignored because callSuper is false.
@EqualsAndHashCode(callSuper = false)
public class CityDto extends AbstractAddressEntityDto implements Convertable {

	/**
	 * полное название
	 */
	public static final String CITY_NAME = "cityName";

	/**
	 * код ФИАС
	 */
	public static final String CITY_FIAS_CODE = "cityFiasCode";

	public static final String CITY_CODE = "cityCode";

	/**
	 * код ФИАС
	 */
	private String cityFiasCode;

	/**
	 * полное название
	 */
	private String cityName;
}
