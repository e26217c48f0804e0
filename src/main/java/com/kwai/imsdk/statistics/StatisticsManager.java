/*
 * Builds key-value telemetry events for IM work such as message send, receive and fetch,
 * conversation and group sync, local search, data repair, link setup and resource download, and
 * queues them as custom stat events. Most report methods start from buildBaseParams or
 * buildCommandParams, add fields through helpers such as addCostTime, addErrorInfo and addTraceId,
 * and end in sendSuccessEvent, sendFailedEvent or sendStatEvent. Those build the event on the LOG
 * scheduler and pass it to addCustomStatEvent; reportErrorAsync and reportResourceDownload build
 * their events directly. Instances are made per subBiz by the dispatcher, and sample ratios come
 * either from fixed constants or from the client configuration for that subBiz. Three pieces of
 * mutable state link calls over time: the ready case name and start time, sendStartTimes from
 * recordSendStartTime that reportSendMessageTimeout drains, and pendingSyncResults that the
 * conversation sync retry path consumes.
 */
package com.kwai.imsdk.statistics;

import android.annotation.SuppressLint;
import android.os.SystemClock;
import android.util.Pair;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.sdk.logreport.config.LogConstants;
import app.util6.JsonUtils;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.callback.KwaiIMException;
import com.kwai.imsdk.internal.UploadFileMsg;
import com.kwai.imsdk.internal.biz.KwaiConversationBiz;
import com.kwai.imsdk.internal.biz.KwaiGroupBiz;
import com.kwai.imsdk.internal.client.MessageSDKClient;
import com.kwai.imsdk.internal.dbhelper.KwaiDatabaseHelper;
import com.kwai.imsdk.internal.operation.Operation;
import com.kwai.imsdk.internal.operation.Operations;
import com.kwai.imsdk.internal.trace.TraceLogParam;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.KwaiSchedulers;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.infra.Segment;
import com.kwai.middleware.azeroth.a_2;
import com.kwai.middleware.azeroth.logger.CustomStatEvent;
import com.kwai.middleware.azeroth.logger.CommonParams2;
import com.kwai.middleware.azeroth.network.EmptyResponse;
import com.kwai.middleware.azeroth.utils.TextUtils;

import config3.ClientConfigProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import log.LogUtils2;
import log.MethodTimer;

import org.json.JSONObject;

import app.session2.UserIdHelper;

import app.util.ImStatUtils;

