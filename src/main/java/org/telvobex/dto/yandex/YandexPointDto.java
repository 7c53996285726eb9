package org.telvobex.dto.yandex;

import java.io.Serializable;

import lombok.Data;

/**
 * Точка геообъекта: "долгота широта".
 */
@Data
public class YandexPointDto implements Serializable {

    /**
     * Both coordinates stay in one string. Nothing here splits or parses them.
     */
    private String pos;
}
