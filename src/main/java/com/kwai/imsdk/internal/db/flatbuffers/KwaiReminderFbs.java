/*
 * Wraps a list of KwaiRemindBodyFbs tables in a FlatBuffers table with a single field. Reading
 * starts from getRootAsKwaiReminderFbs; remindBodyList then follows the vector of offsets to each
 * entry, and remindBodyListLength gives its size. Writing builds each entry with KwaiRemindBodyFbs
 * first, gathers their offsets into a vector through createRemindBodyListVector, and then closes
 * this table. Each method first consults PatchProxy and returns early when that gives a result
 * other than the PatchProxyResult.class sentinel.
 */
package com.kwai.imsdk.internal.db.flatbuffers;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 端上存储 flatbuffers 时，序列化前的 struct
 */
public final class KwaiReminderFbs extends Table {
  public static KwaiReminderFbs getRootAsKwaiReminderFbs(ByteBuffer _bb) {
    Object proxyResult = PatchProxy.applyOneRefs(_bb, null, KwaiReminderFbs.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (KwaiReminderFbs) proxyResult;
    }
    return getRootAsKwaiReminderFbs(_bb, new KwaiReminderFbs());
  }

  public static KwaiReminderFbs getRootAsKwaiReminderFbs(ByteBuffer _bb, KwaiReminderFbs obj) {
    Object proxyResult = PatchProxy.applyTwoRefs(_bb, obj, null, KwaiReminderFbs.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (KwaiReminderFbs) proxyResult;
    }
    _bb.order(ByteOrder.LITTLE_ENDIAN);
    // As with the entry table, the caller's buffer is left in little-endian order, and the root
    // offset is taken relative to its current position.
    return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb));
  }
  public void __init(int _i, ByteBuffer _bb) {
    boolean isSupport = PatchProxy.isSupport(KwaiReminderFbs.class) && PatchProxy.applyVoidTwoRefs(_i, _bb, this, KwaiReminderFbs.class, "3");
    if (isSupport) {
      return;
    }
    __reset(_i, _bb);
  }
  public KwaiReminderFbs __assign(int _i, ByteBuffer _bb) {
    if (PatchProxy.isSupport(KwaiReminderFbs.class)) {
      Object proxyResult = PatchProxy.applyTwoRefs(_i, _bb, this, KwaiReminderFbs.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (KwaiReminderFbs) proxyResult;
      }
    }
    __init(_i, _bb);
    return this;
  }

  public KwaiRemindBodyFbs remindBodyList(int j) {
    if (PatchProxy.isSupport(KwaiReminderFbs.class)) {
      Object proxyResult = PatchProxy.applyOneRefs(j, this, KwaiReminderFbs.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (KwaiRemindBodyFbs) proxyResult;
      }
    }
    // Allocates a new entry accessor on every call; when looping over the list, pass one reused
    // instance to the two-argument form.
    return remindBodyList(new KwaiRemindBodyFbs(), j);
  }
  public KwaiRemindBodyFbs remindBodyList(KwaiRemindBodyFbs obj, int j) {
    if (PatchProxy.isSupport(KwaiReminderFbs.class)) {
      Object proxyResult = PatchProxy.applyTwoRefs(obj, j, this, KwaiReminderFbs.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (KwaiRemindBodyFbs) proxyResult;
      }
    }
    int o = __offset(4);
    // Each element is a 4-byte offset that __indirect follows to an entry table; j = 2 reads the
    // offset 8 bytes past the vector start. j is not bounds-checked, and null is returned when the
    // list field is absent.
    return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null;
  }
  public int remindBodyListLength() {
    Object proxyResult = PatchProxy.apply(null, this, KwaiReminderFbs.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    int o = __offset(4);
    // An absent list reads as length 0, so a loop over it simply does not run.
    return o != 0 ? __vector_len(o) : 0;
  }
  public static int createKwaiReminderFbs(FlatBufferBuilder builder, int remindBodyListOffset) {
    if (PatchProxy.isSupport(KwaiReminderFbs.class)) {
      Object proxyResult = PatchProxy.applyTwoRefs(builder, remindBodyListOffset, null, KwaiReminderFbs.class, "8");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
    }
    // One slot, since the table holds only the list field.
    builder.startTable(1);
    addRemindBodyList(builder, remindBodyListOffset);
    return endKwaiReminderFbs(builder);
  }

  public static void startKwaiReminderFbs(FlatBufferBuilder builder) {
    if (PatchProxy.applyVoidOneRefs(builder, null, KwaiReminderFbs.class, "9")) {
      return;
    }
    builder.startTable(1);
  }

  public static void addRemindBodyList(FlatBufferBuilder builder, int remindBodyListOffset) {
    boolean isSupport = PatchProxy.isSupport(KwaiReminderFbs.class) && PatchProxy.applyVoidTwoRefs(builder, remindBodyListOffset, null, KwaiReminderFbs.class, "10");
    if (isSupport) {
      return;
    }
    // Field id 0, which the reader finds at vtable slot 4; an offset of 0 is not written.
    builder.addOffset(0, remindBodyListOffset, 0);
  }

  public static int createRemindBodyListVector(FlatBufferBuilder builder, int[] data) {
    Object proxyResult = PatchProxy.applyTwoRefs(builder, data, null, KwaiReminderFbs.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // Elements are 4-byte offsets with 4-byte alignment, each coming from
    // KwaiRemindBodyFbs.endKwaiRemindBodyFbs on the same builder.
    builder.startVector(4, data.length, 4);
    // Added last-first because the builder writes back to front; addOffset turns each absolute
    // offset into one relative to its own position in the vector.
    for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]);
    return builder.endVector();
  }

  public static void startRemindBodyListVector(FlatBufferBuilder builder, int numElems) {
    boolean isSupport = PatchProxy.isSupport(KwaiReminderFbs.class) && PatchProxy.applyVoidTwoRefs(builder, numElems, null, KwaiReminderFbs.class, "12");
    if (isSupport) {
      return;
    }
    // Callers then add numElems entry offsets last-first with builder.addOffset and close the
    // vector with builder.endVector().
    builder.startVector(4, numElems, 4);
  }

  public static int endKwaiReminderFbs(FlatBufferBuilder builder) {
    Object proxyResult = PatchProxy.applyOneRefs(builder, null, KwaiReminderFbs.class, "13");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // The returned offset locates the finished table and can serve as the buffer's root.
    return builder.endTable();
  }
}
