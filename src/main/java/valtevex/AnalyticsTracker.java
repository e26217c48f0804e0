package valtevex;

import android.net.Uri;

/**
 * The TK engine's debug preferences: the switches and values that the debug settings page writes
 * and the engine, its containers and reporters read (com.zalnedex.debug.preference.ValteVexPreferenceImpl
 * keeps them in the tk_debug.xml store). AppEnvironment hands out the one that is installed.
 */
public interface AnalyticsTracker {
    void setLocalSeverIP(String ipPort);
    String getLocalSeverIP();
    String getWebIP();
    boolean isChromeDevtoolEnabled();
    boolean isEntryBreakpointEnabled();
    boolean isDevModeEnabled();
    boolean isWatermarkEnabled();
    void enableWatermark(boolean enabled);
    boolean isConsoleEnabled();
    void enableConsole(boolean enabled);
    boolean isVersionToastEnabled();
    void enableVersionToast(boolean enabled);
    boolean isEventReporterEnabled();
    void enableEventReporter(boolean enabled);
    boolean isV8InfoToastEnabled();
    void enableV8InfoToast(boolean enabled);
    boolean isAnrMockEnabled();
    void enableAnrMock(boolean enabled);
    long getPluginLoadDelay();
    void setPluginLoadDelay(long delayMills);
    long getV8LoadDelay();
    void setV8LoadDelay(long delayMills);
    boolean isRenderModeEnabled();
    void enableRenderMode(boolean enabled);
    boolean isWindowAdjustEnabled();
    void enableWindowAdjust(boolean enable);
    boolean isHotReload();
    boolean isCLISendLogEnable();
    boolean isDevtoolSendLogEnable();
    boolean isDebugReleaseBundleEnabled();
    boolean isShowExceptionDialog();
    boolean isEngineLogEnabled();
    boolean isEnableUIActionCheck();
    boolean isSendDebugBundleJSLogOnlyEnable();
    boolean isProfileTraceEnabled();
    boolean isMemoryAnalyzeEnabled();
    boolean isJSTraceEntranceEnabled();
    boolean isLayoutTreeDiffEnabled();
    boolean isFaraDayRecordEnable();
    String getFaraDayPlaybackDatasetId();
    void preview(Uri uri);
    String getBundleId();
    void setBundleId(String bundleId);
    String getViewKey();
    void setViewKey(String viewKey);
    String getData();
    void setData(String data);
    String getKdsDebugBundleId();
    void enableDevMode(boolean enable);
}
