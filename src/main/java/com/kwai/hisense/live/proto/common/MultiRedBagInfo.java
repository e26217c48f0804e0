/*
 * Holds a protocol buffer message with three fields: a repeated list of RedBagInfo entries (field
 * 1), one optional RedBagInfo (field 2) and an int32 count (field 3). Bytes come in through the
 * static parseFrom and parseDelimitedFrom overloads. These hand off to PARSER and then to the
 * private stream constructor. Messages go out through writeTo, with their length worked out
 * beforehand by getSerializedSize. Built messages are read-only, while the nested Builder holds
 * mutable state, produces messages through buildPartial, and copies its list before editing it
 * once that list has been handed to a message. Nearly every method first offers the call to
 * PatchProxy and returns the patch's result whenever it is anything but the PatchProxyResult.class
 * sentinel.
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
import com.google.protobuf.SingleFieldBuilderV3;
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

public final class MultiRedBagInfo extends GeneratedMessageV3 implements MultiRedBagInfoOrBuilder {
    /**
     * Field numbers on the wire; combined with the wire type as (number << 3) | type, they give
     * the tags 18, 10 and 24 matched in the parsing constructor.
     */
    public static final int CURRENT_BAG_INFO_FIELD_NUMBER = 2;
    public static final int OPENED_BAG_INFOS_FIELD_NUMBER = 1;
    public static final int RUNNING_BAG_CNT_FIELD_NUMBER = 3;
    public static final long serialVersionUID = 0;
    /**
     * Only ever reset to 0 by buildPartial; on the message side, presence of the current bag is
     * tracked by currentBagInfo_ being non-null rather than by bits.
     */
    public int bitField0_;
    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true and 0 means false; both
     * instance constructors start it at -1.
     */
    public byte memoizedIsInitialized;
    /**
     * Empty list from the no-arg constructor; after parsing, an unmodifiable list when any field-1
     * entry was read; after buildPartial, whatever list the builder handed over.
     */
    public List<RedBagInfo> openedBagInfos_;
    /**
     * Zero means absent: writeTo and getSerializedSize skip it, and Builder.mergeFrom will not
     * copy a zero over an existing count.
     */
    public int runningBagCnt_;
    /**
     * Null means absent; getters substitute RedBagInfo.getDefaultInstance(), so only
     * hasCurrentBagInfo tells an unset value from an explicitly set default one.
     */
    public RedBagInfo currentBagInfo_;
    /**
     * Shared empty message; toBuilder and Builder.mergeFrom test identity against it to skip
     * needless work.
     */
    public static final MultiRedBagInfo DEFAULT_INSTANCE = new MultiRedBagInfo();
    /**
     * Stateless parser behind every parseFrom overload and Builder.mergeFrom(CodedInputStream);
     * each call builds a fresh message through the private stream constructor.
     */
    public static final Parser<MultiRedBagInfo> PARSER = new AbstractParser<MultiRedBagInfo>() {
        @Override
        public MultiRedBagInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // getClass() is this anonymous parser class, the key under which patches are looked up
            Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            // PatchProxyResult.class is the sentinel meaning no patch handled the call; anything
            // else is taken as the result, and this same check guards most methods below.
            if (applyTwoRefs != PatchProxyResult.class) {
                return (MultiRedBagInfo) applyTwoRefs;
            }
            return new MultiRedBagInfo(input, extensionRegistry);
        }
    };

    public static MultiRedBagInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The descriptor comes from the outer file class and backs reflection through the field
     * accessor table.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.multiRedBagInfoDescriptor;
    }

    /**
     * Starts from the default instance, for which toBuilder returns a fresh Builder without
     * merging anything.
     */
    public static Builder newBuilder() {
        Object apply = PatchProxy.apply(null, null, MultiRedBagInfo.class, "24");
        if (apply != PatchProxyResult.class) {
            return (Builder) apply;
        }
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * be read back to back from one stream.
     */
    public static MultiRedBagInfo parseDelimitedFrom(InputStream input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, MultiRedBagInfo.class, "19");
        if (applyOneRefs != PatchProxyResult.class) {
            return (MultiRedBagInfo) applyOneRefs;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    /**
     * Parses the buffer's remaining bytes as one message; malformed input throws
     * InvalidProtocolBufferException.
     */
    public static MultiRedBagInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, MultiRedBagInfo.class, "11");
        if (applyOneRefs != PatchProxyResult.class) {
            return (MultiRedBagInfo) applyOneRefs;
        }
        return PARSER.parseFrom(data);
    }

    public static Parser<MultiRedBagInfo> parser() {
        return PARSER;
    }

    @Override
    public boolean equals(Object obj) {
        Object applyOneRefs = PatchProxy.applyOneRefs(obj, this, MultiRedBagInfo.class, "9");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        // Identity shortcut before any field comparison.
        if (obj == this) {
            return true;
        }
        // Objects of other types fall back to the base class comparison rather than returning
        // false outright.
        if (!(obj instanceof MultiRedBagInfo)) {
            return super.equals(obj);
        }
        MultiRedBagInfo multiRedBagInfo = (MultiRedBagInfo) obj;
        // Lists compare element by element in order, so the same entries in a different order are
        // unequal; presence of the current bag must match before its contents are compared.
        boolean z11 = getOpenedBagInfosList().equals(multiRedBagInfo.getOpenedBagInfosList()) && hasCurrentBagInfo() == multiRedBagInfo.hasCurrentBagInfo();
        if (hasCurrentBagInfo()) {
            z11 = z11 && getCurrentBagInfo().equals(multiRedBagInfo.getCurrentBagInfo());
        }
        // Unknown fields take part, so two messages with equal known fields but different
        // unrecognised wire data are unequal.
        return (z11 && getRunningBagCnt() == multiRedBagInfo.getRunningBagCnt()) && this.unknownFields.equals(multiRedBagInfo.unknownFields);
    }

    @Override
    public RedBagInfo getCurrentBagInfo() {
        Object apply = PatchProxy.apply(null, this, MultiRedBagInfo.class, "5");
        if (apply != PatchProxyResult.class) {
            return (RedBagInfo) apply;
        }
        RedBagInfo redBagInfo = this.currentBagInfo_;
        // Never returns null: an absent value reads as the default instance, so use
        // hasCurrentBagInfo to tell the two apart.
        return redBagInfo == null ? RedBagInfo.getDefaultInstance() : redBagInfo;
    }

    @Override
    public RedBagInfoOrBuilder getCurrentBagInfoOrBuilder() {
        Object apply = PatchProxy.apply(null, this, MultiRedBagInfo.class, "6");
        if (apply != PatchProxyResult.class) {
            return (RedBagInfoOrBuilder) apply;
        }
        // The message is itself a read-only view, so it serves as its own OrBuilder.
        return getCurrentBagInfo();
    }

    @Override
    public MultiRedBagInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public RedBagInfo getOpenedBagInfos(int index) {
        // The isSupport check runs first, so the int index is boxed for the patch call only when
        // patching is supported for this class.
        if (PatchProxy.isSupport(MultiRedBagInfo.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(index, this, MultiRedBagInfo.class, "3");
            if (applyOneRefs != PatchProxyResult.class) {
                return (RedBagInfo) applyOneRefs;
            }
        }
        // Throws IndexOutOfBoundsException for an index below 0 or at or above
        // getOpenedBagInfosCount().
        return this.openedBagInfos_.get(index);
    }

    @Override
    public int getOpenedBagInfosCount() {
        Object apply = PatchProxy.apply(null, this, MultiRedBagInfo.class, "2");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        return this.openedBagInfos_.size();
    }

    @Override
    public List<RedBagInfo> getOpenedBagInfosList() {
        // Returns the stored list itself, not a copy or a new wrapper.
        return this.openedBagInfos_;
    }

    @Override
    public RedBagInfoOrBuilder getOpenedBagInfosOrBuilder(int index) {
        if (PatchProxy.isSupport(MultiRedBagInfo.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(index, this, MultiRedBagInfo.class, "4");
            if (applyOneRefs != PatchProxyResult.class) {
                return (RedBagInfoOrBuilder) applyOneRefs;
            }
        }
        return this.openedBagInfos_.get(index);
    }

    @Override
    public List<? extends RedBagInfoOrBuilder> getOpenedBagInfosOrBuilderList() {
        return this.openedBagInfos_;
    }

    @Override
    public Parser<MultiRedBagInfo> getParserForType() {
        return PARSER;
    }

    @Override
    public int getRunningBagCnt() {
        return this.runningBagCnt_;
    }

    @Override
    public int getSerializedSize() {
        Object apply = PatchProxy.apply(null, this, MultiRedBagInfo.class, "8");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // memoizedSize holds -1 until first computed; the fields do not change after construction,
        // so the stored value is reused by later calls.
        int i11 = this.memoizedSize;
        if (i11 != -1) {
            return i11;
        }
        int i12 = 0;
        // Each entry costs its own tag, a length prefix and its body; an empty list adds nothing.
        for (int i13 = 0; i13 < this.openedBagInfos_.size(); i13++) {
            i12 += CodedOutputStream.computeMessageSize(1, this.openedBagInfos_.get(i13));
        }
        if (this.currentBagInfo_ != null) {
            i12 += CodedOutputStream.computeMessageSize(2, getCurrentBagInfo());
        }
        // Example: a count of 5 adds 2 bytes (tag 24 plus one varint byte); a negative count is
        // sign-extended to 10 varint bytes, so it adds 11.
        int i14 = this.runningBagCnt_;
        if (i14 != 0) {
            i12 += CodedOutputStream.computeInt32Size(3, i14);
        }
        // Unknown fields kept from parsing are written again by writeTo, so they count toward the
        // size as well.
        int serializedSize = i12 + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public boolean hasCurrentBagInfo() {
        return this.currentBagInfo_ != null;
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, MultiRedBagInfo.class, "10");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // memoizedHashCode of 0 means not yet computed; a hash that truly comes out as 0 is simply
        // recomputed on each call, with the same result.
        int i11 = this.memoizedHashCode;
        if (i11 != 0) {
            return i11;
        }
        // Seeding with the descriptor's hash keeps this type apart from other message types
        // holding the same field values.
        int hashCode = 779 + getDescriptor().hashCode();
        // An empty list and an absent current bag add nothing, matching how equals treats them, so
        // equal messages get equal hashes.
        if (getOpenedBagInfosCount() > 0) {
            hashCode = (((hashCode * 37) + 1) * 53) + getOpenedBagInfosList().hashCode();
        }
        if (hasCurrentBagInfo()) {
            hashCode = (((hashCode * 37) + 2) * 53) + getCurrentBagInfo().hashCode();
        }
        // The count is mixed in even when zero, unlike the other two fields.
        int runningBagCnt = (((((hashCode * 37) + 3) * 53) + getRunningBagCnt()) * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = runningBagCnt;
        return runningBagCnt;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object apply = PatchProxy.apply(null, this, MultiRedBagInfo.class, "1");
        if (apply != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) apply;
        }
        // ensureFieldAccessorsInitialized binds the reflection accessors to this class and Builder
        // the first time they are needed.
        return HisenseKlinkMsgProto.multiRedBagInfoFieldAccessorTable.ensureFieldAccessorsInitialized(MultiRedBagInfo.class, Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        // No field is required, so a first call with the cache at -1 stores 1 and returns true;
        // only a cached 0 would give false.
        byte b11 = this.memoizedIsInitialized;
        if (b11 == 1) {
            return true;
        }
        if (b11 == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        Object applyOneRefs = PatchProxy.applyOneRefs(builderParent, this, MultiRedBagInfo.class, "27");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Builder) applyOneRefs;
        }
        // A builder made with a parent reports its changes to builderParent, which lets a nested
        // builder mark its owner as changed.
        return new Builder(builderParent);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, MultiRedBagInfo.class, "7")) {
            return;
        }
        // Fields are written in number order 1, 2, 3, with each list entry as its own tag-10
        // record; the bytes must match what getSerializedSize counted.
        for (int i11 = 0; i11 < this.openedBagInfos_.size(); i11++) {
            output.writeMessage(1, this.openedBagInfos_.get(i11));
        }
        // An explicitly set default RedBagInfo is still written, since presence is the non-null
        // reference, not its contents.
        if (this.currentBagInfo_ != null) {
            output.writeMessage(2, getCurrentBagInfo());
        }
        int i12 = this.runningBagCnt_;
        if (i12 != 0) {
            output.writeInt32(3, i12);
        }
        // Unknown fields go last, so data this type does not recognise survives a parse-and-write
        // round trip.
        this.unknownFields.writeTo(output);
    }

    public static Builder newBuilder(MultiRedBagInfo multiRedBagInfo) {
        Object applyOneRefs = PatchProxy.applyOneRefs(multiRedBagInfo, null, MultiRedBagInfo.class, "25");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Builder) applyOneRefs;
        }
        // Merging into an empty builder makes the builder's contents equal to the argument's.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(multiRedBagInfo);
    }

    public static MultiRedBagInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(data, extensionRegistry, null, MultiRedBagInfo.class, "12");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (MultiRedBagInfo) applyTwoRefs;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Reads tags until end of input or an end-group tag, filling fields as they appear, in any
     * order.
     */
    private MultiRedBagInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // Rejects a null registry before any bytes are consumed.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
        boolean z11 = false;
        // Bit 0 of i11 records that openedBagInfos_ has been swapped for a private ArrayList. The
        // default empty list is therefore replaced at most once and wrapped read-only only when it
        // was replaced.
        int i11 = 0;
        while (!z11) {
            try {
                try {
                    int readTag = input.readTag();
                    // readTag returns 0 at the end of input, which ends the loop.
                    if (readTag != 0) {
                        // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2); each
                        // occurrence appends one entry, so repeats build the list in wire order.
                        if (readTag == 10) {
                            if ((i11 & 1) != 1) {
                                this.openedBagInfos_ = new ArrayList();
                                i11 |= 1;
                            }
                            this.openedBagInfos_.add(input.readMessage(RedBagInfo.parser(), extensionRegistry));
                            continue;
                        } else if (readTag == 18) {
                            RedBagInfo redBagInfo = this.currentBagInfo_;
                            RedBagInfo.Builder builder = redBagInfo != null ? redBagInfo.toBuilder() : null;
                            RedBagInfo redBagInfo2 = (RedBagInfo) input.readMessage(RedBagInfo.parser(), extensionRegistry);
                            this.currentBagInfo_ = redBagInfo2;
                            if (builder != null) {
                                builder.mergeFrom(redBagInfo2);
                                this.currentBagInfo_ = builder.buildPartial();
                            }
                            continue;
                        } else if (readTag != 24) {
                            if (parseUnknownFieldProto3(input, newBuilder, extensionRegistry, readTag)) {
                                continue;
                            }
                        } else {
                            // If the count appears more than once, the last value read wins.
                            this.runningBagCnt_ = input.readInt32();
                            continue;
                        }
                    }
                    z11 = true;
                } catch (InvalidProtocolBufferException e11) {
                    // Attaching this half-filled message lets Builder.mergeFrom(CodedInputStream)
                    // recover the fields read before the error.
                    throw e11.setUnfinishedMessage(this);
                } catch (IOException e12) {
                    // Other IO errors are wrapped so that callers see a single exception type.
                    throw new InvalidProtocolBufferException(e12).setUnfinishedMessage(this);
                }
            } catch (Throwable th2) {
                // Same finishing steps as the normal path, so the partial message carried by the
                // exception is also read-only.
                if ((i11 & 1) == 1) {
                    this.openedBagInfos_ = Collections.unmodifiableList(this.openedBagInfos_);
                }
                this.unknownFields = newBuilder.build();
                makeExtensionsImmutable();
                throw th2;
            }
        }
        if ((i11 & 1) == 1) {
            this.openedBagInfos_ = Collections.unmodifiableList(this.openedBagInfos_);
        }
        this.unknownFields = newBuilder.build();
        makeExtensionsImmutable();
    }

    public static MultiRedBagInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, MultiRedBagInfo.class, "13");
        if (applyOneRefs != PatchProxyResult.class) {
            return (MultiRedBagInfo) applyOneRefs;
        }
        return PARSER.parseFrom(data);
    }

    /**
     * Used by Builder.buildPartial; the base constructor takes the builder's unknown fields, and
     * buildPartial fills in the other fields right after.
     */
    private MultiRedBagInfo(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
    }

    public static MultiRedBagInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, null, MultiRedBagInfo.class, "20");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (MultiRedBagInfo) applyTwoRefs;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object apply = PatchProxy.apply(null, this, MultiRedBagInfo.class, "23");
        if (apply != PatchProxyResult.class) {
            return (Builder) apply;
        }
        return newBuilder();
    }

    public static MultiRedBagInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(data, extensionRegistry, null, MultiRedBagInfo.class, "14");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (MultiRedBagInfo) applyTwoRefs;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    @Override
    public Builder toBuilder() {
        Object apply = PatchProxy.apply(null, this, MultiRedBagInfo.class, "26");
        if (apply != PatchProxyResult.class) {
            return (Builder) apply;
        }
        // The default instance has nothing to copy, so the merge is skipped.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Defaults are an empty list, a zero count and a null current bag, which together encode to
     * zero bytes.
     */
    public MultiRedBagInfo() {
        this.memoizedIsInitialized = (byte) -1;
        this.openedBagInfos_ = Collections.emptyList();
        this.runningBagCnt_ = 0;
    }

    /**
     * The whole array must be one complete message; truncated data throws
     * InvalidProtocolBufferException.
     */
    public static MultiRedBagInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, MultiRedBagInfo.class, "15");
        if (applyOneRefs != PatchProxyResult.class) {
            return (MultiRedBagInfo) applyOneRefs;
        }
        return PARSER.parseFrom(data);
    }

    public static MultiRedBagInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(data, extensionRegistry, null, MultiRedBagInfo.class, "16");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (MultiRedBagInfo) applyTwoRefs;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Reads the stream as one message up to its end, unlike parseDelimitedFrom, which stops after
     * the prefixed length.
     */
    public static MultiRedBagInfo parseFrom(InputStream input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, MultiRedBagInfo.class, "17");
        if (applyOneRefs != PatchProxyResult.class) {
            return (MultiRedBagInfo) applyOneRefs;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static MultiRedBagInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, null, MultiRedBagInfo.class, "18");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (MultiRedBagInfo) applyTwoRefs;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static MultiRedBagInfo parseFrom(CodedInputStream input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, MultiRedBagInfo.class, "21");
        if (applyOneRefs != PatchProxyResult.class) {
            return (MultiRedBagInfo) applyOneRefs;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static MultiRedBagInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, null, MultiRedBagInfo.class, "22");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (MultiRedBagInfo) applyTwoRefs;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Mutable counterpart of the message. Each field lives either in a plain holder
     * (openedBagInfos_, currentBagInfo_) or, once requested, in a field builder that takes over
     * and nulls the plain holder, so every accessor checks which mode is active.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MultiRedBagInfoOrBuilder {
        /**
         * Bit 0 set means openedBagInfos_ is an ArrayList this builder owns and may edit in place;
         * bit 0 clear means the list may be shared or immutable and must be copied before any
         * change.
         */
        public int bitField0_;
        /**
         * Null until getCurrentBagInfoFieldBuilder is called; after that it alone holds the value,
         * and currentBagInfo_ stays null.
         */
        public SingleFieldBuilderV3<RedBagInfo, RedBagInfo.Builder, RedBagInfoOrBuilder> currentBagInfoBuilder_;
        /**
         * Null until getOpenedBagInfosFieldBuilder is called; afterwards openedBagInfos_ is null
         * and every list operation goes through this field builder.
         */
        public RepeatedFieldBuilderV3<RedBagInfo, RedBagInfo.Builder, RedBagInfoOrBuilder> openedBagInfosBuilder_;
        public int runningBagCnt_;
        /**
         * Starts as the shared immutable empty list with bit 0 clear, so the first edit copies it
         * into an ArrayList.
         */
        public List<RedBagInfo> openedBagInfos_ = Collections.emptyList();
        public RedBagInfo currentBagInfo_ = null;

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseKlinkMsgProto.multiRedBagInfoDescriptor;
        }

        public Builder addAllOpenedBagInfos(Iterable<? extends RedBagInfo> values) {
            Object applyOneRefs = PatchProxy.applyOneRefs(values, this, Builder.class, "26");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // Adds in iteration order; in plain-list mode even an empty iterable marks the builder
            // as changed.
            RepeatedFieldBuilderV3<RedBagInfo, RedBagInfo.Builder, RedBagInfoOrBuilder> repeatedFieldBuilderV3 = this.openedBagInfosBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureOpenedBagInfosIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.openedBagInfos_);
                onChanged();
            } else {
                repeatedFieldBuilderV3.addAllMessages(values);
            }
            return this;
        }

        public Builder addOpenedBagInfos(RedBagInfo value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            RepeatedFieldBuilderV3<RedBagInfo, RedBagInfo.Builder, RedBagInfoOrBuilder> repeatedFieldBuilderV3 = this.openedBagInfosBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                // Null is rejected before the list is touched, so a failed add leaves the builder
                // unchanged.
                Objects.requireNonNull(value);
                ensureOpenedBagInfosIsMutable();
                this.openedBagInfos_.add(value);
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(value);
            }
            return this;
        }

        public RedBagInfo.Builder addOpenedBagInfosBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "32");
            if (apply != PatchProxyResult.class) {
                return (RedBagInfo.Builder) apply;
            }
            // Switches the list to field-builder mode and appends a default entry; edits made
            // through the returned builder show up in later builds.
            return getOpenedBagInfosFieldBuilder().addBuilder(RedBagInfo.getDefaultInstance());
        }

        /**
         * Reflection path keyed by a FieldDescriptor, handled by the base builder.
         */
        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            return super.addRepeatedField(field, value);
        }

        @Override
        public MultiRedBagInfo build() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "5");
            if (apply != PatchProxyResult.class) {
                return (MultiRedBagInfo) apply;
            }
            // The message's isInitialized cache starts at -1 and no field is required, so this
            // check passes for a freshly built message.
            MultiRedBagInfo buildPartial = buildPartial();
            if (!buildPartial.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }
            return buildPartial;
        }

        @Override
        public MultiRedBagInfo buildPartial() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "6");
            if (apply != PatchProxyResult.class) {
                return (MultiRedBagInfo) apply;
            }
            // The new message takes its unknown fields from the base builder; its other fields are
            // set below.
            MultiRedBagInfo multiRedBagInfo = new MultiRedBagInfo(this);
            int i11 = this.bitField0_;
            RepeatedFieldBuilderV3<RedBagInfo, RedBagInfo.Builder, RedBagInfoOrBuilder> repeatedFieldBuilderV3 = this.openedBagInfosBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                // Freezing the list and clearing bit 0 hands the list to the message, so the next
                // edit on this builder copies it first and the built message keeps its contents.
                // Example: build with two entries, then addOpenedBagInfos copies them into a new
                // ArrayList before adding a third.
                if ((i11 & 1) == 1) {
                    this.openedBagInfos_ = Collections.unmodifiableList(this.openedBagInfos_);
                    this.bitField0_ &= -2;
                }
                multiRedBagInfo.openedBagInfos_ = this.openedBagInfos_;
            } else {
                // In field-builder mode, the field builder produces the list of built entries.
                multiRedBagInfo.openedBagInfos_ = repeatedFieldBuilderV3.build();
            }
            SingleFieldBuilderV3<RedBagInfo, RedBagInfo.Builder, RedBagInfoOrBuilder> singleFieldBuilderV3 = this.currentBagInfoBuilder_;
            if (singleFieldBuilderV3 == null) {
                // Message and builder now share the same RedBagInfo reference, or null when
                // absent.
                multiRedBagInfo.currentBagInfo_ = this.currentBagInfo_;
            } else {
                multiRedBagInfo.currentBagInfo_ = singleFieldBuilderV3.build();
            }
            multiRedBagInfo.runningBagCnt_ = this.runningBagCnt_;
            multiRedBagInfo.bitField0_ = 0;
            // onBuilt marks the builder clean again, so its next edit notifies any parent builder.
            onBuilt();
            return multiRedBagInfo;
        }

        @Override
        public Builder clear() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "3");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // super.clear resets unknown fields; the fields of this type are reset after it.
            super.clear();
            RepeatedFieldBuilderV3<RedBagInfo, RedBagInfo.Builder, RedBagInfoOrBuilder> repeatedFieldBuilderV3 = this.openedBagInfosBuilder_;
            // In plain mode the list goes back to the shared empty list with bit 0 cleared; in
            // field-builder mode the field builder empties itself and stays in use.
            if (repeatedFieldBuilderV3 == null) {
                this.openedBagInfos_ = Collections.emptyList();
                this.bitField0_ &= -2;
            } else {
                repeatedFieldBuilderV3.clear();
            }
            // Both branches null the value, and the second also drops the field builder, returning
            // the field to plain mode.
            if (this.currentBagInfoBuilder_ == null) {
                this.currentBagInfo_ = null;
            } else {
                this.currentBagInfo_ = null;
                this.currentBagInfoBuilder_ = null;
            }
            // A zero count is absent on the wire.
            this.runningBagCnt_ = 0;
            return this;
        }

        public Builder clearCurrentBagInfo() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "40");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // Dropping currentBagInfoBuilder_ returns the field to plain mode; a
            // RedBagInfo.Builder obtained earlier from getCurrentBagInfoBuilder no longer feeds
            // this builder.
            if (this.currentBagInfoBuilder_ == null) {
                this.currentBagInfo_ = null;
                onChanged();
            } else {
                this.currentBagInfo_ = null;
                this.currentBagInfoBuilder_ = null;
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

        public Builder clearOpenedBagInfos() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "27");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            RepeatedFieldBuilderV3<RedBagInfo, RedBagInfo.Builder, RedBagInfoOrBuilder> repeatedFieldBuilderV3 = this.openedBagInfosBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                // Replaces the list rather than emptying it, so a list shared with a built message
                // keeps its entries.
                this.openedBagInfos_ = Collections.emptyList();
                this.bitField0_ &= -2;
                onChanged();
            } else {
                repeatedFieldBuilderV3.clear();
            }
            return this;
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            Object applyOneRefs = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            return super.clearOneof(oneof);
        }

        public Builder clearRunningBagCnt() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "45");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // Zero is the absent value, so the count is no longer written.
            this.runningBagCnt_ = 0;
            onChanged();
            return this;
        }

        @Override
        public Builder clone() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "7");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            return super.clone();
        }

        public final void ensureOpenedBagInfosIsMutable() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "16")) {
                return;
            }
            // Copy-on-write: the list is copied only while bit 0 is clear, then the bit is set so
            // later edits reuse the copy. Example: after mergeFrom adopts another message's list,
            // the first add copies it and leaves that message's list as it was.
            if ((this.bitField0_ & 1) != 1) {
                this.openedBagInfos_ = new ArrayList(this.openedBagInfos_);
                this.bitField0_ |= 1;
            }
        }

        @Override
        public RedBagInfo getCurrentBagInfo() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "36");
            if (apply != PatchProxyResult.class) {
                return (RedBagInfo) apply;
            }
            SingleFieldBuilderV3<RedBagInfo, RedBagInfo.Builder, RedBagInfoOrBuilder> singleFieldBuilderV3 = this.currentBagInfoBuilder_;
            if (singleFieldBuilderV3 == null) {
                RedBagInfo redBagInfo = this.currentBagInfo_;
                // An absent value reads as the default instance, as it does on the message.
                return redBagInfo == null ? RedBagInfo.getDefaultInstance() : redBagInfo;
            }
            // In field-builder mode the value is built from the nested builder's current state.
            return singleFieldBuilderV3.getMessage();
        }

        public RedBagInfo.Builder getCurrentBagInfoBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "41");
            if (apply != PatchProxyResult.class) {
                return (RedBagInfo.Builder) apply;
            }
            // Marks this builder changed before handing out the nested builder; from then on the
            // field counts as present even if the caller sets nothing.
            onChanged();
            return getCurrentBagInfoFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<RedBagInfo, RedBagInfo.Builder, RedBagInfoOrBuilder> getCurrentBagInfoFieldBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "43");
            if (apply != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) apply;
            }
            if (this.currentBagInfoBuilder_ == null) {
                // Seeds the nested builder with the current value, or with the default instance
                // when absent, and nulls the plain holder, so hasCurrentBagInfo reports true until
                // the field is cleared.
                this.currentBagInfoBuilder_ = new SingleFieldBuilderV3<>(getCurrentBagInfo(), getParentForChildren(), isClean());
                this.currentBagInfo_ = null;
            }
            return this.currentBagInfoBuilder_;
        }

        @Override
        public RedBagInfoOrBuilder getCurrentBagInfoOrBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "42");
            if (apply != PatchProxyResult.class) {
                return (RedBagInfoOrBuilder) apply;
            }
            SingleFieldBuilderV3<RedBagInfo, RedBagInfo.Builder, RedBagInfoOrBuilder> singleFieldBuilderV3 = this.currentBagInfoBuilder_;
            // In field-builder mode this can return the live nested builder, so reads see edits
            // that have not been built yet.
            if (singleFieldBuilderV3 != null) {
                return singleFieldBuilderV3.getMessageOrBuilder();
            }
            RedBagInfo redBagInfo = this.currentBagInfo_;
            return redBagInfo == null ? RedBagInfo.getDefaultInstance() : redBagInfo;
        }

        @Override
        public MultiRedBagInfo getDefaultInstanceForType() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "4");
            if (apply != PatchProxyResult.class) {
                return (MultiRedBagInfo) apply;
            }
            return MultiRedBagInfo.getDefaultInstance();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseKlinkMsgProto.multiRedBagInfoDescriptor;
        }

        @Override
        public RedBagInfo getOpenedBagInfos(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(index, this, Builder.class, "19");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (RedBagInfo) applyOneRefs;
                }
            }
            RepeatedFieldBuilderV3<RedBagInfo, RedBagInfo.Builder, RedBagInfoOrBuilder> repeatedFieldBuilderV3 = this.openedBagInfosBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                // Plain mode reads the list directly; an out-of-range index throws
                // IndexOutOfBoundsException in either mode.
                return this.openedBagInfos_.get(index);
            }
            return repeatedFieldBuilderV3.getMessage(index);
        }

        public RedBagInfo.Builder getOpenedBagInfosBuilder(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(index, this, Builder.class, "29");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (RedBagInfo.Builder) applyOneRefs;
                }
            }
            // Moves the list into field-builder mode; the returned builder edits the entry at
            // index in place.
            return getOpenedBagInfosFieldBuilder().getBuilder(index);
        }

        public List<RedBagInfo.Builder> getOpenedBagInfosBuilderList() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "34");
            if (apply != PatchProxyResult.class) {
                return (List) apply;
            }
            // Moves the list into field-builder mode and returns builders for its entries.
            return getOpenedBagInfosFieldBuilder().getBuilderList();
        }

        @Override
        public int getOpenedBagInfosCount() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "18");
            if (apply != PatchProxyResult.class) {
                return ((Number) apply).intValue();
            }
            RepeatedFieldBuilderV3<RedBagInfo, RedBagInfo.Builder, RedBagInfoOrBuilder> repeatedFieldBuilderV3 = this.openedBagInfosBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return this.openedBagInfos_.size();
            }
            return repeatedFieldBuilderV3.getCount();
        }

        public final RepeatedFieldBuilderV3<RedBagInfo, RedBagInfo.Builder, RedBagInfoOrBuilder> getOpenedBagInfosFieldBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "35");
            if (apply != PatchProxyResult.class) {
                return (RepeatedFieldBuilderV3) apply;
            }
            if (this.openedBagInfosBuilder_ == null) {
                // Passing whether bit 0 is set tells the field builder whether it may edit the
                // list directly or must copy it first; openedBagInfos_ is nulled because the field
                // builder now owns the entries.
                this.openedBagInfosBuilder_ = new RepeatedFieldBuilderV3<>(this.openedBagInfos_, (this.bitField0_ & 1) == 1, getParentForChildren(), isClean());
                this.openedBagInfos_ = null;
            }
            return this.openedBagInfosBuilder_;
        }

        @Override
        public List<RedBagInfo> getOpenedBagInfosList() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "17");
            if (apply != PatchProxyResult.class) {
                return (List) apply;
            }
            RepeatedFieldBuilderV3<RedBagInfo, RedBagInfo.Builder, RedBagInfoOrBuilder> repeatedFieldBuilderV3 = this.openedBagInfosBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                // An unmodifiable view: callers cannot edit the list through it, but it reflects
                // later changes made through this builder.
                return Collections.unmodifiableList(this.openedBagInfos_);
            }
            return repeatedFieldBuilderV3.getMessageList();
        }

        @Override
        public RedBagInfoOrBuilder getOpenedBagInfosOrBuilder(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(index, this, Builder.class, "30");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (RedBagInfoOrBuilder) applyOneRefs;
                }
            }
            RepeatedFieldBuilderV3<RedBagInfo, RedBagInfo.Builder, RedBagInfoOrBuilder> repeatedFieldBuilderV3 = this.openedBagInfosBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return this.openedBagInfos_.get(index);
            }
            return repeatedFieldBuilderV3.getMessageOrBuilder(index);
        }

        @Override
        public List<? extends RedBagInfoOrBuilder> getOpenedBagInfosOrBuilderList() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "31");
            if (apply != PatchProxyResult.class) {
                return (List) apply;
            }
            RepeatedFieldBuilderV3<RedBagInfo, RedBagInfo.Builder, RedBagInfoOrBuilder> repeatedFieldBuilderV3 = this.openedBagInfosBuilder_;
            if (repeatedFieldBuilderV3 != null) {
                return repeatedFieldBuilderV3.getMessageOrBuilderList();
            }
            return Collections.unmodifiableList(this.openedBagInfos_);
        }

        @Override
        public int getRunningBagCnt() {
            return this.runningBagCnt_;
        }

        @Override
        public boolean hasCurrentBagInfo() {
            // Present when either holder is set; in field-builder mode that holds even if the
            // nested builder is still at its defaults.
            return (this.currentBagInfoBuilder_ == null && this.currentBagInfo_ == null) ? false : true;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "1");
            if (apply != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) apply;
            }
            return HisenseKlinkMsgProto.multiRedBagInfoFieldAccessorTable.ensureFieldAccessorsInitialized(MultiRedBagInfo.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so a builder can always be built.
            return true;
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            // When the global alwaysUseFieldBuilders flag is set, the list starts in field-builder
            // mode; the current bag still waits until a builder for it is requested.
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getOpenedBagInfosFieldBuilder();
            }
        }

        public Builder mergeCurrentBagInfo(RedBagInfo value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "39");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<RedBagInfo, RedBagInfo.Builder, RedBagInfoOrBuilder> singleFieldBuilderV3 = this.currentBagInfoBuilder_;
            if (singleFieldBuilderV3 == null) {
                // An existing value is combined with the argument through a RedBagInfo builder;
                // with nothing set yet, the argument is stored as it is.
                RedBagInfo redBagInfo = this.currentBagInfo_;
                if (redBagInfo != null) {
                    this.currentBagInfo_ = RedBagInfo.newBuilder(redBagInfo).mergeFrom(value).buildPartial();
                } else {
                    this.currentBagInfo_ = value;
                }
                onChanged();
            } else {
                singleFieldBuilderV3.mergeFrom(value);
            }
            return this;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            MultiRedBagInfo multiRedBagInfo = null;
            try {
                try {
                    // A complete message is parsed first and merged only on success, rather than
                    // applying fields one at a time.
                    MultiRedBagInfo multiRedBagInfo2 = (MultiRedBagInfo) MultiRedBagInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                    if (multiRedBagInfo2 != null) {
                        mergeFrom(multiRedBagInfo2);
                    }
                    return this;
                } catch (InvalidProtocolBufferException e11) {
                    // On a parse error the partly read message is kept for the handler below.
                    multiRedBagInfo = (MultiRedBagInfo) e11.getUnfinishedMessage();
                    // unwrapIOException rethrows the underlying IOException when the failure came
                    // from the stream rather than from bad data.
                    throw e11.unwrapIOException();
                }
            } catch (Throwable th2) {
                // Fields read before the failure are still merged into this builder before the
                // exception propagates, so the builder may hold partial data afterwards.
                if (multiRedBagInfo != null) {
                    mergeFrom(multiRedBagInfo);
                }
                throw th2;
            }
        }

        @Override
        public Builder mergeFrom(Message other) {
            Object applyOneRefs = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // Same-type messages take the typed merge; other messages go through descriptor-based
            // reflection in the base class.
            if (other instanceof MultiRedBagInfo) {
                return mergeFrom((MultiRedBagInfo) other);
            }
            super.mergeFrom(other);
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            Object applyOneRefs = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "47");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            return super.mergeUnknownFields(unknownFields);
        }

        public Builder removeOpenedBagInfos(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(index, this, Builder.class, "28");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            RepeatedFieldBuilderV3<RedBagInfo, RedBagInfo.Builder, RedBagInfoOrBuilder> repeatedFieldBuilderV3 = this.openedBagInfosBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureOpenedBagInfosIsMutable();
                // Later entries shift down by one; an out-of-range index throws
                // IndexOutOfBoundsException.
                this.openedBagInfos_.remove(index);
                onChanged();
            } else {
                repeatedFieldBuilderV3.remove(index);
            }
            return this;
        }

        public Builder setCurrentBagInfo(RedBagInfo value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "37");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<RedBagInfo, RedBagInfo.Builder, RedBagInfoOrBuilder> singleFieldBuilderV3 = this.currentBagInfoBuilder_;
            if (singleFieldBuilderV3 == null) {
                // Replaces any earlier value outright, unlike mergeCurrentBagInfo.
                Objects.requireNonNull(value);
                this.currentBagInfo_ = value;
                onChanged();
            } else {
                singleFieldBuilderV3.setMessage(value);
            }
            return this;
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            return super.setField(field, value);
        }

        public Builder setOpenedBagInfos(int index, RedBagInfo value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyTwoRefs = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "20");
                if (applyTwoRefs != PatchProxyResult.class) {
                    return (Builder) applyTwoRefs;
                }
            }
            RepeatedFieldBuilderV3<RedBagInfo, RedBagInfo.Builder, RedBagInfoOrBuilder> repeatedFieldBuilderV3 = this.openedBagInfosBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                Objects.requireNonNull(value);
                ensureOpenedBagInfosIsMutable();
                // Replaces the entry at index, which must lie between 0 and count - 1.
                this.openedBagInfos_.set(index, value);
                onChanged();
            } else {
                repeatedFieldBuilderV3.setMessage(index, value);
            }
            return this;
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            if (PatchProxy.isSupport(Builder.class)) {
                // The index is boxed with Integer.valueOf because the patch call takes only
                // objects.
                Object applyThreeRefs = PatchProxy.applyThreeRefs(field, Integer.valueOf(index), value, this, Builder.class, "11");
                if (applyThreeRefs != PatchProxyResult.class) {
                    return (Builder) applyThreeRefs;
                }
            }
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            Object applyOneRefs = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "46");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            return super.setUnknownFieldsProto3(unknownFields);
        }

        public Builder setCurrentBagInfo(RedBagInfo.Builder builderForValue) {
            Object applyOneRefs = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "38");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<RedBagInfo, RedBagInfo.Builder, RedBagInfoOrBuilder> singleFieldBuilderV3 = this.currentBagInfoBuilder_;
            if (singleFieldBuilderV3 == null) {
                // builderForValue.build() takes a snapshot now; later edits to builderForValue do
                // not reach this builder.
                this.currentBagInfo_ = builderForValue.build();
                onChanged();
            } else {
                singleFieldBuilderV3.setMessage(builderForValue.build());
            }
            return this;
        }

        public Builder setOpenedBagInfos(int index, RedBagInfo.Builder builderForValue) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyTwoRefs = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "21");
                if (applyTwoRefs != PatchProxyResult.class) {
                    return (Builder) applyTwoRefs;
                }
            }
            RepeatedFieldBuilderV3<RedBagInfo, RedBagInfo.Builder, RedBagInfoOrBuilder> repeatedFieldBuilderV3 = this.openedBagInfosBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureOpenedBagInfosIsMutable();
                this.openedBagInfos_.set(index, builderForValue.build());
                onChanged();
            } else {
                repeatedFieldBuilderV3.setMessage(index, builderForValue.build());
            }
            return this;
        }

        public Builder setRunningBagCnt(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "44");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            // Any int is accepted, negatives included; zero makes the field absent.
            this.runningBagCnt_ = value;
            onChanged();
            return this;
        }

        public Builder addOpenedBagInfos(int index, RedBagInfo value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyTwoRefs = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "23");
                if (applyTwoRefs != PatchProxyResult.class) {
                    return (Builder) applyTwoRefs;
                }
            }
            RepeatedFieldBuilderV3<RedBagInfo, RedBagInfo.Builder, RedBagInfoOrBuilder> repeatedFieldBuilderV3 = this.openedBagInfosBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                Objects.requireNonNull(value);
                ensureOpenedBagInfosIsMutable();
                // Inserts before the entry now at index; an index equal to the count appends.
                this.openedBagInfos_.add(index, value);
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(index, value);
            }
            return this;
        }

        /**
         * Builders come from newBuilder, toBuilder or newBuilderForType.
         */
        private Builder() {
            maybeForceBuilderInitialization();
        }

        /**
         * Used by newBuilderForType(BuilderParent), so edits send change notices to the parent.
         */
        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public Builder addOpenedBagInfos(RedBagInfo.Builder builderForValue) {
            Object applyOneRefs = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "24");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            RepeatedFieldBuilderV3<RedBagInfo, RedBagInfo.Builder, RedBagInfoOrBuilder> repeatedFieldBuilderV3 = this.openedBagInfosBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureOpenedBagInfosIsMutable();
                // Snapshot of builderForValue taken at call time.
                this.openedBagInfos_.add(builderForValue.build());
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(builderForValue.build());
            }
            return this;
        }

        public RedBagInfo.Builder addOpenedBagInfosBuilder(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(index, this, Builder.class, "33");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (RedBagInfo.Builder) applyOneRefs;
                }
            }
            // Inserts a default entry at index in field-builder mode and returns its nested
            // builder.
            return getOpenedBagInfosFieldBuilder().addBuilder(index, RedBagInfo.getDefaultInstance());
        }

        public Builder mergeFrom(MultiRedBagInfo other) {
            Object applyOneRefs = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // Merging the default instance does nothing, and skips even onChanged.
            if (other == MultiRedBagInfo.getDefaultInstance()) {
                return this;
            }
            if (this.openedBagInfosBuilder_ == null) {
                // Entries are appended after the existing ones: merging [A] into a builder holding
                // [B] gives [B, A].
                if (!other.openedBagInfos_.isEmpty()) {
                    if (this.openedBagInfos_.isEmpty()) {
                        // With nothing to append to, the other message's list is adopted by
                        // reference with bit 0 cleared, so a later edit copies it instead of
                        // changing that message.
                        this.openedBagInfos_ = other.openedBagInfos_;
                        this.bitField0_ &= -2;
                    } else {
                        ensureOpenedBagInfosIsMutable();
                        this.openedBagInfos_.addAll(other.openedBagInfos_);
                    }
                    onChanged();
                }
            } else if (!other.openedBagInfos_.isEmpty()) {
                // An empty field builder is discarded so the other list can be adopted without
                // copying, then rebuilt around that list if the global flag requires field-builder
                // mode.
                if (this.openedBagInfosBuilder_.isEmpty()) {
                    this.openedBagInfosBuilder_.dispose();
                    this.openedBagInfosBuilder_ = null;
                    this.openedBagInfos_ = other.openedBagInfos_;
                    this.bitField0_ &= -2;
                    this.openedBagInfosBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getOpenedBagInfosFieldBuilder() : null;
                } else {
                    this.openedBagInfosBuilder_.addAllMessages(other.openedBagInfos_);
                }
            }
            // The current bag merges into any existing one rather than replacing it.
            if (other.hasCurrentBagInfo()) {
                mergeCurrentBagInfo(other.getCurrentBagInfo());
            }
            // A zero count cannot be told from unset, so it does not overwrite: merging 0 into a
            // builder holding 4 leaves 4, while merging 7 gives 7.
            if (other.getRunningBagCnt() != 0) {
                setRunningBagCnt(other.getRunningBagCnt());
            }
            // Unknown fields from the other message are combined with this builder's own.
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        public Builder addOpenedBagInfos(int index, RedBagInfo.Builder builderForValue) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyTwoRefs = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "25");
                if (applyTwoRefs != PatchProxyResult.class) {
                    return (Builder) applyTwoRefs;
                }
            }
            RepeatedFieldBuilderV3<RedBagInfo, RedBagInfo.Builder, RedBagInfoOrBuilder> repeatedFieldBuilderV3 = this.openedBagInfosBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureOpenedBagInfosIsMutable();
                // Inserts a snapshot of builderForValue before the entry now at index.
                this.openedBagInfos_.add(index, builderForValue.build());
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(index, builderForValue.build());
            }
            return this;
        }
    }
}
