/*
 * Builds the typed message object for raw message data. getMessage first offers type-2 data to a
 * pluggable custom processor, then maps the type number to a concrete message class, hands
 * unmatched types to a pluggable extension factory, and finally parses the content bytes and
 * copies the new-status value. The processor and the extension factory are static fields shared by
 * every caller. They start as defaults that decline custom messages and return UnsupportedMsg, and
 * the two setters replace them.
 */
package com.kwai.imsdk.internal;

import androidx.annotation.NonNull;

import com.kwai.imsdk.CustomMessageProcessor;
import com.kwai.imsdk.IMessageFactory;
import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.msg.AudioMsg;
import com.kwai.imsdk.msg.CustomMsg;
import com.kwai.imsdk.msg.EmotionMsg;
import com.kwai.imsdk.msg.EvaluationMsg;
import com.kwai.imsdk.msg.FileMsg;
import com.kwai.imsdk.msg.FormattedNoticeMsg;
import com.kwai.imsdk.msg.ForwardMsg;
import com.kwai.imsdk.msg.ImageMsg;
import com.kwai.imsdk.msg.KwaiIMHtmlMessage;
import com.kwai.imsdk.msg.KwaiIMMultiMediaMessage;
import com.kwai.imsdk.msg.KwaiIMVoiceCallMessage;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.NoticeMsg;
import com.kwai.imsdk.msg.RecalledMsg;
import com.kwai.imsdk.msg.RedPacketMsg;
import com.kwai.imsdk.msg.ReferenceMsg;
import com.kwai.imsdk.msg.TextMsg;
import com.kwai.imsdk.msg.UnsupportedMsg;
import com.kwai.imsdk.msg.VideoMsg;
import com.kwai.imsdk.msg.question.KwaiIMCSQuestionListMessage;
import com.kwai.imsdk.msg.question.KwaiIMPickCSQuestionMessage;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class MessageFactory {
  /**
   * Same value as the type threshold in getMessage.
   */
  public static final int ORIGIN_MST = 999;
  /**
   * Same value that getMessage substitutes for a type that mstSupport rejects.
   */
  public static final int UNSUPPORTED_MST = -1;

  public static final CustomMessageProcessor DEFAULT_PROCESSOR = new CustomMessageProcessor() {
    @Override
    public boolean onProcessMsg(CustomMsg customMsg) {
      // Declines every custom message, so by default type-2 data falls through to the normal type
      // mapping.
      return false;
    }
  };

  public static final IMessageFactory DEFAULT_EXTEND_FACTORY = new IMessageFactory() {
    @NonNull
    @Override
    public KwaiMsg getMessage(IMessageData messageData, int msgType) {
      if (PatchProxy.isSupport(getClass())) {
        Object result = PatchProxy.applyTwoRefs(messageData, msgType, this, getClass(), "1");
        if (result != PatchProxyResult.class) {
          return (KwaiMsg) result;
        }
      }
      // Default extension result: any type the switch does not list, including the -1 fallback and
      // type 2, becomes an UnsupportedMsg.
      return new UnsupportedMsg(messageData);
    }
  };

  public static CustomMessageProcessor sMessageProcessor = DEFAULT_PROCESSOR;
  public static IMessageFactory sExtendFactory = DEFAULT_EXTEND_FACTORY;

  /**
   * 根据消息数据获取消息对象
   *
   * @param msgData 消息数据
   * @return 消息对象
   */
  public static KwaiMsg getMessage(IMessageData msgData) {
    Object result = PatchProxy.applyOneRefs(msgData, null, MessageFactory.class, "1");
    if (result != PatchProxyResult.class) {
      return (KwaiMsg) result;
    }
    // Null input gives null rather than a message object.
    if (msgData == null) {
      return null;
    }
    // Type 2 is first wrapped as a CustomMsg. If the processor accepts it, that object is returned
    // as is; otherwise a fresh message is built below and this CustomMsg is dropped.
    if (msgData.getMsgType() == 2) {
      CustomMsg msg = new CustomMsg(msgData);
      if (handleCustomMessage(msg)) {
        return msg;
      }
    }
    // unsupported types up to 999 fall back to -1; types above 999 are passed through
    int msgType = KwaiIMManagerInternal.getInstance().mstSupport(msgData.getMsgType()) || msgData.getMsgType() > 999 ? msgData.getMsgType() : -1;
    KwaiMsg message;
    switch (msgType) {
      case 0:
        message = new TextMsg(msgData);
        break;
      case 1:
        message = new ImageMsg(msgData);
        break;
      case 3:
        message = new AudioMsg(msgData);
        break;
      case 4:
        message = new VideoMsg(msgData);
        break;
      case 10:
        message = new NoticeMsg(msgData);
        break;
      case 5:
        message = new EmotionMsg(msgData);
        break;
      case 6:
        message = new FileMsg(msgData);
        break;
      case 12:
        message = new ReferenceMsg(msgData);
        break;
      case 13:
        message = new ForwardMsg(msgData);
        break;
      case 11:
        message = new RecalledMsg(msgData);
        break;
      case 200:
        message = new FormattedNoticeMsg(msgData);
        break;
      case 14:
        message = new KwaiIMMultiMediaMessage(msgData);
        break;
      case 501:
        message = new EvaluationMsg(msgData);
        break;
      case 502:
        message = new KwaiIMCSQuestionListMessage(msgData);
        break;
      case 503:
        message = new KwaiIMPickCSQuestionMessage(msgData);
        break;
      case 203:
        message = new RedPacketMsg(msgData);
        break;
      case 15:
        message = new KwaiIMVoiceCallMessage(msgData);
        break;
      case 16:
        message = new KwaiIMHtmlMessage(msgData);
        break;
      default:
        message = sExtendFactory.getMessage(msgData, msgType);
        // A replaced extension factory may return null, and falling back to UnsupportedMsg keeps
        // null out of the steps below.
        if (message == null) {
          message = new UnsupportedMsg(msgData);
        }
    }
    // Message classes parse their payload here, after construction; data without content bytes is
    // left unparsed.
    if (message.getContentBytes() != null) {
      message.handleContent(message.getContentBytes());
    }
    if (message instanceof UploadFileMsg) {
      ((UploadFileMsg) message).mUploadFileName = ((UploadFileMsg) message).getUploadUri();
    }
    // When the input is itself a KwaiMsg, its new-status value carries over to the rebuilt
    // message.
    if (msgData instanceof KwaiMsg) {
      message.setNewStatus(((KwaiMsg) msgData).getNewStatus());
    }
    return message;
  }

  public static boolean handleCustomMessage(CustomMsg msg) {
    Object result = PatchProxy.applyOneRefs(msg, null, MessageFactory.class, "2");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    if (msg == null) {
      return false;
    }
    // Content is parsed before the processor sees the message, so the processor can work with the
    // decoded fields.
    if (msg.getContentBytes() != null) {
      msg.handleContent(msg.getContentBytes());
    }
    return sMessageProcessor.onProcessMsg(msg);
  }

  /**
   * The field is static, so this changes custom-message handling for every later getMessage call
   * in the process.
   */
  public static void setCustomMessageProcessor(CustomMessageProcessor messageProcessor) {
    sMessageProcessor = messageProcessor;
  }

  /**
   * Likewise static: every later unmatched type goes to this factory.
   */
  public static void setExtendMessageFactory(IMessageFactory extendFactory) {
    sExtendFactory = extendFactory;
  }
}
