/*
 * Defines an immutable protobuf message with three fields (a uint64 task id, a UTF-8 string url
 * and an optional nested ProtoManifest), together with its mutable Builder, its parser and its
 * wire-format reading and writing. Data enters through PARSER, whose parsePartialFrom runs the
 * stream constructor that decodes tags into fields. It can also enter through Builder setters
 * followed by build or buildPartial, which copy builder state into a fresh instance. The url is
 * stored as either a String or a ByteString and converted lazily in each direction, with the
 * converted form cached. Serialized size and hash code are memoized per instance, and most methods
 * first consult a PatchProxy hook whose non-sentinel result replaces the normal logic.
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code ProtoTaskAndUrl}
 */
public final class ProtoTaskAndUrl extends
        GeneratedMessageV3 implements
        ProtoTaskAndUrlOrBuilder {

    public static final long serialVersionUID = 0L;

    // Use ProtoTaskAndUrl.newBuilder() to construct.
    private ProtoTaskAndUrl(GeneratedMessageV3.Builder<?> builder) {
        // Field values are not taken from the builder here; Builder.buildPartial assigns taskId_,
        // url_ and manifest_ on the result right after this call returns.
        super(builder);
    }

    /**
     * Sets the proto3 defaults (0 and the empty string, with the manifest left null); used for
     * DEFAULT_INSTANCE and as the first step of stream parsing.
     */
    public ProtoTaskAndUrl() {
        taskId_ = 0L;
        url_ = "";
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Holds fields with numbers other than 1 to 3 that were kept during parsing, so they
        // survive a parse-and-reserialize round trip.
        return this.unknownFields;
    }

    private ProtoTaskAndUrl(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs the no-argument constructor first so fields absent from the stream keep their
        // defaults; an empty stream therefore yields a message whose content equals the default
        // instance.
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Collects unrecognized fields; the finally block builds them into this.unknownFields
        // whether parsing succeeds or fails.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            // One field is read per iteration until end of input (tag 0) or until the
            // unknown-field handler refuses a tag.
            while (!done) {
                // A tag is (fieldNumber << 3) | wireType, and readTag returns 0 at end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // 8 = (1 << 3) | 0, which is field 1 encoded as a varint.
                    case 8: {

                        // The unsigned 64-bit value lands in a signed long, so values above
                        // Long.MAX_VALUE read back as negative numbers.
                        taskId_ = input.readUInt64();
                        break;
                    }
                    // 18 = (2 << 3) | 2, which is field 2 as a length-delimited value.
                    case 18: {
                        // readStringRequireUtf8 throws InvalidProtocolBufferException on invalid
                        // UTF-8, so after parsing url_ holds a String.
                        String s = input.readStringRequireUtf8();

                        // A later occurrence of field 2 in the same stream replaces an earlier
                        // one.
                        url_ = s;
                        break;
                    }
                    // 26 = (3 << 3) | 2, which is field 3 as a length-delimited nested message.
                    case 26: {
                        ProtoManifest.Builder subBuilder = null;
                        // If field 3 already appeared earlier in this stream, the new occurrence
                        // is merged into the previous value instead of replacing it, which is
                        // protobuf's rule for a singular message field seen twice.
                        if (manifest_ != null) {
                            subBuilder = manifest_.toBuilder();
                        }
                        manifest_ = input.readMessage(ProtoManifest.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(manifest_);
                            manifest_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    default: {
                        // Any other tag is stored in unknownFields; a false return, which happens
                        // for an end-group tag, ends the loop.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled instance so callers such as Builder.mergeFrom can still
            // use the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped, so this constructor only ever throws
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so an unfinished message attached above also
            // carries the unknown fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return HisenseCommonProto.M;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // A non-sentinel PatchProxy result replaces the table; otherwise the reflection accessors
        // are bound to this message class and its Builder before the table is returned.
        Object proxyResult = PatchProxy.apply(null, this, ProtoTaskAndUrl.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
        }
        return HisenseCommonProto.N
                .ensureFieldAccessorsInitialized(
                        ProtoTaskAndUrl.class, Builder.class);
    }

    public static final int TASK_ID_FIELD_NUMBER = 1;
    /**
     * Raw 64 bits of the uint64 field; 0 counts as unset and is not written.
     */
    public long taskId_;

    /**
     * <pre>
     *任务ID
     * </pre>
     *
     * <code>uint64 task_id = 1;</code>
     *
     * @return The taskId.
     */
    @Override
    public long getTaskId() {
        return taskId_;
    }

    public static final int URL_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString, and getUrl and getUrlBytes each store back the form
     * they produced; it is volatile so a conversion written by one thread is visible to other
     * threads.
     */
    public volatile Object url_;

    /**
     * <pre>
     *任务的url
     * </pre>
     *
     * <code>string url = 2;</code>
     *
     * @return The url.
     */
    @Override
    public String getUrl() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoTaskAndUrl.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        // The field is read once into a local so the type check and the cast see the same object
        // even if another thread swaps the cached form.
        Object ref = url_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            // Decodes once and caches the String so later calls skip decoding; this path is taken
            // after getUrlBytes or serialization has left bytes in url_.
            String s = bs.toStringUtf8();
            url_ = s;
            return s;
        }
    }

    /**
     * <pre>
     *任务的url
     * </pre>
     *
     * <code>string url = 2;</code>
     *
     * @return The bytes for url.
     */
    @Override
    public ByteString
    getUrlBytes() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoTaskAndUrl.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (ByteString) proxyResult;
        }
        // Encodes the String to UTF-8 and caches the ByteString; writeTo and getSerializedSize
        // call this, so after serialization url_ holds bytes and a later getUrl decodes them
        // again.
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

    public static final int MANIFEST_FIELD_NUMBER = 3;
    /**
     * Null means absent: hasManifest reports presence, while getManifest substitutes the default
     * instance so callers never receive null.
     */
    public ProtoManifest manifest_;

    /**
     * <code>ProtoManifest manifest = 3;</code>
     *
     * @return Whether the manifest field is set.
     */
    @Override
    public boolean hasManifest() {
        return manifest_ != null;
    }

    /**
     * <code>ProtoManifest manifest = 3;</code>
     *
     * @return The manifest.
     */
    @Override
    public ProtoManifest getManifest() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoTaskAndUrl.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoManifest) proxyResult;
        }
        return manifest_ == null ? ProtoManifest.getDefaultInstance() : manifest_;
    }

    /**
     * <code>ProtoManifest manifest = 3;</code>
     */
    @Override
    public ProtoManifestOrBuilder getManifestOrBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoTaskAndUrl.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoManifestOrBuilder) proxyResult;
        }
        return getManifest();
    }

    /**
     * Cache for isInitialized; -1 means not yet computed, while 1 and 0 are cached answers.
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

        // The method returns true on every path that reaches here, since the message has no
        // required fields, and the answer is cached.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, ProtoTaskAndUrl.class, "6")) {
            return;
        }
        // Proto3 rule: fields at their default (0, an empty url, a null manifest) are omitted, so
        // a default-valued message serializes to its unknown fields only.
        if (taskId_ != 0L) {
            output.writeUInt64(1, taskId_);
        }
        // The emptiness test goes through getUrlBytes, which also leaves url_ as a ByteString that
        // writeString can emit without encoding it again.
        if (!getUrlBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, url_);
        }
        if (manifest_ != null) {
            output.writeMessage(3, getManifest());
        }
        // Unknown fields are written last, after the known fields in field-number order.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoTaskAndUrl.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // memoizedSize is -1 until the first computation; the message is immutable, so the cached
        // size stays valid.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        // Example: taskId 5 and url "ab" with no manifest or unknown fields: field 1 costs 1 tag
        // byte plus 1 varint byte, which is 2; field 2 costs 1 tag byte, 1 length byte and 2 data
        // bytes, which is 4; the total is 6.
        size = 0;
        if (taskId_ != 0L) {
            size += CodedOutputStream
                    .computeUInt64Size(1, taskId_);
        }
        // The omission rules match writeTo exactly, so the computed size equals the number of
        // bytes written.
        if (!getUrlBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, url_);
        }
        if (manifest_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(3, getManifest());
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object proxyResult = PatchProxy.applyOneRefs(obj, this, ProtoTaskAndUrl.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProtoTaskAndUrl)) {
            // Messages of another class go through the superclass's generic, descriptor-based
            // comparison.
            return super.equals(obj);
        }
        ProtoTaskAndUrl other = (ProtoTaskAndUrl) obj;

        if (getTaskId()
                != other.getTaskId()) return false;
        // Decoded strings are compared, so a String-backed url and a ByteString-backed url with
        // the same text are equal.
        if (!getUrl()
                .equals(other.getUrl())) return false;
        // Presence must match: an absent manifest differs from one explicitly set to an empty
        // message, even though getManifest returns default content for both.
        if (hasManifest() != other.hasManifest()) return false;
        if (hasManifest()) {
            if (!getManifest()
                    .equals(other.getManifest())) return false;
        }
        // Unknown fields take part in equality, so two messages with equal known fields can still
        // differ.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoTaskAndUrl.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // 0 means not yet computed; the message is immutable, so the stored hash stays valid.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes in the descriptor, then each field number and value, using distinct primes; the
        // url is mixed in even when empty but the manifest only when present, in step with equals.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + TASK_ID_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getTaskId());
        hash = (37 * hash) + URL_FIELD_NUMBER;
        hash = (53 * hash) + getUrl().hashCode();
        if (hasManifest()) {
            hash = (37 * hash) + MANIFEST_FIELD_NUMBER;
            hash = (53 * hash) + getManifest().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parseFrom overload delegates to PARSER, which builds the message through the stream
     * constructor; malformed input throws InvalidProtocolBufferException.
     */
    public static ProtoTaskAndUrl parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, ProtoTaskAndUrl.class, "10");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoTaskAndUrl) proxyResult;
        }

        return PARSER.parseFrom(data);
    }

    public static ProtoTaskAndUrl parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoTaskAndUrl.class, "11");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoTaskAndUrl) proxyResult;
        }

        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProtoTaskAndUrl parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, ProtoTaskAndUrl.class, "12");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoTaskAndUrl) proxyResult;
        }

        return PARSER.parseFrom(data);
    }

    public static ProtoTaskAndUrl parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoTaskAndUrl.class, "13");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoTaskAndUrl) proxyResult;
        }

        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProtoTaskAndUrl parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, ProtoTaskAndUrl.class, "14");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoTaskAndUrl) proxyResult;
        }

        return PARSER.parseFrom(data);
    }

    public static ProtoTaskAndUrl parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoTaskAndUrl.class, "15");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoTaskAndUrl) proxyResult;
        }

        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The InputStream and CodedInputStream overloads use parseWithIOException, so a failure of the
     * stream itself surfaces as an IOException rather than as a protocol error.
     */
    public static ProtoTaskAndUrl parseFrom(InputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, ProtoTaskAndUrl.class, "16");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoTaskAndUrl) proxyResult;
        }

        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static ProtoTaskAndUrl parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoTaskAndUrl.class, "17");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoTaskAndUrl) proxyResult;
        }

        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then parses exactly that many bytes, so several messages
     * can be read back to back from one stream; returns null when the stream is already at its
     * end.
     */
    public static ProtoTaskAndUrl parseDelimitedFrom(InputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, ProtoTaskAndUrl.class, "18");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoTaskAndUrl) proxyResult;
        }

        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static ProtoTaskAndUrl parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoTaskAndUrl.class, "19");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoTaskAndUrl) proxyResult;
        }

        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ProtoTaskAndUrl parseFrom(
            CodedInputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, ProtoTaskAndUrl.class, "20");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoTaskAndUrl) proxyResult;
        }

        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static ProtoTaskAndUrl parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoTaskAndUrl.class, "21");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoTaskAndUrl) proxyResult;
        }

        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoTaskAndUrl.class, "22");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }

        return newBuilder();
    }

    /**
     * Starts from DEFAULT_INSTANCE, whose toBuilder returns an empty Builder without copying
     * anything.
     */
    public static Builder newBuilder() {
        Object proxyResult = PatchProxy.apply(null, null, ProtoTaskAndUrl.class, "23");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }

        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ProtoTaskAndUrl prototype) {
        Object proxyResult = PatchProxy.applyOneRefs(prototype, null, ProtoTaskAndUrl.class, "24");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }

        // Copies the prototype's non-default fields into a fresh builder;
        // Builder.mergeFrom(ProtoTaskAndUrl) decides which values carry over.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoTaskAndUrl.class, "25");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }

        // The default instance has nothing to copy, so the merge is skipped for it.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object proxyResult = PatchProxy.applyOneRefs(parent, this, ProtoTaskAndUrl.class, "26");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }

        // Used when this message is nested inside another builder; the parent is notified when
        // this builder changes.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code ProtoTaskAndUrl}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            ProtoTaskAndUrlOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseCommonProto.M;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
            }
            return HisenseCommonProto.N
                    .ensureFieldAccessorsInitialized(
                            ProtoTaskAndUrl.class, Builder.class);
        }

        // Construct using ProtoTaskAndUrl.newBuilder()
        private Builder() {
            // Builders come only from newBuilder, toBuilder or newBuilderForType, and the field
            // initializers start all three fields at their proto3 defaults.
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
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // super.clear() resets the unknown fields; the lines below reset the three declared
            // fields to their defaults.
            super.clear();
            taskId_ = 0L;

            url_ = "";

            if (manifestBuilder_ == null) {
                manifest_ = null;
            } else {
                manifest_ = null;
                manifestBuilder_ = null;
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseCommonProto.M;
        }

        @Override
        public ProtoTaskAndUrl getDefaultInstanceForType() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoTaskAndUrl) proxyResult;
            }
            return ProtoTaskAndUrl.getDefaultInstance();
        }

        @Override
        public ProtoTaskAndUrl build() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoTaskAndUrl) proxyResult;
            }
            // build differs from buildPartial only in the isInitialized check, which for this
            // message returns true.
            ProtoTaskAndUrl result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ProtoTaskAndUrl buildPartial() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoTaskAndUrl) proxyResult;
            }
            // Copies the current values into a new immutable instance; url_ is shared as-is in
            // whichever form it holds, and a nested manifest field builder, if one exists, is
            // built here.
            ProtoTaskAndUrl result = new ProtoTaskAndUrl(this);
            result.taskId_ = taskId_;
            result.url_ = url_;
            if (manifestBuilder_ == null) {
                result.manifest_ = manifest_;
            } else {
                result.manifest_ = manifestBuilder_.build();
            }
            // Marks the builder as clean, so the next change notifies a parent builder again.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "7");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.clone();
        }

        /**
         * Reflection-based edits are handled by the superclass through the field accessor table,
         * which writes to the same fields as the typed setters.
         */
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object proxyResult = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object proxyResult = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // A message of the same type takes the typed, field-by-field merge below; any other
            // Message is merged by the superclass using descriptors.
            if (other instanceof ProtoTaskAndUrl) {
                return mergeFrom((ProtoTaskAndUrl) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(ProtoTaskAndUrl other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Merging the default instance would change nothing, so the method returns early.
            if (other == ProtoTaskAndUrl.getDefaultInstance()) return this;
            // Only non-default values overwrite: merging in a taskId of 0 keeps a held 7, while a
            // taskId of 9 replaces it.
            if (other.getTaskId() != 0L) {
                setTaskId(other.getTaskId());
            }
            // The raw url_ object (a String or a ByteString) is copied to avoid decoding and
            // re-encoding; an empty url in other leaves this builder's url untouched.
            if (!other.getUrl().isEmpty()) {
                url_ = other.url_;
                onChanged();
            }
            // The manifest is merged recursively into any existing one instead of replacing it.
            if (other.hasManifest()) {
                mergeManifest(other.getManifest());
            }
            // Unknown fields from other are merged into this builder's set.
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
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            ProtoTaskAndUrl parsedMessage = null;
            try {
                // parsePartialFrom skips the initialization check, and the parsed message is then
                // merged field by field into this builder.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On malformed input the partly parsed message is still merged in the finally
                // block before the exception is rethrown, so fields read before the error are
                // kept.
                parsedMessage = (ProtoTaskAndUrl) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when the failure came from
                // the stream itself.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Builder copy of the task id; it starts at 0, and setTaskId accepts any long, including
         * values that stand for large unsigned numbers.
         */
        public long taskId_;

        /**
         * <pre>
         *任务ID
         * </pre>
         *
         * <code>uint64 task_id = 1;</code>
         *
         * @return The taskId.
         */
        @Override
        public long getTaskId() {
            return taskId_;
        }

        /**
         * <pre>
         *任务ID
         * </pre>
         *
         * <code>uint64 task_id = 1;</code>
         *
         * @param value The taskId to set.
         * @return This builder for chaining.
         */
        public Builder setTaskId(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }

            taskId_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *任务ID
         * </pre>
         *
         * <code>uint64 task_id = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearTaskId() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "17");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            taskId_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Like the message's field, holds a String or a ByteString and is converted lazily by
         * getUrl and getUrlBytes.
         */
        public Object url_ = "";

        /**
         * <pre>
         *任务的url
         * </pre>
         *
         * <code>string url = 2;</code>
         *
         * @return The url.
         */
        @Override
        public String getUrl() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "18");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
            Object ref = url_;
            // Bytes stored by setUrlBytes or by a merge are decoded once, and the String is cached
            // back.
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
         * <pre>
         *任务的url
         * </pre>
         *
         * <code>string url = 2;</code>
         *
         * @return The bytes for url.
         */
        @Override
        public ByteString
        getUrlBytes() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "19");
            if (proxyResult != PatchProxyResult.class) {
                return (ByteString) proxyResult;
            }
            // Encoded once and cached, so repeated calls return the same ByteString until the url
            // is set again.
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
         * <pre>
         *任务的url
         * </pre>
         *
         * <code>string url = 2;</code>
         *
         * @param value The url to set.
         * @return This builder for chaining.
         */
        public Builder setUrl(
                String value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Null is rejected, but an empty string is accepted and then has the same effect as
            // clearUrl.
            if (value == null) {
                throw new NullPointerException();
            }

            url_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *任务的url
         * </pre>
         *
         * <code>string url = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearUrl() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "21");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Resets to the default instance's url, which is the empty string set by the
            // no-argument constructor.
            url_ = getDefaultInstance().getUrl();
            onChanged();
            return this;
        }

        /**
         * <pre>
         *任务的url
         * </pre>
         *
         * <code>string url = 2;</code>
         *
         * @param value The bytes for url to set.
         * @return This builder for chaining.
         */
        public Builder setUrlBytes(
                ByteString value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8, so getUrl can always decode what is stored
            // here.
            checkByteStringIsUtf8(value);

            url_ = value;
            onChanged();
            return this;
        }

        /**
         * The manifest has two storage modes: while manifestBuilder_ is null, manifest_ holds the
         * value (null meaning absent); once getManifestFieldBuilder creates manifestBuilder_,
         * manifest_ is set to null and the field builder becomes the only source of the value.
         */
        public ProtoManifest manifest_ = null;
        public SingleFieldBuilderV3<
                ProtoManifest, ProtoManifest.Builder, ProtoManifestOrBuilder> manifestBuilder_;


        @Override
        public boolean hasManifest() {
            // An existing field builder counts as present even if nothing was set in it, so
            // calling getManifestBuilder alone makes the manifest appear in the built message.
            return manifestBuilder_ != null || manifest_ != null;
        }


        @Override
        public ProtoManifest getManifest() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "23");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoManifest) proxyResult;
            }
            if (manifestBuilder_ == null) {
                return manifest_ == null ? ProtoManifest.getDefaultInstance() : manifest_;
            } else {
                return manifestBuilder_.getMessage();
            }
        }


        public Builder setManifest(ProtoManifest value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "24");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (manifestBuilder_ == null) {
                // Null is rejected in this branch; in the other branch the value is handed to the
                // field builder.
                if (value == null) {
                    throw new NullPointerException();
                }
                manifest_ = value;
                onChanged();
            } else {
                manifestBuilder_.setMessage(value);
            }

            return this;
        }


        public Builder setManifest(ProtoManifest.Builder builderForValue) {
            Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "25");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (manifestBuilder_ == null) {
                // The given builder is built at once, so later edits to builderForValue do not
                // reach this field.
                manifest_ = builderForValue.build();
                onChanged();
            } else {
                manifestBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }


        public Builder mergeManifest(ProtoManifest value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "26");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (manifestBuilder_ == null) {
                // An existing value is copied with value merged over it; with no existing value,
                // value is stored as-is.
                if (manifest_ != null) {
                    manifest_ =
                            ProtoManifest.newBuilder(manifest_).mergeFrom(value).buildPartial();
                } else {
                    manifest_ = value;
                }
                onChanged();
            } else {
                manifestBuilder_.mergeFrom(value);
            }

            return this;
        }


        public Builder clearManifest() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "27");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (manifestBuilder_ == null) {
                manifest_ = null;
                onChanged();
            } else {
                manifest_ = null;
                manifestBuilder_ = null;
            }

            return this;
        }


        public ProtoManifest.Builder getManifestBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "28");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoManifest.Builder) proxyResult;
            }

            // Switches to field-builder mode and returns a mutable nested builder whose edits
            // appear in the manifest at build time; onChanged is called first because later edits
            // go through the returned builder, not through this class.
            onChanged();
            return getManifestFieldBuilder().getBuilder();
        }


        @Override
        public ProtoManifestOrBuilder getManifestOrBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "29");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoManifestOrBuilder) proxyResult;
            }
            if (manifestBuilder_ != null) {
                // In field-builder mode the nested builder itself may be returned, so the result
                // can change as that builder is edited.
                return manifestBuilder_.getMessageOrBuilder();
            } else {
                return manifest_ == null ?
                        ProtoManifest.getDefaultInstance() : manifest_;
            }
        }


        public final SingleFieldBuilderV3<
                ProtoManifest, ProtoManifest.Builder, ProtoManifestOrBuilder>
        getManifestFieldBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "30");
            if (proxyResult != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) proxyResult;
            }
            // Created lazily on first use, seeded with the current manifest (or the default
            // instance) and linked to this builder as its parent so nested edits mark it changed;
            // manifest_ is then cleared because the field builder now owns the value.
            if (manifestBuilder_ == null) {
                manifestBuilder_ = new SingleFieldBuilderV3<
                        ProtoManifest, ProtoManifest.Builder, ProtoManifestOrBuilder>(
                        getManifest(),
                        getParentForChildren(),
                        isClean());
                manifest_ = null;
            }
            return manifestBuilder_;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "31");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "32");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.mergeUnknownFields(unknownFields);
        }

    }

    public static final ProtoTaskAndUrl DEFAULT_INSTANCE;

    static {
        // Created once at class load with default field values; newBuilder, clearUrl and
        // mergeFrom(ProtoTaskAndUrl) each read or compare against it.
        DEFAULT_INSTANCE = new ProtoTaskAndUrl();
    }

    public static ProtoTaskAndUrl getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * A single stateless parser shared by every parseFrom overload, by Builder.mergeFrom and by
     * parser().
     */
    public static final Parser<ProtoTaskAndUrl>
            PARSER = new AbstractParser<ProtoTaskAndUrl>() {
        @Override
        public ProtoTaskAndUrl parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoTaskAndUrl) proxyResult;
            }
            // Returns a possibly partial message; the parse methods that callers use add the
            // initialization check on top of it.
            return new ProtoTaskAndUrl(input, extensionRegistry);
        }
    };

    public static Parser<ProtoTaskAndUrl> parser() {
        return PARSER;
    }

    @Override
    public Parser<ProtoTaskAndUrl> getParserForType() {
        return PARSER;
    }

    @Override
    public ProtoTaskAndUrl getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
