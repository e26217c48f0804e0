/*
 * Singleton façade between app code and a persistent signalling link client: init configures the
 * link globals and a per-sub-business dispatcher, login stores credentials and starts the link on
 * a background task, and send calls pass packets through to the client. Incoming packets flow from
 * the receive listener, grouped by sub-business, into the dispatchers, while push notices reach
 * the registered notice listeners by message type. Connection-state events update the shared user
 * info and a deduplicating send-availability listener, which reports to the one external listener.
 * init must run before login or sending, because until then the app and user info getters hand out
 * fresh default objects.
 */
package com.kwai.chat.sdk.signal;

import tasks.BackgroundTasks;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.chat.kwailink.base.KwaiLinkGlobal;
import com.kwai.chat.kwailink.base.LinkGlobalConfig;
import com.kwai.chat.kwailink.client.KwaiLinkClient;
import com.kwai.chat.kwailink.client.KwaiLinkServiceConnectedListener;
import com.kwai.chat.kwailink.client.KwaiLinkServiceDiedListener;
import com.kwai.chat.kwailink.client.LinkEventListener;
import com.kwai.chat.kwailink.client.PacketReceiveListener;
import com.kwai.chat.kwailink.client.PushNotifierListener;
import com.kwai.chat.kwailink.client.SendPacketListener;
import com.kwai.chat.kwailink.client.ServiceCreatedListener;
import com.kwai.chat.kwailink.config.ConfigManager;
import com.kwai.chat.kwailink.constants.Environment;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.sdk.IMZtCommonInfo;
import com.kwai.chat.sdk.client.KwaiLinkEventListener;
import com.kwai.chat.sdk.client.KwaiNoticeListener;
import com.kwai.chat.sdk.client.SendAvailableStateChangeListener;
import com.kwai.middleware.azeroth.utils.TextUtils;

import app.common.ProcessUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import log.LogUtils2;

public class KwaiSignalManager {

    public static final KwaiSignalManager INSTANCE = new KwaiSignalManager();

    public static final String BACKUP_HOST = "backup-a.example";//生产默认备份域名
    public static final String BACKUP_HOST2 = "backup-b.example";//生产默认备份域名
    public static final String BACKUP_IP_1 = "203.0.113.14";//生产默认备份IP
    public static final String BACKUP_IP_2 = "203.0.113.52";//生产默认备份IP

    public static final String TEST_BACKUP_HOST = "test-backup.example";//测试默认备份域名
    public static final String STAGING_BACKUP_HOST = "staging-backup-a.example";
    public static final String STAGING_BACKUP_HOST_2 = "staging-backup-b.example";
    public static final int TEST_BACKUP_IP_1 = 169906197;
    public final static int[] PORT_ARRAY = new int[]{
            443,
            80,
            14000
    };
    public final static int[] TEST_PORT_ARRAY = new int[]{
            6443
    };
    public final static int[] STAGING_PORT_ARRAY = new int[]{
            6443,
            6080,
            13322
    };
    public final String TAG = "KwaiSignalManager";

    /**
     * Starting capacity of each listener's message-type set created in registerNoticeListener.
     */
    public static final int INIT_CAPACITY_NUM = 2;
    /**
     * Upper bound, in seconds, that logoff waits for the link client before reporting false to its
     * callback.
     */
    public final static int MAX_LOGOFF_TIME_OUT_SECONDS = 5;

    public Context mApplication;
    public volatile KwaiLinkClient mKwaiLinkClient;
    public IMClientAppInfo mClientAppInfo;
    public ClientUserInfo mClientUserInfo;
    public KwaiLinkEventListener mEventListener;

    /**
     * Starts true, so the link is treated as foreground until setAppForegroundStatus says
     * otherwise.
     */
    public boolean mAppForegroundStatus = true;
    public SendAvailableStateChangeListener mSendStateChangeListener;
    /**
     * Last connection state seen by the link event listener; it starts at 0 and is only updated by
     * onLinkEventConnectStateChanged.
     */
    public int mKwaiLinkCurrentConnectState;
    public CommandRequestInterceptor mRequestInterceptor;

    /**
     * Maps each notice listener to the message types it wants; the same set receives repeated
     * registrations, so duplicates collapse. Compound updates also lock on the map, so the
     * get-then-put in registerNoticeListener is atomic.
     */
    public final Map<KwaiNoticeListener, Set<String>> mNoticeListeners = new ConcurrentHashMap<>();

