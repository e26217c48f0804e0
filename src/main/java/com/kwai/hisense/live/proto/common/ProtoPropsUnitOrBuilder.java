package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * skuId is a string here, while horseSkuId and enterSkinSkuId in ProtoBriefUserOrBuilder are
 * longs, so comparing them needs a conversion. skuType is a raw int that reads as 0 when unset.
 */
public interface ProtoPropsUnitOrBuilder extends
    MessageOrBuilder {

  /**
   * <pre>
   * SKU id
   * </pre>
   *
   * @return The skuId.
   */
  String getSkuId();
  /**
   * <pre>
   * SKU id
   * </pre>
   *
   * @return The bytes for skuId.
   */
  ByteString
      getSkuIdBytes();

  /**
   * <pre>
   * name
   * </pre>
   *
   * @return The name.
   */
  String getName();
  /**
   * <pre>
   * name
   * </pre>
   *
   * @return The bytes for name.
   */
  ByteString
      getNameBytes();

  /**
   * <pre>
   * icon，图片地址
   * </pre>
   *
   * @return The icon.
   */
  String getIcon();
  /**
   * <pre>
   * icon，图片地址
   * </pre>
   *
   * @return The bytes for icon.
   */
  ByteString
      getIconBytes();

  /**
   * <pre>
   * SKU 类型
   * </pre>
   *
   * @return The skuType.
   */
  int getSkuType();
}
