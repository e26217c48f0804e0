package com.kwai.hisense.live.proto.common;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * <pre>
 * klink状态
 * </pre>
 *
 * Protobuf enum {@code com.kwai.hisense.live.proto.common.KlinkStatus}
 */
public enum KlinkStatus
    implements ProtocolMessageEnum {
  /**
   * <pre>
   * 已登录
   * </pre>
   *
   * <code>LOGIN = 0;</code>
   */
  LOGIN(0),
  /**
   * <pre>
   * 发生了Socket异常，比如超时，服务器失败等
   * </pre>
   *
   * <code>OFFLINE = 1;</code>
   */
  OFFLINE(1),
  /**
   * <code>TIMEOUT = 2;</code>
   */
  TIMEOUT(2),
  /**
   * UNRECOGNIZED stands for any wire number this build does not know. Its -1 is never a real wire
   * value, which is why getNumber refuses it.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <pre>
   * 已登录
   * </pre>
   *
   * <code>LOGIN = 0;</code>
   */
  public static final int LOGIN_VALUE = 0;
  /**
   * <pre>
   * 发生了Socket异常，比如超时，服务器失败等
   * </pre>
   *
   * <code>OFFLINE = 1;</code>
   */
  public static final int OFFLINE_VALUE = 1;
  /**
   * <code>TIMEOUT = 2;</code>
   */
  public static final int TIMEOUT_VALUE = 2;


  /**
   * Any PatchProxy result other than the PatchProxyResult.class sentinel replaces the normal body.
   * The same pattern opens the methods below.
   */
  @Override
  public final int getNumber() {
    Object o = PatchProxy.apply(null, this, KlinkStatus.class, "3");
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
  public static KlinkStatus valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static KlinkStatus forNumber(int value) {
    // Unknown numbers give null, not UNRECOGNIZED, so callers must check for null.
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
   * Number lookup handed to the protobuf runtime. Like forNumber, it yields null for numbers this
   * build does not know.
   */
  public static final Internal.EnumLiteMap<
      KlinkStatus> internalValueMap =
        new Internal.EnumLiteMap<KlinkStatus>() {
          @Override
          public KlinkStatus findValueByNumber(int number) {
            // getClass() is this anonymous map class
            if (PatchProxy.isSupport(getClass())) {
              Object o = PatchProxy.applyOneRefs(Integer.valueOf(number), this, getClass(), "1");
              if (o != PatchProxyResult.class) {
                return (KlinkStatus)o;
              }
            }
            return KlinkStatus.forNumber(number);
          }
        };

  @Override
  public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    Object o = PatchProxy.apply(null, this, KlinkStatus.class, "4");
    if (o != PatchProxyResult.class) {
    return (Descriptors.EnumValueDescriptor) o;
    }
    // Indexes the descriptor by ordinal, so the constants must stay in schema order with
    // UNRECOGNIZED last.
    return getDescriptor().getValues().get(ordinal());
  }
  @Override
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    Object o = PatchProxy.apply(null, this, KlinkStatus.class, "5");
    if (o != PatchProxyResult.class) {
    return (Descriptors.EnumDescriptor) o;
    }
    return getDescriptor();
  }
  public static final Descriptors.EnumDescriptor
      getDescriptor() {
    Object o = PatchProxy.apply(null, null, KlinkStatus.class, "6");
    if (o != PatchProxyResult.class) {
    return (Descriptors.EnumDescriptor) o;
    }
    // 8 is this enum's position among the enum types of the HisenseCommonProto file descriptor. It
    // shifts if enums in that file are reordered.
    return HisenseCommonProto.getDescriptor().getEnumTypes().get(8);
  }

  public static final KlinkStatus[] VALUES = values();

  public static KlinkStatus valueOf(
      Descriptors.EnumValueDescriptor desc) {
    Object o = PatchProxy.applyOneRefs(desc, null, KlinkStatus.class, "7");
    if (o != PatchProxyResult.class) {
    return (KlinkStatus) o;
    }
    // The check is by identity, so a descriptor from another enum with identical values is still
    // rejected.
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    return VALUES[desc.getIndex()];
  }

  public final int value;

  private KlinkStatus(int value) {
    this.value = value;
  }

  // @@protoc_insertion_point(enum_scope:com.kwai.hisense.live.proto.common.KlinkStatus)
}
