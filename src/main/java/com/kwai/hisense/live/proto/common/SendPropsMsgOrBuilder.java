/*
 * Read-only accessors, shared by a protobuf props message and its builder, for sender with comment
 * skin, receiver, props unit, transaction id, token and tips.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface SendPropsMsgOrBuilder extends MessageOrBuilder {
  boolean hasSenderCmtSkin();

  ProtoCmtSkin getSenderCmtSkin();

  ProtoCmtSkinOrBuilder getSenderCmtSkinOrBuilder();

  ProtoBriefUser getSender();

  ProtoBriefUserOrBuilder getSenderOrBuilder();

  boolean hasPropsUnit();

  ProtoPropsUnit getPropsUnit();

  ProtoPropsUnitOrBuilder getPropsUnitOrBuilder();

  ProtoBriefUser getReceiver();

  ProtoBriefUserOrBuilder getReceiverOrBuilder();

  String getSendTrxId();

  /**
   * Each string field pairs with a Bytes accessor giving its UTF-8 encoding.
   */
  ByteString getSendTrxIdBytes();

  String getRecvToken();

  ByteString getRecvTokenBytes();

  String getTips();

  ByteString getTipsBytes();

  boolean hasSender();

  boolean hasReceiver();
}
