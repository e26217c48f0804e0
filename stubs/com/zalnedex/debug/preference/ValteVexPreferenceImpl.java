// Stand-in for the TK engine's debug preference store, com.zalnedex.debug.preference.ValteVexPreferenceImpl
// (the engine's debug library, not served by a registry, not rebuilt): the debug switches and values kept in
// memory for the running process; a switch never set reads off, a value never set reads empty.
package com.zalnedex.debug.preference;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import valtevex.AnalyticsTracker;

public class ValteVexPreferenceImpl implements AnalyticsTracker {
    private final Map<String, Object> values = new HashMap<>();

    @Override
    public void setLocalSeverIP(String ipPort) {
        values.put("localSeverIP", ipPort);
    }

    @Override
    public String getLocalSeverIP() {
        Object value = values.get("localSeverIP");
        return value == null ? "" : (String) value;
    }

    @Override
    public String getWebIP() {
        Object value = values.get("webIP");
        return value == null ? "" : (String) value;
    }

    @Override
    public boolean isChromeDevtoolEnabled() {
        return Boolean.TRUE.equals(values.get("chromeDevtool"));
    }

    @Override
    public boolean isEntryBreakpointEnabled() {
        return Boolean.TRUE.equals(values.get("entryBreakpoint"));
    }

    @Override
    public boolean isDevModeEnabled() {
        return Boolean.TRUE.equals(values.get("devMode"));
    }

    @Override
    public boolean isWatermarkEnabled() {
        return Boolean.TRUE.equals(values.get("watermark"));
    }

    @Override
    public void enableWatermark(boolean enabled) {
        values.put("watermark", enabled);
    }

    @Override
    public boolean isConsoleEnabled() {
        return Boolean.TRUE.equals(values.get("console"));
    }

    @Override
    public void enableConsole(boolean enabled) {
        values.put("console", enabled);
    }

    @Override
    public boolean isVersionToastEnabled() {
        return Boolean.TRUE.equals(values.get("versionToast"));
    }

    @Override
    public void enableVersionToast(boolean enabled) {
        values.put("versionToast", enabled);
    }

    @Override
    public boolean isEventReporterEnabled() {
        return Boolean.TRUE.equals(values.get("eventReporter"));
    }

    @Override
    public void enableEventReporter(boolean enabled) {
        values.put("eventReporter", enabled);
    }

    @Override
    public boolean isV8InfoToastEnabled() {
        return Boolean.TRUE.equals(values.get("v8InfoToast"));
    }

    @Override
    public void enableV8InfoToast(boolean enabled) {
        values.put("v8InfoToast", enabled);
    }

    @Override
    public boolean isAnrMockEnabled() {
        return Boolean.TRUE.equals(values.get("anrMock"));
    }

    @Override
    public void enableAnrMock(boolean enabled) {
        values.put("anrMock", enabled);
    }

    @Override
    public long getPluginLoadDelay() {
        Object value = values.get("pluginLoadDelay");
        return value == null ? 0L : (Long) value;
    }

    @Override
    public void setPluginLoadDelay(long delayMills) {
        values.put("pluginLoadDelay", delayMills);
    }

    @Override
    public long getV8LoadDelay() {
        Object value = values.get("v8LoadDelay");
        return value == null ? 0L : (Long) value;
    }

    @Override
    public void setV8LoadDelay(long delayMills) {
        values.put("v8LoadDelay", delayMills);
    }

    @Override
    public boolean isRenderModeEnabled() {
        return Boolean.TRUE.equals(values.get("renderMode"));
    }

    @Override
    public void enableRenderMode(boolean enabled) {
        values.put("renderMode", enabled);
    }

    @Override
    public boolean isWindowAdjustEnabled() {
        return Boolean.TRUE.equals(values.get("windowAdjust"));
    }

    @Override
    public void enableWindowAdjust(boolean enable) {
        values.put("windowAdjust", enable);
    }

    @Override
    public boolean isHotReload() {
        return Boolean.TRUE.equals(values.get("hotReload"));
    }

    @Override
    public boolean isCLISendLogEnable() {
        return Boolean.TRUE.equals(values.get("cLISendLog"));
    }

    @Override
    public boolean isDevtoolSendLogEnable() {
        return Boolean.TRUE.equals(values.get("devtoolSendLog"));
    }

    @Override
    public boolean isDebugReleaseBundleEnabled() {
        return Boolean.TRUE.equals(values.get("debugReleaseBundle"));
    }

    @Override
    public boolean isShowExceptionDialog() {
        return Boolean.TRUE.equals(values.get("showExceptionDialog"));
    }

    @Override
    public boolean isEngineLogEnabled() {
        return Boolean.TRUE.equals(values.get("engineLog"));
    }

    @Override
    public boolean isEnableUIActionCheck() {
        return Boolean.TRUE.equals(values.get("uIActionCheck"));
    }

    @Override
    public boolean isSendDebugBundleJSLogOnlyEnable() {
        return Boolean.TRUE.equals(values.get("sendDebugBundleJSLogOnly"));
    }

    @Override
    public boolean isProfileTraceEnabled() {
        return Boolean.TRUE.equals(values.get("profileTrace"));
    }

    @Override
    public boolean isMemoryAnalyzeEnabled() {
        return Boolean.TRUE.equals(values.get("memoryAnalyze"));
    }

    @Override
    public boolean isJSTraceEntranceEnabled() {
        return Boolean.TRUE.equals(values.get("jSTraceEntrance"));
    }

    @Override
    public boolean isLayoutTreeDiffEnabled() {
        return Boolean.TRUE.equals(values.get("layoutTreeDiff"));
    }

    @Override
    public boolean isFaraDayRecordEnable() {
        return Boolean.TRUE.equals(values.get("faraDayRecord"));
    }

    @Override
    public String getFaraDayPlaybackDatasetId() {
        Object value = values.get("faraDayPlaybackDatasetId");
        return value == null ? "" : (String) value;
    }

    @Override
    public void preview(Uri uri) {
        values.put("previewUri", uri);
    }

    @Override
    public String getBundleId() {
        Object value = values.get("bundleId");
        return value == null ? "" : (String) value;
    }

    @Override
    public void setBundleId(String bundleId) {
        values.put("bundleId", bundleId);
    }

    @Override
    public String getViewKey() {
        Object value = values.get("viewKey");
        return value == null ? "" : (String) value;
    }

    @Override
    public void setViewKey(String viewKey) {
        values.put("viewKey", viewKey);
    }

    @Override
    public String getData() {
        Object value = values.get("data");
        return value == null ? "" : (String) value;
    }

    @Override
    public void setData(String data) {
        values.put("data", data);
    }

    @Override
    public String getKdsDebugBundleId() {
        Object value = values.get("kdsDebugBundleId");
        return value == null ? "" : (String) value;
    }

    @Override
    public void enableDevMode(boolean enable) {
        values.put("devMode", enable);
    }
}
