package org.telvobex.dao;

import com.technology.jep.telvobex.server.dao.ResultSetMapper;
import com.technology.jep.telvobex.server.dao.transaction.annotation.After;
import com.technology.jep.telvobex.server.dao.transaction.handler.EndTransactionHandlerImpl;
import com.technology.jep.telvobex.shared.field.option.JepOption;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import org.telvobex.DictionaryServerConstant;
import org.telvobex.dao.util.DaoHelper;
import org.telvobex.exception.RestException;
import org.telvobex.shared.domains.DictionaryWebServiceEnum;
import org.telvobex.shared.domains.HasPath;

/**
 * Функции доступа к БД, сгруппированные по веб-методам.
 */
public class DictionaryRepository extends OnlineApprovalBaseRepository implements Dictionary {

    @Override
    @After(endTransactionHandler = EndTransactionHandlerImpl.class)
    public List<JepOption> getDictionary(DictionaryWebServiceEnum dictionary) throws RestException {
      // The function name comes from the enum and is put straight into the PL/SQL text. The
      // function therefore takes no arguments, and the only placeholder is the returned cursor.
      String sqlQuery = "begin ? := " + DictionaryServerConstant.PACKAGE_NAME +
    		  "." + dictionary.getDbFunction()
              + ";end;";
      
      // ResultSetMapper, содержащий описание связи столбцов ResultSet с полями в DTO 
      final ResultSetMapper<JepOption> mapper = new ResultSetMapper<JepOption>() { // анонимный класс 
        @Override
        public void map(ResultSet rs, JepOption dto) throws SQLException {
          // The value and name columns are also named by the enum entry, so every dictionary must
          // return an integer value column and a string name column.
          dto.setValue(getInteger(rs, dictionary.getOptionValueField()));
          dto.setName(rs.getString(dictionary.getOptionNameField()));
        }
      };
      
      // The array is empty because the block has no input placeholders besides the result.
      Object[] params = new Object[0];

      // The call is wrapped in DaoHelper.callMethod so that database failures reach the caller
      // through the RestException this method declares.
      return DaoHelper.callMethod(() -> 
        // Из базового класса взять метод, который маппит выборку в pojo,
        // и передать туда готовые составляющие запроса: statement, mapper, params
        super.getOptions(
            sqlQuery
            , mapper
            , params));
    }

  /**
   * The returned options list all models of one brand, with the model id as value and the model
   * name as name.
   */
  @Override
  @After(endTransactionHandler = EndTransactionHandlerImpl.class)
  public List<JepOption> getModel(Integer brandId) throws RestException {
    // The first placeholder receives the function result, and the placeholders after it are bound
    // from params in order.
    String sqlQuery = "begin ? := " + DictionaryServerConstant.PACKAGE_NAME +
            ".getModel( brandId => ? )"
            + ";end;";

    // ResultSetMapper, содержащий описание связи столбцов ResultSet с полями в DTO 
    final ResultSetMapper<JepOption> mapper = new ResultSetMapper<JepOption>() { // анонимный класс 
      @Override
      public void map(ResultSet rs, JepOption dto) throws SQLException {
        // Column names are derived from camel-case keys through HasPath.camelCaseToUnderscore, so
        // the key must match the cursor column once converted.
        dto.setValue(getInteger(rs, HasPath.camelCaseToUnderscore("modelId")));
        dto.setName(rs.getString(HasPath.camelCaseToUnderscore("modelName")));
      }
    };

    // The brand id is passed through unchanged, including null; how null is treated is up to the
    // database function.
    Object[] params = new Object[]{brandId};

    return DaoHelper.callMethod(() ->
    // Из базового класса взять метод, который маппит выборку в pojo,
    // и передать туда готовые составляющие запроса: statement, mapper, params
    super.getOptions(sqlQuery, mapper, params));
  }
  
