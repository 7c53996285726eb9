/*
 * An empty string counts as missing, just like an absent field. A refusal still answers 200, with
 * the reason only in error_message.
 */
package standin;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the CRM service SiteToOcrm/createRequestAuto: replies an error_message naming the
 * first required field of the callback body that is empty, else records the request and replies
 * its id with an empty error_message.
 */
public final class CrmServer {

    private static final String[] REQUIRED_FIELDS = {"client_last_name", "client_first_name", "client_middle_name",
            "client_birth_date", "region_name", "city_name", "phone_number"};

    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * The accepted requests; a request's id is its position in this list, from 1.
     */
    public static final List<Map<?, ?>> REQUESTS = new CopyOnWriteArrayList<>();

    private CrmServer() {
    }

    public static HttpServer start(int port) throws IOException {
        final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/SiteToOcrm/createRequestAuto", exchange -> {
            final Map<?, ?> body = MAPPER.readValue(exchange.getRequestBody(), Map.class);
            final Map<String, Object> reply = new LinkedHashMap<>();
            for (String field : REQUIRED_FIELDS) {
                if (body.get(field) == null || body.get(field).toString().isEmpty()) {
                    reply.put("error_message", "Не заполнено поле " + field);
                    break;
                }
            }
            if (reply.isEmpty()) {
                synchronized (REQUESTS) {
                    REQUESTS.add(body);
                    reply.put("request_id", REQUESTS.size());
                }
                reply.put("error_message", "");
            }
            System.out.println("CRM stand-in: " + body + " -> " + reply);
            replyJson(exchange, reply);
        });
        server.start();
        return server;
    }

    static void replyJson(HttpExchange exchange, Object reply) throws IOException {
        final byte[] bytes = MAPPER.writeValueAsBytes(reply);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
