/*
 * Callback contract for a task that reports progress as a float total and a long current count,
 * plus a string result or an error.
 */
package com.DalleRex.dallerex.callback;

import com.DalleRex.dallerex.interfaces.IHttpState;

public interface TaskCallback extends IHttpState {
    void Success(String result);

    void Error(Throwable ex);

    void onProgress(float total, long current);
}
