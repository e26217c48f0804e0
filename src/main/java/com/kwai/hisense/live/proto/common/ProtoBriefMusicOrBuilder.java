package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by the message and its builder. Only singDrmInfo and bgDrmInfo have
 * has-methods. When one of them is unset, its getter returns a default instance, not null. Every
 * other field lacks presence: numbers read as 0 and strings as empty, so an explicit 0 or ""
 * cannot be told from a missing one. Singular and list fields sit side by side (lyricUrl and
 * lyricUrls, muMidiUrl and muMidiUrls, vdMidiUrl and vdMidiUrls). They are independent fields, and
 * nothing here keeps them in step. Each list comes back empty when none was sent. Indexed getters
 * accept only 0 to count-1. For example, with getBackingUrlsCount() equal to 2, getBackingUrls(2)
 * throws IndexOutOfBoundsException. Each Bytes variant returns the matching string as UTF-8 bytes.
 * durationMs is in milliseconds, and singBegin and singEnd are plain longs with no unit given
 * here. The list getters return views that cannot be modified.
 */
public interface ProtoBriefMusicOrBuilder extends
    MessageOrBuilder {

  /**
   * <pre>
   * 歌曲id
   * </pre>
   *
   * @return The musicId.
   */
  long getMusicId();

  /**
   * <pre>
   * 歌曲名字
   * </pre>
   *
   * @return The name.
   */
  String getName();
  /**
   * <pre>
   * 歌曲名字
   * </pre>
   *
   * @return The bytes for name.
   */
  ByteString
      getNameBytes();

  /**
   * <pre>
   * 歌手
   * </pre>
   *
   * @return The singer.
   */
  String getSinger();
  /**
   * <pre>
   * 歌手
   * </pre>
   *
   * @return The bytes for singer.
   */
  ByteString
      getSingerBytes();

  /**
   * <pre>
   * 封面图片网址
   * </pre>
   *
   * @return The coverUrl.
   */
  String getCoverUrl();
  /**
   * <pre>
   * 封面图片网址
   * </pre>
   *
   * @return The bytes for coverUrl.
   */
  ByteString
      getCoverUrlBytes();

  /**
   * <pre>
   * 歌词网址
   * </pre>
   *
   * @return The lyricUrl.
   */
  String getLyricUrl();
  /**
   * <pre>
   * 歌词网址
   * </pre>
   *
   * @return The bytes for lyricUrl.
   */
  ByteString
      getLyricUrlBytes();

  /**
   * <pre>
   * 伴奏网址列表
   * </pre>
   *
   * @return A list containing the backingUrls.
   */
  java.util.List<String>
      getBackingUrlsList();
  /**
   * <pre>
   * 伴奏网址列表
   * </pre>
   *
   * @return The count of backingUrls.
   */
  int getBackingUrlsCount();
  /**
   * <pre>
   * 伴奏网址列表
   * </pre>
   *
   * @param index The index of the element to return.
   * @return The backingUrls at the given index.
   */
  String getBackingUrls(int index);
  /**
   * <pre>
   * 伴奏网址列表
   * </pre>
   *
   * @param index The index of the value to return.
   * @return The bytes of the backingUrls at the given index.
   */
  ByteString
      getBackingUrlsBytes(int index);

  /**
   * <pre>
   * 原唱网址列表
   * </pre>
   *
   * @return A list containing the originalSingUrls.
   */
  java.util.List<String>
      getOriginalSingUrlsList();
  /**
   * <pre>
   * 原唱网址列表
   * </pre>
   *
   * @return The count of originalSingUrls.
   */
  int getOriginalSingUrlsCount();
  /**
   * <pre>
   * 原唱网址列表
   * </pre>
   *
   * @param index The index of the element to return.
   * @return The originalSingUrls at the given index.
   */
  String getOriginalSingUrls(int index);
  /**
   * <pre>
   * 原唱网址列表
   * </pre>
   *
   * @param index The index of the value to return.
   * @return The bytes of the originalSingUrls at the given index.
   */
  ByteString
      getOriginalSingUrlsBytes(int index);

  /**
   * <pre>
   * mu MIDI网址
   * </pre>
   *
   * @return The muMidiUrl.
   */
  String getMuMidiUrl();
  /**
   * <pre>
   * mu MIDI网址
   * </pre>
   *
   * @return The bytes for muMidiUrl.
   */
  ByteString
      getMuMidiUrlBytes();

  /**
   * <pre>
   * mu MIDI网址列表
   * </pre>
   *
   * @return A list containing the muMidiUrls.
   */
  java.util.List<String>
      getMuMidiUrlsList();
  /**
   * <pre>
   * mu MIDI网址列表
   * </pre>
   *
   * @return The count of muMidiUrls.
   */
  int getMuMidiUrlsCount();
  /**
   * <pre>
   * mu MIDI网址列表
   * </pre>
   *
   * @param index The index of the element to return.
   * @return The muMidiUrls at the given index.
   */
  String getMuMidiUrls(int index);
  /**
   * <pre>
   * mu MIDI网址列表
   * </pre>
   *
   * @param index The index of the value to return.
   * @return The bytes of the muMidiUrls at the given index.
   */
  ByteString
      getMuMidiUrlsBytes(int index);

  /**
   * <pre>
   * vd MIDI网址
   * </pre>
   *
   * @return The vdMidiUrl.
   */
  String getVdMidiUrl();
  /**
   * <pre>
   * vd MIDI网址
   * </pre>
   *
   * @return The bytes for vdMidiUrl.
   */
  ByteString
      getVdMidiUrlBytes();

  /**
   * <pre>
   * vd MIDI网址列表
   * </pre>
   *
   * @return A list containing the vdMidiUrls.
   */
  java.util.List<String>
      getVdMidiUrlsList();
  /**
   * <pre>
   * vd MIDI网址列表
   * </pre>
   *
   * @return The count of vdMidiUrls.
   */
  int getVdMidiUrlsCount();
  /**
   * <pre>
   * vd MIDI网址列表
   * </pre>
   *
   * @param index The index of the element to return.
   * @return The vdMidiUrls at the given index.
   */
  String getVdMidiUrls(int index);
  /**
   * <pre>
   * vd MIDI网址列表
   * </pre>
   *
   * @param index The index of the value to return.
   * @return The bytes of the vdMidiUrls at the given index.
   */
  ByteString
      getVdMidiUrlsBytes(int index);

  /**
   * @return The karableSec.
   */
  long getKarableSec();

  /**
   * <pre>
   * 唱歌开始时间
   * </pre>
   *
   * @return The singBegin.
   */
  long getSingBegin();

  /**
   * <pre>
   * 唱歌结束时间
   * </pre>
   *
   * @return The singEnd.
   */
  long getSingEnd();

  /**
   * <pre>
   * 歌时长，单位毫秒
   * </pre>
   *
   * @return The durationMs.
   */
  long getDurationMs();

  /**
   * <pre>
   * 歌词网址列表
   * </pre>
   *
   * @return A list containing the lyricUrls.
   */
  java.util.List<String>
      getLyricUrlsList();
  /**
   * <pre>
   * 歌词网址列表
   * </pre>
   *
   * @return The count of lyricUrls.
   */
  int getLyricUrlsCount();
  /**
   * <pre>
   * 歌词网址列表
   * </pre>
   *
   * @param index The index of the element to return.
   * @return The lyricUrls at the given index.
   */
  String getLyricUrls(int index);
  /**
   * <pre>
   * 歌词网址列表
   * </pre>
   *
   * @param index The index of the value to return.
   * @return The bytes of the lyricUrls at the given index.
   */
  ByteString
      getLyricUrlsBytes(int index);

  /**
   * <pre>
   * 原唱加密信息
   * </pre>
   *
   * @return Whether the singDrmInfo field is set.
   */
  boolean hasSingDrmInfo();
  /**
   * <pre>
   * 原唱加密信息
   * </pre>
   *
   * @return The singDrmInfo.
   */
  ProtoMusicDrm getSingDrmInfo();
  /**
   * <pre>
   * 原唱加密信息
   * </pre>
   */
  ProtoMusicDrmOrBuilder getSingDrmInfoOrBuilder();

  /**
   * <pre>
   * 伴奏加密信息
   * </pre>
   *
   * @return Whether the bgDrmInfo field is set.
   */
  boolean hasBgDrmInfo();
  /**
   * <pre>
   * 伴奏加密信息
   * </pre>
   *
   * @return The bgDrmInfo.
   */
  ProtoMusicDrm getBgDrmInfo();
  /**
   * <pre>
   * 伴奏加密信息
   * </pre>
   */
  ProtoMusicDrmOrBuilder getBgDrmInfoOrBuilder();
}
