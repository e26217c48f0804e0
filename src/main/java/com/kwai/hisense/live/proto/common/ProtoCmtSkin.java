/*
 * Defines an immutable protobuf message holding four UTF-8 string fields, numbered 1 to 4,
 * together with its mutable Builder. Bytes come in through the static parseFrom overloads or
 * Builder.mergeFrom, and all of them reach the private stream constructor through PARSER. Output
 * goes through writeTo and getSerializedSize, which skip empty strings, so default values take no
 * bytes. Each string slot is an Object that holds either a String or a ByteString and is switched
 * to the other form and cached when that form is asked for. Most methods first call PatchProxy
 * and, when it returns anything other than the PatchProxyResult.class sentinel, return that value
 * in place of their own result.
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
 * Message class whose values are changed by calling toBuilder, editing the Builder and building a
 * new instance.
 */
public final class ProtoCmtSkin extends GeneratedMessageV3 implements ProtoCmtSkinOrBuilder {
    public static final long serialVersionUID = 0L;

    /**
     * Called from Builder.buildPartial, which assigns all four string slots right after this call;
     * until then they are null, since this constructor sets none of them.
     */
    private ProtoCmtSkin(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets every slot to the empty string, the proto3 default. DEFAULT_INSTANCE and the parsing
     * constructor both start from this state, so a field missing from the input reads back as
     * empty rather than null.
     */
    public ProtoCmtSkin() {
        this.urlPrefix_ = "";
        this.bgImg_ = "";
        this.rightTopImg_ = "";
        this.rightBottomImg_ = "";
    }

    /**
     * Reads tags until the stream ends, storing each known field and keeping the rest as unknown
     * fields. A field that appears twice in the input keeps its last value, because each case
     * simply overwrites the slot.
     */
    private ProtoCmtSkin(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry fails here with NullPointerException before any byte is read.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while(!done) {
                // A tag is the field number shifted left by three, ORed with the wire type. All
                // four fields use wire type 2 (length-delimited), so field 1 gives 1*8+2 = 10,
                // field 2 gives 18, field 3 gives 26 and field 4 gives 34.
                int tag = input.readTag();
                switch(tag) {
                    // readTag returns 0 at the end of input, which ends the loop normally.
                    case 0:
                        done = true;
                        break;
                    case 10:
                        // readStringRequireUtf8 rejects invalid UTF-8 with
                        // InvalidProtocolBufferException, so parsing only stores valid text in the
                        // slots.
                        this.urlPrefix_ = input.readStringRequireUtf8();
                        break;
                    case 18:
                        this.bgImg_ = input.readStringRequireUtf8();
                        break;
                    case 26:
                        this.rightTopImg_ = input.readStringRequireUtf8();
                        break;
                    case 34:
                        this.rightBottomImg_ = input.readStringRequireUtf8();
                        break;
                    default:
                        // Unrecognised tags, including a known field number sent with a different
                        // wire type, go into unknownFields so they are written back out later. A
                        // false return ends the loop.
                        if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so callers such as Builder.mergeFrom can still
            // recover the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is wrapped in InvalidProtocolBufferException carrying the same
            // partial message.
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so the partial message handed out through the
            // exception also has its unknown fields set.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }

    }

    /**
     * Shared instance with all four fields empty; toBuilder and Builder.mergeFrom compare against
     * it by identity.
     */
    public static ProtoCmtSkin getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseCommonProto.k;
    }

    /**
     * Each parseFrom overload asks PatchProxy first under its own key. When that yields the
     * PatchProxyResult.class sentinel, the work goes to PARSER, which builds the message through
     * the stream constructor.
     */
    public static ProtoCmtSkin parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        Object patchResult = PatchProxy.applyOneRefs(data, (Object)null, ProtoCmtSkin.class, "14");
        if (patchResult != PatchProxyResult.class) {
            return (ProtoCmtSkin)patchResult;
        }
        // Throws InvalidProtocolBufferException on malformed bytes. An empty buffer parses to a
        // message whose four fields are empty.
        return (ProtoCmtSkin)PARSER.parseFrom(data);
    }

    public static ProtoCmtSkin parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object patchResult = PatchProxy.applyTwoRefs(data, extensionRegistry, (Object)null, ProtoCmtSkin.class, "15");
        if (patchResult != PatchProxyResult.class) {
            return (ProtoCmtSkin)patchResult;
        }
        return (ProtoCmtSkin)PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProtoCmtSkin parseFrom(ByteString data) throws InvalidProtocolBufferException {
        Object patchResult = PatchProxy.applyOneRefs(data, (Object)null, ProtoCmtSkin.class, "16");
        if (patchResult != PatchProxyResult.class) {
            return (ProtoCmtSkin)patchResult;
        }
        return (ProtoCmtSkin)PARSER.parseFrom(data);
    }

    public static ProtoCmtSkin parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object patchResult = PatchProxy.applyTwoRefs(data, extensionRegistry, (Object)null, ProtoCmtSkin.class, "17");
        if (patchResult != PatchProxyResult.class) {
            return (ProtoCmtSkin)patchResult;
        }
        return (ProtoCmtSkin)PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProtoCmtSkin parseFrom(byte[] data) throws InvalidProtocolBufferException {
        Object patchResult = PatchProxy.applyOneRefs(data, (Object)null, ProtoCmtSkin.class, "18");
        if (patchResult != PatchProxyResult.class) {
            return (ProtoCmtSkin)patchResult;
        }
        return (ProtoCmtSkin)PARSER.parseFrom(data);
    }

    public static ProtoCmtSkin parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object patchResult = PatchProxy.applyTwoRefs(data, extensionRegistry, (Object)null, ProtoCmtSkin.class, "19");
        if (patchResult != PatchProxyResult.class) {
            return (ProtoCmtSkin)patchResult;
        }
        return (ProtoCmtSkin)PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The InputStream variants go through parseWithIOException, which lets plain IOExceptions from
     * the stream reach the caller instead of wrapping them.
     */
    public static ProtoCmtSkin parseFrom(InputStream input) throws IOException {
        Object patchResult = PatchProxy.applyOneRefs(input, (Object)null, ProtoCmtSkin.class, "20");
        if (patchResult != PatchProxyResult.class) {
            return (ProtoCmtSkin)patchResult;
        }
        return (ProtoCmtSkin)GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ProtoCmtSkin parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object patchResult = PatchProxy.applyTwoRefs(input, extensionRegistry, (Object)null, ProtoCmtSkin.class, "21");
        if (patchResult != PatchProxyResult.class) {
            return (ProtoCmtSkin)patchResult;
        }
        return (ProtoCmtSkin)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read one after another from one stream.
     */
    public static ProtoCmtSkin parseDelimitedFrom(InputStream input) throws IOException {
        Object patchResult = PatchProxy.applyOneRefs(input, (Object)null, ProtoCmtSkin.class, "22");
        if (patchResult != PatchProxyResult.class) {
            return (ProtoCmtSkin)patchResult;
        }
        return (ProtoCmtSkin)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static ProtoCmtSkin parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object patchResult = PatchProxy.applyTwoRefs(input, extensionRegistry, (Object)null, ProtoCmtSkin.class, "23");
        if (patchResult != PatchProxyResult.class) {
            return (ProtoCmtSkin)patchResult;
        }
        return (ProtoCmtSkin)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * The CodedInputStream variants read from the caller's stream until its end or its current
     * limit.
     */
    public static ProtoCmtSkin parseFrom(CodedInputStream input) throws IOException {
        Object patchResult = PatchProxy.applyOneRefs(input, (Object)null, ProtoCmtSkin.class, "24");
        if (patchResult != PatchProxyResult.class) {
            return (ProtoCmtSkin)patchResult;
        }
        return (ProtoCmtSkin)GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ProtoCmtSkin parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object patchResult = PatchProxy.applyTwoRefs(input, extensionRegistry, (Object)null, ProtoCmtSkin.class, "25");
        if (patchResult != PatchProxyResult.class) {
            return (ProtoCmtSkin)patchResult;
        }
        return (ProtoCmtSkin)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Returns a fresh Builder. Because toBuilder on DEFAULT_INSTANCE skips merging, no fields are
     * copied.
     */
    public static ProtoCmtSkin.Builder newBuilder() {
        Object patchResult = PatchProxy.apply((Object[])null, (Object)null, ProtoCmtSkin.class, "27");
        if (patchResult != PatchProxyResult.class) {
            return (ProtoCmtSkin.Builder)patchResult;
        } else {
            return DEFAULT_INSTANCE.toBuilder();
        }
    }

    public static ProtoCmtSkin.Builder newBuilder(ProtoCmtSkin prototype) {
        Object patchResult = PatchProxy.applyOneRefs(prototype, (Object)null, ProtoCmtSkin.class, "28");
        if (patchResult != PatchProxyResult.class) {
            return (ProtoCmtSkin.Builder)patchResult;
        } else {
            // Copies every non-empty field and the unknown fields of prototype into a fresh
            // Builder. Empty fields of prototype stay empty because the fresh builder starts
            // empty.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
    }

    public ProtoCmtSkin.Builder toBuilder() {
        Object patchResult = PatchProxy.apply((Object[])null, this, ProtoCmtSkin.class, "29");
        if (patchResult != PatchProxyResult.class) {
            return (ProtoCmtSkin.Builder)patchResult;
        } else {
            // Merging DEFAULT_INSTANCE would change nothing, so it gets a plain new Builder. Any
            // other instance is merged in, which copies only its non-empty fields plus its unknown
            // fields.
            return this == DEFAULT_INSTANCE ? new ProtoCmtSkin.Builder() : (new ProtoCmtSkin.Builder()).mergeFrom(this);
        }
    }

    /**
     * Builder attached to a parent builder, so its changes are reported to the parent through
     * onChanged.
     */
    public ProtoCmtSkin.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        Object patchResult = PatchProxy.applyOneRefs(parent, this, ProtoCmtSkin.class, "30");
        if (patchResult != PatchProxyResult.class) {
            return (ProtoCmtSkin.Builder)patchResult;
        } else {
            ProtoCmtSkin.Builder builder = new ProtoCmtSkin.Builder(parent);
            return builder;
        }
    }

    /**
     * PARSER has no fields of its own, so one instance serves all callers.
     */
    public static Parser<ProtoCmtSkin> parser() {
        return PARSER;
    }

    public Parser<ProtoCmtSkin> getParserForType() {
        return PARSER;
    }

    public ProtoCmtSkin getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Routes through newBuilder, so this instance method and the static factory give the same kind
     * of empty Builder.
     */
    public ProtoCmtSkin.Builder newBuilderForType() {
        Object patchResult = PatchProxy.apply((Object[])null, this, ProtoCmtSkin.class, "26");
        if (patchResult != PatchProxyResult.class) {
            return (ProtoCmtSkin.Builder)patchResult;
        } else {
            return newBuilder();
        }
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Binds the reflective field accessors to this class and its Builder. Builder.setField,
     * clearField and the other descriptor-driven methods depend on this table.
     */
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object patchResult = PatchProxy.apply((Object[])null, this, ProtoCmtSkin.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable)patchResult;
        } else {
            return HisenseCommonProto.l.ensureFieldAccessorsInitialized(ProtoCmtSkin.class, ProtoCmtSkin.Builder.class);
        }
    }

    /**
     * memoizedIsInitialized starts at -1. The message declares no required fields, so the first
     * call stores 1 and later calls return true at once. Only a value of 0 stored elsewhere would
     * make it return false.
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
     * Writes fields in ascending number order and leaves out empty strings. For example, a message
     * with only bgImg set to "ab" writes tag 18, length 2 and the two bytes, followed only by any
     * unknown fields.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, ProtoCmtSkin.class, "10")) {
            return;
        }
        // Emptiness is tested on the byte form, which converts a String slot to ByteString and
        // caches it, so the writeString call below writes the cached bytes without encoding again.
        if (!this.getUrlPrefixBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, this.urlPrefix_);
        }

        if (!this.getBgImgBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, this.bgImg_);
        }

        if (!this.getRightTopImgBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, this.rightTopImg_);
        }

        if (!this.getRightBottomImgBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, this.rightBottomImg_);
        }

        // Unknown fields are written last, after the known ones, so data this class does not
        // recognise is passed on unchanged.
        this.unknownFields.writeTo(output);
    }

    /**
     * Must agree byte for byte with writeTo, because callers size buffers and length prefixes from
     * it. Both methods apply the same emptiness tests in the same order.
     */
    public int getSerializedSize() {
        Object patchResult = PatchProxy.apply((Object[])null, this, ProtoCmtSkin.class, "11");
        if (patchResult != PatchProxyResult.class) {
            return ((Number)patchResult).intValue();
        } else {
            // memoizedSize is -1 until first computed. The cache assumes the four field values
            // have not changed since they were first measured.
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!this.getUrlPrefixBytes().isEmpty()) {
                    // For "ab" this adds 1 byte of tag, 1 byte of length and 2 bytes of data, 4 in
                    // total.
                    size += GeneratedMessageV3.computeStringSize(1, this.urlPrefix_);
                }

                if (!this.getBgImgBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(2, this.bgImg_);
                }

                if (!this.getRightTopImgBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(3, this.rightTopImg_);
                }

                if (!this.getRightBottomImgBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(4, this.rightBottomImg_);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }
    }

    /**
     * Compares field by field through the String getters, so a slot holding a ByteString equals
     * one holding the same text as a String.
     */
    public boolean equals(Object obj) {
        Object patchResult = PatchProxy.applyOneRefs(obj, this, ProtoCmtSkin.class, "12");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean)patchResult;
        } else if (obj == this) {
            return true;
        } else if (!(obj instanceof ProtoCmtSkin)) {
            // Arguments of any other type are handed to the superclass comparison.
            return super.equals(obj);
        } else {
            ProtoCmtSkin other = (ProtoCmtSkin)obj;
            if (!this.getUrlPrefix().equals(other.getUrlPrefix())) {
                return false;
            } else if (!this.getBgImg().equals(other.getBgImg())) {
                return false;
            } else if (!this.getRightTopImg().equals(other.getRightTopImg())) {
                return false;
            } else if (!this.getRightBottomImg().equals(other.getRightBottomImg())) {
                return false;
            } else {
                // Unknown fields count as well: two messages with the same four strings but
                // different unknown data are not equal.
                return this.unknownFields.equals(other.unknownFields);
            }
        }
    }

    /**
     * Mixes the descriptor, each field number and each field value using the multipliers 37, 53
     * and 29. It uses the same values that equals compares, so equal messages get equal hashes.
     */
    public int hashCode() {
        Object patchResult = PatchProxy.apply((Object[])null, this, ProtoCmtSkin.class, "13");
        if (patchResult != PatchProxyResult.class) {
            return ((Number)patchResult).intValue();
        } else if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            int hash = 779;
            hash += getDescriptor().hashCode();
            hash = hash * 37 + 1;
            hash = hash * 53 + this.getUrlPrefix().hashCode();
            hash = hash * 37 + 2;
            hash = hash * 53 + this.getBgImg().hashCode();
            hash = hash * 37 + 3;
            hash = hash * 53 + this.getRightTopImg().hashCode();
            hash = hash * 37 + 4;
            hash = hash * 53 + this.getRightBottomImg().hashCode();
            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    /**
     * Returns the text form. If the slot holds bytes, it decodes them as UTF-8 and stores the
     * String back, so later calls skip the decoding.
     */
    public String getUrlPrefix() {
        Object patchResult = PatchProxy.apply((Object[])null, this, ProtoCmtSkin.class, "2");
        if (patchResult != PatchProxyResult.class) {
            return (String)patchResult;
        } else {
            Object ref = this.urlPrefix_;
            ByteString bs;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.urlPrefix_ = s;
                return s;
            }
        }
    }

    /**
     * Mirror of getUrlPrefix: it encodes a String slot to UTF-8 once and caches the ByteString, so
     * writeTo and getSerializedSize do not encode again on each call. The slot switches form back
     * and forth if the two getters are called alternately.
     */
    public ByteString getUrlPrefixBytes() {
        Object patchResult = PatchProxy.apply((Object[])null, this, ProtoCmtSkin.class, "3");
        if (patchResult != PatchProxyResult.class) {
            return (ByteString)patchResult;
        } else {
            Object ref = this.urlPrefix_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.urlPrefix_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }
    }

    /**
     * Same lazy String caching as getUrlPrefix, applied to field 2.
     */
    public String getBgImg() {
        Object patchResult = PatchProxy.apply((Object[])null, this, ProtoCmtSkin.class, "4");
        if (patchResult != PatchProxyResult.class) {
            return (String)patchResult;
        } else {
            Object ref = this.bgImg_;
            ByteString bs;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.bgImg_ = s;
                return s;
            }
        }
    }

