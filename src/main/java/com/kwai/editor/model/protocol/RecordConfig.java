/*
 * A protocol buffer message holding one boolean option, useHardware (field 1), together with its
 * parsing, serialization, equality and builder code. Every static parseFrom and parseDelimitedFrom
 * overload goes through PARSER into the private stream constructor. That constructor reads tags
 * until the input ends and keeps any unrecognized fields. Builders collect values and copy them
 * into a new instance in buildPartial. Reflection support comes from the descriptor and accessor
 * table in MVResourceProto. Serialized size and hash code are computed once per instance and
 * cached.
 */
package com.kwai.editor.model.protocol;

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

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class RecordConfig extends
    GeneratedMessageV3 implements
    RecordConfigOrBuilder {
  private static final long serialVersionUID = 0L;
  private RecordConfig(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  private RecordConfig() {
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new RecordConfig();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until readTag returns 0 at end of input. Tag 8 is (field 1 << 3) | wire type 0
   * (varint), so it carries useHardware. If field 1 appears several times, the last value wins
   * because each read overwrites the field. Other tags are stored in unknownFields. A false return
   * from parseUnknownField, as for an end-group tag, stops the loop.
   */
  private RecordConfig(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any bytes are consumed.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {

            useHardware_ = input.readBool();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached so callers can recover the fields read before the
      // failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // This runs in finally so that an unfinished message handed out on error still has its
      // unknown fields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
public static final Descriptors.Descriptor
    getDescriptor() {
  return MVResourceProto.descriptor;
}

@Override
protected FieldAccessorTable
    internalGetFieldAccessorTable() {
  return MVResourceProto.fieldAccessorTable
      .ensureFieldAccessorsInitialized(
          RecordConfig.class, RecordConfigBuilder.class);
}

/**
 * The field number must agree with the tag 8 matched in the stream constructor and with the number
 * passed to writeBool.
 */
public static final int USEHARDWARE_FIELD_NUMBER = 1;
private boolean useHardware_;
/**
 * <code>bool useHardware = 1;</code>
 * @return The useHardware.
 */
public boolean getUseHardware() {
  return useHardware_;
}

/**
 * Caches the result of isInitialized: -1 means not computed, 0 means false and 1 means true. The
 * message has no required fields, so the first call stores 1.
 */
private byte memoizedIsInitialized = -1;
@Override
public final boolean isInitialized() {
  byte isInitialized = memoizedIsInitialized;
  if (isInitialized == 1) {
    return true;
  }
  if (isInitialized == 0) {
    return false;
  }

  memoizedIsInitialized = 1;
  return true;
}

@Override
public void writeTo(CodedOutputStream output) throws IOException {
  // False is the default and is not written, so a default message with no unknown fields
  // serializes to zero bytes. True writes tag byte 8 followed by value 1, which is two bytes.
  if (useHardware_ != false) {
    output.writeBool(1, useHardware_);
  }
  unknownFields.writeTo(output);
}

@Override
public int getSerializedSize() {
  // A value of -1 means the size has not been computed yet. After the first call the cached total
  // is returned. For useHardware true with no unknown fields, the total is computeBoolSize(1,
  // true) = 2.
  int size = memoizedSize;
  if (size != -1) {
    return size;
  }

  size = 0;
  if (useHardware_ != false) {
    size += CodedOutputStream
      .computeBoolSize(1, useHardware_);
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
  if (!(obj instanceof RecordConfig)) {
    // Objects of other types are handed to the base class comparison instead of returning false
    // directly.
    return super.equals(obj);
  }
  RecordConfig other = (RecordConfig) obj;

  if (getUseHardware()
      != other.getUseHardware()) {
    return false;
  }
  if (!unknownFields.equals(other.unknownFields)) {
    return false;
  }
  return true;
}

@Override
public int hashCode() {
  // Zero stands for "not yet computed". A hash that actually comes out as 0 is therefore
  // recomputed on each call.
  if (memoizedHashCode != 0) {
    return memoizedHashCode;
  }
  // The hash mixes the descriptor, the field number, the value and the unknown fields. These are
  // the same parts equals compares, so equal messages get equal hashes.
  int hash = 41;
  hash = (19 * hash) + getDescriptor().hashCode();
  hash = (37 * hash) + USEHARDWARE_FIELD_NUMBER;
  hash = (53 * hash) + Internal.hashBoolean(
      getUseHardware());
  hash = (29 * hash) + unknownFields.hashCode();
  memoizedHashCode = hash;
  return hash;
}

  /**
   * The buffer, ByteString and byte-array overloads report bad data as
   * InvalidProtocolBufferException. The stream overloads below go through parseWithIOException so
   * that plain I/O errors reach the caller as IOException.
   */
  public static RecordConfig parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RecordConfig parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RecordConfig parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RecordConfig parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RecordConfig parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RecordConfig parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RecordConfig parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RecordConfig parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and parses only that many bytes. This allows several
   * messages to follow each other on one stream.
   */
  public static RecordConfig parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static RecordConfig parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static RecordConfig parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RecordConfig parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

@Override
public RecordConfigBuilder newBuilderForType() { return newBuilder(); }
public static RecordConfigBuilder newBuilder() {
  return DEFAULT_INSTANCE.toBuilder();
}
public static RecordConfigBuilder newBuilder(RecordConfig prototype) {
  // Only non-default values of prototype are copied, following the rules in mergeConfig.
  return DEFAULT_INSTANCE.toBuilder().mergeConfig(prototype);
}
@Override
public RecordConfigBuilder toBuilder() {
  // The default instance carries nothing to merge, so a fresh builder is enough.
  return this == DEFAULT_INSTANCE
      ? new RecordConfigBuilder() : new RecordConfigBuilder().mergeConfig(this);
}

@Override
protected RecordConfigBuilder newBuilderForType(
    BuilderParent parent) {
  // A builder created with a parent reports its changes to that parent through onChanged.
  RecordConfigBuilder builder = new RecordConfigBuilder(parent);
  return builder;
}
/**
 * A mutable counterpart of RecordConfig. It holds its own copy of useHardware until buildPartial
 * copies it into a new message.
 */
public static final class RecordConfigBuilder extends
    GeneratedMessageV3.Builder<RecordConfigBuilder> implements
    RecordConfigOrBuilder {
  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return MVResourceProto.fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            RecordConfig.class, RecordConfigBuilder.class);
  }

  private RecordConfigBuilder() {
    maybeForceBuilderInitialization();
  }

  private RecordConfigBuilder(
      BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  private void maybeForceBuilderInitialization() {
    // No nested message fields to set up.
    if (alwaysUseFieldBuilders) {
    }
  }
  @Override
  public RecordConfigBuilder clear() {
    super.clear();
    useHardware_ = false;

    return this;
  }

  @Override
  public Descriptors.Descriptor
      getDescriptorForType() {
    return MVResourceProto.descriptor;
  }

  @Override
  public RecordConfig getDefaultInstanceForType() {
    return RecordConfig.getDefaultInstance();
  }

  @Override
  public RecordConfig build() {
    // isInitialized always returns true here, so build never throws and behaves like buildPartial.
    RecordConfig result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public RecordConfig buildPartial() {
    // The builder constructor takes the builder's unknown fields through the base class. The field
    // value is then assigned directly.
    RecordConfig result = new RecordConfig(this);
    result.useHardware_ = useHardware_;
    onBuilt();
    return result;
  }

  @Override
  public RecordConfigBuilder clone() {
    return super.clone();
  }
  @Override
  public RecordConfigBuilder setField(
      Descriptors.FieldDescriptor field,
      Object value) {
    return super.setField(field, value);
  }
  @Override
  public RecordConfigBuilder clearField(
      Descriptors.FieldDescriptor field) {
    return super.clearField(field);
  }
  @Override
  public RecordConfigBuilder clearOneof(
      Descriptors.OneofDescriptor oneof) {
    return super.clearOneof(oneof);
  }
  @Override
  public RecordConfigBuilder setRepeatedField(
      Descriptors.FieldDescriptor field,
      int index, Object value) {
    return super.setRepeatedField(field, index, value);
  }
  @Override
  public RecordConfigBuilder addRepeatedField(
      Descriptors.FieldDescriptor field,
      Object value) {
    return super.addRepeatedField(field, value);
  }
  @Override
  public RecordConfigBuilder mergeFrom(Message other) {
    // A RecordConfig takes the typed path. Any other message is merged field by field through
    // reflection in the base class.
    if (other instanceof RecordConfig) {
      return mergeConfig((RecordConfig)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public RecordConfigBuilder mergeConfig(RecordConfig other) {
    // The reference comparison skips work for the shared default instance.
    if (other == RecordConfig.getDefaultInstance()) return this;
    // A false in other is not copied, so merging can set useHardware to true but never reset it to
    // false.
    if (other.getUseHardware() != false) {
      setUseHardware(other.getUseHardware());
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
  public RecordConfigBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // If parsing fails partway, the fields read so far are merged in the finally block before the
    // original IOException is rethrown. The builder therefore keeps partial input.
    RecordConfig parsedMessage = null;
    try {
      parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (RecordConfig) e.getUnfinishedMessage();
      throw e.unwrapIOException();
    } finally {
      if (parsedMessage != null) {
        mergeConfig(parsedMessage);
      }
    }
    return this;
  }

  private boolean useHardware_ ;
  public boolean getUseHardware() {
    return useHardware_;
  }
  /**
   * <code>bool useHardware = 1;</code>
   * @param value The useHardware to set.
   * @return This builder for chaining.
   */
  public RecordConfigBuilder setUseHardware(boolean value) {
    
    // onChanged marks the builder as modified and notifies a parent builder if there is one.
    useHardware_ = value;
    onChanged();
    return this;
  }
      
  @Override
  public final RecordConfigBuilder setUnknownFields(
      final UnknownFieldSet unknownFields) {
    return super.setUnknownFields(unknownFields);
    }

  @Override
  public final RecordConfigBuilder mergeUnknownFields(
      final UnknownFieldSet unknownFields) {
    return super.mergeUnknownFields(unknownFields);
  }
}

/**
 * The shared instance with useHardware false and no unknown fields. It is created once when the
 * class loads.
 */
private static final RecordConfig DEFAULT_INSTANCE;
static {
  DEFAULT_INSTANCE = new RecordConfig();
}

public static RecordConfig getDefaultInstance() {
  return DEFAULT_INSTANCE;
}

/**
 * Parsing is delegated to the stream constructor. The parseFrom methods that AbstractParser
 * supplies add the initialization check on top of parsePartialFrom.
 */
private static final Parser<RecordConfig>
    PARSER = new AbstractParser<RecordConfig>() {
  @Override
  public RecordConfig parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
      return new RecordConfig(input, extensionRegistry);
  }
};

public static Parser<RecordConfig> parser() {
  return PARSER;
}

@Override
public Parser<RecordConfig> getParserForType() {
  // Returns the same PARSER as the static parser().
  return PARSER;
}

@Override
public RecordConfig getDefaultInstanceForType() {
  // Returns the same shared instance as getDefaultInstance().
  return DEFAULT_INSTANCE;
}

}
