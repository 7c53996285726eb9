/*
 * Declares MyBatis statements as annotations on interface methods, with dynamic SQL written inside
 * script tags. Each parameter is tied to its placeholder through the name constants. Every query
 * ends in fetch first 1 row only, so the returned lists hold zero or one element.
 */
package org.telvobex.dao.util;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * Интерфейс, служит для описания sql запросов
 */
public interface SqlMapper {

    /**
     * These values must match the names used in #{...}, ${...} and test expressions of the
     * statements below.
     */
    String PHONE_PARAMETER = "phoneNumber";
    String PASS_PARAMETER = "password";
    String ACCOUNT_ID_PARAMETER = "accountId";
    String APPLICATION_ID_PARAMETER = "appId";
    String DB_LINK_PARAMETER = "dbLink";

    /**
     * The where tag drops the leading "and" when the phone filter is present; with a null phone
     * this returns the newest active code for any phone.
     */
    @Select("<script>" +
            "select a.confirmation_code from approval.oa_second_factor a " +
            "<where>" +
            "upper(a.confirm_state_code) = 'ACTIVE' " +
            "<if test='phoneNumber != null'>and a.phone_number = #{phoneNumber,jdbcType=VARCHAR} </if>" +
            "</where>" +
            "order by a.date_ins desc fetch first 1 row only" +
            "</script>")
    List<String> getSmsCode(@Param(PHONE_PARAMETER) String phone);

    @Update("<script>" +
            "update oa_account a set password = #{password} " +
            "<where>" +
            "<if test='phoneNumber != null'>a.phone_mobile = #{phoneNumber,jdbcType=VARCHAR} </if>" +
            "</where>" +
            "</script>")
    void resetPassword(@Param(PHONE_PARAMETER) String phone, @Param(PASS_PARAMETER) String password);

    /**
     * SAMPLE(1) reads about one percent of rows, so the phone returned varies between calls and
     * the list can be empty.
     */
    @Select("select a.phone_mobile from oa_account SAMPLE(1) a " +
            "where a.can_create_application_flag = 1 " +
            "fetch first 1 row only")
    List<String> getMobilePhone();

    /**
     * ${dbLink} is pasted into the SQL as text to name the remote database link, while phoneNumber
     * is bound as a parameter.
     */
    @Select("<script>" +
            "select a.message_body from sms_contact@${dbLink} a " +
            "<where>" +
            "<if test='phoneNumber != null'>and a.phone_number = #{phoneNumber,jdbcType=VARCHAR} </if>" +
            "</where>" +
            "order by a.date_ins desc fetch first 1 row only" +
            "</script>")
    List<String> getSmsContent(@Param(DB_LINK_PARAMETER) String dbLink, @Param(PHONE_PARAMETER) String phoneNumber);
}
