/*
 * Read-only view of a companion reject message: its invite id and an integer reject reason.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface CompanionRejectMsgOrBuilder extends MessageOrBuilder {
    String getInviteId();

    ByteString getInviteIdBytes();

    int getRejectReason();
}
