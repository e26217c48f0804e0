package com.zalmevik.ktv.duet.proto.common;

/**
 * A read-only view shared by ProtoBriefMusic and its builder. The single URL fields (getLyricUrl,
 * getMuMidiUrl, getVdMidiUrl) and the matching URL lists are separate fields, so setting one does
 * not fill the other. Scalar fields have no presence check: getSingBegin, getSingEnd,
 * getKarableSec and getDurationMs read 0 both when unset and when actually zero. getDurationMs is
 * in milliseconds per its comment, for example 215000 for a 3 minute 35 second song. Only the two
 * DRM sub-messages can be tested with has methods; unset, their getters return a default instance.
 * List index getters take 0 to count - 1, and empty lists are never null.
 */
public interface ProtoBriefMusicOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * 音乐id
   * </pre>
   */
  long getMusicId();

  /**
   * <pre>
   * 音乐名称
   * </pre>
   */
  java.lang.String getName();
  /**
   * <pre>
   * 音乐名称
   * </pre>
   */
  com.google.protobuf.ByteString
      getNameBytes();

  /**
   * <pre>
   * 演唱歌手名称
   * </pre>
   */
  java.lang.String getSinger();
  /**
   * <pre>
   * 演唱歌手名称
   * </pre>
   */
  com.google.protobuf.ByteString
      getSingerBytes();

  /**
   * <pre>
   * 演唱开始时间
   * </pre>
   */
  long getSingBegin();

  /**
   * <pre>
   * 演唱结束时间
   * </pre>
   */
  long getSingEnd();

  /**
   * <pre>
   * 原唱地址
   * </pre>
   */
  java.util.List<java.lang.String>
      getOriginalSingUrlsList();
  /**
   * <pre>
   * 原唱地址
   * </pre>
   */
  int getOriginalSingUrlsCount();
  /**
   * <pre>
   * 原唱地址
   * </pre>
   */
  java.lang.String getOriginalSingUrls(int index);
  /**
   * <pre>
   * 原唱地址
   * </pre>
   */
  com.google.protobuf.ByteString
      getOriginalSingUrlsBytes(int index);

  /**
   * <pre>
   * 伴奏地址
   * </pre>
   */
  java.util.List<java.lang.String>
      getBackingUrlsList();
  /**
   * <pre>
   * 伴奏地址
   * </pre>
   */
  int getBackingUrlsCount();
  /**
   * <pre>
   * 伴奏地址
   * </pre>
   */
  java.lang.String getBackingUrls(int index);
  /**
   * <pre>
   * 伴奏地址
   * </pre>
   */
  com.google.protobuf.ByteString
      getBackingUrlsBytes(int index);

  /**
   * <pre>
   * 封面地址
   * </pre>
   */
  java.lang.String getCoverUrl();
  /**
   * <pre>
   * 封面地址
   * </pre>
   */
  com.google.protobuf.ByteString
      getCoverUrlBytes();

  /**
   * <pre>
   * 歌词地址
   * </pre>
   */
  java.lang.String getLyricUrl();
  /**
   * <pre>
   * 歌词地址
   * </pre>
   */
  com.google.protobuf.ByteString
      getLyricUrlBytes();

  /**
   * <pre>
   * 原唱伴奏中文乐谱文件地址
   * </pre>
   */
  java.lang.String getMuMidiUrl();
  /**
   * <pre>
   * 原唱伴奏中文乐谱文件地址
   * </pre>
   */
  com.google.protobuf.ByteString
      getMuMidiUrlBytes();

  /**
   * <pre>
   * 原唱伴奏外文乐谱文件地址
   * </pre>
   */
  java.lang.String getVdMidiUrl();
  /**
   * <pre>
   * 原唱伴奏外文乐谱文件地址
   * </pre>
   */
  com.google.protobuf.ByteString
      getVdMidiUrlBytes();

  /**
   * <pre>
   * 歌曲打分周期
   * </pre>
   */
  long getKarableSec();

  /**
   * <pre>
   * 歌曲时长毫秒
   * </pre>
   */
  long getDurationMs();

  /**
   * <pre>
   * 原唱DRM信息
   * </pre>
   */
  boolean hasSingDrmInfo();
  /**
   * <pre>
   * 原唱DRM信息
   * </pre>
   */
  ProtoMusicDrm getSingDrmInfo();
  /**
   * <pre>
   * 原唱DRM信息
   * </pre>
   */
  ProtoMusicDrmOrBuilder getSingDrmInfoOrBuilder();

  /**
   * <pre>
   * 伴奏DRM信息
   * </pre>
   */
  boolean hasBgDrmInfo();
  /**
   * <pre>
   * 伴奏DRM信息
   * </pre>
   */
  ProtoMusicDrm getBgDrmInfo();
  /**
   * <pre>
   * 伴奏DRM信息
   * </pre>
   */
  ProtoMusicDrmOrBuilder getBgDrmInfoOrBuilder();

  /**
   * <pre>
   * 歌词地址列表
   * </pre>
   */
  java.util.List<java.lang.String>
      getLyricUrlsList();
  /**
   * <pre>
   * 歌词地址列表
   * </pre>
   */
  int getLyricUrlsCount();
  /**
   * <pre>
   * 歌词地址列表
   * </pre>
   */
  java.lang.String getLyricUrls(int index);
  /**
   * <pre>
   * 歌词地址列表
   * </pre>
   */
  com.google.protobuf.ByteString
      getLyricUrlsBytes(int index);

  /**
   * <pre>
   * 原唱伴奏中文乐谱文件地址列表
   * </pre>
   */
  java.util.List<java.lang.String>
      getMuMidiUrlsList();
  /**
   * <pre>
   * 原唱伴奏中文乐谱文件地址列表
   * </pre>
   */
  int getMuMidiUrlsCount();
  /**
   * <pre>
   * 原唱伴奏中文乐谱文件地址列表
   * </pre>
   */
  java.lang.String getMuMidiUrls(int index);
  /**
   * <pre>
   * 原唱伴奏中文乐谱文件地址列表
   * </pre>
   */
  com.google.protobuf.ByteString
      getMuMidiUrlsBytes(int index);

  /**
   * <pre>
   * 原唱伴奏外文乐谱文件地址列表
   * </pre>
   */
  java.util.List<java.lang.String>
      getVdMidiUrlsList();
  /**
   * <pre>
   * 原唱伴奏外文乐谱文件地址列表
   * </pre>
   */
  int getVdMidiUrlsCount();
  /**
   * <pre>
   * 原唱伴奏外文乐谱文件地址列表
   * </pre>
   */
  java.lang.String getVdMidiUrls(int index);
  /**
   * <pre>
   * 原唱伴奏外文乐谱文件地址列表
   * </pre>
   */
  com.google.protobuf.ByteString
      getVdMidiUrlsBytes(int index);
}
