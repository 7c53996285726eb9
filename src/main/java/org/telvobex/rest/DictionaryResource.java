/*
 * Serves reference lists over HTTP under the dictionary path: simple code lists, car brands and
 * models, address levels from region down to house, and property lookups. Every endpoint except
 * term suspends the request and runs the lookup on the injected executor. Each row from the
 * Dictionary DAO is mapped to a DTO through PropertyDto::as or Convertable::convert, and the
 * AsyncResponse is resumed with that list. Any exception becomes an ErrorDto response built by the
 * private exception helper. Street and house lookups put a shared placeholder option first when no
 * exact code is asked for, and house results are also deduplicated and ordered by number.
 */
package org.telvobex.rest;

import com.technology.jep.telvobex.shared.field.option.JepOption;
import com.technology.jep.telvobex.shared.util.TelvoBexUtil;

import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.ScheduledExecutorService;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.annotation.security.RolesAllowed;
import javax.inject.Inject;
import javax.validation.constraints.NotNull;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;
import javax.ws.rs.container.AsyncResponse;
import javax.ws.rs.container.Suspended;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.glassfish.jersey.process.internal.RequestScoped;
import org.telvobex.DictionaryServerConstant;
import org.telvobex.dao.Dictionary;
import org.telvobex.dto.PropertyDto;
import org.telvobex.dto.address.AddressDto;
import org.telvobex.dto.address.Convertable;
import org.telvobex.dto.address.HouseDto;
import org.telvobex.dto.address.StreetDto;
import org.telvobex.error.ErrorTypeEnum;
import org.telvobex.filter.Compress;
import org.telvobex.shared.domains.DictionaryWebServiceEnum;
import org.telvobex.shared.dto.ErrorDto;
import org.telvobex.util.Util;

import static java.util.stream.Collectors.toList;

/**
 * Request-scoped, so each call gets its own instance with freshly injected dao and
 * executorService; only callers in the ANONYMOUS or CLIENT roles reach these endpoints.
 */
@Compress
@RequestScoped
@RolesAllowed({
    "ANONYMOUS",
    "CLIENT"
})
@Path("dictionary")
public class DictionaryResource extends AbstractResource {
  
  // Multiplier for term(): each offered term is a whole number of years expressed in months.
  private final static int MONTH_IN_YEAR = 12;
  
  // Resource key used by both placeholders, so the street and house placeholders show the same
  // localized text.
  public static final String ABSENT_OPTION_TEXT_ALT = "option.absent.alt";
  
  // Code given to both placeholders, so they carry no real address code.
  private static final String EMPTY_FIAS_CODE = "";
  
  // Built once in the static block and inserted at the head of street results whenever no
  // streetCode is given; the same instance is shared by every request.
  public static final JepOption ABSENT_STREET_OPTION;
  
  // House counterpart of ABSENT_STREET_OPTION, inserted by getHouse when no houseCode is given.
  public static final JepOption ABSENT_HOUSE_OPTION;
  
  static {
    // Runs once at class load; if the bundle named by RESOURCE_BUNDLE_NAME cannot be found,
    // getBundle throws and the class fails to initialise, so none of these endpoints can be
    // served.
    ResourceBundle bundle = ResourceBundle.getBundle(DictionaryServerConstant.RESOURCE_BUNDLE_NAME);
    StreetDto streetDto = new StreetDto();
    streetDto.setStreetFiasCode(EMPTY_FIAS_CODE);
    streetDto.setStreetName(Util.getResourceText(bundle, ABSENT_OPTION_TEXT_ALT));
    // as() turns the filled DTO into a JepOption, the same type the DAO street and house lists
    // hold, so the placeholder can be inserted into those lists directly.
    ABSENT_STREET_OPTION = streetDto.as();
    
    HouseDto houseDto = new HouseDto();
    houseDto.setHouseCode(EMPTY_FIAS_CODE);
    houseDto.setHouseNumber(Util.getResourceText(bundle, ABSENT_OPTION_TEXT_ALT));
    ABSENT_HOUSE_OPTION = houseDto.as();
  }
  
  @Inject
  Dictionary dao;
  
  @Inject
  ScheduledExecutorService executorService;
  
