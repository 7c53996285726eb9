/*
 * Exposes JAX-RS endpoints under the internal path for reading stored SMS codes and texts,
 * resetting a password to a fixed default, recording a visit statistic, deleting accounts and
 * reverse-geocoding a coordinate pair. Because the class carries the Disable binding,
 * TestResourceRequestFilter runs before each of these methods and rejects the call outside the
 * test environment. Data access goes either through the injected dao or through DaoUtil mapper
 * lambdas. The sms endpoint answers asynchronously by polling, while geoData fetches and parses
 * geocoder JSON with retries.
 */
package org.telvobex.rest;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.technology.jep.telvobex.shared.exceptions.ApplicationException;
import com.technology.jep.telvobex.shared.util.TelvoBexUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.SwaggerDefinition;
import io.swagger.annotations.Tag;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.UndeclaredThrowableException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.enterprise.context.RequestScoped;
import javax.inject.Inject;
import javax.validation.constraints.NotNull;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.container.AsyncResponse;
import javax.ws.rs.container.Suspended;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.commons.codec.digest.DigestUtils;
import org.telvobex.BaseServerConstant;
import org.telvobex.OnlineApprovalBaseServerConstant;
import org.telvobex.dao.Internal;
import org.telvobex.dao.util.DaoUtil;
import org.telvobex.dto.address.AddressDto;
import org.telvobex.dto.ResultDto;
import org.telvobex.dto.yandex.Country;
import org.telvobex.dto.yandex.GeoObjectDto;
import org.telvobex.dto.yandex.YandexAddressDto;
import org.telvobex.error.ErrorTypeEnum;
import org.telvobex.exception.RestException;
import org.telvobex.filter.Disable;
import org.telvobex.shared.dto.ErrorDto;
import org.telvobex.shared.dto.JsonDto;
import org.telvobex.util.Util;

/**
 * Internal services class.
 */
@Disable
@RequestScoped
@Path("internal")
@Api(value = "internal")
@SwaggerDefinition(tags = {
        @Tag(name = "internal", description = "Internal service list."),
})
public class InternalResource extends OnlineApprovalResource {
    private static final String PHONE_CODE = "7";
    // Plain default password; the password endpoint stores its uppercase SHA-256 hex digest rather
    // than this text.
    public static final String DEFAULT_PASS = "123";
    public static final String LATITUDE_REQUEST_PARAMETER_NAME = "lat";
    public static final String LONGITUDE_REQUEST_PARAMETER_NAME = "long";
    // Request template in which {0} takes the longitude and {1} the latitude; results=1 asks for a
    // single match, so geoData reads only the first feature member.
    public static final String YANDEX_BASE_URL = "https://geocode-maps.yandex.ru/1.x/?format=json&results=1&geocode={0},{1}";

    // Injected DAO used by smsText, statistic and deleteUser; sms and password reach the database
    // through DaoUtil instead.
    @Inject
    private Internal dao;

    // Long-polls for an SMS code: the query runs at once and then 300 ms after each previous query
    // ends, and the first non-empty code resumes the suspended response. If none appears within
    // REQUEST_TIMEOUT milliseconds, the client gets an empty 200 body.
    @GET
    @Path("sms")
    @ApiOperation(
            value = "Get sms",
            notes = "Get sms code by specified phone number."
    )
    @Produces(MediaType.TEXT_PLAIN + ";charset=utf-8")
    public void sms(
            @Suspended AsyncResponse asyncResponse,
            @NotNull @QueryParam("phoneNumber") String phoneNumber) {
        // Run in parallel with another thread that will schedule.
        ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
        // Define how the request will be processed if successful or has timed out.
        Consumer<String> consumer = result -> {
            asyncResponse.resume(Response.ok(result).build());
            // Shutting down stops further polling once a result has been delivered; without it the
            // executor thread would keep querying the database.
            executorService.shutdown();
        };
        asyncResponse.setTimeout(BaseServerConstant.REQUEST_TIMEOUT, TimeUnit.MILLISECONDS);
        // The timeout path reuses the same consumer, so the executor is shut down there too.
        asyncResponse.setTimeoutHandler(ar -> consumer.accept(""));
        executorService.scheduleWithFixedDelay(() -> {
            // Only the first row is used; no rows yields an empty string, which leaves polling
            // running.
            final String smsCode = DaoUtil.applyFunction(mapper -> mapper.getSmsCode(phoneNumber)).stream().findFirst().orElse("");
            if (!TelvoBexUtil.isEmpty(smsCode)) {
                consumer.accept(smsCode);
            }
        }, 0, 300, TimeUnit.MILLISECONDS);
    }

    // Returns the stored SMS text for the phone number as a JSON object with a single smsText
    // property, or NOT_FOUND_ERROR when TelvoBexUtil.isEmpty reports the text empty.
    @GET
    @Path("smsText")
    @ApiOperation(
            value = "Get sms text",
            notes = "Get sms content by phone number."
    )
    @Produces(MediaType.APPLICATION_JSON + ";charset=utf-8")
    public Response smsText(@NotNull @QueryParam("phoneNumber") String phoneNumber) throws RestException {
        final StringBuilder smsCodeResult = new StringBuilder(60);
        String smsCode = null;
        try {
            smsCode = this.dao.getSmsText(phoneNumber);
        } catch (UndeclaredThrowableException | RestException e) {
            // DAO failures are logged and then rethrown unchanged.
            this.logger.error(e.getLocalizedMessage());
            throw e;
        }
        if (TelvoBexUtil.isEmpty(smsCode)) {
            throw new RestException(new ErrorDto(ErrorTypeEnum.NOT_FOUND_ERROR));
        }
        smsCodeResult.append(smsCode);
        // An anonymous JsonDto subclass gives the response a one-field body without a dedicated
        // DTO class.
        final JsonDto jsonResult = new JsonDto() {
            public String smsText = smsCodeResult.toString();
        };
        return Response.ok(jsonResult).build();
    }

