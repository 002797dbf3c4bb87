package com.lemon.volunteer;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lemon.volunteer";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "nanjing";
  public static final String FLAVOR_TEXT = "南京";
  public static final String UNITCODE = "JSNanJing120";
  public static final String SOFTCODE = "JJZYZ_NJ_Android";
  public static final String PLATFORM = "android";
  public static final int VERSION_CODE = 11;
  public static final String VERSION_NAME = "1.0.10";
}
