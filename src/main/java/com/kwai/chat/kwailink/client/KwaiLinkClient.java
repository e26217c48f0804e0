package com.kwai.chat.kwailink.client;

import android.util.Log;

import com.kwai.chat.kwailink.base.KwaiLinkGlobal;
import com.kwai.chat.kwailink.data.ClientAppInfo;
import com.kwai.chat.kwailink.data.PacketData;

/**
 * The app's side of the long-lived link to the signal server. This build has no link service and no
 * server to reach: the client keeps the credentials and listeners that it is given, its connect
 * state stays CONNECT_STATE_DISCONNECTED, and every send fails with ERROR_CODE_NOT_CONNECTED.
 */
public class KwaiLinkClient {
    public static final String TAG = "KwaiLinkClient";

    public static final int CONNECT_STATE_DISCONNECTED = 0;
    public static final int CONNECT_STATE_CONNECTING = 1;
    public static final int CONNECT_STATE_CONNECTED = 2;

    public static final int ERROR_CODE_NOT_CONNECTED = -1;
    public static final String ERROR_MSG_NOT_CONNECTED = "kwailink not connected";

    private static volatile boolean sEnableDebugLog;
    private static volatile boolean sEnableWarnLog;
    private static volatile boolean sEnableErrorLog;

    private static volatile ServiceCreatedListener sServiceCreatedListener;
    private static volatile KwaiLinkServiceConnectedListener sServiceConnectedListener;
    private static volatile KwaiLinkServiceDiedListener sServiceDiedListener;
    private static volatile LinkEventListener sIPCFallbackLinkEventListener;
    private static volatile PacketReceiveListener sIPCFallbackPacketReceiveListener;
    private static volatile PushNotifierListener sIPCFallbackPushNotifierListener;

    private static volatile KwaiLinkClient sInstance;

    private volatile int mConnectState = CONNECT_STATE_DISCONNECTED;
    private volatile String mUserId;
    private volatile String mServiceToken;
    private volatile String mSecurity;
    private volatile boolean mBackground;
    private volatile PacketReceiveListener mPacketReceiveListener;
    private volatile LinkEventListener mLinkEventListener;
    private volatile PushNotifierListener mPushNotifierListener;
    private volatile float mCommandSampleRatio;
    private volatile float mNetworkFlowCostSampleRate;
    private volatile int mRunHorseServerIpLimitCount;

    private KwaiLinkClient() {
    }

    public static KwaiLinkClient getInstance() {
        if (sInstance == null) {
            synchronized (KwaiLinkClient.class) {
                if (sInstance == null) {
                    sInstance = new KwaiLinkClient();
                }
            }
        }
        return sInstance;
    }

    public static boolean isKwaiLinkConnected(int connectState) {
        return connectState == CONNECT_STATE_CONNECTED;
    }

    public static boolean isKwaiLinkConnecting(int connectState) {
        return connectState == CONNECT_STATE_CONNECTING;
    }

    public static boolean isKwaiLinkDisconnected(int connectState) {
        return connectState == CONNECT_STATE_DISCONNECTED;
    }

    public static void setEnableDebugLog(boolean enable) {
        sEnableDebugLog = enable;
    }

    public static void setEnableWarnLog(boolean enable) {
        sEnableWarnLog = enable;
    }

    public static void setEnableErrorLog(boolean enable) {
        sEnableErrorLog = enable;
    }

    public static void setServiceCreatedListener(ServiceCreatedListener listener) {
        sServiceCreatedListener = listener;
    }

    public static void setServiceConnectedListener(KwaiLinkServiceConnectedListener listener) {
        sServiceConnectedListener = listener;
    }

    public static void setServiceDiedListener(KwaiLinkServiceDiedListener listener) {
        sServiceDiedListener = listener;
    }

    public static void setIPCFallbackLinkEventListener(LinkEventListener listener) {
        sIPCFallbackLinkEventListener = listener;
    }

    public static void setIPCFallbackPacketReceiveListener(PacketReceiveListener listener) {
        sIPCFallbackPacketReceiveListener = listener;
    }

    public static void setIPCFallbackPushNotifierListener(PushNotifierListener listener) {
        sIPCFallbackPushNotifierListener = listener;
    }

