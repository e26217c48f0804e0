/*
 * Exposes a per-sub-business facade over the IM SDK. Each KwaiIMManager carries a subBiz key and
 * forwards work to KwaiIMManagerInternal, MessageClient, ChatMessageClient and related managers
 * obtained for that key, though a few calls go to their default instances instead. Instances come
 * from the static bizDispatcher, and all of them share the static userId and appContext. The
 * expected order is init, then setUserId or connect (which mounts the default instance), and later
 * disconnect (which unmounts it). Most asynchronous calls run their work on KwaiSchedulers.IM,
 * observe on KwaiSchedulers.MAIN, and turn results and throwables into KwaiCallback or
 * KwaiValueCallback calls through shared helpers such as buildObservable, dispatchError and the
 * on...Result methods.
 */
package com.kwai.imsdk;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.util.Pair;

import androidx.annotation.AnyThread;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.annotation.WorkerThread;

import com.kuaishou.im.cloud.channel.nano.ImChannel;
import com.kuaishou.im.cloud.config.nano.ImClientConfig;
import com.kuaishou.im.cloud.profile.nano.ImProfile;
import com.kuaishou.im.nano.ImBasic;
import com.kwai.chat.kwailink.log.KLog;
import com.kwai.chat.sdk.client.KwaiLinkEventListener;
import com.kwai.chat.sdk.client.MessageException;
import com.kwai.chat.sdk.client.MessageSDKException;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.callback.KwaiIMException;
import com.kwai.imsdk.chat.ChatMessageClient;
import com.kwai.imsdk.chat.MessageListener;
import com.kwai.imsdk.internal.BooleanConsumer;
import com.kwai.imsdk.internal.ErrorCallbackConsumer;
import com.kwai.imsdk.internal.ErrorValueCallbackConsumer;
import com.kwai.imsdk.internal.KwaiIMManagerInternal;
import com.kwai.imsdk.internal.KwaiIMNetService;
import com.kwai.imsdk.internal.KwaiMessageDataSourceManager;
import com.kwai.imsdk.internal.MessageFactory;
import com.kwai.imsdk.internal.OnKwaiPassThroughListener;
import com.kwai.imsdk.internal.ResourceConfigManager;
import com.kwai.imsdk.internal.UploadFileMsg;
import com.kwai.imsdk.internal.ValueCallbackConsumer;
import com.kwai.imsdk.internal.client.MessageClient;
import com.kwai.imsdk.internal.client.MessageSDKClient;
import com.kwai.imsdk.internal.data.ImInternalResult;
import com.kwai.imsdk.internal.data.ImMessagePullResult;
import com.kwai.imsdk.internal.data.PullMsgResult;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.imsdk.internal.entity.KwaiIMGroupMessageReadInfo;
import com.kwai.imsdk.internal.message.KwaiMessageReceiptManager;
import com.kwai.imsdk.internal.message.SendingKwaiMessageCache;
import com.kwai.imsdk.internal.signal.KwaiSignalClient;
import com.kwai.imsdk.internal.util.BizUnrelated;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.CustomErrorConsumer;
import com.kwai.imsdk.internal.util.KwaiIMDataUtils;
import com.kwai.imsdk.internal.util.KwaiSchedulers;
import com.kwai.imsdk.internal.util.LogSendMessageCallback;
import com.kwai.imsdk.internal.util.MessageUtils;
import com.kwai.imsdk.internal.util.Optional;
import com.kwai.imsdk.internal.util.PreConditions;
import com.kwai.imsdk.internal.util.Utils;
import com.kwai.imsdk.listener.OnKwaiConversationFolderChangeListener;
import com.kwai.imsdk.listener.OnKwaiConversationTagListener;
import com.kwai.imsdk.listener.OnKwaiConversationTagSyncListener;
import com.kwai.imsdk.listener.OnKwaiGroupMessageReadInfoListener;
import com.kwai.imsdk.listener.OnKwaiIMRepairListener;
import com.kwai.imsdk.listener.OnKwaiMessageAttachmentListener;
import com.kwai.imsdk.listener.OnKwaiSyncConversationFolderListener;
import com.kwai.imsdk.msg.EvaluationMsg;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.statistics.StatisticsManager;
import com.kwai.middleware.azeroth.a_2;
import com.kwai.middleware.azeroth.network.EmptyResponse;
import com.kwai.imsdk.internal.util.SystemUtils;
import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.session2.UserIdHelper;

import app.im.model.ImAttachment;
import app.im.model.ImAttachmentDetail;

import im.callback.PageListCallback;
import im.callback.SuccessCallback;

import app.chat.model.MsgSearchSummary;
import app.chat.model.TaggedValue;
import app.chat.model.TagCountHolder;

import config3.ImFeatureConfig;

import im.evaluate.EvaluationClient;
import im.evaluate.EvaluationOption;

import filter.ConversationFilter;

import folder.SessionFolder;
import folder.SessionReference;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeoutException;

import log.MethodTimer;
import log.LogUtils2;

import app.common.PrefsHelper;

import retry.RetryManager;

import app.util.ImStatUtils;

import tag.SessionTag;

import tasks.BackgroundTasks;

/**
 * Instance state is limited to subBiz, loginState and syncingState; everything else is reached
 * through other managers keyed by subBiz, so two managers with the same subBiz act on the same
 * underlying data.
 */
public class KwaiIMManager {
    /**
     * Used as the log tag, sometimes with a suffix such as "#userId" or "#mount" appended to
     * separate log streams.
     */
    public static final String TAG = "KwaiIMManager";
    /**
     * LOGOFF and LOGIN are the only values written to loginState: unmount writes LOGOFF, mount
     * writes LOGIN, and getValidSubBizList keeps only managers in LOGIN.
     */
    public static final int LOGOFF = 0;
    public static final int LOGIN = 1;
    /**
     * Reported together with code 1010 by handleValueCallbackError when the throwable is a
     * TimeoutException.
     */
    public static final String requestTimeOutMessage = "request time out";
    /**
     * Format used in debug logs of error dispatch; for example, code 1010 with
     * requestTimeOutMessage renders as "errorCode = 1010, errorMsg = request time out".
     */
    public static final String errorCodeMessageFormat = "errorCode = %d, errorMsg = %s";
    /**
     * Builds one manager per bizId on demand; getInstance(bizId) reads through get, while
     * getSubBizList and getValidSubBizList walk all() to enumerate every manager created so far.
     */
    public static final BizDispatcher<KwaiIMManager> bizDispatcher = new BizDispatcher<KwaiIMManager>() {
        @Override
        public KwaiIMManager create(String bizId) {
            // PatchProxy is consulted first. Any value other than the PatchProxyResult.class
            // sentinel replaces the normal body, and the same guard precedes most methods below.
            // Void variants return true when the call has already been handled.
            Object result = PatchProxy.applyOneRefs(bizId, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (KwaiIMManager) result;
            }
            // Normal path: a fresh manager bound to the given bizId, which may be null for the
            // default instance.
            return new KwaiIMManager(bizId);
        }
    };

    /**
     * Key passed to every per-business getInstance call below; it is null for the manager returned
     * by getInstance() with no argument.
     */
    public final String subBiz;
    /**
     * Plain field with no synchronization; it is only read and written through getSyncingState and
     * setSyncingState.
     */
    public int syncingState = 0;

    //登录状态
    public volatile int loginState = LOGOFF;

    /**
     * Static, so one value is shared by every subBiz manager. setUserId and connect(listener)
     * write it, disconnect clears it to null, and getUid and connect(token, sid, security,
     * listener) read it.
     */
    public static volatile String userId;

    /**
     * Written only by init; resetSearchableContent reads it, so it stays null until init has run.
     */
    public static Context appContext;

    // 按展示顺序排序并去重
    public static final ObservableTransformer<KwaiMsg, KwaiMsg> sortAndDistinctTransformer = observable -> sortAndDistinctMessages(observable);

    /**
     * Maps a (code, message) pair to the callback. A null pair gives onError(-1, ""), code 0 gives
     * onSuccess, and any other code passes through with a null message turned into "". For
     * example, the pair (5, null) becomes onError(5, "").
     */
    public static void onCleanAllUnreadCountResult(KwaiCallback callback, Pair<Integer, String> resultInfo) throws Exception {
        if (callback != null) {
            if (resultInfo != null && resultInfo.first == 0) {
                callback.onSuccess();
            } else {
                callback.onError(resultInfo != null ? resultInfo.first : -1, resultInfo != null ? TextUtils.emptyIfNull(resultInfo.second) : "");
            }
        }
    }

    /**
     * Error path for reportMessageEvent; failures are only logged and never reach a caller
     * callback.
     */
    public static void logReportMessageEventError(Throwable t) throws Exception {
        LogUtils2.errorWithThrowable(t.getMessage(), t);
    }

    /**
     * Called on the MAIN scheduler after deleteSessionInternal returns. The step log is written
     * first. With a null callback nothing else happens; otherwise validProtoResult decides between
     * onSuccess and an error converted by KwaiIMDataUtils.
     */
    public static void onDeleteConversationResult(MethodTimer tracker, KwaiConversation conversation, KwaiCallback callback, ImInternalResult result) throws Exception {
        LogUtils2.info(tracker.toStepString("delete success: " + conversation));
        KwaiErrorCallback errorCallback = callback;
        if (errorCallback == null) {
            return;
        }
        if (Utils.validProtoResult(result)) {
            callback.onSuccess();
        } else {
            KwaiIMException exception = KwaiIMDataUtils.convertResultToException(result);
            callback.onError(exception.getErrorCode(), exception.getErrorMessage());
        }
    }

    /**
     * Success needs both a result code of 0 and a non-null response; a code of 0 with a null
     * response is reported as onError(0, errorMsg).
     */
    public static void onSendTypingStateResult(KwaiCallback callback, ImInternalResult result) throws Exception {
        if (callback != null) {
            if (result.getResultCode() == 0 && result.getResponse() != null) {
                callback.onSuccess();
            } else {
                callback.onError(result.getResultCode(), result.getErrorMsg());
            }
        }
    }

    /**
     * Runs inside fromCallable on KwaiSchedulers.IM, so a thrown exception reaches the
     * ErrorCallbackConsumer in deleteConversation rather than the caller.
     */
    private ImInternalResult deleteSessionInternal(KwaiConversation conversation, boolean clearUnread) throws Exception {
        return KwaiIMManagerInternal.getInstance(subBiz).deleteSession(conversation, clearUnread);
    }

    private void reportSetReadStatistics(long startTimestamp) throws Exception {
        StatisticsManager.getInstance(subBiz).reportConversationReadSuccess(startTimestamp);
    }

    public static void logDeleteConversationError(MethodTimer tracker, KwaiConversation conversation, Throwable t) throws Exception {
        LogUtils2.error(tracker.toErrorString(t) + "conversation: " + conversation);
    }

    private void reportSetReadError(Throwable t) throws Exception {
        StatisticsManager.getInstance(subBiz).reportConversationReadError(t);
    }

    /**
     * The set is copied into an ArrayList, so the order seen by deleteSessions is the set's
     * iteration order.
     */
    private ImInternalResult deleteSessionsInternal(Set<KwaiConversation> conversations, boolean clearUnread) throws Exception {
        return KwaiIMManagerInternal.getInstance(subBiz).deleteSessions(new ArrayList<>(conversations), clearUnread);
    }

    /**
     * Sorts the whole stream with SHOW_MSG_COMPARATOR, then drops later items whose
     * getLocalMsgMapKey was already seen. Because toSortedList waits for completion, nothing is
     * emitted until the source ends. Of two messages sharing a key, the one that sorts first is
     * kept.
     */
    public static ObservableSource sortAndDistinctMessages(Observable<KwaiMsg> observable) {
        return observable.toSortedList(KwaiMessageDataSourceManager.SHOW_MSG_COMPARATOR)
                .flatMapObservable(Observable::fromIterable)
                .distinct(KwaiMessageDataSourceManager::getLocalMsgMapKey);
    }

    public static void logDeleteConversationsError(MethodTimer tracker, Set<KwaiConversation> conversations, Throwable t) throws Exception {
        LogUtils2.error(tracker.toErrorString(t) + "conversations: " + conversations);
    }

    /**
     * Unlike most success handlers there is no null check, so syncMessageAttachments needs a
     * non-null callback.
     */
    public static void onSyncMessageAttachmentsSuccess(KwaiCallback callback, EmptyResponse response) throws Exception {
        callback.onSuccess();
    }

    public static void onDeleteConversationsResult(MethodTimer tracker, Set<KwaiConversation> conversations, KwaiCallback callback, ImInternalResult result) throws Exception {
        LogUtils2.info(tracker.toStepString("delete success: " + conversations));
        KwaiErrorCallback errorCallback = callback;
        if (errorCallback == null) {
            return;
        }
        if (Utils.validProtoResult(result)) {
            callback.onSuccess();
        } else {
            KwaiIMException exception = KwaiIMDataUtils.convertResultToException(result);
            callback.onError(exception.getErrorCode(), exception.getErrorMessage());
        }
    }

    /**
     * Funnels the throwable through dispatchError, which picks the code from MessageSDKException
     * or KwaiIMException, or uses -1 otherwise.
     */
    private void onSyncMessageAttachmentsError(KwaiCallback callback, Throwable t) throws Exception {
        dispatchError(callback, t);
    }

    public static void onAttachmentsBetweenMessagesFetched(KwaiValueCallback<List<ImAttachment>> callback, List<ImAttachment> list) throws Exception {
        if (callback != null) {
            callback.onSuccess(list);
        }
    }

