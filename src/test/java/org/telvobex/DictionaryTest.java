/*
 * Integration tests of the dictionary endpoints against data loaded in the test database: plain
 * lists, lists narrowed by parent codes, names or ids, street and house ordering, house details,
 * ping, gzip negotiation and the error body when a database function is missing. Each test sends
 * HTTP requests through the base helpers and compares selected JSON fields item by item, in order.
 */
package org.telvobex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.junit.Test;

public class DictionaryTest extends ApplicationTestBase {

    /**
     * Collects one field of every array element as text, in order, so numeric value 1 becomes "1";
     * an element lacking the field throws NullPointerException.
     */
    private static List<String> field(JsonNode list, String name) {
        final List<String> values = new ArrayList<>();
        list.forEach(item -> values.add(item.get(name).asText()));
        return values;
    }

    @Test
    public void plainDictionariesListTheirItemsFromTheDatabase() throws Exception {
        assertEquals(List.of("LADA", "KIA", "Hyundai"), field(get("/dictionary/brand"), "name"));
        assertEquals(List.of("1", "2", "3"), field(get("/dictionary/brand"), "value"));
        // The other simple dictionaries are checked only for shape: more than one item, an integer
        // value and a non-empty name in the first item.
        for (String path : new String[]{"socialStatus", "sex", "residencePlaceType", "education", "businessType",
                "positionType", "relationshipType", "secondDocumentType", "marriageStatus", "phoneType"}) {
            final JsonNode items = get("/dictionary/" + path);
            assertTrue(path, items.size() > 1);
            assertTrue(path, items.get(0).get("value").isInt());
            assertFalse(path, items.get(0).get("name").asText().isEmpty());
        }
    }

    @Test
    public void modelsOfTheBrandAndBrandIdRequired() throws Exception {
        assertEquals(List.of("Rio", "Sportage"), field(get("/dictionary/model?brandId=2"), "name"));
        // A missing brandId answers 400 rather than an empty list.
        assertEquals(400, send("GET", "/dictionary/model", null).statusCode());
    }

    @Test
    public void termsInMonths() throws Exception {
        assertEquals(List.of("12", "24", "36", "48", "60"), field(get("/dictionary/term"), "value"));
    }

    @Test
    public void addressLevelsAreNarrowedByParentCodesAndNames() throws Exception {
        // The name filter is percent-encoded UTF-8 and must match both regions, in this order.
        assertEquals(List.of("Москва г", "Московская обл"), field(get("/dictionary/region?regionName=%D0%9C%D0%BE%D1%81"), "name"));
        assertEquals(List.of("tatarstan"), field(get("/dictionary/region?regionCode=tatarstan"), "id"));
        // regionCode gives all cities of the region, while districtCode narrows them to the cities
        // of one district.
        assertEquals(List.of("odintsovsky", "ramensky"), field(get("/dictionary/district?regionCode=mosobl"), "id"));
        assertEquals(List.of("odintsovo", "ramenskoye"), field(get("/dictionary/city?regionCode=mosobl"), "id"));
        assertEquals(List.of("ramenskoye"), field(get("/dictionary/city?districtCode=ramensky"), "id"));
        // the federal-level city Moscow is a region and is listed among the cities
        assertEquals(List.of("moscow"), field(get("/dictionary/city?cityName=%D0%9C%D0%BE%D1%81"), "id"));
        assertEquals(List.of("lesnoy"), field(get("/dictionary/township?districtCode=odintsovsky"), "id"));
    }

    @Test
    public void streetsStartWithTheAbsentOptionUnlessOneIsAskedByCode() throws Exception {
        // City and township street lists start with an item of empty id named Отсутствует; asking
        // for one streetCode returns only that street, without it.
        assertEquals(List.of("", "arbat", "tverskaya", "tverskoy"), field(get("/dictionary/street?cityCode=moscow"), "id"));
        assertEquals("Отсутствует", get("/dictionary/street?cityCode=moscow").get(0).get("name").asText());
        assertEquals(List.of("", "shkolnaya"), field(get("/dictionary/street?townshipCode=lesnoy"), "id"));
        assertEquals(List.of("arbat"), field(get("/dictionary/street?cityCode=moscow&streetCode=arbat"), "id"));
    }

