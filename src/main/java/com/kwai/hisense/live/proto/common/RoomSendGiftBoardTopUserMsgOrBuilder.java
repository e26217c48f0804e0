package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Top-user avatars of the gift board, readable as a String or as raw bytes.
 */
public interface RoomSendGiftBoardTopUserMsgOrBuilder extends
    MessageOrBuilder {

  /**
   * <pre>
   *总榜消息
   * </pre>
   */
  java.lang.String getTotalTopAvatar();
  /**
   * <pre>
   *总榜消息
   * </pre>
   */
  ByteString
      getTotalTopAvatarBytes();

  /**
   * <pre>
   *日榜消息
   * </pre>
   */
  java.lang.String getDailyTopAvatar();
  /**
   * <pre>
   *日榜消息
   * </pre>
   */
  ByteString
      getDailyTopAvatarBytes();
}
