/*
 * Holds a protobuf message with three fields and converts it to and from the wire format: a string
 * pickId (field 1), a ProtoBriefMusic (field 2) and a ProtoBriefUser (field 3). Bytes come in
 * through the static parseFrom and parseDelimitedFrom methods, which all route through PARSER into
 * the private stream constructor. writeTo and getSerializedSize emit only the fields that are
 * non-empty or present, then any unknown fields kept from parsing. The nested Builder assembles or
 * merges values, and buildPartial copies its state into a new instance. Most methods first ask
 * PatchProxy for a replacement result and return it whenever it differs from the
 * PatchProxyResult.class sentinel.
 */
package com.zalmevik.features.ktv.duet.proto;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.hisense.live.proto.common.ProtoBriefMusic;
import com.kwai.hisense.live.proto.common.ProtoBriefMusicOrBuilder;
import com.kwai.hisense.live.proto.common.ProtoBriefUser;
import com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class UnpickMusicMsg extends GeneratedMessageV3 implements UnpickMusicMsgOrBuilder {
  public static final long serialVersionUID = 0L;
  /**
   * Used only by Builder.buildPartial; the superclass takes the builder's unknown fields, and
   * buildPartial then assigns pickId_, music_ and user_ directly.
   */
  private UnpickMusicMsg(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Starts every instance with an empty pickId and null music_ and user_, meaning both are absent.
   * DEFAULT_INSTANCE and the stream constructor (through this()) both begin from this state.
   */
  public UnpickMusicMsg() {
    pickId_ = "";
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads fields from the stream until tag 0 (end of input) or until an unknown field cannot be
   * kept. A field that appears more than once is handled per protobuf rules: a repeated string
   * replaces the earlier value, and a repeated message is merged into it.
   */
  private UnpickMusicMsg(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry fails here with NullPointerException before any bytes are read.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag packs the field number and wire type as (number << 3) | type. With the
        // length-delimited type 2, field 1 gives 10, field 2 gives 18 and field 3 gives 26, which
        // are the cases below.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Placed before the numbered cases, but Java matches a switch by value, not by order, so
          // this branch only sees tags other than 0, 10, 18 and 26. Such fields go into
          // unknownFields so they are written back out unchanged; a false return ends the loop.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            // The UTF-8 check runs at parse time, so malformed bytes fail the whole parse here
            // instead of failing later when getPickId is called.
            String s = input.readStringRequireUtf8();

            pickId_ = s;
            break;
          }
          case 18: {
            // If field 2 was already read, the earlier value is kept in subBuilder and the new
            // occurrence is merged on top. Without this, the second copy would silently discard
            // the first.
            ProtoBriefMusic.Builder subBuilder = null;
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
          case 26: {
            // Same merge-on-repeat handling as for music, applied to field 3.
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
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partially filled message so a caller such as Builder.mergeFrom can recover
      // the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O errors are wrapped so every failure leaves as InvalidProtocolBufferException
      // carrying the partial message.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even a partial message carries the unknown fields
      // collected up to that point.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * The descriptor lives in BubbleKlinkMsgProto; hashCode mixes its hash into each value, so this
   * message never hashes the same as a different message type with equal fields.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return BubbleKlinkMsgProto.unpickMusicMsgDescriptor;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Any result other than the PatchProxyResult.class sentinel replaces the normal lookup.
    // Otherwise the shared accessor table is initialized on first use and returned, and reflective
    // field access depends on it.
    Object patchTempRet = PatchProxy.apply(null, this, UnpickMusicMsg.class, "1");
    if (patchTempRet != PatchProxyResult.class) {
      return (FieldAccessorTable) patchTempRet;
    }
    return BubbleKlinkMsgProto.unpickMusicMsgFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            UnpickMusicMsg.class, UnpickMusicMsg.Builder.class);
  }

  public static final int PICK_ID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString. Each getter converts on demand and stores the converted
   * form back, so repeated calls of the same getter do not convert again.
   */
  public volatile Object pickId_;

  public String getPickId() {
    Object patchTempRet = PatchProxy.apply(null, this, UnpickMusicMsg.class, "2");
    if (patchTempRet != PatchProxyResult.class) {
      return (String) patchTempRet;
    }
    // If the field holds bytes, they are decoded once as UTF-8 and the String is cached in place
    // of the bytes.
    Object ref = pickId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      pickId_ = s;
      return s;
    }
  }
  public ByteString getPickIdBytes() {
    Object patchTempRet = PatchProxy.apply(null, this, UnpickMusicMsg.class, "3");
    if (patchTempRet != PatchProxyResult.class) {
      return (ByteString) patchTempRet;
    }
    // The reverse of getPickId: a String is encoded to UTF-8 once and the ByteString is cached.
    // writeTo and getSerializedSize call this, so after serializing, the field holds bytes.
    Object ref = pickId_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      pickId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int MUSIC_FIELD_NUMBER = 2;
  /**
   * Null means the field is absent on the wire. It is distinct from a set but empty
   * ProtoBriefMusic, which hasMusic reports as present.
   */
  public ProtoBriefMusic music_;

  public boolean hasMusic() {
    return music_ != null;
  }
  public ProtoBriefMusic getMusic() {
    Object patchTempRet = PatchProxy.apply(null, this, UnpickMusicMsg.class, "4");
    if (patchTempRet != PatchProxyResult.class) {
      return (ProtoBriefMusic) patchTempRet;
    }
    // Never returns null: an absent field reads as the ProtoBriefMusic default instance, so
    // callers must use hasMusic to tell absent from empty.
    return music_ == null ? ProtoBriefMusic.getDefaultInstance() : music_;
  }
  public ProtoBriefMusicOrBuilder getMusicOrBuilder() {
    Object patchTempRet = PatchProxy.apply(null, this, UnpickMusicMsg.class, "5");
    if (patchTempRet != PatchProxyResult.class) {
      return (ProtoBriefMusicOrBuilder) patchTempRet;
    }
    return getMusic();
  }

  public static final int USER_FIELD_NUMBER = 3;
  /**
   * Null means field 3 is absent; the same presence rules apply as for music_.
   */
  public ProtoBriefUser user_;

  public boolean hasUser() {
    return user_ != null;
  }
  public ProtoBriefUser getUser() {
    Object patchTempRet = PatchProxy.apply(null, this, UnpickMusicMsg.class, "6");
    if (patchTempRet != PatchProxyResult.class) {
      return (ProtoBriefUser) patchTempRet;
    }
    // Never returns null; an absent user reads as the ProtoBriefUser default instance.
    return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
  }
  public ProtoBriefUserOrBuilder getUserOrBuilder() {
    Object patchTempRet = PatchProxy.apply(null, this, UnpickMusicMsg.class, "7");
    if (patchTempRet != PatchProxyResult.class) {
      return (ProtoBriefUserOrBuilder) patchTempRet;
    }
    return getUser();
  }

  /**
   * Caches the result of isInitialized: -1 means not yet computed, 1 true, 0 false. Only 1 is ever
   * stored, because the message has no required fields.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // With no required fields, there is nothing to check, so the first call records true and later
    // calls return it directly.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, UnpickMusicMsg.class, "8")) {
      return;
    }
    // An empty pickId is not written, which follows the proto3 rule that default scalar values are
    // omitted. For example, "" writes nothing, while "ab" writes tag 10, length 2 and the two
    // bytes.
    if (!getPickIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, pickId_);
    }
    // Presence is tested on the raw field, so a set but empty nested message is still written as
    // tag plus length 0.
    if (music_ != null) {
      output.writeMessage(2, getMusic());
    }
    if (user_ != null) {
      output.writeMessage(3, getUser());
    }
    // Unknown fields kept from parsing go last, so a parse-then-write cycle keeps data this type
    // does not recognize.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object patchTempRet = PatchProxy.apply(null, this, UnpickMusicMsg.class, "9");
    if (patchTempRet != PatchProxyResult.class) {
      return ((Number) patchTempRet).intValue();
    }
    // memoizedSize stays -1 until the first computation; later calls return the stored total.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Mirrors writeTo field by field so the size matches the written bytes. For example, pickId
    // "ab" adds 1 tag byte, 1 length byte and 2 data bytes, which is 4.
    if (!getPickIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, pickId_);
    }
    if (music_ != null) {
      size += CodedOutputStream
        .computeMessageSize(2, getMusic());
    }
    if (user_ != null) {
      size += CodedOutputStream
        .computeMessageSize(3, getUser());
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object patchTempRet = PatchProxy.applyOneRefs(obj, this, UnpickMusicMsg.class, "10");
    if (patchTempRet != PatchProxyResult.class) {
      return (Boolean) patchTempRet;
    }
    // Equality compares field values, presence and unknown fields, so two messages parsed from
    // different bytes can still be equal.
    if (obj == this) {
     return true;
    }
    // A non-UnpickMusicMsg argument goes to the superclass comparison instead of returning false
    // directly.
    if (!(obj instanceof UnpickMusicMsg)) {
      return super.equals(obj);
    }
    UnpickMusicMsg other = (UnpickMusicMsg) obj;

    if (!getPickId()
        .equals(other.getPickId())) return false;
    // Presence is compared before content, so an absent music and a present default music count as
    // different.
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
    // Two messages with the same known fields but different unknown fields are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object patchTempRet = PatchProxy.apply(null, this, UnpickMusicMsg.class, "11");
    if (patchTempRet != PatchProxyResult.class) {
      return ((Number) patchTempRet).intValue();
    }
    // 0 marks "not computed", so a hash that really works out to 0 is recomputed on each call, but
    // the result is the same each time.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each field mixes its number and then its value into the running hash, and absent message
    // fields add nothing. This keeps hashCode consistent with equals, which also ignores absent
    // fields.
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
   * Every parseFrom overload delegates to PARSER, which runs the private stream constructor; the
   * overloads differ only in input type and in whether an extension registry is passed.
   */
  public static UnpickMusicMsg parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object patchTempRet = PatchProxy.applyOneRefs(data, null, UnpickMusicMsg.class, "12");
    if (patchTempRet != PatchProxyResult.class) {
      return (UnpickMusicMsg) patchTempRet;
    }
    return PARSER.parseFrom(data);
  }
  public static UnpickMusicMsg parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object patchTempRet = PatchProxy.applyTwoRefs(data, extensionRegistry, null, UnpickMusicMsg.class, "13");
    if (patchTempRet != PatchProxyResult.class) {
      return (UnpickMusicMsg) patchTempRet;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static UnpickMusicMsg parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object patchTempRet = PatchProxy.applyOneRefs(data, null, UnpickMusicMsg.class, "14");
    if (patchTempRet != PatchProxyResult.class) {
      return (UnpickMusicMsg) patchTempRet;
    }
    return PARSER.parseFrom(data);
  }
  public static UnpickMusicMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object patchTempRet = PatchProxy.applyTwoRefs(data, extensionRegistry, null, UnpickMusicMsg.class, "15");
    if (patchTempRet != PatchProxyResult.class) {
      return (UnpickMusicMsg) patchTempRet;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static UnpickMusicMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object patchTempRet = PatchProxy.applyOneRefs(data, null, UnpickMusicMsg.class, "16");
    if (patchTempRet != PatchProxyResult.class) {
      return (UnpickMusicMsg) patchTempRet;
    }
    return PARSER.parseFrom(data);
  }
  public static UnpickMusicMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object patchTempRet = PatchProxy.applyTwoRefs(data, extensionRegistry, null, UnpickMusicMsg.class, "17");
    if (patchTempRet != PatchProxyResult.class) {
      return (UnpickMusicMsg) patchTempRet;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * parseWithIOException lets stream errors surface as IOException rather than wrapping them in
   * InvalidProtocolBufferException.
   */
  public static UnpickMusicMsg parseFrom(InputStream input)
      throws IOException {
    Object patchTempRet = PatchProxy.applyOneRefs(input, null, UnpickMusicMsg.class, "18");
    if (patchTempRet != PatchProxyResult.class) {
      return (UnpickMusicMsg) patchTempRet;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static UnpickMusicMsg parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object patchTempRet = PatchProxy.applyTwoRefs(input, extensionRegistry, null, UnpickMusicMsg.class, "19");
    if (patchTempRet != PatchProxyResult.class) {
      return (UnpickMusicMsg) patchTempRet;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then exactly that many bytes as one message, so several
   * messages can be read in turn from the same stream.
   */
  public static UnpickMusicMsg parseDelimitedFrom(InputStream input)
      throws IOException {
    Object patchTempRet = PatchProxy.applyOneRefs(input, null, UnpickMusicMsg.class, "20");
    if (patchTempRet != PatchProxyResult.class) {
      return (UnpickMusicMsg) patchTempRet;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static UnpickMusicMsg parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object patchTempRet = PatchProxy.applyTwoRefs(input, extensionRegistry, null, UnpickMusicMsg.class, "21");
    if (patchTempRet != PatchProxyResult.class) {
      return (UnpickMusicMsg) patchTempRet;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static UnpickMusicMsg parseFrom(
      CodedInputStream input)
      throws IOException {
    Object patchTempRet = PatchProxy.applyOneRefs(input, null, UnpickMusicMsg.class, "22");
    if (patchTempRet != PatchProxyResult.class) {
      return (UnpickMusicMsg) patchTempRet;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static UnpickMusicMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object patchTempRet = PatchProxy.applyTwoRefs(input, extensionRegistry, null, UnpickMusicMsg.class, "23");
    if (patchTempRet != PatchProxyResult.class) {
      return (UnpickMusicMsg) patchTempRet;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object patchTempRet = PatchProxy.apply(null, this, UnpickMusicMsg.class, "24");
    if (patchTempRet != PatchProxyResult.class) {
      return (Builder) patchTempRet;
    }
    // Any builder this returns is a fresh, unparented one, the same as newBuilder().
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object patchTempRet = PatchProxy.apply(null, null, UnpickMusicMsg.class, "25");
    if (patchTempRet != PatchProxyResult.class) {
      return (Builder) patchTempRet;
    }
    // Because the receiver is DEFAULT_INSTANCE, toBuilder takes its empty branch and returns a
    // plain new Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(UnpickMusicMsg prototype) {
    Object patchTempRet = PatchProxy.applyOneRefs(prototype, null, UnpickMusicMsg.class, "26");
    if (patchTempRet != PatchProxyResult.class) {
      return (Builder) patchTempRet;
    }
    // Copies the prototype into a fresh builder through the typed mergeFrom, so only its non-empty
    // pickId and present nested fields are copied.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object patchTempRet = PatchProxy.apply(null, this, UnpickMusicMsg.class, "27");
    if (patchTempRet != PatchProxyResult.class) {
      return (Builder) patchTempRet;
    }
    // The default instance has nothing to copy, so the merge step is skipped for it.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object patchTempRet = PatchProxy.applyOneRefs(parent, this, UnpickMusicMsg.class, "28");
    if (patchTempRet != PatchProxyResult.class) {
      return (Builder) patchTempRet;
    }
    // A builder created with a parent reports changes to that parent through onChanged, which lets
    // an enclosing builder notice nested edits.
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * The mutable counterpart of the message. Each nested field is held either directly (music_,
   * user_) or through a lazily created SingleFieldBuilderV3 (musicBuilder_, userBuilder_). Once
   * the field builder exists, the plain field is null and the field builder holds the value.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      UnpickMusicMsgOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return BubbleKlinkMsgProto.unpickMusicMsgDescriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object patchTempRet = PatchProxy.apply(null, this, Builder.class, "1");
      if (patchTempRet != PatchProxyResult.class) {
        return (FieldAccessorTable) patchTempRet;
      }
      return BubbleKlinkMsgProto.unpickMusicMsgFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              UnpickMusicMsg.class, Builder.class);
    }

    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * Contains nothing beyond the PatchProxy check, so neither constructor creates nested field
     * builders eagerly.
     */
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
        return;
      }
    }
    @Override
    public Builder clear() {
      Object patchTempRet = PatchProxy.apply(null, this, Builder.class, "3");
      if (patchTempRet != PatchProxyResult.class) {
        return (Builder) patchTempRet;
      }
      // Resets to the same state as a fresh builder: empty pickId, and both nested fields absent
      // in either storage mode.
      super.clear();
      pickId_ = "";

      // Both branches null the plain field, and the second also drops the field builder, so a
      // field edited through getMusicBuilder is fully cleared.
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
      return BubbleKlinkMsgProto.unpickMusicMsgDescriptor;
    }

    @Override
    public UnpickMusicMsg getDefaultInstanceForType() {
      Object patchTempRet = PatchProxy.apply(null, this, Builder.class, "4");
      if (patchTempRet != PatchProxyResult.class) {
        return (UnpickMusicMsg) patchTempRet;
      }
      return UnpickMusicMsg.getDefaultInstance();
    }

    @Override
    public UnpickMusicMsg build() {
      Object patchTempRet = PatchProxy.apply(null, this, Builder.class, "5");
      if (patchTempRet != PatchProxyResult.class) {
        return (UnpickMusicMsg) patchTempRet;
      }
      // isInitialized on this message always returns true, so in practice build never reaches the
      // exception and behaves like buildPartial.
      UnpickMusicMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public UnpickMusicMsg buildPartial() {
      Object patchTempRet = PatchProxy.apply(null, this, Builder.class, "6");
      if (patchTempRet != PatchProxyResult.class) {
        return (UnpickMusicMsg) patchTempRet;
      }
      // pickId_ is copied by reference whether it holds a String or a ByteString. Nested fields in
      // field-builder mode are built now, so later builder edits do not reach this result.
      UnpickMusicMsg result = new UnpickMusicMsg(this);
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
      // onBuilt marks the builder as built, which affects how later edits are reported through
      // onChanged.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object patchTempRet = PatchProxy.apply(null, this, Builder.class, "7");
      if (patchTempRet != PatchProxyResult.class) {
        return (Builder) patchTempRet;
      }
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object patchTempRet = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (patchTempRet != PatchProxyResult.class) {
        return (Builder) patchTempRet;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object patchTempRet = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (patchTempRet != PatchProxyResult.class) {
        return (Builder) patchTempRet;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object patchTempRet = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (patchTempRet != PatchProxyResult.class) {
        return (Builder) patchTempRet;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object patchTempRet = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if (patchTempRet != PatchProxyResult.class) {
          return (Builder) patchTempRet;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object patchTempRet = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (patchTempRet != PatchProxyResult.class) {
        return (Builder) patchTempRet;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object patchTempRet = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (patchTempRet != PatchProxyResult.class) {
        return (Builder) patchTempRet;
      }
      // A message of this exact type takes the typed merge below; any other message goes through
      // the superclass's descriptor-based merge.
      if (other instanceof UnpickMusicMsg) {
        return mergeFrom((UnpickMusicMsg) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(UnpickMusicMsg other) {
      Object patchTempRet = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (patchTempRet != PatchProxyResult.class) {
        return (Builder) patchTempRet;
      }
      // Merging the default instance would change nothing, so it returns early; comparison is by
      // identity, so an equal but separate empty message still goes through the steps below.
      if (other == UnpickMusicMsg.getDefaultInstance()) return this;
      // An empty pickId in other never overwrites this one. For example, if this has "a" and other
      // has "", the result keeps "a", but if other has "b" the result becomes "b".
      if (!other.getPickId().isEmpty()) {
        pickId_ = other.pickId_;
        onChanged();
      }
      // Nested messages merge field by field into any existing value instead of replacing it.
      if (other.hasMusic()) {
        mergeMusic(other.getMusic());
      }
      if (other.hasUser()) {
        mergeUser(other.getUser());
      }
      // Unknown fields from other are added to this builder's unknown fields.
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
      Object patchTempRet = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (patchTempRet != PatchProxyResult.class) {
        return (Builder) patchTempRet;
      }
      // Parses a whole message first, then merges it into this builder. If parsing fails, the
      // finally block still merges whatever was read, so the builder keeps the fields that came
      // before the error, and then the cause is rethrown.
      UnpickMusicMsg parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (UnpickMusicMsg) e.getUnfinishedMessage();
        // unwrapIOException rethrows the original IOException when there is one, otherwise this
        // same exception.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Same String-or-ByteString storage as the message's pickId_; buildPartial passes whichever
     * form is present.
     */
    public Object pickId_ = "";

    public String getPickId() {
      Object patchTempRet = PatchProxy.apply(null, this, Builder.class, "16");
      if (patchTempRet != PatchProxyResult.class) {
        return (String) patchTempRet;
      }
      Object ref = pickId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        pickId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    public ByteString
        getPickIdBytes() {
      Object patchTempRet = PatchProxy.apply(null, this, Builder.class, "17");
      if (patchTempRet != PatchProxyResult.class) {
        return (ByteString) patchTempRet;
      }
      Object ref = pickId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        pickId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    public Builder setPickId(
        String value) {
      Object patchTempRet = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
      if (patchTempRet != PatchProxyResult.class) {
        return (Builder) patchTempRet;
      }
      // Null is rejected so that pickId_ always holds a String or a ByteString, which both getters
      // cast to.
      if (value == null) {
    throw new NullPointerException();
  }
  
      pickId_ = value;
      onChanged();
      return this;
    }
    public Builder clearPickId() {
      Object patchTempRet = PatchProxy.apply(null, this, Builder.class, "19");
      if (patchTempRet != PatchProxyResult.class) {
        return (Builder) patchTempRet;
      }
      
      // The default instance's pickId is "", since the no-argument constructor sets it.
      pickId_ = getDefaultInstance().getPickId();
      onChanged();
      return this;
    }
    public Builder setPickIdBytes(
        ByteString value) {
      Object patchTempRet = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
      if (patchTempRet != PatchProxyResult.class) {
        return (Builder) patchTempRet;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8, the same rule the parser applies to field 1.
  checkByteStringIsUtf8(value);
      
      pickId_ = value;
      onChanged();
      return this;
    }

    public ProtoBriefMusic music_;
    public SingleFieldBuilderV3<
        ProtoBriefMusic, ProtoBriefMusic.Builder, ProtoBriefMusicOrBuilder> musicBuilder_;

    public boolean hasMusic() {
      // Reports presence in either storage mode, so once a field builder exists the field counts
      // as present even if nothing was set in it.
      return musicBuilder_ != null || music_ != null;
    }
    public ProtoBriefMusic getMusic() {
      Object patchTempRet = PatchProxy.apply(null, this, Builder.class, "21");
      if (patchTempRet != PatchProxyResult.class) {
        return (ProtoBriefMusic) patchTempRet;
      }
      // Reads from whichever storage is active; with neither set it returns the default instance,
      // never null.
      if (musicBuilder_ == null) {
        return music_ == null ? ProtoBriefMusic.getDefaultInstance() : music_;
      } else {
        return musicBuilder_.getMessage();
      }
    }
    public Builder setMusic(ProtoBriefMusic value) {
      Object patchTempRet = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
      if (patchTempRet != PatchProxyResult.class) {
        return (Builder) patchTempRet;
      }
      // The explicit null check covers only the direct-field branch. With a field builder active,
      // the value goes to setMessage instead.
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
      Object patchTempRet = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "23");
      if (patchTempRet != PatchProxyResult.class) {
        return (Builder) patchTempRet;
      }
      if (musicBuilder_ == null) {
        // The argument builder is built at once, so later changes to it do not affect this
        // builder.
        music_ = builderForValue.build();
        onChanged();
      } else {
        musicBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    public Builder mergeMusic(ProtoBriefMusic value) {
      Object patchTempRet = PatchProxy.applyOneRefs(value, this, Builder.class, "24");
      if (patchTempRet != PatchProxyResult.class) {
        return (Builder) patchTempRet;
      }
      // With an existing value, a merged copy replaces it; without one, the argument is stored as
      // given.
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
      Object patchTempRet = PatchProxy.apply(null, this, Builder.class, "25");
      if (patchTempRet != PatchProxyResult.class) {
        return (Builder) patchTempRet;
      }
      // Both branches leave the field absent. The second also drops the field builder, so a
      // previously returned nested builder no longer feeds into this one.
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
     * Switches to field-builder mode, so the returned nested builder edits the value that
     * buildPartial will build. As a side effect, hasMusic becomes true even if the returned
     * builder is never used.
     */
    public ProtoBriefMusic.Builder getMusicBuilder() {
      Object patchTempRet = PatchProxy.apply(null, this, Builder.class, "26");
      if (patchTempRet != PatchProxyResult.class) {
        return (ProtoBriefMusic.Builder) patchTempRet;
      }
      
      onChanged();
      return getMusicFieldBuilder().getBuilder();
    }
    public ProtoBriefMusicOrBuilder getMusicOrBuilder() {
      Object patchTempRet = PatchProxy.apply(null, this, Builder.class, "27");
      if (patchTempRet != PatchProxyResult.class) {
        return (ProtoBriefMusicOrBuilder) patchTempRet;
      }
      // Reads the current value without creating a field builder, so calling it does not change
      // hasMusic.
      if (musicBuilder_ != null) {
        return musicBuilder_.getMessageOrBuilder();
      } else {
        return music_ == null ?
            ProtoBriefMusic.getDefaultInstance() : music_;
      }
    }
    public final SingleFieldBuilderV3<
        ProtoBriefMusic, ProtoBriefMusic.Builder, ProtoBriefMusicOrBuilder>
        getMusicFieldBuilder() {
      Object patchTempRet = PatchProxy.apply(null, this, Builder.class, "28");
      if (patchTempRet != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<
        ProtoBriefMusic, ProtoBriefMusic.Builder, ProtoBriefMusicOrBuilder>)  patchTempRet;
      }
      // Created lazily and seeded with the current value, or the default instance if absent.
      // music_ is then nulled so that only one storage holds the value.
      if (musicBuilder_ == null) {
        musicBuilder_ = new SingleFieldBuilderV3<
                ProtoBriefMusic, ProtoBriefMusic.Builder, ProtoBriefMusicOrBuilder>(
                getMusic(),
                getParentForChildren(),
                isClean());
        music_ = null;
      }
      return musicBuilder_;
    }

    /**
     * Mirrors the music fields: user_ is used until getUserFieldBuilder creates userBuilder_, and
     * after that it stays null.
     */
    public ProtoBriefUser user_;
    public SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> userBuilder_;

    public boolean hasUser() {
      // True when either storage is active, so calling getUserBuilder alone makes the user
      // present.
      return userBuilder_ != null || user_ != null;
    }
    public ProtoBriefUser getUser() {
      Object patchTempRet = PatchProxy.apply(null, this, Builder.class, "29");
      if (patchTempRet != PatchProxyResult.class) {
        return (ProtoBriefUser) patchTempRet;
      }
      // Returns the default ProtoBriefUser when neither storage is set, never null.
      if (userBuilder_ == null) {
        return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
      } else {
        return userBuilder_.getMessage();
      }
    }
    public Builder setUser(ProtoBriefUser value) {
      Object patchTempRet = PatchProxy.applyOneRefs(value, this, Builder.class, "30");
      if (patchTempRet != PatchProxyResult.class) {
        return (Builder) patchTempRet;
      }
      // As with setMusic, the null check applies only while no field builder exists.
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
      Object patchTempRet = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "31");
      if (patchTempRet != PatchProxyResult.class) {
        return (Builder) patchTempRet;
      }
      if (userBuilder_ == null) {
        // The given builder is built immediately; later edits to it are not seen here.
        user_ = builderForValue.build();
        onChanged();
      } else {
        userBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    public Builder mergeUser(ProtoBriefUser value) {
      Object patchTempRet = PatchProxy.applyOneRefs(value, this, Builder.class, "32");
      if (patchTempRet != PatchProxyResult.class) {
        return (Builder) patchTempRet;
      }
      // An existing user is merged with the new value; an absent one simply takes the argument.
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
      Object patchTempRet = PatchProxy.apply(null, this, Builder.class, "33");
      if (patchTempRet != PatchProxyResult.class) {
        return (Builder) patchTempRet;
      }
      // Clears in either mode; in field-builder mode the field builder is dropped as well.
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
     * Forces field-builder mode and marks the user present; edits to the returned builder appear
     * in later buildPartial results.
     */
    public ProtoBriefUser.Builder getUserBuilder() {
      Object patchTempRet = PatchProxy.apply(null, this, Builder.class, "34");
      if (patchTempRet != PatchProxyResult.class) {
        return (ProtoBriefUser.Builder) patchTempRet;
      }
      
      onChanged();
      return getUserFieldBuilder().getBuilder();
    }
    public ProtoBriefUserOrBuilder getUserOrBuilder() {
      Object patchTempRet = PatchProxy.apply(null, this, Builder.class, "35");
      if (patchTempRet != PatchProxyResult.class) {
        return (ProtoBriefUserOrBuilder) patchTempRet;
      }
      // A read-only view that does not create the field builder.
      if (userBuilder_ != null) {
        return userBuilder_.getMessageOrBuilder();
      } else {
        return user_ == null ?
            ProtoBriefUser.getDefaultInstance() : user_;
      }
    }
    public final SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getUserFieldBuilder() {
      Object patchTempRet = PatchProxy.apply(null, this, Builder.class, "36");
      if (patchTempRet != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>)  patchTempRet;
      }
      // Seeded with getUser(), which is the default instance if none was set. user_ is then nulled
      // so the value lives in one place only.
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
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object patchTempRet = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "37");
      if (patchTempRet != PatchProxyResult.class) {
        return (Builder) patchTempRet;
      }
      // Uses the proto3 variant of unknown-field replacement from the superclass.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object patchTempRet = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "38");
      if (patchTempRet != PatchProxyResult.class) {
        return (Builder) patchTempRet;
      }
      return super.mergeUnknownFields(unknownFields);
    }
  }

  public static  Parser<UnpickMusicMsg> parser() {
    return PARSER;
  }

  @Override
  public Parser<UnpickMusicMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public UnpickMusicMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The single entry point for parsing: parsePartialFrom builds a message through the private
   * stream constructor and applies no initialization check, so every parseFrom overload ends here.
   */
  public static final Parser<UnpickMusicMsg>
      PARSER = new AbstractParser<UnpickMusicMsg>() {
    @Override
    public UnpickMusicMsg parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Object patchTempRet = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (patchTempRet != PatchProxyResult.class) {
        return (UnpickMusicMsg) patchTempRet;
      }
      return new UnpickMusicMsg(input, extensionRegistry);
    }
  };

  /**
   * Created once when the class loads: empty pickId, music and user absent. Builder.mergeFrom and
   * toBuilder detect it by identity to skip work.
   */
  public static final UnpickMusicMsg DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new UnpickMusicMsg();
  }

  public static UnpickMusicMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

}
