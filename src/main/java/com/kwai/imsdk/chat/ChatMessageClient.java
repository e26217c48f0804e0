/*
 * Acts as the per-sub-business client behind chat message and conversation calls, joining the
 * signal channel, the local message database and ConversationClient, and reporting to app
 * callbacks. Session enter and leave events go out through KwaiSignalManager.sendSync and are
 * parsed into a SessionEventReportResponse. Message lookups validate the target and seq list,
 * query the database on the IM scheduler, and can fetch the missing seqs from the server. The
 * results are converted through MessageFactory, reordered to match the caller's list, and
 * delivered on the main scheduler. Conversation operations subscribe to ConversationClient
 * Observables, and every failure goes through createErrorConsumer, which maps errors to callback
 * codes.
 */
package com.kwai.imsdk.chat;

import android.annotation.SuppressLint;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.Size;
import androidx.annotation.WorkerThread;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.nano.ImMessage;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.AbstractClient;
import com.kwai.imsdk.ChatTarget;
import com.kwai.imsdk.KwaiCallback;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiErrorCallback;
import com.kwai.imsdk.KwaiInterestedCategoryInfoResponse;
import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.imsdk.data.MultiSubBizPageCallbackParams;
import com.kwai.imsdk.internal.KwaiIMManagerInternal;
import com.kwai.imsdk.internal.MessageFactory;
import com.kwai.imsdk.internal.data.FailureException;
import com.kwai.imsdk.internal.data.ImInternalResult;
import com.kwai.imsdk.internal.dbhelper.KwaiIMDatabaseManager;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.CustomErrorConsumer;
import com.kwai.imsdk.internal.util.KwaiSchedulers;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.KwaiMsgDao;
import com.kwai.middleware.azeroth.utils.TextUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import im.callback.PageListCallback;
import im.callback.SuccessCallback;
import log.LogUtils2;

@RestrictTo(value = RestrictTo.Scope.LIBRARY_GROUP)
public class ChatMessageClient extends AbstractClient {

  /**
   * Builds a new client bound to the given sub-business key; getInstance obtains clients through
   * this dispatcher's get.
   */
  public static final BizDispatcher<ChatMessageClient> FACTORY = new BizDispatcher<ChatMessageClient>() {
    @Override
    public ChatMessageClient create(String subBiz) {
      return new ChatMessageClient(subBiz);
    }
  };

  public ChatMessageClient(String subBiz) {
    super(subBiz);
  }

  public static ChatMessageClient getInstance(String subBiz) {
    return FACTORY.get(subBiz);
  }

  // 监听新消息
  public MessageListener listener;

  // 将消息交给上层 listener 处理
  @RestrictTo(value = RestrictTo.Scope.LIBRARY_GROUP)
  public boolean notifyListener(KwaiMsg msg) throws Throwable {
    // Returns false when no listener is set or the message is null, so the caller can tell whether
    // it was delivered; exceptions from onNewMessage propagate to the caller.
    if (listener != null && msg != null) {
      listener.onNewMessage(msg);
      return true;
    }
    return false;
  }

  /**
   * Wraps an EnterSession with its chat target in a SessionEventReportRequest; null pageRefer,
   * actionType and extraInfo are sent as empty strings.
   */
  public ImInternalResult<ImMessage.SessionEventReportResponse> reportEnterSession(
      String chatTargetId, int chatTargetType, String pageRefer,
      String actionType, String extraInfo) {
    ImMessage.SessionEventReportRequest request = new ImMessage.SessionEventReportRequest();
    final ImMessage.EnterSession session = new ImMessage.EnterSession();
    final ImMessage.ChatTarget chatTarget = new ImMessage.ChatTarget();
    chatTarget.targetId = chatTargetId;
    chatTarget.targetType = chatTargetType;
    session.chatTarget = chatTarget;
    session.pageRefer = TextUtils.emptyIfNull(pageRefer);
    session.actionType = TextUtils.emptyIfNull(actionType);
    session.extraInfo = TextUtils.emptyIfNull(extraInfo);
    request.setEnterSession(session);
    return getPacketDataResult(KwaiSignalManager.getInstance(mSubBiz)
        .sendSync("Session.Event.Report", MessageNano.toByteArray(request)),
        ImMessage.SessionEventReportResponse.class);
  }

