/*
 * Protocol-buffer enum for room-close reasons that maps each constant to a wire number from 0 to
 * 5, plus UNRECOGNIZED, which holds -1. Numbers become constants through forNumber, and the
 * deprecated valueOf(int) and the internalValueMap lookup both reuse it. Descriptors become
 * constants through valueOf(EnumValueDescriptor) and the VALUES array. Descriptor lookups start
 * from getDescriptor, which takes enum type 6 from HisenseCommonProto. getNumber and the
 * descriptor methods first ask PatchProxy for a result, and they run their own bodies only when
 * the PatchProxyResult.class sentinel comes back.
 */
package com.zalmevik.ktv.duet.proto.common;

import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public enum CloseRoomReason implements ProtocolMessageEnum {
    /**
     * <pre>
     * 正常关闭
     * </pre>
     *
     * <code>NORMAL_CLOSE = 0;</code>
     */
    NORMAL_CLOSE(0),
    /**
     * <pre>
     * 审核违规
     * </pre>
     *
     * <code>AUDIT_FORBID = 1;</code>
     */
    AUDIT_FORBID(1),
    /**
     * <pre>
     * 主播超时关闭
     * </pre>
     *
     * <code>NO_HOST = 2;</code>
     */
    NO_HOST(2),
    /**
     * <pre>
     * 观众超时关闭
     * </pre>
     *
     * <code>NO_USER = 3;</code>
     */
    NO_USER(3),
    /**
     * <pre>
     * 房间被运营后台关闭
     * </pre>
     *
     * <code>ADMIN_CLOSE = 4;</code>
     */
    ADMIN_CLOSE(4),
    /**
     * <pre>
     * 定时房超时关闭
     * </pre>
     *
     * <code>SCHEDULED_TIMEOUT = 5;</code>
     */
    SCHEDULED_TIMEOUT(5),
    /**
     * Returned only by valueOf for a descriptor index of -1; forNumber never yields it, answering
     * null for unknown numbers instead.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <pre>
     * 正常关闭
     * </pre>
     *
     * <code>NORMAL_CLOSE = 0;</code>
     */
    public static final int NORMAL_CLOSE_VALUE = 0;
    /**
     * <pre>
     * 审核违规
     * </pre>
     *
     * <code>AUDIT_FORBID = 1;</code>
     */
    public static final int AUDIT_FORBID_VALUE = 1;
    /**
     * <pre>
     * 主播超时关闭
     * </pre>
     *
     * <code>NO_HOST = 2;</code>
     */
    public static final int NO_HOST_VALUE = 2;
    /**
     * <pre>
     * 观众超时关闭
     * </pre>
     *
     * <code>NO_USER = 3;</code>
     */
    public static final int NO_USER_VALUE = 3;
    /**
     * <pre>
     * 房间被运营后台关闭
     * </pre>
     *
     * <code>ADMIN_CLOSE = 4;</code>
     */
    public static final int ADMIN_CLOSE_VALUE = 4;
    /**
     * <pre>
     * 定时房超时关闭
     * </pre>
     *
     * <code>SCHEDULED_TIMEOUT = 5;</code>
     */
    public static final int SCHEDULED_TIMEOUT_VALUE = 5;


    @Override
    public final int getNumber() {
        // Any result other than the PatchProxyResult.class sentinel is read as a Number and
        // replaces the stored value.
        Object proxyResult = PatchProxy.apply(null, this, CloseRoomReason.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // UNRECOGNIZED has no number to report, so asking for one throws; for example, NO_HOST
        // gives 2, but UNRECOGNIZED fails instead of returning -1.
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
    public static CloseRoomReason valueOf(int value) {
        // Behaves exactly like forNumber, including returning null for numbers it does not know.
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static CloseRoomReason forNumber(int value) {
        // Numbers outside 0 to 5 fall to the default branch and give null, not UNRECOGNIZED;
        // forNumber(6) and forNumber(-1) both return null, so callers must handle null.
        switch (value) {
            case 0: return NORMAL_CLOSE;
            case 1: return AUDIT_FORBID;
            case 2: return NO_HOST;
            case 3: return NO_USER;
            case 4: return ADMIN_CLOSE;
            case 5: return SCHEDULED_TIMEOUT;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<CloseRoomReason>
        internalGetValueMap() {
        return internalValueMap;
    }
    /**
     * Lookup table handed to protobuf; findValueByNumber ends in forNumber, so it also answers
     * null for unknown numbers.
     */
    public static final Internal.EnumLiteMap<
        CloseRoomReason> internalValueMap =
          new Internal.EnumLiteMap<CloseRoomReason>() {
            @Override
            public CloseRoomReason findValueByNumber(int number) {
              // The proxy is consulted only when PatchProxy.isSupport accepts the anonymous class;
              // otherwise the lookup goes straight to forNumber.
              if (PatchProxy.isSupport(getClass())) {
                Object proxyResult = PatchProxy.applyOneRefs(number, this, getClass(), "1");
                if (proxyResult != PatchProxyResult.class) {
                  return (CloseRoomReason) proxyResult;
                }
              }
              return CloseRoomReason.forNumber(number);
            }
          };

    @Override
    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      Object proxyResult = PatchProxy.apply(null, this, CloseRoomReason.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.Descriptors.EnumValueDescriptor) proxyResult;
      }
      // Indexes the descriptor's value list by ordinal, which relies on the constants being
      // declared in proto order; for example, ADMIN_CLOSE with ordinal 4 picks value 4.
      return getDescriptor().getValues().get(ordinal());
    }
    @Override
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      Object proxyResult = PatchProxy.apply(null, this, CloseRoomReason.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.Descriptors.EnumDescriptor) proxyResult;
      }
      return getDescriptor();
    }
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      Object proxyResult = PatchProxy.apply(null, null, CloseRoomReason.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.Descriptors.EnumDescriptor) proxyResult;
      }
      // Index 6 is this enum's position in HisenseCommonProto's list of enum types; if that order
      // shifts, every descriptor lookup here lands on a different enum.
      return com.zalmevik.ktv.duet.proto.common.HisenseCommonProto.getDescriptor().getEnumTypes().get(6);
    }

    /**
     * Filled from values(), so it holds the six declared constants followed by UNRECOGNIZED at
     * index 6; valueOf reads it by descriptor index.
     */
    public static final CloseRoomReason[] VALUES = values();

    public static CloseRoomReason valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      Object proxyResult = PatchProxy.applyOneRefs(desc, null, CloseRoomReason.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (CloseRoomReason) proxyResult;
      }
      // Rejects descriptors of any other enum type, since their indexes would pick unrelated
      // constants here.
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // A descriptor index of -1 maps to UNRECOGNIZED instead of being used on VALUES, where it
      // would throw.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      // Descriptor index equals ordinal, so index 1 returns AUDIT_FORBID.
      return VALUES[desc.getIndex()];
    }

    /**
     * Wire number fixed by the constructor; unlike getNumber, reading it on UNRECOGNIZED gives -1
     * without throwing.
     */
    public final int value;

    private CloseRoomReason(int value) {
        this.value = value;
    }

}
