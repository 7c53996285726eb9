/*
 * Holds a settlement's townshipFiasCode and townshipName, set by the two-argument constructor or
 * the setters. toString, equals and hashCode are built on just these two fields. Equality goes
 * through canEqual, so a subclass can opt out in both directions at once.
 */
package org.telvobex.dto.address;

/**
 * DTO Населенный пункт (город / поселок)
 **/

public class TownshipDto extends AbstractAddressEntityDto implements Convertable {

  public static final String TOWNSHIP_NAME = "townshipName";
  public static final String TOWNSHIP_FIAS_CODE = "townshipFiasCode";
  public static final String TOWNSHIP_CODE = "townshipCode";
  private String townshipFiasCode;
  private String townshipName;

  public String getTownshipFiasCode() {
    return townshipFiasCode;
  }

  public String getTownshipName() {
    return townshipName;
  }

  public void setTownshipFiasCode(String townshipFiasCode) {
    this.townshipFiasCode = townshipFiasCode;
  }

  public void setTownshipName(String townshipName) {
    this.townshipName = townshipName;
  }

  @Override
  public String toString() {
    return "TownshipDto(townshipFiasCode=" + this.getTownshipFiasCode() + ", townshipName=" + this.getTownshipName() + ")";
  }

  public TownshipDto() {
  }

  /**
   * Stores both values as given; null is accepted and is compared null-safely by equals.
   */
  public TownshipDto(String townshipFiasCode, String townshipName) {
    super();
    this.townshipFiasCode = townshipFiasCode;
    this.townshipName = townshipName;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TownshipDto)) return false;
    final TownshipDto other = (TownshipDto) o;
    // A subclass that overrides canEqual to reject TownshipDto makes this return false, keeping
    // a.equals(b) and b.equals(a) in agreement. After that, townshipFiasCode and then townshipName
    // are compared, with two nulls counting as equal.
    if (!other.canEqual(this)) return false;
    final Object this$townshipFiasCode = this.getTownshipFiasCode();
    final Object other$townshipFiasCode = other.getTownshipFiasCode();
    if (this$townshipFiasCode == null ? other$townshipFiasCode != null : !this$townshipFiasCode.equals(other$townshipFiasCode))
      return false;
    final Object this$townshipName = this.getTownshipName();
    final Object other$townshipName = other.getTownshipName();
    if (this$townshipName == null ? other$townshipName != null : !this$townshipName.equals(other$townshipName))
      return false;
    return true;
  }

  @Override
  protected boolean canEqual(Object other) {
    return other instanceof TownshipDto;
  }

  @Override
  public int hashCode() {
    // With both fields null, the result is 6061, the same hash as an all-null RegionDto. equals
    // still keeps the two apart because the instanceof check rejects the other type.
    final int PRIME = 59;
    int result = 1;
    final Object $townshipFiasCode = this.getTownshipFiasCode();
    result = result * PRIME + ($townshipFiasCode == null ? 43 : $townshipFiasCode.hashCode());
    final Object $townshipName = this.getTownshipName();
    result = result * PRIME + ($townshipName == null ? 43 : $townshipName.hashCode());
    return result;
  }
}
