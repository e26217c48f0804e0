/*
 * Holds a proto3 message with a UTF-8 string url (field 1), two int32 values width (field 2) and
 * height (field 3), and any unknown fields, and converts it to and from the protobuf wire format.
 * Bytes come in through the static parseFrom and parseDelimitedFrom methods, which all reach
 * PARSER, whose parsePartialFrom runs the private stream constructor. Code builds instances
 * through the nested Builder, whose buildPartial copies its three fields into a new message. Both
 * classes keep url_ as either a String or a ByteString, and each url getter converts to the form
 * it needs and caches that form in place. Most methods first ask PatchProxy for a result under a
 * string key and return it when it is anything other than PatchProxyResult.class; only otherwise
 * do they run their own body.
 */
package com.kwai.hisense.live.proto.common;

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
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Descriptor and field accessor table come from HisenseCommonProto, so reflective access by field
 * descriptor depends on that class being loaded and consistent with the fields declared here.
 */
public final class ActivityMedal extends GeneratedMessageV3 implements ActivityMedalOrBuilder {
  public static final long serialVersionUID = 0L;
  // Use ActivityMedal.newBuilder() to construct.
  private ActivityMedal(GeneratedMessageV3.Builder<?> builder) {
    // The superclass constructor takes the builder's unknown fields; it sets no field values, so
    // buildPartial assigns url_, width_ and height_ right after this call.
    super(builder);
  }
  /**
   * Gives the proto3 defaults of an empty url and zero sizes; DEFAULT_INSTANCE and the stream
   * constructor both start from this state.
   */
  public ActivityMedal() {
    url_ = "";
    width_ = 0;
    height_ = 0;
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  private ActivityMedal(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Runs the no-arg constructor first so that any field missing from the input keeps its default
    // value.
    this();
    // A null registry throws NullPointerException here, before any byte is read.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, which the case 0 branch below turns into the
        // end of the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tags not listed below are stored in unknownFields so they survive a later writeTo;
          // when parseUnknownFieldProto3 returns false, parsing stops at that tag.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is (1 << 3) | 2, field 1 with the length-delimited wire type;
          // readStringRequireUtf8 throws InvalidProtocolBufferException on invalid UTF-8, and a
          // repeated field 1 overwrites the earlier value.
          case 10: {
            String s = input.readStringRequireUtf8();

            url_ = s;
            break;
          }
          // Tag 16 is (2 << 3) | 0, field 2 as a varint; a second occurrence replaces the first,
          // so the last width on the wire wins.
          case 16: {

            width_ = input.readInt32();
            break;
          }
          // Tag 24 is (3 << 3) | 0, field 3 as a varint, with the same last-value-wins rule as
          // width.
          case 24: {

            height_ = input.readInt32();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception so Builder.mergeFrom(CodedInputStream,
      // ...) can still merge the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure is wrapped the same way, so callers of this constructor only ever
      // see InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even the unfinished message passed along with an
      // exception carries the unknown fields collected up to that point.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return HisenseCommonProto.activityMedalDescriptor;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // When the hook returns anything but the sentinel PatchProxyResult.class, that object is used
    // as the result and the normal body below is skipped; the same pattern with other keys runs
    // through the rest of the class.
    Object result = PatchProxy.apply(null, this, ActivityMedal.class, "1");
    if (result != PatchProxyResult.class) {
      return (FieldAccessorTable) result;
    }
    return HisenseCommonProto.activityMedalFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            ActivityMedal.class, Builder.class);
  }

  public static final int URL_FIELD_NUMBER = 1;
  /**
   * Holds a String after parsing or setUrl, and a ByteString after setUrlBytes or a getUrlBytes
   * call; volatile so a conversion cached by one thread is seen by others.
   */
  public volatile Object url_;
  /**
   * <code>string url = 1;</code>
   * @return The url.
   */
  @Override
  public String getUrl() {
    Object result = PatchProxy.apply(null, this, ActivityMedal.class, "2");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    Object ref = url_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      // Decodes once and stores the String back into url_, so later getUrl calls return without
      // decoding again.
      String s = bs.toStringUtf8();

      url_ = s;
      return s;
    }
  }
  /**
   * <code>string url = 1;</code>
   * @return The bytes for url.
   */
  @Override
  public ByteString
      getUrlBytes() {
    Object result = PatchProxy.apply(null, this, ActivityMedal.class, "3");
    if (result != PatchProxyResult.class) {
      return (ByteString) result;
    }
    Object ref = url_;
    if (ref instanceof String) {
      // Encodes once and caches the ByteString; writeTo and getSerializedSize both call
      // getUrlBytes, so after the first of them url_ stays in byte form.
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      url_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int WIDTH_FIELD_NUMBER = 2;
  public int width_;
  /**
   * <code>int32 width = 2;</code>
   * @return The width.
   */
  @Override
  public int getWidth() {
    return width_;
  }

  public static final int HEIGHT_FIELD_NUMBER = 3;
  public int height_;
  /**
   * <code>int32 height = 3;</code>
   * @return The height.
   */
  @Override
  public int getHeight() {
    return height_;
  }

  /**
   * -1 means not yet checked, 1 means initialized and 0 means not; with no required fields the
   * check below only ever stores 1.
   */
  public byte memoizedIsInitialized = -1;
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
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, ActivityMedal.class, "4")) {
      return;
    }
    // Proto3 leaves default values off the wire: an empty url or a zero width or height is
    // skipped, and parsing those bytes back still yields "" and 0.
    if (!getUrlBytes().isEmpty()) {
      // Passes url_ in whichever form it holds; after the getUrlBytes call just above, that form
      // is a ByteString.
      GeneratedMessageV3.writeString(output, 1, url_);
    }
    if (width_ != 0) {
      output.writeInt32(2, width_);
    }
    if (height_ != 0) {
      output.writeInt32(3, height_);
    }
    // Unknown fields go last, so fields from a newer schema are written back out unchanged.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object result = PatchProxy.apply(null, this, ActivityMedal.class, "5");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // memoizedSize stays -1 until the first full computation; after that the stored size is
    // returned without looking at the fields.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (!getUrlBytes().isEmpty()) {
      // Example: url "ab" costs 1 tag byte + 1 length byte + 2 data bytes = 4; a width of 300
      // costs 1 tag byte + a 2-byte varint = 3; a negative int32 is sign-extended and takes a
      // 10-byte varint.
      size += GeneratedMessageV3.computeStringSize(1, url_);
    }
    if (width_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(2, width_);
    }
    if (height_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(3, height_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object patched = PatchProxy.applyOneRefs(obj, this, ActivityMedal.class, "6");
    if (patched != PatchProxyResult.class) {
      return (Boolean) patched;
    }
    if (obj == this) {
      return true;
    }
    // Objects of another type fall back to the superclass comparison instead of returning false
    // directly.
    if (!(obj instanceof ActivityMedal)) {
      return super.equals(obj);
    }
    ActivityMedal other = (ActivityMedal) obj;

    boolean result = true;
    // Compares through getUrl, so a message holding url as a ByteString equals one holding the
    // same text as a String.
    result = result && getUrl()
        .equals(other.getUrl());
    result = result && getWidth()
        == other.getWidth();
    result = result && getHeight()
        == other.getHeight();
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    Object result = PatchProxy.apply(null, this, ActivityMedal.class, "7");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // Zero marks a hash not yet computed, so a message whose hash really is 0 recomputes it on
    // every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes the descriptor, each field number followed by its value, and the unknown fields, so
    // equal messages as defined by equals get equal hashes.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + URL_FIELD_NUMBER;
    hash = (53 * hash) + getUrl().hashCode();
    hash = (37 * hash) + WIDTH_FIELD_NUMBER;
    hash = (53 * hash) + getWidth();
    hash = (37 * hash) + HEIGHT_FIELD_NUMBER;
    hash = (53 * hash) + getHeight();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static ActivityMedal parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, ActivityMedal.class, "8");
    if (result != PatchProxyResult.class) {
      return (ActivityMedal) result;
    }
    // Parses the whole buffer and throws InvalidProtocolBufferException on malformed input; the
    // byte[] and ByteString overloads below do the same for their input types.
    return PARSER.parseFrom(data);
  }
  public static ActivityMedal parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ActivityMedal.class, "9");
    if (result != PatchProxyResult.class) {
      return (ActivityMedal) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ActivityMedal parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, ActivityMedal.class, "10");
    if (result != PatchProxyResult.class) {
      return (ActivityMedal) result;
    }
    return PARSER.parseFrom(data);
  }
  public static ActivityMedal parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ActivityMedal.class, "11");
    if (result != PatchProxyResult.class) {
      return (ActivityMedal) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ActivityMedal parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, ActivityMedal.class, "12");
    if (result != PatchProxyResult.class) {
      return (ActivityMedal) result;
    }
    return PARSER.parseFrom(data);
  }
  public static ActivityMedal parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ActivityMedal.class, "13");
    if (result != PatchProxyResult.class) {
      return (ActivityMedal) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ActivityMedal parseFrom(InputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, ActivityMedal.class, "14");
    if (result != PatchProxyResult.class) {
      return (ActivityMedal) result;
    }
    // parseWithIOException throws a plain IOException from the stream instead of wrapping it in
    // InvalidProtocolBufferException.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ActivityMedal parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ActivityMedal.class, "15");
    if (result != PatchProxyResult.class) {
      return (ActivityMedal) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static ActivityMedal parseDelimitedFrom(InputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, ActivityMedal.class, "16");
    if (result != PatchProxyResult.class) {
      return (ActivityMedal) result;
    }
    // Reads a varint length prefix first and then only that many bytes, so several messages can
    // follow one another on the same stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static ActivityMedal parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ActivityMedal.class, "17");
    if (result != PatchProxyResult.class) {
      return (ActivityMedal) result;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static ActivityMedal parseFrom(
      CodedInputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, ActivityMedal.class, "18");
    if (result != PatchProxyResult.class) {
      return (ActivityMedal) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ActivityMedal parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ActivityMedal.class, "19");
    if (result != PatchProxyResult.class) {
      return (ActivityMedal) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object result = PatchProxy.apply(null, this, ActivityMedal.class, "20");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object result = PatchProxy.apply(null, null, ActivityMedal.class, "21");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // DEFAULT_INSTANCE.toBuilder() takes the empty new Builder() branch, so this gives a builder
    // with all default values.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(ActivityMedal prototype) {
    Object result = PatchProxy.applyOneRefs(prototype, null, ActivityMedal.class, "22");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // Only non-default values of the prototype are copied, as the typed mergeFrom in Builder
    // shows.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object result = PatchProxy.apply(null, this, ActivityMedal.class, "23");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // Merging the default instance would change nothing, so that case skips mergeFrom and returns
    // a fresh builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object result = PatchProxy.applyOneRefs(parent, this, ActivityMedal.class, "24");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // A builder made with a parent reports its changes to that parent through onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Collects url, width and height in fields of its own; buildPartial copies them into a new
   * ActivityMedal, and the builder stays usable afterwards.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      ActivityMedalOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return HisenseCommonProto.activityMedalDescriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object result = PatchProxy.apply(null, this, ActivityMedal.Builder.class, "1");
      if (result != PatchProxyResult.class) {
        return (FieldAccessorTable) result;
      }
      return HisenseCommonProto.activityMedalFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ActivityMedal.class, Builder.class);
    }

    // Construct using com.kwai.hisense.live.proto.common.ActivityMedal.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, ActivityMedal.Builder.class, "2")) {
        return;
      }
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      Object result = PatchProxy.apply(null, this, ActivityMedal.Builder.class, "3");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // super.clear() resets the unknown fields; the three message fields are reset by hand to the
      // same defaults as the no-arg ActivityMedal constructor.
      super.clear();
      url_ = "";

      width_ = 0;

      height_ = 0;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseCommonProto.activityMedalDescriptor;
    }

    @Override
    public ActivityMedal getDefaultInstanceForType() {
      Object result = PatchProxy.apply(null, this, ActivityMedal.Builder.class, "4");
      if (result != PatchProxyResult.class) {
        return (ActivityMedal) result;
      }
      return ActivityMedal.getDefaultInstance();
    }

    @Override
    public ActivityMedal build() {
      Object patched = PatchProxy.apply(null, this, ActivityMedal.Builder.class, "5");
      if (patched != PatchProxyResult.class) {
        return (ActivityMedal) patched;
      }
      // isInitialized is always true for this message, so build never throws here and returns the
      // same result as buildPartial.
      ActivityMedal result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ActivityMedal buildPartial() {
      Object patched = PatchProxy.apply(null, this, ActivityMedal.Builder.class, "6");
      if (patched != PatchProxyResult.class) {
        return (ActivityMedal) patched;
      }
      // The constructor takes the builder's unknown fields; url_ is copied in whatever form it
      // has, String or ByteString.
      ActivityMedal result = new ActivityMedal(this);
      result.url_ = url_;
      result.width_ = width_;
      result.height_ = height_;
      // onBuilt lets the superclass record that a message was built from this builder.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object result = PatchProxy.apply(null, this, ActivityMedal.Builder.class, "7");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object result = PatchProxy.applyTwoRefs(field, value, this, ActivityMedal.Builder.class, "8");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object result = PatchProxy.applyOneRefs(field, this, ActivityMedal.Builder.class, "9");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object result = PatchProxy.applyOneRefs(oneof, this, ActivityMedal.Builder.class, "10");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      // Consults the hook only when PatchProxy.isSupport reports support for the Builder class;
      // the int index is boxed to pass it to applyThreeRefs.
      if (PatchProxy.isSupport(ActivityMedal.Builder.class)) {
        Object result = PatchProxy.applyThreeRefs(field, index, value, this, ActivityMedal.Builder.class, "11");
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
      Object result = PatchProxy.applyTwoRefs(field, value, this, ActivityMedal.Builder.class, "12");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object result = PatchProxy.applyOneRefs(other, this, ActivityMedal.Builder.class, "13");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Another ActivityMedal takes the typed merge below; any other Message goes to the
      // superclass's descriptor-based merge.
      if (other instanceof ActivityMedal) {
        return mergeFrom((ActivityMedal)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(ActivityMedal other) {
      Object result = PatchProxy.applyOneRefs(other, this, ActivityMedal.Builder.class, "14");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // An identity check against the default instance: it holds no values, so nothing is merged.
      if (other == ActivityMedal.getDefaultInstance()) {
        return this;
      }
      // Only non-default values overwrite: with url "a" and width 5 in this builder, merging a
      // message with url "" and width 0 leaves "a" and 5 in place.
      if (!other.getUrl().isEmpty()) {
        url_ = other.url_;
        onChanged();
      }
      if (other.getWidth() != 0) {
        setWidth(other.getWidth());
      }
      if (other.getHeight() != 0) {
        setHeight(other.getHeight());
      }
      // Unknown fields are merged rather than replaced, so fields held by both sides are kept.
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
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, ActivityMedal.Builder.class, "15");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      ActivityMedal parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // The fields parsed before the error still reach this builder through the finally block,
        // then the underlying IOException, if there is one, is rethrown instead of the wrapper.
        parsedMessage = (ActivityMedal) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Like url_ in the message, this holds a String or a ByteString, and the two getters below
     * convert and cache it in place.
     */
    public Object url_ = "";
    /**
     * <code>string url = 1;</code>
     * @return The url.
     */
    public String getUrl() {
      Object result = PatchProxy.apply(null, this, ActivityMedal.Builder.class, "16");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      Object ref = url_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();

        url_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string url = 1;</code>
     * @return The bytes for url.
     */
    public ByteString
        getUrlBytes() {
      Object result = PatchProxy.apply(null, this, ActivityMedal.Builder.class, "17");
      if (result != PatchProxyResult.class) {
        return (ByteString) result;
      }
      Object ref = url_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        url_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string url = 1;</code>
     * @param value The url to set.
     * @return This builder for chaining.
     */
    public Builder setUrl(
        String value) {
      Object result = PatchProxy.applyOneRefs(value, this, ActivityMedal.Builder.class, "18");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // A null value throws NullPointerException, and the builder keeps its previous url.
      Objects.requireNonNull(value);

      url_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string url = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearUrl() {
      Object result = PatchProxy.apply(null, this, ActivityMedal.Builder.class, "19");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      
      // Resets to the default instance's url, which is the empty string, so the field is then left
      // out of the serialized bytes.
      url_ = getDefaultInstance().getUrl();
      onChanged();
      return this;
    }
    /**
     * <code>string url = 1;</code>
     * @param value The bytes for url to set.
     * @return This builder for chaining.
     */
    public Builder setUrlBytes(
        ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, ActivityMedal.Builder.class, "20");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      Objects.requireNonNull(value);
      // Throws IllegalArgumentException for bytes that are not valid UTF-8, so url_ never holds a
      // string that could not be decoded.
      checkByteStringIsUtf8(value);

      url_ = value;
      onChanged();
      return this;
    }

    public int width_ ;
    /**
     * <code>int32 width = 2;</code>
     * @return The width.
     */
    @Override
    public int getWidth() {
      return width_;
    }
    /**
     * <code>int32 width = 2;</code>
     * @param value The width to set.
     * @return This builder for chaining.
     */
    public Builder setWidth(int value) {
      if (PatchProxy.isSupport(ActivityMedal.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, ActivityMedal.Builder.class, "21");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }

      // Any int is accepted, including negatives; a value of 0 is the same as unset and is not
      // serialized.
      width_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 width = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearWidth() {
      Object result = PatchProxy.apply(null, this, ActivityMedal.Builder.class, "22");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      
      width_ = 0;
      onChanged();
      return this;
    }

    public int height_ ;
    /**
     * <code>int32 height = 3;</code>
     * @return The height.
     */
    @Override
    public int getHeight() {
      return height_;
    }
    /**
     * <code>int32 height = 3;</code>
     * @param value The height to set.
     * @return This builder for chaining.
     */
    public Builder setHeight(int value) {
      if (PatchProxy.isSupport(ActivityMedal.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, ActivityMedal.Builder.class, "23");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }

      // Same rules as setWidth: any int is accepted and 0 is left off the wire.
      height_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 height = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearHeight() {
      Object result = PatchProxy.apply(null, this, ActivityMedal.Builder.class, "24");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      
      height_ = 0;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, ActivityMedal.Builder.class, "25");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Replaces this builder's unknown fields with the given set through the proto3 variant of
      // the superclass setter.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, ActivityMedal.Builder.class, "26");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * The shared empty message returned by getDefaultInstance; mergeFrom and toBuilder check
   * identity against it to skip needless copying.
   */
  public static final ActivityMedal DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ActivityMedal();
  }

  public static ActivityMedal getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every static parse method goes through this parser, which builds each message with the private
   * stream constructor.
   */
  public static final Parser<ActivityMedal>
      PARSER = new AbstractParser<ActivityMedal>() {
    @Override
    public ActivityMedal parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // the patch key is this anonymous parser class
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (result != PatchProxyResult.class) {
        return (ActivityMedal) result;
      }
      // Returns the message even when it has unknown fields; errors arrive as
      // InvalidProtocolBufferException carrying the partial message.
      return new ActivityMedal(input, extensionRegistry);
    }
  };

  public static Parser<ActivityMedal> parser() {
    return PARSER;
  }

  @Override
  public Parser<ActivityMedal> getParserForType() {
    return PARSER;
  }

  @Override
  public ActivityMedal getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
