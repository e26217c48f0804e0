/*
 * Holds one singing-state message with six fields: a nested OneValbeTec (field 1), a SingStatus
 * number (2), a left-waiting millisecond count (3), an orgSingStatus number (4), a repeated list
 * of ProtoChorusGroup (5) and a signed chorus pitch shift (6). Bytes come in through the static
 * parseFrom methods, which all go through PARSER into the private parsing constructor. writeTo and
 * getSerializedSize send fields back out in number order and skip zero scalars and an absent field
 * 1. Edits go through the nested Builder, whose buildPartial copies its state into a new message.
 * Many methods first ask PatchProxy for a replacement result.
 */
package com.zalmevik.ktv.duet.proto.common;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

public final class SingingInfo extends GeneratedMessageV3 implements
        SingingInfoOrBuilder {
  public static final long serialVersionUID = 0L;
  /**
   * Set to 0 by Builder.buildPartial; no method of the message itself reads it, since the parsing
   * constructor tracks its list with a local mask instead.
   */
  public int bitField0_;
  // Use SingingInfo.newBuilder() to construct.
  private SingingInfo(GeneratedMessageV3.Builder<?> builder) {
    // Only buildPartial calls this, and buildPartial copies the field values in right after, so
    // this constructor leaves every field at its Java default.
    super(builder);
  }
  /**
   * Sets every field to its empty value and serves both DEFAULT_INSTANCE and, through this(), the
   * start of parsing. lyricGroup_ starts as the shared immutable empty list, so parsing must swap
   * in a new list before it can add.
   */
  public SingingInfo() {
    status_ = 0;
    leftWaitingMs_ = 0L;
    orgSingStatus_ = 0;
    lyricGroup_ = java.util.Collections.emptyList();
    chorusPitchShift_ = 0L;
  }

  /**
   * Holds the fields whose numbers this class does not handle, kept from parsing or merging so
   * that writeTo can send them out again unchanged.
   */
  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until readTag returns 0 at end of input or the unknown-field handler stops the
   * loop. Each tag is the field number shifted left by three, or'd with the wire type. For
   * example, 10 is field 1 length-delimited, 16 is field 2 varint and 42 is field 5
   * length-delimited. A repeated scalar on the wire overwrites the earlier value, while field 5
   * appends.
   */
  private SingingInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry fails here with NullPointerException before any byte is read, on every
    // parseFrom path that ends in this constructor.
    Objects.requireNonNull(extensionRegistry);
    // Bit 0x10 records that lyricGroup_ has been replaced by a fresh ArrayList during this parse;
    // the finally block checks it to decide whether to freeze the list.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          // readTag gives 0 once the input is used up, so this is the normal way out of the loop.
          case 0:
            done = true;
            break;
          // A second field 1 entry is merged into the first instead of replacing it. The earlier
          // value becomes a builder, the new one is merged over it, and buildPartial produces the
          // combined message.
          case 10: {
            OneValbeTec.Builder subBuilder = null;
            if (valbeTec_ != null) {
              subBuilder = valbeTec_.toBuilder();
            }
            valbeTec_ = input.readMessage(OneValbeTec.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(valbeTec_);
              valbeTec_ = subBuilder.buildPartial();
            }

            break;
          }
          case 16: {
            // The raw number is stored even when SingStatus has no constant for it. getStatus then
            // reports UNRECOGNIZED while getStatusValue and writeTo keep the number.
            int rawValue = input.readEnum();

            status_ = rawValue;
            break;
          }
          case 24: {

            // An unsigned 64-bit varint lands in a signed long, so wire values above
            // Long.MAX_VALUE read as negative numbers.
            leftWaitingMs_ = input.readUInt64();
            break;
          }
          case 32: {

            // Likewise, an unsigned 32-bit value above Integer.MAX_VALUE lands in the int as a
            // negative number.
            orgSingStatus_ = input.readUInt32();
            break;
          }
          case 42: {
            // The first element swaps the shared empty list for a new ArrayList and sets the bit;
            // later elements reuse that list. Each element is a whole ProtoChorusGroup read from
            // its own length-delimited chunk.
            if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
              lyricGroup_ = new java.util.ArrayList<ProtoChorusGroup>();
              mutable_bitField0_ |= 0x00000010;
            }
            lyricGroup_.add(
                input.readMessage(ProtoChorusGroup.parser(), extensionRegistry));
            break;
          }
          case 48: {

            // Read as a plain int64 varint, not zigzag, so any negative shift takes ten bytes on
            // the wire.
            chorusPitchShift_ = input.readInt64();
            break;
          }
          default: {
            // Numbers not handled above go into unknownFields. A false return, as for an end-group
            // tag, ends the loop without an error.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message travels with the exception, so Builder.mergeFrom can keep
      // whatever was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure is wrapped in InvalidProtocolBufferException, with the same partial
      // message attached.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even a partial message never exposes a modifiable
      // lyric list. If no element was read, the shared empty list stays in place.
      if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
        lyricGroup_ = java.util.Collections.unmodifiableList(lyricGroup_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseCommonProto.A;
  }

  @Override
  public GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // When PatchProxy.apply returns anything other than the PatchProxyResult.class marker, that
    // object is cast and returned and the code below is skipped. Many methods in this file open
    // with the same check.
    Object o = PatchProxy.apply(null, this, SingingInfo.class, "1");
    if (o != PatchProxyResult.class)
      return (GeneratedMessageV3.FieldAccessorTable) o;
    // Binds reflection accessors to SingingInfo and its Builder on first use. Descriptor-based
    // calls such as Builder.setField and clearField rely on this table.
    return HisenseCommonProto.B
        .ensureFieldAccessorsInitialized(
            SingingInfo.class, SingingInfo.Builder.class);
  }

  /**
   * Field number 1 on the wire, written for valbeTec_. Parsing matches it as tag 10, and hashCode
   * mixes this constant in when valbeTec is present.
   */
  public static final int PICK_MUSIC_FIELD_NUMBER = 1;
  /**
   * null means absent, and hasValbeTec tests exactly that. The getters return the default instance
   * in its place.
   */
  public OneValbeTec valbeTec_;
  /**
   * @return Whether the valbeTec field is set.
   */
  @Override
  public boolean hasValbeTec() {
    return valbeTec_ != null;
  }
  /**
   * @return The valbeTec.
   */
  @Override
  public OneValbeTec getValbeTec() {
    Object o = PatchProxy.apply(null, this, SingingInfo.class, "2");
    if (o != PatchProxyResult.class)
      return (com.zalmevik.ktv.duet.proto.common.OneValbeTec) o;
    // Never null. An absent field returns the default instance, so use hasValbeTec to tell the
    // two apart.
    return valbeTec_ == null ? OneValbeTec.getDefaultInstance() : valbeTec_;
  }
  /**
   * A built message has no nested builder, so this returns the same object as getValbeTec,
   * including the default instance when the field is absent.
   */
  @Override
  public OneValbeTecOrBuilder getValbeTecOrBuilder() {
    Object o = PatchProxy.apply(null, this, SingingInfo.class, "3");
    if (o != PatchProxyResult.class)
      return (com.zalmevik.ktv.duet.proto.common.OneValbeTecOrBuilder) o;
    return getValbeTec();
  }

  public static final int STATUS_FIELD_NUMBER = 2;
  /**
   * The raw enum number, which may match no SingStatus constant.
   */
  public int status_;
  /**
   * @return The enum numeric value on the wire for status.
   */
  @Override public int getStatusValue() {
    return status_;
  }
  /**
   * @return The status.
   */
  @Override public SingStatus getStatus() {
    // Example: a status_ number with no matching constant makes this return UNRECOGNIZED, while
    // getStatusValue still returns the number itself.
    Object o = PatchProxy.apply(null, this, SingingInfo.class, "4");
    if (o != PatchProxyResult.class)
      return (com.zalmevik.ktv.duet.proto.common.SingStatus) o;
    @SuppressWarnings("deprecation")
    SingStatus result = SingStatus.valueOf(status_);
    return result == null ? SingStatus.UNRECOGNIZED : result;
  }

  public static final int LEFT_WAITING_MS_FIELD_NUMBER = 3;
  public long leftWaitingMs_;
  /**
   * @return The leftWaitingMs.
   */
  @Override
  public long getLeftWaitingMs() {
    return leftWaitingMs_;
  }

  public static final int ORG_SING_STATUS_FIELD_NUMBER = 4;
  /**
   * Stored as a signed int although it is read and written as uint32.
   */
  public int orgSingStatus_;
  /**
   * @return The orgSingStatus.
   */
  @Override
  public int getOrgSingStatus() {
    return orgSingStatus_;
  }

  public static final int LYRIC_GROUP_FIELD_NUMBER = 5;
  /**
   * Every path in this file that fills it leaves an unmodifiable list: the shared empty list, a
   * frozen parse list, or a list frozen or built by the Builder.
   */
  public List<ProtoChorusGroup> lyricGroup_;
  @Override
  public List<ProtoChorusGroup> getLyricGroupList() {
    // Returned without copying; callers share the message's own list.
    return lyricGroup_;
  }
  @Override
  public List<? extends ProtoChorusGroupOrBuilder>
      getLyricGroupOrBuilderList() {
    return lyricGroup_;
  }
  @Override
  public int getLyricGroupCount() {
    Object o = PatchProxy.apply(null, this, SingingInfo.class, "5");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }
    return lyricGroup_.size();
  }
  @Override
  public ProtoChorusGroup getLyricGroup(int index) {
    // For methods that take a primitive argument, the hook is asked only when PatchProxy.isSupport
    // reports true for this class.
    if (PatchProxy.isSupport(SingingInfo.class)) {
      Object o = PatchProxy.applyOneRefs(index, this, SingingInfo.class, "6");
      if (o != PatchProxyResult.class)
        return (com.zalmevik.ktv.duet.proto.common.ProtoChorusGroup) o;
    }
    // Throws IndexOutOfBoundsException for any index outside 0 to count minus 1.
    return lyricGroup_.get(index);
  }
  @Override
  public ProtoChorusGroupOrBuilder getLyricGroupOrBuilder(
      int index) {
    if (PatchProxy.isSupport(SingingInfo.class)) {
      Object o = PatchProxy.applyOneRefs(index, this, SingingInfo.class, "7");
      if (o != PatchProxyResult.class)
        return (com.zalmevik.ktv.duet.proto.common.ProtoChorusGroupOrBuilder) o;
    }
    return lyricGroup_.get(index);
  }

  public static final int CHORUS_PITCH_SHIFT_FIELD_NUMBER = 6;
  /**
   * A signed value written as int64; negative shifts are kept as they are.
   */
  public long chorusPitchShift_;
  /**
   * @return The chorusPitchShift.
   */
  @Override
  public long getChorusPitchShift() {
    return chorusPitchShift_;
  }

  /**
   * -1 means not yet checked and 1 means known true. 0 would mean false, but nothing here sets it,
   * because this message has no required fields.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Caching 1 lets later calls return at the first check.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, SingingInfo.class, "8"))
      return;
    // Fields go out in ascending number order. Zero scalars and an absent field 1 are skipped, so
    // a default message writes only its unknown fields.
    if (valbeTec_ != null) {
      output.writeMessage(1, getValbeTec());
    }
    // Status is skipped only when it equals the WAITING number; any other number, unrecognized
    // ones included, is written.
    if (status_ != SingStatus.WAITING.getNumber()) {
      output.writeEnum(2, status_);
    }
    if (leftWaitingMs_ != 0L) {
      output.writeUInt64(3, leftWaitingMs_);
    }
    if (orgSingStatus_ != 0) {
      output.writeUInt32(4, orgSingStatus_);
    }
    // Each group is written as its own field 5 entry, and an empty list writes nothing.
    for (int i = 0; i < lyricGroup_.size(); i++) {
      output.writeMessage(5, lyricGroup_.get(i));
    }
    if (chorusPitchShift_ != 0L) {
      output.writeInt64(6, chorusPitchShift_);
    }
    // Unknown fields go last, after all known fields.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object o = PatchProxy.apply(null, this, SingingInfo.class, "9");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }
    // -1 means not computed. After the first full count, later calls return the stored value.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Each branch mirrors a write in writeTo. Changing one without the other would make the
    // reported size disagree with the bytes actually written.
    if (valbeTec_ != null) {
      size += CodedOutputStream
        .computeMessageSize(1, getValbeTec());
    }
    if (status_ != SingStatus.WAITING.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(2, status_);
    }
    if (leftWaitingMs_ != 0L) {
      size += CodedOutputStream
        .computeUInt64Size(3, leftWaitingMs_);
    }
    if (orgSingStatus_ != 0) {
      size += CodedOutputStream
        .computeUInt32Size(4, orgSingStatus_);
    }
    for (int i = 0; i < lyricGroup_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(5, lyricGroup_.get(i));
    }
    if (chorusPitchShift_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(6, chorusPitchShift_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object o = PatchProxy.applyOneRefs(obj, this, SingingInfo.class, "10");
    if (o != PatchProxyResult.class) {
      return (Boolean) o;
    }
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof SingingInfo)) {
      // Anything that is not a SingingInfo is compared by the superclass.
      return super.equals(obj);
    }
    SingingInfo other = (SingingInfo) obj;

    // Field 1 set to a default OneValbeTec is not equal to field 1 absent.
    if (hasValbeTec() != other.hasValbeTec()) return false;
    if (hasValbeTec()) {
      if (!getValbeTec()
          .equals(other.getValbeTec())) return false;
    }
    // Status is compared by raw number, so two messages holding different unrecognized numbers are
    // unequal even though both report UNRECOGNIZED.
    if (status_ != other.status_) return false;
    if (getLeftWaitingMs()
        != other.getLeftWaitingMs()) return false;
    if (getOrgSingStatus()
        != other.getOrgSingStatus()) return false;
    // Lists compare element by element, so the same groups in another order are unequal.
    if (!getLyricGroupList()
        .equals(other.getLyricGroupList())) return false;
    if (getChorusPitchShift()
        != other.getChorusPitchShift()) return false;
    // Unknown fields count, so two messages with the same known fields but different extra wire
    // fields are unequal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object o = PatchProxy.apply(null, this, SingingInfo.class, "11");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }
    // 0 doubles as the not-computed marker, so a hash that really is 0 is worked out again on
    // every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts at 41 and mixes in the descriptor, then each field number times 37 and each value
    // times 53. Example with no fields set and descriptor hash d: 19*41+d gives 779+d, then status
    // adds (779+d)*37+2, multiplied by 53, plus 0, and so on.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    // valbeTec is mixed in only when present and the lyric list only when non-empty. Scalars are
    // always mixed, even at zero, which keeps the result in line with equals.
    if (hasValbeTec()) {
      hash = (37 * hash) + PICK_MUSIC_FIELD_NUMBER;
      hash = (53 * hash) + getValbeTec().hashCode();
    }
    hash = (37 * hash) + STATUS_FIELD_NUMBER;
    hash = (53 * hash) + status_;
    hash = (37 * hash) + LEFT_WAITING_MS_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getLeftWaitingMs());
    hash = (37 * hash) + ORG_SING_STATUS_FIELD_NUMBER;
    hash = (53 * hash) + getOrgSingStatus();
    if (getLyricGroupCount() > 0) {
      hash = (37 * hash) + LYRIC_GROUP_FIELD_NUMBER;
      hash = (53 * hash) + getLyricGroupList().hashCode();
    }
    hash = (37 * hash) + CHORUS_PITCH_SHIFT_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getChorusPitchShift());
    // Unknown fields use their own multiplier, 29, as the last step.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static SingingInfo parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Each parseFrom overload passes its input to PARSER, which runs the parsing constructor.
    // Malformed bytes raise InvalidProtocolBufferException instead of returning a message.
    Object o = PatchProxy.applyOneRefs(data, null, SingingInfo.class, "12");
    if (o != PatchProxyResult.class)
      return (com.zalmevik.ktv.duet.proto.common.SingingInfo) o;
    return PARSER.parseFrom(data);
  }
  public static SingingInfo parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Registry overloads pass the registry through, and the parsing constructor rejects a null
    // one.
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, SingingInfo.class, "13");
    if (o != PatchProxyResult.class)
      return (SingingInfo) o;
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static SingingInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    // The whole ByteString is read as one message with no length prefix.
    Object o = PatchProxy.applyOneRefs(data, null, SingingInfo.class, "14");
    if (o != PatchProxyResult.class)
      return (SingingInfo) o;
    return PARSER.parseFrom(data);
  }
  public static SingingInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null,
            SingingInfo.class, "15");
    if (o != PatchProxyResult.class)
      return (SingingInfo) o;
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static SingingInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    // The array is read from first to last byte as a single message.
    Object o = PatchProxy.applyOneRefs(data, null, SingingInfo.class, "16");
    if (o != PatchProxyResult.class)
      return (SingingInfo) o;
    return PARSER.parseFrom(data);
  }
  public static SingingInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null,
            SingingInfo.class, "17");
    if (o != PatchProxyResult.class)
      return (SingingInfo) o;
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static SingingInfo parseFrom(InputStream input)
      throws IOException {
    // For streams, parseWithIOException rethrows the underlying read failure as an IOException
    // instead of leaving it wrapped.
    Object o = PatchProxy.applyOneRefs(input, null, SingingInfo.class, "18");
    if (o != PatchProxyResult.class)
      return (SingingInfo) o;
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static SingingInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null,
            SingingInfo.class, "19");
    if (o != PatchProxyResult.class)
      return (SingingInfo) o;
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static SingingInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint byte count first and then exactly that many bytes, so several messages can
    // sit one after another on the same stream.
    Object o = PatchProxy.applyOneRefs(input, null, SingingInfo.class, "20");
    if (o != PatchProxyResult.class)
      return (SingingInfo) o;
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static SingingInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null,
            SingingInfo.class, "21");
    if (o != PatchProxyResult.class)
      return (SingingInfo) o;
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static SingingInfo parseFrom(
      CodedInputStream input)
      throws IOException {
    // Reads from the stream's current position up to its end or limit.
    Object o = PatchProxy.applyOneRefs(input, null, SingingInfo.class, "22");
    if (o != PatchProxyResult.class)
      return (SingingInfo) o;
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static SingingInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null,
            SingingInfo.class, "23");
    if (o != PatchProxyResult.class)
      return (SingingInfo) o;
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    // Same as newBuilder: the message's own values are not copied into the new builder.
    Object o = PatchProxy.apply(null, this, SingingInfo.class, "24");
    if (o != PatchProxyResult.class)
      return (com.zalmevik.ktv.duet.proto.common.SingingInfo.Builder) o;
    return newBuilder();
  }
  public static Builder newBuilder() {
    // Goes through DEFAULT_INSTANCE.toBuilder, which takes the branch that creates an empty
    // builder without merging.
    Object o = PatchProxy.apply(null, null, SingingInfo.class, "25");
    if (o != PatchProxyResult.class)
      return (com.zalmevik.ktv.duet.proto.common.SingingInfo.Builder) o;
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(SingingInfo prototype) {
    // The builder starts empty, so the merge copies every set field of prototype, and prototype's
    // lyric list is taken by reference until the first edit.
    Object o = PatchProxy.applyOneRefs(prototype, null, SingingInfo.class, "26");
    if (o != PatchProxyResult.class)
      return (SingingInfo.Builder) o;
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object o = PatchProxy.apply(null, this, SingingInfo.class, "27");
    if (o != PatchProxyResult.class)
      return (com.zalmevik.ktv.duet.proto.common.SingingInfo.Builder) o;
    // Comparing against DEFAULT_INSTANCE by identity skips a merge that would change nothing.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    // The parent gets this builder's change notices, which lets a containing builder learn that
    // its nested part was edited.
    Object o = PatchProxy.applyOneRefs(parent, this, SingingInfo.class, "28");
    if (o != PatchProxyResult.class)
      return (SingingInfo.Builder) o;
    Builder builder = new Builder(parent);
    return builder;
  }

  public static SingingInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Shared empty message, set once when the class loads. mergeFrom and toBuilder compare against
   * it by identity to skip work.
   */
  public static final SingingInfo DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new SingingInfo();
  }

  
  /**
   * Mutable counterpart. valbeTec lives in valbeTec_ or in valbeTecBuilder_, and the lyric
   * groups in lyricGroup_ or in lyricGroupBuilder_. Once a field builder exists, the plain field
   * is null and every access must go through the builder.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      SingingInfoOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseCommonProto.A;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object o = PatchProxy.apply(null, this, SingingInfo.Builder.class, "1");
      if (o != PatchProxyResult.class)
        return (FieldAccessorTable) o;
      return HisenseCommonProto.B
          .ensureFieldAccessorsInitialized(
              SingingInfo.class, SingingInfo.Builder.class);
    }
    
    private Builder() {
      // Builders are created only through newBuilder, toBuilder and newBuilderForType, since both
      // constructors are private.
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, SingingInfo.Builder.class, "2"))
        return;
      // When the library flag alwaysUseFieldBuilders is set, the lyric list moves into a
      // RepeatedFieldBuilderV3 at once. valbeTec stays a plain value either way.
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getLyricGroupFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      Object o = PatchProxy.apply(null, this, SingingInfo.Builder.class, "3");
      if (o != PatchProxyResult.class)
        return (SingingInfo.Builder) o;
      // Resets every field to its empty value and returns this builder for chaining.
      super.clear();
      // The field builder is dropped rather than cleared, so a OneValbeTec.Builder handed out
      // earlier no longer feeds this builder.
      if (valbeTecBuilder_ == null) {
        valbeTec_ = null;
      } else {
        valbeTec_ = null;
        valbeTecBuilder_ = null;
      }
      status_ = 0;

      leftWaitingMs_ = 0L;

      orgSingStatus_ = 0;

      // In plain mode the list becomes the shared empty list and the ownership bit is dropped. In
      // field-builder mode the field builder is kept and only emptied, so the builder mode stays
      // on.
      if (lyricGroupBuilder_ == null) {
        lyricGroup_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
      } else {
        lyricGroupBuilder_.clear();
      }
      chorusPitchShift_ = 0L;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseCommonProto.A;
    }

    @Override
    public SingingInfo getDefaultInstanceForType() {
      Object o = PatchProxy.apply(null, this, SingingInfo.Builder.class, "4");
      if (o != PatchProxyResult.class)
        return (SingingInfo) o;
      return SingingInfo.getDefaultInstance();
    }

    @Override
    public SingingInfo build() {
      Object o = PatchProxy.apply(null, this, SingingInfo.Builder.class, "5");
      if (o != PatchProxyResult.class)
        return (SingingInfo) o;
      // This message's isInitialized always ends up true, so build returns the same as
      // buildPartial and never throws the uninitialized exception.
      SingingInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return (SingingInfo) result;
    }

    @Override
    public com.zalmevik.ktv.duet.proto.common.SingingInfo buildPartial() {
      Object o = PatchProxy.apply(null, this, SingingInfo.Builder.class, "6");
      if (o != PatchProxyResult.class)
        return (com.zalmevik.ktv.duet.proto.common.SingingInfo) o;
      // Copies the builder's state into a new message, and the builder stays usable afterwards.
      // valbeTec is taken by reference or built from its field builder.
      SingingInfo result = new SingingInfo(this);
      if (valbeTecBuilder_ == null) {
        result.valbeTec_ = valbeTec_;
      } else {
        result.valbeTec_ = valbeTecBuilder_.build();
      }
      result.status_ = status_;
      result.leftWaitingMs_ = leftWaitingMs_;
      result.orgSingStatus_ = orgSingStatus_;
      if (lyricGroupBuilder_ == null) {
        // A list this builder owns is frozen and its bit cleared, so the message and the builder
        // share one unmodifiable list. The next builder edit goes through
        // ensureLyricGroupIsMutable and copies it first, which leaves the message untouched.
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          lyricGroup_ = java.util.Collections.unmodifiableList(lyricGroup_);
          bitField0_ = (bitField0_ & ~0x00000010);
        }
        result.lyricGroup_ = lyricGroup_;
      } else {
        result.lyricGroup_ = lyricGroupBuilder_.build();
      }
      result.chorusPitchShift_ = chorusPitchShift_;
      // The message does not use flag bits, so none are carried over.
      result.bitField0_ = 0;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object o = PatchProxy.apply(null, this, SingingInfo.Builder.class, "7");
      if (o != PatchProxyResult.class)
        return (SingingInfo.Builder) o;
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object o = PatchProxy.applyTwoRefs(field, value, this,
              SingingInfo.Builder.class, "8");
      if (o != PatchProxyResult.class)
        return (SingingInfo.Builder) o;
      // Descriptor-based field access goes through the superclass and the accessor table; these
      // overrides only add the hook in front.
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object o = PatchProxy.applyOneRefs(field, this,
              SingingInfo.Builder.class, "9");
      if (o != PatchProxyResult.class)
        return (SingingInfo.Builder) o;
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object o = PatchProxy.applyOneRefs(oneof, this,
              SingingInfo.Builder.class, "10");
      if (o != PatchProxyResult.class)
        return (SingingInfo.Builder) o;
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(SingingInfo.Builder.class)) {
        Object o = PatchProxy.applyThreeRefs(field, index, value,
                this, SingingInfo.Builder.class, "11");
        if (o != PatchProxyResult.class)
          return (SingingInfo.Builder) o;
      }
      // The hook here is asked only when PatchProxy.isSupport is true, because index is a
      // primitive.
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object o = PatchProxy.applyTwoRefs(field, value, this,
              SingingInfo.Builder.class, "12");
      if (o != PatchProxyResult.class) return (SingingInfo.Builder) o;
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object o = PatchProxy.applyOneRefs(other, this, SingingInfo.Builder.class, "13");
      if (o != PatchProxyResult.class)
        return (SingingInfo.Builder) o;
      // A SingingInfo takes the typed path below. Any other Message is merged by the superclass
      // through descriptors.
      if (other instanceof SingingInfo) {
        return mergeFrom((SingingInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(SingingInfo other) {
      // Scalars from other overwrite only when non-zero, so a merge never resets a field to zero.
      // valbeTec is merged, lyric groups are appended, and unknown fields are merged. Example:
      // this holds leftWaitingMs 500 and two groups, while other holds 0 and three groups; the
      // result keeps 500 and has five groups, this builder's two first.
      Object o = PatchProxy.applyOneRefs(other, this, SingingInfo.Builder.class, "14");
      if (o != PatchProxyResult.class)
        return (SingingInfo.Builder) o;
      // Merging the default instance changes nothing, so the method returns early without calling
      // onChanged.
      if (other == SingingInfo.getDefaultInstance())
        return this;
      if (other.hasValbeTec()) {
        mergeValbeTec(other.getValbeTec());
      }
      if (other.status_ != 0) {
        // The raw number is copied, so an unrecognized status survives the merge.
        setStatusValue(other.getStatusValue());
      }
      if (other.getLeftWaitingMs() != 0L) {
        setLeftWaitingMs(other.getLeftWaitingMs());
      }
      if (other.getOrgSingStatus() != 0) {
        setOrgSingStatus(other.getOrgSingStatus());
      }
      if (lyricGroupBuilder_ == null) {
        if (!other.lyricGroup_.isEmpty()) {
          // When this builder has no groups yet, other's list is adopted by reference without
          // copying. The cleared bit makes the next edit copy it.
          if (lyricGroup_.isEmpty()) {
            lyricGroup_ = other.lyricGroup_;
            bitField0_ = (bitField0_ & ~0x00000010);
          } else {
            ensureLyricGroupIsMutable();
            lyricGroup_.addAll(other.lyricGroup_);
          }
          onChanged();
        }
      } else {
        if (!other.lyricGroup_.isEmpty()) {
          // An empty field builder is disposed and replaced by other's list, avoiding
          // element-by-element adds. When the library flag asks for field builders, a new one is
          // made at once around the adopted list.
          if (lyricGroupBuilder_.isEmpty()) {
            lyricGroupBuilder_.dispose();
            lyricGroupBuilder_ = null;
            lyricGroup_ = other.lyricGroup_;
            bitField0_ = (bitField0_ & ~0x00000010);
            lyricGroupBuilder_ = 
              GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getLyricGroupFieldBuilder() : null;
          } else {
            // Otherwise other's groups are appended after the existing ones, in order.
            lyricGroupBuilder_.addAllMessages(other.lyricGroup_);
          }
        }
      }
      if (other.getChorusPitchShift() != 0L) {
        setChorusPitchShift(other.getChorusPitchShift());
      }
      // Other's unknown fields are merged into this builder's set, not swapped in.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // There are no required fields, so a builder is always ready to build.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object o = PatchProxy.applyTwoRefs(input, extensionRegistry,
              this, SingingInfo.Builder.class, "15");
      if (o != PatchProxyResult.class)
        return (SingingInfo.Builder) o;
      // Parses a whole message and merges it in. On a parse error, the finally block still merges
      // the partial message taken from the exception, so fields read before the failure stay in
      // this builder. A wrapped I/O failure is rethrown as the original IOException.
      SingingInfo parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (SingingInfo) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Only bit 0x10 is used. It is set while lyricGroup_ is an ArrayList this builder owns, and
     * clear while the list is the shared empty list or one shared with a message.
     */
    public int bitField0_;

    /**
     * Read only while valbeTecBuilder_ is null, where null means the field is absent.
     */
    public OneValbeTec valbeTec_ = null;
    public SingleFieldBuilderV3<
        OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder> valbeTecBuilder_;
    /**
     * @return Whether the valbeTec field is set.
     */
    public boolean hasValbeTec() {
      // True as soon as a field builder exists, so calling getValbeTecBuilder counts the field as
      // set even if nothing was written to it.
      return valbeTecBuilder_ != null || valbeTec_ != null;
    }
    /**
     * @return The valbeTec.
     */
    public OneValbeTec getValbeTec() {
      // Gives the default instance when absent; in builder mode it gives the field builder's
      // current message.
      Object o = PatchProxy.apply(null, this, SingingInfo.Builder.class, "16");
      if (o != PatchProxyResult.class)
        return (OneValbeTec) o;
      if (valbeTecBuilder_ == null) {
        return valbeTec_ == null ? OneValbeTec.getDefaultInstance() : valbeTec_;
      } else {
        return valbeTecBuilder_.getMessage();
      }
    }
    /**
     * In plain mode a null value is rejected with NullPointerException. In builder mode the value
     * goes to the field builder instead.
     */
    public Builder setValbeTec(OneValbeTec value) {
      Object o = PatchProxy.applyOneRefs(value, this, SingingInfo.Builder.class, "17");
      if (o != PatchProxyResult.class)
        return (SingingInfo.Builder) o;
      if (valbeTecBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        valbeTec_ = value;
        onChanged();
      } else {
        valbeTecBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * The argument is built once, here, so later edits to builderForValue do not reach this field.
     */
    public Builder setValbeTec(
        OneValbeTec.Builder builderForValue) {
      Object o = PatchProxy.applyOneRefs(builderForValue, this, SingingInfo.Builder.class, "18");
      if (o != PatchProxyResult.class)
        return (SingingInfo.Builder) o;
      if (valbeTecBuilder_ == null) {
        valbeTec_ = builderForValue.build();
        onChanged();
      } else {
        valbeTecBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * If a value is already set, the new value is merged into it through a OneValbeTec builder.
     * Otherwise value is stored as is.
     */
    public Builder mergeValbeTec(OneValbeTec value) {
      Object o = PatchProxy.applyOneRefs(value, this, SingingInfo.Builder.class, "19");
      if (o != PatchProxyResult.class)
        return (SingingInfo.Builder) o;
      if (valbeTecBuilder_ == null) {
        if (valbeTec_ != null) {
          valbeTec_ =
            OneValbeTec.newBuilder(valbeTec_).mergeFrom(value).buildPartial();
        } else {
          valbeTec_ = value;
        }
        onChanged();
      } else {
        valbeTecBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * Afterwards hasValbeTec is false in both modes, and the next getValbeTecBuilder starts from
     * the default instance.
     */
    public Builder clearValbeTec() {
      Object o = PatchProxy.apply(null, this, SingingInfo.Builder.class, "20");
      if (o != PatchProxyResult.class)
        return (SingingInfo.Builder) o;
      if (valbeTecBuilder_ == null) {
        valbeTec_ = null;
        onChanged();
      } else {
        valbeTec_ = null;
        valbeTecBuilder_ = null;
      }

      return this;
    }
    /**
     * Puts the field into builder mode and marks this builder changed. Edits on the returned
     * builder appear in the next buildPartial.
     */
    public OneValbeTec.Builder getValbeTecBuilder() {
      Object o = PatchProxy.apply(null, this, SingingInfo.Builder.class, "21");
      if (o != PatchProxyResult.class)
        return (OneValbeTec.Builder) o;

      onChanged();
      return getValbeTecFieldBuilder().getBuilder();
    }
    /**
     * Unlike getValbeTec, in builder mode this can return the live nested builder instead of a
     * built message.
     */
    public OneValbeTecOrBuilder getValbeTecOrBuilder() {
      Object o = PatchProxy.apply(null, this, SingingInfo.Builder.class, "22");
      if (o != PatchProxyResult.class)
        return (OneValbeTecOrBuilder) o;
      if (valbeTecBuilder_ != null) {
        return valbeTecBuilder_.getMessageOrBuilder();
      } else {
        return valbeTec_ == null ?
            OneValbeTec.getDefaultInstance() : valbeTec_;
      }
    }
    public final SingleFieldBuilderV3<
        OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder>
        getValbeTecFieldBuilder() {
      Object o = PatchProxy.apply(null, this, SingingInfo.Builder.class, "23");
      if (o != PatchProxyResult.class)
        return (SingleFieldBuilderV3) o;
      // The current value, or the default instance, seeds the builder, and valbeTec_ is cleared;
      // from here on only valbeTecBuilder_ holds the field.
      if (valbeTecBuilder_ == null) {
        valbeTecBuilder_ = new SingleFieldBuilderV3<
            OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder>(
                getValbeTec(),
                getParentForChildren(),
                isClean());
        valbeTec_ = null;
      }
      return valbeTecBuilder_;
    }

    /**
     * Raw enum number, which may be any int.
     */
    public int status_ = 0;
    /**
     * @return The enum numeric value on the wire for status.
     */
    @Override public int getStatusValue() {
      return status_;
    }
    /**
     * @param value The enum numeric value on the wire for status to set.
     * @return This builder for chaining.
     */
    public Builder setStatusValue(int value) {
      // Numbers with no SingStatus constant are accepted. They are written to the wire as is and
      // read back by getStatus as UNRECOGNIZED.
      if (PatchProxy.isSupport(SingingInfo.Builder.class)) {
        Object o = PatchProxy.applyOneRefs(value, this, SingingInfo.Builder.class, "24");
        if (o != PatchProxyResult.class)
          return (SingingInfo.Builder) o;
      }
      status_ = value;
      onChanged();
      return this;
    }
    /**
     * @return The status.
     */
    @Override
    public SingStatus getStatus() {
      Object o = PatchProxy.apply(null, this, SingingInfo.Builder.class, "25");
      if (o != PatchProxyResult.class)
        return (SingStatus) o;
      @SuppressWarnings("deprecation")
      SingStatus result = SingStatus.valueOf(status_);
      return result == null ? SingStatus.UNRECOGNIZED : result;
    }
    /**
     * @param value The status to set.
     * @return This builder for chaining.
     */
    public Builder setStatus(SingStatus value) {
      Object o = PatchProxy.applyOneRefs(value, this, SingingInfo.Builder.class, "26");
      if (o != PatchProxyResult.class)
        return (SingingInfo.Builder) o;
      // A null status is rejected before anything changes.
      if (value == null) {
        throw new NullPointerException();
      }

      status_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearStatus() {
      Object o = PatchProxy.apply(null, this, SingingInfo.Builder.class, "27");
      if (o != PatchProxyResult.class)
        return (Builder) o;
      status_ = 0;
      onChanged();
      return this;
    }

    public long leftWaitingMs_ ;
    /**
     * @return The leftWaitingMs.
     */
    @Override
    public long getLeftWaitingMs() {
      return leftWaitingMs_;
    }
    /**
     * @param value The leftWaitingMs to set.
     * @return This builder for chaining.
     */
    public Builder setLeftWaitingMs(long value) {
      // Any long is stored. A negative value is written as a ten-byte unsigned varint and read
      // back as the same long.
      if (PatchProxy.isSupport(SingingInfo.Builder.class)) {
        Object o = PatchProxy.applyOneRefs(value, this, SingingInfo.Builder.class, "28");
        if (o != PatchProxyResult.class)
          return (SingingInfo.Builder) o;
      }
      leftWaitingMs_ = value;

      onChanged();
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearLeftWaitingMs() {
      Object o = PatchProxy.apply(null, this, SingingInfo.Builder.class, "29");
      if (o != PatchProxyResult.class)
        return (Builder) o;
      leftWaitingMs_ = 0L;
      onChanged();
      return this;
    }

    public int orgSingStatus_ ;
    /**
     * @return The orgSingStatus.
     */
    @Override
    public int getOrgSingStatus() {
      return orgSingStatus_;
    }
    /**
     * @param value The orgSingStatus to set.
     * @return This builder for chaining.
     */
    public Builder setOrgSingStatus(int value) {
      // Any int is stored, and negative values travel as large uint32 values that read back as the
      // same int.
      if (PatchProxy.isSupport(SingingInfo.Builder.class)) {
        Object o = PatchProxy.applyOneRefs(value, this, SingingInfo.Builder.class, "30");
        if (o != PatchProxyResult.class)
          return (SingingInfo.Builder) o;
      }

      orgSingStatus_ = value;
      onChanged();
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearOrgSingStatus() {
      Object o = PatchProxy.apply(null, this, SingingInfo.Builder.class, "31");
      if (o != PatchProxyResult.class)
        return (Builder) o;
      orgSingStatus_ = 0;
      onChanged();
      return this;
    }

    /**
     * Starts as the shared immutable empty list, so ensureLyricGroupIsMutable must run before any
     * change in place.
     */
    public List<ProtoChorusGroup> lyricGroup_ =
      java.util.Collections.emptyList();
    /**
     * Copies the current list into a new ArrayList the first time it is needed and sets the bit.
     * Later calls do nothing until buildPartial, clear or clearLyricGroup drop the bit. Example:
     * after buildPartial shared a list of three, an add copies those three first, so the built
     * message still has three.
     */
    public final void ensureLyricGroupIsMutable() {
      if (PatchProxy.applyVoid(null, this, SingingInfo.Builder.class, "32"))
        return;
      if (!((bitField0_ & 0x00000010) == 0x00000010)) {
        lyricGroup_ = new java.util.ArrayList<ProtoChorusGroup>(lyricGroup_);
        bitField0_ |= 0x00000010;
       }
    }

    /**
     * Once created, this owns the groups, and lyricGroup_ is left null.
     */
    public RepeatedFieldBuilderV3<
        ProtoChorusGroup, ProtoChorusGroup.Builder, ProtoChorusGroupOrBuilder> lyricGroupBuilder_;

    public List<ProtoChorusGroup> getLyricGroupList() {
      Object o = PatchProxy.apply(null, this, SingingInfo.Builder.class, "33");
      if (o != PatchProxyResult.class)
        return (List<ProtoChorusGroup>) o;
      if (lyricGroupBuilder_ == null) {
        // In plain mode this is an unmodifiable view, so it cannot be used to change the builder.
        return java.util.Collections.unmodifiableList(lyricGroup_);
      } else {
        return lyricGroupBuilder_.getMessageList();
      }
    }
    public int getLyricGroupCount() {
      Object o = PatchProxy.apply(null, this, SingingInfo.Builder.class, "34");
      if (o != PatchProxyResult.class)
        return ((Number) o).intValue();
      if (lyricGroupBuilder_ == null) {
        return lyricGroup_.size();
      } else {
        return lyricGroupBuilder_.getCount();
      }
    }
    public ProtoChorusGroup getLyricGroup(int index) {
      if (PatchProxy.isSupport(SingingInfo.Builder.class)){
        Object o = PatchProxy.applyOneRefs(index, this, SingingInfo.Builder.class, "35");
        if (o != PatchProxyResult.class)
          return (ProtoChorusGroup) o;
      }
      if (lyricGroupBuilder_ == null) {
        // Throws IndexOutOfBoundsException for any index outside 0 to count minus 1.
        return lyricGroup_.get(index);
      } else {
        return lyricGroupBuilder_.getMessage(index);
      }
    }
    public Builder setLyricGroup(
        int index, ProtoChorusGroup value) {
      if (PatchProxy.isSupport(SingingInfo.Builder.class)){
        Object o = PatchProxy.applyTwoRefs(index,value,this,SingingInfo.Builder.class,"36");
        if (o != PatchProxyResult.class)
          return (SingingInfo.Builder) o;
      }
      if (lyricGroupBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureLyricGroupIsMutable();
        lyricGroup_.set(index, value);
        onChanged();
      } else {
        lyricGroupBuilder_.setMessage(index, value);
      }
      return this;
    }
    public Builder setLyricGroup(
        int index, ProtoChorusGroup.Builder builderForValue) {
      if (PatchProxy.isSupport(SingingInfo.Builder.class)){
        Object o = PatchProxy.applyTwoRefs(index,builderForValue,this,SingingInfo.Builder.class,"37");
        if (o != PatchProxyResult.class)
          return (SingingInfo.Builder) o;
      }
      // The element builder is built once, here, so later edits to it are not seen.
      if (lyricGroupBuilder_ == null) {
        ensureLyricGroupIsMutable();
        lyricGroup_.set(index, builderForValue.build());
        onChanged();
      } else {
        lyricGroupBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    public Builder addLyricGroup(ProtoChorusGroup value) {
      Object o = PatchProxy.applyOneRefs(value,this,SingingInfo.Builder.class,"38");
      if (o != PatchProxyResult.class)
        return (SingingInfo.Builder) o;
      // Appends at the end, after copying the list first if it is shared.
      if (lyricGroupBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureLyricGroupIsMutable();
        lyricGroup_.add(value);
        onChanged();
      } else {
        lyricGroupBuilder_.addMessage(value);
      }
      return this;
    }
    public Builder addLyricGroup(
        int index, ProtoChorusGroup value) {
      if (PatchProxy.isSupport(SingingInfo.Builder.class)){
        Object o = PatchProxy.applyTwoRefs(index,value,this,SingingInfo.Builder.class,"39");
        if (o != PatchProxyResult.class)
          return (SingingInfo.Builder) o;
      }
      if (lyricGroupBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureLyricGroupIsMutable();
        lyricGroup_.add(index, value);
        onChanged();
      } else {
        lyricGroupBuilder_.addMessage(index, value);
      }
      return this;
    }
    public Builder addLyricGroup(
        ProtoChorusGroup.Builder builderForValue) {
      Object o = PatchProxy.applyOneRefs(builderForValue,this,SingingInfo.Builder.class,"40");
      if (o != PatchProxyResult.class)
        return (SingingInfo.Builder) o;
      if (lyricGroupBuilder_ == null) {
        ensureLyricGroupIsMutable();
        lyricGroup_.add(builderForValue.build());
        onChanged();
      } else {
        lyricGroupBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    public Builder addLyricGroup(
        int index, ProtoChorusGroup.Builder builderForValue) {
      if (PatchProxy.isSupport(SingingInfo.Builder.class)){
        Object o = PatchProxy.applyTwoRefs(index,builderForValue,this,SingingInfo.Builder.class,"41");
        if (o != PatchProxyResult.class)
          return (SingingInfo.Builder) o;
      }
      if (lyricGroupBuilder_ == null) {
        ensureLyricGroupIsMutable();
        lyricGroup_.add(index, builderForValue.build());
        onChanged();
      } else {
        lyricGroupBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    public Builder addAllLyricGroup(
        Iterable<? extends ProtoChorusGroup> values) {
      Object o = PatchProxy.applyOneRefs(values,this,SingingInfo.Builder.class,"42");
      if (o != PatchProxyResult.class)
        return (SingingInfo.Builder) o;
      // Appends the values in iteration order after the existing groups.
      if (lyricGroupBuilder_ == null) {
        ensureLyricGroupIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, lyricGroup_);
        onChanged();
      } else {
        lyricGroupBuilder_.addAllMessages(values);
      }
      return this;
    }
    public Builder clearLyricGroup() {
      Object o = PatchProxy.apply(null, this, SingingInfo.Builder.class, "43");
      if (o != PatchProxyResult.class)
        return (SingingInfo.Builder) o;
      // Same reset as the list part of clear, plus a change notice in plain mode.
      if (lyricGroupBuilder_ == null) {
        lyricGroup_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
      } else {
        lyricGroupBuilder_.clear();
      }
      return this;
    }
    public Builder removeLyricGroup(int index) {
      if (PatchProxy.isSupport(SingingInfo.Builder.class)){
        Object o = PatchProxy.applyOneRefs(index,this,SingingInfo.Builder.class,"44");
        if (o != PatchProxyResult.class)
          return (SingingInfo.Builder) o;
      }
      // The list is copied first if it is shared, so a message built earlier keeps the element.
      // Later elements shift down by one.
      if (lyricGroupBuilder_ == null) {
        ensureLyricGroupIsMutable();
        lyricGroup_.remove(index);
        onChanged();
      } else {
        lyricGroupBuilder_.remove(index);
      }
      return this;
    }
    public ProtoChorusGroup.Builder getLyricGroupBuilder(
        int index) {
      if (PatchProxy.isSupport(SingingInfo.Builder.class)){
        Object o = PatchProxy.applyOneRefs(index,this,SingingInfo.Builder.class,"45");
        if (o != PatchProxyResult.class)
          return (ProtoChorusGroup.Builder) o;
      }
      // Moves the whole list into field-builder mode for good. Changes on the returned builder
      // appear in the next build.
      return getLyricGroupFieldBuilder().getBuilder(index);
    }
    public ProtoChorusGroupOrBuilder getLyricGroupOrBuilder(
        int index) {
      if (PatchProxy.isSupport(SingingInfo.Builder.class)){
        Object o = PatchProxy.applyOneRefs(index,this,SingingInfo.Builder.class,"46");
        if (o != PatchProxyResult.class)
          return (ProtoChorusGroupOrBuilder) o;
      }
      // The index must lie from 0 to count minus 1 in either mode.
      if (lyricGroupBuilder_ == null) {
        return lyricGroup_.get(index);  } else {
        return lyricGroupBuilder_.getMessageOrBuilder(index);
      }
    }
    public List<? extends ProtoChorusGroupOrBuilder>
         getLyricGroupOrBuilderList() {
      Object o = PatchProxy.apply(null, this, SingingInfo.Builder.class, "47");
      if (o != PatchProxyResult.class)
        return (List<? extends ProtoChorusGroupOrBuilder>) o;
      if (lyricGroupBuilder_ != null) {
        return lyricGroupBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(lyricGroup_);
      }
    }
    public ProtoChorusGroup.Builder addLyricGroupBuilder() {
      Object o = PatchProxy.apply(null, this, SingingInfo.Builder.class, "48");
      if (o != PatchProxyResult.class)
        return (ProtoChorusGroup.Builder) o;
      // Appends an empty ProtoChorusGroup and returns its builder; with three groups already
      // present, the new one sits at index 3.
      return getLyricGroupFieldBuilder().addBuilder(
          ProtoChorusGroup.getDefaultInstance());
    }
    public ProtoChorusGroup.Builder addLyricGroupBuilder(
        int index) {
      if (PatchProxy.isSupport(SingingInfo.Builder.class)){
        Object o = PatchProxy.applyOneRefs(index,this,SingingInfo.Builder.class,"49");
        if (o != PatchProxyResult.class)
          return (ProtoChorusGroup.Builder) o;
      }
      // Inserts an empty group at index, from 0 to count, and returns its builder.
      return getLyricGroupFieldBuilder().addBuilder(
          index, ProtoChorusGroup.getDefaultInstance());
    }
    public List<ProtoChorusGroup.Builder>
         getLyricGroupBuilderList() {
      Object o = PatchProxy.apply(null, this, SingingInfo.Builder.class, "50");
      if (o != PatchProxyResult.class)
        return (List<ProtoChorusGroup.Builder>) o;
      return getLyricGroupFieldBuilder().getBuilderList();
    }
    public final RepeatedFieldBuilderV3<
        ProtoChorusGroup, ProtoChorusGroup.Builder, ProtoChorusGroupOrBuilder>
        getLyricGroupFieldBuilder() {
      Object o = PatchProxy.apply(null, this, SingingInfo.Builder.class, "51");
      if (o != PatchProxyResult.class)
        return (RepeatedFieldBuilderV3<ProtoChorusGroup, ProtoChorusGroup.Builder, ProtoChorusGroupOrBuilder>) o;
      // Created on first use around the current list. The ownership bit tells it whether this
      // builder owns the list or must copy it before changing it.
      if (lyricGroupBuilder_ == null) {
        lyricGroupBuilder_ = new RepeatedFieldBuilderV3<
            ProtoChorusGroup, ProtoChorusGroup.Builder, ProtoChorusGroupOrBuilder>(
                lyricGroup_,
                ((bitField0_ & 0x00000010) == 0x00000010),
                getParentForChildren(),
                isClean());
        lyricGroup_ = null;
      }
      return lyricGroupBuilder_;
    }

    public long chorusPitchShift_ ;
    /**
     * @return The chorusPitchShift.
     */
    @Override
    public long getChorusPitchShift() {
      return chorusPitchShift_;
    }
    /**
     * @param value The chorusPitchShift to set.
     * @return This builder for chaining.
     */
    public Builder setChorusPitchShift(long value) {
      if (PatchProxy.isSupport(SingingInfo.Builder.class)){
        Object o = PatchProxy.applyOneRefs(value,this,SingingInfo.Builder.class,"52");
        if (o != PatchProxyResult.class)
          return (SingingInfo.Builder) o;
      }

      // Any long, negative values included, is stored and written as a plain int64.
      chorusPitchShift_ = value;
      onChanged();
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearChorusPitchShift() {
      Object o = PatchProxy.apply(null,this,SingingInfo.Builder.class,"53");
      if (o != PatchProxyResult.class)
        return (SingingInfo.Builder) o;

      chorusPitchShift_ = 0L;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object o = PatchProxy.applyOneRefs(unknownFields,this,SingingInfo.Builder.class,"54");
      if (o != PatchProxyResult.class)
        return (SingingInfo.Builder) o;
      // Replaces the whole unknown-field set instead of merging into it.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object o = PatchProxy.applyOneRefs(unknownFields,this,SingingInfo.Builder.class,"55");
      if (o != PatchProxyResult.class)
        return (SingingInfo.Builder) o;
      // Adds to the existing set; mergeFrom(SingingInfo) relies on this to carry over other's
      // unknown fields.
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * One parser shared by every parseFrom method and by Builder.mergeFrom. parsePartialFrom returns
   * the message without an initialization check.
   */
  public static final com.google.protobuf.Parser<SingingInfo>
      PARSER = new com.google.protobuf.AbstractParser<SingingInfo>() {
    @Override
    public SingingInfo parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // the patch key is the parser's own anonymous class
      Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (o != PatchProxyResult.class) {
        return (SingingInfo) o;
      }
      // A failure inside the constructor throws with the partial message attached.
      return new SingingInfo(input, extensionRegistry);
    }
  };

  public static com.google.protobuf.Parser<SingingInfo> parser() {
    // Returns the same object as PARSER.
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<SingingInfo> getParserForType() {
    return PARSER;
  }

  @Override
  public SingingInfo getDefaultInstanceForType() {
    // Returns the shared empty message, the same object as getDefaultInstance.
    return DEFAULT_INSTANCE;
  }

}
