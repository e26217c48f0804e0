/*
 * Read view of a message carrying an optional ProtoBriefUser, a role enum, a repeated
 * ProtoBriefUser list, a long id, an int field and many string fields. Each string is readable as
 * text or as UTF-8 bytes.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface JoinRoomMsgOrBuilder extends
    MessageOrBuilder {

  /**
   * Returns false when user is unset; getUser then returns a default ProtoBriefUser, not null.
   */
  boolean hasUser();
  ProtoBriefUser getUser();
  ProtoBriefUserOrBuilder getUserOrBuilder();

  /**
   * Raw wire number of the role. Unlike getRole, it keeps numbers the RoomUserRole enum does not
   * define.
   */
  int getRoleValue();
  /**
   * Decoded form of getRoleValue as a RoomUserRole constant.
   */
  RoomUserRole getRole();

  String getEffectIcon();
  ByteString
      getEffectIconBytes();

  String getEffectName();
  ByteString
      getEffectNameBytes();

  String getEffectUrl();
  ByteString
      getEffectUrlBytes();

  List<ProtoBriefUser> 
      getTopListenersList();
  ProtoBriefUser getTopListeners(int index);
  int getTopListenersCount();
  /**
   * OrBuilder-typed view of the same entries that getTopListenersList returns, so entries can be
   * read without converting builders.
   */
  List<? extends ProtoBriefUserOrBuilder> 
      getTopListenersOrBuilderList();
  ProtoBriefUserOrBuilder getTopListenersOrBuilder(
      int index);

  long getHorseId();

  String getHorseUrl();
  ByteString
      getHorseUrlBytes();

  String getHorseAction();
  ByteString
      getHorseActionBytes();

  String getHorseEffect();
  ByteString
      getHorseEffectBytes();

  String getHorseName();
  ByteString
      getHorseNameBytes();

  String getHorseMovie();
  ByteString
      getHorseMovieBytes();

  int getHorsePlayType();

  String getEnterSkinName();
  ByteString
      getEnterSkinNameBytes();

  String getEnterSkinLeftStatic();
  ByteString
      getEnterSkinLeftStaticBytes();

  String getEnterSkinLeftDynamic();
  ByteString
      getEnterSkinLeftDynamicBytes();

  String getEnterSkinMiddleStatic();
  ByteString
      getEnterSkinMiddleStaticBytes();

  String getEnterSkinMiddleDynamic();
  ByteString
      getEnterSkinMiddleDynamicBytes();

  String getEnterSkinAction();
  ByteString
      getEnterSkinActionBytes();
}