    /**
     * 各类监听
     */
    public KwaiNoticeListener mKwaiNoticeListener = (pushType, pushSubtype, extra) ->
            BackgroundTasks.execute(() ->
                    dispatchNotice(getClientUserInfo().getUserId(), pushSubtype, extra));

    /**
     * When the link service dies, the listeners are attached again and a restart login is run with
     * the stored user id, token and security values, so the link comes back without the caller
     * logging in again.
     */
    public KwaiLinkServiceDiedListener mServiceDiedListener = () -> {
        LogUtils2.warn("kwailink service died.");
        setLinkListeners();
        login(getClientUserInfo().getUserId(), getClientUserInfo().getServiceToken(), getClientUserInfo().getSSecurity(),
                true,
                mSendStateChangeListener);
    };
    /**
     * On reconnection the listeners are attached again, then a synthetic state change from the
     * last recorded state to the client's current state is fed in, so the login flag, session-key
     * flag and send availability catch up.
     */
    public KwaiLinkServiceConnectedListener mServiceConnectedListener = () -> {
        LogUtils2.warn("kwailink service connected.");
        setLinkListeners();
        this.mLinkEventListener.onLinkEventConnectStateChanged(mKwaiLinkCurrentConnectState,
                getKwaiLinkClient().getKwaiLinkConnectState());
    };

    /**
     * Packets are handed on only while the user is marked logged in; each batch goes first to the
     * grouped dispatcher delivery and then to the push handlers.
     */
    public PacketReceiveListener mPacketReceiveListener = new PacketReceiveListener() {
        @Override
        public void onReceive(List<PacketData> packetDataList) {
            if (getClientUserInfo().isLogin()) {
                processPacketDataListener(packetDataList);
                processPushDataListener(packetDataList);
            } else {
                LogUtils2.warn("KwaiSignalManager mPacketReceiveListener but userId is 0");
            }
        }
    };

    public ServiceCreatedListener mServiceCreatedListener = new ServiceCreatedListener() {
        @Override
        public void onServiceCreated() {
            LogUtils2.warn("KwaiSignalManager service created");
        }
    };

    public LinkEventListener mLinkEventListener = new LinkEventListener() {

        @Override
        public void onLinkEventConnectStateChanged(int oldKwaiLinkConnectState, int newKwaiLinkConnectState) {
            LogUtils2.debug("onLinkEventConnectStateChanged, oldState=" + oldKwaiLinkConnectState + ", newState=" + newKwaiLinkConnectState);

            // The state is recorded before the checks below, because
            // notifySendAvailableStateChangeListener reads it back through
            // getKwaiLinkCurrentConnectState.
            mKwaiLinkCurrentConnectState = newKwaiLinkConnectState;

            if (KwaiLinkClient.isKwaiLinkConnected(newKwaiLinkConnectState)) {
                // A connected state marks the user logged in, but a disconnected state does not
                // clear the flag.
                getClientUserInfo().setLogined(true);
            }
            getClientUserInfo().setHasSessionKey(getKwaiLinkClient().hasServiceTokeAndSessionKey());
            notifySendAvailableStateChangeListener();
        }

        @Override
        public void onLinkEventInvalidPacket() {
            LogUtils2.warn("kwailink invalid packet");
        }

        @Override
        public void onLinkEventIgnoreActionDueToLogoff() {
            boolean isLogined = getClientUserInfo().isLogin();
            LogUtils2.warn("kwailink ignore action due to logoff, isLogin=" + isLogined);

            // The link is restarted only if the local side still thinks it is logged in with a
            // positive numeric user id; for example, uid "0" leaves the link alone.
            if (isLogined && Long.parseLong(getClientUserInfo().getUserId()) > 0) {
                initLink();
            }
        }

        @Override
        public void onLinkEventGetServiceToken() {
            LogUtils2.warn("kwailink get servicetoken");

            if (mEventListener != null) {
                mEventListener.onLinkEventGetServiceToken();
            }
        }

        @Override
        public void onLinkEventInvalidServiceToken() {
            if (mEventListener != null) {
                mEventListener.onLinkEventInvalidServiceToken();
            }
        }

        @Override
        public void onLinkEventRelogin(int loginFailedResponseCode, String loginFailedMsg) {
            if (mEventListener != null) {
                mEventListener.onLinkEventRelogin(loginFailedResponseCode, loginFailedMsg);
            }
        }

        // Logoff events are received but need no handling here.
        @Override
        public void onLinkEventLogoff() {
        }

        @Override
        public void onLinkEventAppIdUpdated(int appId){
            LogUtils2.warn("kwailink update appid from down packet, appId=" + appId);
            // Keeps the app id in step with the one carried by the server's packets.
            getClientAppInfo().setAppId(appId);
        }
    };

