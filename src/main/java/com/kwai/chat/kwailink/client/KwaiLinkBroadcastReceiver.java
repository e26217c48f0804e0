/*
 * Receives the link service's broadcasts in the client process and turns each recognised action
 * into a call on the client's routers and callbacks. register builds an IntentFilter of actions
 * and registers the lazily created singleton receiver, with a broadcast permission name when the
 * config enables it. onReceive hands every intent to one shared single-thread executor, so
 * handling runs off the caller's thread and in arrival order. Most actions are dropped unless
 * their extra_act_time stamp is under VALID_TIME_INTERVAL ms old. Connect-state changes instead
 * use sLastSMStateChangedTime to discard stamps older than the newest one seen, then hop to the
 * ClientLinkEventCallback executor.
 */
package com.kwai.chat.kwailink.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.text.TextUtils;

import com.kwai.chat.kwailink.IService;
import com.kwai.chat.kwailink.base.KwaiLinkGlobal;
import com.kwai.chat.kwailink.client.internal.ClientLinkEventCallback;
import com.kwai.chat.kwailink.config.ConfigManager;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.data.PushNotifierData;
import com.kwai.chat.kwailink.log.KLogKlink;
import com.kwai.chat.kwailink.thread.CustomThreadFactory;
import com.kwai.chat.kwailink.utils.AndroidUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 用来接收linkservice的广播
 */
public class KwaiLinkBroadcastReceiver extends BroadcastReceiver {
    public static final String TAG = "KwaiLinkBroadcastReceiver";
    /**
     * Freshness window in milliseconds, compared against SystemClock.elapsedRealtime() minus the
     * sender's extra_act_time stamp.
     */
    public static final long VALID_TIME_INTERVAL = 100;

    /**
     * Created on the first getExecutor call; volatile so the double-checked lock publishes a fully
     * built executor to other threads.
     */
    public static volatile ScheduledExecutorService executor = null;

    public static volatile KwaiLinkBroadcastReceiver sInstance = null;

    public static ScheduledExecutorService getExecutor() {
        // When the PatchProxy call yields anything other than PatchProxyResult.class, that value
        // is returned in place of the body below; the same pattern opens every method here.
        Object result = PatchProxy.apply(null, null, KwaiLinkBroadcastReceiver.class, "1");
        if (result != PatchProxyResult.class) {
            return (ScheduledExecutorService) result;
        }
        // Double-checked locking: the unlocked read skips the monitor once the executor is set,
        // and the second check under the class lock stops two threads from each creating one.
        if (executor == null) {
            synchronized (KwaiLinkBroadcastReceiver.class) {
                if (executor == null) {
                    // A single worker thread means broadcasts are handled strictly one after
                    // another, in submission order.
                    executor = Executors.newSingleThreadScheduledExecutor(
                            new CustomThreadFactory("KwaiLinkBroadcastReceiver"));
                }
            }
        }
        return executor;
    }

    public static KwaiLinkBroadcastReceiver getInstance() {
        Object result = PatchProxy.apply(null, null, KwaiLinkBroadcastReceiver.class, "2");
        if (result != PatchProxyResult.class) {
            return (KwaiLinkBroadcastReceiver) result;
        }
        // Same double-checked scheme as getExecutor, so every register call passes the same
        // receiver object.
        if (sInstance == null) {
            synchronized (KwaiLinkBroadcastReceiver.class) {
                if (sInstance == null) {
                    sInstance = new KwaiLinkBroadcastReceiver();
                }
            }
        }
        return sInstance;
    }

