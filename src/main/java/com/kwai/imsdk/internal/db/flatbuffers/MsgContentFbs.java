/*
 * Reads and builds a FlatBuffers table of sixteen fields: four longs, five ints, four strings, two
 * unsigned-byte vectors and one nested KwaiReminderFbs table. On the read side,
 * getRootAsMsgContentFbs places an instance over a buffer, and each accessor finds its field
 * through the table's vtable, giving 0 or null when the field is absent. On the write side, the
 * strings, vectors and reminder are built first and their offsets are passed to
 * createMsgContentFbs, or to startMsgContentFbs, the add methods and endMsgContentFbs in turn.
 * Every method first consults PatchProxy and returns what it supplies, unless that is the
 * PatchProxyResult.class sentinel or, for void methods, a false flag.
 */
package com.kwai.imsdk.internal.db.flatbuffers;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Holds no state of its own beyond the bb buffer and bb_pos table start inherited from Table, so
 * one instance can be re-pointed at another record through __assign instead of being allocated
 * again.
 */
public final class MsgContentFbs extends Table {
    /**
     * Convenience form that allocates a fresh reader and delegates to the two-argument overload.
     */
    public static MsgContentFbs getRootAsMsgContentFbs(ByteBuffer byteBuffer) {
        Object applyOneRefs = PatchProxy.applyOneRefs(byteBuffer, null, MsgContentFbs.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return (MsgContentFbs) applyOneRefs;
        }
        return getRootAsMsgContentFbs(byteBuffer, new MsgContentFbs());
    }

