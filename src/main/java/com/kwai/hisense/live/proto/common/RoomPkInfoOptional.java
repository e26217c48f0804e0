/*
 * Defines an immutable protobuf message with a boolean update flag (field 1) and an optional
 * nested RoomPkInfo (field 2), together with its Builder and PARSER. Bytes come in through the
 * static parseFrom and parseDelimitedFrom overloads, which all go to PARSER, whose
 * parsePartialFrom runs the private stream constructor. Messages go out through writeTo, sized by
 * getSerializedSize. The Builder keeps its own copies of both fields and hands them to a fresh
 * message in buildPartial. Nearly every method first calls PatchProxy, and when that call returns
 * anything other than the PatchProxyResult.class marker, it returns that value instead of running
 * its own body.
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
import java.util.Objects;

public final class RoomPkInfoOptional extends
    GeneratedMessageV3 implements
    RoomPkInfoOptionalOrBuilder {
    public static final long serialVersionUID = 0L;
    // Use RoomPkInfoOptional.newBuilder() to construct.
    private RoomPkInfoOptional(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Leaves pkInfo_ null and update_ false, which is the state DEFAULT_INSTANCE has and the state
     * the stream constructor starts from before it reads any field.
     */
    public RoomPkInfoOptional() {
        update_ = false;
    }

    /**
     * Reads fields from the stream until the end of input or an end-group tag. It fills update_,
     * pkInfo_ and the unknown-field set in place, so a partly read message can still be handed
     * back when an error occurs.
     */
    private RoomPkInfoOptional(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        this();
        // A null registry throws NullPointerException before any byte is read.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                // tag 8 is field 1 (update), tag 18 is field 2 (pkInfo)
                switch (tag) {
                    // readTag returns 0 when the input or the current length limit is used up, and
                    // that ends the loop normally.
                    case 0:
                        done = true;
                        break;
                    // 8 is (1 << 3) | 0, field 1 with varint wire type. If the field appears more
                    // than once, each later value overwrites the earlier one.
                    case 8: {

                        update_ = input.readBool();
                        break;
                    }
                    // 18 is (2 << 3) | 2, field 2 with length-delimited wire type, as nested
                    // messages are encoded.
                    case 18: {
                        RoomPkInfo.Builder subBuilder = null;
                        // When field 2 occurs more than once, the earlier value is turned into a
                        // builder and the new one is merged into it instead of replacing it. For
                        // example, a first copy that sets only one subfield and a second copy that
                        // sets another give a result that carries both.
                        if (pkInfo_ != null) {
                            subBuilder = pkInfo_.toBuilder();
                        }
                        pkInfo_ = input.readMessage(RoomPkInfo.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(pkInfo_);
                            pkInfo_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    default: {
                        // Tags that are not recognized are kept in unknownFields so they are
                        // written out again later. A false return means an end-group tag, which
                        // stops parsing here.
                        if (!parseUnknownFieldProto3(
                            input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this partly filled message lets Builder.mergeFrom recover the fields read
            // before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are wrapped so callers always get InvalidProtocolBufferException,
            // and that exception also carries the partial message.
            throw new InvalidProtocolBufferException(
                e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even an unfinished message has a built,
            // non-null unknownFields.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return HisenseKlinkMsgProto.S4;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        Object result = PatchProxy.apply(null, this, RoomPkInfoOptional.class, "1");
        if (result != PatchProxyResult.class) {
            return (FieldAccessorTable) result;
        }
        return HisenseKlinkMsgProto.T4
            .ensureFieldAccessorsInitialized(
                RoomPkInfoOptional.class, Builder.class);
    }

    public static final int UPDATE_FIELD_NUMBER = 1;
    /**
     * A proto3 scalar with no presence tracking. False is the default, and writeTo never puts it
     * on the wire.
     */
    public boolean update_;

    /**
     * @return The update.
     */
    @Override
    public boolean getUpdate() {
        return update_;
    }

    public static final int PK_INFO_FIELD_NUMBER = 2;
    /**
     * Null means the field is absent. hasPkInfo checks only this reference, not the content of the
     * nested message.
     */
    public RoomPkInfo pkInfo_;

    /**
     * @return Whether the pkInfo field is set.
     */
    @Override
    public boolean hasPkInfo() {
        return pkInfo_ != null;
    }

    /**
     * @return The pkInfo.
     */
    @Override
    public RoomPkInfo getPkInfo() {
        Object result = PatchProxy.apply(null, this, RoomPkInfoOptional.class, "2");
        if (result != PatchProxyResult.class) {
            return (RoomPkInfo) result;
        }
        // Returns the shared RoomPkInfo default instance in place of null, so callers always get
        // an object. Only hasPkInfo can tell an absent field from one set to an empty value.
        return pkInfo_ == null ? RoomPkInfo.getDefaultInstance() : pkInfo_;
    }

    @Override
    public RoomPkInfoOrBuilder getPkInfoOrBuilder() {
        Object result = PatchProxy.apply(null, this, RoomPkInfoOptional.class, "3");
        if (result != PatchProxyResult.class) {
            return (RoomPkInfoOrBuilder) result;
        }
        // The message is itself a read-only view, so the same object serves as the OrBuilder.
        return getPkInfo();
    }

    /**
     * Holds -1 before the first check, 0 for false and 1 for true.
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

        // The message has no required fields, so the check always succeeds, and the result is
        // stored so later calls return at once.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, RoomPkInfoOptional.class, "4")) {
            return;
        }
        // A false value is skipped because proto3 treats it as the default, so a message with
        // update false and no pkInfo writes zero bytes of its own.
        if (update_ != false) {
            output.writeBool(1, update_);
        }
        // The nested message is written whenever the reference is set, even if it is an empty
        // RoomPkInfo, so presence survives a round trip.
        if (pkInfo_ != null) {
            output.writeMessage(2, getPkInfo());
        }
        // Unknown fields are written after the known ones, so data this class cannot read is
        // passed through unchanged.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object result = PatchProxy.apply(null, this, RoomPkInfoOptional.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // memoizedSize starts at -1. The first computed size is stored and returned on every later
        // call without recounting.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (update_ != false) {
            // computeBoolSize counts a one-byte tag and a one-byte value, so update true adds 2
            // bytes.
            size += CodedOutputStream
                .computeBoolSize(1, update_);
        }
        if (pkInfo_ != null) {
            // Counts tag, length prefix and body. For a RoomPkInfo of 5 bytes this is 1 + 1 + 5 =
            // 7, so together with update true the total is 9 bytes, plus any unknown fields.
            size += CodedOutputStream
                .computeMessageSize(2, getPkInfo());
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public boolean equals(final Object obj) {
        Object result = PatchProxy.applyOneRefs(obj, this, RoomPkInfoOptional.class, "6");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        if (obj == this) {
            return true;
        }
        // Objects of other types are left to the inherited equals.
        if (!(obj instanceof RoomPkInfoOptional)) {
            return super.equals(obj);
        }
        RoomPkInfoOptional other = (RoomPkInfoOptional) obj;

        if (getUpdate()
            != other.getUpdate()) {
            return false;
        }
        // Presence is compared before content, so an absent pkInfo is not equal to a pkInfo set to
        // the default RoomPkInfo, even though getPkInfo returns equal values for both.
        if (hasPkInfo() != other.hasPkInfo()) {
            return false;
        }
        if (hasPkInfo()) {
            if (!getPkInfo()
                .equals(other.getPkInfo())) {
                return false;
            }
        }
        // Two messages with the same known fields but different unrecognized data are not equal.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, RoomPkInfoOptional.class, "7");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Zero means not yet computed, so a message whose real hash happens to be 0 is recomputed
        // on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field mixes in its field number and its value. update is always included, while
        // pkInfo is included only when present, which matches the presence check in equals, so
        // equal messages hash alike.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + UPDATE_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
            getUpdate());
        if (hasPkInfo()) {
            hash = (37 * hash) + PK_INFO_FIELD_NUMBER;
            hash = (53 * hash) + getPkInfo().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * All byte-based overloads go to PARSER, which throws InvalidProtocolBufferException on
     * malformed input and also checks isInitialized. That check always passes for this type.
     */
    public static RoomPkInfoOptional parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, RoomPkInfoOptional.class, "8");
        if (result != PatchProxyResult.class) {
            return (RoomPkInfoOptional) result;
        }
        return PARSER.parseFrom(data);
    }

    public static RoomPkInfoOptional parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomPkInfoOptional.class, "9");
        if (result != PatchProxyResult.class) {
            return (RoomPkInfoOptional) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RoomPkInfoOptional parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, RoomPkInfoOptional.class, "10");
        if (result != PatchProxyResult.class) {
            return (RoomPkInfoOptional) result;
        }
        return PARSER.parseFrom(data);
    }

    public static RoomPkInfoOptional parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomPkInfoOptional.class, "11");
        if (result != PatchProxyResult.class) {
            return (RoomPkInfoOptional) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RoomPkInfoOptional parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, RoomPkInfoOptional.class, "12");
        if (result != PatchProxyResult.class) {
            return (RoomPkInfoOptional) result;
        }
        return PARSER.parseFrom(data);
    }

    public static RoomPkInfoOptional parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomPkInfoOptional.class, "13");
        if (result != PatchProxyResult.class) {
            return (RoomPkInfoOptional) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Stream-based overloads use parseWithIOException, so a failure of the stream itself reaches
     * the caller as IOException and not wrapped.
     */
    public static RoomPkInfoOptional parseFrom(InputStream input)
        throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, RoomPkInfoOptional.class, "14");
        if (result != PatchProxyResult.class) {
            return (RoomPkInfoOptional) result;
        }
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
    }

    public static RoomPkInfoOptional parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomPkInfoOptional.class, "15");
        if (result != PatchProxyResult.class) {
            return (RoomPkInfoOptional) result;
        }
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then only that many bytes, so several messages can be
     * read one after another from the same stream.
     */
    public static RoomPkInfoOptional parseDelimitedFrom(InputStream input)
        throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, RoomPkInfoOptional.class, "16");
        if (result != PatchProxyResult.class) {
            return (RoomPkInfoOptional) result;
        }
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
    }

    public static RoomPkInfoOptional parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomPkInfoOptional.class, "17");
        if (result != PatchProxyResult.class) {
            return (RoomPkInfoOptional) result;
        }
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static RoomPkInfoOptional parseFrom(
        CodedInputStream input)
        throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, RoomPkInfoOptional.class, "18");
        if (result != PatchProxyResult.class) {
            return (RoomPkInfoOptional) result;
        }
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
    }

    public static RoomPkInfoOptional parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomPkInfoOptional.class, "19");
        if (result != PatchProxyResult.class) {
            return (RoomPkInfoOptional) result;
        }
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object result = PatchProxy.apply(null, this, RoomPkInfoOptional.class, "20");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        return newBuilder();
    }

    public static Builder newBuilder() {
        Object result = PatchProxy.apply(null, null, RoomPkInfoOptional.class, "21");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // toBuilder gives a fresh empty Builder when called on DEFAULT_INSTANCE, so this is the
        // usual way to start from scratch.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(RoomPkInfoOptional prototype) {
        Object result = PatchProxy.applyOneRefs(prototype, null, RoomPkInfoOptional.class, "22");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Copies into the new builder only the fields of prototype that differ from their
        // defaults, following the rules of Builder.mergeFrom.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object result = PatchProxy.apply(null, this, RoomPkInfoOptional.class, "23");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // The default instance skips the merge because there is nothing in it to copy.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
        BuilderParent parent) {
        Object result = PatchProxy.applyOneRefs(parent, this, RoomPkInfoOptional.class, "24");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // A builder created with a parent reports its changes to that parent, which nested
        // builders of an enclosing message rely on.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Mutable counterpart of the message. For pkInfo it holds either a plain RoomPkInfo in pkInfo_
     * or, once getPkInfoFieldBuilder has run, a SingleFieldBuilderV3 in pkInfoBuilder_. Each time
     * the field builder is made, pkInfo_ is set to null, and no setter writes pkInfo_ while the
     * builder exists.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        RoomPkInfoOptionalOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseKlinkMsgProto.S4;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object result = PatchProxy.apply(null, this, Builder.class, "1");
            if (result != PatchProxyResult.class) {
                return (FieldAccessorTable) result;
            }
            return HisenseKlinkMsgProto.T4
                .ensureFieldAccessorsInitialized(
                    RoomPkInfoOptional.class, Builder.class);
        }

        // Construct using RoomPkInfoOptional.newBuilder()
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
            Object result = PatchProxy.apply(null, this, Builder.class, "3");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Besides the inherited reset, both copies of the pkInfo storage are cleared. Dropping
            // pkInfoBuilder_ detaches any RoomPkInfo.Builder handed out earlier by
            // getPkInfoBuilder, and later edits to it no longer reach this builder.
            super.clear();
            update_ = false;

            if (pkInfoBuilder_ == null) {
                pkInfo_ = null;
            } else {
                pkInfo_ = null;
                pkInfoBuilder_ = null;
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseKlinkMsgProto.S4;
        }

        @Override
        public RoomPkInfoOptional getDefaultInstanceForType() {
            Object result = PatchProxy.apply(null, this, Builder.class, "4");
            if (result != PatchProxyResult.class) {
                return (RoomPkInfoOptional) result;
            }
            return RoomPkInfoOptional.getDefaultInstance();
        }

        @Override
        public RoomPkInfoOptional build() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomPkInfoOptional) proxyResult;
            }
            // buildPartial never leaves required fields unset for this type, so the exception
            // branch is not reached with the code as shown.
            RoomPkInfoOptional result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public RoomPkInfoOptional buildPartial() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomPkInfoOptional) proxyResult;
            }
            RoomPkInfoOptional result = new RoomPkInfoOptional(this);
            result.update_ = update_;
            // The field builder, when it exists, holds the current value, and pkInfo_ is null at
            // that point. The plain value is used only when no field builder was made.
            if (pkInfoBuilder_ == null) {
                result.pkInfo_ = pkInfo_;
            } else {
                result.pkInfo_ = pkInfoBuilder_.build();
            }
            // onBuilt is called once the new message is complete, after both fields are copied.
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
            // A message of the same type takes the typed fast path below. Any other message is
            // merged field by field through its descriptor by the superclass.
            if (other instanceof RoomPkInfoOptional) {
                return mergeFrom((RoomPkInfoOptional) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(RoomPkInfoOptional other) {
            Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Merging the default instance changes nothing, so the method returns early and does
            // not call onChanged.
            if (other == RoomPkInfoOptional.getDefaultInstance()) {
                return this;
            }
            // A false value is not copied, so merging a message with update false never turns a
            // true here back to false. Only a true value changes this builder.
            if (other.getUpdate() != false) {
                setUpdate(other.getUpdate());
            }
            if (other.hasPkInfo()) {
                // An incoming pkInfo is merged into the current one, not put in its place, so
                // subfields already set here and not set in other are kept.
                mergePkInfo(other.getPkInfo());
            }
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
            Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            RoomPkInfoOptional parsedMessage = null;
            try {
                // Parses a whole message and then merges it. If parsing fails, the part read so
                // far is taken from the exception and still merged in the finally block before the
                // error is rethrown.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (RoomPkInfoOptional) e.getUnfinishedMessage();
                // If the parse error wraps an I/O failure, unwrapIOException rethrows the original
                // IOException, so callers see the real cause.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        public boolean update_;

        /**
         * @return The boolean update.
         */
        @Override
        public boolean getUpdate() {
            return update_;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder setUpdate(boolean value) {

            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            update_ = value;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearUpdate() {
            Object result = PatchProxy.apply(null, this, Builder.class, "17");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            update_ = false;
            onChanged();
            return this;
        }

        public RoomPkInfo pkInfo_ = null;
        public SingleFieldBuilderV3<
            RoomPkInfo, RoomPkInfo.Builder, RoomPkInfoOrBuilder> pkInfoBuilder_;

        /**
         * @return Whether the pkInfo field is set.
         */
        @Override
        public boolean hasPkInfo() {
            // Counts the field as set as soon as a field builder exists, so calling
            // getPkInfoBuilder just to read makes hasPkInfo true.
            return pkInfoBuilder_ != null || pkInfo_ != null;
        }

        /**
         * @return The pkInfo.
         */
        @Override
        public RoomPkInfo getPkInfo() {
            Object result = PatchProxy.apply(null, this, Builder.class, "18");
            if (result != PatchProxyResult.class) {
                return (RoomPkInfo) result;
            }
            if (pkInfoBuilder_ == null) {
                return pkInfo_ == null ? RoomPkInfo.getDefaultInstance() : pkInfo_;
            } else {
                // Returns the field builder's current message, so edits made through
                // getPkInfoBuilder show up here.
                return pkInfoBuilder_.getMessage();
            }
        }

        public Builder setPkInfo(RoomPkInfo value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // With no field builder a null value is rejected here. Otherwise the value goes to the
            // field builder's setMessage.
            if (pkInfoBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                pkInfo_ = value;
                onChanged();
            } else {
                pkInfoBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setPkInfo(
            RoomPkInfo.Builder builderForValue) {
            Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "20");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (pkInfoBuilder_ == null) {
                // The given builder is built at once, so later changes to builderForValue do not
                // affect this field.
                pkInfo_ = builderForValue.build();
                onChanged();
            } else {
                pkInfoBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        public Builder mergePkInfo(RoomPkInfo value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "21");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (pkInfoBuilder_ == null) {
                // Merges value into an existing pkInfo through a temporary RoomPkInfo builder.
                // When nothing is set yet, value is stored as it is.
                if (pkInfo_ != null) {
                    pkInfo_ =
                        RoomPkInfo.newBuilder(pkInfo_).mergeFrom(value).buildPartial();
                } else {
                    pkInfo_ = value;
                }
                onChanged();
            } else {
                pkInfoBuilder_.mergeFrom(value);
            }

            return this;
        }

        public Builder clearPkInfo() {
            Object result = PatchProxy.apply(null, this, Builder.class, "22");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (pkInfoBuilder_ == null) {
                pkInfo_ = null;
                onChanged();
            } else {
                pkInfo_ = null;
                pkInfoBuilder_ = null;
            }

            return this;
        }

        public RoomPkInfo.Builder getPkInfoBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "23");
            if (result != PatchProxyResult.class) {
                return (RoomPkInfo.Builder) result;
            }

            // Marks this builder changed because the caller gets a mutable view. Making the field
            // builder also moves any current value out of pkInfo_.
            onChanged();
            return getPkInfoFieldBuilder().getBuilder();
        }

        @Override
        public RoomPkInfoOrBuilder getPkInfoOrBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "24");
            if (result != PatchProxyResult.class) {
                return (RoomPkInfoOrBuilder) result;
            }
            // Prefers the live field builder, so the view returned reflects edits not yet built.
            // Without one, it falls back to the plain value or the default instance.
            if (pkInfoBuilder_ != null) {
                return pkInfoBuilder_.getMessageOrBuilder();
            } else {
                return pkInfo_ == null ?
                    RoomPkInfo.getDefaultInstance() : pkInfo_;
            }
        }

        public final SingleFieldBuilderV3<
            RoomPkInfo, RoomPkInfo.Builder, RoomPkInfoOrBuilder>
        getPkInfoFieldBuilder() {

            Object result = PatchProxy.apply(null, this, Builder.class, "25");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<RoomPkInfo, RoomPkInfo.Builder, RoomPkInfoOrBuilder>) result;
            }
            if (pkInfoBuilder_ == null) {
                // Seeds the field builder with the current value and links it to this builder as
                // its parent. pkInfo_ is then cleared, so from here on the field builder alone
                // holds the value.
                pkInfoBuilder_ = new SingleFieldBuilderV3<
                    RoomPkInfo, RoomPkInfo.Builder, RoomPkInfoOrBuilder>(
                    getPkInfo(),
                    getParentForChildren(),
                    isClean());
                pkInfo_ = null;
            }
            return pkInfoBuilder_;
        }

        @Override
        public final Builder setUnknownFields(
            final UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "26");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            // The proto3 variant of the superclass setter is used for replacing the unknown-field
            // set.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "27");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Shared empty message returned by getDefaultInstance and used by newBuilder and by the
     * default checks in toBuilder and mergeFrom.
     */
    public static final RoomPkInfoOptional DEFAULT_INSTANCE = new RoomPkInfoOptional();

    public static RoomPkInfoOptional getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Parser<RoomPkInfoOptional>
        PARSER = new AbstractParser<RoomPkInfoOptional>() {
        @Override
        public RoomPkInfoOptional parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (RoomPkInfoOptional) result;
            }
            // Every parse path ends here. It builds a new message straight from the stream and
            // does not check isInitialized, which the calling parseFrom methods do.
            return new RoomPkInfoOptional(input, extensionRegistry);
        }
    };

    public static Parser<RoomPkInfoOptional> parser() {
        return PARSER;
    }

    @Override
    public Parser<RoomPkInfoOptional> getParserForType() {
        return PARSER;
    }

    @Override
    public RoomPkInfoOptional getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
