package com.kwai.hisense.live.proto.game;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Server push for a room game, carrying both client_create_ts and server_ts. Version is field 5
 * here. dranenex_draw_data (101) belongs to the msg oneof.
 */
public interface RoomEntGamePushMsgOrBuilder extends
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
   * 服务器创建时间
   * </pre>
   *
   * <code>int64 server_ts = 4;</code>
   */
  long getServerTs();

  /**
   * <pre>
   * 消息版本
   * </pre>
   *
   * <code>int64 version = 5;</code>
   */
  long getVersion();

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
   * Tells which msg oneof member is set. Check it before reading dranenexDrawData, since an
   * unset member reads as its default instance.
   */
  RoomEntGamePushMsg.MsgCase getMsgCase();
}
