/*
 * Callback contract for an operation that delivers either one string result or an error.
 */
package com.DalleRex.dallerex.callback;

import com.DalleRex.dallerex.interfaces.IHttpState;

public interface StringResultCallback extends IHttpState {
    void Success(String result);

    void Error(Throwable ex);
}
