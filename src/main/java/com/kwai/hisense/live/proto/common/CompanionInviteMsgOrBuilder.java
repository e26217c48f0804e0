/*
 * Read-only view of a companion invite message, shared by message and builder: invite id, type,
 * remaining milliseconds, and optional keepsake and sender sub-messages.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface CompanionInviteMsgOrBuilder extends MessageOrBuilder {
    int getCompanionType();

    String getInviteId();

    ByteString getInviteIdBytes();

    KeepsakeInfo getKeepsake();

    KeepsakeInfoOrBuilder getKeepsakeOrBuilder();

    long getRemainMs();

    BasicUserProto getSender();

    BasicUserProtoOrBuilder getSenderOrBuilder();

    boolean hasKeepsake();

    boolean hasSender();
}
