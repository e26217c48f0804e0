/*
 * Holds a protobuf message with four fields and converts it to and from the wire format: a url
 * string (field 2), an md5 string (field 3), an unsigned 64-bit task id (field 4) and a nested
 * ProtoManifest (field 5). Bytes come in through the static parseFrom overloads or
 * Builder.mergeFrom. Both go through PARSER to the stream constructor, which reads tags one at a
 * time. Bytes go out through writeTo and getSerializedSize, which skip any field still at its
 * default. Values are read through the message's getters and set through Builder, which copies its
 * fields into a new message in buildPartial. Most methods first ask PatchProxy for a replacement
 * result and return it in place of their own body when one is given.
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
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Each string field is stored as either a String or a ByteString and converted to the other form
 * the first time that form is asked for. The nested manifest is null when unset; hasUrlManifest
 * reports this, and writeTo uses it to skip field 5.
 */
public final class ProtoMusicDrm extends
        GeneratedMessageV3 implements
        ProtoMusicDrmOrBuilder {

    public static final long serialVersionUID = 0L;

    /**
     * Used only by Builder.buildPartial, which assigns the four field values directly after this
     * call.
     */
    private ProtoMusicDrm(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets every field to its proto3 default: empty strings, a zero task id and a null manifest
     * meaning unset. DEFAULT_INSTANCE and the parsing constructor both start from this state.
     */
    public ProtoMusicDrm() {
        url_ = "";
        md5_ = "";
        taskId_ = 0L;
    }

    // Reads fields by tag until the end of input or an unparsable tag.
    private ProtoMusicDrm(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starts from the defaults, so any field absent from the input keeps its default value.
        this();
        // A null registry fails at once with NullPointerException, before any bytes are read.
        Objects.requireNonNull(extensionRegistry);
        // Collects tags this message does not recognise, so they are kept and written back out by
        // writeTo.
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                // readTag returns 0 at the end of the input, or at the end of a length-limited
                // sub-message, and that ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // A tag is the field number shifted left by three, plus the wire type. Here 18
                    // = 2<<3 | 2, so field 2 (url), length-delimited. UTF-8 is checked, so
                    // malformed bytes raise InvalidProtocolBufferException.
                    case 18:
                        url_ = input.readStringRequireUtf8();
                        break;
                    // 26 = 3<<3 | 2: field 3 (md5), a length-delimited string checked for UTF-8
                    // like url.
                    case 26:
                        md5_ = input.readStringRequireUtf8();
                        break;
                    // 32 = 4<<3 | 0: field 4 as a varint. readUInt64 returns the raw 64 bits in a
                    // signed long, so values above Long.MAX_VALUE appear negative here.
                    case 32:
                        taskId_ = input.readUInt64();
                        break;
                    // 42 = 5<<3 | 2: field 5, the embedded manifest. If the field appears more
                    // than once in the same input, each later occurrence is merged into the
                    // earlier one rather than replacing it.
                    case 42: {
                        ProtoManifest.Builder subBuilder = null;
                        if (urlManifest_ != null) {
                            subBuilder = urlManifest_.toBuilder();
                        }
                        urlManifest_ = input.readMessage(ProtoManifest.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(urlManifest_);
                            urlManifest_ = subBuilder.buildPartial();
                        }
                        break;
                    }
                    default:
                        // Stores any other tag in the unknown-field builder. A false result means
                        // an end-group tag was read, which also stops the loop.
                        if (!parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message, so callers such as Builder.mergeFrom can still
            // merge the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Wraps plain I/O failures in the protobuf exception type, so this constructor throws
            // only InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even an unfinished message carries the unknown
            // fields read up to that point.
            unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * The message and its Builder share the same descriptor, and hashCode mixes it into every
     * hash.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseCommonProto.keepsakeText;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        // Hook pattern used throughout: any value other than the PatchProxyResult.class sentinel
        // becomes this method's result, and the body below is skipped. Each hook is keyed by its
        // class and a string index that is unique within that class.
        Object apply = PatchProxy.apply(null, this, ProtoMusicDrm.class, "1");
        if (apply != PatchProxyResult.class) {
            return (FieldAccessorTable) apply;
        }
        // Binds the reflection accessors for this class and its Builder on first use; later calls
        // reuse the initialized table.
        return HisenseCommonProto.fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        ProtoMusicDrm.class, ProtoMusicDrm.Builder.class);
    }

    public static final int URL_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a UTF-8 ByteString. getUrl and getUrlBytes each store back the form
     * they produce, so repeated calls for the same form skip the conversion.
     */
    public volatile Object url_;

    /**
     * <code>string url = 2;</code>
     *
     * @return The url.
     */
    @Override
    public String getUrl() {
        Object apply = PatchProxy.apply(null, this, ProtoMusicDrm.class, "2");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        Object ref = url_;
        // Fast path when the value was last set or read as text.
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            // Decodes once and stores the String back, so the next getUrl call takes the fast
            // path.
            String s = bs.toStringUtf8();
            url_ = s;
            return s;
        }
    }

    /**
     * <code>string url = 2;</code>
     *
     * @return The bytes for url.
     */
    @Override
    public ByteString
    getUrlBytes() {
        Object apply = PatchProxy.apply(null, this, ProtoMusicDrm.class, "3");
        if (apply != PatchProxyResult.class) {
            return (ByteString) apply;
        }
        Object ref = url_;
        if (ref instanceof String) {
            // Encodes once and stores the bytes back. writeTo and getSerializedSize call this
            // first, so serialization then finds url_ already in byte form.
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            url_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int MD5_FIELD_NUMBER = 3;
    /**
     * Uses the same String-or-ByteString storage and lazy conversion as url_.
     */
    public volatile Object md5_;

    /**
     * <code>string md5 = 3;</code>
     *
     * @return The md5.
     */
    @Override
    public String getMd5() {
        Object apply = PatchProxy.apply(null, this, ProtoMusicDrm.class, "4");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        Object ref = md5_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            // Caches the decoded text in place of the bytes, exactly as getUrl does.
            String s = bs.toStringUtf8();
            md5_ = s;
            return s;
        }
    }

    /**
     * <code>string md5 = 3;</code>
     *
     * @return The bytes for md5.
     */
    @Override
    public ByteString
    getMd5Bytes() {
        Object apply = PatchProxy.apply(null, this, ProtoMusicDrm.class, "5");
        if (apply != PatchProxyResult.class) {
            return (ByteString) apply;
        }
        Object ref = md5_;
        if (ref instanceof String) {
            // Caches the encoded bytes for the emptiness check and for serialization.
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            md5_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int TASK_ID_FIELD_NUMBER = 4;
    /**
     * Raw 64 bits of an unsigned value; zero counts as unset and is not written.
     */
    public long taskId_;

    /**
     * <code>uint64 task_id = 4;</code>
     *
     * @return The taskId.
     */
    @Override
    public long getTaskId() {
        return taskId_;
    }

    public static final int URL_MANIFEST_FIELD_NUMBER = 5;
    /**
     * null means field 5 is absent; the getters then return ProtoManifest's default instance
     * instead of null.
     */
    public ProtoManifest urlManifest_;

    /**
     * <code>ProtoManifest url_manifest = 5;</code>
     *
     * @return Whether the urlManifest field is set.
     */
    @Override
    public boolean hasUrlManifest() {
        // Only the message field tracks presence; for the strings and the task id, an empty or
        // zero value cannot be told apart from unset.
        return urlManifest_ != null;
    }

    /**
     * <code>ProtoManifest url_manifest = 5;</code>
     *
     * @return The urlManifest.
     */
    @Override
    public ProtoManifest getUrlManifest() {
        Object apply = PatchProxy.apply(null, this, ProtoMusicDrm.class, "6");
        if (apply != PatchProxyResult.class) {
            return (ProtoManifest) apply;
        }
        // Never returns null, so callers can chain reads without a presence check; use
        // hasUrlManifest to tell an absent manifest from an empty one.
        return urlManifest_ == null ? ProtoManifest.getDefaultInstance() : urlManifest_;
    }

    /**
     * <code>ProtoManifest url_manifest = 5;</code>
     */
    @Override
    public ProtoManifestOrBuilder getUrlManifestOrBuilder() {
        Object apply = PatchProxy.apply(null, this, ProtoMusicDrm.class, "7");
        if (apply != PatchProxyResult.class) {
            return (ProtoManifestOrBuilder) apply;
        }
        // An immutable message serves as its own OrBuilder view.
        return getUrlManifest();
    }

    /**
     * Cache for isInitialized: -1 means not yet checked, 0 false, 1 true.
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

        // No field is required, so the check succeeds and is cached as 1.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, ProtoMusicDrm.class, "8")) {
            return;
        }
        // Proto3 default suppression: empty strings, a zero task id and a null manifest produce no
        // bytes, so the default instance writes nothing. Calling getUrlBytes also leaves url_ in
        // byte form for writeString.
        if (!getUrlBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, url_);
        }
        if (!getMd5Bytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, md5_);
        }
        // Written as field 4 in varint form; a task id of 300 becomes the tag byte 32 followed by
        // two varint bytes.
        if (taskId_ != 0L) {
            output.writeUInt64(4, taskId_);
        }
        if (urlManifest_ != null) {
            // Written with a length prefix; getUrlManifest cannot hit the empty fallback here
            // because the null case was excluded above.
            output.writeMessage(5, getUrlManifest());
        }
        // Unknown fields go last, after the known fields in field-number order.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object apply = PatchProxy.apply(null, this, ProtoMusicDrm.class, "9");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // memoizedSize starts at -1. After the first call the cached total is returned, which
        // assumes the fields do not change after construction.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (!getUrlBytes().isEmpty()) {
            // Counts tag, length and data: a url of "ab" costs 1 tag byte, 1 length byte and 2
            // data bytes, 4 in all.
            size += GeneratedMessageV3.computeStringSize(2, url_);
        }
        if (!getMd5Bytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, md5_);
        }
        if (taskId_ != 0L) {
            // A task id of 300 costs 1 tag byte plus 2 varint bytes, 3 in all; the largest
            // unsigned values take 10 varint bytes.
            size += CodedOutputStream
                    .computeUInt64Size(4, taskId_);
        }
        if (urlManifest_ != null) {
            // Adds the nested manifest's own size plus its tag and length prefix.
            size += CodedOutputStream
                    .computeMessageSize(5, getUrlManifest());
        }
        size += getUnknownFields().getSerializedSize();
        // Caches the total, so writeTo's length-prefixing by a parent does not recompute it.
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object apply = PatchProxy.applyOneRefs(obj, this, ProtoMusicDrm.class, "10");
        if (apply != PatchProxyResult.class) {
            return (boolean) apply;
        }
        if (obj == this) {
            return true;
        }
        // Any other type falls back to the superclass comparison.
        if (!(obj instanceof ProtoMusicDrm)) {
            return super.equals(obj);
        }
        ProtoMusicDrm other = (ProtoMusicDrm) obj;

        boolean result = true;
        // Compares decoded strings, so a String in one message and the same text as UTF-8 bytes in
        // the other still match.
        result = result && getUrl()
                .equals(other.getUrl());
        result = result && getMd5()
                .equals(other.getMd5());
        // Compares the raw 64 bits, so unsigned values above Long.MAX_VALUE compare correctly.
        result = result && (getTaskId()
                == other.getTaskId());
        // An absent manifest differs from a present empty one, even though getUrlManifest returns
        // an empty instance in both cases.
        result = result && (hasUrlManifest() == other.hasUrlManifest());
        if (hasUrlManifest()) {
            result = result && getUrlManifest()
                    .equals(other.getUrlManifest());
        }
        // Unknown fields count as well, so two messages that differ only in unrecognised data are
        // not equal.
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, ProtoMusicDrm.class, "11");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // 0 marks a hash not yet computed; a hash that really is 0 is recomputed on each call but
        // stays correct.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes each field number with its value, so equal values in different fields hash
        // differently. The start is 41, then 19 * 41 = 779 plus the descriptor hash. The manifest
        // term is added only when present, matching equals.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + URL_FIELD_NUMBER;
        hash = (53 * hash) + getUrl().hashCode();
        hash = (37 * hash) + MD5_FIELD_NUMBER;
        hash = (53 * hash) + getMd5().hashCode();
        hash = (37 * hash) + TASK_ID_FIELD_NUMBER;
        // Internal.hashLong folds the 64-bit value into an int by XOR-ing its high and low halves.
        hash = (53 * hash) + Internal.hashLong(
                getTaskId());
        if (hasUrlManifest()) {
            hash = (37 * hash) + URL_MANIFEST_FIELD_NUMBER;
            hash = (53 * hash) + getUrlManifest().hashCode();
        }
        // Unknown fields feed the hash, in step with equals comparing them.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Whole-input parse of a ByteBuffer; malformed data is reported as
     * InvalidProtocolBufferException from the parsing constructor.
     */
    public static ProtoMusicDrm parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyOneRefs(data, null, ProtoMusicDrm.class, "12");
        if (apply != PatchProxyResult.class) {
            return (ProtoMusicDrm) apply;
        }
        return PARSER.parseFrom(data);
    }

    /**
     * Same as above, with a registry passed to nested parses; the constructor rejects a null
     * registry.
     */
    public static ProtoMusicDrm parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoMusicDrm.class, "13");
        if (apply != PatchProxyResult.class) {
            return (ProtoMusicDrm) apply;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Parses the full contents of a ByteString.
     */
    public static ProtoMusicDrm parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyOneRefs(data, null, ProtoMusicDrm.class, "14");
        if (apply != PatchProxyResult.class) {
            return (ProtoMusicDrm) apply;
        }
        return PARSER.parseFrom(data);
    }

    public static ProtoMusicDrm parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoMusicDrm.class, "15");
        if (apply != PatchProxyResult.class) {
            return (ProtoMusicDrm) apply;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Parses the full contents of a byte array.
     */
    public static ProtoMusicDrm parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyOneRefs(data, null, ProtoMusicDrm.class, "16");
        if (apply != PatchProxyResult.class) {
            return (ProtoMusicDrm) apply;
        }
        return PARSER.parseFrom(data);
    }

    public static ProtoMusicDrm parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoMusicDrm.class, "17");
        if (apply != PatchProxyResult.class) {
            return (ProtoMusicDrm) apply;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Reads until the stream ends. parseWithIOException rethrows an underlying IOException as is
     * instead of keeping it wrapped.
     */
    public static ProtoMusicDrm parseFrom(InputStream input)
            throws IOException {
        Object apply = PatchProxy.applyOneRefs(input, null, ProtoMusicDrm.class, "18");
        if (apply != PatchProxyResult.class) {
            return (ProtoMusicDrm) apply;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static ProtoMusicDrm parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoMusicDrm.class, "19");
        if (apply != PatchProxyResult.class) {
            return (ProtoMusicDrm) apply;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix, then exactly that many bytes, so several messages can be read
     * one after another from a single stream.
     */
    public static ProtoMusicDrm parseDelimitedFrom(InputStream input)
            throws IOException {
        Object apply = PatchProxy.applyOneRefs(input, null, ProtoMusicDrm.class, "20");
        if (apply != PatchProxyResult.class) {
            return (ProtoMusicDrm) apply;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static ProtoMusicDrm parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoMusicDrm.class, "21");
        if (apply != PatchProxyResult.class) {
            return (ProtoMusicDrm) apply;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads from a caller-supplied CodedInputStream until readTag returns 0.
     */
    public static ProtoMusicDrm parseFrom(
            CodedInputStream input)
            throws IOException {
        Object apply = PatchProxy.applyOneRefs(input, null, ProtoMusicDrm.class, "22");
        if (apply != PatchProxyResult.class) {
            return (ProtoMusicDrm) apply;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static ProtoMusicDrm parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoMusicDrm.class, "23");
        if (apply != PatchProxyResult.class) {
            return (ProtoMusicDrm) apply;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public ProtoMusicDrm.Builder newBuilderForType() {
        Object apply = PatchProxy.apply(null, this, ProtoMusicDrm.class, "24");
        if (apply != PatchProxyResult.class) {
            return (ProtoMusicDrm.Builder) apply;
        }
        // Returns a fresh empty builder, not one seeded from this message.
        return newBuilder();
    }

    public static ProtoMusicDrm.Builder newBuilder() {
        Object apply = PatchProxy.apply(null, null, ProtoMusicDrm.class, "25");
        if (apply != PatchProxyResult.class) {
            return (ProtoMusicDrm.Builder) apply;
        }
        // Every new builder starts from DEFAULT_INSTANCE, whose toBuilder returns an empty
        // Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ProtoMusicDrm.Builder newBuilder(ProtoMusicDrm prototype) {
        Object apply = PatchProxy.applyOneRefs(prototype, null, ProtoMusicDrm.class, "26");
        if (apply != PatchProxyResult.class) {
            return (ProtoMusicDrm.Builder) apply;
        }
        // Copies the non-default fields of prototype into a fresh builder; prototype itself is
        // left unmodified.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public ProtoMusicDrm.Builder toBuilder() {
        Object apply = PatchProxy.apply(null, this, ProtoMusicDrm.class, "27");
        if (apply != PatchProxyResult.class) {
            return (ProtoMusicDrm.Builder) apply;
        }
        // The default instance skips mergeFrom, since it has no non-default field to copy.
        return this == DEFAULT_INSTANCE ? new ProtoMusicDrm.Builder() : new ProtoMusicDrm.Builder().mergeFrom(this);
    }

    @Override
    public ProtoMusicDrm.Builder newBuilderForType(BuilderParent parent) {
        Object apply = PatchProxy.applyOneRefs(parent, this, ProtoMusicDrm.class, "28");
        if (apply != PatchProxyResult.class) {
            return (ProtoMusicDrm.Builder) apply;
        }
        // Creates a builder nested under a parent builder, so changes made here are reported
        // upward through onChanged.
        ProtoMusicDrm.Builder builder = new ProtoMusicDrm.Builder(parent);
        return builder;
    }

    /**
     * Mutable counterpart with the same four fields. Once getUrlManifestFieldBuilder has run, the
     * manifest moves from urlManifest_ into urlManifestBuilder_, and the manifest getters check
     * the field builder first.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<ProtoMusicDrm.Builder> implements
            ProtoMusicDrmOrBuilder {

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseCommonProto.keepsakeText;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "1");
            if (apply != PatchProxyResult.class) {
                return (FieldAccessorTable) apply;
            }
            return HisenseCommonProto.fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ProtoMusicDrm.class, ProtoMusicDrm.Builder.class);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        /**
         * Used when this message is edited inside a parent builder.
         */
        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        @Override
        public ProtoMusicDrm.Builder clear() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "3");
            if (apply != PatchProxyResult.class) {
                return (ProtoMusicDrm.Builder) apply;
            }
            // super.clear resets the unknown fields; each field then returns to its default, and
            // any nested manifest builder is dropped.
            super.clear();
            url_ = "";

            md5_ = "";

            taskId_ = 0L;

            if (urlManifestBuilder_ == null) {
                urlManifest_ = null;
            } else {
                urlManifest_ = null;
                urlManifestBuilder_ = null;
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseCommonProto.keepsakeText;
        }

        @Override
        public ProtoMusicDrm
        getDefaultInstanceForType() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "4");
            if (apply != PatchProxyResult.class) {
                return (ProtoMusicDrm) apply;
            }
            return ProtoMusicDrm.getDefaultInstance();
        }

        @Override
        public ProtoMusicDrm build() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "5");
            if (apply != PatchProxyResult.class) {
                return (ProtoMusicDrm) apply;
            }
            // Differs from buildPartial only by the isInitialized check, which cannot fail here
            // because no field is required.
            ProtoMusicDrm result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ProtoMusicDrm buildPartial() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "6");
            if (apply != PatchProxyResult.class) {
                return (ProtoMusicDrm) apply;
            }
            // The new message receives the same String or ByteString objects this builder holds,
            // which are immutable.
            ProtoMusicDrm result = new ProtoMusicDrm(this);
            result.url_ = url_;
            result.md5_ = md5_;
            result.taskId_ = taskId_;
            if (urlManifestBuilder_ == null) {
                result.urlManifest_ = urlManifest_;
            } else {
                // An active manifest field builder is turned into a message at this point.
                result.urlManifest_ = urlManifestBuilder_.build();
            }
            onBuilt();
            return result;
        }

        @Override
        public ProtoMusicDrm.Builder clone() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "7");
            if (apply != PatchProxyResult.class) {
                return (ProtoMusicDrm.Builder) apply;
            }
            return super.clone();
        }

        /**
         * The reflective setters pass straight through to the superclass once the hook declines.
         */
        @Override
        public ProtoMusicDrm.Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object apply = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (apply != PatchProxyResult.class) {
                return (ProtoMusicDrm.Builder) apply;
            }
            return super.setField(field, value);
        }

        @Override
        public ProtoMusicDrm.Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object apply = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (apply != PatchProxyResult.class) {
                return (ProtoMusicDrm.Builder) apply;
            }
            return super.clearField(field);
        }

        @Override
        public ProtoMusicDrm.Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object apply = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (apply != PatchProxyResult.class) {
                return (ProtoMusicDrm.Builder) apply;
            }
            return super.clearOneof(oneof);
        }

        @Override
        public ProtoMusicDrm.Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            // This hook checks isSupport before applying; when support is off, the superclass runs
            // directly.
            if (PatchProxy.isSupport(Builder.class)) {
                Object apply = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
                if (apply != PatchProxyResult.class) {
                    return (ProtoMusicDrm.Builder) apply;
                }
            }
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public ProtoMusicDrm.Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object apply = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (apply != PatchProxyResult.class) {
                return (ProtoMusicDrm.Builder) apply;
            }
            return super.addRepeatedField(field, value);
        }

        @Override
        public ProtoMusicDrm.Builder mergeFrom(Message other) {
            Object apply = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (apply != PatchProxyResult.class) {
                return (ProtoMusicDrm.Builder) apply;
            }
            // Same-type messages go to the typed merge below; any other Message goes through the
            // superclass's reflective merge.
            if (other instanceof ProtoMusicDrm) {
                return mergeFrom((ProtoMusicDrm) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public ProtoMusicDrm.Builder mergeFrom(ProtoMusicDrm other) {
            Object apply = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (apply != PatchProxyResult.class) {
                return (ProtoMusicDrm.Builder) apply;
            }
            // Merging the default instance would change nothing, so it returns early.
            if (other == getDefaultInstance()) {
                return this;
            }
            // A scalar in other overwrites this builder's value only when it is non-default. For
            // example, builder url "a" merged with other url "b" and md5 "" ends with url "b" and
            // the old md5.
            if (!other.getUrl().isEmpty()) {
                // Copies the raw stored form, String or ByteString, avoiding a conversion.
                url_ = other.url_;
                onChanged();
            }
            if (!other.getMd5().isEmpty()) {
                md5_ = other.md5_;
                onChanged();
            }
            // setTaskId also calls onChanged, matching the string branches above.
            if (other.getTaskId() != 0L) {
                setTaskId(other.getTaskId());
            }
            if (other.hasUrlManifest()) {
                // The message field is merged recursively rather than replaced.
                mergeUrlManifest(other.getUrlManifest());
            }
            // Unknown fields from other are added to those already held, not replacing them.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public ProtoMusicDrm.Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (apply != PatchProxyResult.class) {
                return (ProtoMusicDrm.Builder) apply;
            }
            // On a parse error, the partly read message is still merged in the finally block
            // before the exception leaves. The builder therefore keeps whatever fields came before
            // the bad bytes.
            ProtoMusicDrm parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (ProtoMusicDrm) e.getUnfinishedMessage();
                // unwrapIOException restores a plain IOException when the protobuf error was
                // wrapping one.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Same String-or-ByteString storage as the message's url_, with the same lazy conversion
         * in both getters.
         */
        public Object url_ = "";

        /**
         * <code>string url = 2;</code>
         *
         * @return The url.
         */
        public String getUrl() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "16");
            if (apply != PatchProxyResult.class) {
                return (String) apply;
            }
            Object ref = url_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                url_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string url = 2;</code>
         *
         * @return The bytes for url.
         */
        public ByteString
        getUrlBytes() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "17");
            if (apply != PatchProxyResult.class) {
                return (ByteString) apply;
            }
            Object ref = url_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                url_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string url = 2;</code>
         *
         * @param value The url to set.
         * @return This builder for chaining.
         */
        public ProtoMusicDrm.Builder setUrl(
                String value) {
            Object apply = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
            if (apply != PatchProxyResult.class) {
                return (ProtoMusicDrm.Builder) apply;
            }
            // null is rejected; clearUrl is the way to reset the field.
            if (value == null) {
                throw new NullPointerException();
            }

            url_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string url = 2;</code>
         *
         * @return This builder for chaining.
         */
        public ProtoMusicDrm.Builder clearUrl() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "19");
            if (apply != PatchProxyResult.class) {
                return (ProtoMusicDrm.Builder) apply;
            }

            // Resets to the default instance's value, the empty string.
            url_ = getDefaultInstance().getUrl();
            onChanged();
            return this;
        }

        /**
         * <code>string url = 2;</code>
         *
         * @param value The bytes for url to set.
         * @return This builder for chaining.
         */
        public ProtoMusicDrm.Builder setUrlBytes(
                ByteString value) {
            Object apply = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
            if (apply != PatchProxyResult.class) {
                return (ProtoMusicDrm.Builder) apply;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8 with IllegalArgumentException, so getUrl can
            // later decode them.
            AbstractMessageLite.checkByteStringIsUtf8(value);

            url_ = value;
            onChanged();
            return this;
        }

        /**
         * Follows the same storage rules as the builder's url_.
         */
        public Object md5_ = "";

        /**
         * <code>string md5 = 3;</code>
         *
         * @return The md5.
         */
        public String getMd5() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "21");
            if (apply != PatchProxyResult.class) {
                return (String) apply;
            }
            Object ref = md5_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                md5_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string md5 = 3;</code>
         *
         * @return The bytes for md5.
         */
        public ByteString
        getMd5Bytes() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "22");
            if (apply != PatchProxyResult.class) {
                return (ByteString) apply;
            }
            Object ref = md5_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                md5_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string md5 = 3;</code>
         *
         * @param value The md5 to set.
         * @return This builder for chaining.
         */
        public ProtoMusicDrm.Builder setMd5(
                String value) {
            Object apply = PatchProxy.applyOneRefs(value, this, Builder.class, "23");
            if (apply != PatchProxyResult.class) {
                return (ProtoMusicDrm.Builder) apply;
            }
            // null is rejected here too; clearMd5 resets to the empty string.
            if (value == null) {
                throw new NullPointerException();
            }

            md5_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string md5 = 3;</code>
         *
         * @return This builder for chaining.
         */
        public ProtoMusicDrm.Builder clearMd5() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "24");
            if (apply != PatchProxyResult.class) {
                return (ProtoMusicDrm.Builder) apply;
            }

            md5_ = getDefaultInstance().getMd5();
            onChanged();
            return this;
        }

        /**
         * <code>string md5 = 3;</code>
         *
         * @param value The bytes for md5 to set.
         * @return This builder for chaining.
         */
        public ProtoMusicDrm.Builder setMd5Bytes(
                ByteString value) {
            Object apply = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
            if (apply != PatchProxyResult.class) {
                return (ProtoMusicDrm.Builder) apply;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Checks UTF-8 before storing, as setUrlBytes does.
            AbstractMessageLite.checkByteStringIsUtf8(value);

            md5_ = value;
            onChanged();
            return this;
        }

        /**
         * Accepts any 64-bit pattern; negative values stand for unsigned values above
         * Long.MAX_VALUE on the wire.
         */
        public long taskId_;

        /**
         * <code>uint64 task_id = 4;</code>
         *
         * @return The taskId.
         */
        public long getTaskId() {
            return taskId_;
        }

        /**
         * <code>uint64 task_id = 4;</code>
         *
         * @param value The taskId to set.
         * @return This builder for chaining.
         */
        public ProtoMusicDrm.Builder setTaskId(long value) {
            // Guarded by isSupport like setRepeatedField, so the hook is consulted only when
            // support is reported.
            if (PatchProxy.isSupport(Builder.class)) {
                Object apply = PatchProxy.applyOneRefs(value, this, Builder.class, "26");
                if (apply != PatchProxyResult.class) {
                    return (ProtoMusicDrm.Builder) apply;
                }
            }

            taskId_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>uint64 task_id = 4;</code>
         *
         * @return This builder for chaining.
         */
        public ProtoMusicDrm.Builder clearTaskId() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "27");
            if (apply != PatchProxyResult.class) {
                return (ProtoMusicDrm.Builder) apply;
            }

            taskId_ = 0L;
            onChanged();
            return this;
        }

        public ProtoManifest urlManifest_;
        /**
         * Created lazily by getUrlManifestFieldBuilder; while it exists, urlManifest_ stays null
         * and the manifest getters and setters go through it.
         */
        public SingleFieldBuilderV3<
                ProtoManifest, ProtoManifest.Builder, ProtoManifestOrBuilder> urlManifestBuilder_;

        /**
         * <code>ProtoManifest url_manifest = 5;</code>
         *
         * @return Whether the urlManifest field is set.
         */
        public boolean hasUrlManifest() {
            // Reports present when a message is stored or a nested builder exists, even if nothing
            // was set in that nested builder.
            return urlManifestBuilder_ != null || urlManifest_ != null;
        }

        /**
         * <code>ProtoManifest url_manifest = 5;</code>
         *
         * @return The urlManifest.
         */
        public ProtoManifest getUrlManifest() {
            Object apply =
                    PatchProxy.apply(null, this, Builder.class, "28");
            if (apply != PatchProxyResult.class) {
                return (ProtoManifest) apply;
            }
            if (urlManifestBuilder_ == null) {
                return urlManifest_ == null ? ProtoManifest.getDefaultInstance() : urlManifest_;
            } else {
                // Reads the current state through the nested field builder.
                return urlManifestBuilder_.getMessage();
            }
        }

        /**
         * <code>ProtoManifest url_manifest = 5;</code>
         */
        public ProtoMusicDrm.Builder setUrlManifest(ProtoManifest value) {
            Object apply =
                    PatchProxy.applyOneRefs(value, this, Builder.class, "29");
            if (apply != PatchProxyResult.class) {
                return (ProtoMusicDrm.Builder) apply;
            }
            // Without a field builder, a null value throws here; with one, the value is handed to
            // setMessage instead.
            if (urlManifestBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                urlManifest_ = value;
                onChanged();
            } else {
                urlManifestBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <code>ProtoManifest url_manifest = 5;</code>
         */
        public ProtoMusicDrm.Builder setUrlManifest(
                ProtoManifest.Builder builderForValue) {
            Object apply =
                    PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "30");
            if (apply != PatchProxyResult.class) {
                return (ProtoMusicDrm.Builder) apply;
            }
            if (urlManifestBuilder_ == null) {
                // The given builder is built at call time, so later edits to builderForValue do
                // not reach this field.
                urlManifest_ = builderForValue.build();
                onChanged();
            } else {
                urlManifestBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <code>ProtoManifest url_manifest = 5;</code>
         */
        public ProtoMusicDrm.Builder mergeUrlManifest(ProtoManifest value) {
            Object apply = PatchProxy.applyOneRefs(value, this, Builder.class, "31");
            if (apply != PatchProxyResult.class) {
                return (ProtoMusicDrm.Builder) apply;
            }
            if (urlManifestBuilder_ == null) {
                // With an existing manifest, the fields of value are merged over it into a new
                // message; otherwise value is stored as given.
                if (urlManifest_ != null) {
                    urlManifest_ =
                            ProtoManifest.newBuilder(urlManifest_).mergeFrom(value).buildPartial();
                } else {
                    urlManifest_ = value;
                }
                onChanged();
            } else {
                urlManifestBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <code>ProtoManifest url_manifest = 5;</code>
         */
        public ProtoMusicDrm.Builder clearUrlManifest() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "32");
            if (apply != PatchProxyResult.class) {
                return (ProtoMusicDrm.Builder) apply;
            }
            if (urlManifestBuilder_ == null) {
                urlManifest_ = null;
                onChanged();
            } else {
                // Dropping the field builder returns storage to urlManifest_, so hasUrlManifest
                // reports false afterwards.
                urlManifest_ = null;
                urlManifestBuilder_ = null;
            }

            return this;
        }

        /**
         * <code>ProtoManifest url_manifest = 5;</code>
         */
        public ProtoManifest.Builder getUrlManifestBuilder() {
            Object apply =
                    PatchProxy.apply(null, this, Builder.class, "33");
            if (apply != PatchProxyResult.class) {
                return (ProtoManifest.Builder) apply;
            }

            // Marks the builder changed before handing out the nested builder, since the caller
            // may edit it directly.
            onChanged();
            // The first call moves the manifest into a field builder; later builds read it from
            // there.
            return getUrlManifestFieldBuilder().getBuilder();
        }

        /**
         * <code>ProtoManifest url_manifest = 5;</code>
         */
        public ProtoManifestOrBuilder getUrlManifestOrBuilder() {
            Object apply =
                    PatchProxy.apply(null, this, Builder.class, "34");
            if (apply != PatchProxyResult.class) {
                return (ProtoManifestOrBuilder) apply;
            }
            if (urlManifestBuilder_ != null) {
                return urlManifestBuilder_.getMessageOrBuilder();
            } else {
                return urlManifest_ == null ?
                        ProtoManifest.getDefaultInstance() : urlManifest_;
            }
        }

        /**
         * <code>ProtoManifest url_manifest = 5;</code>
         */
        public final SingleFieldBuilderV3<
                ProtoManifest, ProtoManifest.Builder, ProtoManifestOrBuilder>
        getUrlManifestFieldBuilder() {
            Object apply =
                    PatchProxy.apply(null, this, Builder.class, "35");
            if (apply != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<
                        ProtoManifest, ProtoManifest.Builder, ProtoManifestOrBuilder>) apply;
            }
            if (urlManifestBuilder_ == null) {
                // Seeds the field builder with the current manifest, or the default instance when
                // unset, and links it to this builder's parent chain.
                urlManifestBuilder_ = new SingleFieldBuilderV3<
                        ProtoManifest, ProtoManifest.Builder, ProtoManifestOrBuilder>(
                        getUrlManifest(),
                        getParentForChildren(),
                        isClean());
                // Clears the plain field, so the manifest is held in one place only.
                urlManifest_ = null;
            }
            return urlManifestBuilder_;
        }

        @Override
        public final ProtoMusicDrm.Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object apply = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "36");
            if (apply != PatchProxyResult.class) {
                return (ProtoMusicDrm.Builder) apply;
            }
            // Uses the proto3 form of unknown-field replacement from the superclass.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final ProtoMusicDrm.Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object apply = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "37");
            if (apply != PatchProxyResult.class) {
                return (ProtoMusicDrm.Builder) apply;
            }
            // Adds the given unknown fields to those already held; the typed mergeFrom relies on
            // this.
            return super.mergeUnknownFields(unknownFields);
        }
    }

    public static final ProtoMusicDrm DEFAULT_INSTANCE;

    static {
        // Built once at class load with every field at its default. newBuilder, toBuilder and
        // mergeFrom compare against it by identity.
        DEFAULT_INSTANCE = new ProtoMusicDrm();
    }

    public static ProtoMusicDrm getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every parse entry point ends here. parsePartialFrom runs the tag-reading constructor, and
     * the parseFrom methods of AbstractParser add the initialization check, which always passes
     * for this message.
     */
    public static final Parser<ProtoMusicDrm>
            PARSER = new AbstractParser<ProtoMusicDrm>() {
        @Override
        public ProtoMusicDrm parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // The anonymous parser keys its hook on its own class through getClass(), separate
            // from the message's and Builder's hooks.
            Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (apply != PatchProxyResult.class) {
                return (ProtoMusicDrm) apply;
            }
            return new ProtoMusicDrm(input, extensionRegistry);
        }
    };

    public static Parser<ProtoMusicDrm> parser() {
        return PARSER;
    }

    @Override
    public Parser<ProtoMusicDrm> getParserForType() {
        return PARSER;
    }

    @Override
    public ProtoMusicDrm getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
