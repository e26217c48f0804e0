/*
 * Maps the protobuf enum's wire numbers 0 to 4 to constants and back, and ties each constant to
 * its descriptor inside the HisenseCommonProto file descriptor. forNumber and the value map return
 * null for any number outside 0 to 4, while UNRECOGNIZED stands for an unknown value and has no
 * wire number. Several methods first call PatchProxy, and any result other than the
 * PatchProxyResult.class sentinel is returned in place of the method's own result.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public enum UserRegion
    implements ProtocolMessageEnum {
  /**
   * Declaration order must match the value order in the descriptor, because valueOf(descriptor)
   * indexes VALUES by desc.getIndex() and getValueDescriptor indexes by ordinal().
   */
  UNKNOWN_REGION(0),
  HOST_REGION(1),
  SPEAKER_REGION(2),

  FOLLOWED_BY_SPEAKERS_REGION(3),

  LISTENER_REGION(4),

  UNRECOGNIZED(-1),
  ;

  public static final int UNKNOWN_REGION_VALUE = 0;
  public static final int HOST_REGION_VALUE = 1;
  public static final int SPEAKER_REGION_VALUE = 2;

  public static final int FOLLOWED_BY_SPEAKERS_REGION_VALUE = 3;

  public static final int LISTENER_REGION_VALUE = 4;

  @Override
  public final int getNumber() {
    Object result = PatchProxy.apply(null, this, UserRegion.class, "3");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // The unknown constant has no wire number, so asking for it throws rather than returning -1.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  @Deprecated
  public static UserRegion valueOf(int value) {
    return forNumber(value);
  }

  /**
   * For example, forNumber(3) gives FOLLOWED_BY_SPEAKERS_REGION, but forNumber(7) gives null, not
   * UNRECOGNIZED, so callers must check for null.
   */
  public static UserRegion forNumber(int value) {
    switch (value) {
      case 0: return UNKNOWN_REGION;
      case 1: return HOST_REGION;
      case 2: return SPEAKER_REGION;
      case 3: return FOLLOWED_BY_SPEAKERS_REGION;
      case 4: return LISTENER_REGION;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<UserRegion>
      internalGetValueMap() {
    return internalValueMap;
  }
  public static final Internal.EnumLiteMap<
      UserRegion> internalValueMap =
        new Internal.EnumLiteMap<UserRegion>() {
          @Override
          public UserRegion findValueByNumber(int number) {
            // Unlike the other hooks, this one checks isSupport before applying the patch, then
            // uses the same sentinel test.
            if (PatchProxy.isSupport(getClass())) {
              Object result = PatchProxy.applyOneRefs(number, this, getClass(), "1");
              if (result != PatchProxyResult.class) {
                return (UserRegion) result;
              }
            }
            return UserRegion.forNumber(number);
          }
        };

  @Override
  public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    Object result = PatchProxy.apply(null, this, UserRegion.class, "4");
    if (result != PatchProxyResult.class) {
      return (Descriptors.EnumValueDescriptor) result;
    }
    return getDescriptor().getValues().get(ordinal());
  }
  @Override
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    Object result = PatchProxy.apply(null, this, UserRegion.class, "5");
    if (result != PatchProxyResult.class) {
      return (Descriptors.EnumDescriptor) result;
    }
    return getDescriptor();
  }
  public static final Descriptors.EnumDescriptor
      getDescriptor() {
    Object result = PatchProxy.apply(null, null, UserRegion.class, "6");
    if (result != PatchProxyResult.class) {
      return (Descriptors.EnumDescriptor) result;
    }
    // Index 7 is this enum's position among the top-level enums of HisenseCommonProto, so
    // reordering the enums there shifts it.
    return HisenseCommonProto.getDescriptor().getEnumTypes().get(7);
  }

  public static final UserRegion[] VALUES = values();

  public static UserRegion valueOf(
      Descriptors.EnumValueDescriptor desc) {
    Object result = PatchProxy.applyOneRefs(desc, null, UserRegion.class, "7");
    if (result != PatchProxyResult.class) {
      return (UserRegion) result;
    }
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    // A descriptor index of -1 marks a value unknown to this enum and maps to UNRECOGNIZED.
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    return VALUES[desc.getIndex()];
  }

  public final int value;

  private UserRegion(int value) {
    this.value = value;
  }


}
