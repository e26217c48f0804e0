/*
 * Read-only accessors for an exchange request: string id and token, two optional users, two
 * optional gift units, an amount and a remaining time. Each nested message has its own has-check,
 * because an unset one still returns a default instance rather than null.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface RequestExchangeGiftMsgOrBuilder extends MessageOrBuilder {
  
  java.lang.String getExchangeId();
  
  com.google.protobuf.ByteString
      getExchangeIdBytes();

  
  boolean hasRequester();
  
  ProtoBriefUser getRequester();
  
  ProtoBriefUserOrBuilder getRequesterOrBuilder();

  
  boolean hasReceiver();
  
  ProtoBriefUser getReceiver();
  
  ProtoBriefUserOrBuilder getReceiverOrBuilder();

  
  boolean hasGiftUnit();
  
  ProtoGiftUnit getGiftUnit();
  
  ProtoGiftUnitOrBuilder getGiftUnitOrBuilder();

  
  boolean hasTargetGiftUnit();
  
  ProtoGiftUnit getTargetGiftUnit();
  
  ProtoGiftUnitOrBuilder getTargetGiftUnitOrBuilder();

  
  int getAmount();

  
  java.lang.String getExchangeToken();
  
  com.google.protobuf.ByteString
      getExchangeTokenBytes();

  
  long getRemainMillis();
}
