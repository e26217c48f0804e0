/*
 * Holds a message with three fields: an unsigned 64-bit task id, a UTF-8 url string and an
 * optional nested ProtoManifest. It converts that message to and from the protobuf wire format.
 * Reading goes through PARSER, whose parsePartialFrom runs the private stream constructor; every
 * static parseFrom and parseDelimitedFrom overload and Builder.mergeFrom(CodedInputStream) reach
 * that parser. Writing goes through writeTo and getSerializedSize, which skip fields holding their
 * default value, and the nested Builder collects values that buildPartial copies into a new
 * message. Most methods first ask PatchProxy for a replacement result, and run their own body only
 * when the PatchProxyResult.class sentinel comes back.
 */
package com.zalmevik.ktv.duet.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.util.Objects;

/**
 * Implements ProtoTaskAndUrlOrBuilder, the read view it shares with Builder, so code that only
 * reads fields can accept either one.
 */
public final class ProtoTaskAndUrl extends
        com.google.protobuf.GeneratedMessageV3 implements
        ProtoTaskAndUrlOrBuilder {
    public static final long serialVersionUID = 0L;

    /**
     * Sets the proto3 defaults: id 0, empty url, and manifest_ left null (unset). The parse
     * constructor starts here through this(), so fields absent from the input keep these values,
     * and DEFAULT_INSTANCE is built with this constructor.
     */
    public ProtoTaskAndUrl() {
        taskId_ = 0L;
        url_ = "";
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tag/value pairs until tag 0 marks the end of input, filling fields as it goes. A
     * scalar that occurs twice keeps its last value, while a manifest that occurs twice is merged.
     */
    private ProtoTaskAndUrl(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry fails here with NullPointerException before any byte is read.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                // A tag is the field number shifted left three bits, OR'ed with the wire type;
                // readTag returns 0 once the input is exhausted.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // 8 = (1 << 3) | 0, so this is field 1 as a varint. It is read as uint64 into
                    // a signed long, so ids above Long.MAX_VALUE come out negative.
                    case 8: {

                        taskId_ = input.readUInt64();
                        break;
                    }
                    // 18 = (2 << 3) | 2, so this is field 2, length-delimited.
                    // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed
                    // UTF-8, so after parsing url_ holds a decoded String.
                    case 18: {
                        java.lang.String s = input.readStringRequireUtf8();

                        url_ = s;
                        break;
                    }
                    // 26 = (3 << 3) | 2, so this is field 3, a length-delimited nested message. If
                    // the field appears twice, the earlier value is kept in subBuilder and the new
                    // one is merged on top. For example, a first occurrence setting one manifest
                    // field and a second setting another yield a manifest with both.
                    case 26: {
                        ProtoManifest.Builder subBuilder = null;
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
                    // Unrecognized tags are stored in unknownFields so they survive a round trip.
                    // parseUnknownFieldProto3 returns false on an end-group tag, which stops the
                    // loop.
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
            // Attaches the fields read so far, so callers such as Builder.mergeFrom can recover
            // the partial message.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Wraps other I/O failures, so every failure from this constructor surfaces as
            // InvalidProtocolBufferException carrying the partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so a partial message handed out with an
            // exception still has its unknown fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Called from Builder.buildPartial. The superclass takes the builder's unknown fields here,
     * and buildPartial then copies the three field values in.
     */
    private ProtoTaskAndUrl(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseCommonProto.E;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        // PatchProxy pattern used throughout: apply returns the PatchProxyResult.class sentinel
        // when no replacement is registered for this class and key string. Any other value is cast
        // and returned instead of running the body below. Keys are numbered per class: "1" to "26"
        // here, restarting at "1" in Builder.
        Object apply = PatchProxy.apply(null, this, ProtoTaskAndUrl.class, "1");
        if (apply != PatchProxyResult.class) {
            return (FieldAccessorTable)apply;
        }
        return HisenseCommonProto.F
                .ensureFieldAccessorsInitialized(
                        ProtoTaskAndUrl.class, ProtoTaskAndUrl.Builder.class);
    }

    public static final int TASK_ID_FIELD_NUMBER = 1;
    /**
     * Field 1. Java has no unsigned long, so uint64 values above Long.MAX_VALUE are stored and
     * returned as negative numbers. Zero doubles as "not set" and is never written out.
     */
    public long taskId_;

    /**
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
     * Holds either a String or a ByteString with the same UTF-8 text. getUrl and getUrlBytes
     * convert on demand and store the converted form back; volatile makes that swapped reference
     * visible to other threads.
     */
    public volatile java.lang.Object url_;

    /**
     * <code>string url = 2;</code>
     *
     * @return The url.
     */
    @Override
    public String getUrl() {
        Object apply = PatchProxy.apply(null, this, ProtoTaskAndUrl.class, "2");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        java.lang.Object ref = url_;
        // Fast path after parsing or after an earlier getUrl call.
        if (ref instanceof java.lang.String) {
            return (java.lang.String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            // Decodes once and caches the String. For example, after writeTo has cached the bytes,
            // the next getUrl decodes them and swaps back to a String.
            java.lang.String s = bs.toStringUtf8();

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
    public com.google.protobuf.ByteString
    getUrlBytes() {
        Object apply = PatchProxy.apply(null, this, ProtoTaskAndUrl.class, "3");
        if (apply != PatchProxyResult.class) {
            return (ByteString) apply;
        }
        java.lang.Object ref = url_;
        // Encodes and caches the bytes, so writeTo and getSerializedSize, which both call this, do
        // not encode again. An empty url gives an empty ByteString, which both of those methods
        // treat as "skip the field".
        if (ref instanceof java.lang.String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (java.lang.String) ref);
            url_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int MANIFEST_FIELD_NUMBER = 3;
    /**
     * Field 3. null means unset; hasManifest reports this, and getManifest hides it by returning
     * the shared default ProtoManifest.
     */
    public ProtoManifest manifest_;

    /**
     * @return Whether the manifest field is set.
     */
    @Override
    public boolean hasManifest() {
        return manifest_ != null;
    }

    /**
     * @return The manifest.
     */
    @Override
    public ProtoManifest getManifest() {
        Object apply = PatchProxy.apply(null, this, ProtoTaskAndUrl.class, "4");
        if (apply != PatchProxyResult.class) {
            return (ProtoManifest)apply;
        }
        // Never returns null: an unset manifest reads as the default instance. Use hasManifest to
        // tell "unset" from "set to the default".
        return manifest_ == null ? ProtoManifest.getDefaultInstance() : manifest_;
    }

    @Override
    public ProtoManifestOrBuilder getManifestOrBuilder() {
        Object apply = PatchProxy.apply(null, this, ProtoTaskAndUrl.class, "5");
        if (apply != PatchProxyResult.class) {
            return (ProtoManifestOrBuilder)apply;
        }
        // A built message has no live sub-builder, so the plain manifest serves as the OrBuilder
        // view.
        return getManifest();
    }

    /**
     * Cache for isInitialized: -1 means not yet checked, 0 means false, 1 means true. This message
     * has no required fields, so the check always ends at 1.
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

        // There is nothing to validate, so the first call records 1 and later calls return early.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // applyVoidOneRefs returns true when a replacement ran; in that case nothing is written
        // here.
        if (PatchProxy.applyVoidOneRefs(output, this, ProtoTaskAndUrl.class, "6")) {
            return;
        }
        // Fields are written in field-number order and only when non-default. A message with id 0,
        // empty url, no manifest and no unknown fields serializes to zero bytes.
        if (taskId_ != 0L) {
            output.writeUInt64(1, taskId_);
        }
        if (!getUrlBytes().isEmpty()) {
            // getUrlBytes has just turned url_ into a ByteString, so writeString emits tag 18, a
            // length varint and those bytes without encoding again.
            com.google.protobuf.GeneratedMessageV3.writeString(output, 2, url_);
        }
        if (manifest_ != null) {
            output.writeMessage(3, getManifest());
        }
        // Unknown fields from parsing are appended after the known ones, so data from fields this
        // class does not declare is written back out.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object apply = PatchProxy.apply(null, this, ProtoTaskAndUrl.class, "7");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // memoizedSize is -1 until computed; after that, the stored total is returned without
        // recounting.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Example: taskId 300 costs 3 bytes, one tag byte (8) plus a two-byte varint, since 300
        // needs 9 bits and each varint byte carries 7.
        if (taskId_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt64Size(1, taskId_);
        }
        // Example: url "ab" costs 4 bytes: tag 18, length 2, then two data bytes. These checks
        // match the ones in writeTo, so the computed size equals the bytes actually written.
        if (!getUrlBytes().isEmpty()) {
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(2, url_);
        }
        // A nested message costs its tag, a length varint and the manifest's own serialized size.
        if (manifest_ != null) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(3, getManifest());
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object apply = PatchProxy.applyOneRefs(obj, this, ProtoTaskAndUrl.class, "8");
        if (apply != PatchProxyResult.class) {
            return (boolean)apply;
        }
        if (obj == this) {
            return true;
        }
        // A different message type defers to the superclass comparison instead of returning false
        // outright.
        if (!(obj instanceof ProtoTaskAndUrl)) {
            return super.equals(obj);
        }
        ProtoTaskAndUrl other = (ProtoTaskAndUrl) obj;

        if (getTaskId()
                != other.getTaskId()) {
            return false;
        }
        // Compares decoded text, so one side holding a String and the other a ByteString still
        // match.
        if (!getUrl()
                .equals(other.getUrl())) {
            return false;
        }
        // Presence is compared before content. An unset manifest and one set to the default
        // instance are not equal, even though getManifest returns equal values for both.
        if (hasManifest() != other.hasManifest()) {
            return false;
        }
        if (hasManifest()) {
            if (!getManifest()
                    .equals(other.getManifest())) {
                return false;
            }
        }
        // Unknown fields count too: two messages with the same known fields but different
        // unrecognized data are unequal.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, ProtoTaskAndUrl.class, "9");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // 0 stands for "not yet computed", so a hash that happens to be 0 is recomputed on every
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field folds in its field number (times 37) and then its value (times 53). taskId
        // and url are mixed in even at their defaults, while the manifest is skipped when unset,
        // matching the presence check in equals.
        int hash = 41;
        // The descriptor's hash ties the result to this message type.
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + TASK_ID_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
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
     * The parseFrom overloads delegate to PARSER, which builds the message with the stream
     * constructor; a parse failure surfaces as InvalidProtocolBufferException.
     */
    public static ProtoTaskAndUrl parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object apply = PatchProxy.applyOneRefs(data, null, ProtoTaskAndUrl.class, "10");
        if (apply != PatchProxyResult.class) {
            return (ProtoTaskAndUrl)apply;
        }
        return PARSER.parseFrom(data);
    }

    public static ProtoTaskAndUrl parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object apply = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoTaskAndUrl.class, "11");
        if (apply != PatchProxyResult.class) {
            return (ProtoTaskAndUrl)apply;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProtoTaskAndUrl parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object apply = PatchProxy.applyOneRefs(data, null, ProtoTaskAndUrl.class, "12");
        if (apply != PatchProxyResult.class) {
            return (ProtoTaskAndUrl)apply;
        }
        return PARSER.parseFrom(data);
    }

    public static ProtoTaskAndUrl parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object apply = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoTaskAndUrl.class, "13");
        if (apply != PatchProxyResult.class) {
            return (ProtoTaskAndUrl)apply;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProtoTaskAndUrl parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object apply = PatchProxy.applyOneRefs(data, null, ProtoTaskAndUrl.class, "14");
        if (apply != PatchProxyResult.class) {
            return (ProtoTaskAndUrl)apply;
        }
        return PARSER.parseFrom(data);
    }

    public static ProtoTaskAndUrl parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object apply = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoTaskAndUrl.class, "15");
        if (apply != PatchProxyResult.class) {
            return (ProtoTaskAndUrl)apply;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * InputStream forms go through parseWithIOException, which rethrows an I/O failure from the
     * stream as the plain IOException rather than a protobuf parse exception.
     */
    public static ProtoTaskAndUrl parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        Object apply = PatchProxy.applyOneRefs(input, null, ProtoTaskAndUrl.class, "16");
        if (apply != PatchProxyResult.class) {
            return (ProtoTaskAndUrl)apply;
        }
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static ProtoTaskAndUrl parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoTaskAndUrl.class, "17");
        if (apply != PatchProxyResult.class) {
            return (ProtoTaskAndUrl)apply;
        }
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes as one message, so several
     * messages can be read in sequence from one stream. If the stream is already at its end, it
     * returns null.
     */
    public static ProtoTaskAndUrl parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        Object apply = PatchProxy.applyOneRefs(input, null, ProtoTaskAndUrl.class, "18");
        if (apply != PatchProxyResult.class) {
            return (ProtoTaskAndUrl)apply;
        }
        return com.google.protobuf.GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static ProtoTaskAndUrl parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoTaskAndUrl.class, "19");
        if (apply != PatchProxyResult.class) {
            return (ProtoTaskAndUrl)apply;
        }
        return com.google.protobuf.GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ProtoTaskAndUrl parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        Object apply = PatchProxy.applyOneRefs(input, null, ProtoTaskAndUrl.class, "20");
        if (apply != PatchProxyResult.class) {
            return (ProtoTaskAndUrl)apply;
        }
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static ProtoTaskAndUrl parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoTaskAndUrl.class, "21");
        if (apply != PatchProxyResult.class) {
            return (ProtoTaskAndUrl)apply;
        }
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public ProtoTaskAndUrl.Builder newBuilderForType() {
        Object apply = PatchProxy.apply(null, this, ProtoTaskAndUrl.class, "22");
        if (apply != PatchProxyResult.class) {
            return (ProtoTaskAndUrl.Builder)apply;
        }
        return newBuilder();
    }

    public static ProtoTaskAndUrl.Builder newBuilder() {
        Object apply = PatchProxy.apply(null, null, ProtoTaskAndUrl.class, "23");
        if (apply != PatchProxyResult.class) {
            return (ProtoTaskAndUrl.Builder)apply;
        }
        // Starts from an empty builder by calling toBuilder on the default instance.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ProtoTaskAndUrl.Builder newBuilder(ProtoTaskAndUrl prototype) {
        Object apply = PatchProxy.applyOneRefs(prototype, null, ProtoTaskAndUrl.class, "24");
        if (apply != PatchProxyResult.class) {
            return (ProtoTaskAndUrl.Builder)apply;
        }
        // Merging onto an empty builder copies the prototype's non-default fields; every other
        // field is already at its default, so the result matches the prototype.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public ProtoTaskAndUrl.Builder toBuilder() {
        Object apply = PatchProxy.apply(null, this, ProtoTaskAndUrl.class, "25");
        if (apply != PatchProxyResult.class) {
            return (ProtoTaskAndUrl.Builder)apply;
        }
        // The default instance has nothing to copy, so it gets a plain new builder without a
        // merge.
        return this == DEFAULT_INSTANCE
                ? new ProtoTaskAndUrl.Builder() : new ProtoTaskAndUrl.Builder().mergeFrom(this);
    }

    @Override
    public ProtoTaskAndUrl.Builder newBuilderForType(
            BuilderParent parent) {
        Object apply = PatchProxy.applyOneRefs(parent, this, ProtoTaskAndUrl.class, "26");
        if (apply != PatchProxyResult.class) {
            return (ProtoTaskAndUrl.Builder)apply;
        }
        // A builder with a parent passes change notifications up to it, which lets an enclosing
        // builder learn that this nested one was edited.
        ProtoTaskAndUrl.Builder builder = new ProtoTaskAndUrl.Builder(parent);
        return builder;
    }

    /**
     * Mutable counterpart with the same three fields. Its manifest lives either in manifest_ or,
     * once getManifestFieldBuilder has run, inside manifestBuilder_, and each manifest method
     * checks which storage is in use.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<ProtoTaskAndUrl.Builder> implements
            ProtoTaskAndUrlOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseCommonProto.E;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object apply = PatchProxy.apply(null, this, ProtoTaskAndUrl.Builder.class, "1");
            if (apply != PatchProxyResult.class) {
                return (FieldAccessorTable)apply;
            }
            return HisenseCommonProto.F
                    .ensureFieldAccessorsInitialized(
                            ProtoTaskAndUrl.class, ProtoTaskAndUrl.Builder.class);
        }

        // Construct using com.zalmevik.ktv.duet.proto.common.ProtoTaskAndUrl.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            // Registers the parent that will receive this builder's change notifications.
            super(parent);
            maybeForceBuilderInitialization();
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, ProtoTaskAndUrl.Builder.class, "2")) {
                return;
            }
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        @Override
        public ProtoTaskAndUrl.Builder clear() {
            Object apply = PatchProxy.apply(null, this, ProtoTaskAndUrl.Builder.class, "3");
            if (apply != PatchProxyResult.class) {
                return (ProtoTaskAndUrl.Builder)apply;
            }
            // super.clear() resets the unknown fields; the lines below restore the three field
            // defaults.
            super.clear();
            taskId_ = 0L;

            url_ = "";

            // Both branches leave the manifest unset. Dropping manifestBuilder_ also makes
            // hasManifest false again and returns the builder to direct storage.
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
            return HisenseCommonProto.E;
        }

        @Override
        public ProtoTaskAndUrl getDefaultInstanceForType() {
            Object apply = PatchProxy.apply(null, this, ProtoTaskAndUrl.Builder.class, "4");
            if (apply != PatchProxyResult.class) {
                return (ProtoTaskAndUrl)apply;
            }
            return ProtoTaskAndUrl.getDefaultInstance();
        }

        @Override
        public ProtoTaskAndUrl build() {
            Object apply = PatchProxy.apply(null, this, ProtoTaskAndUrl.Builder.class, "5");
            if (apply != PatchProxyResult.class) {
                return (ProtoTaskAndUrl)apply;
            }
            // Adds a completeness check on top of buildPartial. isInitialized on the message
            // always ends true, so the exception path below is not reached by this class's own
            // checks.
            ProtoTaskAndUrl result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ProtoTaskAndUrl buildPartial() {
            Object apply = PatchProxy.apply(null, this, ProtoTaskAndUrl.Builder.class, "6");
            if (apply != PatchProxyResult.class) {
                return (ProtoTaskAndUrl)apply;
            }
            // The new message receives this builder's unknown fields in its constructor, then the
            // field values are copied. url_ is shared by reference; String and ByteString are both
            // immutable, so the message and builder can share it.
            ProtoTaskAndUrl result = new ProtoTaskAndUrl(this);
            result.taskId_ = taskId_;
            result.url_ = url_;
            if (manifestBuilder_ == null) {
                result.manifest_ = manifest_;
            } else {
                // With a live sub-builder, the nested manifest is built from it at this point.
                result.manifest_ = manifestBuilder_.build();
            }
            onBuilt();
            return result;
        }

        @Override
        public ProtoTaskAndUrl.Builder clone() {
            Object apply = PatchProxy.apply(null, this, ProtoTaskAndUrl.Builder.class, "7");
            if (apply != PatchProxyResult.class) {
                return (ProtoTaskAndUrl.Builder)apply;
            }
            return super.clone();
        }

        /**
         * Reflective setField, clearField, clearOneof and the repeated-field methods pass to the
         * superclass after the hook check; it routes them through the field accessor table.
         */
        @Override
        public ProtoTaskAndUrl.Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object apply = PatchProxy.applyTwoRefs(field, value, this, ProtoTaskAndUrl.Builder.class, "8");
            if (apply != PatchProxyResult.class) {
                return (ProtoTaskAndUrl.Builder)apply;
            }
            return super.setField(field, value);
        }

        @Override
        public ProtoTaskAndUrl.Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object apply = PatchProxy.applyOneRefs(field, this, ProtoTaskAndUrl.Builder.class, "9");
            if (apply != PatchProxyResult.class) {
                return (ProtoTaskAndUrl.Builder)apply;
            }
            return super.clearField(field);
        }

        @Override
        public ProtoTaskAndUrl.Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object apply = PatchProxy.applyOneRefs(oneof, this, ProtoTaskAndUrl.Builder.class, "10");
            if (apply != PatchProxyResult.class) {
                return (ProtoTaskAndUrl.Builder)apply;
            }
            return super.clearOneof(oneof);
        }

        @Override
        public ProtoTaskAndUrl.Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            // This method and setTaskId check isSupport before asking for a replacement, so the
            // hook is consulted only when PatchProxy reports support for the builder class.
            if (PatchProxy.isSupport(ProtoTaskAndUrl.Builder.class)) {
                Object apply = PatchProxy.applyThreeRefs(field, index, value, this, ProtoTaskAndUrl.Builder.class, "11");
                if (apply != PatchProxyResult.class) {
                    return (ProtoTaskAndUrl.Builder)apply;
                }
            }
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public ProtoTaskAndUrl.Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object apply = PatchProxy.applyTwoRefs(field, value, this, ProtoTaskAndUrl.Builder.class, "12");
            if (apply != PatchProxyResult.class) {
                return (ProtoTaskAndUrl.Builder)apply;
            }
            return super.addRepeatedField(field, value);
        }

        @Override
        public ProtoTaskAndUrl.Builder mergeFrom(Message other) {
            Object apply = PatchProxy.applyOneRefs(other, this, ProtoTaskAndUrl.Builder.class, "13");
            if (apply != PatchProxyResult.class) {
                return (ProtoTaskAndUrl.Builder)apply;
            }
            // A same-type message takes the field-by-field path below; any other Message is merged
            // by the superclass through reflection.
            if (other instanceof ProtoTaskAndUrl) {
                return mergeFrom((ProtoTaskAndUrl) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public ProtoTaskAndUrl.Builder mergeFrom(ProtoTaskAndUrl other) {
            Object apply = PatchProxy.applyOneRefs(other, this, ProtoTaskAndUrl.Builder.class, "14");
            if (apply != PatchProxyResult.class) {
                return (ProtoTaskAndUrl.Builder)apply;
            }
            // Merging the default instance changes nothing, so it returns early without calling
            // onChanged.
            if (other == ProtoTaskAndUrl.getDefaultInstance()) {
                return this;
            }
            // Zero and empty values count as absent, so a merge never resets a field: merging
            // taskId 0 into a builder holding 5 leaves 5.
            if (other.getTaskId() != 0L) {
                setTaskId(other.getTaskId());
            }
            if (!other.getUrl().isEmpty()) {
                // Copies the raw url_ reference, String or ByteString, without converting it.
                url_ = other.url_;
                onChanged();
            }
            if (other.hasManifest()) {
                // Merged, not replaced: the other manifest's set fields are laid over this
                // builder's manifest.
                mergeManifest(other.getManifest());
            }
            // Unknown fields are merged as well, and onChanged runs once more for the whole merge.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No required fields exist, so a builder is complete in every state.
            return true;
        }

        @Override
        public ProtoTaskAndUrl.Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, this, ProtoTaskAndUrl.Builder.class, "15");
            if (apply != PatchProxyResult.class) {
                return (ProtoTaskAndUrl.Builder)apply;
            }
            // Parses a full message first, then merges it in the finally block. Even on failure,
            // the fields read before the error land in this builder before the exception
            // propagates.
            ProtoTaskAndUrl parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                parsedMessage = (ProtoTaskAndUrl) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when the parse failure
                // came from the stream itself.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Builder copy of field 1, with the same signed-long storage as the message.
         */
        public long taskId_;

        /**
         * <code>uint64 task_id = 1;</code>
         *
         * @return The taskId.
         */
        @Override
        public long getTaskId() {
            return taskId_;
        }

        /**
         * <code>uint64 task_id = 1;</code>
         *
         * @param value The taskId to set.
         * @return This builder for chaining.
         */
        public ProtoTaskAndUrl.Builder setTaskId(long value) {

            if (PatchProxy.isSupport(ProtoTaskAndUrl.Builder.class)) {
                Object apply = PatchProxy.applyOneRefs(value, this, ProtoTaskAndUrl.Builder.class, "16");
                if (apply != PatchProxyResult.class) {
                    return (ProtoTaskAndUrl.Builder)apply;
                }
            }

            // Zero is accepted; it has the same effect as clearTaskId, because zero is not written
            // out.
            taskId_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>uint64 task_id = 1;</code>
         *
         * @return This builder for chaining.
         */
        public ProtoTaskAndUrl.Builder clearTaskId() {
            Object apply = PatchProxy.apply(null, this, ProtoTaskAndUrl.Builder.class, "17");
            if (apply != PatchProxyResult.class) {
                return (ProtoTaskAndUrl.Builder)apply;
            }

            taskId_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Same String-or-ByteString storage as the message's url_, starting as the empty String.
         */
        public java.lang.Object url_ = "";

        /**
         * <code>string url = 2;</code>
         *
         * @return The url.
         */
        @Override
        public String getUrl() {
            Object apply = PatchProxy.apply(null, this, ProtoTaskAndUrl.Builder.class, "18");
            if (apply != PatchProxyResult.class) {
                return (String) apply;
            }
            java.lang.Object ref = url_;
            // The branch order is reversed from the message getter, but the effect is the same:
            // bytes are decoded and the String is stored back.
            if (!(ref instanceof java.lang.String)) {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();

                url_ = s;
                return s;
            } else {
                return (java.lang.String) ref;
            }
        }

        /**
         * <code>string url = 2;</code>
         *
         * @return The bytes for url.
         */
        @Override
        public com.google.protobuf.ByteString
        getUrlBytes() {
            Object apply = PatchProxy.apply(null, this, ProtoTaskAndUrl.Builder.class, "19");
            if (apply != PatchProxyResult.class) {
                return (ByteString) apply;
            }
            java.lang.Object ref = url_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                url_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>string url = 2;</code>
         *
         * @param value The url to set.
         * @return This builder for chaining.
         */
        public ProtoTaskAndUrl.Builder setUrl(String value) {
            Object apply = PatchProxy.applyOneRefs(value, this, ProtoTaskAndUrl.Builder.class, "20");
            if (apply != PatchProxyResult.class) {
                return (ProtoTaskAndUrl.Builder)apply;
            }

            // null is rejected with NullPointerException; clearUrl is the way back to empty.
            Objects.requireNonNull(value);

            url_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string url = 2;</code>
         *
         * @return This builder for chaining.
         */
        public ProtoTaskAndUrl.Builder clearUrl() {
            Object apply = PatchProxy.apply(null, this, ProtoTaskAndUrl.Builder.class, "21");
            if (apply != PatchProxyResult.class) {
                return (ProtoTaskAndUrl.Builder)apply;
            }

            // The default instance's url is the empty String, so this restores the unset state.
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
        public ProtoTaskAndUrl.Builder setUrlBytes(
                com.google.protobuf.ByteString value) {
            Object apply = PatchProxy.applyOneRefs(value, this, ProtoTaskAndUrl.Builder.class, "22");
            if (apply != PatchProxyResult.class) {
                return (ProtoTaskAndUrl.Builder)apply;
            }

            Objects.requireNonNull(value);
            // Rejects bytes that are not valid UTF-8 with IllegalArgumentException, so getUrl can
            // always decode the field.
            checkByteStringIsUtf8(value);

            url_ = value;
            onChanged();
            return this;
        }

        /**
         * Until the first getManifestFieldBuilder call, the manifest is held directly in
         * manifest_. After that, manifestBuilder_ owns the value and manifest_ stays null.
         */
        public ProtoManifest manifest_ = null;
        public com.google.protobuf.SingleFieldBuilderV3<
                ProtoManifest, ProtoManifest.Builder, ProtoManifestOrBuilder> manifestBuilder_;

        /**
         * @return Whether the manifest field is set.
         */
        @Override
        public boolean hasManifest() {
            // An existing field builder counts as "set" even if nothing was written to it. Calling
            // getManifestBuilder alone therefore makes the manifest present in the built message.
            return manifestBuilder_ != null || manifest_ != null;
        }

        /**
         * @return The manifest.
         */
        @Override
        public ProtoManifest getManifest() {
            Object apply = PatchProxy.apply(null, this, ProtoTaskAndUrl.Builder.class, "23");
            if (apply != PatchProxyResult.class) {
                return (ProtoManifest)apply;
            }
            if (manifestBuilder_ == null) {
                return manifest_ == null ? ProtoManifest.getDefaultInstance() : manifest_;
            } else {
                // getMessage returns the field builder's current message, built from the nested
                // builder when one is open.
                return manifestBuilder_.getMessage();
            }
        }

        public ProtoTaskAndUrl.Builder setManifest(ProtoManifest value) {
            Object apply = PatchProxy.applyOneRefs(value, this, ProtoTaskAndUrl.Builder.class, "24");
            if (apply != PatchProxyResult.class) {
                return (ProtoTaskAndUrl.Builder)apply;
            }
            // Without a field builder, the value is stored directly and this builder is marked
            // changed. Otherwise the field builder takes the value and handles the notification
            // itself.
            if (manifestBuilder_ == null) {
                Objects.requireNonNull(value);
                manifest_ = value;
                onChanged();
            } else {
                manifestBuilder_.setMessage(value);
            }

            return this;
        }

        public ProtoTaskAndUrl.Builder setManifest(
                ProtoManifest.Builder builderForValue) {
            Object apply = PatchProxy.applyOneRefs(builderForValue, this, ProtoTaskAndUrl.Builder.class, "25");
            if (apply != PatchProxyResult.class) {
                return (ProtoTaskAndUrl.Builder)apply;
            }
            if (manifestBuilder_ == null) {
                // The passed builder is built immediately, so later edits to it do not reach this
                // builder.
                manifest_ = builderForValue.build();
                onChanged();
            } else {
                manifestBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        public ProtoTaskAndUrl.Builder mergeManifest(ProtoManifest value) {
            Object apply = PatchProxy.applyOneRefs(value, this, ProtoTaskAndUrl.Builder.class, "26");
            if (apply != PatchProxyResult.class) {
                return (ProtoTaskAndUrl.Builder)apply;
            }
            if (manifestBuilder_ == null) {
                // An existing manifest is combined with value through a fresh ProtoManifest
                // builder; an unset one simply takes value as it is.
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

        public ProtoTaskAndUrl.Builder clearManifest() {
            Object apply = PatchProxy.apply(null, this, ProtoTaskAndUrl.Builder.class, "27");
            if (apply != PatchProxyResult.class) {
                return (ProtoTaskAndUrl.Builder)apply;
            }
            if (manifestBuilder_ == null) {
                manifest_ = null;
                onChanged();
            } else {
                // Dropping the field builder returns to direct storage, and hasManifest becomes
                // false.
                manifest_ = null;
                manifestBuilder_ = null;
            }

            return this;
        }

        public ProtoManifest.Builder getManifestBuilder() {
            Object apply = PatchProxy.apply(null, this, ProtoTaskAndUrl.Builder.class, "28");
            if (apply != PatchProxyResult.class) {
                return (ProtoManifest.Builder)apply;
            }

            // The caller gets a mutable ProtoManifest.Builder whose edits flow back into this
            // builder. This switches storage to the field builder and makes hasManifest true from
            // now on.
            onChanged();
            return getManifestFieldBuilder().getBuilder();
        }

        @Override
        public ProtoManifestOrBuilder getManifestOrBuilder() {
            Object apply = PatchProxy.apply(null, this, ProtoTaskAndUrl.Builder.class, "29");
            if (apply != PatchProxyResult.class) {
                return (ProtoManifestOrBuilder)apply;
            }
            // With a field builder, the caller may receive the live ProtoManifest.Builder rather
            // than a built message.
            if (manifestBuilder_ != null) {
                return manifestBuilder_.getMessageOrBuilder();
            } else {
                return manifest_ == null ?
                        ProtoManifest.getDefaultInstance() : manifest_;
            }
        }

        public final com.google.protobuf.SingleFieldBuilderV3<
                ProtoManifest, ProtoManifest.Builder, ProtoManifestOrBuilder>
        getManifestFieldBuilder() {
            Object apply = PatchProxy.apply(null, this, ProtoTaskAndUrl.Builder.class, "30");
            if (apply != PatchProxyResult.class) {
                return (SingleFieldBuilderV3
                        <ProtoManifest, ProtoManifest.Builder, ProtoManifestOrBuilder>)apply;
            }
            // Created lazily, seeded with the current manifest (or the default instance), and
            // bound to this builder as parent so nested edits mark it changed. manifest_ is then
            // cleared so the value has a single owner.
            if (manifestBuilder_ == null) {
                manifestBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        ProtoManifest, ProtoManifest.Builder, ProtoManifestOrBuilder>(
                        getManifest(),
                        getParentForChildren(),
                        isClean());
                manifest_ = null;
            }
            return manifestBuilder_;
        }

        @Override
        public final ProtoTaskAndUrl.Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object apply = PatchProxy.applyOneRefs(unknownFields, this, ProtoTaskAndUrl.Builder.class, "31");
            if (apply != PatchProxyResult.class) {
                return (ProtoTaskAndUrl.Builder)apply;
            }
            // Uses the proto3 form of replacing the unknown fields.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final ProtoTaskAndUrl.Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object apply = PatchProxy.applyOneRefs(unknownFields, this, ProtoTaskAndUrl.Builder.class, "32");
            if (apply != PatchProxyResult.class) {
                return (ProtoTaskAndUrl.Builder)apply;
            }
            return super.mergeUnknownFields(unknownFields);
        }

    }

    /**
     * Shared empty message: id 0, empty url, no manifest. getDefaultInstance and
     * getDefaultInstanceForType return this same object, and toBuilder and Builder.mergeFrom
     * compare against it by identity.
     */
    public static final ProtoTaskAndUrl DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ProtoTaskAndUrl();
    }

    public static ProtoTaskAndUrl getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Single shared parser. parsePartialFrom builds the message through the stream constructor,
     * and AbstractParser's parseFrom methods call it and add the initialization check.
     */
    public static final com.google.protobuf.Parser<ProtoTaskAndUrl>
            PARSER = new com.google.protobuf.AbstractParser<ProtoTaskAndUrl>() {
        @Override
        public ProtoTaskAndUrl parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {

            // The patch key is this anonymous parser class
            Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (apply != PatchProxyResult.class) {
                return (ProtoTaskAndUrl)apply;
            }

            // On failure, the exception thrown here already carries the partially read message set
            // by the constructor.
            return new ProtoTaskAndUrl(input, extensionRegistry);
        }
    };

    public static com.google.protobuf.Parser<ProtoTaskAndUrl> parser() {
        return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<ProtoTaskAndUrl> getParserForType() {
        return PARSER;
    }

    @Override
    public ProtoTaskAndUrl getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
