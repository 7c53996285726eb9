-- Stand-in for the Oracle database: each PL/SQL package is a schema whose functions compute from
-- the small tables of schema approval; a cursor is a refcursor. Loaded anew by stubs/setup.sh.
set client_min_messages = warning;
drop schema if exists approval, pkg_onlineapproval, pkg_onlineapprovalinternal, pkg_onlineapprovaltest cascade;
create schema approval;
create schema pkg_onlineapproval;
create schema pkg_onlineapprovalinternal;
create schema pkg_onlineapprovaltest;
set search_path = approval;

-- Dictionaries: the items of each dictionary, named by its web method's path.
create table dictionary_item (
  dictionary varchar(50) not null,
  item_id integer not null,
  item_name varchar(200) not null,
  primary key (dictionary, item_id)
);
insert into dictionary_item values
  ('socialStatus', 1, 'Работаю'), ('socialStatus', 2, 'Пенсионер'), ('socialStatus', 3, 'Не работаю'),
  ('brand', 1, 'LADA'), ('brand', 2, 'KIA'), ('brand', 3, 'Hyundai'),
  ('sex', 1, 'Мужской'), ('sex', 2, 'Женский'),
  ('residencePlaceType', 1, 'Собственное жильё'), ('residencePlaceType', 2, 'Съёмное жильё'),
  ('education', 1, 'Среднее'), ('education', 2, 'Высшее'),
  ('businessType', 1, 'Торговля'), ('businessType', 2, 'Производство'),
  ('positionType', 1, 'Руководитель'), ('positionType', 2, 'Специалист'),
  ('relationshipType', 1, 'Супруг(а)'), ('relationshipType', 2, 'Родитель'),
  ('secondDocumentType', 1, 'Водительское удостоверение'), ('secondDocumentType', 2, 'СНИЛС'),
  ('marriageStatus', 1, 'Холост / не замужем'), ('marriageStatus', 2, 'Женат / замужем'),
  ('phoneType', 1, 'Мобильный'), ('phoneType', 2, 'Домашний'),
  ('propertyType', 1, 'Квартира'), ('propertyType', 2, 'Жилой дом'),
  ('propertyAddressType', 1, 'Адрес регистрации'), ('propertyAddressType', 2, 'Адрес проживания'),
  ('acquisitionMethod', 1, 'Покупка'), ('acquisitionMethod', 2, 'Наследство');

create table model (
  model_id integer primary key,
  brand_id integer not null,
  model_name varchar(200) not null
);
insert into model values (1, 1, 'Vesta'), (2, 1, 'Granta'), (3, 2, 'Rio'), (4, 2, 'Sportage'), (5, 3, 'Solaris');

-- Address objects: each row holds its own code in the column of its level and the codes of the
-- levels above it; a federal city is a region that is also a city.
create table fias_object (
  fias_code varchar(36) primary key,
  object_level varchar(10) not null,
  object_name varchar(200) not null,
  object_type_brief varchar(20) not null,
  full_name varchar(221) generated always as (object_name || ' ' || object_type_brief) stored,
  object_index varchar(6),
  region_code varchar(36),
  district_code varchar(36),
  city_code varchar(36),
  township_code varchar(36)
);
insert into fias_object (fias_code, object_level, object_name, object_type_brief, object_index, region_code, district_code, city_code, township_code) values
  ('moscow', 'region', 'Москва', 'г', null, 'moscow', null, 'moscow', null),
  ('mosobl', 'region', 'Московская', 'обл', null, 'mosobl', null, null, null),
  ('tatarstan', 'region', 'Татарстан', 'Респ', null, 'tatarstan', null, null, null),
  ('odintsovsky', 'district', 'Одинцовский', 'р-н', null, 'mosobl', 'odintsovsky', null, null),
  ('ramensky', 'district', 'Раменский', 'р-н', null, 'mosobl', 'ramensky', null, null),
  ('odintsovo', 'city', 'Одинцово', 'г', '143000', 'mosobl', 'odintsovsky', 'odintsovo', null),
  ('ramenskoye', 'city', 'Раменское', 'г', '140100', 'mosobl', 'ramensky', 'ramenskoye', null),
  ('kazan', 'city', 'Казань', 'г', '420000', 'tatarstan', null, 'kazan', null),
  ('lesnoy', 'township', 'Лесной Городок', 'дп', '143080', 'mosobl', 'odintsovsky', null, 'lesnoy'),
  ('tverskaya', 'street', 'Тверская', 'ул', '125009', 'moscow', null, 'moscow', null),
  ('tverskoy', 'street', 'Тверской', 'б-р', '125009', 'moscow', null, 'moscow', null),
  ('arbat', 'street', 'Арбат', 'ул', '119002', 'moscow', null, 'moscow', null),
  ('mozhayskoye', 'street', 'Можайское', 'ш', '143002', 'mosobl', 'odintsovsky', 'odintsovo', null),
  ('baumana', 'street', 'Баумана', 'ул', '420111', 'tatarstan', null, 'kazan', null),
  ('shkolnaya', 'street', 'Школьная', 'ул', '143080', 'mosobl', 'odintsovsky', null, 'lesnoy');

