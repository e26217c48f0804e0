package com.kwai.hisense.live.proto.game;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Batch wrapper holding repeated push messages in field msg. Order follows the wire. An empty
 * batch is valid and gives getMsgCount() 0.
 */
public interface RoomEntGamePushMsgListOrBuilder extends
    MessageOrBuilder {

  /**
   * <pre>
   * 消息列表
   * </pre>
   *
   * <code>repeated .imv.room.RoomEntGamePushMsg msg = 1;</code>
   */
  List<RoomEntGamePushMsg> 
      getMsgList();
  /**
   * <pre>
   * 消息列表
   * </pre>
   *
   * <code>repeated .imv.room.RoomEntGamePushMsg msg = 1;</code>
   */
  RoomEntGamePushMsg getMsg(int index);
  /**
   * <pre>
   * 消息列表
   * </pre>
   *
   * <code>repeated .imv.room.RoomEntGamePushMsg msg = 1;</code>
   */
  int getMsgCount();
  /**
   * <pre>
   * 消息列表
   * </pre>
   *
   * <code>repeated .imv.room.RoomEntGamePushMsg msg = 1;</code>
   */
  List<? extends RoomEntGamePushMsgOrBuilder> 
      getMsgOrBuilderList();
  /**
   * <pre>
   * 消息列表
   * </pre>
   *
   * <code>repeated .imv.room.RoomEntGamePushMsg msg = 1;</code>
   */
  RoomEntGamePushMsgOrBuilder getMsgOrBuilder(
      int index);
}
