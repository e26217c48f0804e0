/*
 * Answers connectivity questions through the system ConnectivityManager, reached from
 * AppContextHolder's context. isNetworkConnected and getActiveNetworkInfo read the active network,
 * getNetworkType turns it into a label, and isWifiConnected reads the Wi-Fi network's own state.
 * Exceptions from the connectivity calls are printed and treated as no information, so the boolean
 * checks return false and getActiveNetworkInfo returns null. Each query requires the
 * ACCESS_NETWORK_STATE permission and returns a PatchProxy result when one is supplied.
 */
package app.util8;

import static android.Manifest.permission.ACCESS_NETWORK_STATE;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import androidx.annotation.RequiresPermission;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.regex.Pattern;

public class NetworkUtils2 {

    public static final String NET_NR_NAME = "NETWORK_TYPE_NR";
    public static final String NET_IWLAN_NAME = "NETWORK_TYPE_IWLAN";
    public static final String NET_LTE = "LTE";
    public static final String NET_HSPA_PLUS = "HSPA+";

    public static final String NET_NONE = "none";
    public static final String NET_GPRS = "GPRS";
    public static final String NET_EDGE = "EDGE";
    public static final String NET_WCDMA = "WCDMA";
    public static final String NET_HSDPA = "HSDPA";
    public static final String NET_HSUPA = "HSUPA";
    public static final String NET_HSPA = "HSPA";
    public static final String NET_IDEN = "iDen";
    public static final String NET_CDMA1X = "CDMA1x";
    public static final String NET_1XRTT = "1xRTT";
    public static final String NET_CDMA_EVDO_REV0 = "CDMAEVDORev0";
    public static final String NET_CDMA_EVDO_REVA = "CDMAEVDORevA";
    public static final String NET_CDMA_EVDO_REVB = "CDMAEVDORevB";
    public static final String NET_HRPD = "HRPD";
    public static final String NET_GSM = "GSM";
    public static final String NET_TD_SCDMA = "TD_SCDMA";
    public static final String NET_WIFI = "WIFI";

    public static final String HOTSPOT_IP_1 = "192.168.43.1";
    public static final String HOTSPOT_IP_2 = "172.20.10.1";

    public static final Pattern IPV4_PATTERN =
            Pattern.compile("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}");
    /**
     * TYPE_MOBILE and TYPE_WIFI hold the same values as ConnectivityManager's constants of those
     * names. getNetworkType compares them with NetworkInfo.getType.
     */
    public static final int NETWORK_TYPE_UNKNOWN = -1;
    public static final int TYPE_MOBILE = 0;
    public static final int TYPE_WIFI = 1;
    public static String cachedNetworkType = null;

    @RequiresPermission(ACCESS_NETWORK_STATE)
    public static boolean isNetworkConnected() {
        Object pointcutResult = PatchProxy.apply(null, null, NetworkUtils2.class, "1");
        if (pointcutResult != PatchProxyResult.class) {
            return (boolean) pointcutResult;
        }

        final ConnectivityManager cm = (ConnectivityManager) AppContextHolder.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = null;
        try {
            // The call sits inside the try, so any failure, including one from a missing service,
            // leaves ni null and the method returns false.
            ni = cm.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An active network that exists but is still connecting or is disconnected also gives
        // false.
        return ni != null && ni.isConnected();
    }

    @RequiresPermission(ACCESS_NETWORK_STATE)
    public static NetworkInfo getActiveNetworkInfo() {
        Object pointcutResult = PatchProxy.apply(null, null, NetworkUtils2.class, "3");
        if (pointcutResult != PatchProxyResult.class) {
            return (NetworkInfo) pointcutResult;
        }

        // Unlike isNetworkConnected, this looks up the service from the context's application
        // context.
        ConnectivityManager cm = (ConnectivityManager) AppContextHolder.getAppContext()
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        try {
            networkInfo = cm.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null means there is no active network or the lookup failed, so callers must check before
        // use.
        return networkInfo;
    }

    @RequiresPermission(ACCESS_NETWORK_STATE)
    public static String getNetworkType() {
        Object pointcutResult = PatchProxy.apply(null, null, NetworkUtils2.class, "4");
        if (pointcutResult != PatchProxyResult.class) {
            return (String) pointcutResult;
        }

        NetworkInfo info = getActiveNetworkInfo();
        if (info != null) {
            int type = info.getType();
            if (type == TYPE_MOBILE) {
                final String subtypeName = info.getSubtypeName();
                // For mobile data the radio subtype name, such as LTE, is preferred, with the type
                // name as the fallback when the subtype is empty.
                return TextUtils.isEmpty(subtypeName) ? info.getTypeName() : subtypeName;
            } else if (type == TYPE_WIFI) {
                // Wi-Fi returns the type name, which is WIFI for this type.
                return info.getTypeName();
            }
        }

        // No active network, a failed lookup and any other network type, such as ethernet, all
        // report unknown.
        return "unknown";
    }

    @RequiresPermission(ACCESS_NETWORK_STATE)
    public static boolean isWifiConnected() {
        Object pointcutResult = PatchProxy.apply(null, null, NetworkUtils2.class, "6");
        if (pointcutResult != PatchProxyResult.class) {
            return (boolean) pointcutResult;
        }

        ConnectivityManager cm = (ConnectivityManager) AppContextHolder.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service returns false here; a failure inside getNetworkInfo is caught below.
        if (cm == null) return false;
        NetworkInfo ni = null;
        try {
            // Queries the Wi-Fi network by type rather than the active network. This can be true
            // while another network is active, and it is false when Wi-Fi is off or not connected.
            ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ni != null && ni.isConnected();
    }
}
