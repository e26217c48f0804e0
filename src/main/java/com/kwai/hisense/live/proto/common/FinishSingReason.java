/*
 * Maps the integer reasons a sing session can end with to enum constants and back for protobuf.
 * forNumber does the core lookup, and internalValueMap and valueOf(int) delegate to it. The
 * descriptor methods tie each constant to an enum type declared in HisenseCommonProto. Several
 * methods first ask PatchProxy for a result and return it when it is not the
 * PatchProxyResult.class sentinel, falling back to the normal body otherwise.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public enum FinishSingReason implements ProtocolMessageEnum {
    UNKNOWN_REASON(0),
    FINISH_SING(1),
    CUT(2),
    GIVE_UP(3),
    CLIENT_TIMEOUT(4),
    SERVER_TIMEOUT(5),
    /**
     * Stands for numbers no other constant names; getNumber and getValueDescriptor both throw for
     * it.
     */
    UNRECOGNIZED(-1);

    /**
     * These mirror the numbers given to the constants above; keep both in step when adding a
     * reason.
     */
    public static final int CLIENT_TIMEOUT_VALUE = 4;
    public static final int CUT_VALUE = 2;
    public static final int FINISH_SING_VALUE = 1;
    public static final int GIVE_UP_VALUE = 3;
    public static final int SERVER_TIMEOUT_VALUE = 5;
    public static final int UNKNOWN_REASON_VALUE = 0;
    /**
     * Lookup protobuf uses to turn a wire number into a constant; it defers to forNumber, so
     * unknown numbers give null.
     */
    public static final Internal.EnumLiteMap<FinishSingReason> internalValueMap = new Internal.EnumLiteMap<FinishSingReason>() {
        @Override
        public FinishSingReason findValueByNumber(int number) {
            // Unlike the other methods, this checks PatchProxy.isSupport before applying, so no
            // apply call is made when it is unsupported.
            if (PatchProxy.isSupport(getClass())) {
                Object applyOneRefs = PatchProxy.applyOneRefs(number, this, getClass(), "1");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (FinishSingReason) applyOneRefs;
                }
            }
            return FinishSingReason.forNumber(number);
        }
    };
    /**
     * Cached values() array indexed by ordinal; valueOf(EnumValueDescriptor) relies on descriptor
     * index equalling ordinal.
     */
    public static final FinishSingReason[] VALUES = values();
    /**
     * Read directly, this stays -1 for UNRECOGNIZED, whereas getNumber throws.
     */
    public final int value;

    FinishSingReason(int value) {
        this.value = value;
    }

    /**
     * Checks 0 through 5 in turn, and any other number, including -1, returns null rather than
     * UNRECOGNIZED. For example, forNumber(3) gives GIVE_UP and forNumber(6) gives null.
     */
    public static FinishSingReason forNumber(int number) {
        if (number == 0) {
            return UNKNOWN_REASON;
        }
        if (number == 1) {
            return FINISH_SING;
        }
        if (number == 2) {
            return CUT;
        }
        if (number == 3) {
            return GIVE_UP;
        }
        if (number == 4) {
            return CLIENT_TIMEOUT;
        }
        if (number != 5) {
            return null;
        }
        return SERVER_TIMEOUT;
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        Object apply = PatchProxy.apply(null, null, FinishSingReason.class, "6");
        if (apply != PatchProxyResult.class) {
            return (Descriptors.EnumDescriptor) apply;
        }
        // Takes the enum type at index 3 of HisenseCommonProto; reordering enums there would point
        // this at another type.
        return (Descriptors.EnumDescriptor) HisenseCommonProto.getDescriptor().getEnumTypes().get(3);
    }

    public static Internal.EnumLiteMap<FinishSingReason> internalGetValueMap() {
        return internalValueMap;
    }

    @Deprecated
    public static FinishSingReason valueOf(int number) {
        // Same result as forNumber, including null for unknown numbers.
        return forNumber(number);
    }

    public static FinishSingReason valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
        Object applyOneRefs = PatchProxy.applyOneRefs(enumValueDescriptor, null, FinishSingReason.class, "7");
        if (applyOneRefs != PatchProxyResult.class) {
            return (FinishSingReason) applyOneRefs;
        }
        // Rejects descriptors of any other enum type; index -1 maps to UNRECOGNIZED, and any other
        // index selects from VALUES.
        if (enumValueDescriptor.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        } else if (enumValueDescriptor.getIndex() == -1) {
            return UNRECOGNIZED;
        } else {
            return VALUES[enumValueDescriptor.getIndex()];
        }
    }

    @Override // com.google.protobuf.ProtocolMessageEnum, com.google.protobuf.Internal.EnumLite
    public final Descriptors.EnumDescriptor getDescriptorForType() {
        Object apply = PatchProxy.apply(null, this, FinishSingReason.class, "5");
        return apply != PatchProxyResult.class ? (Descriptors.EnumDescriptor) apply : getDescriptor();
    }

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        Object apply = PatchProxy.apply(null, this, FinishSingReason.class, "3");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // Returns the wire number, so CUT gives 2; UNRECOGNIZED throws instead of yielding -1.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    @Override // com.google.protobuf.ProtocolMessageEnum
    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        Object apply = PatchProxy.apply(null, this, FinishSingReason.class, "4");
        if (apply != PatchProxyResult.class) {
            return (Descriptors.EnumValueDescriptor) apply;
        }
        if (this == UNRECOGNIZED) {
            throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
        }
        // Looks up by ordinal, so descriptor order must match declaration order; UNRECOGNIZED has
        // no entry, hence the check above.
        return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
    }
}
