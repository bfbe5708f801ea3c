/*
 * Receives an HTTP outcome: response text on success, or the thrown error.
 */
package com.DalleRex.dallerex.interfaces;

public interface IHttpState {
    void Success(String result);
    void Error(Throwable ex);

}
