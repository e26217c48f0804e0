/*
 * Protobuf message holding a repeated list of ProtoTaskAndUrl messages (field 1) and a UTF-8
 * string (field 2), together with its Builder, its PARSER and a shared DEFAULT_INSTANCE. Bytes
 * come in through the static parseFrom overloads or Builder.mergeFrom, which all reach PARSER,
 * whose parsePartialFrom runs the private stream constructor; bytes go out through writeTo, sized
 * by getSerializedSize. Builders start from DEFAULT_INSTANCE through newBuilder or toBuilder,
 * collect edits, and buildPartial hands their list and string to a new message. Nearly every
 * method first calls PatchProxy and, when that call returns anything other than the
 * PatchProxyResult.class sentinel, returns that value instead of running its own body.
 */
package com.zalmevik.ktv.duet.proto.common;

import com.google.protobuf.AbstractParser;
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
import java.util.List;

/**
 * Instances are filled only by the stream constructor or by Builder.buildPartial; the message
 * itself has no setters, so changes go through toBuilder and a rebuild.
 */
public final  class ProtoScreenInfo extends
    GeneratedMessageV3 implements
    ProtoScreenInfoOrBuilder {
public static final long serialVersionUID = 0L;
  /**
   * On the message this field is only written, to 0, by Builder.buildPartial; no shown message
   * method reads it.
   */
  public int bitField0_;
  // Use ProtoScreenInfo.newBuilder() to construct.
  private ProtoScreenInfo(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets the proto3 defaults, an empty list and an empty string. DEFAULT_INSTANCE is made with it,
   * and the stream constructor calls it first so any field missing from the input keeps these
   * defaults.
   */
  public ProtoScreenInfo() {
    images_ = java.util.Collections.emptyList();
    summary_ = "";
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until the input ends, filling images_ and summary_ and keeping unrecognised fields
   * in unknownFields. Reached only through PARSER.parsePartialFrom.
   */
  private ProtoScreenInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any byte is consumed.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0x1 records whether images_ has been swapped for a fresh ArrayList during this parse, so
    // the finally block knows whether there is a list to freeze.
    int mutable_bitField0_ = 0;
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
          // The position of default among the case labels does not change matching: tags 10 and 18
          // still go to their own cases. Any other tag is stored in unknownFields so it is written
          // back out by writeTo; a false return, which happens for an end-group tag, stops
          // parsing.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10), a length-prefixed embedded
          // message; each occurrence appends one element, so three such records yield a list of
          // size 3.
          case 10: {
            // The first image replaces the shared empty list from the no-arg constructor with a
            // private ArrayList; later images append to that same list.
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              images_ = new java.util.ArrayList<ProtoTaskAndUrl>();
              mutable_bitField0_ |= 0x00000001;
            }
            images_.add(
                input.readMessage(ProtoTaskAndUrl.parser(), extensionRegistry));
            break;
          }
          // Tag 18 is field 2 with wire type 2 (2 << 3 | 2 = 18). readStringRequireUtf8 throws on
          // invalid UTF-8, and if the field appears twice the last value wins because each read
          // overwrites summary_.
          case 18: {
            String s = input.readStringRequireUtf8();

            summary_ = s;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching this partly filled message lets callers such as Builder.mergeFrom recover
      // whatever was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O errors are wrapped so every parse failure leaves as
      // InvalidProtocolBufferException with the same partial message attached.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even a partial message exposes an unmodifiable
      // list; when no image was read the bit is clear and images_ is still the immutable empty
      // list.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        images_ = java.util.Collections.unmodifiableList(images_);
      }
      // Unknown fields are frozen here in the finally block so a partial message carries the same
      // ones collected up to the error.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseCommonProto.G;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // The PatchProxy pattern used throughout: the call returns either the PatchProxyResult.class
    // sentinel, meaning run the normal body, or a value that is cast and returned in its place.
    // The string is the lookup key passed with the call.
    Object o = PatchProxy.apply(null, this, ProtoScreenInfo.class, "1");
    if (o != PatchProxyResult.class) {
      return (FieldAccessorTable) o;
    }

    // ensureFieldAccessorsInitialized binds the reflective accessors to this class and its
    // Builder; the Builder does the same call so both sides share one table.
    return HisenseCommonProto.H.ensureFieldAccessorsInitialized(
            ProtoScreenInfo.class, Builder.class);
  }

  public static final int IMAGES_FIELD_NUMBER = 1;
  /**
   * Always an immutable list once a message exists: the no-arg constructor's empty list, an
   * unmodifiable wrapper from parsing, or the frozen list handed over by buildPartial.
   */
  public List<ProtoTaskAndUrl> images_;
  /**
   * <code>repeated .com.zalmevik.ktv.duet.proto.common.ProtoTaskAndUrl images = 1;</code>
   */
  public List<ProtoTaskAndUrl> getImagesList() {
    // Returns the internal list itself rather than a copy; that is only sound because images_ is
    // immutable in every path above.
    return images_;
  }
  /**
   * <code>repeated .com.zalmevik.ktv.duet.proto.common.ProtoTaskAndUrl images = 1;</code>
   */
  public List<? extends ProtoTaskAndUrlOrBuilder> 
      getImagesOrBuilderList() {
    // The same list serves as the OrBuilder view, since each ProtoTaskAndUrl is also a
    // ProtoTaskAndUrlOrBuilder.
    return images_;
  }
  /**
   * <code>repeated .com.zalmevik.ktv.duet.proto.common.ProtoTaskAndUrl images = 1;</code>
   */
  public int getImagesCount() {
    Object o = PatchProxy.apply(null, this, ProtoScreenInfo.class, "2");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }
    // Counts directly from the list; hashCode uses this to decide whether the images field takes
    // part in the hash.
    return images_.size();
  }
  /**
   * <code>repeated .com.zalmevik.ktv.duet.proto.common.ProtoTaskAndUrl images = 1;</code>
   */
  public ProtoTaskAndUrl getImages(int index) {
    // Methods taking a primitive index first ask PatchProxy.isSupport and only then make the
    // lookup call, unlike the object-argument methods that call apply unconditionally.
    if (PatchProxy.isSupport(ProtoScreenInfo.class)) {
      Object o = PatchProxy.applyOneRefs(index, this, ProtoScreenInfo.class, "3");
      if (o != PatchProxyResult.class) {
        return (ProtoTaskAndUrl) o;
      }
    }
    // An index outside 0 to getImagesCount() - 1 throws IndexOutOfBoundsException from the list.
    return images_.get(index);
  }
  /**
   * <code>repeated .com.zalmevik.ktv.duet.proto.common.ProtoTaskAndUrl images = 1;</code>
   */
  public ProtoTaskAndUrlOrBuilder getImagesOrBuilder(
      int index) {
    if (PatchProxy.isSupport(ProtoScreenInfo.class)) {
      Object o = PatchProxy.applyOneRefs(index, this, ProtoScreenInfo.class, "4");
      if (o != PatchProxyResult.class) {
        return (ProtoTaskAndUrlOrBuilder) o;
      }
    }
    return images_.get(index);
  }

  public static final int SUMMARY_FIELD_NUMBER = 2;
  /**
   * Holds either a String or a ByteString; the two getters below convert on demand and store the
   * converted form, so after calling one getter repeated calls to it return the cached object.
   * Volatile makes that replacement visible to other threads.
   */
  public volatile Object summary_;
  /**
   * <code>string summary = 2;</code>
   */
  public String getSummary() {
    Object o = PatchProxy.apply(null, this, ProtoScreenInfo.class, "5");
    if (o != PatchProxyResult.class) {
      return (String) o;
    }
    // After a parse this is a String, because readStringRequireUtf8 produced one; a ByteString
    // only appears when getSummaryBytes ran or a builder passed one through.
    Object ref = summary_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      // Caches the decoded String, so a field set as the bytes of "ab" decodes once and later
      // calls return the same String instance.
      summary_ = s;
      return s;
    }
  }
  /**
   * <code>string summary = 2;</code>
   */
  public com.google.protobuf.ByteString
      getSummaryBytes() {
    Object o = PatchProxy.apply(null, this, ProtoScreenInfo.class, "6");
    if (o != PatchProxyResult.class) {
      return (com.google.protobuf.ByteString) o;
    }
    Object ref = summary_;
    // Encodes and caches the UTF-8 bytes; writeTo and getSerializedSize both call this, so the
    // first serialization leaves summary_ as a ByteString and getSummary then decodes it back.
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      summary_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  /**
   * Tri-state cache: -1 means not yet checked, 1 initialized, 0 not initialized.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // The message has no required fields, so the first check stores 1 and every later call returns
    // through the fast path.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // For void methods the PatchProxy call returns a boolean; true means the call was handled and
    // the normal write is skipped.
    if (PatchProxy.applyVoidOneRefs(output, this, ProtoScreenInfo.class, "7")) {
      return;
    }
    // Images are written in list order as field 1, each as a length-prefixed embedded message,
    // before the summary; getSerializedSize must count exactly these same records.
    for (int i = 0; i < images_.size(); i++) {
      output.writeMessage(1, images_.get(i));
    }
    // Proto3 omits a string equal to its default, so an empty summary writes no bytes at all; a
    // summary of "hi" writes tag 18, a length of 2 and the two bytes.
    if (!getSummaryBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, summary_);
    }
    // Unknown fields kept from parsing are written last, so data this class does not recognise
    // survives a parse-and-write round trip.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object o = PatchProxy.apply(null, this, ProtoScreenInfo.class, "8");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }
    // memoizedSize is -1 until computed; the message is not changed after construction, so the
    // first result is reused for every later call.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Each element costs tag plus length varint plus body: an image whose own size is 5 bytes adds
    // 1 + 1 + 5 = 7.
    for (int i = 0; i < images_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(1, images_.get(i));
    }
    if (!getSummaryBytes().isEmpty()) {
      // Counted only when non-empty, matching writeTo; for "hi" this adds 1 tag byte, 1 length
      // byte and 2 data bytes, 4 in total, so one 5-byte image plus "hi" gives 11 before unknown
      // fields.
      size += GeneratedMessageV3.computeStringSize(2, summary_);
    }
    size += unknownFields.getSerializedSize();
    // Stored for reuse; a later change to unknownFields or images_ through the public fields would
    // not be reflected in this cached value.
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // The equals result can come from PatchProxy like any other method here, bypassing the field
    // comparison below.
    Object o = PatchProxy.applyOneRefs(obj, this, ProtoScreenInfo.class, "9");
    if (o != PatchProxyResult.class) {
      return (Boolean) o;
    }
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof ProtoScreenInfo)) {
      // Objects of another class are handed to the superclass comparison rather than answered
      // false directly.
      return super.equals(obj);
    }
    ProtoScreenInfo other = (ProtoScreenInfo) obj;

    // List equality compares elements in order, so the same images in a different order make two
    // messages unequal.
    if (!getImagesList()
        .equals(other.getImagesList())) return false;
    // Compares decoded strings, so a summary held as a String and one held as equal UTF-8 bytes
    // compare equal.
    if (!getSummary()
        .equals(other.getSummary())) return false;
    // Messages with the same fields but different preserved unknown data are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object o = PatchProxy.apply(null, this, ProtoScreenInfo.class, "10");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }
    // 0 doubles as not computed, so a hash that happens to work out to 0 is recomputed on every
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each field mixes in its field number and value with fixed multipliers; images contribute
    // only when the list is non-empty, while summary always contributes, even when empty.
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

  public static ProtoScreenInfo parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyOneRefs(data, null, ProtoScreenInfo.class, "11");
    if (o != PatchProxyResult.class) {
      return (ProtoScreenInfo) o;
    }
    // Every parseFrom overload ends in PARSER, which builds through the stream constructor; a
    // failure throws InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static ProtoScreenInfo parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoScreenInfo.class, "12");
    if (o != PatchProxyResult.class) {
      return (ProtoScreenInfo) o;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ProtoScreenInfo parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyOneRefs(data, null, ProtoScreenInfo.class, "13");
    if (o != PatchProxyResult.class) {
      return (ProtoScreenInfo) o;
    }
    return PARSER.parseFrom(data);
  }
  public static ProtoScreenInfo parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoScreenInfo.class, "14");
    if (o != PatchProxyResult.class) {
      return (ProtoScreenInfo) o;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ProtoScreenInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyOneRefs(data, null, ProtoScreenInfo.class, "15");
    if (o != PatchProxyResult.class) {
      return (ProtoScreenInfo) o;
    }
    return PARSER.parseFrom(data);
  }
  public static ProtoScreenInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoScreenInfo.class, "16");
    if (o != PatchProxyResult.class) {
      return (ProtoScreenInfo) o;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ProtoScreenInfo parseFrom(InputStream input)
      throws IOException {
    Object o = PatchProxy.applyOneRefs(input, null, ProtoScreenInfo.class, "17");
    if (o != PatchProxyResult.class) {
      return (ProtoScreenInfo) o;
    }
    // parseWithIOException lets a real I/O error from the stream propagate as IOException instead
    // of as the protobuf parse exception.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ProtoScreenInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoScreenInfo.class, "18");
    if (o != PatchProxyResult.class) {
      return (ProtoScreenInfo) o;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static ProtoScreenInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    Object o = PatchProxy.applyOneRefs(input, null, ProtoScreenInfo.class, "19");
    if (o != PatchProxyResult.class) {
      return (ProtoScreenInfo) o;
    }
    // The delimited form first reads a varint length and then parses exactly that many bytes, so
    // several messages can be read in sequence from one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static ProtoScreenInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoScreenInfo.class, "20");
    if (o != PatchProxyResult.class) {
      return (ProtoScreenInfo) o;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static ProtoScreenInfo parseFrom(
      CodedInputStream input)
      throws IOException {
    Object o = PatchProxy.applyOneRefs(input, null, ProtoScreenInfo.class, "21");
    if (o != PatchProxyResult.class) {
      return (ProtoScreenInfo) o;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ProtoScreenInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoScreenInfo.class, "22");
    if (o != PatchProxyResult.class) {
      return (ProtoScreenInfo) o;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object o = PatchProxy.apply(null, this, ProtoScreenInfo.class, "23");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // A fresh builder with all defaults, regardless of the contents of this message.
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object o = PatchProxy.apply(null, null, ProtoScreenInfo.class, "24");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // DEFAULT_INSTANCE.toBuilder() takes the short branch in toBuilder and returns an empty
    // Builder without merging anything.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(ProtoScreenInfo prototype) {
    Object o = PatchProxy.applyOneRefs(prototype, null, ProtoScreenInfo.class, "25");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // Starts empty and merges the prototype, so its images, non-empty summary and unknown fields
    // are carried over.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object o = PatchProxy.apply(null, this, ProtoScreenInfo.class, "26");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // Merging the default instance would add nothing, so it is skipped for that case; any other
    // message has its fields merged into a new Builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object o = PatchProxy.applyOneRefs(parent, this, ProtoScreenInfo.class, "27");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // Used when this message is nested in another builder; the parent is told of changes made
    // through this child builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code com.zalmevik.ktv.duet.proto.common.ProtoScreenInfo}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      ProtoScreenInfoOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseCommonProto.G;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object o = PatchProxy.apply(null, this, Builder.class, "1");
      if (o != PatchProxyResult.class) {
        return (FieldAccessorTable) o;
      }

      // Same accessor table setup as the message side, keyed on both classes so reflective get and
      // set work from either.
      return HisenseCommonProto.H
          .ensureFieldAccessorsInitialized(
              ProtoScreenInfo.class, Builder.class);
    }

    // Construct using com.zalmevik.ktv.duet.proto.common.ProtoScreenInfo.newBuilder()
    private Builder() {
      // A Builder keeps images in one of two modes: the plain images_ list while imagesBuilder_ is
      // null, or inside imagesBuilder_ once that exists, after which images_ is null. Every image
      // method below branches on which mode is active.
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

      // When the library flag alwaysUseFieldBuilders is set, the builder enters field-builder mode
      // at once instead of on first need.
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getImagesFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      Object o = PatchProxy.apply(null, this, Builder.class, "3");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      super.clear();
      // In list mode clearing swaps back to the shared empty list and clears the owned bit, so the
      // next write makes a new ArrayList instead of touching the empty list.
      if (imagesBuilder_ == null) {
        images_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        imagesBuilder_.clear();
      }
      // Resets summary to the proto3 default before returning this for chaining.
      summary_ = "";

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseCommonProto.G;
    }

    @Override
    public ProtoScreenInfo getDefaultInstanceForType() {
      Object o = PatchProxy.apply(null, this, Builder.class, "4");
      if (o != PatchProxyResult.class) {
        return (ProtoScreenInfo) o;
      }

      return ProtoScreenInfo.getDefaultInstance();
    }

    @Override
    public ProtoScreenInfo build() {
      Object o = PatchProxy.apply(null, this, Builder.class, "5");
      if (o != PatchProxyResult.class) {
        return (ProtoScreenInfo) o;
      }

      ProtoScreenInfo result = buildPartial();
      // With the code shown, isInitialized on a newly built message returns true because there are
      // no required fields, so build returns the same result as buildPartial.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ProtoScreenInfo buildPartial() {
      Object o = PatchProxy.apply(null, this, Builder.class, "6");
      if (o != PatchProxyResult.class) {
        return (ProtoScreenInfo) o;
      }

      ProtoScreenInfo result = new ProtoScreenInfo(this);
      int from_bitField0_ = bitField0_;
      // In list mode an owned list is wrapped unmodifiable and the owned bit cleared, so the
      // message and the builder can share it: any later builder edit goes through
      // ensureImagesIsMutable and copies first, leaving the built message untouched.
      if (imagesBuilder_ == null) {
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          images_ = java.util.Collections.unmodifiableList(images_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.images_ = images_;
      } else {
        // In field-builder mode the RepeatedFieldBuilderV3 produces the immutable list itself.
        result.images_ = imagesBuilder_.build();
      }
      // The summary is passed in whichever form it is held, String or ByteString; the message
      // getters handle both.
      result.summary_ = summary_;
      result.bitField0_ = 0;
      // onBuilt lets the builder report later changes to its parent again.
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

      // Reflective setters here and below add only the PatchProxy lookup before passing through to
      // the superclass.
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

      // A ProtoScreenInfo goes to the typed merge below; any other Message goes through the
      // superclass's reflective merge.
      if (other instanceof ProtoScreenInfo) {
        return mergeFrom((ProtoScreenInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(ProtoScreenInfo other) {
      Object o = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Merging the default instance changes nothing, so it returns at once and onChanged is not
      // called.
      if (other == ProtoScreenInfo.getDefaultInstance()) return this;
      if (imagesBuilder_ == null) {
        if (!other.images_.isEmpty()) {
          // When this builder has no images it shares the other message's immutable list instead
          // of copying it; clearing the owned bit makes a later edit copy first. If images already
          // exist, the other list is appended after them, so [a] merged with [b, c] gives [a, b,
          // c].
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
          // An empty field builder is dropped and the other list adopted directly, as in list
          // mode; the field builder is recreated only when alwaysUseFieldBuilders is set,
          // otherwise the builder returns to list mode.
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
      // Proto3 merge keeps the current summary unless the other one is non-empty: "a" merged with
      // "" stays "a", while "a" merged with "b" becomes "b".
      if (!other.getSummary().isEmpty()) {
        summary_ = other.summary_;
        onChanged();
      }
      // Unknown fields from the other message are combined with this builder's own.
      this.mergeUnknownFields(other.unknownFields);
      // This second onChanged fires even when no field above changed, as long as the other message
      // is not the default instance.
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // The builder always reports initialized because the message defines no required fields.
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

      ProtoScreenInfo parsedMessage = null;
      try {
        // parsePartialFrom fills a separate message first; this builder's fields are touched only
        // in the finally block.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse failure the partly read message is taken from the exception so the finally
        // block still merges what was read; the IOException is then rethrown unwrapped if one
        // caused the failure.
        parsedMessage = (ProtoScreenInfo) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          // Merging happens in finally, so both a complete and a partial parse are applied to this
          // builder before the method returns or throws.
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0x1 means images_ is an ArrayList owned by this builder and safe to change in place;
     * when clear, images_ may be an empty or shared immutable list.
     */
    public int bitField0_;

    public List<ProtoTaskAndUrl> images_ =
      java.util.Collections.emptyList();
    /**
     * Copy-on-write guard called before every list-mode edit: the first call copies the current
     * list into a new ArrayList and sets the owned bit; later calls do nothing until buildPartial,
     * clear, clearImages or mergeFrom clears the bit again.
     */
    public final void ensureImagesIsMutable() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "16")) {
        return;
      }

      if (!((bitField0_ & 0x00000001) == 0x00000001)) {
        images_ = new java.util.ArrayList<ProtoTaskAndUrl>(images_);
        bitField0_ |= 0x00000001;
       }
    }

    /**
     * Null while the builder is in list mode; created by getImagesFieldBuilder and from then on
     * the only holder of the images.
     */
    public RepeatedFieldBuilderV3<
        ProtoTaskAndUrl, ProtoTaskAndUrl.Builder, ProtoTaskAndUrlOrBuilder> imagesBuilder_;

    /**
     * <code>repeated .com.zalmevik.ktv.duet.proto.common.ProtoTaskAndUrl images = 1;</code>
     */
    @SuppressWarnings("unchecked")
    public List<ProtoTaskAndUrl> getImagesList() {
      Object o = PatchProxy.apply(null, this, Builder.class, "17");
      if (o != PatchProxyResult.class) {
        return (List<ProtoTaskAndUrl>) o;
      }

      if (imagesBuilder_ == null) {
        // Returns a read-only view so callers cannot edit the builder's list without going through
        // the add and set methods.
        return java.util.Collections.unmodifiableList(images_);
      } else {
        return imagesBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .com.zalmevik.ktv.duet.proto.common.ProtoTaskAndUrl images = 1;</code>
     */
    public int getImagesCount() {
      Object o = PatchProxy.apply(null, this, Builder.class, "18");
      if (o != PatchProxyResult.class) {
        return ((Number) o).intValue();
      }

      if (imagesBuilder_ == null) {
        return images_.size();
      } else {
        return imagesBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .com.zalmevik.ktv.duet.proto.common.ProtoTaskAndUrl images = 1;</code>
     */
    public ProtoTaskAndUrl getImages(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyOneRefs(index, this, Builder.class, "19");
        if (o != PatchProxyResult.class) {
          return (ProtoTaskAndUrl) o;
        }
      }

      if (imagesBuilder_ == null) {
        return images_.get(index);
      } else {
        return imagesBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .com.zalmevik.ktv.duet.proto.common.ProtoTaskAndUrl images = 1;</code>
     */
    public Builder setImages(
        int index, ProtoTaskAndUrl value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "20");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      if (imagesBuilder_ == null) {
        // List mode rejects null here because ArrayList would accept it; in field-builder mode the
        // value goes straight to imagesBuilder_.
        if (value == null) {
          throw new NullPointerException();
        }
        // Copies first if the list is shared, so a list handed over from a built message is never
        // changed in place.
        ensureImagesIsMutable();
        images_.set(index, value);
        onChanged();
      } else {
        imagesBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .com.zalmevik.ktv.duet.proto.common.ProtoTaskAndUrl images = 1;</code>
     */
    public Builder setImages(
        int index, ProtoTaskAndUrl.Builder builderForValue) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "21");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      if (imagesBuilder_ == null) {
        ensureImagesIsMutable();
        // The element builder is built at this moment; later edits to builderForValue do not reach
        // the stored element.
        images_.set(index, builderForValue.build());
        onChanged();
      } else {
        imagesBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .com.zalmevik.ktv.duet.proto.common.ProtoTaskAndUrl images = 1;</code>
     */
    public Builder addImages(ProtoTaskAndUrl value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (imagesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureImagesIsMutable();
        // Appends at the end; the indexed overloads insert and shift later elements right.
        images_.add(value);
        onChanged();
      } else {
        imagesBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .com.zalmevik.ktv.duet.proto.common.ProtoTaskAndUrl images = 1;</code>
     */
    public Builder addImages(
        int index, ProtoTaskAndUrl value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "23");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      if (imagesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureImagesIsMutable();
        images_.add(index, value);
        onChanged();
      } else {
        imagesBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .com.zalmevik.ktv.duet.proto.common.ProtoTaskAndUrl images = 1;</code>
     */
    public Builder addImages(
        ProtoTaskAndUrl.Builder builderForValue) {
      Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "24");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (imagesBuilder_ == null) {
        ensureImagesIsMutable();
        images_.add(builderForValue.build());
        onChanged();
      } else {
        imagesBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .com.zalmevik.ktv.duet.proto.common.ProtoTaskAndUrl images = 1;</code>
     */
    public Builder addImages(
        int index, ProtoTaskAndUrl.Builder builderForValue) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "25");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      if (imagesBuilder_ == null) {
        ensureImagesIsMutable();
        images_.add(index, builderForValue.build());
        onChanged();
      } else {
        imagesBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .com.zalmevik.ktv.duet.proto.common.ProtoTaskAndUrl images = 1;</code>
     */
    public Builder addAllImages(
        Iterable<? extends ProtoTaskAndUrl> values) {
      Object o = PatchProxy.applyOneRefs(values, this, Builder.class, "26");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (imagesBuilder_ == null) {
        ensureImagesIsMutable();
        // Every value is appended after the existing images in iteration order, after the list has
        // been made owned.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, images_);
        onChanged();
      } else {
        imagesBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .com.zalmevik.ktv.duet.proto.common.ProtoTaskAndUrl images = 1;</code>
     */
    public Builder clearImages() {
      Object o = PatchProxy.apply(null, this, Builder.class, "27");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (imagesBuilder_ == null) {
        // Drops the list without copying by returning to the shared empty list and clearing the
        // owned bit.
        images_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
      } else {
        imagesBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .com.zalmevik.ktv.duet.proto.common.ProtoTaskAndUrl images = 1;</code>
     */
    public Builder removeImages(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyOneRefs(index, this, Builder.class, "28");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      if (imagesBuilder_ == null) {
        ensureImagesIsMutable();
        // Removing shifts later elements left; an index outside the list throws
        // IndexOutOfBoundsException.
        images_.remove(index);
        onChanged();
      } else {
        imagesBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .com.zalmevik.ktv.duet.proto.common.ProtoTaskAndUrl images = 1;</code>
     */
    public ProtoTaskAndUrl.Builder getImagesBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyOneRefs(index, this, Builder.class, "29");
        if (o != PatchProxyResult.class) {
          return (ProtoTaskAndUrl.Builder) o;
        }
      }

      // Asking for an element builder always moves the builder into field-builder mode, since only
      // RepeatedFieldBuilderV3 can keep element builders in sync with the list.
      return getImagesFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .com.zalmevik.ktv.duet.proto.common.ProtoTaskAndUrl images = 1;</code>
     */
    public ProtoTaskAndUrlOrBuilder getImagesOrBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyOneRefs(index, this, Builder.class, "30");
        if (o != PatchProxyResult.class) {
          return (ProtoTaskAndUrlOrBuilder) o;
        }
      }

      if (imagesBuilder_ == null) {
        // In list mode the stored message is returned, because a built message also serves as its
        // own read-only view.
        return images_.get(index);  } else {
        return imagesBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .com.zalmevik.ktv.duet.proto.common.ProtoTaskAndUrl images = 1;</code>
     */
    @SuppressWarnings("unchecked")
    public List<? extends ProtoTaskAndUrlOrBuilder>
         getImagesOrBuilderList() {
      Object o = PatchProxy.apply(null, this, Builder.class, "31");
      if (o != PatchProxyResult.class) {
        return (List<? extends ProtoTaskAndUrlOrBuilder>) o;
      }

      if (imagesBuilder_ != null) {
        return imagesBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(images_);
      }
    }
    /**
     * <code>repeated .com.zalmevik.ktv.duet.proto.common.ProtoTaskAndUrl images = 1;</code>
     */
    public ProtoTaskAndUrl.Builder addImagesBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "32");
      if (o != PatchProxyResult.class) {
        return (ProtoTaskAndUrl.Builder) o;
      }

      // Appends an element builder that starts from the default ProtoTaskAndUrl; this also
      // switches to field-builder mode.
      return getImagesFieldBuilder().addBuilder(
          ProtoTaskAndUrl.getDefaultInstance());
    }
    /**
     * <code>repeated .com.zalmevik.ktv.duet.proto.common.ProtoTaskAndUrl images = 1;</code>
     */
    public ProtoTaskAndUrl.Builder addImagesBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyOneRefs(index, this, Builder.class, "33");
        if (o != PatchProxyResult.class) {
          return (ProtoTaskAndUrl.Builder) o;
        }
      }

      return getImagesFieldBuilder().addBuilder(
          index, ProtoTaskAndUrl.getDefaultInstance());
    }
    /**
     * <code>repeated .com.zalmevik.ktv.duet.proto.common.ProtoTaskAndUrl images = 1;</code>
     */
    @SuppressWarnings("unchecked")
    public List<ProtoTaskAndUrl.Builder>
         getImagesBuilderList() {
      Object o = PatchProxy.apply(null, this, Builder.class, "34");
      if (o != PatchProxyResult.class) {
        return (List<ProtoTaskAndUrl.Builder>) o;
      }

      // The returned list of element builders is tied to the field builder, which from here on
      // owns the images.
      return getImagesFieldBuilder().getBuilderList();
    }
    @SuppressWarnings("unchecked")
    public final RepeatedFieldBuilderV3<
        ProtoTaskAndUrl, ProtoTaskAndUrl.Builder, ProtoTaskAndUrlOrBuilder>
        getImagesFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "35");
      if (o != PatchProxyResult.class) {
        return (RepeatedFieldBuilderV3<
                ProtoTaskAndUrl, ProtoTaskAndUrl.Builder, ProtoTaskAndUrlOrBuilder>) o;
      }

      // Created on first use from the current list; the owned flag tells RepeatedFieldBuilderV3
      // whether it may change that list directly or must copy it first.
      if (imagesBuilder_ == null) {
        imagesBuilder_ = new RepeatedFieldBuilderV3<
            ProtoTaskAndUrl, ProtoTaskAndUrl.Builder, ProtoTaskAndUrlOrBuilder>(
                images_,
                ((bitField0_ & 0x00000001) == 0x00000001),
                getParentForChildren(),
                isClean());
        // images_ is nulled so the field builder is the single source of images; later methods
        // detect this mode by imagesBuilder_ != null.
        images_ = null;
      }
      return imagesBuilder_;
    }

    /**
     * Holds a String or a UTF-8 ByteString, like the message field, and is converted lazily by the
     * two getters below.
     */
    public Object summary_ = "";
    /**
     * <code>string summary = 2;</code>
     */
    public String getSummary() {
      Object o = PatchProxy.apply(null, this, Builder.class, "36");
      if (o != PatchProxyResult.class) {
        return (String) o;
      }

      Object ref = summary_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        // Caches the decoded String so repeated calls do not decode the bytes again.
        summary_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string summary = 2;</code>
     */
    public com.google.protobuf.ByteString
        getSummaryBytes() {
      Object o = PatchProxy.apply(null, this, Builder.class, "37");
      if (o != PatchProxyResult.class) {
        return (com.google.protobuf.ByteString) o;
      }

      Object ref = summary_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        // Caches the encoded bytes; a following getSummary call decodes them back into a String.
        summary_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <code>string summary = 2;</code>
     */
    public Builder setSummary(
        String value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "38");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Null is rejected here; the empty string is the way to hold the default summary.
      if (value == null) {
    throw new NullPointerException();
  }
  
      summary_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string summary = 2;</code>
     */
    public Builder clearSummary() {
      Object o = PatchProxy.apply(null, this, Builder.class, "39");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      
      // Takes the value from the default instance, which its no-arg constructor set to the empty
      // string.
      summary_ = getDefaultInstance().getSummary();
      onChanged();
      return this;
    }
    /**
     * <code>string summary = 2;</code>
     */
    public Builder setSummaryBytes(
        com.google.protobuf.ByteString value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "40");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are rejected here, so writeTo never emits an invalid string for
  // field 2.
  checkByteStringIsUtf8(value);
      
      summary_ = value;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object o = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "41");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // The proto3 variant of the superclass call stores the given set as this builder's unknown
      // fields.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object o = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "42");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Unknown fields are combined with those already held, rather than replacing them.
      return super.mergeUnknownFields(unknownFields);
    }

  }

  public static final ProtoScreenInfo DEFAULT_INSTANCE;
  static {
    // Created once when the class loads with the no-arg constructor's empty defaults; newBuilder,
    // toBuilder and both mergeFrom short-cuts compare against this exact instance.
    DEFAULT_INSTANCE = new ProtoScreenInfo();
  }

  public static ProtoScreenInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Parser<ProtoScreenInfo>
      PARSER = new AbstractParser<ProtoScreenInfo>() {
    @Override
    public ProtoScreenInfo parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // the patch key is this anonymous parser's own class
      Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (o != PatchProxyResult.class) {
        return (ProtoScreenInfo) o;
      }

      // Every parse path reaches this line, so the stream constructor is the single place where
      // bytes become a message.
      return new ProtoScreenInfo(input, extensionRegistry);
    }
  };

  /**
   * Used by messages that embed this one to read it as a nested field.
   */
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
