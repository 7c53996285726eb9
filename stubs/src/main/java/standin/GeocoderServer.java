/*
 * Nearness is straight-line distance in degrees. The test point (49.13, 55.79) lies about 0.008
 * from the Kazan row, while (10, 10) lies beyond 0.5 from every row and gives found 0.
 */
package standin;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the geocoder at geocode-maps.yandex.ru (HTTPS, certificate made by keytool):
 * answers /1.x/?geocode=lon,lat with the nearest place of a small table, in the geocoder's JSON
 * shape, and found 0 when no place is within NEAR_DEGREES.
 */
public final class GeocoderServer {

    private static final double NEAR_DEGREES = 0.5;

    /**
     * longitude, latitude, address line, administrative area.
     */
    private static final Object[][] PLACES = {
            {37.6176, 55.7558, "Россия, Москва, Красная площадь", "Москва"},
            {30.3141, 59.9386, "Россия, Санкт-Петербург, Дворцовая площадь", "Санкт-Петербург"},
            {49.1221, 55.7887, "Россия, Республика Татарстан, Казань, улица Баумана", "Республика Татарстан"},
    };

    private GeocoderServer() {
    }

    public static HttpsServer start(int port, String keyStoreFile, char[] password) throws Exception {
        final KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(KeyStore.getInstance(new File(keyStoreFile), password), password);
        final SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        final HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/1.x/", exchange -> {
            final String query = URLDecoder.decode(exchange.getRequestURI().getRawQuery(), StandardCharsets.UTF_8);
            final String[] point = query.replaceAll(".*geocode=([^&]*).*", "$1").split(",");
            final Object[] place = nearest(Double.parseDouble(point[0]), Double.parseDouble(point[1]));
            final List<Object> members = place == null ? Collections.emptyList() : List.of(Map.of("GeoObject", Map.of(
                    "metaDataProperty", Map.of("GeocoderMetaData", Map.of("text", place[2], "AddressDetails", Map.of(
                            "Country", Map.of("AddressLine", place[2], "AdministrativeArea", Map.of("AdministrativeAreaName", place[3]))))),
                    "Point", Map.of("pos", place[0] + " " + place[1]))));
            CrmServer.replyJson(exchange, Map.of("response", Map.of("GeoObjectCollection", Map.of(
                    "metaDataProperty", Map.of("GeocoderResponseMetaData", Map.of("found", String.valueOf(members.size()))),
                    "featureMember", members))));
        });
        server.start();
        return server;
    }

    private static Object[] nearest(double longitude, double latitude) {
        Object[] nearest = null;
        double nearestDistance = NEAR_DEGREES;
        for (Object[] place : PLACES) {
            final double distance = Math.hypot((double) place[0] - longitude, (double) place[1] - latitude);
            if (distance <= nearestDistance) {
                nearest = place;
                nearestDistance = distance;
            }
        }
        return nearest;
    }
}
