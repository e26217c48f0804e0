/*
 * Keeps the conversation list of one sub-business in memory and tells registered listeners when
 * its conversations change, are cleared or get new extra data. Each sub-business has one instance,
 * created by the dispatcher. The instance holds one ConversationResourceManager per category id;
 * these are built in login or lazily on first use and dropped in logout. Store callbacks arrive
 * through onKwaiConversationChanged and onKwaiConversationClean. Changes are filtered through the
 * matching manager, posted to a main-looper Handler, and passed on to listeners and the
 * conversation-folder logic. The remaining methods read or write the conversation store directly:
 * drafts, update times, weight factors, aggregate rows, server session data received from the
 * event bus, and server fetch or validate requests.
 */
package com.kwai.imsdk.internal;

import app.chat2.SupplementMsgRange;
import config3.ImFeatureConfig;
import tasks.BackgroundTasks;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import com.kuaishou.im.nano.ImMessage;
import com.kwai.chat.sdk.client.MessageException;
import app.util6.JsonUtils;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.chat.sdk.utils.Supplier;
import com.kwai.imsdk.ChatTarget;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.MultiSubBizAggregation;
import com.kwai.imsdk.OnKwaiConversationChangeListener;
import com.kwai.imsdk.OnKwaiConversationExtraChangeListener;
import com.kwai.imsdk.OnSyncSessionListener;
import com.kwai.imsdk.internal.constants.KwaiConstants;
import android.util.Pair;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import com.kwai.imsdk.internal.event.SetKwaiConversaitonSessionDataEvent;
import com.kwai.imsdk.internal.data.ImInternalResult;
import com.kwai.imsdk.internal.data.SessionParam;
import com.kwai.imsdk.internal.db.MsgContent;
import com.kwai.imsdk.SortDescriptor;
import com.kwai.imsdk.callback.KwaiIMException;
import com.kwai.imsdk.internal.biz.KeyValueTypeBiz;
import com.kwai.imsdk.internal.biz.KwaiConversationBiz;
import com.kwai.imsdk.internal.biz.KwaiMsgBiz;
import com.kwai.imsdk.internal.biz.SupplementMsgRangeBiz;
import com.kwai.imsdk.internal.client.MessageClient;
import com.kwai.imsdk.internal.client.MessageSDKClient;
import com.kwai.imsdk.internal.core.ConversationResourceManager;
import com.kwai.imsdk.internal.dataobj.KwaiConversationChangeListener;
import com.kwai.imsdk.internal.entity.KeyValue;
import com.kwai.imsdk.internal.message.MsgSeqInfoCache;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.ConversationUtils;
import com.kwai.imsdk.internal.util.KwaiSchedulers;
import com.kwai.imsdk.internal.util.MessageUtils;
import com.kwai.imsdk.internal.utils.BugFixLogUtils;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.TextMsg;
import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.middleware.azeroth.utils.Utils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.chat.model.TaggedValue;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import log.LogUtils2;
import log.MethodTimer;

import app.session2.ConversationFolderManager;

import filter.ConversationFilter;

/**
 * @Description: 会话管理类
 */
public class KwaiConversationManager implements KwaiConversationChangeListener {
    /**
     * Log tag, also used as the prefix of the initSource log line.
     */
    public static final String TAG = "KwaiConversationManager";

    /**
     * Key pattern for a conversation's draft in the key-value store: the first %s is the target
     * and the second is the target type, so target "123" with type 0 gives
     * "key_conversation_draft_123_0". getDraftMessage and updateDraftMessage must build the key
     * the same way or drafts will not be found.
     */
    public static final String KEY_CONVERSATION_DRAFT = "key_conversation_draft_%s_%s";

    /**
     * Message processor shared by every sub-business instance, set by init; each
     * ConversationResourceManager reads it through the supplier below.
     */
    public static IMessageProcessor mSupportConfig;
    /**
     * Reads the static field each time it is called rather than capturing its value, so a
     * processor set by init after a manager was built is still seen.
     */
    public static Supplier<IMessageProcessor> mSupportConfigSupplier = () -> mSupportConfig;

    /**
     * Sub-business this instance serves; every store, client and signal lookup here is keyed by
     * it.
     */
    public final String mSubBiz;
    /**
     * 单例
     */
    public static final BizDispatcher<KwaiConversationManager> mDispatcher = new BizDispatcher<KwaiConversationManager>() {
        @Override
        public KwaiConversationManager create(String subBiz) {
            Object o = PatchProxy.applyOneRefs(subBiz, this, getClass(), "1");
            if (o != PatchProxyResult.class) {
                return (KwaiConversationManager) o;
            }
            return new KwaiConversationManager(subBiz);
        }
    };

    /**
     * Conversation change listeners, wrapped as a synchronized list. The notify loops hold its
     * lock while they iterate by index.
     */
    public final List<OnKwaiConversationChangeListener> mKwaiConversationChangeListeners = Collections.synchronizedList(new ArrayList<OnKwaiConversationChangeListener>());
    /**
     * Listeners for extra-data updates such as online status; updateExtraInfoConversationMap walks
     * them under the list's lock.
     */
    public final List<OnKwaiConversationExtraChangeListener> mKwaiConversationExtraChangeListeners = Collections.synchronizedList(new ArrayList<OnKwaiConversationExtraChangeListener>());
    /**
     * Copy-on-write set, so callers of getSyncSessionListeners can iterate it while others add or
     * remove entries, and adding the same listener twice keeps only one entry.
     */
    public final Set<OnSyncSessionListener> mSyncSessionListeners = new CopyOnWriteArraySet<>();

    // categoryId
    public volatile ConcurrentHashMap<Integer, ConversationResourceManager> mConversationResoureManager = new ConcurrentHashMap<>();

    /**
     * Category ids this instance builds sources for; addCategory and login add to it, and nothing
     * in this class removes entries, so logout keeps them.
     */
    public Set<Integer> mSupportCategoryIds = new HashSet<>();

    /**
     * Private so that instances only come from the dispatcher, one per sub-business.
     */
    private KwaiConversationManager(String subBiz) {
        this.mSubBiz = subBiz;
    }

    /**
     * Instance for the default sub-business, asked for with a null key.
     */
    public static KwaiConversationManager getInstance() {
        Object o = PatchProxy.apply(null, null, KwaiConversationManager.class, "1");
        if (o != PatchProxyResult.class) {
            return (KwaiConversationManager) o;
        }
        return mDispatcher.get(null);
    }