    public PushNotifierListener mPushNotifiterListener = new PushNotifierListener() {

        @Override
        public void onUploadLog(String extra) {
            // Log-upload requests are routed as an ordinary notice with subtype "uploadlog".
            onOtherPushNotifierData("uploadlog", extra);
        }

        @Override
        public void onOtherPushNotifierData(String subType, String extra) {
            if (mKwaiNoticeListener != null) {
                // The current user id is passed in the first argument, and the notice listener
                // ignores that argument, dispatching by subtype only.
                mKwaiNoticeListener.onNoticeAccept(getClientUserInfo().getUserId(), subType, extra);
            }
        }
    };


    public SendAvailableStateChangeListener mDefaultSendStateChangeListener = new SendAvailableStateChangeListener() {

        // Last availability value passed on to onSendAvailableStateChanged; null means nothing has
        // been reported yet, so the next value always goes through.
        public Boolean isSendAvailableLastRecord = null;

        @Override
        public void setSendAvailableLastRecord(Boolean isSendAvailableLastRecord) {
            this.isSendAvailableLastRecord = isSendAvailableLastRecord;
        }

        @Override
        public void onSendAvailableStateChanged(boolean isSendAvailable) {
            // Filters availability changes: onSendAvailableStateUpdated fires on every call, but
            // onSendAvailableStateChanged fires only when the value differs from the last one
            // passed on. For example, with record null, true goes through and is stored; a second
            // true only triggers the update call; a later false goes through again.
            LogUtils2.errorTagged(TAG, "start, signal: onSendAvailableStateChanged = " + isSendAvailable + ", hash = " + this);

            if(isSendAvailable) {
                // A freshly available link is the point where the app id can be fetched from the
                // link process if it is still unset.
                tryGetAppId();
            }

            // The field is read once into a local so both calls below use the same listener even
            // if it is replaced meanwhile.
            SendAvailableStateChangeListener listener = mSendStateChangeListener;
            if (listener != null) {
                listener.onSendAvailableStateUpdated(isSendAvailable);
            }
            if(isSendAvailableLastRecord != null && isSendAvailable == isSendAvailableLastRecord){
                LogUtils2.warn("KwaiSignalManager onSendAvailableStateChanged but cancel , new is :" + isSendAvailable + " old is:" + isSendAvailableLastRecord);
                return;
            }
            LogUtils2.errorTagged(TAG, "start, signal: mSendStateChangeListener = " + mSendStateChangeListener);
            if (listener != null) {
                listener.onSendAvailableStateChanged(isSendAvailable);
            }
            isSendAvailableLastRecord = isSendAvailable;
        }
    };

    public static KwaiSignalManager getInstance() {
        return INSTANCE;
    }

    @WorkerThread
    public final void tryGetAppId() {
        // Only a non-positive app id triggers a fetch, so a known id is never overwritten here.
        if(getClientAppInfo().getAppId() <= 0) {
            int appId = getKwaiLinkClient().getAppId();
            LogUtils2.debugTagged(TAG, "get appid from sdk process: " + appId);
            getClientAppInfo().setAppId(appId);
        }
    }

    /**
     * Unlike the no-argument overload, this returns the dispatcher for one sub-business, not the
     * manager.
     */
    public static KwaiSignalDispatcher getInstance(String subBiz) {
        return KwaiSignalDispatcher.get(subBiz);
    }

    public void init(@NonNull Context context, @NonNull IMClientAppInfo clientAppInfo, boolean isMiPush) {
        // Convenience overload whose interceptor allows every request and ignores uid-mismatch
        // callbacks.
        init(context, clientAppInfo, isMiPush, new CommandRequestInterceptor() {
            @Override
            public void illegalPacketUidResponseCallback(PacketData data) {

            }

            @Override
            public RequestInterceptType isLegalRequest(PacketData data) {
                return RequestInterceptType.LEGAL;
            }
        });
    }

