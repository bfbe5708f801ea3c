/*
 * Callback pair that delivers a changed result or signals cancellation.
 */
package com.DalleRex.dallerex.interfaces;

public interface IDataChange {
    void isChange(Object result);

    void cancel();
}
