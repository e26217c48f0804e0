/*
 * Replays three kinds of pending IM work for one account from stored retry rows: read
 * acknowledgements (retry type 3), messages still being sent (type 1) and message deletions (type
 * 2). Each public entry point loads the rows of one type from RetryBiz, decodes each row's JSON
 * payload, drops rows that have reached the configured count or age limits, and retries the rest,
 * reporting outcomes to StatisticsManager with local negative codes or server error codes. Send
 * and delete retries group rows by target id and target type, so one server request is made per
 * conversation. Sending first asks the server which client seqs it already holds, marks those
 * sent, and resends only the others. Each chain collapses to a single EmptyResponse through the
 * wrap helpers, so a subscriber learns only that the pass has finished.
 */
package retry;

import android.util.Pair;

import androidx.annotation.Nullable;

import com.kuaishou.im.nano.ImMessage;
import com.kwai.chat.kwailink.data.PacketData;
import app.util6.JsonUtils;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiForwardMessageCallback;
import com.kwai.imsdk.data.RetryDatabaseModel;
import com.kwai.imsdk.internal.KwaiIMManagerInternal;
import com.kwai.imsdk.internal.MessageFactory;
import com.kwai.imsdk.internal.ResourceConfigManager;
import com.kwai.imsdk.internal.UploadFileMsg;
import com.kwai.imsdk.internal.biz.KwaiConversationBiz;
import com.kwai.imsdk.internal.biz.KwaiMsgBiz;
import com.kwai.imsdk.internal.biz.MsgSeqInfoBiz;
import com.kwai.imsdk.internal.biz.RetryBiz;
import com.kwai.imsdk.internal.client.MessageClient;
import com.kwai.imsdk.internal.data.MsgSeqInfo;
import com.kwai.imsdk.internal.data.TargetInfo;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.internal.message.KwaiMessageManager;
import com.kwai.imsdk.internal.message.MsgSeqInfoCache;
import com.kwai.imsdk.internal.message.SendingKwaiMessageCache;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.statistics.StatisticsManager;
import com.kwai.middleware.azeroth.network.EmptyResponse;

import config3.ClientConfigProvider;

import client.ImClient;

import imsdk.upload.UploadableMessage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import log.LogUtils2;
import log.MethodTimer;

import stats.LabelCount;
import stats.TimedRecord;

import app.util.ImStatUtils;

/**
 * Every database, config and statistics lookup goes through the per-account singletons keyed by
 * accountId, so one manager only ever touches its own account's retry rows.
 */
public class KwaiRetryManager {
  public static final String TAG = "KwaiIMRetryManager";

  /**
   * Used only by querySendStatus to send QuerySendStatus requests; it is bound to the same account
   * in the constructor.
   */
  public final ImClient imClient;
  public final String accountId;

  /** 重试发送已读时，每次发送后需要sleep 150ms */
  public static final int RETRY_INTERVAL_MS = 150;

  /**
   * Instances are obtained through this dispatcher, whose create method builds a manager bound to
   * the given account id.
   */
  public static final BizDispatcher<KwaiRetryManager> dispatcher =
      new BizDispatcher<KwaiRetryManager>() {
        @Override
        public KwaiRetryManager create(String accountId) {
          return new KwaiRetryManager(accountId);
        }
      };

  public static KwaiRetryManager getInstance(String accountId) {
    return dispatcher.get(accountId);
  }

  /**
   * Static accessor used by the anonymous resend callbacks to reach the enclosing manager's
   * account.
   */
  public static String getAccountId(KwaiRetryManager manager) {
    return manager.accountId;
  }

  public KwaiRetryManager(String accountId) {
    this.accountId = accountId;
    this.imClient = ImClient.get(accountId);
  }

  /**
   * 重试发送已读
   *
   * @return Observable
   */
  public Observable<EmptyResponse> retryMarkConversationsAsRead() {
    // startTime is passed down to the success reports so they can measure time since this pass
    // began.
    final long startTime = ImStatUtils.getElapsedRealtime();
    final MethodTimer t = new MethodTimer(TAG + "#retryMarkingConversationAsRead");
    // The first stage cleans up send-ack failure records and emits exactly one item; flatMap then
    // runs the type-3 row retries once, after that cleanup has finished.
    return Observable.<EmptyResponse>create(emitter -> retryFailedSendAcks(t, emitter))
        .flatMap(
            emptyResponse -> {
              return handleReadAckResponse(t, startTime, emptyResponse);
            });
  }