    public static KwaiConversationManager getInstance(String subBiz) {
        Object o = PatchProxy.applyOneRefs(subBiz, null, KwaiConversationManager.class, "2");
        if (o != PatchProxyResult.class) {
            return (KwaiConversationManager) o;
        }
        return mDispatcher.get(subBiz);
    }

    /**
     * Stores the processor in the shared static field; managers already built see it too, because
     * they read it through the supplier.
     */
    public static void init(IMessageProcessor config) {
        mSupportConfig = config;
    }

    /**
     * Recreates the set if it is null before adding the id; a set never loses entries here, so
     * adding the same id twice has no effect.
     */
    public final void addCategory(Integer categoryId) {
        if (PatchProxy.applyVoidOneRefs(categoryId, this, KwaiConversationManager.class, "4")) {
            return;
        }
        if (mSupportCategoryIds == null) {
            mSupportCategoryIds = new HashSet<>();
        }
        mSupportCategoryIds.add(categoryId);
    }

    /**
     * 清除会话缓存
     */
    @VisibleForTesting
    public void cleanConversationCache(int category) {
        // When PatchProxy handles the call, the method stops here; otherwise it clears the cached
        // list of one category and keeps the manager registered.
        if (PatchProxy.isSupport(KwaiConversationManager.class)
                && PatchProxy.applyVoidOneRefs(category, this, KwaiConversationManager.class, "9")) {
            return;
        }
        ConversationResourceManager conversationResourceManager = mConversationResoureManager.get(category);
        if (conversationResourceManager != null) {
            conversationResourceManager.clear();
        }
    }

