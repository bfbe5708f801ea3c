package com.DalleRex.dallerex.callback;

import com.DalleRex.dallerex.interfaces.IHttpState;

/**
 * Callback for a request that ends with either a string result or an error.
 */
public interface RequestCallback extends IHttpState {
}
