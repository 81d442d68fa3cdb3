/*
 * Receives progress values, then completes with or without a return value.
 */
package com.welvivan.wendu.dsbridge;

public interface CompletionHandler<T> {

    void setProgressData(T value);

    void complete(T retValue);

    void complete();
}
