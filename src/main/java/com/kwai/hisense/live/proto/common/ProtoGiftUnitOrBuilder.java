package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by the message and its builder. No field has a has-method, so strings read as
 * empty and numbers as 0 when unset. price is an int, and giftType and resType are raw ints with
 * no enum mapping here. kwaiZipUrls, pagUrl and svga are separate resource fields, and nothing
 * here chooses between them. getKwaiZipUrls(index) throws outside 0 to count-1. diamond reads as
 * false when unset.
 */
public interface ProtoGiftUnitOrBuilder extends
    MessageOrBuilder {

  /**
   * <pre>
   * 礼物id
   * </pre>
   *
   * @return The giftId.
   */
  long getGiftId();

  /**
   * <pre>
   * 礼物名字
   * </pre>
   *
   * @return The name.
   */
  String getName();
  /**
   * <pre>
   * 礼物名字
   * </pre>
   *
   * @return The bytes for name.
   */
  ByteString
      getNameBytes();

  /**
   * <pre>
   * 礼物价格
   * </pre>
   *
   * @return The price.
   */
  int getPrice();

  /**
   * <pre>
   * 礼物类别
   * </pre>
   *
   * @return The giftType.
   */
  int getGiftType();

  /**
   * <pre>
   * 图片地址
   * </pre>
   *
   * @return The icon.
   */
  String getIcon();
  /**
   * <pre>
   * 图片地址
   * </pre>
   *
   * @return The bytes for icon.
   */
  ByteString
      getIconBytes();

  /**
   * <pre>
   * 礼物背景图
   * </pre>
   *
   * @return The bgUrl.
   */
  String getBgUrl();
  /**
   * <pre>
   * 礼物背景图
   * </pre>
   *
   * @return The bytes for bgUrl.
   */
  ByteString
      getBgUrlBytes();

  /**
   * <pre>
   * 礼物资源压缩包列表
   * </pre>
   *
   * @return A list containing the kwaiZipUrls.
   */
  java.util.List<String>
      getKwaiZipUrlsList();
  /**
   * <pre>
   * 礼物资源压缩包列表
   * </pre>
   *
   * @return The count of kwaiZipUrls.
   */
  int getKwaiZipUrlsCount();
  /**
   * <pre>
   * 礼物资源压缩包列表
   * </pre>
   *
   * @param index The index of the element to return.
   * @return The kwaiZipUrls at the given index.
   */
  String getKwaiZipUrls(int index);
  /**
   * <pre>
   * 礼物资源压缩包列表
   * </pre>
   *
   * @param index The index of the value to return.
   * @return The bytes of the kwaiZipUrls at the given index.
   */
  ByteString
      getKwaiZipUrlsBytes(int index);

  /**
   * <pre>
   * 资源类型
   * </pre>
   *
   * @return The resType.
   */
  int getResType();

  /**
   * <pre>
   * pag动画地址
   * </pre>
   *
   * @return The pagUrl.
   */
  String getPagUrl();
  /**
   * <pre>
   * pag动画地址
   * </pre>
   *
   * @return The bytes for pagUrl.
   */
  ByteString
      getPagUrlBytes();

  /**
   * <pre>
   * 路径特效图片
   * </pre>
   *
   * @return The pathEffectImage.
   */
  String getPathEffectImage();
  /**
   * <pre>
   * 路径特效图片
   * </pre>
   *
   * @return The bytes for pathEffectImage.
   */
  ByteString
      getPathEffectImageBytes();

  /**
   * <pre>
   * 是否钻石计费
   * </pre>
   *
   * @return The diamond.
   */
  boolean getDiamond();

  /**
   * <pre>
   * 礼物的svga动画
   * </pre>
   *
   * @return The svga.
   */
  String getSvga();
  /**
   * <pre>
   * 礼物的svga动画
   * </pre>
   *
   * @return The bytes for svga.
   */
  ByteString
      getSvgaBytes();
}
