/*
 * Queries ConnectivityManager and reduces the active network to a label: wifi, a cellular
 * generation from 2g to 5g, or unknown. getNetworkType passes the radio subtype through
 * mapSubtypeToGeneration, whose return values share their numbers with the SUBTYPE and GENERATION
 * constants. The list and availability queries ignore any passed context, use the application
 * context from AppContextHolder and swallow exceptions. getNetworkType instead uses the caller's
 * context and lets exceptions propagate.
 */
package xy;

import static android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT;
import static android.telephony.TelephonyManager.NETWORK_TYPE_CDMA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EDGE;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EHRPD;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_A;
import static android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_B;
import static android.telephony.TelephonyManager.NETWORK_TYPE_GPRS;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSDPA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSPA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSPAP;
import static android.telephony.TelephonyManager.NETWORK_TYPE_HSUPA;
import static android.telephony.TelephonyManager.NETWORK_TYPE_IDEN;
import static android.telephony.TelephonyManager.NETWORK_TYPE_LTE;
import static android.telephony.TelephonyManager.NETWORK_TYPE_NR;
import static android.telephony.TelephonyManager.NETWORK_TYPE_UMTS;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Objects;

import app.util8.AppContextHolder;

public class NetworkUtil {
    /**
     * Numeric codes returned by mapSubtypeToGeneration; 2 and 3 equal GENERATION_2G and
     * GENERATION_3G, so either name compares the same.
     */
    public static final int SUBTYPE_UNKNOWN = 0;
    public static final int SUBTYPE_WIFI = 1;
    public static final int SUBTYPE_2G = 2;
    public static final int SUBTYPE_3G = 3;
    public static final int SUBTYPE_4G = 4;
    public static final int SUBTYPE_5G = 5;

    public static final String NETWORK_UNKNOWN = "unknown";
    public static final String NETWORK_WIFI = "wifi";
    public static final String NETWORK_2G = "2g";
    public static final String NETWORK_3G = "3g";
    public static final String NETWORK_4G = "4g";
    public static final String NETWORK_5G = "5g";

    public static final int TYPE_NONE = -1;
    /**
     * Platform wifi connection type, compared against NetworkInfo.getType.
     */
    public static final int TYPE_WIFI = ConnectivityManager.TYPE_WIFI;
    public static final int GENERATION_2G = 2;
    public static final int GENERATION_3G = 3;

    public static NetworkInfo[] getAllNetworkInfos() {
        // Stays null when the service lookup or the query throws, so callers must handle a null
        // array.
        NetworkInfo[] networkAllInfos = null;
        Object proxyResult = PatchProxy.apply(null, null, NetworkUtil.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (NetworkInfo[]) proxyResult;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) AppContextHolder.getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            networkAllInfos = cm.getAllNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return networkAllInfos;
    }

    /**
     * The context argument is unused; the application context is queried instead.
     */
    public static boolean isNetworkAvailable(Context context) {
        Object proxyResult = PatchProxy.applyOneRefs(context, null, NetworkUtil.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        // Stays false when no network is active or any exception is thrown.
        boolean result = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) AppContextHolder.getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // The active network must be both available and connected to count.
            result = (info != null && info.isAvailable() && info.isConnected());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getNetworkType(Context context) {
        Object proxyResult = PatchProxy.applyOneRefs(context, null, NetworkUtil.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        // No try block here, so a null service ends in the NullPointerException raised by
        // requireNonNull.
        ConnectivityManager mEM = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Objects.requireNonNull(mEM);
        NetworkInfo info = mEM.getActiveNetworkInfo();
        // A disconnected or absent network falls through to unknown.
        if (info != null && info.isConnected()) {
            // Wifi is decided by connection type before any subtype lookup, so cellular subtypes
            // matter only for other network types.
            if (info.getType() == TYPE_WIFI) {
                return NETWORK_WIFI;
            }
            // Example: an LTE subtype maps to 4, which equals SUBTYPE_4G, so the result is 4g; a
            // subtype missing from the switch maps to 0 and ends at unknown.
            int generation = mapSubtypeToGeneration(info.getSubtype());
            if (generation == GENERATION_2G) {
                return NETWORK_2G;
            }
            if (generation == GENERATION_3G) {
                return NETWORK_3G;
            }
            // Compared against the SUBTYPE constants, whose values 4 and 5 are what the mapping
            // returns for LTE and NR.
            if (generation == SUBTYPE_4G) {
                return NETWORK_4G;
            }
            if (generation == SUBTYPE_5G) {
                return NETWORK_5G;
            }
        }
        return NETWORK_UNKNOWN;
    }

    /**
     * Pure mapping from a TelephonyManager network subtype to a generation number: 2 for the 2G
     * group, 3 for the 3G group, 4 for LTE and 5 for NR.
     */
    public static int mapSubtypeToGeneration(int subtype) {
        switch (subtype) {
            case NETWORK_TYPE_GPRS:
            case NETWORK_TYPE_EDGE:
            case NETWORK_TYPE_CDMA:
            case NETWORK_TYPE_1xRTT:
            case NETWORK_TYPE_IDEN:
                return GENERATION_2G;

            case NETWORK_TYPE_UMTS:
            case NETWORK_TYPE_EVDO_0:
            case NETWORK_TYPE_EVDO_A:
            case NETWORK_TYPE_HSDPA:
            case NETWORK_TYPE_HSUPA:
            case NETWORK_TYPE_HSPA:
            case NETWORK_TYPE_EVDO_B:
            case NETWORK_TYPE_EHRPD:
            case NETWORK_TYPE_HSPAP:
                return GENERATION_3G;

            case NETWORK_TYPE_LTE:
                return SUBTYPE_4G;

            case NETWORK_TYPE_NR:
                return SUBTYPE_5G;

            // Any subtype not listed, including the platform's unknown subtype, returns 0.
            default:
                return SUBTYPE_UNKNOWN;
        }
    }

}
