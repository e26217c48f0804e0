/*
 * Exposes the link service to client processes over Binder and sends link events back to them.
 * Incoming calls from clients are mostly passed straight on to the session, account, config and
 * dispatcher singletons. Events go the other way: code calls one of the callbackXxx methods, which
 * queues a Message on the CallbackHandlerThread, first dropping any older pending message of the
 * same kind. On that thread the message is sent to the registered remote callbacks. If no callback
 * accepts it, the same event goes out as an Intent broadcast that only the client package can
 * receive.
 */
package com.kwai.chat.kwailink.service;

import android.content.Intent;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.os.SystemClock;

import com.kwai.chat.components.clogic.async.CustomHandlerThread;
import com.kwai.chat.kwailink.ILinkEventCallback;
import com.kwai.chat.kwailink.ILogoffCallback;
import com.kwai.chat.kwailink.IPacketReceiveCallback;
import com.kwai.chat.kwailink.IPushNotifierCallback;
import com.kwai.chat.kwailink.ISelfCallback;
import com.kwai.chat.kwailink.ISendPacketCallback;
import com.kwai.chat.kwailink.IService;
import com.kwai.chat.kwailink.account.KwaiLinkAccountManager;
import com.kwai.chat.kwailink.base.KwaiLinkGlobal;
import com.kwai.chat.kwailink.base.RuntimeManager;
import com.kwai.chat.kwailink.client.KwaiLinkNotifyClientBroadcastReceiver;
import com.kwai.chat.kwailink.config.ConfigManager;
import com.kwai.chat.kwailink.config.KwaiLinkDefaultServerInfo;
import com.kwai.chat.kwailink.config.KwaiLinkIpInfoManager;
import com.kwai.chat.kwailink.data.ClientAppInfo;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.data.PushTokenInfo;
import com.kwai.chat.kwailink.debug.KwaiLinkLog;
import com.kwai.chat.kwailink.monitor.MonitorAgent;
import com.kwai.chat.kwailink.session.KwaiLinkPacketDispatcher;
import com.kwai.chat.kwailink.session.ResponseListener;
import com.kwai.chat.kwailink.session.SessionManager;
import com.kwai.chat.kwailink.session.utils.StreamUtils;
import com.kwai.chat.kwailink.utils.UidCryptor;
import com.kwai.chat.kwailink.utils.Utils;
import com.kwai.middleware.azeroth.BarrageViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Binder entry point for the service, shared as one instance per process; the two callback lists
 * and the handler thread are created once in the private constructor and live as long as it does.
 */
public class KwaiLinkServiceBinder extends IService.Stub {
    private static final String TAG = "KwaiLinkServiceBinder";
    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built binder to
     * another thread.
     */
    private static volatile KwaiLinkServiceBinder sInstance = null;
    /**
     * Remote listeners for the link events (what codes 1 to 7). The list object also serves as the
     * lock for every register and broadcast on it.
     */
    private final RemoteCallbackList<ILinkEventCallback> mLinkEventCallBackList;
    /**
     * Remote listeners that get only the time-offset event (what code 8); it is locked the same
     * way as the link-event list.
     */
    private final RemoteCallbackList<ISelfCallback> mSelfCallBackList;
    /**
     * Single worker thread that delivers every queued event in order. Remote calls and broadcasts
     * therefore run here and not on the caller's thread.
     */
    private final CallbackHandlerThread mCallBackThread;

    /**
     * Turns each queued Message into remote callback calls, with a broadcast Intent as the
     * fallback; its what codes below are the only values the callbackXxx methods post.
     */
    class CallbackHandlerThread extends CustomHandlerThread {
        static final int MSG_INVALID_SERVICE_TOKEN = 1;
        static final int MSG_RELOGIN = 2;
        static final int MSG_SESSION_MANAGER_STATE_CHANGED = 3;
        static final int MSG_INVALID_PACKET = 4;
        static final int MSG_GET_SERVICE_TOKEN = 5;
        static final int MSG_IGNORE_ACTION_DUE_TO_LOGOFF = 6;
        static final int MSG_APPID_UPDATE = 7;
        static final int MSG_UPDATE_TIME_OFFSET = 8;

        public CallbackHandlerThread() {
            super("CallbackHandlerThread");
        }

        @Override
        protected void processMessage(Message msg) {

            notifyRemoteCallback(msg);

        }

