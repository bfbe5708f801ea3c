package com.DalleRex.dallerex.utils;

import java.util.regex.Pattern;

/**
 * Phone number checks on top of the string helpers.
 */
public class HashUtils extends RegexUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** An 11-digit mainland mobile number starting 13 to 19. */
    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /** The phone number as shown to other users, middle digits hidden. */
    public static String decode(String phone) {
        return mobileDes(phone);
    }
}
