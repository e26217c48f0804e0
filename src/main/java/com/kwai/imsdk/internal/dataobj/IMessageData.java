package com.kwai.imsdk.internal.dataobj;

/**
 * The stored data of one message: its sequence numbers, type, conversation, sender, time and
 * payload. MessageFactory and the extension factories build typed messages from it.
 */
public interface IMessageData {

    /** Server sequence of the message in its conversation. */
    long getSeq();

    /** Sequence the client gave the message before the server knew it. */
    long getClientSeq();

    int getMsgType();

    /** Id of the conversation's target (a user or a group). */
    String getTarget();

    int getTargetType();

    String getSender();

    long getSentTime();

    /** The type's payload, parsed by KwaiMsg.handleContent. */
    byte[] getContentBytes();
}
