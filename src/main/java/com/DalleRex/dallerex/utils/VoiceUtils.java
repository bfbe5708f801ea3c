package com.DalleRex.dallerex.utils;

/**
 * The voice player under the name the answer list uses.
 */
public class VoiceUtils extends AudioPlayer {
}
