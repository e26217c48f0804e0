/*
 * Runs category-level conversation operations for one session key and returns RxJava Observables
 * that run on the IM scheduler. Aggregate, disaggregate and mark-read each build a proto request
 * through MessageClient with an operation code and apply a 10-second timeout. They then pass the
 * result through a validity check, which lets valid results continue and turns invalid ones into
 * FailureException errors. Mark-read and unread-info first read the category's conversations from
 * the local conversation table. Unread-info builds its answer only from local data and has no
 * timeout.
 */
package com.kwai.imsdk.query;

import android.annotation.SuppressLint;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiInterestedCategoryInfoResponse;
import com.kwai.imsdk.internal.client.MessageClient;
import com.kwai.imsdk.internal.data.FailureException;
import com.kwai.imsdk.internal.data.ImSendProtoResult;
import com.kwai.imsdk.internal.db.KwaiConversationDao;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.KwaiSchedulers;
import com.kwai.imsdk.internal.util.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class ConversationCategoryQuery {

    /**
     * Instances are obtained through this dispatcher by sub-business string, and create builds a
     * new query bound to that string as its session key.
     */
    private static final BizDispatcher<ConversationCategoryQuery> DISPATCHER = new BizDispatcher<ConversationCategoryQuery>() {
        @Override
        protected ConversationCategoryQuery create(String subBiz) {
            return new ConversationCategoryQuery(subBiz);
        }
    };

    private final String sessionKey;

    private ConversationCategoryQuery(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public static ConversationCategoryQuery getInstance(String subBiz) {
        return DISPATCHER.get(subBiz);
    }

    /**
     * 消息聚合
     *
     * @param conversations
     * @param targetAimSession
     * @return
     */
    public Observable<Boolean> aggregateConversations(List<KwaiConversation> conversations,
                                                      int targetAimSession) {
        // The chain is request, then timeout, then check, then map. Only results that passed the
        // validity check reach the map, so the Boolean emitted is that same check evaluated again
        // on an already-valid result.
        return buildPromiseWithTimeout(
                () -> buildAggregateRequest(conversations, targetAimSession)).map(
                result -> Utils.validProtoResult(result)).subscribeOn(KwaiSchedulers.IM);
    }

    /**
     * Operation code 1 selects aggregation in the shared aggregation-session request, and
     * disaggregation sends the same request with code 2.
     */
    private ImSendProtoResult buildAggregateRequest(List<KwaiConversation> conversations,
                                                    int targetAimSession) throws Exception {
        // 1: 聚合
        return MessageClient.get(sessionKey).buildAggregationSessionRequest(conversations,
                targetAimSession, 1);
    }

    /**
     * 消息解聚
     *
     * @param conversations
     * @param targetAimSession
     * @return
     */
    public Observable<Boolean> disaggregateConversations(List<KwaiConversation> conversations,
                                                         int targetAimSession) {
        return buildPromiseWithTimeout(
                () -> buildDisaggregateRequest(conversations, targetAimSession)).map(
                result -> Utils.validProtoResult(result)).subscribeOn(KwaiSchedulers.IM);

    }

    private ImSendProtoResult buildDisaggregateRequest(List<KwaiConversation> conversations,
                                                       int targetAimSession) throws Exception {
        // 2: 解聚
        return MessageClient.get(sessionKey).buildAggregationSessionRequest(conversations,
                targetAimSession, 2);
    }

    /**
     * 感兴趣分类消息置已读
     *
     * @param targetAimSession
     * @return
     */
    @SuppressLint("CheckResult")
    public Observable<Boolean> markCategoryRead(int targetAimSession) {
        // The category's conversations are read from the database first and sent together in one
        // request. The 10-second timeout covers both the database query and the request building.
        // An invalid result becomes an error before the final Boolean map runs.
        return Observable.fromCallable(
                () -> queryCategoryConversations(targetAimSession)).subscribeOn(
                KwaiSchedulers.IM).map(
                conversations -> buildCategoryReadRequest(targetAimSession, conversations)).timeout(
                10000L, TimeUnit.MILLISECONDS).flatMap(
                result -> checkProtoResult(result)).map(
                result -> Utils.validProtoResult(result)).subscribeOn(KwaiSchedulers.IM);
    }

    /**
     * Selects every stored conversation whose Category equals targetAimSession, whatever its
     * unread count.
     */
    private List queryCategoryConversations(int targetAimSession) throws Exception {
        return KwaiIMDatabaseManager.get(sessionKey).getConversationDao().queryBuilder().where(
                KwaiConversationDao.Properties.Category.eq(targetAimSession)).list();
    }

    private ImSendProtoResult buildCategoryReadRequest(int targetAimSession,
                                                       List conversations) throws Exception {
        // Sends the category's conversations with operation code 2, the same code that
        // disaggregateConversations uses.
        return MessageClient.get(sessionKey).buildAggregationSessionRequest(conversations,
                targetAimSession, 2);
    }

    /**
     * Passes a valid result through unchanged and converts any other result into an error
     * Observable, so subscribers see a failure through onError and never receive a false value.
     */
    private ObservableSource<ImSendProtoResult> checkProtoResult(ImSendProtoResult result) throws Exception {
        boolean validResult = Utils.validProtoResult(result);
        if (validResult) {
            return Observable.just(result);
        } else {
            return toErrorObservable(result);
        }

    }

    /**
     * 查询感兴趣分类的未读数
     *
     * @param targetAimSession
     * @return
     */
    @SuppressLint("CheckResult")
    public Observable<KwaiInterestedCategoryInfoResponse> getCategoryUnreadInfo(
            int targetAimSession) {
        // Runs the database query and builds the response on the IM scheduler, with no timeout and
        // no network call.
        return Observable.fromCallable(
                () -> queryCategoryUnreadConversations(targetAimSession)).map(
                unreadConversations -> buildCategoryUnreadResponse(
                        unreadConversations)).subscribeOn(
                KwaiSchedulers.IM);
    }

    /**
     * Returns only conversations in the category that have UnreadCount greater than 0, newest
     * UpdatedTime first, so index 0 is the most recently updated unread conversation.
     */
    private List queryCategoryUnreadConversations(int targetAimSession) throws Exception {
        return KwaiIMDatabaseManager.get(sessionKey).getConversationDao().queryBuilder().where(
                KwaiConversationDao.Properties.Category.eq(targetAimSession),
                KwaiConversationDao.Properties.UnreadCount.gt(0)).orderDesc(
                KwaiConversationDao.Properties.UpdatedTime).list();
    }

    /**
     * For example, unread conversations updated at times 300, 200 and 100 give a count of 3 and
     * the last message of the conversation at 300. An empty or null list gives a count of 0 and
     * leaves the last message unset.
     */
    private static KwaiInterestedCategoryInfoResponse buildCategoryUnreadResponse(
            List unreadConversations) throws Exception {
        KwaiInterestedCategoryInfoResponse response = new KwaiInterestedCategoryInfoResponse();
        if (!CollectionUtils.isEmpty(unreadConversations)) {
            response.setUnReadCategoryConversationCount(unreadConversations.size());
            KwaiConversation conversation = (KwaiConversation) unreadConversations.get(0);
            response.setLastMessage(conversation.getLastMessage());
        } else {
            response.setUnReadCategoryConversationCount(0);
        }
        return response;
    }

    /**
     * The timeout wraps only the callable, so a request that takes longer than 10000 ms fails with
     * a TimeoutException before the validity check runs.
     */
    private <T> Observable<ImSendProtoResult<T>> buildPromiseWithTimeout(
            Callable<ImSendProtoResult<T>> callable) {
        return Observable.fromCallable(callable).timeout(10000L,
                TimeUnit.MILLISECONDS).flatMap(result -> checkGenericResult(result));
    }

    private ObservableSource checkGenericResult(ImSendProtoResult result) throws Exception {
        boolean validResult = Utils.validProtoResult(result);
        if (validResult) {
            return Observable.just(result);
        } else {
            return toErrorObservable(result);
        }
    }

    /**
     * A non-null result keeps its own result code and error message. A null result is reported
     * with code 1007.
     */
    private <T> Observable<T> toErrorObservable(ImSendProtoResult result) {
        if (null != result) {
            return Observable.error(
                    new FailureException(result.getResultCode(), result.getErrorMsg()));
        } else {
            return Observable.error(
                    new FailureException(1007, "ImSendProtoResult is empty"));
        }
    }
}