        /**
         * The what code picks the list: 8 (time offset) goes to mSelfCallBackList, and every other
         * code goes to mLinkEventCallBackList. Any callback that throws RemoteException is
         * unregistered once the broadcast is over. If no callback returned normally, one broadcast
         * Intent is sent instead.
         */
        private void notifyRemoteCallback(Message msg) {
            // 是否已有回调成功收到该事件
            boolean notifiedByCallback = false;
            // Time-offset events go only to self callbacks, so link-event listeners never see
            // them.
            if (msg.what == MSG_UPDATE_TIME_OFFSET) {
                final RemoteCallbackList<ISelfCallback> list = mSelfCallBackList;
                // RemoteCallbackList allows only one active broadcast at a time; holding the list
                // lock keeps a concurrent register or broadcast out of the begin/finish pair.
                synchronized (list) {
                    boolean resendBroadcast = false;
                    try {
                        // 开始广播，返回当前激活的回调函数数量
                        final int N = mSelfCallBackList.beginBroadcast();
                        List<ISelfCallback> failedCallbacks = null;
                        for (int i = 0; i < N; i++) {
                            final ISelfCallback callback = mSelfCallBackList.getBroadcastItem(i);
                            try {
                                // Has only one case, because this branch is entered only for
                                // MSG_UPDATE_TIME_OFFSET; msg.obj is the Long boxed by
                                // callbackUpdateTimeOffset.
                                switch (msg.what) {
                                    case MSG_UPDATE_TIME_OFFSET: {
                                        callback.onUpdateTimeOffset((Long) msg.obj);
                                        notifiedByCallback = true;
                                        KwaiLinkLog.v(TAG, "onUpdateTimeOffset by callback, offset=" + msg.obj);
                                        break;
                                    }
                                }
                            } catch (RemoteException e) {
                                resendBroadcast = true;
                            } catch (Exception e) {
                                KwaiLinkLog.w(TAG, e.toString());
                            }

                            // The flag is cleared right away so that a later callback in the same
                            // loop is judged only on its own call.
                            if (resendBroadcast) {
                                resendBroadcast = false;
                                if (null == failedCallbacks) {
                                    failedCallbacks = new ArrayList<>();
                                }
                                failedCallbacks.add(callback);
                            }
                        }

                        // 完成广播，减小引用计数
                        mSelfCallBackList.finishBroadcast();
                        // Failed callbacks are removed only after finishBroadcast, once the loop
                        // over the broadcast snapshot is done.
                        if (null != failedCallbacks) {
                            for (final ISelfCallback callback : failedCallbacks) {
                                mSelfCallBackList.unregister(callback);
                            }
                        }
                    } catch (Exception e) {
                        KwaiLinkLog.w(TAG, e.toString());
                    }
                }

            } else {
                // 考虑到此方法可能在多线程中被调用，所以在广播mLinkEventCallBackList之前，先对其进行加锁。
                // 这样就保证了同一时刻只有一个线程对mLinkEventCallBackList进行读写操作
                final RemoteCallbackList<ILinkEventCallback> list = mLinkEventCallBackList;

                // Same begin/loop/finish pattern as the time-offset branch. Here each what code is
                // mapped to its ILinkEventCallback method, and msg.arg1, arg2 and obj carry the
                // event data.
                synchronized (list) {
                    boolean resendBroadcast = false;
                    try {
                        // 开始广播，返回当前激活的回调函数数量
                        final int N = mLinkEventCallBackList.beginBroadcast();
                        List<ILinkEventCallback> failedCallbacks = null;
                        for (int i = 0; i < N; i++) {
                            final ILinkEventCallback callback = mLinkEventCallBackList.getBroadcastItem(i);
                            try {
                                switch (msg.what) {
                                    case MSG_INVALID_SERVICE_TOKEN:
                                        callback.onLinkEventInvalidServiceToken();
                                        notifiedByCallback = true;
                                        KwaiLinkLog.v(TAG, "onLinkEventInvalidServiceToken by callback");
                                        break;
                                    case MSG_RELOGIN:
                                        callback.onLinkEventRelogin(msg.arg1, (String) msg.obj);
                                        notifiedByCallback = true;
                                        KwaiLinkLog.v(TAG, "onLinkEventRelogin by callback, code=" + msg.arg1 + ", reason=" + msg.obj);
                                        break;
                                    case MSG_SESSION_MANAGER_STATE_CHANGED:
                                        callback.onLinkEventConnectStateChanged(msg.arg1, msg.arg2);
                                        notifiedByCallback = true;
                                        KwaiLinkLog.v(TAG, "onLinkEventConnectStateChanged by callback, old=" + msg.arg1 + ", new=" + msg.arg2);
                                        break;
                                    case MSG_INVALID_PACKET:
                                        callback.onLinkEventInvalidPacket();
                                        notifiedByCallback = true;
                                        KwaiLinkLog.v(TAG, "onLinkEventInvalidPacket by callback");
                                        break;
                                    case MSG_GET_SERVICE_TOKEN:
                                        callback.onLinkEventGetServiceToken();
                                        notifiedByCallback = true;
                                        KwaiLinkLog.v(TAG, "onLinkEventGetServiceToken by callback");
                                        break;
                                    case MSG_IGNORE_ACTION_DUE_TO_LOGOFF:
                                        callback.onLinkEventIgnoreActionDueToLogoff();
                                        notifiedByCallback = true;
                                        KwaiLinkLog.v(TAG, "onLinkEventIgnoreActionDueToLogoff by callback");
                                        break;
                                    case MSG_APPID_UPDATE:
                                        callback.onLinkEventAppIdUpdated(msg.arg1);
                                        notifiedByCallback = true;
                                        KwaiLinkLog.v(TAG, "onLinkEventAppIdUpdated by callback, appid=" + msg.arg1);
                                        break;
                                    // An unknown what code calls nothing and leaves
                                    // notifiedByCallback false. The fallback switch below also
                                    // ignores it, so the event is dropped.
                                    default:
                                        break;
                                }
                            } catch (RemoteException e) {
                                // Same rule as above: only an unreachable callback is scheduled
                                // for removal; other failures leave it registered.
                                resendBroadcast = true;
                            } catch (Exception e) {
                                KwaiLinkLog.w(TAG, e.toString());
                            }

                            if (resendBroadcast) {
                                resendBroadcast = false;
                                if (null == failedCallbacks) {
                                    failedCallbacks = new ArrayList<>();
                                }
                                failedCallbacks.add(callback);
                            }
                        }

                        // 完成广播，减小引用计数
                        mLinkEventCallBackList.finishBroadcast();
                        if (null != failedCallbacks) {
                            for (final ILinkEventCallback callback : failedCallbacks) {
                                mLinkEventCallBackList.unregister(callback);
                            }
                        }
                    } catch (Exception e) {
                        KwaiLinkLog.w(TAG, e.toString());
                    }
                }
            }
            // 如果回调失败，则采用Broadcast发送事件
            if (!notifiedByCallback) {
                Intent intent = null;
                try {
                    switch (msg.what) {
                        case MSG_INVALID_SERVICE_TOKEN:
                            intent = new Intent("com.kwai.chat.kwailink.ACTION_INVALID_SERVICE_TOKEN");
                            KwaiLinkLog.v(TAG, "onLinkEventInvalidServiceToken by broadcast");
                            break;
                        case MSG_RELOGIN:
                            intent = new Intent("com.kwai.chat.kwailink.ACTION_RELOGIN");
                            // The relogin code and reason go under extra_code and extra_msg;
                            // states go under extra_old_state and extra_new_state. App id and time
                            // offset both use extra_data, so the receiver must tell them apart by
                            // action.
                            intent.putExtra("extra_code", msg.arg1);
                            intent.putExtra("extra_msg", (String) msg.obj);
                            KwaiLinkLog.v(TAG, "onLinkEventRelogin by broadcast, code=" + msg.arg1 + ", reason=" + msg.obj);
                            break;
                        case MSG_SESSION_MANAGER_STATE_CHANGED:
                            intent = new Intent("com.kwai.chat.kwailink.ACTION_SESSION_MANAGER_STATE_CHANGED");
                            intent.putExtra("extra_old_state", msg.arg1);
                            intent.putExtra("extra_new_state", msg.arg2);
                            KwaiLinkLog.v(TAG, "onLinkEventConnectStateChanged by broadcast, old=" + msg.arg1 + ", new=" + msg.arg2);
                            break;
                        case MSG_INVALID_PACKET:
                            intent = new Intent("com.kwai.chat.kwailink.ACTION_INVALID_PACKET");
                            KwaiLinkLog.v(TAG, "onLinkEventInvalidPacket by broadcast");
                            break;
                        case MSG_GET_SERVICE_TOKEN:
                            intent = new Intent("com.kwai.chat.kwailink.ACTION_GET_SERVICE_TOKEN");
                            KwaiLinkLog.v(TAG, "onLinkEventGetServiceToken by broadcast");
                            break;
                        case MSG_IGNORE_ACTION_DUE_TO_LOGOFF:
                            intent = new Intent("com.kwai.chat.kwailink.ACTION_IGNORE_ACTION_DUE_TO_LOGOFF");
                            KwaiLinkLog.v(TAG, "onLinkEventIgnoreActionDueToLogoff by broadcast");
                            break;
                        case MSG_APPID_UPDATE:
                            intent = new Intent("com.kwai.chat.kwailink.ACTION_APPID_UPDATE");
                            intent.putExtra("extra_data", msg.arg1);
                            KwaiLinkLog.v(TAG, "onLinkEventAppIdUpdated by broadcast, appid=" + msg.arg1);
                            break;
                        case MSG_UPDATE_TIME_OFFSET:
                            intent = new Intent("com.kwai.chat.kwailink.ACTION_UPDATE_TIME_OFFSET");
                            // Unboxes the Long put in by callbackUpdateTimeOffset; a message of
                            // this code with a non-Long obj would throw here and be caught and
                            // logged below.
                            intent.putExtra("extra_data", ((Long) msg.obj).longValue()); // 时间戳偏移量。
                            KwaiLinkLog.v(TAG, "onUpdateTimeOffset by broadcast, offset=" + msg.obj);
                            break;    
                        default:
                            break;
                    }

                    // Stays null only for an unknown what code, so only the eight known events are
                    // ever broadcast.
                    if (intent != null) {
                        // Targets KwaiLinkNotifyClientBroadcastReceiver by explicit class name,
                        // with the package name taken from the service's own context.
                        intent.setClassName(KwaiLinkGlobal.getContext().getPackageName(), KwaiLinkNotifyClientBroadcastReceiver.class.getName());
                        // Stamps the Intent with SystemClock.elapsedRealtime, a clock counted from
                        // boot that is not changed by wall-clock edits.
                        intent.putExtra("extra_act_time", SystemClock.elapsedRealtime());
                        intent.setPackage(KwaiLinkGlobal.getClientAppInfo().getAppPackageName()); // 加上客户端app包名则可保证只有客户端能收到该广播，若不加，所有app都能收到
                        KwaiLinkGlobal.getContext().sendBroadcast(intent);
                    }
                } catch (Exception e) {
                    KwaiLinkLog.w(TAG, e.toString());
                }
            }
        }
    }

