/*
 * Read-only view of a follow event: an integer follow status and optional from and to users, each
 * with a has check.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface FollowEventMsgOrBuilder extends MessageOrBuilder {
    int getEventFollowStatus();

    ProtoBriefUser getFromUser();

    ProtoBriefUserOrBuilder getFromUserOrBuilder();

    ProtoBriefUser getToUser();

    ProtoBriefUserOrBuilder getToUserOrBuilder();

    boolean hasFromUser();

    boolean hasToUser();
}
