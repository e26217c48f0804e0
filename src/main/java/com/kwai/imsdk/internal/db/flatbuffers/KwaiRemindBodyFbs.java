/*
 * Reads and writes one reminder entry as a FlatBuffers table with ten fields: a message id, a
 * type, a target id and name, a start index and length, a conversation id and type, a read flag
 * and a byte vector called extra. To read, getRootAsKwaiRemindBodyFbs or __assign points an
 * instance at a table, and each accessor looks the field up through the vtable, returning a
 * default when it is absent. To write, the strings and the extra vector are built first, then
 * either createKwaiRemindBodyFbs or start, add calls and end produce the table's offset. Each
 * method first passes its arguments to PatchProxy and returns that result unless it is the
 * PatchProxyResult.class sentinel.
 */
package com.kwai.imsdk.internal.db.flatbuffers;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 端上存储 flatbuffers 数据的各字段分别对应的 struct
 */
public final class KwaiRemindBodyFbs extends Table {
  /**
   * Allocates a new accessor on every call; the two-argument form lets a caller reuse one
   * instance.
   */
  public static KwaiRemindBodyFbs getRootAsKwaiRemindBodyFbs(ByteBuffer _bb) {
    Object proxyResult = PatchProxy.applyOneRefs(_bb, null, KwaiRemindBodyFbs.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (KwaiRemindBodyFbs) proxyResult;
    }
    return getRootAsKwaiRemindBodyFbs(_bb, new KwaiRemindBodyFbs());
  }

