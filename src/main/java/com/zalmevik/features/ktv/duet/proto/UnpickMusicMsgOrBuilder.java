/*
 * Read access, shared by the unpick-music message and its builder, to a user and a music, each
 * with a presence check, and a pick id.
 */
package com.zalmevik.features.ktv.duet.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import com.kwai.hisense.live.proto.common.ProtoBriefMusic;
import com.kwai.hisense.live.proto.common.ProtoBriefMusicOrBuilder;
import com.kwai.hisense.live.proto.common.ProtoBriefUser;
import com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder;

public interface UnpickMusicMsgOrBuilder extends
    MessageOrBuilder {

  boolean hasUser();

  ProtoBriefUser getUser();

  ProtoBriefUserOrBuilder getUserOrBuilder();

  boolean hasMusic();

  ProtoBriefMusic getMusic();

  ProtoBriefMusicOrBuilder getMusicOrBuilder();

  /**
   * The pick id as a Java String; getPickIdBytes gives the same field as its UTF-8 bytes.
   */
  String getPickId();

  ByteString
      getPickIdBytes();
}
