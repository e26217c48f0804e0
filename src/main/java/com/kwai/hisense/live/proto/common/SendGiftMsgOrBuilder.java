/*
 * Read-only accessors, shared by a protobuf gift message and its builder, for one sender, an
 * indexed list of receivers, the gift unit, amounts and optional card info.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface SendGiftMsgOrBuilder extends MessageOrBuilder {
  ProtoBriefUser getSender();

  ProtoBriefUserOrBuilder getSenderOrBuilder();

  List<ProtoBriefUser> getReceiversList();

  /**
   * Index must lie in 0 to getReceiversCount() minus one.
   */
  ProtoBriefUser getReceivers(int i);

  int getReceiversCount();

  List<? extends ProtoBriefUserOrBuilder> getReceiversOrBuilderList();

  ProtoBriefUserOrBuilder getReceiversOrBuilder(int i);

  ProtoGiftUnit getGiftUnit();

  ProtoGiftUnitOrBuilder getGiftUnitOrBuilder();

  int getAmount();

  int getWeight();

  GiftCardInfo getCardInfo();

  GiftCardInfoOrBuilder getCardInfoOrBuilder();

  boolean hasCardInfo();

  int getPlayTimes();

  int getPlayType();

  boolean hasSender();

  boolean hasGiftUnit();
}
