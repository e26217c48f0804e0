package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * View of LuckyBagStatus. Progress is progressBarCurrentValue out of progressBarMaxValue in whole
 * gift counts, for example 30 of 100 is 30 percent. A max of 0 needs guarding before dividing.
 * remain_millis and open_max_delay_ms are in milliseconds. progress_type is a plain int32 that the
 * schema gives as 1 gift, 2 track.
 */
public interface LuckyBagStatusOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.kwai.hisense.live.proto.common.LuckyBagStatus)
    MessageOrBuilder {

  /**
   * <pre>
   * 状态
   * </pre>
   *
   * <code>int32 status = 1;</code>
   * @return The status.
   */
  int getStatus();

  /**
   * <pre>
   * 倒计时 毫秒
   * </pre>
   *
   * <code>int64 remain_millis = 2;</code>
   * @return The remainMillis.
   */
  long getRemainMillis();

  /**
   * <pre>
   * 图标地址
   * </pre>
   *
   * <code>string icon_url = 3;</code>
   * @return The iconUrl.
   */
  String getIconUrl();
  /**
   * <pre>
   * 图标地址
   * </pre>
   *
   * <code>string icon_url = 3;</code>
   * @return The bytes for iconUrl.
   */
  ByteString
      getIconUrlBytes();

  /**
   * <pre>
   * 福袋任务号
   * </pre>
   *
   * <code>int64 luckyBagTaskId = 4;</code>
   * @return The luckyBagTaskId.
   */
  long getLuckyBagTaskId();

  /**
   * <pre>
   * 进度条
   * 当前礼物数，这里取整
   * </pre>
   *
   * <code>int64 progressBarCurrentValue = 5;</code>
   * @return The progressBarCurrentValue.
   */
  long getProgressBarCurrentValue();

  /**
   * <pre>
   * 进度条
   * 这里的总共礼物数
   * </pre>
   *
   * <code>int64 progressBarMaxValue = 6;</code>
   * @return The progressBarMaxValue.
   */
  long getProgressBarMaxValue();

  /**
   * <pre>
   * 开启最大延迟 毫秒
   * </pre>
   *
   * <code>int64 open_max_delay_ms = 7;</code>
   * @return The openMaxDelayMs.
   */
  long getOpenMaxDelayMs();

  /**
   * <pre>
   * 福袋id
   * </pre>
   *
   * <code>int64 luckyBagId = 8;</code>
   * @return The luckyBagId.
   */
  long getLuckyBagId();

  /**
   * <pre>
   * 来自进度 1 礼物，2跑道
   * </pre>
   *
   * <code>int32 progress_type = 9;</code>
   * @return The progressType.
   */
  int getProgressType();
}