    /**
     * Double-checked locking: the unsynchronized check keeps later calls lock-free, and the second
     * check inside the class lock stops two threads from both creating an instance.
     */
    public static final KwaiLinkServiceBinder getInstance() {
        if (null == sInstance) {
            synchronized (KwaiLinkServiceBinder.class) {
                if (null == sInstance) {
                    sInstance = new KwaiLinkServiceBinder();
                }
            }
        }
        return sInstance;
    }

    /*
     * Constructor
     */
    private KwaiLinkServiceBinder() {
        mLinkEventCallBackList = new RemoteCallbackList<>();
        mSelfCallBackList = new RemoteCallbackList<>();
        mCallBackThread = new CallbackHandlerThread();
    }


    @Override
    public void init(String appUserId, String serviceToken, String sessionKey) throws RemoteException {
        KwaiLinkAccountManager.getInstance().login(appUserId, serviceToken, sessionKey);
        String deviceId = KwaiLinkGlobal.getClientAppInfo().getDeviceId();
        if (Utils.isInvalidStr(deviceId)) {
            deviceId = BarrageViewModel.getInstance().getParams().getDeviceId();
        }
        MonitorAgent.init(KwaiLinkGlobal.getAppId(), KwaiLinkGlobal.getClientAppInfo().getAppReleaseChannel(), deviceId,
                KwaiLinkAccountManager.getInstance().getUserId(),KwaiLinkGlobal.getClientAppInfo().getAppVersionName(), KwaiLinkGlobal.getMonitorUrl());
        KwaiLinkLog.v(TAG, "init appUserId=" + Arrays.toString(UidCryptor.encrypt(appUserId)));
        KwaiLinkLog.i(TAG, "commandSampleRatio="
                + KwaiLinkGlobal.getCommandSampleRatio() + ", "
                + "networkFlowCostSampleRate="
                + KwaiLinkGlobal.getNetworkFlowCostSampleRate());
    }

