/*
 * Reads and writes a FlatBuffers table of four user-status fields: a uid string, two long
 * timestamps and an int type. To build one, create the uid string first, then call
 * createUserStatusFbs, or call startUserStatusFbs, the add methods and endUserStatusFbs in that
 * order. To read one, getRootAsUserStatusFbs positions a reader over a little-endian buffer, and
 * each accessor looks up its field through the table's vtable. Every method first asks PatchProxy
 * for a replacement result and returns it when the answer is anything other than
 * PatchProxyResult.class.
 */
package com.kwai.imsdk.internal.db.flatbuffers;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * One reader object can be reused: __assign moves it to another table position without allocating,
 * while the accessors read straight from the shared buffer.
 */
public final class UserStatusFbs extends Table {

    /**
     * Field slot 1 is the vtable entry at byte 4 + 2 * 1 = 6, which is what lastOfflineTime reads.
     * With a default of 0, a value of 0 is not written and reads back as 0.
     */
    public static void addLastOfflineTime(FlatBufferBuilder builder, long lastOfflineTime) {
        if ((PatchProxy.isSupport(UserStatusFbs.class) && PatchProxy.applyVoidTwoRefs(builder, lastOfflineTime, null, UserStatusFbs.class, "14")))
            return;
        builder.addLong(1, lastOfflineTime, 0);
    }

    public static void addLastUpdateTime(FlatBufferBuilder builder, long lastUpdateTime) {
        if ((PatchProxy.isSupport(UserStatusFbs.class) && PatchProxy.applyVoidTwoRefs(builder, lastUpdateTime, null, UserStatusFbs.class, "15")))
            return;
        builder.addLong(2, lastUpdateTime, 0);
    }

    /**
     * Slot 3 maps to vtable offset 4 + 2 * 3 = 10, which is what type() reads.
     */
    public static void addType(FlatBufferBuilder builder, int type) {
        if ((PatchProxy.isSupport(UserStatusFbs.class) && PatchProxy.applyVoidTwoRefs(builder, type, null, UserStatusFbs.class, "16")))
            return;
        builder.addInt(3, type, 0);
    }

    /**
     * The int is an offset returned by the builder for a string made before the table was started,
     * not a numeric id. Slot 0 maps to vtable offset 4, which uid() reads as a string.
     */
    public static void addUid(FlatBufferBuilder builder, int uid) {
        if ((PatchProxy.isSupport(UserStatusFbs.class) && PatchProxy.applyVoidTwoRefs(builder, uid, null, UserStatusFbs.class, "13")))
            return;
        builder.addOffset(0, uid, 0);
    }

    public static int createUserStatusFbs(FlatBufferBuilder builder, int uid, long lastOfflineTime, long lastUpdateTime, int type) {
        if ((PatchProxy.isSupport(UserStatusFbs.class))) {
            Object result = PatchProxy.apply(new Object[]{builder, Integer.valueOf(uid), Long.valueOf(lastOfflineTime), Long.valueOf(lastUpdateTime), Integer.valueOf(type)}, null, UserStatusFbs.class, "11");
            if (result != PatchProxyResult.class)
                return ((Number) result).intValue();
        }
        // Four slots, numbered 0 to 3; a slot number of 4 or more in an add call would be outside
        // this table's layout.
        builder.startTable(4);
        // The 8-byte fields are added before the 4-byte ones so the builder needs less alignment
        // padding. Because slots are looked up through the vtable, the order of the add calls does
        // not affect reading.
        addLastUpdateTime(builder, lastUpdateTime);
        addLastOfflineTime(builder, lastOfflineTime);
        addType(builder, type);
        addUid(builder, uid);
        return endUserStatusFbs(builder);
    }

    public static int endUserStatusFbs(FlatBufferBuilder builder) {
        Object endUserStatusFbsResult = PatchProxy.applyOneRefs(builder, null, UserStatusFbs.class, "17");
        if (endUserStatusFbsResult != PatchProxyResult.class)
            return ((Number) endUserStatusFbsResult).intValue();
        return builder.endTable();
    }

