/*
 * Holds a message with two fields, a boolean update flag as field 1 and an optional nested
 * RoomPaiInfo as field 2, and converts it to and from the protocol buffer wire format. Bytes come
 * in through the static parseFrom overloads, which all go through PARSER into the private parsing
 * constructor. Instances go out through writeTo and getSerializedSize. The nested Builder collects
 * values, and buildPartial copies them into a new instance that the code here does not change
 * afterwards, so its size and hash can be cached. Most methods first call PatchProxy and, when the
 * answer is anything other than PatchProxyResult.class, return that answer and skip their own
 * body.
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
import java.util.Objects;

/**
 * Shares its read accessors with Builder through RoomPaiOptionalOrBuilder, so callers can read
 * either a finished message or one still being built.
 */
public final class RoomPaiOptional extends GeneratedMessageV3 implements RoomPaiOptionalOrBuilder {
    
    public static final long serialVersionUID = 0L;
    
    /**
     * Used by Builder.buildPartial; the base constructor takes the builder's unknown fields, and
     * the two field values are copied in afterwards by buildPartial.
     */
    private RoomPaiOptional(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    
    /**
     * Leaves paiInfo_ null, so hasPaiInfo is false; this is the state of DEFAULT_INSTANCE and the
     * starting point of the parsing constructor.
     */
    public RoomPaiOptional() {
        this.update_ = false;
    }
    
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    
    /**
     * Reads tags until tag 0 (end of input) or until parseUnknownFieldProto3 returns false. Known
     * fields are stored directly, and every other field is kept in unknownFieldsBuilder so it is
     * written back out unchanged.
     */
    private RoomPaiOptional(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // Rejects a null registry up front, before any bytes are consumed.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                if (tag != 0) {
                    // Tag 8 is field 1 with wire type 0 (varint): 1 << 3 | 0 = 8. A later
                    // occurrence of the field overwrites an earlier one.
                    if (tag == 8) {
                        this.update_ = input.readBool();
                    } else if (tag == 18) {
                        // Tag 18 is field 2 with wire type 2 (length-delimited): 2 << 3 | 2 = 18.
                        // If the field appears twice, the earlier value is captured in subBuilder
                        // so the second one is merged into it rather than replacing it.
                        RoomPaiInfo.Builder subBuilder = null;
                        if (this.paiInfo_ != null) {
                            subBuilder = this.paiInfo_.toBuilder();
                        }
                        this.paiInfo_ = input.readMessage(RoomPaiInfo.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            // Fields of the later occurrence are laid over the earlier one;
                            // buildPartial skips the initialization check.
                            subBuilder.mergeFrom(this.paiInfo_);
                            this.paiInfo_ = subBuilder.buildPartial();
                        }
                    } else if (!parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                        // A false result ends the loop just as if the input had ended.
                        done = true;
                    }
                } else {
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partially filled instance, so callers such as Builder.mergeFrom can
            // still recover the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are wrapped, so the constructor only ever throws
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so the partial message handed out by the catch
            // blocks also carries the unknown fields read so far.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }
    
    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.K4;
    }
    
    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object proxyResult = PatchProxy.apply(null, this, RoomPaiOptional.class, "1");
        if (proxyResult != PatchProxyResult.class) return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
        // Binds the reflective field accessors to this class and its Builder; the table is set up
        // on first use and reused afterwards.
        return HisenseKlinkMsgProto.L4.ensureFieldAccessorsInitialized(RoomPaiOptional.class, Builder.class);
    }
    
    public static final int UPDATE_FIELD_NUMBER = 1;
    
    /**
     * Assigned only by the parsing constructor and Builder.buildPartial. False is the wire default
     * and is never written out.
     */
    public boolean update_;

    @Override
    public boolean getUpdate() {
        return update_;
    }
    
    public static final int PAI_INFO_FIELD_NUMBER = 2;
    
