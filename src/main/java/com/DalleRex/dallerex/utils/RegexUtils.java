package com.DalleRex.dallerex.utils;

import java.security.MessageDigest;

/**
 * String helpers: the md5 used to sign requests, and a phone number with its middle digits hidden.
 */
public class RegexUtils {

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** 13812345678 -> 138****5678; shorter text is returned as it is. */
    public static String mobileDes(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }
}
