/*
 * Fixed build constants: debugging off, release build type, and the package's application id.
 */
package com.obratia.core_ui_page;

public final class BuildConfigValues {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.obratia.core_ui_page";
  public static final String BUILD_TYPE = "release";
}
