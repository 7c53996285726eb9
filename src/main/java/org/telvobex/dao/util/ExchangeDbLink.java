package org.telvobex.dao.util;

import com.technology.jep.telvobex.shared.util.TelvoBexUtil;

import org.telvobex.InternalServerConstant;

/**
 * Перечисление содержит название инстансов БД Oracle, необходимых для взаимодействия с soap окл
 */
public enum ExchangeDbLink {

    /**
     * The constant names must match the environment value after upper-casing, for example
     * "exchange_oa" selects EXCHANGE_OA.
     */
    EXCHANGE_OA, EXCHANGET1;

    /**
     * Возвращает используемый инстанс для осуществления okl связи
     * @return {@link ExchangeDbLink} в зависимости от переменной окружения {@link InternalServerConstant#EXCHANGE_LINK_ENVIRONMENT_VARIABLE}
     */
    public static ExchangeDbLink get() {
        // A missing, empty or unknown value falls back to EXCHANGET1 and never raises an error.
        if (!TelvoBexUtil.isEmpty(InternalServerConstant.EXCHANGE_LINK_ENVIRONMENT)) {
            try {
                return valueOf(InternalServerConstant.EXCHANGE_LINK_ENVIRONMENT.toUpperCase());
            } catch (Exception e) {
                return EXCHANGET1;
            }
        }
        return EXCHANGET1;
    }
}
