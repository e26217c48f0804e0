/*
 * Holds a protobuf message with two fields, a repeated list of ProtoTaskAndUrl images (field 1)
 * and a UTF-8 summary string (field 2), together with its mutable Builder, its wire parser and its
 * serializer. Bytes come in through PARSER, whose parsePartialFrom runs the private streaming
 * constructor, and go out through writeTo and getSerializedSize. Builder.buildPartial is the path
 * from builder state to a new message. Messages share DEFAULT_INSTANCE as the empty value and
 * cache their size, hash and initialization result, which assumes their fields are not changed
 * after construction. Most methods first call PatchProxy; when the answer is not the
 * PatchProxyResult.class sentinel, that answer is returned instead of running the method's own
 * body.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final  class ProtoScreenInfo extends GeneratedMessageV3 implements
        ProtoScreenInfoOrBuilder {
  public static final long serialVersionUID = 0L;
  public int bitField0_;

  /**
   * Used by Builder.buildPartial; the superclass constructor takes the builder's unknown fields,
   * and buildPartial then copies the field values in.
   */
  private ProtoScreenInfo(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Default state is an empty immutable list and an empty summary, which proto3 treats as unset;
   * DEFAULT_INSTANCE and the parsing constructor both start from here.
   */
  public ProtoScreenInfo() {
    images_ = Collections.emptyList();
    summary_ = "";
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * Streaming parse constructor reached through PARSER. It reads tags until end of input (tag 0),
   * or until parseUnknownFieldProto3 returns false for an end-group tag. A null registry throws
   * NullPointerException before any byte is read.
   */
  private ProtoScreenInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    this();
    Objects.requireNonNull(extensionRegistry);
    // Bit 0 records whether images_ has been replaced by a private ArrayList during this parse;
    // before that it is the shared empty list, which cannot be added to.
    int mutable_bitField0_ = 0;
    // Tags this class does not recognise are collected here so that writeTo can emit them again
    // unchanged.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        // Tag 10 holds the images (field 1), tag 18 the summary (field 2)
        while (!done) {
            // Each tag is the field number shifted left three bits, OR the wire type: field 1 with
            // wire type 2 (length-delimited) gives (1 << 3) | 2 = 10, and field 2 gives 18. A
            // field 1 sent with any other wire type falls to the default branch and is kept as
            // unknown.
            int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // The position of default among the case labels has no effect, because Java picks the
            // branch by value.
            default: {
              if (!parseUnknownFieldProto3(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              // The first image allocates the list and later ones append to it, so repeated
              // occurrences of field 1 build up in wire order.
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                images_ = new ArrayList<ProtoTaskAndUrl>();
                mutable_bitField0_ |= 0x00000001;
              }
              images_.add(
                      input.readMessage(ProtoTaskAndUrl.parser(), extensionRegistry));
              break;
            }
            case 18: {
                // readStringRequireUtf8 throws InvalidProtocolBufferException on invalid UTF-8, so
                // a parsed message always holds a String here. If field 2 appears more than once,
                // the last value wins.
                java.lang.String s = input.readStringRequireUtf8();

              summary_ = s;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly filled message travels with the exception, so
        // Builder.mergeFrom(CodedInputStream) can still keep the fields that were read before the
        // error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
      // Plain I/O failures are wrapped so that callers see one exception type, which also carries
      // the partial message.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
      } finally {
        // This runs on both success and failure, so even the unfinished message attached to an
        // exception has an unmodifiable image list and a built unknown-field set.
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          images_ = Collections.unmodifiableList(images_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
  }
  /**
   * Static descriptor shared with the Builder; reflection uses it, and hashCode mixes it in.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return HisenseCommonProto.screenInfoDescriptor;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Redirect hook: any result other than the PatchProxyResult.class sentinel replaces the normal
    // return value. The same pattern opens most methods below.
    Object result = PatchProxy.apply(null, this, ProtoScreenInfo.class, "1");
    if (result != PatchProxyResult.class) {
      return (FieldAccessorTable) result;
    }
    // ensureFieldAccessorsInitialized lazily sets up the reflective accessors for this class and
    // for Builder, which the descriptor-based getField and setField rely on.
    return HisenseCommonProto.screenInfoFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            ProtoScreenInfo.class, Builder.class);
  }

  public static final int IMAGES_FIELD_NUMBER = 1;
  /**
   * Holds the shared empty list, an unmodifiable list from parsing, or the list passed over by
   * Builder.buildPartial.
   */
  public List<ProtoTaskAndUrl> images_;
  /**
   * <pre>
   *返回图片列表
   * </pre>
   */
  @Override
  public List<ProtoTaskAndUrl> getImagesList() {
    // Returns the stored list itself, not a copy.
    return images_;
  }
  /**
   * <pre>
   *返回图片列表
   * </pre>
   */
  @Override
  public List<? extends ProtoTaskAndUrlOrBuilder>
      getImagesOrBuilderList() {
    // The message holds finished ProtoTaskAndUrl values, which also serve as the OrBuilder view,
    // so both getters can return the same list.
    return images_;
  }
  /**
   * <pre>
   *返回图片列表
   * </pre>
   */
  @Override
  public int getImagesCount() {
    Object result = PatchProxy.apply(null, this, ProtoScreenInfo.class, "2");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    return images_.size();
  }
  /**
   * <pre>
   *返回图片列表
   * </pre>
   */
  @Override
  public ProtoTaskAndUrl getImages(int index) {
    // For methods with a primitive argument, the hook is consulted only when PatchProxy.isSupport
    // reports this class; otherwise the list is read directly.
    if (PatchProxy.isSupport(ProtoScreenInfo.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, ProtoScreenInfo.class, "3");
      if (result != PatchProxyResult.class) {
        return (ProtoTaskAndUrl) result;
      }
    }
    // An index outside 0 to count-1 throws IndexOutOfBoundsException from the list.
    return images_.get(index);
  }
  /**
   * <pre>
   *返回图片列表
   * </pre>
   */
  @Override
  public ProtoTaskAndUrlOrBuilder getImagesOrBuilder(
      int index) {
    if (PatchProxy.isSupport(ProtoScreenInfo.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, ProtoScreenInfo.class, "4");
      if (result != PatchProxyResult.class) {
        return (ProtoTaskAndUrlOrBuilder) result;
      }
    }
    return images_.get(index);
  }

  public static final int SUMMARY_FIELD_NUMBER = 2;
  /**
   * Holds either a String or a UTF-8 ByteString; the getters below turn one form into the other on
   * demand and cache the result. Being volatile, a converted value written by one thread is
   * visible to other threads.
   */
  public volatile Object summary_;
  /**
   * <pre>
   *返回摘要
   * </pre>
   *
   * <code>string summary = 2;</code>
   */
  @Override
  public String getSummary() {
    Object result = PatchProxy.apply(null, this, ProtoScreenInfo.class, "5");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    // The field is read once into a local, so the type test and the cast act on the same object
    // even if the cached form is replaced in the meantime.
    Object ref = summary_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      // Caches the decoded String, so later calls skip decoding; the ByteString form is dropped.
      summary_ = s;
      return s;
    }
  }
  /**
   * <pre>
   *返回摘要
   * </pre>
   *
   * <code>string summary = 2;</code>
   */
  @Override
  public ByteString getSummaryBytes() {
    Object result = PatchProxy.apply(null, this, ProtoScreenInfo.class, "6");
    if (result != PatchProxyResult.class) {
      return (ByteString) result;
    }
    Object ref = summary_;
    if (ref instanceof String) {
      // Encodes and caches the bytes. writeTo and getSerializedSize call this method, so
      // serializing a message converts a String summary to bytes only once.
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      summary_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * -1 means not yet computed, 1 means initialized and 0 means not initialized; with no required
   * fields the check below always settles on 1.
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

  /**
   * Writes fields in field-number order: every image as a length-delimited field 1, then the
   * summary as field 2 only when it is non-empty, because proto3 omits default scalars, and then
   * any unknown fields kept from parsing.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, ProtoScreenInfo.class, "7")) {
      return;
    }
    for (int i = 0; i < images_.size(); i++) {
      output.writeMessage(1, images_.get(i));
    }
    if (!getSummaryBytes().isEmpty()) {
      // writeString accepts either form of summary_; the getSummaryBytes call just above has
      // already left it as a ByteString.
      GeneratedMessageV3.writeString(output, 2, summary_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object result = PatchProxy.apply(null, this, ProtoScreenInfo.class, "8");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // memoizedSize starts at -1 in the superclass, so the first call computes and caches the size
    // and later calls return at once.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < images_.size(); i++) {
      // Worked example: an image whose own encoding is 5 bytes costs 1 tag byte + 1 length byte +
      // 5 = 7. A summary "ab" adds 1 + 1 + 2 = 4, so one such image plus that summary comes to 11
      // bytes before unknown fields.
      size += CodedOutputStream
        .computeMessageSize(1, images_.get(i));
    }
    if (!getSummaryBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, summary_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, ProtoScreenInfo.class, "9");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof ProtoScreenInfo)) {
      // A message of another type is compared by the superclass's general, descriptor-based
      // equality.
      return super.equals(obj);
    }
    ProtoScreenInfo other = (ProtoScreenInfo) obj;

    boolean result = true;
    // Lists are compared element by element in order, so the same images in a different order make
    // two messages unequal.
    result = result && getImagesList()
        .equals(other.getImagesList());
    // Comparing decoded Strings makes a summary held as a ByteString equal to the same text held
    // as a String.
    result = result && getSummary()
        .equals(other.getSummary());
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    Object result = PatchProxy.apply(null, this, ProtoScreenInfo.class, "10");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // A cached value of 0 counts as not yet computed, so a message whose hash really is 0
    // recomputes it on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // The hash starts from the descriptor's hash. Images are mixed in only when present, while the
    // summary term is always added, even when it is empty.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (getImagesCount() > 0) {
      hash = (37 * hash) + IMAGES_FIELD_NUMBER;
      hash = (53 * hash) + getImagesList().hashCode();
    }
    hash = (37 * hash) + SUMMARY_FIELD_NUMBER;
    hash = (53 * hash) + getSummary().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload delegates to PARSER, whose parseFrom also runs the isInitialized
   * check; for this message that check always passes.
   */
  public static ProtoScreenInfo parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, ProtoScreenInfo.class, "11");
    if (result != PatchProxyResult.class) {
      return (ProtoScreenInfo) result;
    }
    return PARSER.parseFrom(data);
  }
  public static ProtoScreenInfo parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoScreenInfo.class, "12");
    if (result != PatchProxyResult.class) {
      return (ProtoScreenInfo) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ProtoScreenInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, ProtoScreenInfo.class, "13");
    if (result != PatchProxyResult.class) {
      return (ProtoScreenInfo) result;
    }
    return PARSER.parseFrom(data);
  }
  public static ProtoScreenInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoScreenInfo.class, "14");
    if (result != PatchProxyResult.class) {
      return (ProtoScreenInfo) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ProtoScreenInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, ProtoScreenInfo.class, "15");
    if (result != PatchProxyResult.class) {
      return (ProtoScreenInfo) result;
    }
    return PARSER.parseFrom(data);
  }
  public static ProtoScreenInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoScreenInfo.class, "16");
    if (result != PatchProxyResult.class) {
      return (ProtoScreenInfo) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * parseWithIOException unwraps the parse exception, so a failing stream surfaces its original
   * IOException.
   */
  public static ProtoScreenInfo parseFrom(
          InputStream input)
          throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, ProtoScreenInfo.class, "17");
    if (result != PatchProxyResult.class) {
      return (ProtoScreenInfo) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ProtoScreenInfo parseFrom(
          InputStream input,
      ExtensionRegistryLite extensionRegistry)
          throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoScreenInfo.class, "18");
    if (result != PatchProxyResult.class) {
      return (ProtoScreenInfo) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then parses exactly that many bytes, so several messages can
   * be read one after another from one stream. It returns null if the stream is already at its
   * end.
   */
  public static ProtoScreenInfo parseDelimitedFrom(InputStream input)
          throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, ProtoScreenInfo.class, "19");
    if (result != PatchProxyResult.class) {
      return (ProtoScreenInfo) result;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static ProtoScreenInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoScreenInfo.class, "20");
    if (result != PatchProxyResult.class) {
      return (ProtoScreenInfo) result;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static ProtoScreenInfo parseFrom(
      CodedInputStream input)
          throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, ProtoScreenInfo.class, "21");
    if (result != PatchProxyResult.class) {
      return (ProtoScreenInfo) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ProtoScreenInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
          throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoScreenInfo.class, "22");
    if (result != PatchProxyResult.class) {
      return (ProtoScreenInfo) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object result = PatchProxy.apply(null, this, ProtoScreenInfo.class, "23");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object result = PatchProxy.apply(null, null, ProtoScreenInfo.class, "24");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // On DEFAULT_INSTANCE, toBuilder takes its short branch and returns a fresh empty Builder
    // without merging.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(ProtoScreenInfo prototype) {
    Object result = PatchProxy.applyOneRefs(prototype, null, ProtoScreenInfo.class, "25");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // Starts empty and merges the prototype through mergeFrom(ProtoScreenInfo), so the builder
    // shares the prototype's image list until its first edit copies that list.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object result = PatchProxy.apply(null, this, ProtoScreenInfo.class, "26");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // The default instance has nothing to copy, so a plain new Builder is enough.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
          BuilderParent parent) {
    Object result = PatchProxy.applyOneRefs(parent, this, ProtoScreenInfo.class, "27");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // A builder created with a parent reports its changes to that parent, which marks the
    // enclosing builder as dirty.
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * Mutable builder whose images live in one of two forms: the plain list images_ while
   * imagesBuilder_ is null, or the RepeatedFieldBuilderV3 imagesBuilder_ once nested builders are
   * requested, after which images_ is null. Every images method branches on imagesBuilder_, so the
   * two forms are never in use at the same time.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      ProtoScreenInfoOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return HisenseCommonProto.screenInfoDescriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object result = PatchProxy.apply(null, this, ProtoScreenInfo.Builder.class, "1");
      if (result != PatchProxyResult.class) {
        return (FieldAccessorTable) result;
      }
      return HisenseCommonProto.screenInfoFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ProtoScreenInfo.class, Builder.class);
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
      if (PatchProxy.applyVoid(null, this, ProtoScreenInfo.Builder.class, "2")) {
        return;
      }
      // When the library's alwaysUseFieldBuilders switch is on, the field builder is created at
      // construction and the plain-list form is skipped entirely.
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getImagesFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      Object result = PatchProxy.apply(null, this, ProtoScreenInfo.Builder.class, "3");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // super.clear() drops the unknown fields. The images reset has to respect whichever form is
      // active, and clearing the bit marks images_ as the shared empty list again.
      super.clear();
      if (imagesBuilder_ == null) {
        images_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        imagesBuilder_.clear();
      }
      summary_ = "";

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseCommonProto.screenInfoDescriptor;
    }

    @Override
    public ProtoScreenInfo getDefaultInstanceForType() {
      Object result = PatchProxy.apply(null, this, ProtoScreenInfo.Builder.class, "4");
      if (result != PatchProxyResult.class) {
        return (ProtoScreenInfo) result;
      }
      return ProtoScreenInfo.getDefaultInstance();
    }

    @Override
    public ProtoScreenInfo build() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoScreenInfo.Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoScreenInfo) proxyResult;
      }
      // Because isInitialized always holds for this message, build never throws here and returns
      // the same object that buildPartial made.
      ProtoScreenInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ProtoScreenInfo buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, ProtoScreenInfo.Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoScreenInfo) proxyResult;
      }
      ProtoScreenInfo result = new ProtoScreenInfo(this);
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      // Copy-on-write hand-off: the builder's list is wrapped as unmodifiable and the bit is
      // cleared. The message and the builder then share the list, and the next builder edit copies
      // it through ensureImagesIsMutable instead of changing the built message.
      if (imagesBuilder_ == null) {
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          images_ = Collections.unmodifiableList(images_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.images_ = images_;
      } else {
        // The field builder builds an immutable list from its current messages and nested
        // builders.
        result.images_ = imagesBuilder_.build();
      }
      // The summary is shared as it stands, String or ByteString; both are immutable.
      result.summary_ = summary_;
      result.bitField0_ = to_bitField0_;
      // onBuilt marks the builder clean, so the next edit notifies the parent again.
      onBuilt();
      return result;
    }
    @Override
    public Builder clone() {
      Object result = PatchProxy.apply(null, this, ProtoScreenInfo.Builder.class, "7");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object result = PatchProxy.applyTwoRefs(field, value, this, ProtoScreenInfo.Builder.class, "8");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object result = PatchProxy.applyOneRefs(field, this, ProtoScreenInfo.Builder.class, "9");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object result = PatchProxy.applyOneRefs(oneof, this, ProtoScreenInfo.Builder.class, "10");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(ProtoScreenInfo.Builder.class)) {
        Object result = PatchProxy.applyThreeRefs(field, index, value, this, ProtoScreenInfo.Builder.class, "11");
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
      Object result = PatchProxy.applyTwoRefs(field, value, this, ProtoScreenInfo.Builder.class, "12");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object result = PatchProxy.applyOneRefs(other, this, ProtoScreenInfo.Builder.class, "13");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // A message of the same type takes the typed, field-by-field merge below; anything else goes
      // through the superclass's reflective merge by descriptor.
      if (other instanceof ProtoScreenInfo) {
        return mergeFrom((ProtoScreenInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(ProtoScreenInfo other) {
      Object result = PatchProxy.applyOneRefs(other, this, ProtoScreenInfo.Builder.class, "14");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Merging the empty default would change nothing, so it returns before touching state or
      // notifying the parent.
      if (other == ProtoScreenInfo.getDefaultInstance()) return this;
      if (imagesBuilder_ == null) {
        // An empty incoming list leaves the images unchanged. If this builder has no images yet,
        // it adopts the other message's list without copying and clears the bit; otherwise the
        // other images are appended after the existing ones. Example: a builder holding [a] merged
        // with [b, c] gives [a, b, c].
        if (!other.images_.isEmpty()) {
          if (images_.isEmpty()) {
            images_ = other.images_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureImagesIsMutable();
            images_.addAll(other.images_);
          }
          onChanged();
        }
      } else {
        if (!other.images_.isEmpty()) {
          // An empty field builder is disposed of and replaced by the other message's list, as in
          // the plain branch. A new field builder is created only if alwaysUseFieldBuilders
          // requires it; otherwise the builder returns to the plain-list form.
          if (imagesBuilder_.isEmpty()) {
            imagesBuilder_.dispose();
            imagesBuilder_ = null;
            images_ = other.images_;
            bitField0_ = (bitField0_ & ~0x00000001);
            imagesBuilder_ = 
              GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getImagesFieldBuilder() : null;
          } else {
            imagesBuilder_.addAllMessages(other.images_);
          }
        }
      }
      // Proto3 merge rule: a non-empty summary overwrites the current one, and an empty one leaves
      // it alone. The raw field is copied, so a ByteString stays a ByteString.
      if (!other.getSummary().isEmpty()) {
        summary_ = other.summary_;
        onChanged();
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses into a temporary message and merges it in. On a parse error, the finally block still
     * merges the partial message carried by the exception before the error is rethrown, so the
     * builder keeps every field read before the failure.
     */
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, ProtoScreenInfo.Builder.class, "15");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      ProtoScreenInfo parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (ProtoScreenInfo) e.getUnfinishedMessage();
        // unwrapIOException rethrows the underlying I/O failure when the parse error only wraps
        // one.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0 set means images_ is a private ArrayList this builder may change. Clear means the list
     * may be shared with a built message, with another message or with the empty list, and must be
     * copied before any change.
     */
    public int bitField0_;

    public List<ProtoTaskAndUrl> images_ =
      Collections.emptyList();
    /**
     * Copies at most once after each sharing. The first edit after buildPartial or a list adoption
     * copies into a new ArrayList and sets the bit, and later edits find the bit set and change
     * the list in place. Example: after adopting another message's two images, addImages first
     * copies those two and then appends a third.
     */
    public final void ensureImagesIsMutable() {
      if (PatchProxy.applyVoid(null, this, ProtoScreenInfo.Builder.class, "16")) {
        return;
      }
      if (!((bitField0_ & 0x00000001) == 0x00000001)) {
        images_ = new ArrayList<ProtoTaskAndUrl>(images_);
        bitField0_ |= 0x00000001;
       }
    }

    /**
     * Null until getImagesFieldBuilder is first called; from then on it owns the images and
     * images_ is null.
     */
    public RepeatedFieldBuilderV3<
        ProtoTaskAndUrl, ProtoTaskAndUrl.Builder, ProtoTaskAndUrlOrBuilder> imagesBuilder_;

    /**
     * <pre>
     *返回图片列表
     * </pre>
     */
    @Override
    public List<ProtoTaskAndUrl> getImagesList() {
      Object result = PatchProxy.apply(null, this, ProtoScreenInfo.Builder.class, "17");
      if (result != PatchProxyResult.class) {
        return (List<ProtoTaskAndUrl>) result;
      }
      if (imagesBuilder_ == null) {
        // Returns a read-only view, so changes must go through the builder methods that keep the
        // bit and the change notification in step.
        return Collections.unmodifiableList(images_);
      } else {
        return imagesBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     *返回图片列表
     * </pre>
     */
    @Override
    public int getImagesCount() {
      Object result = PatchProxy.apply(null, this, ProtoScreenInfo.Builder.class, "18");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      if (imagesBuilder_ == null) {
        return images_.size();
      } else {
        return imagesBuilder_.getCount();
      }
    }
    /**
     * <pre>
     *返回图片列表
     * </pre>
     */
    @Override
    public ProtoTaskAndUrl getImages(int index) {
      if (PatchProxy.isSupport(ProtoScreenInfo.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, ProtoScreenInfo.Builder.class, "19");
        if (result != PatchProxyResult.class) {
          return (ProtoTaskAndUrl) result;
        }
      }
      if (imagesBuilder_ == null) {
        return images_.get(index);
      } else {
        return imagesBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     *返回图片列表
     * </pre>
     */
    public Builder setImages(
        int index, ProtoTaskAndUrl value) {
      if (PatchProxy.isSupport(ProtoScreenInfo.Builder.class)) {
        Object result = PatchProxy.applyTwoRefs(index, value, this, ProtoScreenInfo.Builder.class, "20");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (imagesBuilder_ == null) {
        // A null value throws NullPointerException before the list is copied or changed.
        Objects.requireNonNull(value);
        ensureImagesIsMutable();
        images_.set(index, value);
        onChanged();
      } else {
        // The field builder reports the change to the parent itself, so this branch does not call
        // onChanged.
        imagesBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     *返回图片列表
     * </pre>
     */
    public Builder setImages(
        int index, ProtoTaskAndUrl.Builder builder) {
      if (PatchProxy.isSupport(ProtoScreenInfo.Builder.class)) {
        Object result = PatchProxy.applyTwoRefs(index, builder, this, ProtoScreenInfo.Builder.class, "21");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (imagesBuilder_ == null) {
        ensureImagesIsMutable();
        // builder.build() runs here, so the nested builder's current state is captured now; later
        // edits to that builder do not reach this list.
        images_.set(index, builder.build());
        onChanged();
      } else {
        imagesBuilder_.setMessage(index, builder.build());
      }
      return this;
    }
    /**
     * <pre>
     *返回图片列表
     * </pre>
     */
    public Builder addImages(ProtoTaskAndUrl value) {
      Object result = PatchProxy.applyOneRefs(value, this, ProtoScreenInfo.Builder.class, "22");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (imagesBuilder_ == null) {
        Objects.requireNonNull(value);
        ensureImagesIsMutable();
        images_.add(value);
        onChanged();
      } else {
        imagesBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     *返回图片列表
     * </pre>
     */
    public Builder addImages(
        int index, ProtoTaskAndUrl value) {
      if (PatchProxy.isSupport(ProtoScreenInfo.Builder.class)) {
        Object result = PatchProxy.applyTwoRefs(index, value, this, ProtoScreenInfo.Builder.class, "23");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (imagesBuilder_ == null) {
        Objects.requireNonNull(value);
        ensureImagesIsMutable();
        // An index equal to the current count appends at the end; a larger index throws
        // IndexOutOfBoundsException.
        images_.add(index, value);
        onChanged();
      } else {
        imagesBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     *返回图片列表
     * </pre>
     */
    public Builder addImages(
        ProtoTaskAndUrl.Builder builder) {
      Object result = PatchProxy.applyOneRefs(builder, this, ProtoScreenInfo.Builder.class, "24");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (imagesBuilder_ == null) {
        ensureImagesIsMutable();
        images_.add(builder.build());
        onChanged();
      } else {
        imagesBuilder_.addMessage(builder.build());
      }
      return this;
    }
    /**
     * <pre>
     *返回图片列表
     * </pre>
     */
    public Builder addImages(
        int index, ProtoTaskAndUrl.Builder builder) {
      if (PatchProxy.isSupport(ProtoScreenInfo.Builder.class)) {
        Object result = PatchProxy.applyTwoRefs(index, builder, this, ProtoScreenInfo.Builder.class, "25");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (imagesBuilder_ == null) {
        ensureImagesIsMutable();
        images_.add(index, builder.build());
        onChanged();
      } else {
        imagesBuilder_.addMessage(index, builder.build());
      }
      return this;
    }
    /**
     * <pre>
     *返回图片列表
     * </pre>
     */
    public Builder addAllImages(
        Iterable<? extends ProtoTaskAndUrl> values) {
      Object result = PatchProxy.applyOneRefs(values, this, ProtoScreenInfo.Builder.class, "26");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (imagesBuilder_ == null) {
        ensureImagesIsMutable();
        // Values are appended in iteration order, after ensureImagesIsMutable has made the list
        // private.
        AbstractMessageLite.Builder.addAll(
          values, images_);
        onChanged();
      } else {
        imagesBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     *返回图片列表
     * </pre>
     */
    public Builder clearImages() {
      Object result = PatchProxy.apply(null, this, ProtoScreenInfo.Builder.class, "27");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (imagesBuilder_ == null) {
        // Goes back to the shared empty list instead of clearing in place, because the current
        // list may be shared with a built message.
        images_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
      } else {
        imagesBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     *返回图片列表
     * </pre>
     */
    public Builder removeImages(int index) {
      if (PatchProxy.isSupport(ProtoScreenInfo.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, ProtoScreenInfo.Builder.class, "28");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (imagesBuilder_ == null) {
        ensureImagesIsMutable();
        // Later images shift down by one; an index out of range throws IndexOutOfBoundsException.
        images_.remove(index);
        onChanged();
      } else {
        imagesBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     *返回图片列表
     * </pre>
     */
    public ProtoTaskAndUrl.Builder getImagesBuilder(
        int index) {
      if (PatchProxy.isSupport(ProtoScreenInfo.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, ProtoScreenInfo.Builder.class, "29");
        if (result != PatchProxyResult.class) {
          return (ProtoTaskAndUrl.Builder) result;
        }
      }
      // Forces the switch to the field-builder form; edits to the returned builder show up in this
      // builder's images and in the next build.
      return getImagesFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     *返回图片列表
     * </pre>
     */
    @Override
    public ProtoTaskAndUrlOrBuilder getImagesOrBuilder(
        int index) {
      if (PatchProxy.isSupport(ProtoScreenInfo.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, ProtoScreenInfo.Builder.class, "30");
        if (result != PatchProxyResult.class) {
          return (ProtoTaskAndUrlOrBuilder) result;
        }
      }
      // With the field builder active, the result may be a live nested builder rather than a built
      // message.
      if (imagesBuilder_ == null) {
        return images_.get(index);  } else {
        return imagesBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     *返回图片列表
     * </pre>
     */
    @Override
    public List<? extends ProtoTaskAndUrlOrBuilder>
         getImagesOrBuilderList() {
      Object result = PatchProxy.apply(null, this, ProtoScreenInfo.Builder.class, "31");
      if (result != PatchProxyResult.class) {
        return (List<? extends ProtoTaskAndUrlOrBuilder>) result;
      }
      if (imagesBuilder_ != null) {
        return imagesBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(images_);
      }
    }
    /**
     * <pre>
     *返回图片列表
     * </pre>
     */
    public ProtoTaskAndUrl.Builder addImagesBuilder() {
      Object result = PatchProxy.apply(null, this, ProtoScreenInfo.Builder.class, "32");
      if (result != PatchProxyResult.class) {
        return (ProtoTaskAndUrl.Builder) result;
      }
      // Forces the field-builder form, appends a builder seeded from ProtoTaskAndUrl's default
      // instance, and returns it for editing in place.
      return getImagesFieldBuilder().addBuilder(
          ProtoTaskAndUrl.getDefaultInstance());
    }
    /**
     * <pre>
     *返回图片列表
     * </pre>
     */
    public ProtoTaskAndUrl.Builder addImagesBuilder(
        int index) {
      if (PatchProxy.isSupport(ProtoScreenInfo.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, ProtoScreenInfo.Builder.class, "33");
        if (result != PatchProxyResult.class) {
          return (ProtoTaskAndUrl.Builder) result;
        }
      }
      return getImagesFieldBuilder().addBuilder(
          index, ProtoTaskAndUrl.getDefaultInstance());
    }
    /**
     * <pre>
     *返回图片列表
     * </pre>
     */
    public List<ProtoTaskAndUrl.Builder>
         getImagesBuilderList() {
      Object result = PatchProxy.apply(null, this, ProtoScreenInfo.Builder.class, "34");
      if (result != PatchProxyResult.class) {
        return (List<ProtoTaskAndUrl.Builder>) result;
      }
      // Returns a nested builder for every image, creating any that did not yet exist.
      return getImagesFieldBuilder().getBuilderList();
    }
    public final RepeatedFieldBuilderV3<
        ProtoTaskAndUrl, ProtoTaskAndUrl.Builder, ProtoTaskAndUrlOrBuilder>
        getImagesFieldBuilder() {
      Object result = PatchProxy.apply(null, this, ProtoScreenInfo.Builder.class, "35");
      if (result != PatchProxyResult.class) {
        return (RepeatedFieldBuilderV3<ProtoTaskAndUrl, ProtoTaskAndUrl.Builder, ProtoTaskAndUrlOrBuilder>) result;
      }
      // Passes the current list to the field builder, together with the bit, which says whether
      // the field builder may change that list or must copy it first, and with the parent and
      // clean state used for change notification. images_ is then set to null, so any later
      // plain-list access would throw NullPointerException.
      if (imagesBuilder_ == null) {
        imagesBuilder_ = new RepeatedFieldBuilderV3<
                ProtoTaskAndUrl, ProtoTaskAndUrl.Builder, ProtoTaskAndUrlOrBuilder>(
                images_,
                ((bitField0_ & 0x00000001) == 0x00000001),
                getParentForChildren(),
                isClean());
        images_ = null;
      }
      return imagesBuilder_;
    }

    /**
     * Holds a String or a UTF-8 ByteString; the two getters below convert it and cache the result
     * on demand, as the message field does.
     */
    public Object summary_ = "";
    /**
     * <pre>
     *返回摘要
     * </pre>
     *
     * <code>string summary = 2;</code>
     */
    @Override
    public String getSummary() {
      Object result = PatchProxy.apply(null, this, ProtoScreenInfo.Builder.class, "36");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      Object ref = summary_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        summary_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     *返回摘要
     * </pre>
     *
     * <code>string summary = 2;</code>
     */
    @Override
    public ByteString
        getSummaryBytes() {
      Object result = PatchProxy.apply(null, this, ProtoScreenInfo.Builder.class, "37");
      if (result != PatchProxyResult.class) {
        return (ByteString) result;
      }
      Object ref = summary_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        summary_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     *返回摘要
     * </pre>
     *
     * <code>string summary = 2;</code>
     */
    public Builder setSummary(
        String value) {
      Object result = PatchProxy.applyOneRefs(value, this, ProtoScreenInfo.Builder.class, "38");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // A null summary throws NullPointerException. An empty string is accepted and then counts as
      // unset when serializing or merging.
      Objects.requireNonNull(value);

      summary_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *返回摘要
     * </pre>
     *
     * <code>string summary = 2;</code>
     */
    public Builder clearSummary() {
      Object result = PatchProxy.apply(null, this, ProtoScreenInfo.Builder.class, "39");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      // Resets to the default instance's summary, the empty string, which writeTo then omits.
      summary_ = getDefaultInstance().getSummary();
      onChanged();
      return this;
    }
    /**
     * <pre>
     *返回摘要
     * </pre>
     *
     * <code>string summary = 2;</code>
     */
    public Builder setSummaryBytes(
        ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, ProtoScreenInfo.Builder.class, "40");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      Objects.requireNonNull(value);
      // Bytes that are not valid UTF-8 are rejected before they are stored, since field 2 is a
      // proto3 string.
      checkByteStringIsUtf8(value);

      summary_ = value;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, ProtoScreenInfo.Builder.class, "41");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Replaces the whole unknown-field set instead of merging into it.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, ProtoScreenInfo.Builder.class, "42");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Combines the given unknown fields with the ones already held; mergeFrom(ProtoScreenInfo)
      // uses this for the other message's unknown fields.
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared empty message created during class initialization. toBuilder and mergeFrom compare
   * identity against it to skip needless work.
   */
  public static final ProtoScreenInfo DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ProtoScreenInfo();
  }

  public static ProtoScreenInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * AbstractParser builds parseFrom, parseDelimitedFrom and the other entry points on top of this
   * single method; parsePartialFrom itself skips the isInitialized check.
   */
  public static final Parser<ProtoScreenInfo>
      PARSER = new AbstractParser<ProtoScreenInfo>() {
    @Override
    public ProtoScreenInfo parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (result != PatchProxyResult.class) {
        return (ProtoScreenInfo) result;
      }
      // Each call constructs a new message, and any parse error carries the partial message
      // attached by the constructor.
      return new ProtoScreenInfo(input, extensionRegistry);
    }
  };

  public static Parser<ProtoScreenInfo> parser() {
    return PARSER;
  }

  @Override
  public Parser<ProtoScreenInfo> getParserForType() {
    return PARSER;
  }

  @Override
  public ProtoScreenInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
