/*
 * Holds one protobuf message of six fields (a show flag, an int64 score and four UTF-8 strings for
 * style image, text colour, text and link URL) as an immutable CeremonyInfo plus a mutable
 * Builder. Bytes enter through PARSER, whose parsePartialFrom runs the private stream
 * constructor's tag loop, and every static parseFrom and parseDelimitedFrom overload ends in
 * PARSER. writeTo and getSerializedSize send the same fields back out in field-number order,
 * skipping default values. Each string field holds either a String or a ByteString, and the
 * getters swap it to whichever form was last requested, caching the conversion in place. Nearly
 * every method first asks PatchProxy for a result and returns that object instead whenever it is
 * not the PatchProxyResult.class sentinel.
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
import java.nio.ByteBuffer;

/**
 * The message caches its size in memoizedSize and its hash in memoizedHashCode, so its public
 * fields must not be reassigned after construction or those cached values stop matching the
 * content.
 */
public final class CeremonyInfo extends GeneratedMessageV3 implements CeremonyInfoOrBuilder {
    /**
     * Shared all-default message from getDefaultInstance; toBuilder and Builder.mergeFrom compare
     * against it by identity to skip needless work.
     */
    public static final CeremonyInfo DEFAULT_INSTANCE = new CeremonyInfo();
    /**
     * Single parser behind every static parse method and Builder.mergeFrom(CodedInputStream); it
     * builds the message through the private stream constructor, which throws with the partly read
     * message attached on bad input.
     */
    public static final Parser<CeremonyInfo> PARSER =
            new AbstractParser<CeremonyInfo>() {
                @Override
                public CeremonyInfo parsePartialFrom(
                        CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    // When the PatchProxy hook returns anything other than the
                    // PatchProxyResult.class sentinel, that object is used as the parsed message
                    // and the stream is not read here; the same check opens most methods below.
                    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
                    if (result != PatchProxyResult.class) {
                        return (CeremonyInfo) result;
                    }
                    return new CeremonyInfo(input, extensionRegistry);
                }
            };
    /**
     * On the wire each tag is (fieldNumber << 3) | wireType, so field 1 as a varint is tag 8 and
     * field 3 as a length-delimited string is tag 26, matching the switch cases in the stream
     * constructor; hashCode also mixes these numbers in.
     */
    public static final int SHOW_FIELD_NUMBER = 1;
    public static final int SCORE_FIELD_NUMBER = 2;
    public static final int STYLE_IMAGE_FIELD_NUMBER = 3;
    public static final int TEXT_COLOR_FIELD_NUMBER = 4;
    public static final int TEXT_FIELD_NUMBER = 5;
    public static final int LINK_URL_FIELD_NUMBER = 6;
    public static final long serialVersionUID = 0L;

    /**
     * String fields are volatile Objects because they hold either a String or a ByteString; the
     * getters convert between the two and write the converted form back into the field.
     */
    public volatile Object linkUrl_;
    public boolean show_;
    public long score_;
    /**
     * Tri-state cache for isInitialized: -1 means not yet computed, 0 false, 1 true.
     */
    public byte memoizedIsInitialized = -1;
    public volatile Object styleImage_;
    public volatile Object textColor_;
    public volatile Object text_;

    /**
     * Called from Builder.buildPartial; the superclass takes the builder's unknown fields, and
     * buildPartial assigns the six field values right after.
     */
    private CeremonyInfo(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Proto3 defaults of false, 0 and empty strings; DEFAULT_INSTANCE and the stream constructor
     * both start from these values, so a field absent from the input keeps its default.
     */
    public CeremonyInfo() {
        show_ = false;
        score_ = 0L;
        styleImage_ = "";
        textColor_ = "";
        text_ = "";
        linkUrl_ = "";
    }

    /**
     * Returns the set collected by the stream constructor or handed over by the Builder; fields
     * with unrecognised tags live here so writeTo can emit them again.
     */
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.ceremonyInfoDescriptor;
    }

