/*
 * Stand-in for the logging SDK's log uploader (com.kwai.logger.upload.UploadManager), which is not in
 * src/main/java and no registry serves. There is no log-collection server here: it keeps the config
 * and package filter it is given, and each upload is reported to its listener as failed with the
 * reason. Only the methods that the project calls are here.
 */
package com.kwai.logger.upload;

import android.app.Application;

import upload.UploadState;

public final class UploadManager {
    /** Decides, by package name, which stack frames the uploader keeps. */
    public interface Filter {
        boolean accept(String packageName);
    }

    public static final int ERROR_NO_SERVICE = -1;

    private static UploadState config;
    private static Filter filter;
    private static boolean started;

    private UploadManager() {
    }

    public static void init(Application application, UploadState uploadConfig) {
        config = uploadConfig;
    }

    public static void setFilter(Filter packageFilter) {
        filter = packageFilter;
    }

    public static void prepare() {
    }

    public static void start() {
        started = config != null;
    }

    public static void upload(String bizType, ObiwanUploadListener listener) {
        listener.onFailure(ERROR_NO_SERVICE, started ? "no log upload service for " + bizType : "uploader not started");
    }
}