  public static KwaiRemindBodyFbs getRootAsKwaiRemindBodyFbs(ByteBuffer _bb, KwaiRemindBodyFbs obj) {
    Object proxyResult = PatchProxy.applyTwoRefs(_bb, obj, null, KwaiRemindBodyFbs.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (KwaiRemindBodyFbs) proxyResult;
    }
    // This sets the caller's buffer to little-endian, so the change stays on that buffer after the
    // call.
    _bb.order(ByteOrder.LITTLE_ENDIAN);
    // The root offset is read at the buffer's current position and is relative to it: with
    // position 0 and a stored int of 12, the table starts at byte 12.
    return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb));
  }
  public void __init(int _i, ByteBuffer _bb) {
    boolean isSupport = PatchProxy.isSupport(KwaiRemindBodyFbs.class) && PatchProxy.applyVoidTwoRefs(_i, _bb, this, KwaiRemindBodyFbs.class, "3");
    if (isSupport) {
      return;
    }
    // The table's position and its vtable (found through the signed offset at the table's start)
    // are set by the library's reset.
    __reset(_i, _bb);
  }
  /**
   * Re-points this same instance at another table and returns it, so one object can be reused
   * across many reads without allocating.
   */
  public KwaiRemindBodyFbs __assign(int _i, ByteBuffer _bb) {
    if (PatchProxy.isSupport(KwaiRemindBodyFbs.class)) {
      Object proxyResult = PatchProxy.applyTwoRefs(_i, _bb, this, KwaiRemindBodyFbs.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (KwaiRemindBodyFbs) proxyResult;
      }
    }
    __init(_i, _bb);
    return this;
  }

  public long msgId() {
    Object proxyResult = PatchProxy.apply(null, this, KwaiRemindBodyFbs.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).longValue();
    }
    // Field slots sit at 4 + 2 × field id in the vtable, so msgId (id 0) is at 4. A result of 0
    // means the field was not stored, which is also what happens when the builder skips a value
    // equal to its default, so 0L is returned either way.
    int o = __offset(4);
    return o != 0 ? bb.getLong(o + bb_pos) : 0L;
  }
  public int type() {
    Object proxyResult = PatchProxy.apply(null, this, KwaiRemindBodyFbs.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    int o = __offset(6);
    return o != 0 ? bb.getInt(o + bb_pos) : 0;
  }
  public String targetId() {
    Object proxyResult = PatchProxy.apply(null, this, KwaiRemindBodyFbs.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    int o = __offset(8);
    // Decodes the UTF-8 bytes into a new String on each call; an absent field gives null.
    return o != 0 ? __string(o + bb_pos) : null;
  }
  public ByteBuffer targetIdAsByteBuffer() {
    Object proxyResult = PatchProxy.apply(null, this, KwaiRemindBodyFbs.class, "8");
    if (proxyResult != PatchProxyResult.class) {
      return (ByteBuffer) proxyResult;
    }
    // Returns the string's raw UTF-8 bytes (element size 1) without decoding them into a String.
    return __vector_as_bytebuffer(8, 1);
  }
  public ByteBuffer targetIdInByteBuffer(ByteBuffer _bb) {
    Object proxyResult = PatchProxy.applyOneRefs(_bb, this, KwaiRemindBodyFbs.class, "9");
    if (proxyResult != PatchProxyResult.class) {
      return (ByteBuffer) proxyResult;
    }
    // Same bytes as the AsByteBuffer form, but placed in the buffer the caller supplies.
    return __vector_in_bytebuffer(_bb, 8, 1);
  }
  public int startIndex() {
    Object proxyResult = PatchProxy.apply(null, this, KwaiRemindBodyFbs.class, "10");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // startIndex is field id 3, so its slot is 4 + 2 × 3 = 10.
    int o = __offset(10);
    return o != 0 ? bb.getInt(o + bb_pos) : 0;
  }
  public int length() {
    Object proxyResult = PatchProxy.apply(null, this, KwaiRemindBodyFbs.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    int o = __offset(12);
    return o != 0 ? bb.getInt(o + bb_pos) : 0;
  }
  /**
   * 会话id
   */
  public String conversationId() {
    Object proxyResult = PatchProxy.apply(null, this, KwaiRemindBodyFbs.class, "12");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    int o = __offset(14);
    return o != 0 ? __string(o + bb_pos) : null;
  }
  public ByteBuffer conversationIdAsByteBuffer() {
    Object proxyResult = PatchProxy.apply(null, this, KwaiRemindBodyFbs.class, "13");
    if (proxyResult != PatchProxyResult.class) {
      return (ByteBuffer) proxyResult;
    }
    return __vector_as_bytebuffer(14, 1);
  }
  public ByteBuffer conversationIdInByteBuffer(ByteBuffer _bb) {
    Object proxyResult = PatchProxy.applyOneRefs(_bb, this, KwaiRemindBodyFbs.class, "14");
    if (proxyResult != PatchProxyResult.class) {
      return (ByteBuffer) proxyResult;
    }
    return __vector_in_bytebuffer(_bb, 14, 1);
  }
  /**
   * 会话类型
   */
  public int conversationType() {
    Object proxyResult = PatchProxy.apply(null, this, KwaiRemindBodyFbs.class, "15");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    int o = __offset(16);
    // conversationType is field id 6 (slot 16); an absent field reads as 0.
    return o != 0 ? bb.getInt(o + bb_pos) : 0;
  }
  public String targetName() {
    Object proxyResult = PatchProxy.apply(null, this, KwaiRemindBodyFbs.class, "16");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    int o = __offset(18);
    return o != 0 ? __string(o + bb_pos) : null;
  }
  public ByteBuffer targetNameAsByteBuffer() {
    Object proxyResult = PatchProxy.apply(null, this, KwaiRemindBodyFbs.class, "17");
    if (proxyResult != PatchProxyResult.class) {
      return (ByteBuffer) proxyResult;
    }
    return __vector_as_bytebuffer(18, 1);
  }
  public ByteBuffer targetNameInByteBuffer(ByteBuffer _bb) {
    Object proxyResult = PatchProxy.applyOneRefs(_bb, this, KwaiRemindBodyFbs.class, "18");
    if (proxyResult != PatchProxyResult.class) {
      return (ByteBuffer) proxyResult;
    }
    return __vector_in_bytebuffer(_bb, 18, 1);
  }
  public boolean targetRead() {
    Object proxyResult = PatchProxy.apply(null, this, KwaiRemindBodyFbs.class, "19");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    int o = __offset(20);
    // Any nonzero stored byte counts as true; an absent field reads as false.
    return o != 0 ? 0!=bb.get(o + bb_pos) : false;
  }
  public int extra(int j) {
    if (PatchProxy.isSupport(KwaiRemindBodyFbs.class)) {
      Object proxyResult = PatchProxy.applyOneRefs(j, this, KwaiRemindBodyFbs.class, "20");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
    }
    // j is not checked here, so callers must keep 0 <= j < extraLength().
    int o = __offset(22);
    // The mask returns the byte as an unsigned value: a stored byte of -1 comes back as 255.
    return o != 0 ? bb.get(__vector(o) + j * 1) & 0xFF : 0;
  }
  public int extraLength() {
    Object proxyResult = PatchProxy.apply(null, this, KwaiRemindBodyFbs.class, "21");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    int o = __offset(22);
    // Returns 0 both when the vector is absent and when it is empty.
    return o != 0 ? __vector_len(o) : 0;
  }
  public ByteBuffer extraAsByteBuffer() {
    Object proxyResult = PatchProxy.apply(null, this, KwaiRemindBodyFbs.class, "22");
    if (proxyResult != PatchProxyResult.class) {
      return (ByteBuffer) proxyResult;
    }
    return __vector_as_bytebuffer(22, 1);
  }
  public ByteBuffer extraInByteBuffer(ByteBuffer _bb) {
    Object proxyResult = PatchProxy.applyOneRefs(_bb, this, KwaiRemindBodyFbs.class, "23");
    if (proxyResult != PatchProxyResult.class) {
      return (ByteBuffer) proxyResult;
    }
    return __vector_in_bytebuffer(_bb, 22, 1);
  }
  /**
   * The offsets passed in must already exist in this builder, because strings and vectors cannot
   * be created while a table is open.
   */
  public static int createKwaiRemindBodyFbs(FlatBufferBuilder builder, long msgId, int type, int targetIdOffset, int startIndex, int length, int conversationIdOffset, int conversationType, int targetNameOffset, boolean targetRead, int extraOffset) {
    if (PatchProxy.isSupport(KwaiRemindBodyFbs.class)) {
      Object proxyResult = PatchProxy.apply(new Object[]{builder, msgId, type, targetIdOffset, startIndex, length, conversationIdOffset, conversationType, targetNameOffset, targetRead, extraOffset}, null, KwaiRemindBodyFbs.class, "24");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
    }
    // Ten slots, one per field id 0 to 9. The add calls run from the 8-byte long through the
    // 4-byte ints and offsets to the 1-byte boolean, which keeps alignment padding small; their
    // order does not change which slot a field uses.
    builder.startTable(10);
    addMsgId(builder, msgId);
    addExtra(builder, extraOffset);
    addTargetName(builder, targetNameOffset);
    addConversationType(builder, conversationType);
    addConversationId(builder, conversationIdOffset);
    addLength(builder, length);
    addStartIndex(builder, startIndex);
    addTargetId(builder, targetIdOffset);
    addType(builder, type);
    addTargetRead(builder, targetRead);
    return endKwaiRemindBodyFbs(builder);
  }

  public static void startKwaiRemindBodyFbs(FlatBufferBuilder builder) {
    if (PatchProxy.applyVoidOneRefs(builder, null, KwaiRemindBodyFbs.class, "25")) {
      return;
    }
    // After this, call the add methods in any order and then endKwaiRemindBodyFbs; nested strings
    // and vectors must be built before this call.
    builder.startTable(10);
  }

  public static void addMsgId(FlatBufferBuilder builder, long msgId) {
    boolean isSupport = PatchProxy.isSupport(KwaiRemindBodyFbs.class) && PatchProxy.applyVoidTwoRefs(builder, msgId, null, KwaiRemindBodyFbs.class, "26");
    if (isSupport) {
      return;
    }
    // When msgId equals the default 0L it is not written, and msgId() still reads back 0L.
    builder.addLong(0, msgId, 0L);
  }

  public static void addType(FlatBufferBuilder builder, int type) {
    boolean isSupport = PatchProxy.isSupport(KwaiRemindBodyFbs.class) && PatchProxy.applyVoidTwoRefs(builder, type, null, KwaiRemindBodyFbs.class, "27");
    if (isSupport) {
      return;
    }
    builder.addInt(1, type, 0);
  }

  public static void addTargetId(FlatBufferBuilder builder, int targetIdOffset) {
    boolean isSupport = PatchProxy.isSupport(KwaiRemindBodyFbs.class) && PatchProxy.applyVoidTwoRefs(builder, targetIdOffset, null, KwaiRemindBodyFbs.class, "28");
    if (isSupport) {
      return;
    }
    // An offset of 0 equals the default and is not written, so targetId() then returns null.
    builder.addOffset(2, targetIdOffset, 0);
  }

  public static void addStartIndex(FlatBufferBuilder builder, int startIndex) {
    boolean isSupport = PatchProxy.isSupport(KwaiRemindBodyFbs.class) && PatchProxy.applyVoidTwoRefs(builder, startIndex, null, KwaiRemindBodyFbs.class, "29");
    if (isSupport) {
      return;
    }
    builder.addInt(3, startIndex, 0);
  }

  public static void addLength(FlatBufferBuilder builder, int length) {
    boolean isSupport = PatchProxy.isSupport(KwaiRemindBodyFbs.class) && PatchProxy.applyVoidTwoRefs(builder, length, null, KwaiRemindBodyFbs.class, "30");
    if (isSupport) {
      return;
    }
    builder.addInt(4, length, 0);
  }

  public static void addConversationId(FlatBufferBuilder builder, int conversationIdOffset) {
    boolean isSupport = PatchProxy.isSupport(KwaiRemindBodyFbs.class) && PatchProxy.applyVoidTwoRefs(builder, conversationIdOffset, null, KwaiRemindBodyFbs.class, "31");
    if (isSupport) {
      return;
    }
    builder.addOffset(5, conversationIdOffset, 0);
  }

  public static void addConversationType(FlatBufferBuilder builder, int conversationType) {
    boolean isSupport = PatchProxy.isSupport(KwaiRemindBodyFbs.class) && PatchProxy.applyVoidTwoRefs(builder, conversationType, null, KwaiRemindBodyFbs.class, "32");
    if (isSupport) {
      return;
    }
    builder.addInt(6, conversationType, 0);
  }

  public static void addTargetName(FlatBufferBuilder builder, int targetNameOffset) {
    boolean isSupport = PatchProxy.isSupport(KwaiRemindBodyFbs.class) && PatchProxy.applyVoidTwoRefs(builder, targetNameOffset, null, KwaiRemindBodyFbs.class, "33");
    if (isSupport) {
      return;
    }
    builder.addOffset(7, targetNameOffset, 0);
  }

  public static void addTargetRead(FlatBufferBuilder builder, boolean targetRead) {
    boolean isSupport = PatchProxy.isSupport(KwaiRemindBodyFbs.class) && PatchProxy.applyVoidTwoRefs(builder, targetRead, null, KwaiRemindBodyFbs.class, "34");
    if (isSupport) {
      return;
    }
    // A false value is not written, and targetRead() then reads false because the field is absent.
    builder.addBoolean(8, targetRead, false);
  }

  public static void addExtra(FlatBufferBuilder builder, int extraOffset) {
    boolean isSupport = PatchProxy.isSupport(KwaiRemindBodyFbs.class) && PatchProxy.applyVoidTwoRefs(builder, extraOffset, null, KwaiRemindBodyFbs.class, "35");
    if (isSupport) {
      return;
    }
    builder.addOffset(9, extraOffset, 0);
  }

  public static int createExtraVector(FlatBufferBuilder builder, byte[] data) {
    Object proxyResult = PatchProxy.applyTwoRefs(builder, data, null, KwaiRemindBodyFbs.class, "36");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // Element size 1 with alignment 1; data must not be null because its length is read at once.
    builder.startVector(1, data.length, 1);
    // The builder writes back to front, so bytes are added last-first: for {7, 8, 9} it adds 9, 8,
    // 7, and the stored vector reads 7, 8, 9.
    for (int i = data.length - 1; i >= 0; i--) builder.addByte(data[i]);
    return builder.endVector();
  }

  public static void startExtraVector(FlatBufferBuilder builder, int numElems) {
    boolean isSupport = PatchProxy.isSupport(KwaiRemindBodyFbs.class) && PatchProxy.applyVoidTwoRefs(builder, numElems, null, KwaiRemindBodyFbs.class, "37");
    if (isSupport) {
      return;
    }
    // Callers then add numElems bytes last-first, call builder.endVector(), and pass that offset
    // to addExtra.
    builder.startVector(1, numElems, 1);
  }

  public static int endKwaiRemindBodyFbs(FlatBufferBuilder builder) {
    Object proxyResult = PatchProxy.applyOneRefs(builder, null, KwaiRemindBodyFbs.class, "38");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // The returned offset locates this table in the builder;
    // KwaiReminderFbs.createRemindBodyListVector takes such offsets as its elements.
    return builder.endTable();
  }
}
