package jp.cyvotec.sppay.sdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "jp.cyvotec.sppay.sdk";
  @Deprecated
  public static final String APPLICATION_ID = "jp.cyvotec.sppay.sdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "commercial";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
