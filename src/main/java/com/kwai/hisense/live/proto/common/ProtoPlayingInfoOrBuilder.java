package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

/**
 * getLoopModeValue returns the raw wire number, while getLoopMode maps numbers this build does not
 * know to UNRECOGNIZED. playingMusic and nextMusic have has-methods, and their getters return a
 * default instance, never null, when unset. An unset loopMode reads as LOOP.
 */
public interface ProtoPlayingInfoOrBuilder extends
    MessageOrBuilder {

  /**
   * <pre>
   * 是否静音
   * </pre>
   *
   * @return The silence.
   */
  boolean getSilence();

  /**
   * <pre>
   * 是否暂停
   * </pre>
   *
   * @return The pause.
   */
  boolean getPause();

  /**
   * <pre>
   * 开始播放时间
   * </pre>
   *
   * @return The startPlayTime.
   */
  long getStartPlayTime();

  /**
   * <pre>
   * 播放顺序模式
   * </pre>
   *
   * @return The enum numeric value on the wire for loopMode.
   */
  int getLoopModeValue();
  /**
   * <pre>
   * 播放顺序模式
   * </pre>
   *
   * @return The loopMode.
   */
  PlaylistLoopMode getLoopMode();

  /**
   * <pre>
   * 正在播放的歌曲
   * </pre>
   *
   * @return Whether the playingMusic field is set.
   */
  boolean hasPlayingMusic();
  /**
   * <pre>
   * 正在播放的歌曲
   * </pre>
   *
   * @return The playingMusic.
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
   * 将要播放歌曲
   * </pre>
   *
   * @return Whether the nextMusic field is set.
   */
  boolean hasNextMusic();
  /**
   * <pre>
   * 将要播放歌曲
   * </pre>
   *
   * @return The nextMusic.
   */
  ProtoBriefMusic getNextMusic();
  /**
   * <pre>
   * 将要播放歌曲
   * </pre>
   */
  ProtoBriefMusicOrBuilder getNextMusicOrBuilder();
}
