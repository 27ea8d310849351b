package com.drabeto.neon.keyboard;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.drabeto.neon.keyboard";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 4001;
  public static final String VERSION_NAME = "40.1";
  public static final String CRASH_REPORT_EMAIL_ADDRESS = "null";
}
