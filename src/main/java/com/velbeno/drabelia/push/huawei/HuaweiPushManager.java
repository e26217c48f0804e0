/*
 * Holds the one HuaweiApiClient shared by the Huawei channel classes. register builds a fresh
 * client tied to the given activity, with the push API, connection callbacks and a failure
 * listener, and then connects it. On connection, HuaweiConnectionCallbacks calls getTokenAsyn.
 * unregister disconnects the client but keeps the reference, which setForeground and
 * ResolveErrorFragment read directly.
 */
package com.velbeno.drabelia.push.huawei;

import android.app.Activity;
import android.app.FragmentManager;
import android.util.Log;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.velbeno.drabelia.push.KwaiPushManager;
import com.velbeno.drabelia.push.PushChannel;

public final class HuaweiPushManager {

    /**
     * Package-private so the other classes in this package can read it; null until register first
     * runs.
     */
    static HuaweiApiClient sClient;

    /**
     * Request code that ResolveErrorFragment.onActivityResult matches against.
     */
    static final int REQUEST_HMS_RESOLVE_ERROR = 579;

    /**
     * Intent extra key that ResolveErrorFragment reads the resolution result from.
     */
    static final String EXTRA_RESULT = "intent.extra.RESULT";

    private static final String TAG_RECONNECT_FRAFMENT = "tag_huawei_push_reconnect";

    public static void register(Activity activity) {
        // The previous client is disconnected before it is replaced, so only the newest one stays
        // connected.
        if (sClient != null) {
            sClient.disconnect();
        }
        sClient = new HuaweiApiClient.Builder(activity)
                .addApi(HuaweiPush.PUSH_API)
                .addConnectionCallbacks(new HuaweiConnectionCallbacks())
                .addOnConnectionFailedListener(connectionResult -> {
                    // A failed connection is reported to the listener as an init error, with the
                    // HMS error code in the exception message.
                    if (KwaiPushManager.getInstance().isDebugEnabled()) {
                        Log.i("push", "huawei push onConnectionFailed: " + connectionResult.getErrorCode());
                    }
                    KwaiPushManager.getInstance().getPushListener().onInitError(PushChannel.HUAWEI, new Exception("huawei push onConnectionFailed: " + connectionResult.getErrorCode()));
                }).build();
        sClient.connect();
    }

    /**
     * Adds at most one ResolveErrorFragment per activity, found by tag. executePendingTransactions
     * applies the add at once, so a second call finds the fragment. commitAllowingStateLoss lets
     * the add go through even after the activity's state has been saved.
     */
    private static void addReconnectFragment(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        if (manager.findFragmentByTag(TAG_RECONNECT_FRAFMENT) == null) {
            ResolveErrorFragment fragment = new ResolveErrorFragment();
            manager.beginTransaction().add(fragment, TAG_RECONNECT_FRAFMENT).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
    }

    /**
     * Precondition: register has already run, since sClient is dereferenced. If the client is not
     * connected, this starts a connection, whose success calls onConnected and so this method
     * again. Otherwise it requests the token; the token is registered in
     * HuaweiPushReceiver.onToken.
     */
    static void getTokenAsyn() {
        if (!sClient.isConnected()) {
            if (KwaiPushManager.getInstance().isDebugEnabled()) {
                Log.i("push", "huawei push 获取token失败，原因：HuaweiApiClient未连接");
            }
            sClient.connect();
        } else {
            if (KwaiPushManager.getInstance().isDebugEnabled()) {
                Log.i("push", "huawei push 异步接口获取push token");
            }
            HuaweiPush.HuaweiPushApi.getToken(sClient).setResultCallback(tokenResult -> {

            });
        }
    }

    /**
     * Disconnects only; sClient keeps pointing at the disconnected client.
     */
    public static void unregister() {
        if (sClient != null) {
            sClient.disconnect();
        }
    }

}
