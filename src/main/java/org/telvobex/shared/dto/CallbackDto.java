/*
 * Carries a callback request: full name, birthday, region and city of residence, a phone number
 * and an optional call-time window. Bean Validation checks it before the resource method runs, and
 * the name constants mirror the field names.
 */
package org.telvobex.shared.dto;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

import lombok.Data;

@Data
public class CallbackDto {

    public static final String CALL_TIME_TO = "callTimeTo";
    public static final String CALL_TIME_FROM = "callTimeFrom";
    public static final String PHONE_NUMBER = "phoneNumber";
    public static final String CITY_OF_RESIDENCE = "cityOfResidence";
    public static final String REGION_OF_RESIDENCE = "regionOfResidence";
    public static final String BIRTHDAY = "birthday";
    public static final String PATRONYMIC = "patronymic";
    public static final String FIRST_NAME = "firstName";
    public static final String LAST_NAME = "lastName";

    @NotNull
    private String lastName;

    @NotNull
    private String firstName;

    @NotNull
    private String patronymic;

    /**
     * Birthday must be dd.mm.yyyy. Day 00 to 31 and month 01 to 12 are checked, but the day is not
     * checked against the month, so 31.02.1999 passes.
     */
    @NotNull
    @Pattern(regexp = "([0-2][0-9]|3[0-1])\\.(0[1-9]|1[0-2])\\.[0-9]{4}",
            message = "{javax.validation.constraints.Pattern.message.date}")
    private String birthday;

    @NotNull
    private String regionOfResidence;

    @NotNull
    private String cityOfResidence;

    /**
     * Exactly ten digits with no plus sign or separators: 9001234567 passes, +79001234567 fails.
     */
    @NotNull
    @Pattern(regexp = "^[0-9]{10}$",
            message = "{javax.validation.constraints.Pattern.message.phone}")
    private String phoneNumber;

    /**
     * Accepts an empty string or 24-hour HH:MM (09:30 passes, 24:00 fails). Null also passes,
     * since Pattern ignores null, and no check relates the two times.
     */
    @Pattern(regexp = "(^$|((0[0-9]|1[0-9]|2[0-3]):([0-5][0-9])))", 
            message = "{javax.validation.constraints.Pattern.message.time}")
    private String callTimeFrom;

    @Pattern(regexp = "(^$|((0[0-9]|1[0-9]|2[0-3]):([0-5][0-9])))", 
            message = "{javax.validation.constraints.Pattern.message.time}")
    private String callTimeTo;

}
