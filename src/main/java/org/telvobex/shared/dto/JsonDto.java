package org.telvobex.shared.dto;

import java.io.Serializable;

/**
 * Признак произвольного тела ответа в формате JSON.
 */
public interface JsonDto extends Serializable {
}
