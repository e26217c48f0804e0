/*
 * Records three startup timestamps in static fields through its setters and uploads their offsets
 * from agreePrivacyTime as custom stats. Unless PatchProxy takes over, both report methods log the
 * current values first. They then upload only when every timestamp they need is above zero, so the
 * setters must run before the report call or nothing is sent. reportInitTime needs the privacy and
 * device-info times, and reportLoginTime also needs loginStartTime.
 */
package app.common.util;

import com.kwai.robust.PatchProxy;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import app.analytics.KanasReporter;
import app.logging2.Logger2;
import app.logging2.ModuleLogger;

public final class InitTimeReporter {

    public static long agreePrivacyTime;

    public static long getDeviceInfoTime;

    public static long loginStartTime;

    @NotNull
    public static final InitTimeReporter INSTANCE = new InitTimeReporter();

    public final void reportInitTime() {
        if (PatchProxy.applyVoid(null, this, InitTimeReporter.class, "1")) {
            return;
        }
        ModuleLogger.log(Logger2.IM_LOGGER, "initTime",
                "reportTime agreePrivacyTime\uff1a" + agreePrivacyTime + "  getDeviceInfoTime:" + getDeviceInfoTime,
                null, 4, null);
        if (agreePrivacyTime > 0L && getDeviceInfoTime > 0L) {
            HashMap<String, String> params = new HashMap<>();
            // With agreePrivacyTime 1000 and getDeviceInfoTime 1350, get_device_time is sent as
            // "350".
            params.put("get_device_time", String.valueOf(getDeviceInfoTime - agreePrivacyTime));
            KanasReporter.reportCustomStatWithMap("INIT_TIME_GET_DEVICE_INFO", params, true);
        }
    }

    public final void reportLoginTime() {
        if (PatchProxy.applyVoid(null, this, InitTimeReporter.class, "2")) {
            return;
        }
        ModuleLogger.log(Logger2.IM_LOGGER, "initTime",
                "reportTime agreePrivacyTime\uff1a" + agreePrivacyTime + "  getDeviceInfoTime:" + getDeviceInfoTime
                        + " loginStartTime" + loginStartTime,
                null, 4, null);
        if (agreePrivacyTime > 0L && getDeviceInfoTime > 0L && loginStartTime > 0L) {
            HashMap<String, String> params = new HashMap<>();
            params.put("get_device_time", String.valueOf(getDeviceInfoTime - agreePrivacyTime));
            // in_login_time uses the same base, so agreePrivacyTime 1000 and loginStartTime 2200
            // send "1200", and both values go in one event.
            params.put("in_login_time", String.valueOf(loginStartTime - agreePrivacyTime));
            KanasReporter.reportCustomStatWithMap("INIT_TIME_IN_LOGIN", params, true);
        }
    }

    public final void setAgreePrivacyTime(long time) {
        agreePrivacyTime = time;
    }

    public final void setDeviceInfoTime(long time) {
        getDeviceInfoTime = time;
    }

    public final void setLoginStartTime(long time) {
        loginStartTime = time;
    }
}
