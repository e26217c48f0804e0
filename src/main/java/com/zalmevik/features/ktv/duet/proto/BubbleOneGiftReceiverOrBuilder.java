package com.zalmevik.features.ktv.duet.proto;

import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.kwai.hisense.live.proto.common.ProtoBriefUser;
import com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder;

/** The read side of BubbleOneGiftReceiver, shared by the message and its Builder. */
public interface BubbleOneGiftReceiverOrBuilder extends
    MessageOrBuilder {

  boolean hasReceiver();

  ProtoBriefUser getReceiver();

  ProtoBriefUserOrBuilder getReceiverOrBuilder();
}
