/*
 * Read-only accessors for a message holding one optional brief user.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface AddAdminMsgOrBuilder extends MessageOrBuilder {
    /**
     * Distinguishes an unset user from the default instance getUser returns.
     */
    boolean hasUser();

    ProtoBriefUser getUser();

    ProtoBriefUserOrBuilder getUserOrBuilder();
}
