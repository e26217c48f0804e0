/*
 * Measures startup timing by storing wall-clock timestamps at fixed points (app start, privacy
 * page shown, login start, login shown, main page start, main page shown) in shared static fields,
 * then reporting the gaps between them as a FIRST_STARTUP_PERFORMANCE stat with the device level
 * and an ABI flag. Recording happens only while isStartupDone is false; recordStartBegin sets it
 * from whether privacy was already agreed. Callers must invoke the methods in launch order, since
 * each report subtracts earlier timestamps. The login report is sent at most once, and the main
 * page report sends once and ends measurement.
 */
package app.launcher;

import app.analytics.KanasReporter;
import app.privacy3.LaunchPrefs;

import com.kwai.logger.KwaiLog;
import com.kwai.robust.PatchProxy;
import com.velbeno.utility.AbiUtil;

import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * 启动性能监控代码
 */
public final class StartupPerformanceManager {

    @NotNull
    public static final String logTag = "StartupPerformanceManager";

    @NotNull
    public static final StartupPerformanceManager INSTANCE = new StartupPerformanceManager();

    /**
     * Overwritten by recordStartBegin; once true, every record and report method here does
     * nothing.
     */
    public static boolean isStartupDone = false;
    /**
     * Timestamps in epoch milliseconds; -1 marks a point not yet recorded.
     */
    public static long startTimeMs = -1L;
    public static long privacyShownTimeMs = -1L;
    public static long loginStartTimeMs = -1L;
    public static long loginShownTimeMs = -1L;
    public static long mainPageStartTimeMs = -1L;
    public static long mainPageShownTimeMs = -1L;

    // 应用启动落点
    public final void recordStartBegin() {
        // Every method first offers the call to PatchProxy.applyVoid under its own index string; a
        // true result skips the recording.
        if (PatchProxy.applyVoid(null, this,
                StartupPerformanceManager.class, "1")) {
            return;
        }
        // With privacy already agreed, measurement is off for the whole process and startTimeMs
        // stays -1.
        isStartupDone = LaunchPrefs.isPrivacyAgreed();
        if (!isStartupDone) {
            startTimeMs = System.currentTimeMillis();
        }
    }

    // 启动页展示落点
    public final void recordPrivacyShown() {
        if (PatchProxy.applyVoid(null, this,
                StartupPerformanceManager.class, "2")) {
            return;
        }
        if (!isStartupDone) {
            privacyShownTimeMs = System.currentTimeMillis();
        }
    }

    public final void recordLoginStart() {
        if (PatchProxy.applyVoid(null, this,
                StartupPerformanceManager.class, "3")) {
            return;
        }
        if (!isStartupDone) {
            loginStartTimeMs = System.currentTimeMillis();
        }
    }

    public final void reportLoginShown() {
        if (PatchProxy.applyVoid(null, this,
                StartupPerformanceManager.class, "4")) {
            return;
        }
        if (!isStartupDone) {
            // The -1 check makes this report fire at most once, even if the login page is shown
            // again.
            if (loginShownTimeMs == -1L) {
                loginShownTimeMs = System.currentTimeMillis();

                HashMap<String, String> params = new HashMap<>();
                // With startTimeMs 1000 and privacyShownTimeMs 1800, privacy_show is 800.
                params.put("privacy_show", String.valueOf(privacyShownTimeMs - startTimeMs));
                params.put("privacy_stay", String.valueOf(loginStartTimeMs - privacyShownTimeMs));
                params.put("login_show", String.valueOf(loginShownTimeMs - loginStartTimeMs));
                params.put("device_level", String.valueOf(DeviceLevelManager.INSTANCE.getDeviceLevel2()));
                params.put("isArm64", String.valueOf(AbiUtil.b()));
                KwaiLog.c(logTag, "params: " + params);
                KanasReporter.reportCustomStatWithMap("FIRST_STARTUP_PERFORMANCE", params, true);
            }
        }
    }

    public final void recordMainPageStart() {
        if (PatchProxy.applyVoid(null, this,
                StartupPerformanceManager.class, "5")) {
            return;
        }
        if (!isStartupDone) {
            mainPageStartTimeMs = System.currentTimeMillis();
        }
    }

    public final void reportMainPageShown() {
        if (PatchProxy.applyVoid(null, this,
                StartupPerformanceManager.class, "6")) {
            return;
        }
        if (!isStartupDone) {
            // Set before reporting, so any later call to a method here returns without effect.
            isStartupDone = true;
            mainPageShownTimeMs = System.currentTimeMillis();

            HashMap<String, String> params = new HashMap<>();
            params.put("login_stay", String.valueOf(mainPageStartTimeMs - loginShownTimeMs));
            params.put("main_page_show", String.valueOf(mainPageShownTimeMs - mainPageStartTimeMs));
            // Spans recordStartBegin to the main page being shown, e.g. 1000 to 4500 gives 3500.
            params.put("startup_total", String.valueOf(mainPageShownTimeMs - startTimeMs));
            params.put("device_level", String.valueOf(DeviceLevelManager.INSTANCE.getDeviceLevel2()));
            params.put("isArm64", String.valueOf(AbiUtil.b()));
            KwaiLog.c(logTag, "params: " + params);
            KanasReporter.reportCustomStatWithMap("FIRST_STARTUP_PERFORMANCE", params, true);
        }
    }
}
