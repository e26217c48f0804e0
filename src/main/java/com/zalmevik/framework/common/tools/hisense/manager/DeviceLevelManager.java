/*
 * Keeps a process-wide device score and sorts the device into low, mid or high tiers.
 * syncDeviceLevel first loads the score cached in AppPreferences, then asks DeviceConfigManager
 * for the current generalScore. A non-negative result replaces the score and is cached again;
 * otherwise a listener later feeds the async score through applyDeviceLevel. The tier checks read
 * the shared static deviceLevel, where -1 means no score is known, and in that case fall back to
 * AbiUtil.b() and the SDK version alone. Tier checks made before syncDeviceLevel runs see -1 and
 * use only that fallback.
 */
package com.zalmevik.framework.common.tools.hisense.manager;

import android.os.Build;

import com.kwai.logger.KwaiLog;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.devicepersona.config.DeviceConfigManager;
import com.velbeno.utility.AbiUtil;

import org.jetbrains.annotations.NotNull;

import app.prefs2.AppPreferences;
import app.switchconfig.SwitchConfigManagerImpl;

public final class DeviceLevelManager {
    @NotNull
    public static final String TAG="DeviceLevelManager";
    /**
     * Score at or below which a device counts as low-end when jankOptEnabled is false.
     */
    public static final int DEFAULT_LEVEL_THRESHOLD = 19;
    /**
     * Score at or below which isMidEndDevice reports true.
     */
    public static final int MID_LEVEL_THRESHOLD = 22;
    /**
     * Shared current score; -1 until syncDeviceLevel or applyDeviceLevel sets it.
     */
    public static int deviceLevel = -1;
    /**
     * Read once when the class loads, so a later switch change only takes effect in a new process.
     */
    public static  boolean jankOptEnabled= SwitchConfigManagerImpl.getInstance().getBoolean("enableJankOpt",false);
    /**
     * Low-end threshold used instead of DEFAULT_LEVEL_THRESHOLD when jankOptEnabled is true;
     * defaults to 44 and is also read only at class load.
     */
    public static  int lowDeviceLevel=SwitchConfigManagerImpl.getInstance().getInt("lowDeviceLevel",44);

    @NotNull
    public static final DeviceLevelManager INSTANCE = new DeviceLevelManager();

    private DeviceLevelManager() {
    }

    public final void syncDeviceLevel() {
        // When PatchProxy handles the call, the method body is skipped.
        if (PatchProxy.applyVoid(null, this, DeviceLevelManager.class, "1")) {
            return;
        }
        //先从SP中获取缓存
        deviceLevel = AppPreferences.Companion.getInstance().getInt("KEY_GENERAL_DEVICE_LEVEL", -1);
        KwaiLog.c(TAG, "sync SharePreference deviceLevel:" + deviceLevel);
        // 同步最新的设备分，如果有直接标记为最新的
        int level = DeviceConfigManager.getInstance().getDeviceLevel("generalScore");
        // A negative value means the fresh score is not ready yet, so the cached value loaded
        // above stays in use until the listener fires.
        if (level >= 0) {
            KwaiLog.c(TAG, "sync deviceLevel:" + level + " isArm64:" + AbiUtil.b() + "  SDK_VERSION:" + Build.VERSION.SDK_INT);
            deviceLevel = level;
            AppPreferences.Companion.getInstance().putInt("KEY_GENERAL_DEVICE_LEVEL", level);
        } else {
            // 设备分尚未就绪，等待异步回调
            com.kwai.video.devicepersona.config.DeviceConfigManager.OnDeviceLevelReadyListener listener = asyncLevel -> applyDeviceLevel(level, asyncLevel);
            DeviceConfigManager.getInstance().setDeviceLevelListener(listener, "generalScore");

        }
    }

    /**
     * Stores asyncLevel both in memory and in the preference cache, so the next syncDeviceLevel
     * starts from it.
     */
    public static final void applyDeviceLevel(int syncLevel,int asyncLevel)
    {
        if(PatchProxy.isSupport2(DeviceLevelManager.class,"6")&&PatchProxy.applyVoidTwoRefsWithListener(syncLevel,asyncLevel,null,DeviceLevelManager.class,"6")){
            return;
        }

        KwaiLog.c(TAG, "async deviceLevel:" + asyncLevel + " isArm64:" + AbiUtil.b() + "  SDK_VERSION:" + Build.VERSION.SDK_INT);
        deviceLevel = asyncLevel;
        AppPreferences.Companion.getInstance().putInt("KEY_GENERAL_DEVICE_LEVEL", asyncLevel);
        PatchProxy.onMethodExit(DeviceLevelManager.class,"6");

    }


    // 非 arm64、SDK<=23 或设备分不高于阈值时视为低端机
    public final boolean isLowEndDevice() {
        Object result = PatchProxy.apply(null, this, DeviceLevelManager.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        // Example: with jankOptEnabled false, AbiUtil.b() true and SDK 30, a score of 19 is
        // low-end and 20 is not; with jankOptEnabled true and lowDeviceLevel 44, a score of 20 is
        // low-end.
        return deviceLevel < 0 ? !AbiUtil.b() || Build.VERSION.SDK_INT <= 23 :
                !AbiUtil.b() || deviceLevel <= ((jankOptEnabled)?lowDeviceLevel:DEFAULT_LEVEL_THRESHOLD) || Build.VERSION.SDK_INT <= 23;
    }


    /**
     * Returns the stored score, or -1 for any negative value.
     */
    public final int getDeviceLevel2() {
        int level = deviceLevel;
        if (level >= 0) {
            return level;
        }
        return -1;
    }

    @NotNull
    public final String getDeviceTier() {
        Object result = PatchProxy.apply(null, this, DeviceLevelManager.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        } else if (this.isLowEndDevice()) {
            return "1";
        } else {
            return this.isMidEndDevice() ? "2" : "3";
        }
    }

    public final boolean isMidEndDevice() {
        Object result = PatchProxy.apply(null, this, DeviceLevelManager.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        // Uses SDK 25 as the cutoff, looser than the 23 used for low-end, so SDK 24 and 25 devices
        // count as mid even with a high score.
        boolean midEnd = deviceLevel < 0 ? !AbiUtil.b() || Build.VERSION.SDK_INT <= 25 : !AbiUtil.b() || deviceLevel <= MID_LEVEL_THRESHOLD || Build.VERSION.SDK_INT <= 25;
        return  midEnd;
    }



    /**
     * Works like isMidEndDevice but with a caller-given score ceiling; when no score is known,
     * only AbiUtil.b() and the SDK 25 cutoff decide.
     */
    public final boolean isLevelAtMost( int level) {
        if (PatchProxy.isSupport(DeviceLevelManager.class)) {
            Object result = PatchProxy.applyOneRefs(level, this, DeviceLevelManager.class, "5");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        return deviceLevel < 0?( !AbiUtil.b() || Build.VERSION.SDK_INT <= 25):( !AbiUtil.b() || deviceLevel <= level || Build.VERSION.SDK_INT <= 25);
    }

}
