/*
 * Static helpers: resource-bundle text lookup, a JSON POST client on HttpURLConnection with one
 * shared Jackson mapper, and conversions of empty values to null.
 */
package org.telvobex.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.technology.jep.telvobex.shared.exceptions.ApplicationException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ResourceBundle;

/**
 * Общие вспомогательные методы.
 */
public final class Util {

    /**
     * Configured once here and shared by every postJsonToUrl call.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private Util() {
    }

    public static String getResourceText(ResourceBundle bundle, String key) {
        return bundle.getString(key);
    }

    /**
     * Отправляет body в JSON методом POST и читает JSON-ответ как resultClass (неизвестные поля пропускаются).
     */
    public static <T> T postJsonToUrl(Object body, Class<T> resultClass, String url) throws ApplicationException {
        try {
            final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("Accept", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                MAPPER.writeValue(out, body);
            }
            // getInputStream throws IOException for HTTP error statuses, so a 4xx or 5xx reply is
            // reported as an ApplicationException just like a network or JSON failure.
            try (InputStream in = connection.getInputStream()) {
                return MAPPER.readValue(in, resultClass);
            }
        } catch (IOException e) {
            throw new ApplicationException(e.getLocalizedMessage(), e);
        }
    }

    /**
     * Null and empty both become null: "" gives null, "a" stays "a".
     */
    public static String blank(String value) {
        return value == null || value.isEmpty() ? null : value;
    }

    /**
     * Zero counts as absent: 0 gives null, 5 stays 5.
     */
    public static Integer blank(int value) {
        return value == 0 ? null : value;
    }
}