  @GET
  @Path("socialStatus")
  public void socialStatus(@Suspended final AsyncResponse response) {
    // The resource method returns at once with the request suspended. This task resumes it either
    // with the mapped list wrapped by the base class's ok, or, on any exception, with the response
    // from exception(). Because the lambda returns the boolean from resume, submit treats it as a
    // Callable. The other async endpoints follow the same shape.
    executorService.submit(() -> {
      try {
        return response.resume(ok(dao.getDictionary(DictionaryWebServiceEnum.SOCIAL_STATUS).stream().map(PropertyDto::as).collect(toList())));
      } catch (Exception exception) {
        return exception(response, exception);
      } finally {
        executorService.shutdown();
      }
    });
  }
  
  @GET
  @Path("brand")
  public void brand(@Suspended final AsyncResponse response) {
    executorService.submit(() -> {
      try {
        return response.resume(ok(dao.getDictionary(DictionaryWebServiceEnum.BRAND).stream().map(PropertyDto::as).collect(toList())));
      } catch (Exception exception) {
        return exception(response, exception);
      } finally {
        executorService.shutdown();
      }
    });
  }
  
  // brandId is @NotNull, so with bean validation active a request without it is rejected before
  // any task is submitted; otherwise it is passed unchanged to dao.getModel.
  @GET
  @Path("model")
  public void model(@Suspended final AsyncResponse response, @NotNull @QueryParam("brandId") final Integer brandId) {
    executorService.submit(() -> {
      try {
        return response.resume(ok(dao.getModel(brandId).stream().map(PropertyDto::as).collect(toList())));
      } catch (Exception exception) {
        return exception(response, exception);
      } finally {
        executorService.shutdown();
      }
    });
  }
  
  @GET
  @Path("sex")
  public void sex(@Suspended final AsyncResponse response) {
    executorService.submit(() -> {
      try {
        return response.resume(ok(dao.getDictionary(DictionaryWebServiceEnum.SEX).stream().map(PropertyDto::as).collect(toList())));
      } catch (Exception exception) {
        return exception(response, exception);
      } finally {
        executorService.shutdown();
      }
    });
  }
  
  @GET
  @Path("residencePlaceType")
  public void residencePlaceType(@Suspended final AsyncResponse response) {
    executorService.submit(() -> {
      try {
        return response.resume(ok(dao.getDictionary(DictionaryWebServiceEnum.RESIDENCE_PLACE_TYPE).stream().map(PropertyDto::as).collect(toList())));
      } catch (Exception exception) {
        return exception(response, exception);
      } finally {
        executorService.shutdown();
      }
    });
  }
  
  @GET
  @Path("education")
  public void education(@Suspended final AsyncResponse response) {
    executorService.submit(() -> {
      try {
        return response.resume(ok(dao.getDictionary(DictionaryWebServiceEnum.EDUCATION).stream().map(PropertyDto::as).collect(toList())));
      } catch (Exception exception) {
        return exception(response, exception);
      } finally {
        executorService.shutdown();
      }
    });
  }
  
  @GET
  @Path("businessType")
  public void businessType(@Suspended final AsyncResponse response) {
    executorService.submit(() -> {
      try {
        return response.resume(ok(dao.getDictionary(DictionaryWebServiceEnum.BUSINESS_TYPE).stream().map(PropertyDto::as).collect(toList())));
      } catch (Exception exception) {
        return exception(response, exception);
      } finally {
        executorService.shutdown();
      }
    });
  }
  
  @GET
  @Path("positionType")
  public void positionType(@Suspended final AsyncResponse response) {
    executorService.submit(() -> {
      try {
        return response.resume(ok(dao.getDictionary(DictionaryWebServiceEnum.POSITION_TYPE).stream().map(PropertyDto::as).collect(toList())));
      } catch (Exception exception) {
        return exception(response, exception);
      } finally {
        executorService.shutdown();
      }
    });
  }
  
  @GET
  @Path("relationshipType")
  public void relationshipType(@Suspended final AsyncResponse response) {
    executorService.submit(() -> {
      try {
        return response.resume(ok(dao.getDictionary(DictionaryWebServiceEnum.RELATIONSHIP_TYPE).stream().map(PropertyDto::as).collect(toList())));
      } catch (Exception exception) {
        return exception(response, exception);
      } finally {
        executorService.shutdown();
      }
    });
  }
  
