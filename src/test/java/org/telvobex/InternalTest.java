/*
 * Tests the /internal endpoints of the running application over HTTP, checking the answers and,
 * where an endpoint writes, the approval schema through database(). The tests rely on accounts
 * that already exist before any test runs: 9001112233 with active code 2222, and 9002223344
 * through 9005556677. All the tests share that one database. The password test expects exactly one
 * account to have a password, so it also depends on no other test having set one.
 */
package org.telvobex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class InternalTest extends ApplicationTestBase {

    /**
     * Collects every account's mobile phone, sorted by that column, so the delete test can check
     * which accounts remain.
     */
    private static List<String> accounts() throws Exception {
        final List<String> phones = new ArrayList<>();
        try (Connection db = database();
             ResultSet rows = db.createStatement().executeQuery("select phone_mobile from approval.oa_account order by 1")) {
            while (rows.next()) {
                phones.add(rows.getString(1));
            }
        }
        return phones;
    }

    @Test
    public void smsAnswersTheActiveCodeOrNothingAfterTheTimeout() throws Exception {
        // The body is the bare code as plain text, not JSON.
        assertEquals("2222", send("GET", "/internal/sms?phoneNumber=9001112233", null).body());
        final long start = System.currentTimeMillis();
        final HttpResponse<String> none = send("GET", "/internal/sms?phoneNumber=9002223344", null);
        assertEquals(200, none.statusCode());
        assertEquals("", none.body());
        // A number with no active code is not refused at once. The server holds the request for at
        // least REQUEST_TIMEOUT milliseconds and then answers 200 with an empty body, unlike
        // /smsText, which answers 404.
        assertTrue(System.currentTimeMillis() - start >= BaseServerConstant.REQUEST_TIMEOUT);
    }

    @Test
    public void smsTextAnswersTheNewestTextOrNotFound() throws Exception {
        assertEquals("Код подтверждения: 2222", get("/internal/smsText?phoneNumber=9001112233").get("smsText").asText());
        final HttpResponse<String> none = send("GET", "/internal/smsText?phoneNumber=9009999999", null);
        assertEquals(404, none.statusCode());
        // The 404 carries a JSON body whose error_code names the kind of failure.
        assertEquals("NOT_FOUND_ERROR", json(none).get("error_code").asText());
    }

    @Test
    public void passwordIsResetToTheHashOf123() throws Exception {
        assertEquals(200, send("PUT", "/internal/password?phoneNumber=9003334455", null).statusCode());
        try (Connection db = database();
             ResultSet rows = db.createStatement().executeQuery("select phone_mobile, password from approval.oa_account where password is not null")) {
            // The query selects only rows with a password, so this check and the one after it
            // together prove that exactly one row has one: the account that was reset.
            assertTrue(rows.next());
            assertEquals("9003334455", rows.getString(1));
            assertEquals("A665A45920422F9D417E4867EFDC4FB8A04A1F3FFF1FA07E998E86F7F7A27AE3", rows.getString(2));
            assertTrue(!rows.next());
        }
    }

    @Test
    public void statisticStoresTheVisit() throws Exception {
        // The endpoint answers with {"result": id}, the key of the inserted visit row, which the
        // query below uses to find it.
        final JsonNode result = json(send("POST", "/internal/statistic?marker=CALC&string1=step2&number1=7", null));
        try (Connection db = database();
             ResultSet row = db.createStatement().executeQuery(
                     "select * from approval.oa_web_visit where web_visit_id = " + result.get("result").asInt())) {
            assertTrue(row.next());
            assertEquals("CALC", row.getString("marker"));
            assertEquals("step2", row.getString("string1"));
            assertEquals(7, row.getInt("number1"));
            // Neither event_type nor session_id is in the query string, so the server fills both
            // itself.
            assertEquals("SWITCHER", row.getString("event_type"));
            assertTrue(!row.getString("session_id").isEmpty());
        }
    }

    @Test
    public void userDeletesTheListedAccounts() throws Exception {
        // phoneNumber takes a comma-separated list, and both accounts go in one call.
        assertEquals(200, send("DELETE", "/internal/user?phoneNumber=9004445566,9005556677", null).statusCode());
        assertTrue(accounts().containsAll(List.of("9001112233", "9002223344", "9003334455")));
        assertTrue(!accounts().contains("9004445566") && !accounts().contains("9005556677"));
    }

    @Test
    public void geoDataAnswersTheNearestPlaceOrNothing() throws Exception {
        // The answer's id is the full address line of the nearest place, and its name is the
        // administrative area, not the city.
        final JsonNode place = get("/internal/geoData?lat=55.79&long=49.13");
        assertEquals("Россия, Республика Татарстан, Казань, улица Баумана", place.get("id").asText());
        assertEquals("Республика Татарстан", place.get("name").asText());
        // A point far from every known place answers 204 No Content rather than an empty JSON
        // object.
        assertEquals(204, send("GET", "/internal/geoData?lat=10&long=10", null).statusCode());
    }
}
