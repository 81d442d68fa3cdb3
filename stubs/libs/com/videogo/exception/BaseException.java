/*
 * Stand-in for the Ezviz (萤石) camera SDK class com.videogo.exception.BaseException: the checked
 * exception the SDK's calls throw, with the SDK's error code.
 */
package com.videogo.exception;

public class BaseException extends Exception {

    private final int errorCode;

    public BaseException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
