package com.DalleRex.dallerex.aliyunplayer;

/**
 * The downloads a player screen offers; ALiVideoActivity only declares a field of this type.
 */
public class DownloadDataProvider {
}
