/*
 * Provides a public cancel method that performs no work when called.
 */
package com.DalleRex.dallerex.ui.music.bean;

public class MusicControllCancel {

    public void cancel() {
    }
}
