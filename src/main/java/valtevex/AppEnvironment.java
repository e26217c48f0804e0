package valtevex;

import android.net.Uri;

/**
 * Where the TK engine finds its debug preferences. The debug settings page installs its
 * preference store in mValteVexPreference (by reflection, ValteVexSettingActivity); until one is
 * installed every debug switch reads off and every debug value is empty, as in a release build.
 */
public final class AppEnvironment {
    /** The installed debug preferences; null until the debug settings page installs them. */
    private static AnalyticsTracker mValteVexPreference;

    private static final AnalyticsTracker RELEASE = new ReleasePreference();

    private AppEnvironment() {
    }

    public static AnalyticsTracker get() {
        AnalyticsTracker preference = mValteVexPreference;
        return preference != null ? preference : RELEASE;
    }

    public static AnalyticsTracker getInstance() {
        return get();
    }

    /** No debug store installed: switches off, values empty, writes dropped. */
    private static final class ReleasePreference implements AnalyticsTracker {
        @Override
        public void setLocalSeverIP(String ipPort) {
        }

        @Override
        public String getLocalSeverIP() {
            return "";
        }

        @Override
        public String getWebIP() {
            return "";
        }

        @Override
        public boolean isChromeDevtoolEnabled() {
            return false;
        }

        @Override
        public boolean isEntryBreakpointEnabled() {
            return false;
        }

        @Override
        public boolean isDevModeEnabled() {
            return false;
        }

        @Override
        public boolean isWatermarkEnabled() {
            return false;
        }

        @Override
        public void enableWatermark(boolean enabled) {
        }

        @Override
        public boolean isConsoleEnabled() {
            return false;
        }

        @Override
        public void enableConsole(boolean enabled) {
        }

        @Override
        public boolean isVersionToastEnabled() {
            return false;
        }

        @Override
        public void enableVersionToast(boolean enabled) {
        }

        @Override
        public boolean isEventReporterEnabled() {
            return false;
        }

        @Override
        public void enableEventReporter(boolean enabled) {
        }

        @Override
        public boolean isV8InfoToastEnabled() {
            return false;
        }

        @Override
        public void enableV8InfoToast(boolean enabled) {
        }

        @Override
        public boolean isAnrMockEnabled() {
            return false;
        }

        @Override
        public void enableAnrMock(boolean enabled) {
        }

        @Override
        public long getPluginLoadDelay() {
            return 0L;
        }

        @Override
        public void setPluginLoadDelay(long delayMills) {
        }

        @Override
        public long getV8LoadDelay() {
            return 0L;
        }

        @Override
        public void setV8LoadDelay(long delayMills) {
        }

        @Override
        public boolean isRenderModeEnabled() {
            return false;
        }

        @Override
        public void enableRenderMode(boolean enabled) {
        }

        @Override
        public boolean isWindowAdjustEnabled() {
            return false;
        }

        @Override
        public void enableWindowAdjust(boolean enable) {
        }

        @Override
        public boolean isHotReload() {
            return false;
        }

        @Override
        public boolean isCLISendLogEnable() {
            return false;
        }

        @Override
        public boolean isDevtoolSendLogEnable() {
            return false;
        }

        @Override
        public boolean isDebugReleaseBundleEnabled() {
            return false;
        }

        @Override
        public boolean isShowExceptionDialog() {
            return false;
        }

        @Override
        public boolean isEngineLogEnabled() {
            return false;
        }

        @Override
        public boolean isEnableUIActionCheck() {
            return false;
        }

        @Override
        public boolean isSendDebugBundleJSLogOnlyEnable() {
            return false;
        }

        @Override
        public boolean isProfileTraceEnabled() {
            return false;
        }

        @Override
        public boolean isMemoryAnalyzeEnabled() {
            return false;
        }

        @Override
        public boolean isJSTraceEntranceEnabled() {
            return false;
        }

        @Override
        public boolean isLayoutTreeDiffEnabled() {
            return false;
        }

        @Override
        public boolean isFaraDayRecordEnable() {
            return false;
        }

        @Override
        public String getFaraDayPlaybackDatasetId() {
            return "";
        }

        @Override
        public void preview(Uri uri) {
        }

        @Override
        public String getBundleId() {
            return "";
        }

        @Override
        public void setBundleId(String bundleId) {
        }

        @Override
        public String getViewKey() {
            return "";
        }

        @Override
        public void setViewKey(String viewKey) {
        }

        @Override
        public String getData() {
            return "";
        }

        @Override
        public void setData(String data) {
        }

        @Override
        public String getKdsDebugBundleId() {
            return "";
        }

        @Override
        public void enableDevMode(boolean enable) {
        }
    }
}
