/*
 * Holds one screening update as a proto3 message with three UTF-8 strings, a pause flag, a trigger
 * type enum number and four int64 values, and converts it to and from the protobuf wire format.
 * Bytes come in through the static parseFrom and parseDelimitedFrom methods, which hand them to
 * PARSER, which runs the private stream constructor. Values go out through writeTo, and
 * getSerializedSize mirrors its field-by-field conditions. Instances are made through the nested
 * Builder, which keeps its own copy of every field and copies them into a new message in
 * buildPartial. Almost every non-trivial method first asks PatchProxy for a replacement result and
 * runs its own body only when the PatchProxyResult.class sentinel comes back.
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
import java.util.Objects;

public final class ScreeningUpdateInfo extends GeneratedMessageV3 implements ScreeningUpdateInfoOrBuilder {
    /**
     * Shared empty message, built with the no-arg constructor, so its strings are empty and its
     * numbers, flag and enum value are zero. newBuilder, toBuilder and the typed mergeFrom compare
     * against this exact reference.
     */
    public static final ScreeningUpdateInfo DEFAULT_INSTANCE = new ScreeningUpdateInfo();
    /**
     * Field numbers used on the wire. They are declared out of numeric order here, but writeTo and
     * getSerializedSize handle the fields in ascending number order, 1 through 9.
     */
    public static final int ALBUM_ID_FIELD_NUMBER = 1;
    public static final int MP4_URL_FIELD_NUMBER = 4;
    public static final int PAUSE_FIELD_NUMBER = 2;
    public static final int PHOTO_DURATION_MS_FIELD_NUMBER = 9;
    public static final int PHOTO_ID_FIELD_NUMBER = 3;
    /**
     * Every static parse method and Builder.mergeFrom use this parser. parsePartialFrom only runs
     * the stream constructor, and the AbstractParser parseFrom entry points add their own
     * end-of-message and initialization checks on top of it.
     */
    public static final Parser<ScreeningUpdateInfo> PARSER = new AbstractParser<ScreeningUpdateInfo>() {

        @Override
        public ScreeningUpdateInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // When PatchProxy returns anything other than the PatchProxyResult.class sentinel,
            // that object becomes the result and the body below is skipped. The same check opens
            // most methods in this class.
            Object r = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (r != PatchProxyResult.class) {
                return (ScreeningUpdateInfo) r;
            }
            return new ScreeningUpdateInfo(input, extensionRegistry);
        }
    };
    public static final int TRIGGER_EVENT_UTC_TS_FIELD_NUMBER = 8;
    public static final int TRIGGER_PLAY_OFFSET_MS_FIELD_NUMBER = 7;
    public static final int TRIGGER_TYPE_FIELD_NUMBER = 5;
    public static final int TRIGGER_USER_ID_FIELD_NUMBER = 6;
    public static final long serialVersionUID = 0;
    /**
     * Each string field holds either a String or a ByteString. The getters convert lazily and
     * store the converted form back, so the held type can flip between calls. volatile makes the
     * swapped reference visible to other threads reading the same message.
     */
    public volatile Object albumId_;
    /**
     * -1 means not yet computed and 1 means initialized. isInitialized fills this in on its first
     * call.
     */
    public byte memoizedIsInitialized = -1;
    public boolean pause_;
    public volatile Object photoId_;
    public long photoDurationMs_;
    public volatile Object mp4Url_;
    /**
     * Raw enum number, kept as an int so that numbers without a matching ScreeningTriggerEventType
     * constant survive parsing and re-serialization.
     */
    public int triggerType_;
    public long triggerUserId_;
    public long triggerPlayOffsetMs_;
    public long triggerEventUtcTs_;

    /**
     * Used only by Builder.buildPartial, which then assigns every field itself. super(builder)
     * carries the builder's unknown fields over.
     */
    private ScreeningUpdateInfo(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets every field to its proto3 default. The stream constructor calls this first, so fields
     * absent from the input keep these values.
     */
    public ScreeningUpdateInfo() {
        this.albumId_ = "";
        this.pause_ = false;
        this.photoId_ = "";
        this.mp4Url_ = "";
        this.triggerType_ = 0;
        this.triggerUserId_ = 0;
        this.triggerPlayOffsetMs_ = 0;
        this.triggerEventUtcTs_ = 0;
        this.photoDurationMs_ = 0;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until the end of input or an end-group tag, overwriting a field each time its tag
     * appears, so a field repeated in the input keeps its last value. Example: the bytes 0A 02 61
     * 62 10 01 give tag 10 (field 1, length-delimited) with albumId "ab", then tag 16 (field 2,
     * varint) with pause true.
     */
    private ScreeningUpdateInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // Fails with NullPointerException before reading anything if no registry is passed. The
        // registry is otherwise only handed on to parseUnknownFieldProto3.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        while (!done) {
            try {
                try {
                    // Each tag is the field number shifted left three bits, ORed with the wire
                    // type. For example, 10 is field 1 with type 2 (length-delimited), 16 is field
                    // 2 with type 0 (varint), and 72 is field 9 with type 0. A known field number
                    // that arrives with a different wire type matches no branch and is kept as an
                    // unknown field.
                    int tag = input.readTag();
                    // readTag returns 0 at the end of the input, which ends the loop normally.
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        // readStringRequireUtf8 rejects invalid UTF-8 with
                        // InvalidProtocolBufferException, so each string field set by this loop
                        // starts out as a String object.
                        this.albumId_ = input.readStringRequireUtf8();
                    } else if (tag == 16) {
                        this.pause_ = input.readBool();
                    } else if (tag == 26) {
                        this.photoId_ = input.readStringRequireUtf8();
                    } else if (tag == 34) {
                        this.mp4Url_ = input.readStringRequireUtf8();
                    } else if (tag == 40) {
                        // Stores whatever number arrives, whether or not ScreeningTriggerEventType
                        // has a constant for it. getTriggerType maps unknown numbers to
                        // UNRECOGNIZED.
                        this.triggerType_ = input.readEnum();
                    } else if (tag == 48) {
                        this.triggerUserId_ = input.readInt64();
                    } else if (tag == 56) {
                        this.triggerPlayOffsetMs_ = input.readInt64();
                    } else if (tag == 64) {
                        this.triggerEventUtcTs_ = input.readInt64();
                    } else if (tag != 72) {
                        if (!parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                    } else {
                        // Reached only for tag 72, which is field 9 sent as a varint.
                        this.photoDurationMs_ = input.readInt64();
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly filled message to the exception.
                    // Builder.mergeFrom(CodedInputStream) retrieves it with getUnfinishedMessage
                    // and merges whatever was read.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // Other I/O failures are wrapped so that callers see one exception type, with
                    // the same partial message attached.
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                }
            } catch (Throwable t) {
                // Runs before the exception leaves, so the unfinished message attached above also
                // carries the unknown fields read so far. setUnfinishedMessage stored this same
                // object, so the assignment is visible through it.
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
                throw t;
            }
        }
        // A normal exit does the same finishing steps as the failure path, and the two must stay
        // in step if the loop changes.
        this.unknownFields = unknownFieldsBuilder.build();
        makeExtensionsImmutable();
    }

    /**
     * This descriptor is shared with Builder.getDescriptor and getDescriptorForType, and it is
     * also mixed into hashCode.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.s2;
    }

    /**
     * ensureFieldAccessorsInitialized binds the reflection accessors to this class and to Builder.
     * Reflective calls such as Builder.setField go through the table it returns.
     */
    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object r = PatchProxy.apply((Object[]) null, this, ScreeningUpdateInfo.class, "1");
        if (r != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) r;
        }
        return HisenseKlinkMsgProto.t2.ensureFieldAccessorsInitialized(ScreeningUpdateInfo.class, Builder.class);
    }

    /**
     * Returns the String form. When the field holds a ByteString, for example after
     * getAlbumIdBytes or writeTo ran, it decodes the bytes as UTF-8 once and caches the String in
     * place of the bytes.
     */
    @Override
    public String getAlbumId() {
        Object r = PatchProxy.apply((Object[]) null, this, ScreeningUpdateInfo.class, "2");
        if (r != PatchProxyResult.class) {
            return (String) r;
        }
        Object ref = this.albumId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.albumId_ = s;
        return s;
    }

    /**
     * Inverse of getAlbumId: it encodes a String to UTF-8 once and caches the ByteString. writeTo
     * and getSerializedSize call this, so after serialization the field holds bytes until a String
     * getter runs again.
     */
    @Override
    public ByteString getAlbumIdBytes() {
        Object r = PatchProxy.apply((Object[]) null, this, ScreeningUpdateInfo.class, "3");
        if (r != PatchProxyResult.class) {
            return (ByteString) r;
        }
        Object ref = this.albumId_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.albumId_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    @Override
    public boolean getPause() {
        return this.pause_;
    }

    /**
     * Same lazy String conversion as getAlbumId, applied to photoId_.
     */
    @Override
    public String getPhotoId() {
        Object r = PatchProxy.apply((Object[]) null, this, ScreeningUpdateInfo.class, "4");
        if (r != PatchProxyResult.class) {
            return (String) r;
        }
        Object ref = this.photoId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.photoId_ = s;
        return s;
    }

    /**
     * Same lazy ByteString caching as getAlbumIdBytes. writeTo and getSerializedSize use it to
     * test whether field 3 is empty.
     */
    @Override
    public ByteString getPhotoIdBytes() {
        Object r = PatchProxy.apply((Object[]) null, this, ScreeningUpdateInfo.class, "5");
        if (r != PatchProxyResult.class) {
            return (ByteString) r;
        }
        Object ref = this.photoId_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.photoId_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Same lazy String conversion as getAlbumId, applied to mp4Url_.
     */
    @Override
    public String getMp4Url() {
        Object r = PatchProxy.apply((Object[]) null, this, ScreeningUpdateInfo.class, "6");
        if (r != PatchProxyResult.class) {
            return (String) r;
        }
        Object ref = this.mp4Url_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.mp4Url_ = s;
        return s;
    }

    /**
     * Same lazy ByteString caching as getAlbumIdBytes, applied to field 4.
     */
    @Override
    public ByteString getMp4UrlBytes() {
        Object r = PatchProxy.apply((Object[]) null, this, ScreeningUpdateInfo.class, "7");
        if (r != PatchProxyResult.class) {
            return (ByteString) r;
        }
        Object ref = this.mp4Url_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.mp4Url_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Returns the raw number as stored, including numbers with no enum constant. Use this when the
     * exact value matters.
     */
    @Override
    public int getTriggerTypeValue() {
        return this.triggerType_;
    }

    /**
     * valueOf returns null for a number with no constant. That case is reported as UNRECOGNIZED,
     * so this body does not return null.
     */
    @Override
    public ScreeningTriggerEventType getTriggerType() {
        Object r = PatchProxy.apply((Object[]) null, this, ScreeningUpdateInfo.class, "8");
        if (r != PatchProxyResult.class) {
            return (ScreeningTriggerEventType) r;
        }
        ScreeningTriggerEventType result = ScreeningTriggerEventType.valueOf(this.triggerType_);
        return result == null ? ScreeningTriggerEventType.UNRECOGNIZED : result;
    }

    @Override
    public long getTriggerUserId() {
        return this.triggerUserId_;
    }

    @Override
    public long getTriggerPlayOffsetMs() {
        return this.triggerPlayOffsetMs_;
    }

    @Override
    public long getTriggerEventUtcTs() {
        return this.triggerEventUtcTs_;
    }

    @Override
    public long getPhotoDurationMs() {
        return this.photoDurationMs_;
    }

    /**
     * No field in this message is required, so the first call stores 1 and later calls return
     * straight from the cache.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * When applyVoidOneRefs reports true, the body is skipped and this method writes nothing
     * itself.
     */
    @Override
    public void writeTo(CodedOutputStream out) throws IOException {
        if (!PatchProxy.applyVoidOneRefs(out, this, ScreeningUpdateInfo.class, "9")) {
            // Each field is written only when it differs from its empty value, in ascending
            // field-number order. getAlbumIdBytes runs first, so writeString receives the cached
            // ByteString instead of encoding a String a second time.
            if (!getAlbumIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(out, 1, this.albumId_);
            }
            if (this.pause_) {
                out.writeBool(2, this.pause_);
            }
            if (!getPhotoIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(out, 3, this.photoId_);
            }
            if (!getMp4UrlBytes().isEmpty()) {
                GeneratedMessageV3.writeString(out, 4, this.mp4Url_);
            }
            // Field 5 is skipped when triggerType_ equals the number of SCREENING_PLAY_NEXT. Any
            // other number, including one with no enum constant, is written as a varint.
            if (this.triggerType_ != ScreeningTriggerEventType.SCREENING_PLAY_NEXT.getNumber()) {
                out.writeEnum(5, this.triggerType_);
            }
            // The long fields are skipped at 0, so an explicit 0 and an absent field produce the
            // same bytes.
            long triggerUserId = this.triggerUserId_;
            if (triggerUserId != 0) {
                out.writeInt64(6, triggerUserId);
            }
            long triggerPlayOffsetMs = this.triggerPlayOffsetMs_;
            if (triggerPlayOffsetMs != 0) {
                out.writeInt64(7, triggerPlayOffsetMs);
            }
            long triggerEventUtcTs = this.triggerEventUtcTs_;
            if (triggerEventUtcTs != 0) {
                out.writeInt64(8, triggerEventUtcTs);
            }
            long photoDurationMs = this.photoDurationMs_;
            if (photoDurationMs != 0) {
                out.writeInt64(9, photoDurationMs);
            }
            // Unknown fields gathered during parsing are written after all known fields, so data
            // this class does not recognize is kept across a parse-and-write round trip.
            this.unknownFields.writeTo(out);
        }
    }

    @Override
    public int getSerializedSize() {
        Object r = PatchProxy.apply((Object[]) null, this, ScreeningUpdateInfo.class, "10");
        if (r != PatchProxyResult.class) {
            return ((Number) r).intValue();
        }
        // memoizedSize starts at -1, and the first full computation is cached. The conditions
        // below must match writeTo exactly, or length prefixes written from this size will
        // disagree with the bytes that follow.
        int memoized = this.memoizedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        if (!getAlbumIdBytes().isEmpty()) {
            // Example: albumId "ab" costs 1 tag byte + 1 length byte + 2 data bytes = 4. The sum
            // starts from 0 because this is the first field counted.
            size = 0 + GeneratedMessageV3.computeStringSize(1, this.albumId_);
        }
        boolean pause = this.pause_;
        if (pause) {
            // A true bool costs 2 bytes: one tag byte and one value byte.
            size += CodedOutputStream.computeBoolSize(2, pause);
        }
        if (!getPhotoIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, this.photoId_);
        }
        if (!getMp4UrlBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, this.mp4Url_);
        }
        if (this.triggerType_ != ScreeningTriggerEventType.SCREENING_PLAY_NEXT.getNumber()) {
            size += CodedOutputStream.computeEnumSize(5, this.triggerType_);
        }
        long triggerUserId = this.triggerUserId_;
        if (triggerUserId != 0) {
            // int64 values are plain varints. A negative value takes 10 value bytes plus 1 tag
            // byte = 11, while 300 takes 2 + 1 = 3.
            size += CodedOutputStream.computeInt64Size(6, triggerUserId);
        }
        long triggerPlayOffsetMs = this.triggerPlayOffsetMs_;
        if (triggerPlayOffsetMs != 0) {
            size += CodedOutputStream.computeInt64Size(7, triggerPlayOffsetMs);
        }
        long triggerEventUtcTs = this.triggerEventUtcTs_;
        if (triggerEventUtcTs != 0) {
            size += CodedOutputStream.computeInt64Size(8, triggerEventUtcTs);
        }
        long photoDurationMs = this.photoDurationMs_;
        if (photoDurationMs != 0) {
            size += CodedOutputStream.computeInt64Size(9, photoDurationMs);
        }
        // Unknown fields are counted last, matching writeTo, and the total is cached for later
        // calls.
        int total = size + this.unknownFields.getSerializedSize();
        this.memoizedSize = total;
        return total;
    }

    /**
     * Compares field by field through the getters, so a String and a ByteString holding the same
     * UTF-8 text are equal. triggerType_ is compared as the raw number, so two different
     * unrecognized numbers are not equal even though both report UNRECOGNIZED. The unknown fields
     * must match too.
     */
    @Override
    public boolean equals(Object obj) {
        Object r = PatchProxy.applyOneRefs(obj, this, ScreeningUpdateInfo.class, "11");
        if (r != PatchProxyResult.class) {
            return ((Boolean) r).booleanValue();
        }
        if (obj == this) {
            return true;
        }
        // For an object of any other class, the decision is left to the superclass comparison.
        if (!(obj instanceof ScreeningUpdateInfo)) {
            return super.equals(obj);
        }
        ScreeningUpdateInfo other = (ScreeningUpdateInfo) obj;
        if (!(!getAlbumId().equals(other.getAlbumId())) && getPause() == other.getPause() && !(!getPhotoId().equals(other.getPhotoId())) && !(!getMp4Url().equals(other.getMp4Url())) && this.triggerType_ == other.triggerType_ && getTriggerUserId() == other.getTriggerUserId() && getTriggerPlayOffsetMs() == other.getTriggerPlayOffsetMs() && getTriggerEventUtcTs() == other.getTriggerEventUtcTs() && getPhotoDurationMs() == other.getPhotoDurationMs() && this.unknownFields.equals(other.unknownFields)) {
            return true;
        }
        return false;
    }

    /**
     * A memoizedHashCode of 0 means not yet computed, so a hash that happens to equal 0 is
     * recomputed on every call. Nothing in this class clears the cached value, so it reflects the
     * fields as they were at the first call.
     */
    @Override
    public int hashCode() {
        Object r = PatchProxy.apply((Object[]) null, this, ScreeningUpdateInfo.class, "12");
        if (r != PatchProxyResult.class) {
            return ((Number) r).intValue();
        }
        int memoized = this.memoizedHashCode;
        if (memoized != 0) {
            return memoized;
        }
        // Seeds the hash with the descriptor's hash before any field values are mixed in.
        int hash = (19 * 41) + getDescriptor().hashCode();
        // Each field adds its number and then its value, as (h * 37 + number) * 53 + valueHash,
        // over the same fields that equals compares, so equal messages get equal hashes. Longs go
        // through Internal.hashLong and the flag through Internal.hashBoolean. The last step
        // multiplies by 29 before adding the unknown fields' hash.
        int result = (((((((((((((((((((((((((((((((((((((hash * 37) + 1) * 53) + getAlbumId().hashCode()) * 37) + 2) * 53) + Internal.hashBoolean(getPause())) * 37) + 3) * 53) + getPhotoId().hashCode()) * 37) + 4) * 53) + getMp4Url().hashCode()) * 37) + 5) * 53) + this.triggerType_) * 37) + 6) * 53) + Internal.hashLong(getTriggerUserId())) * 37) + 7) * 53) + Internal.hashLong(getTriggerPlayOffsetMs())) * 37) + 8) * 53) + Internal.hashLong(getTriggerEventUtcTs())) * 37) + 9) * 53) + Internal.hashLong(getPhotoDurationMs())) * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = result;
        return result;
    }

    /**
     * Each byte-oriented parseFrom overload forwards to PARSER and throws
     * InvalidProtocolBufferException directly when the bytes are malformed.
     */
    public static ScreeningUpdateInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        Object r = PatchProxy.applyOneRefs(data, (Object) null, ScreeningUpdateInfo.class, "13");
        if (r != PatchProxyResult.class) {
            return (ScreeningUpdateInfo) r;
        }
        return PARSER.parseFrom(data);
    }

    public static ScreeningUpdateInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object r = PatchProxy.applyTwoRefs(data, extensionRegistry, (Object) null, ScreeningUpdateInfo.class, "14");
        if (r != PatchProxyResult.class) {
            return (ScreeningUpdateInfo) r;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ScreeningUpdateInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        Object r = PatchProxy.applyOneRefs(data, (Object) null, ScreeningUpdateInfo.class, "15");
        if (r != PatchProxyResult.class) {
            return (ScreeningUpdateInfo) r;
        }
        return PARSER.parseFrom(data);
    }

    public static ScreeningUpdateInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object r = PatchProxy.applyTwoRefs(data, extensionRegistry, (Object) null, ScreeningUpdateInfo.class, "16");
        if (r != PatchProxyResult.class) {
            return (ScreeningUpdateInfo) r;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ScreeningUpdateInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        Object r = PatchProxy.applyOneRefs(data, (Object) null, ScreeningUpdateInfo.class, "17");
        if (r != PatchProxyResult.class) {
            return (ScreeningUpdateInfo) r;
        }
        return PARSER.parseFrom(data);
    }

    public static ScreeningUpdateInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object r = PatchProxy.applyTwoRefs(data, extensionRegistry, (Object) null, ScreeningUpdateInfo.class, "18");
        if (r != PatchProxyResult.class) {
            return (ScreeningUpdateInfo) r;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Stream overloads go through parseWithIOException, which rethrows an underlying IOException
     * as itself rather than wrapped.
     */
    public static ScreeningUpdateInfo parseFrom(InputStream input) throws IOException {
        Object r = PatchProxy.applyOneRefs(input, (Object) null, ScreeningUpdateInfo.class, "19");
        if (r != PatchProxyResult.class) {
            return (ScreeningUpdateInfo) r;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ScreeningUpdateInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object r = PatchProxy.applyTwoRefs(input, extensionRegistry, (Object) null, ScreeningUpdateInfo.class, "20");
        if (r != PatchProxyResult.class) {
            return (ScreeningUpdateInfo) r;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and parses only that many bytes, so several messages can
     * share one stream when each was written with its size in front.
     */
    public static ScreeningUpdateInfo parseDelimitedFrom(InputStream input) throws IOException {
        Object r = PatchProxy.applyOneRefs(input, (Object) null, ScreeningUpdateInfo.class, "21");
        if (r != PatchProxyResult.class) {
            return (ScreeningUpdateInfo) r;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static ScreeningUpdateInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object r = PatchProxy.applyTwoRefs(input, extensionRegistry, (Object) null, ScreeningUpdateInfo.class, "22");
        if (r != PatchProxyResult.class) {
            return (ScreeningUpdateInfo) r;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Parses from a stream the caller already positioned. The parse stops at the end of that
     * stream or at an end-group tag.
     */
    public static ScreeningUpdateInfo parseFrom(CodedInputStream input) throws IOException {
        Object r = PatchProxy.applyOneRefs(input, (Object) null, ScreeningUpdateInfo.class, "23");
        if (r != PatchProxyResult.class) {
            return (ScreeningUpdateInfo) r;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ScreeningUpdateInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object r = PatchProxy.applyTwoRefs(input, extensionRegistry, (Object) null, ScreeningUpdateInfo.class, "24");
        if (r != PatchProxyResult.class) {
            return (ScreeningUpdateInfo) r;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Same result as newBuilder: a fresh empty Builder that carries none of this message's values.
     */
    @Override
    public Builder newBuilderForType() {
        Object r = PatchProxy.apply((Object[]) null, this, ScreeningUpdateInfo.class, "25");
        if (r != PatchProxyResult.class) {
            return (Builder) r;
        }
        return newBuilder();
    }

    /**
     * DEFAULT_INSTANCE.toBuilder sees itself as the default, so this amounts to new Builder() with
     * no merge.
     */
    public static Builder newBuilder() {
        Object r = PatchProxy.apply((Object[]) null, (Object) null, ScreeningUpdateInfo.class, "26");
        if (r != PatchProxyResult.class) {
            return (Builder) r;
        }
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts empty and merges the prototype through the typed mergeFrom, so the prototype's
     * non-default fields and its unknown fields are copied.
     */
    public static Builder newBuilder(ScreeningUpdateInfo prototype) {
        Object r = PatchProxy.applyOneRefs(prototype, (Object) null, ScreeningUpdateInfo.class, "27");
        if (r != PatchProxyResult.class) {
            return (Builder) r;
        }
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Skips the merge for the shared default because it holds nothing to copy.
     */
    @Override
    public Builder toBuilder() {
        Object r = PatchProxy.apply((Object[]) null, this, ScreeningUpdateInfo.class, "28");
        if (r != PatchProxyResult.class) {
            return (Builder) r;
        }
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Creates a builder tied to a parent builder. Change notices from onChanged go to that parent.
     */
    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        Object r = PatchProxy.applyOneRefs(parent, this, ScreeningUpdateInfo.class, "29");
        if (r != PatchProxyResult.class) {
            return (Builder) r;
        }
        return new Builder(parent);
    }

    public static ScreeningUpdateInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ScreeningUpdateInfo> parser() {
        return PARSER;
    }

    @Override
    public Parser<ScreeningUpdateInfo> getParserForType() {
        return PARSER;
    }

    @Override
    public ScreeningUpdateInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Mutable counterpart of the message with the same nine fields, which are not volatile here.
     * Setters and clear methods call onChanged. buildPartial copies the current values into a new
     * message, so the builder can keep changing afterwards without affecting messages already
     * built.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ScreeningUpdateInfoOrBuilder {
        /**
         * As in the message, each string field holds a String or a ByteString, and the getters
         * swap in the cached form.
         */
        public Object albumId_;
        public boolean pause_;
        public Object photoId_;
        public long photoDurationMs_;
        public Object mp4Url_;
        public int triggerType_;
        public long triggerUserId_;
        public long triggerPlayOffsetMs_;
        public long triggerEventUtcTs_;

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseKlinkMsgProto.s2;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object r = PatchProxy.apply((Object[]) null, this, Builder.class, "1");
            if (r != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) r;
            }
            return HisenseKlinkMsgProto.t2.ensureFieldAccessorsInitialized(ScreeningUpdateInfo.class, Builder.class);
        }

        /**
         * Only the string and enum fields are set explicitly. The flag and the long fields start
         * at Java's defaults of false and 0.
         */
        private Builder() {
            this.albumId_ = "";
            this.photoId_ = "";
            this.mp4Url_ = "";
            this.triggerType_ = 0;
            maybeForceBuilderInitialization();
        }

        /**
         * Same starting values as the no-arg builder, but linked to a parent for change notices.
         */
        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.albumId_ = "";
            this.photoId_ = "";
            this.mp4Url_ = "";
            this.triggerType_ = 0;
            maybeForceBuilderInitialization();
        }

        /**
         * Reads alwaysUseFieldBuilders and discards it. This message has no nested message fields,
         * so there is nothing to prepare.
         */
        public final void maybeForceBuilderInitialization() {
            if (!PatchProxy.applyVoid((Object[]) null, this, Builder.class, "2")) {
                boolean unused = GeneratedMessageV3.alwaysUseFieldBuilders;
            }
        }

        /**
         * super.clear drops the unknown fields. Every field then returns to the value the
         * message's no-arg constructor gives, so clear().build() equals the default instance.
         */
        @Override
        public Builder clear() {
            Object r = PatchProxy.apply((Object[]) null, this, Builder.class, "3");
            if (r != PatchProxyResult.class) {
                return (Builder) r;
            }
            super.clear();
            this.albumId_ = "";
            this.pause_ = false;
            this.photoId_ = "";
            this.mp4Url_ = "";
            this.triggerType_ = 0;
            this.triggerUserId_ = 0;
            this.triggerPlayOffsetMs_ = 0;
            this.triggerEventUtcTs_ = 0;
            this.photoDurationMs_ = 0;
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseKlinkMsgProto.s2;
        }

        @Override
        public ScreeningUpdateInfo getDefaultInstanceForType() {
            Object r = PatchProxy.apply((Object[]) null, this, Builder.class, "4");
            if (r != PatchProxyResult.class) {
                return (ScreeningUpdateInfo) r;
            }
            return ScreeningUpdateInfo.getDefaultInstance();
        }

        /**
         * The message declares no required fields, so isInitialized as shown returns true and
         * build gives the same result as buildPartial.
         */
        @Override
        public ScreeningUpdateInfo build() {
            Object r = PatchProxy.apply((Object[]) null, this, Builder.class, "5");
            if (r != PatchProxyResult.class) {
                return (ScreeningUpdateInfo) r;
            }
            ScreeningUpdateInfo result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }

        /**
         * String fields are copied as whichever of String or ByteString the builder holds at the
         * moment. onBuilt then tells the builder framework that a message was produced.
         */
        @Override
        public ScreeningUpdateInfo buildPartial() {
            Object r = PatchProxy.apply((Object[]) null, this, Builder.class, "6");
            if (r != PatchProxyResult.class) {
                return (ScreeningUpdateInfo) r;
            }
            ScreeningUpdateInfo result = new ScreeningUpdateInfo(this);
            result.albumId_ = this.albumId_;
            result.pause_ = this.pause_;
            result.photoId_ = this.photoId_;
            result.mp4Url_ = this.mp4Url_;
            result.triggerType_ = this.triggerType_;
            result.triggerUserId_ = this.triggerUserId_;
            result.triggerPlayOffsetMs_ = this.triggerPlayOffsetMs_;
            result.triggerEventUtcTs_ = this.triggerEventUtcTs_;
            result.photoDurationMs_ = this.photoDurationMs_;
            onBuilt();
            return result;
        }

        /**
         * The superclass clone gives an independent builder with the same field values.
         */
        @Override
        public Builder clone() {
            Object r = PatchProxy.apply((Object[]) null, this, Builder.class, "7");
            if (r != PatchProxyResult.class) {
                return (Builder) r;
            }
            return (Builder) super.clone();
        }

        /**
         * Reflective setters go through the accessor table from internalGetFieldAccessorTable and
         * end in the typed setters below.
         */
        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            Object r = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (r != PatchProxyResult.class) {
                return (Builder) r;
            }
            return (Builder) super.setField(field, value);
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            Object r = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (r != PatchProxyResult.class) {
                return (Builder) r;
            }
            return (Builder) super.clearField(field);
        }

        /**
         * This message declares no oneof group, so there is nothing specific here for clearOneof
         * to reset.
         */
        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            Object r = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (r != PatchProxyResult.class) {
                return (Builder) r;
            }
            return (Builder) super.clearOneof(oneof);
        }

        /**
         * isSupport is checked before the index is boxed, so the Integer is created only when a
         * replacement may apply. This message declares no repeated fields.
         */
        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object r = PatchProxy.applyThreeRefs(field, Integer.valueOf(index), value, this, Builder.class, "11");
                if (r != PatchProxyResult.class) {
                    return (Builder) r;
                }
            }
            return (Builder) super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            Object r = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (r != PatchProxyResult.class) {
                return (Builder) r;
            }
            return (Builder) super.addRepeatedField(field, value);
        }

        /**
         * Takes the typed path for this message class and the superclass's reflective
         * field-by-field merge for any other Message.
         */
        @Override
        public Builder mergeFrom(Message other) {
            Object r = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (r != PatchProxyResult.class) {
                return (Builder) r;
            }
            if (other instanceof ScreeningUpdateInfo) {
                return mergeFrom((ScreeningUpdateInfo) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Proto3 merge: only values that differ from the default overwrite this builder, so a
         * merge never clears a field. Example: a builder with albumId "x" merged with albumId ""
         * and triggerUserId 7 ends with albumId "x" and triggerUserId 7. Merging the shared
         * default instance returns at once.
         */
        public Builder mergeFrom(ScreeningUpdateInfo other) {
            Object r = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (r != PatchProxyResult.class) {
                return (Builder) r;
            }
            if (other == ScreeningUpdateInfo.getDefaultInstance()) {
                return this;
            }
            if (!other.getAlbumId().isEmpty()) {
                // Copies the raw field object, String or ByteString, without converting it.
                this.albumId_ = other.albumId_;
                onChanged();
            }
            if (other.getPause()) {
                setPause(other.getPause());
            }
            if (!other.getPhotoId().isEmpty()) {
                this.photoId_ = other.photoId_;
                onChanged();
            }
            if (!other.getMp4Url().isEmpty()) {
                this.mp4Url_ = other.mp4Url_;
                onChanged();
            }
            // Compares the raw number, so unrecognized enum values are merged as well.
            if (other.triggerType_ != 0) {
                setTriggerTypeValue(other.getTriggerTypeValue());
            }
            if (other.getTriggerUserId() != 0) {
                setTriggerUserId(other.getTriggerUserId());
            }
            if (other.getTriggerPlayOffsetMs() != 0) {
                setTriggerPlayOffsetMs(other.getTriggerPlayOffsetMs());
            }
            if (other.getTriggerEventUtcTs() != 0) {
                setTriggerEventUtcTs(other.getTriggerEventUtcTs());
            }
            if (other.getPhotoDurationMs() != 0) {
                setPhotoDurationMs(other.getPhotoDurationMs());
            }
            // Combines the other message's unknown fields with the builder's own rather than
            // replacing them.
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        /**
         * Parses a whole message from the stream, then folds it in with the typed merge, so the
         * non-default rule applies here too. On failure, the partial message that the parsing
         * constructor attached is merged, and then the unwrapped IOException propagates.
         */
        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Object r = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (r != PatchProxyResult.class) {
                return (Builder) r;
            }
            ScreeningUpdateInfo parsed = null;
            try {
                parsed = ScreeningUpdateInfo.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsed = (ScreeningUpdateInfo) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // Keep whatever was read, even when parsing failed part way.
                if (parsed != null) {
                    mergeFrom(parsed);
                }
            }
            return this;
        }

        /**
         * Same lazy conversion as the message getter: it decodes a ByteString, stored by
         * setAlbumIdBytes or copied by mergeFrom, and keeps the String.
         */
        @Override
        public String getAlbumId() {
            Object r = PatchProxy.apply((Object[]) null, this, Builder.class, "16");
            if (r != PatchProxyResult.class) {
                return (String) r;
            }
            Object ref = this.albumId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.albumId_ = s;
            return s;
        }

        /**
         * Encodes a String stored by setAlbumId to UTF-8 once and keeps the ByteString.
         */
        @Override
        public ByteString getAlbumIdBytes() {
            Object r = PatchProxy.apply((Object[]) null, this, Builder.class, "17");
            if (r != PatchProxyResult.class) {
                return (ByteString) r;
            }
            Object ref = this.albumId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.albumId_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        /**
         * Rejects null with NullPointerException. Any String is accepted, and an empty one makes
         * the field count as unset for writeTo and mergeFrom.
         */
        public Builder setAlbumId(String value) {
            Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
            if (r != PatchProxyResult.class) {
                return (Builder) r;
            }
            Objects.requireNonNull(value);
            this.albumId_ = value;
            onChanged();
            return this;
        }

        /**
         * Takes its value from the default instance rather than from a literal. That value is the
         * empty string set by the no-arg constructor.
         */
        public Builder clearAlbumId() {
            Object r = PatchProxy.apply((Object[]) null, this, Builder.class, "19");
            if (r != PatchProxyResult.class) {
                return (Builder) r;
            }
            this.albumId_ = ScreeningUpdateInfo.getDefaultInstance().getAlbumId();
            onChanged();
            return this;
        }

        /**
         * Accepts raw bytes only if they are valid UTF-8, since checkByteStringIsUtf8 throws
         * IllegalArgumentException otherwise. This keeps the field within what
         * readStringRequireUtf8 accepts when parsing.
         */
        public Builder setAlbumIdBytes(ByteString value) {
            Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
            if (r != PatchProxyResult.class) {
                return (Builder) r;
            }
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.albumId_ = value;
            onChanged();
            return this;
        }

        @Override
        public boolean getPause() {
            return this.pause_;
        }

        /**
         * isSupport gates the PatchProxy lookup, so the Boolean is boxed only when a replacement
         * may apply. The same pattern guards the other primitive setters.
         */
        public Builder setPause(boolean value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object r = PatchProxy.applyOneRefs(Boolean.valueOf(value), this, Builder.class, "21");
                if (r != PatchProxyResult.class) {
                    return (Builder) r;
                }
            }
            this.pause_ = value;
            onChanged();
            return this;
        }

        /**
         * false is the proto3 default, so a cleared flag is not written by writeTo.
         */
        public Builder clearPause() {
            Object r = PatchProxy.apply((Object[]) null, this, Builder.class, "22");
            if (r != PatchProxyResult.class) {
                return (Builder) r;
            }
            this.pause_ = false;
            onChanged();
            return this;
        }

        @Override
        public String getPhotoId() {
            Object r = PatchProxy.apply((Object[]) null, this, Builder.class, "23");
            if (r != PatchProxyResult.class) {
                return (String) r;
            }
            Object ref = this.photoId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.photoId_ = s;
            return s;
        }

        @Override
        public ByteString getPhotoIdBytes() {
            Object r = PatchProxy.apply((Object[]) null, this, Builder.class, "24");
            if (r != PatchProxyResult.class) {
                return (ByteString) r;
            }
            Object ref = this.photoId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.photoId_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        /**
         * Same null check and change notice as setAlbumId, applied to photoId_.
         */
        public Builder setPhotoId(String value) {
            Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
            if (r != PatchProxyResult.class) {
                return (Builder) r;
            }
            Objects.requireNonNull(value);
            this.photoId_ = value;
            onChanged();
            return this;
        }

        /**
         * Resets to the default instance's empty photo id.
         */
        public Builder clearPhotoId() {
            Object r = PatchProxy.apply((Object[]) null, this, Builder.class, "26");
            if (r != PatchProxyResult.class) {
                return (Builder) r;
            }
            this.photoId_ = ScreeningUpdateInfo.getDefaultInstance().getPhotoId();
            onChanged();
            return this;
        }

        /**
         * Same UTF-8 check as setAlbumIdBytes, applied to field 3.
         */
        public Builder setPhotoIdBytes(ByteString value) {
            Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "27");
            if (r != PatchProxyResult.class) {
                return (Builder) r;
            }
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.photoId_ = value;
            onChanged();
            return this;
        }

        @Override
        public String getMp4Url() {
            Object r = PatchProxy.apply((Object[]) null, this, Builder.class, "28");
            if (r != PatchProxyResult.class) {
                return (String) r;
            }
            Object ref = this.mp4Url_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.mp4Url_ = s;
            return s;
        }

        @Override
        public ByteString getMp4UrlBytes() {
            Object r = PatchProxy.apply((Object[]) null, this, Builder.class, "29");
            if (r != PatchProxyResult.class) {
                return (ByteString) r;
            }
            Object ref = this.mp4Url_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.mp4Url_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        /**
         * Same null check and change notice as setAlbumId, applied to mp4Url_.
         */
        public Builder setMp4Url(String value) {
            Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "30");
            if (r != PatchProxyResult.class) {
                return (Builder) r;
            }
            Objects.requireNonNull(value);
            this.mp4Url_ = value;
            onChanged();
            return this;
        }

        /**
         * Resets to the default instance's empty value for field 4.
         */
        public Builder clearMp4Url() {
            Object r = PatchProxy.apply((Object[]) null, this, Builder.class, "31");
            if (r != PatchProxyResult.class) {
                return (Builder) r;
            }
            this.mp4Url_ = ScreeningUpdateInfo.getDefaultInstance().getMp4Url();
            onChanged();
            return this;
        }

        /**
         * Same UTF-8 check as setAlbumIdBytes, applied to field 4.
         */
        public Builder setMp4UrlBytes(ByteString value) {
            Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "32");
            if (r != PatchProxyResult.class) {
                return (Builder) r;
            }
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.mp4Url_ = value;
            onChanged();
            return this;
        }

        @Override
        public int getTriggerTypeValue() {
            return this.triggerType_;
        }

        /**
         * Stores any int without checking it against ScreeningTriggerEventType, so getTriggerType
         * may then report UNRECOGNIZED while writeTo emits the raw number.
         */
        public Builder setTriggerTypeValue(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object r = PatchProxy.applyOneRefs(Integer.valueOf(value), this, Builder.class, "33");
                if (r != PatchProxyResult.class) {
                    return (Builder) r;
                }
            }
            this.triggerType_ = value;
            onChanged();
            return this;
        }

        @Override
        public ScreeningTriggerEventType getTriggerType() {
            Object r = PatchProxy.apply((Object[]) null, this, Builder.class, "34");
            if (r != PatchProxyResult.class) {
                return (ScreeningTriggerEventType) r;
            }
            ScreeningTriggerEventType result = ScreeningTriggerEventType.valueOf(this.triggerType_);
            return result == null ? ScreeningTriggerEventType.UNRECOGNIZED : result;
        }

        /**
         * Stores the constant's number. A null constant throws NullPointerException before
         * anything changes.
         */
        public Builder setTriggerType(ScreeningTriggerEventType value) {
            Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "35");
            if (r != PatchProxyResult.class) {
                return (Builder) r;
            }
            Objects.requireNonNull(value);
            this.triggerType_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * Resets to 0 directly, the same value the constructors use.
         */
        public Builder clearTriggerType() {
            Object r = PatchProxy.apply((Object[]) null, this, Builder.class, "36");
            if (r != PatchProxyResult.class) {
                return (Builder) r;
            }
            this.triggerType_ = 0;
            onChanged();
            return this;
        }

        @Override
        public long getTriggerUserId() {
            return this.triggerUserId_;
        }

        /**
         * Any long is stored. 0 is skipped by writeTo and ignored by mergeFrom, so a user id of 0
         * cannot be told apart from no id on the wire.
         */
        public Builder setTriggerUserId(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object r = PatchProxy.applyOneRefs(Long.valueOf(value), this, Builder.class, "37");
                if (r != PatchProxyResult.class) {
                    return (Builder) r;
                }
            }
            this.triggerUserId_ = value;
            onChanged();
            return this;
        }

        public Builder clearTriggerUserId() {
            Object r = PatchProxy.apply((Object[]) null, this, Builder.class, "38");
            if (r != PatchProxyResult.class) {
                return (Builder) r;
            }
            this.triggerUserId_ = 0;
            onChanged();
            return this;
        }

        @Override
        public long getTriggerPlayOffsetMs() {
            return this.triggerPlayOffsetMs_;
        }

        /**
         * Negative values are accepted and take 10 varint bytes on the wire, as getSerializedSize
         * counts.
         */
        public Builder setTriggerPlayOffsetMs(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object r = PatchProxy.applyOneRefs(Long.valueOf(value), this, Builder.class, "39");
                if (r != PatchProxyResult.class) {
                    return (Builder) r;
                }
            }
            this.triggerPlayOffsetMs_ = value;
            onChanged();
            return this;
        }

        public Builder clearTriggerPlayOffsetMs() {
            Object r = PatchProxy.apply((Object[]) null, this, Builder.class, "40");
            if (r != PatchProxyResult.class) {
                return (Builder) r;
            }
            this.triggerPlayOffsetMs_ = 0;
            onChanged();
            return this;
        }

        @Override
        public long getTriggerEventUtcTs() {
            return this.triggerEventUtcTs_;
        }

        /**
         * Stored as given, with no unit check. 0 is treated as absent by writeTo and mergeFrom.
         */
        public Builder setTriggerEventUtcTs(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object r = PatchProxy.applyOneRefs(Long.valueOf(value), this, Builder.class, "41");
                if (r != PatchProxyResult.class) {
                    return (Builder) r;
                }
            }
            this.triggerEventUtcTs_ = value;
            onChanged();
            return this;
        }

        public Builder clearTriggerEventUtcTs() {
            Object r = PatchProxy.apply((Object[]) null, this, Builder.class, "42");
            if (r != PatchProxyResult.class) {
                return (Builder) r;
            }
            this.triggerEventUtcTs_ = 0;
            onChanged();
            return this;
        }

        @Override
        public long getPhotoDurationMs() {
            return this.photoDurationMs_;
        }

        /**
         * As with the other long setters, a value of 0 is dropped by writeTo and ignored by
         * mergeFrom.
         */
        public Builder setPhotoDurationMs(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object r = PatchProxy.applyOneRefs(Long.valueOf(value), this, Builder.class, "43");
                if (r != PatchProxyResult.class) {
                    return (Builder) r;
                }
            }
            this.photoDurationMs_ = value;
            onChanged();
            return this;
        }

        public Builder clearPhotoDurationMs() {
            Object r = PatchProxy.apply((Object[]) null, this, Builder.class, "44");
            if (r != PatchProxyResult.class) {
                return (Builder) r;
            }
            this.photoDurationMs_ = 0;
            onChanged();
            return this;
        }

        /**
         * setUnknownFieldsProto3 replaces the whole unknown set. buildPartial passes it to the new
         * message, whose writeTo writes it out after the known fields.
         */
        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            Object r = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "45");
            if (r != PatchProxyResult.class) {
                return (Builder) r;
            }
            return (Builder) super.setUnknownFieldsProto3(unknownFields);
        }

        /**
         * Merges rather than replaces, so unknown values from several sources accumulate. The
         * typed mergeFrom relies on this.
         */
        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            Object r = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "46");
            if (r != PatchProxyResult.class) {
                return (Builder) r;
            }
            return (Builder) super.mergeUnknownFields(unknownFields);
        }

        /**
         * Returns true because the message declares no required fields.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }
    }
}
