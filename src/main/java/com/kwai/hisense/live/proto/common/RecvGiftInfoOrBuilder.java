/*
 * Read-only accessors for a gift record: a repeated list of long gift indexes, a long-to-int count
 * map, a long-to-string name map, a sender id and name, and a return flag. Lists are read by
 * count, index or whole list, and maps by count, contains, whole map, default lookup or throwing
 * lookup.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface RecvGiftInfoOrBuilder extends MessageOrBuilder {
  
  java.util.List<java.lang.Long> getGiftIdxList();
  
  int getGiftIdxCount();
  
  long getGiftIdx(int index);
  
  int getGiftCntCount();
  boolean containsGiftCnt(long key);
  
  java.util.Map<java.lang.Long, java.lang.Integer>
  getGiftCntMap();
  
  @Deprecated
  java.util.Map<java.lang.Long, java.lang.Integer>
  getGiftCnt();
  
  int getGiftCntOrDefault(long key,
      int defaultValue);
  
  /**
   * Throws IllegalArgumentException when the key is absent; getGiftCntOrDefault returns the
   * caller's default instead.
   */
  int getGiftCntOrThrow(long key);

  
  int getGiftNameCount();
  boolean containsGiftName(long key);
  
  java.util.Map<java.lang.Long, java.lang.String>
  getGiftNameMap();
  
  @Deprecated
  java.util.Map<java.lang.Long, java.lang.String>
  getGiftName();
  
  java.lang.String getGiftNameOrDefault(long key,
      java.lang.String defaultValue);
  
  java.lang.String getGiftNameOrThrow(long key);

  
  long getSenderId();

  
  java.lang.String getSenderName();
  
  com.google.protobuf.ByteString
      getSenderNameBytes();

  
  boolean getCanReturnGift();
}
