package device;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.kwai.privacykit.proxy.generate.DeviceProxy;

/** The device ids that web pages ask for. */
public final class DeviceIdUtils {
    private DeviceIdUtils() {
    }

    /** The IMEI, read through the privacy kit, which answers "" unless the "device" category allows it. */
    public static String getImei(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager == null ? "" : DeviceProxy.getImei(telephonyManager, "device.DeviceIdUtils");
    }
}
