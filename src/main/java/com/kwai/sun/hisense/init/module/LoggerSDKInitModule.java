/*
 * Sets up the logging SDK and its upload pipeline at app start, and turns each
 * KwaiLoggerUploadEvent posted on the default EventBus into one log upload. onCreateApp runs
 * initLogger only in an unknown, main, :messagesdk or push process. initLogger builds a
 * KwaiLogConfig with five per-module LoggerConfigs and an UploadState, initialises KwaiLog, then
 * sets up UploadManager. A Throwable from that sequence is printed and swallowed.
 */
package com.kwai.sun.hisense.init.module;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwai.hisense.framework.model.event.KwaiLoggerUploadEvent;
import com.kwai.logger.KwaiLog;
import com.kwai.logger.KwaiLogConfig;
import com.kwai.logger.upload.ObiwanUploadListener;
import com.kwai.logger.upload.UploadManager;
import com.kwai.sun.hisense.ui.im.IMInitHelper;
import com.velbeno.utility.Log;

import app.util6.AppContextHolder;
import app.init.InitModule;
import logging2.LoggerConfig;
import app.logging2.Logger2;
import app.prefs2.AppPreferences;
import app.util4.ProcessUtil;
import upload.UploadListenerEvents;
import upload.UploadState;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoggerSDKInitModule extends InitModule {

    public static final String TAG = "LoggerSDKInitModule";
    public static final int LOG_CONFIG_VERSION = 23;
    public static final String LOGGER_NAME = "imv";
    public static final String API_LOGGER_NAME = "imv.api";

    /**
     * Registering here lets onLoggerUploadEvent receive posts for the life of this instance;
     * EventBus throws when a subscriber is registered twice, which the isRegistered check avoids.
     */
    public LoggerSDKInitModule() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Serves as the UploadManager filter: a value passes only if it contains com.kwai.hisense
     * anywhere, so null or "" give false, "com.kwai.hisense.ui.A" gives true and "org.b.C" false.
     */
    public static boolean isHisensePackage(String class_name) {
        if (TextUtils.isEmpty(class_name)) {
            return false;
        }
        return class_name.contains("com.kwai.hisense");
    }

    /**
     * Any positive KEY_COLD_UP_OPT_1 value, e.g. 1, gives true; a missing key (default 0), 0 or a
     * negative value gives false.
     */
    @Override
    public boolean isAsync() {
        return AppPreferences.getInstance().getInt("KEY_COLD_UP_OPT_1", 0) > 0;
    }

    @Override
    public void onCreateApp(Application application) {
        super.onCreateApp(application);
        if (InitModule.isProcessNameUnknown()
                || isMainProcess(application)
                || InitModule.isPushProcess()
                ) {
            // Catching Throwable rather than Exception keeps SDK errors out of app start; after a
            // failure the remaining initLogger steps are skipped and nothing retries.
            try {
                initLogger(application);
            } catch (Throwable throwable) {
                Log.printStackTrace(throwable);
            }
        }
    }


    /**
     * Runs on the main thread and never reads the event's fields; each event starts one "logEvent"
     * upload whose callbacks are forwarded to UploadListenerEvents, keyed by the listener itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoggerUploadEvent(KwaiLoggerUploadEvent logCollectEvent) {
        UploadManager.upload("logEvent", new ObiwanUploadListener() {

            @Override
            public void onProgress(double percent) {
                UploadListenerEvents.onUploadPercent(this, percent);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                UploadListenerEvents.onUploadFailed(this, errCode, errMsg);
                KwaiLog.d("ObiwanLog", "upload", "upload failed errorCode:" + errCode + "  errMsg:" + errMsg);
            }

            @Override
            public void onSuccess(String taskId) {
                UploadListenerEvents.onUploadSuccess(this, taskId);
            }
        });
    }

    /**
     * The second constructor argument is the directory string from IMInitHelper.getLogDir,
     * obtained through getAppChannel; debug mode follows AppContextHolder.isDebuggable.
     */
    public final KwaiLogConfig createLogConfig(Application application) {
        String loggerName = getLoggerName();
        String channel = getAppChannel(application);
        new StringBuilder().append("initLogger->").append(channel);
        KwaiLogConfig logConfig = new KwaiLogConfig(loggerName, channel);
        logConfig.setDebug(AppContextHolder.isDebuggable());
        logConfig.setLogLevel(63);
        logConfig.setEnabled(true);
        logConfig.setLogFileConfigs(createLogFileConfigs());
        return logConfig;
    }

    public final UploadState createUploadConfig(Application application) {
        UploadState uploadState = new UploadState();
        uploadState.setMessage(getAppChannel(application));
        uploadState.setByteCount(100L);
        String sourceDir = application.getApplicationInfo().sourceDir;
        ArrayList<String> tags = new ArrayList<String>() {
            @Override
            public boolean add(String e) {
                return super.add(sourceDir);
            }
        };
        uploadState.setTags(tags);
        return uploadState;
    }

    @NonNull
    public final String getAppChannel(Application application) {
        return IMInitHelper.getLogDir(application.getApplicationContext());
    }

    public final String getLoggerName() {
        return LOGGER_NAME;
    }

    /**
     * Builds five configs in the fixed order app, error, network, imsdk, ksplayer, each at level 7
     * and disabled; lifetime is 104857600 (100*1024*1024) for app and ksplayer and 10485760 for
     * the other three.
     */
    public final List<LoggerConfig> createLogFileConfigs() {

        List<LoggerConfig> logFileConfigs = new ArrayList<>();

        LoggerConfig.Builder app = new LoggerConfig.Builder();
        app.setLevel(7)
                .setModuleName("app")
                .setLifetime(100 * 1024 * 1024)
                .setEnabled(false);

        LoggerConfig.Builder error = new LoggerConfig.Builder();
        error.setLevel(7)
                .setModuleName("error")
                .setLifetime(10 * 1024 * 1024)
                .setEnabled(false);

        LoggerConfig.Builder network = new LoggerConfig.Builder();
        network.setLevel(7)
                .setModuleName("network")
                .setLifetime(10 * 1024 * 1024)
                .setEnabled(false);

        LoggerConfig.Builder imsdk = new LoggerConfig.Builder();
        imsdk.setLevel(7)
                .setModuleName("imsdk")
                .setLifetime(10 * 1024 * 1024)
                .setEnabled(false);

        LoggerConfig.Builder ksplayer = new LoggerConfig.Builder();
        ksplayer.setLevel(7)
                .setModuleName("ksplayer")
                .setLifetime(100 * 1024 * 1024)
                .setEnabled(false);


        logFileConfigs.add(app.build());
        logFileConfigs.add(error.build());
        logFileConfigs.add(network.build());
        logFileConfigs.add(imsdk.build());
        logFileConfigs.add(ksplayer.build());

        return logFileConfigs;
    }

    /**
     * The package filter is installed after UploadManager.init and before prepare and start run.
     */
    public final void initLogger(Application application) {
        KwaiLog.init(application, createLogConfig(application));

        UploadManager.init(application, createUploadConfig(application));
        // 包名白名单过滤
        UploadManager.setFilter(s -> isHisensePackage(s));
        UploadManager.prepare();
        UploadManager.start();
        Logger2.ImLogger.info("init", "LoggerSDKInitModule initLogger");
    }

    /**
     * For package p, process "p" or "p:messagesdk" gives true and "p:push" false; a null process
     * name is unequal under TextUtils.equals, giving false.
     */
    public final boolean isMainProcess(Context context) {
        String currentProcess = ProcessUtil.getProcessName(context);
        return TextUtils.equals(currentProcess, context.getPackageName())
                || TextUtils.equals(currentProcess, context.getPackageName() + ":messagesdk");
    }

}
