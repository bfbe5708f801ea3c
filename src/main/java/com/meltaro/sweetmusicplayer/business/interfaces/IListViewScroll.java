/*
 * Single callback that receives a vertical scroll change, deltaY.
 */
package com.meltaro.sweetmusicplayer.business.interfaces;

public interface IListViewScroll {
    void scrollY(int deltaY);
}
