/*
 * Holds a street's streetFiasCode and streetName and converts them into a JepOption through as(),
 * which adds the extra attributes only when they are non-empty. as() reads the fields at call
 * time, so constructor or setter values must be set before it runs. equals and hashCode use just
 * the two street fields, and canEqual keeps equality symmetric for subclasses.
 */
package org.telvobex.dto.address;

import com.technology.jep.telvobex.shared.field.option.JepOption;
import com.technology.jep.telvobex.shared.util.TelvoBexUtil;

/**
 * DTO Улица
 **/

public class StreetDto extends AbstractAddressEntityDto implements Convertable {

  public static final String STREET_NAME = "streetName";
  public static final String STREET_FIAS_CODE = "streetFiasCode";
  public static final String STREET_CODE = "streetCode";
  private String streetFiasCode;
  private String streetName;

  /**
   * Преобразует DTO в опцию JepOption; необязательные атрибуты добавляются только если заданы.
   */
  public JepOption as() {
    // The option is built from streetName and streetFiasCode. Both are also stored under
    // STREET_NAME and STREET_FIAS_CODE, and these two set calls always run, even if the value is
    // null or empty.
    JepOption opt = new JepOption(this.streetName, this.streetFiasCode);
    opt.set(STREET_FIAS_CODE, this.streetFiasCode);
    opt.set(STREET_NAME, this.streetName);
    // The values from getObjectIndex, getObjectName and getObjectTypeBrief go in under literal
    // keys only when TelvoBexUtil.isEmpty reports them non-empty. They do not affect equals or
    // hashCode.
    if (!TelvoBexUtil.isEmpty(this.getObjectIndex()))
      opt.set("objectIndex", this.getObjectIndex());
    if (!TelvoBexUtil.isEmpty(this.getObjectName()))
      opt.set("objectName", this.getObjectName());
    if (!TelvoBexUtil.isEmpty(this.getObjectTypeBrief()))
      opt.set("objectTypeBrief", this.getObjectTypeBrief());
    return opt;
  }

  public String getStreetFiasCode() {
    return streetFiasCode;
  }

  public String getStreetName() {
    return streetName;
  }

  public void setStreetFiasCode(String streetFiasCode) {
    this.streetFiasCode = streetFiasCode;
  }

  public void setStreetName(String streetName) {
    this.streetName = streetName;
  }

  @Override
  public String toString() {
    return "StreetDto(streetFiasCode=" + this.getStreetFiasCode() + ", streetName=" + this.getStreetName() + ")";
  }

  public StreetDto() {
  }

  public StreetDto(String streetFiasCode, String streetName) {
    super();
    this.streetFiasCode = streetFiasCode;
    this.streetName = streetName;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof StreetDto)) return false;
    final StreetDto other = (StreetDto) o;
    // Checks symmetry through the other side's canEqual, then compares the two fields null-safely
    // in the same order hashCode uses.
    if (!other.canEqual(this)) return false;
    final Object this$streetFiasCode = this.getStreetFiasCode();
    final Object other$streetFiasCode = other.getStreetFiasCode();
    if (this$streetFiasCode == null ? other$streetFiasCode != null : !this$streetFiasCode.equals(other$streetFiasCode))
      return false;
    final Object this$streetName = this.getStreetName();
    final Object other$streetName = other.getStreetName();
    if (this$streetName == null ? other$streetName != null : !this$streetName.equals(other$streetName)) return false;
    return true;
  }

  @Override
  protected boolean canEqual(Object other) {
    return other instanceof StreetDto;
  }

  @Override
  public int hashCode() {
    // Uses the same folding as the other address types. A street named "A" with a null code gives
    // (1 * 59 + 43) * 59 + "A".hashCode() = 6018 + 65 = 6083.
    final int PRIME = 59;
    int result = 1;
    final Object $streetFiasCode = this.getStreetFiasCode();
    result = result * PRIME + ($streetFiasCode == null ? 43 : $streetFiasCode.hashCode());
    final Object $streetName = this.getStreetName();
    result = result * PRIME + ($streetName == null ? 43 : $streetName.hashCode());
    return result;
  }
}
