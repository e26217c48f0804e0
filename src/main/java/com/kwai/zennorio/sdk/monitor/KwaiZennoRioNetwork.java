/*
 * Works out the device's current network kind and reports it to a Consumer as a NetworkState pair
 * of type and subtype strings. startMonitoring posts one refresh at once and registers
 * postNetworkUpdate as the CloudPlayCallback's change listener. Every refresh is handed to that
 * callback's runTask, which leads to detectNetworkType and then notifyNetworkState. Both the
 * connectivity listener and the state callback must be set before startMonitoring: without the
 * listener no check runs, and without the callback results are dropped. Public methods return
 * early when PatchProxy handles the call.
 */
package com.kwai.zennorio.sdk.monitor;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;
import androidx.annotation.WorkerThread;
import androidx.core.content.ContextCompat;

import com.kwai.privacykit.proxy.generate.LocationProxy;
import com.kwai.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import cloudplay.CloudPlayCallback;
import app.cloud.CgLogger;
import androidx.core.util.Consumer;

public class KwaiZennoRioNetwork {

    public static final String TAG = "KwaiZennoRioNetwork";

    /**
     * The text "null", not a null reference; it is reported both when no network exists and when a
     * connected network is neither Wi-Fi nor mobile.
     */
    public static final String NULL_VALUE = "null";

    public static final String WIFI = "wifi";

    public static final String DISCONNECTED = "disconnected";

    /**
     * Used by refreshNetworkState, so posted refreshes check this context rather than one passed
     * in by a caller.
     */
    public final Context context;

    @Nullable
    public Consumer<NetworkState> stateCallback;

    @Nullable
    public CloudPlayCallback connectivityListener;

