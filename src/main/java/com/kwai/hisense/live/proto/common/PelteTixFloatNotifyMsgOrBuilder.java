/*
 * Exposes a PelteTixFloat notification: a message type as both a raw number and a
 * PelteTixFloatMsgType, content, link and collapse link strings, a display time in milliseconds,
 * and a repeated list of supported room scene type ints.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PelteTixFloatNotifyMsgOrBuilder extends MessageOrBuilder {

  /**
   * The int form keeps type numbers outside 0 to 6 that PelteTixFloatMsgType has no constant for,
   * while getMsgType gives the enum form.
   */
  int getMsgTypeValue();
  PelteTixFloatMsgType getMsgType();

  String getContent();
  ByteString
      getContentBytes();

  String getLinkUrl();
  ByteString
      getLinkUrlBytes();

  String getCollapseLinkUrl();
  ByteString
      getCollapseLinkUrlBytes();

  long getDisplayTimeMs();

  /**
   * The supported scene types are plain ints read as a list, by count or by index.
   */
  List<Integer> getSupportRoomSceneTypeList();
  int getSupportRoomSceneTypeCount();
  int getSupportRoomSceneType(int index);
}
