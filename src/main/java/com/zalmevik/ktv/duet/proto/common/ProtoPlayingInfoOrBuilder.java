package com.zalmevik.ktv.duet.proto.common;

/**
 * getLoopModeValue returns the raw wire number, including numbers PlaylistLoopMode does not list.
 * getLoopMode maps that number to a constant, so use the value form to keep unknown modes.
 * getStartPlayTime reads 0 when unset.
 */
public interface ProtoPlayingInfoOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * 正在播放的歌曲
   * </pre>
   */
  boolean hasPlayingMusic();
  /**
   * <pre>
   * 正在播放的歌曲
   * </pre>
   */
  ProtoBriefMusic getPlayingMusic();
  /**
   * <pre>
   * 正在播放的歌曲
   * </pre>
   */
  ProtoBriefMusicOrBuilder getPlayingMusicOrBuilder();

  /**
   * <pre>
   * 开始播放的时间戳
   * </pre>
   */
  long getStartPlayTime();

  /**
   * <pre>
   * 下一首歌曲
   * </pre>
   */
  boolean hasNextMusic();
  /**
   * <pre>
   * 下一首歌曲
   * </pre>
   */
  ProtoBriefMusic getNextMusic();
  /**
   * <pre>
   * 下一首歌曲
   * </pre>
   */
  ProtoBriefMusicOrBuilder getNextMusicOrBuilder();

  /**
   * <pre>
   * 切换循环模式
   * </pre>
   */
  int getLoopModeValue();
  /**
   * <pre>
   * 切换循环模式
   * </pre>
   */
  PlaylistLoopMode getLoopMode();

  /**
   * <pre>
   * 播放暂停状态
   * </pre>
   */
  boolean getPause();

  /**
   * <pre>
   * 播放静音状态
   * </pre>
   */
  boolean getSilence();
}
