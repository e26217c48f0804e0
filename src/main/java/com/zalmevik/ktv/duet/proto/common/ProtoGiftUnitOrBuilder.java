package com.zalmevik.ktv.duet.proto.common;

/**
 * A read-only view shared by ProtoGiftUnit and its builder. Scalars have no presence checks:
 * getGiftId, getPrice, getGiftType and getDiamond read 0 or false when unset. getSvga and
 * getKwaiZipUrls are separate fields, a single address and a list, and setting one does not fill
 * the other. String fields read as empty, never null, when unset.
 */
public interface ProtoGiftUnitOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * 礼物ID
   * </pre>
   */
  long getGiftId();

  /**
   * <pre>
   * 礼物名称
   * </pre>
   */
  java.lang.String getName();
  /**
   * <pre>
   * 礼物名称
   * </pre>
   */
  com.google.protobuf.ByteString
      getNameBytes();

  /**
   * <pre>
   * 礼物图标
   * </pre>
   */
  java.lang.String getIcon();
  /**
   * <pre>
   * 礼物图标
   * </pre>
   */
  com.google.protobuf.ByteString
      getIconBytes();

  /**
   * <pre>
   * 是否钻石
   * </pre>
   */
  boolean getDiamond();

  /**
   * <pre>
   * 礼物单价
   * </pre>
   */
  int getPrice();

  /**
   * <pre>
   * 礼物分类
   * </pre>
   */
  int getGiftType();

  /**
   * <pre>
   * 礼物特效 svga zip文件地址
   * </pre>
   */
  java.lang.String getSvga();
  /**
   * <pre>
   * 礼物特效 svga zip文件地址
   * </pre>
   */
  com.google.protobuf.ByteString
      getSvgaBytes();

  /**
   * <pre>
   * 礼物pag 图片地址
   * </pre>
   */
  java.lang.String getPagUrl();
  /**
   * <pre>
   * 礼物pag 图片地址
   * </pre>
   */
  com.google.protobuf.ByteString
      getPagUrlBytes();

  /**
   * <pre>
   * 路径特效背景
   * </pre>
   */
  java.lang.String getBgUrl();
  /**
   * <pre>
   * 路径特效背景
   * </pre>
   */
  com.google.protobuf.ByteString
      getBgUrlBytes();

  /**
   * <pre>
   * 路径特效图像 pag
   * </pre>
   */
  java.lang.String getPathEffectImage();
  /**
   * <pre>
   * 路径特效图像 pag
   * </pre>
   */
  com.google.protobuf.ByteString
      getPathEffectImageBytes();

  /**
   * A raw int with no enum shown, so its values are not checked. It reads 0 when unset.
   */
  int getResType();

  /**
   * <pre>
   * 礼物包含特效 svga 使用
   * </pre>
   */
  java.util.List<java.lang.String>
      getKwaiZipUrlsList();
  /**
   * <pre>
   * 礼物包含特效 svga 使用
   * </pre>
   */
  int getKwaiZipUrlsCount();
  /**
   * <pre>
   * 礼物包含特效 svga 使用
   * </pre>
   */
  java.lang.String getKwaiZipUrls(int index);
  /**
   * <pre>
   * 礼物包含特效 svga 使用
   * </pre>
   */
  com.google.protobuf.ByteString
      getKwaiZipUrlsBytes(int index);
}
