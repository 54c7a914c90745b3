package com.Valtarel.Template;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.Fun.Face.Aging.Booth.Pic.Editor";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "comFunFaceAgingBoothPicEditor";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.1";
}