create table fias_house (
  house_code varchar(36) primary key,
  house_parent_code varchar(36) not null references fias_object,
  house_number varchar(20),
  structure_number varchar(10),
  corpus_number varchar(10),
  object_index varchar(6)
);
insert into fias_house values
  ('h1', 'tverskaya', '12к3', null, '3', '125009'),
  ('h2', 'tverskaya', '2', null, null, '125009'),
  ('h3', 'tverskaya', '10', null, null, '125009'),
  ('h4', 'tverskaya', '10', '1', null, '125009'),
  ('h5', 'tverskaya', '1а', null, null, '125009'),
  ('h6', 'arbat', '4', null, null, '119002');

-- Accounts, second-factor codes and SMS messages sent.
create table oa_account (
  account_id serial primary key,
  phone_mobile varchar(10) not null unique,
  password varchar(64),
  can_create_application_flag integer not null default 1
);
insert into oa_account (phone_mobile) values ('9001112233'), ('9002223344'), ('9003334455'), ('9004445566'), ('9005556677');

create table oa_second_factor (
  second_factor_id serial primary key,
  phone_number varchar(10) not null,
  confirmation_code varchar(10) not null,
  confirm_state_code varchar(10) not null,
  date_ins timestamp not null default now()
);
insert into oa_second_factor (phone_number, confirmation_code, confirm_state_code, date_ins) values
  ('9001112233', '1111', 'USED', now() - interval '1 hour'),
  ('9001112233', '2222', 'Active', now() - interval '5 minutes'),
  ('9002223344', '3333', 'EXPIRED', now() - interval '1 day');

create table oa_sms_message (
  sms_message_id serial primary key,
  phone_number varchar(10) not null,
  message_text varchar(1000) not null,
  date_ins timestamp not null default now()
);
insert into oa_sms_message (phone_number, message_text, date_ins) values
  ('9001112233', 'Код подтверждения: 1111', now() - interval '1 hour'),
  ('9001112233', 'Код подтверждения: 2222', now() - interval '5 minutes'),
  ('9002223344', 'Заявка одобрена', now() - interval '1 day');

create table oa_feedback (
  feedback_id serial primary key,
  application_id integer,
  account_id integer,
  everything_was_clear_rating integer,
  everything_was_clear_comment varchar(4000),
  using_convenience_rating integer,
  using_convenience_comment varchar(4000),
  friends_recommendation_rating integer,
  friends_recommendation_comment varchar(4000),
  application_comment varchar(4000),
  date_ins timestamp not null default now()
);

create table oa_web_visit (
  web_visit_id serial primary key,
  site_name varchar(100), module_name varchar(100), marker varchar(100), url varchar(4000), referrer varchar(4000),
  visit_count integer, ip_address varchar(50), event_type varchar(100),
  string1 varchar(4000), string2 varchar(4000), string3 varchar(4000), string4 varchar(4000), string5 varchar(4000),
  number1 integer, number2 integer, number3 integer, number4 integer, number5 integer,
  date1 timestamp, date2 timestamp, date3 timestamp, date4 timestamp, date5 timestamp,
  session_id varchar(100), account_id integer,
  date_ins timestamp not null default now()
);