    /**
     * Keeps the user's credentials for a connect. With no server to reach, the state stays
     * disconnected.
     */
    public void init(String userId, String serviceToken, String security) {
        mUserId = userId;
        mServiceToken = serviceToken;
        mSecurity = security;
        if (sEnableWarnLog) {
            Log.w(TAG, "init uid=" + userId + ", no link service to connect to");
        }
    }

    /**
     * The current time corrected by the server clock. With no server reached there is no offset
     * to apply, so this is the device clock.
     */
    public long getNtpSynchronizedTime() {
        return System.currentTimeMillis();
    }

    /**
     * The session server the link is connected to: none, as no server is reached.
     */
    public String getMasterSessionServerAddress() {
        return "";
    }

    /**
     * The share of commands whose statistics are reported (from the client config).
     */
    public void setCommandSampleRatio(float ratio) {
        mCommandSampleRatio = ratio;
    }

    /**
     * The share of network-flow costs that are reported (from the client config).
     */
    public void setNetworkFlowCostSampleRate(float rate) {
        mNetworkFlowCostSampleRate = rate;
    }

    /**
     * Drops the link's user and credentials; the state is disconnected.
     */
    public void resetKwaiLink() {
        mUserId = null;
        mServiceToken = null;
        mSecurity = null;
        mConnectState = CONNECT_STATE_DISCONNECTED;
    }

    /**
     * A reconnect has no server to reach: the state stays disconnected.
     */
    public void forceReconnet() {
        mConnectState = CONNECT_STATE_DISCONNECTED;
    }

    /**
     * How many server addresses a connect may try in turn.
     */
    public void setRunHorseServerIpLimitCount(int count) {
        mRunHorseServerIpLimitCount = count;
    }

    public int getKwaiLinkConnectState() {
        return mConnectState;
    }

    /**
     * A session key comes only from a login on the server, so without a connect there is none.
     */
    public boolean hasServiceTokeAndSessionKey() {
        return isKwaiLinkConnected(mConnectState) && mServiceToken != null;
    }

    /**
     * The app id as the link holds it: the one in KwaiLinkGlobal's client info, or 0 before init.
     */
    public int getAppId() {
        ClientAppInfo clientAppInfo = KwaiLinkGlobal.getClientAppInfo();
        return clientAppInfo == null ? 0 : clientAppInfo.getAppId();
    }

    /**
     * Nothing is sent: the answer is a packet for the same command that carries the
     * not-connected error.
     */
    public PacketData sendSync(PacketData packetData, int timeout) {
        PacketData response = new PacketData();
        if (packetData != null) {
            response.setCommand(packetData.getCommand());
            response.setSeqNo(packetData.getSeqNo());
        }
        response.setErrorCode(ERROR_CODE_NOT_CONNECTED);
        response.setErrorMsg(ERROR_MSG_NOT_CONNECTED);
        logSendFailed(packetData);
        return response;
    }

    public void sendAsync(PacketData packetData, int timeout, int retryCount, SendPacketListener listener,
                          boolean enableRetryImmediately) {
        logSendFailed(packetData);
        if (listener != null) {
            listener.onFailed(ERROR_CODE_NOT_CONNECTED, ERROR_MSG_NOT_CONNECTED);
        }
    }

    /**
     * A send that wants no answer: it is dropped.
     */
    public void sendAsync(PacketData packetData, int timeout, boolean isMi) {
        logSendFailed(packetData);
    }

    public void setPacketReceiveListener(PacketReceiveListener listener) {
        mPacketReceiveListener = listener;
    }

    public void setLinkEventListener(LinkEventListener listener) {
        mLinkEventListener = listener;
    }

    public void setPushNotifierListener(PushNotifierListener listener) {
        mPushNotifierListener = listener;
    }

    public void setBackground(boolean background) {
        mBackground = background;
    }

    /**
     * Drops the credentials and tells the caller that the logoff is done.
     */
    public void logoff(Runnable onLogoffDone) {
        mUserId = null;
        mServiceToken = null;
        mSecurity = null;
        mConnectState = CONNECT_STATE_DISCONNECTED;
        if (onLogoffDone != null) {
            onLogoffDone.run();
        }
    }

    private void logSendFailed(PacketData packetData) {
        if (sEnableErrorLog) {
            Log.e(TAG, "send " + (packetData == null ? null : packetData.getCommand()) + " failed: "
                    + ERROR_MSG_NOT_CONNECTED);
        }
    }
}