  /**
   * Mirrors reportEnterSession on the same "Session.Event.Report" command, but carries a
   * LeaveSession, which has no pageRefer.
   */
  public ImInternalResult<ImMessage.SessionEventReportResponse> reportLeaveSession(String chatTargetId,
      int chatTargetType, String actionType, String extraInfo) {
    ImMessage.SessionEventReportRequest request = new ImMessage.SessionEventReportRequest();
    final ImMessage.LeaveSession session = new ImMessage.LeaveSession();
    final ImMessage.ChatTarget chatTarget = new ImMessage.ChatTarget();
    chatTarget.targetId = chatTargetId;
    chatTarget.targetType = chatTargetType;
    session.chatTarget = chatTarget;
    session.actionType = TextUtils.emptyIfNull(actionType);
    session.extraInfo = TextUtils.emptyIfNull(extraInfo);
    request.setLeaveSession(session);
    return getPacketDataResult(KwaiSignalManager.getInstance(mSubBiz)
        .sendSync("Session.Event.Report", MessageNano.toByteArray(request)),
        ImMessage.SessionEventReportResponse.class);
  }

  @SuppressLint("CheckResult")
  public void findMessagesBySeqLocal(ChatTarget chatTarget,
      List<Long> seqList, final KwaiValueCallback<List<KwaiMsg>> callback) {
    // Reads the local database only, with no server fallback; the query runs on the IM scheduler,
    // and its result or its error (such as code 1004 for a missing target) reaches the callback on
    // the main scheduler.
    Observable.fromCallable(() -> queryMessagesByClientSeq(chatTarget, seqList))
        .subscribeOn(KwaiSchedulers.IM)
        .observeOn(KwaiSchedulers.MAIN)
        .subscribe(messages -> notifyMessageList(callback, messages),
            createErrorConsumer(callback));
  }

  /**
   * A null target or empty target id fails with 1004; an empty or null seq list returns an empty
   * list without touching the database.
   */
  private List queryMessagesByClientSeq(ChatTarget chatTarget, List<Long> clientSeqList) throws Exception {
    if (chatTarget == null || TextUtils.isEmpty(chatTarget.getTarget())) {
      throw new FailureException(1004, "conversation is null");
    }
    if (CollectionUtils.isEmpty(clientSeqList)) {
      return Collections.emptyList();
    }
    List<KwaiMsg> dbList = queryDbMessagesByClientSeq(chatTarget, clientSeqList);

    // Drops null and invisible messages before converting each one through MessageFactory, so the
    // callback never sees invisible messages.
    List<KwaiMsg> messages = Observable.fromIterable(dbList)
        .filter(kwaiMsg -> isVisibleMsg(kwaiMsg))
        .map(MessageFactory::getMessage)
        .toList()
        .blockingGet();

    // sort by order of the input client seq list
    Map<Long, Integer> clientSeqOrderMap = new HashMap<>(16);
    // Maps each client seq to its position in the input; if a seq is repeated, the later position
    // wins. Example: input [30, 10, 20] with rows for 10 and 30 sorts as 30, then 10.
    for (int i = 0; i < clientSeqList.size(); i++) {
      clientSeqOrderMap.put(clientSeqList.get(i), i);
    }
    // Every message here matched ClientSeq IN clientSeqList in the query, so each one has a map
    // entry for the comparator.
    Collections.sort(messages,
        (msg1, msg2) -> compareByClientSeq(clientSeqOrderMap, msg1, msg2));
    return messages;
  }

  public static void notifyMessageList(KwaiValueCallback callback, List messages) throws Exception {
    if (callback != null) {
      callback.onSuccess(messages);
    }
  }

  /**
   * Same test as isVisibleMessage: null or invisible messages are excluded.
   */
  public static boolean isVisibleMsg(KwaiMsg msg) throws Exception {
    return msg != null && !msg.isInvisibleMsg();
  }

