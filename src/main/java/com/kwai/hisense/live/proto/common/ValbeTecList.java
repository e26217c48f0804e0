/*
 * Holds a list of OneValbeTec messages as protobuf field 4 and converts it between wire bytes and
 * objects. Static parseFrom and parseDelimitedFrom overloads feed PARSER, whose parsePartialFrom
 * runs the private stream constructor, while writeTo and getSerializedSize go the other way. The
 * nested Builder keeps entries either in a plain list guarded by a copy-on-write ownership bit or,
 * once asked for, in a RepeatedFieldBuilderV3, and buildPartial hands that list to a new message.
 * Many methods first ask PatchProxy for a result and return it whenever it is not
 * PatchProxyResult.class, running their own body only otherwise.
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
 * This is an immutable message carrying one repeated field, number 4, of OneValbeTec entries.
 */
public final class ValbeTecList extends GeneratedMessageV3 implements
    ValbeTecListOrBuilder {
  public static final long serialVersionUID = 0L;
  /**
   * Starts with the shared immutable empty list; the parsing constructor calls this first, so a
   * stream with no field-4 records leaves the list empty rather than null.
   */
  public ValbeTecList() {
    pickMusics_ = Collections.emptyList();
  }

  /**
   * Reads the whole stream as one message; parseWithIOException lets stream IOExceptions through
   * as they are instead of only InvalidProtocolBufferException.
   */
  public static ValbeTecList parseFrom(InputStream input) throws IOException {
    // Each method passes its own string key; any result other than the PatchProxyResult.class
    // sentinel is returned as the message and the normal parse is skipped.
    Object result =
        PatchProxy.applyOneRefs(input, null, ValbeTecList.class, "15");
    if (result != PatchProxyResult.class) {
      return (ValbeTecList) result;
    }
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  /**
   * Private, and called from Builder.buildPartial; the superclass takes the builder's unknown
   * fields, and buildPartial assigns pickMusics_ right after.
   */
  private ValbeTecList(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  public static ValbeTecList parseFrom(CodedInputStream input
  ) throws IOException {
    Object result =
        PatchProxy.applyOneRefs(input, null, ValbeTecList.class, "19");
    if (result != PatchProxyResult.class) {
      return (ValbeTecList) result;
    }
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static ValbeTecList parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result =
        PatchProxy.applyTwoRefs(input, extensionRegistry, null, ValbeTecList.class, "20");
    if (result != PatchProxyResult.class) {
      return (ValbeTecList) result;
    }
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * The message and its Builder return the same static value here, so both describe one type.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseCommonProto.A;
  }

  @Override
  public ValbeTecList getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The byte-array, ByteBuffer and ByteString overloads call PARSER directly, so malformed input
   * surfaces as InvalidProtocolBufferException.
   */
  public static ValbeTecList parseFrom(byte[] data
  ) throws InvalidProtocolBufferException {
    Object result =
        PatchProxy.applyOneRefs(data, null, ValbeTecList.class, "13");
    if (result != PatchProxyResult.class) {
      return (ValbeTecList) result;
    }
    return PARSER.parseFrom(data);
  }

  public static ValbeTecList parseFrom(byte[] data,
      ExtensionRegistryLite extensionRegistry
  ) throws InvalidProtocolBufferException {
    Object result =
        PatchProxy.applyTwoRefs(data, extensionRegistry, null, ValbeTecList.class, "14");
    if (result != PatchProxyResult.class) {
      return (ValbeTecList) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static ValbeTecList parseFrom(ByteBuffer data
  ) throws InvalidProtocolBufferException {
    Object result =
        PatchProxy.applyOneRefs(data, null, ValbeTecList.class, "9");
    if (result != PatchProxyResult.class) {
      return (ValbeTecList) result;
    }
    return PARSER.parseFrom(data);
  }

  public static ValbeTecList parseFrom(ByteBuffer data,
      ExtensionRegistryLite extensionRegistry
  ) throws InvalidProtocolBufferException {
    Object result =
        PatchProxy.applyTwoRefs(data, extensionRegistry, null, ValbeTecList.class, "10");
    if (result != PatchProxyResult.class) {
      return (ValbeTecList) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }

  private ValbeTecList(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    this();
    // A registry is required even though no extension is read; a null one fails before any byte is
    // consumed.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    // Bit 0x1 records whether pickMusics_ has been swapped from the shared empty list to a private
    // ArrayList during this parse.
    int mutable_bitField0_ = 0;
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of input, which ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Fields other than tag 34 are stored in unknownFields so writeTo emits them again; a
            // false return, as for an end-group tag, stops parsing.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 34 is field 4 with the length-delimited wire type, (4 << 3) | 2 = 34; a field 4
          // arriving with any other wire type misses this case and lands among the unknown fields.
          case 34: {
            // The first entry replaces the immutable empty list with an ArrayList and later
            // entries reuse it, so field-4 records are appended in stream order even when they are
            // not adjacent.
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              pickMusics_ = new ArrayList<OneValbeTec>();
              mutable_bitField0_ |= 0x00000001;
            }
            pickMusics_.add(
                input.readMessage(OneValbeTec.parser(), extensionRegistry));
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly built message rides on the exception so callers such as Builder.mergeFrom can
      // keep the entries read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain IO failures are wrapped, so this constructor throws only
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so even an unfinished message exposes a read-only list;
      // the bit check leaves the shared empty list as it is when no entry was read.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        pickMusics_ = Collections.unmodifiableList(pickMusics_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  /**
   * Builder.internalGetFieldAccessorTable makes the same call with the same class pair, so
   * reflective access to message and builder shares one table.
   */
  @Override
  public FieldAccessorTable internalGetFieldAccessorTable() {
    Object result =
        PatchProxy.apply(null, this, ValbeTecList.class, "1");
    if (result != PatchProxyResult.class) {
      return (FieldAccessorTable) result;
    }
    return HisenseCommonProto.B
        .ensureFieldAccessorsInitialized(
            ValbeTecList.class, Builder.class);
  }

  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can be read
   * one after another from one stream.
   */
  public static ValbeTecList parseDelimitedFrom(InputStream input) throws IOException {
    Object result =
        PatchProxy.applyOneRefs(input, null, ValbeTecList.class, "17");
    if (result != PatchProxyResult.class) {
      return (ValbeTecList) result;
    }
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }

  public static Parser<ValbeTecList> parser() {
    return PARSER;
  }

  /**
   * Shared empty instance; toBuilder and Builder.mergeFrom compare against it by identity to skip
   * work.
   */
  public static ValbeTecList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static ValbeTecList parseFrom(ByteString data
  ) throws InvalidProtocolBufferException {
    Object result =
        PatchProxy.applyOneRefs(data, null, ValbeTecList.class, "11");
    if (result != PatchProxyResult.class) {
      return (ValbeTecList) result;
    }
    return PARSER.parseFrom(data);
  }

  /**
   * A builder with a parent reports its changes to that parent through onChanged, which is how
   * edits in nested builders reach the enclosing one.
   */
  @Override
  public Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    Object result =
        PatchProxy.applyOneRefs(parent, this, ValbeTecList.class, "25");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    Builder builder = new Builder(parent);
    return builder;
  }

  public static ValbeTecList parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result =
        PatchProxy.applyTwoRefs(input, extensionRegistry, null, ValbeTecList.class, "16");
    if (result != PatchProxyResult.class) {
      return (ValbeTecList) result;
    }
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static ValbeTecList parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result =
        PatchProxy.applyTwoRefs(input, extensionRegistry, null, ValbeTecList.class, "18");
    if (result != PatchProxyResult.class) {
      return (ValbeTecList) result;
    }
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static ValbeTecList parseFrom(ByteString data,
      ExtensionRegistryLite extensionRegistry
  ) throws InvalidProtocolBufferException {
    Object result =
        PatchProxy.applyTwoRefs(data, extensionRegistry, null, ValbeTecList.class, "12");
    if (result != PatchProxyResult.class) {
      return (ValbeTecList) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }

  /**
   * Returns the field itself, not a copy; after parsing it is the shared empty list or an
   * unmodifiable wrapper, so callers cannot add to it.
   */
  @Override
  public List<OneValbeTec> getPickMusicsList() {
    return pickMusics_;
  }

  /**
   * The same list under the OrBuilder type; a built message holds no separate builders for its
   * entries.
   */
  @Override
  public List<? extends OneValbeTecOrBuilder>
      getPickMusicsOrBuilderList() {
    return pickMusics_;
  }

  @Override
  public int getPickMusicsCount() {
    Object result =
        PatchProxy.apply(null, this, ValbeTecList.class, "2");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    return pickMusics_.size();
  }

  /**
   * DEFAULT_INSTANCE.toBuilder() takes the default-instance shortcut, so this yields a fresh empty
   * Builder without merging anything.
   */
  public static Builder newBuilder() {
    Object result =
        PatchProxy.apply(null, null, ValbeTecList.class, "22");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    return DEFAULT_INSTANCE.toBuilder();
  }

  @Override
  public Parser<ValbeTecList> getParserForType() {
    return PARSER;
  }

  /**
   * An index outside 0 to count - 1 throws IndexOutOfBoundsException from the list; PatchProxy is
   * consulted only when PatchProxy.isSupport reports true for this class.
   */
  @Override
  public OneValbeTec getPickMusics(int index) {
    if (PatchProxy.isSupport(ValbeTecList.class)) {
      Object result =
          PatchProxy.applyOneRefs(index, this, ValbeTecList.class, "3");
      if (result != PatchProxyResult.class) {
        return (OneValbeTec) result;
      }
    }
    return pickMusics_.get(index);
  }

  /**
   * Used by hashCode; writeTo, getSerializedSize and the tag-34 case write the same field number
   * out literally.
   */
  public static final int PICK_MUSICS_FIELD_NUMBER = 4;
  /**
   * Public and reassignable, but every reader in this class dereferences it directly, so it must
   * not be set to null.
   */
  public List<OneValbeTec> pickMusics_;

  @Override
  public OneValbeTecOrBuilder getPickMusicsOrBuilder(
      int index) {
    if (PatchProxy.isSupport(ValbeTecList.class)) {
      Object result =
          PatchProxy.applyOneRefs(index, this, ValbeTecList.class, "4");
      if (result != PatchProxyResult.class) {
        return (OneValbeTecOrBuilder) result;
      }
    }
    return pickMusics_.get(index);
  }

  /**
   * -1 means not yet checked and 1 means initialized; isInitialized here only ever stores 1.
   */
  public byte memoizedIsInitialized = -1;
  /**
   * Built during class initialization through the public constructor, before PARSER is assigned;
   * it holds the empty list and no unknown fields.
   */
  public static final ValbeTecList DEFAULT_INSTANCE = new ValbeTecList();
  /**
   * Each static parse overload ends up in this parser, and parsePartialFrom builds the message
   * straight from the stream through the private constructor.
   */
  public static final Parser<ValbeTecList>
      PARSER = new AbstractParser<ValbeTecList>() {
    @Override
    public ValbeTecList parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // the patch key is the parser's own anonymous class
      Object result =
          PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (result != PatchProxyResult.class) {
        return (ValbeTecList) result;
      }
      return new ValbeTecList(input, extensionRegistry);
    }
  };

  /**
   * There is nothing to validate, so the first call records 1 and later calls return true from the
   * memo.
   */
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    }
    if (isInitialized == 0) {
      return false;
    }

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * The default instance gets a fresh Builder, since merging it would add nothing; any other
   * instance is merged in, which shares its list until the builder first changes it.
   */
  @Override
  public Builder toBuilder() {
    Object result =
        PatchProxy.apply(null, this, ValbeTecList.class, "24");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * Entries go out in list order, each as its own field-4 record, followed by the unknown fields
   * kept from parsing, so a parse and write round trip keeps unrecognised data.
   */
  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    // A true result means the call was handled by the patch, so nothing is written here.
    if (PatchProxy.applyVoidOneRefs(output, this, ValbeTecList.class, "5")) {
      return;
    }
    for (int i = 0; i < pickMusics_.size(); i++) {
      output.writeMessage(4, pickMusics_.get(i));
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object result =
        PatchProxy.apply(null, this, ValbeTecList.class, "6");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // memoizedSize starts at -1 in the protobuf base class; any other value is a cached total,
    // which assumes the message is not altered after construction.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    // computeMessageSize counts the one-byte tag, the varint length and the entry body: an entry
    // with a 10-byte body adds 1 + 1 + 10 = 12, and one with a 200-byte body adds 1 + 2 + 200 =
    // 203.
    for (int i = 0; i < pickMusics_.size(); i++) {
      size += CodedOutputStream
          .computeMessageSize(4, pickMusics_.get(i));
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public Builder newBuilderForType() {
    Object result =
        PatchProxy.apply(null, this, ValbeTecList.class, "21");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    return newBuilder();
  }

  /**
   * Entries are compared in order through List.equals, so the same entries in another order are
   * unequal; unknown fields must match as well.
   */
  @Override
  public boolean equals(final Object obj) {
    Object proxyResult =
        PatchProxy.applyOneRefs(obj, this, ValbeTecList.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    if (obj == this) {
      return true;
    }
    // Other message types fall back to the base class's descriptor-based comparison.
    if (!(obj instanceof ValbeTecList)) {
      return super.equals(obj);
    }
    ValbeTecList other = (ValbeTecList) obj;

    boolean result = true;
    result = result && getPickMusicsList()
        .equals(other.getPickMusicsList());
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    Object result =
        PatchProxy.apply(null, this, ValbeTecList.class, "8");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // 0 marks the hash as not yet computed.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // For an empty list the field step is skipped: hash = 29 * (19 * 41 + d) + u = 29 * (779 + d)
    // + u, with d the descriptor hash and u the unknown-fields hash; a non-empty list inserts 37 *
    // h + 4 and then 53 * h + listHash before the last step.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    // An empty list contributes nothing, matching how an empty repeated field is absent from the
    // wire form.
    if (getPickMusicsCount() > 0) {
      hash = (37 * hash) + PICK_MUSICS_FIELD_NUMBER;
      hash = (53 * hash) + getPickMusicsList().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Holds fields that were parsed or merged but not mapped to pickMusics_; writeTo emits them
   * after the entries.
   */
  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * Starts from an empty Builder and merges the prototype, so the builder initially shares the
   * prototype's list.
   */
  public static Builder newBuilder(ValbeTecList prototype) {
    Object result =
        PatchProxy.applyOneRefs(prototype, null, ValbeTecList.class, "23");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Keeps entries in one of two modes: pickMusics_ with ownership bit 0x1 in bitField0_, or
   * pickMusicsBuilder_ once getPickMusicsFieldBuilder runs, after which pickMusics_ is null and
   * each accessor takes the field-builder branch.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      ValbeTecListOrBuilder {
    /**
     * Bit 0x1 set means pickMusics_ is an ArrayList this builder alone owns and may change; clear
     * means it may be the shared empty list or a list borrowed from a message, which
     * ensurePickMusicsIsMutable copies before any change.
     */
    public int bitField0_;
    public List<OneValbeTec> pickMusics_ =
        Collections.emptyList();
    /**
     * Null until getPickMusicsFieldBuilder creates it; from then on it holds the entries instead
     * of pickMusics_.
     */
    public RepeatedFieldBuilderV3<
        OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder> pickMusicsBuilder_;

    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseCommonProto.A;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object result =
          PatchProxy.apply(null, this, Builder.class, "1");
      if (result != PatchProxyResult.class) {
        return (FieldAccessorTable) result;
      }
      return HisenseCommonProto.B
          .ensureFieldAccessorsInitialized(
              ValbeTecList.class, Builder.class);
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseCommonProto.A;
    }

    /**
     * In list mode the owned or borrowed list is wrapped read-only, so callers cannot change it
     * behind the ownership bit.
     */
    @Override
    public List<OneValbeTec> getPickMusicsList() {
      Object result =
          PatchProxy.apply(null, this, Builder.class, "17");
      if (result != PatchProxyResult.class) {
        return (List) result;
      }
      if (pickMusicsBuilder_ == null) {
        return Collections.unmodifiableList(pickMusics_);
      } else {
        return pickMusicsBuilder_.getMessageList();
      }
    }

    /**
     * Used by newBuilderForType(parent); when alwaysUseFieldBuilders is on, the field builder is
     * created here so entry builders can report to the parent.
     */
    private Builder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }

    @Override
    public int getPickMusicsCount() {
      Object result =
          PatchProxy.apply(null, this, Builder.class, "18");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      if (pickMusicsBuilder_ == null) {
        return pickMusics_.size();
      } else {
        return pickMusicsBuilder_.getCount();
      }
    }

    /**
     * In list mode the shared empty list replaces the entries and the bit is cleared, so the old
     * ArrayList is not reused; in field-builder mode the field builder is emptied but kept.
     */
    @Override
    public Builder clear() {
      Object result =
          PatchProxy.apply(null, this, Builder.class, "3");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      super.clear();
      if (pickMusicsBuilder_ == null) {
        pickMusics_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        pickMusicsBuilder_.clear();
      }
      return this;
    }

    @Override
    public OneValbeTec getPickMusics(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result =
            PatchProxy.applyOneRefs(index, this, Builder.class, "19");
        if (result != PatchProxyResult.class) {
          return (OneValbeTec) result;
        }
      }
      if (pickMusicsBuilder_ == null) {
        return pickMusics_.get(index);
      } else {
        return pickMusicsBuilder_.getMessage(index);
      }
    }

    /**
     * builderForValue is built at call time, so later edits to it do not reach this list.
     */
    public Builder addPickMusics(
        OneValbeTec.Builder builderForValue) {
      Object result =
          PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "24");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (pickMusicsBuilder_ == null) {
        ensurePickMusicsIsMutable();
        pickMusics_.add(builderForValue.build());
        onChanged();
      } else {
        pickMusicsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }

    /**
     * Null is rejected in list mode before the list is copied, so a failed add leaves the builder
     * unchanged.
     */
    public Builder addPickMusics(OneValbeTec value) {
      Object result =
          PatchProxy.applyOneRefs(value, this, Builder.class, "22");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (pickMusicsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensurePickMusicsIsMutable();
        pickMusics_.add(value);
        onChanged();
      } else {
        pickMusicsBuilder_.addMessage(value);
      }
      return this;
    }

    /**
     * Like clear for this one field, but also calls onChanged so a parent builder sees the change.
     */
    public Builder clearPickMusics() {
      Object result =
          PatchProxy.apply(null, this, Builder.class, "27");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (pickMusicsBuilder_ == null) {
        pickMusics_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
      } else {
        pickMusicsBuilder_.clear();
      }
      return this;
    }

    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object result =
          PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clearField(field);
    }

    /**
     * With GeneratedMessageV3.alwaysUseFieldBuilders on, the builder starts in field-builder mode
     * instead of list mode.
     */
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
        return;
      }
      if (GeneratedMessageV3
          .alwaysUseFieldBuilders) {
        getPickMusicsFieldBuilder();
      }
    }

    /**
     * Copy-on-write step: after construction, clear, buildPartial or a shared mergeFrom, the first
     * change copies the current entries into a fresh ArrayList, and later changes reuse it.
     * Example: after mergeFrom adopts a message's 3 entries, the next add copies those 3 and
     * appends a fourth, leaving the message's list at 3.
     */
    public final void ensurePickMusicsIsMutable() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "16")) {
        return;
      }
      if (!((bitField0_ & 0x00000001) == 0x00000001)) {
        pickMusics_ = new ArrayList<OneValbeTec>(pickMusics_);
        bitField0_ |= 0x00000001;
      }
    }

    /**
     * index may be 0 to the current count; the entry at index and all after it move up one place.
     */
    public Builder addPickMusics(
        int index,
        OneValbeTec value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result =
            PatchProxy.applyTwoRefs(index, value, this, Builder.class, "23");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (pickMusicsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensurePickMusicsIsMutable();
        pickMusics_.add(index, value);
        onChanged();
      } else {
        pickMusicsBuilder_.addMessage(index, value);
      }
      return this;
    }

    /**
     * Switches this builder to field-builder mode; it stays there until mergeFrom discards an
     * empty field builder.
     */
    public final RepeatedFieldBuilderV3<
        OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder>
        getPickMusicsFieldBuilder() {
      Object result =
          PatchProxy.apply(null, this, Builder.class, "35");
      if (result != PatchProxyResult.class) {
        return (RepeatedFieldBuilderV3) result;
      }
      if (pickMusicsBuilder_ == null) {
        // The second argument tells the field builder whether this builder owns the list, so a
        // borrowed list is not changed in place.
        pickMusicsBuilder_ = new RepeatedFieldBuilderV3<
            OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder>(
            pickMusics_,
            ((bitField0_ & 0x00000001) == 0x00000001),
            getParentForChildren(),
            isClean());
        // From here on pickMusics_ is null, so any path reading it without checking
        // pickMusicsBuilder_ first would throw NullPointerException.
        pickMusics_ = null;
      }
      return pickMusicsBuilder_;
    }

    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object result =
          PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clearOneof(oneof);
    }

    /**
     * Appends in iteration order after the existing entries, copying a borrowed list first in list
     * mode.
     */
    public Builder addAllPickMusics(
        Iterable<? extends OneValbeTec> values) {
      Object result =
          PatchProxy.applyOneRefs(values, this, Builder.class, "26");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (pickMusicsBuilder_ == null) {
        ensurePickMusicsIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, pickMusics_);
        onChanged();
      } else {
        pickMusicsBuilder_.addAllMessages(values);
      }
      return this;
    }

    /**
     * Replaces the entry at index, which must be below the current count; the value builder is
     * built at call time.
     */
    public Builder setPickMusics(int index,
        OneValbeTec.Builder builderForValue) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result =
            PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "21");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (pickMusicsBuilder_ == null) {
        ensurePickMusicsIsMutable();
        pickMusics_.set(index, builderForValue.build());
        onChanged();
      } else {
        pickMusicsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }

    /**
     * Inserts a default OneValbeTec at index and returns its builder, forcing field-builder mode;
     * edits through that builder change the entry in place.
     */
    public OneValbeTec.Builder addPickMusicsBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result =
            PatchProxy.applyOneRefs(index, this, Builder.class, "33");
        if (result != PatchProxyResult.class) {
          return (OneValbeTec.Builder) result;
        }
      }
      return getPickMusicsFieldBuilder().addBuilder(
          index, OneValbeTec.getDefaultInstance());
    }

    /**
     * Removes the entry at index and moves each later entry down one place.
     */
    public Builder removePickMusics(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result =
            PatchProxy.applyOneRefs(index, this, Builder.class, "28");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (pickMusicsBuilder_ == null) {
        ensurePickMusicsIsMutable();
        pickMusics_.remove(index);
        onChanged();
      } else {
        pickMusicsBuilder_.remove(index);
      }
      return this;
    }

    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object result =
          PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.addRepeatedField(field, value);
    }

    /**
     * The check passes for any list, since ValbeTecList.isInitialized has nothing to validate.
     */
    @Override
    public ValbeTecList build() {
      Object result =
          PatchProxy.apply(null, this, Builder.class, "5");
      if (result != PatchProxyResult.class) {
        return (ValbeTecList) result;
      }
      ValbeTecList list = buildPartial();
      if (!list.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(list);
      }
      return list;
    }

    @Override
    public ValbeTecList buildPartial() {
      Object result =
          PatchProxy.apply(null, this, Builder.class, "6");
      if (result != PatchProxyResult.class) {
        return (ValbeTecList) result;
      }
      ValbeTecList list = new ValbeTecList(this);
      if (pickMusicsBuilder_ == null) {
        // Wrapping and then clearing the bit hands the list to the message; the next change on
        // this builder copies it first, so the built message's entries stay as they were.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          pickMusics_ = Collections.unmodifiableList(pickMusics_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        list.pickMusics_ = pickMusics_;
      } else {
        // In field-builder mode the field builder assembles the list from its current messages and
        // entry builders.
        list.pickMusics_ = pickMusicsBuilder_.build();
      }
      onBuilt();
      return list;
    }

    /**
     * A ValbeTecList goes to the typed merge that can share lists; any other message type is
     * merged field by field through descriptors in the base class.
     */
    @Override
    public Builder mergeFrom(Message other) {
      Object result =
          PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (other instanceof ValbeTecList) {
        return mergeFrom((ValbeTecList) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Forces field-builder mode; edits made through the returned builder show up at that index in
     * this builder.
     */
    public OneValbeTec.Builder getPickMusicsBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result =
            PatchProxy.applyOneRefs(index, this, Builder.class, "29");
        if (result != PatchProxyResult.class) {
          return (OneValbeTec.Builder) result;
        }
      }
      return getPickMusicsFieldBuilder().getBuilder(index);
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object result =
          PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.setField(field, value);
    }

    @Override
    public Builder clone() {
      Object result =
          PatchProxy.apply(null, this, Builder.class, "7");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clone();
    }

    @Override
    public final Builder mergeUnknownFields(
        UnknownFieldSet unknownFields) {
      Object result =
          PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "37");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.mergeUnknownFields(unknownFields);
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object result =
          PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      ValbeTecList parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Entries read before the failure come from the exception and are merged in the finally
        // block, then the underlying IOException is rethrown.
        parsedMessage = (ValbeTecList) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Appends the other message's entries after the current ones and merges its unknown fields.
     */
    public Builder mergeFrom(
        ValbeTecList other) {
      Object result =
          PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Identity check only; a different instance that is also empty runs through the merge but
      // adds nothing.
      if (other == ValbeTecList.getDefaultInstance()) {
        return this;
      }
      if (pickMusicsBuilder_ == null) {
        if (!other.pickMusics_.isEmpty()) {
          // An empty builder adopts the other list without copying, and clearing the bit makes the
          // next change copy it. Example: the other message has 2 entries; pickMusics_ becomes
          // that list, and a later add copies both and appends a third.
          if (pickMusics_.isEmpty()) {
            pickMusics_ = other.pickMusics_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensurePickMusicsIsMutable();
            pickMusics_.addAll(other.pickMusics_);
          }
          onChanged();
        }
      } else {
        if (!other.pickMusics_.isEmpty()) {
          // An empty field builder is disposed so the other list can be adopted without copying;
          // it is recreated only when alwaysUseFieldBuilders is on.
          if (pickMusicsBuilder_.isEmpty()) {
            pickMusicsBuilder_.dispose();
            pickMusicsBuilder_ = null;
            pickMusics_ = other.pickMusics_;
            bitField0_ = (bitField0_ & ~0x00000001);
            pickMusicsBuilder_ =
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                    getPickMusicsFieldBuilder() : null;
          } else {
            pickMusicsBuilder_.addAllMessages(other.pickMusics_);
          }
        }
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    /**
     * Used by newBuilder and toBuilder; no parent is set, so changes are reported to no one.
     */
    private Builder() {
      maybeForceBuilderInitialization();
    }

    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index,
        Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result =
            PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      return super.setRepeatedField(field, index, value);
    }

    /**
     * Replaces all unknown fields through the proto3 variant of the base setter.
     */
    @Override
    public final Builder setUnknownFields(
        UnknownFieldSet unknownFields) {
      Object result =
          PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "36");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public ValbeTecList getDefaultInstanceForType() {
      Object result =
          PatchProxy.apply(null, this, Builder.class, "4");
      if (result != PatchProxyResult.class) {
        return (ValbeTecList) result;
      }
      return ValbeTecList.getDefaultInstance();
    }

    @Override
    public OneValbeTecOrBuilder getPickMusicsOrBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result =
            PatchProxy.applyOneRefs(index, this, Builder.class, "30");
        if (result != PatchProxyResult.class) {
          return (OneValbeTecOrBuilder) result;
        }
      }
      if (pickMusicsBuilder_ == null) {
        return pickMusics_.get(index);
      } else {
        return pickMusicsBuilder_.getMessageOrBuilder(index);
      }
    }

    /**
     * Returns entry builders where they exist in field-builder mode, otherwise a read-only view of
     * the list.
     */
    @Override
    public List<? extends OneValbeTecOrBuilder>
        getPickMusicsOrBuilderList() {
      Object result =
          PatchProxy.apply(null, this, Builder.class, "31");
      if (result != PatchProxyResult.class) {
        return (List<? extends OneValbeTecOrBuilder>) result;
      }
      if (pickMusicsBuilder_ != null) {
        return pickMusicsBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(pickMusics_);
      }
    }

    /**
     * Builds builderForValue at call time and inserts the result at index, shifting later entries
     * up one place.
     */
    public Builder addPickMusics(int index,
        OneValbeTec.Builder builderForValue) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result =
            PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "25");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (pickMusicsBuilder_ == null) {
        ensurePickMusicsIsMutable();
        pickMusics_.add(index, builderForValue.build());
        onChanged();
      } else {
        pickMusicsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }

    /**
     * Appends a default OneValbeTec and returns its builder, forcing field-builder mode.
     */
    public OneValbeTec.Builder addPickMusicsBuilder(
        ) {
      Object result =
          PatchProxy.apply(null, this, Builder.class, "32");
      if (result != PatchProxyResult.class) {
        return (OneValbeTec.Builder) result;
      }
      return getPickMusicsFieldBuilder().addBuilder(
          OneValbeTec.getDefaultInstance());
    }

    /**
     * Forces field-builder mode and returns one builder per entry, in list order.
     */
    public List<OneValbeTec.Builder>
        getPickMusicsBuilderList() {
      Object result =
          PatchProxy.apply(null, this, Builder.class, "34");
      if (result != PatchProxyResult.class) {
        return (List<OneValbeTec.Builder>) result;
      }
      return getPickMusicsFieldBuilder().getBuilderList();
    }

    /**
     * Replaces the entry at index, which must be below the current count; null is rejected in list
     * mode before any copy is made.
     */
    public Builder setPickMusics(
        int index, OneValbeTec value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result =
            PatchProxy.applyTwoRefs(index, value, this, Builder.class, "20");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (pickMusicsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensurePickMusicsIsMutable();
        pickMusics_.set(index, value);
        onChanged();
      } else {
        pickMusicsBuilder_.setMessage(index, value);
      }
      return this;
    }
  }
}
