/*
 * Maps the four vote states between wire numbers 0 to 3 and enum constants, with UNRECOGNIZED at
 * -1 for numbers that have no named constant. Number-to-constant lookups, whether direct, through
 * valueOf(int), or through internalValueMap, all end in the forNumber switch, while getNumber
 * returns the stored value. The descriptor methods use the fifth enum type of HisenseKlinkMsgProto
 * and match constants to descriptor entries by ordinal. Apart from forNumber, valueOf(int) and
 * internalGetValueMap, each method calls PatchProxy first and falls back to its own body only when
 * the PatchProxyResult class object comes back.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public enum RoomVoteStatus
    implements ProtocolMessageEnum {
  /**
   * <code>NO_VOTE = 0;</code>
   */
  NO_VOTE(0),
  /**
   * <code>VOTING = 1;</code>
   */
  VOTING(1),
  /**
   * <code>VOTED = 2;</code>
   */
  VOTED(2),
  /**
   * <code>VOTE_END = 3;</code>
   */
  VOTE_END(3),
  /**
   * The -1 here is only a marker and never a number getNumber will return.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>NO_VOTE = 0;</code>
   */
  public static final int NO_VOTE_VALUE = 0;
  /**
   * <code>VOTING = 1;</code>
   */
  public static final int VOTING_VALUE = 1;
  /**
   * <code>VOTED = 2;</code>
   */
  public static final int VOTED_VALUE = 2;
  /**
   * <code>VOTE_END = 3;</code>
   */
  public static final int VOTE_END_VALUE = 3;


  @Override
  public final int getNumber() {
    Object result = PatchProxy.apply(null, this, RoomVoteStatus.class, "3");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // UNRECOGNIZED throws here instead of leaking -1 as a vote status number.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static RoomVoteStatus valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Numbers outside 0..3 yield null; for example, forNumber(3) is VOTE_END and forNumber(4) is
   * null.
   */
  public static RoomVoteStatus forNumber(int value) {
    switch (value) {
      case 0: return NO_VOTE;
      case 1: return VOTING;
      case 2: return VOTED;
      case 3: return VOTE_END;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<RoomVoteStatus>
      internalGetValueMap() {
    return internalValueMap;
  }
  public static final Internal.EnumLiteMap<
      RoomVoteStatus> internalValueMap =
        new Internal.EnumLiteMap<RoomVoteStatus>() {
          @Override
          public RoomVoteStatus findValueByNumber(int number) {
            // The PatchProxy override is tried only when isSupport accepts this anonymous class;
            // otherwise forNumber answers.
            if (PatchProxy.isSupport(getClass())) {
              Object result = PatchProxy.applyOneRefs(number, this, getClass(), "1");
              if (result != PatchProxyResult.class) {
                return (RoomVoteStatus) result;
              }
            }
            return RoomVoteStatus.forNumber(number);
          }
        };

  @Override
  public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    Object result = PatchProxy.apply(null, this, RoomVoteStatus.class, "4");
    if (result != PatchProxyResult.class) {
      return (Descriptors.EnumValueDescriptor) result;
    }
    // Ordinal doubles as the descriptor index, so VOTING at ordinal 1 gets descriptor entry 1 only
    // while declaration orders agree.
    return getDescriptor().getValues().get(ordinal());
  }
  @Override
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    Object result = PatchProxy.apply(null, this, RoomVoteStatus.class, "5");
    if (result != PatchProxyResult.class) {
      return (Descriptors.EnumDescriptor) result;
    }
    return getDescriptor();
  }
  public static final Descriptors.EnumDescriptor
      getDescriptor() {
    Object result = PatchProxy.apply(null, null, RoomVoteStatus.class, "6");
    if (result != PatchProxyResult.class) {
      return (Descriptors.EnumDescriptor) result;
    }
    // Index 4 is the fifth enum type in the file, so it must move if enums are added before this
    // one there.
    return HisenseKlinkMsgProto.getDescriptor().getEnumTypes().get(4);
  }

  public static final RoomVoteStatus[] VALUES = values();

  public static RoomVoteStatus valueOf(
      Descriptors.EnumValueDescriptor desc) {
    Object result = PatchProxy.applyOneRefs(desc, null, RoomVoteStatus.class, "7");
    if (result != PatchProxyResult.class) {
      return (RoomVoteStatus) result;
    }
    // Accepts only descriptors belonging to this enum type, compared by identity.
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    // For a descriptor at index 3, VALUES[3] is VOTE_END; UNRECOGNIZED sits last, at VALUES[4].
    return VALUES[desc.getIndex()];
  }

  public final int value;

  private RoomVoteStatus(int value) {
    this.value = value;
  }
}
