package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read-only view of one opponent entry in other_player. top_sender is repeated, and its indexed
 * getters accept 0 to getTopSenderCount() minus 1. player_info is the only message field with a
 * has-method. room_id names the opponent's room and is a string, separate from shadow_uid. The
 * voice flags point in opposite directions: target_close_self_voice means the opponent muted this
 * side, and self_close_target_voice means this side muted the opponent.
 */
public interface LiveMultiPkOtherPlayerInfoOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.kwai.hisense.live.proto.common.LiveMultiPkOtherPlayerInfo)
    MessageOrBuilder {

  /**
   * <pre>
   * 对手id
   * </pre>
   *
   * <code>int64 shadow_uid = 1;</code>
   * @return The shadowUid.
   */
  long getShadowUid();

  /**
   * <pre>
   * 得分
   * </pre>
   *
   * <code>int64 pk_score = 2;</code>
   * @return The pkScore.
   */
  long getPkScore();
  /**
   * <pre>
   * 对手的首刷战队帽子
   * </pre>
   *
   * <code>repeated .com.kwai.hisense.live.proto.common.BasicUserScoreProto top_sender = 3;</code>
   */
  List<BasicUserScoreProto> 
      getTopSenderList();
  /**
   * <pre>
   * 对手的首刷战队帽子
   * </pre>
   *
   * <code>repeated .com.kwai.hisense.live.proto.common.BasicUserScoreProto top_sender = 3;</code>
   */
  BasicUserScoreProto getTopSender(int index);
  /**
   * <pre>
   * 对手的首刷战队帽子
   * </pre>
   *
   * <code>repeated .com.kwai.hisense.live.proto.common.BasicUserScoreProto top_sender = 3;</code>
   */
  int getTopSenderCount();
  /**
   * <pre>
   * 对手的首刷战队帽子
   * </pre>
   *
   * <code>repeated .com.kwai.hisense.live.proto.common.BasicUserScoreProto top_sender = 3;</code>
   */
  List<? extends BasicUserScoreProtoOrBuilder> 
      getTopSenderOrBuilderList();
  /**
   * <pre>
   * 对手的首刷战队帽子
   * </pre>
   *
   * <code>repeated .com.kwai.hisense.live.proto.common.BasicUserScoreProto top_sender = 3;</code>
   */
  BasicUserScoreProtoOrBuilder getTopSenderOrBuilder(
      int index);

  /**
   * <code>.com.kwai.hisense.live.proto.common.BriefUser player_info = 4;</code>
   * @return Whether the playerInfo field is set.
   */
  boolean hasPlayerInfo();
  /**
   * <code>.com.kwai.hisense.live.proto.common.BriefUser player_info = 4;</code>
   * @return The playerInfo.
   */
  ProtoBriefUser getPlayerInfo();
  /**
   * <code>.com.kwai.hisense.live.proto.common.BriefUser player_info = 4;</code>
   */
  ProtoBriefUserOrBuilder getPlayerInfoOrBuilder();

  /**
   * <pre>
   * 是否离线
   * </pre>
   *
   * <code>bool offline = 5;</code>
   * @return The offline.
   */
  boolean getOffline();

  /**
   * <pre>
   * pk位置
   * </pre>
   *
   * <code>int32 pk_seat_idx = 6;</code>
   * @return The pkSeatIdx.
   */
  int getPkSeatIdx();

  /**
   * <pre>
   * 对端房间的id
   * </pre>
   *
   * <code>string room_id = 7;</code>
   * @return The roomId.
   */
  String getRoomId();
  /**
   * <pre>
   * 对端房间的id
   * </pre>
   *
   * <code>string room_id = 7;</code>
   * @return The bytes for roomId.
   */
  ByteString
      getRoomIdBytes();

  /**
   * <pre>
   *目标关闭我的声音
   * </pre>
   *
   * <code>bool target_close_self_voice = 8;</code>
   * @return The targetCloseSelfVoice.
   */
  boolean getTargetCloseSelfVoice();

  /**
   * <pre>
   *我关闭目标声音
   * </pre>
   *
   * <code>bool self_close_target_voice = 9;</code>
   * @return The selfCloseTargetVoice.
   */
  boolean getSelfCloseTargetVoice();
}
