/*
 * Holds an ordered list of OneValbeTec messages as field 1 and converts it to and from the
 * protobuf wire format. Bytes enter through the static parseFrom methods or Builder.mergeFrom and
 * reach PARSER and then the private stream constructor, which collects each field-1 element into a
 * read-only list. writeTo and getSerializedSize walk that same list to encode it. Builder keeps
 * the list either as a copy-on-write ArrayList or, after any nested-builder access, inside a
 * RepeatedFieldBuilderV3, and buildPartial hands the current list to a new message. Many methods
 * first consult PatchProxy and run their own body only when it reports no replacement.
 */
package com.zalmevik.features.ktv.duet.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.hisense.live.proto.common.OneValbeTec;
import com.kwai.hisense.live.proto.common.OneValbeTecOrBuilder;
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
 * Message with a single repeated field, musics (field 1, elements of type OneValbeTec). Instances
 * are built by Builder or by PARSER and are not changed afterwards.
 */
public final class PickMusicsMsg extends
    GeneratedMessageV3 implements
    PickMusicsMsgOrBuilder {
  public static final long serialVersionUID = 0L;
  /**
   * Caches the isInitialized answer: -1 means not yet computed, 1 means true and 0 means false.
   */
  public byte memoizedIsInitialized = -1;
  // Use PickMusicsMsg.newBuilder() to construct.
  private PickMusicsMsg(GeneratedMessageV3.Builder<?> builder) {
    // Used by Builder.buildPartial, which assigns musics_ on the result right after this call, so
    // this constructor leaves the field for the caller to set.
    super(builder);
  }
  public PickMusicsMsg() {
    // A message with no elements holds the shared immutable empty list instead of null;
    // DEFAULT_INSTANCE and the parsing constructor both start from this state.
    musics_ = Collections.emptyList();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    // Returns the fields that parsing kept but did not recognise; writeTo writes them back after
    // the musics entries.
    return this.unknownFields;
  }
  private PickMusicsMsg(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Runs the no-arg constructor first so musics_ is the empty list when the input has no field-1
    // entries.
    this();
    // A null registry fails here with NullPointerException before any bytes are read.
    Objects.requireNonNull(extensionRegistry);
    // Bit 0 records that musics_ has been replaced by this constructor's own ArrayList, so the
    // list is allocated once on the first element and wrapped read-only in the finally block only
    // when it was allocated.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, which ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Any other tag is stored in unknownFields so it survives a round trip through writeTo;
          // a false result from the library stops parsing.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10. Each
          // occurrence adds one element, so three such records in the input give a list of three
          // in input order.
          case 10: {
            // The first element swaps the shared empty list for a fresh ArrayList; later elements
            // reuse it.
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              musics_ = new ArrayList<OneValbeTec>();
              mutable_bitField0_ |= 0x00000001;
            }
            musics_.add(
                input.readMessage(OneValbeTec.parser(), extensionRegistry));
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message so callers such as Builder.mergeFrom(CodedInputStream)
      // can still take the elements read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped into the protobuf exception type with the same partial
      // message attached.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even the partial message attached to an exception
      // holds a read-only list and a finished unknown-field set.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        musics_ = Collections.unmodifiableList(musics_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return BubbleKlinkMsgProto.A;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // PatchProxy is asked first with this method's key "1" under PickMusicsMsg.class; any result
    // other than the PatchProxyResult.class sentinel is returned in place of the normal body. The
    // same pattern, with its own key per method, guards many methods below.
    Object result = PatchProxy.apply(null, this, PickMusicsMsg.class, "1");
    if (result != PatchProxyResult.class) {
      return (FieldAccessorTable) result;
    }
    return BubbleKlinkMsgProto.B
        .ensureFieldAccessorsInitialized(
            PickMusicsMsg.class, com.zalmevik.features.ktv.duet.proto.PickMusicsMsg.Builder.class);
  }

  /**
   * Field number 1 matches tag 10 in the parsing constructor and the number passed to writeMessage
   * and computeMessageSize.
   */
  public static final int MUSICS_FIELD_NUMBER = 1;
  /**
   * Holds the elements in wire order; after parsing or buildPartial it is a read-only list or the
   * shared empty list.
   */
  public List<OneValbeTec> musics_;

  @Override
  public List<OneValbeTec> getMusicsList() {
    // Hands out the stored list without copying; since parsing and buildPartial leave it
    // read-only, callers cannot change the message through it.
    return musics_;
  }

  @Override
  public List<? extends OneValbeTecOrBuilder>
      getMusicsOrBuilderList() {
    // Same list as getMusicsList, typed through the OrBuilder interface.
    return musics_;
  }

  @Override
  public int getMusicsCount() {
    Object result = PatchProxy.apply(null, this, PickMusicsMsg.class, "2");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    return musics_.size();
  }

  @Override
  public OneValbeTec getMusics(int index) {
    // When isSupport reports false the patch lookup is skipped and the body runs directly.
    if (PatchProxy.isSupport(PickMusicsMsg.class)){
      Object result = PatchProxy.applyOneRefs(index, this, PickMusicsMsg.class, "3");
      if (result != PatchProxyResult.class) {
        return (OneValbeTec) result;
      }
    }
    // An index outside 0..size-1 throws IndexOutOfBoundsException from the list.
    return musics_.get(index);
  }

  @Override
  public OneValbeTecOrBuilder getMusicsOrBuilder(
      int index) {
    if (PatchProxy.isSupport(PickMusicsMsg.class)){
      Object result = PatchProxy.applyOneRefs(index, this, PickMusicsMsg.class, "4");
      if (result != PatchProxyResult.class) {
        return (OneValbeTecOrBuilder) result;
      }
    }
    return musics_.get(index);
  }

  @Override
  public final boolean isInitialized() {
    // -1 leads on to the computation below; a stored 1 or 0 is returned at once.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Nothing in this message is checked, so the first call stores 1 and returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // This hook returns a boolean instead of a result: true skips the normal encoding entirely.
    if (PatchProxy.applyVoidOneRefs(output, this, PickMusicsMsg.class, "5")) {
      return;
    }
    // Each element is written as its own field-1 record in list order, so parsing the bytes back
    // restores the same order.
    for (int i = 0; i < musics_.size(); i++) {
      output.writeMessage(1, musics_.get(i));
    }
    // Unrecognised fields kept from parsing are appended after the known field.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object result = PatchProxy.apply(null, this, PickMusicsMsg.class, "6");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // memoizedSize of -1 means not yet computed; the first computed size is stored and returned on
    // later calls.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < musics_.size(); i++) {
      // computeMessageSize counts the tag, the length varint and the body: an element with a
      // 5-byte body costs 1 + 1 + 5 = 7 bytes, so two such elements give 14 before unknown fields
      // are added.
      size += CodedOutputStream
        .computeMessageSize(1, musics_.get(i));
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object result = PatchProxy.applyOneRefs(obj, this, PickMusicsMsg.class, "7");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    if (obj == this) {
     return true;
    }
    // Other types fall back to the superclass comparison rather than returning false directly.
    if (!(obj instanceof com.zalmevik.features.ktv.duet.proto.PickMusicsMsg)) {
      return super.equals(obj);
    }
    com.zalmevik.features.ktv.duet.proto.PickMusicsMsg other = (com.zalmevik.features.ktv.duet.proto.PickMusicsMsg) obj;

    // Lists compare element by element in order, so the same elements in a different order make
    // the messages unequal.
    if (!getMusicsList()
        .equals(other.getMusicsList())) return false;
    // Messages with equal musics but different unrecognised fields are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object result = PatchProxy.apply(null, this, PickMusicsMsg.class, "8");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // 0 marks an uncomputed hash, so a hash that comes out as 0 is recomputed on each call, with
    // the same value.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Mixing in the descriptor's hash separates this type from other message types with the same
    // field contents.
    hash = (19 * hash) + getDescriptor().hashCode();
    // The field is mixed in only when non-empty, so an empty list hashes the same as the default
    // instance, which agrees with equals since two empty lists match.
    if (getMusicsCount() > 0) {
      hash = (37 * hash) + MUSICS_FIELD_NUMBER;
      hash = (53 * hash) + getMusicsList().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static com.zalmevik.features.ktv.duet.proto.PickMusicsMsg parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, PickMusicsMsg.class, "9");
    if (result != PatchProxyResult.class) {
      return (com.zalmevik.features.ktv.duet.proto.PickMusicsMsg) result;
    }
    // Byte-array, ByteString and ByteBuffer variants all delegate to PARSER, which reaches the
    // private parsing constructor; malformed input throws InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static com.zalmevik.features.ktv.duet.proto.PickMusicsMsg parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, PickMusicsMsg.class, "10");
    if (result != PatchProxyResult.class) {
      return (com.zalmevik.features.ktv.duet.proto.PickMusicsMsg) result;
    }
    // The registry is passed on to the element parser; a null registry is rejected by the parsing
    // constructor.
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.zalmevik.features.ktv.duet.proto.PickMusicsMsg parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, PickMusicsMsg.class, "11");
    if (result != PatchProxyResult.class) {
      return (com.zalmevik.features.ktv.duet.proto.PickMusicsMsg) result;
    }
    return PARSER.parseFrom(data);
  }
  public static com.zalmevik.features.ktv.duet.proto.PickMusicsMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, PickMusicsMsg.class, "12");
    if (result != PatchProxyResult.class) {
      return (com.zalmevik.features.ktv.duet.proto.PickMusicsMsg) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.zalmevik.features.ktv.duet.proto.PickMusicsMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, PickMusicsMsg.class, "13");
    if (result != PatchProxyResult.class) {
      return (com.zalmevik.features.ktv.duet.proto.PickMusicsMsg) result;
    }
    return PARSER.parseFrom(data);
  }
  public static com.zalmevik.features.ktv.duet.proto.PickMusicsMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, PickMusicsMsg.class, "14");
    if (result != PatchProxyResult.class) {
      return (com.zalmevik.features.ktv.duet.proto.PickMusicsMsg) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.zalmevik.features.ktv.duet.proto.PickMusicsMsg parseFrom(InputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, PickMusicsMsg.class, "15");
    if (result != PatchProxyResult.class) {
      return (com.zalmevik.features.ktv.duet.proto.PickMusicsMsg) result;
    }
    // parseWithIOException unwraps I/O failures so they surface as IOException instead of
    // InvalidProtocolBufferException.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.zalmevik.features.ktv.duet.proto.PickMusicsMsg parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, PickMusicsMsg.class, "16");
    if (result != PatchProxyResult.class) {
      return (com.zalmevik.features.ktv.duet.proto.PickMusicsMsg) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static com.zalmevik.features.ktv.duet.proto.PickMusicsMsg parseDelimitedFrom(InputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, PickMusicsMsg.class, "17");
    if (result != PatchProxyResult.class) {
      return (com.zalmevik.features.ktv.duet.proto.PickMusicsMsg) result;
    }
    // Reads a varint length prefix and then exactly that many bytes, so several messages can be
    // read one after another from one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static com.zalmevik.features.ktv.duet.proto.PickMusicsMsg parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, PickMusicsMsg.class, "18");
    if (result != PatchProxyResult.class) {
      return (com.zalmevik.features.ktv.duet.proto.PickMusicsMsg) result;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static com.zalmevik.features.ktv.duet.proto.PickMusicsMsg parseFrom(
      CodedInputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, PickMusicsMsg.class, "19");
    if (result != PatchProxyResult.class) {
      return (com.zalmevik.features.ktv.duet.proto.PickMusicsMsg) result;
    }
    // Reads straight from the given CodedInputStream with no length prefix, until tag 0 or the end
    // of input.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.zalmevik.features.ktv.duet.proto.PickMusicsMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, PickMusicsMsg.class, "20");
    if (result != PatchProxyResult.class) {
      return (com.zalmevik.features.ktv.duet.proto.PickMusicsMsg) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object result = PatchProxy.apply(null, this, PickMusicsMsg.class, "21");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // Delegates to newBuilder(), so the new builder starts empty, not from this message's
    // contents.
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object result = PatchProxy.apply(null, null, PickMusicsMsg.class, "22");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // toBuilder on DEFAULT_INSTANCE takes the branch that skips merging, giving an empty builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(com.zalmevik.features.ktv.duet.proto.PickMusicsMsg prototype) {
    Object result = PatchProxy.applyOneRefs(prototype, null, PickMusicsMsg.class, "23");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // In list mode the prototype's list is shared into the empty builder, not copied, until the
    // builder is next changed.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object result = PatchProxy.apply(null, this, PickMusicsMsg.class, "24");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // The default instance has nothing to copy, so it skips mergeFrom.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object result = PatchProxy.applyOneRefs(parent, this, PickMusicsMsg.class, "25");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // The parent is passed on so an enclosing builder is notified when this nested one changes.
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * Mutable staging area for PickMusicsMsg. The list lives in musics_ until getMusicsFieldBuilder
   * is first called; from then on musics_ is null and every accessor goes through musicsBuilder_,
   * which is why each method below branches on musicsBuilder_ == null. In list mode, bit 0 of
   * bitField0_ says musics_ is this builder's own ArrayList; while it is clear the list may be
   * shared and is copied before any change.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      com.zalmevik.features.ktv.duet.proto.PickMusicsMsgOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return BubbleKlinkMsgProto.A;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object result = PatchProxy.apply(null, this, Builder.class, "1");
      if (result != PatchProxyResult.class) {
        return (FieldAccessorTable) result;
      }
      return BubbleKlinkMsgProto.B
          .ensureFieldAccessorsInitialized(
              PickMusicsMsg.class, Builder.class);
    }

    // Construct using com.zalmevik.features.ktv.duet.proto.PickMusicsMsg.newBuilder()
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
      // With alwaysUseFieldBuilders set, the builder enters field-builder mode at construction, so
      // musics_ is null from the start.
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getMusicsFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      Object result = PatchProxy.apply(null, this, Builder.class, "3");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      super.clear();
      // In list mode clearing drops back to the shared empty list and clears the ownership bit, so
      // the next edit allocates a new ArrayList instead of touching a list a built message may
      // hold.
      if (musicsBuilder_ == null) {
        musics_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        // In field-builder mode the builder stays in that mode and is emptied in place.
        musicsBuilder_.clear();
      }
      return this;
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return BubbleKlinkMsgProto.A;
    }

    @Override
    public PickMusicsMsg getDefaultInstanceForType() {
      Object result = PatchProxy.apply(null, this, Builder.class, "4");
      if (result != PatchProxyResult.class) {
        return (PickMusicsMsg) result;
      }
      return com.zalmevik.features.ktv.duet.proto.PickMusicsMsg.getDefaultInstance();
    }

    @Override
    public PickMusicsMsg build() {
      Object patched = PatchProxy.apply(null, this, Builder.class, "5");
      if (patched != PatchProxyResult.class) {
        return (PickMusicsMsg) patched;
      }
      // build adds the isInitialized check on top of buildPartial; buildPartial itself does no
      // check.
      com.zalmevik.features.ktv.duet.proto.PickMusicsMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public PickMusicsMsg buildPartial() {
      Object patched = PatchProxy.apply(null, this, Builder.class, "6");
      if (patched != PatchProxyResult.class) {
        return (PickMusicsMsg) patched;
      }
      // The new message takes the builder's list below rather than a copy.
      com.zalmevik.features.ktv.duet.proto.PickMusicsMsg result = new com.zalmevik.features.ktv.duet.proto.PickMusicsMsg(this);
      int from_bitField0_ = bitField0_;
      if (musicsBuilder_ == null) {
        // When the builder owns a mutable ArrayList, it is wrapped read-only for the message and
        // the bit is cleared, so the next edit copies first. Example: after two addMusics calls
        // the built message holds 2 elements; a third addMusics copies into a new ArrayList of 3,
        // leaving the message at 2.
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          musics_ = Collections.unmodifiableList(musics_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.musics_ = musics_;
      } else {
        // In field-builder mode the field builder produces the list for the message.
        result.musics_ = musicsBuilder_.build();
      }
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object result = PatchProxy.apply(null, this, Builder.class, "7");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clone();
    }

    @Override
    public Builder setField(
        final com.google.protobuf.Descriptors.FieldDescriptor field,
        final Object value) {
      Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Reflection-based edits go through the superclass, which reaches the typed accessors
      // through the field accessor table.
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        final com.google.protobuf.Descriptors.FieldDescriptor field) {
      Object result = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        final com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      Object result = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        final com.google.protobuf.Descriptors.FieldDescriptor field,
        final int index, final Object value) {
      if (PatchProxy.isSupport(Builder.class)){
        Object result = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        final com.google.protobuf.Descriptors.FieldDescriptor field,
        final Object value) {
      Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Only another PickMusicsMsg gets the typed merge below; any other message goes through the
      // superclass's reflective merge.
      if (other instanceof com.zalmevik.features.ktv.duet.proto.PickMusicsMsg) {
        return mergeFrom((com.zalmevik.features.ktv.duet.proto.PickMusicsMsg)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(com.zalmevik.features.ktv.duet.proto.PickMusicsMsg other) {
      Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Merging the default instance changes nothing, so it returns before calling onChanged.
      if (other == com.zalmevik.features.ktv.duet.proto.PickMusicsMsg.getDefaultInstance()) return this;
      if (musicsBuilder_ == null) {
        // Repeated fields concatenate: merging [c] into [a, b] gives [a, b, c].
        if (!other.musics_.isEmpty()) {
          // When this builder is empty it shares other's list instead of copying and clears the
          // ownership bit, so the first later edit copies it.
          if (musics_.isEmpty()) {
            musics_ = other.musics_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            // Otherwise the list is made private first, then other's elements are appended after
            // the existing ones.
            ensureMusicsIsMutable();
            musics_.addAll(other.musics_);
          }
          onChanged();
        }
      } else {
        if (!other.musics_.isEmpty()) {
          // An empty field builder is discarded and replaced by other's shared list, the same
          // no-copy path as list mode; it is recreated at once only when alwaysUseFieldBuilders is
          // set.
          if (musicsBuilder_.isEmpty()) {
            musicsBuilder_.dispose();
            musicsBuilder_ = null;
            musics_ = other.musics_;
            bitField0_ = (bitField0_ & ~0x00000001);
            musicsBuilder_ = 
              GeneratedMessageV3.alwaysUseFieldBuilders
                 ? getMusicsFieldBuilder() : null;
          } else {
            musicsBuilder_.addAllMessages(other.musics_);
          }
        }
      }
      // Unknown fields from other are merged too.
      this.mergeUnknownFields(other.unknownFields);
      // Called whether or not the list changed.
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // Nothing is checked for this type, so the builder reports itself complete.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      com.zalmevik.features.ktv.duet.proto.PickMusicsMsg parsedMessage = null;
      try {
        // The whole message is parsed first and merged afterwards, so elements from the stream are
        // appended after any already in the builder.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error the partial message attached by the parsing constructor is kept, merged
        // in the finally block, and the error is rethrown, unwrapped to its IOException cause when
        // it has one.
        parsedMessage = (PickMusicsMsg) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0 set means musics_ is a mutable ArrayList owned by this builder; clear means it may be
     * the shared empty list or a list shared with a message.
     */
    public int bitField0_;

    /**
     * Starts as the shared immutable empty list; set to null once field-builder mode begins.
     */
    public List<OneValbeTec> musics_ =
      Collections.emptyList();
    public final void ensureMusicsIsMutable() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "16")) {
        return;
      }
      // Copy-on-write: the first edit after construction, clear, buildPartial or a sharing merge
      // copies the current elements into a new ArrayList and sets the bit; later edits reuse it.
      if (!((bitField0_ & 0x00000001) == 0x00000001)) {
        musics_ = new ArrayList<OneValbeTec>(musics_);
        bitField0_ |= 0x00000001;
       }
    }

    /**
     * Non-null once field-builder mode has begun; it then holds the elements and any nested
     * element builders.
     */
    public RepeatedFieldBuilderV3<
        OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder> musicsBuilder_;

    @Override
    public List<OneValbeTec> getMusicsList() {
      Object result = PatchProxy.apply(null, this, Builder.class, "17");
      if (result != PatchProxyResult.class) {
        return (List<OneValbeTec>) result;
      }
      if (musicsBuilder_ == null) {
        // In list mode callers get a read-only view, so changes must go through the builder's
        // methods.
        return Collections.unmodifiableList(musics_);
      } else {
        return musicsBuilder_.getMessageList();
      }
    }

    @Override
    public int getMusicsCount() {
      Object result = PatchProxy.apply(null, this, Builder.class, "18");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      if (musicsBuilder_ == null) {
        return musics_.size();
      } else {
        return musicsBuilder_.getCount();
      }
    }

    @Override
    public OneValbeTec getMusics(int index) {
      if (PatchProxy.isSupport(Builder.class)){
        Object result = PatchProxy.applyOneRefs(index, this, Builder.class, "19");
        if (result != PatchProxyResult.class) {
          return (OneValbeTec) result;
        }
      }
      if (musicsBuilder_ == null) {
        return musics_.get(index);
      } else {
        return musicsBuilder_.getMessage(index);
      }
    }

    public Builder setMusics(
        int index, OneValbeTec value) {
      if (PatchProxy.isSupport(Builder.class)){
        Object result = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "20");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (musicsBuilder_ == null) {
        // A null value throws NullPointerException here before the list is made mutable.
        Objects.requireNonNull(value);
        ensureMusicsIsMutable();
        // index must be in 0..size-1; ArrayList.set throws IndexOutOfBoundsException otherwise.
        musics_.set(index, value);
        onChanged();
      } else {
        musicsBuilder_.setMessage(index, value);
      }
      return this;
    }

    public Builder setMusics(
        int index, OneValbeTec.Builder builderForValue) {
      if (PatchProxy.isSupport(Builder.class)){
        Object result = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "21");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (musicsBuilder_ == null) {
        ensureMusicsIsMutable();
        // The given builder is built at once, so later changes to it do not reach this list.
        musics_.set(index, builderForValue.build());
        onChanged();
      } else {
        musicsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }

    public Builder addMusics(OneValbeTec value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (musicsBuilder_ == null) {
        Objects.requireNonNull(value);
        ensureMusicsIsMutable();
        musics_.add(value);
        onChanged();
      } else {
        musicsBuilder_.addMessage(value);
      }
      return this;
    }

    public Builder addMusics(
        int index, OneValbeTec value) {
      if (PatchProxy.isSupport(Builder.class)){
        Object result = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "23");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (musicsBuilder_ == null) {
        Objects.requireNonNull(value);
        ensureMusicsIsMutable();
        // Here index may equal size to append; later elements shift right by one.
        musics_.add(index, value);
        onChanged();
      } else {
        musicsBuilder_.addMessage(index, value);
      }
      return this;
    }

    public Builder addMusics(
        OneValbeTec.Builder builderForValue) {
      Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "24");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (musicsBuilder_ == null) {
        ensureMusicsIsMutable();
        musics_.add(builderForValue.build());
        onChanged();
      } else {
        musicsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }

    public Builder addMusics(
        int index, OneValbeTec.Builder builderForValue) {
      if (PatchProxy.isSupport(Builder.class)){
        Object result = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "25");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (musicsBuilder_ == null) {
        ensureMusicsIsMutable();
        musics_.add(index, builderForValue.build());
        onChanged();
      } else {
        musicsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }

    public Builder addAllMusics(
        Iterable<? extends OneValbeTec> values) {
      Object result = PatchProxy.applyOneRefs(values, this, Builder.class, "26");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (musicsBuilder_ == null) {
        ensureMusicsIsMutable();
        // Appends each value in iteration order after the existing elements.
        AbstractMessageLite.Builder.addAll(
            values, musics_);
        onChanged();
      } else {
        musicsBuilder_.addAllMessages(values);
      }
      return this;
    }

    public Builder clearMusics() {
      Object result = PatchProxy.apply(null, this, Builder.class, "27");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (musicsBuilder_ == null) {
        // Drops back to the shared empty list rather than clearing in place, since the old list
        // may be held by a built message.
        musics_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
      } else {
        musicsBuilder_.clear();
      }
      return this;
    }

    public Builder removeMusics(int index) {
      if (PatchProxy.isSupport(Builder.class)){
        Object result = PatchProxy.applyOneRefs(index, this, Builder.class, "28");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (musicsBuilder_ == null) {
        ensureMusicsIsMutable();
        // Later elements shift left by one; an out-of-range index throws from ArrayList.remove.
        musics_.remove(index);
        onChanged();
      } else {
        musicsBuilder_.remove(index);
      }
      return this;
    }

    public OneValbeTec.Builder getMusicsBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)){
        Object result = PatchProxy.applyOneRefs(index, this, Builder.class, "29");
        if (result != PatchProxyResult.class) {
          return (OneValbeTec.Builder) result;
        }
      }
      // Asking for an element builder switches this builder into field-builder mode for good;
      // musics_ is null from then on.
      return getMusicsFieldBuilder().getBuilder(index);
    }

    @Override
    public OneValbeTecOrBuilder getMusicsOrBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)){
        Object result = PatchProxy.applyOneRefs(index, this, Builder.class, "30");
        if (result != PatchProxyResult.class) {
          return (OneValbeTecOrBuilder) result;
        }
      }
      if (musicsBuilder_ == null) {
        return musics_.get(index);  } else {
        return musicsBuilder_.getMessageOrBuilder(index);
      }
    }

    @Override
    public List<? extends OneValbeTecOrBuilder>
         getMusicsOrBuilderList() {
      Object result = PatchProxy.apply(null, this, Builder.class, "31");
      if (result != PatchProxyResult.class) {
        return (List<? extends OneValbeTecOrBuilder>) result;
      }
      if (musicsBuilder_ != null) {
        return musicsBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(musics_);
      }
    }

    /**
     * Enters field-builder mode and returns a nested builder linked to this one, so edits to it
     * show up in the next build.
     */
    public OneValbeTec.Builder addMusicsBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "32");
      if (result != PatchProxyResult.class) {
        return (OneValbeTec.Builder) result;
      }
      // The new element starts as the default OneValbeTec and is appended at the end.
      return getMusicsFieldBuilder().addBuilder(
          OneValbeTec.getDefaultInstance());
    }

    public OneValbeTec.Builder addMusicsBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)){
        Object result = PatchProxy.applyOneRefs(index, this, Builder.class, "33");
        if (result != PatchProxyResult.class) {
          return (OneValbeTec.Builder) result;
        }
      }
      // index may range over 0..size; the new default element is inserted there.
      return getMusicsFieldBuilder().addBuilder(
          index, OneValbeTec.getDefaultInstance());
    }

    public List<OneValbeTec.Builder>
         getMusicsBuilderList() {
      Object result = PatchProxy.apply(null, this, Builder.class, "34");
      if (result != PatchProxyResult.class) {
        return (List<OneValbeTec.Builder>) result;
      }
      // Returns one nested builder per element; edits through them are seen by the next build.
      return getMusicsFieldBuilder().getBuilderList();
    }
    public final RepeatedFieldBuilderV3<
        OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder>
        getMusicsFieldBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "35");
      if (result != PatchProxyResult.class) {
        return (RepeatedFieldBuilderV3
        <
        OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder>) result;
      }
      // The mode switch happens once: the current list is handed over together with whether this
      // builder owns it, so the field builder copies a shared list before changing it.
      if (musicsBuilder_ == null) {
        musicsBuilder_ = new RepeatedFieldBuilderV3<
            OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder>(
                musics_,
                ((bitField0_ & 0x00000001) == 0x00000001),
                getParentForChildren(),
                isClean());
        // musics_ is nulled so no path keeps using the handed-over list; every accessor checks
        // musicsBuilder_ first.
        musics_ = null;
      }
      return musicsBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "36");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "37");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.mergeUnknownFields(unknownFields);
    }

  }

  public static final com.zalmevik.features.ktv.duet.proto.PickMusicsMsg DEFAULT_INSTANCE;
  static {
    // Built with the no-arg constructor, so it holds the empty list and no unknown fields;
    // newBuilder, toBuilder and mergeFrom compare against this exact instance.
    DEFAULT_INSTANCE = new com.zalmevik.features.ktv.duet.proto.PickMusicsMsg();
  }

  public static com.zalmevik.features.ktv.duet.proto.PickMusicsMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Parser<PickMusicsMsg>
      PARSER = new AbstractParser<PickMusicsMsg>() {
    @Override
    public PickMusicsMsg parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // the patch key is the anonymous parser class itself
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (result != PatchProxyResult.class) {
        return (PickMusicsMsg) result;
      }
      // Each call builds a fresh message through the private stream constructor, which reads until
      // tag 0 or the end of input.
      return new PickMusicsMsg(input, extensionRegistry);
    }
  };

  public static Parser<PickMusicsMsg> parser() {
    // The anonymous parser has no fields of its own, so one shared instance serves every caller.
    return PARSER;
  }

  @Override
  public Parser<PickMusicsMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public com.zalmevik.features.ktv.duet.proto.PickMusicsMsg getDefaultInstanceForType() {
    // Returns the same shared instance as getDefaultInstance.
    return DEFAULT_INSTANCE;
  }

}
