/*
 * Callback body whose snake_case fields are filled from a CallbackDto by the static converter.
 */
package org.telvobex.dto;

import java.io.Serializable;

import lombok.Data;

import org.telvobex.shared.dto.CallbackDto;

/**
 * Lombok generates accessors that keep the underscores, such as getClient_last_name, plus equals,
 * hashCode and toString.
 */
@Data
public class CallbackBodyDto implements Serializable {
    private String client_last_name;
    private String client_first_name;
    private String client_middle_name;
    private String client_birth_date;
    private String region_name;
    private String city_name;
    private String phone_number;
    private String call_time_from;
    private String call_time_to;

    /**
     * Copies each value unchanged; patronymic maps to middle name, and residence region and city
     * map to region and city names. dto must not be null.
     */
    public static CallbackBodyDto as(CallbackDto dto){
        CallbackBodyDto body = new CallbackBodyDto();
        body.setClient_last_name(dto.getLastName());
        body.setClient_first_name(dto.getFirstName());
        body.setClient_middle_name(dto.getPatronymic());
        body.setClient_birth_date(dto.getBirthday());
        body.setPhone_number(dto.getPhoneNumber());
        body.setRegion_name(dto.getRegionOfResidence());
        body.setCity_name(dto.getCityOfResidence());
        body.setCall_time_from(dto.getCallTimeFrom());
        body.setCall_time_to(dto.getCallTimeTo());
        return body;
    }
}
