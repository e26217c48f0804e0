package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * images keeps the order it was received in and is empty, never null, when absent.
 * getImages(index) throws outside 0 to count-1. summary reads as empty when unset.
 */
public interface ProtoScreenInfoOrBuilder extends
    MessageOrBuilder {

  /**
   * <pre>
   * 任务相关（图片）输出
   * </pre>
   */
  java.util.List<ProtoTaskAndUrl>
      getImagesList();
  /**
   * <pre>
   * 任务相关（图片）输出
   * </pre>
   */
  ProtoTaskAndUrl getImages(int index);
  /**
   * <pre>
   * 任务相关（图片）输出
   * </pre>
   */
  int getImagesCount();
  /**
   * <pre>
   * 任务相关（图片）输出
   * </pre>
   */
  java.util.List<? extends ProtoTaskAndUrlOrBuilder>
      getImagesOrBuilderList();
  /**
   * <pre>
   * 任务相关（图片）输出
   * </pre>
   */
  ProtoTaskAndUrlOrBuilder getImagesOrBuilder(
      int index);

  /**
   * <pre>
   * 任务相关摘要输出
   * </pre>
   *
   * @return The summary.
   */
  String getSummary();
  /**
   * <pre>
   * 任务相关摘要输出
   * </pre>
   *
   * @return The bytes for summary.
   */
  ByteString
      getSummaryBytes();
}
