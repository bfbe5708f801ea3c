package com.DalleRex.dallerex.aliyunplayer;

/**
 * What the error tip of the live room last stood for: nothing, or a lost network connection.
 */
public enum ErrorInfo {
    Normal, UnConnectInternet
}