    @UiThread
    public void init(@NonNull Context context, @NonNull IMClientAppInfo clientAppInfo, boolean isMiPush, @NonNull CommandRequestInterceptor requestInterceptor) {

        // Keeps an application-level context so the singleton does not hold an activity.
        mApplication = context instanceof Application ? context : context.getApplicationContext();
        mClientAppInfo = clientAppInfo;
        mRequestInterceptor = requestInterceptor;
        // User info is created only once, so a repeated init keeps the current login data and only
        // refreshes the environment.
        if (null == mClientUserInfo) {
            mClientUserInfo = new ClientUserInfo();
        }
        mClientUserInfo.setEnv(clientAppInfo.getEnv());

        //创建dispatcher
        KwaiSignalDispatcher.init(this::getClientUserInfo, this::getClientAppInfo,
                new KwaiSignalDispatcher.PacketSender() {
                    @Override
                    public void sendAsync(PacketData packetDada, int retryCount, SendPacketListener listener) {
                        // Every dispatcher request is vetted by the interceptor first; only LEGAL
                        // requests reach the link client.
                        RequestInterceptType requestInterceptType = requestInterceptor.isLegalRequest(packetDada);
                        if (requestInterceptType == RequestInterceptType.LEGAL) {
                            //合法请求触发请求操作
                            KwaiSignalManager.this.sendAsync(packetDada, retryCount, listener);
                            return;
                        }
                        // A rejected async request is reported to the listener as a failure with
                        // the code and message from getInterceptedPacketData.
                        if (listener != null) {
                            //非法请求触发请求回调
                            PacketData interceptedPacketData = getInterceptedPacketData(requestInterceptType);
                            listener.onFailed(interceptedPacketData.getErrorCode(), interceptedPacketData.getErrorMsg());
                        }
                    }

                    @Override
                    public PacketData sendSync(PacketData packetDada, int timeout) {
                        RequestInterceptType requestInterceptType = requestInterceptor.isLegalRequest(packetDada);
                        if (requestInterceptType == RequestInterceptType.LEGAL) {
                            //合法请求触发请求操作
                            return KwaiSignalManager.this.sendSync(packetDada, timeout);
                        }
                        // A rejected sync request returns the error packet instead of a server
                        // response.
                        return getInterceptedPacketData(requestInterceptType);
                    }

                    @Override
                    public void sendAsync(PacketData packetDada, boolean isMi) {
                        RequestInterceptType requestInterceptType = requestInterceptor.isLegalRequest(packetDada);
                        // In this variant a rejected request is dropped with no callback.
                        if (requestInterceptType == RequestInterceptType.LEGAL) {
                            KwaiSignalManager.this.sendAsync(packetDada, isMi);
                        }
                    }
                });

        clientAppInfo.getExtensionInfoMap().put("sdkVersion", "11.8.10.5");
        String processName = ProcessUtils.getProcessName(context);

        // Converts the SDK's integer environment to the link library's enum before the global link
        // init reads the app info.
        clientAppInfo.setKlinkEnvironment(getKwaiLinkEnvironment(clientAppInfo.getEnv()));


        KwaiLinkGlobal.init(buildLinkGlobalConfig(context, TextUtils.emptyIfNull(processName),
                isMiPush, clientAppInfo.isEnableCrashTracing(),
                clientAppInfo.getServerIpLimitCount(),
                clientAppInfo.isEnablePreloadResourceClear(),
                clientAppInfo.getBindServiceFlag(),
                clientAppInfo.getKSwitchConfig()),
                clientAppInfo, new IMZtCommonInfo(), clientAppInfo.getLogger());

        GlobalData.initialize(context);

        // Exceptions from building or writing this log line are swallowed so they cannot fail
        // init.
        try {
           LogUtils2.debug(
                    "KwaiSignalManager init end sdk version:11081005"
                            + ",link version:"
                            + KwaiLinkGlobal.getKwaiLinkVersion()
            );
        } catch (Exception e) {
        }

    }