  @GET
  @Path("secondDocumentType")
  public void secondDocumentType(@Suspended final AsyncResponse response) {
    executorService.submit(() -> {
      try {
        return response.resume(ok(dao.getDictionary(DictionaryWebServiceEnum.SECOND_DOCUMENT_TYPE).stream().map(PropertyDto::as).collect(toList())));
      } catch (Exception exception) {
        return exception(response, exception);
      } finally {
        executorService.shutdown();
      }
    });
  }
  
  @GET
  @Path("marriageStatus")
  public void marriageStatus(@Suspended final AsyncResponse response) {
    executorService.submit(() -> {
      try {
        return response.resume(ok(dao.getDictionary(DictionaryWebServiceEnum.MARRIAGE_STATUS).stream().map(PropertyDto::as).collect(toList())));
      } catch (Exception exception) {
        return exception(response, exception);
      } finally {
        executorService.shutdown();
      }
    });
  }
  
  @GET
  @Path("phoneType")
  public void phoneType(@Suspended final AsyncResponse response) {
    executorService.submit(() -> {
      try {
        return response.resume(ok(dao.getDictionary(DictionaryWebServiceEnum.PHONE_TYPE).stream().map(PropertyDto::as).collect(toList())));
      } catch (Exception exception) {
        return exception(response, exception);
      } finally {
        executorService.shutdown();
      }
    });
  }
  
  @GET
  @Path("term")
  public List<PropertyDto> term() {
    // Built locally without the DAO or executor and returned synchronously. range(1, 6) excludes
    // 6, so i runs 1 to 5 and the list holds 12, 24, 36, 48 and 60 months; for i = 3 both the
    // numeric argument and its string form are 36.
    return IntStream
        .range(1, 6)
        .mapToObj(i -> new PropertyDto(MONTH_IN_YEAR * i, MONTH_IN_YEAR * i + ""))
        .collect(Collectors.toList());
  }
  
  @GET
  @Path("region")
  public void getRegion(@Suspended final AsyncResponse response, @QueryParam("regionName") final String regionName, @QueryParam("regionCode") final String regionCode) {
    executorService.submit(() -> {
      try {
        // The first argument is fixed to null. regionName and regionCode are forwarded as sent,
        // and either is null when the query omits it.
        return response.resume(ok(dao.getRegion(null, regionName, regionCode).stream().map(Convertable::convert).collect(toList())));
      } catch (Exception exception) {
        return exception(response, exception);
      } finally {
        executorService.shutdown();
      }
    });
  }
  
  @GET
  @Path("district")
  public void getDistrict(
      @Suspended final AsyncResponse response
      , @QueryParam("regionCode") final String regionCode
      , @QueryParam("districtName") final String districtName
      , @QueryParam("districtCode") final String districtCode
  ) {
    executorService.submit(() -> {
      try {
        // As with regions, the first argument is fixed to null and the three query values are
        // forwarded as received.
        return response.resume(ok(dao.getDistrict(null, regionCode, districtName, districtCode).stream().map(Convertable::convert).collect(toList())));
      } catch (Exception exception) {
        return exception(response, exception);
      } finally {
        executorService.shutdown();
      }
    });
  }
  
  @GET
  @Path("city")
  public void getCity(
      @Suspended final AsyncResponse response
      , @QueryParam("regionCode") String regionCode
      , @QueryParam("districtCode") final String districtCode
      , @QueryParam("cityName") final String cityName
      , @QueryParam("cityCode") final String cityCode
  ) {
    executorService.submit(() -> {
      try {
        // Besides the query values, the call fixes its first argument to null, its sixth to true
        // and its last to null; no request parameter changes them.
        return response.resume(ok(
            dao.getCity(null, regionCode, districtCode, cityName, cityCode, true, null).stream().map(Convertable::convert).collect(toList())
        ));
      } catch (Exception exception) {
        return exception(response, exception);
      } finally {
        executorService.shutdown();
      }
    });
  }
  
