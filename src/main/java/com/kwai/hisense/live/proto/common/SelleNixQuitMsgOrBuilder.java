/*
 * Read-only view of a SelleNix quit, carrying only an optional user.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface SelleNixQuitMsgOrBuilder extends MessageOrBuilder {
    ProtoBriefUser getUser();

    ProtoBriefUserOrBuilder getUserOrBuilder();

    boolean hasUser();
}
