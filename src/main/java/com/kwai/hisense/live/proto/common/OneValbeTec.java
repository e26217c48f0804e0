/*
 * Holds one message with three fields: a UTF-8 text pick id (field 1), a nested ProtoBriefMusic
 * (field 2) and a nested ProtoBriefUser (field 3), together with its wire-format reader and writer
 * and a mutable Builder. Bytes enter through the static parseFrom overloads, which all go through
 * PARSER into the private stream constructor; Builder instances gather values and copy them into a
 * new message in buildPartial; writeTo and getSerializedSize turn a message back into bytes.
 * Instances cache their encoded size and hash in inherited memo fields, and the pick id field
 * caches whichever of its String or ByteString forms was last asked for. Most methods first call a
 * PatchProxy hook and, when it returns anything other than the PatchProxyResult.class sentinel,
 * return that value instead of running their own body.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;

/**
 * Messages are filled either by the stream constructor or by Builder.buildPartial, which writes
 * the fields directly; the shared empty message is DEFAULT_INSTANCE.
 */
public final class OneValbeTec extends GeneratedMessageV3 implements OneValbeTecOrBuilder {
  public static final long serialVersionUID = 0L;
  /**
   * Used by Builder.buildPartial, which assigns pickId_, music_ and user_ right after this call
   * returns.
   */
  private OneValbeTec(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Starts pickId_ as "" so the text field is never null, while music_ and user_ stay null, which
   * hasMusic and hasUser read as unset.
   */
  public OneValbeTec() {
    pickId_ = "";
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  // Reads fields by tag; tags that are not recognized are kept as unknown fields.
  private OneValbeTec(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Running the no-arg constructor first leaves pickId_ as "" when field 1 is absent from the
    // input.
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      // Each pass reads one tag, and readTag returns 0 at end of input. A tag is the field number
      // shifted left by three bits, ORed with the wire type, and all three fields use wire type 2
      // (length-delimited), so field 1 gives 1*8+2=10, field 2 gives 18 and field 3 gives 26.
      while (!done) {
        int tag = input.readTag();
        if (tag == 0) {
          done = true;
        } else if (tag == 10) {
          // readStringRequireUtf8 throws on bytes that are not valid UTF-8, so after parsing
          // pickId_ always holds a String.
          pickId_ = input.readStringRequireUtf8();
        } else if (tag == 18) {
          // When field 2 appears more than once, the later copy is merged into the earlier one
          // through toBuilder and mergeFrom rather than replacing it; the first copy is stored as
          // read.
          ProtoBriefMusic.Builder musicBuilder = null;
          if (music_ != null) {
            musicBuilder = music_.toBuilder();
          }
          music_ = input.readMessage(ProtoBriefMusic.parser(), extensionRegistry);
          if (musicBuilder != null) {
            musicBuilder.mergeFrom(music_);
            music_ = musicBuilder.buildPartial();
          }
        } else if (tag == 26) {
          ProtoBriefUser.Builder userBuilder = null;
          if (user_ != null) {
            userBuilder = user_.toBuilder();
          }
          user_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
          if (userBuilder != null) {
            userBuilder.mergeFrom(user_);
            user_ = userBuilder.buildPartial();
          }
        } else if (!parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
          done = true;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching this partly filled message lets callers such as Builder.mergeFrom keep the
      // fields read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even an unfinished message carries the unknown
      // fields collected so far.
      this.unknownFields = unknownFieldsBuilder.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseCommonProto.oneValbeTecDescriptor;
  }

  @Override
  public GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // The PatchProxy call comes first; any result other than the PatchProxyResult.class sentinel
    // is returned in place of the accessor table, and the methods below use the same pattern.
    Object ref = PatchProxy.apply(null, this, OneValbeTec.class, "1");
    if (ref != PatchProxyResult.class) {
      return (GeneratedMessageV3.FieldAccessorTable)ref;
    }

    return HisenseCommonProto.oneValbeTecFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            OneValbeTec.class, Builder.class);
  }

  public static final int PICK_ID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString; each getter converts to the form it needs and writes
   * that form back, and the field is volatile so another thread sees the written-back value.
   */
  public volatile Object pickId_;
  public String getPickId() {
    Object ref = PatchProxy.apply(null, this, OneValbeTec.class, "2");
    if (ref != PatchProxyResult.class) {
      return (String)ref;
    }

    java.lang.Object pickIdRef =
    pickId_;
    // A String is returned as is; a ByteString is decoded as UTF-8 once and stored, so later calls
    // skip the decoding.
    if (pickIdRef instanceof java.lang.String) {
      return (java.lang.String) pickIdRef;
    } else {
      com.google.protobuf.ByteString bs = 
        (com.google.protobuf.ByteString) pickIdRef;
      java.lang.String s = bs.toStringUtf8();
      pickId_ = s;
      return s;
    }
  }
  public ByteString getPickIdBytes() {
    Object ref = PatchProxy.apply(null, this, OneValbeTec.class, "3");
    if (ref != PatchProxyResult.class) {
      return (ByteString)ref;
    }

    java.lang.Object pickIdRef =
    pickId_;
    // The reverse conversion: a String is encoded and the ByteString cached. writeTo and
    // getSerializedSize call this method, so after serializing, pickId_ holds bytes.
    if (pickIdRef instanceof java.lang.String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (java.lang.String) pickIdRef);
      pickId_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) pickIdRef;
    }
  }

