package com.kwai.imsdk.internal;

import android.content.Context;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.chat.kwailink.log.KLog;
import com.kwai.chat.sdk.signal.IMClientAppInfo;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiForwardMessageCallback;
import com.kwai.imsdk.KwaiIMConfig;
import com.kwai.imsdk.KwaiSendMessageCallback;
import com.kwai.imsdk.OnKwaiConversationChangeListener;
import com.kwai.imsdk.OnKwaiMessageChangeListener;
import com.kwai.imsdk.internal.biz.KwaiMsgBiz;
import com.kwai.imsdk.internal.client.KwaiMessageChangeListener;
import com.kwai.imsdk.internal.client.MessageClient;
import com.kwai.imsdk.internal.client.MessageSDKClient;
import com.kwai.imsdk.internal.data.MsgSeqInfo;
import com.kwai.imsdk.internal.data.PullMsgResult;
import com.kwai.imsdk.internal.trace.ImTraceManager;
import com.kwai.middleware.azeroth.a_2;
import com.kwai.imsdk.internal.forward.ForwardDisposer;
import com.kwai.imsdk.internal.message.MsgSeqInfoCache;
import com.kwai.imsdk.internal.uri.KSUri;
import com.kwai.imsdk.listener.OnKwaiIMRepairListener;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.KwaiCallback;
import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.imsdk.OnKwaiConversationExtraChangeListener;
import com.kwai.imsdk.internal.biz.KwaiConversationBiz;
import com.kwai.imsdk.internal.signal.KwaiSignalClient;
import com.kwai.imsdk.internal.util.KwaiSchedulers;
import com.kwai.imsdk.listener.OnKwaiGroupMessageReadInfoListener;

import android.util.Pair;
import app.chat.model.MsgSearchSummary;
import app.chat.model.TagCountHolder;
import app.chat.model.TaggedValue;
import app.im.model.ImAttachment;
import app.im.model.ImAttachmentDetail;
import app.session2.ConversationFolderManager;
import app.session2.ConversationTagManager;
import com.kuaishou.im.cloud.channel.nano.ImChannel;
import com.kuaishou.im.nano.ImBasic;
import com.kwai.chat.sdk.client.KwaiLinkEventListener;
import com.kwai.imsdk.ChatTarget;
import com.kwai.imsdk.ConversationUpdateListener;
import com.kwai.imsdk.GroupOnlineStatus;
import com.kwai.imsdk.IMessageFactory;
import com.kwai.imsdk.KwaiBasicSearchResponse;
import com.kwai.imsdk.KwaiBasicWithMsgSearchResponse;
import com.kwai.imsdk.KwaiErrorCallback;
import com.kwai.imsdk.KwaiFlatMessageSearchResponse;
import com.kwai.imsdk.KwaiGroupManager;
import com.kwai.imsdk.KwaiGroupSearchResponse;
import com.kwai.imsdk.KwaiSearchMessageResponse;
import com.kwai.imsdk.MsgSearchableContentGenerator;
import com.kwai.imsdk.SortDescriptor;
import com.kwai.imsdk.OnKwaiChannelUpdateListener;
import com.kwai.imsdk.OnKwaiConnectListener;
import com.kwai.imsdk.OnKwaiTypingStateListener;
import com.kwai.imsdk.OnSyncSessionListener;
import com.kwai.imsdk.UserStatus;
import com.kwai.imsdk.internal.biz.GroupMsgReadInfoBiz;
import com.kwai.imsdk.internal.biz.KwaiGroupBiz;
import com.kwai.imsdk.internal.biz.KwaiIMAttachmentBiz;
import com.kwai.imsdk.internal.client.MessageSDKErrorCode;
import com.kwai.imsdk.internal.data.FailureException;
import com.kwai.imsdk.internal.data.ImInternalResult;
import com.kwai.imsdk.internal.data.ImMessagePullResult;
import com.kwai.imsdk.internal.entity.KwaiGroupInfo;
import com.kwai.imsdk.internal.entity.KwaiIMGroupMessageReadInfo;
import com.kwai.imsdk.listener.OnKwaiConversationFolderChangeListener;
import com.kwai.imsdk.listener.OnKwaiConversationTagListener;
import com.kwai.imsdk.listener.OnKwaiConversationTagSyncListener;
import com.kwai.imsdk.listener.OnKwaiMessageAttachmentListener;
import com.kwai.imsdk.listener.OnKwaiSyncConversationFolderListener;
import com.kwai.imsdk.profile.UserProfileClient;
import com.kwai.imsdk.statistics.StatisticsManager;
import com.kwai.middleware.azeroth.network.EmptyResponse;
import filter.ConversationFilter;
import folder.SessionFolder;
import folder.SessionReference;
import java.util.HashMap;
import java.util.HashSet;
import tag.SessionTag;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for the IM SDK's engine behind KwaiIMManager (part of the in-process IM SDK stand-in), one
 * per sub-business. There is no IM server: messages are sent through each conversation's
 * KwaiChatManager, whose send step is MessageClient's local send (stored through KwaiMsgBiz, which
 * posts the change; KwaiSignalClient hands it to the message listener this engine registers, which
 * passes it to the listeners registered here). Conversations come from KwaiConversationManager and
 * what was sent; calls that would ask the server answer from what is stored.
 */
public class KwaiIMManagerInternal {

    private static final BizDispatcher<KwaiIMManagerInternal> mDispatcher = new BizDispatcher<KwaiIMManagerInternal>() {
        @Override
        public KwaiIMManagerInternal create(String subBiz) {
            return new KwaiIMManagerInternal(subBiz);
        }
    };

    /** The config that initIMSDK was given; shared by all sub-businesses. */
    private static volatile KwaiIMConfig sConfig;
    private static volatile Context sContext;
    private static volatile long sLastChannelHeartbeatMs;
    private static volatile long sAggregationConversationUpdateTimeMs;

    private final String mSubBiz;
    private final List<OnKwaiMessageChangeListener> mMessageChangeListeners = new CopyOnWriteArrayList<>();
    private final Set<OnKwaiIMRepairListener> mRepairListeners = new CopyOnWriteArraySet<>();
    private final Map<String, KwaiChatManager> mChatManagers = new ConcurrentHashMap<>();
    private volatile boolean mLoggedIn;

    private final KwaiMessageChangeListener mMessageFanOut = (changeType, messages) -> {
        for (OnKwaiMessageChangeListener listener : mMessageChangeListeners) {
            listener.onKwaiMessageChanged(changeType, messages);
        }
    };

    private KwaiIMManagerInternal(String subBiz) {
        mSubBiz = subBiz;
    }

    public static KwaiIMManagerInternal getInstance() {
        return getInstance(null);
    }

    public static KwaiIMManagerInternal getInstance(String subBiz) {
        return mDispatcher.get(subBiz);
    }

    // ---- set-up and session ----