    public static void onSyncTagsSuccess(KwaiCallback callback, EmptyResponse response) throws Exception {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private void onFetchAttachmentsBetweenMessagesError(KwaiValueCallback<List<ImAttachment>> callback, Throwable t) throws Exception {
        dispatchError(callback, t);
    }

    private void onSyncTagsError(KwaiCallback callback, Throwable t) throws Exception {
        dispatchError(callback, t);
    }

    public static void onAttachmentDetailsFetched(KwaiValueCallback<TaggedValue<List<ImAttachmentDetail>>> callback, TaggedValue<List<ImAttachmentDetail>> value) throws Exception {
        if (callback != null) {
            callback.onSuccess(value);
        }
    }

    /**
     * A true result gives onSuccess and false gives onError(-1, "update failed"); the Boolean is
     * unboxed, so the upstream must emit a non-null value.
     */
    public static void onUpdateDraftResult(KwaiCallback callback, Boolean bool) throws Exception {
        if (callback != null) {
            if (bool) {
                callback.onSuccess();
            } else {
                callback.onError(-1, "update failed");
            }
        }
    }

    private void onFetchAttachmentDetailsError(KwaiValueCallback<TaggedValue<List<ImAttachmentDetail>>> callback, Throwable t) throws Exception {
        dispatchError(callback, t);
    }

    /**
     * Static wrapper so voiceToText can pass a Callable to runAsyncWithCallback; the conversion
     * itself runs on KwaiSchedulers.IM.
     */
    public static String convertVoiceToText(String path) throws Exception {
        return MessageSDKClient.voiceToText(path);
    }

    /**
     * Has no null check on either argument, so fetchConversation needs a non-null callback and a
     * non-null pair from the internal fetch.
     */
    public static void onFetchConversationResult(KwaiCallback callback, Pair<Integer, String> resultInfo) throws Exception {
        if (resultInfo.first == 0) {
            callback.onSuccess();
        } else {
            callback.onError(resultInfo.first, resultInfo.second);
        }
    }

    /**
     * Success half of fetchLocalMessagesWithConversation; the list is handed over unchanged.
     */
    public static void onFetchLocalMessagesResult(KwaiValueCallback<List<KwaiMsg>> callback, List<KwaiMsg> messages) throws Exception {
        if (callback != null) {
            callback.onSuccess(messages);
        }
    }

    /**
     * Generic helper: runs the callable on KwaiSchedulers.IM and delivers its value or error on
     * KwaiSchedulers.MAIN through the shared value and error consumers.
     */
    @SuppressLint("CheckResult")
    public static <T> void runAsyncWithCallback(Callable<T> callable, final KwaiValueCallback<T> callback) {
        if (PatchProxy.applyVoidTwoRefs(callable, callback, null, KwaiIMManager.class, "139")) {
            return;
        }
        Observable.fromCallable(callable)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
    }

    /**
     * A MessageException keeps its own code and message; any other throwable is reported with code
     * -2 and its message.
     */
    public static void onFetchLocalMessagesError(KwaiValueCallback<List<KwaiMsg>> callback, Throwable t) throws Exception {
        if (callback != null) {
            if (t instanceof MessageException) {
                MessageException e = (MessageException) t;
                callback.onError(e.getErrorCode(), e.getMessage());
            } else {
                callback.onError(-2, t.getMessage());
            }
        }
    }

    /**
     * Passes the pull result object through unchanged for fetchMessages.
     */
    public static void onPullMessagesResult(KwaiPullMessageCallback callback, ImMessagePullResult messagePullResult) throws Exception {
        if (callback != null) {
            callback.onSuccess(messagePullResult);
        }
    }

    /**
     * Every failure of fetchMessages is flattened to code -2, whatever the throwable type.
     */
    public static void onPullMessagesError(KwaiPullMessageCallback callback, Throwable t) throws Exception {
        if (callback != null) {
            callback.onError(-2, t.getMessage());
        }
    }

    /**
     * Success half of fetchTags; the tag list is passed through unchanged.
     */
    public static void onFetchTagsResult(KwaiValueCallback<List<SessionTag>> callback, List<SessionTag> tags) throws Exception {
        if (callback != null) {
            callback.onSuccess(tags);
        }
    }

    private void onFetchTagsError(KwaiValueCallback<List<SessionTag>> callback, Throwable t) throws Exception {
        dispatchError(callback, t);
    }

    /**
     * Filter predicate for findMessagesByClientSeq. It keeps a message when its clientSeq was
     * requested and crosses that seq off targetSeqs. For example, requesting [5, 7] and seeing a
     * message with seq 7 returns true and leaves [5] waiting.
     */
    public static boolean matchAndRemoveClientSeq(List<Long> sourceSeqs, final List<Long> targetSeqs, KwaiMsg message) throws Exception {
        final boolean contains = sourceSeqs.contains(message.getClientSeq());
        if (contains) {
            targetSeqs.remove(message.getClientSeq());
        }
        return contains;
    }

    /**
     * Orders two messages by the position of their clientSeq in the request. Both seqs must be
     * keys of the map, or unboxing the missing index throws; the filter in findMessagesByClientSeq
     * guarantees that. Indexes are list positions, so the subtraction cannot overflow.
     */
    public static int compareByClientSeqOrder(Map<Long, Integer> sourceIndexMap, KwaiMsg a, KwaiMsg b) {
        Integer indexA = sourceIndexMap.get(a.getClientSeq());
        Integer indexB = sourceIndexMap.get(b.getClientSeq());
        return indexA - indexB;
    }

    public static void addAllMessages(List<KwaiMsg> sourceList, List<KwaiMsg> targetList) throws Exception {
        targetList.addAll(sourceList);
    }

    /**
     * Same ordering rule as compareByClientSeqOrder, used by sortByClientSeqOrder on lists
     * returned from storage.
     */
    public static int compareByClientSeqIndex(Map<Long, Integer> orderMap, KwaiMsg left, KwaiMsg right) {
        Integer indexA = orderMap.get(left.getClientSeq());
        Integer indexB = orderMap.get(right.getClientSeq());
        return indexA - indexB;
    }

    /**
     * Sorts the list in place, so the list instance emitted downstream is the reordered one.
     */
    public static void sortByClientSeqOrder(Map<Long, Integer> sourceIndexMap, List<KwaiMsg> sourceList) throws Exception {
        Collections.sort(sourceList, (a, b) -> compareByClientSeqIndex(sourceIndexMap, a, b));
    }

    /**
     * Chosen by getConversationList when the new conversation cache is enabled, and runs on
     * IM_CONVERSATION_CACHE.
     */
    private List<KwaiConversation> cacheConversationListNewInternal(int category) throws Exception {
        List<KwaiConversation> conversationList = KwaiIMManagerInternal.getInstance(subBiz).cacheConversationListNew(category);
        return conversationList;
    }

    /**
     * The older cache path used by getConversationList, run on KwaiSchedulers.IM.
     */
    private List<KwaiConversation> cacheConversationListInternal(int category) throws Exception {
        List<KwaiConversation> conversationList = KwaiIMManagerInternal.getInstance(subBiz).cacheConversationList(category);
        return conversationList;
    }

    /**
     * Flattens the map returned by MessageClient into a list. A null or empty map gives an
     * immutable empty list, and list order follows the map's key iteration, not the order of
     * targets.
     */
    private List<KwaiConversation> loadConversationsByTargets(Set<String> targets, int category) throws Exception {
        final Map<Pair<String, Integer>, KwaiConversation> result = MessageClient.get(subBiz).getConversations(targets, category);
        if (result == null || result.isEmpty()) {
            return Collections.emptyList();
        }

        List<KwaiConversation> conversations = new ArrayList<>();
        for (Pair<String, Integer> key : result.keySet()) {
            conversations.add(result.get(key));
        }
        return conversations;
    }

    /**
     * Looks the conversation up again by target and type so the stored draft is read; an unknown
     * conversation yields "".
     */
    private String loadDraftText(KwaiConversation conversation) throws Exception {
        KwaiConversation draftConversation = MessageClient.get(subBiz).getConversation(conversation.getTarget(), conversation.getTargetType());
        return draftConversation != null ? draftConversation.getDraft() : "";
    }

    /**
     * Error half of getGroupOnlineStatus, delegating code selection to dispatchError.
     */
    private void onGroupOnlineStatusError(KwaiValueCallback callback, Throwable t) throws Exception {
        dispatchError(callback, t);
    }

    /**
     * Reads from the shared KwaiUserManager singleton, so the result does not depend on subBiz.
     */
    public static List<ImProfile.UserLoginDeviceInfo> loadLoginDeviceList() throws Exception {
        return com.kwai.imsdk.internal.KwaiUserManager.getInstance().getLoginDeviceList();
    }

    @BizUnrelated
    public static void connect(String token, String sid, String security, OnKwaiConnectListener listener) {
        // Static entry point; it uses the default manager and the default KwaiIMManagerInternal
        // instance whatever subBiz the caller works with.
        if (PatchProxy.applyVoidFourRefs(token, sid, security, listener, null, KwaiIMManager.class, "8")) {
            return;
        }
        LogUtils2.infoTagged(TAG + "#userId", "IMSDK connect start");
        // Outside the main process the method returns after logging, and the listener is never
        // called.
        if (!SystemUtils.isInMainProcess(a_2.d().g())) {
            LogUtils2.error("IMSDK connect not in main process");
            return;
        }
        // Mounting logs the default business in before the link is connected; mount does nothing
        // when loginState is already LOGIN.
        getInstance().mount();
        // Each empty credential is replaced with the value held by a_2.d().e(), so callers may
        // pass null or "" for any of the three.
        if (TextUtils.isEmpty(token)) {
            token = a_2.d().e().getPassToken();
            LogUtils2.error("IMSDK connect token is invalid");
        }
        if (TextUtils.isEmpty(sid)) {
            sid = a_2.d().e().getServiceId();
            LogUtils2.error("IMSDK connect sid is invalid");
        }
        if (TextUtils.isEmpty(security)) {
            security = a_2.d().e().getSsecurity();
            LogUtils2.error("IMSDK connect security is invalid");
        }
        // Sends the static userId, which this overload does not set; setUserId has to run first or
        // the last stored id is used.
        KwaiIMManagerInternal.getInstance().connect(userId, token, sid, security, listener);
    }

    @BizUnrelated
    public static void connect(OnKwaiConnectListener listener) {
        // Variant that takes the user id from UserIdHelper instead of explicit credentials.
        if (PatchProxy.applyVoidOneRefs(listener, null, KwaiIMManager.class, "12")) {
            return;
        }
        if (!SystemUtils.isInMainProcess(a_2.d().g())) {
            return;
        }
        // The signal layer's user id is set before mounting so that the login triggered by mount
        // sees it; the static userId is then set to the same value.
        KwaiSignalManager.getInstance().getClientUserInfo().setUserId(UserIdHelper.getAzerothUserId());
        getInstance().mount();
        userId = UserIdHelper.getAzerothUserId();
        KwaiIMManagerInternal.getInstance().connect(listener);
    }

    /**
     * Runs on KwaiSchedulers.IM from getMessageReceiptDetail and asks the receipt manager for this
     * message's status within the conversation.
     */
    private MessageReceiptDetail fetchReceiptMessageDetail(KwaiConversation conversation, KwaiMsg message) throws Exception {
        return KwaiMessageReceiptManager.getInstance(subBiz).fetchReceiptMessageStatus(conversation.getTargetType(), conversation.getTarget(), message);
    }

    @WorkerThread
    @BizUnrelated
    public static void disconnect(KwaiCallback callback) {
        // Clears the shared userId and unmounts the default manager before asking the default
        // internal instance to log out, so getUid returns null from this point on.
        if (PatchProxy.applyVoidOneRefs(callback, null, KwaiIMManager.class, "13")) {
            return;
        }
        LogUtils2.infoTagged(TAG, " disconnect ");
        userId = null;
        getInstance().unmount();
        KwaiIMManagerInternal.getInstance().logout(callback);
    }

    /**
     * Success half of getUserOnlineStatus(uids, count); null callbacks are ignored.
     */
    public static void onUserOnlineStatusFetched(KwaiValueCallback<Map<String, UserStatus>> callback, Map<String, UserStatus> result) throws Exception {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    /**
     * Uses the shared KwaiUserManager singleton, so the kick is not scoped to subBiz.
     */
    public static Boolean kickLoginDeviceInternal(String uid) throws Exception {
        return com.kwai.imsdk.internal.KwaiUserManager.getInstance().kickLoginDevice(uid);
    }

    /**
     * Local-only page load used by loadCacheMessages; the result is sorted afterwards by
     * sortMessagesByShowOrder.
     */
    private PullMsgResult loadLocalMessagesInternal(KwaiConversation conversation, long minSeq, int blockSize, boolean reverse, List<Integer> filteredTypes) throws Exception {
        PullMsgResult result = KwaiIMManagerInternal.getInstance(subBiz).loadLocalMessages(conversation, minSeq, blockSize, reverse, filteredTypes);
        return result;
    }


    /**
     * The default manager is the one keyed by a null bizId.
     */
    public static KwaiIMManager getInstance() {
        Object result = PatchProxy.apply(null, null, KwaiIMManager.class, "1");
        if (result != PatchProxyResult.class) {
            return (KwaiIMManager) result;
        }
        return getInstance(null);
    }

    /**
     * Lists the key of every manager created through bizDispatcher, including a null entry when
     * the default manager exists.
     */
    public static List<String> getSubBizList() {
        Object result = PatchProxy.apply(null, null, KwaiIMManager.class, "3");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        List<String> subBizList = new ArrayList<>();
        for (KwaiIMManager manager : bizDispatcher.all()) {
            if (manager != null) {
                subBizList.add(manager.subBiz);
            }
        }
        return subBizList;
    }

    /**
     * Copies the configured list so callers cannot modify the configuration; with no configured
     * list the immutable empty list is returned.
     */
    public static List<String> getSupportSubBizList() {
        Object result = PatchProxy.apply(null, null, KwaiIMManager.class, "4");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        if (KwaiIMManagerInternal.getInstance().getKwaiIMConfig().mSupportSubBizs != null) {
            return new ArrayList<>(KwaiIMManagerInternal.getInstance().getKwaiIMConfig().mSupportSubBizs);
        }
        return Collections.emptyList();
    }

    /**
     * Only managers whose loginState is LOGIN are listed, so an unmounted business is left out
     * even if its manager exists.
     */
    public static List<String> getValidSubBizList() {
        Object result = PatchProxy.apply(null, null, KwaiIMManager.class, "5");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        List<String> list = new ArrayList<>();
        for (KwaiIMManager managerClient : bizDispatcher.all()) {
            if (managerClient != null) {
                if (LOGIN == managerClient.loginState) {
                    list.add(managerClient.subBiz);
                }
            }
        }
        return list;
    }

    /**
     * Sorts the result's message list in place with SHOW_MSG_COMPARATOR and returns the same
     * object for chaining in map.
     */
    public static PullMsgResult sortMessagesByShowOrder(PullMsgResult result) throws Exception {
        Collections.sort(result.getMessages(), KwaiMessageDataSourceManager.SHOW_MSG_COMPARATOR);
        return result;
    }

    /**
     * Reports the hasMore flag and the already sorted messages to loadCacheMessages' callback.
     */
    public static void onLoadMoreMessagesResult(KwaiLoadMessageCallback callback, PullMsgResult result) throws Exception {
        if (callback != null) {
            callback.onSuccess(result.hasMore(), result.getMessages());
        }
    }

    /**
     * Called by loadConversationOlderThan only after the category check passed; it runs on
     * KwaiSchedulers.IM.
     */
    private List<KwaiConversation> loadConversationsOlderThanInternal(int category, KwaiConversation conversation, int count) throws Exception {
        List<KwaiConversation> result = KwaiIMManagerInternal.getInstance(subBiz).loadConversationsOlderThan(category, conversation, count);
        return result;
    }

    /**
     * Note that loadLocalMsgs passes its msgSeqs argument into the lteTypes position of this
     * query.
     */
    private List<KwaiMsg> loadLatestLocalMessages(String target, int targetType, Set<Integer> hideTypes, Set<Integer> lteTypes, long seq, int count) throws Exception {
        List<KwaiMsg> result = MessageClient.get(subBiz).loadLatestMessageWhere(target, targetType, hideTypes, lteTypes, seq, count);
        return result;
    }

    /**
     * Adapts the pull result into a TaggedValue: selected carries hasMore and value carries the
     * messages; the type filter is fixed at -1.
     */
    private TaggedValue<List<KwaiMsg>> loadMessagesAsHolder(KwaiConversation conversation, long startSeq, int count, boolean reverse) throws Exception {
        PullMsgResult result = KwaiIMManagerInternal.getInstance(subBiz).loadMessages(conversation, startSeq, count, reverse, -1);

        final TaggedValue<List<KwaiMsg>> value = new TaggedValue<>();
        value.selected = result.hasMore();
        value.value = result.getMessages();
        return value;
    }

    /**
     * Shared body for loadMessagesWithCallback, run on KwaiSchedulers.IM.
     */
    private PullMsgResult loadMessagesInternal(KwaiConversation conversation, long startSeq, final int count, final boolean reverse, final int typeFilter) throws Exception {
        PullMsgResult result = KwaiIMManagerInternal.getInstance(subBiz).loadMessages(conversation, startSeq, count, reverse, typeFilter);
        return result;
    }

    /**
     * Hands the hasMore flag and messages to the load callback; a null callback drops the result.
     */
    public static void onLoadMessagesResult(KwaiLoadMessageCallback callback, PullMsgResult result) throws Exception {
        if (callback != null) {
            callback.onSuccess(result.hasMore(), result.getMessages());
        }
    }

    /**
     * Variant of the new cache path with keys, limit and ordering, used by
     * loadMoreConversationList.
     */
    private List<KwaiConversation> cacheConversationListNewForKeys(int category, Set<String> keys, int limit, List<SortDescriptor> orderRules) throws Exception {
        List<KwaiConversation> conversationList = KwaiIMManagerInternal.getInstance(subBiz).cacheConversationListNew(category, keys, limit, orderRules);
        return conversationList;
    }

    /**
     * Older-cache counterpart of cacheConversationListNewForKeys.
     */
    private List<KwaiConversation> cacheConversationListForKeys(int category, Set<String> keys, int limit, List<SortDescriptor> orderRules) throws Exception {
        List<KwaiConversation> conversationList = KwaiIMManagerInternal.getInstance(subBiz).cacheConversationList(category, keys, limit, orderRules);
        return conversationList;
    }

    /**
     * Called from doOnComplete after observeOn, so the timing report runs on KwaiSchedulers.MAIN
     * after the callback has been served.
     */
    private void reportMarkUnreadStatistics(long startTimestamp) throws Exception {
        StatisticsManager.getInstance(subBiz).reportUnreadSuccess(startTimestamp);
    }

    private void reportMarkUnreadError(Throwable t) throws Exception {
        StatisticsManager.getInstance(subBiz).reportUnreadError(t);
    }

    @WorkerThread
    @BizUnrelated
    public static void resetSDK() {
        // Local data goes first: shared preferences, then the default database, then internal SDK
        // state. Only then does disconnect clear userId and log out.
        if (PatchProxy.applyVoid(null, null, KwaiIMManager.class, "16")) {
            return;
        }
        LogUtils2.warnTagged(TAG, "reset SDK!!!");
        PrefsHelper.clearAll(a_2.d().g());
        KwaiIMDatabaseManager.get(null).dropDatabase();
        KwaiIMManagerInternal.resetSDK();
        disconnect(null);
    }

    /**
     * Runs on KwaiSchedulers.IM; its Boolean result is turned into callback calls by
     * BooleanConsumer in muteConversation.
     */
    private Boolean muteConversationInternal(KwaiConversation conversation, boolean mute) throws Exception {
        return MessageClient.get(subBiz).muteConversation(conversation, mute);
    }

    public static void setUserId(@NonNull String userId) {
        // Stores the id, falling back to UserIdHelper's id when it is empty, and mirrors the
        // chosen value into the signal layer's client info.
        if (PatchProxy.applyVoidOneRefs(userId, null, KwaiIMManager.class, "7")) {
            return;
        }
        LogUtils2.infoTagged(TAG + "#userId", " userId: " + userId);
        KwaiIMManager.userId = userId;
        if (TextUtils.isEmpty(userId)) {
            KwaiIMManager.userId = UserIdHelper.getAzerothUserId();
            LogUtils2.error("IMSDK connect userId is invalid");
        }
        KwaiSignalManager.getInstance().getClientUserInfo().setUserId(KwaiIMManager.userId);
    }

    /**
     * True only for the dedicated SDK process, whose name is the package name plus ":messagesdk";
     * for a package named app.demo that is "app.demo:messagesdk".
     */
    public static boolean isMessageSdkProcess(@NonNull Context context, String processName) {
        Object result = PatchProxy.applyTwoRefs(context, processName, null, KwaiIMManager.class, "10");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return context != null && TextUtils.equals(processName, context.getPackageName() + ":messagesdk");
    }

    private void reportMuteStatistics(long startTimestamp) throws Exception {
        StatisticsManager.getInstance(subBiz).reportMuteSuccess(startTimestamp);
    }

    /**
     * True only when the name exactly equals the package name; a null context or an empty name
     * returns false.
     */
    public static boolean isMainProcess(Context context, String name) {
        Object result = PatchProxy.applyTwoRefs(context, name, null, KwaiIMManager.class, "9");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return context != null && !TextUtils.isEmpty(name) && name.equals(context.getPackageName());
    }

    /**
     * Error-side statistics for muteConversation; it runs in doOnError before the
     * ErrorCallbackConsumer sees the throwable.
     */
    private void reportMuteError(Throwable t) throws Exception {
        StatisticsManager.getInstance(subBiz).reportMuteError(t);
    }

    /**
     * Success half of attachEmoticonReactionToMessage; the empty response is not inspected.
     */
    public static void onReactionSuccess(KwaiCallback callback, EmptyResponse response) throws Exception {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Loads the block before the given message (reverse is true) with the type filter -1, for
     * pullOldMessages.
     */
    private PullMsgResult loadOldMessagesInternal(ChatTarget targetDesc, KwaiMsg message, int blockSize) throws Exception {
        PullMsgResult result = KwaiIMManagerInternal.getInstance(subBiz).loadMessages(targetDesc, message, blockSize, true, -1);
        return result;
    }

    private void onReactionError(KwaiCallback callback, Throwable t) throws Exception {
        dispatchError(callback, t);
    }

    public static void onPullOldMessagesResult(KwaiLoadMessageCallback callback, PullMsgResult result) throws Exception {
        if (callback != null) {
            callback.onSuccess(result.hasMore(), result.getMessages());
        }
    }

    /**
     * Error side of buildObservable. KwaiIMException and MessageSDKException go to
     * dispatchKwaiError, a TimeoutException becomes onError(1010, "request time out"), and
     * anything else becomes code -1 with its message, or "" when t is null.
     */
    private void handleValueCallbackError(KwaiValueCallback callback, Throwable t) throws Exception {
        LogUtils2.errorThrowable(t);
        if (callback != null) {
            if (t instanceof KwaiIMException || t instanceof MessageSDKException) {
                dispatchKwaiError(t, callback);
            } else if (t instanceof TimeoutException) {
                    LogUtils2.debugTagged(TAG, String.format(Locale.US, errorCodeMessageFormat,
                    1010, requestTimeOutMessage));
                    callback.onError(1010, requestTimeOutMessage);
            } else {
                    LogUtils2.debugTagged(TAG, String.format(Locale.US, errorCodeMessageFormat,
                    -1, t != null ? t.getMessage() : ""));
                    callback.onError(-1, t != null ? t.getMessage() : "");
            }
        }
    }

    public static void onRemoveReactionSuccess(KwaiCallback callback, EmptyResponse response) throws Exception {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Success side of buildObservable; it runs once per emitted item, so an observable that emits
     * twice calls onSuccess twice, and one that completes empty never calls it.
     */
    public static void onValueSuccess(KwaiValueCallback callback, Object value) throws Exception {
        if (callback != null) {
            callback.onSuccess(value);
        }
    }


    /**
     * Error half of removeEmoticonReactionFromMessage, routed through dispatchError.
     */
    private void onRemoveReactionError(KwaiCallback callback, Throwable t) throws Exception {
        dispatchError(callback, t);
    }


    //取消发送文件类消息
    public static Boolean cancelUploadInternal(UploadFileMsg message) throws Exception {
        // Uses the default internal instance, so the cancellation is not scoped to subBiz.
        return KwaiIMManagerInternal.getInstance().cancelUploadMessage(message);
    }

    public static void logReportMessageEventSuccess(EmptyResponse response) throws Exception {
    }

    /**
     * Only bizDispatcher.create calls this, which keeps construction behind getInstance.
     */
    private KwaiIMManager(@Nullable String bizId) {
        this.subBiz = bizId;
    }

    /**
     * Delegates to bizDispatcher.get, so callers asking for the same key go through the dispatcher
     * rather than constructing managers themselves.
     */
    public static KwaiIMManager getInstance(@Nullable String bizId) {
        Object result = PatchProxy.applyOneRefs(bizId, null, KwaiIMManager.class, "2");
        if (result != PatchProxyResult.class) {
            return (KwaiIMManager) result;
        }
        return KwaiIMManager.bizDispatcher.get(bizId);
    }

    /**
     * syncingState is only stored here; this class never interprets its value.
     */
    public int getSyncingState() {
        return this.syncingState;
    }

    public void setSyncingState(int state) {
        this.syncingState = state;
    }

    public void clearConversationResource(int category) {
        // PatchProxy.isSupport is checked before the boxed argument is built, so the boxing only
        // happens when a proxy can handle this class.
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(category), this, KwaiIMManager.class, "41")) {
            return;
        }
        // Releases cached conversation resources for one category of this business only.
        KwaiIMManagerInternal.getInstance(subBiz).clearConversationResource(category);
    }

    @Deprecated
    public void getAllUnreadCount(KwaiValueCallback<Integer> callback) {
        // Deprecated form that counts unread messages for category 0.
        getAllUnreadCount(0, callback);
    }


    @AnyThread
    public boolean hasLoadConversationToEnd(int conversationCategory) {
        if (PatchProxy.isSupport(KwaiIMManager.class)) {
            Object result = PatchProxy.applyOneRefs(conversationCategory, this, KwaiIMManager.class, "39");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        // Equivalent to the two-argument form with no sort descriptors.
        return hasLoadConversationToEnd(conversationCategory, null);
    }

    @BizUnrelated
    public void init(@NonNull Application application, @NonNull KwaiIMConfig config) {
        // Records the application in the static appContext for every manager, then initializes the
        // internal SDK only in the processes accepted below.
        if (PatchProxy.applyVoidTwoRefs(application, config, this, KwaiIMManager.class, "6")) {
            return;
        }
        BizDispatcher.isMainBiz(subBiz);
        KwaiIMManager.appContext = application;
        String processName = SystemUtils.getProcessName(application);
        new StringBuilder().append("init process name=").append(processName).append(", timestamp=")
                .append(System.currentTimeMillis());
        // An empty process name is treated like the main process, so initialization also runs when
        // the name cannot be determined.
        if (TextUtils.isEmpty(processName) || isMainProcess(KwaiIMManager.appContext, processName)
                || isMessageSdkProcess(KwaiIMManager.appContext, processName)) {
            LogUtils2.infoTagged(TAG, "initIMSDK process name=" + processName + ", timestamp=" + System.currentTimeMillis());
            KwaiIMManagerInternal.getInstance(subBiz).initIMSDK(KwaiIMManager.appContext, config);
        }
    }

    public void initExtendFactory(@NonNull IMessageFactory factory) {
        if (PatchProxy.applyVoidOneRefs(factory, this, KwaiIMManager.class, "11")) {
            return;
        }
        // The factory is installed on the default internal instance and is therefore shared by all
        // businesses.
        KwaiIMManagerInternal.getInstance().initExtendFactory(factory);
    }

    @Deprecated
    public void getCacheConversationList(int category, KwaiValueCallback<List<KwaiConversation>> callback) {
        // Synchronous and deprecated: the cached list is returned on the caller's thread, so
        // callback must not be null.
        callback.onSuccess(KwaiIMManagerInternal.getInstance(subBiz).getCacheConversationList(category));
    }

    public void getChannelBasicInfo(String[] userIds, KwaiValueCallback<List<ImChannel.ChannelBasicInfo>> callback) {
        if (PatchProxy.applyVoidTwoRefs(userIds, callback, this, KwaiIMManager.class, "71")) {
            return;
        }
        // Forwards directly; the internal layer owns threading and callback delivery for channel
        // lookups.
        KwaiIMManagerInternal.getInstance(subBiz).getChannelBasicInfo(userIds, callback);
    }

    public void getChannelMembers(String channelId, KwaiValueCallback<List<ImBasic.User>> callback) {
        if (PatchProxy.applyVoidTwoRefs(channelId, callback, this, KwaiIMManager.class, "70")) {
            return;
        }
        KwaiIMManagerInternal.getInstance(subBiz).getChannelMembers(channelId, callback);
    }

    public KwaiClientConfig getClientConfig() {
        Object result = PatchProxy.apply(null, this, KwaiIMManager.class, "132");
        if (result != PatchProxyResult.class) {
            return (KwaiClientConfig) result;
        }
        // Reads the client configuration for this subBiz and copies the sub-business aggregation
        // fields into a KwaiClientConfig.
        ImClientConfig.ClientConfig impClientConfig = MessageSDKClient.getInstance(subBiz).getClientConfig();
        KwaiClientConfig config = new KwaiClientConfig();
        if (impClientConfig.subBizAggregationConfig != null) {
            config.setNeedAggregate(impClientConfig.subBizAggregationConfig.needAggregate);
            config.setMasterSubBiz(BizDispatcher.getStringOrMain(impClientConfig.subBizAggregationConfig.masterSubBiz));
            config.setCategoryId(impClientConfig.subBizAggregationConfig.categoryId);
        } else {
            config.setNeedAggregate(false);
            config.setMasterSubBiz(BizDispatcher.getStringOrMain(null));
            config.setCategoryId(0);
        }
        return config;
    }

    //获取当前连接状态
    @WorkerThread
    public int getConnectState() {
        Object result = PatchProxy.apply(null, this, KwaiIMManager.class, "141");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Static link state, so every subBiz manager reports the same value.
        return MessageSDKClient.getLinkConnectState();
    }

    @SuppressLint("CheckResult")
    public void getConversation(int category, String target, int targetType, @NonNull KwaiValueCallback<KwaiConversation> callback) {
        // The cached list for the category is searched first; on a hit the callback is invoked on
        // the caller's thread, otherwise the lookup runs on IM and answers on MAIN.
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidFourRefs(Integer.valueOf(category), target, Integer.valueOf(targetType), callback, this, KwaiIMManager.class, "47")) {
            return;
        }
        // 先从缓存的会话列表中查找
        List<KwaiConversation> cachedConversations = KwaiIMManagerInternal.getInstance(subBiz).getCacheConversationList(category);
        // A match needs both an equal target string and the same targetType; null entries in the
        // cache are skipped.
        if (!CollectionUtils.isEmpty(cachedConversations)) {
            for (KwaiConversation conversation : cachedConversations) {
                if (conversation != null && TextUtils.equals(conversation.getTarget(), target)
                        && conversation.getTargetType() == targetType) {
                    if (callback != null) {
                        callback.onSuccess(conversation);
                    }
                    return;
                }
            }
        }

        // Cache miss: the internal lookup is used, and its result or error reaches the callback
        // through the shared consumers.
        KwaiIMManagerInternal.getInstance(subBiz).getConversation(target, targetType)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
    }

    public void getConversation(int category, String target, int targetType, @Nullable Set<String> extraOperationKeys,
                                @NonNull KwaiValueCallback<KwaiConversation> callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoid(new Object[]{category, target, targetType, extraOperationKeys, callback}, this, KwaiIMManager.class, "48")) {
            return;
        }
        // Wraps the caller's callback so that optional side operations run before the conversation
        // is delivered.
        getConversation(category, target, targetType, new KwaiValueCallback<KwaiConversation>() {
            @Override
            public void onSuccess(@Nullable KwaiConversation conversation) {
                if (PatchProxy.applyVoidOneRefs(conversation, this, getClass(), "1")) {
                    return;
                }
                // When "online_status" is requested for a conversation whose targetType is 0, a
                // status refresh for that single target is started with no callback and its result
                // is not awaited.
                if (!CollectionUtils.isEmpty(extraOperationKeys) && extraOperationKeys.contains("online_status")
                        && conversation != null && conversation.getTargetType() == 0) {
                    KwaiUserManager.getInstance(subBiz)
                            .getUserOnlineStatus(Arrays.asList(conversation.getTarget()), true, null);
                }
                if (callback != null) {
                    callback.onSuccess(conversation);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(errorCode, errorMessage, this, getClass(), "2")) {
                    return;
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }
        });
    }

    //多条件查询会话
    @SuppressLint("CheckResult")
    public void getConversationByConditions(int category, int targetType, @Nullable Pair<Integer, Boolean> unreadGT,
                                            @Nullable Pair<Long, Boolean> mutedLT, boolean cleanAsZero, KwaiValueCallback<List<KwaiConversation>> callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoid(new Object[]{Integer.valueOf(category), Integer.valueOf(targetType), unreadGT, mutedLT, Boolean.valueOf(cleanAsZero), callback}, this, KwaiIMManager.class, "43")) {
            return;
        }
        // Conditions are passed through unchanged; unreadGT and mutedLT are nullable pairs, and
        // cleanAsZero is handed to the internal query as is.
        KwaiIMManagerInternal.getInstance(subBiz).getConversationByConditions(category, targetType, unreadGT, mutedLT, cleanAsZero)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
    }

    @SuppressLint("CheckResult")
    public void getConversationList(int category, KwaiValueCallback<List<KwaiConversation>> callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(category), callback, this, KwaiIMManager.class, "36")) {
            return;
        }
        // The feature flag picks both the cache implementation and the scheduler: the new cache
        // runs on IM_CONVERSATION_CACHE, the old one on IM.
        if (ImFeatureConfig.getInstance().isConversationCacheNewEnabled()) {
            Observable.fromCallable(() -> cacheConversationListNewInternal(category))
                    .subscribeOn(KwaiSchedulers.IM_CONVERSATION_CACHE)
                    .observeOn(KwaiSchedulers.MAIN)
                    .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
        } else {
            Observable.fromCallable(() -> cacheConversationListInternal(category))
                    .subscribeOn(KwaiSchedulers.IM)
                    .observeOn(KwaiSchedulers.MAIN)
                    .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
        }
    }

    @SuppressLint("CheckResult")
    public void getConversationList(Set<String> targets, int category, KwaiValueCallback<List<KwaiConversation>> callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidThreeRefs(targets, category, callback, this, KwaiIMManager.class, "46")) {
            return;
        }
        // Loads only the listed targets in one category; an empty store answers with an empty list
        // rather than an error.
        Observable.fromCallable(() -> loadConversationsByTargets(targets, category))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
    }

    @SuppressLint("CheckResult")
    public void getConversationListByFilter(KwaiConversation conversation, int category, int count,
                                            @NonNull ConversationFilter<KwaiConversation> filter,
                                            @NonNull KwaiValueCallback<TaggedValue<List<KwaiConversation>>> callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoid(new Object[]{conversation, Integer.valueOf(category), Integer.valueOf(count), filter, callback}, this, KwaiIMManager.class, "44")) {
            return;
        }
        // Paging by conversation anchor and count with a caller filter; the TaggedValue wraps the
        // page and its extra flag as produced internally.
        KwaiIMManagerInternal.getInstance(subBiz).getConversationListByFilter(conversation, category, count, filter)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
    }

    @Deprecated
    public void getDraft(KwaiConversation conversation, KwaiValueCallback<String> callback) {
        // Deprecated text-only draft read built on loadDraftText; getDraftMessage returns the
        // draft as a message instead.
        Observable.fromCallable(() -> loadDraftText(conversation))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
    }

    @SuppressLint("CheckResult")
    public void getDraftMessage(KwaiConversation conversation, KwaiValueCallback<KwaiMsg> callback) {
        if (PatchProxy.applyVoidTwoRefs(conversation, callback, this, KwaiIMManager.class, "118")) {
            return;
        }
        // Reads the draft as a KwaiMsg on IM and answers on MAIN.
        KwaiIMManagerInternal.getInstance(subBiz).getDraftMessage(conversation)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
    }

    @SuppressLint("CheckResult")
    public void getGroupOnlineStatus(@NonNull List<String> groupIds, long timeout, KwaiValueCallback<Map<String, GroupOnlineStatus>> callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidThreeRefs(groupIds, Long.valueOf(timeout), callback, this, KwaiIMManager.class, "194")) {
            return;
        }
        // Unlike most value calls, errors go through dispatchError rather than
        // ErrorValueCallbackConsumer.
        KwaiIMManagerInternal.getInstance(subBiz).getGroupOnlineStatus(groupIds, timeout)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new ValueCallbackConsumer<Map<String, GroupOnlineStatus>>(callback), t -> onGroupOnlineStatusError(callback, t));

    }

    //获得重要讨论组列表
    public void getImportantConversationList(int count, KwaiValueCallback<List<KwaiConversation>> callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(count), callback, this, KwaiIMManager.class, "77")) {
            return;
        }
        // Goes to the default internal instance rather than this subBiz.
        KwaiIMManagerInternal.getInstance().getImportantConversationList(count, callback);
    }

    @SuppressLint("CheckResult")
    public void getLastReadMessage(@NonNull final KwaiConversation conversation, @NonNull final KwaiValueCallback<Long> callback) {
        if (PatchProxy.applyVoidTwoRefs(conversation, callback, this, KwaiIMManager.class, "102")) {
            return;
        }
        // The last-read sequence is computed on IM; a null callback drops the value.
        Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                Object result = PatchProxy.apply(null, this, getClass(), "1");
                if (result != PatchProxyResult.class) {
                    return (Long) result;
                }
                return KwaiIMManagerInternal.getInstance(subBiz).getLastReadMessage(conversation);
            }
        }).subscribeOn(KwaiSchedulers.IM).observeOn(KwaiSchedulers.MAIN).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long lastReadMsgSeq) throws Exception {
                if (PatchProxy.applyVoidOneRefs(lastReadMsgSeq, this, getClass(), "1")) {
                    return;
                }
                KwaiValueCallback kwaiValueCallback = callback;
                if (kwaiValueCallback != null) {
                    kwaiValueCallback.onSuccess(lastReadMsgSeq);
                }
            }
        }, new ErrorValueCallbackConsumer(callback));
    }

    public KLog getLogger() {
        Object result = PatchProxy.apply(null, this, KwaiIMManager.class, "208");
        if (result != PatchProxyResult.class) {
            return (KLog) result;
        }
        // Returns the logger held by this business's internal instance.
        return KwaiIMManagerInternal.getInstance(subBiz).getLogger();
    }

    //获取用户登录设备列表
    @SuppressLint("CheckResult")
    public void getLoginDeviceList(KwaiValueCallback<List<ImProfile.UserLoginDeviceInfo>> callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, KwaiIMManager.class, "135")) {
            return;
        }
        // Runs the shared device-list query on IM and reports on MAIN.
        Observable.fromCallable(() -> loadLoginDeviceList())
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
    }

    public int getLoginState() {
        return this.loginState;
    }

    public void getMessageCount(@NonNull ChatTarget target, long minSeq, long maxSeq, KwaiValueCallback<Long> callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidFourRefs(target, minSeq, maxSeq, callback, this, KwaiIMManager.class, "147")) {
            return;
        }
        // Uses the default internal instance; the seq range is passed through without local
        // checks.
        KwaiIMManagerInternal.getInstance().getMessageCount(target, minSeq, maxSeq, callback);
    }

    @SuppressLint("CheckResult")
    @Nullable
    public void getMessageReceiptDetail(@NonNull KwaiConversation conversation, @NonNull KwaiMsg outboundMessage, KwaiValueCallback<MessageReceiptDetail> callback) {
        if (PatchProxy.applyVoidThreeRefs(conversation, outboundMessage, callback, this, KwaiIMManager.class, "116")) {
            return;
        }
        // When the precondition check fails, no work is started and the callback is not invoked.
        if (MessageUtils.preConditionSuccess(conversation.getTarget(), conversation.getTargetType(), outboundMessage)) {
            Observable.fromCallable(() -> fetchReceiptMessageDetail(conversation, outboundMessage))
                    .subscribeOn(KwaiSchedulers.IM)
                    .observeOn(KwaiSchedulers.MAIN)
                    .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
        }
    }

    public List<KwaiMsg> getMessages(@NonNull ChatTarget targetDesc) {
        Object result = PatchProxy.applyOneRefs(targetDesc, this, KwaiIMManager.class, "95");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        // Throws before any lookup when targetDesc is null; the returned list comes straight from
        // the internal instance.
        PreConditions.checkNotNull(targetDesc);
        return KwaiIMManagerInternal.getInstance(subBiz).getMessages(targetDesc);
    }

    public void initResourceConfigManager() {
    }

    @Nullable
    public ResourceConfigManager getResourceConfigManager() {
        Object result = PatchProxy.apply(null, this, KwaiIMManager.class, "143");
        if (result != PatchProxyResult.class) {
            return (ResourceConfigManager) result;
        }
        // May be null, as the annotation says; callers must check.
        return KwaiIMManagerInternal.getInstance(subBiz).getResourceConfigManager();
    }

    public int getSendingState(@NonNull KwaiMsg msg) {
        Object result = PatchProxy.applyOneRefs(msg, this, KwaiIMManager.class, "61");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Reads sending state from the default internal instance, whatever this manager's subBiz.
        return KwaiIMManagerInternal.getInstance().getSendingState(msg);
    }


    public String getUid() {
        // Returns the static id shared by all managers, so every subBiz reports the same user.
        return userId;
    }

    @SuppressLint("CheckResult")
    public void getUnreadCountByType(@Nullable List<String> subBizs, @Nullable List<Integer> categories,
                                     KwaiValueCallback<TagCountHolder> callback) {
        if (PatchProxy.applyVoidThreeRefs(subBizs, categories, callback, this, KwaiIMManager.class, "58")) {
            return;
        }
        // Both filters are nullable and passed through; counting and grouping happen in the
        // internal instance.
        KwaiIMManagerInternal.getInstance(subBiz).getUnreadCountByType(subBizs, categories)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
    }

    @SuppressLint("CheckResult")
    public void getUserOnlineStatus(final List<String> uids, @Nullable final KwaiValueCallback<Map<String, UserStatus>> callback) {
        if (PatchProxy.applyVoidTwoRefs(uids, callback, this, KwaiIMManager.class, "133")) {
            return;
        }
        // Refreshes statuses through the per-business KwaiUserManager from the internal package
        // and returns the resulting map.
        Observable.fromCallable(new Callable<Map<String, UserStatus>>() {
            @Override
            public Map<String, UserStatus> call() throws Exception {
                Object result = PatchProxy.apply(null, this, getClass(), "1");
                if (result != PatchProxyResult.class) {
                    return (Map) result;
                }
                return com.kwai.imsdk.internal.KwaiUserManager.getInstance(subBiz).updateOnlineStatus(uids);
            }
        }).subscribeOn(KwaiSchedulers.IM).observeOn(KwaiSchedulers.MAIN).subscribe(new Consumer<Map<String, UserStatus>>() {
            @Override
            public void accept(Map<String, UserStatus> statusMap) throws Exception {
                if (PatchProxy.applyVoidOneRefs(statusMap, this, getClass(), "1")) {
                    return;
                }
                // The callback is optional here, so a refresh can be triggered without observing
                // the result.
                if (callback != null) {
                    callback.onSuccess(statusMap);
                }
            }
        }, new ErrorValueCallbackConsumer(callback));
    }

    @SuppressLint("CheckResult")
    public void getUserOnlineStatus(List<String> uids, int count,
                                    @Nullable KwaiValueCallback<Map<String, UserStatus>> callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidThreeRefs(uids, count, callback, this, KwaiIMManager.class, "134")) {
            return;
        }
        // Count-limited variant that goes through KwaiIMManagerInternal and delivers via
        // onUserOnlineStatusFetched.
        KwaiIMManagerInternal.getInstance(subBiz).getUserOnlineStatus(uids, count)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(statusMap -> onUserOnlineStatusFetched(callback, statusMap), new ErrorValueCallbackConsumer(callback));
    }

    public void mount() {
        if (PatchProxy.applyVoid(null, this, KwaiIMManager.class, "14")) {
            return;
        }
        // Guarding on loginState makes repeated mounts log in once; the flag is set only after
        // login() returns.
        if (loginState != LOGIN) {
            LogUtils2.infoTagged(TAG + "#mount", " mSubBiz: " + subBiz);
            KwaiIMManagerInternal.getInstance(subBiz).login();
            loginState = LOGIN;
        }
    }

    public void moveConversations(List<KwaiConversation> conversations, int conversationCategory, KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidThreeRefs(conversations, Integer.valueOf(conversationCategory), callback, this, KwaiIMManager.class, "122")) {
            return;
        }
        // Moves the given conversations into the target category through ChatMessageClient, which
        // also reports to the callback.
        ChatMessageClient.getInstance(subBiz).updateConversations(conversations, conversationCategory, callback);
    }

    public void moveConversationsToFolder(@NonNull List<KwaiConversation> conversations, @NonNull String sourceFolderId,
                                          @NonNull String targetFolderId, KwaiValueCallback<EmptyResponse> callback) {
        if (PatchProxy.applyVoidFourRefs(conversations, sourceFolderId, targetFolderId, callback, this, KwaiIMManager.class, "168")) {
            return;
        }
        // Folder moves go through buildObservable, so success delivers an EmptyResponse and errors
        // follow handleValueCallbackError.
        buildObservable(KwaiIMManagerInternal.getInstance(subBiz).moveConversationsToFolder(conversations, sourceFolderId, targetFolderId), callback);
    }

    @SuppressLint("CheckResult")
    public void muteConversation(@NonNull KwaiConversation conversation, boolean mute, KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidThreeRefs(conversation, mute, callback, this, KwaiIMManager.class, "121")) {
            return;
        }
        // The elapsed-realtime start is captured on the caller's thread before scheduling, so the
        // reported duration covers queueing on IM as well.
        final long startTimestamp = ImStatUtils.getElapsedRealtime();
        // doOnComplete fires after the single Boolean has been delivered, so the success
        // statistics are reported once per successful call.
        Observable.fromCallable(() -> muteConversationInternal(conversation, mute))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .doOnComplete(() -> reportMuteStatistics(startTimestamp))
                .doOnError(t -> reportMuteError(t))
                .subscribe(new BooleanConsumer(callback), new ErrorCallbackConsumer(callback));
    }

    public Observable<?> observeSendingState(@NonNull KwaiMsg msg) {
        Object result = PatchProxy.applyOneRefs(msg, this, KwaiIMManager.class, "62");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        // Uses the default internal instance; the returned Observable's item type is not fixed
        // here.
        return KwaiIMManagerInternal.getInstance().observeSendingState(msg);
    }

    public void postStatisticsEvent(String key, Map<String, Object> additionalFields, @FloatRange(from = 0.0d, to = 1.0d) float sampleRate) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidThreeRefs(key, additionalFields, Float.valueOf(sampleRate), this, KwaiIMManager.class, "207")) {
            return;
        }
        // The sample rate is annotated to lie between 0 and 1 and is passed on unchecked.
        KwaiIMManagerInternal.getInstance(subBiz).postStatisticsEvent(key, additionalFields, sampleRate);
    }

    @Deprecated
    @SuppressLint("CheckResult")
    public void pullOldMessages(@NonNull ChatTarget targetDesc, @Nullable KwaiMsg oldestMessage, int expectedCount,
                                KwaiLoadMessageCallback loadMessageCallback) {

        // Deprecated older-message pull; every failure reaches the callback as code -2.
        Observable.fromCallable(() -> loadOldMessagesInternal(targetDesc, oldestMessage, expectedCount))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(messagePullResult -> onPullOldMessagesResult(loadMessageCallback, messagePullResult), new CustomErrorConsumer() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        if (PatchProxy.applyVoidOneRefs(t, this, getClass(), "1")) {
                            return;
                        }
                        super.accept(t);
                        if (loadMessageCallback != null) {
                            loadMessageCallback.onError(-2, t.getMessage());
                        }
                    }
                });
    }

    /**
     * Builds the error consumer shared by loadMessagesWithCallback; after the base class handles
     * the throwable, the callback receives -2 and the message.
     */
    public final CustomErrorConsumer buildLoadMessageErrorConsumer(final KwaiLoadMessageCallback callback) {
        Object result = PatchProxy.applyOneRefs(callback, this, KwaiIMManager.class, "94");
        if (result != PatchProxyResult.class) {
            return (CustomErrorConsumer) result;
        }
        return new CustomErrorConsumer() {
            @Override
            public void accept(Throwable t) throws Exception {
                if (PatchProxy.applyVoidOneRefs(t, this, getClass(), "1")) {
                    return;
                }
                super.accept(t);
                if (callback != null) {
                    callback.onError(-2, t.getMessage());
                }
            }
        };
    }

    public void acceptMessageInConversation(@NonNull KwaiConversation conversation, KwaiCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(conversation, callback, this, KwaiIMManager.class, "127")) {
            return;
        }
        // Accepting is the updateConversation call with false; rejectMessageInConversation makes
        // the same call with true.
        ChatMessageClient.getInstance(subBiz).updateConversation(conversation, false, callback);
    }

    public void activeEvaluationMessage(KwaiConversation conversation, @Nullable KwaiCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(conversation, callback, this, KwaiIMManager.class, "66")) {
            return;
        }
        // A null conversation or an empty target fails fast with 1004 instead of reaching
        // EvaluationClient.
        if (conversation != null && !TextUtils.isEmpty(conversation.getTarget())) {
            EvaluationClient.getInstance(subBiz).activateEvaluation(conversation, callback);
        } else if (callback != null) {
            callback.onError(1004, "conversation invalid");
        }
    }

    public void addConversationToFolders(@NonNull KwaiConversation conversation, @NonNull List<String> folderIds,
                                         KwaiValueCallback<EmptyResponse> callback) {
        if (PatchProxy.applyVoidThreeRefs(conversation, folderIds, callback, this, KwaiIMManager.class, "170")) {
            return;
        }
        // Adds one conversation to several folders; addConversationsToFolder does the reverse
        // pairing.
        buildObservable(KwaiIMManagerInternal.getInstance(subBiz).addConversationToFolders(conversation, folderIds), callback);
    }

    public void addConversationsToFolder(@NonNull List<KwaiConversation> conversations, @NonNull String folderId,
                                         KwaiValueCallback<EmptyResponse> callback) {
        if (PatchProxy.applyVoidThreeRefs(conversations, folderId, callback, this, KwaiIMManager.class, "166")) {
            return;
        }
        buildObservable(KwaiIMManagerInternal.getInstance(subBiz).addConversationsToFolder(conversations, folderId), callback);
    }

    @SuppressLint("CheckResult")
    public void attachEmoticonReactionToMessage(@NonNull KwaiMsg message, @NonNull String emoticon,
                                                @NonNull KwaiCallback callback) {
        if (PatchProxy.applyVoidThreeRefs(message, emoticon, callback, this, KwaiIMManager.class, "149")) {
            return;
        }
        // The emoticon reaction is sent on IM; both outcomes are routed through the onReaction
        // helpers on MAIN.
        KwaiIMManagerInternal.getInstance(subBiz).attachEmoticonReactionToMessage(message, emoticon)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(response -> onReactionSuccess(callback, response), t -> onReactionError(callback, t));
    }

    public void cancel(@NonNull KwaiMsg message) {
        if (PatchProxy.applyVoidOneRefs(message, this, KwaiIMManager.class, "60")) {
            return;
        }
        // Cancels through the default internal instance, not the one for subBiz.
        KwaiIMManagerInternal.getInstance().cancel(message);
    }

    @SuppressLint("CheckResult")
    public void cancelUploadMessage(@NonNull UploadFileMsg message, @Nullable KwaiCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(message, callback, this, KwaiIMManager.class, "63")) {
            return;
        }
        // Throws on a null message before any scheduling.
        PreConditions.checkNotNull(message);
        Observable.fromCallable(() -> cancelUploadInternal(message))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new BooleanConsumer(new KwaiCallback() {
                    // Drops the cached sending entry by clientSeq, then asks the RetryManager for
                    // this subBiz to retry the message with its target and type and the argument
                    // 1.
                    private void removeAndRetry(UploadFileMsg message) {
                        SendingKwaiMessageCache.getInstance().remove(message.getClientSeq());
                        RetryManager.getInstance(subBiz).retryMessage(message, message.getTarget(), message.getTargetType(), 1);
                    }

                    @Override
                    public void onSuccess() {
                        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                            return;
                        }
                        // The cleanup and retry are queued on BackgroundTasks, so the caller's
                        // onSuccess can run before they finish.
                        BackgroundTasks.execute(() -> removeAndRetry(message));
                        KwaiCallback kwaiCallback = callback;
                        if (kwaiCallback != null) {
                            kwaiCallback.onSuccess();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(errorCode), message, this, getClass(), "2")) {
                            return;
                        }
                        // Errors decided by BooleanConsumer are passed to the caller's callback
                        // unchanged.
                        KwaiErrorCallback kwaiErrorCallback = callback;
                        if (kwaiErrorCallback != null) {
                            kwaiErrorCallback.onError(errorCode, message);
                        }
                    }
                }), new ErrorCallbackConsumer(callback));
    }

    @SuppressLint("CheckResult")
    public void cleanAllSessionUnreadCount(int userSubBiz, KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(userSubBiz), callback, this, KwaiIMManager.class, "109")) {
            return;
        }
        // The pair from the internal call is interpreted by onCleanAllUnreadCountResult: 0 means
        // success, anything else is an error code.
        KwaiIMManagerInternal.getInstance(subBiz).cleanAllSessionUnreadCount(userSubBiz)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(resultPair -> onCleanAllUnreadCountResult(callback, resultPair), new ErrorCallbackConsumer(callback));
    }

    public void cleanAllMessages(@NonNull KwaiConversation conversation) {
        if (PatchProxy.applyVoidOneRefs(conversation, this, KwaiIMManager.class, "98")) {
            return;
        }
        // Synchronous call with no callback; any threading is handled by the internal instance.
        KwaiIMManagerInternal.getInstance(subBiz).cleanAllMessages(conversation);
    }

    public void clearConversationsInCategory(int category, KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(category), callback, this, KwaiIMManager.class, "124")) {
            return;
        }
        // Marks every conversation in the category as read through ChatMessageClient.
        ChatMessageClient.getInstance(subBiz).markCategoryRead(category, callback);
    }

    public void clearFtsData(boolean clearAllBiz, KwaiValueCallback<EmptyResponse> callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidTwoRefs(Boolean.valueOf(clearAllBiz), callback, this, KwaiIMManager.class, "204")) {
            return;
        }
        // With clearAllBiz true the internal call is asked to clear search data beyond this
        // business.
        buildObservable(KwaiIMManagerInternal.getInstance(subBiz).clearFtsData(clearAllBiz), callback);
    }

    public void clearLocalUserOnlineStatus() {
        if (PatchProxy.applyVoid(null, this, KwaiIMManager.class, "192")) {
            return;
        }
        // Local-only clearing of cached user online status for this business.
        KwaiIMManagerInternal.getInstance(subBiz).clearLocalUserOnlineStatus();
    }

    @SuppressLint("CheckResult")
    public void createConversation(@NonNull KwaiConversation conversation, KwaiValueCallback<KwaiConversation> callback) {
        if (PatchProxy.applyVoidTwoRefs(conversation, callback, this, KwaiIMManager.class, "54")) {
            return;
        }
        // A null conversation gets 1004 immediately; otherwise its target, type and category are
        // reused by the four-argument overload.
        if (conversation != null) {
            createConversation(conversation.getTarget(), conversation.getTargetType(), conversation.getCategory(), callback);
        } else if (callback != null) {
            callback.onError(1004, "conversation is null");
        }
    }

    @SuppressLint("CheckResult")
    public void createConversation(final String target, int targetType, final int category,
                                   final KwaiValueCallback<KwaiConversation> callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidFourRefs(target, Integer.valueOf(targetType), Integer.valueOf(category), callback, this, KwaiIMManager.class, "53")) {
            return;
        }
        // A new KwaiConversation is built from the parts and passed with false; the created or
        // existing conversation comes back through the value callback.
        KwaiIMManagerInternal.getInstance(subBiz).createConversation(new KwaiConversation(target, targetType, category), false)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
    }

    public void createFolder(@NonNull String folderTitle, @Nullable byte[] folderExtra, @Nullable String icon, @Nullable List<KwaiConversation> initFolderConversations, KwaiValueCallback<SessionFolder> callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoid(new Object[]{folderTitle, folderExtra, icon, initFolderConversations, callback}, this, KwaiIMManager.class, "163")) {
            return;
        }
        // Title is required; extra bytes, icon and initial members are optional and passed through
        // as given.
        buildObservable(KwaiIMManagerInternal.getInstance(subBiz).createFolder(folderTitle, folderExtra, icon, initFolderConversations), callback);
    }

    public void deleteAllMessages(KwaiConversation conversation, final KwaiCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(conversation, callback, this, KwaiIMManager.class, "104")) {
            return;
        }
        // Same as the three-argument form with keepConversation false.
        KwaiIMManagerInternal.getInstance(subBiz).deleteAllMessages(conversation, false, callback);
    }

    public void deleteAllMessages(KwaiConversation conversation, boolean keepConversation, final KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidThreeRefs(conversation, keepConversation, callback, this, KwaiIMManager.class, "105")) {
            return;
        }
        KwaiIMManagerInternal.getInstance(subBiz).deleteAllMessages(conversation, keepConversation, callback);
    }

    @Deprecated
    public void deleteConversation(KwaiConversation conversation, KwaiCallback callback) {
        // Deprecated form that always clears unread counts.
        deleteConversation(conversation, true, callback);
    }

    @SuppressLint("CheckResult")
    public void deleteConversation(final KwaiConversation conversation, final boolean clearUnread, final KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidThreeRefs(conversation, Boolean.valueOf(clearUnread), callback, this, KwaiIMManager.class, "50")) {
            return;
        }
        // When batch deletion is enabled, the single conversation is wrapped in a one-element set
        // and handled by deleteConversations, so the single path below is skipped.
        if (ImFeatureConfig.getInstance().isDeleteSessions()) {
            deleteConversations(new HashSet<>(Collections.singletonList(conversation)), clearUnread, callback);
            return;
        }

        // The timer tags log lines from the success and error handlers with the method name and
        // timing.
        final MethodTimer tracker = new MethodTimer("KwaiIMManager#deleteConversation");
        Observable.fromCallable(() -> deleteSessionInternal(conversation, clearUnread))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .doOnError(t -> logDeleteConversationError(tracker, conversation, t))
                .subscribe(it -> onDeleteConversationResult(tracker, conversation, callback, it), new ErrorCallbackConsumer(callback));
    }

    public void deleteFolder(@NonNull String folderId, KwaiValueCallback<EmptyResponse> callback) {
        if (PatchProxy.applyVoidTwoRefs(folderId, callback, this, KwaiIMManager.class, "165")) {
            return;
        }
        // Deleting a folder goes through buildObservable like the other folder operations.
        buildObservable(KwaiIMManagerInternal.getInstance(subBiz).deleteFolder(folderId), callback);
    }

    public void deleteLocalConversation(@NonNull String target, int targetType, boolean isGroup, KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidFourRefs(target, Integer.valueOf(targetType), Boolean.valueOf(isGroup), callback, this, KwaiIMManager.class, "51")) {
            return;
        }
        // Removes only local data for the target; isGroup is forwarded to the internal instance.
        KwaiIMManagerInternal.getInstance(subBiz).deleteLocalConversation(target, targetType, isGroup, callback);
    }

    @SuppressLint("CheckResult")
    public void deleteMessage(KwaiMsg message, KwaiCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(message, callback, this, KwaiIMManager.class, "84")) {
            return;
        }
        // The internal Boolean is translated by BooleanConsumer; thrown errors go to
        // ErrorCallbackConsumer.
        KwaiIMManagerInternal.getInstance(subBiz).deleteMessage(message)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new BooleanConsumer(callback), new ErrorCallbackConsumer(callback));
    }

    public void deleteMessage(final ChatTarget targetDesc, long seq, final KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidThreeRefs(targetDesc, Long.valueOf(seq), callback, this, KwaiIMManager.class, "86")) {
            return;
        }
        // Deletes by sequence number rather than by message object; the internal instance calls
        // the callback.
        KwaiIMManagerInternal.getInstance(subBiz).deleteMessage(targetDesc, seq, callback);
    }

    @SuppressLint("CheckResult")
    public void deleteMessages(ChatTarget chatTarget, List<KwaiMsg> messages, final KwaiValueCallback<List<KwaiMsg>> callback) {
        if (PatchProxy.applyVoidThreeRefs(chatTarget, messages, callback, this, KwaiIMManager.class, "85")) {
            return;
        }
        // On success the callback receives the list produced by the internal delete.
        KwaiIMManagerInternal.getInstance(subBiz).deleteMessages(chatTarget, messages)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
    }

    public void deleteMessages(ChatTarget chatTarget, long[] messages, final KwaiValueCallback<List<KwaiMsg>> callback) {
        if (PatchProxy.applyVoidThreeRefs(chatTarget, messages, callback, this, KwaiIMManager.class, "87")) {
            return;
        }
        // Primitive-array variant; the internal instance delivers the result itself.
        KwaiIMManagerInternal.getInstance(subBiz).deleteMessages(chatTarget, messages, callback);
    }

    @SuppressLint("CheckResult")
    public void deleteConversations(final Set<KwaiConversation> conversations, final boolean clearUnread, final KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidThreeRefs(conversations, Boolean.valueOf(clearUnread), callback, this, KwaiIMManager.class, "52")) {
            return;
        }
        final MethodTimer tracker = new MethodTimer("KwaiIMManager#deleteConversations");

        // The set is copied to a list inside deleteSessionsInternal, so callers may reuse the set
        // afterwards.
        Observable.fromCallable(() -> deleteSessionsInternal(conversations, clearUnread))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .doOnError(t -> logDeleteConversationsError(tracker, conversations, t))
                .subscribe(it -> onDeleteConversationsResult(tracker, conversations, callback, it), new ErrorCallbackConsumer(callback));
    }

    public void enterConversation(@NonNull KwaiConversation conversation, String extKey, String extValue, String targetSubBiz,
                                  KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoid(new Object[]{conversation, extKey, extValue, targetSubBiz, callback}, this, KwaiIMManager.class, "113")) {
            return;
        }
        // extKey and extValue are forwarded with targetSubBiz so the internal instance can tag the
        // enter event.
        KwaiIMManagerInternal.getInstance(subBiz).enterConversation(conversation, extKey, extValue, targetSubBiz, callback);
    }

    public void evaluateMessage(final EvaluationMsg evaluationMessage, final EvaluationOption selectedOption, final String manualInput,
                                final boolean isMaster, @Nullable final KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoid(new Object[]{evaluationMessage, selectedOption, manualInput, Boolean.valueOf(isMaster), callback}, this, KwaiIMManager.class, "64")) {
            return;
        }
        // Checks run in order: an invalid message is rejected before selectedOption is looked at,
        // and each failure ends the call with 1004.
        if (evaluationMessage == null || TextUtils.isEmpty(evaluationMessage.getTarget())) {
            if (callback != null) {
                callback.onError(1004, "message invalid");
            }
            return;
        }

        if (selectedOption == null) {
            if (callback != null) {
                callback.onError(1004, "selectedOption is null");
            }
            return;
        }

        // Only validated input reaches EvaluationClient, which owns the callback from here on.
        EvaluationClient.getInstance(subBiz).submitEvaluation(evaluationMessage, selectedOption, manualInput, isMaster, callback);
    }

    public void forwardMessages(List<KwaiMsg> originMsgs, @NonNull KwaiConversation conversation,
                                int flow, String reason, final KwaiForwardMessageCallback callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoid(new Object[]{originMsgs, conversation, Integer.valueOf(flow), reason, callback}, this, KwaiIMManager.class, "72")) {
            return;
        }
        // Forwarding uses the default internal instance regardless of subBiz.
        KwaiIMManagerInternal.getInstance().forwardMessages(originMsgs, conversation, flow, reason, callback);
    }

    public void getActionConversationList(long startTime, int count, KwaiValueCallback<List<KwaiConversation>> callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidThreeRefs(Long.valueOf(startTime), Integer.valueOf(count), callback, this, KwaiIMManager.class, "78")) {
            return;
        }
        // Action list paging by start time and count, served by the default internal instance.
        KwaiIMManagerInternal.getInstance().getActionConversationList(startTime, count, callback);
    }

    @SuppressLint("CheckResult")
    public void getAllConversationUnreadCountIncludeCategoryAggregate(int category, KwaiValueCallback<Integer> callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(category), callback, this, KwaiIMManager.class, "56")) {
            return;
        }
        // The count includes aggregated categories as computed internally; the callback receives
        // an Integer.
        KwaiIMManagerInternal.getInstance(subBiz)
                .getAllConversationUnreadCountIncludeCategoryAggregate(category)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
    }

    public void getAllUnreadCountIncludeAggregate(@Nullable List<Integer> categories, @Nullable List<String> excludeSubBiz, @NonNull KwaiValueCallback<Integer> callback) {
        if (PatchProxy.applyVoidThreeRefs(categories, excludeSubBiz, callback, this, KwaiIMManager.class, "57")) {
            return;
        }
        // Both filter lists are nullable and passed through to the internal count.
        KwaiIMManagerInternal.getInstance(subBiz).getAllUnreadCountIncludeAggregate(categories, excludeSubBiz)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
    }

    public void fetchAllUnreadConversation(Set<Integer> conversationCategories, KwaiValueCallback<List<SessionReference>> callback) {
        if (PatchProxy.applyVoidTwoRefs(conversationCategories, callback, this, KwaiIMManager.class, "173")) {
            return;
        }
        // Returns references to unread conversations in the given categories via buildObservable.
        buildObservable(KwaiIMManagerInternal.getInstance(subBiz).fetchAllUnreadConversation(conversationCategories), callback);
    }

    @SuppressLint("CheckResult")
    public void fetchAttachmentsBetweenMessages(@NonNull KwaiConversation conversation,
                                                long startSeq, long endSeq, @NonNull KwaiValueCallback<List<ImAttachment>> callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidFourRefs(conversation, Long.valueOf(startSeq), Long.valueOf(endSeq), callback, this, KwaiIMManager.class, "153")) {
            return;
        }

        // Same query with no type filter (null filterTypes).
        fetchAttachmentsBetweenMessages(conversation, startSeq, endSeq, null, callback);
    }

    @SuppressLint("CheckResult")
    public void fetchAttachmentsBetweenMessages(@NonNull KwaiConversation conversation,
                                                long startSeq, long endSeq, @Nullable Set<Integer> filterTypes,
                                                @NonNull KwaiValueCallback<List<ImAttachment>> callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoid(new Object[]{conversation, Long.valueOf(startSeq), Long.valueOf(endSeq), filterTypes, callback}, this, KwaiIMManager.class, "154")) {
            return;
        }
        // Attachments between two sequence numbers are fetched on IM and reported through the
        // dedicated handlers.
        KwaiIMManagerInternal.getInstance(subBiz).fetchAttachmentsBetweenMessages(conversation, startSeq, endSeq, filterTypes)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(attachmentList -> onAttachmentsBetweenMessagesFetched(callback, attachmentList), t -> onFetchAttachmentsBetweenMessagesError(callback, t));
    }

    @WorkerThread
    public Observable<List<ImAttachment>> fetchAttachmentsBetweenMessages(
                                                                          @NonNull KwaiConversation conversation, long startSeq, long endSeq, @Nullable Set<Integer> filterTypes) {
        if (PatchProxy.isSupport(KwaiIMManager.class)) {
            Object result = PatchProxy.applyFourRefs(conversation, startSeq, endSeq, filterTypes, this, KwaiIMManager.class, "155");
            if (result != PatchProxyResult.class) {
                return (Observable) result;
            }
        }
        // Returns the Observable unscheduled, so the subscriber chooses the thread; the annotation
        // asks for a worker thread.
        return KwaiIMManagerInternal.getInstance(subBiz).fetchAttachmentsBetweenMessages(conversation, startSeq, endSeq, filterTypes);
    }

    @SuppressLint("CheckResult")
    public void fetchAttachmentsDetailsFromMessage(@NonNull KwaiMsg outboundMessage, int pageSize, String pageToken,
                                                   int attachmentType, boolean direction,
                                                   @NonNull KwaiValueCallback<TaggedValue<List<ImAttachmentDetail>>> callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoid(new Object[]{outboundMessage, Integer.valueOf(pageSize), pageToken, Integer.valueOf(attachmentType), Boolean.valueOf(direction), callback}, this, KwaiIMManager.class, "156")) {
            return;
        }
        // Page size, token and direction are forwarded unchanged; the TaggedValue result is passed
        // to onAttachmentDetailsFetched.
        KwaiIMManagerInternal.getInstance(subBiz).fetchAttachmentsDetailsFromMessage(outboundMessage, pageSize, pageToken, attachmentType, direction)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(attachmentsDetails -> onAttachmentDetailsFetched(callback, attachmentsDetails), t -> onFetchAttachmentDetailsError(callback, t));
    }

    @SuppressLint("CheckResult")
    public void fetchConversation(final KwaiCallback callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, KwaiIMManager.class, "35")) {
            return;
        }
        // Triggers a conversation fetch; its (code, message) pair is interpreted by
        // onFetchConversationResult.
        KwaiIMManagerInternal.getInstance(subBiz).fetchConversation()
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(resultInfo -> onFetchConversationResult(callback, resultInfo), new ErrorCallbackConsumer(callback));
    }

    public void fetchConversationListWithMessageReceiveStatus(@IntRange(from = 1L) int category, String dateRange,
                                                              @Size(max = 500) int maxMsgCount,
                                                              SuccessCallback<List<KwaiConversation>> callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidFourRefs(Integer.valueOf(category), dateRange, Integer.valueOf(maxMsgCount), callback, this, KwaiIMManager.class, "130")) {
            return;
        }
        // category is annotated to start at 1 and maxMsgCount to stay within 500; neither is
        // checked here.
        ChatMessageClient.getInstance(subBiz).loadConversations(category, dateRange, maxMsgCount, callback);
    }

    public void fetchConversationsInFolder(@NonNull String folderId, int limit, SessionReference session,
                                           KwaiValueCallback<TaggedValue<List<SessionReference>>> callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidFourRefs(folderId, Integer.valueOf(limit), session, callback, this, KwaiIMManager.class, "162")) {
            return;
        }
        // Pages through folder members using limit and an anchor reference.
        buildObservable(KwaiIMManagerInternal.getInstance(subBiz).fetchConversationsInFolder(folderId, limit, session), callback);
    }

    public void fetchFolderList(KwaiValueCallback<List<SessionFolder>> callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, KwaiIMManager.class, "161")) {
            return;
        }
        // Returns all folders of this business through buildObservable.
        buildObservable(KwaiIMManagerInternal.getInstance(subBiz).fetchFolderList(), callback);
    }

    //获取会话所在的文件夹
    public void fetchFolderListContainConversation(@NonNull KwaiConversation conversation, KwaiValueCallback<List<SessionFolder>> callback) {
        if (PatchProxy.applyVoidTwoRefs(conversation, callback, this, KwaiIMManager.class, "177")) {
            return;
        }
        // Finds the folders that contain the given conversation.
        buildObservable(KwaiIMManagerInternal.getInstance(subBiz).fetchFolderListContainConversation(conversation), callback);
    }

    @SuppressLint("CheckResult")
    public void fetchGroupMessageReadMemberList(@NonNull String target, long seq, @NonNull KwaiValueCallback<List<String>> callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidThreeRefs(target, Long.valueOf(seq), callback, this, KwaiIMManager.class, "210")) {
            return;
        }
        // A null callback means nothing can be reported, so the call is dropped before validation.
        if (callback == null) {
            return;
        }
        // An empty target or a negative seq is rejected locally with -116 without touching the
        // network.
        if (TextUtils.isEmpty(target) || seq < 0) {
            callback.onError(-116, "入参错误");
            return;
        }
        // The feature switch is checked after validation; when off, the callback gets -1.
        if (!ImFeatureConfig.getInstance().isGroupMessageReadInfoEnabled()) {
            callback.onError(-1, "开关关闭");
            return;
        }
        buildObservable(KwaiIMManagerInternal.getInstance(subBiz).fetchGroupMessageReadMemberList(target, seq), callback);
    }

    @SuppressLint("CheckResult")
    public void fetchLocalMessagesWithConversation(@NonNull KwaiConversation conversation,
                                                   KwaiMsg msg, int count,
                                                   KwaiValueCallback<List<KwaiMsg>> callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidFourRefs(conversation, msg, Integer.valueOf(count), callback, this, KwaiIMManager.class, "101")) {
            return;
        }
        // Local older messages before msg are read on IM; MessageException codes are kept, other
        // errors become -2.
        KwaiIMManagerInternal.getInstance(subBiz).fetchLocalOldMessage(conversation, msg, count)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(messages -> onFetchLocalMessagesResult(callback, messages), t -> onFetchLocalMessagesError(callback, t));
    }

    @SuppressLint("CheckResult")
    public void fetchMarkedUnreadConversationsInCategory(@IntRange(from = 0) int category,
                                                         final KwaiValueCallback<List<KwaiConversation>> callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(category), callback, this, KwaiIMManager.class, "108")) {
            return;
        }
        // category is annotated non-negative; the result is the list of conversations marked
        // unread in it.
        KwaiIMManagerInternal.getInstance(subBiz).fetchMarkedUnreadConversationsInCategory(category)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
    }

    @WorkerThread
    public Observable<EmptyResponse> fetchMessageAttachments(@NonNull KwaiConversation conversation) {
        Object result = PatchProxy.applyOneRefs(conversation, this, KwaiIMManager.class, "152");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        // Returns the sync Observable unscheduled; syncMessageAttachments is the callback form of
        // the same call.
        return KwaiIMManagerInternal.getInstance(subBiz).syncMessageAttachments(conversation);
    }

    @SuppressLint("CheckResult")
    public void fetchMessages(ChatTarget targetDesc, long startSeq,
                              boolean reverse, int blockSize, int date, KwaiPullMessageCallback callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoid(new Object[]{targetDesc, Long.valueOf(startSeq), Boolean.valueOf(reverse), Integer.valueOf(blockSize), Integer.valueOf(date), callback}, this, KwaiIMManager.class, "100")) {
            return;
        }
        // Pulls a block around startSeq with the date parameter; results and errors go through the
        // onPullMessages helpers.
        KwaiIMManagerInternal.getInstance(subBiz).loadMessagesSync(targetDesc, startSeq, reverse, blockSize, date)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(it -> onPullMessagesResult(callback, it), it -> onPullMessagesError(callback, it));
    }

    public void fetchMultiSubBizConversationListWithMessageReceiveStatus(Map<String, String> allowedCategories,
                                                                         @Size(max = 500) int conversationCount,
                                                                         PageListCallback<List<KwaiConversation>> pageCallback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidThreeRefs(allowedCategories, Integer.valueOf(conversationCount), pageCallback, this, KwaiIMManager.class, "131")) {
            return;
        }
        // Each map entry names a business and its allowed categories; paging results arrive
        // through pageCallback.
        ChatMessageClient.getInstance(subBiz).loadConversationsByMap(allowedCategories, conversationCount, pageCallback);
    }

    @SuppressLint("CheckResult")
    public void fetchTags(@NonNull List<KwaiConversation> conversations, @NonNull KwaiValueCallback<List<SessionTag>> callback) {
        if (PatchProxy.applyVoidTwoRefs(conversations, callback, this, KwaiIMManager.class, "186")) {
            return;
        }
        // Tags for the given conversations are fetched on IM; errors go through dispatchError.
        KwaiIMManagerInternal.getInstance(subBiz).fetchTags(conversations)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(tags -> onFetchTagsResult(callback, tags), t -> onFetchTagsError(callback, t));
    }

    public void fetchUnreadFolder(Set<Integer> conversationCategories, KwaiValueCallback<SessionFolder> callback) {
        if (PatchProxy.applyVoidTwoRefs(conversationCategories, callback, this, KwaiIMManager.class, "172")) {
            return;
        }
        // Builds the folder view of unread conversations in the given categories.
        buildObservable(KwaiIMManagerInternal.getInstance(subBiz).fetchUnreadFolder(conversationCategories), callback);
    }

    public void filterConversationsInFolder(@NonNull List<KwaiConversation> conversations, @NonNull String folderId, KwaiValueCallback<List<KwaiConversation>> callback) {
        if (PatchProxy.applyVoidThreeRefs(conversations, folderId, callback, this, KwaiIMManager.class, "169")) {
            return;
        }
        // Returns the subset of the given conversations that belong to the folder.
        buildObservable(KwaiIMManagerInternal.getInstance(subBiz).filterConversationsInFolder(conversations, folderId), callback);
    }

    //返回结果与入参顺序保持一致
    @SuppressLint("CheckResult")
    public void findMessagesByClientSeq(ChatTarget targetDesc, List<Long> clientSeqs, boolean fromCache,
                                        KwaiValueCallback<List<KwaiMsg>> callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidFourRefs(targetDesc, clientSeqs, Boolean.valueOf(fromCache), callback, this, KwaiIMManager.class, "81")) {
            return;
        }
        // Without the cache flag the lookup is handed entirely to ChatMessageClient's local
        // search.
        if (!fromCache) {
            ChatMessageClient.getInstance(subBiz).findMessagesBySeqLocal(targetDesc, clientSeqs, callback);

        } else {//仅从内存中取出
            // Maps each requested clientSeq to its position; with duplicates in the request, the
            // later position wins.
            Map<Long, Integer> targetIndexMap = new HashMap<>(16);
            for (int i = 0; i < clientSeqs.size(); ++i) {
                targetIndexMap.put(clientSeqs.get(i), i);
            }

            // Working copy of the request; matchAndRemoveClientSeq removes each seq as it is found
            // in memory.
            final List<Long> waitingSeqs = new ArrayList<>(clientSeqs);
            // Scans the in-memory messages for this target synchronously on the caller's thread,
            // keeping requested seqs, then sorts by display order and removes duplicates by local
            // key.
            final List<KwaiMsg> messageGroups =
                    Observable.fromIterable(getMessages(targetDesc))
                            .filter(message -> matchAndRemoveClientSeq(clientSeqs, waitingSeqs, message))
                            .compose(sortAndDistinctTransformer)
                            .toList()
                            .blockingGet();
            if (waitingSeqs.isEmpty() || fromCache) {
                // The in-memory matches are reordered to follow the request. For clientSeqs [30,
                // 10, 20] the positions are 30→0, 10→1, 20→2, so the messages come back as 30, 10,
                // 20, with unmatched seqs simply absent.
                Collections.sort(messageGroups, (a, b) -> compareByClientSeqOrder(targetIndexMap, a, b));
                callback.onSuccess(messageGroups);
                return;
            }
            KwaiIMManagerInternal.getInstance(subBiz)
                    .findMessagesByClientSeq(targetDesc, waitingSeqs)
                    .subscribeOn(KwaiSchedulers.IM)
                    .observeOn(KwaiSchedulers.MAIN)
                    .doOnNext(it -> addAllMessages(messageGroups, it))
                    .doOnNext(it -> sortByClientSeqOrder(targetIndexMap, it))
                    .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
        }
    }

    @SuppressLint("CheckResult")
    public void findMessagesBySeq(ChatTarget targetDesc, @Size(max = 50L) List<Long> seqs,
                                  boolean fromCache, KwaiValueCallback<List<KwaiMsg>> callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidFourRefs(targetDesc, seqs, Boolean.valueOf(fromCache), callback, this, KwaiIMManager.class, "80")) {
            return;
        }
        // seqs is annotated to hold at most 50 entries; ChatMessageClient handles both the cache
        // and storage cases.
        ChatMessageClient.getInstance(subBiz).findMessagesBySeq(targetDesc, seqs, fromCache, callback);
    }

    @SuppressLint("CheckResult")
    public void getAllUnreadCount(int category, KwaiValueCallback<Integer> callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(category), callback, this, KwaiIMManager.class, "55")) {
            return;
        }
        // Unread count for one category, computed on IM and delivered on MAIN.
        KwaiIMManagerInternal.getInstance(subBiz)
                .getAllUnreadCount(category)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
    }

    @AnyThread
    public boolean hasLoadConversationToEnd(int category, List<SortDescriptor> descriptors) {
        if (PatchProxy.isSupport(KwaiIMManager.class)) {
            Object result = PatchProxy.applyTwoRefs(category, descriptors, this, KwaiIMManager.class, "40");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        // Reports whether the conversation list for the category has been paged to its end under
        // the given ordering.
        return KwaiIMManagerInternal.getInstance(subBiz).loadMoreConversationToEnd(category, descriptors);
    }

    @Deprecated
    public void initProcessor(@NonNull CustomMessageProcessor customMessageProcessor) {
        // Throws with the given message when the processor is null; the processor is installed
        // statically on MessageFactory, so it affects every business.
        PreConditions.checkNotNull(customMessageProcessor, "可选的初始化过程.");
        MessageFactory.setCustomMessageProcessor(customMessageProcessor);
    }


    public void insertOrUpdateMessage(@NonNull KwaiMsg outboundMessage, boolean keepTimestamp, KwaiValueCallback<KwaiMsg> callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidThreeRefs(outboundMessage, Boolean.valueOf(keepTimestamp), callback, this, KwaiIMManager.class, "128")) {
            return;
        }
        // Same as the four-argument form with isDelete false.
        KwaiIMManagerInternal.getInstance(subBiz).insertOrUpdateMessage(outboundMessage, keepTimestamp, false, callback);
    }

    public void insertOrUpdateMessage(@NonNull KwaiMsg outboundMessage, boolean keepTimestamp, boolean isDelete, KwaiValueCallback<KwaiMsg> callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidFourRefs(outboundMessage, Boolean.valueOf(keepTimestamp), Boolean.valueOf(isDelete), callback, this, KwaiIMManager.class, "129")) {
            return;
        }
        // keepTimestamp and isDelete are passed to the internal instance, which calls the
        // callback.
        KwaiIMManagerInternal.getInstance(subBiz).insertOrUpdateMessage(outboundMessage, keepTimestamp, isDelete, callback);
    }

    public void interestedInfoOfCategory(int category, KwaiValueCallback<KwaiInterestedCategoryInfoResponse> callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(category), callback, this, KwaiIMManager.class, "125")) {
            return;
        }
        // Fetches interest information for the category through ChatMessageClient.
        ChatMessageClient.getInstance(subBiz).getInterestedCategoryInfo(category, callback);
    }

    public boolean isErrorValidForShowingErrorMessage(int code) {
        if (PatchProxy.isSupport(KwaiIMManager.class)) {
            Object result = PatchProxy.applyOneRefs(code, this, KwaiIMManager.class, "148");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        // Codes at or above this business's threshold count as business errors worth showing; for
        // a threshold of 1000, code 1000 gives true and 999 gives false.
        return code >= MessageSDKClient.getInstance(subBiz).getBusinessErrorCodeLowerThreshold();
    }

    public void isMessageIntegrate(@NonNull ChatTarget target, KwaiValueCallback<Boolean> callback) {
        if (PatchProxy.applyVoidTwoRefs(target, callback, this, KwaiIMManager.class, "203")) {
            return;
        }
        // Checks message integrity for the target through buildObservable.
        buildObservable(KwaiIMManagerInternal.getInstance(subBiz).isMessageIntegrate(target), callback);
    }

    @SuppressLint("CheckResult")
    public void kickLoginDevice(@NonNull String token, KwaiCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(token, callback, this, KwaiIMManager.class, "136")) {
            return;
        }
        // Throws on a null token before scheduling; the kick runs on IM through the shared user
        // manager.
        PreConditions.checkNotNull(token);
        Observable.fromCallable(() -> kickLoginDeviceInternal(token))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new BooleanConsumer(callback), new ErrorCallbackConsumer(callback));
    }

    public void leaveConversation(@NonNull KwaiConversation conversation, String extKey, String extValue, KwaiCallback callback) {
        if (PatchProxy.applyVoidFourRefs(conversation, extKey, extValue, callback, this, KwaiIMManager.class, "114")) {
            return;
        }
        // Counterpart of enterConversation; the internal instance reports to the callback.
        KwaiIMManagerInternal.getInstance(subBiz).leaveConversation(conversation, extKey, extValue, callback);
    }

    @Deprecated
    public void leaveConversationPage(int category) {
        // Deprecated synchronous notice that the list page for the category was left.
        KwaiIMManagerInternal.getInstance(subBiz).leaveConversationPage(category);
    }

    public void loadCacheMessages(@NonNull KwaiConversation conversation, KwaiMsg message, int blockSize, boolean reverse,
                                  int msgTypeFilter, @NonNull KwaiLoadMessageCallback callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoid(new Object[]{conversation, message, Integer.valueOf(blockSize), Boolean.valueOf(reverse), Integer.valueOf(msgTypeFilter), callback}, this, KwaiIMManager.class, "96")) {
            return;
        }
        // Converts the start message to a seq with KwaiMsg.getSeq and wraps the single type filter
        // in a one-element list for the list-based overload.
        loadCacheMessages(conversation, KwaiMsg.getSeq(message), blockSize, reverse, Collections.singletonList(Integer.valueOf(msgTypeFilter)), callback);
    }

    @SuppressLint("CheckResult")
    public void loadConversationOlderThan(int category, KwaiConversation conversation, int count,
                                          KwaiValueCallback<List<KwaiConversation>> callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidFourRefs(Integer.valueOf(category), conversation, Integer.valueOf(count), callback, this, KwaiIMManager.class, "42")) {
            return;
        }
        // A conversation from another category is rejected with -116 on the caller's thread; a
        // null conversation skips the check and pages from the start.
        if (conversation != null && category != conversation.getCategory()) {
            callback.onError(-116, "错误的入参: category与conversation不一致");
            return;
        }
        Observable.fromCallable(() -> loadConversationsOlderThanInternal(category, conversation, count))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
    }

    //从数据库中查询指定条件的消息
    @SuppressLint("CheckResult")
    public void loadLocalMsgs(String target, int targetType, Set<Integer> hideTypes, Set<Integer> msgSeqs, final long seq, final int count, final KwaiValueCallback<List<KwaiMsg>> callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoid(new Object[]{target, Integer.valueOf(targetType), hideTypes, msgSeqs, Long.valueOf(seq), Integer.valueOf(count), callback}, this, KwaiIMManager.class, "99")) {
            return;
        }
        // The msgSeqs argument fills the lteTypes slot of loadLatestLocalMessages; the result is
        // the list read from the local database.
        Observable.fromCallable(() -> loadLatestLocalMessages(target, targetType, hideTypes, msgSeqs, seq, count))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
    }

    @WorkerThread
    public Observable<TaggedValue<List<KwaiMsg>>> loadMessages(@NonNull KwaiConversation conversation, int blockSize, boolean reverse) {
        if (PatchProxy.isSupport(KwaiIMManager.class)) {
            Object result = PatchProxy.applyThreeRefs(conversation, blockSize, reverse, this, KwaiIMManager.class, "88");
            if (result != PatchProxyResult.class) {
                return (Observable) result;
            }
        }
        // Asks the internal instance where loading should start for this direction, then uses the
        // seq-based overload.
        return loadMessages(conversation, KwaiIMManagerInternal.getInstance(subBiz).getLoadMessagesStartSeq(conversation, reverse),
                blockSize, reverse);
    }

    public void loadMessages(@NonNull KwaiConversation conversation, int blockSize, boolean reverse,
                             @NonNull KwaiLoadMessageCallback callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidFourRefs(conversation, blockSize, reverse, callback, this, KwaiIMManager.class, "90")) {
            return;
        }
        // Callback form of the same start-seq lookup, passing into the seq-based overload.
        loadMessages(conversation, KwaiIMManagerInternal.getInstance(subBiz).getLoadMessagesStartSeq(conversation, reverse), blockSize, reverse,
                callback);
    }

    public void loadMessages(@NonNull KwaiConversation conversation, @Nullable KwaiMsg startMessage, int blockSize, boolean reverse,
                             @NonNull KwaiLoadMessageCallback callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoid(new Object[]{conversation, startMessage, blockSize, reverse, callback}, this, KwaiIMManager.class, "91")) {
            return;
        }
        // A null start message is replaced by the fixed value -2147389650L as the starting seq.
        loadMessages(conversation, startMessage != null ? startMessage.getSeq() : -2147389650L, blockSize, reverse, callback);
    }

    @SuppressLint("CheckResult")
    public void loadMessages(@NonNull KwaiConversation conversation, long startSeq, int blockSize, boolean reverse,
                             @NonNull KwaiLoadMessageCallback callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoid(new Object[]{conversation, startSeq, blockSize, reverse, callback}, this, KwaiIMManager.class, "92")) {
            return;
        }
        // Loads with the type filter -1 through loadMessagesWithCallback.
        loadMessagesWithCallback(conversation, startSeq, blockSize, reverse, -1, callback);
    }

    @SuppressLint("CheckResult")
    public final void loadMessagesWithCallback(@NonNull KwaiConversation conversation, long startSeq, int blockSize, boolean reverse,
                                               int typeFilter, @NonNull KwaiLoadMessageCallback callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoid(new Object[]{conversation, startSeq, blockSize, reverse, typeFilter, callback}, this, KwaiIMManager.class, "93")) {
            return;
        }
        // Loading runs on IM; success goes through onLoadMessagesResult and every error through
        // buildLoadMessageErrorConsumer, which reports -2.
        Observable.fromCallable(() -> loadMessagesInternal(conversation, startSeq, blockSize, reverse, typeFilter))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> onLoadMessagesResult(callback, result), buildLoadMessageErrorConsumer(callback));
    }

    @SuppressLint("CheckResult")
    public void loadMoreConversationList(int category,
                                         final int totalCount, final Set<String> ignoredTargets,
                                         final KwaiValueCallback<List<KwaiConversation>> callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidFourRefs(Integer.valueOf(category), Integer.valueOf(totalCount), ignoredTargets, callback, this, KwaiIMManager.class, "37")) {
            return;
        }
        // Same as the five-argument form with no order rules.
        loadMoreConversationList(category, totalCount, ignoredTargets, null, callback);
    }

    public void loadMoreConversationList(int category, final int totalCount,
                                         final Set<String> ignoredTargets, List<SortDescriptor> orderRules,
                                         final KwaiValueCallback<List<KwaiConversation>> callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoid(new Object[]{Integer.valueOf(category), Integer.valueOf(totalCount), ignoredTargets, orderRules, callback}, this, KwaiIMManager.class, "38")) {
            return;
        }

        // The feature flag picks the cache implementation and scheduler as in getConversationList;
        // ignoredTargets becomes the key set and totalCount the limit.
        if (ImFeatureConfig.getInstance().isConversationCacheNewEnabled()) {
            Observable.fromCallable(() -> cacheConversationListNewForKeys(category, ignoredTargets, totalCount, orderRules))
                    .subscribeOn(KwaiSchedulers.IM_CONVERSATION_CACHE)
                    .observeOn(KwaiSchedulers.MAIN)
                    .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
        } else {
            Observable.fromCallable(() -> cacheConversationListForKeys(category, ignoredTargets, totalCount, orderRules))
                    .subscribeOn(KwaiSchedulers.IM)
                    .observeOn(KwaiSchedulers.MAIN)
                    .subscribe(new ValueCallbackConsumer<>(callback), new ErrorValueCallbackConsumer<>(callback));
        }
    }

    @SuppressLint("CheckResult")
    public void markConversationAsUnread(@NonNull KwaiConversation conversation, KwaiCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(conversation, callback, this, KwaiIMManager.class, "107")) {
            return;
        }
        // The start time is taken before scheduling so the reported duration includes the wait on
        // IM.
        final long startTimestamp = ImStatUtils.getElapsedRealtime();
        KwaiIMManagerInternal.getInstance(subBiz).markConversationAsUnread(conversation)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .doOnComplete(() -> reportMarkUnreadStatistics(startTimestamp))
                .doOnError(t -> reportMarkUnreadError(t))
                .subscribe(new BooleanConsumer(callback), new ErrorCallbackConsumer(callback));
    }

    public boolean messagesUptoDate(@NonNull KwaiConversation conversation) {
        Object result = PatchProxy.applyOneRefs(conversation, this, KwaiIMManager.class, "103");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Synchronous check answered by the internal instance.
        return KwaiIMManagerInternal.getInstance(subBiz).messagesUptoDate(conversation);
    }

    @SuppressLint("CheckResult")
    public void recallMessage(@NonNull final KwaiConversation conversation, @NonNull final KwaiMsg message, final KwaiCallback callback) {
        if (PatchProxy.applyVoidThreeRefs(conversation, message, callback, this, KwaiIMManager.class, "110")) {
            return;
        }
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Object result = PatchProxy.apply(null, this, getClass(), "1");
                if (result != PatchProxyResult.class) {
                    return (Boolean) result;
                }
                // The recall runs on IM; its Boolean result is not inspected, so any completed
                // call is reported as onSuccess.
                return KwaiIMManagerInternal.getInstance(subBiz)
                        .recallMessage(conversation.getTarget(), conversation.getTargetType(), message);
            }
        }).subscribeOn(KwaiSchedulers.IM).observeOn(KwaiSchedulers.MAIN).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean recalled) {
                if (PatchProxy.applyVoidOneRefs(recalled, this, getClass(), "1")) {
                    return;
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable t) {
                if (PatchProxy.applyVoidOneRefs(t, this, getClass(), "1")) {
                    return;
                }
                // MessageSDKException keeps its code and message; any other throwable becomes -103
                // with its message.
                if (callback != null) {
                    if (t instanceof MessageSDKException) {
                        MessageSDKException e = (MessageSDKException) t;
                        callback.onError(e.getErrCode(), e.getErrMsg());
                    } else {
                        callback.onError(-103, t.getMessage());
                    }
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    public void receiptMessages(@NonNull final KwaiConversation conversation, @NonNull List<KwaiMsg> messages,
                                final KwaiCallback callback) {
        if (PatchProxy.applyVoidThreeRefs(conversation, messages, callback, this, KwaiIMManager.class, "111")) {
            return;
        }
        // Messages that fail the receipt precondition are filtered out synchronously on the
        // caller's thread before any work is scheduled.
        final List<KwaiMsg> legalMessages = Observable.fromIterable(messages).filter(new Predicate<KwaiMsg>() {
            @Override
            public boolean test(KwaiMsg message) {
                Object result = PatchProxy.applyOneRefs(message, this, getClass(), "1");
                if (result != PatchProxyResult.class) {
                    return (Boolean) result;
                }
                return MessageUtils.preConditionSuccess(conversation.getTarget(), conversation.getTargetType(), message);
            }
        }).toList().blockingGet();
        // With nothing left to acknowledge, the call reports success at once and sends nothing.
        if (legalMessages.isEmpty()) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        // Acknowledgement of the remaining messages runs on IM through the receipt manager for
        // this business.
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Object result = PatchProxy.apply(null, this, getClass(), "1");
                if (result != PatchProxyResult.class) {
                    return (Boolean) result;
                }
                return KwaiMessageReceiptManager.getInstance(subBiz)
                        .ackReceiptMessage(conversation.getTarget(), conversation.getTargetType(), legalMessages);
            }
        }).subscribeOn(KwaiSchedulers.IM).observeOn(KwaiSchedulers.MAIN).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean acked) throws Exception {
                if (PatchProxy.applyVoidOneRefs(acked, this, getClass(), "1")) {
                    return;
                }
                if (callback != null) {
                    // A false acknowledgement is reported as onError(-1, "").
                    if (acked) {
                        callback.onSuccess();
                    } else {
                        callback.onError(-1, "");
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable t) throws Exception {
                if (PatchProxy.applyVoidOneRefs(t, this, getClass(), "1")) {
                    return;
                }
                // Errors map like recallMessage: MessageSDKException codes pass through, others
                // become -103.
                if (callback != null) {
                    if (t instanceof MessageSDKException) {
                        MessageSDKException e = (MessageSDKException) t;
                        callback.onError(e.getErrCode(), e.getErrMsg());
                    } else {
                        callback.onError(-103, t.getMessage());
                    }
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    public void refreshGroupMessageReadInfos(@NonNull List<String> groupIds,
                                             @NonNull KwaiValueCallback<Map<String, KwaiIMGroupMessageReadInfo>> callback) {
        if (PatchProxy.applyVoidTwoRefs(groupIds, callback, this, KwaiIMManager.class, "209")) {
            return;
        }
        // A null callback ends the call before validation, so no work is done.
        if (callback == null) {
            return;
        }
        // An empty or null group list is rejected with -116; a disabled feature switch then yields
        // -1.
        if (CollectionUtils.isEmpty(groupIds)) {
            callback.onError(-116, "groupIds isEmpty");
            return;
        }
        if (!ImFeatureConfig.getInstance().isGroupMessageReadInfoEnabled()) {
            callback.onError(-1, "开关关闭");
            return;
        }
        // Refreshes read information per group; the map result is keyed by group id as returned
        // internally.
        buildObservable(KwaiIMManagerInternal.getInstance(subBiz).refreshGroupMessageReadInfos(groupIds), callback);
    }

    public void refreshToken(String token, String security) {
        if (PatchProxy.applyVoidTwoRefs(token, security, this, KwaiIMManager.class, "17")) {
            return;
        }
        LogUtils2.debug("KwaiIMManager#refreshToken");
        // Passes the new credentials to this business's internal instance.
        KwaiIMManagerInternal.getInstance(subBiz).refreshToken(token, security);
    }

    public void registerChannelChangeListener(OnKwaiChannelUpdateListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiIMManager.class, "26")) {
            return;
        }
        // Listener registration is per business: each call goes to the internal instance for
        // subBiz, and the matching unregister must use the same manager.
        KwaiIMManagerInternal.getInstance(subBiz).registerChannelChangeListener(listener);
    }

    public void registerConversationChangeListener(OnKwaiConversationChangeListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiIMManager.class, "21")) {
            return;
        }
        KwaiIMManagerInternal.getInstance(subBiz).registerConversationChangeListener(listener);
    }

    public void registerConversationExtraChangeListener(OnKwaiConversationExtraChangeListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiIMManager.class, "19")) {
            return;
        }
        KwaiIMManagerInternal.getInstance(subBiz).registerConversationExtraChangeListener(listener);
    }

    public void registerConversationFolderChangeListener(@NonNull OnKwaiConversationFolderChangeListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiIMManager.class, "175")) {
            return;
        }
        KwaiIMManagerInternal.getInstance(subBiz).registerConversationFolderChangeListener(listener);
    }

    public void registerConversationUpdateListener(ConversationUpdateListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiIMManager.class, "31")) {
            return;
        }
        KwaiIMManagerInternal.getInstance(subBiz).registerConversationUpdateListener(listener);
    }

    public void registerIMRepairListener(@NonNull OnKwaiIMRepairListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiIMManager.class, "205")) {
            return;
        }
        // Repair listeners follow the same per-business rule as the other listeners.
        KwaiIMManagerInternal.getInstance(subBiz).registerIMRepairListener(listener);
    }

    public void registerMessageAttachmentListener(@NonNull OnKwaiMessageAttachmentListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiIMManager.class, "158")) {
            return;
        }
        KwaiIMManagerInternal.getInstance(subBiz).registerMessageAttachmentListener(listener);
    }

    public void registerMessageChangeListener(OnKwaiMessageChangeListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiIMManager.class, "23")) {
            return;
        }
        KwaiIMManagerInternal.getInstance(subBiz).registerMessageChangeListener(listener);
    }

    public void registerPassThroughListener(OnKwaiPassThroughListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiIMManager.class, "30")) {
            return;
        }
        KwaiIMManagerInternal.getInstance(subBiz).registerPassThroughListener(listener);
    }

    @BizUnrelated
    public void registerPingHandlers(KwaiIMNetService.KwaiIMPingHandler handler) {
        if (PatchProxy.applyVoidOneRefs(handler, this, KwaiIMManager.class, "33")) {
            return;
        }
        // Ping handlers are registered on the shared net service and apply to every business.
        KwaiIMNetService.getInstance().registerPingHandler(handler);
    }

    public void registerReadInfoListener(@NonNull OnKwaiGroupMessageReadInfoListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiIMManager.class, "211")) {
            return;
        }
        // A null listener is ignored silently instead of being stored.
        if (listener == null) {
            return;
        }
        KwaiIMManagerInternal.getInstance(subBiz).registerReadInfoListener(listener);
    }

    public void registerSyncConversationFolderListener(@NonNull OnKwaiSyncConversationFolderListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiIMManager.class, "178")) {
            return;
        }
        KwaiIMManagerInternal.getInstance(subBiz).registerSyncConversationFolderListener(listener);
    }

    public void registerSyncSessionListener(@NonNull OnSyncSessionListener syncSessionListener) {
        if (PatchProxy.applyVoidOneRefs(syncSessionListener, this, KwaiIMManager.class, "196")) {
            return;
        }
        // Session sync listeners are stored on this business's internal instance.
        KwaiIMManagerInternal.getInstance(subBiz).registerSyncSessionListener(syncSessionListener);
    }

    public void registerSyncTagsListener(@NonNull OnKwaiConversationTagSyncListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiIMManager.class, "187")) {
            return;
        }
        KwaiIMManagerInternal.getInstance(subBiz).registerSyncTagsListener(listener);
    }

    public void registerTagsListener(@NonNull OnKwaiConversationTagListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiIMManager.class, "189")) {
            return;
        }
        KwaiIMManagerInternal.getInstance(subBiz).registerTagsListener(listener);
    }

    public void registerTypingStateListener(OnKwaiTypingStateListener typingStateListener) {
        if (PatchProxy.applyVoidOneRefs(typingStateListener, this, KwaiIMManager.class, "28")) {
            return;
        }
        // Typing-state events for this business reach the listener registered here.
        KwaiIMManagerInternal.getInstance(subBiz).registerTypingStateListener(typingStateListener);
    }

    public void rejectMessageInConversation(@NonNull KwaiConversation conversation, KwaiCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(conversation, callback, this, KwaiIMManager.class, "126")) {
            return;
        }
        // Rejecting is the updateConversation call with true; accepting uses false.
        ChatMessageClient.getInstance(subBiz).updateConversation(conversation, true, callback);
    }

    public void removeConversationFromFolders(@NonNull KwaiConversation conversation, @NonNull List<String> folderIds,
                                              KwaiValueCallback<EmptyResponse> callback) {
        if (PatchProxy.applyVoidThreeRefs(conversation, folderIds, callback, this, KwaiIMManager.class, "171")) {
            return;
        }
        // Removes one conversation from several folders.
        buildObservable(KwaiIMManagerInternal.getInstance(subBiz).removeConversationFromFolders(conversation, folderIds),
                callback);
    }

    public void removeConversations(List<KwaiConversation> conversations, int conversationCategory, KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidThreeRefs(conversations, conversationCategory, callback, this, KwaiIMManager.class, "123")) {
            return;
        }
        // Goes to ChatMessageClient.markConversationsRead with the given category and callback.
        ChatMessageClient.getInstance(subBiz).markConversationsRead(conversations, conversationCategory, callback);
    }

    public void removeConversationsFromFolder(@NonNull List<KwaiConversation> conversations, @NonNull String folderId,
                                              KwaiValueCallback<EmptyResponse> callback) {
        if (PatchProxy.applyVoidThreeRefs(conversations, folderId, callback, this, KwaiIMManager.class, "167")) {
            return;
        }
        // Removes several conversations from one folder.
        buildObservable(KwaiIMManagerInternal.getInstance(subBiz).removeConversationsFromFolder(conversations, folderId), callback);
    }

    @SuppressLint("CheckResult")
    public void removeEmoticonReactionFromMessage(@NonNull KwaiMsg message, @NonNull String emoticon,
                                                  @NonNull KwaiCallback callback) {
        if (PatchProxy.applyVoidThreeRefs(message, emoticon, callback, this, KwaiIMManager.class, "150")) {
            return;
        }
        // Mirror of attachEmoticonReactionToMessage with its own success and error handlers.
        KwaiIMManagerInternal.getInstance(subBiz).removeEmoticonReactionFromMessage(message, emoticon)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(response -> onRemoveReactionSuccess(callback, response), t -> onRemoveReactionError(callback, t));
    }

    @SuppressLint("CheckResult")
    public void reportMessageEvent(int eventType, @NonNull List<KwaiMsg> messages, @NonNull KwaiConversation conversation) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidThreeRefs(eventType, messages, conversation, this, KwaiIMManager.class, "138")) {
            return;
        }
        // Fire-and-forget report: success is ignored and errors are only logged, so callers get no
        // feedback.
        KwaiIMManagerInternal.getInstance(subBiz).reportMessageEvent(eventType, messages, conversation)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(response -> logReportMessageEventSuccess(response), t -> logReportMessageEventError(t));
    }

    public void resetSearchableContent(KwaiValueCallback<EmptyResponse> callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, KwaiIMManager.class, "199")) {
            return;
        }
        // Uses the static appContext, so init must have run first.
        buildObservable(KwaiIMManagerInternal.getInstance(subBiz).resetSearchableContent(appContext), callback);
    }

    public void searchBasic(@NonNull String keyword, KwaiValueCallback<KwaiBasicSearchResponse> callback) {
        if (PatchProxy.applyVoidTwoRefs(keyword, callback, this, KwaiIMManager.class, "73")) {
            return;
        }
        // Search calls here go to the default internal instance rather than this subBiz.
        KwaiIMManagerInternal.getInstance().searchBasic(keyword, callback);
    }

    public void searchBasicInfos(@NonNull String keyword, int count, KwaiValueCallback<KwaiBasicWithMsgSearchResponse> callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidThreeRefs(keyword, count, callback, this, KwaiIMManager.class, "74")) {
            return;
        }
        KwaiIMManagerInternal.getInstance().searchBasicInfos(keyword, count, callback);
    }

    public void searchFlatMessages(@NonNull List<String> keywords, List<String> targets, List<String> senders,
                                   List<Integer> msgTypes, Long startTime, Long endTime, String pageToken, int pageSize,
                                   KwaiValueCallback<KwaiFlatMessageSearchResponse> callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoid(new Object[]{keywords, targets, senders, msgTypes, startTime,
                endTime, pageToken, pageSize, callback}, this, KwaiIMManager.class, "75")) {
            return;
        }
        // The extra argument before the callback is passed as null; the remaining filters go
        // through unchanged.
        KwaiIMManagerInternal.getInstance().searchFlatMessages(keywords, targets, senders, msgTypes, startTime, endTime, pageToken, pageSize, null, callback);
    }

    public void searchGroups(List<String> groupIds, String keyword, KwaiValueCallback<KwaiGroupSearchResponse> callback) {
        if (PatchProxy.applyVoidThreeRefs(groupIds, keyword, callback, this, KwaiIMManager.class, "76")) {
            return;
        }
        // Group search on the default internal instance.
        KwaiIMManagerInternal.getInstance().searchGroups(groupIds, keyword, callback);
    }

    public void searchMessageWithConversation(KwaiConversation conversation, String keyword, List<Integer> msgTypes, String senderId,
                                              int count, long startTime, long endTime, String pageToken,
                                              KwaiValueCallback<KwaiSearchMessageResponse> callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoid(new Object[]{conversation, keyword, msgTypes, senderId, count,
                startTime, endTime, pageToken, callback}, this, KwaiIMManager.class, "79")) {
            return;
        }
        // Conversation-scoped message search with sender, time window and page token, served by
        // the default internal instance.
        KwaiIMManagerInternal.getInstance().searchMessages(conversation, keyword, msgTypes, senderId, count, startTime, endTime, pageToken, callback);
    }

    public void unregisterConversationUpdateListener(ConversationUpdateListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiIMManager.class, "32")) {
            return;
        }
        // Removes the given listener from this business's internal instance.
        KwaiIMManagerInternal.getInstance(subBiz).unregisterConversationUpdateListener(listener);
    }

    @Deprecated
    public void unregisterConversationUpdateListener() {
        // Deprecated no-argument form; which listeners it clears is decided internally.
        KwaiIMManagerInternal.getInstance(subBiz).unregisterConversationUpdateListener();
    }

    //从内存中获取当前已经载入的会话
    public List<KwaiConversation> getCacheConversationList(int category) {
        if (PatchProxy.isSupport(KwaiIMManager.class)) {
            Object result = PatchProxy.applyOneRefs(category, this, KwaiIMManager.class, "49");
            if (result != PatchProxyResult.class) {
                return (List) result;
            }
        }
        // Synchronous read of the conversations already cached in memory for the category.
        return KwaiIMManagerInternal.getInstance(subBiz).getCacheConversationList(category);
    }

    public void subscribeChannel(String userId, boolean subscribe, KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidThreeRefs(userId, Boolean.valueOf(subscribe), callback, this, KwaiIMManager.class, "67")) {
            return;
        }
        // Same as the four-argument form with notTips false.
        KwaiIMManagerInternal.getInstance(subBiz).subscribeChannel(userId, subscribe, false, callback);
    }

    public void subscribeChannel(String userId, boolean subscribe, boolean notTips, KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidFourRefs(userId, Boolean.valueOf(subscribe), Boolean.valueOf(notTips), callback, this, KwaiIMManager.class, "68")) {
            return;
        }
        // Forwards subscribe or unsubscribe with the notTips flag to this business.
        KwaiIMManagerInternal.getInstance(subBiz).subscribeChannel(userId, subscribe, notTips, callback);
    }

    @SuppressLint("CheckResult")
    public void loadCacheMessages(@NonNull KwaiConversation conversation, long seq, final int blockSize,
                                  final boolean reverse, List<Integer> filterTypes, @NonNull final KwaiLoadMessageCallback callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoid(new Object[]{conversation, Long.valueOf(seq), Integer.valueOf(blockSize), Boolean.valueOf(reverse), filterTypes, callback}, this, KwaiIMManager.class, "97")) {
            return;
        }
        // The map step sits before subscribeOn, so both loading and sorting run on
        // KwaiSchedulers.IM; only delivery moves to MAIN.
        Observable.fromCallable(() -> loadLocalMessagesInternal(conversation, seq, blockSize, reverse, filterTypes))
                .map(result -> sortMessagesByShowOrder(result))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> onLoadMoreMessagesResult(callback, result), new CustomErrorConsumer() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        if (PatchProxy.applyVoidOneRefs(t, this, getClass(), "1")) {
                            return;
                        }
                        super.accept(t);
                        if (callback != null) {
                            // MessageSDKException keeps its code; other errors are reported as -1
                            // with their message.
                            callback.onError(t instanceof MessageSDKException ? ((MessageSDKException) t).getErrCode() : -1, t.getMessage());
                        }
                    }
                });
    }

    @WorkerThread
    public Observable<TaggedValue<List<KwaiMsg>>> loadMessages(@NonNull KwaiConversation conversation,
                                                               long startSeq, int blockSize, boolean reverse) {
        if (PatchProxy.isSupport(KwaiIMManager.class)) {
            Object result = PatchProxy.applyFourRefs(conversation, startSeq, blockSize, reverse, this, KwaiIMManager.class, "89");
            if (result != PatchProxyResult.class) {
                return (Observable) result;
            }
        }
        // Returns a cold Observable with no scheduler; loading happens on the subscribing thread
        // each time it is subscribed.
        return Observable.fromCallable(() -> loadMessagesAsHolder(conversation, startSeq, blockSize, reverse));
    }

    @SuppressLint("CheckResult")
    public void updateDraft(@NonNull KwaiConversation conversation, @Nullable KwaiMsg message, KwaiCallback callback) {
        if (PatchProxy.applyVoidThreeRefs(conversation, message, callback, this, KwaiIMManager.class, "119")) {
            return;
        }
        // Stores the draft as a message, or a null message; the Boolean result goes through
        // onUpdateDraftResult.
        KwaiIMManagerInternal.getInstance(subBiz).updateDraftMessage(conversation, message)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> onUpdateDraftResult(callback, result), new ErrorCallbackConsumer(callback));
    }

    public void evaluateMessage(final EvaluationMsg evaluationMessage, final EvaluationOption selectedOption,
                                final String manualInput, @Nullable final KwaiCallback callback) {
        if (PatchProxy.applyVoidFourRefs(evaluationMessage, selectedOption, manualInput, callback, this, KwaiIMManager.class, "65")) {
            return;
        }
        // Same as the five-argument form with isMaster false.
        evaluateMessage(evaluationMessage, selectedOption, manualInput, false, callback);
    }

    public void searchMessages(@NonNull ChatTarget target, @NonNull String keyword, String pageToken,
                               int pageSize, KwaiValueCallback<TaggedValue<List<KwaiMsg>>> callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoid(new Object[]{target, keyword, pageToken, Integer.valueOf(pageSize), callback}, this, KwaiIMManager.class, "201")) {
            return;
        }
        // Searches messages within one target by keyword, paged by token and size.
        buildObservable(KwaiIMManagerInternal.getInstance(subBiz).searchMessages(target, keyword, pageToken, pageSize), callback);
    }

    public void searchSummaryInfo(@NonNull String keyword, String pageToken,
                                  int pageSize, KwaiValueCallback<TaggedValue<List<MsgSearchSummary>>> callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidFourRefs(keyword, pageToken, Integer.valueOf(pageSize), callback, this, KwaiIMManager.class, "200")) {
            return;
        }
        // Returns per-conversation search summaries paged by token and size.
        buildObservable(KwaiIMManagerInternal.getInstance(subBiz).searchSummaryInfo(keyword, pageToken, pageSize), callback);
    }

    public void sendMessage(@NonNull KwaiMsg message, @NonNull KwaiSendMessageCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(message, callback, this, KwaiIMManager.class, "59")) {
            return;
        }
        // Throws on a null message before anything is queued.
        PreConditions.checkNotNull(message);
        // The callback goes through Optional.of(...).or(...) with a LogSendMessageCallback as the
        // alternative value.
        KwaiIMManagerInternal.getInstance(subBiz).sendMessage(message, Optional.of(callback).or(new LogSendMessageCallback()));
    }

    public void sendMessages(@NonNull List<KwaiMsg> messages, KwaiSendMessageCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(messages, callback, this, KwaiIMManager.class, "82")) {
            return;
        }
        PreConditions.checkNotNull(messages);
        // Sends the batch with the ordered flag false; sendMessagesInOrder passes true.
        KwaiIMManagerInternal.getInstance(subBiz).sendMessages(messages, false, Optional.of(callback).or(new LogSendMessageCallback()));
    }

    public void sendMessagesInOrder(@NonNull List<KwaiMsg> messages, KwaiSendMessageCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(messages, callback, this, KwaiIMManager.class, "83")) {
            return;
        }
        PreConditions.checkNotNull(messages);
        // Ordered variant of sendMessages: the only difference is the true flag.
        KwaiIMManagerInternal.getInstance(subBiz).sendMessages(messages, true, Optional.of(callback).or(new LogSendMessageCallback()));
    }

    public void sendPassThrough(@NonNull String passThoughData, int receiverType,
                                int chatType, @NonNull byte[] userData, final KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoid(new Object[]{passThoughData, Integer.valueOf(receiverType), Integer.valueOf(chatType), userData, callback}, this, KwaiIMManager.class, "115")) {
            return;
        }
        // Pass-through payload and user data are forwarded unchanged with the receiver and chat
        // types.
        KwaiIMManagerInternal.getInstance(subBiz).sendPassThrough(passThoughData, receiverType, chatType, userData, callback);
    }

    @SuppressLint("CheckResult")
    public void sendTypingState(@NonNull String uid, int chatType,
                                int msgType, long expired, final KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoid(new Object[]{uid, Integer.valueOf(chatType), Integer.valueOf(msgType), Long.valueOf(expired), callback}, this, KwaiIMManager.class, "112")) {
            return;
        }
        // Sends the typing state on IM; onSendTypingStateResult needs both code 0 and a response
        // for success.
        KwaiIMManagerInternal.getInstance(subBiz).sendTypingState(uid, chatType, msgType, expired)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(result -> onSendTypingStateResult(callback, result), new CustomErrorConsumer() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        if (PatchProxy.applyVoidOneRefs(t, this, getClass(), "1")) {
                            return;
                        }
                        super.accept(t);
                        // Errors are flattened to -1 with the message, or "" when the throwable is
                        // null.
                        if (callback != null) {
                            callback.onError(-1, t != null ? t.getMessage() : "");
                        }
                    }
                });
    }

    @Deprecated
    public void sendTypingStatus(@NonNull String uid, int targetType, KwaiCallback callback) {
        // Deprecated form that fixes chatType at 1 and expired at 5, and passes targetType in the
        // msgType slot.
        sendTypingState(uid, 1, targetType, 5L, callback);
    }

    public void setAppForegroundStatus(boolean forground) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(forground), this, KwaiIMManager.class, "140")) {
            return;
        }
        // Static setting, so it applies to every business.
        MessageSDKClient.setAppForegroundStatus(forground);
    }

    public void setDefaultHost(String host) {
        if (PatchProxy.applyVoidOneRefs(host, this, KwaiIMManager.class, "145")) {
            return;
        }
        // Both setters write static ResourceConfigManager state shared by all businesses.
        ResourceConfigManager.setHardcodeHost(host);
    }

    public void setDefaultResourceConfig(String defaultResourceConfig) {
        if (PatchProxy.applyVoidOneRefs(defaultResourceConfig, this, KwaiIMManager.class, "146")) {
            return;
        }
        ResourceConfigManager.setDefaultResourceConfig(defaultResourceConfig);
    }

    public void setEnableWebp(boolean enableWebp) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(enableWebp), this, KwaiIMManager.class, "142")) {
            return;
        }
        // Per-business image-format switch forwarded to the internal instance.
        KwaiIMManagerInternal.getInstance(subBiz).setEnableWebp(enableWebp);
    }

    public void setKwaiLinkEventListener(@NonNull KwaiLinkEventListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiIMManager.class, "193")) {
            return;
        }
        // Link events for this business reach the listener set here.
        KwaiIMManagerInternal.getInstance(subBiz).setKwaiLinkEventListener(listener);
    }

    public void setKwaiMessagePropertyInterceptor(final MessageListener messagePropertyInterceptor) {
        if (PatchProxy.applyVoidOneRefs(messagePropertyInterceptor, this, KwaiIMManager.class, "144")) {
            return;
        }
        // Installs the interceptor as ChatMessageClient's listener for this business.
        ChatMessageClient.getInstance(subBiz).setListener(messagePropertyInterceptor);
    }

    //对整个会话进行已读的操作
    @SuppressLint("CheckResult")
    public void setMessageRead(@NonNull KwaiConversation conversation, @NonNull KwaiCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(conversation, callback, this, KwaiIMManager.class, "106")) {
            return;
        }
        // Start time taken before scheduling for the read-latency report.
        final long startTimestamp = ImStatUtils.getElapsedRealtime();
        // Marks the whole conversation read with the third flag false; statistics follow the same
        // complete and error pattern as muteConversation.
        KwaiIMManagerInternal.getInstance(subBiz).setMessageRead(conversation.getTarget(), conversation.getTargetType(), false)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .doOnComplete(() -> reportSetReadStatistics(startTimestamp))
                .doOnError(t -> reportSetReadError(t))
                .subscribe(new BooleanConsumer(callback), new ErrorCallbackConsumer(callback));
    }

    public void setMsgSearchableContentGenerator(@NonNull MsgSearchableContentGenerator generator) {
        if (PatchProxy.applyVoidOneRefs(generator, this, KwaiIMManager.class, "198")) {
            return;
        }
        // The generator is stored per business and used by its search indexing.
        KwaiIMManagerInternal.getInstance(subBiz).setMsgSearchableContentGenerator(generator);
    }

    @WorkerThread
    public void setServerIpLimitCount(final int count) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(count), this, KwaiIMManager.class, "18")) {
            return;
        }
        // Goes to the shared signal client, so the limit applies to every business.
        KwaiSignalClient.getInstance().setRunHorseServerIpLimitCount(count);
    }

    public void setTraceConfig(String value) {
        if (PatchProxy.applyVoidOneRefs(value, this, KwaiIMManager.class, "191")) {
            return;
        }
        // Forwards the trace configuration string unchanged.
        KwaiIMManagerInternal.getInstance(subBiz).setTraceConfig(value);
    }

    public void sortFolders(@NonNull List<String> folderIds, KwaiValueCallback<List<SessionFolder>> callback) {
        if (PatchProxy.applyVoidTwoRefs(folderIds, callback, this, KwaiIMManager.class, "180")) {
            return;
        }
        // Folder order follows the given id list; the callback receives the resulting folders.
        buildObservable(KwaiIMManagerInternal.getInstance(subBiz).sortFolders(folderIds), callback);
    }

    @SuppressLint("CheckResult")
    public void stickyOnTop(@NonNull KwaiConversation conversation, boolean isSticky, KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidThreeRefs(conversation, Boolean.valueOf(isSticky), callback, this, KwaiIMManager.class, "120")) {
            return;
        }
        // Pins or unpins the conversation; BooleanConsumer maps the result to the callback.
        KwaiIMManagerInternal.getInstance(subBiz).stickyOnTop(conversation, isSticky)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new BooleanConsumer(callback), new ErrorCallbackConsumer(callback));
    }

    public void supplementMessages(@NonNull ChatTarget target, KwaiValueCallback<EmptyResponse> callback) {
        if (PatchProxy.applyVoidTwoRefs(target, callback, this, KwaiIMManager.class, "202")) {
            return;
        }
        // Requests missing messages for the target through buildObservable.
        buildObservable(KwaiIMManagerInternal.getInstance(subBiz).supplementMessages(target), callback);
    }

    public void syncFolders(KwaiValueCallback<EmptyResponse> callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, KwaiIMManager.class, "160")) {
            return;
        }
        // Triggers a folder sync for this business.
        buildObservable(KwaiIMManagerInternal.getInstance(subBiz).syncFolders(), callback);
    }

    @SuppressLint("CheckResult")
    public void syncMessageAttachments(@NonNull KwaiConversation conversation,
                                       @NonNull KwaiCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(conversation, callback, this, KwaiIMManager.class, "151")) {
            return;
        }
        // Callback form of fetchMessageAttachments: scheduled on IM and delivered on MAIN.
        KwaiIMManagerInternal.getInstance(subBiz).syncMessageAttachments(conversation)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(response -> onSyncMessageAttachmentsSuccess(callback, response),
                        t -> onSyncMessageAttachmentsError(callback, t));
    }

    @SuppressLint("CheckResult")
    public void syncTags(@NonNull KwaiCallback callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, KwaiIMManager.class, "185")) {
            return;
        }
        // Tag sync for this business; success and error go through onSyncTagsSuccess and
        // onSyncTagsError.
        KwaiIMManagerInternal.getInstance(subBiz).syncTags()
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(response -> onSyncTagsSuccess(callback, response), t -> onSyncTagsError(callback, t));
    }

    public void unSubscribeChannel(String userId, KwaiCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(userId, callback, this, KwaiIMManager.class, "69")) {
            return;
        }
        // Unsubscribes from the user's channel on this business.
        KwaiIMManagerInternal.getInstance(subBiz).unSubscribeChannel(userId, callback);
    }

    public void unmount() {
        if (PatchProxy.applyVoid(null, this, KwaiIMManager.class, "15")) {
            return;
        }
        LogUtils2.infoTagged(TAG, "unmount mSubBiz: " + subBiz);
        // Logs the business out before marking it LOGOFF; unlike mount there is no state check, so
        // repeated unmounts call logoutBiz each time.
        KwaiIMManagerInternal.getInstance(subBiz).logoutBiz();
        loginState = LOGOFF;
    }

    public void unregisterChannelChangeListener(OnKwaiChannelUpdateListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiIMManager.class, "25")) {
            return;
        }
        // Unregistration mirrors registration: it must go through the same subBiz manager that
        // registered the listener.
        KwaiIMManagerInternal.getInstance(subBiz).unregisterChannelChangeListener(listener);
    }

    public void unregisterConversationChangeListener(OnKwaiConversationChangeListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiIMManager.class, "22")) {
            return;
        }
        KwaiIMManagerInternal.getInstance(subBiz).unregisterConversationChangeListener(listener);
    }

    public void unregisterConversationExtraChangeListener(OnKwaiConversationExtraChangeListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiIMManager.class, "20")) {
            return;
        }
        KwaiIMManagerInternal.getInstance(subBiz).unregisterConversationExtraChangeListener(listener);
    }

    public void unregisterConversationFolderChangeListener(@NonNull OnKwaiConversationFolderChangeListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiIMManager.class, "176")) {
            return;
        }
        KwaiIMManagerInternal.getInstance(subBiz).unregisterConversationFolderChangeListener(listener);
    }

    public void unregisterIMRepairListener(@NonNull OnKwaiIMRepairListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiIMManager.class, "206")) {
            return;
        }
        KwaiIMManagerInternal.getInstance(subBiz).unregisterIMRepairListener(listener);
    }

    public void unregisterMessageAttachmentListener(@NonNull OnKwaiMessageAttachmentListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiIMManager.class, "159")) {
            return;
        }
        KwaiIMManagerInternal.getInstance(subBiz).unregisterMessageAttachmentListener(listener);
    }

    public void unregisterMessageChangeListener(OnKwaiMessageChangeListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiIMManager.class, "24")) {
            return;
        }
        KwaiIMManagerInternal.getInstance(subBiz).unregisterMessageChangeListener(listener);
    }

    public void unregisterPassThroughListener(OnKwaiPassThroughListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiIMManager.class, "29")) {
            return;
        }
        KwaiIMManagerInternal.getInstance(subBiz).unregisterPassThroughListener(listener);
    }

    @BizUnrelated
    public void unregisterPingHandlers(KwaiIMNetService.KwaiIMPingHandler handler) {
        if (PatchProxy.applyVoidOneRefs(handler, this, KwaiIMManager.class, "34")) {
            return;
        }
        // Removes the handler from the shared net service, matching registerPingHandlers.
        KwaiIMNetService.getInstance().unregisterPingHandler(handler);
    }

    public void unregisterReadInfoListener(@NonNull OnKwaiGroupMessageReadInfoListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiIMManager.class, "212")) {
            return;
        }
        // A null listener is ignored, mirroring registerReadInfoListener.
        if (listener == null) {
            return;
        }
        KwaiIMManagerInternal.getInstance(subBiz).unregisterReadInfoListener(listener);
    }

    public void unregisterSyncConversationFolderListener(@NonNull OnKwaiSyncConversationFolderListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiIMManager.class, "179")) {
            return;
        }
        KwaiIMManagerInternal.getInstance(subBiz).unregisterSyncConversationFolderListener(listener);
    }

    public void unregisterSyncSessionListener(@NonNull OnSyncSessionListener syncSessionListener) {
        if (PatchProxy.applyVoidOneRefs(syncSessionListener, this, KwaiIMManager.class, "197")) {
            return;
        }
        KwaiIMManagerInternal.getInstance(subBiz).unregisterSyncSessionListener(syncSessionListener);
    }

    public void unregisterSyncTagsListener(@NonNull OnKwaiConversationTagSyncListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiIMManager.class, "188")) {
            return;
        }
        KwaiIMManagerInternal.getInstance(subBiz).unregisterSyncTagsListener(listener);
    }

    public void unregisterTagsListener(@NonNull OnKwaiConversationTagListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, KwaiIMManager.class, "190")) {
            return;
        }
        KwaiIMManagerInternal.getInstance(subBiz).unregisterTagsListener(listener);
    }

    public void updateConversationExtra(@NonNull KwaiConversation conversation, byte[] extra, KwaiValueCallback<EmptyResponse> callback) {
        if (PatchProxy.applyVoidThreeRefs(conversation, extra, callback, this, KwaiIMManager.class, "174")) {
            return;
        }
        // Replaces the conversation's extra bytes through buildObservable.
        buildObservable(KwaiIMManagerInternal.getInstance(subBiz).updateConversationExtra(conversation, extra), callback);
    }

    public void updateDraft(final KwaiConversation conversation, final String draft, final KwaiCallback callback) {
        if (PatchProxy.applyVoidThreeRefs(conversation, draft, callback, this, KwaiIMManager.class, "117")) {
            return;
        }
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Object result = PatchProxy.apply(null, this, getClass(), "1");
                if (result != PatchProxyResult.class) {
                    return (Boolean) result;
                }
                // Writes the text draft directly through MessageClient; the body returns true once
                // the write returns, so failures arrive as exceptions through
                // ErrorCallbackConsumer.
                MessageClient.get(subBiz).updateDraft(conversation.getTarget(), conversation.getTargetType(), draft);
                return true;
            }
        }).subscribeOn(KwaiSchedulers.IM).observeOn(KwaiSchedulers.MAIN).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean updated) throws Exception {
                if (PatchProxy.applyVoidOneRefs(updated, this, getClass(), "1")) {
                    return;
                }

                if (callback != null) {
                    if (updated) {
                        callback.onSuccess();
                    } else {
                        // Reached only when a false value comes through, for example from the
                        // PatchProxy path.
                        callback.onError(-1, "update failed");
                    }
                }
            }
        }, new ErrorCallbackConsumer(callback));
    }

    public void updateFolder(@NonNull List<Integer> conversationCategories, @NonNull SessionFolder sessionFolder,
                             KwaiValueCallback<SessionFolder> callback) {
        if (PatchProxy.applyVoidThreeRefs(conversationCategories, sessionFolder, callback, this, KwaiIMManager.class, "164")) {
            return;
        }
        // Updates the folder together with its categories; the updated folder comes back through
        // the callback.
        buildObservable(KwaiIMManagerInternal.getInstance(subBiz).updateFolder(conversationCategories, sessionFolder), callback);
    }

    @WorkerThread
    public Observable<Boolean> updateLocalMessage(@NonNull KwaiMsg message, boolean withFullStates) {
        if (PatchProxy.isSupport(KwaiIMManager.class)) {
            Object result = PatchProxy.applyTwoRefs(message, withFullStates, this, KwaiIMManager.class, "195");
            if (result != PatchProxyResult.class) {
                return (Observable) result;
            }
        }
        // Returns the update Observable unscheduled; withFullStates is passed through.
        return KwaiIMManagerInternal.getInstance(subBiz).updateLocalMessage(message, withFullStates);
    }

    public final void updateWeightFactorForConversation(List<KwaiConversation> conversations, int weightFactor, KwaiCallback callback) {
        if (PatchProxy.isSupport(KwaiIMManager.class) && PatchProxy.applyVoidThreeRefs(conversations, Integer.valueOf(weightFactor), callback, this, KwaiIMManager.class, "45")) {
            return;
        }
        // Applies one weight factor to all listed conversations; BooleanConsumer reports the
        // result.
        KwaiIMManagerInternal.getInstance(subBiz).updateWeightFactorForConversation(conversations, weightFactor)
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(new BooleanConsumer(callback), new ErrorCallbackConsumer(callback));
    }

    public void voiceToText(@NonNull String amrPath, KwaiValueCallback<String> callback) {
        if (PatchProxy.applyVoidTwoRefs(amrPath, callback, this, KwaiIMManager.class, "137")) {
            return;
        }
        // Throws IllegalArgument-style before scheduling unless the path is non-empty and
        // ResourceConfigManager.isFile reports false for it.
        PreConditions.checkArgument(!TextUtils.isEmpty(amrPath) && !ResourceConfigManager.isFile(amrPath));
        // Conversion runs on IM through runAsyncWithCallback and the text is delivered on MAIN.
        runAsyncWithCallback(() -> convertVoiceToText(amrPath), callback);
    }

    public void unregisterTypingStateListener(OnKwaiTypingStateListener typingStateListener) {
        if (PatchProxy.applyVoidOneRefs(typingStateListener, this, KwaiIMManager.class, "27")) {
            return;
        }
        KwaiIMManagerInternal.getInstance(subBiz).unregisterTypingStateListener(typingStateListener);
    }

    public <T> Consumer<T> buildOnNextConsumer(final KwaiValueCallback<T> callback) {
        Object result = PatchProxy.applyOneRefs(callback, this, KwaiIMManager.class, "182");
        if (result != PatchProxyResult.class) {
            return (Consumer) result;
        }
        // Each emitted item is routed through onValueSuccess, which skips a null callback.
        return it -> onValueSuccess(callback, it);
    }

    @SuppressLint("CheckResult")
    public <T> void buildObservable(Observable<T> ob, final KwaiValueCallback<T> callback) {
        if (PatchProxy.applyVoidTwoRefs(ob, callback, this, KwaiIMManager.class, "181")) {
            return;
        }
        // Central path for Observable-based calls: work on IM, delivery on MAIN, success through
        // buildOnNextConsumer and errors through buildErrorConsumer.
        ob.subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(buildOnNextConsumer(callback), buildErrorConsumer(callback));
    }

    public final void dispatchError(@NonNull KwaiErrorCallback callback, Throwable t) {
        if (PatchProxy.applyVoidTwoRefs(callback, t, this, KwaiIMManager.class, "157")) {
            return;
        }
        // Code selection: MessageSDKException uses getErrCode and getErrMsg, KwaiIMException uses
        // getErrorCode and getErrorMessage, and anything else becomes -1 with its message.
        if (callback != null) {
            if (t instanceof MessageSDKException) {
                MessageSDKException e = (MessageSDKException) t;
                callback.onError(e.getErrCode(), e.getErrMsg());
            } else if (t instanceof KwaiIMException) {
                KwaiIMException e = (KwaiIMException) t;
                callback.onError(e.getErrorCode(), e.getErrorMessage());
            } else {
                callback.onError(-1, t.getMessage());
            }
        }
    }

    public final <T> void dispatchKwaiError(Throwable t, KwaiValueCallback<T> callback) {
        if (PatchProxy.applyVoidTwoRefs(t, callback, this, KwaiIMManager.class, "184")) {
            return;
        }
        // Only the two SDK exception types are handled; another type leaves the callback uncalled.
        // Callers pass only those two, and the callback must be non-null.
        if (t instanceof KwaiIMException) {
            KwaiIMException e = (KwaiIMException) t;
            LogUtils2.debugTagged(TAG, String.format(Locale.US, errorCodeMessageFormat, e.getErrorCode(), e.getErrorMessage()));
            // Code -200 is turned into onSuccess(null) rather than an error, so callers must
            // accept a null value; any other code, such as 1004, goes to onError unchanged.
            if (e.getErrorCode() == -200) {
                callback.onSuccess(null);
            } else {
                callback.onError(e.getErrorCode(), e.getErrorMessage());
            }
        } else if (t instanceof MessageSDKException) {
            MessageSDKException e = (MessageSDKException) t;
            LogUtils2.debugTagged(TAG, String.format(Locale.US, errorCodeMessageFormat, e.getErrCode(), e.getErrMsg()));
            if (e.getErrCode() == -200) {
                callback.onSuccess(null);
            } else {
                callback.onError(e.getErrCode(), e.getErrMsg());
            }
        }
    }

    public <T> Consumer<Throwable> buildErrorConsumer(final KwaiValueCallback<T> callback) {
        Object result = PatchProxy.applyOneRefs(callback, this, KwaiIMManager.class, "183");
        if (result != PatchProxyResult.class) {
            return (Consumer) result;
        }
        // Defers to handleValueCallbackError, which also logs the throwable before dispatching.
        return t -> handleValueCallbackError(callback, t);
    }

    public String getVersion() {
        // Returns the fixed string shown, for every instance.
        return "11081005";
    }

}
