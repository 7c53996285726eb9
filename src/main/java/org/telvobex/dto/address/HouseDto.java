/*
 * Holds the five parts of a house address (houseCode, houseParentCode, houseNumber,
 * structureNumber, corpusNumber) and turns them into a JepOption through as(). The constructors
 * and setters fill the fields, and as() reads them only when it is called. Values must therefore
 * be in place first, and later changes do not reach an option that was already built. equals,
 * hashCode and toString use exactly these five fields. canEqual keeps equality symmetric when
 * subclasses are involved.
 */
package org.telvobex.dto.address;

import com.technology.jep.telvobex.shared.field.option.JepOption;
import com.technology.jep.telvobex.shared.util.TelvoBexUtil;

/**
 * DTO Дом
 **/

public class HouseDto extends AbstractAddressEntityDto implements Convertable {

  /**
   * Leaves all five own fields null; callers fill them through the setters before relying on as(),
   * equals or hashCode.
   */
  public HouseDto() {

  }
  
  /**
   * Stores the arguments as given. A null or empty structureNumber, corpusNumber or
   * houseParentCode is accepted here and is simply skipped later by as().
   */
  public HouseDto(String houseCode, String houseParentCode, String houseNumber, String structureNumber, String corpusNumber) {
    super();
    this.houseCode = houseCode;
    this.houseParentCode = houseParentCode;
    this.houseNumber = houseNumber;
    this.structureNumber = structureNumber;
    this.corpusNumber = corpusNumber;
  }

  /**
   * Преобразует DTO в опцию JepOption; необязательные атрибуты добавляются только если заданы.
   */
  public JepOption as() {
    // The option is built from houseNumber and houseCode. The same two values are then also stored
    // under HOUSE_NUMBER and HOUSE_CODE, and these two set calls always run, even when the value
    // is null or empty.
    JepOption opt = new JepOption(this.houseNumber, this.houseCode);
    opt.set(HOUSE_CODE, houseCode);
    opt.set(HOUSE_NUMBER, this.houseNumber);
    // The optional parts get a set call only when TelvoBexUtil.isEmpty reports them non-empty. For
    // example, a house without a corpus produces no CORPUS_NUMBER set call at all.
    if (!TelvoBexUtil.isEmpty(this.houseParentCode) )
      opt.set(HOUSE_PARENT_CODE, this.houseParentCode);
    if (!TelvoBexUtil.isEmpty(this.structureNumber))
      opt.set(STRUCTURE_NUMBER, this.structureNumber);
    if (!TelvoBexUtil.isEmpty(this.corpusNumber))
      opt.set(CORPUS_NUMBER, this.corpusNumber);
    
    // The three values read through getObjectIndex, getObjectName and getObjectTypeBrief go in
    // under literal keys with the same non-empty check. They take no part in equals, hashCode or
    // toString.
    if (!TelvoBexUtil.isEmpty(this.getObjectIndex()))
      opt.set("objectIndex", this.getObjectIndex());
    if (!TelvoBexUtil.isEmpty(this.getObjectName()))
      opt.set("objectName", this.getObjectName());
    if (!TelvoBexUtil.isEmpty(this.getObjectTypeBrief()))
      opt.set("objectTypeBrief", this.getObjectTypeBrief());
    return opt;
  }

  /**
   * Key names under which as() stores each house value in the option.
   */
  public static final String CORPUS_NUMBER = "corpusNumber";
  public static final String STRUCTURE_NUMBER = "structureNumber";
  public static final String HOUSE_NUMBER = "houseNumber";
  public static final String HOUSE_PARENT_CODE = "houseParentCode";
  public static final String HOUSE_CODE = "houseCode";
  private String houseCode;
  private String houseParentCode;
  private String houseNumber;
  private String structureNumber;
  private String corpusNumber;

  public String getHouseCode() {
    return houseCode;
  }

  public String getHouseParentCode() {
    return houseParentCode;
  }

  public String getHouseNumber() {
    return houseNumber;
  }