/**
 * Manager of sending command log to outside.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class StatisticsManager {

  public static final String TAG = "StatisticsManager";
  /**
   * Factory handed to BizDispatcher: create builds a fresh manager for a subBiz key. getInstance
   * and getDefaultInstance obtain instances through dispatcher.get, and the default instance is
   * requested with a null key.
   */
  public static final BizDispatcher<StatisticsManager> dispatcher = new BizDispatcher<StatisticsManager>() {
    @Override
    public StatisticsManager create(String subBiz) {
      return new StatisticsManager(subBiz);
    }
  };

  /**
   * Business partition this manager reports for. It is stored in every map built by
   * buildBaseParams, selects the MessageSDKClient and ClientConfigProvider whose sample ratios
   * apply, and becomes the subBiz common parameter of each event.
   */
  public final String subBiz;
  /**
   * Name of the pending ready case, set through setCaseName. Both reportReadySuccess and
   * reportReadyFailure clear it to null, so each set case is reported at most once.
   */
  public String caseName;
  /**
   * Start of the ready case, taken on the elapsed-realtime clock that addCostTime uses.
   * reportReadySuccess reports only while it is positive, and both ready reports reset it to 0.
   */
  public long startTime;
  /**
   * 发送成功/失败的埋点，默认10000分之一公网采样
   */
  public final float sampleRate = 0.0001f;
  /**
   * case埋点（发送耗时）
   */
  public final Map<Long, Long> sendStartTimes = new ConcurrentHashMap<>();
  /**
   * 用户同步记录的
   */
  public final Map<String, String> pendingSyncResults = new ConcurrentHashMap<>();

  public StatisticsManager(String subBiz) {
    this.subBiz = subBiz;
  }

  /**
   * Returns the instance the dispatcher yields for a null subBiz key.
   */
  public static StatisticsManager getDefaultInstance() {
    return getInstance(null);
  }

  public static StatisticsManager getInstance(String subBiz) {
    return dispatcher.get(subBiz);
  }

  /**
   * 消息拉取情况监控
   */
  public void reportMessageFetch(int targetType, String targetId, long startSeq, int requestMsgCount,
      int fetchMsgCount, int filterCount, boolean force, String operation, long startTimestamp) {
    // The command name depends on targetType: 0 gives IMSDK.Message.Fetch, 4 gives
    // IMSDK.GroupMessage.Fetch, 5 gives IMSDK.ChannelMessage.Fetch, and any other type gives an
    // empty command string.
    Map<String, Object> params = buildCommandParams(getMessageCommand(targetType, ".Fetch"));
    // Report keys differ from the parameter names: requestMsgCount is logged as pullTimes,
    // filterCount as visibleMsgCount and force as isLoadedToEnd.
    params.put("startSeq", startSeq);
    params.put("pullTimes", requestMsgCount);
    params.put("fetchMsgCount", fetchMsgCount);
    params.put("visibleMsgCount", filterCount);
    params.put("isLoadedToEnd", force);
    params.put("operateType", operation);
    params.put("targetId", targetId);
    // timeCost is measured against SystemClock.elapsedRealtime, so startTimestamp must come from
    // that clock and not from wall time.
    addCostTime(params, startTimestamp);
    reportSuccessEvent(params);
  }

  /**
   * 消息发送穿透率监控
   */
  public void reportMessageBatchCost(List<KwaiMsg> msgList, long startTimestamp) {
    // Nothing is reported for a null or empty list, or when the first element is null. Later
    // elements are never inspected.
    if (CollectionUtils.isEmpty(msgList) || msgList.get(0) == null) {
      return;
    }

    // The first message alone names and describes the batch. Its event name comes from
    // ImStatUtils.buildMsgEventName and is passed as the command to reportMessageSendSuccess.
    KwaiMsg message = msgList.get(0);
    String sendEventName = ImStatUtils.buildMsgEventName(message);
    reportMessageSendSuccess(sendEventName, message, startTimestamp);
  }

  /**
   * 消息发送总耗时统计
   */
  public void reportMessageCostTime(KwaiMsg msg, long startElapsedRealtime) {
    // Skips null messages, upload-file messages and a zero start time. A zero start would
    // otherwise turn the whole uptime into the cost.
    if (msg == null || msg instanceof UploadFileMsg || startElapsedRealtime == 0) {
      return;
    }

    String sendEventName = ImStatUtils.buildSendLocalCostEventName(msg);
    Map<String, Object> params = buildCommandParams(sendEventName);
    params.put("messageType", msg.getMsgType());
    // Local cost is the total elapsed time minus the time spent remotely. For example, a start at
    // 3000 ms, a current time of 5000 ms and a remoteTimeCost of 800 ms give 1200 ms.
    params.put("timeCost", (SystemClock.elapsedRealtime() - startElapsedRealtime)
        - msg.remoteTimeCost.getCost());
    reportSuccessEvent(params);
  }

  /**
   * Bad-case reports send code -1 with an empty message as a failed event at the command sample
   * ratio. The three bad-case methods differ only in their command name.
   */
  public void reportUploadEmptyBadCase() {
    Map<String, Object> params = buildCommandParams("IMSDK.BadCase.UploadEmpty");
    addErrorInfo(params, -1, "");
    reportFailedEvent(params);
  }

  public void reportUploadNoExistsBadCase() {
    Map<String, Object> params = buildCommandParams("IMSDK.BadCase.UploadNoExists");
    addErrorInfo(params, -1, "");
    reportFailedEvent(params);
  }

  public void reportGroupIdBadCase() {
    Map<String, Object> params = buildCommandParams("IMSDK.BadCase.GroupID");
    addErrorInfo(params, -1, "");
    reportFailedEvent(params);
  }

  /**
   * Fallback reports carry only the base fields and the command, and are sampled at a fixed one in
   * ten thousand.
   */
  public void reportSyncGroupFallback() {
    Map<String, Object> params = buildCommandParams("IMSDK.Fallback.SyncGroup");
    sendSuccessEvent(params, 0.0001f);
  }

  public void reportSyncSessionFallback() {
    Map<String, Object> params = buildCommandParams("IMSDK.Fallback.SyncSession");
    sendSuccessEvent(params, 0.0001f);
  }

  public void reportConversationCreate(int fromST, int resultType, int type, int isGroupOrMyFollowing,
      Throwable throwable) {
    Map<String, Object> params = buildCommandParams("IMSDK.Conversation.Create");
    params.put("fromServer", fromST);
    // serverResult is added only when fromST is 1. For any other value the key is absent rather
    // than set to 0.
    if (fromST == 1) {
      params.put("serverResult", resultType);
    }
    params.put("targetType", type);
    params.put("alreadyExist", isGroupOrMyFollowing);

    // toErrorPair uses the exception's own code and message for the IM exception type, and -1 with
    // getMessage for anything else. It calls getMessage on other throwables, so a throwable must
    // be passed.
    Pair<Integer, String> error = toErrorPair(throwable);
    addErrorInfo(params, error.first, error.second);
    sendFailedEvent(params, 0.0001f);
  }

  /**
   * Success counterpart of reportConversationCreate under the same command, with timeCost in place
   * of the error fields.
   */
  public void reportConversationCreateSuccess(int fromServer, int serverResult, int targetType,
      int isGroupOrMyFollowing, long startElapsedRealtime) {
    Map<String, Object> params = buildCommandParams("IMSDK.Conversation.Create");
    params.put("fromServer", fromServer);
    if (fromServer == 1) {
      params.put("serverResult", serverResult);
    }
    params.put("targetType", targetType);
    params.put("alreadyExist", isGroupOrMyFollowing);
    addCostTime(params, startElapsedRealtime);
    sendSuccessEvent(params, 0.0001f);
  }

  /**
   * Records a sequence gap: prevSeq goes under seqUp and currentSeq under seqDown, together with
   * the current IM user id from UserIdHelper.
   */
  public void reportSeqJump(String targetId, int targetType, long prevSeq, long currentSeq) {
    Map<String, Object> params = buildCommandParams("IMSDK.Message.SeqJump");
    params.put("userId", UserIdHelper.getImUserId());
    params.put("chatTargetId", targetId);
    params.put("targetType", targetType);
    params.put("seqUp", prevSeq);
    params.put("seqDown", currentSeq);
    reportSuccessEvent(params);
  }

  /**
   * Report keys differ from the parameter names: targetId is logged as sender, userId as
   * currentUid, isResend as isSent, msgType as errorCode and clientSeq as clientSeqId.
   */
  public void reportSendErrorUserId(String targetId, String userId, boolean isResend, int msgType,
      long clientSeq) {
    Map<String, Object> params = buildCommandParams("IMSDK.SendMsg.ErrorUserId");
    params.put("sender", targetId);
    params.put("currentUid", userId);
    params.put("isSent", isResend);
    params.put("errorCode", msgType);
    params.put("clientSeqId", clientSeq);
    // The trace id comes from the send operation keyed by subBiz and clientSeq, so it matches the
    // other send reports for the same message.
    addTraceId(params, Operations.forMessageSend(subBiz, clientSeq));
    reportSuccessEvent(params);
  }

  /**
   * Report keys differ from the parameter names: impact is logged as ChangedUnreadCount, delta as
   * ImpactUnreadCount, targetId as seqId and sessionId as clientSeqId.
   */
  public void reportUnreadCountIllegal(int type, int impact, int delta, long targetId, long sessionId) {
    Map<String, Object> params = buildCommandParams("IMSDK.UnreadCount.Illegal");
    params.put("msgType", type);
    params.put("ChangedUnreadCount", impact);
    params.put("ImpactUnreadCount", delta);
    params.put("seqId", targetId);
    params.put("clientSeqId", sessionId);
    reportSuccessEvent(params);
  }

  public void reportConversationValidation(String errorData, String illegalData) {
    Map<String, Object> params = buildCommandParams("IMSDK.Conversation.Validation");
    params.put("invalid_sessions", errorData);
    params.put("incorrect_sessions", illegalData);
    reportSuccessEvent(params);
  }

  public void reportConversationCacheError() {
    Map<String, Object> params = buildCommandParams("IMSDK.Error.ConversationCache");
    reportSuccessEvent(params);
  }

  public void reportDbResult() {
    Map<String, Object> params = buildCommandParams("IMSDK.ReadInfo.DBResult");
    sendSuccessEvent(params, 0.0001f);
  }

  public void reportServerResult() {
    Map<String, Object> params = buildCommandParams("IMSDK.ReadInfo.ServerResult");
    sendSuccessEvent(params, 0.0001f);
  }

  public void reportMemberListRead() {
    Map<String, Object> params = buildCommandParams("IMSDK.ReadInfo.MemberList");
    reportSuccessEvent(params);
  }

  /**
   * Carries savedMessageCount and the timeCost since startElapsedRealtime, sampled at one in ten
   * thousand.
   */
  public void reportMessageDbStorage(int savedMessageCount, long startElapsedRealtime) {
    Map<String, Object> params = buildCommandParams("IMSDK.Message.DBStorage");
    params.put("savedMessageCount", savedMessageCount);
    addCostTime(params, startElapsedRealtime);
    sendSuccessEvent(params, 0.0001f);
  }

  /**
   * Shares its command with reportDataMigrateSuccess. This failure variant carries result and
   * errorInfo as errorCode and errorMsg instead of timeCost.
   */
  public void reportDataMigrate(String dbVersion, String msgTypes, int result, String errorInfo) {
    Map<String, Object> params = buildCommandParams("IMSDK.LocalSearch.DataMigrate");
    params.put("currentVersion", dbVersion);
    params.put("messageTypes", msgTypes);
    addErrorInfo(params, result, errorInfo);
    reportFailedEvent(params);
  }

  public void reportDataSupplementError(int supplementCount, int result, String errorInfo) {
    Map<String, Object> params = buildCommandParams("IMSDK.LocalSearch.DataSupplement");
    params.put("dataSupplementCount", supplementCount);
    addErrorInfo(params, result, errorInfo);
    reportFailedEvent(params);
  }

  public void reportDataMigrateSuccess(String dbVersion, String msgTypes, long startTime) {
    Map<String, Object> params = buildCommandParams("IMSDK.LocalSearch.DataMigrate");
    params.put("currentVersion", dbVersion);
    params.put("messageTypes", msgTypes);
    addCostTime(params, startTime);
    reportSuccessEvent(params);
  }

  public void reportDataSupplementSuccess(int supplementCount, long startTime) {
    Map<String, Object> params = buildCommandParams("IMSDK.LocalSearch.DataSupplement");
    params.put("dataSupplementCount", supplementCount);
    addCostTime(params, startTime);
    reportSuccessEvent(params);
  }

  /**
   * The local search reports come in failure and success pairs under one command. Failure variants
   * add errorCode and errorMsg and go out as failed events; success variants add timeCost and go
   * out as success events.
   */
  public void reportSearchDetail(String keyword, String conversationId,
      int conversationType, int result, String errorInfo) {
    Map<String, Object> params = buildCommandParams("IMSDK.LocalSearch.SearchDetail");
    params.put("keyword", keyword);
    params.put("conversationId", conversationId);
    params.put("conversationType", conversationType);
    addErrorInfo(params, result, errorInfo);
    reportFailedEvent(params);
  }

  public void reportSearchDetailSuccess(String keyword, String conversationId, int conversationType,
      long startTime) {
    Map<String, Object> params = buildCommandParams("IMSDK.LocalSearch.SearchDetail");
    params.put("keyword", keyword);
    params.put("conversationId", conversationId);
    params.put("conversationType", conversationType);
    addCostTime(params, startTime);
    reportSuccessEvent(params);
  }

  public void reportSearchSummary(String keyword, int result, String errorInfo) {
    Map<String, Object> params = buildCommandParams("IMSDK.LocalSearch.SearchSummary");
    params.put("keyword", keyword);
    addErrorInfo(params, result, errorInfo);
    reportFailedEvent(params);
  }

  public void reportSearchSummarySuccess(String keyword, long startTime) {
    Map<String, Object> params = buildCommandParams("IMSDK.LocalSearch.SearchSummary");
    params.put("keyword", keyword);
    addCostTime(params, startTime);
    reportSuccessEvent(params);
  }

  public void reportConversationCacheCount(long cachedConversationCount, long localConversationCount,
      boolean enableUseConversationLatestSeq) {
    Map<String, Object> params = buildCommandParams("IMSDK.CheckConversationCache.Count");
    params.put("cachedConversationCount", cachedConversationCount);
    params.put("localConversationCount", localConversationCount);
    // The boolean flag is sent as 1 or 0, not as true or false.
    params.put("newConversationCacheLogic", enableUseConversationLatestSeq ? 1 : 0);
    reportSuccessEvent(params);
  }

  /**
   * 针对消息发送进行打点
   */
  public void reportMessageSendError(String commandType, KwaiMsg message, int result, String errorInfo) {

    // A null message produces no report.
    if (message == null) {
      return;
    }

    // commandType is used as given. Callers build it, for example reportMessageSendErrorList
    // builds it through ImStatUtils.buildMsgEventName.
    Map<String, Object> params = buildCommandParams(commandType);
    params.put("messageType", message.getMsgType());
    // logParam is the content string of a TraceLogParam built for the message type.
    addLogParam(params, message.getMsgType());
    addTraceId(params, Operations.forMessageSend(subBiz, message.getClientSeq()));
    addErrorInfo(params, result, errorInfo);
    // clientUniqueId joins clientSeq and sender, so the error and success events for one message
    // share the same value.
    putClientUniqueId(params, message);
    reportFailedEvent(params);
  }

  public void reportMessagePacketSendError(KwaiMsg message, int result, String errorInfo) {

    if (message == null) {
      return;
    }

    // Packet-level command from getMessageCommand with the .SendPacket suffix. Unlike
    // reportMessageSendError, this report carries no clientUniqueId.
    Map<String, Object> params = buildCommandParams(getMessageCommand(message.getTargetType(),
        ".SendPacket"));
    params.put("messageType", message.getMsgType());
    addLogParam(params, message.getMsgType());
    addTraceId(params, Operations.forMessageSend(subBiz, message.getClientSeq()));
    addErrorInfo(params, result, errorInfo);
    reportFailedEvent(params);
  }

  /**
   * 针对消息发送进行打点
   */
  public void reportMessagePacketSendSuccess(KwaiMsg message, long startTime) {

    if (message == null) {
      return;
    }

    Map<String, Object> params = buildCommandParams(getMessageCommand(message.getTargetType(),
        ".SendPacket"));
    params.put("messageType", message.getMsgType());
    addLogParam(params, message.getMsgType());
    addTraceId(params, Operations.forMessageSend(subBiz, message.getClientSeq()));
    addCostTime(params, startTime);
    reportSuccessEvent(params);
  }

  /**
   * 发送消息打点上报
   */
  public void reportMessageSendSuccess(String commandType, KwaiMsg message, long startTime) {

    if (message == null) {
      return;
    }

    // Success counterpart of reportMessageSendError: the same fields, with timeCost since
    // startTime in place of the error fields.
    Map<String, Object> params = buildCommandParams(commandType);
    params.put("messageType", message.getMsgType());
    addLogParam(params, message.getMsgType());
    addTraceId(params, Operations.forMessageSend(subBiz, message.getClientSeq()));
    addCostTime(params, startTime);
    putClientUniqueId(params, message);
    reportSuccessEvent(params);
  }

  /**
   * Stores the start time for msgId and replaces any earlier one. It is later subtracted from
   * ImStatUtils.getElapsedRealtime and SystemClock.elapsedRealtime, so it should come from an
   * elapsed-realtime clock.
   */
  public void recordSendStartTime(long msgId, long startTime) {
    sendStartTimes.put(msgId, startTime);
  }

  public void reportSendMessageTimeout(long msgId, int type, int contentType) {
    // The MethodTimer only feeds the debug log lines around the timeout check.
    MethodTimer timer = new MethodTimer("StatisticsManager#sendMessageTimeoutEvent");
    LogUtils2.debug(timer.toStartString());
    //判断是否是真正的发送耗时
    if (isSendTimeout(msgId, contentType)) {
      LogUtils2.debug(timer.toStepString("timeout"));
      // The start time is read again after the check. The map is concurrent, so another call may
      // have removed the entry in between, hence the null test.
      Long startTime = sendStartTimes.get(msgId);
      if (startTime != null) {
        String commandName = ImStatUtils.buildSendEventName(type);
        Map<String, Object> params = buildCommandParams(commandName);
        addCostTime(params, startTime);
        params.put("chatTargetType", type);
        params.put("contentType", contentType);
        // Timeout events go under their own event key at the command sample ratio. The command
        // name is built from the chat target type.
        sendStatEvent("IMSDK_CASE_IM_SEND_TIMEOUT", params);
      }
    }
    // The entry is removed whether or not a timeout was reported, so each recorded start leads to
    // at most one timeout check.
    sendStartTimes.remove(msgId);
    LogUtils2.debug(timer.toEndString());
  }

  /**
   * Returns false when no start is recorded for msgId. Otherwise it compares the time elapsed
   * since the start with the per-subBiz limit from MessageSDKClient.
   */
  public final boolean isSendTimeout(long msgId, int contentType) {
    boolean isSendTimeout = false;
    //缓存起来的时间
    Long startTime = sendStartTimes.get(msgId);
    if (startTime != null) {
      //消息发送处理总耗时
      long cost = ImStatUtils.getElapsedRealtime() - startTime;
      //资源消息和其他消息的超时标准不一样
      if (contentType == 1
          || contentType == 3
          || contentType == 4
          || contentType == 6) {
        // Content types 1, 3, 4 and 6 use getResourceMsgSendTimeoutMs. For example, a cost of
        // 12000 ms against a 10000 ms limit counts as a timeout, while an exactly equal cost does
        // not, because the test is strictly greater.
        isSendTimeout = cost > MessageSDKClient.getInstance(subBiz)
            .getResourceMsgSendTimeoutMs();
      } else {
        // Every other content type, including unknown ones, uses getNormalMsgSendTimeoutMs.
        isSendTimeout = cost > MessageSDKClient.getInstance(subBiz)
            .getNormalMsgSendTimeoutMs();
      }
    }
    return isSendTimeout;
  }

  public void reportReadySuccess() {
    // Reports only when a case name is set and startTime is positive. A case whose start time was
    // never set is dropped without an event.
    if (!TextUtils.isEmpty(caseName) && startTime > 0) {
      Map<String, Object> params = buildBaseParams();
      addCostTime(params, startTime);
      params.put("case", caseName);
      params.put("isSuccess", true);
      params.put("errorCode", 0);
      sendStatEvent("IMSDK_CASE_IM_READY", params);
    }
    // The reset runs even when nothing was sent, which clears the case for the next setCaseName
    // and setStartTime pair.
    caseName = null;
    startTime = 0;
  }

  public void reportReadyFailure(Throwable throwable) {
    if (!TextUtils.isEmpty(caseName)) {
      Map<String, Object> params = buildBaseParams();
      params.put("case", caseName);
      params.put("isSuccess", false);
      // The code comes from getErrorCode2, which gives -1 unless the throwable is the IM exception
      // type. The message is read straight from the throwable, so it must be non-null. No timeCost
      // is added, so startTime need not be set.
      addErrorInfo(params, getErrorCode2(throwable), throwable.getMessage());
      sendStatEvent("IMSDK_CASE_IM_READY", params);
    }
    caseName = null;
    startTime = 0;
  }

  public String getCaseName() {
    return caseName;
  }

  public void setCaseName(String caseName) {
    this.caseName = caseName;
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }

  /**
   * Sends one of two events carrying the target id and type: source 1 selects the read-seq
   * rollback event, 2 the write-seq rollback event, and any other source sends nothing.
   */
  public void reportSeqRollback(@NonNull String targetId, int type, int source) {
    Map<String, Object> params = buildBaseParams();
    params.put("chatTargetId", targetId);
    params.put("chatTargetType", type);
    if (1 == source) {
      sendStatEvent("IMSDK_CASE_IM_SESSION_READ_SEQ_ROLLBACK", params);
    } else if (2 == source) {
      sendStatEvent("IMSDK_CASE_IM_SESSION_WRITE_SEQ_ROLLBACK", params);
    }
  }

  /**
   * Generic command cost report. dataSize goes out as contentLength, and startElapsedRealTimeMills
   * must be on SystemClock.elapsedRealtime for timeCost to be meaningful.
   */
  public void reportCommandCost(long dataSize, long startElapsedRealTimeMills, String command) {
    Map<String, Object> params = buildCommandParams(command);
    addCostTime(params, startElapsedRealTimeMills);
    params.put("contentLength", dataSize);
    reportSuccessEvent(params);
  }

  /**
   * The error and success aggregate reports share one command. Both are sampled at one in ten
   * thousand and carry categoryId along with the aggregate and total counts.
   */
  public void reportCategoryAggregateError(int categoryId, int size, int totalSize,
      Throwable throwable) {
    Map<String, Object> params = buildCommandParams("IMSDK.Conversation.CategoryAggregate");
    params.put("categoryId", categoryId);
    params.put("aggregateCount", size);
    params.put("totalSessionCount", totalSize);
    Pair<Integer, String> error = toErrorPair(throwable);
    addErrorInfo(params, error.first, error.second);
    sendFailedEvent(params, 0.0001f);
  }

  public void reportCategoryAggregateSuccess(int categoryId, long startElapsedTime, int size,
      int totalSize) {
    Map<String, Object> params = buildCommandParams("IMSDK.Conversation.CategoryAggregate");
    params.put("categoryId", categoryId);
    params.put("aggregateCount", size);
    params.put("totalSessionCount", totalSize);
    addCostTime(params, startElapsedTime);
    sendSuccessEvent(params, 0.0001f);
  }

  public void reportSubBizAggregateError(String subbBiz, int size, int totalSize,
      Throwable throwable) {
    // subbBiz goes under the subBiz key and replaces the manager's own subBiz, which
    // buildBaseParams stored under the same key.
    Map<String, Object> params = buildCommandParams("IMSDK.Conversation.SubBizAggregate");
    params.put("subBiz", subbBiz);
    params.put("aggregateCount", size);
    params.put("totalSessionCount", totalSize);
    Pair<Integer, String> error = toErrorPair(throwable);
    addErrorInfo(params, error.first, error.second);
    sendFailedEvent(params, 0.0001f);
  }

  public void reportSubBizAggregateSuccess(String subBizName, long startElapsedTime, int size,
      int totalSize) {
    Map<String, Object> params = buildCommandParams("IMSDK.Conversation.SubBizAggregate");
    // As in the error variant, subBizName replaces the manager's subBiz value in the map.
    params.put("subBiz", subBizName);
    params.put("aggregateCount", size);
    params.put("totalSessionCount", totalSize);
    addCostTime(params, startElapsedTime);
    sendSuccessEvent(params, 0.0001f);
  }

  public void reportConversationTagSyncSuccess(boolean needSyncFromServer, boolean mIsColdBoot,
      int readySyncVersion, int clearCount, int syncCount, long startElapsetime) {
    // Report keys differ from the parameter names: needSyncFromServer is isNextPage, mIsColdBoot
    // is isNewSync, readySyncVersion is addedTagCount, clearCount is updatedTagCount and syncCount
    // is deletedTagCount.
    Map<String, Object> params = buildCommandParams("IMSDK.ConversationTag.Sync");
    params.put("isNextPage", needSyncFromServer);
    params.put("isNewSync", mIsColdBoot);
    params.put("addedTagCount", readySyncVersion);
    params.put("updatedTagCount", clearCount);
    params.put("deletedTagCount", syncCount);
    addCostTime(params, startElapsetime);
    sendSuccessEvent(params, 0.0001f);
  }

  public void reportConversationTagSyncError(Throwable throwable) {
    Map<String, Object> params = buildCommandParams("IMSDK.ConversationTag.Sync");
    Pair<Integer, String> error = toErrorPair(throwable);
    addErrorInfo(params, error.first, error.second);
    sendFailedEvent(params, 0.0001f);
  }

  public void reportConversationTagFetchSuccess(int tagCount, long startElapsedTime) {
    Map<String, Object> params = buildCommandParams("IMSDK.ConversationTag.Fetch");
    params.put("tagCount", tagCount);
    addCostTime(params, startElapsedTime);
    sendSuccessEvent(params, 0.0001f);
  }

  public void reportConversationTagFetchError(Throwable throwable) {
    Map<String, Object> params = buildCommandParams("IMSDK.ConversationTag.Fetch");
    Pair<Integer, String> error = toErrorPair(throwable);
    addErrorInfo(params, error.first, error.second);
    sendFailedEvent(params, 0.0001f);
  }

  public void reportAttachmentSyncSuccess(boolean isNextPage, boolean isNewSync, int size,
      long startElapsedTime) {
    Map<String, Object> params = buildCommandParams("IMSDK.MessageAttachment.Sync");
    params.put("isNextPage", isNextPage);
    params.put("isNewSync", isNewSync);
    params.put("attachmentCount", size);
    addCostTime(params, startElapsedTime);
    sendSuccessEvent(params, 0.0001f);
  }

  public void reportAttachmentSyncError(Throwable throwable) {
    Map<String, Object> params = buildCommandParams("IMSDK.MessageAttachment.Sync");
    Pair<Integer, String> error = toErrorPair(throwable);
    addErrorInfo(params, error.first, error.second);
    sendFailedEvent(params, 0.0001f);
  }

  /**
   * The conversation operation reports for mute, stick, unread and read come in pairs. Success
   * adds timeCost, error adds the pair from toErrorPair, and both use the command sample ratio.
   */
  public void reportMuteSuccess(long startElapsedRealtime) {
    Map<String, Object> params = buildCommandParams("IMSDK.Conversation.Mute");
    addCostTime(params, startElapsedRealtime);
    reportSuccessEvent(params);
  }

  public void reportMuteError(Throwable throwable) {
    Map<String, Object> params = buildCommandParams("IMSDK.Conversation.Mute");
    Pair<Integer, String> error = toErrorPair(throwable);
    addErrorInfo(params, error.first, error.second);
    reportFailedEvent(params);
  }

  public void reportStickSuccess(long startElapsedRealtime) {
    Map<String, Object> params = buildCommandParams("IMSDK.Conversation.Stick");
    addCostTime(params, startElapsedRealtime);
    reportSuccessEvent(params);
  }

  public void reportStickError(Throwable throwable) {
    Map<String, Object> params = buildCommandParams("IMSDK.Conversation.Stick");
    Pair<Integer, String> error = toErrorPair(throwable);
    addErrorInfo(params, error.first, error.second);
    reportFailedEvent(params);
  }

  public void reportUnreadSuccess(long startElapsedRealtime) {
    Map<String, Object> params = buildCommandParams("IMSDK.Conversation.Unread");
    addCostTime(params, startElapsedRealtime);
    reportSuccessEvent(params);
  }

  public void reportUnreadError(Throwable throwable) {
    Map<String, Object> params = buildCommandParams("IMSDK.Conversation.Unread");
    Pair<Integer, String> error = toErrorPair(throwable);
    addErrorInfo(params, error.first, error.second);
    reportFailedEvent(params);
  }

  public void reportConversationReadSuccess(long startElapsedRealtime) {
    Map<String, Object> params = buildCommandParams("IMSDK.Conversation.Read");
    addCostTime(params, startElapsedRealtime);
    reportSuccessEvent(params);
  }

  public void reportConversationReadError(Throwable throwable) {
    Map<String, Object> params = buildCommandParams("IMSDK.Conversation.Read");
    Pair<Integer, String> error = toErrorPair(throwable);
    addErrorInfo(params, error.first, error.second);
    reportFailedEvent(params);
  }

  public void reportConversationRemoveSuccess(boolean retainLocal, long startElapsedRealtime,
      Operation operation) {
    Map<String, Object> params = buildCommandParams("IMSDK.Conversation.Remove");
    // retainMessage is the inverse of the argument: retainLocal true is sent as 0 and false as 1.
    params.put("retainMessage", retainLocal ? 0 : 1);
    addCostTime(params, startElapsedRealtime);
    // operation supplies clientTraceId and is dereferenced, so it must not be null.
    addTraceId(params, operation);
    reportSuccessEvent(params);
  }

  public void reportConversationRemoveError(boolean retainLocal, Throwable throwable,
      Operation operation) {
    Map<String, Object> params = buildCommandParams("IMSDK.Conversation.Remove");
    params.put("retainMessage", retainLocal ? 0 : 1);
    Pair<Integer, String> error = toErrorPair(throwable);
    addErrorInfo(params, error.first, error.second);
    addTraceId(params, operation);
    reportFailedEvent(params);
  }

  public void reportMessageReceive(KwaiMsg message, long elapsedRealtime, String kiwiLinkTraceId, String logParam, long sendToReachTotalCost) {
    // message is dereferenced at once, so it must be non-null. The command follows its target type
    // through getMessageCommand with the .Receive suffix.
    Map<String, Object> params = buildCommandParams(getMessageCommand(message.getTargetType(),
        ".Receive"));
    params.put("messageType", message.getMsgType());
    addCostTime(params, elapsedRealtime);
    params.put("fromUid", message.getSender());
    params.put("targetId", message.getTarget());
    params.put("seqId", message.getSeq());
    params.put("logParam", logParam);
    // clientTraceId is derived from the link trace id through Segment.getTraceIdFromContext.
    params.put("clientTraceId", Segment.getTraceIdFromContext(kiwiLinkTraceId));
    // reachTotalCost is included only when positive, so a zero or negative cost leaves the key
    // out.
    if (sendToReachTotalCost > 0) {
      params.put("reachTotalCost", sendToReachTotalCost);
    }
    putClientUniqueId(params, message);
    reportSuccessEvent(params);
  }

  public void reportMessageReceiveError(int targetType, int type, Throwable throwable) {
    // A null throwable produces no report. Otherwise toIMException wraps it so that the code and
    // message can be read the same way for every throwable.
    if (throwable == null) {
      return;
    }

    KwaiIMException exception = toIMException(throwable);
    Map<String, Object> params = buildCommandParams(getMessageCommand(targetType,
        ".Receive"));
    params.put("messageType", type);
    addErrorInfo(params, exception.getErrorCode(), exception.getErrorMessage());
    reportFailedEvent(params);
  }

  public void reportForwardSuccess(int type, int targetType, long startElapsedRealtime) {
    Map<String, Object> params = buildCommandParams(getMessageCommand(targetType,
        ".Forward"));
    params.put("forwardType", type);
    addCostTime(params, startElapsedRealtime);
    reportSuccessEvent(params);
  }

  public void reportForwardError(int type, int targetType, Throwable throwable) {
    Map<String, Object> params = buildCommandParams(getMessageCommand(targetType,
        ".Forward"));
    params.put("forwardType", type);

    // throwable must be non-null, because toIMException reads its message when it is not the IM
    // exception type.
    KwaiIMException exception = toIMException(throwable);
    addErrorInfo(params, exception.getErrorCode(), exception.getErrorMessage());
    reportFailedEvent(params);
  }

  public void reportDeleteSuccess(int messageCount, int targetType, long startElapsedRealtime) {
    Map<String, Object> params = buildCommandParams(getMessageCommand(targetType,
        ".Delete"));
    params.put("messageCount", messageCount);
    addCostTime(params, startElapsedRealtime);

    reportSuccessEvent(params);
  }

  public void reportDeleteError(int messageCount, int targetType, Throwable throwable) {
    if (throwable == null) {
      return;
    }
    Map<String, Object> params = buildCommandParams(getMessageCommand(targetType,
        ".Delete"));
    params.put("messageCount", messageCount);
    // Delete errors always use code -1 with the throwable's message, whatever the exception type.
    addErrorInfo(params, -1, throwable.getMessage());
    reportFailedEvent(params);
  }

  public void reportConversationSignificantSync(long startElapsedRealtime, int isFullSync,
      int remoteSize, int isRSMatch, int fromSize, Operation operation) {
    // Report keys differ from the parameter names: fromSize is totalSessionCount, isFullSync is
    // isNextPage, remoteSize is conversationCount and isRSMatch is isNewSync.
    Map<String, Object> params = buildCommandParams("IMSDK.Conversation.SignificantSync");
    addCostTime(params, startElapsedRealtime);
    addTraceId(params, operation);
    params.put("totalSessionCount", fromSize);
    params.put("isNextPage", isFullSync);
    params.put("conversationCount", remoteSize);
    params.put("isNewSync", isRSMatch);
    reportSuccessEvent(params);
  }

  public void reportConversationSyncSuccess(long syncToTime, int syncType, int length, int seq,
      int size, Operation operation) {
    Map<String, Object> params = buildCommandParams("IMSDK.Conversation.Sync");
    addCostTime(params, syncToTime);
    addTraceId(params, operation);
    params.put("totalSessionCount", size);
    params.put("isNextPage", syncType);
    params.put("conversationCount", length);
    params.put("isNewSync", seq);
    // The sample ratio comes from the client trace log sample rate in ClientConfigProvider rather
    // than from a constant.
    sendSuccessEvent(params, ClientConfigProvider.getInstance(subBiz)
        .getClientTraceLogSampleRate());
  }

  public void reportConversationSyncError(int syncToSTFrom, int seq, int syncType, int size,
      Throwable throwable, Operation operation) {
    // Uses the same keys as the success path, filled from syncToSTFrom, seq and syncType.
    // handleConversationSyncRetry calls this with values read from pendingSyncResults and passes 0
    // for seq.
    Map<String, Object> params = buildCommandParams("IMSDK.Conversation.Sync");
    params.put("totalSessionCount", size);
    params.put("isNextPage", syncToSTFrom);
    params.put("conversationCount", seq);
    params.put("isNewSync", syncType);
    Pair<Integer, String> error = toErrorPair(throwable);
    addErrorInfo(params, error.first, error.second);
    addTraceId(params, operation);
    sendFailedEvent(params, ClientConfigProvider.getInstance(subBiz)
        .getClientTraceLogSampleRate());
  }

  /**
   * ConfigSyncVersion goes under ver and configVersion under verChanged. repairToTime is the
   * elapsed start used for timeCost.
   */
  public void reportClientConfigSync(int ConfigSyncVersion, int configVersion, long repairToTime) {
    Map<String, Object> params = buildCommandParams("IMSDK.ClientConfig.Sync");
    params.put("ver", ConfigSyncVersion);
    params.put("verChanged", configVersion);
    addCostTime(params, repairToTime);

    sendSuccessEvent(params, 0.0001f);
  }

  public void reportClientConfigSyncError(Throwable throwable) {
    Map<String, Object> params = buildCommandParams("IMSDK.ClientConfig.Sync");
    Pair<Integer, String> error = toErrorPair(throwable);
    addErrorInfo(params, error.first, error.second);
    sendFailedEvent(params, 0.0001f);
  }

  /**
   * getGroupCommand(true, ".Fetch") yields IMSDK.Group.Fetch, and size is reported as groupCount.
   */
  public void reportGroupFetchSuccess(int size, long startElapsedRealtime) {
    Map<String, Object> params = buildCommandParams(getGroupCommand(true,
        ".Fetch"));
    params.put("groupCount", size);
    addCostTime(params, startElapsedRealtime);
    reportSuccessEvent(params);
  }

  public void reportGroupFetchError(int size, Throwable throwable) {
    // A null throwable produces no report.
    if (throwable == null) {
      return;
    }
    Map<String, Object> params = buildCommandParams(getGroupCommand(true,
        ".Fetch"));
    params.put("groupCount", size);

    KwaiIMException exception = toIMException(throwable);
    addErrorInfo(params, exception.getErrorCode(), exception.getErrorMessage());
    reportFailedEvent(params);
  }

  public void reportDownloadRuleSyncSuccess(int ver, int verChanged, long startElapsedRealTimeMills) {
    Map<String, Object> params = buildCommandParams("IMSDK.DownloadRule.Sync");
    params.put("ver", ver);
    params.put("verChanged", verChanged);
    addCostTime(params, startElapsedRealTimeMills);

    sendSuccessEvent(params, 0.0001f);
  }

  public void reportDownloadRuleSyncError(Throwable throwable) {
    Map<String, Object> params = buildCommandParams("IMSDK.DownloadRule.Sync");
    Pair<Integer, String> error = toErrorPair(throwable);
    addErrorInfo(params, error.first, error.second);
    sendFailedEvent(params, 0.0001f);
  }

  public void reportMessageDeleteRetrySuccess(long repairToTime) {
    Map<String, Object> params = buildCommandParams("IMSDK.Retry.MessageDelete");
    addCostTime(params, repairToTime);
    reportSuccessEvent(params);
  }

  /**
   * Retry failures carry only the result code with an empty message. The success counterpart
   * carries timeCost instead.
   */
  public void reportMessageDeleteRetry(int result) {

    Map<String, Object> params = buildCommandParams("IMSDK.Retry.MessageDelete");
    addErrorInfo(params, result, "");
    reportFailedEvent(params);
  }

  public void reportConversationReadRetrySuccess(long startElapsedRealtime) {

    Map<String, Object> params = buildCommandParams("IMSDK.Retry.ConversationRead");
    addCostTime(params, startElapsedRealtime);
    reportSuccessEvent(params);
  }

  public void reportConversationReadRetry(int result) {

    Map<String, Object> params = buildCommandParams("IMSDK.Retry.ConversationRead");
    addErrorInfo(params, result, "");
    reportFailedEvent(params);
  }

  public void reportMessageSendRetrySuccess(long startElapsedRealtime) {
    Map<String, Object> params = buildCommandParams("IMSDK.Retry.MessageSend");
    addCostTime(params, startElapsedRealtime);
    reportSuccessEvent(params);
  }

  public void reportMessageSendRetry(int result) {
    Map<String, Object> params = buildCommandParams("IMSDK.Retry.MessageSend");
    addErrorInfo(params, result, "");
    reportFailedEvent(params);
  }

  /**
   * Reads the uid, command and error code from the packet and forwards them, together with the
   * current IM user id, to reportUserIdError. It performs no comparison of its own.
   */
  public void reportPacketError(PacketData priorityPacket) {
    reportUserIdError(priorityPacket.getPacketHeaderUid(),
        UserIdHelper.getImUserId(),
        priorityPacket.getCommand(),
        priorityPacket.getErrorCode());
  }

  /**
   * The event goes out through reportSuccessEvent, so it is filed under the success event key,
   * with errorCode as an ordinary field.
   */
  public void reportUserIdError(String packetHeadUid, String currentUid, String command, int errorCode) {
    Map<String, Object> params = buildCommandParams("IMSDK.Error.UserId");
    params.put("packetUid", packetHeadUid);
    params.put("currentUid", currentUid);
    params.put("dataCheckCommand", command);
    params.put("errorCode", errorCode);
    reportSuccessEvent(params);
  }

  public void reportFirstConnectSuccess(long startTime) {
    Map<String, Object> params = buildCommandParams("IMSDK.Link.FirstConnect");
    addCostTime(params, startTime);
    sendSuccessEvent(params, 0.0001f);
  }

  public void reportFirstConnectFailure() {
    Map<String, Object> params = buildCommandParams("IMSDK.Link.FirstConnect");
    addErrorInfo(params, -1, "");
    sendFailedEvent(params, 0.0001f);
  }

  public void reportDbSize() {

    Map<String, Object> params = buildBaseParams();
    // 生成数据库名称
    String userId = UserIdHelper.getAzerothUserId();
    // The database name is derived from subBiz, the base name imsdk.db and the IM user id, with a
    // null id replaced by an empty string.
    String prefix = KwaiDatabaseHelper.getDatabaseName(subBiz, "imsdk.db"
        , TextUtils.emptyIfNull(UserIdHelper.getImUserId()));
    File databaseFile = a_2.d().g().getDatabasePath
        (prefix);
    // Reports only when UserIdHelper.getAzerothUserId returns a non-empty id and the database file
    // exists.
    if (!TextUtils.isEmpty(userId) && databaseFile.exists()) {
      // The size is in whole kilobytes by integer division, so a 5000-byte file reports 4.
      params.put("dbSize", databaseFile.length() / 1024);
      params.put("kpn", a_2.d().e().getProductName());
      // Sampled at a fixed 0.2, which is one report in five.
      sendStatEvent("IMSDK_DB_FILE_TOTAL_SIZE", params, 0.2f);
    }
  }

  @SuppressLint("CheckResult")
  public void reportChannelCount() {
    // Counting channels reads the conversation store, so the work runs on the IM_DB scheduler.
    // Failures are only logged.
    Observable.<EmptyResponse>create(this::emitChannelCount)
        .subscribeOn(KwaiSchedulers.IM_DB)
        .subscribe(StatisticsManager::onChannelCountDone, LogUtils2::errorThrowable);
  }

  @SuppressLint("CheckResult")
  public void reportResourceDownload(@NonNull String kbFileDownloadHost,
      Integer errorCode, long downloadTime) {
    // Runs on the LOG scheduler. Any exception from building or queuing the event goes to
    // onLogReportError.
    Observable.fromCallable(() -> sendResourceDownloadEvent(downloadTime, errorCode,
        kbFileDownloadHost))
        .subscribeOn(KwaiSchedulers.LOG)
        .subscribe(StatisticsManager::onResourceDownloadDone, StatisticsManager::onLogReportError);
  }

  /**
   * Builds the event directly rather than through reportStatEvent. The sdk name is lowercase
   * imsdk, subBiz is only null-guarded with emptyIfNull, and the sample ratio comes from the
   * default MessageSDKClient rather than the one for subBiz. The host string is the event key.
   */
  private EmptyResponse sendResourceDownloadEvent(long downloadTime, Integer errorCode,
      @NonNull String kbFileDownloadHost) throws Exception {
    Map<String, Object> params = buildBaseParams();
    params.put("timeCost", downloadTime);
    params.put("command", "Resource.Download");
    // errorCode is optional, and null leaves the key out.
    if (errorCode != null) {
      params.put("errorCode", errorCode);
    }
    CustomStatEvent event = CustomStatEvent.builder()
        .setCommonParams(CommonParams2.builder()
            .sdkName("imsdk")
            .subBiz(TextUtils.emptyIfNull(subBiz))
            .sampleRatio(MessageSDKClient.getInstance().getCommandSampleRatio())
            .build()).setKey(kbFileDownloadHost).setValue(JsonUtils.toJson(params))
        .buildChecked();
    // Any exception thrown while building or queuing leaves the callable and reaches the
    // subscriber's error handler, which logs it.
    a_2.d().j().addCustomStatEvent(event);
    return new EmptyResponse();
  }

  private void emitChannelCount(ObservableEmitter emitter) throws Exception {
    Map<String, Object> params = buildBaseParams();
    // Counts all channels through the conversation biz for this subBiz. reportChannelCount runs
    // this off the caller's thread.
    params.put("totalChannelCount", KwaiConversationBiz.get(subBiz).getAllChannenlsCount());
    sendStatEvent("IMSDK_CASE_IM_CHANNEL", params);
  }

  /**
   * Empty success consumers give subscribe a callback. The responses carry no data.
   */
  public static void onChannelCountDone(EmptyResponse response)
      throws Exception {
  }

  public static void onResourceDownloadDone(EmptyResponse response) throws Exception {
  }

  /**
   * Shared error consumer: it only logs, so a failed report never reaches the code that asked for
   * it.
   */
  public static void onLogReportError(Throwable throwable) throws Exception {
    LogUtils2.errorThrowable(throwable);
  }

  /* ------ 公共错误打点 START ------ */
  @SuppressLint("CheckResult")
  public final void reportErrorAsync(@NonNull String eventUrl, String command, int result, String errorInfo) {
    // Error reporting path used by reportMessageSendFailure. eventUrl becomes the event key, and
    // the event is built on the LOG scheduler.
    Observable.fromCallable(() -> sendErrorEvent(command, result, errorInfo, eventUrl))
        .subscribeOn(KwaiSchedulers.LOG)
        .subscribe(StatisticsManager::onErrorEventDone, StatisticsManager::onCommandReportError);
  }

  private EmptyResponse sendErrorEvent(String command, int errorCode, String errorInfo, String eventUrl)
      throws Exception {
    // errorCode and errorMsg are put directly, which has the same effect as addErrorInfo on this
    // non-empty map.
    Map<String, Object> params = buildCommandParams(command);
    params.put("errorCode", errorCode);
    params.put("errorMsg", errorInfo);

    // The common params match sendResourceDownloadEvent: lowercase sdk name, null-guarded subBiz
    // and the default client's command sample ratio.
    CustomStatEvent event = CustomStatEvent.builder()
        .setCommonParams(CommonParams2.builder()
            .sdkName("imsdk")
            .subBiz(TextUtils.emptyIfNull(subBiz))
            .sampleRatio(MessageSDKClient.getInstance().getCommandSampleRatio())
            .build()).setKey(eventUrl).setValue(JsonUtils.toJson(params))
        .buildChecked();
    a_2.d().j().addCustomStatEvent(event);
    return new EmptyResponse();
  }

  public static void onErrorEventDone(EmptyResponse response)
      throws Exception {
  }

  public static void onCommandReportError(Throwable throwable) throws Exception {
    LogUtils2.errorThrowable(throwable);
  }

  @SuppressLint("CheckResult")
  public final void sendStatEvent(String eventName, Map<String, Object> params) {
    // Uses the command sample ratio of the MessageSDKClient for this subBiz.
    sendStatEvent(eventName, params, MessageSDKClient.getInstance(subBiz).getCommandSampleRatio());
  }

  /**
   * 发送统计信息
   */
  @SuppressLint("CheckResult")
  public void sendStatEvent(String eventName, Map<String, Object> params,
      @FloatRange(from = 0f, to = 1f) float sampleRate) {

    // params is captured here and serialized later on the LOG scheduler, so callers must not
    // change the map after this call. The report methods here build a fresh map for each call.
    Observable.fromCallable(() -> reportStatEvent(sampleRate, eventName, params))
        .subscribeOn(KwaiSchedulers.LOG)
        .subscribe(StatisticsManager::onStatEventDone, StatisticsManager::onStatReportError);
  }

  private EmptyResponse reportStatEvent(float sampleRate, String eventName, Map params)
      throws Exception {
    // The common params use sdkName IMSDK and the given ratio, and pass subBiz through emptyIfZero
    // so that null, empty and "0" all become empty. params are serialized to JSON as the value
    // under eventName.
    CustomStatEvent event = CustomStatEvent.builder()
        .setCommonParams(CommonParams2.builder()
            .sdkName("IMSDK")
            .subBiz(emptyIfZero(subBiz))
            .sampleRatio(sampleRate)
            .build()).setKey(eventName).setValue(JsonUtils.toJson(params))
        .buildChecked();
    // The event is queued through addCustomStatEvent. An exception here or while building the
    // event surfaces in onStatReportError.
    a_2.d().j().addCustomStatEvent(event);

    return new EmptyResponse();
  }

  public static void onStatEventDone(EmptyResponse response)
      throws Exception {
  }

  public static void onStatReportError(Throwable throwable) throws Exception {
    LogUtils2.errorThrowable(throwable);
  }

  private void handleConversationSyncRetry(String tag, Exception exception, Operation Operation,
      ObservableEmitter emitter) throws Exception {
    // Looks up pendingSyncResults on the dispatcher's instance for subBiz rather than on this
    // object. Nothing is reported when there is no entry for tag.
    if (getInstance(subBiz).pendingSyncResults.containsKey(tag)) {
      String result = getInstance(subBiz).pendingSyncResults.get(tag);
      // The stored string must be JSON with integer isNextPage and isNewSync fields. A parse
      // failure or a missing key throws, the error goes to the subscriber's error handler, and the
      // entry stays in the map.
      JSONObject jsonObject = new JSONObject(result);
      // Passes 0 as the conversation count and the total conversation count from the conversation
      // store as the size. The store read is why this runs on IM_DB.
      reportConversationSyncError(jsonObject.getInt("isNextPage"), 0,
          jsonObject.getInt("isNewSync"), KwaiConversationBiz.get(subBiz)
              .getAllConversationsCount(), exception, Operation);
      // The entry is removed only after reporting, so each stored result is reported once.
      getInstance(subBiz).pendingSyncResults.remove(tag);
    }
  }

  /**
   * Schedules handleConversationSyncRetry on IM_DB. Errors, including JSON failures, are only
   * logged.
   */
  @SuppressLint("CheckResult")
  public void handleConversationSyncRetryAsync(String tag, Exception exception, Operation Operation) {
    Observable.<EmptyResponse>create(e -> handleConversationSyncRetry(tag, exception, Operation, e))
        .subscribeOn(KwaiSchedulers.IM_DB)
        .subscribe(StatisticsManager::onConversationSyncRetryDone, LogUtils2::errorThrowable);
  }

  public static void onConversationSyncRetryDone(EmptyResponse response)
      throws Exception {
  }

  public void reportUploadLocalData(long startElapsedMs, String path, int result, String errorInfo) {
    Map<String, Object> params = buildCommandParams("IMSDK.Repair.UploadLocalData");
    // taskId is the start elapsed time itself, not a duration, and no timeCost is added.
    params.put("taskId", startElapsedMs);
    // ksUri is added only for a non-null path.
    if (path != null) {
      params.put("ksUri", path);
    }
    // A result of 0 means success. Any other value is sent as errorCode, with errorInfo, on a
    // failed event.
    if (result != 0) {
      addErrorInfo(params, result, errorInfo);
      reportFailedEvent(params);
    } else {
      reportSuccessEvent(params);
    }
  }

  public void reportRebuildLocalData(long startElapsedRealtime, String path, int result,
      String errorInfo) {
    Map<String, Object> params = buildCommandParams("IMSDK.Repair.RebuildLocalData");
    params.put("taskId", startElapsedRealtime);
    // Here path is stored under dataTypes.
    params.put("dataTypes", path);
    if (result != 0) {
      addErrorInfo(params, result, errorInfo);
      reportFailedEvent(params);
    } else {
      reportSuccessEvent(params);
    }
  }

  /**
   * Both helpers use the command sample ratio for this subBiz. Callers that need a fixed ratio
   * call sendSuccessEvent or sendFailedEvent directly.
   */
  public final void reportSuccessEvent(Map<String, Object> params) {
    sendSuccessEvent(params, MessageSDKClient.getInstance(subBiz).getCommandSampleRatio());
  }

  public final void reportFailedEvent(Map<String, Object> params) {
    sendFailedEvent(params, MessageSDKClient.getInstance(subBiz).getCommandSampleRatio());
  }

  /**
   * 发送统计信息
   */
  @SuppressLint("CheckResult")
  public final void sendSuccessEvent(Map<String, Object> params, @FloatRange(from = 0f, to = 1f) float sampleRate) {
    // The success and failure senders differ only in the event key from LogConstants. The command
    // inside params tells the operations apart.
    sendStatEvent(LogConstants.LogEventKey.IMSDK_TCPLINK_MESSAGESEND_SUCCESS.getEventKey(), params, sampleRate);
  }

  /**
   * 发送统计信息
   */
  @SuppressLint("CheckResult")
  public final void sendFailedEvent(Map<String, Object> params, @FloatRange(from = 0f, to = 1f) float sampleRate) {
    sendStatEvent(LogConstants.LogEventKey.IMSDK_TCPLINK_MESSAGESEND_FAILED.getEventKey(), params, sampleRate);
  }

  public final Map<String, Object> buildBaseParams() {
    Map<String, Object> params = new HashMap<>();
    // appId is read from the signal manager's client app info on every report.
    params.put("appId", KwaiSignalManager.getInstance().getClientAppInfo().getAppId());
    params.put("imsdkVersion", "11.8.10.5");
    // The server address is split on colons: host:443 yields serverLinkIP host and serverLinkPort
    // 443. An address without a colon adds neither key, and an address with more colons keeps only
    // the first two parts.
    String serverAddress = ImStatUtils.getServerAddress();
    if (!TextUtils.isEmpty(serverAddress)) {
      String[] split = serverAddress.split(":");
      if (split.length >= 2) {
        params.put("serverLinkIP", split[0]);
        params.put("serverLinkPort", split[1]);
      }
    }
    // kpn is the product name. subBiz may be null and is stored as it is.
    params.put("kpn", a_2.d().e().getProductName());
    params.put("subBiz", subBiz);
    return params;
  }

  /**
   * Most command-based reports start here. command sits on top of the base fields and changes only
   * if a later put uses the same key.
   */
  public final Map<String, Object> buildCommandParams(String command) {
    Map<String, Object> params = buildBaseParams();
    params.put("command", command);
    return params;
  }

  /**
   * 添加消息追踪信息
   */
  public final void addLogParam(Map<String, Object> params, int messageType) {
    TraceLogParam traceLogParam = new TraceLogParam(messageType, true);
    params.put("logParam", traceLogParam.getContentString());
  }

  /**
   * 总耗时
   */
  public final void addCostTime(Map<String, Object> params, long startTime) {
    // A non-empty map is needed for timeCost. Maps from buildBaseParams always hold appId and the
    // other base keys, so the else branch only logs for other maps. For example, a start at 1000
    // ms and a current time of 1500 ms give a timeCost of 500.
    if (!CollectionUtils.mapIsEmpty(params)) {
      params.put("timeCost", SystemClock.elapsedRealtime() - startTime);
    } else {
      LogUtils2.error("params is null when addCostTime");
    }
  }

  /**
   * Uses the same non-empty guard as addCostTime. errorMsg may be null or empty and is stored as
   * it is.
   */
  public final void addErrorInfo(Map<String, Object> params, int errorCode, String errorMsg) {
    if (!CollectionUtils.mapIsEmpty(params)) {
      params.put("errorCode", errorCode);
      params.put("errorMsg", errorMsg);
    } else {
      LogUtils2.error("params is null when addErrorInfo");
    }
  }

  /**
   * Returns the IM exception's code, or -1 for any other throwable, including null.
   */
  public final int getErrorCode2(Throwable throwable) {
    if (throwable instanceof KwaiIMException) {
      KwaiIMException imException = (KwaiIMException) throwable;
      return imException.getErrorCode();
    }
    return -1;
  }

  public final void putClientUniqueId(Map<String, Object> params, KwaiMsg message) {
    // A clientSeq of 42 and a sender of u1 give 42_u1.
    String clientUniqueId = message.getClientSeq() + "_" + message.getSender();
    params.put("clientUniqueId", clientUniqueId);
  }

  /**
   * operation must be non-null, and its trace id is stored as clientTraceId.
   */
  public final void addTraceId(Map<String, Object> params, Operation operation) {
    params.put("clientTraceId", operation.getTraceId());
  }

  public void reportMsgSortError(boolean isEnable) {
    Map<String, Object> params = buildCommandParams("IMSDK.MsgCache.SortError");
    // The flag is sent as 1 or 0.
    params.put("NewMsgSort", isEnable ? 1 : 0);
    reportSuccessEvent(params);
  }

  public void reportMessageSendFailure(KwaiMsg message, int errorCode, String errorInfo) {
    // Every path ends in reportErrorAsync with this event key; only the command varies.
    String eventUrl = LogConstants.LogEventKey.IMSDK_MESSAGESEND_FAILED.getEventKey();
    String command = "Message.Send";

    if (message == null) {
      // A null message is still reported, with the plain Message.Send command.
      reportErrorAsync(eventUrl, command, errorCode, errorInfo);
      return;
    }

    int targetType = message.getTargetType();
    // Target type 4 maps to Message.Group.Send, 5 to Message.Channel.Send and all others to
    // Message.Send, matching the 4 and 5 branches of getMessageCommand.
    switch (targetType) {
      case 4:
        command = "Message.Group.Send";
        break;
      case 5:
        command = "Message.Channel.Send";
        break;
      default:
        command = "Message.Send";
    }

    reportErrorAsync(eventUrl, command, errorCode, errorInfo);
  }

  public void reportMessageSendErrorList(List<KwaiMsg> msgList, int errorCode, String errorInfo) {
    // Uses the same guards as reportMessageBatchCost: an empty list or a null first message
    // reports nothing, and only the first message is described.
    if (CollectionUtils.isEmpty(msgList) || msgList.get(0) == null) {
      return;
    }
    KwaiMsg message = msgList.get(0);

    String sendEventName = ImStatUtils.buildMsgEventName(message);
    reportMessageSendError(sendEventName, message, errorCode, errorInfo);
  }

  public static void onGroupSyncFailureDone(EmptyResponse response)
      throws Exception {
  }

  private void reportGroupSyncFailure(boolean autoFetch, Throwable throwable,
      ObservableEmitter emitter) throws Exception {
    Map<String, Object> params = buildCommandParams(getGroupCommand(true,
        ".Sync"));
    // The group count is read from the group store, which is why the async wrapper runs this on
    // IM_DB.
    params.put("totalGroupCount", KwaiGroupBiz.get(subBiz).getAllGroupsCount());
    // isAutoFetch is sent as a boolean here, but as 1 or 0 in reportGroupSyncSuccess and in the
    // member sync reports.
    params.put("isAutoFetch", autoFetch);

    // toIMException wraps throwables that are not IM exceptions with code -1.
    KwaiIMException exception = toIMException(throwable);
    addErrorInfo(params, exception.getErrorCode(), exception.getErrorMessage());
    sendFailedEvent(params, 0.0001f);
  }

  @SuppressLint("CheckResult")
  public void reportGroupSyncFailureAsync(boolean autoFetch, Throwable throwable) {
    // A null throwable is dropped before any work is scheduled.
    if (throwable == null) {
      return;
    }

    Observable.<EmptyResponse>create(e -> reportGroupSyncFailure(autoFetch, throwable, e))
        .subscribeOn(KwaiSchedulers.IM_DB)
        .subscribe(StatisticsManager::onGroupSyncFailureDone, LogUtils2::errorThrowable);
  }

  public static void onGroupSyncSuccessDone(EmptyResponse response)
      throws Exception {
  }

  private void reportGroupSyncSuccess(boolean autoFetch, long startTime,
      ObservableEmitter emitter) throws Exception {
    Map<String, Object> params = buildCommandParams(getGroupCommand(true,
        ".Sync"));
    params.put("isAutoFetch", autoFetch ? 1 : 0);
    addCostTime(params, startTime);
    params.put("totalGroupCount", KwaiGroupBiz.get(subBiz).getAllGroupsCount());
    sendSuccessEvent(params, 0.0001f);
  }

  @SuppressLint("CheckResult")
  public void reportGroupSyncSuccessAsync(boolean autoFetch, long startTime) {
    // The success report also runs on IM_DB because it reads the group count. It has no null guard
    // because it takes no throwable.
    Observable.<EmptyResponse>create(e -> reportGroupSyncSuccess(autoFetch, startTime, e))
        .subscribeOn(KwaiSchedulers.IM_DB)
        .subscribe(StatisticsManager::onGroupSyncSuccessDone, LogUtils2::errorThrowable);
  }

  public void reportGroupMemberSyncError(String groupId, boolean autoFetch, Throwable throwable) {
    if (throwable == null) {
      return;
    }

    // getGroupCommand(false, ".Sync") yields IMSDK.GroupMember.Sync, and groupId is stored as
    // given.
    Map<String, Object> params = buildCommandParams(getGroupCommand(false,
        ".Sync"));
    params.put("groupId", groupId);
    params.put("isAutoFetch", autoFetch ? 1 : 0);

    KwaiIMException exception = toIMException(throwable);
    addErrorInfo(params, exception.getErrorCode(), exception.getErrorMessage());
    sendFailedEvent(params, 0.0001f);
  }

  public void reportGroupMemberSyncSuccess(String groupId, boolean autoFetch, long startTime) {
    Map<String, Object> params = buildCommandParams(getGroupCommand(false,
        ".Sync"));
    params.put("groupId", groupId);
    params.put("isAutoFetch", autoFetch ? 1 : 0);
    addCostTime(params, startTime);
    sendSuccessEvent(params, 0.0001f);
  }

  /**
   * 客户端心跳时延监控
   */
  public void reportLinkConnected(long timeInIM) {
    // timeInIM is treated as an elapsed start, so timeCost is the current elapsed time minus
    // timeInIM.
    Map<String, Object> params = buildCommandParams("IMSDK.Link.Connected");
    addCostTime(params, timeInIM);
    sendSuccessEvent(params, 0.0001f);
  }

  public void reportDomainChannel(String errorInfo, String cmdKey, String errorMsg, int errorCode, String value) {

    // Arguments are used by position, not by name: errorInfo is the command, cmdKey the domain,
    // errorMsg the channel and value the error message.
    Map<String, Object> params = buildCommandParams(errorInfo);
    params.put("domain", cmdKey);
    params.put("channel", errorMsg);
    addErrorInfo(params, errorCode, value);
    reportFailedEvent(params);
  }

  public void reportDomainChannelCost(String command, String domainName, int channelType,
      long costTime, long contentLength) {
    Map<String, Object> params = buildCommandParams(command);
    params.put("domain", domainName);
    // getChannelName turns the channel type into a name, and unknown types give an empty string.
    params.put("channel", getChannelName(channelType));
    params.put("contentLength", contentLength);
    // costTime is used as an elapsed start, not a duration: addCostTime subtracts it from the
    // current elapsed time.
    addCostTime(params, costTime);
    reportSuccessEvent(params);
  }

  public void reportDomainChannelError(String command, String domainName,
      int channelType, int errorCode, String errorInfo) {
    Map<String, Object> params = buildCommandParams(command);
    params.put("domain", domainName);
    params.put("channel", getChannelName(channelType));
    addErrorInfo(params, errorCode, errorInfo);
    reportFailedEvent(params);
  }

  public void reportDomainChannelSuccess(String command, String domainName,
      String channelName, long costTime, long contentLength) {
    Map<String, Object> params = buildCommandParams(command);
    params.put("domain", domainName);
    params.put("channel", channelName);
    params.put("contentLength", contentLength);
    // As in reportDomainChannelCost, costTime is subtracted from the current elapsed time rather
    // than reported as given.
    addCostTime(params, costTime);
    reportSuccessEvent(params);
  }

  /**
   * Types 0, 1 and 2 map to fixed channel names, and all other types map to an empty string.
   */
  public final String getChannelName(int channelType) {
    switch (channelType) {
      case 0:
        return " no_verify";
      case 1:
        return "c2c";
      case 2:
        return "group";
      default:
        return "";
    }
  }

  public static String getMessageCommand(int targetType, String cmd) {

    // Target type 0 uses the Message prefix, 4 uses GroupMessage and 5 uses ChannelMessage, and
    // each recognizes the same ten suffixes. getMessageCommand(4, ".Fetch") returns
    // IMSDK.GroupMessage.Fetch, while an unknown suffix or another target type such as 1 returns
    // an empty string, which is then sent as the command.
    if (targetType == 0) {
      switch (cmd) {
        case ".SendPacket":
          return "IMSDK.Message.SendPacket";
        case ".Send":
          return "IMSDK.Message.Send";
        case ".UploadSend":
          return "IMSDK.Message.UploadSend";
        case ".Receive":
          return "IMSDK.Message.Receive";
        case ".Fetch":
          return "IMSDK.Message.Fetch";
        case ".AutoPull":
          return "IMSDK.Message.AutoPull";
        case ".Delete":
          return "IMSDK.Message.Delete";
        case ".Forward":
          return "IMSDK.Message.Forward";
        case ".Replace":
          return "IMSDK.Message.Replace";
        case ".Preprocess":
          return "IMSDK.Message.Preprocess";
        default:
          return "";
      }
    } else if (targetType == 4) {
      switch (cmd) {
        case ".SendPacket":
          return "IMSDK.GroupMessage.SendPacket";
        case ".Send":
          return "IMSDK.GroupMessage.Send";
        case ".UploadSend":
          return "IMSDK.GroupMessage.UploadSend";
        case ".Receive":
          return "IMSDK.GroupMessage.Receive";
        case ".Fetch":
          return "IMSDK.GroupMessage.Fetch";
        case ".AutoPull":
          return "IMSDK.GroupMessage.AutoPull";
        case ".Delete":
          return "IMSDK.GroupMessage.Delete";
        case ".Forward":
          return "IMSDK.GroupMessage.Forward";
        case ".Replace":
          return "IMSDK.GroupMessage.Replace";
        case ".Preprocess":
          return "IMSDK.GroupMessage.Preprocess";
        default:
          return "";
      }
    } else if (targetType == 5) {
      switch (cmd) {
        case ".SendPacket":
          return "IMSDK.ChannelMessage.SendPacket";
        case ".Send":
          return "IMSDK.ChannelMessage.Send";
        case ".UploadSend":
          return "IMSDK.ChannelMessage.UploadSend";
        case ".Receive":
          return "IMSDK.ChannelMessage.Receive";
        case ".Fetch":
          return "IMSDK.ChannelMessage.Fetch";
        case ".AutoPull":
          return "IMSDK.ChannelMessage.AutoPull";
        case ".Delete":
          return "IMSDK.ChannelMessage.Delete";
        case ".Forward":
          return "IMSDK.ChannelMessage.Forward";
        case ".Replace":
          return "IMSDK.ChannelMessage.Replace";
        case ".Preprocess":
          return "IMSDK.ChannelMessage.Preprocess";
        default:
          return "";
      }
    }
    // Reached only for target types other than 0, 4 and 5.
    return "";
  }

  public static String getGroupCommand(boolean isGroupInfo, String cmd) {
    // Group info commands use the Group prefix and member commands use GroupMember. Only .Sync and
    // .Fetch are recognized, and any other suffix gives an empty string.
    if (isGroupInfo) {
      switch (cmd) {
        case ".Sync":
          return "IMSDK.Group.Sync";
        case ".Fetch":
          return "IMSDK.Group.Fetch";
        default:
          return "";
      }
    } else {
      switch (cmd) {
        case ".Sync":
          return "IMSDK.GroupMember.Sync";
        case ".Fetch":
          return "IMSDK.GroupMember.Fetch";
        default:
          return "";
      }
    }
  }

  public final Pair<Integer, String> toErrorPair(Throwable throwable) {
    if (throwable instanceof KwaiIMException) {
      KwaiIMException imException = (KwaiIMException) throwable;
      return new Pair<>(imException.getErrorCode(), imException.getErrorMessage());
    }
    // Throwables that are not IM exceptions become -1 with their message. getMessage is called on
    // the input here, so it must not be null.
    return new Pair<>(-1, throwable.getMessage());
  }

  public final KwaiIMException toIMException(Throwable throwable) {
    if (throwable instanceof KwaiIMException) {
      return (KwaiIMException) throwable;
    } else {
      // Any other throwable is wrapped in a new IM exception with code -1 and its original
      // message. Only the message is passed on, not the throwable itself.
      return new KwaiIMException(-1, throwable.getMessage());
    }
  }

  public static String emptyIfZero(String value) {
    // null, empty and "0" all become an empty string, while abc is returned unchanged.
    // reportStatEvent uses this for the subBiz common parameter.
    if (TextUtils.isEmpty(value) || value.equals("0")) {
      return "";
    } else {
      return value;
    }
  }

}
