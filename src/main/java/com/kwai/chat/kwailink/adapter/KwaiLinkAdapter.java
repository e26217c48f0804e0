/*
 * Serves the IService calls in-process: each incoming request is forwarded to a singleton manager
 * (session, account, packet dispatcher, IP info, runtime, trace), and client callbacks are wrapped
 * so that their RemoteExceptions stay inside this class. Notifications going back to the client go
 * through the callback* methods, which post work onto one lazily created handler thread, so
 * CallbackUtils runs there and not on the notifying thread. The push token and the server-client
 * time offset are cached in fields, so a self callback registered later still receives the latest
 * values. The most recently constructed adapter is published in INSTANCE.
 */
package com.kwai.chat.kwailink.adapter;

import android.os.Debug;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.kwai.chat.kwailink.ILinkEventCallback;
import com.kwai.chat.kwailink.ILogoffCallback;
import com.kwai.chat.kwailink.IPacketReceiveCallback;
import com.kwai.chat.kwailink.IPushNotifierCallback;
import com.kwai.chat.kwailink.ISelfCallback;
import com.kwai.chat.kwailink.ISendPacketCallback;
import com.kwai.chat.kwailink.IService;
import com.kwai.chat.kwailink.account.KwaiLinkAccountManager;
import com.kwai.chat.kwailink.alive.SleepDetector;
import com.kwai.chat.kwailink.base.KwaiLinkGlobal;
import com.kwai.chat.kwailink.base.RuntimeManager;
import com.kwai.chat.kwailink.config.ConfigManager;
import com.kwai.chat.kwailink.config.KwaiLinkDefaultServerInfo;
import com.kwai.chat.kwailink.config.KwaiLinkIpInfoManager;
import com.kwai.chat.kwailink.constants.PingReason;
import com.kwai.chat.kwailink.data.ClientAppInfo;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.data.PushTokenInfo;
import com.kwai.chat.kwailink.debug.KwaiLinkLog;
import com.kwai.chat.kwailink.monitor.KanasMonitor;
import com.kwai.chat.kwailink.session.PacketDispacther;
import com.kwai.chat.kwailink.session.ResponseListener;
import com.kwai.chat.kwailink.session.SessionManager;
import com.kwai.chat.kwailink.session.utils.StreamUtils;
import com.kwai.chat.kwailink.trace.TraceHelper;
import com.kwai.chat.kwailink.utils.CustomHandlerThread;

import java.util.List;

public class KwaiLinkAdapter implements IService {
    public static final String TAG = "KwaiLinkAdapter";

    /**
     * Volatile is required for the double-checked locking in getCallBackThread: without it, a
     * thread could see a non-null reference before the CustomHandlerThread constructor has
     * finished.
     */
    public volatile CustomHandlerThread callBackThread;
    /**
     * Long.MAX_VALUE is the sentinel for "no offset received yet"; setSelfCallBack replays the
     * offset only when this differs from the sentinel.
     */
    public long timeOffset = Long.MAX_VALUE;
    /**
     * An empty string means no push token has arrived yet; setSelfCallBack replays only a
     * non-empty token.
     */
    public String linkPushToken = "";

    /**
     * Assigned in the constructor, so it holds the last adapter built and stays null until one
     * exists.
     */
    public static KwaiLinkAdapter INSTANCE;

    /**
     * The first unsynchronized check keeps the common path lock-free, and the second check inside
     * the lock ensures that two racing callers still create only one thread. Every callback*
     * method posts to this thread.
     */
    public final CustomHandlerThread getCallBackThread() {
        if(callBackThread == null) {
            synchronized (this) {
                if (callBackThread == null) {
                    callBackThread = new CustomHandlerThread(TAG);
                }
            }
        }
        return callBackThread;
    }

    public KwaiLinkAdapter() {
        INSTANCE = this;
    }

