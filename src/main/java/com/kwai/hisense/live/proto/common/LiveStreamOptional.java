/*
 * Holds a protobuf message with two fields, a boolean update flag (field 1) and an optional nested
 * LiveStreamInfo (field 2), and converts it to and from the wire format. The static parseFrom
 * overloads and PARSER all end in the private stream constructor, which reads tags until input
 * ends. writeTo and getSerializedSize emit the same two fields plus any unknown fields kept from
 * parsing. The nested Builder accumulates values, holding the nested message either as a plain
 * value or through a SingleFieldBuilderV3, and buildPartial copies them into a new instance.
 * Nearly every method first consults PatchProxy, and any result other than the
 * PatchProxyResult.class sentinel is returned in place of the method's own work.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class LiveStreamOptional extends GeneratedMessageV3 implements LiveStreamOptionalOrBuilder {
  /**
   * Schema field numbers; the parse tags derive from them, e.g. field 1 with varint wire type 0
   * gives (1 << 3) | 0 = 8, and field 2 with length-delimited wire type 2 gives (2 << 3) | 2 = 18.
   */
  public static final int STREAM_INFO_FIELD_NUMBER = 2;
  public static final int UPDATE_FIELD_NUMBER = 1;
  public static final long serialVersionUID = 0L;
  /**
   * Shared empty instance with update false and no stream info; newBuilder starts from it, and
   * toBuilder and Builder.mergeFrom compare against it by identity to skip work.
   */
  public static final LiveStreamOptional DEFAULT_INSTANCE = new LiveStreamOptional();
  /**
   * Parser behind every parseFrom overload, getParserForType and Builder.mergeFrom; it builds
   * messages through the private stream constructor, so a parse failure surfaces there with the
   * partly read message attached.
   */
  public static final Parser<LiveStreamOptional> PARSER = new AbstractParser<LiveStreamOptional>() {
    @Override
    public LiveStreamOptional parsePartialFrom(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      // The patch key is the class of this anonymous parser
      Object patchResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      // Any value other than the sentinel class means PatchProxy supplied the result, so the
      // normal parse is skipped.
      if (patchResult != PatchProxyResult.class) {
        return (LiveStreamOptional)patchResult;
      }

      return new LiveStreamOptional(input, extensionRegistry);
    }
  };
  /**
   * Cached isInitialized answer: -1 not yet computed, 1 initialized, 0 not initialized.
   */
  public byte memoizedIsInitialized = -1;
  /**
   * Field 1; false is the proto3 default, so when false it is neither written by writeTo nor
   * counted by getSerializedSize.
   */
  public boolean update_;
  /**
   * Field 2; null means absent, which hasStreamInfo reports, while getStreamInfo substitutes the
   * default LiveStreamInfo.
   */
  public LiveStreamInfo streamInfo_;

  public static Parser<LiveStreamOptional> parser() {
    return PARSER;
  }

  public static LiveStreamOptional parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    Object patchResult = PatchProxy.applyOneRefs(data, (Object)null, LiveStreamOptional.class, "8");
    if (patchResult != PatchProxyResult.class) {
       return (LiveStreamOptional)patchResult;
    }

    // Delegates to PARSER, which throws InvalidProtocolBufferException on malformed bytes; the
    // other overloads follow the same path for their input type.
    return PARSER.parseFrom(data);
  }

  public static LiveStreamOptional parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    Object patchResult = PatchProxy.applyTwoRefs(data, extensionRegistry, (Object)null, LiveStreamOptional.class, "9");
    if (patchResult != PatchProxyResult.class) {
       return (LiveStreamOptional)patchResult;
    }

    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static LiveStreamOptional parseFrom(ByteString data) throws InvalidProtocolBufferException {
    Object patchResult = PatchProxy.applyOneRefs(data, (Object)null, LiveStreamOptional.class, "10");
    if (patchResult != PatchProxyResult.class) {
       return (LiveStreamOptional)patchResult;
    }

    return (LiveStreamOptional)PARSER.parseFrom(data);
  }

  public static LiveStreamOptional parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    Object patchResult = PatchProxy.applyTwoRefs(data, extensionRegistry, (Object)null, LiveStreamOptional.class, "11");
    if (patchResult != PatchProxyResult.class) {
       return (LiveStreamOptional)patchResult;
    }

    return (LiveStreamOptional)PARSER.parseFrom(data, extensionRegistry);
  }

  public static LiveStreamOptional parseFrom(byte[] data) throws InvalidProtocolBufferException {
    Object patchResult = PatchProxy.applyOneRefs(data, (Object)null, LiveStreamOptional.class, "12");
    if (patchResult != PatchProxyResult.class) {
       return (LiveStreamOptional)patchResult;
    }

    return (LiveStreamOptional)PARSER.parseFrom(data);
  }

  public static LiveStreamOptional parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    Object patchResult = PatchProxy.applyTwoRefs(data, extensionRegistry, (Object)null, LiveStreamOptional.class, "13");
    if (patchResult != PatchProxyResult.class) {
       return (LiveStreamOptional)patchResult;
    }

    return (LiveStreamOptional)PARSER.parseFrom(data, extensionRegistry);
  }

  public static LiveStreamOptional parseFrom(InputStream input) throws IOException {
    Object patchResult = PatchProxy.applyOneRefs(input, (Object)null, LiveStreamOptional.class, "14");
    if (patchResult != PatchProxyResult.class) {
       return (LiveStreamOptional)patchResult;
    }

    // parseWithIOException rethrows an IOException that was wrapped inside
    // InvalidProtocolBufferException as the plain IOException.
    return (LiveStreamOptional)GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static LiveStreamOptional parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    Object patchResult = PatchProxy.applyTwoRefs(input, extensionRegistry, (Object)null, LiveStreamOptional.class, "15");
    if (patchResult != PatchProxyResult.class) {
       return (LiveStreamOptional)patchResult;
    }

    return (LiveStreamOptional)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static LiveStreamOptional parseDelimitedFrom(InputStream input) throws IOException {
    Object patchResult = PatchProxy.applyOneRefs(input, (Object)null, LiveStreamOptional.class, "16");
    if (patchResult != PatchProxyResult.class) {
       return (LiveStreamOptional)patchResult;
    }

    // Reads a varint length prefix first and then only that many bytes, so several messages can be
    // read one after another from one stream.
    return (LiveStreamOptional)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }

  public static LiveStreamOptional parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    Object patchResult = PatchProxy.applyTwoRefs(input, extensionRegistry, (Object)null, LiveStreamOptional.class, "17");
    if (patchResult != PatchProxyResult.class) {
       return (LiveStreamOptional)patchResult;
    }

    return (LiveStreamOptional)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static LiveStreamOptional parseFrom(CodedInputStream input) throws IOException {
    Object patchResult = PatchProxy.applyOneRefs(input, (Object)null, LiveStreamOptional.class, "18");
    if (patchResult != PatchProxyResult.class) {
       return (LiveStreamOptional)patchResult;
    }

    return (LiveStreamOptional)GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static LiveStreamOptional parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    Object patchResult = PatchProxy.applyTwoRefs(input, extensionRegistry, (Object)null, LiveStreamOptional.class, "19");
    if (patchResult != PatchProxyResult.class) {
       return (LiveStreamOptional)patchResult;
    }

    return (LiveStreamOptional)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static LiveStreamOptional.Builder newBuilder() {
    Object patchResult = PatchProxy.apply((Object[])null, (Object)null, LiveStreamOptional.class, "21");
    if (patchResult != PatchProxyResult.class) {
       return (LiveStreamOptional.Builder)patchResult;
    }

    // toBuilder on the default instance returns a fresh empty Builder without copying anything.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static LiveStreamOptional.Builder newBuilder(LiveStreamOptional prototype) {
    Object patchResult = PatchProxy.applyOneRefs(prototype, (Object)null, LiveStreamOptional.class, "22");
    if (patchResult != PatchProxyResult.class) {
       return (LiveStreamOptional.Builder)patchResult;
    }

    // Copies only the prototype's non-default fields into an empty builder; passing the default
    // instance leaves it empty because mergeFrom returns early for it.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  private LiveStreamOptional(GeneratedMessageV3.Builder<?> builder) {
    // Used by buildPartial; the builder's values are copied onto the new instance after this
    // returns, not here.
    super(builder);
  }

  public LiveStreamOptional() {
    // The stream constructor calls this() first, so parsing starts from update false and no stream
    // info.
    this.update_ = false;
  }

  @Override
  public final boolean isInitialized() {
    // The first call finds -1, stores 1 and returns true; no field is checked, so this message
    // never reports missing data on its own.
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    } else if (isInitialized == 0) {
      return false;
    } else {
      this.memoizedIsInitialized = 1;
      return true;
    }
  }

  private LiveStreamOptional(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any byte is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    } else {
      // Collects fields whose tags are neither 8 nor 18, so they survive a later re-serialization.
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at end of input, which ends the loop.
          int tag = input.readTag();
          if (tag != 0) {
            if (tag == 8) {
              // A repeated occurrence of field 1 simply overwrites the earlier value; last one
              // wins.
              this.update_ = input.readBool();
            } else if (tag == 18) {
              // If field 2 already appeared, the new occurrence is merged into the earlier one
              // rather than replacing it, e.g. a first copy setting one subfield and a second copy
              // setting another yields both.
              LiveStreamInfo.Builder subBuilder = null;
              if (this.streamInfo_ != null) {
                subBuilder = this.streamInfo_.toBuilder();
              }

              this.streamInfo_ = (LiveStreamInfo)input.readMessage(LiveStreamInfo.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(this.streamInfo_);
                this.streamInfo_ = subBuilder.buildPartial();
              }
            } else if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
          } else {
            done = true;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly filled message is attached so callers such as Builder.mergeFrom can still
        // merge what was read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O failures are wrapped so callers of this constructor only see
        // InvalidProtocolBufferException.
        throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure, so even a partial message carries its unknown fields and
        // is frozen.
        this.unknownFields = unknownFields.build();
        this.makeExtensionsImmutable();
      }

    }
  }

  /**
   * hashCode mixes this descriptor in, so messages of different types with equal fields still hash
   * apart.
   */
  public static final Descriptors.Descriptor getDescriptor() {
    return HisenseKlinkMsgProto.liveStreamOptionalDescriptor;
  }

  @Override
  public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    Object patchResult = PatchProxy.apply((Object[])null, this, LiveStreamOptional.class, "1");
    if (patchResult != PatchProxyResult.class) {
       return (GeneratedMessageV3.FieldAccessorTable)patchResult;
    }

    // Binds the reflective field accessors to this class and its Builder on first use; later calls
    // reuse them.
    return HisenseKlinkMsgProto.liveStreamOptionalFieldAccessorTable.ensureFieldAccessorsInitialized(LiveStreamOptional.class, LiveStreamOptional.Builder.class);
  }

  public static LiveStreamOptional getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public Parser<LiveStreamOptional> getParserForType() {
    return PARSER;
  }

  @Override
  public int getSerializedSize() {
    Object patchResult = PatchProxy.apply((Object[])null, this, LiveStreamOptional.class, "5");
    if (patchResult != PatchProxyResult.class) {
       return ((Number)patchResult).intValue();
    }

    // memoizedSize starts at -1 in the base class; any other value is the result of an earlier
    // call and is returned without recomputing.
    int size = this.memoizedSize;
    if (size != -1) {
      return size;
    } else {
      size = 0;
      if (this.update_) {
        // Example: update true costs one tag byte plus one value byte, 2 bytes in total.
        size += CodedOutputStream.computeBoolSize(1, this.update_);
      }

      if (this.streamInfo_ != null) {
        // Counts tag, length prefix and nested bytes; a present but empty LiveStreamInfo still
        // adds 2 bytes, tag 18 and length 0.
        size += CodedOutputStream.computeMessageSize(2, this.getStreamInfo());
      }

      size += this.unknownFields.getSerializedSize();
      this.memoizedSize = size;
      return size;
    }
  }

  @Override
  public boolean equals(Object obj) {
    Object patchResult = PatchProxy.applyOneRefs(obj, this, LiveStreamOptional.class, "6");
    if (patchResult != PatchProxyResult.class) {
       return (Boolean)patchResult;
    }

    if (obj == this) {
      return true;
    } else if (!(obj instanceof LiveStreamOptional)) {
      // Objects of another class go to the base implementation.
      return super.equals(obj);
    } else {
      LiveStreamOptional other = (LiveStreamOptional)obj;
      boolean result = this.getUpdate() == other.getUpdate();
      // Presence of field 2 must agree, so an absent field and an explicitly set empty
      // LiveStreamInfo are unequal.
      result = result && this.hasStreamInfo() == other.hasStreamInfo();
      if (this.hasStreamInfo()) {
        result = result && this.getStreamInfo().equals(other.getStreamInfo());
      }

      // Unknown fields count too: two messages differing only in unrecognized data are unequal.
      result = result && this.unknownFields.equals(other.unknownFields);
      return result;
    }
  }

  @Override
  public int hashCode() {
    Object patchResult = PatchProxy.apply((Object[])null, this, LiveStreamOptional.class, "7");
    if (patchResult != PatchProxyResult.class) {
       return ((Number)patchResult).intValue();
    }

    // 0 means not yet computed; a hash that truly comes out as 0 is recomputed on each call.
    if (this.memoizedHashCode != 0) {
      return this.memoizedHashCode;
    } else {
      // Each field contributes 37*hash plus its number, then 53*hash plus its value hash;
      // Internal.hashBoolean gives 1231 for true and 1237 for false, and overflow simply wraps.
      int hash = 41;
      hash = 19 * hash + getDescriptor().hashCode();
      hash = 37 * hash + 1;
      // Field 1 is mixed in even when false, matching equals, which always compares update.
      hash = 53 * hash + Internal.hashBoolean(this.getUpdate());
      if (this.hasStreamInfo()) {
        hash = 37 * hash + 2;
        hash = 53 * hash + this.getStreamInfo().hashCode();
      }

      hash = 29 * hash + this.unknownFields.hashCode();
      this.memoizedHashCode = hash;
      return hash;
    }
  }

  @Override
  public boolean getUpdate() {
    return this.update_;
  }

  @Override
  public boolean hasStreamInfo() {
    return this.streamInfo_ != null;
  }

  @Override
  public LiveStreamInfo getStreamInfo() {
    Object patchResult = PatchProxy.apply((Object[])null, this, LiveStreamOptional.class, "2");
    if (patchResult != PatchProxyResult.class) {
       return (LiveStreamInfo)patchResult;
    }

    // Never null: an absent field reads as the shared default LiveStreamInfo, so use hasStreamInfo
    // to tell absent from empty.
    return this.streamInfo_ == null ? LiveStreamInfo.getDefaultInstance() : this.streamInfo_;
  }

  @Override
  public LiveStreamInfoOrBuilder getStreamInfoOrBuilder() {
    Object patchResult = PatchProxy.apply((Object[])null, this, LiveStreamOptional.class, "3");
    if (patchResult != PatchProxyResult.class) {
       return (LiveStreamInfoOrBuilder)patchResult;
    }

    // The message itself serves as its read-only view.
    return this.getStreamInfo();
  }

  @Override
  public LiveStreamOptional.Builder newBuilderForType() {
    Object patchResult = PatchProxy.apply((Object[])null, this, LiveStreamOptional.class, "20");
    if (patchResult != PatchProxyResult.class) {
       return (LiveStreamOptional.Builder)patchResult;
    }

    return newBuilder();
  }

  @Override
  public LiveStreamOptional.Builder toBuilder() {
    Object patchResult = PatchProxy.apply((Object[])null, this, LiveStreamOptional.class, "23");
    if (patchResult != PatchProxyResult.class) {
       return (LiveStreamOptional.Builder)patchResult;
    }

    // The default instance has nothing to copy, so an empty builder is returned directly;
    // otherwise mergeFrom copies the non-default fields.
    return this == DEFAULT_INSTANCE ? new LiveStreamOptional.Builder() : (new LiveStreamOptional.Builder()).mergeFrom(this);
  }

  @Override
  public LiveStreamOptional.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
    Object patchResult = PatchProxy.applyOneRefs(parent, this, LiveStreamOptional.class, "24");
    if (patchResult != PatchProxyResult.class) {
       return (LiveStreamOptional.Builder)patchResult;
    }

    // A builder created with a parent reports its changes through that parent, so an enclosing
    // builder sees edits made here.
    return new LiveStreamOptional.Builder(parent);
  }

  @Override
  public LiveStreamOptional getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, LiveStreamOptional.class, "4")) {
      return;
    }

    // Fields are written under the same conditions getSerializedSize tests, so the bytes written
    // match the computed size.
    if (this.update_) {
      output.writeBool(1, this.update_);
    }

    if (this.streamInfo_ != null) {
      output.writeMessage(2, this.getStreamInfo());
    }

    // Unknown fields from parsing are written last, so data this class does not recognize survives
    // a round trip.
    this.unknownFields.writeTo(output);
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * streamInfo_ and streamInfoBuilder_ are alternative holders for field 2; once the field builder
   * exists, streamInfo_ stays null and reads, writes and builds go through streamInfoBuilder_.
   */
  public static final class Builder extends GeneratedMessageV3.Builder<LiveStreamOptional.Builder> implements LiveStreamOptionalOrBuilder {
    public boolean update_;
    public LiveStreamInfo streamInfo_;
    /**
     * Created lazily by getStreamInfoFieldBuilder; while non-null it owns field 2.
     */
    public SingleFieldBuilderV3<LiveStreamInfo, LiveStreamInfo.Builder, LiveStreamInfoOrBuilder> streamInfoBuilder_;

    public static final Descriptors.Descriptor getDescriptor() {
      return HisenseKlinkMsgProto.liveStreamOptionalDescriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      Object patchResult = PatchProxy.apply((Object[])null, this, LiveStreamOptional.Builder.class, "1");
      if (patchResult != PatchProxyResult.class) {
         return (GeneratedMessageV3.FieldAccessorTable)patchResult;
      }

      return HisenseKlinkMsgProto.liveStreamOptionalFieldAccessorTable.ensureFieldAccessorsInitialized(LiveStreamOptional.class, LiveStreamOptional.Builder.class);
    }

    private Builder() {
      this.streamInfo_ = null;
      this.maybeForceBuilderInitialization();
    }

    private Builder(GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      this.streamInfo_ = null;
      this.maybeForceBuilderInitialization();
    }

    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid((Object[])null, this, LiveStreamOptional.Builder.class, "2")) {
        return;
      }

      // The flag is only read; no field builders are created eagerly
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
      }
    }

    @Override
    public LiveStreamOptional.Builder clear() {
      Object patchResult = PatchProxy.apply((Object[])null, this, LiveStreamOptional.Builder.class, "3");
      if (patchResult != PatchProxyResult.class) {
         return (LiveStreamOptional.Builder)patchResult;
      }

      // Both branches null streamInfo_; dropping the field builder as well returns field 2 to
      // plain-value mode.
      super.clear();
      this.update_ = false;
      if (this.streamInfoBuilder_ == null) {
        this.streamInfo_ = null;
      } else {
        this.streamInfo_ = null;
        this.streamInfoBuilder_ = null;
      }

      return this;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
      return HisenseKlinkMsgProto.liveStreamOptionalDescriptor;
    }

    @Override
    public LiveStreamOptional getDefaultInstanceForType() {
      Object patchResult = PatchProxy.apply((Object[])null, this, LiveStreamOptional.Builder.class, "4");
      if (patchResult != PatchProxyResult.class) {
         return (LiveStreamOptional)patchResult;
      }

      return LiveStreamOptional.getDefaultInstance();
    }

    @Override
    public LiveStreamOptional build() {
      Object patchResult = PatchProxy.apply((Object[])null, this, LiveStreamOptional.Builder.class, "5");
      if (patchResult != PatchProxyResult.class) {
         return (LiveStreamOptional)patchResult;
      }

      // isInitialized always passes for this type, so build returns the same result as
      // buildPartial.
      LiveStreamOptional result = this.buildPartial();
      if (!result.isInitialized()) {
         throw AbstractMessage.Builder.newUninitializedMessageException(result);
      } else {
         return result;
      }
    }

    @Override
    public LiveStreamOptional buildPartial() {
      Object patchResult = PatchProxy.apply((Object[])null, this, LiveStreamOptional.Builder.class, "6");
      if (patchResult != PatchProxyResult.class) {
         return (LiveStreamOptional)patchResult;
      }

      LiveStreamOptional result = new LiveStreamOptional(this);
      result.update_ = this.update_;
      // In plain-value mode the reference is shared with the result; in builder mode the nested
      // builder produces the message.
      if (this.streamInfoBuilder_ == null) {
         result.streamInfo_ = this.streamInfo_;
      } else {
         result.streamInfo_ = (LiveStreamInfo)this.streamInfoBuilder_.build();
      }

      // onBuilt marks this builder clean after a result has been taken.
      this.onBuilt();
      return result;
    }

    @Override
    public LiveStreamOptional.Builder clone() {
      Object patchResult = PatchProxy.apply((Object[])null, this, LiveStreamOptional.Builder.class, "7");
      if (patchResult != PatchProxyResult.class) {
         return (LiveStreamOptional.Builder)patchResult;
      }

      return (LiveStreamOptional.Builder)super.clone();
    }

    @Override
    public LiveStreamOptional.Builder setField(Descriptors.FieldDescriptor field, Object value) {
      Object patchResult = PatchProxy.applyTwoRefs(field, value, this, LiveStreamOptional.Builder.class, "8");
      if (patchResult != PatchProxyResult.class) {
         return (LiveStreamOptional.Builder)patchResult;
      }

      return (LiveStreamOptional.Builder)super.setField(field, value);
    }

    @Override
    public LiveStreamOptional.Builder clearField(Descriptors.FieldDescriptor field) {
      Object patchResult = PatchProxy.applyOneRefs(field, this, LiveStreamOptional.Builder.class, "9");
      if (patchResult != PatchProxyResult.class) {
         return (LiveStreamOptional.Builder)patchResult;
      }

      return (LiveStreamOptional.Builder)super.clearField(field);
    }

    @Override
    public LiveStreamOptional.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
      Object patchResult = PatchProxy.applyOneRefs(oneof, this, LiveStreamOptional.Builder.class, "10");
      if (patchResult != PatchProxyResult.class) {
         return (LiveStreamOptional.Builder)patchResult;
      }

      return (LiveStreamOptional.Builder)super.clearOneof(oneof);
    }

    @Override
    public LiveStreamOptional.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
      if (PatchProxy.isSupport(LiveStreamOptional.Builder.class)) {
         Object patchResult = PatchProxy.applyThreeRefs(field, index, value, this, LiveStreamOptional.Builder.class, "11");
         if (patchResult != PatchProxyResult.class) {
            return (LiveStreamOptional.Builder)patchResult;
         }
      }

      return (LiveStreamOptional.Builder)super.setRepeatedField(field, index, value);
    }

    @Override
    public LiveStreamOptional.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
      Object patchResult = PatchProxy.applyTwoRefs(field, value, this, LiveStreamOptional.Builder.class, "12");
      if (patchResult != PatchProxyResult.class) {
         return (LiveStreamOptional.Builder)patchResult;
      }

      return (LiveStreamOptional.Builder)super.addRepeatedField(field, value);
    }

    @Override
    public LiveStreamOptional.Builder mergeFrom(Message other) {
      Object patchResult = PatchProxy.applyOneRefs(other, this, LiveStreamOptional.Builder.class, "13");
      if (patchResult != PatchProxyResult.class) {
         return (LiveStreamOptional.Builder)patchResult;
      }

      if (other instanceof LiveStreamOptional) {
         return this.mergeFrom((LiveStreamOptional)other);
      } else {
         // Messages of another type are merged reflectively by the base class, field by field
         // through descriptors.
         super.mergeFrom(other);
         return this;
      }
    }

    public LiveStreamOptional.Builder mergeFrom(LiveStreamOptional other) {
      Object patchResult = PatchProxy.applyOneRefs(other, this, LiveStreamOptional.Builder.class, "14");
      if (patchResult != PatchProxyResult.class) {
         return (LiveStreamOptional.Builder)patchResult;
      }

      // The default instance holds only defaults, so merging it changes nothing.
      if (other == LiveStreamOptional.getDefaultInstance()) {
         return this;
      } else {
         // Only true is copied: a false update in other cannot be told apart from unset, so it
         // never clears this builder's true.
         if (other.getUpdate()) {
            this.setUpdate(other.getUpdate());
         }

         // Field 2 is merged subfield by subfield rather than replaced.
         if (other.hasStreamInfo()) {
            this.mergeStreamInfo(other.getStreamInfo());
         }

         this.mergeUnknownFields(other.unknownFields);
         // Notifies a parent builder, if any, that this builder's content changed.
         this.onChanged();
         return this;
      }
    }

    @Override
    public final boolean isInitialized() {
      // With no required fields a builder is always ready to build.
      return true;
    }

    @Override
    public LiveStreamOptional.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      Object patchResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, LiveStreamOptional.Builder.class, "15");
      if (patchResult != PatchProxyResult.class) {
         return (LiveStreamOptional.Builder)patchResult;
      }

      LiveStreamOptional parsedMessage = null;

      try {
        // Parses into a separate message through the stream constructor, then merges that message
        // into this builder.
        parsedMessage = (LiveStreamOptional)LiveStreamOptional.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Keeps what was read before the error; the finally block merges it before the exception
        // leaves, so a failed read still changes this builder.
        parsedMessage = (LiveStreamOptional)e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          this.mergeFrom(parsedMessage);
        }

      }

      return this;
    }

    @Override
    public boolean getUpdate() {
      return this.update_;
    }

    public LiveStreamOptional.Builder setUpdate(boolean value) {
      // Here the proxy is consulted only when PatchProxy.isSupport reports true for this class.
      if (PatchProxy.isSupport(LiveStreamOptional.Builder.class)) {
         Object patchResult = PatchProxy.applyOneRefs(value, this, LiveStreamOptional.Builder.class, "16");
         if (patchResult != PatchProxyResult.class) {
            return (LiveStreamOptional.Builder)patchResult;
         }
      }

      this.update_ = value;
      this.onChanged();
      return this;
    }

    public LiveStreamOptional.Builder clearUpdate() {
      Object patchResult = PatchProxy.apply((Object[])null, this, LiveStreamOptional.Builder.class, "17");
      if (patchResult != PatchProxyResult.class) {
         return (LiveStreamOptional.Builder)patchResult;
      }

      this.update_ = false;
      this.onChanged();
      return this;
    }

    @Override
    public boolean hasStreamInfo() {
      // Present if either holder is set, so after getStreamInfoFieldBuilder the field counts as
      // present even while the nested builder is still empty.
      return this.streamInfoBuilder_ != null || this.streamInfo_ != null;
    }

    @Override
    public LiveStreamInfo getStreamInfo() {
      Object patchResult = PatchProxy.apply((Object[])null, this, LiveStreamOptional.Builder.class, "18");
      if (patchResult != PatchProxyResult.class) {
         return (LiveStreamInfo)patchResult;
      }

      if (this.streamInfoBuilder_ == null) {
        return this.streamInfo_ == null ? LiveStreamInfo.getDefaultInstance() : this.streamInfo_;
      } else {
        return (LiveStreamInfo)this.streamInfoBuilder_.getMessage();
      }
    }

    public LiveStreamOptional.Builder setStreamInfo(LiveStreamInfo value) {
      Object patchResult = PatchProxy.applyOneRefs(value, this, LiveStreamOptional.Builder.class, "19");
      if (patchResult != PatchProxyResult.class) {
         return (LiveStreamOptional.Builder)patchResult;
      }

      // In plain-value mode a null value is rejected here; in builder mode the value goes straight
      // to the field builder, which stores it.
      if (this.streamInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }

        this.streamInfo_ = value;
        this.onChanged();
      } else {
        this.streamInfoBuilder_.setMessage(value);
      }

      return this;
    }

    public LiveStreamOptional.Builder setStreamInfo(LiveStreamInfo.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, LiveStreamOptional.Builder.class, "20");
      if (patchResult != PatchProxyResult.class) {
         return (LiveStreamOptional.Builder)patchResult;
      }

      if (this.streamInfoBuilder_ == null) {
        // The given builder is built at call time, so later edits to it do not reach this message.
        this.streamInfo_ = builderForValue.build();
        this.onChanged();
      } else {
        this.streamInfoBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }

    public LiveStreamOptional.Builder mergeStreamInfo(LiveStreamInfo value) {
      Object patchResult = PatchProxy.applyOneRefs(value, this, LiveStreamOptional.Builder.class, "21");
      if (patchResult != PatchProxyResult.class) {
         return (LiveStreamOptional.Builder)patchResult;
      }

      // An existing value is combined with value into a new message via buildPartial; with no
      // existing value, value is stored as is, e.g. merging into an empty builder simply adopts
      // the argument.
      if (this.streamInfoBuilder_ == null) {
        if (this.streamInfo_ != null) {
          this.streamInfo_ = LiveStreamInfo.newBuilder(this.streamInfo_).mergeFrom(value).buildPartial();
        } else {
          this.streamInfo_ = value;
        }

        this.onChanged();
      } else {
        this.streamInfoBuilder_.mergeFrom(value);
      }

      return this;
    }

    public LiveStreamOptional.Builder clearStreamInfo() {
      Object patchResult = PatchProxy.apply((Object[])null, this, LiveStreamOptional.Builder.class, "22");
      if (patchResult != PatchProxyResult.class) {
         return (LiveStreamOptional.Builder)patchResult;
      }

      // Discarding the field builder returns field 2 to plain-value mode, so a later setStreamInfo
      // stores the value directly again.
      if (this.streamInfoBuilder_ == null) {
        this.streamInfo_ = null;
        this.onChanged();
      } else {
        this.streamInfo_ = null;
        this.streamInfoBuilder_ = null;
      }

      return this;
    }

    public LiveStreamInfo.Builder getStreamInfoBuilder() {
      Object patchResult = PatchProxy.apply((Object[])null, this, LiveStreamOptional.Builder.class, "23");
      if (patchResult != PatchProxyResult.class) {
         return (LiveStreamInfo.Builder)patchResult;
      }

      // Returns a live nested builder: its edits show up in this builder's next buildPartial, and
      // the field counts as present from now on.
      this.onChanged();
      return (LiveStreamInfo.Builder)this.getStreamInfoFieldBuilder().getBuilder();
    }

    @Override
    public LiveStreamInfoOrBuilder getStreamInfoOrBuilder() {
      Object patchResult = PatchProxy.apply((Object[])null, this, LiveStreamOptional.Builder.class, "24");
      if (patchResult != PatchProxyResult.class) {
         return (LiveStreamInfoOrBuilder)patchResult;
      }

      // In builder mode the view comes from the nested builder, so it reflects edits not yet
      // built.
      if (this.streamInfoBuilder_ != null) {
        return (LiveStreamInfoOrBuilder)this.streamInfoBuilder_.getMessageOrBuilder();
      } else {
        return this.streamInfo_ == null ? LiveStreamInfo.getDefaultInstance() : this.streamInfo_;
      }
    }

    public final SingleFieldBuilderV3<LiveStreamInfo, LiveStreamInfo.Builder, LiveStreamInfoOrBuilder> getStreamInfoFieldBuilder() {
      Object patchResult = PatchProxy.apply((Object[])null, this, LiveStreamOptional.Builder.class, "25");
      if (patchResult != PatchProxyResult.class) {
         return (SingleFieldBuilderV3)patchResult;
      }

      if (this.streamInfoBuilder_ == null) {
        // Seeds the field builder with the current value, or the default LiveStreamInfo if absent,
        // and passes this builder's clean state.
        this.streamInfoBuilder_ = new SingleFieldBuilderV3<>(this.getStreamInfo(), this.getParentForChildren(), this.isClean());
        // Nulling streamInfo_ leaves a single owner of field 2; reads and builds now use
        // streamInfoBuilder_.
        this.streamInfo_ = null;
      }

      return this.streamInfoBuilder_;
    }

    @Override
    public final LiveStreamOptional.Builder setUnknownFields(UnknownFieldSet unknownFields) {
      Object patchResult = PatchProxy.applyOneRefs(unknownFields, this, LiveStreamOptional.Builder.class, "26");
      if (patchResult != PatchProxyResult.class) {
         return (LiveStreamOptional.Builder)patchResult;
      }

      // Goes through the base class's proto3 setter for unknown fields.
      return (LiveStreamOptional.Builder)super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final LiveStreamOptional.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
      Object patchResult = PatchProxy.applyOneRefs(unknownFields, this, LiveStreamOptional.Builder.class, "27");
      if (patchResult != PatchProxyResult.class) {
         return (LiveStreamOptional.Builder)patchResult;
      }

      // Adds the given unknown fields to those already held instead of replacing them; mergeFrom
      // uses this to carry over another message's unrecognized data.
      return (LiveStreamOptional.Builder)super.mergeUnknownFields(unknownFields);
    }
  }
}
