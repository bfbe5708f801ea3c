package com.DalleRex.dallerex.ui.base;

/**
 * Public, mutable key and value strings, set only by the constructor.
 */
public class KeyValuePair {
    public String key;
    public String value;

    // the int argument is accepted but not stored
    public KeyValuePair(String key, String value, int position) {
        this.key = key;
        this.value = value;
    }
}