  /**
   * Runs on the subscribing thread because it is invoked directly from Observable.create. It
   * always emits one EmptyResponse and completes, even when there are no failure records, so the
   * flatMap stage in retryMarkConversationsAsRead still runs.
   */
  private void retryFailedSendAcks(MethodTimer t, ObservableEmitter<EmptyResponse> emitter)
      throws Exception {
    // Failed-ack targets come from the database, while their seq info comes from the in-memory
    // MsgSeqInfoCache.
    List<TargetInfo> targetInfos = MsgSeqInfoBiz.get(accountId).getAllSendAckFaildInfo();
    List<MsgSeqInfo> msgSeqInfoList =
        MsgSeqInfoCache.getInstance(accountId).getMsgSeqsByTarget(targetInfos);

    LogUtils2.debug(t.toStepString("msgSeqInfoList: " + msgSeqInfoList));

    // With an empty or null list, nothing is deleted or reported and the emitter simply completes.
    if (!CollectionUtils.isEmpty(msgSeqInfoList)) {
      LogUtils2.debug(t.toStepString("msgSeqInfoList.size: " + msgSeqInfoList.size()));
      // 需要统计的会话列表
      List<KwaiConversation> conversationList = new ArrayList<>();
      for (int i = 0, len = msgSeqInfoList.size(); i < len; i++) {
        MsgSeqInfo info = msgSeqInfoList.get(i);
        // Only infos whose read ack has not succeeded are handled. Their failure record is deleted
        // even when no conversation is found, but only conversations that exist are added to the
        // report.
        if (!info.isSendReadAckSuccess()) {
          KwaiConversation conversation =
              KwaiConversationBiz.get(accountId)
                  .getKwaiConversation(info.getTarget(), info.getTargetType());
          if (conversation != null) {
            conversationList.add(conversation);
          }
          MsgSeqInfoBiz.get(accountId)
              .deleteSendAckFaildInfo(info.getTarget(), info.getTargetType());
        }
      }
      // The report receives the collected conversations in a single call, tagged with 3.
      ConversationRetryReporter.getInstance(accountId).reportChannelCount(conversationList, 3);
    }

    // onNext comes before onComplete so that the downstream flatMap receives exactly one item.
    emitter.onNext(new EmptyResponse());
    emitter.onComplete();
  }

  /**
   * Local codes reported to StatisticsManager in place of a server error code. In the shown code,
   * -10000 is reported when a row's retry count reaches the maximum, -10001 when a send row has
   * exceeded the maximum age, and -10002 when a non-retryable upload message has a file uri.
   */
  private static final int RETRY_ERROR_CODE_CONVERSATION_RECORD_SEQUENCE_JSON_EXCEPTION = -10000;
  private static final int RETRY_ERROR_CODE_MESSAGE_RECORD_SEQUENCE_JSON_EXCEPTION = -10001;
  private static final int RETRY_ERROR_CODE_CLIENT_ID_DID_NOT_EXIST = -10002;

  /**
   * -10003 is reported for each send status the server marks as true, and -10004 for each
   * invisible message whose retry row is dropped.
   */
  private static final int RETRY_ERROR_CODE_SYNC_SEQ_KNOWN = -10003;
  private static final int RETRY_ERROR_CODE_INVISIBLE_MESSAGE = -10004;

