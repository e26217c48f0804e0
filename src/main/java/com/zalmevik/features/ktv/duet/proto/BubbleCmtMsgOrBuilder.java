package com.zalmevik.features.ktv.duet.proto;

/**
 * Read access shared by the BubbleCmtMsg message and its builder. cmtUser is a message field, so
 * use hasCmtUser to tell whether it is set. getCmtStyleValue returns the raw wire number, even one
 * that BubbleMsgStyle does not list.
 */
public interface BubbleCmtMsgOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * 评论者
   *
   * @return Whether the cmtUser field is set.
   */
  boolean hasCmtUser();
  /**
   * 评论者
   *
   * @return The cmtUser.
   */
  com.kwai.hisense.live.proto.common.ProtoBriefUser getCmtUser();
  /**
   * 评论者
   */
  com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder getCmtUserOrBuilder();

  /**
   * 评论内容
   *
   * @return The cmtContent.
   */
  java.lang.String getCmtContent();
  /**
   * 评论内容
   *
   * @return The bytes for cmtContent.
   */
  com.google.protobuf.ByteString
      getCmtContentBytes();

  /**
   * 评论样式
   *
   * @return The enum numeric value on the wire for cmtStyle.
   */
  int getCmtStyleValue();
  /**
   * 评论样式
   *
   * @return The cmtStyle.
   */
  com.zalmevik.features.ktv.duet.proto.BubbleMsgStyle getCmtStyle();

  /**
   * 最小版本
   *
   * @return The minVersion.
   */
  java.lang.String getMinVersion();
  /**
   * 最小版本
   *
   * @return The bytes for minVersion.
   */
  com.google.protobuf.ByteString
      getMinVersionBytes();
}