    /**
     * 清除会话未读数
     */
    public void cleanUnreadCount(final String target, final int targetType, final boolean aggregate) {
        // Returns at once; the actual clearing runs later on the IM scheduler, so callers must not
        // expect the count to be zero when this returns.
        if (PatchProxy.isSupport(KwaiConversationManager.class) && PatchProxy.applyVoidThreeRefs(target, targetType,
                aggregate, this, KwaiConversationManager.class, "18")) {
            return;
        }
        KwaiSchedulers.IM.scheduleDirect(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                LogUtils2.info("cleanUnreadCount, target: " + target + ", targetType: " + targetType);
                MessageClient.get(mSubBiz).clearSessionUnreadCount(target, targetType, aggregate);
            }
        });
    }

    public void clearConversationResource(int category) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)
                && PatchProxy.applyVoidOneRefs(category, this, KwaiConversationManager.class, "29")) {
            return;
        }
        // Category 0 drops every category's manager, while any other id drops only that one; later
        // reads of a dropped category get an empty list until initSource runs again.
        LogUtils2.error("KwaiConversationManager logout, clearConversationResource");
        if (category == 0) {
            mConversationResoureManager.clear();
        } else {
            mConversationResoureManager.remove(category);
        }
    }

    /**
     * 删除所有会话
     */
    public void deleteAllConversation() {
        // Runs on the caller's thread: it deletes every stored conversation, then clears all saved
        // session offsets for this sub-business.
        if (PatchProxy.applyVoid(null, this, KwaiConversationManager.class, "39")) {
            return;
        }
        KwaiConversationBiz.get(mSubBiz).deleteAllKwaiConversation();
        ConversationUtils.cleanAllSessionOffSet(mSubBiz);
    }

    /**
     * 异步返回是否删除成功
     */
    public Observable<Boolean> deleteLocalConversation(final String target, final int targetType, final boolean keepHistory) {
        // The work runs only when the Observable is subscribed. Target type 8 first removes that
        // aggregate's data, looked up with the target string used as the sub-business key. The
        // keepHistory flag, when the target type is not 6, decides whether the target's messages
        // are removed. The Boolean emitted is the store's result for deleting the conversation
        // row.
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            Object o = PatchProxy.applyThreeRefs(target, targetType, keepHistory, this, KwaiConversationManager.class, "17");
            if (o != PatchProxyResult.class) {
                return (Observable<Boolean>) o;
            }
        }
        return Observable.fromCallable(() -> {
            LogUtils2.info("deleteKwaiConversation, target: " + target + ", targetType: " + targetType + ", cleanMessages: " + keepHistory);
            if (8 == targetType) {
                KwaiConversationBiz.get(target).deleteSubBizAggregate(target);
            }
            if (keepHistory) {
                if (targetType != 6) {
                    KwaiMsgBiz.get(mSubBiz).deleteMessageByTarget(target, targetType, true, false);
                }
            }
            return KwaiConversationBiz.get(mSubBiz).deleteKwaiConversation(target, targetType);
        });
    }

    /**
     * 从服务器上查找最新的会话
     */
    public Observable<List<KwaiConversation>> fetchLatestConversations(int categoryId, boolean isPersistent) {
        // The server request and the bulk insert run on the calling thread when this method is
        // called, not on subscription. The returned Observable only replays the outcome.
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            Object o = PatchProxy.applyTwoRefs(categoryId, isPersistent, this, KwaiConversationManager.class, "37");
            if (o != PatchProxyResult.class) {
                return (Observable<List<KwaiConversation>>) o;
            }
        }
        ImInternalResult<ImMessage.LatestSessionListResponse> result = MessageClient.get(mSubBiz).fetchLatestConversations(categoryId);
        // A failed call, a missing response and an empty session array all end in the same error,
        // code 2001.
        if (result.isSuccess()
                && result.getResponse() != null
                && !CollectionUtils.isEmpty(result.getResponse().sessions)) {
            ImMessage.ChatSession[] sessions = result.getResponse().sessions;
            List<KwaiConversation> conversations = ConversationUtils.getKwaiConversationListFromChatSessions(mSubBiz, sessions);
            // 入库
            KwaiConversationBiz.get(mSubBiz).bulkInsertKwaiConversation(conversations, isPersistent);
            return Observable.just(conversations);
        }
        return Observable.error(new KwaiIMException(2001, "result is null"));
    }

    public final void filterUnsupportedAggregationGate(List<KwaiConversation> kwaiConversations) {
        if (PatchProxy.applyVoidOneRefs(kwaiConversations, this, KwaiConversationManager.class, "25")) {
            return;
        }
        KwaiConversationBiz.get(mSubBiz).compatUnsupportedCategoryId(kwaiConversations);
    }

    /**
     * Maps a positive category that the internal manager does not support to 0, and returns any
     * other value unchanged. For example, unsupported 5 gives 0, supported 5 stays 5, and 0 or -1
     * stay as they are, because only ids above 0 are checked.
     */
    public final int getCompatCategoryId(int categoryId) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            Object o = PatchProxy.applyOneRefs(categoryId, this, KwaiConversationManager.class, "26");
            if (o != PatchProxyResult.class) {
                return ((Number) o).intValue();
            }
        }
        return categoryId > 0 &&
                !KwaiIMManagerInternal.getInstance(mSubBiz).isSupportCategoryId(categoryId)
                ? 0 :
                categoryId;
    }

    /**
     * @param target     对端的id (GroupId/UserId)
     * @param targetType Conversation的类型
     */
    public Observable<KwaiConversation> getConversation(String target, int targetType) {
        // Looks the conversation up in the store on subscription, with unsupported categories
        // mapped. It emits one item and never calls onComplete; a missing row ends in
        // MessageException 1004.
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            Object o = PatchProxy.applyTwoRefs(target, targetType, this, KwaiConversationManager.class, "12");
            if (o != PatchProxyResult.class) {
                return (Observable<KwaiConversation>) o;
            }
        }
        return Observable.create(emitter -> {
            KwaiConversation kwaiConversation
                    = KwaiConversationBiz.get(mSubBiz).getKwaiConversationCompatUnsupportedCategory(target, targetType);
            if (kwaiConversation != null) {
                emitter.onNext(kwaiConversation);
            } else {
                emitter.onError(new MessageException(1004, "请求的会话不存在,需要先创建.:" + target + " type:" + targetType));
            }
        });
    }

    public Observable<TaggedValue<List<KwaiConversation>>> getConversationListByFilter(
            KwaiConversation startKwaiConversation,
            int categoryId,
            int length,
            ConversationFilter<KwaiConversation> filter) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            Object o = PatchProxy.applyFourRefs(startKwaiConversation, categoryId, length, filter, this, KwaiConversationManager.class, "33");
            if (o != PatchProxyResult.class) {
                return (Observable<TaggedValue<List<KwaiConversation>>>) o;
            }
        }
        // The checks run inside the emitter on the IM database scheduler, so a negative category
        // or length shows up as an error at subscription, not as a thrown exception. If the
        // subscriber is already disposed, nothing is emitted.
        return Observable.<TaggedValue<List<KwaiConversation>>>create(emitter -> {
            if (!emitter.isDisposed()) {
                if (categoryId < 0) {
                    emitter.onError(new Throwable("categoryId is < 0"));
                    return;
                }
                if (length < 0) {
                    emitter.onError(new Throwable("countLimit is < 0"));
                    return;
                }
                emitter.onNext(KwaiConversationBiz.get(mSubBiz).getConversationListByFilter(startKwaiConversation, categoryId, length, filter));
                emitter.onComplete();
            }
        }).subscribeOn(KwaiSchedulers.IM_DB);
    }

    /**
     * 返回本地缓存内的Conversation
     */
    public List<KwaiConversation> getConversations(int category) {
        // Reads only the in-memory cache. A category without a manager gives an empty immutable
        // list; otherwise the caller gets a copy, so changes to it do not touch the cache.
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            Object o = PatchProxy.applyOneRefs(category, this, KwaiConversationManager.class, "11");
            if (o != PatchProxyResult.class) {
                return (List<KwaiConversation>) o;
            }
        }
        if (mConversationResoureManager == null || mConversationResoureManager.get(category) == null) {
            return Collections.emptyList();
        }
        return CollectionUtils.copyFrom(mConversationResoureManager.get(category).getConversations());
    }

    /**
     * 获取草稿
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public Observable<KwaiMsg> getDraftMessage(KwaiConversation conversation) {
        Object o = PatchProxy.applyOneRefs(conversation, this, KwaiConversationManager.class, "31");
        if (o != PatchProxyResult.class) {
            return (Observable<KwaiMsg>) o;
        }
        // The key-value entry comes first: its JSON turns into a KwaiMsg, then the message
        // processor converts it. A parse or processing failure is logged and leaves the draft
        // null. Only when no entry or an empty value exists does it fall back to the stored
        // conversation's plain draft text, returned as a TextMsg.
        return Observable.fromCallable(() -> {
            KwaiMsg draftMsg = null;
            KeyValue draftKeyValue = KeyValueTypeBiz.getKeyValue(3006, String.format(KEY_CONVERSATION_DRAFT, conversation.getTarget(), conversation.getTargetType()));
            if (draftKeyValue != null && !TextUtils.isEmpty(draftKeyValue.getValue())) {
                try {
                    draftMsg = JsonUtils.fromJson(draftKeyValue.getValue(), KwaiMsg.class);
                    if (draftMsg != null) {
                        draftMsg = MessageUtils.getMessageProcessor().getMessage(draftMsg);
                    }
                } catch (Exception e) {
                    LogUtils2.errorThrowable(e);
                }
            } else {
                // fallback to original draft property
                KwaiConversation kwaiConversation = KwaiConversationBiz.get(mSubBiz).getKwaiConversation(conversation.getTarget(), conversation.getTargetType());
                if (kwaiConversation != null && !TextUtils.isEmpty(kwaiConversation.getDraft())) {
                    draftMsg = new TextMsg(conversation.getTargetType(), conversation.getTarget(), kwaiConversation.getDraft());
                }
            }
            return draftMsg;
        });
    }

    /**
     * Goes straight to the store with the given sort descriptors and does not touch the in-memory
     * managers.
     */
    public final List<KwaiConversation> getSortDescriptorConversations(int categoryId, int length, List<SortDescriptor> conversationSortDescriptors) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            Object o = PatchProxy.applyThreeRefs(categoryId, length, conversationSortDescriptors, this, KwaiConversationManager.class, "35");
            if (o != PatchProxyResult.class) {
                return (List<KwaiConversation>) o;
            }
        }
        return KwaiConversationBiz.get(mSubBiz).getConversationsBySortDescriptor(categoryId, length, conversationSortDescriptors);
    }

    /**
     * 初始化会话数据源
     */
    public final void initSource(int categoryId) {
        // Always builds a new manager and puts it under the id, so calling this for a category
        // that already has a manager replaces it and discards the old cache.
        if (PatchProxy.isSupport(KwaiConversationManager.class)
                && PatchProxy.applyVoidOneRefs(categoryId, this, KwaiConversationManager.class, "3")) {
            return;
        }
        addCategory(categoryId);
        ConversationResourceManager conversationResourceManager = new ConversationResourceManager(mSubBiz, categoryId, mSupportConfigSupplier);
        mConversationResoureManager.put(categoryId, conversationResourceManager);
        // Logged at error level so the cache size and manager identity are visible whatever the
        // log level.
        LogUtils2.error(TAG + " initSource, size = " + conversationResourceManager.getConversations().size() + ", hash=" + conversationResourceManager);
    }

    /**
     * 判断消息是否完整
     */
    public Observable<Boolean> isMessageIntegrate(@NonNull ChatTarget chatTarget) {
        // Decides whether local messages for a chat cover everything up to the largest known
        // sequence.
        Object o = PatchProxy.applyOneRefs(chatTarget, this, KwaiConversationManager.class, "38");
        if (o != PatchProxyResult.class) {
            return (Observable<Boolean>) o;
        }
        return Observable.create(e -> {
            // With no known sequence (0 or less), there is nothing to be missing, so it emits
            // true. When no supplement range is stored, it emits false. Otherwise only the first
            // range returned is asked whether it is complete up to maxSeq.
            long maxSeq = MsgSeqInfoCache.getInstance(mSubBiz).getMaxSeq(chatTarget.getTarget(), chatTarget.getTargetType());
            if (maxSeq <= 0) {
                LogUtils2.errorTagged(TAG, "isMessageIntegrate maxSeq <= 0");
                e.onNext(true);
                e.onComplete();
                return;
            }
            List<SupplementMsgRange> supplementMsgRangeList = SupplementMsgRangeBiz.get(mSubBiz).
                    getMaxSupplementMsgRange(chatTarget.getTargetType(), chatTarget.getTarget());
            if (CollectionUtils.isEmpty(supplementMsgRangeList)) {
                e.onNext(false);
                e.onComplete();
            } else {
                e.onNext(supplementMsgRangeList.get(0).isCompleteUpTo(maxSeq));
                e.onComplete();
            }
        });
    }

    /**
     * 加载更多会话
     */
    public List<KwaiConversation> loadMoreConversations(int categoryId, int length, List<SortDescriptor> conversationSortDescriptors) throws Exception {
        // Builds the category's source on first use, then asks its manager for the next page;
        // exceptions from the manager reach the caller.
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            Object o = PatchProxy.applyThreeRefs(categoryId, length, conversationSortDescriptors, this, KwaiConversationManager.class, "13");
            if (o != PatchProxyResult.class) {
                return (List<KwaiConversation>) o;
            }
        }
        if (mConversationResoureManager.get(categoryId) == null) {
            initSource(categoryId);
        }
        return mConversationResoureManager.get(categoryId).loadMoreConversations(length, conversationSortDescriptors);
    }

    /**
     * 加载更多会话
     */
    public List<KwaiConversation> loadMoreConversationsNew(int categoryId, int length, List<SortDescriptor> conversationSortDescriptors) {
        // Same lazy set-up as loadMoreConversations, but uses the manager's newer paging path,
        // which checkChangeConversationList also calls to refresh the cache.
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            Object o = PatchProxy.applyThreeRefs(categoryId, length, conversationSortDescriptors, this, KwaiConversationManager.class, "14");
            if (o != PatchProxyResult.class) {
                return (List<KwaiConversation>) o;
            }
        }
        if (mConversationResoureManager.get(categoryId) == null) {
            initSource(categoryId);
        }
        return mConversationResoureManager.get(categoryId).loadMoreConversationsNew(length, conversationSortDescriptors);
    }

    /**
     * 本地是否已经没有会话
     */
    public boolean loadMoreToEnd(int categoryId) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            Object o = PatchProxy.applyOneRefs(categoryId, this, KwaiConversationManager.class, "15");
            if (o != PatchProxyResult.class) {
                return (Boolean) o;
            }
        }
        // Same as the two-argument form with no sort descriptors.
        return loadMoreToEnd(categoryId, null);
    }

    public boolean loadMoreToEnd(int categoryId, List<SortDescriptor> conversationSortDescriptors) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            Object o = PatchProxy.applyTwoRefs(categoryId, conversationSortDescriptors, this, KwaiConversationManager.class, "16");
            if (o != PatchProxyResult.class) {
                return (Boolean) o;
            }
        }
        // A category that was never loaded reports false, meaning "not at the end", so a caller
        // keeps paging and loadMore builds the source.
        ConversationResourceManager conversationResourceManager = mConversationResoureManager.get(categoryId);
        if (conversationResourceManager == null) {
            return false;
        } else {
            return conversationResourceManager.isToEnd(conversationSortDescriptors);
        }
    }

    public void login() {
        if (PatchProxy.applyVoid(null, this, KwaiConversationManager.class, "27")) {
            return;
        }
        // Category 0 is always set up first. Then every id in the support set, which now also
        // holds the internal manager's supported ids, gets a fresh source.
        initSource(0);
        if (!CollectionUtils.isEmpty(KwaiIMManagerInternal.getInstance(mSubBiz).getSupportCategoryIds())) {
            mSupportCategoryIds.addAll(KwaiIMManagerInternal.getInstance(mSubBiz).getSupportCategoryIds());
            for (Integer category : mSupportCategoryIds) {
                initSource(category);
            }
        }
        // The store listener is registered last, so change callbacks only arrive once the category
        // sources exist.
        MessageSDKClient.registerKwaiConversationChangeListener(mSubBiz, this);
    }

    /**
     * 清除缓存的数据
     */
    public void logout() {
        if (PatchProxy.applyVoid(null, this, KwaiConversationManager.class, "28")) {
            return;
        }
        // Drops every cached category and stops store callbacks; listener lists and the support-id
        // set stay as they are for the next login.
        LogUtils2.error("KwaiConversationManager logout, clear");
        mConversationResoureManager.clear();
        MessageSDKClient.unregisterKwaiConversationChangeListener(mSubBiz, this);
    }

    /**
     * Runs on the main thread when it arrives through mHandler.
     */
    public final void notifyConversationChange(final int changeType, int category, final List<KwaiConversation> list) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)
                && PatchProxy.applyVoidThreeRefs(changeType, category, list, this, KwaiConversationManager.class, "23")) {
            return;
        }
        MethodTimer methodTimer = new MethodTimer("KwaiConversationManager#notifyConversationChange");
        LogUtils2.info(methodTimer.toStepString("changeType: " + changeType + ", categoryId: " + category + ", list: " + CollectionUtils.size(list)));
        BugFixLogUtils.logList("notifyConversationChange", list);

        // Each change also refreshes the multi-sub-business aggregation for the raw category, off
        // the calling thread.
        BackgroundTasks.execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                MultiSubBizAggregation.getInstance(mSubBiz).updateConversationList(category);
            }
        });

        if (mKwaiConversationChangeListeners == null) {
            return;
        }

        // 过滤不支持的categoryId
        filterUnsupportedAggregationGate(list);

        int newCategory = getCompatCategoryId(category);
        // 同步通知会话集合文件夹变化
        notifyConversationFolderChange(ConversationUtils.convertOldTypeToNewType(changeType), list);

        // Holding the list lock keeps add and remove calls out during the loop. The
        // IndexOutOfBounds catch logs and moves to the next index instead of ending the loop.
        synchronized (mKwaiConversationChangeListeners) {
            for (int index = 0; index < mKwaiConversationChangeListeners.size(); ++index) {
                try {
                    OnKwaiConversationChangeListener listener = mKwaiConversationChangeListeners.get(index);
                    if (listener != null) {
                        LogUtils2.debug("to notify change");
                        // Type 2 means changed and 3 means deleted; any other type reaches only
                        // the folder update above. Each listener gets its own new list copied from
                        // the input, so one listener cannot change what the next one sees.
                        if (changeType == 2) {
                            listener.onKwaiConversationChanged(newCategory, Observable.fromIterable(list).toList().blockingGet());
                        } else if (changeType == 3) {
                            listener.onKwaiConversationDelete(newCategory, Observable.fromIterable(list).toList().blockingGet());
                        }
                    }
                } catch (IndexOutOfBoundsException e) {
                    LogUtils2.errorThrowable(e);
                }
            }
        }
    }

    /**
     * Tells every change listener that a category was emptied, using the mapped category; -1 is
     * passed through unchanged, because only positive ids are mapped.
     */
    public final void notifyConversationClear(int category) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)
                && PatchProxy.applyVoidOneRefs(category, this, KwaiConversationManager.class, "10")) {
            return;
        }
        if (mKwaiConversationChangeListeners == null) {
            return;
        }

        int newCategory = getCompatCategoryId(category);

        synchronized (mKwaiConversationChangeListeners) {
            for (int index = 0; index < mKwaiConversationChangeListeners.size(); ++index) {
                try {
                    OnKwaiConversationChangeListener listener = mKwaiConversationChangeListeners.get(index);
                    if (listener != null) {
                        listener.onKwaiConversationClear(newCategory);
                    }
                } catch (IndexOutOfBoundsException e) {
                    LogUtils2.errorThrowable(e);
                }
            }
        }

    }

    /**
     * Fire-and-forget: the result of the folder update is only logged, on success or failure, and
     * the subscription is not kept.
     */
    @SuppressLint("CheckResult")
    public final void notifyConversationFolderChange(final int changeType,
                                                final List<KwaiConversation> list) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)
                && PatchProxy.applyVoidTwoRefs(changeType, list, this, KwaiConversationManager.class, "24")) {
            return;
        }
        MethodTimer methodTimer = new MethodTimer("KwaiConversationManager#notifyConversationFolderChange");
        ConversationFolderManager.getInstance(mSubBiz)
                .updateFolderWhenConversationsUpdated(changeType, list)
                .subscribeOn(KwaiSchedulers.IM_DB)
                .subscribe(response ->
                                LogUtils2.debug(methodTimer.toStepString("updateConversationFolderWhenConversationsUpdated success")),
                        throwable ->
                                LogUtils2.errorWithThrowable(
                                        methodTimer.toErrorString(throwable),
                                        throwable));
    }

    /**
     * Store callback for changed or deleted conversations; empty lists are ignored.
     */
    @Override
    public void onKwaiConversationChanged(int type, int category, final List<KwaiConversation> conversationList) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)
                && PatchProxy.applyVoidThreeRefs(type, category, conversationList, this, KwaiConversationManager.class, "5")) {
            return;
        }
        if (CollectionUtils.isEmpty(conversationList)) {
            return;
        }
        LogUtils2.infoTagged(TAG,
                "onKwaiConversationChanged"
                        + String.format(
                        Locale.US,
                        " changeType = %d, category = %d, conversationList = %d",
                        type,
                        category,
                        CollectionUtils.size(conversationList)));
        // The manager is looked up under the mapped category, while validity is judged and later
        // notifications are sent with the raw one. For example, unsupported 5 updates the category
        // 0 cache but notifies with 5, which notifyConversationChange maps again.
        int newCategory = getCompatCategoryId(category);
        if (categoryValid(category)) {
            if (mConversationResoureManager.get(newCategory) == null) {
                initSource(newCategory);
            }
            checkChangeConversationList(mConversationResoureManager.get(newCategory), type, conversationList, category);
        } else if (type == 3) {
            for (ConversationResourceManager conversationResourceManager : mConversationResoureManager.values()) {
                // category 无效时，遍历所有缓存处理删除，直到全部处理完
                if (checkChangeConversationList(conversationResourceManager, type, conversationList, category)) {
                    break;
                }
            }
        }
    }

    // 是否删除成功，有些conversation可能删除失败了
    public final boolean checkChangeConversationList(ConversationResourceManager manager,
                                                int type,
                                                List<KwaiConversation> conversationList,
                                                int category) {
        // Asks the manager which of the given conversations actually changed its cache, and
        // returns true only if all of them did. For example, with 3 inputs and 3 changed it gives
        // true; with 3 inputs and 2 changed, or none, it gives false.
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            Object o = PatchProxy.applyFourRefs(manager, type, conversationList, category, this, KwaiConversationManager.class, "6");
            if (o != PatchProxyResult.class) {
                return (Boolean) o;
            }
        }
        if (manager == null) {
            return false;
        }
        List<KwaiConversation> realList;
        // A feature switch picks one of two cache paths, read again on every call, so it can
        // change between calls.
        boolean consumeHandler = ImFeatureConfig.getInstance().isNewConversationCacheLogic();
        LogUtils2.infoTagged(TAG, "onKwaiConversationChanged enableNewConversationCacheLogic: " + consumeHandler);
        if (consumeHandler) {
            realList = manager.getChangedConversationNew(type, conversationList);
        } else {
            realList = manager.getChangedConversationList(type, conversationList);
        }
        LogUtils2.infoTagged(TAG, "onKwaiConversationChanged changedList: " + realList);
        if (!CollectionUtils.isEmpty(realList)) {
            // On the new path the cache reloads on the conversation-cache scheduler before the
            // notice is posted, so listeners read an up-to-date cache. The return value below is
            // computed at once and does not wait for that task.
            if (consumeHandler) {
                // 先在缓存线程中刷新缓存，再发送会话变化通知
                KwaiSchedulers.IM_CONVERSATION_CACHE.scheduleDirect(() -> {
                    manager.loadMoreConversationsNew(0, null);
                    sendConversationChangeMessage(type, realList, category);
                });
            } else {
                sendConversationChangeMessage(type, realList, category);
            }
            return CollectionUtils.size(realList) == CollectionUtils.size(conversationList);
        }
        return false;
    }

    /**
     * Hands the change to the main-looper handler: arg1 carries the type, arg2 the raw category
     * and obj the changed list, so notifyConversationChange runs on the main thread.
     */
    public final void sendConversationChangeMessage(int type, List<KwaiConversation> realList, int category) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)
                && PatchProxy.applyVoidThreeRefs(type, realList, category, this, KwaiConversationManager.class, "7")) {
            return;
        }
        Message mes = new Message();
        mes.what = MSG_CONVERSATION_CHANGE_CONSUMER;
        mes.arg1 = type;
        mes.arg2 = category;
        mes.obj = realList;
        mHandler.sendMessage(mes);
    }

    /**
     * Negative categories count as invalid; onKwaiConversationChanged then searches all caches for
     * deletes.
     */
    public final boolean categoryValid(int category) {
        return category >= 0;
    }

    @Override
    public void onKwaiConversationClean(int category) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)
                && PatchProxy.applyVoidOneRefs(category, this, KwaiConversationManager.class, "8")) {
            return;
        }
        // 0xffffffff is the int -1: every cached category is cleared and a single clear notice
        // goes out with -1. Any other id is cleared and notified only if a manager exists for it,
        // and the notice uses the manager's own category.
        if (category == 0xffffffff) {
            // 清除全部
            for (ConversationResourceManager manager : mConversationResoureManager.values()) {
                manager.clear();
            }
            notifyConversationClear(0xffffffff);
        } else {
            ConversationResourceManager manager = mConversationResoureManager.get(category);
            if (manager != null) {
                manager.clear();
                notifyConversationClear(manager.getCategory());
            }
        }
    }

    public void registerConversationChangeListener(OnKwaiConversationChangeListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiConversationManager.class, "19")) {
            return;
        }
        // Ignores a listener that is already registered, so it is not notified twice per change.
        if (!mKwaiConversationChangeListeners.contains(listener)) {
            mKwaiConversationChangeListeners.add(listener);
        }
    }

    /**
     * A message as a conversation keeps it for its list row (null for no message).
     */
    public static MsgContent getLastContent(KwaiMsg message) {
        // Copies the message's list-row fields into a new content object; the conversation row
        // stores this object as its last content.
        if (message == null) {
            return null;
        }
        MsgContent content = new MsgContent();
        content.msgId = message.getId();
        content.sender = message.getSender();
        content.seq = message.getSeq();
        content.clientSeq = message.getClientSeq();
        content.msgType = message.getMsgType();
        content.readStatus = message.getReadStatus();
        content.outboundStatus = message.getOutboundStatus();
        content.text = message.getText();
        content.unknownTip = message.getUnknownTips();
        content.contentBytes = message.getContentBytes();
        content.sendTime = message.getSentTime();
        content.reminder = message.getReminders();
        content.extra = message.getExtra();
        content.target = message.getTarget();
        content.targetType = message.getTargetType();
        return content;
    }

    /**
     * Starts taking the session data events of this sub-business.
     */
    public void registerEventBus() {
        // Checks first, so calling it again does not register twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The server's session data for conversations of this sub-business reach their stored rows: each
     * conversation takes the values, its newer visible last message, and the event's category unless
     * that is -2147389650 (keep its own).
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(SetKwaiConversaitonSessionDataEvent event) {
        // Only handles events whose sub-business, after BizDispatcher.getStringOrMain on both
        // sides, equals this instance's; events without a parameter map are ignored.
        if (event.mSessionParamMap == null || !TextUtils.equals(BizDispatcher.getStringOrMain(event.getSubBiz()),
                BizDispatcher.getStringOrMain(mSubBiz))) {
            return;
        }
        List<KwaiConversation> conversations = new ArrayList<>();
        // Each map key is a pair of target type (first) and target (second); entries without
        // parameters are skipped, and a conversation missing from the store is started as a new
        // row.
        for (Map.Entry<Pair<Integer, String>, SessionParam> entry : event.mSessionParamMap.entrySet()) {
            SessionParam sessionParam = entry.getValue();
            if (sessionParam == null) {
                continue;
            }
            KwaiConversation conversation = KwaiConversationBiz.get(mSubBiz)
                    .getKwaiConversation(entry.getKey().second, entry.getKey().first);
            if (conversation == null) {
                conversation = new KwaiConversation();
                conversation.setTarget(entry.getKey().second);
                conversation.setTargetType(entry.getKey().first);
            }
            if (event.mCategoryId != -2147389650) {
                conversation.setCategory(event.mCategoryId);
            }
            conversation.updateByContentValues(sessionParam.toContentValues());
            KwaiMsg lastMessage = sessionParam.getLastMessage();
            // The last message is taken only if it is visible and not older than the stored one;
            // an equal sequence replaces it. The updated time then becomes the later of active
            // time and send time: active 1000 with sent 1200 gives 1200.
            if (lastMessage != null && !lastMessage.isInvisibleMsg()
                    && (conversation.getLastContent() == null || conversation.getLastContent().seq <= lastMessage.getSeq())) {
                conversation.setLastContent(getLastContent(lastMessage));
                conversation.setUpdatedTime(Math.max(sessionParam.getActiveTime(), lastMessage.getSentTime()));
            }
            conversations.add(conversation);
        }
        if (!conversations.isEmpty()) {
            // All touched conversations are written in one bulk insert, and the event's notify
            // flag is passed on to it.
            KwaiConversationBiz.get(mSubBiz).bulkInsertKwaiConversation(conversations, event.mNotify);
        }
    }

    /**
     * Each category's aggregate conversation (target type 6, target the category id) shows the newest
     * conversation of the category: its last message and time.
     */
    public void updateAggregateSessionSessionLastMsg(Set<Integer> categories) {
        updateAggregateSessionSessionLastMsg(categories, null);
    }

    /**
     * Categories without a stored aggregate row, and null entries, are skipped. For example,
     * category 7 looks up target "7" with type 6.
     */
    public void updateAggregateSessionSessionLastMsg(Set<Integer> categories, Map<Integer, SessionParam> sessionParams) {
        if (categories == null || categories.isEmpty()) {
            return;
        }
        List<KwaiConversation> updated = new ArrayList<>();
        for (Integer category : categories) {
            if (category == null) {
                continue;
            }
            KwaiConversation aggregate = KwaiConversationBiz.get(mSubBiz).getKwaiConversation(String.valueOf(category), 6);
            if (aggregate == null) {
                continue;
            }
            // Session parameters for the category, when given, are applied first; then the newest
            // conversation of the category, asked from the store as a single row, supplies the
            // last content and updated time. An aggregate with no conversations in its category is
            // still saved with only the parameter changes.
            SessionParam sessionParam = sessionParams == null ? null : sessionParams.get(category);
            if (sessionParam != null) {
                aggregate.updateByContentValues(sessionParam.toContentValues());
            }
            List<KwaiConversation> newest = KwaiConversationBiz.get(mSubBiz)
                    .getConversations(Integer.MIN_VALUE, Long.MAX_VALUE, category, 1, true);
            if (newest != null && !newest.isEmpty()) {
                aggregate.setLastContent(newest.get(0).getLastContent());
                aggregate.setUpdatedTime(newest.get(0).getUpdatedTime());
            }
            updated.add(aggregate);
        }
        if (!updated.isEmpty()) {
            KwaiConversationBiz.get(mSubBiz).bulkInsertKwaiConversation(updated, true);
        }
    }

    /**
     * The aggregate conversation of a sub-business (target type 8, target the sub-business) in this
     * master sub-business's category holds how many conversations the sub-business has.
     */
    public void updateSubBizAggregateSession(String subBiz, int categoryId, int count) {
        // Reuses the stored row when it exists, so an existing aggregate keeps its category; the
        // given categoryId is used only for a new row.
        KwaiConversation aggregate = KwaiConversationBiz.get(mSubBiz).getKwaiConversation(subBiz, 8);
        if (aggregate == null) {
            aggregate = new KwaiConversation();
            aggregate.setTarget(subBiz);
            aggregate.setTargetType(8);
            aggregate.setCategory(categoryId);
        }
        // A count of 0 or less removes the row, so the aggregate only exists while the
        // sub-business has conversations. A positive count only refreshes the updated time to now
        // before saving.
        if (count <= 0) {
            KwaiConversationBiz.get(mSubBiz).deleteConversation(subBiz, 8);
            return;
        }
        aggregate.setUpdatedTime(System.currentTimeMillis());
        KwaiConversationBiz.get(mSubBiz).bulkInsertKwaiConversation(Collections.singletonList(aggregate), true);
    }

    /**
     * Asks the server to validate the stored conversations; the answer is its result code.
     */
    public Observable<Integer> getConversationValidateResult() {
        // Sends an empty session list request synchronously on subscription; -1 is emitted when no
        // packet comes back, otherwise the packet's error code.
        return Observable.fromCallable(() -> {
            ImMessage.SessionListRequest request = new ImMessage.SessionListRequest();
            PacketData packet = KwaiSignalManager.getInstance(mSubBiz).sendSync(KwaiConstants.CMD_SESSION_VALIDATE,
                    com.google.protobuf.nano.MessageNano.toByteArray(request));
            return packet == null ? -1 : packet.getErrorCode();
        });
    }

    public void registerSyncSessionListener(OnSyncSessionListener listener) {
        // Null listeners are ignored.
        if (listener != null) {
            mSyncSessionListeners.add(listener);
        }
    }

    public void unregisterSyncSessionListener(OnSyncSessionListener listener) {
        mSyncSessionListeners.remove(listener);
    }

    /**
     * Returns the live set, not a copy; because it is copy-on-write, iterating it is not disturbed
     * by later add or remove calls.
     */
    public Set<OnSyncSessionListener> getSyncSessionListeners() {
        return mSyncSessionListeners;
    }

    public void registerConversationExtraChangeListener(OnKwaiConversationExtraChangeListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiConversationManager.class, "21")) {
            return;
        }
        // Ignores a listener that is already registered.
        if (!mKwaiConversationExtraChangeListeners.contains(listener)) {
            mKwaiConversationExtraChangeListeners.add(listener);
        }
    }

    public void unregisterConversationChangeListener(OnKwaiConversationChangeListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiConversationManager.class, "20")) {
            return;
        }
        mKwaiConversationChangeListeners.remove(listener);
    }

    public void unregisterConversationExtraChangeListener(OnKwaiConversationExtraChangeListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiConversationManager.class, "22")) {
            return;
        }
        mKwaiConversationExtraChangeListeners.remove(listener);
    }

    /**
     * 更新会话时间
     */
    public Observable<Boolean> updateConversationUpdateTime(@NonNull final String target,
                                                            final int targetType,
                                                            final long updatedTime,
                                                            final boolean isInsert) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            Object o = PatchProxy.applyFourRefs(target, targetType, updatedTime, isInsert, this, KwaiConversationManager.class, "36");
            if (o != PatchProxyResult.class) {
                return (Observable<Boolean>) o;
            }
        }
        // Reads the conversation on subscription. A missing row ends in KwaiIMException 2001;
        // otherwise the Observable emits the result of writing the row with the new time.
        return Observable.create(emitter -> {
            KwaiConversation kwaiConversation = KwaiConversationBiz.get(mSubBiz).getKwaiConversation(target, targetType);
            if (null == kwaiConversation) {
                emitter.onError(new KwaiIMException(2001, "conversation is null"));
            } else {
                kwaiConversation.setUpdatedTime(updatedTime);
                emitter.onNext(
                        KwaiConversationBiz.get(mSubBiz).bulkInsertKwaiConversation(
                                Collections.singletonList(kwaiConversation),
                                isInsert,
                                2));
                emitter.onComplete();
            }
        });
    }

    /**
     * 设置草稿
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public Observable<Boolean> updateDraftMessage(@NonNull final KwaiConversation targetConversation,
                                                  final KwaiMsg updateMsg) {
        Object o = PatchProxy.applyTwoRefs(targetConversation, updateMsg, this, KwaiConversationManager.class, "32");
        if (o != PatchProxyResult.class) {
            return (Observable<Boolean>) o;
        }
        // 首先查询数据库中是否存在，如果不存在，从服务器创建会话
        return Observable.fromCallable(() -> {
            KwaiConversation conversation = KwaiConversationBiz.get(mSubBiz).getKwaiConversation(targetConversation.getTarget(), targetConversation.getTargetType());
            if (conversation == null) {
                // 如果不存在会话，则直接创建会话
                conversation = MessageClient.get(mSubBiz).createConversationFromServer(targetConversation, true).blockingFirst();
            }
            return conversation;
        }).map(conversation -> {
            boolean updateSuccess;
            // A non-null message is saved as JSON under the draft key and stamps the conversation
            // with the synchronized clock time. A null message deletes the key and clears the
            // stored draft text instead.
            if (updateMsg != null) {
                String value = JsonUtils.toJson(updateMsg);
                KeyValue draftKeyValue = new KeyValue(String.format(KEY_CONVERSATION_DRAFT, targetConversation.getTarget(), targetConversation.getTargetType()), value, 3006);
                updateSuccess = KeyValueTypeBiz.insertKeyValueWithResult(draftKeyValue);
                conversation.setUpdatedTime(KwaiSignalManager.getInstance().getKwaiLinkClient().getNtpSynchronizedTime());
            } else {
                updateSuccess = KeyValueTypeBiz.deleteKeyValueWithResult(3006,
                        String.format(KEY_CONVERSATION_DRAFT, targetConversation.getTarget(), targetConversation.getTargetType()));
                conversation.setDraft("");
            }
            // The conversation row is rewritten only when the key-value write or delete succeeded;
            // the emitted Boolean reports that result.
            if (updateSuccess) {
                LogUtils2.infoTagged(TAG, "updateDraftMessage setUpdatedTime: " + conversation.getUpdatedTime());
                KwaiConversationBiz.get(mSubBiz).bulkInsertKwaiConversation(Collections.singletonList(conversation), true);
            }
            return updateSuccess;
        });
    }

    /**
     * 消息类型的更新作为场外更新, 这个api只更新sdk的缓存, 不会缓存到数据库
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void updateExtraInfoConversationMap(Map<Integer, List<KwaiConversation>> dataMap) {
        if (PatchProxy.applyVoidOneRefs(dataMap, this, KwaiConversationManager.class, "30")) {
            return;
        }
        // Category -1 updates the cache of category 0. A category without a manager throws inside
        // the try, which is logged, and listeners are still notified.
        for (int category : dataMap.keySet()) {
            List<KwaiConversation> onlineStatusConversationList = dataMap.get(category);
            if (!CollectionUtils.isEmpty(onlineStatusConversationList)) {
                // 更新ConversationResourceManager中的缓存对象
                try {
                    mConversationResoureManager.get(category == -1 ? 0 : category).updateExtraInfoConversations(onlineStatusConversationList);
                } catch (Exception e) {
                    LogUtils2.errorThrowable(e);
                }

                // 通知订阅者
                filterUnsupportedAggregationGate(onlineStatusConversationList);
                int newCategory = getCompatCategoryId(category);
                // Each listener is read under the list lock, but called later on the UI thread,
                // with the tag "online_status" and the mapped category.
                synchronized (mKwaiConversationExtraChangeListeners) {
                    for (int index = 0; index < mKwaiConversationExtraChangeListeners.size(); ++index) {
                        try {
                            OnKwaiConversationExtraChangeListener listener = mKwaiConversationExtraChangeListeners.get(index);
                            Utils.runOnUiThread(() -> {
                                listener.onUpdate(onlineStatusConversationList, "online_status", newCategory);
                            });
                        } catch (IndexOutOfBoundsException e) {
                            LogUtils2.errorThrowable(e);
                        }
                    }
                }
            }
        }
    }

    public Observable<Boolean> updateWeightFactorForConversation
    (final List<KwaiConversation> conversations, final int weightFactor) {
        if (PatchProxy.isSupport(KwaiConversationManager.class)) {
            Object o = PatchProxy.applyTwoRefs(conversations, weightFactor, this, KwaiConversationManager.class, "34");
            if (o != PatchProxyResult.class) {
                return (Observable<Boolean>) o;
            }
        }
        // The targets are checked when this method is called, before any subscription. Any empty
        // target returns error 1009 at once, and a null list passes straight to the store.
        if (conversations != null) {
            for (KwaiConversation conversation : conversations) {
                if (TextUtils.isEmpty(conversation.getTarget())) {
                    return Observable.error(new KwaiIMException(1009, "conversation id is null or empty"));
                }
            }
        }
        return Observable.fromCallable(() -> KwaiConversationBiz.get(mSubBiz).updateWeightFactorForConversation(conversations, weightFactor));
    }

    /**
     * handler.handleMessage里面使用，处理了所有线程里面的调用
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.applyVoidOneRefs(msg, this, getClass(), "1")) {
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CONVERSATION_CHANGE_CONSUMER:
                    // The message fields are unpacked exactly as sendConversationChangeMessage
                    // packed them: arg1 the type, arg2 the category and obj the list.
                    notifyConversationChange(msg.arg1, msg.arg2, (List<KwaiConversation>) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A compile-time constant, so it can serve as the switch case label in the handler above.
     */
    public static final int MSG_CONVERSATION_CHANGE_CONSUMER = 3;
}
