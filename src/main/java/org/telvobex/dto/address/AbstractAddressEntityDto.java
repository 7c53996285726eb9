/*
 * Base for address parts holding index, name and type brief strings; the subclasses here leave
 * these fields out of their own equality.
 */
package org.telvobex.dto.address;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor

/**
 * Сущность адреса
 */
public abstract class AbstractAddressEntityDto implements Serializable {

	/**
	 * Each constant repeats the name of a field below, so the field can be referred to by string.
	 */
	public static final String OBJECT_TYPE_BRIEF = "objectTypeBrief";

	public static final String OBJECT_NAME = "objectName";

	public static final String OBJECT_INDEX = "objectIndex";

	/**
	 * Индекс адресного объекта
	 */
	private String objectIndex;

	/**
	 * Название адресного объекта
	 */
	private String objectName;

	/**
	 * тип адресного объекта
	 */
	private String objectTypeBrief;
}