  /**
   * Handles one type-3 row synchronously and always returns a fresh EmptyResponse. Failures are
   * logged, reported or lead to row deletion, and none is thrown to the stream, except what the
   * called code throws itself.
   */
  private EmptyResponse retryReadAck(MethodTimer t, long start, RetryDatabaseModel model)
      throws Exception {

    LogUtils2.debug(t.toStepString("model: " + model));

    // Rows at or above the configured maximum retry count are deleted without a send. For example,
    // with a maximum of 3, a row with count 3 is dropped and reported as -10000.
    if (model.getRetryCount()
        >= ClientConfigProvider.getInstance(accountId).getAutoRetryMaxTimes()) {
      LogUtils2.debug(
          t.toStepString(
              "retry count : "
                  + model.getRetryCount()
                  + ", maxCount: "
                  + ClientConfigProvider.getInstance(accountId).getAutoRetryMaxTimes()));
      RetryBiz.get(accountId).deleteRetryItem(model);
      StatisticsManager.getInstance(accountId)
          .reportConversationReadRetry(RETRY_ERROR_CODE_CONVERSATION_RECORD_SEQUENCE_JSON_EXCEPTION);
    } else {
      LabelCount labelCount = null;
      // A payload that fails to parse is logged and left null, so it falls through to the deletion
      // branch below instead of ending the whole stream.
      try {
        labelCount = JsonUtils.fromJson(model.getRetryJsonString(), LabelCount.class);
      } catch (Exception e) {
        LogUtils2.errorThrowable(e);
      }
      if (labelCount != null) {
        MsgSeqInfo info =
            MsgSeqInfoCache.getInstance(accountId)
                .getMsgSeqInfo(labelCount.label, labelCount.count);
        // A row with no matching cached seq info cannot supply a read seq, so it is deleted.
        if (info == null) {
          LogUtils2.debug("info == null");
          RetryBiz.get(accountId).deleteRetryItem(model);
        } else {
          // Sends the ack with the payload's label and count and the cached read seq. The row
          // itself is not deleted on this path in the shown code.
          PacketData packetData =
              KwaiMessageManager.getInstance(accountId)
                  .sendReadAckAndDealResult(labelCount.label, labelCount.count, info.getReadSeq());

          // A null packet produces no report at all. Error code 0 reports success timed from the
          // pass start, and any other code is reported as it is.
          if (packetData != null) {
            t.toStepString("errorCode: " + packetData.getErrorCode());
            if (packetData.getErrorCode() == 0) {
              StatisticsManager.getInstance(accountId).reportConversationReadRetrySuccess(start);
            } else {
              StatisticsManager.getInstance(accountId)
                  .reportConversationReadRetry(packetData.getErrorCode());
            }
          }
          // The sleep runs after each attempted send, whatever its outcome, and blocks the thread
          // running the map stage, so sends within one pass are spaced at least 150 ms apart.
          try {
            Thread.sleep(RETRY_INTERVAL_MS);
          } catch (Exception e) {
            LogUtils2.errorThrowable(e);
          }
        }
      } else {
        LogUtils2.debug("retryConversationJson == null");
        RetryBiz.get(accountId).deleteRetryItem(model);
      }
    }
    return new EmptyResponse();
  }

  /**
   * Rows are processed one at a time by a synchronous map, and toList waits for all of them before
   * wrapReadAckResult emits the pass's single result.
   */
  private ObservableSource handleReadAckResponse(
      MethodTimer t, long start, EmptyResponse emptyResponse) {
    return RetryBiz.get(accountId)
        .queryRetryItemsByRetryType(3)
        .flatMap(Observable::fromIterable)
        .map(retryDatabaseModel -> retryReadAck(t, start, retryDatabaseModel))
        .toList()
        .flatMapObservable(emptyResponses -> wrapReadAckResult(emptyResponses));
  }

  /**
   * The list is ignored; only completion matters here, and one EmptyResponse is emitted whatever
   * the list holds.
   */
  public static ObservableSource wrapReadAckResult(List<EmptyResponse> emptyResponses) {
    return Observable.just(new EmptyResponse());
  }

  /**
   * 重试发送中的消息
   *
   * @return Observable
   */
  public Observable<EmptyResponse> retrySendingMessages() {
    final long startTime = ImStatUtils.getElapsedRealtime();
    final MethodTimer t = new MethodTimer(TAG + "#retrySendingMessages");
    // The type-1 query emits a list of rows, which handleSendingRetryList processes as a whole
    // batch.
    return RetryBiz.get(accountId)
        .queryRetryItemsByRetryType(1)
        .flatMap(
            modelList -> {
              return handleSendingRetryList(t, startTime, modelList);
            });
  }

  /**
   * Takes the message out of the sending cache, sets its outbound status to 2, stores it, and
   * deletes its retry row. The row deletion means it will not be picked up again.
   */
  public final void markMessageFailed(KwaiMsg msg, RetryDatabaseModel retryDatabaseModel) {
    SendingKwaiMessageCache.getInstance().remove(msg.getClientSeq());
    msg.setOutboundStatus(2);
    KwaiMsgBiz.get(accountId).updateKwaiMessageDataObj(msg);
    RetryBiz.get(accountId).deleteRetryItem(retryDatabaseModel);
  }

  /**
   * Returns true only when the row is within both the age limit and the count limit, and the
   * message is still pending. Messages that are not UploadableMessage always count as pending.
   */
  public final boolean shouldRetry(RetryDatabaseModel retryDatabaseModel, KwaiMsg msg) {
    boolean isTimeReachMax = false;
    long retryInterval = System.currentTimeMillis() - retryDatabaseModel.getCreateTime();
    // Age is whole seconds from the row's create time, using integer division. With a limit of
    // 300, an age of 300999 ms gives 300, which is not above the limit, while 301000 ms gives 301
    // and stops the retry.
    if (retryInterval / 1000
        > ClientConfigProvider.getInstance(accountId).getAutoRetryMaxInterval()) {
      isTimeReachMax = true;
    }

    boolean isTimesReachMax = false;
    if (retryDatabaseModel.getRetryCount()
        >= ClientConfigProvider.getInstance(accountId).getAutoRetryMaxTimes()) {
      isTimesReachMax = true;
    }
    boolean isMsgPending = true;
    if (msg instanceof UploadableMessage) {
      isMsgPending = ((UploadableMessage) msg).isUploadPending();
    }
    return !(isTimeReachMax || isTimesReachMax) && isMsgPending;
  }