    public static void register() {
        if (PatchProxy.applyVoid(null, null, KwaiLinkBroadcastReceiver.class, "3")) {
            return;
        }

        // An action reaches onReceive through this registration only if it is listed here, and
        // each string must match the one compared in onReceive exactly.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.kwai.chat.kwailink.ACTION_LINK_SERVICE_CREATED");
        filter.addAction("com.kwai.chat.kwailink.ACTION_DISPATCH_MSG");
        filter.addAction("com.kwai.chat.kwailink.ACTION_PUSH_NOTIFIER");
        filter.addAction("com.kwai.chat.kwailink.ACTION_INVALID_SERVICE_TOKEN");
        filter.addAction("com.kwai.chat.kwailink.ACTION_RELOGIN");
        filter.addAction("com.kwai.chat.kwailink.ACTION_SESSION_MANAGER_STATE_CHANGED");
        filter.addAction("com.kwai.chat.kwailink.ACTION_INVALID_PACKET");
        filter.addAction("com.kwai.chat.kwailink.ACTION_GET_SERVICE_TOKEN");
        filter.addAction("com.kwai.chat.kwailink.ACTION_IGNORE_ACTION_DUE_TO_LOGOFF");
        filter.addAction("com.kwai.chat.kwailink.ACTION_APPID_UPDATE");
        filter.addAction("com.kwai.chat.kwailink.ACTION_UPDATE_TIME_OFFSET");

        // With the permission broadcast option on, a permission name derived from the app context
        // is passed along with the filter; otherwise null is passed and no permission is attached.
        if (ConfigManager.enablePermissionBroadcast()) {
            String permissionName = AndroidUtils.getBroadcastPermissionName(KwaiLinkGlobal.getContext());
            KLogKlink.i(TAG, "enablePermissionBroadcast ,permission=" + permissionName);
            AndroidUtils.registerReceiverWithoutException(KwaiLinkGlobal.getContext(), getInstance(), filter, permissionName);
        } else {
            AndroidUtils.registerReceiverWithoutException(KwaiLinkGlobal.getContext(), getInstance(), filter, null);
        }
    }

    /**
     * 在单线程执行器中异步处理广播
     */
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        if (PatchProxy.applyVoidTwoRefs(context, intent, this, KwaiLinkBroadcastReceiver.class, "4")) {
            return;
        }