-- pkg_OnlineApproval: plain dictionaries. get<Path>() returns <column>_id and <column>_name, the
-- column being the path in snake case; the property dictionaries take an id filter <path>Id.
do $$
declare
  path text;
  col text;
begin
  foreach path in array array['socialStatus', 'brand', 'sex', 'residencePlaceType', 'education', 'businessType',
      'positionType', 'relationshipType', 'secondDocumentType', 'marriageStatus', 'phoneType',
      'propertyType', 'propertyAddressType', 'acquisitionMethod'] loop
    col := lower(regexp_replace(path, '([a-z0-9])([A-Z])', '\1_\2', 'g'));
    execute format($f$
      create function pkg_onlineapproval.get%1$s(%5$s) returns refcursor language plpgsql as $b$
      declare c refcursor;
      begin
        open c for select item_id as %2$I, item_name as %3$I from approval.dictionary_item
          where dictionary = %4$L and (%6$s) order by item_id;
        return c;
      end $b$ $f$, path, col || '_id', col || '_name', path,
      case when path like 'property%' or path = 'acquisitionMethod' then path || 'Id integer' else '' end,
      case when path like 'property%' or path = 'acquisitionMethod' then path || 'Id is null or item_id = ' || path || 'Id' else 'true' end);
  end loop;
end $$;

create function pkg_onlineapproval.getModel(brandId integer) returns refcursor language plpgsql as $$
declare c refcursor;
begin
  open c for select model_id, model_name from approval.model
    where brandId is null or brand_id = brandId order by model_name;
  return c;
end $$;

-- Address search: objects of a level, narrowed by the codes above it (null: no filter), the full
-- name matched from the left and the object's own code.
create function approval.find_object(objectLevel varchar, regionCode varchar, districtCode varchar,
    cityCode varchar, townshipCode varchar, objectName varchar, objectCode varchar,
    includeFederalLevelCity boolean, maxRowCount integer)
  returns table (fias_code varchar, full_name varchar, object_index varchar, object_name varchar, object_type_brief varchar)
  language sql stable as $$
  select o.fias_code, o.full_name, o.object_index, o.object_name, o.object_type_brief
    from approval.fias_object o
   where (o.object_level = objectLevel
          or includeFederalLevelCity and objectLevel = 'city' and o.object_level = 'region' and o.city_code is not null)
     and (regionCode is null or o.region_code = regionCode)
     and (districtCode is null or o.district_code = districtCode)
     and (cityCode is null or o.city_code = cityCode)
     and (townshipCode is null or o.township_code = townshipCode)
     and (objectName is null or o.full_name ilike objectName || '%')
     and (objectCode is null or o.fias_code = objectCode)
   order by o.full_name
   limit maxRowCount
$$;

create function pkg_onlineapproval.getRegion(actualDate timestamp, regionName varchar, regionCode varchar)
  returns refcursor language plpgsql as $$
declare c refcursor;
begin
  open c for select fias_code as region_fias_code, full_name as region_name, object_index, object_name, object_type_brief
    from approval.find_object('region', null, null, null, null, regionName, regionCode, false, null);
  return c;
end $$;

create function pkg_onlineapproval.getDistrict(actualDate timestamp, regionCode varchar, districtName varchar, districtCode varchar)
  returns refcursor language plpgsql as $$
declare c refcursor;
begin
  open c for select fias_code as district_fias_code, full_name as district_name, object_index, object_name, object_type_brief
    from approval.find_object('district', regionCode, null, null, null, districtName, districtCode, false, null);
  return c;
end $$;

create function pkg_onlineapproval.getCity(actualDate timestamp, regionCode varchar, districtCode varchar, cityName varchar,
    cityCode varchar, includeFederalLevelCity boolean, maxRowCount integer)
  returns refcursor language plpgsql as $$
declare c refcursor;
begin
  open c for select fias_code as city_fias_code, full_name as city_name, object_index, object_name, object_type_brief
    from approval.find_object('city', regionCode, districtCode, null, null, cityName, cityCode, includeFederalLevelCity, maxRowCount);
  return c;
end $$;

create function pkg_onlineapproval.getTownship(actualDate timestamp, regionCode varchar, districtCode varchar, cityCode varchar,
    townshipName varchar, townshipCode varchar)
  returns refcursor language plpgsql as $$