  /**
   * Sorts each row into one of three cases: drop, mark failed, or queue for a status query. It
   * then fans out one querySendStatus call per conversation. retryList and modelList are shared by
   * every conversation, and each later filters them by target.
   */
  private ObservableSource handleSendingRetryList(
      MethodTimer t, long start, List<RetryDatabaseModel> modelList) {
    // Keys are (target id, target type) pairs built from the payload. android.util.Pair compares
    // by value, so rows of the same conversation share one list of client seqs.
    Map<Pair<String, Integer>, List<Long>> conversationMessageListMap =
        new HashMap<Pair<String, Integer>, List<Long>>();
    List<KwaiMsg> retryList = new ArrayList<>();

    LogUtils2.debug(t.toStepString("modelList: " + modelList));

    for (RetryDatabaseModel retryDatabaseModel : modelList) {
      // Payload fields are used as target id (title), target type (level) and client seq
      // (timeMillis). This parse is not guarded, unlike those in the read-ack and delete paths.
      TimedRecord retryInfo =
          JsonUtils.fromJson(retryDatabaseModel.getRetryJsonString(), TimedRecord.class);
      KwaiMsg msg =
          KwaiMsgBiz.get(accountId)
              .getKwaiMessageDataByClientSeq(retryInfo.title, retryInfo.level, retryInfo.timeMillis);

      LogUtils2.debug(t.toStepString("msg: " + msg));

      // A row whose message is no longer in the local store is deleted without a report.
      if (msg != null) {
        // Rebuilds the stored message as its concrete type, so the UploadableMessage and
        // UploadFileMsg checks below can match.
        msg = MessageFactory.getMessage(msg);
        // The message is marked failed first. The checks below only choose which code to report,
        // in priority order: file uri, then age, then count. A message stopped only because its
        // upload is not pending gets no report.
        if (!shouldRetry(retryDatabaseModel, msg)) {
          markMessageFailed(msg, retryDatabaseModel);
          if (msg instanceof UploadFileMsg) {
            final String messageUri = ((UploadFileMsg) msg).getUploadUri();
            if (ResourceConfigManager.isFile(messageUri)) {
              StatisticsManager.getInstance(accountId)
                  .reportMessageSendRetry(RETRY_ERROR_CODE_CLIENT_ID_DID_NOT_EXIST);
              continue;
            }
          }
          // Age is recomputed here from the current time, using the same whole-second rule as in
          // shouldRetry.
          long retryInterval = (System.currentTimeMillis() - retryDatabaseModel.getCreateTime());
          if (retryInterval / 1000
              > ClientConfigProvider.getInstance(accountId).getAutoRetryMaxInterval()) {
            StatisticsManager.getInstance(accountId)
                .reportMessageSendRetry(RETRY_ERROR_CODE_MESSAGE_RECORD_SEQUENCE_JSON_EXCEPTION);
            continue;
          }
          if (retryDatabaseModel.getRetryCount()
              >= ClientConfigProvider.getInstance(accountId).getAutoRetryMaxTimes()) {
            StatisticsManager.getInstance(accountId)
                .reportMessageSendRetry(RETRY_ERROR_CODE_CONVERSATION_RECORD_SEQUENCE_JSON_EXCEPTION);
            continue;
          }
          continue;
        }
        // An invisible message loses its retry row, but it is neither marked failed nor resent.
        if (msg.isInvisibleMsg()) {
          RetryBiz.get(accountId).deleteRetryItem(retryDatabaseModel);
          StatisticsManager.getInstance(accountId)
              .reportMessageSendRetry(RETRY_ERROR_CODE_INVISIBLE_MESSAGE);
          continue;
        }

        // Only messages that reach this point are queued for a status query, and their client seq
        // is added to their conversation's list.
        retryList.add(msg);
        Pair<String, Integer> conversationPair = new Pair<>(retryInfo.title, retryInfo.level);
        if (conversationMessageListMap.containsKey(conversationPair)) {
          List<Long> messageIdList = conversationMessageListMap.get(conversationPair);
          messageIdList.add(retryInfo.timeMillis);
        } else {
          List<Long> messageIdList = new ArrayList<>();
          messageIdList.add(retryInfo.timeMillis);
          conversationMessageListMap.put(conversationPair, messageIdList);
        }
      } else {
        RetryBiz.get(accountId).deleteRetryItem(retryDatabaseModel);
      }
    }

    LogUtils2.debug(t.toStepString("conversationMessageListMap.size: " + conversationMessageListMap.size()));

    // Each conversation's query runs as its own inner observable. toList waits for all of them, so
    // the single result arrives only after every query response has been handled.
    if (conversationMessageListMap.size() > 0) {
      // For each conversation
      return Observable.fromIterable(
              new ArrayList<>(conversationMessageListMap.keySet()))
          .flatMap(
              conversationPair ->
                  querySendStatus(
                      conversationMessageListMap,
                      modelList,
                      retryList,
                      t,
                      start,
                      conversationPair))
          .toList()
          .flatMapObservable(emptyResponseList -> wrapSendingResult(emptyResponseList));
    } else {
      // With nothing left to query, one EmptyResponse is emitted straight away.
      return Observable.just(new EmptyResponse());
    }
  }