    @Override
    public IBinder asBinder() {
        // No binder object backs this adapter, so asBinder gives callers nothing to transport
        // across processes.
        return null;
    }

    @Override
    public void init(String curUserId, String serviceToken, String sessionKey) throws RemoteException {
        // The credentials are stored before sleep detection starts; logoff stops the detector
        // again.
        KwaiLinkAccountManager.getInstance().login(curUserId, serviceToken, sessionKey);
        SleepDetector.start();
        KwaiLinkLog.v(TAG, "init, appUserId=" + curUserId);
    }

    @Override
    public void logoff(ILogoffCallback callback) throws RemoteException {
        // The lambda runs when SessionManager reports that logoff is complete. A null callback is
        // allowed, and resetKwaiLink relies on this. Exceptions thrown by the client are logged
        // and never reach SessionManager.
        SessionManager.getInstance().logoff(() -> {
            try {
                KwaiLinkLog.v(TAG, "Callback of logoff");
                if (callback != null) {
                    callback.onComplete();
                }
            } catch (RemoteException e) {
                KwaiLinkLog.w(TAG, "Got RemoteException when callback of logoff:" + e.toString());
            } catch (Exception e) {
                KwaiLinkLog.e(TAG, e.toString());
            }
        });
        // The detector is stopped as soon as logoff is requested, without waiting for the
        // completion lambda.
        SleepDetector.stop();
        KwaiLinkLog.v(TAG, "logoff");
    }

    public void notifyNetworkChanged() {
        SessionManager.getInstance().notifyNetworkChanged();
    }

    @Override
    public void send(PacketData data, int timeMills, int retryCount, ISendPacketCallback callback, boolean priority) throws RemoteException {
        // A null client callback becomes a null listener, so the response is dropped. Otherwise
        // both outcomes are relayed, and a RemoteException from the client is ignored.
        SessionManager.getInstance().sendData(data, timeMills, retryCount, callback == null ? null : new ResponseListener() {
            @Override
            public void onResponseReceived(PacketData responseData) {
                try {
                    callback.onResponse(responseData);
                } catch (RemoteException e) {
                }
            }

            @Override
            public void onResponseFailed(int code, PacketData responseData) {
                try {
                    // When a failure arrives without a response packet, the client gets an empty
                    // message instead of null.
                    callback.onFailed(code, responseData != null ? responseData.getErrorMsg() : "");
                } catch (RemoteException e) {
                }
            }
        }, priority);
    }

    @Override
    public void setPushTokenList(List<PushTokenInfo> list) throws RemoteException {
        SessionManager.getInstance().setPushTokenList(list);
    }

    @Override
    public void cancelSend(PacketData data) throws RemoteException {
        SessionManager.getInstance().cancelSendData(data);
    }

    @Override
    public void setPacketReceiveCallBack(IPacketReceiveCallback callback) throws RemoteException {
        PacketDispacther.getInstance().setCallback(callback);
    }

    @Override
    public void setPushNotifierCallBack(IPushNotifierCallback callback) throws RemoteException {
        PacketDispacther.getInstance().setPushNotifierCallback(callback);
    }

    @Override
    public void setSelfCallBack(ISelfCallback callback) throws RemoteException {
        CallbackUtils.setSelfCallback(callback);
        // This replays the cached token to a callback registered after the token arrived, which
        // would otherwise never learn it.
        if (!TextUtils.isEmpty(linkPushToken)) {
            callbackPushTokenReadyInternal(linkPushToken);
        }
        // This replays the cached offset for the same reason. It is skipped while the field still
        // holds the MAX_VALUE sentinel.
        if (timeOffset != Long.MAX_VALUE) {
            callbackUpdateTimeOffsetInternal(timeOffset);
        }
    }

    @Override
    public void setLinkEventCallBack(ILinkEventCallback callback) throws RemoteException {
        CallbackUtils.setLinkEventCallback(callback);
        // The new listener is sent the current state at once, with -1 as the old state, so it has
        // a baseline without waiting for a real transition.
        callbackSessionManagerStateChanged(-1, getKwaiLinkConnectState());
    }