    private CeremonyInfo(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // this() runs first so every field holds its default before any tag is read.
        this();
        // A null registry is rejected before any bytes are consumed.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input, which ends the loop; if a field appears
                // twice, the later value overwrites the earlier one, so the last occurrence wins.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 with the varint wire type (1 << 3 | 0).
                    case 8: {

                        show_ = input.readBool();
                        break;
                    }
                    // Tag 16 is field 2 as a varint; a negative score arrives as a ten-byte
                    // two's-complement varint and readInt64 restores the sign.
                    case 16: {

                        score_ = input.readInt64();
                        break;
                    }
                    // Tag 26 is field 3 with wire type 2 (length-delimited); readStringRequireUtf8
                    // throws InvalidProtocolBufferException on malformed UTF-8, so string fields
                    // filled here are always valid Strings.
                    case 26: {
                        String s = input.readStringRequireUtf8();

                        styleImage_ = s;
                        break;
                    }
                    // Tags 34, 42 and 50 follow the same pattern for fields 4, 5 and 6.
                    case 34: {
                        String s = input.readStringRequireUtf8();

                        textColor_ = s;
                        break;
                    }
                    case 42: {
                        String s = input.readStringRequireUtf8();

                        text_ = s;
                        break;
                    }
                    case 50: {
                        String s = input.readStringRequireUtf8();

                        linkUrl_ = s;
                        break;
                    }
                    // Any other tag, including a known field number with an unexpected wire type,
                    // goes into unknownFields; parseUnknownFieldProto3 returns false on an
                    // end-group tag, which stops the loop.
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
            // The partly filled message rides on the exception so
            // Builder.mergeFrom(CodedInputStream) can still merge what was read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are wrapped so this constructor only ever throws
            // InvalidProtocolBufferException, still carrying the partial message.
            throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so a partial message handed out with an
            // exception also has its unknown fields set and its extensions made immutable.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The reflection table is initialised on first use against both this class and Builder;
        // Builder.internalGetFieldAccessorTable returns the same table.
        Object result = PatchProxy.apply(null, this, CeremonyInfo.class, "1");
        if (result != PatchProxyResult.class) {
            return (FieldAccessorTable) result;
        }
        return HisenseKlinkMsgProto.ceremonyInfoFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        CeremonyInfo.class, CeremonyInfo.Builder.class);
    }

    @Override
    public boolean getShow() {
        return show_;
    }

    /**
     * <code>int64 score = 2;</code>
     */
    @Override
    public long getScore() {
        return score_;
    }

    /**
     * <code>string style_image = 3;</code>
     */
    @Override
    public String getStyleImage() {
        Object result = PatchProxy.apply(null, this, CeremonyInfo.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // The field is read once into ref so the instanceof check and the cast see the same
        // object; a ByteString is decoded as UTF-8 and the resulting String replaces it, so the
        // next call skips decoding.
        Object ref = styleImage_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            styleImage_ = s;
            return s;
        }
    }

    /**
     * <code>string style_image = 3;</code>
     */
    @Override
    public ByteString
    getStyleImageBytes() {
        Object result = PatchProxy.apply(null, this, CeremonyInfo.class, "3");
        if (result != PatchProxyResult.class) {
            return (ByteString) result;
        }
        // Inverse of getStyleImage: a String is encoded to UTF-8 and the ByteString replaces it,
        // so writeTo and getSerializedSize, which call this first, then hand writeString and
        // computeStringSize a ByteString that needs no encoding.
        Object ref = styleImage_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            styleImage_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <code>string text_color = 4;</code>
     */
    @Override
    public String getTextColor() {
        Object result = PatchProxy.apply(null, this, CeremonyInfo.class, "4");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Same lazy swap on textColor_; calling getTextColor and getTextColorBytes in alternation
        // converts and flips the stored form on every call.
        Object ref = textColor_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            textColor_ = s;
            return s;
        }
    }

    /**
     * <code>string text_color = 4;</code>
     */
    @Override
    public ByteString
    getTextColorBytes() {
        Object result = PatchProxy.apply(null, this, CeremonyInfo.class, "5");
        if (result != PatchProxyResult.class) {
            return (ByteString) result;
        }
        // For example, a textColor_ of "#fff" becomes a 4-byte ByteString here and turns back into
        // a String on the next getTextColor call.
        Object ref = textColor_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            textColor_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <code>string text = 5;</code>
     */
    @Override
    public String getText() {
        Object result = PatchProxy.apply(null, this, CeremonyInfo.class, "6");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Same lazy swap on text_; an empty String and an empty ByteString both read back as "".
        Object ref = text_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            text_ = s;
            return s;
        }
    }

    /**
     * <code>string text = 5;</code>
     */
    @Override
    public ByteString
    getTextBytes() {
        Object result = PatchProxy.apply(null, this, CeremonyInfo.class, "7");
        if (result != PatchProxyResult.class) {
            return (ByteString) result;
        }
        // The empty String maps to the empty ByteString, which is the case writeTo and
        // getSerializedSize test with isEmpty to skip field 5.
        Object ref = text_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            text_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <code>string link_url = 6;</code>
     */
    @Override
    public String getLinkUrl() {
        Object result = PatchProxy.apply(null, this, CeremonyInfo.class, "8");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Same lazy swap on linkUrl_; the field is never null, since every path that sets it
        // assigns a String or a ByteString.
        Object ref = linkUrl_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            linkUrl_ = s;
            return s;
        }
    }

    /**
     * <code>string link_url = 6;</code>
     */
    @Override
    public ByteString
    getLinkUrlBytes() {
        Object result = PatchProxy.apply(null, this, CeremonyInfo.class, "9");
        if (result != PatchProxyResult.class) {
            return (ByteString) result;
        }
        // The ByteString cached here is what writeTo passes to writeString for field 6.
        Object ref = linkUrl_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            linkUrl_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public final boolean isInitialized() {
        // The message has no required fields, so there is nothing to check: an unset cache (-1) is
        // set to 1 and true is returned, and this method never writes 0.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // A true result from applyVoidOneRefs means the hook handled the call and nothing is
        // written here.
        if (PatchProxy.applyVoidOneRefs(output, this, CeremonyInfo.class, "10")) {
            return;
        }
        // Proto3 rule: default values (false, 0, empty string) are not written, so an all-default
        // message serialises to nothing but its unknown fields; fields go out in field-number
        // order.
        if (show_ != false) {
            output.writeBool(1, show_);
        }
        if (score_ != 0L) {
            output.writeInt64(2, score_);
        }
        // getStyleImageBytes both tests for emptiness and caches the ByteString in styleImage_, so
        // writeString then receives bytes and does not encode again.
        if (!getStyleImageBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, styleImage_);
        }
        if (!getTextColorBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, textColor_);
        }
        if (!getTextBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, text_);
        }
        if (!getLinkUrlBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 6, linkUrl_);
        }
        // Unknown fields captured while parsing are written last, so they survive a
        // parse-and-write round trip.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object result = PatchProxy.apply(null, this, CeremonyInfo.class, "11");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // memoizedSize starts at -1 in the superclass; once computed, the size is reused on every
        // later call.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // Worked example: show=true adds 2 (tag byte plus one byte), score=300 adds 3 (tag byte
        // plus a two-byte varint), and text "abc" adds 5 (tag byte, length byte, three bytes),
        // giving 10.
        if (show_ != false) {
            size += CodedOutputStream.computeBoolSize(1, show_);
        }
        // A negative score costs 11 bytes: one tag byte plus a ten-byte varint.
        if (score_ != 0L) {
            size += CodedOutputStream.computeInt64Size(2, score_);
        }
        if (!getStyleImageBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, styleImage_);
        }
        if (!getTextColorBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, textColor_);
        }
        if (!getTextBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(5, text_);
        }
        if (!getLinkUrlBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(6, linkUrl_);
        }
        // The same skip conditions as writeTo apply here, so the total matches the number of bytes
        // writeTo emits.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object result = PatchProxy.applyOneRefs(obj, this, CeremonyInfo.class, "12");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        // Identity short-cut; objects of any other class fall back to the superclass comparison.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CeremonyInfo)) {
            return super.equals(obj);
        }
        CeremonyInfo other = (CeremonyInfo) obj;

        // Strings are compared through the getters, so a field cached as a ByteString in one
        // message and as a String in the other still compares equal; unknown fields must match
        // too, so messages differing only in unrecognised data are unequal.
        return ((((((getShow()
                == other.getShow())
                && (getScore()
                == other.getScore()))
                && getStyleImage()
                .equals(other.getStyleImage()))
                && getTextColor()
                .equals(other.getTextColor()))
                && getText()
                .equals(other.getText()))
                && getLinkUrl()
                .equals(other.getLinkUrl()))
                && unknownFields.equals(other.unknownFields);
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, CeremonyInfo.class, "13");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // A memoizedHashCode of 0 means not yet computed; a hash that itself comes out as 0 is
        // recomputed on each call but stays correct.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts from the descriptor's hash, folds in each field number and value with fixed
        // multipliers, and adds the unknown fields last; it reads the same getters as equals, so
        // equal messages hash alike.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + SHOW_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getShow());
        hash = (37 * hash) + SCORE_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getScore());
        hash = (37 * hash) + STYLE_IMAGE_FIELD_NUMBER;
        hash = (53 * hash) + getStyleImage().hashCode();
        hash = (37 * hash) + TEXT_COLOR_FIELD_NUMBER;
        hash = (53 * hash) + getTextColor().hashCode();
        hash = (37 * hash) + TEXT_FIELD_NUMBER;
        hash = (53 * hash) + getText().hashCode();
        hash = (37 * hash) + LINK_URL_FIELD_NUMBER;
        hash = (53 * hash) + getLinkUrl().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static CeremonyInfo parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        // Parses the whole buffer as one message; an empty buffer yields a message equal to the
        // default instance, because readTag returns 0 at once.
        Object result = PatchProxy.applyOneRefs(data, null, CeremonyInfo.class, "14");
        if (result != PatchProxyResult.class) {
            return (CeremonyInfo) result;
        }
        return PARSER.parseFrom(data);
    }

    public static CeremonyInfo parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Registry overloads pass extensionRegistry through to the stream constructor, which
        // throws NullPointerException if it is null.
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CeremonyInfo.class, "15");
        if (result != PatchProxyResult.class) {
            return (CeremonyInfo) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static CeremonyInfo parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, CeremonyInfo.class, "16");
        if (result != PatchProxyResult.class) {
            return (CeremonyInfo) result;
        }
        return PARSER.parseFrom(data);
    }

    public static CeremonyInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CeremonyInfo.class, "17");
        if (result != PatchProxyResult.class) {
            return (CeremonyInfo) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static CeremonyInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        // A byte array that stops in the middle of a field fails with
        // InvalidProtocolBufferException instead of returning a partial message.
        Object result = PatchProxy.applyOneRefs(data, null, CeremonyInfo.class, "18");
        if (result != PatchProxyResult.class) {
            return (CeremonyInfo) result;
        }
        return PARSER.parseFrom(data);
    }

    public static CeremonyInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CeremonyInfo.class, "19");
        if (result != PatchProxyResult.class) {
            return (CeremonyInfo) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static CeremonyInfo parseFrom(InputStream input)
            throws IOException {
        // Stream overloads go through parseWithIOException, which rethrows an IOException that the
        // stream constructor wrapped as the original IOException.
        Object result = PatchProxy.applyOneRefs(input, null, CeremonyInfo.class, "20");
        if (result != PatchProxyResult.class) {
            return (CeremonyInfo) result;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static CeremonyInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CeremonyInfo.class, "21");
        if (result != PatchProxyResult.class) {
            return (CeremonyInfo) result;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static CeremonyInfo parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix first and parses only that many bytes, so several messages
        // can be read back to back from one stream; it returns null if the stream is already at
        // its end.
        Object result = PatchProxy.applyOneRefs(input, null, CeremonyInfo.class, "22");
        if (result != PatchProxyResult.class) {
            return (CeremonyInfo) result;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static CeremonyInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CeremonyInfo.class, "23");
        if (result != PatchProxyResult.class) {
            return (CeremonyInfo) result;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static CeremonyInfo parseFrom(
            CodedInputStream input)
            throws IOException {
        // Parses from the caller's CodedInputStream up to its current limit or end of input.
        Object result = PatchProxy.applyOneRefs(input, null, CeremonyInfo.class, "24");
        if (result != PatchProxyResult.class) {
            return (CeremonyInfo) result;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static CeremonyInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CeremonyInfo.class, "25");
        if (result != PatchProxyResult.class) {
            return (CeremonyInfo) result;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object result = PatchProxy.apply(null, this, CeremonyInfo.class, "26");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Returns a fresh empty Builder, not one seeded from this message.
        return newBuilder();
    }

    public static Builder newBuilder() {
        Object result = PatchProxy.apply(null, null, CeremonyInfo.class, "27");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // DEFAULT_INSTANCE.toBuilder() takes the identity branch of toBuilder and returns an empty
        // Builder without merging.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(
            CeremonyInfo prototype) {
        Object result = PatchProxy.applyOneRefs(prototype, null, CeremonyInfo.class, "28");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Copies the prototype's non-default fields into a fresh Builder; mergeFrom(CeremonyInfo)
        // decides which values carry over.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object result = PatchProxy.apply(null, this, CeremonyInfo.class, "29");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Merging the default instance would copy nothing, so it gets a plain new Builder; any
        // other message is merged in.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object result = PatchProxy.applyOneRefs(parent, this, CeremonyInfo.class, "30");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // The parent is passed to the superclass, so onChanged calls on this builder are reported
        // to the builder that owns it.
        Builder builder = new Builder(parent);
        return builder;
    }

    public static CeremonyInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<CeremonyInfo> parser() {
        return PARSER;
    }

    @Override
    public Parser<CeremonyInfo> getParserForType() {
        return PARSER;
    }

    @Override
    public CeremonyInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Mutable counterpart of the message with the same six fields and defaults; values set here
     * are copied into a new CeremonyInfo by buildPartial, and each setter calls onChanged after
     * storing its value.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            CeremonyInfoOrBuilder {
        /**
         * String fields hold a String or a ByteString, as in the message; buildPartial copies
         * whichever form is current.
         */
        public Object linkUrl_ = "";
        public long score_;
        public Object styleImage_ = "";
        public Object textColor_ = "";
        public Object text_ = "";
        public boolean show_;

        /**
         * Private: instances come from newBuilder, toBuilder or newBuilderForType.
         */
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseKlinkMsgProto.ceremonyInfoDescriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object result = PatchProxy.apply(null, this, Builder.class, "1");
            if (result != PatchProxyResult.class) {
                return (FieldAccessorTable) result;
            }
            return HisenseKlinkMsgProto.ceremonyInfoFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            CeremonyInfo.class, CeremonyInfo.Builder.class);
        }

        public final void maybeForceBuilderInitialization() {
            // The message has no nested message fields and the alwaysUseFieldBuilders branch body
            // is empty, so apart from the hook the call changes nothing.
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            Object result = PatchProxy.apply(null, this, Builder.class, "3");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // super.clear resets the unknown fields; the lines below restore the same defaults as
            // the message's no-argument constructor.
            super.clear();
            show_ = false;

            score_ = 0L;

            styleImage_ = "";

            textColor_ = "";

            text_ = "";

            linkUrl_ = "";

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseKlinkMsgProto.ceremonyInfoDescriptor;
        }

        @Override
        public CeremonyInfo getDefaultInstanceForType() {
            Object result = PatchProxy.apply(null, this, Builder.class, "4");
            if (result != PatchProxyResult.class) {
                return (CeremonyInfo) result;
            }
            return CeremonyInfo.getDefaultInstance();
        }

        @Override
        public CeremonyInfo build() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (CeremonyInfo) proxyResult;
            }
            // The isInitialized check cannot fail, since it returns true for any field values, so
            // build and buildPartial give the same result.
            CeremonyInfo result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public CeremonyInfo buildPartial() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (CeremonyInfo) proxyResult;
            }
            // The new message shares the builder's String or ByteString objects; both types are
            // immutable, so later setter calls on this builder only replace references and leave
            // the built message unchanged.
            CeremonyInfo result = new CeremonyInfo(this);
            result.show_ = show_;
            result.score_ = score_;
            result.styleImage_ = styleImage_;
            result.textColor_ = textColor_;
            result.text_ = text_;
            result.linkUrl_ = linkUrl_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object result = PatchProxy.apply(null, this, Builder.class, "7");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Reflective setters defer to the superclass, which finds the field through the
            // accessor table returned by internalGetFieldAccessorTable.
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object result = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object result = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            // Here the hook is only consulted when PatchProxy.isSupport reports support for
            // Builder; otherwise the call goes straight to the superclass.
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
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
            Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // A CeremonyInfo takes the typed field-by-field merge below; any other Message goes
            // through the superclass's descriptor-based merge.
            if (other instanceof CeremonyInfo) {
                return mergeFrom((CeremonyInfo) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(CeremonyInfo other) {
            Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Merging the shared default instance returns at once, before any onChanged call.
            if (other == CeremonyInfo.getDefaultInstance())
                return this;
            // Only non-default values overwrite: merging a message with show=false, score 0 or an
            // empty string leaves this builder's value alone. For example, a builder score of 5
            // merged with score 0 stays 5, and merged with score 7 becomes 7.
            if (other.getShow() != false) {
                setShow(other.getShow());
            }
            if (other.getScore() != 0L) {
                setScore(other.getScore());
            }
            if (!other.getStyleImage().isEmpty()) {
                // The raw field object is copied, so the builder may now hold the other message's
                // ByteString; it is converted only when a getter asks for the other form.
                styleImage_ = other.styleImage_;
                onChanged();
            }
            if (!other.getTextColor().isEmpty()) {
                textColor_ = other.textColor_;
                onChanged();
            }
            if (!other.getText().isEmpty()) {
                text_ = other.text_;
                onChanged();
            }
            if (!other.getLinkUrl().isEmpty()) {
                linkUrl_ = other.linkUrl_;
                onChanged();
            }
            // Unknown fields are merged, not replaced, and onChanged runs even when no field
            // changed.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so every builder state counts as buildable.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            CeremonyInfo parsedMessage = null;
            try {
                // On a parse error the finally block still merges the partial message attached by
                // the stream constructor, so fields read before the failure stay in this builder;
                // then the original IOException is unwrapped and rethrown.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (CeremonyInfo) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public boolean getShow() {
            return show_;
        }

        public Builder setShow(boolean value) {
            // setShow and setScore consult the hook only after PatchProxy.isSupport, passing the
            // primitive argument boxed.
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }

            show_ = value;
            onChanged();
            return this;
        }

        public Builder clearShow() {
            Object result = PatchProxy.apply(null, this, Builder.class, "17");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            // Resets to the proto3 default, which writeTo then leaves out.
            show_ = false;
            onChanged();
            return this;
        }

        @Override
        public long getScore() {
            return score_;
        }

        public Builder setScore(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }

            // Any long is stored as given; 0 is written to no bytes and so cannot be told apart
            // from unset after a round trip.
            score_ = value;
            onChanged();
            return this;
        }

        public Builder clearScore() {
            Object result = PatchProxy.apply(null, this, Builder.class, "19");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            score_ = 0L;
            onChanged();
            return this;
        }

        @Override
        public String getStyleImage() {
            Object result = PatchProxy.apply(null, this, Builder.class, "20");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
            // A ByteString here comes from setStyleImageBytes, mergeFrom or an earlier
            // getStyleImageBytes call; it is decoded as UTF-8 and the String is cached.
            Object ref = styleImage_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                styleImage_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        public Builder setStyleImage(
                String value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Null is rejected with NullPointerException before the field changes; clearStyleImage
            // is the way to reset to empty.
            if (value == null) {
                throw new NullPointerException();
            }

            styleImage_ = value;
            onChanged();
            return this;
        }

        @Override
        public ByteString
        getStyleImageBytes() {
            Object result = PatchProxy.apply(null, this, Builder.class, "21");
            if (result != PatchProxyResult.class) {
                return (ByteString) result;
            }
            // Encodes a String field to UTF-8 and keeps the ByteString, so buildPartial passes the
            // bytes form on to the message.
            Object ref = styleImage_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                styleImage_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public Builder setStyleImageBytes(
                ByteString value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "24");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // checkByteStringIsUtf8 rejects bytes that are not valid UTF-8 before they are stored,
            // so the later decoding in getStyleImage and the message getters only sees valid text.
            checkByteStringIsUtf8(value);

            styleImage_ = value;
            onChanged();
            return this;
        }

        public Builder clearStyleImage() {
            Object result = PatchProxy.apply(null, this, Builder.class, "23");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            // The default instance holds an empty string here, so this equals setStyleImage("").
            styleImage_ = getDefaultInstance().getStyleImage();
            onChanged();
            return this;
        }

        @Override
        public String getTextColor() {
            Object result = PatchProxy.apply(null, this, Builder.class, "25");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
            // Same decode-and-cache step as getStyleImage, applied to textColor_.
            Object ref = textColor_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                textColor_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        public Builder setTextColor(
                String value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "27");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Null check happens before assignment, so a failed call leaves textColor_ as it was.
            if (value == null) {
                throw new NullPointerException();
            }

            textColor_ = value;
            onChanged();
            return this;
        }

        @Override
        public ByteString
        getTextColorBytes() {
            Object result = PatchProxy.apply(null, this, Builder.class, "26");
            if (result != PatchProxyResult.class) {
                return (ByteString) result;
            }
            Object ref = textColor_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                textColor_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public Builder setTextColorBytes(
                ByteString value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "29");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Same UTF-8 check as setStyleImageBytes; invalid bytes never reach textColor_.
            checkByteStringIsUtf8(value);

            textColor_ = value;
            onChanged();
            return this;
        }

        public Builder clearTextColor() {
            Object result = PatchProxy.apply(null, this, Builder.class, "28");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            // Resets to the default instance's empty string, which writeTo skips.
            textColor_ = getDefaultInstance().getTextColor();
            onChanged();
            return this;
        }

        @Override
        public String getText() {
            Object result = PatchProxy.apply(null, this, Builder.class, "30");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
            // Same decode-and-cache step, applied to text_.
            Object ref = text_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                text_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        public Builder setText(
                String value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "32");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Rejects null; an empty string is accepted and serialises like a cleared field.
            if (value == null) {
                throw new NullPointerException();
            }

            text_ = value;
            onChanged();
            return this;
        }

        @Override
        public ByteString
        getTextBytes() {
            Object result = PatchProxy.apply(null, this, Builder.class, "31");
            if (result != PatchProxyResult.class) {
                return (ByteString) result;
            }
            Object ref = text_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                text_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public Builder setTextBytes(
                ByteString value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "34");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 is refused before text_ changes, so getText never decodes bad bytes
            // coming from this setter.
            checkByteStringIsUtf8(value);

            text_ = value;
            onChanged();
            return this;
        }

        public Builder clearText() {
            Object result = PatchProxy.apply(null, this, Builder.class, "33");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            // After this call getText returns "" and field 5 is no longer written.
            text_ = getDefaultInstance().getText();
            onChanged();
            return this;
        }

        @Override
        public String getLinkUrl() {
            Object result = PatchProxy.apply(null, this, Builder.class, "35");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
            // Same decode-and-cache step, applied to linkUrl_; the text is returned as stored,
            // with no URL checks.
            Object ref = linkUrl_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                linkUrl_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        public Builder setLinkUrl(
                String value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "37");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Rejects null; any other string, including an empty one, is stored unchanged.
            if (value == null) {
                throw new NullPointerException();
            }

            linkUrl_ = value;
            onChanged();
            return this;
        }

        @Override
        public ByteString
        getLinkUrlBytes() {
            Object result = PatchProxy.apply(null, this, Builder.class, "36");
            if (result != PatchProxyResult.class) {
                return (ByteString) result;
            }
            Object ref = linkUrl_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                linkUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public Builder setLinkUrlBytes(
                ByteString value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "39");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Same UTF-8 check as the other bytes setters, applied before linkUrl_ is replaced.
            checkByteStringIsUtf8(value);

            linkUrl_ = value;
            onChanged();
            return this;
        }

        public Builder clearLinkUrl() {
            Object result = PatchProxy.apply(null, this, Builder.class, "38");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            // Resets to the empty string from the default instance; field 6 is then left out of
            // writeTo.
            linkUrl_ = getDefaultInstance().getLinkUrl();
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "40");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Replaces the builder's unknown fields through the proto3 form of the superclass
            // setter.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "41");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Combines the given set with the builder's existing unknown fields;
            // mergeFrom(CeremonyInfo) calls this with the other message's unknown fields.
            return super.mergeUnknownFields(unknownFields);
        }

    }
}
