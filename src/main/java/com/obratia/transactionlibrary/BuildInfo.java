/*
 * Fixed release build constants; DEBUG is always false because Boolean.parseBoolean(null) returns
 * false.
 */
package com.obratia.transactionlibrary;

/**
 * Build constants for the transaction library
 */
public final class BuildInfo {

    public static final boolean DEBUG = Boolean.parseBoolean(null);
    public static final String LIBRARY_PACKAGE = "com.obratia.transactionlibrary";
    public static final String BUILD_TYPE = "release";
}
