package com.kwai.hisense.live.proto.game;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * x and y are separate repeated lists, and point i pairs getX(i) with getY(i). Each enum field has
 * a raw int getter and an enum getter. The enum getter gives UNRECOGNIZED for numbers this build
 * does not know, while the Value getter keeps the raw number.
 */
public interface DrawPathOrBuilder extends
    MessageOrBuilder {

  /**
   * <pre>
   * 采样点的坐标
   * </pre>
   *
   * <code>repeated float x = 1;</code>
   */
  List<Float> getXList();
  /**
   * <pre>
   * 采样点的坐标
   * </pre>
   *
   * <code>repeated float x = 1;</code>
   */
  int getXCount();
  /**
   * <pre>
   * 采样点的坐标
   * </pre>
   *
   * <code>repeated float x = 1;</code>
   */
  float getX(int index);

  /**
   * <pre>
   * 采样点的坐标
   * </pre>
   *
   * <code>repeated float y = 2;</code>
   */
  List<Float> getYList();
  /**
   * <pre>
   * 采样点的坐标
   * </pre>
   *
   * <code>repeated float y = 2;</code>
   */
  int getYCount();
  /**
   * <pre>
   * 采样点的坐标
   * </pre>
   *
   * <code>repeated float y = 2;</code>
   */
  float getY(int index);

  /**
   * <pre>
   * 颜色
   * </pre>
   *
   * <code>int32 color = 3;</code>
   */
  int getColor();

  /**
   * <pre>
   * 画笔粗细类型
   * </pre>
   *
   * <code>.imv.room.DrawPath.WidthType width_type = 4;</code>
   */
  int getWidthTypeValue();
  /**
   * <pre>
   * 画笔粗细类型
   * </pre>
   *
   * <code>.imv.room.DrawPath.WidthType width_type = 4;</code>
   */
  DrawPath.WidthType getWidthType();

  /**
   * <pre>
   * 路径类型
   * </pre>
   *
   * <code>.imv.room.DrawPath.PathType path_type = 5;</code>
   */
  int getPathTypeValue();
  /**
   * <pre>
   * 路径类型
   * </pre>
   *
   * <code>.imv.room.DrawPath.PathType path_type = 5;</code>
   */
  DrawPath.PathType getPathType();

  /**
   * <pre>
   * 路径序号
   * </pre>
   *
   * <code>int32 seq = 6;</code>
   */
  int getSeq();

  /**
   * <pre>
   * 操作顺序
   * </pre>
   *
   * <code>int32 operation_seq = 7;</code>
   */
  int getOperationSeq();
}