    /**
     * Allocates a new reader on each call. Use the two-argument overload to reuse one.
     */
    public static UserStatusFbs getRootAsUserStatusFbs(ByteBuffer _bb) {
        Object result = PatchProxy.applyOneRefs(_bb, null, UserStatusFbs.class, "1");
        if (result != PatchProxyResult.class)
            return (UserStatusFbs) result;
        return getRootAsUserStatusFbs(_bb, new UserStatusFbs());
    }

    public static void startUserStatusFbs(FlatBufferBuilder builder) {
        if ((PatchProxy.applyVoidOneRefs(builder, null, UserStatusFbs.class, "12")))
            return;
        builder.startTable(4);
    }

    public UserStatusFbs __assign(int _i, ByteBuffer _bb) {
        if ((PatchProxy.isSupport(UserStatusFbs.class))) {
            Object result = PatchProxy.applyTwoRefs(Integer.valueOf(_i), _bb, this, UserStatusFbs.class, "4");
            if (result != PatchProxyResult.class)
                return (UserStatusFbs) result;
        }
        // __init and __reset store the position and the buffer, so the accessors below read
        // relative to bb_pos.
        __init(_i, _bb);
        return this;
    }

    public void __init(int _i, ByteBuffer _bb) {
        if ((PatchProxy.isSupport(UserStatusFbs.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(_i), _bb, this, UserStatusFbs.class, "3")))
            return;
        __reset(_i, _bb);
    }

    public long lastOfflineTime() {
        Object lastOfflineTimeResult = PatchProxy.apply(null, this, UserStatusFbs.class, "8");
        if (lastOfflineTimeResult != PatchProxyResult.class)
            return ((Number) lastOfflineTimeResult).longValue();
        // __offset returns 0 when the vtable has no entry for the field, so a missing field and a
        // skipped default both give 0.
        int o = __offset(6);
        return o != 0 ? bb.getLong(o + bb_pos) : 0;
    }

    public long lastUpdateTime() {
        Object lastUpdateTimeResult = PatchProxy.apply(null, this, UserStatusFbs.class, "9");
        if (lastUpdateTimeResult != PatchProxyResult.class)
            return ((Number) lastUpdateTimeResult).longValue();
        int o = __offset(8);
        return o != 0 ? bb.getLong(o + bb_pos) : 0;
    }

    public int type() {
        Object typeResult = PatchProxy.apply(null, this, UserStatusFbs.class, "10");
        if (typeResult != PatchProxyResult.class)
            return ((Number) typeResult).intValue();
        int o = __offset(10);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }

    public String uid() {
        Object result = PatchProxy.apply(null, this, UserStatusFbs.class, "5");
        if (result != PatchProxyResult.class)
            return (String) result;
        int o = __offset(4);
        // The uid is the only field here that returns null instead of a default when it is absent.
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public ByteBuffer uidAsByteBuffer() {
        Object result = PatchProxy.apply(null, this, UserStatusFbs.class, "6");
        if (result != PatchProxyResult.class)
            return (ByteBuffer) result;
        // Gives a view of the uid's raw bytes; the 1 is the size of each element, since a string
        // is a byte vector.
        return __vector_as_bytebuffer(4, 1);
    }

    public ByteBuffer uidInByteBuffer(ByteBuffer bb) {
        Object result = PatchProxy.applyOneRefs(bb, this, UserStatusFbs.class, "7");
        if (result != PatchProxyResult.class)
            return (ByteBuffer) result;
        return __vector_in_bytebuffer(bb, 4, 1);
    }

    static public UserStatusFbs getRootAsUserStatusFbs(ByteBuffer _bb, UserStatusFbs obj) {
        Object result = PatchProxy.applyTwoRefs(_bb, obj, null, UserStatusFbs.class, "2");
        if (result != PatchProxyResult.class)
            return (UserStatusFbs) result;
        // Sets the caller's buffer to little-endian for all later reads, as FlatBuffers data
        // requires.
        _bb.order(ByteOrder.LITTLE_ENDIAN);
        // The first int at the buffer's position is the root table's offset from that position.
        // For example, with position 0 and a stored 12, the table starts at byte 12.
        return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb));
    }
}