    public final LinkGlobalConfig buildLinkGlobalConfig(@NonNull Context context,
                                                   String processName,
                                                   boolean isMiPush,
                                                   boolean enableTracing,
                                                   int serverIpLimitCount,
                                                   boolean enablePreloadResourceClear,
                                                   Integer mBindServiceFlag,
                                                   String traceConfig) {
        LinkGlobalConfig linkGlobalConfig = new LinkGlobalConfig(context, processName);
        // Push-enabled setups use a 30-minute heartbeat (1000*60*30 = 1,800,000 ms); others use
        // 4.5 minutes (1000*60*4 + 1000*30 = 270,000 ms).
        linkGlobalConfig.setHeartBeatInterval(isMiPush ? 1000 * 60 * 30 : 1000 * 60 * 4 + 1000 * 30);
        linkGlobalConfig.setEnableCrashTracing(enableTracing);
        linkGlobalConfig.setRunHorseServerIpLimitCount(serverIpLimitCount);
        linkGlobalConfig.setEnablePreloadResourceClear(enablePreloadResourceClear);
        // A null flag leaves the config's own bind-service default in place.
        if (mBindServiceFlag != null) {
            linkGlobalConfig.setBindServiceFlag(mBindServiceFlag);
        }
        linkGlobalConfig.setTraceConfig(traceConfig);
        return linkGlobalConfig;
    }

    public final Environment getKwaiLinkEnvironment(int env) {
        // Maps the SDK environment: 11 gives TEST, 1 or 2 give STAGING, and 0 or any other value,
        // such as 5, falls through to PRODUCTION.
        switch (env) {
            case Enviroment.TEST:
                return Environment.TEST;
            case Enviroment.STAGING_1:
            case Enviroment.STAGING_2:
                return Environment.STAGING;
            case Enviroment.ONLINE:
            default:
                return Environment.PRODUCTION;
        }
    }

    /**
     * Builds the error packet returned for a rejected request: ILLEGAL_COMMAND gives code 1015 and
     * ILLEGAL_UID gives code 1000 with "illegalUid". Any other type leaves the code and message at
     * PacketData defaults. The payload is always an empty byte array, never null.
     */
    public final PacketData getInterceptedPacketData(RequestInterceptType requestInterceptType) {
        PacketData interceptedPacketData = new PacketData();
        if (requestInterceptType == RequestInterceptType.ILLEGAL_COMMAND) {
            interceptedPacketData.setErrorCode(1015);//ERROR_CODE_ILLEGAL_COMMAND_REQUEST = 1015;
            interceptedPacketData.setErrorMsg("ERROR_CODE_ILLEGAL_COMMAND_REQUEST");
        } else if (requestInterceptType == RequestInterceptType.ILLEGAL_UID) {
            interceptedPacketData.setErrorCode(1000);
            interceptedPacketData.setErrorMsg("illegalUid");
        }
        interceptedPacketData.setData(new byte[]{});
        return interceptedPacketData;
    }

    public KwaiLinkClient getKwaiLinkClient() {
        // Double-checked lazy creation on the volatile field: the static listeners and log
        // switches are installed before the instance is fetched, so they are in place before any
        // caller sees the client.
        if (mKwaiLinkClient == null) {
            synchronized (KwaiLinkClient.class) {
                if (mKwaiLinkClient == null) {
                    KwaiLinkClient.setEnableDebugLog(true);
                    KwaiLinkClient.setEnableWarnLog(true);
                    KwaiLinkClient.setEnableErrorLog(true);
                    KwaiLinkClient.setServiceCreatedListener(mServiceCreatedListener);
                    KwaiLinkClient.setServiceConnectedListener(mServiceConnectedListener);
                    KwaiLinkClient.setServiceDiedListener(mServiceDiedListener);
                    KwaiLinkClient.setIPCFallbackLinkEventListener(mLinkEventListener);
                    KwaiLinkClient.setIPCFallbackPacketReceiveListener(mPacketReceiveListener);
                    KwaiLinkClient.setIPCFallbackPushNotifierListener(mPushNotifiterListener);

                    mKwaiLinkClient = KwaiLinkClient.getInstance();
                }
            }
        }
        return mKwaiLinkClient;
    }

    public int getKwaiLinkCurrentConnectState() {
        return mKwaiLinkCurrentConnectState;
    }

    @WorkerThread
    public PacketData sendSync(String command, byte[] data, int timeout) {
        return sendSync(buildPacketData(command,data),timeout);
    }

