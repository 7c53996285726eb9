/*
 * Enumerates the dictionary kinds, each bound to a path string at construction. Every constant
 * shares one resource URL, derives a column name from its path once, and hands that column to the
 * option field overloads.
 */
package org.telvobex.shared.domains;

public enum DictionaryWebServiceEnum implements HasPath {
  SOCIAL_STATUS("socialStatus"),
  BRAND("brand"),
  MODEL("model"),
  SEX("sex"),
  RESIDENCE_PLACE_TYPE("residencePlaceType"),
  EDUCATION("education"),
  BUSINESS_TYPE("businessType"),
  POSITION_TYPE("positionType"),
  RELATIONSHIP_TYPE("relationshipType"),
  SECOND_DOCUMENT_TYPE("secondDocumentType"),
  MARRIAGE_STATUS("marriageStatus"),
  PHONE_TYPE("phoneType"),
  TERM("term"),
  REGION("region"),
  DISTRICT("district"),
  CITY("city"),
  TOWNSHIP("township"),
  STREET("street"),
  HOUSE("house"),
  HOUSE_DETAILS("houseDetails"),
  PROPERTY_TYPE("propertyType"),
  PROPERTY_ADDRESS_TYPE("propertyAddressType"),
  ACQUISITION_METHOD("acquisitionMethod");
  
  /**
   * Returned by getResourceUrl for every constant, so all kinds share one resource and differ only
   * in path.
   */
  public static final String RESOURCE_URL = "dictionary";
  
  /**
   * These repeat each constant's path as compile-time String constants, which, unlike getPath(),
   * can appear where Java requires a constant expression; each must be kept equal to its
   * constant's path by hand.
   */
  public static final String SOCIAL_STATUS_URL = "socialStatus";
  public static final String BRAND_URL = "brand";
  public static final String MODEL_URL = "model";
  public static final String SEX_URL = "sex";
  public static final String RESIDENCE_PLACE_TYPE_URL = "residencePlaceType";
  public static final String EDUCATION_URL = "education";
  public static final String BUSINESS_TYPE_URL = "businessType";
  public static final String POSITION_TYPE_URL = "positionType";
  public static final String RELATIONSHIP_TYPE_URL = "relationshipType";
  public static final String SECOND_DOCUMENT_TYPE_URL = "secondDocumentType";
  public static final String MARRIAGE_STATUS_URL = "marriageStatus";
  public static final String PHONE_TYPE_URL = "phoneType";
  public static final String TERM_URL = "term";
  public static final String REGION_URL = "region";
  public static final String DISTRICT_URL = "district";
  public static final String CITY_URL = "city";
  public static final String TOWNSHIP_URL = "township";
  public static final String STREET_URL = "street";
  public static final String HOUSE_URL = "house";
  public static final String HOUSE_DETAILS_URL = "houseDetails";
  public static final String PROPERTY_TYPE_URL = "propertyType";
  public static final String PROPERTY_ADDRESS_TYPE_URL = "propertyAddressType";
  public static final String ACQUISITION_METHOD_URL = "acquisitionMethod";

  private String path;
  private String column;
  private String idSuffix;
  
  /**
   * Runs once per constant when the enum loads, so column is computed a single time rather than on
   * each getter call; idSuffix is "id" for all constants.
   */
  DictionaryWebServiceEnum(String path) {
    this.path = path;
    this.column = HasPath.camelCaseToUnderscore(path);
    this.idSuffix = "id";
  }

  @Override
  public String getResourceUrl() {
    return RESOURCE_URL;
  }
  
  @Override
  public String getPath() {
    return this.path;
  }
  
  /**
   * Passes the stored column and the fixed "id" suffix to the two-argument overload, so the result
   * depends only on the path given at construction.
   */
  public String getOptionValueField() {
    return getOptionValueField(column, idSuffix);
  }
  
  /**
   * Uses the same stored column as getOptionValueField, without the suffix.
   */
  public String getOptionNameField() {
    return getOptionNameField(column);
  }
}
