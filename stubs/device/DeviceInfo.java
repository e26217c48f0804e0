// Stand-in for the Tachikoma (TK) engine's device facts, device.DeviceInfo: part of an outside engine that no
// registry serves and that is not rebuilt here. Read from the context the engine runs in (TachikomaApi).
package device;

import android.content.Context;
import android.content.pm.PackageManager;

import com.kuaishou.tachikoma.api.TachikomaApi;

public final class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    public String getAppVersion() {
        Context context = TachikomaApi.getInstance().getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public int getScreenWidth() {
        return TachikomaApi.getInstance().getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return TachikomaApi.getInstance().getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public float getDensity() {
        return TachikomaApi.getInstance().getContext().getResources().getDisplayMetrics().density;
    }
}
