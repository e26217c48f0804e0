/*
 * Protocol-buffer enum for the reasons a user leaves a room, with wire numbers 0 to 5 and
 * UNRECOGNIZED at -1. forNumber maps numbers to constants and serves the deprecated valueOf(int)
 * and internalValueMap too. valueOf(EnumValueDescriptor) maps descriptors through VALUES by index.
 * All descriptor access starts at getDescriptor, which reads enum type 5 of HisenseCommonProto.
 * getNumber and the descriptor methods try PatchProxy first and run their own code only when the
 * PatchProxyResult.class sentinel returns.
 */
package com.zalmevik.ktv.duet.proto.common;

import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public enum LeaveRoomReason implements ProtocolMessageEnum {
    /**
     * <code>NORMAL = 0;</code>
     */
    NORMAL(0),
    /**
     * <pre>
     *KLink心跳超时
     * </pre>
     *
     * <code>KLINK_OFFLINE = 1;</code>
     */
    KLINK_OFFLINE(1),
    /**
     * <pre>
     *歌房心跳包超时
     * </pre>
     *
     * <code>HEARTBEAT_OFFLINE = 2;</code>
     */
    HEARTBEAT_OFFLINE(2),
    /**
     * <pre>
     *主持人踢出
     * </pre>
     *
     * <code>KICK_OFF_BY_HOST = 3;</code>
     */
    KICK_OFF_BY_HOST(3),
    /**
     * <pre>
     *运营踢出
     * </pre>
     *
     * <code>KICK_OFF_BY_OPERATOR = 4;</code>
     */
    KICK_OFF_BY_OPERATOR(4),
    /**
     * <pre>
     *连麦申请审核不通过
     * </pre>
     *
     * <code>AUDIT_REJECT = 5;</code>
     */
    AUDIT_REJECT(5),
    /**
     * Only valueOf with a descriptor index of -1 yields this; number lookups return null instead.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>NORMAL = 0;</code>
     */
    public static final int NORMAL_VALUE = 0;
    /**
     * <pre>
     *KLink心跳超时
     * </pre>
     *
     * <code>KLINK_OFFLINE = 1;</code>
     */
    public static final int KLINK_OFFLINE_VALUE = 1;
    /**
     * <pre>
     *歌房心跳包超时
     * </pre>
     *
     * <code>HEARTBEAT_OFFLINE = 2;</code>
     */
    public static final int HEARTBEAT_OFFLINE_VALUE = 2;
    /**
     * <pre>
     *主持人踢出
     * </pre>
     *
     * <code>KICK_OFF_BY_HOST = 3;</code>
     */
    public static final int KICK_OFF_BY_HOST_VALUE = 3;
    /**
     * <pre>
     *运营踢出
     * </pre>
     *
     * <code>KICK_OFF_BY_OPERATOR = 4;</code>
     */
    public static final int KICK_OFF_BY_OPERATOR_VALUE = 4;
    /**
     * <pre>
     *连麦申请审核不通过
     * </pre>
     *
     * <code>AUDIT_REJECT = 5;</code>
     */
    public static final int AUDIT_REJECT_VALUE = 5;


    @Override
    public final int getNumber() {
        // A proxy result other than the sentinel is read as a Number and wins over the stored
        // value.
        Object proxyResult = PatchProxy.apply(null, this, LeaveRoomReason.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // Throws rather than returning -1; for example, KICK_OFF_BY_HOST gives 3, but UNRECOGNIZED
        // fails.
        if (this == UNRECOGNIZED) {
          throw new java.lang.IllegalArgumentException(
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
        // Same mapping as forNumber, with null for unknown numbers.
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static LeaveRoomReason forNumber(int value) {
        // Values 0 to 5 match constants; anything else, such as 6 or -1, returns null rather than
        // UNRECOGNIZED, so callers must check for null.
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
     * Lookup handed to protobuf; it relies on forNumber and so reports null for numbers it does
     * not know.
     */
    public static final Internal.EnumLiteMap<
        LeaveRoomReason> internalValueMap =
          new Internal.EnumLiteMap<LeaveRoomReason>() {
            @Override
            public LeaveRoomReason findValueByNumber(int number) {
              // The proxy is only asked when PatchProxy.isSupport accepts this anonymous class.
              if (PatchProxy.isSupport(getClass())) {
                Object proxyResult = PatchProxy.applyOneRefs(number, this, getClass(), "1");
                if (proxyResult != PatchProxyResult.class) {
                  return (LeaveRoomReason) proxyResult;
                }
              }
              return LeaveRoomReason.forNumber(number);
            }
          };

    @Override
    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      Object proxyResult = PatchProxy.apply(null, this, LeaveRoomReason.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.Descriptors.EnumValueDescriptor) proxyResult;
      }
      // Uses the ordinal as the descriptor index; for example, AUDIT_REJECT with ordinal 5 picks
      // value 5, so declaration order has to match the proto.
      return getDescriptor().getValues().get(ordinal());
    }
    @Override
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      Object proxyResult = PatchProxy.apply(null, this, LeaveRoomReason.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.Descriptors.EnumDescriptor) proxyResult;
      }
      return getDescriptor();
    }
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      Object proxyResult = PatchProxy.apply(null, null, LeaveRoomReason.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.Descriptors.EnumDescriptor) proxyResult;
      }
      // Index 5 is where this enum sits among HisenseCommonProto's enum types; it must follow that
      // order.
      return com.zalmevik.ktv.duet.proto.common.HisenseCommonProto.getDescriptor().getEnumTypes().get(5);
    }

    /**
     * values() puts the six declared constants at 0 to 5 and UNRECOGNIZED at 6, in line with the
     * descriptor indexes.
     */
    public static final LeaveRoomReason[] VALUES = values();

    public static LeaveRoomReason valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      Object proxyResult = PatchProxy.applyOneRefs(desc, null, LeaveRoomReason.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (LeaveRoomReason) proxyResult;
      }
      // Refuses descriptors of other enum types, whose indexes would pick the wrong constants.
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // Index -1 goes to UNRECOGNIZED instead of indexing VALUES out of range.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      // For example, index 2 returns HEARTBEAT_OFFLINE.
      return VALUES[desc.getIndex()];
    }

    /**
     * Fixed by the constructor; direct reads on UNRECOGNIZED give -1 where getNumber would throw.
     */
    public final int value;

    private LeaveRoomReason(int value) {
        this.value = value;
    }

}
