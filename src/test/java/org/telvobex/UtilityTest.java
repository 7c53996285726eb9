package org.telvobex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.http.HttpClient;
import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.Test;

import standin.CrmServer;

public class UtilityTest extends ApplicationTestBase {

    private static final String CALLBACK = "{\"lastName\":\"Петров\",\"firstName\":\"Пётр\",\"patronymic\":\"Петрович\","
            + "\"birthday\":\"31.12.1985\",\"regionOfResidence\":\"Москва\",\"cityOfResidence\":\"Москва\","
            + "\"phoneNumber\":\"9161234567\",\"callTimeFrom\":\"09:30\",\"callTimeTo\":\"\"}";

    /**
     * RATE and COMMENT are filled in by feedback(). RATE sits unquoted, so it becomes a JSON
     * number.
     */
    private static final String FEEDBACK = "{\"everythingWasClear\":{\"rate\":5,\"comment\":\"Понятно\"},"
            + "\"itWasConvenientToUse\":{\"rate\":4,\"comment\":\"Удобно\"},"
            + "\"willingnessToRecommendYourFriends\":{\"rate\":RATE,\"comment\":\"Посоветую\"},\"comment\":\"COMMENT\"}";

    /**
     * /signin stores both ids in the session and answers 204. Later calls through the returned
     * client act as that account in role CLIENT.
     */
    private static HttpClient signedIn(int accountId, int applicationId) throws Exception {
        final HttpClient client = sessionClient();
        assertEquals(204, send(client, "GET", "/signin?accountId=" + accountId + "&applicationId=" + applicationId, null).statusCode());
        return client;
    }

    private static HttpResponse<String> feedback(HttpClient client, int rate, String comment) throws Exception {
        return send(client, "POST", "/utility/feedback", FEEDBACK.replace("RATE", String.valueOf(rate)).replace("COMMENT", comment));
    }

    @Test
    public void callbackIsSentToTheCrm() throws Exception {
        assertEquals(200, send("POST", "/utility/callback", CALLBACK).statusCode());
        // The CRM receives the body under its own field names, so phoneNumber becomes
        // phone_number, firstName becomes client_first_name and callTimeFrom becomes
        // call_time_from.
        assertTrue(CrmServer.REQUESTS.stream().anyMatch(request -> "9161234567".equals(request.get("phone_number"))
                && "Пётр".equals(request.get("client_first_name")) && "09:30".equals(request.get("call_time_from"))));
    }

    @Test
    public void callbackRefusedByTheCrmAnswersItsMessage() throws Exception {
        // The application accepts an empty patronymic, but the CRM refuses it. The application
        // then answers 500 and passes on the CRM's error_message unchanged.
        final HttpResponse<String> response = send("POST", "/utility/callback", CALLBACK.replace("Петрович", ""));
        assertEquals(500, response.statusCode());
        assertEquals("Не заполнено поле client_middle_name", json(response).get("error_message").asText());
    }

    @Test
    public void invalidCallbackAnswers400WithTheMessage() throws Exception {
        // Each case is the text to find, its replacement and the expected message. The last case
        // removes lastName altogether.
        final String[][] cases = {
                {"9161234567", "+79161234567", "Номер телефона должен состоять из 10 цифр"},
                {"31.12.1985", "1985-12-31", "Дата должна быть в формате ДД.ММ.ГГГГ"},
                {"09:30", "24:00", "Время должно быть в формате ЧЧ:ММ"},
                {"\"lastName\":\"Петров\",", "", "must not be null"}};
        for (String[] c : cases) {
            // With Accept set to application/json, a 400 answers with a JSON array of {message}
            // objects, and the test reads the first one.
            final HttpResponse<String> response = send("POST", "/utility/callback", CALLBACK.replace(c[0], c[1]), "Accept", "application/json");
            // The replacement text is the failure message, so a failing assertion shows which case
            // broke.
            assertEquals(c[1], 400, response.statusCode());
            assertEquals(c[1], c[2], json(response).get(0).get("message").asText());
        }
    }

    @Test
    public void feedbackOfASignedInClientIsStored() throws Exception {
        // The body's third rating, 3, goes to friends_recommendation_rating, and the top-level
        // comment goes to application_comment.
        assertEquals(201, feedback(signedIn(501, 601), 3, "Спасибо").statusCode());
        try (Connection db = database();
             ResultSet row = db.createStatement().executeQuery("select * from approval.oa_feedback where account_id = 501")) {
            assertTrue(row.next());
            assertEquals(601, row.getInt("application_id"));
            assertEquals(5, row.getInt("everything_was_clear_rating"));
            assertEquals("Понятно", row.getString("everything_was_clear_comment"));
            assertEquals(4, row.getInt("using_convenience_rating"));
            assertEquals("Удобно", row.getString("using_convenience_comment"));
            assertEquals(3, row.getInt("friends_recommendation_rating"));
            assertEquals("Посоветую", row.getString("friends_recommendation_comment"));
            assertEquals("Спасибо", row.getString("application_comment"));
            assertFalse(row.next());
        }
    }

    @Test
    public void feedbackRefusedWithoutSignInOrWithARateAboveFive() throws Exception {
        // A fresh client has no session, so the request runs as anonymous and is refused with 403.
        assertEquals(403, feedback(HttpClient.newHttpClient(), 3, "").statusCode());
        // A signed-in client is still refused with 400 when a rate is 6, above five.
        assertEquals(400, feedback(signedIn(502, 602), 6, "").statusCode());
    }

    @Test
    public void feedbackWhoseDatabaseCallFailsIsStillAnswered201() throws Exception {
        // A 4001-character comment makes the database call fail, yet the endpoint still answers
        // 201.
        assertEquals(201, feedback(signedIn(503, 603), 3, "x".repeat(4001)).statusCode());
        try (Connection db = database();
             ResultSet row = db.createStatement().executeQuery("select * from approval.oa_feedback where account_id in (502, 503)")) {
            assertFalse(row.next());
        }
    }
}