  @SuppressLint("CheckResult")
  public void findMessagesBySeq(ChatTarget chatTarget, @Size(max = 50) List<Long> seqList,
      boolean fetchFromServer, KwaiValueCallback<List<KwaiMsg>> callback) {
    // Validates before any I/O: the target must have an id and the seq list must hold 1 to 50
    // entries, otherwise code 1004. A valid call emits the target once to drive the rest of the
    // chain.
    Observable.create(e -> {
      LogUtils2.debug("findMessagesBySeq - create emitter");
      if (chatTarget == null || TextUtils.isEmpty(chatTarget.getTarget())) {
        e.onError(new FailureException(1004, "conversation is null"));
        return;
      }
      if (CollectionUtils.isEmpty(seqList) || seqList.size() > 50) {
        e.onError(new FailureException(1004, "seqId list invalid"));
        return;
      }
      e.onNext(chatTarget);
      e.onComplete();
    })
        .flatMap(o -> {
          // Without fetchFromServer, local rows come from findMessagesFromDb, whose stream errors
          // become an empty list, so the server step then covers every seq.
          LogUtils2.debug("findMessagesBySeq - flatMap");
          // when fetching from server, the local lookup is skipped
          return fetchFromServer ? Observable.<List<KwaiMsg>>just(new ArrayList<>()) :
              findMessagesFromDb(chatTarget, seqList);
        })
        .flatMap(localMsgs -> fetchMessagesFromServer(chatTarget,
            findMessagesBySeqFromLocal(seqList, chatTarget, localMsgs)).map(serverMsgs -> {
              // A null or empty server result becomes a fresh list so addAll works. Local messages
              // are appended after the server ones, and sortBySeqOrder restores the input order.
              // Example: seqs [5, 6, 7] with only 6 stored locally asks the server for [5, 7],
              // giving [5, 7, 6], which sorts to [5, 6, 7].
              if (CollectionUtils.isEmpty(serverMsgs)) {
                serverMsgs = new ArrayList<>();
              }
              LogUtils2.debug("findMessagesBySeqFromServer result list size = " + serverMsgs.size());
              serverMsgs.addAll(localMsgs);
              return serverMsgs;
            }))
        .map(msgList -> convertMessages(msgList))
        .map(msgList -> sortBySeqOrder(seqList, msgList))
        .subscribeOn(KwaiSchedulers.IM)
        .observeOn(KwaiSchedulers.MAIN)
        .subscribe(messages -> notifyMessageListResult(callback, messages),
            createErrorConsumer(callback));
  }

  /**
   * Builds a new list with each element passed through MessageFactory.getMessage; elements must be
   * KwaiMsg for the unchecked cast.
   */
  public static List convertMessages(List msgList) throws Exception {
    List<KwaiMsg> result = new ArrayList<>();
    for (KwaiMsg msg : (List<KwaiMsg>) msgList) {
      result.add(MessageFactory.getMessage(msg));
    }
    return result;
  }

  /**
   * Orders two messages by their seq's index in the caller's list. Indices are list positions of
   * at most 49, so the subtraction cannot overflow.
   */
  public static int compareBySeq(Map<Long, Integer> seqOrderMap, KwaiMsg msg1, KwaiMsg msg2) {
    int t1Order = seqOrderMap.get(msg1.getSeq());
    int t2Order = seqOrderMap.get(msg2.getSeq());
    return t1Order - t2Order;
  }

  /**
   * Sorts the given list in place and returns that same list, not a copy.
   */
  public static List sortBySeqOrder(List<Long> seqList, List<KwaiMsg> messages) throws Exception {
    // sort by order of input seq list
    Map<Long, Integer> seqOrderMap = new HashMap<>(16);
    for (int i = 0; i < seqList.size(); i++) {
      seqOrderMap.put(seqList.get(i), i);
    }
    Collections.sort(messages,
        (msg1, msg2) -> compareBySeq(seqOrderMap, msg1, msg2));
    return messages;
  }

  public static void notifyMessageListResult(KwaiValueCallback callback, List messages) throws Exception {
    if (callback != null) {
      callback.onSuccess(messages);
    }
  }