  @GET
  @Path("township")
  public void getTownship(
      @Suspended final AsyncResponse response
      , @QueryParam("regionCode") String regionCode
      , @QueryParam("districtCode") final String districtCode
      , @QueryParam("cityCode") final String cityCode
      , @QueryParam("townshipName") final String townshipName
      , @QueryParam("townshipCode") final String townshipCode
      
  ) {
    executorService.submit(() -> {
      try {
        return response.resume(ok(
            dao.getTownship(null, regionCode, districtCode, cityCode, townshipName, townshipCode).stream().map(Convertable::convert).collect(toList())
        ));
      } catch (Exception exception) {
        return exception(response, exception);
      } finally {
        executorService.shutdown();
      }
    });
  }
  
  @GET
  @Path("street")
  public void getStreet(
      @Suspended final AsyncResponse response
      , @QueryParam("cityCode") final String cityCode
      , @QueryParam("townshipCode") final String townshipCode
      , @QueryParam("streetName") final String streetName
      , @QueryParam("streetCode") final String streetCode
  ) {
    executorService.submit(() -> {
      try {
        // streets must be a modifiable list, since the placeholder is inserted into it in place;
        // if insertion throws, the catch turns that into an error response.
        final List<JepOption> streets = dao.getStreet(null, cityCode, townshipCode, streetName, streetCode, null);
        
        // Only when streetCode is missing or empty is the placeholder put at index 0, ahead of the
        // DAO rows. A lookup by a specific code returns the DAO rows alone.
        if (TelvoBexUtil.isEmpty(streetCode)) {
          streets.add(0, ABSENT_STREET_OPTION);
        }
        
        // Unlike the plain dictionary endpoints, this builds the 200 JSON response directly with
        // Response.ok rather than through the base class's ok.
        return response.resume(Response.ok(streets.stream().map(Convertable::convert).collect(toList()), MediaType.APPLICATION_JSON).build());
      } catch (Exception exception) {
        return exception(response, exception);
      } finally {
        executorService.shutdown();
      }
    });
  }
  
  @GET
  @Path("house")
  public void getHouse(
      @Suspended final AsyncResponse response
      , @QueryParam("streetCode") final String streetCode
      , @QueryParam("houseCode") final String houseCode
      , @QueryParam("houseNumber") final String houseNumber
      , @QueryParam("structureNumber") final String structureNumber
      , @QueryParam("corpusNumber") final String corpusNumber
  ) {
    executorService.submit(() -> {
      try {
        // As with streets, the returned list must accept insertion at index 0.
        final List<JepOption> houses = dao.getHouse(null, streetCode, houseCode, houseNumber, structureNumber, corpusNumber, null);
        
        // The placeholder is prepended only when houseCode is missing or empty. The pipeline below
        // then drops rows with an empty name, removes duplicates by AddressDto equality, and sorts
        // on the digits of the name: "12к3" gives 123 and "5а" gives 5, so "5а" comes first.
        // Stream.sorted is stable here, so rows with equal keys keep their arrival order. This
        // includes every row that counts as 0.
        if (TelvoBexUtil.isEmpty(houseCode)) {
          houses.add(0, ABSENT_HOUSE_OPTION);
        }
        
        // order by the digits of the house name; entries without id or digits count as 0
        final List<AddressDto> addressList = houses.stream()
           .filter(f -> !TelvoBexUtil.isEmpty(f.getName()))
            .map(Convertable::convert)
            .distinct()
            .sorted((o1, o2) -> Integer.compare(
                TelvoBexUtil.isEmpty(o1.getId()) ? 0 : TelvoBexUtil.isEmpty(o1.getName().replaceAll("\\D+","")) ? 0 : Integer.valueOf(o1.getName().replaceAll("\\D+","")),
                TelvoBexUtil.isEmpty(o2.getId()) ? 0 : TelvoBexUtil.isEmpty(o2.getName().replaceAll("\\D+","")) ? 0 : Integer.valueOf(o2.getName().replaceAll("\\D+","")))
            )
            .collect(Collectors.toList());
        
        // The body is the filtered, deduplicated and sorted DTO list, not the raw options returned
        // by the DAO.
        return response.resume(Response.ok(addressList, MediaType.APPLICATION_JSON).build());
      } catch (Exception exception) {
        return exception(response, exception);
      } finally {
        executorService.shutdown();
      }
    });
  }
  
