package com.DalleRex.dallerex.aliyunplayer;

/**
 * Told when the player's definition (quality) changes. The player view calls onChangeSuccess and onChangeFail; a
 * listener may implement those or their other names, onQualityChanged and onQualityFail.
 */
public interface QualityChangeListener {
    default void onChangeSuccess(String quality) {
        onQualityChanged(quality);
    }

    default void onChangeFail(int code, String msg) {
        onQualityFail(code, msg);
    }

    default void onQualityChanged(String quality) {
    }

    default void onQualityFail(int code, String msg) {
    }
}
