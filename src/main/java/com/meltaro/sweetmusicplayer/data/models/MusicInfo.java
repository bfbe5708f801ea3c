package com.meltaro.sweetmusicplayer.data.models;

/**
 * One audio file found by a scan (OnScanListener.onScan).
 */
public class MusicInfo {
}
