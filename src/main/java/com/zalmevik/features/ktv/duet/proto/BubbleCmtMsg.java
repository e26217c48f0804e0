/*
 * Defines a proto3 message with four fields: an enum style number (field 1), a nested
 * ProtoBriefUser (field 2) and two UTF-8 strings (fields 3 and 4). It also defines the message's
 * Builder and its parsing, serialization, equality and hashing. Bytes come in through the static
 * parseFrom overloads or PARSER, which run the private stream constructor; a Builder collects
 * values and buildPartial copies them into a new message. Nearly every public method first calls
 * PatchProxy and returns that result whenever it is anything other than the PatchProxyResult.class
 * sentinel, skipping its own body. Both string fields hold either a String or a ByteString and
 * convert lazily between the two, caching whichever form was last asked for.
 */
package com.zalmevik.features.ktv.duet.proto;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.hisense.live.proto.common.ProtoBriefUser;
import com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class BubbleCmtMsg extends GeneratedMessageV3 implements BubbleCmtMsgOrBuilder {
    public static final long serialVersionUID = 0L;

    /**
     * Field numbers as they appear on the wire. A tag is the field number shifted left three bits
     * plus the wire type, so field 3 as a length-delimited string (type 2) gives (3 << 3) | 2 =
     * 26, the value the parsing constructor matches.
     */
    public static final int CMT_CONTENT_FIELD_NUMBER = 3;
    public static final int CMT_STYLE_FIELD_NUMBER = 1;
    public static final int CMT_USER_FIELD_NUMBER = 2;
    public static final int MIN_VERSION_FIELD_NUMBER = 4;
    /**
     * Shared empty message with style 0, no user and two empty strings. toBuilder and
     * Builder.mergeFrom compare against it by identity to skip work that would change nothing.
     */
    public static final BubbleCmtMsg DEFAULT_INSTANCE = new BubbleCmtMsg();

    /**
     * Assigned in the static block below. Every parseFrom and parseDelimitedFrom overload ends up
     * in its parsePartialFrom, which runs the private stream constructor.
     */
    public static final Parser<BubbleCmtMsg> PARSER;

    /**
     * Holds either a String or a ByteString. getCmtContent and getCmtContentBytes convert on
     * demand and store the converted form back, and volatile makes that swap visible to other
     * threads reading the same message.
     */
    public volatile Object cmtContent_;
    /**
     * Raw enum number kept as an int, so a number with no BubbleMsgStyle constant survives parse
     * and re-serialization unchanged; getCmtStyle maps such numbers to UNRECOGNIZED.
     */
    public int cmtStyle_;
    /**
     * Null means the field is absent. hasCmtUser tests exactly this, while getCmtUser substitutes
     * ProtoBriefUser's default instance so callers never receive null.
     */
    public ProtoBriefUser cmtUser_;
    /**
     * Memo for isInitialized: -1 until the first call, which stores 1.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Same String-or-ByteString caching as cmtContent_, here for field 4.
     */
    public volatile Object minVersion_;

    static {
        AbstractParser<BubbleCmtMsg> parser = new AbstractParser<BubbleCmtMsg>() {
            // Builds one new message per call by running the stream constructor, so the caller
            // owns the returned instance; a PatchProxy result, when present, is returned instead.
            @Override
            public BubbleCmtMsg parsePartialFrom(
                CodedInputStream codedInputStream,
                ExtensionRegistryLite extensionRegistryLite
            ) throws InvalidProtocolBufferException {
                Object applyTwoRefs =
                    PatchProxy.applyTwoRefs(
                        codedInputStream, extensionRegistryLite, this, getClass(), "1");
                if (applyTwoRefs != PatchProxyResult.class) {
                    return (BubbleCmtMsg) applyTwoRefs;
                }
                // A parse error surfaces from this constructor as InvalidProtocolBufferException
                // carrying the partly filled message.
                return new BubbleCmtMsg(codedInputStream, extensionRegistryLite);
            }
        };
        PARSER = parser;
    }

    /**
     * Returns the same shared empty instance on every call.
     */
    public static BubbleCmtMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * hashCode mixes the hash of this descriptor into every message hash, so the hash depends on
     * it as well as on the field values.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return BubbleKlinkMsgProto.g;
    }

    /**
     * Starts from the default instance, whose toBuilder returns a fresh empty Builder without any
     * merge.
     */
    public static Builder newBuilder() {
        Object apply = PatchProxy.apply(null, null, BubbleCmtMsg.class, "26");
        return apply != PatchProxyResult.class ? (Builder) apply : DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Preloads the Builder through mergeFrom, which copies only the argument's non-default fields;
     * the others keep the Builder's defaults, which are the same values.
     */
    public static Builder newBuilder(BubbleCmtMsg bubbleCmtMsg) {
        Object applyOneRefs = PatchProxy.applyOneRefs(bubbleCmtMsg, null, BubbleCmtMsg.class, "27");
        return applyOneRefs != PatchProxyResult.class
            ? (Builder) applyOneRefs
            : DEFAULT_INSTANCE.toBuilder().mergeFrom(bubbleCmtMsg);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can sit
     * back to back in one stream; the plain parseFrom(InputStream) reads to end of stream instead.
     */
    public static BubbleCmtMsg parseDelimitedFrom(InputStream inputStream) throws IOException {
        Object applyOneRefs =
            PatchProxy.applyOneRefs(inputStream, null, BubbleCmtMsg.class, "21");
        return applyOneRefs != PatchProxyResult.class
            ? (BubbleCmtMsg) applyOneRefs
            : (BubbleCmtMsg) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    /**
     * Parses the buffer's remaining bytes; malformed or non-UTF-8 string data throws
     * InvalidProtocolBufferException.
     */
    public static BubbleCmtMsg parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        Object applyOneRefs =
            PatchProxy.applyOneRefs(byteBuffer, null, BubbleCmtMsg.class, "13");
        return applyOneRefs != PatchProxyResult.class
            ? (BubbleCmtMsg) applyOneRefs
            : (BubbleCmtMsg) PARSER.parseFrom(byteBuffer);
    }

    /**
     * The registry is only checked for null and passed on to the nested user read and to
     * unknown-field parsing.
     */
    public static BubbleCmtMsg parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object applyTwoRefs =
            PatchProxy.applyTwoRefs(byteBuffer, extensionRegistryLite, null, BubbleCmtMsg.class, "14");
        return applyTwoRefs != PatchProxyResult.class
            ? (BubbleCmtMsg) applyTwoRefs
            : (BubbleCmtMsg) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    /**
     * Same object that getParserForType returns.
     */
    public static Parser<BubbleCmtMsg> parser() {
        return PARSER;
    }

    /**
     * Reads tags until readTag returns 0 or an end-group tag is seen, dispatching on the whole
     * tag: 8 is field 1 as a varint, and 18, 26 and 34 are fields 2, 3 and 4 as length-delimited
     * values. A field that appears twice keeps its last string or enum value, while a second user
     * field merges into the first. Tags not matched are kept in the unknown-field set so
     * re-serializing keeps them.
     */
    private BubbleCmtMsg(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this();
        // A null registry fails here, before any bytes are consumed.
        Objects.requireNonNull(extensionRegistryLite);
        // Gathers unrecognized fields; the result is stored into unknownFields on both the normal
        // and the failure exit.
        UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int readTag = codedInputStream.readTag();
                    if (readTag != 0) {
                        // Tag 8 = (1 << 3) | 0, field 1 as a varint. readEnum returns the raw int,
                        // so numbers BubbleMsgStyle lacks are kept as they are.
                        if (readTag == 8) {
                            this.cmtStyle_ = codedInputStream.readEnum();
                        } else if (readTag == 18) {
                            // When a user was already read, the new occurrence is merged into a
                            // copy of it field by field rather than replacing it, following the
                            // protobuf rule for repeated embedded messages.
                            ProtoBriefUser.Builder builder = null;
                            if (this.cmtUser_ != null) {
                                builder = this.cmtUser_.toBuilder();
                            }
                            ProtoBriefUser protoBriefUser =
                                (ProtoBriefUser) codedInputStream.readMessage(ProtoBriefUser.parser(), extensionRegistryLite);
                            this.cmtUser_ = protoBriefUser;
                            if (builder != null) {
                                builder.mergeFrom(protoBriefUser);
                                this.cmtUser_ = builder.buildPartial();
                            }
                        } else if (readTag == 26) {
                            // Tag 26, field 3. Invalid UTF-8 throws here, so the stored value is
                            // always a valid String.
                            this.cmtContent_ = codedInputStream.readStringRequireUtf8();
                        } else if (readTag != 34) {
                            // parseUnknownFieldProto3 returns false when the tag closes a group,
                            // which also ends this message.
                            if (!parseUnknownFieldProto3(
                                codedInputStream, newBuilder, extensionRegistryLite, readTag
                            )) {
                                done = true;
                            }
                        } else {
                            this.minVersion_ = codedInputStream.readStringRequireUtf8();
                        }
                    } else {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaching this partly filled message lets
                    // Builder.mergeFrom(CodedInputStream, ...) recover the fields read before the
                    // error.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    // Wraps other stream failures in the same exception type, again carrying the
                    // partial message.
                    throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                // Runs on the failure path too, so the partial message still holds the unknown
                // fields gathered before the error.
                this.unknownFields = newBuilder.build();
                makeExtensionsImmutable();
                throw th;
            }
        }
        // Normal end: freezes the gathered unknown fields into this message.
        this.unknownFields = newBuilder.build();
        makeExtensionsImmutable();
    }

    /**
     * Parses the whole ByteString as one message; trailing garbage or a truncated field throws
     * InvalidProtocolBufferException.
     */
    public static BubbleCmtMsg parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        Object applyOneRefs =
            PatchProxy.applyOneRefs(byteString, null, BubbleCmtMsg.class, "15");
        return applyOneRefs != PatchProxyResult.class
            ? (BubbleCmtMsg) applyOneRefs
            : (BubbleCmtMsg) PARSER.parseFrom(byteString);
    }

    public BubbleCmtMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The default instance gets a fresh Builder directly, because merging it would copy nothing;
     * any other message is copied in through mergeFrom, which skips default values.
     */
    public Builder toBuilder() {
        Object apply = PatchProxy.apply(null, this, BubbleCmtMsg.class, "28");
        if (apply != PatchProxyResult.class) {
            return (Builder) apply;
        }
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Called from Builder.buildPartial, which then assigns every field itself; the superclass
     * constructor takes over the builder's unknown fields.
     */
    private BubbleCmtMsg(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public static BubbleCmtMsg parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object applyTwoRefs =
            PatchProxy.applyTwoRefs(byteString, extensionRegistryLite, null, BubbleCmtMsg.class, "16");
        return applyTwoRefs != PatchProxyResult.class
            ? (BubbleCmtMsg) applyTwoRefs
            : (BubbleCmtMsg) PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    /**
     * Returns an empty Builder, not one holding this message's values; toBuilder is the copying
     * variant.
     */
    public Builder newBuilderForType() {
        Object apply = PatchProxy.apply(null, this, BubbleCmtMsg.class, "25");
        return apply != PatchProxyResult.class ? (Builder) apply : newBuilder();
    }

    /**
     * Builder linked to a parent builder, so that onChanged in the new builder notifies that
     * parent when this message is edited as a nested field.
     */
    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        Object applyOneRefs =
            PatchProxy.applyOneRefs(builderParent, this, BubbleCmtMsg.class, "29");
        return applyOneRefs != PatchProxyResult.class
            ? (Builder) applyOneRefs
            : new Builder(builderParent);
    }

    /**
     * Sets the proto3 defaults. It serves DEFAULT_INSTANCE and is the first step of the parsing
     * constructor, so fields absent from the input read as 0 and empty strings.
     */
    public BubbleCmtMsg() {
        this.cmtStyle_ = 0;
        this.cmtContent_ = "";
        this.minVersion_ = "";
    }

    /**
     * Parses the entire array as one message.
     */
    public static BubbleCmtMsg parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        Object applyOneRefs =
            PatchProxy.applyOneRefs(bArr, null, BubbleCmtMsg.class, "17");
        return applyOneRefs != PatchProxyResult.class
            ? (BubbleCmtMsg) applyOneRefs
            : (BubbleCmtMsg) PARSER.parseFrom(bArr);
    }

    public static BubbleCmtMsg parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object applyTwoRefs =
            PatchProxy.applyTwoRefs(bArr, extensionRegistryLite, null, BubbleCmtMsg.class, "18");
        return applyTwoRefs != PatchProxyResult.class
            ? (BubbleCmtMsg) applyTwoRefs
            : (BubbleCmtMsg) PARSER.parseFrom(bArr, extensionRegistryLite);
    }

    /**
     * Declares IOException because the stream itself can fail, unlike the byte-array and
     * ByteString overloads.
     */
    public static BubbleCmtMsg parseFrom(InputStream inputStream) throws IOException {
        Object applyOneRefs =
            PatchProxy.applyOneRefs(inputStream, null, BubbleCmtMsg.class, "19");
        return applyOneRefs != PatchProxyResult.class
            ? (BubbleCmtMsg) applyOneRefs
            : (BubbleCmtMsg) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static BubbleCmtMsg parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object applyTwoRefs =
            PatchProxy.applyTwoRefs(inputStream, extensionRegistryLite, null, BubbleCmtMsg.class, "20");
        return applyTwoRefs != PatchProxyResult.class
            ? (BubbleCmtMsg) applyTwoRefs
            : (BubbleCmtMsg) GeneratedMessageV3.parseWithIOException(
                PARSER, inputStream, extensionRegistryLite
            );
    }

    /**
     * Length-prefixed variant of parseFrom(InputStream, ...), reading one prefixed message and
     * leaving the rest of the stream unread.
     */
    public static BubbleCmtMsg parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object applyTwoRefs =
            PatchProxy.applyTwoRefs(inputStream, extensionRegistryLite, null, BubbleCmtMsg.class, "22");
        return applyTwoRefs != PatchProxyResult.class
            ? (BubbleCmtMsg) applyTwoRefs
            : (BubbleCmtMsg)
            GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    /**
     * Reads from the CodedInputStream's current position until readTag returns 0.
     */
    public static BubbleCmtMsg parseFrom(CodedInputStream codedInputStream) throws IOException {
        Object applyOneRefs =
            PatchProxy.applyOneRefs(codedInputStream, null, BubbleCmtMsg.class, "23");
        return applyOneRefs != PatchProxyResult.class
            ? (BubbleCmtMsg) applyOneRefs
            : (BubbleCmtMsg) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
    }

    public static BubbleCmtMsg parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object applyTwoRefs =
            PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, null, BubbleCmtMsg.class, "24");
        return applyTwoRefs != PatchProxyResult.class
            ? (BubbleCmtMsg) applyTwoRefs
            : (BubbleCmtMsg)
            GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
    }

    /**
     * Fields the parser could not match to a known tag; writeTo appends them after the known
     * fields and equals and hashCode include them.
     */
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public Parser<BubbleCmtMsg> getParserForType() {
        return PARSER;
    }

    /**
     * descriptor-based access such as setField, clearField and mergeFrom(Message) goes through the
     * table returned here, set up for this class and its Builder.
     */
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object apply = PatchProxy.apply(null, this, BubbleCmtMsg.class, "1");
        return apply != PatchProxyResult.class
            ? (GeneratedMessageV3.FieldAccessorTable) apply
            : BubbleKlinkMsgProto.h.ensureFieldAccessorsInitialized(
                BubbleCmtMsg.class, Builder.class
            );
    }

    /**
     * Raw number, including values BubbleMsgStyle has no constant for.
     */
    public int getCmtStyleValue() {
        return this.cmtStyle_;
    }

    /**
     * BubbleMsgStyle.valueOf returns null for a number without a constant, and that case becomes
     * UNRECOGNIZED, so callers never get null; getCmtStyleValue still reports the raw number.
     */
    public BubbleMsgStyle getCmtStyle() {
        Object apply = PatchProxy.apply(null, this, BubbleCmtMsg.class, "2");
        if (apply != PatchProxyResult.class) {
            return (BubbleMsgStyle) apply;
        }
        BubbleMsgStyle valueOf = BubbleMsgStyle.valueOf(this.cmtStyle_);
        return valueOf == null ? BubbleMsgStyle.UNRECOGNIZED : valueOf;
    }

    /**
     * True when a user was parsed or set, even if that user has only default values; such a user
     * is still written by writeTo.
     */
    public boolean hasCmtUser() {
        return this.cmtUser_ != null;
    }

    /**
     * Absent maps to ProtoBriefUser's default instance, so only hasCmtUser can tell an absent user
     * from an empty one.
     */
    public ProtoBriefUser getCmtUser() {
        Object apply = PatchProxy.apply(null, this, BubbleCmtMsg.class, "3");
        if (apply != PatchProxyResult.class) {
            return (ProtoBriefUser) apply;
        }
        ProtoBriefUser protoBriefUser = this.cmtUser_;
        return protoBriefUser == null ? ProtoBriefUser.getDefaultInstance() : protoBriefUser;
    }

    /**
     * A built message has no nested builder, so this returns the same object as getCmtUser.
     */
    public ProtoBriefUserOrBuilder getCmtUserOrBuilder() {
        Object apply = PatchProxy.apply(null, this, BubbleCmtMsg.class, "4");
        return apply != PatchProxyResult.class ? (ProtoBriefUserOrBuilder) apply : getCmtUser();
    }

    /**
     * Parsing stores a String, so this is a plain read until getCmtContentBytes or writeTo has
     * swapped in a ByteString; after that the first call decodes the bytes and caches the String
     * again.
     */
    public String getCmtContent() {
        Object apply = PatchProxy.apply(null, this, BubbleCmtMsg.class, "5");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        Object obj = this.cmtContent_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.cmtContent_ = stringUtf8;
        return stringUtf8;
    }

    /**
     * Encodes and caches the UTF-8 bytes, e.g. "hi" becomes a two-byte ByteString. writeTo and
     * getSerializedSize call this, so serializing leaves the field in ByteString form.
     */
    public ByteString getCmtContentBytes() {
        Object apply = PatchProxy.apply(null, this, BubbleCmtMsg.class, "6");
        if (apply != PatchProxyResult.class) {
            return (ByteString) apply;
        }
        Object obj = this.cmtContent_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.cmtContent_ = copyFromUtf8;
        return copyFromUtf8;
    }

    /**
     * Same lazy String conversion as getCmtContent, applied to field 4.
     */
    public String getMinVersion() {
        Object apply = PatchProxy.apply(null, this, BubbleCmtMsg.class, "7");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        Object obj = this.minVersion_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.minVersion_ = stringUtf8;
        return stringUtf8;
    }

    /**
     * Same lazy byte conversion as getCmtContentBytes, applied to field 4.
     */
    public ByteString getMinVersionBytes() {
        Object apply = PatchProxy.apply(null, this, BubbleCmtMsg.class, "8");
        if (apply != PatchProxyResult.class) {
            return (ByteString) apply;
        }
        Object obj = this.minVersion_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.minVersion_ = copyFromUtf8;
        return copyFromUtf8;
    }

    /**
     * No field here is required, so the first call stores 1 and later calls answer from the memo.
     */
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes fields in field-number order, each only when it differs from its default, then the
     * unknown fields. The style is skipped when it equals BubbleMsgStyle.BUBBLE_CMT_MSG's number.
     * The conditions must stay identical to getSerializedSize, because length-prefixed writing
     * relies on the computed size matching the bytes written.
     */
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (!PatchProxy.applyVoidOneRefs(codedOutputStream, this, BubbleCmtMsg.class, "9")) {
            if (this.cmtStyle_ != BubbleMsgStyle.BUBBLE_CMT_MSG.getNumber()) {
                codedOutputStream.writeEnum(1, this.cmtStyle_);
            }
            if (this.cmtUser_ != null) {
                codedOutputStream.writeMessage(2, getCmtUser());
            }
            // Calling getCmtContentBytes caches the encoded bytes in cmtContent_, so writeString
            // below writes that ByteString without encoding the text a second time.
            if (!getCmtContentBytes().isEmpty()) {
                GeneratedMessageV3.writeString(codedOutputStream, 3, this.cmtContent_);
            }
            if (!getMinVersionBytes().isEmpty()) {
                GeneratedMessageV3.writeString(codedOutputStream, 4, this.minVersion_);
            }
            this.unknownFields.writeTo(codedOutputStream);
        }
    }

    /**
     * Computed once and cached in memoizedSize, where -1 means not yet computed. Example: a
     * message holding only cmtContent "hi" gives 1 tag byte + 1 length byte + 2 data bytes = 4.
     */
    public int getSerializedSize() {
        Object apply = PatchProxy.apply(null, this, BubbleCmtMsg.class, "10");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        // The test mirrors writeTo's style check so the size counts exactly the bytes written.
        if (this.cmtStyle_ != BubbleMsgStyle.BUBBLE_CMT_MSG.getNumber()) {
            i2 = 0 + CodedOutputStream.computeEnumSize(1, this.cmtStyle_);
        }
        if (this.cmtUser_ != null) {
            i2 += CodedOutputStream.computeMessageSize(2, getCmtUser());
        }
        if (!getCmtContentBytes().isEmpty()) {
            i2 += GeneratedMessageV3.computeStringSize(3, this.cmtContent_);
        }
        if (!getMinVersionBytes().isEmpty()) {
            i2 += GeneratedMessageV3.computeStringSize(4, this.minVersion_);
        }
        // writeTo re-emits the unknown fields, so their bytes count toward the size too.
        int serializedSize = i2 + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    /**
     * Compares content: style number, user presence and value, both strings, and unknown fields.
     * Strings are compared through their String getters, so a String and a ByteString holding the
     * same text match, and the call may convert and cache either side. Non-BubbleCmtMsg arguments
     * go to super.equals.
     */
    public boolean equals(final Object obj) {
        Object applyOneRefs = PatchProxy.applyOneRefs(obj, this, BubbleCmtMsg.class, "11");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BubbleCmtMsg)) {
            return super.equals(obj);
        }
        BubbleCmtMsg bubbleCmtMsg = (BubbleCmtMsg) obj;
        // Presence must match before values are compared, so an absent user and an explicitly set
        // empty user are not equal.
        boolean z = this.cmtStyle_ == bubbleCmtMsg.cmtStyle_ && hasCmtUser() == bubbleCmtMsg.hasCmtUser();
        if (hasCmtUser()) {
            z = z && getCmtUser().equals(bubbleCmtMsg.getCmtUser());
        }
        return ((z && getCmtContent().equals(bubbleCmtMsg.getCmtContent())) && getMinVersion().equals(bubbleCmtMsg.getMinVersion())) && this.unknownFields.equals(bubbleCmtMsg.unknownFields);
    }

    /**
     * Cached in memoizedHashCode, where 0 means not computed, so a hash that happens to be 0 is
     * recomputed on each call. Each field adds (h * 37 + fieldNumber) * 53 + value; for example,
     * style contributes ((h * 37) + 1) * 53 + cmtStyle_. The user term appears only when present,
     * matching equals.
     */
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, BubbleCmtMsg.class, "12");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        int hashCode = (((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + this.cmtStyle_);
        if (hasCmtUser()) {
            hashCode = (((hashCode * 37) + 2) * 53) + getCmtUser().hashCode();
        }
        // Strings hash through their String getters, so the hash agrees with equals whichever form
        // is cached; the final step multiplies by 29 and adds the unknown fields' hash.
        int hashCode2 = (((((((((hashCode * 37) + 3) * 53) + getCmtContent().hashCode()) * 37) + 4)
            * 53) + getMinVersion().hashCode()) * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hashCode2;
        return hashCode2;
    }

    /**
     * Mutable counterpart of the message. Setters call onChanged so a parent builder learns of
     * edits. The user value lives in cmtUser_ until getCmtUserBuilder or getCmtUserFieldBuilder
     * moves it into cmtUserBuilder_, after which cmtUser_ stays null until clear or clearCmtUser.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements BubbleCmtMsgOrBuilder {
        /**
         * String or ByteString, like the message field; buildPartial passes on whichever form it
         * holds.
         */
        public Object cmtContent_;
        /**
         * Created lazily by getCmtUserFieldBuilder; while non-null it holds the user value and
         * every user accessor routes through it.
         */
        public SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> cmtUserBuilder_;
        /**
         * Holds the user only while cmtUserBuilder_ is null.
         */
        public ProtoBriefUser cmtUser_;
        public int cmtStyle_;
        public Object minVersion_;

        public static final Descriptors.Descriptor getDescriptor() {
            return BubbleKlinkMsgProto.g;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "1");
            return apply != PatchProxyResult.class
                ? (GeneratedMessageV3.FieldAccessorTable) apply
                : BubbleKlinkMsgProto.h.ensureFieldAccessorsInitialized(
                    BubbleCmtMsg.class, Builder.class
                );
        }

        public int getCmtStyleValue() {
            return this.cmtStyle_;
        }

        /**
         * Stores any int, even one BubbleMsgStyle has no constant for. The isSupport check means
         * the int is boxed for PatchProxy only when that check passes.
         */
        public Builder setCmtStyleValue(int i) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs =
                    PatchProxy.applyOneRefs(Integer.valueOf(i), this, Builder.class, "16");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            this.cmtStyle_ = i;
            onChanged();
            return this;
        }

        public BubbleMsgStyle getCmtStyle() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "17");
            if (apply != PatchProxyResult.class) {
                return (BubbleMsgStyle) apply;
            }
            BubbleMsgStyle valueOf = BubbleMsgStyle.valueOf(this.cmtStyle_);
            return valueOf == null ? BubbleMsgStyle.UNRECOGNIZED : valueOf;
        }

        /**
         * A null style throws NullPointerException; otherwise the constant's number is stored.
         */
        public Builder setCmtStyle(BubbleMsgStyle bubbleMsgStyle) {
            Object applyOneRefs =
                PatchProxy.applyOneRefs(bubbleMsgStyle, this, Builder.class, "18");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            Objects.requireNonNull(bubbleMsgStyle);
            this.cmtStyle_ = bubbleMsgStyle.getNumber();
            onChanged();
            return this;
        }

        /**
         * Resets to number 0, the value the constructors and clear also use.
         */
        public Builder clearCmtStyle() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "19");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.cmtStyle_ = 0;
            onChanged();
            return this;
        }

        /**
         * Present when either holder is set, so a builder returned by getCmtUserBuilder counts as
         * present even if nothing was set on it.
         */
        public boolean hasCmtUser() {
            return (this.cmtUserBuilder_ == null && this.cmtUser_ == null) ? false : true;
        }

        /**
         * With a nested builder active, getMessage returns its current state as a message;
         * otherwise this falls back to cmtUser_ or the default instance.
         */
        public ProtoBriefUser getCmtUser() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "20");
            if (apply != PatchProxyResult.class) {
                return (ProtoBriefUser) apply;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> singleFieldBuilderV3 =
                this.cmtUserBuilder_;
            if (singleFieldBuilderV3 == null) {
                ProtoBriefUser protoBriefUser = this.cmtUser_;
                return protoBriefUser == null ? ProtoBriefUser.getDefaultInstance() : protoBriefUser;
            }
            return (ProtoBriefUser) singleFieldBuilderV3.getMessage();
        }

        /**
         * A null user throws only on the direct path; with a nested builder the value goes to
         * setMessage, and onChanged is called here only on the direct path.
         */
        public Builder setCmtUser(ProtoBriefUser protoBriefUser) {
            Object applyOneRefs =
                PatchProxy.applyOneRefs(protoBriefUser, this, Builder.class, "21");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> singleFieldBuilderV3 =
                this.cmtUserBuilder_;
            if (singleFieldBuilderV3 == null) {
                Objects.requireNonNull(protoBriefUser);
                this.cmtUser_ = protoBriefUser;
                onChanged();
            } else {
                singleFieldBuilderV3.setMessage(protoBriefUser);
            }
            return this;
        }

        /**
         * The given builder is built immediately, so later edits to it do not reach this field.
         */
        public Builder setCmtUser(ProtoBriefUser.Builder builder) {
            Object applyOneRefs =
                PatchProxy.applyOneRefs(builder, this, Builder.class, "22");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> singleFieldBuilderV3 =
                this.cmtUserBuilder_;
            if (singleFieldBuilderV3 == null) {
                this.cmtUser_ = builder.build();
                onChanged();
            } else {
                singleFieldBuilderV3.setMessage(builder.build());
            }
            return this;
        }

        /**
         * With an existing user, the argument's set fields are merged into a copy of it through a
         * ProtoBriefUser builder; with none, the argument is stored as it is.
         */
        public Builder mergeCmtUser(ProtoBriefUser protoBriefUser) {
            Object applyOneRefs =
                PatchProxy.applyOneRefs(protoBriefUser, this, Builder.class, "23");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> singleFieldBuilderV3 =
                this.cmtUserBuilder_;
            if (singleFieldBuilderV3 == null) {
                ProtoBriefUser protoBriefUser2 = this.cmtUser_;
                if (protoBriefUser2 != null) {
                    this.cmtUser_ =
                        ProtoBriefUser.newBuilder(protoBriefUser2)
                            .mergeFrom(protoBriefUser)
                            .buildPartial();
                } else {
                    this.cmtUser_ = protoBriefUser;
                }
                onChanged();
            } else {
                singleFieldBuilderV3.mergeFrom(protoBriefUser);
            }
            return this;
        }

        /**
         * Also drops the nested builder, so a ProtoBriefUser.Builder handed out earlier no longer
         * affects this message.
         */
        public Builder clearCmtUser() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "24");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            if (this.cmtUserBuilder_ == null) {
                this.cmtUser_ = null;
                onChanged();
            } else {
                this.cmtUser_ = null;
                this.cmtUserBuilder_ = null;
            }
            return this;
        }

        /**
         * Marks this builder changed up front, since the returned builder can modify the user
         * field; the first call moves the value into nested-builder form.
         */
        public ProtoBriefUser.Builder getCmtUserBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "25");
            if (apply != PatchProxyResult.class) {
                return (ProtoBriefUser.Builder) apply;
            }
            onChanged();
            return getCmtUserFieldBuilder().getBuilder();
        }

        /**
         * Returns the live nested builder when one exists, so reads see its current edits without
         * building a message.
         */
        public ProtoBriefUserOrBuilder getCmtUserOrBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "26");
            if (apply != PatchProxyResult.class) {
                return (ProtoBriefUserOrBuilder) apply;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> singleFieldBuilderV3 =
                this.cmtUserBuilder_;
            if (singleFieldBuilderV3 != null) {
                return (ProtoBriefUserOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
            }
            ProtoBriefUser protoBriefUser = this.cmtUser_;
            return protoBriefUser == null ? ProtoBriefUser.getDefaultInstance() : protoBriefUser;
        }

        /**
         * Seeds the nested builder with the current user, or the default instance when none is
         * set, then nulls cmtUser_ so the nested builder is the only holder. isClean is passed to
         * the new builder.
         */
        public final SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> getCmtUserFieldBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "27");
            if (apply != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) apply;
            }
            if (this.cmtUserBuilder_ == null) {
                this.cmtUserBuilder_ =
                    new SingleFieldBuilderV3<>(
                        getCmtUser(), getParentForChildren(), isClean()
                    );
                this.cmtUser_ = null;
            }
            return this.cmtUserBuilder_;
        }

        /**
         * Same lazy String conversion as the message's getter, applied to the builder's value.
         */
        public String getCmtContent() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "28");
            if (apply != PatchProxyResult.class) {
                return (String) apply;
            }
            Object obj = this.cmtContent_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.cmtContent_ = stringUtf8;
            return stringUtf8;
        }

        /**
         * Same lazy byte conversion as the message's getter, caching the encoded form in the
         * builder.
         */
        public ByteString getCmtContentBytes() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "29");
            if (apply != PatchProxyResult.class) {
                return (ByteString) apply;
            }
            Object obj = this.cmtContent_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.cmtContent_ = copyFromUtf8;
            return copyFromUtf8;
        }

        /**
         * A null string throws. An empty string is accepted and leaves field 3 off the wire, since
         * writeTo skips empty content.
         */
        public Builder setCmtContent(String str) {
            Object applyOneRefs =
                PatchProxy.applyOneRefs(str, this, Builder.class, "30");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            Objects.requireNonNull(str);
            this.cmtContent_ = str;
            onChanged();
            return this;
        }

        /**
         * Resets to the default instance's value, the empty string set in BubbleCmtMsg's
         * constructor.
         */
        public Builder clearCmtContent() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "31");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.cmtContent_ = BubbleCmtMsg.getDefaultInstance().getCmtContent();
            onChanged();
            return this;
        }

        /**
         * Bytes that are not valid UTF-8 are rejected here, so a later String read decodes the
         * exact text.
         */
        public Builder setCmtContentBytes(ByteString byteString) {
            Object applyOneRefs =
                PatchProxy.applyOneRefs(byteString, this, Builder.class, "32");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            Objects.requireNonNull(byteString);
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.cmtContent_ = byteString;
            onChanged();
            return this;
        }

        public String getMinVersion() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "33");
            if (apply != PatchProxyResult.class) {
                return (String) apply;
            }
            Object obj = this.minVersion_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.minVersion_ = stringUtf8;
            return stringUtf8;
        }

        public ByteString getMinVersionBytes() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "34");
            if (apply != PatchProxyResult.class) {
                return (ByteString) apply;
            }
            Object obj = this.minVersion_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.minVersion_ = copyFromUtf8;
            return copyFromUtf8;
        }

        /**
         * A null string throws; an empty one is accepted and leaves field 4 off the wire.
         */
        public Builder setMinVersion(String str) {
            Object applyOneRefs =
                PatchProxy.applyOneRefs(str, this, Builder.class, "35");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            Objects.requireNonNull(str);
            this.minVersion_ = str;
            onChanged();
            return this;
        }

        /**
         * Resets to the default instance's empty string.
         */
        public Builder clearMinVersion() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "36");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.minVersion_ = BubbleCmtMsg.getDefaultInstance().getMinVersion();
            onChanged();
            return this;
        }

        /**
         * Same UTF-8 check as setCmtContentBytes, applied to field 4.
         */
        public Builder setMinVersionBytes(ByteString byteString) {
            Object applyOneRefs =
                PatchProxy.applyOneRefs(byteString, this, Builder.class, "37");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            Objects.requireNonNull(byteString);
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.minVersion_ = byteString;
            onChanged();
            return this;
        }

        /**
         * Replaces this builder's unknown fields through the superclass's proto3 setter.
         */
        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
            Object applyOneRefs =
                PatchProxy.applyOneRefs(unknownFieldSet, this, Builder.class, "38");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            return (Builder) ((Builder) super.setUnknownFieldsProto3(unknownFieldSet));
        }

        /**
         * Combines the given unknown fields with those already held; mergeFrom(BubbleCmtMsg) uses
         * this to carry over fields this class does not know.
         */
        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
            Object applyOneRefs =
                PatchProxy.applyOneRefs(unknownFieldSet, this, Builder.class, "39");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            return (Builder) ((Builder) super.mergeUnknownFields(unknownFieldSet));
        }

        /**
         * No field is required, so a builder is ready to build in any state.
         */
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Returns every field to its default and discards any nested user builder; super.clear
         * resets the unknown fields.
         */
        public Builder clear() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "3");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            super.clear();
            this.cmtStyle_ = 0;
            if (this.cmtUserBuilder_ == null) {
                this.cmtUser_ = null;
            } else {
                this.cmtUser_ = null;
                this.cmtUserBuilder_ = null;
            }
            this.cmtContent_ = "";
            this.minVersion_ = "";
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return BubbleKlinkMsgProto.g;
        }

        public BubbleCmtMsg getDefaultInstanceForType() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "4");
            return apply != PatchProxyResult.class
                ? (BubbleCmtMsg) apply
                : BubbleCmtMsg.getDefaultInstance();
        }

        /**
         * The new message's isInitialized returns true, so build returns what buildPartial made
         * and the exception path is not reached by this class's own fields.
         */
        public BubbleCmtMsg build() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "5");
            if (apply != PatchProxyResult.class) {
                return (BubbleCmtMsg) apply;
            }
            BubbleCmtMsg buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw newUninitializedMessageException(buildPartial);
        }

        /**
         * Copies each field into a new message without validation. The strings pass their current
         * String or ByteString by reference, and both types are immutable, so later builder edits
         * never reach the message. A nested user builder is built at this point. onBuilt then
         * resets change tracking so the next edit notifies a parent again.
         */
        public BubbleCmtMsg buildPartial() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "6");
            if (apply != PatchProxyResult.class) {
                return (BubbleCmtMsg) apply;
            }
            BubbleCmtMsg bubbleCmtMsg = new BubbleCmtMsg(this);
            bubbleCmtMsg.cmtStyle_ = this.cmtStyle_;
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
                singleFieldBuilderV3 = this.cmtUserBuilder_;
            if (singleFieldBuilderV3 == null) {
                bubbleCmtMsg.cmtUser_ = this.cmtUser_;
            } else {
                bubbleCmtMsg.cmtUser_ = (ProtoBriefUser) singleFieldBuilderV3.build();
            }
            bubbleCmtMsg.cmtContent_ = this.cmtContent_;
            bubbleCmtMsg.minVersion_ = this.minVersion_;
            onBuilt();
            return bubbleCmtMsg;
        }

        public Builder clone() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "7");
            return apply != PatchProxyResult.class ? (Builder) apply : (Builder) super.clone();
        }

        /**
         * Descriptor-based setter; the superclass routes it through the field accessor table to
         * this builder's fields.
         */
        public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            Object applyTwoRefs =
                PatchProxy.applyTwoRefs(fieldDescriptor, obj, this, Builder.class, "8");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            return (Builder) ((Builder) super.setField(fieldDescriptor, obj));
        }

        public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            Object applyOneRefs =
                PatchProxy.applyOneRefs(fieldDescriptor, this, Builder.class, "9");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            return (Builder) ((Builder) super.clearField(fieldDescriptor));
        }

        public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
            Object applyOneRefs =
                PatchProxy.applyOneRefs(oneofDescriptor, this, Builder.class, "10");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            return (Builder) ((Builder) super.clearOneof(oneofDescriptor));
        }

        public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyThreeRefs =
                    PatchProxy.applyThreeRefs(
                        fieldDescriptor, Integer.valueOf(i), obj, this, Builder.class, "11"
                    );
                if (applyThreeRefs != PatchProxyResult.class) {
                    return (Builder) applyThreeRefs;
                }
            }
            return (Builder)
                ((Builder) super.setRepeatedField(fieldDescriptor, i, obj));
        }

        public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            Object applyTwoRefs =
                PatchProxy.applyTwoRefs(fieldDescriptor, obj, this, Builder.class, "12");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            return (Builder)
                ((Builder) super.addRepeatedField(fieldDescriptor, obj));
        }

        /**
         * A BubbleCmtMsg takes the typed merge below; any other Message goes through
         * descriptor-based merging in the superclass.
         */
        public Builder mergeFrom(Message message) {
            Object applyOneRefs =
                PatchProxy.applyOneRefs(message, this, Builder.class, "13");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            if (message instanceof BubbleCmtMsg) {
                return mergeFrom((BubbleCmtMsg) message);
            }
            super.mergeFrom(message);
            return this;
        }

        /**
         * Proto3 merge: only non-default values in the argument overwrite this builder, so a style
         * of 0 or an empty string there never clears a value already set here, and the user merges
         * recursively. Example: this builder holds content "a" and style 2; merging a message with
         * empty content and style 0 leaves both unchanged.
         */
        public Builder mergeFrom(BubbleCmtMsg bubbleCmtMsg) {
            Object applyOneRefs =
                PatchProxy.applyOneRefs(bubbleCmtMsg, this, Builder.class, "14");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // Identity check against the shared empty instance, which has nothing to merge.
            if (bubbleCmtMsg == BubbleCmtMsg.getDefaultInstance()) {
                return this;
            }
            if (bubbleCmtMsg.cmtStyle_ != 0) {
                setCmtStyleValue(bubbleCmtMsg.getCmtStyleValue());
            }
            if (bubbleCmtMsg.hasCmtUser()) {
                mergeCmtUser(bubbleCmtMsg.getCmtUser());
            }
            if (!bubbleCmtMsg.getCmtContent().isEmpty()) {
                // Copies the raw field, so whichever form it holds, String or ByteString, is
                // carried over without conversion.
                this.cmtContent_ = bubbleCmtMsg.cmtContent_;
                onChanged();
            }
            if (!bubbleCmtMsg.getMinVersion().isEmpty()) {
                this.minVersion_ = bubbleCmtMsg.minVersion_;
                onChanged();
            }
            mergeUnknownFields(bubbleCmtMsg.unknownFields);
            onChanged();
            return this;
        }

        /**
         * Parses a whole message first and then merges it, so fields already in this builder stay
         * unless the input overrides them. unwrapIOException rethrows the underlying stream
         * IOException when the failure came from reading rather than from bad data.
         */
        public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            BubbleCmtMsg bubbleCmtMsg = null;
            Object applyTwoRefs =
                PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, this, Builder.class, "15");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            BubbleCmtMsg parsePartialFrom;
            try {
                try {
                    parsePartialFrom =
                        (BubbleCmtMsg) BubbleCmtMsg.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    bubbleCmtMsg = (BubbleCmtMsg) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
            } catch (Throwable th) {
                // keep whatever was parsed before the failure
                if (bubbleCmtMsg != null) {
                    mergeFrom(bubbleCmtMsg);
                }
                throw th;
            }
            if (parsePartialFrom != null) {
                mergeFrom(parsePartialFrom);
            }
            return this;
        }

        /**
         * Builders come from newBuilder, toBuilder or newBuilderForType. Field defaults match
         * BubbleCmtMsg's own, so an untouched builder builds a message equal to the default
         * instance.
         */
        private Builder() {
            this.cmtStyle_ = 0;
            this.cmtUser_ = null;
            this.cmtContent_ = "";
            this.minVersion_ = "";
            maybeForceBuilderInitialization();
        }

        /**
         * Parent-aware variant used by newBuilderForType(BuilderParent); super records the parent
         * that onChanged notifies.
         */
        private Builder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            this.cmtStyle_ = 0;
            this.cmtUser_ = null;
            this.cmtContent_ = "";
            this.minVersion_ = "";
            maybeForceBuilderInitialization();
        }

        /**
         * Called from both constructors. PatchProxy.applyVoid runs first, and
         * alwaysUseFieldBuilders is read only when it returns false; either way the user builder
         * is created later by getCmtUserFieldBuilder.
         */
        public final void maybeForceBuilderInitialization() {
            if (!PatchProxy.applyVoid(null, this, Builder.class, "2") && GeneratedMessageV3.alwaysUseFieldBuilders) {
                // no nested field builders are created eagerly
            }
        }
    }
}
