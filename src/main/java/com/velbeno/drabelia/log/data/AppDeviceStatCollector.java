package com.velbeno.drabelia.log.data;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.PermissionChecker;

import com.google.common.base.Optional;
import com.kuaishou.client.log.stat.packages.nano.ClientStat$DeviceStatEvent;
import com.kuaishou.client.log.stat.packages.nano.ClientStat$HdrCapabilityPackage;
import com.kuaishou.client.log.stat.packages.nano.ClientStat$MediaCodecVideoCapability;
import com.kuaishou.client.log.stat.packages.nano.ClientStat$MediaCodecVideoCapabilityPackage;
import com.kuaishou.client.log.stat.packages.nano.ClientStat$NotificationSettingPackage;
import com.kuaishou.client.log.stat.packages.nano.ClientStat$SwitchAuthorizationStatusPackage;
import com.kwai.async.Async;
import com.velbeno.utility.AbiUtil;
import com.velbeno.utility.SystemUtil;

import java.math.BigDecimal;

import com.kwai.sun.hisense.util.util.ArrayUtils;

import sysinfo.CpuUtil;
import com.velbeno.utility.ScreenUtil;

import logconfig.LogConfiguration;

import device.DeviceInfoUtil;
import device.SocInfoUtil;
import device.VoiceOverChecker;

/**
 * 设备状态的Collector
 */
public class AppDeviceStatCollector implements DataCollector<ClientStat$DeviceStatEvent> {
    public final Context mContext;
    public final LogConfiguration mLogConfiguration;

    /**
     * Filled by start() from the battery broadcast before the build is queued. They keep 0/false
     * if no broadcast was returned.
     */
    public int mBatteryTemperature;
    public int mBatteryLevel;
    public boolean mIsCharging;


    public OnCompleted<ClientStat$DeviceStatEvent> mDeviceStatEventOnCompleted;
    public AppDeviceStatCollector(Context context, LogConfiguration logConfiguration) {
        mContext = context;
        mLogConfiguration = logConfiguration;
    }

    /**
     * Builds one snapshot on the Async thread queued by start(). Everything is read fresh except
     * the battery fields cached by start().
     */
    public final ClientStat$DeviceStatEvent buildDeviceStatePackage() {
        final DisplayMetrics displayMetrics = getDisplayMetrics();
        final long memoryTotal = SystemUtil.getTotalMemory();
        final long memoryAvailable = SystemUtil.getAvailableMemory(mContext);

        ClientStat$DeviceStatEvent stat = new ClientStat$DeviceStatEvent();
        stat.osVersion = String.valueOf(Build.VERSION.SDK_INT);

        stat.model = Build.MODEL;
        stat.cpuCores = CpuUtil.getCpuCores();

        // memory
        stat.memory = (int) (memoryTotal >> 20);

        // screen
        stat.densityDpi = displayMetrics.densityDpi;
        stat.screenWidth = displayMetrics.widthPixels;
        stat.screenHeight = displayMetrics.heightPixels;
        stat.statusBarHeight = ScreenUtil.getStatusBarHeight(mContext);
        stat.navigationBarHeight = ScreenUtil.getNavigationBarHeight(mContext);
        // The battery broadcast reports tenths of a degree Celsius, e.g. 325 means 32.5 °C.
        stat.batteryTemperature = this.mBatteryTemperature;

        // 正常获取cpu.memory占用率
        try {
            // Both usages are rounded half-up to 4 decimals, and any exception leaves them at
            // their defaults. The zero-total guard avoids a division by zero. Example: total 4096
            // MB, available 1024 MB gives 3072 * 100 / 4096 = 75.0.
            stat.cpuUsage = new BigDecimal(SystemUtil.getCpuUsage()).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
            // memory使用百分比 最大是100
            stat.memoryUsage = memoryTotal == 0 ? 0
                    : new BigDecimal((float) ((memoryTotal - memoryAvailable) * 100) / memoryTotal).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (Exception e) { }

        // battery
        stat.battery = this.mBatteryLevel;
        // True for both the CHARGING and FULL statuses, as set in start().
        stat.charging = this.mIsCharging;

        // volume
        stat.volume = SystemUtil.getVolume(mContext) * 100.0f;

        // 当前亮度
        stat.brightness = 100 * SystemUtil.getScreenBrightness(mContext) / 255.0f;

        // using earphone
        stat.usingEarphone = ((AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE)).isWiredHeadsetOn();

        // disk
        stat.diskAll = (int) (SystemUtil.getTotalDiskSize() >> 20);
        // ">> 20" turns bytes into MB, e.g. 68719476736 >> 20 = 65536.
        stat.diskFree = (int) (SystemUtil.getFreeDiskSize() >> 20);

        // app's disk usage
        stat.appDiskUsed = mLogConfiguration.getAppDiskUsed();

        stat.appDiskSdDrabeliaUsed = mLogConfiguration.getAppDiskSdDrabeliaUsed();

        String imei = SystemUtil.getImei(mContext);
        String imsi = SystemUtil.getImsi(mContext);
        // Nulls become empty strings so these fields are never null. If the single IMEI is empty,
        // the first entry of the multi-IMEI list replaces it.
        stat.imei = Optional.fromNullable(imei).or("");
        stat.imsi = Optional.fromNullable(imsi).or("");
        stat.imeis = ArrayUtils.toTypedArray(SystemUtil.getImeis(mContext), String.class);
        if (stat.imei.isEmpty() && stat.imeis.length > 0) {
            stat.imei = stat.imeis[0];
        }
        // idfa and umengId are always sent empty.
        stat.idfa = "";
        stat.oaid = mLogConfiguration.getOaid();
        stat.umengId = "";
        stat.shumengId = Optional.fromNullable(mLogConfiguration.getShumengId()).or("");

        stat.androidId = SystemUtil.getAndroidId(mContext, "");
        stat.isVoiceOverOn = VoiceOverChecker.isVoiceOverOn(mContext);

        // Codec capabilities are only gathered on API 23 or higher. Below that,
        // mediacodecVideoCaps stays unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ClientStat$MediaCodecVideoCapabilityPackage mediaCodecVideoCapabilityPackage = new ClientStat$MediaCodecVideoCapabilityPackage();
            mediaCodecVideoCapabilityPackage.avcCaps = getVideoCapPackage(new MediaCodecVideoCapability("video/avc"));
            mediaCodecVideoCapabilityPackage.hevcCaps = getVideoCapPackage(new MediaCodecVideoCapability("video/hevc"));
            stat.mediacodecVideoCaps = mediaCodecVideoCapabilityPackage;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ClientStat$HdrCapabilityPackage hdrCapabilityPackage = new ClientStat$HdrCapabilityPackage();
            HdrCapabilitiesDetector detector = HdrCapabilitiesDetector.getInstance(mContext);
            // The return value is discarded. This probe runs before the codec getters below, and
            // getHdrDisplayCapability runs before the display getters.
            detector.getHdrCodecCapability();
            hdrCapabilityPackage.isCodecSupportHdr10 = detector.isCodecSupportHdr10();
            hdrCapabilityPackage.isCodecSupportHdrdolby = detector.isCodecSupportHdrDolby();
            hdrCapabilityPackage.isCodecSupportHdrvp9 = detector.isCodecSupportHdrVp9();
            hdrCapabilityPackage.codecSupportedHdrTypes = detector.getCodecTypes();
            // Display HDR fields are only filled on API 24 (N) or higher. Below that they keep
            // their defaults.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                detector.getHdrDisplayCapability();
                hdrCapabilityPackage.isDisplaySupportHdr10 = detector.isDisplaySupportHdr10();
                hdrCapabilityPackage.maxAvgLuminance = detector.getMaxAverageLuminance();
                hdrCapabilityPackage.maxLuminance = detector.getMaxLuminance();
                hdrCapabilityPackage.minLuminance = detector.getMinLuminance();
                hdrCapabilityPackage.displaySupportedHdrTypes = detector.getDisplayTypes();
            }
            stat.hdrCaps = hdrCapabilityPackage;
        }