    /**
     * Same lazy byte caching as getUrlPrefixBytes, applied to field 2.
     */
    public ByteString getBgImgBytes() {
        Object patchResult = PatchProxy.apply((Object[])null, this, ProtoCmtSkin.class, "5");
        if (patchResult != PatchProxyResult.class) {
            return (ByteString)patchResult;
        } else {
            Object ref = this.bgImg_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.bgImg_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }
    }

    /**
     * Same lazy String caching as getUrlPrefix, applied to field 3.
     */
    public String getRightTopImg() {
        Object patchResult = PatchProxy.apply((Object[])null, this, ProtoCmtSkin.class, "6");
        if (patchResult != PatchProxyResult.class) {
            return (String)patchResult;
        } else {
            Object ref = this.rightTopImg_;
            ByteString bs;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.rightTopImg_ = s;
                return s;
            }
        }
    }

    /**
     * Same lazy byte caching as getUrlPrefixBytes, applied to field 3.
     */
    public ByteString getRightTopImgBytes() {
        Object patchResult = PatchProxy.apply((Object[])null, this, ProtoCmtSkin.class, "7");
        if (patchResult != PatchProxyResult.class) {
            return (ByteString)patchResult;
        } else {
            Object ref = this.rightTopImg_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.rightTopImg_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }
    }

    /**
     * Same lazy String caching as getUrlPrefix, applied to field 4.
     */
    public String getRightBottomImg() {
        Object patchResult = PatchProxy.apply((Object[])null, this, ProtoCmtSkin.class, "8");
        if (patchResult != PatchProxyResult.class) {
            return (String)patchResult;
        } else {
            Object ref = this.rightBottomImg_;
            ByteString bs;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.rightBottomImg_ = s;
                return s;
            }
        }
    }

    /**
     * Same lazy byte caching as getUrlPrefixBytes, applied to field 4.
     */
    public ByteString getRightBottomImgBytes() {
        Object patchResult = PatchProxy.apply((Object[])null, this, ProtoCmtSkin.class, "9");
        if (patchResult != PatchProxyResult.class) {
            return (ByteString)patchResult;
        } else {
            Object ref = this.rightBottomImg_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.rightBottomImg_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }
    }

    /**
     * -1 marks the initialization check as not yet done; isInitialized stores 1 after the first
     * check.
     */
    public byte memoizedIsInitialized = -1;
    public static final int URL_PREFIX_FIELD_NUMBER = 1;
    /**
     * Holds a String or a ByteString. It is volatile, so a form cached by one thread's getter is
     * seen whole by other threads. Each of the four slots follows this rule.
     */
    public volatile Object urlPrefix_;
    public static final int BG_IMG_FIELD_NUMBER = 2;
    public volatile Object bgImg_;
    public static final int RIGHT_TOP_IMG_FIELD_NUMBER = 3;
    public volatile Object rightTopImg_;
    public static final int RIGHT_BOTTOM_IMG_FIELD_NUMBER = 4;
    public volatile Object rightBottomImg_;
    /**
     * Created in the static block below with all four fields empty.
     */
    public static final ProtoCmtSkin DEFAULT_INSTANCE;
    /**
     * Each parse builds a fresh message through the stream constructor, so parsed messages never
     * share state with DEFAULT_INSTANCE.
     */
    public static final Parser<ProtoCmtSkin> PARSER;

    static {
        // Built with the no-argument constructor, so every field is the empty string.
        DEFAULT_INSTANCE = new ProtoCmtSkin();
        PARSER = new AbstractParser<ProtoCmtSkin>() {
            @Override
            public ProtoCmtSkin parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Object patchResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
                if (patchResult != PatchProxyResult.class) {
                    return (ProtoCmtSkin)patchResult;
                } else {
                    // The constructor reads the whole stream itself. Any failure arrives as
                    // InvalidProtocolBufferException carrying the partial message.
                    return new ProtoCmtSkin(input, extensionRegistry);
                }
            }
        };

    }

    /**
     * Mutable builder with the same four slots. Each setter stores its argument directly and calls
     * onChanged, and buildPartial hands the slots over to a new message.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<ProtoCmtSkin.Builder> implements ProtoCmtSkinOrBuilder {
        /**
         * Like the message slots, each Builder slot holds a String or a ByteString and starts as
         * the empty string. Unlike the message slots, they are not volatile.
         */
        public Object urlPrefix_ = "";
        public Object bgImg_ = "";
        public Object rightTopImg_ = "";
        public Object rightBottomImg_ = "";

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseCommonProto.k;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object patchResult = PatchProxy.apply((Object[])null, this, ProtoCmtSkin.Builder.class, "1");
            if (patchResult != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable)patchResult;
            } else {
                return HisenseCommonProto.l.ensureFieldAccessorsInitialized(ProtoCmtSkin.class, ProtoCmtSkin.Builder.class);
            }
        }

        /**
         * Top-level builder with no parent, reached through newBuilder and toBuilder.
         */
        private Builder() {
            this.maybeForceBuilderInitialization();
        }

        /**
         * Child builder whose changes are reported to parent through onChanged.
         */
        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
        }

        /**
         * The message has no message-typed fields, so there are no nested field builders to
         * create. Apart from the PatchProxy check, the alwaysUseFieldBuilders test leads to no
         * action.
         */
        public final void maybeForceBuilderInitialization() {
            if (!PatchProxy.applyVoid((Object[])null, this, ProtoCmtSkin.Builder.class, "2")) {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }

            }
        }

        /**
         * Calls super.clear first, which also drops unknown fields, then resets every slot to the
         * empty string, so the builder matches DEFAULT_INSTANCE.
         */
        public ProtoCmtSkin.Builder clear() {
            Object patchResult = PatchProxy.apply((Object[])null, this, ProtoCmtSkin.Builder.class, "3");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoCmtSkin.Builder)patchResult;
            } else {
                super.clear();
                this.urlPrefix_ = "";
                this.bgImg_ = "";
                this.rightTopImg_ = "";
                this.rightBottomImg_ = "";
                return this;
            }
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseCommonProto.k;
        }

        public ProtoCmtSkin getDefaultInstanceForType() {
            Object patchResult = PatchProxy.apply((Object[])null, this, ProtoCmtSkin.Builder.class, "4");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoCmtSkin)patchResult;
            } else {
                return ProtoCmtSkin.getDefaultInstance();
            }
        }

        /**
         * Calls buildPartial, then isInitialized. With no required fields, the check passes unless
         * the new message's memoizedIsInitialized has been set to 0.
         */
        public ProtoCmtSkin build() {
            Object patchResult = PatchProxy.apply((Object[])null, this, ProtoCmtSkin.Builder.class, "5");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoCmtSkin)patchResult;
            } else {
                ProtoCmtSkin result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }
        }

        /**
         * Copies the slot references, not their text, into a new message, so one String or
         * ByteString object is shared by the builder and each message built from it. Both types
         * are immutable, so later setter calls on the builder do not affect messages already
         * built.
         */
        public ProtoCmtSkin buildPartial() {
            Object patchResult = PatchProxy.apply((Object[])null, this, ProtoCmtSkin.Builder.class, "6");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoCmtSkin)patchResult;
            } else {
                ProtoCmtSkin result = new ProtoCmtSkin(this);
                result.urlPrefix_ = this.urlPrefix_;
                result.bgImg_ = this.bgImg_;
                result.rightTopImg_ = this.rightTopImg_;
                result.rightBottomImg_ = this.rightBottomImg_;
                // onBuilt marks the builder as clean for the base class's parent-notification
                // logic.
                this.onBuilt();
                return result;
            }
        }

        /**
         * Shallow copy through the superclass. The copied slot objects are immutable, so the clone
         * and the original can be edited independently.
         */
        public ProtoCmtSkin.Builder clone() {
            Object patchResult = PatchProxy.apply((Object[])null, this, ProtoCmtSkin.Builder.class, "7");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoCmtSkin.Builder)patchResult;
            } else {
                return (ProtoCmtSkin.Builder)super.clone();
            }
        }

        /**
         * Reflective setter driven by the field accessor table. For these four fields it reaches
         * the same slots as the typed setters.
         */
        public ProtoCmtSkin.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            Object patchResult = PatchProxy.applyTwoRefs(field, value, this, ProtoCmtSkin.Builder.class, "8");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoCmtSkin.Builder)patchResult;
            } else {
                return (ProtoCmtSkin.Builder)super.setField(field, value);
            }
        }

        public ProtoCmtSkin.Builder clearField(Descriptors.FieldDescriptor field) {
            Object patchResult = PatchProxy.applyOneRefs(field, this, ProtoCmtSkin.Builder.class, "9");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoCmtSkin.Builder)patchResult;
            } else {
                return (ProtoCmtSkin.Builder)super.clearField(field);
            }
        }

        public ProtoCmtSkin.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            Object patchResult = PatchProxy.applyOneRefs(oneof, this, ProtoCmtSkin.Builder.class, "10");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoCmtSkin.Builder)patchResult;
            } else {
                return (ProtoCmtSkin.Builder)super.clearOneof(oneof);
            }
        }

        /**
         * Unlike the other overrides, this one calls PatchProxy.isSupport before applyThreeRefs
         * and consults the patch only when that check passes.
         */
        public ProtoCmtSkin.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            if (PatchProxy.isSupport(ProtoCmtSkin.Builder.class)) {
                Object patchResult = PatchProxy.applyThreeRefs(field, index, value, this, ProtoCmtSkin.Builder.class, "11");
                if (patchResult != PatchProxyResult.class) {
                    return (ProtoCmtSkin.Builder)patchResult;
                }
            }
            return (ProtoCmtSkin.Builder)super.setRepeatedField(field, index, value);
        }

        public ProtoCmtSkin.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            Object patchResult = PatchProxy.applyTwoRefs(field, value, this, ProtoCmtSkin.Builder.class, "12");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoCmtSkin.Builder)patchResult;
            } else {
                return (ProtoCmtSkin.Builder)super.addRepeatedField(field, value);
            }
        }

        /**
         * Sends a ProtoCmtSkin to the typed merge below; any other Message goes to the reflective
         * merge in the superclass.
         */
        public ProtoCmtSkin.Builder mergeFrom(Message other) {
            Object patchResult = PatchProxy.applyOneRefs(other, this, ProtoCmtSkin.Builder.class, "13");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoCmtSkin.Builder)patchResult;
            } else if (other instanceof ProtoCmtSkin) {
                return this.mergeFrom((ProtoCmtSkin)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Overwrites a builder field only when other's field is non-empty, so merging can set
         * values but never clear one. For example, a builder with bgImg "x" merged with a message
         * whose bgImg is "" keeps "x".
         */
        public ProtoCmtSkin.Builder mergeFrom(ProtoCmtSkin other) {
            Object patchResult = PatchProxy.applyOneRefs(other, this, ProtoCmtSkin.Builder.class, "14");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoCmtSkin.Builder)patchResult;
            } else if (other == ProtoCmtSkin.getDefaultInstance()) {
                return this;
            } else {
                // getUrlPrefix may decode other's slot and cache the String in other; the raw slot
                // object is then copied as it is.
                if (!other.getUrlPrefix().isEmpty()) {
                    this.urlPrefix_ = other.urlPrefix_;
                    this.onChanged();
                }

                if (!other.getBgImg().isEmpty()) {
                    this.bgImg_ = other.bgImg_;
                    this.onChanged();
                }

                if (!other.getRightTopImg().isEmpty()) {
                    this.rightTopImg_ = other.rightTopImg_;
                    this.onChanged();
                }

                if (!other.getRightBottomImg().isEmpty()) {
                    this.rightBottomImg_ = other.rightBottomImg_;
                    this.onChanged();
                }

                // Unknown fields are merged rather than replaced, so the builder keeps its own and
                // gains other's.
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses into a temporary message and merges it. On a parse error, the finally block still
         * merges the fields read before the failure, and the error is then rethrown, unwrapped to
         * its IOException cause when it has one.
         */
        public ProtoCmtSkin.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Object patchResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, ProtoCmtSkin.Builder.class, "15");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoCmtSkin.Builder)patchResult;
            } else {
                ProtoCmtSkin parsedMessage = null;

                try {
                    // parsePartialFrom returns without the isInitialized check that parseFrom
                    // applies.
                    parsedMessage = (ProtoCmtSkin)ProtoCmtSkin.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The stream constructor attached this unfinished message, so it holds every
                    // field read before the error.
                    parsedMessage = (ProtoCmtSkin)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    // parsedMessage stays null only when neither a full nor a partial message was
                    // obtained.
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }
        }

        /**
         * Same lazy decoding as the message getter: a ByteString slot, as left by
         * setUrlPrefixBytes or mergeFrom, is decoded once and cached as a String.
         */
        public String getUrlPrefix() {
            Object patchResult = PatchProxy.apply((Object[])null, this, ProtoCmtSkin.Builder.class, "16");
            if (patchResult != PatchProxyResult.class) {
                return (String)patchResult;
            } else {
                Object ref = this.urlPrefix_;
                ByteString bs;
                if (!(ref instanceof String)) {
                    bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.urlPrefix_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }
        }

        /**
         * Encodes a String slot as UTF-8 bytes and caches them, mirroring the message's
         * getUrlPrefixBytes.
         */
        public ByteString getUrlPrefixBytes() {
            Object patchResult = PatchProxy.apply((Object[])null, this, ProtoCmtSkin.Builder.class, "17");
            if (patchResult != PatchProxyResult.class) {
                return (ByteString)patchResult;
            } else {
                Object ref = this.urlPrefix_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.urlPrefix_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }
        }

        /**
         * Stores the String as given. A null argument throws NullPointerException and leaves the
         * slot unchanged. Setting "" is allowed and means the field is not written on the wire.
         */
        public ProtoCmtSkin.Builder setUrlPrefix(String value) {
            Object patchResult = PatchProxy.applyOneRefs(value, this, ProtoCmtSkin.Builder.class, "18");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoCmtSkin.Builder)patchResult;
            } else if (value == null) {
                throw new NullPointerException();
            } else {
                this.urlPrefix_ = value;
                this.onChanged();
                return this;
            }
        }

        /**
         * Resets to the default instance's value, which is the empty string set by the no-argument
         * constructor.
         */
        public ProtoCmtSkin.Builder clearUrlPrefix() {
            Object patchResult = PatchProxy.apply((Object[])null, this, ProtoCmtSkin.Builder.class, "19");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoCmtSkin.Builder)patchResult;
            } else {
                this.urlPrefix_ = ProtoCmtSkin.getDefaultInstance().getUrlPrefix();
                this.onChanged();
                return this;
            }
        }

        /**
         * Accepts raw bytes but first checks that they are valid UTF-8, throwing
         * IllegalArgumentException otherwise, so getUrlPrefix can decode the slot.
         */
        public ProtoCmtSkin.Builder setUrlPrefixBytes(ByteString value) {
            Object patchResult = PatchProxy.applyOneRefs(value, this, ProtoCmtSkin.Builder.class, "20");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoCmtSkin.Builder)patchResult;
            } else if (value == null) {
                throw new NullPointerException();
            } else {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.urlPrefix_ = value;
                this.onChanged();
                return this;
            }
        }

        /**
         * Field 2 accessor, with the same decoding and caching as getUrlPrefix.
         */
        public String getBgImg() {
            Object patchResult = PatchProxy.apply((Object[])null, this, ProtoCmtSkin.Builder.class, "21");
            if (patchResult != PatchProxyResult.class) {
                return (String)patchResult;
            } else {
                Object ref = this.bgImg_;
                ByteString bs;
                if (!(ref instanceof String)) {
                    bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.bgImg_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }
        }

        /**
         * Field 2 byte accessor, with the same encoding and caching as getUrlPrefixBytes.
         */
        public ByteString getBgImgBytes() {
            Object patchResult = PatchProxy.apply((Object[])null, this, ProtoCmtSkin.Builder.class, "22");
            if (patchResult != PatchProxyResult.class) {
                return (ByteString)patchResult;
            } else {
                Object ref = this.bgImg_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.bgImg_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }
        }

        /**
         * Null throws NullPointerException. Any other string, including an empty one, is stored
         * and reported through onChanged.
         */
        public ProtoCmtSkin.Builder setBgImg(String value) {
            Object patchResult = PatchProxy.applyOneRefs(value, this, ProtoCmtSkin.Builder.class, "23");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoCmtSkin.Builder)patchResult;
            } else if (value == null) {
                throw new NullPointerException();
            } else {
                this.bgImg_ = value;
                this.onChanged();
                return this;
            }
        }

        /**
         * Returns the field to the empty default taken from DEFAULT_INSTANCE.
         */
        public ProtoCmtSkin.Builder clearBgImg() {
            Object patchResult = PatchProxy.apply((Object[])null, this, ProtoCmtSkin.Builder.class, "24");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoCmtSkin.Builder)patchResult;
            } else {
                this.bgImg_ = ProtoCmtSkin.getDefaultInstance().getBgImg();
                this.onChanged();
                return this;
            }
        }

        /**
         * UTF-8 is checked before the slot is touched, so invalid bytes leave the old value in
         * place.
         */
        public ProtoCmtSkin.Builder setBgImgBytes(ByteString value) {
            Object patchResult = PatchProxy.applyOneRefs(value, this, ProtoCmtSkin.Builder.class, "25");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoCmtSkin.Builder)patchResult;
            } else if (value == null) {
                throw new NullPointerException();
            } else {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.bgImg_ = value;
                this.onChanged();
                return this;
            }
        }

        /**
         * Field 3 accessor, with the same decoding and caching as getUrlPrefix.
         */
        public String getRightTopImg() {
            Object patchResult = PatchProxy.apply((Object[])null, this, ProtoCmtSkin.Builder.class, "26");
            if (patchResult != PatchProxyResult.class) {
                return (String)patchResult;
            } else {
                Object ref = this.rightTopImg_;
                ByteString bs;
                if (!(ref instanceof String)) {
                    bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.rightTopImg_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }
        }

        /**
         * Field 3 byte accessor, with the same encoding and caching as getUrlPrefixBytes.
         */
        public ByteString getRightTopImgBytes() {
            Object patchResult = PatchProxy.apply((Object[])null, this, ProtoCmtSkin.Builder.class, "27");
            if (patchResult != PatchProxyResult.class) {
                return (ByteString)patchResult;
            } else {
                Object ref = this.rightTopImg_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.rightTopImg_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }
        }

        /**
         * Null throws NullPointerException; any other string, including an empty one, is stored.
         */
        public ProtoCmtSkin.Builder setRightTopImg(String value) {
            Object patchResult = PatchProxy.applyOneRefs(value, this, ProtoCmtSkin.Builder.class, "28");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoCmtSkin.Builder)patchResult;
            } else if (value == null) {
                throw new NullPointerException();
            } else {
                this.rightTopImg_ = value;
                this.onChanged();
                return this;
            }
        }

        /**
         * Returns field 3 to the empty default taken from DEFAULT_INSTANCE.
         */
        public ProtoCmtSkin.Builder clearRightTopImg() {
            Object patchResult = PatchProxy.apply((Object[])null, this, ProtoCmtSkin.Builder.class, "29");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoCmtSkin.Builder)patchResult;
            } else {
                this.rightTopImg_ = ProtoCmtSkin.getDefaultInstance().getRightTopImg();
                this.onChanged();
                return this;
            }
        }

        /**
         * UTF-8 is checked before the slot is touched, so invalid bytes leave the old value in
         * place.
         */
        public ProtoCmtSkin.Builder setRightTopImgBytes(ByteString value) {
            Object patchResult = PatchProxy.applyOneRefs(value, this, ProtoCmtSkin.Builder.class, "30");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoCmtSkin.Builder)patchResult;
            } else if (value == null) {
                throw new NullPointerException();
            } else {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.rightTopImg_ = value;
                this.onChanged();
                return this;
            }
        }

        /**
         * Field 4 accessor, with the same decoding and caching as getUrlPrefix.
         */
        public String getRightBottomImg() {
            Object patchResult = PatchProxy.apply((Object[])null, this, ProtoCmtSkin.Builder.class, "31");
            if (patchResult != PatchProxyResult.class) {
                return (String)patchResult;
            } else {
                Object ref = this.rightBottomImg_;
                ByteString bs;
                if (!(ref instanceof String)) {
                    bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.rightBottomImg_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }
        }

        /**
         * Field 4 byte accessor, with the same encoding and caching as getUrlPrefixBytes.
         */
        public ByteString getRightBottomImgBytes() {
            Object patchResult = PatchProxy.apply((Object[])null, this, ProtoCmtSkin.Builder.class, "32");
            if (patchResult != PatchProxyResult.class) {
                return (ByteString)patchResult;
            } else {
                Object ref = this.rightBottomImg_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.rightBottomImg_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }
        }

        /**
         * Null throws NullPointerException; any other string, including an empty one, is stored.
         */
        public ProtoCmtSkin.Builder setRightBottomImg(String value) {
            Object patchResult = PatchProxy.applyOneRefs(value, this, ProtoCmtSkin.Builder.class, "33");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoCmtSkin.Builder)patchResult;
            } else if (value == null) {
                throw new NullPointerException();
            } else {
                this.rightBottomImg_ = value;
                this.onChanged();
                return this;
            }
        }

        /**
         * Returns field 4 to the empty default taken from DEFAULT_INSTANCE.
         */
        public ProtoCmtSkin.Builder clearRightBottomImg() {
            Object patchResult = PatchProxy.apply((Object[])null, this, ProtoCmtSkin.Builder.class, "34");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoCmtSkin.Builder)patchResult;
            } else {
                this.rightBottomImg_ = ProtoCmtSkin.getDefaultInstance().getRightBottomImg();
                this.onChanged();
                return this;
            }
        }

        /**
         * UTF-8 is checked before the slot is touched, so invalid bytes leave the old value in
         * place.
         */
        public ProtoCmtSkin.Builder setRightBottomImgBytes(ByteString value) {
            Object patchResult = PatchProxy.applyOneRefs(value, this, ProtoCmtSkin.Builder.class, "35");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoCmtSkin.Builder)patchResult;
            } else if (value == null) {
                throw new NullPointerException();
            } else {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.rightBottomImg_ = value;
                this.onChanged();
                return this;
            }
        }

        /**
         * Replaces the builder's unknown fields outright through the proto3 variant of the base
         * method. buildPartial passes them on to the message through the Builder-based
         * constructor.
         */
        public final ProtoCmtSkin.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            Object patchResult = PatchProxy.applyOneRefs(unknownFields, this, ProtoCmtSkin.Builder.class, "36");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoCmtSkin.Builder)patchResult;
            } else {
                return (ProtoCmtSkin.Builder)super.setUnknownFieldsProto3(unknownFields);
            }
        }

        /**
         * Merges into the existing unknown fields instead of replacing them;
         * mergeFrom(ProtoCmtSkin) relies on this.
         */
        public final ProtoCmtSkin.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            Object patchResult = PatchProxy.applyOneRefs(unknownFields, this, ProtoCmtSkin.Builder.class, "37");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoCmtSkin.Builder)patchResult;
            } else {
                return (ProtoCmtSkin.Builder)super.mergeUnknownFields(unknownFields);
            }
        }
    }
}
