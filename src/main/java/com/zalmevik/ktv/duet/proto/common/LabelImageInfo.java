/*
 * Holds an image descriptor (a url string plus int32 width and height) as an immutable protobuf
 * message, with a mutable Builder for making and merging copies. Bytes enter through the static
 * parse methods or PARSER, which run the private parsing constructor; values leave through writeTo
 * and getSerializedSize, and fields left at their default are not written. A message can be copied
 * into a Builder (toBuilder, newBuilder) and turned back into a message with build or
 * buildPartial. Most methods first ask PatchProxy for a replacement result and run their own body
 * only when it returns the PatchProxyResult.class sentinel.
 */
package com.zalmevik.ktv.duet.proto.common;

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
 * <pre>
 *角标图片信息
 * </pre>
 */
public  final class LabelImageInfo extends
    GeneratedMessageV3 implements
    LabelImageInfoOrBuilder {
public static final long serialVersionUID = 0L;
  // Use LabelImageInfo.newBuilder() to construct.
  private LabelImageInfo(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets the proto3 defaults (empty url, zero sizes); DEFAULT_INSTANCE is made here, and writeTo
   * skips exactly these values.
   */
  public LabelImageInfo() {
    url_ = "";
    width_ = 0;
    height_ = 0;
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads fields until end of input. Each tag is the field number shifted left by three, ORed with
   * the wire type: url is 1<<3|2 = 10 (length-delimited), width is 2<<3|0 = 16 and height is
   * 3<<3|0 = 24 (varint). A field seen twice keeps its last value.
   */
  private LabelImageInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input, which ends the loop in case 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            // readStringRequireUtf8 rejects invalid UTF-8, so url_ always holds a String right
            // after parsing.
            java.lang.String s = input.readStringRequireUtf8();

            url_ = s;
            break;
          }
          case 16: {

            width_ = input.readInt32();
            break;
          }
          case 24: {

            height_ = input.readInt32();
            break;
          }
          default: {
            // Unrecognised fields are kept in unknownFields so they are written out again; a false
            // result, such as an end-group tag, stops parsing.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception so
      // Builder.mergeFrom(CodedInputStream, ...) can still merge the fields read before the
      // failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even an unfinished message carries the unknown
      // fields collected so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseCommonProto.labelImageInfoDescriptor;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // A result other than the PatchProxyResult.class sentinel replaces the whole method body; the
    // same check opens most methods below.
    Object proxyResult = PatchProxy.apply(null, this, LabelImageInfo.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (FieldAccessorTable) proxyResult;
    }
    return HisenseCommonProto.labelImageInfoFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            LabelImageInfo.class, Builder.class);
  }

  public static final int URL_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString; getUrl and getUrlBytes each convert to the form they
   * return and cache it back here, so the field can flip between the two forms.
   */
  public volatile Object url_;
  /**
   * <pre>
   * url
   * </pre>
   *
   * <code>string url = 1;</code>
   * @return The url.
   */
  @Override
  public String getUrl() {
    Object proxyResult = PatchProxy.apply(null, this, LabelImageInfo.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // Reads the field once into a local so the type test and the cast see the same object even if
    // another thread swaps the cached form.
    Object ref = url_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      // Caches the decoded String so later getUrl calls skip the UTF-8 decoding.
      url_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * url
   * </pre>
   *
   * <code>string url = 1;</code>
   * @return The bytes for url.
   */
  @Override
  public ByteString
      getUrlBytes() {
    Object proxyResult = PatchProxy.apply(null, this, LabelImageInfo.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (ByteString) proxyResult;
    }
    Object ref = url_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      // Caches the encoded bytes so writeTo and getSerializedSize, which call this on each run,
      // encode the string only once.
      url_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int WIDTH_FIELD_NUMBER = 2;
  public int width_;
  /**
   * <pre>
   * 宽
   * </pre>
   *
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
   * <pre>
   * 高
   * </pre>
   *
   * <code>int32 height = 3;</code>
   * @return The height.
   */
  @Override
  public int getHeight() {
    return height_;
  }

  /**
   * -1 means not yet computed and 1 means initialized; no path here stores 0, so isInitialized
   * always returns true for this message with no required fields.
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
    if (PatchProxy.applyVoidOneRefs(output, this, LabelImageInfo.class, "4")) {
      return;
    }
    // Proto3 fields at their default are left out: an empty url or a zero width or height writes
    // nothing, and a reader gets the same default back.
    if (!getUrlBytes().isEmpty()) {
      // writeString accepts url_ in either String or ByteString form.
      GeneratedMessageV3.writeString(output, 1, url_);
    }
    if (width_ != 0) {
      output.writeInt32(2, width_);
    }
    if (height_ != 0) {
      output.writeInt32(3, height_);
    }
    // Unknown fields kept from parsing are written after the known ones.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object proxyResult = PatchProxy.apply(null, this, LabelImageInfo.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // memoizedSize is -1 until the first call; later calls return the cached number, so it stays
    // right only while the fields keep their values from that first call.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!getUrlBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, url_);
    }
    if (width_ != 0) {
      // Each int32 costs one tag byte plus its varint: width 100 adds 1 + 1 = 2 bytes, width 200
      // adds 1 + 2 = 3, and any negative value adds 1 + 10 = 11.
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
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, LabelImageInfo.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    if (obj == this) {
     return true;
    }
    // Objects of another type fall back to the superclass comparison instead of returning false
    // here.
    if (!(obj instanceof LabelImageInfo)) {
      return super.equals(obj);
    }
    LabelImageInfo other = (LabelImageInfo) obj;

    // Compares url as decoded strings, so a String form and a ByteString form of the same text
    // count as equal.
    if (!getUrl()
        .equals(other.getUrl())) return false;
    if (getWidth()
        != other.getWidth()) return false;
    if (getHeight()
        != other.getHeight()) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object proxyResult = PatchProxy.apply(null, this, LabelImageInfo.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // 0 doubles as the not-computed marker, so a hash that really equals 0 is recomputed on each
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes the descriptor, then each field number followed by its value, then unknown fields,
    // each step scaled by a fixed prime so that the same value in different fields gives different
    // hashes.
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

  public static LabelImageInfo parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, LabelImageInfo.class, "8");
    if (proxyResult != PatchProxyResult.class) {
      return (LabelImageInfo) proxyResult;
    }
    // Each parseFrom overload hands its input to PARSER; a failure surfaces as
    // InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static LabelImageInfo parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LabelImageInfo.class, "9");
    if (proxyResult != PatchProxyResult.class) {
      return (LabelImageInfo) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LabelImageInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, LabelImageInfo.class, "10");
    if (proxyResult != PatchProxyResult.class) {
      return (LabelImageInfo) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static LabelImageInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LabelImageInfo.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return (LabelImageInfo) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LabelImageInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, LabelImageInfo.class, "12");
    if (proxyResult != PatchProxyResult.class) {
      return (LabelImageInfo) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static LabelImageInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LabelImageInfo.class, "13");
    if (proxyResult != PatchProxyResult.class) {
      return (LabelImageInfo) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LabelImageInfo parseFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, LabelImageInfo.class, "14");
    if (proxyResult != PatchProxyResult.class) {
      return (LabelImageInfo) proxyResult;
    }
    // parseWithIOException rethrows an I/O failure of the stream as a plain IOException rather
    // than a protocol error.
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static LabelImageInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LabelImageInfo.class, "15");
    if (proxyResult != PatchProxyResult.class) {
      return (LabelImageInfo) proxyResult;
    }
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static LabelImageInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, LabelImageInfo.class, "16");
    if (proxyResult != PatchProxyResult.class) {
      return (LabelImageInfo) proxyResult;
    }
    // Reads a varint length prefix first and parses only that many bytes, so several messages can
    // follow one another on one stream.
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }
  public static LabelImageInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LabelImageInfo.class, "17");
    if (proxyResult != PatchProxyResult.class) {
      return (LabelImageInfo) proxyResult;
    }
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static LabelImageInfo parseFrom(
      CodedInputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, LabelImageInfo.class, "18");
    if (proxyResult != PatchProxyResult.class) {
      return (LabelImageInfo) proxyResult;
    }
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static LabelImageInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LabelImageInfo.class, "19");
    if (proxyResult != PatchProxyResult.class) {
      return (LabelImageInfo) proxyResult;
    }
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object proxyResult = PatchProxy.apply(null, this, LabelImageInfo.class, "20");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object proxyResult = PatchProxy.apply(null, null, LabelImageInfo.class, "21");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // DEFAULT_INSTANCE.toBuilder takes the this == DEFAULT_INSTANCE branch, giving an empty
    // Builder without a merge.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(LabelImageInfo prototype) {
    Object proxyResult = PatchProxy.applyOneRefs(prototype, null, LabelImageInfo.class, "22");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Starts from an empty Builder and merges the prototype, so only its non-default fields and
    // its unknown fields are copied.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, LabelImageInfo.class, "23");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Copying the default instance is skipped since merging it would change nothing.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object proxyResult = PatchProxy.applyOneRefs(parent, this, LabelImageInfo.class, "24");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // A Builder made with a parent reports its changes to that parent through onChanged, which
    // lets it sit inside an enclosing message's builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * <pre>
   *角标图片信息
   * </pre>
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      LabelImageInfoOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseCommonProto.labelImageInfoDescriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (FieldAccessorTable) proxyResult;
      }
      return HisenseCommonProto.labelImageInfoFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              LabelImageInfo.class, Builder.class);
    }

    // Construct using com.zalmevik.ktv.duet.proto.common.LabelImageInfo.newBuilder()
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
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Resets the builder state kept by the superclass, then puts each field back to the value
      // the no-argument constructor gives.
      super.clear();
      url_ = "";

      width_ = 0;

      height_ = 0;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseCommonProto.labelImageInfoDescriptor;
    }

    @Override
    public LabelImageInfo getDefaultInstanceForType() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (LabelImageInfo) proxyResult;
      }
      return LabelImageInfo.getDefaultInstance();
    }

    @Override
    public LabelImageInfo build() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (LabelImageInfo) proxyResult;
      }
      // isInitialized on the result is always true here, so build returns the same message as
      // buildPartial.
      LabelImageInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public LabelImageInfo buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (LabelImageInfo) proxyResult;
      }
      // The constructor taking a builder keeps the builder's unknown fields; the three known
      // fields are copied next.
      LabelImageInfo result = new LabelImageInfo(this);
      // url_ is shared as is, String or ByteString, and both are immutable, so later builder
      // changes do not reach the built message.
      result.url_ = url_;
      result.width_ = width_;
      result.height_ = height_;
      // onBuilt tells the superclass the message was taken, so later edits go through the change
      // notifications again.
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
      // A message of this same type takes the direct field-by-field path; any other Message is
      // merged by the superclass through field descriptors.
      if (other instanceof LabelImageInfo) {
        return mergeFrom((LabelImageInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(LabelImageInfo other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Merging the default instance can change nothing, so it returns at once without calling
      // onChanged.
      if (other == LabelImageInfo.getDefaultInstance()) return this;
      // Only non-default values overwrite: a builder with width 5 keeps 5 when other has width 0
      // and takes 7 when other has width 7, and an empty url never clears the builder's url.
      if (!other.getUrl().isEmpty()) {
        // Copies the raw field, String or ByteString, so no UTF-8 conversion happens during the
        // merge.
        url_ = other.url_;
        onChanged();
      }
      if (other.getWidth() != 0) {
        setWidth(other.getWidth());
      }
      if (other.getHeight() != 0) {
        setHeight(other.getHeight());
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
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      LabelImageInfo parsedMessage = null;
      try {
        // parsePartialFrom skips the initialization check, so a message missing fields is still
        // merged.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error the fields read before the failure are recovered from the exception;
        // the finally block merges them before the error leaves this method.
        parsedMessage = (LabelImageInfo) e.getUnfinishedMessage();
        // unwrapIOException turns a wrapped stream failure back into the IOException it came from.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Same dual String or ByteString storage as the message's url_, starting as the empty default.
     */
    public Object url_ = "";
    /**
     * <pre>
     * url
     * </pre>
     *
     * <code>string url = 1;</code>
     * @return The url.
     */
    @Override
    public String getUrl() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "16");
      if (proxyResult != PatchProxyResult.class) {
        return (String) proxyResult;
      }
      Object ref = url_;
      // A ByteString is decoded once and the String cached so later calls return it directly.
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
     * <pre>
     * url
     * </pre>
     *
     * <code>string url = 1;</code>
     * @return The bytes for url.
     */
    @Override
    public ByteString
        getUrlBytes() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (ByteString) proxyResult;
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
     * <pre>
     * url
     * </pre>
     *
     * <code>string url = 1;</code>
     * @param value The url to set.
     * @return This builder for chaining.
     */
    public Builder setUrl(
        String value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // A null url throws NullPointerException; an empty string is the way to store "no url".
      Objects.requireNonNull(value);

      url_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * url
     * </pre>
     *
     * <code>string url = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearUrl() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "19");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // The default instance's url is the empty string, so this matches what clear sets.
      url_ = getDefaultInstance().getUrl();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * url
     * </pre>
     *
     * <code>string url = 1;</code>
     * @param value The bytes for url to set.
     * @return This builder for chaining.
     */
    public Builder setUrlBytes(
        ByteString value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      Objects.requireNonNull(value);
      // Bytes that are not valid UTF-8 are rejected here, so getUrl can always decode the stored
      // value.
      checkByteStringIsUtf8(value);

      url_ = value;
      onChanged();
      return this;
    }

    public int width_ ;
    /**
     * <pre>
     * 宽
     * </pre>
     *
     * <code>int32 width = 2;</code>
     * @return The width.
     */
    @Override
    public int getWidth() {
      return width_;
    }
    /**
     * <pre>
     * 宽
     * </pre>
     *
     * <code>int32 width = 2;</code>
     * @param value The width to set.
     * @return This builder for chaining.
     */
    public Builder setWidth(int value) {
      // The int argument is boxed for applyOneRefs, and the hook is only tried when isSupport
      // reports a patch for Builder.
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "21");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      // Any int32 is kept, including negative values, which cost eleven bytes when written.
      width_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 宽
     * </pre>
     *
     * <code>int32 width = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearWidth() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "22");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      width_ = 0;
      onChanged();
      return this;
    }

    public int height_ ;
    /**
     * <pre>
     * 高
     * </pre>
     *
     * <code>int32 height = 3;</code>
     * @return The height.
     */
    @Override
    public int getHeight() {
      return height_;
    }
    /**
     * <pre>
     * 高
     * </pre>
     *
     * <code>int32 height = 3;</code>
     * @param value The height to set.
     * @return This builder for chaining.
     */
    public Builder setHeight(int value) {
      // Same guarded hook as setWidth, needed because the int argument must be boxed for
      // applyOneRefs.
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "23");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      height_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 高
     * </pre>
     *
     * <code>int32 height = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearHeight() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "24");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      height_ = 0;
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
      // The proto3 variant of the superclass setter is used for replacing the builder's unknown
      // fields.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "26");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Adds the given unknown fields to those already held; mergeFrom(LabelImageInfo) uses this
      // for the other message's unknown fields.
      return super.mergeUnknownFields(unknownFields);
    }
  }

  /**
   * Shared empty message; mergeFrom and toBuilder compare against it by identity to skip needless
   * work.
   */
  public static final LabelImageInfo DEFAULT_INSTANCE;
  static {
    // Built with the no-argument constructor, so every field holds its default.
    DEFAULT_INSTANCE = new LabelImageInfo();
  }

  public static LabelImageInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Parser<LabelImageInfo>
      PARSER = new AbstractParser<LabelImageInfo>() {
    @Override
    public LabelImageInfo parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (proxyResult != PatchProxyResult.class) {
        return (LabelImageInfo) proxyResult;
      }
      // Runs the parsing constructor; a failure inside it carries the unfinished message in the
      // thrown exception.
      return new LabelImageInfo(input, extensionRegistry);
    }
  };

    public static Parser<LabelImageInfo> parser() {
      return PARSER;
    }

  @Override
  public Parser<LabelImageInfo> getParserForType() {
    return PARSER;
  }

  @Override
  public LabelImageInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