  /**
   * Builds one QuerySendStatus request carrying all of this conversation's client seqs, sends it
   * through imClient, and passes the response on for handling.
   */
  private ObservableSource<EmptyResponse> querySendStatus(
      Map<Pair<String, Integer>, List<Long>> conversationMessageListMap,
      List<RetryDatabaseModel> modelList,
      List<KwaiMsg> retryList,
      MethodTimer t,
      long start,
      Pair<String, Integer> conversationPair) {
    String methodName = "";
    ImMessage.QuerySendStatusRequest querySendStatusRequest =
        new ImMessage.QuerySendStatusRequest();
    ImMessage.ChatTarget chatTarget = new ImMessage.ChatTarget();
    chatTarget.targetId = conversationPair.first;
    chatTarget.targetType = conversationPair.second;
    querySendStatusRequest.chatTarget = chatTarget;
    // Copies the boxed list into the long[] the request needs, keeping the list order.
    long[] clientSeqIds = new long[conversationMessageListMap.get(conversationPair).size()];
    for (int i = 0; i < conversationMessageListMap.get(conversationPair).size(); i++) {
      clientSeqIds[i] = conversationMessageListMap.get(conversationPair).get(i);
    }
    // The RPC name depends on the target type: 0 uses Message.QuerySendStatus, 4 uses the Group
    // variant and 5 uses the Channel variant.
    switch (chatTarget.targetType) {
      case 0:
        methodName = "Message.QuerySendStatus";
        break;
      case 4:
        methodName = "Message.Group.QuerySendStatus";
        break;
      case 5:
        methodName = "Message.Channel.QuerySendStatus";
        break;
    }
    querySendStatusRequest.clientSeqId = clientSeqIds;
    return imClient
        .sendRequest(
            methodName,
            querySendStatusRequest,
            ImMessage.QuerySendStatusResponse.class)
        .flatMap(
            querySendStatusResponse ->
                handleSendStatusResponse(
                    chatTarget,
                    modelList,
                    retryList,
                    t,
                    conversationPair,
                    start,
                    querySendStatusResponse));
  }

