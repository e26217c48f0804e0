// Stand-in for the Tachikoma (TK) script-UI engine's entry point, com.kuaishou.tachikoma.api.TachikomaApi:
// an outside engine that no registry serves and that is not rebuilt here. It keeps the host, the
// config and the state the app's loader drives (prepared, native preload, engine created); no
// JavaScript engine is loaded and nothing is rendered.
package com.kuaishou.tachikoma.api;

import delegate.TKLoggerDelegate;
import delegate.TKReporterDelegate;
import exception.TKExceptionHandler;
import imageloader.TKImageDelegate;
import network.TKNetworkDelegate;
import zalnedex.host.HostEnvironment;

public class TachikomaApi {

    private static final TachikomaApi INSTANCE = new TachikomaApi();

    private static volatile boolean prepared;

    private volatile HostEnvironment host;
    private volatile Config config;
    private volatile boolean nativePreloaded;
    private volatile boolean engineCreated;

    public static TachikomaApi getInstance() {
        return INSTANCE;
    }

    public static void prepare() {
        prepared = true;
    }

    public void init(HostEnvironment host) {
        this.host = host;
    }

    public boolean isInitialized() {
        return host != null;
    }

    public void preloadNative() {
        nativePreloaded = true;
    }

    public void createEngine() {
        engineCreated = true;
    }

    public void configure(Config config) {
        this.config = config;
    }

    /** Ready once configured with the engine enabled. */
    public boolean isReady() {
        Config current = config;
        return current != null && current.enable;
    }

    public static class Config {
        String[] packageNames = new String[0];
        boolean enable;
        TKLoggerDelegate logger;
        TKReporterDelegate reporter;
        TKExceptionHandler exceptionHandler;
        TKImageDelegate imageDelegate;
        TKNetworkDelegate networkDelegate;

        public Config setPackageNames(String[] packageNames) {
            this.packageNames = packageNames;
            return this;
        }

        public Config setEnable(boolean enable) {
            this.enable = enable;
            return this;
        }

        public Config setLogger(TKLoggerDelegate logger) {
            this.logger = logger;
            return this;
        }

        public Config setReporter(TKReporterDelegate reporter) {
            this.reporter = reporter;
            return this;
        }

        public Config setExceptionHandler(TKExceptionHandler exceptionHandler) {
            this.exceptionHandler = exceptionHandler;
            return this;
        }

        public Config setImageDelegate(TKImageDelegate imageDelegate) {
            this.imageDelegate = imageDelegate;
            return this;
        }

        public Config setNetworkDelegate(TKNetworkDelegate networkDelegate) {
            this.networkDelegate = networkDelegate;
            return this;
        }
    }
}
