/*
 * Holds a message with two fields, a boolean update flag and an optional nested RoomTeamVoteInfo,
 * plus any unrecognised fields, and converts it to and from the protobuf wire format. Bytes come
 * in through the static parseFrom methods or PARSER, which run the stream constructor. Objects are
 * put together with the nested Builder, whose buildPartial copies its state into a new instance.
 * Encoding goes through writeTo and getSerializedSize, which emit the flag only when it is true
 * and the nested message only when it is present. Almost every method first passes its arguments
 * to PatchProxy and returns that result instead of running its own body whenever the result
 * differs from the PatchProxyResult.class marker.
 */
package com.kwai.hisense.live.proto.common;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Serialized size and hash code are cached in memoizedSize and memoizedHashCode the first time
 * they are asked for, so later changes to the fields would not be reflected in them.
 */
public final class RoomTeamVoteInfoOptional extends
        GeneratedMessageV3 implements
        RoomTeamVoteInfoOptionalOrBuilder {
  public static final long serialVersionUID = 0L;
  // Use RoomTeamVoteInfoOptional.newBuilder() to construct.
  private RoomTeamVoteInfoOptional(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Starts with update false and no vote info. Used for DEFAULT_INSTANCE and as the first step of
   * the parsing constructor.
   */
  public RoomTeamVoteInfoOptional() {
    update_ = false;
  }

  /**
   * Holds fields whose tags this message does not know, kept from parsing so that writeTo writes
   * them back unchanged.
   */
  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  private RoomTeamVoteInfoOptional(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Calling the no-arg constructor first means any field missing from the input keeps its
    // default: false, and no vote info.
    this();
    // A null registry fails here, before any bytes are read.
    Objects.requireNonNull(extensionRegistry);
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
          // Tag 8 is field 1 with varint wire type, (1 << 3) | 0, and carries the update flag. If
          // the flag appears more than once, the later value overwrites the earlier one.
          case 8: {

            update_ = input.readBool();
            break;
          }
          // Tag 18 is field 2 with length-delimited wire type, (2 << 3) | 2. If the field already
          // appeared earlier in the same input, the new copy is merged into the old one instead of
          // replacing it, so fields set only in the first copy survive.
          case 18: {
            RoomTeamVoteInfo.Builder subBuilder = null;
            if (voteInfo_ != null) {
              subBuilder = voteInfo_.toBuilder();
            }
            voteInfo_ = input.readMessage(RoomTeamVoteInfo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(voteInfo_);
              voteInfo_ = subBuilder.buildPartial();
            }

            break;
          }
          default: {
            // Unrecognised tags are stored in unknownFields. A false return, as on an end-group
            // tag, stops parsing.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled object is attached to the exception, so callers such as
      // Builder.mergeFrom can still merge what was read.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure is wrapped the same way, so this constructor only ever throws
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so even a partial message carries the unknown fields
      // collected before the error.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.k5;
  }

  /**
   * Binds the reflective field accessors to this class and its Builder. The table is set up on
   * first use and reused after that.
   */
  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // PatchProxy is asked first. Any result other than the PatchProxyResult.class marker is
    // returned in place of the body below. The same check opens most methods in this file.
    Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteInfoOptional.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
    }
    return HisenseKlinkMsgProto.l5
        .ensureFieldAccessorsInitialized(
            RoomTeamVoteInfoOptional.class, RoomTeamVoteInfoOptional.Builder.class);
  }

  public static final int UPDATE_FIELD_NUMBER = 1;
  /**
   * Defaults to false. A false flag is never written, so a parsed message cannot tell an absent
   * flag from an explicit false.
   */
  public boolean update_;
  /**
   * <code>bool update = 1;</code>
   */
  @Override
  public boolean getUpdate() {
    return update_;
  }

  public static final int VOTE_INFO_FIELD_NUMBER = 2;
  /**
   * Null means the field is absent. hasVoteInfo tests exactly this, and the getters return the
   * default instance instead of null.
   */
  public RoomTeamVoteInfo voteInfo_;
  /**
   * <code>RoomTeamVoteInfo vote_info = 2;</code>
   */
  @Override
  public boolean hasVoteInfo() {
    return voteInfo_ != null;
  }
  /**
   * <code>RoomTeamVoteInfo vote_info = 2;</code>
   */
  @Override
  public RoomTeamVoteInfo getVoteInfo() {
    Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteInfoOptional.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfo) proxyResult;
    }
    // Never returns null here. An absent field reads as RoomTeamVoteInfo.getDefaultInstance(), so
    // callers need hasVoteInfo to tell an absent field from an empty one.
    return voteInfo_ == null ? RoomTeamVoteInfo.getDefaultInstance() : voteInfo_;
  }
  /**
   * <code>RoomTeamVoteInfo vote_info = 2;</code>
   */
  @Override
  public RoomTeamVoteInfoOrBuilder getVoteInfoOrBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteInfoOptional.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOrBuilder) proxyResult;
    }
    // Returns the same object as getVoteInfo, including the default instance when the field is
    // absent.
    return getVoteInfo();
  }

  /**
   * Cache for isInitialized: -1 means not yet checked, 0 means false, 1 means true.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field carries a requirement, so the first check always records and returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, RoomTeamVoteInfoOptional.class, "4")) {
      return;
    }
    // A false flag writes nothing. True writes tag 8 followed by the byte 1.
    if (update_ != false) {
      output.writeBool(1, update_);
    }
    // A vote info that is present but empty is still written, as tag 18 with length 0, so
    // hasVoteInfo survives a round trip.
    if (voteInfo_ != null) {
      output.writeMessage(2, getVoteInfo());
    }
    // Unknown fields go last, in the order kept during parsing.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteInfoOptional.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // memoizedSize stays -1 until the size is first computed; later calls return the cached total.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Must match writeTo exactly. Example: update true, no vote info and no unknown fields gives
    // one byte of tag plus one byte of value, a size of 2.
    if (update_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(1, update_);
    }
    // computeMessageSize counts the tag, the length prefix and the nested bytes. An empty vote
    // info adds 2: one byte for tag 18 and one for length 0.
    if (voteInfo_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, getVoteInfo());
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, RoomTeamVoteInfoOptional.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    if (obj == this) {
     return true;
    }
    // Objects of other classes are handed to the superclass comparison instead of being answered
    // false here.
    if (!(obj instanceof RoomTeamVoteInfoOptional)) {
      return super.equals(obj);
    }
    RoomTeamVoteInfoOptional other = (RoomTeamVoteInfoOptional) obj;

    boolean result = true;
    result = result && (getUpdate()
        == other.getUpdate());
    // Presence is compared before content, so an absent vote info never equals a present empty
    // one, even though both read as the default instance.
    result = result && (hasVoteInfo() == other.hasVoteInfo());
    if (hasVoteInfo()) {
      result = result && getVoteInfo()
          .equals(other.getVoteInfo());
    }
    // Unknown fields are compared too. Two messages with the same known fields but different
    // leftover bytes are unequal.
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteInfoOptional.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // 0 marks a hash that has not been computed. A hash that really comes out as 0 is simply
    // recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes in the descriptor, then each field as its field number followed by its value, then the
    // unknown fields. The update flag is always mixed in, while vote info counts only when
    // present, matching equals.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + UPDATE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getUpdate());
    if (hasVoteInfo()) {
      hash = (37 * hash) + VOTE_INFO_FIELD_NUMBER;
      hash = (53 * hash) + getVoteInfo().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each parseFrom overload delegates to PARSER. The byte-based overloads report malformed input
   * as InvalidProtocolBufferException.
   */
  public static RoomTeamVoteInfoOptional parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomTeamVoteInfoOptional.class, "8");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  /**
   * The registry is passed on to the stream constructor, which rejects null.
   */
  public static RoomTeamVoteInfoOptional parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomTeamVoteInfoOptional.class, "9");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomTeamVoteInfoOptional parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomTeamVoteInfoOptional.class, "10");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomTeamVoteInfoOptional parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomTeamVoteInfoOptional.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomTeamVoteInfoOptional parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomTeamVoteInfoOptional.class, "12");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomTeamVoteInfoOptional parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomTeamVoteInfoOptional.class, "13");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Goes through parseWithIOException, so plain I/O errors from the stream reach the caller as
   * IOException instead of being wrapped.
   */
  public static RoomTeamVoteInfoOptional parseFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomTeamVoteInfoOptional.class, "14");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RoomTeamVoteInfoOptional parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomTeamVoteInfoOptional.class, "15");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then exactly that many bytes, so several messages can
   * be read back in turn from one stream.
   */
  public static RoomTeamVoteInfoOptional parseDelimitedFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomTeamVoteInfoOptional.class, "16");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static RoomTeamVoteInfoOptional parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomTeamVoteInfoOptional.class, "17");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Parses from an already open coded stream, leaving its position just after the message.
   */
  public static RoomTeamVoteInfoOptional parseFrom(
      CodedInputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomTeamVoteInfoOptional.class, "18");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RoomTeamVoteInfoOptional parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomTeamVoteInfoOptional.class, "19");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Same as newBuilder(): the builder starts empty.
   */
  @Override
  public Builder newBuilderForType() {
    Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteInfoOptional.class, "20");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional.Builder) proxyResult;
    }
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object proxyResult = PatchProxy.apply(null, null, RoomTeamVoteInfoOptional.class, "21");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional.Builder) proxyResult;
    }
    // Calling toBuilder on the default instance skips the merge and gives a fresh, empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(RoomTeamVoteInfoOptional prototype) {
    Object proxyResult = PatchProxy.applyOneRefs(prototype, null, RoomTeamVoteInfoOptional.class, "22");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional.Builder) proxyResult;
    }
    // Starts empty and merges prototype in. The flag is copied only when true, and vote info only
    // when present.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteInfoOptional.class, "23");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional.Builder) proxyResult;
    }
    // Only the default instance skips the merge, since it holds nothing to copy.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * Used when this message is edited as a child of another builder. The parent is told about
   * changes through onChanged.
   */
  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object proxyResult = PatchProxy.applyOneRefs(parent, this, RoomTeamVoteInfoOptional.class, "24");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional.Builder) proxyResult;
    }
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Keeps vote info in one of two places: the plain voteInfo_ reference, or voteInfoBuilder_ once
   * getVoteInfoFieldBuilder has run. After that, voteInfo_ stays null until clear or clearVoteInfo
   * drops the field builder. Every vote info accessor checks voteInfoBuilder_ first to pick the
   * right holder.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      RoomTeamVoteInfoOptionalOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.k5;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteInfoOptional.Builder.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
      }
      return HisenseKlinkMsgProto.l5
          .ensureFieldAccessorsInitialized(
              RoomTeamVoteInfoOptional.class, Builder.class);
    }

    // Construct using RoomTeamVoteInfoOptional.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * Even when alwaysUseFieldBuilders is set, nothing is created here. The vote info field
     * builder is only made on demand by getVoteInfoFieldBuilder.
     */
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, RoomTeamVoteInfoOptional.Builder.class, "2")) {
        return;
      }
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
        // no nested field builders are created eagerly
      }
    }
    @Override
    public Builder clear() {
      Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteInfoOptional.Builder.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional.Builder) proxyResult;
      }
      // super.clear resets the unknown fields; the two declared fields are reset below.
      super.clear();
      update_ = false;

      // Both branches null voteInfo_. Dropping voteInfoBuilder_ detaches any builder handed out
      // earlier by getVoteInfoBuilder, so its later edits no longer reach this builder.
      if (voteInfoBuilder_ == null) {
        voteInfo_ = null;
      } else {
        voteInfo_ = null;
        voteInfoBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.k5;
    }

    @Override
    public RoomTeamVoteInfoOptional getDefaultInstanceForType() {
      Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteInfoOptional.Builder.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional) proxyResult;
      }
      return RoomTeamVoteInfoOptional.getDefaultInstance();
    }

    @Override
    public RoomTeamVoteInfoOptional build() {
      Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteInfoOptional.Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional) proxyResult;
      }
      // buildPartial does the copying. The isInitialized check cannot fail, because the message
      // has no required content.
      RoomTeamVoteInfoOptional result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RoomTeamVoteInfoOptional buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteInfoOptional.Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional) proxyResult;
      }
      // The constructor takes the unknown fields; the two declared fields are copied by hand.
      RoomTeamVoteInfoOptional result = new RoomTeamVoteInfoOptional(this);
      result.update_ = update_;
      // When a field builder exists, its current message is built. Otherwise the stored reference,
      // possibly null, is passed on as it is.
      if (voteInfoBuilder_ == null) {
        result.voteInfo_ = voteInfo_;
      } else {
        result.voteInfo_ = voteInfoBuilder_.build();
      }
      // onBuilt marks this builder clean, so the next change notifies a parent again.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteInfoOptional.Builder.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional.Builder) proxyResult;
      }
      return super.clone();
    }
    /**
     * The reflective setters and clearers below delegate to the superclass, which reaches the
     * typed fields through the accessor table.
     */
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, RoomTeamVoteInfoOptional.Builder.class, "8");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional.Builder) proxyResult;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object proxyResult = PatchProxy.applyOneRefs(field, this, RoomTeamVoteInfoOptional.Builder.class, "9");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional.Builder) proxyResult;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object proxyResult = PatchProxy.applyOneRefs(oneof, this, RoomTeamVoteInfoOptional.Builder.class, "10");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional.Builder) proxyResult;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      // This method and setUpdate ask PatchProxy.isSupport before calling the proxy. When it
      // reports false, the proxy step is skipped entirely and the normal body runs.
      if (PatchProxy.isSupport(RoomTeamVoteInfoOptional.Builder.class)) {
        Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, RoomTeamVoteInfoOptional.Builder.class, "11");
        if (proxyResult != PatchProxyResult.class) {
          return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional.Builder) proxyResult;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, RoomTeamVoteInfoOptional.Builder.class, "12");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional.Builder) proxyResult;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, RoomTeamVoteInfoOptional.Builder.class, "13");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional.Builder) proxyResult;
      }
      // Only a RoomTeamVoteInfoOptional takes the typed path. Any other message is merged
      // reflectively by descriptor.
      if (other instanceof RoomTeamVoteInfoOptional) {
        return mergeFrom((RoomTeamVoteInfoOptional)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(RoomTeamVoteInfoOptional other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, RoomTeamVoteInfoOptional.Builder.class, "14");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional.Builder) proxyResult;
      }
      // Merging the default instance does nothing and returns before onChanged.
      if (other == RoomTeamVoteInfoOptional.getDefaultInstance()) return this;
      // Only a true flag is copied. Merging a message with update false into a builder holding
      // true leaves it true, because false counts as unset.
      if (other.getUpdate() != false) {
        setUpdate(other.getUpdate());
      }
      // When this builder already holds vote info, the incoming one is merged into it field by
      // field, not substituted.
      if (other.hasVoteInfo()) {
        mergeVoteInfo(other.getVoteInfo());
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // Always true, because no field here is required.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, RoomTeamVoteInfoOptional.Builder.class, "15");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional.Builder) proxyResult;
      }
      // Parses a whole message first, then merges it into this builder through the typed
      // mergeFrom.
      RoomTeamVoteInfoOptional parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error, the part read so far is still merged in the finally block. Then the
        // underlying IOException is rethrown if there was one, otherwise the parse exception
        // itself.
        parsedMessage = (RoomTeamVoteInfoOptional) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * False means unset, both when merging and when writing.
     */
    public boolean update_ ;
    /**
     * <code>bool update = 1;</code>
     */
    @Override
    public boolean getUpdate() {
      return update_;
    }
    /**
     * <code>bool update = 1;</code>
     */
    public Builder setUpdate(boolean value) {
      if (PatchProxy.isSupport(RoomTeamVoteInfoOptional.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomTeamVoteInfoOptional.Builder.class, "16");
        if (proxyResult != PatchProxyResult.class) {
          return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional.Builder) proxyResult;
        }
      }

      // onChanged tells a parent builder, if there is one, that its cached child message is stale.
      update_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>bool update = 1;</code>
     */
    public Builder clearUpdate() {
      Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteInfoOptional.Builder.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional.Builder) proxyResult;
      }

      update_ = false;
      onChanged();
      return this;
    }

    /**
     * Holds the value only while voteInfoBuilder_ is null. Null here also means the field is
     * absent.
     */
    public RoomTeamVoteInfo voteInfo_ = null;
    /**
     * Created on first use by getVoteInfoFieldBuilder. Once set, it owns the value and voteInfo_
     * is kept null.
     */
    public SingleFieldBuilderV3<
        RoomTeamVoteInfo, RoomTeamVoteInfo.Builder, RoomTeamVoteInfoOrBuilder> voteInfoBuilder_;
    /**
     * <code>RoomTeamVoteInfo vote_info = 2;</code>
     */
    @Override
    public boolean hasVoteInfo() {
      // True if either holder is set. A field builder counts as present even when its message is
      // empty, so calling getVoteInfoBuilder alone makes the field present.
      return voteInfoBuilder_ != null || voteInfo_ != null;
    }
    /**
     * <code>RoomTeamVoteInfo vote_info = 2;</code>
     */
    @Override
    public RoomTeamVoteInfo getVoteInfo() {
      Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteInfoOptional.Builder.class, "18");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfo) proxyResult;
      }
      if (voteInfoBuilder_ == null) {
        // Falls back to the default instance when the field is absent, so this branch never
        // returns null.
        return voteInfo_ == null ? RoomTeamVoteInfo.getDefaultInstance() : voteInfo_;
      } else {
        return voteInfoBuilder_.getMessage();
      }
    }
    /**
     * <code>RoomTeamVoteInfo vote_info = 2;</code>
     */
    public Builder setVoteInfo(RoomTeamVoteInfo value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomTeamVoteInfoOptional.Builder.class, "19");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional.Builder) proxyResult;
      }

      // In the plain-reference branch, null is refused with NullPointerException. When a field
      // builder exists, the value goes to its setMessage instead.
      if (voteInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        voteInfo_ = value;
        onChanged();
      } else {
        voteInfoBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>RoomTeamVoteInfo vote_info = 2;</code>
     */
    public Builder setVoteInfo(
        RoomTeamVoteInfo.Builder builderForValue) {
      Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, RoomTeamVoteInfoOptional.Builder.class, "20");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional.Builder) proxyResult;
      }

      if (voteInfoBuilder_ == null) {
        // The passed builder is built right away, so later edits to it do not affect this builder.
        voteInfo_ = builderForValue.build();
        onChanged();
      } else {
        voteInfoBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>RoomTeamVoteInfo vote_info = 2;</code>
     */
    public Builder mergeVoteInfo(RoomTeamVoteInfo value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomTeamVoteInfoOptional.Builder.class, "21");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional.Builder) proxyResult;
      }

      if (voteInfoBuilder_ == null) {
        // With a value already stored, the result is a copy of the stored value with value merged
        // over it by RoomTeamVoteInfo's own merge rules. With nothing stored, value is taken as it
        // is.
        if (voteInfo_ != null) {
          voteInfo_ =
            RoomTeamVoteInfo.newBuilder(voteInfo_).mergeFrom(value).buildPartial();
        } else {
          voteInfo_ = value;
        }
        onChanged();
      } else {
        voteInfoBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>RoomTeamVoteInfo vote_info = 2;</code>
     */
    public Builder clearVoteInfo() {
      Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteInfoOptional.Builder.class, "22");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional.Builder) proxyResult;
      }

      // Dropping the field builder also detaches any RoomTeamVoteInfo.Builder handed out before.
      if (voteInfoBuilder_ == null) {
        voteInfo_ = null;
        onChanged();
      } else {
        voteInfo_ = null;
        voteInfoBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>RoomTeamVoteInfo vote_info = 2;</code>
     */
    public RoomTeamVoteInfo.Builder getVoteInfoBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteInfoOptional.Builder.class, "23");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfo.Builder) proxyResult;
      }

      // Marks this builder changed before handing out the nested builder. The nested builder is
      // created if needed, and hasVoteInfo stays true from then on.
      onChanged();
      return getVoteInfoFieldBuilder().getBuilder();
    }
    /**
     * <code>RoomTeamVoteInfo vote_info = 2;</code>
     */
    @Override
    public RoomTeamVoteInfoOrBuilder getVoteInfoOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteInfoOptional.Builder.class, "24");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOrBuilder) proxyResult;
      }

      // Returns the live builder view when one exists, so reads see pending edits without
      // building.
      if (voteInfoBuilder_ != null) {
        return voteInfoBuilder_.getMessageOrBuilder();
      } else {
        return voteInfo_ == null ?
            RoomTeamVoteInfo.getDefaultInstance() : voteInfo_;
      }
    }
    /**
     * <code>RoomTeamVoteInfo vote_info = 2;</code>
     */
    public final SingleFieldBuilderV3<
        RoomTeamVoteInfo, RoomTeamVoteInfo.Builder, RoomTeamVoteInfoOrBuilder>
        getVoteInfoFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomTeamVoteInfoOptional.Builder.class, "25");
      if (proxyResult != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) proxyResult;
      }

      // Moves the current value, or the default instance when the field is absent, into a new
      // field builder. It then clears voteInfo_ so the value has a single owner.
      // getParentForChildren and isClean let nested edits notify this builder.
      if (voteInfoBuilder_ == null) {
        voteInfoBuilder_ = new SingleFieldBuilderV3<
                RoomTeamVoteInfo, RoomTeamVoteInfo.Builder, RoomTeamVoteInfoOrBuilder>(
                getVoteInfo(),
                getParentForChildren(),
                isClean());
        voteInfo_ = null;
      }
      return voteInfoBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, RoomTeamVoteInfoOptional.Builder.class, "26");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional.Builder) proxyResult;
      }
      // Uses the proto3 form of replacing the whole unknown field set.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, RoomTeamVoteInfoOptional.Builder.class, "27");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional.Builder) proxyResult;
      }
      // Merges the given set into the unknown fields already held.
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Built once when the class loads, with update false and no vote info. toBuilder and the typed
   * mergeFrom compare against this exact object by identity.
   */
  public static final RoomTeamVoteInfoOptional DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new RoomTeamVoteInfoOptional();
  }

  public static RoomTeamVoteInfoOptional getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * All parsing here goes through parsePartialFrom, which runs the stream constructor without the
   * initialization check. AbstractParser's parseFrom methods add that check afterwards, and it
   * always passes here.
   */
  public static final Parser<RoomTeamVoteInfoOptional>
      PARSER = new AbstractParser<RoomTeamVoteInfoOptional>() {
    @Override
    public RoomTeamVoteInfoOptional parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional) proxyResult;
      }
      return new RoomTeamVoteInfoOptional(input, extensionRegistry);
    }
  };

  /**
   * Returns the same shared object as PARSER and getParserForType.
   */
  public static Parser<RoomTeamVoteInfoOptional> parser() {
    return PARSER;
  }

  @Override
  public Parser<RoomTeamVoteInfoOptional> getParserForType() {
    return PARSER;
  }

  @Override
  public RoomTeamVoteInfoOptional getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
