/*
 * Carries popularity rank info as a single string, which can also be read as UTF-8 bytes.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface BoardRankUpdateMsgOrBuilder extends MessageOrBuilder {

  String getPopularityRankInfo();
  ByteString
      getPopularityRankInfoBytes();
}
