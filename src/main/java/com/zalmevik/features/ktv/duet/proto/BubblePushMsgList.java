/*
 * Holds a protobuf message whose only declared field is a repeated list of BubblePushMsg entries
 * under field number 1, and provides the matching Builder. Incoming bytes go through the static
 * parseFrom overloads to PARSER, which runs the stream constructor: it collects each tag-10 entry,
 * keeps unrecognised tags as unknown fields, then freezes the list. The Builder stores the list in
 * one of two modes, a plain list in msg_ or a RepeatedFieldBuilderV3 in msgBuilder_; switching to
 * the second clears the first. Most methods first call PatchProxy and return its result in place
 * of their own body whenever that result is not the PatchProxyResult.class sentinel.
 */
package com.zalmevik.features.ktv.duet.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class BubblePushMsgList extends GeneratedMessageV3 implements BubblePushMsgListOrBuilder {
    /**
     * The wire tag for this field is (1 << 3) | 2 = 10: field number 1 with the length-delimited
     * wire type. The stream constructor matches on that 10.
     */
    public static final int MSG_FIELD_NUMBER = 1;
    public static final long serialVersionUID = 0;
    /**
     * Made by the public no-arg constructor, so its list is empty. toBuilder and Builder.mergeFrom
     * both test for this exact instance to skip needless work.
     */
    public static final BubblePushMsgList DEFAULT_INSTANCE = new BubblePushMsgList();
    /**
     * Every static parseFrom and parseDelimitedFrom overload and
     * Builder.mergeFrom(CodedInputStream, ...) end up here, so this parser decides how bytes
     * become a message.
     */
    public static final Parser<BubblePushMsgList> PARSER = new AbstractParser<BubblePushMsgList>() {
        @Override
        public BubblePushMsgList parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            // When the hook returns anything other than the sentinel, that object is returned as
            // the parsed message and the stream is not read here.
            Object objApplyTwoRefs = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, this, getClass(), "1");
            return objApplyTwoRefs != PatchProxyResult.class ? (BubblePushMsgList) objApplyTwoRefs : new BubblePushMsgList(codedInputStream, extensionRegistryLite);
        }
    };
    /**
     * Three-state cache: -1 means not yet computed, 1 means initialized and 0 means not
     * initialized. isInitialized only ever writes 1.
     */
    public byte memoizedIsInitialized;
    /**
     * Once construction finishes, this holds either Collections.emptyList(), a list wrapped by
     * Collections.unmodifiableList, or the list buildPartial passes over. Readers get it directly,
     * so nothing may modify it.
     */
    public List<BubblePushMsg> msg_;

    /**
     * Leaves msg_ unset; buildPartial assigns it right after calling this constructor.
     */
    private BubblePushMsgList(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
    }

    public static BubblePushMsgList parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        Object objApplyOneRefs = PatchProxy.applyOneRefs(byteBuffer, null, BubblePushMsgList.class, "9");
        return objApplyOneRefs != PatchProxyResult.class ? (BubblePushMsgList) objApplyOneRefs : PARSER.parseFrom(byteBuffer);
    }

    public static BubblePushMsgList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return BubbleKlinkMsgProto.a;
    }

    /**
     * Unlike the byte-array and ByteString overloads, the stream overloads go through
     * parseWithIOException, so a read failure from the stream surfaces as an IOException and not
     * only as InvalidProtocolBufferException.
     */
    public static BubblePushMsgList parseFrom(InputStream inputStream) throws IOException {
        Object objApplyOneRefs = PatchProxy.applyOneRefs(inputStream, null, BubblePushMsgList.class, "15");
        return objApplyOneRefs != PatchProxyResult.class ? (BubblePushMsgList) objApplyOneRefs : (BubblePushMsgList) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static Parser<BubblePushMsgList> parser() {
        return PARSER;
    }

    public static BubblePushMsgList parseFrom(CodedInputStream codedInputStream) throws IOException {
        Object objApplyOneRefs = PatchProxy.applyOneRefs(codedInputStream, null, BubblePushMsgList.class, "19");
        return objApplyOneRefs != PatchProxyResult.class ? (BubblePushMsgList) objApplyOneRefs : (BubblePushMsgList) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
    }

    /**
     * Reads the message field by field until end of input. Bit 1 of i records that msg_ has been
     * swapped from the shared empty list to a private ArrayList. Example: input with two tag-10
     * entries and then end of data gives a two-element list; input with no tag-10 entry keeps the
     * empty list from this().
     */
    private BubblePushMsgList(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this();
        // A null registry fails here with a NullPointerException before any byte is read.
        Objects.requireNonNull(extensionRegistryLite);
        UnknownFieldSet.Builder builderNewBuilder = UnknownFieldSet.newBuilder();
        boolean z = false;
        int i = 0;
        while (!z) {
            try {
                try {
                    // readTag returns 0 at the end of the input, which is what stops the loop
                    // below.
                    int tag = codedInputStream.readTag();
                    if (tag != 0) {
                        if (tag == 10) {
                            // The list is allocated lazily on the first matching entry, so a
                            // message without entries keeps the shared empty list and allocates
                            // nothing.
                            if ((i & 1) != 1) {
                                this.msg_ = new ArrayList<>();
                                i |= 1;
                            }
                            // readMessage reads the varint length prefix and then parses exactly
                            // that many bytes as one nested BubblePushMsg, which is appended in
                            // wire order.
                            this.msg_.add((BubblePushMsg) codedInputStream.readMessage(BubblePushMsg.parser(), extensionRegistryLite));
                            continue;
                        }
                        // Unknown tags are copied into the unknown-field builder so that they are
                        // written out again by writeTo. A false return, as for an end-group tag,
                        // falls through and ends the loop.
                        if (parseUnknownFieldProto3(codedInputStream, builderNewBuilder, extensionRegistryLite, tag)) {
                            continue;
                        }
                    }
                    // Reached on end of input (tag 0) or when an unknown field reports that
                    // parsing should stop.
                    z = true;
                } catch (InvalidProtocolBufferException e) {
                    // Attaching this half-built message lets a caller recover the entries read
                    // before the error; Builder.mergeFrom relies on that.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    // Plain I/O errors are wrapped so that callers see a single exception type
                    // that still carries the unfinished message.
                    throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                if ((i & 1) == 1) {
                    this.msg_ = Collections.unmodifiableList(this.msg_);
                }
                this.unknownFields = builderNewBuilder.build();
                makeExtensionsImmutable();
                throw th;
            }
        }
        // Normal exit path: the same finishing steps as the error path, making the list
        // unmodifiable only if it was allocated.
        if ((i & 1) == 1) {
            this.msg_ = Collections.unmodifiableList(this.msg_);
        }
        this.unknownFields = builderNewBuilder.build();
        makeExtensionsImmutable();
    }

    public static BubblePushMsgList parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object objApplyTwoRefs = PatchProxy.applyTwoRefs(inputStream, extensionRegistryLite, null, BubblePushMsgList.class, "16");
        return objApplyTwoRefs != PatchProxyResult.class ? (BubblePushMsgList) objApplyTwoRefs : (BubblePushMsgList) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    /**
     * Reads a varint length prefix from the stream first and then parses only that many bytes, so
     * several messages can follow one another on one stream.
     */
    public static BubblePushMsgList parseDelimitedFrom(InputStream inputStream) throws IOException {
        Object objApplyOneRefs = PatchProxy.applyOneRefs(inputStream, null, BubblePushMsgList.class, "17");
        return objApplyOneRefs != PatchProxyResult.class ? (BubblePushMsgList) objApplyOneRefs : (BubblePushMsgList) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static BubblePushMsgList parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object objApplyTwoRefs = PatchProxy.applyTwoRefs(bArr, extensionRegistryLite, null, BubblePushMsgList.class, "14");
        return objApplyTwoRefs != PatchProxyResult.class ? (BubblePushMsgList) objApplyTwoRefs : PARSER.parseFrom(bArr, extensionRegistryLite);
    }

    public static BubblePushMsgList parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        Object objApplyOneRefs = PatchProxy.applyOneRefs(bArr, null, BubblePushMsgList.class, "13");
        return objApplyOneRefs != PatchProxyResult.class ? (BubblePushMsgList) objApplyOneRefs : PARSER.parseFrom(bArr);
    }

    public static BubblePushMsgList parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object objApplyTwoRefs = PatchProxy.applyTwoRefs(inputStream, extensionRegistryLite, null, BubblePushMsgList.class, "18");
        return objApplyTwoRefs != PatchProxyResult.class ? (BubblePushMsgList) objApplyTwoRefs : (BubblePushMsgList) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static BubblePushMsgList parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        Object objApplyOneRefs = PatchProxy.applyOneRefs(byteString, null, BubblePushMsgList.class, "11");
        return objApplyOneRefs != PatchProxyResult.class ? (BubblePushMsgList) objApplyOneRefs : PARSER.parseFrom(byteString);
    }

    public static BubblePushMsgList parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object objApplyTwoRefs = PatchProxy.applyTwoRefs(byteBuffer, extensionRegistryLite, null, BubblePushMsgList.class, "10");
        return objApplyTwoRefs != PatchProxyResult.class ? (BubblePushMsgList) objApplyTwoRefs : PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    public static BubblePushMsgList parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object objApplyTwoRefs = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, null, BubblePushMsgList.class, "20");
        return objApplyTwoRefs != PatchProxyResult.class ? (BubblePushMsgList) objApplyTwoRefs : (BubblePushMsgList) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
    }

    public static BubblePushMsgList parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object objApplyTwoRefs = PatchProxy.applyTwoRefs(byteString, extensionRegistryLite, null, BubblePushMsgList.class, "12");
        return objApplyTwoRefs != PatchProxyResult.class ? (BubblePushMsgList) objApplyTwoRefs : PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    /**
     * Goes through DEFAULT_INSTANCE.toBuilder, which returns a fresh empty Builder without merging
     * anything.
     */
    public static Builder newBuilder() {
        Object objApply = PatchProxy.apply(null, null, BubblePushMsgList.class, "22");
        return objApply != PatchProxyResult.class ? (Builder) objApply : DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        Object objApplyOneRefs = PatchProxy.applyOneRefs(builderParent, this, BubblePushMsgList.class, "25");
        return objApplyOneRefs != PatchProxyResult.class ? (Builder) objApplyOneRefs : new Builder(builderParent);
    }

    @Override
    public Builder newBuilderForType() {
        Object objApply = PatchProxy.apply(null, this, BubblePushMsgList.class, "21");
        return objApply != PatchProxyResult.class ? (Builder) objApply : newBuilder();
    }

    @Override
    public Builder toBuilder() {
        Object objApply = PatchProxy.apply(null, this, BubblePushMsgList.class, "24");
        // For the default instance a blank Builder is equivalent, so the merge is skipped. For any
        // other instance, mergeFrom into the empty builder adopts this message's list by
        // reference, and the builder only copies it on its first write.
        return objApply != PatchProxyResult.class ? (Builder) objApply : this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    public static Builder newBuilder(BubblePushMsgList bubblePushMsgList) {
        Object objApplyOneRefs = PatchProxy.applyOneRefs(bubblePushMsgList, null, BubblePushMsgList.class, "23");
        // Starts from a blank builder and merges the given message into it, so the returned
        // builder begins with that message's entries and unknown fields.
        return objApplyOneRefs != PatchProxyResult.class ? (Builder) objApplyOneRefs : DEFAULT_INSTANCE.toBuilder().mergeFrom(bubblePushMsgList);
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object objApply = PatchProxy.apply(null, this, BubblePushMsgList.class, "1");
        return objApply != PatchProxyResult.class ? (GeneratedMessageV3.FieldAccessorTable) objApply : BubbleKlinkMsgProto.b.ensureFieldAccessorsInitialized(BubblePushMsgList.class, Builder.class);
    }

    @Override
    public boolean equals(Object obj) {
        Object objApplyOneRefs = PatchProxy.applyOneRefs(obj, this, BubblePushMsgList.class, "7");
        if (objApplyOneRefs != PatchProxyResult.class) {
            return ((Boolean) objApplyOneRefs).booleanValue();
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BubblePushMsgList)) {
            return super.equals(obj);
        }
        BubblePushMsgList bubblePushMsgList = (BubblePushMsgList) obj;
        return getMsgList().equals(bubblePushMsgList.getMsgList()) && this.unknownFields.equals(bubblePushMsgList.unknownFields);
    }

    @Override
    public int hashCode() {
        Object objApply = PatchProxy.apply(null, this, BubblePushMsgList.class, "8");
        if (objApply != PatchProxyResult.class) {
            return ((Number) objApply).intValue();
        }
        int i = this.memoizedHashCode;
        // A result that really comes out as 0 is indistinguishable from the not-yet-computed state
        // and is recomputed on every call.
        if (i != 0) {
            return i;
        }
        int iHashCode = 779 + getDescriptor().hashCode();
        if (getMsgCount() > 0) {
            iHashCode = (((iHashCode * 37) + 1) * 53) + getMsgList().hashCode();
        }
        int iHashCode2 = (iHashCode * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = iHashCode2;
        return iHashCode2;
    }

    @Override
    public List<BubblePushMsg> getMsgList() {
        // Returns the stored list itself without a copy; see the note on msg_ about not modifying
        // it.
        return this.msg_;
    }

    @Override
    public List<? extends BubblePushMsgOrBuilder> getMsgOrBuilderList() {
        return this.msg_;
    }

    @Override
    public int getMsgCount() {
        Object objApply = PatchProxy.apply(null, this, BubblePushMsgList.class, "2");
        return objApply != PatchProxyResult.class ? ((Number) objApply).intValue() : this.msg_.size();
    }

    @Override
    public BubblePushMsg getMsg(int i) {
        Object objApplyOneRefs;
        if (PatchProxy.isSupport(BubblePushMsgList.class) && (objApplyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(i), this, BubblePushMsgList.class, "3")) != PatchProxyResult.class) {
            return (BubblePushMsg) objApplyOneRefs;
        }
        return this.msg_.get(i);
    }

    @Override
    public BubblePushMsgOrBuilder getMsgOrBuilder(int i) {
        Object objApplyOneRefs;
        if (PatchProxy.isSupport(BubblePushMsgList.class) && (objApplyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(i), this, BubblePushMsgList.class, "4")) != PatchProxyResult.class) {
            return (BubblePushMsgOrBuilder) objApplyOneRefs;
        }
        return this.msg_.get(i);
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (PatchProxy.applyVoidOneRefs(codedOutputStream, this, BubblePushMsgList.class, "5")) {
            return;
        }
        for (int i = 0; i < this.msg_.size(); i++) {
            codedOutputStream.writeMessage(1, this.msg_.get(i));
        }
        this.unknownFields.writeTo(codedOutputStream);
    }

    @Override
    public int getSerializedSize() {
        Object objApply = PatchProxy.apply(null, this, BubblePushMsgList.class, "6");
        if (objApply != PatchProxyResult.class) {
            return ((Number) objApply).intValue();
        }
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int iComputeMessageSize = 0;
        for (int i2 = 0; i2 < this.msg_.size(); i2++) {
            iComputeMessageSize += CodedOutputStream.computeMessageSize(1, this.msg_.get(i2));
        }
        int serializedSize = iComputeMessageSize + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public BubblePushMsgList getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public Parser<BubblePushMsgList> getParserForType() {
        return PARSER;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * bitField0_ bit 1 means msg_ is a private ArrayList owned by this builder. With the bit
     * clear, msg_ may be the shared empty list or a list still held by a built or merged message,
     * so every write goes through ensureMsgIsMutable first.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements BubblePushMsgListOrBuilder {
        public int bitField0_;
        /**
         * While this is non-null, msg_ is null, and every list operation in this builder is sent
         * to the field builder instead.
         */
        public RepeatedFieldBuilderV3<BubblePushMsg, BubblePushMsg.Builder, BubblePushMsgOrBuilder> msgBuilder_;
        public List<BubblePushMsg> msg_ = Collections.emptyList();

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            Object objApplyTwoRefs = PatchProxy.applyTwoRefs(fieldDescriptor, obj, this, Builder.class, "12");
            return objApplyTwoRefs != PatchProxyResult.class ? (Builder) objApplyTwoRefs : super.addRepeatedField(fieldDescriptor, obj);
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            Object objApplyOneRefs = PatchProxy.applyOneRefs(fieldDescriptor, this, Builder.class, "9");
            return objApplyOneRefs != PatchProxyResult.class ? (Builder) objApplyOneRefs : super.clearField(fieldDescriptor);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
            Object objApplyOneRefs = PatchProxy.applyOneRefs(oneofDescriptor, this, Builder.class, "10");
            return objApplyOneRefs != PatchProxyResult.class ? (Builder) objApplyOneRefs : super.clearOneof(oneofDescriptor);
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            Object objApplyTwoRefs = PatchProxy.applyTwoRefs(fieldDescriptor, obj, this, Builder.class, "8");
            return objApplyTwoRefs != PatchProxyResult.class ? (Builder) objApplyTwoRefs : super.setField(fieldDescriptor, obj);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
            Object objApplyThreeRefs;
            if (PatchProxy.isSupport(Builder.class) && (objApplyThreeRefs = PatchProxy.applyThreeRefs(fieldDescriptor, Integer.valueOf(i), obj, this, Builder.class, "11")) != PatchProxyResult.class) {
                return (Builder) objApplyThreeRefs;
            }
            return super.setRepeatedField(fieldDescriptor, i, obj);
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return BubbleKlinkMsgProto.a;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return BubbleKlinkMsgProto.a;
        }

        /**
         * When the library-wide alwaysUseFieldBuilders flag is set, the builder switches to
         * field-builder mode at construction; otherwise it stays in plain-list mode until a nested
         * builder is requested.
         */
        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getMsgFieldBuilder();
            }
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object objApply = PatchProxy.apply(null, this, Builder.class, "1");
            return objApply != PatchProxyResult.class ? (GeneratedMessageV3.FieldAccessorTable) objApply : BubbleKlinkMsgProto.b.ensureFieldAccessorsInitialized(BubblePushMsgList.class, Builder.class);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            maybeForceBuilderInitialization();
        }

        @Override
        public Builder clear() {
            Object objApply = PatchProxy.apply(null, this, Builder.class, "3");
            if (objApply != PatchProxyResult.class) {
                return (Builder) objApply;
            }
            super.clear();
            RepeatedFieldBuilderV3<BubblePushMsg, BubblePushMsg.Builder, BubblePushMsgOrBuilder> repeatedFieldBuilderV3 = this.msgBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                this.msg_ = Collections.emptyList();
                // AND with -2 (all bits set except the lowest) clears bit 1, marking the shared
                // empty list as not owned.
                this.bitField0_ &= -2;
            } else {
                repeatedFieldBuilderV3.clear();
            }
            return this;
        }

        @Override
        public BubblePushMsgList getDefaultInstanceForType() {
            Object objApply = PatchProxy.apply(null, this, Builder.class, "4");
            return objApply != PatchProxyResult.class ? (BubblePushMsgList) objApply : BubblePushMsgList.getDefaultInstance();
        }

        @Override
        public BubblePushMsgList build() {
            Object objApply = PatchProxy.apply(null, this, Builder.class, "5");
            if (objApply != PatchProxyResult.class) {
                return (BubblePushMsgList) objApply;
            }
            BubblePushMsgList bubblePushMsgListBuildPartial = buildPartial();
            if (bubblePushMsgListBuildPartial.isInitialized()) {
                return bubblePushMsgListBuildPartial;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(bubblePushMsgListBuildPartial);
        }

        @Override
        public BubblePushMsgList buildPartial() {
            Object objApply = PatchProxy.apply(null, this, Builder.class, "6");
            if (objApply != PatchProxyResult.class) {
                return (BubblePushMsgList) objApply;
            }
            BubblePushMsgList bubblePushMsgList = new BubblePushMsgList(this);
            int i = this.bitField0_;
            RepeatedFieldBuilderV3<BubblePushMsg, BubblePushMsg.Builder, BubblePushMsgOrBuilder> repeatedFieldBuilderV3 = this.msgBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                if ((i & 1) == 1) {
                    this.msg_ = Collections.unmodifiableList(this.msg_);
                    this.bitField0_ &= -2;
                }
                bubblePushMsgList.msg_ = this.msg_;
            } else {
                // In field-builder mode the field builder produces the list for the message.
                bubblePushMsgList.msg_ = repeatedFieldBuilderV3.build();
            }
            // Reports to the base builder that a message was built, before returning it.
            onBuilt();
            return bubblePushMsgList;
        }

        @Override
        public Builder clone() {
            Object objApply = PatchProxy.apply(null, this, Builder.class, "7");
            return objApply != PatchProxyResult.class ? (Builder) objApply : (Builder) super.clone();
        }

        @Override
        public Builder mergeFrom(Message message) {
            Object objApplyOneRefs = PatchProxy.applyOneRefs(message, this, Builder.class, "13");
            // The same message type takes the typed merge below; any other Message goes through
            // the superclass's descriptor-based merge.
            return objApplyOneRefs != PatchProxyResult.class ? (Builder) objApplyOneRefs : message instanceof BubblePushMsgList ? mergeFrom((BubblePushMsgList) message) : (Builder) super.mergeFrom(message);
        }

        /**
         * Appends the other message's entries after this builder's entries and merges its unknown
         * fields. Example: the builder holds [a] and the other holds [b, c]; ensureMsgIsMutable
         * copies [a] and addAll gives [a, b, c]. If the builder was empty, it takes the other list
         * by reference and clears the ownership bit.
         */
        public Builder mergeFrom(BubblePushMsgList bubblePushMsgList) {
            Object objApplyOneRefs = PatchProxy.applyOneRefs(bubblePushMsgList, this, Builder.class, "14");
            if (objApplyOneRefs != PatchProxyResult.class) {
                return (Builder) objApplyOneRefs;
            }
            // The default instance has no entries and no unknown fields, so merging it would
            // change nothing.
            if (bubblePushMsgList == BubblePushMsgList.getDefaultInstance()) {
                return this;
            }
            if (this.msgBuilder_ == null) {
                if (!bubblePushMsgList.msg_.isEmpty()) {
                    if (this.msg_.isEmpty()) {
                        this.msg_ = bubblePushMsgList.msg_;
                        this.bitField0_ &= -2;
                    } else {
                        ensureMsgIsMutable();
                        this.msg_.addAll(bubblePushMsgList.msg_);
                    }
                    onChanged();
                }
            } else if (!bubblePushMsgList.msg_.isEmpty()) {
                // An empty field builder is dropped and the builder goes back to list mode by
                // adopting the other list unowned. A field builder is recreated only when the
                // library flag forces one.
                if (this.msgBuilder_.isEmpty()) {
                    this.msgBuilder_.dispose();
                    this.msgBuilder_ = null;
                    this.msg_ = bubblePushMsgList.msg_;
                    this.bitField0_ &= -2;
                    this.msgBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getMsgFieldBuilder() : null;
                } else {
                    this.msgBuilder_.addAllMessages(bubblePushMsgList.msg_);
                }
            }
            // Unknown fields are merged even when the other list is empty, and onChanged is called
            // in every case that reaches here.
            mergeUnknownFields(bubblePushMsgList.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            Object objApplyTwoRefs = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, this, Builder.class, "15");
            if (objApplyTwoRefs != PatchProxyResult.class) {
                return (Builder) objApplyTwoRefs;
            }
            BubblePushMsgList bubblePushMsgList = null;
            try {
                bubblePushMsgList = (BubblePushMsgList) BubblePushMsgList.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
            } catch (InvalidProtocolBufferException e) {
                bubblePushMsgList = (BubblePushMsgList) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // Merge whatever was parsed, including a partial message on failure
                if (bubblePushMsgList != null) {
                    mergeFrom(bubblePushMsgList);
                }
            }
            return this;
        }

        /**
         * Copy-on-write guard: when bit 1 is clear, msg_ is copied into a new ArrayList owned by
         * this builder before any change. Callers use it only in list mode, where msg_ is
         * non-null.
         */
        public final void ensureMsgIsMutable() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "16")) {
                return;
            }
            if ((this.bitField0_ & 1) != 1) {
                this.msg_ = new ArrayList<>(this.msg_);
                this.bitField0_ |= 1;
            }
        }

        @Override
        public List<BubblePushMsg> getMsgList() {
            Object objApply = PatchProxy.apply(null, this, Builder.class, "17");
            if (objApply != PatchProxyResult.class) {
                return (List) objApply;
            }
            RepeatedFieldBuilderV3<BubblePushMsg, BubblePushMsg.Builder, BubblePushMsgOrBuilder> repeatedFieldBuilderV3 = this.msgBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return Collections.unmodifiableList(this.msg_);
            }
            return repeatedFieldBuilderV3.getMessageList();
        }

        @Override
        public int getMsgCount() {
            Object objApply = PatchProxy.apply(null, this, Builder.class, "18");
            if (objApply != PatchProxyResult.class) {
                return ((Number) objApply).intValue();
            }
            RepeatedFieldBuilderV3<BubblePushMsg, BubblePushMsg.Builder, BubblePushMsgOrBuilder> repeatedFieldBuilderV3 = this.msgBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return this.msg_.size();
            }
            return repeatedFieldBuilderV3.getCount();
        }

        @Override
        public BubblePushMsg getMsg(int i) {
            Object objApplyOneRefs;
            if (PatchProxy.isSupport(Builder.class) && (objApplyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(i), this, Builder.class, "19")) != PatchProxyResult.class) {
                return (BubblePushMsg) objApplyOneRefs;
            }
            RepeatedFieldBuilderV3<BubblePushMsg, BubblePushMsg.Builder, BubblePushMsgOrBuilder> repeatedFieldBuilderV3 = this.msgBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return this.msg_.get(i);
            }
            return repeatedFieldBuilderV3.getMessage(i);
        }

        /**
         * Replaces the entry at index i, which must already exist, as required by List.set. In
         * list mode a null message is rejected before the list is copied or changed.
         */
        public Builder setMsg(int i, BubblePushMsg bubblePushMsg) {
            Object objApplyTwoRefs;
            if (PatchProxy.isSupport(Builder.class) && (objApplyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(i), bubblePushMsg, this, Builder.class, "20")) != PatchProxyResult.class) {
                return (Builder) objApplyTwoRefs;
            }
            RepeatedFieldBuilderV3<BubblePushMsg, BubblePushMsg.Builder, BubblePushMsgOrBuilder> repeatedFieldBuilderV3 = this.msgBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                Objects.requireNonNull(bubblePushMsg);
                ensureMsgIsMutable();
                this.msg_.set(i, bubblePushMsg);
                onChanged();
            } else {
                repeatedFieldBuilderV3.setMessage(i, bubblePushMsg);
            }
            return this;
        }

        /**
         * The nested builder is built at once, so later changes to that builder do not reach the
         * stored entry.
         */
        public Builder setMsg(int i, BubblePushMsg.Builder builder) {
            Object objApplyTwoRefs;
            if (PatchProxy.isSupport(Builder.class) && (objApplyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(i), builder, this, Builder.class, "21")) != PatchProxyResult.class) {
                return (Builder) objApplyTwoRefs;
            }
            RepeatedFieldBuilderV3<BubblePushMsg, BubblePushMsg.Builder, BubblePushMsgOrBuilder> repeatedFieldBuilderV3 = this.msgBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureMsgIsMutable();
                this.msg_.set(i, builder.build());
                onChanged();
            } else {
                repeatedFieldBuilderV3.setMessage(i, builder.build());
            }
            return this;
        }

        /**
         * Appends one entry. In list mode null is rejected before the list is copied.
         */
        public Builder addMsg(BubblePushMsg bubblePushMsg) {
            Object objApplyOneRefs = PatchProxy.applyOneRefs(bubblePushMsg, this, Builder.class, "22");
            if (objApplyOneRefs != PatchProxyResult.class) {
                return (Builder) objApplyOneRefs;
            }
            RepeatedFieldBuilderV3<BubblePushMsg, BubblePushMsg.Builder, BubblePushMsgOrBuilder> repeatedFieldBuilderV3 = this.msgBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                Objects.requireNonNull(bubblePushMsg);
                ensureMsgIsMutable();
                this.msg_.add(bubblePushMsg);
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(bubblePushMsg);
            }
            return this;
        }

        /**
         * Follows List.add(int, E): i may be from 0 to the current count, where i equal to the
         * count appends.
         */
        public Builder addMsg(int i, BubblePushMsg bubblePushMsg) {
            Object objApplyTwoRefs;
            if (PatchProxy.isSupport(Builder.class) && (objApplyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(i), bubblePushMsg, this, Builder.class, "23")) != PatchProxyResult.class) {
                return (Builder) objApplyTwoRefs;
            }
            RepeatedFieldBuilderV3<BubblePushMsg, BubblePushMsg.Builder, BubblePushMsgOrBuilder> repeatedFieldBuilderV3 = this.msgBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                Objects.requireNonNull(bubblePushMsg);
                ensureMsgIsMutable();
                this.msg_.add(i, bubblePushMsg);
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(i, bubblePushMsg);
            }
            return this;
        }

        /**
         * Builds the given builder immediately and appends the result, so later edits to that
         * builder are not reflected.
         */
        public Builder addMsg(BubblePushMsg.Builder builder) {
            Object objApplyOneRefs = PatchProxy.applyOneRefs(builder, this, Builder.class, "24");
            if (objApplyOneRefs != PatchProxyResult.class) {
                return (Builder) objApplyOneRefs;
            }
            RepeatedFieldBuilderV3<BubblePushMsg, BubblePushMsg.Builder, BubblePushMsgOrBuilder> repeatedFieldBuilderV3 = this.msgBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureMsgIsMutable();
                this.msg_.add(builder.build());
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(builder.build());
            }
            return this;
        }

        public Builder addMsg(int i, BubblePushMsg.Builder builder) {
            Object objApplyTwoRefs;
            if (PatchProxy.isSupport(Builder.class) && (objApplyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(i), builder, this, Builder.class, "25")) != PatchProxyResult.class) {
                return (Builder) objApplyTwoRefs;
            }
            RepeatedFieldBuilderV3<BubblePushMsg, BubblePushMsg.Builder, BubblePushMsgOrBuilder> repeatedFieldBuilderV3 = this.msgBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureMsgIsMutable();
                this.msg_.add(i, builder.build());
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(i, builder.build());
            }
            return this;
        }

        /**
         * Appends every element of the iterable in iteration order, after making the list owned in
         * list mode.
         */
        public Builder addAllMsg(Iterable<? extends BubblePushMsg> iterable) {
            Object objApplyOneRefs = PatchProxy.applyOneRefs(iterable, this, Builder.class, "26");
            if (objApplyOneRefs != PatchProxyResult.class) {
                return (Builder) objApplyOneRefs;
            }
            RepeatedFieldBuilderV3<BubblePushMsg, BubblePushMsg.Builder, BubblePushMsgOrBuilder> repeatedFieldBuilderV3 = this.msgBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureMsgIsMutable();
                AbstractMessageLite.Builder.addAll(iterable, this.msg_);
                onChanged();
            } else {
                repeatedFieldBuilderV3.addAllMessages(iterable);
            }
            return this;
        }

        /**
         * In list mode it returns to the shared empty list unowned, so nothing is copied until the
         * next write.
         */
        public Builder clearMsg() {
            Object objApply = PatchProxy.apply(null, this, Builder.class, "27");
            if (objApply != PatchProxyResult.class) {
                return (Builder) objApply;
            }
            RepeatedFieldBuilderV3<BubblePushMsg, BubblePushMsg.Builder, BubblePushMsgOrBuilder> repeatedFieldBuilderV3 = this.msgBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                this.msg_ = Collections.emptyList();
                this.bitField0_ &= -2;
                onChanged();
            } else {
                repeatedFieldBuilderV3.clear();
            }
            return this;
        }

        /**
         * Even a removal copies an unowned list first, so a list shared with a built message is
         * never changed.
         */
        public Builder removeMsg(int i) {
            Object objApplyOneRefs;
            if (PatchProxy.isSupport(Builder.class) && (objApplyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(i), this, Builder.class, "28")) != PatchProxyResult.class) {
                return (Builder) objApplyOneRefs;
            }
            RepeatedFieldBuilderV3<BubblePushMsg, BubblePushMsg.Builder, BubblePushMsgOrBuilder> repeatedFieldBuilderV3 = this.msgBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureMsgIsMutable();
                this.msg_.remove(i);
                onChanged();
            } else {
                repeatedFieldBuilderV3.remove(i);
            }
            return this;
        }

        /**
         * Calling this moves the builder into field-builder mode for good, so edits made through
         * the returned nested builder show up at the next build.
         */
        public BubblePushMsg.Builder getMsgBuilder(int i) {
            Object objApplyOneRefs;
            if (PatchProxy.isSupport(Builder.class) && (objApplyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(i), this, Builder.class, "29")) != PatchProxyResult.class) {
                return (BubblePushMsg.Builder) objApplyOneRefs;
            }
            return getMsgFieldBuilder().getBuilder(i);
        }

        @Override
        public BubblePushMsgOrBuilder getMsgOrBuilder(int i) {
            Object objApplyOneRefs;
            if (PatchProxy.isSupport(Builder.class) && (objApplyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(i), this, Builder.class, "30")) != PatchProxyResult.class) {
                return (BubblePushMsgOrBuilder) objApplyOneRefs;
            }
            RepeatedFieldBuilderV3<BubblePushMsg, BubblePushMsg.Builder, BubblePushMsgOrBuilder> repeatedFieldBuilderV3 = this.msgBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return this.msg_.get(i);
            }
            return repeatedFieldBuilderV3.getMessageOrBuilder(i);
        }

        @Override
        public List<? extends BubblePushMsgOrBuilder> getMsgOrBuilderList() {
            Object objApply = PatchProxy.apply(null, this, Builder.class, "31");
            if (objApply != PatchProxyResult.class) {
                return (List) objApply;
            }
            RepeatedFieldBuilderV3<BubblePushMsg, BubblePushMsg.Builder, BubblePushMsgOrBuilder> repeatedFieldBuilderV3 = this.msgBuilder_;
            if (repeatedFieldBuilderV3 != null) {
                return repeatedFieldBuilderV3.getMessageOrBuilderList();
            }
            return Collections.unmodifiableList(this.msg_);
        }

        /**
         * Appends a default BubblePushMsg entry and returns its nested builder; the entry takes
         * its final value from that builder when this builder is built.
         */
        public BubblePushMsg.Builder addMsgBuilder() {
            Object objApply = PatchProxy.apply(null, this, Builder.class, "32");
            return objApply != PatchProxyResult.class ? (BubblePushMsg.Builder) objApply : getMsgFieldBuilder().addBuilder(BubblePushMsg.getDefaultInstance());
        }

        /**
         * Same as addMsgBuilder(), but inserts at index i and shifts later entries up by one.
         */
        public BubblePushMsg.Builder addMsgBuilder(int i) {
            Object objApplyOneRefs;
            if (PatchProxy.isSupport(Builder.class) && (objApplyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(i), this, Builder.class, "33")) != PatchProxyResult.class) {
                return (BubblePushMsg.Builder) objApplyOneRefs;
            }
            return getMsgFieldBuilder().addBuilder(i, BubblePushMsg.getDefaultInstance());
        }

        /**
         * Also forces field-builder mode and returns a live list of nested builders, one per entry
         * in order.
         */
        public List<BubblePushMsg.Builder> getMsgBuilderList() {
            Object objApply = PatchProxy.apply(null, this, Builder.class, "34");
            if (objApply != PatchProxyResult.class) {
                return (List) objApply;
            }
            return getMsgFieldBuilder().getBuilderList();
        }

        /**
         * On first use it hands the current list and its ownership flag (bit 1) to a new
         * RepeatedFieldBuilderV3, then sets msg_ to null so that only the field builder holds the
         * entries afterwards.
         */
        public final RepeatedFieldBuilderV3<BubblePushMsg, BubblePushMsg.Builder, BubblePushMsgOrBuilder> getMsgFieldBuilder() {
            Object objApply = PatchProxy.apply(null, this, Builder.class, "35");
            if (objApply != PatchProxyResult.class) {
                return (RepeatedFieldBuilderV3) objApply;
            }
            if (this.msgBuilder_ == null) {
                this.msgBuilder_ = new RepeatedFieldBuilderV3<>(this.msg_, (this.bitField0_ & 1) == 1, getParentForChildren(), isClean());
                this.msg_ = null;
            }
            return this.msgBuilder_;
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
            Object objApplyOneRefs = PatchProxy.applyOneRefs(unknownFieldSet, this, Builder.class, "36");
            // Replaces the unknown fields using the proto3 variant of the superclass setter.
            return objApplyOneRefs != PatchProxyResult.class ? (Builder) objApplyOneRefs : (Builder) super.setUnknownFieldsProto3(unknownFieldSet);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
            Object objApplyOneRefs = PatchProxy.applyOneRefs(unknownFieldSet, this, Builder.class, "37");
            return objApplyOneRefs != PatchProxyResult.class ? (Builder) objApplyOneRefs : (Builder) super.mergeUnknownFields(unknownFieldSet);
        }
    }

    /**
     * Used for DEFAULT_INSTANCE and, through this(), by the stream constructor, so every instance
     * starts with the shared empty list and an unknown initialization state.
     */
    public BubblePushMsgList() {
        this.memoizedIsInitialized = (byte) -1;
        this.msg_ = Collections.emptyList();
    }
}
