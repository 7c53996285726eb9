package org.telvobex;

import com.technology.jep.telvobex.server.TelvoBexServerConstant;
import com.technology.jep.telvobex.shared.util.TelvoBexUtil;

/**
 * Класс параметров сервера
 */
public class InternalServerConstant extends TelvoBexServerConstant {
    /**
     * Наименование переменной окружения для выбора okl связи
     */
    public static final String EXCHANGE_LINK_ENVIRONMENT_VARIABLE = "EXCHANGE_LINK";
    /**
     * Значение переменной окружения, задающей используемую okl связь
     */
    public static final String EXCHANGE_LINK_ENVIRONMENT = System.getenv(EXCHANGE_LINK_ENVIRONMENT_VARIABLE);

    /**
     * Наименование переменной окружения для проверки тестового окружения
     */
    public static final String TEST_ENVIRONMENT_VARIABLE = "TEST_ENVIRONMENT";
    /**
     * Признак, устанавливающий использование тестового окружения
     */
  public static final boolean TEST_ENVIRONMENT
      = !TelvoBexUtil.isEmpty(System.getenv(TEST_ENVIRONMENT_VARIABLE));
  /**
   * Имя переменной окружения, в которой указывается JNDI-имя источника данных,
   * ссылающегося на постоянную БД для сохранения исключений микросервиса (например "jdbc/OnlineAutoDS").
   */
  public static final String DATA_SOURCE_ENVIRONMENT_VARIABLE = "InternalDataSource";

  /**
   * JNDI-имя источника данных, ссылающегося на постоянную БД для сохранения исключений микросервиса (например "jdbc/OnlineAutoDS")
   */
  public static final String DATA_SOURCE_JNDI_NAME = "jdbc/OnlineAutoDS";
}
