/*
 * Read access to an accept-apply message's operator and user, both ProtoBriefUser; hasOperator and
 * hasUser tell whether each field is set.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface AcceptApplyMsgOrBuilder extends MessageOrBuilder {
    ProtoBriefUser getOperator();

    ProtoBriefUserOrBuilder getOperatorOrBuilder();

    ProtoBriefUser getUser();

    ProtoBriefUserOrBuilder getUserOrBuilder();

    boolean hasOperator();

    boolean hasUser();
}
