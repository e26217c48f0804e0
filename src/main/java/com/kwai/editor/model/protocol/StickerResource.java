/*
 * Holds an immutable message with two optional parts, a nested EffectResource (field 1) and a
 * makeup-intensity string (field 2), plus any fields it does not recognize, and converts it to and
 * from the protobuf wire format. Bytes come in through the static parseFrom methods and PARSER,
 * which run the private parsing constructor; writeTo and getSerializedSize turn the message back
 * into bytes. The nested StickerResourceBuilder is the only way to assemble a value: merge methods
 * fill its copies of the fields, and buildPartial moves them into a new message. Serialized size
 * and hash code are computed once and cached, which is correct only because a built message never
 * changes.
 */
package com.kwai.editor.model.protocol;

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
import com.kwai.video.westeros.models.EffectResource;
import com.kwai.video.westeros.models.EffectResourceOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code com.kwai.editor.model.protocol.StickerResource}
 */
public  final class StickerResource extends
        GeneratedMessageV3 implements
        StickerResourceOrBuilder {
private static final long serialVersionUID = 0L;
  // Use StickerResource.newBuilder() to construct.
  private StickerResource(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  private StickerResource() {
    // Starts the string field as empty rather than null, so the getters and writeTo never meet
    // null; the field later holds either a String or a ByteString.
    makeupIntensity_ = "";
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Gives the base class a fresh empty message whenever it needs a new instance of this type.
    return new StickerResource();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  private StickerResource(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Sets the defaults first, so any field missing from the input stays an empty string or an
    // unset (null) effect.
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Keeps tags this message does not know in their own set, so they are written back out
    // unchanged.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, and case 0 uses that to stop the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is (1 << 3) | 2: field 1, length-delimited. If field 1 appears more than once,
          // the existing value goes into a builder and the new one is merged on top, so the copies
          // combine instead of the last one replacing the rest.
          case 10: {
            EffectResource.Builder subBuilder = null;
            if (effectResource_ != null) {
              subBuilder = effectResource_.toBuilder();
            }
            effectResource_ = input.readMessage(EffectResource.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(effectResource_);
              effectResource_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 18 is (2 << 3) | 2: field 2, length-delimited. readStringRequireUtf8 rejects
          // invalid UTF-8, and a later copy of this field overwrites an earlier one.
          case 18: {
            String s = input.readStringRequireUtf8();

            makeupIntensity_ = s;
            break;
          }
          default: {
            // parseUnknownField keeps the field and returns false only for an end-group tag, which
            // ends this message.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the fields read so far, so a caller can still reach them; the builder's mergeFrom
      // relies on this.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Wraps other I/O failures in the protobuf exception type, again with the partial message
      // attached.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so even an unfinished message has a fixed set of unknown
      // fields.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
  getDescriptor() {
    // The descriptor and the accessor table below both come from MVResourceProto and drive
    // reflective field access.
    return MVResourceProto.descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return MVResourceProto.fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            StickerResource.class, StickerResourceBuilder.class);
  }

  public static final int EFFECTRESOURCE_FIELD_NUMBER = 1;
  /**
   * Null means field 1 is unset, which is how hasEffectResource tells "absent" apart from "present
   * but empty".
   */
  private EffectResource effectResource_;
  /**
   * <pre>
   *效果信息
   * </pre>
   *
   * <code>.com.kwai.video.westeros.models.EffectResource effectResource = 1;</code>
   */
  public boolean hasEffectResource() {
    return effectResource_ != null;
  }
  /**
   * <pre>
   *效果信息
   * </pre>
   *
   * <code>.com.kwai.video.westeros.models.EffectResource effectResource = 1;</code>
   */
  public EffectResource getEffectResource() {
    // Never returns null: an unset field reads as the shared default EffectResource.
    return effectResource_ == null ? EffectResource.getDefaultInstance() : effectResource_;
  }
  /**
   * <pre>
   *效果信息
   * </pre>
   *
   * <code>.com.kwai.video.westeros.models.EffectResource effectResource = 1;</code>
   */
  public EffectResourceOrBuilder getEffectResourceOrBuilder() {
    return getEffectResource();
  }

  public static final int MAKEUPINTENSITY_FIELD_NUMBER = 2;
  /**
   * Holds a String or a ByteString, whichever form was last asked for. It is volatile so that a
   * conversion cached by one thread is seen by others.
   */
  private volatile Object makeupIntensity_;
  /**
   * <pre>
   *美妆的效果强度
   * </pre>
   *
   * <code>string makeupIntensity = 2;</code>
   */
  public String getMakeupIntensity() {
    Object ref = makeupIntensity_;
    // Decodes the bytes at most once, then stores the String so later calls skip the decoding.
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      makeupIntensity_ = s;
      return s;
    }
  }
  /**
   * <pre>
   *美妆的效果强度
   * </pre>
   *
   * <code>string makeupIntensity = 2;</code>
   */
  public ByteString
      getMakeupIntensityBytes() {
    Object ref = makeupIntensity_;
    // Encodes the string to UTF-8 once and caches the bytes, so writeTo and getSerializedSize do
    // not encode it again.
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      makeupIntensity_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * -1 means not yet checked, 1 means true and 0 means false; no field here is required, so the
   * check always ends as 1.
   */
  private byte memoizedIsInitialized = -1;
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
    // Field 1 is written whenever it is set, even when it is an empty message; fields are written
    // in field-number order, then the unknown fields.
    if (effectResource_ != null) {
      output.writeMessage(1, getEffectResource());
    }
    // An empty string is treated as unset and left out of the output, so it costs no bytes.
    if (!getMakeupIntensityBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, makeupIntensity_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means not computed yet; once computed, the size is reused for the life of this immutable
    // message.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // These conditions must match writeTo exactly, or length prefixes written by enclosing
    // messages would disagree with the bytes written.
    if (effectResource_ != null) {
      size += CodedOutputStream.computeMessageSize(1, getEffectResource());
    }
    if (!getMakeupIntensityBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, makeupIntensity_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof StickerResource)) {
      return super.equals(obj);
    }
    StickerResource other = (StickerResource) obj;

    // For field 1, presence counts: unset and set-to-empty are different. For the string, only the
    // value is compared, so empty and absent are equal.
    if (hasEffectResource() != other.hasEffectResource()) return false;
    if (hasEffectResource()) {
      if (!getEffectResource()
          .equals(other.getEffectResource())) return false;
    }
    if (!getMakeupIntensity()
        .equals(other.getMakeupIntensity())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 stands for "not computed", so a hash that happens to come out as 0 is worked out again on
    // every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes in each field number before its value, so equal values in different fields add
    // differently. For example, with only the string set, the result is hash = 53 * (37 * h + 2) +
    // text hash, where h is the value after the descriptor step.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasEffectResource()) {
      hash = (37 * hash) + EFFECTRESOURCE_FIELD_NUMBER;
      hash = (53 * hash) + getEffectResource().hashCode();
    }
    hash = (37 * hash) + MAKEUPINTENSITY_FIELD_NUMBER;
    hash = (53 * hash) + getMakeupIntensity().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static StickerResource parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Each parseFrom overload hands off to PARSER. The overloads taking a buffer, ByteString or
    // array throw only InvalidProtocolBufferException; the stream overloads report plain
    // IOExceptions too.
    return PARSER.parseFrom(data);
  }
  public static StickerResource parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static StickerResource parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static StickerResource parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static StickerResource parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static StickerResource parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static StickerResource parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static StickerResource parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static StickerResource parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix first, then exactly that many bytes, so several messages can
    // share one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static StickerResource parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static StickerResource parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static StickerResource parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public StickerResourceBuilder newBuilderForType() { return newBuilder(); }
  public static StickerResourceBuilder newBuilder() {
    // Starts from the default instance, whose toBuilder returns an empty builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static StickerResourceBuilder newBuilder(StickerResource prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFromResource(prototype);
  }
  @Override
  public StickerResourceBuilder toBuilder() {
    // The default instance needs no merge, so it gets a bare builder; any other message is copied
    // in through mergeFromResource.
    return this == DEFAULT_INSTANCE
        ? new StickerResourceBuilder() : new StickerResourceBuilder().mergeFromResource(this);
  }

  @Override
  protected StickerResourceBuilder newBuilderForType(
      BuilderParent parent) {
    // The parent builder lets a builder nested inside an enclosing message's builder report
    // changes back to it.
    StickerResourceBuilder builder = new StickerResourceBuilder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code com.kwai.editor.model.protocol.StickerResource}
   */
  public static final class StickerResourceBuilder extends
      GeneratedMessageV3.Builder<StickerResourceBuilder> implements
      StickerResourceOrBuilder {
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return MVResourceProto.fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              StickerResource.class, StickerResourceBuilder.class);
    }

    // Construct using com.kwai.editor.model.protocol.StickerResource.newBuilder()
    private StickerResourceBuilder() {
      maybeForceBuilderInitialization();
    }

    private StickerResourceBuilder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // The body is empty, so this check has no effect.
      if (StickerResource.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public StickerResourceBuilder clear() {
      super.clear();
      // Both branches drop the effect value; the else branch also discards the nested field
      // builder.
      if (effectResourceBuilder_ == null) {
        effectResource_ = null;
      } else {
        effectResource_ = null;
        effectResourceBuilder_ = null;
      }
      // Goes back to the same empty-string default as a new message.
      makeupIntensity_ = "";

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return MVResourceProto.descriptor;
    }

    @Override
    public StickerResource getDefaultInstanceForType() {
      return StickerResource.getDefaultInstance();
    }

    @Override
    public StickerResource build() {
      // isInitialized is always true for this type, so this check never throws here.
      StickerResource result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public StickerResource buildPartial() {
      // The new message takes the builder's string as it stands, whether String or ByteString, and
      // the effect either as stored or built from the nested builder.
      StickerResource result = new StickerResource(this);
      if (effectResourceBuilder_ == null) {
        result.effectResource_ = effectResource_;
      } else {
        result.effectResource_ = effectResourceBuilder_.build();
      }
      result.makeupIntensity_ = makeupIntensity_;
      // Tells the base builder that a message was built from it.
      onBuilt();
      return result;
    }

    @Override
    public StickerResourceBuilder clone() {
      return super.clone();
    }
    @Override
    public StickerResourceBuilder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public StickerResourceBuilder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public StickerResourceBuilder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public StickerResourceBuilder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public StickerResourceBuilder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public StickerResourceBuilder mergeFrom(Message other) {
      // Other StickerResource messages take the typed merge; any other Message goes through the
      // base class's reflective merge.
      if (other instanceof StickerResource) {
        return mergeFromResource((StickerResource)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public StickerResourceBuilder mergeFromResource(StickerResource other) {
      // Merging the default instance changes nothing, so it returns at once, unknown fields
      // included.
      if (other == StickerResource.getDefaultInstance()) return this;
      if (other.hasEffectResource()) {
        mergeEffectResource(other.getEffectResource());
      }
      // Only a non-empty string overwrites the current one, so merging can set this field but
      // never clear it.
      if (!other.getMakeupIntensity().isEmpty()) {
        makeupIntensity_ = other.makeupIntensity_;
        onChanged();
      }
      // Adds the other message's unknown fields to the ones this builder already holds.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public StickerResourceBuilder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      StickerResource parsedMessage = null;
      try {
        // Whatever was parsed, complete or not, is merged in the finally block before any error
        // reaches the caller.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (StickerResource) e.getUnfinishedMessage();
        // Throws the original IOException if that caused the failure, otherwise the protobuf
        // exception.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFromResource(parsedMessage);
        }
      }
      return this;
    }

    /**
     * The effect lives either here as a plain message or in effectResourceBuilder_; every reader
     * checks the builder first.
     */
    private EffectResource effectResource_;
    private SingleFieldBuilderV3<
        EffectResource, EffectResource.Builder, EffectResourceOrBuilder> effectResourceBuilder_;
    /**
     * <pre>
     *效果信息
     * </pre>
     *
     * <code>.com.kwai.video.westeros.models.EffectResource effectResource = 1;</code>
     */
    public StickerResourceBuilder mergeEffectResource(EffectResource value) {
      // With an existing value, the new one is merged on top field by field; with none, the given
      // message is stored as it is.
      if (effectResourceBuilder_ == null) {
        if (effectResource_ != null) {
          effectResource_ =
            EffectResource.newBuilder(effectResource_).mergeFrom(value).buildPartial();
        } else {
          effectResource_ = value;
        }
        onChanged();
      } else {
        // When a nested field builder exists, the merge goes to it instead, and it records the
        // change itself.
        effectResourceBuilder_.mergeFrom(value);
      }

      return this;
    }

    /**
     * Holds a String or a ByteString, like the message's own field, and is converted lazily by the
     * getters below.
     */
    private Object makeupIntensity_ = "";

    /**
     * <code>.com.kwai.video.westeros.models.EffectResource effectResource = 1;</code>
     */
    public boolean hasEffectResource() {
      // The field counts as set if either storage form holds something.
      return effectResourceBuilder_ != null || effectResource_ != null;
    }
    /**
     * <code>.com.kwai.video.westeros.models.EffectResource effectResource = 1;</code>
     */
    public EffectResource getEffectResource() {
      if (effectResourceBuilder_ == null) {
        return effectResource_ == null ? EffectResource.getDefaultInstance() : effectResource_;
      } else {
        // Builds the current message from the nested builder, so it matches whatever state that
        // builder holds now.
        return effectResourceBuilder_.getMessage();
      }
    }
    /**
     * <code>.com.kwai.video.westeros.models.EffectResource effectResource = 1;</code>
     */
    public EffectResourceOrBuilder getEffectResourceOrBuilder() {
      if (effectResourceBuilder_ != null) {
        // Returns the nested builder's live view instead of building a message.
        return effectResourceBuilder_.getMessageOrBuilder();
      } else {
        return effectResource_ == null ? EffectResource.getDefaultInstance() : effectResource_;
      }
    }
    /**
     * <code>string makeupIntensity = 2;</code>
     */
    public String getMakeupIntensity() {
      Object ref = makeupIntensity_;
      // Decodes the bytes once and caches the String in place of them.
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        makeupIntensity_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string makeupIntensity = 2;</code>
     */
    public ByteString
        getMakeupIntensityBytes() {
      Object ref = makeupIntensity_;
      // Encodes once and caches the UTF-8 bytes in place of the String.
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        makeupIntensity_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    @Override
    public final StickerResourceBuilder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Replaces the whole unknown-field set, while mergeUnknownFields below adds to it.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final StickerResourceBuilder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }
  }

  /**
   * Created once when the class loads; toBuilder and mergeFromResource compare against it by
   * identity, so it must stay unique.
   */
  private static final StickerResource DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new StickerResource();
  }

  public static StickerResource getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<StickerResource>
      PARSER = new AbstractParser<StickerResource>() {
    @Override
    public StickerResource parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return new StickerResource(input, extensionRegistry);
    }
  };

  public static Parser<StickerResource> parser() {
    // Returns the same shared parser on every call; getParserForType hands out that same object.
    return PARSER;
  }

  @Override
  public Parser<StickerResource> getParserForType() {
    return PARSER;
  }

  @Override
  public StickerResource getDefaultInstanceForType() {
    // Returns the same shared instance that getDefaultInstance returns.
    return DEFAULT_INSTANCE;
  }

}
