/*
 * Expects the internal SMS-text endpoint to answer 500 with UNKNOWN_ERROR in a JVM without
 * TEST_ENVIRONMENT.
 */
package org.telvobex;

import static org.junit.Assert.assertEquals;

import java.net.http.HttpResponse;

import org.junit.Test;

/**
 * Run in a JVM without TEST_ENVIRONMENT (the internal-gate execution of the pom).
 */
public class InternalGateTest extends ApplicationTestBase {

    @Test
    public void internalServicesAreClosedOutsideATestEnvironment() throws Exception {
        final HttpResponse<String> response = send("GET", "/internal/smsText?phoneNumber=9001112233", null);
        assertEquals(500, response.statusCode());
        assertEquals("UNKNOWN_ERROR", json(response).get("error_code").asText());
        // The dictionary ping shows the application is up, so the 500 is not a startup failure.
        assertEquals(200, send("GET", "/dictionary/ping", null).statusCode());
    }
}
