/*
 * Read-only accessors for an EvvaNix state: date id, status, timing values, queen and king
 * indexes, two int-keyed maps, a repeated list of DateCpInfo and an effect url string.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface RoomEvvaNixInfoOrBuilder extends MessageOrBuilder {

  long getDateId();

  int getStatus();

  long getRemainMillis();

  
  int getQueenIdx();

  
  int getKingIdx();

  
  long getStatusBeginTime();

  
  long getKeepMillis();

  
  int getGiftInfoCount();
  boolean containsGiftInfo(int key);
  
  java.util.Map<java.lang.Integer, java.lang.Long>
  getGiftInfoMap();
  
  @Deprecated
  java.util.Map<java.lang.Integer, java.lang.Long>
  getGiftInfo();
  
  long getGiftInfoOrDefault(int key,
      long defaultValue);
  
  /**
   * Throws IllegalArgumentException when the key is absent; getGiftInfoOrDefault returns the
   * caller's default instead.
   */
  long getGiftInfoOrThrow(int key);

  

  
  int getPickInfoCount();
  boolean containsPickInfo(int key);
  
  java.util.Map<java.lang.Integer, java.lang.Integer>
  getPickInfoMap();
  
  /**
   * Returns the same map as getPickInfoMap and is kept only as a deprecated alias.
   */
  @Deprecated
  java.util.Map<java.lang.Integer, java.lang.Integer>
  getPickInfo();
  
  int getPickInfoOrDefault(int key,
      int defaultValue);
  
  int getPickInfoOrThrow(int key);

  
  java.util.List<DateCpInfo>
  getCpInfoList();
  
  DateCpInfo getCpInfo(int index);
  
  int getCpInfoCount();
  
  java.util.List<? extends DateCpInfoOrBuilder>
      getCpInfoOrBuilderList();
  
  DateCpInfoOrBuilder getCpInfoOrBuilder(
      int index);

  
  java.lang.String getCpEffectUrl();
  
  com.google.protobuf.ByteString
      getCpEffectUrlBytes();
}
