package com.DalleRex.dallerex.aliyunplayer;

/**
 * Settings hook of the download controller; the screens give it an empty one.
 */
public interface DownloadSettingsCallback {
}
