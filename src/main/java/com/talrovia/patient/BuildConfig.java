package com.talrovia.patient;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.talrovia.patient";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 111;
  public static final String VERSION_NAME = "1.1.1";
  // Fields from build type: release
  public static final String BASE_URL = "https://www.app-server.example:8080/patient/";
  public static final String MEDIC_NOTE_IMAGE_HOST_URL = "https://www.app-server.example:8080/";
  public static final String VIDEO_BASE_URL = "https://www.app-server.example:8080/patient/";
}
