/*
 * Holds process-wide app state in a singleton that `init` creates once from the `Application`,
 * together with a main-thread `Handler` and one reusable `Toast`. Static fields hold version info,
 * screen metrics and storage directories. `init` must run before `getContext`, `isEnabled`,
 * `setEnabled`, `getHandler`, `getToast`, `getVideoProxy` or `getDnsResolver`, because each of
 * them dereferences the instance. Screen metrics come from the first `Activity` passed to
 * `initScreenMetrics`, and the video proxy and DNS resolver are built on first request and then
 * cached.
 */
package com.kwai.sun.hisense.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import app.util6.AppContextHolder;

import com.kwai.sun.hisense.util.proxy.ProxyFactory;
import com.velbeno.httpdns.DnsResolver;
import com.velbeno.httpdns.DnsResolverImpl;
import com.velbeno.video.proxy.VideoProxy;

import java.io.File;

public class AppGlobals {

    private static final String logTag = AppGlobals.class.getSimpleName();
    public static String versionName = "";
    public static int versionCode = 0;
    public static String screenSize = "";
    /**
     * Stays 0 until `initScreenMetrics` measures the screen, and `initScreenMetrics` uses that 0
     * to tell whether it has already run.
     */
    public static float density;
    public static int screenArea;
    /**
     * Orientation-independent: a 1920x1080 landscape screen gives `shortSide` 1080 and `longSide`
     * 1920, the same as in portrait.
     */
    public static int shortSide;
    public static int longSide;

    private static AppGlobals instance = null;
    private static VideoProxy videoProxy;
    private static DnsResolver dnsResolver;
    private Application application;
    private Thread mainThread;

    @SuppressLint("SdCardPath")
    public static File rootDir = new File("/mnt/sdcard/MuLight");
    @SuppressLint("SdCardPath")
    public static File videoCacheDir = new File("/mnt/sdcard/MuLight/.video_cache");
    @SuppressLint("SdCardPath")
    public static File filesDir = new File("/mnt/sdcard/MuLight/.files");
    @SuppressLint("SdCardPath")
    public static File cacheDir = new File("/mnt/sdcard/MuLight/.cache");
    @SuppressLint("SdCardPath")
    public static File awesomeCacheDir = new File("/mnt/sdcard/MuLight/.awesome_cache");
    @SuppressLint("SdCardPath")
    public static File storageDir = new File("/mnt/sdcard/MuLight");

    /**
     * Defaults to true and is touched only through `isEnabled` and `setEnabled`.
     */
    private boolean enabled = true;
    private boolean debug = false;

    private Handler mainHandler = null;
    private Toast toast = null;


    private AppGlobals(Application application, boolean debug) {
        this.application = application;
        this.debug = debug;
        this.mainThread = Thread.currentThread();
        // The no-argument `Handler` binds to the calling thread's looper, so runnables posted
        // through `getHandler` run on the thread that called `init`.
        this.mainHandler = new Handler();
        // A single `Toast` that `GeneralUtil` reuses, so a new message replaces the text of the
        // current one instead of queueing another toast.
        this.toast = Toast.makeText(application, "", Toast.LENGTH_SHORT);
    }

    /**
     * Synchronized so concurrent first calls build only one instance; later calls ignore both
     * arguments, including `debug`, and only log the existing instance.
     */
    public static synchronized void init(Application application, boolean debug) {
        if (instance == null) {
            instance = new AppGlobals(application, debug);
            loadPackageInfo(application);
        }
        Log.d(logTag, instance.toString());
    }

    public static Context getContext() {
        return instance.application;
    }

    public static boolean isEnabled() {
        return instance.enabled;
    }

    public static void setEnabled(boolean e) {
        instance.enabled = e;
    }

    public static Handler getHandler() {
        return instance.mainHandler;
    }

    public static Toast getToast() {
        return instance.toast;
    }

    public static void initScreenMetrics(Activity activity) {
        // Measures only once, so later calls keep the first activity's values even after a
        // rotation.
        if (density == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            density = metrics.density;
            // For example 1080x1920 gives "1080*1920" and an area of 2073600.
            screenSize = metrics.widthPixels + "*" + metrics.heightPixels;
            screenArea = metrics.widthPixels * metrics.heightPixels;
            if (metrics.heightPixels >= metrics.widthPixels) {
                shortSide = metrics.widthPixels;
                longSide = metrics.heightPixels;
            } else {
                shortSide = metrics.heightPixels;
                longSide = metrics.widthPixels;
            }
        }
    }

    /**
     * Copies the version into both this class and `AppContextHolder`; if the lookup throws, both
     * keep their defaults ("" and 0) and the stack trace is printed.
     */
    private static void loadPackageInfo(Application application) {
        try {
            PackageInfo packageInfo = application.getPackageManager().getPackageInfo(
                    application.getPackageName(), 0);
            versionName = packageInfo.versionName;
            AppContextHolder.appVersion = versionName;
            versionCode = packageInfo.versionCode;
            AppContextHolder.appVersionCode = versionCode;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Built from the application context on the first call and reused afterwards.
     */
    public static VideoProxy getVideoProxy() {
        if (videoProxy == null) {
            videoProxy = ProxyFactory.newProxy(instance.application);
        }
        return videoProxy;
    }

    public static DnsResolver getDnsResolver() {
        if (dnsResolver == null) {
            dnsResolver = new DnsResolverImpl(getContext());
        }
        return dnsResolver;
    }

}
