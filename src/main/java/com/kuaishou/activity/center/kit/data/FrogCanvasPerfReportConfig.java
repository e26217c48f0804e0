/*
 * Builds, once for the whole process, a map from business key to FrogCanvasPerfFlag out of the
 * report from PkFragmentBuilder.getReport(). The options section is parsed into named
 * FrogCanvasPerfOption objects by getOptionsMap. The config section maps perf key to business key
 * to option name, and each entry is applied by updateConfigMap through
 * FrogCanvasPerfFlag.setOption. Callers reach the instance through ins(), look up switches with
 * getFlag, and call drop() to cap how many reports go out in each 5-second window.
 */
package com.kuaishou.activity.center.kit.data;

import frog.FrogDebugBridge;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kuaishou.activity.center.kit.kswitch.data.FrogCanvasPerfReport;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.KLogger;

import json.JsonObjectNode;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import perfswitch.PkFragmentBuilder;

public class FrogCanvasPerfReportConfig {
    public static final String TAG = "FrogCanvasPerfReportConfig";
    public static final String KEY_ALL = "all";
    /**
     * Counts calls in the current drop() window; freqReportMs marks when that window began.
     */
    public final AtomicInteger freqCnt = new AtomicInteger(0);

    public volatile long freqReportMs;
    /**
     * Taken from report.maxReportCnt; drop() allows this many calls per window, and at 0 or below
     * every call is dropped.
     */
    public final int FREQUENCY;

    /**
     * Keys are "all" plus the business keys named in config. getFlag looks up bizId and name
     * joined by an underscore, so a config business key only matches when written in that form.
     */
    public final Map<String, FrogCanvasPerfFlag> mConfigMap = new ConcurrentHashMap<>();

    public FrogCanvasPerfReportConfig() {
        FrogCanvasPerfReport report = PkFragmentBuilder.getReport();
        FREQUENCY = report.maxReportCnt;
        final Map<String, FrogCanvasPerfOption> options = getOptionsMap(report.options);
        // The "all" fallback is put in before parsing, so a config business key literally named
        // "all" updates this shared fallback rather than adding a new entry.
        mConfigMap.put(KEY_ALL, new FrogCanvasPerfFlag());
        // An exception anywhere ends the parse, but the entries added before it stay in the map.
        try {
            // config: perf key -> (biz key -> option name)
            for (String key : report.config.keys()) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                JsonObjectNode flags = report.config.getChild(key);
                if (flags == null) {
                    continue;
                }
                for (String biz : flags.keys()) {
                    if (TextUtils.isEmpty(biz)) {
                        continue;
                    }
                    String option = flags.get(biz).asString();
                    if (TextUtils.isEmpty(option)) {
                        continue;
                    }
                    // An option name missing from options yields null here, and updateConfigMap
                    // then uses a default option with ratio 0, which turns that switch off.
                    updateConfigMap(options.get(option), biz, key);
                }
            }
        } catch (Exception e) {
            KLogger.d(TAG, "config:" + e.getMessage());
        }
        KLogger.g(TAG, "PerfReportConfig:" + FrogDebugBridge.toJson(report)
                + " ==> " + FrogDebugBridge.toJson(mConfigMap));
    }

    public static Map<String, FrogCanvasPerfOption> getOptionsMap(JsonObjectNode options) {
        Object apply = PatchProxy.applyOneRefs(
                options, null, FrogCanvasPerfReportConfig.class, "3");
        if (apply != PatchProxyResult.class) {
            return (Map<String, FrogCanvasPerfOption>) apply;
        }
        final Map<String, FrogCanvasPerfOption> tmpMap = new HashMap<>();
        try {
            for (String key : options.keys()) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                JsonObjectNode opt = options.getChild(key);
                if (opt == null) {
                    continue;
                }
                // The node is serialised and read back so that the Gson field names on
                // FrogCanvasPerfOption do the mapping.
                FrogCanvasPerfOption option = FrogDebugBridge.fromJson(
                        FrogDebugBridge.toJson(opt), FrogCanvasPerfOption.class);
                tmpMap.put(key, option);
            }
        } catch (Exception e) {
            KLogger.d(TAG, "getOptionsMap:" + e.getMessage());
        }
        KLogger.g(TAG, "options:" + tmpMap.size());
        return tmpMap;
    }

    /**
     * Created during class initialisation, so the report is read and parsed on the first use of
     * this class.
     */
    public static FrogCanvasPerfReportConfig sIns = new FrogCanvasPerfReportConfig();

    public static FrogCanvasPerfReportConfig ins() {
        return sIns;
    }

    public boolean drop() {
        Object apply = PatchProxy.apply(null, this, FrogCanvasPerfReportConfig.class, "2");
        if (apply != PatchProxyResult.class) {
            return (Boolean) apply;
        }
        // Example with FREQUENCY 3: calls within one window get counts 0, 1 and 2 and return
        // false, and the fourth gets 3 and returns true. Once more than 5000 ms have passed since
        // the window began, the count resets to 0. Because freqReportMs starts at 0, the first
        // call opens a window as soon as uptime exceeds 5000 ms.
        final long now = SystemClock.elapsedRealtime();
        if (now - freqReportMs > 5000L) {
            freqReportMs = now;
            freqCnt.set(0);
        }
        return freqCnt.getAndIncrement() >= FREQUENCY;
    }

    @NonNull
    public FrogCanvasPerfFlag getFlag(String bizId, String name) {
        Object apply = PatchProxy.applyTwoRefs(bizId, name,
                this, FrogCanvasPerfReportConfig.class, "1");
        if (apply != PatchProxyResult.class) {
            return (FrogCanvasPerfFlag) apply;
        }
        // Falls back from the specific entry to "all" and then to a fresh default flag, so the
        // result is never null.
        FrogCanvasPerfFlag flag = mConfigMap.get(bizId + "_" + name);
        if (flag == null) {
            flag = mConfigMap.get(KEY_ALL);
        }
        if (flag == null) {
            flag = new FrogCanvasPerfFlag();
        }
        return flag;
    }

    public final void updateConfigMap(FrogCanvasPerfOption option, String biz, String key) {
        if (PatchProxy.applyVoidThreeRefs(option, biz, key, this, FrogCanvasPerfReportConfig.class, "4")) {
            return;
        }
        if (null == option) {
            option = new FrogCanvasPerfOption();
        }
        // One business key gathers the settings of every perf key that names it; a later entry for
        // the same business and perf key replaces the earlier one.
        FrogCanvasPerfFlag flag = mConfigMap.get(biz);
        if (flag == null) {
            flag = new FrogCanvasPerfFlag();
            mConfigMap.put(biz, flag);
        }
        flag.setOption(key, option);
    }
}
