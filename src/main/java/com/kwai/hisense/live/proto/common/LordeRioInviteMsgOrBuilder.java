/*
 * Read-only view of a LordeRio invite: a fee, invite text as a string or as UTF-8 bytes, and an
 * optional room owner.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface LordeRioInviteMsgOrBuilder extends MessageOrBuilder {
    int getFee();

    String getInviteText();

    ByteString getInviteTextBytes();

    ProtoBriefUser getRoomOwner();

    ProtoBriefUserOrBuilder getRoomOwnerOrBuilder();

    boolean hasRoomOwner();
}
