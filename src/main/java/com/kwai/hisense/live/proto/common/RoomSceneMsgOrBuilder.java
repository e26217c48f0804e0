package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by RoomSceneMsg and its Builder.
 */
public interface RoomSceneMsgOrBuilder extends
        MessageOrBuilder {

    /**
     * @return The enum numeric value on the wire for msgType.
     */
    int getMsgTypeValue();
    /**
     * @return The msgType.
     */
    RoomSceneMsgType getMsgType();
}
