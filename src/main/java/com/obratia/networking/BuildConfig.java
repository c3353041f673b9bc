package com.obratia.networking;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obratia.networking";
  public static final String BUILD_TYPE = "release";
}
