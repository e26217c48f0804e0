/*
 * Protocol-buffer enum for the reasons a song ends, with wire numbers 0 to 5 and an UNRECOGNIZED
 * constant holding -1. forNumber turns numbers into constants and backs both the deprecated
 * valueOf(int) and internalValueMap. valueOf(EnumValueDescriptor) turns descriptors into constants
 * through the VALUES array. getDescriptor locates the enum as type 3 of HisenseCommonProto. Unlike
 * the room-close enum, getValueDescriptor refuses UNRECOGNIZED explicitly. getNumber and the
 * descriptor methods first ask PatchProxy for a result and fall through to their own logic only on
 * the PatchProxyResult.class sentinel.
 */
package com.zalmevik.ktv.duet.proto.common;

import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public enum FinishSingReason implements ProtocolMessageEnum {
    /**
     * <pre>
     *未知原因
     * </pre>
     *
     * <code>UNKNOWN_REASON = 0;</code>
     */
    UNKNOWN_REASON(0),
    /**
     * <pre>
     *正常切歌
     * </pre>
     *
     * <code>FINISH_SING = 1;</code>
     */
    FINISH_SING(1),
    /**
     * <pre>
     *切歌
     * </pre>
     *
     * <code>CUT = 2;</code>
     */
    CUT(2),
    /**
     * <pre>
     *放弃
     * </pre>
     *
     * <code>GIVE_UP = 3;</code>
     */
    GIVE_UP(3),
    /**
     * <pre>
     *客户端检测到心跳超时
     * </pre>
     *
     * <code>CLIENT_TIMEOUT = 4;</code>
     */
    CLIENT_TIMEOUT(4),
    /**
     * <pre>
     *server检测到心跳超时
     * </pre>
     *
     * <code>SERVER_TIMEOUT = 5;</code>
     */
    SERVER_TIMEOUT(5),
    /**
     * Produced only by valueOf for a descriptor index of -1; number lookups give null rather than
     * this constant.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <pre>
     *未知原因
     * </pre>
     *
     * <code>UNKNOWN_REASON = 0;</code>
     */
    public static final int UNKNOWN_REASON_VALUE = 0;
    /**
     * <pre>
     *正常切歌
     * </pre>
     *
     * <code>FINISH_SING = 1;</code>
     */
    public static final int FINISH_SING_VALUE = 1;
    /**
     * <pre>
     *切歌
     * </pre>
     *
     * <code>CUT = 2;</code>
     */
    public static final int CUT_VALUE = 2;
    /**
     * <pre>
     *放弃
     * </pre>
     *
     * <code>GIVE_UP = 3;</code>
     */
    public static final int GIVE_UP_VALUE = 3;
    /**
     * <pre>
     *客户端检测到心跳超时
     * </pre>
     *
     * <code>CLIENT_TIMEOUT = 4;</code>
     */
    public static final int CLIENT_TIMEOUT_VALUE = 4;
    /**
     * <pre>
     *server检测到心跳超时
     * </pre>
     *
     * <code>SERVER_TIMEOUT = 5;</code>
     */
    public static final int SERVER_TIMEOUT_VALUE = 5;


    @Override
    public final int getNumber() {
        // A non-sentinel proxy result is taken as a Number and returned instead of the stored
        // value.
        Object proxyResult = PatchProxy.apply(null, this, FinishSingReason.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // No real wire number exists for UNRECOGNIZED, so this throws; for example, CUT returns 2,
        // while UNRECOGNIZED fails rather than reporting -1.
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
    public static FinishSingReason valueOf(int value) {
        // Same result as forNumber, including null for unknown numbers.
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static FinishSingReason forNumber(int value) {
        // Only 0 to 5 match; anything else, such as 6 or -1, returns null rather than
        // UNRECOGNIZED, so callers must test for null.
        switch (value) {
            case 0: return UNKNOWN_REASON;
            case 1: return FINISH_SING;
            case 2: return CUT;
            case 3: return GIVE_UP;
            case 4: return CLIENT_TIMEOUT;
            case 5: return SERVER_TIMEOUT;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<FinishSingReason>
        internalGetValueMap() {
        return internalValueMap;
    }
    /**
     * Lookup table handed to protobuf; findValueByNumber delegates to forNumber and so shares its
     * null for unknown numbers.
     */
    public static final Internal.EnumLiteMap<
        FinishSingReason> internalValueMap =
          new Internal.EnumLiteMap<FinishSingReason>() {
            @Override
            public FinishSingReason findValueByNumber(int number) {
              // The proxy is only tried when PatchProxy.isSupport accepts this anonymous class.
              if (PatchProxy.isSupport(getClass())) {
                Object proxyResult = PatchProxy.applyOneRefs(number, this, getClass(), "1");
                if (proxyResult != PatchProxyResult.class) {
                  return (FinishSingReason) proxyResult;
                }
              }
              return FinishSingReason.forNumber(number);
            }
          };

    @Override
    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      Object proxyResult = PatchProxy.apply(null, this, FinishSingReason.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.Descriptors.EnumValueDescriptor) proxyResult;
      }
      // UNRECOGNIZED is refused with IllegalStateException before the ordinal lookup, so only the
      // six declared constants reach getValues().
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      // Ordinal doubles as the descriptor index; for example, GIVE_UP with ordinal 3 picks value
      // 3, so declaration order must match the proto.
      return getDescriptor().getValues().get(ordinal());
    }
    @Override
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      Object proxyResult = PatchProxy.apply(null, this, FinishSingReason.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.Descriptors.EnumDescriptor) proxyResult;
      }
      return getDescriptor();
    }
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      Object proxyResult = PatchProxy.apply(null, null, FinishSingReason.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.Descriptors.EnumDescriptor) proxyResult;
      }
      // Index 3 is this enum's place in HisenseCommonProto's list of enum types; it must track
      // that order.
      return com.zalmevik.ktv.duet.proto.common.HisenseCommonProto.getDescriptor().getEnumTypes().get(3);
    }

    /**
     * values() places the six declared constants at indexes 0 to 5 and UNRECOGNIZED at 6, which
     * matches the descriptor indexes used by valueOf.
     */
    public static final FinishSingReason[] VALUES = values();

    public static FinishSingReason valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      Object proxyResult = PatchProxy.applyOneRefs(desc, null, FinishSingReason.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (FinishSingReason) proxyResult;
      }
      // Descriptors of other enum types are rejected, because their indexes would select unrelated
      // constants.
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // Index -1 maps to UNRECOGNIZED instead of being used on VALUES, where it would throw.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      // For example, a descriptor with index 5 returns SERVER_TIMEOUT.
      return VALUES[desc.getIndex()];
    }

    /**
     * Set once by the constructor; reading it directly on UNRECOGNIZED yields -1 where getNumber
     * would throw.
     */
    public final int value;

    private FinishSingReason(int value) {
        this.value = value;
    }

}
