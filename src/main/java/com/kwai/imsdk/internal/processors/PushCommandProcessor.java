/*
 * Handles a single pushed message packet. execute parses it into a KwaiMsg and refreshes the
 * sender's online status. It then either stores the message at once or waits a random delay first.
 * handleReceivedMsg is the common end point: it triggers a pull of older messages when needPullOld
 * reports a gap against the cached max seq. It then moves the cached max seq to this message, sets
 * the read status, inserts the message and reports receive statistics. The MsgSeqInfo cache is the
 * state shared across pushes. Any failure in execute is reported as a receive error.
 */
package com.kwai.imsdk.internal.processors;

import android.annotation.SuppressLint;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kuaishou.im.nano.ImMessage;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.callback.KwaiIMException;
import com.kwai.imsdk.internal.biz.KwaiMsgBiz;
import com.kwai.imsdk.internal.data.MsgSeqInfo;
import com.kwai.imsdk.internal.message.KwaiMessageManager;
import com.kwai.imsdk.internal.message.KwaiMessageUtils;
import com.kwai.imsdk.internal.message.MsgSeqInfoCache;
import com.kwai.imsdk.internal.trace.TraceLogParam;
import com.kwai.imsdk.internal.util.KwaiSchedulers;
import com.kwai.imsdk.internal.util.LocaleUSUtil;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.profile.UserProfileClient;
import com.kwai.imsdk.statistics.StatisticsManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;

import java.util.concurrent.TimeUnit;

import app.session2.UserIdHelper;
import app.util.ImStatUtils;

import config3.ClientConfigProvider;
import config3.ImFeatureConfig;

import log.LogUtils2;
import log.MethodTimer;

public class PushCommandProcessor extends PacketCommandProcessor {
  public static final String TAG = "PushCommandProcessor";

  /**
   * Bound in ms for getDelayTimeMs: it is the lower end of the range when the configured interval
   * is larger, and the upper end when the interval is smaller.
   */
  public static final int BASE_DELAY_PULL_OLD_TIME = 2 * 1000;

  public static final String PROCESS_PUSH_MESSAGE_START_LOG_FORMAT =
          "processPushMsg data.length=%d, targetType=%d";
  public static final String PROCESS_PUSH_MESSAGE_COST_LOG_FORMAT =
      "processPushMsg cost(ms): %d";
  public static final String PROCESS_PUSH_MESSAGE_END_LOG_EMPTY_DATA =
      "processPushMsg data is null";
  public static final String PROCESS_PUSH_MESSAGE_END_LOG_WITHOUT_EXCEPTION =
      "processPushMsg end without exception";
  public static final String PARSE_PUSH_MESSAGE_RESULT_LOG_FORMAT =
      "processPushMsg seq=%d, clientSeq=%d, id=%d";

  @Override
  public void execute() {
    // When the patch hook reports that it handled the call, the rest of the body is skipped.
    if (PatchProxy.applyVoid(null, this, PushCommandProcessor.class, "1")) {
      return;
    }
    // Target type is captured once, so the lambdas below use the value seen on entry.
    // needDelayHandleMsg and the error reports read mTargetType directly.
    final int delayHandleTargetType = mTargetType;
    final long enterHandleTime = ImStatUtils.getElapsedRealtime();
    final byte[] data = mPacketData.getData();
    if (data == null) {
      LogUtils2.debug(PROCESS_PUSH_MESSAGE_END_LOG_EMPTY_DATA);
      return;
    }

    long start = SystemClock.elapsedRealtime();
    LogUtils2.debug(
        LocaleUSUtil.format(PROCESS_PUSH_MESSAGE_START_LOG_FORMAT, data.length, delayHandleTargetType));
    // Stays -1 until parsing and conversion succeed, so an early failure is reported with msgType
    // -1.
    int msgType = -1;
    final MethodTimer timer = new MethodTimer("PushCommandProcessor#execute");
    try {
      ImMessage.Message pb = ImMessage.Message.parseFrom(data);
      LogUtils2.debugTagged(TAG, timer.toStartString() + " msgPb: " + pb);
      KwaiMsg kwaiMsg = KwaiMessageUtils
              .getKwaiMessageDataObjFromMessagePb(mSubBiz, pb, "", delayHandleTargetType);

      // If conversion returns null, this call throws and the generic catch reports the error with
      // msgType still -1.
      msgType = kwaiMsg.getMsgType();
      LogUtils2.debug(LocaleUSUtil.format(PARSE_PUSH_MESSAGE_RESULT_LOG_FORMAT, kwaiMsg.getSeq(),
              kwaiMsg.getClientSeq(), kwaiMsg.getId()));
      safeRun(() -> {
        // With the async flag on, the online-status refresh runs on the IM scheduler, so it does
        // not hold up message handling. Otherwise it runs inline before the message is stored.
        if (ImFeatureConfig.getInstance().isAsyncGetOnlineStatus()) {
          //异步线程刷新在线状态
          KwaiSchedulers.IM.scheduleDirect(
            () ->
              UserProfileClient.getInstance(mSubBiz)
                .refreshOnlineStatus(kwaiMsg.getSender(), delayHandleTargetType));
        } else {
          UserProfileClient.getInstance(mSubBiz)
            .refreshOnlineStatus(kwaiMsg.getSender(), delayHandleTargetType);
        }
        final int delayHandleTime = ClientConfigProvider.getInstance(mSubBiz)
          .getChannelMessagePullReqLoadShiftingIntervalMs();

        // Delay only applies when the configured interval is positive, mTargetType is 5, and a
        // pull-old would be needed. Every other message is handled immediately.
        if (needDelayHandleMsg(kwaiMsg, delayHandleTime)) {
          delayHandleReceivedMsg(getDelayTimeMs(delayHandleTime), kwaiMsg, enterHandleTime);
        } else {
          handleReceivedMsg(enterHandleTime, kwaiMsg);
        }
      });
      LogUtils2.debug(PROCESS_PUSH_MESSAGE_END_LOG_WITHOUT_EXCEPTION);
    } catch (InvalidProtocolBufferNanoException e) {
      StatisticsManager.getInstance(mSubBiz)
              .reportMessageReceiveError(mTargetType, msgType, e);
      LogUtils2.errorThrowable(e);
    } catch (Exception e) {
      StatisticsManager.getInstance(mSubBiz)
              .reportMessageReceiveError(mTargetType, msgType, e);
      LogUtils2.errorThrowable(e);
    }
    LogUtils2.infoTagged(TAG, timer.toEndString());
    long end = SystemClock.elapsedRealtime();
    LogUtils2.debug(LocaleUSUtil.format(PROCESS_PUSH_MESSAGE_COST_LOG_FORMAT, end - start));
  }


