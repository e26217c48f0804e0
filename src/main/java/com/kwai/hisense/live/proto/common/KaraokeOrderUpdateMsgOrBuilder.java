/*
 * Read view of an optional nested OneKaraokeOrder, an int type, a long count, and a repeated list
 * of strings readable as text or as UTF-8 bytes.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface KaraokeOrderUpdateMsgOrBuilder extends
    MessageOrBuilder {

  boolean hasNewOrder();
  OneKaraokeOrder getNewOrder();
  OneKaraokeOrderOrBuilder getNewOrderOrBuilder();

  int getType();

  long getOrderCnt();

  List<String>
      getTopBuyerAvatarList();
  int getTopBuyerAvatarCount();
  String getTopBuyerAvatar(int index);
  /**
   * Returns the element at index as UTF-8 bytes; it is the same entry getTopBuyerAvatar returns as
   * text.
   */
  ByteString
      getTopBuyerAvatarBytes(int index);
}
