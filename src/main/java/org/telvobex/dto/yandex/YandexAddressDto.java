package org.telvobex.dto.yandex;

import java.io.Serializable;

import lombok.Data;

/**
 * Ответ геокодера; имена полей совпадают с ключами JSON.
 */
@Data
public class YandexAddressDto implements Serializable {

    /**
     * Renaming this field breaks JSON mapping unless the key changes too.
     */
    private ResponseDto response;
}
