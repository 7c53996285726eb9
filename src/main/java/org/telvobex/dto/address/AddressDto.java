/*
 * Pairs an id with an address name and leaves null fields out of JSON; equality ignores id, so
 * entries with the same name but different ids collapse into one in a set.
 */
package org.telvobex.dto.address;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
/**
 * dto, адрес и т.п.
 */
public class AddressDto {

	/**
	 * наименование поля name
	 */
	public static final String FIELD_NAME = "name";

	/**
	 * наименование поля id
	 */
	public static final String FIELD_ID = "id";
	
	/**
	 * uid
	 */
	private String id;
	
	/**
	 * адрес и т.п.
	 */
	private String name;

	@Override
	public int hashCode() {
		// A null name hashes like "", yet equals still tells a null name from "" apart.
		return Objects.toString(name, "").hashCode();
	}

	@Override
	public boolean equals(Object address) {
		if (address instanceof AddressDto) {
			return Objects.equals(name, ((AddressDto)address).name);
		}
		return false;
	}
}
