package org.telvobex.dao;

import com.technology.jep.telvobex.shared.field.option.JepOption;

import java.util.Date;
import java.util.List;

import org.telvobex.exception.RestException;
import org.telvobex.shared.domains.DictionaryWebServiceEnum;

/**
 * Интерфейс веб-сервисов формы DictionaryForm.
 */
public interface Dictionary extends OnlineApprovalBase {
  
  /**
   * Обработчик формы DictionaryForm (универсальная выборка для всех сложных справочников, филдсетов и комбобоксов).
   * 
   * @param dictionaryName
   * @return
   * @throws RestException 
   */
  List<JepOption> getDictionary(DictionaryWebServiceEnum dictionaryName) throws RestException;
  
  /**
   * Обработчик формы DictionaryForm (выборка моделей по марке).
   *
   * @param brandId
   * @return
   * @throws RestException
   */
  List<JepOption> getModel(Integer brandId) throws RestException;
  
  /**
   * Обработчик формы DictionaryForm (дополнение поиска названия субъекта по полному названию слева)
   * 
   * @param regionName
   * @param regionCode
   * @return
   */
  List<JepOption> getRegion(Date actualDate, String regionName, String regionCode) throws RestException;
  
  /**
   * Обработчик формы DictionaryForm (дополнение поиска названия района по полному названию слева)
   * 
   * @param regionCode
   * @param actualDate
   * @param districtName
   * @param districtCode
   * @return
   */
  List<JepOption> getDistrict(Date actualDate, String regionCode, String districtName, String districtCode) throws RestException;
  
  /**
   * Обработчик формы DictionaryForm (дополнение поиска названия городского округа по полному названию слева)
   * 
   * @param regionCode
   * @param actualDate
   * @param districtCode
   * @param cityName
   * @param cityCode
   * @param includeFederalLevelCity
   * @param maxRowCount
   * @return
   * @throws RestException
   */
  List<JepOption> getCity(Date actualDate, String regionCode, String districtCode, String cityName, String cityCode, Boolean includeFederalLevelCity, Integer maxRowCount) throws RestException;
  
  /**
   * Обработчик формы DictionaryForm (дополнение поиска названия сельсовета/поселения/населенного пункта по полному названию слева)
   * 
   * @param actualDate
   * @param regionCode
   * @param cityCode
   * @param districtCode
   * @param townshipName
   * @param townshipCode
   * @return
   */
  List<JepOption> getTownship(Date actualDate, String regionCode, String districtCode, String cityCode, String townshipName, String townshipCode) throws RestException;

  /**
   * Обработчик формы DictionaryForm (дополнение поиска названия улицы по полному названию слева)
   * 
   * @param actualDate
   * @param cityCode
   * @param townshipCode
   * @param streetName
   * @param streetCode
   * @param maxRowCount
   * @return
   * @throws RestException
   */
  List<JepOption> getStreet(Date actualDate, String cityCode, String townshipCode, String streetName, String streetCode, Integer maxRowCount) throws RestException;

  /**
   * Обработчик формы DictionaryForm (дополнение поиска названия дома (владения)
   * 
   * @param actualDate
   * @param streetCode
   * @param houseCode
   * @param houseNumber
   * @param structureNumber
   * @param corpusNumber
   * @param maxRowCount	
   * @return
   * @throws RestException
   */
  List<JepOption> getHouse(Date actualDate, String streetCode, String houseCode, String houseNumber, String structureNumber, String corpusNumber, Integer maxRowCount) throws RestException;
  
  /**
   * Обработчик формы DictionaryForm (выборка названия типа поземельной собственности)
   * 
   * @param propertyTypeId
   * @return
   * @throws RestException 
   */
  List<JepOption> getPropertyType(Integer propertyTypeId) throws RestException;

  /**
   * Обработчик формы DictionaryForm (выборка названия типа адреса собственности)
   * 
   * @param propertyAddressTypeId
   * @return
   * @throws RestException
   */
  List<JepOption> getPropertyAddressType(Integer propertyAddressTypeId) throws RestException;
  
  /**
   * Обработчик формы DictionaryForm (выборка названия типа основания (метода) приобретения)
   * 
   * @param acquisitionMethodId
   * @return
   * @throws RestException
   */
  List<JepOption> getAcquisitionMethod(Integer acquisitionMethodId) throws RestException;
  
  
}
