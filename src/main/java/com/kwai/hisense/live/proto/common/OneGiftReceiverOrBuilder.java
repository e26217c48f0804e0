package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view of one gift receiver. All four fields are messages, and each has a has method.
 * The plain getter gives a default instance when the field is unset, so check has first.
 */
public interface OneGiftReceiverOrBuilder extends
    MessageOrBuilder {

  /**
   * @return whether the receiver field is set.
   */
  boolean hasReceiver();
  /**
   * @return The receiver.
   */
  ProtoBriefUser getReceiver();
  /**
   * The OrBuilder getter gives the same receiver typed as the read-only view.
   */
  ProtoBriefUserOrBuilder getReceiverOrBuilder();

  /**
   * @return whether the screenFloating field is set.
   */
  boolean hasScreenFloating();
  /**
   * @return The screenFloating.
   */
  GiftScreenFloating getScreenFloating();
  GiftScreenFloatingOrBuilder getScreenFloatingOrBuilder();

  /**
   * <pre>
   * 礼物卡片信息
   * </pre>
   *
   * @return whether the cardInfo field is set.
   */
  boolean hasCardInfo();
  /**
   * <pre>
   * 礼物卡片信息
   * </pre>
   *
   * @return The cardInfo.
   */
  GiftCardInfo getCardInfo();
  /**
   * <pre>
   * 礼物卡片信息
   * </pre>
   */
  GiftCardInfoOrBuilder getCardInfoOrBuilder();

  /**
   * <pre>
   * 礼物快速回礼配置
   * </pre>
   *
   * @return whether the quickReturnCfg field is set.
   */
  boolean hasQuickReturnCfg();
  /**
   * <pre>
   * 礼物快速回礼配置
   * </pre>
   *
   * @return The quickReturnCfg.
   */
  QuickReturnGiftConfig getQuickReturnCfg();
  /**
   * <pre>
   * 礼物快速回礼配置
   * </pre>
   */
  QuickReturnGiftConfigOrBuilder getQuickReturnCfgOrBuilder();
}
