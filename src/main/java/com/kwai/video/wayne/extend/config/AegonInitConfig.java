/*
 * Starts the network library once per process with settings read from KSVodPlayerConfig. It wires
 * the library's native-library loading and statistics callbacks into the player's loader and log
 * reporting. init runs the whole setup behind an AtomicBoolean guard. The logger it installs
 * samples connection stats and finished-request info against per-consumer ratios from
 * CronetLogUploadRatioDetailed before sending them through LogReport. The remaining static methods
 * forward app foreground and background changes, and start or stop a net log file when an engine
 * is available.
 */
package com.kwai.video.wayne.extend.config;

import aegon.chrome.net.CronetEngine;

import android.content.Context;

import androidx.annotation.NonNull;

import com.kuaishou.aegon.Aegon;
import com.kuaishou.aegon.AegonLogger;
import com.kuaishou.aegon.AegonRequestFinishedInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.video.wayne.player.WaynePlayerInitor;
import com.kwai.video.wayne.player.logreport.CronetRequestFinishStatEvent;
import com.kwai.video.wayne.player.logreport.LogReport;
import com.kwai.video.wayne.player.util.DebugLog;
import com.kwai.video.wayne.player.util.GsonUtil;

import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

public class AegonInitConfig {
    public static final String ACTION_CRONET_CONNECT_STATS = "VP_AEGON_CONNECT_STATS";
    public static final String ACTION_CRONET_REQUEST_FINISHED = "VP_AEGON_REQUEST_FINISHED";
    public static final String TAG = "AegonInitConfig";
    public static final String SDK_NAME = "Aegon";
    /**
     * Set by the first init call that gets past the patch check and never reset here, so the setup
     * runs at most once per process.
     */
    public static AtomicBoolean mIsCronetInited = new AtomicBoolean(false);
    /**
     * Shared source for the sampling draws in both logger callbacks; nextFloat gives values in [0,
     * 1).
     */
    public static final Random LOGRANDOM = new Random();

