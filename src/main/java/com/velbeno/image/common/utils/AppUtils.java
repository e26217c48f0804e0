/*
 * Static helpers for app state: the package version code, a process-wide foreground flag, and the
 * Java heap in use. Each method first asks PatchProxy and returns its result instead of running
 * the body whenever that result is not the PatchProxyResult.class marker.
 */
package com.velbeno.image.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppUtils {
    /**
     * Single calls on this list are synchronized, but iterating it still needs a lock held on the
     * list itself.
     */
    public static final List<AppStatusListener> appStatusListeners = Collections.synchronizedList(new ArrayList<>());
    public static final AtomicBoolean foreground = new AtomicBoolean(false);

    public static int getVersionCode(Context context) {
        Object result = PatchProxy.applyOneRefs(context, null, AppUtils.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Stays 0 when the package lookup throws; the exception is only printed, never passed on
        // to the caller.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static boolean isForeground() {
        Object result = PatchProxy.apply(null, null, AppUtils.class, "4");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        // The flag starts false, so this reports background until something sets it.
        return foreground.get();
    }


    public static long getUsedMemory() {
        Object result = PatchProxy.apply(null, null, AppUtils.class, "7");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        long maxMemory = Runtime.getRuntime().maxMemory(); //总共可以从系统分配到的最大内存
        long allocatedMemory = Runtime.getRuntime().totalMemory();//当前应用已经从系统分配的内存
        long unAllocatedMemory = Runtime.getRuntime().freeMemory(); //已分配的内存中剩余的空闲内存:空闲内存（剩余）= 已分配内存 - 已用内存
        // Measured in bytes: for example, 64 MB allocated with 16 MB of it free gives 48 MB used.
        long usedMemory = allocatedMemory - unAllocatedMemory; //已使用的内存
        return usedMemory;
    }

    public interface AppStatusListener {

        void onForeground();

        void onBackground();

    }

}