  @Override
  @After(endTransactionHandler = EndTransactionHandlerImpl.class)
  public List<JepOption> getRegion(Date actualDate, String regionName, String regionCode) throws RestException {
    // The named notation (name => ?) ties each placeholder to a function argument. The params
    // array must still follow the placeholder order, not the argument order of the function.
    String sqlQuery = "begin ? := " + DictionaryServerConstant.PACKAGE_NAME +
    		".getRegion( actualDate => ? , regionName => ? , regionCode => ? )"
            + ";end;";
    
    // ResultSetMapper, содержащий описание связи столбцов ResultSet с полями в DTO 
    final ResultSetMapper<JepOption> mapper = new ResultSetMapper<JepOption>() { // анонимный класс 
      @Override
      public void map(ResultSet rs, JepOption dto) throws SQLException {
    	// The region FIAS code is read as a string and becomes the option value, so the options
    	// are keyed by code rather than by a numeric id.
    	String value = rs.getString(HasPath.camelCaseToUnderscore("regionFiasCode"));
    	String name = rs.getString(HasPath.camelCaseToUnderscore("regionName"));
        dto.setValue(value);
        dto.setName(name);
        // Value and name are also stored under their own keys, next to the index and type fields,
        // so clients can read them by field name.
        dto.set("regionFiasCode", value);
        dto.set("regionName", name);        
        dto.set("objectIndex", rs.getString(HasPath.camelCaseToUnderscore("objectIndex")));
        dto.set("objectName", rs.getString(HasPath.camelCaseToUnderscore("objectName")));
        dto.set("objectTypeBrief", rs.getString(HasPath.camelCaseToUnderscore("objectTypeBrief")));
      }
    };
    
    // The order must match the placeholders: actualDate, regionName, regionCode.
    Object[] params = new Object[]{actualDate, regionName, regionCode};

    return DaoHelper.callMethod(() -> 
      // Из базового класса взять метод, который маппит выборку в pojo,
      // и передать туда готовые составляющие запроса: statement, mapper, params
      super.getOptions(sqlQuery, mapper, params));
  }

  @Override
  @After(endTransactionHandler = EndTransactionHandlerImpl.class)
  public List<JepOption> getDistrict(Date actualDate, String regionCode, String districtName, String districtCode) throws RestException{
    // This block has the same structure as getRegion, with regionCode narrowing the districts to
    // one region.
    String sqlQuery = "begin ? := " + DictionaryServerConstant.PACKAGE_NAME +
            ".getDistrict( actualDate => ? , regionCode => ? , districtName => ? , districtCode => ? )"
            + ";end;";

    // ResultSetMapper, содержащий описание связи столбцов ResultSet с полями в DTO 
    final ResultSetMapper<JepOption> mapper = new ResultSetMapper<JepOption>() { // анонимный класс 
      @Override
      public void map(ResultSet rs, JepOption dto) throws SQLException {
    	String value = rs.getString(HasPath.camelCaseToUnderscore("districtFiasCode"));
    	String name = rs.getString(HasPath.camelCaseToUnderscore("districtName"));
        dto.setValue(value);
        dto.setName(name);
        dto.set("districtFiasCode", value);
        dto.set("districtName", name); 
        dto.set("objectIndex", rs.getString(HasPath.camelCaseToUnderscore("objectIndex")));
        dto.set("objectName", rs.getString(HasPath.camelCaseToUnderscore("objectName")));
        dto.set("objectTypeBrief", rs.getString(HasPath.camelCaseToUnderscore("objectTypeBrief")));
      }
    };

    // The order must match the placeholders: actualDate, regionCode, districtName, districtCode.
    Object[] params = new Object[]{actualDate, regionCode, districtName, districtCode};

    return DaoHelper.callMethod(() ->
      // Из базового класса взять метод, который маппит выборку в pojo,
      // и передать туда готовые составляющие запроса: statement, mapper, params
      super.getOptions(sqlQuery, mapper, params));
  }

