package com.zalmevik.ktv.duet.proto.common;

/**
 * getSummary reads as an empty string when unset. Image index getters take 0 to getImagesCount() -
 * 1, and the list is empty, never null.
 */
public interface ProtoScreenInfoOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * 介绍
   * </pre>
   */
  java.lang.String getSummary();
  /**
   * <pre>
   * 介绍
   * </pre>
   */
  com.google.protobuf.ByteString
      getSummaryBytes();

  /**
   * <pre>
   * 广告图片
   * </pre>
   */
  java.util.List<ProtoTaskAndUrl> 
      getImagesList();
  /**
   * <pre>
   * 广告图片
   * </pre>
   */
  ProtoTaskAndUrl getImages(int index);
  /**
   * <pre>
   * 广告图片
   * </pre>
   */
  int getImagesCount();
  /**
   * <pre>
   * 广告图片
   * </pre>
   */
  java.util.List<? extends ProtoTaskAndUrlOrBuilder> 
      getImagesOrBuilderList();
  /**
   * <pre>
   * 广告图片
   * </pre>
   */
  ProtoTaskAndUrlOrBuilder getImagesOrBuilder(
      int index);
}
