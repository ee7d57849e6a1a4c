package com.branetix;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.golden.octopus";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 22;
  public static final String VERSION_NAME = "2.5.8";
  public static final String SERVER_IP = "api.server.example";
  public static final String SERVER_URL = "https://api.server.example/service/";
}
