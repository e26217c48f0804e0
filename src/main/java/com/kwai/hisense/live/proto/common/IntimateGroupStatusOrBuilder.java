/*
 * Read view of one group entry: two long user ids, card and level fields, a repeated string list
 * and several strings. Each string is also readable as UTF-8 bytes.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface IntimateGroupStatusOrBuilder extends
    MessageOrBuilder {

  long getPlayerOneUid();

  long getPlayerTwoUid();

  int getCardId();

  String getCardTips();
  ByteString
      getCardTipsBytes();

  int getLevel();

  String getLevelSofaEffect();
  ByteString
      getLevelSofaEffectBytes();

  String getLevelTips();
  ByteString
      getLevelTipsBytes();

  /**
   * Repeated field: getSlideLevelTipCount gives its size, and getSlideLevelTip takes an index
   * below that size.
   */
  List<String>
      getSlideLevelTipList();
  int getSlideLevelTipCount();
  String getSlideLevelTip(int index);
  ByteString
      getSlideLevelTipBytes(int index);

  long getScore();

  int getRelationCardDays();

  String getCardSvgaUrl();
  ByteString
      getCardSvgaUrlBytes();

  String getCardLeftRole();
  ByteString
      getCardLeftRoleBytes();

  String getCardRightRole();
  ByteString
      getCardRightRoleBytes();

  /**
   * Plain boolean field named empty; it does not check whether the message holds data.
   */
  boolean getEmpty();
}
