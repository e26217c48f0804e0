/*
 * Read access, shared by message and builder, to a room scene's integer type and its name.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Protobuf interface {@code RoomSceneInfo}
 */
public interface RoomSceneInfoOrBuilder extends
        MessageOrBuilder {

    int getType();

    String getName();

    ByteString
    getNameBytes();
}
