/*
 * Read-only view of a companion bind message, implemented by the message and its builder alike. It
 * exposes ids, type, weight and an invite id, plus keepsake, sender and receiver sub-messages,
 * each paired with a has check.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface CompanionBindMsgOrBuilder extends MessageOrBuilder {
    long getCompanionId();

    int getCompanionType();

    String getInviteId();

    ByteString getInviteIdBytes();

    KeepsakeInfo getKeepsake();

    KeepsakeInfoOrBuilder getKeepsakeOrBuilder();

    BasicUserProto getReceiver();

    BasicUserProtoOrBuilder getReceiverOrBuilder();

    BasicUserProto getSender();

    BasicUserProtoOrBuilder getSenderOrBuilder();

    int getWeight();

    boolean hasKeepsake();

    boolean hasReceiver();

    boolean hasSender();
}
