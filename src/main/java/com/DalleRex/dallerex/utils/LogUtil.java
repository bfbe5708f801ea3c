package com.DalleRex.dallerex.utils;

/**
 * The same log helpers under the name the map page uses.
 */
public class LogUtil extends LogUtils {
}
