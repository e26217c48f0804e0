/*
 * Defines a protobuf message with two proto3 fields, an unsigned 64-bit user id and a UTF-8 reason
 * string, and converts it to and from the wire format. Parsing goes through the static PARSER,
 * whose parsePartialFrom runs the private stream constructor; every parseFrom overload and
 * Builder.mergeFrom(CodedInputStream, ...) reach it. Building goes the other way: newBuilder or
 * toBuilder returns a Builder, its setters fill the Builder's own copies of the fields, and
 * buildPartial copies them into a new message. The message and the Builder both hold the reason as
 * either a String or a ByteString and swap the cached form on access. Most methods first call
 * PatchProxy with a per-class key, and any result other than the PatchProxyResult.class sentinel
 * is returned in place of the normal body.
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

public final class CloseRoomMsg extends
        GeneratedMessageV3 implements
        CloseRoomMsgOrBuilder {
    public static final long serialVersionUID = 0L;

    // Use CloseRoomMsg.newBuilder() to construct.
    private CloseRoomMsg(GeneratedMessageV3.Builder<?> builder) {
        // Called only from buildPartial; the base constructor takes the builder's unknown fields,
        // and buildPartial then copies the two field values in.
        super(builder);
    }

    /**
     * Sets the proto3 defaults, 0 and the empty string; DEFAULT_INSTANCE is made with this, and
     * the stream constructor calls it first.
     */
    public CloseRoomMsg() {
        userId_ = 0L;
        reason_ = "";
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Holds fields whose tags this class does not recognize, gathered while parsing, so
        // writeTo can emit them again unchanged.
        return this.unknownFields;
    }

    private CloseRoomMsg(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults go in first because proto3 omits default-valued fields on the wire, so an
        // absent field must read back as 0 or "".
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input; any other value is the field number
                // shifted left by 3, ORed with the wire type.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // 8 is field 1 shifted left by 3 with wire type 0 (varint), that is the
                    // userId; a repeated occurrence overwrites the earlier value, so the last one
                    // wins.
                    case 8: {

                        userId_ = input.readUInt64();
                        break;
                    }
                    // 18 is field 2 shifted left by 3 with wire type 2 (length-delimited);
                    // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes that
                    // are not valid UTF-8.
                    case 18: {
                        String s = input.readStringRequireUtf8();

                        reason_ = s;
                        break;
                    }
                    default: {
                        // Any other tag, including field 1 or 2 sent with an unexpected wire type,
                        // is stored in unknownFields; a false return, as for an end-group tag,
                        // stops the loop.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the partly filled message lets Builder.mergeFrom still merge whatever was
            // read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped so callers see a single exception type, again
            // carrying the partial message.
            throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so the partial message handed out with an
            // exception already has its unknown fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return HisenseKlinkMsgProto.closeRoomMsgDescriptor;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // If PatchProxy returns anything but the PatchProxyResult.class sentinel, that value
        // replaces the result; the same check, each with its own key string, opens most methods
        // below.
        Object proxy = PatchProxy.apply(null, this, CloseRoomMsg.class, "1");
        if (proxy != PatchProxyResult.class) {
            return (FieldAccessorTable) proxy;
        }
        // Binds the reflective field accessors to this class and its Builder on first use; the
        // base class's reflective getField and setField rely on this table.
        return HisenseKlinkMsgProto.closeRoomMsgFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        CloseRoomMsg.class, Builder.class);
    }

    /**
     * Field number 1 matches tag 8 in the stream constructor.
     */
    public static final int USER_ID_FIELD_NUMBER = 1;
    /**
     * Holds the uint64 in a signed long, so ids above Long.MAX_VALUE read back as negative; 0
     * means unset and is not written.
     */
    public long userId_;
    /**
     * <pre>
     *用户id
     * </pre>
     *
     * <code>uint64 userId = 1;</code>
     *
     * @return The userId.
     */
    @Override
    public long getUserId() {
        return userId_;
    }

    /**
     * Field number 2 matches tag 18 in the stream constructor.
     */
    public static final int REASON_FIELD_NUMBER = 2;
    /**
     * Holds a String or a ByteString for the same text; volatile so that a form swapped in by one
     * thread is seen whole by others.
     */
    public volatile Object reason_;
    /**
     * <pre>
     *关闭原因
     * </pre>
     *
     * <code>string reason = 2;</code>
     *
     * @return The reason.
     */
    @Override
    public String getReason() {
        Object proxy = PatchProxy.apply(null, this, CloseRoomMsg.class, "2");
        if (proxy != PatchProxyResult.class) {
            return (String) proxy;
        }
        // A parsed message starts with a String, because the stream constructor stores the decoded
        // text, so this branch usually returns at once.
        Object ref = reason_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            // Caching the decoded text means later calls skip the UTF-8 decoding until
            // getReasonBytes swaps the form back.
            reason_ = s;
            return s;
        }
    }
    /**
     * <pre>
     *关闭原因
     * </pre>
     *
     * <code>string reason = 2;</code>
     *
     * @return The bytes for reason.
     */
    @Override
    public ByteString
    getReasonBytes() {
        Object proxy = PatchProxy.apply(null, this, CloseRoomMsg.class, "3");
        if (proxy != PatchProxyResult.class) {
            return (ByteString) proxy;
        }
        Object ref = reason_;
        // Encodes and caches the bytes so that writeTo and getSerializedSize, which both call
        // this, encode only once between calls to getReason.
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            reason_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * -1 means not yet checked, 1 true, 0 false; with no required fields the first call stores 1.
     */
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, CloseRoomMsg.class, "4")) {
            return;
        }
        // proto3 skips default values, so a userId of 0 writes no bytes at all.
        if (userId_ != 0L) {
            output.writeUInt64(1, userId_);
        }
        // Calling getReasonBytes first leaves reason_ as a ByteString, so writeString copies the
        // cached bytes without encoding the text again; an empty reason is not written.
        if (!getReasonBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, reason_);
        }
        // Unknown fields go after the known ones, so a message parsed and written again keeps
        // fields this class does not recognize.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object proxy = PatchProxy.apply(null, this, CloseRoomMsg.class, "5");
        if (proxy != PatchProxyResult.class) {
            return ((Number) proxy).intValue();
        }

        // memoizedSize is -1 until first computed; the message does not change after construction,
        // so the cached size stays valid.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (userId_ != 0L) {
            // Worked example: userId 5 takes 1 tag byte plus 1 varint byte, and reason "ok" takes
            // 1 tag byte, 1 length byte and 2 data bytes, giving 6 in total.
            size += CodedOutputStream
                    .computeUInt64Size(1, userId_);
        }
        if (!getReasonBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, reason_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object proxy = PatchProxy.applyOneRefs(obj, this, CloseRoomMsg.class, "6");
        if (proxy != PatchProxyResult.class) {
            return ((Boolean) proxy).booleanValue();
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CloseRoomMsg)) {
            // Objects of other types go to the base equals, which compares by descriptor and by
            // field values.
            return super.equals(obj);
        }
        CloseRoomMsg other = (CloseRoomMsg) obj;

        if (getUserId()
                != other.getUserId()) return false;
        // Compares the decoded text, so a reason cached as a String in one message and as a
        // ByteString in another still counts as equal.
        if (!getReason()
                .equals(other.getReason())) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        Object proxy = PatchProxy.apply(null, this, CloseRoomMsg.class, "7");
        if (proxy != PatchProxyResult.class) {
            return ((Number) proxy).intValue();
        }
        // 0 means not yet computed; the hash depends only on values that never change, so it is
        // cached on the first call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes the descriptor, each field number and its value with different primes, so two
        // messages that are equal under equals give the same hash.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + USER_ID_FIELD_NUMBER;
        // Internal.hashLong folds the 64-bit id into an int.
        hash = (53 * hash) + Internal.hashLong(
                getUserId());
        hash = (37 * hash) + REASON_FIELD_NUMBER;
        hash = (53 * hash) + getReason().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static CloseRoomMsg parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object proxy = PatchProxy.applyOneRefs(data, null, CloseRoomMsg.class, "8");
        if (proxy != PatchProxyResult.class) {
            return (CloseRoomMsg) proxy;
        }
        // The byte-based overloads parse the whole buffer with PARSER and throw
        // InvalidProtocolBufferException on malformed input.
        return PARSER.parseFrom(data);
    }
    public static CloseRoomMsg parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxy = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CloseRoomMsg.class, "9");
        if (proxy != PatchProxyResult.class) {
            return (CloseRoomMsg) proxy;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CloseRoomMsg parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        Object proxy = PatchProxy.applyOneRefs(data, null, CloseRoomMsg.class, "10");
        if (proxy != PatchProxyResult.class) {
            return (CloseRoomMsg) proxy;
        }
        return PARSER.parseFrom(data);
    }
    public static CloseRoomMsg parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxy = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CloseRoomMsg.class, "11");
        if (proxy != PatchProxyResult.class) {
            return (CloseRoomMsg) proxy;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CloseRoomMsg parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object proxy = PatchProxy.applyOneRefs(data, null, CloseRoomMsg.class, "12");
        if (proxy != PatchProxyResult.class) {
            return (CloseRoomMsg) proxy;
        }
        return PARSER.parseFrom(data);
    }
    public static CloseRoomMsg parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxy = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CloseRoomMsg.class, "13");
        if (proxy != PatchProxyResult.class) {
            return (CloseRoomMsg) proxy;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CloseRoomMsg parseFrom(InputStream input)
            throws IOException {
        Object proxy = PatchProxy.applyOneRefs(input, null, CloseRoomMsg.class, "14");
        if (proxy != PatchProxyResult.class) {
            return (CloseRoomMsg) proxy;
        }
        // parseWithIOException rethrows an I/O failure of the stream as the underlying IOException
        // rather than as a protobuf parse error.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static CloseRoomMsg parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CloseRoomMsg.class, "15");
        if (proxy != PatchProxyResult.class) {
            return (CloseRoomMsg) proxy;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static CloseRoomMsg parseDelimitedFrom(InputStream input)
            throws IOException {
        Object proxy = PatchProxy.applyOneRefs(input, null, CloseRoomMsg.class, "16");
        if (proxy != PatchProxyResult.class) {
            return (CloseRoomMsg) proxy;
        }
        // Reads a varint length prefix first and then only that many bytes, so several messages
        // can follow one another in a stream; a stream already at its end gives null.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static CloseRoomMsg parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CloseRoomMsg.class, "17");
        if (proxy != PatchProxyResult.class) {
            return (CloseRoomMsg) proxy;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static CloseRoomMsg parseFrom(
            CodedInputStream input)
            throws IOException {
        Object proxy = PatchProxy.applyOneRefs(input, null, CloseRoomMsg.class, "18");
        if (proxy != PatchProxyResult.class) {
            return (CloseRoomMsg) proxy;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static CloseRoomMsg parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CloseRoomMsg.class, "19");
        if (proxy != PatchProxyResult.class) {
            return (CloseRoomMsg) proxy;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object proxy = PatchProxy.apply(null, this, CloseRoomMsg.class, "20");
        if (proxy != PatchProxyResult.class) {
            return (Builder) proxy;
        }
        // Builders are not tied to an instance, so this returns the same thing as the static
        // newBuilder.
        return newBuilder();
    }
    public static Builder newBuilder() {
        Object proxy = PatchProxy.apply(null, null, CloseRoomMsg.class, "21");
        if (proxy != PatchProxyResult.class) {
            return (Builder) proxy;
        }
        // toBuilder on DEFAULT_INSTANCE takes its empty-builder branch, so this gives a builder
        // holding 0 and "".
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(CloseRoomMsg prototype) {
        Object proxy = PatchProxy.applyOneRefs(prototype, null, CloseRoomMsg.class, "22");
        if (proxy != PatchProxyResult.class) {
            return (Builder) proxy;
        }
        // Starts empty and merges the prototype, so only its non-default values and its unknown
        // fields are copied.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        Object proxy = PatchProxy.apply(null, this, CloseRoomMsg.class, "23");
        if (proxy != PatchProxyResult.class) {
            return (Builder) proxy;
        }
        // The default instance holds nothing to copy, so the merge is skipped for it.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object proxy = PatchProxy.applyOneRefs(parent, this, CloseRoomMsg.class, "24");
        if (proxy != PatchProxyResult.class) {
            return (Builder) proxy;
        }
        // A builder with a parent reports its changes to that parent through onChanged, as used
        // when this message sits inside another builder.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * The Builder keeps its own userId_ and reason_, separate from any message; buildPartial
     * copies them out, so it can be changed and reused after build without affecting messages
     * already built.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            CloseRoomMsgOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseKlinkMsgProto.closeRoomMsgDescriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "1");
            if (proxy != PatchProxyResult.class) {
                return (FieldAccessorTable) proxy;
            }
            return HisenseKlinkMsgProto.closeRoomMsgFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            CloseRoomMsg.class, CloseRoomMsg.Builder.class);
        }

        // Construct using CloseRoomMsg.newBuilder()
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
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }
        @Override
        public Builder clear() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "3");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            // super.clear drops the unknown fields; the two fields are then reset to their proto3
            // defaults.
            super.clear();
            userId_ = 0L;

            reason_ = "";

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseKlinkMsgProto.closeRoomMsgDescriptor;
        }

        @Override
        public CloseRoomMsg getDefaultInstanceForType() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "4");
            if (proxy != PatchProxyResult.class) {
                return (CloseRoomMsg) proxy;
            }
            // Returns the shared DEFAULT_INSTANCE, not a new message.
            return CloseRoomMsg.getDefaultInstance();
        }

        @Override
        public CloseRoomMsg build() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "5");
            if (proxy != PatchProxyResult.class) {
                return (CloseRoomMsg) proxy;
            }
            // With no required fields, isInitialized on a freshly built message reports true, so
            // this check does not throw here.
            CloseRoomMsg result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public CloseRoomMsg buildPartial() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "6");
            if (proxy != PatchProxyResult.class) {
                return (CloseRoomMsg) proxy;
            }
            // The private constructor takes the unknown fields; the values are copied in just
            // after.
            CloseRoomMsg result = new CloseRoomMsg(this);
            result.userId_ = userId_;
            // Copies whichever form, String or ByteString, the builder holds at the moment; the
            // message decodes or encodes later as needed.
            result.reason_ = reason_;
            // With a parent, onBuilt marks this builder clean, so the next change notifies the
            // parent again.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "7");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            // The base clone copies the builder state, including both fields, into a new Builder.
            return super.clone();
        }
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object proxy = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            // The reflective setters and clearers defer to the base class, which finds the field
            // through the accessor table.
            return super.setField(field, value);
        }
        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object proxy = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            return super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object proxy = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            return super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            // Unlike the other methods, this one asks PatchProxy.isSupport before passing the
            // boxed index to applyThreeRefs.
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
                if (proxy != PatchProxyResult.class) {
                    return (Builder) proxy;
                }
            }
            return super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object proxy = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            return super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(Message other) {
            Object proxy = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            // Another CloseRoomMsg takes the typed merge below; any other Message is merged field
            // by field through reflection in the base class.
            if (other instanceof CloseRoomMsg) {
                return mergeFrom((CloseRoomMsg)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(CloseRoomMsg other) {
            Object proxy = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            // The default instance carries no values and no unknown fields, so merging it would
            // change nothing.
            if (other == CloseRoomMsg.getDefaultInstance()) return this;
            // proto3 merge rule: only non-default values overwrite. If the builder holds userId 7
            // and other holds 0, the builder keeps 7, so merging can never clear a field.
            if (other.getUserId() != 0L) {
                setUserId(other.getUserId());
            }
            if (!other.getReason().isEmpty()) {
                // Copies other's cached form as it is, avoiding a decode and a re-encode.
                reason_ = other.reason_;
                onChanged();
            }
            // Unknown fields are merged into those already held, and onChanged then reports the
            // change to any parent.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // There are no required fields, so a builder is always complete.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            CloseRoomMsg parsedMessage = null;
            try {
                // parsePartialFrom skips the required-field check; the full message is merged in
                // the finally block below.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The partly parsed message is still merged by the finally block before the
                // exception leaves; unwrapIOException gives back the underlying IOException when
                // the error wraps one.
                parsedMessage = (CloseRoomMsg) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // parsedMessage is null only when parsing failed before any message object
                // existed.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Separate from the message's userId_; buildPartial copies it across.
         */
        public long userId_ ;
        /**
         * <pre>
         *用户id
         * </pre>
         *
         * <code>uint64 userId = 1;</code>
         * @return The userId.
         */
        @Override
        public long getUserId() {
            return userId_;
        }
        /**
         * <pre>
         *用户id
         * </pre>
         *
         * <code>uint64 userId = 1;</code>
         * @param value The userId to set.
         * @return This builder for chaining.
         */
        public Builder setUserId(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
                if (proxy != PatchProxyResult.class) {
                    return (Builder) proxy;
                }
            }

            // Any long is accepted without a range check: -1 is sent as the uint64
            // 18446744073709551615, a 10-byte varint.
            userId_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         *用户id
         * </pre>
         *
         * <code>uint64 userId = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearUserId() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "17");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }

            // 0 is the proto3 default, so after this the id is no longer written.
            userId_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Holds a String or a ByteString, the same as the message's field, and starts as the empty
         * string.
         */
        public Object reason_ = "";
        /**
         * <pre>
         *关闭原因
         * </pre>
         *
         * <code>string reason = 2;</code>
         * @return The reason.
         */
        @Override
        public String getReason() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "18");
            if (proxy != PatchProxyResult.class) {
                return (String) proxy;
            }
            Object ref = reason_;
            // The same caching as in the message's getReason, with the test written the other way
            // round.
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                reason_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <pre>
         *关闭原因
         * </pre>
         *
         * <code>string reason = 2;</code>
         * @return The bytes for reason.
         */
        @Override
        public ByteString
        getReasonBytes() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "19");
            if (proxy != PatchProxyResult.class) {
                return (ByteString) proxy;
            }
            Object ref = reason_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                reason_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <pre>
         *关闭原因
         * </pre>
         *
         * <code>string reason = 2;</code>
         * @param value The reason to set.
         * @return This builder for chaining.
         */
        public Builder setReason(
                String value) {
            Object proxy = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            // null is rejected; an empty string is allowed and behaves as unset, since writeTo
            // skips it.
            if (value == null) {
                throw new NullPointerException();
            }

            reason_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         *关闭原因
         * </pre>
         *
         * <code>string reason = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearReason() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "21");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }

            // The default instance's reason is the empty string, so this leaves the field unset.
            reason_ = getDefaultInstance().getReason();
            onChanged();
            return this;
        }
        /**
         * <pre>
         *关闭原因
         * </pre>
         *
         * <code>string reason = 2;</code>
         * @param value The bytes for reason to set.
         * @return This builder for chaining.
         */
        public Builder setReasonBytes(
                ByteString value) {
            Object proxy = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // checkByteStringIsUtf8 throws IllegalArgumentException for bytes that are not valid
            // UTF-8, so reason_ always decodes in getReason.
            checkByteStringIsUtf8(value);

            reason_ = value;
            onChanged();
            return this;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object proxy = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "23");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            // Defers to the base class's proto3 variant of the setter.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object proxy = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "24");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            // Merges into, rather than replaces, the unknown fields already held.
            return super.mergeUnknownFields(unknownFields);
        }

    }

    public static final CloseRoomMsg DEFAULT_INSTANCE;
    static {
        // Built in the static initializer with the proto3 defaults; getDefaultInstance,
        // newBuilder, mergeFrom and clearReason all rely on this single shared instance.
        DEFAULT_INSTANCE = new CloseRoomMsg();
    }

    public static CloseRoomMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * A single shared parser; parsePartialFrom builds each message straight from the stream
     * through the private constructor, without any required-field check.
     */
    public static final Parser<CloseRoomMsg>
            PARSER = new AbstractParser<CloseRoomMsg>() {
        @Override
        public CloseRoomMsg parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // The patch key is the parser's own class
            Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (proxy != PatchProxyResult.class) {
                return (CloseRoomMsg) proxy;
            }
            // Errors from the constructor carry the partial message, which Builder.mergeFrom
            // depends on.
            return new CloseRoomMsg(input, extensionRegistry);
        }
    };

    /**
     * Returns the same PARSER that every parseFrom overload uses.
     */
    public static Parser<CloseRoomMsg> parser() {
        return PARSER;
    }

    @Override
    public Parser<CloseRoomMsg> getParserForType() {
        return PARSER;
    }

    @Override
    public CloseRoomMsg getDefaultInstanceForType() {
        // Gives the shared DEFAULT_INSTANCE, as the static getDefaultInstance does.
        return DEFAULT_INSTANCE;
    }

}
