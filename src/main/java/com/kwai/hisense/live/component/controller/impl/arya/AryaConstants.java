/*
 * Holds fixed settings for the Arya RTC integration, such as log file names, a log tag, a config
 * string, test room values, a version and an app id. The app id is picked once when the class
 * loads, and callers reach it through the Companion getter.
 */
package com.kwai.hisense.live.component.controller.impl.arya;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

import analytics.tracker.RetrofitClientManager;

/**
 * arya rtc 常量
 */
public final class AryaConstants {
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Set only in the static initializer from the RetrofitClientManager environment checks, so
     * switching environment after class load does not change it.
     */
    @NotNull
    public static final String appId;

    @NotNull
    public static final String appLogFileName = "arya_app.log";

    @NotNull
    public static final String appTag = "IMV_Arya";

    @NotNull
    public static final String consoleLogFileName = "rtc_console.log";

    @NotNull
    public static final String encodedConfig = "eJw9jF0LgjAAAP*K7LWwfbQNgx4KsqCVlaHPwRYbS12mEkT-PZPV6x13L3AWaaieztQKzAJEKcUQwnEw8Ie0F*eM7A0jjEQMU46961TdY4BCCDxpTDE82BRFnHL2uxipysZcjQ8wIRj9m8qq8ou3bQeT46EVcTXJ8n26TDZiHWOda27tSS-4XWVwtxrdCjsH7w*CbzJx";

    @NotNull
    public static final String engineLogFileName = "arya_engine_log";

    @NotNull
    public static final String testAppKey = "123321";

    @NotNull
    public static final String testRoomId = "test_ktv_01";

    @NotNull
    public static final String version = "1.0.0";

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored, which is why the Companion field can pass null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final String getAppId() {
            Object apply = PatchProxy.apply(null, this, Companion.class, "1");
            // PatchProxy returns PatchProxyResult.class when no patch intercepts the call, so any
            // other value is used as the app id instead.
            return apply != PatchProxyResult.class ? (String) apply : AryaConstants.appId;
        }
    }

    static {
        // Debug-mock and staging environments use the test app id
        appId = (RetrofitClientManager.getInstance().isDebugMockEnabled() || RetrofitClientManager.getInstance().isStagingEnv()) ? "YOUR_STAGING_APP_ID" : "YOUR_APP_ID";
    }
}