  public static final int MUSIC_FIELD_NUMBER = 2;
  /**
   * Null means field 2 is unset, which is different from being set to an empty ProtoBriefMusic.
   */
  public ProtoBriefMusic music_;
  public boolean hasMusic() {
    return music_ != null;
  }
  public ProtoBriefMusic getMusic() {
    Object ref = PatchProxy.apply(null, this, OneValbeTec.class, "4");
    if (ref != PatchProxyResult.class) {
      return (ProtoBriefMusic)ref;
    }

    // Never returns null: an unset field reads as the default ProtoBriefMusic, so hasMusic is the
    // only way to tell unset from empty.
    return music_ == null ? ProtoBriefMusic.getDefaultInstance() : music_;
  }
  public ProtoBriefMusicOrBuilder getMusicOrBuilder() {
    Object ref = PatchProxy.apply(null, this, OneValbeTec.class, "5");
    if (ref != PatchProxyResult.class) {
      return (ProtoBriefMusicOrBuilder)ref;
    }

    // The message cannot be edited through this view, so the stored message itself serves as the
    // OrBuilder.
    return getMusic();
  }

  public static final int USER_FIELD_NUMBER = 3;
  public ProtoBriefUser user_;
  public boolean hasUser() {
    return user_ != null;
  }
  public ProtoBriefUser getUser() {
    Object ref = PatchProxy.apply(null, this, OneValbeTec.class, "6");
    if (ref != PatchProxyResult.class) {
      return (ProtoBriefUser)ref;
    }

    // As with music, an unset user reads as the default instance, not null.
    return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
  }
  public ProtoBriefUserOrBuilder getUserOrBuilder() {
    Object ref = PatchProxy.apply(null, this, OneValbeTec.class, "7");
    if (ref != PatchProxyResult.class) {
      return (ProtoBriefUserOrBuilder)ref;
    }

    return getUser();
  }

