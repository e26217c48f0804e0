package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * View of LiveMultiPkActionApply. wait_remain_ms is a remaining duration in milliseconds, not a
 * timestamp. agree_uid is repeated int64: the list getter returns boxed Long values, while
 * getAgreeUid(index) returns a primitive and accepts indexes from 0 to getAgreeUidCount() minus 1.
 */
public interface LiveMultiPkActionApplyOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.kwai.hisense.live.proto.common.LiveMultiPkActionApply)
    MessageOrBuilder {

  /**
   * <pre>
   * 申请人
   * </pre>
   *
   * <code>int64 apply_uid = 1;</code>
   * @return The applyUid.
   */
  long getApplyUid();

  /**
   * <pre>
   * 申请id
   * </pre>
   *
   * <code>string apply_id = 2;</code>
   * @return The applyId.
   */
  String getApplyId();
  /**
   * <pre>
   * 申请id
   * </pre>
   *
   * <code>string apply_id = 2;</code>
   * @return The bytes for applyId.
   */
  ByteString
      getApplyIdBytes();

  /**
   * <pre>
   * 等待时间剩余时间(毫秒)
   * </pre>
   *
   * <code>int64 wait_remain_ms = 3;</code>
   * @return The waitRemainMs.
   */
  long getWaitRemainMs();

  /**
   * <pre>
   * 操作类型
   * </pre>
   *
   * <code>int32 action_type = 4;</code>
   * @return The actionType.
   */
  int getActionType();

  /**
   * <pre>
   * 同意人
   * </pre>
   *
   * <code>repeated int64 agree_uid = 5;</code>
   * @return A list containing the agreeUid.
   */
  List<Long> getAgreeUidList();
  /**
   * <pre>
   * 同意人
   * </pre>
   *
   * <code>repeated int64 agree_uid = 5;</code>
   * @return The count of agreeUid.
   */
  int getAgreeUidCount();
  /**
   * <pre>
   * 同意人
   * </pre>
   *
   * <code>repeated int64 agree_uid = 5;</code>
   * @param index The index of the element to return.
   * @return The agreeUid at the given index.
   */
  long getAgreeUid(int index);
}
