/*
 * Turns a pull-old response packet into stored messages. execute parses the packet bytes as a
 * PullOldResponse and converts each protobuf message using mTargetType. It drops null results and
 * empty or invalid placeholders, and marks the kept messages as pulled-old with a read status
 * taken from the cached sequence info. The batch is then bulk-inserted under the packet header
 * uid. setTargetType has to run before execute, because both the conversion and the cache lookup
 * read mTargetType.
 */
package com.kwai.imsdk.internal.processors;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kuaishou.im.nano.ImMessage;
import com.kwai.imsdk.internal.biz.KwaiMsgBiz;
import com.kwai.imsdk.internal.data.MsgSeqInfo;
import com.kwai.imsdk.internal.message.KwaiMessageUtils;
import com.kwai.imsdk.internal.message.MsgSeqInfoCache;
import com.kwai.imsdk.internal.utils.BugFixLogUtils;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import log.LogUtils2;

public class PullOldCommandProcessor extends PacketCommandProcessor {
  public static final String TAG = "PullOldCommandProcessor";

  @Override
  public void execute() {
    // When the patch hook reports that it handled the call, the rest of the body is skipped.
    if (PatchProxy.applyVoid(null, this, PullOldCommandProcessor.class, "1")) {
      return;
    }

    long start = System.currentTimeMillis();
    byte[] bytes = mPacketData.getData();
    final String uid = mPacketData.getPacketHeaderUid();
    LogUtils2.infoTagged(TAG, "start processPullOldMsg data.length=" + bytes.length + ", time="
            + start + " uid: " + uid);
    try {
      ImMessage.PullOldResponse pullOldResponse = ImMessage.PullOldResponse.parseFrom(bytes);
      ImMessage.Message[] messages = pullOldResponse.messages;
      final List<KwaiMsg> data = new ArrayList<>();
      if (null != messages && messages.length > 0) {
        // Sequence info is looked up once, keyed by the first message's target, and reused for
        // every message in the batch. It can be null, and the else branch further down covers that
        // case.
        MsgSeqInfo msgSeqInfo = MsgSeqInfoCache.getInstance(mSubBiz)
                .getMsgSeqInfo(messages[0].strTargetId, mTargetType);
        for (int i = 0; i < messages.length; i++) {
          KwaiMsg messageDataObj = KwaiMessageUtils.getKwaiMessageDataObjFromMessagePb(mSubBiz,
                  messages[i], "", mTargetType);
          if (messageDataObj == null) {
            continue;
          }

          // A placeholder is kept only when its placeholder object is non-null, valid and
          // non-empty; every non-placeholder message is kept.
          if (messageDataObj.isPlaceHolderMsg()) {
            // 无消息的占位消息不接收
            if (messageDataObj.getPlaceHolder() != null
                    && messageDataObj.getPlaceHolder().isValid()
                    && !messageDataObj.getPlaceHolder().isEmpty()) {
              data.add(messageDataObj);
            }
          } else {
            data.add(messageDataObj);
          }

          // These setters run on every converted message, including placeholders that were not
          // added. Added messages are held by reference, so changes made after the add still reach
          // the list.
          messageDataObj.setFromPullOld(true);
          if (msgSeqInfo != null) {
            KwaiMessageUtils.setKwaiMessageReadStatus(msgSeqInfo.getReadSeq(), messageDataObj);
          } else {
            // Without cached sequence info the read status is fixed at 1 instead of being derived
            // from a read seq.
            messageDataObj.setReadStatus(1);
          }
          messageDataObj.setAccountType(0);
          if (messages[i] != null) {
            LogUtils2.infoTagged(TAG,
                    "pullOldMsg of:[" + i + "]seqId:" + messages[i].seqId + ", contentType:" +
                            messages[i].contentType);
          }
        }
      }
      // An empty batch, whether the response had no messages or every one was skipped, skips the
      // insert entirely.
      if (!data.isEmpty()) {
        safeRun(() -> {
          LogUtils2.info("start processPullOldMsgEnd target=" + data.get(0).getTarget() +
                  " size " + data.size());
          BugFixLogUtils.logList(TAG, data);
          KwaiMsgBiz.get(mSubBiz).bulkInsertKwaiMessageDataObj(uid, data);
        });
      }
    } catch (InvalidProtocolBufferNanoException e) {
      // Parse failures and any other exception are only logged, so a bad packet inserts nothing
      // and the cost log below still runs.
      LogUtils2.errorThrowable(e);
    } catch (Exception e) {
      LogUtils2.errorThrowable(e);
    }
    long end = System.currentTimeMillis();
    LogUtils2.debug("processPullOldMsg cost(ms): " + (end - start));
  }

  /**
   * Returns this so the call can be chained before execute.
   */
  public PullOldCommandProcessor setTargetType(int targetType) {
    mTargetType = targetType;
    return this;
  }
}
