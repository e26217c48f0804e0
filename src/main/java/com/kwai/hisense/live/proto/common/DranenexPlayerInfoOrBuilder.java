package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view of one player's state in a round. Only player has a has check. status, incrScore,
 * totalScore and rank are ints that read 0 when unset. Each string field has a ByteString twin.
 */
public interface DranenexPlayerInfoOrBuilder extends
    MessageOrBuilder {

  /**
   * <pre>
   * 玩家
   * </pre>
   *
   * @return whether the player field is set.
   */
  boolean hasPlayer();
  /**
   * <pre>
   * 玩家
   * </pre>
   *
   * @return The player.
   */
  BasicUserProto getPlayer();
  /**
   * <pre>
   * 玩家
   * </pre>
   */
  BasicUserProtoOrBuilder getPlayerOrBuilder();

  /**
   * <pre>
   * 玩家当前状态
   * </pre>
   *
   * @return The status.
   */
  int getStatus();

  /**
   * <pre>
   * 得分
   * </pre>
   *
   * @return The incrScore.
   */
  int getIncrScore();

  /**
   * <pre>
   * 总分
   * </pre>
   *
   * @return The totalScore.
   */
  int getTotalScore();

  /**
   * <pre>
   * 排名
   * </pre>
   *
   * @return The rank.
   */
  int getRank();

  /**
   * <pre>
   * 选中的词
   * </pre>
   *
   * @return The selectedWord.
   */
  String getSelectedWord();
  /**
   * <pre>
   * 选中的词
   * </pre>
   *
   * @return The bytes for selectedWord.
   */
  ByteString
      getSelectedWordBytes();

  /**
   * <pre>
   *错误的答案
   * </pre>
   *
   * @return The wrongAnswer.
   */
  String getWrongAnswer();
  /**
   * <pre>
   *错误的答案
   * </pre>
   *
   * @return The bytes for wrongAnswer.
   */
  ByteString
      getWrongAnswerBytes();

  /**
   * <pre>
   * 图片url
   * </pre>
   *
   * @return The picUrl.
   */
  String getPicUrl();
  /**
   * <pre>
   * 图片url
   * </pre>
   *
   * @return The bytes for picUrl.
   */
  ByteString
      getPicUrlBytes();
}