  // 在 BASE_DELAY_PULL_OLD_TIME 与 delayTime 之间随机取延迟时间
  public final int getDelayTimeMs(int delayTime) {
    if (PatchProxy.isSupport(PushCommandProcessor.class)) {
      Object ret = PatchProxy.applyOneRefs(delayTime, this, PushCommandProcessor.class, "5");
      if (ret != PatchProxyResult.class) {
        return ((Number)ret).intValue();
      }
    }
    // Picks a uniform value between the two bounds in either order. For example, delayTime 5000
    // gives random*3000 + 2000, which lies in [2000, 5000), and delayTime 1000 gives random*1000 +
    // 1000, which lies in [1000, 2000).
    return (int)(Math.random() * Math.abs(delayTime - BASE_DELAY_PULL_OLD_TIME))
        + Math.min(delayTime, BASE_DELAY_PULL_OLD_TIME);
  }

  @NonNull
  public final MsgSeqInfo getMsgSeqInfo(@NonNull KwaiMsg kwaiMsg) {
    Object ret = PatchProxy.applyOneRefs(kwaiMsg, this, PushCommandProcessor.class, "6");
    if (ret != PatchProxyResult.class) {
      return (MsgSeqInfo)ret;
    }
    // Falls back to a fresh MsgSeqInfo for the message's target when the cache has none. The fresh
    // object reaches the cache only through updateMsgSetInfo in handleReceivedMsg.
    MsgSeqInfo msgSeqInfo =
        MsgSeqInfoCache.getInstance(mSubBiz).getMsgSeqInfo(kwaiMsg.getTarget(), kwaiMsg.getTargetType());
    if (msgSeqInfo == null) {
      msgSeqInfo = new MsgSeqInfo(kwaiMsg.getTarget(), kwaiMsg.getTargetType());
    }
    return msgSeqInfo;
  }

  public final boolean needDelayHandleMsg(@NonNull KwaiMsg kwaiMsg, int delayHandleTime) {
    if (PatchProxy.isSupport(PushCommandProcessor.class)) {
      Object ret = PatchProxy.applyTwoRefs(kwaiMsg, delayHandleTime,
          this, PushCommandProcessor.class, "7");
      if (ret != PatchProxyResult.class) {
        return (Boolean)ret;
      }
    }
    // Checks mTargetType, not the message's own target type. needPullOld is evaluated last, so the
    // cache is only consulted when the first two conditions pass.
    return mTargetType == 5 && delayHandleTime > 0
        && needPullOld(kwaiMsg);
  }

  public final boolean needPullOld(@NonNull KwaiMsg kwaiMsg) {
    Object ret = PatchProxy.applyOneRefs(kwaiMsg, this, PushCommandProcessor.class, "2");
    if (ret != PatchProxyResult.class) {
      return (Boolean)ret;
    }
    MsgSeqInfo msgSeqInfo = getMsgSeqInfo(kwaiMsg);
    // The message decides, given the cached max seq, whether a gap needs filling.
    return kwaiMsg.needPullOld(msgSeqInfo.getMaxSeq());
  }

