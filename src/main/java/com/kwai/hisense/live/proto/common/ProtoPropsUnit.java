/*
 * Holds one props unit record with four scalar fields and converts it to and from the protobuf
 * wire format. The fields are a sku id, icon and name held as UTF-8 strings, and an int32 sku
 * type. Bytes come in through the static parseFrom and parseDelimitedFrom methods, which go
 * through PARSER to the private stream constructor. Values set in code go through the nested
 * Builder, whose buildPartial copies its fields into a new message. The string fields in both
 * classes hold either a String or a ByteString, convert lazily, and cache whichever form was last
 * requested. Most public methods first call PatchProxy and return its result instead whenever that
 * result is not the PatchProxyResult.class sentinel.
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
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Immutable once built. Fields at their default value (empty string, zero) are not written on the
 * wire, so after a round trip an unset field and a field set to its default cannot be told apart.
 */
public final class ProtoPropsUnit extends GeneratedMessageV3 implements ProtoPropsUnitOrBuilder {

  /**
   * Wire field numbers used when writing and hashing. No field 3 is read or written here, so a
   * field 3 on input ends up in the unknown fields.
   */
  public static final int ICON_FIELD_NUMBER = 2;
  public static final int SKU_ID_FIELD_NUMBER = 1;
  public static final int NAME_FIELD_NUMBER = 4;
  public static final int SKU_TYPE_FIELD_NUMBER = 5;
  public static final long serialVersionUID = 0L;
  /**
   * Shared all-defaults instance, created in the static block at the end of the class. newBuilder,
   * toBuilder and Builder.mergeFrom compare against it by identity to skip work.
   */
  public static final ProtoPropsUnit DEFAULT_INSTANCE;
  /**
   * Stateless parser shared by every parseFrom overload and by Builder.mergeFrom; each call builds
   * a fresh message through the private stream constructor.
   */
  public static final Parser<ProtoPropsUnit> PARSER = new AbstractParser<ProtoPropsUnit>() {
    public ProtoPropsUnit parsePartialFrom(CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
      // If the hook yields anything other than the sentinel, that object is returned as the parsed
      // message and the stream is not read.
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoPropsUnit) proxyResult;
      } else {
        return new ProtoPropsUnit(input, extensionRegistry);
      }
    }
  };
  /**
   * Caches the isInitialized answer: -1 means not yet computed and 1 means true. This class never
   * stores 0.
   */
  public byte memoizedIsInitialized;
  /**
   * Holds either a String or a ByteString of UTF-8 bytes. The getters swap it to the requested
   * form and store it back; the field is volatile so other threads see the swapped reference.
   */
  public volatile Object skuId_;
  public volatile Object icon_;
  public volatile Object name_;
  /**
   * Plain int32 where 0 is the default and is omitted on write.
   */
  public int skuType_;

  /**
   * Used only by buildPartial, which assigns the four field values itself right after this
   * constructor returns.
   */
  private ProtoPropsUnit(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
    this.memoizedIsInitialized = -1;
  }

  /**
   * Gives every field its proto3 default. The stream constructor calls this first, so fields
   * missing from the input keep these values.
   */
  public ProtoPropsUnit() {
    this.memoizedIsInitialized = -1;
    this.skuId_ = "";
    this.icon_ = "";
    this.name_ = "";
    this.skuType_ = 0;
  }

  /**
   * Reads tags until end of input (tag 0) or until the unknown-field handler returns false. Each
   * tag is (field number << 3) | wire type: 10 is field 1 length-delimited, 18 is field 2, 34 is
   * field 4, and 40 is field 5 as a varint. A repeated tag overwrites the earlier value, so the
   * last occurrence wins.
   */
  private ProtoPropsUnit(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException {
    this();
    // Fails with NullPointerException for a null registry before any bytes are read.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

    boolean done = false;
    try {
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10:
            // readStringRequireUtf8 rejects bytes that are not valid UTF-8 with
            // InvalidProtocolBufferException instead of storing them.
            this.skuId_ = input.readStringRequireUtf8();
            break;
          case 18:
            this.icon_ = input.readStringRequireUtf8();
            break;
          case 34:
            this.name_ = input.readStringRequireUtf8();
            break;
          case 40:
            // A negative sku type arrives as a ten-byte varint, the same width as int64.
            this.skuType_ = input.readInt32();
            break;
          default:
            // Any other tag, including field 3, is kept in unknownFields so that re-serialising
            // preserves it. A false return, as for an end-group tag, stops the loop.
            if (!this
                .parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
        }
      }
    } catch (InvalidProtocolBufferException ex) {
      // Attaches the partly filled message so that callers such as Builder.mergeFrom can still use
      // what was read before the error.
      throw ex.setUnfinishedMessage(this);
    } catch (IOException ex) {
      // Wraps plain I/O failures in the protobuf exception type and attaches the partial message
      // as well.
      throw (new InvalidProtocolBufferException(ex)).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even an unfinished message carries the unknown
      // fields read up to that point.
      this.unknownFields = unknownFields.build();
      this.makeExtensionsImmutable();
    }
  }

  /**
   * Schema descriptor from the common proto holder class, used by the base class's reflective
   * methods.
   */
  public static final Descriptors.Descriptor getDescriptor() {
    return HisenseCommonProto.propsUnitDescriptor;
  }

  public static ProtoPropsUnit getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Each parseFrom overload does the hook check and then delegates to PARSER. The ByteBuffer,
   * ByteString and byte[] forms report errors only as InvalidProtocolBufferException.
   */
  public static ProtoPropsUnit parseFrom(ByteBuffer data)
    throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, ProtoPropsUnit.class, "12");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoPropsUnit) proxyResult;
    } else {
      return PARSER.parseFrom(data);
    }
  }

  public static ProtoPropsUnit parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoPropsUnit.class, "13");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoPropsUnit) proxyResult;
    } else {
      return PARSER.parseFrom(data, extensionRegistry);
    }
  }

  public static ProtoPropsUnit parseFrom(ByteString data) throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, ProtoPropsUnit.class, "14");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoPropsUnit) proxyResult;
    } else {
      return PARSER.parseFrom(data);
    }
  }

  public static ProtoPropsUnit parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoPropsUnit.class, "15");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoPropsUnit) proxyResult;
    } else {
      return PARSER.parseFrom(data, extensionRegistry);
    }
  }

  public static ProtoPropsUnit parseFrom(byte[] data) throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, ProtoPropsUnit.class, "16");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoPropsUnit) proxyResult;
    } else {
      return PARSER.parseFrom(data);
    }
  }

  public static ProtoPropsUnit parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoPropsUnit.class, "17");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoPropsUnit) proxyResult;
    } else {
      return PARSER.parseFrom(data, extensionRegistry);
    }
  }

  /**
   * parseWithIOException unwraps wrapped I/O failures, so callers see the underlying IOException
   * rather than the protobuf wrapper.
   */
  public static ProtoPropsUnit parseFrom(InputStream input) throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, ProtoPropsUnit.class, "18");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoPropsUnit) proxyResult;
    } else {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
  }

  public static ProtoPropsUnit parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoPropsUnit.class, "19");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoPropsUnit) proxyResult;
    } else {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
  }

  /**
   * Reads a varint length prefix and then parses exactly that many bytes, so several messages can
   * be read back to back from one stream. At a clean end of stream it returns null.
   */
  public static ProtoPropsUnit parseDelimitedFrom(InputStream input) throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, ProtoPropsUnit.class, "20");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoPropsUnit) proxyResult;
    } else {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
  }

  public static ProtoPropsUnit parseDelimitedFrom(
      InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoPropsUnit.class, "21");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoPropsUnit) proxyResult;
    } else {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
  }

  public static ProtoPropsUnit parseFrom(CodedInputStream input) throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, ProtoPropsUnit.class, "22");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoPropsUnit) proxyResult;
    } else {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
  }

  public static ProtoPropsUnit parseFrom(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoPropsUnit.class, "23");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoPropsUnit) proxyResult;
    } else {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
  }

  /**
   * Gives a builder at all defaults. It goes through DEFAULT_INSTANCE.toBuilder, which skips the
   * merge for the default instance.
   */
  public static ProtoPropsUnit.Builder newBuilder() {
    Object proxyResult = PatchProxy.apply(null, null, ProtoPropsUnit.class, "25");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoPropsUnit.Builder) proxyResult;
    } else {
      return DEFAULT_INSTANCE.toBuilder();
    }
  }

  /**
   * Starts from defaults and merges the prototype, so only its non-default fields and its unknown
   * fields are copied.
   */
  public static ProtoPropsUnit.Builder newBuilder(ProtoPropsUnit prototype) {
    Object proxyResult = PatchProxy.applyOneRefs(prototype, null, ProtoPropsUnit.class, "26");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoPropsUnit.Builder) proxyResult;
    } else {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
  }

  public static Parser<ProtoPropsUnit> parser() {
    return PARSER;
  }

  /**
   * Creates a builder tied to a parent builder, which onChanged calls notify.
   */
  public ProtoPropsUnit.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
    Object proxyResult = PatchProxy.applyOneRefs(parent, this, ProtoPropsUnit.class, "28");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoPropsUnit.Builder) proxyResult;
    } else {
      return new ProtoPropsUnit.Builder(parent);
    }
  }

  public Parser<ProtoPropsUnit> getParserForType() {
    return PARSER;
  }

  public ProtoPropsUnit getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Compares field values through the String getters, so a message holding a ByteString and one
   * holding the equal String compare equal; unknown fields must match too. An argument of another
   * type falls back to the base class comparison.
   */
  public boolean equals(final Object obj) {
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, ProtoPropsUnit.class, "10");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    } else if (obj == this) {
      return true;
    } else if (!(obj instanceof ProtoPropsUnit)) {
      return super.equals(obj);
    } else {
      ProtoPropsUnit other = (ProtoPropsUnit) obj;
      boolean result = true;
      result = result && this.getSkuId().equals(other.getSkuId());
      result = result && this.getIcon().equals(other.getIcon());
      result = result && this.getName().equals(other.getName());
      result = result && this.getSkuType() == other.getSkuType();
      result = result && this.unknownFields.equals(other.unknownFields);
      return result;
    }
  }

  /**
   * Caches the result in memoizedHashCode, where 0 means not computed, so a hash that really comes
   * out as 0 is recomputed on every call. For each field it adds the field number after a 37
   * multiply, then the value hash after a 53 multiply, over the same fields that equals compares.
   */
  public int hashCode() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoPropsUnit.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    } else if (this.memoizedHashCode != 0) {
      return this.memoizedHashCode;
    } else {
      int hash = 779;
      hash = 37 * hash + getDescriptor().hashCode();
      hash = 37 * hash + 1;
      hash = 53 * hash + this.getSkuId().hashCode();
      hash = 37 * hash + 2;
      hash = 53 * hash + this.getIcon().hashCode();
      hash = 37 * hash + 4;
      hash = 53 * hash + this.getName().hashCode();
      hash = 37 * hash + 5;
      hash = 53 * hash + this.getSkuType();
      hash = 29 * hash + this.unknownFields.hashCode();
      return this.memoizedHashCode = hash;
    }
  }

  /**
   * Decodes a ByteString left by parsing or by getSkuIdBytes into a String and caches it. Both
   * forms carry the same text, so which form is stored affects only the cost of later conversions.
   */
  public String getSkuId() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoPropsUnit.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    } else {
      Object ref = this.skuId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        this.skuId_ = s;
        return s;
      }
    }
  }

  /**
   * Works the other way from getSkuId: it encodes a String as UTF-8 once and caches the
   * ByteString. writeTo and getSerializedSize call this method, so after serialising the field is
   * held in byte form.
   */
  public ByteString getSkuIdBytes() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoPropsUnit.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (ByteString) proxyResult;
    } else {
      Object ref = this.skuId_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.skuId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
  }

  /**
   * Uses the same lazy String/ByteString swap as getSkuId, applied to icon_.
   */
  public String getIcon() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoPropsUnit.class, "4");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    } else {
      Object ref = this.icon_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        this.icon_ = s;
        return s;
      }
    }
  }

  /**
   * Uses the same caching encode as getSkuIdBytes, applied to icon_.
   */
  public ByteString getIconBytes() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoPropsUnit.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return (ByteString) proxyResult;
    } else {
      Object ref = this.icon_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.icon_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
  }

  /**
   * Uses the same lazy String/ByteString swap as getSkuId, applied to name_.
   */
  public String getName() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoPropsUnit.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    } else {
      Object ref = this.name_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        this.name_ = s;
        return s;
      }
    }
  }

  /**
   * Uses the same caching encode as getSkuIdBytes, applied to name_.
   */
  public ByteString getNameBytes() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoPropsUnit.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return (ByteString) proxyResult;
    } else {
      Object ref = this.name_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.name_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
  }

  public int getSkuType() {
    return this.skuType_;
  }

  /**
   * Delegates to the static newBuilder, so the builder has no parent.
   */
  public ProtoPropsUnit.Builder newBuilderForType() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoPropsUnit.class, "24");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoPropsUnit.Builder) proxyResult;
    } else {
      return newBuilder();
    }
  }

  /**
   * Returns a fresh empty builder for the default instance and otherwise merges this message's
   * non-default and unknown fields into one. This message is left unchanged.
   */
  public ProtoPropsUnit.Builder toBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoPropsUnit.class, "27");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoPropsUnit.Builder) proxyResult;
    } else {
      return this == DEFAULT_INSTANCE ? new ProtoPropsUnit.Builder()
          : (new ProtoPropsUnit.Builder()).mergeFrom(this);
    }
  }

  /**
   * Binds the reflective field accessors to this class and Builder on first use. The base class's
   * descriptor-based getters and setters depend on it.
   */
  public FieldAccessorTable internalGetFieldAccessorTable() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoPropsUnit.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (FieldAccessorTable) proxyResult;
    } else {
      return HisenseCommonProto.propsUnitFieldAccessorTable.ensureFieldAccessorsInitialized(ProtoPropsUnit.class,
          ProtoPropsUnit.Builder.class);
    }
  }

  /**
   * No field is required, so once computed the answer is true. The value 0 would mean false, but
   * nothing in this class stores it.
   */
  public final boolean isInitialized() {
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

  /**
   * Writes fields 1, 2, 4 and 5 in ascending order, then the unknown fields, omitting empty
   * strings and a zero sku type. It uses the same conditions as getSerializedSize so the two agree
   * on the byte count. A true return from the hook skips the write entirely.
   */
  public void writeTo(CodedOutputStream output) throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, ProtoPropsUnit.class, "8")) {
      return;
    }
    // getSkuIdBytes performs the emptiness test and also caches the encoded bytes, so writeString
    // then finds a ByteString in skuId_ and does not encode again.
    if (!this.getSkuIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, this.skuId_);
    }

    if (!this.getIconBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, this.icon_);
    }

    if (!this.getNameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 4, this.name_);
    }

    // Zero is the default and is omitted. A negative value is written as a ten-byte varint.
    if (this.skuType_ != 0) {
      output.writeInt32(5, this.skuType_);
    }

    this.unknownFields.writeTo(output);
  }

  /**
   * Memoised in memoizedSize, where -1 means not computed; field contents do not change after
   * construction, so the first result is reused. For example, with skuId "ab" and skuType 3: field
   * 1 costs 1 tag byte, 1 length byte and 2 data bytes, which is 4, and field 5 costs 1 tag byte
   * and 1 varint byte, which is 2, giving a size of 6.
   */
  public int getSerializedSize() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoPropsUnit.class, "9");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    } else {
      int size = this.memoizedSize;
      if (size != -1) {
        return size;
      } else {
        size = 0;
        if (!this.getSkuIdBytes().isEmpty()) {
          size += GeneratedMessageV3.computeStringSize(1, this.skuId_);
        }

        if (!this.getIconBytes().isEmpty()) {
          size += GeneratedMessageV3.computeStringSize(2, this.icon_);
        }

        if (!this.getNameBytes().isEmpty()) {
          size += GeneratedMessageV3.computeStringSize(4, this.name_);
        }

        if (this.skuType_ != 0) {
          // computeInt32Size counts the tag and the varint together: 2 bytes for values 0 to 127,
          // and 11 bytes for any negative value.
          size += CodedOutputStream.computeInt32Size(5, this.skuType_);
        }

        size += this.unknownFields.getSerializedSize();
        this.memoizedSize = size;
        return size;
      }
    }
  }

  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  static {
    // Built with the no-arg constructor, so every field is at its default.
    DEFAULT_INSTANCE = new ProtoPropsUnit();
  }

  /**
   * Mutable builder whose fields mirror the message's fields and use the same String/ByteString
   * swap, but unlike the message's fields they are not volatile.
   */
  public static final class Builder extends GeneratedMessageV3.Builder<ProtoPropsUnit.Builder>
      implements ProtoPropsUnitOrBuilder {

    public Object skuId_;
    public Object icon_;
    public Object name_;
    public int skuType_;

    public static final Descriptors.Descriptor getDescriptor() {
      return HisenseCommonProto.propsUnitDescriptor;
    }

    public FieldAccessorTable internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (FieldAccessorTable) proxyResult;
      } else {
        return HisenseCommonProto.propsUnitFieldAccessorTable.ensureFieldAccessorsInitialized(ProtoPropsUnit.class,
            ProtoPropsUnit.Builder.class);
      }
    }

    /**
     * Starts with empty strings; skuType_ starts at 0 as the int default.
     */
    private Builder() {
      this.skuId_ = "";
      this.icon_ = "";
      this.name_ = "";
      this.maybeForceBuilderInitialization();
    }

    /**
     * Same defaults as the no-arg constructor, but changes are reported to the given parent.
     */
    private Builder(GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      this.skuId_ = "";
      this.icon_ = "";
      this.name_ = "";
      this.maybeForceBuilderInitialization();
    }

    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
        return;
      }
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
      }

    }

    /**
     * Resets every field to its default, drops unknown fields through super.clear, and returns
     * this for chaining.
     */
    public ProtoPropsUnit.Builder clear() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoPropsUnit.Builder) proxyResult;
      } else {
        super.clear();
        this.skuId_ = "";
        this.icon_ = "";
        this.name_ = "";
        this.skuType_ = 0;
        return this;
      }
    }

    public Descriptors.Descriptor getDescriptorForType() {
      return HisenseCommonProto.propsUnitDescriptor;
    }

    public ProtoPropsUnit getDefaultInstanceForType() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoPropsUnit) proxyResult;
      } else {
        return ProtoPropsUnit.getDefaultInstance();
      }
    }

    /**
     * Calls buildPartial and then checks isInitialized. No field is required, so the check passes
     * for any field values.
     */
    public ProtoPropsUnit build() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoPropsUnit) proxyResult;
      } else {
        ProtoPropsUnit result = this.buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        } else {
          return result;
        }
      }
    }

    /**
     * Hands the builder's current field references to the new message. Later setter calls on the
     * builder assign new references instead of mutating these objects, so the built message keeps
     * its values. onBuilt lets the base class record that a message was produced.
     */
    public ProtoPropsUnit buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoPropsUnit) proxyResult;
      } else {
        ProtoPropsUnit result = new ProtoPropsUnit(this);
        result.skuId_ = this.skuId_;
        result.icon_ = this.icon_;
        result.name_ = this.name_;
        result.skuType_ = this.skuType_;
        this.onBuilt();
        return result;
      }
    }

    /**
     * Uses the base-class clone, so the copy starts with the same field references.
     */
    public ProtoPropsUnit.Builder clone() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoPropsUnit.Builder) proxyResult;
      } else {
        return (ProtoPropsUnit.Builder) super.clone();
      }
    }

    /**
     * The descriptor-based setters go through the base class, which reaches the typed fields
     * through internalGetFieldAccessorTable.
     */
    public ProtoPropsUnit.Builder setField(Descriptors.FieldDescriptor field, Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoPropsUnit.Builder) proxyResult;
      } else {
        return (ProtoPropsUnit.Builder) super.setField(field, value);
      }
    }

    public ProtoPropsUnit.Builder clearField(Descriptors.FieldDescriptor field) {
      Object proxyResult = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoPropsUnit.Builder) proxyResult;
      } else {
        return (ProtoPropsUnit.Builder) super.clearField(field);
      }
    }

    public ProtoPropsUnit.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
      Object proxyResult = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoPropsUnit.Builder) proxyResult;
      } else {
        return (ProtoPropsUnit.Builder) super.clearOneof(oneof);
      }
    }

    /**
     * Only this method and setSkuType check PatchProxy.isSupport before they consult the hook.
     */
    public ProtoPropsUnit.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index,
        Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if (proxyResult != PatchProxyResult.class) {
          return (ProtoPropsUnit.Builder) proxyResult;
        }
      }
      return (ProtoPropsUnit.Builder) super.setRepeatedField(field, index, value);
    }

    public ProtoPropsUnit.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoPropsUnit.Builder) proxyResult;
      } else {
        return (ProtoPropsUnit.Builder) super.addRepeatedField(field, value);
      }
    }

    /**
     * Sends same-type messages to the typed merge below. The base class merges any other Message
     * field by field through descriptors.
     */
    public ProtoPropsUnit.Builder mergeFrom(Message other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoPropsUnit.Builder) proxyResult;
      } else if (other instanceof ProtoPropsUnit) {
        return this.mergeFrom((ProtoPropsUnit) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Follows the proto3 merge rule: only non-empty strings and a non-zero sku type overwrite, so
     * a merge never clears a field back to its default. Example: a builder with name "x" that
     * merges a message with name "" and skuType 2 keeps name "x" and gets skuType 2. Merging the
     * default instance returns at once.
     */
    public ProtoPropsUnit.Builder mergeFrom(ProtoPropsUnit other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoPropsUnit.Builder) proxyResult;
      } else if (other == ProtoPropsUnit.getDefaultInstance()) {
        return this;
      } else {
        if (!other.getSkuId().isEmpty()) {
          // Copies the stored form, String or ByteString, without converting it; both types are
          // immutable, so sharing them needs no copy.
          this.skuId_ = other.skuId_;
          this.onChanged();
        }

        if (!other.getIcon().isEmpty()) {
          this.icon_ = other.icon_;
          this.onChanged();
        }

        if (!other.getName().isEmpty()) {
          this.name_ = other.name_;
          this.onChanged();
        }

        if (other.getSkuType() != 0) {
          // Goes through setSkuType, so that method's hook check also applies here.
          this.setSkuType(other.getSkuType());
        }

        this.mergeUnknownFields(other.unknownFields);
        this.onChanged();
        return this;
      }
    }

    /**
     * No field is required, so a builder can always be built.
     */
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses into a separate message and then merges it. On a parse error the partly read message
     * is still merged before the exception is rethrown, so this builder may keep fields from a
     * truncated input. unwrapIOException rethrows an underlying IOException as itself.
     */
    public ProtoPropsUnit.Builder mergeFrom(CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws IOException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoPropsUnit.Builder) proxyResult;
      } else {
        ProtoPropsUnit parsedMessage = null;

        try {
          parsedMessage = (ProtoPropsUnit) ProtoPropsUnit.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException eproto) {
          parsedMessage = (ProtoPropsUnit) eproto.getUnfinishedMessage();
          throw eproto.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            this.mergeFrom(parsedMessage);
          }

        }

        return this;
      }
    }

    /**
     * Uses the same lazy decode as the message getter, with the branches in reverse order.
     */
    public String getSkuId() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "16");
      if (proxyResult != PatchProxyResult.class) {
        return (String) proxyResult;
      } else {
        Object ref = this.skuId_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          this.skuId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
    }

    /**
     * Encodes once and caches the ByteString in the builder's own field.
     */
    public ByteString getSkuIdBytes() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (ByteString) proxyResult;
      } else {
        Object ref = this.skuId_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          this.skuId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
    }

    /**
     * Rejects null with NullPointerException and stores the String as it is; encoding waits until
     * bytes are requested.
     */
    public ProtoPropsUnit.Builder setSkuId(String value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoPropsUnit.Builder) proxyResult;
      } else {
        Objects.requireNonNull(value);
        this.skuId_ = value;
        this.onChanged();
        return this;
      }
    }

    /**
     * Resets the field to the default instance's value, the empty string.
     */
    public ProtoPropsUnit.Builder clearSkuId() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "19");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoPropsUnit.Builder) proxyResult;
      } else {
        this.skuId_ = ProtoPropsUnit.getDefaultInstance().getSkuId();
        this.onChanged();
        return this;
      }
    }

    /**
     * Rejects null and any ByteString that is not valid UTF-8 (IllegalArgumentException), so the
     * String getter never has to decode malformed bytes.
     */
    public ProtoPropsUnit.Builder setSkuIdBytes(ByteString value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoPropsUnit.Builder) proxyResult;
      } else {
        Objects.requireNonNull(value);
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.skuId_ = value;
        this.onChanged();
        return this;
      }
    }

    /**
     * Uses the same lazy decode as getSkuId, applied to icon_.
     */
    public String getIcon() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "21");
      if (proxyResult != PatchProxyResult.class) {
        return (String) proxyResult;
      } else {
        Object ref = this.icon_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          this.icon_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
    }

    /**
     * Uses the same caching encode as getSkuIdBytes, applied to icon_.
     */
    public ByteString getIconBytes() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "22");
      if (proxyResult != PatchProxyResult.class) {
        return (ByteString) proxyResult;
      } else {
        Object ref = this.icon_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          this.icon_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
    }

    /**
     * Rejects null, stores the String as it is, and notifies any parent.
     */
    public ProtoPropsUnit.Builder setIcon(String value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "23");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoPropsUnit.Builder) proxyResult;
      } else {
        Objects.requireNonNull(value);
        this.icon_ = value;
        this.onChanged();
        return this;
      }
    }

    /**
     * Resets icon to the empty string taken from the default instance.
     */
    public ProtoPropsUnit.Builder clearIcon() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "24");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoPropsUnit.Builder) proxyResult;
      } else {
        this.icon_ = ProtoPropsUnit.getDefaultInstance().getIcon();
        this.onChanged();
        return this;
      }
    }

    /**
     * Rejects null or non-UTF-8 bytes before storing them.
     */
    public ProtoPropsUnit.Builder setIconBytes(ByteString value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoPropsUnit.Builder) proxyResult;
      } else {
        Objects.requireNonNull(value);
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.icon_ = value;
        this.onChanged();
        return this;
      }
    }

    /**
     * Uses the same lazy decode as getSkuId, applied to name_.
     */
    public String getName() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "26");
      if (proxyResult != PatchProxyResult.class) {
        return (String) proxyResult;
      } else {
        Object ref = this.name_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          this.name_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
    }

    /**
     * Uses the same caching encode as getSkuIdBytes, applied to name_.
     */
    public ByteString getNameBytes() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "27");
      if (proxyResult != PatchProxyResult.class) {
        return (ByteString) proxyResult;
      } else {
        Object ref = this.name_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          this.name_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
    }

    /**
     * Rejects null, stores the String as it is, and notifies any parent.
     */
    public ProtoPropsUnit.Builder setName(String value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "28");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoPropsUnit.Builder) proxyResult;
      } else {
        Objects.requireNonNull(value);
        this.name_ = value;
        this.onChanged();
        return this;
      }
    }

    /**
     * Resets name to the empty string taken from the default instance.
     */
    public ProtoPropsUnit.Builder clearName() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "29");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoPropsUnit.Builder) proxyResult;
      } else {
        this.name_ = ProtoPropsUnit.getDefaultInstance().getName();
        this.onChanged();
        return this;
      }
    }

    /**
     * Rejects null or non-UTF-8 bytes before storing them.
     */
    public ProtoPropsUnit.Builder setNameBytes(ByteString value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "30");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoPropsUnit.Builder) proxyResult;
      } else {
        Objects.requireNonNull(value);
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.name_ = value;
        this.onChanged();
        return this;
      }
    }

    public int getSkuType() {
      return this.skuType_;
    }

    /**
     * Accepts any int32. A value of 0 behaves as unset and is neither serialised nor carried over
     * by mergeFrom.
     */
    public ProtoPropsUnit.Builder setSkuType(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "31");
        if (proxyResult != PatchProxyResult.class) {
          return (ProtoPropsUnit.Builder) proxyResult;
        }
      }
      this.skuType_ = value;
      this.onChanged();
      return this;
    }

    /**
     * Restores the zero default, which is then omitted on write.
     */
    public ProtoPropsUnit.Builder clearSkuType() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "32");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoPropsUnit.Builder) proxyResult;
      } else {
        this.skuType_ = 0;
        this.onChanged();
        return this;
      }
    }

    /**
     * Replaces this builder's unknown fields using the base class's proto3 variant of the setter.
     */
    public final ProtoPropsUnit.Builder setUnknownFields(final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "33");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoPropsUnit.Builder) proxyResult;
      } else {
        return super.setUnknownFieldsProto3(unknownFields);
      }
    }

    /**
     * Combines the given set with the unknown fields already held instead of replacing them.
     */
    public final ProtoPropsUnit.Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "34");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoPropsUnit.Builder) proxyResult;
      } else {
        return super.mergeUnknownFields(unknownFields);
      }
    }
  }
}
