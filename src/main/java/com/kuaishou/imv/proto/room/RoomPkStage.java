/*
 * Maps the wire numbers 0 to 5 of a protobuf PK stage field to Java constants, with UNRECOGNIZED
 * for numbers this build doesn't know. Lookups go through forNumber, either directly or via
 * internalValueMap. The descriptor methods resolve against enum type 0 of the
 * RoomPrileTecTaskProto file descriptor. Every instance method first asks PatchProxy for a
 * replacement result and runs its own body only when PatchProxyResult.class comes back.
 */
package com.kuaishou.imv.proto.room;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public enum RoomPkStage implements ProtocolMessageEnum {
    UNKNOWN_STAGE(0),
    FIRST_GIFT_STAGE(1),
    FIRST_GIFT_END_STAGE(2),
    BOOST_TASK_STAGE(3),
    BOOST_MOMENT_STAGE(4),
    BOOST_END_STAGE(5),
    /**
     * UNRECOGNIZED holds -1 only as a marker; getNumber throws for it rather than returning -1.
     */
    UNRECOGNIZED(-1);
    
    public static final int BOOST_END_STAGE_VALUE = 5;
    public static final int BOOST_MOMENT_STAGE_VALUE = 4;
    public static final int BOOST_TASK_STAGE_VALUE = 3;
    public static final int FIRST_GIFT_END_STAGE_VALUE = 2;
    public static final int FIRST_GIFT_STAGE_VALUE = 1;
    public static final int UNKNOWN_STAGE_VALUE = 0;
    /**
     * Exposed through internalGetValueMap; when PatchProxy gives no result, findValueByNumber(9)
     * yields null, not UNRECOGNIZED.
     */
    public static final Internal.EnumLiteMap<RoomPkStage> internalValueMap = new Internal.EnumLiteMap<RoomPkStage>() {
        @Override
        public RoomPkStage findValueByNumber(int number) {
            // The patch key is this anonymous class itself
            if (PatchProxy.isSupport(getClass())) {
                Object result = PatchProxy.applyOneRefs(Integer.valueOf(number), this, getClass(), "1");
                if (result != PatchProxyResult.class) {
                    return (RoomPkStage) result;
                }
            }
            return RoomPkStage.forNumber(number);
        }
    };
    /**
     * Filled in the static block below with a single copy of values(), since values() returns a
     * fresh array on each call; valueOf(descriptor) indexes this array by descriptor position.
     */
    public static final RoomPkStage[] VALUES;
    public final int value;

    @Override
    public final int getNumber() {
        // Any result other than the PatchProxyResult.class sentinel is unboxed through Number and
        // returned in place of the stored value.
        Object result = PatchProxy.apply(null, this, RoomPkStage.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    @Deprecated
    public static RoomPkStage valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Trace: 4 gives BOOST_MOMENT_STAGE, while -1, 6 or any other unlisted number gives null, so
     * callers must handle null.
     */
    public static RoomPkStage forNumber(int value) {
        switch (value) {
            case 0:
                return UNKNOWN_STAGE;
            case 1:
                return FIRST_GIFT_STAGE;
            case 2:
                return FIRST_GIFT_END_STAGE;
            case 3:
                return BOOST_TASK_STAGE;
            case 4:
                return BOOST_MOMENT_STAGE;
            case 5:
                return BOOST_END_STAGE;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<RoomPkStage> internalGetValueMap() {
        return internalValueMap;
    }

    @Override
    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        Object result = PatchProxy.apply(null, this, RoomPkStage.class, "4");
        if (result != PatchProxyResult.class) {
            return (Descriptors.EnumValueDescriptor) result;
        }
        // Indexes the descriptor's value list by ordinal. This works only while the constants here
        // are declared in the same order as the descriptor lists its values.
        return getDescriptor().getValues().get(ordinal());
    }

    @Override
    public final Descriptors.EnumDescriptor getDescriptorForType() {
        Object result = PatchProxy.apply(null, this, RoomPkStage.class, "5");
        if (result != PatchProxyResult.class) {
            return (Descriptors.EnumDescriptor) result;
        }
        return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        Object result = PatchProxy.apply(null, null, RoomPkStage.class, "6");
        if (result != PatchProxyResult.class) {
            return (Descriptors.EnumDescriptor) result;
        }
        // RoomPkStage is enum type 0 of the file descriptor. This needs RoomPrileTecTaskProto's
        // static setup to have run.
        return RoomPrileTecTaskProto.getFileDescriptor().getEnumTypes().get(0);
    }

    public static RoomPkStage valueOf(Descriptors.EnumValueDescriptor desc) {
        Object result = PatchProxy.applyOneRefs(desc, null, RoomPkStage.class, "7");
        if (result != PatchProxyResult.class) {
            return (RoomPkStage) result;
        }
        // A descriptor from another enum type is refused with IllegalArgumentException. Index -1
        // maps to UNRECOGNIZED; any other index picks the matching constant from VALUES.
        if (desc.getType() == getDescriptor()) {
            return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
        }
        throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }

    RoomPkStage(int value) {
        this.value = value;
    }

    static {
        VALUES = values();
    }
}
