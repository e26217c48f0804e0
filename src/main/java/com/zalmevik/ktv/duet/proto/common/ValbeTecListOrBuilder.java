package com.zalmevik.ktv.duet.proto.common;

/**
 * Index getters take 0 to getPickMusicsCount() - 1. With no entries the list is empty, never null.
 */
public interface ValbeTecListOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * 点歌列表
   * </pre>
   */
  java.util.List<OneValbeTec>
      getPickMusicsList();
  /**
   * <pre>
   * 点歌列表
   * </pre>
   */
  OneValbeTec getPickMusics(int index);
  /**
   * <pre>
   * 点歌列表
   * </pre>
   */
  int getPickMusicsCount();
  /**
   * <pre>
   * 点歌列表
   * </pre>
   */
  java.util.List<? extends OneValbeTecOrBuilder>
      getPickMusicsOrBuilderList();
  /**
   * <pre>
   * 点歌列表
   * </pre>
   */
  OneValbeTecOrBuilder getPickMusicsOrBuilder(
      int index);
}
