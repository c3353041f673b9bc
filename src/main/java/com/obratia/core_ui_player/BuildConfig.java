package com.obratia.core_ui_player;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.obratia.core_ui_player";
  public static final String BUILD_TYPE = "release";
}
