package com.kwai.hisense.live.proto.game;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * One player's drawing: user_id plus repeated draw paths in wire order. is_whole_path says whether
 * these form a complete path, and reads false when absent.
 */
public interface DranenexDrawDataOrBuilder extends
    MessageOrBuilder {

  /**
   * <pre>
   * 玩家id
   * </pre>
   *
   * <code>int64 user_id = 1;</code>
   */
  long getUserId();

  /**
   * <pre>
   * 绘制路径
   * </pre>
   *
   * <code>repeated .imv.room.DrawPath draw_path = 2;</code>
   */
  List<DrawPath> 
      getDrawPathList();
  /**
   * <pre>
   * 绘制路径
   * </pre>
   *
   * <code>repeated .imv.room.DrawPath draw_path = 2;</code>
   */
  DrawPath getDrawPath(int index);
  /**
   * <pre>
   * 绘制路径
   * </pre>
   *
   * <code>repeated .imv.room.DrawPath draw_path = 2;</code>
   */
  int getDrawPathCount();
  /**
   * <pre>
   * 绘制路径
   * </pre>
   *
   * <code>repeated .imv.room.DrawPath draw_path = 2;</code>
   */
  List<? extends DrawPathOrBuilder> 
      getDrawPathOrBuilderList();
  /**
   * <pre>
   * 绘制路径
   * </pre>
   *
   * <code>repeated .imv.room.DrawPath draw_path = 2;</code>
   */
  DrawPathOrBuilder getDrawPathOrBuilder(
      int index);

  /**
   * <pre>
   * 是否完整路径
   * </pre>
   *
   * <code>bool is_whole_path = 3;</code>
   */
  boolean getIsWholePath();
}
