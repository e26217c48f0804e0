/*
 * Wraps an optional team-show info message together with an update flag. The getter never returns
 * null, so hasTeamShowInfo is the only way to tell whether the message is set.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface TeamShowInfoOptionalOrBuilder extends MessageOrBuilder {
    RoomTeamShowInfo getTeamShowInfo();

    RoomTeamShowInfoOrBuilder getTeamShowInfoOrBuilder();

    boolean getUpdate();

    boolean hasTeamShowInfo();
}
