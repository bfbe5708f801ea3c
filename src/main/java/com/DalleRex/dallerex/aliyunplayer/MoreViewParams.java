package com.DalleRex.dallerex.aliyunplayer;

/**
 * What the "more" panel opens with: the playing speed and the volume.
 */
public class MoreViewParams {
    private float speed = 1.0f;
    private int volume;

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
