/*
 * Getters for an update flag and an optional RoomTeamVoteInfo, whose presence hasVoteInfo reports.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface RoomTeamVoteInfoOptionalOrBuilder extends
    MessageOrBuilder {

  boolean getUpdate();

  boolean hasVoteInfo();
  RoomTeamVoteInfo getVoteInfo();
  RoomTeamVoteInfoOrBuilder getVoteInfoOrBuilder();
}