    @Override
    public void setPacketReceiveCallBack(IPacketReceiveCallback callback)
            throws RemoteException {
        KwaiLinkPacketDispatcher.getInstance().setCallback(callback);
        KwaiLinkLog.v(TAG, "setPacketReceiveCallBack callback=" + callback);
    }

    /**
     * Registers the listener and then queues a state-changed event with old state -1 and the
     * current connect state, so a new listener learns the present state at once. If the state is
     * 2, every registered listener gets (-1, 2).
     */
    @Override
    public void setLinkEventCallBack(ILinkEventCallback callback)
            throws RemoteException {
        // Registration takes the same lock as the broadcast loop, so it cannot overlap an active
        // beginBroadcast.
        synchronized (mLinkEventCallBackList) {
            mLinkEventCallBackList.register(callback);
        }
        KwaiLinkLog.v(TAG, "setLinkEventCallBack callback=" + callback);
        callbackSessionManagerStateChanged(-1, getKwaiLinkConnectState());
    }

    @Override
    public void setSelfCallBack(ISelfCallback callback) throws RemoteException {
        synchronized (mSelfCallBackList) {
            mSelfCallBackList.register(callback);
        }
        KwaiLinkLog.v(TAG, "setSelfCallBack callback=" + callback);
    }

    @Override
    public void setPushNotifierCallBack(IPushNotifierCallback callback)
            throws RemoteException {
        KwaiLinkPacketDispatcher.getInstance().setPushNotifierCallback(callback);
        KwaiLinkLog.v(TAG, "setPushNotifierCallBack callback=" + callback);
    }

