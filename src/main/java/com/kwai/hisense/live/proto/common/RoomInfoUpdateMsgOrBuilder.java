/*
 * Declares the triggerSrc getter shared by RoomInfoUpdateMsg and its Builder.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface RoomInfoUpdateMsgOrBuilder extends
        MessageOrBuilder {

    /**
     * @return The triggerSrc.
     */
    int getTriggerSrc();
}
