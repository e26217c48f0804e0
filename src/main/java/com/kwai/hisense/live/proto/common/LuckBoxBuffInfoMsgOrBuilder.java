package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.Map;

/**
 * View of LuckBoxBuffInfoMsg. box_buff_tips maps int32 to string. getBoxBuffTipsOrDefault returns
 * the given default for a missing key, getBoxBuffTipsOrThrow throws IllegalArgumentException, and
 * getBoxBuffTips is the deprecated twin of getBoxBuffTipsMap. Progress is cur_round_progress out
 * of max_progress, for example 3 of 10. Both read as 0 when unset, so guard against dividing by
 * max_progress. buff_left_seconds counts seconds, not milliseconds.
 */
public interface LuckBoxBuffInfoMsgOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.kwai.hisense.live.proto.common.LuckBoxBuffInfoMsg)
    MessageOrBuilder {

  /**
   * <pre>
   * 盲盒id
   * </pre>
   *
   * <code>string luck_box_id = 1;</code>
   * @return The luckBoxId.
   */
  String getLuckBoxId();
  /**
   * <pre>
   * 盲盒id
   * </pre>
   *
   * <code>string luck_box_id = 1;</code>
   * @return The bytes for luckBoxId.
   */
  ByteString
      getLuckBoxIdBytes();

  /**
   * <pre>
   * 盲盒当前轮次进度
   * </pre>
   *
   * <code>int32 cur_round_progress = 2;</code>
   * @return The curRoundProgress.
   */
  int getCurRoundProgress();

  /**
   * <pre>
   * 盲盒最大进度
   * </pre>
   *
   * <code>int32 max_progress = 3;</code>
   * @return The maxProgress.
   */
  int getMaxProgress();

  /**
   * <pre>
   * 进度学名（如个数）
   * </pre>
   *
   * <code>string progress_name = 4;</code>
   * @return The progressName.
   */
  String getProgressName();
  /**
   * <pre>
   * 进度学名（如个数）
   * </pre>
   *
   * <code>string progress_name = 4;</code>
   * @return The bytes for progressName.
   */
  ByteString
      getProgressNameBytes();

  /**
   * <pre>
   * 版本号
   * </pre>
   *
   * <code>int64 version = 5;</code>
   * @return The version.
   */
  long getVersion();

  /**
   * <pre>
   * 当前buff对应的tip
   * </pre>
   *
   * <code>map&lt;int32, string&gt; box_buff_tips = 6;</code>
   */
  int getBoxBuffTipsCount();
  /**
   * <pre>
   * 当前buff对应的tip
   * </pre>
   *
   * <code>map&lt;int32, string&gt; box_buff_tips = 6;</code>
   */
  boolean containsBoxBuffTips(
      int key);
  /**
   * Use {@link #getBoxBuffTipsMap()} instead.
   */
  @Deprecated
  Map<Integer, String>
  getBoxBuffTips();
  /**
   * <pre>
   * 当前buff对应的tip
   * </pre>
   *
   * <code>map&lt;int32, string&gt; box_buff_tips = 6;</code>
   */
  Map<Integer, String>
  getBoxBuffTipsMap();
  /**
   * <pre>
   * 当前buff对应的tip
   * </pre>
   *
   * <code>map&lt;int32, string&gt; box_buff_tips = 6;</code>
   */

  String getBoxBuffTipsOrDefault(
      int key,
      String defaultValue);
  /**
   * <pre>
   * 当前buff对应的tip
   * </pre>
   *
   * <code>map&lt;int32, string&gt; box_buff_tips = 6;</code>
   */

  String getBoxBuffTipsOrThrow(
      int key);

  /**
   * <pre>
   * 当前buff剩余时间
   * </pre>
   *
   * <code>int32 buff_left_seconds = 7;</code>
   * @return The buffLeftSeconds.
   */
  int getBuffLeftSeconds();

  /**
   * <pre>
   * 当前状态的buff名字
   * </pre>
   *
   * <code>string buff_name = 8;</code>
   * @return The buffName.
   */
  String getBuffName();
  /**
   * <pre>
   * 当前状态的buff名字
   * </pre>
   *
   * <code>string buff_name = 8;</code>
   * @return The bytes for buffName.
   */
  ByteString
      getBuffNameBytes();
}
