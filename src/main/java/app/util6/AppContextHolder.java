/*
 * Holds process-wide app state: one AppContextHolder instance keeps the Application and the debug
 * flag, and static fields keep session values. init must run before getContext, getApplication or
 * isDebuggable. Each of those dereferences instance, which stays null until then, so an earlier
 * call throws a NullPointerException.
 */
package app.util6;

import android.app.Application;
import android.content.Context;

import com.kwai.robust.PatchProxy;

public class AppContextHolder {

    public static final String API_PREFIX = "imv.api";
    /**
     * Captured once, when the class is first loaded, not when init runs.
     */
    public static final long START_TIME = System.currentTimeMillis();
    public static String token = "";
    public static String deviceId = "";
    public static String appVersion = "";
    public static String channel = "";
    /**
     * The build's environment name; "local" marks a local build, whose split resources count as
     * loaded.
     */
    public static String env = "";
    public static int appVersionCode = 0;
    public static boolean initialized = false;

    /**
     * Set only by the first init call that gets past PatchProxy, and never reset.
     */
    public static AppContextHolder instance = null;
    public final boolean debuggable;
    public static long lastActiveTime = 0;
    public static long lastPauseTime = 0;
    public static String processName = "";

    public Application application;
    public AppContextHolder(Application application, boolean debuggable) {
        this.debuggable = debuggable;
        this.application = application;
    }

    public static Context getContext() {
        return instance.application;
    }
    public static Application getApplication() {
        return instance.application;
    }
    public synchronized static void init(Application application,
                            boolean debuggable,
                            String channel,
                            int appVersionCode,
                            String token,
                            String deviceId) {
        // When PatchProxy reports support and applyVoid returns true, the call ends here and no
        // field is set.
        if (PatchProxy.isSupport(AppContextHolder.class)
                && PatchProxy.applyVoid(new Object[]{application, debuggable, channel, Integer.valueOf(appVersionCode), token, deviceId}, null, AppContextHolder.class, "1")) {
            return;
        }
        // Only the first call stores values. Later calls, even with a different Application or
        // token, leave every field as it was. The other static fields, such as env and appVersion,
        // are not set here.
        if (instance == null) {
            instance = new AppContextHolder(application, debuggable);
            AppContextHolder.channel = channel;
            AppContextHolder.appVersionCode = appVersionCode;
            AppContextHolder.token = token;
            AppContextHolder.deviceId = deviceId;
        }
    }

    public static boolean isDebuggable() {
        return instance.debuggable;
    }

}
