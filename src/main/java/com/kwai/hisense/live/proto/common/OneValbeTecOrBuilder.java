package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view of one picked song. music and user have has checks, while pickId is a string with
 * a ByteString twin.
 */
public interface OneValbeTecOrBuilder extends
    MessageOrBuilder {

  /**
   * @return The pickId.
   */
  String getPickId();
  /**
   * @return The bytes for pickId.
   */
  ByteString
      getPickIdBytes();

  /**
   * @return whether the music field is set.
   */
  boolean hasMusic();
  /**
   * @return The music.
   */
  ProtoBriefMusic getMusic();
  ProtoBriefMusicOrBuilder getMusicOrBuilder();

  /**
   * @return whether the user field is set.
   */
  boolean hasUser();
  /**
   * @return The user.
   */
  ProtoBriefUser getUser();
  ProtoBriefUserOrBuilder getUserOrBuilder();
}