    @WorkerThread
    public PacketData sendSync(String command, byte[] data) {
        // Default synchronous timeout of 10000, passed to the link client's timeout parameter.
        return sendSync(command,data,10000);
    }

    /**
     * 同步发送
     */
    @WorkerThread
    public final PacketData sendSync(PacketData packetData, int timeout) {
        PacketData packetDSResponse = getKwaiLinkClient().sendSync(packetData, timeout);

        //以下是sendSync的校验逻辑
        if (getClientAppInfo().isEnableUpstreamAckUserIdFilter() && packetDSResponse != null) {
            String currentUid = getClientUserInfo().getUserId();
            String responseUid = packetDSResponse.getPacketHeaderUid();
            String dsCommand = packetDSResponse.getCommand();
            if (currentUid != null && !currentUid.equals(responseUid)) {
                LogUtils2.errorTagged(TAG, dsCommand + " illegalPacketUid:" + responseUid + " currentUid: " + currentUid);
                mRequestInterceptor.illegalPacketUidResponseCallback(packetDSResponse);
                packetDSResponse = new PacketData();
                packetDSResponse.setErrorCode(1000);
                packetDSResponse.setErrorMsg("illegalPacketUid");
            }
        }
        return packetDSResponse;
    }

    public void sendAsync(String command, byte[] data, SendPacketListener listener) {
        sendAsync(buildPacketData(command,data),listener);
    }

    public final void sendAsync(PacketData packetData, SendPacketListener listener) {
        // Defaults are a 10000 timeout, no retries and no immediate retry.
        sendAsync(packetData, 10000, 0, listener, false);
    }

