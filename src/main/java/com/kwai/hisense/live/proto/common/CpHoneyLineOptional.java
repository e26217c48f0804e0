/*
 * Holds one protobuf message with a boolean flag in field 1 and a repeated list of CpHoneyLineInfo
 * entries in field 2, and can read, write, compare and hash it. Bytes enter through the static
 * parseFrom overloads, which hand off to PARSER, which runs the private stream constructor. That
 * constructor fills update_ and cpLine_ and keeps unrecognised fields in unknownFields. Changes
 * are made through the nested Builder, which keeps the list either as a plain copy-on-write list
 * or, once requested, in a RepeatedFieldBuilderV3, and buildPartial turns its state into a new
 * message. Most public methods first ask PatchProxy for a replacement result and skip their own
 * body when one comes back.
 */
package com.kwai.hisense.live.proto.common;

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
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A built or parsed instance is not changed again by this class, so the cached serialized size and
 * hash code stay valid once computed.
 */
public final class CpHoneyLineOptional extends GeneratedMessageV3 implements CpHoneyLineOptionalOrBuilder {

  public static final long serialVersionUID = 0L;

  // Use CpHoneyLineOptional.newBuilder() to construct.
  private CpHoneyLineOptional(GeneratedMessageV3.Builder<?> builder) {
    // Only buildPartial calls this. The superclass takes the builder's unknown fields, and
    // buildPartial then assigns update_, cpLine_ and bitField0_ on the new object.
    super(builder);
  }

  /**
   * Sets the proto3 defaults, false and the shared empty list. Both DEFAULT_INSTANCE and the first
   * step of the parsing constructor rely on this, so any field the stream lacks keeps its default.
   */
  public CpHoneyLineOptional() {
    update_ = false;
    cpLine_ = Collections.emptyList();
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * Reads tags until the end of input or an end-group tag. Field 1 overwrites update_, so with
   * repeated occurrences the last one wins. Field 2 appends one entry per occurrence.
   */
  private CpHoneyLineOptional(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any byte is read, so no partial message is produced in
    // that case.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0x2 of this local records whether cpLine_ has already been swapped from the shared empty
    // list to a private ArrayList. Without it, the second entry would replace the list again and
    // drop the first.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 once the input is exhausted, and case 0 uses that to end the loop
        // normally.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 8 is field number 1 shifted left three bits with wire type 0 (varint), that is (1
          // << 3) | 0, which is how the boolean arrives.
          case 8: {

            update_ = input.readBool();
            break;
          }
          // Tag 18 is (2 << 3) | 2, field 2 with wire type 2 (length-delimited). For example, a
          // stream with three tag-18 records creates the ArrayList once and ends with three
          // entries in wire order.
          case 18: {
            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
              cpLine_ = new ArrayList<CpHoneyLineInfo>();
              mutable_bitField0_ |= 0x00000002;
            }
            cpLine_.add(
                input.readMessage(CpHoneyLineInfo.parser(), extensionRegistry));
            break;
          }
          // Other tags are kept in unknownFields so they survive a later writeTo. A false return
          // means an end-group tag was read, and that ends this message.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching this partly filled object lets a caller such as Builder.mergeFrom still recover
      // the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other IOException is wrapped so that callers only have to handle
      // InvalidProtocolBufferException, with the partial message attached as well.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // This also runs on failure, so the unfinished message attached to the exception holds an
      // unmodifiable list too. When no entry was read, the list stays the shared empty list and is
      // not wrapped.
      if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
        cpLine_ = Collections.unmodifiableList(cpLine_);
      }
      // The unknown fields are built after the loop so that they appear in the finished or partial
      // message in a single step.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * Both the message and the Builder return the same descriptor, taken from the outer proto holder
   * class. Reflection-based calls use it for field lookup.
   */
  public static final Descriptors.Descriptor getDescriptor() {
    return HisenseKlinkMsgProto.cpHoneyLineOptionalDescriptor;
  }

