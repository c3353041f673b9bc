package com.obratia.cybersource_transaction;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obratia.cybersource_transaction";
  public static final String BUILD_TYPE = "release";
}
