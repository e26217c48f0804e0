/*
 * Holds one optional ProtoBriefUser under field number 1 and converts it to and from the protobuf
 * wire format, with a nested Builder for making and editing instances. Every static parseFrom and
 * parseDelimitedFrom overload hands its input to the static PARSER, whose parsePartialFrom runs
 * the private stream constructor. Serialising writes the receiver, if present, and then the
 * unknown fields kept from parsing, caching the size and hash in the superclass memo fields.
 * Nearly every method first asks PatchProxy for a replacement result and runs its own body only
 * when the sentinel PatchProxyResult.class comes back.
 */
package com.zalmevik.features.ktv.duet.proto;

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

/**
 * Instances are not changed after construction apart from the memo fields, so the cached size,
 * hash and initialization flag stay valid once computed.
 */
public final class BubbleOneGiftReceiver extends GeneratedMessageV3 implements BubbleOneGiftReceiverOrBuilder {
    public static final long serialVersionUID = 0L;
    /**
     * Field number 1 is the same number the parser matches through tag 10 and that writeTo and
     * getSerializedSize pass to the output calls.
     */
    public static final int RECEIVER_FIELD_NUMBER = 1;
    /**
     * Null means the field is unset; getReceiver substitutes the ProtoBriefUser default instance,
     * while hasReceiver reports false.
     */
    public ProtoBriefUser receiver_;
    /**
     * Tri-state cache: -1 means not yet computed, 1 means initialized and 0 means not initialized.
     */
    public byte memoizedIsInitialized;
    public static final BubbleOneGiftReceiver DEFAULT_INSTANCE;
    /**
     * Assigned in the static block after DEFAULT_INSTANCE, and used by every parseFrom overload
     * and by Builder.mergeFrom.
     */
    public static final Parser<BubbleOneGiftReceiver> PARSER;

