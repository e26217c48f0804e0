/*
 * Read access to the int32 field, shared by the message and its Builder.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface ActivityInfoUpdateMsgOrBuilder
        extends MessageOrBuilder {

    int getActivityType();
}
