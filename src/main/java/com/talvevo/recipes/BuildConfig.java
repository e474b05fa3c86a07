package com.talvevo.recipes;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talvevo.recipes";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 11;
  public static final String VERSION_NAME = "1.4.0";
  public static final boolean DEBUG_MODE = false;
  public static final int DAYS_UNTIL_PROMPT = 2;
  public static final int LAUNCHES_UNTIL_PROMPT = 10;
  public static final int N_TO_AD_SEARCH = 15;
  public static final int N_TO_AD_DETAIL = 20;
}