declare c refcursor;
begin
  open c for select fias_code as township_fias_code, full_name as township_name, object_index, object_name, object_type_brief
    from approval.find_object('township', regionCode, districtCode, cityCode, null, townshipName, townshipCode, false, null);
  return c;
end $$;

create function pkg_onlineapproval.getStreet(actualDate timestamp, cityCode varchar, townshipCode varchar, streetName varchar,
    streetCode varchar, maxRowCount integer)
  returns refcursor language plpgsql as $$
declare c refcursor;
begin
  open c for select fias_code as street_fias_code, full_name as street_name, object_index, object_name, object_type_brief
    from approval.find_object('street', null, null, cityCode, townshipCode, streetName, streetCode, false, maxRowCount);
  return c;
end $$;

create function pkg_onlineapproval.getHouse(actualDate timestamp, streetCode varchar, houseCode varchar, houseNumber varchar,
    structureNumber varchar, corpusNumber varchar, maxRowCount integer)
  returns refcursor language plpgsql as $$
declare c refcursor;
begin
  open c for select h.house_code, h.house_number, h.house_parent_code, h.structure_number, h.corpus_number, h.object_index
    from approval.fias_house h
   where (streetCode is null or h.house_parent_code = streetCode)
     and (houseCode is null or h.house_code = houseCode)
     and (houseNumber is null or h.house_number ilike houseNumber || '%')
     and (structureNumber is null or h.structure_number = structureNumber)
     and (corpusNumber is null or h.corpus_number = corpusNumber)
   order by h.house_code
   limit maxRowCount;
  return c;
end $$;

create function pkg_onlineapproval.createFeedback(applicationId integer, accountId integer,
    everythingWasClearRating integer, everythingWasClearComment varchar,
    usingConvenienceRating integer, usingConvenienceComment varchar,
    friendsRecommendationRating integer, friendsRecommendationComment varchar, applicationComment varchar)
  returns integer language sql as $$
  insert into approval.oa_feedback (application_id, account_id,
      everything_was_clear_rating, everything_was_clear_comment, using_convenience_rating, using_convenience_comment,
      friends_recommendation_rating, friends_recommendation_comment, application_comment)
    values (applicationId, accountId, everythingWasClearRating, everythingWasClearComment,
      usingConvenienceRating, usingConvenienceComment, friendsRecommendationRating, friendsRecommendationComment,
      applicationComment)
  returning feedback_id
$$;

create function pkg_onlineapproval.createWebVisit(siteName varchar, moduleName varchar, marker varchar, url varchar,
    referrer varchar, visitCount integer, ipAddress varchar, eventType varchar,
    string1 varchar, string2 varchar, string3 varchar, string4 varchar, string5 varchar,
    number1 integer, number2 integer, number3 integer, number4 integer, number5 integer,
    date1 timestamp, date2 timestamp, date3 timestamp, date4 timestamp, date5 timestamp,
    sessionId varchar, accountId integer)
  returns integer language sql as $$
  insert into approval.oa_web_visit (site_name, module_name, marker, url, referrer, visit_count, ip_address, event_type,
      string1, string2, string3, string4, string5, number1, number2, number3, number4, number5,
      date1, date2, date3, date4, date5, session_id, account_id)
    values (siteName, moduleName, marker, url, referrer, visitCount, ipAddress, eventType,
      string1, string2, string3, string4, string5, number1, number2, number3, number4, number5,
      date1, date2, date3, date4, date5, sessionId, accountId)
  returning web_visit_id
$$;

-- pkg_OnlineApprovalInternal: the newest SMS text sent to the phone.
create function pkg_onlineapprovalinternal.getLastSmsText(phoneNumber varchar) returns varchar language sql stable as $$
  select m.message_text from approval.oa_sms_message m
   where m.phone_number = phoneNumber order by m.date_ins desc limit 1
$$;

-- pkg_OnlineApprovalTest: deletes the accounts of every phone of the comma-separated list.
create function pkg_onlineapprovaltest.deleteTestAccount(phoneNumber varchar) returns void language sql as $$
  delete from approval.oa_account a
   where a.phone_mobile = any (string_to_array(replace(phoneNumber, ' ', ''), ','))
$$;
