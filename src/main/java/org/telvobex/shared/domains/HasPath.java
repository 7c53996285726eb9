package org.telvobex.shared.domains;

/**
 * Веб-метод: путь ресурса и путь метода, а также имена столбцов и функции БД, выводимые из них.
 */
public interface HasPath {

    String getResourceUrl();

    String getPath();

    /**
     * Переводит имя из camelCase в имя столбца: "regionFiasCode" -> "region_fias_code".
     */
    static String camelCaseToUnderscore(String name) {
        // An underscore goes only before a capital that follows a lower-case letter or digit. A
        // run of capitals stays joined, so "getURLName" becomes "get_urlname".
        return name.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
    }

    /**
     * "region" with "id" gives "region_id".
     */
    default String getOptionValueField(String column, String idSuffix) {
        return column + "_" + idSuffix;
    }

    default String getOptionNameField(String column) {
        return column + "_name";
    }

    /**
     * Имя функции пакета БД: "socialStatus" -> "getSocialStatus".
     */
    default String getDbFunction() {
        // An empty path throws StringIndexOutOfBoundsException.
        return "get" + Character.toUpperCase(getPath().charAt(0)) + getPath().substring(1);
    }
}
