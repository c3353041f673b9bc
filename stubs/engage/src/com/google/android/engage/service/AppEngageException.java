/*
 * Stand-in for com.google.android.engage.service.AppEngageException (Engage SDK, not served): a failed
 * Engage call with its error code.
 */
package com.google.android.engage.service;

public class AppEngageException extends Exception {
    private final int errorCode;

    public AppEngageException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
