/*
 * Holds one record of six fields (five text fields and an int style) and converts it to and from
 * the protobuf binary wire format. Bytes reach the private parsing constructor through PARSER,
 * which the static parseFrom and parseDelimitedFrom overloads and
 * Builder.mergeFrom(CodedInputStream) all call; writeTo and getSerializedSize go the other way and
 * must agree on which fields they skip. Instances are made by the nested Builder, which keeps its
 * own mutable copies of the six fields and copies them into a new message in buildPartial. Each
 * text field, in both classes, holds either a String or a UTF-8 ByteString, and the getters swap
 * one form for the other on demand and cache the result in the field. Nearly every method first
 * asks PatchProxy for a replacement result and returns it whenever the answer is not the
 * PatchProxyResult.class marker.
 */
package com.kwai.hisense.live.proto.common;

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
 * Shares its getters with Builder through RoomBottomBannerInfoOrBuilder; the memoizedSize and
 * memoizedHashCode caches inherited from GeneratedMessageV3 assume the field values stop changing
 * once the message is constructed.
 */
public final class RoomBottomBannerInfo extends
        GeneratedMessageV3 implements
        RoomBottomBannerInfoOrBuilder {
    public static final long serialVersionUID = 0L;

    // Use RoomBottomBannerInfo.newBuilder() to construct.
    private RoomBottomBannerInfo(GeneratedMessageV3.Builder<?> builder) {
        // Called only from Builder.buildPartial, which fills in the six fields after this call
        // returns; the superclass constructor takes the unknown fields from the builder passed in.
        super(builder);
    }

    /**
     * Sets every field to its protobuf default, the empty string for the text fields and zero for
     * style; DEFAULT_INSTANCE and the parsing constructor both start from this state, so a field
     * absent from the input reads as these values rather than null.
     */
    public RoomBottomBannerInfo() {
        bannerId_ = "";
        style_ = 0;
        background_ = "";
        bannerDetail_ = "";
        linkUrl_ = "";
        minVersion_ = "";
    }

    /**
     * Unrecognised fields kept by the parsing constructor so that writeTo and equals can still
     * take them into account.
     */
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until the input ends and assigns each known field; a field number seen twice
     * keeps the last value, because each case simply overwrites the field.
     */
    private RoomBottomBannerInfo(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults come first, so any field missing from the input is left as empty string or
        // zero.
        this();
        // A null registry fails here with NullPointerException before any byte is read.
        Objects.requireNonNull(extensionRegistry);
        // Collects unrecognised fields as they arrive; it becomes the message's own set in the
        // finally block.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Each tag packs field number and wire type as number times 8 plus type:
                // banner_id, field 1 with length-delimited type 2, gives 1*8+2 = 10, and style,
                // field 2 with varint type 0, gives 2*8+0 = 16.
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 once the input is exhausted, which ends the loop normally.
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        // readStringRequireUtf8 rejects bytes that are not valid UTF-8 with
                        // InvalidProtocolBufferException, so after parsing the field holds a
                        // decoded String rather than a ByteString.
                        String s = input.readStringRequireUtf8();

                        bannerId_ = s;
                        break;
                    }
                    case 16: {

                        // Read as a varint; a negative style is encoded as a ten-byte varint and
                        // still decodes to the same int.
                        style_ = input.readInt32();
                        break;
                    }
                    // Tags 26, 34, 42 and 50 follow the same rule as tag 10 for fields 3 to 6,
                    // each length-delimited: 3*8+2 = 26, 4*8+2 = 34, 5*8+2 = 42, 6*8+2 = 50.
                    case 26: {
                        String s = input.readStringRequireUtf8();

                        background_ = s;
                        break;
                    }
                    case 34: {
                        String s = input.readStringRequireUtf8();

                        bannerDetail_ = s;
                        break;
                    }
                    case 42: {
                        String s = input.readStringRequireUtf8();

                        linkUrl_ = s;
                        break;
                    }
                    case 50: {
                        String s = input.readStringRequireUtf8();

                        minVersion_ = s;
                        break;
                    }
                    default: {
                        // Unknown tags are read and copied into unknownFields; a false result,
                        // which the library gives for an end-group tag, also stops the loop.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this partly filled message lets callers such as
            // Builder.mergeFrom(CodedInputStream) keep the fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are wrapped so this constructor throws only
            // InvalidProtocolBufferException, again carrying the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even a partial message keeps the unknown
            // fields gathered up to that point.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Returns the same descriptor as Builder.getDescriptor and Builder.getDescriptorForType, and
     * hashCode mixes its hash into every message hash.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return HisenseKlinkMsgProto.e1;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // PatchProxy.apply may hand back a replacement result; the PatchProxyResult.class marker
        // means none was supplied and the normal body below runs. Every guarded method in both
        // classes follows this pattern, with the string key telling the methods of each class
        // apart.
        Object o = PatchProxy.apply(null, this, RoomBottomBannerInfo.class, "1");
        if (o != PatchProxyResult.class) {
            return (FieldAccessorTable) o;
        }
        // Links the descriptor's fields to this class and Builder for reflective access;
        // ensureFieldAccessorsInitialized prepares the table on first use.
        return HisenseKlinkMsgProto.f1
                .ensureFieldAccessorsInitialized(
                        RoomBottomBannerInfo.class, Builder.class);
    }

    /**
     * Field numbers as they appear in each tag on the wire; hashCode mixes them in as well.
     */
    public static final int BANNER_ID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString with the same text; volatile so that a form cached by
     * one thread's getter call is visible to other threads.
     */
    public volatile Object bannerId_;

    /**
     * <code>string banner_id = 1;</code>
     */
    @Override
    public String getBannerId() {
        Object o = PatchProxy.apply(null, this, RoomBottomBannerInfo.class, "2");
        if (o != PatchProxyResult.class) {
            return (String) o;
        }
        // Read once into a local so the type test and the cast act on the same object even if
        // another thread swaps the field in between.
        Object ref = bannerId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            // Decodes and stores the String so later calls skip the conversion; the parsing
            // constructor and the checked Builder byte setters only ever put valid UTF-8 here.
            String s = bs.toStringUtf8();
            bannerId_ = s;
            return s;
        }
    }

    /**
     * <code>string banner_id = 1;</code>
     */
    @Override
    public ByteString
    getBannerIdBytes() {
        Object o = PatchProxy.apply(null, this, RoomBottomBannerInfo.class, "3");
        if (o != PatchProxyResult.class) {
            return (ByteString) o;
        }
        Object ref = bannerId_;
        // Encodes to UTF-8 once and caches the ByteString; writeTo and getSerializedSize call this
        // getter for their emptiness tests, so after serialising, the field holds the ByteString
        // form.
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            bannerId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Unlike the text fields, style is a plain int; zero is both its default and the value writeTo
     * leaves out.
     */
    public static final int STYLE_FIELD_NUMBER = 2;
    public int style_;

    /**
     * <pre>
     *展示样式
     * </pre>
     *
     * <code>int32 style = 2;</code>
     */
    @Override
    public int getStyle() {
        return style_;
    }

    public static final int BACKGROUND_FIELD_NUMBER = 3;
    public volatile Object background_;

    /**
     * <code>string background = 3;</code>
     */
    @Override
    public String getBackground() {
        // Same decode-and-cache steps as getBannerId, applied to field 3.
        Object o = PatchProxy.apply(null, this, RoomBottomBannerInfo.class, "4");
        if (o != PatchProxyResult.class) {
            return (String) o;
        }
        Object ref = background_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            background_ = s;
            return s;
        }
    }

    /**
     * <code>string background = 3;</code>
     */
    @Override
    public ByteString
    getBackgroundBytes() {
        Object o = PatchProxy.apply(null, this, RoomBottomBannerInfo.class, "5");
        if (o != PatchProxyResult.class) {
            return (ByteString) o;
        }
        Object ref = background_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            background_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int BANNER_DETAIL_FIELD_NUMBER = 4;
    public volatile Object bannerDetail_;

    /**
     * <code>string banner_detail = 4;</code>
     */
    @Override
    public String getBannerDetail() {
        Object o = PatchProxy.apply(null, this, RoomBottomBannerInfo.class, "6");
        if (o != PatchProxyResult.class) {
            return (String) o;
        }
        Object ref = bannerDetail_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            bannerDetail_ = s;
            return s;
        }
    }

    /**
     * <code>string banner_detail = 4;</code>
     */
    @Override
    public ByteString
    getBannerDetailBytes() {
        Object o = PatchProxy.apply(null, this, RoomBottomBannerInfo.class, "7");
        if (o != PatchProxyResult.class) {
            return (ByteString) o;
        }
        Object ref = bannerDetail_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            bannerDetail_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int LINK_URL_FIELD_NUMBER = 5;
    public volatile Object linkUrl_;

    /**
     * <code>string link_url = 5;</code>
     */
    @Override
    public String getLinkUrl() {
        Object o = PatchProxy.apply(null, this, RoomBottomBannerInfo.class, "8");
        if (o != PatchProxyResult.class) {
            return (String) o;
        }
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
     * <code>string link_url = 5;</code>
     */
    @Override
    public ByteString
    getLinkUrlBytes() {
        Object o = PatchProxy.apply(null, this, RoomBottomBannerInfo.class, "9");
        if (o != PatchProxyResult.class) {
            return (ByteString) o;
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

    public static final int MIN_VERSION_FIELD_NUMBER = 6;
    public volatile Object minVersion_;

    /**
     * <code>string min_version = 6;</code>
     */
    @Override
    public String getMinVersion() {
        Object o = PatchProxy.apply(null, this, RoomBottomBannerInfo.class, "10");
        if (o != PatchProxyResult.class) {
            return (String) o;
        }
        Object ref = minVersion_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            minVersion_ = s;
            return s;
        }
    }

    /**
     * <code>string min_version = 6;</code>
     */
    @Override
    public ByteString
    getMinVersionBytes() {
        Object o = PatchProxy.apply(null, this, RoomBottomBannerInfo.class, "11");
        if (o != PatchProxyResult.class) {
            return (ByteString) o;
        }
        Object ref = minVersion_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            minVersion_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Tri-state cache read by isInitialized: -1 means not yet checked, 1 means initialised, 0
     * means not initialised.
     */
    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        // No field here is required, so the first check stores 1 and returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // applyVoidOneRefs returns true when a replacement ran, in which case nothing further is
        // written here.
        if (PatchProxy.applyVoidOneRefs(output, this, RoomBottomBannerInfo.class, "12")) {
            return;
        }
        // Fields go out in number order 1 to 6, and any field equal to its default, empty text or
        // zero style, is left out entirely, matching how getSerializedSize counts them; the bytes
        // getter is used for the test so writeString receives the cached ByteString.
        if (!getBannerIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, bannerId_);
        }
        if (style_ != 0) {
            output.writeInt32(2, style_);
        }
        if (!getBackgroundBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, background_);
        }
        if (!getBannerDetailBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, bannerDetail_);
        }
        if (!getLinkUrlBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, linkUrl_);
        }
        if (!getMinVersionBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 6, minVersion_);
        }
        // Unknown fields from parsing are appended after the known ones, so a parse and write
        // round trip keeps them.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object o = PatchProxy.apply(null, this, RoomBottomBannerInfo.class, "13");
        if (o != PatchProxyResult.class) {
            return ((Number) o).intValue();
        }
        // memoizedSize of -1 means not yet computed; afterwards the cached value is returned
        // unchanged, which is correct only while the fields stay as they were.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        // Each present field costs its tag plus its payload: a bannerId of "ab" adds 1 tag byte, 1
        // length byte and 2 data bytes for 4 in all, and style 5 adds 1 tag byte and 1 value byte
        // for 2.
        size = 0;
        if (!getBannerIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, bannerId_);
        }
        if (style_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(2, style_);
        }
        if (!getBackgroundBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, background_);
        }
        if (!getBannerDetailBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, bannerDetail_);
        }
        if (!getLinkUrlBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(5, linkUrl_);
        }
        if (!getMinVersionBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(6, minVersion_);
        }
        size += unknownFields.getSerializedSize();
        // Cached so later calls return at the early exit above.
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object o = PatchProxy.applyOneRefs(obj, this, RoomBottomBannerInfo.class, "14");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // The same reference is equal without comparing any field.
        if (obj == this) {
            return true;
        }
        // Any other type is handed to the superclass comparison rather than answered false here.
        if (!(obj instanceof RoomBottomBannerInfo)) {
            return super.equals(obj);
        }
        RoomBottomBannerInfo other = (RoomBottomBannerInfo) obj;

        // Compares through the getters, so a String and a ByteString with the same text count as
        // equal, though the getters may convert and cache the stored form in either message.
        // Unknown fields must match too, so two messages with the same six values but different
        // unrecognised data are unequal.
        return getBannerId()
                .equals(other.getBannerId())
                && getStyle()
                == other.getStyle()
                && getBackground()
                .equals(other.getBackground())
                && getBannerDetail()
                .equals(other.getBannerDetail())
                && getLinkUrl()
                .equals(other.getLinkUrl())
                && getMinVersion()
                .equals(other.getMinVersion())
                && unknownFields.equals(other.unknownFields);
    }

    @Override
    public int hashCode() {
        Object o = PatchProxy.apply(null, this, RoomBottomBannerInfo.class, "15");
        if (o != PatchProxyResult.class) {
            return ((Number) o).intValue();
        }
        // Zero marks an uncomputed hash, so a message whose hash happens to be 0 is recomputed on
        // every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts at 41, mixes in the descriptor, then for each field adds its number after
        // multiplying by 37 and its value after multiplying by 53, and ends with the unknown
        // fields times 29; for style, a running value h becomes 53*(37*h + 2) + style. Every input
        // here is also compared in equals, so equal messages get equal hashes.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + BANNER_ID_FIELD_NUMBER;
        hash = (53 * hash) + getBannerId().hashCode();
        hash = (37 * hash) + STYLE_FIELD_NUMBER;
        hash = (53 * hash) + getStyle();
        hash = (37 * hash) + BACKGROUND_FIELD_NUMBER;
        hash = (53 * hash) + getBackground().hashCode();
        hash = (37 * hash) + BANNER_DETAIL_FIELD_NUMBER;
        hash = (53 * hash) + getBannerDetail().hashCode();
        hash = (37 * hash) + LINK_URL_FIELD_NUMBER;
        hash = (53 * hash) + getLinkUrl().hashCode();
        hash = (37 * hash) + MIN_VERSION_FIELD_NUMBER;
        hash = (53 * hash) + getMinVersion().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * The in-memory parseFrom overloads hand the data straight to PARSER, which reports malformed
     * bytes as InvalidProtocolBufferException.
     */
    public static RoomBottomBannerInfo parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyOneRefs(data, null, RoomBottomBannerInfo.class, "16");
        if (o != PatchProxyResult.class) {
            return (RoomBottomBannerInfo) o;
        }
        return PARSER.parseFrom(data);
    }

    public static RoomBottomBannerInfo parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomBottomBannerInfo.class, "17");
        if (o != PatchProxyResult.class) {
            return (RoomBottomBannerInfo) o;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RoomBottomBannerInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyOneRefs(data, null, RoomBottomBannerInfo.class, "18");
        if (o != PatchProxyResult.class) {
            return (RoomBottomBannerInfo) o;
        }
        return PARSER.parseFrom(data);
    }

    public static RoomBottomBannerInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomBottomBannerInfo.class, "19");
        if (o != PatchProxyResult.class) {
            return (RoomBottomBannerInfo) o;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RoomBottomBannerInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyOneRefs(data, null, RoomBottomBannerInfo.class, "20");
        if (o != PatchProxyResult.class) {
            return (RoomBottomBannerInfo) o;
        }
        return PARSER.parseFrom(data);
    }

    public static RoomBottomBannerInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomBottomBannerInfo.class, "21");
        if (o != PatchProxyResult.class) {
            return (RoomBottomBannerInfo) o;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RoomBottomBannerInfo parseFrom(InputStream input)
            throws IOException {
        Object o = PatchProxy.applyOneRefs(input, null, RoomBottomBannerInfo.class, "22");
        if (o != PatchProxyResult.class) {
            return (RoomBottomBannerInfo) o;
        }
        // parseWithIOException lets an I/O failure of the stream surface as an IOException instead
        // of a parse error.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static RoomBottomBannerInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomBottomBannerInfo.class, "23");
        if (o != PatchProxyResult.class) {
            return (RoomBottomBannerInfo) o;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and parses only that many bytes, so several messages can
     * sit back to back in one stream.
     */
    public static RoomBottomBannerInfo parseDelimitedFrom(InputStream input)
            throws IOException {
        Object o = PatchProxy.applyOneRefs(input, null, RoomBottomBannerInfo.class, "24");
        if (o != PatchProxyResult.class) {
            return (RoomBottomBannerInfo) o;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static RoomBottomBannerInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomBottomBannerInfo.class, "25");
        if (o != PatchProxyResult.class) {
            return (RoomBottomBannerInfo) o;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static RoomBottomBannerInfo parseFrom(
            CodedInputStream input)
            throws IOException {
        Object o = PatchProxy.applyOneRefs(input, null, RoomBottomBannerInfo.class, "26");
        if (o != PatchProxyResult.class) {
            return (RoomBottomBannerInfo) o;
        }
        // Parses from the stream's current position until tag 0, as described for the parsing
        // constructor.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static RoomBottomBannerInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomBottomBannerInfo.class, "27");
        if (o != PatchProxyResult.class) {
            return (RoomBottomBannerInfo) o;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object o = PatchProxy.apply(null, this, RoomBottomBannerInfo.class, "28");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        // Gives a fresh, empty builder; the current message's values are not carried over, unlike
        // toBuilder.
        return newBuilder();
    }

    public static Builder newBuilder() {
        Object o = PatchProxy.apply(null, null, RoomBottomBannerInfo.class, "29");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        // DEFAULT_INSTANCE.toBuilder() takes the short path in toBuilder and returns an empty
        // Builder without a merge.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(RoomBottomBannerInfo prototype) {
        Object o = PatchProxy.applyOneRefs(prototype, null, RoomBottomBannerInfo.class, "30");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        // Only the prototype's non-default fields and its unknown fields reach the builder,
        // following the typed Builder.mergeFrom.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object o = PatchProxy.apply(null, this, RoomBottomBannerInfo.class, "31");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        // The default instance has nothing to merge, so it skips mergeFrom; any other message is
        // copied in field by field.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object o = PatchProxy.applyOneRefs(parent, this, RoomBottomBannerInfo.class, "32");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        // The parent goes to the superclass, which uses it to report this builder's changes to the
        // enclosing builder.
        Builder builder = new Builder(parent);
        return builder;
    }


    /**
     * Mutable counterpart holding the six fields with the same types and defaults; setters
     * validate and mark the builder changed, and build or buildPartial copy the current values
     * into a new message.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            RoomBottomBannerInfoOrBuilder {
        /**
         * Same descriptor as the message's getDescriptor.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseKlinkMsgProto.e1;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object o = PatchProxy.apply(null, this, Builder.class, "1");
            if (o != PatchProxyResult.class) {
                return (FieldAccessorTable) o;
            }
            return HisenseKlinkMsgProto.f1
                    .ensureFieldAccessorsInitialized(
                            RoomBottomBannerInfo.class, Builder.class);
        }

        /**
         * Starts from the field initialisers: empty strings and zero style.
         */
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
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            Object o = PatchProxy.apply(null, this, Builder.class, "3");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // super.clear empties the builder's unknown fields; the six fields are then reset to
            // the same defaults as the message's no-argument constructor.
            super.clear();
            bannerId_ = "";

            style_ = 0;

            background_ = "";

            bannerDetail_ = "";

            linkUrl_ = "";

            minVersion_ = "";

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseKlinkMsgProto.e1;
        }

        @Override
        public RoomBottomBannerInfo getDefaultInstanceForType() {
            Object o = PatchProxy.apply(null, this, Builder.class, "4");
            if (o != PatchProxyResult.class) {
                return (RoomBottomBannerInfo) o;
            }
            // Returns the shared DEFAULT_INSTANCE.
            return RoomBottomBannerInfo.getDefaultInstance();
        }

        @Override
        public RoomBottomBannerInfo build() {
            Object o = PatchProxy.apply(null, this, Builder.class, "5");
            if (o != PatchProxyResult.class) {
                return (RoomBottomBannerInfo) o;
            }
            RoomBottomBannerInfo result = buildPartial();
            // A fresh result has memoizedIsInitialized at -1, and isInitialized then stores 1 and
            // returns true, so this check passes and no exception is thrown.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public RoomBottomBannerInfo buildPartial() {
            Object o = PatchProxy.apply(null, this, Builder.class, "6");
            if (o != PatchProxyResult.class) {
                return (RoomBottomBannerInfo) o;
            }
            // The private constructor takes the builder's unknown fields; the six values are then
            // copied by reference, in whichever String or ByteString form they currently have.
            RoomBottomBannerInfo result = new RoomBottomBannerInfo(this);
            result.bannerId_ = bannerId_;
            result.style_ = style_;
            result.background_ = background_;
            result.bannerDetail_ = bannerDetail_;
            result.linkUrl_ = linkUrl_;
            result.minVersion_ = minVersion_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object o = PatchProxy.apply(null, this, Builder.class, "7");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // Copies this builder through the superclass.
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
            // Reflective setters resolve the field through internalGetFieldAccessorTable and reach
            // the typed setters such as setBannerId.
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
            // The patch lookup runs only when PatchProxy.isSupport reports support for Builder;
            // otherwise the superclass handles the call directly.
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
            // A message of this exact type takes the typed merge below; any other Message goes
            // through the superclass's reflective merge.
            if (other instanceof RoomBottomBannerInfo) {
                return mergeFrom((RoomBottomBannerInfo) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(RoomBottomBannerInfo other) {
            Object o = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // Merging the default instance changes nothing, so it returns early without calling
            // onChanged.
            if (other == RoomBottomBannerInfo.getDefaultInstance()) {
                return this;
            }
            // A field is overwritten only when the other message's value is non-default, so a
            // merge cannot reset a field to empty: merging bannerId "" into a builder holding "a"
            // leaves "a". The stored object is shared as it is, String or ByteString.
            if (!other.getBannerId().isEmpty()) {
                bannerId_ = other.bannerId_;
                onChanged();
            }
            // Goes through setStyle, so the patch hook for setStyle also applies during merges.
            if (other.getStyle() != 0) {
                setStyle(other.getStyle());
            }
            if (!other.getBackground().isEmpty()) {
                background_ = other.background_;
                onChanged();
            }
            if (!other.getBannerDetail().isEmpty()) {
                bannerDetail_ = other.bannerDetail_;
                onChanged();
            }
            if (!other.getLinkUrl().isEmpty()) {
                linkUrl_ = other.linkUrl_;
                onChanged();
            }
            if (!other.getMinVersion().isEmpty()) {
                minVersion_ = other.minVersion_;
                onChanged();
            }
            // Unknown fields are combined, not replaced; onChanged runs at the end even when no
            // known field differed.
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
            // A whole message is parsed first and merged afterwards, so on success this builder
            // changes only under the typed mergeFrom rules.
            RoomBottomBannerInfo parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the partly read message is taken from the exception; the
                // finally block merges it before the error propagates, so fields read before the
                // failure stay in this builder.
                parsedMessage = (RoomBottomBannerInfo) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when the failure came from
                // the stream, and otherwise the parse exception itself.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Starts as an empty String and holds a String or ByteString like the message's field, but
         * is not volatile, so it gives no cross-thread visibility for the cached form.
         */
        public Object bannerId_ = "";

        /**
         * <code>string banner_id = 1;</code>
         */
        @Override
        public String getBannerId() {
            Object o = PatchProxy.apply(null, this, Builder.class, "16");
            if (o != PatchProxyResult.class) {
                return (String) o;
            }
            Object ref = bannerId_;
            // Same decode-and-cache as the message getter, with the two branches in the opposite
            // order.
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                bannerId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string banner_id = 1;</code>
         */
        @Override
        public ByteString
        getBannerIdBytes() {
            Object o = PatchProxy.apply(null, this, Builder.class, "17");
            if (o != PatchProxyResult.class) {
                return (ByteString) o;
            }
            Object ref = bannerId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                bannerId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string banner_id = 1;</code>
         */
        public Builder setBannerId(
                String value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // Null is refused up front because a proto3 string has no null state; clearBannerId
            // restores the empty default instead.
            if (value == null) {
                throw new NullPointerException();
            }

            bannerId_ = value;
            // onChanged tells the superclass the builder was modified, which matters when this
            // builder belongs to a parent.
            onChanged();
            return this;
        }

        /**
         * <code>string banner_id = 1;</code>
         */
        public Builder clearBannerId() {
            Object o = PatchProxy.apply(null, this, Builder.class, "19");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            // The default instance's value is the empty string set by its constructor.
            bannerId_ = getDefaultInstance().getBannerId();
            onChanged();
            return this;
        }

        /**
         * <code>string banner_id = 1;</code>
         */
        public Builder setBannerIdBytes(
                ByteString value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are refused here, so a ByteString stored through this
            // setter decodes cleanly in getBannerId.
            checkByteStringIsUtf8(value);

            bannerId_ = value;
            onChanged();
            return this;
        }

        /**
         * Plain int defaulting to zero, which is also the value writeTo leaves out.
         */
        public int style_;

        /**
         * <pre>
         *展示样式
         * </pre>
         *
         * <code>int32 style = 2;</code>
         */
        @Override
        public int getStyle() {
            return style_;
        }

        /**
         * <pre>
         *展示样式
         * </pre>
         *
         * <code>int32 style = 2;</code>
         */
        public Builder setStyle(int value) {
            // The int argument is boxed for the patch lookup, which runs only when
            // PatchProxy.isSupport allows it for Builder.
            if (PatchProxy.isSupport(Builder.class)) {
                Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "21");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }

            style_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *展示样式
         * </pre>
         *
         * <code>int32 style = 2;</code>
         */
        public Builder clearStyle() {
            Object o = PatchProxy.apply(null, this, Builder.class, "22");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            style_ = 0;
            onChanged();
            return this;
        }

        /**
         * Text fields 3 to 6 below repeat the bannerId_ pattern: String-or-ByteString storage,
         * null-refusing setters, UTF-8-checked byte setters, and clear methods that restore the
         * empty default.
         */
        public Object background_ = "";

        /**
         * <code>string background = 3;</code>
         */
        @Override
        public String getBackground() {
            Object o = PatchProxy.apply(null, this, Builder.class, "23");
            if (o != PatchProxyResult.class) {
                return (String) o;
            }
            Object ref = background_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                background_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string background = 3;</code>
         */
        @Override
        public ByteString
        getBackgroundBytes() {
            Object o = PatchProxy.apply(null, this, Builder.class, "24");
            if (o != PatchProxyResult.class) {
                return (ByteString) o;
            }
            Object ref = background_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                background_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string background = 3;</code>
         */
        public Builder setBackground(
                String value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                throw new NullPointerException();
            }

            background_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string background = 3;</code>
         */
        public Builder clearBackground() {
            Object o = PatchProxy.apply(null, this, Builder.class, "26");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            background_ = getDefaultInstance().getBackground();
            onChanged();
            return this;
        }

        /**
         * <code>string background = 3;</code>
         */
        public Builder setBackgroundBytes(
                ByteString value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "27");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // As in setBannerIdBytes, bytes that are not valid UTF-8 are refused before being
            // stored.
            checkByteStringIsUtf8(value);

            background_ = value;
            onChanged();
            return this;
        }

        public Object bannerDetail_ = "";

        /**
         * <code>string banner_detail = 4;</code>
         */
        @Override
        public String getBannerDetail() {
            Object o = PatchProxy.apply(null, this, Builder.class, "28");
            if (o != PatchProxyResult.class) {
                return (String) o;
            }
            Object ref = bannerDetail_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                bannerDetail_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string banner_detail = 4;</code>
         */
        @Override
        public ByteString
        getBannerDetailBytes() {
            Object o = PatchProxy.apply(null, this, Builder.class, "29");
            if (o != PatchProxyResult.class) {
                return (ByteString) o;
            }
            Object ref = bannerDetail_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                bannerDetail_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string banner_detail = 4;</code>
         */
        public Builder setBannerDetail(
                String value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "30");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                throw new NullPointerException();
            }

            bannerDetail_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string banner_detail = 4;</code>
         */
        public Builder clearBannerDetail() {
            Object o = PatchProxy.apply(null, this, Builder.class, "31");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            bannerDetail_ = getDefaultInstance().getBannerDetail();
            onChanged();
            return this;
        }

        /**
         * <code>string banner_detail = 4;</code>
         */
        public Builder setBannerDetailBytes(
                ByteString value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "32");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Same UTF-8 check as the other byte setters, here for field 4.
            checkByteStringIsUtf8(value);

            bannerDetail_ = value;
            onChanged();
            return this;
        }

        public Object linkUrl_ = "";

        /**
         * <code>string link_url = 5;</code>
         */
        @Override
        public String getLinkUrl() {
            Object o = PatchProxy.apply(null, this, Builder.class, "33");
            if (o != PatchProxyResult.class) {
                return (String) o;
            }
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

        /**
         * <code>string link_url = 5;</code>
         */
        @Override
        public ByteString
        getLinkUrlBytes() {
            Object o = PatchProxy.apply(null, this, Builder.class, "34");
            if (o != PatchProxyResult.class) {
                return (ByteString) o;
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

        /**
         * <code>string link_url = 5;</code>
         */
        public Builder setLinkUrl(
                String value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "35");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                throw new NullPointerException();
            }

            linkUrl_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string link_url = 5;</code>
         */
        public Builder clearLinkUrl() {
            Object o = PatchProxy.apply(null, this, Builder.class, "36");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            linkUrl_ = getDefaultInstance().getLinkUrl();
            onChanged();
            return this;
        }

        /**
         * <code>string link_url = 5;</code>
         */
        public Builder setLinkUrlBytes(
                ByteString value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "37");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Same UTF-8 check, here for field 5.
            checkByteStringIsUtf8(value);

            linkUrl_ = value;
            onChanged();
            return this;
        }

        public Object minVersion_ = "";

        /**
         * <code>string min_version = 6;</code>
         */
        @Override
        public String getMinVersion() {
            Object o = PatchProxy.apply(null, this, Builder.class, "38");
            if (o != PatchProxyResult.class) {
                return (String) o;
            }
            Object ref = minVersion_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                minVersion_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string min_version = 6;</code>
         */
        @Override
        public ByteString
        getMinVersionBytes() {
            Object o = PatchProxy.apply(null, this, Builder.class, "39");
            if (o != PatchProxyResult.class) {
                return (ByteString) o;
            }
            Object ref = minVersion_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                minVersion_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string min_version = 6;</code>
         */
        public Builder setMinVersion(
                String value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "40");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                throw new NullPointerException();
            }

            minVersion_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string min_version = 6;</code>
         */
        public Builder clearMinVersion() {
            Object o = PatchProxy.apply(null, this, Builder.class, "41");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            minVersion_ = getDefaultInstance().getMinVersion();
            onChanged();
            return this;
        }

        /**
         * <code>string min_version = 6;</code>
         */
        public Builder setMinVersionBytes(
                ByteString value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "42");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Same UTF-8 check, here for field 6.
            checkByteStringIsUtf8(value);

            minVersion_ = value;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object o = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "43");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // setUnknownFieldsProto3 replaces the whole unknown set held by the builder.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object o = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "44");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // Merges into the existing unknown fields; the typed mergeFrom relies on this.
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Shared all-default message built with the no-argument constructor; toBuilder and the typed
     * mergeFrom compare against it by reference, and newBuilder starts from it.
     */
    public static final RoomBottomBannerInfo DEFAULT_INSTANCE =
            new RoomBottomBannerInfo();

    public static RoomBottomBannerInfo
    getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Single parser shared by every parseFrom overload, parser(), getParserForType and
     * Builder.mergeFrom; AbstractParser supplies the byte, buffer and stream entry points and
     * funnels them into parsePartialFrom.
     */
    public static final Parser<RoomBottomBannerInfo>
            PARSER = new AbstractParser<RoomBottomBannerInfo>() {
        @Override
        public RoomBottomBannerInfo parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (o != PatchProxyResult.class) {
                return (RoomBottomBannerInfo) o;
            }
            // Partial because only the wire format is checked here; the complete parse then checks
            // isInitialized, which passes for this message.
            return new RoomBottomBannerInfo(input, extensionRegistry);
        }
    };

    public static Parser<RoomBottomBannerInfo> parser() {
        // Static access to the same PARSER instance returned by getParserForType.
        return PARSER;
    }

    @Override
    public Parser<RoomBottomBannerInfo> getParserForType() {
        return PARSER;
    }

    @Override
    public RoomBottomBannerInfo getDefaultInstanceForType() {
        // Same shared instance as getDefaultInstance.
        return DEFAULT_INSTANCE;
    }
}