    @Override
    public void send(PacketData packet, int timeout, int afterSendData, final ISendPacketCallback callback,
                     boolean hasChannelId) throws RemoteException {
        SessionManager.getInstance().sendData(packet, timeout, afterSendData, (null == callback) ? null : new ResponseListener() {
            @Override
            public void onResponseReceived(PacketData data) {
                try {
                    callback.onResponse(data);
                } catch (RemoteException e) {
                }
            }

            @Override
            public void onResponseFailed(int errorCode, PacketData errorData) {
                try {
                    // A failure without error data is reported with an empty message instead of
                    // null.
                    callback.onFailed(errorCode, (null == errorData) ? "" : errorData.getErrorMsg());
                } catch (RemoteException e) {
                }
            }
        }, hasChannelId);
    }

    @Override
    public void setBackground(boolean isBackground) throws RemoteException {
        RuntimeManager.setBackground(isBackground);
        KwaiLinkLog.v(TAG, "setBackground isBackground=" + isBackground);
    }

    @Override
    public int getPid() throws RemoteException {
        return android.os.Process.myPid();
    }

    @Override
    public boolean hasServiceTokeAndSessionKey() throws RemoteException {
        return KwaiLinkAccountManager.getInstance().hasServiceToken() && KwaiLinkAccountManager.getInstance().hasSessionKey();
    }

    @Override
    public int getKwaiLinkConnectState() throws RemoteException {
        return SessionManager.getInstance().getSessionManagerConnectedState();
    }

    @Override
    public void logoff(final ILogoffCallback callback)
            throws RemoteException {
        SessionManager.getInstance().logoff(new Runnable() {
            @Override
            public void run() {
                try {
                    KwaiLinkLog.v(TAG, "Callback of logoff");
                    if (callback != null) {
                        callback.onComplete();
                    }
                } catch (RemoteException e) {
                    KwaiLinkLog.w(TAG, "Got RemoteException when callback of logoff:" + e.toString());
                } catch (Exception e) {
                    KwaiLinkLog.e(TAG, e.toString()); // 上层对logoff接口的回调可能会有异常，此处捕获，避免crash
                }
            }
        });
        KwaiLinkLog.v(TAG, "logoff");
    }

    @Override
    public void setPushTokenList(List<PushTokenInfo> list) throws RemoteException {
        SessionManager.getInstance().setPushTokenList(list);
        KwaiLinkLog.v(TAG, "setPushTokenList list.size=" + ((null == list) ? 0 : list.size()));
    }

    @Override
    public void forceReconnet() {
        SessionManager.getInstance().forceOpen();
        KwaiLinkLog.v(TAG, "forceReconnet");
    }

