package org.telvobex;

import com.technology.jep.telvobex.server.TelvoBexServerConstant;
import com.technology.jep.telvobex.shared.util.TelvoBexUtil;

/**
 * Константы
 *
 */
public class DictionaryServerConstant extends TelvoBexServerConstant  {

  /** Имя переменной окружения, в которой хранится имя пакета БД */
  public static final String PACKAGE_ENVIRONMENT_VARIABLE = "DictionaryDBPackage";

  /** Имя пакета БД */
  public static final String PACKAGE_NAME =
	  "pkg_" + (TelvoBexUtil.isEmpty(System.getenv(PACKAGE_ENVIRONMENT_VARIABLE)) ? "OnlineApproval" : 
		  System.getenv(PACKAGE_ENVIRONMENT_VARIABLE));

  /** Имя переменной окружения, в которой хранится jndi-имя datasource */
  public static final String DATA_SOURCE_ENVIRONMENT_VARIABLE = "DictionaryDataSource";

  /** jndi-имя datasource */
  public static final String DATA_SOURCE_JNDI_NAME = "jdbc/OnlineAutoDS";

  /**
   * Путь (относительно classpath) к расположению классов, содержащих ресурсы локализации.
   */
  public static final String RESOURCE_BUNDLE_NAME = "org.telvobex.text.DictionaryText";

}
