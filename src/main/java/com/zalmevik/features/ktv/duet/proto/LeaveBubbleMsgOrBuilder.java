/*
 * Read access to a leaving user's id and the leave reason, as a raw number or as
 * LeaveBubbleReason.
 */
package com.zalmevik.features.ktv.duet.proto;

import com.google.protobuf.MessageOrBuilder;

public interface LeaveBubbleMsgOrBuilder extends
    MessageOrBuilder {

  long getUserId();

  int getReasonValue();

  LeaveBubbleReason getReason();
}
