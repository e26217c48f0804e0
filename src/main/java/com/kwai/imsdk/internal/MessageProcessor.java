/*
 * Implements IMessageProcessor by accepting conversations whose target type is 0, 4, 6 or 8 and by
 * building messages through MessageFactory.getMessage. Any custom processor or extension factory
 * set on MessageFactory therefore applies here as well.
 */
package com.kwai.imsdk.internal;

import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class MessageProcessor implements IMessageProcessor {
  @Override
  public boolean isConvesationSupport(KwaiConversation conversation) {
    Object result = PatchProxy.applyOneRefs(conversation, this, MessageProcessor.class, "1");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    // A null conversation is rejected, and any other target type, for example 1, returns false.
    return conversation != null && (conversation.getTargetType() == 0
            || conversation.getTargetType() == 4 || conversation.getTargetType() == 6 || conversation.getTargetType() == 8);
  }

  @Override
  public KwaiMsg getMessage(IMessageData messageData) {
    Object result = PatchProxy.applyOneRefs(messageData, this, MessageProcessor.class, "2");
    if (result != PatchProxyResult.class) {
      return (KwaiMsg) result;
    }
    return MessageFactory.getMessage(messageData);
  }
}
