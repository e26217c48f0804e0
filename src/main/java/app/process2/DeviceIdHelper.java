/*
 * Resolves the device id according to the current process and caches it in the static deviceId
 * field. The main process reads it from DeviceIDUtil once privacy consent is given and publishes
 * it to CrossProcessStore. The process whose name ends in ":push_v3" reads it back from that
 * store. Any other process asks a content provider and falls back to DeviceIDUtil on error.
 * Loading the class also adds one entry to DeviceIDUtil's blocklist of Android ids.
 */
package app.process2;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import com.kwai.middleware.azeroth.utils.DeviceIDUtil;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;

import app.prefs2.AppPreferences;
import app.privacy3.LaunchPrefs;
import app.util6.AppContextHolder;
import app.util8.ProcessUtils;

public class DeviceIdHelper {

    public static String deviceId = "";
    /**
     * Read once at class load: any stored value above 0, for example 1, lets the main process
     * return its cached id. A value of 0 or below forces a fresh lookup on every call.
     */
    public static boolean coldUpOptEnabled = AppPreferences.getInstance().getInt("KEY_COLD_UP_OPT_1", 0) > 0;

    static {
        // The list is copied, extended by one entry and written back by reflection into
        // DeviceIDUtil's static field; if reflection fails, the field keeps its old list.
        ArrayList<String> blackAndroidIdList = new ArrayList<>(DeviceIDUtil.BLACK_ANDROID_ID_LIST);
        blackAndroidIdList.add("0000000000000000");
        try {
            com.velbeno.image.common.utils.ReflectUtils.setStaticFieldValue(DeviceIDUtil.class, "BLACK_ANDROID_ID_LIST", blackAndroidIdList);
        } catch (Exception e) {
            new StringBuilder().append("static initializer: ").append(e);
        }
    }

    public static String getDeviceId(Context context) {
        Object result = PatchProxy.applyOneRefs(context, null, DeviceIdHelper.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return resolveDeviceId(context);
    }

    public static String resolveDeviceId(Context context) {
        Object result = PatchProxy.applyOneRefs(context, null, DeviceIdHelper.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        //主进程
        if (ProcessUtils.isMainProcess(context)) {
            /* 隐私未同意 */
            if (!LaunchPrefs.isPrivacyAgreed()) {
                // Before consent, the main process returns an empty string and neither reads nor
                // stores an id.
                return "";
            }
            /* 已隐私同意并且deviceId不为空，并且开启了冷启动优化，则直接返回deviceId */
            if (!deviceId.isEmpty() && coldUpOptEnabled) {
                return deviceId;
            }
            // The fresh id is written to CrossProcessStore so that the push process reads the same
            // value.
            deviceId = DeviceIDUtil.getDeviceId(context);
            new StringBuilder().append("MainProcess Pid:").append(Process.myPid()).append(" Did:").append(deviceId);
            CrossProcessStore.INSTANCE.setDeviceId(deviceId);
            return deviceId;
        } else if (isPushProcess()) {
            // The push process re-reads the store on every call and overwrites the cached field
            // with it.
            deviceId = CrossProcessStore.INSTANCE.getDeviceId();
            new StringBuilder().append("AtlasProcess Pid:").append(Process.myPid()).append(" Did:").append(deviceId);
        } else {
            /* 其他进程 */
            if (TextUtils.isEmpty(deviceId)) {
                try {
                    /* 跨进程拿 */
                    Bundle bundle = context.getContentResolver().call(Uri.parse("content://com.kwai.hisense.deviceidprovider"), "device_id", null, null);
                    if (null != bundle) {
                        deviceId = bundle.getString("device_id");
                    }
                    new StringBuilder().append("ChildProcess Pid:").append(Process.myPid()).append(" Did:").append(deviceId);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    /* 降级 */
                    deviceId = DeviceIDUtil.getDeviceId(context);
                    new StringBuilder().append("ChildProcess Downgrade Pid:").append(Process.myPid()).append(" Did:").append(deviceId);
                }
            }
        }
        return deviceId;
    }

    /* 是否推送进程 */
    public static boolean isPushProcess() {
        Object result = PatchProxy.apply(null, null, DeviceIdHelper.class, "3");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return TextUtils.equals(ProcessUtils.getCurrentProcessName(), AppContextHolder.token + ":push_v3");
    }

    public static int getFlags() {
        return 0;
    }

}
