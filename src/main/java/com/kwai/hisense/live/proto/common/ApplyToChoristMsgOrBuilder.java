/*
 * Exposes a chorist application, holding an optional applicant user and a pick id that can be read
 * as a String or as UTF-8 bytes.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface ApplyToChoristMsgOrBuilder extends MessageOrBuilder {

  boolean hasUser();
  ProtoBriefUser getUser();
  ProtoBriefUserOrBuilder getUserOrBuilder();

  String getPickId();
  ByteString
      getPickIdBytes();
}
