/*
 * Holds a protobuf message with five proto3 scalar fields (a 64-bit id, a UTF-8 url, two 32-bit
 * ints for width and height, and a disableClick flag) and its mutable Builder. Bytes come in
 * through the static parseFrom variants, which all go through PARSER; PARSER runs the private
 * stream constructor, which reads tags until input ends. Bytes go out through writeTo and
 * getSerializedSize, which skip any field holding its default value. Builder gathers values
 * through setters or mergeFrom, and buildPartial copies them into a new message. Many methods
 * first ask PatchProxy for a result, and return that value whenever it is not the
 * PatchProxyResult.class sentinel.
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
import java.util.Objects;

/**
 * Fields are set by the stream constructor or by Builder.buildPartial. After that, this class
 * changes only the url form cache and the memoized size, hash and initialized values.
 */
public final class UserHonorMedal extends GeneratedMessageV3 implements UserHonorMedalOrBuilder {
  public static final long serialVersionUID = 0L;

  public static final int ID_FIELD_NUMBER = 1;
  /**
   * Field 1, a varint. Zero is the default and is never written to the wire.
   */
  public long id_;

  public static final int URL_FIELD_NUMBER = 2;
  /**
   * Holds either a String or a ByteString. getUrl and getUrlBytes each replace it with the form
   * they return, so the conversion happens once per form. Being volatile, that replacement is
   * visible to other threads.
   */
  public volatile Object url_;

  public static final int WIDTH_FIELD_NUMBER = 3;
  public int width_;

  public static final int HEIGHT_FIELD_NUMBER = 4;
  public int height_;

  public static final int DISABLE_CLICK_FIELD_NUMBER = 5;
  public boolean disableClick_;

  /**
   * Tri-state cache for isInitialized: -1 means not yet computed, 1 means true, 0 means false.
   */
  public byte memoizedIsInitialized = -1;