    @Override
    public void dumpLinkHeap(String filename) throws RemoteException {
        try {
            Debug.dumpHprofData(filename);
        } catch (Exception e) {
            KwaiLinkLog.w(TAG, e.toString());
        }
    }

    @Override
    public void resetKwaiLink() throws RemoteException {
        logoff(null);
        KwaiLinkIpInfoManager.getInstance().clearAll();
        MonitorAgent.deleteAllData();
        KwaiLinkLog.v(TAG, "resetKwaiLink");
    }

    @Override
    public void cancelSend(PacketData data) throws RemoteException {
        SessionManager.getInstance().cancelSendData(data);
        KwaiLinkLog.v(TAG, "cancelSend, cmd" + data.getCommand() + ", seq=" + data.getSeqNo());
    }

    @Override
    public void setCountryCode(String countryCode, KwaiLinkDefaultServerInfo defaultServerInfo) {

        try {
            if (!KwaiLinkIpInfoManager.getInstance().isSameCountryCode(countryCode)) {
                resetKwaiLink();
                KwaiLinkGlobal.getLinkGlobalConfig().setCountryCode(countryCode);
                KwaiLinkIpInfoManager.getInstance().setCountryCode(countryCode);
                KwaiLinkIpInfoManager.getInstance().setKwaiLinkDefaultServerInfo(defaultServerInfo);
            }
        } catch (Exception e) {
            KwaiLinkLog.w(TAG, "setCountryCode failed, countryCode=" + countryCode + ", " + e.toString());
        }
    }

    @Override
    public void setLaneId(String laneId) {
        StreamUtils.setLaneId(laneId);
    }

    @Override
    public void setCheckFakeConnection(boolean checkFake, int intervalSeconds) {
        RuntimeManager.setCheckFakeConnection(checkFake, intervalSeconds);
    }

    @Override
    public String getMasterSessionServerAddress() {
        SessionManager.Endpoint endpoint = SessionManager.getInstance().getMasterSessionServerAddress();
        if (endpoint != null) {
            return endpoint.getIp() + ":" + endpoint.getPort();
        } else {
            return null;
        }
    }

    @Override
    public long getInstanceId() {
        return ConfigManager.getInstanceId();
    }

    @Override
    public int getAppId() throws RemoteException {
        return KwaiLinkGlobal.getAppId();
    }

    @Override
    public void setRunHorseServerIpLimitCount(int count) throws RemoteException {
        SessionManager.getInstance().setRunHorseServerIpLimitCount(count);
    }

    @Override
    public void setCommandSampleRatio(float ratio) throws RemoteException {
        if (KwaiLinkGlobal.getLinkGlobalConfig() != null) {
            KwaiLinkGlobal.getLinkGlobalConfig().setCommandSampleRatio(ratio);
        }
    }

    @Override
    public void setNetworkFlowCostSampleRate(float rate) throws RemoteException {
        if (KwaiLinkGlobal.getLinkGlobalConfig() != null) {
            KwaiLinkGlobal.getLinkGlobalConfig().setNetworkFlowCostSampleRate(rate);
        }
    }

    @Override
    public void setClientAppInfo(ClientAppInfo clientAppInfo) {
        if (clientAppInfo == null) {
            return;
        }
        try {
            KwaiLinkGlobal.setClientAppInfo(clientAppInfo);
            KwaiLinkLog.v(TAG, "setClientAppInfoSuccess info:" + clientAppInfo.toString());
        } catch (Throwable t) {
        }
    }

    @Override
    public int getLastConnectState() {
        return SessionManager.getInstance().getLastConnectStatus() != null ? SessionManager.getInstance().getLastConnectStatus().second : -1;
    }

    @Override
    public String getLastConnectMessage() {
        return SessionManager.getInstance().getLastConnectStatus() != null ? SessionManager.getInstance().getLastConnectStatus().first : "";
    }

    @Override
    public String getUserId() {
        return Long.toString(KwaiLinkAccountManager.getInstance().getUserId());
    }

    /**
     * Every callbackXxx method follows the same steps under the binder's monitor: fetch the
     * handler, drop pending messages of this kind, then queue the new one. Holding the monitor
     * stops another thread from slipping a message in between the removal and the send. If the
     * handler is null, the event is dropped without any log.
     */
    public void callbackGetServiceToken() {
        synchronized (this) {
            Handler handler = mCallBackThread.getHandler();
            if (null != handler) {
                // Removing older messages first means that repeated calls before the worker runs
                // produce a single delivery.
                handler.removeMessages(CallbackHandlerThread.MSG_GET_SERVICE_TOKEN);
                handler.sendEmptyMessage(CallbackHandlerThread.MSG_GET_SERVICE_TOKEN);
                KwaiLinkLog.v(TAG, "callbackGetServiceToken");
            }
        }
    }

