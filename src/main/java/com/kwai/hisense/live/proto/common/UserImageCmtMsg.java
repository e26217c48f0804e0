/*
 * Defines UserImageCmtMsg, an immutable protobuf message with three fields: a ProtoBriefUser
 * submessage (field 1), a UTF-8 image URL string (field 2) and a ProtoCmtSkin submessage (field
 * 3). Messages come into being either through PARSER, which runs the private stream constructor,
 * or through Builder, whose buildPartial copies its fields into a fresh instance. They leave
 * through writeTo and getSerializedSize, and both write fields in number order followed by any
 * unknown fields. Nearly every method first calls PatchProxy and returns that result in place of
 * its own body whenever the result is anything other than the PatchProxyResult.class sentinel.
 * Serialized size and hash code are computed once and cached on the instance.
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Immutable value type for one message: a null submessage field means the field is absent, and
 * getters then return the submessage type's default instance. Tag numbers 1, 2 and 3 must match
 * the FIELD_NUMBER constants for the wire format to stay compatible.
 */
public final class UserImageCmtMsg extends GeneratedMessageV3 implements
    UserImageCmtMsgOrBuilder {
  public static final long serialVersionUID = 0L;
  public static final int CMT_USER_FIELD_NUMBER = 1;
  /**
   * Null when field 1 was never set or parsed; hasCmtUser reports presence from exactly this null
   * check.
   */
  public ProtoBriefUser cmtUser_;

  public static final int IMAGE_URL_FIELD_NUMBER = 2;
  /**
   * Holds either a String or a ByteString, whichever form was last asked for. getImageUrl and
   * getImageUrlBytes convert on demand and store the converted form back here, and volatile makes
   * that swap visible to other threads.
   */
  public volatile Object imageUrl_;

  public static final int CMT_SKIN_FIELD_NUMBER = 3;
  public ProtoCmtSkin cmtSkin_;

  /**
   * Tri-state cache for isInitialized: -1 not yet checked, 1 initialized, 0 not initialized.
   */
  public byte memoizedIsInitialized = -1;

  // Use UserImageCmtMsg.newBuilder() to construct.
  private UserImageCmtMsg(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Starts from the field defaults; both submessages stay null, so a message built this way
   * reports neither as present.
   */
  public UserImageCmtMsg() {
    imageUrl_ = "";
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  private UserImageCmtMsg(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Running the no-arg constructor first gives imageUrl_ its default, so input that lacks field
    // 2 still yields a usable string.
    this();
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, which ends the loop in the first case.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // A tag is (field number << 3) | wire type; 10 = (1 << 3) | 2 marks field 1 as
          // length-delimited.
          case 10: {
            ProtoBriefUser.Builder subBuilder = null;
            // If field 1 already appeared earlier in the same input, the new occurrence is merged
            // into the old one rather than replacing it, as protobuf requires for repeated
            // occurrences of a singular message field.
            if (cmtUser_ != null) {
              subBuilder = cmtUser_.toBuilder();
            }
            cmtUser_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(cmtUser_);
              cmtUser_ = subBuilder.buildPartial();
            }
            break;
          }
          // 18 = (2 << 3) | 2, field 2; if the tag repeats, the later string replaces the earlier
          // one, and bytes that are not valid UTF-8 make the read throw.
          case 18: {
            imageUrl_ = input.readStringRequireUtf8();
            break;
          }
          // 26 = (3 << 3) | 2, field 3, merged across repeated occurrences in the same way as
          // field 1.
          case 26: {
            ProtoCmtSkin.Builder subBuilder = null;
            if (cmtSkin_ != null) {
              subBuilder = cmtSkin_.toBuilder();
            }
            cmtSkin_ = input.readMessage(ProtoCmtSkin.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(cmtSkin_);
              cmtSkin_ = subBuilder.buildPartial();
            }
            break;
          }
          default: {
            // Unrecognised tags are kept in unknownFields so they survive a re-serialization; a
            // false return, such as on an end-group tag, stops parsing.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message so callers such as Builder.mergeFrom can still recover
      // the fields read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure is wrapped so the constructor only ever throws
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so even an unfinished message carries the unknown fields
      // collected so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.g;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Pattern used throughout: the PatchProxy call may supply the whole result; only the
    // PatchProxyResult.class sentinel lets the normal body run.
    Object result = PatchProxy.apply(null, this, UserImageCmtMsg.class, "1");
    if (result != PatchProxyResult.class) {
      return (FieldAccessorTable) result;
    }

    return HisenseKlinkMsgProto.h
        .ensureFieldAccessorsInitialized(
            UserImageCmtMsg.class, UserImageCmtMsg.Builder.class);
  }

  /**
   * Presence is the null check only; a cmtUser set to an empty ProtoBriefUser still counts as
   * present.
   */
  public boolean hasCmtUser() {
    return cmtUser_ != null;
  }
  public ProtoBriefUser getCmtUser() {
    Object result = PatchProxy.apply(null, this, UserImageCmtMsg.class, "2");
    if (result != PatchProxyResult.class) {
      return (ProtoBriefUser) result;
    }
    // Never returns null: an absent field yields the shared default instance, so callers must use
    // hasCmtUser to tell absent from empty.
    return cmtUser_ == null ? ProtoBriefUser.getDefaultInstance() : cmtUser_;
  }
  public ProtoBriefUserOrBuilder getCmtUserOrBuilder() {
    Object result = PatchProxy.apply(null, this, UserImageCmtMsg.class, "3");
    if (result != PatchProxyResult.class) {
      return (ProtoBriefUserOrBuilder) result;
    }
    // Messages are immutable, so the message itself serves as its own OrBuilder view.
    return getCmtUser();
  }

  @Override
  public String getImageUrl() {
    Object result = PatchProxy.apply(null, this, UserImageCmtMsg.class, "4");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    // Reads the field once into a local so a concurrent swap between String and ByteString cannot
    // change the type mid-check.
    Object ref = imageUrl_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      // Decodes the parsed bytes once and caches the String; later calls take the first branch.
      String s = bs.toStringUtf8();
      imageUrl_ = s;
      return s;
    }
  }
  @Override
  public ByteString getImageUrlBytes() {
    Object result = PatchProxy.apply(null, this, UserImageCmtMsg.class, "5");
    if (result != PatchProxyResult.class) {
      return (ByteString) result;
    }
    // The reverse of getImageUrl: encodes a String to UTF-8 once and caches the bytes, which
    // writeTo and getSerializedSize rely on to avoid re-encoding.
    Object ref = imageUrl_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      imageUrl_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public boolean hasCmtSkin() {
    // Like hasCmtUser, true whenever a ProtoCmtSkin instance is held, even an empty one.
    return cmtSkin_ != null;
  }
  public ProtoCmtSkin getCmtSkin() {
    Object result = PatchProxy.apply(null, this, UserImageCmtMsg.class, "6");
    if (result != PatchProxyResult.class) {
      return (ProtoCmtSkin) result;
    }
    // An absent skin reads as ProtoCmtSkin's default instance, never null.
    return cmtSkin_ == null ? ProtoCmtSkin.getDefaultInstance() : cmtSkin_;
  }
  public ProtoCmtSkinOrBuilder getCmtSkinOrBuilder() {
    Object result = PatchProxy.apply(null, this, UserImageCmtMsg.class, "7");
    if (result != PatchProxyResult.class) {
      return (ProtoCmtSkinOrBuilder) result;
    }
    return getCmtSkin();
  }

  @Override
  public final boolean isInitialized() {
    // The only value ever stored is 1, since the message has no required fields; the check on 0
    // never matches in this class.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, UserImageCmtMsg.class, "8")) {
      return;
    }
    // Submessages are written whenever present, even if empty, so presence survives a round trip.
    if (cmtUser_ != null) {
      output.writeMessage(1, getCmtUser());
    }
    // An empty URL is not written at all, matching proto3 default-value rules; a parser on the
    // other side sees the default again.
    if (!getImageUrlBytes().isEmpty()) {
      // Passing imageUrl_ lets the library write either stored form; after getImageUrlBytes above
      // it is already a ByteString.
      GeneratedMessageV3.writeString(output, 2, imageUrl_);
    }
    if (cmtSkin_ != null) {
      output.writeMessage(3, getCmtSkin());
    }
    // Unknown fields collected during parsing are appended last, after the three known fields.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object result = PatchProxy.apply(null, this, UserImageCmtMsg.class, "9");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }

    // memoizedSize is -1 until first computed; the message is immutable, so the cached size stays
    // correct.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (cmtUser_ != null) {
      size += CodedOutputStream
        .computeMessageSize(1, getCmtUser());
    }
    // Must skip the same cases as writeTo, or the reported size would not match the bytes written.
    if (!getImageUrlBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, imageUrl_);
    }
    if (cmtSkin_ != null) {
      size += CodedOutputStream
        .computeMessageSize(3, getCmtSkin());
    }
    // Unknown fields count toward the size just as writeTo emits them.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, UserImageCmtMsg.class, "10");
    if (proxyResult != PatchProxyResult.class) {
      return (boolean) proxyResult;
    }

    // Identity short-cut before any field comparison.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof UserImageCmtMsg)) {
      // Other message types fall back to the base class comparison instead of simply returning
      // false.
      return super.equals(obj);
    }
    UserImageCmtMsg other = (UserImageCmtMsg) obj;

    boolean result = true;
    // Presence must match first: an absent cmtUser and an empty but present one are not equal,
    // even though getCmtUser returns equal-looking values for both.
    result = result && hasCmtUser() == other.hasCmtUser();
    if (hasCmtUser()) {
      result = result && getCmtUser()
          .equals(other.getCmtUser());
    }
    // Compared by String value, so one side holding a ByteString and the other a String still
    // compares correctly after conversion.
    result = result && getImageUrl()
        .equals(other.getImageUrl());
    result = result && hasCmtSkin() == other.hasCmtSkin();
    if (hasCmtSkin()) {
      result = result && getCmtSkin()
          .equals(other.getCmtSkin());
    }
    // Messages that differ only in unknown fields are not equal.
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    Object result = PatchProxy.apply(null, this, UserImageCmtMsg.class, "11");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }

    // 0 means not yet computed; a hash that really is 0 is recomputed on every call, but the
    // result is the same.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes in each present field's number and value; for example, with cmtUser absent the URL
    // step is hash = 37 * hash + 2, then 53 * hash + getImageUrl().hashCode().
    int hash = 41;
    // Including the descriptor's hash keeps messages of different types with the same field values
    // from hashing alike.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasCmtUser()) {
      hash = (37 * hash) + CMT_USER_FIELD_NUMBER;
      hash = (53 * hash) + getCmtUser().hashCode();
    }
    // The URL is always mixed in, even when empty, unlike the two submessages, which count only
    // when present.
    hash = (37 * hash) + IMAGE_URL_FIELD_NUMBER;
    hash = (53 * hash) + getImageUrl().hashCode();
    if (hasCmtSkin()) {
      hash = (37 * hash) + CMT_SKIN_FIELD_NUMBER;
      hash = (53 * hash) + getCmtSkin().hashCode();
    }
    // Unknown fields are folded in last so the hash agrees with equals.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each parseFrom overload hands the input to PARSER; invalid bytes raise
   * InvalidProtocolBufferException and no message is returned.
   */
  public static UserImageCmtMsg parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, UserImageCmtMsg.class, "12");
    if (result != PatchProxyResult.class) {
      return (UserImageCmtMsg) result;
    }
    return PARSER.parseFrom(data);
  }
  public static UserImageCmtMsg parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, UserImageCmtMsg.class, "13");
    if (result != PatchProxyResult.class) {
      return (UserImageCmtMsg) result;
    }
    // The registry is passed on to the stream constructor, which rejects a null registry.
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static UserImageCmtMsg parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, UserImageCmtMsg.class, "14");
    if (result != PatchProxyResult.class) {
      return (UserImageCmtMsg) result;
    }
    return PARSER.parseFrom(data);
  }
  public static UserImageCmtMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, UserImageCmtMsg.class, "15");
    if (result != PatchProxyResult.class) {
      return (UserImageCmtMsg) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static UserImageCmtMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, UserImageCmtMsg.class, "16");
    if (result != PatchProxyResult.class) {
      return (UserImageCmtMsg) result;
    }
    return PARSER.parseFrom(data);
  }
  public static UserImageCmtMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, UserImageCmtMsg.class, "17");
    if (result != PatchProxyResult.class) {
      return (UserImageCmtMsg) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static UserImageCmtMsg parseFrom(InputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, UserImageCmtMsg.class, "18");
    if (result != PatchProxyResult.class) {
      return (UserImageCmtMsg) result;
    }
    // parseWithIOException lets plain I/O errors from the stream surface as IOException instead of
    // the protobuf wrapper.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static UserImageCmtMsg parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, UserImageCmtMsg.class, "19");
    if (result != PatchProxyResult.class) {
      return (UserImageCmtMsg) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then exactly that many bytes, so several messages can
   * be read one after another from one stream.
   */
  public static UserImageCmtMsg parseDelimitedFrom(InputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, UserImageCmtMsg.class, "20");
    if (result != PatchProxyResult.class) {
      return (UserImageCmtMsg) result;
    }
    // Returns null when the stream is already at its end before the length prefix, instead of
    // throwing.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static UserImageCmtMsg parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, UserImageCmtMsg.class, "21");
    if (result != PatchProxyResult.class) {
      return (UserImageCmtMsg) result;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static UserImageCmtMsg parseFrom(
      CodedInputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, UserImageCmtMsg.class, "22");
    if (result != PatchProxyResult.class) {
      return (UserImageCmtMsg) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static UserImageCmtMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, UserImageCmtMsg.class, "23");
    if (result != PatchProxyResult.class) {
      return (UserImageCmtMsg) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object result = PatchProxy.apply(null, this, UserImageCmtMsg.class, "24");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // Delegates to the static newBuilder, so a builder from any instance starts empty, not with
    // this instance's values.
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object result = PatchProxy.apply(null, null, UserImageCmtMsg.class, "25");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // The default instance's toBuilder returns a fresh empty Builder without a merge.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(UserImageCmtMsg prototype) {
    Object result = PatchProxy.applyOneRefs(prototype, null, UserImageCmtMsg.class, "26");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // Produces a builder pre-filled with the prototype's fields through the normal merge rules, so
    // its empty URL or absent submessages leave defaults in place.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object result = PatchProxy.apply(null, this, UserImageCmtMsg.class, "27");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }

    // Skips the merge for DEFAULT_INSTANCE since it has nothing to copy; any other instance is
    // copied field by field.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object result = PatchProxy.applyOneRefs(parent, this, UserImageCmtMsg.class, "28");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }

    // A builder with a parent notifies that parent through onChanged when it changes, which nested
    // builders use to invalidate cached parent messages.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable counterpart of UserImageCmtMsg. Each submessage field lives either in its plain field
   * or in its SingleFieldBuilderV3, never both: once the field builder is created the plain field
   * is set to null and all reads go through the builder.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      UserImageCmtMsgOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.g;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object result = PatchProxy.apply(null, this, Builder.class, "1");
      if (result != PatchProxyResult.class) {
        return (FieldAccessorTable) result;
      }

      return HisenseKlinkMsgProto.h
          .ensureFieldAccessorsInitialized(
              UserImageCmtMsg.class, UserImageCmtMsg.Builder.class);
    }

    // Construct using UserImageCmtMsg.newBuilder()
    private Builder() {
      // Runs for both constructors so either way the builder starts in the same state.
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
      // No nested field builders are created eagerly.
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
      }
    }
    /**
     * Resets every field to its default; a submessage held in a field builder is dropped along
     * with the builder, so builders handed out earlier no longer affect this one.
     */
    @Override
    public Builder clear() {
      Object result = PatchProxy.apply(null, this, Builder.class, "3");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // The base clear resets unknown fields before the fields here are reset.
      super.clear();
      if (cmtUserBuilder_ == null) {
        cmtUser_ = null;
      } else {
        cmtUser_ = null;
        cmtUserBuilder_ = null;
      }
      // Matches the no-arg message constructor, so a cleared builder builds a message equal to the
      // default instance.
      imageUrl_ = "";

      if (cmtSkinBuilder_ == null) {
        cmtSkin_ = null;
      } else {
        cmtSkin_ = null;
        cmtSkinBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.g;
    }

    @Override
    public UserImageCmtMsg getDefaultInstanceForType() {
      Object result = PatchProxy.apply(null, this, Builder.class, "4");
      if (result != PatchProxyResult.class) {
        return (UserImageCmtMsg) result;
      }

      return UserImageCmtMsg.getDefaultInstance();
    }

    /**
     * The isInitialized check passes for every message of this type, since its isInitialized only
     * ever records 1.
     */
    @Override
    public UserImageCmtMsg build() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (UserImageCmtMsg) proxyResult;
      }

      UserImageCmtMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public UserImageCmtMsg buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (UserImageCmtMsg) proxyResult;
      }
      // The private constructor takes over the builder's unknown fields; the fields below are
      // copied in afterwards.
      UserImageCmtMsg result = new UserImageCmtMsg(this);
      if (cmtUserBuilder_ == null) {
        result.cmtUser_ = cmtUser_;
      } else {
        // When a field builder is active, its built message is taken, so edits made through
        // getCmtUserBuilder are included.
        result.cmtUser_ = cmtUserBuilder_.build();
      }
      // The String or ByteString form is copied as is; the message converts it lazily later.
      result.imageUrl_ = imageUrl_;
      if (cmtSkinBuilder_ == null) {
        result.cmtSkin_ = cmtSkin_;
      } else {
        result.cmtSkin_ = cmtSkinBuilder_.build();
      }
      // Marks the builder as built so the next change notifies the parent again.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object result = PatchProxy.apply(null, this, Builder.class, "7");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // super.clone copies this builder's fields into a new one via a merge.
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      // The reflective setters and clearers below delegate to the base class, which reaches the
      // fields through the accessor table.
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
      // Unlike the other methods, the proxy call is guarded by PatchProxy.isSupport before it is
      // made.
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
    @Override
    public Builder mergeFrom(Message other) {
      Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      // Same-type messages take the typed merge below; any other Message is merged reflectively by
      // field descriptor.
      if (other instanceof UserImageCmtMsg) {
        return mergeFrom((UserImageCmtMsg)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(UserImageCmtMsg other) {
      Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      // Merging the default instance changes nothing, so it returns at once.
      if (other == UserImageCmtMsg.getDefaultInstance()) return this;
      // Submessages are merged field by field rather than replaced, so fields already set on this
      // builder survive unless other also sets them.
      if (other.hasCmtUser()) {
        mergeCmtUser(other.getCmtUser());
      }
      // Only a non-empty URL overwrites; for example, merging a message whose URL is empty into a
      // builder holding a URL keeps that URL, so a merge can never clear it.
      if (!other.getImageUrl().isEmpty()) {
        // Copies the raw stored form rather than calling getImageUrl, so no conversion happens
        // here.
        imageUrl_ = other.imageUrl_;
        onChanged();
      }
      if (other.hasCmtSkin()) {
        mergeCmtSkin(other.getCmtSkin());
      }
      // Unknown fields from other are added to those already held, not substituted.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // There are no required fields, so a builder is always complete enough to build.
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

      UserImageCmtMsg parsedMessage = null;
      try {
        // Parses into a separate message and merges it in, so the builder's existing fields are
        // merged with, not reset by, the input.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error the fields read before the failure are still recovered and merged in
        // the finally block before the exception propagates.
        parsedMessage = (UserImageCmtMsg) e.getUnfinishedMessage();
        // Rethrows the underlying IOException when the parse failure was caused by one, otherwise
        // the protobuf exception itself.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Holds the value only while cmtUserBuilder_ is null; getCmtUserFieldBuilder moves it into the
     * builder and nulls this field.
     */
    public ProtoBriefUser cmtUser_ = null;
    public SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> cmtUserBuilder_;

    public boolean hasCmtUser() {
      // Present if either storage slot is in use; an active field builder counts as present even
      // if nothing was set on it.
      return cmtUserBuilder_ != null || cmtUser_ != null;
    }
    public ProtoBriefUser getCmtUser() {
      Object result = PatchProxy.apply(null, this, Builder.class, "16");
      if (result != PatchProxyResult.class) {
        return (ProtoBriefUser) result;
      }

      if (cmtUserBuilder_ == null) {
        return cmtUser_ == null ? ProtoBriefUser.getDefaultInstance() : cmtUser_;
      } else {
        // getMessage builds from the nested builder, so it reflects edits made through
        // getCmtUserBuilder.
        return cmtUserBuilder_.getMessage();
      }
    }
    public Builder setCmtUser(ProtoBriefUser value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "17");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (cmtUserBuilder_ == null) {
        // Null is rejected so that absence can only be set through clearCmtUser.
        if (value == null) {
          throw new NullPointerException();
        }
        cmtUser_ = value;
        onChanged();
      } else {
        cmtUserBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setCmtUser(
        ProtoBriefUser.Builder builderForValue) {
      Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "18");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      if (cmtUserBuilder_ == null) {
        // The builder argument is built immediately; later changes to it do not reach this
        // message.
        cmtUser_ = builderForValue.build();
        onChanged();
      } else {
        cmtUserBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * Merges into any existing value; for example, if the builder holds a user with two fields set
     * and value sets one of them plus a third, the result keeps the untouched field and takes
     * value's two.
     */
    public Builder mergeCmtUser(ProtoBriefUser value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (cmtUserBuilder_ == null) {
        if (cmtUser_ != null) {
          cmtUser_ =
            ProtoBriefUser.newBuilder(cmtUser_).mergeFrom(value).buildPartial();
        } else {
          // With nothing to merge into, the value is stored as is, without copying.
          cmtUser_ = value;
        }
        onChanged();
      } else {
        cmtUserBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * Makes the field absent again; any field builder previously returned by getCmtUserBuilder is
     * dropped, and edits made through it no longer reach this builder.
     */
    public Builder clearCmtUser() {
      Object result = PatchProxy.apply(null, this, Builder.class, "20");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (cmtUserBuilder_ == null) {
        cmtUser_ = null;
        onChanged();
      } else {
        cmtUser_ = null;
        cmtUserBuilder_ = null;
      }

      return this;
    }
    /**
     * Switches the field to builder mode, creating it from the current value or the default, and
     * marks this builder changed since the caller may edit through the returned object.
     */
    public ProtoBriefUser.Builder getCmtUserBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "21");
      if (result != PatchProxyResult.class) {
        return (ProtoBriefUser.Builder) result;
      }

      onChanged();
      return getCmtUserFieldBuilder().getBuilder();
    }
    /**
     * Returns the live nested builder when one exists, avoiding a build, else the stored message
     * or the default.
     */
    public ProtoBriefUserOrBuilder getCmtUserOrBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "22");
      if (result != PatchProxyResult.class) {
        return (ProtoBriefUserOrBuilder) result;
      }

      if (cmtUserBuilder_ != null) {
        return cmtUserBuilder_.getMessageOrBuilder();
      } else {
        return cmtUser_ == null ?
            ProtoBriefUser.getDefaultInstance() : cmtUser_;
      }
    }
    /**
     * Creates the field builder lazily, seeded with the current value and linked to this builder
     * as parent so nested edits mark it changed.
     */
    public final SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getCmtUserFieldBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "23");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<
      ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>) result;
      }

      if (cmtUserBuilder_ == null) {
        cmtUserBuilder_ = new SingleFieldBuilderV3<>(
                getCmtUser(),
                getParentForChildren(),
                isClean());
        // Nulling the plain field keeps the rule that the value lives in exactly one place.
        cmtUser_ = null;
      }
      return cmtUserBuilder_;
    }

    /**
     * Same String-or-ByteString storage as in the message; buildPartial copies whichever form it
     * holds.
     */
    public Object imageUrl_ = "";
    @Override
    public String getImageUrl() {
      Object result = PatchProxy.apply(null, this, Builder.class, "24");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }

      Object ref = imageUrl_;
      // Converts a ByteString to a String once and caches it, the mirror of getImageUrlBytes
      // below.
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        imageUrl_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    @Override
    public ByteString getImageUrlBytes() {
      Object result = PatchProxy.apply(null, this, Builder.class, "25");
      if (result != PatchProxyResult.class) {
        return (ByteString) result;
      }

      Object ref = imageUrl_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        imageUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    public Builder setImageUrl(
        String value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "26");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      // Null is rejected; use clearImageUrl to return to the default.
      if (value == null) {
        throw new NullPointerException();
      }

      imageUrl_ = value;
      onChanged();
      return this;
    }
    public Builder clearImageUrl() {
      Object result = PatchProxy.apply(null, this, Builder.class, "27");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      // Takes the value from the default instance, so a cleared builder builds a message whose URL
      // is skipped by writeTo.
      imageUrl_ = getDefaultInstance().getImageUrl();
      onChanged();
      return this;
    }
    public Builder setImageUrlBytes(
        ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "28");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      if (value == null) {
        throw new NullPointerException();
      }
      // Rejects bytes that are not valid UTF-8 here, so a bad URL fails at set time rather than
      // when serialized.
      AbstractMessageLite.checkByteStringIsUtf8(value);

      imageUrl_ = value;
      onChanged();
      return this;
    }

    /**
     * Mirrors cmtUser_: holds the skin only while cmtSkinBuilder_ is null.
     */
    public ProtoCmtSkin cmtSkin_ = null;
    public SingleFieldBuilderV3<
        ProtoCmtSkin, ProtoCmtSkin.Builder, ProtoCmtSkinOrBuilder> cmtSkinBuilder_;

    public boolean hasCmtSkin() {
      // Present if either the plain field or an active field builder holds the skin.
      return cmtSkinBuilder_ != null || cmtSkin_ != null;
    }
    public ProtoCmtSkin getCmtSkin() {
      Object result = PatchProxy.apply(null, this, Builder.class, "29");
      if (result != PatchProxyResult.class) {
        return (ProtoCmtSkin) result;
      }

      if (cmtSkinBuilder_ == null) {
        return cmtSkin_ == null ? ProtoCmtSkin.getDefaultInstance() : cmtSkin_;
      } else {
        return cmtSkinBuilder_.getMessage();
      }
    }
    public Builder setCmtSkin(ProtoCmtSkin value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "30");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (cmtSkinBuilder_ == null) {
        // Null is rejected; clearCmtSkin is the way to make the skin absent.
        if (value == null) {
          throw new NullPointerException();
        }
        cmtSkin_ = value;
        onChanged();
      } else {
        cmtSkinBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setCmtSkin(
        ProtoCmtSkin.Builder builderForValue) {
      Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "31");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      if (cmtSkinBuilder_ == null) {
        // The builder argument is built now, so later edits to it are not seen here.
        cmtSkin_ = builderForValue.build();
        onChanged();
      } else {
        cmtSkinBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * Merges into any existing skin field by field rather than replacing it; with no existing skin
     * the value is stored as is.
     */
    public Builder mergeCmtSkin(ProtoCmtSkin value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "32");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (cmtSkinBuilder_ == null) {
        if (cmtSkin_ != null) {
          cmtSkin_ =
            ProtoCmtSkin.newBuilder(cmtSkin_).mergeFrom(value).buildPartial();
        } else {
          cmtSkin_ = value;
        }
        onChanged();
      } else {
        cmtSkinBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * Makes the skin absent and drops any field builder handed out earlier.
     */
    public Builder clearCmtSkin() {
      Object result = PatchProxy.apply(null, this, Builder.class, "33");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (cmtSkinBuilder_ == null) {
        cmtSkin_ = null;
        onChanged();
      } else {
        cmtSkin_ = null;
        cmtSkinBuilder_ = null;
      }

      return this;
    }
    /**
     * Moves the skin into builder mode and returns a nested builder whose edits appear in the next
     * build.
     */
    public ProtoCmtSkin.Builder getCmtSkinBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "34");
      if (result != PatchProxyResult.class) {
        return (ProtoCmtSkin.Builder) result;
      }

      onChanged();
      return getCmtSkinFieldBuilder().getBuilder();
    }
    public ProtoCmtSkinOrBuilder getCmtSkinOrBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "35");
      if (result != PatchProxyResult.class) {
        return (ProtoCmtSkinOrBuilder) result;
      }

      if (cmtSkinBuilder_ != null) {
        return cmtSkinBuilder_.getMessageOrBuilder();
      } else {
        return cmtSkin_ == null ?
            ProtoCmtSkin.getDefaultInstance() : cmtSkin_;
      }
    }
    /**
     * Lazily creates the skin field builder from the current value and nulls cmtSkin_ so only one
     * slot holds it.
     */
    public final SingleFieldBuilderV3<
        ProtoCmtSkin, ProtoCmtSkin.Builder, ProtoCmtSkinOrBuilder>
        getCmtSkinFieldBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "36");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<
      ProtoCmtSkin, ProtoCmtSkin.Builder, ProtoCmtSkinOrBuilder>) result;
      }

      if (cmtSkinBuilder_ == null) {
        cmtSkinBuilder_ = new SingleFieldBuilderV3<>(
                getCmtSkin(),
                getParentForChildren(),
                isClean());
        cmtSkin_ = null;
      }
      return cmtSkinBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "37");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      // The proto3 variant keeps the unknown fields passed in, so they are written back on
      // serialization.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "38");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      // Adds to the unknown fields already held rather than replacing them.
      return super.mergeUnknownFields(unknownFields);
    }
  }
  /**
   * Shared empty instance returned by getDefaultInstance; equals, toBuilder and mergeFrom
   * short-cut on it by identity.
   */
  public static final UserImageCmtMsg DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new UserImageCmtMsg();
  }
  public static UserImageCmtMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Single parser used by every parseFrom overload and by Builder.mergeFrom; each parse builds a
   * new message through the private stream constructor.
   */
  public static final Parser<UserImageCmtMsg>
      PARSER = new AbstractParser<UserImageCmtMsg>() {
    @Override
    public UserImageCmtMsg parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (result != PatchProxyResult.class) {
        return (UserImageCmtMsg) result;
      }

      // The constructor both reads and fills the message, so a failure surfaces with the partial
      // message attached.
      return new UserImageCmtMsg(input, extensionRegistry);
    }
  };

  public static Parser<UserImageCmtMsg> parser() {
    return PARSER;
  }

  @Override
  public Parser<UserImageCmtMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public UserImageCmtMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
