/*
 * Compile-time constants that describe a release, non-debug build of this application package.
 */
package com.obratia.core_ui;

public final class BuildInfo {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.obratia.core_ui";
    public static final String BUILD_TYPE = "release";
}
