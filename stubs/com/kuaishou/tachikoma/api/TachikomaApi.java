// Stand-in for the Tachikoma (TK) script-UI engine's entry point, com.kuaishou.tachikoma.api.TachikomaApi:
// an outside engine that no registry serves and that is not rebuilt here. It keeps the host, the
// config and the state the app's loader drives (prepared, native preload, engine created); no
// JavaScript engine is loaded and nothing is rendered.
package com.kuaishou.tachikoma.api;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;

import aa0.BundleCallback;
import bundle.api.GardaTro;
import io.reactivex.Single;
import bridge.BridgeEvent;
import delegate.TKLoggerDelegate;
import delegate.TKReporterDelegate;
import exception.TKExceptionHandler;
import imageloader.TKImageDelegate;
import network.TKNetworkDelegate;
import zalnedex.host.HostEnvironment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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

    /** Keeps the host and hands its params to the engine's manager (its context, stores and settings). */
    public void init(HostEnvironment host) {
        this.host = host;
        app.zalnedex.ZalnedexManager.getInstance().setInitParams(host);
    }

    public boolean isInitialized() {
        return host != null;
    }

    /** The context the engine runs in: the application the host gives (null before init). */
    public Context getContext() {
        HostEnvironment current = host;
        return current == null ? null : current.getCommonParams().getContext();
    }

    /** An image the engine ships under this name; the stand-in engine ships none. */
    public BitmapDrawable getBitmapDrawable(String name) {
        return null;
    }

    /** A script runtime for a bundle (with the view group its page draws in, if any). */
    public GardaTro createRuntime(Context context, boolean enableHotReload, String bundleId, ViewGroup container) {
        GardaTro runtime = new GardaTro();
        runtime.setBundleId(bundleId);
        return runtime;
    }

    public Single<GardaTro> createRuntimeAsync(Context context, boolean enableHotReload, String bundleId,
            ViewGroup container, Object options) {
        return Single.fromCallable(() -> createRuntime(context, enableHotReload, bundleId, container));
    }

    public void preloadNative() {
        nativePreloaded = true;
    }

    public void createEngine() {
        engineCreated = true;
    }

    /** The bundles handed in for compiling, by bundle id (the latest record of each). */
    private static final Map<String, BridgeEvent> compiledBundles = new ConcurrentHashMap<>();

    /**
     * Takes a bundle's script for the containers (preload: ahead of any page). The stand-in engine
     * runs no script: it keeps the record and reports success when the record holds a script, an
     * error when it holds none.
     */
    public static void compileBundle(BridgeEvent bundle, boolean preload, BundleCallback callback) {
        if (bundle == null || bundle.content == null || bundle.content.isEmpty()) {
            if (callback != null) {
                callback.onError(bundle, new IllegalArgumentException("bundle has no script"));
            }
            return;
        }
        compiledBundles.put(bundle.bundleId, bundle);
        if (callback != null) {
            callback.onSuccess(bundle);
        }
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
