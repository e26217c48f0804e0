/*
 * Read-only accessors, shared by a message and its builder, for a long game id, two string fields,
 * a map from long keys to strings and a repeated string list. Each string field and list element
 * can also be read as UTF-8 bytes.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;
import java.util.Map;

public interface GamePartyInfoOrBuilder extends
    MessageOrBuilder {

  long getGameId();

  String getRoomGameOptionText();
  ByteString
      getRoomGameOptionTextBytes();

  String getGameIcon();
  ByteString
      getGameIconBytes();

  int getUserGameRoleCount();
  boolean containsUserGameRole(
      long key);
  /**
   * Deprecated alias that returns the same map as getUserGameRoleMap.
   */
  @Deprecated
  Map<Long, String>
  getUserGameRole();
  Map<Long, String>
  getUserGameRoleMap();
  String getUserGameRoleOrDefault(
      long key,
      String defaultValue);
  /**
   * Throws IllegalArgumentException when the key is absent, whereas getUserGameRoleOrDefault
   * returns the given default.
   */
  String getUserGameRoleOrThrow(
      long key);

  List<String>
      getGameRoleSelectorList();
  int getGameRoleSelectorCount();
  /**
   * Index must run from 0 to getGameRoleSelectorCount() minus one.
   */
  String getGameRoleSelector(int index);
  ByteString
      getGameRoleSelectorBytes(int index);
}
