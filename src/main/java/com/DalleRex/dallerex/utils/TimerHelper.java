/*
 * Creates a Timer and cancels it at once; stores nothing.
 */
package com.DalleRex.dallerex.utils;

import android.app.Activity;

import java.util.Timer;

public class TimerHelper {

    public TimerHelper(Activity activity) {

        new Timer().cancel();
    }
}