    @After(endTransactionHandler = EndTransactionHandlerImpl.class)
    @Override
    public List<JepOption> getCity(Date actualDate, String regionCode
                            , String districtCode, String cityName, String cityCode, Boolean includeFederalLevelCity, Integer maxRowCount) throws RestException{
      // The leading space in the block text does not matter to PL/SQL.
      String sqlQuery = " begin ? := " + DictionaryServerConstant.PACKAGE_NAME
              + ".getCity(actualDate => ? , regionCode => ? , districtCode => ? , cityName => ? , cityCode => ? , includeFederalLevelCity => ? , maxRowCount => ? ); end;";

      // ResultSetMapper, содержащий описание связи столбцов ResultSet с полями в DTO
      final ResultSetMapper<JepOption> mapper = new ResultSetMapper<JepOption>() { // анонимный класс
        @Override
        public void map(ResultSet rs, JepOption dto) throws SQLException {
          String value = rs.getString(HasPath.camelCaseToUnderscore("cityFiasCode"));
          String name = rs.getString(HasPath.camelCaseToUnderscore("cityName"));
          dto.setValue(value);
          dto.setName(name);
          dto.set("cityFiasCode", value);
          dto.set("cityName", name);
          dto.set("objectIndex", rs.getString(HasPath.camelCaseToUnderscore("objectIndex")));
          dto.set("objectName", rs.getString(HasPath.camelCaseToUnderscore("objectName")));
          dto.set("objectTypeBrief", rs.getString(HasPath.camelCaseToUnderscore("objectTypeBrief")));
        }
      };

      // A null includeFederalLevelCity is sent as false, because Boolean.TRUE.equals returns true
      // only for TRUE. maxRowCount is passed as given, including null.
      Object[] params = new Object[]{actualDate, regionCode
              , districtCode, cityName, cityCode, Boolean.TRUE.equals(includeFederalLevelCity), maxRowCount};

      return DaoHelper.callMethod(() ->
        // Из базового класса взять метод, который маппит выборку в pojo,
        // и передать туда готовые составляющие запроса: statement, mapper, params
        super.getOptions(sqlQuery, mapper, params));
    }

    @After(endTransactionHandler = EndTransactionHandlerImpl.class)
    @Override
    public List<JepOption> getTownship(Date actualDate, String regionCode
                                   , String districtCode, String cityCode, String townshipName, String townshipCode) throws RestException{
      // The township search can be narrowed by region, district and city together.
      String sqlQuery = " begin ? := " + DictionaryServerConstant.PACKAGE_NAME
              + ".getTownship(actualDate => ? , regionCode => ? , districtCode => ? , cityCode => ? , townshipName => ? , townshipCode => ? ); end;";

      // ResultSetMapper, содержащий описание связи столбцов ResultSet с полями в DTO
      final ResultSetMapper<JepOption> mapper = new ResultSetMapper<JepOption>() { // анонимный класс
        @Override
        public void map(ResultSet rs, JepOption dto) throws SQLException {
          String value = rs.getString(HasPath.camelCaseToUnderscore("townshipFiasCode"));
          String name = rs.getString(HasPath.camelCaseToUnderscore("townshipName"));
          dto.setValue(value);
          dto.setName(name);
          dto.set("townshipFiasCode", value);
          dto.set("townshipName", name);
          dto.set("objectIndex", rs.getString(HasPath.camelCaseToUnderscore("objectIndex")));
          dto.set("objectName", rs.getString(HasPath.camelCaseToUnderscore("objectName")));
          dto.set("objectTypeBrief", rs.getString(HasPath.camelCaseToUnderscore("objectTypeBrief")));
        }
      };

      // The order must match the placeholders: actualDate, regionCode, districtCode, cityCode,
      // townshipName, townshipCode.
      Object[] params = new Object[]{actualDate, regionCode, districtCode, cityCode, townshipName, townshipCode};

      return DaoHelper.callMethod(() ->
        // Из базового класса взять метод, который маппит выборку в pojo,
        // и передать туда готовые составляющие запроса: statement, mapper, params
        super.getOptions(sqlQuery, mapper, params));
    }

