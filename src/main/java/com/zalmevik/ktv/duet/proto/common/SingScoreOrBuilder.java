/*
 * Read access to both long fields, shared by SingScore and its Builder.
 */
package com.zalmevik.ktv.duet.proto.common;

import com.google.protobuf.MessageOrBuilder;

public abstract interface SingScoreOrBuilder extends MessageOrBuilder {
  public abstract long getSentenceIndex();

  public abstract long getSentenceScore();
}
