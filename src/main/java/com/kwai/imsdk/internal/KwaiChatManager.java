/*
 * Manages one conversation of one user and sub-business: it sends messages through a staged
 * reactive pipeline, and it pages history between the local database, the server and an in-memory
 * cache (mSessionDataSourceManager). Each outgoing message becomes a MsgSendEvent. passMerge
 * carries that event through the insert, preprocess, upload and send stages, and every event is
 * dispatched to the caller's callback and to trace statistics. Cancellation works through the
 * shared mPendingCancels set, which is checked at the start of the preprocess and send stages;
 * sending states live in a static map and a UI-thread subject. Loading old pages first fills
 * placeholder holes, then reads the database, then falls back to the server, and repeats until
 * enough visible messages are collected. The flags mIsLocalPulledToEnd, mIsRemotePulledToEnd and
 * mFirstLoad carry paging state between calls. Most methods first ask PatchProxy for a replacement
 * result and return it as-is when one is supplied.
 */
package com.kwai.imsdk.internal;

import tasks.BackgroundTasks;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.WorkerThread;

import com.kwai.module.component.common.utils.GlobalData;
import com.velbeno.utility.utils.NetworkUtils;
import com.kwai.chat.sdk.client.MessageSDKException;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.ChatTarget;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiForwardMessageCallback;
import com.kwai.imsdk.KwaiSendMessageCallback;
import com.kwai.imsdk.OnKwaiMessageChangeListener;
import com.kwai.imsdk.chat.ChatMessageClient;
import com.kwai.imsdk.internal.biz.KwaiMsgBiz;
import com.kwai.imsdk.internal.client.MessageClient;
import com.kwai.imsdk.internal.client.MessageSDKClient;
import com.kwai.imsdk.internal.client.MessageSDKErrorCode;
import com.kwai.imsdk.internal.data.FailureException;
import com.kwai.imsdk.internal.data.ImMessagePullResult;
import com.kwai.imsdk.internal.data.ImMessageSendResult;
import com.kwai.imsdk.internal.data.PlaceHolder;
import com.kwai.imsdk.internal.data.PullMsgResult;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.internal.dataobj.KwaiRemindBody;
import com.kwai.imsdk.internal.dataobj.KwaiReminder;
import com.kwai.imsdk.internal.forward.ForwardDisposer;
import com.kwai.imsdk.internal.message.KwaiMessageUtils;
import com.kwai.imsdk.internal.operation.Operations;
import com.kwai.imsdk.internal.trace.ImTraceManager;
import com.kwai.imsdk.internal.trace.TraceConstants;
import com.kwai.imsdk.internal.uri.KSUri;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.DelegateNextEmitter;
import com.kwai.imsdk.internal.util.KwaiSchedulers;
import com.kwai.imsdk.internal.util.MessageUtils;
import com.kwai.imsdk.internal.utils.BugFixLogUtils;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.ReferenceMsg;
import com.kwai.imsdk.msg.state.CanceledEvent;
import com.kwai.imsdk.msg.state.CreatedEvent;
import com.kwai.imsdk.msg.state.FailedEvent;
import com.kwai.imsdk.msg.state.InsertEvent;
import com.kwai.imsdk.msg.state.InsertedEvent;
import com.kwai.imsdk.msg.state.MsgSendEvent;
import com.kwai.imsdk.msg.state.PreprocessEvent;
import com.kwai.imsdk.msg.state.PreprocessedEvent;
import com.kwai.imsdk.msg.state.SendEvent;
import com.kwai.imsdk.msg.state.SendMsgThrowable;
import com.kwai.imsdk.msg.state.SentEvent;
import com.kwai.imsdk.msg.state.StatusEvent;
import com.kwai.imsdk.msg.state.UploadedEvent;
import com.kwai.imsdk.statistics.StatisticsManager;
import com.kwai.middleware.azeroth.network.EmptyResponse;
import com.kwai.middleware.azeroth.utils.Utils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util.ImStatUtils;

import config3.ImFeatureConfig;

import imsdk.upload.MessageUploader;
import imsdk.upload.UploadableMessage;

import log.LogUtils2;
import log.MethodTimer;

import retry.RetryManager;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.session2.UserIdHelper;

import message2.SendStatus;

/**
 * Extends OnKwaiMessageChangeListener so it can receive change notifications for every
 * conversation, keep only those for its own target and apply them to its cache.
 */
