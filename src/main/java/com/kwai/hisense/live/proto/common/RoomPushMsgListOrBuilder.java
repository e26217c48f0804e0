/*
 * Read-only access, shared by the built message and its builder, to a batch of room push messages
 * by list, index and count.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Protobuf interface {@code RoomPushMsgList}
 */
public interface RoomPushMsgListOrBuilder extends
        MessageOrBuilder {

    List<RoomPushMsg>
    getMsgList();

    /**
     * Valid indexes run from zero to getMsgCount() minus one, so with three entries only 0, 1 and
     * 2 are accepted.
     */
    RoomPushMsg getMsg(int index);

    int getMsgCount();

    List<? extends RoomPushMsgOrBuilder>
    getMsgOrBuilderList();

    RoomPushMsgOrBuilder getMsgOrBuilder(
            int index);
}
