package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * getVoterAvatar and getVoterAvatarBytes read the same list, with indexes from 0 to
 * getVoterAvatarCount() minus 1. Status and type both have raw-number getters for unknown values.
 */
public interface RoomVoteMsgOrBuilder extends
    MessageOrBuilder {

  long getVoteId();

  long getCountDownTime();

  /**
   * <pre>
   *点赞的人
   * </pre>
   */
  List<java.lang.String>
      getVoterAvatarList();
  /**
   * <pre>
   *点赞的人
   * </pre>
   */
  int getVoterAvatarCount();
  /**
   * <pre>
   *点赞的人
   * </pre>
   */
  java.lang.String getVoterAvatar(int index);
  /**
   * <pre>
   *点赞的人
   * </pre>
   */
  ByteString
      getVoterAvatarBytes(int index);

  /**
   * <pre>
   *投票状态
   * </pre>
   */
  RoomVoteStatus getVoteStatus();
  /**
   * <pre>
   *投票状态
   * </pre>
   */
  int getVoteStatusValue();

  /**
   * <pre>
   *投票种类
   * </pre>
   */
  RoomVoteType getVoteType();
  /**
   * <pre>
   *投票种类
   * </pre>
   */
  int getVoteTypeValue();

  /**
   * <pre>
   *已点赞人数
   * </pre>
   */
  int getVotedCnt();

  java.lang.String getVoteResult();
  ByteString
      getVoteResultBytes();
}
