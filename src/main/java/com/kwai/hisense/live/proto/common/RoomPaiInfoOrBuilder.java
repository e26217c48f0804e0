/*
 * Read-only accessors for a Pai's state: its id, its status, the seller, an ordered buyer list, a
 * rebate gift and its timing values.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface RoomPaiInfoOrBuilder extends MessageOrBuilder {

  long getPaiId();

  /**
   * Raw wire number of the status, which may hold numbers that RoomPaiStatus does not define;
   * getStatus gives the enum form.
   */
  int getStatusValue();

  RoomPaiStatus getStatus();

  boolean hasSeller();

  RoomPaiSellerInfo getSeller();

  RoomPaiSellerInfoOrBuilder getSellerOrBuilder();

  List<RoomPaiBuyerInfo> 
      getBuyerList();

  /**
   * The index runs from 0 to getBuyerCount() minus one and matches positions in getBuyerList().
   */
  RoomPaiBuyerInfo getBuyer(int index);

  int getBuyerCount();

  List<? extends RoomPaiBuyerInfoOrBuilder> 
      getBuyerOrBuilderList();

  RoomPaiBuyerInfoOrBuilder getBuyerOrBuilder(
      int index);

  boolean hasRebateGift();

  ProtoGiftUnit getRebateGift();

  ProtoGiftUnitOrBuilder getRebateGiftOrBuilder();

  long getStartTime();

  long getScheduledFinishTime();

  long getFinishTime();

  int getGiftPlayType();

  int getApplyCnt();

  long getRemainMillis();
}
