/*
 * Defines an immutable protobuf message with three proto3 scalar fields: an int32 at field 1, a
 * UTF-8 string at field 2 and an int64 at field 3, together with a mutable Builder for assembling
 * it. Bytes enter through the static parseFrom overloads or PARSER, which all end in the private
 * stream constructor; that constructor decodes tags in a loop and keeps unrecognised fields in
 * unknownFields. Built instances serialize through writeTo and getSerializedSize, skipping any
 * field still at its zero default. The string field is held as either a String or a ByteString and
 * converted lazily on access. Almost every method first asks PatchProxy for a replacement result
 * and returns it when one is supplied.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class PrileTecMode extends GeneratedMessageV3 implements PrileTecModeOrBuilder {
  public static final long serialVersionUID = 0L;
  public static final PrileTecMode DEFAULT_INSTANCE = new PrileTecMode();

  /**
   * Shared parser used by every static parseFrom overload and by Builder.mergeFrom; each call
   * builds a new instance, so one parser object serves all threads.
   */
  public static final Parser<PrileTecMode> PARSER = new AbstractParser<PrileTecMode>() {
    @Override
    public PrileTecMode parsePartialFrom(com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Patches for the parser are keyed by this anonymous parser class.
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      // PatchProxyResult.class is the sentinel for "no replacement"; any other value is returned
      // as the parse result without reading the input.
      if (proxyResult != PatchProxyResult.class) {
        return (PrileTecMode) proxyResult;
      }
      // Parsing happens entirely inside the private stream constructor, which attaches the partly
      // filled message to any InvalidProtocolBufferException it throws.
      return new PrileTecMode(input, extensionRegistry);
    }
  };

  public static Parser<PrileTecMode> parser() {
    return PARSER;
  }

  /**
   * Field numbers must match the wire tags decoded in the parsing constructor, where tag = (field
   * number << 3) | wire type.
   */
  public static final int PK_MODE_FIELD_NUMBER = 1;
  /**
   * Zero is both the proto3 default and the "absent" marker, so a value of 0 is never written and
   * cannot be told apart from an unset field.
   */
  public int pkMode_;
  public static final int MODE_NAME_FIELD_NUMBER = 2;
  /**
   * Holds either a String or a UTF-8 ByteString; getModeName and getModeNameBytes swap the cached
   * form on demand. It is volatile so a thread reading the field sees a fully published object
   * after another thread swaps it.
   */
  public volatile Object modeName_;
  public static final int FOLLOW_SCATTER_MS_FIELD_NUMBER = 3;
  public long followScatterMs_;
  /**
   * Tri-state cache for isInitialized: -1 means not computed yet, 1 means initialized, 0 means not
   * initialized.
   */
  public byte memoizedIsInitialized = -1;

  // Use PrileTecMode.newBuilder() to construct.
  private PrileTecMode(GeneratedMessageV3.Builder<?> builder) {
    // Unknown fields and other base state come from the builder; Builder.buildPartial copies the
    // three field values in after this returns.
    super(builder);
  }

  /**
   * Sets the proto3 defaults; DEFAULT_INSTANCE is built with this, and the parsing constructor
   * calls it first so any field missing from the input keeps these values.
   */
  public PrileTecMode() {
    pkMode_ = 0;
    modeName_ = "";
    followScatterMs_ = 0L;
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }

  private PrileTecMode(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    this();
    // A null registry fails here with NullPointerException before any byte is read.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, which ends the loop through case 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 8 is field 1 with wire type 0 (varint): (1 << 3) | 0.
          case 8: {

            pkMode_ = input.readInt32();
            break;
          }
          // Tag 18 is field 2 with wire type 2 (length-delimited): (2 << 3) | 2.
          // readStringRequireUtf8 rejects invalid UTF-8 with an InvalidProtocolBufferException
          // instead of storing it.
          case 18: {
            String s = input.readStringRequireUtf8();

            modeName_ = s;
            break;
          }
          // Tag 24 is field 3 with wire type 0: (3 << 3) | 0. If a field appears more than once,
          // the last value read wins.
          case 24: {

            followScatterMs_ = input.readInt64();
            break;
          }
          default: {
            // Any other tag, including a known field number sent with the wrong wire type, is kept
            // in unknownFields so it survives re-serialization. A false return, as for an
            // end-group tag, stops the loop.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // The partly parsed message is attached so callers such as Builder.mergeFrom can still
      // recover the fields read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // This runs in finally so the unknown fields gathered so far are set even when parsing
      // throws, keeping the unfinished message in a consistent state.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.k0;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    Object proxyResult = PatchProxy.apply(null, this, PrileTecMode.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (FieldAccessorTable) proxyResult;
    }

    return HisenseKlinkMsgProto.l0
        .ensureFieldAccessorsInitialized(
            PrileTecMode.class, Builder.class);
  }

  /**
   * <code>int32 pk_mode = 1;</code>
   * @return The pkMode.
   */
  @Override
  public int getPkMode() {
    return pkMode_;
  }

  /**
   * <code>string mode_name = 2;</code>
   * @return The modeName.
   */
  @Override
  public String getModeName() {
    Object proxyResult = PatchProxy.apply(null, this, PrileTecMode.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }

    // A parsed or built message may hold the string as a ByteString; the first call decodes it and
    // caches the String so later calls skip decoding.
    Object ref = modeName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      // Replacing the field is harmless because both forms carry the same text; the volatile field
      // publishes the new object.
      modeName_ = s;
      return s;
    }
  }
  /**
   * <code>string mode_name = 2;</code>
   * @return The bytes for modeName.
   */
  @Override
  public com.google.protobuf.ByteString
      getModeNameBytes() {
    Object proxyResult = PatchProxy.apply(null, this, PrileTecMode.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (com.google.protobuf.ByteString) proxyResult;
    }

    // Reverse of getModeName: encodes a String once to UTF-8 and caches the bytes, which writeTo
    // and getSerializedSize rely on to test for emptiness cheaply.
    Object ref = modeName_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      modeName_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  /**
   * <code>int64 follow_scatter_ms = 3;</code>
   * @return The followScatterMs.
   */
  @Override
  public long getFollowScatterMs() {
    return followScatterMs_;
  }

  @Override
  public final boolean isInitialized() {
    // The message has no required fields, so the first call stores 1 and returns true.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws IOException {
    // A true result means a patch has already handled the write, and nothing is written here.
    if (PatchProxy.applyVoidOneRefs(output, this, PrileTecMode.class, "4")) {
      return;
    }
    // Fields are written in field-number order and only when non-default. For example pkMode_ = 5
    // writes the two bytes 0x08 0x05, and a default instance writes only its unknown fields.
    if (pkMode_ != 0) {
      output.writeInt32(1, pkMode_);
    }
    // getModeNameBytes is called first so modeName_ is already a ByteString when writeString reads
    // it, avoiding a second UTF-8 encode.
    if (!getModeNameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, modeName_);
    }
    if (followScatterMs_ != 0L) {
      output.writeInt64(3, followScatterMs_);
    }
    // Unknown fields kept during parsing are written back after the known ones.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object proxyResult = PatchProxy.apply(null, this, PrileTecMode.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }

    // memoizedSize is -1 until the first computation; caching is sound because a built message's
    // fields do not change.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Size counts a tag byte plus the varint. Example: pkMode_ = 5 adds 2 bytes, while a negative
    // pkMode_ adds 11 because int32 negatives are sign-extended to a 10-byte varint.
    if (pkMode_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(1, pkMode_);
    }
    // For modeName_ = "abc" this adds 5 bytes: one tag byte, one length byte and three content
    // bytes.
    if (!getModeNameBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, modeName_);
    }
    // For followScatterMs_ = 1500 this adds 3 bytes: one tag byte and a two-byte varint, since
    // 1500 is below 16384.
    if (followScatterMs_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(3, followScatterMs_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, PrileTecMode.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }

    if (obj == this) {
     return true;
    }
    // Any other message type falls back to the base class comparison instead of returning false
    // straight away.
    if (!(obj instanceof PrileTecMode)) {
      return super.equals(obj);
    }
    PrileTecMode other = (PrileTecMode) obj;

    if (getPkMode()
        != other.getPkMode()) return false;
    // Comparing through getModeName makes the String and ByteString forms compare equal; the call
    // may also swap the cached form in either object.
    if (!getModeName()
        .equals(other.getModeName())) return false;
    if (getFollowScatterMs()
        != other.getFollowScatterMs()) return false;
    // Two messages with equal known fields but different preserved unknown fields are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object proxyResult = PatchProxy.apply(null, this, PrileTecMode.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }

    // Zero marks "not yet computed", so a hash that works out to exactly 0 is recomputed on every
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each field contributes its field number (times 37) and then its value (times 53), so
    // swapping values between fields changes the hash; hashLong folds the 64-bit value into an
    // int.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + PK_MODE_FIELD_NUMBER;
    hash = (53 * hash) + getPkMode();
    hash = (37 * hash) + MODE_NAME_FIELD_NUMBER;
    hash = (53 * hash) + getModeName().hashCode();
    hash = (37 * hash) + FOLLOW_SCATTER_MS_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        getFollowScatterMs());
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * The parseFrom overloads each offer a patch hook and otherwise hand the input to PARSER, which
   * fails with InvalidProtocolBufferException if required bytes are missing or malformed.
   */
  public static PrileTecMode parseFrom(
      ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, PrileTecMode.class, "8");
    if (proxyResult != PatchProxyResult.class) {
      return (PrileTecMode) proxyResult;
    }

    return PARSER.parseFrom(data);
  }
  public static PrileTecMode parseFrom(
      ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, PrileTecMode.class, "9");
    if (proxyResult != PatchProxyResult.class) {
      return (PrileTecMode) proxyResult;
    }

    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PrileTecMode parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, PrileTecMode.class, "10");
    if (proxyResult != PatchProxyResult.class) {
      return (PrileTecMode) proxyResult;
    }

    return PARSER.parseFrom(data);
  }
  public static PrileTecMode parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, PrileTecMode.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return (PrileTecMode) proxyResult;
    }

    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PrileTecMode parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, PrileTecMode.class, "12");
    if (proxyResult != PatchProxyResult.class) {
      return (PrileTecMode) proxyResult;
    }

    return PARSER.parseFrom(data);
  }
  public static PrileTecMode parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, PrileTecMode.class, "13");
    if (proxyResult != PatchProxyResult.class) {
      return (PrileTecMode) proxyResult;
    }

    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The stream overloads go through parseWithIOException, which lets a plain IOException from the
   * stream propagate as itself instead of wrapping it.
   */
  public static PrileTecMode parseFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, PrileTecMode.class, "14");
    if (proxyResult != PatchProxyResult.class) {
      return (PrileTecMode) proxyResult;
    }

    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static PrileTecMode parseFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, PrileTecMode.class, "15");
    if (proxyResult != PatchProxyResult.class) {
      return (PrileTecMode) proxyResult;
    }

    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then exactly that many bytes, so several messages can
   * be read one after another from one stream.
   */
  public static PrileTecMode parseDelimitedFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, PrileTecMode.class, "16");
    if (proxyResult != PatchProxyResult.class) {
      return (PrileTecMode) proxyResult;
    }

    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static PrileTecMode parseDelimitedFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, PrileTecMode.class, "17");
    if (proxyResult != PatchProxyResult.class) {
      return (PrileTecMode) proxyResult;
    }

    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static PrileTecMode parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, PrileTecMode.class, "18");
    if (proxyResult != PatchProxyResult.class) {
      return (PrileTecMode) proxyResult;
    }

    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static PrileTecMode parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, PrileTecMode.class, "19");
    if (proxyResult != PatchProxyResult.class) {
      return (PrileTecMode) proxyResult;
    }

    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { 
    Object proxyResult = PatchProxy.apply(null, this, PrileTecMode.class, "20");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }

    // The returned builder starts empty; it takes no values from this instance.
    return newBuilder(); 
  }
  public static Builder newBuilder() {
    Object proxyResult = PatchProxy.apply(null, null, PrileTecMode.class, "21");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }

    // toBuilder on DEFAULT_INSTANCE takes the branch that returns a fresh Builder without merging.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(PrileTecMode prototype) {
    Object proxyResult = PatchProxy.applyOneRefs(prototype, null, PrileTecMode.class, "22");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }

    // mergeFrom copies only the prototype's non-default fields onto the empty builder, which
    // yields the same values as the prototype.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, PrileTecMode.class, "23");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }

    // Merging from the default instance would copy nothing, so a plain new Builder is returned for
    // it.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object proxyResult = PatchProxy.applyOneRefs(parent, this, PrileTecMode.class, "24");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }

    // The parent is notified through onChanged when this builder is modified, which is how a
    // nested builder marks its enclosing builder as dirty.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable, non-thread-safe accumulator for the three fields; build or buildPartial copies the
   * current values into a new immutable message.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      PrileTecModeOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.k0;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (FieldAccessorTable) proxyResult;
      }

      return HisenseKlinkMsgProto.l0
          .ensureFieldAccessorsInitialized(
              PrileTecMode.class, Builder.class);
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
    @Override
    public Builder clear() {
      // super.clear resets the unknown fields, and the three assignments below return each field
      // to its proto3 default.
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      super.clear();
      pkMode_ = 0;

      modeName_ = "";

      followScatterMs_ = 0L;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.k0;
    }

    @Override
    public PrileTecMode getDefaultInstanceForType() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (PrileTecMode) proxyResult;
      }

      return PrileTecMode.getDefaultInstance();
    }

    @Override
    public PrileTecMode build() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (PrileTecMode) proxyResult;
      }

      // build differs from buildPartial only by the isInitialized check, which passes for this
      // message because it has no required fields.
      PrileTecMode result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public PrileTecMode buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (PrileTecMode) proxyResult;
      }

      // Field values are copied by reference; the mode name object may be a String or a
      // ByteString, both immutable, so the builder can keep changing without affecting the result.
      PrileTecMode result = new PrileTecMode(this);
      result.pkMode_ = pkMode_;
      result.modeName_ = modeName_;
      result.followScatterMs_ = followScatterMs_;
      // onBuilt lets the base builder know a message has been produced from it.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      // The clone is produced by the base class; it starts with the same field values as this
      // builder.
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

      // The reflective setters below delegate to the base class, which routes through the field
      // accessor table from internalGetFieldAccessorTable.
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
      // This hook, like those in setPkMode and setFollowScatterMs, is consulted only when
      // PatchProxy.isSupport reports support for Builder.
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
    public Builder mergeFrom(com.google.protobuf.Message other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      // A same-type message takes the typed merge below; any other message is merged field by
      // field through descriptors by the base class.
      if (other instanceof PrileTecMode) {
        return mergeFrom((PrileTecMode)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(PrileTecMode other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      // Merging the default instance is a no-op, so the builder is returned unchanged.
      if (other == PrileTecMode.getDefaultInstance()) return this;
      // Proto3 merge rule: only non-default values overwrite. A message with pkMode 0 cannot reset
      // a builder's pkMode 7 through merging; clearPkMode is needed for that.
      if (other.getPkMode() != 0) {
        setPkMode(other.getPkMode());
      }
      if (!other.getModeName().isEmpty()) {
        // The raw object is copied instead of the decoded String, so a ByteString stays a
        // ByteString and is decoded only when read.
        modeName_ = other.modeName_;
        onChanged();
      }
      if (other.getFollowScatterMs() != 0L) {
        setFollowScatterMs(other.getFollowScatterMs());
      }
      // Unknown fields are merged, not replaced, so fields from both sources are kept.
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
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      PrileTecMode parsedMessage = null;
      try {
        // Fields are parsed into a separate message and then merged, so values in the input
        // replace builder values only where the input value is non-default.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // On a parse error the fields read before the failure are still merged in the finally
        // block, and the exception is rethrown, unwrapped to its underlying IOException where
        // there is one.
        parsedMessage = (PrileTecMode) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Working copy of field 1; it is copied into the message by buildPartial.
     */
    public int pkMode_;
    /**
     * <code>int32 pk_mode = 1;</code>
     * @return The pkMode.
     */
    @Override
    public int getPkMode() {
      return pkMode_;
    }
    /**
     * <code>int32 pk_mode = 1;</code>
     * @param value The pkMode to set.
     * @return This builder for chaining.
     */
    public Builder setPkMode(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      
      // Any int is accepted, and setting 0 gives the same wire result as clearPkMode because zero
      // is omitted on write.
      pkMode_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 pk_mode = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearPkMode() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      
      pkMode_ = 0;
      onChanged();
      return this;
    }

    /**
     * Starts as an empty String; like the message field, it can later hold a ByteString from
     * setModeNameBytes or from mergeFrom.
     */
    public Object modeName_ = "";
    /**
     * <code>string mode_name = 2;</code>
     * @return The modeName.
     */
    @Override
    public String getModeName() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "18");
      if (proxyResult != PatchProxyResult.class) {
        return (String) proxyResult;
      }

      Object ref = modeName_;
      // Same lazy conversion as the message's getModeName, with the branches in the opposite
      // order.
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        modeName_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string mode_name = 2;</code>
     * @return The bytes for modeName.
     */
    @Override
    public com.google.protobuf.ByteString
        getModeNameBytes() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "19");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.ByteString) proxyResult;
      }

      Object ref = modeName_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        modeName_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <code>string mode_name = 2;</code>
     * @param value The modeName to set.
     * @return This builder for chaining.
     */
    public Builder setModeName(
        String value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      // Null is rejected because the field has no null state; use clearModeName to reset it to the
      // empty string.
      if (value == null) {
    throw new NullPointerException();
  }
  
      modeName_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string mode_name = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearModeName() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "21");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      
      // Resets to the default instance's value, the empty string set by the no-arg constructor.
      modeName_ = getDefaultInstance().getModeName();
      onChanged();
      return this;
    }
    /**
     * <code>string mode_name = 2;</code>
     * @param value The bytes for modeName to set.
     * @return This builder for chaining.
     */
    public Builder setModeNameBytes(
        com.google.protobuf.ByteString value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 is rejected here with an exception, so the setter cannot store bytes that later
  // decode wrongly.
  checkByteStringIsUtf8(value);
      
      modeName_ = value;
      onChanged();
      return this;
    }

    /**
     * Working copy of field 3, a signed 64-bit value copied into the message by buildPartial.
     */
    public long followScatterMs_;
    /**
     * <code>int64 follow_scatter_ms = 3;</code>
     * @return The followScatterMs.
     */
    @Override
    public long getFollowScatterMs() {
      return followScatterMs_;
    }
    /**
     * <code>int64 follow_scatter_ms = 3;</code>
     * @param value The followScatterMs to set.
     * @return This builder for chaining.
     */
    public Builder setFollowScatterMs(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "23");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      
      // Negative values are accepted; on the wire an int64 negative takes a 10-byte varint.
      followScatterMs_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int64 follow_scatter_ms = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearFollowScatterMs() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "24");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      
      // Back to the default 0, which writeTo then omits from the output.
      followScatterMs_ = 0L;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "25");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      // The proto3 variant of the base setter is used for this proto3 message.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "26");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      // Combines the given set with any unknown fields already held, instead of replacing them.
      return super.mergeUnknownFields(unknownFields);
    }
  }

  @Override
  public Parser<PrileTecMode> getParserForType() {
    // Returns the same shared PARSER that the static parseFrom overloads use.
    return PARSER;
  }

  @Override
  public PrileTecMode getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  public static PrileTecMode getDefaultInstance() {
    // Shared empty instance: all three fields are at their defaults and it has no unknown fields.
    return DEFAULT_INSTANCE;
  }

}
