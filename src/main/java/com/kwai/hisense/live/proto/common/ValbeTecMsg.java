/*
 * Defines a protobuf message with three fields: a UTF-8 pick id (field 1), a ProtoBriefMusic
 * submessage (field 2) and a ProtoBriefUser submessage (field 3). Every static parseFrom variant
 * hands its input to PARSER, which runs the private stream constructor; that constructor reads
 * tags until end of input and keeps unrecognised fields for re-serialisation. The nested Builder
 * collects field values, and buildPartial copies them into a new message. The pick id is held as
 * either a String or a ByteString and is converted lazily and cached by its getters. Many methods
 * first call PatchProxy and return its result instead of running their own body whenever that
 * result is not PatchProxyResult.class.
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
 * Instances come from the stream constructor through PARSER, or from Builder.buildPartial. Once
 * built, the only field writes in this class are the memo fields and the String/ByteString swaps
 * on pickId_ that cache a conversion.
 */
public final class ValbeTecMsg extends GeneratedMessageV3 implements ValbeTecMsgOrBuilder {
  public static final long serialVersionUID = 0L;
  // Use ValbeTecMsg.newBuilder() to construct.
  private ValbeTecMsg(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Seeds pickId_ with "" so that the default instance and a parse with no field 1 both read an
   * empty id. music_ and user_ stay null, which means absent.
   */
  public ValbeTecMsg() {
    pickId_ = "";
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  private ValbeTecMsg(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // this() runs first so that pickId_ is already "" if the input never contains tag 10.
    this();
    Objects.requireNonNull(extensionRegistry);
    // Collects fields whose tags match no case below, so that writeTo can emit them again and
    // equals/hashCode take them into account.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input. Otherwise the tag is (field number << 3) | wire type.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // 10 = (1 << 3) | 2, which is field 1 with length-delimited encoding.
          // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes that are not
          // valid UTF-8.
          case 10: {
            String s = input.readStringRequireUtf8();

            pickId_ = s;
            break;
          }
          // 18 = (2 << 3) | 2. If field 2 occurs more than once, the earlier value is turned into
          // a builder and the new one is merged onto it, so repeated occurrences combine field by
          // field instead of the last one replacing the first.
          case 18: {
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
          // 26 = (3 << 3) | 2 is field 3, and it gets the same merge-on-repeat handling as music.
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
          // parseUnknownFieldProto3 stores the field and returns true, or returns false on a tag
          // that ends the message (such as an end-group tag), which stops the loop.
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
      // The partly filled message rides on the exception, so Builder.mergeFrom(CodedInputStream,
      // ...) can still merge the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even an unfinished message carries the unknown
      // fields gathered so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.w3;
  }

  /**
   * The accessor table binds this class and its Builder for reflective access such as setField and
   * clearField. ensureFieldAccessorsInitialized does the binding on the first call and reuses it
   * afterwards.
   */
  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
      // Each PatchProxy call in this file that returns an object follows this shape: any value
      // other than PatchProxyResult.class is cast and returned in place of the body below.
      Object patchProxyResult = PatchProxy.apply(null,this,ValbeTecMsg.class,"1");
      if (patchProxyResult != PatchProxyResult.class) {
          return (FieldAccessorTable) patchProxyResult;
      }
    return HisenseKlinkMsgProto.x3
        .ensureFieldAccessorsInitialized(
            ValbeTecMsg.class, Builder.class);
  }

  public static final int PICK_ID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString. The two getters replace it with the form they return,
   * and volatile makes such a swap visible to other threads reading the same message.
   */
  public volatile Object pickId_;
  
  /**
   * A freshly parsed message already holds a String, because the constructor reads one. A
   * ByteString shows up here only after getPickIdBytes ran or the builder was given bytes; it is
   * then decoded once and the String is cached.
   */
  public String getPickId() {
      Object patchProxyResult = PatchProxy.apply(null,this,ValbeTecMsg.class,"2");
      if (patchProxyResult != PatchProxyResult.class) {
          return (String) patchProxyResult;
      }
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
  
  /**
   * This is the mirror of getPickId: a String is encoded to UTF-8 once and the ByteString is
   * cached. Alternating calls to the two getters re-convert on every switch.
   */
  public ByteString
      getPickIdBytes() {
      Object patchProxyResult = PatchProxy.apply(null,this,ValbeTecMsg.class,"3");
      if (patchProxyResult != PatchProxyResult.class) {
          return (ByteString) patchProxyResult;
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

  public static final int MUSIC_FIELD_NUMBER = 2;
  /**
   * null means field 2 is absent. getMusic substitutes the shared default, so only hasMusic tells
   * an absent field from a present but empty one.
   */
  public ProtoBriefMusic music_;
  
  public boolean hasMusic() {
    return music_ != null;
  }
  
  public ProtoBriefMusic getMusic() {
      Object patchProxyResult = PatchProxy.apply(null,this,ValbeTecMsg.class,"4");
      if (patchProxyResult != PatchProxyResult.class) {
          return (ProtoBriefMusic) patchProxyResult;
      }
    return music_ == null ? ProtoBriefMusic.getDefaultInstance() : music_;
  }
  
  public ProtoBriefMusicOrBuilder getMusicOrBuilder() {
      Object patchProxyResult = PatchProxy.apply(null,this,ValbeTecMsg.class,"5");
      if (patchProxyResult != PatchProxyResult.class) {
          return (ProtoBriefMusicOrBuilder) patchProxyResult;
      }
    return getMusic();
  }

  public static final int USER_FIELD_NUMBER = 3;
  /**
   * This follows the same null-means-absent rule as music_, and getUser substitutes
   * ProtoBriefUser's default instance.
   */
  public ProtoBriefUser user_;
  
  public boolean hasUser() {
    return user_ != null;
  }
  
  public ProtoBriefUser getUser() {
      Object patchProxyResult = PatchProxy.apply(null,this,ValbeTecMsg.class,"6");
      if (patchProxyResult != PatchProxyResult.class) {
          return (ProtoBriefUser) patchProxyResult;
      }
    return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
  }
  
  public ProtoBriefUserOrBuilder getUserOrBuilder() {
      Object patchProxyResult = PatchProxy.apply(null,this,ValbeTecMsg.class,"7");
      if (patchProxyResult != PatchProxyResult.class) {
          return (ProtoBriefUserOrBuilder) patchProxyResult;
      }
    return getUser();
  }

  /**
   * -1 means not yet computed and 1 means initialized. Only 1 is ever stored, because this message
   * has no required fields to check.
   */
  public byte memoizedIsInitialized = -1;
  
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  
  /**
   * Writes fields in number order 1, 2, 3, then the unknown fields. An empty pick id is skipped,
   * following the proto3 rule that default scalars are not written. The isEmpty test also leaves
   * pickId_ as a ByteString, so writeString emits bytes without encoding again.
   */
  public void writeTo(CodedOutputStream output)
                      throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, ValbeTecMsg.class, "8")) {
          return;
      }
    if (!getPickIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, pickId_);
    }
    // A submessage is written whenever it is non-null, even if it is empty, so its presence
    // survives a round trip.
    if (music_ != null) {
      output.writeMessage(2, getMusic());
    }
    if (user_ != null) {
      output.writeMessage(3, getUser());
    }
    unknownFields.writeTo(output);
  }

  
  /**
   * The conditions must match writeTo exactly, because enclosing messages use this size as a
   * length prefix. Example: pick id "ab" costs 1 tag byte + 1 length byte + 2 data bytes = 4.
   */
  public int getSerializedSize() {
      Object patchProxyResult = PatchProxy.apply(null,this,ValbeTecMsg.class,"9");
      if (patchProxyResult != PatchProxyResult.class) {
          return ((Number) patchProxyResult).intValue();
      }
    int size = memoizedSize;
    // memoizedSize starts at -1. After the first computation the cached total is returned, which
    // relies on the message not changing after it is built.
    if (size != -1) return size;

    size = 0;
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

  /**
   * A different message type goes to the reflective super.equals. A ValbeTecMsg is compared by
   * pick id text whatever form is stored, then by presence and content of each submessage, then by
   * unknown fields.
   */
  @Override
  public boolean equals(final Object obj) {
      Object patchProxyResult = PatchProxy.applyOneRefs(obj, this, ValbeTecMsg.class, "10");
      if (patchProxyResult != PatchProxyResult.class) {
          return ((Boolean) patchProxyResult).booleanValue();
      }
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof ValbeTecMsg)) {
      return super.equals(obj);
    }
    ValbeTecMsg other = (ValbeTecMsg) obj;

    boolean result = true;
    result = result && getPickId()
        .equals(other.getPickId());
    // Presence is compared before content, so an absent music field and a present but empty one
    // are not equal, even though getMusic returns equal values for both.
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
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  /**
   * memoizedHashCode of 0 means not cached. A hash that actually comes out as 0 is recomputed on
   * every call.
   */
  @Override
  public int hashCode() {
      Object patchProxyResult = PatchProxy.apply(null,this,ValbeTecMsg.class,"11");
      if (patchProxyResult != PatchProxyResult.class) {
          return ((Number) patchProxyResult).intValue();
      }
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixing starts at 41 and becomes 19 * 41 = 779 plus the descriptor's hash. Each included
    // field then adds 37 * h + field number, followed by 53 * h + value hash. int overflow simply
    // wraps.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + PICK_ID_FIELD_NUMBER;
    // The pick id is always mixed in, even when it is empty. Absent submessages are skipped,
    // matching the presence checks in equals.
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
   * These overloads differ only in the input type. Each one delegates to PARSER, and
   * AbstractParser's non-partial parse also calls isInitialized, which never fails for this type.
   */
  public static ValbeTecMsg parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
      Object applyOneRefs = PatchProxy.applyOneRefs(data, null, ValbeTecMsg.class, "12");
      return applyOneRefs != PatchProxyResult.class ? (ValbeTecMsg) applyOneRefs : PARSER.parseFrom(data);
  }
  public static ValbeTecMsg parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
      Object applyTwoRefs = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ValbeTecMsg.class, "13");
      return applyTwoRefs != PatchProxyResult.class ? (ValbeTecMsg) applyTwoRefs : PARSER.parseFrom(data, extensionRegistry);
  }
  public static ValbeTecMsg parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
      Object applyOneRefs = PatchProxy.applyOneRefs(data, null, ValbeTecMsg.class, "14");
      return applyOneRefs != PatchProxyResult.class ? (ValbeTecMsg) applyOneRefs : PARSER.parseFrom(data);
  }
  public static ValbeTecMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
      Object applyTwoRefs = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ValbeTecMsg.class, "15");
      return applyTwoRefs != PatchProxyResult.class ? (ValbeTecMsg) applyTwoRefs : PARSER.parseFrom(data, extensionRegistry);
  }
  public static ValbeTecMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
      Object applyOneRefs = PatchProxy.applyOneRefs(data, null, ValbeTecMsg.class, "16");
      return applyOneRefs != PatchProxyResult.class ? (ValbeTecMsg) applyOneRefs : PARSER.parseFrom(data);
  }
  public static ValbeTecMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
      Object applyTwoRefs = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ValbeTecMsg.class, "17");
      return applyTwoRefs != PatchProxyResult.class ? (ValbeTecMsg) applyTwoRefs : PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * parseWithIOException rethrows an underlying IOException from the stream as itself instead of
   * leaving it wrapped in InvalidProtocolBufferException.
   */
  public static ValbeTecMsg parseFrom(InputStream input)
      throws IOException {
      Object applyOneRefs = PatchProxy.applyOneRefs(input, null, ValbeTecMsg.class, "18");
      return applyOneRefs != PatchProxyResult.class ? (ValbeTecMsg) applyOneRefs : GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ValbeTecMsg parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
      Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ValbeTecMsg.class, "19");
      return applyTwoRefs != PatchProxyResult.class ? (ValbeTecMsg) applyTwoRefs : GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then exactly that many bytes, so several messages can
   * share one stream. AbstractParser returns null when the stream is already at its end.
   */
  public static ValbeTecMsg parseDelimitedFrom(InputStream input)
      throws IOException {
      Object applyOneRefs = PatchProxy.applyOneRefs(input, null, ValbeTecMsg.class, "20");
      return applyOneRefs != PatchProxyResult.class ? (ValbeTecMsg) applyOneRefs : GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static ValbeTecMsg parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
      Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ValbeTecMsg.class, "21");
      return applyTwoRefs != PatchProxyResult.class ? (ValbeTecMsg) applyTwoRefs : GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static ValbeTecMsg parseFrom(
      CodedInputStream input)
      throws IOException {
      Object applyOneRefs = PatchProxy.applyOneRefs(input, null, ValbeTecMsg.class, "22");
      return applyOneRefs != PatchProxyResult.class ? (ValbeTecMsg) applyOneRefs : GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ValbeTecMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
      Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ValbeTecMsg.class, "23");
      return applyTwoRefs != PatchProxyResult.class ? (ValbeTecMsg) applyTwoRefs : GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  
  public Builder newBuilderForType() {
      Object obj = PatchProxy.apply(null, this, ValbeTecMsg.class, "24");
      return obj != PatchProxyResult.class ? (Builder) obj : newBuilder();
  }
  /**
   * toBuilder treats DEFAULT_INSTANCE specially, so this always yields a fresh empty builder.
   */
  public static Builder newBuilder() {
      Object patchProxyResult = PatchProxy.apply(null,null,ValbeTecMsg.class,"25");
      if (patchProxyResult != PatchProxyResult.class) {
          return (Builder) patchProxyResult;
      }
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Starts empty and then merges the prototype with the proto3 rules in mergeFrom(ValbeTecMsg). An
   * empty pick id in the prototype therefore copies as empty.
   */
  public static Builder newBuilder(ValbeTecMsg prototype) {
      Object applyOneRefs = PatchProxy.applyOneRefs(prototype, null, ValbeTecMsg.class, "26");
      return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  
  public Builder toBuilder() {
      Object patchProxyResult = PatchProxy.apply(null,this,ValbeTecMsg.class,"27");
      if (patchProxyResult != PatchProxyResult.class) {
          return (Builder) patchProxyResult;
      }
    // Merging the default instance would change nothing, so a plain new Builder is returned for it
    // directly.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
      // The parent passed in is notified through onChanged when this builder is edited, which is
      // how a nested builder tells its container it has changed.
      Object applyOneRefs = PatchProxy.applyOneRefs(parent, this, ValbeTecMsg.class, "28");
      return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : new Builder(parent);
  }
  
  /**
   * The mutable counterpart of the message. Each submessage is held either as a plain message in
   * music_/user_ or, once a nested builder has been requested, inside musicBuilder_/userBuilder_;
   * the field builder methods null the plain slot when they switch, so the two slots are never
   * both filled.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      
      ValbeTecMsgOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.w3;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
        Object patchProxyResult = PatchProxy.apply(null,this,Builder.class,"1");
        if (patchProxyResult != PatchProxyResult.class) {
            return (FieldAccessorTable) patchProxyResult;
        }
      return HisenseKlinkMsgProto.x3
          .ensureFieldAccessorsInitialized(
              ValbeTecMsg.class, Builder.class);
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
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    
    /**
     * super.clear resets the unknown fields. Dropping any nested builder means a later
     * getMusicBuilder or getUserBuilder starts again from the default instance.
     */
    public Builder clear() {
        Object patchProxyResult = PatchProxy.apply(null,this,Builder.class,"3");
        if (patchProxyResult != PatchProxyResult.class) {
            return (Builder) patchProxyResult;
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
      return HisenseKlinkMsgProto.w3;
    }

    @Override
    public ValbeTecMsg getDefaultInstanceForType() {
        Object patchProxyResult = PatchProxy.apply(null,this,Builder.class,"4");
        if (patchProxyResult != PatchProxyResult.class) {
            return (ValbeTecMsg) patchProxyResult;
        }
      return ValbeTecMsg.getDefaultInstance();
    }

    /**
     * This throws only when isInitialized is false on the result. For this type it behaves like
     * buildPartial.
     */
    @Override
    public ValbeTecMsg build() {
        Object patchProxyResult = PatchProxy.apply(null,this,Builder.class,"5");
        if (patchProxyResult != PatchProxyResult.class) {
            return (ValbeTecMsg) patchProxyResult;
        }
      ValbeTecMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ValbeTecMsg buildPartial() {
        Object patchProxyResult = PatchProxy.apply(null,this,Builder.class,"6");
        if (patchProxyResult != PatchProxyResult.class) {
            return (ValbeTecMsg) patchProxyResult;
        }
      // The private constructor takes the unknown fields; the three fields are copied below.
      ValbeTecMsg result = new ValbeTecMsg(this);
      // The reference is copied in whichever form it currently has. Both forms are immutable, so
      // the builder can keep editing without affecting the result.
      result.pickId_ = pickId_;
      if (musicBuilder_ == null) {
        result.music_ = music_;
      } else {
        // A nested builder is built at this point, so the message receives a snapshot and later
        // edits through getMusicBuilder do not reach it.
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
        Object patchProxyResult = PatchProxy.apply(null,this,Builder.class,"7");
        if (patchProxyResult != PatchProxyResult.class) {
            return (Builder) patchProxyResult;
        }
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
        Object patchProxyResult = PatchProxy.applyTwoRefs(field,value,this,Builder.class,"8");
        if (patchProxyResult != PatchProxyResult.class) {
            return (Builder) patchProxyResult;
        }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
        Object patchProxyResult = PatchProxy.applyOneRefs(field,this,Builder.class,"9");
        if (patchProxyResult != PatchProxyResult.class) {
            return (Builder) patchProxyResult;
        }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
        Object patchProxyResult = PatchProxy.applyOneRefs(oneof,this,Builder.class,"10");
        if (patchProxyResult != PatchProxyResult.class) {
            return (Builder) patchProxyResult;
        }
      return super.clearOneof(oneof);
    }
    /**
     * Unlike its neighbours, this override checks PatchProxy.isSupport before calling
     * applyThreeRefs. The int index is boxed for that call.
     */
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
        if (PatchProxy.isSupport(Builder.class)) {
            Object patchProxyResult = PatchProxy.applyThreeRefs(field,index,value,this,Builder.class,"11");
            if (patchProxyResult != PatchProxyResult.class) {
                return (Builder) patchProxyResult;
            }
        }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
        Object patchProxyResult = PatchProxy.applyTwoRefs(field,value,this,Builder.class,"12");
        if (patchProxyResult != PatchProxyResult.class) {
            return (Builder) patchProxyResult;
        }
      return super.addRepeatedField(field, value);
    }
    /**
     * Messages of the same type take the field-by-field path below. Any other Message is merged
     * reflectively by the base class using descriptors.
     */
    @Override
    public Builder mergeFrom(Message other) {
        Object patchProxyResult = PatchProxy.applyOneRefs(other,this,Builder.class,"13");
        if (patchProxyResult != PatchProxyResult.class) {
            return (Builder) patchProxyResult;
        }
      if (other instanceof ValbeTecMsg) {
        return mergeFrom((ValbeTecMsg)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * This applies proto3 merge rules: an empty pick id in other leaves the current one in place,
     * and a present submessage is merged field by field instead of replacing. Example: current "a"
     * with other "" stays "a", while other "b" gives "b".
     */
    public Builder mergeFrom(ValbeTecMsg other) {
        Object patchProxyResult = PatchProxy.applyOneRefs(other,this,Builder.class,"14");
        if (patchProxyResult != PatchProxyResult.class) {
            return (Builder) patchProxyResult;
        }
      if (other == ValbeTecMsg.getDefaultInstance()) {
        return this;
      }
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
      // Unknown fields from other are added to this builder's set rather than replacing it.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses a whole message and then merges it. If parsing fails, the unfinished message from the
     * exception is still merged in the finally block, so the builder keeps whatever was read
     * before the error is rethrown.
     */
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        Object patchProxyResult = PatchProxy.applyTwoRefs(input,extensionRegistry,this,Builder.class,"15");
        if (patchProxyResult != PatchProxyResult.class) {
            return (Builder) patchProxyResult;
        }
      ValbeTecMsg parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (ValbeTecMsg) e.getUnfinishedMessage();
        // unwrapIOException rethrows the original IOException if one caused the failure; otherwise
        // it throws the protobuf exception itself.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * It uses the same String-or-ByteString storage as the message field, starts as "", and is
     * copied as is by buildPartial.
     */
    public Object pickId_ = "";
    
    public String getPickId() {
        Object patchProxyResult = PatchProxy.apply(null,this,Builder.class,"16");
        if (patchProxyResult != PatchProxyResult.class) {
            return (String) patchProxyResult;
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
        Object patchProxyResult = PatchProxy.apply(null,this,Builder.class,"17");
        if (patchProxyResult != PatchProxyResult.class) {
            return (ByteString) patchProxyResult;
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
    
    /**
     * A null value throws NullPointerException before any state changes.
     */
    public Builder setPickId(
        String value) {
        Object patchProxyResult = PatchProxy.applyOneRefs(value,this,Builder.class,"18");
        if (patchProxyResult != PatchProxyResult.class) {
            return (Builder) patchProxyResult;
        }
      Objects.requireNonNull(value);
  
      pickId_ = value;
      onChanged();
      return this;
    }
    
    public Builder clearPickId() {
        Object patchProxyResult = PatchProxy.apply(null,this,Builder.class,"19");
        if (patchProxyResult != PatchProxyResult.class) {
            return (Builder) patchProxyResult;
        }
      
      // Resets to the default instance's id, which is "".
      pickId_ = getDefaultInstance().getPickId();
      onChanged();
      return this;
    }
    
    public Builder setPickIdBytes(
        ByteString value) {
        Object patchProxyResult = PatchProxy.applyOneRefs(value,this,Builder.class,"20");
        if (patchProxyResult != PatchProxyResult.class) {
            return (Builder) patchProxyResult;
        }
      Objects.requireNonNull(value);
      // Bytes that are not valid UTF-8 are rejected here, so the later decode in getPickId cannot
      // lose data.
      AbstractMessageLite.checkByteStringIsUtf8(value);
      
      pickId_ = value;
      onChanged();
      return this;
    }

    /**
     * music_ holds the value while no nested builder exists. Once getMusicFieldBuilder has created
     * musicBuilder_, the value lives only there.
     */
    public ProtoBriefMusic music_ = null;
    public SingleFieldBuilderV3<
        ProtoBriefMusic, ProtoBriefMusic.Builder, ProtoBriefMusicOrBuilder> musicBuilder_;
    
    /**
     * This is true as soon as a nested builder exists, even an untouched one. So calling
     * getMusicBuilder on an empty builder and then building yields hasMusic() == true with empty
     * music.
     */
    public boolean hasMusic() {
      return musicBuilder_ != null || music_ != null;
    }
    
    public ProtoBriefMusic getMusic() {
        Object applyOneRefs = PatchProxy.apply(null, this, Builder.class, "21");
        if (applyOneRefs != PatchProxyResult.class) {
            return (ProtoBriefMusic) applyOneRefs;
        }
        if (musicBuilder_ == null) {
            return music_ == null ? ProtoBriefMusic.getDefaultInstance() : music_;
        } else {
            return musicBuilder_.getMessage();
        }
    }
    
    /**
     * When a nested builder is active, the value goes into it, so a ProtoBriefMusic.Builder handed
     * out earlier sees the new contents. Otherwise null is rejected.
     */
    public Builder setMusic(ProtoBriefMusic value) {
        Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Builder) applyOneRefs;
        }
        if (musicBuilder_ == null) {
            Objects.requireNonNull(value);
            music_ = value;
            onChanged();
        } else {
            musicBuilder_.setMessage(value);
        }

        return this;
    }
    
    /**
     * The given builder is built right away, so later changes to builderForValue do not reach this
     * field.
     */
    public Builder setMusic(
        ProtoBriefMusic.Builder builderForValue) {
        Object applyOneRefs = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "23");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Builder) applyOneRefs;
        }
        if (musicBuilder_ == null) {
            music_ = builderForValue.build();
            onChanged();
        } else {
            musicBuilder_.setMessage(builderForValue.build());
        }

        return this;
    }
    
    /**
     * With an existing value, a copy is made and value is merged onto it field by field. With no
     * value, value is adopted as is. The nested-builder path merges into the live builder.
     */
    public Builder mergeMusic(ProtoBriefMusic value) {
        Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "24");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Builder) applyOneRefs;
        }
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
    
    /**
     * Dropping musicBuilder_ detaches any ProtoBriefMusic.Builder returned earlier, so edits made
     * through it no longer affect this builder.
     */
    public Builder clearMusic() {
        Object obj = PatchProxy.apply(null, this, Builder.class, "25");
        if (obj != PatchProxyResult.class) {
            return (Builder) obj;
        }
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
     * This switches the field into nested-builder storage and makes it present. onChanged runs
     * first so that a parent builder learns of the edit.
     */
    public ProtoBriefMusic.Builder getMusicBuilder() {
        Object applyOneRefs = PatchProxy.apply(null, this, Builder.class, "26");
        if (applyOneRefs != PatchProxyResult.class) {
            return (ProtoBriefMusic.Builder) applyOneRefs;
        }

      onChanged();
      return getMusicFieldBuilder().getBuilder();
    }
    
    /**
     * Returns a live view without building, which avoids the snapshot cost of getMusic when a
     * nested builder is active.
     */
    public ProtoBriefMusicOrBuilder getMusicOrBuilder() {
        Object applyOneRefs = PatchProxy.apply(null, this, Builder.class, "27");
        if (applyOneRefs != PatchProxyResult.class) {
            return (ProtoBriefMusicOrBuilder) applyOneRefs;
        }
        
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
        Object obj = PatchProxy.apply(null, this, Builder.class, "28");
        if (obj != PatchProxyResult.class) {
            return (SingleFieldBuilderV3<ProtoBriefMusic, ProtoBriefMusic.Builder, ProtoBriefMusicOrBuilder>) obj;
        }
        // getMusic is evaluated as a constructor argument before music_ is nulled, so the new
        // field builder starts from the current value, or from the default if absent. isClean
        // tells the child whether this builder has unbuilt changes.
        if (musicBuilder_ == null) {
          musicBuilder_ = new SingleFieldBuilderV3<>(
                  getMusic(),
                getParentForChildren(),
                isClean());
          music_ = null;
        }
        return musicBuilder_;
    }

    /**
     * This uses the same two-slot storage as music: user_ until getUserFieldBuilder creates
     * userBuilder_, and only the field builder after that.
     */
    public ProtoBriefUser user_ = null;
    public SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> userBuilder_;
    
    /**
     * Like hasMusic, this turns true when a nested builder exists even if nothing has been set
     * through it.
     */
    public boolean hasUser() {
      return userBuilder_ != null || user_ != null;
    }
    
    public ProtoBriefUser getUser() {
        Object applyOneRefs = PatchProxy.apply(null, this, Builder.class, "29");
        if (applyOneRefs != PatchProxyResult.class) {
            return (ProtoBriefUser) applyOneRefs;
        }
        if (userBuilder_ == null) {
            return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
        } else {
            return userBuilder_.getMessage();
        }
    }
    
    /**
     * When userBuilder_ exists, the value goes into it so outstanding builders see it. Otherwise a
     * null value is rejected.
     */
    public Builder setUser(ProtoBriefUser value) {
        Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "30");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Builder) applyOneRefs;
        }
        if (userBuilder_ == null) {
            Objects.requireNonNull(value);
            user_ = value;
            onChanged();
        } else {
            userBuilder_.setMessage(value);
        }

        return this;
    }
    
    /**
     * builderForValue is built immediately, and later edits to it are not tracked.
     */
    public Builder setUser(
        ProtoBriefUser.Builder builderForValue) {
        Object applyOneRefs = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "31");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Builder) applyOneRefs;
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
     * An existing user is copied and merged with value field by field. With no existing user,
     * value is stored directly.
     */
    public Builder mergeUser(ProtoBriefUser value) {
        Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "32");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Builder) applyOneRefs;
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
     * Clearing drops userBuilder_, detaching any ProtoBriefUser.Builder that getUserBuilder
     * returned before.
     */
    public Builder clearUser() {
        Object obj = PatchProxy.apply(null, this, Builder.class, "33");
        if (obj != PatchProxyResult.class) {
            return (Builder) obj;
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
     * Calling this marks field 3 present even if the returned builder is never edited.
     */
    public ProtoBriefUser.Builder getUserBuilder() {
        Object applyOneRefs = PatchProxy.apply(null, this, Builder.class, "34");
        if (applyOneRefs != PatchProxyResult.class) {
            return (ProtoBriefUser.Builder) applyOneRefs;
        }

      onChanged();
      return getUserFieldBuilder().getBuilder();
    }
    
    public ProtoBriefUserOrBuilder getUserOrBuilder() {
        Object applyOneRefs = PatchProxy.apply(null, this, Builder.class, "35");
        if (applyOneRefs != PatchProxyResult.class) {
            return (ProtoBriefUserOrBuilder) applyOneRefs;
        }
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
        Object obj = PatchProxy.apply(null, this, Builder.class, "36");
        if (obj != PatchProxyResult.class) {
            return (SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>) obj;
        }
        // The current value is read before user_ is nulled, so no state is lost when switching to
        // nested-builder storage.
        if (userBuilder_ == null) {
          userBuilder_ = new SingleFieldBuilderV3<>(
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
        Object applyOneRefs = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "37");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Builder) applyOneRefs;
        }

      // Replaces the builder's unknown fields entirely, unlike mergeUnknownFields below.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
        Object applyOneRefs = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "38");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Builder) applyOneRefs;
        }


      return super.mergeUnknownFields(unknownFields);
    }
  }

  
  /**
   * A single shared empty message. toBuilder and mergeFrom compare against it by identity, so it
   * must be the same object that getDefaultInstance returns.
   */
  public static final ValbeTecMsg DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ValbeTecMsg();
  }

  public static ValbeTecMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * AbstractParser supplies every parse variant on top of parsePartialFrom, so this one override
   * defines how all the static parseFrom and parseDelimitedFrom methods read input.
   */
  public static final Parser<ValbeTecMsg>
      PARSER = new AbstractParser<ValbeTecMsg>() {
    @Override
        public ValbeTecMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
        return applyTwoRefs != PatchProxyResult.class ? (ValbeTecMsg) applyTwoRefs : new ValbeTecMsg(input, extensionRegistry);
    }
  };

  /**
   * Other messages can pass this to readMessage to parse ValbeTecMsg as a nested field, the same
   * way the constructor above uses ProtoBriefMusic.parser() and ProtoBriefUser.parser().
   */
  public static Parser<ValbeTecMsg> parser() {
    return PARSER;
  }

  
  public Parser<ValbeTecMsg> getParserForType() {
    return PARSER;
  }

  
  public ValbeTecMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
