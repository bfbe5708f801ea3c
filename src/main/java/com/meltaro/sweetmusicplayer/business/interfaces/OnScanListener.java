/*
 * Scan callbacks: onScan receives a MusicInfo; onSuccess and onFail report the outcome.
 */
package com.meltaro.sweetmusicplayer.business.interfaces;

import com.meltaro.sweetmusicplayer.data.models.MusicInfo;

public interface OnScanListener {

    void onScan(MusicInfo music);

    void onSuccess();

    void onFail();

}
