/*
 * Stand-in for the Aegon networking SDK's entry point (com.kuaishou.aegon.Aegon), which no registry
 * serves. There is no native network stack behind it: it keeps the settings it is given (config,
 * cache path, debug flag, proxy switch, loggers, foreground state) and sends nothing itself.
 */
package com.kuaishou.aegon;

import android.content.Context;

import aegon.chrome.net.CronetEngine;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Aegon {

    /** Loads one of the SDK's native libraries by name. */
    public interface LibraryLoader {
        void loadLibrary(String name);
    }

    private static volatile boolean sInitialized;
    private static volatile String sConfig;
    private static volatile String sStoragePath;
    private static volatile boolean sDebug;
    private static volatile boolean sProxyEnabled = true;
    private static volatile boolean sForeground;
    private static volatile AegonLoggingCallback sLoggingCallback;
    private static final CopyOnWriteArrayList<AegonLogger> sLoggers = new CopyOnWriteArrayList<>();

    private Aegon() {
    }

    /** Keeps the JSON config and the cache path; later calls leave the first settings in place. */
    public static synchronized void initialize(Context context, String config, Map<Integer, String> configs,
            String storagePath, LibraryLoader loader, boolean lazyLoad) {
        if (sInitialized) {
            return;
        }
        sConfig = config;
        sStoragePath = storagePath;
        sInitialized = true;
    }

    /** The short form the RTC engine uses: no per-key configs, loaded at once. */
    public static void initialize(Context context, String config, String storagePath, LibraryLoader loader) {
        initialize(context, config, null, storagePath, loader, false);
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    /** Native logging goes to this callback; with no native stack no line is written to it. */
    public static void setLoggingCallback(AegonLoggingCallback callback, boolean enabled) {
        sLoggingCallback = enabled ? callback : null;
    }

    /** The Cronet engine behind Aegon; there is none without the native stack. */
    public static CronetEngine getCronetEngine() {
        return null;
    }


    public static void setProxySwitch(boolean enabled) {
        sProxyEnabled = enabled;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void addLogger(AegonLogger logger) {
        if (logger != null) {
            sLoggers.addIfAbsent(logger);
        }
    }

    public static void onForeground() {
        sForeground = true;
    }

    public static void onBackground() {
        sForeground = false;
    }

}