    @Test
    public void housesWithoutDuplicatesSortedByTheDigitsOfTheNumber() throws Exception {
        // After the absent entry, houses are ordered by the number's digits, so 2 precedes 10
        // although "10" sorts before "2" as text: 1а, 2, 10, 12к3.
        assertEquals(List.of("Отсутствует", "1а", "2", "10", "12к3"), field(get("/dictionary/house?streetCode=tverskaya"), "name"));
        assertEquals(List.of("h1"), field(get("/dictionary/house?streetCode=tverskaya&houseCode=h1"), "id"));
    }

    @Test
    public void houseDetailsOfOneHouseAndNoBodyWithoutHouseCode() throws Exception {
        final JsonNode house = get("/dictionary/houseDetails?houseCode=h1").get(0);
        assertEquals("12к3", house.get("houseNumber").asText());
        assertEquals("3", house.get("corpusNumber").asText());
        assertEquals("125009", house.get("objectIndex").asText());
        // houseParentCode must be absent from the JSON, not merely null.
        assertFalse(house.has("houseParentCode"));
        // Without houseCode the endpoint still answers 200, but with an empty body rather than an
        // empty array.
        final HttpResponse<String> none = send("GET", "/dictionary/houseDetails", null);
        assertEquals(200, none.statusCode());
        assertEquals("", none.body());
    }

    @Test
    public void propertyDictionariesFilteredById() throws Exception {
        assertEquals(List.of("Квартира", "Жилой дом"), field(get("/dictionary/propertyType"), "name"));
        assertEquals(List.of("Жилой дом"), field(get("/dictionary/propertyType?propertyTypeId=2"), "name"));
        assertEquals(List.of("Адрес проживания"), field(get("/dictionary/propertyAddressType?propertyAddressTypeId=2"), "name"));
        assertEquals(List.of("Покупка", "Наследство"), field(get("/dictionary/acquisitionMethod"), "name"));
    }

    @Test
    public void everyResourceAnswersPing() throws Exception {
        // ping comes from AbstractResource, so every resource answers it with 200.
        for (String resource : new String[]{"dictionary", "utility", "internal"}) {
            assertEquals(resource, 200, send("GET", "/" + resource + "/ping", null).statusCode());
        }
    }

    @Test
    public void bodiesAreGzipCompressedWhenTheClientAcceptsIt() throws Exception {
        // HttpClient does not decompress on its own, so the raw bytes are gunzipped below to check
        // the JSON inside.
        final HttpResponse<byte[]> response = HttpClient.newHttpClient().send(
                HttpRequest.newBuilder(URI.create("http://localhost:8080/dictionary/sex")).header("Accept-Encoding", "gzip").build(),
                HttpResponse.BodyHandlers.ofByteArray());
        assertEquals("gzip", response.headers().firstValue("Content-Encoding").orElse(null));
        final String body = new String(new GZIPInputStream(new ByteArrayInputStream(response.body())).readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(List.of("Мужской", "Женский"), field(json(body), "name"));
        // A request without Accept-Encoding must get no Content-Encoding header at all.
        assertFalse(send("GET", "/dictionary/sex", null).headers().firstValue("Content-Encoding").isPresent());
    }

    @Test
    public void databaseFailureAnswersTheUnknownErrorJson() throws Exception {
        // Renaming the database function makes the dictionary call fail, which must reach the
        // client as 500 with UNKNOWN_ERROR; finally restores the name so later tests find it even
        // after a failed assertion.
        try (Connection db = database()) {
            db.createStatement().execute("alter function pkg_onlineapproval.getPhoneType() rename to getPhoneTypeHidden");
            try {
                final HttpResponse<String> response = send("GET", "/dictionary/phoneType", null);
                assertEquals(500, response.statusCode());
                assertEquals("UNKNOWN_ERROR", json(response).get("error_code").asText());
            } finally {
                db.createStatement().execute("alter function pkg_onlineapproval.getPhoneTypeHidden() rename to getPhoneType");
            }
        }
    }
}
