package com.kwai.imsdk.msg;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kuaishou.im.nano.MessageProto;
import com.kwai.imsdk.internal.dataobj.IMessageData;

/**
 * Stand-in for the IM SDK's emoticon message, type 5 (part of the in-process IM SDK stand-in): its
 * content is a MessageProto.Emoticon.
 */
public class EmotionMsg extends KwaiMsg {

    public static final int TYPE = 5;

    public MessageProto.Emoticon emoticon;

    public EmotionMsg(IMessageData data) {
        super(data);
    }

    @Override
    public void handleContent(byte[] content) {
        try {
            emoticon = MessageProto.Emoticon.parseFrom(content);
        } catch (InvalidProtocolBufferNanoException e) {
            emoticon = new MessageProto.Emoticon();
        }
    }

    @Override
    public String getSummary() {
        return emoticon == null || emoticon.name == null || emoticon.name.isEmpty()
                ? "[emoticon]" : "[" + emoticon.name + "]";
    }
}
