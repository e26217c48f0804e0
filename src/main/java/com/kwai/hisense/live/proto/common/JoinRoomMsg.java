/*
 * Holds a protobuf message made of a user record, a role kept as its raw enum number, a repeated
 * list of user records, a set of string fields and two unsigned numbers, together with a mutable
 * Builder that produces it. Bytes become a message through PARSER, whose parsePartialFrom runs the
 * private stream constructor, and writeTo and getSerializedSize turn it back into bytes in
 * ascending field-number order, skipping every field that holds its default. Each string field is
 * an Object holding either a String or a UTF-8 ByteString, and its two getters swap it to the form
 * last asked for. Nearly every method first asks PatchProxy for a result and returns that value
 * whenever it is anything other than the PatchProxyResult.class sentinel. Builder.buildPartial
 * hands its fields to a new message and seals the listener list, so later builder edits copy the
 * list rather than change a built message.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Outside the constructors and Builder.buildPartial, the shown code changes a message only by
 * caching: string getters swap a field between String and ByteString, and isInitialized,
 * getSerializedSize and hashCode store memo values. Since content does not change after
 * construction, those memo values stay correct for the life of the object.
 */
public final class JoinRoomMsg extends GeneratedMessageV3 implements JoinRoomMsgOrBuilder {
  public static final long serialVersionUID = 0L;
  public int bitField0_;
  // Use JoinRoomMsg.newBuilder() to construct.
  private JoinRoomMsg(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets every field to its proto3 default: empty strings, zero numbers, role 0 and the shared
   * immutable empty list, with user_ left null. The parsing constructor calls it first, and
   * DEFAULT_INSTANCE is built from it.
   */
  public JoinRoomMsg() {
    role_ = 0;
    // Collections.emptyList() cannot be added to, so the parsing constructor must swap in its own
    // ArrayList before the first element; its local bit 0x4 records that swap.
    topListeners_ = Collections.emptyList();
    effectUrl_ = "";
    effectName_ = "";
    effectIcon_ = "";
    horseUrl_ = "";
    horseName_ = "";
    horseAction_ = "";
    horseMovie_ = "";
    horseId_ = 0L;
    horsePlayType_ = 0;
    horseEffect_ = "";
    enterSkinName_ = "";
    enterSkinAction_ = "";
    enterSkinLeftStatic_ = "";
    enterSkinLeftDynamic_ = "";
    enterSkinMiddleStatic_ = "";
    enterSkinMiddleDynamic_ = "";
  }

  // Reads the wire format; tags that are not known go into unknownFields.
  private JoinRoomMsg(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Defaults are set first so any field the stream lacks keeps its default instead of Java's
    // null; the string getters cast the field and would fail on null.
    this();
    // A null registry fails here with NullPointerException before any byte is read.
    Objects.requireNonNull(extensionRegistry);
    // Bit 0x4 is set once topListeners_ has been replaced by a private ArrayList; the finally
    // block reads it to decide whether the list needs sealing.
    int mutable_bitField0_ = 0;
    // Fields whose tag has no case below are gathered here and later attached as unknownFields, so
    // writeTo can emit them again.
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Each tag packs field number and wire type as number * 8 + type. readTag returns 0 at the
        // end of the input, which the first case turns into the loop's exit.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 = 1 * 8 + 2: field 1 as a length-delimited message. When the field appears
          // twice, the later copy is merged over the earlier one instead of replacing it; a first
          // copy setting one field and a second copy setting another yield a user with both set.
          case 10: {
            ProtoBriefUser.Builder subBuilder = null;
            if (user_ != null) {
              subBuilder = user_.toBuilder();
            }
            user_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(user_);
              user_ = subBuilder.buildPartial();
            }
            break;
          }
          // Tag 16 = 2 * 8 + 0: field 2 as a varint. The raw number is kept even when RoomUserRole
          // has no constant for it, so getRole can report UNRECOGNIZED while writeTo still sends
          // the number back unchanged.
          case 16:
            role_ = input.readEnum();
            break;
          // Tag 42 = 5 * 8 + 2: one element of repeated field 5. Each occurrence appends, so three
          // records on the wire give a three-element list in wire order.
          case 42: {
            // Only the first element allocates; later elements find bit 0x4 already set and add to
            // the same ArrayList.
            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
              topListeners_ = new ArrayList<ProtoBriefUser>();
              mutable_bitField0_ |= 0x00000004;
            }
            topListeners_.add(input.readMessage(ProtoBriefUser.parser(), extensionRegistry));
            break;
          }
          // Tags 50 through 98 are fields 6 to 12, all wire type 2. readStringRequireUtf8 throws
          // on invalid UTF-8, so every stored string decodes cleanly. Cases follow field numbers
          // rather than declaration order: tag 74 (field 9) is effectName_ and tag 58 (field 7) is
          // horseUrl_.
          case 50:
            effectUrl_ = input.readStringRequireUtf8();
            break;
          case 58:
            horseUrl_ = input.readStringRequireUtf8();
            break;
          case 66:
            horseName_ = input.readStringRequireUtf8();
            break;
          case 74:
            effectName_ = input.readStringRequireUtf8();
            break;
          case 82:
            effectIcon_ = input.readStringRequireUtf8();
            break;
          case 90:
            horseAction_ = input.readStringRequireUtf8();
            break;
          case 98:
            horseMovie_ = input.readStringRequireUtf8();
            break;
          // Tag 104 = 13 * 8 + 0. readUInt64 puts all 64 bits into a signed long, so a wire value
          // of 2^64 - 1 reads as -1, and getHorseId returns that signed value.
          case 104:
            horseId_ = input.readUInt64();
            break;
          // Tag 112 = 14 * 8 + 0. As with field 13, an unsigned value above 2^31 - 1 lands in the
          // int as a negative number; 4294967295 becomes -1.
          case 112:
            horsePlayType_ = input.readUInt32();
            break;
          case 122:
            horseEffect_ = input.readStringRequireUtf8();
            break;
          // Tag 130 = 16 * 8 + 2. From field 16 on, the tag varint takes two bytes, which
          // getSerializedSize counts through computeStringSize.
          case 130:
            enterSkinName_ = input.readStringRequireUtf8();
            break;
          case 138:
            enterSkinAction_ = input.readStringRequireUtf8();
            break;
          // Tag 154 = 19 * 8 + 2. No case exists for field 18, so tag 146 falls to default and is
          // kept in unknownFields like any other unmatched tag.
          case 154:
            enterSkinLeftStatic_ = input.readStringRequireUtf8();
            break;
          case 162:
            enterSkinLeftDynamic_ = input.readStringRequireUtf8();
            break;
          case 170:
            enterSkinMiddleStatic_ = input.readStringRequireUtf8();
            break;
          case 178:
            enterSkinMiddleDynamic_ = input.readStringRequireUtf8();
            break;
          // An unmatched tag is copied into unknownFields. parseUnknownFieldProto3 returns false
          // on an end-group tag, which stops the loop and leaves the rest of the input unread.
          default: {
            if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message travels with the exception, so callers such as
      // Builder.mergeFrom(CodedInputStream, ...) can keep the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O errors are wrapped in the protobuf exception type so every parse failure reaches
      // callers the same way, again carrying the partial message.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so even a partial message never exposes a mutable list;
      // when no element was read the field still holds the immutable empty list and needs no wrap.
      if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
        topListeners_ = Collections.unmodifiableList(topListeners_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.E2;
  }

  /**
   * The accessor table backs reflective access such as Builder.setField and clearField;
   * ensureFieldAccessorsInitialized binds it to this class and Builder before returning it.
   */
  @Override
  public GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // PatchProxy.apply is asked first; any value other than the PatchProxyResult.class sentinel is
    // cast and returned in place of the method's own result. The same check opens most methods
    // below, with the class and a string key telling the methods apart.
    Object result = PatchProxy.apply(null, this, JoinRoomMsg.class, "1");
    if (result != PatchProxyResult.class) {
      return (GeneratedMessageV3.FieldAccessorTable) result;
    }
    return HisenseKlinkMsgProto.F2
        .ensureFieldAccessorsInitialized(
            JoinRoomMsg.class, Builder.class);
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  /**
   * Field 1. Null means absent, which is how hasUser tells an unset user from one that merely
   * equals the default.
   */
  public static final int USER_FIELD_NUMBER = 1;
  public ProtoBriefUser user_;
  @Override
  public boolean hasUser() {
    return user_ != null;
  }
  @Override
  public ProtoBriefUser getUser() {
    Object result = PatchProxy.apply(null, this, JoinRoomMsg.class, "2");
    if (result != PatchProxyResult.class) {
      return (ProtoBriefUser) result;
    }
    // An absent user reads as the shared default instance rather than null, so callers can chain
    // getters without a null check; hasUser is the only way to tell the two apart.
    return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
  }
  @Override
  public ProtoBriefUserOrBuilder getUserOrBuilder() {
    Object result = PatchProxy.apply(null, this, JoinRoomMsg.class, "3");
    if (result != PatchProxyResult.class) {
      return (ProtoBriefUserOrBuilder) result;
    }
    return getUser();
  }

  /**
   * Field 2, held as the raw wire number; getRoleValue returns it untouched and getRole maps it to
   * a constant.
   */
  public static final int ROLE_FIELD_NUMBER = 2;
  public int role_;
  @Override public int getRoleValue() {
    return role_;
  }
  @Override public RoomUserRole getRole() {
    Object result = PatchProxy.apply(null, this, JoinRoomMsg.class, "4");
    if (result != PatchProxyResult.class) {
      return (RoomUserRole) result;
    }
    // RoomUserRole.valueOf gives null for a number with no constant, and that case is reported as
    // UNRECOGNIZED instead of null.
    RoomUserRole role = RoomUserRole.valueOf(role_);
    return role == null ? RoomUserRole.UNRECOGNIZED : role;
  }

  /**
   * Field 5. After parsing or building the list is unmodifiable, so both list getters below return
   * the stored list itself without a copy.
   */
  public static final int TOP_LISTENERS_FIELD_NUMBER = 5;
  public List<ProtoBriefUser> topListeners_;
  @Override
  public List<ProtoBriefUser> getTopListenersList() {
    return topListeners_;
  }
  @Override
  public List<? extends ProtoBriefUserOrBuilder>
      getTopListenersOrBuilderList() {
    // One list serves as its own OrBuilder view because ProtoBriefUser implements
    // ProtoBriefUserOrBuilder.
    return topListeners_;
  }
  @Override
  public int getTopListenersCount() {
    Object result = PatchProxy.apply(null, this, JoinRoomMsg.class, "5");
    if (result != PatchProxyResult.class) {
      // A substituted count arrives as an Object, hence the Number cast before intValue.
      return ((Number) result).intValue();
    }
    return topListeners_.size();
  }
  @Override
  public ProtoBriefUser getTopListeners(int index) {
    // Methods taking a primitive argument ask PatchProxy.isSupport first and only then call
    // applyOneRefs; methods with only reference arguments call apply or applyOneRefs directly.
    if (PatchProxy.isSupport(JoinRoomMsg.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, JoinRoomMsg.class, "6");
      if (result != PatchProxyResult.class) {
        return (ProtoBriefUser) result;
      }
    }
    // An index outside 0 to getTopListenersCount() - 1 makes the list throw
    // IndexOutOfBoundsException.
    return topListeners_.get(index);
  }
  @Override
  public ProtoBriefUserOrBuilder getTopListenersOrBuilder(
      int index) {
    if (PatchProxy.isSupport(JoinRoomMsg.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, JoinRoomMsg.class, "7");
      if (result != PatchProxyResult.class) {
        return (ProtoBriefUserOrBuilder) result;
      }
    }
    return topListeners_.get(index);
  }

  /**
   * Field 6 (tag 50). Holds a String or a ByteString; the two getters below convert on demand and
   * store the converted form, and volatile makes the swapped reference visible to other threads.
   */
  public static final int EFFECT_URL_FIELD_NUMBER = 6;
  public volatile Object effectUrl_;
  @Override
  public String getEffectUrl() {
    Object result = PatchProxy.apply(null, this, JoinRoomMsg.class, "8");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    Object ref = effectUrl_;
    // A String is returned as is. Otherwise the ByteString is decoded and the String stored back,
    // so after getEffectUrlBytes cached bytes, this call decodes them once and later calls return
    // the cached String.
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = ((ByteString) ref);
      String s = bs.toStringUtf8();
      effectUrl_ = s;
      return s;
    }
  }
  @Override
  public ByteString
      getEffectUrlBytes() {
    Object result = PatchProxy.apply(null, this, JoinRoomMsg.class, "9");
    if (result != PatchProxyResult.class) {
      return (ByteString) result;
    }
    Object ref = effectUrl_;
    // The reverse swap: a String is encoded to UTF-8 and the ByteString stored, so the writeString
    // and computeStringSize calls that follow in writeTo and getSerializedSize find bytes ready.
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      effectUrl_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Field 9 (tag 74). Declared right after field 6 but written after field 8, because writeTo
   * follows field numbers rather than declaration order.
   */
  public static final int EFFECT_NAME_FIELD_NUMBER = 9;
  public volatile Object effectName_;
  @Override
  public String getEffectName() {
    Object result = PatchProxy.apply(null, this, JoinRoomMsg.class, "10");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    Object ref = effectName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = ((ByteString) ref);
      String s = bs.toStringUtf8();
      effectName_ = s;
      return s;
    }
  }
  @Override
  public ByteString
      getEffectNameBytes() {
    Object result = PatchProxy.apply(null, this, JoinRoomMsg.class, "11");
    if (result != PatchProxyResult.class) {
      return (ByteString) result;
    }
    Object ref = effectName_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      effectName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Field 10 (tag 82), stored and converted like effectUrl_.
   */
  public static final int EFFECT_ICON_FIELD_NUMBER = 10;
  public volatile Object effectIcon_;
  @Override
  public String getEffectIcon() {
    Object result = PatchProxy.apply(null, this, JoinRoomMsg.class, "12");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    Object ref = effectIcon_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = ((ByteString) ref);
      String s = bs.toStringUtf8();
      effectIcon_ = s;
      return s;
    }
  }
  @Override
  public ByteString
      getEffectIconBytes() {
    Object result = PatchProxy.apply(null, this, JoinRoomMsg.class, "13");
    if (result != PatchProxyResult.class) {
      return (ByteString) result;
    }
    Object ref = effectIcon_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      effectIcon_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Field 7 (tag 58); it goes on the wire before effectName_ despite being declared later.
   */
  public static final int HORSE_URL_FIELD_NUMBER = 7;
  public volatile Object horseUrl_;
  @Override
  public String getHorseUrl() {
    Object result = PatchProxy.apply(null, this, JoinRoomMsg.class, "14");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    Object ref = horseUrl_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = ((ByteString) ref);
      String s = bs.toStringUtf8();
      horseUrl_ = s;
      return s;
    }
  }
  @Override
  public ByteString
      getHorseUrlBytes() {
    Object result = PatchProxy.apply(null, this, JoinRoomMsg.class, "15");
    if (result != PatchProxyResult.class) {
      return (ByteString) result;
    }
    Object ref = horseUrl_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      horseUrl_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Field 8 (tag 66), the last string written before field 9.
   */
  public static final int HORSE_NAME_FIELD_NUMBER = 8;
  public volatile Object horseName_;
  @Override
  public String getHorseName() {
    Object result = PatchProxy.apply(null, this, JoinRoomMsg.class, "16");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    Object ref = horseName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = ((ByteString) ref);
      String s = bs.toStringUtf8();
      horseName_ = s;
      return s;
    }
  }
  @Override
  public ByteString
      getHorseNameBytes() {
    Object result = PatchProxy.apply(null, this, JoinRoomMsg.class, "17");
    if (result != PatchProxyResult.class) {
      return (ByteString) result;
    }
    Object ref = horseName_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      horseName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Field 11 (tag 90).
   */
  public static final int HORSE_ACTION_FIELD_NUMBER = 11;
  public volatile Object horseAction_;
  @Override
  public String getHorseAction() {
    Object result = PatchProxy.apply(null, this, JoinRoomMsg.class, "18");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    Object ref = horseAction_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = ((ByteString) ref);
      String s = bs.toStringUtf8();
      horseAction_ = s;
      return s;
    }
  }
  @Override
  public ByteString
      getHorseActionBytes() {
    Object result = PatchProxy.apply(null, this, JoinRoomMsg.class, "19");
    if (result != PatchProxyResult.class) {
      return (ByteString) result;
    }
    Object ref = horseAction_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      horseAction_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Field 12 (tag 98), the last string before the two numeric fields.
   */
  public static final int HORSE_MOVIE_FIELD_NUMBER = 12;
  public volatile Object horseMovie_;
  @Override
  public String getHorseMovie() {
    Object result = PatchProxy.apply(null, this, JoinRoomMsg.class, "20");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    Object ref = horseMovie_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = ((ByteString) ref);
      String s = bs.toStringUtf8();
      horseMovie_ = s;
      return s;
    }
  }
  @Override
  public ByteString
      getHorseMovieBytes() {
    Object result = PatchProxy.apply(null, this, JoinRoomMsg.class, "21");
    if (result != PatchProxyResult.class) {
      return (ByteString) result;
    }
    Object ref = horseMovie_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      horseMovie_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Field 13 (tag 104), a uint64 held in a signed long; 0 is the unset value and is never written.
   */
  public static final int HORSE_ID_FIELD_NUMBER = 13;
  public long horseId_;
  @Override
  public long getHorseId() {
    return horseId_;
  }

  /**
   * Field 14 (tag 112), a uint32 held in a signed int; 0 is the unset value.
   */
  public static final int HORSE_PLAY_TYPE_FIELD_NUMBER = 14;
  public int horsePlayType_;
  @Override
  public int getHorsePlayType() {
    return horsePlayType_;
  }

  /**
   * Field 15 (tag 122), the last field whose tag fits in one varint byte.
   */
  public static final int HORSE_EFFECT_FIELD_NUMBER = 15;
  public volatile Object horseEffect_;
  @Override
  public String getHorseEffect() {
    Object result = PatchProxy.apply(null, this, JoinRoomMsg.class, "22");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    Object ref = horseEffect_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = ((ByteString) ref);
      String s = bs.toStringUtf8();
      horseEffect_ = s;
      return s;
    }
  }
  @Override
  public ByteString
      getHorseEffectBytes() {
    Object result = PatchProxy.apply(null, this, JoinRoomMsg.class, "23");
    if (result != PatchProxyResult.class) {
      return (ByteString) result;
    }
    Object ref = horseEffect_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      horseEffect_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Field 16 (tag 130), the first string field whose tag needs two varint bytes.
   */
  public static final int ENTER_SKIN_NAME_FIELD_NUMBER = 16;
  public volatile Object enterSkinName_;
  @Override
  public String getEnterSkinName() {
    Object result = PatchProxy.apply(null, this, JoinRoomMsg.class, "24");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    Object ref = enterSkinName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = ((ByteString) ref);
      String s = bs.toStringUtf8();
      enterSkinName_ = s;
      return s;
    }
  }
  @Override
  public ByteString
      getEnterSkinNameBytes() {
    Object result = PatchProxy.apply(null, this, JoinRoomMsg.class, "25");
    if (result != PatchProxyResult.class) {
      return (ByteString) result;
    }
    Object ref = enterSkinName_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      enterSkinName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Field 17 (tag 138).
   */
  public static final int ENTER_SKIN_ACTION_FIELD_NUMBER = 17;
  public volatile Object enterSkinAction_;
  @Override
  public String getEnterSkinAction() {
    Object result = PatchProxy.apply(null, this, JoinRoomMsg.class, "26");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    Object ref = enterSkinAction_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = ((ByteString) ref);
      String s = bs.toStringUtf8();
      enterSkinAction_ = s;
      return s;
    }
  }
  @Override
  public ByteString
      getEnterSkinActionBytes() {
    Object result = PatchProxy.apply(null, this, JoinRoomMsg.class, "27");
    if (result != PatchProxyResult.class) {
      return (ByteString) result;
    }
    Object ref = enterSkinAction_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      enterSkinAction_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Field 19 (tag 154); no field 18 is declared by this message.
   */
  public static final int ENTER_SKIN_LEFT_STATIC_FIELD_NUMBER = 19;
  public volatile Object enterSkinLeftStatic_;
  @Override
  public String getEnterSkinLeftStatic() {
    Object result = PatchProxy.apply(null, this, JoinRoomMsg.class, "28");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    Object ref = enterSkinLeftStatic_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = ((ByteString) ref);
      String s = bs.toStringUtf8();
      enterSkinLeftStatic_ = s;
      return s;
    }
  }
  @Override
  public ByteString
      getEnterSkinLeftStaticBytes() {
    Object result = PatchProxy.apply(null, this, JoinRoomMsg.class, "29");
    if (result != PatchProxyResult.class) {
      return (ByteString) result;
    }
    Object ref = enterSkinLeftStatic_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      enterSkinLeftStatic_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Field 20 (tag 162).
   */
  public static final int ENTER_SKIN_LEFT_DYNAMIC_FIELD_NUMBER = 20;
  public volatile Object enterSkinLeftDynamic_;
  @Override
  public String getEnterSkinLeftDynamic() {
    Object result = PatchProxy.apply(null, this, JoinRoomMsg.class, "30");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    Object ref = enterSkinLeftDynamic_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = ((ByteString) ref);
      String s = bs.toStringUtf8();
      enterSkinLeftDynamic_ = s;
      return s;
    }
  }
  @Override
  public ByteString
      getEnterSkinLeftDynamicBytes() {
    Object result = PatchProxy.apply(null, this, JoinRoomMsg.class, "31");
    if (result != PatchProxyResult.class) {
      return (ByteString) result;
    }
    Object ref = enterSkinLeftDynamic_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      enterSkinLeftDynamic_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Field 21 (tag 170).
   */
  public static final int ENTER_SKIN_MIDDLE_STATIC_FIELD_NUMBER = 21;
  public volatile Object enterSkinMiddleStatic_;
  @Override
  public String getEnterSkinMiddleStatic() {
    Object result = PatchProxy.apply(null, this, JoinRoomMsg.class, "32");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    Object ref = enterSkinMiddleStatic_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = ((ByteString) ref);
      String s = bs.toStringUtf8();
      enterSkinMiddleStatic_ = s;
      return s;
    }
  }
  @Override
  public ByteString
      getEnterSkinMiddleStaticBytes() {
    Object result = PatchProxy.apply(null, this, JoinRoomMsg.class, "33");
    if (result != PatchProxyResult.class) {
      return (ByteString) result;
    }
    Object ref = enterSkinMiddleStatic_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      enterSkinMiddleStatic_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Field 22 (tag 178), the highest field number handled.
   */
  public static final int ENTER_SKIN_MIDDLE_DYNAMIC_FIELD_NUMBER = 22;
  public volatile Object enterSkinMiddleDynamic_;
  @Override
  public String getEnterSkinMiddleDynamic() {
    Object result = PatchProxy.apply(null, this, JoinRoomMsg.class, "34");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    Object ref = enterSkinMiddleDynamic_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = ((ByteString) ref);
      String s = bs.toStringUtf8();
      enterSkinMiddleDynamic_ = s;
      return s;
    }
  }
  @Override
  public ByteString
      getEnterSkinMiddleDynamicBytes() {
    Object result = PatchProxy.apply(null, this, JoinRoomMsg.class, "35");
    if (result != PatchProxyResult.class) {
      return (ByteString) result;
    }
    Object ref = enterSkinMiddleDynamic_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      enterSkinMiddleDynamic_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * -1 means not yet checked, 1 means initialized and 0 means not initialized.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // There are no required fields to check, so the first call records 1 and returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes fields in ascending number order, omitting each one that holds its default (null user,
   * empty string, zero number, empty list), then appends unknownFields. getSerializedSize applies
   * the same tests in the same order, and the two must agree because an enclosing message writes
   * this size as the length prefix.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, JoinRoomMsg.class, "36")) {
      return;
    }
    if (user_ != null) {
      output.writeMessage(1, getUser());
    }
    // The role is written only when it differs from RoomUserRole.LISTENER's number.
    if (role_ != RoomUserRole.LISTENER.getNumber()) {
      output.writeEnum(2, role_);
    }
    // Each element becomes its own field-5 record, so n listeners produce n tag-42 entries; an
    // empty list writes nothing.
    for (int i = 0; i < topListeners_.size(); i++) {
      output.writeMessage(5, topListeners_.get(i));
    }
    // getEffectUrlBytes both tests for emptiness and caches the ByteString, so writeString below
    // receives bytes and does not encode a second time.
    if (!getEffectUrlBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 6, effectUrl_);
    }
    if (!getHorseUrlBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 7, horseUrl_);
    }
    if (!getHorseNameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 8, horseName_);
    }
    if (!getEffectNameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 9, effectName_);
    }
    if (!getEffectIconBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 10, effectIcon_);
    }
    if (!getHorseActionBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 11, horseAction_);
    }
    if (!getHorseMovieBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 12, horseMovie_);
    }
    // Zero is the unset value for both numeric fields; horseId_ 0 with horsePlayType_ 7 writes
    // only field 14.
    if (horseId_ != 0L) {
      output.writeUInt64(13, horseId_);
    }
    if (horsePlayType_ != 0) {
      output.writeUInt32(14, horsePlayType_);
    }
    if (!getHorseEffectBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 15, horseEffect_);
    }
    if (!getEnterSkinNameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 16, enterSkinName_);
    }
    if (!getEnterSkinActionBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 17, enterSkinAction_);
    }
    if (!getEnterSkinLeftStaticBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 19, enterSkinLeftStatic_);
    }
    if (!getEnterSkinLeftDynamicBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 20, enterSkinLeftDynamic_);
    }
    if (!getEnterSkinMiddleStaticBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 21, enterSkinMiddleStatic_);
    }
    if (!getEnterSkinMiddleDynamicBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 22, enterSkinMiddleDynamic_);
    }
    // Unknown tags go last, so tags this class does not recognise survive a parse-and-write round
    // trip, placed after the known fields.
    unknownFields.writeTo(output);
  }

  /**
   * Adds up the bytes writeTo would produce, under the same conditions, and stores the total in
   * memoizedSize, where -1 means not yet computed.
   */
  @Override
  public int getSerializedSize() {
    Object result = PatchProxy.apply(null, this, JoinRoomMsg.class, "37");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // The cached total stays valid because content never changes after construction; the getters
    // called below only change a string's representation, not its bytes.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (user_ != null) {
      // computeMessageSize counts the tag, the length prefix and the nested user's own serialized
      // size.
      size += CodedOutputStream
        .computeMessageSize(1, getUser());
    }
    if (role_ != RoomUserRole.LISTENER.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(2, role_);
    }
    // Example: two listeners whose records take 10 and 12 bytes add (1 + 1 + 10) + (1 + 1 + 12) =
    // 26, one byte each for tag 42 and for the length.
    for (int i = 0; i < topListeners_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(5, topListeners_.get(i));
    }
    if (!getEffectUrlBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(6, effectUrl_);
    }
    if (!getHorseUrlBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(7, horseUrl_);
    }
    if (!getHorseNameBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(8, horseName_);
    }
    if (!getEffectNameBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(9, effectName_);
    }
    if (!getEffectIconBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(10, effectIcon_);
    }
    if (!getHorseActionBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(11, horseAction_);
    }
    if (!getHorseMovieBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(12, horseMovie_);
    }
    // computeUInt64Size counts a one-byte tag plus the varint: horseId_ 300 needs 2 value bytes, 3
    // in all, while a negative long, read as unsigned, needs all 10.
    if (horseId_ != 0L) {
      size += CodedOutputStream
        .computeUInt64Size(13, horseId_);
    }
    // Same for the uint32: horsePlayType_ 1 costs 2 bytes, and a negative int, read as unsigned,
    // costs 1 + 5.
    if (horsePlayType_ != 0) {
      size += CodedOutputStream
        .computeUInt32Size(14, horsePlayType_);
    }
    if (!getHorseEffectBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(15, horseEffect_);
    }
    // From field 16 on each tag costs 2 bytes, so a 5-byte enterSkinName_ adds 2 + 1 + 5 = 8.
    if (!getEnterSkinNameBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(16, enterSkinName_);
    }
    if (!getEnterSkinActionBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(17, enterSkinAction_);
    }
    if (!getEnterSkinLeftStaticBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(19, enterSkinLeftStatic_);
    }
    if (!getEnterSkinLeftDynamicBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(20, enterSkinLeftDynamic_);
    }
    if (!getEnterSkinMiddleStaticBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(21, enterSkinMiddleStatic_);
    }
    if (!getEnterSkinMiddleDynamicBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(22, enterSkinMiddleDynamic_);
    }
    // Unknown fields are counted last, matching writeTo.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Compares user presence and content, the raw role number, the listener lists element by
   * element, each string by its decoded value, both numbers and unknownFields; an object of
   * another class is left to super.equals. Decoding may swap string fields to String form, which
   * leaves their content unchanged.
   */
  @Override
  public boolean equals(final Object obj) {
    Object result = PatchProxy.applyOneRefs(obj, this, JoinRoomMsg.class, "38");
    if (result != PatchProxyResult.class) {
      return (boolean) result;
    }
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof JoinRoomMsg)) {
      return super.equals(obj);
    }
    JoinRoomMsg other = (JoinRoomMsg) obj;

    // Presence is compared first, so a set user equal to the default still differs from an absent
    // one.
    if (hasUser() != other.hasUser()) return false;
    if (hasUser()) {
      if (!getUser()
          .equals(other.getUser())) return false;
    }
    // Raw numbers are compared, so two unrecognised roles differ when their numbers differ even
    // though getRole reports UNRECOGNIZED for both.
    if (role_ != other.role_) return false;
    if (!getTopListenersList()
        .equals(other.getTopListenersList())) return false;
    if (!getEffectUrl()
        .equals(other.getEffectUrl())) return false;
    if (!getEffectName()
        .equals(other.getEffectName())) return false;
    if (!getEffectIcon()
        .equals(other.getEffectIcon())) return false;
    if (!getHorseUrl()
        .equals(other.getHorseUrl())) return false;
    if (!getHorseName()
        .equals(other.getHorseName())) return false;
    if (!getHorseAction()
        .equals(other.getHorseAction())) return false;
    if (!getHorseMovie()
        .equals(other.getHorseMovie())) return false;
    if (getHorseId()
        != other.getHorseId()) return false;
    if (getHorsePlayType()
        != other.getHorsePlayType()) return false;
    if (!getHorseEffect()
        .equals(other.getHorseEffect())) return false;
    if (!getEnterSkinName()
        .equals(other.getEnterSkinName())) return false;
    if (!getEnterSkinAction()
        .equals(other.getEnterSkinAction())) return false;
    if (!getEnterSkinLeftStatic()
        .equals(other.getEnterSkinLeftStatic())) return false;
    if (!getEnterSkinLeftDynamic()
        .equals(other.getEnterSkinLeftDynamic())) return false;
    if (!getEnterSkinMiddleStatic()
        .equals(other.getEnterSkinMiddleStatic())) return false;
    if (!getEnterSkinMiddleDynamic()
        .equals(other.getEnterSkinMiddleDynamic())) return false;
    // Messages with identical known fields but different unknown tags are unequal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  /**
   * Mixes each field number and value into a running total, then caches it in memoizedHashCode;
   * equal messages give equal hashes because the same fields and the same presence tests feed both
   * methods.
   */
  @Override
  public int hashCode() {
    Object result = PatchProxy.apply(null, this, JoinRoomMsg.class, "39");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // 0 doubles as "not computed", so a message whose hash happens to be 0 recomputes it on every
    // call, with the same result each time.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Worked start: 41 * 19 = 779, plus the descriptor's hash. Each field then applies 37 * hash +
    // number followed by 53 * hash + value, and int overflow simply wraps.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    // user and the listener list join the hash only when present, mirroring equals, which
    // separates an absent user from a default one.
    if (hasUser()) {
      hash = (37 * hash) + USER_FIELD_NUMBER;
      hash = (53 * hash) + getUser().hashCode();
    }
    // Role, strings and numbers are always mixed in, defaults included, so presence cannot change
    // their contribution.
    hash = (37 * hash) + ROLE_FIELD_NUMBER;
    hash = (53 * hash) + role_;
    if (getTopListenersCount() > 0) {
      hash = (37 * hash) + TOP_LISTENERS_FIELD_NUMBER;
      hash = (53 * hash) + getTopListenersList().hashCode();
    }
    hash = (37 * hash) + EFFECT_URL_FIELD_NUMBER;
    hash = (53 * hash) + getEffectUrl().hashCode();
    hash = (37 * hash) + EFFECT_NAME_FIELD_NUMBER;
    hash = (53 * hash) + getEffectName().hashCode();
    hash = (37 * hash) + EFFECT_ICON_FIELD_NUMBER;
    hash = (53 * hash) + getEffectIcon().hashCode();
    hash = (37 * hash) + HORSE_URL_FIELD_NUMBER;
    hash = (53 * hash) + getHorseUrl().hashCode();
    hash = (37 * hash) + HORSE_NAME_FIELD_NUMBER;
    hash = (53 * hash) + getHorseName().hashCode();
    hash = (37 * hash) + HORSE_ACTION_FIELD_NUMBER;
    hash = (53 * hash) + getHorseAction().hashCode();
    hash = (37 * hash) + HORSE_MOVIE_FIELD_NUMBER;
    hash = (53 * hash) + getHorseMovie().hashCode();
    hash = (37 * hash) + HORSE_ID_FIELD_NUMBER;
    // Internal.hashLong folds the long's high and low 32 bits into an int before it is mixed in.
    hash = (53 * hash) + Internal.hashLong(
        getHorseId());
    hash = (37 * hash) + HORSE_PLAY_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + getHorsePlayType();
    hash = (37 * hash) + HORSE_EFFECT_FIELD_NUMBER;
    hash = (53 * hash) + getHorseEffect().hashCode();
    hash = (37 * hash) + ENTER_SKIN_NAME_FIELD_NUMBER;
    hash = (53 * hash) + getEnterSkinName().hashCode();
    hash = (37 * hash) + ENTER_SKIN_ACTION_FIELD_NUMBER;
    hash = (53 * hash) + getEnterSkinAction().hashCode();
    hash = (37 * hash) + ENTER_SKIN_LEFT_STATIC_FIELD_NUMBER;
    hash = (53 * hash) + getEnterSkinLeftStatic().hashCode();
    hash = (37 * hash) + ENTER_SKIN_LEFT_DYNAMIC_FIELD_NUMBER;
    hash = (53 * hash) + getEnterSkinLeftDynamic().hashCode();
    hash = (37 * hash) + ENTER_SKIN_MIDDLE_STATIC_FIELD_NUMBER;
    hash = (53 * hash) + getEnterSkinMiddleStatic().hashCode();
    hash = (37 * hash) + ENTER_SKIN_MIDDLE_DYNAMIC_FIELD_NUMBER;
    hash = (53 * hash) + getEnterSkinMiddleDynamic().hashCode();
    // Unknown fields enter last, with multiplier 29.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload hands off to PARSER; ByteBuffer, ByteString and byte[] inputs report
   * malformed data as InvalidProtocolBufferException.
   */
  public static JoinRoomMsg parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, JoinRoomMsg.class, "40");
    if (result != PatchProxyResult.class) {
      return (JoinRoomMsg) result;
    }
    // PARSER.parseFrom also rejects an uninitialized message, but a freshly parsed one always
    // passes isInitialized, so only malformed bytes fail here.
    return PARSER.parseFrom(data);
  }
  public static JoinRoomMsg parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, JoinRoomMsg.class, "41");
    if (result != PatchProxyResult.class) {
      return (JoinRoomMsg) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static JoinRoomMsg parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, JoinRoomMsg.class, "42");
    if (result != PatchProxyResult.class) {
      return (JoinRoomMsg) result;
    }
    return PARSER.parseFrom(data);
  }
  public static JoinRoomMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, JoinRoomMsg.class, "43");
    if (result != PatchProxyResult.class) {
      return (JoinRoomMsg) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static JoinRoomMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, JoinRoomMsg.class, "44");
    if (result != PatchProxyResult.class) {
      return (JoinRoomMsg) result;
    }
    return PARSER.parseFrom(data);
  }
  public static JoinRoomMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, JoinRoomMsg.class, "45");
    if (result != PatchProxyResult.class) {
      return (JoinRoomMsg) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * parseWithIOException reports a failure of the stream itself as IOException rather than as the
   * protobuf wrapper.
   */
  public static JoinRoomMsg parseFrom(InputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, JoinRoomMsg.class, "46");
    if (result != PatchProxyResult.class) {
      return (JoinRoomMsg) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static JoinRoomMsg parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, JoinRoomMsg.class, "47");
    if (result != PatchProxyResult.class) {
      return (JoinRoomMsg) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can follow
   * each other on one stream; at end of stream it returns null instead of throwing.
   */
  public static JoinRoomMsg parseDelimitedFrom(InputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, JoinRoomMsg.class, "48");
    if (result != PatchProxyResult.class) {
      return (JoinRoomMsg) result;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static JoinRoomMsg parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, JoinRoomMsg.class, "49");
    if (result != PatchProxyResult.class) {
      return (JoinRoomMsg) result;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reading from a CodedInputStream lets callers pull several messages from one stream in turn.
   */
  public static JoinRoomMsg parseFrom(
      CodedInputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, JoinRoomMsg.class, "50");
    if (result != PatchProxyResult.class) {
      return (JoinRoomMsg) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static JoinRoomMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, JoinRoomMsg.class, "51");
    if (result != PatchProxyResult.class) {
      return (JoinRoomMsg) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Same as newBuilder(): a builder holding only defaults, with nothing copied from this message.
   */
  @Override
  public Builder newBuilderForType() {
    Object result = PatchProxy.apply(null, this, JoinRoomMsg.class, "52");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    return newBuilder();
  }
  /**
   * Goes through DEFAULT_INSTANCE.toBuilder(), whose identity check skips merging and returns a
   * bare Builder.
   */
  public static Builder newBuilder() {
    Object result = PatchProxy.apply(null, null, JoinRoomMsg.class, "53");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Starts from defaults and merges the prototype; since merging skips default values, the builder
   * ends up with exactly the prototype's set fields, and later edits leave the prototype
   * untouched.
   */
  public static Builder newBuilder(JoinRoomMsg prototype) {
    Object result = PatchProxy.applyOneRefs(prototype, null, JoinRoomMsg.class, "54");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object result = PatchProxy.apply(null, this, JoinRoomMsg.class, "55");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // Merging the empty default instance would change nothing, so it gets a fresh Builder
    // directly.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    Object result = PatchProxy.applyOneRefs(parent, this, JoinRoomMsg.class, "56");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // The parent passed in is told through onChanged whenever this builder, nested inside another
    // builder, is modified.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable counterpart that gathers field values and turns them into a JoinRoomMsg through build
   * or buildPartial. Scalars and strings are plain fields, while user and topListeners switch to
   * field builders once a nested-builder accessor is used, after which every read and write of
   * that field goes through the field builder.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      JoinRoomMsgOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.E2;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Returns the same table as the message class, so reflection on builder and message sees one
      // field layout.
      Object result = PatchProxy.apply(null, this, Builder.class, "1");
      if (result != PatchProxyResult.class) {
        return (GeneratedMessageV3.FieldAccessorTable) result;
      }
      return HisenseKlinkMsgProto.F2
          .ensureFieldAccessorsInitialized(
              JoinRoomMsg.class, Builder.class);
    }

    /**
     * Builders are created only through newBuilder, toBuilder or newBuilderForType.
     */
    private Builder() {
      maybeForceBuilderInitialization();
    }

    /**
     * Used when this builder is nested inside another message's builder, so changes can be
     * reported to that parent.
     */
    private Builder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * When GeneratedMessageV3.alwaysUseFieldBuilders is set, the list's field builder is created
     * up front and the plain-list branches below are never taken.
     */
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
        return;
      }
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getTopListenersFieldBuilder();
      }
    }
    /**
     * Resets every field to its default. In plain mode the list returns to the shared immutable
     * empty list and bit 0x4 is cleared so the next add copies first; in field-builder mode the
     * field builder is emptied but kept.
     */
    @Override
    public Builder clear() {
      Object result = PatchProxy.apply(null, this, Builder.class, "3");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      super.clear();
      // Both branches null user_; the second also drops the field builder, putting user back in
      // plain mode.
      if (userBuilder_ == null) {
        user_ = null;
      } else {
        user_ = null;
        userBuilder_ = null;
      }
      role_ = 0;

      if (topListenersBuilder_ == null) {
        topListeners_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
      } else {
        topListenersBuilder_.clear();
      }
      effectUrl_ = "";

      effectName_ = "";

      effectIcon_ = "";

      horseUrl_ = "";

      horseName_ = "";

      horseAction_ = "";

      horseMovie_ = "";

      horseId_ = 0L;

      horsePlayType_ = 0;

      horseEffect_ = "";

      enterSkinName_ = "";

      enterSkinAction_ = "";

      enterSkinLeftStatic_ = "";

      enterSkinLeftDynamic_ = "";

      enterSkinMiddleStatic_ = "";

      enterSkinMiddleDynamic_ = "";

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.E2;
    }

    @Override
    public JoinRoomMsg getDefaultInstanceForType() {
      Object result = PatchProxy.apply(null, this, Builder.class, "4");
      if (result != PatchProxyResult.class) {
        return (JoinRoomMsg) result;
      }
      // Matches the message-side getDefaultInstanceForType, so both report the same
      // DEFAULT_INSTANCE.
      return JoinRoomMsg.getDefaultInstance();
    }

    /**
     * Runs buildPartial and then the initialization check; a new message's memo starts at -1, so
     * isInitialized returns true and the exception branch is not reached.
     */
    @Override
    public JoinRoomMsg build() {
      Object result = PatchProxy.apply(null, this, Builder.class, "5");
      if (result != PatchProxyResult.class) {
        return (JoinRoomMsg) result;
      }
      JoinRoomMsg msg = buildPartial();
      if (!msg.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(msg);
      }
      return msg;
    }

    /**
     * Copies every builder field into a new message. String fields are handed over as their
     * current String or ByteString object; user comes from the field builder when one exists.
     */
    @Override
    public JoinRoomMsg buildPartial() {
      Object result = PatchProxy.apply(null, this, Builder.class, "6");
      if (result != PatchProxyResult.class) {
        return (JoinRoomMsg) result;
      }
      JoinRoomMsg msg = new JoinRoomMsg(this);
      if (userBuilder_ == null) {
        msg.user_ = user_;
      } else {
        msg.user_ = userBuilder_.build();
      }
      msg.role_ = role_;
      // The list is sealed and the ownership bit cleared, so message and builder share a list
      // neither can change; the next add here copies via ensureTopListenersIsMutable. Example:
      // build, add one listener, build again, and the first message still has only the old
      // elements.
      if (topListenersBuilder_ == null) {
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          topListeners_ = Collections.unmodifiableList(topListeners_);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        msg.topListeners_ = topListeners_;
      } else {
        msg.topListeners_ = topListenersBuilder_.build();
      }
      msg.effectUrl_ = effectUrl_;
      msg.effectName_ = effectName_;
      msg.effectIcon_ = effectIcon_;
      msg.horseUrl_ = horseUrl_;
      msg.horseName_ = horseName_;
      msg.horseAction_ = horseAction_;
      msg.horseMovie_ = horseMovie_;
      msg.horseId_ = horseId_;
      msg.horsePlayType_ = horsePlayType_;
      msg.horseEffect_ = horseEffect_;
      msg.enterSkinName_ = enterSkinName_;
      msg.enterSkinAction_ = enterSkinAction_;
      msg.enterSkinLeftStatic_ = enterSkinLeftStatic_;
      msg.enterSkinLeftDynamic_ = enterSkinLeftDynamic_;
      msg.enterSkinMiddleStatic_ = enterSkinMiddleStatic_;
      msg.enterSkinMiddleDynamic_ = enterSkinMiddleDynamic_;
      // The message's own flag word is reset so it carries no builder state.
      msg.bitField0_ = 0;
      // onBuilt lets GeneratedMessageV3 update its change tracking after the builder's values have
      // been handed off.
      onBuilt();
      return msg;
    }

    @Override
    public Builder clone() {
      Object result = PatchProxy.apply(null, this, Builder.class, "7");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Returns a separate builder holding the same values, so edits to either do not affect the
      // other.
      return super.clone();
    }
    /**
     * Reflective setters reach this Builder's typed setters through the field accessor table.
     */
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object result = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object result = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      // The index is a primitive, so isSupport is asked before the three-argument applyThreeRefs
      // call.
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.addRepeatedField(field, value);
    }
    /**
     * A JoinRoomMsg takes the typed merge below; any other message goes through the superclass's
     * reflective merge, which expects a message of the same descriptor.
     */
    @Override
    public Builder mergeFrom(Message other) {
      Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (other instanceof JoinRoomMsg) {
        return mergeFrom((JoinRoomMsg)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }
    /**
     * Proto3 merge: each scalar or string in other overwrites this builder's value only when
     * non-default, user merges field by field, listeners are appended and unknown fields merged.
     * Example: this holds horseName_ "a" and horseId_ 5, other holds "" and 9, giving "a" and 9.
     */
    public Builder mergeFrom(JoinRoomMsg other) {
      Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // The default instance has nothing set, so merging it returns at once without calling
      // onChanged.
      if (other == JoinRoomMsg.getDefaultInstance()) return this;
      if (other.hasUser()) {
        mergeUser(other.getUser());
      }
      // Role 0 counts as unset, so a merge never resets a role to 0; clearRole does that.
      if (other.role_ != 0) {
        setRoleValue(other.getRoleValue());
      }
      if (topListenersBuilder_ == null) {
        if (!other.topListeners_.isEmpty()) {
          // An empty list adopts other's sealed list without copying and clears bit 0x4, so a
          // later add copies first; a non-empty list is made private and extended, so [A] merged
          // with [B, C] gives [A, B, C].
          if (topListeners_.isEmpty()) {
            topListeners_ = other.topListeners_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensureTopListenersIsMutable();
            topListeners_.addAll(other.topListeners_);
          }
          onChanged();
        }
      } else {
        if (!other.topListeners_.isEmpty()) {
          // In field-builder mode an empty field builder is disposed and replaced by other's list,
          // recreated only when alwaysUseFieldBuilders requires it; otherwise other's elements are
          // appended.
          if (topListenersBuilder_.isEmpty()) {
            topListenersBuilder_.dispose();
            topListenersBuilder_ = null;
            topListeners_ = other.topListeners_;
            bitField0_ = (bitField0_ & ~0x00000004);
            topListenersBuilder_ =
              GeneratedMessageV3.alwaysUseFieldBuilders
                 ? getTopListenersFieldBuilder() : null;
          } else {
            topListenersBuilder_.addAllMessages(other.topListeners_);
          }
        }
      }
      // Non-empty strings copy other's raw field object, String or ByteString, so a merge triggers
      // no encoding or decoding.
      if (!other.getEffectUrl().isEmpty()) {
        effectUrl_ = other.effectUrl_;
        onChanged();
      }
      if (!other.getEffectName().isEmpty()) {
        effectName_ = other.effectName_;
        onChanged();
      }
      if (!other.getEffectIcon().isEmpty()) {
        effectIcon_ = other.effectIcon_;
        onChanged();
      }
      if (!other.getHorseUrl().isEmpty()) {
        horseUrl_ = other.horseUrl_;
        onChanged();
      }
      if (!other.getHorseName().isEmpty()) {
        horseName_ = other.horseName_;
        onChanged();
      }
      if (!other.getHorseAction().isEmpty()) {
        horseAction_ = other.horseAction_;
        onChanged();
      }
      if (!other.getHorseMovie().isEmpty()) {
        horseMovie_ = other.horseMovie_;
        onChanged();
      }
      if (other.getHorseId() != 0L) {
        setHorseId(other.getHorseId());
      }
      if (other.getHorsePlayType() != 0) {
        setHorsePlayType(other.getHorsePlayType());
      }
      if (!other.getHorseEffect().isEmpty()) {
        horseEffect_ = other.horseEffect_;
        onChanged();
      }
      if (!other.getEnterSkinName().isEmpty()) {
        enterSkinName_ = other.enterSkinName_;
        onChanged();
      }
      if (!other.getEnterSkinAction().isEmpty()) {
        enterSkinAction_ = other.enterSkinAction_;
        onChanged();
      }
      if (!other.getEnterSkinLeftStatic().isEmpty()) {
        enterSkinLeftStatic_ = other.enterSkinLeftStatic_;
        onChanged();
      }
      if (!other.getEnterSkinLeftDynamic().isEmpty()) {
        enterSkinLeftDynamic_ = other.enterSkinLeftDynamic_;
        onChanged();
      }
      if (!other.getEnterSkinMiddleStatic().isEmpty()) {
        enterSkinMiddleStatic_ = other.enterSkinMiddleStatic_;
        onChanged();
      }
      if (!other.getEnterSkinMiddleDynamic().isEmpty()) {
        enterSkinMiddleDynamic_ = other.enterSkinMiddleDynamic_;
        onChanged();
      }
      // Unknown fields merge too, and onChanged runs even when nothing else changed.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    /**
     * No field is required, so a builder is always ready to build.
     */
    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses one whole message and merges it in. On a parse error, the partial message carried by
     * the exception is still merged in the finally block, so fields read before the failure stay
     * in the builder, and a stream IOException is rethrown as itself.
     */
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      JoinRoomMsg parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (JoinRoomMsg) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Builder flag word; bit 0x4 means topListeners_ is a private ArrayList this builder may
     * change in place.
     */
    public int bitField0_;

    /**
     * Plain-mode storage for field 1, null when unset. Once userBuilder_ exists this stays null
     * and userBuilder_ holds the value.
     */
    public ProtoBriefUser user_ = null;
    public SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> userBuilder_;
    @Override
    public boolean hasUser() {
      // A field builder counts as set, so calling getUserBuilder makes hasUser true even on a
      // builder whose user was never set.
      return userBuilder_ != null || user_ != null;
    }
    @Override
    public ProtoBriefUser getUser() {
      Object result = PatchProxy.apply(null, this, Builder.class, "16");
      if (result != PatchProxyResult.class) {
        return (ProtoBriefUser) result;
      }
      if (userBuilder_ == null) {
        return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
      } else {
        return userBuilder_.getMessage();
      }
    }
    /**
     * Plain mode rejects null with NullPointerException; field-builder mode hands the value to
     * setMessage.
     */
    public Builder setUser(ProtoBriefUser value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "17");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (userBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        user_ = value;
        onChanged();
      } else {
        userBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * builderForValue.build() runs at set time, so later changes to that other builder do not
     * reach this one.
     */
    public Builder setUser(
        ProtoBriefUser.Builder builderForValue) {
      Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "18");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (userBuilder_ == null) {
        user_ = builderForValue.build();
        onChanged();
      } else {
        userBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * An existing user is merged field by field with value through a temporary ProtoBriefUser
     * builder; with no user yet, value is taken as is.
     */
    public Builder mergeUser(ProtoBriefUser value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (userBuilder_ == null) {
        if (user_ != null) {
          user_ =
            ProtoBriefUser.newBuilder(user_).mergeFrom(value).buildPartial();
        } else {
          user_ = value;
        }
        onChanged();
      } else {
        userBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * Leaves user unset; in field-builder mode the field builder is dropped rather than cleared,
     * returning user to plain mode.
     */
    public Builder clearUser() {
      Object result = PatchProxy.apply(null, this, Builder.class, "20");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (userBuilder_ == null) {
        user_ = null;
        onChanged();
      } else {
        user_ = null;
        userBuilder_ = null;
      }

      return this;
    }
    /**
     * onChanged runs before the nested builder is handed out because edits through it happen
     * outside this class's setters.
     */
    public ProtoBriefUser.Builder getUserBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "21");
      if (result != PatchProxyResult.class) {
        return (ProtoBriefUser.Builder) result;
      }

      onChanged();
      return getUserFieldBuilder().getBuilder();
    }
    @Override
    public ProtoBriefUserOrBuilder getUserOrBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "22");
      if (result != PatchProxyResult.class) {
        return (ProtoBriefUserOrBuilder) result;
      }

      if (userBuilder_ != null) {
        return userBuilder_.getMessageOrBuilder();
      } else {
        return user_ == null ?
            ProtoBriefUser.getDefaultInstance() : user_;
      }
    }
    /**
     * Switches user to field-builder mode on first call: the current value, or the default
     * instance when unset, seeds a SingleFieldBuilderV3 with this builder as parent, and user_ is
     * nulled so the value lives in one place.
     */
    public final SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getUserFieldBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "23");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) result;
      }
      if (userBuilder_ == null) {
        userBuilder_ = new SingleFieldBuilderV3<
            ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>(
                getUser(),
                getParentForChildren(),
                isClean());
        user_ = null;
      }
      return userBuilder_;
    }

    /**
     * Raw number for field 2; setRoleValue accepts any int, including numbers with no RoomUserRole
     * constant.
     */
    public int role_ = 0;
    @Override public int getRoleValue() {
      return role_;
    }
    public Builder setRoleValue(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "24");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }

      role_ = value;
      onChanged();
      return this;
    }
    @Override
    public RoomUserRole getRole() {
      Object result = PatchProxy.apply(null, this, Builder.class, "25");
      if (result != PatchProxyResult.class) {
        return (RoomUserRole) result;
      }

      RoomUserRole role = RoomUserRole.valueOf(role_);
      return role == null ? RoomUserRole.UNRECOGNIZED : role;
    }
    public Builder setRole(RoomUserRole value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "26");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      // A null constant is rejected before role_ changes.
      if (value == null) {
        throw new NullPointerException();
      }

      role_ = value.getNumber();
      onChanged();
      return this;
    }
    public Builder clearRole() {
      Object result = PatchProxy.apply(null, this, Builder.class, "27");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      role_ = 0;
      onChanged();
      return this;
    }

    /**
     * Plain-mode list for field 5. It starts as the shared empty list and may alias another
     * message's sealed list after a merge; bit 0x4 is set only while this builder owns a private
     * ArrayList.
     */
    public List<ProtoBriefUser> topListeners_ =
      Collections.emptyList();
    /**
     * Must run before any in-place change: when bit 0x4 is clear the contents are copied into a
     * new ArrayList and the bit set, so a list shared with a built or merged message is never
     * modified.
     */
    public final void ensureTopListenersIsMutable() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "28")) {
        return;
      }
      if (!((bitField0_ & 0x00000004) == 0x00000004)) {
        topListeners_ = new ArrayList<ProtoBriefUser>(topListeners_);
        bitField0_ |= 0x00000004;
       }
    }

    /**
     * Non-null once field-builder mode starts; from then topListeners_ is null and every list
     * access must go through this field builder.
     */
    public RepeatedFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> topListenersBuilder_;

    @Override
    public List<ProtoBriefUser> getTopListenersList() {
      Object result = PatchProxy.apply(null, this, Builder.class, "29");
      if (result != PatchProxyResult.class) {
        return (List<ProtoBriefUser>) result;
      }
      if (topListenersBuilder_ == null) {
        // Wrapped so callers cannot change the builder's list through the returned view.
        return Collections.unmodifiableList(topListeners_);
      } else {
        return topListenersBuilder_.getMessageList();
      }
    }
    @Override
    public int getTopListenersCount() {
      Object result = PatchProxy.apply(null, this, Builder.class, "30");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      if (topListenersBuilder_ == null) {
        return topListeners_.size();
      } else {
        return topListenersBuilder_.getCount();
      }
    }
    @Override
    public ProtoBriefUser getTopListeners(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, Builder.class, "31");
        if (result != PatchProxyResult.class) {
          return (ProtoBriefUser) result;
        }
      }
      if (topListenersBuilder_ == null) {
        return topListeners_.get(index);
      } else {
        return topListenersBuilder_.getMessage(index);
      }
    }
    /**
     * Replaces the element at index; an index outside the current size makes the list throw
     * IndexOutOfBoundsException.
     */
    public Builder setTopListeners(
        int index, ProtoBriefUser value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "32");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (topListenersBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTopListenersIsMutable();
        topListeners_.set(index, value);
        onChanged();
      } else {
        topListenersBuilder_.setMessage(index, value);
      }
      return this;
    }
    public Builder setTopListeners(
        int index, ProtoBriefUser.Builder builderForValue) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "33");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (topListenersBuilder_ == null) {
        ensureTopListenersIsMutable();
        topListeners_.set(index, builderForValue.build());
        onChanged();
      } else {
        topListenersBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * Appends one element; in plain mode null is rejected before the list is touched, so a failed
     * call leaves the list unchanged.
     */
    public Builder addTopListeners(ProtoBriefUser value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "34");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (topListenersBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTopListenersIsMutable();
        topListeners_.add(value);
        onChanged();
      } else {
        topListenersBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * Inserts at index and shifts later elements up; an index equal to the size appends.
     */
    public Builder addTopListeners(
        int index, ProtoBriefUser value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "35");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (topListenersBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTopListenersIsMutable();
        topListeners_.add(index, value);
        onChanged();
      } else {
        topListenersBuilder_.addMessage(index, value);
      }
      return this;
    }
    public Builder addTopListeners(
        ProtoBriefUser.Builder builderForValue) {
      Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "36");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (topListenersBuilder_ == null) {
        ensureTopListenersIsMutable();
        topListeners_.add(builderForValue.build());
        onChanged();
      } else {
        topListenersBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    public Builder addTopListeners(
        int index, ProtoBriefUser.Builder builderForValue) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "37");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (topListenersBuilder_ == null) {
        ensureTopListenersIsMutable();
        topListeners_.add(index, builderForValue.build());
        onChanged();
      } else {
        topListenersBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * After the list is made private, AbstractMessageLite.Builder.addAll copies the values into it
     * and rejects null elements.
     */
    public Builder addAllTopListeners(
        Iterable<? extends ProtoBriefUser> values) {
      Object result = PatchProxy.applyOneRefs(values, this, Builder.class, "38");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (topListenersBuilder_ == null) {
        ensureTopListenersIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, topListeners_);
        onChanged();
      } else {
        topListenersBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * Plain mode returns to the shared empty list and clears bit 0x4 instead of emptying in place,
     * so a list shared with a built message is left alone.
     */
    public Builder clearTopListeners() {
      Object result = PatchProxy.apply(null, this, Builder.class, "39");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (topListenersBuilder_ == null) {
        topListeners_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
      } else {
        topListenersBuilder_.clear();
      }
      return this;
    }
    /**
     * Removes one element and shifts later ones down; the list is made private first so a shared
     * list is not altered.
     */
    public Builder removeTopListeners(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, Builder.class, "40");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (topListenersBuilder_ == null) {
        ensureTopListenersIsMutable();
        topListeners_.remove(index);
        onChanged();
      } else {
        topListenersBuilder_.remove(index);
      }
      return this;
    }
    /**
     * Switches the list to field-builder mode and returns an editable builder for one element; its
     * edits appear in the next build.
     */
    public ProtoBriefUser.Builder getTopListenersBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, Builder.class, "41");
        if (result != PatchProxyResult.class) {
          return (ProtoBriefUser.Builder) result;
        }
      }
      return getTopListenersFieldBuilder().getBuilder(index);
    }
    @Override
    public ProtoBriefUserOrBuilder getTopListenersOrBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, Builder.class, "42");
        if (result != PatchProxyResult.class) {
          return (ProtoBriefUserOrBuilder) result;
        }
      }
      if (topListenersBuilder_ == null) {
        return topListeners_.get(index);  } else {
        return topListenersBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * In field-builder mode the returned view reflects later edits made through element builders.
     */
    @Override
    public List<? extends ProtoBriefUserOrBuilder>
         getTopListenersOrBuilderList() {
      Object result = PatchProxy.apply(null, this, Builder.class, "43");
      if (result != PatchProxyResult.class) {
        return (List<? extends ProtoBriefUserOrBuilder>) result;
      }
      if (topListenersBuilder_ != null) {
        return topListenersBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(topListeners_);
      }
    }
    /**
     * Appends a default element and returns its builder, switching the list to field-builder mode.
     */
    public ProtoBriefUser.Builder addTopListenersBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "44");
      if (result != PatchProxyResult.class) {
        return (ProtoBriefUser.Builder) result;
      }
      return getTopListenersFieldBuilder().addBuilder(
          ProtoBriefUser.getDefaultInstance());
    }
    public ProtoBriefUser.Builder addTopListenersBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, Builder.class, "45");
        if (result != PatchProxyResult.class) {
          return (ProtoBriefUser.Builder) result;
        }
      }
      return getTopListenersFieldBuilder().addBuilder(
          index, ProtoBriefUser.getDefaultInstance());
    }
    /**
     * Also switches to field-builder mode, since element builders exist only there.
     */
    public List<ProtoBriefUser.Builder>
         getTopListenersBuilderList() {
      Object result = PatchProxy.apply(null, this, Builder.class, "46");
      if (result != PatchProxyResult.class) {
        return (List<ProtoBriefUser.Builder>) result;
      }
      return getTopListenersFieldBuilder().getBuilderList();
    }
    /**
     * On first call hands the current list to a RepeatedFieldBuilderV3, telling it through bit 0x4
     * whether the list is privately owned and so may be changed in place; topListeners_ is then
     * nulled so the list lives in one place.
     */
    public final RepeatedFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getTopListenersFieldBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "47");
      if (result != PatchProxyResult.class) {
        return (RepeatedFieldBuilderV3) result;
      }
      if (topListenersBuilder_ == null) {
        topListenersBuilder_ = new RepeatedFieldBuilderV3<
            ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>(
                topListeners_,
                ((bitField0_ & 0x00000004) == 0x00000004),
                getParentForChildren(),
                isClean());
        topListeners_ = null;
      }
      return topListenersBuilder_;
    }

    /**
     * Builder copy of field 6: a String or ByteString like the message's field, but not volatile;
     * the getters below swap its form the same way.
     */
    public Object effectUrl_ = "";
    @Override
    public String getEffectUrl() {
      Object result = PatchProxy.apply(null, this, Builder.class, "48");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      // Branch order is the reverse of the message getter, with the same effect: a ByteString is
      // decoded once and replaced by its String.
      Object ref = effectUrl_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        effectUrl_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    @Override
    public ByteString
        getEffectUrlBytes() {
      Object result = PatchProxy.apply(null, this, Builder.class, "49");
      if (result != PatchProxyResult.class) {
        return (ByteString) result;
      }
      Object ref = effectUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        effectUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * Rejects null; any Java String is accepted and encoded to UTF-8 only when bytes are first
     * needed.
     */
    public Builder setEffectUrl(
        String value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "50");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  
      effectUrl_ = value;
      onChanged();
      return this;
    }
    public Builder clearEffectUrl() {
      Object result = PatchProxy.apply(null, this, Builder.class, "51");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      // Resets to the default instance's value, the empty string, which writeTo then leaves out.
      effectUrl_ = getDefaultInstance().getEffectUrl();
      onChanged();
      return this;
    }
    /**
     * checkByteStringIsUtf8 rejects bytes that are not valid UTF-8, so the field always decodes;
     * valid bytes are stored without decoding.
     */
    public Builder setEffectUrlBytes(
        ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "52");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      effectUrl_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder copy of field 9; buildPartial passes this object to the message unchanged.
     */
    public Object effectName_ = "";
    @Override
    public String getEffectName() {
      Object result = PatchProxy.apply(null, this, Builder.class, "53");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      Object ref = effectName_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        effectName_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    @Override
    public ByteString
        getEffectNameBytes() {
      Object result = PatchProxy.apply(null, this, Builder.class, "54");
      if (result != PatchProxyResult.class) {
        return (ByteString) result;
      }
      Object ref = effectName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        effectName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    public Builder setEffectName(
        String value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "55");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  
      effectName_ = value;
      onChanged();
      return this;
    }
    public Builder clearEffectName() {
      Object result = PatchProxy.apply(null, this, Builder.class, "56");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      effectName_ = getDefaultInstance().getEffectName();
      onChanged();
      return this;
    }
    public Builder setEffectNameBytes(
        ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "57");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      effectName_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder copy of field 10; clearEffectIcon restores the empty string.
     */
    public Object effectIcon_ = "";
    @Override
    public String getEffectIcon() {
      Object result = PatchProxy.apply(null, this, Builder.class, "58");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      Object ref = effectIcon_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        effectIcon_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    @Override
    public ByteString
        getEffectIconBytes() {
      Object result = PatchProxy.apply(null, this, Builder.class, "59");
      if (result != PatchProxyResult.class) {
        return (ByteString) result;
      }
      Object ref = effectIcon_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        effectIcon_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    public Builder setEffectIcon(
        String value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "60");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  
      effectIcon_ = value;
      onChanged();
      return this;
    }
    public Builder clearEffectIcon() {
      Object result = PatchProxy.apply(null, this, Builder.class, "61");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      effectIcon_ = getDefaultInstance().getEffectIcon();
      onChanged();
      return this;
    }
    public Builder setEffectIconBytes(
        ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "62");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      effectIcon_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder copy of field 7; the setters accept a String or validated UTF-8 bytes.
     */
    public Object horseUrl_ = "";
    @Override
    public String getHorseUrl() {
      Object result = PatchProxy.apply(null, this, Builder.class, "63");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      Object ref = horseUrl_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        horseUrl_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    @Override
    public ByteString
        getHorseUrlBytes() {
      Object result = PatchProxy.apply(null, this, Builder.class, "64");
      if (result != PatchProxyResult.class) {
        return (ByteString) result;
      }
      Object ref = horseUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        horseUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    public Builder setHorseUrl(
        String value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "65");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  
      horseUrl_ = value;
      onChanged();
      return this;
    }
    public Builder clearHorseUrl() {
      Object result = PatchProxy.apply(null, this, Builder.class, "66");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      horseUrl_ = getDefaultInstance().getHorseUrl();
      onChanged();
      return this;
    }
    public Builder setHorseUrlBytes(
        ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "67");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      horseUrl_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder copy of field 8.
     */
    public Object horseName_ = "";
    @Override
    public String getHorseName() {
      Object result = PatchProxy.apply(null, this, Builder.class, "68");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      Object ref = horseName_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        horseName_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    @Override
    public ByteString
        getHorseNameBytes() {
      Object result = PatchProxy.apply(null, this, Builder.class, "69");
      if (result != PatchProxyResult.class) {
        return (ByteString) result;
      }
      Object ref = horseName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        horseName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    public Builder setHorseName(
        String value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "70");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  
      horseName_ = value;
      onChanged();
      return this;
    }
    public Builder clearHorseName() {
      Object result = PatchProxy.apply(null, this, Builder.class, "71");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      horseName_ = getDefaultInstance().getHorseName();
      onChanged();
      return this;
    }
    public Builder setHorseNameBytes(
        ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "72");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      horseName_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder copy of field 11.
     */
    public Object horseAction_ = "";
    @Override
    public String getHorseAction() {
      Object result = PatchProxy.apply(null, this, Builder.class, "73");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      Object ref = horseAction_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        horseAction_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    @Override
    public ByteString
        getHorseActionBytes() {
      Object result = PatchProxy.apply(null, this, Builder.class, "74");
      if (result != PatchProxyResult.class) {
        return (ByteString) result;
      }
      Object ref = horseAction_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        horseAction_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    public Builder setHorseAction(
        String value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "75");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  
      horseAction_ = value;
      onChanged();
      return this;
    }
    public Builder clearHorseAction() {
      Object result = PatchProxy.apply(null, this, Builder.class, "76");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      horseAction_ = getDefaultInstance().getHorseAction();
      onChanged();
      return this;
    }
    public Builder setHorseActionBytes(
        ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "77");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      horseAction_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder copy of field 12.
     */
    public Object horseMovie_ = "";
    @Override
    public String getHorseMovie() {
      Object result = PatchProxy.apply(null, this, Builder.class, "78");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      Object ref = horseMovie_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        horseMovie_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    @Override
    public ByteString
        getHorseMovieBytes() {
      Object result = PatchProxy.apply(null, this, Builder.class, "79");
      if (result != PatchProxyResult.class) {
        return (ByteString) result;
      }
      Object ref = horseMovie_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        horseMovie_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    public Builder setHorseMovie(
        String value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "80");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  
      horseMovie_ = value;
      onChanged();
      return this;
    }
    public Builder clearHorseMovie() {
      Object result = PatchProxy.apply(null, this, Builder.class, "81");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      horseMovie_ = getDefaultInstance().getHorseMovie();
      onChanged();
      return this;
    }
    public Builder setHorseMovieBytes(
        ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "82");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      horseMovie_ = value;
      onChanged();
      return this;
    }

    /**
     * Field 13 in the builder, 0 until set. setHorseId accepts any long; a negative value goes on
     * the wire as a uint64 above 2^63 - 1.
     */
    public long horseId_ ;
    @Override
    public long getHorseId() {
      return horseId_;
    }
    /**
     * The argument is a primitive long, so isSupport is asked before applyOneRefs.
     */
    public Builder setHorseId(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "83");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }

      horseId_ = value;
      onChanged();
      return this;
    }
    public Builder clearHorseId() {
      Object result = PatchProxy.apply(null, this, Builder.class, "84");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      horseId_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Field 14 in the builder; a negative int goes out as a large unsigned value, so -1 is written
     * as 4294967295.
     */
    public int horsePlayType_ ;
    @Override
    public int getHorsePlayType() {
      return horsePlayType_;
    }
    public Builder setHorsePlayType(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "85");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }

      horsePlayType_ = value;
      onChanged();
      return this;
    }
    public Builder clearHorsePlayType() {
      Object result = PatchProxy.apply(null, this, Builder.class, "86");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      horsePlayType_ = 0;
      onChanged();
      return this;
    }

    /**
     * Builder copy of field 15.
     */
    public Object horseEffect_ = "";
    @Override
    public String getHorseEffect() {
      Object result = PatchProxy.apply(null, this, Builder.class, "87");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      Object ref = horseEffect_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        horseEffect_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    @Override
    public ByteString
        getHorseEffectBytes() {
      Object result = PatchProxy.apply(null, this, Builder.class, "88");
      if (result != PatchProxyResult.class) {
        return (ByteString) result;
      }
      Object ref = horseEffect_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        horseEffect_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    public Builder setHorseEffect(
        String value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "89");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  
      horseEffect_ = value;
      onChanged();
      return this;
    }
    public Builder clearHorseEffect() {
      Object result = PatchProxy.apply(null, this, Builder.class, "90");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      horseEffect_ = getDefaultInstance().getHorseEffect();
      onChanged();
      return this;
    }
    public Builder setHorseEffectBytes(
        ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "91");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      horseEffect_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder copy of field 16.
     */
    public Object enterSkinName_ = "";
    @Override
    public String getEnterSkinName() {
      Object result = PatchProxy.apply(null, this, Builder.class, "92");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      Object ref = enterSkinName_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        enterSkinName_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    @Override
    public ByteString
        getEnterSkinNameBytes() {
      Object result = PatchProxy.apply(null, this, Builder.class, "93");
      if (result != PatchProxyResult.class) {
        return (ByteString) result;
      }
      Object ref = enterSkinName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        enterSkinName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    public Builder setEnterSkinName(
        String value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "94");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  
      enterSkinName_ = value;
      onChanged();
      return this;
    }
    public Builder clearEnterSkinName() {
      Object result = PatchProxy.apply(null, this, Builder.class, "95");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      enterSkinName_ = getDefaultInstance().getEnterSkinName();
      onChanged();
      return this;
    }
    public Builder setEnterSkinNameBytes(
        ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "96");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      enterSkinName_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder copy of field 17.
     */
    public Object enterSkinAction_ = "";
    @Override
    public String getEnterSkinAction() {
      Object result = PatchProxy.apply(null, this, Builder.class, "97");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      Object ref = enterSkinAction_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        enterSkinAction_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    @Override
    public ByteString
        getEnterSkinActionBytes() {
      Object result = PatchProxy.apply(null, this, Builder.class, "98");
      if (result != PatchProxyResult.class) {
        return (ByteString) result;
      }
      Object ref = enterSkinAction_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        enterSkinAction_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    public Builder setEnterSkinAction(
        String value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "99");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  
      enterSkinAction_ = value;
      onChanged();
      return this;
    }
    public Builder clearEnterSkinAction() {
      Object result = PatchProxy.apply(null, this, Builder.class, "100");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      enterSkinAction_ = getDefaultInstance().getEnterSkinAction();
      onChanged();
      return this;
    }
    public Builder setEnterSkinActionBytes(
        ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "101");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      enterSkinAction_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder copy of field 19.
     */
    public Object enterSkinLeftStatic_ = "";
    @Override
    public String getEnterSkinLeftStatic() {
      Object result = PatchProxy.apply(null, this, Builder.class, "102");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      Object ref = enterSkinLeftStatic_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        enterSkinLeftStatic_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    @Override
    public ByteString
        getEnterSkinLeftStaticBytes() {
      Object result = PatchProxy.apply(null, this, Builder.class, "103");
      if (result != PatchProxyResult.class) {
        return (ByteString) result;
      }
      Object ref = enterSkinLeftStatic_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        enterSkinLeftStatic_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    public Builder setEnterSkinLeftStatic(
        String value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "104");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  
      enterSkinLeftStatic_ = value;
      onChanged();
      return this;
    }
    public Builder clearEnterSkinLeftStatic() {
      Object result = PatchProxy.apply(null, this, Builder.class, "105");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      enterSkinLeftStatic_ = getDefaultInstance().getEnterSkinLeftStatic();
      onChanged();
      return this;
    }
    public Builder setEnterSkinLeftStaticBytes(
        ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "106");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      enterSkinLeftStatic_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder copy of field 20.
     */
    public Object enterSkinLeftDynamic_ = "";
    @Override
    public String getEnterSkinLeftDynamic() {
      Object result = PatchProxy.apply(null, this, Builder.class, "107");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      Object ref = enterSkinLeftDynamic_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        enterSkinLeftDynamic_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    @Override
    public ByteString
        getEnterSkinLeftDynamicBytes() {
      Object result = PatchProxy.apply(null, this, Builder.class, "108");
      if (result != PatchProxyResult.class) {
        return (ByteString) result;
      }
      Object ref = enterSkinLeftDynamic_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        enterSkinLeftDynamic_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    public Builder setEnterSkinLeftDynamic(
        String value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "109");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  
      enterSkinLeftDynamic_ = value;
      onChanged();
      return this;
    }
    public Builder clearEnterSkinLeftDynamic() {
      Object result = PatchProxy.apply(null, this, Builder.class, "110");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      enterSkinLeftDynamic_ = getDefaultInstance().getEnterSkinLeftDynamic();
      onChanged();
      return this;
    }
    public Builder setEnterSkinLeftDynamicBytes(
        ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "111");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      enterSkinLeftDynamic_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder copy of field 21.
     */
    public Object enterSkinMiddleStatic_ = "";
    @Override
    public String getEnterSkinMiddleStatic() {
      Object result = PatchProxy.apply(null, this, Builder.class, "112");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      Object ref = enterSkinMiddleStatic_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        enterSkinMiddleStatic_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    @Override
    public ByteString
        getEnterSkinMiddleStaticBytes() {
      Object result = PatchProxy.apply(null, this, Builder.class, "113");
      if (result != PatchProxyResult.class) {
        return (ByteString) result;
      }
      Object ref = enterSkinMiddleStatic_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        enterSkinMiddleStatic_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    public Builder setEnterSkinMiddleStatic(
        String value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "114");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  
      enterSkinMiddleStatic_ = value;
      onChanged();
      return this;
    }
    public Builder clearEnterSkinMiddleStatic() {
      Object result = PatchProxy.apply(null, this, Builder.class, "115");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      enterSkinMiddleStatic_ = getDefaultInstance().getEnterSkinMiddleStatic();
      onChanged();
      return this;
    }
    public Builder setEnterSkinMiddleStaticBytes(
        ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "116");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      enterSkinMiddleStatic_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder copy of field 22.
     */
    public Object enterSkinMiddleDynamic_ = "";
    @Override
    public String getEnterSkinMiddleDynamic() {
      Object result = PatchProxy.apply(null, this, Builder.class, "117");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      Object ref = enterSkinMiddleDynamic_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        enterSkinMiddleDynamic_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    @Override
    public ByteString
        getEnterSkinMiddleDynamicBytes() {
      Object result = PatchProxy.apply(null, this, Builder.class, "118");
      if (result != PatchProxyResult.class) {
        return (ByteString) result;
      }
      Object ref = enterSkinMiddleDynamic_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        enterSkinMiddleDynamic_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    public Builder setEnterSkinMiddleDynamic(
        String value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "119");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  
      enterSkinMiddleDynamic_ = value;
      onChanged();
      return this;
    }
    public Builder clearEnterSkinMiddleDynamic() {
      Object result = PatchProxy.apply(null, this, Builder.class, "120");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      enterSkinMiddleDynamic_ = getDefaultInstance().getEnterSkinMiddleDynamic();
      onChanged();
      return this;
    }
    public Builder setEnterSkinMiddleDynamicBytes(
        ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "121");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      enterSkinMiddleDynamic_ = value;
      onChanged();
      return this;
    }
    /**
     * Routes through setUnknownFieldsProto3, the proto3 form of the superclass setter.
     */
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "122");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.setUnknownFieldsProto3(unknownFields);
    }

    /**
     * Merges rather than replaces, so tags already held are kept alongside the new ones.
     */
    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "123");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared instance with every field at its default. newBuilder, toBuilder and Builder.mergeFrom
   * compare against it by identity, so it must remain a single object.
   */
  public static final JoinRoomMsg DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new JoinRoomMsg();
  }

  public static JoinRoomMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Stateless parser shared by every parse method and returned by parser() and getParserForType();
   * the AbstractParser parseFrom methods call parsePartialFrom and then check isInitialized.
   */
  public static final Parser<JoinRoomMsg>
      PARSER = new AbstractParser<JoinRoomMsg>() {
    @Override
    public JoinRoomMsg parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (result != PatchProxyResult.class) {
        return (JoinRoomMsg) result;
      }
      // Each call builds a new message from the stream constructor; malformed input surfaces as
      // InvalidProtocolBufferException carrying the partial message.
      return new JoinRoomMsg(input, extensionRegistry);
    }
  };

  public static Parser<JoinRoomMsg> parser() {
    return PARSER;
  }

  @Override
  public Parser<JoinRoomMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public JoinRoomMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