    @Override
    public String getUserId() {
        // The numeric account id is returned as its decimal string, for example 12345 becomes
        // "12345".
        return Long.toString(KwaiLinkAccountManager.getInstance().getUserId());
    }

    @Override
    public int getAppId() throws RemoteException {
        return KwaiLinkGlobal.getAppId();
    }

    @Override
    public int getPid() throws RemoteException {
        return android.os.Process.myPid();
    }

    @Override
    public String getLastConnectMessage() {
        // Returns the message half of the last status pair, or an empty string when no status has
        // been recorded yet.
        return SessionManager.getInstance().getLastConnectStatus() != null ? (String)SessionManager.getInstance().getLastConnectStatus().first : "";
    }

    @Override
    public int getLastConnectState() {
        // Returns the state half of the pair, or -1 when no status has been recorded.
        return SessionManager.getInstance().getLastConnectStatus() != null ? (int)SessionManager.getInstance().getLastConnectStatus().second : -1;
    }

    @Override
    public int getKwaiLinkConnectState() throws RemoteException {
        return SessionManager.getInstance().getSessionManagerConnectedState();
    }

    @Override
    public boolean hasServiceTokeAndSessionKey() throws RemoteException {
        return KwaiLinkAccountManager.getInstance().hasServiceToken() && KwaiLinkAccountManager.getInstance().hasSessionKey();
    }

    @Override
    public void syncRuntimeState(int realRuntimeState) throws RemoteException {
        RuntimeManager.syncRuntimeState(realRuntimeState);
    }

    @Override
    public void dumpLinkHeap(String path) throws RemoteException {
        try {
            // Writes an hprof heap dump to the given path. Failures such as an IOException are
            // logged as warnings and not rethrown.
            Debug.dumpHprofData(path);
        } catch (Exception e) {
            KwaiLinkLog.w("KwaiLinkAdapter", e.toString());
        }
    }

    @Override
    public void forceReconnet() throws RemoteException {
        // This starts a new race to the servers immediately, tagged as a user-requested ping.
        SessionManager.getInstance().mayRaceImmediately(PingReason.user);
    }

    @Override
    public void resetKwaiLink() throws RemoteException {
        // Logoff is requested with no completion callback. The cached server IP information and
        // the stored monitor data are then cleared.
        logoff(null);
        KwaiLinkIpInfoManager.getInstance().clearAll();
        KanasMonitor.deleteAllData();
    }

    @Override
    public void setRunHorseServerIpLimitCount(int runHorseServerIpLimitCount) throws RemoteException {
        SessionManager.getInstance().setRunHorseServerIpLimitCount(runHorseServerIpLimitCount);
    }

    @Override
    public void setTraceConfig(String config) throws RemoteException {
        KwaiLinkLog.i(TAG, "setTraceConfig, config=" + config);
        TraceHelper.setTraceConfig(config);
    }

