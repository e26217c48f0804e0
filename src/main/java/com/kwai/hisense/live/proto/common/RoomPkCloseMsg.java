/*
 * Holds one protobuf message with three fields, a string applyId (field 1), an unsigned 64-bit
 * pkId (field 2) and a string reason (field 3), and converts it to and from the protobuf wire
 * format. All parseFrom and parseDelimitedFrom overloads end in the static PARSER, whose
 * parsePartialFrom runs the private stream constructor that decodes tags one by one. New values
 * are collected in the nested Builder, and buildPartial copies them into a fresh message. Many
 * methods first ask PatchProxy for a replacement result and return it whenever it differs from the
 * PatchProxyResult.class marker. String fields are kept as either String or ByteString and
 * converted lazily on each access.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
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
import java.nio.ByteBuffer;

/**
 * Instances get their field values either from the stream constructor or from
 * Builder.buildPartial; the serialized size and hash code are cached after the first computation.
 */
public final class RoomPkCloseMsg extends GeneratedMessageV3 implements RoomPkCloseMsgOrBuilder {

  public static final long serialVersionUID = 0L;

  /**
   * Used only by Builder.buildPartial; the superclass constructor takes the unknown fields from
   * the builder, and the three field values are assigned by the caller afterwards.
   */
  private RoomPkCloseMsg(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Sets the proto3 defaults (empty strings and zero), so a field missing from the input keeps its
   * default; DEFAULT_INSTANCE and the stream constructor both start from here.
   */
  public RoomPkCloseMsg() {
    applyId_ = "";
    pkId_ = 0L;
    reason_ = "";
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }

  private RoomPkCloseMsg(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    this();
    // The registry is required even though none of the three fields uses extensions; a null
    // registry fails before any byte is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left by three bits, combined with the wire type: field
        // 1 as a length-delimited string gives 1*8+2 = 10, field 2 as a varint gives 2*8+0 = 16,
        // and field 3 gives 3*8+2 = 26.
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 once the input is exhausted, and that ends the loop normally.
          case 0:
            done = true;
            break;
          case 10: {
            // readStringRequireUtf8 throws on invalid UTF-8, so a parsed applyId is always a
            // decodable String; if the field appears twice, the later value overwrites the earlier
            // one.
            String s = input.readStringRequireUtf8();

            applyId_ = s;
            break;
          }
          case 16: {

            // The unsigned value is stored in a signed long, so a value above Long.MAX_VALUE reads
            // back as a negative number with the same 64 bits.
            pkId_ = input.readUInt64();
            break;
          }
          case 26: {
            String s = input.readStringRequireUtf8();

            reason_ = s;
            break;
          }
          default: {
            // Tags this message does not know are kept in unknownFields so that they are written
            // out again; a false result (an end-group tag) stops the loop.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // The exception carries this partly filled message, so callers such as Builder.mergeFrom can
      // recover the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped the same way, so the constructor only ever throws
      // InvalidProtocolBufferException.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so the unfinished message attached to an exception
      // still has the unknown fields collected so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.e5;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // When the proxy hands back any object other than the PatchProxyResult.class marker, that
    // object is returned in place of the method body; the same check opens most methods below.
    Object o = PatchProxy.apply(null, this, RoomPkCloseMsg.class, "1");
    if (o != PatchProxyResult.class) {
      return (FieldAccessorTable) o;
    }
    return HisenseKlinkMsgProto.f5
            .ensureFieldAccessorsInitialized(
                RoomPkCloseMsg.class, Builder.class);
  }

  public static final int APPLY_ID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString; the getters below swap one form for the other and cache
   * the result, which is why the field is an Object and volatile.
   */
  public volatile Object applyId_;

  
  /**
   * If the field holds a ByteString, for example after getApplyIdBytes ran, it is decoded as UTF-8
   * and the String is cached, so repeated calls decode only once.
   */
  public String getApplyId() {
    Object o = PatchProxy.apply(null, this, RoomPkCloseMsg.class, "2");
    if (o != PatchProxyResult.class) {
      return (String) o;
    }
    Object ref = applyId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      applyId_ = s;
      return s;
    }
  }

  
  public ByteString
      getApplyIdBytes() {
    Object o = PatchProxy.apply(null, this, RoomPkCloseMsg.class, "3");
    if (o != PatchProxyResult.class) {
      return (ByteString) o;
    }
    Object ref = applyId_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      applyId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int PK_ID_FIELD_NUMBER = 2;
  /**
   * Zero means unset; proto3 gives no way to tell an explicit 0 from a missing field.
   */
  public long pkId_;

  
  public long getPkId() {
    return pkId_;
  }

  public static final int REASON_FIELD_NUMBER = 3;
  public volatile Object reason_;

  
  /**
   * Same lazy String and ByteString caching as getApplyId, applied to the reason field.
   */
  public String getReason() {
    Object o = PatchProxy.apply(null, this, RoomPkCloseMsg.class, "4");
    if (o != PatchProxyResult.class) {
      return (String) o;
    }
    Object ref = reason_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      reason_ = s;
      return s;
    }
  }

  
  /**
   * Same lazy encoding as getApplyIdBytes; the cached ByteString is what writeTo passes on for
   * field 3.
   */
  public ByteString
      getReasonBytes() {
    Object o = PatchProxy.apply(null, this, RoomPkCloseMsg.class, "5");
    if (o != PatchProxyResult.class) {
      return (ByteString) o;
    }
    Object ref = reason_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      reason_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * -1 means not yet checked, 1 true, 0 false; this message has no required fields, so the first
   * call stores 1 and every later call returns true at once.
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
  public void writeTo(com.google.protobuf.CodedOutputStream output)
      throws IOException {
    // Fields are written in ascending field number, followed by the unknown fields; default values
    // are skipped, so a message with all defaults and no unknown fields writes zero bytes.
    if (PatchProxy.applyVoidOneRefs(output, this, RoomPkCloseMsg.class, "6")) {
      return;
    }
    // The emptiness check also caches the UTF-8 bytes in applyId_, so writeString writes that
    // ByteString without encoding the string again.
    if (!getApplyIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, applyId_);
    }
    // Any non-zero value is written, including a negative long, which as a varint takes the full
    // 10 bytes.
    if (pkId_ != 0L) {
      output.writeUInt64(2, pkId_);
    }
    if (!getReasonBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, reason_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object o = PatchProxy.apply(null, this, RoomPkCloseMsg.class, "7");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }
    // memoizedSize is -1 until the first computation; later calls return the cached total.
    int size = memoizedSize;
    if (size != -1) return size;

    // Worked example: applyId "ab" costs 1 tag byte + 1 length byte + 2 data bytes = 4, and pkId
    // 300 costs 1 tag byte + 2 varint bytes = 3, giving 7 plus the unknown fields' size.
    size = 0;
    if (!getApplyIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, applyId_);
    }
    if (pkId_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt64Size(2, pkId_);
    }
    if (!getReasonBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, reason_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object o = PatchProxy.applyOneRefs(obj, this, RoomPkCloseMsg.class, "8");
    if (o != PatchProxyResult.class) {
      return (Boolean) o;
    }
    if (obj == this) {
     return true;
    }
    // Objects of any other type are left to the superclass comparison.
    if (!(obj instanceof RoomPkCloseMsg)) {
      return super.equals(obj);
    }
    RoomPkCloseMsg other = (RoomPkCloseMsg) obj;

    // Comparing the decoded strings makes equality independent of whether either side currently
    // holds a String or a ByteString.
    if (!getApplyId()
        .equals(other.getApplyId())) return false;
    if (getPkId()
        != other.getPkId()) return false;
    if (!getReason()
        .equals(other.getReason())) return false;
    // Two messages with equal known fields but different unknown fields are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object o = PatchProxy.apply(null, this, RoomPkCloseMsg.class, "9");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }
    // Zero marks a hash that has not been computed yet; a hash that happens to come out as 0 is
    // recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each field contributes its field number as well as its value, so equal values in different
    // fields change the hash differently; the descriptor hash separates this type from others.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + APPLY_ID_FIELD_NUMBER;
    hash = (53 * hash) + getApplyId().hashCode();
    hash = (37 * hash) + PK_ID_FIELD_NUMBER;
    // Internal.hashLong folds the 64-bit value into an int by combining its upper and lower
    // halves.
    hash = (53 * hash) + Internal.hashLong(
        getPkId());
    hash = (37 * hash) + REASON_FIELD_NUMBER;
    hash = (53 * hash) + getReason().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * The in-memory overloads (ByteBuffer, ByteString, byte array) report malformed data as
   * InvalidProtocolBufferException, and the stream overloads below declare IOException.
   */
  public static RoomPkCloseMsg parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyOneRefs(data, null, RoomPkCloseMsg.class, "10");
    if (o != PatchProxyResult.class) {
      return (RoomPkCloseMsg) o;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomPkCloseMsg parseFrom(
      ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomPkCloseMsg.class, "11");
    if (o != PatchProxyResult.class) {
      return (RoomPkCloseMsg) o;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomPkCloseMsg parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyOneRefs(data, null, RoomPkCloseMsg.class, "12");
    if (o != PatchProxyResult.class) {
      return (RoomPkCloseMsg) o;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomPkCloseMsg parseFrom(
      ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomPkCloseMsg.class, "13");
    if (o != PatchProxyResult.class) {
      return (RoomPkCloseMsg) o;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomPkCloseMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyOneRefs(data, null, RoomPkCloseMsg.class, "14");
    if (o != PatchProxyResult.class) {
      return (RoomPkCloseMsg) o;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomPkCloseMsg parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomPkCloseMsg.class, "15");
    if (o != PatchProxyResult.class) {
      return (RoomPkCloseMsg) o;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomPkCloseMsg parseFrom(InputStream input)
      throws IOException {
    Object o = PatchProxy.applyOneRefs(input, null, RoomPkCloseMsg.class, "16");
    if (o != PatchProxyResult.class) {
      return (RoomPkCloseMsg) o;
    }
    // parseWithIOException unwraps an InvalidProtocolBufferException that only wraps an I/O
    // failure and throws the underlying IOException.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RoomPkCloseMsg parseFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomPkCloseMsg.class, "17");
    if (o != PatchProxyResult.class) {
      return (RoomPkCloseMsg) o;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix and then exactly that many bytes, which allows several messages
   * to follow one another in the same stream; the result is null when the stream ends before the
   * prefix.
   */
  public static RoomPkCloseMsg parseDelimitedFrom(InputStream input)
      throws IOException {
    Object o = PatchProxy.applyOneRefs(input, null, RoomPkCloseMsg.class, "18");
    if (o != PatchProxyResult.class) {
      return (RoomPkCloseMsg) o;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static RoomPkCloseMsg parseDelimitedFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomPkCloseMsg.class, "19");
    if (o != PatchProxyResult.class) {
      return (RoomPkCloseMsg) o;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static RoomPkCloseMsg parseFrom(
      CodedInputStream input)
      throws IOException {
    Object o = PatchProxy.applyOneRefs(input, null, RoomPkCloseMsg.class, "20");
    if (o != PatchProxyResult.class) {
      return (RoomPkCloseMsg) o;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RoomPkCloseMsg parseFrom(
      CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomPkCloseMsg.class, "21");
    if (o != PatchProxyResult.class) {
      return (RoomPkCloseMsg) o;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object o = PatchProxy.apply(null, this, RoomPkCloseMsg.class, "22");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // Always a builder starting from defaults, whatever this message holds.
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object o = PatchProxy.apply(null, null, RoomPkCloseMsg.class, "23");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Copies only the prototype's non-default fields and unknown fields, through Builder.mergeFrom.
   */
  public static Builder newBuilder(RoomPkCloseMsg prototype) {
    Object o = PatchProxy.applyOneRefs(prototype, null, RoomPkCloseMsg.class, "24");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object o = PatchProxy.apply(null, this, RoomPkCloseMsg.class, "25");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // The default instance holds nothing worth copying, so an empty builder is returned without a
    // merge.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object o = PatchProxy.applyOneRefs(parent, this, RoomPkCloseMsg.class, "26");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // A builder with a parent reports its changes to that parent through onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }
  
  /**
   * Keeps its own copies of the three fields in the same String or ByteString forms as the
   * message; buildPartial hands them over by reference, so the builder can be reused after
   * building.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      RoomPkCloseMsgOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.e5;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object o = PatchProxy.apply(null, this, Builder.class, "1");
      if (o != PatchProxyResult.class) {
        return (FieldAccessorTable) o;
      }
      return HisenseKlinkMsgProto.f5
                .ensureFieldAccessorsInitialized(
                    RoomPkCloseMsg.class, Builder.class);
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
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      Object o = PatchProxy.apply(null, this, Builder.class, "3");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // super.clear resets the unknown fields; the three fields are then set back to their proto3
      // defaults.
      super.clear();
      applyId_ = "";

      pkId_ = 0L;

      reason_ = "";

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.e5;
    }

    @Override
    public RoomPkCloseMsg getDefaultInstanceForType() {
      Object o = PatchProxy.apply(null, this, Builder.class, "4");
      if (o != PatchProxyResult.class) {
        return (RoomPkCloseMsg) o;
      }
      return RoomPkCloseMsg.getDefaultInstance();
    }

    @Override
    public RoomPkCloseMsg build() {
      Object o = PatchProxy.apply(null, this, Builder.class, "5");
      if (o != PatchProxyResult.class) {
        return (RoomPkCloseMsg) o;
      }
      // isInitialized on this message always ends up true, so the exception branch cannot fire for
      // this type.
      RoomPkCloseMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RoomPkCloseMsg buildPartial() {
      Object o = PatchProxy.apply(null, this, Builder.class, "6");
      if (o != PatchProxyResult.class) {
        return (RoomPkCloseMsg) o;
      }
      // Field values are copied by reference in whatever form they are in, String or ByteString;
      // onBuilt then lets the superclass mark the builder as built.
      RoomPkCloseMsg result = new RoomPkCloseMsg(this);
      result.applyId_ = applyId_;
      result.pkId_ = pkId_;
      result.reason_ = reason_;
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
      // The proxy is consulted only when PatchProxy.isSupport reports support for Builder;
      // otherwise the superclass path runs directly.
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
      // A message of the same type takes the typed merge below; any other message goes through the
      // superclass's descriptor-based merge.
      if (other instanceof RoomPkCloseMsg) {
        return mergeFrom((RoomPkCloseMsg)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(RoomPkCloseMsg other) {
      Object o = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Merging the shared default instance would change nothing, so it returns at once.
      if (other == RoomPkCloseMsg.getDefaultInstance()) return this;
      // Only non-default values overwrite: merging applyId "a", pkId 0 into a builder with pkId 5
      // sets applyId to "a" and keeps pkId 5; an empty string or zero can never clear a value.
      if (!other.getApplyId().isEmpty()) {
        applyId_ = other.applyId_;
        onChanged();
      }
      if (other.getPkId() != 0L) {
        setPkId(other.getPkId());
      }
      if (!other.getReason().isEmpty()) {
        reason_ = other.reason_;
        onChanged();
      }
      // Unknown fields are merged rather than replaced, so fields from both sides are kept.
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
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Parsing goes through the message's stream constructor; whatever was read before an error
      // is merged in the finally block, so this builder keeps those fields even though the
      // exception is rethrown.
      RoomPkCloseMsg parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        parsedMessage = (RoomPkCloseMsg) e.getUnfinishedMessage();
        // unwrapIOException throws the original IOException when the parse failure came from the
        // stream itself.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Starts as the empty string, the same default as the message.
     */
    public Object applyId_ = "";
    
    /**
     * Same lazy decoding and caching as the message's getApplyId, but acting on the builder's own
     * field.
     */
    public String getApplyId() {
      Object o = PatchProxy.apply(null, this, Builder.class, "16");
      if (o != PatchProxyResult.class) {
        return (String) o;
      }
      Object ref = applyId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        applyId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    
    /**
     * Encodes and caches the UTF-8 bytes in the builder's field, the same way as the message's
     * getApplyIdBytes.
     */
    public ByteString
        getApplyIdBytes() {
      Object o = PatchProxy.apply(null, this, Builder.class, "17");
      if (o != PatchProxyResult.class) {
        return (ByteString) o;
      }
      Object ref = applyId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        applyId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    public Builder setApplyId(
        String value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Null is rejected; setting an empty string is allowed and simply matches the default, which
      // writeTo then skips.
      if (value == null) {
    throw new NullPointerException();
  }
  
      applyId_ = value;
      onChanged();
      return this;
    }
    
    public Builder clearApplyId() {
      Object o = PatchProxy.apply(null, this, Builder.class, "19");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      
      // Takes the value from the default instance, which is the empty string.
      applyId_ = getDefaultInstance().getApplyId();
      onChanged();
      return this;
    }
    
    public Builder setApplyIdBytes(
        ByteString value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  // checkByteStringIsUtf8 throws IllegalArgumentException for bytes that are not valid UTF-8, so
  // getApplyId can always decode what is stored here.
  checkByteStringIsUtf8(value);
      
      applyId_ = value;
      onChanged();
      return this;
    }

    public long pkId_ ;
    
    public long getPkId() {
      return pkId_;
    }
    
    public Builder setPkId(long value) {
      // As in setRepeatedField, the primitive argument is passed to the proxy only when
      // PatchProxy.isSupport reports support for Builder.
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "21");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }
      
      // Any long is accepted; setting 0 makes the field indistinguishable from unset once
      // serialized.
      pkId_ = value;
      onChanged();
      return this;
    }
    
    public Builder clearPkId() {
      Object o = PatchProxy.apply(null, this, Builder.class, "22");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      
      pkId_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Starts as the empty string; holds a String or ByteString like applyId_.
     */
    public Object reason_ = "";
    
    /**
     * Same lazy decoding and caching as getApplyId, for the reason field.
     */
    public String getReason() {
      Object o = PatchProxy.apply(null, this, Builder.class, "23");
      if (o != PatchProxyResult.class) {
        return (String) o;
      }
      Object ref = reason_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        reason_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    
    /**
     * Same lazy encoding and caching as getApplyIdBytes, for the reason field.
     */
    public ByteString
        getReasonBytes() {
      Object o = PatchProxy.apply(null, this, Builder.class, "24");
      if (o != PatchProxyResult.class) {
        return (ByteString) o;
      }
      Object ref = reason_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        reason_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    public Builder setReason(
        String value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Null is rejected before anything is stored, so the field never becomes null.
      if (value == null) {
    throw new NullPointerException();
  }
  
      reason_ = value;
      onChanged();
      return this;
    }
    
    public Builder clearReason() {
      Object o = PatchProxy.apply(null, this, Builder.class, "26");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      
      // Resets to the default instance's value, the empty string.
      reason_ = getDefaultInstance().getReason();
      onChanged();
      return this;
    }
    
    public Builder setReasonBytes(
        ByteString value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "27");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 bytes are rejected here rather than when the message is later read.
  checkByteStringIsUtf8(value);
      
      reason_ = value;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object o = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "28");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Replaces, not merges, the builder's unknown fields, using the proto3 variant of the
      // superclass setter.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object o = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "29");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.mergeUnknownFields(unknownFields);
    }

  }

  public static final RoomPkCloseMsg DEFAULT_INSTANCE;
  static {
    // A single shared message with every field at its default; newBuilder, toBuilder and mergeFrom
    // compare against this exact object.
    DEFAULT_INSTANCE = new RoomPkCloseMsg();
  }

  public static RoomPkCloseMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * parsePartialFrom builds a message straight from the stream; a parse error carries the partly
   * read message, and the superclass parse methods then reject incomplete results.
   */
  public static final Parser<RoomPkCloseMsg>
      PARSER = new AbstractParser<RoomPkCloseMsg>() {
    @Override
    public RoomPkCloseMsg parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (o != PatchProxyResult.class) {
        return (RoomPkCloseMsg) o;
      }
      return new RoomPkCloseMsg(input, extensionRegistry);
    }
  };

  /**
   * Gives callers the same PARSER that all parseFrom overloads use.
   */
  public static Parser<RoomPkCloseMsg> parser() {
    return PARSER;
  }

  @Override
  public Parser<RoomPkCloseMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public RoomPkCloseMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
