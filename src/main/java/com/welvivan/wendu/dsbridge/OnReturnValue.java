/*
 * Callback that receives a single typed return value through onValue.
 */
package com.welvivan.wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
