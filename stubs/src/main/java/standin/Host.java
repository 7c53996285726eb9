package standin;

import java.util.EnumSet;

import javax.servlet.DispatcherType;

import org.eclipse.jetty.plus.jndi.Resource;
import org.eclipse.jetty.plus.webapp.EnvConfiguration;
import org.eclipse.jetty.plus.webapp.PlusConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.eclipse.jetty.webapp.WebInfConfiguration;
import org.eclipse.jetty.webapp.WebXmlConfiguration;
import org.postgresql.ds.PGSimpleDataSource;

/**
 * Stand-in for the application server (dev/test host): Jetty on port 8080 (system property
 * standin.port) serving src/main/webapp, with jdbc/OnlineAutoDS bound to the PostgreSQL stand-in
 * (system property standin.db.url), the sign-in stand-in filter, and the CRM (port 80) and
 * geocoder (port 443, key store javax.net.ssl.trustStore) stand-ins. Run from the project folder.
 */
public final class Host {

    private Host() {
    }

    public static void main(String[] args) throws Exception {
        start().join();
    }

    public static Server start() throws Exception {
        CrmServer.start(80);
        GeocoderServer.start(443, System.getProperty("javax.net.ssl.trustStore"),
                System.getProperty("javax.net.ssl.trustStorePassword").toCharArray());
        final PGSimpleDataSource dataSource = new PGSimpleDataSource();
        dataSource.setURL(System.getProperty("standin.db.url", "jdbc:postgresql://localhost:5433/approval?user=approval"));
        final Server server = new Server(Integer.getInteger("standin.port", 8080));
        final WebAppContext context = new WebAppContext("src/main/webapp", "/");
        context.setParentLoaderPriority(true);
        context.setThrowUnavailableOnStartupException(true);
        context.setConfigurations(new Configuration[]{new WebInfConfiguration(), new WebXmlConfiguration(), new EnvConfiguration(), new PlusConfiguration()});
        new Resource(context, "jdbc/OnlineAutoDS", PlsqlDataSource.wrap(dataSource));
        context.addFilter(SignInFilter.class, "/*", EnumSet.of(DispatcherType.REQUEST));
        server.setHandler(context);
        server.start();
        return server;
    }
}