  /**
   * Used only by Builder.buildPartial, which assigns every field right after this call.
   */
  private UserHonorMedal(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Proto3 defaults. DEFAULT_INSTANCE is built this way, and so is the stream constructor before
   * it reads any tag.
   */
  public UserHonorMedal() {
    id_ = 0L;
    url_ = "";
    width_ = 0;
    height_ = 0;
    disableClick_ = false;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Fills a fresh message from the stream, field by field. If a field number appears twice, the
   * later value overwrites the earlier one.
   */
  private UserHonorMedal(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry fails with NullPointerException before any input is read.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is (field number << 3) | wire type, so 8 = 1<<3|0 (varint id), 18 = 2<<3|2
        // (length-delimited url), 24, 32 and 40 are the varint fields 3 to 5. readTag returns 0 at
        // end of input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8: {

            id_ = input.readInt64();
            break;
          }
          case 18: {
            // Throws InvalidProtocolBufferException when the bytes are not valid UTF-8, so after
            // parsing url_ is always a String.
            String s = input.readStringRequireUtf8();

            url_ = s;
            break;
          }
          case 24: {

            width_ = input.readInt32();
            break;
          }
          case 32: {

            height_ = input.readInt32();
            break;
          }
          case 40: {

            disableClick_ = input.readBool();
            break;
          }
          // Any other tag is kept in unknownFields so it survives a later write. A false return,
          // which happens for a group-end tag, stops the loop.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message, so Builder.mergeFrom can still merge the fields read
      // before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so even an unfinished message has its unknown fields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseCommonProto.e;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // The PatchProxy pattern used throughout: any result other than the PatchProxyResult.class
    // sentinel replaces the method body.
    Object o = PatchProxy.apply(null, this, UserHonorMedal.class, "1");
    if (o != PatchProxyResult.class) {
      return (FieldAccessorTable) o;
    }
    return HisenseCommonProto.f
        .ensureFieldAccessorsInitialized(
            UserHonorMedal.class, Builder.class);
  }

  /**
   * int64 id = 1;
   * @return The id.
   */
  @Override
  public long getId() {
    return id_;
  }

  /**
   * string url = 2;
   * @return The url.
   */
  @Override
  public String getUrl() {
    Object o = PatchProxy.apply(null, this, UserHonorMedal.class, "2");
    if (o != PatchProxyResult.class) {
      return (String) o;
    }
    // The branch taken depends on which form url_ currently holds. It is a ByteString after
    // getUrlBytes, or when the builder was given bytes through setUrlBytes.
    Object ref = url_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      // Caches the decoded String, so the next call takes the fast String branch.
      url_ = s;
      return s;
    }
  }
  /**
   * string url = 2;
   * @return The bytes for url.
   */
  @Override
  public ByteString
      getUrlBytes() {
    Object o = PatchProxy.apply(null, this, UserHonorMedal.class, "3");
    if (o != PatchProxyResult.class) {
      return (ByteString) o;
    }
    Object ref = url_;
    if (ref instanceof String) {
      // Encodes once and stores the bytes. writeTo and getSerializedSize call this, so serializing
      // turns url_ into a ByteString.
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
   * int32 width = 3;
   * @return The width.
   */
  @Override
  public int getWidth() {
    return width_;
  }

  /**
   * int32 height = 4;
   * @return The height.
   */
  @Override
  public int getHeight() {
    return height_;
  }

  /**
   * @return The disableClick.
   */
  @Override
  public boolean getDisableClick() {
    return disableClick_;
  }

  @Override
  public final boolean isInitialized() {
    // There are no required fields, so the first call stores 1 and every call returns true.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, UserHonorMedal.class, "4")) {
      return;
    }
    // Proto3 omits default values. For example, a message with only width = 5 writes tag 24 and
    // then 5, which is 2 bytes in all.
    if (id_ != 0L) {
      output.writeInt64(1, id_);
    }
    // The emptiness test also converts url_ to bytes, so writeString writes the cached bytes
    // rather than encoding again.
    if (!getUrlBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, url_);
    }
    if (width_ != 0) {
      output.writeInt32(3, width_);
    }
    if (height_ != 0) {
      output.writeInt32(4, height_);
    }
    if (disableClick_ != false) {
      output.writeBool(5, disableClick_);
    }
    // Unknown fields from parsing are written after the known ones, so a parse-then-write round
    // trip keeps them.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object o = PatchProxy.apply(null, this, UserHonorMedal.class, "5");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }
    // -1 means the size has not been computed. After the first call the cached value is returned.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (id_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(1, id_);
    }
    if (!getUrlBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, url_);
    }
    if (width_ != 0) {
      // A negative int32 is sign-extended to a 10-byte varint. For example, computeInt32Size(3,
      // -1) = 1 tag byte + 10 = 11.
      size += CodedOutputStream
        .computeInt32Size(3, width_);
    }
    if (height_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(4, height_);
    }
    if (disableClick_ != false) {
      size += CodedOutputStream
        .computeBoolSize(5, disableClick_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Compares field by field, and the unknown fields are compared as well.
    Object o = PatchProxy.applyOneRefs(obj, this, UserHonorMedal.class, "6");
    if (o != PatchProxyResult.class) {
      return (Boolean) o;
    }
    if (obj == this) {
     return true;
    }
    // Any other message type is handed to GeneratedMessageV3's own comparison.
    if (!(obj instanceof UserHonorMedal)) {
      return super.equals(obj);
    }
    UserHonorMedal other = (UserHonorMedal) obj;

    if (getId()
        != other.getId()) return false;
    // Both sides are compared as Strings, so a url held as a ByteString on one side and as a
    // String on the other still counts as equal.
    if (!getUrl()
        .equals(other.getUrl())) return false;
    if (getWidth()
        != other.getWidth()) return false;
    if (getHeight()
        != other.getHeight()) return false;
    if (getDisableClick()
        != other.getDisableClick()) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object o = PatchProxy.apply(null, this, UserHonorMedal.class, "7");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }
    // 0 means the hash has not been computed. A hash that really comes out as 0 is therefore
    // recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes the descriptor, then each field number followed by its value, and finally the unknown
    // fields. This keeps the result consistent with equals.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + ID_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getId());
    hash = (37 * hash) + URL_FIELD_NUMBER;
    hash = (53 * hash) + getUrl().hashCode();
    hash = (37 * hash) + WIDTH_FIELD_NUMBER;
    hash = (53 * hash) + getWidth();
    hash = (37 * hash) + HEIGHT_FIELD_NUMBER;
    hash = (53 * hash) + getHeight();
    hash = (37 * hash) + DISABLE_CLICK_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getDisableClick());
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload hands its input to PARSER. The ones that take a stream use
   * parseWithIOException, which lets plain IOExceptions through unwrapped.
   */
  public static UserHonorMedal parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyOneRefs(data, null, UserHonorMedal.class, "8");
    if (o != PatchProxyResult.class) {
      return (UserHonorMedal) o;
    }
    return PARSER.parseFrom(data);
  }
  public static UserHonorMedal parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, UserHonorMedal.class, "9");
    if (o != PatchProxyResult.class) {
      return (UserHonorMedal) o;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static UserHonorMedal parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyOneRefs(data, null, UserHonorMedal.class, "10");
    if (o != PatchProxyResult.class) {
      return (UserHonorMedal) o;
    }
    return PARSER.parseFrom(data);
  }
  public static UserHonorMedal parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, UserHonorMedal.class, "11");
    if (o != PatchProxyResult.class) {
      return (UserHonorMedal) o;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static UserHonorMedal parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyOneRefs(data, null, UserHonorMedal.class, "12");
    if (o != PatchProxyResult.class) {
      return (UserHonorMedal) o;
    }
    return PARSER.parseFrom(data);
  }
  public static UserHonorMedal parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, UserHonorMedal.class, "13");
    if (o != PatchProxyResult.class) {
      return (UserHonorMedal) o;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static UserHonorMedal parseFrom(InputStream input)
      throws IOException {
    Object o = PatchProxy.applyOneRefs(input, null, UserHonorMedal.class, "14");
    if (o != PatchProxyResult.class) {
      return (UserHonorMedal) o;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static UserHonorMedal parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, UserHonorMedal.class, "15");
    if (o != PatchProxyResult.class) {
      return (UserHonorMedal) o;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first, then parses exactly that many bytes. This allows several
   * messages to sit one after another in one stream.
   */
  public static UserHonorMedal parseDelimitedFrom(InputStream input)
      throws IOException {
    Object o = PatchProxy.applyOneRefs(input, null, UserHonorMedal.class, "16");
    if (o != PatchProxyResult.class) {
      return (UserHonorMedal) o;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static UserHonorMedal parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, UserHonorMedal.class, "17");
    if (o != PatchProxyResult.class) {
      return (UserHonorMedal) o;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static UserHonorMedal parseFrom(
      CodedInputStream input)
      throws IOException {
    Object o = PatchProxy.applyOneRefs(input, null, UserHonorMedal.class, "18");
    if (o != PatchProxyResult.class) {
      return (UserHonorMedal) o;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static UserHonorMedal parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, UserHonorMedal.class, "19");
    if (o != PatchProxyResult.class) {
      return (UserHonorMedal) o;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object o = PatchProxy.apply(null, this, UserHonorMedal.class, "20");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object o = PatchProxy.apply(null, null, UserHonorMedal.class, "21");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // An empty Builder, since toBuilder on the default instance skips merging.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(UserHonorMedal prototype) {
    Object o = PatchProxy.applyOneRefs(prototype, null, UserHonorMedal.class, "22");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // Only the prototype's non-default fields are copied in, following the rules of
    // Builder.mergeFrom.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object o = PatchProxy.apply(null, this, UserHonorMedal.class, "23");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // The default instance has nothing to copy, so a bare Builder is enough.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object o = PatchProxy.applyOneRefs(parent, this, UserHonorMedal.class, "24");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // The parent is told of changes when this builder is nested inside another builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  public static UserHonorMedal getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * All fields at their defaults. getDefaultInstance, newBuilder and the mergeFrom shortcut all
   * compare against or start from this one object.
   */
  public static final UserHonorMedal DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new UserHonorMedal();
  }

  @Override
  public UserHonorMedal getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Shared parser. parsePartialFrom does not run the isInitialized check, and the stream
   * constructor does the reading.
   */
  public static final Parser<UserHonorMedal>
      PARSER = new AbstractParser<UserHonorMedal>() {
    @Override
    public UserHonorMedal parsePartialFrom(
            CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (o != PatchProxyResult.class) {
        return (UserHonorMedal) o;
      }
      return new UserHonorMedal(input, extensionRegistry);
    }
  };

  public static Parser<UserHonorMedal> parser() {
    return PARSER;
  }

  @Override
  public Parser<UserHonorMedal> getParserForType() {
    return PARSER;
  }

  /**
   * Mutable holder for the five fields. It keeps its own copies of the fields and hands them over
   * in buildPartial.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      UserHonorMedalOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseCommonProto.e;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object o = PatchProxy.apply(null, this, Builder.class, "1");
      if (o != PatchProxyResult.class) {
        return (FieldAccessorTable) o;
      }
      return HisenseCommonProto.f
          .ensureFieldAccessorsInitialized(
              UserHonorMedal.class, Builder.class);
    }

    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * There are no message-typed fields, so the alwaysUseFieldBuilders branch has nothing to set
     * up.
     */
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
      // super.clear resets the unknown fields. The lines that follow put each field back to its
      // proto3 default.
      super.clear();
      id_ = 0L;

      url_ = "";
      width_ = 0;
      height_ = 0;
      disableClick_ = false;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseCommonProto.e;
    }

    @Override
    public UserHonorMedal getDefaultInstanceForType() {
      Object o = PatchProxy.apply(null, this, Builder.class, "4");
      if (o != PatchProxyResult.class) {
        return (UserHonorMedal) o;
      }
      return UserHonorMedal.getDefaultInstance();
    }

    @Override
    public UserHonorMedal build() {
      Object o = PatchProxy.apply(null, this, Builder.class, "5");
      if (o != PatchProxyResult.class) {
        return (UserHonorMedal) o;
      }
      UserHonorMedal result = buildPartial();
      // isInitialized always returns true here, so this exception is never thrown for this type.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public UserHonorMedal buildPartial() {
      Object o = PatchProxy.apply(null, this, Builder.class, "6");
      if (o != PatchProxyResult.class) {
        return (UserHonorMedal) o;
      }
      UserHonorMedal result = new UserHonorMedal(this);
      result.id_ = id_;
      // Copied as-is, so the message may start with a ByteString url when setUrlBytes was used.
      result.url_ = url_;
      result.width_ = width_;
      result.height_ = height_;
      result.disableClick_ = disableClick_;
      // Marks the builder as built in the base class, which affects how later changes are reported
      // to a parent.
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
      // The proxy is consulted only when PatchProxy.isSupport reports support; otherwise the call
      // goes straight to the base class.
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
      // A UserHonorMedal takes the typed path, which copies fields directly. Any other Message
      // goes through the base class's descriptor-based merge.
      if (other instanceof UserHonorMedal) {
        return mergeFrom((UserHonorMedal)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(UserHonorMedal other) {
      Object o = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Merging the default instance would change nothing, so it returns at once.
      if (other == UserHonorMedal.getDefaultInstance()) return this;
      // Only non-default values overwrite. For example, a builder with id 7 merged with a message
      // holding id 0 and width 4 ends with id 7 and width 4, so merging can never clear a field.
      if (other.getId() != 0L) {
        setId(other.getId());
      }
      // getUrl first turns other.url_ into a String, so it is that String that gets copied.
      // onChanged is called because no setter is involved here.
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
      if (other.getDisableClick() != false) {
        setDisableClick(other.getDisableClick());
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
      Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // On a parse error, whatever was read before the failure is still merged in the finally
      // block, and then the error is rethrown.
      UserHonorMedal parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (UserHonorMedal) e.getUnfinishedMessage();
        // If the failure wrapped an IOException, that original exception is thrown instead.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Builder copy of field 1, starting at 0.
     */
    public long id_ ;
    /**
     * int64 id = 1;
     * @return The id.
     */
    @Override
    public long getId() {
      return id_;
    }
    /**
     * int64 id = 1;
     * @param value The id to set.
     * @return This builder for chaining.
     */
    public Builder setId(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      id_ = value;
      onChanged();
      return this;
    }
    /**
     * int64 id = 1;
     * @return This builder for chaining.
     */
    public Builder clearId() {
      Object o = PatchProxy.apply(null, this, Builder.class, "17");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      id_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Same String-or-ByteString scheme as the message's url_, starting from the empty string.
     */
    public Object url_ = "";
    /**
     * string url = 2;
     * @return The url.
     */
    @Override
    public String getUrl() {
      Object o = PatchProxy.apply(null, this, Builder.class, "18");
      if (o != PatchProxyResult.class) {
        return (String) o;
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
     * string url = 2;
     * @return The bytes for url.
     */
    @Override
    public ByteString
        getUrlBytes() {
      Object o = PatchProxy.apply(null, this, Builder.class, "19");
      if (o != PatchProxyResult.class) {
        return (ByteString) o;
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
     * string url = 2;
     * @param value The url to set.
     * @return This builder for chaining.
     */
    public Builder setUrl(
        String value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // A null url is rejected here; use clearUrl to go back to the empty default.
      if (value == null) { throw new NullPointerException(); }

      url_ = value;
      onChanged();
      return this;
    }
    /**
     * string url = 2;
     * @return This builder for chaining.
     */
    public Builder clearUrl() {
      Object o = PatchProxy.apply(null, this, Builder.class, "21");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Resets the url to the default instance's value, the empty string.
      url_ = getDefaultInstance().getUrl();
      onChanged();
      return this;
    }
    /**
     * string url = 2;
     * @param value The bytes for url to set.
     * @return This builder for chaining.
     */
    public Builder setUrlBytes(
        ByteString value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (value == null) { throw new NullPointerException(); }
      // Throws IllegalArgumentException if the bytes are not valid UTF-8. This keeps getUrl
      // decoding correct.
      checkByteStringIsUtf8(value);

      url_ = value;
      onChanged();
      return this;
    }

    public int width_ ;
    /**
     * int32 width = 3;
     * @return The width.
     */
    @Override
    public int getWidth() {
      return width_;
    }
    /**
     * int32 width = 3;
     * @param value The width to set.
     * @return This builder for chaining.
     */
    public Builder setWidth(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "23");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      width_ = value;
      onChanged();
      return this;
    }
    /**
     * int32 width = 3;
     * @return This builder for chaining.
     */
    public Builder clearWidth() {
      Object o = PatchProxy.apply(null, this, Builder.class, "24");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      width_ = 0;
      onChanged();
      return this;
    }

    public int height_ ;
    /**
     * int32 height = 4;
     * @return The height.
     */
    @Override
    public int getHeight() {
      return height_;
    }
    /**
     * int32 height = 4;
     * @param value The height to set.
     * @return This builder for chaining.
     */
    public Builder setHeight(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      height_ = value;
      onChanged();
      return this;
    }
    /**
     * int32 height = 4;
     * @return This builder for chaining.
     */
    public Builder clearHeight() {
      Object o = PatchProxy.apply(null, this, Builder.class, "26");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      height_ = 0;
      onChanged();
      return this;
    }

    public boolean disableClick_ ;
    /**
     * @return The disableClick.
     */
    @Override
    public boolean getDisableClick() {
      return disableClick_;
    }
    /**
     * @param value The disableClick to set.
     * @return This builder for chaining.
     */
    public Builder setDisableClick(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "27");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      disableClick_ = value;
      onChanged();
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearDisableClick() {
      Object o = PatchProxy.apply(null, this, Builder.class, "28");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      disableClick_ = false;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object o = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "29");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Uses the proto3 variant of the base setter, which replaces the whole unknown field set.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object o = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "30");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Adds to the unknown fields already held rather than replacing them. Builder.mergeFrom
      // relies on this to keep both sides' unknown data.
      return super.mergeUnknownFields(unknownFields);
    }
  }

}
