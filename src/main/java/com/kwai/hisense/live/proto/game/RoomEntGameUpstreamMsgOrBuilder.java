package com.kwai.hisense.live.proto.game;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Client-to-server game message. Unlike the push form, it carries player_id and has no server_ts.
 * Version is field 4 here but 5 in the push message, so field numbers cannot be copied between the
 * two. Draw data sits at 101 in the msg oneof.
 */
public interface RoomEntGameUpstreamMsgOrBuilder extends
    MessageOrBuilder {

  /**
   * <pre>
   * 房间id
   * </pre>
   *
   * <code>string room_id = 1;</code>
   */
  String getRoomId();
  /**
   * <pre>
   * 房间id
   * </pre>
   *
   * <code>string room_id = 1;</code>
   */
  ByteString
      getRoomIdBytes();

  /**
   * <pre>
   * 客户端创建时间
   * </pre>
   *
   * <code>int64 client_create_ts = 2;</code>
   */
  long getClientCreateTs();

  /**
   * <pre>
   * 对局id
   * </pre>
   *
   * <code>string session_id = 3;</code>
   */
  String getSessionId();
  /**
   * <pre>
   * 对局id
   * </pre>
   *
   * <code>string session_id = 3;</code>
   */
  ByteString
      getSessionIdBytes();

  /**
   * <pre>
   * 消息版本
   * </pre>
   *
   * <code>int64 version = 4;</code>
   */
  long getVersion();

  /**
   * <pre>
   * 玩家id
   * </pre>
   *
   * <code>repeated int64 player_id = 5;</code>
   */
  List<Long> getPlayerIdList();
  /**
   * <pre>
   * 玩家id
   * </pre>
   *
   * <code>repeated int64 player_id = 5;</code>
   */
  int getPlayerIdCount();
  /**
   * <pre>
   * 玩家id
   * </pre>
   *
   * <code>repeated int64 player_id = 5;</code>
   */
  long getPlayerId(int index);

  /**
   * <pre>
   * 你画我猜画图数据
   * </pre>
   *
   * <code>.imv.room.DranenexDrawData dranenex_draw_data = 101;</code>
   */
  boolean hasDranenexDrawData();
  /**
   * <pre>
   * 你画我猜画图数据
   * </pre>
   *
   * <code>.imv.room.DranenexDrawData dranenex_draw_data = 101;</code>
   */
  DranenexDrawData getDranenexDrawData();
  /**
   * <pre>
   * 你画我猜画图数据
   * </pre>
   *
   * <code>.imv.room.DranenexDrawData dranenex_draw_data = 101;</code>
   */
  DranenexDrawDataOrBuilder getDranenexDrawDataOrBuilder();

  /**
   * Check this, or hasDranenexDrawData, before reading the payload. An unset member reads as its
   * default instance, not null.
   */
  RoomEntGameUpstreamMsg.MsgCase getMsgCase();
}
