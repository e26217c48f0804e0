/*
 * Read access to an accept-invite message: the sender's user id and a ProtoBriefUser, checked with
 * hasUser.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface AcceptInviteMsgOrBuilder extends MessageOrBuilder {
    long getFromUserId();

    ProtoBriefUser getUser();

    ProtoBriefUserOrBuilder getUserOrBuilder();

    boolean hasUser();
}
