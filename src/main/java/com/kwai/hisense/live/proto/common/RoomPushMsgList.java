/*
 * Holds a protobuf message whose only declared field is a repeated list of RoomPushMsg values
 * under field number 1, together with the Builder that assembles it. Bytes come in through the
 * static parseFrom overloads, which go to PARSER, whose parsePartialFrom runs the private stream
 * constructor. writeTo and getSerializedSize go the other way, writing each element as field 1
 * followed by any unknown fields kept from parsing. Builders start from DEFAULT_INSTANCE through
 * newBuilder or toBuilder, and buildPartial hands the collected list to a new instance. Most
 * methods first call PatchProxy and, when it returns anything other than PatchProxyResult.class,
 * return that value instead of running their own body.
 */
package com.kwai.hisense.live.proto.common;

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

/**
 * Instances are treated as read-only once built: msg_ is handed between instances and builders by
 * reference rather than copied, so it is kept as an immutable list and the size and hash caches
 * below are never invalidated.
 */
public final class RoomPushMsgList extends GeneratedMessageV3 implements RoomPushMsgListOrBuilder {
    /**
     * Field 1 with length-delimited wire type 2 gives the tag (1 << 3) | 2 = 10, which is the
     * value the stream constructor matches.
     */
    public static final int MSG_FIELD_NUMBER = 1;
    public static final long serialVersionUID = 0L;
    /**
     * Stored element list; readers return this exact list object, so it must not be mutated after
     * construction.
     */
    public List<RoomPushMsg> msg_;
    /**
     * Empty instance made by the public constructor; newBuilder starts from it, and toBuilder and
     * Builder.mergeFrom compare against it by identity to skip needless work.
     */
    public static final RoomPushMsgList DEFAULT_INSTANCE = new RoomPushMsgList();
    /**
     * Every static parseFrom overload ends up here; parsePartialFrom builds the message through
     * the private stream constructor.
     */
    public static final Parser<RoomPushMsgList> PARSER = new AbstractParser<RoomPushMsgList>() {
        @Override
        public RoomPushMsgList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (RoomPushMsgList) applyTwoRefs;
            }
            return new RoomPushMsgList(input, extensionRegistry);
        }
    };
    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true, 0 means false; this class
     * only ever stores 1.
     */
    public byte memoizedIsInitialized = -1;

    /**
     * Reads tags until readTag returns 0 at end of input or parseUnknownFieldProto3 declines a
     * tag, appending one RoomPushMsg per tag 10. Bit 0 of mutable_bitField0_ records that msg_ has
     * been replaced by a private ArrayList; the list starts as the shared empty list from this().
     * A null extensionRegistry throws NullPointerException before any byte is read.
     */
    private RoomPushMsgList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        int mutable_bitField0_ = 0;
        while (!done) {
            try {
                try {
                    // readTag returns 0 when the input is exhausted, which falls through to done =
                    // true.
                    int tag = input.readTag();
                    if (tag != 0) {
                        // tag 10: field 1 (msg), length-delimited
                        if (tag == 10) {
                            // Allocates the list only on the first element; three tag-10 records
                            // give one ArrayList and three adds, while no tag-10 records leave the
                            // empty list in place.
                            if ((mutable_bitField0_ & 1) != 1) {
                                this.msg_ = new ArrayList<>();
                                mutable_bitField0_ |= 1;
                            }
                            // readMessage reads the length prefix and parses exactly that many
                            // bytes as a nested RoomPushMsg.
                            this.msg_.add(input.readMessage(RoomPushMsg.parser(), extensionRegistry));
                            continue;
                        }
                        // Any other tag, for example 16 for a varint field 2, is stored in
                        // unknownFields so writeTo can emit it again; a false return ends the
                        // loop.
                        if (parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                            continue;
                        }
                    }
                    done = true;
                } catch (InvalidProtocolBufferException e) {
                    // Attaches this partly built object so a caller can recover the elements read
                    // before the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // Plain I/O failures are wrapped so callers see one exception type that still
                    // carries the unfinished message.
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                }
            } catch (Throwable e) {
                // Even on failure the list and unknown fields are frozen before rethrowing, so the
                // unfinished message attached above has the same shape as a finished one.
                if ((mutable_bitField0_ & 1) == 1) {
                    this.msg_ = Collections.unmodifiableList(this.msg_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
                throw e;
            }
        }
        // Freezes the list only if this parse created it; otherwise msg_ is still the immutable
        // empty list.
        if ((mutable_bitField0_ & 1) == 1) {
            this.msg_ = Collections.unmodifiableList(this.msg_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
    }

    /**
     * Used by buildPartial; the base constructor takes the unknown fields from the builder, and
     * msg_ stays null here until buildPartial assigns it.
     */
    private RoomPushMsgList(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Starts with the immutable empty list so readers never see null.
     */
    public RoomPushMsgList() {
        this.msg_ = Collections.emptyList();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.roomPushMsgListDescriptor;
    }

    /**
     * Accessor table for reflective field access, initialised against this class and its Builder
     * on first use.
     */
    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsgList.class, "1");
        if (apply != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) apply;
        }
        return HisenseKlinkMsgProto.roomPushMsgListFieldAccessorTable.ensureFieldAccessorsInitialized(RoomPushMsgList.class, Builder.class);
    }

    /**
     * Returns the stored list itself, without copying.
     */
    @Override
    public List<RoomPushMsg> getMsgList() {
        return this.msg_;
    }

    /**
     * Same list object as getMsgList, typed as the read-only interface.
     */
    @Override
    public List<? extends RoomPushMsgOrBuilder> getMsgOrBuilderList() {
        return this.msg_;
    }

    @Override
    public int getMsgCount() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsgList.class, "2");
        return apply != PatchProxyResult.class ? ((Number) apply).intValue() : this.msg_.size();
    }

    /**
     * Index must lie in [0, getMsgCount()); otherwise the list's get throws
     * IndexOutOfBoundsException.
     */
    @Override
    public RoomPushMsg getMsg(int index) {
        if (PatchProxy.isSupport(RoomPushMsgList.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(index), this, RoomPushMsgList.class, "3");
            if (applyOneRefs != PatchProxyResult.class) {
                return (RoomPushMsg) applyOneRefs;
            }
        }
        return this.msg_.get(index);
    }

    @Override
    public RoomPushMsgOrBuilder getMsgOrBuilder(int index) {
        if (PatchProxy.isSupport(RoomPushMsgList.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(index), this, RoomPushMsgList.class, "4");
            if (applyOneRefs != PatchProxyResult.class) {
                return (RoomPushMsgOrBuilder) applyOneRefs;
            }
        }
        return this.msg_.get(index);
    }

    /**
     * There are no required fields to check, so the first call stores 1 and every call returns
     * true.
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
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    /**
     * Elements are written in list order, each as field 1, and unknown fields always follow them;
     * an empty list writes only the unknown fields.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, RoomPushMsgList.class, "5")) {
            return;
        }
        for (int i = 0; i < this.msg_.size(); i++) {
            output.writeMessage(1, this.msg_.get(i));
        }
        this.unknownFields.writeTo(output);
    }

    /**
     * A cached value other than -1 is returned as is. Each element costs its tag byte, its varint
     * length and its body: two elements of 5 bytes each give (1 + 1 + 5) * 2 = 14 bytes, plus the
     * unknown fields.
     */
    @Override
    public int getSerializedSize() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsgList.class, "6");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int total = 0;
        for (int i = 0; i < this.msg_.size(); i++) {
            total += CodedOutputStream.computeMessageSize(1, this.msg_.get(i));
        }
        int result = total + this.unknownFields.getSerializedSize();
        this.memoizedSize = result;
        return result;
    }

    /**
     * Equal only to another RoomPushMsgList with element-wise equal lists in the same order and
     * equal unknown fields; other types fall back to the base comparison.
     */
    @Override
    public boolean equals(final Object obj) {
        Object apply = PatchProxy.applyOneRefs(obj, this, RoomPushMsgList.class, "7");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RoomPushMsgList)) {
            return super.equals(obj);
        }
        RoomPushMsgList other = (RoomPushMsgList) obj;
        return (getMsgList().equals(other.getMsgList())) && this.unknownFields.equals(other.unknownFields);
    }

    /**
     * A cached value other than 0 is returned as is. The descriptor hash is mixed in first; the
     * list adds field number 1 and its own hash only when non-empty, so an empty list contributes
     * nothing before the unknown fields. A computed result of 0 is recomputed on every call.
     */
    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsgList.class, "8");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        int cachedHash = this.memoizedHashCode;
        if (cachedHash != 0) {
            return cachedHash;
        }
        int hash = 779 + getDescriptor().hashCode();
        if (getMsgCount() > 0) {
            hash = (((hash * 37) + 1) * 53) + getMsgList().hashCode();
        }
        int result = (hash * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = result;
        return result;
    }

    /**
     * The ByteBuffer, ByteString and byte[] overloads all delegate to PARSER and throw
     * InvalidProtocolBufferException on malformed input; the forms without a registry pass none.
     */
    public static RoomPushMsgList parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, RoomPushMsgList.class, "9");
        if (applyOneRefs != PatchProxyResult.class) {
            return (RoomPushMsgList) applyOneRefs;
        }
        return PARSER.parseFrom(data);
    }

    public static RoomPushMsgList parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomPushMsgList.class, "10");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (RoomPushMsgList) applyTwoRefs;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RoomPushMsgList parseFrom(ByteString data) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, RoomPushMsgList.class, "11");
        if (applyOneRefs != PatchProxyResult.class) {
            return (RoomPushMsgList) applyOneRefs;
        }
        return PARSER.parseFrom(data);
    }

    public static RoomPushMsgList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomPushMsgList.class, "12");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (RoomPushMsgList) applyTwoRefs;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RoomPushMsgList parseFrom(byte[] data) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, RoomPushMsgList.class, "13");
        if (applyOneRefs != PatchProxyResult.class) {
            return (RoomPushMsgList) applyOneRefs;
        }
        return PARSER.parseFrom(data);
    }

    public static RoomPushMsgList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomPushMsgList.class, "14");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (RoomPushMsgList) applyTwoRefs;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Stream overloads use parseWithIOException, which lets an underlying IOException reach the
     * caller unwrapped.
     */
    public static RoomPushMsgList parseFrom(InputStream input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, RoomPushMsgList.class, "15");
        if (applyOneRefs != PatchProxyResult.class) {
            return (RoomPushMsgList) applyOneRefs;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static RoomPushMsgList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomPushMsgList.class, "16");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (RoomPushMsgList) applyTwoRefs;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Delimited forms first read a varint length, then parse only that many bytes, so several
     * messages can be read one after another from one stream; at end of stream before the first
     * byte they return null.
     */
    public static RoomPushMsgList parseDelimitedFrom(InputStream input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, RoomPushMsgList.class, "17");
        if (applyOneRefs != PatchProxyResult.class) {
            return (RoomPushMsgList) applyOneRefs;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static RoomPushMsgList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomPushMsgList.class, "18");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (RoomPushMsgList) applyTwoRefs;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads from an already positioned CodedInputStream, leaving it after the consumed message.
     */
    public static RoomPushMsgList parseFrom(CodedInputStream input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, RoomPushMsgList.class, "19");
        if (applyOneRefs != PatchProxyResult.class) {
            return (RoomPushMsgList) applyOneRefs;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static RoomPushMsgList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomPushMsgList.class, "20");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (RoomPushMsgList) applyTwoRefs;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsgList.class, "21");
        if (apply != PatchProxyResult.class) {
            return (Builder) apply;
        }
        return newBuilder();
    }

    /**
     * DEFAULT_INSTANCE.toBuilder takes the identity shortcut and returns a fresh empty Builder.
     */
    public static Builder newBuilder() {
        Object apply = PatchProxy.apply(null, null, RoomPushMsgList.class, "22");
        return apply != PatchProxyResult.class ? (Builder) apply : DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * For any other instance the new builder merges this one; because the builder is empty,
     * mergeFrom takes this.msg_ by reference with bit 0 cleared, so the first edit copies it first
     * and this instance stays unchanged.
     */
    @Override
    public Builder toBuilder() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsgList.class, "24");
        if (apply != PatchProxyResult.class) {
            return (Builder) apply;
        }
        if (this == DEFAULT_INSTANCE) {
            return new Builder();
        }
        return new Builder().mergeFrom(this);
    }

    /**
     * Same as toBuilder on prototype, reached through the default instance.
     */
    public static Builder newBuilder(RoomPushMsgList prototype) {
        Object applyOneRefs = PatchProxy.applyOneRefs(prototype, null, RoomPushMsgList.class, "23");
        return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Builder linked to a parent builder, which is told through onChanged when this one changes.
     */
    @Override
    public Builder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
        Object applyOneRefs = PatchProxy.applyOneRefs(parent, this, RoomPushMsgList.class, "25");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Builder) applyOneRefs;
        }
        Builder builder = new Builder(parent);
        return builder;
    }

    public static RoomPushMsgList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<RoomPushMsgList> parser() {
        return PARSER;
    }

    @Override
    public Parser<RoomPushMsgList> getParserForType() {
        return PARSER;
    }

    @Override
    public RoomPushMsgList getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Keeps elements in one of two modes: while msgBuilder_ is null they live in msg_, and after
     * getMsgFieldBuilder has run they live in msgBuilder_ and msg_ is null. Every list method
     * checks msgBuilder_ to pick the mode.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements RoomPushMsgListOrBuilder {
        /**
         * Bit 0 set means msg_ is an ArrayList this builder owns and may mutate; &= -2 clears only
         * that bit, since -2 is all ones except bit 0.
         */
        public int bitField0_;
        /**
         * Field builder used once nested element builders are requested; null while in plain list
         * mode.
         */
        public RepeatedFieldBuilderV3<RoomPushMsg, RoomPushMsg.Builder, RoomPushMsgOrBuilder> msgBuilder_;
        /**
         * Element list in plain mode; may be shared with a built message or another instance while
         * bit 0 is clear.
         */
        public List<RoomPushMsg> msg_;

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseKlinkMsgProto.roomPushMsgListDescriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "1");
            if (apply != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) apply;
            }
            return HisenseKlinkMsgProto.roomPushMsgListFieldAccessorTable.ensureFieldAccessorsInitialized(RoomPushMsgList.class, Builder.class);
        }

        /**
         * Starts empty and unowned; the emptyList is copied by ensureMsgIsMutable before the first
         * edit.
         */
        private Builder() {
            this.msg_ = Collections.emptyList();
            maybeForceBuilderInitialization();
        }

        private Builder(final GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.msg_ = Collections.emptyList();
            maybeForceBuilderInitialization();
        }

        /**
         * When the library-wide alwaysUseFieldBuilders flag is set, switches to field-builder mode
         * at once.
         */
        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getMsgFieldBuilder();
            }
        }

        /**
         * Empties the list in whichever mode is active; in list mode bit 0 is cleared because the
         * empty list is not owned.
         */
        @Override
        public Builder clear() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "3");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            super.clear();
            RepeatedFieldBuilderV3<RoomPushMsg, RoomPushMsg.Builder, RoomPushMsgOrBuilder> repeatedFieldBuilderV3 = this.msgBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                this.msg_ = Collections.emptyList();
                this.bitField0_ &= -2;
            } else {
                repeatedFieldBuilderV3.clear();
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseKlinkMsgProto.roomPushMsgListDescriptor;
        }

        /**
         * In list mode returns a read-only view over the current list object, so callers cannot
         * change the builder through it.
         */
        @Override
        public List<RoomPushMsg> getMsgList() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "17");
            if (apply != PatchProxyResult.class) {
                return (List) apply;
            }
            RepeatedFieldBuilderV3<RoomPushMsg, RoomPushMsg.Builder, RoomPushMsgOrBuilder> repeatedFieldBuilderV3 = this.msgBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return Collections.unmodifiableList(this.msg_);
            }
            return repeatedFieldBuilderV3.getMessageList();
        }

        @Override
        public int getMsgCount() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "18");
            if (apply != PatchProxyResult.class) {
                return ((Number) apply).intValue();
            }
            RepeatedFieldBuilderV3<RoomPushMsg, RoomPushMsg.Builder, RoomPushMsgOrBuilder> repeatedFieldBuilderV3 = this.msgBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return this.msg_.size();
            }
            return repeatedFieldBuilderV3.getCount();
        }

        /**
         * Reads from whichever mode is active; an index outside [0, getMsgCount()) throws from the
         * underlying list or field builder.
         */
        @Override
        public RoomPushMsg getMsg(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "19");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (RoomPushMsg) applyOneRefs;
                }
            }
            RepeatedFieldBuilderV3<RoomPushMsg, RoomPushMsg.Builder, RoomPushMsgOrBuilder> repeatedFieldBuilderV3 = this.msgBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return this.msg_.get(index);
            }
            return repeatedFieldBuilderV3.getMessage(index);
        }

        /**
         * In list mode a null value throws NullPointerException before anything changes, and
         * ensureMsgIsMutable copies a shared list so a built message is not altered; the index
         * must already exist.
         */
        public Builder setMsg(int index, RoomPushMsg value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(index), value, this, Builder.class, "20");
                if (applyTwoRefs != PatchProxyResult.class) {
                    return (Builder) applyTwoRefs;
                }
            }
            RepeatedFieldBuilderV3<RoomPushMsg, RoomPushMsg.Builder, RoomPushMsgOrBuilder> repeatedFieldBuilderV3 = this.msgBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                Objects.requireNonNull(value);
                ensureMsgIsMutable();
                this.msg_.set(index, value);
                onChanged();
            } else {
                repeatedFieldBuilderV3.setMessage(index, value);
            }
            return this;
        }

        /**
         * Calls build on the given builder now, so later edits to builderForValue do not reach
         * this list.
         */
        public Builder setMsg(int index, RoomPushMsg.Builder builderForValue) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(index), builderForValue, this, Builder.class, "21");
                if (applyTwoRefs != PatchProxyResult.class) {
                    return (Builder) applyTwoRefs;
                }
            }
            RepeatedFieldBuilderV3<RoomPushMsg, RoomPushMsg.Builder, RoomPushMsgOrBuilder> repeatedFieldBuilderV3 = this.msgBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureMsgIsMutable();
                this.msg_.set(index, builderForValue.build());
                onChanged();
            } else {
                repeatedFieldBuilderV3.setMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Appends at the end; null throws NullPointerException in list mode.
         */
        public Builder addMsg(RoomPushMsg value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            RepeatedFieldBuilderV3<RoomPushMsg, RoomPushMsg.Builder, RoomPushMsgOrBuilder> repeatedFieldBuilderV3 = this.msgBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                Objects.requireNonNull(value);
                ensureMsgIsMutable();
                this.msg_.add(value);
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(value);
            }
            return this;
        }

        /**
         * Inserts before index, which may range from 0 to the current count, shifting later
         * elements up by one.
         */
        public Builder addMsg(int index, RoomPushMsg value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(index), value, this, Builder.class, "23");
                if (applyTwoRefs != PatchProxyResult.class) {
                    return (Builder) applyTwoRefs;
                }
            }
            RepeatedFieldBuilderV3<RoomPushMsg, RoomPushMsg.Builder, RoomPushMsgOrBuilder> repeatedFieldBuilderV3 = this.msgBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                Objects.requireNonNull(value);
                ensureMsgIsMutable();
                this.msg_.add(index, value);
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(index, value);
            }
            return this;
        }

        /**
         * Stores a snapshot built from builderForValue at the time of the call.
         */
        public Builder addMsg(RoomPushMsg.Builder builderForValue) {
            Object applyOneRefs = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "24");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            RepeatedFieldBuilderV3<RoomPushMsg, RoomPushMsg.Builder, RoomPushMsgOrBuilder> repeatedFieldBuilderV3 = this.msgBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureMsgIsMutable();
                this.msg_.add(builderForValue.build());
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * Like the indexed insert above, but with a snapshot built from builderForValue.
         */
        public Builder addMsg(int index, RoomPushMsg.Builder builderForValue) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(index), builderForValue, this, Builder.class, "25");
                if (applyTwoRefs != PatchProxyResult.class) {
                    return (Builder) applyTwoRefs;
                }
            }
            RepeatedFieldBuilderV3<RoomPushMsg, RoomPushMsg.Builder, RoomPushMsgOrBuilder> repeatedFieldBuilderV3 = this.msgBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureMsgIsMutable();
                this.msg_.add(index, builderForValue.build());
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Appends every element of values in iteration order, copying a shared list first in list
         * mode.
         */
        public Builder addAllMsg(Iterable<? extends RoomPushMsg> values) {
            Object applyOneRefs = PatchProxy.applyOneRefs(values, this, Builder.class, "26");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            RepeatedFieldBuilderV3<RoomPushMsg, RoomPushMsg.Builder, RoomPushMsgOrBuilder> repeatedFieldBuilderV3 = this.msgBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureMsgIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.msg_);
                onChanged();
            } else {
                repeatedFieldBuilderV3.addAllMessages(values);
            }
            return this;
        }

        /**
         * Drops all elements; in list mode the empty list replaces msg_ and ownership is given up.
         */
        public Builder clearMsg() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "27");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            RepeatedFieldBuilderV3<RoomPushMsg, RoomPushMsg.Builder, RoomPushMsgOrBuilder> repeatedFieldBuilderV3 = this.msgBuilder_;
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
         * Removes the element at index and shifts later ones down; an index outside the list
         * throws.
         */
        public Builder removeMsg(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "28");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            RepeatedFieldBuilderV3<RoomPushMsg, RoomPushMsg.Builder, RoomPushMsgOrBuilder> repeatedFieldBuilderV3 = this.msgBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureMsgIsMutable();
                this.msg_.remove(index);
                onChanged();
            } else {
                repeatedFieldBuilderV3.remove(index);
            }
            return this;
        }

        /**
         * Switches permanently to field-builder mode and returns a live builder for that element,
         * whose edits appear in the next build.
         */
        public RoomPushMsg.Builder getMsgBuilder(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "29");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (RoomPushMsg.Builder) applyOneRefs;
                }
            }
            return getMsgFieldBuilder().getBuilder(index);
        }

        /**
         * In field-builder mode this may return the live element builder rather than a built
         * message.
         */
        @Override
        public RoomPushMsgOrBuilder getMsgOrBuilder(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "30");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (RoomPushMsgOrBuilder) applyOneRefs;
                }
            }
            RepeatedFieldBuilderV3<RoomPushMsg, RoomPushMsg.Builder, RoomPushMsgOrBuilder> repeatedFieldBuilderV3 = this.msgBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return this.msg_.get(index);
            }
            return repeatedFieldBuilderV3.getMessageOrBuilder(index);
        }

        /**
         * Read-only view in either mode; in field-builder mode it can hold live builders.
         */
        @Override
        public List<? extends RoomPushMsgOrBuilder> getMsgOrBuilderList() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "31");
            if (apply != PatchProxyResult.class) {
                return (List) apply;
            }
            RepeatedFieldBuilderV3<RoomPushMsg, RoomPushMsg.Builder, RoomPushMsgOrBuilder> repeatedFieldBuilderV3 = this.msgBuilder_;
            if (repeatedFieldBuilderV3 != null) {
                return repeatedFieldBuilderV3.getMessageOrBuilderList();
            }
            return Collections.unmodifiableList(this.msg_);
        }

        /**
         * Switches to field-builder mode, appends an element starting from the default RoomPushMsg
         * and returns its builder.
         */
        public RoomPushMsg.Builder addMsgBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "32");
            if (apply != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) apply;
            }
            return getMsgFieldBuilder().addBuilder(RoomPushMsg.getDefaultInstance());
        }

        /**
         * Like addMsgBuilder but inserts at index, which may range from 0 to the current count.
         */
        public RoomPushMsg.Builder addMsgBuilder(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "33");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (RoomPushMsg.Builder) applyOneRefs;
                }
            }
            return getMsgFieldBuilder().addBuilder(index, RoomPushMsg.getDefaultInstance());
        }

        /**
         * Switches to field-builder mode and returns one builder per element.
         */
        public List<RoomPushMsg.Builder> getMsgBuilderList() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "34");
            if (apply != PatchProxyResult.class) {
                return (List) apply;
            }
            return getMsgFieldBuilder().getBuilderList();
        }

        /**
         * Creates the field builder on first use from the current list, telling it through bit 0
         * whether the list is owned and may be mutated. Setting msg_ to null afterwards makes the
         * switch one-way, because every list method now takes the field-builder branch.
         */
        public final RepeatedFieldBuilderV3<RoomPushMsg, RoomPushMsg.Builder, RoomPushMsgOrBuilder> getMsgFieldBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "35");
            if (apply != PatchProxyResult.class) {
                return (RepeatedFieldBuilderV3) apply;
            }
            if (this.msgBuilder_ == null) {
                this.msgBuilder_ = new RepeatedFieldBuilderV3<>(this.msg_, (this.bitField0_ & 1) == 1, getParentForChildren(), isClean());
                this.msg_ = null;
            }
            return this.msgBuilder_;
        }

        /**
         * Replaces all unknown fields, using the proto3 form from the base builder.
         */
        @Override
        public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
            Object applyOneRefs = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "36");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            return (Builder) super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            Object applyOneRefs = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "37");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            return (Builder) super.mergeUnknownFields(unknownFields);
        }

        /**
         * isInitialized on a fresh result always stores and returns true here, so build returns
         * the same message as buildPartial and never throws.
         */
        @Override
        public RoomPushMsgList build() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "5");
            if (apply != PatchProxyResult.class) {
                return (RoomPushMsgList) apply;
            }
            RoomPushMsgList result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw newUninitializedMessageException((Message) result);
        }

        /**
         * In list mode an owned list is frozen and bit 0 cleared, so the message and the builder
         * share one list and the builder copies it on its next edit. Example: add two, build, add
         * a third; ensureMsgIsMutable copies the two into a new list before the add, and the built
         * message still holds two.
         */
        @Override
        public RoomPushMsgList buildPartial() {
            RepeatedFieldBuilderV3<RoomPushMsg, RoomPushMsg.Builder, RoomPushMsgOrBuilder> repeatedFieldBuilderV3;
            Object apply = PatchProxy.apply(null, this, Builder.class, "6");
            if (apply != PatchProxyResult.class) {
                return (RoomPushMsgList) apply;
            }
            RoomPushMsgList result = new RoomPushMsgList(this);
            int from_bitField0_ = this.bitField0_;
            repeatedFieldBuilderV3 = this.msgBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                if ((from_bitField0_ & 1) == 1) {
                    this.msg_ = Collections.unmodifiableList(this.msg_);
                    this.bitField0_ &= -2;
                }
                result.msg_ = this.msg_;
            } else {
                result.msg_ = repeatedFieldBuilderV3.build();
            }
            onBuilt();
            return result;
        }

        /**
         * Copy of this builder made by the base class.
         */
        @Override
        public Builder clone() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "7");
            return apply != PatchProxyResult.class ? (Builder) apply : (Builder) super.clone();
        }

        /**
         * The reflective setters and clearers below only consult PatchProxy and otherwise delegate
         * to the base builder, which works through the accessor table.
         */
        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            return (Builder) super.setField(field, value);
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            Object applyOneRefs = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            return (Builder) super.clearField(field);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            Object applyOneRefs = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            return (Builder) super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyThreeRefs = PatchProxy.applyThreeRefs(field, Integer.valueOf(index), value, this, Builder.class, "11");
                if (applyThreeRefs != PatchProxyResult.class) {
                    return (Builder) applyThreeRefs;
                }
            }
            return (Builder) super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            return (Builder) super.addRepeatedField(field, value);
        }

        /**
         * Routes a RoomPushMsgList to the typed merge; any other message goes to the base merge.
         */
        @Override
        public Builder mergeFrom(Message other) {
            Object applyOneRefs = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            if (other instanceof RoomPushMsgList) {
                return mergeFrom((RoomPushMsgList) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Appends other's elements after the current ones and merges its unknown fields; the
         * default instance is skipped at once since it adds nothing.
         */
        public Builder mergeFrom(RoomPushMsgList other) {
            Object applyOneRefs = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            if (other == RoomPushMsgList.getDefaultInstance()) {
                return this;
            }
            if (this.msgBuilder_ == null) {
                if (!other.msg_.isEmpty()) {
                    // An empty builder takes other's list by reference instead of copying, with
                    // bit 0 cleared so any later edit copies it first.
                    if (this.msg_.isEmpty()) {
                        this.msg_ = other.msg_;
                        this.bitField0_ &= -2;
                    } else {
                        ensureMsgIsMutable();
                        this.msg_.addAll(other.msg_);
                    }
                    onChanged();
                }
            } else if (!other.msg_.isEmpty()) {
                // An empty field builder is discarded and the builder returns to list mode holding
                // other's list, switching back only when alwaysUseFieldBuilders is set.
                if (this.msgBuilder_.isEmpty()) {
                    this.msgBuilder_.dispose();
                    this.msgBuilder_ = null;
                    this.msg_ = other.msg_;
                    this.bitField0_ &= -2;
                    this.msgBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getMsgFieldBuilder() : null;
                } else {
                    // A non-empty field builder appends other's elements after its own.
                    this.msgBuilder_.addAllMessages(other.msg_);
                }
            }
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        /**
         * Parses a whole message from input and merges it into this builder. If parsing fails, the
         * elements read before the failure are still merged and then the exception is rethrown:
         * two valid elements followed by bad bytes leave those two in the builder.
         */
        @Override
        public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            RoomPushMsgList parsedMessage = null;
            RoomPushMsgList completeMessage;
            try {
                try {
                    completeMessage = RoomPushMsgList.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (RoomPushMsgList) e.getUnfinishedMessage();
                    // unwrapIOException rethrows an underlying IOException where there is one,
                    // instead of the protocol exception.
                    throw e.unwrapIOException();
                }
            } catch (Throwable th) {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
                throw th;
            }
            if (completeMessage != null) {
                mergeFrom(completeMessage);
            }
            return this;
        }

        /**
         * Copy-on-write step for list mode: unless bit 0 is set, msg_ is copied into a new
         * ArrayList owned by this builder; once owned, later edits skip the copy.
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
        public RoomPushMsgList getDefaultInstanceForType() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "4");
            return apply != PatchProxyResult.class ? (RoomPushMsgList) apply : RoomPushMsgList.getDefaultInstance();
        }

        /**
         * With no required fields the builder always reports itself as complete.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }
    }
}
