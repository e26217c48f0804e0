package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read view of one wish-list gift. Progress is receivedCnt against expectCnt, for example 3 of 5
 * received.
 */
public interface WishlistGiftProgressOrBuilder extends
    MessageOrBuilder {

  /**
   * <pre>
   * 礼物id
   * </pre>
   */
  int getGiftId();

  /**
   * <pre>
   * 礼物名称
   * </pre>
   */
  String getGiftName();
  /**
   * <pre>
   * 礼物名称
   * </pre>
   */
  ByteString
      getGiftNameBytes();

  /**
   * <pre>
   * 礼物icon
   * </pre>
   */
  String getGiftIcon();
  /**
   * <pre>
   * 礼物icon
   * </pre>
   */
  ByteString
      getGiftIconBytes();

  /**
   * <pre>
   * 礼物预期数量
   * </pre>
   */
  int getExpectCnt();

  /**
   * <pre>
   * 礼物已经获得的数量
   * </pre>
   */
  int getReceivedCnt();

  long getUserId();
}
