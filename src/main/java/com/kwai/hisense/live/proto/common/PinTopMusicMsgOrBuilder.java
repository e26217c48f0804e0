package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view of a pin-top song message. music and user have has checks. pickId is a string
 * with a ByteString twin.
 */
public interface PinTopMusicMsgOrBuilder extends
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
   *置顶的歌曲
   * </pre>
   *
   * @return whether the music field is set.
   */
  boolean hasMusic();
  /**
   * <pre>
   *置顶的歌曲
   * </pre>
   *
   * @return The music.
   */
  ProtoBriefMusic getMusic();
  /**
   * <pre>
   *置顶的歌曲
   * </pre>
   */
  ProtoBriefMusicOrBuilder getMusicOrBuilder();

  /**
   * @return whether the user field is set.
   */
  boolean hasUser();
  /**
   * @return The user.
   */
  ProtoBriefUser getUser();
  /**
   * Gives the same user as getUser, typed as the read-only view.
   */
  ProtoBriefUserOrBuilder getUserOrBuilder();
}
