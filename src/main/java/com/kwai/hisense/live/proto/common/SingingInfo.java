/*
 * Holds one protobuf message with seven fields and converts it between the Java object and the
 * protobuf wire format, in both directions. The field named valbeTec_ is field 1 and orderBuyer_
 * is field 7; both are single embedded messages. Fields 2, 3, 4 and 6 are scalars, and lyricGroup_
 * is a repeated list of ProtoChorusGroup for field 5. Reading from bytes goes through PARSER into
 * the private stream constructor. Objects are built through the nested Builder, whose buildPartial
 * copies its state into a new SingingInfo. Almost every method first asks PatchProxy for a
 * replacement result and runs its own body only when it gets back the PatchProxyResult.class
 * sentinel.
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
 * Immutable once built: every mutation goes through Builder. Equality, hash code and serialized
 * size are derived from the seven field values plus any unknown fields kept from parsing.
 */
public final class SingingInfo extends GeneratedMessageV3 implements
    SingingInfoOrBuilder {
  public static final long serialVersionUID = 0L;
  private SingingInfo(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets every field to its zero value and the list to the shared empty list. DEFAULT_INSTANCE is
   * made with this constructor, and the parsing constructor starts from it through this().
   */
  public SingingInfo() {
    this.status_ = 0;
    this.leftWaitingMs_ = 0L;
    this.orgSingStatus_ = 0;
    this.lyricGroup_ = Collections.emptyList();
    // valbeTec_ and orderBuyer_ stay null here, which hasValbeTec and hasOrderBuyer read as
    // absent. The static getDescriptor on this line returns the Descriptors.Descriptor kept in
    // HisenseCommonProto, which getDescriptorForType and hashCode also use.
    this.chorusPitchShift_ = 0L; } public static final Descriptors.Descriptor getDescriptor() { return HisenseCommonProto.I; }

  /**
   * Gives the reflective accessor table for this message. ensureFieldAccessorsInitialized binds it
   * to SingingInfo and Builder before returning it.
   */
  public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    // PatchProxy pattern used across the file: any return value other than the
    // PatchProxyResult.class sentinel is cast and returned in place of the method's own result, so
    // the code below runs only when no replacement is supplied.
    Object object = PatchProxy.apply(null, this, SingingInfo.class, "1");
    if (object != PatchProxyResult.class) {
      return (GeneratedMessageV3.FieldAccessorTable)object;
    }
    return HisenseCommonProto.J
      .ensureFieldAccessorsInitialized(SingingInfo.class, Builder.class);
  }

  /**
   * Reads tags until the end of input and fills this object field by field. Fields absent from the
   * input keep the zero values set by this(), and a field seen twice keeps its last scalar value.
   */
  private SingingInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    this();
    // The registry must be non-null even though this message declares no extensions, because it is
    // passed on to each embedded message parser.
    Objects.requireNonNull(extensionRegistry);
    // Bit 0x10 records whether lyricGroup_ has already been replaced by a fresh ArrayList during
    // this parse. The finally block below depends on it.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is (field number << 3) | wire type. readTag returns 0 at the end of the input,
        // which ends the loop through case 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            continue;
          // Tag 10 is (1 << 3) | 2: field 1, sent length-delimited as an embedded OneValbeTec.
          case 10: {
            OneValbeTec.Builder valbeTecBuilder = null;
            // If field 1 occurs more than once, the earlier value is turned into a builder. The
            // newly read value is merged into it, so later occurrences override only the
            // sub-fields they set.
            if (this.valbeTec_ != null) {
              valbeTecBuilder = this.valbeTec_.toBuilder();
            }
            this.valbeTec_ = input.<OneValbeTec>readMessage(OneValbeTec.parser(), extensionRegistry);
            if (valbeTecBuilder != null) {
              valbeTecBuilder.mergeFrom(this.valbeTec_);
              this.valbeTec_ = valbeTecBuilder.buildPartial();
            }
            continue;
          }
          // Tag 16 is field 2 as a varint. The raw enum number is stored even when SingStatus has
          // no constant for it, so getStatus reports UNRECOGNIZED while getStatusValue and writeTo
          // keep the number.
          case 16:
            this.status_ = input.readEnum();
            continue;
          // Tag 24 is field 3. An unsigned 64-bit value goes into a signed long, so 2^63 reads
          // back as Long.MIN_VALUE.
          case 24:
            this.leftWaitingMs_ = input.readUInt64();
            continue;
          // Tag 32 is field 4, an unsigned 32-bit varint held in an int. Values above
          // Integer.MAX_VALUE show up as negative.
          case 32:
            this.orgSingStatus_ = input.readUInt32();
            continue;
          // Tag 42 is (5 << 3) | 2. The first element swaps the immutable empty list for an
          // ArrayList, and later elements append in wire order.
          case 42:
            if ((mutable_bitField0_ & 0x10) != 16) {
              this.lyricGroup_ = new ArrayList<>();
              mutable_bitField0_ |= 0x10;
            }
            this.lyricGroup_.add(input
                .<ProtoChorusGroup>readMessage(
                  ProtoChorusGroup.parser(), extensionRegistry));
            continue;
          // Tag 48 is field 6, a signed int64 varint. Negative values are read as ten-byte
          // varints.
          case 48:
            this.chorusPitchShift_ = input.readInt64();
            continue;
          // Tag 58 is field 7, an embedded BasicUserProto. It uses the same merge-on-repeat
          // handling as field 1.
          case 58: {
            BasicUserProto.Builder orderBuyerBuilder = null;
            if (this.orderBuyer_ != null) {
              orderBuyerBuilder = this.orderBuyer_.toBuilder();
            }
            this.orderBuyer_ = input.<BasicUserProto>readMessage(
                BasicUserProto.parser(), extensionRegistry);
            if (orderBuyerBuilder != null) {
              orderBuyerBuilder.mergeFrom(this.orderBuyer_);
              this.orderBuyer_ = orderBuyerBuilder.buildPartial();
            }
            continue;
          }
        }
        // Unrecognised tags are copied into unknownFields so they can be written back unchanged. A
        // false return, as for an end-group tag, stops the loop.
        if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
          done = true;
        }
      }

    } catch (InvalidProtocolBufferException e) {
      // The partly filled object is attached to the exception, so Builder.mergeFrom can still
      // recover the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other IOException from the stream is wrapped the same way, so callers of this
      // constructor see only InvalidProtocolBufferException.
      throw (new InvalidProtocolBufferException(e))
        .setUnfinishedMessage(this);
    } finally {
      // This runs on failure too, so an unfinished message handed out through the exception also
      // has a read-only list. If the list was never touched it is still the empty list and needs
      // no wrapping.
      if ((mutable_bitField0_ & 0x10) == 16) {
        this.lyricGroup_ = Collections.unmodifiableList(this.lyricGroup_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  /**
   * Fields kept from parsing that this class does not map. writeTo, getSerializedSize, equals and
   * hashCode all take them into account.
   */
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * Presence is tracked only by a non-null reference. A default-valued OneValbeTec that was set
   * explicitly still counts as present.
   */
  public boolean hasValbeTec() {
    return (this.valbeTec_ != null);
  }

  /**
   * Never returns null: an absent field yields OneValbeTec's default instance, so use hasValbeTec
   * to tell unset from default.
   */
  public OneValbeTec getValbeTec() {
    Object object = PatchProxy.apply(null, this, SingingInfo.class, "2");
    if (object != PatchProxyResult.class) {
      return (OneValbeTec)object;
    }
    return (this.valbeTec_ == null) ? OneValbeTec.getDefaultInstance() : this.valbeTec_;
  }

  /**
   * On an immutable message the message itself serves as its own OrBuilder view.
   */
  public OneValbeTecOrBuilder getValbeTecOrBuilder() {
    Object object = PatchProxy.apply(null, this, SingingInfo.class, "3");
    if (object != PatchProxyResult.class) {
      return (OneValbeTecOrBuilder)object;
    }
    return getValbeTec();
  }
  /**
   * Field numbers used in the wire tags. PICK_MUSIC_FIELD_NUMBER is 1, the number writeTo and the
   * parser use for valbeTec_.
   */
  public static final int PICK_MUSIC_FIELD_NUMBER = 1; public static final int STATUS_FIELD_NUMBER = 2;
  public static final int LEFT_WAITING_MS_FIELD_NUMBER = 3;
  public static final int ORG_SING_STATUS_FIELD_NUMBER = 4;
  public static final int LYRIC_GROUP_FIELD_NUMBER = 5;
  public static final int CHORUS_PITCH_SHIFT_FIELD_NUMBER = 6;
  /**
   * bitField0_ is set to 0 by buildPartial and is not read by any of this class's own methods.
   * valbeTec_ null means field 1 is absent.
   */
  public static final int ORDER_BUYER_FIELD_NUMBER = 7; public int bitField0_; public OneValbeTec valbeTec_; public int status_;
  public long leftWaitingMs_;
  public int orgSingStatus_;
  public List<ProtoChorusGroup> lyricGroup_;
  /**
   * memoizedIsInitialized is -1 until isInitialized first runs. orderBuyer_ null means field 7 is
   * absent.
   */
  public long chorusPitchShift_; public BasicUserProto orderBuyer_; public byte memoizedIsInitialized = -1;

  /**
   * Returns the stored number unchanged, including numbers that SingStatus does not define.
   */
  public int getStatusValue() {
    return this.status_;
  }

  /**
   * SingStatus.valueOf returns null for a number with no constant, and that case is reported as
   * UNRECOGNIZED instead of null.
   */
  public SingStatus getStatus() {
    Object object = PatchProxy.apply(null, this, SingingInfo.class, "4");
    if (object != PatchProxyResult.class) {
      return (SingStatus)object;
    }
    SingStatus result = SingStatus.valueOf(this.status_);
    return (result == null) ? SingStatus.UNRECOGNIZED : result;
  }

  public long getLeftWaitingMs() {
    return this.leftWaitingMs_;
  }

  public int getOrgSingStatus() {
    return this.orgSingStatus_;
  }

  /**
   * Returns the stored list itself. After parsing or building it is either the empty list or a
   * read-only wrapper, so callers cannot change it through this reference.
   */
  public List<ProtoChorusGroup> getLyricGroupList() {
    return this.lyricGroup_;
  }

  public List<? extends ProtoChorusGroupOrBuilder> getLyricGroupOrBuilderList() {
    return this.lyricGroup_;
  }

  /**
   * The count comes from the list size, so a message with no field 5 entries returns 0.
   */
  public int getLyricGroupCount() {
    Object object = PatchProxy.apply(null, this, SingingInfo.class, "5");
    if (object != PatchProxyResult.class) {
      return ((Number)object).intValue();
    }
    return this.lyricGroup_.size();
  }

  /**
   * The index is passed straight to List.get, so an index outside 0..count-1 throws
   * IndexOutOfBoundsException.
   */
  public ProtoChorusGroup getLyricGroup(int index) {
    // isSupport is checked first so the index is boxed for PatchProxy only when that check passes.
    if (PatchProxy.isSupport(SingingInfo.class)) {
      Object object = PatchProxy.applyOneRefs(Integer.valueOf(index), this, SingingInfo.class, "6");
      if (object != PatchProxyResult.class) {
        return (ProtoChorusGroup)object;
      }
    }
    return this.lyricGroup_.get(index);
  }

  public ProtoChorusGroupOrBuilder getLyricGroupOrBuilder(int index) {
    if (PatchProxy.isSupport(SingingInfo.class)) {
      Object object = PatchProxy.applyOneRefs(Integer.valueOf(index), this, SingingInfo.class, "7");
      if (object != PatchProxyResult.class) {
        return (ProtoChorusGroupOrBuilder)object;
      }
    }
    return this.lyricGroup_.get(index);
  }

  public long getChorusPitchShift() {
    return this.chorusPitchShift_;
  }

  public boolean hasOrderBuyer() {
    return (this.orderBuyer_ != null);
  }

  public BasicUserProto getOrderBuyer() {
    Object object = PatchProxy.apply(null, this, SingingInfo.class, "8");
    if (object != PatchProxyResult.class) {
      return (BasicUserProto)object;
    }
    return (this.orderBuyer_ == null) ? BasicUserProto.getDefaultInstance() : this.orderBuyer_;
  }

  public BasicUserProtoOrBuilder getOrderBuyerOrBuilder() {
    Object object = PatchProxy.apply(null, this, SingingInfo.class, "9");
    if (object != PatchProxyResult.class) {
      return (BasicUserProtoOrBuilder)object;
    }
    return getOrderBuyer();
  }

  /**
   * The answer is cached in memoizedIsInitialized. With no required fields here, the first call
   * stores 1 and every later call returns true.
   */
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    this.memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Fields are written in ascending field-number order, then the unknown fields. Scalars holding
   * their zero value and absent message fields are skipped, so a default instance writes only its
   * unknown fields.
   */
  public void writeTo(CodedOutputStream output) throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, SingingInfo.class, "10")) {
      return;
    }
    if (this.valbeTec_ != null) {
      output.writeMessage(1, getValbeTec());
    }
    // Status is omitted when it equals SingStatus.WAITING's number, and every other number, even
    // an unrecognised one, is written.
    if (this.status_ != SingStatus.WAITING.getNumber()) {
      output.writeEnum(2, this.status_);
    }
    // For example, leftWaitingMs_ = 1500 writes tag byte 0x18 and then the varint bytes 0xDC 0x0B,
    // three bytes in all.
    if (this.leftWaitingMs_ != 0L) {
      output.writeUInt64(3, this.leftWaitingMs_);
    }
    if (this.orgSingStatus_ != 0) {
      output.writeUInt32(4, this.orgSingStatus_);
    }
    // Each group is written as its own length-delimited record with tag 5, so the reader rebuilds
    // the list in the same order.
    for (int i = 0; i < this.lyricGroup_.size(); i++) {
      output.writeMessage(5, this.lyricGroup_.get(i));
    }
    if (this.chorusPitchShift_ != 0L) {
      output.writeInt64(6, this.chorusPitchShift_);
    }
    if (this.orderBuyer_ != null) {
      output.writeMessage(7, getOrderBuyer());
    }
    // Appending the kept unknown fields lets a parse-and-write round trip keep fields this class
    // does not know.
    this.unknownFields.writeTo(output);
  }

  /**
   * Must apply the same skip rules as writeTo, field by field, because the result is used as the
   * byte count of this message when it is written into a parent message.
   */
  public int getSerializedSize() {
    Object object = PatchProxy.apply(null, this, SingingInfo.class, "11");
    if (object != PatchProxyResult.class) {
      return ((Number)object).intValue();
    }

    // memoizedSize is -1 until first computed. The message is immutable, so the cached total stays
    // valid.
    int size = this.memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (this.valbeTec_ != null) {
      size +=
        CodedOutputStream.computeMessageSize(1, getValbeTec());
    }
    if (this.status_ != SingStatus.WAITING.getNumber()) {
      size += CodedOutputStream.computeEnumSize(2, this.status_);
    }
    if (this.leftWaitingMs_ != 0L) {
      // With leftWaitingMs_ = 1500 this adds 3: one tag byte plus a two-byte varint, matching the
      // bytes writeTo emits.
      size +=
        CodedOutputStream.computeUInt64Size(3, this.leftWaitingMs_);
    }
    if (this.orgSingStatus_ != 0) {
      size +=
        CodedOutputStream.computeUInt32Size(4, this.orgSingStatus_);
    }
    for (int i = 0; i < this.lyricGroup_.size(); i++) {
      // computeMessageSize counts the tag, the length prefix and the nested group's own size, for
      // each element.
      size +=
        CodedOutputStream.computeMessageSize(5, this.lyricGroup_.get(i));
    }
    if (this.chorusPitchShift_ != 0L) {
      size +=
        CodedOutputStream.computeInt64Size(6, this.chorusPitchShift_);
    }
    if (this.orderBuyer_ != null) {
      size +=
        CodedOutputStream.computeMessageSize(7, getOrderBuyer());
    }
    // Unknown fields are counted last, matching their position in writeTo.
    size += this.unknownFields.getSerializedSize();
    this.memoizedSize = size;
    return size;
  }

  /**
   * Compares presence and then value for the two message fields, the raw numbers for the scalars,
   * the lists element by element, and the unknown fields.
   */
  public boolean equals(Object obj) {
    Object object = PatchProxy.applyOneRefs(obj, this, SingingInfo.class, "12");
    if (object != PatchProxyResult.class) {
      return ((Boolean)object).booleanValue();
    }

    if (obj == this) {
      return true;
    }
    // A different Message type is left to the superclass comparison rather than returning false
    // here.
    if (!(obj instanceof SingingInfo)) {
      return super.equals(obj);
    }
    SingingInfo other = (SingingInfo)obj;

    boolean result = true;
    // Presence must match first, so an absent field differs from one set to the default instance.
    result = (result && hasValbeTec() == other.hasValbeTec());
    if (hasValbeTec()) {
      result = (result && getValbeTec()
        .equals(other.getValbeTec()));
    }
    // Status is compared by raw number, so two unrecognised values are equal only when their
    // numbers match.
    result = (result && this.status_ == other.status_);
    result = (result && getLeftWaitingMs() == other
      .getLeftWaitingMs());
    result = (result && getOrgSingStatus() == other
      .getOrgSingStatus());
    result = (result && getLyricGroupList()
      .equals(other.getLyricGroupList()));
    result = (result && getChorusPitchShift() == other
      .getChorusPitchShift());
    result = (result && hasOrderBuyer() == other.hasOrderBuyer());
    if (hasOrderBuyer()) {
      result = (result && getOrderBuyer()
        .equals(other.getOrderBuyer()));
    }
    // Messages with the same known fields but different unknown fields are not equal.
    result = (result && this.unknownFields.equals(other.unknownFields));
    return result;
  }

  /**
   * Mixes the descriptor and each field into a hash, cached in memoizedHashCode. It follows
   * equals: message fields count only when present and the list only when non-empty.
   */
  public int hashCode() {
    Object object = PatchProxy.apply(null, this, SingingInfo.class, "13");
    if (object != PatchProxyResult.class) {
      return ((Number)object).intValue();
    }

    // 0 means not yet computed. A hash that really comes out as 0 is recomputed on each call, but
    // the result is the same.
    if (this.memoizedHashCode != 0) {
      return this.memoizedHashCode;
    }
    // For example, the hash starts at 41 and becomes 779 plus the descriptor's hash. Then for a
    // status of 3 it becomes 37 times that plus 2, and 53 times that plus 3.
    int hash = 41;
    hash = 19 * hash + getDescriptor().hashCode();
    if (hasValbeTec()) {
      hash = 37 * hash + 1;
      hash = 53 * hash + getValbeTec().hashCode();
    }
    hash = 37 * hash + 2;
    hash = 53 * hash + this.status_;
    hash = 37 * hash + 3;
    hash = 53 * hash +
      Internal.hashLong(getLeftWaitingMs());
    hash = 37 * hash + 4;
    hash = 53 * hash + getOrgSingStatus();
    // Scalars are always mixed in, even at zero, while the list adds its tag and hash only when it
    // holds at least one group.
    if (getLyricGroupCount() > 0) {
      hash = 37 * hash + 5;
      hash = 53 * hash + getLyricGroupList().hashCode();
    }
    hash = 37 * hash + 6;
    hash = 53 * hash +
      Internal.hashLong(getChorusPitchShift());
    if (hasOrderBuyer()) {
      hash = 37 * hash + 7;
      hash = 53 * hash + getOrderBuyer().hashCode();
    }
    hash = 29 * hash + this.unknownFields.hashCode();
    this.memoizedHashCode = hash;
    return hash;
  }

  /**
   * The parseFrom overloads differ only in input type and in taking an extension registry. Each
   * hands the input to PARSER and returns the full message or throws on malformed bytes.
   */
  public static SingingInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    Object object = PatchProxy.applyOneRefs(data, null, SingingInfo.class, "14");
    if (object != PatchProxyResult.class) {
      return (SingingInfo)object;
    }
    return (SingingInfo)PARSER.parseFrom(data);
  }

  public static SingingInfo parseFrom(ByteBuffer data, ExtensionRegistryLite exp) throws InvalidProtocolBufferException {
    Object object = PatchProxy.applyTwoRefs(data, exp, null, SingingInfo.class, "15");
    if (object != PatchProxyResult.class) {
      return (SingingInfo)object;
    }
    return (SingingInfo)PARSER.parseFrom(data, exp);
  }

  public static SingingInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
    Object object = PatchProxy.applyOneRefs(data, null, SingingInfo.class, "16");
    if (object != PatchProxyResult.class) {
      return (SingingInfo)object;
    }
    return (SingingInfo)PARSER.parseFrom(data);
  }

  public static SingingInfo parseFrom(ByteString data, ExtensionRegistryLite exp) throws InvalidProtocolBufferException {
    Object object = PatchProxy.applyTwoRefs(data, exp, null, SingingInfo.class, "17");
    if (object != PatchProxyResult.class) {
      return (SingingInfo)object;
    }
    return (SingingInfo)PARSER.parseFrom(data, exp);
  }

  public static SingingInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
    Object object = PatchProxy.applyOneRefs(data, null, SingingInfo.class, "18");
    if (object != PatchProxyResult.class) {
      return (SingingInfo)object;
    }
    return (SingingInfo)PARSER.parseFrom(data);
  }

  public static SingingInfo parseFrom(byte[] data, ExtensionRegistryLite exp) throws InvalidProtocolBufferException {
    Object object = PatchProxy.applyTwoRefs(data, exp, null, SingingInfo.class, "19");
    if (object != PatchProxyResult.class) {
      return (SingingInfo)object;
    }
    return (SingingInfo)PARSER.parseFrom(data, exp);
  }

  /**
   * parseWithIOException lets an I/O failure of the stream surface as IOException rather than as a
   * protocol error.
   */
  public static SingingInfo parseFrom(InputStream input) throws IOException {
    Object object = PatchProxy.applyOneRefs(input, null, SingingInfo.class, "20");
    if (object != PatchProxyResult.class) {
      return (SingingInfo)object;
    }
    return (SingingInfo)GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static SingingInfo parseFrom(InputStream input, ExtensionRegistryLite exp) throws IOException {
    Object object = PatchProxy.applyTwoRefs(input, exp, null, SingingInfo.class, "21");
    if (object != PatchProxyResult.class) {
      return (SingingInfo)object;
    }
    return (SingingInfo)GeneratedMessageV3.parseWithIOException(PARSER, input, exp);
  }

  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can be read
   * one after another from one stream.
   */
  public static SingingInfo parseDelimitedFrom(InputStream input) throws IOException {
    Object object = PatchProxy.applyOneRefs(input, null, SingingInfo.class, "22");
    if (object != PatchProxyResult.class) {
      return (SingingInfo)object;
    }
    return (SingingInfo)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }

  public static SingingInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite exp) throws IOException {
    Object object = PatchProxy.applyTwoRefs(input, exp, null, SingingInfo.class, "23");
    if (object != PatchProxyResult.class) {
      return (SingingInfo)object;
    }
    return (SingingInfo)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, exp);
  }

  public static SingingInfo parseFrom(CodedInputStream input) throws IOException {
    Object object = PatchProxy.applyOneRefs(input, null, SingingInfo.class, "24");
    if (object != PatchProxyResult.class) {
      return (SingingInfo)object;
    }
    return (SingingInfo)GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static SingingInfo parseFrom(CodedInputStream input, ExtensionRegistryLite exp) throws IOException {
    Object object = PatchProxy.applyTwoRefs(input, exp, null, SingingInfo.class, "25");
    if (object != PatchProxyResult.class) {
      return (SingingInfo)object;
    }
    return (SingingInfo)GeneratedMessageV3.parseWithIOException(PARSER, input, exp);
  }

  /**
   * Called through the Message interface and returns the same fresh Builder as newBuilder.
   */
  public Builder newBuilderForType() {
    Object object = PatchProxy.apply(null, this, SingingInfo.class, "26");
    if (object != PatchProxyResult.class) {
      return (Builder)object;
    }
    return newBuilder();
  }

  public static Builder newBuilder() {
    Object object = PatchProxy.apply(null, null, SingingInfo.class, "27");
    if (object != PatchProxyResult.class) {
      return (Builder)object;
    }
    // The default instance's toBuilder returns an empty Builder without merging anything.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(SingingInfo prototype) {
    Object object = PatchProxy.applyOneRefs(prototype, null, SingingInfo.class, "28");
    if (object != PatchProxyResult.class) {
      return (Builder)object;
    }
    // Starts empty and merges the prototype, so only its non-default scalars, present message
    // fields and list entries are copied in.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public Builder toBuilder() {
    Object object = PatchProxy.apply(null, this, SingingInfo.class, "29");
    if (object != PatchProxyResult.class) {
      return (Builder)object;
    }
    // Any other instance is merged into a new Builder, so later edits to the builder leave this
    // message unchanged.
    return (this == DEFAULT_INSTANCE) ? new Builder() : (
      new Builder()).mergeFrom(this);
  }

  /**
   * The parent is notified when this builder changes, for use when it is nested inside another
   * builder.
   */
  public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
    Object object = PatchProxy.applyOneRefs(parent, this, SingingInfo.class, "30");
    if (object != PatchProxyResult.class) {
      return (Builder)object;
    }
    return new Builder(parent);
  }

  /**
   * Mutable counterpart of SingingInfo. Each message field is kept either as a plain value or
   * inside a field builder, never both at once. bitField0_ bit 0x10 marks that lyricGroup_ is a
   * private ArrayList this builder may change in place.
   */
  public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements
      SingingInfoOrBuilder { public int bitField0_;

    public static final Descriptors.Descriptor getDescriptor() {
      return HisenseCommonProto.I; }
    public OneValbeTec valbeTec_;
    /**
     * Once created, this holds field 1 and valbeTec_ stays null. Every accessor checks this first.
     */
    public SingleFieldBuilderV3<OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder> valbeTecBuilder_;
    public int status_;
    public long leftWaitingMs_;
    public int orgSingStatus_;
    public List<ProtoChorusGroup> lyricGroup_;
    /**
     * Once created, this holds the list and lyricGroup_ is null, so list methods branch on it
     * before touching lyricGroup_.
     */
    public RepeatedFieldBuilderV3<ProtoChorusGroup, ProtoChorusGroup.Builder, ProtoChorusGroupOrBuilder> lyricGroupBuilder_;
    public long chorusPitchShift_;
    public BasicUserProto orderBuyer_;
    /**
     * Plays the same role for orderBuyer_ as valbeTecBuilder_ does for field 1.
     */
    public SingleFieldBuilderV3<BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder> orderBuyerBuilder_;

    /**
     * Same accessor table as the message, needed for reflective setField and getField calls on the
     * builder.
     */
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      Object object = PatchProxy.apply(null, this, Builder.class, "1");
      if (object != PatchProxyResult.class) {
        return (GeneratedMessageV3.FieldAccessorTable)object;
      }
      return HisenseCommonProto.J
        .ensureFieldAccessorsInitialized(SingingInfo.class, Builder.class);
    }

    /**
     * Starts with no field builders, and a list that is shared and read-only until
     * ensureLyricGroupIsMutable copies it.
     */
    private Builder() {
      this.valbeTec_ = null;

      this.status_ = 0;

      this.lyricGroup_ = Collections.emptyList();

      this.orderBuyer_ = null;
      // Only the list field builder is forced, and only when
      // GeneratedMessageV3.alwaysUseFieldBuilders is set. The message fields get field builders
      // lazily on demand.
      maybeForceBuilderInitialization(); } public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
        return;
      }
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
        getLyricGroupFieldBuilder();
      }
    }

    /**
     * Same start state as the no-argument constructor, but changes are reported to the given
     * parent.
     */
    private Builder(GeneratedMessageV3.BuilderParent parent) {
      super(parent);

      this.valbeTec_ = null;

      this.status_ = 0;

      this.lyricGroup_ = Collections.emptyList();

      this.orderBuyer_ = null;
      // Returns every field to its default and the builder to the state a new one has, except that
      // an existing list field builder is emptied and kept.
      maybeForceBuilderInitialization(); } public Builder clear() {
      Object object;
      object = PatchProxy.apply(null, this, Builder.class, "3");
      if (object != PatchProxyResult.class) {
        return (Builder)object;
      }
      super.clear();
      // Both branches null the value, and an existing field builder is dropped rather than
      // cleared, so hasValbeTec becomes false.
      if (this.valbeTecBuilder_ == null) {
        this.valbeTec_ = null;
      } else {
        this.valbeTec_ = null;
        this.valbeTecBuilder_ = null;
      }
      this.status_ = 0;

      this.leftWaitingMs_ = 0L;

      this.orgSingStatus_ = 0;

      // Without a field builder the list goes back to the shared empty list and bit 0x10 is
      // cleared. With one, its contents are cleared in place.
      if (this.lyricGroupBuilder_ == null) {
        this.lyricGroup_ = Collections.emptyList();
        this.bitField0_ &= 0xFFFFFFEF;
      } else {
        this.lyricGroupBuilder_.clear();
      }
      this.chorusPitchShift_ = 0L;
      if (this.orderBuyerBuilder_ == null) {
        this.orderBuyer_ = null;
      } else {
        this.orderBuyer_ = null;
        this.orderBuyerBuilder_ = null;
      }
      return this;
    }

    public Descriptors.Descriptor getDescriptorForType() {
      return HisenseCommonProto.I;
    }

    public SingingInfo getDefaultInstanceForType() {
      Object object = PatchProxy.apply(null, this, Builder.class, "4");
      if (object != PatchProxyResult.class) {
        return (SingingInfo)object;
      }
      return SingingInfo.getDefaultInstance();
    }

    /**
     * buildPartial followed by an isInitialized check that throws an uninitialized-message
     * exception when it fails.
     */
    public SingingInfo build() {
      Object object = PatchProxy.apply(null, this, Builder.class, "5");
      if (object != PatchProxyResult.class) {
        return (SingingInfo)object;
      }
      SingingInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Copies each field into a new SingingInfo and takes a message from each active field builder.
     * The list is handed over without copying.
     */
    public SingingInfo buildPartial() {
      Object object = PatchProxy.apply(null, this, Builder.class, "6");
      if (object != PatchProxyResult.class) {
        return (SingingInfo)object;
      }
      SingingInfo result = new SingingInfo(this);

      // A field builder supplies its current message, otherwise the plain reference is copied,
      // null meaning absent.
      if (this.valbeTecBuilder_ == null) {
        result.valbeTec_ = this.valbeTec_;
      } else {
        result.valbeTec_ = this.valbeTecBuilder_.build();
      }
      result.status_ = this.status_;

      result.leftWaitingMs_ = this.leftWaitingMs_;

      result.orgSingStatus_ = this.orgSingStatus_;
      if (this.lyricGroupBuilder_ == null) {
        // Freezing the list and clearing bit 0x10 lets the result share it. Any later edit through
        // this builder first copies it in ensureLyricGroupIsMutable, so the built message never
        // changes.
        if ((this.bitField0_ & 0x10) == 16) {
          this.lyricGroup_ = Collections.unmodifiableList(this.lyricGroup_);
          this.bitField0_ &= 0xFFFFFFEF;
        }
        result.lyricGroup_ = this.lyricGroup_;
      } else {
        result.lyricGroup_ = this.lyricGroupBuilder_.build();
      }
      result.chorusPitchShift_ = this.chorusPitchShift_;
      if (this.orderBuyerBuilder_ == null) {
        result.orderBuyer_ = this.orderBuyer_;
      } else {
        result.orderBuyer_ = this.orderBuyerBuilder_.build();
      }
      // onBuilt comes after all copying so the builder can again report changes to its parent.
      result.bitField0_ = 0;
      onBuilt();
      return result;
    }

    /**
     * Returns a copy of this builder through the superclass clone, cast to this Builder type.
     */
    public Builder clone() {
      Object object = PatchProxy.apply(null, this, Builder.class, "7");
      if (object != PatchProxyResult.class) {
        return (Builder)object;
      }
      return (Builder)super.clone();
    }

    /**
     * The next five overrides pass reflective field edits to the superclass after the PatchProxy
     * check. They only narrow the return type to this Builder.
     */
    public Builder setField(Descriptors.FieldDescriptor field, Object value) {
      Object object = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (object != PatchProxyResult.class) {
        return (Builder)object;
      }
      return (Builder)super.setField(field, value);
    }

    public Builder clearField(Descriptors.FieldDescriptor field) {
      Object object = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (object != PatchProxyResult.class) {
        return (Builder)object;
      }
      return (Builder)super.clearField(field);
    }

    public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
      Object object = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (object != PatchProxyResult.class) {
        return (Builder)object;
      }
      return (Builder)super.clearOneof(oneof);
    }

    public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object object = PatchProxy.applyThreeRefs(field, Integer.valueOf(index), value, this, Builder.class, "11");
        if (object != PatchProxyResult.class) {
          return (Builder)object;
        }
      }
      return (Builder)super.setRepeatedField(field, index, value);
    }

    public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
      Object object = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (object != PatchProxyResult.class) {
        return (Builder)object;
      }
      return (Builder)super.addRepeatedField(field, value);
    }

    /**
     * A SingingInfo goes to the typed overload below, and any other message type is merged
     * reflectively by the superclass.
     */
    public Builder mergeFrom(Message other) {
      Object object = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (object != PatchProxyResult.class) {
        return (Builder)object;
      }
      if (other instanceof SingingInfo) {
        return mergeFrom((SingingInfo)other);
      }
      super.mergeFrom(other);
      return this;
    }

    /**
     * Merges other into this builder. Non-zero scalars overwrite, present message fields are
     * merged sub-field by sub-field, list entries are appended, and unknown fields are merged.
     */
    public Builder mergeFrom(SingingInfo other) {
      Object object = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (object != PatchProxyResult.class) {
        return (Builder)object;
      }
      // The default instance has nothing non-default to copy, so it returns at once without
      // calling onChanged.
      if (other == SingingInfo.getDefaultInstance()) {
        return this;
      }
      if (other.hasValbeTec()) {
        mergeValbeTec(other.getValbeTec());
      }
      // Only non-zero values are copied, so merging cannot reset a field here to 0. Use
      // clearStatus and the other clear methods for that.
      if (other.status_ != 0) {
        setStatusValue(other.getStatusValue());
      }
      if (other.getLeftWaitingMs() != 0L) {
        setLeftWaitingMs(other.getLeftWaitingMs());
      }
      if (other.getOrgSingStatus() != 0) {
        setOrgSingStatus(other.getOrgSingStatus());
      }
      if (this.lyricGroupBuilder_ == null) {
        if (!other.lyricGroup_.isEmpty()) {
          // For example, when this list is empty and other holds 2 groups, the list is shared by
          // reference with bit 0x10 cleared. A later addLyricGroup copies the 2 groups into an
          // ArrayList and appends, giving 3.
          if (this.lyricGroup_.isEmpty()) {
            this.lyricGroup_ = other.lyricGroup_;
            this.bitField0_ &= 0xFFFFFFEF;
          } else {
            ensureLyricGroupIsMutable();
            this.lyricGroup_.addAll(other.lyricGroup_);
          }
          onChanged();
        }
      } else if (!other.lyricGroup_.isEmpty()) {
        // An empty field builder is discarded so other's list can be shared. The field builder is
        // recreated only when GeneratedMessageV3.alwaysUseFieldBuilders is set.
        if (this.lyricGroupBuilder_.isEmpty()) {
          this.lyricGroupBuilder_.dispose();
          this.lyricGroupBuilder_ = null;
          this.lyricGroup_ = other.lyricGroup_;
          this.bitField0_ &= 0xFFFFFFEF;
          this
            .lyricGroupBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getLyricGroupFieldBuilder() : null;
        } else {

          // A non-empty field builder appends other's groups after its existing ones.
          this.lyricGroupBuilder_.addAllMessages(other.lyricGroup_);
        }
      }
      if (other.getChorusPitchShift() != 0L) {
        setChorusPitchShift(other.getChorusPitchShift());
      }
      if (other.hasOrderBuyer()) {
        mergeOrderBuyer(other.getOrderBuyer());
      }
      // Unknown fields are merged after the known ones, and onChanged runs once for the whole
      // merge.
      mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    /**
     * No required fields exist, so the builder is always initialized.
     */
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses a whole message from the stream and merges it in. On a malformed stream the fields
     * read so far are still merged by the finally block before the IOException is rethrown.
     */
    public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      Object object = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (object != PatchProxyResult.class) {
        return (Builder)object;
      }
      SingingInfo parsedMessage = null;
      try {
        parsedMessage = (SingingInfo)SingingInfo.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // The partly filled message carried by the exception is what the finally block merges, so
        // a failed parse can leave this builder changed.
        parsedMessage = (SingingInfo)e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    public boolean hasValbeTec() {
      // This is true as soon as a field builder exists. Calling getValbeTecBuilder alone
      // therefore makes the field present, holding the default instance.
      return (this.valbeTecBuilder_ != null || this.valbeTec_ != null);
    }

    /**
     * Reads through the field builder when one exists. Otherwise it returns the stored value or
     * the default instance, never null.
     */
    public OneValbeTec getValbeTec() {
      Object object = PatchProxy.apply(null, this, Builder.class, "16");
      if (object != PatchProxyResult.class) {
        return (OneValbeTec)object;
      }
      if (this.valbeTecBuilder_ == null) {
        return (this.valbeTec_ == null) ? OneValbeTec.getDefaultInstance() : this.valbeTec_;
      }

      return (OneValbeTec)this.valbeTecBuilder_.getMessage();
    }

    /**
     * Replaces field 1 entirely, with no merging. Without a field builder a null value throws
     * NullPointerException through requireNonNull.
     */
    public Builder setValbeTec(OneValbeTec value) {
      Object object = PatchProxy.applyOneRefs(value, this, Builder.class, "17");
      if (object != PatchProxyResult.class) {
        return (Builder)object;
      }
      if (this.valbeTecBuilder_ == null) {
        Objects.requireNonNull(value);
        this.valbeTec_ = value;

        onChanged();
      } else {
        // With a field builder active, the new value goes into it and the field builder handles
        // change notification.
        this.valbeTecBuilder_.setMessage(value);
      }

      return this;
    }

    /**
     * The builder argument is built at once, so later edits to builderForValue do not affect this
     * field.
     */
    public Builder setValbeTec(OneValbeTec.Builder builderForValue) {
      Object object = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "18");
      if (object != PatchProxyResult.class) {
        return (Builder)object;
      }
      if (this.valbeTecBuilder_ == null) {
        this.valbeTec_ = builderForValue.build();

        onChanged();
      } else {
        this.valbeTecBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }

    /**
     * When a value is already stored, the two are combined through a new OneValbeTec builder so
     * only sub-fields set in value override. With nothing stored, value is taken as is.
     */
    public Builder mergeValbeTec(OneValbeTec value) {
      Object object = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
      if (object != PatchProxyResult.class) {
        return (Builder)object;
      }
      if (this.valbeTecBuilder_ == null) {
        if (this.valbeTec_ != null) {
          this
            .valbeTec_ = OneValbeTec.newBuilder(this.valbeTec_).mergeFrom(value).buildPartial();
        } else {
          this.valbeTec_ = value;
        }

        onChanged();
      } else {
        this.valbeTecBuilder_.mergeFrom(value);
      }

      return this;
    }

    /**
     * Makes field 1 absent. An active field builder is dropped so the next getValbeTecBuilder
     * starts again from the default instance.
     */
    public Builder clearValbeTec() {
      Object object = PatchProxy.apply(null, this, Builder.class, "20");
      if (object != PatchProxyResult.class) {
        return (Builder)object;
      }
      if (this.valbeTecBuilder_ == null) {
        this.valbeTec_ = null;

        onChanged();
      } else {
        this.valbeTec_ = null;
        this.valbeTecBuilder_ = null;
      }

      return this;
    }

    /**
     * Moves field 1 into a field builder for good and returns its editable builder. Edits made
     * through it show up in this builder's later build results.
     */
    public OneValbeTec.Builder getValbeTecBuilder() {
      Object object = PatchProxy.apply(null, this, Builder.class, "21");
      if (object != PatchProxyResult.class) {
        return (OneValbeTec.Builder)object;
      }

      onChanged();
      return getValbeTecFieldBuilder().getBuilder();
    }

    /**
     * Returns the live field builder view when there is one, so callers see edits that have not
     * been built yet.
     */
    public OneValbeTecOrBuilder getValbeTecOrBuilder() {
      Object object = PatchProxy.apply(null, this, Builder.class, "22");
      if (object != PatchProxyResult.class) {
        return (OneValbeTecOrBuilder)object;
      }
      if (this.valbeTecBuilder_ != null) {
        return (OneValbeTecOrBuilder)this.valbeTecBuilder_.getMessageOrBuilder();
      }
      return (
        this.valbeTec_ == null) ? OneValbeTec.getDefaultInstance() : this.valbeTec_;
    }

    /**
     * Creates the field builder on first call and returns the same one afterwards.
     */
    public final SingleFieldBuilderV3<OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder> getValbeTecFieldBuilder() {
      Object object = PatchProxy.apply(null, this, Builder.class, "23");
      if (object != PatchProxyResult.class) {
        return (SingleFieldBuilderV3)object;
      }
      if (this.valbeTecBuilder_ == null) {
        // The field builder is seeded with the current value, or with the default instance when
        // the field is unset. valbeTec_ is nulled because the field builder now owns the value.
        this

          .valbeTecBuilder_ = new SingleFieldBuilderV3<>(getValbeTec(), getParentForChildren(), isClean());
        this.valbeTec_ = null;
      }
      return this.valbeTecBuilder_;
    }

    /**
     * Returns the raw number, which may be one that setStatusValue stored without checking it
     * against SingStatus.
     */
    public int getStatusValue() {
      return this.status_;
    }

    /**
     * Accepts any int, including numbers with no SingStatus constant. Those are kept and written
     * to the wire as they are.
     */
    public Builder setStatusValue(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object object = PatchProxy.applyOneRefs(Integer.valueOf(value), this, Builder.class, "24");
        if (object != PatchProxyResult.class) {
          return (Builder)object;
        }
      }
      this.status_ = value;
      onChanged();
      return this;
    }

    public SingStatus getStatus() {
      Object object = PatchProxy.apply(null, this, Builder.class, "25");
      if (object != PatchProxyResult.class) {
        return (SingStatus)object;
      }
      SingStatus result = SingStatus.valueOf(this.status_);
      return (result == null) ? SingStatus.UNRECOGNIZED : result;
    }

    /**
     * Stores the constant's number. A null argument throws NullPointerException before any state
     * changes.
     */
    public Builder setStatus(SingStatus value) {
      Object object = PatchProxy.applyOneRefs(value, this, Builder.class, "26");
      if (object != PatchProxyResult.class) {
        return (Builder)object;
      }
      Objects.requireNonNull(value);
      this.status_ = value.getNumber();
      onChanged();
      return this;
    }

    /**
     * Resets to 0, which writeTo then omits only if 0 is SingStatus.WAITING's number.
     */
    public Builder clearStatus() {
      Object object = PatchProxy.apply(null, this, Builder.class, "27");
      if (object != PatchProxyResult.class) {
        return (Builder)object;
      }
      this.status_ = 0;
      onChanged();
      return this;
    }

    public long getLeftWaitingMs() {
      return this.leftWaitingMs_;
    }

    /**
     * Stores the value as a raw long. writeTo encodes it as unsigned, so a negative value is sent
     * as a ten-byte varint.
     */
    public Builder setLeftWaitingMs(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object object = PatchProxy.applyOneRefs(Long.valueOf(value), this, Builder.class, "28");
        if (object != PatchProxyResult.class) {
          return (Builder)object;
        }
      }
      this.leftWaitingMs_ = value;
      onChanged();
      return this;
    }

    public Builder clearLeftWaitingMs() {
      Object object = PatchProxy.apply(null, this, Builder.class, "29");
      if (object != PatchProxyResult.class) {
        return (Builder)object;
      }
      this.leftWaitingMs_ = 0L;
      onChanged();
      return this;
    }

    public int getOrgSingStatus() {
      return this.orgSingStatus_;
    }

    /**
     * Stores the value as an int that writeTo encodes as unsigned 32-bit, so -1 goes out as
     * 4294967295.
     */
    public Builder setOrgSingStatus(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object object = PatchProxy.applyOneRefs(Integer.valueOf(value), this, Builder.class, "30");
        if (object != PatchProxyResult.class) {
          return (Builder)object;
        }
      }
      this.orgSingStatus_ = value;
      onChanged();
      return this;
    }

    public Builder clearOrgSingStatus() {
      Object object = PatchProxy.apply(null, this, Builder.class, "31");
      if (object != PatchProxyResult.class) {
        return (Builder)object;
      }
      this.orgSingStatus_ = 0;
      onChanged();
      return this;
    }

    /**
     * Copy-on-write guard: if bit 0x10 is clear, the list may be shared with a built message or
     * with another message. It is copied into a new ArrayList before any in-place change, and the
     * bit is then set.
     */
    public final void ensureLyricGroupIsMutable() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "32")) {
        return;
      }
      if ((this.bitField0_ & 0x10) != 16) {
        this.lyricGroup_ = new ArrayList<>(this.lyricGroup_);
        this.bitField0_ |= 0x10;
      }
    }

    /**
     * Without a field builder the caller gets a read-only view of the current list. With one, the
     * field builder's message list is returned.
     */
    public List<ProtoChorusGroup> getLyricGroupList() {
      Object object = PatchProxy.apply(null, this, Builder.class, "33");
      if (object != PatchProxyResult.class) {
        return (List<ProtoChorusGroup>)object;
      }
      if (this.lyricGroupBuilder_ == null) {
        return Collections.unmodifiableList(this.lyricGroup_);
      }
      return this.lyricGroupBuilder_.getMessageList();
    }

    public int getLyricGroupCount() {
      Object object = PatchProxy.apply(null, this, Builder.class, "34");
      if (object != PatchProxyResult.class) {
        return ((Number)object).intValue();
      }
      if (this.lyricGroupBuilder_ == null) {
        return this.lyricGroup_.size();
      }
      return this.lyricGroupBuilder_.getCount();
    }

    /**
     * Without a field builder the list entry is returned directly. With one, the field builder
     * builds the message at that index.
     */
    public ProtoChorusGroup getLyricGroup(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object object = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "35");
        if (object != PatchProxyResult.class) {
          return (ProtoChorusGroup)object;
        }
      }
      if (this.lyricGroupBuilder_ == null) {
        return this.lyricGroup_.get(index);
      }
      return (ProtoChorusGroup)this.lyricGroupBuilder_.getMessage(index);
    }

    /**
     * Replaces the entry at index, which must already exist, or List.set throws
     * IndexOutOfBoundsException. A null value throws NullPointerException first.
     */
    public Builder setLyricGroup(int index, ProtoChorusGroup value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object object = PatchProxy.applyTwoRefs(Integer.valueOf(index), value, this, Builder.class, "36");
        if (object != PatchProxyResult.class) {
          return (Builder)object;
        }
      }
      if (this.lyricGroupBuilder_ == null) {
        Objects.requireNonNull(value);
        ensureLyricGroupIsMutable();
        this.lyricGroup_.set(index, value);
        onChanged();
      } else {
        this.lyricGroupBuilder_.setMessage(index, value);
      }
      return this;
    }

    public Builder setLyricGroup(int index, ProtoChorusGroup.Builder builderForValue) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object object = PatchProxy.applyTwoRefs(Integer.valueOf(index), builderForValue, this, Builder.class, "37");
        if (object != PatchProxyResult.class) {
          return (Builder)object;
        }
      }
      if (this.lyricGroupBuilder_ == null) {
        ensureLyricGroupIsMutable();
        this.lyricGroup_.set(index, builderForValue.build());
        onChanged();
      } else {
        this.lyricGroupBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }

    /**
     * Appends to the end, copying a shared list first. A null value is rejected before the list is
     * touched.
     */
    public Builder addLyricGroup(ProtoChorusGroup value) {
      Object object = PatchProxy.applyOneRefs(value, this, Builder.class, "38");
      if (object != PatchProxyResult.class) {
        return (Builder)object;
      }
      if (this.lyricGroupBuilder_ == null) {
        Objects.requireNonNull(value);
        ensureLyricGroupIsMutable();
        this.lyricGroup_.add(value);
        onChanged();
      } else {
        this.lyricGroupBuilder_.addMessage(value);
      }

      return this;
    }

    /**
     * Inserts at index and shifts later entries up. An index from 0 to the count inclusive is
     * valid.
     */
    public Builder addLyricGroup(int index, ProtoChorusGroup value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object object = PatchProxy.applyTwoRefs(Integer.valueOf(index), value, this, Builder.class, "39");
        if (object != PatchProxyResult.class) {
          return (Builder)object;
        }
      }
      if (this.lyricGroupBuilder_ == null) {
        Objects.requireNonNull(value);
        ensureLyricGroupIsMutable();
        this.lyricGroup_.add(index, value);
        onChanged();
      } else {
        this.lyricGroupBuilder_.addMessage(index, value);
      }
      return this;
    }

    /**
     * The builder argument is built at the moment of the call, so later edits to it are not seen
     * in this list.
     */
    public Builder addLyricGroup(ProtoChorusGroup.Builder builderForValue) {
      Object object = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "40");
      if (object != PatchProxyResult.class) {
        return (Builder)object;
      }
      if (this.lyricGroupBuilder_ == null) {
        ensureLyricGroupIsMutable();
        this.lyricGroup_.add(builderForValue.build());
        onChanged();
      } else {
        this.lyricGroupBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }

    public Builder addLyricGroup(int index, ProtoChorusGroup.Builder builderForValue) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object object = PatchProxy.applyTwoRefs(Integer.valueOf(index), builderForValue, this, Builder.class, "41");
        if (object != PatchProxyResult.class) {
          return (Builder)object;
        }
      }
      if (this.lyricGroupBuilder_ == null) {
        ensureLyricGroupIsMutable();
        this.lyricGroup_.add(index, builderForValue.build());
        onChanged();
      } else {
        this.lyricGroupBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }

    /**
     * Appends every element in iteration order after making the list private.
     * AbstractMessageLite.Builder.addAll does the copying.
     */
    public Builder addAllLyricGroup(Iterable<? extends ProtoChorusGroup> values) {
      Object object = PatchProxy.applyOneRefs(values, this, Builder.class, "42");
      if (object != PatchProxyResult.class) {
        return (Builder)object;
      }
      if (this.lyricGroupBuilder_ == null) {
        ensureLyricGroupIsMutable();

        AbstractMessageLite.Builder.addAll(values, this.lyricGroup_);
        onChanged();
      } else {
        this.lyricGroupBuilder_.addAllMessages(values);
      }
      return this;
    }

    /**
     * Without a field builder the shared empty list is restored and bit 0x10 is cleared, so the
     * next add starts a new ArrayList.
     */
    public Builder clearLyricGroup() {
      Object object = PatchProxy.apply(null, this, Builder.class, "43");
      if (object != PatchProxyResult.class) {
        return (Builder)object;
      }
      if (this.lyricGroupBuilder_ == null) {
        this.lyricGroup_ = Collections.emptyList();
        this.bitField0_ &= 0xFFFFFFEF;
        onChanged();
      } else {
        this.lyricGroupBuilder_.clear();
      }
      return this;
    }

    /**
     * Removes the entry at index and shifts later entries down, copying a shared list first.
     */
    public Builder removeLyricGroup(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object object = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "44");
        if (object != PatchProxyResult.class) {
          return (Builder)object;
        }
      }
      if (this.lyricGroupBuilder_ == null) {
        ensureLyricGroupIsMutable();
        this.lyricGroup_.remove(index);
        onChanged();
      } else {
        this.lyricGroupBuilder_.remove(index);
      }
      return this;
    }

    /**
     * Switches the list into a field builder for good and returns an editable builder for one
     * entry.
     */
    public ProtoChorusGroup.Builder getLyricGroupBuilder(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object object = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "45");
        if (object != PatchProxyResult.class) {
          return (ProtoChorusGroup.Builder)object;
        }
      }
      return (ProtoChorusGroup.Builder)getLyricGroupFieldBuilder().getBuilder(index);
    }

    public ProtoChorusGroupOrBuilder getLyricGroupOrBuilder(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object object = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "46");
        if (object != PatchProxyResult.class) {
          return (ProtoChorusGroupOrBuilder)object;
        }
      }
      if (this.lyricGroupBuilder_ == null) {
        return this.lyricGroup_.get(index);
      } else {
        return (ProtoChorusGroupOrBuilder)this.lyricGroupBuilder_.getMessageOrBuilder(index);
      }
    }

    public List<? extends ProtoChorusGroupOrBuilder> getLyricGroupOrBuilderList() {
      Object object = PatchProxy.apply(null, this, Builder.class, "47");
      if (object != PatchProxyResult.class) {
        return (List<? extends ProtoChorusGroupOrBuilder>)object;
      }
      if (this.lyricGroupBuilder_ != null) {
        return this.lyricGroupBuilder_.getMessageOrBuilderList();
      }
      return Collections.unmodifiableList(this.lyricGroup_);
    }

    /**
     * Appends a default ProtoChorusGroup and returns its builder for editing in place. The new
     * entry already counts toward getLyricGroupCount.
     */
    public ProtoChorusGroup.Builder addLyricGroupBuilder() {
      Object object = PatchProxy.apply(null, this, Builder.class, "48");
      if (object != PatchProxyResult.class) {
        return (ProtoChorusGroup.Builder)object;
      }
      return (ProtoChorusGroup.Builder)getLyricGroupFieldBuilder()
        .addBuilder(
          ProtoChorusGroup.getDefaultInstance());
    }

    /**
     * Same as addLyricGroupBuilder(), but inserts at index instead of appending.
     */
    public ProtoChorusGroup.Builder addLyricGroupBuilder(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object object = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "49");
        if (object != PatchProxyResult.class) {
          return (ProtoChorusGroup.Builder)object;
        }
      }
      return (ProtoChorusGroup.Builder)getLyricGroupFieldBuilder()
        .addBuilder(index,
          ProtoChorusGroup.getDefaultInstance());
    }

    /**
     * Returns builders for all entries, forcing the switch to a field builder.
     */
    public List<ProtoChorusGroup.Builder> getLyricGroupBuilderList() {
      Object object = PatchProxy.apply(null, this, Builder.class, "50");
      if (object != PatchProxyResult.class) {
        return (List<ProtoChorusGroup.Builder>)object;
      }
      return getLyricGroupFieldBuilder().getBuilderList();
    }

    /**
     * Created once from the current list. The flag tells it whether the list is this builder's
     * private ArrayList, and lyricGroup_ is then nulled because the field builder owns the
     * entries.
     */
    public final RepeatedFieldBuilderV3<ProtoChorusGroup, ProtoChorusGroup.Builder, ProtoChorusGroupOrBuilder> getLyricGroupFieldBuilder() {
      Object object = PatchProxy.apply(null, this, Builder.class, "51");
      if (object != PatchProxyResult.class) {
        return (RepeatedFieldBuilderV3)object;
      }
      if (this.lyricGroupBuilder_ == null) {
        this

          .lyricGroupBuilder_ = new RepeatedFieldBuilderV3<>(this.lyricGroup_, ((this.bitField0_ & 0x10) == 16), getParentForChildren(), isClean());

        this.lyricGroup_ = null;
      }
      return this.lyricGroupBuilder_;
    }

    public long getChorusPitchShift() {
      return this.chorusPitchShift_;
    }

    /**
     * Accepts any long. writeTo omits only 0.
     */
    public Builder setChorusPitchShift(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object object = PatchProxy.applyOneRefs(Long.valueOf(value), this, Builder.class, "52");
        if (object != PatchProxyResult.class) {
          return (Builder)object;
        }
      }
      this.chorusPitchShift_ = value;
      onChanged();
      return this;
    }

    public Builder clearChorusPitchShift() {
      Object object = PatchProxy.apply(null, this, Builder.class, "53");
      if (object != PatchProxyResult.class) {
        return (Builder)object;
      }
      this.chorusPitchShift_ = 0L;
      onChanged();
      return this;
    }

    /**
     * As with field 1, an existing field builder alone makes field 7 present.
     */
    public boolean hasOrderBuyer() {
      return (this.orderBuyerBuilder_ != null || this.orderBuyer_ != null);
    }

    /**
     * Never returns null: reads the field builder when one exists, otherwise the stored value or
     * BasicUserProto's default instance.
     */
    public BasicUserProto getOrderBuyer() {
      Object object = PatchProxy.apply(null, this, Builder.class, "54");
      if (object != PatchProxyResult.class) {
        return (BasicUserProto)object;
      }
      if (this.orderBuyerBuilder_ == null) {
        return (this
          .orderBuyer_ == null) ? BasicUserProto.getDefaultInstance() : this.orderBuyer_;
      }

      return (BasicUserProto)this.orderBuyerBuilder_.getMessage();
    }

    /**
     * Replaces field 7 entirely. Without a field builder a null value throws NullPointerException.
     */
    public Builder setOrderBuyer(BasicUserProto value) {
      Object object = PatchProxy.applyOneRefs(value, this, Builder.class, "55");
      if (object != PatchProxyResult.class) {
        return (Builder)object;
      }
      if (this.orderBuyerBuilder_ == null) {
        Objects.requireNonNull(value);
        this.orderBuyer_ = value;

        onChanged();
      } else {
        this.orderBuyerBuilder_.setMessage(value);
      }

      return this;
    }

    public Builder setOrderBuyer(BasicUserProto.Builder builderForValue) {
      Object object = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "56");
      if (object != PatchProxyResult.class) {
        return (Builder)object;
      }
      if (this.orderBuyerBuilder_ == null) {
        this.orderBuyer_ = builderForValue.build();

        onChanged();
      } else {
        this.orderBuyerBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }

    /**
     * With a value already stored, only the sub-fields set in value override, through a new
     * BasicUserProto builder. With nothing stored, value is taken as is.
     */
    public Builder mergeOrderBuyer(BasicUserProto value) {
      Object object = PatchProxy.applyOneRefs(value, this, Builder.class, "57");
      if (object != PatchProxyResult.class) {
        return (Builder)object;
      }
      if (this.orderBuyerBuilder_ == null) {
        if (this.orderBuyer_ != null) {
          this

            .orderBuyer_ = BasicUserProto.newBuilder(this.orderBuyer_).mergeFrom(value).buildPartial();
        } else {
          this.orderBuyer_ = value;
        }

        onChanged();
      } else {
        this.orderBuyerBuilder_.mergeFrom(value);
      }

      return this;
    }

    /**
     * Makes field 7 absent and drops any field builder, as clearValbeTec does for field 1.
     */
    public Builder clearOrderBuyer() {
      Object object = PatchProxy.apply(null, this, Builder.class, "58");
      if (object != PatchProxyResult.class) {
        return (Builder)object;
      }
      if (this.orderBuyerBuilder_ == null) {
        this.orderBuyer_ = null;

        onChanged();
      } else {
        this.orderBuyer_ = null;
        this.orderBuyerBuilder_ = null;
      }

      return this;
    }

    /**
     * Moves field 7 into a field builder for good. onChanged runs first, and edits through the
     * returned builder show up in later builds.
     */
    public BasicUserProto.Builder getOrderBuyerBuilder() {
      Object object = PatchProxy.apply(null, this, Builder.class, "59");
      if (object != PatchProxyResult.class) {
        return (BasicUserProto.Builder)object;
      }

      onChanged();
      return getOrderBuyerFieldBuilder().getBuilder();
    }

    public BasicUserProtoOrBuilder getOrderBuyerOrBuilder() {
      Object object = PatchProxy.apply(null, this, Builder.class, "60");
      if (object != PatchProxyResult.class) {
        return (BasicUserProtoOrBuilder)object;
      }
      if (this.orderBuyerBuilder_ != null) {
        return (BasicUserProtoOrBuilder)this.orderBuyerBuilder_.getMessageOrBuilder();
      }
      return (
        this.orderBuyer_ == null) ? BasicUserProto.getDefaultInstance() : this.orderBuyer_;
    }

    /**
     * Seeded with the current value or the default instance. orderBuyer_ is nulled so only the
     * field builder holds the value from then on.
     */
    public final SingleFieldBuilderV3<BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder> getOrderBuyerFieldBuilder() {
      Object object = PatchProxy.apply(null, this, Builder.class, "61");
      if (object != PatchProxyResult.class) {
        return (SingleFieldBuilderV3)object;
      }
      if (this.orderBuyerBuilder_ == null) {
        this

          .orderBuyerBuilder_ = new SingleFieldBuilderV3<>(getOrderBuyer(), getParentForChildren(), isClean());
        this.orderBuyer_ = null;
      }
      return this.orderBuyerBuilder_;
    }

    /**
     * Replaces all unknown fields at once, using the superclass's proto3 setter.
     */
    public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
      Object object = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "62");
      if (object != PatchProxyResult.class) {
        return (Builder)object;
      }
      return (Builder)super.setUnknownFieldsProto3(unknownFields);
    }

    /**
     * Combines the given unknown fields with those already held. mergeFrom(SingingInfo) calls this
     * for other's unknown fields.
     */
    public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
      Object object = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "63");
      if (object != PatchProxyResult.class) {
        return (Builder)object;
      }
      return (Builder)super.mergeUnknownFields(unknownFields);
    } }

  /**
   * Shared all-default instance. getDefaultInstance returns it, and the getters return it where
   * needed, so it must never be changed.
   */
  public static final SingingInfo DEFAULT_INSTANCE = new SingingInfo(); public static SingingInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Only stream input is handled here. The byte-array, ByteString and ByteBuffer overloads reach
   * it through AbstractParser.
   */
  public static final Parser<SingingInfo> PARSER = new AbstractParser<SingingInfo>()
    {

      // Returns the message even when it is partly filled. Errors come out as
      // InvalidProtocolBufferException carrying the unfinished object.
      public SingingInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
        // The patch key is the runtime class of this anonymous parser.
        Object object = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
        if (object != PatchProxyResult.class) {
          return (SingingInfo)object;
        }
        // Builds the object with the private stream constructor, bypassing Builder entirely.
        return new SingingInfo(input, extensionRegistry);
      }
    };

  /**
   * The same PARSER instance every time, which embedded-message readers use to read nested
   * SingingInfo values.
   */
  public static Parser<SingingInfo> parser() {
    return PARSER;
  }

  public Parser<SingingInfo> getParserForType() {
    return PARSER;
  }

  /**
   * Instance form of getDefaultInstance, used through the Message interface.
   */
  public SingingInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
}
