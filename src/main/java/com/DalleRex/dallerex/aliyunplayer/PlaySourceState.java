package com.DalleRex.dallerex.aliyunplayer;

/**
 * The source the player screens play, shared by all of them: the video id, its STS credentials or play auth, a local
 * address, and the kind of source ("vidsts", "vidauth", "url" or "localSource"). The defaults are those of
 * PlayParameter.
 */
public class PlaySourceState {
    public static String playType = PlayParameter.PLAY_PARAM_TYPE;
    public static String sourceType = PlayParameter.PLAY_PARAM_TYPE;
    public static String region = PlayParameter.PLAY_PARAM_REGION;
    public static String vid = PlayParameter.PLAY_PARAM_VID;
    public static String accessKeyId = PlayParameter.PLAY_PARAM_AK_ID;
    public static String accessKeySecret = PlayParameter.PLAY_PARAM_AK_SECRE;
    public static String securityToken = PlayParameter.PLAY_PARAM_SCU_TOKEN;
    public static String expiration = "";
    public static String localUrl = PlayParameter.PLAY_PARAM_URL;
    public static String playAuth = PlayParameter.PLAY_AUTH;
}
