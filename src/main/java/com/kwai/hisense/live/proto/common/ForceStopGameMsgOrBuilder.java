/*
 * Read-only view of a message with one string field, readable as text or as UTF-8 bytes.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface ForceStopGameMsgOrBuilder extends
    MessageOrBuilder {

  String getMessage();
  ByteString
      getMessageBytes();
}
