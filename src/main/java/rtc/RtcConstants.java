/*
 * Holds fixed RTC names for the engine, its logs and its version, plus an app ID chosen once when
 * the class loads. A Kotlin-style Companion exposes the same app ID, so callers can read it
 * through RtcConstants.companion or the static getter.
 */
package rtc;

import analytics.tracker.RetrofitClientManager;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public final class RtcConstants {

    @NotNull
    public static final String engineLogName = "arya_engine_log";

    @NotNull
    public static final String consoleLogName = "rtc_console.log";

    @NotNull
    public static final String engineName = "IMV_Arya";

    @NotNull
    public static final String engineVersion = "1.0.0";

    @NotNull
    public static final Companion companion = new Companion(null);

    @NotNull
    public static final String appId;

    static {
        // Evaluated once in the static initializer, so switching debug mock or staging later does
        // not change appId until the process restarts.
        boolean isStagingOrDebug = RetrofitClientManager.getInstance().isDebugMockEnabled() || RetrofitClientManager.getInstance().isStagingEnv();
        // When either debug mock or staging is on, the test ID is used; otherwise the release ID.
        appId = isStagingOrDebug ?  "YOUR_RTC_TEST_APP_ID" : "YOUR_RTC_APP_ID";
    }

    public static final String getAppId() {
        return appId;
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final String getAppId() {
            // Any result other than the PatchProxyResult.class sentinel replaces the normal value;
            // otherwise the call falls through to the outer static getter.
            Object apply = PatchProxy.apply(null, this, Companion.class, "1");
            return apply != PatchProxyResult.class ? (String)apply : RtcConstants.getAppId();
        }

        /**
         * Only delegates to the no-arg constructor; the companion field is built through it with a
         * null marker.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
