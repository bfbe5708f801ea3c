/*
 * Gives two more method names for launching a WeChat mini program at a page path with an app id;
 * both delegate to the inherited launchMiniProgram.
 */
package com.DalleRex.dallerex.utils;

import android.content.Context;

/**
 * Opens a WeChat mini program page through MiniProgramUtils.
 */
public class MiniProgramLauncher extends MiniProgramUtils {

    public void launch(Context context, String path, String appid) {
        launchMiniProgram(context, path, appid);
    }

    public void openMiniProgram(Context context, String path, String appid) {
        launchMiniProgram(context, path, appid);
    }
}