  @Override
  public FieldAccessorTable internalGetFieldAccessorTable() {
    // Shows the pattern used across this class. A result other than the PatchProxyResult.class
    // sentinel is returned as is, and the generated body below is skipped. The string argument is
    // the key passed to the lookup.
    Object applyResult = PatchProxy.apply(null, this, CpHoneyLineOptional.class, "1");
    if (applyResult != PatchProxyResult.class) {
      return (FieldAccessorTable)applyResult;
    }
    // ensureFieldAccessorsInitialized binds the reflection table to this class and its Builder,
    // which GeneratedMessageV3 uses for getField and setField.
    return HisenseKlinkMsgProto.cpHoneyLineOptionalFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            CpHoneyLineOptional.class, CpHoneyLineOptional.Builder.class);
  }

  public int bitField0_;
  public static final int UPDATE_FIELD_NUMBER = 1;
  /**
   * Stays false unless field 1 was read as true or a builder set it. A false value is never
   * written out.
   */
  public boolean update_;
  /**
   * <pre>
   *true表示更新 false表示没改变
   * </pre>
   *
   * <code>bool update = 1;</code>
   * @return The update.
   */
  @Override
  public boolean getUpdate() {
    return update_;
  }

  public static final int CP_LINE_FIELD_NUMBER = 2;
  /**
   * In a parsed message, or one built while the Builder was in plain-list mode, this is either the
   * shared empty list or an unmodifiable wrapper.
   */
  public List<CpHoneyLineInfo> cpLine_;
  @Override
  public List<CpHoneyLineInfo> getCpLineList() {
    // Returned without a copy, because the list held here cannot be modified through the wrapper.
    return cpLine_;
  }
  @Override
  public List<? extends CpHoneyLineInfoOrBuilder>
      getCpLineOrBuilderList() {
    // The same list is returned, since each CpHoneyLineInfo is also a CpHoneyLineInfoOrBuilder.
    return cpLine_;
  }
  @Override
  public int getCpLineCount() {
    Object applyResult = PatchProxy.apply(null, this, CpHoneyLineOptional.class, "2");
    if (applyResult != PatchProxyResult.class) {
      return ((Number)applyResult).intValue();
    }
    // Returns 0 for a message with no field-2 records, because the constructor leaves the empty
    // list in place.
    return cpLine_.size();
  }
  @Override
  public CpHoneyLineInfo getCpLine(int index) {
    // For the index-taking getters, the patch lookup is first gated by isSupport. An index outside
    // 0 to size-1 throws IndexOutOfBoundsException from List.get.
    if (PatchProxy.isSupport(CpHoneyLineOptional.class)) {
      Object applyResult = PatchProxy.applyOneRefs(index,this, CpHoneyLineOptional.class, "3");
      if (applyResult != PatchProxyResult.class) {
        return (CpHoneyLineInfo)applyResult;
      }
    }
    return cpLine_.get(index);
  }
  @Override
  public CpHoneyLineInfoOrBuilder getCpLineOrBuilder(
      int index) {
    if (PatchProxy.isSupport(CpHoneyLineOptional.class)) {
      Object applyResult = PatchProxy.applyOneRefs(index,this, CpHoneyLineOptional.class, "4");
      if (applyResult != PatchProxyResult.class) {
        return (CpHoneyLineInfoOrBuilder)applyResult;
      }
    }
    return cpLine_.get(index);
  }

  /**
   * -1 means not yet checked, 1 means initialized and 0 means not initialized. This message has no
   * required fields, so the check below always stores 1.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Nothing needs checking in this message, so the first call records 1 and later calls return
    // at the early exit.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (PatchProxy.applyVoidOneRefs(output,this, CpHoneyLineOptional.class, "5")) {
      return;
    }
    // In proto3 a false bool is the default and is omitted. A message whose flag is false and
    // whose list is empty writes only its unknown fields.
    if (update_ != false) {
      output.writeBool(1, update_);
    }
    // Each entry is written as its own field-2 record in list order, which matches how the
    // constructor appends them on reading.
    for (int i = 0; i < cpLine_.size(); i++) {
      output.writeMessage(2, cpLine_.get(i));
    }
    // Unknown fields go last, so a message parsed with fields this class does not know is written
    // back with those bytes kept.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object applyResult = PatchProxy.apply(null, this, CpHoneyLineOptional.class, "6");
    if (applyResult != PatchProxyResult.class) {
      return ((Number)applyResult).intValue();
    }
    // memoizedSize holds -1 until the first computation. The message does not change afterwards,
    // so the cached value is returned from then on.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // computeBoolSize(1, true) is one tag byte plus one value byte, 2 bytes. So a true flag with
    // an empty list and no unknown fields gives a size of 2.
    if (update_ != false) {
      size += CodedOutputStream
        .computeBoolSize(1, update_);
    }
    // Each entry costs one tag byte, a varint length and its body. For example, a 10-byte entry
    // adds 1 + 1 + 10 = 12 bytes.
    for (int i = 0; i < cpLine_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(2, cpLine_.get(i));
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object applyResult = PatchProxy.applyOneRefs(obj,this, CpHoneyLineOptional.class, "7");
    if (applyResult != PatchProxyResult.class) {
      return (Boolean)applyResult;
    }
    // Identity is checked first as a fast path. Objects of another type are passed to the
    // superclass comparison instead of failing the cast.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof CpHoneyLineOptional)) {
      return super.equals(obj);
    }
    CpHoneyLineOptional other = (CpHoneyLineOptional) obj;

    // Equality requires the same flag, lists that are equal element by element in the same order,
    // and equal unknown fields.
    if (getUpdate()
        != other.getUpdate()) return false;
    if (!getCpLineList()
        .equals(other.getCpLineList())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object applyResult = PatchProxy.apply(null, this, CpHoneyLineOptional.class, "8");
    if (applyResult != PatchProxyResult.class) {
      return ((Number)applyResult).intValue();
    }
    // 0 stands for "not yet computed", so a hash that really came out as 0 would be computed again
    // on each call, though with the same result.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts from 41, mixes in the descriptor, then field number 1 via 37 * hash + 1, then the
    // flag via 53 * hash + hashBoolean, which gives 1231 for true and 1237 for false.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + UPDATE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getUpdate());
    // An empty list adds nothing, so a message with no entries hashes the same whether its list
    // came from parsing or from a builder.
    if (getCpLineCount() > 0) {
      hash = (37 * hash) + CP_LINE_FIELD_NUMBER;
      hash = (53 * hash) + getCpLineList().hashCode();
    }
    // Unknown fields are mixed in last, matching equals, which compares them as well. Two messages
    // that are equal therefore also hash alike.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static CpHoneyLineOptional parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object applyResult = PatchProxy.applyOneRefs(data,null, CpHoneyLineOptional.class, "9");
    if (applyResult != PatchProxyResult.class) {
      return (CpHoneyLineOptional)applyResult;
    }
    // PARSER.parseFrom parses the bytes and then checks that the message is initialized, which
    // always passes for this type.
    return PARSER.parseFrom(data);
  }
  public static CpHoneyLineOptional parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object applyResult = PatchProxy.applyTwoRefs(data,extensionRegistry,null, CpHoneyLineOptional.class, "10");
    if (applyResult != PatchProxyResult.class) {
      return (CpHoneyLineOptional)applyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CpHoneyLineOptional parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object applyResult = PatchProxy.applyOneRefs(data,null, CpHoneyLineOptional.class, "11");
    if (applyResult != PatchProxyResult.class) {
      return (CpHoneyLineOptional)applyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static CpHoneyLineOptional parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object applyResult = PatchProxy.applyTwoRefs(data,extensionRegistry,null, CpHoneyLineOptional.class, "12");
    if (applyResult != PatchProxyResult.class) {
      return (CpHoneyLineOptional)applyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CpHoneyLineOptional parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object applyResult = PatchProxy.applyOneRefs(data,null, CpHoneyLineOptional.class, "13");
    if (applyResult != PatchProxyResult.class) {
      return (CpHoneyLineOptional)applyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static CpHoneyLineOptional parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object applyResult = PatchProxy.applyTwoRefs(data,extensionRegistry,null, CpHoneyLineOptional.class, "14");
    if (applyResult != PatchProxyResult.class) {
      return (CpHoneyLineOptional)applyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CpHoneyLineOptional parseFrom(InputStream input)
      throws IOException {
    Object applyResult = PatchProxy.applyOneRefs(input,null, CpHoneyLineOptional.class, "15");
    if (applyResult != PatchProxyResult.class) {
      return (CpHoneyLineOptional)applyResult;
    }
    // parseWithIOException reports stream failures as the underlying IOException rather than as
    // InvalidProtocolBufferException.
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static CpHoneyLineOptional parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object applyResult = PatchProxy.applyTwoRefs(input,extensionRegistry,null, CpHoneyLineOptional.class, "16");
    if (applyResult != PatchProxyResult.class) {
      return (CpHoneyLineOptional)applyResult;
    }
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static CpHoneyLineOptional parseDelimitedFrom(InputStream input)
      throws IOException {
    Object applyResult = PatchProxy.applyOneRefs(input,null, CpHoneyLineOptional.class, "17");
    if (applyResult != PatchProxyResult.class) {
      return (CpHoneyLineOptional)applyResult;
    }
    // The delimited form first reads a varint length and then parses only that many bytes. This
    // lets several messages follow one another on one stream.
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }
  public static CpHoneyLineOptional parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object applyResult = PatchProxy.applyTwoRefs(input,extensionRegistry,null, CpHoneyLineOptional.class, "18");
    if (applyResult != PatchProxyResult.class) {
      return (CpHoneyLineOptional)applyResult;
    }
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static CpHoneyLineOptional parseFrom(
      CodedInputStream input)
      throws IOException {
    Object applyResult = PatchProxy.applyOneRefs(input,null, CpHoneyLineOptional.class, "19");
    if (applyResult != PatchProxyResult.class) {
      return (CpHoneyLineOptional)applyResult;
    }
    // Taking a CodedInputStream lets the caller reuse one stream, along with its limits, across
    // several reads.
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static CpHoneyLineOptional parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object applyResult = PatchProxy.applyTwoRefs(input,extensionRegistry,null, CpHoneyLineOptional.class, "20");
    if (applyResult != PatchProxyResult.class) {
      return (CpHoneyLineOptional)applyResult;
    }
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object applyResult = PatchProxy.apply(null, this, CpHoneyLineOptional.class, "21");
    if (applyResult != PatchProxyResult.class) {
      return (Builder)applyResult;
    }
    // Returns a fresh empty builder rather than one seeded from this message. Use toBuilder to
    // keep the current values.
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object applyResult = PatchProxy.apply(null, null, CpHoneyLineOptional.class, "22");
    if (applyResult != PatchProxyResult.class) {
      return (Builder)applyResult;
    }
    // Starting from DEFAULT_INSTANCE goes through the toBuilder shortcut, so the result is a plain
    // empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(CpHoneyLineOptional prototype) {
    Object applyResult = PatchProxy.applyOneRefs(prototype,null, CpHoneyLineOptional.class, "23");
    if (applyResult != PatchProxyResult.class) {
      return (Builder)applyResult;
    }
    // Copies the prototype's values into an empty builder through mergeFrom, so a prototype equal
    // to the default adds nothing.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object applyResult = PatchProxy.apply(null, this, CpHoneyLineOptional.class, "24");
    if (applyResult != PatchProxyResult.class) {
      return (Builder)applyResult;
    }
    // The default instance has nothing to copy, so merging it is skipped. Any other message has
    // its values merged into a new Builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object applyResult = PatchProxy.applyOneRefs(parent,this, CpHoneyLineOptional.class, "25");
    if (applyResult != PatchProxyResult.class) {
      return (Builder)applyResult;
    }
    // A builder created with a parent reports its changes to that parent through onChanged, which
    // lets it be used as a nested field builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Keeps update_ and the list in one of two modes. In plain mode cpLine_ is used and
   * cpLineBuilder_ is null. In builder mode cpLineBuilder_ owns the entries and cpLine_ is null.
   * Each list method checks cpLineBuilder_ to pick its path.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      CpHoneyLineOptionalOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.cpHoneyLineOptionalDescriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object applyResult = PatchProxy.apply(null, this, Builder.class, "1");
      if (applyResult != PatchProxyResult.class) {
        return (FieldAccessorTable)applyResult;
      }
      return HisenseKlinkMsgProto.cpHoneyLineOptionalFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              CpHoneyLineOptional.class, Builder.class);
    }

    /**
     * Builders come from newBuilder, toBuilder or newBuilderForType, not from callers directly.
     */
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
        return;
      }
      // When the library flag alwaysUseFieldBuilders is set, the builder enters builder mode at
      // once, so the plain-list paths are not used.
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getCpLineFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      Object applyResult = PatchProxy.apply(null, this, Builder.class, "3");
      if (applyResult != PatchProxyResult.class) {
        return (Builder)applyResult;
      }
      super.clear();
      // Resets the flag to its proto3 default before the list.
      update_ = false;

      // In plain mode the list is swapped for the shared empty list and marked as not owned, so
      // the next change copies first. In builder mode the existing field builder is emptied and
      // kept.
      if (cpLineBuilder_ == null) {
        cpLine_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
      } else {
        cpLineBuilder_.clear();
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.cpHoneyLineOptionalDescriptor;
    }

    @Override
    public CpHoneyLineOptional getDefaultInstanceForType() {
      Object applyResult = PatchProxy.apply(null, this, Builder.class, "4");
      if (applyResult != PatchProxyResult.class) {
        return (CpHoneyLineOptional)applyResult;
      }
      return CpHoneyLineOptional.getDefaultInstance();
    }

    @Override
    public CpHoneyLineOptional build() {
      Object applyResult = PatchProxy.apply(null, this, Builder.class, "5");
      if (applyResult != PatchProxyResult.class) {
        return (CpHoneyLineOptional)applyResult;
      }
      // buildPartial does the work. The initialization check cannot fail here, because
      // isInitialized returns true for this type.
      CpHoneyLineOptional result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public CpHoneyLineOptional buildPartial() {
      Object applyResult = PatchProxy.apply(null, this, Builder.class, "6");
      if (applyResult != PatchProxyResult.class) {
        return (CpHoneyLineOptional)applyResult;
      }
      // The new message takes the unknown fields through its builder constructor. The two fields
      // are then copied across by hand.
      CpHoneyLineOptional result = new CpHoneyLineOptional(this);
      result.update_ = update_;
      if (cpLineBuilder_ == null) {
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          // Wraps the list as unmodifiable and clears the ownership bit, so the built message gets
          // a read-only view and a later edit on this builder copies instead of changing it.
          cpLine_ = Collections.unmodifiableList(cpLine_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.cpLine_ = cpLine_;
      } else {
        // In builder mode the field builder makes the list for the message from its current
        // entries.
        result.cpLine_ = cpLineBuilder_.build();
      }
      // The message's own bit field is reset, so no ownership bit from this builder carries over.
      result.bitField0_ = 0;
      // onBuilt lets the superclass record that a message was produced from this builder's current
      // state.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object applyResult = PatchProxy.apply(null, this, Builder.class, "7");
      if (applyResult != PatchProxyResult.class) {
        return (Builder)applyResult;
      }
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object applyResult = PatchProxy.applyTwoRefs(field,value,this, Builder.class, "8");
      if (applyResult != PatchProxyResult.class) {
        return (Builder)applyResult;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object applyResult = PatchProxy.applyOneRefs(field,this, Builder.class, "9");
      if (applyResult != PatchProxyResult.class) {
        return (Builder)applyResult;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object applyResult = PatchProxy.applyOneRefs(oneof,this, Builder.class, "10");
      if (applyResult != PatchProxyResult.class) {
        return (Builder)applyResult;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult = PatchProxy.applyThreeRefs(field,index,value,this, Builder.class, "11");
        if (applyResult != PatchProxyResult.class) {
          return (Builder)applyResult;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object applyResult = PatchProxy.applyTwoRefs(field,value,this, Builder.class, "12");
      if (applyResult != PatchProxyResult.class) {
        return (Builder)applyResult;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object applyResult = PatchProxy.applyOneRefs(other,this, Builder.class, "13");
      if (applyResult != PatchProxyResult.class) {
        return (Builder)applyResult;
      }
      // Messages of this exact type take the typed merge below. Any other Message is merged field
      // by field through reflection in the superclass.
      if (other instanceof CpHoneyLineOptional) {
        return mergeFrom((CpHoneyLineOptional)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(CpHoneyLineOptional other) {
      Object applyResult = PatchProxy.applyOneRefs(other,this, Builder.class, "14");
      if (applyResult != PatchProxyResult.class) {
        return (Builder)applyResult;
      }
      // Merging the default instance changes nothing, so the unknown-field merge and onChanged are
      // skipped too.
      if (other == CpHoneyLineOptional.getDefaultInstance()) return this;
      // Only a true flag is copied, so merging can set update_ but never reset a true value back
      // to false.
      if (other.getUpdate() != false) {
        setUpdate(other.getUpdate());
      }
      if (cpLineBuilder_ == null) {
        // Entries are appended after the current ones. An empty list here just shares the other
        // message's list and clears the ownership bit, so the first later edit makes a private
        // copy.
        if (!other.cpLine_.isEmpty()) {
          if (cpLine_.isEmpty()) {
            cpLine_ = other.cpLine_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureCpLineIsMutable();
            cpLine_.addAll(other.cpLine_);
          }
          onChanged();
        }
      } else {
        if (!other.cpLine_.isEmpty()) {
          // An empty field builder is discarded and the other list is adopted directly, just as in
          // plain mode. A field builder is then recreated only if alwaysUseFieldBuilders demands
          // it.
          if (cpLineBuilder_.isEmpty()) {
            cpLineBuilder_.dispose();
            cpLineBuilder_ = null;
            cpLine_ = other.cpLine_;
            bitField0_ = (bitField0_ & ~0x00000002);
            cpLineBuilder_ =
              GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getCpLineFieldBuilder() : null;
          } else {
            // A non-empty field builder gets the other message's entries appended after its own.
            cpLineBuilder_.addAllMessages(other.cpLine_);
          }
        }
      }
      // Unknown fields from the other message are merged in, then a single onChanged marks this
      // builder as changed.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object applyResult = PatchProxy.applyTwoRefs(input,extensionRegistry,this, Builder.class, "15");
      if (applyResult != PatchProxyResult.class) {
        return (Builder)applyResult;
      }
      // Parses into a new message first and then merges it in. The parser builds an object and
      // does not write into this builder.
      CpHoneyLineOptional parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On failure the partly parsed message is taken from the exception, and the finally block
        // still merges it. Fields read before the error therefore land in this builder before the
        // exception is rethrown.
        parsedMessage = (CpHoneyLineOptional) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    public int bitField0_;

    /**
     * Starts false, the proto3 default, and buildPartial copies it into the message.
     */
    public boolean update_ ;
    /**
     * <pre>
     *true表示更新 false表示没改变
     * </pre>
     *
     * <code>bool update = 1;</code>
     * @return The update.
     */
    @Override
    public boolean getUpdate() {
      return update_;
    }
    /**
     * <pre>
     *true表示更新 false表示没改变
     * </pre>
     *
     * <code>bool update = 1;</code>
     * @param value The update to set.
     * @return This builder for chaining.
     */
    public Builder setUpdate(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult = PatchProxy.applyOneRefs(value,this, Builder.class, "16");
        if (applyResult != PatchProxyResult.class) {
          return (Builder)applyResult;
        }
      }

      // onChanged tells a parent builder, if any, that this builder was modified.
      update_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *true表示更新 false表示没改变
     * </pre>
     *
     * <code>bool update = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearUpdate() {
      Object applyResult = PatchProxy.apply(null, this, Builder.class, "17");
      if (applyResult != PatchProxyResult.class) {
        return (Builder)applyResult;
      }

      // Clearing sets the same value that an absent field 1 yields, so a built message writes no
      // field-1 record.
      update_ = false;
      onChanged();
      return this;
    }

    /**
     * Starts as the shared empty list, so an untouched builder allocates nothing. Bit 0x2 of
     * bitField0_ says whether this list is a private mutable copy.
     */
    public List<CpHoneyLineInfo> cpLine_ =
      Collections.emptyList();
    public final void ensureCpLineIsMutable() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "18")) {
        return;
      }
      // Copy-on-write. If the list is shared, either the empty list or one handed to a built
      // message or adopted in a merge, it is copied into a new ArrayList before the first change.
      if (!((bitField0_ & 0x00000002) == 0x00000002)) {
        cpLine_ = new ArrayList<CpHoneyLineInfo>(cpLine_);
        bitField0_ |= 0x00000002;
       }
    }

    public RepeatedFieldBuilderV3<
        CpHoneyLineInfo, CpHoneyLineInfo.Builder, CpHoneyLineInfoOrBuilder> cpLineBuilder_;

    public List<CpHoneyLineInfo> getCpLineList() {
      Object applyResult = PatchProxy.apply(null, this, Builder.class, "19");
      if (applyResult != PatchProxyResult.class) {
        return (List<CpHoneyLineInfo>)applyResult;
      }
      // In plain mode an unmodifiable view is returned, so callers cannot change the list without
      // going through the ownership bit.
      if (cpLineBuilder_ == null) {
        return Collections.unmodifiableList(cpLine_);
      } else {
        return cpLineBuilder_.getMessageList();
      }
    }
    public int getCpLineCount() {
      Object applyResult = PatchProxy.apply(null, this, Builder.class, "20");
      if (applyResult != PatchProxyResult.class) {
        return ((Number)applyResult).intValue();
      }
      if (cpLineBuilder_ == null) {
        // Counts whichever store is active, so the result is the same before and after switching
        // to builder mode.
        return cpLine_.size();
      } else {
        return cpLineBuilder_.getCount();
      }
    }
    public CpHoneyLineInfo getCpLine(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult = PatchProxy.applyOneRefs(index,this, Builder.class, "21");
        if (applyResult != PatchProxyResult.class) {
          return (CpHoneyLineInfo)applyResult;
        }
      }
      if (cpLineBuilder_ == null) {
        return cpLine_.get(index);
      } else {
        return cpLineBuilder_.getMessage(index);
      }
    }
    public Builder setCpLine(
        int index, CpHoneyLineInfo value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult = PatchProxy.applyTwoRefs(index,value,this, Builder.class, "22");
        if (applyResult != PatchProxyResult.class) {
          return (Builder)applyResult;
        }
      }
      if (cpLineBuilder_ == null) {
        // Plain mode checks for null explicitly, because an ArrayList would otherwise accept a
        // null entry.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCpLineIsMutable();
        cpLine_.set(index, value);
        onChanged();
      } else {
        cpLineBuilder_.setMessage(index, value);
      }
      return this;
    }
    public Builder setCpLine(
        int index, CpHoneyLineInfo.Builder builderForValue) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult = PatchProxy.applyTwoRefs(index,builderForValue,this, Builder.class, "23");
        if (applyResult != PatchProxyResult.class) {
          return (Builder)applyResult;
        }
      }
      if (cpLineBuilder_ == null) {
        ensureCpLineIsMutable();
        // The element builder is built at this point, so later edits to builderForValue do not
        // affect the stored entry.
        cpLine_.set(index, builderForValue.build());
        onChanged();
      } else {
        cpLineBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    public Builder addCpLine(CpHoneyLineInfo value) {
      Object applyResult = PatchProxy.applyOneRefs(value,this, Builder.class, "24");
      if (applyResult != PatchProxyResult.class) {
        return (Builder)applyResult;
      }
      if (cpLineBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCpLineIsMutable();
        // Appends at the end, and the new entry is written last by writeTo.
        cpLine_.add(value);
        onChanged();
      } else {
        cpLineBuilder_.addMessage(value);
      }
      return this;
    }
    public Builder addCpLine(
        int index, CpHoneyLineInfo value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult = PatchProxy.applyTwoRefs(index,value,this, Builder.class, "25");
        if (applyResult != PatchProxyResult.class) {
          return (Builder)applyResult;
        }
      }
      if (cpLineBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCpLineIsMutable();
        // Inserts before the given position and shifts later entries up. The index may equal the
        // current size, which appends.
        cpLine_.add(index, value);
        onChanged();
      } else {
        cpLineBuilder_.addMessage(index, value);
      }
      return this;
    }
    public Builder addCpLine(
        CpHoneyLineInfo.Builder builderForValue) {
      Object applyResult = PatchProxy.applyOneRefs(builderForValue,this, Builder.class, "26");
      if (applyResult != PatchProxyResult.class) {
        return (Builder)applyResult;
      }
      if (cpLineBuilder_ == null) {
        ensureCpLineIsMutable();
        cpLine_.add(builderForValue.build());
        onChanged();
      } else {
        cpLineBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    public Builder addCpLine(
        int index, CpHoneyLineInfo.Builder builderForValue) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult = PatchProxy.applyTwoRefs(index,builderForValue,this, Builder.class, "27");
        if (applyResult != PatchProxyResult.class) {
          return (Builder)applyResult;
        }
      }
      if (cpLineBuilder_ == null) {
        ensureCpLineIsMutable();
        cpLine_.add(index, builderForValue.build());
        onChanged();
      } else {
        cpLineBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    public Builder addAllCpLine(
        Iterable<? extends CpHoneyLineInfo> values) {
      Object applyResult = PatchProxy.applyOneRefs(values,this, Builder.class, "28");
      if (applyResult != PatchProxyResult.class) {
        return (Builder)applyResult;
      }
      if (cpLineBuilder_ == null) {
        ensureCpLineIsMutable();
        // The list is made private before the bulk add. The values are copied into it one by one,
        // so the iterable is not kept.
        AbstractMessageLite.Builder.addAll(
            values, cpLine_);
        onChanged();
      } else {
        cpLineBuilder_.addAllMessages(values);
      }
      return this;
    }
    public Builder clearCpLine() {
      Object applyResult = PatchProxy.apply(null, this, Builder.class, "29");
      if (applyResult != PatchProxyResult.class) {
        return (Builder)applyResult;
      }
      if (cpLineBuilder_ == null) {
        // The list is replaced rather than cleared, because it may be shared with a message built
        // earlier.
        cpLine_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
      } else {
        cpLineBuilder_.clear();
      }
      return this;
    }
    public Builder removeCpLine(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult = PatchProxy.applyOneRefs(index,this, Builder.class, "30");
        if (applyResult != PatchProxyResult.class) {
          return (Builder)applyResult;
        }
      }
      if (cpLineBuilder_ == null) {
        ensureCpLineIsMutable();
        // Removes one entry and shifts later entries down. An index outside the list throws
        // IndexOutOfBoundsException.
        cpLine_.remove(index);
        onChanged();
      } else {
        cpLineBuilder_.remove(index);
      }
      return this;
    }
    public CpHoneyLineInfo.Builder getCpLineBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult = PatchProxy.applyOneRefs(index,this, Builder.class, "31");
        if (applyResult != PatchProxyResult.class) {
          return (CpHoneyLineInfo.Builder)applyResult;
        }
      }
      // Asking for an element builder switches this builder into builder mode for good, so edits
      // made on the returned builder appear in later builds.
      return getCpLineFieldBuilder().getBuilder(index);
    }
    public CpHoneyLineInfoOrBuilder getCpLineOrBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult = PatchProxy.applyOneRefs(index,this, Builder.class, "32");
        if (applyResult != PatchProxyResult.class) {
          return (CpHoneyLineInfoOrBuilder)applyResult;
        }
      }
      if (cpLineBuilder_ == null) {
        // Plain mode returns the stored message itself. Builder mode may return a live element
        // builder instead.
        return cpLine_.get(index);  } else {
        return cpLineBuilder_.getMessageOrBuilder(index);
      }
    }
    public List<? extends CpHoneyLineInfoOrBuilder>
         getCpLineOrBuilderList() {
      Object applyResult = PatchProxy.apply(null, this, Builder.class, "33");
      if (applyResult != PatchProxyResult.class) {
        return (List<? extends CpHoneyLineInfoOrBuilder>)applyResult;
      }
      if (cpLineBuilder_ != null) {
        return cpLineBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(cpLine_);
      }
    }
    public CpHoneyLineInfo.Builder addCpLineBuilder() {
      Object applyResult = PatchProxy.apply(null, this, Builder.class, "34");
      if (applyResult != PatchProxyResult.class) {
        return (CpHoneyLineInfo.Builder)applyResult;
      }
      // Appends a new element seeded from CpHoneyLineInfo's default instance, and returns its
      // builder for the caller to fill in.
      return getCpLineFieldBuilder().addBuilder(
          CpHoneyLineInfo.getDefaultInstance());
    }
    public CpHoneyLineInfo.Builder addCpLineBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult = PatchProxy.applyOneRefs(index,this, Builder.class, "35");
        if (applyResult != PatchProxyResult.class) {
          return (CpHoneyLineInfo.Builder)applyResult;
        }
      }
      return getCpLineFieldBuilder().addBuilder(
          index, CpHoneyLineInfo.getDefaultInstance());
    }
    public List<CpHoneyLineInfo.Builder>
         getCpLineBuilderList() {
      Object applyResult = PatchProxy.apply(null, this, Builder.class, "36");
      if (applyResult != PatchProxyResult.class) {
        return (List<CpHoneyLineInfo.Builder>)applyResult;
      }
      // The returned list holds live builders, so changes made through them go into this builder's
      // entries.
      return getCpLineFieldBuilder().getBuilderList();
    }
    public final RepeatedFieldBuilderV3<
        CpHoneyLineInfo, CpHoneyLineInfo.Builder, CpHoneyLineInfoOrBuilder>
        getCpLineFieldBuilder() {
      Object applyResult = PatchProxy.apply(null, this, Builder.class, "37");
      if (applyResult != PatchProxyResult.class) {
        return (RepeatedFieldBuilderV3<
      CpHoneyLineInfo, CpHoneyLineInfo.Builder, CpHoneyLineInfoOrBuilder>)applyResult;
      }
      if (cpLineBuilder_ == null) {
        // Hands the current list to the field builder, passing whether it is privately owned so a
        // shared list is copied first. cpLine_ is then set to null so that no path can use the old
        // plain list.
        cpLineBuilder_ = new RepeatedFieldBuilderV3<
            CpHoneyLineInfo, CpHoneyLineInfo.Builder, CpHoneyLineInfoOrBuilder>(
                cpLine_,
                ((bitField0_ & 0x00000002) == 0x00000002),
                getParentForChildren(),
                isClean());
        cpLine_ = null;
      }
      return cpLineBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object applyResult = PatchProxy.applyOneRefs(unknownFields,this, Builder.class, "38");
      if (applyResult != PatchProxyResult.class) {
        return (Builder)applyResult;
      }
      // The proto3 variant replaces the unknown-field set used by this builder.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object applyResult = PatchProxy.applyOneRefs(unknownFields,this, Builder.class, "39");
      if (applyResult != PatchProxyResult.class) {
        return (Builder)applyResult;
      }
      // Merges the incoming unknown fields into those already held, rather than replacing them.
      return super.mergeUnknownFields(unknownFields);
    }

  }

  public static final CpHoneyLineOptional DEFAULT_INSTANCE;
  static {
    // Created with the no-arg constructor, so it holds false and the shared empty list. Equality
    // checks in toBuilder and mergeFrom against this instance work because it is a single static
    // object.
    DEFAULT_INSTANCE = new CpHoneyLineOptional();
  }

  public static CpHoneyLineOptional getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every parseFrom overload above routes through this parser, which builds each message with the
   * private stream constructor.
   */
  public static final Parser<CpHoneyLineOptional>
      PARSER = new AbstractParser<CpHoneyLineOptional>() {
    @Override
    public CpHoneyLineOptional parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // patch lookup is keyed on this anonymous parser class
      Object applyResult = PatchProxy.applyTwoRefs(input,extensionRegistry,this, getClass(), "1");
      if (applyResult != PatchProxyResult.class) {
        return (CpHoneyLineOptional)applyResult;
      }
      // A failed parse throws out of the constructor with the partly filled message attached to
      // the exception.
      return new CpHoneyLineOptional(input, extensionRegistry);
    }
  };

  public static Parser<CpHoneyLineOptional> parser() {
    // Lets other messages, such as a parent that holds this type as a field, parse it with the
    // same parser.
    return PARSER;
  }

  @Override
  public Parser<CpHoneyLineOptional> getParserForType() {
    return PARSER;
  }

  @Override
  public CpHoneyLineOptional getDefaultInstanceForType() {
    // Returns the shared default, the same object as getDefaultInstance.
    return DEFAULT_INSTANCE;
  }

}