  /**
   * Works on a copy so the caller's seq list is left untouched. Each local message's seq is
   * removed once, leaving only the seqs that still need a server fetch; with fetchFromServer the
   * local list is empty, so every seq is kept.
   */
  private List<Long> findMessagesBySeqFromLocal(List<Long> originSeqList, ChatTarget chatTarget,
      List<KwaiMsg> localMsgList) {
    LogUtils2.debug("findMessagesBySeqFromLocal result list size = " + CollectionUtils.size(localMsgList));
    // 获取本地不存在的消息
    List<Long> remoteSeqList = new ArrayList<>(originSeqList);
    if (!CollectionUtils.isEmpty(localMsgList)) {
      for (KwaiMsg msg : localMsgList) {
        if (remoteSeqList.contains(msg.getSeq())) {
          remoteSeqList.remove(msg.getSeq());
        }
      }
    }
    return remoteSeqList;
  }

  /**
   * The database query runs when this method is called, before subscription, which in
   * findMessagesBySeq is inside flatMap on the IM scheduler. Null and invisible rows are filtered
   * out.
   */
  public final Observable<List<KwaiMsg>> findMessagesFromDb(ChatTarget chatTarget,
      @Size(max = 50) List<Long> seqIdList) {
    return Observable.fromIterable(queryDbMessagesBySeq(chatTarget, seqIdList))
        .filter(kwaiMsg -> isVisibleMessage(kwaiMsg))
        .toList()
        .toObservable()
        .onErrorReturn(e -> emptyListOnError(e));
  }

  public static boolean isVisibleMessage(KwaiMsg msg) throws Exception {
    return msg != null && !msg.isInvisibleMsg();
  }

  /**
   * Ignores the error and supplies an empty list, so a local failure still lets the server fetch
   * run.
   */
  public static List emptyListOnError(Throwable e) throws Exception {
    return new ArrayList<>();
  }

  /**
   * Delegates to ConversationClient.findMessages for this sub-business; the seq list is the
   * remainder left by findMessagesBySeqFromLocal.
   */
  public final Observable<List<KwaiMsg>> fetchMessagesFromServer(ChatTarget chatTarget,
      @Size(max = 50) List<Long> seqIdList) {
    return ConversationClient.get(mSubBiz)
        .findMessages(chatTarget, seqIdList);
  }

  @SuppressLint("CheckResult")
  public void loadConversations(@IntRange(from = 1) int category, String pcursor,
      @Size(max = 500) int limit,
      SuccessCallback<List<KwaiConversation>> callback) {
    // Adds no subscribeOn, so the fetch runs on whatever thread ConversationClient sets; only the
    // callback is moved to the main scheduler.
    ConversationClient.get(mSubBiz)
        .fetchConversationList(category, pcursor, limit)
        .observeOn(KwaiSchedulers.MAIN)
        .subscribe(conversationPage -> notifyPageResult(callback, conversationPage),
            createErrorConsumer(callback));
  }

  /**
   * The last argument is the inverse of hasMore, so a page with hasMore false reports true.
   */
  public static void notifyPageResult(SuccessCallback<List<KwaiConversation>> callback,
      ConversationClient.ConversationPage conversationPage) throws Exception {
    if (callback != null) {
      callback.onSuccess(conversationPage.conversations, conversationPage.nextOffset,
          !conversationPage.hasMore);
    }
  }

  @SuppressLint("CheckResult")
  public void loadConversationsByMap(Map<String, String> pcursorMap,
      @Size(max = 500) int limit,
      PageListCallback<List<KwaiConversation>> callback) {
    // One request covers several sub-businesses, each keyed by its own cursor in pcursorMap.
    ConversationClient.get(mSubBiz)
        .fetchMultiSubBizConversationList(pcursorMap, limit)
        .observeOn(KwaiSchedulers.MAIN)
        .subscribe(resultMap -> notifyPageResults(callback, resultMap),
            createErrorConsumer(callback));
  }

