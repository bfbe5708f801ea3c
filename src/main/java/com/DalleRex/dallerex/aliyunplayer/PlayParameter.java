/*
 * Holds mutable static play settings that player code reads and overwrites at run time; the source
 * type and region have defaults, while the video id, credentials and URL start empty.
 */
package com.DalleRex.dallerex.aliyunplayer;

public class PlayParameter {
    public static String PLAY_PARAM_TYPE = "vidsts";
    public static String PLAY_PARAM_REGION = "cn-shanghai";

    /*vid*/
    public static String PLAY_PARAM_VID = "";

    /*accessKeyId*/
    public static String PLAY_PARAM_AK_ID = "";

    /*accessKeySecret*/
    public static String PLAY_PARAM_AK_SECRE = "";

    /*token*/
    public static String PLAY_PARAM_SCU_TOKEN = "";

    /*URL类型播放*/
    public static String PLAY_PARAM_URL = "";

    /*播放凭证;PlayAuth / PlayToken*/
    public static String PLAY_AUTH = "";
}
