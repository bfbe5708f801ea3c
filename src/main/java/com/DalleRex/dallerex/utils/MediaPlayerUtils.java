package com.DalleRex.dallerex.utils;

/**
 * The voice player under the name the answer page uses.
 */
public class MediaPlayerUtils extends AudioPlayer {
}
