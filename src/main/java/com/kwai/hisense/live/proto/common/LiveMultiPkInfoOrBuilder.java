package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import com.kuaishou.imv.proto.room.RoomPkStageInfo;
import com.kuaishou.imv.proto.room.RoomPkStageInfoOrBuilder;

import java.util.List;

/**
 * Read-only view of LiveMultiPkInfo, shared by the message and its builder. status is an enum:
 * getStatusValue keeps the raw wire number, while getStatus turns numbers this build does not know
 * into UNRECOGNIZED. stage_info comes from the com.kuaishou.imv.proto.room package, not this one.
 * stage_info, self and action_apply are message fields with has-methods; when unset, their getters
 * return a default instance rather than null. The remaining scalar and string fields read as 0 or
 * empty when unset. other_player is repeated, so its indexed getters accept 0 to
 * getOtherPlayerCount() minus 1. remain_millis is an estimated countdown in milliseconds.
 * selfTeamScore and targetTeamScore are int64 and use camelCase schema names, unlike the
 * snake_case fields around them. pk_start_effect and pk_start_effect_new are separate string
 * fields carrying the same schema comment.
 */
public interface LiveMultiPkInfoOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.kwai.hisense.live.proto.common.LiveMultiPkInfo)
    MessageOrBuilder {

  /**
   * <pre>
   * pk状态
   * </pre>
   *
   * <code>.com.kwai.hisense.live.proto.common.RoomPkShowStatus status = 1;</code>
   * @return The enum numeric value on the wire for status.
   */
  int getStatusValue();
  /**
   * <pre>
   * pk状态
   * </pre>
   *
   * <code>.com.kwai.hisense.live.proto.common.RoomPkShowStatus status = 1;</code>
   * @return The status.
   */
  RoomPkShowStatus getStatus();

  /**
   * <pre>
   * 阶段信息
   * </pre>
   *
   * <code>.com.kuaishou.imv.proto.room.RoomPkStageInfo stage_info = 2;</code>
   * @return Whether the stageInfo field is set.
   */
  boolean hasStageInfo();
  /**
   * <pre>
   * 阶段信息
   * </pre>
   *
   * <code>.com.kuaishou.imv.proto.room.RoomPkStageInfo stage_info = 2;</code>
   * @return The stageInfo.
   */
  RoomPkStageInfo getStageInfo();
  /**
   * <pre>
   * 阶段信息
   * </pre>
   *
   * <code>.com.kuaishou.imv.proto.room.RoomPkStageInfo stage_info = 2;</code>
   */
  RoomPkStageInfoOrBuilder getStageInfoOrBuilder();

  /**
   * <pre>
   * pk id
   * </pre>
   *
   * <code>int64 pk_id = 3;</code>
   * @return The pkId.
   */
  long getPkId();

  /**
   * <pre>
   * 自身
   * </pre>
   *
   * <code>.com.kwai.hisense.live.proto.common.LiveMultiPkSelfInfo self = 4;</code>
   * @return Whether the self field is set.
   */
  boolean hasSelf();
  /**
   * <pre>
   * 自身
   * </pre>
   *
   * <code>.com.kwai.hisense.live.proto.common.LiveMultiPkSelfInfo self = 4;</code>
   * @return The self.
   */
  LiveMultiPkSelfInfo getSelf();
  /**
   * <pre>
   * 自身
   * </pre>
   *
   * <code>.com.kwai.hisense.live.proto.common.LiveMultiPkSelfInfo self = 4;</code>
   */
  LiveMultiPkSelfInfoOrBuilder getSelfOrBuilder();

  /**
   * <pre>
   * 对手
   * </pre>
   *
   * <code>repeated .com.kwai.hisense.live.proto.common.LiveMultiPkOtherPlayerInfo other_player = 5;</code>
   */
  List<LiveMultiPkOtherPlayerInfo> 
      getOtherPlayerList();
  /**
   * <pre>
   * 对手
   * </pre>
   *
   * <code>repeated .com.kwai.hisense.live.proto.common.LiveMultiPkOtherPlayerInfo other_player = 5;</code>
   */
  LiveMultiPkOtherPlayerInfo getOtherPlayer(int index);
  /**
   * <pre>
   * 对手
   * </pre>
   *
   * <code>repeated .com.kwai.hisense.live.proto.common.LiveMultiPkOtherPlayerInfo other_player = 5;</code>
   */
  int getOtherPlayerCount();
  /**
   * <pre>
   * 对手
   * </pre>
   *
   * <code>repeated .com.kwai.hisense.live.proto.common.LiveMultiPkOtherPlayerInfo other_player = 5;</code>
   */
  List<? extends LiveMultiPkOtherPlayerInfoOrBuilder> 
      getOtherPlayerOrBuilderList();
  /**
   * <pre>
   * 对手
   * </pre>
   *
   * <code>repeated .com.kwai.hisense.live.proto.common.LiveMultiPkOtherPlayerInfo other_player = 5;</code>
   */
  LiveMultiPkOtherPlayerInfoOrBuilder getOtherPlayerOrBuilder(
      int index);

  /**
   * <pre>
   * 己方team得分
   * </pre>
   *
   * <code>int64 selfTeamScore = 6;</code>
   * @return The selfTeamScore.
   */
  long getSelfTeamScore();

  /**
   * <pre>
   *目标team的得分
   * </pre>
   *
   * <code>int64 targetTeamScore = 7;</code>
   * @return The targetTeamScore.
   */
  long getTargetTeamScore();

  /**
   * <pre>
   * 预估结束的倒计时
   * </pre>
   *
   * <code>int64 remain_millis = 8;</code>
   * @return The remainMillis.
   */
  long getRemainMillis();

  /**
   * <pre>
   * 申请信息
   * </pre>
   *
   * <code>.com.kwai.hisense.live.proto.common.LiveMultiPkActionApply action_apply = 9;</code>
   * @return Whether the actionApply field is set.
   */
  boolean hasActionApply();
  /**
   * <pre>
   * 申请信息
   * </pre>
   *
   * <code>.com.kwai.hisense.live.proto.common.LiveMultiPkActionApply action_apply = 9;</code>
   * @return The actionApply.
   */
  LiveMultiPkActionApply getActionApply();
  /**
   * <pre>
   * 申请信息
   * </pre>
   *
   * <code>.com.kwai.hisense.live.proto.common.LiveMultiPkActionApply action_apply = 9;</code>
   */
  LiveMultiPkActionApplyOrBuilder getActionApplyOrBuilder();

  /**
   * <pre>
   * 进入PK动画
   * </pre>
   *
   * <code>string pk_start_effect = 10;</code>
   * @return The pkStartEffect.
   */
  String getPkStartEffect();
  /**
   * <pre>
   * 进入PK动画
   * </pre>
   *
   * <code>string pk_start_effect = 10;</code>
   * @return The bytes for pkStartEffect.
   */
  ByteString
      getPkStartEffectBytes();

  /**
   * <pre>
   * pk会话id
   * </pre>
   *
   * <code>string pk_session_id = 11;</code>
   * @return The pkSessionId.
   */
  String getPkSessionId();
  /**
   * <pre>
   * pk会话id
   * </pre>
   *
   * <code>string pk_session_id = 11;</code>
   * @return The bytes for pkSessionId.
   */
  ByteString
      getPkSessionIdBytes();

  /**
   * <pre>
   * 进入PK动画
   * </pre>
   *
   * <code>string pk_start_effect_new = 12;</code>
   * @return The pkStartEffectNew.
   */
  String getPkStartEffectNew();
  /**
   * <pre>
   * 进入PK动画
   * </pre>
   *
   * <code>string pk_start_effect_new = 12;</code>
   * @return The bytes for pkStartEffectNew.
   */
  ByteString
      getPkStartEffectNewBytes();
}
