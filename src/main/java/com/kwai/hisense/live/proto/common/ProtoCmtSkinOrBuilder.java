package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * The three image fields and urlPrefix are independent strings, and each reads as empty when
 * unset. No joining of urlPrefix with the image fields happens in this interface.
 */
public interface ProtoCmtSkinOrBuilder extends
    MessageOrBuilder {

  /**
   * <pre>
   * 弹幕背景图
   * </pre>
   *
   * @return The bgImg.
   */
  String getBgImg();
  /**
   * <pre>
   * 弹幕背景图
   * </pre>
   *
   * @return The bytes for bgImg.
   */
  ByteString
      getBgImgBytes();

  /**
   * <pre>
   * 右上角图
   * </pre>
   *
   * @return The rightTopImg.
   */
  String getRightTopImg();
  /**
   * <pre>
   * 右上角图
   * </pre>
   *
   * @return The bytes for rightTopImg.
   */
  ByteString
      getRightTopImgBytes();

  /**
   * <pre>
   * 右下角图
   * </pre>
   *
   * @return The rightBottomImg.
   */
  String getRightBottomImg();
  /**
   * <pre>
   * 右下角图
   * </pre>
   *
   * @return The bytes for rightBottomImg.
   */
  ByteString
      getRightBottomImgBytes();

  /**
   * <pre>
   * 下载图的前缀
   * </pre>
   *
   * @return The urlPrefix.
   */
  String getUrlPrefix();
  /**
   * <pre>
   * 下载图的前缀
   * </pre>
   *
   * @return The bytes for urlPrefix.
   */
  ByteString
      getUrlPrefixBytes();
}
