/*
 * Names the utility data source, both as an environment variable and as a JNDI lookup name.
 */
package org.telvobex;

import com.technology.jep.telvobex.server.TelvoBexServerConstant;

public class UtilityServerConstant extends TelvoBexServerConstant {
    public static final String DATA_SOURCE_ENVIRONMENT_VARIABLE = "UtilityDataSource";
    public static final String DATA_SOURCE_JNDI_NAME = "jdbc/OnlineAutoDS";
}