  /**
   * Acts on each status entry, starts the resends without waiting for them, and returns one
   * EmptyResponse at once. Retry rows for resent messages are removed later, inside the callbacks,
   * and only on success.
   */
  private ObservableSource handleSendStatusResponse(
      ImMessage.ChatTarget chatTarget,
      List<RetryDatabaseModel> modelList,
      List<KwaiMsg> retryList,
      MethodTimer t,
      Pair<String, Integer> conversationPair,
      long start,
      ImMessage.QuerySendStatusResponse querySendStatusResponse) {
    List<KwaiMsg> resend = new ArrayList<KwaiMsg>();
    List<KwaiMsg> reforward = new ArrayList<KwaiMsg>();
    for (ImMessage.SendStatus sendStatus : querySendStatusResponse.sendStatus) {
      // A true status means the server already has the message. It is marked sent using the
      // server's seq, timestamp and session fields, so it is not resent.
      if (sendStatus.status == true) {
        ImMessage.SendMessageResponse sendMessageResponse = sendStatus.sendMessageResponse;
        if (sendMessageResponse != null) {
          KwaiMsgBiz.get(accountId).markUnsentKwaiMessageAsSent(chatTarget.targetId,
                  chatTarget.targetType,
                  sendMessageResponse.clientSeqId,
                  sendMessageResponse.seqId,
                  sendMessageResponse.messageTimestamp,
                  sendMessageResponse.sessionAccountType,
                  sendMessageResponse.sessionPriority,
                  sendMessageResponse.sessionCategoryId,
                  sendMessageResponse.content);
          // Each row's payload is parsed again and matched on client seq, target id and target
          // type. Any row that matches is deleted, so duplicate rows for one message are all
          // removed.
          for (RetryDatabaseModel retryDatabaseModel : modelList) {
            TimedRecord retryInfo =
                JsonUtils.fromJson(retryDatabaseModel.getRetryJsonString(), TimedRecord.class);
            if (retryInfo.timeMillis == sendMessageResponse.clientSeqId
                && retryInfo.title.equals(chatTarget.targetId)
                && retryInfo.level == chatTarget.targetType) {
              RetryBiz.get(accountId).deleteRetryItem(retryDatabaseModel);
            }
          }
        }
        // The -10003 report is made for every true status, even when its sendMessageResponse is
        // null.
        StatisticsManager.getInstance(accountId)
            .reportMessageSendRetry(RETRY_ERROR_CODE_SYNC_SEQ_KNOWN);
      } else {
        // A false status is matched back to a queued message by client seq and target. A status
        // with no match in retryList is ignored.
        for (KwaiMsg msg1 : retryList) {
          if (msg1.getClientSeq() == sendStatus.clientSeqId
              && msg1.getTargetType() == chatTarget.targetType
              && chatTarget.targetId.equals(msg1.getTarget())) {
            // The message is removed from the sending cache before it is resent. Forwarded
            // messages are kept apart because they are resent with the forward flag set to true.
            SendingKwaiMessageCache.getInstance().remove(msg1.getClientSeq());
            if (msg1.getForward()) {
              reforward.add(msg1);
            } else {
              resend.add(msg1);
            }
          }
        }
      }
    }
    LogUtils2.debug(t.toStepString("reForwardList: " + reforward));
    LogUtils2.debug(t.toStepString("resendList: " + resend));
    // The conversation object is built with the target type first and the target id second, the
    // reverse of the pair's order.
    if (reforward.size() > 0) {
      KwaiIMManagerInternal.getInstance(accountId)
          .resendMessages(
              reforward,
              new KwaiConversation(conversationPair.second, conversationPair.first),
              true,
              new KwaiForwardMessageCallback() {
                @Override
                public void onSendFailed(
                    @Nullable List<KwaiMsg> kwaiMsgList, int errorCode, String errorMsg) {
                  // One failure report is made per message in the failed list; a null or empty
                  // list produces no report.
                  LogUtils2.debug("onSendFailed, " + errorCode + ", " + errorMsg);
                  if (!CollectionUtils.isEmpty(kwaiMsgList)) {
                    for (int j = 0; j < kwaiMsgList.size(); j++) {
                      StatisticsManager.getInstance(getAccountId(KwaiRetryManager.this))
                          .reportMessageSendRetry(errorCode);
                    }
                  }
                }

                @Override
                public void onSendSuccess(List<KwaiMsg> response) {
                  LogUtils2.debug("onSendSuccess");
                  // Collects the rows whose payload matches any returned message and deletes them
                  // in one batch. A success report is made per match, timed from the pass start.
                  List<RetryDatabaseModel> retryDatabaseModels = new ArrayList<>();
                  for (RetryDatabaseModel retryDatabaseModel : modelList) {
                    TimedRecord retryInfo =
                        JsonUtils.fromJson(
                            retryDatabaseModel.getRetryJsonString(), TimedRecord.class);
                    for (KwaiMsg msg : response) {
                      if (retryInfo.timeMillis == msg.getClientSeq()
                          && retryInfo.title.equals(chatTarget.targetId)
                          && retryInfo.level == chatTarget.targetType) {
                        retryDatabaseModels.add(retryDatabaseModel);
                        StatisticsManager.getInstance(getAccountId(KwaiRetryManager.this))
                            .reportMessageSendRetrySuccess(start);
                      }
                    }
                  }
                  RetryBiz.get(getAccountId(KwaiRetryManager.this))
                      .deleteRetryItems(retryDatabaseModels);
                }
              });
    }
    // Plain resends follow the same callback pattern as forwards, with the forward flag set to
    // false.
    if (resend.size() > 0) {
      KwaiIMManagerInternal.getInstance(accountId)
          .resendMessages(
              resend,
              new KwaiConversation(conversationPair.second, conversationPair.first),
              false,
              new KwaiForwardMessageCallback() {
                @Override
                public void onSendFailed(
                    @Nullable List<KwaiMsg> kwaiMsgList, int errorCode, String errorMsg) {
                  LogUtils2.debug("onSendFailed, " + errorCode + ", " + errorMsg);
                  if (!CollectionUtils.isEmpty(kwaiMsgList)) {
                    for (int j = 0; j < kwaiMsgList.size(); j++) {
                      StatisticsManager.getInstance(getAccountId(KwaiRetryManager.this))
                          .reportMessageSendRetry(errorCode);
                    }
                  }
                }

                @Override
                public void onSendSuccess(List<KwaiMsg> response) {
                  LogUtils2.debug("onSendSuccess");
                  List<RetryDatabaseModel> retryDatabaseModels = new ArrayList<>();
                  for (RetryDatabaseModel retryDatabaseModel : modelList) {
                    TimedRecord retryInfo =
                        JsonUtils.fromJson(
                            retryDatabaseModel.getRetryJsonString(), TimedRecord.class);
                    for (KwaiMsg msg : response) {
                      if (retryInfo.timeMillis == msg.getClientSeq()
                          && retryInfo.title.equals(chatTarget.targetId)
                          && retryInfo.level == chatTarget.targetType) {
                        retryDatabaseModels.add(retryDatabaseModel);
                        StatisticsManager.getInstance(getAccountId(KwaiRetryManager.this))
                            .reportMessageSendRetrySuccess(start);
                      }
                    }
                  }
                  RetryBiz.get(getAccountId(KwaiRetryManager.this))
                      .deleteRetryItems(retryDatabaseModels);
                }
              });
    }
    // Returned without waiting for either resend callback.
    return Observable.just(new EmptyResponse());
  }

