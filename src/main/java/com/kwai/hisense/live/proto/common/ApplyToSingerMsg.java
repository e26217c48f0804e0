/*
 * Holds a protobuf message with two proto3 fields, a nested ProtoBriefUser at field 1 and an int32
 * seat number at field 2, and converts it to and from the wire format. Bytes come in through the
 * static parseFrom and parseDelimitedFrom overloads, which hand off to PARSER, whose
 * parsePartialFrom calls the private stream constructor that reads tag by tag. Output goes out
 * through writeTo, whose byte count getSerializedSize predicts and caches. The nested Builder is
 * the mutable side: it keeps the user either as a plain value or inside a SingleFieldBuilderV3,
 * and buildPartial copies its state into a fresh message. Nearly every method first asks
 * PatchProxy for a substitute result and only runs its own body when it gets back the
 * PatchProxyResult.class sentinel.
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class ApplyToSingerMsg extends GeneratedMessageV3 implements ApplyToSingerMsgOrBuilder {

    public static final long serialVersionUID = 0L;

    /**
     * Field numbers sit in the upper bits of each wire tag, tag = number << 3 | wire type, so
     * field 1 as a length-delimited message gives 1<<3|2 = 10 and field 2 as a varint gives 2<<3|0
     * = 16, the two values the parsing constructor matches.
     */
    public static final int USER_FIELD_NUMBER = 1;

    public static final int SEAT_NO_FIELD_NUMBER = 2;

    /**
     * Null means the user field is unset; readers should go through getUser, which substitutes the
     * default instance, and hasUser, which tests this null.
     */
    public ProtoBriefUser user_;

    /**
     * Proto3 scalar: 0 is both the default and the value that writeTo and getSerializedSize leave
     * off the wire, so an explicit 0 and an absent field parse the same.
     */
    public int seatNo_;

    /**
     * Tri-state cache for isInitialized: -1 not yet computed, 1 computed true, 0 computed false.
     */
    public byte memoizedIsInitialized = -1;

    /**
     * Used by Builder.buildPartial; the superclass constructor takes the builder's unknown fields,
     * and buildPartial fills in user_ and seatNo_ afterwards.
     */
    private ApplyToSingerMsg(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Backs DEFAULT_INSTANCE and starts the parsing constructor, leaving user_ null and seatNo_ at
     * 0.
     */
    public ApplyToSingerMsg() {
        this.seatNo_ = 0;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads fields until readTag returns 0 at end of input or parseUnknownFieldProto3 returns
     * false, as it does on an end-group tag; tags it does not know are kept in unknownFields
     * rather than dropped.
     */
    private ApplyToSingerMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry fails here with NullPointerException before any bytes are read.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        // If field 1 appears more than once, the later copy is merged over the
                        // earlier one instead of replacing it, so a sub-field set only in the
                        // first copy survives.
                        ProtoBriefUser.Builder subBuilder = null;
                        if (this.user_ != null) {
                            subBuilder = this.user_.toBuilder();
                        }
                        this.user_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.user_);
                            this.user_ = subBuilder.buildPartial();
                        }
                        continue;
                    } else if (tag == 16) {
                        this.seatNo_ = input.readInt32();
                        continue;
                    } else {
                        if (parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                            continue;
                        }
                    }
                }
                done = true;
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message rides along on the exception so callers such as
            // Builder.mergeFrom can still merge what was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are wrapped so this constructor only ever throws
            // InvalidProtocolBufferException.
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even an unfinished message carries the unknown
            // fields collected so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.K2;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        // Hook used throughout: any value other than the PatchProxyResult.class sentinel is
        // returned in place of the method's own result, and only the sentinel lets the body below
        // run.
        Object o = PatchProxy.apply(null, this, ApplyToSingerMsg.class, "1");
        if (o != PatchProxyResult.class) {
            return (FieldAccessorTable) o;
        }
        return HisenseKlinkMsgProto.L2.ensureFieldAccessorsInitialized(
                ApplyToSingerMsg.class, Builder.class);
    }

    @Override
    public boolean hasUser() {
        return this.user_ != null;
    }

    @Override
    public ProtoBriefUser getUser() {
        Object o = PatchProxy.apply(null, this, ApplyToSingerMsg.class, "2");
        if (o != PatchProxyResult.class) {
            return (ProtoBriefUser) o;
        }
        // Never returns null: an unset user reads as ProtoBriefUser's default instance, so hasUser
        // is the way to tell unset from empty.
        return (this.user_ == null) ? ProtoBriefUser.getDefaultInstance() : this.user_;
    }

    @Override
    public ProtoBriefUserOrBuilder getUserOrBuilder() {
        Object o = PatchProxy.apply(null, this, ApplyToSingerMsg.class, "3");
        if (o != PatchProxyResult.class) {
            return (ProtoBriefUserOrBuilder) o;
        }
        // A built message has no child builder, so the message itself serves as the OrBuilder
        // view.
        return getUser();
    }

    @Override
    public int getSeatNo() {
        return this.seatNo_;
    }

    @Override
    public final boolean isInitialized() {
        // No field carries a required check, so the first call stores 1 and every later call
        // returns true from the cache.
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

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, ApplyToSingerMsg.class, "4")) {
            return;
        }
        // Fields are written in field-number order and defaults are skipped; any change here must
        // be mirrored in getSerializedSize, whose count outer messages use for this message's
        // length prefix.
        if (this.user_ != null) {
            output.writeMessage(1, getUser());
        }
        if (this.seatNo_ != 0) {
            output.writeInt32(2, this.seatNo_);
        }
        // Unknown fields from parsing are written back unchanged, so a parse and write round trip
        // keeps fields this class does not know.
        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object o = PatchProxy.apply(null, this, ApplyToSingerMsg.class, "5");
        if (o != PatchProxyResult.class) {
            return ((Number) o).intValue();
        }
        // -1 marks the size as not yet computed; after the first call the stored count is returned
        // without walking the fields.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.user_ != null) {
            // computeMessageSize counts the tag, the length varint and the nested message's bytes.
            size += CodedOutputStream.computeMessageSize(1, getUser());
        }
        if (this.seatNo_ != 0) {
            // Example: seatNo_ = 3 costs one tag byte plus one value byte, 2 in total; a negative
            // seat number is sign-extended to a 10-byte varint, 11 bytes with the tag.
            size += CodedOutputStream.computeInt32Size(2, this.seatNo_);
        }
        size += this.unknownFields.getSerializedSize();
        this.memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(Object obj) {
        Object o = PatchProxy.applyOneRefs(obj, this, ApplyToSingerMsg.class, "6");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ApplyToSingerMsg)) {
            return super.equals(obj);
        }
        ApplyToSingerMsg other = (ApplyToSingerMsg) obj;
        // Presence is compared before content, so an unset user and a set-but-empty user make two
        // messages unequal even though getUser returns equal values for both.
        boolean result = (hasUser() == other.hasUser());
        if (hasUser()) {
            result = (result && getUser().equals(other.getUser()));
        }
        result = (result && getSeatNo() == other.getSeatNo());
        result = (result && this.unknownFields.equals(other.unknownFields));
        return result;
    }

    @Override
    public int hashCode() {
        Object o = PatchProxy.apply(null, this, ApplyToSingerMsg.class, "7");
        if (o != PatchProxyResult.class) {
            return ((Number) o).intValue();
        }
        // 0 doubles as not computed, so a hash that happens to come out 0 is recomputed on every
        // call.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }
        // Each field mixes in 37 times the running hash plus its field number, then 53 times that
        // plus its value; user is mixed only when present, seatNo always. Example for an unset
        // user and seatNo 0: after the descriptor step h, the field-2 step gives 53 * (37 * h + 2)
        // + 0.
        int hash = 41;
        hash = 19 * hash + getDescriptor().hashCode();
        if (hasUser()) {
            hash = 37 * hash + 1;
            hash = 53 * hash + getUser().hashCode();
        }
        hash = 37 * hash + 2;
        hash = 53 * hash + getSeatNo();
        hash = 29 * hash + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parseFrom overload goes through PARSER, which ends in the private stream constructor;
     * the overloads taking a registry pass it on, and that constructor rejects a null one.
     */
    public static ApplyToSingerMsg parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyOneRefs(data, null, ApplyToSingerMsg.class, "8");
        if (o != PatchProxyResult.class) {
            return (ApplyToSingerMsg) o;
        }
        return PARSER.parseFrom(data);
    }

    public static ApplyToSingerMsg parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ApplyToSingerMsg.class, "9");
        if (o != PatchProxyResult.class) {
            return (ApplyToSingerMsg) o;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ApplyToSingerMsg parseFrom(ByteString data) throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyOneRefs(data, null, ApplyToSingerMsg.class, "10");
        if (o != PatchProxyResult.class) {
            return (ApplyToSingerMsg) o;
        }
        return PARSER.parseFrom(data);
    }

    public static ApplyToSingerMsg parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ApplyToSingerMsg.class, "11");
        if (o != PatchProxyResult.class) {
            return (ApplyToSingerMsg) o;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ApplyToSingerMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyOneRefs(data, null, ApplyToSingerMsg.class, "12");
        if (o != PatchProxyResult.class) {
            return (ApplyToSingerMsg) o;
        }
        return PARSER.parseFrom(data);
    }

    public static ApplyToSingerMsg parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ApplyToSingerMsg.class, "13");
        if (o != PatchProxyResult.class) {
            return (ApplyToSingerMsg) o;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ApplyToSingerMsg parseFrom(InputStream input) throws IOException {
        Object o = PatchProxy.applyOneRefs(input, null, ApplyToSingerMsg.class, "14");
        if (o != PatchProxyResult.class) {
            return (ApplyToSingerMsg) o;
        }
        // Stream variants go through parseWithIOException, which lets an IOException from the
        // stream surface as itself rather than wrapped in a parse exception.
        return (ApplyToSingerMsg) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ApplyToSingerMsg parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ApplyToSingerMsg.class, "15");
        if (o != PatchProxyResult.class) {
            return (ApplyToSingerMsg) o;
        }
        return (ApplyToSingerMsg) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static ApplyToSingerMsg parseDelimitedFrom(InputStream input) throws IOException {
        Object o = PatchProxy.applyOneRefs(input, null, ApplyToSingerMsg.class, "16");
        if (o != PatchProxyResult.class) {
            return (ApplyToSingerMsg) o;
        }
        // Expects a varint length prefix before the message bytes, as writeDelimitedTo produces,
        // and returns null when the stream is already at its end before the prefix.
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static ApplyToSingerMsg parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ApplyToSingerMsg.class, "17");
        if (o != PatchProxyResult.class) {
            return (ApplyToSingerMsg) o;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ApplyToSingerMsg parseFrom(CodedInputStream input) throws IOException {
        Object o = PatchProxy.applyOneRefs(input, null, ApplyToSingerMsg.class, "18");
        if (o != PatchProxyResult.class) {
            return (ApplyToSingerMsg) o;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ApplyToSingerMsg parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ApplyToSingerMsg.class, "19");
        if (o != PatchProxyResult.class) {
            return (ApplyToSingerMsg) o;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object o = PatchProxy.apply(null, this, ApplyToSingerMsg.class, "20");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        return newBuilder();
    }

    public static Builder newBuilder() {
        Object o = PatchProxy.apply(null, null, ApplyToSingerMsg.class, "21");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        // The default instance takes the shortcut in toBuilder and yields an empty Builder without
        // a merge.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ApplyToSingerMsg prototype) {
        Object o = PatchProxy.applyOneRefs(prototype, null, ApplyToSingerMsg.class, "22");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        // Starts empty and merges the prototype, so its default-valued fields are not copied; the
        // result still equals the prototype because the fresh builder already holds those
        // defaults.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object o = PatchProxy.apply(null, this, ApplyToSingerMsg.class, "23");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        // The default instance has nothing to copy, so it skips mergeFrom.
        return (this == DEFAULT_INSTANCE) ? new Builder() : (new Builder()).mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        Object o = PatchProxy.applyOneRefs(parent, this, ApplyToSingerMsg.class, "24");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        // The parent goes to the superclass, which informs it of later edits when this builder is
        // nested inside another message's builder.
        Builder builder = new Builder(parent);
        return builder;
    }

    public static ApplyToSingerMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ApplyToSingerMsg> parser() {
        return PARSER;
    }

    @Override
    public Parser<ApplyToSingerMsg> getParserForType() {
        return PARSER;
    }

    @Override
    public ApplyToSingerMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared empty message with user_ null and seatNo_ 0; mergeFrom and toBuilder compare against
     * it by identity to skip work.
     */
    public static final ApplyToSingerMsg DEFAULT_INSTANCE = new ApplyToSingerMsg();

    /**
     * The parsing logic lives in the private constructor; this parser only forwards to it, while
     * AbstractParser supplies the byte-array, buffer, stream and delimited entry points.
     */
    public static final Parser<ApplyToSingerMsg> PARSER = new AbstractParser<ApplyToSingerMsg>() {
        @Override
        public ApplyToSingerMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // the patch key is the parser's own anonymous class
            Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (o != PatchProxyResult.class) {
                return (ApplyToSingerMsg) o;
            }
            return new ApplyToSingerMsg(input, extensionRegistry);
        }
    };

    /**
     * Keeps the user in one of two modes: as a plain value in user_ while userBuilder_ is null, or
     * inside userBuilder_ once getUserFieldBuilder has run, after which user_ stays null; every
     * user accessor branches on userBuilder_ to pick the live copy.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ApplyToSingerMsgOrBuilder {

        public ProtoBriefUser user_ = null;

        public SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> userBuilder_;

        /**
         * Same proto3 rule as the message: 0 means unset.
         */
        public int seatNo_;

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseKlinkMsgProto.K2;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            Object o = PatchProxy.apply(null, this, Builder.class, "1");
            if (o != PatchProxyResult.class) {
                return (FieldAccessorTable) o;
            }
            return HisenseKlinkMsgProto.L2.ensureFieldAccessorsInitialized(
                    ApplyToSingerMsg.class, Builder.class);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            if (GeneratedMessageV3.alwaysUseFieldBuilders)
                ;
        }

        @Override
        public Builder clear() {
            Object o = PatchProxy.apply(null, this, Builder.class, "3");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // super.clear resets the unknown fields; dropping userBuilder_ returns the builder to
            // plain-value mode.
            super.clear();
            if (this.userBuilder_ == null) {
                this.user_ = null;
            } else {
                this.user_ = null;
                this.userBuilder_ = null;
            }
            this.seatNo_ = 0;
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseKlinkMsgProto.K2;
        }

        @Override
        public ApplyToSingerMsg getDefaultInstanceForType() {
            Object o = PatchProxy.apply(null, this, Builder.class, "4");
            if (o != PatchProxyResult.class) {
                return (ApplyToSingerMsg) o;
            }
            return ApplyToSingerMsg.getDefaultInstance();
        }

        @Override
        public ApplyToSingerMsg build() {
            Object o = PatchProxy.apply(null, this, Builder.class, "5");
            if (o != PatchProxyResult.class) {
                return (ApplyToSingerMsg) o;
            }
            // isInitialized always holds for this message, so build never throws here and gives
            // the same result as buildPartial.
            ApplyToSingerMsg result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ApplyToSingerMsg buildPartial() {
            Object o = PatchProxy.apply(null, this, Builder.class, "6");
            if (o != PatchProxyResult.class) {
                return (ApplyToSingerMsg) o;
            }
            ApplyToSingerMsg result = new ApplyToSingerMsg(this);
            if (this.userBuilder_ == null) {
                result.user_ = this.user_;
            } else {
                // The result holds a built ProtoBriefUser, so later edits through getUserBuilder
                // do not change this message.
                result.user_ = this.userBuilder_.build();
            }
            result.seatNo_ = this.seatNo_;
            // onBuilt marks this builder clean again for its parent's change tracking.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object o = PatchProxy.apply(null, this, Builder.class, "7");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            return (Builder) super.clone();
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            Object o = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // Reflective edits defer to the superclass, which reaches the fields through the
            // accessor table from internalGetFieldAccessorTable.
            return (Builder) super.setField(field, value);
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            Object o = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            return (Builder) super.clearField(field);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            Object o = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            return (Builder) super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            // The isSupport guard means the index is boxed into an Integer only when
            // isSupport(Builder.class) is true.
            if (PatchProxy.isSupport(Builder.class)) {
                Object o = PatchProxy.applyThreeRefs(field, Integer.valueOf(index), value, this, Builder.class, "11");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }
            return (Builder) super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            Object o = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            return (Builder) super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            Object o = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // Same-type messages take the typed merge below; any other Message goes through the
            // superclass's descriptor-driven merge.
            if (other instanceof ApplyToSingerMsg) {
                return mergeFrom((ApplyToSingerMsg) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(ApplyToSingerMsg other) {
            Object o = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // Merging the shared empty message changes nothing, so it returns early without
            // calling onChanged.
            if (other == ApplyToSingerMsg.getDefaultInstance()) {
                return this;
            }
            if (other.hasUser()) {
                // The user is merged field by field through mergeUser rather than replaced.
                mergeUser(other.getUser());
            }
            // A 0 in other counts as unset: a builder seat number of 5 merged with other's 0 stays
            // 5, and only a nonzero value such as 7 overwrites it.
            if (other.getSeatNo() != 0) {
                setSeatNo(other.getSeatNo());
            }
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // If parsing fails midway, the unfinished message is still merged in the finally block
            // before the exception leaves, so the builder keeps every field read before the error.
            ApplyToSingerMsg parsedMessage = null;
            try {
                parsedMessage = (ApplyToSingerMsg) ApplyToSingerMsg.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (ApplyToSingerMsg) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when the failure came from
                // the stream, otherwise the parse exception itself.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public boolean hasUser() {
            // Either mode counts as present; in builder mode presence holds even if the child
            // builder is still empty.
            return (this.userBuilder_ != null || this.user_ != null);
        }

        @Override
        public ProtoBriefUser getUser() {
            Object o = PatchProxy.apply(null, this, Builder.class, "16");
            if (o != PatchProxyResult.class) {
                return (ProtoBriefUser) o;
            }
            if (this.userBuilder_ == null) {
                return (this.user_ == null) ? ProtoBriefUser.getDefaultInstance() : this.user_;
            }
            // getMessage builds from the child builder's current state.
            return this.userBuilder_.getMessage();
        }

        public Builder setUser(ProtoBriefUser value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "17");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (this.userBuilder_ == null) {
                // In plain mode a null value is rejected with NullPointerException.
                Objects.requireNonNull(value);
                this.user_ = value;
                onChanged();
            } else {
                this.userBuilder_.setMessage(value);
            }
            return this;
        }

        public Builder setUser(ProtoBriefUser.Builder builderForValue) {
            Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "18");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (this.userBuilder_ == null) {
                // The passed builder is built at once, so later changes to it do not reach this
                // field.
                this.user_ = builderForValue.build();
                onChanged();
            } else {
                this.userBuilder_.setMessage(builderForValue.build());
            }
            return this;
        }

        public Builder mergeUser(ProtoBriefUser value) {
            Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (this.userBuilder_ == null) {
                if (this.user_ != null) {
                    // With a user already present, the set fields of value overwrite matching
                    // fields of a copy and the rest are kept; without one, value is adopted as is.
                    this.user_ = ProtoBriefUser.newBuilder(this.user_).mergeFrom(value).buildPartial();
                } else {
                    this.user_ = value;
                }
                onChanged();
            } else {
                this.userBuilder_.mergeFrom(value);
            }
            return this;
        }

        public Builder clearUser() {
            Object o = PatchProxy.apply(null, this, Builder.class, "20");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (this.userBuilder_ == null) {
                this.user_ = null;
                onChanged();
            } else {
                this.user_ = null;
                // Dropping userBuilder_ detaches any child builder handed out by getUserBuilder,
                // whose later edits no longer affect this builder.
                this.userBuilder_ = null;
            }
            return this;
        }

        public ProtoBriefUser.Builder getUserBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "21");
            if (o != PatchProxyResult.class) {
                return (ProtoBriefUser.Builder) o;
            }
            onChanged();
            // Switches to builder mode; the returned child builder edits this field in place, so
            // changes made through it show up in later builds.
            return getUserFieldBuilder().getBuilder();
        }

        @Override
        public ProtoBriefUserOrBuilder getUserOrBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "22");
            if (o != PatchProxyResult.class) {
                return (ProtoBriefUserOrBuilder) o;
            }
            if (this.userBuilder_ != null) {
                // In builder mode this returns the child builder if one has been created,
                // otherwise its current message.
                return (ProtoBriefUserOrBuilder) this.userBuilder_.getMessageOrBuilder();
            }
            return (this.user_ == null) ? ProtoBriefUser.getDefaultInstance() : this.user_;
        }

        @SuppressWarnings("unchecked")
        public final SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> getUserFieldBuilder() {
            Object o = PatchProxy.apply(null, this, Builder.class, "23");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>) o;
            }
            if (this.userBuilder_ == null) {
                // The child starts from getUser, which is the default instance when unset, and
                // takes this builder's clean flag so its change notices reach this builder.
                this.userBuilder_ = new SingleFieldBuilderV3<>(
                        getUser(), getParentForChildren(), isClean());

                // user_ is cleared so the child builder holds the only copy from here on.
                this.user_ = null;
            }
            return this.userBuilder_;
        }

        @Override
        public int getSeatNo() {
            return this.seatNo_;
        }

        public Builder setSeatNo(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object o = PatchProxy.applyOneRefs(Integer.valueOf(value), this, Builder.class, "24");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }
            // Any int is accepted, including negatives, which cost 10 varint bytes on the wire.
            this.seatNo_ = value;
            onChanged();
            return this;
        }

        public Builder clearSeatNo() {
            Object o = PatchProxy.apply(null, this, Builder.class, "25");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            this.seatNo_ = 0;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            Object o = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "26");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // The proto3 variant is used, matching how the parsing constructor keeps unknown
            // fields through parseUnknownFieldProto3.
            return (Builder) super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            Object o = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "27");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // Merges with, rather than replaces, the unknown fields this builder already holds.
            return (Builder) super.mergeUnknownFields(unknownFields);
        }
    }
}
