/*
 * Handles message lookups by seq or clientSeq for one session key, plus a single listener hook.
 * Each lookup validates its input, queries the local message table on the IM scheduler, drops null
 * and invisible messages, and reorders the results to match the caller's seq list. Results and
 * errors are delivered on the MAIN scheduler. Category operations are forwarded to
 * ConversationCategoryQuery for the same session key, and their Boolean or response results are
 * turned into KwaiCallback or KwaiValueCallback calls. One error consumer maps FailureException,
 * TimeoutException and other throwables to error codes for every operation.
 */
package com.kwai.imsdk.query;

import android.annotation.SuppressLint;

import androidx.annotation.RestrictTo;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.ChatTarget;
import com.kwai.imsdk.KwaiCallback;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiErrorCallback;
import com.kwai.imsdk.KwaiInterestedCategoryInfoResponse;
import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.imsdk.internal.MessageFactory;
import com.kwai.imsdk.internal.constants.KwaiConstants;
import com.kwai.imsdk.internal.data.FailureException;
import com.kwai.imsdk.internal.db.KwaiMsgDao;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.CustomErrorConsumer;
import com.kwai.imsdk.internal.util.KwaiSchedulers;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.middleware.azeroth.utils.TextUtils;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class MessageQuery {

    private final String sessionKey;
    /**
     * Holds a single listener that setListener replaces; while it is null, dispatchMessage does
     * nothing and returns false.
     */
    private MessageListener listener;

    private static final BizDispatcher<MessageQuery> DISPATCHER = new BizDispatcher<MessageQuery>() {
        @Override
        protected MessageQuery create(String subBiz) {
            return new MessageQuery(subBiz);
        }
    };

    private MessageQuery(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public static MessageQuery getInstance(String subBiz) {
        return DISPATCHER.get(subBiz);
    }

    /**
     * 根据 seq 获取消息
     *
     * @param chatTarget
     * @param seqs
     * @param callback
     */
    @SuppressLint("CheckResult")
    public void getMessagesBySeq(final ChatTarget chatTarget, final List<Long> seqs,
                                 final KwaiValueCallback<List<KwaiMsg>> callback) {
        // Validation failures thrown inside fetchMessagesBySeq travel down the stream, so they
        // reach the callback through createErrorConsumer on the main scheduler rather than being
        // thrown to the caller.
        Observable.fromCallable(() -> fetchMessagesBySeq(chatTarget, seqs))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(kwaiMsgs -> deliverSeqResult(callback, kwaiMsgs),
                        createErrorConsumer(callback));
    }

    private List fetchMessagesBySeq(final ChatTarget chatTarget,
                                    final List<Long> seqs) throws Exception {
        // A missing target or empty target string fails with code 1004 before any database access.
        if (chatTarget == null || TextUtils.isEmpty(chatTarget.getTarget())) {
            throw new FailureException(1004, "conversation is null");
        }
        // An empty or null seq list succeeds with an empty list and skips the query.
        if (CollectionUtils.isEmpty(seqs)) {
            return Collections.EMPTY_LIST;
        }
        //按照传入的seq顺序排序
        final Map<Long, Integer> seqIndexMap = new HashMap<>(16);
        // blockingGet is acceptable here because this method already runs inside a callable on the
        // IM scheduler.
        final List<KwaiMsg> kwaiMessages = Observable.fromIterable(
                queryMessagesBySeq(chatTarget, seqs)).filter(kwaiMsg -> isVisibleMsg(kwaiMsg)).toList()
                .blockingGet();
        // Each seq is mapped to its position in the caller's list. For a duplicate seq, the later
        // position wins: with [5, 9, 5], seq 5 maps to 2 and sorts after 9.
        for (int i = 0; i < seqs.size(); i++) {
            seqIndexMap.put(seqs.get(i), i);
        }
        // For example, seqs [7, 3, 5] with rows returned as 3, 5, 7 sort to 7, 3, 5.
        // Collections.sort is stable, so rows that share a seq keep their query order.
        Collections.sort(kwaiMessages, (o1, o2) -> compareBySeq(seqIndexMap, o1, o2));
        return kwaiMessages;
    }

    private static boolean isVisibleMsg(final KwaiMsg kwaiMsg) throws Exception {
        return kwaiMsg != null && !KwaiConstants.isInvisibleMsg(kwaiMsg.getMsgType());
    }

    /**
     * Subtracting the indices is safe here because both are list positions and therefore
     * non-negative ints. Every message's seq has an entry, because the query selected only seqs in
     * the list.
     */
    private static int compareBySeq(Map<Long, Integer> map, KwaiMsg o1,
                                    KwaiMsg o2) {
        Integer i1 = map.get(o1.getSeq());
        Integer i2 = map.get(o2.getSeq());
        return i1 - i2;
    }

    private static void deliverSeqResult(KwaiValueCallback<List<KwaiMsg>> callback,
                                         List kwaiMsgs) throws Exception {
        if (callback != null) {
            callback.onSuccess(kwaiMsgs);
        }
    }

    @SuppressLint("CheckResult")
    public void getMessagesByClientSeq(final ChatTarget chatTarget, final List<Long> clientSeqs,
                                       final KwaiValueCallback<List<KwaiMsg>> callback) {
        Observable.fromCallable(() -> fetchMessagesByClientSeq(chatTarget, clientSeqs))
                .subscribeOn(KwaiSchedulers.IM)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(kwaiMsgs -> deliverClientSeqResult(callback, kwaiMsgs),
                        createErrorConsumer(callback));

    }

    private List fetchMessagesByClientSeq(final ChatTarget chatTarget,
                                          final List<Long> clientSeqs) throws Exception {
        if (chatTarget == null || TextUtils.isEmpty(chatTarget.getTarget())) {
            throw new FailureException(1004, "conversation is null");
        }
        if (CollectionUtils.isEmpty(clientSeqs)) {
            return Collections.EMPTY_LIST;
        }
        // Invisible and null messages are filtered out before MessageFactory.getMessage converts
        // each row. Sorting then reads clientSeq from the converted message.
        final List<KwaiMsg> kwaiMsgs = Observable.fromIterable(
                queryMessagesByClientSeq(chatTarget, clientSeqs)).filter(
                kwaiMsg -> isVisibleClientMsg(kwaiMsg)).map(
                kwaiMsg -> MessageFactory.getMessage(kwaiMsg)).toList().blockingGet();
        //按照传入的clientSeq顺序排序
        final Map<Long, Integer> seqIndexMap = new HashMap<>(16);
        // Works like the seq ordering: positions come from the caller's clientSeq list, and for a
        // duplicate value the last occurrence sets the position.
        for (int i = 0; i < clientSeqs.size(); i++) {
            seqIndexMap.put(clientSeqs.get(i), i);
        }
        Collections.sort(kwaiMsgs, (o1, o2) -> compareByClientSeq(seqIndexMap, o1, o2));
        return kwaiMsgs;
    }

    private static boolean isVisibleClientMsg(final KwaiMsg kwaiMsg) throws Exception {
        return kwaiMsg != null && !KwaiConstants.isInvisibleMsg(kwaiMsg.getMsgType());
    }

    private static int compareByClientSeq(Map<Long, Integer> map, KwaiMsg o1,
                                          KwaiMsg o2) {
        Integer i1 = map.get(o1.getClientSeq());
        Integer i2 = map.get(o2.getClientSeq());
        return i1 - i2;
    }

    private static void deliverClientSeqResult(KwaiValueCallback<List<KwaiMsg>> callback,
                                               List kwaiMsgs) throws Exception {
        if (callback != null) {
            callback.onSuccess(kwaiMsgs);
        }
    }

    /**
     * dispatch msg to listener
     *
     * @param msg
     * @return true, listener exist and msg != null
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public boolean dispatchMessage(KwaiMsg msg) throws Throwable {
        // Returns true only when a listener is set and the message is non-null. Anything the
        // listener throws propagates out of this method.
        if (listener != null && msg != null) {
            listener.onMessage(msg);
            return true;
        }
        return false;
    }

    /**
     * set listener
     *
     * @param listener
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    /**
     * 消息聚合
     *
     * @param conversations
     * @param targetAimSession
     * @param callback
     */
    @SuppressLint("CheckResult")
    public void aggregateConversations(List<KwaiConversation> conversations,
                                       int targetAimSession, KwaiCallback callback) {
        // The category query already runs on the IM scheduler. Observing on MAIN makes both the
        // success callback and the error callback run on the main scheduler.
        ConversationCategoryQuery.getInstance(sessionKey)
                .aggregateConversations(conversations, targetAimSession)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(re -> notifyAggregationResult(callback, re),
                        createErrorConsumer(callback));
    }

    private static void notifyAggregationResult(KwaiCallback callback,
                                                Boolean re) throws Exception {
        if (callback != null) {
            // A false result is reported as onError with code -1 and an empty message. A null
            // callback drops the result.
            if (re) {
                callback.onSuccess();
            } else {
                callback.onError(-1, "");
            }
        }
    }

    @SuppressLint("CheckResult")
    public void disaggregateConversations(List<KwaiConversation> conversations,
                                          int targetAimSession, KwaiCallback callback) {

        // Same flow as aggregation, but the ConversationCategoryQuery request uses disaggregation
        // code 2.
        ConversationCategoryQuery.getInstance(sessionKey)
                .disaggregateConversations(conversations, targetAimSession)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(re -> notifyDisaggregationResult(callback, re),
                        createErrorConsumer(callback));
    }

    private static void notifyDisaggregationResult(KwaiCallback callback,
                                                   Boolean re) throws Exception {
        if (callback != null) {
            if (re) {
                callback.onSuccess();
            } else {
                callback.onError(-1, "");
            }
        }
    }

    /**
     * 感兴趣分类消息置已读
     *
     * @param targetAimSession
     * @param callback
     */
    @SuppressLint("CheckResult")
    public void markCategoryRead(int targetAimSession, KwaiCallback callback) {
        // Timeouts and invalid proto results from markCategoryRead arrive here as errors, and
        // createErrorConsumer turns them into codes.
        ConversationCategoryQuery.getInstance(sessionKey)
                .markCategoryRead(targetAimSession)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(re -> notifyMarkResult(callback, re), createErrorConsumer(callback));
    }

    private static void notifyMarkResult(KwaiCallback callback, Boolean re) throws Exception {
        if (callback != null) {
            if (re) {
                callback.onSuccess();
            } else {
                callback.onError(-1, "");
            }
        }
    }

    @SuppressLint("CheckResult")
    public void getCategoryUnreadInfo(int targetAimSession,
                                      KwaiValueCallback<KwaiInterestedCategoryInfoResponse> callback) {
        // The response always has a count, 0 when nothing is unread, so the callback gets
        // onSuccess even for a category with no unread conversations.
        ConversationCategoryQuery.getInstance(sessionKey)
                .getCategoryUnreadInfo(targetAimSession)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(ret -> deliverCategoryUnreadInfo(callback, ret),
                        createErrorConsumer(callback));
    }

    private static void deliverCategoryUnreadInfo(
            KwaiValueCallback<KwaiInterestedCategoryInfoResponse> callback,
            KwaiInterestedCategoryInfoResponse response) throws Exception {
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    /**
     * Restricts the query to the chat's target and target type, so a seq from another conversation
     * is never returned.
     */
    private List<KwaiMsg> queryMessagesBySeq(final ChatTarget chatTarget, List<Long> seqs) {
        return KwaiIMDatabaseManager.get(sessionKey).getMessageDao().queryBuilder().where(
                KwaiMsgDao.Properties.Seq.in(seqs),
                KwaiMsgDao.Properties.Target.eq(chatTarget.getTarget()),
                KwaiMsgDao.Properties.TargetType.eq(chatTarget.getTargetType())).list();
    }

    private List<KwaiMsg> queryMessagesByClientSeq(final ChatTarget chatTarget,
                                                   List<Long> clientSeqs) {
        return KwaiIMDatabaseManager.get(sessionKey).getMessageDao().queryBuilder().where(
                KwaiMsgDao.Properties.ClientSeq.in(clientSeqs),
                KwaiMsgDao.Properties.Target.eq(chatTarget.getTarget()),
                KwaiMsgDao.Properties.TargetType.eq(chatTarget.getTargetType())).list();
    }

    /**
     * Builds one error handler shared by every operation in this class, including callbacks that
     * are only KwaiErrorCallback.
     */
    private CustomErrorConsumer createErrorConsumer(final KwaiErrorCallback errorCallback) {
        return new CustomErrorConsumer() {
            @Override
            public void accept(Throwable t) throws Exception {
                // The base consumer runs first for every throwable, even when errorCallback is
                // null.
                super.accept(t);
                if (errorCallback != null) {
                    // FailureException keeps its own code and message, such as 1004 from input
                    // validation or a proto result code.
                    if (t instanceof FailureException) {
                        FailureException e = (FailureException) t;
                        errorCallback.onError(e.getResultCode(), e.getErrorMsg());
                    } else if (t instanceof TimeoutException) {
                        // The 10-second timeouts in ConversationCategoryQuery reach the callback
                        // as code 1003.
                        errorCallback.onError(1003, "time out");
                    } else {
                        // Any other throwable becomes code -1 with its message, or an empty
                        // message if the throwable is null.
                        errorCallback.onError(-1, t != null ? t.getMessage() : "");
                    }
                }
            }
        };
    }
}
