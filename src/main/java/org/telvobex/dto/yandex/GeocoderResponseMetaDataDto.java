package org.telvobex.dto.yandex;

import java.io.Serializable;

import lombok.Data;

/**
 * Метаданные ответа геокодера: found - число найденных объектов.
 */
@Data
public class GeocoderResponseMetaDataDto implements Serializable {

    /**
     * The count is kept as text. Nothing here parses it into a number.
     */
    private String found;
}
