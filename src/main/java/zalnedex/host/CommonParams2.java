/*
 * Read-only queries about the host app's context, build, user settings and foreground state.
 */
package zalnedex.host;

import android.app.Activity;
import android.app.Application;

public interface CommonParams2 {
    Application getContext();

    String getAppVersion();

    boolean isDebugMode();

    boolean isPrivacyAccepted();

    boolean isNightMode();

    Activity getTopActivity();

    long getLaunchTime();

    boolean isBackground();
}
