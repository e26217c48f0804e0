/*
 * Exposes a batch gift send: an optional sender, gift unit and sender comment skin, a repeated
 * list of receivers, int amount, weight and play counts, and request and round identifier strings.
 * The message-typed parts have has-methods to tell an unset field from a default instance, while
 * the scalar fields have none and read as zero, false or empty when unset.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface BatchSendGiftMsgOrBuilder extends MessageOrBuilder {

  boolean hasSender();
  ProtoBriefUser getSender();
  ProtoBriefUserOrBuilder getSenderOrBuilder();

  boolean hasGiftUnit();
  ProtoGiftUnit getGiftUnit();
  ProtoGiftUnitOrBuilder getGiftUnitOrBuilder();

  int getAmount();

  int getWeight();

  int getPlayTimes();

  int getPlayType();

  boolean hasSenderCmtSkin();
  ProtoCmtSkin getSenderCmtSkin();
  ProtoCmtSkinOrBuilder getSenderCmtSkinOrBuilder();

  /**
   * Receivers form a repeated field that can be read as a list, by index, by count or as OrBuilder
   * views, and an index outside 0 to count-1 fails.
   */
  List<OneGiftReceiver> 
      getReceiversList();
  OneGiftReceiver getReceivers(int index);
  int getReceiversCount();
  List<? extends OneGiftReceiverOrBuilder> 
      getReceiversOrBuilderList();
  OneGiftReceiverOrBuilder getReceiversOrBuilder(
      int index);

  String getSendRequestId();
  ByteString
      getSendRequestIdBytes();

  boolean getDisableSound();

  long getComboTimes();

  String getRoundUuid();
  ByteString
      getRoundUuidBytes();
}