    /**
     * Also starts the signal manager, whose application context the IM database opens with, and the
     * message client that connect checks (MessageSDKClient.checkInited), and the trace manager that
     * each operation and message send opens its segment on.
     */
    public void initIMSDK(Context context, KwaiIMConfig config) {
        sContext = context == null ? null : context.getApplicationContext();
        sConfig = config;
        IMClientAppInfo appInfo = new IMClientAppInfo();
        KwaiSignalManager.getInstance().init(context, appInfo, false);
        MessageSDKClient.init(context, appInfo);
        // The trace manager takes its context and device id from the middleware's config, which
        // the app sets up first (AzerothInitModule); without it tracing stays off.
        if (a_2.d().e() != null) {
            ImTraceManager.init(mTraceConfig);
        }
    }

    public KwaiIMConfig getKwaiIMConfig() {
        return sConfig;
    }

    /**
     * Puts this sub-business's clients on the event bus (MessageSDKClient.registerAllEvent: the
     * store's change events reach KwaiSignalClient from then on) and hands it the fan-out listener.
     */
    public void login() {
        MessageSDKClient.registerAllEvent(mSubBiz);
        mLoggedIn = true;
        MessageSDKClient.registerKwaiMessageChangeListener(mSubBiz, mMessageFanOut);
    }

    public void logoutBiz() {
        mLoggedIn = false;
        MessageSDKClient.unregisterKwaiMessageChangeListener(mSubBiz);
        mChatManagers.clear();
    }

    /**
     * Clears every sub-business's in-memory state (the caller drops the database).
     */
    public static void resetSDK() {
        MsgSeqInfoCache.clearAllCache();
    }

    public static void notifyChannelHeartbeat() {
        sLastChannelHeartbeatMs = System.currentTimeMillis();
    }

    public static long getAggregationConversationUpdateTimeMs() {
        return sAggregationConversationUpdateTimeMs;
    }

    public String getUid() {
        return KwaiSignalManager.getInstance().getClientUserInfo().getUserId();
    }

    public String getAppId() {
        return String.valueOf(KwaiSignalManager.getInstance().getClientAppInfo().getAppId());
    }

    public int getEnv() {
        return KwaiSignalManager.getInstance().getClientAppInfo().getEnv();
    }

    public KLog getLogger() {
        return KwaiSignalManager.getInstance().getClientAppInfo().getLogger();
    }

    public String getSid() {
        KwaiIMConfig config = sConfig;
        return config == null ? "" : config.mSid;
    }

    public String getToken() {
        return KwaiSignalManager.getInstance().getClientUserInfo().getServiceToken();
    }

    public ResourceConfigManager getResourceConfigManager() {
        return ResourceConfigManager.getInstance(mSubBiz);
    }

    /**
     * The list text of a message type that has no text of its own (the customer-service question
     * messages).
     */
    public String getSummary(KwaiMsg message) {
        return "[message]";
    }

    public Set<OnKwaiIMRepairListener> getOnKwaiIMRepairListeners() {
        return mRepairListeners;
    }

    public void registerIMRepairListener(OnKwaiIMRepairListener listener) {
        mRepairListeners.add(listener);
    }

    public void unregisterIMRepairListener(OnKwaiIMRepairListener listener) {
        mRepairListeners.remove(listener);
    }

    // ---- what is supported ----

    /**
     * A message type that the config names (all types when it names none).
     */
    public boolean mstSupport(int msgType) {
        KwaiIMConfig config = sConfig;
        return config == null || config.mSupportMsgTypes == null || config.mSupportMsgTypes.isEmpty()
                || config.mSupportMsgTypes.contains(msgType);
    }

    /**
     * A sub-business that the config names (all when it names none; the main one always).
     */
    public boolean subBizSupport(String subBiz) {
        KwaiIMConfig config = sConfig;
        return BizDispatcher.isMainBiz(subBiz) || config == null || config.mSupportSubBizs == null
                || config.mSupportSubBizs.isEmpty() || config.mSupportSubBizs.contains(subBiz);
    }

    public List<Integer> getSupportCategoryIds() {
        KwaiIMConfig config = sConfig;
        if (config == null) {
            return Collections.emptyList();
        }
        if (config.supportedCategoryIdsMap != null && config.supportedCategoryIdsMap.get(mSubBiz) != null) {
            return new ArrayList<>(config.supportedCategoryIdsMap.get(mSubBiz));
        }
        return config.supportCategoryIds == null ? Collections.emptyList() : new ArrayList<>(config.supportCategoryIds);
    }

    /**
     * Category 0 always; others when the config names them.
     */
    public boolean isSupportCategoryId(int categoryId) {
        return categoryId == 0 || getSupportCategoryIds().contains(categoryId);
    }

    /**
     * A ks:// resource has no server to resolve it here: it has no origin URL.
     */
    public List<String> getResourceOriginUrl(KSUri uri) {
        return Collections.emptyList();
    }

    /** The string form of getResourceOriginUrl(KSUri); the stand-in serves no alternative resolution. */
    public List<String> getResourceOriginUrl(String ksUri, String subBiz, boolean fromOriginal) {
        return getResourceOriginUrl(new KSUri(ksUri));
    }

    // ---- messages ----

    private KwaiChatManager chatManager(String target, int targetType) {
        String key = targetType + "_" + target;
        KwaiChatManager manager = mChatManagers.get(key);
        if (manager == null) {
            manager = new KwaiChatManager(getUid(), mSubBiz, targetType, target);
            KwaiChatManager old = mChatManagers.putIfAbsent(key, manager);
            if (old != null) {
                manager = old;
            }
        }
        return manager;
    }

    public void registerMessageChangeListener(OnKwaiMessageChangeListener listener) {
        if (listener != null && !mMessageChangeListeners.contains(listener)) {
            mMessageChangeListeners.add(listener);
        }
        if (!mLoggedIn) {
            MessageSDKClient.registerKwaiMessageChangeListener(mSubBiz, mMessageFanOut);
        }
    }

    public void unregisterMessageChangeListener(OnKwaiMessageChangeListener listener) {
        mMessageChangeListeners.remove(listener);
    }

    public void sendMessage(KwaiMsg message, KwaiSendMessageCallback callback) {
        chatManager(message.getTarget(), message.getTargetType()).sendMessage(message, callback);
    }