    public void sendAsync(PacketData packetData, int timeout, int retryCount, SendPacketListener listener, boolean enableRetryImmediately) {
        // The wrapper null-checks the caller's listener, so a null listener is allowed here.
        getKwaiLinkClient().sendAsync(packetData, timeout, retryCount, new SendPacketListener() {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                if (listener != null) {
                    listener.onFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(PacketData packetData) {
                if (listener != null) {
                    listener.onResponse(packetData);
                }
            }
        }, enableRetryImmediately);
    }

    public void sendAsync(String command, byte[] data, boolean isMi) {
        sendAsync(buildPacketData(command,data),isMi);
    }

    public final void sendAsync(PacketData packetData, boolean isMi) {
        getKwaiLinkClient().sendAsync(packetData, 10000, isMi);
    }

    public void sendAsync(PacketData packetData, int retryCount, @Nullable SendPacketListener listener) {
        // This variant always asks for immediate retry and passes the listener to the client
        // unwrapped.
        getKwaiLinkClient().sendAsync(packetData, 10000, retryCount, listener, true);
    }

    public final void initLink() {
        // The link starts only when user id, service token and security value are all non-empty;
        // otherwise the call does nothing.
        if (!TextUtils.isEmpty(getClientUserInfo().getUserId())
                && !TextUtils.isEmpty(getClientUserInfo().getServiceToken())
                && !TextUtils.isEmpty(getClientUserInfo().getSSecurity())) {
            LogUtils2.errorTagged(TAG, "initLink uid = " + getClientUserInfo().getUserId());

            getKwaiLinkClient().init(getClientUserInfo().getUserId(), getClientUserInfo().getServiceToken(), getClientUserInfo().getSSecurity());
        }
    }

    public final void setLinkListeners() {
        getKwaiLinkClient().setPacketReceiveListener(mPacketReceiveListener);
        getKwaiLinkClient().setLinkEventListener(mLinkEventListener);
        getKwaiLinkClient().setPushNotifierListener(mPushNotifiterListener);
    }

    /**
     * 外部登录接口
     */
    @UiThread
    public void login(@NonNull String userId, @NonNull String serviceToken, String sSecurity, boolean isRestart, SendAvailableStateChangeListener listener) {

        // Credentials and the login flag are stored synchronously, so they are visible before the
        // link starts.
        getClientUserInfo().setLogined(true);
        getClientUserInfo().setUserId(userId);
        getClientUserInfo().setServiceToken(serviceToken);
        getClientUserInfo().setSSecurity(sSecurity);

        setSendAvailableStateChangeListener(listener);

        LogUtils2.errorTagged(TAG, "login uid = " + userId);


        // Starting the link runs on a background task because this method is meant for the UI
        // thread.
        BackgroundTasks.execute(new Runnable() {
            @Override
            public void run() {
                initLink();
                LogUtils2.warnTagged(TAG, " setUserId :" + getClientUserInfo().getUserId() + " appForeground :" + mAppForegroundStatus);
            }
        });
    }


    /**
     * 每次登录之前或者登录后监听
     * @param listener 上层传入来的监听
     */
    public void setSendAvailableStateChangeListener(SendAvailableStateChangeListener listener) {
        // Only one external listener is kept; a new call replaces the previous one.
        mSendStateChangeListener = listener;
    }

    /**
     * 发送命令通和用户信息不为空即可
     */
    public boolean isSendAvailableState() {
        // Sending needs both a connected link and a session key; the availability callbacks use
        // the connection state alone.
        return KwaiLinkClient.isKwaiLinkConnected(mKwaiLinkCurrentConnectState) && getClientUserInfo().getHasSessionKey();
    }

    /**
     * 触发连接变化回调
     */
    public final void notifySendAvailableStateChangeListener() {
        // Feeds the connection result through the deduplicating default listener, not straight to
        // the external one.
        mDefaultSendStateChangeListener.onSendAvailableStateChanged(KwaiLinkClient.isKwaiLinkConnected(getKwaiLinkCurrentConnectState()));
    }

    @SuppressLint("CheckResult")
    public final void processPacketDataListener(List<PacketData> list) {
        if (list != null && !list.isEmpty()) {
            for (int index = 0; index < list.size(); index++) {
                PacketData packetData = list.get(index);
                if (packetData != null) {
                    LogUtils2.debugTagged(TAG, "onRecvDS cmd=" + packetData.getCommand() + ", seq=" + packetData.getSeqNo());
                }
            }

            // Packets are grouped by sub-business and each group is delivered as one list to that
            // dispatcher; for example, [A(x), B(y), C(x)] gives x the list [A, C] and y the list
            // [B]. With no scheduler set, this runs on the calling thread, and errors are only
            // logged.
            Observable.fromIterable(list)
                    .groupBy(PacketData::getSubBiz)
                    .flatMapSingle(Observable::toList)
                    .subscribe(subBizDataList ->
                            KwaiSignalDispatcher.get(subBizDataList.get(0).getSubBiz()).onReceive(subBizDataList),
                            throwable -> LogUtils2.errorTagged(TAG, throwable.getMessage()));
        }
    }

    public final void processPushDataListener(List<PacketData> pushList) {
        if (pushList != null && !pushList.isEmpty()) {
            for (int i = 0; i < pushList.size(); i++) {
                PacketData packetData = pushList.get(i);
                if (packetData != null) {
                    // Each packet is also offered as a push, but only to a dispatcher that accepts
                    // its command.
                    if (KwaiSignalDispatcher.get(packetData.getSubBiz()).isAcceptCmd(packetData.getCommand())) {
                        KwaiSignalDispatcher.get(packetData.getSubBiz()).handlePush(packetData.getCommand(), packetData.getData());
                    }
                }
            }
        }
    }

    public void registerSignalListener(@NonNull KwaiSignalListener listener, String... commands) {
        // These calls use the dispatcher keyed by null, the default sub-business.
        KwaiSignalDispatcher.get(null).registerSignalListener(listener, commands);
    }

    public void unregisterSignalListener(KwaiSignalListener listener) {
        KwaiSignalDispatcher.get(null).unregisterSignalListener(listener);
    }

    public void setPushPacketListener(PacketReceiveListener listener) {
        KwaiSignalDispatcher.get(null).setPushPacketListener(listener);
    }

    @Deprecated
    public void registerNoticeListener(@NonNull KwaiNoticeListener listener, String... msgTypes) {
        // A null listener is ignored, so no key without a type set is ever stored.
        if (listener == null) {
            return;
        }
        synchronized (mNoticeListeners) {
            Set<String> msgTypesSet = mNoticeListeners.get(listener);
            if (msgTypesSet == null) {
                msgTypesSet = new HashSet<>(INIT_CAPACITY_NUM);
                mNoticeListeners.put(listener, msgTypesSet);
            }
            // Message types are added to any already registered, so calling it again widens the
            // filter instead of replacing it.
            msgTypesSet.addAll(Arrays.asList(msgTypes));
        }
    }

    @Deprecated
    public void unregisterNoticeListener(@NonNull KwaiNoticeListener listener) {
        if (listener != null) {
            synchronized (mNoticeListeners) {
                mNoticeListeners.remove(listener);
            }
        }
    }


    public void unregisterAllNoticeListener() {

        synchronized (mNoticeListeners) {
            mNoticeListeners.clear();
        }
    }

    public final List<KwaiNoticeListener> getFilterNoticeListeners(String msgType) {
        List<KwaiNoticeListener> list = new ArrayList<>();

        // Matching listeners are copied under the lock, so dispatchNotice calls them outside it
        // and a listener may unregister during dispatch.
        synchronized (mNoticeListeners) {
            for (Map.Entry<KwaiNoticeListener, Set<String>> entry : mNoticeListeners.entrySet()) {
                if (entry.getValue().contains(msgType)) {
                    list.add(entry.getKey());
                }
            }
        }

        return list;
    }

    public final void dispatchNotice(String uid, String type, String extra) {
        // Each listener whose type set contains the type is called once per notice; with no match,
        // nothing happens.
        for (KwaiNoticeListener listener : getFilterNoticeListeners(type)) {
            listener.onNoticeAccept(uid, type, extra);
        }
    }

    public Context getApplication() {
        return mApplication;
    }

    public void setKwaiLinkEventListener(KwaiLinkEventListener eventListener) {
        mEventListener = eventListener;
    }

    public void setAppForegroundStatus(boolean isForeground) {
        // The field is set at once, and the background task reads it when it runs, so after quick
        // toggles the client gets the latest value.
        this.mAppForegroundStatus = isForeground;
        BackgroundTasks.execute(() -> {
            if (mAppForegroundStatus) {
                getKwaiLinkClient().setBackground(false);
            } else {
                getKwaiLinkClient().setBackground(true);
            }
        });
    }

    @NonNull
    public IMClientAppInfo getClientAppInfo() {
        // Before init a new default object is returned on each call, so values set on it are not
        // kept.
        return mClientAppInfo == null ? new IMClientAppInfo() : mClientAppInfo;
    }

    @NonNull
    public ClientUserInfo getClientUserInfo() {
        return mClientUserInfo == null ? new ClientUserInfo() : mClientUserInfo;
    }

    public boolean isMe(int appid, String userId) {
        // A match needs both the app id and the user id to be equal.
        return getClientAppInfo().getAppId() == appid && TextUtils.equals(getClientUserInfo().getUserId(), userId);
    }

    public long getInstanceId() {
        return ConfigManager.getInstanceId();
    }

    @SuppressLint("CheckResult")
    @WorkerThread
    public void logoff(Consumer<Boolean> callback) {
        Observable.create(emitter -> {
                    // Clears the dedup record so that the first availability value after logoff is
                    // reported again.
                    mDefaultSendStateChangeListener.setSendAvailableLastRecord(null);
                    if (mClientUserInfo == null || !mClientUserInfo.isLogin()) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext(false);
                            emitter.onComplete();
                        }
                    }

                    // Local user state is cleared before the link logoff, whose completion emits
                    // true.
                    getClientUserInfo().logoff();
                    getKwaiLinkClient()
                            .logoff(() -> {
                                if (!emitter.isDisposed()) {
                                    emitter.onNext(true);
                                    emitter.onComplete();
                                }
                            });
                }).timeout(MAX_LOGOFF_TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .subscribe(isSuccess -> {
                    if (callback != null) {
                        callback.accept((boolean) isSuccess);
                    }
                }, throwable -> {
                    if (callback != null) {
                        callback.accept(false);
                    }
                });
    }

    public final PacketData buildPacketData(String command, byte[] data) {
        // Only the command and payload are set; other fields stay at PacketData defaults.
        PacketData packetData = new PacketData();
        packetData.setCommand(command);
        packetData.setData(data);
        return packetData;
    }

    /**
     * Source-only integer constants for the environment values read by getKwaiLinkEnvironment.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Enviroment {
        int ONLINE = 0;
        int STAGING_1 = 1;//staging
        int STAGING_2 = 2;//staging
        int TEST = 11;//测试环境
    }
}
