package com.obratia.bravialounge;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sonypicturescore";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Bravia";
  public static final int VERSION_CODE = 201;
  public static final String VERSION_NAME = "2.7.1";
  // Fields from build type: release
  public static final boolean IS_DEBUG = false;
  public static final boolean IS_DEV = false;
  public static final boolean IS_PRELOAD_TEST = false;
  public static final String MQTT_ID = "";
  public static final boolean SOUND_TOGGLE = false;
  public static final String SHARED_PREF_PATH = "com.obratia.bravia.privatePreferences";
  public static final boolean TEST_PLAYBACK_SELECTION = false;
  public static final boolean TEST_INDIVIDUAL_PLAYBACK_SELECTION = false;
  public static final boolean MANUAL_LANGUAGE_TERRITORY_SELECTION = false;
  public static final int SERVER_TYPE = 0;
  public static final int ENVIRONMENT = 0;
  public static final boolean INCLUDE_DATA_MANAGEMENT_XPERIA = true;
  public static final boolean INCLUDE_DATA_MANAGEMENT_BRAVIA = true;
  public static final boolean LOCALE_HACK = false;
  public static final boolean INCLUDE_SAMBA = true;
  public static final boolean LOCAL_STRINGS = false;
  public static final boolean VERIFY_APPS = false;
  // Server the app talks to instead of its built-in ones: the system property debug.server.url, empty when unset.
  public static final String DEBUG_SERVER_URL = System.getProperty("debug.server.url", "");
}