        // The try covers only the submission: a Throwable from execute, such as a rejected task,
        // is swallowed and that broadcast is lost.
        try {
            getExecutor().execute(() -> {
                    String action = intent.getAction();
                    // A missing stamp reads as -1. Every time-gated branch then computes
                    // elapsedRealtime() plus 1, which exceeds 100 once the device has been up more
                    // than 99 ms. The state-change branch also drops it, because 0 <= -1 is false.
                    long actionTime = intent.getLongExtra("extra_act_time", -1);
                    KLogKlink.i(TAG, "action=" + action + ", actionTime=" + actionTime);
                    if (TextUtils.isEmpty(action)) {
                        return;
                    }

                    // Service创建成功之后的回调
                    if ("com.kwai.chat.kwailink.ACTION_LINK_SERVICE_CREATED".equals(action)) {
                        // Listeners are called on the executor's worker thread, so a slow listener
                        // delays every broadcast queued behind it.
                        if (!KwaiLinkClient.getServiceCreatedListenerSet().isEmpty()) {
                            for (ServiceCreatedListener serviceCreatedListener : KwaiLinkClient.getServiceCreatedListenerSet()) {
                                serviceCreatedListener.onServiceCreated();
                            }
                        }
                    } else if ("com.kwai.chat.kwailink.ACTION_DISPATCH_MSG".equals(action)) {
                        try {
                            // cacheOrAssembleData returns null for a fragment while others with
                            // the same seqNo are outstanding, and that null is what gets routed;
                            // any exception from unparcelling, assembly or routing is logged and
                            // the message dropped.
                            final PacketData packetData = (PacketData) intent.getParcelableExtra("extra_dispatch_msg");
                            PacketRouter.route(PacketAssembler.cacheOrAssembleData(packetData));
                        } catch (Exception e) {
                            KLogKlink.i(TAG, "dispatch msg failed, " + e);
                        }
                    } else if ("com.kwai.chat.kwailink.ACTION_PUSH_NOTIFIER".equals(action)) {
                        // 只处理最近100ms的推送通知
                        if (SystemClock.elapsedRealtime() - actionTime < VALID_TIME_INTERVAL) {
                            String extraString = intent.getStringExtra("extra_data");
                            PushNotifierData pushNotifierData = new PushNotifierData(extraString);
                            // Upload-log pushes get their own route; every other push forwards its
                            // action string and extra data.
                            if (pushNotifierData.isUploadLogAction()) {
                                PushNotifierRouter.onUploadLog(pushNotifierData.getExtraData());
                            } else {
                                PushNotifierRouter.onOtherPushNotifierData(pushNotifierData.getAction(), pushNotifierData.getExtraData());
                            }
                        }
                    } else if ("com.kwai.chat.kwailink.ACTION_INVALID_SERVICE_TOKEN".equals(action)) {
                        if (SystemClock.elapsedRealtime() - actionTime < VALID_TIME_INTERVAL) {
                            LinkEventRouter.onLinkEventInvalidServiceToken();
                        }
                    } else if ("com.kwai.chat.kwailink.ACTION_RELOGIN".equals(action)) {
                        if (SystemClock.elapsedRealtime() - actionTime < VALID_TIME_INTERVAL) {
                            int exitCode = intent.getIntExtra("extra_code", 0);
                            String exitMsg = intent.getStringExtra("extra_msg");
                            LinkEventRouter.onLinkEventRelogin(exitCode, exitMsg);
                        }
                    } else if ("com.kwai.chat.kwailink.ACTION_SESSION_MANAGER_STATE_CHANGED".equals(action)) {
                        // 如果收到更新的广播，则忽略老的广播
                        if (sLastSMStateChangedTime <= actionTime) {
                            sLastSMStateChangedTime = actionTime;
                            // The notification moves to the ClientLinkEventCallback executor, so
                            // the remote call below does not run on this receiver's thread.
                            ClientLinkEventCallback.getExecutor().execute(() -> {
                                int oldState = intent.getIntExtra("extra_old_state", -1);
                                int newState = intent.getIntExtra("extra_new_state", -1);
                                if (KwaiLinkClient.getServiceConnector() != null) {
                                    try {
                                        IService iService = KwaiLinkClient.getServiceConnector().getRemoteService();
                                        if (iService != null) {
                                            // The live state from the remote service, when
                                            // reachable, replaces the broadcast's new state, so
                                            // listeners get the current value even if the
                                            // broadcast lags behind; any failure leaves the
                                            // extra's value in place.
                                            newState = iService.getKwaiLinkConnectState();
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                                LinkEventRouter.onLinkEventConnectStateChanged(oldState, newState);
                            });
                        }
                    } else if ("com.kwai.chat.kwailink.ACTION_INVALID_PACKET".equals(action)) {
                        if (SystemClock.elapsedRealtime() - actionTime < VALID_TIME_INTERVAL) {
                            LinkEventRouter.onLinkEventInvalidPacket();
                        }
                    } else if ("com.kwai.chat.kwailink.ACTION_GET_SERVICE_TOKEN".equals(action)) {
                        if (SystemClock.elapsedRealtime() - actionTime < VALID_TIME_INTERVAL) {
                            LinkEventRouter.onLinkEventGetServiceToken();
                        }
                    } else if ("com.kwai.chat.kwailink.ACTION_IGNORE_ACTION_DUE_TO_LOGOFF".equals(action)) {
                        if (SystemClock.elapsedRealtime() - actionTime < VALID_TIME_INTERVAL) {
                            LinkEventRouter.onLinkEventIgnoreActionDueToLogoff();
                        }
                    } else if ("com.kwai.chat.kwailink.ACTION_APPID_UPDATE".equals(action)) {
                        if (SystemClock.elapsedRealtime() - actionTime < VALID_TIME_INTERVAL) {
                            // appId defaults to 0 when the extra is absent; the time offset and
                            // the KConf interval below default to 0 the same way.
                            int appId = intent.getIntExtra("extra_data", 0);
                            LinkEventRouter.onLinkEventAppIdUpdated(appId);
                        }
                    } else if ("com.kwai.chat.kwailink.ACTION_UPDATE_TIME_OFFSET".equals(action)) {
                        if (SystemClock.elapsedRealtime() - actionTime < VALID_TIME_INTERVAL) {
                            long timeOffset = intent.getLongExtra("extra_data", 0);
                            KwaiLinkClient.clientSelfCallback.onUpdateTimeOffset(timeOffset);
                        }
                    } else if ("com.kwai.chat.kwailink.ACTION_PUSH_TOKEN_READY".equals(action)) {
                        if (SystemClock.elapsedRealtime() - actionTime < VALID_TIME_INTERVAL) {
                            String pushToken = intent.getStringExtra("extra_data");
                            KwaiLinkClient.clientSelfCallback.onPushTokenReady(pushToken);
                        }
                    } else if ("com.kwai.chat.kwailink.ACTION_UPDATE_KCONF".equals(action)) {
                        if (SystemClock.elapsedRealtime() - actionTime < VALID_TIME_INTERVAL) {
                            long nextcheckIntervalMillis = intent.getLongExtra("extra_data", 0);
                            KwaiLinkClient.clientSelfCallback.onKConfUpdated(nextcheckIntervalMillis);
                        }
                    }
                }
            );
        } catch (Throwable throwable) {
            // ignore
        }
    }

    /**
     * Within this class it is read and written only on the executor's single thread, inside the
     * state-change branch.
     */
    public static long sLastSMStateChangedTime = 0;
}
