/*
 * Stand-in for the camera kit SDK's logger interface (com.kwai.video.kscamerakit.KSCameraLogger),
 * which KSCameraLog forwards to and no registry serves: the levels that KSCameraLog calls.
 */
package com.kwai.video.kscamerakit;

public interface KSCameraLogger {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg, Throwable throwable);
}
