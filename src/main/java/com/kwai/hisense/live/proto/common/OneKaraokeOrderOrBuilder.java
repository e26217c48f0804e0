package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view of one karaoke order. The ids, price and singerId are longs without presence, so
 * an unset field reads as 0. Only buyer has a has check.
 */
public interface OneKaraokeOrderOrBuilder extends
    MessageOrBuilder {

  /**
   * @return The relatedMusicId.
   */
  long getRelatedMusicId();

  /**
   * @return The relatedMusicName.
   */
  String getRelatedMusicName();
  /**
   * @return The bytes for relatedMusicName.
   */
  ByteString
      getRelatedMusicNameBytes();

  /**
   * @return whether the buyer field is set.
   */
  boolean hasBuyer();
  /**
   * @return The buyer.
   */
  BasicUserProto getBuyer();
  BasicUserProtoOrBuilder getBuyerOrBuilder();

  /**
   * @return The singerId.
   */
  long getSingerId();

  /**
   * @return The price.
   */
  long getPrice();

  /**
   * @return The orderSkuId.
   */
  String getOrderSkuId();
  /**
   * @return The bytes for orderSkuId.
   */
  ByteString
      getOrderSkuIdBytes();

  /**
   * @return The orderSkuName.
   */
  String getOrderSkuName();
  /**
   * @return The bytes for orderSkuName.
   */
  ByteString
      getOrderSkuNameBytes();

  /**
   * @return The orderId.
   */
  long getOrderId();
}
