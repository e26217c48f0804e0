/*
 * Compile-time build constants for this library: package name, build type, version code and name,
 * API version, and an enabled flag that simply mirrors DEFAULT_ENABLED, which is false.
 */
package com.kwai.kanas;

public final class KanasBuildConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.kwai.kanas";
    @Deprecated
    public static final String LEGACY_PACKAGE_NAME = "com.kwai.kanas";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String API_VERSION = "1.0";
    public static final String VERSION_NAME = "3.2.4-rc2";
    public static final Boolean DEFAULT_ENABLED = false;
    public static final Boolean IS_ENABLED = DEFAULT_ENABLED;
}
