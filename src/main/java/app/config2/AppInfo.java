/*
 * Read-only description of the running build: version name and code, app and package identifiers,
 * ABI filter, build type, debug flag and extra info.
 */
package app.config2;

import org.jetbrains.annotations.NotNull;

public interface AppInfo {
    int getVersionCode();

    @NotNull
    String getAbiFilter();

    @NotNull
    String getAppId();

    @NotNull
    String getBuildType();

    @NotNull
    String getExtraInfo();

    @NotNull
    String getPackageName();

    @NotNull
    String getVersionName();

    boolean isDebug();
}
