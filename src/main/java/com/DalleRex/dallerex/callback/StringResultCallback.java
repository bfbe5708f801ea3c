package com.DalleRex.dallerex.callback;

/**
 * Callback for a task that ends with either a string result or an error, with no progress reports.
 */
public interface StringResultCallback {
    void Success(String result);

    void Error(Throwable ex);
}
