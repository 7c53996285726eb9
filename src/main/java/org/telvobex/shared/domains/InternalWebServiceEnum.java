/*
 * Lists internal web service endpoints, each pairing its own path segment with the shared
 * "internal" resource URL through the HasPath accessors.
 */
package org.telvobex.shared.domains;

public enum InternalWebServiceEnum implements HasPath {

  SMS("sms"),
  SMS_TEXT("smsText"),
  RESET_PASSWORD("password"),
  STATISTIC("statistic"),
  USER("user"),
  GEO_DATA("geoData");

  /**
   * These compile-time constants repeat the constructor arguments; keep each one equal to its
   * matching constant's path.
   */
  public static final String RESOURCE_URL = "internal";
  public static final String SMS_URL = "sms";
  public static final String SMS_TEXT_URL = "smsText";
  public static final String PASS_URL = "password";
  public static final String STATISTIC_URL = "statistic";
  public static final String USER_URL = "user";
  public static final String GEO_DATA_URL = "geoData";

  private String path;

  private InternalWebServiceEnum(String path) {
    this.path = path;
  }

  @Override
  public String getResourceUrl() {
    // Every constant returns the same resource URL; only getPath differs.
    return RESOURCE_URL;
  }

  @Override
  public String getPath() {
    return path;
  }
}
