package com.DalleRex.dallerex.aliyunplayer;

/**
 * The player's screen mode: in the page (Small) or over the whole screen in landscape (Full).
 */
public enum AliyunScreenMode {
    Small, Full
}