    /**
     * Messages of one conversation go out together (in order when keepOrder); of several, each
     * through its own conversation.
     */
    public void sendMessages(List<KwaiMsg> messages, boolean keepOrder, KwaiSendMessageCallback callback) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        KwaiMsg first = messages.get(0);
        chatManager(first.getTarget(), first.getTargetType()).sendMessageListNew(messages, keepOrder, callback);
    }

    /**
     * Copies of the messages go to the conversation (flow and reason are the caller's labels).
     */
    public void forwardMessages(List<KwaiMsg> originMsgs, KwaiConversation conversation, int flow, String reason,
            KwaiForwardMessageCallback callback) {
        ForwardDisposer.getInstance(mSubBiz).oneByOneForwardMessages(
                chatManager(conversation.getTarget(), conversation.getTargetType()), conversation, originMsgs,
                false, true, callback);
    }

    /**
     * Sends stored messages of the conversation again (reforward: as copies).
     */
    public void resendMessages(List<KwaiMsg> messages, KwaiConversation conversation, boolean reforward,
            KwaiForwardMessageCallback callback) {
        ForwardDisposer.getInstance(mSubBiz).oneByOneForwardMessages(
                chatManager(conversation.getTarget(), conversation.getTargetType()), conversation, messages,
                !reforward, true, callback);
    }

    public boolean cancel(KwaiMsg message) {
        return chatManager(message.getTarget(), message.getTargetType()).cancel(message);
    }

    public int getSendingState(KwaiMsg message) {
        return chatManager(message.getTarget(), message.getTargetType()).getSendingState(message);
    }

    public Observable<?> observeSendingState(KwaiMsg message) {
        return chatManager(message.getTarget(), message.getTargetType()).observeSendingState(message);
    }

    /**
     * Stored messages from startSeq of the conversation: older ones when reverse (the chat screens
     * page history in with reverse true, from the oldest shown message or, with none, the newest),
     * else newer ones.
     */
    public PullMsgResult loadMessages(KwaiConversation conversation, long startSeq, int count, boolean reverse,
            int typeFilter) {
        return chatManager(conversation.getTarget(), conversation.getTargetType())
                .loadMessagesSync(startSeq, count, reverse);
    }

    public Observable<Boolean> deleteMessage(KwaiMsg message) {
        return Observable.fromCallable(() -> MessageClient.get(mSubBiz)
                .deleteMessage(message.getTarget(), message.getTargetType(), message.getClientSeq()));
    }

    /**
     * Marks the conversation read up to its newest stored seq and clears its unread count.
     */
    public Observable<Boolean> setMessageRead(String target, int targetType, boolean aggregate) {
        return Observable.fromCallable(() -> {
            MsgSeqInfoCache cache = MsgSeqInfoCache.getInstance(mSubBiz);
            MsgSeqInfo info = cache.getMsgSeqInfo(target, targetType);
            if (info != null) {
                info.setReadSeq(info.getMaxSeq());
                cache.updateMsgSetInfo(info);
                KwaiMsgBiz.get(mSubBiz).markKwaiMessageAsRead(target, targetType, info.getReadSeq(), true);
            }
            MessageClient.get(mSubBiz).clearSessionUnreadCount(target, targetType, aggregate);
            return true;
        });
    }

    // ---- conversations ----

    public void registerConversationChangeListener(OnKwaiConversationChangeListener listener) {
        KwaiConversationManager.getInstance(mSubBiz).registerConversationChangeListener(listener);
    }

    public void unregisterConversationChangeListener(OnKwaiConversationChangeListener listener) {
        KwaiConversationManager.getInstance(mSubBiz).unregisterConversationChangeListener(listener);
    }

    public Observable<KwaiConversation> getConversation(String target, int targetType) {
        return KwaiConversationManager.getInstance(mSubBiz).getConversation(target, targetType);
    }

    public Observable<KwaiConversation> createConversation(KwaiConversation conversation, boolean notify) {
        return MessageClient.get(mSubBiz).createConversationFromServer(conversation, notify);
    }

    public List<KwaiConversation> getCacheConversationList(int category) {
        return KwaiConversationManager.getInstance(mSubBiz).getConversations(category);
    }

    // ---- more conversation and message calls, each answered from the local store ----

    private static <T> void deliver(java.util.concurrent.Callable<T> job, KwaiValueCallback<T> callback) {
        Observable.fromCallable(job)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(value -> {
                    if (callback != null) {
                        callback.onSuccess(value);
                    }
                }, error -> {
                    if (callback != null) {
                        callback.onError(-1, String.valueOf(error.getMessage()));
                    }
                });
    }

    public void registerReadInfoListener(OnKwaiGroupMessageReadInfoListener listener) {
        KwaiSignalClient.getInstance(mSubBiz).registerReadInfoListener(listener);
    }

    public void unregisterReadInfoListener(OnKwaiGroupMessageReadInfoListener listener) {
        KwaiSignalClient.getInstance(mSubBiz).unregisterReadInfoListener(listener);
    }

    public void registerConversationExtraChangeListener(OnKwaiConversationExtraChangeListener listener) {
        KwaiConversationManager.getInstance(mSubBiz).registerConversationExtraChangeListener(listener);
    }

    public void unregisterConversationExtraChangeListener(OnKwaiConversationExtraChangeListener listener) {
        KwaiConversationManager.getInstance(mSubBiz).unregisterConversationExtraChangeListener(listener);
    }

    public void getImportantConversationList(int count, KwaiValueCallback<List<KwaiConversation>> callback) {
        deliver(() -> KwaiConversationBiz.get(mSubBiz).getImportantConversationList(count, 0), callback);
    }

    public void getActionConversationList(long startTime, int count, KwaiValueCallback<List<KwaiConversation>> callback) {
        deliver(() -> KwaiConversationBiz.get(mSubBiz).getActionConversationList(startTime, count), callback);
    }

    /**
     * Drops the conversation's stored messages and its last message; the conversation stays.
     */
    public void cleanAllMessages(KwaiConversation conversation) {
        KwaiMsgBiz.get(mSubBiz).deleteMessageByTarget(conversation.getTarget(), conversation.getTargetType(), true, false);
        KwaiConversationBiz.get(mSubBiz).cleanConversationLastMsg(conversation.getTarget(), conversation.getTargetType());
        mChatManagers.remove(conversation.getTargetType() + "_" + conversation.getTarget());
    }

    /**
     * Drops the conversation's messages, and the conversation too unless keepConversation.
     */
    public void deleteAllMessages(KwaiConversation conversation, boolean keepConversation, KwaiCallback callback) {
        Observable.fromCallable(() -> {
            if (keepConversation) {
                cleanAllMessages(conversation);
            } else {
                KwaiMsgBiz.get(mSubBiz).deleteMessageByTarget(conversation.getTarget(), conversation.getTargetType(),
                        true, true);
                mChatManagers.remove(conversation.getTargetType() + "_" + conversation.getTarget());
            }
            return true;
        }).subscribeOn(KwaiSchedulers.IM).observeOn(KwaiSchedulers.MAIN).subscribe(done -> {
            if (callback != null) {
                callback.onSuccess();
            }
        }, error -> {
            if (callback != null) {
                callback.onError(-1, String.valueOf(error.getMessage()));
            }
        });
    }

    // ---- listeners handed on to the parts that call them ----

    private final Set<ConversationUpdateListener> mConversationUpdateListeners = new CopyOnWriteArraySet<>();
    private final Set<OnKwaiMessageAttachmentListener> mAttachmentListeners = new CopyOnWriteArraySet<>();
    private final Set<OnKwaiChannelUpdateListener> mChannelListeners = new CopyOnWriteArraySet<>();
    private volatile KwaiLinkEventListener mLinkEventListener;
    private volatile MsgSearchableContentGenerator mSearchableContentGenerator;
    private volatile boolean mEnableWebp;
    private volatile String mTraceConfig;
    private static volatile IMessageFactory sExtendFactory;

    public void registerConversationUpdateListener(ConversationUpdateListener listener) {
        if (listener != null) {
            mConversationUpdateListeners.add(listener);
        }
    }

    public void unregisterConversationUpdateListener(ConversationUpdateListener listener) {
        mConversationUpdateListeners.remove(listener);
    }

    public void unregisterConversationUpdateListener() {
        mConversationUpdateListeners.clear();
    }

    public void registerMessageAttachmentListener(OnKwaiMessageAttachmentListener listener) {
        mAttachmentListeners.add(listener);
    }

    public void unregisterMessageAttachmentListener(OnKwaiMessageAttachmentListener listener) {
        mAttachmentListeners.remove(listener);
    }

    /**
     * Channel changes reach every registered listener through the signal client.
     */
    public void registerChannelChangeListener(OnKwaiChannelUpdateListener listener) {
        if (listener == null) {
            return;
        }
        mChannelListeners.add(listener);
        MessageSDKClient.registerKwaiChannelChangeListener(mSubBiz, (basicInfo, actionInfo) -> {
            for (OnKwaiChannelUpdateListener channelListener : mChannelListeners) {
                channelListener.onKwaiChannelChanged(basicInfo, actionInfo);
            }
        });
    }

    public void unregisterChannelChangeListener(OnKwaiChannelUpdateListener listener) {
        mChannelListeners.remove(listener);
        if (mChannelListeners.isEmpty()) {
            MessageSDKClient.unregisterKwaiChannelChangeListener(mSubBiz);
        }
    }

    public void registerPassThroughListener(OnKwaiPassThroughListener listener) {
        MessageSDKClient.registerKwaiPassThroughListener(mSubBiz, listener);
    }

    public void unregisterPassThroughListener(OnKwaiPassThroughListener listener) {
        KwaiSignalClient.getInstance(mSubBiz).setPassThroughListener(null);
    }

    public void registerTypingStateListener(OnKwaiTypingStateListener listener) {
        MessageSDKClient.registerKwaiTypingStateListener(mSubBiz, listener);
    }

    public void unregisterTypingStateListener(OnKwaiTypingStateListener listener) {
        MessageSDKClient.unregisterKwaiTypingStateListener(mSubBiz);
    }

    public void registerSyncSessionListener(OnSyncSessionListener listener) {
        KwaiConversationManager.getInstance(mSubBiz).registerSyncSessionListener(listener);
    }

    public void unregisterSyncSessionListener(OnSyncSessionListener listener) {
        KwaiConversationManager.getInstance(mSubBiz).unregisterSyncSessionListener(listener);
    }

    public void registerConversationFolderChangeListener(OnKwaiConversationFolderChangeListener listener) {
        ConversationFolderManager.getInstance(mSubBiz).addFolderChangeListener(listener);
    }

    public void unregisterConversationFolderChangeListener(OnKwaiConversationFolderChangeListener listener) {
        ConversationFolderManager.getInstance(mSubBiz).removeFolderChangeListener(listener);
    }

    public void registerSyncConversationFolderListener(OnKwaiSyncConversationFolderListener listener) {
        ConversationFolderManager.getInstance(mSubBiz).addSyncListener(listener);
    }

    public void unregisterSyncConversationFolderListener(OnKwaiSyncConversationFolderListener listener) {
        ConversationFolderManager.getInstance(mSubBiz).removeSyncListener(listener);
    }

    public void registerSyncTagsListener(OnKwaiConversationTagSyncListener listener) {
        ConversationTagManager.getInstance(mSubBiz).addSyncListener(listener);
    }

    public void unregisterSyncTagsListener(OnKwaiConversationTagSyncListener listener) {
        ConversationTagManager.getInstance(mSubBiz).removeSyncListener(listener);
    }

    public void registerTagsListener(OnKwaiConversationTagListener listener) {
        ConversationTagManager.getInstance(mSubBiz).addTagListener(listener);
    }

    public void unregisterTagsListener(OnKwaiConversationTagListener listener) {
        ConversationTagManager.getInstance(mSubBiz).removeTagListener(listener);
    }

    public void setKwaiLinkEventListener(KwaiLinkEventListener listener) {
        mLinkEventListener = listener;
    }

    public void setMsgSearchableContentGenerator(MsgSearchableContentGenerator generator) {
        mSearchableContentGenerator = generator;
    }

    public void setEnableWebp(boolean enableWebp) {
        mEnableWebp = enableWebp;
    }

    public void setTraceConfig(String value) {
        mTraceConfig = value;
    }

    /**
     * The app's message factory for its own message types (MessageFactory asks it for the types it
     * does not know).
     */
    public void initExtendFactory(IMessageFactory factory) {
        sExtendFactory = factory;
        MessageFactory.setExtendMessageFactory(factory);
    }

    public static IMessageFactory getExtendFactory() {
        return sExtendFactory;
    }

    // ---- connection: there is no link server; the session is local ----

    private static Observable<Object> noServer() {
        return Observable.error(new FailureException(MessageSDKErrorCode.ERROR.NO_NETWORK.code,
                MessageSDKErrorCode.ERROR.NO_NETWORK.msg));
    }

    private static void noServer(KwaiErrorCallback callback) {
        if (callback != null) {
            callback.onError(MessageSDKErrorCode.ERROR.NO_NETWORK.code, MessageSDKErrorCode.ERROR.NO_NETWORK.msg);
        }
    }

    /**
     * Logs the user in to the local session; the listener hears the new state (1 connected, 0 not).
     */
    public void connect(String userId, String token, String sid, String security, OnKwaiConnectListener listener) {
        try {
            MessageSDKClient.connect(userId, sid, token, security);
            login();
            if (listener != null) {
                listener.onStateChange(1);
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onStateChange(0);
            }
        }
    }

    public void connect(OnKwaiConnectListener listener) {
        connect(getUid(), getToken(), getSid(), KwaiSignalManager.getInstance().getClientUserInfo().getSSecurity(), listener);
    }

    public void logout(KwaiCallback callback) {
        logoutBiz();
        MessageSDKClient.logoutBiz(mSubBiz);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void refreshToken(String token, String security) {
        KwaiSignalManager.getInstance().getClientUserInfo().setServiceToken(token);
        KwaiSignalManager.getInstance().getClientUserInfo().setSSecurity(security);
    }

    public String getDeviceId() {
        return KwaiIMConfig.getDeviceId();
    }

    /**
     * There is no config server to ask for a newer resource config: the current one stays.
     */
    public void requestResourceConfig(String clientConfigVersion) {
    }

    public void postStatisticsEvent(String key, Map<String, Object> additionalFields, float sampleRate) {
        StatisticsManager.getInstance(mSubBiz).sendStatEvent(key, additionalFields, sampleRate);
    }

    // ---- conversations from the local store ----

    public List<KwaiConversation> cacheConversationList(int category) {
        return KwaiConversationManager.getInstance(mSubBiz).getConversations(category);
    }

    public List<KwaiConversation> cacheConversationListNew(int category) {
        return KwaiConversationManager.getInstance(mSubBiz).getConversations(category);
    }

    /**
     * The cached conversations of the category with the given keys (all when keys is empty), at
     * most limit (all when limit is not positive), in the descriptors' order.
     */
    public List<KwaiConversation> cacheConversationList(int category, Set<String> keys, int limit,
            List<SortDescriptor> orderRules) throws Exception {
        List<KwaiConversation> source = KwaiConversationManager.getInstance(mSubBiz)
                .loadMoreConversations(category, limit, orderRules);
        return selectConversations(source, keys, limit);
    }

    public List<KwaiConversation> cacheConversationListNew(int category, Set<String> keys, int limit,
            List<SortDescriptor> orderRules) {
        List<KwaiConversation> source = KwaiConversationManager.getInstance(mSubBiz)
                .loadMoreConversationsNew(category, limit, orderRules);
        return selectConversations(source, keys, limit);
    }

    private static List<KwaiConversation> selectConversations(List<KwaiConversation> source, Set<String> keys, int limit) {
        List<KwaiConversation> result = new ArrayList<>();
        if (source == null) {
            return result;
        }
        for (KwaiConversation conversation : source) {
            if (keys == null || keys.isEmpty() || keys.contains(conversation.getTarget())) {
                result.add(conversation);
            }
            if (limit > 0 && result.size() >= limit) {
                break;
            }
        }
        return result;
    }

    public boolean loadMoreConversationToEnd(int category, List<SortDescriptor> descriptors) {
        return KwaiConversationManager.getInstance(mSubBiz).loadMoreToEnd(category, descriptors);
    }

    /**
     * Up to count conversations of the category updated before the given one (from the newest
     * when it is null).
     */
    public List<KwaiConversation> loadConversationsOlderThan(int category, KwaiConversation conversation, int count) {
        long before = conversation == null ? Long.MAX_VALUE : conversation.getUpdatedTime();
        return KwaiConversationBiz.get(mSubBiz).getConversationsLtUpdatedTime(0, category, before, count);
    }

    public Observable<TaggedValue<List<KwaiConversation>>> getConversationListByFilter(KwaiConversation conversation,
            int category, int count, ConversationFilter<KwaiConversation> filter) {
        return KwaiConversationManager.getInstance(mSubBiz).getConversationListByFilter(conversation, category, count, filter);
    }

    public Observable<List<KwaiConversation>> getConversationByConditions(int category, int targetType,
            Pair<Integer, Boolean> unreadGT, Pair<Long, Boolean> mutedLT, boolean cleanAsZero) {
        return Observable.fromCallable(() -> {
            List<KwaiConversation> result = new ArrayList<>();
            for (KwaiConversation conversation : KwaiConversationBiz.get(mSubBiz)
                    .getConversationByConditions(category, Integer.MAX_VALUE, null, null, false)) {
                if (targetType >= 0 && conversation.getTargetType() != targetType) {
                    continue;
                }
                if (unreadGT != null && !(unreadGT.second ? conversation.getUnreadCount() >= unreadGT.first
                        : conversation.getUnreadCount() > unreadGT.first)) {
                    continue;
                }
                result.add(conversation);
            }
            if (cleanAsZero) {
                for (KwaiConversation conversation : result) {
                    KwaiConversationBiz.get(mSubBiz).clearConversationUnreadCount(conversation.getTarget(),
                            conversation.getTargetType());
                }
            }
            return result;
        });
    }

    public Observable<List<KwaiConversation>> fetchMarkedUnreadConversationsInCategory(int category) {
        return Observable.fromCallable(() -> {
            try {
                return KwaiConversationBiz.get(mSubBiz).fetchMarkedUnreadConversationsInCategory(category);
            } catch (Throwable t) {
                throw new Exception(t);
            }
        });
    }

    public Observable<Pair<Integer, String>> fetchConversation() {
        return KwaiConversationManager.getInstance(mSubBiz).fetchLatestConversations(0, true)
                .map(list -> new Pair<>(0, ""));
    }

    public Observable<KwaiMsg> getDraftMessage(KwaiConversation conversation) {
        return KwaiConversationManager.getInstance(mSubBiz).getDraftMessage(conversation);
    }

    public Observable<Boolean> updateDraftMessage(KwaiConversation conversation, KwaiMsg message) {
        return KwaiConversationManager.getInstance(mSubBiz).updateDraftMessage(conversation, message);
    }

    public void clearConversationResource(int category) {
        KwaiConversationManager.getInstance(mSubBiz).clearConversationResource(category);
    }

    public void leaveConversationPage(int category) {
        KwaiConversationManager.getInstance(mSubBiz).clearConversationResource(category);
    }

    public void deleteLocalConversation(String target, int targetType, boolean keepHistory, KwaiCallback callback) {
        KwaiConversationManager.getInstance(mSubBiz).deleteLocalConversation(target, targetType, keepHistory)
                .subscribeOn(KwaiSchedulers.IM).observeOn(KwaiSchedulers.MAIN)
                .subscribe(done -> {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }, error -> {
                    if (callback != null) {
                        callback.onError(-1, String.valueOf(error.getMessage()));
                    }
                });
    }

    /**
     * Removes the conversation (and its messages unless it keeps them) from the store.
     */
    public ImInternalResult deleteSession(KwaiConversation conversation, boolean clearUnread) {
        if (clearUnread) {
            KwaiConversationBiz.get(mSubBiz).clearConversationUnreadCount(conversation.getTarget(), conversation.getTargetType());
        }
        boolean deleted = KwaiConversationBiz.get(mSubBiz).deleteConversation(conversation.getTarget(), conversation.getTargetType());
        return new ImInternalResult(deleted ? 0 : -1);
    }

    public ImInternalResult deleteSessions(List<KwaiConversation> conversations, boolean clearUnread) {
        for (KwaiConversation conversation : conversations) {
            if (clearUnread) {
                KwaiConversationBiz.get(mSubBiz).clearConversationUnreadCount(conversation.getTarget(), conversation.getTargetType());
            }
        }
        return new ImInternalResult(KwaiConversationBiz.get(mSubBiz).deleteKwaiConversation(conversations) ? 0 : -1);
    }

    public Observable<Boolean> stickyOnTop(KwaiConversation conversation, boolean isSticky) {
        return Observable.fromCallable(() -> {
            conversation.setPriority(isSticky ? 50 : 0);
            return KwaiConversationBiz.get(mSubBiz).updateKwaiConversation(conversation);
        });
    }

    public Observable<Boolean> markConversationAsUnread(KwaiConversation conversation) {
        return Observable.fromCallable(() -> {
            conversation.setMarkUnread(true);
            return KwaiConversationBiz.get(mSubBiz).updateKwaiConversation(conversation);
        });
    }

    public Observable<Boolean> updateWeightFactorForConversation(List<KwaiConversation> conversations, int weightFactor) {
        return Observable.fromCallable(() -> {
            for (KwaiConversation conversation : conversations) {
                conversation.setImportance(weightFactor);
            }
            return KwaiConversationBiz.get(mSubBiz).updateWeightFactorForConversation(conversations,
                    conversations.isEmpty() ? 0 : conversations.get(0).getCategory());
        });
    }

    public Observable<Pair<Integer, String>> cleanAllSessionUnreadCount(int category) {
        return Observable.fromCallable(() -> {
            KwaiConversationBiz.get(mSubBiz).markConversationUnreadCountAsZero(category);
            return new Pair<>(0, "");
        });
    }

    public void enterConversation(KwaiConversation conversation, String extKey, String extValue, String targetSubBiz,
            KwaiCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void leaveConversation(KwaiConversation conversation, String extKey, String extValue, KwaiCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    // ---- unread counts ----

    public Observable<Integer> getAllUnreadCount(int category) {
        return Observable.fromCallable(() -> KwaiConversationBiz.get(mSubBiz).getAllConversationUnreadCount(category));
    }

    public Observable<Integer> getAllConversationUnreadCountIncludeCategoryAggregate(int category) {
        return Observable.fromCallable(() -> KwaiConversationBiz.get(mSubBiz)
                .getAllConversationUnreadCountIncludeCategoryAggregate(category));
    }

    public Observable<Integer> getAllUnreadCountIncludeAggregate(List<Integer> categories, List<String> excludeSubBiz) {
        return Observable.fromCallable(() -> KwaiConversationBiz.get(mSubBiz)
                .getAllUnreadCountIncludeAggregate(categories, null, null, excludeSubBiz == null ? null : new HashSet<>(excludeSubBiz)));
    }

    public Observable<TagCountHolder> getUnreadCountByType(List<String> subBizs, List<Integer> categories) {
        return KwaiConversationBiz.get(mSubBiz).getUnreadCountByType(subBizs, categories);
    }

    // ---- messages from the local store ----

    public List<KwaiMsg> getMessages(ChatTarget target) {
        return MessageClient.get(mSubBiz).getLocalKwaiMsgOrderBySeqDesc(target.getTarget(), target.getTargetType(),
                Long.MAX_VALUE, Integer.MAX_VALUE);
    }

    /**
     * The seq that a load starts from: the newest stored one (oldest when reverse).
     */
    public long getLoadMessagesStartSeq(KwaiConversation conversation, boolean reverse) {
        MsgSeqInfo info = MsgSeqInfoCache.getInstance(mSubBiz).getMsgSeqInfo(conversation.getTarget(), conversation.getTargetType());
        if (info == null) {
            return reverse ? 0 : Long.MAX_VALUE;
        }
        return reverse ? 0 : info.getMaxSeq();
    }

    /**
     * Stored messages from seq (newer ones when reverse, else older; a negative seq starts at the
     * newest), leaving out the filtered types.
     */
    public PullMsgResult loadLocalMessages(KwaiConversation conversation, long seq, int blockSize, boolean reverse,
            List<Integer> filteredTypes) {
        long minSeq = seq < 0 ? (reverse ? 0 : Long.MAX_VALUE) : seq;
        List<KwaiMsg> messages = reverse
                ? MessageClient.get(mSubBiz).getLocalKwaiMsgOrderBySeqAsc(conversation.getTarget(), conversation.getTargetType(), minSeq, blockSize + 1)
                : MessageClient.get(mSubBiz).getLocalKwaiMsgOrderBySeqDesc(conversation.getTarget(), conversation.getTargetType(), minSeq, blockSize + 1);
        List<KwaiMsg> kept = new ArrayList<>();
        for (KwaiMsg message : messages) {
            if (filteredTypes == null || !filteredTypes.contains(message.getMsgType())) {
                kept.add(message);
            }
        }
        boolean hasMore = kept.size() > blockSize;
        return new PullMsgResult(hasMore, hasMore ? kept.subList(0, blockSize) : kept);
    }

    /**
     * Stored messages of the target from the given message (from the newest when it is null).
     */
    public PullMsgResult loadMessages(ChatTarget target, KwaiMsg message, int count, boolean reverse, int typeFilter) {
        long startSeq = KwaiMsg.getSeq(message);
        List<KwaiMsg> messages = reverse
                ? MessageClient.get(mSubBiz).getLocalKwaiMsgOrderBySeqAsc(target.getTarget(), target.getTargetType(),
                        startSeq < 0 ? 0 : startSeq + 1, count + 1)
                : MessageClient.get(mSubBiz).getLocalKwaiMsgOrderBySeqDesc(target.getTarget(), target.getTargetType(),
                        startSeq < 0 ? Long.MAX_VALUE : startSeq - 1, count + 1);
        boolean hasMore = messages.size() > count;
        return new PullMsgResult(hasMore, hasMore ? new ArrayList<>(messages.subList(0, count)) : messages);
    }

    /**
     * Drops the target's stored message with the given seq.
     */
    public void deleteMessage(ChatTarget target, long seq, KwaiCallback callback) {
        Observable.fromCallable(() -> {
            List<KwaiMsg> found = KwaiMsgBiz.get(mSubBiz).getKwaiMessageLeSeq(target.getTarget(), target.getTargetType(), seq, 1);
            if (!found.isEmpty() && found.get(0).getSeq() == seq) {
                KwaiMsgBiz.get(mSubBiz).deleteMessages(found);
            }
            return true;
        }).subscribeOn(KwaiSchedulers.IM).observeOn(KwaiSchedulers.MAIN).subscribe(done -> {
            if (callback != null) {
                callback.onSuccess();
            }
        }, error -> {
            if (callback != null) {
                callback.onError(-1, String.valueOf(error.getMessage()));
            }
        });
    }

    public Observable<List<KwaiMsg>> fetchLocalOldMessage(KwaiConversation conversation, KwaiMsg message, int count) {
        return Observable.fromCallable(() -> MessageClient.get(mSubBiz).getLocalKwaiMsgOrderBySeqDesc(
                conversation.getTarget(), conversation.getTargetType(),
                message == null ? Long.MAX_VALUE : message.getSeq() - 1, count));
    }

    /**
     * Stored messages of the target from startSeq (newer ones when reverse).
     */
    public Observable<ImMessagePullResult> loadMessagesSync(ChatTarget target, long startSeq, boolean reverse,
            int blockSize, int date) {
        return Observable.fromCallable(() -> new ImMessagePullResult(0, reverse
                ? MessageClient.get(mSubBiz).getLocalKwaiMsgOrderBySeqAsc(target.getTarget(), target.getTargetType(), startSeq, blockSize)
                : MessageClient.get(mSubBiz).getLocalKwaiMsgOrderBySeqDesc(target.getTarget(), target.getTargetType(), startSeq, blockSize)));
    }

    public Observable<List<KwaiMsg>> findMessagesByClientSeq(ChatTarget target, List<Long> clientSeqs) {
        return Observable.fromCallable(() -> KwaiMsgBiz.get(mSubBiz).getKwaiMessageDataInClientSeqs(target.getTarget(),
                target.getTargetType(), clientSeqs));
    }

    public void getMessageCount(ChatTarget target, long minSeq, long maxSeq, KwaiValueCallback<Long> callback) {
        deliver(() -> KwaiMsgBiz.get(mSubBiz).getConversationReadCount(target.getTarget(), target.getTargetType(),
                minSeq, maxSeq), callback);
    }

    public long getLastReadMessage(KwaiConversation conversation) {
        return MessageClient.get(mSubBiz).getReadSeq(conversation.getTarget(), conversation.getTargetType());
    }

    /**
     * Every message up to the newest seq is stored (no server holds older ones).
     */
    public boolean messagesUptoDate(KwaiConversation conversation) {
        return true;
    }

    public Observable<Boolean> isMessageIntegrate(ChatTarget target) {
        return KwaiConversationManager.getInstance(mSubBiz).isMessageIntegrate(target);
    }

    public Observable<EmptyResponse> supplementMessages(ChatTarget target) {
        return Observable.just(new EmptyResponse());
    }

    public Observable<Boolean> updateLocalMessage(KwaiMsg message, boolean withFullStates) {
        return Observable.fromCallable(() -> KwaiMsgBiz.get(mSubBiz).updateKwaiMessageDataObj(message));
    }

    public void insertOrUpdateMessage(KwaiMsg message, boolean keepTimestamp, boolean isDelete,
            KwaiValueCallback<KwaiMsg> callback) {
        deliver(() -> {
            if (isDelete) {
                KwaiMsgBiz.get(mSubBiz).deleteMessages(Collections.singletonList(message));
                return message;
            }
            if (!keepTimestamp) {
                message.setSentTime(System.currentTimeMillis());
            }
            return MessageClient.get(mSubBiz).insertKwaiMessage(message, true);
        }, callback);
    }

    public Observable<List<KwaiMsg>> deleteMessages(ChatTarget target, List<KwaiMsg> messages) {
        return Observable.fromCallable(() -> {
            KwaiMsgBiz.get(mSubBiz).deleteMessages(messages);
            return messages;
        });
    }

    public void deleteMessages(ChatTarget target, long[] clientSeqs, KwaiValueCallback<List<KwaiMsg>> callback) {
        List<Long> seqs = new ArrayList<>();
        for (long seq : clientSeqs) {
            seqs.add(seq);
        }
        deliver(() -> MessageClient.get(mSubBiz).deleteMessages(target.getTarget(), target.getTargetType(), seqs, true), callback);
    }

    /**
     * A sent message is taken back: it leaves the store.
     */
    public boolean recallMessage(String target, int targetType, KwaiMsg message) {
        return MessageClient.get(mSubBiz).deleteMessage(target, targetType, message.getClientSeq());
    }

    public boolean cancelUploadMessage(UploadFileMsg message) {
        return cancel(message);
    }

    public Observable<EmptyResponse> reportMessageEvent(int eventType, List<KwaiMsg> messages, KwaiConversation conversation) {
        return Observable.just(new EmptyResponse());
    }

    // ---- attachments and reactions: only what is stored ----

    public Observable<List<ImAttachment>> fetchAttachmentsBetweenMessages(KwaiConversation conversation, long startSeq,
            long endSeq, Set<Integer> filterTypes) {
        return Observable.fromCallable(() -> KwaiIMAttachmentBiz.get(mSubBiz).getAttachmentsByConditions(
                conversation.getTargetType(), conversation.getTarget(), startSeq, endSeq, filterTypes));
    }

    public Observable<TaggedValue<List<ImAttachmentDetail>>> fetchAttachmentsDetailsFromMessage(KwaiMsg message,
            int pageSize, String pageToken, int attachmentType, boolean direction) {
        return Observable.fromCallable(() -> {
            TaggedValue<List<ImAttachmentDetail>> page = new TaggedValue<>();
            page.value = new ArrayList<>();
            page.selected = false;
            return page;
        });
    }

    public Observable<EmptyResponse> syncMessageAttachments(KwaiConversation conversation) {
        return Observable.just(new EmptyResponse());
    }

    public Observable<EmptyResponse> attachEmoticonReactionToMessage(KwaiMsg message, String emoticon) {
        return noServer().map(any -> new EmptyResponse());
    }

    public Observable<EmptyResponse> removeEmoticonReactionFromMessage(KwaiMsg message, String emoticon) {
        return noServer().map(any -> new EmptyResponse());
    }

    // ---- group read infos ----

    public Observable<Map<String, KwaiIMGroupMessageReadInfo>> refreshGroupMessageReadInfos(List<String> groupIds) {
        return Observable.fromCallable(() -> {
            Map<String, KwaiIMGroupMessageReadInfo> result = new HashMap<>();
            for (KwaiIMGroupMessageReadInfo info : GroupMsgReadInfoBiz.get(mSubBiz).getMessageReadInfos(groupIds)) {
                result.put(info.getGroupId(), info);
            }
            return result;
        });
    }

    public Observable<List<String>> fetchGroupMessageReadMemberList(String target, long seq) {
        return noServer().map(any -> Collections.<String>emptyList());
    }

    // ---- online status, channels, pass-through: they need the link server ----

    public Observable<Map<String, UserStatus>> getUserOnlineStatus(List<String> uids, int count) {
        return Observable.fromCallable(() -> UserProfileClient.getInstance(mSubBiz).fetchStatuses(uids));
    }

    public void clearLocalUserOnlineStatus() {
        UserProfileClient.getInstance(mSubBiz).clearStatusCache();
    }

    public Observable<Map<String, GroupOnlineStatus>> getGroupOnlineStatus(List<String> groupIds, long currentTime) {
        return KwaiGroupManager.getInstance(mSubBiz).getGroupOnlineStatus(groupIds, currentTime);
    }

    public void getChannelBasicInfo(String[] channelIds, KwaiValueCallback<List<ImChannel.ChannelBasicInfo>> callback) {
        noServer(callback);
    }

    public void getChannelMembers(String channelId, KwaiValueCallback<List<ImBasic.User>> callback) {
        noServer(callback);
    }

    public void subscribeChannel(String channelId, boolean subscribe, boolean notTips, KwaiCallback callback) {
        noServer(callback);
    }

    public void unSubscribeChannel(String channelId, KwaiCallback callback) {
        noServer(callback);
    }

    public void sendPassThrough(String data, int receiverType, int chatType, byte[] userData, KwaiCallback callback) {
        noServer(callback);
    }

    public Observable<ImInternalResult> sendTypingState(String uid, int chatType, int msgType, long expired) {
        return Observable.just(new ImInternalResult(MessageSDKErrorCode.ERROR.NO_NETWORK.code)
                .setErrorMsg(MessageSDKErrorCode.ERROR.NO_NETWORK.msg));
    }

    // ---- search over the stored messages and groups ----

    private static boolean matches(KwaiMsg message, String keyword) {
        String text = message.getText();
        return keyword != null && text != null && text.contains(keyword);
    }

    public Observable<TaggedValue<List<KwaiMsg>>> searchMessages(ChatTarget target, String keyword, String pageToken,
            int pageSize) {
        return Observable.fromCallable(() -> {
            List<KwaiMsg> found = new ArrayList<>();
            for (KwaiMsg message : getMessages(target)) {
                if (matches(message, keyword)) {
                    found.add(message);
                }
            }
            TaggedValue<List<KwaiMsg>> page = new TaggedValue<>();
            page.selected = pageSize > 0 && found.size() > pageSize;
            page.value = page.selected ? new ArrayList<>(found.subList(0, pageSize)) : found;
            return page;
        });
    }

    public void searchMessages(KwaiConversation conversation, String keyword, List<Integer> msgTypes, String senderId,
            int count, long startTime, long endTime, String pageToken, KwaiValueCallback<KwaiSearchMessageResponse> callback) {
        deliver(() -> {
            List<KwaiMsg> found = new ArrayList<>();
            for (KwaiMsg message : getMessages(conversation)) {
                if (matches(message, keyword) && (msgTypes == null || msgTypes.isEmpty() || msgTypes.contains(message.getMsgType()))
                        && (senderId == null || senderId.equals(message.getSender()))
                        && (startTime <= 0 || message.getSentTime() >= startTime)
                        && (endTime <= 0 || message.getSentTime() <= endTime)) {
                    found.add(message);
                }
            }
            KwaiSearchMessageResponse response = new KwaiSearchMessageResponse();
            response.setHasMore(count > 0 && found.size() > count);
            response.setKwaiMsgList(response.isHasMore() ? new ArrayList<>(found.subList(0, count)) : found);
            return response;
        }, callback);
    }

    public void searchFlatMessages(List<String> keywords, List<String> targets, List<String> senders, List<Integer> msgTypes,
            Long startTime, Long endTime, String pageToken, int pageSize, Object extra,
            KwaiValueCallback<KwaiFlatMessageSearchResponse> callback) {
        deliver(() -> {
            List<KwaiMsg> found = new ArrayList<>();
            for (KwaiMsg message : KwaiMsgBiz.get(mSubBiz).getMessagesByType(msgTypes)) {
                boolean hit = false;
                for (String keyword : keywords) {
                    hit |= matches(message, keyword);
                }
                if (hit && (targets == null || targets.isEmpty() || targets.contains(message.getTarget()))
                        && (senders == null || senders.isEmpty() || senders.contains(message.getSender()))
                        && (startTime == null || message.getSentTime() >= startTime)
                        && (endTime == null || message.getSentTime() <= endTime)) {
                    found.add(message);
                }
                if (pageSize > 0 && found.size() >= pageSize) {
                    break;
                }
            }
            return new KwaiFlatMessageSearchResponse(found, "");
        }, callback);
    }

    public void searchGroups(List<String> groupIds, String keyword, KwaiValueCallback<KwaiGroupSearchResponse> callback) {
        deliver(() -> {
            List<KwaiGroupInfo> found = new ArrayList<>();
            for (KwaiGroupInfo info : KwaiGroupBiz.get(mSubBiz).queryGroupListByIds(groupIds)) {
                if (keyword == null || (info.getGroupName() != null && info.getGroupName().contains(keyword))) {
                    found.add(info);
                }
            }
            return new KwaiGroupSearchResponse(found);
        }, callback);
    }

    public void searchBasic(String keyword, KwaiValueCallback<KwaiBasicSearchResponse> callback) {
        noServer(callback);
    }

    public void searchBasicInfos(String keyword, int count, KwaiValueCallback<KwaiBasicWithMsgSearchResponse> callback) {
        noServer(callback);
    }

    public Observable<TaggedValue<List<MsgSearchSummary>>> searchSummaryInfo(String keyword, String pageToken, int pageSize) {
        return noServer().map(any -> new TaggedValue<List<MsgSearchSummary>>());
    }

    public Observable<EmptyResponse> clearFtsData(boolean clearAllBiz) {
        return Observable.just(new EmptyResponse());
    }

    public Observable<EmptyResponse> resetSearchableContent(Context context) {
        return Observable.just(new EmptyResponse());
    }

    // ---- folders and tags ----

    public Observable<EmptyResponse> syncFolders() {
        return ConversationFolderManager.getInstance(mSubBiz).syncFolders();
    }

    public Observable<SessionFolder> createFolder(String title, byte[] extra, String icon, List<KwaiConversation> conversations) {
        return ConversationFolderManager.getInstance(mSubBiz).createFolder(title, extra, icon, conversations);
    }

    public Observable<EmptyResponse> deleteFolder(String folderId) {
        return ConversationFolderManager.getInstance(mSubBiz).deleteFolder(folderId);
    }

    public Observable<SessionFolder> updateFolder(List<Integer> properties, SessionFolder folder) {
        return ConversationFolderManager.getInstance(mSubBiz).updateFolder(properties, folder);
    }

    public Observable<List<SessionFolder>> sortFolders(List<String> folderIds) {
        return ConversationFolderManager.getInstance(mSubBiz).sortFolders(folderIds);
    }

    public Observable<List<SessionFolder>> fetchFolderList() {
        return ConversationFolderManager.getInstance(mSubBiz).fetchFolderList();
    }

    public Observable<List<SessionFolder>> fetchFolderListContainConversation(KwaiConversation conversation) {
        return ConversationFolderManager.getInstance(mSubBiz).fetchFolderListContainingConversation(conversation);
    }

    public Observable<TaggedValue<List<SessionReference>>> fetchConversationsInFolder(String folderId, int limit,
            SessionReference offset) {
        return ConversationFolderManager.getInstance(mSubBiz).fetchConversationsInFolder(folderId, limit, offset);
    }

    public Observable<List<SessionReference>> fetchAllUnreadConversation(Set<Integer> categories) {
        return ConversationFolderManager.getInstance(mSubBiz).fetchAllUnreadConversations(categories);
    }

    public Observable<SessionFolder> fetchUnreadFolder(Set<Integer> categories) {
        return ConversationFolderManager.getInstance(mSubBiz).fetchUnreadFolder(categories);
    }

    public Observable<List<KwaiConversation>> filterConversationsInFolder(List<KwaiConversation> conversations, String folderId) {
        return ConversationFolderManager.getInstance(mSubBiz).filterConversationsInFolder(conversations, folderId);
    }

    public Observable<EmptyResponse> addConversationToFolders(KwaiConversation conversation, List<String> folderIds) {
        return ConversationFolderManager.getInstance(mSubBiz).addConversationToFolders(conversation, folderIds);
    }

    public Observable<EmptyResponse> addConversationsToFolder(List<KwaiConversation> conversations, String folderId) {
        return ConversationFolderManager.getInstance(mSubBiz).addConversationsToFolder(conversations, folderId);
    }

    public Observable<EmptyResponse> removeConversationFromFolders(KwaiConversation conversation, List<String> folderIds) {
        return ConversationFolderManager.getInstance(mSubBiz).removeConversationFromFolders(conversation, folderIds);
    }

    public Observable<EmptyResponse> removeConversationsFromFolder(List<KwaiConversation> conversations, String folderId) {
        return ConversationFolderManager.getInstance(mSubBiz).removeConversationsFromFolder(conversations, folderId);
    }

    public Observable<EmptyResponse> moveConversationsToFolder(List<KwaiConversation> conversations, String from, String to) {
        return ConversationFolderManager.getInstance(mSubBiz).moveConversationsToFolder(conversations, from, to);
    }

    public Observable<EmptyResponse> updateConversationExtra(KwaiConversation conversation, byte[] extra) {
        return ConversationFolderManager.getInstance(mSubBiz).updateConversationExtra(conversation, extra);
    }

    public Observable<EmptyResponse> syncTags() {
        return ConversationTagManager.getInstance(mSubBiz).syncTags();
    }

    public Observable<List<SessionTag>> fetchTags(List<KwaiConversation> conversations) {
        return ConversationTagManager.getInstance(mSubBiz).fetchTagsByConversation(conversations);
    }
}