  /**
   * Builds one MultiSubBizPageCallbackParams per result entry, with the entry key, that page's
   * conversations, the next offset and the inverted hasMore. All of them are then delivered in a
   * single onResult call.
   */
  public static void notifyPageResults(PageListCallback<List<KwaiConversation>> callback,
      Map<String, ConversationClient.ConversationPage> resultMap) throws Exception {
    if (callback != null) {
      List<MultiSubBizPageCallbackParams<List<KwaiConversation>>> conversationList = new ArrayList<>();
      for (Map.Entry<String, ConversationClient.ConversationPage> entry :
          resultMap.entrySet()) {
        MultiSubBizPageCallbackParams<List<KwaiConversation>> params = new MultiSubBizPageCallbackParams<>(entry.getKey(),
            entry.getValue().conversations,
            entry.getValue().nextOffset,
            !entry.getValue().hasMore);
        conversationList.add(params);
      }
      callback.onResult(conversationList);
    }
  }

  @SuppressLint("CheckResult")
  public void markConversationsRead(List<KwaiConversation> conversationList, int categoryId,
      KwaiCallback callback) {
    // An unsupported category is reported as 1009 by checkCategorySupported, and nothing is sent.
    if (!checkCategorySupported(categoryId, callback)) {
      return;
    }
    ConversationClient.get(mSubBiz)
        .removeAggregationSession(conversationList, categoryId)
        .observeOn(KwaiSchedulers.MAIN)
        .subscribe(b -> notifyBoolean(callback, b),
            createErrorConsumer(callback));
  }

  /**
   * A false result is reported as error -1 with an empty message instead of success.
   */
  public static void notifyBoolean(KwaiCallback callback, Boolean b) throws Exception {
    if (callback != null) {
      if (b) {
        callback.onSuccess();
      } else {
        callback.onError(-1, "");
      }
    }
  }

  @SuppressLint("CheckResult")
  public void updateConversations(List<KwaiConversation> conversationList, int categoryId,
      KwaiCallback callback) {
    if (!checkCategorySupported(categoryId, callback)) {
      return;
    }
    // Uses the same category gate as markConversationsRead, but adds the conversations through
    // addAggregationSession instead of removing them.
    ConversationClient.get(mSubBiz)
        .addAggregationSession(conversationList, categoryId)
        .observeOn(KwaiSchedulers.MAIN)
        .subscribe(b -> notifyUpdateResult(callback, b),
            createErrorConsumer(callback));
  }

  public static void notifyUpdateResult(KwaiCallback callback, Boolean success) throws Exception {
    if (callback != null) {
      if (success) {
        callback.onSuccess();
      } else {
        callback.onError(-1, "");
      }
    }
  }