  /**
   * Ignores the per-conversation results and emits one EmptyResponse once every conversation's
   * query has been handled.
   */
  public static ObservableSource wrapSendingResult(List<EmptyResponse> emptyResponseList) {
    return Observable.just(new EmptyResponse());
  }

  /**
   * 重试发送删除消息
   *
   * @return Observable
   */
  public Observable<EmptyResponse> retryDeletingMessages() {
    final long startTime = ImStatUtils.getElapsedRealtime();
    final MethodTimer t = new MethodTimer(TAG + "#retryDeletingMessages");
    // The type-2 query emits a list of rows, which handleDeleteRetryList processes as a batch.
    return RetryBiz.get(accountId)
        .queryRetryItemsByRetryType(2)
        .flatMap(
            modelList -> {
              return handleDeleteRetryList(t, startTime, modelList);
            });
  }

  /**
   * Sorts the rows: those at the retry count limit and those with an unreadable payload are
   * deleted straight away, and the rest are grouped by conversation. It then runs
   * deleteMessagesForConversation once per group and waits for all of them with toList.
   */
  private ObservableSource handleDeleteRetryList(
      MethodTimer t, long startTime, List<RetryDatabaseModel> modelList) {
    Map<Pair<String, Integer>, List<Long>> conversationMessageListMap =
        new HashMap<Pair<String, Integer>, List<Long>>();
    List<RetryDatabaseModel> toDelteModelList = new ArrayList<>();
    // No age limit is applied to delete retries, only the retry count limit.
    for (RetryDatabaseModel retryDatabaseModel : modelList) {
      if (retryDatabaseModel.getRetryCount()
          >= ClientConfigProvider.getInstance(accountId).getAutoRetryMaxTimes()) {
        LogUtils2.debug(
            t.toStepString(
                "retry count : "
                    + retryDatabaseModel.getRetryCount()
                    + ", maxCount: "
                    + ClientConfigProvider.getInstance(accountId).getAutoRetryMaxTimes()));
        RetryBiz.get(accountId).deleteRetryItem(retryDatabaseModel);
        StatisticsManager.getInstance(accountId)
            .reportMessageDeleteRetry(RETRY_ERROR_CODE_CONVERSATION_RECORD_SEQUENCE_JSON_EXCEPTION);
        continue;
      }
      // The payload parse is guarded, so one malformed row is deleted without stopping the rest of
      // the batch.
      TimedRecord retryInfo = null;
      try {
        retryInfo =
            JsonUtils.fromJson(retryDatabaseModel.getRetryJsonString(), TimedRecord.class);
      } catch (Exception e) {
        LogUtils2.errorThrowable(e);
      }
      if (retryInfo != null) {
        Pair<String, Integer> conversationPair = new Pair<>(retryInfo.title, retryInfo.level);
        if (conversationMessageListMap.containsKey(conversationPair)) {
          List<Long> messageIds = conversationMessageListMap.get(conversationPair);
          messageIds.add(retryInfo.timeMillis);
        } else {
          List<Long> messageIds = new ArrayList<>();
          messageIds.add(retryInfo.timeMillis);
          conversationMessageListMap.put(conversationPair, messageIds);
        }
        // This list holds rows of all conversations. Each conversation later picks out its own
        // rows by client seq, target id and target type.
        toDelteModelList.add(retryDatabaseModel);
        LogUtils2.debug(t.toStepString("toDelteMessageList: " + toDelteModelList));
      } else {
        LogUtils2.debug("retryMessageJson is null");
        RetryBiz.get(accountId).deleteRetryItem(retryDatabaseModel);
      }
    }
    LogUtils2.debug(t.toStepString("conversationMessageListMap.size: " + conversationMessageListMap.size()));
    // An empty map means every row was dropped above, so no server request is made.
    if (conversationMessageListMap.size() > 0) {
      return Observable.fromIterable(
              new ArrayList<>(conversationMessageListMap.keySet()))
          .flatMap(
              conversationPair ->
                  deleteMessagesForConversation(
                      conversationMessageListMap,
                      t,
                      toDelteModelList,
                      startTime,
                      conversationPair))
          .toList()
          .flatMapObservable(emptyResponses -> wrapDeleteResult(emptyResponses));
    } else {
      return Observable.just(new EmptyResponse());
    }
  }

