package com.zalmevik.ktv.duet.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * getUrl and getUrlBytes read the same field, one as text and the other as its raw UTF-8 bytes.
 */
public interface UserHonorMedalOrBuilder extends
    MessageOrBuilder {

  /**
   * <pre>
   * 勋章id
   * </pre>
   */
  long getId();

  /**
   * <pre>
   * 勋章图片url
   * </pre>
   */
  String getUrl();
  /**
   * <pre>
   * 勋章图片url
   * </pre>
   */
  ByteString
      getUrlBytes();

  /**
   * <pre>
   * 勋章图片宽
   * </pre>
   */
  int getWidth();

  /**
   * <pre>
   * 勋章图片高
   * </pre>
   */
  int getHeight();

  /**
   * <pre>
   * 是否禁止点击，true-禁止点击，false-不禁止点击
   * </pre>
   */
  boolean getDisableClick();
}
