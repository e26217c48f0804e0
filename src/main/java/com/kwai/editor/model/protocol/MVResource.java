/*
 * Holds one protobuf message: an optional nested EffectResource plus two boolean flags and two
 * float intensities. Bytes enter through PARSER, which calls the private stream constructor to
 * fill the fields and keep unrecognized ones. The nested MVResourceBuilder collects values through
 * setters and merges, and buildPartial copies them into a new message. writeTo and
 * getSerializedSize emit the same field set in the same order, skipping values equal to their
 * defaults, and each message caches its size, hash and initialization result. DEFAULT_INSTANCE is
 * the empty message that newBuilder starts from and that merges short-circuit on.
 */
package com.kwai.editor.model.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.video.westeros.models.EffectResource;
import com.kwai.video.westeros.models.EffectResourceOrBuilder;

import java.io.IOException;

public  final class MVResource extends
    GeneratedMessageV3 implements
    MVResourceOrBuilder {
  private static final long serialVersionUID = 0L;
  // Use MVResource.newBuilder() to construct.
  private MVResource(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  private MVResource() {
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new MVResource();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Parsing constructor behind PARSER. It reads tags until the stream ends or parseUnknownField
   * reports an end-group tag. For scalar fields the last occurrence wins, while field 1 is merged
   * across occurrences.
   */
  private MVResource(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Tag is (field number << 3) | wire type.
        int  tag = input.readTag();
        // Worked tags: 10 is field 1 with wire type 2 (length-delimited), 16 is field 2 as varint,
        // 29 is field 3 as fixed32 (3 << 3 = 24, plus 5), 32 is field 4 as varint, and 45 is field
        // 5 as fixed32.
        switch (tag) {
          // readTag returns 0 at the end of input, which ends the loop normally.
          case 0:
            done = true;
            break;
          default: {
            // Unrecognized fields are kept in unknownFields, so writeTo re-emits them and no data
            // is lost on a round trip.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            EffectResource.Builder subBuilder = null;
            // A second field-1 record merges into the first one already read, following protobuf's
            // rule for repeated singular messages.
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
          case 16: {

            hasLookupIntensity_ = input.readBool();
            break;
          }
          case 29: {

            lookupIntensity_ = input.readFloat();
            break;
          }
          case 32: {

            hasMakeupIntensity_ = input.readBool();
            break;
          }
          case 45: {

            makeupIntensity_ = input.readFloat();
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception, so a caller such as the builder's
      // mergeFrom can still use what was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so even a partial message has its unknown fields set and
      // its extensions made immutable.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return MVResourceProto.descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return MVResourceProto.fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            MVResource.class, MVResourceBuilder.class);
  }

  public static final int EFFECTRESOURCE_FIELD_NUMBER = 1;
  private EffectResource effectResource_;
  /**
   * Only the message field has presence, tracked by null; the scalar fields cannot tell "unset"
   * apart from false or 0.
   */
  public boolean hasEffectResource() {
    return effectResource_ != null;
  }
  /**
   * Never returns null: an absent field reads as the shared empty EffectResource, while
   * hasEffectResource still reports false.
   */
  public EffectResource getEffectResource() {
    return effectResource_ == null ? EffectResource.getDefaultInstance() : effectResource_;
  }
  public EffectResourceOrBuilder getEffectResourceOrBuilder() {
    return getEffectResource();
  }

  public static final int HASLOOKUPINTENSITY_FIELD_NUMBER = 2;
  private boolean hasLookupIntensity_;
  public boolean getHasLookupIntensity() {
    return hasLookupIntensity_;
  }

  public static final int LOOKUPINTENSITY_FIELD_NUMBER = 3;
  private float lookupIntensity_;
  public float getLookupIntensity() {
    return lookupIntensity_;
  }

  public static final int HASMAKEUPINTENSITY_FIELD_NUMBER = 4;
  private boolean hasMakeupIntensity_;
  public boolean getHasMakeupIntensity() {
    return hasMakeupIntensity_;
  }

  public static final int MAKEUPINTENSITY_FIELD_NUMBER = 5;
  private float makeupIntensity_;
  public float getMakeupIntensity() {
    return makeupIntensity_;
  }

  /**
   * Cache with -1 for not yet computed, 0 for false and 1 for true. This message declares no
   * required fields, so the check settles on 1 the first time it runs.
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
    // Fields are written in field-number order, and only when they differ from the default.
    // Because -0.0F == 0F in Java, a negative-zero intensity is omitted just like zero.
    if (effectResource_ != null) {
      output.writeMessage(1, getEffectResource());
    }
    if (hasLookupIntensity_ != false) {
      output.writeBool(2, hasLookupIntensity_);
    }
    if (lookupIntensity_ != 0F) {
      output.writeFloat(3, lookupIntensity_);
    }
    if (hasMakeupIntensity_ != false) {
      output.writeBool(4, hasMakeupIntensity_);
    }
    if (makeupIntensity_ != 0F) {
      output.writeFloat(5, makeupIntensity_);
    }
    // Unknown fields from parsing are appended after the known ones.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // The size is cached in memoizedSize, where -1 means not yet computed. This works because a
    // built message's fields never change afterward.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (effectResource_ != null) {
      // Each test must match the one in writeTo, or the reported size and the written bytes
      // disagree. For example, lookupIntensity 0.5 adds 5 bytes (1 tag byte and 4 float bytes),
      // and a true flag adds 2.
      size += CodedOutputStream
        .computeMessageSize(1, getEffectResource());
    }
    if (hasLookupIntensity_ != false) {
      size += CodedOutputStream
        .computeBoolSize(2, hasLookupIntensity_);
    }
    if (lookupIntensity_ != 0F) {
      size += CodedOutputStream
        .computeFloatSize(3, lookupIntensity_);
    }
    if (hasMakeupIntensity_ != false) {
      size += CodedOutputStream
        .computeBoolSize(4, hasMakeupIntensity_);
    }
    if (makeupIntensity_ != 0F) {
      size += CodedOutputStream
        .computeFloatSize(5, makeupIntensity_);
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
    // Objects of any other class are compared by the superclass instead of failing at once.
    if (!(obj instanceof MVResource)) {
      return super.equals(obj);
    }
    MVResource other = (MVResource) obj;

    // Presence is compared before content, so an absent field never equals a present empty
    // EffectResource.
    if (hasEffectResource() != other.hasEffectResource()) return false;
    if (hasEffectResource()) {
      if (!getEffectResource()
          .equals(other.getEffectResource())) return false;
    }
    if (getHasLookupIntensity()
        != other.getHasLookupIntensity()) return false;
    // Comparing raw bits makes NaN equal to NaN and 0.0 unequal to -0.0. This differs from ==, and
    // also from writeTo, which treats both zeros as absent.
    if (Float.floatToIntBits(getLookupIntensity())
        != Float.floatToIntBits(
            other.getLookupIntensity())) return false;
    if (getHasMakeupIntensity()
        != other.getHasMakeupIntensity()) return false;
    if (Float.floatToIntBits(getMakeupIntensity())
        != Float.floatToIntBits(
            other.getMakeupIntensity())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A cached value of 0 counts as not yet computed, so a hash that really is 0 is recomputed on
    // each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // The descriptor is mixed in first. Field 1 adds its number and hash only when present, while
    // every scalar field is always mixed in, defaults included. Equal messages therefore hash the
    // same.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasEffectResource()) {
      hash = (37 * hash) + EFFECTRESOURCE_FIELD_NUMBER;
      hash = (53 * hash) + getEffectResource().hashCode();
    }
    hash = (37 * hash) + HASLOOKUPINTENSITY_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getHasLookupIntensity());
    hash = (37 * hash) + LOOKUPINTENSITY_FIELD_NUMBER;
    hash = (53 * hash) + Float.floatToIntBits(
        getLookupIntensity());
    hash = (37 * hash) + HASMAKEUPINTENSITY_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getHasMakeupIntensity());
    hash = (37 * hash) + MAKEUPINTENSITY_FIELD_NUMBER;
    hash = (53 * hash) + Float.floatToIntBits(
        getMakeupIntensity());
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * All byte-based overloads go straight to PARSER and throw InvalidProtocolBufferException on bad
   * input.
   */
  public static MVResource parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MVResource parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MVResource parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MVResource parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MVResource parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MVResource parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The stream overloads let PARSER's exceptions pass through as IOException, so stream read
   * errors reach the caller unchanged.
   */
  public static MVResource parseFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static MVResource parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first, then parses exactly that many bytes. This allows several
   * messages to be read in turn from one stream.
   */
  public static MVResource parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static MVResource parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static MVResource parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static MVResource parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public MVResourceBuilder newBuilderForType() { return newBuilder(); }
  public static MVResourceBuilder newBuilder() {
    // The default instance's toBuilder gives a fresh, empty builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static MVResourceBuilder newBuilder(MVResource prototype) {
    // Copies the prototype's non-default fields into a fresh builder, using the same rules as
    // mergeFromResource.
    return DEFAULT_INSTANCE.toBuilder().mergeFromResource(prototype);
  }
  @Override
  public MVResourceBuilder toBuilder() {
    // The default instance has nothing to copy, so the merge step is skipped for it.
    return this == DEFAULT_INSTANCE
        ? new MVResourceBuilder() : new MVResourceBuilder().mergeFromResource(this);
  }

  @Override
  protected MVResourceBuilder newBuilderForType(
      BuilderParent parent) {
    // The parent is passed to the superclass constructor, so that onChanged calls from this
    // builder can reach the enclosing builder.
    MVResourceBuilder builder = new MVResourceBuilder(parent);
    return builder;
  }
  /**
   * Mutable builder for MVResource. It keeps its own copies of each field, and buildPartial
   * snapshots them into a new message. Each setter and merge calls onChanged.
   */
  public static final class MVResourceBuilder extends
      com.google.protobuf.GeneratedMessageV3.Builder<MVResourceBuilder> implements
      MVResourceOrBuilder {
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return MVResourceProto.fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              MVResource.class, MVResourceBuilder.class);
    }

    // Construct using com.kwai.editor.model.protocol.MVResource.newBuilder()
    private MVResourceBuilder() {
      maybeForceBuilderInitialization();
    }

    private MVResourceBuilder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public MVResourceBuilder clear() {
      super.clear();
      // Both branches leave field 1 absent, dropping any nested builder so that hasEffectResource
      // returns false afterward.
      if (effectResourceBuilder_ == null) {
        effectResource_ = null;
      } else {
        effectResource_ = null;
        effectResourceBuilder_ = null;
      }
      hasLookupIntensity_ = false;

      lookupIntensity_ = 0F;

      hasMakeupIntensity_ = false;

      makeupIntensity_ = 0F;

      return this;
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return MVResourceProto.descriptor;
    }

    @Override
    public MVResource getDefaultInstanceForType() {
      return MVResource.getDefaultInstance();
    }

    @Override
    public MVResource build() {
      // isInitialized on this message always returns true, so this check never throws here.
      MVResource result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public MVResource buildPartial() {
      // Scalars are copied by value, so later setter calls on this builder do not change a message
      // that is already built. A nested builder, if any, is built at this point.
      MVResource result = new MVResource(this);
      if (effectResourceBuilder_ == null) {
        result.effectResource_ = effectResource_;
      } else {
        result.effectResource_ = effectResourceBuilder_.build();
      }
      result.hasLookupIntensity_ = hasLookupIntensity_;
      result.lookupIntensity_ = lookupIntensity_;
      result.hasMakeupIntensity_ = hasMakeupIntensity_;
      result.makeupIntensity_ = makeupIntensity_;
      onBuilt();
      return result;
    }

    @Override
    public MVResourceBuilder clone() {
      return super.clone();
    }
    @Override
    public MVResourceBuilder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public MVResourceBuilder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public MVResourceBuilder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public MVResourceBuilder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public MVResourceBuilder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public MVResourceBuilder mergeFrom(com.google.protobuf.Message other) {
      // A concrete MVResource takes the typed merge. Any other Message goes through the
      // superclass's descriptor-based merge.
      if (other instanceof MVResource) {
        return mergeFromResource((MVResource)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public MVResourceBuilder mergeFromResource(MVResource other) {
      // Merging the empty default instance changes nothing, so it returns at once without calling
      // onChanged.
      if (other == MVResource.getDefaultInstance()) return this;
      // The message field is merged field by field. Scalars overwrite only when the source holds a
      // non-default value, so a merge can never reset a flag to false or an intensity to 0. For
      // that, use the setters or clear.
      if (other.hasEffectResource()) {
        mergeEffectResource(other.getEffectResource());
      }
      if (other.getHasLookupIntensity() != false) {
        setHasLookupIntensity(other.getHasLookupIntensity());
      }
      if (other.getLookupIntensity() != 0F) {
        setLookupIntensity(other.getLookupIntensity());
      }
      if (other.getHasMakeupIntensity() != false) {
        setHasMakeupIntensity(other.getHasMakeupIntensity());
      }
      if (other.getMakeupIntensity() != 0F) {
        setMakeupIntensity(other.getMakeupIntensity());
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public MVResourceBuilder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      MVResource parsedMessage = null;
      try {
        // If parsing fails, the partly read message is still merged in the finally block, and then
        // the underlying IOException is rethrown.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (MVResource) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFromResource(parsedMessage);
        }
      }
      return this;
    }

    private EffectResource effectResource_;
    private com.google.protobuf.SingleFieldBuilderV3<
        EffectResource, EffectResource.Builder, EffectResourceOrBuilder> effectResourceBuilder_;
    /**
     * True if either a nested builder or a stored message exists.
     */
    public boolean hasEffectResource() {
      return effectResourceBuilder_ != null || effectResource_ != null;
    }
    /**
     * Reads from the nested builder when one exists; otherwise it falls back to the stored message
     * or the empty default.
     */
    public EffectResource getEffectResource() {
      if (effectResourceBuilder_ == null) {
        return effectResource_ == null ? EffectResource.getDefaultInstance() : effectResource_;
      } else {
        return effectResourceBuilder_.getMessage();
      }
    }
    public EffectResourceOrBuilder getEffectResourceOrBuilder() {
      if (effectResourceBuilder_ != null) {
        return effectResourceBuilder_.getMessageOrBuilder();
      } else {
        return effectResource_ == null ? EffectResource.getDefaultInstance() : effectResource_;
      }
    }
    /**
     * If a value is already stored, the result is a field-by-field merge of the existing value
     * with the new one; otherwise the new value is stored as is. Passing the default instance
     * therefore just keeps an empty sub-message present.
     */
    public MVResourceBuilder mergeEffectResource(EffectResource value) {
      if (effectResourceBuilder_ == null) {
        if (effectResource_ != null) {
          effectResource_ =
            EffectResource.newBuilder(effectResource_).mergeFrom(value).buildPartial();
        } else {
          effectResource_ = value;
        }
        onChanged();
      } else {
        effectResourceBuilder_.mergeFrom(value);
      }

      return this;
    }

    private boolean hasLookupIntensity_ ;
    public boolean getHasLookupIntensity() {
      return hasLookupIntensity_;
    }
    /**
     * Stores the value without any check and calls onChanged so the parent builder, if any, sees
     * the change. The same applies to the three other scalar setters.
     */
    public MVResourceBuilder setHasLookupIntensity(boolean value) {
      
      hasLookupIntensity_ = value;
      onChanged();
      return this;
    }

    private float lookupIntensity_ ;
    public float getLookupIntensity() {
      return lookupIntensity_;
    }
    public MVResourceBuilder setLookupIntensity(float value) {
      
      lookupIntensity_ = value;
      onChanged();
      return this;
    }

    private boolean hasMakeupIntensity_ ;
    public boolean getHasMakeupIntensity() {
      return hasMakeupIntensity_;
    }
    public MVResourceBuilder setHasMakeupIntensity(boolean value) {
      
      hasMakeupIntensity_ = value;
      onChanged();
      return this;
    }

    private float makeupIntensity_ ;
    public float getMakeupIntensity() {
      return makeupIntensity_;
    }
    public MVResourceBuilder setMakeupIntensity(float value) {
      
      makeupIntensity_ = value;
      onChanged();
      return this;
    }
    @Override
    public final MVResourceBuilder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final MVResourceBuilder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }
  }

  /**
   * Empty shared message with every field at its default. getDefaultInstance, newBuilder and the
   * short-circuit in mergeFromResource rely on it.
   */
  private static final MVResource DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new MVResource();
  }

  public static MVResource getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Single parser instance. Every parseFrom overload and the builder's stream mergeFrom reach the
   * private parsing constructor through it.
   */
  private static final com.google.protobuf.Parser<MVResource>
      PARSER = new com.google.protobuf.AbstractParser<MVResource>() {
    @Override
    public MVResource parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        // Returns the message even when partial; the parse methods that do not say "partial" run
        // their initialization check after this returns.
        return new MVResource(input, extensionRegistry);
    }
  };

  public static com.google.protobuf.Parser<MVResource> parser() {
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<MVResource> getParserForType() {
    return PARSER;
  }

  @Override
  public MVResource getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