  /**
   * Runs one conversation's delete synchronously: it reports the client seqs, loads their local
   * messages, sends a delete request with their server seqs, and clears retry rows only if the
   * reply's error code is 0.
   */
  private ObservableSource<EmptyResponse> deleteMessagesForConversation(
      Map<Pair<String, Integer>, List<Long>> conversationMessageListMap,
      MethodTimer t,
      List<RetryDatabaseModel> toDelteModelList,
      long startTime,
      Pair<String, Integer> conversationPair)
      throws Exception {
    if (!CollectionUtils.isEmpty(conversationMessageListMap.get(conversationPair))) {
      // The whole client seq list for this conversation is reported in one call, tagged with 2.
      MessageRetryReporter.getInstance(accountId)
          .reportRetryMessages(
              conversationMessageListMap.get(conversationPair),
              conversationPair.first,
              conversationPair.second,
              2);
      // Messages missing from the local store are left out here, so the delete request may carry
      // fewer seqs than there are rows. Their rows can still be cleared on success, because the
      // clean-up matches against the client seq list and not against the loaded messages.
      List<KwaiMsg> deletingMessages =
          KwaiMsgBiz.get(accountId)
              .getKwaiMessageDataInClientSeqs(
                  conversationPair.first,
                  conversationPair.second,
                  conversationMessageListMap.get(conversationPair));
      LogUtils2.debug(t.toStepString("retry to delete messages: " + deletingMessages));

      // blockingGet turns the loaded messages into a list of seqs on the current thread, and the
      // delete call returns its response packet directly. A null packet leaves every row in place
      // and reports nothing.
      PacketData packetData =
          MessageClient.get(accountId)
              .deleteMessageWithResponse(
                  conversationPair.first,
                  conversationPair.second,
                  Observable.fromIterable(deletingMessages)
                      .map(IMessageData::getSeq)
                      .toList()
                      .blockingGet());
      LogUtils2.debug(t.toStepString("packetData: " + packetData));
      if (packetData != null) {
        t.toStepString("errorCode: " + packetData.getErrorCode());
        // On success, each row of this conversation whose client seq is in its list is removed in
        // one batch, with one success report per row.
        if (packetData.getErrorCode() == 0) {
          List<RetryDatabaseModel> retryDatabaseModels = new ArrayList<>();
          for (RetryDatabaseModel retryDatabaseModel : toDelteModelList) {
            TimedRecord retryInfo =
                JsonUtils.fromJson(retryDatabaseModel.getRetryJsonString(), TimedRecord.class);
            for (long messageId : conversationMessageListMap.get(conversationPair)) {
              if (messageId == retryInfo.timeMillis
                  && conversationPair.first.equals(retryInfo.title)
                  && conversationPair.second.equals(retryInfo.level)) {
                retryDatabaseModels.add(retryDatabaseModel);
                StatisticsManager.getInstance(accountId)
                    .reportMessageDeleteRetrySuccess(startTime);
                break;
              }
            }
          }
          RetryBiz.get(accountId).deleteRetryItems(retryDatabaseModels);
        } else if (!CollectionUtils.isEmpty(deletingMessages)) {
          // On a non-zero error code, one report is made per loaded message, and all of this
          // conversation's rows stay queued for the next pass.
          for (int j = 0; j < deletingMessages.size(); j++) {
            StatisticsManager.getInstance(accountId)
                .reportMessageDeleteRetry(packetData.getErrorCode());
          }
        }
      }
    }
    return Observable.just(new EmptyResponse());
  }

  /**
   * Ignores the per-conversation results and emits one EmptyResponse once every conversation's
   * delete has finished.
   */
  public static ObservableSource wrapDeleteResult(List<EmptyResponse> emptyResponses) {
    return Observable.just(new EmptyResponse());
  }
}
