/*
 * Defines an immutable protobuf message with three fields: a pick id string (field 1) and two
 * optional sub-messages, a brief music record (field 2) and a brief user record (field 3), plus a
 * nested Builder that assembles it. Bytes enter through the static parseFrom overloads or
 * Builder.mergeFrom, all of which reach PARSER, which runs the stream constructor below; bytes
 * leave through writeTo, which is sized by getSerializedSize. Almost every method first calls
 * PatchProxy and returns its result if it gives back anything other than the
 * PatchProxyResult.class marker; only when the marker comes back does the normal body run. Built
 * messages cache their serialized size and hash code, so their fields must not change after
 * construction.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code PinTopMusicMsg}
 */
public final class PinTopMusicMsg extends
    com.google.protobuf.GeneratedMessageV3 implements
    PinTopMusicMsgOrBuilder {
  public static final long serialVersionUID = 0L;

  // Use PinTopMusicMsg.newBuilder() to construct.
  private PinTopMusicMsg(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Sets the proto3 default for pick id; music_ and user_ stay null, which is how the has-methods
   * report those fields as absent.
   */
  public PinTopMusicMsg() {
    pickId_ = "";
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * Parses one message from the stream by reading tags until the end of input (tag 0) or a
   * group-end tag. Known fields are stored directly, and any other tag is kept in the
   * unknown-field set so it is written back out unchanged by writeTo.
   */
  private PinTopMusicMsg(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    this();
    // The registry is not used by the string field, but it is passed down to the nested message
    // parsers, so it must be non-null even when no extensions exist.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    boolean done = false;
    try {
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // parseUnknownFieldProto3 stores the field and returns true; it returns false on a
            // group-end tag, which ends this message.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // A tag is (field number << 3) | wire type, so 10 = (1 << 3) | 2 is field 1 sent as a
          // length-delimited string.
          case 10: {
            // Invalid UTF-8 raises InvalidProtocolBufferException here, so a parsed pickId_ always
            // holds a valid String.
            String s = input.readStringRequireUtf8();

            pickId_ = s;
            break;
          }
          // 18 = (2 << 3) | 2, the length-delimited music sub-message.
          case 18: {
            ProtoBriefMusic.Builder subBuilder = null;
            // If field 2 appears more than once in the input, the later copy is merged into the
            // earlier one instead of replacing it; for example, a first copy that sets only one
            // music field and a second copy that sets another yields a message carrying both.
            if (music_ != null) {
              subBuilder = music_.toBuilder();
            }
            music_ = input.readMessage(ProtoBriefMusic.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(music_);
              music_ = subBuilder.buildPartial();
            }

            break;
          }
          // 26 = (3 << 3) | 2, the user sub-message, merged across repeats in the same way as
          // music.
          case 26: {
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
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partly filled message so callers such as Builder.mergeFrom can still keep the
      // fields read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Plain I/O failures are wrapped so this constructor only ever throws
      // InvalidProtocolBufferException, still carrying the partial message.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even an unfinished message has its unknown fields
      // frozen into an immutable set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
    return HisenseKlinkMsgProto.C3;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // When PatchProxy returns anything other than the PatchProxyResult.class marker, that object
    // is cast and returned and the normal body is skipped; the same check opens most methods in
    // this class and its Builder, each with its own string key.
    Object result=PatchProxy.apply(null,this,PinTopMusicMsg.class,"1");
    if(result!=PatchProxyResult.class){
      return (FieldAccessorTable) result;
    }
    // Binds reflective field access for this class and its Builder the first time it is needed and
    // returns the shared table afterwards.
    return HisenseKlinkMsgProto.D3
        .ensureFieldAccessorsInitialized(
            PinTopMusicMsg.class, Builder.class);
  }

  public static final int PICK_ID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString; the two getters below convert lazily and store the
   * converted form back here, and the field is volatile so that cached swap is seen by other
   * threads.
   */
  public volatile Object pickId_;

  /**
   * <code>string pick_id = 1;</code>
   */
  public String getPickId() {
    Object result=PatchProxy.apply(null,this,PinTopMusicMsg.class,"2");
    if(result!=PatchProxyResult.class){
      return (String) result;
    }
    // A String is returned as is; a ByteString is decoded once and the decoded String replaces it
    // for later calls.
    Object ref = pickId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      pickId_ = s;
      return s;
    }
  }

  /**
   * <code>string pick_id = 1;</code>
   */
  public com.google.protobuf.ByteString
      getPickIdBytes() {
    Object result=PatchProxy.apply(null,this,PinTopMusicMsg.class,"3");
    if(result!=PatchProxyResult.class){
      return (com.google.protobuf.ByteString) result;
    }
    // The reverse cache: a String is encoded to UTF-8 once and the bytes replace it, so after
    // writeTo or getSerializedSize this field usually holds a ByteString.
    Object ref = pickId_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      pickId_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int MUSIC_FIELD_NUMBER = 2;
  public ProtoBriefMusic music_;

  /**
   * <pre>
   * 音乐
   * </pre>
   *
   * <code>ProtoBriefMusic music = 2;</code>
   */
  public boolean hasMusic() {
    // Presence is just a null check, because parsing and buildPartial leave the field null when it
    // was never set.
    return music_ != null;
  }

  /**
   * <pre>
   * 音乐
   * </pre>
   *
   * <code>ProtoBriefMusic music = 2;</code>
   */
  public ProtoBriefMusic getMusic() {
    Object result=PatchProxy.apply(null,this,PinTopMusicMsg.class,"4");
    if(result!=PatchProxyResult.class){
      return (ProtoBriefMusic) result;
    }
    // An absent music field reads as the shared empty default instance, never null; use hasMusic
    // to tell absence apart from an empty record.
    return music_ == null ? ProtoBriefMusic.getDefaultInstance() : music_;
  }

  /**
   * <pre>
   * 音乐
   * </pre>
   *
   * <code>ProtoBriefMusic music = 2;</code>
   */
  public ProtoBriefMusicOrBuilder getMusicOrBuilder() {
    Object result=PatchProxy.apply(null,this,PinTopMusicMsg.class,"5");
    if(result!=PatchProxyResult.class){
      return (ProtoBriefMusicOrBuilder) result;
    }
    return getMusic();
  }

  public static final int USER_FIELD_NUMBER = 3;
  public ProtoBriefUser user_;

  /**
   * <pre>
   * 点歌用户
   * </pre>
   *
   * <code>ProtoBriefUser user = 3;</code>
   */
  public boolean hasUser() {
    // Same null-based presence rule as hasMusic, for field 3.
    return user_ != null;
  }

  /**
   * <pre>
   * 点歌用户
   * </pre>
   *
   * <code>ProtoBriefUser user = 3;</code>
   */
  public ProtoBriefUser getUser() {
    Object result=PatchProxy.apply(null,this,PinTopMusicMsg.class,"6");
    if(result!=PatchProxyResult.class){
      return (ProtoBriefUser) result;
    }
    // Absent user reads as the empty default instance, matching getMusic.
    return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
  }

  /**
   * <pre>
   * 点歌用户
   * </pre>
   *
   * <code>ProtoBriefUser user = 3;</code>
   */
  public ProtoBriefUserOrBuilder getUserOrBuilder() {
    Object result=PatchProxy.apply(null,this,PinTopMusicMsg.class,"7");
    if(result!=PatchProxyResult.class){
      return (ProtoBriefUserOrBuilder) result;
    }
    return getUser();
  }

  /**
   * Three-state cache: -1 not yet checked, 1 initialized, 0 not initialized.
   */
  public byte memoizedIsInitialized = -1;

  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    }
    if (isInitialized == 0) {
      return false;
    }

    // No field in this message is required, so the first check records 1 and every later call
    // returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, PinTopMusicMsg.class, "8")) {
      return;
    }
    // Proto3 rule: an empty pick id is not written at all, so a default message produces no bytes
    // for field 1.
    if (!getPickIdBytes().isEmpty()) {
      // Writes from pickId_, which getPickIdBytes has just left as a ByteString.
      GeneratedMessageV3.writeString(output, 1, pickId_);
    }
    // Sub-messages are written only when present; a present but empty record still costs a tag and
    // a zero length.
    if (music_ != null) {
      output.writeMessage(2, getMusic());
    }
    if (user_ != null) {
      output.writeMessage(3, getUser());
    }
    // Unknown fields kept from parsing go last, so data from unrecognized tags survives a
    // parse-and-write round trip.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object result=PatchProxy.apply(null,this,PinTopMusicMsg.class,"9");
    if(result!=PatchProxyResult.class){
      return ((Number) result).intValue();
    }
    // memoizedSize is -1 until the first computation; later calls return the stored value.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (!getPickIdBytes().isEmpty()) {
      // Tag byte plus length varint plus the UTF-8 bytes; for pick id "abc" that is 1 + 1 + 3 = 5
      // bytes.
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(1, pickId_);
    }
    if (music_ != null) {
      // Field tag, length prefix and the music message's own serialized size.
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, getMusic());
    }
    if (user_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, getUser());
    }
    size += unknownFields.getSerializedSize();
    // Safe to cache only because a built message is never modified afterwards.
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object proxyResult=PatchProxy.applyOneRefs(obj,this,PinTopMusicMsg.class,"10");
    if(proxyResult!=PatchProxyResult.class){
      return (Boolean) proxyResult;
    }
    if (obj == this) {
     return true;
    }
    // Objects of another type fall back to the inherited comparison instead of returning false
    // directly.
    if (!(obj instanceof PinTopMusicMsg)) {
      return super.equals(obj);
    }
    PinTopMusicMsg other = (PinTopMusicMsg) obj;

    boolean result = true;
    // Compares decoded Strings, so a message holding pick id as bytes equals one holding the same
    // text as a String.
    result = result && getPickId()
        .equals(other.getPickId());
    // Presence is compared before contents, so a message with an empty music record differs from
    // one with no music field.
    result = result && (hasMusic() == other.hasMusic());
    if (hasMusic()) {
      result = result && getMusic()
          .equals(other.getMusic());
    }
    result = result && (hasUser() == other.hasUser());
    if (hasUser()) {
      result = result && getUser()
          .equals(other.getUser());
    }
    // Unknown fields take part in equality, so two messages differing only in unrecognized data
    // are not equal.
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    Object result=PatchProxy.apply(null,this,PinTopMusicMsg.class,"11");
    if(result!=PatchProxyResult.class){
      return ((Number) result).intValue();
    }
    // Zero means not yet computed; a hash that really works out to 0 is simply recomputed on each
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes the descriptor, then each present field's number and value with fixed multipliers,
    // then the unknown fields; absent sub-messages contribute nothing, which keeps the hash
    // consistent with equals.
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
   * Each parseFrom overload hands its input to PARSER; byte-array, ByteString and ByteBuffer forms
   * throw InvalidProtocolBufferException on bad data.
   */
  public static PinTopMusicMsg parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object obj=PatchProxy.applyOneRefs(data,null,PinTopMusicMsg.class,"12");
    return obj!=PatchProxyResult.class?(PinTopMusicMsg)obj:PARSER.parseFrom(data);
  }
  public static PinTopMusicMsg parseFrom(
      ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object obj=PatchProxy.applyTwoRefs(data,extensionRegistry,null,PinTopMusicMsg.class,"13");
    return obj!=PatchProxyResult.class?(PinTopMusicMsg)obj:PARSER.parseFrom(data, extensionRegistry);
  }
  public static PinTopMusicMsg parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object obj=PatchProxy.applyOneRefs(data,null,PinTopMusicMsg.class,"14");
    return obj!=PatchProxyResult.class?(PinTopMusicMsg)obj:PARSER.parseFrom(data);
  }
  public static PinTopMusicMsg parseFrom(
      ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object obj=PatchProxy.applyTwoRefs(data,extensionRegistry,null,PinTopMusicMsg.class,"15");
    return obj!=PatchProxyResult.class?(PinTopMusicMsg)obj:PARSER.parseFrom(data, extensionRegistry);
  }
  public static PinTopMusicMsg parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object obj=PatchProxy.applyOneRefs(data,null,PinTopMusicMsg.class,"16");
    return obj!=PatchProxyResult.class?(PinTopMusicMsg)obj:PARSER.parseFrom(data);
  }
  public static PinTopMusicMsg parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object obj=PatchProxy.applyTwoRefs(data,extensionRegistry,null,PinTopMusicMsg.class,"17");
    return obj!=PatchProxyResult.class?(PinTopMusicMsg)obj:PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream overloads go through parseWithIOException so a real I/O error surfaces as IOException
   * rather than being wrapped as a protocol error.
   */
  public static PinTopMusicMsg parseFrom(InputStream input)
      throws IOException {
    Object obj=PatchProxy.applyOneRefs(input,null,PinTopMusicMsg.class,"18");
    return obj!=PatchProxyResult.class?(PinTopMusicMsg)obj:GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static PinTopMusicMsg parseFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object obj=PatchProxy.applyTwoRefs(input,extensionRegistry,null,PinTopMusicMsg.class,"19");
    return obj!=PatchProxyResult.class?(PinTopMusicMsg)obj:GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix first and then exactly that many bytes, so several messages can
   * be read one after another from a single stream.
   */
  public static PinTopMusicMsg parseDelimitedFrom(InputStream input)
      throws IOException {
    Object obj=PatchProxy.applyOneRefs(input,null,PinTopMusicMsg.class,"20");
    return obj!=PatchProxyResult.class?(PinTopMusicMsg)obj:GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static PinTopMusicMsg parseDelimitedFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object obj=PatchProxy.applyTwoRefs(input,extensionRegistry,null,PinTopMusicMsg.class,"21");
    return obj!=PatchProxyResult.class?(PinTopMusicMsg)obj:GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Parses from an already positioned CodedInputStream, continuing from its current read position.
   */
  public static PinTopMusicMsg parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    Object obj=PatchProxy.applyOneRefs(input,null,PinTopMusicMsg.class,"22");
    return obj!=PatchProxyResult.class?(PinTopMusicMsg)obj:GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static PinTopMusicMsg parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object obj=PatchProxy.applyTwoRefs(input,extensionRegistry,null,PinTopMusicMsg.class,"23");
    return obj!=PatchProxyResult.class?(PinTopMusicMsg)obj:GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object result= PatchProxy.apply(null, this, PinTopMusicMsg.class, "24");
    // Gives an empty Builder through newBuilder, so the result does not depend on this instance's
    // field values.
    return result != PatchProxyResult.class ? (Builder) result : newBuilder();
  }

  public static Builder newBuilder() {
    Object result=PatchProxy.apply(null, null, PinTopMusicMsg.class, "25");
    // Starts from the default instance, which toBuilder turns into a fresh empty Builder.
    return result!=PatchProxyResult.class?(Builder)result:DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(PinTopMusicMsg prototype) {
    Object result=PatchProxy.applyOneRefs(prototype,null,PinTopMusicMsg.class,"26");
    // Copies the prototype's non-default fields into a new Builder through mergeFrom.
    return result!=PatchProxyResult.class?(Builder)result:DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object result=PatchProxy.apply(null,this,PinTopMusicMsg.class,"27");
    // The default instance gets a plain new Builder with nothing to copy; any other message is
    // merged in, so only its set fields are carried over.
    return result!=PatchProxyResult.class?(Builder)result:(this == DEFAULT_INSTANCE)
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object result=PatchProxy.applyOneRefs(parent,this,PinTopMusicMsg.class,"28");
    if(result!=PatchProxyResult.class){
      return (Builder)result;
    }
    // A Builder with a parent reports its changes upward, used when this message is edited as a
    // field of an enclosing builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code PinTopMusicMsg}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      PinTopMusicMsgOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.C3;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object result=PatchProxy.apply(null,this,Builder.class,"1");
      if(result!=PatchProxyResult.class){
        return (FieldAccessorTable) result;
      }
      // Same accessor table as the message class, shared by both.
      return HisenseKlinkMsgProto.D3
          .ensureFieldAccessorsInitialized(
              PinTopMusicMsg.class, Builder.class);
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
     * Resets every field to its default and drops any nested field builders so later edits start
     * from scratch.
     */
    @Override
    public Builder clear() {
      Object result=PatchProxy.apply(null,this,Builder.class,"3");
      if(result!=PatchProxyResult.class){
        return (Builder)result;
      }
      // Clears the inherited unknown-field set before the local fields are reset.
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
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.C3;
    }

    @Override
    public PinTopMusicMsg getDefaultInstanceForType() {
      Object result=PatchProxy.apply(null,this,Builder.class,"4");
      return result!=PatchProxyResult.class?
          (PinTopMusicMsg)result:PinTopMusicMsg.getDefaultInstance();
    }

    @Override
    public PinTopMusicMsg build() {
      Object result=PatchProxy.apply(null,this,Builder.class,"5");
      if(result!=PatchProxyResult.class){
        return (PinTopMusicMsg)result;
      }
      // buildPartial does the work; the isInitialized check cannot fail here because this message
      // has no required fields.
      PinTopMusicMsg result2 = buildPartial();
      if (!result2.isInitialized()) {
        throw newUninitializedMessageException(result2);
      }
      return result2;
    }

    @Override
    public PinTopMusicMsg buildPartial() {
      Object result=PatchProxy.apply(null,this,Builder.class,"6");
      if(result!=PatchProxyResult.class){
        return (PinTopMusicMsg)result;
      }
      // Copies the current state into a new immutable message; sub-messages held in nested
      // builders are built at this point, otherwise the stored value is shared.
      PinTopMusicMsg result2 = new PinTopMusicMsg(this);
      result2.pickId_ = pickId_;
      if (musicBuilder_ == null) {
        result2.music_ = music_;
      } else {
        result2.music_ = musicBuilder_.build();
      }
      if (userBuilder_ == null) {
        result2.user_ = user_;
      } else {
        result2.user_ = userBuilder_.build();
      }
      // Lets the base builder record that a message was produced from its current state.
      onBuilt();
      return result2;
    }

    @Override
    public Builder clone() {
      Object result=PatchProxy.apply(null,this,Builder.class,"7");
      return result!=PatchProxyResult.class?(Builder)result:super.clone();
    }
    @Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      Object result=PatchProxy.applyTwoRefs(field,value,this,Builder.class,"8");
      // Reflective setters are passed to the generated base class, which routes them to the typed
      // setters through the accessor table.
      return result!=PatchProxyResult.class?(Builder)result:super.setField(field, value);
    }
    @Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      Object result=PatchProxy.applyOneRefs(field,this,Builder.class,"9");
      return result!=PatchProxyResult.class?(Builder)result:super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      Object result=PatchProxy.applyOneRefs(oneof,this,Builder.class,"10");
      return result!=PatchProxyResult.class?(Builder)result:super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, Object value) {
      // Unlike the other overrides, this one asks PatchProxy.isSupport before trying the proxy
      // call.
      if (PatchProxy.isSupport(Builder.class)) {
        Object result=PatchProxy.applyThreeRefs(field,index,value,this,Builder.class,"11");
        if(result!=PatchProxyResult.class){
          return (Builder)result;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      Object result=PatchProxy.applyTwoRefs(field,value,this,Builder.class,"12");
      return result!=PatchProxyResult.class?(Builder)result:super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      Object result=PatchProxy.applyOneRefs(other,this,Builder.class,"13");
      if(result!=PatchProxyResult.class){
        return (Builder)result;
      }
      // Messages of this exact type take the typed, field-aware merge; anything else uses the
      // generic reflective merge.
      if (other instanceof PinTopMusicMsg) {
        return mergeFrom((PinTopMusicMsg)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(PinTopMusicMsg other) {
      Object result=PatchProxy.applyOneRefs(other,this,Builder.class,"14");
      if(result!=PatchProxyResult.class){
        return (Builder)result;
      }
      // Merging the default instance changes nothing, so it returns early without calling
      // onChanged.
      if (other == PinTopMusicMsg.getDefaultInstance())
       {
        return this;
      }
      // Proto3 merge keeps this builder's value when the other pick id is empty: with "a" here and
      // "" in other, the result stays "a"; with "b" in other, it becomes "b".
      if (!other.getPickId().isEmpty()) {
        pickId_ = other.pickId_;

        onChanged();
      }
      // Present sub-messages are merged field by field into any existing value instead of
      // replacing it.
      if (other.hasMusic()) {
        mergeMusic(other.getMusic());
      }
      if (other.hasUser()) {
        mergeUser(other.getUser());
      }
      // Unknown fields are merged too, and onChanged notifies any parent builder even if only
      // those changed.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // Always true, since no field of this message is required.
      return true;
    }

    @Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object _result=PatchProxy.applyTwoRefs(input,extensionRegistry,this,Builder.class,"15");
      if(_result!=PatchProxyResult.class){
        return (Builder)_result;
      }
      PinTopMusicMsg parsedMessage = null;
      try {
        // Parses a whole message first and merges it afterwards, so fields are merged by the typed
        // mergeFrom instead of being written one by one here.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Keeps whatever the parser had read before the error so it can still be merged.
        parsedMessage = (PinTopMusicMsg) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          // Runs before the exception leaves, so on failure this builder still takes in the partly
          // parsed fields.
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Same String-or-ByteString scheme as the message field; buildPartial passes this object into
     * the message as it is.
     */
    public Object pickId_ = "";

    /**
     * <code>string pick_id = 1;</code>
     */
    public String getPickId() {
      Object result=PatchProxy.apply(null,this,Builder.class,"16");
      if(result!=PatchProxyResult.class){
        return (String) result;
      }
      Object ref = pickId_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        pickId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    /**
     * <code>string pick_id = 1;</code>
     */
    public com.google.protobuf.ByteString
        getPickIdBytes() {
      Object result=PatchProxy.apply(null,this,Builder.class,"17");
      if(result!=PatchProxyResult.class){
        return (com.google.protobuf.ByteString) result;
      }
      Object ref = pickId_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        pickId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * <code>string pick_id = 1;</code>
     */
    public Builder setPickId(
        String value) {
      Object result=PatchProxy.applyOneRefs(value,this,Builder.class,"18");
      if(result!=PatchProxyResult.class){
        return (Builder)result;
      }
      // Null is rejected; use clearPickId to return to the empty default.
      if (value == null) {
      throw new NullPointerException();
    }

    pickId_ = value;
    onChanged();
    return this;
  }
    /**
     * <code>string pick_id = 1;</code>
     */
    public Builder clearPickId() {
      Object result=PatchProxy.apply(null,this,Builder.class,"19");
      if(result!=PatchProxyResult.class){
        return (Builder)result;
      }
      // Takes the default instance's value, the empty string, which writeTo then omits.
      pickId_ = getDefaultInstance().getPickId();
      onChanged();
      return this;
    }
    /**
     * <code>string pick_id = 1;</code>
     */
    public Builder setPickIdBytes(
        com.google.protobuf.ByteString value) {
      Object result=PatchProxy.applyOneRefs(value,this,Builder.class,"20");
      if(result!=PatchProxyResult.class){
        return (Builder)result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 with an exception, so the field always decodes to valid
  // text.
  checkByteStringIsUtf8(value);

      pickId_ = value;
      onChanged();
      return this;
    }

    /**
     * Field 2 is held in one of two ways: as a plain value in music_, or, once
     * getMusicFieldBuilder has run, inside musicBuilder_ with music_ set to null. Every accessor
     * checks musicBuilder_ first to find which one is in use.
     */
    public ProtoBriefMusic music_ = null;
    public com.google.protobuf.SingleFieldBuilderV3<
        ProtoBriefMusic, ProtoBriefMusic.Builder, ProtoBriefMusicOrBuilder> musicBuilder_;

    /**
     * <pre>
     * 音乐
     * </pre>
     *
     * <code>ProtoBriefMusic music = 2;</code>
     */
    public boolean hasMusic() {
      // Creating the nested builder counts as setting the field, so calling getMusicBuilder alone
      // makes music present.
      return musicBuilder_ != null || music_ != null;
    }

    /**
     * <pre>
     * 音乐
     * </pre>
     *
     * <code>ProtoBriefMusic music = 2;</code>
     */
    public ProtoBriefMusic getMusic() {
      Object result=PatchProxy.apply(null,this,Builder.class,"21");
      if(result!=PatchProxyResult.class){
        return (ProtoBriefMusic) result;
      }
      // Without a nested builder, an unset field reads as the default instance; with one, its
      // current message is returned.
      if (musicBuilder_ == null) {
        return music_ == null ? ProtoBriefMusic.getDefaultInstance() : music_;
      } else {
        return musicBuilder_.getMessage();
      }
    }

    /**
     * <pre>
     * 音乐
     * </pre>
     *
     * <code>ProtoBriefMusic music = 2;</code>
     */
    public Builder setMusic(ProtoBriefMusic value) {
      Object result=PatchProxy.applyOneRefs(value,this,Builder.class,"22");
      if(result!=PatchProxyResult.class){
        return (Builder)result;
      }
      // Null is refused when storing the value directly; when a nested builder exists the value
      // goes to it instead.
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
    /**
     * <pre>
     * 音乐
     * </pre>
     *
     * <code>ProtoBriefMusic music = 2;</code>
     */
    public Builder setMusic(
        ProtoBriefMusic.Builder builderForValue) {
      Object result=PatchProxy.applyOneRefs(builderForValue,this,Builder.class,"23");
      if(result!=PatchProxyResult.class){
        return (Builder)result;
      }
      if (musicBuilder_ == null) {
        // Builds the given builder immediately, so later changes to builderForValue do not reach
        // this field.
        music_ = builderForValue.build();
        onChanged();
      } else {
        musicBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * 音乐
     * </pre>
     *
     * <code>ProtoBriefMusic music = 2;</code>
     */
    public Builder mergeMusic(ProtoBriefMusic value) {
      Object result=PatchProxy.applyOneRefs(value,this,Builder.class,"24");
      if(result!=PatchProxyResult.class){
        return (Builder)result;
      }
      if (musicBuilder_ == null) {
        // With an existing value, the two are merged into a new record; with none, the given value
        // is taken as it is.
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
    /**
     * <pre>
     * 音乐
     * </pre>
     *
     * <code>ProtoBriefMusic music = 2;</code>
     */
    public Builder clearMusic() {
      Object result=PatchProxy.apply(null,this,Builder.class,"25");
      if(result!=PatchProxyResult.class){
        return (Builder)result;
      }
      // Dropping the nested builder, not just clearing its contents, is what makes hasMusic return
      // false again.
      if (musicBuilder_ == null) {
        music_ = null;
        onChanged();
      } else {
        music_ = null;
        musicBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * 音乐
     * </pre>
     *
     * <code>ProtoBriefMusic music = 2;</code>
     */
    public ProtoBriefMusic.Builder getMusicBuilder() {
      Object result=PatchProxy.apply(null,this,Builder.class,"26");
      if(result!=PatchProxyResult.class){
        return (ProtoBriefMusic.Builder) result;
      }
      // Marks the builder changed before handing out the nested builder, since the caller may edit
      // through it.
      onChanged();
      return getMusicFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * 音乐
     * </pre>
     *
     * <code>ProtoBriefMusic music = 2;</code>
     */
    public ProtoBriefMusicOrBuilder getMusicOrBuilder() {
      Object result=PatchProxy.apply(null,this,Builder.class,"27");
      if(result!=PatchProxyResult.class){
        return (ProtoBriefMusicOrBuilder) result;
      }
      // Returns the live nested builder when one exists so reads see pending edits without
      // building a message.
      if (musicBuilder_ != null) {
        return musicBuilder_.getMessageOrBuilder();
      } else {
        return music_ == null ?
            ProtoBriefMusic.getDefaultInstance() : music_;
      }
    }
    /**
     * <pre>
     * 音乐
     * </pre>
     *
     * <code>ProtoBriefMusic music = 2;</code>
     */
    public final com.google.protobuf.SingleFieldBuilderV3<
        ProtoBriefMusic, ProtoBriefMusic.Builder, ProtoBriefMusicOrBuilder>
        getMusicFieldBuilder() {
      Object result=PatchProxy.apply(null,this,Builder.class,"28");
      if(result!=PatchProxyResult.class){
        return (com.google.protobuf.SingleFieldBuilderV3) result;
      }
      // Created lazily from the current value; music_ is then nulled so the nested builder is the
      // only holder of field 3's sibling field 2 state and the two cannot drift apart.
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
     * Field 3 uses the same two-way storage as music: user_ as a plain value, or userBuilder_ once
     * getUserFieldBuilder has run.
     */
    public ProtoBriefUser user_ = null;
    public com.google.protobuf.SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> userBuilder_;

    /**
     * <pre>
     * 点歌用户
     * </pre>
     *
     * <code>ProtoBriefUser user = 3;</code>
     */
    public boolean hasUser() {
      // True as soon as a nested user builder exists, even if nothing has been set through it.
      return userBuilder_ != null || user_ != null;
    }

    /**
     * <pre>
     * 点歌用户
     * </pre>
     *
     * <code>ProtoBriefUser user = 3;</code>
     */
    public ProtoBriefUser getUser() {
      Object result=PatchProxy.apply(null,this,Builder.class,"29");
      if(result!=PatchProxyResult.class){
        return (ProtoBriefUser) result;
      }
      // An unset user reads as the default instance unless a nested builder holds the current
      // value.
      if (userBuilder_ == null) {
        return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
      } else {
        return userBuilder_.getMessage();
      }
    }

    /**
     * <pre>
     * 点歌用户
     * </pre>
     *
     * <code>ProtoBriefUser user = 3;</code>
     */
    public Builder setUser(ProtoBriefUser value) {
      Object result=PatchProxy.applyOneRefs(value,this,Builder.class,"30");
      if(result!=PatchProxyResult.class){
        return (Builder)result;
      }
      // Null is refused only on the direct path; with a nested builder the value is passed to it.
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
     * <pre>
     * 点歌用户
     * </pre>
     *
     * <code>ProtoBriefUser user = 3;</code>
     */
    public Builder setUser(
        ProtoBriefUser.Builder builderForValue) {
      Object result=PatchProxy.applyOneRefs(builderForValue,this,Builder.class,"31");
      if(result!=PatchProxyResult.class){
        return (Builder)result;
      }
      if (userBuilder_ == null) {
        // The builder argument is built right away, so later edits to it are not seen here.
        user_ = builderForValue.build();
        onChanged();
      } else {
        userBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * 点歌用户
     * </pre>
     *
     * <code>ProtoBriefUser user = 3;</code>
     */
    public Builder mergeUser(ProtoBriefUser value) {
      Object result=PatchProxy.applyOneRefs(value,this,Builder.class,"32");
      if(result!=PatchProxyResult.class){
        return (Builder)result;
      }
      if (userBuilder_ == null) {
        // An existing user record is merged with the new one; with none stored, the given value is
        // used directly.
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
     * <pre>
     * 点歌用户
     * </pre>
     *
     * <code>ProtoBriefUser user = 3;</code>
     */
    public Builder clearUser() {
      Object result=PatchProxy.apply(null,this,Builder.class,"33");
      if(result!=PatchProxyResult.class){
        return (Builder)result;
      }
      // Removing the nested builder resets presence so hasUser reports false.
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
     * <pre>
     * 点歌用户
     * </pre>
     *
     * <code>ProtoBriefUser user = 3;</code>
     */
    public ProtoBriefUser.Builder getUserBuilder() {
      Object result=PatchProxy.apply(null,this,Builder.class,"34");
      if(result!=PatchProxyResult.class){
        return (ProtoBriefUser.Builder) result;
      }
      // Notifies first, then hands out the nested builder, which from then on holds the field.
      onChanged();
      return getUserFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * 点歌用户
     * </pre>
     *
     * <code>ProtoBriefUser user = 3;</code>
     */
    public ProtoBriefUserOrBuilder getUserOrBuilder() {
      Object result=PatchProxy.apply(null,this,Builder.class,"35");
      if(result!=PatchProxyResult.class){
        return (ProtoBriefUserOrBuilder) result;
      }
      // Prefers the nested builder's live view so pending edits are visible.
      if (userBuilder_ != null) {
        return userBuilder_.getMessageOrBuilder();
      } else {
        return user_ == null ?
            ProtoBriefUser.getDefaultInstance() : user_;
      }
    }
    /**
     * <pre>
     * 点歌用户
     * </pre>
     *
     * <code>ProtoBriefUser user = 3;</code>
     */
    public final com.google.protobuf.SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getUserFieldBuilder() {
      Object result=PatchProxy.apply(null,this,Builder.class,"36");
      if(result!=PatchProxyResult.class){
        return (com.google.protobuf.SingleFieldBuilderV3) result;
      }
      // Built lazily from getUser(); user_ is then nulled so only the nested builder holds the
      // value.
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
        final UnknownFieldSet unknownFields) {
      Object result=PatchProxy.applyOneRefs(unknownFields,this,Builder.class,"37");
      // Uses the proto3 variant of the base setter for replacing the whole unknown-field set.
      return result!=PatchProxyResult.class?(Builder)result:super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result=PatchProxy.applyOneRefs(unknownFields,this,Builder.class,"38");
      // Adds the given unknown fields to those already held instead of replacing them.
      return result!=PatchProxyResult.class?(Builder)result:super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Built by the no-arg constructor: empty pick id and no sub-messages. The toBuilder and
   * mergeFrom methods above recognize it by identity.
   */
  public static final PinTopMusicMsg DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new PinTopMusicMsg();
  }

  public static PinTopMusicMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The single parser every parseFrom overload and Builder.mergeFrom rely on.
   */
  public static final com.google.protobuf.Parser<PinTopMusicMsg>
      PARSER = new com.google.protobuf.AbstractParser<PinTopMusicMsg>() {
    @Override
    public PinTopMusicMsg parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      Object result=PatchProxy.applyTwoRefs(input,extensionRegistry,this,getClass(),"1");
      // Delegates to the stream constructor, which may throw with a partly filled message
      // attached.
      return result!=PatchProxyResult.class?(PinTopMusicMsg)result:new PinTopMusicMsg(input, extensionRegistry);
    }
  };

  /**
   * Returns the same shared parser, which nested-message parsing in other message classes can use.
   */
  public static com.google.protobuf.Parser<PinTopMusicMsg> parser() {
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<PinTopMusicMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public PinTopMusicMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
}