    // Sets the account's stored password to the uppercase hex SHA-256 of DEFAULT_PASS, a
    // 64-character string; any failure is routed through the inherited exception helper.
    @PUT
    @Path("password")
    @ApiOperation(
            value = "Reset passwords",
            notes = "Reset password for all registered account (by default, 123)."
    )
    @Produces(MediaType.TEXT_PLAIN + ";charset=utf-8")
    public Response password(@NotNull @QueryParam("phoneNumber") String phoneNumber) throws ApplicationException {
        try {
            DaoUtil.applyProcedure(mapper -> mapper.resetPassword(phoneNumber, DigestUtils.sha256Hex(DEFAULT_PASS).toUpperCase()));
            return Response.ok().build();
        } catch (Exception e) {
            throw exception(e);
        }
    }

    // Records a web visit with fixed module, source and type values, the caller's marker, string1
    // and number1, and the current HTTP session id, returning the DAO result wrapped in ResultDto
    // as JSON. Since number1 is a primitive int, an absent parameter arrives as 0.
    @POST
    @Path("statistic")
    @ApiOperation(
            value = "Put statistic",
            notes = "Fix statistic info."
    )
    public Response statistic(
            @NotNull @QueryParam("marker") String marker,
            @QueryParam("string1") String string1,
            @QueryParam("number1") int number1,
            @QueryParam("date1") String date1
    ) throws ApplicationException {
        return Response.ok(new ResultDto(this.dao.createWebVisit(
                "AutoOnline",
                OnlineApprovalBaseServerConstant.RFI_MODULE,
                marker,
                null,
                null,
                1,
                null,
                "SWITCHER",
                Util.blank(string1),
                null,
                null,
                null,
                null,
                Util.blank(number1),
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                request.getSession().getId(),
                null
        ))).type(MediaType.APPLICATION_JSON).build();
    }

    @DELETE
    @Path("user")
    @ApiOperation(
            value = "Delete accounts",
            notes = "Delete accounts by phone numbers."
    )
    public Response deleteUser(@NotNull @QueryParam("phoneNumber") String phoneNumber) throws ApplicationException {
        this.dao.deleteTestAccount(phoneNumber);
        return ok();
    }

    // Reverse-geocodes a coordinate pair and returns the country-level address line and
    // administrative area name, or null when the geocoder finds nothing or gives no country.
    @GET
    @Path("geoData")
    @ApiOperation(
            value = "Get data by latitude and longitude",
            notes = "Get address by latitude and longitude."
    )
    public AddressDto geoData(@NotNull @QueryParam(LATITUDE_REQUEST_PARAMETER_NAME) String latitude,
                              @NotNull @QueryParam(LONGITUDE_REQUEST_PARAMETER_NAME) String longitude) throws ApplicationException {
        try {
            // Longitude goes first: lat=55.75 and long=37.61 become geocode=37.61,55.75. A
            // malformed URL throws here, outside the retry loop.
            final URL url = new URL(MessageFormat.format(YANDEX_BASE_URL, longitude, latitude));
            Exception throwable = null;
            // attempt runs from 1 through 9, so at most nine requests are made; only an exception
            // leads to another try.
            for (int attempt = 1; attempt < 10; attempt++) {
                // Clearing the previous failure means a later success or empty answer is not
                // reported as an error.
                throwable = null;
                final ObjectMapper mapper = new ObjectMapper();
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                // Getters and setters are ignored and fields are read directly, so JSON keys must
                // match the capitalized DTO field names; unknown keys are skipped.
                mapper.setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE);
                mapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
                try (final BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8.name()))) {
                    final YandexAddressDto yandexAddressDto = mapper.readValue(reader, YandexAddressDto.class);
                    // Found arrives as a string; a non-numeric value, or a null anywhere along
                    // this chain, throws and is retried like a network error.
                    if (Integer.valueOf(yandexAddressDto.getResponse().getGeoObjectCollection().getMetaDataProperty().getGeocoderResponseMetaData().getFound()) > 0) {
                        final GeoObjectDto geoObject = yandexAddressDto.getResponse().getGeoObjectCollection().getFeatureMember().get(0).getGeoObject();
                        final Country country = geoObject.getMetaDataProperty().getGeocoderMetaData().getAddressDetails().getCountry();
                        if(country == null) {
                            // No country ends the loop with throwable cleared, so the method
                            // returns null.
                            break;
                        } else {
                            return new AddressDto(country.getAddressLine(), country.getAdministrativeArea().getAdministrativeAreaName());
                        }
                    }
                    // Reached when Found is zero or less: retrying stops and the method returns
                    // null.
                    break;
                } catch (Exception e) {
                    throwable = e;
                }
            }
            // Non-null only when all nine attempts failed, in which case the last failure is
            // reported.
            if (throwable != null) {
                throw exception(throwable);
            }
            return null;
        } catch (Exception e) {
            // Logs, with its stack trace, any exception escaping the block, including a malformed
            // URL.
            this.logger.error(e.getLocalizedMessage(), e);
            throw exception(e);
        }
    }
}
