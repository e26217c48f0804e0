/*
 * Holds a wishlist update as a protobuf message with a repeated list of gift progress entries
 * (field 1) and a 64-bit update time (field 2), and converts it to and from the wire format. Bytes
 * enter through PARSER, whose parsePartialFrom runs the private stream constructor; every static
 * parseFrom overload funnels into PARSER, while writeTo and getSerializedSize walk the same two
 * fields back out. Instances do not change after construction; edits go through the nested
 * Builder, which keeps gifts in a plain list or, once getGiftFieldBuilder runs, in a
 * RepeatedFieldBuilderV3. Most methods first ask the PatchProxy hook and return its value whenever
 * it differs from the PatchProxyResult.class sentinel.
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
import com.google.protobuf.Internal;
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

public final class WishlistUpdateMsg extends GeneratedMessageV3 implements WishlistUpdateMsgOrBuilder {
    public static final long serialVersionUID = 0L;
    public static final int GIFT_FIELD_NUMBER = 1;
    /**
     * Gift entries in wire order. After construction this holds a read-only list: the shared empty
     * list, an unmodifiable wrapper, or a list handed over by a builder. The getters return it
     * directly, without copying.
     */
    public List<WishlistGiftProgress> gift_;
    public static final int UPDATE_TIME_FIELD_NUMBER = 2;
    /**
     * Zero is the proto3 default, and writeTo and getSerializedSize leave it off the wire.
     */
    public long updateTime_;
    /**
     * -1 means not yet computed, 1 means initialized and 0 means not initialized; isInitialized
     * fills it in lazily.
     */
    public byte memoizedIsInitialized = -1;
    public int bitField0_;

    /**
     * Used by Builder.buildPartial, which then assigns gift_ and updateTime_ itself. The no-arg
     * constructor body does not run on this path, so gift_ stays null until buildPartial sets it.
     */
    private WishlistUpdateMsg(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Starts empty. The stream constructor calls this first, so a message whose bytes hold no
     * field 1 keeps the shared empty list.
     */
    public WishlistUpdateMsg() {
        this.gift_ = Collections.emptyList();
        this.updateTime_ = 0L;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until the end of input (tag 0) or an end-group tag that parseUnknownFieldProto3
     * refuses. Any tag other than the two known ones goes into the unknown field set, so it
     * survives a parse and re-serialize round trip.
     */
    private WishlistUpdateMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry fails here with NullPointerException before any byte is read.
        Objects.requireNonNull(extensionRegistry);
        // Bit 0 records that gift_ has been replaced by a private ArrayList during this parse.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                if (tag != 0) {
                    // 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited nested
                    // WishlistGiftProgress. Each occurrence appends one entry.
                    if (tag == 10) {
                        // The list is allocated only when the first gift arrives, so messages
                        // without gifts keep the shared empty list.
                        if ((mutable_bitField0_ & 1) != 1) {
                            this.gift_ = new ArrayList<>();
                            mutable_bitField0_ |= 1;
                        }
                        this.gift_.add(input.readMessage(WishlistGiftProgress.parser(), extensionRegistry));
                    } else if (tag == 16) {
                        this.updateTime_ = input.readInt64();
                    } else if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                } else {
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even an unfinished message exposes a
            // read-only gift list and a built unknown field set.
            if ((mutable_bitField0_ & 1) == 1) {
                this.gift_ = Collections.unmodifiableList(this.gift_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.wishlistUpdateMsgDescriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // The PatchProxy hook runs first. Any result other than the PatchProxyResult.class
        // sentinel is returned instead of the normal lookup, and the same pattern repeats across
        // the class.
        Object proxy = PatchProxy.apply(null, this, WishlistUpdateMsg.class, "1");
        if (proxy != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) proxy;
        }
        // Binds the descriptor's fields to this class and its Builder for reflective access.
        // ensureFieldAccessorsInitialized is called on every request.
        return HisenseKlinkMsgProto.wishlistUpdateMsgFieldAccessorTable.ensureFieldAccessorsInitialized(WishlistUpdateMsg.class, Builder.class);
    }

    @Override
    public List<WishlistGiftProgress> getGiftList() {
        return this.gift_;
    }

    /**
     * Returns the same list as getGiftList, because each stored element is itself a
     * WishlistGiftProgressOrBuilder.
     */
    @Override
    public List<? extends WishlistGiftProgressOrBuilder> getGiftOrBuilderList() {
        return this.gift_;
    }

    @Override
    public int getGiftCount() {
        Object proxy = PatchProxy.apply(null, this, WishlistUpdateMsg.class, "2");
        if (proxy != PatchProxyResult.class) {
            return ((Number) proxy).intValue();
        }
        return this.gift_.size();
    }

    @Override
    public WishlistGiftProgress getGift(int i) {
        // Overloads with a primitive argument consult the hook only when PatchProxy.isSupport
        // returns true for the class.
        if (PatchProxy.isSupport(WishlistUpdateMsg.class)) {
            Object proxy = PatchProxy.applyOneRefs(i, this, WishlistUpdateMsg.class, "3");
            if (proxy != PatchProxyResult.class) {
                return (WishlistGiftProgress) proxy;
            }
        }
        // Throws IndexOutOfBoundsException for an index outside 0 to getGiftCount() - 1.
        return this.gift_.get(i);
    }

    @Override
    public WishlistGiftProgressOrBuilder getGiftOrBuilder(int i) {
        if (PatchProxy.isSupport(WishlistUpdateMsg.class)) {
            Object proxy = PatchProxy.applyOneRefs(i, this, WishlistUpdateMsg.class, "4");
            if (proxy != PatchProxyResult.class) {
                return (WishlistGiftProgressOrBuilder) proxy;
            }
        }
        return this.gift_.get(i);
    }

    @Override
    public long getUpdateTime() {
        return this.updateTime_;
    }

    @Override
    public final boolean isInitialized() {
        // No field is checked, so the first call caches 1 and returns true. A stored 0 would make
        // it return false.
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
        // applyVoidOneRefs returns true when the hook handled the call, and then nothing is
        // written here.
        if (PatchProxy.applyVoidOneRefs(output, this, WishlistUpdateMsg.class, "5")) {
            return;
        }
        // Each gift is written as its own field-1 record in list order, which matches the repeated
        // appends in the stream constructor.
        for (int i = 0; i < this.gift_.size(); i++) {
            output.writeMessage(1, this.gift_.get(i));
        }
        long j = this.updateTime_;
        // Zero is skipped, so a message with no gifts, update time 0 and no unknown fields
        // serializes to zero bytes.
        if (j != 0) {
            output.writeInt64(2, j);
        }
        // Unknown fields kept from parsing are written after the known fields.
        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object proxy = PatchProxy.apply(null, this, WishlistUpdateMsg.class, "6");
        if (proxy != PatchProxyResult.class) {
            return ((Number) proxy).intValue();
        }
        // A memoizedSize of -1 means the size has not been computed yet. Once computed, the size
        // is reused, which relies on the message's fields never changing after construction.
        int size = this.memoizedSize;
        int size2 = size;
        if (size != -1) {
            return size2;
        }
        int size3 = 0;
        // Worked example: one gift whose own encoding is 5 bytes costs 1 tag byte + 1 length byte
        // + 5 = 7 bytes. An updateTime_ of 1 adds 1 tag byte + 1 value byte = 2. That gives 9
        // bytes before unknown fields.
        for (int i = 0; i < this.gift_.size(); i++) {
            size3 += CodedOutputStream.computeMessageSize(1, this.gift_.get(i));
        }
        int i2 = size3;
        long j = this.updateTime_;
        if (j != 0) {
            i2 += CodedOutputStream.computeInt64Size(2, j);
        }
        int size4 = i2 + this.unknownFields.getSerializedSize();
        this.memoizedSize = size4;
        return size4;
    }

    @Override
    public boolean equals(Object obj) {
        Boolean valueOf;
        Object proxy = PatchProxy.applyOneRefs(obj, this, WishlistUpdateMsg.class, "7");
        if (proxy != PatchProxyResult.class) {
            return (Boolean) proxy;
        }
        if (obj == this) {
            return true;
        }
        // Any other type is left to the reflective comparison in the superclass.
        if (!(obj instanceof WishlistUpdateMsg)) {
            return super.equals(obj);
        }
        WishlistUpdateMsg other = (WishlistUpdateMsg) obj;
        // Two messages are equal only when their gift lists match element by element in order,
        // their update times match and their unknown fields match.
        if ((!getGiftList().equals(other.getGiftList()) || getUpdateTime() != other.getUpdateTime()) || !this.unknownFields.equals(other.unknownFields)) {
            valueOf = false;
        } else {
            valueOf = true;
        }
        return valueOf;
    }

    @Override
    public int hashCode() {
        Object proxy = PatchProxy.apply(null, this, WishlistUpdateMsg.class, "8");
        if (proxy != PatchProxyResult.class) {
            return ((Number) proxy).intValue();
        }
        // 0 marks the hash as not computed, so a hash that happens to be 0 is recomputed on each
        // call.
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        // Starts from the descriptor hash and mixes in each field as (hash * 37 + field number) *
        // 53 + value hash. It then multiplies by 29 and adds the unknown fields' hash. The gift
        // list contributes only when non-empty, while the update time always does.
        int hash = 779 + getDescriptor().hashCode();
        if (getGiftCount() > 0) {
            hash = (((hash * 37) + 1) * 53) + getGiftList().hashCode();
        }
        int hashLong = (((((((hash * 37) + 2) * 53) + Internal.hashLong(getUpdateTime())) * 29) + this.unknownFields.hashCode()));
        this.memoizedHashCode = hashLong;
        return hashLong;
    }

    public static WishlistUpdateMsg parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        Object proxy = PatchProxy.applyOneRefs(byteBuffer, null, WishlistUpdateMsg.class, "9");
        if (proxy != PatchProxyResult.class) {
            return (WishlistUpdateMsg) proxy;
        }
        // This and the other byte-level overloads delegate to PARSER. PARSER builds through the
        // stream constructor and fails with InvalidProtocolBufferException on malformed input.
        return PARSER.parseFrom(byteBuffer);
    }

    public static WishlistUpdateMsg parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object proxy = PatchProxy.applyTwoRefs(byteBuffer, extensionRegistry, null, WishlistUpdateMsg.class, "10");
        if (proxy != PatchProxyResult.class) {
            return (WishlistUpdateMsg) proxy;
        }
        return PARSER.parseFrom(byteBuffer, extensionRegistry);
    }

    public static WishlistUpdateMsg parseFrom(ByteString data) throws InvalidProtocolBufferException {
        Object proxy = PatchProxy.applyOneRefs(data, null, WishlistUpdateMsg.class, "11");
        if (proxy != PatchProxyResult.class) {
            return (WishlistUpdateMsg) proxy;
        }
        return PARSER.parseFrom(data);
    }

    public static WishlistUpdateMsg parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object proxy = PatchProxy.applyTwoRefs(data, extensionRegistry, null, WishlistUpdateMsg.class, "12");
        if (proxy != PatchProxyResult.class) {
            return (WishlistUpdateMsg) proxy;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static WishlistUpdateMsg parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        Object proxy = PatchProxy.applyOneRefs(bArr, null, WishlistUpdateMsg.class, "13");
        if (proxy != PatchProxyResult.class) {
            return (WishlistUpdateMsg) proxy;
        }
        return PARSER.parseFrom(bArr);
    }

    public static WishlistUpdateMsg parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object proxy = PatchProxy.applyTwoRefs(bArr, extensionRegistry, null, WishlistUpdateMsg.class, "14");
        if (proxy != PatchProxyResult.class) {
            return (WishlistUpdateMsg) proxy;
        }
        return PARSER.parseFrom(bArr, extensionRegistry);
    }

    public static WishlistUpdateMsg parseFrom(InputStream input) throws IOException {
        Object proxy = PatchProxy.applyOneRefs(input, null, WishlistUpdateMsg.class, "15");
        if (proxy != PatchProxyResult.class) {
            return (WishlistUpdateMsg) proxy;
        }
        // The InputStream and CodedInputStream overloads go through parseWithIOException, which
        // rethrows an underlying IOException instead of the protobuf wrapper.
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static WishlistUpdateMsg parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, null, WishlistUpdateMsg.class, "16");
        if (proxy != PatchProxyResult.class) {
            return (WishlistUpdateMsg) proxy;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static WishlistUpdateMsg parseDelimitedFrom(InputStream input) throws IOException {
        Object proxy = PatchProxy.applyOneRefs(input, null, WishlistUpdateMsg.class, "17");
        if (proxy != PatchProxyResult.class) {
            return (WishlistUpdateMsg) proxy;
        }
        // Reads a varint length prefix first and parses only that many bytes, so several messages
        // can be read one after another from one stream. It returns null when the stream is
        // already at its end.
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static WishlistUpdateMsg parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, null, WishlistUpdateMsg.class, "18");
        if (proxy != PatchProxyResult.class) {
            return (WishlistUpdateMsg) proxy;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static WishlistUpdateMsg parseFrom(CodedInputStream input) throws IOException {
        Object proxy = PatchProxy.applyOneRefs(input, null, WishlistUpdateMsg.class, "19");
        if (proxy != PatchProxyResult.class) {
            return (WishlistUpdateMsg) proxy;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static WishlistUpdateMsg parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, null, WishlistUpdateMsg.class, "20");
        if (proxy != PatchProxyResult.class) {
            return (WishlistUpdateMsg) proxy;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object proxy = PatchProxy.apply(null, this, WishlistUpdateMsg.class, "21");
        if (proxy != PatchProxyResult.class) {
            return (Builder) proxy;
        }
        // Same as the static newBuilder; the instance it is called on is not copied.
        return newBuilder();
    }

    public static Builder newBuilder() {
        Object proxy = PatchProxy.apply(null, null, WishlistUpdateMsg.class, "22");
        if (proxy != PatchProxyResult.class) {
            return (Builder) proxy;
        }
        // Goes through toBuilder on the default instance, which yields a fresh empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(WishlistUpdateMsg prototype) {
        Object proxy = PatchProxy.applyOneRefs(prototype, null, WishlistUpdateMsg.class, "23");
        if (proxy != PatchProxyResult.class) {
            return (Builder) proxy;
        }
        // Starts empty and copies prototype through mergeFrom, so the proto3 merge rules below
        // apply to it.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object proxy = PatchProxy.apply(null, this, WishlistUpdateMsg.class, "24");
        if (proxy != PatchProxyResult.class) {
            return (Builder) proxy;
        }
        // The default instance has nothing to copy, so it skips mergeFrom.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        Object proxy = PatchProxy.applyOneRefs(parent, this, WishlistUpdateMsg.class, "25");
        if (proxy != PatchProxyResult.class) {
            return (Builder) proxy;
        }
        // A builder created with a parent reports its changes to that parent, which is how nested
        // message builders stay linked.
        return new Builder(parent);
    }

    /**
     * Shared empty message with no gifts and update time 0. mergeFrom treats it as a no-op,
     * identified by identity.
     */
    public static final WishlistUpdateMsg DEFAULT_INSTANCE = new WishlistUpdateMsg();

    public static WishlistUpdateMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public WishlistUpdateMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Mutable counterpart that holds gifts in one of two forms. While giftBuilder_ is null they
     * live in gift_ plus bit 0 of bitField0_; after getGiftFieldBuilder nulls gift_, they live in
     * giftBuilder_ alone. Each gift accessor either branches on giftBuilder_ or first switches to
     * it through getGiftFieldBuilder.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements WishlistUpdateMsgOrBuilder {
        /**
         * Bit 0 set means gift_ is an ArrayList owned by this builder that may be modified in
         * place. Bit 0 clear means the list may be shared and must be copied before any edit.
         */
        public int bitField0_;
        public RepeatedFieldBuilderV3<WishlistGiftProgress, WishlistGiftProgress.Builder, WishlistGiftProgressOrBuilder> giftBuilder_;
        /**
         * Starts as the shared empty list and becomes null once giftBuilder_ takes over.
         */
        public List<WishlistGiftProgress> gift_ = Collections.emptyList();
        public long updateTime_;

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseKlinkMsgProto.wishlistUpdateMsgDescriptor;
        }

        /**
         * No field is checked, so any builder state counts as complete.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "1");
            if (proxy != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) proxy;
            }
            return HisenseKlinkMsgProto.wishlistUpdateMsgFieldAccessorTable.ensureFieldAccessorsInitialized(WishlistUpdateMsg.class, Builder.class);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        /**
         * When the library's alwaysUseFieldBuilders flag is on, this moves gift storage to the
         * field builder right away instead of on first need.
         */
        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            if (WishlistUpdateMsg.alwaysUseFieldBuilders) {
                getGiftFieldBuilder();
            }
        }

        @Override
        public Builder clear() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "3");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            // Resets whichever gift form is live. In plain-list form, bit 0 is cleared (& -2 keeps
            // every bit except bit 0) because the empty list is shared.
            super.clear();
            RepeatedFieldBuilderV3<WishlistGiftProgress, WishlistGiftProgress.Builder, WishlistGiftProgressOrBuilder> repeatedFieldBuilderV3 = this.giftBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                this.gift_ = Collections.emptyList();
                this.bitField0_ &= -2;
            } else {
                repeatedFieldBuilderV3.clear();
            }
            this.updateTime_ = 0;
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseKlinkMsgProto.wishlistUpdateMsgDescriptor;
        }

        @Override
        public WishlistUpdateMsg getDefaultInstanceForType() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "4");
            if (proxy != PatchProxyResult.class) {
                return (WishlistUpdateMsg) proxy;
            }
            return WishlistUpdateMsg.getDefaultInstance();
        }

        @Override
        public WishlistUpdateMsg build() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "5");
            if (proxy != PatchProxyResult.class) {
                return (WishlistUpdateMsg) proxy;
            }
            // Builds through buildPartial, then checks isInitialized and throws
            // UninitializedMessageException if it reports false.
            WishlistUpdateMsg result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }

        @Override
        public WishlistUpdateMsg buildPartial() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "6");
            if (proxy != PatchProxyResult.class) {
                return (WishlistUpdateMsg) proxy;
            }
            // The new message takes the builder's list rather than a copy.
            WishlistUpdateMsg result = new WishlistUpdateMsg(this);
            int from_bitField0_ = this.bitField0_;
            RepeatedFieldBuilderV3<WishlistGiftProgress, WishlistGiftProgress.Builder, WishlistGiftProgressOrBuilder> repeatedFieldBuilderV3 = this.giftBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                // In plain-list form, an owned list is wrapped read-only and bit 0 is cleared. The
                // message and the builder then share the list, and the builder's next change
                // copies it first through ensureGiftIsMutable.
                if ((from_bitField0_ & 1) == 1) {
                    this.gift_ = Collections.unmodifiableList(this.gift_);
                    this.bitField0_ &= -2;
                }
                result.gift_ = this.gift_;
            } else {
                // In field-builder form, the field builder produces the message's list.
                result.gift_ = repeatedFieldBuilderV3.build();
            }
            result.updateTime_ = this.updateTime_;
            result.bitField0_ = 0;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "7");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            return super.clone();
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            Object proxy = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            // This and the other reflective setters defer to the superclass, which works through
            // the accessor table from internalGetFieldAccessorTable.
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            Object proxy = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            Object proxy = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
                if (proxy != PatchProxyResult.class) {
                    return (Builder) proxy;
                }
            }
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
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
            // A message of the same type takes the typed path below. Other messages merge field by
            // field through the reflective superclass code.
            if (other instanceof WishlistUpdateMsg) {
                return mergeFrom((WishlistUpdateMsg) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(WishlistUpdateMsg other) {
            Object proxy = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            // Merging the default instance changes nothing, so the method returns without calling
            // onChanged.
            if (other == WishlistUpdateMsg.getDefaultInstance()) {
                return this;
            }
            if (this.giftBuilder_ == null) {
                if (!other.gift_.isEmpty()) {
                    // When this builder has no gifts, it adopts other's read-only list and clears
                    // bit 0, deferring any copy until the next edit. Otherwise it copies its own
                    // list if needed and appends other's gifts, so [a] merged with [b, c] becomes
                    // [a, b, c].
                    if (this.gift_.isEmpty()) {
                        this.gift_ = other.gift_;
                        this.bitField0_ &= -2;
                    } else {
                        ensureGiftIsMutable();
                        this.gift_.addAll(other.gift_);
                    }
                    onChanged();
                }
            } else if (!other.gift_.isEmpty()) {
                // An empty field builder is disposed so that other's list can be adopted without
                // copying. A new field builder is created at once only when alwaysUseFieldBuilders
                // is on; otherwise the builder falls back to plain-list form.
                if (this.giftBuilder_.isEmpty()) {
                    this.giftBuilder_.dispose();
                    RepeatedFieldBuilderV3<WishlistGiftProgress, WishlistGiftProgress.Builder, WishlistGiftProgressOrBuilder> repeatedFieldBuilderV3 = null;
                    this.giftBuilder_ = null;
                    this.gift_ = other.gift_;
                    this.bitField0_ &= -2;
                    if (WishlistUpdateMsg.alwaysUseFieldBuilders) {
                        repeatedFieldBuilderV3 = getGiftFieldBuilder();
                    }
                    this.giftBuilder_ = repeatedFieldBuilderV3;
                } else {
                    this.giftBuilder_.addAllMessages(other.gift_);
                }
            }
            // Proto3 merge rule: a nonzero update time overwrites the current one and zero leaves
            // it alone. For example, 5 merged with 0 stays 5, and 5 merged with 7 becomes 7.
            if (other.getUpdateTime() != 0) {
                setUpdateTime(other.getUpdateTime());
            }
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            WishlistUpdateMsg parsedMessage = null;
            try {
                parsedMessage = WishlistUpdateMsg.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // keep whatever was read before the failure
                parsedMessage = (WishlistUpdateMsg) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when the protobuf
                // exception only wraps one, and otherwise rethrows the exception itself.
                throw e.unwrapIOException();
            } finally {
                // Because the merge runs in finally, the fields read so far are already in this
                // builder when the exception reaches the caller. parsedMessage stays null only if
                // no unfinished message was attached.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Copy-on-write: the first edit after adopting or sharing a list copies it into a new
         * ArrayList and sets bit 0. Later edits reuse that copy.
         */
        public final void ensureGiftIsMutable() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "16")) {
                return;
            }
            if ((this.bitField0_ & 1) != 1) {
                this.gift_ = new ArrayList<>(this.gift_);
                this.bitField0_ |= 1;
            }
        }

        @Override
        public List<WishlistGiftProgress> getGiftList() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "17");
            if (proxy != PatchProxyResult.class) {
                return (List) proxy;
            }
            RepeatedFieldBuilderV3<WishlistGiftProgress, WishlistGiftProgress.Builder, WishlistGiftProgressOrBuilder> repeatedFieldBuilderV3 = this.giftBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                // Returns a read-only view, so callers cannot bypass ensureGiftIsMutable and
                // change a list the builder may share with a built message.
                return Collections.unmodifiableList(this.gift_);
            }
            return repeatedFieldBuilderV3.getMessageList();
        }

        @Override
        public int getGiftCount() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "18");
            if (proxy != PatchProxyResult.class) {
                return ((Number) proxy).intValue();
            }
            RepeatedFieldBuilderV3<WishlistGiftProgress, WishlistGiftProgress.Builder, WishlistGiftProgressOrBuilder> repeatedFieldBuilderV3 = this.giftBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                // Counts from whichever gift form is live.
                return this.gift_.size();
            }
            return repeatedFieldBuilderV3.getCount();
        }

        @Override
        public WishlistGiftProgress getGift(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyOneRefs(index, this, Builder.class, "19");
                if (proxy != PatchProxyResult.class) {
                    return (WishlistGiftProgress) proxy;
                }
            }
            RepeatedFieldBuilderV3<WishlistGiftProgress, WishlistGiftProgress.Builder, WishlistGiftProgressOrBuilder> repeatedFieldBuilderV3 = this.giftBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return this.gift_.get(index);
            }
            return repeatedFieldBuilderV3.getMessage(index);
        }

        public Builder setGift(int index, WishlistGiftProgress value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "20");
                if (proxy != PatchProxyResult.class) {
                    return (Builder) proxy;
                }
            }
            RepeatedFieldBuilderV3<WishlistGiftProgress, WishlistGiftProgress.Builder, WishlistGiftProgressOrBuilder> repeatedFieldBuilderV3 = this.giftBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                // Null is rejected with NullPointerException before the list is touched.
                Objects.requireNonNull(value);
                ensureGiftIsMutable();
                // The index must lie in 0 to getGiftCount() - 1, or List.set throws
                // IndexOutOfBoundsException.
                this.gift_.set(index, value);
                onChanged();
            } else {
                repeatedFieldBuilderV3.setMessage(index, value);
            }
            return this;
        }

        public Builder setGift(int index, WishlistGiftProgress.Builder builderForValue) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "21");
                if (proxy != PatchProxyResult.class) {
                    return (Builder) proxy;
                }
            }
            RepeatedFieldBuilderV3<WishlistGiftProgress, WishlistGiftProgress.Builder, WishlistGiftProgressOrBuilder> repeatedFieldBuilderV3 = this.giftBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureGiftIsMutable();
                // The nested builder is built at call time, so later changes to builderForValue do
                // not reach this list.
                this.gift_.set(index, builderForValue.build());
                onChanged();
            } else {
                repeatedFieldBuilderV3.setMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Appends at the end. The indexed overload below inserts instead, shifting later entries
         * right, and accepts an index from 0 to getGiftCount().
         */
        public Builder addGift(WishlistGiftProgress value) {
            Object proxy = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            RepeatedFieldBuilderV3<WishlistGiftProgress, WishlistGiftProgress.Builder, WishlistGiftProgressOrBuilder> repeatedFieldBuilderV3 = this.giftBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                Objects.requireNonNull(value);
                ensureGiftIsMutable();
                this.gift_.add(value);
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(value);
            }
            return this;
        }

        public Builder addGift(int index, WishlistGiftProgress value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "23");
                if (proxy != PatchProxyResult.class) {
                    return (Builder) proxy;
                }
            }
            RepeatedFieldBuilderV3<WishlistGiftProgress, WishlistGiftProgress.Builder, WishlistGiftProgressOrBuilder> repeatedFieldBuilderV3 = this.giftBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                Objects.requireNonNull(value);
                ensureGiftIsMutable();
                this.gift_.add(index, value);
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(index, value);
            }
            return this;
        }

        public Builder addGift(WishlistGiftProgress.Builder builderForValue) {
            Object proxy = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "24");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            RepeatedFieldBuilderV3<WishlistGiftProgress, WishlistGiftProgress.Builder, WishlistGiftProgressOrBuilder> repeatedFieldBuilderV3 = this.giftBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureGiftIsMutable();
                this.gift_.add(builderForValue.build());
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(builderForValue.build());
            }
            return this;
        }

        public Builder addGift(int index, WishlistGiftProgress.Builder builderForValue) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "25");
                if (proxy != PatchProxyResult.class) {
                    return (Builder) proxy;
                }
            }
            RepeatedFieldBuilderV3<WishlistGiftProgress, WishlistGiftProgress.Builder, WishlistGiftProgressOrBuilder> repeatedFieldBuilderV3 = this.giftBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureGiftIsMutable();
                this.gift_.add(index, builderForValue.build());
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(index, builderForValue.build());
            }
            return this;
        }

        public Builder addAllGift(Iterable<? extends WishlistGiftProgress> values) {
            Object proxy = PatchProxy.applyOneRefs(values, this, Builder.class, "26");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            RepeatedFieldBuilderV3<WishlistGiftProgress, WishlistGiftProgress.Builder, WishlistGiftProgressOrBuilder> repeatedFieldBuilderV3 = this.giftBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureGiftIsMutable();
                // Appends every element of values after the current gifts, in iteration order.
                AbstractMessageLite.Builder.addAll(values, this.gift_);
                onChanged();
            } else {
                repeatedFieldBuilderV3.addAllMessages(values);
            }
            return this;
        }

        public Builder clearGift() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "27");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            RepeatedFieldBuilderV3<WishlistGiftProgress, WishlistGiftProgress.Builder, WishlistGiftProgressOrBuilder> repeatedFieldBuilderV3 = this.giftBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                // Resets to the shared empty list rather than clearing in place, because the old
                // list may be shared with a built message.
                this.gift_ = Collections.emptyList();
                this.bitField0_ &= -2;
                onChanged();
            } else {
                repeatedFieldBuilderV3.clear();
            }
            return this;
        }

        public Builder removeGift(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyOneRefs(index, this, Builder.class, "28");
                if (proxy != PatchProxyResult.class) {
                    return (Builder) proxy;
                }
            }
            RepeatedFieldBuilderV3<WishlistGiftProgress, WishlistGiftProgress.Builder, WishlistGiftProgressOrBuilder> repeatedFieldBuilderV3 = this.giftBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureGiftIsMutable();
                // Later entries shift left by one; for example, removing index 0 from [a, b, c]
                // leaves [b, c].
                this.gift_.remove(index);
                onChanged();
            } else {
                repeatedFieldBuilderV3.remove(index);
            }
            return this;
        }

        public WishlistGiftProgress.Builder getGiftBuilder(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyOneRefs(index, this, Builder.class, "29");
                if (proxy != PatchProxyResult.class) {
                    return (WishlistGiftProgress.Builder) proxy;
                }
            }
            // Switches the builder to field-builder form. Only mergeFrom, when the field builder
            // is empty, can return it to plain-list form.
            return getGiftFieldBuilder().getBuilder(index);
        }

        @Override
        public WishlistGiftProgressOrBuilder getGiftOrBuilder(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyOneRefs(index, this, Builder.class, "30");
                if (proxy != PatchProxyResult.class) {
                    return (WishlistGiftProgressOrBuilder) proxy;
                }
            }
            RepeatedFieldBuilderV3<WishlistGiftProgress, WishlistGiftProgress.Builder, WishlistGiftProgressOrBuilder> repeatedFieldBuilderV3 = this.giftBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return this.gift_.get(index);
            }
            return repeatedFieldBuilderV3.getMessageOrBuilder(index);
        }

        @Override
        public List<? extends WishlistGiftProgressOrBuilder> getGiftOrBuilderList() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "31");
            if (proxy != PatchProxyResult.class) {
                return (List) proxy;
            }
            RepeatedFieldBuilderV3<WishlistGiftProgress, WishlistGiftProgress.Builder, WishlistGiftProgressOrBuilder> repeatedFieldBuilderV3 = this.giftBuilder_;
            if (repeatedFieldBuilderV3 != null) {
                return repeatedFieldBuilderV3.getMessageOrBuilderList();
            }
            return Collections.unmodifiableList(this.gift_);
        }

        public WishlistGiftProgress.Builder addGiftBuilder() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "32");
            if (proxy != PatchProxyResult.class) {
                return (WishlistGiftProgress.Builder) proxy;
            }
            // Appends a builder seeded from the default WishlistGiftProgress. Edits to the
            // returned builder appear in the gift list of the next built message.
            return getGiftFieldBuilder().addBuilder(WishlistGiftProgress.getDefaultInstance());
        }

        public WishlistGiftProgress.Builder addGiftBuilder(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyOneRefs(index, this, Builder.class, "33");
                if (proxy != PatchProxyResult.class) {
                    return (WishlistGiftProgress.Builder) proxy;
                }
            }
            return getGiftFieldBuilder().addBuilder(index, WishlistGiftProgress.getDefaultInstance());
        }

        public List<WishlistGiftProgress.Builder> getGiftBuilderList() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "34");
            if (proxy != PatchProxyResult.class) {
                return (List) proxy;
            }
            // Returns editable builders for the gifts in list order, after switching to
            // field-builder form.
            return getGiftFieldBuilder().getBuilderList();
        }

        public final RepeatedFieldBuilderV3<WishlistGiftProgress, WishlistGiftProgress.Builder, WishlistGiftProgressOrBuilder> getGiftFieldBuilder() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "35");
            if (proxy != PatchProxyResult.class) {
                return (RepeatedFieldBuilderV3) proxy;
            }
            if (this.giftBuilder_ == null) {
                // Hands the current list to the field builder, along with whether it may modify
                // that list in place (bit 0). From here on, only giftBuilder_ holds the gifts.
                RepeatedFieldBuilderV3<WishlistGiftProgress, WishlistGiftProgress.Builder, WishlistGiftProgressOrBuilder> repeatedFieldBuilderV3 = new RepeatedFieldBuilderV3<>(this.gift_, (this.bitField0_ & 1) == 1, getParentForChildren(), isClean());
                this.giftBuilder_ = repeatedFieldBuilderV3;
                this.gift_ = null;
            }
            return this.giftBuilder_;
        }

        @Override
        public long getUpdateTime() {
            return this.updateTime_;
        }

        /**
         * Any long is stored, including 0, which writeTo then leaves off the wire.
         */
        public Builder setUpdateTime(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyOneRefs(value, this, Builder.class, "36");
                if (proxy != PatchProxyResult.class) {
                    return (Builder) proxy;
                }
            }
            this.updateTime_ = value;
            onChanged();
            return this;
        }

        public Builder clearUpdateTime() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "37");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            // Returns to the proto3 default of 0, which is not serialized.
            this.updateTime_ = 0;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            Object proxy = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "38");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            // Uses the superclass's proto3 variant for replacing unknown fields.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            Object proxy = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "39");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Single parser instance. parsePartialFrom builds through the private stream constructor, and
     * AbstractParser's parseFrom methods add the initialization check on top.
     */
    public static final Parser<WishlistUpdateMsg> PARSER = new AbstractParser<WishlistUpdateMsg>() {
        @Override
        public WishlistUpdateMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // getClass() here is the anonymous parser class, so the hook is keyed on that class
            // rather than on WishlistUpdateMsg.
            Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (proxy != PatchProxyResult.class) {
                return (WishlistUpdateMsg) proxy;
            }
            return new WishlistUpdateMsg(input, extensionRegistry);
        }
    };

    public static Parser<WishlistUpdateMsg> parser() {
        return PARSER;
    }

    @Override
    public Parser<WishlistUpdateMsg> getParserForType() {
        return PARSER;
    }
}
