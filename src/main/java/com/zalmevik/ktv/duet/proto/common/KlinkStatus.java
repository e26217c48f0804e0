/*
 * Protocol-buffer enum for the link states LOGIN, OFFLINE and TIMEOUT, numbered 0 to 2, plus
 * UNRECOGNIZED at -1. forNumber converts wire numbers and is shared by the deprecated valueOf(int)
 * and internalValueMap. valueOf(EnumValueDescriptor) converts descriptors by index into VALUES.
 * getDescriptor fetches enum type 8 from HisenseCommonProto. getNumber and the descriptor methods
 * each try PatchProxy first and keep the proxy's answer unless it is the PatchProxyResult.class
 * sentinel.
 */
package com.zalmevik.ktv.duet.proto.common;

import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public enum KlinkStatus implements ProtocolMessageEnum {
    /**
     * <pre>
     *klink状态：登录、掉线、接口超时
     * </pre>
     *
     * <code>LOGIN = 0;</code>
     */
    LOGIN(0),
    /**
     * <code>OFFLINE = 1;</code>
     */
    OFFLINE(1),
    /**
     * <code>TIMEOUT = 2;</code>
     */
    TIMEOUT(2),
    /**
     * Reached only through valueOf with a descriptor index of -1; forNumber never returns it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <pre>
     *klink状态：登录、掉线、接口超时
     * </pre>
     *
     * <code>LOGIN = 0;</code>
     */
    public static final int LOGIN_VALUE = 0;
    /**
     * <code>OFFLINE = 1;</code>
     */
    public static final int OFFLINE_VALUE = 1;
    /**
     * <code>TIMEOUT = 2;</code>
     */
    public static final int TIMEOUT_VALUE = 2;


    @Override
    public final int getNumber() {
        Object proxyResult = PatchProxy.apply(null, this, KlinkStatus.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // Throws for UNRECOGNIZED instead of exposing -1; for example, OFFLINE returns 1.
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
    public static KlinkStatus valueOf(int value) {
        // Identical to forNumber, so unknown numbers still give null.
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static KlinkStatus forNumber(int value) {
        // Only 0, 1 and 2 map to constants; 3 or -1 return null, not UNRECOGNIZED.
        switch (value) {
            case 0: return LOGIN;
            case 1: return OFFLINE;
            case 2: return TIMEOUT;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<KlinkStatus>
        internalGetValueMap() {
        return internalValueMap;
    }
    /**
     * findValueByNumber ends in forNumber, so protobuf sees null for numbers outside 0 to 2.
     */
    public static final Internal.EnumLiteMap<
        KlinkStatus> internalValueMap =
          new Internal.EnumLiteMap<KlinkStatus>() {
            @Override
            public KlinkStatus findValueByNumber(int number) {
              // The proxy is consulted only when PatchProxy.isSupport accepts the anonymous class.
              if (PatchProxy.isSupport(getClass())) {
                Object proxyResult = PatchProxy.applyOneRefs(number, this, getClass(), "1");
                if (proxyResult != PatchProxyResult.class) {
                  return (KlinkStatus) proxyResult;
                }
              }
              return KlinkStatus.forNumber(number);
            }
          };

    @Override
    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      Object proxyResult = PatchProxy.apply(null, this, KlinkStatus.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.Descriptors.EnumValueDescriptor) proxyResult;
      }
      // Ordinal is used as the descriptor index; for example, TIMEOUT with ordinal 2 picks value
      // 2, so declaration order must follow the proto.
      return getDescriptor().getValues().get(ordinal());
    }
    @Override
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      Object proxyResult = PatchProxy.apply(null, this, KlinkStatus.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.Descriptors.EnumDescriptor) proxyResult;
      }
      return getDescriptor();
    }
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      Object proxyResult = PatchProxy.apply(null, null, KlinkStatus.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.Descriptors.EnumDescriptor) proxyResult;
      }
      // Index 8 is this enum's position in HisenseCommonProto's enum list; reordering there would
      // point this at another enum.
      return com.zalmevik.ktv.duet.proto.common.HisenseCommonProto.getDescriptor().getEnumTypes().get(8);
    }

    /**
     * Holds LOGIN, OFFLINE and TIMEOUT at 0 to 2 and UNRECOGNIZED at 3, in values() order.
     */
    public static final KlinkStatus[] VALUES = values();

    public static KlinkStatus valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      Object proxyResult = PatchProxy.applyOneRefs(desc, null, KlinkStatus.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (KlinkStatus) proxyResult;
      }
      // Descriptors from another enum type are refused, since their indexes mean nothing here.
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // Index -1 returns UNRECOGNIZED rather than indexing VALUES out of range.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    /**
     * Wire number from the constructor; it reads -1 on UNRECOGNIZED, where getNumber throws.
     */
    public final int value;

    private KlinkStatus(int value) {
        this.value = value;
    }

}
