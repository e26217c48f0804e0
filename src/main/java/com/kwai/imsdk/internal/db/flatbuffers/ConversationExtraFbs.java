/*
 * Reads and builds a FlatBuffers table that holds one field, an offset to a UserStatusFbs table.
 * Reading starts at getRootAsConversationExtraFbs, which positions an instance on the buffer so
 * userStatus can locate the nested table. Building calls either createConversationExtraFbs or the
 * start, add and end methods in that order. The UserStatusFbs must already be written to the same
 * builder, so that its offset exists before this table is opened.
 */
package com.kwai.imsdk.internal.db.flatbuffers;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class ConversationExtraFbs extends Table {
  public static ConversationExtraFbs getRootAsConversationExtraFbs(ByteBuffer _bb) {
    Object result = PatchProxy.applyOneRefs(_bb, null, ConversationExtraFbs.class, "1");
    if (result != PatchProxyResult.class) {
      return (ConversationExtraFbs) result;
    }
    return getRootAsConversationExtraFbs(_bb, new ConversationExtraFbs());
  }
  public static ConversationExtraFbs getRootAsConversationExtraFbs(ByteBuffer _bb, ConversationExtraFbs obj) {
    Object result = PatchProxy.applyTwoRefs(_bb, obj, null, ConversationExtraFbs.class, "2");
    if (result != PatchProxyResult.class) {
      return (ConversationExtraFbs) result;
    }
    // The root's first four bytes hold a little-endian offset to the table, relative to the buffer
    // position; for example, position 0 and a stored value of 12 put the table at byte 12.
    _bb.order(ByteOrder.LITTLE_ENDIAN); return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb); 
  }
  public void __init(int _i, ByteBuffer _bb) {
    if (PatchProxy.isSupport(ConversationExtraFbs.class)
        && PatchProxy.applyVoidTwoRefs(_i, _bb, this, ConversationExtraFbs.class, "3")) {
      return;
    }
    __reset(_i, _bb); 
  }
  public ConversationExtraFbs __assign(int _i, ByteBuffer _bb) { 
    if (PatchProxy.isSupport(ConversationExtraFbs.class)) {
      Object result = PatchProxy.applyTwoRefs(_i, _bb, this, ConversationExtraFbs.class, "4");
      if (result != PatchProxyResult.class) {
        return (ConversationExtraFbs) result;
      }
    }
    __init(_i, _bb); return this; 
  }

  public UserStatusFbs userStatus() { 
    Object result = PatchProxy.apply(null, this, ConversationExtraFbs.class, "5");
    if (result != PatchProxyResult.class) {
      return (UserStatusFbs) result;
    }
    return userStatus(new UserStatusFbs()); 
  }
  /**
   * Passing in an existing UserStatusFbs lets callers reuse one object across reads instead of
   * allocating a new one each time.
   */
  public UserStatusFbs userStatus(UserStatusFbs obj) { 
    Object result = PatchProxy.applyOneRefs(obj, this, ConversationExtraFbs.class, "6");
    if (result != PatchProxyResult.class) {
      return (UserStatusFbs) result;
    }
    // Field slot 0 sits at vtable offset 4. __offset returns 0 when the field was never written,
    // which gives null; otherwise __indirect follows the stored relative offset to the nested
    // table.
    int o = __offset(4); return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null; 
  }

  public static int createConversationExtraFbs(FlatBufferBuilder builder,
      int userStatusOffset) {
    if (PatchProxy.isSupport(ConversationExtraFbs.class)) {
      Object result = PatchProxy.applyTwoRefs(builder, userStatusOffset, null, ConversationExtraFbs.class, "7");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
    } 
    // One field slot is reserved; this count must match the slots used by addUserStatus.
    builder.startTable(1);
    ConversationExtraFbs.addUserStatus(builder, userStatusOffset);
    return ConversationExtraFbs.endConversationExtraFbs(builder);
  }

  public static void startConversationExtraFbs(FlatBufferBuilder builder) { 
    if (PatchProxy.applyVoidOneRefs(builder, null, ConversationExtraFbs.class, "8")) {
      return;
    } else {
      builder.startTable(1); 
    }
  }
  public static void addUserStatus(FlatBufferBuilder builder, int userStatusOffset) { 
    if (PatchProxy.isSupport(ConversationExtraFbs.class) && PatchProxy.applyVoidTwoRefs(builder, userStatusOffset, null, ConversationExtraFbs.class, "9")) {
      return;
    } else {
      // A default of 0 means an offset of 0 is treated as unset and left out, so userStatus then
      // reads null.
      builder.addOffset(0, userStatusOffset, 0); 
    }
  }
  public static int endConversationExtraFbs(FlatBufferBuilder builder) {
    Object result = PatchProxy.applyOneRefs(builder, null, ConversationExtraFbs.class, "10");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    int o = builder.endTable();
    return o;
  }
}
