package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * View of LuckBoxMsg. boxId, boxName, userInfo and rollTimes use camelCase schema names, while
 * biggest_gift uses snake_case. userInfo and biggest_gift have has-methods, and their getters
 * return a default instance, not null, when unset. rollTimes is a plain int32 flip count that
 * reads as 0 when unset.
 */
public interface LuckBoxMsgOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.kwai.hisense.live.proto.common.LuckBoxMsg)
    MessageOrBuilder {

  /**
   * <pre>
   * 盒子id
   * </pre>
   *
   * <code>string boxId = 1;</code>
   * @return The boxId.
   */
  String getBoxId();
  /**
   * <pre>
   * 盒子id
   * </pre>
   *
   * <code>string boxId = 1;</code>
   * @return The bytes for boxId.
   */
  ByteString
      getBoxIdBytes();

  /**
   * <pre>
   * 盒子名字
   * </pre>
   *
   * <code>string boxName = 2;</code>
   * @return The boxName.
   */
  String getBoxName();
  /**
   * <pre>
   * 盒子名字
   * </pre>
   *
   * <code>string boxName = 2;</code>
   * @return The bytes for boxName.
   */
  ByteString
      getBoxNameBytes();

  /**
   * <pre>
   * 用户信息
   * </pre>
   *
   * <code>.com.kwai.hisense.live.proto.common.BriefUser userInfo = 3;</code>
   * @return Whether the userInfo field is set.
   */
  boolean hasUserInfo();
  /**
   * <pre>
   * 用户信息
   * </pre>
   *
   * <code>.com.kwai.hisense.live.proto.common.BriefUser userInfo = 3;</code>
   * @return The userInfo.
   */
  ProtoBriefUser getUserInfo();
  /**
   * <pre>
   * 用户信息
   * </pre>
   *
   * <code>.com.kwai.hisense.live.proto.common.BriefUser userInfo = 3;</code>
   */
  ProtoBriefUserOrBuilder getUserInfoOrBuilder();

  /**
   * <pre>
   * 最大的gift
   * </pre>
   *
   * <code>.com.kwai.hisense.live.proto.common.GiftUnit biggest_gift = 4;</code>
   * @return Whether the biggestGift field is set.
   */
  boolean hasBiggestGift();
  /**
   * <pre>
   * 最大的gift
   * </pre>
   *
   * <code>.com.kwai.hisense.live.proto.common.GiftUnit biggest_gift = 4;</code>
   * @return The biggestGift.
   */
  ProtoGiftUnit getBiggestGift();
  /**
   * <pre>
   * 最大的gift
   * </pre>
   *
   * <code>.com.kwai.hisense.live.proto.common.GiftUnit biggest_gift = 4;</code>
   */
  ProtoGiftUnitOrBuilder getBiggestGiftOrBuilder();

  /**
   * <pre>
   * 翻转的次数
   * </pre>
   *
   * <code>int32 rollTimes = 5;</code>
   * @return The rollTimes.
   */
  int getRollTimes();
}
