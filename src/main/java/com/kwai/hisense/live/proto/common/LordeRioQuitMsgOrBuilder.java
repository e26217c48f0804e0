/*
 * Read-only view of a LordeRio quit, carrying only an optional user.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface LordeRioQuitMsgOrBuilder extends MessageOrBuilder {
    ProtoBriefUser getUser();

    ProtoBriefUserOrBuilder getUserOrBuilder();

    boolean hasUser();
}
