package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * View of LiveMultiPkSelfInfo, the local side's counterpart of LiveMultiPkOtherPlayerInfo. Fields
 * 1 to 3 have the same names, numbers and types in both. top_sender's indexed getters accept 0 to
 * getTopSenderCount() minus 1.
 */
public interface LiveMultiPkSelfInfoOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.kwai.hisense.live.proto.common.LiveMultiPkSelfInfo)
    MessageOrBuilder {

  /**
   * <pre>
   * 自己的id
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
   * 自己的首刷战队帽子
   * </pre>
   *
   * <code>repeated .com.kwai.hisense.live.proto.common.BasicUserScoreProto top_sender = 3;</code>
   */
  List<BasicUserScoreProto> 
      getTopSenderList();
  /**
   * <pre>
   * 自己的首刷战队帽子
   * </pre>
   *
   * <code>repeated .com.kwai.hisense.live.proto.common.BasicUserScoreProto top_sender = 3;</code>
   */
  BasicUserScoreProto getTopSender(int index);
  /**
   * <pre>
   * 自己的首刷战队帽子
   * </pre>
   *
   * <code>repeated .com.kwai.hisense.live.proto.common.BasicUserScoreProto top_sender = 3;</code>
   */
  int getTopSenderCount();
  /**
   * <pre>
   * 自己的首刷战队帽子
   * </pre>
   *
   * <code>repeated .com.kwai.hisense.live.proto.common.BasicUserScoreProto top_sender = 3;</code>
   */
  List<? extends BasicUserScoreProtoOrBuilder> 
      getTopSenderOrBuilderList();
  /**
   * <pre>
   * 自己的首刷战队帽子
   * </pre>
   *
   * <code>repeated .com.kwai.hisense.live.proto.common.BasicUserScoreProto top_sender = 3;</code>
   */
  BasicUserScoreProtoOrBuilder getTopSenderOrBuilder(
      int index);
}
