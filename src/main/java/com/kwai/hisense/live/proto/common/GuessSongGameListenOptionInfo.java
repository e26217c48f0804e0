/*
 * A protocol buffers proto3 message that carries a string `text` (field 1) and a bool `correct`
 * (field 2). Bytes come in through the static parseFrom overloads, which all go through PARSER;
 * PARSER runs the stream-reading constructor. Bytes go out through writeTo and getSerializedSize.
 * A built message is not changed by its own methods: values are set on the nested Builder, and
 * buildPartial copies them into a new message. Most methods first call PatchProxy and, when the
 * returned object is not the PatchProxyResult.class sentinel, return that object in place of their
 * own result.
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

public  final class GuessSongGameListenOptionInfo extends
    GeneratedMessageV3 implements
    GuessSongGameListenOptionInfoOrBuilder {
public static final long serialVersionUID = 0L;
  // Use GuessSongGameListenOptionInfo.newBuilder() to construct.
  private GuessSongGameListenOptionInfo(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets the proto3 defaults, an empty string and false. DEFAULT_INSTANCE and the parsing
   * constructor both start from this state, so an absent field reads as the default.
   */
  public GuessSongGameListenOptionInfo() {
    text_ = "";
    correct_ = false;
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until tag 0 (end of input) or until parseUnknownFieldProto3 reports a group end. If
   * a field number appears twice, the later value overwrites the earlier one, so the last
   * occurrence wins. A null registry is rejected with NullPointerException before any byte is
   * read.
   */
  private GuessSongGameListenOptionInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag packs (field number << 3) | wire type. So 10 = (1 << 3) | 2 is field 1 as a
        // length-delimited string, and 16 = (2 << 3) | 0 is field 2 as a varint bool. A field sent
        // with any other wire type falls to the default branch.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Tags that are not recognised are stored in unknownFields, so writeTo emits them
            // again and equals compares them. A false return ends the loop.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            // readStringRequireUtf8 rejects bytes that are not valid UTF-8 with
            // InvalidProtocolBufferException. A parsed text_ is therefore always well-formed text.
            String s = input.readStringRequireUtf8();

            text_ = s;
            break;
          }
          case 16: {

            correct_ = input.readBool();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches this partly filled message to the exception, so a caller such as
      // Builder.mergeFrom can still use the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike. The message attached to a thrown exception therefore
      // also holds the unknown fields read up to that point.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
public static final Descriptors.Descriptor
    getDescriptor() {
    return HisenseKlinkMsgProto.K1;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // If PatchProxy.apply returns anything other than the PatchProxyResult.class sentinel, that
    // object is cast and returned and the body below is skipped. The same check opens most methods
    // in this file.
    Object o = PatchProxy.apply(null, this, GuessSongGameListenOptionInfo.class, "1");
    if (o != PatchProxyResult.class) {
      return (FieldAccessorTable) o;
    }
    return HisenseKlinkMsgProto.L1
        .ensureFieldAccessorsInitialized(
       GuessSongGameListenOptionInfo.class,
            Builder.class);
  }

  public static final int TEXT_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString. getText and getTextBytes each convert to the form asked
   * for and store it back, so repeated calls reuse the cached form. The field is volatile, so a
   * converted value written by one thread is visible to the others.
   */
  public volatile Object text_;
  /**
   * <code>string text = 1;</code>
   */
  public String getText() {
    Object o = PatchProxy.apply(null, this, GuessSongGameListenOptionInfo.class, "2");
    if (o != PatchProxyResult.class) {
      return (String) o;
    }
    Object ref = text_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      // Decodes the ByteString from parsing as UTF-8 once and replaces text_ with the String, so
      // later getText calls skip the decode.
      String s = bs.toStringUtf8();
      text_ = s;
      return s;
    }
  }
  /**
   * <code>string text = 1;</code>
   */
  public ByteString
      getTextBytes() {
    Object o = PatchProxy.apply(null, this, GuessSongGameListenOptionInfo.class, "3");
    if (o != PatchProxyResult.class) {
      return (ByteString) o;
    }
    Object ref = text_;
    if (ref instanceof String) {
      // Encodes the String to UTF-8 once and caches it. For example, "ab" becomes a 2-byte
      // ByteString that writeTo and getSerializedSize then reuse without encoding again.
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      text_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int CORRECT_FIELD_NUMBER = 2;
  public boolean correct_;
  /**
   * <code>bool correct = 2;</code>
   */
  public boolean getCorrect() {
    return correct_;
  }

  /**
   * -1 means not yet computed, 0 means false and 1 means true. The message has no required fields,
   * so the first call stores 1 and every call returns true.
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
    if (PatchProxy.applyVoidOneRefs(output, this, GuessSongGameListenOptionInfo.class, "4")) {
      return;
    }
    // Under proto3 rules, an empty text and a false correct are not written at all. The default
    // instance therefore writes only its unknown fields. Calling getTextBytes here also leaves
    // text_ as a ByteString for writeString to use.
    if (!getTextBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, text_);
    }
    if (correct_ != false) {
      output.writeBool(2, correct_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object o = PatchProxy.apply(null, this, GuessSongGameListenOptionInfo.class, "5");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }
    // memoizedSize holds -1 until the first computation. Example: text "ab" with correct true
    // gives 1 tag byte + 1 length byte + 2 data bytes = 4, plus 1 tag byte + 1 value byte = 2, for
    // 6 in total before unknown fields are added.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!getTextBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, text_);
    }
    if (correct_ != false) {
      size += CodedOutputStream
        .computeBoolSize(2, correct_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object o = PatchProxy.applyOneRefs(obj, this, GuessSongGameListenOptionInfo.class, "6");
    if (o != PatchProxyResult.class) {
      return (Boolean) o;
    }
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof GuessSongGameListenOptionInfo)) {
      // An object that is not this message type is passed to the superclass comparison rather than
      // rejected here.
      return super.equals(obj);
    }
    GuessSongGameListenOptionInfo other = (GuessSongGameListenOptionInfo) obj;

    // Compares the decoded strings. Two messages are equal even when one holds text_ as a String
    // and the other as a ByteString.
    if (!getText()
        .equals(other.getText())) return false;
    if (getCorrect()
        != other.getCorrect()) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object o = PatchProxy.apply(null, this, GuessSongGameListenOptionInfo.class, "7");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }
    // A stored value of 0 means the hash has not been computed yet. The hash mixes in the
    // descriptor, each field number, each field value and the unknown fields, and is cached after
    // the first call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + TEXT_FIELD_NUMBER;
    hash = (53 * hash) + getText().hashCode();
    hash = (37 * hash) + CORRECT_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getCorrect());
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static GuessSongGameListenOptionInfo parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyOneRefs(data, null, GuessSongGameListenOptionInfo.class, "8");
    if (o != PatchProxyResult.class) {
      return (GuessSongGameListenOptionInfo) o;
    }
    // Each byte-based overload passes its input to PARSER. Malformed or non-UTF-8 input ends in
    // InvalidProtocolBufferException, not in a partly filled result.
    return PARSER.parseFrom(data);
  }
  public static GuessSongGameListenOptionInfo parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, GuessSongGameListenOptionInfo.class, "9");
    if (o != PatchProxyResult.class) {
      return (GuessSongGameListenOptionInfo) o;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static GuessSongGameListenOptionInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyOneRefs(data, null, GuessSongGameListenOptionInfo.class, "10");
    if (o != PatchProxyResult.class) {
      return (GuessSongGameListenOptionInfo) o;
    }
    return PARSER.parseFrom(data);
  }
  public static GuessSongGameListenOptionInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, GuessSongGameListenOptionInfo.class, "11");
    if (o != PatchProxyResult.class) {
      return (GuessSongGameListenOptionInfo) o;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static GuessSongGameListenOptionInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyOneRefs(data, null, GuessSongGameListenOptionInfo.class, "12");
    if (o != PatchProxyResult.class) {
      return (GuessSongGameListenOptionInfo) o;
    }
    return PARSER.parseFrom(data);
  }
  public static GuessSongGameListenOptionInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, GuessSongGameListenOptionInfo.class, "13");
    if (o != PatchProxyResult.class) {
      return (GuessSongGameListenOptionInfo) o;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static GuessSongGameListenOptionInfo parseFrom(InputStream input)
      throws IOException {
    Object o = PatchProxy.applyOneRefs(input, null, GuessSongGameListenOptionInfo.class, "14");
    if (o != PatchProxyResult.class) {
      return (GuessSongGameListenOptionInfo) o;
    }
    // The InputStream and CodedInputStream overloads go through parseWithIOException, so read
    // failures of the stream reach the caller as IOException.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static GuessSongGameListenOptionInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, GuessSongGameListenOptionInfo.class, "15");
    if (o != PatchProxyResult.class) {
      return (GuessSongGameListenOptionInfo) o;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static GuessSongGameListenOptionInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    Object o = PatchProxy.applyOneRefs(input, null, GuessSongGameListenOptionInfo.class, "16");
    if (o != PatchProxyResult.class) {
      return (GuessSongGameListenOptionInfo) o;
    }
    // Reads a varint length prefix and then exactly that many bytes. This lets several messages
    // sit back to back in one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static GuessSongGameListenOptionInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, GuessSongGameListenOptionInfo.class, "17");
    if (o != PatchProxyResult.class) {
      return (GuessSongGameListenOptionInfo) o;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static GuessSongGameListenOptionInfo parseFrom(
      CodedInputStream input)
      throws IOException {
    Object o = PatchProxy.applyOneRefs(input, null, GuessSongGameListenOptionInfo.class, "18");
    if (o != PatchProxyResult.class) {
      return (GuessSongGameListenOptionInfo) o;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static GuessSongGameListenOptionInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, GuessSongGameListenOptionInfo.class, "19");
    if (o != PatchProxyResult.class) {
      return (GuessSongGameListenOptionInfo) o;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object o = PatchProxy.apply(null, this, GuessSongGameListenOptionInfo.class, "20");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object o = PatchProxy.apply(null, null, GuessSongGameListenOptionInfo.class, "21");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // Starting from DEFAULT_INSTANCE sends toBuilder down its fast branch, so the new Builder is
    // empty and skips a merge.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(GuessSongGameListenOptionInfo prototype) {
    Object o = PatchProxy.applyOneRefs(prototype, null, GuessSongGameListenOptionInfo.class, "22");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // The prototype is merged field by field, so only its non-default values and its unknown
    // fields are copied into the new Builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object o = PatchProxy.apply(null, this, GuessSongGameListenOptionInfo.class, "23");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // The default instance has nothing to copy, so a bare Builder is enough. Any other message is
    // merged into a fresh Builder, which leaves this message unchanged.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object o = PatchProxy.applyOneRefs(parent, this, GuessSongGameListenOptionInfo.class, "24");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // Creates a Builder linked to the given parent. This is used when the message is edited as a
    // field inside another message's builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable counterpart of the message, with its own text_ and correct_ fields. Setters return
   * this so calls can be chained, and buildPartial copies the values into a new message.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      GuessSongGameListenOptionInfoOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.K1;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object o = PatchProxy.apply(null, this, Builder.class, "1");
      if (o != PatchProxyResult.class) {
        return (FieldAccessorTable) o;
      }
      return HisenseKlinkMsgProto.L1
          .ensureFieldAccessorsInitialized(
              GuessSongGameListenOptionInfo.class, Builder.class);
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
    @Override
    public Builder clear() {
      Object o = PatchProxy.apply(null, this, Builder.class, "3");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // super.clear also drops the unknown fields. The two fields below are then reset to the same
      // defaults as the no-arg constructor.
      super.clear();
      text_ = "";

      correct_ = false;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.K1;
    }

    @Override
    public GuessSongGameListenOptionInfo getDefaultInstanceForType() {
      Object o = PatchProxy.apply(null, this, Builder.class, "4");
      if (o != PatchProxyResult.class) {
        return (GuessSongGameListenOptionInfo) o;
      }
      return GuessSongGameListenOptionInfo.getDefaultInstance();
    }

    @Override
    public GuessSongGameListenOptionInfo build() {
      Object o = PatchProxy.apply(null, this, Builder.class, "5");
      if (o != PatchProxyResult.class) {
        return (GuessSongGameListenOptionInfo) o;
      }
      // isInitialized always returns true for this message, so build never throws for missing
      // fields and gives the same result as buildPartial.
      GuessSongGameListenOptionInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public GuessSongGameListenOptionInfo buildPartial() {
      Object o = PatchProxy.apply(null, this, Builder.class, "6");
      if (o != PatchProxyResult.class) {
        return (GuessSongGameListenOptionInfo) o;
      }
      GuessSongGameListenOptionInfo result = new GuessSongGameListenOptionInfo(this);
      // Copies text_ in whichever form it currently has, String or ByteString, without converting
      // it. The built message's getters convert it later if needed.
      result.text_ = text_;
      result.correct_ = correct_;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object o = PatchProxy.apply(null, this, Builder.class, "7");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object o = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object o = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object o = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      // The patch lookup is tried only when PatchProxy.isSupport returns true for Builder.
      // Otherwise the superclass setter runs directly.
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object o = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object o = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // A message of this exact type takes the typed field-by-field merge below. Any other Message
      // goes through the superclass's descriptor-based merge.
      if (other instanceof GuessSongGameListenOptionInfo) {
        return mergeFrom((GuessSongGameListenOptionInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(GuessSongGameListenOptionInfo other) {
      Object o = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // The default instance holds no set fields, so nothing is merged and onChanged is not
      // called.
      if (other == GuessSongGameListenOptionInfo.getDefaultInstance()) return this;
      // Only non-default values overwrite, as in proto3 merging. Merging a message with correct
      // false into a Builder holding true leaves true. Merging an empty text leaves the current
      // text in place.
      if (!other.getText().isEmpty()) {
        text_ = other.text_;
        onChanged();
      }
      if (other.getCorrect() != false) {
        setCorrect(other.getCorrect());
      }
      // Unknown fields from the other message are added to this Builder's set, not substituted for
      // it.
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
      Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Parses a whole message and then merges it. If parsing fails, the finally block still
      // merges the partly parsed message before the IOException reaches the caller, so the Builder
      // keeps the fields that were read.
      GuessSongGameListenOptionInfo parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (GuessSongGameListenOptionInfo) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Same two-form String/ByteString storage as the message's text_. It starts as the empty
     * default.
     */
    public Object text_ = "";
    /**
     * <code>string text = 1;</code>
     */
    public String getText() {
      Object o = PatchProxy.apply(null, this, Builder.class, "16");
      if (o != PatchProxyResult.class) {
        return (String) o;
      }
      Object ref = text_;
      // Decodes a ByteString once and caches the String, mirroring the message's getText.
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        text_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string text = 1;</code>
     */
    public ByteString
        getTextBytes() {
      Object o = PatchProxy.apply(null, this, Builder.class, "17");
      if (o != PatchProxyResult.class) {
        return (ByteString) o;
      }
      Object ref = text_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        text_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string text = 1;</code>
     */
    public Builder setText(
        String value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Null is refused. clearText is the way to reset the field to empty.
      if (value == null) {
    throw new NullPointerException();
  }
  
      text_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string text = 1;</code>
     */
    public Builder clearText() {
      Object o = PatchProxy.apply(null, this, Builder.class, "19");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      
      // The default instance's text is the empty string, so this resets the field to "".
      text_ = getDefaultInstance().getText();
      onChanged();
      return this;
    }
    /**
     * <code>string text = 1;</code>
     */
    public Builder setTextBytes(
        ByteString value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  // Throws IllegalArgumentException when the bytes are not valid UTF-8. This keeps the same rule
  // that parsing enforces.
  checkByteStringIsUtf8(value);
      
      text_ = value;
      onChanged();
      return this;
    }

    public boolean correct_ ;
    /**
     * <code>bool correct = 2;</code>
     */
    public boolean getCorrect() {
      return correct_;
    }
    /**
     * <code>bool correct = 2;</code>
     */
    public Builder setCorrect(boolean value) {
      // Wraps the patch lookup in an isSupport check first, as setRepeatedField does, before
      // returning any patched result.
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "21");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }
      
      // Any value is stored. A false value is later omitted by writeTo and ignored by mergeFrom,
      // just like an unset field.
      correct_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>bool correct = 2;</code>
     */
    public Builder clearCorrect() {
      Object o = PatchProxy.apply(null, this, Builder.class, "22");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      
      correct_ = false;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object o = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "23");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Uses the proto3 variant of the superclass method to replace the Builder's unknown fields.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object o = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "24");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared empty instance, with "" text and false correct. getDefaultInstance, newBuilder and
   * clearText all read from it, and toBuilder and mergeFrom compare against it by identity.
   */
  public static final GuessSongGameListenOptionInfo DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new GuessSongGameListenOptionInfo();
  }

  public static GuessSongGameListenOptionInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Each parse builds a new message through the stream-reading constructor. The result is returned
   * without an isInitialized check, which is what lets Builder.mergeFrom reuse it.
   */
  public static final Parser<GuessSongGameListenOptionInfo>
    PARSER = new AbstractParser<GuessSongGameListenOptionInfo>() {
      @Override
      public GuessSongGameListenOptionInfo parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
        if (o != PatchProxyResult.class) {
          return (GuessSongGameListenOptionInfo) o;
        }
        return new GuessSongGameListenOptionInfo(input, extensionRegistry);
      }
    };

  public static Parser<GuessSongGameListenOptionInfo> parser() {
    return PARSER;
  }

  @Override
  public Parser<GuessSongGameListenOptionInfo> getParserForType() {
    return PARSER;
  }

  @Override
  public GuessSongGameListenOptionInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