  /**
   * -1 means not yet checked, 1 true, 0 false; no field is checked, so the first call stores 1 and
   * returns true.
   */
  public byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, OneValbeTec.class, "8")) {
      return;
    }

    // Field 1 is written only when non-empty, so "" costs no bytes and reads back as "" through
    // the constructor's default.
    if (!getPickIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, pickId_);
    }
    // Nested messages are written whenever they are non-null, even if empty, so a set-but-empty
    // field comes back as set after a round trip.
    if (music_ != null) {
      output.writeMessage(2, getMusic());
    }
    if (user_ != null) {
      output.writeMessage(3, getUser());
    }
    // Unknown fields go out last so data kept from parsing survives re-serialization.
    unknownFields.writeTo(output);
  }

  public int getSerializedSize() {
    Object ref = PatchProxy.apply(null, this, OneValbeTec.class, "9");
    if (ref != PatchProxyResult.class) {
      return ((Number)ref).intValue();
    }

    // -1 marks the size as not yet computed; once stored it is reused, so fields must not be
    // changed after the first call or the cached size would no longer match what writeTo emits.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!getPickIdBytes().isEmpty()) {
      // For pickId "ab" this adds 4: one tag byte (10), one length byte (2) and two data bytes.
      size += GeneratedMessageV3.computeStringSize(1, pickId_);
    }
    if (music_ != null) {
      size += CodedOutputStream.computeMessageSize(2, getMusic());
    }
    if (user_ != null) {
      size += CodedOutputStream.computeMessageSize(3, getUser());
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object ref = PatchProxy.applyOneRefs(obj, this, OneValbeTec.class, "10");
    if (ref != PatchProxyResult.class) {
      return (Boolean)ref;
    }

    if (obj == this) {
     return true;
    }
    if (!(obj instanceof OneValbeTec)) {
      // Any other object type is left to the superclass's equals.
      return super.equals(obj);
    }
    OneValbeTec other = (OneValbeTec) obj;

    if (!getPickId()
        .equals(other.getPickId())) return false;
    // Presence is compared before the values, because getMusic returns the same default for unset
    // and empty fields; without this check those two states would compare equal.
    if (hasMusic() != other.hasMusic()) return false;
    if (hasMusic()) {
      if (!getMusic()
          .equals(other.getMusic())) return false;
    }
    if (hasUser() != other.hasUser()) return false;
    if (hasUser()) {
      if (!getUser()
          .equals(other.getUser())) return false;
    }
    // Unknown fields count as well, so two messages that differ only in unrecognized data are
    // unequal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object ref = PatchProxy.apply(null, this, OneValbeTec.class, "11");
    if (ref != PatchProxyResult.class) {
      return ((Number)ref).intValue();
    }

    // 0 marks the hash as not yet computed; a hash that really is 0 is simply recomputed on each
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts at 41, so after the descriptor step the hash is 779 plus the descriptor's hash; each
    // field then mixes in its number and value, and absent nested fields add nothing, which
    // matches equals treating two unset fields as equal.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + PICK_ID_FIELD_NUMBER;
    hash = (53 * hash) + getPickId().hashCode();
    if (hasMusic()) {
      hash = (37 * hash) + MUSIC_FIELD_NUMBER;
      hash = (53 * hash) + getMusic().hashCode();
    }
    if (hasUser()) {
      hash = (37 * hash) + USER_FIELD_NUMBER;
      hash = (53 * hash) + getUser().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * The byte-based parseFrom overloads hand the data to PARSER, which throws
   * InvalidProtocolBufferException on malformed input rather than returning a partial message.
   */
  public static OneValbeTec parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object ref = PatchProxy.applyOneRefs(data, null, OneValbeTec.class, "12");
    if (ref != PatchProxyResult.class) {
      return (OneValbeTec)ref;
    }

    return PARSER.parseFrom(data);
  }

  public static OneValbeTec parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object ref = PatchProxy.applyTwoRefs(data, extensionRegistry, null, OneValbeTec.class, "13");
    if (ref != PatchProxyResult.class) {
      return (OneValbeTec)ref;
    }

    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static OneValbeTec parseFrom(com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    Object ref = PatchProxy.applyOneRefs(data, null, OneValbeTec.class, "14");
    if (ref != PatchProxyResult.class) {
      return (OneValbeTec)ref;
    }

    return PARSER.parseFrom(data);
  }

  public static OneValbeTec parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object ref = PatchProxy.applyTwoRefs(data, extensionRegistry, null, OneValbeTec.class, "15");
    if (ref != PatchProxyResult.class) {
      return (OneValbeTec)ref;
    }

    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static OneValbeTec parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object ref = PatchProxy.applyOneRefs(data, null, OneValbeTec.class, "16");
    if (ref != PatchProxyResult.class) {
      return (OneValbeTec)ref;
    }

    return PARSER.parseFrom(data);
  }

  public static OneValbeTec parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object ref = PatchProxy.applyTwoRefs(data, extensionRegistry, null, OneValbeTec.class, "17");
    if (ref != PatchProxyResult.class) {
      return (OneValbeTec)ref;
    }

    return PARSER.parseFrom(data, extensionRegistry);
  }

  /**
   * The InputStream and CodedInputStream overloads go through parseWithIOException, so a read
   * failure reaches the caller as a plain IOException instead of a wrapped protocol exception.
   */
  public static OneValbeTec parseFrom(java.io.InputStream input)
      throws IOException {
    Object ref = PatchProxy.applyOneRefs(input, null, OneValbeTec.class, "18");
    if (ref != PatchProxyResult.class) {
      return (OneValbeTec)ref;
    }

    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static OneValbeTec parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object ref = PatchProxy.applyTwoRefs(input, extensionRegistry, null, OneValbeTec.class, "19");
    if (ref != PatchProxyResult.class) {
      return (OneValbeTec)ref;
    }

    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix first and then exactly that many bytes as the message, so several
   * messages can sit back to back in one stream.
   */
  public static OneValbeTec parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    Object ref = PatchProxy.applyOneRefs(input, null, OneValbeTec.class, "20");
    if (ref != PatchProxyResult.class) {
      return (OneValbeTec)ref;
    }

    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static OneValbeTec parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object ref = PatchProxy.applyTwoRefs(input, extensionRegistry, null, OneValbeTec.class, "21");
    if (ref != PatchProxyResult.class) {
      return (OneValbeTec)ref;
    }

    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static OneValbeTec parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    Object ref = PatchProxy.applyOneRefs(input, null, OneValbeTec.class, "22");
    if (ref != PatchProxyResult.class) {
      return (OneValbeTec)ref;
    }

    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static OneValbeTec parseFrom(
      com.google.protobuf.CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object ref = PatchProxy.applyTwoRefs(input, extensionRegistry, null, OneValbeTec.class, "23");
    if (ref != PatchProxyResult.class) {
      return (OneValbeTec)ref;
    }

    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public Builder newBuilderForType() {
    Object ref = PatchProxy.apply(null, this, OneValbeTec.class, "24");
    if (ref != PatchProxyResult.class) {
      return (Builder)ref;
    }

    return newBuilder();
  }
  /**
   * DEFAULT_INSTANCE.toBuilder takes the fast path in toBuilder and returns an empty Builder.
   */
  public static Builder newBuilder() {
    Object ref = PatchProxy.apply(null, null, OneValbeTec.class, "25");
    if (ref != PatchProxyResult.class) {
      return (Builder)ref;
    }

    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(OneValbeTec prototype) {
    Object ref = PatchProxy.applyOneRefs(prototype, null, OneValbeTec.class, "26");
    if (ref != PatchProxyResult.class) {
      return (Builder)ref;
    }

    // The prototype's non-default fields are copied in through Builder.mergeFrom.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  public Builder toBuilder() {
    Object ref = PatchProxy.apply(null, this, OneValbeTec.class, "27");
    if (ref != PatchProxyResult.class) {
      return (Builder)ref;
    }

    // The default message has nothing to copy, so the merge is skipped for it.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object ref = PatchProxy.applyOneRefs(parent, this, OneValbeTec.class, "28");
    if (ref != PatchProxyResult.class) {
      return (Builder)ref;
    }

    // The parent passed here is given to the superclass, which ties this builder to an enclosing
    // builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  
  /**
   * Mutable counterpart of the message: it keeps pickId_ in the same String-or-ByteString form and
   * each nested field either as a plain message or through a lazily made SingleFieldBuilderV3, and
   * build or buildPartial copies the current state into a new OneValbeTec.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      OneValbeTecOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseCommonProto.oneValbeTecDescriptor;
    }

    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "1");
      if (ref != PatchProxyResult.class) {
        return (GeneratedMessageV3.FieldAccessorTable)ref;
      }

      return HisenseCommonProto.oneValbeTecFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              OneValbeTec.class, Builder.class);
    }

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

      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    /**
     * Resets the text to "" and drops both the stored nested messages and any nested field
     * builders, so a later getMusicBuilder or getUserBuilder starts from a fresh default.
     */
    public Builder clear() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "3");
      if (ref != PatchProxyResult.class) {
        return (Builder)ref;
      }

      super.clear();
      pickId_ = "";

      if (musicBuilder_ == null) {
        music_ = null;
      } else {
        music_ = null;
        musicBuilder_ = null;
      }
      if (userBuilder_ == null) {
        user_ = null;
      } else {
        user_ = null;
        userBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseCommonProto.oneValbeTecDescriptor;
    }

    @Override
    public OneValbeTec getDefaultInstanceForType() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "4");
      if (ref != PatchProxyResult.class) {
        return (OneValbeTec)ref;
      }

      return OneValbeTec.getDefaultInstance();
    }

    @Override
    public OneValbeTec build() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "5");
      if (ref != PatchProxyResult.class) {
        return (OneValbeTec)ref;
      }

      // A freshly built message's isInitialized stores and returns true on its first call, so this
      // check does not throw here.
      OneValbeTec result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public OneValbeTec buildPartial() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "6");
      if (ref != PatchProxyResult.class) {
        return (OneValbeTec)ref;
      }

      // pickId_ is copied in whatever form it currently has; for each nested field the field
      // builder's output is used when one exists, otherwise the stored message reference.
      OneValbeTec result = new OneValbeTec(this);
      result.pickId_ = pickId_;
      if (musicBuilder_ == null) {
        result.music_ = music_;
      } else {
        result.music_ = musicBuilder_.build();
      }
      if (userBuilder_ == null) {
        result.user_ = user_;
      } else {
        result.user_ = userBuilder_.build();
      }
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "7");
      if (ref != PatchProxyResult.class) {
        return (Builder)ref;
      }

      return (Builder) super.clone();
    }
    /**
     * These reflective setters delegate to the superclass, which reaches the fields through the
     * accessor table from internalGetFieldAccessorTable.
     */
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object ref = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (ref != PatchProxyResult.class) {
        return (Builder)ref;
      }

      return (Builder) super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object ref = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (ref != PatchProxyResult.class) {
        return (Builder)ref;
      }

      return (Builder) super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object ref = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (ref != PatchProxyResult.class) {
        return (Builder)ref;
      }

      return (Builder) super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      // Unlike the other overrides, this one asks PatchProxy.isSupport before calling the hook.
      if (PatchProxy.isSupport(Builder.class)) {
        Object ref = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if (ref != PatchProxyResult.class) {
          return (Builder)ref;
        }
      }

      return (Builder) super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object ref = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (ref != PatchProxyResult.class) {
        return (Builder)ref;
      }

      return (Builder) super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      Object ref = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (ref != PatchProxyResult.class) {
        return (Builder)ref;
      }

      // A message of this same type takes the typed merge below; any other message is merged field
      // by field by the superclass through reflection.
      if (other instanceof OneValbeTec) {
        return mergeFrom((OneValbeTec)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(OneValbeTec other) {
      Object ref = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (ref != PatchProxyResult.class) {
        return (Builder)ref;
      }

      // Merging the shared default instance is a no-op and returns at once, without marking the
      // builder changed.
      if (other == OneValbeTec.getDefaultInstance()) return this;
      // A non-empty text overwrites the current one and an empty one leaves it alone: with "a"
      // here and "" in other, "a" stays; nested messages are merged recursively, not replaced.
      if (!other.getPickId().isEmpty()) {
        pickId_ = other.pickId_;
        onChanged();
      }
      if (other.hasMusic()) {
        mergeMusic(other.getMusic());
      }
      if (other.hasUser()) {
        mergeUser(other.getUser());
      }
      // The other message's unknown fields are added to this builder's set.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No field is ever reported as missing, so the builder always counts as initialized.
      return true;
    }

    @Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object ref = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (ref != PatchProxyResult.class) {
        return (Builder)ref;
      }

      OneValbeTec parsedMessage = null;
      try {
        // Parses a complete message and merges it in; on a parse error the unfinished message
        // taken from the exception is still merged in the finally block before the IOException is
        // rethrown, so fields read before the error stay in this builder.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (OneValbeTec) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Same String-or-ByteString representation as the message field, starting as "".
     */
    public Object pickId_ = "";
    public String getPickId() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "16");
      if (ref != PatchProxyResult.class) {
        return (String)ref;
      }

      java.lang.Object pickIdRef =
          pickId_;
      // A ByteString is decoded once and the String written back for later calls.
      if (!(pickIdRef instanceof java.lang.String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) pickIdRef;
        java.lang.String s = bs.toStringUtf8();
        pickId_ = s;
        return s;
      } else {
        return (java.lang.String) pickIdRef;
      }
    }
    public com.google.protobuf.ByteString
    getPickIdBytes() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "17");
      if (ref != PatchProxyResult.class) {
        return (com.google.protobuf.ByteString)ref;
      }

      java.lang.Object pickIdRef =
          pickId_;
      // A String is encoded once and the ByteString written back, so repeated byte reads do not
      // re-encode.
      if (pickIdRef instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) pickIdRef);
        pickId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) pickIdRef;
      }
    }
    public Builder setPickId(
        String value) {
      Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
      if (ref != PatchProxyResult.class) {
        return (Builder)ref;
      }

      // Null is rejected; an empty string is allowed and is simply not written to the wire.
      if (value == null) {
    throw new NullPointerException();
  }
  
      pickId_ = value;
      onChanged();
      return this;
    }
    public Builder clearPickId() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "19");
      if (ref != PatchProxyResult.class) {
        return (Builder)ref;
      }

      
      // Resets to the default instance's value, which is "" and not null.
      pickId_ = getDefaultInstance().getPickId();
      onChanged();
      return this;
    }
    public Builder setPickIdBytes(
        com.google.protobuf.ByteString value) {
      Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
      if (ref != PatchProxyResult.class) {
        return (Builder)ref;
      }

      if (value == null) {
    throw new NullPointerException();
  }
  // Throws on bytes that are not valid UTF-8 before storing them, so getPickId can always decode
  // the field.
  checkByteStringIsUtf8(value);
      
      pickId_ = value;
      onChanged();
      return this;
    }

    /**
     * Only one of music_ and musicBuilder_ is in use at a time: once getMusicFieldBuilder creates
     * the builder it sets music_ to null, and all reads and writes go through musicBuilder_ until
     * clearMusic or clear drops it.
     */
    public ProtoBriefMusic music_;
    public com.google.protobuf.SingleFieldBuilderV3<
        ProtoBriefMusic, ProtoBriefMusic.Builder, ProtoBriefMusicOrBuilder> musicBuilder_;
    public boolean hasMusic() {
      // True whenever a field builder exists, even if it still holds the default message.
      return musicBuilder_ != null || music_ != null;
    }
    public ProtoBriefMusic getMusic() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "21");
      if (ref != PatchProxyResult.class) {
        return (ProtoBriefMusic)ref;
      }

      if (musicBuilder_ == null) {
        return music_ == null ? ProtoBriefMusic.getDefaultInstance() : music_;
      } else {
        return musicBuilder_.getMessage();
      }
    }
    public Builder setMusic(ProtoBriefMusic value) {
      Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
      if (ref != PatchProxyResult.class) {
        return (Builder)ref;
      }

      // In plain mode null is rejected right away; in builder mode the value goes to setMessage.
      if (musicBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        music_ = value;
        onChanged();
      } else {
        musicBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setMusic(
        ProtoBriefMusic.Builder builderForValue) {
      Object ref = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "23");
      if (ref != PatchProxyResult.class) {
        return (Builder)ref;
      }

      if (musicBuilder_ == null) {
        // build() takes a snapshot now, so later edits to builderForValue do not reach this
        // builder.
        music_ = builderForValue.build();
        onChanged();
      } else {
        musicBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    public Builder mergeMusic(ProtoBriefMusic value) {
      Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "24");
      if (ref != PatchProxyResult.class) {
        return (Builder)ref;
      }

      // With a stored value, the two are combined field by field through a temporary builder
      // (stored A set, incoming B set gives both set); with nothing stored, the incoming message
      // is adopted as is.
      if (musicBuilder_ == null) {
        if (music_ != null) {
          music_ =
            ProtoBriefMusic.newBuilder(music_).mergeFrom(value).buildPartial();
        } else {
          music_ = value;
        }
        onChanged();
      } else {
        musicBuilder_.mergeFrom(value);
      }

      return this;
    }
    public Builder clearMusic() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "25");
      if (ref != PatchProxyResult.class) {
        return (Builder)ref;
      }

      // Drops the stored message and any field builder, so hasMusic turns false and a later
      // getMusicBuilder starts from the default.
      if (musicBuilder_ == null) {
        music_ = null;
        onChanged();
      } else {
        music_ = null;
        musicBuilder_ = null;
      }

      return this;
    }
    public ProtoBriefMusic.Builder getMusicBuilder() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "26");
      if (ref != PatchProxyResult.class) {
        return (ProtoBriefMusic.Builder)ref;
      }

      
      // The builder is marked changed before the nested builder is handed out, since the caller
      // may edit the field through it.
      onChanged();
      // The first call switches this field into builder mode.
      return getMusicFieldBuilder().getBuilder();
    }
    public ProtoBriefMusicOrBuilder getMusicOrBuilder() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "27");
      if (ref != PatchProxyResult.class) {
        return (ProtoBriefMusicOrBuilder)ref;
      }

      // In builder mode this may return the live nested builder rather than a built message.
      if (musicBuilder_ != null) {
        return musicBuilder_.getMessageOrBuilder();
      } else {
        return music_ == null ?
            ProtoBriefMusic.getDefaultInstance() : music_;
      }
    }
    public final com.google.protobuf.SingleFieldBuilderV3<
        ProtoBriefMusic, ProtoBriefMusic.Builder, ProtoBriefMusicOrBuilder>
        getMusicFieldBuilder() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "28");
      if (ref != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3)ref;
      }

      // Made lazily, seeded with the current value (the default instance when unset), the parent
      // for change notices and the current clean state; music_ is then set to null so the field
      // builder is the only copy.
      if (musicBuilder_ == null) {
        musicBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            ProtoBriefMusic, ProtoBriefMusic.Builder, ProtoBriefMusicOrBuilder>(
                getMusic(),
                getParentForChildren(),
                isClean());
        music_ = null;
      }
      return musicBuilder_;
    }

    /**
     * Same two-mode storage as the music field: either user_ or userBuilder_ holds the value,
     * never both.
     */
    public ProtoBriefUser user_;
    public com.google.protobuf.SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> userBuilder_;
    public boolean hasUser() {
      // Counts a field builder as presence even when it holds only the default message.
      return userBuilder_ != null || user_ != null;
    }
    public ProtoBriefUser getUser() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "29");
      if (ref != PatchProxyResult.class) {
        return (ProtoBriefUser)ref;
      }

      if (userBuilder_ == null) {
        return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
      } else {
        return userBuilder_.getMessage();
      }
    }
    public Builder setUser(ProtoBriefUser value) {
      Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "30");
      if (ref != PatchProxyResult.class) {
        return (Builder)ref;
      }

      // A direct null is rejected only in plain mode; in builder mode the value goes to
      // setMessage.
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
    public Builder setUser(
        ProtoBriefUser.Builder builderForValue) {
      Object ref = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "31");
      if (ref != PatchProxyResult.class) {
        return (Builder)ref;
      }

      if (userBuilder_ == null) {
        // The user is snapshotted by build() at this call.
        user_ = builderForValue.build();
        onChanged();
      } else {
        userBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    public Builder mergeUser(ProtoBriefUser value) {
      Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "32");
      if (ref != PatchProxyResult.class) {
        return (Builder)ref;
      }

      // Combines a stored user with the incoming one field by field, or adopts the incoming one
      // when none is stored.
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
    public Builder clearUser() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "33");
      if (ref != PatchProxyResult.class) {
        return (Builder)ref;
      }

      // Clearing drops both the stored message and the field builder.
      if (userBuilder_ == null) {
        user_ = null;
        onChanged();
      } else {
        user_ = null;
        userBuilder_ = null;
      }

      return this;
    }
    public ProtoBriefUser.Builder getUserBuilder() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "34");
      if (ref != PatchProxyResult.class) {
        return (ProtoBriefUser.Builder)ref;
      }

      
      // Marks the builder changed before returning the nested builder that the caller may edit.
      onChanged();
      return getUserFieldBuilder().getBuilder();
    }
    public ProtoBriefUserOrBuilder getUserOrBuilder() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "35");
      if (ref != PatchProxyResult.class) {
        return (ProtoBriefUserOrBuilder)ref;
      }

      // In builder mode this may return the live nested builder instead of a built message.
      if (userBuilder_ != null) {
        return userBuilder_.getMessageOrBuilder();
      } else {
        return user_ == null ?
            ProtoBriefUser.getDefaultInstance() : user_;
      }
    }
    public final com.google.protobuf.SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getUserFieldBuilder() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "36");
      if (ref != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3)ref;
      }

      // Created lazily from the current user (default when unset), then user_ is set to null so
      // the field builder becomes the only copy.
      if (userBuilder_ == null) {
        userBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>(
                getUser(),
                getParentForChildren(),
                isClean());
        user_ = null;
      }
      return userBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      Object ref = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "37");
      if (ref != PatchProxyResult.class) {
        return (Builder)ref;
      }

      // Replaces the builder's unknown fields through the superclass's proto3 variant of the
      // setter.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      Object ref = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "38");
      if (ref != PatchProxyResult.class) {
        return (Builder)ref;
      }

      // Adds to the existing unknown fields rather than replacing them.
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * The shared empty message made by the no-arg constructor; newBuilder, toBuilder and
   * Builder.mergeFrom compare against it by identity.
   */
  public static final OneValbeTec DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new OneValbeTec();
  }

  public static OneValbeTec getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every parseFrom overload and Builder.mergeFrom end up in parsePartialFrom, which runs the
   * private stream constructor.
   */
  public static final Parser<OneValbeTec>
      PARSER = new AbstractParser<OneValbeTec>() {
    @Override
    public OneValbeTec parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Object ref = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (ref != PatchProxyResult.class) {
        return (OneValbeTec)ref;
      }

      // On malformed input the constructor throws with the partly filled message attached, so no
      // half-built instance is returned from here.
      return new OneValbeTec(input, extensionRegistry);
    }
  };

  public static Parser<OneValbeTec> parser() {
    return PARSER;
  }

  @Override
  public Parser<OneValbeTec> getParserForType() {
    // Returns the same shared PARSER that parser() returns.
    return PARSER;
  }

  @Override
  public OneValbeTec getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
