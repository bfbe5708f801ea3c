/*
 * Provides a package-private updateList method that performs no work when called.
 */
package com.DalleRex.dallerex.ui.music.bean;

public class MusicUpdateList {

    void updateList() {
    }
}