  /**
   * super.accept runs first, then the error is mapped: FailureException keeps its own code and
   * message, TimeoutException becomes 1010 "time out", and anything else becomes -1 with the
   * throwable's message.
   */
  public final CustomErrorConsumer createErrorConsumer(KwaiErrorCallback callback) {
    return new CustomErrorConsumer() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        super.accept(throwable);
        if (callback != null) {
          if (throwable instanceof FailureException) {
            FailureException e = (FailureException) throwable;
            callback.onError(e.getResultCode(), e.getErrorMsg());
          } else if (throwable instanceof TimeoutException) {
            callback.onError(1010, "time out");
          } else {
            callback.onError(-1,
                throwable != null ? throwable.getMessage() : "");
          }
        }
      }
    };
  }

  @SuppressLint("CheckResult")
  public void updateConversation(@NonNull KwaiConversation conversation, boolean isNotDisturb,
      KwaiCallback callback) {
    // onSuccessOnly ignores the boolean, so a false result from setMessageReceiveStatus is still
    // reported as success.
    ConversationClient.get(mSubBiz)
        .setMessageReceiveStatus(conversation, isNotDisturb)
        .observeOn(KwaiSchedulers.MAIN)
        .subscribe(b -> onSuccessOnly(callback, b),
            createErrorConsumer(callback));
  }

  @SuppressLint("CheckResult")
  public void getInterestedCategoryInfo(int categoryId,
      KwaiValueCallback<KwaiInterestedCategoryInfoResponse> callback) {
    ConversationClient.get(mSubBiz)
        .fetchInterestedCategory(categoryId)
        .observeOn(KwaiSchedulers.MAIN)
        .subscribe(response -> notifyCategoryInfo(callback, response),
            createErrorConsumer(callback));
  }

  public static void notifyCategoryInfo(KwaiValueCallback<KwaiInterestedCategoryInfoResponse> callback,
      KwaiInterestedCategoryInfoResponse response) throws Exception {
    if (callback != null) {
      callback.onSuccess(response);
    }
  }

  /**
   * Asks KwaiIMManagerInternal whether this sub-business supports the category. If not, it reports
   * 1009 to a non-null callback and returns false so the caller stops.
   */
  public final boolean checkCategorySupported(int categoryId, KwaiCallback callback) {
    boolean isSupported = KwaiIMManagerInternal.getInstance(mSubBiz)
        .isSupportCategoryId(categoryId);
    if (!isSupported) {
      if (callback != null) {
        callback.onError(1009, "not support categoryId");
      }
    }
    return isSupported;
  }

  @SuppressLint("CheckResult")
  public void markCategoryRead(int category, KwaiCallback callback) {
    if (!checkCategorySupported(category, callback)) {
      return;
    }
    // Passes null for the conversation list, with the category id as the only argument that names
    // what to remove.
    ConversationClient.get(mSubBiz)
        .removeAggregationSession(null, category)
        .observeOn(KwaiSchedulers.MAIN)
        .subscribe(b -> onBooleanResult(callback, b),
            createErrorConsumer(callback));
  }

  /**
   * Behaves like notifyBoolean: true calls onSuccess, false calls onError(-1, "").
   */
  public static void onBooleanResult(KwaiCallback callback, Boolean success) throws Exception {
    if (callback != null) {
      if (success) {
        callback.onSuccess();
      } else {
        callback.onError(-1, "");
      }
    }
  }

  public static void onSuccessOnly(KwaiCallback callback, Boolean success) throws Exception {
    if (callback != null) {
      callback.onSuccess();
    }
  }

  /**
   * Matches rows whose Seq is in the list and whose Target and TargetType equal the chat target's.
   * The target must be non-null, which the callers check first. Invisible rows are returned too
   * and filtered by the callers.
   */
  @WorkerThread
  public final List<KwaiMsg> queryDbMessagesBySeq(ChatTarget chatTarget, List<Long> seqIdList) {
    LogUtils2.debug("getMessageListFromDatabaseBySeq");
    return KwaiIMDatabaseManager.get(mSubBiz).getMessageDao()
        .queryBuilder()
        .where(KwaiMsgDao.Properties.Seq.in(seqIdList),
            KwaiMsgDao.Properties.Target.eq(chatTarget.getTarget()),
            KwaiMsgDao.Properties.TargetType.eq(chatTarget.getTargetType()))
        .list();
  }

  /**
   * Same filter as queryDbMessagesBySeq, but on ClientSeq instead of the server seq.
   */
  @WorkerThread
  public final List<KwaiMsg> queryDbMessagesByClientSeq(ChatTarget chatTarget, List<Long> clientSeqList) {
    return KwaiIMDatabaseManager.get(mSubBiz).getMessageDao()
        .queryBuilder()
        .where(KwaiMsgDao.Properties.ClientSeq.in(clientSeqList),
            KwaiMsgDao.Properties.Target.eq(chatTarget.getTarget()),
            KwaiMsgDao.Properties.TargetType.eq(chatTarget.getTargetType()))
        .list();
  }

  /**
   * Same index subtraction as compareBySeq, keyed by client seq.
   */
  public static int compareByClientSeq(Map<Long, Integer> clientSeqOrderMap, KwaiMsg t1, KwaiMsg t2) {
    int t1Order = clientSeqOrderMap.get(t1.getClientSeq());
    int t2Order = clientSeqOrderMap.get(t2.getClientSeq());
    return t1Order - t2Order;
  }

  /**
   * Replaces any earlier listener; passing null makes notifyListener return false for every
   * message.
   */
  @RestrictTo(value = RestrictTo.Scope.LIBRARY_GROUP)
  public void setListener(MessageListener listener) {
    this.listener = listener;
  }
}
