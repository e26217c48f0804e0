/*
 * Holds process-wide app state in a lazily created singleton plus static fields: the Application
 * context, a main-thread Handler and a reusable Toast, the package version, screen metrics, and
 * fixed external-storage directories. init must run before isEnabled, setEnabled, getContext,
 * getHandler or getToast, which all dereference instance. It should run on a thread with a Looper,
 * because the constructor creates its Handler there and records that thread as mainThread.
 * initDisplayMetrics fills the screen fields from an Activity once, independently of init.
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

import app.build.BuildInfo;

import java.io.File;

@SuppressWarnings("ALL")
public class AppRuntime {
    private static final String TAG = "b";
    private static AppRuntime instance;
    public static String versionName = "";
    public static int versionCode = 0;

    public static String screenResolution = "";
    /**
     * Zero until initDisplayMetrics has run; that method also treats a non-zero value as its
     * already-done flag.
     */
    public static float screenScale = 0;
    public static int screenArea = 0;
    public static int screenShortSide;
    public static int screenLongSide;

    @SuppressLint("SdCardPath")
    public static File videoCacheDir = new File("/mnt/sdcard/MuLight/.video_cache");
    @SuppressLint("SdCardPath")
    public static File filesDir = new File("/mnt/sdcard/MuLight/.files");
    @SuppressLint("SdCardPath")
    public static File cacheDir = new File("/mnt/sdcard/MuLight/.cache");
    @SuppressLint("SdCardPath")
    public static File dataDir = new File("/mnt/sdcard/MuLight/.data");
    @SuppressLint("SdCardPath")
    public static File awesomeCacheDir = new File("/mnt/sdcard/MuLight/.awesome_cache");
    @SuppressLint("SdCardPath")
    public static File rootDir = new File("/mnt/sdcard/MuLight");

    private Application application;
    private Thread mainThread;

    private boolean enabled = true;
    private boolean debug   = false;

    private Handler mainHandler = null;
    private Toast   toast = null;

    /**
     * Before init, instance is null and this throws NullPointerException.
     */
    public static boolean isEnabled() {
        return instance.enabled;
    }

    public static void setEnabled(boolean enabled) {
        instance.enabled = enabled;
    }

    private AppRuntime(Application application, boolean debug) {
        this.application = application;
        this.debug = debug;

        mainThread = Thread.currentThread();

        // The no-argument Handler binds to the calling thread's Looper and throws if that thread
        // has none.
        mainHandler = new Handler();
        // Built once with empty text so callers can reuse a single Toast and change its text.
        toast = Toast.makeText(application, "", Toast.LENGTH_SHORT);

    }

    /**
     * Synchronized so that concurrent first calls create only one instance; later calls ignore
     * their arguments, so the first caller's application and debug flag stick, but every call
     * still logs.
     */
    public static synchronized void init(Application application, boolean debug) {

        if (instance == null) {
            instance = new AppRuntime(application, debug);
            loadPackageInfo(application);
        }

        Log.d(TAG, instance.toString());
    }

    public static Context getContext() {
        return instance.application;
    }

    public static Handler getHandler() {
        return instance.mainHandler;
    }

    public static Toast getToast() {
        return instance.toast;
    }

    /**
     * Runs once per process: after density is stored, screenScale is non-zero and later calls
     * return at once. Example: a 1080x2340 portrait display gives "1080*2340", area 2527200, short
     * side 1080, long side 2340; in landscape the else branch swaps them, so the short side stays
     * 1080.
     */
    public static void initDisplayMetrics(Activity activity) {
        if (screenScale != 0)
            return;

        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenScale = metric.density;
        screenResolution = metric.widthPixels + "*" + metric.heightPixels;
        screenArea = metric.widthPixels * metric.heightPixels;
        if (metric.heightPixels >= metric.widthPixels) {
            screenShortSide = metric.widthPixels;
            screenLongSide = metric.heightPixels;
        } else {
            screenShortSide = metric.heightPixels;
            screenLongSide = metric.widthPixels;
        }
    }

    /**
     * On failure versionName stays "" and versionCode stays 0, both here and in
     * BuildInfo.
     */
    private static void loadPackageInfo(Application application) {
        try {
            PackageInfo packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            versionName = packageInfo.versionName;
            // Mirrored into BuildInfo so code that reads that class sees the same version.
            BuildInfo.versionName = versionName;
            versionCode = packageInfo.versionCode;
            BuildInfo.versionCode = versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