    /**
     * Only "mobile" is declared here; the Wi-Fi, disconnected and unknown states use the WIFI,
     * DISCONNECTED and NULL_VALUE strings instead.
     */
    @StringDef({KwaiZennoRioNetwork.NetworkType.MOBILE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NetworkType {
        String MOBILE = "mobile";
    }

    /**
     * Subtype values for mobile networks; in the non-mobile cases the subtype repeats the type
     * string, e.g. ("wifi", "wifi").
     */
    @StringDef({
            KwaiZennoRioNetwork.SubNetworkType.G2,
            KwaiZennoRioNetwork.SubNetworkType.G3,
            KwaiZennoRioNetwork.SubNetworkType.G4,
            KwaiZennoRioNetwork.SubNetworkType.G5
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface SubNetworkType {
        String G2 = "2G";
        String G3 = "3G";
        String G4 = "4G";
        String G5 = "5G";
    }

    public KwaiZennoRioNetwork(@NonNull Context context) {
        this.context = context;
    }

    /**
     * 设置网络监听器
     *
     * @param listener 监听器
     */
    public void setConnectivityListener(@Nullable CloudPlayCallback listener) {
        this.connectivityListener = listener;
    }

    /**
     * 设置网络状态回调
     *
     * @param callback 状态回调
     */
    public void setStateCallback(Consumer<NetworkState> callback) {
        this.stateCallback = callback;
    }

    /**
     * 开始监听
     */
    public void startMonitoring() {
        if (PatchProxy.applyVoid(null, this, KwaiZennoRioNetwork.class, "1")) {
            return;
        }
        // 先刷新一次当前网络状态
        postNetworkUpdate();

        // Registering this::postNetworkUpdate sends later change notices down the same runTask
        // path as the first refresh.
        if (connectivityListener != null) {
            // 回调更新网络状态
            connectivityListener.setNetworkChangeListener(this::postNetworkUpdate);
        }
    }

    /**
     * 停止监听
     */
    public void stopMonitoring() {
        if (PatchProxy.applyVoid(null, this, KwaiZennoRioNetwork.class, "2")) {
            return;
        }
        if (connectivityListener != null) {
            // Both fields stay set, so startMonitoring can later register the change listener
            // again.
            connectivityListener.setNetworkChangeListener(null);
        }
    }

    /**
     * 投递网络更新状态
     */
    public void postNetworkUpdate() {
        if (PatchProxy.applyVoid(null, this, KwaiZennoRioNetwork.class, "3")) {
            return;
        }
        // With no connectivity listener nothing is checked, not even the initial refresh from
        // startMonitoring.
        if (connectivityListener != null) {
            // The task name is only passed along to runTask; the work itself is
            // refreshNetworkState.
            connectivityListener.runTask(this::refreshNetworkState, "updateNetworkStatus");
        }
    }

    /**
     * 刷新网络状态
     */
    private void refreshNetworkState() {
        detectNetworkType(context);
    }

    /**
     * Performs its system-service lookups and the callback on the calling thread, which the
     * annotation asks to be off the main thread.
     */
    @WorkerThread
    public void detectNetworkType(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, KwaiZennoRioNetwork.class, "4")) {
            return;
        }
        CgLogger.debug(TAG, "update");

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, which the branches
        // below report as NULL_VALUE.
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();

        // 状态通知
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            // 当前连接到有效网络
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                notifyNetworkState(WIFI, WIFI);
            } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Without a TelephonyManager the method returns with no notification, so the
                // callback hears nothing for this refresh.
                if (telephonyManager == null) {
                    return;
                }

                // Without READ_PHONE_STATE, a mobile connection produces no notification at all.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
                        PackageManager.PERMISSION_GRANTED) {
                    // 已获得读取手机状态权限
                    int nt = LocationProxy.getNetworkType(telephonyManager, "dqn0lybk/emqvfhcng/uem/oppjvpt/MxcjEmqvfHcngOguyptl");

                    // Maps the radio type to a generation; for example, NETWORK_TYPE_HSPA gives
                    // ("mobile", "3G") and NETWORK_TYPE_NR gives ("mobile", "5G").
                    switch (nt) {
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                            notifyNetworkState(NetworkType.MOBILE, SubNetworkType.G3);
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        // LTE_CA（隐藏常量）
                        case 19:
                            notifyNetworkState(NetworkType.MOBILE, SubNetworkType.G4);
                            break;
                        case TelephonyManager.NETWORK_TYPE_NR:
                            notifyNetworkState(NetworkType.MOBILE, SubNetworkType.G5);
                            break;
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            notifyNetworkState(NetworkType.MOBILE, SubNetworkType.G2);
                            break;
                        // Any other radio type, including an unknown one, sends nothing.
                        default:
                            break;
                    }
                }

            } else {
                // Connected through some other transport type, which is reported as ("null",
                // "null").
                notifyNetworkState(NULL_VALUE, NULL_VALUE);
            }
        } else {
            // 当前没有网络
            if (activeNetworkInfo != null) {
                // A network exists but is not connected, giving ("disconnected", "disconnected").
                notifyNetworkState(DISCONNECTED, DISCONNECTED);
            } else {
                // 无网络情况
                notifyNetworkState(NULL_VALUE, NULL_VALUE);
            }
        }
    }

    public final void notifyNetworkState(String type, String subType) {
        if (PatchProxy.applyVoidTwoRefs(type, subType, this, KwaiZennoRioNetwork.class, "5")) {
            return;
        }
        if (stateCallback != null) {
            // A new NetworkState is built for each call and never compared with the previous one,
            // so an unchanged network is reported again on every refresh.
            stateCallback.accept(new NetworkState(type, subType));
        }
    }

    /**
     * Immutable pair of the type and subtype strings handed to stateCallback.
     */
    public static class NetworkState {
        public final String type;
        public final String subType;

        public NetworkState(String type, String subType) {
            this.type = type;
            this.subType = subType;
        }
    }

    /**
     * The method takes no arguments, so an implementation has to query the network state itself.
     */
    public interface NetworkListener {
        void onNetworkChanged();
    }
}
