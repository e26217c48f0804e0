/*
 * Fixed build constants for the plugin: a release, non-debug build with its package name, version
 * code and version name, plus boxed false and true values.
 */
package app.zalnedex.components;

public final class PluginBuildConfig {
    public static final boolean IS_DEBUG = false;
    public static final String PACKAGE_NAME = "com.zalnedex.plugin";
    @Deprecated
    public static final String LEGACY_PACKAGE_NAME = "com.zalnedex.plugin";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "0.9.136.1-beta-remove_crash_monitor-8842434fc";
    public static final Boolean DISABLED = Boolean.FALSE;
    public static final Boolean ENABLED = Boolean.TRUE;
}