public class KwaiChatManager
        extends OnKwaiMessageChangeListener {

    public static final String TAG = "KwaiChatManager";

    /**
     * No-op callback used in place of a null callback, so the pipeline's dispatch and failure
     * paths never need to null-check the callback.
     */
    @NonNull
    public static final KwaiSendMessageCallback EMPTY_CALLBACK = new KwaiSendMessageCallback() {
        @Override
        public void onSendFailed(@Nullable KwaiMsg message, int errorCode, String errorMsg,
                byte[] errorData) {
        }

        @Override
        public void onSendSuccess(KwaiMsg message) {
        }
    };

    /**
     * In-memory cache of loaded and inserted messages for this conversation.
     * setIsRemotePulledToEnd and tryInitLastReadMsgSeq also copy their values into its own fields,
     * so the two must stay in step.
     */
    public final KwaiMessageDataSourceManager mSessionDataSourceManager;
    public final String mUserId;
    public final String mSubBiz;
    public final String mTargetId;
    public final int mTargetType;

    /**
     * Built with mPendingCancelHolder, so the uploader sees the same cancelled client seqs that
     * cancel() adds and checkCancel() consumes.
     */
    public final MessageUploader mUploadController;
    /**
     * Upper bound on how many times loadOldMessagesFromDatabase may delete a locally
     * non-consecutive page for this manager instance, counted by mDeletingAbnormalMessageTimes.
     */
    public static final int MAX_DELETING_ABNORMAL_MESSAGE_RETRY_TIMES = 5;

    /**
     * Receives only the messages of this conversation after onKwaiMessageChanged has applied them
     * to the cache.
     */
    @Deprecated
    @Nullable
    public OnKwaiMessageChangeListener mKwaiMessageListener;


    /**
     * Per-instance monitors. INSERT_LOCK serializes the database insert and cache add in
     * insertKwaiMessage, and SEND_LOCK serializes the network call in send(), so inserts or sends
     * from concurrent pipeline threads of this manager never overlap.
     */
    public final Object INSERT_LOCK = new Object();
    public final Object SEND_LOCK = new Object();
    /**
     * Paging flags read and written from loader threads. Both "pulled to end" flags true makes
     * loadOldMessagesSync* return NO_MORE_LIST, and mFirstLoad suppresses the server top-up in
     * loadOldMessagesFromDatabase on the first page; reEnter() resets all three.
     */
    public volatile boolean mIsRemotePulledToEnd = false;
    public volatile boolean mIsLocalPulledToEnd = false;
    public volatile boolean mFirstLoad = true;

    /**
     * Incremented with getAndIncrement before comparing, so values 0..4 pass the check against
     * MAX_DELETING_ABNORMAL_MESSAGE_RETRY_TIMES and the sixth detected gap is no longer deleted.
     */
    public final AtomicInteger mDeletingAbnormalMessageTimes = new AtomicInteger(0);

    /**
     * -1 means unknown. mLastReadMsgSeq is filled lazily by tryInitLastReadMsgSeq; mLatestMsgSeq
     * holds the highest seq seen in change notifications while the cache is behind, and
     * msgSeqUptoDate compares the cached max seq against it.
     */
    public long mLastReadMsgSeq = -1;
    public long mLatestMsgSeq = -1;
    /**
     * Concurrent set of client seqs whose sending was cancelled. checkCancel removes an entry when
     * it sees it, so each cancel stops at most one stage.
     */
    public final Set<Long> mPendingCancels = Collections.newSetFromMap(
            new ConcurrentHashMap<>());
    /**
     * Wraps the very same set instance, not a copy, so holders passed to the uploader and to
     * FailedEvent and SentEvent observe live cancellations.
     */
    public final PendingCancelHolder mPendingCancelHolder = new PendingCancelHolder(mPendingCancels);

    /**
     * Shared empty results. NO_MORE_LIST tells callers to stop or to fall back to the server;
     * HAS_MORE_LIST is an empty page that still reports more data.
     */
    public static final PullMsgResult NO_MORE_LIST = new PullMsgResult(/*hasMore*/false,
            Collections.emptyList());

    public static final PullMsgResult HAS_MORE_LIST = new PullMsgResult(/*hasMore*/true,
            Collections.emptyList());

    /**
     * Static, so it is shared across all KwaiChatManager instances and keyed only by client seq;
     * cancel() refuses when the stored value is 3 and writes 4 after cancelling.
     */
    public static final Map<Long, Integer> sSendingStates = new ConcurrentHashMap<>();
    /**
     * A PublishSubject replays nothing, so observers only receive states emitted after they
     * subscribe.
     */
    public static final Subject<SendStatus> mSendingStateSubject = PublishSubject.create();

    public static void onNextSendingState(@NonNull SendStatus status) {
        if (PatchProxy.applyVoidOneRefs(status, null, KwaiChatManager.class, "2")) {
            return;
        }

        // Emission is posted to the UI thread, so subscribers of mSendingStateSubject run there
        // regardless of which thread produced the status.
        Utils.runOnUiThread(() -> mSendingStateSubject.onNext(status));
    }

    public static void putSendingStates(KwaiMsg message, int sendingState) {
        if (PatchProxy.isSupport(KwaiChatManager.class) && PatchProxy.applyVoidTwoRefs(message, sendingState, null, KwaiChatManager.class, "61")) {
            return;
        }

        // Overwrites any earlier state for the same client seq; getSendingState then reads this
        // value.
        sSendingStates.put(message.getClientSeq(), sendingState);
    }

    public static void removeSendingStates(KwaiMsg message) {
        if (PatchProxy.applyVoidOneRefs(message, null, KwaiChatManager.class, "62")) {
            return;
        }

        sSendingStates.remove(message.getClientSeq());
    }

    /**
     * Result of checkContinuity. The private constructor limits creation to this class, and
     * isConsecutive defaults to true, so lists with fewer than two messages report consecutive
     * with both message fields null.
     */
    public static class CheckingContinuityResult {
        public KwaiMsg tailFirst;
        public KwaiMsg headLast;
        public boolean isConsecutive = true;

        private CheckingContinuityResult() {
        }
    }

    /**
     * Creates the cache and an uploader bound to the same sub-business and pending-cancel holder;
     * nothing is loaded until a load method is called.
     */
    public KwaiChatManager(String userId, String subBiz, int targetType, String target) {
        mUserId = userId;
        mSubBiz = subBiz;
        mSessionDataSourceManager = new KwaiMessageDataSourceManager();

        mTargetId = target;
        mTargetType = targetType;
        mUploadController = new MessageUploader(mSubBiz, mPendingCancelHolder);
    }

    /**
     * Returns true only when the message is still in message state 0 and its shared sending state
     * is not 3. It marks the message so later pipeline stages fail with -120, stops the upload
     * task, persists the new outbound status on a background task and publishes a CanceledEvent.
     */
    public boolean cancel(@NonNull KwaiMsg message) {
        Object proxyResult = PatchProxy.applyOneRefs(message, this, KwaiChatManager.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }

        if (message.getMessageState() != 0) {
            return false;
        }
        if (Integer.valueOf(3).equals(sSendingStates.get(message.getClientSeq()))) {
            return false;
        }

        // Added first so that a preprocess or send stage running concurrently sees the cancel
        // through checkCancel even before the remaining cleanup has finished.
        mPendingCancels.add(message.getClientSeq());
        UploadManager.cleanTask(message);
        MessageSDKClient.removeSendingStatus(message.getClientSeq());
        message.setOutboundStatus(2);
        if (ImFeatureConfig.getInstance().isFailedRetry()) {
            RetryManager.getInstance(mSubBiz).onSendFinished(message,
                    message.getTarget(),
                    message.getTargetType(),
                    1);
        }
        // The database update runs asynchronously, so cancel() returns before the new outbound
        // status is persisted.
        BackgroundTasks.execute(() -> {
            MessageClient.get(mSubBiz)
                    .updateKwaiMessage(message);
        });
        // State 4 is recorded before the CanceledEvent is published, so an observer reacting to
        // the event already reads the new state from getSendingState.
        sSendingStates.put(message.getClientSeq(), 4);
        onNextSendingState(new SendStatus(message, new CanceledEvent()));
        return true;
    }

    /**
     * Returns -1 when no state has been recorded for the message's client seq, otherwise the last
     * value stored by putSendingStates or cancel.
     */
    public int getSendingState(@NonNull KwaiMsg message) {
        Object proxyResult = PatchProxy.applyOneRefs(message, this, KwaiChatManager.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }

        Integer sendingState = sSendingStates.get(message.getClientSeq());
        if (sendingState == null) {
            return -1;
        }
        return sendingState;
    }

    public Observable<?> observeSendingState(@NonNull KwaiMsg message) {
        Object proxyResult = PatchProxy.applyOneRefs(message, this, KwaiChatManager.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return (Observable) proxyResult;
        }

        // Bridges through a buffered Flowable and filters by client seq, so each subscriber sees
        // only this message's SendStatus events, delivered on the UI thread.
        return mSendingStateSubject.toFlowable(BackpressureStrategy.BUFFER)
                .filter(status -> status != null && status.getMsg() != null
                        && status.getMsg().getClientSeq() == message.getClientSeq())
                .toObservable();
    }

    /**
     * Single-message send without ordering constraints. A null message fails immediately through
     * the callback with code -116 and a null message; otherwise the message enters the sendNoOrder
     * pipeline.
     */
    public void sendMessage(KwaiMsg message, KwaiSendMessageCallback sendCallback) {
        if (PatchProxy.applyVoidTwoRefs(message, sendCallback, this, KwaiChatManager.class, "5")) {
            return;
        }

        if (sendCallback == null) {
            sendCallback = EMPTY_CALLBACK;
        }

        // null check
        if (message == null) {
            StatisticsManager.getInstance(mSubBiz).reportMessageSendFailure(message, MessageSDKErrorCode.ERROR.MSG_BODY_WRONGFUL.code, "origin message is null");
            sendCallback.onSendFailed(null, -116, "", null);
            return;
        }

        // Clears any earlier cancel for this client seq, so a stale cancel does not make
        // checkCancel abort the new attempt.
        mPendingCancels.remove(message.getClientSeq());
        Observable<KwaiMsg> chain = Observable.just(message);
        sendNoOrder(chain, sendCallback);
    }

    /**
     * Resend path. Same null handling as sendMessage, but the cached copy is removed before the
     * pipeline inserts the message again.
     */
    @SuppressLint("CheckResult")
    public void resendMessage(KwaiMsg message, KwaiSendMessageCallback sendCallback) {
        if (PatchProxy.applyVoidTwoRefs(message, sendCallback, this, KwaiChatManager.class, "6")) {
            return;
        }

        if (sendCallback == null) {
            sendCallback = EMPTY_CALLBACK;
        }

        // null check
        if (message == null) {
            StatisticsManager.getInstance(mSubBiz).reportMessageSendFailure(message, MessageSDKErrorCode.ERROR.MSG_BODY_WRONGFUL.code, "origin message is null");
            sendCallback.onSendFailed(null, -116, "", null);
            return;
        }

        mPendingCancels.remove(message.getClientSeq());
        // fromCallable defers the cache removal until the pipeline subscribes, so the deletion
        // happens right before insertKwaiMessage re-adds the message to the cache.
        sendNoOrder(Observable.fromCallable(() -> {
            dumbDeleteMsg(message);
            return message;
        }), sendCallback);
    }


    /**
     * Sends a batch. An empty or null list is ignored without calling the callback.
     * keepChronological selects sendKeepOrder, which keeps inserts and sends in list order;
     * otherwise sendNoOrder lets the messages interleave.
     */
    @SuppressLint("CheckResult")
    public void sendMessageListNew(List<KwaiMsg> messages, boolean keepChronological, KwaiSendMessageCallback sendCallback) {
        if (PatchProxy.isSupport(KwaiChatManager.class) && PatchProxy.applyVoidThreeRefs(messages, keepChronological, sendCallback, this, KwaiChatManager.class, "7")) {
            return;
        }

        if (CollectionUtils.isEmpty(messages)) {
            return;
        }

        // The list is copied before the Observable is built, so changes to the caller's list after
        // this call do not alter what is emitted.
        List<KwaiMsg> clonedMessages = new ArrayList<>(messages);
        if (sendCallback == null) {
            sendCallback = EMPTY_CALLBACK;
        }
        if (keepChronological) {
            sendKeepOrder(Observable.fromIterable(clonedMessages), sendCallback);
        } else {
            sendNoOrder(Observable.fromIterable(clonedMessages), sendCallback);
        }
    }

    public void setKwaiMessageListener(OnKwaiMessageChangeListener listener) {
        mKwaiMessageListener = listener;
    }

    /**
     * Only message type 12 is inspected: it is cast to ReferenceMsg and rejected when its origin
     * message is null or the origin is in message state 0 or 2. Every other type is valid.
     */
    public final boolean isMessageValid(KwaiMsg message) {
        Object proxyResult = PatchProxy.applyOneRefs(message, this, KwaiChatManager.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }

        if (message.getMsgType() == 12) {
            KwaiMsg originMsg = ((ReferenceMsg) message).getOriginKwaiMsg();
            if (originMsg == null) {
                LogUtils2.errorTagged(TAG, "origin message is null");
                return false;
            }
            if (originMsg.getMessageState() == 0
                    || originMsg.getMessageState() == 2) {

                LogUtils2.errorTagged(TAG, "can not reply a message not sent");

                return false;
            }
        }
        return true;
    }

    /**
     * Builds the first event of the pipeline. An invalid message gets a FailedEvent whose phase is
     * CreatedEvent, which no later passMerge stage matches, so it flows straight to dispatch and
     * the callback reports failure. A valid message may also be fired through
     * handleQuickSendMessage.
     */
    @NonNull
    public final MsgSendEvent getMsgSendEvent(KwaiMsg message) {
        Object proxyResult = PatchProxy.applyOneRefs(message, this, KwaiChatManager.class, "10");
        if (proxyResult != PatchProxyResult.class) {
            return (MsgSendEvent) proxyResult;
        }

        if (!isMessageValid(message)) {
            return new MsgSendEvent(message, new FailedEvent(
                    new Throwable("message invalid"),
                    mSubBiz,
                    mPendingCancelHolder,
                    new CreatedEvent()));
        } else {
            handleQuickSendMessage(message);
            return new MsgSendEvent(message, new CreatedEvent());
        }
    }

    /**
     * For messages that support quick send, sets the sender from the signal client, takes the
     * client's sending lock and fires a send with a 15 000 ms timeout on the IM_SEND scheduler.
     * The response is discarded and errors are only logged, and the normal pipeline still runs
     * afterwards.
     */
    public final void handleQuickSendMessage(KwaiMsg kwaiMessage) {
        if (PatchProxy.applyVoidOneRefs(kwaiMessage, this, KwaiChatManager.class, "11")) {
            return;
        }

        //设置msg的sender并加发送锁
        if (kwaiMessage.isSupportQuickSend()) {
            kwaiMessage.setSender(KwaiSignalManager.getInstance().getClientUserInfo().getUserId());
            MessageClient.get(mSubBiz).addSendingLock(kwaiMessage);
            Observable
                    .fromCallable(() -> {
                        //发送但不关心结果
                        MessageClient.get(mSubBiz).sendKwaiMessageWithResponse(
                                kwaiMessage,
                                kwaiMessage.getTargetType(),
                                15 * 1000
                        );
                        return new EmptyResponse();
                    })
                    .subscribeOn(KwaiSchedulers.IM_SEND)
                    .subscribe(
                            response -> {
                                //消息发送不关心结果，所以啥都不干
                            },
                            throwable -> {
                                //有异常也不用传递到外面去，这里直接log吞掉就行了
                                LogUtils2.errorThrowable(throwable);
                            }
                    );
        }
    }

    /**
     * Runs only when the local-consecutive-check feature is on and the page is a server end page
     * (hasMore false, non-empty). It appends to that page up to 100 local messages at or below the
     * seq of the page's first-in-conversation message. Local messages whose sender_seq_clientSeq
     * key already appears in the page are skipped.
     */
    public final void addLocalMsg(PullMsgResult result) {
        if (PatchProxy.applyVoidOneRefs(result, this, KwaiChatManager.class, "45")) {
            return;
        }

        if (!ImFeatureConfig.getInstance().isLocalMsgConsecutiveCheck()) {
            return;
        }

        // hasMore() is treated as the marker of a non-final page; only a final page, one that
        // reached the start of the conversation, is topped up with local messages.
        boolean isServerMsg = result.hasMore();
        List<KwaiMsg> serverMsgList = result.getMessages();
        if (isServerMsg || CollectionUtils.isEmpty(serverMsgList)) {
            return;
        }

        // Keys are gathered for the duplicate check, and the max seq of the message flagged first
        // in the conversation becomes the bound. If no message carries the flag the bound stays -1
        // and the method returns without change.
        List<String> serverMsgKeyList = new ArrayList<>();
        long minSeqInConversation = -1L;
        for (KwaiMsg msg : result.getMessages()) {
            serverMsgKeyList.add(getKey(msg));
            if (msg.isFirstMsgInConversation()) {
                minSeqInConversation = msg.getMaxSeq();
            }
        }
        if (minSeqInConversation <= -1) {
            return;
        }

        // Example: first message's max seq 5 → local messages with seq at most 5, up to 100 of
        // them, are candidates. Messages already in the page are filtered out by key below.
        List<KwaiMsg> kwaiMessages = KwaiMsgBiz.get(mSubBiz).getKwaiMessageLeSeq(mTargetId, mTargetType, minSeqInConversation, 100);
        if (CollectionUtils.isEmpty(kwaiMessages)) {
            return;
        }

        List<KwaiMsg> addKwaiMessages = new ArrayList<>();
        for (KwaiMsg msg : kwaiMessages) {
            if (!serverMsgKeyList.contains(getKey(msg))) {
                addKwaiMessages.add(msg);
            }
        }

        if (!CollectionUtils.isEmpty(addKwaiMessages)) {
            // Mutates the page's own message list in place; decorateMsgs also adds the extra
            // messages to the cache.
            serverMsgList.addAll(decorateMsgs(addKwaiMessages));
        }
    }

    /**
     * Identity used by addLocalMsg to spot duplicates between server and local copies, e.g. sender
     * "u1", seq 42, client seq 7 gives "u1_42_7".
     */
    public final String getKey(@NonNull KwaiMsg message) {
        Object proxyResult = PatchProxy.applyOneRefs(message, this, KwaiChatManager.class, "46");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }

        StringBuilder key = new StringBuilder();
        key.append(message.getSender()).append("_");
        key.append(message.getSeq()).append("_");
        key.append(message.getClientSeq());
        return key.toString();
    }

    /**
     * Fetches the messages inside one pending placeholder gap from the server. It returns a
     * hasMore=true page when a gap existed, even if the pull failed, and NO_MORE_LIST when there
     * is no gap. loadOldMessagesSync* only use this result when hasMore is true.
     */
    public final PullMsgResult fillDiscontinuousSequence() {
        Object proxyResult = PatchProxy.apply(null, this, KwaiChatManager.class, "47");
        if (proxyResult != PatchProxyResult.class) {
            return (PullMsgResult) proxyResult;
        }

        if (mSessionDataSourceManager.hasPendingCheckedPlaceHolder()) {
            final PlaceHolder pendingCheckedPlaceHolder = mSessionDataSourceManager.getPendingCheckedPlaceHolder();
            // The gap size is inclusive and capped at 500 per request: placeholder 101..900 gives
            // 800 → request 500; placeholder 10..12 gives 3.
            long count = pendingCheckedPlaceHolder.getMaxSeq() - pendingCheckedPlaceHolder.getMinSeq() + 1;
            int requestCount = count > 500 ? 500 : (int) count;
            final ImMessagePullResult result = MessageClient.get(mSubBiz)
                    .pullOldKwaiMessage(pendingCheckedPlaceHolder.getMinSeq(), pendingCheckedPlaceHolder.getMaxSeq(), requestCount, mTargetId, mTargetType);
            // The placeholder is removed only on a non-negative result code, so a failed pull
            // leaves it pending and the next page load retries it. Code 1 also marks the remote
            // history as exhausted.
            if (result.getResultCode() >= 0) {
                mSessionDataSourceManager.removePendingCheckedPlaceHolder();
                if (1 == result.getResultCode()) {
                    setIsRemotePulledToEnd(true);
                }
            }
            // appendIntoCache parses the pulled messages and adds them to the cache, returning an
            // empty list when the server returned null.
            return new PullMsgResult(true, appendIntoCache(result.getResultMessage()));
        }
        return NO_MORE_LIST;
    }

    /**
     * Keeps the manager's flag and the data source's copy equal; writing mIsRemotePulledToEnd
     * directly, as loadOldMessagesFromDatabase does, updates only this manager's field.
     */
    public final void setIsRemotePulledToEnd(boolean isPulledToEnd) {
        mIsRemotePulledToEnd = isPulledToEnd;
        mSessionDataSourceManager.mIsRemotePulledToEnd = mIsRemotePulledToEnd;
    }

    /**
     * Returns the cache's list without placeholder ("hollow") entries, or an empty list when the
     * cache is absent.
     */
    @NonNull
    public List<KwaiMsg> getMessages() {
        Object proxyResult = PatchProxy.apply(null, this, KwaiChatManager.class, "31");
        if (proxyResult != PatchProxyResult.class) {
            return (List) proxyResult;
        }

        return mSessionDataSourceManager != null ?
                mSessionDataSourceManager
                        .getNoHollowKwaiMessageList()
                :
                Collections.emptyList();
    }

    public long getMinSeq() {
        Object proxyResult = PatchProxy.apply(null, this, KwaiChatManager.class, "32");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).longValue();
        }

        return mSessionDataSourceManager.getMinSeq();
    }

    public long getMaxSeq() {
        Object proxyResult = PatchProxy.apply(null, this, KwaiChatManager.class, "33");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).longValue();
        }

        return mSessionDataSourceManager.getMaxSeq();
    }

    public long getLoadMessageStartSeq(boolean loadNew) {
        if (PatchProxy.isSupport(KwaiChatManager.class)) {

            Object proxyResult = PatchProxy.applyOneRefs(loadNew, this, KwaiChatManager.class, "34");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).longValue();
            }
        }

        return mSessionDataSourceManager.getLoadMessageStartSeq(loadNew);
    }

    /**
     * True when there is nothing to compare: empty cache, negative cached max seq, or no known
     * latest seq (≤0). Otherwise true only if the cache reaches the latest seq, e.g. cache max 50
     * and latest 60 → false.
     */
    public boolean msgSeqUptoDate() {
        Object proxyResult = PatchProxy.apply(null, this, KwaiChatManager.class, "36");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }

        if (getMessages().isEmpty() || getMaxSeq() < 0 || mLatestMsgSeq <= 0) {
            return true;
        } else {
            return getMaxSeq() >= mLatestMsgSeq;
        }
    }

    /**
     * Keeps only messages of this conversation, tracks their highest seq and applies them to the
     * cache by change type (1 add, 2 update, 3 delete). The filtered list is then forwarded to
     * mKwaiMessageListener; other change types are dropped.
     */
    @Override
    public void onKwaiMessageChanged(int changeType, List<KwaiMsg> messageList) {
        if (PatchProxy.isSupport(KwaiChatManager.class) && PatchProxy.applyVoidTwoRefs(changeType, messageList, this, KwaiChatManager.class, "59")) {
            return;
        }

        if (CollectionUtils.isEmpty(messageList)) {
            return;
        }

        LogUtils2.debugTagged(TAG, "onKwaiMessageChanged changeType = " + changeType + " msgSize = " + messageList);

        List<KwaiMsg> msgList = new ArrayList<>();

        long currentConversationMaxSeq = -1;

        for (KwaiMsg kwaiMessage : messageList) {
            if (mTargetType == kwaiMessage.getTargetType()
                    && mTargetId.equals(kwaiMessage.getTarget())) {

                msgList.add(kwaiMessage);
                currentConversationMaxSeq = Math.max(currentConversationMaxSeq, kwaiMessage.getSeq());

            }
        }

        // Up-to-date is judged before this batch is counted. If it is up to date, the latest-seq
        // marker is cleared; otherwise it is raised to the batch's max seq.
        if (msgSeqUptoDate()) {
            mLatestMsgSeq = -1;
        } else {
            mLatestMsgSeq = Math.max(mLatestMsgSeq, currentConversationMaxSeq);

            // When the cache is behind, a batch reaching beyond the cached max seq is ignored.
            // Example: cache max 50, latest 60, incoming seq 61 → mLatestMsgSeq becomes 61 and
            // nothing is applied, since adding it would leave a gap in the cache.
            if (currentConversationMaxSeq > getMaxSeq()) {
                //message not fully fetched
                return;
            }
        }

        if (changeType == 1) {
            mSessionDataSourceManager.addKwaiMessage(msgList);
        } else if (changeType == 2) {
            mSessionDataSourceManager.updateKwaiMessage(msgList);
        } else if (changeType == 3) {
            mSessionDataSourceManager.deleteKwaiMessage(msgList);
        } else {
            //don't do anything
            return;
        }


        // The listener receives the filtered list, which may be empty when no message in the batch
        // belongs to this conversation.
        if (mKwaiMessageListener != null) {
            // target 一致 发布更新
            mKwaiMessageListener.onKwaiMessageChanged(changeType, msgList);
        }
    }

    /**
     * Clears the cache and both "pulled to end" flags, so the next old-message load starts again
     * from the database. With force, the latest-seq marker is first set to the current cached max
     * seq.
     */
    public void cleanAllMessage(boolean force) {
        if (PatchProxy.isSupport(KwaiChatManager.class) && PatchProxy.applyVoidOneRefs(force, this, KwaiChatManager.class, "48")) {
            return;
        }

        if (force) {
            mLatestMsgSeq = getMaxSeq();
        }
        mIsRemotePulledToEnd = false;
        mIsLocalPulledToEnd = false;
        mSessionDataSourceManager.clear();
    }

    public String getSubBiz() {
        return mSubBiz;
    }

    public int getTargetType() {
        return mTargetType;
    }

    public String getTargetUserId() {
        return mTargetId;
    }

    /**
     * Reads up to pageSize local messages from minSeq upward and uses them only when they start at
     * or below minSeq and have no seq gap. Any other case returns NO_MORE_LIST, which makes
     * loadNewVisibleMessagesUntilCount go to the server instead.
     */
    public final PullMsgResult loadNewMessagesFromDatabase(long minSeq, int pageSize) {
        if (PatchProxy.isSupport(KwaiChatManager.class)) {

            Object proxyResult = PatchProxy.applyTwoRefs(minSeq, pageSize, this, KwaiChatManager.class, "49");
            if (proxyResult != PatchProxyResult.class) {
                return (PullMsgResult) proxyResult;
            }
        }

        LogUtils2.infoTagged(TAG, "loadNewMessagesFromDatabase: startSeq: " + minSeq + " count: " + pageSize);
        List<KwaiMsg> msgList = MessageClient.get(mSubBiz).getLocalKwaiMsgOrderBySeqAsc(mTargetId, mTargetType, minSeq, pageSize);

        if (CollectionUtils.isEmpty(msgList)) {
            return NO_MORE_LIST;
        }
        // Gap check on the ascending list: seqs 100,101,103 → 103-101 = 2 > 1 → NO_MORE_LIST.
        long minSeqInDb = msgList.get(0).getSeq();
        long lastSeqInDb = -1;
        for (KwaiMsg item : msgList) {
            minSeqInDb = Math.min(minSeqInDb, item.getSeq());
            if (lastSeqInDb != -1 && (item.getSeq() - lastSeqInDb > 1)) {
                return NO_MORE_LIST;
            }
            lastSeqInDb = item.getSeq();
        }

        // The first requested seq must exist locally: minSeq 100 with rows starting at 101 →
        // NO_MORE_LIST.
        if (minSeqInDb > minSeq) {
            return NO_MORE_LIST;
        }

        // Parsing, local receipt status, an async receipt refresh and the cache add all happen
        // before the page is returned with hasMore true.
        List<KwaiMsg> resultMsgList = MessageUtils.handleAndParseDataObj(mSubBiz, msgList);
        MessageUtils.attachLocalReceiptStatus(mSubBiz, resultMsgList);
        MessageUtils.fetchReceiptStatusAsync(mSubBiz, resultMsgList);
        LogUtils2.infoTagged(TAG, "loadNewMessagesFromDatabase: msgList size: " + CollectionUtils.size(msgList));
        BugFixLogUtils.logList("loadNewMessagesFromDatabase", resultMsgList);
        mSessionDataSourceManager.addKwaiMessage(resultMsgList);
        return new PullMsgResult(/*hasMore*/true, resultMsgList);
    }

    /**
     * Resets paging so the next load treats the conversation as freshly opened: the first database
     * page again skips the server top-up. The cache itself is not cleared.
     */
    public void reEnter() {
        mIsRemotePulledToEnd = false;
        mIsLocalPulledToEnd = false;
        mFirstLoad = true;
    }

    /**
     * Used by sendNoOrder's error handler. A SendMsgThrowable supplies its own code and message;
     * any other throwable is reported with code -1. Both branches stop the message's SendComplete
     * trace and its send operation.
     */
    @SuppressLint("DefaultLocale")
    public final void statSendMessageErrorEvent(KwaiMsg message, Throwable throwable) {
        if (PatchProxy.applyVoidTwoRefs(message, throwable, this, KwaiChatManager.class, "14")) {
            return;
        }
        if (message != null && throwable != null) {
            String imEventName = ImStatUtils.buildMsgEventName(message);
            if (throwable instanceof SendMsgThrowable) {
                SendMsgThrowable sendMsgThrowable = (SendMsgThrowable) throwable;
                StatisticsManager.getInstance(mSubBiz).reportMessageSendError(imEventName, message, sendMsgThrowable.mErrorCode, sendMsgThrowable.mErrorMessage);
                ImTraceManager.getInstance(mSubBiz).stopSegmentWithErrorForMessage(message, "SendComplete", sendMsgThrowable.mErrorMessage, sendMsgThrowable.mErrorCode);
                Operations.forMessageSend(mSubBiz, message.getClientSeq()).stop();
                LogUtils2.debug(String.format("sendMessage fail errorCode = %d errorMsg = %s", sendMsgThrowable.mErrorCode, sendMsgThrowable.mErrorMessage));
            } else {
                StatisticsManager.getInstance(mSubBiz).reportMessageSendError(imEventName, message, -1, throwable.getMessage());
                ImTraceManager.getInstance(mSubBiz).stopSegmentWithErrorForMessage(message, "SendComplete", throwable.getMessage(), -1);
                Operations.forMessageSend(mSubBiz, message.getClientSeq()).stop();
                LogUtils2.debug(String.format("sendMessage fail errorCode = %d errorMsg = %s", -1, throwable.getMessage()));
            }
        }
    }

    /**
     * Advances per-message trace segments as phase events arrive: Init → Preprocess → Upload →
     * SendPacket → SendComplete. SentEvent records success, cost and timeout statistics;
     * FailedEvent closes the segment of the phase where sending failed. Events with a null message
     * or phase are ignored.
     */
    public final void statSendMessageEvent(MsgSendEvent msgSendEvent, long startTime) {
        if (PatchProxy.isSupport(KwaiChatManager.class) && PatchProxy.applyVoidTwoRefs(msgSendEvent, startTime, this, KwaiChatManager.class, "12")) {
            return;
        }

        if (msgSendEvent != null && msgSendEvent.msg != null && msgSendEvent.phaseEvent != null) {
            KwaiMsg msg = msgSendEvent.msg;
            String imEventName = ImStatUtils.buildMsgEventName(msg);
            StatusEvent event = msgSendEvent.phaseEvent;
            if (event instanceof InsertedEvent) {
                ImTraceManager.getInstance(mSubBiz).stopOperationForMessage(msg, "Init");
                ImTraceManager.getInstance(mSubBiz).startOperationForMessage(msg, "Preprocess");
            } else if (event instanceof PreprocessedEvent) {
                ImTraceManager.getInstance(mSubBiz).stopOperationForMessage(msg, "Preprocess");
                ImTraceManager.getInstance(mSubBiz).startOperationForMessage(msg, "Upload");
            } else if (event instanceof UploadedEvent) {
                ImTraceManager.getInstance(mSubBiz).stopOperationForMessage(msg, "Upload");
                ImTraceManager.getInstance(mSubBiz).startOperationForMessage(msg, "SendPacket");
            } else if (event instanceof SendEvent) {
                // A SendEvent moves the trace from SendPacket to SendComplete only when it reports
                // packet success; other SendEvents leave the trace unchanged.
                if (((SendEvent) event).isSendPacketSuccess()) {
                    ImTraceManager.getInstance(mSubBiz).stopOperationForMessage(msg, "SendPacket");
                    ImTraceManager.getInstance(mSubBiz).startOperationForMessage(msg, "SendComplete");
                }
            } else if (event instanceof SentEvent) {
                ImTraceManager.getInstance(mSubBiz).stopOperationForMessage(msg, "SendComplete");
                StatisticsManager.getInstance(mSubBiz).reportMessageSendSuccess(imEventName, msg, startTime);
                Operations.forMessageSend(mSubBiz, msg.getClientSeq()).stop();
                StatisticsManager.getInstance(mSubBiz).reportSendMessageTimeout(msg.getClientSeq(), msg.getTargetType(), msg.getMsgType());
                StatisticsManager.getInstance(mSubBiz).reportMessageCostTime(msg, startTime);
            } else if (event instanceof FailedEvent) {
                FailedEvent failedEvent = (FailedEvent) event;
                // The cause is normalised to a FailureException so the code and text reported are
                // uniform whatever was thrown.
                FailureException ex = getFailureException(failedEvent.getCause());
                StatisticsManager.getInstance(mSubBiz).reportMessageSendError(imEventName, msg, ex.getResultCode(), ex.getErrorMsg());
                ImTraceManager.getInstance(mSubBiz).stopSegmentWithErrorForMessage(msg, TraceConstants.getTraceOperation(failedEvent.getCurrentStatus()), ex.getErrorMsg(), ex.getResultCode());
                Operations.forMessageSend(mSubBiz, msg.getClientSeq()).stop();
                StatisticsManager.getInstance(mSubBiz).reportSendMessageTimeout(msg.getClientSeq(), msg.getTargetType(), msg.getMsgType());
            }
        }
    }

    /**
     * Passes a FailureException through unchanged, maps a SendMsgThrowable's error code and
     * message, and wraps anything else with code -1 and the throwable's message.
     */
    @NonNull
    public final FailureException getFailureException(@NonNull Throwable throwable) {
        Object proxyResult = PatchProxy.applyOneRefs(throwable, this, KwaiChatManager.class, "13");
        if (proxyResult != PatchProxyResult.class) {
            return (FailureException) proxyResult;
        }

        if (throwable instanceof FailureException) {
            return (FailureException) throwable;
        } else if (throwable instanceof SendMsgThrowable) {
            SendMsgThrowable sendMsgThrowable = (SendMsgThrowable) throwable;
            return new FailureException(sendMsgThrowable.mErrorCode, sendMsgThrowable.getMessage());
        }
        return new FailureException(-1, throwable.getMessage());
    }

    /**
     * Ordered pipeline. concatMap runs inserts one message at a time in source order.
     * concatMapEager starts preprocess and upload for all inserted messages at once but emits
     * their events in source order. The final concatMap sends one message at a time, so server
     * send order matches list order.
     */
    @SuppressLint("CheckResult")
    public final void sendKeepOrder(@NonNull Observable<KwaiMsg> messageObservable,
                               @NonNull KwaiSendMessageCallback sendCallback) {

        if (PatchProxy.applyVoidTwoRefs(messageObservable, sendCallback, this, KwaiChatManager.class, "15")) {
            return;
        }

        final MethodTimer timer = new MethodTimer(TAG + "#sendKeepOrder");
        // One shared slot: each mapped message overwrites it, so statistics use the start time of
        // the most recently mapped message.
        final long[] startTime = new long[1];
        messageObservable
                .map(msg -> {
                    startTime[0] = ImStatUtils.getElapsedRealtime();

                    LogUtils2.info(timer.toStartString() + " msg: " + msg);
                    startSendMessageTrace(msg);
                    return getMsgSendEvent(msg);
                })
                .concatMap(msgSendEvent -> passMerge(msgSendEvent, CreatedEvent.class, this::insert))
                .concatMapEager(msgSendEvent -> passMerge(msgSendEvent, InsertedEvent.class, this::preprocess)
                        .flatMap(preprocessedEvent -> passMerge(preprocessedEvent, PreprocessedEvent.class, this::upload))
                )
                .concatMap(uploadedEvent -> passMerge(uploadedEvent, UploadedEvent.class, this::send))
                .subscribe(
                        msgSendEvent -> {
                            LogUtils2.debug(timer.toStepString("msgSendEvent#dispatch")
                                    + " msgSendEvent: " + msgSendEvent.phaseEvent + ", msg: " + msgSendEvent.msg);
                            // Each event reaches the caller's callback before statistics are
                            // recorded; errors that escape the stages are only logged.
                            msgSendEvent.dispatch(sendCallback);
                            statSendMessageEvent(msgSendEvent, startTime[0]);
                        },
                        throwable -> {
                            LogUtils2.error(timer.toErrorString(throwable));
                        }
                );
    }

    /**
     * Starts the message's send operation and its Init trace segment; statSendMessageEvent later
     * closes Init when the InsertedEvent arrives.
     */
    public final void startSendMessageTrace(KwaiMsg message) {
        if (PatchProxy.applyVoidOneRefs(message, this, KwaiChatManager.class, "16")) {
            return;
        }

        if (message != null) {
            long clientSeq = message.getClientSeq();
            Operations.forMessageSend(mSubBiz, clientSeq).start();
            ImTraceManager.getInstance(mSubBiz).startOperationForMessage(message, "Init");
        }
    }

    /**
     * Core stage combinator. It always re-emits the upstream event, and only when that event's
     * phase is the given class does it append the stage's events, produced on the IM scheduler.
     * Events of other phases pass through untouched, so every event from earlier stages still
     * reaches the subscriber once.
     */
    @NonNull
    public final Observable<MsgSendEvent> passMerge(@NonNull MsgSendEvent upstreamMsgSendEvent,
                                               @NonNull Class<? extends StatusEvent> phase,
                                               @NonNull Function<KwaiMsg, Observable<MsgSendEvent>> process) throws Exception {
        Object proxyResult = PatchProxy.applyThreeRefs(upstreamMsgSendEvent, phase, process, this, KwaiChatManager.class, "17");
        if (proxyResult != PatchProxyResult.class) {
            return (Observable) proxyResult;
        }

        Observable<MsgSendEvent> observable = Observable.just(upstreamMsgSendEvent);
        // Non-matching phases, such as InsertEvent or an earlier FailedEvent, skip the stage; this
        // is how one failure stops all later stages for that message.
        if (!phase.isInstance(upstreamMsgSendEvent.phaseEvent)) {
            return observable;
        }

        // A stage error becomes a FailedEvent that records the upstream phase, so the message's
        // stream ends with a failure event instead of an error that would terminate the whole
        // batch.
        return observable
                .concatWith(process.apply(upstreamMsgSendEvent.msg).subscribeOn(KwaiSchedulers.IM))
                .onErrorReturn(error -> new MsgSendEvent(upstreamMsgSendEvent.msg, new FailedEvent(error, mSubBiz, mPendingCancelHolder, upstreamMsgSendEvent.phaseEvent)));
    }

    /**
     * Insert stage: emits InsertEvent, writes the message to the database and cache, then emits
     * InsertedEvent carrying the instance returned by the insert. A null insert result or any
     * exception fails the stage with -110 or the thrown error.
     */
    @NonNull
    public final Observable<MsgSendEvent> insert(@NonNull KwaiMsg message) {
        Object proxyResult = PatchProxy.applyOneRefs(message, this, KwaiChatManager.class, "18");
        if (proxyResult != PatchProxyResult.class) {
            return (Observable) proxyResult;
        }

        return Observable.create(emitter -> {
            try {
                emitter.onNext(new MsgSendEvent(message, new InsertEvent()));
                KwaiMsg kwaiMsg;
                // Messages whose files are not yet addressed by KS URIs take the file path, which
                // may preprocess the files and check their sizes before the insert.
                if (checkFileMessageNeedUploadResource(message)) {
                    kwaiMsg = insertFileMessage((UploadFileMsg) message, true);
                } else {
                    kwaiMsg = insertKwaiMessage(message, true);
                }

                // The InsertedEvent carries the returned message, so later stages operate on what
                // the database insert produced rather than on the original argument.
                if (kwaiMsg != null) {
                    if (ImFeatureConfig.getInstance().isFailedRetry()) {
                        RetryManager.getInstance(mSubBiz).onInsertFinished(message,
                                message.getTarget(),
                                message.getTargetType(),
                                1);
                    }
                    emitter.onNext(new MsgSendEvent(kwaiMsg, new InsertedEvent()));
                    emitter.onComplete();
                } else {
                    StatisticsManager.getInstance(mSubBiz).reportMessageSendFailure(message, -110, "insert message to db fail");
                    // tryOnError does not deliver the error if the subscriber has already been
                    // disposed.
                    emitter.tryOnError(new SendMsgThrowable(-110, ""));
                }
            } catch (Throwable throwable) {
                StatisticsManager.getInstance(mSubBiz).reportMessageSendFailure(message, -110, throwable.getMessage());
                emitter.tryOnError(throwable);
            }
        });
    }

    /**
     * True for an UploadFileMsg whose upload URI is not a KS URI, or for a MultiFileMsg with at
     * least one file whose path is not a KS URI.
     */
    public boolean checkFileMessageNeedUploadResource(KwaiMsg message) {
        Object proxyResult = PatchProxy.applyOneRefs(message, this, KwaiChatManager.class, "25");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }

        return (message instanceof UploadFileMsg && !KSUri.isKSUri(((UploadFileMsg) message).getUploadUri()))
                //多文件消息没有全部使用ksuri表示
                || (message instanceof MultiFileMsg && !allSchemeFileMessage((MultiFileMsg) message));
    }

    /**
     * Stops at the first non-null file whose path is not a KS URI. The result is true only when at
     * least one non-null file exists and all checked files are KS URIs; a null message or an empty
     * file map returns false.
     */
    public boolean allSchemeFileMessage(MultiFileMsg multiFileMessage) {
        Object proxyResult = PatchProxy.applyOneRefs(multiFileMessage, this, KwaiChatManager.class, "26");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }

        boolean isKSUri = false;
        if (multiFileMessage != null) {
            for (File file : multiFileMessage.getUploadFiles().values()) {
                if (file != null) {
                    String path = file.getAbsolutePath();
                    isKSUri = KSUri.isKSUri(path);
                    // one file without ksuri is enough
                    if (!isKSUri) {
                        break;
                    }
                }
            }
        }
        return isKSUri;
    }

    /**
     * When no upload URI is set yet, the message is preprocessed for upload and each file of a
     * multi-file message is passed to UploadManager.fileSizeExceed before the common insert.
     */
    public final KwaiMsg insertFileMessage(@NonNull UploadFileMsg message,
                                      boolean needInsertToCache) {
        if (PatchProxy.isSupport(KwaiChatManager.class)) {
            Object proxyResult = PatchProxy.applyTwoRefs(message, needInsertToCache, this, KwaiChatManager.class, "29");
            if (proxyResult != PatchProxyResult.class) {
                return (KwaiMsg) proxyResult;
            }
        }

        if (TextUtils.isEmpty(message.getUploadUri())) {
            message.preProcessBeforeUpload();
            if (message instanceof MultiFileMsg) {
                for (File file : ((MultiFileMsg) message).getUploadFiles().values()) {
                    UploadManager.fileSizeExceed(file);
                }
            }
        }
        return insertKwaiMessage(message, needInsertToCache);
    }

    /**
     * insert抽出来复用，包括发送和重发
     */
    @Nullable
    public KwaiMsg insertKwaiMessage(@NonNull KwaiMsg message,
                                     boolean needInsertToCache) {
        if (PatchProxy.isSupport(KwaiChatManager.class)) {
            Object proxyResult = PatchProxy.applyTwoRefs(message, needInsertToCache, this, KwaiChatManager.class, "27");
            if (proxyResult != PatchProxyResult.class) {
                return (KwaiMsg) proxyResult;
            }
        }

        // beforeInsert runs outside the lock; everything that changes the message's stored fields
        // and writes it runs under INSERT_LOCK.
        message.beforeInsert(mSubBiz);
        KwaiMsg insertedMessage;
        // 插入数据库
        synchronized (INSERT_LOCK) {
            // Messages needing a receipt get a remind body of type 4 added, and a reminder
            // container is created first when absent.
            if (message.receiptRequired()) {
                if (message.getReminders() == null) {
                    message.setReminders(new KwaiReminder());
                }
                KwaiRemindBody remindBody = new KwaiRemindBody();
                remindBody.mType = 4;
                message.getReminders().mRemindBodys.add(remindBody);
            }
            // Outbound status 2 is the value cancel() sets; such messages are stored with this
            // fixed seq instead of their current one.
            if (2 == message.getOutboundStatus()) {
                message.setSeq(-2147389650L);
            }
            // The sender is always overwritten with the current IM user id, whatever the caller
            // set.
            message.setSender(UserIdHelper.getImUserId());

            // FTS
            if (message.generateFtsRowId()) {
                String searchableContent = KwaiMessageUtils.getMsgSearchableContent(message);
                message.setSearchableContent(searchableContent);
            }

            // The client may return a different instance or null. Only a non-null result is added
            // to the cache, and only when the caller asked for it.
            insertedMessage = MessageClient.get(mSubBiz).insertKwaiMessage(message, needInsertToCache);

            LogUtils2.debugTagged("KwaiChatManager", "after insert:" + message.getText());

            if (insertedMessage != null && needInsertToCache) {
                mSessionDataSourceManager.addKwaiMessage(insertedMessage);
            }
        }
        return insertedMessage;
    }

    /**
     * Preprocess stage: after the cancel check it emits PreprocessEvent, runs the property
     * interceptor, which may rewrite and persist the message, then emits PreprocessedEvent.
     * Failures are reported with -124.
     */
    @NonNull
    public final Observable<MsgSendEvent> preprocess(@NonNull KwaiMsg message) {
        Object proxyResult = PatchProxy.applyOneRefs(message, this, KwaiChatManager.class, "19");
        if (proxyResult != PatchProxyResult.class) {
            return (Observable) proxyResult;
        }

        return Observable.create(emitter -> {
            // A pending cancel ends this message's stream with -120 before any work is done; the
            // entry is consumed by checkCancel.
            if (checkCancel(message, emitter)) {
                return;
            }
            try {
                emitter.onNext(new MsgSendEvent(message, new PreprocessEvent()));
                performMessagePropertyInterceptor(message);
                emitter.onNext(new MsgSendEvent(message, new PreprocessedEvent()));
                emitter.onComplete();
            } catch (Throwable throwable) {
                StatisticsManager.getInstance(mSubBiz).reportMessageSendFailure(message, -124, throwable.getMessage());
                emitter.tryOnError(throwable);
            }
        });
    }

    /**
     * Upload stage: a file message without network fails at once with 1012. Any other message,
     * including non-file messages, is marked status 4 and handed to the uploader, whose events
     * must include an UploadedEvent for the send stage to run.
     */
    @NonNull
    public final Observable<MsgSendEvent> upload(@NonNull KwaiMsg message) {
        Object proxyResult = PatchProxy.applyOneRefs(message, this, KwaiChatManager.class, "20");
        if (proxyResult != PatchProxyResult.class) {
            return (Observable) proxyResult;
        }

        if (!NetworkUtils.isNetworkConnected(GlobalData.app()) && message instanceof UploadFileMsg) {
            return Observable.error(new SendMsgThrowable(1012, "no network"));
        } else {
            message.setNewStatus(4);
            return mUploadController.send(message);
        }
    }

    /**
     * Send stage: after the cancel check it emits SendEvent(0), persists the data object of
     * uploadable messages, sends under SEND_LOCK while forwarding the client's intermediate send
     * events, then emits SentEvent or an error carrying the server code, message and data.
     */
    @NonNull
    public final Observable<MsgSendEvent> send(@NonNull KwaiMsg message) {
        Object proxyResult = PatchProxy.applyOneRefs(message, this, KwaiChatManager.class, "21");
        if (proxyResult != PatchProxyResult.class) {
            return (Observable) proxyResult;
        }

        // The status is set when the Observable is built, before subscription, so it applies even
        // if the emitter later stops at the cancel check.
        message.setNewStatus(5);
        return Observable.create(emitter -> {
            ImMessageSendResult sendResult;
            if (checkCancel(message, emitter)) {
                return;
            }

            emitter.onNext(new MsgSendEvent(message, new SendEvent(0)));
            // Uploadable messages have their data object written to the database before sending,
            // so the stored row holds the post-upload data.
            if (message instanceof UploadableMessage) {
                KwaiMsgBiz.get(mSubBiz).updateKwaiMessageDataObj(message);
            }

            synchronized (SEND_LOCK) {
                // Intermediate events from the client are wrapped with this message and emitted on
                // the same emitter, so they appear between SendEvent(0) and SentEvent.
                sendResult = MessageClient.get(mSubBiz).sendMessage(message, new DelegateNextEmitter(sendEvent -> emitter.onNext(new MsgSendEvent(message, sendEvent))));
            }

            // A null response is treated as failure -111.
            if (sendResult == null) {
                StatisticsManager.getInstance(mSubBiz).reportMessageSendFailure(message, -111, "response is null");
                emitter.onError(new SendMsgThrowable(-111, ""));
            } else if (sendResult.getResultCode() == 0) {
                if (ImFeatureConfig.getInstance().isFailedRetry()) {
                    RetryManager.getInstance(mSubBiz).onSendFinished(message,
                            message.getTarget(),
                            message.getTargetType(),
                            1);
                }

                // Server-assigned seq, client seq, time and session fields are copied onto the
                // message before SentEvent is emitted, so the callback sees the server values.
                updateMsgFromServer(message, sendResult.getResultMessage());
                emitter.onNext(new MsgSendEvent(message, new SentEvent(mPendingCancelHolder)));
                emitter.onComplete();
            } else {
                // The failure is reported with the server's own code and text, and any server
                // error data is attached to the thrown SendMsgThrowable.
                StatisticsManager.getInstance(mSubBiz).reportMessageSendFailure(message, sendResult.getResultCode(), sendResult.getErrorMsg());
                SendMsgThrowable e = new SendMsgThrowable(sendResult.getResultCode(), sendResult.getErrorMsg());
                if (sendResult.getErrorData() != null) {
                    e.mErrorData = sendResult.getErrorData();
                }
                emitter.onError(e);
            }
        });
    }

    /**
     * Returns true and fails the emitter with -120 when the message's client seq was pending
     * cancel. Because remove() is used, the same cancel is never seen by two checks.
     */
    public final boolean checkCancel(@NonNull KwaiMsg message, @NonNull ObservableEmitter<?> emitter) {
        Object proxyResult = PatchProxy.applyTwoRefs(message, emitter, this, KwaiChatManager.class, "22");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }

        if (mPendingCancels.remove(message.getClientSeq())) {
            StatisticsManager.getInstance(mSubBiz).reportMessageSendFailure(message, -120, "checkCancel");
            emitter.tryOnError(new SendMsgThrowable(-120, ""));
            return true;
        }
        return false;
    }

    /**
     * Resends each message separately through ForwardDisposer as a one-element forward to its own
     * conversation. A null element stops the loop and leaves the remaining messages unsent.
     */
    public void resendForwardMessages(List<KwaiMsg> messages, KwaiSendMessageCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(messages, callback, this, KwaiChatManager.class, "23")) {
            return;
        }

        for (final KwaiMsg message : messages) {
            if (message == null) {
                return;
            }
            // Each message has its own start time, used to report batch cost on success.
            final long startMillis = SystemClock.elapsedRealtime();
            ForwardDisposer.getInstance(mSubBiz).oneByOneForwardMessages(this,
                    new KwaiConversation(message.getTargetType(), message.getTarget()),
                    Collections.singletonList(message),
                    true,
                    true,
                    new KwaiForwardMessageCallback() {
                        @Override
                        public void onSendStart(List<KwaiMsg> resendMessageList) {
                            if (PatchProxy.applyVoidOneRefs(resendMessageList, this, getClass(), "3")) {
                                return;
                            }
                            if (callback != null) {
                                // The list-based forward callbacks are adapted to the
                                // single-message callback by passing the first element, or null
                                // for an empty list.
                                KwaiMsg msg = CollectionUtils.isEmpty(resendMessageList) ? null : resendMessageList.get(0);
                                callback.onSendStart(msg);
                            }

                        }

                        @Override
                        public void onSending(List<KwaiMsg> resendMessageList) {
                            if (PatchProxy.applyVoidOneRefs(resendMessageList, this, getClass(), "2")) {
                                return;
                            }
                            if (callback != null) {
                                KwaiMsg msg = CollectionUtils.isEmpty(resendMessageList) ? null : resendMessageList.get(0);
                                callback.onSending(msg);
                            }
                        }

                        @Override
                        public void onSendFailed(List<KwaiMsg> resendMessageList,
                                                 int errorCode,
                                                 String errorMsg) {
                            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(resendMessageList, errorCode, errorMsg, this, getClass(), "4")) {
                                return;
                            }

                            if (callback != null) {
                                callback.onSendFailed(CollectionUtils.isEmpty(resendMessageList) ?
                                                null :
                                                resendMessageList.get(0),
                                        errorCode,
                                        errorMsg,
                                        /*errorData*/null);
                            }
                            StatisticsManager.getInstance(mSubBiz).reportMessageSendErrorList(resendMessageList, errorCode, errorMsg);
                        }

                        @Override
                        public void onSendSuccess(List<KwaiMsg> resendMessageList) {
                            if (PatchProxy.applyVoidOneRefs(resendMessageList, this, getClass(), "1")) {
                                return;
                            }

                            if (callback != null) {
                                callback.onSendSuccess(CollectionUtils.isEmpty(resendMessageList) ?
                                        null :
                                        resendMessageList.get(0));
                            }
                            if (!CollectionUtils.isEmpty(resendMessageList)) {
                                StatisticsManager.getInstance(mSubBiz).reportMessageBatchCost(resendMessageList, startMillis);
                            }
                        }
                    });

        }
    }

    /**
     * Copies the server-assigned fields onto the message; a null server message leaves it
     * unchanged.
     */
    public final void updateMsgFromServer(KwaiMsg message, ImMessageSendResult.Message sendResultMsg) {
        if (PatchProxy.applyVoidTwoRefs(message, sendResultMsg, this, KwaiChatManager.class, "28")) {
            return;
        }

        if (null != sendResultMsg) {
            message.setSeqId(sendResultMsg.seqId);
            message.setClientSeq(sendResultMsg.clientSeqId);
            message.setSentTime(sendResultMsg.messageTimestamp);

            LogUtils2.errorTagged("updateMsgFromServer", "seqId = " + sendResultMsg.seqId + " , timestamp = " + sendResultMsg.messageTimestamp);
            message.setAccountType(sendResultMsg.sessionAccountType);
            message.setPriority(sendResultMsg.sessionPriority);
            message.setCategoryId(sendResultMsg.sessionCategoryId);
        }
    }

    /**
     * If an upload URI already exists and the data-object update succeeds, the message is returned
     * as-is. Otherwise it is re-preprocessed, must then have an upload file, or
     * IllegalArgumentException is thrown, has its file sizes checked and is written back.
     */
    public final KwaiMsg updateFileUploadMessage(@NonNull UploadFileMsg message,
                                            boolean needUpdateCache) {
        if (PatchProxy.isSupport(KwaiChatManager.class)) {
            Object proxyResult = PatchProxy.applyTwoRefs(message, needUpdateCache, this, KwaiChatManager.class, "30");
            if (proxyResult != PatchProxyResult.class) {
                return (KwaiMsg) proxyResult;
            }
        }

        if (!TextUtils.isEmpty(message.getUploadUri()) && KwaiMsgBiz.get(mSubBiz).updateKwaiMessageDataObj(message, needUpdateCache)) {
            return message;
        }

        message.preProcessBeforeUpload();
        if (message.getUploadFile() == null) {
            throw new IllegalArgumentException("file not exist");
        }
        if (message instanceof MultiFileMsg) {
            for (File file : ((MultiFileMsg) message).getUploadFiles().values()) {
                UploadManager.fileSizeExceed(file);
            }
        }
        // The single upload file is size-checked too, using the path part of its URI string.
        UploadManager.fileSizeExceed(new File(Uri.parse(message.getUploadFile()).getPath()));
        KwaiMsgBiz.get(mSubBiz).updateKwaiMessageDataObj(message, needUpdateCache);
        return message;
    }

    /**
     * load messages sync, better not run this function in main thread
     *
     * @param messageSeq if < 0, load messages from the latest, or load old/new messages from seq
     */
    public PullMsgResult loadMessagesSync(long messageSeq, int pageSize, boolean loadOldMsgs) {
        if (PatchProxy.isSupport(KwaiChatManager.class)) {

            Object proxyResult = PatchProxy.applyThreeRefs(messageSeq, pageSize, loadOldMsgs, this, KwaiChatManager.class, "37");
            if (proxyResult != PatchProxyResult.class) {
                return (PullMsgResult) proxyResult;
            }
        }
        PullMsgResult result;
        // Old loads start just below messageSeq (seq 100 → 99) or from Long.MAX_VALUE for the
        // latest page. New loads start just above it (100 → 101) or from mLastReadMsgSeq when
        // messageSeq is negative.
        if (loadOldMsgs) {
            result = loadOldVisibleMessagesUntilCount(messageSeq >= 0 ?
                    messageSeq - 1
                    :
                    Long.MAX_VALUE, pageSize);
        } else {
            result = loadNewVisibleMessagesUntilCount(messageSeq >= 0 ?
                    messageSeq + 1
                    :
                    mLastReadMsgSeq, pageSize);
        }
        // Called after the load, so a first new-direction load with negative messageSeq uses
        // whatever mLastReadMsgSeq holds at that moment, -1 until it is initialised.
        tryInitLastReadMsgSeq();
        if (!result.isEmpty()) { // 过滤掉不可见消息
            CollectionUtils.filter(result.getMessages(),
                    MessageUtils.sInvisiblePredicate);
        }
        return result;
    }

    /**
     * Initialises the last read seq only once, while it is still negative. With no conversation or
     * no unread messages it uses the cached max seq; otherwise it takes the read seq from the
     * client, then mirrors the value into the cache.
     */
    public final void tryInitLastReadMsgSeq() {
        KwaiConversation kwaiConversation = null;
        if (PatchProxy.applyVoid(null, this, KwaiChatManager.class, "35")) {
            return;
        }

        if (mLastReadMsgSeq < 0) {
            try {
                kwaiConversation = MessageClient.get(mSubBiz).getConversation(mTargetId, mTargetType);
            } catch (Exception e) {
                LogUtils2.errorTagged("getKwaiConversation", e.getMessage());
            }
            long conversationReadSeq;
            // A failed conversation lookup leaves kwaiConversation null, which counts as zero
            // unread.
            if ((null != kwaiConversation ? kwaiConversation.getUnreadCount() : 0) <= 0) {
                conversationReadSeq = getMaxSeq();
            } else {
                conversationReadSeq = MessageClient.get(mSubBiz).getReadSeq(mTargetId, mTargetType);
            }
            mLastReadMsgSeq = conversationReadSeq;
            mSessionDataSourceManager.mLastReadMsgSeq = conversationReadSeq;
        }
    }

    public final PullMsgResult loadNewVisibleMessagesUntilCount(long minSeq,
                                                           int expectCount) {
        if (PatchProxy.isSupport(KwaiChatManager.class)) {

            Object proxyResult = PatchProxy.applyTwoRefs(minSeq, expectCount, this, KwaiChatManager.class, "38");
            if (proxyResult != PatchProxyResult.class) {
                return (PullMsgResult) proxyResult;
            }
        }
        PullMsgResult result = loadNewMessagesFromDatabase(minSeq, expectCount);
        // The database page is used only when it is contiguous and non-empty; anything else goes
        // to the server.
        if (result.hasMore() && !result.isEmpty()) {
            return result;
        }
        return loadNewVisibleMessagesUntilCountFromServer(minSeq, expectCount);
    }

    /**
     * Pulls newer messages from the server in up to 5 rounds until at least expectCount visible
     * messages are collected, then trims to expectCount. The hasMore value returned comes from the
     * last non-empty round.
     */
    public final PullMsgResult loadNewVisibleMessagesUntilCountFromServer(long minSeq,
                                                                     int expectCount) {
        if (PatchProxy.isSupport(KwaiChatManager.class)) {

            Object proxyResult = PatchProxy.applyTwoRefs(minSeq, expectCount, this, KwaiChatManager.class, "39");
            if (proxyResult != PatchProxyResult.class) {
                return (PullMsgResult) proxyResult;
            }
        }
        MethodTimer timer = new MethodTimer(TAG + "#loadNewVisibleMessagesUntilCountFromServer");
        LogUtils2.info(timer.toStartString() + " startSeq: " + minSeq + " count: " + expectCount);
        // A negative start seq is treated as 1.
        if (minSeq < 0) {
            minSeq = 1;
        }
        List<KwaiMsg> resultMsgList = new ArrayList<>();
        List<KwaiMsg> resultMsgList_all = new ArrayList<>();
        boolean hasMore = false;
        // 循环拉取，过滤掉不可见消息后尽量凑够 expectCount
        for (int times = 0; times < 5; times++) {
            PullMsgResult result = loadNewMessagesFromServer(minSeq, expectCount);
            LogUtils2.info(timer.toStepString("loadNewMessagesFromServer") + " time: " + times + " startSeq: " + minSeq + " count: " + expectCount + " result: " + result.hasMore() + ", " + result.size());
            if (!result.isEmpty()) {
                for (KwaiMsg kwaiMessage : result.getMessages()) {
                    if (kwaiMessage == null) {
                        continue;
                    }
                    // The cursor advances to the highest seq seen, using a valid placeholder's max
                    // seq so a whole hole is skipped.
                    if (kwaiMessage.getPlaceHolder() != null && kwaiMessage.getPlaceHolder().isValid()) {
                        minSeq = Math.max(minSeq, kwaiMessage.getPlaceHolder().getMaxSeq());
                    } else {
                        minSeq = Math.max(minSeq, kwaiMessage.getSeq());
                    }
                }
                resultMsgList_all.addAll(result.getMessages());
                CollectionUtils.filter(result.getMessages(),
                        MessageUtils.sInvisiblePredicate);
                hasMore = result.hasMore();
                resultMsgList.addAll(result.getMessages());
            }
            // Example: expectCount 20, round one yields seqs 1..20 with 5 invisible → 15 kept,
            // cursor 20 → next round starts at 21.
            if (resultMsgList.size() >= expectCount) {
                break;
            }
            // The cursor moves by one even when a round returned nothing, so empty rounds still
            // step forward.
            minSeq = minSeq + 1;
        }
        LogUtils2.info(timer.toEndString() + " resultCode: " + hasMore + " msgList: " + CollectionUtils.size(resultMsgList));
        BugFixLogUtils.logList("loadNewVisibleMessagesUntilCountFromServer", resultMsgList);
        // The result is flagged as coming from the server.
        return new PullMsgResult(hasMore,
                resultMsgList.size() > expectCount ? resultMsgList.subList(0, expectCount) : resultMsgList,
                true);
    }

    public final PullMsgResult loadNewMessagesFromServer(long minSeq,
                                                    Integer expectCount) {
        if (PatchProxy.isSupport(KwaiChatManager.class)) {

            Object proxyResult = PatchProxy.applyTwoRefs(minSeq, expectCount, this, KwaiChatManager.class, "54");
            if (proxyResult != PatchProxyResult.class) {
                return (PullMsgResult) proxyResult;
            }
        }
        // A null count falls back to 10; the pulled messages are parsed and cached, and the page
        // always reports hasMore true.
        List<KwaiMsg> msgList = MessageClient.get(mSubBiz).pullNewKwaiMessage(mTargetId, mTargetType, minSeq,
                (expectCount == null) ? 10 : expectCount);
        return new PullMsgResult(/*hasMore*/true, appendIntoCache(msgList));
    }

    /**
     * Parses pulled data objects, attaches receipt status and adds them to the cache. Returns an
     * empty list for null input without touching the cache.
     */
    public final List<KwaiMsg> appendIntoCache(List<KwaiMsg> msgList) {
        Object proxyResult = PatchProxy.applyOneRefs(msgList, this, KwaiChatManager.class, "55");
        if (proxyResult != PatchProxyResult.class) {
            return (List) proxyResult;
        }

        if (msgList == null) {
            return Collections.emptyList();
        }
        List<KwaiMsg> kwaiMsgList = MessageUtils.handleAndParseDataObj(mSubBiz, msgList);
        MessageUtils.attachReceiptStatus(mSubBiz, kwaiMsgList);
        mSessionDataSourceManager.addKwaiMessage(kwaiMsgList);
        return kwaiMsgList;
    }

    public final PullMsgResult loadOldVisibleMessagesUntilCount(long maxSeq,
                                                           int expectCount) {
        if (PatchProxy.isSupport(KwaiChatManager.class)) {

            Object proxyResult = PatchProxy.applyTwoRefs(maxSeq, expectCount, this, KwaiChatManager.class, "40");
            if (proxyResult != PatchProxyResult.class) {
                return (PullMsgResult) proxyResult;
            }
        }
        // A feature flag chooses between the loop that sizes local and server requests separately
        // and the loop with one shared count.
        if (ImFeatureConfig.getInstance().isPullOldServerCountIndependent()) {
            return loadOldVisibleMessagesUntilCountNew(maxSeq, expectCount);
        }
        final Pair<Boolean, List<KwaiMsg>> booleanListPair = loadOldVisibleMessagesUntilCountOld(maxSeq, expectCount);
        return new PullMsgResult(booleanListPair.first, booleanListPair.second);
    }

    /**
     * Collects older visible messages over up to getPullOldRetryTimes rounds. It stops when enough
     * are collected, seq 0 is reached or a round reports no more. The cursor moves down to the
     * lowest seq seen each round.
     */
    public final PullMsgResult loadOldVisibleMessagesUntilCountNew(long maxSeq, int expectCount) {
        if (PatchProxy.isSupport(KwaiChatManager.class)) {
            Object proxyResult = PatchProxy.applyTwoRefs(maxSeq, expectCount, this, KwaiChatManager.class, "42");
            if (proxyResult != PatchProxyResult.class) {
                return (PullMsgResult) proxyResult;
            }
        }

        LogUtils2.infoTagged(TAG, "loadOldVisibleMessagesUntilCountNew");
        boolean resultCode = true;
        long startMillis = ImStatUtils.getElapsedRealtime();
        MethodTimer timer = new MethodTimer(TAG + "#loadOldVisibleMessagesUntilCount");
        LogUtils2.info(timer.toStartString() + " startSeq: " + maxSeq + " count: " + expectCount);
        // Separate counts: each round doubles only the count of the source that answered, capped
        // at 500, e.g. 20 → 40 → 80 → 160 → 320 → 500.
        int localExpectCount = expectCount;
        int serverExpectCount = expectCount;

        List<KwaiMsg> resultMsgList = new ArrayList<>();
        int maxRounds = ImFeatureConfig.getInstance().getPullOldRetryTimes();
        int times = maxRounds;
        // 循环拉取，过滤掉不可见消息后尽量凑够 expectCount
        while (times != 0 && resultMsgList.size() < expectCount && maxSeq != 0 && resultCode) {
            final PullMsgResult result = loadOldMessagesSyncNew(maxSeq, localExpectCount, serverExpectCount);
            if (!CollectionUtils.isEmpty(result.getMessages())) {
                LogUtils2.info(timer.toStepString("loadOldMessagesSync") + " times: " + (maxRounds - times) + " startSeq: " + maxSeq + " localCount: " + localExpectCount + " serverCount: " + serverExpectCount + " result: " + result);

                for (KwaiMsg kwaiMessage : result.getMessages()) {
                    if (kwaiMessage == null) {
                        continue;
                    }
                    // A valid placeholder moves the cursor to its min seq, so the next round
                    // continues below the hole.
                    if (kwaiMessage.getPlaceHolder() != null && kwaiMessage.getPlaceHolder().isValid()) {
                        maxSeq = Math.min(maxSeq, kwaiMessage.getPlaceHolder().getMinSeq());
                    } else {
                        maxSeq = Math.min(maxSeq, kwaiMessage.getSeq());
                    }
                }
                CollectionUtils.filter(result.getMessages(),
                        MessageUtils.sInvisiblePredicate);
                resultMsgList.addAll(result.getMessages());
            }
            // A round that reports no more ends the loop even when fewer than expectCount messages
            // were collected.
            resultCode = result.hasMore();
            times--;
            if (result.isFromServer()) {
                serverExpectCount = Math.min(serverExpectCount * 2, 500);
            } else {
                localExpectCount = Math.min(localExpectCount * 2, 500);
            }
        }
        // Reports the rounds used, counts and whether seq 0 was reached, measured from
        // startMillis.
        StatisticsManager.getInstance(mSubBiz).reportMessageFetch(mTargetType, mTargetId, maxSeq, maxRounds - times, expectCount, resultMsgList.size(), maxSeq == 0, "PULLOLD", startMillis);
        LogUtils2.info(timer.toEndString() + " hasMore: " + resultCode + " msgList: " + CollectionUtils.size(resultMsgList));
        BugFixLogUtils.logList("loadOldVisibleMessagesUntilCount", resultMsgList);
        return new PullMsgResult(resultCode, resultMsgList);
    }

    /**
     * Produces one older page. A pending placeholder gap is filled first; if both ends were
     * reached the page is NO_MORE_LIST; while local data remains, a database page replaces either
     * choice. An empty or missing page then falls back to the server, which also sets the
     * remote-end flag.
     */
    @NonNull
    public PullMsgResult loadOldMessagesSyncNew(long maxSeq, int localExpectCount, int serverExpectCount) {
        if (PatchProxy.isSupport(KwaiChatManager.class)) {

            Object proxyResult = PatchProxy.applyThreeRefs(maxSeq, localExpectCount, serverExpectCount, this, KwaiChatManager.class, "44");
            if (proxyResult != PatchProxyResult.class) {
                return (PullMsgResult) proxyResult;
            }
        }

        // 修复数据库有洞的情况
        PullMsgResult result = null;
        // Runs on every call, so a hole recorded by the cache is pulled from the server before
        // ordinary paging continues.
        PullMsgResult pullResult = fillDiscontinuousSequence();
        if (pullResult.hasMore()) {
            result = pullResult;
        }
        if (mIsLocalPulledToEnd && mIsRemotePulledToEnd) {
            result = NO_MORE_LIST;
        }

        if (!mIsLocalPulledToEnd) {
            result = loadOldMessagesFromDatabase(maxSeq, localExpectCount);
        }

        // NO_MORE_LIST is empty, so this server fallback also runs when both ends were already
        // reached.
        if (result == null || result.isEmpty()) {
            result = loadOldMessagesFromServer(maxSeq, serverExpectCount);
            setIsRemotePulledToEnd(/*isPulledToEnd*/!result.hasMore());
        }
        // A final server page may be topped up with local messages here.
        addLocalMsg(result);
        return result;
    }

    /**
     * Same page logic as loadOldMessagesSyncNew with one count for both sources, returned as a
     * pair of hasMore and the message list.
     */
    @NonNull
    public Pair<Boolean, List<KwaiMsg>> loadOldMessagesSyncOld(long maxSeq,
                                                               int expectCount) {
        if (PatchProxy.isSupport(KwaiChatManager.class)) {

            Object proxyResult = PatchProxy.applyTwoRefs(maxSeq, expectCount, this, KwaiChatManager.class, "43");
            if (proxyResult != PatchProxyResult.class) {
                return (Pair<Boolean, List<KwaiMsg>>) proxyResult;
            }
        }
        // 修复数据库有洞问题
        PullMsgResult result = null;
        PullMsgResult pullResult = fillDiscontinuousSequence();
        if (pullResult.hasMore()) {
            result = pullResult;
        }
        if (mIsLocalPulledToEnd && mIsRemotePulledToEnd) {
            result = NO_MORE_LIST;
        }

        if (!mIsLocalPulledToEnd) {
            result = loadOldMessagesFromDatabase(maxSeq, expectCount);
        }

        if (result == null || result.isEmpty()) {
            result = loadOldMessagesFromServer(maxSeq, expectCount);
            setIsRemotePulledToEnd(/*isPulledToEnd*/!result.hasMore());
        }
        addLocalMsg(result);
        return Pair.create(result.hasMore(), result.getMessages());
    }

    /**
     * Older loop with a single request count. It runs until enough visible messages, seq 0 or the
     * round limit; a page reporting no more does not stop it. The hasMore value returned is taken
     * only from non-empty rounds and starts false.
     */
    public final Pair<Boolean, List<KwaiMsg>> loadOldVisibleMessagesUntilCountOld(long maxSeq,
                                                                             final int expectCount) {
        if (PatchProxy.isSupport(KwaiChatManager.class)) {

            Object proxyResult = PatchProxy.applyTwoRefs(maxSeq, expectCount, this, KwaiChatManager.class, "41");
            if (proxyResult != PatchProxyResult.class) {
                return (Pair<Boolean, List<KwaiMsg>>) proxyResult;
            }
        }
        LogUtils2.infoTagged(TAG, "loadOldVisibleMessagesUntilCountOld");
        boolean resultCode = false;
        long startMillis = ImStatUtils.getElapsedRealtime();
        MethodTimer timer = new MethodTimer(TAG + "#loadOldVisibleMessagesUntilCount");
        LogUtils2.info(timer.toStartString() + " startSeq: " + maxSeq + " count: " + expectCount);
        int count = expectCount;

        List<KwaiMsg> resultMsgList = new ArrayList<>();
        int maxRounds = ImFeatureConfig.getInstance().getPullOldRetryTimes();
        int times = maxRounds;

        /*
         * 循环拉取，过滤掉不可见消息后尽量凑够 expectCount
         */
        while (times != 0 && resultMsgList.size() < expectCount && maxSeq != 0) {
            times--;
            Pair<Boolean, List<KwaiMsg>> result = loadOldMessagesSyncOld(maxSeq, count);
            // The count doubles after every round, capped at 500, whichever source answered.
            count = Math.min(count * 2, 500);
            if (!CollectionUtils.isEmpty(result.second)) {
                LogUtils2.info(timer.toStepString("loadOldMessagesSync") + " time: " + (times) + " startSeq: " + maxSeq + " count: " + count + " result: " + result);

                for (KwaiMsg kwaiMessage : result.second) {
                    if (kwaiMessage == null) {
                        continue;
                    }
                    if (kwaiMessage.getPlaceHolder() != null && kwaiMessage.getPlaceHolder().isValid()) {
                        maxSeq = Math.min(maxSeq, kwaiMessage.getPlaceHolder().getMinSeq());
                    } else {
                        maxSeq = Math.min(maxSeq, kwaiMessage.getSeq());
                    }
                }
                CollectionUtils.filter(result.second,
                        MessageUtils.sInvisiblePredicate);
                resultCode = result.first;
                resultMsgList.addAll(result.second);
            }
        }
        StatisticsManager.getInstance(mSubBiz).reportMessageFetch(mTargetType, mTargetId, maxSeq, maxRounds - times, expectCount, resultMsgList.size(), maxSeq == 0, "PULLOLD", startMillis);
        LogUtils2.info(timer.toEndString() + " resultCode: " + resultCode + " msgList: " + CollectionUtils.size(resultMsgList));
        BugFixLogUtils.logList("loadOldVisibleMessagesUntilCount", resultMsgList);
        return Pair.create(resultCode, resultMsgList);
    }


    /**
     * Reads up to max(expectCount, 10) local messages at or below maxSeq, newest first. After the
     * first page, a short local page is topped up from the server. A detected seq jump may delete
     * the page, and an empty page returns HAS_MORE_LIST so the caller tries the server.
     */
    public final PullMsgResult loadOldMessagesFromDatabase(long maxSeq, int expectCount) {
        if (PatchProxy.isSupport(KwaiChatManager.class)) {

            Object proxyResult = PatchProxy.applyTwoRefs(maxSeq, expectCount, this, KwaiChatManager.class, "51");
            if (proxyResult != PatchProxyResult.class) {
                return (PullMsgResult) proxyResult;
            }
        }

        LogUtils2.infoTagged(TAG, "loadOldMessagesFromDatabase startSeq = " + maxSeq + " count = " + expectCount);
        boolean resultCode;
        expectCount = Math.max(expectCount, 10);
        List<KwaiMsg> msgList = MessageClient.get(mSubBiz).getLocalKwaiMsgOrderBySeqDesc(mTargetId, mTargetType, maxSeq, expectCount);
        if ((msgList != null) && (!msgList.isEmpty())) {
            // For the latest page the newest local row's id is recorded in the cache.
            if (maxSeq < 0) {
                mSessionDataSourceManager.setLastMsgId(msgList.get(0).getId());
            }
            if (!mFirstLoad && msgList.size() < expectCount) {
                // When the newest row is exactly maxSeq, the cursor walks down the rows until a
                // placeholder or null, so the server is asked for messages below the contiguous
                // local run.
                if (maxSeq == msgList.get(0).getSeq()) {
                    for (KwaiMsg msg : msgList) {
                        if (msg == null || (msg.getPlaceHolder() != null && msg.getPlaceHolder().isValid())) {
                            break;
                        } else {
                            maxSeq = msg.getSeq();
                        }
                    }
                }
                // Requests only the shortfall, e.g. expect 20 with 12 local rows → 8 from the
                // server.
                ImMessagePullResult mergeResult = MessageClient.get(mSubBiz).pullOldKwaiMessage(-1, maxSeq, expectCount - msgList.size(), mTargetId, mTargetType);
                if (mergeResult.getResultCode() >= 0) {
                    msgList.addAll(mergeResult.getResultMessage());
                    // Result code 1 means the server history is exhausted. The local end flag
                    // becomes true only when the merged list is empty; a failed pull marks the
                    // local side exhausted instead.
                    mIsRemotePulledToEnd = (mergeResult.getResultCode() == 1);
                    resultCode = !mIsRemotePulledToEnd;
                    mIsLocalPulledToEnd = msgList.isEmpty();
                } else {
                    mIsLocalPulledToEnd = true;
                    resultCode = true;
                }
            } else {
                resultCode = true;
            }
            mFirstLoad = false;
            // The list is newest first; a gap between neighbours is reported with both seqs.
            final CheckingContinuityResult checkingContinuityResult = checkContinuity(msgList);
            if (!checkingContinuityResult.isConsecutive) {
                StatisticsManager.getInstance(mSubBiz).reportSeqJump(
                        mTargetId,
                        mTargetType,
                        checkingContinuityResult.headLast.getSeq(),
                        checkingContinuityResult.tailFirst.getSeq());
                // Deletion is limited by the feature flag and the shared counter; the emptied list
                // then returns HAS_MORE_LIST below.
                if (ImFeatureConfig.getInstance().isDeletingAbnormalMessage()
                        && (mDeletingAbnormalMessageTimes.getAndIncrement() < MAX_DELETING_ABNORMAL_MESSAGE_RETRY_TIMES)) {
                    KwaiMsgBiz.get(mSubBiz).deleteMessages(msgList);
                    msgList.clear();
                }
            }
            // Clearing the local end flag lets the next round read the database again after an
            // abnormal page was deleted.
            if (msgList.isEmpty()) {
                mIsLocalPulledToEnd = false;
                return HAS_MORE_LIST;
            }
            /*
             * cache
             */
            final List<KwaiMsg> kwaiMsgList = decorateMsgs(msgList);
            return new PullMsgResult(resultCode, kwaiMsgList);
        }
        // No local rows at all: local paging ends, and the empty page makes the caller fall back
        // to the server.
        mIsLocalPulledToEnd = true;
        return HAS_MORE_LIST;
    }

    /**
     * Walks neighbouring pairs and stops at the first gap, leaving headLast and tailFirst on that
     * pair; with no gap they end on the last pair and isConsecutive stays true.
     */
    public final CheckingContinuityResult checkContinuity(List<KwaiMsg> msgList) {
        Object proxyResult = PatchProxy.applyOneRefs(msgList, this, KwaiChatManager.class, "50");
        if (proxyResult != PatchProxyResult.class) {
            return (CheckingContinuityResult) proxyResult;
        }

        CheckingContinuityResult result = new CheckingContinuityResult();
        for (int i = 0; i < msgList.size() - 1; i++) {
            KwaiMsg msgLessSeq = msgList.get(i);
            KwaiMsg msgLargeSeq = msgList.get(i + 1);
            result.headLast = msgLessSeq;
            result.tailFirst = msgLargeSeq;
            // For a descending list the earlier element has the higher seq: seq 10 followed by seq
            // 7 gives 10 - 7 = 3 > 1 → gap.
            if (msgLessSeq.getMinSeq() - msgLargeSeq.getMaxSeq() > 1) {
                result.isConsecutive = false;
                break;
            }
        }
        return result;
    }

    /**
     * Parses data objects, attaches local receipt status, starts an async receipt refresh and adds
     * the messages to the cache; the parsed list is returned.
     */
    @NonNull
    public final List<KwaiMsg> decorateMsgs(List<KwaiMsg> msgList) {
        Object proxyResult = PatchProxy.applyOneRefs(msgList, this, KwaiChatManager.class, "52");
        if (proxyResult != PatchProxyResult.class) {
            return (List) proxyResult;
        }

        List<KwaiMsg> kwaiMessages = MessageUtils.handleAndParseDataObj(mSubBiz, msgList);
        MessageUtils.attachLocalReceiptStatus(mSubBiz, kwaiMessages);
        MessageUtils.fetchReceiptStatusAsync(mSubBiz, kwaiMessages);
        mSessionDataSourceManager.addKwaiMessage(kwaiMessages);
        return kwaiMessages;
    }

    /**
     * Pulls at least 10 messages below seq from the server and caches them. hasMore is false only
     * for result code 1, so a failed pull still reports more, and the page is flagged as from the
     * server.
     */
    public final PullMsgResult loadOldMessagesFromServer(long seq, int expectCount) {
        if (PatchProxy.isSupport(KwaiChatManager.class)) {

            Object proxyResult = PatchProxy.applyTwoRefs(seq, expectCount, this, KwaiChatManager.class, "53");
            if (proxyResult != PatchProxyResult.class) {
                return (PullMsgResult) proxyResult;
            }
        }

        LogUtils2.infoTagged(TAG, "loadOldMessagesFromServer startSeq = " + seq + " count = " + expectCount);
        expectCount = Math.max(expectCount, 10);
        ImMessagePullResult result = MessageClient.get(mSubBiz).pullOldKwaiMessage(-1, seq, expectCount, mTargetId, mTargetType);
        return new PullMsgResult((result.getResultCode() != 1), appendIntoCache(result.getResultMessage()), true);
    }

    /**
     * Unordered pipeline: every stage uses flatMap, so messages of a batch insert, upload and send
     * concurrently and their events may interleave.
     */
    @SuppressLint("CheckResult")
    public final void sendNoOrder(@NonNull Observable<KwaiMsg> messageObservable,
                             @NonNull KwaiSendMessageCallback sendCallback) {

        if (PatchProxy.applyVoidTwoRefs(messageObservable, sendCallback, this, KwaiChatManager.class, "9")) {
            return;
        }

        final MethodTimer timer = new MethodTimer(TAG + "#sendNoOrder");
        // Single slots shared by the lambdas: the error handler reports against whichever message
        // was mapped last, and statistics use the latest start time.
        final KwaiMsg[] kwaiMsgs = new KwaiMsg[1];
        final long[] startTime = new long[1];
        messageObservable
                .map(msg -> {
                    LogUtils2.info(timer.toStartString() + " msg: " + msg);
                    kwaiMsgs[0] = msg;
                    startTime[0] = ImStatUtils.getElapsedRealtime();
                    startSendMessageTrace(msg);
                    return getMsgSendEvent(msg);
                })
                .flatMap(msgSendEvent -> passMerge(msgSendEvent, CreatedEvent.class, this::insert))
                .flatMap(msgSendEvent -> passMerge(msgSendEvent, InsertedEvent.class, this::preprocess))
                .flatMap(msgSendEvent -> passMerge(msgSendEvent, PreprocessedEvent.class, this::upload))
                .flatMap(msgSendEvent -> passMerge(msgSendEvent, UploadedEvent.class, this::send))
                .subscribe(
                        msgSendEvent -> {
                            LogUtils2.debug(timer.toStepString("msgSendEvent#dispatch")
                                    + " msgSendEvent: " + msgSendEvent.phaseEvent + ", msg: " + msgSendEvent.msg);
                            msgSendEvent.dispatch(sendCallback);
                            statSendMessageEvent(msgSendEvent, startTime[0]);
                        },
                        throwable -> {
                            // Errors reaching here escaped passMerge's conversion, so they are
                            // reported through statSendMessageErrorEvent as well as logged.
                            statSendMessageErrorEvent(kwaiMsgs[0], throwable);
                            LogUtils2.error(timer.toErrorString(throwable) + " kwaiMsg: " + kwaiMsgs[0]);
                        }
                );
    }

    /**
     * Deletes one message by this manager's target id, the message's target type and its client
     * seq. A null message returns false without calling the client.
     */
    @WorkerThread
    public boolean deleteMessage(KwaiMsg message) throws MessageSDKException {
        Object proxyResult = PatchProxy.applyOneRefs(message, this, KwaiChatManager.class, "56");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }

        if (message == null) {
            return false;
        }

        return MessageClient.get(mSubBiz).deleteMessage(mTargetId, message.getTargetType(), message.getClientSeq());
    }

    /**
     * Blocking: the client seqs are collected with blockingGet and the client delete runs on the
     * calling thread. Null or empty input returns an empty list.
     */
    @WorkerThread
    public List<KwaiMsg> deleteMessages(ChatTarget target,
                                        List<KwaiMsg> messages) {
        Object proxyResult = PatchProxy.applyTwoRefs(target, messages, this, KwaiChatManager.class, "57");
        if (proxyResult != PatchProxyResult.class) {
            return (List) proxyResult;
        }

        if ((messages == null) || messages.isEmpty()) {
            return Collections.emptyList();
        }

        return MessageClient.get(mSubBiz).deleteMessages(target.getTarget(), target.getTargetType(), Observable.fromIterable(messages).map(IMessageData::getClientSeq).toList().blockingGet(), true);
    }

    /**
     * Array form of deleteMessages: an empty array returns an empty list; otherwise the seqs are
     * boxed into a list for the same client call.
     */
    public List<KwaiMsg> deleteMessages(ChatTarget target, long[] clientSeqs) {
        Object proxyResult = PatchProxy.applyTwoRefs(target, clientSeqs, this, KwaiChatManager.class, "58");
        if (proxyResult != PatchProxyResult.class) {
            return (List) proxyResult;
        }

        if (CollectionUtils.isEmpty(clientSeqs)) return Collections.emptyList();
        List<Long> clientSeqList = new ArrayList<>();
        for (long clientSeq : clientSeqs) clientSeqList.add(clientSeq);
        return MessageClient.get(mSubBiz).deleteMessages(target.getTarget(), target.getTargetType(), clientSeqList, true);
    }

    /**
     * Removes the message from the in-memory cache only; the database row is untouched.
     * resendMessage relies on this before re-inserting.
     */
    public void dumbDeleteMsg(KwaiMsg message) throws MessageSDKException {
        if (PatchProxy.applyVoidOneRefs(message, this, KwaiChatManager.class, "24")) {
            return;
        }

        mSessionDataSourceManager.deleteKwaiMessage(message);
    }

    /**
     * Lets registered listeners rewrite message properties. When notifyListener reports no change,
     * nothing is persisted; otherwise the message is written back and its cached entry updated.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void performMessagePropertyInterceptor(KwaiMsg kwaiMessage) throws Throwable {
        if (PatchProxy.applyVoidOneRefs(kwaiMessage, this, KwaiChatManager.class, "60")) {
            return;
        }

        if (!ChatMessageClient.getInstance(mSubBiz).notifyListener(kwaiMessage)) {
            return;
        }

        // File messages go through updateFileUploadMessage, which may re-preprocess files and
        // throw when the file is missing; other messages just update their stored data object.
        if (kwaiMessage instanceof UploadFileMsg) {
            updateFileUploadMessage((UploadFileMsg) kwaiMessage, /*needUpdateCache*/true);
        } else {
            KwaiMsgBiz.get(mSubBiz).updateKwaiMessageDataObj(kwaiMessage, /*needUpdateCache*/false);
        }

        mSessionDataSourceManager.updateKwaiMessage(kwaiMessage);
    }

    /**
     * Carries the pending-cancel set to the uploader and the event classes, so they share the
     * manager's live set rather than a snapshot.
     */
    public static class PendingCancelHolder {
        public final Set<Long> mPendingCancels;

        public PendingCancelHolder(Set<Long> pendingCancels) {
            mPendingCancels = pendingCancels;
        }

        public Set<Long> getPendingCancels() {

            return mPendingCancels;
        }
    }
}
