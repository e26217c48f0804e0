/*
 * Maps the wire numbers 0 to 3 of a protobuf task-type field to Java constants and back, with
 * UNRECOGNIZED standing for any other number. It mirrors RoomPkStage method for method, except
 * that its descriptor is enum type 1 of the same RoomPrileTecTaskProto file descriptor. Each
 * method other than forNumber, valueOf(int), internalGetValueMap and the constructor checks
 * PatchProxy first and returns any non-sentinel result in place of its own.
 */
package com.kuaishou.imv.proto.room;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public enum RoomPkStageTaskType implements ProtocolMessageEnum {
    UNKNOWN_TASK(0),
    FIRST_GIFT(1),
    SENDER_CNT(2),
    PK_SCORE(3),
    UNRECOGNIZED(-1);
    
    public static final int FIRST_GIFT_VALUE = 1;
    public static final int PK_SCORE_VALUE = 3;
    public static final int SENDER_CNT_VALUE = 2;
    public static final int UNKNOWN_TASK_VALUE = 0;
    /**
     * findValueByNumber asks PatchProxy only when isSupport is true for the anonymous class, then
     * falls back to forNumber, so forNumber's null for unknown numbers passes through.
     */
    public static final Internal.EnumLiteMap<RoomPkStageTaskType> internalValueMap = new Internal.EnumLiteMap<RoomPkStageTaskType>() {
        @Override
        public RoomPkStageTaskType findValueByNumber(int number) {
            // The patch key is this anonymous class itself
            if (PatchProxy.isSupport(getClass())) {
                Object result = PatchProxy.applyOneRefs(Integer.valueOf(number), this, getClass(), "1");
                if (result != PatchProxyResult.class) {
                    return (RoomPkStageTaskType) result;
                }
            }
            return RoomPkStageTaskType.forNumber(number);
        }
    };
    public static final RoomPkStageTaskType[] VALUES;
    /**
     * The wire number given to the constructor, which is -1 for UNRECOGNIZED.
     */
    public final int value;

    @Override
    public final int getNumber() {
        Object result = PatchProxy.apply(null, this, RoomPkStageTaskType.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Trace: SENDER_CNT returns 2, but UNRECOGNIZED reaches the throw, so check for it before
        // asking for its number.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    @Deprecated
    public static RoomPkStageTaskType valueOf(int value) {
        return forNumber(value);
    }

    public static RoomPkStageTaskType forNumber(int value) {
        switch (value) {
            case 0:
                return UNKNOWN_TASK;
            case 1:
                return FIRST_GIFT;
            case 2:
                return SENDER_CNT;
            case 3:
                return PK_SCORE;
            default:
                // Numbers outside 0 to 3, including -1, return null rather than UNRECOGNIZED.
                return null;
        }
    }

    public static Internal.EnumLiteMap<RoomPkStageTaskType> internalGetValueMap() {
        return internalValueMap;
    }

    @Override
    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        Object result = PatchProxy.apply(null, this, RoomPkStageTaskType.class, "4");
        if (result != PatchProxyResult.class) {
            return (Descriptors.EnumValueDescriptor) result;
        }
        return getDescriptor().getValues().get(ordinal());
    }

    @Override
    public final Descriptors.EnumDescriptor getDescriptorForType() {
        Object result = PatchProxy.apply(null, this, RoomPkStageTaskType.class, "5");
        if (result != PatchProxyResult.class) {
            return (Descriptors.EnumDescriptor) result;
        }
        return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        Object result = PatchProxy.apply(null, null, RoomPkStageTaskType.class, "6");
        if (result != PatchProxyResult.class) {
            return (Descriptors.EnumDescriptor) result;
        }
        // Index 1 follows RoomPkStage at index 0. Calling getFileDescriptor first runs
        // RoomPrileTecTaskProto's static initializer if it hasn't run yet, and that initializer
        // builds and stores the descriptor.
        return RoomPrileTecTaskProto.getFileDescriptor().getEnumTypes().get(1);
    }

    public static RoomPkStageTaskType valueOf(Descriptors.EnumValueDescriptor desc) {
        Object result = PatchProxy.applyOneRefs(desc, null, RoomPkStageTaskType.class, "7");
        if (result != PatchProxyResult.class) {
            return (RoomPkStageTaskType) result;
        }
        if (desc.getType() == getDescriptor()) {
            // The check compares descriptor identity, so only a value from this exact enum
            // descriptor is accepted; its index doubles as a position in VALUES.
            return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
        }
        throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }

    RoomPkStageTaskType(int value) {
        this.value = value;
    }

    static {
        // Runs after the constants and internalValueMap are initialized, caching values() once.
        VALUES = values();
    }
}
