/*
 * Single-method callback that receives one value of any type.
 */
package com.DalleRex.dallerex.callback;

public interface ValueCallback {

    void accept(Object value);
}
