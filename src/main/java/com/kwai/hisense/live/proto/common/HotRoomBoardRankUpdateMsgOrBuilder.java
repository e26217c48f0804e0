/*
 * Read view of a single string field, available as text or as its UTF-8 encoded ByteString.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface HotRoomBoardRankUpdateMsgOrBuilder extends
    MessageOrBuilder {

  String getRankInfo();
  ByteString
      getRankInfoBytes();
}
