/*
 * Read-only view of two user ids and a flag for showing a companion.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface DateCpInfoOrBuilder extends MessageOrBuilder {
    long getLeftUid();

    long getRightUid();

    boolean getShowCompanion();
}
