/*
 * Holds a protobuf message whose only field is a repeated list of UndercoverVoteUserSeat entries
 * (wire field 1), plus any unknown fields, and converts it to and from bytes. Every parseFrom and
 * parseDelimitedFrom overload, and Builder.mergeFrom on a stream, runs through PARSER, which calls
 * the private stream constructor. Builder collects seats in one of two stores: a plain list, or a
 * RepeatedFieldBuilderV3 once a nested seat builder is asked for. buildPartial then hands the
 * seats to a new message. Many methods first call PatchProxy and return its value unless that
 * value is the PatchProxyResult.class sentinel; only then does the normal body run.
 */
package com.kwai.hisense.live.proto.common;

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

/**
 * The message data are the voteFrom_ list and the inherited unknownFields. Equality, hashing,
 * serialized size and writeTo are all computed from these two values.
 */
public final class UndercoverVotedInfo extends GeneratedMessageV3 implements UndercoverVotedInfoOrBuilder {

    /**
     * Field number 1 with the length-delimited wire type 2 gives the tag (1 << 3) | 2 = 10. The
     * stream constructor matches on that tag.
     */
    public static final int VOTE_FROM_FIELD_NUMBER = 1;
    public static final long serialVersionUID = 0L;
    /**
     * Built by the public no-argument constructor, so its seat list is the empty list. newBuilder,
     * toBuilder and Builder.mergeFrom compare against it by identity to skip work.
     */
    public static final UndercoverVotedInfo DEFAULT_INSTANCE = new UndercoverVotedInfo();
    /**
     * parsePartialFrom only fills in the message and does not check isInitialized.
     * AbstractParser's parseFrom methods run that check after it.
     */
    public static final Parser<UndercoverVotedInfo> PARSER = new AbstractParser<UndercoverVotedInfo>() {
        @Override
        public UndercoverVotedInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // the patch key is the runtime class of this anonymous parser
            Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            // If the hook returns the sentinel, a fresh message is read straight from the stream
            // by the private constructor.
            return applyTwoRefs != PatchProxyResult.class ? (UndercoverVotedInfo) applyTwoRefs : new UndercoverVotedInfo(input, extensionRegistry);
        }
    };
    /**
     * -1 means not yet computed and 1 means already checked and true. isInitialized reads and
     * fills this cache.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Starts as the shared empty list. After parsing or building, the field holds that empty list
     * or a list the message does not change, so the getters return it without copying.
     */
    public List<UndercoverVoteUserSeat> voteFrom_;

    /**
     * Serves DEFAULT_INSTANCE and is also the first step of the stream constructor, so voteFrom_
     * is never null while bytes are being read.
     */
    public UndercoverVotedInfo() {
        this.voteFrom_ = Collections.emptyList();
    }

    /**
     * Used only by Builder.buildPartial, which assigns voteFrom_ right after this call.
     */
    private UndercoverVotedInfo(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Reads tags until end of input or an end-group tag. It collects seats in arrival order and
     * keeps unrecognised fields so they are written back out unchanged.
     */
    private UndercoverVotedInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry fails here, before any byte is consumed.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        // Bit 0 records whether voteFrom_ has been swapped for a private ArrayList. The first seat
        // allocates the list and later seats append to it.
        int mutable_bitField0_ = 0;
        while (!done) {
            try {
                try {
                    // readTag returns 0 once the input is used up, which ends the loop below.
                    int tag = input.readTag();
                    if (tag != 0) {
                        // Each tag-10 record adds exactly one seat. Three such records give a list
                        // of three, in the order they appear on the wire.
                        if (tag == 10) {
                            if ((mutable_bitField0_ & 1) != 1) {
                                this.voteFrom_ = new ArrayList<>();
                                mutable_bitField0_ |= 1;
                            }
                            // readMessage reads a varint length and then parses that many bytes as
                            // a nested seat. A length that runs past the input throws
                            // InvalidProtocolBufferException.
                            this.voteFrom_.add(input.readMessage(UndercoverVoteUserSeat.parser(), extensionRegistry));
                        } else if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                    } else {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches this half-filled message to the exception so Builder.mergeFrom can
                    // still merge the seats read before the error.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    // Plain I/O errors are wrapped so that every failure reaches callers as one
                    // exception type carrying the unfinished message.
                    throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                if ((mutable_bitField0_ & 1) == 1) {
                    this.voteFrom_ = Collections.unmodifiableList(this.voteFrom_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
                throw th;
            }
        }
        // The normal exit repeats the freezing step. If no seat was read, voteFrom_ is still the
        // empty list set by this().
        if ((mutable_bitField0_ & 1) == 1) {
            this.voteFrom_ = Collections.unmodifiableList(this.voteFrom_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
    }

    public static UndercoverVotedInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.q1;
    }

    /**
     * The normal path returns DEFAULT_INSTANCE.toBuilder(), which takes the no-merge branch and
     * yields an empty Builder.
     */
    public static Builder newBuilder() {
        Object apply = PatchProxy.apply(null, null, UndercoverVotedInfo.class, "22");
        return apply != PatchProxyResult.class ? (Builder) apply : DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes. Several messages written with
     * writeDelimitedTo can therefore be read one after another from one stream.
     */
    public static UndercoverVotedInfo parseDelimitedFrom(InputStream input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, UndercoverVotedInfo.class, "17");
        return applyOneRefs != PatchProxyResult.class ? (UndercoverVotedInfo) applyOneRefs : GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    /**
     * Byte-based overloads call PARSER.parseFrom directly. The stream-based ones use
     * parseWithIOException, which turns a wrapped I/O failure back into a plain IOException.
     */
    public static UndercoverVotedInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, UndercoverVotedInfo.class, "9");
        return applyOneRefs != PatchProxyResult.class ? (UndercoverVotedInfo) applyOneRefs : PARSER.parseFrom(data);
    }

    public static Parser<UndercoverVotedInfo> parser() {
        return PARSER;
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        Object applyOneRefs = PatchProxy.applyOneRefs(parent, this, UndercoverVotedInfo.class, "25");
        return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : new Builder(parent);
    }

    @Override
    public boolean equals(Object obj) {
        Object applyOneRefs = PatchProxy.applyOneRefs(obj, this, UndercoverVotedInfo.class, "7");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        } else if (obj == this) {
            return true;
        } else if (!(obj instanceof UndercoverVotedInfo)) {
            return super.equals(obj);
        } else {
            UndercoverVotedInfo other = (UndercoverVotedInfo) obj;
            boolean result = getVoteFromList().equals(other.getVoteFromList());
            return result && this.unknownFields.equals(other.unknownFields);
        }
    }

    @Override
    public Parser<UndercoverVotedInfo> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        Object apply = PatchProxy.apply(null, this, UndercoverVotedInfo.class, "6");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // memoizedSize starts at -1 in the protobuf base class. Once computed it is reused, so the
        // result stays correct only while voteFrom_ and unknownFields keep their contents.
        int memoized = this.memoizedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        for (int i = 0; i < this.voteFrom_.size(); i++) {
            // Each seat costs one tag byte, a varint length and its own bytes. A seat that
            // serializes to 5 bytes takes 1 + 1 + 5 = 7, so two of them add 14.
            size += CodedOutputStream.computeMessageSize(1, this.voteFrom_.get(i));
        }
        this.memoizedSize = size + this.unknownFields.getSerializedSize();
        return this.memoizedSize;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public UndercoverVoteUserSeat getVoteFrom(int index) {
        // The index is boxed and the hook consulted only when PatchProxy.isSupport reports true.
        // An out-of-range index throws IndexOutOfBoundsException from List.get.
        if (PatchProxy.isSupport(UndercoverVotedInfo.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(index), this, UndercoverVotedInfo.class, "3");
            if (applyOneRefs != PatchProxyResult.class) {
                return (UndercoverVoteUserSeat) applyOneRefs;
            }
        }
        return this.voteFrom_.get(index);
    }

    @Override
    public int getVoteFromCount() {
        Object apply = PatchProxy.apply(null, this, UndercoverVotedInfo.class, "2");
        return apply != PatchProxyResult.class ? ((Number) apply).intValue() : this.voteFrom_.size();
    }

    @Override
    public List<UndercoverVoteUserSeat> getVoteFromList() {
        // Returns the stored list itself with no copy. The parser and buildPartial both store
        // lists that this message does not change afterwards.
        return this.voteFrom_;
    }

    @Override
    public UndercoverVoteUserSeatOrBuilder getVoteFromOrBuilder(int index) {
        if (PatchProxy.isSupport(UndercoverVotedInfo.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(index), this, UndercoverVotedInfo.class, "4");
            if (applyOneRefs != PatchProxyResult.class) {
                return (UndercoverVoteUserSeatOrBuilder) applyOneRefs;
            }
        }
        // A built seat message also serves as its own OrBuilder view, so the same element is
        // returned as from getVoteFrom.
        return this.voteFrom_.get(index);
    }

    @Override
    public List<? extends UndercoverVoteUserSeatOrBuilder> getVoteFromOrBuilderList() {
        return this.voteFrom_;
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, UndercoverVotedInfo.class, "8");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // A stored value of 0 means the hash has not been computed yet.
        int memoized = this.memoizedHashCode;
        if (memoized != 0) {
            return memoized;
        }
        // Traced: start at 779 + D, where D is the descriptor hash. With one or more seats, this
        // becomes ((779 + D) * 37 + 1) * 53 + L, where L is the list hash. The field number 1 is
        // mixed in at that step. The result is then multiplied by 29 and the unknown-fields hash
        // is added.
        int hash = 779 + getDescriptor().hashCode();
        // An empty list adds nothing, so an empty message hashes to 29 * (779 + D) + U, where U is
        // the unknown-fields hash.
        if (getVoteFromCount() > 0) {
            hash = (((hash * 37) + 1) * 53) + getVoteFromList().hashCode();
        }
        memoized = (hash * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = memoized;
        return memoized;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object apply = PatchProxy.apply(null, this, UndercoverVotedInfo.class, "1");
        // Returns a table of reflective field accessors bound to this class and its Builder. The
        // Builder's own override returns the same value.
        return apply != PatchProxyResult.class ? (GeneratedMessageV3.FieldAccessorTable) apply : HisenseKlinkMsgProto.r1.ensureFieldAccessorsInitialized(UndercoverVotedInfo.class, Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == (byte) 1) {
            return true;
        }
        if (isInitialized == (byte) 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // A true result from applyVoidOneRefs means the hook handled the call, and nothing is
        // written here.
        if (!PatchProxy.applyVoidOneRefs(output, this, UndercoverVotedInfo.class, "5")) {
            // Seats are written in list order, each as tag 10, then its length, then its bytes.
            // Unknown fields follow last, so the total byte count equals getSerializedSize.
            for (int i = 0; i < this.voteFrom_.size(); i++) {
                output.writeMessage(1, this.voteFrom_.get(i));
            }
            this.unknownFields.writeTo(output);
        }
    }

    public static Builder newBuilder(UndercoverVotedInfo prototype) {
        Object applyOneRefs = PatchProxy.applyOneRefs(prototype, null, UndercoverVotedInfo.class, "23");
        // Starts from an empty builder and appends the prototype's seats and unknown fields
        // through the typed mergeFrom.
        return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static UndercoverVotedInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(data, extensionRegistry, null, UndercoverVotedInfo.class, "10");
        return applyTwoRefs != PatchProxyResult.class ? (UndercoverVotedInfo) applyTwoRefs : PARSER.parseFrom(data, extensionRegistry);
    }

    public static UndercoverVotedInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, null, UndercoverVotedInfo.class, "18");
        return applyTwoRefs != PatchProxyResult.class ? (UndercoverVotedInfo) applyTwoRefs : GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static UndercoverVotedInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, UndercoverVotedInfo.class, "11");
        return applyOneRefs != PatchProxyResult.class ? (UndercoverVotedInfo) applyOneRefs : PARSER.parseFrom(data);
    }

    @Override
    public UndercoverVotedInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Builder toBuilder() {
        Object apply = PatchProxy.apply(null, this, UndercoverVotedInfo.class, "24");
        // DEFAULT_INSTANCE has nothing to copy, so it gets a bare Builder. Any other message is
        // merged into a new one.
        return apply != PatchProxyResult.class ? (Builder) apply : this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    public static UndercoverVotedInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(data, extensionRegistry, null, UndercoverVotedInfo.class, "12");
        return applyTwoRefs != PatchProxyResult.class ? (UndercoverVotedInfo) applyTwoRefs : PARSER.parseFrom(data, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object apply = PatchProxy.apply(null, this, UndercoverVotedInfo.class, "21");
        // Goes through newBuilder(), so the returned builder has no parent to notify of changes.
        return apply != PatchProxyResult.class ? (Builder) apply : newBuilder();
    }

    public static UndercoverVotedInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, UndercoverVotedInfo.class, "13");
        return applyOneRefs != PatchProxyResult.class ? (UndercoverVotedInfo) applyOneRefs : PARSER.parseFrom(data);
    }

    public static UndercoverVotedInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(data, extensionRegistry, null, UndercoverVotedInfo.class, "14");
        return applyTwoRefs != PatchProxyResult.class ? (UndercoverVotedInfo) applyTwoRefs : PARSER.parseFrom(data, extensionRegistry);
    }

    public static UndercoverVotedInfo parseFrom(InputStream input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, UndercoverVotedInfo.class, "15");
        return applyOneRefs != PatchProxyResult.class ? (UndercoverVotedInfo) applyOneRefs : GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static UndercoverVotedInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, null, UndercoverVotedInfo.class, "16");
        return applyTwoRefs != PatchProxyResult.class ? (UndercoverVotedInfo) applyTwoRefs : GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static UndercoverVotedInfo parseFrom(CodedInputStream input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, UndercoverVotedInfo.class, "19");
        return applyOneRefs != PatchProxyResult.class ? (UndercoverVotedInfo) applyOneRefs : GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static UndercoverVotedInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, null, UndercoverVotedInfo.class, "20");
        return applyTwoRefs != PatchProxyResult.class ? (UndercoverVotedInfo) applyTwoRefs : GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Builds UndercoverVotedInfo values. Seats live in voteFrom_ while voteFromBuilder_ is null,
     * and in voteFromBuilder_ after it is created. Every accessor checks which store is active
     * first.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements UndercoverVotedInfoOrBuilder {
        /**
         * Bit 0 set means voteFrom_ is an ArrayList owned by this builder. Clear means the list
         * may be shared with a built or merged message, so it must be copied before any change.
         */
        public int bitField0_;
        /**
         * Null until getVoteFromFieldBuilder creates it. From then on, voteFrom_ is null and all
         * seat operations go through this object.
         */
        public RepeatedFieldBuilderV3<UndercoverVoteUserSeat, com.kwai.hisense.live.proto.common.UndercoverVoteUserSeat.Builder, UndercoverVoteUserSeatOrBuilder> voteFromBuilder_;
        /**
         * Starts as the shared empty list with bit 0 clear, so the first add makes a private copy.
         */
        public List<UndercoverVoteUserSeat> voteFrom_ = Collections.emptyList();

        private Builder() {
            // Switches to field-builder mode at once only when protobuf's alwaysUseFieldBuilders
            // flag is on.
            maybeForceBuilderInitialization();
        }

        public Builder addAllVoteFrom(Iterable<? extends UndercoverVoteUserSeat> values) {
            Object applyOneRefs = PatchProxy.applyOneRefs(values, this, Builder.class, "26");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            if (this.voteFromBuilder_ == null) {
                ensureVoteFromIsMutable();
                // AbstractMessageLite.Builder.addAll rejects null elements as it adds them. Seats
                // are appended after any existing ones.
                AbstractMessageLite.Builder.addAll(values, this.voteFrom_);
                onChanged();
            } else {
                this.voteFromBuilder_.addAllMessages(values);
            }
            return this;
        }

        public Builder addVoteFrom(UndercoverVoteUserSeat value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            if (this.voteFromBuilder_ == null) {
                // Null is rejected before ensureVoteFromIsMutable, so a failed call leaves the
                // list as it was, shared or not.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureVoteFromIsMutable();
                this.voteFrom_.add(value);
                onChanged();
            } else {
                this.voteFromBuilder_.addMessage(value);
            }
            return this;
        }

        public com.kwai.hisense.live.proto.common.UndercoverVoteUserSeat.Builder addVoteFromBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "32");
            // Switches the builder into field-builder mode for good and appends a default seat. It
            // returns that seat's builder, and later edits to it appear in the next build.
            return apply != PatchProxyResult.class ? (com.kwai.hisense.live.proto.common.UndercoverVoteUserSeat.Builder) apply : (com.kwai.hisense.live.proto.common.UndercoverVoteUserSeat.Builder) getVoteFromFieldBuilder().addBuilder(UndercoverVoteUserSeat.getDefaultInstance());
        }

        public Builder clearVoteFrom() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "27");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            if (this.voteFromBuilder_ == null) {
                // Goes back to the shared empty list instead of emptying the current one, which
                // may belong to a built message. -2 has every bit set except bit 0, so the
                // ownership flag is cleared.
                this.voteFrom_ = Collections.emptyList();
                this.bitField0_ &= -2;
                onChanged();
            } else {
                this.voteFromBuilder_.clear();
            }
            return this;
        }

        /**
         * Copy-on-write step. For example, after mergeFrom adopts another message's list, bit 0 is
         * clear. The first add copies that list into a new ArrayList and sets the bit, and later
         * adds reuse the copy.
         */
        public final void ensureVoteFromIsMutable() {
            if (!PatchProxy.applyVoid(null, this, Builder.class, "16")) {
                if ((this.bitField0_ & 1) != 1) {
                    this.voteFrom_ = new ArrayList<>(this.voteFrom_);
                    this.bitField0_ |= 1;
                }
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseKlinkMsgProto.q1;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseKlinkMsgProto.q1;
        }

        @Override
        public UndercoverVoteUserSeat getVoteFrom(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "19");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (UndercoverVoteUserSeat) applyOneRefs;
                }
            }
            if (this.voteFromBuilder_ == null) {
                return this.voteFrom_.get(index);
            }
            return this.voteFromBuilder_.getMessage(index);
        }

        public com.kwai.hisense.live.proto.common.UndercoverVoteUserSeat.Builder getVoteFromBuilder(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "29");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (com.kwai.hisense.live.proto.common.UndercoverVoteUserSeat.Builder) applyOneRefs;
                }
            }
            // Forces field-builder mode. An out-of-range index fails inside
            // RepeatedFieldBuilderV3.
            return (com.kwai.hisense.live.proto.common.UndercoverVoteUserSeat.Builder) getVoteFromFieldBuilder().getBuilder(index);
        }

        public List<com.kwai.hisense.live.proto.common.UndercoverVoteUserSeat.Builder> getVoteFromBuilderList() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "34");
            return apply != PatchProxyResult.class ? (List) apply : getVoteFromFieldBuilder().getBuilderList();
        }

        @Override
        public int getVoteFromCount() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "18");
            // Counts from whichever store is active, since after the switch voteFrom_ is null.
            return apply != PatchProxyResult.class ? ((Number) apply).intValue() : this.voteFromBuilder_ == null ? this.voteFrom_.size() : this.voteFromBuilder_.getCount();
        }

        public final RepeatedFieldBuilderV3<UndercoverVoteUserSeat, com.kwai.hisense.live.proto.common.UndercoverVoteUserSeat.Builder, UndercoverVoteUserSeatOrBuilder> getVoteFromFieldBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "35");
            if (apply != PatchProxyResult.class) {
                return (RepeatedFieldBuilderV3) apply;
            }
            if (this.voteFromBuilder_ == null) {
                // Gives the field builder the current list and whether this builder owns it (bit
                // 0). The field builder then knows whether it must copy before changing the list.
                this.voteFromBuilder_ = new RepeatedFieldBuilderV3<>(this.voteFrom_, (this.bitField0_ & 1) == 1, getParentForChildren(), isClean());
                // Cleared so that no list-mode path can keep using a list that the field builder
                // now manages.
                this.voteFrom_ = null;
            }
            return this.voteFromBuilder_;
        }

        @Override
        public List<UndercoverVoteUserSeat> getVoteFromList() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "17");
            // In list mode, callers get an unmodifiable view, so they cannot change seats without
            // going through onChanged.
            return apply != PatchProxyResult.class ? (List) apply : this.voteFromBuilder_ == null ? Collections.unmodifiableList(this.voteFrom_) : this.voteFromBuilder_.getMessageList();
        }

        @Override
        public UndercoverVoteUserSeatOrBuilder getVoteFromOrBuilder(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "30");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (UndercoverVoteUserSeatOrBuilder) applyOneRefs;
                }
            }
            if (this.voteFromBuilder_ == null) {
                return this.voteFrom_.get(index);
            }
            // In builder mode this may return a live seat builder rather than a built seat.
            return this.voteFromBuilder_.getMessageOrBuilder(index);
        }

        @Override
        public List<? extends UndercoverVoteUserSeatOrBuilder> getVoteFromOrBuilderList() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "31");
            // Same split as getVoteFromList, but the elements may be seat builders when the field
            // builder is active.
            return apply != PatchProxyResult.class ? (List) apply : this.voteFromBuilder_ != null ? this.voteFromBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.voteFrom_);
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "1");
            return apply != PatchProxyResult.class ? (GeneratedMessageV3.FieldAccessorTable) apply : HisenseKlinkMsgProto.r1.ensureFieldAccessorsInitialized(UndercoverVotedInfo.class, Builder.class);
        }

        public final void maybeForceBuilderInitialization() {
            // alwaysUseFieldBuilders is a protobuf-wide static switch. When it is set, every
            // builder starts in field-builder mode.
            if (!PatchProxy.applyVoid(null, this, Builder.class, "2") && GeneratedMessageV3.alwaysUseFieldBuilders) {
                getVoteFromFieldBuilder();
            }
        }

        public Builder removeVoteFrom(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "28");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            if (this.voteFromBuilder_ == null) {
                // Even a removal copies a shared list first, so a message that shares the list
                // keeps its seats.
                ensureVoteFromIsMutable();
                this.voteFrom_.remove(index);
                onChanged();
            } else {
                this.voteFromBuilder_.remove(index);
            }
            return this;
        }

        public Builder setVoteFrom(int index, UndercoverVoteUserSeat value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(index), value, this, Builder.class, "20");
                if (applyTwoRefs != PatchProxyResult.class) {
                    return (Builder) applyTwoRefs;
                }
            }
            if (this.voteFromBuilder_ == null) {
                // Null is rejected before the list is copied or changed.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureVoteFromIsMutable();
                this.voteFrom_.set(index, value);
                onChanged();
            } else {
                this.voteFromBuilder_.setMessage(index, value);
            }
            return this;
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            return super.addRepeatedField(field, value);
        }

        @Override
        public UndercoverVotedInfo build() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "5");
            if (apply != PatchProxyResult.class) {
                return (UndercoverVotedInfo) apply;
            }
            // isInitialized for this message only records true, so build returns the buildPartial
            // result.
            UndercoverVotedInfo result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }

        @Override
        public UndercoverVotedInfo buildPartial() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "6");
            if (apply != PatchProxyResult.class) {
                return (UndercoverVotedInfo) apply;
            }
            // The new message is created first, and its voteFrom_ is set below from whichever
            // store is active.
            UndercoverVotedInfo result = new UndercoverVotedInfo(this);
            int from_bitField0_ = this.bitField0_;
            if (this.voteFromBuilder_ == null) {
                if ((from_bitField0_ & 1) == 1) {
                    // The owned list is wrapped as unmodifiable and passed to the result. Clearing
                    // bit 0 makes the builder copy before its next change, so the result never
                    // sees later edits.
                    this.voteFrom_ = Collections.unmodifiableList(this.voteFrom_);
                    this.bitField0_ &= -2;
                }
                result.voteFrom_ = this.voteFrom_;
            } else {
                // RepeatedFieldBuilderV3.build produces the list of built seats for the result.
                result.voteFrom_ = this.voteFromBuilder_.build();
            }
            // onBuilt lets the base builder track that its contents have been handed out.
            onBuilt();
            return result;
        }

        @Override
        public Builder clear() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "3");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // super.clear resets the unknown fields. The seats are reset separately below in
            // whichever store is active.
            super.clear();
            if (this.voteFromBuilder_ == null) {
                this.voteFrom_ = Collections.emptyList();
                this.bitField0_ &= -2;
            } else {
                this.voteFromBuilder_.clear();
            }
            return this;
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            Object applyOneRefs = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            return super.clearField(field);
        }

        @Override
        public UndercoverVotedInfo getDefaultInstanceForType() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "4");
            return apply != PatchProxyResult.class ? (UndercoverVotedInfo) apply : UndercoverVotedInfo.getDefaultInstance();
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            return super.setField(field, value);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyThreeRefs = PatchProxy.applyThreeRefs(field, Integer.valueOf(index), value, this, Builder.class, "11");
                if (applyThreeRefs != PatchProxyResult.class) {
                    return (Builder) applyThreeRefs;
                }
            }
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            Object applyOneRefs = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "36");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // Uses the proto3 form of setting unknown fields provided by the base builder.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        public com.kwai.hisense.live.proto.common.UndercoverVoteUserSeat.Builder addVoteFromBuilder(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "33");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (com.kwai.hisense.live.proto.common.UndercoverVoteUserSeat.Builder) applyOneRefs;
                }
            }
            // Inserts a default seat at the given position and returns its builder. Seats at that
            // index and after move up by one.
            return (com.kwai.hisense.live.proto.common.UndercoverVoteUserSeat.Builder) getVoteFromFieldBuilder().addBuilder(index, UndercoverVoteUserSeat.getDefaultInstance());
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            Object applyOneRefs = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            return super.clearOneof(oneof);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            Object applyOneRefs = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "37");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            return super.mergeUnknownFields(unknownFields);
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public Builder addVoteFrom(int index, UndercoverVoteUserSeat value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(index), value, this, Builder.class, "23");
                if (applyTwoRefs != PatchProxyResult.class) {
                    return (Builder) applyTwoRefs;
                }
            }
            if (this.voteFromBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureVoteFromIsMutable();
                this.voteFrom_.add(index, value);
                onChanged();
            } else {
                this.voteFromBuilder_.addMessage(index, value);
            }
            return this;
        }

        @Override
        public Builder clone() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "7");
            return apply != PatchProxyResult.class ? (Builder) apply : super.clone();
        }

        @Override
        public Builder mergeFrom(Message other) {
            Object applyOneRefs = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            if (other instanceof UndercoverVotedInfo) {
                return mergeFrom((UndercoverVotedInfo) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder setVoteFrom(int index, com.kwai.hisense.live.proto.common.UndercoverVoteUserSeat.Builder builderForValue) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(index), builderForValue, this, Builder.class, "21");
                if (applyTwoRefs != PatchProxyResult.class) {
                    return (Builder) applyTwoRefs;
                }
            }
            if (this.voteFromBuilder_ == null) {
                ensureVoteFromIsMutable();
                // The builder is built right away. Later changes to builderForValue do not reach
                // the stored seat.
                this.voteFrom_.set(index, builderForValue.build());
                onChanged();
            } else {
                this.voteFromBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Appends the other message's seats after the existing ones. For example, [a] merged with
         * [b, c] gives [a, b, c]. Unknown fields are merged too.
         */
        public Builder mergeFrom(UndercoverVotedInfo other) {
            Object applyOneRefs = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // Merging the default instance would add nothing, so the method returns early.
            if (other == UndercoverVotedInfo.getDefaultInstance()) {
                return this;
            }
            if (this.voteFromBuilder_ == null) {
                if (!other.voteFrom_.isEmpty()) {
                    if (this.voteFrom_.isEmpty()) {
                        // With no seats yet, the other message's list is adopted by reference. The
                        // ownership bit is cleared so the next change makes a copy.
                        this.voteFrom_ = other.voteFrom_;
                        this.bitField0_ &= -2;
                    } else {
                        ensureVoteFromIsMutable();
                        this.voteFrom_.addAll(other.voteFrom_);
                    }
                    onChanged();
                }
            } else if (!other.voteFrom_.isEmpty()) {
                if (this.voteFromBuilder_.isEmpty()) {
                    // An empty field builder is dropped and the builder falls back to list mode,
                    // so the other list can be adopted without copying.
                    this.voteFromBuilder_.dispose();
                    this.voteFromBuilder_ = null;
                    this.voteFrom_ = other.voteFrom_;
                    this.bitField0_ &= -2;
                    // The field builder is rebuilt only when the global flag requires one.
                    // Otherwise the builder stays in list mode.
                    this.voteFromBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getVoteFromFieldBuilder() : null;
                } else {
                    this.voteFromBuilder_.addAllMessages(other.voteFrom_);
                }
            }
            mergeUnknownFields(other.unknownFields);
            // onChanged is called even when the other message had no seats, because the unknown
            // fields may have changed.
            onChanged();
            return this;
        }

        public Builder addVoteFrom(com.kwai.hisense.live.proto.common.UndercoverVoteUserSeat.Builder builderForValue) {
            Object applyOneRefs = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "24");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            if (this.voteFromBuilder_ == null) {
                ensureVoteFromIsMutable();
                this.voteFrom_.add(builderForValue.build());
                onChanged();
            } else {
                this.voteFromBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        public Builder addVoteFrom(int index, com.kwai.hisense.live.proto.common.UndercoverVoteUserSeat.Builder builderForValue) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(index), builderForValue, this, Builder.class, "25");
                if (applyTwoRefs != PatchProxyResult.class) {
                    return (Builder) applyTwoRefs;
                }
            }
            if (this.voteFromBuilder_ == null) {
                ensureVoteFromIsMutable();
                this.voteFrom_.add(index, builderForValue.build());
                onChanged();
            } else {
                this.voteFromBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            UndercoverVotedInfo parsedMessage = null;
            try {
                // The whole message is parsed first and then merged, so the seats are appended
                // rather than overwriting existing ones.
                parsedMessage = UndercoverVotedInfo.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error, the seats read before the failure come from the unfinished
                // message attached to the exception.
                parsedMessage = (UndercoverVotedInfo) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // The finally block merges whatever was parsed, even on failure, and only then is
                // the unwrapped IOException rethrown.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }
    }
}