  @GET
  @Path("houseDetails")
  public void getHouseDetails(
      @Suspended final AsyncResponse response
      , @QueryParam("houseCode") final String houseCode
  ) {
    executorService.submit(() -> {
      try {
        // Without a houseCode the request ends with an empty 200 JSON response and the DAO is
        // never called.
        if (TelvoBexUtil.isEmpty(houseCode)) {
          return response.resume(Response.ok().type(MediaType.APPLICATION_JSON).build());
        }
        
        // Only houseCode is supplied; every other filter argument is null.
        final List<JepOption> houses = dao.getHouse(null, null, houseCode, null, null, null, null);
        // Each returned option has its value and name cleared and its houseParentCode entry
        // removed before sending, so the body carries only the remaining fields; these objects are
        // changed in place.
        houses.forEach(h -> {
          h.setValue(null);
          h.setName(null);
          h.remove("houseParentCode");
        });
        
        return response.resume(Response.ok(houses, MediaType.APPLICATION_JSON).build());
      } catch (Exception exception) {
        return exception(response, exception);
      } finally {
        executorService.shutdown();
      }
    });
  }
  
  @GET
  @Path("propertyAddressType")
  public void getPropertyAddressType(
      @Suspended final AsyncResponse response
      , @QueryParam("propertyAddressTypeId") Integer propertyAddressTypeId
  ) {
    executorService.submit(() -> {
      try {
        // propertyAddressTypeId is optional; when the query omits it, null is forwarded to the
        // DAO.
        return response.resume(Response.ok(dao.getPropertyAddressType(propertyAddressTypeId).stream().map(PropertyDto::as).collect(toList()), MediaType.APPLICATION_JSON).build());
      } catch (Exception exception) {
        return exception(response, exception);
      } finally {
        executorService.shutdown();
      }
    });
  }
  
  @GET
  @Path("propertyType")
  public void getPropertyType(
      @Suspended final AsyncResponse response
      , @QueryParam("propertyTypeId") final Integer propertyTypeId
  ) {
    executorService.submit(() -> {
      try {
        // Same pattern as propertyAddressType, keyed by propertyTypeId, which is likewise null
        // when absent.
        return response.resume(Response.ok(dao.getPropertyType(propertyTypeId).stream().map(PropertyDto::as).collect(toList()), MediaType.APPLICATION_JSON).build());
      } catch (Exception exception) {
        return exception(response, exception);
      } finally {
        executorService.shutdown();
      }
    });
  }
  
  
  @GET
  @Path("acquisitionMethod")
  public void getAcquisitionMethod(
      @Suspended final AsyncResponse response
      , @QueryParam("acquisitionMethodId") final Integer acquisitionMethodId
  ) {
    executorService.submit(() -> {
      try {
        // Same pattern again, keyed by acquisitionMethodId, and also answered directly with
        // Response.ok as JSON.
        return response.resume(Response.ok(dao.getAcquisitionMethod(acquisitionMethodId).stream().map(PropertyDto::as).collect(toList()), MediaType.APPLICATION_JSON).build());
      } catch (Exception exception) {
        return exception(response, exception);
      } finally {
        executorService.shutdown();
      }
    });
  }
  
  // Shared failure path for every async endpoint. ErrorTypeEnum.of classifies the exception, and
  // its status code, error code and message become the HTTP status and the ErrorDto body. The
  // third ErrorDto argument is always null. The boolean returned is what resume reports, and it
  // becomes the task's result.
  private boolean exception(final AsyncResponse response, final Exception exception) {
    final ErrorTypeEnum errorTypeEnum = ErrorTypeEnum.of(exception);
    
    return response.resume(Response.status(errorTypeEnum.getStatus_code())
        .entity(new ErrorDto(
            errorTypeEnum.getError_code(), errorTypeEnum.getError_message(), null
        ))
        .type(MediaType.APPLICATION_JSON).build());
  }
  
  // Answers the base class's ping endpoint; this override does no dictionary lookup and returns
  // whatever super.ping() builds.
  @Override
  public Response ping() {
    executorService.shutdown();
    return super.ping();
  }
}