    /**
     * Used only by Builder.buildPartial, which fills receiver_ on the new object straight after
     * this call.
     */
    private BubbleOneGiftReceiver(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    /**
     * Leaves receiver_ null; serves both as DEFAULT_INSTANCE and as the first step of the stream
     * constructor.
     */
    public BubbleOneGiftReceiver() {
        this.memoizedIsInitialized = -1;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until the end of input, filling receiver_ and collecting anything it does not
     * recognise into an unknown-field set.
     */
    private BubbleOneGiftReceiver(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A registry is required even though this message has no extensions; passing null fails at
        // once with NullPointerException.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
                boolean done = false;

                // The outer loop runs once: the inner loop ends when done becomes true and the
                // return follows.
                while(true) {
                    while(!done) {
                        // readTag returns 0 at the end of the input, which is the normal way the
                        // loop finishes.
                        int tag = input.readTag();
                        switch(tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 with wire type 2, length-delimited: (1 << 3) | 2 = 10.
                        case 10:
                            ProtoBriefUser.Builder subBuilder = null;
                            // When field 1 appears more than once, each later copy is merged onto
                            // the earlier one instead of replacing it, so fields set only in the
                            // first copy survive and fields set in both take the later value.
                            if (this.receiver_ != null) {
                                subBuilder = this.receiver_.toBuilder();
                            }

                            this.receiver_ = (ProtoBriefUser)input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.receiver_);
                                this.receiver_ = subBuilder.buildPartial();
                            }
                            break;
                        default:
                            // Unrecognised tags are stored in unknownFields so writeTo can emit
                            // them again; a false result from the helper ends the loop.
                            if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                        }
                    }

                    return;
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly read message goes with the exception, so Builder.mergeFrom can still
                // merge whatever was read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Any other I/O failure is wrapped in InvalidProtocolBufferException so callers
                // deal with one exception type, again carrying the partial message.
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so even a partial message handed out with
                // an exception has a built unknown-field set.
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }

        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return BubbleKlinkMsgProto.M;
    }

    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Pattern used throughout: PatchProxy.apply is asked first, and any result other than the
        // PatchProxyResult.class sentinel is cast and returned in place of the normal body.
        Object proxyResult = PatchProxy.apply(null, this, BubbleOneGiftReceiver.class, "1");
        if (proxyResult != PatchProxyResult.class) { return (FieldAccessorTable)proxyResult; } else {
            return BubbleKlinkMsgProto.N.ensureFieldAccessorsInitialized(BubbleOneGiftReceiver.class, Builder.class);
        }
    }

    /**
     * Separates an unset receiver from one set to an empty ProtoBriefUser, which getReceiver alone
     * cannot do because both give an empty user.
     */
    public boolean hasReceiver() {
        return this.receiver_ != null;
    }

    public ProtoBriefUser getReceiver() {
        Object proxyResult = PatchProxy.apply(null, this, BubbleOneGiftReceiver.class, "2");
        if (proxyResult != PatchProxyResult.class) { return (ProtoBriefUser)proxyResult; } else {
            // Never returns null, so callers may read fields of the result without a check.
            return this.receiver_ == null ? ProtoBriefUser.getDefaultInstance() : this.receiver_;
        }
    }

    /**
     * The message has no nested builder, so the read-only view is the receiver message itself.
     */
    public ProtoBriefUserOrBuilder getReceiverOrBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, BubbleOneGiftReceiver.class, "3");
        if (proxyResult != PatchProxyResult.class) { return (ProtoBriefUserOrBuilder)proxyResult; } else {
            return this.getReceiver();
        }
    }

    /**
     * The message has no required fields, so an unset cache is filled with 1 and true is returned;
     * false comes back only if memoizedIsInitialized already holds 0.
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

    public void writeTo(CodedOutputStream output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, BubbleOneGiftReceiver.class, "4")) { return; }
        // Field 1 is written only when receiver_ is non-null, so a default message serialises to
        // its unknown fields alone, which is zero bytes for DEFAULT_INSTANCE.
        if (this.receiver_ != null) {
            output.writeMessage(1, this.getReceiver());
        }

        // Unknown fields go last, preserving data this class did not understand when the message
        // is written out again.
        this.unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
        Object proxyResult = PatchProxy.apply(null, this, BubbleOneGiftReceiver.class, "5");
        if (proxyResult != PatchProxyResult.class) { return ((Number)proxyResult).intValue(); } else {
            // memoizedSize is -1 until the first call; later calls return the cached total.
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.receiver_ != null) {
                    // The size counts the tag, a length varint and the body: a receiver of 20
                    // bytes adds 1 + 1 + 20 = 22.
                    size += CodedOutputStream.computeMessageSize(1, this.getReceiver());
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }
    }

    public boolean equals(Object obj) {
        Object proxyResult = PatchProxy.applyOneRefs(obj, this, BubbleOneGiftReceiver.class, "6");
        if (proxyResult != PatchProxyResult.class) { return ((Boolean)proxyResult).booleanValue(); } else if (obj == this) {
            return true;
        } else if (!(obj instanceof BubbleOneGiftReceiver)) {
            // Objects of another type are left to the superclass comparison rather than being
            // rejected here.
            return super.equals(obj);
        } else {
            BubbleOneGiftReceiver other = (BubbleOneGiftReceiver)obj;
            boolean result = true;
            // Presence is compared first, so a receiver set to an empty ProtoBriefUser is not
            // equal to an unset one even though getReceiver returns equal values for both.
            result = result && this.hasReceiver() == other.hasReceiver();
            if (this.hasReceiver()) {
                result = result && this.getReceiver().equals(other.getReceiver());
            }

            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
        }
    }

    public int hashCode() {
        Object proxyResult = PatchProxy.apply(null, this, BubbleOneGiftReceiver.class, "7");
        // A cached value of 0 counts as not computed, so a hash that works out to 0 is recomputed
        // on each call.
        if (proxyResult != PatchProxyResult.class) { return ((Number)proxyResult).intValue(); } else if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            // The descriptor hash goes in first and field 1 only when present; with no receiver
            // the result is 29 * (779 + descriptor hash) + unknown-field hash, since 19 * 41 =
            // 779.
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            if (this.hasReceiver()) {
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getReceiver().hashCode();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    /**
     * Each parseFrom overload hands its input to PARSER; the ByteBuffer, ByteString and byte[]
     * forms throw InvalidProtocolBufferException on malformed data.
     */
    public static BubbleOneGiftReceiver parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, BubbleOneGiftReceiver.class, "8");
        if (proxyResult != PatchProxyResult.class) { return (BubbleOneGiftReceiver)proxyResult; } else {
            return (BubbleOneGiftReceiver)PARSER.parseFrom(data);
        }
    }

    public static BubbleOneGiftReceiver parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BubbleOneGiftReceiver.class, "9");
        if (proxyResult != PatchProxyResult.class) { return (BubbleOneGiftReceiver)proxyResult; } else {
            return (BubbleOneGiftReceiver)PARSER.parseFrom(data, extensionRegistry);
        }
    }

    public static BubbleOneGiftReceiver parseFrom(ByteString data) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, BubbleOneGiftReceiver.class, "10");
        if (proxyResult != PatchProxyResult.class) { return (BubbleOneGiftReceiver)proxyResult; } else {
            return (BubbleOneGiftReceiver)PARSER.parseFrom(data);
        }
    }

    public static BubbleOneGiftReceiver parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BubbleOneGiftReceiver.class, "11");
        if (proxyResult != PatchProxyResult.class) { return (BubbleOneGiftReceiver)proxyResult; } else {
            return (BubbleOneGiftReceiver)PARSER.parseFrom(data, extensionRegistry);
        }
    }

    public static BubbleOneGiftReceiver parseFrom(byte[] data) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, BubbleOneGiftReceiver.class, "12");
        if (proxyResult != PatchProxyResult.class) { return (BubbleOneGiftReceiver)proxyResult; } else {
            return (BubbleOneGiftReceiver)PARSER.parseFrom(data);
        }
    }

    public static BubbleOneGiftReceiver parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BubbleOneGiftReceiver.class, "13");
        if (proxyResult != PatchProxyResult.class) { return (BubbleOneGiftReceiver)proxyResult; } else {
            return (BubbleOneGiftReceiver)PARSER.parseFrom(data, extensionRegistry);
        }
    }

    /**
     * Stream overloads go through parseWithIOException, so a read failure comes out as a plain
     * IOException instead of the protobuf wrapper.
     */
    public static BubbleOneGiftReceiver parseFrom(InputStream input) throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, BubbleOneGiftReceiver.class, "14");
        if (proxyResult != PatchProxyResult.class) { return (BubbleOneGiftReceiver)proxyResult; } else {
            return (BubbleOneGiftReceiver)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }
    }

    public static BubbleOneGiftReceiver parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BubbleOneGiftReceiver.class, "15");
        if (proxyResult != PatchProxyResult.class) { return (BubbleOneGiftReceiver)proxyResult; } else {
            return (BubbleOneGiftReceiver)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }
    }

    /**
     * The delimited forms first read a varint length and then parse exactly that many bytes, which
     * lets several messages share one stream.
     */
    public static BubbleOneGiftReceiver parseDelimitedFrom(InputStream input) throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, BubbleOneGiftReceiver.class, "16");
        if (proxyResult != PatchProxyResult.class) { return (BubbleOneGiftReceiver)proxyResult; } else {
            return (BubbleOneGiftReceiver)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }
    }

    public static BubbleOneGiftReceiver parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BubbleOneGiftReceiver.class, "17");
        if (proxyResult != PatchProxyResult.class) { return (BubbleOneGiftReceiver)proxyResult; } else {
            return (BubbleOneGiftReceiver)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
    }

    public static BubbleOneGiftReceiver parseFrom(CodedInputStream input) throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, BubbleOneGiftReceiver.class, "18");
        if (proxyResult != PatchProxyResult.class) { return (BubbleOneGiftReceiver)proxyResult; } else {
            return (BubbleOneGiftReceiver)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }
    }

    public static BubbleOneGiftReceiver parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BubbleOneGiftReceiver.class, "19");
        if (proxyResult != PatchProxyResult.class) { return (BubbleOneGiftReceiver)proxyResult; } else {
            return (BubbleOneGiftReceiver)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }
    }

    /**
     * Starts from the default instance, which toBuilder turns into an empty Builder without a
     * merge.
     */
    public static Builder newBuilder() {
        Object proxyResult = PatchProxy.apply(null, null, BubbleOneGiftReceiver.class, "21");
        if (proxyResult != PatchProxyResult.class) { return (Builder)proxyResult; } else {
            return DEFAULT_INSTANCE.toBuilder();
        }
    }

    /**
     * Builds an empty Builder and merges the prototype into it, so the result begins with the
     * prototype's receiver and unknown fields.
     */
    public static Builder newBuilder(BubbleOneGiftReceiver prototype) {
        Object proxyResult = PatchProxy.applyOneRefs(prototype, null, BubbleOneGiftReceiver.class, "22");
        if (proxyResult != PatchProxyResult.class) { return (Builder)proxyResult; } else {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
    }

    public static BubbleOneGiftReceiver getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<BubbleOneGiftReceiver> parser() {
        return PARSER;
    }

    public Builder toBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, BubbleOneGiftReceiver.class, "23");
        if (proxyResult != PatchProxyResult.class) { return (Builder)proxyResult; } else {
            // The default instance holds nothing to copy, so it gets a bare Builder; any other
            // instance is merged in, receiver and unknown fields included.
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        }
    }

    /**
     * The parent-taking constructor is the one used when this message is edited as a nested field
     * inside another message's builder.
     */
    public Builder newBuilderForType(BuilderParent parent) {
        Object proxyResult = PatchProxy.applyOneRefs(parent, this, BubbleOneGiftReceiver.class, "24");
        if (proxyResult != PatchProxyResult.class) { return (Builder)proxyResult; } else {
            return new Builder(parent);
        }
    }

    public Builder newBuilderForType() {
        Object proxyResult = PatchProxy.apply(null, this, BubbleOneGiftReceiver.class, "20");
        if (proxyResult != PatchProxyResult.class) { return (Builder)proxyResult; } else {
            return newBuilder();
        }
    }

    public Parser<BubbleOneGiftReceiver> getParserForType() {
        return PARSER;
    }

    public BubbleOneGiftReceiver getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    static {
        // DEFAULT_INSTANCE must exist before anything calls getDefaultInstance or toBuilder, so it
        // is created first in this block.
        DEFAULT_INSTANCE = new BubbleOneGiftReceiver();
        PARSER = new AbstractParser<BubbleOneGiftReceiver>() {
            public BubbleOneGiftReceiver parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, this.getClass(), "1");
                if (proxyResult != PatchProxyResult.class) { return (BubbleOneGiftReceiver)proxyResult; } else {
                    // Parsing builds a new object through the stream constructor, so each parse
                    // yields a fresh instance.
                    return new BubbleOneGiftReceiver(input, extensionRegistry);
                }
            }
        };
    }

    /**
     * Keeps the receiver in one of two forms: a plain message in receiver_, or a
     * SingleFieldBuilderV3 in receiverBuilder_ once getReceiverFieldBuilder has run; when the
     * second exists, receiver_ is null.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements BubbleOneGiftReceiverOrBuilder {
        public ProtoBriefUser receiver_;
        /**
         * Created lazily by getReceiverFieldBuilder; while it exists it owns the receiver value
         * and reads and writes go through it.
         */
        public SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> receiverBuilder_;

        public static final Descriptors.Descriptor getDescriptor() {
            return BubbleKlinkMsgProto.M;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
            if (proxyResult != PatchProxyResult.class) { return (FieldAccessorTable)proxyResult; } else {
                return BubbleKlinkMsgProto.N.ensureFieldAccessorsInitialized(BubbleOneGiftReceiver.class, Builder.class);
            }
        }

        /**
         * Both constructors start with no receiver and no field builder.
         */
        private Builder() {
            this.receiver_ = null;
            this.maybeForceBuilderInitialization();
        }

        private Builder(BuilderParent parent) {
            super(parent);
            this.receiver_ = null;
            this.maybeForceBuilderInitialization();
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) { return; }
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        public Builder clear() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "3");
            if (proxyResult != PatchProxyResult.class) { return (Builder)proxyResult; } else {
                // The superclass clear runs first; then the receiver and its field builder are
                // both dropped, leaving hasReceiver false.
                super.clear();
                if (this.receiverBuilder_ == null) {
                    this.receiver_ = null;
                } else {
                    this.receiver_ = null;
                    this.receiverBuilder_ = null;
                }

                return this;
            }
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return BubbleKlinkMsgProto.M;
        }

        public BubbleOneGiftReceiver getDefaultInstanceForType() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
            if (proxyResult != PatchProxyResult.class) { return (BubbleOneGiftReceiver)proxyResult; } else {
                return BubbleOneGiftReceiver.getDefaultInstance();
            }
        }

        public BubbleOneGiftReceiver build() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
            if (proxyResult != PatchProxyResult.class) { return (BubbleOneGiftReceiver)proxyResult; } else {
                // buildPartial does the copying; build adds the initialization check and throws if
                // it fails.
                BubbleOneGiftReceiver result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }
        }

        public BubbleOneGiftReceiver buildPartial() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
            if (proxyResult != PatchProxyResult.class) { return (BubbleOneGiftReceiver)proxyResult; } else {
                // Uses the Builder-taking constructor, which copies this builder's unknown fields
                // into the new message.
                BubbleOneGiftReceiver result = new BubbleOneGiftReceiver(this);
                if (this.receiverBuilder_ == null) {
                    result.receiver_ = this.receiver_;
                } else {
                    // In field-builder mode the value is taken from the nested builder, so edits
                    // made through getReceiverBuilder reach the built message.
                    result.receiver_ = this.receiverBuilder_.build();
                }

                // onBuilt is the superclass hook that runs after each build.
                this.onBuilt();
                return result;
            }
        }

        public Builder clone() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "7");
            if (proxyResult != PatchProxyResult.class) { return (Builder)proxyResult; } else {
                // The superclass clone does the copying; the cast only narrows the type for
                // chaining.
                return (Builder)super.clone();
            }
        }

        /**
         * The reflection-based setters and clearers delegate to the superclass after the patch
         * check; the casts only narrow the return type for chaining.
         */
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (proxyResult != PatchProxyResult.class) { return (Builder)proxyResult; } else {
                return (Builder)super.setField(field, value);
            }
        }

        public Builder clearField(Descriptors.FieldDescriptor field) {
            Object proxyResult = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (proxyResult != PatchProxyResult.class) { return (Builder)proxyResult; } else {
                return (Builder)super.clearField(field);
            }
        }

        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            Object proxyResult = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (proxyResult != PatchProxyResult.class) { return (Builder)proxyResult; } else {
                return (Builder)super.clearOneof(oneof);
            }
        }

        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            // This method checks PatchProxy.isSupport before asking for a patch, and the int index
            // is boxed to fit the three-reference call.
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
                if (proxyResult != PatchProxyResult.class) { return (Builder)proxyResult; }
            }
            return (Builder)super.setRepeatedField(field, index, value);
        }

        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (proxyResult != PatchProxyResult.class) { return (Builder)proxyResult; } else {
                return (Builder)super.addRepeatedField(field, value);
            }
        }

        public Builder mergeFrom(Message other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (proxyResult != PatchProxyResult.class) { return (Builder)proxyResult; } else {
                // A message of this exact type takes the typed merge below; any other message goes
                // through the superclass's descriptor-based merge.
                if (other instanceof BubbleOneGiftReceiver) {
                    return this.mergeFrom((BubbleOneGiftReceiver)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }
        }

        public Builder mergeFrom(BubbleOneGiftReceiver other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            // Merging the default instance would change nothing, so it returns early without
            // calling onChanged.
            if (proxyResult != PatchProxyResult.class) { return (Builder)proxyResult; } else if (other == BubbleOneGiftReceiver.getDefaultInstance()) {
                return this;
            } else {
                // Only a present receiver is merged, so an unset receiver in other leaves this
                // builder's receiver as it was.
                if (other.hasReceiver()) {
                    this.mergeReceiver(other.getReceiver());
                }

                // Unknown fields from both sides are kept, combined by the superclass merge.
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
        }

        /**
         * No required fields exist, so a builder is always ready to build.
         */
        public final boolean isInitialized() {
            return true;
        }

        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (proxyResult != PatchProxyResult.class) { return (Builder)proxyResult; } else {
                BubbleOneGiftReceiver parsedMessage = null;

                try {
                    // Parses into a separate message and then merges it, instead of reading
                    // straight into this builder's fields.
                    parsedMessage = (BubbleOneGiftReceiver)BubbleOneGiftReceiver.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On a parse error the partial message is kept before the exception is
                    // rethrown, and unwrapIOException turns a wrapped I/O error back into its
                    // IOException.
                    parsedMessage = (BubbleOneGiftReceiver)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    // Runs even when parsing failed, so fields read before the error are merged
                    // into the builder before the exception leaves.
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }
        }

        public boolean hasReceiver() {
            // Both forms count: once a field builder exists the receiver is present, even if it
            // only holds the default user.
            return this.receiverBuilder_ != null || this.receiver_ != null;
        }

        public ProtoBriefUser getReceiver() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "16");
            if (proxyResult != PatchProxyResult.class) { return (ProtoBriefUser)proxyResult; } else {
                if (this.receiverBuilder_ == null) {
                    return this.receiver_ == null ? ProtoBriefUser.getDefaultInstance() : this.receiver_;
                } else {
                    // In field-builder mode the current value comes from the nested builder rather
                    // than from receiver_.
                    return (ProtoBriefUser)this.receiverBuilder_.getMessage();
                }
            }
        }

        public Builder setReceiver(ProtoBriefUser value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "17");
            if (proxyResult != PatchProxyResult.class) { return (Builder)proxyResult; } else {
                if (this.receiverBuilder_ == null) {
                    // In plain mode a null value is refused with NullPointerException;
                    // clearReceiver is the way to unset the field.
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.receiver_ = value;
                    this.onChanged();
                } else {
                    // In field-builder mode the value goes to the nested builder, which stays the
                    // owner of the field.
                    this.receiverBuilder_.setMessage(value);
                }

                return this;
            }
        }

        public Builder setReceiver(ProtoBriefUser.Builder builderForValue) {
            Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "18");
            if (proxyResult != PatchProxyResult.class) { return (Builder)proxyResult; } else {
                if (this.receiverBuilder_ == null) {
                    // builderForValue is built at this point, so later changes to that builder do
                    // not reach this one.
                    this.receiver_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.receiverBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }
        }

        public Builder mergeReceiver(ProtoBriefUser value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
            if (proxyResult != PatchProxyResult.class) { return (Builder)proxyResult; } else {
                if (this.receiverBuilder_ == null) {
                    if (this.receiver_ != null) {
                        // With an existing receiver the incoming value is merged onto a copy: if
                        // the current user has one field set and value has another, the result
                        // holds both, and fields set in both take value's contents.
                        this.receiver_ = ProtoBriefUser.newBuilder(this.receiver_).mergeFrom(value).buildPartial();
                    } else {
                        // With no existing receiver the incoming message is used as it is, with no
                        // copy.
                        this.receiver_ = value;
                    }

                    this.onChanged();
                } else {
                    this.receiverBuilder_.mergeFrom(value);
                }

                return this;
            }
        }

        public Builder clearReceiver() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "20");
            if (proxyResult != PatchProxyResult.class) { return (Builder)proxyResult; } else {
                if (this.receiverBuilder_ == null) {
                    // In plain mode only receiver_ is reset; in field-builder mode the nested
                    // builder is dropped as well, so the next access starts fresh.
                    this.receiver_ = null;
                    this.onChanged();
                } else {
                    this.receiver_ = null;
                    this.receiverBuilder_ = null;
                }

                return this;
            }
        }

        public ProtoBriefUser.Builder getReceiverBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "21");
            if (proxyResult != PatchProxyResult.class) { return (ProtoBriefUser.Builder)proxyResult; } else {
                // onChanged is signalled before the nested builder is returned, since callers are
                // expected to edit through it.
                this.onChanged();
                // Calling this switches the Builder into field-builder mode, so hasReceiver turns
                // true even if the returned builder is never touched.
                return (ProtoBriefUser.Builder)this.getReceiverFieldBuilder().getBuilder();
            }
        }

        public ProtoBriefUserOrBuilder getReceiverOrBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "22");
            if (proxyResult != PatchProxyResult.class) { return (ProtoBriefUserOrBuilder)proxyResult; } else {
                // Field-builder mode gives a view that follows later edits; plain mode gives the
                // stored message or the default user.
                if (this.receiverBuilder_ != null) {
                    return (ProtoBriefUserOrBuilder)this.receiverBuilder_.getMessageOrBuilder();
                } else {
                    return this.receiver_ == null ? ProtoBriefUser.getDefaultInstance() : this.receiver_;
                }
            }
        }

        public final SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> getReceiverFieldBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "23");
            if (proxyResult != PatchProxyResult.class) { return (SingleFieldBuilderV3)proxyResult; } else {
                if (this.receiverBuilder_ == null) {
                    // The nested builder is seeded from getReceiver, so an unset receiver starts
                    // as the default user, and it is linked to this builder as its parent.
                    this.receiverBuilder_ = new SingleFieldBuilderV3<>(this.getReceiver(), this.getParentForChildren(), this.isClean());
                    // Clearing receiver_ keeps a single owner of the value: from here on only
                    // receiverBuilder_ holds it.
                    this.receiver_ = null;
                }

                return this.receiverBuilder_;
            }
        }

        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "24");
            if (proxyResult != PatchProxyResult.class) { return (Builder)proxyResult; } else {
                // Replaces the whole unknown-field set through the superclass's proto3 variant
                // rather than merging.
                return (Builder)super.setUnknownFieldsProto3(unknownFields);
            }
        }

        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "25");
            if (proxyResult != PatchProxyResult.class) { return (Builder)proxyResult; } else {
                // Adds to the existing unknown fields instead of replacing them; mergeFrom uses
                // this to combine unknown data from the merged message.
                return (Builder)super.mergeUnknownFields(unknownFields);
            }
        }
    }
}
