/*
 * Single callback that receives a vertical scroll value as an int.
 */
package com.meltaro.sweetmusicplayer.business.interfaces;

public interface IAdjustListView {
    void adjustListView(int scrollY);
}
