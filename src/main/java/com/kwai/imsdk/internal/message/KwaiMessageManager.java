/*
 * Manages one IM sub-business's traffic: session sync, read acknowledgements, sequence
 * bookkeeping, sends and searches, local full-text search and history gap filling. Session sync
 * runs from syncSessionList to a Message.Session request, whose reply
 * MessageSessionCommandProcessor handles; parsed sessions then go through handleChatSession, which
 * calls getParseChatSessionResult, schedules handleMsgSeqInfo (seq updates, version resets, auto
 * pull-old) and posts EventBus events. Incoming packets are filtered and queued on the static
 * MessageProcessor handler thread. Server searches and profile calls are synchronous signal
 * requests; local searches read FTS tables and fail while the volatile resetting flag is set by
 * resetSearchableContent. supplementMessages pulls missing history using the range helpers at the
 * end of the class.
 */
package com.kwai.imsdk.internal.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.Size;
import androidx.annotation.VisibleForTesting;

import app.chat.model.MsgSearchSummary;
import app.chat.model.TaggedValue;
import app.chat2.SupplementMsgRange;
import app.common.PrefsHelper;
import app.session2.UserIdHelper;
import app.util.ImStatUtils;
import config3.ClientConfigProvider;
import config3.ImFeatureConfig;
import log.LogUtils2;
import log.MethodTimer;
import retry.ConversationReadHelper;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.cloud.nano.ImSearch;
import com.kuaishou.im.cloud.profile.nano.ImProfile;
import com.kuaishou.im.nano.ImBasic;
import com.kuaishou.im.nano.ImMessage;
import com.kwai.chat.components.clogic.async.CustomHandlerThread;
import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.chat.components.utils.ConvertUtils;
import com.velbeno.utility.utils.NetworkUtils;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.ChatTarget;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiIMManager;
import com.kwai.imsdk.KwaiSyncSessionListener;
import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.imsdk.MsgSearchableContentGenerator;
import com.kwai.imsdk.OnSyncSessionListener;
import com.kwai.imsdk.callback.KwaiIMException;
import com.kwai.imsdk.internal.KwaiIMManagerInternal;
import com.kwai.imsdk.internal.biz.GroupMsgReadInfoBiz;
import com.kwai.imsdk.internal.biz.KeyValueTypeBiz;
import com.kwai.imsdk.internal.biz.KwaiConversationBiz;
import com.kwai.imsdk.internal.biz.KwaiMsgBiz;
import com.kwai.imsdk.internal.biz.MsgSeqInfoBiz;
import com.kwai.imsdk.internal.biz.SupplementMsgRangeBiz;
import com.kwai.imsdk.internal.client.GroupClient;
import com.kwai.imsdk.internal.client.MessageClient;
import com.kwai.imsdk.internal.client.MessageSDKClient;
import com.kwai.imsdk.internal.client.MessageSDKErrorCode;
import com.kwai.imsdk.internal.data.ImInternalResult;
import com.kwai.imsdk.internal.data.ImMessagePullResult;
import com.kwai.imsdk.internal.data.MsgSeqInfo;
import com.kwai.imsdk.internal.data.SessionParam;
import com.kwai.imsdk.internal.dataobj.KwaiRemindBody;
import com.kwai.imsdk.internal.db.fts.FtsDatabaseUtil;
import com.kwai.imsdk.internal.db.fts.KwaiFtsMsgBiz;
import com.kwai.imsdk.internal.entity.KeyValue;
import com.kwai.imsdk.internal.entity.KwaiIMGroupMessageReadInfo;
import com.kwai.imsdk.internal.event.SetKwaiConversaitonSessionDataEvent;
import com.kwai.imsdk.internal.operation.Operation;
import com.kwai.imsdk.internal.operation.Operations;
import com.kwai.imsdk.internal.processors.CommandMessageProcessorCode;
import com.kwai.imsdk.internal.processors.GroupReadInfoProcessor;
import com.kwai.imsdk.internal.KwaiConversationManager;
import com.kwai.imsdk.internal.processors.MessageSessionCommandProcessor;
import com.kwai.imsdk.internal.processors.PacketCommandProcessorDispatch;
import com.kwai.imsdk.internal.signal.KwaiSignalClient;
import com.kwai.imsdk.internal.util.BizUnrelated;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.ConversationUtils;
import com.kwai.imsdk.internal.util.KwaiSchedulers;
import com.kwai.imsdk.internal.util.MessageUtils;
import com.kwai.imsdk.internal.utils.BugFixLogUtils;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.statistics.StatisticsManager;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.middleware.azeroth.network.EmptyResponse;
import com.kwai.middleware.azeroth.utils.TextUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Each instance is bound to one sub-business string, and most calls route through that
 * sub-business's signal, biz and cache singletons. Some calls use the default signal instance
 * instead.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class KwaiMessageManager {
  public static final String TAG = "KwaiMessageManager";

  // Upper bound on the seqs in one pull request; splitSupplementMessageRanges cuts larger ranges
  // into pieces of this size.
  public static final int MAX_PULL_COUNT = 500;

  // Next-page label used when a local search finds nothing. Passing it back gives getRealOffset a
  // value of -1, so that next search fails with error 1009 instead of returning rows.
  public static final String DEFAULT_OFFSET = "-1";

  // Fallback for how many sessions per handleMsgSeqInfo call may trigger an auto pull-old, used
  // when the client config value is not positive.
  public static final int MAX_AUTO_PULL_OLD_COUNT_WHEN_HANDLE_SESSION = 20;

  // Fallback for how many messages one auto pull-old or version-reset pull asks for, used when the
  // client config value is not positive.
  public static final int MAX_AUTO_PULL_OLD_COUNT_WHEN_HANDLE_MESSAGE = 20;

  // Creates one manager per sub-business key through create(subBiz); getInstance() passes a null
  // key for the default instance.
  public static final BizDispatcher<KwaiMessageManager> mDispatcher =
      new BizDispatcher<KwaiMessageManager>() {
        @Override
        public KwaiMessageManager create(String subBiz) {
          return new KwaiMessageManager(subBiz);
        }
      };

  // Static, so every sub-business instance queues packets on this single handler thread and they
  // are processed in one order.
  public static final MessageProcessor mMsgProcessor = new MessageProcessor();

  public final String mSubBiz;

  // Wall-clock time of the last sync attempt that passed the throttle; 0 means no attempt yet,
  // which disables the throttle check.
  public long mLastSyncSessionTime = 0;

  // Written inside resetSearchableContent's emitter and read on the callers' threads by the search
  // and supplement methods, hence volatile.
  public volatile boolean isResettingSearchableContent = false;

  // Sorts by end seq descending (o2 before o1), so the newest range comes first. Example: ranges
  // ending at 50 and 100 sort as 100, then 50.
  public static final Comparator<SupplementMsgRange> MSG_RANGE_COMPARATOR =
      (o1, o2) -> Long.compare(o2.getEndSeq(), o1.getEndSeq());

  public static KwaiMessageManager getInstance() {
    return getInstance(null);
  }

  public static KwaiMessageManager getInstance(String subBiz) {
    return mDispatcher.get(subBiz);
  }

  private KwaiMessageManager(String subBiz) {
    this.mSubBiz = subBiz;
  }

  // Resets ConversationUtils state only; mLastSyncSessionTime is left as it is.
  public void reset() {
    LogUtils2.debugTagged(TAG, "reset kwiMessageManager");
    ConversationUtils.reset();
  }

  // Builds a synthetic Message.Session packet (what = 8) stamped with the current IM user id and
  // hands it straight to the dispatcher on the calling thread, without going through the
  // MessageProcessor queue.
  public final void asyncSessionList() {
    Message msg2 = new Message();
    msg2.what = 8;
    final PacketData data = new PacketData();
    data.setCommand("Message.Session");
    //Session相关命令也放在subBiz 一起管理
    data.setSubBiz(mSubBiz);
    data.setPacketHeaderUid(UserIdHelper.getImUserId());
    msg2.obj = data;
    PacketCommandProcessorDispatch.handlePacketCommand(msg2);
  }

  // Always returns null; the sync it starts is not reported back to the caller.
  public PacketData checkReadAndSyncSession() {
    asyncSessionList();
    return null;
  }

  // Packets whose command is not in isAcceptedPacketData's list are dropped; accepted ones are
  // queued in list order, except Message.Session, which jumps to the front of the queue.
  public void processPacketData(final List<PacketData> packetDataList) {
    if (packetDataList != null && !packetDataList.isEmpty()) {
      for (int i = 0; i < packetDataList.size(); i++) {
        if (mMsgProcessor.isAcceptedPacketData(packetDataList.get(i))) {
          mMsgProcessor.processPacketData(packetDataList.get(i));
        }
      }
    }
  }

  // Clearing the throttle timestamp first makes the next sync run even if the last one was moments
  // ago.
  public Pair<Integer, String> rebuildConversationDB() {
    KwaiMessageManager.this.mLastSyncSessionTime = 0;
    return KwaiMessageManager.this.getInstance(mSubBiz).syncSessionList();
  }

  // Returns (errorCode, message). Throttled calls return code 0, which callers cannot tell apart
  // from success by the code alone. Example: with clientSyncMinIntervalMs 5000 and a sync 2000 ms
  // ago, this returns (0, "request too frequently") without sending anything.
  public Pair<Integer, String> syncSessionList() {
    MethodTimer methodTimer = new MethodTimer("KwaiMessageManager#syncSessionList");
    long currentMs = System.currentTimeMillis();
    Operation operation = Operations.forMessageSession(mSubBiz, ConversationUtils.getSessionOffset(mSubBiz));
    // The currentMs > last check means that if the clock moved backwards the call is not
    // throttled.
    if (mLastSyncSessionTime != 0
        && currentMs > mLastSyncSessionTime
            && currentMs - mLastSyncSessionTime < MessageSDKClient.getInstance(mSubBiz).getClientConfig().clientSyncMinIntervalMs) {
      LogUtils2.debug(methodTimer.toStepString("request too frequently"));
      return new Pair<>(0, "request too frequently");
    } else {
      // The timestamp is updated before the network check, so a call that fails for lack of
      // network still blocks calls for the next interval.
      mLastSyncSessionTime = System.currentTimeMillis();
    }
    if (!NetworkUtils.isNetworkConnected(GlobalData.app())) {
      return new Pair<>(MessageSDKErrorCode.ERROR.NO_NETWORK.code, MessageSDKErrorCode.ERROR.NO_NETWORK.msg);
    }
    // Sets syncing state 1 on the IM manager before the blocking request.
    KwaiIMManager.getInstance(mSubBiz).setSyncingState(1);
    // Blocks the calling thread until the signal layer returns a reply or null.
    PacketData packetData = sendSyncSessionCommandReturnPacketData();
    if (packetData == null) {
      StatisticsManager.getInstance(mSubBiz).handleConversationSyncRetryAsync(
              "" + ConversationUtils.getSessionOffset(mSubBiz),
              new KwaiIMException(-1, "response is null"), operation);
      operation.stop();
      return new Pair<>(-1, "UNKNOWN: response null");
    }

    // Listeners are told about the start only once a reply exists; a null reply returns early and
    // no start event is sent.
    notifySyncSessionStart();
    // A non-zero error code is reported and the operation stopped, but the packet is still passed
    // to the processor below and its code is returned.
    if (packetData.getErrorCode() != 0) {
      StatisticsManager.getInstance(mSubBiz).handleConversationSyncRetryAsync(
              "" + ConversationUtils.getSessionOffset(mSubBiz),
              new KwaiIMException(packetData.getErrorCode(), packetData.getErrorMsg()), operation);
      operation.stop();
    }
    new MessageSessionCommandProcessor().setManualSync(true).setPacketData(packetData).execute();
    return new Pair<>(packetData.getErrorCode(), packetData.getErrorMsg());
  }

  // Notifies two groups of listeners in turn: those registered on KwaiSignalClient, then the
  // OnSyncSessionListener set of the conversation manager, which also receives the current session
  // offset. Null entries are skipped.
  public final void notifySyncSessionStart() {
    // onStart for KwaiSyncSessionListener
    if (!CollectionUtils.mapIsEmpty(KwaiSignalClient.getInstance(mSubBiz).getSyncSessionListeners())) {
      for (Map.Entry<String, KwaiSyncSessionListener> entry : KwaiSignalClient.getInstance(mSubBiz).getSyncSessionListeners().entrySet()) {
        if (entry == null || entry.getValue() == null) {
          continue;
        }
        entry.getValue().onStart();
      }
    }

    Set<OnSyncSessionListener> listeners = KwaiConversationManager.getInstance(mSubBiz).getSyncSessionListeners();
    if (CollectionUtils.isEmpty(listeners)) {
      return;
    }
    long syncOffset = ConversationUtils.getSessionOffset(mSubBiz);
    for (OnSyncSessionListener listener : listeners) {
      if (listener == null) {
        continue;
      }
      listener.onStart(syncOffset);
    }
  }

  // Marks the conversation pending (kind 3) with ConversationReadHelper before the network call
  // and clears it only on a zero error code. On failure or a null reply the conversation stays
  // pending and the send-ack-failed record in MsgSeqInfoBiz is kept.
  public PacketData sendReadAckAndDealResult(final String strTargetId, int chatTargetType, long readSeq) {
    MethodTimer methodTimer = new MethodTimer("KwaiMessageManager#sendReadAckAndDealResult");
    LogUtils2.debug(methodTimer.toStepString("target: "+strTargetId+", targetType: "+chatTargetType+", readSeq: "+readSeq));
    KwaiConversation knownConversation = KwaiConversationBiz.get(mSubBiz).getKwaiConversation(strTargetId, chatTargetType);
    if (knownConversation != null) {
      ConversationReadHelper.getInstance(mSubBiz).addPending(Collections.singletonList(knownConversation), 3);
    }
    PacketData packetData = sendReadAckWithResponse(strTargetId, chatTargetType, readSeq);
    if (packetData != null && packetData.getErrorCode() == 0 ) {
      LogUtils2.debug(methodTimer.toStepString("sendReadAckAndDealResult success"));
      // On success the cached seq info is flagged as acknowledged, which stops sendReadAck from
      // treating this conversation as still needing an ack.
      MsgSeqInfo info = MsgSeqInfoCache.getInstance(mSubBiz).getMsgSeqInfo(strTargetId, chatTargetType);
      info.setSendReadAckSuccess(true);
      MsgSeqInfoCache.getInstance(mSubBiz).updateMsgSetInfo(info);
      MsgSeqInfoBiz.get(mSubBiz).deleteSendAckFaildInfo(strTargetId, chatTargetType);
      if (knownConversation != null) {
        ConversationReadHelper.getInstance(mSubBiz).removePending(Collections.singletonList(knownConversation), 3);
      }
    }

    return packetData;
  }

  @SuppressLint("WrongConstant")
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public PacketData sendSyncSessionCommandReturnPacketData() {
    // The stored session offset works as the sync cursor; offset 0 means a fresh sync, recorded as
    // isNewSync = 1 in the pending statistics.
    long SyncSessionOffset = ConversationUtils.getSessionOffset(mSubBiz);
    ImBasic.SyncCookie syncCookie = new ImBasic.SyncCookie();
    syncCookie.syncOffset = SyncSessionOffset;
    ImMessage.SessionListRequest sessionListRequest = new ImMessage.SessionListRequest();
    sessionListRequest.syncCookie = syncCookie;
    sessionListRequest.localDataStatus = ConversationUtils.getFoldSessionStatus(mSubBiz);
    LogUtils2.debug("syncSessionList offset=" + SyncSessionOffset + " foldSessionStatus: " + sessionListRequest.localDataStatus);

    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("startTime", ImStatUtils.getElapsedRealtime());
      jsonObject.put("isNextPage", 0);
      jsonObject.put("isNewSync", SyncSessionOffset == 0 ? 1 : 0);
      // The statistics entry is keyed by the offset as a string so the reply handling can match it
      // to this request. JSON failures are only logged and do not stop the request.
      StatisticsManager.getInstance(mSubBiz).pendingSyncResults.put(SyncSessionOffset + "", jsonObject.toString());
    } catch (Exception e) {
      LogUtils2.errorThrowable(e);
    }

    Operation operation = Operations.forMessageSession(mSubBiz, SyncSessionOffset);
    operation.start();
    // Sends the request synchronously with the trace context of a newly started operation for this
    // offset.
    return KwaiSignalManager.getInstance(mSubBiz).sendSync("Message.Session",
            operation.getTraceContext(), MessageNano.toByteArray(sessionListRequest));
  }

  // Finds the stored copy by target, target type and client seq, copies over only the local extra
  // and flags it as a local update. Returns false when no stored copy exists, otherwise the result
  // of the database update.
  public boolean updateLocalMessage(@NonNull KwaiMsg msg, boolean isSendFinish) {
    KwaiMsg localMsg = KwaiMsgBiz.get(mSubBiz).getKwaiMessageDataByClientSeq(msg.getTarget(), msg.getTargetType(), msg.getClientSeq());
    if (localMsg != null) {
      LogUtils2.infoTagged(TAG, "updateLocalMessage msg: " + msg);
      localMsg.setLocalUpdate(true);
      localMsg.setLocalExtra(msg.getLocalExtra());
      return KwaiMsgBiz.get(mSubBiz).updateKwaiMessageDataObj(localMsg, isSendFinish);
    } else {
      LogUtils2.errorTagged(TAG, "updateLocalMessage failed msg is null");
      return false;
    }
  }

  // Success means result code 0 and a non-null response; any other outcome goes to onError with
  // the result code and message. A null callback just drops the result.
  public void convertVoiceToText(String uri, KwaiValueCallback<String> callback) {
    ImInternalResult<ImMessage.VoiceToTextResponse> response = MessageClient.convertVoiceToText(uri);
    if (response.getResultCode() == 0
        && response.getResponse() != null) {
      if (callback != null) {
        callback.onSuccess(response.getResponse().text);
      }
    } else {
      if (callback != null) {
        callback.onError(response.getResultCode(), response.getErrorMsg());
      }
    }
  }

  // Uses the default signal instance, not this instance's sub-business.
  @BizUnrelated
  public PacketData voiceToText(String uri) {
    ImMessage.VoiceToTextRequest request = new ImMessage.VoiceToTextRequest();
    request.uri = uri;
    return KwaiSignalManager.getInstance().sendSync("Message.VoiceToText", MessageNano.toByteArray(request));
  }

  // Synthetic failure reply with error code 1004 and the exception's message, so callers read
  // errors from a PacketData as they do for server replies.
  @NonNull
  public final PacketData buildExceptionPacketData(@NonNull Exception exception) {
    PacketData data = new PacketData();
    data.setErrorCode(1004);
    data.setErrorMsg(exception.getMessage());
    return data;
  }

  // Requires at least one of a member list or a keyword; with neither it returns the 1004 packet
  // without sending. A member id that fails to parse is logged and leaves a null slot in the users
  // array.
  public PacketData searchGroups(List<String> groupMembers, String keyWord) {
    if (CollectionUtils.isEmpty(groupMembers)
        && TextUtils.isEmpty(keyWord)) {
      return buildExceptionPacketData(new Exception("params invalid"));
    }
    ImSearch.GroupSearchRequest searchGroupRequest = new ImSearch.GroupSearchRequest();
    // A null keyword becomes an empty query when members are given.
    searchGroupRequest.query = TextUtils.emptyIfNull(keyWord);
    if (!CollectionUtils.isEmpty(groupMembers)) {
      ImBasic.User[] users = new ImBasic.User[groupMembers.size()];
      for (int i = 0; i < groupMembers.size(); i++) {
        try {
          ImBasic.User user = new ImBasic.User();
          user.uid = Long.parseLong(groupMembers.get(i));
          user.appId = KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
          users[i] = user;
        } catch (NumberFormatException e) {
          LogUtils2.errorThrowable(e);
        }
      }
      searchGroupRequest.groupMember = users;
    }
    return KwaiSignalManager.getInstance().sendSync("Search.Group", MessageNano.toByteArray(searchGroupRequest));
  }

  // Folder ids are copied with nulls turned into empty strings; the folder filter is omitted when
  // the list is null or empty.
  public PacketData searchBasic(String keyWord, List<String> sessionFolderIds) {
    ImSearch.BasicSearchRequest searchMetaRequest = new ImSearch.BasicSearchRequest();
    searchMetaRequest.query = keyWord;
    if (!CollectionUtils.isEmpty(sessionFolderIds)) {
      String[] folderIds = new String[sessionFolderIds.size()];
      for (int i = 0; i < sessionFolderIds.size(); i++) {
        folderIds[i] = TextUtils.emptyIfNull(sessionFolderIds.get(i));
      }
      searchMetaRequest.sessionFolderId = folderIds;
    }
    return KwaiSignalManager.getInstance().sendSync("Search.Basic", MessageNano.toByteArray(searchMetaRequest));
  }

  public PacketData searchBasicInfos(String keyWord, int sessionMsgCount) {
    ImSearch.BasicWithMsgSearchRequest request = new ImSearch.BasicWithMsgSearchRequest();
    request.query = keyWord;
    request.msgCountPerSession = sessionMsgCount;
    return KwaiSignalManager.getInstance().sendSync("Search.BasicWithMsg", MessageNano.toByteArray(request));
  }

  // Each filter is set only when its input is present. The time filter is silently dropped unless
  // both bounds are given and endTime > begTime. A non-numeric sender id is caught and leaves a
  // null slot in the from array.
  public PacketData searchFlatMessages(List<String> queries, List<String> groupIds,
                                       List<String> from, List<Integer> messageTypes,
                                       Long begTime, Long endTime, String offset,
                                       int msgCount, List<Integer> targetTypes) {
    ImSearch.FlatMessageSearchRequest request = new ImSearch.FlatMessageSearchRequest();

    if (!CollectionUtils.isEmpty(queries)) {
      request.query = queries.toArray(new String[queries.size()]);
    }

    if (messageTypes != null && messageTypes.size() > 0) {
      int[] types = new int[messageTypes.size()];
      for (int i = 0; i < messageTypes.size(); ++i) {
        types[i] = messageTypes.get(i);
      }
      request.messageType = types;
    }

    if (!CollectionUtils.isEmpty(groupIds)) {
      request.groupId = groupIds.toArray(new String[groupIds.size()]);
    }

    if (!CollectionUtils.isEmpty(from)) {
      int appId = KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
      ImBasic.User[] users = new ImBasic.User[from.size()];
      for (int i = 0; i < from.size(); i++) {
        try {
          ImBasic.User user = new ImBasic.User();
          user.appId = appId;
          user.uid = Long.valueOf(from.get(i));
          users[i] = user;
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      request.from = users;
    }

    if (null != begTime && null != endTime && endTime > begTime) {
      ImSearch.TimeFilter tf = new ImSearch.TimeFilter();
      tf.beginTime = begTime;
      tf.endTime = endTime;
      request.timeFilter = tf;
    }

    request.offset = offset;
    request.msgCount = msgCount;

    if (!CollectionUtils.isEmpty(targetTypes)) {
      int[] types = new int[targetTypes.size()];
      for (int i = 0; i < targetTypes.size(); ++i) {
        types[i] = targetTypes.get(i);
      }
      request.msgSenderType = types;
    }

    return KwaiSignalManager.getInstance().sendSync("Search.FlatMessage", MessageNano.toByteArray(request));
  }

  // Unlike searchFlatMessages, an empty or inverted time window is an error: endTime <= beginTime
  // returns the 1004 packet without sending. A non-numeric from throws NumberFormatException to
  // the caller.
  public PacketData searchMessages(KwaiConversation conversation, String from,
                                   List<Integer> messageTypes, String keyWord,
                                   int count, long beginTime, long endTime, String offset) {
    ImSearch.MessageSearchRequest request = new ImSearch.MessageSearchRequest();
    if (conversation != null) {
      ImMessage.ChatTarget chatTarget = new ImMessage.ChatTarget();
      chatTarget.targetId = conversation.getTarget();
      chatTarget.targetType = conversation.getTargetType();
      request.chatTarget = chatTarget;
    }
    if(!TextUtils.isEmpty(from)){
      ImBasic.User user = new ImBasic.User();
      user.uid=Long.valueOf(from);
      user.appId = KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
      request.from = user;
    }
    if (messageTypes != null && messageTypes.size() > 0) {
      int[] types = new int[messageTypes.size()];
      for (int i = 0; i < messageTypes.size(); ++i) {
        types[i] = messageTypes.get(i);
      }
      request.messageType = types;
    }
    // The single keyword is always sent as a one-element query array, even when it is null.
    request.query = new String[]{keyWord};
    if (offset != null) {
      request.offset = offset;
    }
    request.msgCountPerSession = count;
    if (endTime > beginTime) {
      ImSearch.TimeFilter timeFilter = new ImSearch.TimeFilter();
      timeFilter.beginTime = beginTime;
      timeFilter.endTime = endTime;
      request.timeFilter = timeFilter;
    } else {
      //异常时间
      return buildExceptionPacketData(new Exception("time is invalid"));
    }
    return KwaiSignalManager.getInstance().sendSync("Search.Message", MessageNano.toByteArray(request));
  }

  // The PacketData here only carries the command and the serialized request into sendSync on the
  // default signal instance.
  @BizUnrelated
  public PacketData getLoginDeviceList() {
    ImProfile.ProfileUserLoginDeviceInfoListRequest listRequest = new ImProfile.ProfileUserLoginDeviceInfoListRequest();

    PacketData data = new PacketData();
    data.setCommand("Profile.UserLoginDeviceInfoList");
    data.setData(MessageNano.toByteArray(listRequest));
    return KwaiSignalManager.getInstance().sendSync(data.getCommand(), data.getData());
  }

  @BizUnrelated
  public PacketData kickLoginDevice(String deviceId) {
    ImProfile.ProfileKickUserLoginDeviceRequest kickLoginDeviceRequest = new ImProfile.ProfileKickUserLoginDeviceRequest();
    kickLoginDeviceRequest.deviceId = deviceId;

    PacketData data = new PacketData();
    data.setCommand("Profile.KickUserLoginDevice");
    data.setData(MessageNano.toByteArray(kickLoginDeviceRequest));
    return KwaiSignalManager.getInstance().sendSync(data.getCommand(), data.getData());
  }

  // An empty target sub-business uses the default signal instance; otherwise the given
  // sub-business's instance is used, not this manager's own.
  public PacketData setCurrentDeviceBizStatus(@Nullable String targetSubBiz, int status) {
    ImProfile.ProfileSetDeviceBizStatusRequest profileSetDeviceBizStatusRequest = new ImProfile.ProfileSetDeviceBizStatusRequest();
    profileSetDeviceBizStatusRequest.bizStatus = status;
    if (TextUtils.isEmpty(targetSubBiz)) {
      return KwaiSignalManager.getInstance().sendSync("Profile.SetDeviceBizStatus", MessageNano.toByteArray(profileSetDeviceBizStatusRequest));
    }
    return KwaiSignalManager.getInstance(targetSubBiz).sendSync("Profile.SetDeviceBizStatus", MessageNano.toByteArray(profileSetDeviceBizStatusRequest));
  }

  // Turns server sessions into per-conversation SessionParams keyed by (targetType, targetId), a
  // list of latest messages to store, conversations to delete and the category ids of aggregate
  // (type 6) sessions. An empty or null input returns a result whose fields are all null. A later
  // session with the same key replaces an earlier one.
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public ParseChatSessionResult getParseChatSessionResult(List<ImMessage.ChatSession> chatSessionList, int categoryId, boolean aggregate) {
    ParseChatSessionResult result = new ParseChatSessionResult();
    if (chatSessionList == null || chatSessionList.isEmpty()) {
      return result;
    }
    HashMap<Pair<Integer, String>, SessionParam> sessionParamHashMap = new HashMap<>();
    HashSet<Integer> aggregateSessionCategoryIdHashSet = new HashSet<>();
    ArrayList<KwaiMsg> messageList = new ArrayList<>();
    ArrayList<KwaiConversation> deleteConversationList = new ArrayList<>();
    for (int i = 0; i < chatSessionList.size(); i++) {
      ImMessage.ChatSession chatSession = chatSessionList.get(i);
      if (chatSession == null) {
        continue;
      }

      // Types other than 4, 0, 8 and 6 keep type -1 and are left out of the session map below.
      String strTargetId = "";
      int chatTargetType = -1;

      if (chatSession.chatTargetType == 4) {
        strTargetId = chatSession.strTargetId;
        chatTargetType = 4;
      } else if (chatSession.chatTargetType == 0) {
        if (chatSession.target != null) {
          strTargetId  = String.valueOf(chatSession.target.uid);
          chatTargetType = 0;
        }
      } else if (chatSession.chatTargetType == 8) {
        // sessions of an unsupported sub biz are skipped
        if (chatSession.strTargetId == null
                || !KwaiIMManagerInternal.getInstance().subBizSupport(chatSession.strTargetId)) {
          continue;
        }
        strTargetId = chatSession.strTargetId;
        chatTargetType = 8;
      } else if (chatSession.chatTargetType == 6) {
        strTargetId = chatSession.strTargetId;
        chatTargetType = 6;
        // A type-6 target id that is not an integer is logged and simply not added to the
        // aggregate set; the session is still parsed.
        try {
          int aggregateCatid = Integer.valueOf(strTargetId);
          aggregateSessionCategoryIdHashSet.add(aggregateCatid);
        } catch (NumberFormatException e) {
          LogUtils2.errorThrowable(e);
        }
      }

      // Deletion needs all three: the aggregate argument set, status 1 and the config allowing
      // deletion across all devices. A deleted session produces no SessionParam and no messages.
      if (aggregate && 1 == chatSession.status && !ClientConfigProvider.getInstance(mSubBiz).isSessionDeletionNotOverAllDevice()) {
        KwaiConversation kwaiConversation = new KwaiConversation(strTargetId, chatTargetType, chatSession.categoryId);
        deleteConversationList.add(kwaiConversation);
      } else if (chatTargetType > -1) {
        SessionParam sessionParam = new SessionParam();
        sessionParam.setUnreadCount(chatSession.unreadMsgCount);
        sessionParam.setCursor(chatSession.cursor);
        sessionParam.setActiveTime(chatSession.activeTime);
        sessionParam.setPriority(chatSession.priority);
        sessionParam.setAccountType(chatSession.accountType);
        sessionParam.setMessageReceiveStatus(chatSession.messageReceiveStatus);
        sessionParam.setTargetReadSeqId(chatSession.targetReadSeqId);
        sessionParam.setBizReadSeqId(chatSession.bizReadSeqId);
        sessionParam.setMute(chatSession.mute);
        sessionParam.setMarkedUnread(chatSession.markedUnread);
        sessionParam.setServerExtra(chatSession.extra);
        sessionParam.setBizUnreadCount(chatSession.bizUnreadMsgCount);

        // 处理 readSeq，本地也需要涨上去
        sessionParam.setConversationReadSeqId(chatSession.readSeqId);
        // Recording the old cached read seq next to the server's lets the receiver of the param
        // tell whether the read position moved.
        MsgSeqInfo seqInfo = MsgSeqInfoCache.getInstance(mSubBiz).getMsgSeqInfo(strTargetId, chatTargetType);
        if (seqInfo != null) {
          sessionParam.setOldConversationReadSeqId(seqInfo.getReadSeq());
        }
        if (chatSession.remindBody != null && chatSession.remindBody.length > 0) {
          List<KwaiRemindBody> remindBodies = new ArrayList<>();
          for (ImMessage.RemindBody remindBodyPb : chatSession.remindBody) {
            KwaiRemindBody kwaiRemindBody = new KwaiRemindBody();
            kwaiRemindBody.mType = remindBodyPb.remindType;
            kwaiRemindBody.mMsgId = remindBodyPb.seqId;
            kwaiRemindBody.mTargetId = String.valueOf(remindBodyPb.targetId);
            kwaiRemindBody.mStartIndex = remindBodyPb.startIndex;
            kwaiRemindBody.mLength = remindBodyPb.length;
            kwaiRemindBody.mConversationId = strTargetId;
            kwaiRemindBody.mConversationType = chatTargetType;
            kwaiRemindBody.mExtra = remindBodyPb.remindExtra;
            remindBodies.add(kwaiRemindBody);
          }
          sessionParam.setReminder(remindBodies);
        } else {
          // An empty list is stored when there are no remind bodies, so receivers see a cleared
          // reminder and not a null.
          sessionParam.setReminder(Collections.emptyList());
        }

        if (chatSession.latestMessage != null && chatSession.latestMessage.length > 0) {

          // Each parsed message is stamped with this session's target, account type, the caller's
          // category id and a read status from the session's read seq. Messages that fail to parse
          // are skipped.
          for (int j = 0; j < chatSession.latestMessage.length; j++) {
            KwaiMsg tempKwaiMessageData = KwaiMessageUtils.getKwaiMessageDataObjFromMessagePb(mSubBiz, chatSession
                    .latestMessage[j], strTargetId, chatTargetType);
            if (tempKwaiMessageData != null) {
              tempKwaiMessageData.setTarget(strTargetId);
              tempKwaiMessageData.setAccountType(chatSession.accountType);
              tempKwaiMessageData.setCategoryId(categoryId);
              KwaiMessageUtils.setKwaiMessageReadStatus(chatSession.readSeqId, tempKwaiMessageData);
              messageList.add(tempKwaiMessageData);
            }
            // The last array element becomes the session's last message even when its parse
            // returned null, which leaves the last message null.
            if (j == chatSession.latestMessage.length - 1) {
              sessionParam.setLastMessage(tempKwaiMessageData);
            }
          }
        }
        sessionParamHashMap.put(Pair.create(chatTargetType, strTargetId), sessionParam);
      }
    }

    result.mSessionParamHashMap = sessionParamHashMap;
    result.mAggregateSessionCategoryIdHashSet = aggregateSessionCategoryIdHashSet;
    result.mDeleteConversationList = deleteConversationList;
    result.mMessageList = messageList;
    return result;
  }

  // Holder for getParseChatSessionResult's output; all fields stay null when the input list was
  // empty.
  public static class ParseChatSessionResult {
    public HashMap<Pair<Integer, String>, SessionParam> mSessionParamHashMap;

    public HashSet<Integer> mAggregateSessionCategoryIdHashSet;

    public List<KwaiConversation> mDeleteConversationList;

    public List<KwaiMsg> mMessageList;

    public HashMap<Pair<Integer, String>, SessionParam> getSessionParamHashMap() {
      return mSessionParamHashMap;
    }
  }

  // Runs on the IM scheduler after handleChatSession. For each non-deleted session it handles
  // message-version resets, reports seq rollbacks, raises the local max seq (auto-pulling older
  // messages for at most getPreloadSessionCount sessions per call) and raises the read seq, then
  // saves the changed seq infos in one batch.
  public void handleMsgSeqInfo(List<ImMessage.ChatSession> chatSessionList, String packetHeaderUid) {
    int autoPullCount = 0;
    List<MsgSeqInfo> msgSeqInfoList = new ArrayList<>(chatSessionList.size());
    List<Pair<Integer, String>> chatTargetList = null;
    // The key list only feeds the bulk cache load; if building it throws, null is passed and the
    // cache handles it.
    try {
      chatTargetList = Observable.fromIterable(chatSessionList)
          .map(chatSession -> new Pair<>(chatSession.chatTargetType, getChatSessionTarget(chatSession)))
          .toList()
          .blockingGet();
    } catch (Exception e) {
      LogUtils2.errorWithThrowable(TAG, e);
    }

    Map<String, MsgSeqInfo> msgSeqInfoMap = MsgSeqInfoCache.getInstance(mSubBiz).loadAllMsgSeqInfo(chatTargetList);
    for (int i = 0; i < chatSessionList.size(); i++) {
      ImMessage.ChatSession chatSession = chatSessionList.get(i);
      if (chatSession == null) {
        continue;
      }
      //handle delete session
      if (1 == chatSession.status) {
        continue;
      }
      // Types 0, 4, 6 and 8 give a target here, as in getParseChatSessionResult. Other types use
      // "".
      String chatSessionTarget = getChatSessionTarget(chatSession);
      int chatTargetType = chatSession.chatTargetType;
      // A higher message version means the local copy is stale: stored messages and the
      // conversation are deleted, and a fresh pull of up to getPreloadMessageCount messages is
      // sent from the newest seq down.
      boolean versionChanged = handleConversationMsgVersion(chatSession.msgVer, chatSessionTarget, chatTargetType);
      if (versionChanged) {
        KwaiMsgBiz.get(mSubBiz).deleteMessageByTarget(chatSessionTarget, chatTargetType, true, true);
        int versionCount  = getPreloadMessageCount();
        LogUtils2.debug(String.format(Locale.US, " versionChanged" + " " +
                " versionCount = %d preloadCount = %d", chatSession.msgVer, versionCount));
        KwaiMessageManager.getInstance(mSubBiz).sendPullOld(0, Long.MAX_VALUE, versionCount, chatSessionTarget, chatTargetType);
      }
      //handle seq info sync local info
      if (chatTargetType > -1) {
        long newReadSeqInfo = chatSession.readSeqId;
        long newMaxSeqInfo = chatSession.maxSeqId;
        MsgSeqInfo info = msgSeqInfoMap.get(MsgSeqInfoCache.getInstance(mSubBiz).getKey(chatSessionTarget, chatTargetType));
        if (info == null) {
          info = new MsgSeqInfo(chatSessionTarget, chatTargetType);
        }

        //如果本地上次拿到的值是10，这次变成了5，说明发生回退，需要上报
        if (info.getReadSeq() > newReadSeqInfo) {
          StatisticsManager.getInstance(mSubBiz).reportSeqRollback(info.getTarget(), info.getTargetType(), 1);
        }
        if (info.getMaxSeq() > newMaxSeqInfo) {
          StatisticsManager.getInstance(mSubBiz).reportSeqRollback(info.getTarget(), info.getTargetType(), 2);
        }

        //如果缓存的seq信息有变化说明服务器有信息更新
        if (info.getMaxSeq() < newMaxSeqInfo || info.getReadSeq() != newReadSeqInfo) {
          boolean isChanged = false;
          if (info.getMaxSeq() < newMaxSeqInfo) {
            // Example: cached max seq 100, server 150. The first sessions in this call get an auto
            // pull ending at 150; once the per-call budget is used up, only the seq is raised.
            if (autoPullCount < getPreloadSessionCount()) {
              checkAutoPullOld(newMaxSeqInfo, info.getMaxSeq(), chatSessionTarget, chatTargetType, 0);
              ++autoPullCount;
            }
            info.setMaxSeq(newMaxSeqInfo);
            isChanged = true;
          }
          if (info.getReadSeq() > newReadSeqInfo) {
            //发送ack通知退回服务器正确的状态
            long readSeq = info.getReadSeq();
            // Read seqs are never lowered here; the higher local value is acked again on the IM
            // scheduler so the server catches up.
            KwaiSchedulers.IM.scheduleDirect(() -> sendReadAckAndDealResult(chatSessionTarget, chatTargetType, readSeq));
          } else {
            info.setReadSeq(newReadSeqInfo);
            isChanged = true;
          }
          if (isChanged) {
            msgSeqInfoList.add(info);
          }
        }
      }
    }
    // Seq infos are only saved when the packet was addressed to the current user, so a reply that
    // arrives after an account switch does not overwrite the new user's cache.
    if (UserIdHelper.isDifferentUser(packetHeaderUid)) {
      LogUtils2.errorTagged(TAG , "bulkUpdateMsgSetInfo" + "  packetUid is illegal");
    } else {
      MsgSeqInfoCache.getInstance(mSubBiz).bulkUpdateMsgSetInfo(msgSeqInfoList);
    }
  }

  // Positive client config value wins; 0 or below falls back to 20.
  public final int getPreloadMessageCount() {
    return MessageSDKClient.getInstance(mSubBiz).getClientConfig().maxMessagesPreloadAfterSessionSync > 0 ?
            MessageSDKClient.getInstance(mSubBiz).getClientConfig().maxMessagesPreloadAfterSessionSync : MAX_AUTO_PULL_OLD_COUNT_WHEN_HANDLE_MESSAGE;
  }

  // Positive client config value wins; 0 or below falls back to 20.
  public final int getPreloadSessionCount() {
    return MessageSDKClient.getInstance(mSubBiz).getClientConfig().maxSessionsNeedPreloadMessageAfterSessionSync > 0 ?
            MessageSDKClient.getInstance(mSubBiz).getClientConfig().maxSessionsNeedPreloadMessageAfterSessionSync : MAX_AUTO_PULL_OLD_COUNT_WHEN_HANDLE_SESSION;
  }

  // Same target rules as getParseChatSessionResult, except the type-8 sub-business support check:
  // type 0 uses the user's uid and types 4, 6 and 8 use strTargetId. Anything else, or type 0
  // without a target, gives "".
  public final String getChatSessionTarget(ImMessage.ChatSession chatSession) {
    if (chatSession.chatTargetType == 4) {
      return chatSession.strTargetId;
    } else if (chatSession.chatTargetType == 0) {
      if (chatSession.target != null) {
        return String.valueOf(chatSession.target.uid);
      }
    } else if (chatSession.chatTargetType == 8 || chatSession.chatTargetType == 6) {
      return chatSession.strTargetId;
    }
    return "";
  }

  // Chooses the forward command when inLocalSeq is set and the batch-send command otherwise, by
  // target type 0, 4 or 5. Any other type, or a null or empty array, returns null. Every message's
  // seqId is zeroed in the caller's array before sending.
  public PacketData batchSendMessage(int forwardTargetType, ImMessage.Message[] forwardMessage, boolean inLocalSeq) {
    ImMessage.MessageBatchSendRequest messageSendRequest = new ImMessage.MessageBatchSendRequest();
    if (forwardMessage != null && forwardMessage.length > 0) {
      for (int i = 0; i < forwardMessage.length; i++) {
          forwardMessage[i].seqId = 0;
      }
      messageSendRequest.message = forwardMessage;
      String command = null;
      if (inLocalSeq) {
        if (forwardTargetType == 0) {
          command = "Message.Forward";
        } else if (4 == forwardTargetType) {
          command = "Message.Group.Forward";
        } else if (5 == forwardTargetType) {
          command = "Message.Channel.Forward";
        }
      } else {
        if (forwardTargetType == 0) {
          command = "Message.BatchSend";
        } else if (4 == forwardTargetType) {
          command = "Message.Group.BatchSend";
        } else if (5 == forwardTargetType) {
          command = "Message.Channel.BatchSend";
        }
      }
      if (TextUtils.isEmpty(command)) {
        return null;
      }
      // Only the first message's sender is checked, and only when the upstream user-id filter is
      // on. A mismatch is reported and answered with a synthetic packet carrying error code 1000
      // instead of a send.
      String uIdString = String.valueOf(forwardMessage[0].fromUser.uid);
      if (ImFeatureConfig.getInstance().isUpstreamUserIdFilter() && UserIdHelper.isDifferentUser(uIdString)) {
          LogUtils2.errorTagged(TAG , "batchSendMessage" + " illegalUid: " + forwardMessage[0].fromUser.uid);
          StatisticsManager.getInstance(mSubBiz).reportUserIdError(uIdString, UserIdHelper.getImUserId(), command, 1000);
          PacketData packetData = new PacketData();
          packetData.setErrorCode(1000);
          packetData.setErrorMsg("illegalUid");
          return packetData;

      } else {
          return KwaiSignalManager.getInstance().sendSync(command, MessageNano.toByteArray(messageSendRequest));
      }
    }
    return null;
  }

  // A null target id is sent as an empty string.
  public PacketData markConversationAsUnread(String strTargetId, int chatTargetType){
    ImMessage.MessageUnreadRequest messageUnreadRequest= new ImMessage.MessageUnreadRequest();
    ImMessage.ChatTarget target = new ImMessage.ChatTarget();
    target.targetId = TextUtils.emptyIfNull(strTargetId);
    target.targetType=chatTargetType;
    messageUnreadRequest.target = target;
    return KwaiSignalManager.getInstance(mSubBiz).sendSync("Message.Unread", MessageNano.toByteArray(messageUnreadRequest));
  }

  // Returns true only on a zero error code. Error 85000 is applied locally through
  // stickyOnSessionNotExist but still returns false. On success the returned session, if it
  // parses, is fed back through handleChatSession; a parse failure is logged and still returns
  // true.
  public boolean stickySessionOnTopWithResult(@NonNull ImMessage.ChatTarget target, boolean isStickyOnTop) {
    ImMessage.SessionStickyOnTopRequest stickyOnTopRequest = new ImMessage.SessionStickyOnTopRequest();
    stickyOnTopRequest.chatTarget = target;
    stickyOnTopRequest.stickyOnTop = isStickyOnTop;
    PacketData packetData = KwaiSignalManager.getInstance(mSubBiz).sendSync("Session.StickyOnTop", MessageNano
            .toByteArray(stickyOnTopRequest));
    if (packetData == null || packetData.getErrorCode() != 0) {
      if (packetData != null && packetData.getErrorCode() == 85000) {
        //服务端85000不返回session
        stickyOnSessionNotExist(target, isStickyOnTop);
      } else {
        LogUtils2.error("SessionStickyOnTopResponse "
                + (packetData == null ? "" : packetData.getErrorCode() + packetData.getErrorMsg()));
      }
      return false;
    } else {
      ImMessage.SessionStickyOnTopResponse onTopResponse = null;
      try {
        onTopResponse = ImMessage.SessionStickyOnTopResponse.parseFrom(packetData.getData());
      } catch (InvalidProtocolBufferNanoException e) {
        LogUtils2.errorThrowable(e);
      }
      if (onTopResponse != null && onTopResponse.session != null) {
        // 处理一下返回的session
        handleChatSession(onTopResponse.session, true, packetData.getPacketHeaderUid());
      }
      return true;
    }
  }

  // Priority 50 when pinned, 0 when not; only priority is set, so the receiver of the event sees
  // no other changes.
  public final void stickyOnSessionNotExist(ImMessage.ChatTarget target, boolean isStickyOnTop) {
    SessionParam sessionParam = new SessionParam();
    if (isStickyOnTop) {
      sessionParam.setPriority(50);
    }
    else {
      sessionParam.setPriority(0);
    }
    sendConversationDataEvent(sessionParam, target);
  }

  // Same outcome rules as stickySessionOnTopWithResult: true only on a zero error code, and 85000
  // applies the mute locally through muteOnSessionNotExist but still returns false.
  public boolean mutingSession(@NonNull ImMessage.ChatTarget chatTarget, boolean mute) {
    ImMessage.SessionMuteRequest request = new ImMessage.SessionMuteRequest();
    request.chatTarget = chatTarget;
    request.mute = mute;
    PacketData packetData = KwaiSignalManager.getInstance(mSubBiz).sendSync("Message.SessionMute",
            MessageNano.toByteArray(request));
    if (packetData == null || packetData.getErrorCode() != 0) {
      if (packetData != null && packetData.getErrorCode() == 85000) {
        //服务端85000不返回session
        muteOnSessionNotExist(chatTarget, mute);
      } else {
        LogUtils2.error("Mute session Response error "
                + (packetData == null ? "" : packetData.getErrorCode() + ", " + packetData.getErrorMsg()));
      }
      return false;
    } else {
      ImMessage.SessionMuteResponse onMuteResponse = null;
      try {
        onMuteResponse = ImMessage.SessionMuteResponse.parseFrom(packetData.getData());
      } catch (InvalidProtocolBufferNanoException e) {
        LogUtils2.errorThrowable(e);
      }
      if (onMuteResponse != null && onMuteResponse.session != null) {
        // 处理一下返回的session
        handleChatSession(onMuteResponse.session, true, packetData.getPacketHeaderUid());
      }
      return true;
    }
  }

  public final void muteOnSessionNotExist(ImMessage.ChatTarget target, boolean isMute) {
    SessionParam sessionParam = new SessionParam();
    sessionParam.setMute(isMute);
    sendConversationDataEvent(sessionParam, target);
  }

  // Wraps one SessionParam in a single-entry map keyed by (targetType, targetId) and posts it with
  // a fixed category id, so local-only changes reach the same event handler as server session
  // data.
  public final void sendConversationDataEvent(SessionParam sessionParam, ImMessage.ChatTarget target) {
    HashMap<Pair<Integer, String>, SessionParam> sessionParamMap = new HashMap<>();
    sessionParamMap.put(Pair.create(target.targetType, target.targetId), sessionParam);
    EventBus.getDefault().post(
        new SetKwaiConversaitonSessionDataEvent(sessionParamMap, true, -2147389650).setSubBiz(mSubBiz)
    );
  }

  // Parsing happens on the calling thread. Seq handling, message inserts and conversation deletes
  // are scheduled on the IM scheduler, while the session-data event is posted right away, so
  // subscribers may see it before those tasks finish.
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public void handleChatSession(List<ImMessage.ChatSession> chatSessionList, boolean isEventBusPost, int categoryId, boolean needDeleteSession, String packetHeaderUid) {
    MethodTimer methodTimer = new MethodTimer("KwaiMessageManager#handleChatSession");
    // parse chat session
    ParseChatSessionResult result = getParseChatSessionResult(chatSessionList, categoryId, needDeleteSession);

    KwaiSchedulers.IM.scheduleDirect(() -> handleMsgSeqInfo(chatSessionList, packetHeaderUid));

    if (!CollectionUtils.isEmpty(result.mMessageList)) {
      LogUtils2.debug(methodTimer.toStepString("messageList: " + CollectionUtils.size(result.mMessageList)));
      BugFixLogUtils.logList("handleChatSession messageList: ", result.mMessageList);
      KwaiSchedulers.IM.scheduleDirect(() -> KwaiMsgBiz.get(mSubBiz).bulkInsertKwaiMessageDataObj(packetHeaderUid, result.mMessageList, false));
    }

    if (!CollectionUtils.isEmpty(result.mDeleteConversationList)) {
      LogUtils2.debug(methodTimer.toStepString("deleteConversationList: " + CollectionUtils.size(result.mDeleteConversationList)));
      BugFixLogUtils.logList("handleChatSession deleteKwaiConversation: ", result.mDeleteConversationList);
      KwaiSchedulers.IM.scheduleDirect(() -> KwaiConversationBiz.get(mSubBiz).deleteKwaiConversation(result.mDeleteConversationList));
    }

    if (result.mSessionParamHashMap != null) {
      LogUtils2.debug(methodTimer.toStepString("mSessionParamHashMap: " + result.mSessionParamHashMap.size()));
      BugFixLogUtils.log("handleChatSession mSessionParamHashMap: ", result.mSessionParamHashMap);

      EventBus.getDefault().post(
          new SetKwaiConversaitonSessionDataEvent(result.mSessionParamHashMap, isEventBusPost, categoryId).setSubBiz(mSubBiz)
      );
    }

    // Update aggregate sessions
    Set<Integer> categorySet = new HashSet<>(2);
    categorySet.add(categoryId);
    HashMap<Integer,SessionParam> formattedAggregateCatidSessionParamMap = new HashMap<>();
    if (result.mAggregateSessionCategoryIdHashSet != null && result.mAggregateSessionCategoryIdHashSet.size() > 0) {
      categorySet.addAll(result.mAggregateSessionCategoryIdHashSet);
      for(Integer catid : result.mAggregateSessionCategoryIdHashSet) {
        Pair<Integer, String> key = Pair.create(6, String.valueOf(catid));
        // A type-6 session that went to the deletion branch has no entry, so its category maps to
        // a null SessionParam.
        SessionParam sessionParam = result.mSessionParamHashMap.get(key);
        formattedAggregateCatidSessionParamMap.put(catid, sessionParam);
      }
    }
    KwaiConversationManager.getInstance(mSubBiz).updateAggregateSessionSessionLastMsg(categorySet, formattedAggregateCatidSessionParamMap);

  }

  public final boolean isFtsSearchEnabled() {
    return ImFeatureConfig.getInstance().isFtsSearch();
  }

  public void setMsgSearchableContentGenerator(@NonNull MsgSearchableContentGenerator generator) {
    KwaiMessageUtils.addMsgSearchableContentGenerator(mSubBiz, generator);
  }

  // The session's own category id is used and needDeleteSession is always true; any exception is
  // logged and swallowed.
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public void handleChatSession(ImMessage.ChatSession chatSession, boolean isEventBusPost, String packetHeaderUid) {
    try {
      handleChatSession(Collections.singletonList(chatSession), isEventBusPost, chatSession.categoryId, true, packetHeaderUid);
    } catch (Exception e) {
      LogUtils2.errorThrowable(e);
    }
  }

  @SuppressLint("CheckResult")
  public void sendReadAck(String strTargetId, int chatTargetType, boolean isAggregateSession, boolean forceSendAck) {
    MethodTimer methodTimer = new MethodTimer("KwaiMessageManager" + "sendReadAck");
    MsgSeqInfo info = MsgSeqInfoCache.getInstance(mSubBiz).getMsgSeqInfo(strTargetId, chatTargetType);
    if (info != null) {
      LogUtils2.debug("KwaiMessageManager" + "sendReadAck" + " target:" + strTargetId + " info maxSeq:" + info.getMaxSeq() + " info readSeq:" + info.getReadSeq() + " isAggregateSession:" + isAggregateSession + " info.isSendReadAckSuccess:" + info.isSendReadAckSuccess());
      if (info.getMaxSeq() > info.getReadSeq() || isAggregateSession || !info.isSendReadAckSuccess() || forceSendAck) {
        //本地先更新到内存和db
        info.setReadSeq(info.getMaxSeq());
        MsgSeqInfoCache.getInstance(mSubBiz).updateMsgSetInfo(info);
        KwaiMsgBiz.get(mSubBiz).markKwaiMessageAsRead(strTargetId, chatTargetType, info.getReadSeq(), false);
        // The network ack runs in an Observable subscribed on the IM scheduler, so this method
        // returns before the ack completes; errors are only logged.
        Observable.create(emitter -> {
          sendReadAckAndDealResult(strTargetId, chatTargetType, info.getReadSeq());
          emitter.onNext(new EmptyResponse());
          emitter.onComplete();
        })
                .subscribeOn(KwaiSchedulers.IM)
                .subscribe(result -> {
                  LogUtils2.debug(methodTimer.toStepString("mark conversation as read successfully"));
                }, throwable -> {
                  LogUtils2.errorWithThrowable(methodTimer.toErrorString(throwable), throwable);
                });
      }
    }
  }

  // Handler thread that runs each queued packet through PacketCommandProcessorDispatch, one at a
  // time in queue order.
  public static class MessageProcessor extends CustomHandlerThread {
    public static final String TAG = "MessageProcessor";
    public MessageProcessor() {
      super("MessageProcessor");
    }

    @Override
    public void processMessage(Message msg) {
      PacketCommandProcessorDispatch.handlePacketCommand(msg);
    }

    /**
     * Front-of-queue messages run before anything already waiting, which is how session syncs jump
     * ahead of queued message packets.
     */
    public void enqueueMessageAtFrontOfQueue(PacketData data, int type) {
      Message msg = obtainMessage();
      msg.what = type;
      msg.obj = data;
      sendMessageAtFrontOfQueue(msg);
    }

    public void enqueueMsg(PacketData data, int type) {
      Message msg = obtainMessage();
      msg.what = type;
      msg.obj = data;
      sendMessage(msg);
    }

    public final void processPacketData(PacketData data) {
      LogUtils2.debug("processPacketData data.getCommand=" + data.getCommand());
      // Message.Session goes to the front with processor code 3; every other command is queued at
      // the back with the code mapped from its command.
      if (!"Message.Session".equals(data.getCommand())) {
        enqueueMsg(data, CommandMessageProcessorCode.mapCommandToProcessorCode(data.getCommand()));
      } else {
        enqueueMessageAtFrontOfQueue(data, 3);
      }
    }

    /**
     * Allow-list of the commands this processor handles; null packets, empty commands and anything
     * not listed are rejected.
     */
    public final boolean isAcceptedPacketData(PacketData data) {
      if(null == data || TextUtils.isEmpty(data.getCommand())){
        return false;
      }
      switch (data.getCommand()){
          case "Message.Session":
          case "Push.SyncSessionTag":
          case "Push.SyncSession":
          case "Push.InvalidSession":
          case "Push.Message":
          case "Message.Read":
          case "Message.Group.PullOld":
          case "Message.PullOld":
          case "Message.Channel.PullOld":
          case "Push.GroupMessageReadInfo":
          case "Message.Group.ReadInfoGet":
          case "Push.Message.PassThrough":
          case "Push.Group.Message":
          case "Push.ImCloud.Task":
          case "Push.Channel.BasicInfo.Changed":
          case "Push.Channel.Message":
          case "Push.DataUpdate":
            return true;
          default:
            break;
      }
      return false;
    }
  }

  // Commands exist only for target types 0, 4 and 5; for others the packet keeps no command. The
  // request is built either way, but it is sent asynchronously only when maxSeq > 0; otherwise
  // only an error is logged.
  public void sendPullOld(long minSeq, long maxSeq, int count, @NonNull String target, int targetType) {
    PacketData data = new PacketData();
    switch (targetType) {
      case 0:{
        data.setCommand("Message.PullOld");
        break;
      }
      case 4: {
        data.setCommand("Message.Group.PullOld");
        break;
      }
      case 5:{
        data.setCommand("Message.Channel.PullOld");
        break;
      }
      default:
        break;
    }
    // An empty target is only logged; the request is still built and sent.
    if(TextUtils.isEmpty(target)){
      LogUtils2.errorTagged(TAG, "sendPullOld target is empty");
    }
    data.setData(MessageNano.toByteArray(KwaiMessageUtils.getPullOldRequestPb(minSeq, maxSeq, count, target, targetType)));
    LogUtils2.infoTagged(TAG, "sendPullOld maxSeq=" + maxSeq + ", minSeq=" + minSeq + ", count=" + count + ", target=" + target + ", targetType=" + targetType);
    if (maxSeq > 0) {
      KwaiSignalManager.getInstance(mSubBiz).sendAsync(data.getCommand(), data.getData(), true);
    } else {
      LogUtils2.errorTagged(TAG, "sendPullOld maxSeq value must > 0");
    }
  }

  // Returns null without sending when readSeq is 0 or below. Type 0 parses the target as a uid and
  // throws NumberFormatException on a non-numeric id; types 4 and 5 send it as a string.
  public final PacketData sendReadAckWithResponse(String strTargetId, int chatTargetType, long readSeq) {
    if (readSeq > 0) {
      LogUtils2.debug("sendReadAck" + " readSeq=" + readSeq + ", target=" + strTargetId + ", targetType=" + chatTargetType);
      PacketData data = new PacketData();
      ImMessage.MessageReadRequest readRequest = new ImMessage.MessageReadRequest();

      switch (chatTargetType) {
        case 0: {
            ImBasic.User user = new ImBasic.User();
            user.appId = KwaiSignalManager.getInstance().getClientAppInfo().getAppId();
            user.uid = Long.parseLong(strTargetId);
            readRequest.target = user;
        }
        break;
        case 4: {
          readRequest.strTargetId = strTargetId;
        }
        break;
        case 5: {
            readRequest.strTargetId = strTargetId;
        }
        break;
      }
      readRequest.chatTargetType = chatTargetType;
      data.setCommand("Message.Read");
      readRequest.readSeq = readSeq;
      return KwaiSignalManager.getInstance(mSubBiz).sendSync("Message.Read", MessageNano.toByteArray(readRequest));
    }
    return null;
  }

  // Emits the read infos stored in the database right away, while GroupClient's request for fresh
  // data is only started; updated values arrive later through other paths. Duplicate group ids
  // keep the last entry.
  public Observable<Map<String, KwaiIMGroupMessageReadInfo>> refreshGroupMessageReadInfos(@NonNull List<String> groupIds) {
    return Observable.fromCallable(() -> {
      Map<String, KwaiIMGroupMessageReadInfo> messageReadInfoMap = new HashMap<>();
      List<KwaiIMGroupMessageReadInfo> messageReadInfos = GroupMsgReadInfoBiz.get(mSubBiz).getMessageReadInfos(groupIds);
      for (KwaiIMGroupMessageReadInfo item: messageReadInfos) {
        messageReadInfoMap.put(item.getGroupId(), item);
      }
      GroupClient.get(mSubBiz).asyncGroupMessageReadInfo(groupIds);
      StatisticsManager.getInstance(mSubBiz).reportDbResult();
      LogUtils2.infoTagged(TAG, "DBGroupMessageReadInfos: "+messageReadInfoMap);
      return messageReadInfoMap;
    });
  }

  // On success the server's read info is processed locally first, then the read members' uids are
  // emitted as strings. Failure or a missing response becomes a KwaiIMException carrying the
  // result code.
  public Observable<List<String>> fetchGroupMessageReadMemberList(@NonNull String groupId, long seqId) {
    return Observable.fromCallable(() -> GroupClient.get(mSubBiz).getGroupMessageReadMemberList(groupId, seqId))
            .flatMap(result -> {
              if (result.isSuccess() && result.getResponse() != null) {
                new GroupReadInfoProcessor()
                        .setDataSource("Message.Group.ReadMemberList")
                        .handleGroupMessageReadInfo(result.getResponse().groupMessageReadInfo);
                ImBasic.User[] readMembers = result.getResponse().user;
                List<String> members = new ArrayList<>();
                for (ImBasic.User member: readMembers) {
                  members.add(String.valueOf(member.uid));
                }
                StatisticsManager.getInstance(mSubBiz).reportMemberListRead();
                LogUtils2.infoTagged(TAG, "GroupMessageReadMemberList: "+members);
                return Observable.just(members);
              }
              return Observable.error(new KwaiIMException(result.getResultCode(), result.getErrorMsg()));
            });

  }

  // Pages by sent time: an empty lastTimestamp starts from Long.MAX_VALUE. It fetches count + 1
  // summaries to see whether another page exists. Returns an empty value when FTS is off and error
  // 90000 while a reset runs.
  public Observable<TaggedValue<List<MsgSearchSummary>>> searchSummaryInfo(@NonNull String target, String lastTimestamp, int count) {
    if (!isFtsSearchEnabled()) {
      LogUtils2.infoTagged(TAG, "searchSummaryInfo"+" fts not enabled");
      return Observable.just(new TaggedValue<>());
    }

    if (isResettingSearchableContent) {
      LogUtils2.infoTagged(TAG, "searchSummaryInfo"+" isResettingSearchableContent");
      KwaiIMException exception = new KwaiIMException(90000, "isResettingSearchableContent");
      StatisticsManager.getInstance(mSubBiz).reportSearchSummary(target, exception.getErrorCode(), exception.getErrorMessage());
      return Observable.error(exception);
    }

    return Observable.create(emitter -> {
      try {
        long startElapsedMs = ImStatUtils.getElapsedRealtime();
        // A non-numeric token throws inside the try and is reported as error 90000; a negative one
        // gives error 1009.
        long offset = getRealOffset(lastTimestamp);
        if (offset < 0) {
          LogUtils2.infoTagged(TAG, "searchSummaryInfo"+" offset < 0");
          emitter.onError(new KwaiIMException(1009, "offset < 0"));
          return;
        }
        TaggedValue<List<MsgSearchSummary>> taggedValue = new TaggedValue<>();
        taggedValue.label = DEFAULT_OFFSET;
        Map<Long, MsgSearchSummary> resultsMap;
        if (FtsDatabaseUtil.isFtsAvailable()) {
          // FTS is used when the database supports it; otherwise a LIKE query gives the same shape
          // of result.
          resultsMap = KwaiFtsMsgBiz.get(mSubBiz).getSummaryInfoByFts(target, offset, count + 1);
        } else {
          resultsMap = KwaiFtsMsgBiz.get(mSubBiz).getSummaryInfoByLike(target, offset, count + 1);
        }

        if (resultsMap.isEmpty()) {
          emitter.onNext(taggedValue);
          emitter.onComplete();
          StatisticsManager.getInstance(mSubBiz).reportSearchSummarySuccess(target, startElapsedMs);
          return;
        }

        List<Long> rowIds = new ArrayList<>(resultsMap.keySet());
        List<MsgSearchSummary> summaries = new ArrayList<>(resultsMap.values());

        // Example: count 20 and 21 summaries found means selected = true (more pages) and both
        // lists are cut to 20. Row ids and summaries come from the same map, so their orders line
        // up.
        if (resultsMap.size() > count) {
          taggedValue.selected = true;
          rowIds = rowIds.subList(0, count);
          summaries = summaries.subList(0, count);

        }
        taggedValue.value = summaries;
        List<KwaiMsg> kwaiMsgList = KwaiMsgBiz.get(mSubBiz).getMessagesByRowId(rowIds);

        if (!CollectionUtils.isEmpty(kwaiMsgList)) {
          List<KwaiMsg> handledMsg = MessageUtils.handleAndParseDataObj(mSubBiz, kwaiMsgList);
          // The next-page label becomes the smallest sent time among the loaded messages, which
          // the next call uses as its offset.
          long resultMinSentTime = handledMsg.get(0).getSentTime();
          for (KwaiMsg msg : handledMsg) {
            MsgSearchSummary summary = resultsMap.get(msg.getFtsRowId());
            if (summary != null) {
              summary.setMsg(msg);
            }
            resultMinSentTime = Math.min(resultMinSentTime, msg.getSentTime());
          }
          taggedValue.label = String.valueOf(resultMinSentTime);
        }

        emitter.onNext(taggedValue);
        emitter.onComplete();
        StatisticsManager.getInstance(mSubBiz).reportSearchSummarySuccess(target, startElapsedMs);
      } catch (Exception e) {
        LogUtils2.errorTaggedThrowable(TAG, "searchSummaryInfo" + " failed", e);
        KwaiIMException exception = new KwaiIMException(90000, e.getMessage());
        StatisticsManager.getInstance(mSubBiz).reportSearchSummary(target, exception.getErrorCode(), exception.getErrorMessage());
        emitter.onError(exception);
      }
    });
  }

  // Same paging scheme as searchSummaryInfo: an empty token starts at Long.MAX_VALUE, count + 1
  // rows are fetched to set selected, and errors are reported as 90000 or 1009.
  public Observable<TaggedValue<List<KwaiMsg>>> searchMessages(@NonNull ChatTarget chatTarget, @NonNull String query, String nextPageToken, int count) {
    if (!isFtsSearchEnabled()) {
      LogUtils2.infoTagged(TAG, "searchMessages"+" fts not enabled");
      return Observable.just(new TaggedValue<>());
    }
    long startElapsedMs = ImStatUtils.getElapsedRealtime();

    if (isResettingSearchableContent) {
      LogUtils2.infoTagged(TAG, "searchMessages"+" isResettingSearchableContent");
      KwaiIMException exception = new KwaiIMException(90000, "isResettingSearchableContent");
      StatisticsManager.getInstance(mSubBiz).reportSearchDetail(query, chatTarget.getTarget(), chatTarget.getTargetType(), exception.getErrorCode(), exception.getErrorMessage());
      return Observable.error(exception);
    }

    return Observable.create(emitter -> {
      try {
        long offset = getRealOffset(nextPageToken);
        if (offset < 0) {
          LogUtils2.infoTagged(TAG, "searchMessages"+" offset < 0");
          emitter.onError(new KwaiIMException(1009, "offset < 0"));
          return;
        }

        TaggedValue<List<KwaiMsg>> taggedValue = new TaggedValue<>();
        taggedValue.label = DEFAULT_OFFSET;

        List<Long> rowIds;
        if (FtsDatabaseUtil.isFtsAvailable()) {
          rowIds = KwaiFtsMsgBiz.get(mSubBiz).getSearchMessageRowIdsByFts(chatTarget, offset, count + 1, query);
        } else {
          rowIds = KwaiFtsMsgBiz.get(mSubBiz).getSearchMessageRowIdsByLike(chatTarget, offset, count + 1, query);
        }

        if (!CollectionUtils.isEmpty(rowIds)) {
          List<KwaiMsg> resultList = KwaiMsgBiz.get(mSubBiz).getMessagesByRowId(rowIds);

          if (resultList.size() > count) {
            taggedValue.selected = true;
            resultList = resultList.subList(0, count);
          }

          if (!CollectionUtils.isEmpty(resultList)) {
            List<KwaiMsg> handledMsg = MessageUtils.handleAndParseDataObj(mSubBiz, resultList);
            int resultSize = handledMsg.size();
            taggedValue.value = handledMsg;
            // The label is the sent time of the last loaded message, which becomes the next page's
            // offset.
            taggedValue.label = String.valueOf(handledMsg.get(resultSize - 1).getSentTime());
          } else {
            taggedValue.value = Collections.emptyList();
          }
        } else {
          taggedValue.value = Collections.emptyList();
        }
        emitter.onNext(taggedValue);
        emitter.onComplete();
        StatisticsManager.getInstance(mSubBiz).reportSearchDetailSuccess(query, chatTarget.getTarget(),
                chatTarget.getTargetType(), startElapsedMs);
      } catch (Exception e) {
        LogUtils2.errorTaggedThrowable(TAG, "searchSummaryInfo" + " failed", e);
        KwaiIMException exception = new KwaiIMException(90000, e.getMessage());
        StatisticsManager.getInstance(mSubBiz).reportSearchDetail(query, chatTarget.getTarget(),
                chatTarget.getTargetType(), exception.getErrorCode(), exception.getErrorMessage());
        emitter.onError(exception);
      }
    });
  }

  // The resetting flag is set only when the Observable is subscribed. It is cleared on every path
  // below, so searches and supplements fail with 90000 only while the rebuild runs.
  public Observable<EmptyResponse> resetSearchableContent(@NonNull Context context) {
    return Observable.create(emitter -> {
      LogUtils2.infoTagged(TAG, "resetSearchableContent start");
      isResettingSearchableContent = true;
      if (!isFtsSearchEnabled()) {
        LogUtils2.infoTagged(TAG, "resetSearchableContent fts not available");
        isResettingSearchableContent = false;
        emitter.onNext(new EmptyResponse());
        emitter.onComplete();
        return;
      }

      long startElapsedMs = ImStatUtils.getElapsedRealtime();
      String supportMsgTypesVersion = PrefsHelper.getString4(context, FtsDatabaseUtil.getSharedPreferencesKey("SEARCHABLE_CONTENT_VERSION"), "");
      String configVersion = ImFeatureConfig.getInstance().getSupportFtsSearchMsgTypesVersion();
      // Rebuilds only when the configured version is non-empty and differs from the stored one;
      // otherwise it completes without touching data.
      if (!TextUtils.isEmpty(configVersion) && !supportMsgTypesVersion.equals(configVersion)) {
        ArrayList<Integer> supportMsgTypes = new ArrayList<>(ImFeatureConfig.getInstance().getSupportFtsSearchMsgTypes());
        try {
          // The FTS table is cleared first, then every stored message of a supported type gets
          // searchable content when generateFtsRowId returns true, and all of them are written
          // back in one batch.
          KwaiFtsMsgBiz.get(mSubBiz).clearFtsTableData();

          List<KwaiMsg> resultList = KwaiMsgBiz.get(mSubBiz).getMessagesByType(supportMsgTypes);
          for (KwaiMsg msg : resultList) {
            if (msg.generateFtsRowId()) {
              msg.setSearchableContent(KwaiMessageUtils.getMsgSearchableContent(msg));
            }
          }
          KwaiMsgBiz.get(mSubBiz).bulkUpdateKwaiMessageDataObj(resultList);
          // The new version is stored only after the rebuild succeeded, so a failure leaves the
          // old version and the next call tries again.
          PrefsHelper.putString2(context, FtsDatabaseUtil.getSharedPreferencesKey("SEARCHABLE_CONTENT_VERSION"), configVersion);

          emitter.onNext(new EmptyResponse());
          emitter.onComplete();
          isResettingSearchableContent = false;
          StatisticsManager.getInstance(mSubBiz).reportDataMigrateSuccess(configVersion, supportMsgTypes.toString(), startElapsedMs);
        } catch (Exception e) {
          LogUtils2.errorTaggedThrowable(TAG, "resetSearchableContent" + " failed", e);
          KwaiIMException exception = new KwaiIMException(90000, e.getMessage());
          emitter.onError(exception);
          isResettingSearchableContent = false;
          StatisticsManager.getInstance(mSubBiz).reportDataMigrate(configVersion, supportMsgTypes.toString(),
                  exception.getErrorCode(), exception.getMessage());
        }
      } else {
        LogUtils2.infoTagged(TAG, "resetSearchableContent version not update");
        emitter.onNext(new EmptyResponse());
        emitter.onComplete();
        isResettingSearchableContent = false;
      }

    });
  }

  // Fills missing history for one conversation so local search covers it, pulling at most the
  // configured supplement count of seqs. Returns an empty response when FTS is off and errors with
  // 90000 while the index is being reset.
  public Observable<EmptyResponse> supplementMessages(@NonNull ChatTarget chatTarget) {
    if (!isFtsSearchEnabled()) {
      LogUtils2.infoTagged(TAG, "supplementMessages"+" fts not enabled");
      return Observable.just(new EmptyResponse());
    }

    long supplementMsgCount = ImFeatureConfig.getInstance().getFtsSupplementMsgCount();

    if (isResettingSearchableContent) {
      LogUtils2.infoTagged(TAG, "supplementMessages"+" isResettingSearchableContent");
      KwaiIMException exception = new KwaiIMException(90000, "isResettingSearchableContent");
      StatisticsManager.getInstance(mSubBiz).reportDataSupplementError((int) supplementMsgCount, exception.getErrorCode(), exception.getErrorMessage());
      return Observable.error(exception);
    }

    return Observable.fromCallable(() -> {
      List<SupplementMsgRange> msgRanges = SupplementMsgRangeBiz.get(mSubBiz).getSupplementMsgRangeEndSeqDesc(chatTarget.getTargetType(),
              chatTarget.getTarget());
      long maxSeq = MsgSeqInfoCache.getInstance(mSubBiz).getMaxSeq(chatTarget.getTarget(), chatTarget.getTargetType());

      // Work is needed only when the max seq is known and either no range is stored or the newest
      // range (first, by end desc) is not complete up to it.
      if (maxSeq > 0 && (msgRanges.isEmpty() || !msgRanges.get(0).isCompleteUpTo(maxSeq))) {
        long startElapsedMs = ImStatUtils.getElapsedRealtime();
        List<SupplementMsgRange> needSupplementMsgRanges = getNeedSupplementMessageRanges(chatTarget, msgRanges, maxSeq,
                supplementMsgCount);

        if (CollectionUtils.isEmpty(needSupplementMsgRanges)) {
          LogUtils2.infoTagged(TAG, "supplementMessages"+" needSupplementMessageRanges is empty");
          return new EmptyResponse();
        }
        LogUtils2.infoTagged(TAG, "supplementMessages"+" needSupplementMessageRanges: "+needSupplementMsgRanges);
        List<SupplementMsgRange> resultMsgRanges = new ArrayList<>();
        // Ranges are pulled newest first. The first failed pull reports 1008 and returns without
        // saving anything. When the server reports no more history, that range is widened down to
        // seq 0 and the loop stops.
        for (SupplementMsgRange msgRange: needSupplementMsgRanges) {
          ImMessagePullResult result = MessageClient.get(mSubBiz).pullOldKwaiMessage(0, msgRange.getEndSeq(), (int) msgRange.getSeqCount(),
                  chatTarget.getTarget(), chatTarget.getTargetType());
          if (!result.isSuccess()) {
            StatisticsManager.getInstance(mSubBiz).reportDataSupplementError((int) supplementMsgCount,
                    1008, "pullOld failed");
            return new EmptyResponse();
          } else {
            resultMsgRanges.add(msgRange);
            if (!result.hasMore()) {
              msgRange.setStartSeq(0);
              break;
            }
          }
        }
        if (!CollectionUtils.isEmpty(resultMsgRanges)) {
          // The stored ranges and the newly pulled ones are merged, and the merged set replaces
          // the old rows.
          List<SupplementMsgRange> mergedSupplementMsgRanges = getMergedSupplementedRanges(chatTarget, msgRanges, resultMsgRanges);
          if (!CollectionUtils.isEmpty(msgRanges)) {
            SupplementMsgRangeBiz.get(mSubBiz).deleteSupplementMsgRanges(msgRanges);
          }
          LogUtils2.infoTagged(TAG, "supplementMessages"+" mergedSupplementMsgRanges: "+ mergedSupplementMsgRanges);
          if (!CollectionUtils.isEmpty(mergedSupplementMsgRanges)) {
            SupplementMsgRangeBiz.get(mSubBiz).insertOrReplaceSupplementMsgRange(mergedSupplementMsgRanges);
          }
        }
        StatisticsManager.getInstance(mSubBiz).reportDataSupplementSuccess((int) supplementMsgCount, startElapsedMs);
        return new EmptyResponse();
      }
      LogUtils2.infoTagged(TAG, "supplementMessages"+" not need supplement");
      return new EmptyResponse();
    }).doOnError(throwable -> {
      StatisticsManager.getInstance(mSubBiz).reportDataSupplementError((int) supplementMsgCount, 90000,
              ((Throwable) throwable).getMessage());
    });
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public void checkAutoPullOld(long newMaxSeq, long maxSeq, String target, int targetType, int count) {
    long newAheadCount = newMaxSeq - maxSeq - count;
    if (newAheadCount > 0) {
      long newMaxSeqReal = newMaxSeq - count;
      KwaiSchedulers.IM.scheduleDirect(() -> {
        LogUtils2.debug("start auto pull old intervalCount=" + newAheadCount);
        int maxPullCount = getPreloadMessageCount();
        int pullCount = newAheadCount > maxPullCount ? maxPullCount : (int) newAheadCount;
        sendPullOld(-1, newMaxSeqReal, pullCount, target, targetType);
      });
    }
  }

  // Version 0 means unversioned and never counts as a change. Example: stored 3, server 5 gives
  // true and stores 5; server 2 gives false and keeps 3. With nothing stored, any positive version
  // is a change.
  public final boolean handleConversationMsgVersion(int msgVer, String target, int targetType) {
    if (msgVer == 0) {
      return false;
    }
    boolean msgVersionChanged = false;
    String key = String.format(Locale.US, "KeyConversationVersionCode_%s_%d", target, targetType);
    KeyValue value = KeyValueTypeBiz.getKeyValue(3007, key);
    if (value != null) {
      // A stored value that does not parse as an int counts as 0.
      int oldMsgVersion = ConvertUtils.getInt(value.getValue(), 0);
      LogUtils2.debug(" handleConversationMsgVersion cachedVersion = " + oldMsgVersion);
      msgVersionChanged = msgVer > oldMsgVersion;
    } else if (msgVer > 0) {
      msgVersionChanged = true;
    }
    if (msgVersionChanged) {
      KeyValueTypeBiz.insertKeyValue(new KeyValue(key, String.valueOf(msgVer), 3007));
    }
    return msgVersionChanged;
  }

  // An empty token means start from the newest (Long.MAX_VALUE); a non-numeric token throws
  // NumberFormatException.
  public final long getRealOffset(String offset) {
    return TextUtils.isEmpty(offset) ? Long.MAX_VALUE : Long.parseLong(offset);
  }

  // Clearing the stored version makes the next resetSearchableContent rebuild whenever a non-empty
  // version is configured.
  public void clearFtsData() {
    PrefsHelper.putString2(Azeroth2.I.k(), FtsDatabaseUtil.getSharedPreferencesKey("SEARCHABLE_CONTENT_VERSION"), "");
    KwaiFtsMsgBiz.get(mSubBiz).clearFtsData();
  }

  public void deleteMessageByTarget(String targetId, int convType, boolean containMsg, boolean containConv) {
    KwaiMsgBiz.get(mSubBiz).deleteMessageByTarget(targetId, convType, containMsg, containConv);
  }

  public void deleteAllMessages() {
    KwaiMsgBiz.get(mSubBiz).deleteAllMessages();
  }

  // Walks the stored ranges newest first and collects the gaps between maxSeq and each range,
  // newest first, until the budget is spent. Example: maxSeq 120, budget 50, ranges [80,100] and
  // [30,50] give 101..120 (20 seqs), 51..79 (29) and 29..29 (the last 1), before the 500-seq
  // split.
  @VisibleForTesting
  public List<SupplementMsgRange> getNeedSupplementMessageRanges(@NonNull ChatTarget chatTarget, List<SupplementMsgRange> supplementedMsgRanges,
                                                          long maxSeq, long supplementMsgCount) {
    LogUtils2.infoTagged(TAG, "getNeedSupplementMessageRanges"+" chatTarget: "+ chatTarget+
            " supplementedMsgRanges: "+ supplementedMsgRanges+ " maxSeq: "+maxSeq+
            " count: "+supplementMsgCount);

    List<SupplementMsgRange> needSupplementMsgRanges = new ArrayList<>();

    if (!CollectionUtils.isEmpty(supplementedMsgRanges)) {
      for (SupplementMsgRange msgRange : supplementedMsgRanges) {
        if (msgRange.getEndSeq() < maxSeq) {
          SupplementMsgRange supplementMsgRange = new SupplementMsgRange(chatTarget);
          supplementMsgRange.setStartSeq(msgRange.getEndSeq() + 1);
          supplementMsgRange.setEndSeq(maxSeq);
          // The clamp keeps the newest seqs when a gap exceeds the remaining budget: gap 101..200
          // with budget 30 becomes 171..200.
          if (supplementMsgRange.getSeqCount() > supplementMsgCount) {
            supplementMsgRange.setStartSeq(maxSeq - supplementMsgCount + 1);
          }
          supplementMsgCount -= supplementMsgRange.getSeqCount();
          needSupplementMsgRanges.add(supplementMsgRange);
        }
        // The search continues below the current range's start whether or not it produced a gap.
        maxSeq = msgRange.getStartSeq() - 1;
        if (maxSeq <= 0 || supplementMsgCount <= 0) {
          break;
        }
      }

      // Whatever budget is left is spent below the oldest range, never going below seq 0.
      if (maxSeq > 0 && supplementMsgCount > 0) {
        SupplementMsgRange supplementMsgRange = new SupplementMsgRange(chatTarget,
                Math.max(maxSeq - supplementMsgCount + 1, 0), maxSeq);
        needSupplementMsgRanges.add(supplementMsgRange);
      }
    } else {
      SupplementMsgRange supplementMsgRange = new SupplementMsgRange(chatTarget,
              Math.max(maxSeq - supplementMsgCount + 1, 0), maxSeq);
      needSupplementMsgRanges.add(supplementMsgRange);
    }
    LogUtils2.infoTagged(TAG, "getNeedSupplementMessageRanges"+" needSupplementMsgRanges： "+ needSupplementMsgRanges);

    return splitSupplementMessageRanges(needSupplementMsgRanges);
  }

  // Splits ranges longer than MAX_PULL_COUNT into pieces of at most 500 seqs, newest first.
  // Example: 1..1200 becomes 701..1200, 201..700 and 1..200.
  public final List<SupplementMsgRange> splitSupplementMessageRanges(@Size(min = 1) List<SupplementMsgRange> needSupplementMsgRanges) {
      List<SupplementMsgRange> needSplitMsgRanges = new ArrayList<>();
      for (SupplementMsgRange msgRange : needSupplementMsgRanges) {
        long seqCount = msgRange.getSeqCount();
        if (seqCount > MAX_PULL_COUNT) {
          long maxSeq = msgRange.getEndSeq();
          long minSeq = msgRange.getStartSeq();
          while(maxSeq >= minSeq) {
            SupplementMsgRange splitMsgRange = new SupplementMsgRange(msgRange, maxSeq - MAX_PULL_COUNT + 1, maxSeq);
            if (splitMsgRange.getStartSeq() < minSeq) {
              splitMsgRange.setStartSeq(minSeq);
            }
            needSplitMsgRanges.add(splitMsgRange);
            maxSeq = splitMsgRange.getStartSeq() - 1;
          }
        } else {
          needSplitMsgRanges.add(msgRange);
        }
      }
      return needSplitMsgRanges;
  }

  // Joins stored and newly pulled ranges into non-overlapping runs, newest first. Callers pass at
  // least one range in total; a single range comes back unchanged.
  @VisibleForTesting
  public List<SupplementMsgRange> getMergedSupplementedRanges(@NonNull ChatTarget chatTarget,
                                                       @NonNull List<SupplementMsgRange> needSupplementedRanges,
                                                       @NonNull List<SupplementMsgRange> supplementedRanges) {
    List<SupplementMsgRange> mergedSupplementedRanges = new ArrayList<>();
    mergedSupplementedRanges.addAll(needSupplementedRanges);
    mergedSupplementedRanges.addAll(supplementedRanges);

    if (mergedSupplementedRanges.size() == 1) {
      return mergedSupplementedRanges;
    }

    Collections.sort(mergedSupplementedRanges, MSG_RANGE_COMPARATOR);

    List<SupplementMsgRange> resultRanges = new ArrayList<>();
    long startSeq = mergedSupplementedRanges.get(0).getStartSeq();
    long endSeq = mergedSupplementedRanges.get(0).getEndSeq();

    // Runs the sorted list and widens the current run while the next range covers its start.
    // Example: [90,120] then [80,100] merge into [80,120]; a following [30,50] does not cover 80,
    // so [80,120] is closed and a new run starts.
    for (int i = 1, size = mergedSupplementedRanges.size(); i < size; i++) {
      SupplementMsgRange currentRange = mergedSupplementedRanges.get(i);
      if (currentRange.coversSeq(startSeq)) {
        startSeq = mergedSupplementedRanges.get(i).getStartSeq();
      } else {
        resultRanges.add(new SupplementMsgRange(currentRange, startSeq, endSeq));
        startSeq = mergedSupplementedRanges.get(i).getStartSeq();
        endSeq = mergedSupplementedRanges.get(i).getEndSeq();
      }
    }
    // The last open run is closed here and takes the chat target argument, while earlier runs copy
    // their target from a source range.
    resultRanges.add(new SupplementMsgRange(chatTarget, startSeq, endSeq));

    return resultRanges;
  }
}
