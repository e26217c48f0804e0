package com.zalmevik.ktv.duet.proto.common;

/**
 * hasUser and hasMusic report whether the sub-message is set. The plain getters return a default
 * instance when it is unset, never null.
 */
public interface OneValbeTecOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * 点歌用户
   * </pre>
   */
  boolean hasUser();
  /**
   * <pre>
   * 点歌用户
   * </pre>
   */
  ProtoBriefUser getUser();
  /**
   * <pre>
   * 点歌用户
   * </pre>
   */
  ProtoBriefUserOrBuilder getUserOrBuilder();

  /**
   * <pre>
   * 点歌歌曲信息
   * </pre>
   */
  boolean hasMusic();
  /**
   * <pre>
   * 点歌歌曲信息
   * </pre>
   */
  ProtoBriefMusic getMusic();
  /**
   * <pre>
   * 点歌歌曲信息
   * </pre>
   */
  ProtoBriefMusicOrBuilder getMusicOrBuilder();

  /**
   * <pre>
   * 点歌id
   * </pre>
   */
  java.lang.String getPickId();
  /**
   * <pre>
   * 点歌id
   * </pre>
   */
  com.google.protobuf.ByteString
      getPickIdBytes();
}