    @After(endTransactionHandler = EndTransactionHandlerImpl.class)
    @Override
    public List<JepOption> getStreet(Date actualDate, String cityCode, String townshipCode, String streetName, String streetCode, Integer maxRowCount) throws RestException{
      // The lowercase argument names still bind, because unquoted PL/SQL identifiers are
      // case-insensitive.
      String sqlQuery = " begin ? := " + DictionaryServerConstant.PACKAGE_NAME
              + ".getStreet(actualDate => ? , cityCode => ? , townshipCode => ? , streetname => ? , streetcode => ? , maxrowcount => ? ); end;";
      
      // ResultSetMapper, содержащий описание связи столбцов ResultSet с полями в DTO
      final ResultSetMapper<JepOption> mapper = new ResultSetMapper<JepOption>() { // анонимный класс
        @Override
        public void map(ResultSet rs, JepOption dto) throws SQLException {
          String value = rs.getString(HasPath.camelCaseToUnderscore("streetFiasCode"));
          String name = rs.getString(HasPath.camelCaseToUnderscore("streetName"));
          dto.setValue(value);
          dto.setName(name);
          dto.set("streetFiasCode", value);
          dto.set("streetName", name);
          dto.set("objectIndex", rs.getString(HasPath.camelCaseToUnderscore("objectIndex")));
          dto.set("objectName", rs.getString(HasPath.camelCaseToUnderscore("objectName")));
          dto.set("objectTypeBrief", rs.getString(HasPath.camelCaseToUnderscore("objectTypeBrief")));        }
      };

      // The order must match the placeholders: actualDate, cityCode, townshipCode, streetName,
      // streetCode, maxRowCount.
      Object[] params = new Object[]{actualDate, cityCode, townshipCode, streetName, streetCode, maxRowCount};

      return DaoHelper.callMethod(() ->
        // Из базового класса взять метод, который маппит выборку в pojo,
        // и передать туда готовые составляющие запроса: statement, mapper, params
        super.getOptions(sqlQuery, mapper, params));
    }

  @After(endTransactionHandler = EndTransactionHandlerImpl.class)
  @Override
  public List<JepOption> getHouse(Date actualDate, String streetCode, String houseCode, 
	  String houseNumber, String structureNumber, String corpusNumber, Integer maxRowCount) throws RestException{
    // A house is found by street plus any mix of house code, house number, structure number and
    // corpus number.
    String sqlQuery = " begin ? := " + DictionaryServerConstant.PACKAGE_NAME
            + ".getHouse(actualDate => ? , streetCode => ? , houseCode => ? , houseNumber => ? , structureNumber => ? , corpusNumber => ? , maxRowCount => ? ); end;";
    
    // ResultSetMapper, содержащий описание связи столбцов ResultSet с полями в DTO
    final ResultSetMapper<JepOption> mapper = new ResultSetMapper<JepOption>() { // анонимный класс
      @Override
      public void map(ResultSet rs, JepOption dto) throws SQLException {
    	// Here the value is the house code and the name is the house number. No objectName or
    	// objectTypeBrief is mapped, unlike the other address levels.
    	String value = rs.getString(HasPath.camelCaseToUnderscore("houseCode"));
    	String name = rs.getString(HasPath.camelCaseToUnderscore("houseNumber"));
        dto.setValue(value);
        dto.setName(name);
        dto.set("houseCode", value);
        dto.set("houseNumber", name);
        // The parent code, structure number and corpus number are kept so that the client can show
        // the full designation of the house.
        dto.set("houseParentCode", rs.getString(HasPath.camelCaseToUnderscore("houseParentCode")));
        dto.set("structureNumber", rs.getString(HasPath.camelCaseToUnderscore("structureNumber")));
        dto.set("corpusNumber", rs.getString(HasPath.camelCaseToUnderscore("corpusNumber")));
        dto.set("objectIndex", rs.getString(HasPath.camelCaseToUnderscore("objectIndex")));
        }
      };
    // The order must match the placeholders: actualDate, streetCode, houseCode, houseNumber,
    // structureNumber, corpusNumber, maxRowCount.
    Object[] params = new Object[]{actualDate, streetCode, houseCode, houseNumber, structureNumber, corpusNumber, maxRowCount};
    return DaoHelper.callMethod(() ->
      super.getOptions(sqlQuery, mapper, params));
  }

  
    @Override
	@After(endTransactionHandler = EndTransactionHandlerImpl.class)
  	public List<JepOption> getPropertyType(Integer propertyTypeId) throws RestException {
      // A null id is passed through to the function. This method and the next two share the
      // pattern of one integer id in and an id and name list out.
      String sqlQuery = "begin ? := " + DictionaryServerConstant.PACKAGE_NAME +
    		  ".getPropertyType( propertyTypeId => ? )"
              + ";end;";

      // ResultSetMapper, содержащий описание связи столбцов ResultSet с полями в DTO 
      final ResultSetMapper<JepOption> mapper = new ResultSetMapper<JepOption>() { // анонимный класс 
        @Override
        public void map(ResultSet rs, JepOption dto) throws SQLException {
          // getInteger is used so that the value is an Integer rather than a string, which matches
          // the integer id argument.
          dto.setValue(getInteger(rs, HasPath.camelCaseToUnderscore("propertyTypeId")));
          dto.setName(rs.getString(HasPath.camelCaseToUnderscore("propertyTypeName")));
        }
      };
      
      Object[] params = new Object[]{propertyTypeId};
      
      return DaoHelper.callMethod(() -> 
        // Из базового класса взять метод, который маппит выборку в pojo,
        // и передать туда готовые составляющие запроса: statement, mapper, params
        super.getOptions(sqlQuery, mapper, params));
    }
    
