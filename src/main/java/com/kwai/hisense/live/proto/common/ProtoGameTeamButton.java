/*
 * Defines an immutable message with three string fields (button color, button text, comment text)
 * numbered 1 to 3, plus a mutable Builder, a stream-parsing constructor and a shared PARSER. Data
 * enters either through the Builder, whose buildPartial hands its three field references to a new
 * instance, or through PARSER, which reads tagged fields from a CodedInputStream and keeps
 * unrecognised ones in an UnknownFieldSet. Each string field is stored as an Object holding either
 * a String or a ByteString, and the getters convert and cache the other form on demand. Most
 * methods first ask PatchProxy for a replacement result and return it in place of their own body
 * whenever the answer is not the PatchProxyResult.class sentinel. Serialization, size, equality
 * and hashing all go through those getters, and empty strings are never written to the output.
 */
package com.kwai.hisense.live.proto.common;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Instances come from buildPartial or from the parsing constructor; after that, the getters only
 * swap a field between its String and ByteString forms, which leaves the value they report
 * unchanged.
 */
public final class ProtoGameTeamButton extends
    com.google.protobuf.GeneratedMessageV3 implements
    ProtoGameTeamButtonOrBuilder {

  public static final long serialVersionUID = 0L;

  // Use ProtoGameTeamButton.newBuilder() to construct.
  private ProtoGameTeamButton(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * The three fields start as empty strings, the proto3 default; DEFAULT_INSTANCE and the parsing
   * constructor both begin from this state, so any field absent from the input stays "".
   */
  public ProtoGameTeamButton() {
    buttonColor_ = "";
    buttonText_ = "";
    commentText_ = "";
  }

  /**
   * Holds fields this class does not recognise, collected while parsing or taken from the builder;
   * writeTo, getSerializedSize, equals and hashCode all include them.
   */
  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * Reads tags until the input ends. Each tag is (field number << 3) | wire type, so string field
   * 1 with the length-delimited wire type 2 arrives as 8 + 2 = 10, field 2 as 16 + 2 = 18 and
   * field 3 as 24 + 2 = 26. A repeated tag overwrites the earlier value, so the last occurrence
   * wins.
   */
  private ProtoGameTeamButton(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    this();
    // The registry must be non-null even though this message reads no extensions.
    if (extensionRegistry == null) {
      throw new java.lang.NullPointerException();
    }
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of input, which ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            // readStringRequireUtf8 rejects bytes that are not valid UTF-8, so every stored value
            // can later be decoded without loss.
            buttonColor_ = input.readStringRequireUtf8();
            break;
          }
          case 18: {
            buttonText_ = input.readStringRequireUtf8();
            break;
          }
          case 26: {
            commentText_ = input.readStringRequireUtf8();
            break;
          }
          // Any other tag, including a known field number sent with a different wire type, is kept
          // in the unknown-field set so it survives re-serialization; a false return stops
          // parsing.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // The fields read so far stay on this object, and setUnfinishedMessage attaches it so
      // callers such as Builder.mergeFrom can still use the partial result.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O failures are wrapped, so this constructor only throws
      // InvalidProtocolBufferException, still carrying the partial message.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // The finally block runs on success and on failure alike, so even a partial message receives
      // the unknown fields collected before the error.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
    return HisenseCommonProto.protoGameTeamButtonDescriptor;
  }

  public FieldAccessorTable internalGetFieldAccessorTable() {
    // PatchProxy.apply returns PatchProxyResult.class when it has no replacement; any other value
    // is cast and returned instead of running the code below. Each method of the class uses its
    // own string key, here "1", and the same pattern repeats through the file.
    Object proxyResult = PatchProxy.apply(null, this, ProtoGameTeamButton.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (FieldAccessorTable) proxyResult;
    }
    // Returns the reflection table for this class and its Builder, initializing its accessors on
    // first use.
    return HisenseCommonProto.protoGameTeamButtonFieldAccessorTable
        .ensureFieldAccessorsInitialized(ProtoGameTeamButton.class,
            com.kwai.hisense.live.proto.common.ProtoGameTeamButton.Builder.class);
  }

  public static final int BUTTON_COLOR_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString with the UTF-8 bytes; volatile, so a form cached by one
   * thread's getter is visible to others. Both forms are immutable, so swapping between them never
   * changes the value.
   */
  public volatile java.lang.Object buttonColor_;
  /**
   * <code>string button_color = 1;</code>
   */
  public String getButtonColor() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoGameTeamButton.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    java.lang.Object ref = buttonColor_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      // After parsing, the field holds a ByteString; the first call decodes it with toStringUtf8
      // and stores the String, so later calls return it without decoding again.
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      buttonColor_ = s;
      return s;
    }
  }
  /**
   * <code>string button_color = 1;</code>
   */
  public com.google.protobuf.ByteString
      getButtonColorBytes() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoGameTeamButton.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (com.google.protobuf.ByteString) proxyResult;
    }
    java.lang.Object ref = buttonColor_;
    // The reverse conversion: a String is encoded to UTF-8 once and cached, so writeTo and
    // getSerializedSize, which call this on every pass, reuse the bytes. For example "red" becomes
    // a three-byte ByteString.
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      buttonColor_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int BUTTON_TEXT_FIELD_NUMBER = 2;
  /**
   * Same dual String or ByteString storage as buttonColor_, for field 2.
   */
  public volatile java.lang.Object buttonText_;
  /**
   * <code>string button_text = 2;</code>
   */
  public String getButtonText() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoGameTeamButton.class, "4");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    java.lang.Object ref = buttonText_;
    // Same decode-and-cache step as getButtonColor.
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      buttonText_ = s;
      return s;
    }
  }
  /**
   * <code>string button_text = 2;</code>
   */
  public com.google.protobuf.ByteString
      getButtonTextBytes() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoGameTeamButton.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return (com.google.protobuf.ByteString) proxyResult;
    }
    java.lang.Object ref = buttonText_;
    // Same encode-and-cache step as getButtonColorBytes.
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      buttonText_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int COMMENT_TEXT_FIELD_NUMBER = 3;
  /**
   * Same dual String or ByteString storage as buttonColor_, for field 3.
   */
  public volatile java.lang.Object commentText_;
  /**
   * <code>string comment_text = 3;</code>
   */
  public String getCommentText() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoGameTeamButton.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    java.lang.Object ref = commentText_;
    // Same decode-and-cache step as getButtonColor.
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      commentText_ = s;
      return s;
    }
  }
  /**
   * <code>string comment_text = 3;</code>
   */
  public com.google.protobuf.ByteString
      getCommentTextBytes() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoGameTeamButton.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return (com.google.protobuf.ByteString) proxyResult;
    }
    java.lang.Object ref = commentText_;
    // Same encode-and-cache step as getButtonColorBytes.
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      commentText_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  /**
   * Cache for isInitialized: -1 means not yet checked, 1 means true, 0 means false.
   */
  public byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // The message has no required fields, so the first check succeeds and stores 1.
    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // When applyVoidOneRefs reports true, the method returns without writing anything itself.
    if (PatchProxy.applyVoidOneRefs(output, this, ProtoGameTeamButton.class, "8")) {
      return;
    }
    // Calling the Bytes getter converts and caches the field as a ByteString, so writeString
    // receives the byte form rather than re-encoding a String. Fields whose bytes are empty are
    // skipped, which is how proto3 omits default values.
    if (!getButtonColorBytes().isEmpty()) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 1, buttonColor_);
    }
    if (!getButtonTextBytes().isEmpty()) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 2, buttonText_);
    }
    if (!getCommentTextBytes().isEmpty()) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 3, commentText_);
    }
    // Unknown fields kept from parsing are appended after the known ones, so data under tags this
    // class does not handle is passed on when the message is re-serialized.
    unknownFields.writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoGameTeamButton.class, "9");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // memoizedSize is -1 until the first computation; once stored, the cached total is returned
    // without recomputing.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Each non-empty field costs one tag byte, a varint length and the bytes: buttonColor "red"
    // gives 1 + 1 + 3 = 5, while a 200-byte value needs a two-byte length, giving 1 + 2 + 200 =
    // 203.
    if (!getButtonColorBytes().isEmpty()) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(1, buttonColor_);
    }
    if (!getButtonTextBytes().isEmpty()) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(2, buttonText_);
    }
    if (!getCommentTextBytes().isEmpty()) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(3, commentText_);
    }
    // Unknown fields add their own encoded size, matching what writeTo emits after the known
    // fields.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, ProtoGameTeamButton.class, "10");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    if (obj == this) {
     return true;
    }
    // An object of another type falls back to the superclass comparison rather than returning
    // false directly.
    if (!(obj instanceof com.kwai.hisense.live.proto.common.ProtoGameTeamButton)) {
      return super.equals(obj);
    }
    com.kwai.hisense.live.proto.common.ProtoGameTeamButton other = (com.kwai.hisense.live.proto.common.ProtoGameTeamButton) obj;

    // Fields are compared as decoded Strings, so an instance holding ByteString forms equals one
    // holding String forms with the same text; unknown fields must match too.
    if (!getButtonColor()
        .equals(other.getButtonColor())) return false;
    if (!getButtonText()
        .equals(other.getButtonText())) return false;
    if (!getCommentText()
        .equals(other.getCommentText())) return false;
    return unknownFields.equals(other.unknownFields);
  }

  @Override
  public int hashCode() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoGameTeamButton.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // A stored 0 means not yet computed, so a hash that happens to equal 0 is recomputed on each
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes in the descriptor, then each field number followed by its String value, then the
    // unknown fields, each step with a fixed multiplier; using the same String getters as equals
    // keeps equal messages at equal hashes.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + BUTTON_COLOR_FIELD_NUMBER;
    hash = (53 * hash) + getButtonColor().hashCode();
    hash = (37 * hash) + BUTTON_TEXT_FIELD_NUMBER;
    hash = (53 * hash) + getButtonText().hashCode();
    hash = (37 * hash) + COMMENT_TEXT_FIELD_NUMBER;
    hash = (53 * hash) + getCommentText().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static com.kwai.hisense.live.proto.common.ProtoGameTeamButton parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, ProtoGameTeamButton.class, "12");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.ProtoGameTeamButton) proxyResult;
    }
    // Every parseFrom overload ends in PARSER, which builds through the stream constructor;
    // malformed input raises InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static com.kwai.hisense.live.proto.common.ProtoGameTeamButton parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoGameTeamButton.class, "13");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.ProtoGameTeamButton) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.kwai.hisense.live.proto.common.ProtoGameTeamButton parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, ProtoGameTeamButton.class, "14");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.ProtoGameTeamButton) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static com.kwai.hisense.live.proto.common.ProtoGameTeamButton parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoGameTeamButton.class, "15");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.ProtoGameTeamButton) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.kwai.hisense.live.proto.common.ProtoGameTeamButton parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, ProtoGameTeamButton.class, "16");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.ProtoGameTeamButton) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static com.kwai.hisense.live.proto.common.ProtoGameTeamButton parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoGameTeamButton.class, "17");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.ProtoGameTeamButton) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.kwai.hisense.live.proto.common.ProtoGameTeamButton parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, ProtoGameTeamButton.class, "18");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.ProtoGameTeamButton) proxyResult;
    }
    // The InputStream and CodedInputStream variants go through parseWithIOException, which lets a
    // plain IOException from the stream surface as an IOException rather than as a protocol error.
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.kwai.hisense.live.proto.common.ProtoGameTeamButton parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoGameTeamButton.class, "19");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.ProtoGameTeamButton) proxyResult;
    }
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static com.kwai.hisense.live.proto.common.ProtoGameTeamButton parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, ProtoGameTeamButton.class, "20");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.ProtoGameTeamButton) proxyResult;
    }
    // The delimited variants first read a varint length prefix and parse only that many bytes, so
    // several messages can follow one another in one stream; they return null if the stream is
    // already at its end.
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static com.kwai.hisense.live.proto.common.ProtoGameTeamButton parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoGameTeamButton.class, "21");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.ProtoGameTeamButton) proxyResult;
    }
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static com.kwai.hisense.live.proto.common.ProtoGameTeamButton parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, ProtoGameTeamButton.class, "22");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.ProtoGameTeamButton) proxyResult;
    }
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.kwai.hisense.live.proto.common.ProtoGameTeamButton parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoGameTeamButton.class, "23");
    if (proxyResult != PatchProxyResult.class) {
      return (com.kwai.hisense.live.proto.common.ProtoGameTeamButton) proxyResult;
    }
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public Builder newBuilderForType() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoGameTeamButton.class, "24");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Like newBuilder(), this returns an empty builder and does not copy this instance's fields.
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object proxyResult = PatchProxy.apply(null, null, ProtoGameTeamButton.class, "25");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // toBuilder on DEFAULT_INSTANCE takes its fresh-Builder branch, so the result starts with all
    // three fields empty.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(com.kwai.hisense.live.proto.common.ProtoGameTeamButton prototype) {
    Object proxyResult = PatchProxy.applyOneRefs(prototype, null, ProtoGameTeamButton.class, "26");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Starts empty and merges the prototype, so only its non-empty fields and its unknown fields
    // are copied.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Builder toBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoGameTeamButton.class, "27");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Merging the default instance would copy nothing, so a plain Builder is returned for it; any
    // other instance is merged field by field.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object proxyResult = PatchProxy.applyOneRefs(parent, this, ProtoGameTeamButton.class, "28");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // The parent is kept by the Builder so that onChanged calls can notify it of edits.
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * Mutable counterpart of the message: holds the same three fields, each starting as "", filled
   * by setters, merges or stream parsing, and turned into a message by build or buildPartial.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      com.kwai.hisense.live.proto.common.ProtoGameTeamButtonOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return HisenseCommonProto.protoGameTeamButtonDescriptor;
    }

    @java.lang.Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGameTeamButton.Builder.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (FieldAccessorTable) proxyResult;
      }
      return HisenseCommonProto.protoGameTeamButtonFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.kwai.hisense.live.proto.common.ProtoGameTeamButton.class, com.kwai.hisense.live.proto.common.ProtoGameTeamButton.Builder.class);
    }

    // Construct using com.kwai.hisense.live.proto.common.ProtoGameTeamButton.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, ProtoGameTeamButton.Builder.class, "2")) {
        return;
      }
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @java.lang.Override
    public Builder clear() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGameTeamButton.Builder.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // super.clear resets the unknown fields; the three fields are then set back to "" directly.
      super.clear();
      buttonColor_ = "";

      buttonText_ = "";

      commentText_ = "";

      return this;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseCommonProto.protoGameTeamButtonDescriptor;
    }

    @java.lang.Override
    public com.kwai.hisense.live.proto.common.ProtoGameTeamButton getDefaultInstanceForType() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGameTeamButton.Builder.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.ProtoGameTeamButton) proxyResult;
      }
      // Returns the same shared DEFAULT_INSTANCE that mergeFrom compares against by identity.
      return com.kwai.hisense.live.proto.common.ProtoGameTeamButton.getDefaultInstance();
    }

    @java.lang.Override
    public com.kwai.hisense.live.proto.common.ProtoGameTeamButton build() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGameTeamButton.Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.ProtoGameTeamButton) proxyResult;
      }
      com.kwai.hisense.live.proto.common.ProtoGameTeamButton result = buildPartial();
      // isInitialized only reports false when memoizedIsInitialized holds 0, which this class
      // never assigns, so build returns the same result as buildPartial.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public com.kwai.hisense.live.proto.common.ProtoGameTeamButton buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGameTeamButton.Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.ProtoGameTeamButton) proxyResult;
      }
      // The field objects are shared rather than copied; because Strings and ByteStrings are
      // immutable, later setter calls on this builder replace its own references without affecting
      // the built message.
      com.kwai.hisense.live.proto.common.ProtoGameTeamButton result = new com.kwai.hisense.live.proto.common.ProtoGameTeamButton(this);
      result.buttonColor_ = buttonColor_;
      result.buttonText_ = buttonText_;
      result.commentText_ = commentText_;
      // onBuilt tells the builder base class that a message has been produced from the current
      // state.
      onBuilt();
      return result;
    }

    @java.lang.Override
    public Builder clone() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGameTeamButton.Builder.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clone();
    }
    @java.lang.Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, ProtoGameTeamButton.Builder.class, "8");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.setField(field, value);
    }
    @java.lang.Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      Object proxyResult = PatchProxy.applyOneRefs(field, this, ProtoGameTeamButton.Builder.class, "9");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clearField(field);
    }
    @java.lang.Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      Object proxyResult = PatchProxy.applyOneRefs(oneof, this, ProtoGameTeamButton.Builder.class, "10");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clearOneof(oneof);
    }
    @java.lang.Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, Object value) {
      // Unlike the other hooks, this one asks PatchProxy.isSupport first and only then calls
      // applyThreeRefs, which boxes index into an Integer.
      if (PatchProxy.isSupport(ProtoGameTeamButton.Builder.class)) {
        Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, ProtoGameTeamButton.Builder.class, "11");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @java.lang.Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, ProtoGameTeamButton.Builder.class, "12");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.addRepeatedField(field, value);
    }
    @java.lang.Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, ProtoGameTeamButton.Builder.class, "13");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // A message of this exact type uses the typed merge below; any other Message goes through
      // the reflective superclass merge.
      if (other instanceof com.kwai.hisense.live.proto.common.ProtoGameTeamButton) {
        return mergeFrom((com.kwai.hisense.live.proto.common.ProtoGameTeamButton)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(com.kwai.hisense.live.proto.common.ProtoGameTeamButton other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, ProtoGameTeamButton.Builder.class, "14");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Merging the default instance changes nothing, so it returns early without calling
      // onChanged.
      if (other == com.kwai.hisense.live.proto.common.ProtoGameTeamButton.getDefaultInstance()) return this;
      // Only non-empty fields overwrite: with this builder holding color "red" and other holding
      // color "" and text "Go", the result keeps "red" and takes "Go". An empty string in other
      // therefore never clears a field here; the clear methods do that.
      if (!other.getButtonColor().isEmpty()) {
        // The raw field object is taken, so a ByteString form stays a ByteString until a getter
        // converts it.
        buttonColor_ = other.buttonColor_;
        onChanged();
      }
      if (!other.getButtonText().isEmpty()) {
        buttonText_ = other.buttonText_;
        onChanged();
      }
      if (!other.getCommentText().isEmpty()) {
        commentText_ = other.commentText_;
        onChanged();
      }
      // Unknown fields are combined with the ones already held, not replaced.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @java.lang.Override
    public final boolean isInitialized() {
      // There are no required fields, so a builder can be built in any state.
      return true;
    }

    @java.lang.Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, ProtoGameTeamButton.Builder.class, "15");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      com.kwai.hisense.live.proto.common.ProtoGameTeamButton parsedMessage = null;
      try {
        // parsePartialFrom builds a complete message from the stream, which is then merged into
        // this builder like any other instance.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // On a parse error the unfinished message is recovered and the finally block still merges
        // it before the exception leaves, so fields read before the error remain set on this
        // builder. unwrapIOException rethrows an underlying IOException as it was.
        parsedMessage = (com.kwai.hisense.live.proto.common.ProtoGameTeamButton) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Builder copy of field 1, with the same String or ByteString dual form as the message field,
     * though not volatile.
     */
    public Object buttonColor_ = "";
    /**
     * <code>string button_color = 1;</code>
     */
    public String getButtonColor() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGameTeamButton.Builder.class, "16");
      if (proxyResult != PatchProxyResult.class) {
        return (String) proxyResult;
      }
      Object ref = buttonColor_;
      // A ByteString here comes from setButtonColorBytes or from a merged message; it is decoded
      // once and the String is cached.
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        buttonColor_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string button_color = 1;</code>
     */
    public com.google.protobuf.ByteString
        getButtonColorBytes() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGameTeamButton.Builder.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.ByteString) proxyResult;
      }
      Object ref = buttonColor_;
      // Encodes a String to UTF-8 once and caches the bytes, mirroring the message-side getter.
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        buttonColor_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <code>string button_color = 1;</code>
     */
    public Builder setButtonColor(
        String value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoGameTeamButton.Builder.class, "18");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // null is rejected with a NullPointerException; "" is the value that means unset.
      if (value == null) {
    throw new NullPointerException();
  }
  
      buttonColor_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string button_color = 1;</code>
     */
    public Builder clearButtonColor() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGameTeamButton.Builder.class, "19");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      // Resets to the default instance's value, which is "".
      buttonColor_ = getDefaultInstance().getButtonColor();
      onChanged();
      return this;
    }
    /**
     * <code>string button_color = 1;</code>
     */
    public Builder setButtonColorBytes(
        com.google.protobuf.ByteString value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoGameTeamButton.Builder.class, "20");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects byte strings that are not valid UTF-8, so getButtonColor can later decode them without
  // loss.
  checkByteStringIsUtf8(value);
      
      buttonColor_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder copy of field 2, handled exactly like buttonColor_.
     */
    public Object buttonText_ = "";
    /**
     * <code>string button_text = 2;</code>
     */
    public String getButtonText() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGameTeamButton.Builder.class, "21");
      if (proxyResult != PatchProxyResult.class) {
        return (String) proxyResult;
      }
      Object ref = buttonText_;
      // Decodes and caches a ByteString form, as getButtonColor does.
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        buttonText_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string button_text = 2;</code>
     */
    public com.google.protobuf.ByteString
        getButtonTextBytes() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGameTeamButton.Builder.class, "22");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.ByteString) proxyResult;
      }
      Object ref = buttonText_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        buttonText_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <code>string button_text = 2;</code>
     */
    public Builder setButtonText(
        String value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoGameTeamButton.Builder.class, "23");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // null is rejected; use clearButtonText to return the field to "".
      if (value == null) {
    throw new NullPointerException();
  }
  
      buttonText_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string button_text = 2;</code>
     */
    public Builder clearButtonText() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGameTeamButton.Builder.class, "24");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      // Resets to the default instance's value, which is "".
      buttonText_ = getDefaultInstance().getButtonText();
      onChanged();
      return this;
    }
    /**
     * <code>string button_text = 2;</code>
     */
    public Builder setButtonTextBytes(
        com.google.protobuf.ByteString value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoGameTeamButton.Builder.class, "25");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects byte strings that are not valid UTF-8, as setButtonColorBytes does.
  checkByteStringIsUtf8(value);
      
      buttonText_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder copy of field 3, handled exactly like buttonColor_.
     */
    public Object commentText_ = "";
    /**
     * <code>string comment_text = 3;</code>
     */
    public String getCommentText() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGameTeamButton.Builder.class, "26");
      if (proxyResult != PatchProxyResult.class) {
        return (String) proxyResult;
      }
      Object ref = commentText_;
      // Decodes and caches a ByteString form, as getButtonColor does.
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        commentText_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string comment_text = 3;</code>
     */
    public com.google.protobuf.ByteString
        getCommentTextBytes() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGameTeamButton.Builder.class, "27");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.ByteString) proxyResult;
      }
      Object ref = commentText_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        commentText_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <code>string comment_text = 3;</code>
     */
    public Builder setCommentText(
        String value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoGameTeamButton.Builder.class, "28");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // null is rejected; use clearCommentText to return the field to "".
      if (value == null) {
    throw new NullPointerException();
  }
  
      commentText_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string comment_text = 3;</code>
     */
    public Builder clearCommentText() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoGameTeamButton.Builder.class, "29");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      // Resets to the default instance's value, which is "".
      commentText_ = getDefaultInstance().getCommentText();
      onChanged();
      return this;
    }
    /**
     * <code>string comment_text = 3;</code>
     */
    public Builder setCommentTextBytes(
        com.google.protobuf.ByteString value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoGameTeamButton.Builder.class, "30");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects byte strings that are not valid UTF-8, as setButtonColorBytes does.
  checkByteStringIsUtf8(value);
      
      commentText_ = value;
      onChanged();
      return this;
    }
    @java.lang.Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, ProtoGameTeamButton.Builder.class, "31");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Replaces the builder's unknown fields as a whole, while mergeUnknownFields below combines
      // them with those already held.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, ProtoGameTeamButton.Builder.class, "32");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared empty instance created once in the static block; newBuilder, toBuilder and
   * Builder.mergeFrom compare against it by identity.
   */
  public static final com.kwai.hisense.live.proto.common.ProtoGameTeamButton DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new com.kwai.hisense.live.proto.common.ProtoGameTeamButton();
  }

  public static com.kwai.hisense.live.proto.common.ProtoGameTeamButton getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @java.lang.Override
  public com.kwai.hisense.live.proto.common.ProtoGameTeamButton getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Single parser used by every parseFrom overload and by Builder.mergeFrom; its parsePartialFrom
   * returns whatever the stream constructor built, and the library's parseFrom methods then check
   * it before returning.
   */
  public static final com.google.protobuf.Parser<ProtoGameTeamButton>
      PARSER = new com.google.protobuf.AbstractParser<ProtoGameTeamButton>() {
    @java.lang.Override
    public ProtoGameTeamButton parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // the patch key is this anonymous parser class itself
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoGameTeamButton) proxyResult;
      }
      // The stream constructor does the reading, and any error it throws carries the message
      // parsed so far.
      return new ProtoGameTeamButton(input, extensionRegistry);
    }
  };

  public static com.google.protobuf.Parser<ProtoGameTeamButton> parser() {
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<ProtoGameTeamButton> getParserForType() {
    return PARSER;
  }

}
