package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view of a pick-song message. music and user are messages with has checks. pickId is a
 * string with a ByteString twin and has no has method.
 */
public interface ValbeTecMsgOrBuilder extends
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
   * <pre>
   *点的歌曲
   * </pre>
   *
   * @return whether the music field is set.
   */
  boolean hasMusic();
  /**
   * <pre>
   *点的歌曲
   * </pre>
   *
   * @return The music.
   */
  ProtoBriefMusic getMusic();
  /**
   * <pre>
   *点的歌曲
   * </pre>
   */
  ProtoBriefMusicOrBuilder getMusicOrBuilder();

  /**
   * <pre>
   *点歌的用户
   * </pre>
   *
   * @return whether the user field is set.
   */
  boolean hasUser();
  /**
   * <pre>
   *点歌的用户
   * </pre>
   *
   * @return The user.
   */
  ProtoBriefUser getUser();
  /**
   * <pre>
   *点歌的用户
   * </pre>
   */
  ProtoBriefUserOrBuilder getUserOrBuilder();
}
