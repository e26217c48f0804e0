/*
 * Holds one user's id, name, avatar and score as a protocol buffer message, along with a Builder
 * that collects values before building a message. Incoming bytes pass through PARSER into the
 * stream constructor, which reads tagged fields until the input ends. Every static parseFrom
 * overload and Builder.mergeFrom go through PARSER. Output goes through getSerializedSize and
 * writeTo, which skip any field still at zero or empty. Each string field holds either a String or
 * a ByteString and is converted lazily on access, keeping the converted form. Most methods first
 * ask PatchProxy for a replacement result and return it when one is given.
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
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class BasicUserScoreProto extends GeneratedMessageV3 implements BasicUserScoreProtoOrBuilder {
  public static final long serialVersionUID = 0L;
  // Use BasicUserScoreProto.newBuilder() to construct.
  private BasicUserScoreProto(GeneratedMessageV3.Builder<?> builder) {
    // Only buildPartial calls this, and it assigns all four field values immediately afterwards,
    // so nothing here sets them.
    super(builder);
  }
  /**
   * Sets the defaults that any field absent from the input keeps. It also builds DEFAULT_INSTANCE
   * and is the first step of the stream constructor.
   */
  public BasicUserScoreProto() {
    userId_ = 0L;
    userName_ = "";
    avatar_ = "";
    score_ = 0L;
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  private BasicUserScoreProto(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Runs the no-argument constructor first so that a field missing from the bytes reads back as
    // zero or "" rather than null.
    this();
    // A null registry is rejected before any byte is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Collects every tag that the switch below does not handle, so writeTo can emit those fields
    // again unchanged.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      // When a field number occurs more than once, each case overwrites the earlier value, so the
      // last occurrence wins.
      while (!done) {
        // readTag returns 0 at the end of the input, which ends the loop through case 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Unhandled tags are stored in unknownFields. A false return ends the loop without an
            // error.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 8 is field 1 shifted left three bits with wire type 0 (varint): 1 << 3 | 0 = 8.
          case 8: {

            // Stored as a signed long, so a uint64 above Long.MAX_VALUE reads back as a negative
            // number.
            userId_ = input.readUInt64();
            break;
          }
          // Tag 18 is 2 << 3 | 2, a length-delimited field. readStringRequireUtf8 throws
          // InvalidProtocolBufferException on bytes that are not valid UTF-8.
          case 18: {
            String s = input.readStringRequireUtf8();

            userName_ = s;
            break;
          }
          // Tag 26 is 3 << 3 | 2, read the same way as userName.
          case 26: {
            String s = input.readStringRequireUtf8();

            avatar_ = s;
            break;
          }
          // Tag 32 is 4 << 3 | 0. readInt64 accepts negative values, which arrive as 10-byte
          // varints.
          case 32: {

            score_ = input.readInt64();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches this half-filled message to the exception so a caller such as Builder.mergeFrom
      // can still use the fields read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other stream failures are wrapped so that callers see only InvalidProtocolBufferException,
      // also carrying the partial message.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Sits in finally so that a partial message handed out through an exception also has its
      // unknown fields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.basicUserScoreDescriptor;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // PatchProxy.apply returns the sentinel PatchProxyResult.class when it has no replacement. Any
    // other value is cast and returned instead of running the code below. The same check opens
    // most methods here, each with its own string key.
    Object proxyResult = PatchProxy.apply(null, this, BasicUserScoreProto.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
    }
    // Binds the reflective accessors for this message and its Builder to the shared table.
    // Reflective getField and setField calls go through this table.
    return HisenseKlinkMsgProto.basicUserScoreFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            BasicUserScoreProto.class, Builder.class);
  }

  public static final int USER_ID_FIELD_NUMBER = 1;
  public long userId_;
  /**
   * <pre>
   * 用户id
   * </pre>
   *
   * <code>uint64 userId = 1;</code>
   * @return The userId.
   */
  @Override
  public long getUserId() {
    return userId_;
  }

  public static final int USER_NAME_FIELD_NUMBER = 2;
  /**
   * Holds either a String or a ByteString. The getters below swap between the two forms, and
   * volatile makes each swap visible to other threads.
   */
  public volatile Object userName_;
  /**
   * <pre>
   * 用户名称
   * </pre>
   *
   * <code>string userName = 2;</code>
   * @return The userName.
   */
  @Override
  public String getUserName() {
    Object proxyResult = PatchProxy.apply(null, this, BasicUserScoreProto.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // Reads the field once into a local, so the type check and the cast act on the same object
    // even if another thread swaps the field in between.
    Object ref = userName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      // Keeps the decoded String so later calls take the first branch without decoding again.
      userName_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * 用户名称
   * </pre>
   *
   * <code>string userName = 2;</code>
   * @return The bytes for userName.
   */
  @Override
  public ByteString
      getUserNameBytes() {
    Object proxyResult = PatchProxy.apply(null, this, BasicUserScoreProto.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (ByteString) proxyResult;
    }
    Object ref = userName_;
    if (ref instanceof String) {
      // Encodes the String to UTF-8 and keeps the ByteString in the field. Alternating calls to
      // getUserName and getUserNameBytes therefore convert every time.
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      userName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int AVATAR_FIELD_NUMBER = 3;
  /**
   * Same dual String or ByteString storage as userName_.
   */
  public volatile Object avatar_;
  /**
   * <code>string avatar = 3;</code>
   * @return The avatar.
   */
  @Override
  public String getAvatar() {
    Object proxyResult = PatchProxy.apply(null, this, BasicUserScoreProto.class, "4");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    Object ref = avatar_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      // Keeps the decoded form for later calls, as getUserName does.
      String s = bs.toStringUtf8();
      avatar_ = s;
      return s;
    }
  }
  /**
   * <code>string avatar = 3;</code>
   * @return The bytes for avatar.
   */
  @Override
  public ByteString
      getAvatarBytes() {
    Object proxyResult = PatchProxy.apply(null, this, BasicUserScoreProto.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return (ByteString) proxyResult;
    }
    Object ref = avatar_;
    if (ref instanceof String) {
      // Keeps the encoded form, as getUserNameBytes does.
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      avatar_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int SCORE_FIELD_NUMBER = 4;
  /**
   * Signed; a negative score is legal and costs 10 bytes on the wire.
   */
  public long score_;
  /**
   * <code>int64 score = 4;</code>
   * @return The score.
   */
  @Override
  public long getScore() {
    return score_;
  }

  /**
   * -1 means not yet computed, 1 means initialized, and 0 means not initialized. No field here is
   * required, so the check always settles on 1.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    // applyVoidOneRefs returns true when a replacement has already run, in which case nothing is
    // written here.
    if (PatchProxy.applyVoidOneRefs(output, this, BasicUserScoreProto.class, "6")) {
      return;
    }
    // Proto3 does not write zero or empty values. A reader gets them back from the defaults set in
    // the no-argument constructor.
    if (userId_ != 0L) {
      output.writeUInt64(1, userId_);
    }
    // The emptiness check also leaves the ByteString form in userName_, so writeString writes
    // those bytes without encoding again.
    if (!getUserNameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, userName_);
    }
    if (!getAvatarBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, avatar_);
    }
    if (score_ != 0L) {
      output.writeInt64(4, score_);
    }
    // Unknown fields collected while parsing are written after the known ones, so they survive a
    // parse-and-write round trip.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object proxyResult = PatchProxy.apply(null, this, BasicUserScoreProto.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // memoizedSize is -1 until the first call. Example: userId 300 costs 1 tag byte plus 2 varint
    // bytes, 3 in all; userName "ab" costs 1 tag byte, 1 length byte and 2 data bytes, 4 in all;
    // score -1 costs 1 + 10 = 11. The total is 18.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (userId_ != 0L) {
      size += CodedOutputStream
        .computeUInt64Size(1, userId_);
    }
    if (!getUserNameBytes().isEmpty()) {
      // As in writeTo, the check above has already left the ByteString form in place for this size
      // computation.
      size += GeneratedMessageV3.computeStringSize(2, userName_);
    }
    if (!getAvatarBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, avatar_);
    }
    if (score_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(4, score_);
    }
    size += unknownFields.getSerializedSize();
    // Later calls return this cached total without walking the fields again.
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, BasicUserScoreProto.class, "8");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    if (obj == this) {
     return true;
    }
    // A message of another type falls back to the superclass comparison instead of returning false
    // right away.
    if (!(obj instanceof BasicUserScoreProto)) {
      return super.equals(obj);
    }
    BasicUserScoreProto other = (BasicUserScoreProto) obj;

    if (getUserId()
        != other.getUserId()) return false;
    // Compares the decoded Strings, so one message holding a String and another holding the equal
    // ByteString are still equal.
    if (!getUserName()
        .equals(other.getUserName())) return false;
    if (!getAvatar()
        .equals(other.getAvatar())) return false;
    if (getScore()
        != other.getScore()) return false;
    // Two messages with the same known fields but different unknown fields are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object proxyResult = PatchProxy.apply(null, this, BasicUserScoreProto.class, "9");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // Zero means not computed. A hash that happens to come out as 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes the descriptor, then each field number and value with fixed prime multipliers, so
    // equal messages give equal hashes, consistent with equals above.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + USER_ID_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getUserId());
    hash = (37 * hash) + USER_NAME_FIELD_NUMBER;
    hash = (53 * hash) + getUserName().hashCode();
    hash = (37 * hash) + AVATAR_FIELD_NUMBER;
    hash = (53 * hash) + getAvatar().hashCode();
    hash = (37 * hash) + SCORE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getScore());
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static BasicUserScoreProto parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, BasicUserScoreProto.class, "10");
    if (proxyResult != PatchProxyResult.class) {
      return (BasicUserScoreProto) proxyResult;
    }
    // PARSER parses the whole buffer and throws InvalidProtocolBufferException on malformed input.
    return PARSER.parseFrom(data);
  }
  public static BasicUserScoreProto parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BasicUserScoreProto.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return (BasicUserScoreProto) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BasicUserScoreProto parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, BasicUserScoreProto.class, "12");
    if (proxyResult != PatchProxyResult.class) {
      return (BasicUserScoreProto) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static BasicUserScoreProto parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BasicUserScoreProto.class, "13");
    if (proxyResult != PatchProxyResult.class) {
      return (BasicUserScoreProto) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BasicUserScoreProto parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, BasicUserScoreProto.class, "14");
    if (proxyResult != PatchProxyResult.class) {
      return (BasicUserScoreProto) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static BasicUserScoreProto parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BasicUserScoreProto.class, "15");
    if (proxyResult != PatchProxyResult.class) {
      return (BasicUserScoreProto) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BasicUserScoreProto parseFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, BasicUserScoreProto.class, "16");
    if (proxyResult != PatchProxyResult.class) {
      return (BasicUserScoreProto) proxyResult;
    }
    // parseWithIOException rethrows a stream's own IOException directly instead of leaving it
    // wrapped as InvalidProtocolBufferException.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static BasicUserScoreProto parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BasicUserScoreProto.class, "17");
    if (proxyResult != PatchProxyResult.class) {
      return (BasicUserScoreProto) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static BasicUserScoreProto parseDelimitedFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, BasicUserScoreProto.class, "18");
    if (proxyResult != PatchProxyResult.class) {
      return (BasicUserScoreProto) proxyResult;
    }
    // Reads a varint length prefix, then exactly that many bytes. It returns null when the stream
    // is already at its end.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static BasicUserScoreProto parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BasicUserScoreProto.class, "19");
    if (proxyResult != PatchProxyResult.class) {
      return (BasicUserScoreProto) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static BasicUserScoreProto parseFrom(
      CodedInputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, BasicUserScoreProto.class, "20");
    if (proxyResult != PatchProxyResult.class) {
      return (BasicUserScoreProto) proxyResult;
    }
    // The stream is read until its end or an end tag, so any trailing bytes become part of this
    // message.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static BasicUserScoreProto parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BasicUserScoreProto.class, "21");
    if (proxyResult != PatchProxyResult.class) {
      return (BasicUserScoreProto) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object proxyResult = PatchProxy.apply(null, this, BasicUserScoreProto.class, "22");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object proxyResult = PatchProxy.apply(null, null, BasicUserScoreProto.class, "23");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // The default instance always yields a fresh, empty Builder through the first branch of
    // toBuilder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(BasicUserScoreProto prototype) {
    Object proxyResult = PatchProxy.applyOneRefs(prototype, null, BasicUserScoreProto.class, "24");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Only the prototype's non-zero and non-empty fields and its unknown fields are copied in.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, BasicUserScoreProto.class, "25");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // The default instance has nothing to copy, so it skips the merge.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object proxyResult = PatchProxy.applyOneRefs(parent, this, BasicUserScoreProto.class, "26");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // The parent is notified through onChanged whenever this builder is modified.
    Builder builder = new Builder(parent);
    return builder;
  }
  @Override
  public Parser<BasicUserScoreProto> getParserForType() {
    return PARSER;
  }

  @Override
  public BasicUserScoreProto getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Mutable form of the message with the same four fields. Setters and merges change the fields,
   * then buildPartial copies them into a new message.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      BasicUserScoreProtoOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.basicUserScoreDescriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
      }
      return HisenseKlinkMsgProto.basicUserScoreFieldAccessorTable.ensureFieldAccessorsInitialized(BasicUserScoreProto.class, Builder.class);
    }

    // Construct using com.kwai.hisense.live.proto.common.BasicUserScoreProto.newBuilder()
    private Builder() {
      // The alwaysUseFieldBuilders branch below has an empty body, because there are no nested
      // message fields to prepare.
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
    @Override
    public Builder clear() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // super.clear drops the collected unknown fields before the four known fields are reset to
      // their defaults.
      super.clear();
      userId_ = 0L;

      userName_ = "";

      avatar_ = "";

      score_ = 0L;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.basicUserScoreDescriptor;
    }

    @Override
    public BasicUserScoreProto getDefaultInstanceForType() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (BasicUserScoreProto) proxyResult;
      }
      // Returns the shared static instance, whose fields are all zero or empty.
      return BasicUserScoreProto.getDefaultInstance();
    }

    @Override
    public BasicUserScoreProto build() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (BasicUserScoreProto) proxyResult;
      }
      BasicUserScoreProto result = buildPartial();
      // isInitialized on the built message always ends up true here, so build never throws.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public BasicUserScoreProto buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (BasicUserScoreProto) proxyResult;
      }
      // Copies each field's current value, including whichever String or ByteString form the
      // builder holds at this moment.
      BasicUserScoreProto result = new BasicUserScoreProto(this);
      result.userId_ = userId_;
      result.userName_ = userName_;
      result.avatar_ = avatar_;
      result.score_ = score_;
      // Marks the builder as built so that parent notification can resume on the next change.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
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
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object proxyResult = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object proxyResult = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      // Checks isSupport first, so the primitive index is boxed for the proxy call only when
      // support is reported.
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // A message of this type goes to the typed merge below. Any other message goes through the
      // reflective merge in the superclass.
      if (other instanceof BasicUserScoreProto) {
        return mergeFrom((BasicUserScoreProto)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(BasicUserScoreProto other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Comparison by identity: merging the default instance changes nothing and skips the
      // unknown-field merge.
      if (other == BasicUserScoreProto.getDefaultInstance()) return this;
      // Only non-default values overwrite. For example, a builder with score 5 merged with a
      // message whose score is 0 keeps 5. Merging can therefore never reset a field to zero or "".
      if (other.getUserId() != 0L) {
        setUserId(other.getUserId());
      }
      if (!other.getUserName().isEmpty()) {
        // Copies the other message's raw field object. The getUserName call above may already have
        // stored a decoded String in it.
        userName_ = other.userName_;
        onChanged();
      }
      if (!other.getAvatar().isEmpty()) {
        avatar_ = other.avatar_;
        onChanged();
      }
      if (other.getScore() != 0L) {
        setScore(other.getScore());
      }
      // Adds the other message's unknown fields to the ones already held instead of replacing
      // them.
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
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      BasicUserScoreProto parsedMessage = null;
      try {
        // parsePartialFrom skips the initialization check, leaving any checking to build.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Keeps whatever was read before the failure so the finally block merges it.
        // unwrapIOException then rethrows the underlying IOException when there was one.
        parsedMessage = (BasicUserScoreProto) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          // Runs on both success and failure, so a partial parse still changes this builder before
          // the exception reaches the caller.
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    public long userId_ ;
    /**
     * <pre>
     * 用户id
     * </pre>
     *
     * <code>uint64 userId = 1;</code>
     * @return The userId.
     */
    @Override
    public long getUserId() {
      return userId_;
    }
    /**
     * <pre>
     * 用户id
     * </pre>
     *
     * <code>uint64 userId = 1;</code>
     * @param value The userId to set.
     * @return This builder for chaining.
     */
    public Builder setUserId(long value) {
      // Same isSupport guard as setRepeatedField, here for the primitive long argument.
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      userId_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 用户id
     * </pre>
     *
     * <code>uint64 userId = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearUserId() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      userId_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Like the message field, holds either a String or a ByteString. The default "" is a String.
     */
    public Object userName_ = "";
    /**
     * <pre>
     * 用户名称
     * </pre>
     *
     * <code>string userName = 2;</code>
     * @return The userName.
     */
    @Override
    public String getUserName() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "18");
      if (proxyResult != PatchProxyResult.class) {
        return (String) proxyResult;
      }

      Object ref = userName_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // Keeps the decoded String, so repeated reads do not decode again.
        userName_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * 用户名称
     * </pre>
     *
     * <code>string userName = 2;</code>
     * @return The bytes for userName.
     */
    @Override
    public ByteString
        getUserNameBytes() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "19");
      if (proxyResult != PatchProxyResult.class) {
        return (ByteString) proxyResult;
      }

      Object ref = userName_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        // Keeps the encoded bytes, so writing the same value again needs no encoding.
        userName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * 用户名称
     * </pre>
     *
     * <code>string userName = 2;</code>
     * @param value The userName to set.
     * @return This builder for chaining.
     */
    public Builder setUserName(
        String value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      // Null is rejected. An empty string is accepted and is written to the wire the same as
      // clearing.
      if (value == null) {
    throw new NullPointerException();
  }

      userName_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 用户名称
     * </pre>
     *
     * <code>string userName = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearUserName() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "21");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      // The default instance's userName is always "", so this is the same as setting an empty
      // string.
      userName_ = getDefaultInstance().getUserName();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 用户名称
     * </pre>
     *
     * <code>string userName = 2;</code>
     * @param value The bytes for userName to set.
     * @return This builder for chaining.
     */
    public Builder setUserNameBytes(
        ByteString value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      if (value == null) {
    throw new NullPointerException();
  }
  // Throws IllegalArgumentException when the bytes are not valid UTF-8, so the field never holds
  // bytes that getUserName could not decode.
  checkByteStringIsUtf8(value);

      userName_ = value;
      onChanged();
      return this;
    }

    public Object avatar_ = "";
    /**
     * <code>string avatar = 3;</code>
     * @return The avatar.
     */
    @Override
    public String getAvatar() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "23");
      if (proxyResult != PatchProxyResult.class) {
        return (String) proxyResult;
      }

      Object ref = avatar_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        avatar_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string avatar = 3;</code>
     * @return The bytes for avatar.
     */
    @Override
    public ByteString
        getAvatarBytes() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "24");
      if (proxyResult != PatchProxyResult.class) {
        return (ByteString) proxyResult;
      }

      Object ref = avatar_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        avatar_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string avatar = 3;</code>
     * @param value The avatar to set.
     * @return This builder for chaining.
     */
    public Builder setAvatar(
        String value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      // Null is rejected, as in setUserName. An empty string is written to the wire the same as
      // clearing.
      if (value == null) {
    throw new NullPointerException();
  }

      avatar_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string avatar = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearAvatar() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "26");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      // Resets to the default instance's avatar, which is always "".
      avatar_ = getDefaultInstance().getAvatar();
      onChanged();
      return this;
    }
    /**
     * <code>string avatar = 3;</code>
     * @param value The bytes for avatar to set.
     * @return This builder for chaining.
     */
    public Builder setAvatarBytes(
        ByteString value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "27");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 before storing them, as setUserNameBytes does.
  checkByteStringIsUtf8(value);

      avatar_ = value;
      onChanged();
      return this;
    }

    public long score_ ;
    /**
     * <code>int64 score = 4;</code>
     * @return The score.
     */
    @Override
    public long getScore() {
      return score_;
    }
    /**
     * <code>int64 score = 4;</code>
     * @param value The score to set.
     * @return This builder for chaining.
     */
    public Builder setScore(long value) {
      // Same isSupport guard as setUserId.
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "28");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      score_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int64 score = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearScore() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "29");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      score_ = 0L;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "30");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Replaces the whole unknown field set instead of adding to it, unlike mergeUnknownFields
      // below.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "31");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.mergeUnknownFields(unknownFields);
    }
  }

  public static final BasicUserScoreProto DEFAULT_INSTANCE;
  static {
    // Built with the no-argument constructor, so every accessor on it returns 0 or "". newBuilder,
    // getDefaultInstance and the identity check in the typed mergeFrom all use this object.
    DEFAULT_INSTANCE = new BasicUserScoreProto();
  }

  public static BasicUserScoreProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Parser<BasicUserScoreProto>
      PARSER = new AbstractParser<BasicUserScoreProto>() {
    @Override
    public BasicUserScoreProto parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (proxyResult != PatchProxyResult.class) {
        return (BasicUserScoreProto) proxyResult;
      }
      // Each call builds a new message through the stream constructor, so a parsed message shares
      // no state with earlier parses.
      return new BasicUserScoreProto(input, extensionRegistry);
    }
  };

  public static Parser<BasicUserScoreProto> parser() {
    return PARSER;
  }

}
