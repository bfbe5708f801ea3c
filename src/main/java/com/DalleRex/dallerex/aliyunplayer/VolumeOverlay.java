/*
 * An overlay that shows a volume percentage as text and as the image level. calculateVolume
 * offsets the volume captured at construction by a gesture percentage, clamped to 0–100.
 * setVolumePercent displays a value.
 */
package com.DalleRex.dallerex.aliyunplayer;

import android.app.Activity;

import com.DalleRex.dallerex.R;

public class VolumeOverlay extends OverlayView {
    private static final String TAG = VolumeOverlay.class.getSimpleName();
    private float initVolume = 0.0f;

    public VolumeOverlay(Activity activity, float value) {
        super(activity);
        initVolume = value;
        imageView.setImageResource(R.drawable.alivc_dialog_volume_small);
        setVolumePercent(value);
    }

    public float calculateVolume(int percent) {
        PlayerLogger.debug(TAG, "changePercent = " + percent + " , initVolume  = " + initVolume);
        // A positive percent lowers the volume. For example, with initVolume 60, a percent of 20
        // gives 40, and a percent of -50 gives 110, which is clamped to 100.
        float value = initVolume - percent;
        if (value > 100) {
            value = 100;
        } else if (value < 0) {
            value = 0;
        }
        return value;
    }

    public void setVolumePercent(float value) {
        // The value is truncated, so 42.9 shows as "42%" and sets image level 42.
        textView.setText(((int) value) + "%");
        imageView.setImageLevel((int)value);
    }

}
