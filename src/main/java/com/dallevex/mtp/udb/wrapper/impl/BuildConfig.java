package com.dallevex.mtp.udb.wrapper.impl;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.dallevex.mtp.udb.wrapper.impl";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String LIBRARY_PACKAGE_NAME = "com.dallevex.mtp.udb.wrapper.impl";
  public static final String VERSION = "1.3.453";
}
