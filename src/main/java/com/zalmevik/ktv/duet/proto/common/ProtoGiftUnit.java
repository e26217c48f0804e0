/*
 * Holds one gift record as a proto3 message of twelve fields (field numbers 1 to 10, 12 and 13)
 * and converts it to and from the protocol buffer wire format. Bytes come in through the static
 * parseFrom and parseDelimitedFrom methods, which hand off to PARSER, which runs the private
 * stream constructor. Bytes go out through writeTo, and getSerializedSize computes and caches
 * their length. New values are assembled in the nested Builder, whose buildPartial hands its
 * fields, including a read-only view of the kwaiZipUrls list, to a new message. String fields are
 * stored as Object and switch lazily between String and ByteString, keeping whichever form was
 * last requested, and many methods first ask PatchProxy for a replacement result.
 */
package com.zalmevik.ktv.duet.proto.common;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Instances come from Builder.buildPartial, from the stream constructor or as DEFAULT_INSTANCE.
 * Any field left at its proto3 default (0, 0L, false, empty string or empty list) is skipped by
 * writeTo and getSerializedSize, and mergeFrom treats it as "not set".
 */
public final class ProtoGiftUnit extends GeneratedMessageV3 implements
        ProtoGiftUnitOrBuilder {
    public static final long serialVersionUID = 0L;
    /**
     * Builder.buildPartial sets this to 0 on every new message; none of the message's own methods
     * read it.
     */
    public int bitField0_;

    // Use ProtoGiftUnit.newBuilder() to construct.
    private ProtoGiftUnit(GeneratedMessageV3.Builder<?> builder) {
        // The superclass constructor takes the builder's unknown fields; buildPartial copies every
        // declared field onto the result after this returns.
        super(builder);
    }

    /**
     * Sets every field to its default. DEFAULT_INSTANCE uses this, and the stream constructor
     * calls it first so that fields missing from the input keep these values. kwaiZipUrls_ starts
     * as the shared LazyStringArrayList.EMPTY, which cannot be added to, so the parser swaps in a
     * new list before appending.
     */
    public ProtoGiftUnit() {
        giftType_ = 0;
        icon_ = "";
        svga_ = "";
        name_ = "";
        price_ = 0;
        resType_ = 0;
        kwaiZipUrls_ = LazyStringArrayList.EMPTY;
        giftId_ = 0L;
        diamond_ = false;
        pathEffectImage_ = "";
        pagUrl_ = "";
        bgUrl_ = "";
    }

    private ProtoGiftUnit(CodedInputStream input,
                          ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults must be in place before the loop, because the loop only assigns fields whose
        // tags actually appear in the input.
        this();
        // A null registry is rejected before any byte is read, even though the loop only passes
        // the registry on to unknown-field handling.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Local flag: bit 0x40 set means kwaiZipUrls_ has already been replaced by a private
        // LazyStringArrayList for this parse, so later elements go into the same list.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Each tag is (field number << 3) | wire type, and readTag returns 0 once the
                // input is exhausted, which ends the loop. For example, field 2 with wire type 2
                // (length-delimited) gives (2 << 3) | 2 = 18.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 with wire type 0 (varint). If the same field appears more
                    // than once, the last value read wins, and this holds for every scalar and
                    // string case below.
                    case 8: {

                        giftType_ = input.readInt32();
                        break;
                    }
                    // Tag 18 is field 2, length-delimited. readStringRequireUtf8 throws
                    // InvalidProtocolBufferException on malformed UTF-8, so every string stored by
                    // this constructor is valid UTF-8, and the message getters later decode it
                    // without checking.
                    case 18: {
                        String s = input.readStringRequireUtf8();

                        icon_ = s;
                        break;
                    }
                    // Tag 26 is field 3, length-delimited UTF-8 text.
                    case 26: {
                        String s = input.readStringRequireUtf8();

                        svga_ = s;
                        break;
                    }
                    // Tag 34 is field 4, length-delimited UTF-8 text.
                    case 34: {
                        String s = input.readStringRequireUtf8();

                        name_ = s;
                        break;
                    }
                    // Tag 40 is field 5 as a varint. readInt32 accepts the 10-byte sign-extended
                    // form, so negative prices round-trip.
                    case 40: {

                        price_ = input.readInt32();
                        break;
                    }
                    // Tag 48 is field 6 as a varint.
                    case 48: {

                        resType_ = input.readInt32();
                        break;
                    }
                    // Tag 58 is field 7 ((7 << 3) | 2), a repeated string, and each occurrence
                    // appends one element. The first element replaces the shared empty list with a
                    // fresh one and sets bit 0x40, so three occurrences produce one list of three
                    // entries in wire order.
                    case 58: {
                        String s = input.readStringRequireUtf8();
                        if (!((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                            kwaiZipUrls_ = new LazyStringArrayList();
                            mutable_bitField0_ |= 0x00000040;
                        }
                        kwaiZipUrls_.add(s);
                        break;
                    }
                    // Tag 64 is field 8. readUInt64 returns the unsigned 64-bit value as a signed
                    // long, so a wire value of 2^63 reads back as Long.MIN_VALUE, and the bits are
                    // unchanged when written again.
                    case 64: {

                        giftId_ = input.readUInt64();
                        break;
                    }
                    // Tag 72 is field 9. Any nonzero varint reads as true.
                    case 72: {

                        diamond_ = input.readBool();
                        break;
                    }
                    // Tag 82 is field 10 ((10 << 3) | 2), length-delimited UTF-8 text.
                    case 82: {
                        String s = input.readStringRequireUtf8();

                        pathEffectImage_ = s;
                        break;
                    }
                    // Tag 98 is field 12 ((12 << 3) | 2), length-delimited UTF-8 text.
                    case 98: {
                        String s = input.readStringRequireUtf8();

                        pagUrl_ = s;
                        break;
                    }
                    // Tag 106 is field 13 ((13 << 3) | 2), length-delimited UTF-8 text.
                    case 106: {
                        String s = input.readStringRequireUtf8();

                        bgUrl_ = s;
                        break;
                    }
                    // Any other tag lands here, including a known field number that arrives with
                    // an unexpected wire type. It is stored in unknownFields so it survives a
                    // later writeTo. A false result means the tag ended a group, and the loop
                    // stops.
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
            // Attaching this half-filled message lets a caller such as
            // Builder.mergeFrom(CodedInputStream, ...) recover the fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures, such as a stream error, are wrapped so that callers only ever
            // see InvalidProtocolBufferException from this constructor, still carrying the partial
            // message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even the partial message attached to an
            // exception holds a read-only list and a built unknown-field set, never the mutable
            // parse-time objects.
            if (((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                kwaiZipUrls_ = kwaiZipUrls_.getUnmodifiableView();
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // Builder.getDescriptor and Builder.getDescriptorForType return the same static value, so
        // reflection on a message and on its builder sees one type.
        return HisenseCommonProto.y;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // If PatchProxy.apply returns anything other than the PatchProxyResult.class marker, that
        // object is cast and returned in place of the normal body. Otherwise the method continues
        // as written. The string key ("1" here) is unique among this class's calls and identifies
        // which method is asking, and later methods follow the same shape.
        Object o = PatchProxy.apply(null, this, ProtoGiftUnit.class, "1");
        if (o != PatchProxyResult.class) {
            return (FieldAccessorTable) o;
        }
        // The accessor table pairs this class with its Builder so that the superclass's reflective
        // methods (getField, setField and the like) can reach each field.
        // ensureFieldAccessorsInitialized fills it on first use.
        return HisenseCommonProto.z
                .ensureFieldAccessorsInitialized(
                        ProtoGiftUnit.class, Builder.class);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Holds fields the parser did not recognise, or those the builder carried; writeTo appends
        // them after the known fields.
        return unknownFields;
    }

    public static final int GIFT_TYPE_FIELD_NUMBER = 1;
    /**
     * Field 1. A value of 0 is not serialized, and mergeFrom does not copy it.
     */
    public int giftType_;

    /**
     * @return The giftType.
     */
    @Override
    public int getGiftType() {
        return giftType_;
    }

    public static final int ICON_FIELD_NUMBER = 2;
    /**
     * Field 2. Holds either a String or a ByteString. getIcon and getIconBytes each convert to the
     * form they return and store it back. It is volatile so a thread that reads a swapped value
     * sees a fully built object, and both forms hold the same text, so two threads converting at
     * once only repeat work.
     */
    public volatile Object icon_;

    /**
     * @return The icon.
     */
    @Override
    public String getIcon() {
        // Same PatchProxy replacement check as internalGetFieldAccessorTable, under key "2".
        Object o = PatchProxy.apply(null, this, ProtoGiftUnit.class, "2");
        if (o != PatchProxyResult.class) {
            return (String) o;
        }
        Object ref = icon_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            // Only reached when the field holds bytes from parsing or from the builder. Decoding
            // once and caching the String makes later calls a plain field read.
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            icon_ = s;
            return s;
        }
    }

    /**
     * @return The bytes for icon.
     */
    @Override
    public ByteString
    getIconBytes() {
        // writeTo and getSerializedSize call this before writing field 2, which leaves icon_ as a
        // ByteString, so the following writeString and computeStringSize use the encoded bytes
        // instead of encoding the text again.
        Object o = PatchProxy.apply(null, this, ProtoGiftUnit.class, "3");
        if (o != PatchProxyResult.class) {
            return (ByteString) o;
        }
        Object ref = icon_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            icon_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int SVGA_FIELD_NUMBER = 3;
    /**
     * Field 3, stored as String or ByteString with the same lazy conversion as icon_.
     */
    public volatile Object svga_;

    /**
     * @return The svga.
     */
    @Override
    public String getSvga() {
        // Decodes cached bytes to a String once and stores it back, as getIcon does.
        Object o = PatchProxy.apply(null, this, ProtoGiftUnit.class, "4");
        if (o != PatchProxyResult.class) {
            return (String) o;
        }
        Object ref = svga_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            svga_ = s;
            return s;
        }
    }

    /**
     * @return The bytes for svga.
     */
    @Override
    public ByteString
    getSvgaBytes() {
        // Encodes to UTF-8 once and stores the bytes; writeTo and getSerializedSize use the result
        // to skip an empty value.
        Object o = PatchProxy.apply(null, this, ProtoGiftUnit.class, "5");
        if (o != PatchProxyResult.class) {
            return (ByteString) o;
        }
        Object ref = svga_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            svga_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int NAME_FIELD_NUMBER = 4;
    /**
     * Field 4, stored as String or ByteString with the same lazy conversion as icon_.
     */
    public volatile Object name_;

    /**
     * @return The name.
     */
    @Override
    public String getName() {
        // Decodes cached bytes to a String once and stores it back, as getIcon does.
        Object o = PatchProxy.apply(null, this, ProtoGiftUnit.class, "6");
        if (o != PatchProxyResult.class) {
            return (String) o;
        }
        Object ref = name_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            name_ = s;
            return s;
        }
    }

    /**
     * @return The bytes for name.
     */
    @Override
    public ByteString
    getNameBytes() {
        // Encodes to UTF-8 once and stores the bytes for the serialization methods.
        Object o = PatchProxy.apply(null, this, ProtoGiftUnit.class, "7");
        if (o != PatchProxyResult.class) {
            return (ByteString) o;
        }
        Object ref = name_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            name_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int PRICE_FIELD_NUMBER = 5;
    /**
     * Field 5, an int32. Negative values are legal and cost ten bytes on the wire.
     */
    public int price_;

    /**
     * @return The price.
     */
    @Override
    public int getPrice() {
        return price_;
    }

    public static final int RES_TYPE_FIELD_NUMBER = 6;
    /**
     * Field 6, an int32; 0 is treated as unset.
     */
    public int resType_;

    /**
     * @return The resType.
     */
    @Override
    public int getResType() {
        return resType_;
    }

    public static final int KWAI_ZIP_URLS_FIELD_NUMBER = 7;
    /**
     * Field 7. After parsing or building this is either the shared EMPTY list or an unmodifiable
     * view, so the list handed out by getKwaiZipUrlsList cannot be changed through this message.
     */
    public LazyStringList kwaiZipUrls_;

    /**
     * @return A list containing the kwaiZipUrls.
     */
    @Override
    public ProtocolStringList
    getKwaiZipUrlsList() {
        return kwaiZipUrls_;
    }

    /**
     * @return The count of kwaiZipUrls.
     */
    @Override
    public int getKwaiZipUrlsCount() {
        // Same replacement check as elsewhere; a replacement result is unboxed through Number.
        Object o = PatchProxy.apply(null, this, ProtoGiftUnit.class, "8");
        if (o != PatchProxyResult.class) {
            return ((Number) o).intValue();
        }
        return kwaiZipUrls_.size();
    }

    /**
     * @param index The index of the element to return.
     * @return The kwaiZipUrls at the given index.
     */
    @Override
    public String getKwaiZipUrls(int index) {
        // isSupport is asked first, so the index is only boxed into an Integer when PatchProxy
        // reports support for this class.
        if (PatchProxy.isSupport(ProtoGiftUnit.class)) {
            Object o = PatchProxy.applyOneRefs(Integer.valueOf(index), this, ProtoGiftUnit.class, "9");
            if (o != PatchProxyResult.class) {
                return (String) o;
            }
        }
        // The index must lie within 0 to getKwaiZipUrlsCount() - 1; otherwise the list's get
        // throws. The element comes back as a String whether it was stored as text or bytes.
        return kwaiZipUrls_.get(index);
    }

    /**
     * @param index The index of the value to return.
     * @return The bytes of the kwaiZipUrls at the given index.
     */
    @Override
    public ByteString
    getKwaiZipUrlsBytes(int index) {
        if (PatchProxy.isSupport(ProtoGiftUnit.class)) {
            Object o = PatchProxy.applyOneRefs(Integer.valueOf(index), this, ProtoGiftUnit.class, "10");
            if (o != PatchProxyResult.class) {
                return (ByteString) o;
            }
        }
        // Returns the element's UTF-8 bytes; the same index rule as getKwaiZipUrls applies.
        return kwaiZipUrls_.getByteString(index);
    }

    public static final int GIFT_ID_FIELD_NUMBER = 8;
    /**
     * Field 8, written as an unsigned 64-bit varint; values of 2^63 and above appear here as
     * negative longs.
     */
    public long giftId_;

    /**
     * @return The giftId.
     */
    @Override
    public long getGiftId() {
        return giftId_;
    }

    public static final int DIAMOND_FIELD_NUMBER = 9;
    /**
     * Field 9; only true is written to the wire.
     */
    public boolean diamond_;

    /**
     * @return The diamond.
     */
    @Override
    public boolean getDiamond() {
        return diamond_;
    }

    public static final int PATH_EFFECT_IMAGE_FIELD_NUMBER = 10;
    /**
     * Field 10, stored as String or ByteString with the same lazy conversion as icon_.
     */
    public volatile Object pathEffectImage_;

    /**
     * @return The pathEffectImage.
     */
    @Override
    public String getPathEffectImage() {
        // Decodes cached bytes to a String once and stores it back, as getIcon does.
        Object o = PatchProxy.apply(null, this, ProtoGiftUnit.class, "11");
        if (o != PatchProxyResult.class) {
            return (String) o;
        }
        Object ref = pathEffectImage_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            pathEffectImage_ = s;
            return s;
        }
    }

    /**
     * @return The bytes for pathEffectImage.
     */
    @Override
    public ByteString
    getPathEffectImageBytes() {
        // Encodes to UTF-8 once and stores the bytes for the serialization methods.
        Object o = PatchProxy.apply(null, this, ProtoGiftUnit.class, "12");
        if (o != PatchProxyResult.class) {
            return (ByteString) o;
        }
        Object ref = pathEffectImage_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            pathEffectImage_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int PAG_URL_FIELD_NUMBER = 12;
    /**
     * Field 12, stored as String or ByteString with the same lazy conversion as icon_.
     */
    public volatile Object pagUrl_;

    /**
     * @return The pagUrl.
     */
    @Override
    public String getPagUrl() {
        // Decodes cached bytes to a String once and stores it back, as getIcon does.
        Object o = PatchProxy.apply(null, this, ProtoGiftUnit.class, "13");
        if (o != PatchProxyResult.class) {
            return (String) o;
        }
        Object ref = pagUrl_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            pagUrl_ = s;
            return s;
        }
    }

    /**
     * @return The bytes for pagUrl.
     */
    @Override
    public ByteString
    getPagUrlBytes() {
        // Encodes to UTF-8 once and stores the bytes for the serialization methods.
        Object o = PatchProxy.apply(null, this, ProtoGiftUnit.class, "14");
        if (o != PatchProxyResult.class) {
            return (ByteString) o;
        }
        Object ref = pagUrl_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            pagUrl_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int BG_URL_FIELD_NUMBER = 13;
    /**
     * Field 13, stored as String or ByteString with the same lazy conversion as icon_.
     */
    public volatile Object bgUrl_;

    /**
     * @return The bgUrl.
     */
    @Override
    public String getBgUrl() {
        // Decodes cached bytes to a String once and stores it back, as getIcon does.
        Object o = PatchProxy.apply(null, this, ProtoGiftUnit.class, "15");
        if (o != PatchProxyResult.class) {
            return (String) o;
        }
        Object ref = bgUrl_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            bgUrl_ = s;
            return s;
        }
    }

    /**
     * @return The bytes for bgUrl.
     */
    @Override
    public ByteString
    getBgUrlBytes() {
        // Encodes to UTF-8 once and stores the bytes for the serialization methods.
        Object o = PatchProxy.apply(null, this, ProtoGiftUnit.class, "16");
        if (o != PatchProxyResult.class) {
            return (ByteString) o;
        }
        Object ref = bgUrl_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            bgUrl_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Cache for isInitialized: -1 means not yet checked, 1 means initialized, 0 means not
     * initialized.
     */
    public byte memoizedIsInitialized = -1;

    /**
     * The message declares no required fields, so the first call stores 1 and every later call
     * returns from the cache. build() and the library's parse helpers rely on this result.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // applyVoidOneRefs returning true means a replacement has already handled the call, and
        // nothing is written here.
        if (PatchProxy.applyVoidOneRefs(output, this, ProtoGiftUnit.class, "17")) {
            return;
        }
        // Fields are written in ascending field-number order, and any field holding its default is
        // skipped, as proto3 requires. This skip rule must match getSerializedSize exactly, or the
        // cached size would disagree with the bytes written.
        if (giftType_ != 0) {
            output.writeInt32(1, giftType_);
        }
        // The emptiness test goes through getIconBytes, which also leaves icon_ as a ByteString
        // for writeString.
        if (!getIconBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, icon_);
        }
        if (!getSvgaBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, svga_);
        }
        if (!getNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, name_);
        }
        if (price_ != 0) {
            output.writeInt32(5, price_);
        }
        if (resType_ != 0) {
            output.writeInt32(6, resType_);
        }
        // Each element is written as its own field-7 record. getRaw returns the stored String or
        // ByteString without converting it, and writeString accepts either.
        for (int i = 0; i < kwaiZipUrls_.size(); i++) {
            GeneratedMessageV3.writeString(output, 7, kwaiZipUrls_.getRaw(i));
        }
        // Written as an unsigned varint, so a negative long takes ten bytes.
        if (giftId_ != 0L) {
            output.writeUInt64(8, giftId_);
        }
        if (diamond_ != false) {
            output.writeBool(9, diamond_);
        }
        if (!getPathEffectImageBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 10, pathEffectImage_);
        }
        if (!getPagUrlBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 12, pagUrl_);
        }
        if (!getBgUrlBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 13, bgUrl_);
        }
        // Unknown fields go last, so bytes this class could not interpret are sent on unchanged.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object o = PatchProxy.apply(null, this, ProtoGiftUnit.class, "18");
        if (o != PatchProxyResult.class) {
            return ((Number) o).intValue();
        }
        // memoizedSize is -1 until the first computation; after that the stored total is returned
        // directly.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Each field costs tag bytes plus value bytes. For example giftType_ = 1 costs 1 + 1 = 2
        // bytes, but giftType_ = -1 costs 1 + 10 = 11, because a negative int32 is sign-extended
        // to ten varint bytes.
        if (giftType_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(1, giftType_);
        }
        if (!getIconBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, icon_);
        }
        if (!getSvgaBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, svga_);
        }
        if (!getNameBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, name_);
        }
        if (price_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(5, price_);
        }
        if (resType_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(6, resType_);
        }
        {
            // Adds up the length-prefixed payloads of all list elements. For ["ab", "cde"] that is
            // (1 + 2) + (1 + 3) = 7, and adding one tag byte per element gives 7 + 2 = 9 bytes for
            // field 7.
            int dataSize = 0;
            for (int i = 0; i < kwaiZipUrls_.size(); i++) {
                dataSize += computeStringSizeNoTag(kwaiZipUrls_.getRaw(i));
            }
            size += dataSize;
            // Tag 58 is below 128, so each element's tag fits in exactly one varint byte; that is
            // why the multiplier is 1.
            size += 1 * getKwaiZipUrlsList().size();
        }
        if (giftId_ != 0L) {
            size += CodedOutputStream
                    .computeUInt64Size(8, giftId_);
        }
        if (diamond_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(9, diamond_);
        }
        if (!getPathEffectImageBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(10, pathEffectImage_);
        }
        if (!getPagUrlBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(12, pagUrl_);
        }
        if (!getBgUrlBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(13, bgUrl_);
        }
        size += unknownFields.getSerializedSize();
        // Stored so writeTo callers and enclosing messages do not repeat this walk.
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // Same replacement check as elsewhere; a replacement result is unboxed as a Boolean.
        Object result = PatchProxy.applyOneRefs(obj, this, ProtoGiftUnit.class, "19");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProtoGiftUnit)) {
            // A different class is passed to the superclass equals, which compares by descriptor
            // and field values.
            return super.equals(obj);
        }
        ProtoGiftUnit other = (ProtoGiftUnit) obj;

        // Fields are compared through their getters, so a String in one message and a ByteString
        // in the other compare by decoded text, not by stored form.
        if (getGiftType()
                != other.getGiftType()) return false;
        if (!getIcon()
                .equals(other.getIcon())) return false;
        if (!getSvga()
                .equals(other.getSvga())) return false;
        if (!getName()
                .equals(other.getName())) return false;
        if (getPrice()
                != other.getPrice()) return false;
        if (getResType()
                != other.getResType()) return false;
        if (!getKwaiZipUrlsList()
                .equals(other.getKwaiZipUrlsList())) return false;
        if (getGiftId()
                != other.getGiftId()) return false;
        if (getDiamond()
                != other.getDiamond()) return false;
        if (!getPathEffectImage()
                .equals(other.getPathEffectImage())) return false;
        if (!getPagUrl()
                .equals(other.getPagUrl())) return false;
        if (!getBgUrl()
                .equals(other.getBgUrl())) return false;
        // Two messages with the same known fields but different unknown bytes are not equal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        Object o = PatchProxy.apply(null, this, ProtoGiftUnit.class, "20");
        if (o != PatchProxyResult.class) {
            return ((Number) o).intValue();
        }
        // 0 means "not yet computed", so a hash that happens to come out as 0 is recalculated on
        // every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts from 41 and mixes in the descriptor, then for each field its number (times 37)
        // and its value (times 53), so equal values in different fields move the hash differently.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + GIFT_TYPE_FIELD_NUMBER;
        hash = (53 * hash) + getGiftType();
        hash = (37 * hash) + ICON_FIELD_NUMBER;
        hash = (53 * hash) + getIcon().hashCode();
        hash = (37 * hash) + SVGA_FIELD_NUMBER;
        hash = (53 * hash) + getSvga().hashCode();
        hash = (37 * hash) + NAME_FIELD_NUMBER;
        hash = (53 * hash) + getName().hashCode();
        hash = (37 * hash) + PRICE_FIELD_NUMBER;
        hash = (53 * hash) + getPrice();
        hash = (37 * hash) + RES_TYPE_FIELD_NUMBER;
        hash = (53 * hash) + getResType();
        // An empty list contributes nothing, which matches equals, where all empty lists are
        // equal.
        if (getKwaiZipUrlsCount() > 0) {
            hash = (37 * hash) + KWAI_ZIP_URLS_FIELD_NUMBER;
            hash = (53 * hash) + getKwaiZipUrlsList().hashCode();
        }
        hash = (37 * hash) + GIFT_ID_FIELD_NUMBER;
        // hashLong folds the 64-bit id into an int by combining its high and low halves.
        hash = (53 * hash) + Internal.hashLong(
                getGiftId());
        hash = (37 * hash) + DIAMOND_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getDiamond());
        hash = (37 * hash) + PATH_EFFECT_IMAGE_FIELD_NUMBER;
        hash = (53 * hash) + getPathEffectImage().hashCode();
        hash = (37 * hash) + PAG_URL_FIELD_NUMBER;
        hash = (53 * hash) + getPagUrl().hashCode();
        hash = (37 * hash) + BG_URL_FIELD_NUMBER;
        hash = (53 * hash) + getBgUrl().hashCode();
        // Unknown fields are mixed in last, matching their role in equals.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static ProtoGiftUnit parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        // The replacement check uses null as the instance because this method is static.
        Object o = PatchProxy.applyOneRefs(data, null, ProtoGiftUnit.class, "21");
        if (o != PatchProxyResult.class) {
            return (ProtoGiftUnit) o;
        }
        // The parser reads the whole buffer into a new message and checks it is initialized, which
        // always passes here.
        return PARSER.parseFrom(data);
    }

    public static ProtoGiftUnit parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoGiftUnit.class, "22");
        if (o != PatchProxyResult.class) {
            return (ProtoGiftUnit) o;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProtoGiftUnit parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyOneRefs(data, null, ProtoGiftUnit.class, "23");
        if (o != PatchProxyResult.class) {
            return (ProtoGiftUnit) o;
        }
        // Same parse as the ByteBuffer form, reading from an immutable byte string.
        return PARSER.parseFrom(data);
    }

    public static ProtoGiftUnit parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoGiftUnit.class, "24");
        if (o != PatchProxyResult.class) {
            return (ProtoGiftUnit) o;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProtoGiftUnit parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyOneRefs(data, null, ProtoGiftUnit.class, "25");
        if (o != PatchProxyResult.class) {
            return (ProtoGiftUnit) o;
        }
        // Parses the whole array as one message; trailing garbage is an error, not ignored.
        return PARSER.parseFrom(data);
    }

    public static ProtoGiftUnit parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoGiftUnit.class, "26");
        if (o != PatchProxyResult.class) {
            return (ProtoGiftUnit) o;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProtoGiftUnit parseFrom(InputStream input)
            throws IOException {
        Object o = PatchProxy.applyOneRefs(input, null, ProtoGiftUnit.class, "27");
        if (o != PatchProxyResult.class) {
            return (ProtoGiftUnit) o;
        }
        // Reads until the stream ends. I/O errors surface as IOException, while malformed data
        // still raises InvalidProtocolBufferException.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static ProtoGiftUnit parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoGiftUnit.class, "28");
        if (o != PatchProxyResult.class) {
            return (ProtoGiftUnit) o;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static ProtoGiftUnit parseDelimitedFrom(InputStream input)
            throws IOException {
        Object o = PatchProxy.applyOneRefs(input, null, ProtoGiftUnit.class, "29");
        if (o != PatchProxyResult.class) {
            return (ProtoGiftUnit) o;
        }
        // Reads a varint length prefix first and then exactly that many bytes, so several messages
        // can sit back to back in one stream. It returns null if the stream is already at its end.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static ProtoGiftUnit parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoGiftUnit.class, "30");
        if (o != PatchProxyResult.class) {
            return (ProtoGiftUnit) o;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ProtoGiftUnit parseFrom(
            CodedInputStream input)
            throws IOException {
        Object o = PatchProxy.applyOneRefs(input, null, ProtoGiftUnit.class, "31");
        if (o != PatchProxyResult.class) {
            return (ProtoGiftUnit) o;
        }
        // Reads one message from an already wrapped coded stream, up to its current limit or end.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static ProtoGiftUnit parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoGiftUnit.class, "32");
        if (o != PatchProxyResult.class) {
            return (ProtoGiftUnit) o;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object o = PatchProxy.apply(null, this, ProtoGiftUnit.class, "33");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        // Returns a blank builder, the same as newBuilder().
        return newBuilder();
    }

    public static Builder newBuilder() {
        Object o = PatchProxy.apply(null, null, ProtoGiftUnit.class, "34");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        // Because this is DEFAULT_INSTANCE, toBuilder takes its first branch and returns a new
        // Builder without merging anything.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ProtoGiftUnit prototype) {
        Object o = PatchProxy.applyOneRefs(prototype, null, ProtoGiftUnit.class, "35");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        // Starts blank and merges the prototype. Per mergeFrom's rules, only its non-default
        // fields and its unknown fields are copied in.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object o = PatchProxy.apply(null, this, ProtoGiftUnit.class, "36");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        // The default instance has nothing to merge, so the merge is skipped; any other message is
        // merged field by field, with defaults left out.
        return this == DEFAULT_INSTANCE
                ? new Builder()
                : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object o = PatchProxy.applyOneRefs(parent, this, ProtoGiftUnit.class, "37");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        // The parent is handed to the Builder so that edits to this nested builder are reported to
        // the enclosing one.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Mutable counterpart of the message, with fields of the same names. Setters return this for
     * chaining, and each change calls onChanged. buildPartial copies the fields onto a new
     * message, and kwaiZipUrls_ is shared copy-on-write through bit 0x40 of bitField0_.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            ProtoGiftUnitOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseCommonProto.y;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Same replacement check as the message's own accessor-table method, keyed on the
            // Builder class.
            Object o = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "1");
            if (o != PatchProxyResult.class) {
                return (FieldAccessorTable) o;
            }
            return HisenseCommonProto.z
                    .ensureFieldAccessorsInitialized(
                            ProtoGiftUnit.class, Builder.class);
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
            if (PatchProxy.applyVoid(null, this, ProtoGiftUnit.Builder.class, "2")) {
                return;
            }
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            Object o = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "3");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // The superclass clear drops the builder's unknown fields; the lines below reset each
            // declared field to the value the message's no-arg constructor uses.
            super.clear();
            giftType_ = 0;

            icon_ = "";

            svga_ = "";

            name_ = "";

            price_ = 0;

            resType_ = 0;

            // The list goes back to the shared empty list, and bit 0x40 is cleared so the next add
            // makes a private copy instead of writing into EMPTY.
            kwaiZipUrls_ = LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000040);
            giftId_ = 0L;

            diamond_ = false;

            pathEffectImage_ = "";

            pagUrl_ = "";

            bgUrl_ = "";

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseCommonProto.y;
        }

        @Override
        public ProtoGiftUnit getDefaultInstanceForType() {
            Object o = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "4");
            if (o != PatchProxyResult.class) {
                return (ProtoGiftUnit) o;
            }
            return ProtoGiftUnit.getDefaultInstance();
        }

        @Override
        public ProtoGiftUnit build() {
            Object o = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "5");
            if (o != PatchProxyResult.class) {
                return (ProtoGiftUnit) o;
            }
            // With the message's isInitialized, the check below passes, so build returns the same
            // result as buildPartial.
            ProtoGiftUnit result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ProtoGiftUnit buildPartial() {
            Object o = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "6");
            if (o != PatchProxyResult.class) {
                return (ProtoGiftUnit) o;
            }
            // The private constructor takes the builder's unknown fields; the declared fields are
            // copied one by one after it returns.
            ProtoGiftUnit result = new ProtoGiftUnit(this);
            result.giftType_ = giftType_;
            result.icon_ = icon_;
            result.svga_ = svga_;
            result.name_ = name_;
            result.price_ = price_;
            result.resType_ = resType_;
            // If the builder owns a private mutable list, it is frozen into a read-only view and
            // ownership is given up by clearing bit 0x40. The next change made through this
            // builder goes through ensureKwaiZipUrlsIsMutable and copies the list first, so it
            // cannot alter the message built here.
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                kwaiZipUrls_ = kwaiZipUrls_.getUnmodifiableView();
                bitField0_ = (bitField0_ & ~0x00000040);
            }
            // Builder and message now share one read-only list, which avoids a copy at build time.
            result.kwaiZipUrls_ = kwaiZipUrls_;
            result.giftId_ = giftId_;
            result.diamond_ = diamond_;
            result.pathEffectImage_ = pathEffectImage_;
            result.pagUrl_ = pagUrl_;
            result.bgUrl_ = bgUrl_;
            result.bitField0_ = 0;
            // Tells the superclass the builder has been built, so later edits report changes to a
            // parent builder again.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object o = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "7");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // The superclass clone copies the builder. A shared list stays protected by the 0x40
            // copy-on-write rule.
            return super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object o = PatchProxy.applyTwoRefs(field, value, this, ProtoGiftUnit.Builder.class, "8");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // Reflective set, handled by the superclass through the accessor table.
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object o = PatchProxy.applyOneRefs(field, this, ProtoGiftUnit.Builder.class, "9");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object o = PatchProxy.applyOneRefs(oneof, this, ProtoGiftUnit.Builder.class, "10");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            if (PatchProxy.isSupport(ProtoGiftUnit.Builder.class)) {
                Object o = PatchProxy.applyThreeRefs(field, Integer.valueOf(index), value, this, ProtoGiftUnit.Builder.class, "11");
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
            Object o = PatchProxy.applyTwoRefs(field, value, this, ProtoGiftUnit.Builder.class, "12");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            Object o = PatchProxy.applyOneRefs(other, this, ProtoGiftUnit.Builder.class, "13");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // A ProtoGiftUnit takes the typed path below, which skips reflection; any other
            // message type is merged reflectively by the superclass.
            if (other instanceof ProtoGiftUnit) {
                return mergeFrom((ProtoGiftUnit) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(ProtoGiftUnit other) {
            Object o = PatchProxy.applyOneRefs(other, this, ProtoGiftUnit.Builder.class, "14");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // Merging the default instance would change nothing, so it returns early and also
            // skips onChanged.
            if (other == ProtoGiftUnit.getDefaultInstance()) return this;
            // Scalars overwrite only when the other side is non-default. Merging a message with
            // price 0 into a builder with price 50 keeps 50, while merging price 70 replaces it.
            if (other.getGiftType() != 0) {
                setGiftType(other.getGiftType());
            }
            if (!other.getIcon().isEmpty()) {
                // The raw stored form, String or ByteString, is taken without conversion. Checking
                // isEmpty through getIcon first decodes the other message's cached bytes if it
                // still holds them.
                icon_ = other.icon_;
                onChanged();
            }
            if (!other.getSvga().isEmpty()) {
                svga_ = other.svga_;
                onChanged();
            }
            if (!other.getName().isEmpty()) {
                name_ = other.name_;
                onChanged();
            }
            if (other.getPrice() != 0) {
                setPrice(other.getPrice());
            }
            if (other.getResType() != 0) {
                setResType(other.getResType());
            }
            // Lists append rather than replace. A builder holding ["a"] merged with ["b", "c"]
            // ends with ["a", "b", "c"]. An empty builder simply adopts the other message's
            // read-only list and clears bit 0x40, so a later add copies it first.
            if (!other.kwaiZipUrls_.isEmpty()) {
                if (kwaiZipUrls_.isEmpty()) {
                    kwaiZipUrls_ = other.kwaiZipUrls_;
                    bitField0_ = (bitField0_ & ~0x00000040);
                } else {
                    ensureKwaiZipUrlsIsMutable();
                    kwaiZipUrls_.addAll(other.kwaiZipUrls_);
                }
                onChanged();
            }
            if (other.getGiftId() != 0L) {
                setGiftId(other.getGiftId());
            }
            if (other.getDiamond() != false) {
                setDiamond(other.getDiamond());
            }
            if (!other.getPathEffectImage().isEmpty()) {
                pathEffectImage_ = other.pathEffectImage_;
                onChanged();
            }
            if (!other.getPagUrl().isEmpty()) {
                pagUrl_ = other.pagUrl_;
                onChanged();
            }
            if (!other.getBgUrl().isEmpty()) {
                bgUrl_ = other.bgUrl_;
                onChanged();
            }
            // Unknown fields from the other message are added to this builder's, and onChanged is
            // then called whether or not anything else changed.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No required fields, so a builder is always ready to build.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, ProtoGiftUnit.Builder.class, "15");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            ProtoGiftUnit parsedMessage = null;
            try {
                // Parses a complete new message and then merges it, so fields present in the input
                // overwrite, or append to, what the builder holds, by mergeFrom's rules.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the partly read message is taken from the exception, so the
                // fields read before the failure are still merged by the finally block.
                parsedMessage = (ProtoGiftUnit) e.getUnfinishedMessage();
                // If the failure started as an IOException, the original exception is rethrown;
                // otherwise the InvalidProtocolBufferException itself is.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    // Runs after success and after failure, merging whatever was parsed; nothing
                    // is merged if no message was obtained.
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Bit 0x40 set means kwaiZipUrls_ is a private mutable list owned by this builder; when
         * clear, the list may be shared with a built message or be the EMPTY constant and must be
         * copied before writing.
         */
        public int bitField0_;

        public int giftType_;

        /**
         * @return The giftType.
         */
        @Override
        public int getGiftType() {
            return giftType_;
        }

        /**
         * @param value The giftType to set.
         * @return This builder for chaining.
         */
        public Builder setGiftType(int value) {
            // The value is only boxed into an Integer when PatchProxy reports support for the
            // Builder class.
            if (PatchProxy.isSupport(ProtoGiftUnit.Builder.class)) {
                Object o = PatchProxy.applyOneRefs(Integer.valueOf(value), this, ProtoGiftUnit.Builder.class, "16");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }

            giftType_ = value;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearGiftType() {
            Object o = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "17");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            giftType_ = 0;
            onChanged();
            return this;
        }

        /**
         * Field 2 in the builder: either a String or a ByteString, starting as the empty String.
         */
        public Object icon_ = "";

        /**
         * @return The icon.
         */
        public String getIcon() {
            Object o = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "18");
            if (o != PatchProxyResult.class) {
                return (String) o;
            }
            Object ref = icon_;
            // Bytes stored by setIconBytes or merged from a parsed message are decoded once and
            // cached as a String.
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                icon_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * @return The bytes for icon.
         */
        public ByteString
        getIconBytes() {
            Object o = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "19");
            if (o != PatchProxyResult.class) {
                return (ByteString) o;
            }
            // Encodes the text once and keeps the bytes, so buildPartial passes the encoded form
            // on to the message.
            Object ref = icon_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                icon_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * @param value The icon to set.
         * @return This builder for chaining.
         */
        public Builder setIcon(
                String value) {
            Object o = PatchProxy.applyOneRefs(value, this, ProtoGiftUnit.Builder.class, "20");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                // Null is rejected before the field changes; use clearIcon to reset the field.
                throw new NullPointerException();
            }

            icon_ = value;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearIcon() {
            Object o = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "21");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            // Resets to the default instance's value, the empty string, which writeTo skips.
            icon_ = getDefaultInstance().getIcon();
            onChanged();
            return this;
        }

        /**
         * @param value The bytes for icon to set.
         * @return This builder for chaining.
         */
        public Builder setIconBytes(
                ByteString value) {
            Object o = PatchProxy.applyOneRefs(value, this, ProtoGiftUnit.Builder.class, "22");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are rejected before being stored, which keeps the
            // "always valid UTF-8" rule the message getters depend on.
            checkByteStringIsUtf8(value);

            icon_ = value;
            onChanged();
            return this;
        }

        /**
         * Field 3 in the builder, with the same String/ByteString handling as icon_.
         */
        public Object svga_ = "";

        /**
         * @return The svga.
         */
        public String getSvga() {
            Object o = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "23");
            if (o != PatchProxyResult.class) {
                return (String) o;
            }
            Object ref = svga_;
            // Decodes stored bytes once and caches the String, as getIcon does.
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                svga_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * @return The bytes for svga.
         */
        public ByteString
        getSvgaBytes() {
            Object o = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "24");
            if (o != PatchProxyResult.class) {
                return (ByteString) o;
            }
            // Encodes once and caches the bytes, as getIconBytes does.
            Object ref = svga_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                svga_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * @param value The svga to set.
         * @return This builder for chaining.
         */
        public Builder setSvga(
                String value) {
            Object o = PatchProxy.applyOneRefs(value, this, ProtoGiftUnit.Builder.class, "25");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                // Null is rejected before the field changes; clearSvga resets it instead.
                throw new NullPointerException();
            }

            svga_ = value;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearSvga() {
            Object o = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "26");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            // Resets to the default instance's empty string.
            svga_ = getDefaultInstance().getSvga();
            onChanged();
            return this;
        }

        /**
         * @param value The bytes for svga to set.
         * @return This builder for chaining.
         */
        public Builder setSvgaBytes(
                ByteString value) {
            Object o = PatchProxy.applyOneRefs(value, this, ProtoGiftUnit.Builder.class, "27");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects invalid UTF-8 before storing, as setIconBytes does.
            checkByteStringIsUtf8(value);

            svga_ = value;
            onChanged();
            return this;
        }

        /**
         * Field 4 in the builder, with the same String/ByteString handling as icon_.
         */
        public Object name_ = "";

        /**
         * @return The name.
         */
        public String getName() {
            Object o = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "28");
            if (o != PatchProxyResult.class) {
                return (String) o;
            }
            Object ref = name_;
            // Decodes stored bytes once and caches the String, as getIcon does.
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                name_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * @return The bytes for name.
         */
        public ByteString
        getNameBytes() {
            Object o = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "29");
            if (o != PatchProxyResult.class) {
                return (ByteString) o;
            }
            // Encodes once and caches the bytes, as getIconBytes does.
            Object ref = name_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                name_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * @param value The name to set.
         * @return This builder for chaining.
         */
        public Builder setName(
                String value) {
            Object o = PatchProxy.applyOneRefs(value, this, ProtoGiftUnit.Builder.class, "30");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                // Null is rejected before the field changes; clearName resets it instead.
                throw new NullPointerException();
            }

            name_ = value;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearName() {
            Object o = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "31");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            // Resets to the default instance's empty string.
            name_ = getDefaultInstance().getName();
            onChanged();
            return this;
        }

        /**
         * @param value The bytes for name to set.
         * @return This builder for chaining.
         */
        public Builder setNameBytes(
                ByteString value) {
            Object o = PatchProxy.applyOneRefs(value, this, ProtoGiftUnit.Builder.class, "32");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects invalid UTF-8 before storing, as setIconBytes does.
            checkByteStringIsUtf8(value);

            name_ = value;
            onChanged();
            return this;
        }

        /**
         * Field 5 in the builder; 0 means unset and is not serialized.
         */
        public int price_;

        /**
         * @return The price.
         */
        @Override
        public int getPrice() {
            return price_;
        }

        /**
         * @param value The price to set.
         * @return This builder for chaining.
         */
        public Builder setPrice(int value) {
            if (PatchProxy.isSupport(ProtoGiftUnit.Builder.class)) {
                Object o = PatchProxy.applyOneRefs(Integer.valueOf(value), this, ProtoGiftUnit.Builder.class, "33");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }

            // Any int is accepted, including negatives; setting 0 has the same effect as
            // clearPrice.
            price_ = value;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearPrice() {
            Object o = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "34");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            price_ = 0;
            onChanged();
            return this;
        }

        /**
         * Field 6 in the builder; 0 means unset and is not serialized.
         */
        public int resType_;

        /**
         * @return The resType.
         */
        @Override
        public int getResType() {
            return resType_;
        }

        /**
         * @param value The resType to set.
         * @return This builder for chaining.
         */
        public Builder setResType(int value) {
            if (PatchProxy.isSupport(ProtoGiftUnit.Builder.class)) {
                Object o = PatchProxy.applyOneRefs(Integer.valueOf(value), this, ProtoGiftUnit.Builder.class, "35");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }

            // Any int is accepted; setting 0 has the same effect as clearResType.
            resType_ = value;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearResType() {
            Object o = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "36");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            resType_ = 0;
            onChanged();
            return this;
        }

        /**
         * Starts as the shared EMPTY list, which must never be written to, so every mutator calls
         * ensureKwaiZipUrlsIsMutable first.
         */
        public LazyStringList kwaiZipUrls_ = LazyStringArrayList.EMPTY;

        /**
         * Copy-on-write point: if bit 0x40 is clear, the current list, which may be EMPTY or a
         * view shared with a built message, is copied into a new LazyStringArrayList that this
         * builder owns. Once the bit is set, later calls do nothing, so one copy serves many
         * edits.
         */
        public final void ensureKwaiZipUrlsIsMutable() {
            if (PatchProxy.applyVoid(null, this, ProtoGiftUnit.Builder.class, "37")) {
                return;
            }
            if (!((bitField0_ & 0x00000040) == 0x00000040)) {
                kwaiZipUrls_ = new LazyStringArrayList(kwaiZipUrls_);
                bitField0_ |= 0x00000040;
            }
        }

        /**
         * @return A list containing the kwaiZipUrls.
         */
        public ProtocolStringList
        getKwaiZipUrlsList() {
            Object o = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "38");
            if (o != PatchProxyResult.class) {
                return (ProtocolStringList) o;
            }
            // Callers get a read-only view, so they cannot bypass ensureKwaiZipUrlsIsMutable by
            // editing the list directly.
            return kwaiZipUrls_.getUnmodifiableView();
        }

        /**
         * @return The count of kwaiZipUrls.
         */
        public int getKwaiZipUrlsCount() {
            Object o = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "39");
            if (o != PatchProxyResult.class) {
                return ((Number) o).intValue();
            }
            return kwaiZipUrls_.size();
        }

        /**
         * @param index The index of the element to return.
         * @return The kwaiZipUrls at the given index.
         */
        public String getKwaiZipUrls(int index) {
            if (PatchProxy.isSupport(ProtoGiftUnit.Builder.class)) {
                Object o = PatchProxy.applyOneRefs(Integer.valueOf(index), this, ProtoGiftUnit.Builder.class, "40");
                if (o != PatchProxyResult.class) {
                    return (String) o;
                }
            }
            // The index must be within 0 to getKwaiZipUrlsCount() - 1, or the list's get throws.
            return kwaiZipUrls_.get(index);
        }

        /**
         * @param index The index of the value to return.
         * @return The bytes of the kwaiZipUrls at the given index.
         */
        public ByteString
        getKwaiZipUrlsBytes(int index) {
            if (PatchProxy.isSupport(ProtoGiftUnit.Builder.class)) {
                Object o = PatchProxy.applyOneRefs(Integer.valueOf(index), this, ProtoGiftUnit.Builder.class, "41");
                if (o != PatchProxyResult.class) {
                    return (ByteString) o;
                }
            }
            return kwaiZipUrls_.getByteString(index);
        }

        /**
         * @param index The index to set the value at.
         * @param value The kwaiZipUrls to set.
         * @return This builder for chaining.
         */
        public Builder setKwaiZipUrls(
                int index, String value) {
            if (PatchProxy.isSupport(ProtoGiftUnit.Builder.class)) {
                // Index and value go to PatchProxy together; the index is boxed only when
                // isSupport is true.
                Object o = PatchProxy.applyTwoRefs(Integer.valueOf(index), value, this, ProtoGiftUnit.Builder.class, "42");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // The copy has to come first: writing into a list still shared with a built message
            // would change that message.
            ensureKwaiZipUrlsIsMutable();
            // Replaces an existing element; the index must already exist, as this never grows the
            // list.
            kwaiZipUrls_.set(index, value);
            onChanged();
            return this;
        }

        /**
         * @param value The kwaiZipUrls to add.
         * @return This builder for chaining.
         */
        public Builder addKwaiZipUrls(
                String value) {
            Object o = PatchProxy.applyOneRefs(value, this, ProtoGiftUnit.Builder.class, "43");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            ensureKwaiZipUrlsIsMutable();
            // Appends at the end, so elements are written in the order they were added.
            kwaiZipUrls_.add(value);
            onChanged();
            return this;
        }

        /**
         * @param values The kwaiZipUrls to add.
         * @return This builder for chaining.
         */
        public Builder addAllKwaiZipUrls(
                Iterable<String> values) {
            Object o = PatchProxy.applyOneRefs(values, this, ProtoGiftUnit.Builder.class, "44");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // Takes ownership of the list before copying the elements in.
            ensureKwaiZipUrlsIsMutable();
            AbstractMessageLite.Builder.addAll(
                    values, kwaiZipUrls_);
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearKwaiZipUrls() {
            Object o = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "45");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // Drops the list entirely instead of emptying it in place, which is safe even when it
            // is shared; clearing bit 0x40 makes the next add copy EMPTY into a new list.
            kwaiZipUrls_ = LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000040);
            onChanged();
            return this;
        }

        /**
         * @param value The bytes of the kwaiZipUrls to add.
         * @return This builder for chaining.
         */
        public Builder addKwaiZipUrlsBytes(
                ByteString value) {
            Object o = PatchProxy.applyOneRefs(value, this, ProtoGiftUnit.Builder.class, "46");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 is rejected before the list is touched, so a failed call leaves the
            // builder unchanged.
            checkByteStringIsUtf8(value);
            ensureKwaiZipUrlsIsMutable();
            kwaiZipUrls_.add(value);
            onChanged();
            return this;
        }

        /**
         * Field 8 in the builder, sent as an unsigned 64-bit value.
         */
        public long giftId_;

        /**
         * @return The giftId.
         */
        @Override
        public long getGiftId() {
            return giftId_;
        }

        /**
         * @param value The giftId to set.
         * @return This builder for chaining.
         */
        public Builder setGiftId(long value) {
            if (PatchProxy.isSupport(ProtoGiftUnit.Builder.class)) {
                // The long is boxed into a Long only when PatchProxy reports support.
                Object o = PatchProxy.applyOneRefs(Long.valueOf(value), this, ProtoGiftUnit.Builder.class, "47");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }

            giftId_ = value;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearGiftId() {
            Object o = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "48");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            giftId_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Field 9 in the builder; only true is serialized.
         */
        public boolean diamond_;

        /**
         * @return The diamond.
         */
        @Override
        public boolean getDiamond() {
            return diamond_;
        }

        /**
         * @param value The diamond to set.
         * @return This builder for chaining.
         */
        public Builder setDiamond(boolean value) {
            if (PatchProxy.isSupport(ProtoGiftUnit.Builder.class)) {
                // The boolean is boxed only when PatchProxy reports support.
                Object o = PatchProxy.applyOneRefs(Boolean.valueOf(value), this, ProtoGiftUnit.Builder.class, "49");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }

            diamond_ = value;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearDiamond() {
            Object o = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "50");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            diamond_ = false;
            onChanged();
            return this;
        }

        /**
         * Field 10 in the builder, with the same String/ByteString handling as icon_.
         */
        public Object pathEffectImage_ = "";

        /**
         * @return The pathEffectImage.
         */
        public String getPathEffectImage() {
            Object o = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "51");
            if (o != PatchProxyResult.class) {
                return (String) o;
            }
            Object ref = pathEffectImage_;
            // Decodes stored bytes once and caches the String, as getIcon does.
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                pathEffectImage_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * @return The bytes for pathEffectImage.
         */
        public ByteString
        getPathEffectImageBytes() {
            Object o = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "52");
            if (o != PatchProxyResult.class) {
                return (ByteString) o;
            }
            // Encodes once and caches the bytes, as getIconBytes does.
            Object ref = pathEffectImage_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                pathEffectImage_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * @param value The pathEffectImage to set.
         * @return This builder for chaining.
         */
        public Builder setPathEffectImage(
                String value) {
            Object o = PatchProxy.applyOneRefs(value, this, ProtoGiftUnit.Builder.class, "53");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                // Null is rejected before the field changes; clearPathEffectImage resets it
                // instead.
                throw new NullPointerException();
            }

            pathEffectImage_ = value;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearPathEffectImage() {
            Object o = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "54");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            // Resets to the default instance's empty string.
            pathEffectImage_ = getDefaultInstance().getPathEffectImage();
            onChanged();
            return this;
        }

        /**
         * @param value The bytes for pathEffectImage to set.
         * @return This builder for chaining.
         */
        public Builder setPathEffectImageBytes(
                ByteString value) {
            Object o = PatchProxy.applyOneRefs(value, this, ProtoGiftUnit.Builder.class, "55");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects invalid UTF-8 before storing, as setIconBytes does.
            checkByteStringIsUtf8(value);

            pathEffectImage_ = value;
            onChanged();
            return this;
        }

        /**
         * Field 12 in the builder, with the same String/ByteString handling as icon_.
         */
        public Object pagUrl_ = "";

        /**
         * @return The pagUrl.
         */
        public String getPagUrl() {
            Object o = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "56");
            if (o != PatchProxyResult.class) {
                return (String) o;
            }
            Object ref = pagUrl_;
            // Decodes stored bytes once and caches the String, as getIcon does.
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                pagUrl_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * @return The bytes for pagUrl.
         */
        public ByteString
        getPagUrlBytes() {
            Object o = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "57");
            if (o != PatchProxyResult.class) {
                return (ByteString) o;
            }
            // Encodes once and caches the bytes, as getIconBytes does.
            Object ref = pagUrl_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                pagUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * @param value The pagUrl to set.
         * @return This builder for chaining.
         */
        public Builder setPagUrl(
                String value) {
            Object o = PatchProxy.applyOneRefs(value, this, ProtoGiftUnit.Builder.class, "58");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                // Null is rejected before the field changes; clearPagUrl resets it instead.
                throw new NullPointerException();
            }

            pagUrl_ = value;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearPagUrl() {
            Object o = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "59");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            // Resets to the default instance's empty string.
            pagUrl_ = getDefaultInstance().getPagUrl();
            onChanged();
            return this;
        }

        /**
         * @param value The bytes for pagUrl to set.
         * @return This builder for chaining.
         */
        public Builder setPagUrlBytes(
                ByteString value) {
            Object o = PatchProxy.applyOneRefs(value, this, ProtoGiftUnit.Builder.class, "60");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects invalid UTF-8 before storing, as setIconBytes does.
            checkByteStringIsUtf8(value);

            pagUrl_ = value;
            onChanged();
            return this;
        }

        /**
         * Field 13 in the builder, with the same String/ByteString handling as icon_.
         */
        public Object bgUrl_ = "";

        /**
         * @return The bgUrl.
         */
        public String getBgUrl() {
            Object o = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "61");
            if (o != PatchProxyResult.class) {
                return (String) o;
            }
            Object ref = bgUrl_;
            // Decodes stored bytes once and caches the String, as getIcon does.
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                bgUrl_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * @return The bytes for bgUrl.
         */
        public ByteString
        getBgUrlBytes() {
            Object o = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "62");
            if (o != PatchProxyResult.class) {
                return (ByteString) o;
            }
            // Encodes once and caches the bytes, as getIconBytes does.
            Object ref = bgUrl_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                bgUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * @param value The bgUrl to set.
         * @return This builder for chaining.
         */
        public Builder setBgUrl(
                String value) {
            Object o = PatchProxy.applyOneRefs(value, this, ProtoGiftUnit.Builder.class, "63");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                // Null is rejected before the field changes; clearBgUrl resets it instead.
                throw new NullPointerException();
            }

            bgUrl_ = value;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearBgUrl() {
            Object o = PatchProxy.apply(null, this, ProtoGiftUnit.Builder.class, "64");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            // Resets to the default instance's empty string.
            bgUrl_ = getDefaultInstance().getBgUrl();
            onChanged();
            return this;
        }

        /**
         * @param value The bytes for bgUrl to set.
         * @return This builder for chaining.
         */
        public Builder setBgUrlBytes(
                ByteString value) {
            Object o = PatchProxy.applyOneRefs(value, this, ProtoGiftUnit.Builder.class, "65");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects invalid UTF-8 before storing, as setIconBytes does.
            checkByteStringIsUtf8(value);

            bgUrl_ = value;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object o = PatchProxy.applyOneRefs(unknownFields, this, ProtoGiftUnit.Builder.class, "66");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            // Replaces the builder's unknown fields wholesale, using the proto3 variant of the
            // superclass setter.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object o = PatchProxy.applyOneRefs(unknownFields, this, ProtoGiftUnit.Builder.class, "67");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            // Combines the given unknown fields with those already held; mergeFrom(ProtoGiftUnit)
            // uses this to carry over the other message's unknown bytes.
            return super.mergeUnknownFields(unknownFields);
        }

    }

    public static final ProtoGiftUnit DEFAULT_INSTANCE;

    static {
        // Built once when the class loads, through the no-arg constructor, so every field holds
        // its default. toBuilder and mergeFrom compare against this instance by identity.
        DEFAULT_INSTANCE = new ProtoGiftUnit();
    }

    public static ProtoGiftUnit getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Single shared parser. Each parse creates a fresh message through the private stream
     * constructor, so one parser can serve every parseFrom overload.
     */
    public static final Parser<ProtoGiftUnit>
            PARSER = new AbstractParser<ProtoGiftUnit>() {
        @Override
        public ProtoGiftUnit parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // getClass() here is the anonymous parser class, which keeps its key "1" apart from
            // the message's own key "1".
            Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (o != PatchProxyResult.class) {
                return (ProtoGiftUnit) o;
            }
            // Returns the message even if required-field checks would fail; the public parseFrom
            // paths run that check afterwards.
            return new ProtoGiftUnit(input, extensionRegistry);
        }
    };

    public static Parser<ProtoGiftUnit> parser() {
        // Same instance as PARSER and getParserForType.
        return PARSER;
    }

    @Override
    public Parser<ProtoGiftUnit> getParserForType() {
        return PARSER;
    }

    @Override
    public ProtoGiftUnit getDefaultInstanceForType() {
        // The shared all-defaults instance, the same object getDefaultInstance returns.
        return DEFAULT_INSTANCE;
    }

}
