package org.telvobex;

import com.technology.jep.telvobex.server.TelvoBexServerConstant;

/**
 * Общие константы сервисов.
 */
public class BaseServerConstant extends TelvoBexServerConstant {

    /**
     * Время ожидания ответа на асинхронный запрос, мс.
     */
    public static final long REQUEST_TIMEOUT = 10000;
}
