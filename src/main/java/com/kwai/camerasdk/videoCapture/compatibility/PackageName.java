/*
 * Groups three application package-name strings as public static constants; the class holds no
 * state or logic.
 */
package com.kwai.camerasdk.videoCapture.compatibility;

public class PackageName {
  public static final String WESTEROS_DEMO_PACKAGE_NAME = "com.kwai.video.westero";
  public static final String DAENERYS_DEMO_PACKAGE_NAME = "com.kwai.camerademo";
  public static final String KWAI_APP_PACKAGE_NAME = "com.smile.gifmaker";
}
