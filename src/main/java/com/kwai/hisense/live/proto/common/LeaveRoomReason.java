package com.kwai.hisense.live.proto.common;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * <pre>
 * //离开直播间原因定义，注意是离开不是退出！！！
 * </pre>
 *
 * Protobuf enum {@code com.kwai.hisense.live.proto.common.LeaveRoomReason}
 */
public enum LeaveRoomReason
    implements ProtocolMessageEnum {
  /**
   * <pre>
   * 主动退出
   * </pre>
   *
   * <code>NORMAL = 0;</code>
   */
  NORMAL(0),
  /**
   * <pre>
   * klink 离线
   * </pre>
   *
   * <code>KLINK_OFFLINE = 1;</code>
   */
  KLINK_OFFLINE(1),
  /**
   * <pre>
   * 心跳
   * </pre>
   *
   * <code>HEARTBEAT_OFFLINE = 2;</code>
   */
  HEARTBEAT_OFFLINE(2),
  /**
   * <pre>
   * 主持人踢出
   * </pre>
   *
   * <code>KICK_OFF_BY_HOST = 3;</code>
   */
  KICK_OFF_BY_HOST(3),
  /**
   * <pre>
   * 管理踢出
   * </pre>
   *
   * <code>KICK_OFF_BY_OPERATOR = 4;</code>
   */
  KICK_OFF_BY_OPERATOR(4),
  /**
   * <pre>
   * 审核不通过
   * </pre>
   *
   * <code>AUDIT_REJECT = 5;</code>
   */
  AUDIT_REJECT(5),
  /**
   * Placeholder for wire numbers outside 0 to 5. It has no number of its own, so getNumber throws
   * for it.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <pre>
   * 主动退出
   * </pre>
   *
   * <code>NORMAL = 0;</code>
   */
  public static final int NORMAL_VALUE = 0;
  /**
   * <pre>
   * klink 离线
   * </pre>
   *
   * <code>KLINK_OFFLINE = 1;</code>
   */
  public static final int KLINK_OFFLINE_VALUE = 1;
  /**
   * <pre>
   * 心跳
   * </pre>
   *
   * <code>HEARTBEAT_OFFLINE = 2;</code>
   */
  public static final int HEARTBEAT_OFFLINE_VALUE = 2;
  /**
   * <pre>
   * 主持人踢出
   * </pre>
   *
   * <code>KICK_OFF_BY_HOST = 3;</code>
   */
  public static final int KICK_OFF_BY_HOST_VALUE = 3;
  /**
   * <pre>
   * 管理踢出
   * </pre>
   *
   * <code>KICK_OFF_BY_OPERATOR = 4;</code>
   */
  public static final int KICK_OFF_BY_OPERATOR_VALUE = 4;
  /**
   * <pre>
   * 审核不通过
   * </pre>
   *
   * <code>AUDIT_REJECT = 5;</code>
   */
  public static final int AUDIT_REJECT_VALUE = 5;


  /**
   * Returns the wire number unless PatchProxy supplies a result other than the
   * PatchProxyResult.class sentinel. That check comes first in every method below that calls it.
   */
  @Override
  public final int getNumber() {
    Object o = PatchProxy.apply(null, this, LeaveRoomReason.class, "3");
    if (o != PatchProxyResult.class) {
    return ((Number)o).intValue();
    }
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static LeaveRoomReason valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static LeaveRoomReason forNumber(int value) {
    // Maps 0 to 5 onto the declared reasons, for example 3 gives KICK_OFF_BY_HOST. Any other
    // number, including -1, gives null rather than UNRECOGNIZED.
    switch (value) {
      case 0: return NORMAL;
      case 1: return KLINK_OFFLINE;
      case 2: return HEARTBEAT_OFFLINE;
      case 3: return KICK_OFF_BY_HOST;
      case 4: return KICK_OFF_BY_OPERATOR;
      case 5: return AUDIT_REJECT;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<LeaveRoomReason>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Lookup the protobuf runtime uses to turn wire numbers into constants. It returns null wherever
   * forNumber does.
   */
  public static final Internal.EnumLiteMap<
      LeaveRoomReason> internalValueMap =
        new Internal.EnumLiteMap<LeaveRoomReason>() {
          @Override
          public LeaveRoomReason findValueByNumber(int number) {
            // getClass() is this anonymous map class
            if (PatchProxy.isSupport(getClass())) {
              Object o = PatchProxy.applyOneRefs(Integer.valueOf(number), this, getClass(), "1");
              if (o != PatchProxyResult.class) {
                return (LeaveRoomReason)o;
              }
            }
            return LeaveRoomReason.forNumber(number);
          }
        };

  @Override
  public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    Object o = PatchProxy.apply(null, this, LeaveRoomReason.class, "4");
    if (o != PatchProxyResult.class) {
    return (Descriptors.EnumValueDescriptor) o;
    }
    // Relies on ordinal matching the descriptor's value index. Adding or reordering constants
    // without the same change in the schema would return the wrong descriptor.
    return getDescriptor().getValues().get(ordinal());
  }
  @Override
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    Object o = PatchProxy.apply(null, this, LeaveRoomReason.class, "5");
    if (o != PatchProxyResult.class) {
    return (Descriptors.EnumDescriptor) o;
    }
    return getDescriptor();
  }
  public static final Descriptors.EnumDescriptor
      getDescriptor() {
    Object o = PatchProxy.apply(null, null, LeaveRoomReason.class, "6");
    if (o != PatchProxyResult.class) {
    return (Descriptors.EnumDescriptor) o;
    }
    // 5 is this enum's index among the enum types of the HisenseCommonProto file descriptor. It
    // differs from KlinkStatus, which uses 8.
    return HisenseCommonProto.getDescriptor().getEnumTypes().get(5);
  }

  /**
   * values() returns a fresh copy on each call, so it is taken once here. The array ends with
   * UNRECOGNIZED.
   */
  public static final LeaveRoomReason[] VALUES = values();

  public static LeaveRoomReason valueOf(
      Descriptors.EnumValueDescriptor desc) {
    Object o = PatchProxy.applyOneRefs(desc, null, LeaveRoomReason.class, "7");
    if (o != PatchProxyResult.class) {
    return (LeaveRoomReason) o;
    }
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    // An index of -1 marks a value unknown to this build.
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    // Works only while VALUES order matches the descriptor's value order.
    return VALUES[desc.getIndex()];
  }

  public final int value;

  private LeaveRoomReason(int value) {
    this.value = value;
  }

  // @@protoc_insertion_point(enum_scope:com.kwai.hisense.live.proto.common.LeaveRoomReason)
}
