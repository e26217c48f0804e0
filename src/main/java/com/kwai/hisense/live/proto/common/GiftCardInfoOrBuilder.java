/*
 * Read accessors for three int-keyed maps, one mapping to ints and two mapping to strings, plus
 * two int fields. A message and its builder share these accessors.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

import java.util.Map;

public interface GiftCardInfoOrBuilder extends
    MessageOrBuilder {

  int getChangedCardCount();
  boolean containsChangedCard(
      int key);
  /**
   * Deprecated alias of getChangedCardMap.
   */
  @Deprecated
  Map<Integer, Integer>
  getChangedCard();
  Map<Integer, Integer>
  getChangedCardMap();
  /**
   * Returns defaultValue when the key is absent, so a stored value equal to the default looks the
   * same as a missing key. containsChangedCard tells the two apart.
   */
  int getChangedCardOrDefault(
      int key,
      int defaultValue);
  int getChangedCardOrThrow(
      int key);

  int getCardNameCount();
  boolean containsCardName(
      int key);
  @Deprecated
  Map<Integer, String>
  getCardName();
  Map<Integer, String>
  getCardNameMap();
  String getCardNameOrDefault(
      int key,
      String defaultValue);
  /**
   * Throws IllegalArgumentException for a missing key, as do the other OrThrow accessors here.
   */
  String getCardNameOrThrow(
      int key);

  int getEffectUrlCount();
  boolean containsEffectUrl(
      int key);
  @Deprecated
  Map<Integer, String>
  getEffectUrl();
  Map<Integer, String>
  getEffectUrlMap();
  String getEffectUrlOrDefault(
      int key,
      String defaultValue);
  String getEffectUrlOrThrow(
      int key);

  int getTotalAmount();

  int getDayRange();
}
