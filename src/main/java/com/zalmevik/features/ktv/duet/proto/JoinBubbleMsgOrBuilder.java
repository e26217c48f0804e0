/*
 * Read access, shared by the join-bubble message and its builder, to its one user field and
 * whether it is set.
 */
package com.zalmevik.features.ktv.duet.proto;

import com.google.protobuf.MessageOrBuilder;
import com.kwai.hisense.live.proto.common.ProtoBriefUser;
import com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder;

public interface JoinBubbleMsgOrBuilder extends
    MessageOrBuilder {

  boolean hasUser();

  ProtoBriefUser getUser();

  ProtoBriefUserOrBuilder getUserOrBuilder();
}
