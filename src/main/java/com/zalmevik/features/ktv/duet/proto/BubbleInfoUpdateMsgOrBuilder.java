/*
 * Read-only accessor for triggerSrc, shared by the message and its Builder.
 */
package com.zalmevik.features.ktv.duet.proto;

import com.google.protobuf.MessageOrBuilder;

public interface BubbleInfoUpdateMsgOrBuilder extends
        MessageOrBuilder {

    /**
     * @return The triggerSrc.
     */
    int getTriggerSrc();
}
