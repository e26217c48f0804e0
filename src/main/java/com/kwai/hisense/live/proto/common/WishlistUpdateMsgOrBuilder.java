package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Gift progress entries plus update time. Indexed getters throw outside 0 to getGiftCount() - 1.
 * An empty list gives a count of 0.
 */
public interface WishlistUpdateMsgOrBuilder extends
    MessageOrBuilder {

  /**
   * <pre>
   * 礼物进度列表
   * </pre>
   */
  List<WishlistGiftProgress> 
      getGiftList();
  /**
   * <pre>
   * 礼物进度列表
   * </pre>
   */
  WishlistGiftProgress getGift(int index);
  /**
   * <pre>
   * 礼物进度列表
   * </pre>
   */
  int getGiftCount();
  /**
   * <pre>
   * 礼物进度列表
   * </pre>
   */
  List<? extends WishlistGiftProgressOrBuilder> 
      getGiftOrBuilderList();
  /**
   * <pre>
   * 礼物进度列表
   * </pre>
   */
  WishlistGiftProgressOrBuilder getGiftOrBuilder(
      int index);

  /**
   * <pre>
   * 更新时间
   * </pre>
   */
  long getUpdateTime();
}
