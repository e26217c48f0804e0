package com.zalmevik.features.ktv.duet.proto;

import com.google.protobuf.MessageOrBuilder;
import com.kwai.hisense.live.proto.common.ProtoBriefUser;
import com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder;

/** The read side of CloseMicMsg, shared by the message and its Builder. */
public interface CloseMicMsgOrBuilder extends
    MessageOrBuilder {

  boolean hasUser();

  ProtoBriefUser getUser();

  ProtoBriefUserOrBuilder getUserOrBuilder();
}