    public static void init(@NonNull Context context, final WaynePlayerInitor.VodSoLoader sInjectedSoLoader) {
        // compareAndSet is evaluated only when the patch hook declines. It flips the flag before
        // any setup, so a concurrent or later call returns at once even if this call then throws.
        if ((PatchProxy.applyVoidTwoRefs(context, sInjectedSoLoader, null, AegonInitConfig.class, "1")) || !mIsCronetInited.compareAndSet(false, true)) {
            return;
        }
        DebugLog.e(TAG, "mIsCronetInited");
        // The player config is refreshed first so that the JSON read next reflects its current
        // settings.
        KSVodPlayerConfig.getInstance().updateConfig();
        String aegonConfigJson = KSVodPlayerConfig.getInstance().getAegonConfig().getAegonConfigJson();
        // A null JSON is replaced with "{}"; the app's files directory is passed as the library's
        // storage path.
        Aegon.initialize(context, aegonConfigJson == null ? "{}" : aegonConfigJson, context.getFilesDir().getAbsolutePath(), new Aegon.LibraryLoader() {
            @Override // com.kuaishou.aegon.Aegon.LibraryLoader
            public void loadLibrary(String str) {
                if (PatchProxy.applyVoidOneRefs(str, this, getClass(), "1")) {
                    return;
                }
                // An injected loader takes precedence; System.loadLibrary is only the fallback and
                // is logged as a warning.
                WaynePlayerInitor.VodSoLoader vodSoLoader = sInjectedSoLoader;
                if (vodSoLoader != null) {
                    vodSoLoader.loadLibrary(str);
                    return;
                }
                DebugLog.w(AegonInitConfig.TAG, "WARNING! Aegon is using System.loadLibrary");
                System.loadLibrary(str);
            }
        });
        Aegon.setDebug(WaynePlayerInitor.isApkInDebug());
        Aegon.addLogger(new AegonLogger() {
            @Override // com.kuaishou.aegon.AegonLogger
            public void onConnectionStats(String str) {
                if (PatchProxy.applyVoidOneRefs(str, this, getClass(), "1")) {
                    return;
                }
                // The event is skipped when the draw exceeds the "connection" ratio, except in
                // debug builds, where every event is logged. Example: with ratio 0.2, a draw of
                // 0.35 skips and a draw of 0.1 logs; with the default ratio of 0, almost every
                // draw is skipped.
                if (AegonInitConfig.LOGRANDOM.nextFloat() > KSVodPlayerConfig.getInstance().getCronetLogUploadRatioDetailed().getUploadRatio("connection") && !WaynePlayerInitor.isApkInDebug()) {
                    DebugLog.d(AegonInitConfig.TAG, "Aegon request report is sampled");
                } else {
                    LogReport.get().getLogger().logEvent(AegonInitConfig.SDK_NAME, AegonInitConfig.ACTION_CRONET_CONNECT_STATS, str, false);
                }
            }

            @Override // com.kuaishou.aegon.AegonLogger
            public void onRequestFinished(AegonRequestFinishedInfo aegonRequestFinishedInfo) {
                if (PatchProxy.applyVoidOneRefs(aegonRequestFinishedInfo, this, getClass(), "2")) {
                    return;
                }
                // The ratio is looked up by the request's consumer, so any consumer other than
                // api, img, hodor or connection gets 0; consumer must be non-null for
                // getUploadRatio.
                if (AegonInitConfig.LOGRANDOM.nextFloat() <= KSVodPlayerConfig.getInstance().getCronetLogUploadRatioDetailed().getUploadRatio(aegonRequestFinishedInfo.consumer) || WaynePlayerInitor.isApkInDebug()) {
                    // Every reported field is copied into the stat event, which is serialized with
                    // Gson. It is sent with the last logEvent argument true, whereas connection
                    // stats pass false.
                    CronetRequestFinishStatEvent cronetRequestFinishStatEvent = new CronetRequestFinishStatEvent();
                    cronetRequestFinishStatEvent.errorCode = aegonRequestFinishedInfo.errCode;
                    cronetRequestFinishStatEvent.url = aegonRequestFinishedInfo.url;
                    cronetRequestFinishStatEvent.method = aegonRequestFinishedInfo.method;
                    cronetRequestFinishStatEvent.nettype = aegonRequestFinishedInfo.netType;
                    cronetRequestFinishStatEvent.ipv6Reachable = aegonRequestFinishedInfo.ipv6Reachable;
                    cronetRequestFinishStatEvent.consumer = aegonRequestFinishedInfo.consumer;
                    cronetRequestFinishStatEvent.aegonVersion = aegonRequestFinishedInfo.aegonVersion;
                    cronetRequestFinishStatEvent.cached = aegonRequestFinishedInfo.cached;
                    cronetRequestFinishStatEvent.httpCode = aegonRequestFinishedInfo.httpCode;
                    cronetRequestFinishStatEvent.protocol = aegonRequestFinishedInfo.protocol;
                    cronetRequestFinishStatEvent.receivedBytes = aegonRequestFinishedInfo.receivedBytes;
                    cronetRequestFinishStatEvent.sentBytes = aegonRequestFinishedInfo.sentBytes;
                    cronetRequestFinishStatEvent.viaProxy = aegonRequestFinishedInfo.viaProxy;
                    cronetRequestFinishStatEvent.contentEncoding = aegonRequestFinishedInfo.contentEncoding;
                    cronetRequestFinishStatEvent.viaIpv6 = aegonRequestFinishedInfo.viaIpv6;
                    cronetRequestFinishStatEvent.socketReused = aegonRequestFinishedInfo.socketReused;
                    cronetRequestFinishStatEvent.sslHandshakeType = aegonRequestFinishedInfo.sslHandshakeType;
                    cronetRequestFinishStatEvent.quicBroken = aegonRequestFinishedInfo.quicBroken;
                    cronetRequestFinishStatEvent.quicBrokenError = aegonRequestFinishedInfo.quicBrokenError;
                    cronetRequestFinishStatEvent.clientHellos = aegonRequestFinishedInfo.clientHellos;
                    cronetRequestFinishStatEvent.dnsCostMs = aegonRequestFinishedInfo.dnsCostMs;
                    cronetRequestFinishStatEvent.tcpCostMs = aegonRequestFinishedInfo.tcpCostMs;
                    cronetRequestFinishStatEvent.sslCostMs = aegonRequestFinishedInfo.sslCostMs;
                    cronetRequestFinishStatEvent.connectionCostMs = aegonRequestFinishedInfo.connectionCostMs;
                    cronetRequestFinishStatEvent.requestSendCostMs = aegonRequestFinishedInfo.requestSendCostMs;
                    cronetRequestFinishStatEvent.waitingCostMs = aegonRequestFinishedInfo.waitingCostMs;
                    cronetRequestFinishStatEvent.headerRecvCostMs = aegonRequestFinishedInfo.headerRecvCostMs;
                    cronetRequestFinishStatEvent.redirectCostMs = aegonRequestFinishedInfo.redirectCostMs;
                    cronetRequestFinishStatEvent.bodyRecvCostMs = aegonRequestFinishedInfo.bodyRecvCostMs;
                    cronetRequestFinishStatEvent.totalCostMs = aegonRequestFinishedInfo.totalCostMs;
                    cronetRequestFinishStatEvent.extraInfo = aegonRequestFinishedInfo.extraInfo;
                    LogReport.get().getLogger().logEvent(AegonInitConfig.SDK_NAME, AegonInitConfig.ACTION_CRONET_REQUEST_FINISHED, GsonUtil.KP_MID_GSON.toJson(cronetRequestFinishStatEvent), true);
                    return;
                }
                DebugLog.d(AegonInitConfig.TAG, "Aegon request report is sampled");
            }
        });
    }

    /**
     * Forwards the app lifecycle change to the library; onForeground is its counterpart.
     */
    public static void onBackground() {
        if (PatchProxy.applyVoid(null, null, AegonInitConfig.class, "2")) {
            return;
        }
        Aegon.onBackground();
    }

    public static void onForeground() {
        if (PatchProxy.applyVoid(null, null, AegonInitConfig.class, "3")) {
            return;
        }
        Aegon.onForeground();
    }

    public static void startNetlogToFile(String str) {
        if (PatchProxy.applyVoidOneRefs(str, null, AegonInitConfig.class, "4")) {
            return;
        }
        // When no engine is available the call does nothing.
        CronetEngine cronetEngine = Aegon.getCronetEngine();
        if (cronetEngine != null) {
            try {
                // The false argument is the logAll flag, so the log omits the extra detail that
                // logAll enables; any Throwable, including native link errors, is only logged.
                cronetEngine.startNetLogToFile(str, false);
            } catch (Throwable th3) {
                DebugLog.e(TAG, "startNetlogToFile failed !" + th3.getMessage());
            }
        }
    }

    public static void stopNetlog() {
        if (PatchProxy.applyVoid(null, null, AegonInitConfig.class, "5")) {
            return;
        }
        CronetEngine cronetEngine = Aegon.getCronetEngine();
        if (cronetEngine != null) {
            try {
                // Failures are logged and swallowed, as in startNetlogToFile.
                cronetEngine.stopNetLog();
            } catch (Throwable th3) {
                DebugLog.e(TAG, "stopNetlog failed !" + th3.getMessage());
            }
        }
    }
}