    public void callbackInvalidPacket() {
        synchronized (this) {
            Handler handler = mCallBackThread.getHandler();
            if (null != handler) {
                handler.removeMessages(CallbackHandlerThread.MSG_INVALID_PACKET);
                handler.sendEmptyMessage(CallbackHandlerThread.MSG_INVALID_PACKET);
                KwaiLinkLog.v(TAG, "callbackInvalidPacket");
            }
        }
    }

    public void callbackInvalidServiceToken() {
        synchronized (this) {
            Handler handler = mCallBackThread.getHandler();
            if (null != handler) {
                handler.removeMessages(CallbackHandlerThread.MSG_INVALID_SERVICE_TOKEN);
                handler.sendEmptyMessage(CallbackHandlerThread.MSG_INVALID_SERVICE_TOKEN);
                KwaiLinkLog.v(TAG, "callbackInvalidServiceToken");
            }
        }
    }

    public void callbackSessionManagerStateChanged(int oldState, int newState) {
        synchronized (this) {
            Handler handler = mCallBackThread.getHandler();
            if (null != handler) {
                // Only the latest pending transition is kept: calls with (0,1) and then (1,2)
                // before the worker runs deliver just (1,2), so the intermediate state is never
                // reported.
                handler.removeMessages(CallbackHandlerThread.MSG_SESSION_MANAGER_STATE_CHANGED);
                Message msg = handler.obtainMessage(CallbackHandlerThread.MSG_SESSION_MANAGER_STATE_CHANGED);
                msg.arg1 = oldState;
                msg.arg2 = newState;
                handler.sendMessage(msg);
                KwaiLinkLog.v(TAG, "callbackSessionManagerStateChanged");
            }
        }
    }

    public void callbackRelogin(int code, String reason) {
        synchronized (this) {
            Handler handler = mCallBackThread.getHandler();
            if (null != handler) {
                // Relogin clears every pending message and runnable on the handler, not only
                // earlier relogins, so queued state, token or time-offset events are discarded in
                // its favour.
                handler.removeCallbacksAndMessages(null);
                Message msg = handler.obtainMessage(CallbackHandlerThread.MSG_RELOGIN);
                msg.arg1 = code;
                msg.obj = reason;
                handler.sendMessage(msg);
                KwaiLinkLog.v(TAG, "callbackRelogin");
            }
        }
    }

    public void callbackIgnoreActionDueToLogoff() {
        synchronized (this) {
            Handler handler = mCallBackThread.getHandler();
            if (null != handler) {
                handler.removeMessages(CallbackHandlerThread.MSG_IGNORE_ACTION_DUE_TO_LOGOFF);
                handler.sendEmptyMessage(CallbackHandlerThread.MSG_IGNORE_ACTION_DUE_TO_LOGOFF);
                KwaiLinkLog.v(TAG, "callbackIgnoreActionDueToLogoff");
            }
        }
    }

    public void callbackAppIdUpdated(int appId) {
        synchronized (this) {
            Handler handler = mCallBackThread.getHandler();
            if (null != handler) {
                handler.removeMessages(CallbackHandlerThread.MSG_APPID_UPDATE);
                Message msg = handler.obtainMessage(CallbackHandlerThread.MSG_APPID_UPDATE);
                msg.arg1 = appId;
                handler.sendMessage(msg);
                KwaiLinkLog.v(TAG, "callbackAppIdUpdated");
            }
        }
    }
    
    public void callbackUpdateTimeOffset(long offset) {
        synchronized (this) {
            Handler handler = mCallBackThread.getHandler();
            if (null != handler) {
                handler.removeMessages(CallbackHandlerThread.MSG_UPDATE_TIME_OFFSET);
                Message msg = handler.obtainMessage(CallbackHandlerThread.MSG_UPDATE_TIME_OFFSET);
                // The long is autoboxed into a Long, which notifyRemoteCallback casts back and
                // unboxes.
                msg.obj = offset;
                handler.sendMessage(msg);
                KwaiLinkLog.v(TAG, "callbackUpdateTimeOffset");
            }
        }
    }

}
