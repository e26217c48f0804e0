/*
 * Getters for a room vote's kind, as a RoomVoteType constant or its raw int, and its detail text
 * as a String or ByteString.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface RoomVoteInfoOrBuilder extends
    MessageOrBuilder {

  RoomVoteType getVoteType();
  int getVoteTypeValue();

  /**
   * <pre>
   * vote details.
   * </pre>
   */
  java.lang.String getVoteDetail();
  /**
   * <pre>
   * vote details.
   * </pre>
   */
  ByteString
      getVoteDetailBytes();
}