    @Override
	@After(endTransactionHandler = EndTransactionHandlerImpl.class)
    public List<JepOption> getPropertyAddressType(Integer propertyAddressTypeId) throws RestException {
      // The single placeholder after the result binds propertyAddressTypeId.
      String sqlQuery = "begin ? := " + DictionaryServerConstant.PACKAGE_NAME +
    		  ".getPropertyAddressType( propertyAddressTypeId => ? )"
              + ";end;";

      // ResultSetMapper, содержащий описание связи столбцов ResultSet с полями в DTO 
      final ResultSetMapper<JepOption> mapper = new ResultSetMapper<JepOption>() { // анонимный класс 
        @Override
        public void map(ResultSet rs, JepOption dto) throws SQLException {
          dto.setValue(getInteger(rs, HasPath.camelCaseToUnderscore("propertyAddressTypeId")));
          dto.setName(rs.getString(HasPath.camelCaseToUnderscore("propertyAddressTypeName")));
        }
      };
      
      Object[] params = new Object[]{propertyAddressTypeId};
      
      return DaoHelper.callMethod(() -> 
      // Из базового класса взять метод, который маппит выборку в pojo,
      // и передать туда готовые составляющие запроса: statement, mapper, params
      super.getOptions(sqlQuery, mapper, params));
    }

    @Override
	@After(endTransactionHandler = EndTransactionHandlerImpl.class)
    public List<JepOption> getAcquisitionMethod(Integer acquisitionMethodId) throws RestException {
      // The single placeholder after the result binds acquisitionMethodId.
      String sqlQuery = "begin ? := " + DictionaryServerConstant.PACKAGE_NAME +
    		  ".getAcquisitionMethod( acquisitionMethodId => ? )"
              + ";end;";

      // ResultSetMapper, содержащий описание связи столбцов ResultSet с полями в DTO 
      final ResultSetMapper<JepOption> mapper = new ResultSetMapper<JepOption>() { // анонимный класс 
        @Override
        public void map(ResultSet rs, JepOption dto) throws SQLException {
          dto.setValue(getInteger(rs, HasPath.camelCaseToUnderscore("acquisitionMethodId")));
          dto.setName(rs.getString(HasPath.camelCaseToUnderscore("acquisitionMethodName")));
        }
      };
      
      Object[] params = new Object[]{acquisitionMethodId};
      
      return DaoHelper.callMethod(() -> 
        // Из базового класса взять метод, который маппит выборку в pojo,
        // и передать туда готовые составляющие запроса: statement, mapper, params
        super.getOptions(sqlQuery, mapper, params));
    }
    
  
}