        stat.fingerprint = DeviceInfoUtil.getFingerprint();
        stat.cpuPlatform = DeviceInfoUtil.getCpuPlatform();
        stat.romVersion = DeviceInfoUtil.getRomVersion();
        stat.isSupportArm64 = AbiUtil.isArm64Supported();
        // Any Throwable is printed and dropped. stat is still returned, without whatever this
        // block had not yet set.
        try {
            ClientStat$NotificationSettingPackage notificationSettingPackage = new ClientStat$NotificationSettingPackage();
            if (SystemUtil.isSdkVersionAtLeast(19)) {
                NotificationManagerCompat notificationMgr = NotificationManagerCompat.from(mContext);
                if (notificationMgr.areNotificationsEnabled()) {
                    // Enabled maps to 3 and disabled to 2, the same pairing getSwichStatusPackage
                    // uses for granted and denied.
                    notificationSettingPackage.notificationSwitcher = 3;
                } else {
                    notificationSettingPackage.notificationSwitcher = 2;
                }
                if (Build.VERSION.SDK_INT >= 23) {
                    // Six fixed slots, filled only on API 23 or higher. Below that the array stays
                    // unset.
                    notificationSettingPackage.switchAuthorizationStatus = new ClientStat$SwitchAuthorizationStatusPackage[6];
                    notificationSettingPackage.switchAuthorizationStatus[0] = getSwichStatusPackage("camera", hasPermission(Manifest.permission.CAMERA));
                    notificationSettingPackage.switchAuthorizationStatus[1] = getSwichStatusPackage("contacts", hasPermission(Manifest.permission.READ_CONTACTS));
                    notificationSettingPackage.switchAuthorizationStatus[2] = getSwichStatusPackage("location", hasPermission(Manifest.permission.ACCESS_FINE_LOCATION));
                    notificationSettingPackage.switchAuthorizationStatus[3] = getSwichStatusPackage("microphone", hasPermission(Manifest.permission.RECORD_AUDIO));
                    notificationSettingPackage.switchAuthorizationStatus[4] = getSwichStatusPackage("phone", hasPermission(Manifest.permission.READ_PHONE_STATE));
                    notificationSettingPackage.switchAuthorizationStatus[5] = getSwichStatusPackage("storage", hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE));
                }
                // Only reached on API 19 or higher. Below that, notificationSwitcher = 0 is set on
                // a package that is never attached, and socName stays unset.
                stat.notificationSetting = notificationSettingPackage;
                stat.socName = SocInfoUtil.getSocName(mContext);
            } else {
                notificationSettingPackage.notificationSwitcher = 0;
            }

        } catch (Throwable t) {
            t.printStackTrace();
        }



        return stat;
    }

    /**
     * Uses real metrics (the whole screen) on API 17 or higher, and app-area metrics below that.
     * If there is no WindowManager, all values stay 0.
     */
    public final DisplayMetrics getDisplayMetrics() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            if (Build.VERSION.SDK_INT >= 17) {
                display.getRealMetrics(displayMetrics);
            } else {
                display.getMetrics(displayMetrics);
            }
            // Landscape swaps width and height, e.g. 2340x1080 becomes 1080x2340. An undefined
            // orientation puts the shorter side in width.
            switch (mContext.getResources().getConfiguration().orientation) {
                case Configuration.ORIENTATION_LANDSCAPE:
                    int temp = displayMetrics.heightPixels;
                    displayMetrics.heightPixels = displayMetrics.widthPixels;
                    displayMetrics.widthPixels = temp;
                    break;
                case Configuration.ORIENTATION_PORTRAIT:
                    break;
                case Configuration.ORIENTATION_UNDEFINED:
                default:
                    int sortedWidth = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
                    int sortedHeight = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
                    displayMetrics.widthPixels = sortedWidth;
                    displayMetrics.heightPixels = sortedHeight;
                    break;
            }
        }

        return displayMetrics;
    }

    @Override
    public void start(final OnCompleted<ClientStat$DeviceStatEvent> callback) {
        // With a null receiver nothing is registered. The call only returns the last sticky
        // ACTION_BATTERY_CHANGED intent, or null.
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = mContext.registerReceiver(null, ifilter);
        if (batteryStatus != null) {
            this.mBatteryTemperature = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            this.mBatteryLevel = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            // With the -1 default, a missing status reads as not charging.
            int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            this.mIsCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                    status == BatteryManager.BATTERY_STATUS_FULL;
        }

        // A later start replaces the stored callback. The callback runs on the Async thread, not
        // on the caller's thread.
        mDeviceStatEventOnCompleted = callback;

        Async.execute(new Runnable() {
            @Override
            public void run() {
                if (mDeviceStatEventOnCompleted != null) {
                    mDeviceStatEventOnCompleted.onCompleted(buildDeviceStatePackage());
                }
            }
        });
    }

    /**
     * Does nothing, so a build that is already queued still reports.
     */
    @Override
    public void stop() {
    }

    public final ClientStat$SwitchAuthorizationStatusPackage getSwichStatusPackage(String name, boolean hasPermission) {
        ClientStat$SwitchAuthorizationStatusPackage authorizationStatusPackage = new ClientStat$SwitchAuthorizationStatusPackage();
        authorizationStatusPackage.name = name;
        // Granted maps to 3 and denied to 2.
        authorizationStatusPackage.status = hasPermission ? 3 : 2;
        return authorizationStatusPackage;
    }

    public ClientStat$MediaCodecVideoCapability getVideoCapPackage(MediaCodecVideoCapability videoCapability) {
        ClientStat$MediaCodecVideoCapability mediaCodecVideoCapability = new ClientStat$MediaCodecVideoCapability();
        mediaCodecVideoCapability.maxInstance = videoCapability.getMaxInstances();
        mediaCodecVideoCapability.isSupportAdaptive = videoCapability.isSupportAdaptive();
        mediaCodecVideoCapability.isSupportTunnel = videoCapability.isSupportTunnel();
        mediaCodecVideoCapability.maxWidth = videoCapability.getMaxWidth();
        mediaCodecVideoCapability.maxHeight = videoCapability.getMaxHeight();
        mediaCodecVideoCapability.hdLandscapeMaxFps = videoCapability.getHdLandscapeMaxFrameRate();
        mediaCodecVideoCapability.hdPortraitMaxFps = videoCapability.getHdPortraitMaxFrameRate();
        mediaCodecVideoCapability.fhdLandscapeMaxFps = videoCapability.getFhdLandscapeMaxFrameRate();
        mediaCodecVideoCapability.fhdPortraitMaxFps = videoCapability.getFhdPortraitMaxFrameRate();
        mediaCodecVideoCapability.uhdLandscapeMaxFps = videoCapability.getUhdLandscapeMaxFrameRate();
        mediaCodecVideoCapability.uhdPortraitMaxFps = videoCapability.getUhdPortraitMaxFrameRate();
        return mediaCodecVideoCapability;
    }

    public final boolean hasPermission(String permission) {
        // A null context counts as not granted.
        if (mContext == null) {
            return false;
        }
        if (PermissionChecker.b(mContext, permission) == PermissionChecker.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }
}
