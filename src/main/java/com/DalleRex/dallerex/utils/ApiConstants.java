/*
 * Holds the image upload endpoint as a mutable static string.
 */
package com.DalleRex.dallerex.utils;

public class ApiConstants {

    public static String uploadUrl = "https://www.api-host.example/index.php?r=api/version2/upload/uploadImg";

}