    @Override
    public void setClientAppInfo(ClientAppInfo appInfo) throws RemoteException {
        // A null appInfo is rejected with a warning. Anything thrown while storing the info is
        // swallowed, and then the success log is skipped.
        if (appInfo == null) {
            KwaiLinkLog.w(TAG, "setClientAppInfo fail, appInfo is null!");
            return;
        }
        try {
            KwaiLinkGlobal.setClientAppInfo(appInfo);
            KwaiLinkLog.v(TAG, "setClientAppInfo Success, appInfo=" + appInfo.toString());
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void setCountryCode(String countryCode, KwaiLinkDefaultServerInfo kwaiLinkDefaultServerInfo) {
        try {
            // Work happens only when the country code differs from the stored one. The link is
            // reset first, then the new code and default server info are recorded. Calling again
            // with the same code does nothing, and any exception is swallowed.
            if (!KwaiLinkIpInfoManager.getInstance().isSameCountryCode(countryCode)) {
                resetKwaiLink();

                // The global config may be absent. In that case only the IP info manager receives
                // the new code.
                if (KwaiLinkGlobal.getLinkGlobalConfig() != null) {
                    KwaiLinkGlobal.getLinkGlobalConfig().setCountryCode(countryCode);
                }

                KwaiLinkIpInfoManager.getInstance().setCountryCode(countryCode);
                KwaiLinkIpInfoManager.getInstance().setKwaiLinkDefaultServerInfo(kwaiLinkDefaultServerInfo);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void setLaneId(String laneId) {
        StreamUtils.setLaneId(laneId);
    }

    @Override
    public String getMasterSessionServerAddress() {
        SessionManager.Endpoint server = SessionManager.getInstance().getMasterSessionServerAddress();
        if (server != null) {
            return server.getIp() + ":" + server.getPort();
        }
        return null;
    }

    @Override
    public long getInstanceId() {
        return ConfigManager.getInstanceId();
    }

    @Override
    public void setCheckFakeConnection(boolean checkFakeConnection, int timeoutSeconds) {
        RuntimeManager.checkFakeConnection(checkFakeConnection, timeoutSeconds);
    }


    /**
     * The token is cached before posting, so a later setSelfCallBack can replay it.
     */
    public void callbackPushTokenReady(String pushToken) {
        linkPushToken = pushToken;
        callbackPushTokenReadyInternal(pushToken);
    }

    public final void callbackPushTokenReadyInternal(String pushToken) {
        getCallBackThread().post(() -> CallbackUtils.callbackPushTokenReady(pushToken));
    }

    public void callbackUpdateTimeOffset(long offset) {
        // The offset is cached first and pushed into ConfigManager before the client is notified.
        timeOffset = offset;
        ConfigManager.updateServerClientTimeOffset(offset);
        callbackUpdateTimeOffsetInternal(offset);
    }

    /**
     * Posts the notification without touching the cache; setSelfCallBack uses this to replay
     * stored values.
     */
    public final void callbackUpdateTimeOffsetInternal(long offset) {
        getCallBackThread().post(() -> CallbackUtils.callbackUpdateTimeOffset(offset));
    }

    /**
     * The relogin reason and message are captured by the posted task and delivered on the callback
     * thread, not on the caller's thread.
     */
    public void callbackRelogin(int reason, String errorMsg) {
        getCallBackThread().post(() -> CallbackUtils.callbackRelogin(reason, errorMsg));
    }

    public void callbackProbeRequest(byte[] bytes) {
        // The array is captured, not copied, so any change the caller makes before the task runs
        // is seen by the client.
        getCallBackThread().post(() -> CallbackUtils.callbackProbeRequest(bytes));
    }

    public void callbackInvalidServiceToken() {
        getCallBackThread().post(() -> CallbackUtils.callbackInvalidServiceToken());
    }

    public void callbackIgnoreActionDueToLogoff() {
        getCallBackThread().post(() -> CallbackUtils.callbackIgnoreActionDueToLogoff());
    }

    public void callbackGetServiceToken() {
        getCallBackThread().post(() -> CallbackUtils.callbackGetServiceToken());
    }

    public void callbackSessionManagerStateChanged(int oldState, int newState) {
        // The same -1 old state that setLinkEventCallBack sends marks a baseline report, not a
        // real transition.
        getCallBackThread().post(() -> CallbackUtils.callbackConnectStateChanged(oldState, newState));
    }

    public void callbackInvalidPacket() {
        getCallBackThread().post(() -> CallbackUtils.callbackInvalidPacket());
    }

    public void callbackAppIdUpdated(int newAppId) {
        getCallBackThread().post(() -> CallbackUtils.callbackAppIdUpdated(newAppId));
    }
}
