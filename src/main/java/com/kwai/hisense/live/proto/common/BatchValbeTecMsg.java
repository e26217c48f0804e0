/*
 * Holds a protocol-buffer message whose single declared field is a repeated list of OneValbeTec
 * entries under field number 1, together with any unrecognised fields read from the wire. Bytes
 * enter through the static parseFrom methods, which all delegate to PARSER and from there to the
 * private stream constructor. Messages built in code go through Builder, whose buildPartial hands
 * its list to the private builder constructor. Builder keeps the entries either in a plain List
 * guarded by bit 0x1 of bitField0_ or inside a RepeatedFieldBuilderV3, and its musics methods
 * either branch on which store is live or switch to the field builder first. Nearly every method
 * first asks PatchProxy for a replacement result and returns that instead whenever it is not the
 * PatchProxyResult.class sentinel.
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

/**
 * A message with one repeated field, musics (field 1), holding OneValbeTec entries. musics_ is
 * never null: it holds either the shared empty list or an unmodifiable list, and the list is fixed
 * at construction.
 */
public final class BatchValbeTecMsg extends
        GeneratedMessageV3 implements
        BatchValbeTecMsgOrBuilder {
    public static final long serialVersionUID = 0L;

    // Use BatchValbeTecMsg.newBuilder() to construct.
    private BatchValbeTecMsg(GeneratedMessageV3.Builder<?> builder) {
        // Runs only the superclass setup from the builder; musics_ is left unset here, and
        // Builder.buildPartial assigns it immediately after this call returns.
        super(builder);
    }

    /**
     * Starts with the shared immutable empty list, so a message with no entries reports a count of
     * 0 instead of failing on null; DEFAULT_INSTANCE and the stream constructor both begin here.
     */
    public BatchValbeTecMsg() {
        musics_ = Collections.emptyList();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until end of input or an end-group tag, appending each field-1 entry in wire
     * order and keeping every other field in unknownFields; a null extensionRegistry is rejected
     * before any byte is read.
     */
    private BatchValbeTecMsg(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Bit 0x1 records that musics_ has been swapped for a fresh ArrayList owned by this parse;
        // it drives both the one-time allocation below and the read-only wrapping in finally.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag yields 0 once input is exhausted, which ends the loop through case 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Any tag other than 10 is stored in unknownFields so it survives
                        // re-serialisation; a false result, as for an end-group tag, stops
                        // reading.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10), a length-delimited
                    // embedded OneValbeTec; repeated occurrences, duplicates included, are
                    // appended in the order they appear.
                    case 10: {
                        // The list from this() is the shared immutable empty list, so the first
                        // entry must replace it with a private ArrayList before add can succeed.
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            musics_ = new ArrayList<OneValbeTec>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        musics_.add(
                                input.readMessage(OneValbeTec.parser(), extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly read message so callers such as Builder.mergeFrom can still
            // recover the entries read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped so this constructor only throws
            // InvalidProtocolBufferException, still carrying the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even a partial message handed out through an
            // exception holds a read-only list and a built unknown-field set.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                musics_ = Collections.unmodifiableList(musics_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Same descriptor that Builder.getDescriptor and getDescriptorForType return; hashCode mixes
     * its hash in.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.batchValbeTecMsgDescriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // When the proxy returns anything other than the PatchProxyResult.class sentinel, that
        // object is cast and returned in place of the normal result, so a replacement must have
        // the declared return type or the cast throws ClassCastException; the same check opens
        // most methods below.
        Object retValue = PatchProxy.apply(null, this, BatchValbeTecMsg.class, "1");
        if (retValue != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) retValue;
        }
        // Binds the reflective accessor table to this class and Builder on first use and returns
        // the same table afterwards.
        return HisenseKlinkMsgProto
                .batchValbeTecMsgFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        BatchValbeTecMsg.class,
                        BatchValbeTecMsg.Builder.class);
    }

    /**
     * Field number used on the wire for musics and mixed into hashCode.
     */
    public static final int MUSICS_FIELD_NUMBER = 1;
    /** 点歌列表消息 (repeated, field 1) */
    public List<OneValbeTec> musics_;

    /**
     * Returns the stored list itself, not a copy; after parsing or buildPartial it is an
     * unmodifiable or the shared empty list, so add or remove through it throws
     * UnsupportedOperationException.
     */
    @Override
    public List<OneValbeTec> getMusicsList() {
        return musics_;
    }

    /**
     * Same object as getMusicsList, typed through the OrBuilder view; a built message holds no
     * nested builders to expose.
     */
    @Override
    public List<? extends OneValbeTecOrBuilder>
    getMusicsOrBuilderList() {
        return musics_;
    }

    @Override
    public int getMusicsCount() {
        // The proxy's answer arrives boxed, so it is unboxed through Number; the normal result is
        // the list size, 0 for an empty message.
        Object retValue = PatchProxy.apply(null, this, BatchValbeTecMsg.class, "2");
        if (retValue != PatchProxyResult.class) {
            return ((Number) retValue).intValue();
        }
        return musics_.size();
    }

    @Override
    public OneValbeTec getMusics(int index) {
        // With a primitive argument, the proxy is consulted only when isSupport reports the class
        // is hooked, which avoids boxing index on every ordinary call; an index outside 0..count-1
        // throws IndexOutOfBoundsException from the list.
        if (PatchProxy.isSupport(BatchValbeTecMsg.class)) {
            Object retValue = PatchProxy.applyOneRefs(index, this, BatchValbeTecMsg.class, "3");
            if (retValue != PatchProxyResult.class) {
                return (OneValbeTec) retValue;
            }
        }
        return musics_.get(index);
    }

    @Override
    public OneValbeTecOrBuilder getMusicsOrBuilder(
            int index) {
        if (PatchProxy.isSupport(BatchValbeTecMsg.class)) {
            Object retValue = PatchProxy.applyOneRefs(index, this, BatchValbeTecMsg.class, "4");
            if (retValue != PatchProxyResult.class) {
                return (OneValbeTecOrBuilder) retValue;
            }
        }
        return musics_.get(index);
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true, 0 means false.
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

        // There are no required fields to check, so the first call records 1 and every later call
        // returns true from the cache.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // A true return means the proxy handled the write, and nothing is written here.
        if (PatchProxy.applyVoidOneRefs(output, this, BatchValbeTecMsg.class, "5")) {
            return;
        }
        // Each entry is written as field 1 in list order, and unknown fields follow after all
        // entries, so a parsed message re-serialises with its unrecognised fields placed at the
        // end.
        for (int i = 0; i < musics_.size(); i++) {
            output.writeMessage(1, musics_.get(i));
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object retValue = PatchProxy.apply(null, this, BatchValbeTecMsg.class, "6");
        if (retValue != PatchProxyResult.class) {
            return ((Number) retValue).intValue();
        }
        // memoizedSize of -1 means not yet computed; the message is read-only, so the first result
        // is reused.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        for (int i = 0; i < musics_.size(); i++) {
            // Each term is tag bytes plus length prefix plus the entry's own size. Example:
            // entries of 5 and 200 bytes give (1 + 1 + 5) + (1 + 2 + 200) = 210, since tag 10 fits
            // in one byte and a length of 200 needs a two-byte varint.
            size += CodedOutputStream
                    .computeMessageSize(1, musics_.get(i));
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Equal when both lists match element by element in the same order and the unknown fields
     * match; for an object of another type the comparison is left to the superclass.
     */
    @Override
    public boolean equals(final Object obj) {
        Object retValue = PatchProxy.applyOneRefs(obj, this, BatchValbeTecMsg.class, "7");
        if (retValue != PatchProxyResult.class) {
            return ((Boolean) retValue).booleanValue();
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BatchValbeTecMsg)) {
            return super.equals(obj);
        }
        BatchValbeTecMsg other = (BatchValbeTecMsg) obj;

        boolean result = true;
        result = result && getMusicsList()
                .equals(other.getMusicsList());
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public int hashCode() {
        Object retValue = PatchProxy.apply(null, this, BatchValbeTecMsg.class, "8");
        if (retValue != PatchProxyResult.class) {
            return ((Number) retValue).intValue();
        }
        // A stored 0 counts as not computed, so a message whose hash happens to be 0 recomputes it
        // on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Trace for an empty message: 41, then 19 * 41 = 779 plus the descriptor's hash, the
        // musics step skipped because the count is 0, then 29 times that plus the unknown fields'
        // hash. Skipping empty lists gives every entry-less message with the same unknown fields
        // the same hash, matching equals.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (getMusicsCount() > 0) {
            hash = (37 * hash) + MUSICS_FIELD_NUMBER;
            hash = (53 * hash) + getMusicsList().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parseFrom overload below hands its input to PARSER, which builds through the stream
     * constructor; malformed bytes throw InvalidProtocolBufferException.
     */
    public static BatchValbeTecMsg parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object retValue = PatchProxy.applyOneRefs(data, null, BatchValbeTecMsg.class, "9");
        if (retValue != PatchProxyResult.class) {
            return (BatchValbeTecMsg) retValue;
        }
        return PARSER.parseFrom(data);
    }

    public static BatchValbeTecMsg parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object retValue = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BatchValbeTecMsg.class, "10");
        if (retValue != PatchProxyResult.class) {
            return (BatchValbeTecMsg) retValue;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static BatchValbeTecMsg parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        Object retValue = PatchProxy.applyOneRefs(data, null, BatchValbeTecMsg.class, "11");
        if (retValue != PatchProxyResult.class) {
            return (BatchValbeTecMsg) retValue;
        }
        return PARSER.parseFrom(data);
    }

    public static BatchValbeTecMsg parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object retValue = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BatchValbeTecMsg.class, "12");
        if (retValue != PatchProxyResult.class) {
            return (BatchValbeTecMsg) retValue;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static BatchValbeTecMsg parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object retValue = PatchProxy.applyOneRefs(data, null, BatchValbeTecMsg.class, "13");
        if (retValue != PatchProxyResult.class) {
            return (BatchValbeTecMsg) retValue;
        }
        return PARSER.parseFrom(data);
    }

    public static BatchValbeTecMsg parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object retValue = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BatchValbeTecMsg.class, "14");
        if (retValue != PatchProxyResult.class) {
            return (BatchValbeTecMsg) retValue;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The InputStream and CodedInputStream forms go through parseWithIOException, so a failure of
     * the stream itself reaches the caller as its own IOException rather than wrapped.
     */
    public static BatchValbeTecMsg parseFrom(InputStream input)
            throws IOException {
        Object retValue = PatchProxy.applyOneRefs(input, null, BatchValbeTecMsg.class, "15");
        if (retValue != PatchProxyResult.class) {
            return (BatchValbeTecMsg) retValue;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static BatchValbeTecMsg parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object retValue = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BatchValbeTecMsg.class, "16");
        if (retValue != PatchProxyResult.class) {
            return (BatchValbeTecMsg) retValue;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and parses exactly that many bytes, so several messages
     * can be read one after another from one stream; returns null when the stream is already at
     * its end.
     */
    public static BatchValbeTecMsg parseDelimitedFrom(InputStream input)
            throws IOException {
        Object retValue = PatchProxy.applyOneRefs(input, null, BatchValbeTecMsg.class, "17");
        if (retValue != PatchProxyResult.class) {
            return (BatchValbeTecMsg) retValue;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static BatchValbeTecMsg parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object retValue = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BatchValbeTecMsg.class, "18");
        if (retValue != PatchProxyResult.class) {
            return (BatchValbeTecMsg) retValue;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static BatchValbeTecMsg parseFrom(
            CodedInputStream input)
            throws IOException {
        Object retValue = PatchProxy.applyOneRefs(input, null, BatchValbeTecMsg.class, "19");
        if (retValue != PatchProxyResult.class) {
            return (BatchValbeTecMsg) retValue;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static BatchValbeTecMsg parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object retValue = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BatchValbeTecMsg.class, "20");
        if (retValue != PatchProxyResult.class) {
            return (BatchValbeTecMsg) retValue;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object retValue = PatchProxy.apply(null, this, BatchValbeTecMsg.class, "21");
        if (retValue != PatchProxyResult.class) {
            return (BatchValbeTecMsg.Builder) retValue;
        }
        return newBuilder();
    }

    public static Builder newBuilder() {
        Object retValue = PatchProxy.apply(null, null, BatchValbeTecMsg.class, "22");
        if (retValue != PatchProxyResult.class) {
            return (BatchValbeTecMsg.Builder) retValue;
        }
        // toBuilder sees DEFAULT_INSTANCE and returns a fresh empty Builder without merging
        // anything.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(BatchValbeTecMsg prototype) {
        Object retValue = PatchProxy.applyOneRefs(prototype, null, BatchValbeTecMsg.class, "23");
        if (retValue != PatchProxyResult.class) {
            return (BatchValbeTecMsg.Builder) retValue;
        }
        // Copies prototype's entries and unknown fields into a fresh builder; a default-instance
        // prototype makes mergeFrom return at once.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object retValue = PatchProxy.apply(null, this, BatchValbeTecMsg.class, "24");
        if (retValue != PatchProxyResult.class) {
            return (BatchValbeTecMsg.Builder) retValue;
        }
        // Skips the merge for DEFAULT_INSTANCE because it has nothing to copy; any other message
        // seeds the builder with its entries and unknown fields, sharing its read-only list until
        // the first edit.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object retValue = PatchProxy.applyOneRefs(parent, this, BatchValbeTecMsg.class, "25");
        if (retValue != PatchProxyResult.class) {
            return (BatchValbeTecMsg.Builder) retValue;
        }
        // A builder created with a parent reports its edits to that parent, as used when this
        // message sits inside another message's builder.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Builds BatchValbeTecMsg values. Entries live in exactly one store: musics_, a plain list
     * whose ownership is tracked by bit 0x1 of bitField0_, or musicsBuilder_, a
     * RepeatedFieldBuilderV3 that also hands out nested OneValbeTec builders. While musicsBuilder_
     * is non-null musics_ is null, so each list method tests musicsBuilder_ before touching
     * musics_.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            BatchValbeTecMsgOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseKlinkMsgProto.batchValbeTecMsgDescriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object retValue = PatchProxy.apply(null, this, Builder.class, "1");
            if (retValue != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) retValue;
            }
            return HisenseKlinkMsgProto
                    .batchValbeTecMsgFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            BatchValbeTecMsg.class,
                            BatchValbeTecMsg.Builder.class);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        /**
         * Under alwaysUseFieldBuilders the builder switches to musicsBuilder_ at construction;
         * otherwise the plain list is kept until a nested builder is requested.
         */
        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
                getMusicsFieldBuilder();
            }
        }

        @Override
        public Builder clear() {
            Object retValue = PatchProxy.apply(null, this, Builder.class, "3");
            if (retValue != PatchProxyResult.class) {
                return (Builder) retValue;
            }
            super.clear();
            // Resets whichever store is live: list mode drops back to the shared empty list and
            // clears the ownership bit, so the next edit allocates a new list; field-builder mode
            // empties musicsBuilder_ and stays in that mode.
            if (musicsBuilder_ == null) {
                musics_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
            } else {
                musicsBuilder_.clear();
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseKlinkMsgProto.batchValbeTecMsgDescriptor;
        }

        @Override
        public BatchValbeTecMsg getDefaultInstanceForType() {
            Object retValue = PatchProxy.apply(null, this, Builder.class, "4");
            if (retValue != PatchProxyResult.class) {
                return (BatchValbeTecMsg) retValue;
            }
            return BatchValbeTecMsg.getDefaultInstance();
        }

        @Override
        public BatchValbeTecMsg build() {
            Object retValue = PatchProxy.apply(null, this, Builder.class, "5");
            if (retValue != PatchProxyResult.class) {
                return (BatchValbeTecMsg) retValue;
            }
            // buildPartial does the work; the isInitialized check on the fresh result returns true
            // because this type has no required fields.
            BatchValbeTecMsg result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public BatchValbeTecMsg buildPartial() {
            Object retValue = PatchProxy.apply(null, this, Builder.class, "6");
            if (retValue != PatchProxyResult.class) {
                return (BatchValbeTecMsg) retValue;
            }
            // The new message receives the builder's list itself, not a copy, so the builder must
            // stop writing to that list.
            BatchValbeTecMsg result = new BatchValbeTecMsg(this);
            if (musicsBuilder_ == null) {
                // An owned mutable list is wrapped read-only and the ownership bit cleared, so the
                // next edit goes through ensureMusicsIsMutable and copies instead of changing the
                // built message. Example: add A, build M1, add B, build M2 gives M1 = [A] and M2 =
                // [A, B].
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    musics_ = Collections.unmodifiableList(musics_);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.musics_ = musics_;
            } else {
                // In field-builder mode the RepeatedFieldBuilderV3 produces the immutable list of
                // built entries.
                result.musics_ = musicsBuilder_.build();
            }
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object retValue = PatchProxy.apply(null, this, Builder.class, "7");
            if (retValue != PatchProxyResult.class) {
                return (Builder) retValue;
            }
            // super.clone calls buildPartial on this builder and merges the result into a fresh
            // builder, so this builder's list also becomes read-only and its next edit copies.
            return super.clone();
        }

        /**
         * setField, clearField, clearOneof, setRepeatedField and addRepeatedField are the
         * descriptor-based paths; after the proxy check each defers to the superclass, which
         * reaches musics through the table from internalGetFieldAccessorTable.
         */
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object retValue = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (retValue != PatchProxyResult.class) {
                return (Builder) retValue;
            }
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object retValue = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (retValue != PatchProxyResult.class) {
                return (Builder) retValue;
            }
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object retValue = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (retValue != PatchProxyResult.class) {
                return (Builder) retValue;
            }
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object retValue = PatchProxy.applyThreeRefs(field, Integer.valueOf(index), value, this, Builder.class, "11");
                if (retValue != PatchProxyResult.class) {
                    return (Builder) retValue;
                }
            }
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object retValue = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (retValue != PatchProxyResult.class) {
                return (Builder) retValue;
            }
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            Object retValue = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (retValue != PatchProxyResult.class) {
                return (Builder) retValue;
            }
            // Another BatchValbeTecMsg takes the typed merge above. Any other Message goes
            // through the reflective merge in the superclass.
            if (other instanceof BatchValbeTecMsg) {
                return mergeFrom((BatchValbeTecMsg) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Appends other's entries after this builder's own and merges its unknown fields; the
         * repeated field concatenates rather than replaces.
         */
        public Builder mergeFrom(BatchValbeTecMsg other) {
            Object retValue = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (retValue != PatchProxyResult.class) {
                return (Builder) retValue;
            }
            // The default instance has nothing to merge, so this returns without calling
            // onChanged.
            if (other == BatchValbeTecMsg.getDefaultInstance()) {
                return this;
            }
            if (musicsBuilder_ == null) {
                if (!other.musics_.isEmpty()) {
                    // With no entries of its own the builder adopts other's read-only list without
                    // copying and clears the ownership bit, so a later edit copies it first;
                    // otherwise it takes a private copy and appends. Example: [] merged with [X,
                    // Y] shares other's list, while [A] merged with [X, Y] becomes a new list [A,
                    // X, Y].
                    if (musics_.isEmpty()) {
                        musics_ = other.musics_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        ensureMusicsIsMutable();
                        musics_.addAll(other.musics_);
                    }
                    onChanged();
                }
            } else {
                if (!other.musics_.isEmpty()) {
                    if (musicsBuilder_.isEmpty()) {
                        // An empty field builder is discarded and replaced by other's list; it is
                        // recreated around that list only under alwaysUseFieldBuilders, and
                        // getMusicsFieldBuilder then nulls musics_ again so only one store stays
                        // live.
                        musicsBuilder_.dispose();
                        musicsBuilder_ = null;
                        musics_ = other.musics_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                        musicsBuilder_ =
                                GeneratedMessageV3.alwaysUseFieldBuilders
                                        ? getMusicsFieldBuilder() : null;
                    } else {
                        musicsBuilder_.addAllMessages(other.musics_);
                    }
                }
            }
            // Unknown fields merge in both modes, and onChanged runs even when only unknown fields
            // changed.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // Returns true without inspecting the entries, so build does not throw for missing
            // fields.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object retValue = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (retValue != PatchProxyResult.class) {
                return (Builder) retValue;
            }
            BatchValbeTecMsg parsedMessage = null;
            try {
                // On failure the exception carries the partial message, and finally merges
                // whatever was read before the exception propagates, so the builder can keep
                // entries from a stream that then failed.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (BatchValbeTecMsg) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when the failure came from
                // the stream rather than from malformed data.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Only bit 0x1 is used: set means musics_ is an ArrayList this builder alone owns and may
         * change in place; clear means musics_ may be shared, as the empty list, another message's
         * list or a list handed to a built message, and must be copied before any change.
         */
        public int bitField0_;

        /**
         * Starts as the shared empty list with bit 0x1 clear; null while musicsBuilder_ is in use.
         */
        public List<OneValbeTec> musics_ =
                Collections.emptyList();

        /**
         * Copy-on-write step called before each in-place change in list mode; the copy happens
         * once, and again only after build, clear or a merge clears the bit.
         */
        public final void ensureMusicsIsMutable() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "16")) {
                return;
            }
            if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                musics_ = new ArrayList<OneValbeTec>(musics_);
                bitField0_ |= 0x00000001;
            }
        }

        /**
         * Null until getMusicsFieldBuilder creates it; while non-null it holds all entries and
         * musics_ is null.
         */
        public RepeatedFieldBuilderV3<
                OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder> musicsBuilder_;

        @Override
        public List<OneValbeTec> getMusicsList() {
            Object retValue = PatchProxy.apply(null, this, Builder.class, "17");
            if (retValue != PatchProxyResult.class) {
                return (List) retValue;
            }
            // In list mode callers get a read-only view over musics_, so they cannot bypass the
            // ownership bit by editing the list directly.
            if (musicsBuilder_ == null) {
                return Collections.unmodifiableList(musics_);
            } else {
                return musicsBuilder_.getMessageList();
            }
        }

        @Override
        public int getMusicsCount() {
            Object retValue = PatchProxy.apply(null, this, Builder.class, "18");
            if (retValue != PatchProxyResult.class) {
                return ((Number) retValue).intValue();
            }
            if (musicsBuilder_ == null) {
                return musics_.size();
            } else {
                return musicsBuilder_.getCount();
            }
        }

        @Override
        public OneValbeTec getMusics(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object retValue = PatchProxy.applyOneRefs(index, this, Builder.class, "19");
                if (retValue != PatchProxyResult.class) {
                    return (OneValbeTec) retValue;
                }
            }
            if (musicsBuilder_ == null) {
                return musics_.get(index);
            } else {
                return musicsBuilder_.getMessage(index);
            }
        }

        /**
         * Replaces the entry at index, which must already exist. In list mode a null value throws
         * NullPointerException before the list is copied; in field-builder mode value goes
         * straight to musicsBuilder_.
         */
        public Builder setMusics(
                int index, OneValbeTec value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object retValue = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "20");
                if (retValue != PatchProxyResult.class) {
                    return (Builder) retValue;
                }
            }
            if (musicsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureMusicsIsMutable();
                musics_.set(index, value);
                onChanged();
            } else {
                musicsBuilder_.setMessage(index, value);
            }
            return this;
        }

        /**
         * builderForValue is built at call time, so later edits to that builder do not reach this
         * list.
         */
        public Builder setMusics(
                int index, OneValbeTec.Builder builderForValue) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object retValue = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "21");
                if (retValue != PatchProxyResult.class) {
                    return (Builder) retValue;
                }
            }
            if (musicsBuilder_ == null) {
                ensureMusicsIsMutable();
                musics_.set(index, builderForValue.build());
                onChanged();
            } else {
                musicsBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Appends to the end; in list mode a null value is rejected before any copy, and onChanged
         * runs after the list changes.
         */
        public Builder addMusics(OneValbeTec value) {
            Object retValue = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
            if (retValue != PatchProxyResult.class) {
                return (Builder) retValue;
            }
            if (musicsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureMusicsIsMutable();
                musics_.add(value);
                onChanged();
            } else {
                musicsBuilder_.addMessage(value);
            }
            return this;
        }

        /**
         * Inserts at index and shifts later entries right; index may equal the count, which
         * appends. Example: [A, C] with addMusics(1, B) gives [A, B, C].
         */
        public Builder addMusics(
                int index, OneValbeTec value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object retValue = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "23");
                if (retValue != PatchProxyResult.class) {
                    return (Builder) retValue;
                }
            }
            if (musicsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureMusicsIsMutable();
                musics_.add(index, value);
                onChanged();
            } else {
                musicsBuilder_.addMessage(index, value);
            }
            return this;
        }

        /**
         * As with setMusics, the builder is built once here and its later changes are not seen.
         */
        public Builder addMusics(
                OneValbeTec.Builder builderForValue) {
            Object retValue = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "24");
            if (retValue != PatchProxyResult.class) {
                return (Builder) retValue;
            }
            if (musicsBuilder_ == null) {
                ensureMusicsIsMutable();
                musics_.add(builderForValue.build());
                onChanged();
            } else {
                musicsBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        public Builder addMusics(
                int index, OneValbeTec.Builder builderForValue) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object retValue = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "25");
                if (retValue != PatchProxyResult.class) {
                    return (Builder) retValue;
                }
            }
            if (musicsBuilder_ == null) {
                ensureMusicsIsMutable();
                musics_.add(index, builderForValue.build());
                onChanged();
            } else {
                musicsBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Adds values in iteration order after the existing entries.
         */
        public Builder addAllMusics(
                Iterable<? extends OneValbeTec> values) {
            Object retValue = PatchProxy.applyOneRefs(values, this, Builder.class, "26");
            if (retValue != PatchProxyResult.class) {
                return (Builder) retValue;
            }
            if (musicsBuilder_ == null) {
                ensureMusicsIsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, musics_);
                onChanged();
            } else {
                musicsBuilder_.addAllMessages(values);
            }
            return this;
        }

        /**
         * List mode reverts to the shared empty list instead of emptying in place, which leaves
         * any list already handed to a built message untouched.
         */
        public Builder clearMusics() {
            Object retValue = PatchProxy.apply(null, this, Builder.class, "27");
            if (retValue != PatchProxyResult.class) {
                return (Builder) retValue;
            }
            if (musicsBuilder_ == null) {
                musics_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
            } else {
                musicsBuilder_.clear();
            }
            return this;
        }

        /**
         * Removes the entry at index and shifts later ones left; in list mode an index outside
         * 0..count-1 throws IndexOutOfBoundsException from the list.
         */
        public Builder removeMusics(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object retValue = PatchProxy.applyOneRefs(index, this, Builder.class, "28");
                if (retValue != PatchProxyResult.class) {
                    return (Builder) retValue;
                }
            }
            if (musicsBuilder_ == null) {
                ensureMusicsIsMutable();
                musics_.remove(index);
                onChanged();
            } else {
                musicsBuilder_.remove(index);
            }
            return this;
        }

        /**
         * Forces field-builder mode through getMusicsFieldBuilder and returns a nested builder
         * whose edits appear in the next build.
         */
        public OneValbeTec.Builder getMusicsBuilder(
                int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object retValue = PatchProxy.applyOneRefs(index, this, Builder.class, "29");
                if (retValue != PatchProxyResult.class) {
                    return (OneValbeTec.Builder) retValue;
                }
            }
            return getMusicsFieldBuilder().getBuilder(index);
        }

        /**
         * Returns the stored message in list mode, or in field-builder mode whichever of message
         * or nested builder is current for that index.
         */
        @Override
        public OneValbeTecOrBuilder getMusicsOrBuilder(
                int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object retValue = PatchProxy.applyOneRefs(index, this, Builder.class, "30");
                if (retValue != PatchProxyResult.class) {
                    return (OneValbeTecOrBuilder) retValue;
                }
            }
            if (musicsBuilder_ == null) {
                return musics_.get(index);
            } else {
                return musicsBuilder_.getMessageOrBuilder(index);
            }
        }

        @Override
        public List<? extends OneValbeTecOrBuilder>
        getMusicsOrBuilderList() {
            Object retValue = PatchProxy.apply(null, this, Builder.class, "31");
            if (retValue != PatchProxyResult.class) {
                return (List) retValue;
            }
            if (musicsBuilder_ != null) {
                return musicsBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(musics_);
            }
        }

        /**
         * Appends a default OneValbeTec entry and returns its nested builder, forcing
         * field-builder mode. Example: on [A] the call leaves two entries, A and an empty one that
         * the returned builder fills.
         */
        public OneValbeTec.Builder addMusicsBuilder() {
            Object retValue = PatchProxy.apply(null, this, Builder.class, "32");
            if (retValue != PatchProxyResult.class) {
                return (OneValbeTec.Builder) retValue;
            }
            return getMusicsFieldBuilder().addBuilder(
                    OneValbeTec.getDefaultInstance());
        }

        /**
         * Same as the no-argument form but inserts at index, shifting later entries right.
         */
        public OneValbeTec.Builder addMusicsBuilder(
                int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object retValue = PatchProxy.applyOneRefs(index, this, Builder.class, "33");
                if (retValue != PatchProxyResult.class) {
                    return (OneValbeTec.Builder) retValue;
                }
            }
            return getMusicsFieldBuilder().addBuilder(
                    index, OneValbeTec.getDefaultInstance());
        }

        /**
         * Forces field-builder mode and returns nested builders for every entry.
         */
        public List<OneValbeTec.Builder>
        getMusicsBuilderList() {
            Object retValue = PatchProxy.apply(null, this, Builder.class, "34");
            if (retValue != PatchProxyResult.class) {
                return (List) retValue;
            }
            return getMusicsFieldBuilder().getBuilderList();
        }

        /**
         * Moves the entries from musics_ into a new RepeatedFieldBuilderV3 on first call. The
         * ownership bit tells it whether it may change the list in place or must copy first, the
         * parent lets it report edits upward, and isClean seeds its change state.
         */
        public final RepeatedFieldBuilderV3<
                OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder>
        getMusicsFieldBuilder() {
            Object retValue = PatchProxy.apply(null, this, Builder.class, "35");
            if (retValue != PatchProxyResult.class) {
                return (RepeatedFieldBuilderV3) retValue;
            }
            if (musicsBuilder_ == null) {
                musicsBuilder_ = new RepeatedFieldBuilderV3<
                        OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder>(
                        musics_,
                        ((bitField0_ & 0x00000001) == 0x00000001),
                        getParentForChildren(),
                        isClean());
                // musics_ is nulled so only one store holds entries; every list-mode branch above
                // runs only while musicsBuilder_ is null.
                musics_ = null;
            }
            return musicsBuilder_;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object retValue = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "36");
            if (retValue != PatchProxyResult.class) {
                return (Builder) retValue;
            }
            // Replaces the unknown fields through the superclass's proto3 setter.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object retValue = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "37");
            if (retValue != PatchProxyResult.class) {
                return (Builder) retValue;
            }
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Created once in the static block with an empty list; newBuilder, toBuilder and mergeFrom
     * compare against it by identity to skip work.
     */
    public static final BatchValbeTecMsg DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new BatchValbeTecMsg();
    }

    public static BatchValbeTecMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Single parser shared by every parseFrom method, parser() and getParserForType;
     * parsePartialFrom builds through the stream constructor and does not itself run isInitialized
     * on the result.
     */
    public static final Parser<BatchValbeTecMsg>
            PARSER = new AbstractParser<BatchValbeTecMsg>() {
        @Override
        public BatchValbeTecMsg parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // patches are keyed by this anonymous parser class
            Object retValue = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (retValue != PatchProxyResult.class) {
                return (BatchValbeTecMsg) retValue;
            }
            // A failure propagates with the partial message the constructor attached.
            return new BatchValbeTecMsg(input, extensionRegistry);
        }
    };

    public static Parser<BatchValbeTecMsg> parser() {
        return PARSER;
    }

    @Override
    public Parser<BatchValbeTecMsg> getParserForType() {
        return PARSER;
    }

    @Override
    public BatchValbeTecMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
