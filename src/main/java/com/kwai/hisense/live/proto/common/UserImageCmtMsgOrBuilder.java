package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by the message and its builder. Call hasCmtUser or hasCmtSkin first, because
 * an unset message field reads as its default instance, not null.
 */
public interface UserImageCmtMsgOrBuilder extends
    MessageOrBuilder {

  /**
   * <pre>
   * 评论用户信息
   * </pre>
   */
  boolean hasCmtUser();
  /**
   * <pre>
   * 评论用户信息
   * </pre>
   */
  ProtoBriefUser getCmtUser();
  /**
   * <pre>
   * 评论用户信息
   * </pre>
   */
  ProtoBriefUserOrBuilder getCmtUserOrBuilder();

  /**
   * <pre>
   * 评论展示的图片
   * </pre>
   */
  String getImageUrl();
  /**
   * <pre>
   * 评论展示的图片
   * </pre>
   */
  ByteString
      getImageUrlBytes();

  /**
   * <pre>
   * 信息皮肤
   * </pre>
   */
  boolean hasCmtSkin();
  /**
   * <pre>
   * 信息皮肤
   * </pre>
   */
  ProtoCmtSkin getCmtSkin();
  /**
   * <pre>
   * 信息皮肤
   * </pre>
   */
  ProtoCmtSkinOrBuilder getCmtSkinOrBuilder();
}
