/*
 * Holds a region's regionFiasCode and regionName, filled through the two-argument constructor or
 * the setters. toString, equals and hashCode are all built on exactly these two fields.
 */
package org.telvobex.dto.address;

/**
 * DTO Регион
 **/

public class RegionDto extends AbstractAddressEntityDto implements Convertable {

  public static final String REGION_NAME = "regionName";
  public static final String REGION_FIAS_CODE = "regionFiasCode";
  public static final String REGION_CODE = "regionCode";
  private String regionFiasCode;
  private String regionName;

  public String getRegionFiasCode() {
    return regionFiasCode;
  }

  public String getRegionName() {
    return regionName;
  }

  public void setRegionFiasCode(String regionFiasCode) {
    this.regionFiasCode = regionFiasCode;
  }

  public void setRegionName(String regionName) {
    this.regionName = regionName;
  }

  @Override
  public String toString() {
    return "RegionDto(regionFiasCode=" + this.getRegionFiasCode() + ", regionName=" + this.getRegionName() + ")";
  }

  public RegionDto() {
  }

  /**
   * Stores both values as given; null is accepted and is handled null-safely by equals and
   * hashCode.
   */
  public RegionDto(String regionFiasCode, String regionName) {
    super();
    this.regionFiasCode = regionFiasCode;
    this.regionName = regionName;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RegionDto)) return false;
    final RegionDto other = (RegionDto) o;
    // The other side's canEqual is checked first so that a subclass rejecting RegionDto breaks
    // equality in both directions. Then regionFiasCode and regionName are compared, where two
    // nulls count as equal.
    if (!other.canEqual(this)) return false;
    final Object this$regionFiasCode = this.getRegionFiasCode();
    final Object other$regionFiasCode = other.getRegionFiasCode();
    if (this$regionFiasCode == null ? other$regionFiasCode != null : !this$regionFiasCode.equals(other$regionFiasCode))
      return false;
    final Object this$regionName = this.getRegionName();
    final Object other$regionName = other.getRegionName();
    if (this$regionName == null ? other$regionName != null : !this$regionName.equals(other$regionName)) return false;
    return true;
  }

  @Override
  protected boolean canEqual(Object other) {
    // Any RegionDto, including a subclass that does not override this, passes the check.
    return other instanceof RegionDto;
  }

  @Override
  public int hashCode() {
    // Computes result * 59 plus the field hash, with 43 used for null. With both fields null, this
    // gives 1 * 59 + 43 = 102, then 102 * 59 + 43 = 6061.
    final int PRIME = 59;
    int result = 1;
    final Object $regionFiasCode = this.getRegionFiasCode();
    result = result * PRIME + ($regionFiasCode == null ? 43 : $regionFiasCode.hashCode());
    final Object $regionName = this.getRegionName();
    result = result * PRIME + ($regionName == null ? 43 : $regionName.hashCode());
    return result;
  }
}
