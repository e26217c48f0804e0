package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by the message and its builder. String getters return an empty string, never
 * null, when unset. The Bytes getters return the same value as UTF-8. An unset rank reads as 0.
 */
public interface PopularityBoardEffectOrBuilder extends
    MessageOrBuilder {

  /**
   * <pre>
   * 本轮第几
   * </pre>
   *
   * @return The rank.
   */
  int getRank();

  /**
   * <pre>
   * 目前轮次的时间key
   * </pre>
   *
   * @return The boardTimeKey.
   */
  String getBoardTimeKey();
  /**
   * <pre>
   * 目前轮次的时间key
   * </pre>
   *
   * @return The bytes for boardTimeKey.
   */
  ByteString
      getBoardTimeKeyBytes();

  /**
   * <pre>
   * 榜单特效url
   * </pre>
   *
   * @return The effectUrl.
   */
  String getEffectUrl();
  /**
   * <pre>
   * 榜单特效url
   * </pre>
   *
   * @return The bytes for effectUrl.
   */
  ByteString
      getEffectUrlBytes();

  /**
   * <pre>
   * 特效图片url
   * </pre>
   *
   * @return The effectImageUrl.
   */
  String getEffectImageUrl();
  /**
   * <pre>
   * 特效图片url
   * </pre>
   *
   * @return The bytes for effectImageUrl.
   */
  ByteString
      getEffectImageUrlBytes();
}
