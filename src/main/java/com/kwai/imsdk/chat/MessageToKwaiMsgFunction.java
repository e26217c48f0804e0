/*
 * Converts server message protobufs into KwaiMsg objects for one fixed target and target type, for
 * use as an RxJava mapping function.
 */
package com.kwai.imsdk.chat;

import com.kuaishou.im.nano.ImMessage;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.internal.message.KwaiMessageUtils;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.functions.Function;

public class MessageToKwaiMsgFunction implements Function<ImMessage.Message, KwaiMsg> {
  public final String bizId;
  public final String target;
  public final int targetType;

  public MessageToKwaiMsgFunction(String bizId, String target, int targetType) {
    this.bizId = bizId;
    this.target = target;
    this.targetType = targetType;
  }

  @Override
  public KwaiMsg apply(ImMessage.Message pb) {
    Object patchResult = PatchProxy.applyOneRefs(pb, this, MessageToKwaiMsgFunction.class, "1");
    if (patchResult != PatchProxyResult.class) {
      return (KwaiMsg) patchResult;
    }
    // A null protobuf maps to null rather than throwing.
    if (pb == null) {
      return null;
    }
    // Unlike ConversationClient, passes bizId through BizDispatcher.getStringOrMain before
    // converting.
    return KwaiMessageUtils.getKwaiMessageDataObjFromMessagePb(BizDispatcher.getStringOrMain(bizId), pb, target, targetType);
  }
}