  public String getStructureNumber() {
    return structureNumber;
  }

  public String getCorpusNumber() {
    return corpusNumber;
  }

  public void setHouseCode(String houseCode) {
    this.houseCode = houseCode;
  }

  public void setHouseParentCode(String houseParentCode) {
    this.houseParentCode = houseParentCode;
  }

  public void setHouseNumber(String houseNumber) {
    this.houseNumber = houseNumber;
  }

  public void setStructureNumber(String structureNumber) {
    this.structureNumber = structureNumber;
  }

  public void setCorpusNumber(String corpusNumber) {
    this.corpusNumber = corpusNumber;
  }

  @Override
  public String toString() {
    return "HouseDto(houseCode=" + this.getHouseCode() + ", houseParentCode=" + this.getHouseParentCode() + ", houseNumber=" + this.getHouseNumber() + ", structureNumber=" + this.getStructureNumber() + ", corpusNumber=" + this.getCorpusNumber() + ")";
  }

  @Override
  public boolean equals(Object o) {
    // The five own fields are compared in order. Two nulls count as equal, and a null against a
    // non-null counts as different. The first mismatch returns false.
    if (o == this) return true;
    if (!(o instanceof HouseDto)) return false;
    final HouseDto other = (HouseDto) o;
    // The other object's canEqual is asked so that a subclass overriding canEqual to reject plain
    // HouseDto makes equality fail in both directions.
    if (!other.canEqual(this)) return false;
    final Object this$houseCode = this.getHouseCode();
    final Object other$houseCode = other.getHouseCode();
    if (this$houseCode == null ? other$houseCode != null : !this$houseCode.equals(other$houseCode)) return false;
    final Object this$houseParentCode = this.getHouseParentCode();
    final Object other$houseParentCode = other.getHouseParentCode();
    if (this$houseParentCode == null ? other$houseParentCode != null : !this$houseParentCode.equals(other$houseParentCode))
      return false;
    final Object this$houseNumber = this.getHouseNumber();
    final Object other$houseNumber = other.getHouseNumber();
    if (this$houseNumber == null ? other$houseNumber != null : !this$houseNumber.equals(other$houseNumber))
      return false;
    final Object this$structureNumber = this.getStructureNumber();
    final Object other$structureNumber = other.getStructureNumber();
    if (this$structureNumber == null ? other$structureNumber != null : !this$structureNumber.equals(other$structureNumber))
      return false;
    final Object this$corpusNumber = this.getCorpusNumber();
    final Object other$corpusNumber = other.getCorpusNumber();
    if (this$corpusNumber == null ? other$corpusNumber != null : !this$corpusNumber.equals(other$corpusNumber))
      return false;
    return true;
  }

  @Override
  protected boolean canEqual(Object other) {
    // Accepts any HouseDto, including subclasses; a subclass must override this to refuse equality
    // with its parent.
    return other instanceof HouseDto;
  }

  @Override
  public int hashCode() {
    // Folds the fields in equals order as result * 59 plus the field's hash, using 43 for null,
    // with int overflow wrapping silently. With all five fields null, the steps give 102, 6061,
    // 357642, 21100921 and 1244954382.
    final int PRIME = 59;
    int result = 1;
    final Object $houseCode = this.getHouseCode();
    result = result * PRIME + ($houseCode == null ? 43 : $houseCode.hashCode());
    final Object $houseParentCode = this.getHouseParentCode();
    result = result * PRIME + ($houseParentCode == null ? 43 : $houseParentCode.hashCode());
    final Object $houseNumber = this.getHouseNumber();
    result = result * PRIME + ($houseNumber == null ? 43 : $houseNumber.hashCode());
    final Object $structureNumber = this.getStructureNumber();
    result = result * PRIME + ($structureNumber == null ? 43 : $structureNumber.hashCode());
    final Object $corpusNumber = this.getCorpusNumber();
    result = result * PRIME + ($corpusNumber == null ? 43 : $corpusNumber.hashCode());
    return result;
  }
}
