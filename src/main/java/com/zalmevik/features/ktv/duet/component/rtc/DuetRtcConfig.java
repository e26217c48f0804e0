/*
 * Constants for the duet RTC setup: version, log tag, console log file name, engine log directory
 * and an app id. The app id is fixed once when the class initializes and is read through
 * Companion.getAppId().
 */
package com.zalmevik.features.ktv.duet.component.rtc;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

import analytics.tracker.RetrofitClientManager;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DuetRtcConfig {
	@NotNull
	public static final DuetRtcConfig.Companion Companion = new DuetRtcConfig.Companion((DefaultConstructorMarker)null);
	@NotNull
	public static final String VERSION = "1.0.0";
	@NotNull
	public static final String LOG_TAG = "IMV_Arya";
	@NotNull
	public static final String CONSOLE_LOG_FILE = "rtc_console.log";
	@NotNull
	public static final String ENGINE_LOG_DIR = "arya_engine_log";
	@NotNull
	public static final String APP_ID;
	public static final class Companion {
		@NotNull
		public final String getAppId() {
			Object result =  PatchProxy.apply((Object)null, this, Companion.class, "1");
			return result != PatchProxyResult.class ? (String)result : DuetRtcConfig.APP_ID;
		}

		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

	}


	static {
		// Evaluated once at class load: the test id is chosen when the retrofit client has debug
		// mocking on or targets staging, so later environment switches do not change it.
		APP_ID = RetrofitClientManager.getInstance().isDebugMockEnabled() || RetrofitClientManager.getInstance().isStagingEnv() ? "YOUR_TEST_RTC_APP_ID" : "YOUR_RTC_APP_ID";
	}
}