    /**
     * Null means field 2 was absent. Readers should go through getPaiInfo, which substitutes the
     * default instance.
     */
    public RoomPaiInfo paiInfo_;

    @Override
    public boolean hasPaiInfo() {
        return paiInfo_ != null;
    }

    @Override
    public RoomPaiInfo getPaiInfo() {
        Object proxyResult = PatchProxy.apply(null, this, RoomPaiOptional.class, "2");
        if (proxyResult != PatchProxyResult.class) return (RoomPaiInfo) proxyResult;
        // Never returns null: an absent field reads as RoomPaiInfo's default instance, so use
        // hasPaiInfo to tell an absent field from one that is present but empty.
        return paiInfo_ == null ? RoomPaiInfo.getDefaultInstance() : paiInfo_;
    }

    @Override
    public RoomPaiInfoOrBuilder getPaiInfoOrBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, RoomPaiOptional.class, "3");
        if (proxyResult != PatchProxyResult.class) return (RoomPaiInfoOrBuilder) proxyResult;
        return getPaiInfo();
    }
    
    /**
     * -1 means not yet computed, 1 means true and 0 means false; nothing here ever sets 0, because
     * this message has no required fields.
     */
    public byte memoizedIsInitialized = -1;
    
    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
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
    public void writeTo(CodedOutputStream output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, RoomPaiOptional.class, "4")) return;
        // Fields equal to their defaults are skipped, so a message with update false and no
        // paiInfo writes only its unknown fields. These checks and their order must match
        // getSerializedSize.
        if (this.update_) {
            output.writeBool(1, this.update_);
        }
        if (this.paiInfo_ != null) {
            // Writes tag 18, then the nested message's length as a varint, then its bytes;
            // paiInfo_ is known to be non-null here.
            output.writeMessage(2, getPaiInfo());
        }
        unknownFields.writeTo(output);
    }
    
    @Override
    public int getSerializedSize() {
        Object proxyResult = PatchProxy.apply(null, this, RoomPaiOptional.class, "5");
        if (proxyResult != PatchProxyResult.class) return ((Number) proxyResult).intValue();
        // memoizedSize starts at -1 in the base class. Once computed, the size is reused, because
        // the instance does not change.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.update_) {
            // For update true this adds 2 bytes: one for tag 8 and one for the varint value 1.
            size += CodedOutputStream.computeBoolSize(1, this.update_);
        }
        if (this.paiInfo_ != null) {
            // Adds the tag byte, the varint length of the nested message and the nested size; for
            // example, a 3-byte RoomPaiInfo costs 1 + 1 + 3 = 5 bytes.
            size += CodedOutputStream.computeMessageSize(2, getPaiInfo());
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }
    
    @Override
    public boolean equals(final Object obj) {
        Object proxyResult = PatchProxy.applyOneRefs(obj, this, RoomPaiOptional.class, "6");
        if (proxyResult != PatchProxyResult.class) return (Boolean) proxyResult;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RoomPaiOptional)) {
            // Any other type is handed to the base class comparison rather than answered false
            // here.
            return super.equals(obj);
        }
        RoomPaiOptional other = (RoomPaiOptional) obj;
        // An absent paiInfo and a present but empty one compare unequal, because hasPaiInfo is
        // compared before the values.
        if (getUpdate() == other.getUpdate() && hasPaiInfo() == other.hasPaiInfo()) {
            if (hasPaiInfo()) {
                if (!getPaiInfo().equals(other.getPaiInfo())) {
                    return false;
                }
            }
            // Unknown fields take part, so two messages with the same known fields but different
            // extra bytes are not equal.
            return unknownFields.equals(other.unknownFields);
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        Object proxyResult = PatchProxy.apply(null, this, RoomPaiOptional.class, "7");
        if (proxyResult != PatchProxyResult.class) return ((Number) proxyResult).intValue();
        // 0 means not cached, so a hash that happens to come out as 0 is recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes in the descriptor, then the field number and value of each field using multipliers
        // 37 and 53, and the unknown fields last using 29. update is always mixed in, but paiInfo
        // only when present, which matches the checks in equals.
        int hash = 779;
        hash = hash * 37 + getDescriptor().hashCode();
        hash = hash * 37 + UPDATE_FIELD_NUMBER;
        hash = hash * 53 + Internal.hashBoolean(getUpdate());
        if (hasPaiInfo()) {
            hash = hash * 37 + PAI_INFO_FIELD_NUMBER;
            hash = hash * 53 + getPaiInfo().hashCode();
        }
        hash = hash * 29 + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }
    
    /**
     * The parseFrom overloads treat the whole input as one message and delegate to PARSER. The
     * InputStream and CodedInputStream forms report I/O failures as IOException.
     */
    public static RoomPaiOptional parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomPaiOptional.class, "8");
        if (proxyResult != PatchProxyResult.class) return (RoomPaiOptional) proxyResult;
        return PARSER.parseFrom(data);
    }
    
    public static RoomPaiOptional parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomPaiOptional.class, "9");
        if (proxyResult != PatchProxyResult.class) return (RoomPaiOptional) proxyResult;
        return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static RoomPaiOptional parseFrom(ByteString data) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomPaiOptional.class, "10");
        if (proxyResult != PatchProxyResult.class) return (RoomPaiOptional) proxyResult;
        return PARSER.parseFrom(data);
    }
    
    public static RoomPaiOptional parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomPaiOptional.class, "11");
        if (proxyResult != PatchProxyResult.class) return (RoomPaiOptional) proxyResult;
        return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static RoomPaiOptional parseFrom(byte[] data) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomPaiOptional.class, "12");
        if (proxyResult != PatchProxyResult.class) return (RoomPaiOptional) proxyResult;
        return PARSER.parseFrom(data);
    }
    
    public static RoomPaiOptional parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomPaiOptional.class, "13");
        if (proxyResult != PatchProxyResult.class) return (RoomPaiOptional) proxyResult;
        return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static RoomPaiOptional parseFrom(InputStream input) throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomPaiOptional.class, "14");
        if (proxyResult != PatchProxyResult.class) return (RoomPaiOptional) proxyResult;
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    
    public static RoomPaiOptional parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomPaiOptional.class, "15");
        if (proxyResult != PatchProxyResult.class) return (RoomPaiOptional) proxyResult;
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another in one stream; it returns null when the stream is already at its end.
     */
    public static RoomPaiOptional parseDelimitedFrom(InputStream input) throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomPaiOptional.class, "16");
        if (proxyResult != PatchProxyResult.class) return (RoomPaiOptional) proxyResult;
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }
    
    public static RoomPaiOptional parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomPaiOptional.class, "17");
        if (proxyResult != PatchProxyResult.class) return (RoomPaiOptional) proxyResult;
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    
    public static RoomPaiOptional parseFrom(CodedInputStream input) throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomPaiOptional.class, "18");
        if (proxyResult != PatchProxyResult.class) return (RoomPaiOptional) proxyResult;
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    
    public static RoomPaiOptional parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomPaiOptional.class, "19");
        if (proxyResult != PatchProxyResult.class) return (RoomPaiOptional) proxyResult;
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    
    @Override
    public Builder newBuilderForType() {
        Object proxyResult = PatchProxy.apply(null, this, RoomPaiOptional.class, "20");
        if (proxyResult != PatchProxyResult.class) return (Builder) proxyResult;
        return newBuilder();
    }
    
    public static Builder newBuilder() {
        Object proxyResult = PatchProxy.apply(null, null, RoomPaiOptional.class, "21");
        if (proxyResult != PatchProxyResult.class) return (Builder) proxyResult;
        // Starts from DEFAULT_INSTANCE, whose toBuilder returns an empty Builder without any
        // merge.
        return DEFAULT_INSTANCE.toBuilder();
    }
    
    public static Builder newBuilder(RoomPaiOptional prototype) {
        Object proxyResult = PatchProxy.applyOneRefs(prototype, null, RoomPaiOptional.class, "22");
        if (proxyResult != PatchProxyResult.class) return (Builder) proxyResult;
        // Copies the prototype's set fields into the fresh builder; later changes to the builder
        // do not affect the prototype.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    
    @Override
    public Builder toBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, RoomPaiOptional.class, "23");
        if (proxyResult != PatchProxyResult.class) return (Builder) proxyResult;
        // The merge is skipped for the default instance, since it holds nothing to copy.
        return (this == DEFAULT_INSTANCE) ? new Builder() : new Builder().mergeFrom(this);
    }
    
    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        Object proxyResult = PatchProxy.applyOneRefs(parent, this, RoomPaiOptional.class, "24");
        if (proxyResult != PatchProxyResult.class) return (Builder) proxyResult;
        // The parent passed in is notified through onChanged when this builder changes.
        Builder builder = new Builder(parent);
        return builder;
    }
    
    public static RoomPaiOptional getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    
    public static Parser<RoomPaiOptional> parser() {
        return PARSER;
    }
    
    @Override
    public Parser<RoomPaiOptional> getParserForType() {
        return PARSER;
    }
    
    @Override
    public RoomPaiOptional getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
    
    /**
     * Holds update false and no paiInfo. It is what getDefaultInstance returns and the
     * short-circuit case in toBuilder and Builder.mergeFrom.
     */
    public static final RoomPaiOptional DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new RoomPaiOptional();
    }
    
    /**
     * Keeps field 2 in one of two forms: a plain paiInfo_ message or, once getPaiInfoFieldBuilder
     * has run, a paiInfoBuilder_ that owns the value while paiInfo_ stays null. The paiInfo
     * accessors check which form is active before reading or writing.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements RoomPaiOptionalOrBuilder {
        
        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseKlinkMsgProto.K4;
        }
        
        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object proxyResult = PatchProxy.apply(null, this, RoomPaiOptional.Builder.class, "1");
            if (proxyResult != PatchProxyResult.class) return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
            return HisenseKlinkMsgProto.L4.ensureFieldAccessorsInitialized(RoomPaiOptional.class, Builder.class);
        }
        
        private Builder() {
            maybeForceBuilderInitialization();
        }
        
        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        
        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, RoomPaiOptional.Builder.class, "2")) return;
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }
        
        @Override
        public Builder clear() {
            Object proxyResult = PatchProxy.apply(null, this, RoomPaiOptional.Builder.class, "3");
            if (proxyResult != PatchProxyResult.class) return (Builder) proxyResult;
            // super.clear resets the unknown fields, and the two fields are then reset here.
            super.clear();
            this.update_ = false;
            // In builder mode the nested builder is dropped, which returns the field to plain mode
            // with no value.
            if (this.paiInfoBuilder_ == null) {
                this.paiInfo_ = null;
            } else {
                this.paiInfo_ = null;
                this.paiInfoBuilder_ = null;
            }
            return this;
        }
        
        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseKlinkMsgProto.K4;
        }
        
        @Override
        public RoomPaiOptional getDefaultInstanceForType() {
            Object proxyResult = PatchProxy.apply(null, this, RoomPaiOptional.Builder.class, "4");
            if (proxyResult != PatchProxyResult.class) return (RoomPaiOptional) proxyResult;
            return RoomPaiOptional.getDefaultInstance();
        }
        
        @Override
        public RoomPaiOptional build() {
            Object proxyResult = PatchProxy.apply(null, this, RoomPaiOptional.Builder.class, "5");
            if (proxyResult != PatchProxyResult.class) return (RoomPaiOptional) proxyResult;
            // isInitialized always returns true for this type, so build never throws here and
            // gives the same result as buildPartial.
            RoomPaiOptional result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }
        
        @Override
        public RoomPaiOptional buildPartial() {
            Object proxyResult = PatchProxy.apply(null, this, RoomPaiOptional.Builder.class, "6");
            if (proxyResult != PatchProxyResult.class) return (RoomPaiOptional) proxyResult;
            // Any nested builder is built at this point, so edits made through getPaiInfoBuilder
            // after this call do not reach the returned instance.
            RoomPaiOptional result = new RoomPaiOptional(this);
            result.update_ = this.update_;
            if (this.paiInfoBuilder_ == null) {
                result.paiInfo_ = this.paiInfo_;
            } else {
                result.paiInfo_ = this.paiInfoBuilder_.build();
            }
            onBuilt();
            return result;
        }
        
        @Override
        public Builder clone() {
            Object proxyResult = PatchProxy.apply(null, this, RoomPaiOptional.Builder.class, "7");
            if (proxyResult != PatchProxyResult.class) return (Builder) proxyResult;
            return (Builder) super.clone();
        }
        
        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, RoomPaiOptional.Builder.class, "8");
            if (proxyResult != PatchProxyResult.class) return (Builder) proxyResult;
            return (Builder) super.setField(field, value);
        }
        
        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            Object proxyResult = PatchProxy.applyOneRefs(field, this, RoomPaiOptional.Builder.class, "9");
            if (proxyResult != PatchProxyResult.class) return (Builder) proxyResult;
            return (Builder) super.clearField(field);
        }
        
        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            Object proxyResult = PatchProxy.applyOneRefs(oneof, this, RoomPaiOptional.Builder.class, "10");
            if (proxyResult != PatchProxyResult.class) return (Builder) proxyResult;
            return (Builder) super.clearOneof(oneof);
        }
        
        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            if (PatchProxy.isSupport(RoomPaiOptional.Builder.class)) {
                Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, RoomPaiOptional.Builder.class, "11");
                if (proxyResult != PatchProxyResult.class) return (Builder) proxyResult;
            }
            return (Builder) super.setRepeatedField(field, index, value);
        }
        
        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, RoomPaiOptional.Builder.class, "12");
            if (proxyResult != PatchProxyResult.class) return (Builder) proxyResult;
            return (Builder) super.addRepeatedField(field, value);
        }
        
        @Override
        public Builder mergeFrom(Message other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, RoomPaiOptional.Builder.class, "13");
            if (proxyResult != PatchProxyResult.class) return (Builder) proxyResult;
            // A RoomPaiOptional takes the typed path below; any other Message goes through the
            // base class's reflective merge.
            if (other instanceof RoomPaiOptional) {
                return mergeFrom((RoomPaiOptional) other);
            }
            super.mergeFrom(other);
            return this;
        }
        
        public Builder mergeFrom(RoomPaiOptional other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, RoomPaiOptional.Builder.class, "14");
            if (proxyResult != PatchProxyResult.class) return (Builder) proxyResult;
            // Merging the default instance changes nothing. The check is by identity, so an empty
            // message that is a different object still goes through the steps below, with the same
            // result.
            if (other == RoomPaiOptional.getDefaultInstance()) {
                return this;
            }
            // update is copied only when true, so merging can set it but never clear it: true
            // merged with false stays true.
            if (other.getUpdate()) {
                setUpdate(other.getUpdate());
            }
            if (other.hasPaiInfo()) {
                // paiInfo is merged field by field rather than replaced.
                mergePaiInfo(other.getPaiInfo());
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
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, RoomPaiOptional.Builder.class, "15");
            if (proxyResult != PatchProxyResult.class) return (Builder) proxyResult;
            RoomPaiOptional parsedMessage = null;
            try {
                // On success the whole parsed message is merged into this builder by the finally
                // block.
                parsedMessage = (RoomPaiOptional) PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The fields read before the error are still merged in by the finally block; then
                // the underlying IOException, if there is one, or else the parse exception itself
                // is rethrown.
                parsedMessage = (RoomPaiOptional) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        
        /**
         * Starts false, the wire default.
         */
        public boolean update_;

        @Override
        public boolean getUpdate() {
            return update_;
        }
        /**
         * Unlike most methods here, this one asks the proxy only when PatchProxy.isSupport reports
         * this class. onChanged then tells any parent builder about the change.
         */
        public Builder setUpdate(boolean value) {
            if (PatchProxy.isSupport(RoomPaiOptional.Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomPaiOptional.Builder.class, "16");
                if (proxyResult != PatchProxyResult.class) return (Builder) proxyResult;
            }

            update_ = value;
            onChanged();
            return this;
        }
        public Builder clearUpdate() {
            Object proxyResult = PatchProxy.apply(null, this, RoomPaiOptional.Builder.class, "17");
            if (proxyResult != PatchProxyResult.class) return (Builder) proxyResult;

            update_ = false;
            onChanged();
            return this;
        }
        
        /**
         * Storage for plain mode, where null means absent; it stays null once paiInfoBuilder_
         * exists.
         */
        public RoomPaiInfo paiInfo_ = null;
        /**
         * Storage for builder mode, created lazily by getPaiInfoFieldBuilder. While non-null it is
         * the only holder of field 2.
         */
        public com.google.protobuf.SingleFieldBuilderV3<RoomPaiInfo, RoomPaiInfo.Builder, RoomPaiInfoOrBuilder> paiInfoBuilder_;

        @Override
        public boolean hasPaiInfo() {
            // True in builder mode even when the nested builder is empty, so calling
            // getPaiInfoBuilder alone counts as setting the field.
            return paiInfoBuilder_ != null || paiInfo_ != null;
        }

        @Override
        public RoomPaiInfo getPaiInfo() {
            Object proxyResult = PatchProxy.apply(null, this, RoomPaiOptional.Builder.class, "18");
            if (proxyResult != PatchProxyResult.class) return (RoomPaiInfo) proxyResult;

            if (paiInfoBuilder_ == null) {
                return paiInfo_ == null ? RoomPaiInfo.getDefaultInstance() : paiInfo_;
            } else {
                // Returns the nested builder's current state as a message.
                return paiInfoBuilder_.getMessage();
            }
        }
        public Builder setPaiInfo(RoomPaiInfo value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomPaiOptional.Builder.class, "19");
            if (proxyResult != PatchProxyResult.class) return (Builder) proxyResult;

            if (paiInfoBuilder_ == null) {
                // Plain mode rejects null directly; in builder mode the value is handed to
                // setMessage.
                if (value == null) {
                    throw new NullPointerException();
                }
                paiInfo_ = value;
                onChanged();
            } else {
                paiInfoBuilder_.setMessage(value);
            }
            return this;
        }
        public Builder setPaiInfo(RoomPaiInfo.Builder builderForValue) {
            Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, RoomPaiOptional.Builder.class, "20");
            if (proxyResult != PatchProxyResult.class) return (Builder) proxyResult;

            if (paiInfoBuilder_ == null) {
                // The given builder is built immediately, so later edits to builderForValue are
                // not seen here.
                paiInfo_ = builderForValue.build();
                onChanged();
            } else {
                paiInfoBuilder_.setMessage(builderForValue.build());
            }
            return this;
        }
        public Builder mergePaiInfo(RoomPaiInfo value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomPaiOptional.Builder.class, "21");
            if (proxyResult != PatchProxyResult.class) return (Builder) proxyResult;

            if (paiInfoBuilder_ == null) {
                // An existing value is combined with the new one through RoomPaiInfo's own merge;
                // with no existing value, value is stored as is.
                if (paiInfo_ != null) {
                    paiInfo_ =
                            RoomPaiInfo.newBuilder(paiInfo_).mergeFrom(value).buildPartial();
                } else {
                    paiInfo_ = value;
                }
                onChanged();
            } else {
                // In builder mode the merge goes into the live nested builder.
                paiInfoBuilder_.mergeFrom(value);
            }
            return this;
        }
        public Builder clearPaiInfo() {
            Object proxyResult = PatchProxy.apply(null, this, RoomPaiOptional.Builder.class, "22");
            if (proxyResult != PatchProxyResult.class) return (Builder) proxyResult;

            // Both modes end with no value. Builder mode also drops the nested builder, so a
            // RoomPaiInfo.Builder obtained earlier from getPaiInfoBuilder no longer affects this
            // builder.
            if (paiInfoBuilder_ == null) {
                paiInfo_ = null;
                onChanged();
            } else {
                paiInfo_ = null;
                paiInfoBuilder_ = null;
            }
            return this;
        }
        public RoomPaiInfo.Builder getPaiInfoBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, RoomPaiOptional.Builder.class, "23");
            if (proxyResult != PatchProxyResult.class) return (RoomPaiInfo.Builder) proxyResult;

            // Switches to builder mode and marks the field as set, so hasPaiInfo becomes true even
            // if nothing is written to the returned builder. Edits to that builder show up in
            // later buildPartial calls.
            onChanged();
            return getPaiInfoFieldBuilder().getBuilder();
        }

        @Override
        public RoomPaiInfoOrBuilder getPaiInfoOrBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, RoomPaiOptional.Builder.class, "24");
            if (proxyResult != PatchProxyResult.class) return (RoomPaiInfoOrBuilder) proxyResult;

            if (paiInfoBuilder_ != null) {
                // In builder mode this is a live view whose values change as the nested builder is
                // edited.
                return paiInfoBuilder_.getMessageOrBuilder();
            } else {
                return paiInfo_ == null ?
                        RoomPaiInfo.getDefaultInstance() : paiInfo_;
            }
        }

        @SuppressWarnings("unchecked")
        public final com.google.protobuf.SingleFieldBuilderV3<
                RoomPaiInfo, RoomPaiInfo.Builder, RoomPaiInfoOrBuilder>
        getPaiInfoFieldBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, RoomPaiOptional.Builder.class, "25");
            if (proxyResult != PatchProxyResult.class) return (com.google.protobuf.SingleFieldBuilderV3<
                    RoomPaiInfo, RoomPaiInfo.Builder, RoomPaiInfoOrBuilder>) proxyResult;

            // The new field builder is seeded with the current value or the default instance and
            // attached to this builder as its parent. paiInfo_ is then nulled so that only one
            // copy of the value exists.
            if (paiInfoBuilder_ == null) {
                paiInfoBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        RoomPaiInfo, RoomPaiInfo.Builder, RoomPaiInfoOrBuilder>(
                        getPaiInfo(),
                        getParentForChildren(),
                        isClean());
                paiInfo_ = null;
            }
            return paiInfoBuilder_;
        }

        @Override
        public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, RoomPaiOptional.Builder.class, "26");
            if (proxyResult != PatchProxyResult.class) return (Builder) proxyResult;

            // Replaces the unknown fields outright, while mergeUnknownFields below combines them
            // with the existing ones.
            return super.setUnknownFieldsProto3(unknownFields);
        }
        
        @Override
        public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, RoomPaiOptional.Builder.class, "27");
            if (proxyResult != PatchProxyResult.class) return (Builder) proxyResult;

            return super.mergeUnknownFields(unknownFields);
        }
    }
    
    /**
     * Shared parser, used by every parseFrom and parseDelimitedFrom overload and by
     * Builder.mergeFrom through parsePartialFrom.
     */
    public static final Parser<RoomPaiOptional> PARSER = new AbstractParser<RoomPaiOptional>() {
        
        @Override
        public RoomPaiOptional parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // The patch key is the parser's own anonymous class.
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (proxyResult != PatchProxyResult.class) return (RoomPaiOptional) proxyResult;
            // Returns what was read without an initialization check; on error the exception
            // carries the partial instance attached by the constructor.
            return new RoomPaiOptional(input, extensionRegistry);
        }
        
    };
}
