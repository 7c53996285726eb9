/*
 * Base for integration tests that call the running application over HTTP and, where needed, open a
 * JDBC connection to its database. The application host starts once per JVM, on the first test
 * class that runs, and later classes reuse it. The send helpers target BASE_URL and add a JSON
 * content type only when a body is given; get and json parse response text into Jackson trees.
 */
package org.telvobex;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.junit.BeforeClass;

import standin.Host;

/**
 * Runs the tests against the application in Jetty with the dev/test host configuration of stubs/,
 * on the database stand-in that stubs/setup.sh started and loaded.
 */
public abstract class ApplicationTestBase {

    /**
     * The port is read from a system property, falling back to 8080 when it is not set.
     */
    private static final String BASE_URL = "http://localhost:" + Integer.getInteger("standin.port", 8080);

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private static boolean started;

    @BeforeClass
    public static void startApplication() throws Exception {
        if (!started) {
            Host.start();
            started = true;
        }
    }

    /**
     * A client that keeps its session cookie, as a signed-in browser does.
     */
    protected static HttpClient sessionClient() {
        // Each call gets its own CookieManager, so sessions are not shared between clients.
        return HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
    }

    protected static HttpResponse<String> send(String method, String path, String json, String... headers) throws Exception {
        return send(HttpClient.newHttpClient(), method, path, json, headers);
    }

    protected static HttpResponse<String> send(HttpClient client, String method, String path, String json, String... headers) throws Exception {
        final HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(BASE_URL + path))
                .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json));
        if (json != null) {
            request.header("Content-Type", "application/json");
        }
        // Extra headers come as name, value pairs, for example "Accept-Encoding", "gzip"; headers
        // is called only when some are given.
        if (headers.length > 0) {
            request.headers(headers);
        }
        return client.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    protected static JsonNode get(String path) throws Exception {
        return json(send("GET", path, null));
    }

    protected static JsonNode json(String text) throws Exception {
        return MAPPER.readTree(text);
    }

    protected static JsonNode json(HttpResponse<String> response) throws Exception {
        return json(response.body());
    }

    protected static Connection database() throws SQLException {
        // Each call opens a new connection that the caller must close; a system property can
        // replace the default JDBC URL.
        return DriverManager.getConnection(System.getProperty("standin.db.url", "jdbc:postgresql://localhost:5433/approval?user=approval"));
    }
}