  @SuppressLint("CheckResult")
  public final void delayHandleReceivedMsg(int delayTimeMs, KwaiMsg kwaiMsg, long requestTime) {
    if (PatchProxy.isSupport(PushCommandProcessor.class) && PatchProxy
        .applyVoidThreeRefs(delayTimeMs, kwaiMsg, requestTime, this, PushCommandProcessor.class,
            "4")) {
      return;
    }
    LogUtils2.infoTagged(TAG, "delayHandleReceivedMsg delayTimeMs: " + delayTimeMs);
    // Errors from the timer are passed to an empty consumer and ignored. The handler runs on the
    // IM scheduler.
    Observable.timer(delayTimeMs, TimeUnit.MILLISECONDS, KwaiSchedulers.IM)// 默认在计算线程池，这里指定IM线程池
        .subscribe(aLong -> {
          // The delay is added to the entry time, so statistics record the delayed moment as the
          // request time.
          handleReceivedMsg(requestTime + delayTimeMs, kwaiMsg);
        }, Functions.emptyConsumer());
  }

  public final void handleReceivedMsg(long requestTime, @NonNull KwaiMsg kwaiMsg) {
    if (PatchProxy.isSupport(PushCommandProcessor.class)
        && PatchProxy.applyVoidTwoRefs(requestTime, kwaiMsg, this, PushCommandProcessor.class, "3")) {
      return;
    }
    MsgSeqInfo msgSeqInfo = getMsgSeqInfo(kwaiMsg);
    // The check is repeated here against the cache as it stands now, so after a delay the outcome
    // can differ from the one that chose the delay.
    if (needPullOld(kwaiMsg)) {
      LogUtils2.infoTagged(TAG,
          "executePullOld starSeq: " + msgSeqInfo.getMaxSeq() + " endSeq: " + kwaiMsg.getSeq());
      // Uses the old max seq as the start of the range, which is why this call has to come before
      // setMaxSeq overwrites it.
      KwaiMessageManager.getInstance(mSubBiz).checkAutoPullOld(
          kwaiMsg.getSeq(),
          msgSeqInfo.getMaxSeq(),
          kwaiMsg.getTarget(),
          kwaiMsg.getTargetType(), 1);
    }
    // The cached max seq is set to this message's seq and written back, so the next push compares
    // against it.
    msgSeqInfo.setMaxSeq(kwaiMsg.getSeq());
    MsgSeqInfoCache.getInstance(mSubBiz).updateMsgSetInfo(msgSeqInfo);
    KwaiMessageUtils.setKwaiMessageReadStatus(msgSeqInfo.getReadSeq(), kwaiMsg);
    LogUtils2.infoTagged(TAG, "insertMessage msg: " + kwaiMsg);
    long insertResult = KwaiMsgBiz.get(mSubBiz).insertKwaiMessageDataObj(
            kwaiMsg, mPacketData.getPacketHeaderUid(), true);
    handleReceiveTraceAndStat(insertResult, kwaiMsg, requestTime);
  }

  public final void handleReceiveTraceAndStat(long insertResult, KwaiMsg kwaiMsg, long requestTime) {
    if (PatchProxy.isSupport(PushCommandProcessor.class)) {
      if (PatchProxy.applyVoidThreeRefs(insertResult, kwaiMsg, requestTime, this, PushCommandProcessor.class, "8")) {
        return;
      }
    }
    // An insert result above zero counts as success; zero or a negative value takes the error
    // branch.
    boolean insertSuccess = insertResult > 0;
    if (insertSuccess) {
      String traceId = mPacketData.getTraceContext();
      String logParam = TraceLogParam.getContentString(mPacketData.getLogParam());
      long delay = 0;
      if (kwaiMsg.getCreateTime() > 0) {
        long currentServerTime = KwaiSignalManager.getInstance().getKwaiLinkClient()
                .getNtpSynchronizedTime();
        // Delivery delay is the NTP-synchronised server time minus the creation time. For example,
        // 10,500 minus 10,000 gives 500; a createTime of zero or less leaves the delay at 0.
        delay = currentServerTime - kwaiMsg.getCreateTime();
      }
      StatisticsManager.getInstance(mSubBiz).reportMessageReceive(kwaiMsg, requestTime, traceId, logParam, delay);
    } else {
      String errorInfo = "insert result fail: " + kwaiMsg +
              ", " + UserIdHelper.getImUserId();
      // A failed insert is reported as a KwaiIMException with code 1001, carrying the message text
      // and the IM user id.
      StatisticsManager.getInstance(mSubBiz).reportMessageReceiveError(mTargetType, kwaiMsg.getMsgType(), new KwaiIMException(1001, errorInfo));
    }
  }

  /**
   * Returns this for chaining. It sets the type that execute captures and that needDelayHandleMsg
   * checks.
   */
  public PushCommandProcessor setTargetType(int targetType) {
    mTargetType = targetType;
    return this;
  }
}
