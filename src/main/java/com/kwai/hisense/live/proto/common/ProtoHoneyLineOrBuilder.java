package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * All three strings read as empty, never null, when unset. No joining of urlPrefix with lineImgUrl
 * or effectUrl happens in this interface.
 */
public interface ProtoHoneyLineOrBuilder extends
    MessageOrBuilder {

  /**
   * <pre>
   * 姐妹线底图
   * </pre>
   *
   * @return The lineImgUrl.
   */
  String getLineImgUrl();
  /**
   * <pre>
   * 姐妹线底图
   * </pre>
   *
   * @return The bytes for lineImgUrl.
   */
  ByteString
      getLineImgUrlBytes();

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

  /**
   * <pre>
   * 特效url
   * </pre>
   *
   * @return The effectUrl.
   */
  String getEffectUrl();
  /**
   * <pre>
   * 特效url
   * </pre>
   *
   * @return The bytes for effectUrl.
   */
  ByteString
      getEffectUrlBytes();
}