    /**
     * Reuses the caller's instance, which lets a loop over many records avoid allocating a reader
     * per record.
     */
    public static MsgContentFbs getRootAsMsgContentFbs(ByteBuffer byteBuffer, MsgContentFbs msgContentFbs) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(byteBuffer, msgContentFbs, null, MsgContentFbs.class, "2");
        if (applyTwoRefs == PatchProxyResult.class) {
            // FlatBuffers data is little-endian, so the byte order is set on the caller's own
            // buffer before any multi-byte read; this changes that buffer's order for later users
            // as well.
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
            // The int at the buffer's current position is the root offset, relative to that
            // position. For example, position 0 holding 12 places the table at byte 12, and
            // position 100 holding 12 places it at 112.
            return msgContentFbs.__assign(byteBuffer.getInt(byteBuffer.position()) + byteBuffer.position(), byteBuffer);
        }
        return (MsgContentFbs) applyTwoRefs;
    }

    /**
     * Unless the patch hook reports that it handled the call, __reset stores the table start and
     * buffer for the accessors to use.
     */
    public void __init(int i, ByteBuffer byteBuffer) {
        if (!(PatchProxy.isSupport(MsgContentFbs.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(i), byteBuffer, this, MsgContentFbs.class, "3"))) {
            __reset(i, byteBuffer);
        }
    }

    /**
     * Returns this, so a call can be chained, for example reminder(reuse) handing back the same
     * object it was given.
     */
    public MsgContentFbs __assign(int i, ByteBuffer byteBuffer) {
        Object applyTwoRefs;
        if (!PatchProxy.isSupport(MsgContentFbs.class) || (applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(i), byteBuffer, this, MsgContentFbs.class, "4")) == PatchProxyResult.class) {
            __init(i, byteBuffer);
            return this;
        }
        return (MsgContentFbs) applyTwoRefs;
    }

    /**
     * Field slot 0 sits at vtable offset 4. __offset returns 0 when the vtable has no entry, and
     * then the default 0L is returned. A writer that stored 0 normally leaves the field out, so a
     * stored 0 and a missing field read the same.
     */
    public long msgId() {
        Object apply = PatchProxy.apply(null, this, MsgContentFbs.class, "5");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).longValue();
        }
        // Each vtable offset is 4 plus twice the field's slot number, matching the slot used by
        // the add method; for msgId that is 4 + 2*0 = 4.
        int __offset = __offset(4);
        if (__offset != 0) {
            return this.bb.getLong(__offset + this.bb_pos);
        }
        return 0L;
    }

    /**
     * Slot 1 (offset 6). A string field holds an offset to its UTF-8 bytes; __string follows it
     * and decodes a new String on each call. An absent field gives null, never an empty string.
     */
    public String sender() {
        Object apply = PatchProxy.apply(null, this, MsgContentFbs.class, "6");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        int __offset = __offset(6);
        if (__offset != 0) {
            return __string(__offset + this.bb_pos);
        }
        return null;
    }

    /**
     * Returns a view over the sender's raw UTF-8 bytes without decoding, or null when the field is
     * absent.
     */
    public ByteBuffer senderAsByteBuffer() {
        Object apply = PatchProxy.apply(null, this, MsgContentFbs.class, "7");
        if (apply != PatchProxyResult.class) {
            return (ByteBuffer) apply;
        }
        return __vector_as_bytebuffer(6, 1);
    }

    /**
     * Same bytes as senderAsByteBuffer, but placed in the buffer the caller passes instead of a
     * newly made one.
     */
    public ByteBuffer senderInByteBuffer(ByteBuffer byteBuffer) {
        Object applyOneRefs = PatchProxy.applyOneRefs(byteBuffer, this, MsgContentFbs.class, "8");
        if (applyOneRefs == PatchProxyResult.class) {
            return __vector_in_bytebuffer(byteBuffer, 6, 1);
        }
        return (ByteBuffer) applyOneRefs;
    }

    /**
     * Slot 2 (offset 8); an absent field gives 0L.
     */
    public long seq() {
        Object apply = PatchProxy.apply(null, this, MsgContentFbs.class, "9");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).longValue();
        }
        int __offset = __offset(8);
        if (__offset != 0) {
            return this.bb.getLong(__offset + this.bb_pos);
        }
        return 0L;
    }

    /**
     * Slot 3 (offset 10); an absent field gives 0L.
     */
    public long clientSeq() {
        Object apply = PatchProxy.apply(null, this, MsgContentFbs.class, "10");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).longValue();
        }
        int __offset = __offset(10);
        if (__offset != 0) {
            return this.bb.getLong(__offset + this.bb_pos);
        }
        return 0L;
    }

    /**
     * Slot 4 (offset 12), a 4-byte int read at the field's place; an absent field gives 0.
     */
    public int msgType() {
        Object apply = PatchProxy.apply(null, this, MsgContentFbs.class, "11");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        int __offset = __offset(12);
        if (__offset != 0) {
            return this.bb.getInt(__offset + this.bb_pos);
        }
        return 0;
    }

    /**
     * Slot 5 (offset 14); an absent field gives 0.
     */
    public int readStatus() {
        Object apply = PatchProxy.apply(null, this, MsgContentFbs.class, "12");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        int __offset = __offset(14);
        if (__offset != 0) {
            return this.bb.getInt(__offset + this.bb_pos);
        }
        return 0;
    }

    /**
     * Slot 6 (offset 16); an absent field gives 0.
     */
    public int outboundStatus() {
        Object apply = PatchProxy.apply(null, this, MsgContentFbs.class, "13");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        int __offset = __offset(16);
        if (__offset != 0) {
            return this.bb.getInt(__offset + this.bb_pos);
        }
        return 0;
    }

    /**
     * Slot 7 (offset 18 = 4 + 2*7), matching addText's slot 7; an absent field gives null.
     */
    public String text() {
        Object apply = PatchProxy.apply(null, this, MsgContentFbs.class, "14");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        int __offset = __offset(18);
        if (__offset != 0) {
            return __string(__offset + this.bb_pos);
        }
        return null;
    }

    public ByteBuffer textAsByteBuffer() {
        Object apply = PatchProxy.apply(null, this, MsgContentFbs.class, "15");
        if (apply != PatchProxyResult.class) {
            return (ByteBuffer) apply;
        }
        return __vector_as_bytebuffer(18, 1);
    }

    public ByteBuffer textInByteBuffer(ByteBuffer byteBuffer) {
        Object applyOneRefs = PatchProxy.applyOneRefs(byteBuffer, this, MsgContentFbs.class, "16");
        if (applyOneRefs == PatchProxyResult.class) {
            return __vector_in_bytebuffer(byteBuffer, 18, 1);
        }
        return (ByteBuffer) applyOneRefs;
    }

    /**
     * Slot 8 (offset 20); an absent field gives null. The two methods below expose its raw bytes
     * in the same two forms as the sender field.
     */
    public String unknownTip() {
        Object apply = PatchProxy.apply(null, this, MsgContentFbs.class, "17");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        int __offset = __offset(20);
        if (__offset != 0) {
            return __string(__offset + this.bb_pos);
        }
        return null;
    }

    public ByteBuffer unknownTipAsByteBuffer() {
        Object apply = PatchProxy.apply(null, this, MsgContentFbs.class, "18");
        if (apply != PatchProxyResult.class) {
            return (ByteBuffer) apply;
        }
        return __vector_as_bytebuffer(20, 1);
    }

    public ByteBuffer unknownTipInByteBuffer(ByteBuffer byteBuffer) {
        Object applyOneRefs = PatchProxy.applyOneRefs(byteBuffer, this, MsgContentFbs.class, "19");
        if (applyOneRefs == PatchProxyResult.class) {
            return __vector_in_bytebuffer(byteBuffer, 20, 1);
        }
        return (ByteBuffer) applyOneRefs;
    }

    /**
     * Reads element i of the slot 9 vector (offset 22). The signed byte is masked with 255, so a
     * stored -1 is returned as 255 and every result lies in 0 to 255. Index i should be below
     * contentBytesLength(). An absent vector gives 0 for any index.
     */
    public int contentBytes(int i) {
        Object applyOneRefs;
        if (PatchProxy.isSupport(MsgContentFbs.class) && (applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(i), this, MsgContentFbs.class, "20")) != PatchProxyResult.class) {
            return ((Number) applyOneRefs).intValue();
        }
        int __offset = __offset(22);
        if (__offset != 0) {
            // __vector follows the field's offset past the 4-byte length prefix to the first
            // element; each element is one byte wide, so element i sits i bytes further on.
            return this.bb.get(__vector(__offset) + (i * 1)) & 255;
        }
        return 0;
    }

    /**
     * Element count from the vector's length prefix; an absent field gives 0, the same as an empty
     * vector, so callers cannot tell the two apart.
     */
    public int contentBytesLength() {
        Object apply = PatchProxy.apply(null, this, MsgContentFbs.class, "21");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        int __offset = __offset(22);
        if (__offset != 0) {
            return __vector_len(__offset);
        }
        return 0;
    }

    /**
     * Whole content vector as one buffer view, so callers can copy it in bulk instead of calling
     * contentBytes(i) per byte.
     */
    public ByteBuffer contentBytesAsByteBuffer() {
        Object apply = PatchProxy.apply(null, this, MsgContentFbs.class, "22");
        if (apply != PatchProxyResult.class) {
            return (ByteBuffer) apply;
        }
        return __vector_as_bytebuffer(22, 1);
    }

    /**
     * Places the content vector's bytes in the caller's buffer rather than allocating a new view.
     */
    public ByteBuffer contentBytesInByteBuffer(ByteBuffer byteBuffer) {
        Object applyOneRefs = PatchProxy.applyOneRefs(byteBuffer, this, MsgContentFbs.class, "23");
        if (applyOneRefs == PatchProxyResult.class) {
            return __vector_in_bytebuffer(byteBuffer, 22, 1);
        }
        return (ByteBuffer) applyOneRefs;
    }

    /**
     * Slot 10 (offset 24); an absent field gives 0L.
     */
    public long sendTime() {
        Object apply = PatchProxy.apply(null, this, MsgContentFbs.class, "24");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).longValue();
        }
        int __offset = __offset(24);
        if (__offset != 0) {
            return this.bb.getLong(__offset + this.bb_pos);
        }
        return 0L;
    }

    /**
     * Allocates a new KwaiReminderFbs for each call; use the overload to reuse one.
     */
    public KwaiReminderFbs reminder() {
        Object apply = PatchProxy.apply(null, this, MsgContentFbs.class, "25");
        if (apply != PatchProxyResult.class) {
            return (KwaiReminderFbs) apply;
        }
        return reminder(new KwaiReminderFbs());
    }

    /**
     * Returns null when slot 11 (offset 26) is absent, and in that case the passed object is left
     * untouched.
     */
    public KwaiReminderFbs reminder(KwaiReminderFbs kwaiReminderFbs) {
        Object applyOneRefs = PatchProxy.applyOneRefs(kwaiReminderFbs, this, MsgContentFbs.class, "26");
        if (applyOneRefs != PatchProxyResult.class) {
            return (KwaiReminderFbs) applyOneRefs;
        }
        int __offset = __offset(26);
        if (__offset != 0) {
            // The field holds an offset to a separate table; __indirect turns it into an absolute
            // position, and the nested reader shares this reader's buffer.
            return kwaiReminderFbs.__assign(__indirect(__offset + this.bb_pos), this.bb);
        }
        return null;
    }

    /**
     * Reads element i of the slot 12 vector (offset 28), masked to 0 to 255 like contentBytes; an
     * absent vector gives 0.
     */
    public int extra(int i) {
        Object applyOneRefs;
        if (PatchProxy.isSupport(MsgContentFbs.class) && (applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(i), this, MsgContentFbs.class, "27")) != PatchProxyResult.class) {
            return ((Number) applyOneRefs).intValue();
        }
        int __offset = __offset(28);
        if (__offset != 0) {
            return this.bb.get(__vector(__offset) + (i * 1)) & 255;
        }
        return 0;
    }

    /**
     * Element count of the extra vector, or 0 when the field is absent.
     */
    public int extraLength() {
        Object apply = PatchProxy.apply(null, this, MsgContentFbs.class, "28");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        int __offset = __offset(28);
        if (__offset != 0) {
            return __vector_len(__offset);
        }
        return 0;
    }

    /**
     * The extra vector's bytes as one view; the method below fills a caller-given buffer instead.
     */
    public ByteBuffer extraAsByteBuffer() {
        Object apply = PatchProxy.apply(null, this, MsgContentFbs.class, "29");
        if (apply != PatchProxyResult.class) {
            return (ByteBuffer) apply;
        }
        return __vector_as_bytebuffer(28, 1);
    }

    public ByteBuffer extraInByteBuffer(ByteBuffer byteBuffer) {
        Object applyOneRefs = PatchProxy.applyOneRefs(byteBuffer, this, MsgContentFbs.class, "30");
        if (applyOneRefs == PatchProxyResult.class) {
            return __vector_in_bytebuffer(byteBuffer, 28, 1);
        }
        return (ByteBuffer) applyOneRefs;
    }

    /**
     * Slot 13 (offset 30); an absent field gives null. The two methods below expose the raw UTF-8
     * bytes.
     */
    public String target() {
        Object apply = PatchProxy.apply(null, this, MsgContentFbs.class, "31");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        int __offset = __offset(30);
        if (__offset != 0) {
            return __string(__offset + this.bb_pos);
        }
        return null;
    }

    public ByteBuffer targetAsByteBuffer() {
        Object apply = PatchProxy.apply(null, this, MsgContentFbs.class, "32");
        if (apply != PatchProxyResult.class) {
            return (ByteBuffer) apply;
        }
        return __vector_as_bytebuffer(30, 1);
    }

    public ByteBuffer targetInByteBuffer(ByteBuffer byteBuffer) {
        Object applyOneRefs = PatchProxy.applyOneRefs(byteBuffer, this, MsgContentFbs.class, "33");
        if (applyOneRefs == PatchProxyResult.class) {
            return __vector_in_bytebuffer(byteBuffer, 30, 1);
        }
        return (ByteBuffer) applyOneRefs;
    }

    /**
     * Slot 14 (offset 32); an absent field gives 0.
     */
    public int targetType() {
        Object apply = PatchProxy.apply(null, this, MsgContentFbs.class, "34");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        int __offset = __offset(32);
        if (__offset != 0) {
            return this.bb.getInt(__offset + this.bb_pos);
        }
        return 0;
    }

    /**
     * Slot 15 (offset 34), the last of the sixteen slots; an absent field gives 0.
     */
    public int receipt() {
        Object apply = PatchProxy.apply(null, this, MsgContentFbs.class, "35");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        int __offset = __offset(34);
        if (__offset != 0) {
            return this.bb.getInt(__offset + this.bb_pos);
        }
        return 0;
    }

    /**
     * Writes a whole record in one call. Parameter i is the sender offset, i5 text, i6 unknownTip,
     * i7 contentBytes, i8 reminder, i9 extra and i10 target; all of these must come from objects
     * already finished in the same builder, because a table cannot be started while another object
     * is open. Returns the offset of the finished table.
     */
    public static int createMsgContentFbs(FlatBufferBuilder builder, long j, int i, long j2, long j3, int i2, int i3, int i4, int i5, int i6, int i7, long j4, int i8, int i9, int i10, int i11, int i12) {
        if (PatchProxy.isSupport(MsgContentFbs.class)) {
            Object apply = PatchProxy.apply(new Object[]{builder, Long.valueOf(j), Integer.valueOf(i), Long.valueOf(j2), Long.valueOf(j3), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4), Integer.valueOf(i5), Integer.valueOf(i6), Integer.valueOf(i7), Long.valueOf(j4), Integer.valueOf(i8), Integer.valueOf(i9), Integer.valueOf(i10), Integer.valueOf(i11), Integer.valueOf(i12)}, null, MsgContentFbs.class, "36");
            if (apply != PatchProxyResult.class) {
                return ((Number) apply).intValue();
            }
        }
        // Sixteen vtable slots, numbered 0 to 15 across the add methods.
        builder.startTable(16);
        // The 8-byte longs are added before the 4-byte values so that alignment padding between
        // fields stays small; the order fixes only the data layout, not the slot each field reads
        // from.
        addSendTime(builder, j4);
        addClientSeq(builder, j3);
        addSeq(builder, j2);
        addMsgId(builder, j);
        // Offsets and ints follow the longs, from the highest slot down; the accessors find each
        // one by slot number, so this order does not affect reading.
        addReceipt(builder, i12);
        addTargetType(builder, i11);
        addTarget(builder, i10);
        addExtra(builder, i9);
        addReminder(builder, i8);
        addContentBytes(builder, i7);
        addUnknownTip(builder, i6);
        addText(builder, i5);
        addOutboundStatus(builder, i4);
        addReadStatus(builder, i3);
        addMsgType(builder, i2);
        addSender(builder, i);
        return endMsgContentFbs(builder);
    }

    /**
     * Starts a sixteen-slot table for callers that add fields one at a time; endMsgContentFbs must
     * be called once the fields are added.
     */
    public static void startMsgContentFbs(FlatBufferBuilder builder) {
        if (!PatchProxy.applyVoidOneRefs(builder, null, MsgContentFbs.class, "37")) {
            builder.startTable(16);
        }
    }

    /**
     * Stores into slot 0. With default 0L, a msgId of 0 is normally not written at all and reads
     * back as the default.
     */
    public static void addMsgId(FlatBufferBuilder builder, long j) {
        if (!PatchProxy.isSupport(MsgContentFbs.class) || !PatchProxy.applyVoidTwoRefs(builder, Long.valueOf(j), null, MsgContentFbs.class, "38")) {
            builder.addLong(0, j, 0L);
        }
    }

    /**
     * Takes the offset of a string already made in this builder, for example by createString, and
     * stores it in slot 1.
     */
    public static void addSender(FlatBufferBuilder builder, int i) {
        if (!PatchProxy.isSupport(MsgContentFbs.class) || !PatchProxy.applyVoidTwoRefs(builder, Integer.valueOf(i), null, MsgContentFbs.class, "39")) {
            builder.addOffset(1, i, 0);
        }
    }

    public static void addSeq(FlatBufferBuilder builder, long j) {
        if (!PatchProxy.isSupport(MsgContentFbs.class) || !PatchProxy.applyVoidTwoRefs(builder, Long.valueOf(j), null, MsgContentFbs.class, "40")) {
            builder.addLong(2, j, 0L);
        }
    }

    public static void addClientSeq(FlatBufferBuilder builder, long j) {
        if (!PatchProxy.isSupport(MsgContentFbs.class) || !PatchProxy.applyVoidTwoRefs(builder, Long.valueOf(j), null, MsgContentFbs.class, "41")) {
            builder.addLong(3, j, 0L);
        }
    }

    public static void addMsgType(FlatBufferBuilder builder, int i) {
        if (!PatchProxy.isSupport(MsgContentFbs.class) || !PatchProxy.applyVoidTwoRefs(builder, Integer.valueOf(i), null, MsgContentFbs.class, "42")) {
            builder.addInt(4, i, 0);
        }
    }

    public static void addReadStatus(FlatBufferBuilder builder, int i) {
        if (!PatchProxy.isSupport(MsgContentFbs.class) || !PatchProxy.applyVoidTwoRefs(builder, Integer.valueOf(i), null, MsgContentFbs.class, "43")) {
            builder.addInt(5, i, 0);
        }
    }

    public static void addOutboundStatus(FlatBufferBuilder builder, int i) {
        if (!PatchProxy.isSupport(MsgContentFbs.class) || !PatchProxy.applyVoidTwoRefs(builder, Integer.valueOf(i), null, MsgContentFbs.class, "44")) {
            builder.addInt(6, i, 0);
        }
    }

    /**
     * Slot 7; the offset must come from a string finished before this table was started.
     */
    public static void addText(FlatBufferBuilder builder, int i) {
        if (!PatchProxy.isSupport(MsgContentFbs.class) || !PatchProxy.applyVoidTwoRefs(builder, Integer.valueOf(i), null, MsgContentFbs.class, "45")) {
            builder.addOffset(7, i, 0);
        }
    }

    public static void addUnknownTip(FlatBufferBuilder builder, int i) {
        if (!PatchProxy.isSupport(MsgContentFbs.class) || !PatchProxy.applyVoidTwoRefs(builder, Integer.valueOf(i), null, MsgContentFbs.class, "46")) {
            builder.addOffset(8, i, 0);
        }
    }

    /**
     * Slot 9; the offset usually comes from createContentBytesVector, or from
     * startContentBytesVector followed by the builder's endVector.
     */
    public static void addContentBytes(FlatBufferBuilder builder, int i) {
        if (!PatchProxy.isSupport(MsgContentFbs.class) || !PatchProxy.applyVoidTwoRefs(builder, Integer.valueOf(i), null, MsgContentFbs.class, "47")) {
            builder.addOffset(9, i, 0);
        }
    }

    /**
     * Builds a byte vector from the whole array and returns its offset. An empty array gives a
     * vector of length 0, which contentBytesLength reads as 0.
     */
    public static int createContentBytesVector(FlatBufferBuilder builder, byte[] bArr) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(builder, bArr, null, MsgContentFbs.class, "48");
        if (applyTwoRefs != PatchProxyResult.class) {
            return ((Number) applyTwoRefs).intValue();
        }
        // Element size 1 and alignment 1; the count lets the builder reserve space and write the
        // length prefix.
        builder.startVector(1, bArr.length, 1);
        // The builder writes from the end of its buffer backwards, so the bytes are added last to
        // first to come out in array order: for [a, b, c] it adds c, b, a and a reader sees a, b,
        // c.
        for (int length = bArr.length - 1; length >= 0; length--) {
            builder.addByte(bArr[length]);
        }
        // Closes the vector and returns its offset, to be passed to addContentBytes.
        return builder.endVector();
    }

    /**
     * For callers that add the bytes themselves: i bytes must then be added in reverse order
     * through addByte, and the vector closed with endVector, before the table is started.
     */
    public static void startContentBytesVector(FlatBufferBuilder builder, int i) {
        if (!PatchProxy.isSupport(MsgContentFbs.class) || !PatchProxy.applyVoidTwoRefs(builder, Integer.valueOf(i), null, MsgContentFbs.class, "49")) {
            builder.startVector(1, i, 1);
        }
    }

    /**
     * Slot 10; a 0 value is normally omitted and reads back as 0L.
     */
    public static void addSendTime(FlatBufferBuilder builder, long j) {
        if (!PatchProxy.isSupport(MsgContentFbs.class) || !PatchProxy.applyVoidTwoRefs(builder, Long.valueOf(j), null, MsgContentFbs.class, "50")) {
            builder.addLong(10, j, 0L);
        }
    }

    /**
     * Slot 11; the offset must be of a KwaiReminderFbs table finished in this builder before this
     * table was started.
     */
    public static void addReminder(FlatBufferBuilder builder, int i) {
        if (!PatchProxy.isSupport(MsgContentFbs.class) || !PatchProxy.applyVoidTwoRefs(builder, Integer.valueOf(i), null, MsgContentFbs.class, "51")) {
            builder.addOffset(11, i, 0);
        }
    }

    /**
     * Slot 12; the offset usually comes from createExtraVector.
     */
    public static void addExtra(FlatBufferBuilder builder, int i) {
        if (!PatchProxy.isSupport(MsgContentFbs.class) || !PatchProxy.applyVoidTwoRefs(builder, Integer.valueOf(i), null, MsgContentFbs.class, "52")) {
            builder.addOffset(12, i, 0);
        }
    }

    /**
     * Builds the extra vector in the same way as createContentBytesVector, adding bytes in reverse
     * so they read back in array order.
     */
    public static int createExtraVector(FlatBufferBuilder builder, byte[] bArr) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(builder, bArr, null, MsgContentFbs.class, "53");
        if (applyTwoRefs != PatchProxyResult.class) {
            return ((Number) applyTwoRefs).intValue();
        }
        builder.startVector(1, bArr.length, 1);
        for (int length = bArr.length - 1; length >= 0; length--) {
            builder.addByte(bArr[length]);
        }
        return builder.endVector();
    }

    /**
     * Opens an extra vector of i one-byte elements; the caller fills it in reverse and closes it
     * with endVector.
     */
    public static void startExtraVector(FlatBufferBuilder builder, int i) {
        if (!PatchProxy.isSupport(MsgContentFbs.class) || !PatchProxy.applyVoidTwoRefs(builder, Integer.valueOf(i), null, MsgContentFbs.class, "54")) {
            builder.startVector(1, i, 1);
        }
    }

    /**
     * Slot 13, holding the offset of a string made earlier in this builder.
     */
    public static void addTarget(FlatBufferBuilder builder, int i) {
        if (!PatchProxy.isSupport(MsgContentFbs.class) || !PatchProxy.applyVoidTwoRefs(builder, Integer.valueOf(i), null, MsgContentFbs.class, "55")) {
            builder.addOffset(13, i, 0);
        }
    }

    /**
     * Slot 14; a value of 0 is normally omitted and reads back as 0.
     */
    public static void addTargetType(FlatBufferBuilder builder, int i) {
        if (!PatchProxy.isSupport(MsgContentFbs.class) || !PatchProxy.applyVoidTwoRefs(builder, Integer.valueOf(i), null, MsgContentFbs.class, "56")) {
            builder.addInt(14, i, 0);
        }
    }

    /**
     * Slot 15; a value of 0 is normally omitted and reads back as 0.
     */
    public static void addReceipt(FlatBufferBuilder builder, int i) {
        if (!PatchProxy.isSupport(MsgContentFbs.class) || !PatchProxy.applyVoidTwoRefs(builder, Integer.valueOf(i), null, MsgContentFbs.class, "57")) {
            builder.addInt(15, i, 0);
        }
    }

    /**
     * Writes the vtable for the fields added since the table was started and returns the table's
     * offset, which can be given to the builder's finish method to make it the root read by
     * getRootAsMsgContentFbs.
     */
    public static int endMsgContentFbs(FlatBufferBuilder builder) {
        Object applyOneRefs = PatchProxy.applyOneRefs(builder, null, MsgContentFbs.class, "58");
        if (applyOneRefs == PatchProxyResult.class) {
            return builder.endTable();
        }
        return ((Number) applyOneRefs).intValue();
    }
}
