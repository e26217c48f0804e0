/*
 * Read-only view of an update flag and an optional room game sub-message, whose presence
 * hasRoomGame reports.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface EntGameOptionalOrBuilder extends MessageOrBuilder {
    EntGameRoomInfo getRoomGame();

    EntGameRoomInfoOrBuilder getRoomGameOrBuilder();

    boolean getUpdate();

    boolean hasRoomGame();
}
