package com.DalleRex.dallerex.utils;

/**
 * The upload address, the same as ApiConstants.uploadUrl.
 */
public class Contsant {
    public static final String UPLAOD = ApiConstants.uploadUrl;
}
